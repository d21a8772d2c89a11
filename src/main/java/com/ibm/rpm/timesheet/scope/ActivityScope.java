/*
 * Holds the settings for an activity scope: a parent task-assignment scope, a time-codes flag and
 * a nested timesheet scope. TimesheetScope can name an ActivityScope as its parent, but setting
 * one link here does not set the other.
 */
package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

public class ActivityScope extends RPMObjectScope
{
    private TaskAssignmentScope parent;

    /**
     * False until setTimeCodes is called.
     */
    private boolean timeCodes;

    private TimesheetScope timesheetDetails;

    /**
     * ActivityScope Constructor
     * Create a ActivityScope object
     */
    public ActivityScope()
    {
        super();
    }

    public TaskAssignmentScope getParent()
    {
        return parent;
    }

    public void setParent(TaskAssignmentScope value)
    {
        parent = value;
    }

    public boolean isTimeCodes()
    {
        return timeCodes;
    }

    public void setTimeCodes(boolean value)
    {
        timeCodes = value;
    }

    public TimesheetScope getTimesheetDetails()
    {
        return timesheetDetails;
    }

    public void setTimesheetDetails(TimesheetScope value)
    {
        timesheetDetails = value;
    }
}
