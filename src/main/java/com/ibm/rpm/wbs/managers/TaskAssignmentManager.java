/*
 * Maps rows of the TASK_ASSIGNMENTS table to TaskAssignment containers and sends edits back
 * through named stored procedures. On reads, decodeRow fills one container from a row by column
 * position, turning stored minutes into hours and scaled integers into percentages.
 * decodeRelatedFields keeps the parent, contract and labor-code keys, and loadRelatedObjects then
 * loads whichever of those links the scope asks for. The join helpers and getFilter supply the SQL
 * that ties this table to resource assignments, resources, contracts, charge codes, timesheets and
 * activities. createObject only fetches the id of a row that already exists, updateObject runs one
 * procedure per group of modified fields, and deletion is refused.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.managers.ContractManager;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.managers.ChargeCodeManager;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.TempReqProOverride;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.wbs.checkpoints.WbsMethodCheckpoint;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles back-end manipulation of TaskAssignment containers.
 */
public class TaskAssignmentManager extends AbstractRPMObjectManager {

    /**
     * Contains mapping of property fields with column names and converters for
     * filtering task assignment containers.
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Holds the class names of the containers served by this manager. The static block below
     * registers each one with RPMManagerFactory. Only TaskAssignment is added, so a single
     * registration results.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Each column has an ID, a TYPE and a NAME constant, and some also have a PROPERTY. The ID
     * equals the NAME's 1-based position in FIELD_NAMES and therefore in ALL_FIELDS. decodeRow and
     * decodeRelatedFields read result columns by these numbers and by matching literals, for
     * example rs.getDouble(17) for REGULAR_COST. Inserting or reordering a column means
     * renumbering every later ID and every literal position used further down. PROPERTY values are
     * the filter keys placed in FIELDPROPERTYMAP.
     */
    public static final int ID_TSK_ASSIGNMENT_ID = 1;
    public static final int TYPE_TSK_ASSIGNMENT_ID = 1;
    public static final String NAME_TSK_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID";
    /**
     * "ID" is the filter key for the primary key column and maps to the bare column name with no
     * conversion.
     */
    public static final String PROPERTY_TSK_ASSIGNMENT_ID = "ID";
    public static final int ID_RES_ASSIGNMENT_ID = 2;
    public static final int TYPE_RES_ASSIGNMENT_ID = 1;
    public static final String NAME_RES_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID";
    public static final int ID_PROJECT_ID = 3;
    public static final int TYPE_PROJECT_ID = 1;
    public static final String NAME_PROJECT_ID = "TASK_ASSIGNMENTS.PROJECT_ID";
    public static final int ID_TASK_ID = 4;
    public static final int TYPE_TASK_ID = 1;
    public static final String NAME_TASK_ID = "TASK_ASSIGNMENTS.TASK_ID";
    public static final int ID_RESOURCE_ID = 5;
    public static final int TYPE_RESOURCE_ID = 1;
    public static final String NAME_RESOURCE_ID = "TASK_ASSIGNMENTS.RESOURCE_ID";
    public static final int ID_RESOURCE_TYPE = 6;
    public static final int TYPE_RESOURCE_TYPE = 1;
    public static final String NAME_RESOURCE_TYPE = "TASK_ASSIGNMENTS.RESOURCE_TYPE";
    public static final int ID_ACCEPTED_DATE = 7;
    public static final int TYPE_ACCEPTED_DATE = 91;
    public static final String NAME_ACCEPTED_DATE = "TASK_ASSIGNMENTS.ACCEPTED_DATE";
    public static final int ID_ESTIMATE = 8;
    public static final int TYPE_ESTIMATE = 4;
    public static final String NAME_ESTIMATE = "TASK_ASSIGNMENTS.ESTIMATE";
    public static final int ID_BEST = 9;
    public static final int TYPE_BEST = 4;
    public static final String NAME_BEST = "TASK_ASSIGNMENTS.BEST";
    public static final int ID_BIT_FLAG = 10;
    public static final int TYPE_BIT_FLAG = 1;
    public static final String NAME_BIT_FLAG = "TASK_ASSIGNMENTS.BIT_FLAG";
    public static final int ID_ASSIGN_STRING = 11;
    public static final int TYPE_ASSIGN_STRING = 12;
    public static final String NAME_ASSIGN_STRING = "TASK_ASSIGNMENTS.ASSIGN_STRING";
    public static final int ID_SD = 12;
    public static final int TYPE_SD = 5;
    public static final String NAME_SD = "TASK_ASSIGNMENTS.SD";
    public static final int ID_FD = 13;
    public static final int TYPE_FD = 5;
    public static final String NAME_FD = "TASK_ASSIGNMENTS.FD";
    public static final int ID_START_DT = 14;
    public static final int TYPE_START_DT = 93;
    public static final String NAME_START_DT = "TASK_ASSIGNMENTS.START_DT";
    public static final String PROPERTY_START_DT = "ASSIGNMENTSTARTDATE";
    public static final int ID_FINISH_DT = 15;
    public static final int TYPE_FINISH_DT = 93;
    public static final String NAME_FINISH_DT = "TASK_ASSIGNMENTS.FINISH_DT";
    public static final String PROPERTY_FINISH_DT = "ASSIGNMENTFINISHDATE";
    public static final int ID_DURATION = 16;
    public static final int TYPE_DURATION = 4;
    public static final String NAME_DURATION = "TASK_ASSIGNMENTS.DURATION";
    public static final int ID_REGULAR_COST = 17;
    public static final int TYPE_REGULAR_COST = 3;
    public static final String NAME_REGULAR_COST = "TASK_ASSIGNMENTS.REGULAR_COST";
    /**
     * COSTPERHOUR filters REGULAR_COST, which is also the column (position 17) that decodeRow
     * reads into costPerHour, so a filter and the loaded value refer to the same data.
     */
    public static final String PROPERTY_REGULAR_COST = "COSTPERHOUR";
    public static final int ID_SPECIAL_COST = 18;
    public static final int TYPE_SPECIAL_COST = 3;
    public static final String NAME_SPECIAL_COST = "TASK_ASSIGNMENTS.SPECIAL_COST";
    public static final int ID_REGULAR_RATE = 19;
    public static final int TYPE_REGULAR_RATE = 3;
    public static final String NAME_REGULAR_RATE = "TASK_ASSIGNMENTS.REGULAR_RATE";
    /**
     * SELLINGRATEPERHOUR filters REGULAR_RATE (position 19), the column decodeRow reads into
     * sellingRatePerHour. SPECIAL_RATE (position 20) backs specialSellingRatePerHour in the same
     * way.
     */
    public static final String PROPERTY_REGULAR_RATE = "SELLINGRATEPERHOUR";
    public static final int ID_SPECIAL_RATE = 20;
    public static final int TYPE_SPECIAL_RATE = 3;
    public static final String NAME_SPECIAL_RATE = "TASK_ASSIGNMENTS.SPECIAL_RATE";
    public static final String PROPERTY_SPECIAL_RATE = "SPECIALSELLINGRATEPERHOUR";
    public static final int ID_BASELINE1_START = 21;
    public static final int TYPE_BASELINE1_START = 93;
    public static final String NAME_BASELINE1_START = "TASK_ASSIGNMENTS.BASELINE1_START";
    /**
     * The BASELINE1 start and finish columns (positions 21 and 22) feed the container's baseline
     * dates, and BASELINE1_WORK feeds baselineWork. The BASELINE2 and BASELINE3 columns are
     * selected but not decoded in this class.
     */
    public static final String PROPERTY_BASELINE1_START = "BASELINESTARTDATE";
    public static final int ID_BASELINE1_FINISH = 22;
    public static final int TYPE_BASELINE1_FINISH = 93;
    public static final String NAME_BASELINE1_FINISH = "TASK_ASSIGNMENTS.BASELINE1_FINISH";
    public static final String PROPERTY_BASELINE1_FINISH = "BASELINEFINISHDATE";
    public static final int ID_BASELINE1_DURATION = 23;
    public static final int TYPE_BASELINE1_DURATION = 4;
    public static final String NAME_BASELINE1_DURATION = "TASK_ASSIGNMENTS.BASELINE1_DURATION";
    public static final int ID_BASELINE1_WORK = 24;
    public static final int TYPE_BASELINE1_WORK = 4;
    public static final String NAME_BASELINE1_WORK = "TASK_ASSIGNMENTS.BASELINE1_WORK";
    public static final int ID_BASELINE1_LABOR_COST = 25;
    public static final int TYPE_BASELINE1_LABOR_COST = 3;
    public static final String NAME_BASELINE1_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE1_LABOR_COST";
    public static final int ID_BASELINE1_LABOR_REVENUE = 26;
    public static final int TYPE_BASELINE1_LABOR_REVENUE = 3;
    public static final String NAME_BASELINE1_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE";
    public static final int ID_BASELINE2_START = 27;
    public static final int TYPE_BASELINE2_START = 93;
    public static final String NAME_BASELINE2_START = "TASK_ASSIGNMENTS.BASELINE2_START";
    public static final int ID_BASELINE2_FINISH = 28;
    public static final int TYPE_BASELINE2_FINISH = 93;
    public static final String NAME_BASELINE2_FINISH = "TASK_ASSIGNMENTS.BASELINE2_FINISH";
    public static final int ID_BASELINE2_DURATION = 29;
    public static final int TYPE_BASELINE2_DURATION = 4;
    public static final String NAME_BASELINE2_DURATION = "TASK_ASSIGNMENTS.BASELINE2_DURATION";
    public static final int ID_BASELINE2_WORK = 30;
    public static final int TYPE_BASELINE2_WORK = 4;
    public static final String NAME_BASELINE2_WORK = "TASK_ASSIGNMENTS.BASELINE2_WORK";
    public static final int ID_BASELINE2_LABOR_COST = 31;
    public static final int TYPE_BASELINE2_LABOR_COST = 3;
    public static final String NAME_BASELINE2_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE2_LABOR_COST";
    public static final int ID_BASELINE2_LABOR_REVENUE = 32;
    public static final int TYPE_BASELINE2_LABOR_REVENUE = 3;
    public static final String NAME_BASELINE2_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE";
    public static final int ID_BASELINE3_START = 33;
    public static final int TYPE_BASELINE3_START = 93;
    public static final String NAME_BASELINE3_START = "TASK_ASSIGNMENTS.BASELINE3_START";
    public static final int ID_BASELINE3_FINISH = 34;
    public static final int TYPE_BASELINE3_FINISH = 93;
    public static final String NAME_BASELINE3_FINISH = "TASK_ASSIGNMENTS.BASELINE3_FINISH";
    public static final int ID_BASELINE3_DURATION = 35;
    public static final int TYPE_BASELINE3_DURATION = 4;
    public static final String NAME_BASELINE3_DURATION = "TASK_ASSIGNMENTS.BASELINE3_DURATION";
    public static final int ID_BASELINE3_WORK = 36;
    public static final int TYPE_BASELINE3_WORK = 4;
    public static final String NAME_BASELINE3_WORK = "TASK_ASSIGNMENTS.BASELINE3_WORK";
    public static final int ID_BASELINE3_LABOR_COST = 37;
    public static final int TYPE_BASELINE3_LABOR_COST = 3;
    public static final String NAME_BASELINE3_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE3_LABOR_COST";
    public static final int ID_BASELINE3_LABOR_REVENUE = 38;
    public static final int TYPE_BASELINE3_LABOR_REVENUE = 3;
    public static final String NAME_BASELINE3_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE";
    public static final int ID_B_REGULAR_COST = 39;
    public static final int TYPE_B_REGULAR_COST = 3;
    public static final String NAME_B_REGULAR_COST = "TASK_ASSIGNMENTS.B_REGULAR_COST";
    public static final int ID_B_SPECIAL_COST = 40;
    public static final int TYPE_B_SPECIAL_COST = 3;
    public static final String NAME_B_SPECIAL_COST = "TASK_ASSIGNMENTS.B_SPECIAL_COST";
    public static final int ID_B_REGULAR_RATE = 41;
    public static final int TYPE_B_REGULAR_RATE = 3;
    public static final String NAME_B_REGULAR_RATE = "TASK_ASSIGNMENTS.B_REGULAR_RATE";
    public static final int ID_B_SPECIAL_RATE = 42;
    public static final int TYPE_B_SPECIAL_RATE = 3;
    public static final String NAME_B_SPECIAL_RATE = "TASK_ASSIGNMENTS.B_SPECIAL_RATE";
    public static final int ID_PLANNED_START = 43;
    public static final int TYPE_PLANNED_START = 93;
    public static final String NAME_PLANNED_START = "TASK_ASSIGNMENTS.PLANNED_START";
    /**
     * Property keys are shifted against column names. PLANNED_* columns answer to PROPOSED* keys,
     * PROPOSED_* columns answer to EXPECTED* keys, and SCHED_DURATION answers to
     * PLANNEDDURATIONHOURS. decodeRow follows the same shift, for example PLANNED_DURATION into
     * proposedDurationHours and PROPOSED_START into expectedStartDate. When renaming, keep the map
     * and the decoder in step.
     */
    public static final String PROPERTY_PLANNED_START = "PROPOSEDSTARTDATE";
    public static final int ID_PLANNED_FINISH = 44;
    public static final int TYPE_PLANNED_FINISH = 93;
    public static final String NAME_PLANNED_FINISH = "TASK_ASSIGNMENTS.PLANNED_FINISH";
    public static final String PROPERTY_PLANNED_FINISH = "PROPOSEDFINISHDATE";
    public static final int ID_PLANNED_DURATION = 45;
    public static final int TYPE_PLANNED_DURATION = 4;
    public static final String NAME_PLANNED_DURATION = "TASK_ASSIGNMENTS.PLANNED_DURATION";
    /**
     * The column holds minutes: decodeRow passes it through DateUtil.convertMinutesToHours, and
     * the filter expression divides it by 60. A filter value of 8 therefore compares against a
     * stored 480.
     */
    public static final String PROPERTY_PLANNED_DURATION = "PROPOSEDDURATIONHOURS";
    public static final int ID_PLANNED_WORK = 46;
    public static final int TYPE_PLANNED_WORK = 4;
    public static final String NAME_PLANNED_WORK = "TASK_ASSIGNMENTS.PLANNED_WORK";
    public static final int ID_PLANNED_LABOR_COST = 47;
    public static final int TYPE_PLANNED_LABOR_COST = 3;
    public static final String NAME_PLANNED_LABOR_COST = "TASK_ASSIGNMENTS.PLANNED_LABOR_COST";
    public static final int ID_PLANNED_LABOR_REVENUE = 48;
    public static final int TYPE_PLANNED_LABOR_REVENUE = 3;
    public static final String NAME_PLANNED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE";
    public static final int ID_PROPOSED_START = 49;
    public static final int TYPE_PROPOSED_START = 93;
    public static final String NAME_PROPOSED_START = "TASK_ASSIGNMENTS.PROPOSED_START";
    public static final String PROPERTY_PROPOSED_START = "EXPECTEDSTARTDATE";
    public static final int ID_PROPOSED_FINISH = 50;
    public static final int TYPE_PROPOSED_FINISH = 93;
    public static final String NAME_PROPOSED_FINISH = "TASK_ASSIGNMENTS.PROPOSED_FINISH";
    public static final String PROPERTY_PROPOSED_FINISH = "EXPECTEDFINISHDATE";
    public static final int ID_PROPOSED_DURATION = 51;
    public static final int TYPE_PROPOSED_DURATION = 4;
    public static final String NAME_PROPOSED_DURATION = "TASK_ASSIGNMENTS.PROPOSED_DURATION";
    public static final int ID_PROPOSED_WORK = 52;
    public static final int TYPE_PROPOSED_WORK = 4;
    public static final String NAME_PROPOSED_WORK = "TASK_ASSIGNMENTS.PROPOSED_WORK";
    public static final int ID_PROPOSED_LABOR_COST = 53;
    public static final int TYPE_PROPOSED_LABOR_COST = 3;
    public static final String NAME_PROPOSED_LABOR_COST = "TASK_ASSIGNMENTS.PROPOSED_LABOR_COST";
    public static final int ID_PROPOSED_LABOR_REVENUE = 54;
    public static final int TYPE_PROPOSED_LABOR_REVENUE = 3;
    public static final String NAME_PROPOSED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE";
    public static final int ID_SCHED_START = 55;
    public static final int TYPE_SCHED_START = 93;
    public static final String NAME_SCHED_START = "TASK_ASSIGNMENTS.SCHED_START";
    public static final int ID_SCHED_FINISH = 56;
    public static final int TYPE_SCHED_FINISH = 93;
    public static final String NAME_SCHED_FINISH = "TASK_ASSIGNMENTS.SCHED_FINISH";
    public static final int ID_SCHED_DURATION = 57;
    public static final int TYPE_SCHED_DURATION = 4;
    public static final String NAME_SCHED_DURATION = "TASK_ASSIGNMENTS.SCHED_DURATION";
    /**
     * Like PROPOSEDDURATIONHOURS, this key divides its minute column by 60 in FIELDPROPERTYMAP.
     * decodeRow converts the same column into plannedDurationHours.
     */
    public static final String PROPERTY_SCHED_DURATION = "PLANNEDDURATIONHOURS";
    public static final int ID_SCHED_WORK = 58;
    public static final int TYPE_SCHED_WORK = 4;
    public static final String NAME_SCHED_WORK = "TASK_ASSIGNMENTS.SCHED_WORK";
    public static final int ID_SCHED_LABOR_COST = 59;
    public static final int TYPE_SCHED_LABOR_COST = 3;
    public static final String NAME_SCHED_LABOR_COST = "TASK_ASSIGNMENTS.SCHED_LABOR_COST";
    public static final int ID_SCHED_LABOR_REVENUE = 60;
    public static final int TYPE_SCHED_LABOR_REVENUE = 3;
    public static final String NAME_SCHED_LABOR_REVENUE = "TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE";
    public static final int ID_FORECAST_START = 61;
    public static final int TYPE_FORECAST_START = 93;
    public static final String NAME_FORECAST_START = "TASK_ASSIGNMENTS.FORECAST_START";
    public static final String PROPERTY_FORECAST_START = "FORECASTSTARTDATE";
    public static final int ID_FORECAST_FINISH = 62;
    public static final int TYPE_FORECAST_FINISH = 93;
    public static final String NAME_FORECAST_FINISH = "TASK_ASSIGNMENTS.FORECAST_FINISH";
    public static final String PROPERTY_FORECAST_FINISH = "FORECASTFINISHDATE";
    public static final int ID_FORECAST_DURATION = 63;
    public static final int TYPE_FORECAST_DURATION = 4;
    public static final String NAME_FORECAST_DURATION = "TASK_ASSIGNMENTS.FORECAST_DURATION";
    public static final int ID_ETC = 64;
    public static final int TYPE_ETC = -5;
    public static final String NAME_ETC = "TASK_ASSIGNMENTS.ETC";
    public static final String PROPERTY_ETC = "EETCHOURS";
    public static final int ID_FORECAST_LABOR_COST = 65;
    public static final int TYPE_FORECAST_LABOR_COST = 3;
    public static final String NAME_FORECAST_LABOR_COST = "TASK_ASSIGNMENTS.FORECAST_LABOR_COST";
    public static final int ID_FORECAST_LABOR_REVENUE = 66;
    public static final int TYPE_FORECAST_LABOR_REVENUE = 3;
    public static final String NAME_FORECAST_LABOR_REVENUE = "TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE";
    public static final int ID_ACTUAL_START = 67;
    public static final int TYPE_ACTUAL_START = 93;
    public static final String NAME_ACTUAL_START = "TASK_ASSIGNMENTS.ACTUAL_START";
    public static final String PROPERTY_ACTUAL_START = "ACTUALSTARTDATE";
    public static final int ID_ACTUAL_FINISH = 68;
    public static final int TYPE_ACTUAL_FINISH = 93;
    public static final String NAME_ACTUAL_FINISH = "TASK_ASSIGNMENTS.ACTUAL_FINISH";
    public static final String PROPERTY_ACTUAL_FINISH = "ACTUALFINISHDATE";
    public static final int ID_ACTUAL_DURATION = 69;
    public static final int TYPE_ACTUAL_DURATION = 4;
    public static final String NAME_ACTUAL_DURATION = "TASK_ASSIGNMENTS.ACTUAL_DURATION";
    public static final int ID_WORK_TODATE = 70;
    public static final int TYPE_WORK_TODATE = 4;
    public static final String NAME_WORK_TODATE = "TASK_ASSIGNMENTS.WORK_TODATE";
    public static final String PROPERTY_WORK_TODATE = "ACTUALWORK";
    public static final int ID_REGULAR_TODATE = 71;
    public static final int TYPE_REGULAR_TODATE = 4;
    public static final String NAME_REGULAR_TODATE = "TASK_ASSIGNMENTS.REGULAR_TODATE";
    public static final int ID_SPECIAL_TODATE = 72;
    public static final int TYPE_SPECIAL_TODATE = 4;
    public static final String NAME_SPECIAL_TODATE = "TASK_ASSIGNMENTS.SPECIAL_TODATE";
    public static final int ID_BILLABLE = 73;
    public static final int TYPE_BILLABLE = 5;
    public static final String NAME_BILLABLE = "TASK_ASSIGNMENTS.BILLABLE";
    /**
     * decodeRow treats any nonzero BILLABLE value as billable. SP_U_TA_BILLABLE writes the value
     * back as 1 or 0.
     */
    public static final String PROPERTY_BILLABLE = "BILLABLE";
    public static final int ID_BILLABLE_WORK_TODATE = 74;
    public static final int TYPE_BILLABLE_WORK_TODATE = 4;
    public static final String NAME_BILLABLE_WORK_TODATE = "TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE";
    public static final int ID_BILLABLE_REGULAR_TODATE = 75;
    public static final int TYPE_BILLABLE_REGULAR_TODATE = 4;
    public static final String NAME_BILLABLE_REGULAR_TODATE = "TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE";
    public static final int ID_BILLABLE_SPECIAL_TODATE = 76;
    public static final int TYPE_BILLABLE_SPECIAL_TODATE = 4;
    public static final String NAME_BILLABLE_SPECIAL_TODATE = "TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE";
    public static final int ID_ACTUAL_LABOR_COST = 77;
    public static final int TYPE_ACTUAL_LABOR_COST = 3;
    public static final String NAME_ACTUAL_LABOR_COST = "TASK_ASSIGNMENTS.ACTUAL_LABOR_COST";
    public static final int ID_ACTUAL_LABOR_REVENUE = 78;
    public static final int TYPE_ACTUAL_LABOR_REVENUE = 3;
    public static final String NAME_ACTUAL_LABOR_REVENUE = "TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE";
    public static final int ID_MILESTONE_PERCENT = 79;
    public static final int TYPE_MILESTONE_PERCENT = 5;
    public static final String NAME_MILESTONE_PERCENT = "TASK_ASSIGNMENTS.MILESTONE_PERCENT";
    /**
     * MILESTONE_PERCENT stores the percentage multiplied by 100. decodeRow divides it by 100.0, so
     * a stored 7550 loads as 75.5. The filter expression also divides by 100.
     */
    public static final String PROPERTY_MILESTONE_PERCENT = "PERCENTAGECOMPLETE";
    public static final int ID_LAST_SUBMITTED = 80;
    public static final int TYPE_LAST_SUBMITTED = 91;
    public static final String NAME_LAST_SUBMITTED = "TASK_ASSIGNMENTS.LAST_SUBMITTED";
    public static final int ID_BASELINE_WORK_TODATE = 81;
    public static final int TYPE_BASELINE_WORK_TODATE = 4;
    public static final String NAME_BASELINE_WORK_TODATE = "TASK_ASSIGNMENTS.BASELINE_WORK_TODATE";
    public static final int ID_ACTIVITY_COUNT = 82;
    public static final int TYPE_ACTIVITY_COUNT = 5;
    public static final String NAME_ACTIVITY_COUNT = "TASK_ASSIGNMENTS.ACTIVITY_COUNT";
    public static final int ID_T_UNIT = 83;
    public static final int TYPE_T_UNIT = 5;
    public static final String NAME_T_UNIT = "TASK_ASSIGNMENTS.T_UNIT";
    public static final int ID_C_EFFORT = 84;
    public static final int TYPE_C_EFFORT = 4;
    public static final String NAME_C_EFFORT = "TASK_ASSIGNMENTS.C_EFFORT";
    public static final int ID_C_UNIT = 85;
    public static final int TYPE_C_UNIT = 5;
    public static final String NAME_C_UNIT = "TASK_ASSIGNMENTS.C_UNIT";
    public static final int ID_C_OCCURRENCE = 86;
    public static final int TYPE_C_OCCURRENCE = 5;
    public static final String NAME_C_OCCURRENCE = "TASK_ASSIGNMENTS.C_OCCURRENCE";
    public static final int ID_C_CONTOUR = 87;
    public static final int TYPE_C_CONTOUR = 4;
    public static final String NAME_C_CONTOUR = "TASK_ASSIGNMENTS.C_CONTOUR";
    public static final int ID_CONTOUR_TYPE = 88;
    public static final int TYPE_CONTOUR_TYPE = 4;
    public static final String NAME_CONTOUR_TYPE = "TASK_ASSIGNMENTS.CONTOUR_TYPE";
    public static final int ID_UNITS_MSP = 89;
    public static final int TYPE_UNITS_MSP = 4;
    public static final String NAME_UNITS_MSP = "TASK_ASSIGNMENTS.UNITS_MSP";
    public static final int ID_BAK_START_DT = 90;
    public static final int TYPE_BAK_START_DT = 93;
    public static final String NAME_BAK_START_DT = "TASK_ASSIGNMENTS.BAK_START_DT";
    public static final int ID_BAK_FINISH_DT = 91;
    public static final int TYPE_BAK_FINISH_DT = 93;
    public static final String NAME_BAK_FINISH_DT = "TASK_ASSIGNMENTS.BAK_FINISH_DT";
    public static final int ID_BAK_WORK = 92;
    public static final int TYPE_BAK_WORK = 4;
    public static final String NAME_BAK_WORK = "TASK_ASSIGNMENTS.BAK_WORK";
    /**
     * LASTSCHEDULEWORK maps to BAK_WORK. decodeRow converts this column into the lastScheduleWork
     * hours, not into remainingHours.
     */
    public static final String PROPERTY_BAK_WORK = "LASTSCHEDULEWORK";
    public static final int ID_BAK_ASSIGN_STRING = 93;
    public static final int TYPE_BAK_ASSIGN_STRING = 12;
    public static final String NAME_BAK_ASSIGN_STRING = "TASK_ASSIGNMENTS.BAK_ASSIGN_STRING";
    public static final int ID_TIMECODE2_ID = 94;
    public static final int TYPE_TIMECODE2_ID = 1;
    public static final String NAME_TIMECODE2_ID = "TASK_ASSIGNMENTS.TIMECODE2_ID";
    public static final int ID_PROJECT_ASSIGNMENT_ID = 95;
    public static final int TYPE_PROJECT_ASSIGNMENT_ID = 12;
    public static final String NAME_PROJECT_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID";
    public static final int ID_TABLE_TYPE = 96;
    public static final int TYPE_TABLE_TYPE = 5;
    public static final String NAME_TABLE_TYPE = "TASK_ASSIGNMENTS.TABLE_TYPE";
    public static final int ID_ROLLUP_BITS = 97;
    public static final int TYPE_ROLLUP_BITS = 4;
    public static final String NAME_ROLLUP_BITS = "TASK_ASSIGNMENTS.ROLLUP_BITS";
    public static final int ID_UNRESOLVED_START = 98;
    public static final int TYPE_UNRESOLVED_START = 93;
    public static final String NAME_UNRESOLVED_START = "TASK_ASSIGNMENTS.UNRESOLVED_START";
    public static final int ID_UNRESOLVED_FINISH = 99;
    public static final int TYPE_UNRESOLVED_FINISH = 93;
    public static final String NAME_UNRESOLVED_FINISH = "TASK_ASSIGNMENTS.UNRESOLVED_FINISH";
    public static final int ID_UNRESOLVED_DURATION = 100;
    public static final int TYPE_UNRESOLVED_DURATION = 4;
    public static final String NAME_UNRESOLVED_DURATION = "TASK_ASSIGNMENTS.UNRESOLVED_DURATION";
    public static final int ID_ESTIMATION_LABOR_COST = 101;
    public static final int TYPE_ESTIMATION_LABOR_COST = 3;
    public static final String NAME_ESTIMATION_LABOR_COST = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST";
    public static final int ID_ESTIMATION_LABOR_REVENUE = 102;
    public static final int TYPE_ESTIMATION_LABOR_REVENUE = 3;
    public static final String NAME_ESTIMATION_LABOR_REVENUE = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE";
    public static final int ID_ESTIMATION_LABOR_SAVING = 103;
    public static final int TYPE_ESTIMATION_LABOR_SAVING = 3;
    public static final String NAME_ESTIMATION_LABOR_SAVING = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING";
    public static final int ID_BASELINE1_LABOR_SAVING = 104;
    public static final int TYPE_BASELINE1_LABOR_SAVING = 3;
    public static final String NAME_BASELINE1_LABOR_SAVING = "TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING";
    public static final int ID_ACTUAL_LABOR_SAVING = 105;
    public static final int TYPE_ACTUAL_LABOR_SAVING = 3;
    public static final String NAME_ACTUAL_LABOR_SAVING = "TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING";
    public static final int ID_SCHED_LABOR_SAVING = 106;
    public static final int TYPE_SCHED_LABOR_SAVING = 3;
    public static final String NAME_SCHED_LABOR_SAVING = "TASK_ASSIGNMENTS.SCHED_LABOR_SAVING";
    public static final int ID_FORECAST_LABOR_SAVING = 107;
    public static final int TYPE_FORECAST_LABOR_SAVING = 3;
    public static final String NAME_FORECAST_LABOR_SAVING = "TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING";
    public static final int ID_PLANNED_LABOR_SAVING = 108;
    public static final int TYPE_PLANNED_LABOR_SAVING = 3;
    public static final String NAME_PLANNED_LABOR_SAVING = "TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING";
    public static final int ID_PROPOSED_LABOR_SAVING = 109;
    public static final int TYPE_PROPOSED_LABOR_SAVING = 3;
    public static final String NAME_PROPOSED_LABOR_SAVING = "TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING";
    public static final int ID_LEVEL_START = 110;
    public static final int TYPE_LEVEL_START = 93;
    public static final String NAME_LEVEL_START = "TASK_ASSIGNMENTS.LEVEL_START";
    /**
     * LEVEL_START and LEVEL_FINISH (positions 110 and 111) fill the calculated leveled start and
     * finish dates in decodeRow.
     */
    public static final String PROPERTY_LEVEL_START = "CALCULATEDLEVELEDSTARTDATE";
    public static final int ID_LEVEL_FINISH = 111;
    public static final int TYPE_LEVEL_FINISH = 93;
    public static final String NAME_LEVEL_FINISH = "TASK_ASSIGNMENTS.LEVEL_FINISH";
    public static final String PROPERTY_LEVEL_FINISH = "CALCULATEDLEVELEDFINISHDATE";
    public static final int ID_LEVEL_EFFORT = 112;
    public static final int TYPE_LEVEL_EFFORT = -5;
    public static final String NAME_LEVEL_EFFORT = "TASK_ASSIGNMENTS.LEVEL_EFFORT";
    public static final int ID_CONSIDER = 113;
    public static final int TYPE_CONSIDER = 5;
    public static final String NAME_CONSIDER = "TASK_ASSIGNMENTS.CONSIDER";
    public static final int ID_LEVEL_ASSIGN_STRING = 114;
    public static final int TYPE_LEVEL_ASSIGN_STRING = 12;
    public static final String NAME_LEVEL_ASSIGN_STRING = "TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING";
    public static final int ID_CAPITAL_EXPENSE = 115;
    public static final int TYPE_CAPITAL_EXPENSE = 5;
    public static final String NAME_CAPITAL_EXPENSE = "TASK_ASSIGNMENTS.CAPITAL_EXPENSE";
    public static final int ID_BASELINE3_SCH_FLAG = 116;
    public static final int TYPE_BASELINE3_SCH_FLAG = 5;
    public static final String NAME_BASELINE3_SCH_FLAG = "TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG";
    public static final int ID_RATES_EDITED = 117;
    public static final int TYPE_RATES_EDITED = 5;
    public static final String NAME_RATES_EDITED = "TASK_ASSIGNMENTS.RATES_EDITED";
    public static final int ID_TIMECODE_1_ID = 118;
    public static final int TYPE_TIMECODE_1_ID = 12;
    public static final String NAME_TIMECODE_1_ID = "TASK_ASSIGNMENTS.TIMECODE_1_ID";
    public static final int ID_TIMECODE_2_ID = 119;
    public static final int TYPE_TIMECODE_2_ID = 12;
    public static final String NAME_TIMECODE_2_ID = "TASK_ASSIGNMENTS.TIMECODE_2_ID";
    public static final int ID_ASSIGNMENT_DELAY = 120;
    public static final int TYPE_ASSIGNMENT_DELAY = -5;
    public static final String NAME_ASSIGNMENT_DELAY = "TASK_ASSIGNMENTS.ASSIGNMENT_DELAY";
    /**
     * DAYSOFDELAY maps to ASSIGNMENT_DELAY. decodeRow reads this column as a plain integer count
     * with no unit conversion, and SP_U_PARTICIPANT sends daysOfDelay back unchanged.
     */
    public static final String PROPERTY_ASSIGNMENT_DELAY = "DAYSOFDELAY";
    public static final int ID_REC_DATETIME = 121;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "TASK_ASSIGNMENTS.REC_DATETIME";
    public static final int ID_ASSIGN_UNITS = 122;
    public static final int TYPE_ASSIGN_UNITS = 4;
    public static final String NAME_ASSIGN_UNITS = "TASK_ASSIGNMENTS.ASSIGN_UNITS";
    public static final int ID_LAST_SCHED_MIN = 123;
    public static final int TYPE_LAST_SCHED_MIN = 4;
    public static final String NAME_LAST_SCHED_MIN = "TASK_ASSIGNMENTS.LAST_SCHED_MIN";
    public static final int ID_RATE_ADJUSTMENT = 124;
    public static final int TYPE_RATE_ADJUSTMENT = 4;
    public static final String NAME_RATE_ADJUSTMENT = "TASK_ASSIGNMENTS.RATE_ADJUSTMENT";
    /**
     * PERCENTAGERATEADJUSTMENT maps to RATE_ADJUSTMENT at position 124. decodeRow reads that
     * position by literal number, and SP_U_RATES sends the value back as its sixth argument.
     */
    public static final String PROPERTY_RATE_ADJUSTMENT = "PERCENTAGERATEADJUSTMENT";
    public static final int ID_REC_STATUS = 125;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "TASK_ASSIGNMENTS.REC_STATUS";
    public static final int ID_REC_USER = 126;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "TASK_ASSIGNMENTS.REC_USER";
    public static final int ID_LABOR_COST_CC_ID = 127;
    public static final int TYPE_LABOR_COST_CC_ID = 1;
    /**
     * LABOR_COST_CC_ID and LABOR_REVENUE_CC_ID (positions 127 and 128) hold the charge-code keys.
     * decodeRelatedFields stores these keys, and getJoinCondition matches them against
     * TMT_CHARGECODES.ELEMENT_ID.
     */
    public static final String NAME_LABOR_COST_CC_ID = "TASK_ASSIGNMENTS.LABOR_COST_CC_ID";
    public static final int ID_LABOR_REVENUE_CC_ID = 128;
    public static final int TYPE_LABOR_REVENUE_CC_ID = 1;
    public static final String NAME_LABOR_REVENUE_CC_ID = "TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID";
    public static final int ID_DEFAULT_LABOR_FLAG = 129;
    public static final int TYPE_DEFAULT_LABOR_FLAG = 1;
    public static final String NAME_DEFAULT_LABOR_FLAG = "TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG";
    /**
     * DEFAULT_LABOR_FLAG holds text. "Y" in any letter case decodes to true, and
     * encodeDefaultLabor writes back "Y" or "N".
     */
    public static final String PROPERTY_DEFAULT_LABOR_FLAG = "DEFAULTLABOR";
    public static final int ID_COST_CENTER_BITS = 130;
    public static final int TYPE_COST_CENTER_BITS = 4;
    public static final String NAME_COST_CENTER_BITS = "TASK_ASSIGNMENTS.COST_CENTER_BITS";
    public static final int ID_CREDIT_COUNT = 131;
    public static final int TYPE_CREDIT_COUNT = 5;
    public static final String NAME_CREDIT_COUNT = "TASK_ASSIGNMENTS.CREDIT_COUNT";
    /**
     * The earned value columns from BAC to EAC are part of the select list but are not decoded
     * into the container here.
     */
    public static final int ID_BAC = 132;
    public static final int TYPE_BAC = 3;
    public static final String NAME_BAC = "TASK_ASSIGNMENTS.BAC";
    public static final int ID_BCWS = 133;
    public static final int TYPE_BCWS = 3;
    public static final String NAME_BCWS = "TASK_ASSIGNMENTS.BCWS";
    public static final int ID_BCWP = 134;
    public static final int TYPE_BCWP = 3;
    public static final String NAME_BCWP = "TASK_ASSIGNMENTS.BCWP";
    public static final int ID_ACWP = 135;
    public static final int TYPE_ACWP = 3;
    public static final String NAME_ACWP = "TASK_ASSIGNMENTS.ACWP";
    public static final int ID_EV_ETC = 136;
    public static final int TYPE_EV_ETC = 3;
    public static final String NAME_EV_ETC = "TASK_ASSIGNMENTS.EV_ETC";
    public static final int ID_EAC = 137;
    public static final int TYPE_EAC = 3;
    public static final String NAME_EAC = "TASK_ASSIGNMENTS.EAC";
    public static final int ID_CONTRACT_ID = 138;
    public static final int TYPE_CONTRACT_ID = 1;
    /**
     * CONTRACT_ID at position 138 is the key that decodeRelatedFields keeps for loadContract. The
     * contract join matches it against TMT_CONTRACTS.ELEMENT_ID.
     */
    public static final String NAME_CONTRACT_ID = "TASK_ASSIGNMENTS.CONTRACT_ID";
    public static final int ID_CONFIG_FLAG = 139;
    public static final int TYPE_CONFIG_FLAG = 5;
    /**
     * Left non-final because the static block chooses the column at class load time: BILLABLE when
     * TempReqProOverride.DISABLE_REQPRO is true, otherwise CONFIG_FLAG. Because it is last in
     * FIELD_NAMES, it stays at position 139 either way.
     */
    public static String NAME_CONFIG_FLAG;
    public static final String PROPERTY_CONFIG_FLAG = "SHOWNINTIMESHEET";
    /**
     * Used by getTableName, by the top-level join built for a null manager, and by every
     * sub-select join condition built below.
     */
    public static final String TABLE_NAME = "TASK_ASSIGNMENTS";

