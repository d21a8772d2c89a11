package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

// This class initializes the map between all container and scope objects
public class ContainerScopeMap
{
	/**
	 * Resolved when the singleton is built, so RPMObjectScopeUtil must be loadable when this class
	 * initializes.
	 */
	private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
	
	//singleton, non synchronized creation
	private static ContainerScopeMap instance = new ContainerScopeMap();
	
	
	public static ContainerScopeMap getInstance()
	{
		return instance;
	}
	
	/**
	 * Registers each container class with the scope class it uses. Every container except
	 * ScopeManagementModule and MitigationFactor shares ScopeElementScope, which is loaded once
	 * and reused from the cached field. Calling this twice repeats every registration; what a
	 * second registration does depends on RPMObjectScopeUtil.
	 */
	public void addContainerScopes()
	{
		// Each argument reuses the cached Class if set, otherwise loads it and stores it in the
		// static field, so each name is looked up through Class.forName at most once per class
		// field.
		scopeUtil.addContainerScope(scopeManagementModuleClass != null ? scopeManagementModuleClass : (scopeManagementModuleClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeManagementModule")),
									scopeManagementModuleScopeClass != null ? scopeManagementModuleScopeClass : (scopeManagementModuleScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope")));
		scopeUtil.addContainerScope(scopeMilestoneClass != null ? scopeMilestoneClass : (scopeMilestoneClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeMilestone")),
								    scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(scopeTaskClass != null ? scopeTaskClass : (scopeTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeTask")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(scopeFolderClass != null ? scopeFolderClass : (scopeFolderClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeFolder")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(changeRequestClass != null ? changeRequestClass : (changeRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(defectClass != null ? defectClass : (defectClass = loadClass("com.ibm.rpm.scopemanagement.containers.Defect")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(serviceRequestClass != null ? serviceRequestClass : (serviceRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(actionClass != null ? actionClass : (actionClass = loadClass("com.ibm.rpm.scopemanagement.containers.Action")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(issueClass != null ? issueClass : (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(requirementClass != null ? requirementClass : (requirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.Requirement")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(riskClass != null ? riskClass : (riskClass = loadClass("com.ibm.rpm.scopemanagement.containers.Risk")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(scopeDeliverableClass != null ? scopeDeliverableClass : (scopeDeliverableClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeDeliverable")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		scopeUtil.addContainerScope(scopeSummaryTaskClass != null ? scopeSummaryTaskClass : (scopeSummaryTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask")),
									scopeElementScopeClass != null ? scopeElementScopeClass : (scopeElementScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.ScopeElementScope")));
		// MitigationFactor is paired with its own MitigationFactorScope rather than
		// ScopeElementScope.
		scopeUtil.addContainerScope(mitigationFactorClass != null ? mitigationFactorClass : (mitigationFactorClass = loadClass("com.ibm.rpm.scopemanagement.containers.MitigationFactor")),
									mitigationFactorScopeClass != null ? mitigationFactorScopeClass : (mitigationFactorScopeClass = loadClass("com.ibm.rpm.scopemanagement.scope.MitigationFactorScope")));
	}
	
	
	// Lazily loaded class references
    static Class scopeManagementModuleClass;
    /**
     * Package-private static caches filled on first use by addContainerScopes; null until then.
     */
    static Class scopeManagementModuleScopeClass;
    static Class scopeMilestoneClass;
    static Class scopeElementScopeClass;
    static Class scopeTaskClass;
    static Class scopeFolderClass;
    static Class changeRequestClass;
    static Class defectClass;
    static Class serviceRequestClass;
    static Class actionClass;
    static Class issueClass;
    static Class requirementClass;
    static Class riskClass;
    static Class scopeDeliverableClass;
    static Class scopeSummaryTaskClass;
    static Class mitigationFactorClass;
    static Class mitigationFactorScopeClass;

	
	/**
	 * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as
	 * cause, so callers need no checked-exception handling and the lookup failure surfaces as an
	 * Error.
	 */
	static Class loadClass(String className)
	{
		  try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			   NoClassDefFoundError ncdf = new NoClassDefFoundError();
		       ncdf.initCause(e);
		       throw ncdf;
		}
	}

}
