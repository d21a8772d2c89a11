package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetTask;
import com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment;
import com.ibm.rpm.timesheet.scope.TimesheetTaskAssignmentScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Manager for TimesheetTaskAssignment.
 */
public class TimesheetTaskAssignmentManager extends AbstractRPMObjectManager
{

   private static final HashMap FIELDPROPERTYMAP = new HashMap();
   private static final HashSet CONTAINERS = new HashSet();
   /**
    * <code>TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID</code> field ID
    */
   public static final int ID_TSK_ASSIGNMENT_ID = 1;
   /**
    * <code>TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID</code> field Type
    */
   public static final int TYPE_TSK_ASSIGNMENT_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID</code> field name
    */
   public static final String NAME_TSK_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID";
   /**
    * <code>TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID</code> field ID
    */
   public static final int ID_RES_ASSIGNMENT_ID = 2;
   /**
    * <code>TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID</code> field Type
    */
   public static final int TYPE_RES_ASSIGNMENT_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID</code> field name
    */
   public static final String NAME_RES_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID";
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ID</code> field ID
    */
   public static final int ID_PROJECT_ID = 3;
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ID</code> field Type
    */
   public static final int TYPE_PROJECT_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ID</code> field name
    */
   public static final String NAME_PROJECT_ID = "TASK_ASSIGNMENTS.PROJECT_ID";
   /**
    * <code>TASK_ASSIGNMENTS.TASK_ID</code> field ID
    */
   public static final int ID_TASK_ID = 4;
   /**
    * <code>TASK_ASSIGNMENTS.TASK_ID</code> field Type
    */
   public static final int TYPE_TASK_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.TASK_ID</code> field name
    */
   public static final String NAME_TASK_ID = "TASK_ASSIGNMENTS.TASK_ID";
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_ID</code> field ID
    */
   public static final int ID_RESOURCE_ID = 5;
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_ID</code> field Type
    */
   public static final int TYPE_RESOURCE_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_ID</code> field name
    */
   public static final String NAME_RESOURCE_ID = "TASK_ASSIGNMENTS.RESOURCE_ID";
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_TYPE</code> field ID
    */
   public static final int ID_RESOURCE_TYPE = 6;
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_TYPE</code> field Type
    */
   public static final int TYPE_RESOURCE_TYPE = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.RESOURCE_TYPE</code> field name
    */
   public static final String NAME_RESOURCE_TYPE = "TASK_ASSIGNMENTS.RESOURCE_TYPE";
   /**
    * <code>TASK_ASSIGNMENTS.ACCEPTED_DATE</code> field ID
    */
   public static final int ID_ACCEPTED_DATE = 7;
   /**
    * <code>TASK_ASSIGNMENTS.ACCEPTED_DATE</code> field Type
    */
   public static final int TYPE_ACCEPTED_DATE = Types.DATE;
   /**
    * <code>TASK_ASSIGNMENTS.ACCEPTED_DATE</code> field name
    */
   public static final String NAME_ACCEPTED_DATE = "TASK_ASSIGNMENTS.ACCEPTED_DATE";
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATE</code> field ID
    */
   public static final int ID_ESTIMATE = 8;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATE</code> field Type
    */
   public static final int TYPE_ESTIMATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATE</code> field name
    */
   public static final String NAME_ESTIMATE = "TASK_ASSIGNMENTS.ESTIMATE";
   /**
    * <code>TASK_ASSIGNMENTS.BEST</code> field ID
    */
   public static final int ID_BEST = 9;
   /**
    * <code>TASK_ASSIGNMENTS.BEST</code> field Type
    */
   public static final int TYPE_BEST = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BEST</code> field name
    */
   public static final String NAME_BEST = "TASK_ASSIGNMENTS.BEST";
   /**
    * <code>TASK_ASSIGNMENTS.BIT_FLAG</code> field ID
    */
   public static final int ID_BIT_FLAG = 10;
   /**
    * <code>TASK_ASSIGNMENTS.BIT_FLAG</code> field Type
    */
   public static final int TYPE_BIT_FLAG = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.BIT_FLAG</code> field name
    */
   public static final String NAME_BIT_FLAG = "TASK_ASSIGNMENTS.BIT_FLAG";
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_STRING</code> field ID
    */
   public static final int ID_ASSIGN_STRING = 11;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_STRING</code> field Type
    */
   public static final int TYPE_ASSIGN_STRING = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_STRING</code> field name
    */
   public static final String NAME_ASSIGN_STRING = "TASK_ASSIGNMENTS.ASSIGN_STRING";
   /**
    * <code>TASK_ASSIGNMENTS.SD</code> field ID
    */
   public static final int ID_SD = 12;
   /**
    * <code>TASK_ASSIGNMENTS.SD</code> field Type
    */
   public static final int TYPE_SD = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.SD</code> field name
    */
   public static final String NAME_SD = "TASK_ASSIGNMENTS.SD";
   /**
    * <code>TASK_ASSIGNMENTS.FD</code> field ID
    */
   public static final int ID_FD = 13;
   /**
    * <code>TASK_ASSIGNMENTS.FD</code> field Type
    */
   public static final int TYPE_FD = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.FD</code> field name
    */
   public static final String NAME_FD = "TASK_ASSIGNMENTS.FD";
   /**
    * <code>TASK_ASSIGNMENTS.START_DT</code> field ID
    */
   public static final int ID_START_DT = 14;
   /**
    * <code>TASK_ASSIGNMENTS.START_DT</code> field Type
    */
   public static final int TYPE_START_DT = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.START_DT</code> field name
    */
   public static final String NAME_START_DT = "TASK_ASSIGNMENTS.START_DT";
   /**
    * <code>TASK_ASSIGNMENTS.FINISH_DT</code> field ID
    */
   public static final int ID_FINISH_DT = 15;
   /**
    * <code>TASK_ASSIGNMENTS.FINISH_DT</code> field Type
    */
   public static final int TYPE_FINISH_DT = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.FINISH_DT</code> field name
    */
   public static final String NAME_FINISH_DT = "TASK_ASSIGNMENTS.FINISH_DT";
   /**
    * <code>TASK_ASSIGNMENTS.DURATION</code> field ID
    */
   public static final int ID_DURATION = 16;
   /**
    * <code>TASK_ASSIGNMENTS.DURATION</code> field Type
    */
   public static final int TYPE_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.DURATION</code> field name
    */
   public static final String NAME_DURATION = "TASK_ASSIGNMENTS.DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_COST</code> field ID
    */
   public static final int ID_REGULAR_COST = 17;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_COST</code> field Type
    */
   public static final int TYPE_REGULAR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_COST</code> field name
    */
   public static final String NAME_REGULAR_COST = "TASK_ASSIGNMENTS.REGULAR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_COST</code> field ID
    */
   public static final int ID_SPECIAL_COST = 18;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_COST</code> field Type
    */
   public static final int TYPE_SPECIAL_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_COST</code> field name
    */
   public static final String NAME_SPECIAL_COST = "TASK_ASSIGNMENTS.SPECIAL_COST";
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_RATE</code> field ID
    */
   public static final int ID_REGULAR_RATE = 19;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_RATE</code> field Type
    */
   public static final int TYPE_REGULAR_RATE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_RATE</code> field name
    */
   public static final String NAME_REGULAR_RATE = "TASK_ASSIGNMENTS.REGULAR_RATE";
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_RATE</code> field ID
    */
   public static final int ID_SPECIAL_RATE = 20;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_RATE</code> field Type
    */
   public static final int TYPE_SPECIAL_RATE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_RATE</code> field name
    */
   public static final String NAME_SPECIAL_RATE = "TASK_ASSIGNMENTS.SPECIAL_RATE";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_START</code> field ID
    */
   public static final int ID_BASELINE1_START = 21;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_START</code> field Type
    */
   public static final int TYPE_BASELINE1_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_START</code> field name
    */
   public static final String NAME_BASELINE1_START = "TASK_ASSIGNMENTS.BASELINE1_START";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_FINISH</code> field ID
    */
   public static final int ID_BASELINE1_FINISH = 22;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_FINISH</code> field Type
    */
   public static final int TYPE_BASELINE1_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_FINISH</code> field name
    */
   public static final String NAME_BASELINE1_FINISH = "TASK_ASSIGNMENTS.BASELINE1_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_DURATION</code> field ID
    */
   public static final int ID_BASELINE1_DURATION = 23;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_DURATION</code> field Type
    */
   public static final int TYPE_BASELINE1_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_DURATION</code> field name
    */
   public static final String NAME_BASELINE1_DURATION = "TASK_ASSIGNMENTS.BASELINE1_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_WORK</code> field ID
    */
   public static final int ID_BASELINE1_WORK = 24;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_WORK</code> field Type
    */
   public static final int TYPE_BASELINE1_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_WORK</code> field name
    */
   public static final String NAME_BASELINE1_WORK = "TASK_ASSIGNMENTS.BASELINE1_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_COST</code> field ID
    */
   public static final int ID_BASELINE1_LABOR_COST = 25;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_COST</code> field Type
    */
   public static final int TYPE_BASELINE1_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_COST</code> field name
    */
   public static final String NAME_BASELINE1_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE1_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE</code> field ID
    */
   public static final int ID_BASELINE1_LABOR_REVENUE = 26;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_BASELINE1_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE</code> field name
    */
   public static final String NAME_BASELINE1_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_START</code> field ID
    */
   public static final int ID_BASELINE2_START = 27;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_START</code> field Type
    */
   public static final int TYPE_BASELINE2_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_START</code> field name
    */
   public static final String NAME_BASELINE2_START = "TASK_ASSIGNMENTS.BASELINE2_START";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_FINISH</code> field ID
    */
   public static final int ID_BASELINE2_FINISH = 28;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_FINISH</code> field Type
    */
   public static final int TYPE_BASELINE2_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_FINISH</code> field name
    */
   public static final String NAME_BASELINE2_FINISH = "TASK_ASSIGNMENTS.BASELINE2_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_DURATION</code> field ID
    */
   public static final int ID_BASELINE2_DURATION = 29;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_DURATION</code> field Type
    */
   public static final int TYPE_BASELINE2_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_DURATION</code> field name
    */
   public static final String NAME_BASELINE2_DURATION = "TASK_ASSIGNMENTS.BASELINE2_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_WORK</code> field ID
    */
   public static final int ID_BASELINE2_WORK = 30;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_WORK</code> field Type
    */
   public static final int TYPE_BASELINE2_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_WORK</code> field name
    */
   public static final String NAME_BASELINE2_WORK = "TASK_ASSIGNMENTS.BASELINE2_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_COST</code> field ID
    */
   public static final int ID_BASELINE2_LABOR_COST = 31;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_COST</code> field Type
    */
   public static final int TYPE_BASELINE2_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_COST</code> field name
    */
   public static final String NAME_BASELINE2_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE2_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE</code> field ID
    */
   public static final int ID_BASELINE2_LABOR_REVENUE = 32;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_BASELINE2_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE</code> field name
    */
   public static final String NAME_BASELINE2_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_START</code> field ID
    */
   public static final int ID_BASELINE3_START = 33;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_START</code> field Type
    */
   public static final int TYPE_BASELINE3_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_START</code> field name
    */
   public static final String NAME_BASELINE3_START = "TASK_ASSIGNMENTS.BASELINE3_START";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_FINISH</code> field ID
    */
   public static final int ID_BASELINE3_FINISH = 34;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_FINISH</code> field Type
    */
   public static final int TYPE_BASELINE3_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_FINISH</code> field name
    */
   public static final String NAME_BASELINE3_FINISH = "TASK_ASSIGNMENTS.BASELINE3_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_DURATION</code> field ID
    */
   public static final int ID_BASELINE3_DURATION = 35;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_DURATION</code> field Type
    */
   public static final int TYPE_BASELINE3_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_DURATION</code> field name
    */
   public static final String NAME_BASELINE3_DURATION = "TASK_ASSIGNMENTS.BASELINE3_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_WORK</code> field ID
    */
   public static final int ID_BASELINE3_WORK = 36;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_WORK</code> field Type
    */
   public static final int TYPE_BASELINE3_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_WORK</code> field name
    */
   public static final String NAME_BASELINE3_WORK = "TASK_ASSIGNMENTS.BASELINE3_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_COST</code> field ID
    */
   public static final int ID_BASELINE3_LABOR_COST = 37;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_COST</code> field Type
    */
   public static final int TYPE_BASELINE3_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_COST</code> field name
    */
   public static final String NAME_BASELINE3_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE3_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE</code> field ID
    */
   public static final int ID_BASELINE3_LABOR_REVENUE = 38;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_BASELINE3_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE</code> field name
    */
   public static final String NAME_BASELINE3_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_COST</code> field ID
    */
   public static final int ID_B_REGULAR_COST = 39;
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_COST</code> field Type
    */
   public static final int TYPE_B_REGULAR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_COST</code> field name
    */
   public static final String NAME_B_REGULAR_COST = "TASK_ASSIGNMENTS.B_REGULAR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_COST</code> field ID
    */
   public static final int ID_B_SPECIAL_COST = 40;
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_COST</code> field Type
    */
   public static final int TYPE_B_SPECIAL_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_COST</code> field name
    */
   public static final String NAME_B_SPECIAL_COST = "TASK_ASSIGNMENTS.B_SPECIAL_COST";
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_RATE</code> field ID
    */
   public static final int ID_B_REGULAR_RATE = 41;
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_RATE</code> field Type
    */
   public static final int TYPE_B_REGULAR_RATE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.B_REGULAR_RATE</code> field name
    */
   public static final String NAME_B_REGULAR_RATE = "TASK_ASSIGNMENTS.B_REGULAR_RATE";
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_RATE</code> field ID
    */
   public static final int ID_B_SPECIAL_RATE = 42;
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_RATE</code> field Type
    */
   public static final int TYPE_B_SPECIAL_RATE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.B_SPECIAL_RATE</code> field name
    */
   public static final String NAME_B_SPECIAL_RATE = "TASK_ASSIGNMENTS.B_SPECIAL_RATE";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_START</code> field ID
    */
   public static final int ID_PLANNED_START = 43;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_START</code> field Type
    */
   public static final int TYPE_PLANNED_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_START</code> field name
    */
   public static final String NAME_PLANNED_START = "TASK_ASSIGNMENTS.PLANNED_START";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_FINISH</code> field ID
    */
   public static final int ID_PLANNED_FINISH = 44;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_FINISH</code> field Type
    */
   public static final int TYPE_PLANNED_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_FINISH</code> field name
    */
   public static final String NAME_PLANNED_FINISH = "TASK_ASSIGNMENTS.PLANNED_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_DURATION</code> field ID
    */
   public static final int ID_PLANNED_DURATION = 45;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_DURATION</code> field Type
    */
   public static final int TYPE_PLANNED_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_DURATION</code> field name
    */
   public static final String NAME_PLANNED_DURATION = "TASK_ASSIGNMENTS.PLANNED_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_WORK</code> field ID
    */
   public static final int ID_PLANNED_WORK = 46;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_WORK</code> field Type
    */
   public static final int TYPE_PLANNED_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_WORK</code> field name
    */
   public static final String NAME_PLANNED_WORK = "TASK_ASSIGNMENTS.PLANNED_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_COST</code> field ID
    */
   public static final int ID_PLANNED_LABOR_COST = 47;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_COST</code> field Type
    */
   public static final int TYPE_PLANNED_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_COST</code> field name
    */
   public static final String NAME_PLANNED_LABOR_COST = "TASK_ASSIGNMENTS.PLANNED_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE</code> field ID
    */
   public static final int ID_PLANNED_LABOR_REVENUE = 48;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_PLANNED_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE</code> field name
    */
   public static final String NAME_PLANNED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_START</code> field ID
    */
   public static final int ID_PROPOSED_START = 49;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_START</code> field Type
    */
   public static final int TYPE_PROPOSED_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_START</code> field name
    */
   public static final String NAME_PROPOSED_START = "TASK_ASSIGNMENTS.PROPOSED_START";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_FINISH</code> field ID
    */
   public static final int ID_PROPOSED_FINISH = 50;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_FINISH</code> field Type
    */
   public static final int TYPE_PROPOSED_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_FINISH</code> field name
    */
   public static final String NAME_PROPOSED_FINISH = "TASK_ASSIGNMENTS.PROPOSED_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_DURATION</code> field ID
    */
   public static final int ID_PROPOSED_DURATION = 51;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_DURATION</code> field Type
    */
   public static final int TYPE_PROPOSED_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_DURATION</code> field name
    */
   public static final String NAME_PROPOSED_DURATION = "TASK_ASSIGNMENTS.PROPOSED_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_WORK</code> field ID
    */
   public static final int ID_PROPOSED_WORK = 52;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_WORK</code> field Type
    */
   public static final int TYPE_PROPOSED_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_WORK</code> field name
    */
   public static final String NAME_PROPOSED_WORK = "TASK_ASSIGNMENTS.PROPOSED_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_COST</code> field ID
    */
   public static final int ID_PROPOSED_LABOR_COST = 53;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_COST</code> field Type
    */
   public static final int TYPE_PROPOSED_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_COST</code> field name
    */
   public static final String NAME_PROPOSED_LABOR_COST = "TASK_ASSIGNMENTS.PROPOSED_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE</code> field ID
    */
   public static final int ID_PROPOSED_LABOR_REVENUE = 54;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_PROPOSED_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE</code> field name
    */
   public static final String NAME_PROPOSED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_START</code> field ID
    */
   public static final int ID_SCHED_START = 55;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_START</code> field Type
    */
   public static final int TYPE_SCHED_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_START</code> field name
    */
   public static final String NAME_SCHED_START = "TASK_ASSIGNMENTS.SCHED_START";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_FINISH</code> field ID
    */
   public static final int ID_SCHED_FINISH = 56;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_FINISH</code> field Type
    */
   public static final int TYPE_SCHED_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_FINISH</code> field name
    */
   public static final String NAME_SCHED_FINISH = "TASK_ASSIGNMENTS.SCHED_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_DURATION</code> field ID
    */
   public static final int ID_SCHED_DURATION = 57;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_DURATION</code> field Type
    */
   public static final int TYPE_SCHED_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_DURATION</code> field name
    */
   public static final String NAME_SCHED_DURATION = "TASK_ASSIGNMENTS.SCHED_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_WORK</code> field ID
    */
   public static final int ID_SCHED_WORK = 58;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_WORK</code> field Type
    */
   public static final int TYPE_SCHED_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_WORK</code> field name
    */
   public static final String NAME_SCHED_WORK = "TASK_ASSIGNMENTS.SCHED_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_COST</code> field ID
    */
   public static final int ID_SCHED_LABOR_COST = 59;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_COST</code> field Type
    */
   public static final int TYPE_SCHED_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_COST</code> field name
    */
   public static final String NAME_SCHED_LABOR_COST = "TASK_ASSIGNMENTS.SCHED_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE</code> field ID
    */
   public static final int ID_SCHED_LABOR_REVENUE = 60;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_SCHED_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE</code> field name
    */
   public static final String NAME_SCHED_LABOR_REVENUE = "TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_START</code> field ID
    */
   public static final int ID_FORECAST_START = 61;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_START</code> field Type
    */
   public static final int TYPE_FORECAST_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_START</code> field name
    */
   public static final String NAME_FORECAST_START = "TASK_ASSIGNMENTS.FORECAST_START";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_FINISH</code> field ID
    */
   public static final int ID_FORECAST_FINISH = 62;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_FINISH</code> field Type
    */
   public static final int TYPE_FORECAST_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_FINISH</code> field name
    */
   public static final String NAME_FORECAST_FINISH = "TASK_ASSIGNMENTS.FORECAST_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_DURATION</code> field ID
    */
   public static final int ID_FORECAST_DURATION = 63;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_DURATION</code> field Type
    */
   public static final int TYPE_FORECAST_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_DURATION</code> field name
    */
   public static final String NAME_FORECAST_DURATION = "TASK_ASSIGNMENTS.FORECAST_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.ETC</code> field ID
    */
   public static final int ID_ETC = 64;
   /**
    * <code>TASK_ASSIGNMENTS.ETC</code> field Type
    */
   public static final int TYPE_ETC = Types.BIGINT;
   /**
    * <code>TASK_ASSIGNMENTS.ETC</code> field name
    */
   public static final String NAME_ETC = "TASK_ASSIGNMENTS.ETC";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_COST</code> field ID
    */
   public static final int ID_FORECAST_LABOR_COST = 65;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_COST</code> field Type
    */
   public static final int TYPE_FORECAST_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_COST</code> field name
    */
   public static final String NAME_FORECAST_LABOR_COST = "TASK_ASSIGNMENTS.FORECAST_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE</code> field ID
    */
   public static final int ID_FORECAST_LABOR_REVENUE = 66;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_FORECAST_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE</code> field name
    */
   public static final String NAME_FORECAST_LABOR_REVENUE = "TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_START</code> field ID
    */
   public static final int ID_ACTUAL_START = 67;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_START</code> field Type
    */
   public static final int TYPE_ACTUAL_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_START</code> field name
    */
   public static final String NAME_ACTUAL_START = "TASK_ASSIGNMENTS.ACTUAL_START";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_FINISH</code> field ID
    */
   public static final int ID_ACTUAL_FINISH = 68;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_FINISH</code> field Type
    */
   public static final int TYPE_ACTUAL_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_FINISH</code> field name
    */
   public static final String NAME_ACTUAL_FINISH = "TASK_ASSIGNMENTS.ACTUAL_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_DURATION</code> field ID
    */
   public static final int ID_ACTUAL_DURATION = 69;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_DURATION</code> field Type
    */
   public static final int TYPE_ACTUAL_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_DURATION</code> field name
    */
   public static final String NAME_ACTUAL_DURATION = "TASK_ASSIGNMENTS.ACTUAL_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.WORK_TODATE</code> field ID
    */
   public static final int ID_WORK_TODATE = 70;
   /**
    * <code>TASK_ASSIGNMENTS.WORK_TODATE</code> field Type
    */
   public static final int TYPE_WORK_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.WORK_TODATE</code> field name
    */
   public static final String NAME_WORK_TODATE = "TASK_ASSIGNMENTS.WORK_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_TODATE</code> field ID
    */
   public static final int ID_REGULAR_TODATE = 71;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_TODATE</code> field Type
    */
   public static final int TYPE_REGULAR_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.REGULAR_TODATE</code> field name
    */
   public static final String NAME_REGULAR_TODATE = "TASK_ASSIGNMENTS.REGULAR_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_TODATE</code> field ID
    */
   public static final int ID_SPECIAL_TODATE = 72;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_TODATE</code> field Type
    */
   public static final int TYPE_SPECIAL_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.SPECIAL_TODATE</code> field name
    */
   public static final String NAME_SPECIAL_TODATE = "TASK_ASSIGNMENTS.SPECIAL_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE</code> field ID
    */
   public static final int ID_BILLABLE = 73;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE</code> field Type
    */
   public static final int TYPE_BILLABLE = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE</code> field name
    */
   public static final String NAME_BILLABLE = "TASK_ASSIGNMENTS.BILLABLE";
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE</code> field ID
    */
   public static final int ID_BILLABLE_WORK_TODATE = 74;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE</code> field Type
    */
   public static final int TYPE_BILLABLE_WORK_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE</code> field name
    */
   public static final String NAME_BILLABLE_WORK_TODATE = "TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE</code> field ID
    */
   public static final int ID_BILLABLE_REGULAR_TODATE = 75;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE</code> field Type
    */
   public static final int TYPE_BILLABLE_REGULAR_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE</code> field name
    */
   public static final String NAME_BILLABLE_REGULAR_TODATE = "TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE</code> field ID
    */
   public static final int ID_BILLABLE_SPECIAL_TODATE = 76;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE</code> field Type
    */
   public static final int TYPE_BILLABLE_SPECIAL_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE</code> field name
    */
   public static final String NAME_BILLABLE_SPECIAL_TODATE = "TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_COST</code> field ID
    */
   public static final int ID_ACTUAL_LABOR_COST = 77;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_COST</code> field Type
    */
   public static final int TYPE_ACTUAL_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_COST</code> field name
    */
   public static final String NAME_ACTUAL_LABOR_COST = "TASK_ASSIGNMENTS.ACTUAL_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE</code> field ID
    */
   public static final int ID_ACTUAL_LABOR_REVENUE = 78;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_ACTUAL_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE</code> field name
    */
   public static final String NAME_ACTUAL_LABOR_REVENUE = "TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.MILESTONE_PERCENT</code> field ID
    */
   public static final int ID_MILESTONE_PERCENT = 79;
   /**
    * <code>TASK_ASSIGNMENTS.MILESTONE_PERCENT</code> field Type
    */
   public static final int TYPE_MILESTONE_PERCENT = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.MILESTONE_PERCENT</code> field name
    */
   public static final String NAME_MILESTONE_PERCENT = "TASK_ASSIGNMENTS.MILESTONE_PERCENT";
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SUBMITTED</code> field ID
    */
   public static final int ID_LAST_SUBMITTED = 80;
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SUBMITTED</code> field Type
    */
   public static final int TYPE_LAST_SUBMITTED = Types.DATE;
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SUBMITTED</code> field name
    */
   public static final String NAME_LAST_SUBMITTED = "TASK_ASSIGNMENTS.LAST_SUBMITTED";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE_WORK_TODATE</code> field ID
    */
   public static final int ID_BASELINE_WORK_TODATE = 81;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE_WORK_TODATE</code> field Type
    */
   public static final int TYPE_BASELINE_WORK_TODATE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE_WORK_TODATE</code> field name
    */
   public static final String NAME_BASELINE_WORK_TODATE = "TASK_ASSIGNMENTS.BASELINE_WORK_TODATE";
   /**
    * <code>TASK_ASSIGNMENTS.ACTIVITY_COUNT</code> field ID
    */
   public static final int ID_ACTIVITY_COUNT = 82;
   /**
    * <code>TASK_ASSIGNMENTS.ACTIVITY_COUNT</code> field Type
    */
   public static final int TYPE_ACTIVITY_COUNT = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.ACTIVITY_COUNT</code> field name
    */
   public static final String NAME_ACTIVITY_COUNT = "TASK_ASSIGNMENTS.ACTIVITY_COUNT";
   /**
    * <code>TASK_ASSIGNMENTS.T_UNIT</code> field ID
    */
   public static final int ID_T_UNIT = 83;
   /**
    * <code>TASK_ASSIGNMENTS.T_UNIT</code> field Type
    */
   public static final int TYPE_T_UNIT = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.T_UNIT</code> field name
    */
   public static final String NAME_T_UNIT = "TASK_ASSIGNMENTS.T_UNIT";
   /**
    * <code>TASK_ASSIGNMENTS.C_EFFORT</code> field ID
    */
   public static final int ID_C_EFFORT = 84;
   /**
    * <code>TASK_ASSIGNMENTS.C_EFFORT</code> field Type
    */
   public static final int TYPE_C_EFFORT = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.C_EFFORT</code> field name
    */
   public static final String NAME_C_EFFORT = "TASK_ASSIGNMENTS.C_EFFORT";
   /**
    * <code>TASK_ASSIGNMENTS.C_UNIT</code> field ID
    */
   public static final int ID_C_UNIT = 85;
   /**
    * <code>TASK_ASSIGNMENTS.C_UNIT</code> field Type
    */
   public static final int TYPE_C_UNIT = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.C_UNIT</code> field name
    */
   public static final String NAME_C_UNIT = "TASK_ASSIGNMENTS.C_UNIT";
   /**
    * <code>TASK_ASSIGNMENTS.C_OCCURRENCE</code> field ID
    */
   public static final int ID_C_OCCURRENCE = 86;
   /**
    * <code>TASK_ASSIGNMENTS.C_OCCURRENCE</code> field Type
    */
   public static final int TYPE_C_OCCURRENCE = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.C_OCCURRENCE</code> field name
    */
   public static final String NAME_C_OCCURRENCE = "TASK_ASSIGNMENTS.C_OCCURRENCE";
   /**
    * <code>TASK_ASSIGNMENTS.C_CONTOUR</code> field ID
    */
   public static final int ID_C_CONTOUR = 87;
   /**
    * <code>TASK_ASSIGNMENTS.C_CONTOUR</code> field Type
    */
   public static final int TYPE_C_CONTOUR = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.C_CONTOUR</code> field name
    */
   public static final String NAME_C_CONTOUR = "TASK_ASSIGNMENTS.C_CONTOUR";
   /**
    * <code>TASK_ASSIGNMENTS.CONTOUR_TYPE</code> field ID
    */
   public static final int ID_CONTOUR_TYPE = 88;
   /**
    * <code>TASK_ASSIGNMENTS.CONTOUR_TYPE</code> field Type
    */
   public static final int TYPE_CONTOUR_TYPE = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.CONTOUR_TYPE</code> field name
    */
   public static final String NAME_CONTOUR_TYPE = "TASK_ASSIGNMENTS.CONTOUR_TYPE";
   /**
    * <code>TASK_ASSIGNMENTS.UNITS_MSP</code> field ID
    */
   public static final int ID_UNITS_MSP = 89;
   /**
    * <code>TASK_ASSIGNMENTS.UNITS_MSP</code> field Type
    */
   public static final int TYPE_UNITS_MSP = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.UNITS_MSP</code> field name
    */
   public static final String NAME_UNITS_MSP = "TASK_ASSIGNMENTS.UNITS_MSP";
   /**
    * <code>TASK_ASSIGNMENTS.BAK_START_DT</code> field ID
    */
   public static final int ID_BAK_START_DT = 90;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_START_DT</code> field Type
    */
   public static final int TYPE_BAK_START_DT = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_START_DT</code> field name
    */
   public static final String NAME_BAK_START_DT = "TASK_ASSIGNMENTS.BAK_START_DT";
   /**
    * <code>TASK_ASSIGNMENTS.BAK_FINISH_DT</code> field ID
    */
   public static final int ID_BAK_FINISH_DT = 91;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_FINISH_DT</code> field Type
    */
   public static final int TYPE_BAK_FINISH_DT = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_FINISH_DT</code> field name
    */
   public static final String NAME_BAK_FINISH_DT = "TASK_ASSIGNMENTS.BAK_FINISH_DT";
   /**
    * <code>TASK_ASSIGNMENTS.BAK_WORK</code> field ID
    */
   public static final int ID_BAK_WORK = 92;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_WORK</code> field Type
    */
   public static final int TYPE_BAK_WORK = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_WORK</code> field name
    */
   public static final String NAME_BAK_WORK = "TASK_ASSIGNMENTS.BAK_WORK";
   /**
    * <code>TASK_ASSIGNMENTS.BAK_ASSIGN_STRING</code> field ID
    */
   public static final int ID_BAK_ASSIGN_STRING = 93;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_ASSIGN_STRING</code> field Type
    */
   public static final int TYPE_BAK_ASSIGN_STRING = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.BAK_ASSIGN_STRING</code> field name
    */
   public static final String NAME_BAK_ASSIGN_STRING = "TASK_ASSIGNMENTS.BAK_ASSIGN_STRING";
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE2_ID</code> field ID
    */
   public static final int ID_TIMECODE2_ID = 94;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE2_ID</code> field Type
    */
   public static final int TYPE_TIMECODE2_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE2_ID</code> field name
    */
   public static final String NAME_TIMECODE2_ID = "TASK_ASSIGNMENTS.TIMECODE2_ID";
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID</code> field ID
    */
   public static final int ID_PROJECT_ASSIGNMENT_ID = 95;
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID</code> field Type
    */
   public static final int TYPE_PROJECT_ASSIGNMENT_ID = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID</code> field name
    */
   public static final String NAME_PROJECT_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID";
   /**
    * <code>TASK_ASSIGNMENTS.TABLE_TYPE</code> field ID
    */
   public static final int ID_TABLE_TYPE = 96;
   /**
    * <code>TASK_ASSIGNMENTS.TABLE_TYPE</code> field Type
    */
   public static final int TYPE_TABLE_TYPE = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.TABLE_TYPE</code> field name
    */
   public static final String NAME_TABLE_TYPE = "TASK_ASSIGNMENTS.TABLE_TYPE";
   /**
    * <code>TASK_ASSIGNMENTS.ROLLUP_BITS</code> field ID
    */
   public static final int ID_ROLLUP_BITS = 97;
   /**
    * <code>TASK_ASSIGNMENTS.ROLLUP_BITS</code> field Type
    */
   public static final int TYPE_ROLLUP_BITS = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.ROLLUP_BITS</code> field name
    */
   public static final String NAME_ROLLUP_BITS = "TASK_ASSIGNMENTS.ROLLUP_BITS";
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_START</code> field ID
    */
   public static final int ID_UNRESOLVED_START = 98;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_START</code> field Type
    */
   public static final int TYPE_UNRESOLVED_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_START</code> field name
    */
   public static final String NAME_UNRESOLVED_START = "TASK_ASSIGNMENTS.UNRESOLVED_START";
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_FINISH</code> field ID
    */
   public static final int ID_UNRESOLVED_FINISH = 99;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_FINISH</code> field Type
    */
   public static final int TYPE_UNRESOLVED_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_FINISH</code> field name
    */
   public static final String NAME_UNRESOLVED_FINISH = "TASK_ASSIGNMENTS.UNRESOLVED_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_DURATION</code> field ID
    */
   public static final int ID_UNRESOLVED_DURATION = 100;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_DURATION</code> field Type
    */
   public static final int TYPE_UNRESOLVED_DURATION = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.UNRESOLVED_DURATION</code> field name
    */
   public static final String NAME_UNRESOLVED_DURATION = "TASK_ASSIGNMENTS.UNRESOLVED_DURATION";
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST</code> field ID
    */
   public static final int ID_ESTIMATION_LABOR_COST = 101;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST</code> field Type
    */
   public static final int TYPE_ESTIMATION_LABOR_COST = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST</code> field name
    */
   public static final String NAME_ESTIMATION_LABOR_COST = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST";
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE</code> field ID
    */
   public static final int ID_ESTIMATION_LABOR_REVENUE = 102;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE</code> field Type
    */
   public static final int TYPE_ESTIMATION_LABOR_REVENUE = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE</code> field name
    */
   public static final String NAME_ESTIMATION_LABOR_REVENUE = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE";
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING</code> field ID
    */
   public static final int ID_ESTIMATION_LABOR_SAVING = 103;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_ESTIMATION_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING</code> field name
    */
   public static final String NAME_ESTIMATION_LABOR_SAVING = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING</code> field ID
    */
   public static final int ID_BASELINE1_LABOR_SAVING = 104;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_BASELINE1_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING</code> field name
    */
   public static final String NAME_BASELINE1_LABOR_SAVING = "TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING</code> field ID
    */
   public static final int ID_ACTUAL_LABOR_SAVING = 105;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_ACTUAL_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING</code> field name
    */
   public static final String NAME_ACTUAL_LABOR_SAVING = "TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_SAVING</code> field ID
    */
   public static final int ID_SCHED_LABOR_SAVING = 106;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_SCHED_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.SCHED_LABOR_SAVING</code> field name
    */
   public static final String NAME_SCHED_LABOR_SAVING = "TASK_ASSIGNMENTS.SCHED_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING</code> field ID
    */
   public static final int ID_FORECAST_LABOR_SAVING = 107;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_FORECAST_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING</code> field name
    */
   public static final String NAME_FORECAST_LABOR_SAVING = "TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING</code> field ID
    */
   public static final int ID_PLANNED_LABOR_SAVING = 108;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_PLANNED_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING</code> field name
    */
   public static final String NAME_PLANNED_LABOR_SAVING = "TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING</code> field ID
    */
   public static final int ID_PROPOSED_LABOR_SAVING = 109;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING</code> field Type
    */
   public static final int TYPE_PROPOSED_LABOR_SAVING = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING</code> field name
    */
   public static final String NAME_PROPOSED_LABOR_SAVING = "TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING";
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_START</code> field ID
    */
   public static final int ID_LEVEL_START = 110;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_START</code> field Type
    */
   public static final int TYPE_LEVEL_START = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_START</code> field name
    */
   public static final String NAME_LEVEL_START = "TASK_ASSIGNMENTS.LEVEL_START";
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_FINISH</code> field ID
    */
   public static final int ID_LEVEL_FINISH = 111;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_FINISH</code> field Type
    */
   public static final int TYPE_LEVEL_FINISH = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_FINISH</code> field name
    */
   public static final String NAME_LEVEL_FINISH = "TASK_ASSIGNMENTS.LEVEL_FINISH";
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_EFFORT</code> field ID
    */
   public static final int ID_LEVEL_EFFORT = 112;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_EFFORT</code> field Type
    */
   public static final int TYPE_LEVEL_EFFORT = Types.BIGINT;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_EFFORT</code> field name
    */
   public static final String NAME_LEVEL_EFFORT = "TASK_ASSIGNMENTS.LEVEL_EFFORT";
   /**
    * <code>TASK_ASSIGNMENTS.CONSIDER</code> field ID
    */
   public static final int ID_CONSIDER = 113;
   /**
    * <code>TASK_ASSIGNMENTS.CONSIDER</code> field Type
    */
   public static final int TYPE_CONSIDER = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.CONSIDER</code> field name
    */
   public static final String NAME_CONSIDER = "TASK_ASSIGNMENTS.CONSIDER";
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING</code> field ID
    */
   public static final int ID_LEVEL_ASSIGN_STRING = 114;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING</code> field Type
    */
   public static final int TYPE_LEVEL_ASSIGN_STRING = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING</code> field name
    */
   public static final String NAME_LEVEL_ASSIGN_STRING = "TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING";
   /**
    * <code>TASK_ASSIGNMENTS.CAPITAL_EXPENSE</code> field ID
    */
   public static final int ID_CAPITAL_EXPENSE = 115;
   /**
    * <code>TASK_ASSIGNMENTS.CAPITAL_EXPENSE</code> field Type
    */
   public static final int TYPE_CAPITAL_EXPENSE = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.CAPITAL_EXPENSE</code> field name
    */
   public static final String NAME_CAPITAL_EXPENSE = "TASK_ASSIGNMENTS.CAPITAL_EXPENSE";
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG</code> field ID
    */
   public static final int ID_BASELINE3_SCH_FLAG = 116;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG</code> field Type
    */
   public static final int TYPE_BASELINE3_SCH_FLAG = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG</code> field name
    */
   public static final String NAME_BASELINE3_SCH_FLAG = "TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG";
   /**
    * <code>TASK_ASSIGNMENTS.RATES_EDITED</code> field ID
    */
   public static final int ID_RATES_EDITED = 117;
   /**
    * <code>TASK_ASSIGNMENTS.RATES_EDITED</code> field Type
    */
   public static final int TYPE_RATES_EDITED = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.RATES_EDITED</code> field name
    */
   public static final String NAME_RATES_EDITED = "TASK_ASSIGNMENTS.RATES_EDITED";
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_1_ID</code> field ID
    */
   public static final int ID_TIMECODE_1_ID = 118;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_1_ID</code> field Type
    */
   public static final int TYPE_TIMECODE_1_ID = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_1_ID</code> field name
    */
   public static final String NAME_TIMECODE_1_ID = "TASK_ASSIGNMENTS.TIMECODE_1_ID";
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_2_ID</code> field ID
    */
   public static final int ID_TIMECODE_2_ID = 119;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_2_ID</code> field Type
    */
   public static final int TYPE_TIMECODE_2_ID = Types.VARCHAR;
   /**
    * <code>TASK_ASSIGNMENTS.TIMECODE_2_ID</code> field name
    */
   public static final String NAME_TIMECODE_2_ID = "TASK_ASSIGNMENTS.TIMECODE_2_ID";
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGNMENT_DELAY</code> field ID
    */
   public static final int ID_ASSIGNMENT_DELAY = 120;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGNMENT_DELAY</code> field Type
    */
   public static final int TYPE_ASSIGNMENT_DELAY = Types.BIGINT;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGNMENT_DELAY</code> field name
    */
   public static final String NAME_ASSIGNMENT_DELAY = "TASK_ASSIGNMENTS.ASSIGNMENT_DELAY";
   /**
    * <code>TASK_ASSIGNMENTS.REC_DATETIME</code> field ID
    */
   public static final int ID_REC_DATETIME = 121;
   /**
    * <code>TASK_ASSIGNMENTS.REC_DATETIME</code> field Type
    */
   public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
   /**
    * <code>TASK_ASSIGNMENTS.REC_DATETIME</code> field name
    */
   public static final String NAME_REC_DATETIME = "TASK_ASSIGNMENTS.REC_DATETIME";
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_UNITS</code> field ID
    */
   public static final int ID_ASSIGN_UNITS = 122;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_UNITS</code> field Type
    */
   public static final int TYPE_ASSIGN_UNITS = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.ASSIGN_UNITS</code> field name
    */
   public static final String NAME_ASSIGN_UNITS = "TASK_ASSIGNMENTS.ASSIGN_UNITS";
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SCHED_MIN</code> field ID
    */
   public static final int ID_LAST_SCHED_MIN = 123;
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SCHED_MIN</code> field Type
    */
   public static final int TYPE_LAST_SCHED_MIN = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.LAST_SCHED_MIN</code> field name
    */
   public static final String NAME_LAST_SCHED_MIN = "TASK_ASSIGNMENTS.LAST_SCHED_MIN";
   /**
    * <code>TASK_ASSIGNMENTS.RATE_ADJUSTMENT</code> field ID
    */
   public static final int ID_RATE_ADJUSTMENT = 124;
   /**
    * <code>TASK_ASSIGNMENTS.RATE_ADJUSTMENT</code> field Type
    */
   public static final int TYPE_RATE_ADJUSTMENT = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.RATE_ADJUSTMENT</code> field name
    */
   public static final String NAME_RATE_ADJUSTMENT = "TASK_ASSIGNMENTS.RATE_ADJUSTMENT";
   /**
    * <code>TASK_ASSIGNMENTS.REC_STATUS</code> field ID
    */
   public static final int ID_REC_STATUS = 125;
   /**
    * <code>TASK_ASSIGNMENTS.REC_STATUS</code> field Type
    */
   public static final int TYPE_REC_STATUS = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.REC_STATUS</code> field name
    */
   public static final String NAME_REC_STATUS = "TASK_ASSIGNMENTS.REC_STATUS";
   /**
    * <code>TASK_ASSIGNMENTS.REC_USER</code> field ID
    */
   public static final int ID_REC_USER = 126;
   /**
    * <code>TASK_ASSIGNMENTS.REC_USER</code> field Type
    */
   public static final int TYPE_REC_USER = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.REC_USER</code> field name
    */
   public static final String NAME_REC_USER = "TASK_ASSIGNMENTS.REC_USER";
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_COST_CC_ID</code> field ID
    */
   public static final int ID_LABOR_COST_CC_ID = 127;
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_COST_CC_ID</code> field Type
    */
   public static final int TYPE_LABOR_COST_CC_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_COST_CC_ID</code> field name
    */
   public static final String NAME_LABOR_COST_CC_ID = "TASK_ASSIGNMENTS.LABOR_COST_CC_ID";
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID</code> field ID
    */
   public static final int ID_LABOR_REVENUE_CC_ID = 128;
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID</code> field Type
    */
   public static final int TYPE_LABOR_REVENUE_CC_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID</code> field name
    */
   public static final String NAME_LABOR_REVENUE_CC_ID = "TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID";
   /**
    * <code>TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG</code> field ID
    */
   public static final int ID_DEFAULT_LABOR_FLAG = 129;
   /**
    * <code>TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG</code> field Type
    */
   public static final int TYPE_DEFAULT_LABOR_FLAG = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG</code> field name
    */
   public static final String NAME_DEFAULT_LABOR_FLAG = "TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG";
   /**
    * <code>TASK_ASSIGNMENTS.COST_CENTER_BITS</code> field ID
    */
   public static final int ID_COST_CENTER_BITS = 130;
   /**
    * <code>TASK_ASSIGNMENTS.COST_CENTER_BITS</code> field Type
    */
   public static final int TYPE_COST_CENTER_BITS = Types.INTEGER;
   /**
    * <code>TASK_ASSIGNMENTS.COST_CENTER_BITS</code> field name
    */
   public static final String NAME_COST_CENTER_BITS = "TASK_ASSIGNMENTS.COST_CENTER_BITS";
   /**
    * <code>TASK_ASSIGNMENTS.CREDIT_COUNT</code> field ID
    */
   public static final int ID_CREDIT_COUNT = 131;
   /**
    * <code>TASK_ASSIGNMENTS.CREDIT_COUNT</code> field Type
    */
   public static final int TYPE_CREDIT_COUNT = Types.SMALLINT;
   /**
    * <code>TASK_ASSIGNMENTS.CREDIT_COUNT</code> field name
    */
   public static final String NAME_CREDIT_COUNT = "TASK_ASSIGNMENTS.CREDIT_COUNT";
   /**
    * <code>TASK_ASSIGNMENTS.BAC</code> field ID
    */
   public static final int ID_BAC = 132;
   /**
    * <code>TASK_ASSIGNMENTS.BAC</code> field Type
    */
   public static final int TYPE_BAC = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BAC</code> field name
    */
   public static final String NAME_BAC = "TASK_ASSIGNMENTS.BAC";
   /**
    * <code>TASK_ASSIGNMENTS.BCWS</code> field ID
    */
   public static final int ID_BCWS = 133;
   /**
    * <code>TASK_ASSIGNMENTS.BCWS</code> field Type
    */
   public static final int TYPE_BCWS = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BCWS</code> field name
    */
   public static final String NAME_BCWS = "TASK_ASSIGNMENTS.BCWS";
   /**
    * <code>TASK_ASSIGNMENTS.BCWP</code> field ID
    */
   public static final int ID_BCWP = 134;
   /**
    * <code>TASK_ASSIGNMENTS.BCWP</code> field Type
    */
   public static final int TYPE_BCWP = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.BCWP</code> field name
    */
   public static final String NAME_BCWP = "TASK_ASSIGNMENTS.BCWP";
   /**
    * <code>TASK_ASSIGNMENTS.ACWP</code> field ID
    */
   public static final int ID_ACWP = 135;
   /**
    * <code>TASK_ASSIGNMENTS.ACWP</code> field Type
    */
   public static final int TYPE_ACWP = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.ACWP</code> field name
    */
   public static final String NAME_ACWP = "TASK_ASSIGNMENTS.ACWP";
   /**
    * <code>TASK_ASSIGNMENTS.EV_ETC</code> field ID
    */
   public static final int ID_EV_ETC = 136;
   /**
    * <code>TASK_ASSIGNMENTS.EV_ETC</code> field Type
    */
   public static final int TYPE_EV_ETC = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.EV_ETC</code> field name
    */
   public static final String NAME_EV_ETC = "TASK_ASSIGNMENTS.EV_ETC";
   /**
    * <code>TASK_ASSIGNMENTS.EAC</code> field ID
    */
   public static final int ID_EAC = 137;
   /**
    * <code>TASK_ASSIGNMENTS.EAC</code> field Type
    */
   public static final int TYPE_EAC = Types.DECIMAL;
   /**
    * <code>TASK_ASSIGNMENTS.EAC</code> field name
    */
   public static final String NAME_EAC = "TASK_ASSIGNMENTS.EAC";
   /**
    * <code>TASK_ASSIGNMENTS.CONTRACT_ID</code> field ID
    */
   public static final int ID_CONTRACT_ID = 138;
   /**
    * <code>TASK_ASSIGNMENTS.CONTRACT_ID</code> field Type
    */
   public static final int TYPE_CONTRACT_ID = Types.CHAR;
   /**
    * <code>TASK_ASSIGNMENTS.CONTRACT_ID</code> field name
    */
   public static final String NAME_CONTRACT_ID = "TASK_ASSIGNMENTS.CONTRACT_ID";
   private static final String TABLE_NAME = "TASK_ASSIGNMENTS";
   private static final String[] FIELD_NAMES;
   private static final String ALL_FIELDS;

