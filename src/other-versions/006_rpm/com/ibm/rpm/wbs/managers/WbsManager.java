package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import java.sql.Types;
import java.util.HashMap;

/**
 * Column catalogue for the TMT_WBS table. Each column has a field number (ID_*), a java.sql.Types
 * code (TYPE_*) and a table-qualified column name (NAME_*). The field numbers run from 1 to 95
 * with no gaps or repeats, so a new column should take the next free number. Renumbering an
 * existing field changes the number every caller sees. Only some columns have a PROPERTY_* name,
 * and those names do not follow the column names. For example, PROPERTY_PRIORITY is "RANK" while
 * NAME_RANK is a different column, and PROPERTY_ELEMENT_ID is "ID". Look up a property name
 * through its constant rather than deriving it from the column.
 */
public class WbsManager extends AbstractRPMObjectManager
{
    /**
     * Kept as a String, not a number, so comparisons against it must use string equality. Its
     * leading digit would be lost if it were parsed and re-formatted with leading zeros dropped or
     * added.
     */
    private static final String DEFAULT_ASSET_CODE = "6501";
    /**
     * TMT_WBS.CALENDAR_ID is declared Types.CHAR. A fixed-width SQL CHAR column can come back
     * blank-padded, so compare against this value after trimming the column value.
     */
    private static final String DEFAULT_CALENDAR_ID = "DEFAULT_CALENDAR";

	// Container for WBS managers
    private static ContainerMap             containerMap = new ContainerMap(WbsManager.class);

    /**
     * Static, so one map is shared by every WbsManager and by every thread using the class.
     * HashMap is not synchronized, so it must not be changed once readers can reach it. It is a
     * raw type, so keys and values come back as Object and callers must cast them.
     */
    private static final HashMap FIELDPROPERTYMAP;

    /** WBS rank field number */
    public static final int ID_RANK                             = 1;
    /** WBS rank field type */
    public static final int TYPE_RANK                           = Types.VARCHAR;
    /** WBS rank field name */
    public static final String NAME_RANK                        = "TMT_WBS.RANK";

    /** WBS code field number */
    public static final int ID_WBS_CODE                         = 2;
    /** WBS code field type */
    public static final int TYPE_WBS_CODE                       = Types.VARCHAR;
    /** WBS code field name */
    public static final String NAME_WBS_CODE                    = "TMT_WBS.WBS_CODE";

    /** WBS project id field number */
    public static final int ID_PROJECT_ID                       = 3;
    /** WBS project id field type */
    public static final int TYPE_PROJECT_ID                     = Types.CHAR;
    /** WBS project id field name */
    public static final String NAME_PROJECT_ID                  = "TMT_WBS.PROJECT_ID";
    /** WBS project id field name */
    public static final String PROPERTY_PROJECT_ID              = "PROJECTID";

    /** WBS record parent id field number */
    public static final int ID_PARENT_ID                        = 4;
    /** WBS record parent id field type */
    public static final int TYPE_PARENT_ID                      = Types.CHAR;
    /** WBS record parent id field name */
    public static final String NAME_PARENT_ID                   = "TMT_WBS.PARENT_ID";

    /** WBS element id field number */
    public static final int ID_ELEMENT_ID                       = 5;
    /** WBS element id field type */
    public static final int TYPE_ELEMENT_ID                     = Types.CHAR;
    /** WBS element id field name */
    public static final String NAME_ELEMENT_ID                  = "TMT_WBS.ELEMENT_ID";
    /** WBS element id field name */
    public static final String PROPERTY_ELEMENT_ID              = "ID";

    /** WBS type id field number */
    public static final int ID_TYPE_ID                          = 6;
    /** WBS type id field type */
    public static final int TYPE_TYPE_ID                        = Types.INTEGER;
    /** WBS type id field name */
    public static final String NAME_TYPE_ID                     = "TMT_WBS.TYPE_ID";

    /** WBS level id field number */
    public static final int ID_LEVEL_ID                         = 7;
    /** WBS level id field type */
    public static final int TYPE_LEVEL_ID                       = Types.INTEGER;
    /** WBS level id field name */
    public static final String NAME_LEVEL_ID                    = "TMT_WBS.LEVEL_ID";

    /** WBS max rank  field number */
    public static final int ID_MAX_RANK                         = 8;
    /** WBS max rank field type */
    public static final int TYPE_MAX_RANK                       = Types.INTEGER;
    /** WBS max rank field name */
    public static final String NAME_MAX_RANK                    = "TMT_WBS.MAX_RANK";

