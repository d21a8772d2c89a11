/*
 * Loads every document and reshapes the result into a tree with a "Documents" root. addRPMData
 * adds each object's parent next to it, so parent entries are already collected when
 * buildRestObject turns the "RPMObjects" entry into an "RPMTree". createScope ignores the layout
 * and returns a plain scope that is its own parent.
 */
package com.ibm.rpm.rest.loaders.trees;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.loaders.DocumentsLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.TreeUtil;

import java.util.Map;

/**
 * This loader returns Documents using XML Tree format
 */
public class DocumentsTreeLoader extends DocumentsLoader
{

  public DocumentsTreeLoader()
  {
    // Set in the constructor so the inherited flag is already in place before any build runs.
    excludeFolders = true;
  }
  
  public void buildRestObject(boolean loadData)
  {
    super.buildRestObject(loadData);
    // Without data only the base build runs, and no tree is created.
    if (!loadData)
      return;
    
    RPMObjectInfo rpmObject = getContext().getObject("RPMObjects");
    TreeUtil.createTree(rpmObject,"RPMTree", "Documents", "Documents",getContext(), log);
  }

  protected RPMObjectInfo addRPMData(String view, Layout layoutInfo, RPMObjectInfo objectInfo, RPMObject object, Map securityDescriptors)
  {
    super.addRPMData(view, layoutInfo, objectInfo, object, securityDescriptors);
    // Objects without a parent are added alone; otherwise getParent resolves the parent and it is
    // added with the flag true.
    if (object.getParent() != null)
	    objectInfo.addRpmObject(getParent(object.getParent()), true);
    return objectInfo;
  }

  protected RPMObjectScope createScope(Layout layoutInfo)
  {
    // The layout argument is unused; this plain scope replaces whatever the base class would
    // build.
    RPMObjectScope scope = new RPMObjectScope();
    scope.setParent(scope);  // load all documents
    return scope;
  }
  
}
