package com.ibm.rpm.wbs.managers;

import java.sql.Types;

import com.ibm.rpm.framework.AbstractRPMObjectManager;

// Constant identifiers, type codes and column names for WBS data.
public class WbsManager extends AbstractRPMObjectManager {

    /**
     * Enumeration value, refers to forecast Budget
     */
    public static final int ID_FORECAST_BUDGET = 96;
    /**
     * Each field here is a group of three constants sharing one suffix: an ID, a JDBC type code
     * from java.sql.Types, and a column name qualified by table. The IDs form an unbroken run that
     * starts at 96 in this file. A new entry takes the next unused number, so no two fields share
     * an ID.
     */
    public final static int TYPE_FORECAST_BUDGET = Types.DECIMAL;
    /**
     * The NAME values carry the "TMT_WBS." table prefix. They therefore stay unambiguous when a
     * query joins TMT_WBS with other tables that have columns of the same name.
     */
    public static final String NAME_FORECAST_BUDGET = "TMT_WBS.FORECAST_BUDGET";
    /**
     * Enumeration value, refers to actual budget
     */
    public static final int ID_ACTUAL_BUDGET = 97;
    /**
     * Budget columns use DECIMAL, which JDBC maps to BigDecimal. Reading one as a double may lose
     * cents on large amounts.
     */
    public final static int TYPE_ACTUAL_BUDGET = Types.DECIMAL;
    public static final String NAME_ACTUAL_BUDGET = "TMT_WBS.ACTUAL_BUDGET";
    /**
     * Enumeration value, refers to baseline 1 budget
     */
    public static final int ID_BASELINE1_BUDGET = 98;
    public final static int TYPE_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_BASELINE1_BUDGET = "TMT_WBS.BASELINE1_BUDGET";
    /**
     * Enumeration value, refers to baseline 2 budget
     */
    public static final int ID_BASELINE2_BUDGET = 99;
    public final static int TYPE_BASELINE2_BUDGET = Types.DECIMAL;
    public static final String NAME_BASELINE2_BUDGET = "TMT_WBS.BASELINE2_BUDGET";
    /**
     * Enumeration value, refers to baseline 3 budget
     */
    public static final int ID_BASELINE3_BUDGET = 100;
    public final static int TYPE_BASELINE3_BUDGET = Types.DECIMAL;
    public static final String NAME_BASELINE3_BUDGET = "TMT_WBS.BASELINE3_BUDGET";
    /**
     * Enumeration value, refers to resource total estimation
     */
    public static final int ID_R_ESTIMATION_TOTAL = 101;
    /**
     * The R_ prefix marks the resource copies of the budget fields, in the order estimation total,
     * estimation, current, forecast, actual, then baselines 1 to 3. The IDs run 101 to 108.
     */
    public final static int TYPE_R_ESTIMATION_TOTAL = Types.DECIMAL;
    public static final String NAME_R_ESTIMATION_TOTAL = "TMT_WBS.R_ESTIMATION_TOTAL";
    /**
     * Enumeration value, refers to resource budget estimation
     */
    public static final int ID_R_ESTIMATION_BUDGET = 102;
    public final static int TYPE_R_ESTIMATION_BUDGET = Types.DECIMAL;
    public static final String NAME_R_ESTIMATION_BUDGET = "TMT_WBS.R_ESTIMATION_BUDGET";
    /**
     * Enumeration value, refers to resource budget current
     */
    public static final int ID_R_CURRENT_BUDGET = 103;
    public final static int TYPE_R_CURRENT_BUDGET = Types.DECIMAL;
    public static final String NAME_R_CURRENT_BUDGET = "TMT_WBS.R_CURRENT_BUDGET";
    /**
     * Enumeration value, refers to resource budget forecast
     */
    public static final int ID_R_FORECAST_BUDGET = 104;
    public final static int TYPE_R_FORECAST_BUDGET = Types.DECIMAL;
    public static final String NAME_R_FORECAST_BUDGET = "TMT_WBS.R_FORECAST_BUDGET";
    /**
     * Enumeration value, refers to resource budget actual
     */
    public static final int ID_R_ACTUAL_BUDGET = 105;
    public final static int TYPE_R_ACTUAL_BUDGET = Types.DECIMAL;
    public static final String NAME_R_ACTUAL_BUDGET = "TMT_WBS.R_ACTUAL_BUDGET";
    /**
     * Enumeration value, refers to resource budget baseline 1
     */
    public static final int ID_R_BASELINE1_BUDGET = 106;
    public final static int TYPE_R_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_R_BASELINE1_BUDGET = "TMT_WBS.R_BASELINE1_BUDGET";
    /**
     * Enumeration value, refers to resource budget baseline 2
     */
    public static final int ID_R_BASELINE2_BUDGET = 107;
    public final static int TYPE_R_BASELINE2_BUDGET = Types.DECIMAL;
    public static final String NAME_R_BASELINE2_BUDGET = "TMT_WBS.R_BASELINE2_BUDGET";
    /**
     * Enumeration value, refers to resource budget baseline 3
     */
    public static final int ID_R_BASELINE3_BUDGET = 108;
    public final static int TYPE_R_BASELINE3_BUDGET = Types.DECIMAL;
    public static final String NAME_R_BASELINE3_BUDGET = "TMT_WBS.R_BASELINE3_BUDGET";
    /**
     * Enumeration value, refers to stakeholder total estimation
     */
    public static final int ID_S_ESTIMATION_TOTAL = 109;
    /**
     * The S_ stakeholder fields repeat the R_ run one for one, offset by 8. For example,
     * R_ACTUAL_BUDGET is 105 and S_ACTUAL_BUDGET is 113.
     */
    public final static int TYPE_S_ESTIMATION_TOTAL = Types.DECIMAL;
    public static final String NAME_S_ESTIMATION_TOTAL = "TMT_WBS.S_ESTIMATION_TOTAL";
    /**
     * Enumeration value, refers to stakeholder budget estimation
     */
    public static final int ID_S_ESTIMATION_BUDGET = 110;
    public final static int TYPE_S_ESTIMATION_BUDGET = Types.DECIMAL;
    public static final String NAME_S_ESTIMATION_BUDGET = "TMT_WBS.S_ESTIMATION_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget current
     */
    public static final int ID_S_CURRENT_BUDGET = 111;
    public final static int TYPE_S_CURRENT_BUDGET = Types.DECIMAL;
    public static final String NAME_S_CURRENT_BUDGET = "TMT_WBS.S_CURRENT_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget forecast
     */
    public static final int ID_S_FORECAST_BUDGET = 112;
    public final static int TYPE_S_FORECAST_BUDGET = Types.DECIMAL;
    public static final String NAME_S_FORECAST_BUDGET = "TMT_WBS.S_FORECAST_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget actual
     */
    public static final int ID_S_ACTUAL_BUDGET = 113;
    public final static int TYPE_S_ACTUAL_BUDGET = Types.DECIMAL;
    public static final String NAME_S_ACTUAL_BUDGET = "TMT_WBS.S_ACTUAL_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget baseline 1
     */
    public static final int ID_S_BASELINE1_BUDGET = 114;
    public final static int TYPE_S_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_S_BASELINE1_BUDGET = "TMT_WBS.S_BASELINE1_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget baseline 2
     */
    public static final int ID_S_BASELINE2_BUDGET = 115;
    public final static int TYPE_S_BASELINE2_BUDGET = Types.DECIMAL;
    public static final String NAME_S_BASELINE2_BUDGET = "TMT_WBS.S_BASELINE2_BUDGET";
    /**
     * Enumeration value, refers to stakeholder budget baseline 3
     */
    public static final int ID_S_BASELINE3_BUDGET = 116;
    public final static int TYPE_S_BASELINE3_BUDGET = Types.DECIMAL;
    public static final String NAME_S_BASELINE3_BUDGET = "TMT_WBS.S_BASELINE3_BUDGET";
    /**
     * Enumeration value, refers to dependencies
     */
    public static final int ID_DEPENDENCIES = 117;
    /**
     * VARCHAR, so dependencies are held as a single text value in this column, not as rows of
     * their own.
     */
    public final static int TYPE_DEPENDENCIES = Types.VARCHAR;
    public static final String NAME_DEPENDENCIES = "TMT_WBS.DEPENDENCIES";
    /**
     * Enumeration value, refers to rollup flag
     */
    public static final int ID_ROLLUP_FLAG = 118;
    /**
     * CHAR flag column. The values it holds are not set in this class.
     */
    public final static int TYPE_ROLLUP_FLAG = Types.CHAR;
    public static final String NAME_ROLLUP_FLAG = "TMT_WBS.ROLLUP_FLAG";
    /**
     * Enumeration value, refers to EV flag
     */
    public static final int ID_EV_FLAG = 119;
    public final static int TYPE_EV_FLAG = Types.CHAR;
    public static final String NAME_EV_FLAG = "TMT_WBS.EV_FLAG";
    /**
     * Enumeration value, refers to criticals count
     */
    public static final int ID_CRI_COUNT = 120;
    public final static int TYPE_CRI_COUNT = Types.INTEGER;
    public static final String NAME_CRI_COUNT = "TMT_WBS.CRI_COUNT";
    /**
     * Enumeration value, refers to documents count
     */
    public static final int ID_DOC_COUNT = 121;
    public final static int TYPE_DOC_COUNT = Types.INTEGER;
    public static final String NAME_DOC_COUNT = "TMT_WBS.DOC_COUNT";
    /**
     * Enumeration value, refers to MSP ID
     */
    public static final int ID_MSP_ID = 122;
    public final static int TYPE_MSP_ID = Types.INTEGER;
    public static final String NAME_MSP_ID = "TMT_WBS.MSP_ID";
    /**
     * Enumeration value, refers to baseline work
     */
    public static final int ID_BASELINE_WORK_TODATE = 123;
    /**
     * BIGINT, unlike the INTEGER counts around it, so this work figure can exceed the 32-bit int
     * range.
     */
    public final static int TYPE_BASELINE_WORK_TODATE = Types.BIGINT;
    public static final String NAME_BASELINE_WORK_TODATE = "TMT_WBS.BASELINE_WORK_TODATE";
    /**
     * Enumeration value, refers to assignments count
     */
    public static final int ID_ASSIGN_COUNT = 124;
    /**
     * SMALLINT holds only -32768 to 32767. A count stored here must stay within that range.
     */
    public final static int TYPE_ASSIGN_COUNT = Types.SMALLINT;
    public static final String NAME_ASSIGN_COUNT = "TMT_WBS.ASSIGN_COUNT";
    /**
     * Enumeration value, refers to assignment names
     */
    public static final int ID_ASSIGN_NAMES = 125;
    public final static int TYPE_ASSIGN_NAMES = Types.VARCHAR;
    public static final String NAME_ASSIGN_NAMES = "TMT_WBS.ASSIGN_NAMES";
    /**
     * Enumeration value, refers to RTF bits
     */
    public static final int ID_RTF_BITS = 126;
    /**
     * An INTEGER used as a set of bits. Callers test individual bits rather than compare the whole
     * value.
     */
    public final static int TYPE_RTF_BITS = Types.INTEGER;
    public static final String NAME_RTF_BITS = "TMT_WBS.RTF_BITS";
    /**
     * Enumeration value, refers to last checkin timestamp
     */
    public static final int ID_LAST_CHECKIN = 127;
    /**
     * TIMESTAMP keeps the time of day. The DATE columns further down do not.
     */
    public final static int TYPE_LAST_CHECKIN = Types.TIMESTAMP;
    public static final String NAME_LAST_CHECKIN = "TMT_WBS.LAST_CHECKIN";
    /**
     * Enumeration value, refers to BAC
     */
    public static final int ID_BAC = 128;
    public final static int TYPE_BAC = Types.DECIMAL;
    public static final String NAME_BAC = "TMT_WBS.BAC";
    /**
     * Enumeration value, refers to EAC
     */
    public static final int ID_EAC = 129;
    public final static int TYPE_EAC = Types.DECIMAL;
    public static final String NAME_EAC = "TMT_WBS.EAC";
    /**
     * Enumeration value, refers to BCWS
     */
    public static final int ID_BCWS = 130;
    public final static int TYPE_BCWS = Types.DECIMAL;
    public static final String NAME_BCWS = "TMT_WBS.BCWS";
    /**
     * Enumeration value, refers to BCWP
     */
    public static final int ID_BCWP = 131;
    public final static int TYPE_BCWP = Types.DECIMAL;
    public static final String NAME_BCWP = "TMT_WBS.BCWP";
    /**
     * Enumeration value, refers to ACWP
     */
    public static final int ID_ACWP = 132;
    public final static int TYPE_ACWP = Types.DECIMAL;
    public static final String NAME_ACWP = "TMT_WBS.ACWP";
    /**
     * Enumeration value, refers to transfer flag
     */
    public static final int ID_TRANSFER_FLAG = 133;
    public final static int TYPE_TRANSFER_FLAG = Types.CHAR;
    public static final String NAME_TRANSFER_FLAG = "TMT_WBS.TRANSFER_FLAG";
    