    /** WBS child count field number */
    public static final int ID_CHILD_COUNT                      = 9;
    /** WBS child count field type */
    public static final int TYPE_CHILD_COUNT                    = Types.INTEGER;
    /** WBS child count field name */
    public static final String NAME_CHILD_COUNT                 = "TMT_WBS.CHILD_COUNT";

    /** WBS deleted count field number */
    public static final int ID_DELETED_COUNT                    = 10;
    /** WBS deleted count field type */
    public static final int TYPE_DELETED_COUNT                  = Types.INTEGER;
    /** WBS deleted count field name */
    public static final String NAME_DELETED_COUNT               = "TMT_WBS.DELETED_COUNT";

    /** WBS element name field number */
    public static final int ID_ELEMENT_NAME                     = 11;
    /** WBS element name field type */
    public static final int TYPE_ELEMENT_NAME                   = Types.VARCHAR;
    /** WBS element name field name */
    public static final String NAME_ELEMENT_NAME                = "TMT_WBS.ELEMENT_NAME";
    /** WBS element name field name */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /** WBS reference code field number */
    public static final int ID_REF_CODE                         = 12;
    /** WBS reference code field type */
    public static final int TYPE_REF_CODE                       = Types.VARCHAR;
    /** WBS reference code field name */
    public static final String NAME_REF_CODE                    = "TMT_WBS.REF_CODE";
    /** WBS reference code field name */
    public static final String PROPERTY_REF_CODE                = "REFERENCENUMBER";

    /** WBS priority field number */
    public static final int ID_PRIORITY                         = 13;
    /** WBS prorty field type */
    public static final int TYPE_PRIORITY                       = Types.SMALLINT;
    /** WBS priority field name */
    public static final String NAME_PRIORITY                    = "TMT_WBS.PRIORITY";
    /** WBS priority field name */
    public static final String PROPERTY_PRIORITY                = "RANK";

    /** WBS published field number */
    public static final int ID_PUBLISHED                        = 14;
    /** WBS published field type */
    public static final int TYPE_PUBLISHED                      = Types.CHAR;
    /** WBS published field name */
    public static final String NAME_PUBLISHED                   = "TMT_WBS.PUBLISHED";
    /** WBS published field name */
    public static final String PROPERTY_PUBLISHED               = "PUBLISHED";

    /** WBS published by field number */
    public static final int ID_PUBLISHED_BY                     = 15;
    /** WBS published by filed type */
    public static final int TYPE_PUBLISHED_BY                   = Types.CHAR;
    /** WBS published by field name */
    public static final String NAME_PUBLISHED_BY                = "TMT_WBS.PUBLISHED_BY";

    /** WBS until parent id field number */
    public static final int ID_T_PARENT_ID                      = 16;
    /** WBS until parent id field type */
    public static final int TYPE_T_PARENT_ID                    = Types.CHAR;
    /** WBS until parent id field name */
    public static final String NAME_T_PARENT_ID                 = "TMT_WBS.T_PARENT_ID";

    /** WBS until rank field number */
    public static final int ID_T_RANK                           = 17;
    /** WBS until rank field type */
    public static final int TYPE_T_RANK                         = Types.VARCHAR;
    /** WBS until rank field name */
    public static final String NAME_T_RANK                      = "TMT_WBS.T_RANK";

    /** WBS constraint type field number */
    public static final int ID_CONSTRAINT_TYPE                  = 18;
    /** WBS constraint type field type */
    public static final int TYPE_CONSTRAINT_TYPE                = Types.INTEGER;
    /** WBS constraint type field name */
    public static final String NAME_CONSTRAINT_TYPE             = "TMT_WBS.CONSTRAINT_TYPE";
    /**
     * Unlike its neighbours, this property constant has no doc comment, but it follows the same
     * rule as the other PROPERTY_* names: it is an uppercase property name independent of the
     * column name NAME_CONSTRAINT_TYPE. TYPE_CONSTRAINT_TYPE is INTEGER, so values bound under
     * this property must be integral.
     */
    public static final String PROPERTY_CONSTRAINT_TYPE = "CONSTRAINTTYPE";

    /** WBS constraint date field number */
    public static final int ID_CONSTRAINT_DT = 19;
    /** WBS constraint date field type */
    public static final int TYPE_CONSTRAINT_DT = Types.TIMESTAMP;
    /** WBS constraint date field name */
    public static final String NAME_CONSTRAINT_DT = "TMT_WBS.CONSTRAINT_DT";

