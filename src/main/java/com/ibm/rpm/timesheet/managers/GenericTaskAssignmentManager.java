/*
 * Maps the TASK_ASSIGNMENTS table for assignment objects whose kind is settled only by their ID,
 * and turns each generic load into a typed load. The inherited query path yields bare
 * GenericTaskAssignment containers that carry only the ID column. load then passes each one
 * through loadByPrimaryKey, which asks TimesheetManagerUtil for a typed container and hands it to
 * the manager registered for that container's class. Join requests follow the same split: the
 * NotApplicable context is answered here with getFilter's SQL, and the WBS, Personal and
 * Administrative contexts are forwarded. The static block builds FIELD_NAMES, ALL_FIELDS and
 * FIELDPROPERTYMAP from the column constants and registers this manager with RPMManagerFactory.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

/**
 * Manager for TASK_ASSIGNMENTS rows whose concrete kind is not known in advance. Loads and join
 * requests are routed to the manager of the concrete container class. Create, update and delete
 * here do not touch the database.
 */
public class GenericTaskAssignmentManager extends AbstractRPMObjectManager {
	  
  /**
   * Container class names that this manager registers with RPMManagerFactory.
   */
  private static final HashSet CONTAINERS = new HashSet();
  
  /**
   * Maps property names to qualified column names and is handed out by getPropertiesMap. The
   * static block puts a single entry in it, "ID" to TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID. Because
   * the field is static, every instance of this manager shares the same map object.
   */
  private static final HashMap FIELDPROPERTYMAP;
  
  /**
   * Each column has three constants. ID_ is its ordinal, which matches its position in FIELD_NAMES
   * plus one. TYPE_ is a java.sql.Types code: 1 CHAR, 3 DECIMAL, 4 INTEGER, 5 SMALLINT, 12
   * VARCHAR, 91 DATE, 93 TIMESTAMP, -5 BIGINT. NAME_ is the table-qualified column name.
   */
  public static final int ID_TSK_ASSIGNMENT_ID = 1;

  /**
   * TSK_ASSIGNMENT_ID is typed CHAR, and decodeRow copies it with getString, so the ID stays a
   * string and no numeric conversion takes place.
   */
  public static final int TYPE_TSK_ASSIGNMENT_ID = 1;

  /**
   * The name is table-qualified because it is embedded in SQL beside other tables: the sub-table
   * join compares it with SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID inside a subselect.
   */
  public static final String NAME_TSK_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID";

  /**
   * The only property exposed through getPropertiesMap. It maps to the primary-key column.
   */
  public static final String PROPERTY_TSK_ASSIGNMENT_ID = "ID";

  /**
   * RES_ASSIGNMENT_ID is one of the CHAR key columns at IDs 1 to 5. In this class only TASK_ID and
   * RESOURCE_ID are used outside FIELD_NAMES, both inside getFilter.
   */
  public static final int ID_RES_ASSIGNMENT_ID = 2;

  public static final int TYPE_RES_ASSIGNMENT_ID = 1;

  public static final String NAME_RES_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID";
  
  /**
   * NAME_PROJECT_ID appears in this class only in FIELD_NAMES. No filter or join here restricts by
   * project.
   */
  public static final int ID_PROJECT_ID = 3;

  public static final int TYPE_PROJECT_ID = 1;

  public static final String NAME_PROJECT_ID = "TASK_ASSIGNMENTS.PROJECT_ID";

  /**
   * NAME_TASK_ID is the left side of both task tests in getFilter: once through appendSubSelect
   * against TMT_WBS.ELEMENT_ID, and once in the hand-written IN list against TMT_CRI.ELEMENT_ID.
   */
  public static final int ID_TASK_ID = 4;

  public static final int TYPE_TASK_ID = 1;

  public static final String NAME_TASK_ID = "TASK_ASSIGNMENTS.TASK_ID";

  /**
   * getFilter matches NAME_RESOURCE_ID against RESOURCES.RESOURCE_ID from a subselect whose WHERE
   * text comes from a new ResourceManager's getFilter.
   */
  public static final int ID_RESOURCE_ID = 5;

  public static final int TYPE_RESOURCE_ID = 1;

  public static final String NAME_RESOURCE_ID = "TASK_ASSIGNMENTS.RESOURCE_ID";

  public static final int ID_RESOURCE_TYPE = 6;

  public static final int TYPE_RESOURCE_TYPE = 1;

  public static final String NAME_RESOURCE_TYPE = "TASK_ASSIGNMENTS.RESOURCE_TYPE";

  /**
   * ACCEPTED_DATE is DATE (91), not TIMESTAMP (93). LAST_SUBMITTED at ID 80 is the only other DATE
   * column in this table.
   */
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

  public static final int ID_FINISH_DT = 15;

  public static final int TYPE_FINISH_DT = 93;

  public static final String NAME_FINISH_DT = "TASK_ASSIGNMENTS.FINISH_DT";