    // ID of effort-driven in assignment.
    public static final int ID_EFFORT_DRIVEN = 134;
    /**
     * This column is stored under TMT_WBS.EFFORT_DRIVEN.
     */
    public final static int TYPE_EFFORT_DRIVEN = Types.SMALLINT;
    public static final String NAME_EFFORT_DRIVEN = "TMT_WBS.EFFORT_DRIVEN";
    /**
     * The property name differs from the column name. Code that maps properties to columns must
     * use this constant and not derive the property from NAME_EFFORT_DRIVEN.
     */
    public static final String PROPERTY_EFFORT_DRIVEN = "ASSIGNMENTTYPE";
    /**
     * Enumeration value, refers to "top bubble color"
     */
    public static final int ID_BUBBLE_COLOR = 135;
    public final static int TYPE_BUBBLE_COLOR = Types.SMALLINT;
    public static final String NAME_BUBBLE_COLOR = "TMT_WBS.BUBBLE_COLOR";
    /**
     * Enumeration value, refers to "bubble become published"
     */
    public static final int ID_BUBBLE_PUBLISHED_DT = 136;
    public final static int TYPE_BUBBLE_PUBLISHED_DT = Types.TIMESTAMP;
    public static final String NAME_BUBBLE_PUBLISHED_DT = "TMT_WBS.BUBBLE_PUBLISHED_DT";
    /**
     * Enumeration value, refers to "Assignment Criticals count"
     */
    public static final int ID_A_CRI_COUNT = 137;
    /**
     * Same meaning pattern as CRI_COUNT, but typed SMALLINT where CRI_COUNT is INTEGER. The read
     * and write code for the two must not be shared blindly.
     */
    public final static int TYPE_A_CRI_COUNT = Types.SMALLINT;
    public static final String NAME_A_CRI_COUNT = "TMT_WBS.A_CRI_COUNT";
    /**
     * Enumeration value, refers to "Task Type"
     */
    public static final int ID_TASK_TYPE = 138;
    public final static int TYPE_TASK_TYPE = Types.SMALLINT;
    public static final String NAME_TASK_TYPE = "TMT_WBS.TASK_TYPE";
    /**
     * Enumeration value, refers to "Functional Specification Code"
     */
    public static final int ID_FS_CODE = 139;
    public final static int TYPE_FS_CODE = Types.VARCHAR;
    public static final String NAME_FS_CODE = "TMT_WBS.FS_CODE";
    /**
     * Enumeration value, refers to "Functional Specification State"
     */
    public static final int ID_FS_STATE = 140;
    public final static int TYPE_FS_STATE = Types.SMALLINT;
    public static final String NAME_FS_STATE = "TMT_WBS.FS_STATE";
    /**
     * Enumeration value, refers to "Functional Specification Labor Class code"
     */
    public static final int ID_FS_LABOR_CODE = 141;
    public final static int TYPE_FS_LABOR_CODE = Types.VARCHAR;
    public static final String NAME_FS_LABOR_CODE = "TMT_WBS.FS_LABOR_CODE";
    /**
     * Enumeration value, refers to "Task - ETC"
     */
    public static final int ID_EV_ETC = 142;
    public final static int TYPE_EV_ETC = Types.DECIMAL;
    public static final String NAME_EV_ETC = "TMT_WBS.EV_ETC";
    /**
     * Enumeration value, refers to "RECALC FLAGS"
     */
    public static final int ID_REC_FLAGS = 143;
    /**
     * Another INTEGER bit set, separate from RTF_BITS and ROLLUP_BITS. Each has its own column, so
     * setting a bit in one does not affect the others.
     */
    public final static int TYPE_REC_FLAGS = Types.INTEGER;
    public static final String NAME_REC_FLAGS = "TMT_WBS.REC_FLAGS";
    /**
     * Enumeration value, refers to "Rollup Bits"
     */
    public static final int ID_ROLLUP_BITS = 144;
    public final static int TYPE_ROLLUP_BITS = Types.INTEGER;
    public static final String NAME_ROLLUP_BITS = "TMT_WBS.ROLLUP_BITS";
    /**
     * Enumeration value, refers to custom "Unresolved Start"
     */
    public static final int ID_UNRESOLVED_START = 145;
    /**
     * TIMESTAMP, the same type as the early and late start and finish columns below.
     */
    public final static int TYPE_UNRESOLVED_START = Types.TIMESTAMP;
    public static final String NAME_UNRESOLVED_START = "TMT_WBS.UNRESOLVED_START";
    /**
     * Enumeration value, refers to custom "Unresolved Finish"
     */
    public static final int ID_UNRESOLVED_FINISH = 146;
    public final static int TYPE_UNRESOLVED_FINISH = Types.TIMESTAMP;
    public static final String NAME_UNRESOLVED_FINISH = "TMT_WBS.UNRESOLVED_FINISH";
    /**
     * Enumeration value, refers to "Planned Budget"
     */
    public static final int ID_PLANNED_BUDGET = 147;
    /**
     * Planned and proposed budgets each come in three forms: plain, R_ and S_. Their IDs follow
     * one after the other, 147 to 152.
     */
    public final static int TYPE_PLANNED_BUDGET = Types.DECIMAL;
    public static final String NAME_PLANNED_BUDGET = "TMT_WBS.PLANNED_BUDGET";
    /**
     * Enumeration value, refers to "R Planned Budget"
     */
    public static final int ID_R_PLANNED_BUDGET = 148;
    public final static int TYPE_R_PLANNED_BUDGET = Types.DECIMAL;
    public static final String NAME_R_PLANNED_BUDGET = "TMT_WBS.R_PLANNED_BUDGET";
    /**
     * Enumeration value, refers to "S Planned Budget"
     */
    public static final int ID_S_PLANNED_BUDGET = 149;
    public final static int TYPE_S_PLANNED_BUDGET = Types.DECIMAL;
    public static final String NAME_S_PLANNED_BUDGET = "TMT_WBS.S_PLANNED_BUDGET";
    /**
     * Enumeration value, refers to "Proposed Budget"
     */
    public static final int ID_PROPOSED_BUDGET = 150;
    public final static int TYPE_PROPOSED_BUDGET = Types.DECIMAL;
    public static final String NAME_PROPOSED_BUDGET = "TMT_WBS.PROPOSED_BUDGET";
    /**
     * Enumeration value, refers to "R Proposed Budget"
     */
    public static final int ID_R_PROPOSED_BUDGET = 151;
    public final static int TYPE_R_PROPOSED_BUDGET = Types.DECIMAL;
    public static final String NAME_R_PROPOSED_BUDGET = "TMT_WBS.R_PROPOSED_BUDGET";
    /**
     * Enumeration value, refers to "S Proposed Budget"
     */
    public static final int ID_S_PROPOSED_BUDGET = 152;
    public final static int TYPE_S_PROPOSED_BUDGET = Types.DECIMAL;
    public static final String NAME_S_PROPOSED_BUDGET = "TMT_WBS.S_PROPOSED_BUDGET";
    /**
     * Enumeration value, refers to "Timephased Early Start"
     */
    public static final int ID_EARLY_START = 153;
    public final static int TYPE_EARLY_START = Types.TIMESTAMP;
    public static final String NAME_EARLY_START = "TMT_WBS.EARLY_START";
    /**
     * Enumeration value, refers to "Timephased Late Start"
     */
    public static final int ID_LATE_START = 154;
    public final static int TYPE_LATE_START = Types.TIMESTAMP;
    public static final String NAME_LATE_START = "TMT_WBS.LATE_START";
    /**
     * Enumeration value, refers to "Timephased Early Finish"
     */
    public static final int ID_EARLY_FINISH = 155;
    public final static int TYPE_EARLY_FINISH = Types.TIMESTAMP;
    public static final String NAME_EARLY_FINISH = "TMT_WBS.EARLY_FINISH";
    /**
     * Enumeration value, refers to "Timephased Late Finish"
     */
    public static final int ID_LATE_FINISH = 156;
    public final static int TYPE_LATE_FINISH = Types.TIMESTAMP;
    public static final String NAME_LATE_FINISH = "TMT_WBS.LATE_FINISH";
    