    /** WBS currency id field number */
    public static final int ID_CURRENCY_ID                      = 20;
    /** WBS currency id field type */
    public static final int TYPE_CURRENCY_ID                    = Types.INTEGER;
    /** WBS currency id field name */
    public static final String NAME_CURRENCY_ID                 = "TMT_WBS.CURRENCY_ID";

    /** WBS calendar id field number */
    public static final int ID_CALENDAR_ID                      = 21;
    /** WBS calendar id field type */
    public static final int TYPE_CALENDAR_ID                    = Types.CHAR;
    /** WBS calendar id field name */
    public static final String NAME_CALENDAR_ID                 = "TMT_WBS.CALENDAR_ID";

    /** WBS minute per day field number */
    public static final int ID_MINUTE_PER_DAY                   = 22;
    /** WBS minute per day field type */
    public static final int TYPE_MINUTE_PER_DAY                 = Types.SMALLINT;
    /** WBS minute per day field name */
    public static final String NAME_MINUTE_PER_DAY              = "TMT_WBS.MINUTE_PER_DAY";
    /** WBS minute per day field name */
    public static final String PROPERTY_MINUTE_PER_DAY			= "MINUTESPERDAY";

    /** WBS minute per week field number */
    public static final int ID_MINUTE_PER_WEEK                  = 23;
    /** WBS minute per week field type */
    public static final int TYPE_MINUTE_PER_WEEK                = Types.SMALLINT;
    /** WBS minute per week field name */
    public static final String NAME_MINUTE_PER_WEEK             = "TMT_WBS.MINUTE_PER_WEEK";

    /** WBS method field number */
    public static final int ID_METHOD                           = 24;
    /** WBS method field type */
    public static final int TYPE_METHOD                         = Types.INTEGER;
    /** WBS method field name */
    public static final String NAME_METHOD                      = "TMT_WBS.METHOD";

    /** WBS buffer percent field number */
    public static final int ID_BUFFER_PERCENT                   = 25;
    /** WBS buffer percent field type */
    public static final int TYPE_BUFFER_PERCENT                 = Types.SMALLINT;
    /** WBS buffer percent field name */
    public static final String NAME_BUFFER_PERCENT              = "TMT_WBS.BUFFER_PERCENT";

    /** WBS start flag field number */
    public static final int ID_START_FINISH_FLAG          = 26;
    /** WBS start flag field type */
    public static final int TYPE_START_FINISH_FLAG        = Types.CHAR;
    /** Start flag field name */
    public static final String NAME_START_FINISH_FLAG     = "TMT_WBS.START_FINISH_FLAG";

    /** WBS start date field number */
    public static final int ID_START_FINISH_DATE                = 27;
    /** WBS start date field type */
    public static final int TYPE_START_FINISH_DATE              = Types.DATE;
    /** Start date field name */
    public static final String NAME_START_FINISH_DATE           =
        "TMT_WBS.START_FINISH_DATE";
    /**
     * The property name says estimated start date, but the column is START_FINISH_DATE. Keep the
     * two in step by using these constants, not by matching names. The column is typed Types.DATE
     * rather than TIMESTAMP like the other date columns, so any time-of-day part is not carried by
     * this field.
     */
    public static final String PROPERTY_START_FINISH_DATE = "ESTIMATEDSTARTDATE";

    /** WBS start date field number */
    public static final int ID_SD                               = 28;
    /** WBS start date field type */
    public static final int TYPE_SD                             = Types.SMALLINT;
    /** Start date field name */
    public static final String NAME_SD                          = "TMT_WBS.SD";

    /** WBS start date field number */
    public static final int ID_FD                               = 29;
    /** WBS start date field type */
    public static final int TYPE_FD                             = Types.SMALLINT;
    /** Start date field name */
    public static final String NAME_FD                          = "TMT_WBS.FD";

    /** WBS base start date field number */
    public static final int ID_START_DT                         = 30;
    /** WBS base start date field type */
    public static final int TYPE_START_DT                       = Types.TIMESTAMP;
    /** WBS base start date field name */
    public static final String NAME_START_DT                    = "TMT_WBS.START_DT";

    /** WBS finish date field number */
    public static final int ID_FINISH_DT                        = 31;
    /** WBS finish date field type */
    public static final int TYPE_FINISH_DT                      = Types.TIMESTAMP;
    /** WBS finish date field name */
    public static final String NAME_FINISH_DT                   = "TMT_WBS.FINISH_DT";

   /** WBS baseline start date field number */
    public static final int ID_BASELINE1_START                        = 32;
    /** WBS baseline start date field type */
    public static final int TYPE_BASELINE1_START                      = Types.TIMESTAMP;
    /** WBS baseline start date field name */
    public static final String NAME_BASELINE1_START                   = "TMT_WBS.BASELINE1_START";

