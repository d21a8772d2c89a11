package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import java.sql.Types;
import java.util.HashMap;

/**
 * Column catalogue for the TMT_WBS table. Each column has an ID_ ordinal, a TYPE_ code from
 * java.sql.Types and a NAME_ qualified with the table name. Some columns also have a PROPERTY_
 * name. The ordinals run 1, 2, 3 and so on without gaps and must stay unique. A new column fits at
 * the end, because placing one in the middle means shifting every ID_ after it.
 */
public class WbsManager extends AbstractRPMObjectManager
{
    /**
     * Caches the Class object for WbsManager so the containerMap initializer looks it up by name
     * only once.
     */
    static Class class$com$ibm$rpm$wbs$managers$WbsManager;

    /** default asset code */
    private static final String DEFAULT_ASSET_CODE = "6501";

    /** default calendar id */
    private static final String DEFAULT_CALENDAR_ID = "DEFAULT_CALENDAR";

    /**
     * The string must name this same class. The compiler does not check it, so renaming or moving
     * the class needs the same change here. On first use the cached Class field above is still
     * null, so the lookup by name runs while this initializer executes.
     */
    private static ContainerMap containerMap = new ContainerMap(
        ((class$com$ibm$rpm$wbs$managers$WbsManager == null) ? class$com$ibm$rpm$wbs$managers$WbsManager =
            class$("com.ibm.rpm.wbs.managers.WbsManager") : class$com$ibm$rpm$wbs$managers$WbsManager));

    /**
     * As a blank static final, this must be assigned exactly once during class initialization. A
     * second assignment, or none, does not compile.
     */
    private static final HashMap FIELDPROPERTYMAP;

    /** Table field constants */
    public static final int ID_RANK = 1;

    /**
     * Bare literals here are the same java.sql.Types codes as the named constants further down: 1
     * is CHAR, 4 is INTEGER, 5 is SMALLINT and 12 is VARCHAR. Changing a literal changes the SQL
     * type. Replacing a literal with its named constant keeps the value.
     */
    public static final int TYPE_RANK = 12;

    /**
     * NAME_ values carry the TMT_WBS. prefix, which keeps each column unambiguous when the table
     * is joined with others in SQL.
     */
    public static final String NAME_RANK = "TMT_WBS.RANK";

    /**
     * Only some columns have a PROPERTY_ constant. Where one exists, it follows the NAME_ constant
     * of the same column.
     */
    public static final String PROPERTY_RANK = "WBSSORTINGRANK";

    public static final int ID_WBS_CODE = 2;

    public static final int TYPE_WBS_CODE = 12;

    public static final String NAME_WBS_CODE = "TMT_WBS.WBS_CODE";

    public static final int ID_PROJECT_ID = 3;

    /**
     * Id and user columns such as PROJECT_ID, PARENT_ID, ELEMENT_ID and the *_BY columns are CHAR
     * rather than numeric, so their values are handled as strings.
     */
    public static final int TYPE_PROJECT_ID = 1;

    public static final String NAME_PROJECT_ID = "TMT_WBS.PROJECT_ID";

    /**
     * Property names cannot be derived from column names. For example, REF_CODE maps to
     * REFERENCENUMBER, REC_DATETIME to LASTMODIFIEDDATE and START_FINISH_DATE to
     * ESTIMATEDSTARTDATE, so use the constant rather than a transformed column name. Columns with
     * no PROPERTY_ constant have no property name in this class.
     */
    public static final String PROPERTY_PROJECT_ID = "PROJECTID";

    public static final int ID_PARENT_ID = 4;

    public static final int TYPE_PARENT_ID = 1;

    public static final String NAME_PARENT_ID = "TMT_WBS.PARENT_ID";

    public static final int ID_ELEMENT_ID = 5;

    public static final int TYPE_ELEMENT_ID = 1;

    public static final String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";

