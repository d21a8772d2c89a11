/*
 * Loads every scope element and reshapes the result into a tree with a "Scope Elements" root.
 * addRPMData adds each object's parent next to it, so parent entries are already collected when
 * buildRestObject converts the "RPMObjects" entry into an "RPMTree". createScope ignores the
 * layout and returns a plain scope that is its own parent.
 */
package com.ibm.rpm.rest.loaders.trees;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.loaders.scopemanagement.ScopeManagementLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.TreeUtil;

import java.util.Map;

/**
 * This loader returns Scope Elements using XML Tree format
 */
public class ScopeManagementTreeLoader extends ScopeManagementLoader
{

  protected String _securityFilter = null;

  public ScopeManagementTreeLoader()
  {
    // Set in the constructor so the inherited flag applies before the first build.
    excludeFolders = true;
  }
  
  public void buildRestObject(boolean loadData)
  {
    super.buildRestObject(loadData);
    // When loadData is false the base build still runs, but no tree is created.
    if (!loadData)
      return;
    
    RPMObjectInfo rpmObject = getContext().getObject("RPMObjects");
    TreeUtil.createTree(rpmObject,"RPMTree", "Scope Elements", "ScopeElements",getContext(), log);
  }

  protected RPMObjectInfo addRPMData(String view, Layout layoutInfo, RPMObjectInfo objectInfo, RPMObject object, Map securityDescriptors)
  {
    super.addRPMData(view, layoutInfo, objectInfo, object, securityDescriptors);
    // Root elements are added without a parent entry; otherwise getParent resolves the parent and
    // it is added with the flag true.
    if (object.getParent() != null)
	    objectInfo.addRpmObject(getParent(object.getParent()), true);
    return objectInfo;
  }

  protected RPMObjectScope createScope(Layout layoutInfo)
  {
    // The layout argument is not used; this plain scope replaces the one the base class would
    // create.
    RPMObjectScope scope = new RPMObjectScope();
    scope.setParent(scope);  // load all scope elements
    return scope;
  }
}
