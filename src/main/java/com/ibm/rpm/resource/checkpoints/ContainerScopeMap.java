/*
 * Registers which scope class applies to each pool, resource and resource-attribute container
 * class by calling addContainerScope on the RPMObjectScopeUtil obtained from
 * RPMObjectScopeUtil.getInstance(). Creating the object only captures that utility, so the mapping
 * exists only after addContainerScopes has been called. A static instance is built when the class
 * loads and is handed out by getInstance, so callers can reach the registration step without
 * constructing their own object.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.PoolModuleScope;
import com.ibm.rpm.resource.scope.PoolReferenceScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;
import com.ibm.rpm.resource.scope.ResourceModuleScope;
import com.ibm.rpm.resource.scope.ResourceScope;

public class ContainerScopeMap {
  
  /**
   * Set once in the constructor; every registration in addContainerScopes goes through this
   * reference, so the mapping is stored in the utility and not in this class.
   */
  private RPMObjectScopeUtil scopeUtil;
  
  /**
   * Built eagerly at class load, so getInstance never returns null; the constructor is public, so
   * this is not the only possible instance.
   */
  private static ContainerScopeMap instance = new ContainerScopeMap();
  
  public static ContainerScopeMap getInstance() {
    return instance;
  }
  
  /**
   * Registers nothing by itself; a caller must still invoke addContainerScopes before the mapping
   * is available through scopeUtil.
   */
  public ContainerScopeMap() {
    scopeUtil = RPMObjectScopeUtil.getInstance();
  }
  
  /**
   * Each call pairs one container class with its scope class; whether calling this method twice
   * replaces or duplicates entries depends on addContainerScope.
   */
  public void addContainerScopes() {
    scopeUtil.addContainerScope(PoolModule.class, PoolModuleScope.class);
    scopeUtil.addContainerScope(Pool.class, PoolScope.class);
    scopeUtil.addContainerScope(PoolReference.class, PoolReferenceScope.class);
    // The seven competency and skill containers all map to ResourceAttributeScope.
    scopeUtil.addContainerScope(ResourceAttributeCompetency.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeCompetencyClassification.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeCompetencyCategory.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeCompetencyProficiencyLevel.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeSkill.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeSkillClassification.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeSkillCategory.class, ResourceAttributeScope.class);
    scopeUtil.addContainerScope(ResourceAttributeSkillProficiencyLevel.class, ResourceAttributeScope.class);
    // ResourceModule and Resource each get their own scope class, separate from the scope shared
    // by the competency and skill containers above.
    scopeUtil.addContainerScope(ResourceModule.class, ResourceModuleScope.class);
    scopeUtil.addContainerScope(Resource.class, ResourceScope.class);
  }
}
