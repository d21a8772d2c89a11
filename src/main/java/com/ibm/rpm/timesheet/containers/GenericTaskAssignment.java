/*
 * Carries one nullable Boolean for whether the assignment is shown in a timesheet, with a flag
 * that tracks changes to it. deltaShownInTimesheet raises the flag when the earlier value passed
 * in differs from the current one. setModified raises it when the value is not null, and
 * resetIsModified clears it.
 */
package com.ibm.rpm.timesheet.containers;

public class GenericTaskAssignment
    extends com.ibm.rpm.framework.RPMObject
{
    private Boolean shownInTimesheet;

    public Boolean getShownInTimesheet()
    {
        return shownInTimesheet;
    }

    public void setShownInTimesheet( Boolean value )
    {
        shownInTimesheet = value;
    }

    /**
     * Call this after setShownInTimesheet. For example, old TRUE against current FALSE raises the
     * flag.
     */
    public void deltaShownInTimesheet( Boolean oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, shownInTimesheet ) )
        {
            shownInTimesheet_is_modified = true;
        }
    }

    private boolean shownInTimesheet_is_modified = false;

    public boolean testShownInTimesheetModified()
    {
        return shownInTimesheet_is_modified;
    }

    public GenericTaskAssignment()
    {
        super();
    }

    public void resetIsModified()
    {
        super.resetIsModified();
        shownInTimesheet_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        if( shownInTimesheet != null )
            shownInTimesheet_is_modified = true;
    }
}
