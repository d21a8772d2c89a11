/*
 * Extends the timesheet task assignment base with a link to one PersonalTask and a flag recording
 * whether that link changed. deltaPersonalTask or setModified raises the flag, and resetIsModified
 * clears it.
 */
package com.ibm.rpm.timesheet.containers;

public class PersonalTaskAssignment
    extends AbstractTimesheetTaskAssignment
{
    private PersonalTask personalTask;

    public PersonalTask getPersonalTask()
    {
        return personalTask;
    }

    public void setPersonalTask( PersonalTask value )
    {
        personalTask = value;
    }

    /**
     * Compares the earlier task passed in with the current one, so call it after setPersonalTask.
     */
    public void deltaPersonalTask( PersonalTask oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, personalTask ) )
        {
            personalTask_is_modified = true;
        }
    }

    private boolean personalTask_is_modified = false;

    public boolean testPersonalTaskModified()
    {
        return personalTask_is_modified;
    }

    public PersonalTaskAssignment()
    {
        super();
    }

    public void resetIsModified()
    {
        super.resetIsModified();
        personalTask_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        if( personalTask != null )
            personalTask_is_modified = true;
    }
}