  public static final int ID_DURATION = 16;

  public static final int TYPE_DURATION = 4;

  public static final String NAME_DURATION = "TASK_ASSIGNMENTS.DURATION";

  public static final int ID_REGULAR_COST = 17;

  public static final int TYPE_REGULAR_COST = 3;

  public static final String NAME_REGULAR_COST = "TASK_ASSIGNMENTS.REGULAR_COST";

  public static final int ID_SPECIAL_COST = 18;

  public static final int TYPE_SPECIAL_COST = 3;

  public static final String NAME_SPECIAL_COST = "TASK_ASSIGNMENTS.SPECIAL_COST";

  public static final int ID_REGULAR_RATE = 19;

  public static final int TYPE_REGULAR_RATE = 3;

  public static final String NAME_REGULAR_RATE = "TASK_ASSIGNMENTS.REGULAR_RATE";

  public static final int ID_SPECIAL_RATE = 20;

  public static final int TYPE_SPECIAL_RATE = 3;

  public static final String NAME_SPECIAL_RATE = "TASK_ASSIGNMENTS.SPECIAL_RATE";

  /**
   * Baselines 1, 2 and 3 each take six consecutive IDs in the same order: START, FINISH, DURATION,
   * WORK, LABOR_COST, LABOR_REVENUE. For example, baseline 2 covers IDs 27 to 32, which is
   * baseline 1's 21 to 26 plus six, and baseline 3 covers 33 to 38.
   */
  public static final int ID_BASELINE1_START = 21;

  public static final int TYPE_BASELINE1_START = 93;

  public static final String NAME_BASELINE1_START = "TASK_ASSIGNMENTS.BASELINE1_START";

  public static final int ID_BASELINE1_FINISH = 22;

  public static final int TYPE_BASELINE1_FINISH = 93;

  public static final String NAME_BASELINE1_FINISH = "TASK_ASSIGNMENTS.BASELINE1_FINISH";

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
  
  /**
   * IDs 39 to 42 use the same four names as REGULAR_COST, SPECIAL_COST, REGULAR_RATE and
   * SPECIAL_RATE at IDs 17 to 20, with a B_ prefix, and share their DECIMAL type.
   */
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

  /**
   * PLANNED, PROPOSED and SCHED repeat the six-column baseline order at IDs 43 to 48, 49 to 54 and
   * 55 to 60. In each block the dates are TIMESTAMP, duration and work are INTEGER, and cost and
   * revenue are DECIMAL.
   */
  public static final int ID_PLANNED_START = 43;

  public static final int TYPE_PLANNED_START = 93;

  public static final String NAME_PLANNED_START = "TASK_ASSIGNMENTS.PLANNED_START";

  public static final int ID_PLANNED_FINISH = 44;

  public static final int TYPE_PLANNED_FINISH = 93;

  public static final String NAME_PLANNED_FINISH = "TASK_ASSIGNMENTS.PLANNED_FINISH";

  public static final int ID_PLANNED_DURATION = 45;

  public static final int TYPE_PLANNED_DURATION = 4;

  public static final String NAME_PLANNED_DURATION = "TASK_ASSIGNMENTS.PLANNED_DURATION";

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

  public static final int ID_PROPOSED_FINISH = 50;

  public static final int TYPE_PROPOSED_FINISH = 93;

  public static final String NAME_PROPOSED_FINISH = "TASK_ASSIGNMENTS.PROPOSED_FINISH";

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

  public static final int ID_SCHED_WORK = 58;

  public static final int TYPE_SCHED_WORK = 4;

  public static final String NAME_SCHED_WORK = "TASK_ASSIGNMENTS.SCHED_WORK";

  public static final int ID_SCHED_LABOR_COST = 59;

  public static final int TYPE_SCHED_LABOR_COST = 3;

  public static final String NAME_SCHED_LABOR_COST = "TASK_ASSIGNMENTS.SCHED_LABOR_COST";

  public static final int ID_SCHED_LABOR_REVENUE = 60;

  public static final int TYPE_SCHED_LABOR_REVENUE = 3;

  public static final String NAME_SCHED_LABOR_REVENUE = "TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE";

  /**
   * The FORECAST block breaks that order. ETC (ID 64, BIGINT) sits where WORK would be, between
   * FORECAST_DURATION at 63 and FORECAST_LABOR_COST at 65.
   */
  public static final int ID_FORECAST_START = 61;

  public static final int TYPE_FORECAST_START = 93;

  public static final String NAME_FORECAST_START = "TASK_ASSIGNMENTS.FORECAST_START";

  public static final int ID_FORECAST_FINISH = 62;

  public static final int TYPE_FORECAST_FINISH = 93;

  public static final String NAME_FORECAST_FINISH = "TASK_ASSIGNMENTS.FORECAST_FINISH";

  public static final int ID_FORECAST_DURATION = 63;

  public static final int TYPE_FORECAST_DURATION = 4;

