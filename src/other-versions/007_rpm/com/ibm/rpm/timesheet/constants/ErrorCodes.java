package com.ibm.rpm.timesheet.constants;

/**
 * Error codes for the timesheet module. Every value lies in the 406xxx block so it cannot collide
 * with the 407xxx codes of the WBS module, which reuses the class name ErrorCodes in another
 * package. New codes should keep to this block and stay unique within it.
 */
public class ErrorCodes {

	/** Timecode is not assigned to project. */
	public static final int TIMECODE_NOT_ASSIGNED_TO_PROJECT = 406001;
	/** Weight is greater than 100. */
	public static final int WEIGHT_GREATER_THAN_100 = 406002;
	/** Project is not published to team. */
	public static final int PROJECT_NOT_PUBLISHED_TO_TEAM = 406003;
	/** Activity/Scope Element is still proposed. */
	public static final int WORK_ELEMENT_STILL_PROPOSED = 406004;
	/** There is no exist summary timesheet for the given resource and project. */
	public static final int NO_SUMMARY_TIMESHEET_FOR_RESOURCE_AND_PROJECT = 406005;
	/** There is no exist summary timesheet for the given taskAssignment. */
	public static final int NO_SUMMARY_TIMESHEET_FOR_TASK_ASSIGNMENT = 406006;
	/** There is no exist summary timesheet for the given weekOf. */
	public static final int NO_SUMMARY_TIMESHEET_FOR_WEEKOF = 406007;
	/** Cannot modify approved or submitted summary timesheet. */
	public static final int CANNOT_MODIFY_TIMESHEET = 406008;
	/** Task Assignment must have Resource. */
	public static final int TASK_ASSIGNMENT_WITHOUT_RESOURCE = 406009;
	/** Scope element is not under a WBS. */
	public static final int SCOPE_ELEMENT_NOT_UNDER_WBS = 406010;
	/** Cannot approve or reject this summary timesheet. */
	public static final int CANNOT_APPROVE_REJECT_TIMESHEET = 406011;
	/** Project Manager cannot approve or reject this summary timesheet. */
	public static final int PROJECT_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET = 406012;
	/** Resource Manager cannot approve or reject this summary timesheet. */
	public static final int RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET = 406013;
	/** Project Manager must approve the timesheet first. */
	public static final int PROJECT_MANAGER_NEEDS_TO_APPROVE_FIRST = 406014;
	/** Summay timesheet is not submitted yet. */
	public static final int SUMMARY_TIMESHEET_IS_NOT_SUBMITTED_YET = 406015;

}
