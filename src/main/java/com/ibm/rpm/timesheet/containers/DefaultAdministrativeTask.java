/*
 * Named timesheet element tagged on construction with type ID 313, the same ID as
 * AdministrativeTask.
 */
package com.ibm.rpm.timesheet.containers;

/**
 * Timesheet default administrative task.
 */
public class DefaultAdministrativeTask extends AbstractTimesheetElement {
    public static final int TYPE_ID = 313;

    public DefaultAdministrativeTask() {
        assignTypeID(new Integer(313));
    }
}