    // *** Resource Leveling ***
    /**
     * Enumeration value, refers to level index.
     */
    public static final int ID_LEVEL_INDEX = 157;
    /**
     * The resource leveling fields run from ID 157 to 162.
     */
    public final static int TYPE_LEVEL_INDEX = Types.INTEGER;
    public static final String NAME_LEVEL_INDEX = "TMT_WBS.LEVEL_INDEX";
    /**
     * Enumeration value, refers to calc priority.
     */
    public static final int ID_CALC_PRIORITY = 158;
    public final static int TYPE_CALC_PRIORITY = Types.SMALLINT;
    public static final String NAME_CALC_PRIORITY = "TMT_WBS.CALC_PRIORITY";
    /**
     * Enumeration value, refers to level conflict.
     */
    public static final int ID_LEVEL_CONFLICT = 159;
    public final static int TYPE_LEVEL_CONFLICT = Types.VARCHAR;
    public static final String NAME_LEVEL_CONFLICT = "TMT_WBS.LEVEL_CONFLICT";
    /**
     * Enumeration value, refers to level start.
     */
    public static final int ID_LEVEL_START = 160;
    public final static int TYPE_LEVEL_START = Types.TIMESTAMP;
    public static final String NAME_LEVEL_START = "TMT_WBS.LEVEL_START";
    /**
     * Enumeration value, refers to level finish.
     */
    public static final int ID_LEVEL_FINISH = 161;
    public final static int TYPE_LEVEL_FINISH = Types.TIMESTAMP;
    public static final String NAME_LEVEL_FINISH = "TMT_WBS.LEVEL_FINISH";
    /**
     * Enumeration value, refers to the level duration.
     */
    public static final int ID_LEVEL_DURATION = 162;
    /**
     * INTEGER, while TOTAL_DURATION below is BIGINT. The two durations are not interchangeable in
     * storage range.
     */
    public final static int TYPE_LEVEL_DURATION = Types.INTEGER;
    public static final String NAME_LEVEL_DURATION = "TMT_WBS.LEVEL_DURATION";
    
