package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import java.sql.Types;
import java.util.HashMap;

/**
 * 
 * Manager object for Work Element objects, which are stored in the TMT_WBS table.
 *
 */
public class WbsManager extends AbstractRPMObjectManager {

    /**
     * Keys are upper-case property names, and values are TMT_WBS column references or SQL
     * expressions built on them. The static block below is the only place in this class that
     * writes to the map.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    private static final String[] FIELD_NAMES;

    private static final String ALL_FIELDS;

    /**
     * Fifteen java.sql.Types codes, using only INTEGER and CHAR.
     */
    private static final int[] spParamsTypes = {
        Types.INTEGER,
        Types.CHAR,
        Types.CHAR,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
        Types.INTEGER,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
        Types.CHAR,
        Types.CHAR,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
    };

    static {
        // containerMap is not declared in this class. The registrations run once, when the class
        // is loaded, and all twelve container classes share this one manager.
        containerMap.add(WorkElement.class);
        containerMap.add(Deliverable.class);
        containerMap.add(SummaryTask.class);
        containerMap.add(WorkProduct.class);
        containerMap.add(AggregateNode.class);
        containerMap.add(GenericProject.class);
        containerMap.add(Proposal.class);
        containerMap.add(Project.class);
        containerMap.add(WorkOrganization.class);
        containerMap.add(SimpleNode.class);
        containerMap.add(Task.class);
        containerMap.add(Milestone.class);

        // further type ids that are handled as summary tasks and as tasks
        containerMap.addExtraTypeIds(
            SummaryTask.class,
            new int[] { 36, 37, 39, 225, 230, 231, 259 });
        // The extra ids given to Task do not overlap the ids given to SummaryTask, so each listed
        // id belongs to only one of the two classes.
        containerMap.addExtraTypeIds(
            Task.class, 
            new int[] { 236, 237, 238, 239, 240, 241, 260 });

        // Each key is written once, so no key here overwrites another. A repeated put with the
        // same key would replace the earlier column.
        FIELDPROPERTYMAP.put("WBSSORTINGRANK", "TMT_WBS.RANK");

        FIELDPROPERTYMAP.put("PROJECTID", "TMT_WBS.PROJECT_ID");

        FIELDPROPERTYMAP.put("ID", "TMT_WBS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_WBS.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("REFERENCENUMBER", "TMT_WBS.REF_CODE");
        FIELDPROPERTYMAP.put("PRIORITY", "TMT_WBS.PRIORITY");
        FIELDPROPERTYMAP.put("PUBLISHED", "TMT_WBS.PUBLISHED");
        // Some map values are SqlUtil expressions rather than plain column names, so a value here
        // cannot be assumed to be a bare column name.
        FIELDPROPERTYMAP.put("CONSTRAINTTYPE", SqlUtil.castAsChar("TMT_WBS.CONSTRAINT_TYPE", 1));
        FIELDPROPERTYMAP.put("CONSTRAINTDATE", SqlUtil.convertTimestampToDate("TMT_WBS.CONSTRAINT_DT"));
        FIELDPROPERTYMAP.put("MINUTESPERDAY", "TMT_WBS.MINUTE_PER_DAY");
        // The estimated start date comes from START_FINISH_DATE. The estimated finish date at line
        // 93 comes from FINISH_START_DATE, so the two column names read crosswise to the keys.
        FIELDPROPERTYMAP.put("ESTIMATEDSTARTDATE", "TMT_WBS.START_FINISH_DATE");
        FIELDPROPERTYMAP.put("PROBABILITYPERCENT", "TMT_WBS.PROBABILITY");

        // This value is a SQL expression rather than a bare column, so the division by 100 runs in
        // the query. A stored 75 is sent to the database as 75 / 100.
        FIELDPROPERTYMAP.put("PERCENTAGEDURATIONCOMPLETED", "TMT_WBS.MILESTONE_PERCENT / 100");
        FIELDPROPERTYMAP.put("LASTMODIFIEDDATE", "TMT_WBS.REC_DATETIME");
        FIELDPROPERTYMAP.put("EFFORTDRIVEN", SqlUtil.getBooleanValue("TMT_WBS.EFFORT_DRIVEN", 1));
        // ASSIGNMENTTYPE and EFFORTDRIVEN both read EFFORT_DRIVEN. This key takes the column as a
        // one-character value, and line 91 takes it through SqlUtil.getBooleanValue.
        FIELDPROPERTYMAP.put("ASSIGNMENTTYPE", SqlUtil.castAsChar("TMT_WBS.EFFORT_DRIVEN", 1));
        FIELDPROPERTYMAP.put("ESTIMATEDFINISHDATE", "TMT_WBS.FINISH_START_DATE");
        // REFERENCEID reads REFERENCE_NUMBER, while REFERENCENUMBER at line 80 reads REF_CODE.
        // Going by the key names would swap these two columns.
        FIELDPROPERTYMAP.put("REFERENCEID", "TMT_WBS.REFERENCE_NUMBER");
        FIELDPROPERTYMAP.put("ASSETCODE", "TMT_WBS.FINANCIAL_CATEGORY");

        FIELDPROPERTYMAP.put("EXTERNALID", "TMT_WBS.EXTERNAL_ID");
        // MANDATORY is backed by CONFIG_FLAG and goes through the same boolean wrapper as
        // EFFORTDRIVEN.
        FIELDPROPERTYMAP.put("MANDATORY", SqlUtil.getBooleanValue("TMT_WBS.CONFIG_FLAG", 1));
        FIELDPROPERTYMAP.put("CLOSEDBYNAME", "TMT_WBS.CLOSED_BY_NAME");
        FIELDPROPERTYMAP.put("CLOSEDBYDATE", SqlUtil.convertTimestampToDate("TMT_WBS.CLOSED_DATETIME"));

        // Columns are joined in exactly this order into ALL_FIELDS, so adding or removing a name
        // shifts the position of every later column in that list. EFFORT_DRIVEN appears three
        // times in a row, and each copy takes its own position. Every column named in
        // FIELDPROPERTYMAP also appears somewhere in this list.
        FIELD_NAMES = new String[] { "TMT_WBS.RANK",
            "TMT_WBS.WBS_CODE", "TMT_WBS.PROJECT_ID", "TMT_WBS.PARENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS.TYPE_ID", "TMT_WBS.LEVEL_ID", "TMT_WBS.MAX_RANK",
            "TMT_WBS.CHILD_COUNT", "TMT_WBS.DELETED_COUNT", "TMT_WBS.ELEMENT_NAME", "TMT_WBS.REF_CODE", "TMT_WBS.PRIORITY", "TMT_WBS.PUBLISHED",
            "TMT_WBS.PUBLISHED_BY", "TMT_WBS.T_PARENT_ID", "TMT_WBS.T_RANK",
            "TMT_WBS.CONSTRAINT_TYPE", "TMT_WBS.CONSTRAINT_DT", "TMT_WBS.CURRENCY_ID", "TMT_WBS.CALENDAR_ID", "TMT_WBS.MINUTE_PER_DAY", "TMT_WBS.MINUTE_PER_WEEK", "TMT_WBS.METHOD",
            "TMT_WBS.BUFFER_PERCENT", "TMT_WBS.START_FINISH_FLAG", "TMT_WBS.START_FINISH_DATE", "TMT_WBS.SD", "TMT_WBS.FD",
            "TMT_WBS.START_DT", "TMT_WBS.FINISH_DT", "TMT_WBS.BASELINE1_START", "TMT_WBS.BASELINE1_FINISH", "TMT_WBS.BASELINE2_START", "TMT_WBS.BASELINE2_FINISH",
            "TMT_WBS.BASELINE3_START", "TMT_WBS.BASELINE3_FINISH", "TMT_WBS.PLANNED_START", "TMT_WBS.PLANNED_FINISH", "TMT_WBS.PROPOSED_START", "TMT_WBS.PROPOSED_FINISH",
            "TMT_WBS.SCHED_START", "TMT_WBS.SCHED_FINISH", "TMT_WBS.FORECAST_START", "TMT_WBS.FORECAST_FINISH", "TMT_WBS.ACTUAL_START", "TMT_WBS.ACTUAL_FINISH",
            "TMT_WBS.UNRESOLVED_DURATION", "TMT_WBS.DURATION", "TMT_WBS.PLANNED_DURATION", "TMT_WBS.PROPOSED_DURATION", "TMT_WBS.SCHED_DURATION", "TMT_WBS.FORECAST_DURATION",
            "TMT_WBS.ACTUAL_DURATION", "TMT_WBS.BASELINE1_DURATION", "TMT_WBS.BASELINE2_DURATION", "TMT_WBS.BASELINE3_DURATION", "TMT_WBS.VARIANCE", "TMT_WBS.FORECAST_VARIANCE",
            "TMT_WBS.ACTUAL_VARIANCE", "TMT_WBS.BASELINE1_VARIANCE", "TMT_WBS.PLANNED_EFFORT", "TMT_WBS.PROPOSED_EFFORT", "TMT_WBS.SCHED_EFFORT", "TMT_WBS.FORECAST_EFFORT",
            "TMT_WBS.ACTUAL_EFFORT", "TMT_WBS.BASELINE1_EFFORT", "TMT_WBS.BASELINE2_EFFORT", "TMT_WBS.BASELINE3_EFFORT", "TMT_WBS.WORK_TODATE", "TMT_WBS.ETC", "TMT_WBS.CREATED_BY",
            "TMT_WBS.CREATED_DT", "TMT_WBS.PROBABILITY", "TMT_WBS.STAGE_ID", "TMT_WBS.MILESTONE_PERCENT", "TMT_WBS.REC_USER", "TMT_WBS.REC_STATUS", "TMT_WBS.REC_DATETIME",
            "TMT_WBS.LAST_WF_TYPE", "TMT_WBS.LAST_WF_BY", "TMT_WBS.LAST_WF_DT", "TMT_WBS.MAJOR_REVISION", "TMT_WBS.MINOR_REVISION", "TMT_WBS.REVISION_IMPACT", "TMT_WBS.REVISION_TYPE",
            "TMT_WBS.REVISION_HISTORY", "TMT_WBS.CLOSED_BY", "TMT_WBS.TOOLTIP_DESCR", "TMT_WBS.TOTAL_SLACK", "TMT_WBS.FREE_SLACK", "TMT_WBS.CRITICAL", "TMT_WBS.ESTIMATION_TOTAL",
            "TMT_WBS.ESTIMATION_BUDGET", "TMT_WBS.CURRENT_BUDGET", "TMT_WBS.FORECAST_BUDGET", "TMT_WBS.ACTUAL_BUDGET", "TMT_WBS.BASELINE1_BUDGET", "TMT_WBS.BASELINE2_BUDGET",
            "TMT_WBS.BASELINE3_BUDGET", "TMT_WBS.R_ESTIMATION_TOTAL", "TMT_WBS.R_ESTIMATION_BUDGET", "TMT_WBS.R_CURRENT_BUDGET", "TMT_WBS.R_FORECAST_BUDGET", "TMT_WBS.R_ACTUAL_BUDGET",
            "TMT_WBS.R_BASELINE1_BUDGET", "TMT_WBS.R_BASELINE2_BUDGET", "TMT_WBS.R_BASELINE3_BUDGET", "TMT_WBS.S_ESTIMATION_TOTAL", "TMT_WBS.S_ESTIMATION_BUDGET",
            "TMT_WBS.S_CURRENT_BUDGET", "TMT_WBS.S_FORECAST_BUDGET", "TMT_WBS.S_ACTUAL_BUDGET", "TMT_WBS.S_BASELINE1_BUDGET", "TMT_WBS.S_BASELINE2_BUDGET", "TMT_WBS.S_BASELINE3_BUDGET",
            "TMT_WBS.DEPENDENCIES", "TMT_WBS.ROLLUP_FLAG", "TMT_WBS.EV_FLAG", "TMT_WBS.CRI_COUNT", "TMT_WBS.DOC_COUNT", "TMT_WBS.MSP_ID", "TMT_WBS.BASELINE_WORK_TODATE",
            "TMT_WBS.ASSIGN_COUNT", "TMT_WBS.ASSIGN_NAMES", "TMT_WBS.RTF_BITS", "TMT_WBS.LAST_CHECKIN", "TMT_WBS.BAC", "TMT_WBS.EAC", "TMT_WBS.BCWS", "TMT_WBS.BCWP", "TMT_WBS.ACWP",
            "TMT_WBS.TRANSFER_FLAG", "TMT_WBS.EFFORT_DRIVEN", "TMT_WBS.EFFORT_DRIVEN", "TMT_WBS.EFFORT_DRIVEN",
            "TMT_WBS.A_CRI_COUNT", "TMT_WBS.TASK_TYPE", "TMT_WBS.FS_CODE", "TMT_WBS.FS_STATE", "TMT_WBS.FS_LABOR_CODE", "TMT_WBS.EV_ETC",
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
            "TMT_WBS.CLOSED_DATETIME"
        };

        // The buffer starts with the first name, and the loop starts at index 1, so commas fall
        // only between names. For example, {"A", "B", "C"} becomes "A,B,C". This relies on
        // FIELD_NAMES having at least one entry.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // ALL_FIELDS is built only once, from FIELD_NAMES as it stands at class load. It is never
        // rebuilt afterwards.
        ALL_FIELDS = fieldcat.toString();
    }
}
