/*
 * Loads all projects into a tree with a "My Work Packages" root, and can keep only objects that
 * offer a performable operation named by the "security" request parameter. buildRestObject reads
 * that parameter into _securityFilter before the base build runs, so any addRPMData call made
 * during that build sees the filter. addRPMData returns null for objects that fail the filter and
 * otherwise adds the object's parent next to it.
 */
package com.ibm.rpm.rest.loaders.trees;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.loaders.workmanagement.WorkManagementLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.objects.RPMOperation;
import com.ibm.rpm.rest.util.TreeUtil;

import java.util.Map;

/**
 * This loader returns Work Packages using XML Tree format
 */
public class WorkManagementTreeLoader extends WorkManagementLoader
{

  protected String _securityFilter = null;

  public void buildRestObject(boolean loadData)
  {
    String value = getContext().getParameter("security");
    // A blank or missing parameter clears the filter, so no object is dropped.
    if (StringUtil.isBlank(value))
      _securityFilter = null;
    else
      _securityFilter = value;

    super.buildRestObject(loadData);
    if (!loadData)
      return;

    RPMObjectInfo rpmObject = getContext().getObject("RPMObjects");
    TreeUtil.createTree(rpmObject,"RPMTree", "My Work Packages", "Projects",getContext(), log);
  }
  
  protected RPMObjectInfo addRPMData(String view, Layout layoutInfo, RPMObjectInfo objectInfo, RPMObject object, 
      Map securityDescriptors)
  {
    super.addRPMData(view, layoutInfo, objectInfo, object, securityDescriptors);
    // With filter "edit", an object is kept only if one of its operations is named exactly "edit"
    // and canPerform returns true.
    if (_securityFilter != null && objectInfo != null)
    {
      boolean isAvailable = false;
      RPMOperation[] rpmOperations = null;
      rpmOperations = objectInfo.getOperations();
      // A null operations array counts as not available, so the object is dropped.
      if(rpmOperations != null)
      {
        for (int j = 0; j < rpmOperations.length; j++)
        {
          if (rpmOperations[j].getName().equals(_securityFilter) && rpmOperations[j].canPerform()) 
          {
            isAvailable = true;
            break;
          }
        }
      }
      if (!isAvailable)
        return null; // security operation not found
    }
    
    if (object.getParent() != null)
      objectInfo.addRpmObject(getParent(object.getParent()), true);
    
    return objectInfo;
  }

  protected RPMObjectScope createScope(Layout layoutInfo)
  {
    RPMObjectScope scope = new RPMObjectScope();
    scope.setParent(scope);  // load all projects
    return scope;
  }
}