    // Scorecard-related properties
    /**
     * Number of scorecards the wbs has.
     */
    public static final int ID_SCORECARD_COUNT = 163;
    public final static int TYPE_SCORECARD_COUNT = Types.INTEGER;
    public static final String NAME_SCORECARD_COUNT = "TMT_WBS.SCORECARD_COUNT";
    
    /**
     * Unlike most entries this one has no Javadoc. Its column is named FINISH_START_DATE.
     */
    public static final int ID_FINISH_START_DATE = 164;
    /**
     * DATE, so any time of day is not kept in this column.
     */
    public final static int TYPE_FINISH_START_DATE = Types.DATE;
    public static final String NAME_FINISH_START_DATE = "TMT_WBS.FINISH_START_DATE";
    /**
     * The exposed property name is ESTIMATEDFINISHDATE, not the column name. The PROPERTY constant
     * gives the mapping, in the same way as PROPERTY_EFFORT_DRIVEN.
     */
    public static final String PROPERTY_FINISH_START_DATE = "ESTIMATEDFINISHDATE";
    
    public static final int ID_TOTAL_DURATION = 165;
    /**
     * BIGINT allows durations beyond the 32-bit range of the INTEGER duration columns.
     */
    public final static int TYPE_TOTAL_DURATION = Types.BIGINT;
    public static final String NAME_TOTAL_DURATION = "TMT_WBS.TOTAL_DURATION";
    