    /**
     * The element column, not PROJECT_ID, is the one exposed under the plain "ID" property.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_TYPE_ID = 6;

    public static final int TYPE_TYPE_ID = 4;

    public static final String NAME_TYPE_ID = "TMT_WBS.TYPE_ID";

    public static final int ID_LEVEL_ID = 7;

    public static final int TYPE_LEVEL_ID = 4;

    public static final String NAME_LEVEL_ID = "TMT_WBS.LEVEL_ID";

    public static final int ID_MAX_RANK = 8;

    public static final int TYPE_MAX_RANK = 4;

    public static final String NAME_MAX_RANK = "TMT_WBS.MAX_RANK";

    public static final int ID_CHILD_COUNT = 9;

    public static final int TYPE_CHILD_COUNT = 4;

    public static final String NAME_CHILD_COUNT = "TMT_WBS.CHILD_COUNT";

    public static final int ID_DELETED_COUNT = 10;

    public static final int TYPE_DELETED_COUNT = 4;

    public static final String NAME_DELETED_COUNT = "TMT_WBS.DELETED_COUNT";

    public static final int ID_ELEMENT_NAME = 11;

    public static final int TYPE_ELEMENT_NAME = 12;

    public static final String NAME_ELEMENT_NAME = "TMT_WBS.ELEMENT_NAME";

    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * ID_ and TYPE_ constants are both plain ints and their values overlap. ID_REF_CODE is 12,
     * which is also the VARCHAR type code held by TYPE_REF_CODE. Passing one where the other is
     * expected compiles and runs without any error, so check the prefix at each use.
     */
    public static final int ID_REF_CODE = 12;

    public static final int TYPE_REF_CODE = 12;

    public static final String NAME_REF_CODE = "TMT_WBS.REF_CODE";

    public static final String PROPERTY_REF_CODE = "REFERENCENUMBER";

    public static final int ID_PRIORITY = 13;

    /**
     * PRIORITY is SMALLINT, so values outside -32768 to 32767 do not fit.
     */
    public static final int TYPE_PRIORITY = 5;

    public static final String NAME_PRIORITY = "TMT_WBS.PRIORITY";

    public static final String PROPERTY_PRIORITY = "PRIORITY";

    public static final int ID_PUBLISHED = 14;

    public static final int TYPE_PUBLISHED = 1;

    public static final String NAME_PUBLISHED = "TMT_WBS.PUBLISHED";

    public static final String PROPERTY_PUBLISHED = "PUBLISHED";

    public static final int ID_PUBLISHED_BY = 15;

    public static final int TYPE_PUBLISHED_BY = 1;

    public static final String NAME_PUBLISHED_BY = "TMT_WBS.PUBLISHED_BY";

    public static final int ID_T_PARENT_ID = 16;

    public static final int TYPE_T_PARENT_ID = 1;

    public static final String NAME_T_PARENT_ID = "TMT_WBS.T_PARENT_ID";

    /**
     * T_RANK has the same VARCHAR code as RANK, and T_PARENT_ID has the same CHAR code as
     * PARENT_ID.
     */
    public static final int ID_T_RANK = 17;

    public static final int TYPE_T_RANK = 12;

    public static final String NAME_T_RANK = "TMT_WBS.T_RANK";

    public static final int ID_CONSTRAINT_TYPE = 18;

    public static final int TYPE_CONSTRAINT_TYPE = 4;

    public static final String NAME_CONSTRAINT_TYPE = "TMT_WBS.CONSTRAINT_TYPE";

    public static final String PROPERTY_CONSTRAINT_TYPE = "CONSTRAINTTYPE";

    public static final int ID_CONSTRAINT_DT = 19;

    /**
     * TIMESTAMP columns keep both the date and the time of day.
     */
    public static final int TYPE_CONSTRAINT_DT = Types.TIMESTAMP;

    public static final String NAME_CONSTRAINT_DT = "TMT_WBS.CONSTRAINT_DT";

    public static final String PROPERTY_CONSTRAINT_DT = "CONSTRAINTDATE";

    public static final int ID_CURRENCY_ID = 20;

    public static final int TYPE_CURRENCY_ID = 4;

    public static final String NAME_CURRENCY_ID = "TMT_WBS.CURRENCY_ID";

    public static final int ID_CALENDAR_ID = 21;

    /**
     * CALENDAR_ID is CHAR, which matches the String type of DEFAULT_CALENDAR_ID above.
     */
    public static final int TYPE_CALENDAR_ID = 1;

    public static final String NAME_CALENDAR_ID = "TMT_WBS.CALENDAR_ID";

    public static final int ID_MINUTE_PER_DAY = 22;

    public static final int TYPE_MINUTE_PER_DAY = 5;

    public static final String NAME_MINUTE_PER_DAY = "TMT_WBS.MINUTE_PER_DAY";

    public static final String PROPERTY_MINUTE_PER_DAY = "MINUTESPERDAY";

    public static final int ID_MINUTE_PER_WEEK = 23;

