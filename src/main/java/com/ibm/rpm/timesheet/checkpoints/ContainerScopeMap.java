/*
 * Registers each timesheet container class against a scope class in the shared RPMObjectScopeUtil,
 * so that util can look up a container's usual scope. A single eagerly created instance is handed
 * out through getInstance, and its scopeUtil field is read once when that instance is built.
 * Nothing here runs the registrations automatically: a caller must invoke addContainerScopes
 * before the util can answer for these containers.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.FavoriteActivity;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment;
import com.ibm.rpm.timesheet.scope.ActivityScope;
import com.ibm.rpm.timesheet.scope.FavoriteActivityScope;
import com.ibm.rpm.timesheet.scope.ResourceTimesheetTaskAssignmentScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.scope.TimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetTaskAssignmentScope;

/**
 * This class maps timesheet module containers with their most frequent scopes.
 */
public class ContainerScopeMap {
    /**
     * Fetched once, when the static instance below is constructed during class loading, so every
     * registration goes to the same util object.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    /**
     * Built when the class is first loaded, so getInstance never returns null and needs no
     * locking.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();
    
    public static ContainerScopeMap getInstance() {
        return instance;
    }
    
    /**
     * Registers each timesheet container class with its usual scope class. AdministrativeTask and
     * PersonalTask have no scope of their own and reuse TimesheetScope.
     */
    public void addContainerScopes()
    {
        // Each call pairs one container class with one scope class; several containers may share a
        // scope class, as the last two calls do.
        scopeUtil.addContainerScope(
            Timesheet.class, 
            TimesheetScope.class);
        scopeUtil.addContainerScope(
            SummaryTimesheet.class, 
            SummaryTimesheetScope.class);
        scopeUtil.addContainerScope(
            TimesheetApprovalStatus.class, 
            TimesheetApprovalStatusScope.class);
        scopeUtil.addContainerScope(
            Activity.class, 
            ActivityScope.class);
        scopeUtil.addContainerScope(
            FavoriteActivity.class, 
            FavoriteActivityScope.class);
        scopeUtil.addContainerScope(
            TimesheetTaskAssignment.class, 
            TimesheetTaskAssignmentScope.class);
        scopeUtil.addContainerScope(
            ResourceTimesheetTaskAssignment.class, 
            ResourceTimesheetTaskAssignmentScope.class);
        scopeUtil.addContainerScope(
            AdministrativeTask.class, 
            TimesheetScope.class);
        scopeUtil.addContainerScope(
            PersonalTask.class, 
            TimesheetScope.class);
    }

}