    /**
     * The previous workflow step property
     */
    public static final int ID_PREVIOUS_WKF_STEP = 166;
    /**
     * VARCHAR, so the previous workflow step is kept as text.
     */
    public final static int TYPE_PREVIOUS_WKF_STEP = Types.VARCHAR;
    public static final String NAME_PREVIOUS_WKF_STEP = "TMT_WBS.PREVIOUS_WKF_STEP";

    /**
     * Dependency Flag
     */
    public static final int ID_DEPEND_FLAG = 167;
    public final static int TYPE_DEPEND_FLAG = Types.CHAR;
    public static final String NAME_DEPEND_FLAG = "TMT_WBS.DEPEND_FLAG";
    
    /**
     * INTEGER, in contrast with the BIGINT used by TOTAL_DURATION.
     */
    public static final int ID_START_FINISH_DURATION = 168;
    public final static int TYPE_START_FINISH_DURATION = Types.INTEGER;
    public static final String NAME_START_FINISH_DURATION = "TMT_WBS.START_FINISH_DURATION";
    
    /**
     * The converted value of a score property
     */
    public static final int ID_CONVERTED_SCORE = 169;
    /**
     * The converted score and weight are BIGINT, kept apart from the values they are converted
     * from.
     */
    public final static int TYPE_CONVERTED_SCORE = Types.BIGINT;
    public static final String NAME_CONVERTED_SCORE = "TMT_WBS.CONVERTED_SCORE";
    