    /**
     * SMALLINT holds -32768 to 32767. A full week of 7 × 1440 = 10080 minutes fits, and so does a
     * 480-minute day. Values above 32767 need a wider type.
     */
    public static final int TYPE_MINUTE_PER_WEEK = 5;

    public static final String NAME_MINUTE_PER_WEEK = "TMT_WBS.MINUTE_PER_WEEK";

    public static final int ID_METHOD = 24;

    public static final int TYPE_METHOD = 4;

    public static final String NAME_METHOD = "TMT_WBS.METHOD";

    public static final int ID_BUFFER_PERCENT = 25;

    public static final int TYPE_BUFFER_PERCENT = 5;

    public static final String NAME_BUFFER_PERCENT = "TMT_WBS.BUFFER_PERCENT";

    public static final int ID_START_FINISH_FLAG = 26;

    public static final int TYPE_START_FINISH_FLAG = 1;

    public static final String NAME_START_FINISH_FLAG = "TMT_WBS.START_FINISH_FLAG";

    public static final int ID_START_FINISH_DATE = 27;

    /**
     * This is DATE, unlike the TIMESTAMP columns around it. JDBC DATE carries only year, month and
     * day, so a time of day set on this value is not part of the column type.
     */
    public static final int TYPE_START_FINISH_DATE = Types.DATE;

    public static final String NAME_START_FINISH_DATE = "TMT_WBS.START_FINISH_DATE";

    public static final String PROPERTY_START_FINISH_DATE = "ESTIMATEDSTARTDATE";

    public static final int ID_SD = 28;

    public static final int TYPE_SD = 5;

    public static final String NAME_SD = "TMT_WBS.SD";

    public static final int ID_FD = 29;

    public static final int TYPE_FD = 5;

    public static final String NAME_FD = "TMT_WBS.FD";

    public static final int ID_START_DT = 30;

    public static final int TYPE_START_DT = Types.TIMESTAMP;

    public static final String NAME_START_DT = "TMT_WBS.START_DT";

    public static final int ID_FINISH_DT = 31;

    public static final int TYPE_FINISH_DT = Types.TIMESTAMP;

    public static final String NAME_FINISH_DT = "TMT_WBS.FINISH_DT";

    public static final int ID_BASELINE1_START = 32;

    public static final int TYPE_BASELINE1_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE1_START = "TMT_WBS.BASELINE1_START";

    public static final int ID_BASELINE1_FINISH = 33;

    public static final int TYPE_BASELINE1_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE1_FINISH = "TMT_WBS.BASELINE1_FINISH";

    public static final int ID_BASELINE2_START = 34;

    public static final int TYPE_BASELINE2_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE2_START = "TMT_WBS.BASELINE2_START";

    public static final int ID_BASELINE2_FINISH = 35;

    public static final int TYPE_BASELINE2_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE2_FINISH = "TMT_WBS.BASELINE2_FINISH";

    public static final int ID_BASELINE3_START = 36;

    public static final int TYPE_BASELINE3_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE3_START = "TMT_WBS.BASELINE3_START";

    public static final int ID_BASELINE3_FINISH = 37;

    public static final int TYPE_BASELINE3_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE3_FINISH = "TMT_WBS.BASELINE3_FINISH";

    public static final int ID_PLANNED_START = 38;

    public static final int TYPE_PLANNED_START = Types.TIMESTAMP;

    public static final String NAME_PLANNED_START = "TMT_WBS.PLANNED_START";

    public static final int ID_PLANNED_FINISH = 39;

    public static final int TYPE_PLANNED_FINISH = Types.TIMESTAMP;

    public static final String NAME_PLANNED_FINISH = "TMT_WBS.PLANNED_FINISH";

    public static final int ID_PROPOSED_START = 40;

    public static final int TYPE_PROPOSED_START = Types.TIMESTAMP;

    public static final String NAME_PROPOSED_START = "TMT_WBS.PROPOSED_START";

    public static final int ID_PROPOSED_FINISH = 41;

    public static final int TYPE_PROPOSED_FINISH = Types.TIMESTAMP;

    public static final String NAME_PROPOSED_FINISH = "TMT_WBS.PROPOSED_FINISH";

    public static final int ID_SCHED_START = 42;

    public static final int TYPE_SCHED_START = Types.TIMESTAMP;

    public static final String NAME_SCHED_START = "TMT_WBS.SCHED_START";

    public static final int ID_SCHED_FINISH = 43;

