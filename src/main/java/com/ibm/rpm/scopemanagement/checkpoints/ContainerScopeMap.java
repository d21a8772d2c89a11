/*
 * Registers, in one shared RPMObjectScopeUtil, which scope class each scope management container
 * class uses. The single instance is created eagerly and reached through getInstance. The entries
 * exist in RPMObjectScopeUtil only after addContainerScopes has run; nothing here calls it
 * automatically.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;

// This class initializes the map between all container and scope objects
public class ContainerScopeMap
{
	/**
	 * Fetched once, when the static instance is built during class initialization, so every
	 * registration goes to the RPMObjectScopeUtil instance returned at that moment.
	 */
	private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
	
	//singleton, non synchronized creation
	private static ContainerScopeMap instance = new ContainerScopeMap();
	
	
	/**
	 * Returns the object built when the class was initialized; the JVM runs static initialization
	 * once, so no lock is needed to get a single instance.
	 */
	public static ContainerScopeMap getInstance()
	{
		return instance;
	}
	
	/**
	 * Registers each container class with the scope class it uses. Every container except
	 * ScopeManagementModule and MitigationFactor shares ScopeElementScope. Calling this twice
	 * repeats every registration; what a second registration does depends on RPMObjectScopeUtil.
	 */
	public void addContainerScopes()
	{
		// The module is mapped to its own scope class instead of the shared element scope used by
		// the twelve registrations that follow.
		scopeUtil.addContainerScope(ScopeManagementModule.class,
									ScopeManagementModuleScope.class);
		scopeUtil.addContainerScope(ScopeMilestone.class,
								    ScopeElementScope.class);
		scopeUtil.addContainerScope(ScopeTask.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(ScopeFolder.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(ChangeRequest.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(Defect.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(ServiceRequest.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(Action.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(Issue.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(Requirement.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(Risk.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(ScopeDeliverable.class,
									ScopeElementScope.class);
		scopeUtil.addContainerScope(ScopeSummaryTask.class,
									ScopeElementScope.class);
		// Mapped last, but the order of calls does not matter here since each call registers an
		// independent pair.
		scopeUtil.addContainerScope(MitigationFactor.class,
									MitigationFactorScope.class);
	}
	


}