    /**
     * The converted value of a weight factor property
     */
    public static final int ID_CONVERTED_WEIGHT = 170;
    public final static int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
    public static final String NAME_CONVERTED_WEIGHT = "TMT_WBS.CONVERTED_WEIGHT";
    
    /**
     * Time-phase bits.
     */
    public static final int ID_TIMEPHASED_BITS = 171;
    /**
     * INTEGER bit set for time-phased data.
     */
    public final static int TYPE_TIMEPHASED_BITS = Types.INTEGER;
    public static final String NAME_TIMEPHASED_BITS = "TMT_WBS.TIMEPHASED_BITS";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE1_START = 172;
    /**
     * The estimated baseline dates are DATE, while the timephased early and late dates are
     * TIMESTAMP. Values copied between the two lose the time of day.
     */
    public final static int TYPE_ESTIMATED_BASELINE1_START = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE1_START = "TMT_WBS.ESTIMATED_BASELINE1_START";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE1_FINISH = 173;
    public final static int TYPE_ESTIMATED_BASELINE1_FINISH = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE1_FINISH = "TMT_WBS.ESTIMATED_BASELINE1_FINISH";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE2_START = 174;
    public final static int TYPE_ESTIMATED_BASELINE2_START = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE2_START = "TMT_WBS.ESTIMATED_BASELINE2_START";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE2_FINISH = 175;
    public final static int TYPE_ESTIMATED_BASELINE2_FINISH = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE2_FINISH = "TMT_WBS.ESTIMATED_BASELINE2_FINISH";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE3_START = 176;
    public final static int TYPE_ESTIMATED_BASELINE3_START = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE3_START = "TMT_WBS.ESTIMATED_BASELINE3_START";
    
