package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * This class is responsible for creating the mapping pairs of all the container domain
 * class to its scope domain class.
 */
public class ContainerScopeMap
{
    /**
     * Every mapping is registered through this shared utility instance.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    private static ContainerScopeMap instance = new ContainerScopeMap();
    /**
     * Each class field is resolved by name on first use and then cached; a missing class raises
     * NoClassDefFoundError.
     */
    static Class wbsModuleClass;
    static Class wbsModuleScopeClass;
    static Class portfolioClass;
    static Class portfolioScopeClass;
    static Class resourceTaskAssignmentClass;
    static Class resourceTaskAssignmentScopeClass;
    static Class taskAssignmentClass;
    static Class taskAssignmentScopeClass;
    static Class administrativeTaskClass;
    static Class workElementScopeClass;
    static Class milestoneClass;
    static Class personalTaskClass;
    static Class taskClass;
    static Class deliverableClass;
    static Class summaryTaskClass;
    static Class workProductClass;
    static Class projectClass;
    static Class proposalClass;
    static Class workOrganizationClass;
    static Class genericProjectClass;
    static Class elementDependencyClass;
    static Class workElementClass;
    static Class simpleNodeClass;
    static Class profileClass;
    static Class profileScopeClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, keeping the cause, so callers
     * need no checked handling.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    public static ContainerScopeMap getInstance()
    {
        return instance;
    }

    /**
     * Registers each container class with its scope class. Most work-element kinds, including
     * administrative and personal tasks from the timesheet package, share WorkElementScope, while
     * modules, portfolios, assignments and profiles have their own scopes. Calling this again
     * registers the same pairs again, and what that does depends on addContainerScope.
     */
    public void addContainerScopes()
    {
        scopeUtil.addContainerScope(
            wbsModuleClass == null ? (wbsModuleClass = classForName("com.ibm.rpm.wbs.containers.WbsModule")) : wbsModuleClass,
            wbsModuleScopeClass == null ? (wbsModuleScopeClass = classForName("com.ibm.rpm.wbs.scope.WbsModuleScope")) : wbsModuleScopeClass);

        scopeUtil.addContainerScope(
            portfolioClass == null ? (portfolioClass = classForName("com.ibm.rpm.wbs.containers.Portfolio")) : portfolioClass,
            portfolioScopeClass == null ? (portfolioScopeClass = classForName("com.ibm.rpm.wbs.scope.PortfolioScope")) : portfolioScopeClass);

        scopeUtil.addContainerScope(
            resourceTaskAssignmentClass == null ? (resourceTaskAssignmentClass = classForName("com.ibm.rpm.wbs.containers.ResourceTaskAssignment")) : resourceTaskAssignmentClass,
            resourceTaskAssignmentScopeClass == null ? (resourceTaskAssignmentScopeClass = classForName("com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope")) : resourceTaskAssignmentScopeClass);

        scopeUtil.addContainerScope(
            taskAssignmentClass == null ? (taskAssignmentClass = classForName("com.ibm.rpm.wbs.containers.TaskAssignment")) : taskAssignmentClass,
            taskAssignmentScopeClass == null ? (taskAssignmentScopeClass = classForName("com.ibm.rpm.wbs.scope.TaskAssignmentScope")) : taskAssignmentScopeClass);

        // The first use resolves and caches WorkElementScope; every later pair reuses the cached
        // class.
        scopeUtil.addContainerScope(
            administrativeTaskClass == null ? (administrativeTaskClass = classForName("com.ibm.rpm.timesheet.containers.AdministrativeTask")) : administrativeTaskClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            milestoneClass == null ? (milestoneClass = classForName("com.ibm.rpm.wbs.containers.Milestone")) : milestoneClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            personalTaskClass == null ? (personalTaskClass = classForName("com.ibm.rpm.timesheet.containers.PersonalTask")) : personalTaskClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            taskClass == null ? (taskClass = classForName("com.ibm.rpm.wbs.containers.Task")) : taskClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            deliverableClass == null ? (deliverableClass = classForName("com.ibm.rpm.wbs.containers.Deliverable")) : deliverableClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            summaryTaskClass == null ? (summaryTaskClass = classForName("com.ibm.rpm.wbs.containers.SummaryTask")) : summaryTaskClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            workProductClass == null ? (workProductClass = classForName("com.ibm.rpm.wbs.containers.WorkProduct")) : workProductClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            projectClass == null ? (projectClass = classForName("com.ibm.rpm.wbs.containers.Project")) : projectClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            proposalClass == null ? (proposalClass = classForName("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            workOrganizationClass == null ? (workOrganizationClass = classForName("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            genericProjectClass == null ? (genericProjectClass = classForName("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            elementDependencyClass == null ? (elementDependencyClass = classForName("com.ibm.rpm.wbs.containers.ElementDependency")) : elementDependencyClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        // The base WorkElement is also registered, separately from each subclass, so a lookup by
        // any listed concrete class finds its own entry.
        scopeUtil.addContainerScope(
            workElementClass == null ? (workElementClass = classForName("com.ibm.rpm.wbs.containers.WorkElement")) : workElementClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            simpleNodeClass == null ? (simpleNodeClass = classForName("com.ibm.rpm.wbs.containers.SimpleNode")) : simpleNodeClass,
            workElementScopeClass == null ? (workElementScopeClass = classForName("com.ibm.rpm.wbs.scope.WorkElementScope")) : workElementScopeClass);

        scopeUtil.addContainerScope(
            profileClass == null ? (profileClass = classForName("com.ibm.rpm.wbs.containers.Profile")) : profileClass,
            profileScopeClass == null ? (profileScopeClass = classForName("com.ibm.rpm.wbs.scope.ProfileScope")) : profileScopeClass);
    }
}