    /** WBS baseline finish date field number */
    public static final int ID_BASELINE1_FINISH                        = 33;
    /** WBS baseline finish date field type */
    public static final int TYPE_BASELINE1_FINISH                      = Types.TIMESTAMP;
    /** WBS baseline finish date field name */
    public static final String NAME_BASELINE1_FINISH                   = "TMT_WBS.BASELINE1_FINISH";

   /** WBS baseline start date field number */
    public static final int ID_BASELINE2_START                        = 34;
    /** WBS baseline start date field type */
    public static final int TYPE_BASELINE2_START                      = Types.TIMESTAMP;
    /** WBS baseline start date field name */
    public static final String NAME_BASELINE2_START                   = "TMT_WBS.BASELINE2_START";

    /** WBS baseline finish date field number */
    public static final int ID_BASELINE2_FINISH                        = 35;
    /** WBS baseline finish date field type */
    public static final int TYPE_BASELINE2_FINISH                      = Types.TIMESTAMP;
    /** WBS baseline finish date field name */
    public static final String NAME_BASELINE2_FINISH                   = "TMT_WBS.BASELINE2_FINISH";

   /** WBS baseline start date field number */
    public static final int ID_BASELINE3_START                        = 36;
    /** WBS baseline start date field type */
    public static final int TYPE_BASELINE3_START                      = Types.TIMESTAMP;
    /** WBS baseline start date field name */
    public static final String NAME_BASELINE3_START                   = "TMT_WBS.BASELINE3_START";

    /** WBS baseline finish date field number */
    public static final int ID_BASELINE3_FINISH                        = 37;
    /** WBS baseline finish date field type */
    public static final int TYPE_BASELINE3_FINISH                      = Types.TIMESTAMP;
    /** WBS baseline finish date field name */
    public static final String NAME_BASELINE3_FINISH                   = "TMT_WBS.BASELINE3_FINISH";

    /** WBS planned start date field number */
    public static final int ID_PLANNED_START                    = 38;
    /** WBS planned start date field type */
    public static final int TYPE_PLANNED_START                  = Types.TIMESTAMP;
    /** WBS planned start date field name */
    public static final String NAME_PLANNED_START               = "TMT_WBS.PLANNED_START";

    /** WBS planned finish date field number */
    public static final int ID_PLANNED_FINISH                  = 39;
    /** WBS planned finish date field type */
    public static final int TYPE_PLANNED_FINISH                = Types.TIMESTAMP;
    /** WBS planned finish date field name */
    public static final String NAME_PLANNED_FINISH             = "TMT_WBS.PLANNED_FINISH";

    /** WBS proposed start date field number */
    public static final int ID_PROPOSED_START                   = 40;
    /** WBS proposed start date field type */
    public static final int TYPE_PROPOSED_START                 = Types.TIMESTAMP;
    /** WBS proposed start date field name */
    public static final String NAME_PROPOSED_START              = "TMT_WBS.PROPOSED_START";

    /** WBS proposed finish date field number */
    public static final int ID_PROPOSED_FINISH                  = 41;
    /** WBS proposed finish date field type */
    public static final int TYPE_PROPOSED_FINISH                = Types.TIMESTAMP;
    /** WBS proposed finish date field name */
    public static final String NAME_PROPOSED_FINISH             = "TMT_WBS.PROPOSED_FINISH";

    /** WBS scheduled start date field number */
    public static final int ID_SCHED_START                      = 42;
    /** WBS scheduled start date field type */
    public static final int TYPE_SCHED_START                    = Types.TIMESTAMP;
    /** WBS scheduled start date field name */
    public static final String NAME_SCHED_START                 = "TMT_WBS.SCHED_START";

    /** WBS scheduled finish date field number */
    public static final int ID_SCHED_FINISH                     = 43;
    /** WBS scheduled finish date field type */
    public static final int TYPE_SCHED_FINISH                   = Types.TIMESTAMP;
    /** WBS scheduled finish date field name */
    public static final String NAME_SCHED_FINISH                = "TMT_WBS.SCHED_FINISH";

    /** WBS forecast start date field number */
    public static final int ID_FORECAST_START                   = 44;
    /** WBS forecast start date field type */
    public static final int TYPE_FORECAST_START                 = Types.TIMESTAMP;
    /** WBS forecast start date field name */
    public static final String NAME_FORECAST_START              = "TMT_WBS.FORECAST_START";