  public static final String NAME_FORECAST_DURATION = "TASK_ASSIGNMENTS.FORECAST_DURATION";

  public static final int ID_ETC = 64;

  public static final int TYPE_ETC = -5;

  public static final String NAME_ETC = "TASK_ASSIGNMENTS.ETC";

  public static final int ID_FORECAST_LABOR_COST = 65;

  public static final int TYPE_FORECAST_LABOR_COST = 3;

  public static final String NAME_FORECAST_LABOR_COST = "TASK_ASSIGNMENTS.FORECAST_LABOR_COST";

  public static final int ID_FORECAST_LABOR_REVENUE = 66;

  public static final int TYPE_FORECAST_LABOR_REVENUE = 3;

  public static final String NAME_FORECAST_LABOR_REVENUE = "TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE";

  /**
   * ACTUAL keeps START, FINISH and DURATION together at 67 to 69. Its work is held in WORK_TODATE
   * at 70, and its cost and revenue come later, at 77 and 78.
   */
  public static final int ID_ACTUAL_START = 67;

  public static final int TYPE_ACTUAL_START = 93;

  public static final String NAME_ACTUAL_START = "TASK_ASSIGNMENTS.ACTUAL_START";

  public static final int ID_ACTUAL_FINISH = 68;

  public static final int TYPE_ACTUAL_FINISH = 93;

  public static final String NAME_ACTUAL_FINISH = "TASK_ASSIGNMENTS.ACTUAL_FINISH";

  public static final int ID_ACTUAL_DURATION = 69;

  public static final int TYPE_ACTUAL_DURATION = 4;

  public static final String NAME_ACTUAL_DURATION = "TASK_ASSIGNMENTS.ACTUAL_DURATION";

  public static final int ID_WORK_TODATE = 70;

  public static final int TYPE_WORK_TODATE = 4;

  public static final String NAME_WORK_TODATE = "TASK_ASSIGNMENTS.WORK_TODATE";

  public static final int ID_REGULAR_TODATE = 71;

  public static final int TYPE_REGULAR_TODATE = 4;

  public static final String NAME_REGULAR_TODATE = "TASK_ASSIGNMENTS.REGULAR_TODATE";

  public static final int ID_SPECIAL_TODATE = 72;

  public static final int TYPE_SPECIAL_TODATE = 4;

  public static final String NAME_SPECIAL_TODATE = "TASK_ASSIGNMENTS.SPECIAL_TODATE";

  /**
   * BILLABLE is SMALLINT, while the three BILLABLE_*_TODATE columns after it are INTEGER, like the
   * WORK, REGULAR and SPECIAL _TODATE columns at 70 to 72.
   */
  public static final int ID_BILLABLE = 73;

  public static final int TYPE_BILLABLE = 5;

  public static final String NAME_BILLABLE = "TASK_ASSIGNMENTS.BILLABLE";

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

  /**
   * The BAK_ columns at 90 to 93 share the types of START_DT, FINISH_DT, a work value and
   * ASSIGN_STRING: TIMESTAMP, TIMESTAMP, INTEGER and VARCHAR.
   */
  public static final int ID_BAK_START_DT = 90;

  public static final int TYPE_BAK_START_DT = 93;

  public static final String NAME_BAK_START_DT = "TASK_ASSIGNMENTS.BAK_START_DT";

  public static final int ID_BAK_FINISH_DT = 91;

  public static final int TYPE_BAK_FINISH_DT = 93;

  public static final String NAME_BAK_FINISH_DT = "TASK_ASSIGNMENTS.BAK_FINISH_DT";

  public static final int ID_BAK_WORK = 92;

  public static final int TYPE_BAK_WORK = 4;

  public static final String NAME_BAK_WORK = "TASK_ASSIGNMENTS.BAK_WORK";

  public static final int ID_BAK_ASSIGN_STRING = 93;

  public static final int TYPE_BAK_ASSIGN_STRING = 12;

  public static final String NAME_BAK_ASSIGN_STRING = "TASK_ASSIGNMENTS.BAK_ASSIGN_STRING";

  /**
   * TIMECODE2_ID (CHAR, ID 94) and TIMECODE_2_ID (VARCHAR, ID 119) are separate columns with
   * distinct NAME_ strings, so both appear in FIELD_NAMES and ALL_FIELDS.
   */
  public static final int ID_TIMECODE2_ID = 94;

  public static final int TYPE_TIMECODE2_ID = 1;

  public static final String NAME_TIMECODE2_ID = "TASK_ASSIGNMENTS.TIMECODE2_ID";

  /**
   * PROJECT_ASSIGNMENT_ID is VARCHAR, unlike the CHAR key columns at IDs 1 to 5.
   */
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

  /**
   * The labor saving columns are grouped at 101 to 109 instead of sitting in their own blocks. For
   * example, BASELINE1_LABOR_SAVING is 104 while BASELINE1_LABOR_REVENUE is 26. FIELD_NAMES
   * follows this ID order, not a grouping by prefix.
   */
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

