package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Registers, for each resource container class, the scope class that goes with it in
 * RPMObjectScopeUtil.
 */
public class ContainerScopeMap {
  
  private RPMObjectScopeUtil scopeUtil;
  
  private static ContainerScopeMap instance = new ContainerScopeMap();
  
  public static ContainerScopeMap getInstance() {
    return instance;
  }
  
  /**
   * Every instance writes into the util returned by RPMObjectScopeUtil.getInstance(), not into
   * state of its own.
   */
  public ContainerScopeMap() {
    scopeUtil = RPMObjectScopeUtil.getInstance();
  }
  
  /**
   * Each call passes all thirteen container/scope pairs to addContainerScope again. How a pair
   * that was already added is treated is up to addContainerScope.
   */
  public void addContainerScopes() {
    // Each argument loads its class on first use and keeps it in the static field, so later calls
    // skip Class.forName. A missing class surfaces here as NoClassDefFoundError.
    scopeUtil.addContainerScope(poolModuleClass == null ? (poolModuleClass  = classForName("com.ibm.rpm.resource.containers.PoolModule")) : poolModuleClass, poolModuleScopeClass == null ? (poolModuleScopeClass  = classForName("com.ibm.rpm.resource.scope.PoolModuleScope")) : poolModuleScopeClass);
    scopeUtil.addContainerScope(poolClass == null ? (poolClass  = classForName("com.ibm.rpm.resource.containers.Pool")) : poolClass, poolScopeClass == null ? (poolScopeClass  = classForName("com.ibm.rpm.resource.scope.PoolScope")) : poolScopeClass);
    scopeUtil.addContainerScope(poolReferenceClass == null ? (poolReferenceClass  = classForName("com.ibm.rpm.resource.containers.PoolReference")) : poolReferenceClass, poolReferenceScopeClass == null ? (poolReferenceScopeClass  = classForName("com.ibm.rpm.resource.scope.PoolReferenceScope")) : poolReferenceScopeClass);
    // The seven competency and skill containers all map to ResourceAttributeScope. Only the first
    // of these lines loads it; the rest reuse the cached field.
    scopeUtil.addContainerScope(resourceAttributeCompetencyClass == null ? (resourceAttributeCompetencyClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeCompetency")) : resourceAttributeCompetencyClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeCompetencyClassificationClass == null ? (resourceAttributeCompetencyClassificationClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification")) : resourceAttributeCompetencyClassificationClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeCompetencyCategoryClass == null ? (resourceAttributeCompetencyCategoryClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory")) : resourceAttributeCompetencyCategoryClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeCompetencyProficiencyLevelClass == null ? (resourceAttributeCompetencyProficiencyLevelClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel")) : resourceAttributeCompetencyProficiencyLevelClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeSkillClass == null ? (resourceAttributeSkillClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeSkill")) : resourceAttributeSkillClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeSkillClassificationClass == null ? (resourceAttributeSkillClassificationClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification")) : resourceAttributeSkillClassificationClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeSkillCategoryClass == null ? (resourceAttributeSkillCategoryClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory")) : resourceAttributeSkillCategoryClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceAttributeSkillProficiencyLevelClass == null ? (resourceAttributeSkillProficiencyLevelClass  = classForName("com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel")) : resourceAttributeSkillProficiencyLevelClass, resourceAttributeScopeClass == null ? (resourceAttributeScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceAttributeScope")) : resourceAttributeScopeClass);
    scopeUtil.addContainerScope(resourceModuleClass == null ? (resourceModuleClass  = classForName("com.ibm.rpm.resource.containers.ResourceModule")) : resourceModuleClass, resourceModuleScopeClass == null ? (resourceModuleScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceModuleScope")) : resourceModuleScopeClass);
    scopeUtil.addContainerScope(resourceClass == null ? (resourceClass  = classForName("com.ibm.rpm.resource.containers.Resource")) : resourceClass, resourceScopeClass == null ? (resourceScopeClass  = classForName("com.ibm.rpm.resource.scope.ResourceScope")) : resourceScopeClass);
  }
  
  // Class references, resolved lazily on first use.
  static Class poolModuleClass;
  static Class poolModuleScopeClass;
  static Class poolClass;
  static Class poolScopeClass;
  static Class poolReferenceClass;
  static Class poolReferenceScopeClass;
  static Class resourceAttributeCompetencyClass;
  static Class resourceAttributeScopeClass;
  static Class resourceAttributeCompetencyClassificationClass;
  static Class resourceAttributeCompetencyCategoryClass;
  static Class resourceAttributeCompetencyProficiencyLevelClass;
  static Class resourceAttributeSkillClass;
  static Class resourceAttributeSkillClassificationClass;
  static Class resourceAttributeSkillCategoryClass;
  static Class resourceAttributeSkillProficiencyLevelClass;
  static Class resourceModuleClass;
  static Class resourceModuleScopeClass;
  static Class resourceClass;
  static Class resourceScopeClass;
  
  /**
   * Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError, with the
   * original as its cause. This lets the lookup sit inside field initializers and conditional
   * expressions without a throws clause.
   */
  static Class classForName(String className){
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	}
  }
}