    /** WBS forecast finish date field number */
    public static final int ID_FORECAST_FINISH                  = 45;
    /** WBS forecast finish date field type */
    public static final int TYPE_FORECAST_FINISH                = Types.TIMESTAMP;
    /** WBS forecast finish date field name */
    public static final String NAME_FORECAST_FINISH             = "TMT_WBS.FORECAST_FINISH";

    /** WBS actual start date field number */
    public static final int ID_ACTUAL_START                     = 46;
    /** WBS actual start date field type */
    public static final int TYPE_ACTUAL_START                   = Types.TIMESTAMP;
    /** WBS actual start date field name */
    public static final String NAME_ACTUAL_START                = "TMT_WBS.ACTUAL_START";

    /** WBS actual finish date field number */
    public static final int ID_ACTUAL_FINISH                   = 47;
    /** WBS actual finish date field type */
    public static final int TYPE_ACTUAL_FINISH                 = Types.TIMESTAMP;
    /** WBS actual finish date field name */
    public static final String NAME_ACTUAL_FINISH              = "TMT_WBS.ACTUAL_FINISH";

    /** WBS unresolved duration field number */
    public static final int ID_UNRESOLVED_DURATION             = 48;
    /** WBS unresolved duration field type */
    public static final int TYPE_UNRESOLVED_DURATION           = Types.INTEGER;
    /** WBS unresolved duration field name */
    public static final String NAME_UNRESOLVED_DURATION        = "TMT_WBS.UNRESOLVED_DURATION";

    /** WBS duration field number */
    public static final int ID_DURATION                         = 49;
    /** WBS duration field type */
    public static final int TYPE_DURATION                       = Types.INTEGER;
    /** WBS duration field name */
    public static final String NAME_DURATION                    = "TMT_WBS.DURATION";

    /** WBS planned duration field number */
    public static final int ID_PLANNED_DURATION                = 50;
    /** WBS planned duration field type */
    public static final int TYPE_PLANNED_DURATION              = Types.INTEGER;
    /** WBS planned duration field name */
    public static final String NAME_PLANNED_DURATION           = "TMT_WBS.PLANNED_DURATION";

    /** WBS proposed duration field number */
    public static final int ID_PROPOSED_DURATION                = 51;
    /** WBS proposed duration field type */
    public static final int TYPE_PROPOSED_DURATION              = Types.INTEGER;
    /** WBS proposed duration field name */
    public static final String NAME_PROPOSED_DURATION           = "TMT_WBS.PROPOSED_DURATION";

    /** WBS scheduled duration field number */
    public static final int ID_SCHED_DURATION                   = 52;
    /** WBS scheduled duration field type */
    public static final int TYPE_SCHED_DURATION                 = Types.INTEGER;
    /** WBS scheduled duration field name */
    public static final String NAME_SCHED_DURATION              = "TMT_WBS.SCHED_DURATION";

    /** WBS forecast duration field number */
    public static final int ID_FORECAST_DURATION                = 53;
    /** WBS forecast duration field type */
    public static final int TYPE_FORECAST_DURATION              = Types.INTEGER;
    /** WBS forecast duration field name */
    public static final String NAME_FORECAST_DURATION           = "TMT_WBS.FORECAST_DURATION";

    /** WBS actual duration field number */
    public static final int ID_ACTUAL_DURATION                  = 54;
    /** WBS actual duration field type */
    public static final int TYPE_ACTUAL_DURATION                = Types.INTEGER;
    /** WBS actual duration field name */
    public static final String NAME_ACTUAL_DURATION             = "TMT_WBS.ACTUAL_DURATION";

    /** WBS baseline 1 duration field number */
    public static final int ID_BASELINE1_DURATION              = 55;
    /** WBS baseline 1 duration field type */
    public static final int TYPE_BASELINE1_DURATION            = Types.INTEGER;
    /** WBS baseline 1 duration field name */
    public static final String NAME_BASELINE1_DURATION         = "TMT_WBS.BASELINE1_DURATION";

    /** WBS baseline 2 duration field number */
    public static final int ID_BASELINE2_DURATION              = 56;
    /** WBS baseline 2 duration field type */
    public static final int TYPE_BASELINE2_DURATION            = Types.INTEGER;
    /** WBS baseline 2 duration field name */
    public static final String NAME_BASELINE2_DURATION         = "TMT_WBS.BASELINE2_DURATION";

    /** WBS baseline 3 duration field number */
    public static final int ID_BASELINE3_DURATION              = 57;
    /** WBS baseline 3 duration field type */
    public static final int TYPE_BASELINE3_DURATION            = Types.INTEGER;
    /** WBS baseline 3 duration field name */
    public static final String NAME_BASELINE3_DURATION         = "TMT_WBS.BASELINE3_DURATION";

