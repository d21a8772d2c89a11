/*
 * Generic timesheet element tagged with type ID 313 when constructed.
 */
package com.ibm.rpm.timesheet.containers;

/**
 * Timesheet administrative task.
 */
public class AdministrativeTask extends GenericTimesheetElement {
    public static final int TYPE_ID = 313;

    public AdministrativeTask() {
        // Literal repeats TYPE_ID; change both together.
        assignTypeID(new Integer(313));
    }
}