  public static final int ID_LEVEL_FINISH = 111;

  public static final int TYPE_LEVEL_FINISH = 93;

  public static final String NAME_LEVEL_FINISH = "TASK_ASSIGNMENTS.LEVEL_FINISH";

  /**
   * LEVEL_EFFORT is BIGINT (-5). The only other BIGINT columns are ETC at 64 and ASSIGNMENT_DELAY
   * at 120.
   */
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

  /**
   * TIMECODE_1_ID and TIMECODE_2_ID are VARCHAR, while the older-looking TIMECODE2_ID at 94 is
   * CHAR. Code that reads them by type has to keep these apart.
   */
  public static final int ID_TIMECODE_1_ID = 118;

  public static final int TYPE_TIMECODE_1_ID = 12;

  public static final String NAME_TIMECODE_1_ID = "TASK_ASSIGNMENTS.TIMECODE_1_ID";

  public static final int ID_TIMECODE_2_ID = 119;

  public static final int TYPE_TIMECODE_2_ID = 12;

  public static final String NAME_TIMECODE_2_ID = "TASK_ASSIGNMENTS.TIMECODE_2_ID";

  public static final int ID_ASSIGNMENT_DELAY = 120;

  public static final int TYPE_ASSIGNMENT_DELAY = -5;

  public static final String NAME_ASSIGNMENT_DELAY = "TASK_ASSIGNMENTS.ASSIGNMENT_DELAY";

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
   * The 'D' test in getFilter applies to TMT_WBS.REC_STATUS, not to this column. NAME_REC_STATUS
   * is used in this class only in FIELD_NAMES.
   */
  public static final int ID_REC_STATUS = 125;

  public static final int TYPE_REC_STATUS = 1;

  public static final String NAME_REC_STATUS = "TASK_ASSIGNMENTS.REC_STATUS";

  public static final int ID_REC_USER = 126;

  public static final int TYPE_REC_USER = 1;

  public static final String NAME_REC_USER = "TASK_ASSIGNMENTS.REC_USER";
  
  /**
   * The two cost center ID columns are CHAR, like the key columns at the start of the table.
   */
  public static final int ID_LABOR_COST_CC_ID = 127;

  public static final int TYPE_LABOR_COST_CC_ID = 1;

  public static final String NAME_LABOR_COST_CC_ID = "TASK_ASSIGNMENTS.LABOR_COST_CC_ID";

  public static final int ID_LABOR_REVENUE_CC_ID = 128;

  public static final int TYPE_LABOR_REVENUE_CC_ID = 1;

  public static final String NAME_LABOR_REVENUE_CC_ID = "TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID";  
  
  public static final int ID_DEFAULT_LABOR_FLAG = 129;

  public static final int TYPE_DEFAULT_LABOR_FLAG = 1;

  public static final String NAME_DEFAULT_LABOR_FLAG = "TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG";

  public static final int ID_COST_CENTER_BITS = 130;

  public static final int TYPE_COST_CENTER_BITS = 4;

  public static final String NAME_COST_CENTER_BITS = "TASK_ASSIGNMENTS.COST_CENTER_BITS";

  public static final int ID_CREDIT_COUNT = 131;

  public static final int TYPE_CREDIT_COUNT = 5;

  public static final String NAME_CREDIT_COUNT = "TASK_ASSIGNMENTS.CREDIT_COUNT";
  
  /**
   * BAC, BCWS, BCWP, ACWP, EV_ETC and EAC take IDs 132 to 137, and all are DECIMAL.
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
  
  /**
   * CONTRACT_ID has the highest ID_, 138, and FIELD_NAMES ends with NAME_CONTRACT_ID, matching the
   * ID order.
   */
  public static final int ID_CONTRACT_ID = 138;

  public static final int TYPE_CONTRACT_ID = 1;

  public static final String NAME_CONTRACT_ID = "TASK_ASSIGNMENTS.CONTRACT_ID";
  
  /**
   * Every NAME_ constant is prefixed with this table name. Renaming the table means changing all
   * of them together.
   */
  public static final String TABLE_NAME = "TASK_ASSIGNMENTS";  
  
  /**
   * Both of these are filled in the static initializer. The statics declared before it are set
   * first, because static initializers run in text order.
   */
  private static final String[] FIELD_NAMES;

  /**
   * Built once from FIELD_NAMES in the static block. getAllFields returns this same string on
   * every call, so its column order always equals FIELD_NAMES' order.
   */
  private static final String ALL_FIELDS;
  
  /**
   * Returns the same constant that prefixes every NAME_ string and is passed as the table of the
   * root JoinCondition and the sub-table subselect.
   */
  public String getTableName() {
    return TABLE_NAME;
  }    

  /**
   * Returns the static array itself, not a copy. A caller that wrote into it would change the
   * column list seen by every instance, although ALL_FIELDS would stay as built.
   */
  protected String[] getFieldsNames() {
    return FIELD_NAMES;
  }

