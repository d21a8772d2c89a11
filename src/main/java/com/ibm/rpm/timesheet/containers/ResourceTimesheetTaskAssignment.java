/*
 * Wraps an array of timesheet task assignments under a fixed type ID, which the constructor passes
 * to assignTypeID.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;

public class ResourceTimesheetTaskAssignment extends RPMObject {
	public static final int TYPE_ID = 13;

	public ResourceTimesheetTaskAssignment() {
		assignTypeID(new Integer(TYPE_ID));
	}
	
	/**
	 * This array has no modified flag, so both overrides below only delegate to the superclass.
	 */
	private TimesheetTaskAssignment timesheetTaskAssignments[];

	public TimesheetTaskAssignment[] getTimesheetTaskAssignments() {
		return timesheetTaskAssignments;
	}

	public void setTimesheetTaskAssignments(TimesheetTaskAssignment[] value) {
		timesheetTaskAssignments = value;
	}

	public void resetIsModified() {
		super.resetIsModified();
	}

	public void setModified() {
		super.setModified();
	}
}
