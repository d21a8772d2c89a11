package com.ibm.rpm.timesheet.constants;

/**
 * Error Codes for the Timesheet (webservice) package.
 * 
 * The error codes allocated for this module are: -
 * 
 * 406001-406999
 * 
 * 
 */
public class ErrorCodes {

	// The error code for the case that a user tries to add a new Timecode Actual for a new Work Element, but that Work
	// Element does not have the Timecode assigned.
	public static final int TIMECODE_NOT_ASSIGNED_TO_WORKELEMENT = 406001;

	// Weight cannot be more than 100%
	public static final int WEIGHT_GREATER_THAN_100 = 406002;

	// Invalid change to not billable because project of resource is not published to Team
	public static final int PROJECT_NOT_PUBLISHED_TO_TEAM = 406003;

	// The error code for the case that front end starts a work element when its status is Proposed.
	public static final int WORK_ELEMENT_STILL_PROPOSED = 406004;

	// The code for the case that we have no summary timesheet after checking id and weekof
	public static final int NO_SUMMARY_TIMESHEET_FOR_ID_AND_WEEKOF = 406005;

	// The code for the case that we have no summary timesheet for task assignment
	public static final int NO_SUMMARY_TIMESHEET_FOR_TASK_ASSIGNMENT = 406006;

	// The code for the case that we have no summary timesheet for weekOf
	public static final int NO_SUMMARY_TIMESHEET_FOR_WEEKOF = 406007;

	// Cannot be save Timesheet if published flag is set on the referred summary timesheet
	public static final int CANNOT_MODIFY_TIMESHEET = 406008;

	// The error code for the case that front end tries to add or update task assignment without resource
	public static final int TASK_ASSIGNMENT_WITHOUT_RESOURCE = 406009;

	// The error code for the case that the selected Scope Element is not subordinate to the Work Breakdown Structure
	// that the project
	// belongs to.
	public static final int SCOPE_ELEMENT_NOT_UNDER_WBS = 406010;

	//Conflict exception in DAO layer
	public static final int OBJECT_DOES_NOT_EXIST = 406011;

	//The error code for the case the user isn't allowed to change the Summary Timesheet status from Approved to Rejected
	public static final int USER_NOT_ALLOWED_TO_CHANGE_STATUS = 406012;

	//The error code that says the approval notes is read only
	public static final int APPROVAL_NOTES_READ_ONLY = 406013;

	//The code for the case that we have no step timesheet for week of
	public static final int NO_STEP_TIMESHEET_FOR_WEEK_OF = 406014;

	//The code for the case that a credit timesheet for the same credit week of exists
	public static final int CREDIT_TIMESHEET_ALREADY_EXIST = 406015;

	//The code for the case that a timesheet approval status is invalid (anything but Finalized)
	public static final int INVALID_TIMESHEET_APPROVAL_STATUS = 406016;

	//The code for the case that we are trying to delete item that has hours booked
	public static final int CANNOT_DELETE_ITEM_WITH_ACTUALS = 406017;

	//The code for the case that we have no approved summary timesheet for weekOf
	public static final int NO_APPROVED_SUMMARY_TIMESHEET_FOR_WEEKOF = 406018;

	//The error code for the case that front end tries to save credit hours greater than actuals hours 
	public static final int CREDIT_HOURS_CANNOT_EXCEED_ACTUAL_HOURS = 406019;

	//The error code for the case that front end tries to save credit hours greater than summary timeshheet hours 
	public static final int CREDIT_HOURS_CANNOT_EXCEED_SUMMARY_TIMESHEET_HOURS = 406020;

	//The code for the case that a step timesheet for the same credit week of exists
	public static final int STEP_TIMESHEET_ALREADY_EXIST = 406021;

	//When a Calendar is not specified when trying to search for a Summary Timesheet
	public static final int MANDATORY_CALENDAR = 406022;

	//a timecode was assigned to a summary timesheet that doesn't correspond to the related project
	public static final int TIMECODE_ASSIGNED_TO_SUMMARY_TIMESHEET = 406023;

	//When a timesheet didn't pass the autoapproval check
	public static final int CANNOT_APPROVE_REJECT_TIMESHEET = 406024;

	//When a PM has no rights to update a timesheet.
	public static final int PROJECT_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET = 406025;

	//When a RM has no rights to update a timesheet.
	public static final int RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET = 406026;

	//When a PM needs to approve the timesheet first.
	public static final int PROJECT_MANAGER_NEEDS_TO_APPROVE_FIRST = 406027;

	//When the summary timesheet isn't submitted
	public static final int SUMMARY_TIMESHEET_IS_NOT_SUBMITTED_YET = 406028;

	//When the task's forecast finish date is less than the timesheet weekOf. 
	public static final int FORECAST_FINISH_DATE_CANNOT_BEFORE_TIMESHEET_WEEKOF = 406029;
}