    static {
        // Builds the registration list first and then copies it to an array, so more container
        // classes can be added here without changing the loop.
        CONTAINERS.add(TaskAssignment.class
               .getName());
        String containers[] = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containers);
        for (int i = 0; i < containers.length; i++) {

            // Maps each container class name to this manager in the shared factory. With only
            // TaskAssignment listed, the loop runs once.
            RPMManagerFactory.getInstance().addContainerToMap(
                    containers[i],
                    TaskAssignmentManager.class);
        }

        // PROPERTY NAME / DATABASE FIELD NAME
        // ==============================
        FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);
        // The START_DT and FINISH_DT keys are wrapped in SqlUtil.convertTimestampToDate, while the
        // other date keys below map to their bare columns.
        FIELDPROPERTYMAP.put(PROPERTY_START_DT,
                SqlUtil.convertTimestampToDate(NAME_START_DT));
        FIELDPROPERTYMAP.put(PROPERTY_FINISH_DT,
                SqlUtil.convertTimestampToDate(NAME_FINISH_DT));
        FIELDPROPERTYMAP.put(PROPERTY_REGULAR_COST, NAME_REGULAR_COST);
        FIELDPROPERTYMAP.put(PROPERTY_REGULAR_RATE, NAME_REGULAR_RATE);
        FIELDPROPERTYMAP.put(PROPERTY_SPECIAL_RATE,
                NAME_SPECIAL_RATE);
        FIELDPROPERTYMAP.put(PROPERTY_BASELINE1_START, NAME_BASELINE1_START);
        FIELDPROPERTYMAP.put(PROPERTY_BASELINE1_FINISH, NAME_BASELINE1_FINISH);
        FIELDPROPERTYMAP.put(PROPERTY_PLANNED_START, NAME_PLANNED_START);
        FIELDPROPERTYMAP.put(PROPERTY_PLANNED_FINISH, NAME_PLANNED_FINISH);
        // Divided by 60 because the column is kept in minutes while the property is in hours,
        // which matches how decodeRow converts the same column.
        FIELDPROPERTYMAP.put(PROPERTY_PLANNED_DURATION,
                NAME_PLANNED_DURATION + " / 60");
        FIELDPROPERTYMAP.put(PROPERTY_PROPOSED_START, NAME_PROPOSED_START);
        FIELDPROPERTYMAP.put(PROPERTY_PROPOSED_FINISH, NAME_PROPOSED_FINISH);
        FIELDPROPERTYMAP.put(PROPERTY_SCHED_DURATION, NAME_SCHED_DURATION
                + " / 60");
        FIELDPROPERTYMAP.put(PROPERTY_FORECAST_START, NAME_FORECAST_START);
        FIELDPROPERTYMAP.put(PROPERTY_FORECAST_FINISH, NAME_FORECAST_FINISH);
        FIELDPROPERTYMAP.put(PROPERTY_ETC, NAME_ETC);
        FIELDPROPERTYMAP.put(PROPERTY_ACTUAL_START, NAME_ACTUAL_START);
        FIELDPROPERTYMAP.put(PROPERTY_ACTUAL_FINISH, NAME_ACTUAL_FINISH);
        FIELDPROPERTYMAP.put(PROPERTY_WORK_TODATE, NAME_WORK_TODATE);
        // Passes 1 for BILLABLE. decodeRow counts any nonzero value as billable.
        FIELDPROPERTYMAP.put(PROPERTY_BILLABLE,
                SqlUtil.getBooleanValue(NAME_BILLABLE, 1));
        FIELDPROPERTYMAP.put(PROPERTY_MILESTONE_PERCENT, NAME_MILESTONE_PERCENT
                + " / 100");
        // "COMPLETE" has no column of its own and is derived from MILESTONE_PERCENT. decodeRow
        // sets Complete only when that column divided by 100.0 equals exactly 100.0, which is a
        // stored 10000, the same value passed here.
        FIELDPROPERTYMAP.put("COMPLETE",
                SqlUtil.getBooleanValue(NAME_MILESTONE_PERCENT, 10000));
        FIELDPROPERTYMAP.put(PROPERTY_BAK_WORK, NAME_BAK_WORK);
        FIELDPROPERTYMAP.put(PROPERTY_LEVEL_START, NAME_LEVEL_START);
        FIELDPROPERTYMAP.put(PROPERTY_LEVEL_FINISH, NAME_LEVEL_FINISH);
        FIELDPROPERTYMAP.put(PROPERTY_ASSIGNMENT_DELAY, NAME_ASSIGNMENT_DELAY);
        FIELDPROPERTYMAP.put(PROPERTY_RATE_ADJUSTMENT,
                NAME_RATE_ADJUSTMENT);
        // "Y" matches decodeDefaultLabor and encodeDefaultLabor, so filtering, loading and saving
        // agree on the flag's text form.
        FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_LABOR_FLAG,
                SqlUtil.getBooleanValue(NAME_DEFAULT_LABOR_FLAG, "Y"));
        // Must run before FIELD_NAMES is built. Java runs static initializers in text order, and
        // FIELD_NAMES, declared below, copies NAME_CONFIG_FLAG into its last slot. Moving that
        // array above this block would store null as column 139.
        if (TempReqProOverride.DISABLE_REQPRO) {
            NAME_CONFIG_FLAG = NAME_BILLABLE;
        } else {
            NAME_CONFIG_FLAG = "TASK_ASSIGNMENTS.CONFIG_FLAG";

        }
        // Uses whichever column was chosen just above, so filters on SHOWNINTIMESHEET read the
        // same column that decodeRow reads at position 139. With DISABLE_REQPRO set, both read
        // BILLABLE.
        FIELDPROPERTYMAP.put(PROPERTY_CONFIG_FLAG,
                SqlUtil
                        .getBooleanValue(NAME_CONFIG_FLAG, 1));
    }

    /**
     * All table field names.
     */
    private final static String[] FIELD_NAMES = { NAME_TSK_ASSIGNMENT_ID, NAME_RES_ASSIGNMENT_ID,
            NAME_PROJECT_ID, NAME_TASK_ID, NAME_RESOURCE_ID, NAME_RESOURCE_TYPE, NAME_ACCEPTED_DATE,
            NAME_ESTIMATE, NAME_BEST, NAME_BIT_FLAG, NAME_ASSIGN_STRING, NAME_SD, NAME_FD,
            NAME_START_DT, NAME_FINISH_DT, NAME_DURATION, NAME_REGULAR_COST, NAME_SPECIAL_COST,
            NAME_REGULAR_RATE, NAME_SPECIAL_RATE, NAME_BASELINE1_START, NAME_BASELINE1_FINISH,
            NAME_BASELINE1_DURATION,

            NAME_BASELINE1_WORK, NAME_BASELINE1_LABOR_COST, NAME_BASELINE1_LABOR_REVENUE,
            NAME_BASELINE2_START, NAME_BASELINE2_FINISH, NAME_BASELINE2_DURATION,
            NAME_BASELINE2_WORK, NAME_BASELINE2_LABOR_COST, NAME_BASELINE2_LABOR_REVENUE,
            NAME_BASELINE3_START, NAME_BASELINE3_FINISH, NAME_BASELINE3_DURATION,
            NAME_BASELINE3_WORK, NAME_BASELINE3_LABOR_COST, NAME_BASELINE3_LABOR_REVENUE,
            NAME_B_REGULAR_COST, NAME_B_SPECIAL_COST, NAME_B_REGULAR_RATE, NAME_B_SPECIAL_RATE,
            NAME_PLANNED_START, NAME_PLANNED_FINISH,

            NAME_PLANNED_DURATION, NAME_PLANNED_WORK, NAME_PLANNED_LABOR_COST,
            NAME_PLANNED_LABOR_REVENUE, NAME_PROPOSED_START, NAME_PROPOSED_FINISH,
            NAME_PROPOSED_DURATION, NAME_PROPOSED_WORK, NAME_PROPOSED_LABOR_COST,
            NAME_PROPOSED_LABOR_REVENUE, NAME_SCHED_START, NAME_SCHED_FINISH, NAME_SCHED_DURATION,
            NAME_SCHED_WORK, NAME_SCHED_LABOR_COST, NAME_SCHED_LABOR_REVENUE, NAME_FORECAST_START,
            NAME_FORECAST_FINISH, NAME_FORECAST_DURATION, NAME_ETC,
            NAME_FORECAST_LABOR_COST, NAME_FORECAST_LABOR_REVENUE, NAME_ACTUAL_START,
            NAME_ACTUAL_FINISH, NAME_ACTUAL_DURATION, NAME_WORK_TODATE, NAME_REGULAR_TODATE,
            NAME_SPECIAL_TODATE, NAME_BILLABLE, NAME_BILLABLE_WORK_TODATE,
            NAME_BILLABLE_REGULAR_TODATE, NAME_BILLABLE_SPECIAL_TODATE, NAME_ACTUAL_LABOR_COST,
            NAME_ACTUAL_LABOR_REVENUE, NAME_MILESTONE_PERCENT, NAME_LAST_SUBMITTED,
            NAME_BASELINE_WORK_TODATE, NAME_ACTIVITY_COUNT, NAME_T_UNIT, NAME_C_EFFORT, NAME_C_UNIT,
            NAME_C_OCCURRENCE, NAME_C_CONTOUR, NAME_CONTOUR_TYPE, NAME_UNITS_MSP, NAME_BAK_START_DT,
            NAME_BAK_FINISH_DT, NAME_BAK_WORK, NAME_BAK_ASSIGN_STRING, NAME_TIMECODE2_ID,
            NAME_PROJECT_ASSIGNMENT_ID, NAME_TABLE_TYPE, NAME_ROLLUP_BITS, NAME_UNRESOLVED_START,
            NAME_UNRESOLVED_FINISH, NAME_UNRESOLVED_DURATION, NAME_ESTIMATION_LABOR_COST,
            NAME_ESTIMATION_LABOR_REVENUE, NAME_ESTIMATION_LABOR_SAVING,
            NAME_BASELINE1_LABOR_SAVING, NAME_ACTUAL_LABOR_SAVING, NAME_SCHED_LABOR_SAVING,
            NAME_FORECAST_LABOR_SAVING, NAME_PLANNED_LABOR_SAVING, NAME_PROPOSED_LABOR_SAVING,
            NAME_LEVEL_START, NAME_LEVEL_FINISH, NAME_LEVEL_EFFORT, NAME_CONSIDER,
            NAME_LEVEL_ASSIGN_STRING, NAME_CAPITAL_EXPENSE, NAME_BASELINE3_SCH_FLAG,
            NAME_RATES_EDITED, NAME_TIMECODE_1_ID, NAME_TIMECODE_2_ID, NAME_ASSIGNMENT_DELAY,
            NAME_REC_DATETIME, NAME_ASSIGN_UNITS, NAME_LAST_SCHED_MIN, NAME_RATE_ADJUSTMENT,
            NAME_REC_STATUS, NAME_REC_USER, NAME_LABOR_COST_CC_ID, NAME_LABOR_REVENUE_CC_ID,
            NAME_DEFAULT_LABOR_FLAG, NAME_COST_CENTER_BITS, NAME_CREDIT_COUNT,
            // earned value fields:
            NAME_BAC, NAME_BCWS, NAME_BCWP, NAME_ACWP, NAME_EV_ETC, NAME_EAC,
            NAME_CONTRACT_ID, NAME_CONFIG_FLAG };

    /**
     * All fields for select sql in this string.
     */
    private final static String ALL_FIELDS;
    static {
        // Joins FIELD_NAMES with commas and no spaces, for example
        // "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID,TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID,...". Starting
        // from element 0 keeps a leading comma out, and the list must not be empty. This block
        // follows FIELD_NAMES in the file, so the array is already filled when it runs.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /** {@inheritDoc} */
    public String getTableName() {
        return TABLE_NAME;
    }

    /** {@inheritDoc} */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /** {@inheritDoc} */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /** {@inheritDoc} */
    public String getPrimaryKey() {
        // The primary key is the first column, TSK_ASSIGNMENT_ID. decodeRow reads it as the
        // container id from position 1.
        return NAME_TSK_ASSIGNMENT_ID;
    }

    /** {@inheritDoc} */
    protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException {
        // Every row reports type 0. createContainer ignores the type it receives and always builds
        // a TaskAssignment.
        return new Integer(0);
    }

    /** {@inheritDoc} */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /** {@inheritDoc} */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // A fresh, empty container is returned for decodeRow to fill.
        return new TaskAssignment();
    }

    /**
     * Converts retrieved database record into TaskAssignment object.
     * 
     * @param rs
     *                database record
     * @param rpmObject
     *                bean
     * @param isDelta
     *                indicates whether delta should be set
     * @return retrieved task assignment
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if a parsing exception occurs
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Expects a TaskAssignment; any other container fails the cast with ClassCastException.
        TaskAssignment taskAssignment = (TaskAssignment) rpmObject;
        // Position 1 is TSK_ASSIGNMENT_ID, read as a string id.
        taskAssignment.setID(rs.getString(1));
        // The work columns are read as integers in minutes and turned into hours by DateUtil. JDBC
        // getInt returns 0 for SQL NULL, so a missing value becomes 0 hours.
        double actualWorkHours = DateUtil.convertMinutesToHours(rs.getInt(ID_WORK_TODATE));
        // BAK_WORK becomes lastScheduleWork. The remainingHours value computed below is derived
        // separately.
        double remainingWorkHours = DateUtil.convertMinutesToHours(rs.getInt(ID_BAK_WORK));

        double expectedWorkHours = DateUtil.convertMinutesToHours(rs.getInt(ID_PROPOSED_WORK));
        // Computed as expected minus actual, so it goes negative when more work has been booked
        // than expected. For example, 10 expected hours and 12 actual hours give -2.
        double remainingHours = expectedWorkHours - actualWorkHours;

        // Following the property mapping, PLANNED_DURATION feeds proposedDurationHours and
        // SCHED_DURATION feeds plannedDurationHours.
        double proposedDurationHours = DateUtil.convertMinutesToHours(rs
                .getInt(ID_PLANNED_DURATION));
        double plannedDurationHours = DateUtil.convertMinutesToHours(rs
                .getInt(ID_SCHED_DURATION));

        // Baseline work

        double baselineWork = DateUtil.convertMinutesToHours(rs.getInt(ID_BASELINE1_WORK));
        // Work schedule

        double workSchedule = DateUtil.convertMinutesToHours(rs.getInt(ID_SCHED_WORK));

        // Stays 0 when there is no expected work, which also keeps the division from running with
        // a zero divisor. Otherwise it is actual over expected as a percentage, capped at 100: 5
        // of 20 hours gives 25.0, and 30 of 20 hours gives 100.0.
        double percentageWork = 0;
        if (expectedWorkHours > 0) {
            percentageWork = actualWorkHours / expectedWorkHours * 100.0 >= 100.0 ? 100.0
                    : actualWorkHours / expectedWorkHours * 100.0;
        }
        // Both percentage columns are stored multiplied by 100: a MILESTONE_PERCENT of 7550
        // becomes 75.5, and a UNITS_MSP of 5000 becomes 50.0.
        Double percentageComplete = new Double(rs.getInt(ID_MILESTONE_PERCENT) / 100.0);
        Double unitsPercentage = new Double(rs.getInt(ID_UNITS_MSP) / 100.0);

        // Uses an exact comparison, so only a stored 10000 yields true. A stored 9999 gives 99.99
        // and false.
        Boolean complete = new Boolean(percentageComplete.doubleValue() == 100.0);
        
        // Any nonzero BILLABLE value, not only 1, counts as billable. A value of 0, or NULL read
        // back as 0, does not.
        boolean billableValue = true;
        if (rs.getInt(ID_BILLABLE) == 0) {
            billableValue = false;
        }
        // Position 129 is read as text so that decodeDefaultLabor can match "Y".
        boolean defaultLabor = decodeDefaultLabor(rs.getString(ID_DEFAULT_LABOR_FLAG));
        // The CAPITAL_EXPENSE code becomes a FinancialCategory. SP_U_TA_BILLABLE converts it back
        // with FinancialCategoryUtil.toDBCode.
        FinancialCategory category = FinancialCategoryUtil.toFinancialCategory(rs
                .getInt(ID_CAPITAL_EXPENSE));
        // Position 139 holds CONFIG_FLAG, or a second copy of BILLABLE when DISABLE_REQPRO is set.
        // In that second case ShownInTimesheet mirrors the billable value.
        short temp = rs.getShort(ID_CONFIG_FLAG);
        Boolean ShownInTimesheets = ManagerUtil.toBoolean(temp);
        // With isDelta, the same computed values go through the delta setters instead of the plain
        // setters. Both branches fill the same properties, so a newly decoded column needs a line
        // in each branch.
        if (isDelta) {
            // Literal positions: 68 and 67 are ACTUAL_FINISH and ACTUAL_START, 50 and 49 are the
            // PROPOSED columns that fill the expected dates, 62 and 61 are the forecast columns,
            // 22 and 21 are BASELINE1, and 111 and 110 are the leveled dates.
            taskAssignment.deltaActualFinishDate(Manager.getCalendar(rs, 68));
            taskAssignment.deltaActualStartDate(Manager.getCalendar(rs, 67));
            taskAssignment.deltaAssignmentFinishDate(Manager.getCalendar(rs, 99)); // NAME_UNRESOLVED_FINISH
            taskAssignment.deltaAssignmentStartDate(Manager.getTimestamp(rs, 14)); // NAME_START_DT
            taskAssignment.deltaExpectedFinishDate(Manager.getCalendar(rs, 50));
            taskAssignment.deltaExpectedStartDate(Manager.getCalendar(rs, 49));
            taskAssignment.deltaExpectedStartDate(Manager.getCalendar(rs, 49));
            taskAssignment.deltaForecastFinishDate(Manager.getCalendar(rs, 62));
            taskAssignment.deltaForecastStartDate(Manager.getCalendar(rs, 61));

            taskAssignment.deltaBaselineFinishDate(Manager.getCalendar(rs, 22));
            taskAssignment.deltaBaselineStartDate(Manager.getCalendar(rs, 21));

            taskAssignment.deltaCalculatedLeveledFinishDate(Manager.getCalendar(rs, 111));
            taskAssignment.deltaCalculatedLeveledStartDate(Manager.getCalendar(rs, 110));

            taskAssignment.deltaActualWork(new Double(actualWorkHours));
            // ASSIGNMENT_DELAY is a whole number of days and is passed through without conversion.
            taskAssignment.deltaDaysOfDelay(new Integer(rs.getInt(ID_ASSIGNMENT_DELAY)));
            // ETC is stored in minutes and converted to hours for EETCHours. SP_U_ASSIGN_ETC
            // converts it back to minutes when saving.
            taskAssignment.deltaEETCHours(DateUtil.convertMinutesToHours(rs.getLong(ID_ETC)));
            taskAssignment.deltaExpectedWork(new Double(expectedWorkHours));
            taskAssignment.deltaProposedDurationHours(new Double(proposedDurationHours));

            taskAssignment.deltaPlannedDurationHours(new Double(plannedDurationHours));

            taskAssignment.deltaPercentageComplete(percentageComplete);
            taskAssignment.deltaComplete(complete);
            taskAssignment.deltaPercentageWork(new Double(percentageWork));
            taskAssignment.deltaRemainingHours(new Double(remainingHours));

            taskAssignment.deltaUnitsPercentage(unitsPercentage);
            taskAssignment.deltaLastScheduleWork(new Double(remainingWorkHours));
            taskAssignment.deltaBillable(new Boolean(billableValue));
            // Rates are read by position: 17 REGULAR_COST is costPerHour, 19 REGULAR_RATE is
            // sellingRatePerHour, 18 SPECIAL_COST is specialCostPerHour, and 20 SPECIAL_RATE is
            // specialSellingRatePerHour. These are the same four values that SP_U_RATES writes.
            taskAssignment.deltaCostPerHour(new Double(rs.getDouble(17)));

            taskAssignment.deltaDefaultLabor(new Boolean(defaultLabor));

            taskAssignment.deltaSellingRatePerHour(new Double(rs.getDouble(19)));
            taskAssignment.deltaSpecialCostPerHour(new Double(rs.getDouble(18)));
            taskAssignment.deltaSpecialSellingRatePerHour(new Double(rs.getDouble(20)));

            // Position 124 is RATE_ADJUSTMENT, read as a whole-number percentage.
            taskAssignment.deltaPercentageRateAdjustment(new Integer(rs.getInt(124)));

            taskAssignment.deltaBaselineWork(new Double(baselineWork));
            taskAssignment.deltaWorkSchedule(new Double(workSchedule));

            taskAssignment.deltaCostType(category);
            
            taskAssignment.deltaShownInTimesheet(ShownInTimesheets);

        } else {
            // Plain setters, used on a normal load. They take the same positions and computed
            // values as the delta branch above.
            taskAssignment.setActualFinishDate(Manager.getCalendar(rs, 68));
            taskAssignment.setActualStartDate(Manager.getCalendar(rs, 67));
            taskAssignment.setAssignmentFinishDate(Manager.getCalendar(rs, 99)); // NAME_UNRESOLVED_FINISH
            taskAssignment.setAssignmentStartDate(Manager.getTimestamp(rs, 14)); // NAME_START_DT
            taskAssignment.setExpectedFinishDate(Manager.getCalendar(rs, 50));
            taskAssignment.setExpectedStartDate(Manager.getCalendar(rs, 49));
            taskAssignment.setExpectedStartDate(Manager.getCalendar(rs, 49));
            taskAssignment.setForecastFinishDate(Manager.getCalendar(rs, 62));
            taskAssignment.setForecastStartDate(Manager.getCalendar(rs, 61));

            taskAssignment.setBaselineFinishDate(Manager.getCalendar(rs, 22));
            taskAssignment.setBaselineStartDate(Manager.getCalendar(rs, 21));

            taskAssignment.setCalculatedLeveledFinishDate(Manager.getCalendar(rs, 111));
            taskAssignment.setCalculatedLeveledStartDate(Manager.getCalendar(rs, 110));

            taskAssignment.setActualWork(new Double(actualWorkHours));
            taskAssignment.setDaysOfDelay(new Integer(rs.getInt(ID_ASSIGNMENT_DELAY)));
            taskAssignment.setEETCHours(DateUtil.convertMinutesToHours(rs.getInt(ID_ETC)));
            taskAssignment.setExpectedWork(new Double(expectedWorkHours));
            taskAssignment.setProposedDurationHours(new Double(proposedDurationHours));

            taskAssignment.setPlannedDurationHours(new Double(plannedDurationHours));

            taskAssignment.setPercentageComplete(percentageComplete);
            taskAssignment.setComplete(complete);
            taskAssignment.setPercentageWork(new Double(percentageWork));
            taskAssignment.setRemainingHours(new Double(remainingHours));

            taskAssignment.setUnitsPercentage(unitsPercentage);
            taskAssignment.setLastScheduleWork(new Double(remainingWorkHours));
            taskAssignment.setBillable(new Boolean(billableValue));

            taskAssignment.setBaselineWork(new Double(baselineWork));
            taskAssignment.setWorkSchedule(new Double(workSchedule));

            // Same rate positions as in the delta branch: 17, 19, 18 and 20.
            taskAssignment.setCostPerHour(new Double(rs.getDouble(17)));
            taskAssignment.setDefaultLabor(new Boolean(defaultLabor));
            taskAssignment.setSellingRatePerHour(new Double(rs.getDouble(19)));
            taskAssignment.setSpecialCostPerHour(new Double(rs.getDouble(18)));
            taskAssignment.setSpecialSellingRatePerHour(new Double(rs.getDouble(20)));

            taskAssignment.setPercentageRateAdjustment(new Integer(rs.getInt(124)));

            taskAssignment.setCostType(category);
            taskAssignment.setShownInTimesheet(ShownInTimesheets);
        }
        // Returns the object that was passed in, now filled. No new container is created here.
        return rpmObject;
    }

    /**
     * decode the default labor
     * 
     * @param defaultLaborString
     *                The String to be decoded to boolean value.
     * @return true/false according the input.
     */
    private boolean decodeDefaultLabor(String defaultLaborString) {
        // Only "Y", ignoring case, yields true. Null, "N" or any other text yields false.
        if (defaultLaborString != null && defaultLaborString.equalsIgnoreCase("Y")) {
            return true;
        }
        return false;
    }

    /**
     * encode the default labor
     * 
     * @param defaultLabor
     *                The Boolean to be encoded to string format.
     * @return Y/N according the input.
     */
    private String encodeDefaultLabor(Boolean defaultLabor) {
        // Null and false both become "N", so a cleared flag is written as "N" and not as an empty
        // value.
        if (null != defaultLabor && defaultLabor.booleanValue()) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * Places most of the fields of the retrieved record into the relatedFields
     * collection.<br>
     * [2] parent id (resource assignment id)<br>
     * [138] contractId<br>
     * [127] costLaborCodeId<br>
     * [128] revenueLaborCodeId<br>
     * 
     * @param rs
     *                result set
     * @param relatedFields
     *                collection to be filled up
     * @param index
     *                of the record in the collection
     * @return FieldValueMap Collection containing the related fields
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     */
    protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
        // Each key is stored under its column position (2, 138, 127, 128) for this row index. The
        // parent, contract and labor-code loaders read the keys back with the same numbers. A NULL
        // column stores null, which those loaders treat as no link.
        String parentId = rs.getString(2);
        relatedFields.put(index, 2, parentId);
        String contractId = rs.getString(138);
        relatedFields.put(index, 138, contractId);
        String costLaborCodeId = rs.getString(127);
        relatedFields.put(index, 127, costLaborCodeId);
        String revenueLaborCodeId = rs.getString(128);
        relatedFields.put(index, 128, revenueLaborCodeId);
        return relatedFields;
    }

    /**
     * Loads related objects to the specified TaskAssignment according to the
     * delta reference.
     * 
     * @param rpmObject
     *                TaskAssignment being retrieved
     * @param rpmScope
     *                container scope holding reference to parents
     * @param messageContext
     *                message context
     * @param relatedFields
     *                holder of all loaded parent keys
     * @param index
     *                of the TaskAssignment record in relatedFields
     * @param isDelta
     *                indicates if only delta references are needed, or should be
     *                set fully
     * @return TaskAssignment with loaded parents
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // With a null scope nothing is loaded and the container comes back as decoded.
        TaskAssignment assignment = (TaskAssignment) rpmObject;
        if (null != rpmScope) {
            // The parent is loaded whenever the scope has a parent scope, whatever the scope's own
            // type.
            if (null != rpmScope.getParent()) {
                loadParentResourceTaskAssignment(assignment, rpmScope, messageContext,
                        relatedFields, index, isDelta);
            }
            // Contract and labor codes are loaded only for a TaskAssignmentScope, and only for
            // those links whose sub-scope is set.
            if (rpmScope instanceof TaskAssignmentScope) {
                TaskAssignmentScope scope = (TaskAssignmentScope) rpmScope;
                if (null != scope.getContract()) {
                    loadContract(assignment, scope, messageContext, relatedFields, index, isDelta);
                }
                if (null != scope.getCostLaborCode()) {
                    loadCostLaborCode(assignment, scope, messageContext, relatedFields, index,
                            isDelta);
                }
                if (null != scope.getRevenueLaborCode()) {
                    loadRevenueLabordCode(assignment, scope, messageContext, relatedFields, index,
                            isDelta);
                }

            }
        }
        return assignment;
    }

    /**
     * Loads parent manager according to the scope.
     * 
     * @param assignment
     *                TaskAssignment being loaded
     * @param rpmscope
     *                holding reference to parent
     * @param messageContext
     *                message context
     * @param relatedFields
     *                collection of parent keys, row index defined in index
     * @param index
     *                row of parent key
     * @param isDelta
     *                indicates whether to load the parent by the reference
     *                keys, or to set the current references as delta
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     */
    private void loadParentResourceTaskAssignment(TaskAssignment assignment,
            RPMObjectScope rpmscope, MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        // This is the RES_ASSIGNMENT_ID saved by decodeRelatedFields. It is null when the row has
        // no parent key.
        String oldParentId = (String) relatedFields.get(index, 2);
        RPMObject newParent = null;
        // Parent loading goes through the ResourceTaskAssignment manager, looked up by container
        // class name.
        ResourceTaskAssignmentManager resourceTaskAssignmentManager = (ResourceTaskAssignmentManager) getManagerInstance(ResourceTaskAssignment.class.getName());

        if (isDelta) {
            // load parent
            newParent = assignment.getParent();

            // Starts null, so a row without a stored parent id records a null delta parent.
            RPMObject oldParent = null;
            if (null != oldParentId) {
                oldParent = new ResourceTaskAssignment();
                oldParent.setID(oldParentId);
                // If the container's current parent has the stored id, that same object is
                // reloaded in delta mode so the differences are recorded on it. Otherwise a fresh
                // container is loaded in full by the stored id. Either result becomes the delta
                // parent.
                if (newParent != null && newParent.getID() != null
                        && newParent.getID().equals(oldParentId)) {
                    // referencing to the same container, set the values
                    // referenced from here
                    oldParent = resourceTaskAssignmentManager.loadByPrimaryKey(newParent,
                            rpmscope.getParent(), messageContext, true);
                } else {
                    // load parent by old id into the delta
                    oldParent = resourceTaskAssignmentManager.loadByPrimaryKey(oldParent, rpmscope
                            .getParent(), messageContext, false);
                }
            }
            assignment.deltaParent(oldParent);
        }

        else if (null != oldParentId) {
            // Normal load: a container carrying only the stored id is loaded through the parent
            // scope and set as the parent. With no stored id, the parent is left as it was.
            newParent = new ResourceTaskAssignment();
            newParent.setID(oldParentId);
            // load the parent container by its id
            newParent = resourceTaskAssignmentManager.loadByPrimaryKey(newParent, rpmscope
                    .getParent(), messageContext, false);
            assignment.setParent(newParent);
        }

    }

    /**
     * Loads Contract by retrieved key to the specified TaskAssignment.
     * 
     * @param assignment
     *                holding reference to the contract
     * @param scope
     *                holding reference to the container
     * @param messageContext
     *                message context
     * @param relatedFields
     *                collection of loaded parent keys
     * @param index
     *                of the TaskAssignment record in collection of keys
     * @param isDelta
     *                indicates if only delta is needed
     * @exception RPMException
     *                    is thrown if exception occurs
     * @exception SQLException
     *                    is thrown if database exception occurs
     * @exception ParseException
     *                    is thrown if parsing exception occurs
     */
    private void loadContract(TaskAssignment assignment, TaskAssignmentScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Position 138 key. Without it, no contract is loaded and the assignment's contract stays
        // unchanged.
        String contractId = (String) relatedFields.get(index, 138);
        if (null != contractId) {
            Contract contract = new Contract();
            contract.setID(contractId);
            ContractManager contractManager;
            contractManager = (ContractManager) getManagerInstance(Contract.class.getName());

            // Passes isDelta straight through to ContractManager. The parent loader, by contrast,
            // picks the load mode itself.
            contract = (Contract) contractManager.loadByPrimaryKey(contract, scope.getContract(),
                    messageContext, isDelta);
            if (isDelta) {
                assignment.deltaContract(contract);
            } else {
                assignment.setContract(contract);
            }
        }
    }

    /**
     * Loads cost labor code by retrieved key to the specified TaskAssignment.
     * 
     * @param assignment
     *                holding reference to the cost labor code
     * @param scope
     *                holding reference to the container
     * @param messageContext
     *                message context
     * @param relatedFields
     *                collection of loaded parent keys
     * @param index
     *                of the TaskAssignment record in collection of keys
     * @param isDelta
     *                indicates if only delta is needed
     * @exception RPMException
     *                    is thrown if exception occurs
     * @exception SQLException
     *                    is thrown if database exception occurs
     * @exception ParseException
     *                    is thrown if parsing exception occurs
     */
    private void loadCostLaborCode(TaskAssignment assignment, TaskAssignmentScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // Position 127 key. The charge code is fetched through loadChargeCode using the cost
        // sub-scope.
        String costLaborCodeId = (String) relatedFields.get(index, 127);
        if (null != costLaborCodeId) {
            ChargeCode costLaborCode = loadChargeCode(costLaborCodeId,
                    scope.getCostLaborCode(), messageContext, isDelta);

            if (isDelta) {
                assignment.deltaCostLaborCode(costLaborCode);
            } else {
                assignment.setCostLaborCode(costLaborCode);
            }
        }
    }

    /**
     * Loads revenue labor code by retrieved key to the specified TaskAssignment.
     * 
     * @param assignment
     *                holding reference to the revenue labor code
     * @param scope
     *                holding reference to the container
     * @param messageContext
     *                message context
     * @param relatedFields
     *                collection of loaded parent keys
     * @param index
     *                of the TaskAssignment record in collection of keys
     * @param isDelta
     *                indicates if only delta is needed
     * @exception RPMException
     *                    is thrown if exception occurs
     * @exception SQLException
     *                    is thrown if database exception occurs
     * @exception ParseException
     *                    is thrown if parsing exception occurs
     */
    private void loadRevenueLabordCode(TaskAssignment assignment, TaskAssignmentScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Position 128 key. Same path as the cost code, but with the revenue sub-scope and revenue
        // setters.
        String revenueLaborCodeId = (String) relatedFields.get(index, 128);
        if (null != revenueLaborCodeId) {
            ChargeCode revenueLaborCode = loadChargeCode(revenueLaborCodeId,
                    scope.getRevenueLaborCode(), messageContext, isDelta);
            if (isDelta) {
                assignment.deltaRevenueLaborCode(revenueLaborCode);
            } else {
                assignment.setRevenueLaborCode(revenueLaborCode);
            }
        }
    }

    /**
     * Shared by both labor-code loaders. It builds a ChargeCode holding only the id, and
     * ChargeCodeManager fills it under the given sub-scope with isDelta passed through.
     */
    private ChargeCode loadChargeCode(String chargeCodeId, ChargeCodeScope chargeCodeScope,
            MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
            ParseException {
        // load charge code
        ChargeCode chargeCode = new ChargeCode();
        chargeCode.setID(chargeCodeId);
        ChargeCodeManager chargeCodeManager;
        chargeCodeManager = (ChargeCodeManager) getManagerInstance(ChargeCode.class.getName());

        chargeCode = (ChargeCode) chargeCodeManager.loadByPrimaryKey(chargeCode, chargeCodeScope,
                messageContext, isDelta);
        return chargeCode;
    }

    /**
     * Not supported delete.
     * 
     * @param rpmObject
     *                container to be deleted
     * @param messageContext
     *                message context
     * @exception RPMException
     *                    is thrown because deleting TaskAssignments is not
     *                    supported
     * @exception SQLException
     *                    if exception occurs
     * @exception ParseException
     *                    if exception occurs
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // Every delete request is routed to ExceptionUtil.handleUnsupportedAPICall, and no row is
        // touched.
        ExceptionUtil.handleUnsupportedAPICall(this, "TaskAssignment");
    }

    /**
     * Creates a foreign key condition for ResourceTaskAssignment,
     * TaskAssignment and Resource.
     * 
     * @param manager
     *                requester of the foreign key condition
     * @param condition
     *                condition for the data set
     * @param contextName
     *                -
     * @return JoinCondition for the foreign key
     * @exception RPMException
     *                    if the manager is not supported for the foreign keys
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String condition,
            String contextName) throws RPMException {
        // Each supported requester gets a WHERE fragment on this table with one placeholder, and
        // the caller binds the key. createObject passes this manager and the parent's id to
        // loadByForeignKey, which matches the TaskAssignmentManager branch: RES_ASSIGNMENT_ID = ?
        // bound to that id.
        JoinCondition joinCondition = null;
        // Requesters for ResourceTaskAssignment and for TaskAssignment both key on
        // RES_ASSIGNMENT_ID. A ResourceManager requester keys on RESOURCE_ID.
        if (manager instanceof ResourceTaskAssignmentManager) {
            joinCondition = new JoinCondition();
            // parent keys are kept in TaskAssignment
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(NAME_RES_ASSIGNMENT_ID);
            where.append(" = ?");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof TaskAssignmentManager) {
            joinCondition = new JoinCondition();
            // parent keys are kept in TaskAssignment
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(NAME_RES_ASSIGNMENT_ID);
            where.append(" = ? ");
            joinCondition.setCondition(where.toString());

        } else if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition();
            // parent keys are kept in TaskAssignment
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(NAME_RESOURCE_ID);
            where.append(" = ? ");
            joinCondition.setCondition(where.toString());

        } else {
            // Any other requester is passed to ExceptionUtil. If that call returns, the method
            // returns a null condition.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Returns filter used for all sql: excludes WBS elements of types 306 and
     * 313, unless the task is a CRI element.
     * 
     * @return string - filter
     */
    public String getFilter() {

        // Inner condition for the WBS sub-select: the element's TYPE_ID must not be one of the two
        // listed codes.
        SqlBuffer whereWbs = new SqlBuffer();
        whereWbs.append("TMT_WBS.TYPE_ID");
        whereWbs.append(" NOT ");
        whereWbs.appendIn();
        whereWbs.append(306);
        whereWbs.appendComma();
        whereWbs.append(313);
        whereWbs.appendCloseParenthesis();
        // The result is an OR of two IN tests on TASK_ID: membership in the filtered TMT_WBS
        // elements, or membership in TMT_CRI elements. getJoinCondition applies this filter to the
        // top-level table and to both charge-code joins, but not to the contract join.
        SqlBuffer sql = new SqlBuffer();
        sql.appendOpenParenthesis();
        sql.appendSubSelect(NAME_TASK_ID, "TMT_WBS.ELEMENT_ID", "TMT_WBS", whereWbs.toString());
        sql.appendCloseParenthesis();
        sql.appendOr();
        // Written as literal SQL rather than through appendSubSelect. The closing parenthesis
        // appended after the WHERE clause ends this sub-select.
        sql.append(NAME_TASK_ID + " IN (SELECT TMT_CRI.ELEMENT_ID FROM TMT_CRI");
        sql.appendWhere("TMT_CRI.ELEMENT_ID IS NOT NULL");
        sql.appendCloseParenthesis();
        sql.appendCloseParenthesis();
        return sql.toString();
    }

    /**
     * Creates a join condition for TaskAssignment and Contract or
     * TaskAssignment and ChargeCode.
     * 
     * @param manager
     *                requester of the join condition. In this manager can be
     *                null, ContractManager or ChargeCodeManager
     * @param container
     *                its field name tells whether the cost or the revenue
     *                labor code is requested
     * @param contextName
     *                name of the context which requires the join condition
     * @return JoinCondition for the parent
     * @exception RPMException
     *                    if the manager is not supported for joins
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
            String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // A null manager means this table is queried at the top level, so the WBS/CRI filter is
        // attached directly.
        if (manager == null) {
            joinCondition = new JoinCondition(TABLE_NAME, getFilter());
        } else if (manager instanceof ContractManager ) {
            // For contracts, the sub-select matches TMT_CONTRACTS.ELEMENT_ID against CONTRACT_ID
            // with no extra filter.
            joinCondition = JoinCondition.createSubSelect("TMT_CONTRACTS.ELEMENT_ID",
                    NAME_CONTRACT_ID, TABLE_NAME, null);

        } else if (manager instanceof ChargeCodeManager ) {
            // Only the field name "costLaborCode" of the previous XPath step (the charge code's),
            // compared case-insensitively, selects the cost column. Any other field name,
            // including a null one, joins on the revenue code column.
            if ("costLaborCode".equalsIgnoreCase(container.getPreviousFieldName())) {
                joinCondition = JoinCondition.createSubSelect("TMT_CHARGECODES.ELEMENT_ID",
                        NAME_LABOR_COST_CC_ID, TABLE_NAME, getFilter());
            } else {
                joinCondition = JoinCondition.createSubSelect("TMT_CHARGECODES.ELEMENT_ID",
                        NAME_LABOR_REVENUE_CC_ID, TABLE_NAME, getFilter());
            }
        } else {
            // Any other requester is handed to ExceptionUtil. If that call returns, the method
            // returns a null condition.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Creates a sub-table join condition for SummaryTimesheetManager,
     * StepManager or ResourceTaskAssignmentManager.
     * 
     * @param manager
     *                requester of the join condition
     * @param condition
     *                for the requesting manager
     * @param level
     *                of the context
     * @param containerName
     *                name of the container
     * @param contextName
     *                name of the context which requires the join condition
     * @return JoinCondition for the sub-table
     * @exception RPMException
     *                    if the manager is not supported for the sub-tables
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Each child table is linked through a sub-select on this table that carries the caller's
        // condition. Resource assignments link through RES_ASSIGNMENT_ID, while summary timesheets
        // and activities link through TSK_ASSIGNMENT_ID.
        if (manager instanceof ResourceTaskAssignmentManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID",
                    NAME_RES_ASSIGNMENT_ID, TABLE_NAME, condition);
        } else if (manager instanceof SummaryTimesheetManager) {
                joinCondition = JoinCondition.createSubSelect(
                        "SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID",
                        NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, condition);    
        } else if (manager instanceof StepManager) {
            joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TSK_ASSIGNMENT_ID",
                    NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, condition);

        } else {
            // Any other requester is handed to ExceptionUtil. If that call returns, the method
            // returns a null condition.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * Inserts TaskAssignment into table.
     * 
     * @param rpmObject
     *                to be inserted
     * @param messageContext
     *                message context
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // No row is written here; the row must already exist. The parent must be set and carry an
        // id, because the lookup fetches all rows under that parent to recover the new id and cost
        // type.
        TaskAssignment taskAssignment = (TaskAssignment) rpmObject;
        // get object from database to retrieve id
        ArrayList reloadedObjects = loadByForeignKey(null, null, messageContext, this,
                new Object[] { taskAssignment.getParent().getID() }, null, null, false);
        // A null result means nothing was found, and it is reported as the row not having been
        // created.
        if (reloadedObjects == null) {
            throw new RPMException(
                    "TaskAssignmentManager.createObject : TaskAssignment object was not created by the stored procedure.");
        }
        // With exactly one row, its id and cost type are copied onto the caller's container. The
        // caller's container then matches the stored record.
        if (reloadedObjects.size() == 1) {
            TaskAssignment object = (TaskAssignment) reloadedObjects.get(0);
            taskAssignment.setID(object.getID());
            taskAssignment.setCostType(object.getCostType());
            return;
        }
        // Zero rows, or several rows under one parent, both fail here. For example, a parent
        // holding two task assignments produces "instead got 2".
        throw new RPMException(
                "TaskAssignmentManager.createObject : One object TaskAssignment expected, instead got "
                        + reloadedObjects.size());

    }

    /**
     * Updates TaskAssignment record..
     * 
     * @param rpmObject
     *                RPMObject to be updated
     * @param rpmScope
     *                container scope holding reference to parents
     * @param messageContext
     *                object holding the context information for the particular
     *                request
     * @return RPMObject which has been updated
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if exception occurs
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // The scope must be a TaskAssignmentScope or null. Any other scope type fails the cast.
        TaskAssignment assignment = (TaskAssignment) rpmObject;
        TaskAssignmentScope scope = (TaskAssignmentScope) rpmScope;
        // Each group of modified properties triggers its own procedure, in the order written. An
        // edit touching several groups makes several separate calls, and unchanged groups trigger
        // none.
        if (assignment.testPercentageWorkModified() || assignment.testUnitsPercentageModified()
                || assignment.testActualWorkModified()
                || assignment.testAssignmentStartDateModified()
                || assignment.testAssignmentFinishDateModified()
                || assignment.testDaysOfDelayModified()
                || assignment.testPercentageCompleteModified()) {
            // update assignment properties which are needed only in SP
            SP_U_PARTICIPANT(assignment, messageContext);
        }
        // EETC hours have their own procedure, which receives the value converted back to minutes.
        if (assignment.testEETCHoursModified()) {
            SP_U_ASSIGN_ETC(assignment, messageContext);
        }
        if (assignment.testDefaultLaborModified()) {
            SP_U_TA_DEFAULT_LABOR(assignment, messageContext);
        }
        // Billable and cost type share one procedure, so both current values are sent whenever
        // either one changes.
        if (assignment.testBillableModified() || assignment.testCostTypeModified()) {
            SP_U_TA_BILLABLE(assignment, messageContext);
        }
        // The rate procedure takes all five rate values together, so the container must hold
        // current values even for the rates that did not change.
        if (assignment.testPercentageRateAdjustmentModified() || assignment.testCostPerHourModified()
                || assignment.testSpecialCostPerHourModified() || assignment.testSellingRatePerHourModified()
                || assignment.testSpecialSellingRatePerHourModified()) {
            SP_U_RATES(assignment, messageContext);
        }
        // Contract and labor codes are driven by the scope, not by modified flags. The contract is
        // sent when both the scope and the assignment carry one. The labor codes are sent when
        // either sub-scope is present, and an absent code goes as null.
        if (null != scope) {
            if (scope.getContract() != null && assignment.getContract() != null) {
                SP_A_CONTRACT(assignment, messageContext);
            }
            if (scope.getCostLaborCode() != null || scope.getRevenueLaborCode() != null) {
                SP_U_TA_LABOR_CC(assignment, messageContext);
            }
        }
        // The Boolean flag is encoded to an Integer by ManagerUtil before the call.
        if (assignment.testShownInTimesheetModified()) {
            Integer ShownInTimesheet = ManagerUtil.toInteger(assignment.getShownInTimesheet());
            SP_U_TA_FLAG(assignment.getID(), ShownInTimesheet, messageContext);
        }
        // Returns the same container without reloading it, so values computed by the procedures
        // are not reflected in it.
        return rpmObject;
    }

    /**
     * Accepts/rejects TaskAssignment changes based on flags.
     * 
     * @param taskAssignment
     *                task assignment record
     * @param scope
     *                task assignment scope
     * @param accept -
     *                indicates whether to accept or reject changes of the
     *                TaskAssignment taskAssignment
     * @param EETC
     *                flag to accept/reject EETC
     * @param forecastDates
     *                flag to accept/reject forecast dates
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception RPMException
     *                    if exception occurs
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     */
    public TaskAssignment acceptRejectTaskAssignmentChanges(TaskAssignment taskAssignment,
            TaskAssignmentScope scope, boolean accept, boolean EETC, boolean forecastDates,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // The reload type is read before the procedures run, and it decides afterwards whether a
        // reloaded copy is returned.
        ReloadType reloadType = messageContext.getReloadType();
        doAcceptRejectTaskAssignmentChanges(taskAssignment, scope, accept, EETC, forecastDates,
                messageContext);
        TaskAssignment outputAssignment = null;
        // A reload happens only when the container has a primary key and the reload type is null
        // or ReloadResult. Otherwise the method returns null.
        if (taskAssignment != null && this.getPrimaryKeyString(taskAssignment) != null) {
            if ((reloadType == null) || (reloadType == ReloadType.ReloadResult)) {
                outputAssignment = (TaskAssignment) this.load(taskAssignment, scope, messageContext);
            }
        }
        // The loaded-container cache is reset on every normal return, whether or not a reload
        // happened. An exception skips the reset.
        messageContext.getCache().resetLoadedContainers();
        return outputAssignment;
    }

    /**
     * Does the accepting/rejecting of TaskAssignment changes.
     * 
     * @param taskAssignment
     *                object which is to be changed
     * @param scope
     *                task assignment scope
     * @param accept
     *                indicates whether to accept or reject the changes
     * @param EETC
     *                flag to accept/reject EETC
     * @param forecastDates
     *                flag to accept/reject forecast dates.
     * @param messageContext
     *                MessageContext object
     * @exception RPMException
     *                    if exception occurs
     */
    private void doAcceptRejectTaskAssignmentChanges(TaskAssignment taskAssignment,
            TaskAssignmentScope scope, boolean accept, boolean EETC, boolean forecastDates,
            MessageContext messageContext) throws RPMException {
        // Checks run in a fixed order: argument validation, then EETC permission, then
        // forecast-date permission, then the overall permission. A false result at any step
        // returns silently without calling a procedure.
        WbsMethodCheckpoint checkpoint = WbsMethodCheckpoint.getInstance();
        if (!checkpoint.validateAcceptRejectArguments(taskAssignment, accept, EETC, forecastDates,
                messageContext)) {
            return;
        }

        // The flag works as a bit set: EETC is 1, forecast dates is 2, and both is 3. With neither
        // chosen it stays 0, and the procedure receives 0.
        int flag = 0;
        if (EETC && forecastDates) {
            flag = 3;
        } else if (EETC) {
            flag = 1;
        } else if (forecastDates) {
            flag = 2;
        }

        if (EETC) {
            if (!checkpoint.canApproveRejectEETC(taskAssignment, accept, messageContext)) {
                return;
            }
        }
        if (forecastDates) {
            if (!checkpoint.canApproveRejectForecastDate(taskAssignment, accept, messageContext)) {
                return;
            }
        }

        // Only SQLException is converted here, through ExceptionUtil. Checkpoint and procedure
        // RPMExceptions pass up to the caller.
        try {
            if (checkpoint.canAcceptRejectTaskAssignmentChanges(taskAssignment, scope, accept,
                    EETC, forecastDates, messageContext)) {

                // The same flag goes to either procedure, so accepting and rejecting cover the
                // same selection.
                if (accept) {
                    SP_ACPT_ETC_ASSIGN(taskAssignment, flag, messageContext);
                } else {
                    SP_RJCT_ETC_ASSIGN(taskAssignment, flag, messageContext);
                }
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(this, e);
        }

    }

    /**
     * Sets EETC hours.
     * 
     * @param assignment
     *                container which has to be updated
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if SQL exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_ASSIGN_ETC(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        // Arguments: assignment id, EETC hours converted to minutes, a constant 1, and the user
        // id.
        final String name = "SP_U_ASSIGN_ETC";
        Object[] args = new Object[4];
        args[0] = assignment.getID();
        args[1] = DateUtil.convertHoursToMinutes(assignment.getEETCHours());
        args[2] = new Integer(1);
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Sets/resets other participants changes.
     * 
     * @param assignment
     *                javabean object which has to be updated<br>
     *                The changeable fields are:
     *                name="Percentage Complete"<br>
     *                name="Percentage Work"<br>
     *                name="Units Percentage"<br>
     *                name="Actual Work"<br>
     *                name="Assignment Start Date"<br>
     *                name="Assignment Finish Date"<br>
     *                name="Days of Delay"<br>
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_PARTICIPANT(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, ParseException, RPMException {

        // The procedure needs the parent's security role. If no parent is attached, the assignment
        // is reloaded with a parent scope to obtain it.
        ResourceTaskAssignment parent = (ResourceTaskAssignment) assignment.getParent();
        if (parent == null) {
            // load the parent, its security role is passed to the procedure
            TaskAssignmentScope taScope = new TaskAssignmentScope();
            taScope.setParent(new ResourceTaskAssignmentScope());
            TaskAssignment ta = (TaskAssignment) this.load(assignment, taScope, messageContext);
            parent = (ResourceTaskAssignment) ta.getParent();
        }
        final String name = "SP_U_PARTICIPANT";
        // Starts from the current actual work when it is present and nonzero. One modified field
        // then takes precedence, checked in order: actual work, then percentage of work, then
        // percentage complete.
        int workMinutes = 0;
        if (assignment.getActualWork() != null && !(assignment.getActualWork().doubleValue() == 0)) {
            workMinutes = DateUtil.convertHoursToMinutes(assignment.getActualWork());
        }
        int percentageCompleted = 0;
        if (assignment.testActualWorkModified()) {
            if (null != assignment.getActualWork()) {
                workMinutes = DateUtil.convertHoursToMinutes(assignment.getActualWork());
            }
        } else if (assignment.testPercentageWorkModified()) {
            if (null != assignment.getExpectedWork() && null != assignment.getPercentageWork()) {
                workMinutes = DateUtil.convertHoursToMinutes(new Double(assignment
                        .getExpectedWork().doubleValue()
                        * assignment.getPercentageWork().doubleValue() / 100.0));
            }
        } else if (assignment.testPercentageCompleteModified()) {
            if (null != assignment.getPercentageComplete()) {
                // Scaled by 100 to match the stored format, so 75.5 becomes 7550. The cast
                // truncates, so 33.333 becomes 3333. The value is sent only when percentage
                // complete was the chosen change; otherwise 0 goes.
                percentageCompleted = (int) (assignment.getPercentageComplete() * 100);
            }
        }

        int unitsPercentage = 0;
        if (null != assignment.getUnitsPercentage()) {
            // Scaled by 100 in the same way decodeRow divides UNITS_MSP: 50.0 becomes 5000.
            unitsPercentage = (int) (assignment.getUnitsPercentage() * 100);
        }

        Object[] args = new Object[9];
        // The procedure is keyed on the assignment id, so a container without one is refused
        // before any arguments are sent.
        if (assignment.getID() == null) {
            throw new RPMException("Cannot update taskAssignment with ID=null");
        }
        args[0] = assignment.getID();

        // resource task assignment params
        if (parent != null && parent.getSecurityRole() != null)
            args[1] = parent.getSecurityRole().getID(); // role_id
        // assignment params
        args[2] = DateUtil.convertToStringWithTime(assignment.getAssignmentStartDate());
        // The finish date is sent only when plannedDurationHours is present; otherwise that
        // argument stays null.
        if (null != assignment.getPlannedDurationHours()) {
            args[3] = DateUtil.convertToStringWithTime(assignment.getAssignmentFinishDate());
        }
        args[4] = assignment.getDaysOfDelay();
        args[5] = new Integer(unitsPercentage); // units_percentage
        args[6] = new Integer(percentageCompleted); // actual_milestone_percent
        // Work minutes are boxed as a Double, although the value was computed as an int.
        args[7] = new Double(workMinutes); // actual_work (in minutes)
        args[8] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);

    }

    /**
     * Adds contract for the TaskAssignment assignment.
     * 
     * @param assignment
     *                object which has to be updated with the contract
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_A_CONTRACT(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        // The assignment's parent must be set. When the grandparent is a ScopeElement, no contract
        // procedure is called.
        RPMObject grandParent = assignment.getParent().getParent();
        if (grandParent instanceof ScopeElement) {
            return;
        }
        final String name = "SP_A_CONTRACT";
        Object[] args = new Object[3];
        args[0] = assignment.getID();
        args[1] = assignment.getContract().getID();
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Sets default labor flag for the TaskAssignment.
     * 
     * @param assignment
     *                object which has to be updated with the default labor flag
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_TA_DEFAULT_LABOR(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        final String name = "SP_U_TA_DEFAULT_LABOR";
        Object[] args = new Object[3];
        args[0] = assignment.getID();
        // Null or false is sent as "N".
        args[1] = encodeDefaultLabor(assignment.getDefaultLabor());
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);

    }

    /**
     * Sets billable flag and financial category for the TaskAssignment.
     * 
     * @param assignment
     *                object which has to be updated with billable flag and
     *                financial category. Changeable fields are:
     *                name="Billable"<br>
     *                name="Cost Type"<br>
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_TA_BILLABLE(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        int billable = 0;
        // The Boolean is unboxed, so Billable must be set before this runs. True is sent as 1,
        // false as 0.
        if (assignment.getBillable()) {
            billable = 1;
        }
        final String name = "SP_U_TA_BILLABLE";
        Object[] args = new Object[4];
        args[0] = assignment.getID();
        args[1] = new Long(billable);
        // Cost type is converted to its database code, the reverse of the toFinancialCategory call
        // in decodeRow.
        args[2] = FinancialCategoryUtil.toDBCode(assignment.getCostType());
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Updates cost, sell rates and adjustment values.
     * 
     * @param assignment
     *                object which has to be updated with the profile/resource
     *                rates
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     * @exception ParseException
     *                    if parsing exception occurs
     */
    private void SP_U_RATES(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {

        // The parent must be attached. Its resource or profile supplies the last procedure
        // argument.
        ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) assignment
                .getParent();

        final String name = "SP_U_RATES";
        Object[] args = new Object[7];
        args[0] = assignment.getID();
        args[1] = assignment.getCostPerHour();
        args[2] = assignment.getSpecialCostPerHour();
        args[3] = assignment.getSellingRatePerHour();
        args[4] = assignment.getSpecialSellingRatePerHour();
        args[5] = assignment.getPercentageRateAdjustment();
        // When neither the resource nor the profile is loaded on the parent, the parent is
        // reloaded with both sub-scopes so that one of their ids is available.
        if (resourceTaskAssignment.getResource() == null
                && resourceTaskAssignment.getProfile() == null) {
            // load resource and profile, the procedure needs one of their ids
            ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
            rtaScope.setProfile(new ProfileScope());
            rtaScope.setResource(new ResourceScope());

            ResourceTaskAssignmentManager resourceTaskAssignmentManager = (ResourceTaskAssignmentManager) getManagerInstance(ResourceTaskAssignment.class
                    .getName());

            resourceTaskAssignment = (ResourceTaskAssignment) resourceTaskAssignmentManager.load(
                    resourceTaskAssignment, rtaScope, messageContext);
        }
        // The resource id is preferred, and the profile id is used only when there is no resource.
        // Unlike most procedures here, this one receives no user id.
        args[6] = resourceTaskAssignment.getResource() != null ? resourceTaskAssignment
                .getResource().getID() : resourceTaskAssignment.getProfile().getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Updates cost, sell labor codes.
     * 
     * @param assignment
     *                object which has to be updated with the labor codes
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_TA_LABOR_CC(TaskAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        final String name = "SP_U_TA_LABOR_CC";
        Object[] args = new Object[4];
        args[0] = assignment.getID();
        // A missing code is sent as null, so the procedure receives both codes on every call, not
        // only the one that changed.
        args[1] = assignment.getCostLaborCode() != null ? assignment.getCostLaborCode().getID()
                : null;
        args[2] = assignment.getRevenueLaborCode() != null ? assignment.getRevenueLaborCode()
                .getID() : null;
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Accepts EETC assignments.
     * 
     * @param object
     *                which has to be changed
     * @param flag
     *                indicating if only EETC is accepted or also forecast dates
     *                EETC is indicated by bit 1 forecast date is indicated by
     *                bit 2
     * @param messageContext
     *                message context
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_ACPT_ETC_ASSIGN(RPMObject object, int flag, MessageContext messageContext)
            throws SQLException, RPMException {
        final String name = "SP_ACPT_ETC_ASSIGN";
        Object[] args = new Object[3];
        args[0] = object.getID();
        // The bit-set flag from doAcceptRejectTaskAssignmentChanges: 1 for EETC, 2 for forecast
        // dates, 3 for both.
        args[1] = new Long(flag);
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Rejects EETC assignments.
     * 
     * @param object
     *                which has to be changed
     * @param flag
     *                int value (1 stands for EETC and 2 stands for
     *                forecast dates)
     * @param messageContext
     *                message context
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_RJCT_ETC_ASSIGN(RPMObject object, int flag, MessageContext messageContext)
            throws SQLException, RPMException {
        final String name = "SP_RJCT_ETC_ASSIGN";

        Object[] args = new Object[3];
        args[0] = object.getID();
        // Same flag encoding as the accept procedure, so a reject covers exactly what an accept
        // with the same flags would cover.
        args[1] = new Long(flag);
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Updates the shown in timesheet flag for the TaskAssignment.
     * 
     * @param taskAssignmentId
     *                id of the task assignment to be updated
     * @param ShownInTimesheet
     *                encoded shown in timesheet flag
     * @param messageContext
     *                object holding context information for the particular
     *                request
     * @exception SQLException
     *                    if database exception occurs
     * @exception RPMException
     *                    if exception occurs
     */
    private void SP_U_TA_FLAG(String taskAssignmentId, Integer ShownInTimesheet,
            MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = taskAssignmentId;
        // The flag arrives already encoded by ManagerUtil.toInteger in updateObject.
        args[1] = ShownInTimesheet;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_TA_FLAG", args);
    }
}