    public static final int TYPE_SCHED_FINISH = Types.TIMESTAMP;

    public static final String NAME_SCHED_FINISH = "TMT_WBS.SCHED_FINISH";

    public static final int ID_FORECAST_START = 44;

    public static final int TYPE_FORECAST_START = Types.TIMESTAMP;

    public static final String NAME_FORECAST_START = "TMT_WBS.FORECAST_START";

    public static final int ID_FORECAST_FINISH = 45;

    public static final int TYPE_FORECAST_FINISH = Types.TIMESTAMP;

    public static final String NAME_FORECAST_FINISH = "TMT_WBS.FORECAST_FINISH";

    public static final int ID_ACTUAL_START = 46;

    public static final int TYPE_ACTUAL_START = Types.TIMESTAMP;

    public static final String NAME_ACTUAL_START = "TMT_WBS.ACTUAL_START";

    public static final int ID_ACTUAL_FINISH = 47;

    public static final int TYPE_ACTUAL_FINISH = Types.TIMESTAMP;

    public static final String NAME_ACTUAL_FINISH = "TMT_WBS.ACTUAL_FINISH";

    public static final int ID_UNRESOLVED_DURATION = 48;

    public static final int TYPE_UNRESOLVED_DURATION = 4;

    public static final String NAME_UNRESOLVED_DURATION = "TMT_WBS.UNRESOLVED_DURATION";

    public static final int ID_DURATION = 49;

    public static final int TYPE_DURATION = 4;

    public static final String NAME_DURATION = "TMT_WBS.DURATION";

    public static final int ID_PLANNED_DURATION = 50;

    public static final int TYPE_PLANNED_DURATION = 4;

    public static final String NAME_PLANNED_DURATION = "TMT_WBS.PLANNED_DURATION";

    public static final int ID_PROPOSED_DURATION = 51;

    public static final int TYPE_PROPOSED_DURATION = 4;

    public static final String NAME_PROPOSED_DURATION = "TMT_WBS.PROPOSED_DURATION";

    public static final int ID_SCHED_DURATION = 52;

    public static final int TYPE_SCHED_DURATION = 4;

    public static final String NAME_SCHED_DURATION = "TMT_WBS.SCHED_DURATION";

    public static final int ID_FORECAST_DURATION = 53;

    public static final int TYPE_FORECAST_DURATION = 4;

    public static final String NAME_FORECAST_DURATION = "TMT_WBS.FORECAST_DURATION";

    public static final int ID_ACTUAL_DURATION = 54;

    public static final int TYPE_ACTUAL_DURATION = 4;

    public static final String NAME_ACTUAL_DURATION = "TMT_WBS.ACTUAL_DURATION";

    public static final int ID_BASELINE1_DURATION = 55;

    public static final int TYPE_BASELINE1_DURATION = 4;

    public static final String NAME_BASELINE1_DURATION = "TMT_WBS.BASELINE1_DURATION";

    public static final int ID_BASELINE2_DURATION = 56;

    public static final int TYPE_BASELINE2_DURATION = 4;

    public static final String NAME_BASELINE2_DURATION = "TMT_WBS.BASELINE2_DURATION";

    public static final int ID_BASELINE3_DURATION = 57;

    public static final int TYPE_BASELINE3_DURATION = 4;

    public static final String NAME_BASELINE3_DURATION = "TMT_WBS.BASELINE3_DURATION";

    public static final int ID_VARIANCE = 58;

    public static final int TYPE_VARIANCE = 4;

    public static final String NAME_VARIANCE = "TMT_WBS.VARIANCE";

    public static final int ID_FORECAST_VARIANCE = 59;

    public static final int TYPE_FORECAST_VARIANCE = 4;

    public static final String NAME_FORECAST_VARIANCE = "TMT_WBS.FORECAST_VARIANCE";

    public static final int ID_ACTUAL_VARIANCE = 60;

    public static final int TYPE_ACTUAL_VARIANCE = 4;

    public static final String NAME_ACTUAL_VARIANCE = "TMT_WBS.ACTUAL_VARIANCE";

    public static final int ID_BASELINE1_VARIANCE = 61;

    public static final int TYPE_BASELINE1_VARIANCE = 4;

    public static final String NAME_BASELINE1_VARIANCE = "TMT_WBS.BASELINE1_VARIANCE";

    public static final int ID_PLANNED_EFFORT = 62;

