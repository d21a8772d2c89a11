/*
 * Registers, in the shared RPMObjectScopeUtil, which scope class belongs to each security
 * container class: SecurityGroup maps to SecurityGroupScope, and every other listed role or
 * category container maps to SecurityRoleScope. A single eagerly built instance is reached through
 * getInstance, and it holds the utility reference taken when that instance was built. Nothing is
 * registered until addContainerScopes is called on it.
 */
package com.ibm.rpm.security.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.GenericSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.PoolSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;

public class ContainerScopeMap {

	/**
	 * Read once, while the static instance below is constructed during class initialization, so
	 * every registration goes to whatever utility instance RPMObjectScopeUtil.getInstance returned
	 * at that moment.
	 */
	private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
	/**
	 * Created eagerly when the class initializes; the constructor is the implicit public one, so
	 * other instances can still be made with new and would fetch their own utility reference.
	 */
	private static ContainerScopeMap instance = new ContainerScopeMap();

	/**
	 * Returns the same shared instance on each call; it is never null after class initialization.
	 */
	public static ContainerScopeMap getInstance(){
		return instance;
	}
	
	/**
	 * Makes nineteen addContainerScope calls, one per container class, in a fixed order; eighteen
	 * of them pair a role or category class with SecurityRoleScope. The method keeps no flag, so
	 * calling it again repeats every call, and what a repeat does is up to addContainerScope. A
	 * new role container type gets a scope here only if a matching line is added.
	 */
	public void addContainerScopes(){
		
		// add SecurityGroup - SecurityGroup Scope
		scopeUtil.addContainerScope(SecurityGroup.class, SecurityGroupScope.class);
		
		// add GenericSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(GenericSecurityRole.class, SecurityRoleScope.class);
		
		// add SecurityRoleCategory - SecurityRole Scope
		scopeUtil.addContainerScope(SecurityRoleCategory.class, SecurityRoleScope.class);
		
		// add SecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(SecurityRole.class, SecurityRoleScope.class);
		
		// add ProjectSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(ProjectSecurityRole.class, SecurityRoleScope.class);
		
		// add DeliverableSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(DeliverableSecurityRole.class, SecurityRoleScope.class);
		
		// add TaskSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(TaskSecurityRole.class, SecurityRoleScope.class);
		
		// add ChangeRequestSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(ChangeRequestSecurityRole.class, SecurityRoleScope.class);
		
		// add IssueSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(IssueSecurityRole.class, SecurityRoleScope.class);
		
		// add RiskSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(RiskSecurityRole.class, SecurityRoleScope.class);
		
		// add ServiceRequestSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(ServiceRequestSecurityRole.class, SecurityRoleScope.class);
		
		// add RequirementSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(RequirementSecurityRole.class, SecurityRoleScope.class);
		
		// add DefectSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(DefectSecurityRole.class, SecurityRoleScope.class);
		
		// add ActionItemSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(ActionItemSecurityRole.class, SecurityRoleScope.class);
		
		// add DocumentSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(DocumentSecurityRole.class, SecurityRoleScope.class);
		
		
		// add NotesMinutesSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(NotesMinutesSecurityRole.class, SecurityRoleScope.class);
		
		// add PoolSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(PoolSecurityRole.class, SecurityRoleScope.class);
		
		// add FolderSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(FolderSecurityRole.class, SecurityRoleScope.class);
		
		// add TemplateFolderSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(TemplateFolderSecurityRole.class, SecurityRoleScope.class);
		
	}
}
