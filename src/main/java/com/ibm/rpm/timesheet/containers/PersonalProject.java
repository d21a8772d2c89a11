/*
 * A timesheet element for a personal project that stamps its type id when constructed. It adds a
 * link to an administrative project, tracked by a modified flag, and an array of personal tasks.
 */
package com.ibm.rpm.timesheet.containers;

public class PersonalProject
    extends GenericTimesheetElement
{
    public final static int TYPE_ID = 13;

    private AdministrativeProject administrativeProject;

    public AdministrativeProject getAdministrativeProject()
    {
        return administrativeProject;
    }

    public void setAdministrativeProject( AdministrativeProject value )
    {
        administrativeProject = value;
    }

    public void deltaAdministrativeProject( AdministrativeProject oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, administrativeProject ) )
        {
            administrativeProject_is_modified = true;
        }
    }

    private boolean administrativeProject_is_modified = false;

    public boolean testAdministrativeProjectModified()
    {
        return administrativeProject_is_modified;
    }

    /**
     * The task array has no modified flag, and neither resetIsModified nor setModified touches it.
     * The array reference is stored and returned as is.
     */
    private PersonalTask[] personalTasks;

    public PersonalTask[] getPersonalTasks()
    {
        return personalTasks;
    }

    public void setPersonalTasks( PersonalTask[] value )
    {
        personalTasks = value;
    }

    public PersonalProject()
    {
        super();
        // Stamps TYPE_ID 13 through the base type as soon as the object exists, after the
        // superclass constructors have run.
        assignTypeID( new Integer( TYPE_ID ) );
    }

    public void resetIsModified()
    {
        super.resetIsModified();
        administrativeProject_is_modified = false;
    }

    /**
     * Raises the administrative project's flag, when that link is not null, in addition to the
     * flags GenericTimesheetElement raises.
     */
    public void setModified()
    {
        super.setModified();
        if( administrativeProject != null )
            administrativeProject_is_modified = true;
    }
}
