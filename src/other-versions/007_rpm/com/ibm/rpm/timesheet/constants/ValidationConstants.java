/*
 * Collects shared constants for timesheet validation: the string names of timesheet, activity and
 * summary fields, table and column names for a timesheet settings lookup, and numeric bounds for
 * names, hours, percentages, ranks and notes. Every member is public static final, so callers read
 * them directly and the class keeps no state of its own.
 */
package com.ibm.rpm.timesheet.constants;

public class ValidationConstants {
	// Fields' names
	public static final String PARENT_FIELD = "parent";
	public static final String NAME_FIELD = "name";
	public static final String TIMECODE1_FIELD = "timeCode1";
	public static final String TIMECODE2_FIELD = "timeCode2";
	public static final String RANK_FIELD = "rank";
	public static final String EXTERNAL_ID_FIELD = "externalID";
	public static final String ESTIMATED_FINISH_DATE_FIELD = "estimatedFinishDate";
	public static final String ESTIMATED_START_DATE_FIELD = "estimatedStartDate";
	public static final String WEIGHT_FIELD = "weight";
	public static final String PERCENTAGE_COMPLETE_FIELD = "percentageComplete";
	public static final String ETC_CHANGED_FIELD = "ETCChanged";
	public static final String EETC_FIELD = "EETC";
	public static final String BILLABLE_FIELD = "billable";
	public static final String TIMESHEET_DETAILS_FIELD = "timesheetDetails";
	public static final String APPROVAL_DATE_FIELD = "approvalDate";
	public static final String APPROVAL_NOTES_FIELD = "approvalNotes";
	public static final String APPROVAL_STATUS_FIELD = "approvalStatus";
	public static final String LAST_APPROVED_BY_FIELD = "lastApprovedRejectedBy";
	public static final String PROJECT_FIELD = "project";
	public static final String RESOURCE_FIELD = "resource";
	public static final String WEEK_OF_FIELD = "weekOf";
	/**
	 * Regular and special hours each get one field per weekday, Monday through Sunday, giving
	 * fourteen daily fields in all, seven of each kind.
	 */
	public static final String REGULAR_MONDAY_FIELD = "regularMonday";
	public static final String REGULAR_TUESDAY_FIELD = "regularTuesday";
	public static final String REGULAR_WEDNESDAY_FIELD = "regularWednesday";
	public static final String REGULAR_THURSDAY_FIELD = "regularThursday";
	public static final String REGULAR_FRIDAY_FIELD = "regularFriday";
	public static final String REGULAR_SATURDAY_FIELD = "regularSaturday";
	public static final String REGULAR_SUNDAY_FIELD = "regularSunday";
	public static final String SPECIAL_MONDAY_FIELD = "specialMonday";
	public static final String SPECIAL_TUESADY_FIELD = "specialTuesday";
	public static final String SPECIAL_WEDNESDAY_FIELD = "specialWednesday";
	public static final String SPECIAL_THURSDAY_FIELD = "specialThursday";
	public static final String SPECIAL_FRIDAY_FIELD = "specialFriday";
	public static final String SPECIAL_SATURDAY_FIELD = "specialSaturday";
	public static final String SPECIAL_SUNDAY_FIELD = "specialSunday";
	public static final String SUMMARY_NOTES_FIELD = "summaryNotes";
	public static final String PUBLISHED_FIELD = "published";
	public static final String EXPECTED_TOTAL_WORK_FIELD = "expectedTotalWork";
	public static final String EXPECTED_WORK_PER_WEEK_FIELD = "expectedWorkPerWeek";
	public static final String SCHEDULE_WORK_BASELINE_FIELD = "scheduleWorkBaseline";
	public static final String SCHEDULE_WORK_SCHEDULE_FIELD = "scheduleWorkSchedule";
	public static final String TOTAL_INCURRED_FIELD = "totalIncurred";
	public static final String TOTAL_REGULAR_FIELD = "totalRegular";
	public static final String TOTAL_SPECIAL_FIELD = "totalSpecial";
	public static final String TOTAL_WEEK_FIELD = "totalWeek";
	public static final String COMPLETE_FIELD = "complete";
	public static final String ACTIVITIES_FIELD = "activities";
	public static final String SUMMARY_TIMESHEETS_FIELD = "summaryTimesheets";

	/**
	 * Unlike the plain names above, this is a chained getter path: from a timesheet it steps up
	 * three parent levels and then asks for the project.
	 */
	public static final String TIMESHEET_PROJECT_FIELD = "getParent().getParent().getParent().getProject()";

	// TMT_SETTINGS table
	public static final String TMT_SETTINGS_TABLE_NAME = "TMT_SETTINGS";
	/**
	 * Column names within the TMT_SETTINGS table named just above, plus the value
	 * TIMESHEET_AUTO_APPROVAL used with them.
	 */
	public static final String TMT_SETTINGS_SETTING_VALUE_FIELD = "SETTING_VALUE";
	public static final String TMT_SETTINGS_ELEMENT_ID_FIELD = "ELEMENT_ID";
	public static final String TMT_SETTINGS_APPROVAL_BY_VALUE = "TIMESHEET_AUTO_APPROVAL";
	/**
	 * The three setting codes 0, 1 and 2 are distinct, so a SETTING_VALUE read from the table
	 * matches at most one of them.
	 */
	public static final int TMT_SETTINGS_SETTING_VALUE_PMRM = 0;
	public static final int TMT_SETTINGS_SETTING_VALUE_PM = 1;
	public static final int TMT_SETTINGS_SETTING_VALUE_RM = 2;

	/**
	 * Character limits differ by kind of name: personal task names allow 240 characters, while
	 * activity and admin task names, like external IDs, stop at 50.
	 */
	public static final int ACTIVITY_NAME_CHARACTER_LIMIT = 50;
	public static final int PERSONAL_TASK_NAME_CHARACTER_LIMIT = 240;
	public static final int ADMIN_TASK_NAME_CHARACTER_LIMIT = 50;
	public static final int EXTERNAL_ID_CHARACTER_LIMIT = 50;
	/**
	 * Lower bounds; most pair with an upper bound below, for example working hours per day lie
	 * between 0.0 and 255.0 and rank between 0 and 1000, while EETC has only a minimum.
	 */
	public static final double MIN_WORKING_HOURS_PER_DAY = 0.0;
	public static final double PERCENTAGE_MIN = 0.0;
	public static final double EETC_MIN = 0.0;
	public static final int RANK_MIN = 0;

	public static final double MAX_WORKING_HOURS_PER_DAY = 255.0;
	public static final double PERCENTAGE_MAX = 100.0;
	public static final int RANK_MAX = 1000;
	/**
	 * Upper bounds for the two notes fields: approval notes 1024 and summary notes 255.
	 */
	public static final int APPROVAL_NOTES_MAX = 1024;
	public static final int SUMMARY_NOTES_MAX = 255;
}