    /** WBS variance field number */
    public static final int ID_VARIANCE              = 58;
    /** WBS variance field type */
    public static final int TYPE_VARIANCE            = Types.INTEGER;
    /** WBS variance field name */
    public static final String NAME_VARIANCE         = "TMT_WBS.VARIANCE";

    /** WBS forecast variance field number */
    public static final int ID_FORECAST_VARIANCE              = 59;
    /** WBS forecast variance field type */
    public static final int TYPE_FORECAST_VARIANCE            = Types.INTEGER;
    /** WBS forecast variance field name */
    public static final String NAME_FORECAST_VARIANCE         = "TMT_WBS.FORECAST_VARIANCE";

    /** WBS actual variance field number */
    public static final int ID_ACTUAL_VARIANCE              = 60;
    /** WBS actual variance field type */
    public static final int TYPE_ACTUAL_VARIANCE            = Types.INTEGER;
    /** WBS actual variance field name */
    public static final String NAME_ACTUAL_VARIANCE         = "TMT_WBS.ACTUAL_VARIANCE";

    /** WBS baseline 1 variance field number */
    public static final int ID_BASELINE1_VARIANCE              = 61;
    /** WBS baseline 1 variance field type */
    public static final int TYPE_BASELINE1_VARIANCE            = Types.INTEGER;
    /** WBS baseline 1 variance field name */
    public static final String NAME_BASELINE1_VARIANCE         = "TMT_WBS.BASELINE1_VARIANCE";

    /** WBS planned effort field number */
    public static final int ID_PLANNED_EFFORT                   = 62;
    /** WBS planned effort field type */
    public static final int TYPE_PLANNED_EFFORT                 = Types.BIGINT;
    /** WBS planned effort field name */
    public static final String NAME_PLANNED_EFFORT              = "TMT_WBS.PLANNED_EFFORT";

    /** WBS proposed effort field number */
    public static final int ID_PROPOSED_EFFORT                  = 63;
    /** WBS proposed effort field type */
    public static final int TYPE_PROPOSED_EFFORT                = Types.BIGINT;
    /** WBS proposed effort field name */
    public static final String NAME_PROPOSED_EFFORT             = "TMT_WBS.PROPOSED_EFFORT";

    /** WBS scheduled effort field number */
    public static final int ID_SCHED_EFFORT                     = 64;
    /** WBS scheduled effort field type */
    public static final int TYPE_SCHED_EFFORT                   = Types.BIGINT;
    /** WBS scheduled effort field name */
    public static final String NAME_SCHED_EFFORT                = "TMT_WBS.SCHED_EFFORT";

    /** WBS forecast effort field number */
    public static final int ID_FORECAST_EFFORT                  = 65;
    /** WBS forecast effort field type */
    public static final int TYPE_FORECAST_EFFORT                = Types.BIGINT;
    /** WBS forecast effort field name */
    public static final String NAME_FORECAST_EFFORT             = "TMT_WBS.FORECAST_EFFORT";

    /** WBS actual effort field number */
    public static final int ID_ACTUAL_EFFORT                    = 66;
    /** WBS actual effort field type */
    public static final int TYPE_ACTUAL_EFFORT                  = Types.BIGINT;
    /** WBS actual effort field name */
    public static final String NAME_ACTUAL_EFFORT               = "TMT_WBS.ACTUAL_EFFORT";

    /** WBS baseline 1 effort field number */
    public static final int ID_BASELINE1_EFFORT                = 67;
    /** WBS baseline 1 effort field type */
    public static final int TYPE_BASELINE1_EFFORT              = Types.BIGINT;
    /** WBS baseline 1 effort field name */
    public static final String NAME_BASELINE1_EFFORT           = "TMT_WBS.BASELINE1_EFFORT";

    /** WBS baseline 2 effort field number */
    public static final int ID_BASELINE2_EFFORT                = 68;
    /** WBS baseline 2 effort field type */
    public static final int TYPE_BASELINE2_EFFORT              = Types.BIGINT;
    /** WBS baseline 2 effort field name */
    public static final String NAME_BASELINE2_EFFORT           = "TMT_WBS.BASELINE2_EFFORT";

    /** WBS baseline 3 effort field number */
    public static final int ID_BASELINE3_EFFORT                = 69;
    /** WBS baseline 3 effort field type */
    public static final int TYPE_BASELINE3_EFFORT              = Types.BIGINT;
    /** WBS baseline 3 effort field name */
    public static final String NAME_BASELINE3_EFFORT           = "TMT_WBS.BASELINE3_EFFORT";