    /**
     * Base lining - estimate.
     */
    public static final int ID_ESTIMATED_BASELINE3_FINISH = 177;
    public final static int TYPE_ESTIMATED_BASELINE3_FINISH = Types.DATE;
    public static final String NAME_ESTIMATED_BASELINE3_FINISH = "TMT_WBS.ESTIMATED_BASELINE3_FINISH";
    
    /**
     * Estimated baseline1 budget
     */
    public static final int ID_ESTIMATED_BASELINE1_BUDGET = 178;
    /**
     * The estimated baseline budgets repeat the plain, R_ and S_ pattern. Baselines 1 to 3 take
     * IDs 178 to 180 for plain, 181 to 183 for R_, and 184 onward for S_.
     */
    public final static int TYPE_ESTIMATED_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE1_BUDGET = "TMT_WBS.ESTIMATED_BASELINE1_BUDGET";
    
    /**
     * Estimated baseline 2 budget
     */
    public static final int ID_ESTIMATED_BASELINE2_BUDGET = 179;
    public final static int TYPE_ESTIMATED_BASELINE2_BUDGET = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE2_BUDGET = "TMT_WBS.ESTIMATED_BASELINE2_BUDGET";
    
    /**
     * Estimated baseline 3 budget
     */
    public static final int ID_ESTIMATED_BASELINE3_BUDGET = 180;
    public final static int TYPE_ESTIMATED_BASELINE3_BUDGET = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE3_BUDGET = "TMT_WBS.ESTIMATED_BASELINE3_BUDGET";
    
