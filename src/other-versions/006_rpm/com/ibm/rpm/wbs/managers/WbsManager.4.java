/*
 * Builds, once at class load, static lookup data that ties work-breakdown container classes and
 * property names to columns of the TMT_WBS table. The static block first registers twelve
 * container classes with the inherited containerMap. It then attaches extra integer type ids to
 * SummaryTask and Task, fills FIELDPROPERTYMAP and FIELD_NAMES, and finally joins FIELD_NAMES into
 * ALL_FIELDS. The class declares no methods of its own, and all of its state is static and written
 * inside that initializer.
 */
package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.util.SqlUtil;
import java.util.HashMap;

/**
 * The raw HashMap put calls in the static block would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class WbsManager extends AbstractRPMObjectManager {

	/**
	 * Keyed by upper-case property name. Each value is a SQL expression over TMT_WBS: most are
	 * bare qualified columns, two are SqlUtil.castAsChar wrappers and one is an arithmetic
	 * expression.
	 */
	private static final HashMap FIELDPROPERTYMAP;

	/**
	 * Fully qualified TMT_WBS columns in a fixed order. The first entry seeds ALL_FIELDS, so the
	 * array must stay non-empty, and reordering it reorders ALL_FIELDS.
	 */
	private static final String[] FIELD_NAMES;

	/**
	 * Derived from FIELD_NAMES inside the static block. Being final, it is assigned exactly once,
	 * after FIELD_NAMES is complete.
	 */
	private static final String ALL_FIELDS;
	/**
	 * Each of these package-visible fields caches the Class returned by class$ for the named
	 * container. It starts null and is filled the first time the static block needs that class.
	 */
	static Class class$com$ibm$rpm$wbs$containers$WorkElement;
	static Class class$com$ibm$rpm$wbs$containers$Deliverable;
	static Class class$com$ibm$rpm$wbs$containers$SummaryTask;
	static Class class$com$ibm$rpm$wbs$containers$WorkProduct;
	static Class class$com$ibm$rpm$wbs$containers$AggregateNode;
	static Class class$com$ibm$rpm$wbs$containers$GenericProject;
	static Class class$com$ibm$rpm$wbs$containers$Proposal;
	static Class class$com$ibm$rpm$wbs$containers$Project;
	static Class class$com$ibm$rpm$wbs$containers$WorkOrganization;
	static Class class$com$ibm$rpm$wbs$containers$SimpleNode;
	static Class class$com$ibm$rpm$wbs$containers$Task;
	static Class class$com$ibm$rpm$wbs$containers$Milestone;
	static {
		// Each registration tests the cache field first, so class$ is called only while the field
		// is still null. The assignment inside the ternary keeps the result for the
		// addExtraTypeIds calls below.
		containerMap.add(class$com$ibm$rpm$wbs$containers$WorkElement == null ? (class$com$ibm$rpm$wbs$containers$WorkElement = class$("com.ibm.rpm.wbs.containers.WorkElement")) : class$com$ibm$rpm$wbs$containers$WorkElement);
		containerMap.add(class$com$ibm$rpm$wbs$containers$Deliverable == null ? (class$com$ibm$rpm$wbs$containers$Deliverable = class$("com.ibm.rpm.wbs.containers.Deliverable")) : class$com$ibm$rpm$wbs$containers$Deliverable);
		containerMap.add(class$com$ibm$rpm$wbs$containers$SummaryTask == null ? (class$com$ibm$rpm$wbs$containers$SummaryTask = class$("com.ibm.rpm.wbs.containers.SummaryTask")) : class$com$ibm$rpm$wbs$containers$SummaryTask);
		containerMap.add(class$com$ibm$rpm$wbs$containers$WorkProduct == null ? (class$com$ibm$rpm$wbs$containers$WorkProduct = class$("com.ibm.rpm.wbs.containers.WorkProduct")) : class$com$ibm$rpm$wbs$containers$WorkProduct);
		containerMap.add(class$com$ibm$rpm$wbs$containers$AggregateNode == null ? (class$com$ibm$rpm$wbs$containers$AggregateNode = class$("com.ibm.rpm.wbs.containers.AggregateNode")) : class$com$ibm$rpm$wbs$containers$AggregateNode);
		containerMap.add(class$com$ibm$rpm$wbs$containers$GenericProject == null ? (class$com$ibm$rpm$wbs$containers$GenericProject = class$("com.ibm.rpm.wbs.containers.GenericProject")) : class$com$ibm$rpm$wbs$containers$GenericProject);
		containerMap.add(class$com$ibm$rpm$wbs$containers$Proposal == null ? (class$com$ibm$rpm$wbs$containers$Proposal = class$("com.ibm.rpm.wbs.containers.Proposal")) : class$com$ibm$rpm$wbs$containers$Proposal);
		containerMap.add(class$com$ibm$rpm$wbs$containers$Project == null ? (class$com$ibm$rpm$wbs$containers$Project = class$("com.ibm.rpm.wbs.containers.Project")) : class$com$ibm$rpm$wbs$containers$Project);
		containerMap.add(class$com$ibm$rpm$wbs$containers$WorkOrganization == null ? (class$com$ibm$rpm$wbs$containers$WorkOrganization = class$("com.ibm.rpm.wbs.containers.WorkOrganization")) : class$com$ibm$rpm$wbs$containers$WorkOrganization);
		containerMap.add(class$com$ibm$rpm$wbs$containers$SimpleNode == null ? (class$com$ibm$rpm$wbs$containers$SimpleNode = class$("com.ibm.rpm.wbs.containers.SimpleNode")) : class$com$ibm$rpm$wbs$containers$SimpleNode);
		containerMap.add(class$com$ibm$rpm$wbs$containers$Task == null ? (class$com$ibm$rpm$wbs$containers$Task = class$("com.ibm.rpm.wbs.containers.Task")) : class$com$ibm$rpm$wbs$containers$Task);
		containerMap.add(class$com$ibm$rpm$wbs$containers$Milestone == null ? (class$com$ibm$rpm$wbs$containers$Milestone = class$("com.ibm.rpm.wbs.containers.Milestone")) : class$com$ibm$rpm$wbs$containers$Milestone);

		// SummaryTask was registered above, so its cache field is already non-null here and the
		// ternary takes the cached branch without a new lookup. The seven ids are passed to
		// containerMap exactly as listed.
		containerMap.addExtraTypeIds(class$com$ibm$rpm$wbs$containers$SummaryTask == null ? (class$com$ibm$rpm$wbs$containers$SummaryTask = class$("com.ibm.rpm.wbs.containers.SummaryTask")) : class$com$ibm$rpm$wbs$containers$SummaryTask, new int[] {36, 37, 39, 225, 230, 231, 259});
		// Same pattern for Task: the field was filled by the registration above, and the ids run
		// 236 through 241 plus 260.
		containerMap.addExtraTypeIds(class$com$ibm$rpm$wbs$containers$Task == null ? (class$com$ibm$rpm$wbs$containers$Task = class$("com.ibm.rpm.wbs.containers.Task")) : class$com$ibm$rpm$wbs$containers$Task, new int[] {236, 237, 238, 239, 240, 241, 260});

		// The map is built before FIELD_NAMES, and the two tables are filled independently. Even
		// so, every column this map names also appears in FIELD_NAMES.
		FIELDPROPERTYMAP = new HashMap();
		// Keys are upper-case, and HashMap compares strings exactly, so a lookup with any other
		// casing finds nothing.
		FIELDPROPERTYMAP.put("PROJECTID", "TMT_WBS.PROJECT_ID");
		FIELDPROPERTYMAP.put("ID", "TMT_WBS.ELEMENT_ID");
		FIELDPROPERTYMAP.put("NAME", "TMT_WBS.ELEMENT_NAME");
		FIELDPROPERTYMAP.put("REFERENCENUMBER", "TMT_WBS.REF_CODE");
		// RANK reads TMT_WBS.PRIORITY, not the TMT_WBS.RANK column that heads FIELD_NAMES, so the
		// property and the column of the same spelling are different values.
		FIELDPROPERTYMAP.put("RANK", "TMT_WBS.PRIORITY");
		FIELDPROPERTYMAP.put("PUBLISHED", "TMT_WBS.PUBLISHED");
		// CONSTRAINTTYPE is not a bare column. The string returned by SqlUtil.castAsChar for this
		// column with length 1 becomes the expression, so callers get whatever that helper emits.
		FIELDPROPERTYMAP.put("CONSTRAINTTYPE", SqlUtil.castAsChar("TMT_WBS.CONSTRAINT_TYPE", 1));
		FIELDPROPERTYMAP.put("MINUTESPERDAY", "TMT_WBS.MINUTE_PER_DAY");
		// ESTIMATEDSTARTDATE reads START_FINISH_DATE, and ESTIMATEDFINISHDATE further down reads
		// FINISH_START_DATE. Keep this pairing as written when editing either entry.
		FIELDPROPERTYMAP.put("ESTIMATEDSTARTDATE", "TMT_WBS.START_FINISH_DATE");
		// The database evaluates this expression, so a stored MILESTONE_PERCENT of 50 comes back
		// as 50 / 100. The property is therefore on a scale one hundredth of the column's.
		FIELDPROPERTYMAP.put("PERCENTAGEDURATIONCOMPLETED", "TMT_WBS.MILESTONE_PERCENT / 100");
		FIELDPROPERTYMAP.put("LASTMODIFIEDDATE", "TMT_WBS.REC_DATETIME");
		// ASSIGNMENTTYPE comes from EFFORT_DRIVEN and goes through the same length-1 castAsChar
		// wrapping as CONSTRAINTTYPE.
		FIELDPROPERTYMAP.put("ASSIGNMENTTYPE", SqlUtil.castAsChar("TMT_WBS.EFFORT_DRIVEN", 1));
		FIELDPROPERTYMAP.put("ESTIMATEDFINISHDATE", "TMT_WBS.FINISH_START_DATE");
		// PROJECTIDENTIFIER uses REFERENCE_NUMBER, while REFERENCENUMBER above uses REF_CODE;
		// these are two distinct columns.
		FIELDPROPERTYMAP.put("PROJECTIDENTIFIER", "TMT_WBS.REFERENCE_NUMBER");
		// ASSETCODE is served by FINANCIAL_CATEGORY rather than by either of the ASSET_ columns
		// listed in FIELD_NAMES.
		FIELDPROPERTYMAP.put("ASSETCODE", "TMT_WBS.FINANCIAL_CATEGORY");
		FIELDPROPERTYMAP.put("EXTERNALID", "TMT_WBS.EXTERNAL_ID");
		// The column order here becomes the order inside ALL_FIELDS, so any reader that pulls
		// result columns by position depends on it. Append new columns rather than inserting them
		// if positions matter.
		FIELD_NAMES = new String[] { "TMT_WBS.RANK",
				"TMT_WBS.WBS_CODE",
				"TMT_WBS.PROJECT_ID",
				"TMT_WBS.PARENT_ID",
				"TMT_WBS.ELEMENT_ID",
				"TMT_WBS.TYPE_ID",
				"TMT_WBS.LEVEL_ID",
				"TMT_WBS.MAX_RANK",
				"TMT_WBS.CHILD_COUNT",
				"TMT_WBS.DELETED_COUNT",
				"TMT_WBS.ELEMENT_NAME",
				"TMT_WBS.REF_CODE",
				"TMT_WBS.PRIORITY",
				"TMT_WBS.PUBLISHED",
				"TMT_WBS.PUBLISHED_BY",
				"TMT_WBS.T_PARENT_ID",
				"TMT_WBS.T_RANK",
				"TMT_WBS.CONSTRAINT_TYPE",
				"TMT_WBS.CONSTRAINT_DT",
				"TMT_WBS.CURRENCY_ID",
				"TMT_WBS.CALENDAR_ID",
				"TMT_WBS.MINUTE_PER_DAY",
				"TMT_WBS.MINUTE_PER_WEEK",
				"TMT_WBS.METHOD",
				"TMT_WBS.BUFFER_PERCENT",
				"TMT_WBS.START_FINISH_FLAG",
				"TMT_WBS.START_FINISH_DATE",
				"TMT_WBS.SD",
				"TMT_WBS.FD",
				"TMT_WBS.START_DT",
				"TMT_WBS.FINISH_DT",
				"TMT_WBS.BASELINE1_START",
				"TMT_WBS.BASELINE1_FINISH",
				"TMT_WBS.BASELINE2_START",
				"TMT_WBS.BASELINE2_FINISH",
				"TMT_WBS.BASELINE3_START",
				"TMT_WBS.BASELINE3_FINISH",
				"TMT_WBS.PLANNED_START",
				"TMT_WBS.PLANNED_FINISH",
				"TMT_WBS.PROPOSED_START",
				"TMT_WBS.PROPOSED_FINISH",
				"TMT_WBS.SCHED_START",
				"TMT_WBS.SCHED_FINISH",
				"TMT_WBS.FORECAST_START",
				"TMT_WBS.FORECAST_FINISH",
				"TMT_WBS.ACTUAL_START",
				"TMT_WBS.ACTUAL_FINISH",
				"TMT_WBS.UNRESOLVED_DURATION",
				"TMT_WBS.DURATION",
				"TMT_WBS.PLANNED_DURATION",
				"TMT_WBS.PROPOSED_DURATION",
				"TMT_WBS.SCHED_DURATION",
				"TMT_WBS.FORECAST_DURATION",
				"TMT_WBS.ACTUAL_DURATION",
				"TMT_WBS.BASELINE1_DURATION",
				"TMT_WBS.BASELINE2_DURATION",
				"TMT_WBS.BASELINE3_DURATION",
				"TMT_WBS.VARIANCE",
				"TMT_WBS.FORECAST_VARIANCE",
				"TMT_WBS.ACTUAL_VARIANCE",
				"TMT_WBS.BASELINE1_VARIANCE",
				"TMT_WBS.PLANNED_EFFORT",
				"TMT_WBS.PROPOSED_EFFORT",
				"TMT_WBS.SCHED_EFFORT",
				"TMT_WBS.FORECAST_EFFORT",
				"TMT_WBS.ACTUAL_EFFORT",
				"TMT_WBS.BASELINE1_EFFORT",
				"TMT_WBS.BASELINE2_EFFORT",
				"TMT_WBS.BASELINE3_EFFORT",
				"TMT_WBS.WORK_TODATE",
				"TMT_WBS.ETC",
				"TMT_WBS.CREATED_BY",
				"TMT_WBS.CREATED_DT",
				"TMT_WBS.PROBABILITY",
				"TMT_WBS.STAGE_ID",
				"TMT_WBS.MILESTONE_PERCENT",
				"TMT_WBS.REC_USER",
				"TMT_WBS.REC_STATUS",
				"TMT_WBS.REC_DATETIME",
				"TMT_WBS.LAST_WF_TYPE",
				"TMT_WBS.LAST_WF_BY",
				"TMT_WBS.LAST_WF_DT",
				"TMT_WBS.MAJOR_REVISION",
				"TMT_WBS.MINOR_REVISION",
				"TMT_WBS.REVISION_IMPACT",
				"TMT_WBS.REVISION_TYPE",
				"TMT_WBS.REVISION_HISTORY",
				"TMT_WBS.CLOSED_BY",
				"TMT_WBS.TOOLTIP_DESCR",
				"TMT_WBS.TOTAL_SLACK",
				"TMT_WBS.FREE_SLACK",
				"TMT_WBS.CRITICAL",
				"TMT_WBS.ESTIMATION_TOTAL",
				"TMT_WBS.ESTIMATION_BUDGET",
				"TMT_WBS.CURRENT_BUDGET",
				"TMT_WBS.FORECAST_BUDGET",
				"TMT_WBS.ACTUAL_BUDGET",
				"TMT_WBS.BASELINE1_BUDGET",
				"TMT_WBS.BASELINE2_BUDGET",
				"TMT_WBS.BASELINE3_BUDGET",
				"TMT_WBS.R_ESTIMATION_TOTAL",
				"TMT_WBS.R_ESTIMATION_BUDGET",
				"TMT_WBS.R_CURRENT_BUDGET",
				"TMT_WBS.R_FORECAST_BUDGET",
				"TMT_WBS.R_ACTUAL_BUDGET",
				"TMT_WBS.R_BASELINE1_BUDGET",
				"TMT_WBS.R_BASELINE2_BUDGET",
				"TMT_WBS.R_BASELINE3_BUDGET",
				"TMT_WBS.S_ESTIMATION_TOTAL",
				"TMT_WBS.S_ESTIMATION_BUDGET",
				"TMT_WBS.S_CURRENT_BUDGET",
				"TMT_WBS.S_FORECAST_BUDGET",
				"TMT_WBS.S_ACTUAL_BUDGET",
				"TMT_WBS.S_BASELINE1_BUDGET",
				"TMT_WBS.S_BASELINE2_BUDGET",
				"TMT_WBS.S_BASELINE3_BUDGET",
				"TMT_WBS.DEPENDENCIES",
				"TMT_WBS.ROLLUP_FLAG",
				"TMT_WBS.EV_FLAG",
				"TMT_WBS.CRI_COUNT",
				"TMT_WBS.DOC_COUNT",
				"TMT_WBS.MSP_ID",
				"TMT_WBS.BASELINE_WORK_TODATE",
				"TMT_WBS.ASSIGN_COUNT",
				"TMT_WBS.ASSIGN_NAMES",
				"TMT_WBS.RTF_BITS",
				"TMT_WBS.LAST_CHECKIN",
				"TMT_WBS.BAC",
				"TMT_WBS.EAC",
				"TMT_WBS.BCWS",
				"TMT_WBS.BCWP",
				"TMT_WBS.ACWP",
				"TMT_WBS.TRANSFER_FLAG",
				"TMT_WBS.EFFORT_DRIVEN",
				"TMT_WBS.BUBBLE_COLOR",
				"TMT_WBS.BUBBLE_PUBLISHED_DT",
				"TMT_WBS.A_CRI_COUNT",
				"TMT_WBS.TASK_TYPE",
				"TMT_WBS.FS_CODE",
				"TMT_WBS.FS_STATE",
				"TMT_WBS.FS_LABOR_CODE",
				"TMT_WBS.EV_ETC",
				"TMT_WBS.REC_FLAGS",
				"TMT_WBS.ROLLUP_BITS",
				"TMT_WBS.UNRESOLVED_START",
				"TMT_WBS.UNRESOLVED_FINISH",
				"TMT_WBS.PLANNED_BUDGET",
				"TMT_WBS.R_PLANNED_BUDGET",
				"TMT_WBS.S_PLANNED_BUDGET",
				"TMT_WBS.PROPOSED_BUDGET",
				"TMT_WBS.R_PROPOSED_BUDGET",
				"TMT_WBS.S_PROPOSED_BUDGET",
				"TMT_WBS.EARLY_START",
				"TMT_WBS.LATE_START",
				"TMT_WBS.EARLY_FINISH",
				"TMT_WBS.LATE_FINISH",
				"TMT_WBS.LEVEL_INDEX",
				"TMT_WBS.CALC_PRIORITY",
				"TMT_WBS.LEVEL_CONFLICT",
				"TMT_WBS.LEVEL_START",
				"TMT_WBS.LEVEL_FINISH",
				"TMT_WBS.LEVEL_DURATION",
				"TMT_WBS.SCORECARD_COUNT",
				"TMT_WBS.FINISH_START_DATE",
				"TMT_WBS.TOTAL_DURATION",
				"TMT_WBS.PREVIOUS_WKF_STEP",
				"TMT_WBS.DEPEND_FLAG",
				"TMT_WBS.START_FINISH_DURATION",
				"TMT_WBS.CONVERTED_SCORE",
				"TMT_WBS.CONVERTED_WEIGHT",
				"TMT_WBS.TIMEPHASED_BITS",
				"TMT_WBS.ESTIMATED_BASELINE1_START",
				"TMT_WBS.ESTIMATED_BASELINE1_FINISH",
				"TMT_WBS.ESTIMATED_BASELINE2_START",
				"TMT_WBS.ESTIMATED_BASELINE2_FINISH",
				"TMT_WBS.ESTIMATED_BASELINE3_START",
				"TMT_WBS.ESTIMATED_BASELINE3_FINISH",
				"TMT_WBS.ESTIMATED_BASELINE1_BUDGET",
				"TMT_WBS.ESTIMATED_BASELINE2_BUDGET",
				"TMT_WBS.ESTIMATED_BASELINE3_BUDGET",
				"TMT_WBS.R_ESTIMATED_BASELINE1_BUDGET",
				"TMT_WBS.R_ESTIMATED_BASELINE2_BUDGET",
				"TMT_WBS.R_ESTIMATED_BASELINE3_BUDGET",
				"TMT_WBS.S_ESTIMATED_BASELINE1_BUDGET",
				"TMT_WBS.S_ESTIMATED_BASELINE2_BUDGET",
				"TMT_WBS.S_ESTIMATED_BASELINE3_BUDGET",
				"TMT_WBS.ESTIMATED_ACTUAL",
				"TMT_WBS.ESTIMATED_ETC",
				"TMT_WBS.R_ESTIMATED_ACTUAL",
				"TMT_WBS.R_ESTIMATED_ETC",
				"TMT_WBS.S_ESTIMATED_ACTUAL",
				"TMT_WBS.S_ESTIMATED_ETC",
				"TMT_WBS.ESTIMATED_HOURS",
				"TMT_WBS.ESTIMATED_ACTUAL_HOURS",
				"TMT_WBS.ESTIMATED_HOURS_ETC",
				"TMT_WBS.R_ESTIMATED_HOURS",
				"TMT_WBS.R_ESTIMATED_ACTUAL_HOURS",
				"TMT_WBS.R_ESTIMATED_HOURS_ETC",
				"TMT_WBS.ESTIMATED_HOURS_BASELINE1",
				"TMT_WBS.ESTIMATED_HOURS_BASELINE2",
				"TMT_WBS.ESTIMATED_HOURS_BASELINE3",
				"TMT_WBS.R_ESTIMATED_HOURS_BASELINE1",
				"TMT_WBS.R_ESTIMATED_HOURS_BASELINE2",
				"TMT_WBS.R_ESTIMATED_HOURS_BASELINE3",
				"TMT_WBS.BASELINE1_EST_DT",
				"TMT_WBS.BASELINE2_EST_DT",
				"TMT_WBS.BASELINE3_EST_DT",
				"TMT_WBS.BASELINE1_SCH_DT",
				"TMT_WBS.BASELINE2_SCH_DT",
				"TMT_WBS.BASELINE3_SCH_DT",
				"TMT_WBS.CUSTOM_INT_1",
				"TMT_WBS.SUBPROJECT_COUNT",
				"TMT_WBS.ESTIMATED_BASELINE1_DURATION",
				"TMT_WBS.ESTIMATED_BASELINE2_DURATION",
				"TMT_WBS.ESTIMATED_BASELINE3_DURATION",
				"TMT_WBS.TIMECODE_1_ID",
				"TMT_WBS.TIMECODE_2_ID",
				"TMT_WBS.RISK_EXPOSURE",
				"TMT_WBS.CONSEQUENSE_COST",
				"TMT_WBS.EAC_FORECAST",
				"TMT_WBS.EV_ETC_FORECAST",
				"TMT_WBS.LEVEL_STATE",
				"TMT_WBS.LEVEL_CONSTRAINT_TYPE",
				"TMT_WBS.LEVEL_CONSTRAINT_DT",
				"TMT_WBS.WORK_PERCENT",
				"TMT_WBS.MP_STATUS_DT",
				"TMT_WBS.REFERENCE_NUMBER",
				"TMT_WBS.ASSET_ID",
				"TMT_WBS.ASSET_NAME",
				"TMT_WBS.FINANCIAL_CATEGORY",
				"TMT_WBS.POOL_ID",
				"TMT_WBS.ASSET_FLAG",
				"TMT_WBS.BASELINE3_START_VARIANCE",
				"TMT_WBS.BASELINE3_FINISH_VARIANCE",
				"TMT_WBS.ELEMENT_FLAG",
				"TMT_WBS.BASELINE_FLAG",
				"TMT_WBS.CHARGED_BUDGET",
				"TMT_WBS.R_CHARGED_BUDGET",
				"TMT_WBS.S_CHARGED_BUDGET",
				"TMT_WBS.LEDGER_BUDGET",
				"TMT_WBS.R_LEDGER_BUDGET",
				"TMT_WBS.S_LEDGER_BUDGET",
				"TMT_WBS.ESTIMATED_CHARGED",
				"TMT_WBS.R_ESTIMATED_CHARGED",
				"TMT_WBS.S_ESTIMATED_CHARGED",
				"TMT_WBS.ESTIMATED_LEDGER",
				"TMT_WBS.R_ESTIMATED_LEDGER",
				"TMT_WBS.S_ESTIMATED_LEDGER",
				"TMT_WBS.BCWS_FORECAST",
				"TMT_WBS.BCWP_FORECAST",
				"TMT_WBS.ACWP_FORECAST",
				"TMT_WBS.TIME_VARIANCE",
				"TMT_WBS.EXTERNAL_ID",
				"TMT_WBS.CONFIG_FLAG",
				"TMT_WBS.CLOSED_BY_NAME",
				"TMT_WBS.CLOSED_DATETIME" };
		// comma-separated column list for SELECT statements
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		// The loop starts at 1 because element 0 already seeded the buffer. This puts commas only
		// between names, with no leading or trailing comma and no spaces. An empty FIELD_NAMES
		// would fail at FIELD_NAMES[0] before this loop runs.
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		// For the first three names the result starts
		// TMT_WBS.RANK,TMT_WBS.WBS_CODE,TMT_WBS.PROJECT_ID and runs through to
		// TMT_WBS.CLOSED_DATETIME. The string is then fixed for the life of the class.
		ALL_FIELDS = fieldcat.toString();
	}

}