    /** WBS work to date field number */
    public static final int ID_WORK_TODATE                      = 70;
    /** WBS work to date field type */
    public static final int TYPE_WORK_TODATE                    = Types.BIGINT;
    /** WBS work to date field name */
    public static final String NAME_WORK_TODATE                 = "TMT_WBS.WORK_TODATE";

    /** WBS ETC field number */
    public static final int ID_ETC                              = 71;
    /** WBS ETC type */
    public static final int TYPE_ETC                            = Types.BIGINT;
    /** WBS ETC field name */
    public static final String NAME_ETC                         = "TMT_WBS.ETC";

    /** WBS created by field number */
    public static final int ID_CREATED_BY                       = 72;
    /** WBS created by field type */
    public static final int TYPE_CREATED_BY                     = Types.CHAR;
    /** WBS created by field name */
    public static final String NAME_CREATED_BY                  = "TMT_WBS.CREATED_BY";

    /** WBS created date field number */
    public static final int ID_CREATED_DT                       = 73;
    /** WBS created date field type */
    public static final int TYPE_CREATED_DT                     = Types.TIMESTAMP;
    /** WBS created date field name */
    public static final String NAME_CREATED_DT                  = "TMT_WBS.CREATED_DT";

    /** WBS probability field number */
    public static final int ID_PROBABILITY                      = 74;
    /** WBS probability field type */
    public static final int TYPE_PROBABILITY                    = Types.INTEGER;
    /** WBS probability field name */
    public static final String NAME_PROBABILITY                 = "TMT_WBS.PROBABILITY";

    /** WBS stage id field number */
    public static final int ID_STAGE_ID                         = 75;
    /** WBS stage id field type */
    public static final int TYPE_STAGE_ID                       = Types.INTEGER;
    /** WBS stage id field name */
    public static final String NAME_STAGE_ID                    = "TMT_WBS.STAGE_ID";

    /** WBS milestone percent field number */
    public static final int ID_MILESTONE_PERCENT                = 76;
    /** WBS milestone percent field type */
    public static final int TYPE_MILESTONE_PERCENT              = Types.SMALLINT;
    /** WBS milestone percent field name */
    public static final String NAME_MILESTONE_PERCENT           = "TMT_WBS.MILESTONE_PERCENT";
    /** WBS milestone percent field name */
    public static final String PROPERTY_MILESTONE_PERCENT       = "PERCENTAGEDURATIONCOMPLETED";

    /** WBS rec user field number */
    public static final int ID_REC_USER                         = 77;
    /** WBS rec user filed type */
    public static final int TYPE_REC_USER                       = Types.CHAR;
    /** WBS rec user field name */
    public static final String NAME_REC_USER                    = "TMT_WBS.REC_USER";

    /** WBS rec status field number */
    public static final int ID_REC_STATUS                       = 78;
    /** WBS rec status field type */
    public static final int TYPE_REC_STATUS                     = Types.CHAR;
    /** WBS rec status field name */
    public static final String NAME_REC_STATUS                  = "TMT_WBS.REC_STATUS";

    /** WBS rec date time field number */
    public static final int ID_REC_DATETIME                     = 79;
    /** WBS rec date time field type */
    public static final int TYPE_REC_DATETIME                   = Types.TIMESTAMP;
    /** WBS rec date time field name */
    public static final String NAME_REC_DATETIME                = "TMT_WBS.REC_DATETIME";
    /** WBS rec date time field name */
    public static final String PROPERTY_REC_DATETIME            = "LASTMODIFIEDDATE";

    /** WBS last workflow type field number */
    public static final int ID_LAST_WF_TYPE                     = 80;
    /** WBS last workflow type filed type */
    public static final int TYPE_LAST_WF_TYPE                   = Types.VARCHAR;
    /** WBS last workflow type field name */
    public static final String NAME_LAST_WF_TYPE                = "TMT_WBS.LAST_WF_TYPE";

    /** WBS last workflow by field number */
    public static final int ID_LAST_WF_BY                       = 81;
    /** WBS last workflow by filed type */
    public static final int TYPE_LAST_WF_BY                     = Types.CHAR;
    /** WBS last workflow by field name */
    public static final String NAME_LAST_WF_BY                  = "TMT_WBS.LAST_WF_BY";

    /** WBS last workflow date field number */
    public static final int ID_LAST_WF_DT                       = 82;
    /** WBS last workflow date field type */
    public static final int TYPE_LAST_WF_DT                     = Types.TIMESTAMP;
    /** WBS last workflow date field name */
    public static final String NAME_LAST_WF_DT                  = "TMT_WBS.LAST_WF_DT";