    /**
     * Effort and work columns are BIGINT, which is 64-bit. Reading them into an int overflows once
     * a value exceeds 2147483647.
     */
    public static final int TYPE_PLANNED_EFFORT = Types.BIGINT;

    public static final String NAME_PLANNED_EFFORT = "TMT_WBS.PLANNED_EFFORT";

    public static final int ID_PROPOSED_EFFORT = 63;

    public static final int TYPE_PROPOSED_EFFORT = Types.BIGINT;

    public static final String NAME_PROPOSED_EFFORT = "TMT_WBS.PROPOSED_EFFORT";

    public static final int ID_SCHED_EFFORT = 64;

    public static final int TYPE_SCHED_EFFORT = Types.BIGINT;

    public static final String NAME_SCHED_EFFORT = "TMT_WBS.SCHED_EFFORT";

    public static final int ID_FORECAST_EFFORT = 65;

    public static final int TYPE_FORECAST_EFFORT = Types.BIGINT;

    public static final String NAME_FORECAST_EFFORT = "TMT_WBS.FORECAST_EFFORT";

    public static final int ID_ACTUAL_EFFORT = 66;

    public static final int TYPE_ACTUAL_EFFORT = Types.BIGINT;

    public static final String NAME_ACTUAL_EFFORT = "TMT_WBS.ACTUAL_EFFORT";

    public static final int ID_BASELINE1_EFFORT = 67;

    public static final int TYPE_BASELINE1_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE1_EFFORT = "TMT_WBS.BASELINE1_EFFORT";

    public static final int ID_BASELINE2_EFFORT = 68;

    public static final int TYPE_BASELINE2_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE2_EFFORT = "TMT_WBS.BASELINE2_EFFORT";

    public static final int ID_BASELINE3_EFFORT = 69;

    public static final int TYPE_BASELINE3_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE3_EFFORT = "TMT_WBS.BASELINE3_EFFORT";

    public static final int ID_WORK_TODATE = 70;

    public static final int TYPE_WORK_TODATE = Types.BIGINT;

    public static final String NAME_WORK_TODATE = "TMT_WBS.WORK_TODATE";

    public static final int ID_ETC = 71;

    public static final int TYPE_ETC = Types.BIGINT;

    public static final String NAME_ETC = "TMT_WBS.ETC";

    public static final int ID_CREATED_BY = 72;

    public static final int TYPE_CREATED_BY = 1;

    public static final String NAME_CREATED_BY = "TMT_WBS.CREATED_BY";

    public static final int ID_CREATED_DT = 73;

    public static final int TYPE_CREATED_DT = Types.TIMESTAMP;

    public static final String NAME_CREATED_DT = "TMT_WBS.CREATED_DT";

    public static final int ID_PROBABILITY = 74;

    /**
     * PROBABILITY is INTEGER, while the other percentage columns, BUFFER_PERCENT and
     * MILESTONE_PERCENT, are SMALLINT.
     */
    public static final int TYPE_PROBABILITY = 4;

    public static final String NAME_PROBABILITY = "TMT_WBS.PROBABILITY";

    public static final String PROPERTY_PROBABILITY = "PROBABILITYPERCENT";

    public static final int ID_STAGE_ID = 75;

    public static final int TYPE_STAGE_ID = 4;

    public static final String NAME_STAGE_ID = "TMT_WBS.STAGE_ID";

    public static final int ID_MILESTONE_PERCENT = 76;

    public static final int TYPE_MILESTONE_PERCENT = 5;

    public static final String NAME_MILESTONE_PERCENT = "TMT_WBS.MILESTONE_PERCENT";

    public static final String PROPERTY_MILESTONE_PERCENT = "PERCENTAGEDURATIONCOMPLETED";

    public static final int ID_REC_USER = 77;

    public static final int TYPE_REC_USER = 1;

    public static final String NAME_REC_USER = "TMT_WBS.REC_USER";

    public static final int ID_REC_STATUS = 78;

    public static final int TYPE_REC_STATUS = 1;

    public static final String NAME_REC_STATUS = "TMT_WBS.REC_STATUS";

    public static final int ID_REC_DATETIME = 79;

    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    public static final String NAME_REC_DATETIME = "TMT_WBS.REC_DATETIME";

    public static final String PROPERTY_REC_DATETIME = "LASTMODIFIEDDATE";

    public static final int ID_LAST_WF_TYPE = 80;

    public static final int TYPE_LAST_WF_TYPE = 12;

    public static final String NAME_LAST_WF_TYPE = "TMT_WBS.LAST_WF_TYPE";