   static
   {
      // Only TimesheetTaskAssignment is registered as a container for this manager.
      CONTAINERS.add(TimesheetTaskAssignment.class.getName());

      Iterator iter;
      String className;

      // Every registered container name is mapped to this manager in the factory, so a factory
      // lookup by that container resolves to TimesheetTaskAssignmentManager. This runs inside the
      // static initializer, so it happens once, when the class is loaded.
      for (iter = CONTAINERS.iterator(); iter.hasNext(); )
      {
         className = (String) iter.next();
         RPMManagerFactory.getInstance().
                 addContainerToMap(
                         className,
                         TimesheetTaskAssignmentManager.class);
      }

      // The order of this array must match the numeric ID_ constants, because decodeRow and
      // decodeRelatedFields read columns by those IDs as JDBC column indexes. For example,
      // ID_TASK_ID is 4, so NAME_TASK_ID must stay the fourth entry. The select list built from
      // this array is what produces that column order.
      FIELD_NAMES = new String[]
              {
                      NAME_TSK_ASSIGNMENT_ID,
                      NAME_RES_ASSIGNMENT_ID,
                      NAME_PROJECT_ID,
                      NAME_TASK_ID,
                      NAME_RESOURCE_ID,
                      NAME_RESOURCE_TYPE,
                      NAME_ACCEPTED_DATE,
                      NAME_ESTIMATE,
                      NAME_BEST,
                      NAME_BIT_FLAG,
                      NAME_ASSIGN_STRING,
                      NAME_SD,
                      NAME_FD,
                      NAME_START_DT,
                      NAME_FINISH_DT,
                      NAME_DURATION,
                      NAME_REGULAR_COST,
                      NAME_SPECIAL_COST,
                      NAME_REGULAR_RATE,
                      NAME_SPECIAL_RATE,
                      NAME_BASELINE1_START,
                      NAME_BASELINE1_FINISH,
                      NAME_BASELINE1_DURATION,
                      NAME_BASELINE1_WORK,
                      NAME_BASELINE1_LABOR_COST,
                      NAME_BASELINE1_LABOR_REVENUE,
                      NAME_BASELINE2_START,
                      NAME_BASELINE2_FINISH,
                      NAME_BASELINE2_DURATION,
                      NAME_BASELINE2_WORK,
                      NAME_BASELINE2_LABOR_COST,
                      NAME_BASELINE2_LABOR_REVENUE,
                      NAME_BASELINE3_START,
                      NAME_BASELINE3_FINISH,
                      NAME_BASELINE3_DURATION,
                      NAME_BASELINE3_WORK,
                      NAME_BASELINE3_LABOR_COST,
                      NAME_BASELINE3_LABOR_REVENUE,
                      NAME_B_REGULAR_COST,
                      NAME_B_SPECIAL_COST,
                      NAME_B_REGULAR_RATE,
                      NAME_B_SPECIAL_RATE,
                      NAME_PLANNED_START,
                      NAME_PLANNED_FINISH,
                      NAME_PLANNED_DURATION,
                      NAME_PLANNED_WORK,
                      NAME_PLANNED_LABOR_COST,
                      NAME_PLANNED_LABOR_REVENUE,
                      NAME_PROPOSED_START,
                      NAME_PROPOSED_FINISH,
                      NAME_PROPOSED_DURATION,
                      NAME_PROPOSED_WORK,
                      NAME_PROPOSED_LABOR_COST,
                      NAME_PROPOSED_LABOR_REVENUE,
                      NAME_SCHED_START,
                      NAME_SCHED_FINISH,
                      NAME_SCHED_DURATION,
                      NAME_SCHED_WORK,
                      NAME_SCHED_LABOR_COST,
                      NAME_SCHED_LABOR_REVENUE,
                      NAME_FORECAST_START,
                      NAME_FORECAST_FINISH,
                      NAME_FORECAST_DURATION,
                      NAME_ETC,
                      NAME_FORECAST_LABOR_COST,
                      NAME_FORECAST_LABOR_REVENUE,
                      NAME_ACTUAL_START,
                      NAME_ACTUAL_FINISH,
                      NAME_ACTUAL_DURATION,
                      NAME_WORK_TODATE,
                      NAME_REGULAR_TODATE,
                      NAME_SPECIAL_TODATE,
                      NAME_BILLABLE,
                      NAME_BILLABLE_WORK_TODATE,
                      NAME_BILLABLE_REGULAR_TODATE,
                      NAME_BILLABLE_SPECIAL_TODATE,
                      NAME_ACTUAL_LABOR_COST,
                      NAME_ACTUAL_LABOR_REVENUE,
                      NAME_MILESTONE_PERCENT,
                      NAME_LAST_SUBMITTED,
                      NAME_BASELINE_WORK_TODATE,
                      NAME_ACTIVITY_COUNT,
                      NAME_T_UNIT,
                      NAME_C_EFFORT,
                      NAME_C_UNIT,
                      NAME_C_OCCURRENCE,
                      NAME_C_CONTOUR,
                      NAME_CONTOUR_TYPE,
                      NAME_UNITS_MSP,
                      NAME_BAK_START_DT,
                      NAME_BAK_FINISH_DT,
                      NAME_BAK_WORK,
                      NAME_BAK_ASSIGN_STRING,
                      NAME_TIMECODE2_ID,
                      NAME_PROJECT_ASSIGNMENT_ID,
                      NAME_TABLE_TYPE,
                      NAME_ROLLUP_BITS,
                      NAME_UNRESOLVED_START,
                      NAME_UNRESOLVED_FINISH,
                      NAME_UNRESOLVED_DURATION,
                      NAME_ESTIMATION_LABOR_COST,
                      NAME_ESTIMATION_LABOR_REVENUE,
                      NAME_ESTIMATION_LABOR_SAVING,
                      NAME_BASELINE1_LABOR_SAVING,
                      NAME_ACTUAL_LABOR_SAVING,
                      NAME_SCHED_LABOR_SAVING,
                      NAME_FORECAST_LABOR_SAVING,
                      NAME_PLANNED_LABOR_SAVING,
                      NAME_PROPOSED_LABOR_SAVING,
                      NAME_LEVEL_START,
                      NAME_LEVEL_FINISH,
                      NAME_LEVEL_EFFORT,
                      NAME_CONSIDER,
                      NAME_LEVEL_ASSIGN_STRING,
                      NAME_CAPITAL_EXPENSE,
                      NAME_BASELINE3_SCH_FLAG,
                      NAME_RATES_EDITED,
                      NAME_TIMECODE_1_ID,
                      NAME_TIMECODE_2_ID,
                      NAME_ASSIGNMENT_DELAY,
                      NAME_REC_DATETIME,
                      NAME_ASSIGN_UNITS,
                      NAME_LAST_SCHED_MIN,
                      NAME_RATE_ADJUSTMENT,
                      NAME_REC_STATUS,
                      NAME_REC_USER,
                      NAME_LABOR_COST_CC_ID,
                      NAME_LABOR_REVENUE_CC_ID,
                      NAME_DEFAULT_LABOR_FLAG,
                      NAME_COST_CENTER_BITS,
                      NAME_CREDIT_COUNT,
                      NAME_BAC,
                      NAME_BCWS,
                      NAME_BCWP,
                      NAME_ACWP,
                      NAME_EV_ETC,
                      NAME_EAC,
                      NAME_CONTRACT_ID,
              };

      // The list is joined with commas and no spaces, starting from element 0. With three entries
      // the result would be "A,B,C". This relies on FIELD_NAMES holding at least one entry; an
      // empty array would throw ArrayIndexOutOfBoundsException while the class is being
      // initialised.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

      for (int i = 1; i < FIELD_NAMES.length; i++)
      {
         fieldcat.append(",").append(FIELD_NAMES[i]);
      }

      // ALL_FIELDS is computed once and shared by every instance. Its column order is the order of
      // FIELD_NAMES, which the column-index lookups depend on.
      ALL_FIELDS = fieldcat.toString();
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
    */
   public String getTableName()
   {
      return TABLE_NAME;
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
    */
   protected String[] getFieldsNames()
   {
      return FIELD_NAMES;
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
    */
   protected String getAllFields()
   {
      return ALL_FIELDS;
   }

   /**
    * @return the name of primary key.
    */
   public String getPrimaryKey()
   {
      return NAME_TSK_ASSIGNMENT_ID;
   }

   /**
    * Get the container type from result set.
    *
    * @param resultSet the result of an SQL query.
    * @return the type of container.
    */
   protected Integer getContainerType(final ResultSet resultSet)
           throws RPMException, SQLException
   {
      // Every row maps to type 0, because this manager builds a single container kind;
      // createContainer ignores the type anyway.
      return new Integer(0);
   }

   /**
    * @return the Map for fields properties.
    */
   protected HashMap getPropertiesMap()
   {
      return FIELDPROPERTYMAP;
   }

   /**
    * @return set of TimesheetTaskAssignment object name.
    */
   protected HashSet getValidContainerNames()
   {
      return CONTAINERS;
   }

   /**
    * Create a TimesheetTaskAssignment object.
    *
    * @param typeId the type of container
    * @return TimesheetTaskAssignment container.
    * @throws RPMException              general RPM exception.
    */
   protected RPMObject createContainer(final int typeId)
           throws RPMException
   {
      // typeId is ignored, so a new TimesheetTaskAssignment is returned for every row type.
      return new TimesheetTaskAssignment();
   }


   /**
    * Executes stored procedure of create Object. This method should be overwritten when user
    * wants to execute different Stored Procedure for creating Object.
    *
    * @param rpmObject      The rpmObject to work on.
    * @param messageContext a message context
    * @throws SQLException   The exception occurred during communication with data base.
    * @throws RPMException   The general exception for whole RPM system
    * @throws ParseException The parse exception during parsing of a string to a date.
    */
   public void createObject(final RPMObject rpmObject, MessageContext messageContext)
           throws SQLException, RPMException, ParseException
   {
      // A null object is silently skipped and nothing is created. Otherwise the ID returned by the
      // procedure becomes the object's ID.
      if (rpmObject != null)
      {
         rpmObject.setID(
                 SP_I_SUMMARY_TS((TimesheetTaskAssignment) rpmObject, messageContext));
      }
   }

   /**
    * Analyze resultSet, create main object, and fill it with data.
    *
    * @param resultSet  the result of an SQL query.
    * @param rpmObject  the object to fill.
    * @param isDelta    whether values are set as delta values.
    * @return main object, loaded with data.
    * @throws SQLException thrown by JAVA SQL engine during reading the result set.
    */
   protected RPMObject decodeRow(final ResultSet resultSet,
                                 final RPMObject rpmObject, final boolean isDelta)
           throws RPMException, SQLException, ParseException
   {
      // Only the ID and the start and finish dates are decoded here. The remaining selected
      // columns are not copied onto the container, and the related IDs are read separately in
      // decodeRelatedFields.
      TimesheetTaskAssignment temp = (TimesheetTaskAssignment) rpmObject;

      //primary key
      temp.setID(resultSet.getString(ID_TSK_ASSIGNMENT_ID));

      // In delta mode the dates go through the delta setters rather than the plain setters, so the
      // container records them as delta values.
      if (isDelta)
      {
         //date fields
         temp.deltaStartDate(Manager.getCalendar(resultSet, ID_START_DT));
         temp.deltaFinishDate(Manager.getCalendar(resultSet, ID_FINISH_DT));
      }
      else
      {
         //date fields
         temp.setStartDate(Manager.getCalendar(resultSet, ID_START_DT));
         temp.setFinishDate(Manager.getCalendar(resultSet, ID_FINISH_DT));
      }

      return temp;
   }

   /**
    * Executes a certain stored procedure to delete the given RPMObject.
    *
    * @param rpmObject      the rpmObject to delete.
    * @param messageContext a message context
    * @throws SQLException   The exception occurred during communication with data base.
    * @throws RPMException   The general exception for whole RPM system
    * @throws ParseException The parse exception during parsing of a string to a date.
    */
   protected void doDelete(final RPMObject rpmObject, MessageContext messageContext)
           throws RPMException, SQLException, ParseException
   {
      // A null object is skipped without any database call.
      if (rpmObject != null)
      {
         SP_D_SUMMARY_TS((TimesheetTaskAssignment) rpmObject, messageContext);
      }
   }

   /**
    * @param manager     object manager.
    * @param extraWhere  extra condition.
    * @param contextName the context object.
    * @throws RPMException general RPM exception.
    * @return the object for foreign key.
    */
   protected JoinCondition getForeignKeyCondition(final RPMObjectManager manager,
                                                   final String extraWhere, final String contextName)
           throws RPMException
   {
      JoinCondition joinCondition = null;

      // Only a join from this same manager is supported; the condition matches the primary key
      // against a single bound parameter. Any other manager is passed to the unsupported-join
      // handler, and null is returned if that handler does not throw.
      if ((manager instanceof TimesheetTaskAssignmentManager))
      {
         joinCondition = new JoinCondition();

         joinCondition.setTableName(getTableName());

         final StringBuffer where = new StringBuffer();

         where.append(getPrimaryKey());
         where.append(" = ");
         where.append("?");

         joinCondition.setCondition(where.toString());

      }
      else
      {
         ExceptionUtil.handleUnsupportedJoinCondition(this,
                 manager, ExceptionUtil.FOREIGN_KEY);
      }

      return joinCondition;
   }

   /**
    * Retrieving search condition for primary table.
    *
    * @param manager     object manager.
    * @param extraWhere  extra condition.
    * @param joinLevel   join level.
    * @param containerName   the container name.
    * @param contextName the context object.
    * @return the JoinCondition object.
    * @throws RPMException general RPM exception.
    */
   protected JoinCondition getJoinCondition(final RPMObjectManager manager,
                                             final String extraWhere, final int joinLevel, final String containerName,
                                             final String contextName)
           throws RPMException
   {
      JoinCondition joinCondition = null;

      // A condition is produced only when there is no parent manager. In that case it targets this
      // table alone, and extraWhere is applied only when it is not null. For any non-null manager
      // the method returns null.
      if (manager == null)
      {
         joinCondition = new JoinCondition();

         joinCondition.setTableName(getTableName());

         if (extraWhere != null)
         {
            joinCondition.setCondition(extraWhere);
         }
      }

      return joinCondition;
   }

   /**
    * Retrieving search condition for subquery table.
    *
    * @param manager     Object manager.
    * @param extraWhere  extra condition.
    * @param level    the join level.
    * @param containerName   the container name.
    * @param contextName the context object.
    * @return the JoinCondition object.
    * @throws RPMException general RPM exception.
    */
   protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager,
                                                     final String extraWhere, final int level, final String containerName,
                                                     final String contextName)
           throws RPMException
   {
      // Sub-table joins are not provided for this object; callers get null for every argument.
      return null;
   }

   /**
    * Update countainer.
    *
    * @param rpmObject Main object.
    * @param rpmScope  scope.
    * @param context   the message context.
    * @throws RPMException   general RPM exception.
    * @throws SQLException   thrown by JAVA SQL engine during reading the result set.
    * @throws ParseException thrown if error occurs during parsing the field to object.
    * @return main object, loaded with data.
    */
   public RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope,
                                 final MessageContext context)
           throws SQLException, RPMException, ParseException
   {
      final TimesheetTaskAssignment assignment = (TimesheetTaskAssignment) rpmObject;
      final TimesheetTaskAssignmentScope scope = (TimesheetTaskAssignmentScope) rpmScope;

      // A rename of the task takes priority. When the task name is modified, only the WBS name
      // procedure runs, and any summary timesheets in the scope are not saved in that call.
      // An assignment without a timesheet task skips the rename check.
      if (assignment != null && assignment.getTimesheetTask() != null
              && assignment.getTimesheetTask().testNameModified())
      {
         SP_U_WBS_NAME(assignment.getTimesheetTask(), context);
      }
      else if (assignment != null && scope != null && scope.getSummaryTimesheets() != null
              && assignment.getSummaryTimesheets() != null)
      {
         SummaryTimesheetManager mgr = (SummaryTimesheetManager)
                 getManagerInstance(SummaryTimesheet.class.getName());
         // The loop bound comes from the assignment's own array, which is checked for null above.
         // Each summary timesheet is saved through SummaryTimesheetManager with the scope's
         // summary-timesheet sub-scope.
         for (int i = 0; i < assignment.getSummaryTimesheets().length; i++)
         {
            mgr.internalSave(assignment.getSummaryTimesheets()[i],
                    scope.getSummaryTimesheets(),
                    context);
         }
      }

      // The same object that was passed in is returned, unchanged by this method.
      return rpmObject;
   }

   /**
    * Load related objects.
    *
    * @param rpmObject      object to fill.
    * @param scope          contains definition about what is to load.
    * @param messageContext the message context.
    * @param relatedFields  map containing ID values of the prent objects.
    * @param index          index od the current object.
    * @param isDelta        whether values are set as delta values.
    * @throws SQLException   thrown by JAVA SQL engine during reading the result set.
    * @throws ParseException thrown if error occurs during parsing the field to object.
    * @throws RPMException   general RPM exception.
    * @return the object with loaded related objects.
    */
   protected RPMObject loadRelatedObjects(final RPMObject rpmObject,
                                          final RPMObjectScope scope, final MessageContext messageContext,
                                          final FieldValueMap relatedFields, final int index, final boolean isDelta)
           throws RPMException, SQLException, ParseException
   {
      TimesheetTaskAssignmentScope timesheetTaskAssignmentScope = (TimesheetTaskAssignmentScope) scope;
      TimesheetTaskAssignment assignment = (TimesheetTaskAssignment) rpmObject;

      //loading simple Container
      TimesheetTaskManager mgr = (TimesheetTaskManager)
              getManagerInstance(
                      PersonalTask.class.getName());

      TimesheetTask task = new TimesheetTask();
      // The task ID comes from the related-field map that decodeRelatedFields fills. That map must
      // already hold an entry for this index.
      task.setID((String) relatedFields.get(index, ID_TASK_ID));
      // The task is always loaded, whatever the scope says, because the parent resolution below
      // reads task.getParent().
      task = (TimesheetTask) mgr.loadByPrimaryKey(task, null, messageContext, isDelta);

      if (isDelta)
      {
         assignment.deltaTimesheetTask(task);
      }
      else
      {
         assignment.setTimesheetTask(task);
      }


      //loading summary timesheets
      if (timesheetTaskAssignmentScope != null && timesheetTaskAssignmentScope.getSummaryTimesheets() != null)
      {
         SummaryTimesheetManager sMgr = (SummaryTimesheetManager)
                 getManagerInstance(
                         SummaryTimesheet.class.getName());

         ArrayList temp = sMgr.loadByForeignKeyWithSpecifiedParent(assignment,
                 assignment.getSummaryTimesheets(),
                 timesheetTaskAssignmentScope.getSummaryTimesheets(),
                 messageContext, this,
                 new Object[]
                         {
                                 assignment.getID()
                         }, null, null, isDelta);
         SummaryTimesheet[] summaryTimesheets = null;
         // A null result leaves the summary timesheets null instead of setting an empty array.
         if (temp != null)
         {
            summaryTimesheets = new SummaryTimesheet[temp.size()];
            temp.toArray(summaryTimesheets);
         }
         assignment.setSummaryTimesheets(summaryTimesheets);
      }


      //loading Container with multi parent
      if (timesheetTaskAssignmentScope != null && (timesheetTaskAssignmentScope.getParent() != null))
      {
         // This dereferences task, so loadByPrimaryKey must not have returned null.
         if (task.getParent() != null)
         {
            if (isDelta)
            {
               assignment.deltaParent(task.getParent());
            }
            else
            {
               assignment.setParent(task.getParent());
            }
         }
         else
         {
            RPMObjectManager rMgr =
                    getManagerInstance(
                            ResourceTimesheetTaskAssignment.class.getName());

            ResourceTimesheetTaskAssignment rTaskAssignment = new ResourceTimesheetTaskAssignment();
            // The fallback parent is keyed by ID_PROJECT_ID, which decodeRelatedFields stores for
            // this index.
            rTaskAssignment.setID((String) relatedFields.get(index, ID_PROJECT_ID));
            rTaskAssignment = (ResourceTimesheetTaskAssignment) rMgr.
                    loadByPrimaryKey(rTaskAssignment, null, messageContext, isDelta);

            if (isDelta)
            {
               assignment.deltaParent(rTaskAssignment);
            }
            else
            {
               assignment.setParent(rTaskAssignment);
            }
         }
      }

      return assignment;
   }

   /**
    * Decode information about IDs of the related fields.
    *
    * @param resultSet      the result set containig ID fields.
    * @param relatedFields  map to put IDs ralated to their field Ids.
    * @param index          index od the current object.
    * @throws SQLException   The exception occurred during communication with data base.
    * @throws RPMException   The general exception for whole RPM system
    * @return map with containing ID values of the related objects.
    */
   protected FieldValueMap decodeRelatedFields(final ResultSet resultSet,
                                               FieldValueMap relatedFields, final int index)
           throws RPMException, SQLException
   {
      String taskId;

      // Project, task and resource IDs are kept per row index, and loadRelatedObjects reads them
      // back by the same index.
      relatedFields.put(index, ID_PROJECT_ID, resultSet.getString(ID_PROJECT_ID));
      taskId = resultSet.getString(ID_TASK_ID);
      relatedFields.put(index, ID_TASK_ID, taskId);

      String resourceId;

      resourceId = resultSet.getString(ID_RESOURCE_ID);
      relatedFields.put(index, ID_RESOURCE_ID, resourceId);

      return relatedFields;
   }

   /**
    * Executes a given store procedure for updating wbs structure.
    *
    * @param rpmObject      the timesheet task.
    * @param messageContext the message context.
    * @throws SQLException thrown by Java SQL engine during calling stored procedures.
    * @throws RPMException general RPM exception.
    * @return the procedure result.
    */
   private String SP_U_WBS_NAME(final RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException
   {
      String procedureName = "SP_U_WBS_NAME";
      // The procedure arguments are positional: task ID, new name, then the ID of the current
      // user. Their order must match the procedure signature.
      Object[] args = new Object[3];
      args[0] = rpmObject.getID();
      args[1] = ((TimesheetTask) rpmObject).getName();
      args[2] = this.getUser(messageContext).getID();
      return executeProcedure(messageContext, procedureName, args);
   }

   /**
    * Executes a given store procedure for removal summary timesheets.
    *
    * @param assignment TimesheetTaskAssignment container.
    * @param messageContext the message context
    * @throws SQLException thrown by Java SQL engine during calling stored procedures.
    * @throws RPMException general RPM exception.
    */
   private void SP_D_SUMMARY_TS(
           final TimesheetTaskAssignment assignment,
           MessageContext messageContext)
           throws SQLException, RPMException
   {
      String procedureName = "SP_D_SUMMARY_TS";
      // The arguments are, in order: the assignment ID, the ID of the task's parent, the literal
      // "X", and the ID of the current user. Both the task and its parent must be non-null, or a
      // NullPointerException is thrown before the call.
      Object[] args = new Object[4];
      args[0] = assignment.getID();
      args[1] = (assignment.getTimesheetTask().getParent()).getID();
      args[2] = "X";
      args[3] = getUser( messageContext ).getID();
      executeProcedure(messageContext, procedureName, args);
   }

   /**
    * Executes a given store procedure for creating summary timesheets.
    *
    * @param assignment     TimesheetTaskAssignment container.
    * @param messageContext the message context
    * @throws SQLException thrown by Java SQL engine during calling stored procedures.
    * @throws RPMException general RPM exception.
    * @return the new TimesheetTaskAssignment object Id.
    */
   private String SP_I_SUMMARY_TS(
           final TimesheetTaskAssignment assignment, MessageContext messageContext)
           throws SQLException, RPMException
   {
      String procedureName = "SP_I_SUMMARY_TS";
      // The arguments are, in order: the task name, the ID of the task's parent, the task type ID,
      // the start date as a string, and the ID of the current user. The procedure's return value
      // becomes the new object's ID in createObject.
      Object[] args = new Object[5];
      args[0] = assignment.getTimesheetTask().getName();
      args[1] = (assignment.getTimesheetTask().getParent()).getID();
      args[2] = assignment.getTimesheetTask().retrieveTypeID();
      // The start date is sent as a string produced by DateUtil rather than as a date value.
      args[3] = DateUtil.convertToString(assignment.getStartDate());
      args[4] = getUser( messageContext ).getID();

      return executeProcedure(messageContext,
              "SP_I_SUMMARY_TS", args);
   }
}