  /**
   * The comma-joined form of FIELD_NAMES, computed once when the class loads.
   */
  protected String getAllFields() {
    return ALL_FIELDS;
  }

  /**
   * The primary key is the qualified TSK_ASSIGNMENT_ID column, not the bare property name "ID".
   */
  public String getPrimaryKey() {
    // getPrimaryKey and the "ID" entry of FIELDPROPERTYMAP name the same column string.
    return NAME_TSK_ASSIGNMENT_ID;
  }

  /**
   * Always returns a bare GenericTaskAssignment whatever the row holds. Its concrete type is
   * decided later, in loadByPrimaryKey.
   */
  protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
    // Neither the ResultSet nor the MessageContext is read here, so no column value affects which
    // container class is created.
    return new GenericTaskAssignment();
  }
  
  /**
   * Returns the shared static map, so changes made through the returned reference affect every
   * instance.
   */
  protected HashMap getPropertiesMap() {
    return FIELDPROPERTYMAP;
  }   

  /**
   * Works in two passes. The inherited load runs the query and yields ID-only containers, then
   * each one is replaced by the object its concrete manager loads. A base result of n rows leads
   * to n further loadByPrimaryKey calls, so one list load is one query plus n typed loads.
   */
  public ArrayList load(Stack tableStack, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
    // The superclass query only has to supply IDs, because decodeRow copies column 1 and nothing
    // else. Every field is filled later, when each element is reloaded by its concrete manager.
    ArrayList temp = super.load(tableStack, rpmScope, messageContext);
    // When the base query finds nothing, this stays null and is returned as null, not as an empty
    // list. Callers have to allow for null.
    ArrayList objects = null;
    // A null and an empty base result both skip the loop. The output list is allocated only when
    // there is at least one element.
    if(temp != null && !temp.isEmpty()) {
      objects = new ArrayList();
      Iterator iter = temp.iterator();
      while(iter.hasNext()) {
        // The cast requires every element of the base result to be an RPMObject. Any other type
        // would raise ClassCastException here.
        RPMObject element =(RPMObject)iter.next();
        // reload each element through the manager of its concrete assignment type
        element = this.loadByPrimaryKey(element, rpmScope, messageContext, false);
        // The list receives the object returned by the concrete manager, which can differ from the
        // container read from the row. Output order follows the base result, one entry per input.
        // A null return from the delegate is added as a null element.
        objects.add(element);
      }
    }
    return objects;
  }
  
  /**
   * Only rpmObject.getID() is read. The passed object itself is not given to the concrete manager,
   * so any other values set on it are not carried into the result.
   */
  public RPMObject loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) 
          throws RPMException, ParseException, SQLException {
    // The ID alone decides the concrete assignment kind. TimesheetManagerUtil builds a typed
    // container for that ID, and its class picks the manager that does the real load. The isDelta
    // argument is not passed on; the delegated call always uses false.
    GenericTaskAssignment typedElement = TimesheetManagerUtil.createConcreteTaskAssignment(rpmObject.getID(), messageContext);
    // The manager is looked up by the runtime class of typedElement, so it is chosen by what
    // TimesheetManagerUtil returned, not by the declared GenericTaskAssignment type. If that call
    // returned null, getClass would throw NullPointerException here.
    RPMObjectManager manager = getManagerInstance(typedElement.getClass());
    // rpmScope is forwarded unchanged, and whatever the concrete manager returns goes back to the
    // caller as is.
    return manager.loadByPrimaryKey(typedElement, rpmScope, messageContext, false);
  }
  
  /**
   * Builds the WHERE fragment that limits assignments to tasks listed in TMT_WBS (not marked 'D')
   * or in TMT_CRI, and to resources that pass ResourceManager's own filter. The parentheses come
   * partly from SqlBuffer's subselect helpers and partly from the explicit open and close calls. A
   * change to either side has to keep them paired in the finished string.
   */
  public String getFilter() {
    // whereWbs holds only the WHERE text of the first subselect and is passed in as a plain
    // string.
    StringBuffer whereWbs = new StringBuffer();
    // The WBS subselect keeps only elements with a non-null ID whose REC_STATUS is not 'D'.
    whereWbs.append("TMT_WBS.ELEMENT_ID");
    // The spaces belong to the literals. Joined, the buffer reads "TMT_WBS.ELEMENT_ID IS NOT NULL
    // AND TMT_WBS.REC_STATUS != 'D'", with two spaces before AND.
    whereWbs.append(" IS NOT NULL ");
    whereWbs.append(" AND ");
    whereWbs.append("TMT_WBS.REC_STATUS");
    whereWbs.append(" != 'D'");
    
    // A new SqlBuffer is built on every call, and nothing is cached. Each caller gets freshly
    // built text.
    SqlBuffer sql = new SqlBuffer();
    sql.appendOpenParenthesis();
    // Compares NAME_TASK_ID with TMT_WBS.ELEMENT_ID values from TMT_WBS limited by the whereWbs
    // text. The explicit open before it and the close after it wrap this first branch.
    sql.appendSubSelect(NAME_TASK_ID, "TMT_WBS.ELEMENT_ID", "TMT_WBS", whereWbs.toString());  
    
    sql.appendCloseParenthesis();
    // The OR makes the two task tests alternatives: a task ID found through either TMT_WBS or
    // TMT_CRI satisfies this part.
    sql.appendOr();
    
        
    // This second branch is written out by hand. The closing parenthesis after the WHERE ends this
    // IN list.
    sql.append(NAME_TASK_ID);
    // Unlike the first branch, this one writes "IN (SELECT" and " FROM " itself, so the opening
    // parenthesis of the IN list is inside this literal and not produced by a SqlBuffer helper.
    sql.append(" IN (SELECT ");
    sql.append("TMT_CRI.ELEMENT_ID");
    sql.append(" FROM ");
    sql.append("TMT_CRI");
    
    // appendWhere supplies the WHERE keyword for the TMT_CRI subselect. Only non-null ELEMENT_ID
    // rows are kept, and TMT_CRI has no REC_STATUS test, unlike TMT_WBS.
    sql.appendWhere("TMT_CRI.ELEMENT_ID IS NOT NULL");
    sql.appendCloseParenthesis();
    
    // A second close right after the IN list's own close. The parenthesis method comment applies
    // here too: adding or removing a close means changing the matching open.
    sql.appendCloseParenthesis();
    
    // The resource restriction reuses ResourceManager's filter, so any change to that filter also
    // changes which assignments are visible here.
    sql.appendSubSelect(NAME_RESOURCE_ID, "RESOURCES.RESOURCE_ID",
            "RESOURCES", new ResourceManager().getFilter());

    // The last explicit close. After it, the buffer is converted and returned with nothing further
    // appended.
    sql.appendCloseParenthesis();
    
    // Because every call rebuilds the text, including a fresh ResourceManager filter, the result
    // reflects that filter as it is at call time.
    return sql.toString();
  }
  
  /**
   * Returns the join for a context name, matched without regard to case. "NotApplicable" is
   * handled here, and only as the root query, meaning the manager is null. "WBS", "Personal" and
   * "Administrative" are handed to the manager of the matching concrete container. Any other name
   * returns null.
   */
  public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException{
    // clazz records which concrete container's manager gets the request. It stays null for
    // NotApplicable and for any unrecognised name.
    Class clazz = null;
    
    JoinCondition joinCondition = null;
    // equalsIgnoreCase is called on contextName, so any casing such as "wbs" matches, and a null
    // contextName throws NullPointerException at this line.
    if (contextName.equalsIgnoreCase("NotApplicable")){
      if(manager==null){
        // The root join pairs TABLE_NAME with the full getFilter text, so a root query is limited
        // by both the task tests and the resource test.
        joinCondition = new JoinCondition(TABLE_NAME,getFilter());
      }else{
        // A non-null manager cannot join in the NotApplicable context; ExceptionUtil reports it.
        ExceptionUtil.handleUnsupportedJoinCondition(this,manager,ExceptionUtil.JOIN);  
      }      
    }else if (contextName.equalsIgnoreCase("WBS")){
      // The WBS context maps to TaskAssignment from the wbs containers package, not to a timesheet
      // container like the other two.
      clazz = TaskAssignment.class;
    }else if (contextName.equalsIgnoreCase("Personal")){
      clazz = PersonalTaskAssignment.class;
    }else if (contextName.equalsIgnoreCase("Administrative")){
      clazz = AdministrativeTaskAssignment.class;
    }
    
    // The clazz test is true only for the three delegating contexts. In the NotApplicable branch
    // clazz stays null, so that branch's own result is not replaced.
    if (clazz!=null){
      // The manager, container and contextName arguments are forwarded unchanged, so the concrete
      // manager sees the same context name and decides the join itself.
      RPMObjectManager mng = getManagerInstance(clazz);
      joinCondition = mng.getJoinCondition(manager,container,contextName);    
    }
    
    // Besides unknown names, this is null after the unsupported NotApplicable case, if
    // ExceptionUtil returns instead of throwing.
    return joinCondition;    
  }
  
  /**
   * Mirrors getJoinCondition for sub-table joins. In the NotApplicable context only a
   * SummaryTimesheetManager parent is supported. It matches SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID
   * against a subselect of assignment IDs that is restricted by getFilter.
   */
  public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException{
    Class clazz = null;
    
    JoinCondition joinCondition = null;
    if (contextName.equalsIgnoreCase("NotApplicable")){
      
      // instanceof is false for null, so a null parent manager reaches the unsupported branch
      // here, unlike getJoinCondition, where null is the one supported case.
      if (manager instanceof SummaryTimesheetManager) {            
        // getFilter is evaluated at this point, so its current text is fixed into the returned
        // condition. The outer column belongs to SUMMARY_TIMESHEETS, and the selected column is
        // this table's key.
        joinCondition = JoinCondition.createSubSelect("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID",
            NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFilter());         
      }else{
        // Any other parent manager in this context is reported through ExceptionUtil as an
        // unsupported sub-table join.
        ExceptionUtil.handleUnsupportedJoinCondition(this,manager,ExceptionUtil.SUB_TABLE_JOIN);  
      }      
    }else if (contextName.equalsIgnoreCase("WBS")){
      clazz = TaskAssignment.class;
    }else if (contextName.equalsIgnoreCase("Personal")){
      clazz = PersonalTaskAssignment.class;
    }else if (contextName.equalsIgnoreCase("Administrative")){
      clazz = AdministrativeTaskAssignment.class;
    }
    
    if (clazz!=null){
      RPMObjectManager mng = getManagerInstance(clazz);
      // Forwards to getSubTableJoinCondition of the concrete manager, not to getJoinCondition, so
      // the sub-table variant is kept for all three delegating contexts.
      joinCondition = mng.getSubTableJoinCondition(manager,container,contextName);    
    }
    
    // Null for an unrecognised context name, and after an unsupported parent if ExceptionUtil
    // returns instead of throwing.
    return joinCondition;    
  }  
  
  /**
   * The body is empty, so the passed object is neither changed nor given an ID, and no exception
   * is raised.
   */
  public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
  }

  /**
   * Only column 1 is read, and isDelta is ignored. The same rpmObject passed in is returned, now
   * holding the ID.
   */
  protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
    // Column 1 is TSK_ASSIGNMENT_ID, because FIELD_NAMES lists it first. Reordering FIELD_NAMES
    // would change which column becomes the ID here.
    rpmObject.setID(rs.getString(1));    
    return rpmObject;
  }

  /**
   * The body is empty, so a delete through this manager leaves both the row and the object as they
   * were.
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
  }

  /**
   * Returns the argument unchanged and writes nothing.
   */
  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
    // Neither rpmScope nor messageContext is read. The caller gets back the reference it passed
    // in.
    return rpmObject;
  }

  static {
    // The static block runs once, when the class loads. Registering here means the factory maps
    // GenericTaskAssignment to this manager only after this class has been loaded.
    CONTAINERS.add(GenericTaskAssignment.class.getName());

    // The set holds one name, so the loop registers a single mapping. A set removes duplicate
    // names before they are registered.
    String[] objs = new String[CONTAINERS.size()];
    // toArray fills the presized array in the set's iteration order. For a HashSet that order is
    // unspecified, which matters only if more names are added.
    CONTAINERS.toArray(objs);
    for (int i = 0; i < objs.length; i++) {
      // Each name is mapped to the class object GenericTaskAssignmentManager.class, not to an
      // instance. RPMManagerFactory.getInstance() is called once per name.
      RPMManagerFactory.getInstance().addContainerToMap(objs[i],
          GenericTaskAssignmentManager.class);
    }

    // Only the ID property is mapped to a column. Any other property name has no entry, so it
    // cannot be resolved through this map.
    FIELDPROPERTYMAP = new HashMap();
    // The value is the same qualified column string that getPrimaryKey returns.
    FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);

    // The order matters. Index 0 must stay TSK_ASSIGNMENT_ID, because decodeRow reads column 1 and
    // ALL_FIELDS is built from this array. The array should list each NAME_ constant once, in the
    // same sequence as the ID_ numbers (1 to 138).
    FIELD_NAMES = new String[] { NAME_TSK_ASSIGNMENT_ID, NAME_RES_ASSIGNMENT_ID,
      NAME_PROJECT_ID,  NAME_TASK_ID, NAME_RESOURCE_ID, NAME_RESOURCE_TYPE,
        NAME_ACCEPTED_DATE, NAME_ESTIMATE, NAME_BEST, NAME_BIT_FLAG,
        NAME_ASSIGN_STRING, NAME_SD, NAME_FD, NAME_START_DT, NAME_FINISH_DT,
        NAME_DURATION, NAME_REGULAR_COST, NAME_SPECIAL_COST, NAME_REGULAR_RATE,
        NAME_SPECIAL_RATE, NAME_BASELINE1_START, NAME_BASELINE1_FINISH,
        NAME_BASELINE1_DURATION, NAME_BASELINE1_WORK, NAME_BASELINE1_LABOR_COST,
        NAME_BASELINE1_LABOR_REVENUE, NAME_BASELINE2_START, NAME_BASELINE2_FINISH,
        NAME_BASELINE2_DURATION, NAME_BASELINE2_WORK, NAME_BASELINE2_LABOR_COST,
        NAME_BASELINE2_LABOR_REVENUE, NAME_BASELINE3_START, NAME_BASELINE3_FINISH,
        NAME_BASELINE3_DURATION, NAME_BASELINE3_WORK, NAME_BASELINE3_LABOR_COST,
        NAME_BASELINE3_LABOR_REVENUE, NAME_B_REGULAR_COST, NAME_B_SPECIAL_COST,
        NAME_B_REGULAR_RATE, NAME_B_SPECIAL_RATE, NAME_PLANNED_START,
        NAME_PLANNED_FINISH, NAME_PLANNED_DURATION, NAME_PLANNED_WORK,
        NAME_PLANNED_LABOR_COST, NAME_PLANNED_LABOR_REVENUE, NAME_PROPOSED_START,
        NAME_PROPOSED_FINISH, NAME_PROPOSED_DURATION, NAME_PROPOSED_WORK,
        NAME_PROPOSED_LABOR_COST, NAME_PROPOSED_LABOR_REVENUE, NAME_SCHED_START,
        NAME_SCHED_FINISH, NAME_SCHED_DURATION, NAME_SCHED_WORK,
        NAME_SCHED_LABOR_COST, NAME_SCHED_LABOR_REVENUE, NAME_FORECAST_START,
        NAME_FORECAST_FINISH, NAME_FORECAST_DURATION, NAME_ETC,
        NAME_FORECAST_LABOR_COST, NAME_FORECAST_LABOR_REVENUE,
        NAME_ACTUAL_START, NAME_ACTUAL_FINISH, NAME_ACTUAL_DURATION,
        NAME_WORK_TODATE, NAME_REGULAR_TODATE, NAME_SPECIAL_TODATE,
        NAME_BILLABLE, NAME_BILLABLE_WORK_TODATE, NAME_BILLABLE_REGULAR_TODATE,
        NAME_BILLABLE_SPECIAL_TODATE, NAME_ACTUAL_LABOR_COST,
        NAME_ACTUAL_LABOR_REVENUE, NAME_MILESTONE_PERCENT, NAME_LAST_SUBMITTED,
        NAME_BASELINE_WORK_TODATE, NAME_ACTIVITY_COUNT, NAME_T_UNIT,
        NAME_C_EFFORT, NAME_C_UNIT, NAME_C_OCCURRENCE, NAME_C_CONTOUR,
        NAME_CONTOUR_TYPE, NAME_UNITS_MSP, NAME_BAK_START_DT,
        NAME_BAK_FINISH_DT, NAME_BAK_WORK, NAME_BAK_ASSIGN_STRING,
        NAME_TIMECODE2_ID, NAME_PROJECT_ASSIGNMENT_ID, NAME_TABLE_TYPE,
        NAME_ROLLUP_BITS, NAME_UNRESOLVED_START, NAME_UNRESOLVED_FINISH,
        NAME_UNRESOLVED_DURATION, NAME_ESTIMATION_LABOR_COST,
        NAME_ESTIMATION_LABOR_REVENUE, NAME_ESTIMATION_LABOR_SAVING,
        NAME_BASELINE1_LABOR_SAVING, NAME_ACTUAL_LABOR_SAVING,
        NAME_SCHED_LABOR_SAVING, NAME_FORECAST_LABOR_SAVING,
        NAME_PLANNED_LABOR_SAVING, NAME_PROPOSED_LABOR_SAVING, NAME_LEVEL_START,
        NAME_LEVEL_FINISH, NAME_LEVEL_EFFORT, NAME_CONSIDER,
        NAME_LEVEL_ASSIGN_STRING, NAME_CAPITAL_EXPENSE,
        NAME_BASELINE3_SCH_FLAG, NAME_RATES_EDITED,
        NAME_TIMECODE_1_ID, NAME_TIMECODE_2_ID,
        NAME_ASSIGNMENT_DELAY, NAME_REC_DATETIME, NAME_ASSIGN_UNITS,
        NAME_LAST_SCHED_MIN, NAME_RATE_ADJUSTMENT, NAME_REC_STATUS, NAME_REC_USER,
        NAME_LABOR_COST_CC_ID,NAME_LABOR_REVENUE_CC_ID, NAME_DEFAULT_LABOR_FLAG, NAME_COST_CENTER_BITS,
        NAME_CREDIT_COUNT, NAME_BAC, NAME_BCWS, NAME_BCWP, NAME_ACWP, NAME_EV_ETC, NAME_EAC, NAME_CONTRACT_ID };

    // Joins the names with commas and no spaces, for example
    // "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID,TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID,...". Starting from
    // element 0 avoids a leading comma. It also assumes the array is not empty.
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    // Starting at i = 1 puts each comma before the name it precedes. For the first two names the
    // buffer becomes "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID,TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID".
    for (int i = 1; i < FIELD_NAMES.length; i++) {
      fieldcat.append(",");
      fieldcat.append(FIELD_NAMES[i]);
    }
    // Assigned last, after FIELD_NAMES holds its final contents, so the string matches the array
    // exactly.
    ALL_FIELDS = fieldcat.toString();
  }
}
