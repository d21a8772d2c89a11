package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Scope options for a resource's timesheet task assignments. The parent is typed as the general
 * scope, so any scope kind can be set here.
 */
public class ResourceTimesheetTaskAssignmentScope extends RPMObjectScope
{
    /**
     * ResourceTimesheetTaskAssignment Constructor
     * Create a ResourceTimesheetTaskAssignment object
     */
    public ResourceTimesheetTaskAssignmentScope()
    {
        super();
    }

    private RPMObjectScope parent;

    /**
     * A null value leaves the timesheet task assignments out of what is loaded.
     */
    private TimesheetTaskAssignmentScope timesheetTaskAssignments;

    /**
     * @return Returns the parent.
     */
    public RPMObjectScope getParent()
    {
        return parent;
    }

    /**
     * @param parent The parent to set.
     */
    public void setParent(RPMObjectScope parent)
    {
        this.parent = parent;
    }

    /**
     * @return Returns the timesheetTaskAssignments.
     */
    public TimesheetTaskAssignmentScope getTimesheetTaskAssignments()
    {
        return timesheetTaskAssignments;
    }

    /**
     * @param timesheetTaskAssignments The timesheetTaskAssignments to set.
     */
    public void setTimesheetTaskAssignments(TimesheetTaskAssignmentScope timesheetTaskAssignments)
    {
        this.timesheetTaskAssignments = timesheetTaskAssignments;
    }

}
