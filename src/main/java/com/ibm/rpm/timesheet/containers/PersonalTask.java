/*
 * A timesheet element with no fields of its own that stamps TYPE_ID 306 when constructed.
 */
package com.ibm.rpm.timesheet.containers;

public class PersonalTask
    extends GenericTimesheetElement
{
    public final static int TYPE_ID = 306;

    public PersonalTask()
    {
        super();
        assignTypeID( new Integer( TYPE_ID ) );
    }
}
