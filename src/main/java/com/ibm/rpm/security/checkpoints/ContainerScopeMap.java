package com.ibm.rpm.security.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Singleton that registers each security container class with the scope class used to read it.
 */
public class ContainerScopeMap {

	private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
	/**
	 * Built eagerly when the class loads, so getInstance never returns null.
	 */
	private static ContainerScopeMap instance = new ContainerScopeMap();

	/**
	 * The Class fields cache loaded classes; each is loaded on first use and reused on later
	 * calls.
	 */
	static Class securityGroupClass;
	static Class securityGroupScopeClass;
	
	static Class genericSecurityRoleClass;
	static Class securityRoleScopeClass;
	
	static Class securityRoleCategoryClass;
	static Class securityRoleClass;
	static Class projectSecurityRoleClass;
	static Class deliverableSecurityRoleClass;
	static Class taskSecurityRoleClass;
	static Class changeRequestSecurityRoleClass;
	static Class issueSecurityRoleClass;
	static Class riskSecurityRoleClass;

	static Class serviceRequestSecurityRoleClass;
	static Class requirementSecurityRoleClass;
	static Class defectSecurityRoleClass;
	static Class actionItemSecurityRoleClass;
	static Class documentSecurityRoleClass;
	
	static Class notesMinutesSecurityRoleClass;
	static Class poolSecurityRoleClass;
	static Class folderSecurityRoleClass;

	static Class templateFolderSecurityRoleClass;
	
	public static ContainerScopeMap getInstance(){
		return instance;
	}
	
	/**
	 * Each call registers all pairs again; whether repeated registration is harmless depends on
	 * addContainerScope.
	 */
	public void addContainerScopes(){
		
		// add SecurityGroup - SecurityGroup Scope
		scopeUtil.addContainerScope(securityGroupClass = (securityGroupClass == null) ? loadClass("com.ibm.rpm.security.containers.SecurityGroup") : securityGroupClass, securityGroupScopeClass = (securityGroupScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityGroupScope") : securityGroupScopeClass);
		
		// add GenericSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(genericSecurityRoleClass = (genericSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.GenericSecurityRole"): genericSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add SecurityRoleCategory - SecurityRole Scope
		scopeUtil.addContainerScope(securityRoleCategoryClass = (securityRoleCategoryClass == null) ? loadClass("com.ibm.rpm.security.containers.SecurityRoleCategory") : securityRoleCategoryClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add SecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(securityRoleClass = (securityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.SecurityRole"): securityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add ProjectSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(projectSecurityRoleClass = (projectSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.ProjectSecurityRole") : projectSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add DeliverableSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(deliverableSecurityRoleClass = (deliverableSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.DeliverableSecurityRole") : deliverableSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add TaskSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(taskSecurityRoleClass = (taskSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.TaskSecurityRole") : taskSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add ChangeRequestSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(changeRequestSecurityRoleClass = (changeRequestSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : changeRequestSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add IssueSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(issueSecurityRoleClass = (issueSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.IssueSecurityRole") : issueSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add RiskSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(riskSecurityRoleClass = (riskSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.RiskSecurityRole") : riskSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add ServiceRequestSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(serviceRequestSecurityRoleClass = (serviceRequestSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : serviceRequestSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add RequirementSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(requirementSecurityRoleClass = (requirementSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.RequirementSecurityRole") : requirementSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add DefectSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(defectSecurityRoleClass = (defectSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.DefectSecurityRole") : defectSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add ActionItemSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(actionItemSecurityRoleClass = (actionItemSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.ActionItemSecurityRole") : actionItemSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add DocumentSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(documentSecurityRoleClass = (documentSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.DocumentSecurityRole") : documentSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		
		// add NotesMinutesSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(notesMinutesSecurityRoleClass = (notesMinutesSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.NotesMinutesSecurityRole") : notesMinutesSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add PoolSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(poolSecurityRoleClass = (poolSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.PoolSecurityRole") : poolSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add FolderSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(folderSecurityRoleClass = (folderSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.FolderSecurityRole") : folderSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
		// add TemplateFolderSecurityRole - SecurityRole Scope
		scopeUtil.addContainerScope(templateFolderSecurityRoleClass = (templateFolderSecurityRoleClass == null) ? loadClass("com.ibm.rpm.security.containers.TemplateFolderSecurityRole") : templateFolderSecurityRoleClass, securityRoleScopeClass = (securityRoleScopeClass == null) ? loadClass("com.ibm.rpm.security.scope.SecurityRoleScope") : securityRoleScopeClass);
		
	}
	
	/**
	 * Loads a class by fully qualified name with Class.forName, which also runs its static
	 * initializers.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into a NoClassDefFoundError and keeps the
			// original exception as its cause.
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}
}
