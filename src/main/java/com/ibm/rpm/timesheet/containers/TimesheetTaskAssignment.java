/*
 * Links a TimesheetTask to start and finish dates and an array of summary timesheets, tracking
 * changes to the task and both dates through per-field flags. Setters store values, and the delta
 * methods compare them with a passed old value, raising flags only. setModified raises the flags
 * of non-null fields, and resetIsModified clears them after the superclass. The summary timesheet
 * array has no flag, so none of these methods record changes to it.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class TimesheetTaskAssignment extends RPMObject {
	private TimesheetTask timesheetTask;

	public TimesheetTask getTimesheetTask() {
		return timesheetTask;
	}

	public void setTimesheetTask(TimesheetTask value) {
		timesheetTask = value;
	}

	public void resetIsModified() {
		super.resetIsModified();

		timesheetTask_is_modified = false;
		startDate_is_modified = false;
		finishDate_is_modified = false;
	}

	public void setModified() {
		super.setModified();

		if (timesheetTask != null)
			timesheetTask_is_modified = true;
		if (startDate != null)
			startDate_is_modified = true;
		if (finishDate != null)
			finishDate_is_modified = true;

	}

	/**
	 * Applies CompareUtil.equals to the TimesheetTask objects themselves, so what counts as a
	 * change depends on how that comparison treats two task instances.
	 */
	public void deltaTimesheetTask(TimesheetTask oldValue) {
		if (!CompareUtil.equals(oldValue, timesheetTask))
			timesheetTask_is_modified = true;
	}

	private boolean timesheetTask_is_modified = false;

	public boolean testTimesheetTaskModified() {
		return timesheetTask_is_modified;
	}
	
	private SummaryTimesheet summaryTimesheets[];

	public SummaryTimesheet[] getSummaryTimesheets() {
		return summaryTimesheets;
	}

	public void setSummaryTimesheets(SummaryTimesheet[] value) {
		summaryTimesheets = value;
	}
	
	private Calendar startDate;

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar value) {
		startDate = value;
	}

	public void deltaStartDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, startDate))
			startDate_is_modified = true;
	}

	private boolean startDate_is_modified = false;

	public boolean testStartDateModified() {
		return startDate_is_modified;
	}

	private Calendar finishDate;

	public Calendar getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Calendar value) {
		finishDate = value;
	}

	public void deltaFinishDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, finishDate))
			finishDate_is_modified = true;
	}

	private boolean finishDate_is_modified = false;

	public boolean testFinishDateModified() {
		return finishDate_is_modified;
	}
}
