/*
 * Holds only a parent ActivityScope, which stays null until setParent is called; the parent's own
 * timesheetDetails link is not set from here.
 */
package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class TimesheetScope extends RPMObjectScope
{
    private ActivityScope parent;

    /**
     * TimesheetScope Constructor
     * Create a TimesheetScope object
     */
    public TimesheetScope()
    {
        super();
    }

    public ActivityScope getParent()
    {
        return parent;
    }

    public void setParent(ActivityScope value)
    {
        parent = value;
    }
}