    /**
     * R estimated baseline 1 budget
     */
    public static final int ID_R_ESTIMATED_BASELINE1_BUDGET = 181;
    /**
     * The R_ estimated baselines follow the plain ones directly, offset by 3. For example,
     * ESTIMATED_BASELINE1_BUDGET is 178 and R_ESTIMATED_BASELINE1_BUDGET is 181.
     */
    public final static int TYPE_R_ESTIMATED_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_R_ESTIMATED_BASELINE1_BUDGET = "TMT_WBS.R_ESTIMATED_BASELINE1_BUDGET";
    
    /**
     * R estimated baseline 2 budget
     */
    public static final int ID_R_ESTIMATED_BASELINE2_BUDGET = 182;
    public final static int TYPE_R_ESTIMATED_BASELINE2_BUDGET = Types.DECIMAL;
    public static final String NAME_R_ESTIMATED_BASELINE2_BUDGET = "TMT_WBS.R_ESTIMATED_BASELINE2_BUDGET";
    
    /**
     * R estimated baseline 3 budget
     */
    public static final int ID_R_ESTIMATED_BASELINE3_BUDGET = 183;
    public final static int TYPE_R_ESTIMATED_BASELINE3_BUDGET = Types.DECIMAL;
    public static final String NAME_R_ESTIMATED_BASELINE3_BUDGET = "TMT_WBS.R_ESTIMATED_BASELINE3_BUDGET";
    
    /**
     * S estimated baseline 1 budget
     */
    public static final int ID_S_ESTIMATED_BASELINE1_BUDGET = 184;
    /**
     * The S_ estimated baselines follow the R_ ones, again offset by 3. For example,
     * R_ESTIMATED_BASELINE1_BUDGET is 181 and S_ESTIMATED_BASELINE1_BUDGET is 184.
     */
    public final static int TYPE_S_ESTIMATED_BASELINE1_BUDGET = Types.DECIMAL;
    public static final String NAME_S_ESTIMATED_BASELINE1_BUDGET = "TMT_WBS.S_ESTIMATED_BASELINE1_BUDGET";
    
    /**
     * S estimated baseline 2 budget
     */
    public static final int ID_S_ESTIMATED_BASELINE2_BUDGET = 185;
}
