package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * This class maps timesheet module containers with their most frequent scopes.
 */
public class ContainerScopeMap {
    /**
     * The scope utility is fetched once per map instance, so every registration goes through the
     * same RPMObjectScopeUtil singleton.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    private static ContainerScopeMap instance = new ContainerScopeMap();
    
        /**
         * Each field caches a Class looked up by name. It stays null until the first expression in
         * addContainerScopes that needs it assigns it.
         */
        static Class timesheetClass;
        static Class timesheetScopeClass;
        static Class summaryTimesheetClass;
        static Class summaryTimesheetScopeClass;
        static Class timesheetApprovalStatusClass;
        static Class timesheetApprovalStatusScopeClass;
        static Class activityClass;
        static Class activityScopeClass;
        static Class favoriteActivityClass;
        static Class favoriteActivityScopeClass;
        static Class timesheetTaskAssignmentClass;
        static Class timesheetTaskAssignmentScopeClass;
        static Class resourceTimesheetTaskAssignmentClass;
        static Class resourceTimesheetTaskAssignmentScopeClass;
        static Class administrativeTaskClass;
        static Class personalTaskClass;
    
    public static ContainerScopeMap getInstance() {
        return instance;
    }
    
    /**
     * Registers each timesheet container class with its usual scope class. AdministrativeTask and
     * PersonalTask have no scope of their own and reuse TimesheetScope. Running this again reuses
     * the cached Class fields and registers the same pairs again.
     */
    public void addContainerScopes()
    {
        // Each argument loads its class on first use and reuses the cached field afterwards. Any
        // class name that fails to resolve throws NoClassDefFoundError and stops the remaining
        // registrations.
        scopeUtil.addContainerScope(
            (timesheetClass== null ? (timesheetClass = loadClass("com.ibm.rpm.timesheet.containers.Timesheet")) : timesheetClass), 
            (timesheetScopeClass== null ? (timesheetScopeClass = loadClass("com.ibm.rpm.timesheet.scope.TimesheetScope")) : timesheetScopeClass));
        scopeUtil.addContainerScope(
            (summaryTimesheetClass== null ? (summaryTimesheetClass = loadClass("com.ibm.rpm.timesheet.containers.SummaryTimesheet")) : summaryTimesheetClass), 
            (summaryTimesheetScopeClass== null ? (summaryTimesheetScopeClass = loadClass("com.ibm.rpm.timesheet.scope.SummaryTimesheetScope")) : summaryTimesheetScopeClass));
        scopeUtil.addContainerScope(
            (timesheetApprovalStatusClass== null ? (timesheetApprovalStatusClass = loadClass("com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus")) : timesheetApprovalStatusClass), 
            (timesheetApprovalStatusScopeClass== null ? (timesheetApprovalStatusScopeClass = loadClass("com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope")) : timesheetApprovalStatusScopeClass));
        scopeUtil.addContainerScope(
            (activityClass== null ? (activityClass = loadClass("com.ibm.rpm.timesheet.containers.Activity")) : activityClass), 
            (activityScopeClass== null ? (activityScopeClass = loadClass("com.ibm.rpm.timesheet.scope.ActivityScope")) : activityScopeClass));
        scopeUtil.addContainerScope(
            (favoriteActivityClass== null ? (favoriteActivityClass = loadClass("com.ibm.rpm.timesheet.containers.FavoriteActivity")) : favoriteActivityClass), 
            (favoriteActivityScopeClass== null ? (favoriteActivityScopeClass = loadClass("com.ibm.rpm.timesheet.scope.FavoriteActivityScope")) : favoriteActivityScopeClass));
        scopeUtil.addContainerScope(
            (timesheetTaskAssignmentClass== null ? (timesheetTaskAssignmentClass = loadClass("com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment")) : timesheetTaskAssignmentClass), 
            (timesheetTaskAssignmentScopeClass== null ? (timesheetTaskAssignmentScopeClass = loadClass("com.ibm.rpm.timesheet.scope.TimesheetTaskAssignmentScope")) : timesheetTaskAssignmentScopeClass));
        scopeUtil.addContainerScope(
            (resourceTimesheetTaskAssignmentClass== null ? (resourceTimesheetTaskAssignmentClass = loadClass("com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment")) : resourceTimesheetTaskAssignmentClass), 
            (resourceTimesheetTaskAssignmentScopeClass== null ? (resourceTimesheetTaskAssignmentScopeClass = loadClass("com.ibm.rpm.timesheet.scope.ResourceTimesheetTaskAssignmentScope")) : resourceTimesheetTaskAssignmentScopeClass));
        // timesheetScopeClass is normally already set by the first registration, so this branch
        // loads nothing new.
        scopeUtil.addContainerScope(
            (administrativeTaskClass== null ? (administrativeTaskClass = loadClass("com.ibm.rpm.timesheet.containers.AdministrativeTask")) : administrativeTaskClass), 
            (timesheetScopeClass== null ? (timesheetScopeClass = loadClass("com.ibm.rpm.timesheet.scope.TimesheetScope")) : timesheetScopeClass));
        scopeUtil.addContainerScope(
            (personalTaskClass== null ? (personalTaskClass = loadClass("com.ibm.rpm.timesheet.containers.PersonalTask")) : personalTaskClass), 
            (timesheetScopeClass== null ? (timesheetScopeClass = loadClass("com.ibm.rpm.timesheet.scope.TimesheetScope")) : timesheetScopeClass));
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError and keeps
     * the original as its cause. Callers, including static initializers, therefore need no try
     * block.
     */
    static Class loadClass(String msg) {
        try {
            return Class.forName(msg);
        } catch (java.lang.ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
