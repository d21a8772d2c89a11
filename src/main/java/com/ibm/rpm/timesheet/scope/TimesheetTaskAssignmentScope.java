package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Scope options for a timesheet task assignment. The parent is typed as the general scope, so any
 * scope kind can be set here.
 */
public class TimesheetTaskAssignmentScope extends RPMObjectScope
{
    /**
     * TimesheetTaskAssignment Constructor
     * Create a TimesheetTaskAssignment object
     */
    public TimesheetTaskAssignmentScope()
    {
        super();
    }

    private RPMObjectScope parent;

    /**
     * A null value leaves the summary timesheets out of what is loaded.
     */
    private SummaryTimesheetScope summaryTimesheets;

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
     * Gets the SummaryTimesheetScope attribute that is used for setting the scope of a summary
     * timesheet.
     */
    public SummaryTimesheetScope getSummaryTimesheets()
    {
        return summaryTimesheets;
    }

    /**
     * Sets the SummaryTimesheetScope attribute that is used for setting the scope of a summary
     * timesheet.
     */
    public void setSummaryTimesheets(SummaryTimesheetScope value)
    {
        summaryTimesheets = value;
    }

    /**
     * Defaults to false. The scope flag for the timesheetTask property.
     */
    private boolean timesheetTask = false;

    /**
     * @return Returns the timesheetTask.
     */
    public boolean isTimesheetTask()
    {
        return timesheetTask;
    }

    /**
     * @param timesheetTask The timesheetTask to set.
     */
    public void setTimesheetTask(boolean timesheetTask)
    {
        this.timesheetTask = timesheetTask;
    }

}