    public static final int ID_LAST_WF_BY = 81;

    public static final int TYPE_LAST_WF_BY = 1;

    public static final String NAME_LAST_WF_BY = "TMT_WBS.LAST_WF_BY";

    public static final int ID_LAST_WF_DT = 82;

    public static final int TYPE_LAST_WF_DT = Types.TIMESTAMP;

    public static final String NAME_LAST_WF_DT = "TMT_WBS.LAST_WF_DT";

    public static final int ID_MAJOR_REVISION = 83;

    public static final int TYPE_MAJOR_REVISION = 5;

    public static final String NAME_MAJOR_REVISION = "TMT_WBS.MAJOR_REVISION";

    public static final int ID_MINOR_REVISION = 84;

    public static final int TYPE_MINOR_REVISION = 5;

    public static final String NAME_MINOR_REVISION = "TMT_WBS.MINOR_REVISION";

    public static final int ID_REVISION_IMPACT = 85;

    public static final int TYPE_REVISION_IMPACT = 4;

    public static final String NAME_REVISION_IMPACT = "TMT_WBS.REVISION_IMPACT";

    public static final int ID_REVISION_TYPE = 86;

    public static final int TYPE_REVISION_TYPE = 4;

    public static final String NAME_REVISION_TYPE = "TMT_WBS.REVISION_TYPE";

    public static final int ID_REVISION_HISTORY = 87;

    public static final int TYPE_REVISION_HISTORY = 12;

    public static final String NAME_REVISION_HISTORY = "TMT_WBS.REVISION_HISTORY";

    public static final int ID_CLOSED_BY = 88;

    public static final int TYPE_CLOSED_BY = 1;

    public static final String NAME_CLOSED_BY = "TMT_WBS.CLOSED_BY";

    public static final int ID_TOOLTIP_DESCR = 89;

    public static final int TYPE_TOOLTIP_DESCR = 12;

    public static final String NAME_TOOLTIP_DESCR = "TMT_WBS.TOOLTIP_DESCR";

    public static final int ID_TOTAL_SLACK = 90;

    public static final int TYPE_TOTAL_SLACK = 4;

    public static final String NAME_TOTAL_SLACK = "TMT_WBS.TOTAL_SLACK";

    public static final int ID_FREE_SLACK = 91;

    public static final int TYPE_FREE_SLACK = 4;

    public static final String NAME_FREE_SLACK = "TMT_WBS.FREE_SLACK";

    public static final int ID_CRITICAL = 92;

    public static final int TYPE_CRITICAL = 1;

    public static final String NAME_CRITICAL = "TMT_WBS.CRITICAL";

    public static final int ID_ESTIMATION_TOTAL = 93;

    /**
     * DECIMAL columns map to BigDecimal in JDBC, which keeps amounts exact. Passing them through
     * double can round them.
     */
    public static final int TYPE_ESTIMATION_TOTAL = Types.DECIMAL;

    public static final String NAME_ESTIMATION_TOTAL = "TMT_WBS.ESTIMATION_TOTAL";

    public static final int ID_ESTIMATION_BUDGET = 94;

    public static final int TYPE_ESTIMATION_BUDGET = Types.DECIMAL;

    public static final String NAME_ESTIMATION_BUDGET = "TMT_WBS.ESTIMATION_BUDGET";

    public static final int ID_CURRENT_BUDGET = 95;

    public static final int TYPE_CURRENT_BUDGET = Types.DECIMAL;

    public static final String NAME_CURRENT_BUDGET = "TMT_WBS.CURRENT_BUDGET";

    public static final int ID_FORECAST_BUDGET = 96;

    public static final int TYPE_FORECAST_BUDGET = Types.DECIMAL;

    public static final String NAME_FORECAST_BUDGET = "TMT_WBS.FORECAST_BUDGET";

    public static final int ID_ACTUAL_BUDGET = 97;

    public static final int TYPE_ACTUAL_BUDGET = Types.DECIMAL;

    public static final String NAME_ACTUAL_BUDGET = "TMT_WBS.ACTUAL_BUDGET";

    public static final int ID_BASELINE1_BUDGET = 98;

    public static final int TYPE_BASELINE1_BUDGET = Types.DECIMAL;

    public static final String NAME_BASELINE1_BUDGET = "TMT_WBS.BASELINE1_BUDGET";

    public static final int ID_BASELINE2_BUDGET = 99;

}