    /** WBS major revision field number field number */
    public static final int ID_MAJOR_REVISION               = 83;
    /** WBS major revision field type */
    public static final int TYPE_MAJOR_REVISION             = Types.SMALLINT;
    /** WBS major revision field name */
    public static final String NAME_MAJOR_REVISION          = "TMT_WBS.MAJOR_REVISION";

    /** WBS minor revision field number field number */
    public static final int ID_MINOR_REVISION               = 84;
    /** WBS minor revision field type */
    public static final int TYPE_MINOR_REVISION             = Types.SMALLINT;
    /** WBS minor revision field name */
    public static final String NAME_MINOR_REVISION          = "TMT_WBS.MINOR_REVISION";

    /** WBS revision impact field number */
    public static final int ID_REVISION_IMPACT             = 85;
    /** WBS revision impact field type */
    public static final int TYPE_REVISION_IMPACT           = Types.INTEGER;
    /** WBS revision impact field name */
    public static final String NAME_REVISION_IMPACT        = "TMT_WBS.REVISION_IMPACT";

    /** WBS revision type field number */
    public static final int ID_REVISION_TYPE              = 86;
    /** WBS revision type field type */
    public static final int TYPE_REVISION_TYPE            = Types.INTEGER;
    /** WBS revision type field name */
    public static final String NAME_REVISION_TYPE         = "TMT_WBS.REVISION_TYPE";

    /** WBS revision history field number */
    public static final int ID_REVISION_HISTORY           = 87;
    /** WBS revision history field type */
    public static final int TYPE_REVISION_HISTORY         = Types.VARCHAR;
    /** WBS revision history field name */
    public static final String NAME_REVISION_HISTORY      = "TMT_WBS.REVISION_HISTORY";

    /** WBS closed by field number */
    public static final int ID_CLOSED_BY                  = 88;
    /** WBS closed by field type */
    public static final int TYPE_CLOSED_BY                = Types.CHAR;
    /** WBS closed by field name */
    public static final String NAME_CLOSED_BY             = "TMT_WBS.CLOSED_BY";

    /** WBS tooltip descr field number */
    public static final int ID_TOOLTIP_DESCR             = 89;
    /** WBS tooltip descr field type */
    public static final int TYPE_TOOLTIP_DESCR           = Types.VARCHAR;
    /** WBS tooltip descr field name */
    public static final String NAME_TOOLTIP_DESCR        = "TMT_WBS.TOOLTIP_DESCR";

    /** WBS total slack field number */
    public static final int ID_TOTAL_SLACK                  = 90;
    /** WBS total slack field type */
    public static final int TYPE_TOTAL_SLACK                = Types.INTEGER;
    /** WBS total slack field name */
    public static final String NAME_TOTAL_SLACK             = "TMT_WBS.TOTAL_SLACK";

    /** WBS free slack field number */
    public static final int ID_FREE_SLACK                  = 91;
    /** WBS free slack field type */
    public static final int TYPE_FREE_SLACK                = Types.INTEGER;
    /** WBS free slack field name */
    public static final String NAME_FREE_SLACK             = "TMT_WBS.FREE_SLACK";

    /** WBS critical field number */
    public static final int ID_CRITICAL                  = 92;
    /** WBS critical field type */
    public static final int TYPE_CRITICAL                = Types.CHAR;
    /** WBS critical field name */
    public static final String NAME_CRITICAL             = "TMT_WBS.CRITICAL";

    /** Estimation total field number */
    public static final int ID_ESTIMATION_TOTAL = 93;
    /** Estimation total field type */
    public static final int TYPE_ESTIMATION_TOTAL = Types.DECIMAL;
    /** Estimation total field name */
    public static final String NAME_ESTIMATION_TOTAL = "TMT_WBS.ESTIMATION_TOTAL";

    /** Estimation budget field number */
    public static final int ID_ESTIMATION_BUDGET = 94;
    /** Estimation budget field type */
    public static final int TYPE_ESTIMATION_BUDGET = Types.DECIMAL;
    /** Estimation budget field name */
    public static final String NAME_ESTIMATION_BUDGET = "TMT_WBS.ESTIMATION_BUDGET";

    /** Current budget field number */
    public static final int ID_CURRENT_BUDGET = 95;
    /** Current budget field type */
    public static final int TYPE_CURRENT_BUDGET = Types.DECIMAL;
    /** Current budget field name */
    public static final String NAME_CURRENT_BUDGET = "TMT_WBS.CURRENT_BUDGET";

}
