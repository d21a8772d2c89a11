package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;

/**
 * Manager for the TASK_ASSIGNMENTS table as used by timesheets.
 * 
 * The CONFIG_FLAG field is exposed through the Boolean shownInTimesheet 
 * property of the container and is updated through the SP_U_TA_FLAG 
 * stored procedure.
 */
public class AbstractTimesheetTaskAssignmentManager extends AbstractRPMObjectManager {

    
    // Fields definition

    
    /**
     * The Map between container properties and table fields
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Field Id (Primary Key)
     * PK: true
     * 
     * Field TSK_ASSIGNMENT_ID.
     */
    public static final int ID_TSK_ASSIGNMENT_ID = 1;

    /**
     * SqlUtil Type for the field TSK_ASSIGNMENT_ID.
     */
    public static final int TYPE_TSK_ASSIGNMENT_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field TSK_ASSIGNMENT_ID.
     */
    public static final String NAME_TSK_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID";

    /**
     * Container property name for the field TSK_ASSIGNMENT_ID.
     */
    public static final String PROPERTY_TSK_ASSIGNMENT_ID = "ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field RES_ASSIGNMENT_ID.
     */
    public static final int ID_RES_ASSIGNMENT_ID = 2;

    /**
     * SqlUtil Type for the field RES_ASSIGNMENT_ID.
     */
    public static final int TYPE_RES_ASSIGNMENT_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field RES_ASSIGNMENT_ID.
     */
    public static final String NAME_RES_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROJECT_ID.
     */
    public static final int ID_PROJECT_ID = 3;

    /**
     * SqlUtil Type for the field PROJECT_ID.
     */
    public static final int TYPE_PROJECT_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field PROJECT_ID.
     */
    public static final String NAME_PROJECT_ID = "TASK_ASSIGNMENTS.PROJECT_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field TASK_ID.
     */
    public static final int ID_TASK_ID = 4;

    /**
     * SqlUtil Type for the field TASK_ID.
     */
    public static final int TYPE_TASK_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field TASK_ID.
     */
    public static final String NAME_TASK_ID = "TASK_ASSIGNMENTS.TASK_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field RESOURCE_ID.
     */
    public static final int ID_RESOURCE_ID = 5;

    /**
     * SqlUtil Type for the field RESOURCE_ID.
     */
    public static final int TYPE_RESOURCE_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field RESOURCE_ID.
     */
    public static final String NAME_RESOURCE_ID = "TASK_ASSIGNMENTS.RESOURCE_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field RESOURCE_TYPE.
     */
    public static final int ID_RESOURCE_TYPE = 6;

    /**
     * SqlUtil Type for the field RESOURCE_TYPE.
     */
    public static final int TYPE_RESOURCE_TYPE = java.sql.Types.CHAR;

    /**
     * Database name for the field RESOURCE_TYPE.
     */
    public static final String NAME_RESOURCE_TYPE = "TASK_ASSIGNMENTS.RESOURCE_TYPE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACCEPTED_DATE.
     */
    public static final int ID_ACCEPTED_DATE = 7;

    /**
     * SqlUtil Type for the field ACCEPTED_DATE.
     */
    public static final int TYPE_ACCEPTED_DATE = java.sql.Types.DATE;

    /**
     * Database name for the field ACCEPTED_DATE.
     */
    public static final String NAME_ACCEPTED_DATE = "TASK_ASSIGNMENTS.ACCEPTED_DATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ESTIMATE.
     */
    public static final int ID_ESTIMATE = 8;

    /**
     * SqlUtil Type for the field ESTIMATE.
     */
    public static final int TYPE_ESTIMATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field ESTIMATE.
     */
    public static final String NAME_ESTIMATE = "TASK_ASSIGNMENTS.ESTIMATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BEST.
     */
    public static final int ID_BEST = 9;

    /**
     * SqlUtil Type for the field BEST.
     */
    public static final int TYPE_BEST = java.sql.Types.INTEGER;

    /**
     * Database name for the field BEST.
     */
    public static final String NAME_BEST = "TASK_ASSIGNMENTS.BEST";

    /**
     * Field Id
     * PK: false
     * 
     * Field BIT_FLAG.
     */
    public static final int ID_BIT_FLAG = 10;

    /**
     * SqlUtil Type for the field BIT_FLAG.
     */
    public static final int TYPE_BIT_FLAG = java.sql.Types.CHAR;

    /**
     * Database name for the field BIT_FLAG.
     */
    public static final String NAME_BIT_FLAG = "TASK_ASSIGNMENTS.BIT_FLAG";

    /**
     * Field Id
     * PK: false
     * 
     * Field ASSIGN_STRING.
     */
    public static final int ID_ASSIGN_STRING = 11;

    /**
     * SqlUtil Type for the field ASSIGN_STRING.
     */
    public static final int TYPE_ASSIGN_STRING = java.sql.Types.VARCHAR;

    /**
     * Database name for the field ASSIGN_STRING.
     */
    public static final String NAME_ASSIGN_STRING = "TASK_ASSIGNMENTS.ASSIGN_STRING";

    /**
     * Field Id
     * PK: false
     * 
     * Field SD.
     */
    public static final int ID_SD = 12;

    /**
     * SqlUtil Type for the field SD.
     */
    public static final int TYPE_SD = java.sql.Types.SMALLINT;

    /**
     * Database name for the field SD.
     */
    public static final String NAME_SD = "TASK_ASSIGNMENTS.SD";

    /**
     * Field Id
     * PK: false
     * 
     * Field FD.
     */
    public static final int ID_FD = 13;

    /**
     * SqlUtil Type for the field FD.
     */
    public static final int TYPE_FD = java.sql.Types.SMALLINT;

    /**
     * Database name for the field FD.
     */
    public static final String NAME_FD = "TASK_ASSIGNMENTS.FD";

    /**
     * Field Id
     * PK: false
     * 
     * Field START_DT.
     */
    public static final int ID_START_DT = 14;

    /**
     * SqlUtil Type for the field START_DT.
     */
    public static final int TYPE_START_DT = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field START_DT.
     */
    public static final String NAME_START_DT = "TASK_ASSIGNMENTS.START_DT";

    /**
     * Field Id
     * PK: false
     * 
     * Field FINISH_DT.
     */
    public static final int ID_FINISH_DT = 15;

    /**
     * SqlUtil Type for the field FINISH_DT.
     */
    public static final int TYPE_FINISH_DT = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field FINISH_DT.
     */
    public static final String NAME_FINISH_DT = "TASK_ASSIGNMENTS.FINISH_DT";

    /**
     * Field Id
     * PK: false
     * 
     * Field DURATION.
     */
    public static final int ID_DURATION = 16;

    /**
     * SqlUtil Type for the field DURATION.
     */
    public static final int TYPE_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field DURATION.
     */
    public static final String NAME_DURATION = "TASK_ASSIGNMENTS.DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field REGULAR_COST.
     */
    public static final int ID_REGULAR_COST = 17;

    /**
     * SqlUtil Type for the field REGULAR_COST.
     */
    public static final int TYPE_REGULAR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field REGULAR_COST.
     */
    public static final String NAME_REGULAR_COST = "TASK_ASSIGNMENTS.REGULAR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field SPECIAL_COST.
     */
    public static final int ID_SPECIAL_COST = 18;

    /**
     * SqlUtil Type for the field SPECIAL_COST.
     */
    public static final int TYPE_SPECIAL_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field SPECIAL_COST.
     */
    public static final String NAME_SPECIAL_COST = "TASK_ASSIGNMENTS.SPECIAL_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field REGULAR_RATE.
     */
    public static final int ID_REGULAR_RATE = 19;

    /**
     * SqlUtil Type for the field REGULAR_RATE.
     */
    public static final int TYPE_REGULAR_RATE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field REGULAR_RATE.
     */
    public static final String NAME_REGULAR_RATE = "TASK_ASSIGNMENTS.REGULAR_RATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field SPECIAL_RATE.
     */
    public static final int ID_SPECIAL_RATE = 20;

    /**
     * SqlUtil Type for the field SPECIAL_RATE.
     */
    public static final int TYPE_SPECIAL_RATE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field SPECIAL_RATE.
     */
    public static final String NAME_SPECIAL_RATE = "TASK_ASSIGNMENTS.SPECIAL_RATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_START.
     */
    public static final int ID_BASELINE1_START = 21;

    /**
     * SqlUtil Type for the field BASELINE1_START.
     */
    public static final int TYPE_BASELINE1_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE1_START.
     */
    public static final String NAME_BASELINE1_START = "TASK_ASSIGNMENTS.BASELINE1_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_FINISH.
     */
    public static final int ID_BASELINE1_FINISH = 22;

    /**
     * SqlUtil Type for the field BASELINE1_FINISH.
     */
    public static final int TYPE_BASELINE1_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE1_FINISH.
     */
    public static final String NAME_BASELINE1_FINISH = "TASK_ASSIGNMENTS.BASELINE1_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_DURATION.
     */
    public static final int ID_BASELINE1_DURATION = 23;

    /**
     * SqlUtil Type for the field BASELINE1_DURATION.
     */
    public static final int TYPE_BASELINE1_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE1_DURATION.
     */
    public static final String NAME_BASELINE1_DURATION = "TASK_ASSIGNMENTS.BASELINE1_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_WORK.
     */
    public static final int ID_BASELINE1_WORK = 24;

    /**
     * SqlUtil Type for the field BASELINE1_WORK.
     */
    public static final int TYPE_BASELINE1_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE1_WORK.
     */
    public static final String NAME_BASELINE1_WORK = "TASK_ASSIGNMENTS.BASELINE1_WORK";

    /**
     * Container property name for the field BASELINE1_WORK.
     */
    public static final String PROPERTY_BASELINE1_WORK = "BASELINEWORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_LABOR_COST.
     */
    public static final int ID_BASELINE1_LABOR_COST = 25;

    /**
     * SqlUtil Type for the field BASELINE1_LABOR_COST.
     */
    public static final int TYPE_BASELINE1_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE1_LABOR_COST.
     */
    public static final String NAME_BASELINE1_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE1_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_LABOR_REVENUE.
     */
    public static final int ID_BASELINE1_LABOR_REVENUE = 26;

    /**
     * SqlUtil Type for the field BASELINE1_LABOR_REVENUE.
     */
    public static final int TYPE_BASELINE1_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE1_LABOR_REVENUE.
     */
    public static final String NAME_BASELINE1_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE1_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_START.
     */
    public static final int ID_BASELINE2_START = 27;

    /**
     * SqlUtil Type for the field BASELINE2_START.
     */
    public static final int TYPE_BASELINE2_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE2_START.
     */
    public static final String NAME_BASELINE2_START = "TASK_ASSIGNMENTS.BASELINE2_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_FINISH.
     */
    public static final int ID_BASELINE2_FINISH = 28;

    /**
     * SqlUtil Type for the field BASELINE2_FINISH.
     */
    public static final int TYPE_BASELINE2_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE2_FINISH.
     */
    public static final String NAME_BASELINE2_FINISH = "TASK_ASSIGNMENTS.BASELINE2_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_DURATION.
     */
    public static final int ID_BASELINE2_DURATION = 29;

    /**
     * SqlUtil Type for the field BASELINE2_DURATION.
     */
    public static final int TYPE_BASELINE2_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE2_DURATION.
     */
    public static final String NAME_BASELINE2_DURATION = "TASK_ASSIGNMENTS.BASELINE2_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_WORK.
     */
    public static final int ID_BASELINE2_WORK = 30;

    /**
     * SqlUtil Type for the field BASELINE2_WORK.
     */
    public static final int TYPE_BASELINE2_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE2_WORK.
     */
    public static final String NAME_BASELINE2_WORK = "TASK_ASSIGNMENTS.BASELINE2_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_LABOR_COST.
     */
    public static final int ID_BASELINE2_LABOR_COST = 31;

    /**
     * SqlUtil Type for the field BASELINE2_LABOR_COST.
     */
    public static final int TYPE_BASELINE2_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE2_LABOR_COST.
     */
    public static final String NAME_BASELINE2_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE2_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE2_LABOR_REVENUE.
     */
    public static final int ID_BASELINE2_LABOR_REVENUE = 32;

    /**
     * SqlUtil Type for the field BASELINE2_LABOR_REVENUE.
     */
    public static final int TYPE_BASELINE2_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE2_LABOR_REVENUE.
     */
    public static final String NAME_BASELINE2_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE2_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_START.
     */
    public static final int ID_BASELINE3_START = 33;

    /**
     * SqlUtil Type for the field BASELINE3_START.
     */
    public static final int TYPE_BASELINE3_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE3_START.
     */
    public static final String NAME_BASELINE3_START = "TASK_ASSIGNMENTS.BASELINE3_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_FINISH.
     */
    public static final int ID_BASELINE3_FINISH = 34;

    /**
     * SqlUtil Type for the field BASELINE3_FINISH.
     */
    public static final int TYPE_BASELINE3_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BASELINE3_FINISH.
     */
    public static final String NAME_BASELINE3_FINISH = "TASK_ASSIGNMENTS.BASELINE3_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_DURATION.
     */
    public static final int ID_BASELINE3_DURATION = 35;

    /**
     * SqlUtil Type for the field BASELINE3_DURATION.
     */
    public static final int TYPE_BASELINE3_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE3_DURATION.
     */
    public static final String NAME_BASELINE3_DURATION = "TASK_ASSIGNMENTS.BASELINE3_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_WORK.
     */
    public static final int ID_BASELINE3_WORK = 36;

    /**
     * SqlUtil Type for the field BASELINE3_WORK.
     */
    public static final int TYPE_BASELINE3_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE3_WORK.
     */
    public static final String NAME_BASELINE3_WORK = "TASK_ASSIGNMENTS.BASELINE3_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_LABOR_COST.
     */
    public static final int ID_BASELINE3_LABOR_COST = 37;

    /**
     * SqlUtil Type for the field BASELINE3_LABOR_COST.
     */
    public static final int TYPE_BASELINE3_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE3_LABOR_COST.
     */
    public static final String NAME_BASELINE3_LABOR_COST = "TASK_ASSIGNMENTS.BASELINE3_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_LABOR_REVENUE.
     */
    public static final int ID_BASELINE3_LABOR_REVENUE = 38;

    /**
     * SqlUtil Type for the field BASELINE3_LABOR_REVENUE.
     */
    public static final int TYPE_BASELINE3_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE3_LABOR_REVENUE.
     */
    public static final String NAME_BASELINE3_LABOR_REVENUE = "TASK_ASSIGNMENTS.BASELINE3_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field B_REGULAR_COST.
     */
    public static final int ID_B_REGULAR_COST = 39;

    /**
     * SqlUtil Type for the field B_REGULAR_COST.
     */
    public static final int TYPE_B_REGULAR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field B_REGULAR_COST.
     */
    public static final String NAME_B_REGULAR_COST = "TASK_ASSIGNMENTS.B_REGULAR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field B_SPECIAL_COST.
     */
    public static final int ID_B_SPECIAL_COST = 40;

    /**
     * SqlUtil Type for the field B_SPECIAL_COST.
     */
    public static final int TYPE_B_SPECIAL_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field B_SPECIAL_COST.
     */
    public static final String NAME_B_SPECIAL_COST = "TASK_ASSIGNMENTS.B_SPECIAL_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field B_REGULAR_RATE.
     */
    public static final int ID_B_REGULAR_RATE = 41;

    /**
     * SqlUtil Type for the field B_REGULAR_RATE.
     */
    public static final int TYPE_B_REGULAR_RATE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field B_REGULAR_RATE.
     */
    public static final String NAME_B_REGULAR_RATE = "TASK_ASSIGNMENTS.B_REGULAR_RATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field B_SPECIAL_RATE.
     */
    public static final int ID_B_SPECIAL_RATE = 42;

    /**
     * SqlUtil Type for the field B_SPECIAL_RATE.
     */
    public static final int TYPE_B_SPECIAL_RATE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field B_SPECIAL_RATE.
     */
    public static final String NAME_B_SPECIAL_RATE = "TASK_ASSIGNMENTS.B_SPECIAL_RATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_START.
     */
    public static final int ID_PLANNED_START = 43;

    /**
     * SqlUtil Type for the field PLANNED_START.
     */
    public static final int TYPE_PLANNED_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field PLANNED_START.
     */
    public static final String NAME_PLANNED_START = "TASK_ASSIGNMENTS.PLANNED_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_FINISH.
     */
    public static final int ID_PLANNED_FINISH = 44;

    /**
     * SqlUtil Type for the field PLANNED_FINISH.
     */
    public static final int TYPE_PLANNED_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field PLANNED_FINISH.
     */
    public static final String NAME_PLANNED_FINISH = "TASK_ASSIGNMENTS.PLANNED_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_DURATION.
     */
    public static final int ID_PLANNED_DURATION = 45;

    /**
     * SqlUtil Type for the field PLANNED_DURATION.
     */
    public static final int TYPE_PLANNED_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field PLANNED_DURATION.
     */
    public static final String NAME_PLANNED_DURATION = "TASK_ASSIGNMENTS.PLANNED_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_WORK.
     */
    public static final int ID_PLANNED_WORK = 46;

    /**
     * SqlUtil Type for the field PLANNED_WORK.
     */
    public static final int TYPE_PLANNED_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field PLANNED_WORK.
     */
    public static final String NAME_PLANNED_WORK = "TASK_ASSIGNMENTS.PLANNED_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_LABOR_COST.
     */
    public static final int ID_PLANNED_LABOR_COST = 47;

    /**
     * SqlUtil Type for the field PLANNED_LABOR_COST.
     */
    public static final int TYPE_PLANNED_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PLANNED_LABOR_COST.
     */
    public static final String NAME_PLANNED_LABOR_COST = "TASK_ASSIGNMENTS.PLANNED_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_LABOR_REVENUE.
     */
    public static final int ID_PLANNED_LABOR_REVENUE = 48;

    /**
     * SqlUtil Type for the field PLANNED_LABOR_REVENUE.
     */
    public static final int TYPE_PLANNED_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PLANNED_LABOR_REVENUE.
     */
    public static final String NAME_PLANNED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PLANNED_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_START.
     */
    public static final int ID_PROPOSED_START = 49;

    /**
     * SqlUtil Type for the field PROPOSED_START.
     */
    public static final int TYPE_PROPOSED_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field PROPOSED_START.
     */
    public static final String NAME_PROPOSED_START = "TASK_ASSIGNMENTS.PROPOSED_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_FINISH.
     */
    public static final int ID_PROPOSED_FINISH = 50;

    /**
     * SqlUtil Type for the field PROPOSED_FINISH.
     */
    public static final int TYPE_PROPOSED_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field PROPOSED_FINISH.
     */
    public static final String NAME_PROPOSED_FINISH = "TASK_ASSIGNMENTS.PROPOSED_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_DURATION.
     */
    public static final int ID_PROPOSED_DURATION = 51;

    /**
     * SqlUtil Type for the field PROPOSED_DURATION.
     */
    public static final int TYPE_PROPOSED_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field PROPOSED_DURATION.
     */
    public static final String NAME_PROPOSED_DURATION = "TASK_ASSIGNMENTS.PROPOSED_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_WORK.
     */
    public static final int ID_PROPOSED_WORK = 52;

    /**
     * SqlUtil Type for the field PROPOSED_WORK.
     */
    public static final int TYPE_PROPOSED_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field PROPOSED_WORK.
     */
    public static final String NAME_PROPOSED_WORK = "TASK_ASSIGNMENTS.PROPOSED_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_LABOR_COST.
     */
    public static final int ID_PROPOSED_LABOR_COST = 53;

    /**
     * SqlUtil Type for the field PROPOSED_LABOR_COST.
     */
    public static final int TYPE_PROPOSED_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PROPOSED_LABOR_COST.
     */
    public static final String NAME_PROPOSED_LABOR_COST = "TASK_ASSIGNMENTS.PROPOSED_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_LABOR_REVENUE.
     */
    public static final int ID_PROPOSED_LABOR_REVENUE = 54;

    /**
     * SqlUtil Type for the field PROPOSED_LABOR_REVENUE.
     */
    public static final int TYPE_PROPOSED_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PROPOSED_LABOR_REVENUE.
     */
    public static final String NAME_PROPOSED_LABOR_REVENUE = "TASK_ASSIGNMENTS.PROPOSED_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_START.
     */
    public static final int ID_SCHED_START = 55;

    /**
     * SqlUtil Type for the field SCHED_START.
     */
    public static final int TYPE_SCHED_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field SCHED_START.
     */
    public static final String NAME_SCHED_START = "TASK_ASSIGNMENTS.SCHED_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_FINISH.
     */
    public static final int ID_SCHED_FINISH = 56;

    /**
     * SqlUtil Type for the field SCHED_FINISH.
     */
    public static final int TYPE_SCHED_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field SCHED_FINISH.
     */
    public static final String NAME_SCHED_FINISH = "TASK_ASSIGNMENTS.SCHED_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_DURATION.
     */
    public static final int ID_SCHED_DURATION = 57;

    /**
     * SqlUtil Type for the field SCHED_DURATION.
     */
    public static final int TYPE_SCHED_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field SCHED_DURATION.
     */
    public static final String NAME_SCHED_DURATION = "TASK_ASSIGNMENTS.SCHED_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_WORK.
     */
    public static final int ID_SCHED_WORK = 58;

    /**
     * SqlUtil Type for the field SCHED_WORK.
     */
    public static final int TYPE_SCHED_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field SCHED_WORK.
     */
    public static final String NAME_SCHED_WORK = "TASK_ASSIGNMENTS.SCHED_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_LABOR_COST.
     */
    public static final int ID_SCHED_LABOR_COST = 59;

    /**
     * SqlUtil Type for the field SCHED_LABOR_COST.
     */
    public static final int TYPE_SCHED_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field SCHED_LABOR_COST.
     */
    public static final String NAME_SCHED_LABOR_COST = "TASK_ASSIGNMENTS.SCHED_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_LABOR_REVENUE.
     */
    public static final int ID_SCHED_LABOR_REVENUE = 60;

    /**
     * SqlUtil Type for the field SCHED_LABOR_REVENUE.
     */
    public static final int TYPE_SCHED_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field SCHED_LABOR_REVENUE.
     */
    public static final String NAME_SCHED_LABOR_REVENUE = "TASK_ASSIGNMENTS.SCHED_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_START.
     */
    public static final int ID_FORECAST_START = 61;

    /**
     * SqlUtil Type for the field FORECAST_START.
     */
    public static final int TYPE_FORECAST_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field FORECAST_START.
     */
    public static final String NAME_FORECAST_START = "TASK_ASSIGNMENTS.FORECAST_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_FINISH.
     */
    public static final int ID_FORECAST_FINISH = 62;

    /**
     * SqlUtil Type for the field FORECAST_FINISH.
     */
    public static final int TYPE_FORECAST_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field FORECAST_FINISH.
     */
    public static final String NAME_FORECAST_FINISH = "TASK_ASSIGNMENTS.FORECAST_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_DURATION.
     */
    public static final int ID_FORECAST_DURATION = 63;

    /**
     * SqlUtil Type for the field FORECAST_DURATION.
     */
    public static final int TYPE_FORECAST_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field FORECAST_DURATION.
     */
    public static final String NAME_FORECAST_DURATION = "TASK_ASSIGNMENTS.FORECAST_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field ETC.
     */
    public static final int ID_ETC = 64;

    /**
     * SqlUtil Type for the field ETC.
     */
    public static final int TYPE_ETC = java.sql.Types.BIGINT;

    /**
     * Database name for the field ETC.
     */
    public static final String NAME_ETC = "TASK_ASSIGNMENTS.ETC";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_LABOR_COST.
     */
    public static final int ID_FORECAST_LABOR_COST = 65;

    /**
     * SqlUtil Type for the field FORECAST_LABOR_COST.
     */
    public static final int TYPE_FORECAST_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field FORECAST_LABOR_COST.
     */
    public static final String NAME_FORECAST_LABOR_COST = "TASK_ASSIGNMENTS.FORECAST_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_LABOR_REVENUE.
     */
    public static final int ID_FORECAST_LABOR_REVENUE = 66;

    /**
     * SqlUtil Type for the field FORECAST_LABOR_REVENUE.
     */
    public static final int TYPE_FORECAST_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field FORECAST_LABOR_REVENUE.
     */
    public static final String NAME_FORECAST_LABOR_REVENUE = "TASK_ASSIGNMENTS.FORECAST_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_START.
     */
    public static final int ID_ACTUAL_START = 67;

    /**
     * SqlUtil Type for the field ACTUAL_START.
     */
    public static final int TYPE_ACTUAL_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field ACTUAL_START.
     */
    public static final String NAME_ACTUAL_START = "TASK_ASSIGNMENTS.ACTUAL_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_FINISH.
     */
    public static final int ID_ACTUAL_FINISH = 68;

    /**
     * SqlUtil Type for the field ACTUAL_FINISH.
     */
    public static final int TYPE_ACTUAL_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field ACTUAL_FINISH.
     */
    public static final String NAME_ACTUAL_FINISH = "TASK_ASSIGNMENTS.ACTUAL_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_DURATION.
     */
    public static final int ID_ACTUAL_DURATION = 69;

    /**
     * SqlUtil Type for the field ACTUAL_DURATION.
     */
    public static final int TYPE_ACTUAL_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field ACTUAL_DURATION.
     */
    public static final String NAME_ACTUAL_DURATION = "TASK_ASSIGNMENTS.ACTUAL_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field WORK_TODATE.
     */
    public static final int ID_WORK_TODATE = 70;

    /**
     * SqlUtil Type for the field WORK_TODATE.
     */
    public static final int TYPE_WORK_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field WORK_TODATE.
     */
    public static final String NAME_WORK_TODATE = "TASK_ASSIGNMENTS.WORK_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field REGULAR_TODATE.
     */
    public static final int ID_REGULAR_TODATE = 71;

    /**
     * SqlUtil Type for the field REGULAR_TODATE.
     */
    public static final int TYPE_REGULAR_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field REGULAR_TODATE.
     */
    public static final String NAME_REGULAR_TODATE = "TASK_ASSIGNMENTS.REGULAR_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field SPECIAL_TODATE.
     */
    public static final int ID_SPECIAL_TODATE = 72;

    /**
     * SqlUtil Type for the field SPECIAL_TODATE.
     */
    public static final int TYPE_SPECIAL_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field SPECIAL_TODATE.
     */
    public static final String NAME_SPECIAL_TODATE = "TASK_ASSIGNMENTS.SPECIAL_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BILLABLE.
     */
    public static final int ID_BILLABLE = 73;

    /**
     * SqlUtil Type for the field BILLABLE.
     */
    public static final int TYPE_BILLABLE = java.sql.Types.SMALLINT;

    /**
     * Database name for the field BILLABLE.
     */
    public static final String NAME_BILLABLE = "TASK_ASSIGNMENTS.BILLABLE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BILLABLE_WORK_TODATE.
     */
    public static final int ID_BILLABLE_WORK_TODATE = 74;

    /**
     * SqlUtil Type for the field BILLABLE_WORK_TODATE.
     */
    public static final int TYPE_BILLABLE_WORK_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field BILLABLE_WORK_TODATE.
     */
    public static final String NAME_BILLABLE_WORK_TODATE = "TASK_ASSIGNMENTS.BILLABLE_WORK_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BILLABLE_REGULAR_TODATE.
     */
    public static final int ID_BILLABLE_REGULAR_TODATE = 75;

    /**
     * SqlUtil Type for the field BILLABLE_REGULAR_TODATE.
     */
    public static final int TYPE_BILLABLE_REGULAR_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field BILLABLE_REGULAR_TODATE.
     */
    public static final String NAME_BILLABLE_REGULAR_TODATE = "TASK_ASSIGNMENTS.BILLABLE_REGULAR_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BILLABLE_SPECIAL_TODATE.
     */
    public static final int ID_BILLABLE_SPECIAL_TODATE = 76;

    /**
     * SqlUtil Type for the field BILLABLE_SPECIAL_TODATE.
     */
    public static final int TYPE_BILLABLE_SPECIAL_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field BILLABLE_SPECIAL_TODATE.
     */
    public static final String NAME_BILLABLE_SPECIAL_TODATE = "TASK_ASSIGNMENTS.BILLABLE_SPECIAL_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_LABOR_COST.
     */
    public static final int ID_ACTUAL_LABOR_COST = 77;

    /**
     * SqlUtil Type for the field ACTUAL_LABOR_COST.
     */
    public static final int TYPE_ACTUAL_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ACTUAL_LABOR_COST.
     */
    public static final String NAME_ACTUAL_LABOR_COST = "TASK_ASSIGNMENTS.ACTUAL_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_LABOR_REVENUE.
     */
    public static final int ID_ACTUAL_LABOR_REVENUE = 78;

    /**
     * SqlUtil Type for the field ACTUAL_LABOR_REVENUE.
     */
    public static final int TYPE_ACTUAL_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ACTUAL_LABOR_REVENUE.
     */
    public static final String NAME_ACTUAL_LABOR_REVENUE = "TASK_ASSIGNMENTS.ACTUAL_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field MILESTONE_PERCENT.
     */
    public static final int ID_MILESTONE_PERCENT = 79;

    /**
     * SqlUtil Type for the field MILESTONE_PERCENT.
     */
    public static final int TYPE_MILESTONE_PERCENT = java.sql.Types.SMALLINT;

    /**
     * Database name for the field MILESTONE_PERCENT.
     */
    public static final String NAME_MILESTONE_PERCENT = "TASK_ASSIGNMENTS.MILESTONE_PERCENT";

    /**
     * Field Id
     * PK: false
     * 
     * Field LAST_SUBMITTED.
     */
    public static final int ID_LAST_SUBMITTED = 80;

    /**
     * SqlUtil Type for the field LAST_SUBMITTED.
     */
    public static final int TYPE_LAST_SUBMITTED = java.sql.Types.DATE;

    /**
     * Database name for the field LAST_SUBMITTED.
     */
    public static final String NAME_LAST_SUBMITTED = "TASK_ASSIGNMENTS.LAST_SUBMITTED";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE_WORK_TODATE.
     */
    public static final int ID_BASELINE_WORK_TODATE = 81;

    /**
     * SqlUtil Type for the field BASELINE_WORK_TODATE.
     */
    public static final int TYPE_BASELINE_WORK_TODATE = java.sql.Types.INTEGER;

    /**
     * Database name for the field BASELINE_WORK_TODATE.
     */
    public static final String NAME_BASELINE_WORK_TODATE = "TASK_ASSIGNMENTS.BASELINE_WORK_TODATE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTIVITY_COUNT.
     */
    public static final int ID_ACTIVITY_COUNT = 82;

    /**
     * SqlUtil Type for the field ACTIVITY_COUNT.
     */
    public static final int TYPE_ACTIVITY_COUNT = java.sql.Types.SMALLINT;

    /**
     * Database name for the field ACTIVITY_COUNT.
     */
    public static final String NAME_ACTIVITY_COUNT = "TASK_ASSIGNMENTS.ACTIVITY_COUNT";

    /**
     * Field Id
     * PK: false
     * 
     * Field T_UNIT.
     */
    public static final int ID_T_UNIT = 83;

    /**
     * SqlUtil Type for the field T_UNIT.
     */
    public static final int TYPE_T_UNIT = java.sql.Types.SMALLINT;

    /**
     * Database name for the field T_UNIT.
     */
    public static final String NAME_T_UNIT = "TASK_ASSIGNMENTS.T_UNIT";

    /**
     * Field Id
     * PK: false
     * 
     * Field C_EFFORT.
     */
    public static final int ID_C_EFFORT = 84;

    /**
     * SqlUtil Type for the field C_EFFORT.
     */
    public static final int TYPE_C_EFFORT = java.sql.Types.INTEGER;

    /**
     * Database name for the field C_EFFORT.
     */
    public static final String NAME_C_EFFORT = "TASK_ASSIGNMENTS.C_EFFORT";

    /**
     * Field Id
     * PK: false
     * 
     * Field C_UNIT.
     */
    public static final int ID_C_UNIT = 85;

    /**
     * SqlUtil Type for the field C_UNIT.
     */
    public static final int TYPE_C_UNIT = java.sql.Types.SMALLINT;

    /**
     * Database name for the field C_UNIT.
     */
    public static final String NAME_C_UNIT = "TASK_ASSIGNMENTS.C_UNIT";

    /**
     * Field Id
     * PK: false
     * 
     * Field C_OCCURRENCE.
     */
    public static final int ID_C_OCCURRENCE = 86;

    /**
     * SqlUtil Type for the field C_OCCURRENCE.
     */
    public static final int TYPE_C_OCCURRENCE = java.sql.Types.SMALLINT;

    /**
     * Database name for the field C_OCCURRENCE.
     */
    public static final String NAME_C_OCCURRENCE = "TASK_ASSIGNMENTS.C_OCCURRENCE";

    /**
     * Field Id
     * PK: false
     * 
     * Field C_CONTOUR.
     */
    public static final int ID_C_CONTOUR = 87;

    /**
     * SqlUtil Type for the field C_CONTOUR.
     */
    public static final int TYPE_C_CONTOUR = java.sql.Types.INTEGER;

    /**
     * Database name for the field C_CONTOUR.
     */
    public static final String NAME_C_CONTOUR = "TASK_ASSIGNMENTS.C_CONTOUR";

    /**
     * Field Id
     * PK: false
     * 
     * Field CONTOUR_TYPE.
     */
    public static final int ID_CONTOUR_TYPE = 88;

    /**
     * SqlUtil Type for the field CONTOUR_TYPE.
     */
    public static final int TYPE_CONTOUR_TYPE = java.sql.Types.INTEGER;

    /**
     * Database name for the field CONTOUR_TYPE.
     */
    public static final String NAME_CONTOUR_TYPE = "TASK_ASSIGNMENTS.CONTOUR_TYPE";

    /**
     * Field Id
     * PK: false
     * 
     * Field UNITS_MSP.
     */
    public static final int ID_UNITS_MSP = 89;

    /**
     * SqlUtil Type for the field UNITS_MSP.
     */
    public static final int TYPE_UNITS_MSP = java.sql.Types.INTEGER;

    /**
     * Database name for the field UNITS_MSP.
     */
    public static final String NAME_UNITS_MSP = "TASK_ASSIGNMENTS.UNITS_MSP";

    /**
     * Field Id
     * PK: false
     * 
     * Field BAK_START_DT.
     */
    public static final int ID_BAK_START_DT = 90;

    /**
     * SqlUtil Type for the field BAK_START_DT.
     */
    public static final int TYPE_BAK_START_DT = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BAK_START_DT.
     */
    public static final String NAME_BAK_START_DT = "TASK_ASSIGNMENTS.BAK_START_DT";

    /**
     * Field Id
     * PK: false
     * 
     * Field BAK_FINISH_DT.
     */
    public static final int ID_BAK_FINISH_DT = 91;

    /**
     * SqlUtil Type for the field BAK_FINISH_DT.
     */
    public static final int TYPE_BAK_FINISH_DT = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field BAK_FINISH_DT.
     */
    public static final String NAME_BAK_FINISH_DT = "TASK_ASSIGNMENTS.BAK_FINISH_DT";

    /**
     * Field Id
     * PK: false
     * 
     * Field BAK_WORK.
     */
    public static final int ID_BAK_WORK = 92;

    /**
     * SqlUtil Type for the field BAK_WORK.
     */
    public static final int TYPE_BAK_WORK = java.sql.Types.INTEGER;

    /**
     * Database name for the field BAK_WORK.
     */
    public static final String NAME_BAK_WORK = "TASK_ASSIGNMENTS.BAK_WORK";

    /**
     * Field Id
     * PK: false
     * 
     * Field BAK_ASSIGN_STRING.
     */
    public static final int ID_BAK_ASSIGN_STRING = 93;

    /**
     * SqlUtil Type for the field BAK_ASSIGN_STRING.
     */
    public static final int TYPE_BAK_ASSIGN_STRING = java.sql.Types.VARCHAR;

    /**
     * Database name for the field BAK_ASSIGN_STRING.
     */
    public static final String NAME_BAK_ASSIGN_STRING = "TASK_ASSIGNMENTS.BAK_ASSIGN_STRING";

    /**
     * Field Id
     * PK: false
     * 
     * Field TIMECODE2_ID.
     */
    public static final int ID_TIMECODE2_ID = 94;

    /**
     * SqlUtil Type for the field TIMECODE2_ID.
     */
    public static final int TYPE_TIMECODE2_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field TIMECODE2_ID.
     */
    public static final String NAME_TIMECODE2_ID = "TASK_ASSIGNMENTS.TIMECODE2_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROJECT_ASSIGNMENT_ID.
     */
    public static final int ID_PROJECT_ASSIGNMENT_ID = 95;

    /**
     * SqlUtil Type for the field PROJECT_ASSIGNMENT_ID.
     */
    public static final int TYPE_PROJECT_ASSIGNMENT_ID = java.sql.Types.VARCHAR;

    /**
     * Database name for the field PROJECT_ASSIGNMENT_ID.
     */
    public static final String NAME_PROJECT_ASSIGNMENT_ID = "TASK_ASSIGNMENTS.PROJECT_ASSIGNMENT_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field TABLE_TYPE.
     */
    public static final int ID_TABLE_TYPE = 96;

    /**
     * SqlUtil Type for the field TABLE_TYPE.
     */
    public static final int TYPE_TABLE_TYPE = java.sql.Types.SMALLINT;

    /**
     * Database name for the field TABLE_TYPE.
     */
    public static final String NAME_TABLE_TYPE = "TASK_ASSIGNMENTS.TABLE_TYPE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ROLLUP_BITS.
     */
    public static final int ID_ROLLUP_BITS = 97;

    /**
     * SqlUtil Type for the field ROLLUP_BITS.
     */
    public static final int TYPE_ROLLUP_BITS = java.sql.Types.INTEGER;

    /**
     * Database name for the field ROLLUP_BITS.
     */
    public static final String NAME_ROLLUP_BITS = "TASK_ASSIGNMENTS.ROLLUP_BITS";

    /**
     * Field Id
     * PK: false
     * 
     * Field UNRESOLVED_START.
     */
    public static final int ID_UNRESOLVED_START = 98;

    /**
     * SqlUtil Type for the field UNRESOLVED_START.
     */
    public static final int TYPE_UNRESOLVED_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field UNRESOLVED_START.
     */
    public static final String NAME_UNRESOLVED_START = "TASK_ASSIGNMENTS.UNRESOLVED_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field UNRESOLVED_FINISH.
     */
    public static final int ID_UNRESOLVED_FINISH = 99;

    /**
     * SqlUtil Type for the field UNRESOLVED_FINISH.
     */
    public static final int TYPE_UNRESOLVED_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field UNRESOLVED_FINISH.
     */
    public static final String NAME_UNRESOLVED_FINISH = "TASK_ASSIGNMENTS.UNRESOLVED_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field UNRESOLVED_DURATION.
     */
    public static final int ID_UNRESOLVED_DURATION = 100;

    /**
     * SqlUtil Type for the field UNRESOLVED_DURATION.
     */
    public static final int TYPE_UNRESOLVED_DURATION = java.sql.Types.INTEGER;

    /**
     * Database name for the field UNRESOLVED_DURATION.
     */
    public static final String NAME_UNRESOLVED_DURATION = "TASK_ASSIGNMENTS.UNRESOLVED_DURATION";

    /**
     * Field Id
     * PK: false
     * 
     * Field ESTIMATION_LABOR_COST.
     */
    public static final int ID_ESTIMATION_LABOR_COST = 101;

    /**
     * SqlUtil Type for the field ESTIMATION_LABOR_COST.
     */
    public static final int TYPE_ESTIMATION_LABOR_COST = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ESTIMATION_LABOR_COST.
     */
    public static final String NAME_ESTIMATION_LABOR_COST = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_COST";

    /**
     * Field Id
     * PK: false
     * 
     * Field ESTIMATION_LABOR_REVENUE.
     */
    public static final int ID_ESTIMATION_LABOR_REVENUE = 102;

    /**
     * SqlUtil Type for the field ESTIMATION_LABOR_REVENUE.
     */
    public static final int TYPE_ESTIMATION_LABOR_REVENUE = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ESTIMATION_LABOR_REVENUE.
     */
    public static final String NAME_ESTIMATION_LABOR_REVENUE = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_REVENUE";

    /**
     * Field Id
     * PK: false
     * 
     * Field ESTIMATION_LABOR_SAVING.
     */
    public static final int ID_ESTIMATION_LABOR_SAVING = 103;

    /**
     * SqlUtil Type for the field ESTIMATION_LABOR_SAVING.
     */
    public static final int TYPE_ESTIMATION_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ESTIMATION_LABOR_SAVING.
     */
    public static final String NAME_ESTIMATION_LABOR_SAVING = "TASK_ASSIGNMENTS.ESTIMATION_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE1_LABOR_SAVING.
     */
    public static final int ID_BASELINE1_LABOR_SAVING = 104;

    /**
     * SqlUtil Type for the field BASELINE1_LABOR_SAVING.
     */
    public static final int TYPE_BASELINE1_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BASELINE1_LABOR_SAVING.
     */
    public static final String NAME_BASELINE1_LABOR_SAVING = "TASK_ASSIGNMENTS.BASELINE1_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACTUAL_LABOR_SAVING.
     */
    public static final int ID_ACTUAL_LABOR_SAVING = 105;

    /**
     * SqlUtil Type for the field ACTUAL_LABOR_SAVING.
     */
    public static final int TYPE_ACTUAL_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ACTUAL_LABOR_SAVING.
     */
    public static final String NAME_ACTUAL_LABOR_SAVING = "TASK_ASSIGNMENTS.ACTUAL_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field SCHED_LABOR_SAVING.
     */
    public static final int ID_SCHED_LABOR_SAVING = 106;

    /**
     * SqlUtil Type for the field SCHED_LABOR_SAVING.
     */
    public static final int TYPE_SCHED_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field SCHED_LABOR_SAVING.
     */
    public static final String NAME_SCHED_LABOR_SAVING = "TASK_ASSIGNMENTS.SCHED_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field FORECAST_LABOR_SAVING.
     */
    public static final int ID_FORECAST_LABOR_SAVING = 107;

    /**
     * SqlUtil Type for the field FORECAST_LABOR_SAVING.
     */
    public static final int TYPE_FORECAST_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field FORECAST_LABOR_SAVING.
     */
    public static final String NAME_FORECAST_LABOR_SAVING = "TASK_ASSIGNMENTS.FORECAST_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field PLANNED_LABOR_SAVING.
     */
    public static final int ID_PLANNED_LABOR_SAVING = 108;

    /**
     * SqlUtil Type for the field PLANNED_LABOR_SAVING.
     */
    public static final int TYPE_PLANNED_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PLANNED_LABOR_SAVING.
     */
    public static final String NAME_PLANNED_LABOR_SAVING = "TASK_ASSIGNMENTS.PLANNED_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field PROPOSED_LABOR_SAVING.
     */
    public static final int ID_PROPOSED_LABOR_SAVING = 109;

    /**
     * SqlUtil Type for the field PROPOSED_LABOR_SAVING.
     */
    public static final int TYPE_PROPOSED_LABOR_SAVING = java.sql.Types.DECIMAL;

    /**
     * Database name for the field PROPOSED_LABOR_SAVING.
     */
    public static final String NAME_PROPOSED_LABOR_SAVING = "TASK_ASSIGNMENTS.PROPOSED_LABOR_SAVING";

    /**
     * Field Id
     * PK: false
     * 
     * Field LEVEL_START.
     */
    public static final int ID_LEVEL_START = 110;

    /**
     * SqlUtil Type for the field LEVEL_START.
     */
    public static final int TYPE_LEVEL_START = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field LEVEL_START.
     */
    public static final String NAME_LEVEL_START = "TASK_ASSIGNMENTS.LEVEL_START";

    /**
     * Field Id
     * PK: false
     * 
     * Field LEVEL_FINISH.
     */
    public static final int ID_LEVEL_FINISH = 111;

    /**
     * SqlUtil Type for the field LEVEL_FINISH.
     */
    public static final int TYPE_LEVEL_FINISH = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field LEVEL_FINISH.
     */
    public static final String NAME_LEVEL_FINISH = "TASK_ASSIGNMENTS.LEVEL_FINISH";

    /**
     * Field Id
     * PK: false
     * 
     * Field LEVEL_EFFORT.
     */
    public static final int ID_LEVEL_EFFORT = 112;

    /**
     * SqlUtil Type for the field LEVEL_EFFORT.
     */
    public static final int TYPE_LEVEL_EFFORT = java.sql.Types.BIGINT;

    /**
     * Database name for the field LEVEL_EFFORT.
     */
    public static final String NAME_LEVEL_EFFORT = "TASK_ASSIGNMENTS.LEVEL_EFFORT";

    /**
     * Field Id
     * PK: false
     * 
     * Field CONSIDER.
     */
    public static final int ID_CONSIDER = 113;

    /**
     * SqlUtil Type for the field CONSIDER.
     */
    public static final int TYPE_CONSIDER = java.sql.Types.SMALLINT;

    /**
     * Database name for the field CONSIDER.
     */
    public static final String NAME_CONSIDER = "TASK_ASSIGNMENTS.CONSIDER";

    /**
     * Field Id
     * PK: false
     * 
     * Field LEVEL_ASSIGN_STRING.
     */
    public static final int ID_LEVEL_ASSIGN_STRING = 114;

    /**
     * SqlUtil Type for the field LEVEL_ASSIGN_STRING.
     */
    public static final int TYPE_LEVEL_ASSIGN_STRING = java.sql.Types.VARCHAR;

    /**
     * Database name for the field LEVEL_ASSIGN_STRING.
     */
    public static final String NAME_LEVEL_ASSIGN_STRING = "TASK_ASSIGNMENTS.LEVEL_ASSIGN_STRING";

    /**
     * Field Id
     * PK: false
     * 
     * Field CAPITAL_EXPENSE.
     */
    public static final int ID_CAPITAL_EXPENSE = 115;

    /**
     * SqlUtil Type for the field CAPITAL_EXPENSE.
     */
    public static final int TYPE_CAPITAL_EXPENSE = java.sql.Types.SMALLINT;

    /**
     * Database name for the field CAPITAL_EXPENSE.
     */
    public static final String NAME_CAPITAL_EXPENSE = "TASK_ASSIGNMENTS.CAPITAL_EXPENSE";

    /**
     * Field Id
     * PK: false
     * 
     * Field BASELINE3_SCH_FLAG.
     */
    public static final int ID_BASELINE3_SCH_FLAG = 116;

    /**
     * SqlUtil Type for the field BASELINE3_SCH_FLAG.
     */
    public static final int TYPE_BASELINE3_SCH_FLAG = java.sql.Types.SMALLINT;

    /**
     * Database name for the field BASELINE3_SCH_FLAG.
     */
    public static final String NAME_BASELINE3_SCH_FLAG = "TASK_ASSIGNMENTS.BASELINE3_SCH_FLAG";

    /**
     * Field Id
     * PK: false
     * 
     * Field RATES_EDITED.
     */
    public static final int ID_RATES_EDITED = 117;

    /**
     * SqlUtil Type for the field RATES_EDITED.
     */
    public static final int TYPE_RATES_EDITED = java.sql.Types.SMALLINT;

    /**
     * Database name for the field RATES_EDITED.
     */
    public static final String NAME_RATES_EDITED = "TASK_ASSIGNMENTS.RATES_EDITED";

    /**
     * Field Id
     * PK: false
     * 
     * Field TIMECODE_1_ID.
     */
    public static final int ID_TIMECODE_1_ID = 118;

    /**
     * SqlUtil Type for the field TIMECODE_1_ID.
     */
    public static final int TYPE_TIMECODE_1_ID = java.sql.Types.VARCHAR;

    /**
     * Database name for the field TIMECODE_1_ID.
     */
    public static final String NAME_TIMECODE_1_ID = "TASK_ASSIGNMENTS.TIMECODE_1_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field TIMECODE_2_ID.
     */
    public static final int ID_TIMECODE_2_ID = 119;

    /**
     * SqlUtil Type for the field TIMECODE_2_ID.
     */
    public static final int TYPE_TIMECODE_2_ID = java.sql.Types.VARCHAR;

    /**
     * Database name for the field TIMECODE_2_ID.
     */
    public static final String NAME_TIMECODE_2_ID = "TASK_ASSIGNMENTS.TIMECODE_2_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field ASSIGNMENT_DELAY.
     */
    public static final int ID_ASSIGNMENT_DELAY = 120;

    /**
     * SqlUtil Type for the field ASSIGNMENT_DELAY.
     */
    public static final int TYPE_ASSIGNMENT_DELAY = java.sql.Types.BIGINT;

    /**
     * Database name for the field ASSIGNMENT_DELAY.
     */
    public static final String NAME_ASSIGNMENT_DELAY = "TASK_ASSIGNMENTS.ASSIGNMENT_DELAY";

    /**
     * Field Id
     * PK: false
     * 
     * Field REC_DATETIME.
     */
    public static final int ID_REC_DATETIME = 121;

    /**
     * SqlUtil Type for the field REC_DATETIME.
     */
    public static final int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;

    /**
     * Database name for the field REC_DATETIME.
     */
    public static final String NAME_REC_DATETIME = "TASK_ASSIGNMENTS.REC_DATETIME";

    /**
     * Field Id
     * PK: false
     * 
     * Field ASSIGN_UNITS.
     */
    public static final int ID_ASSIGN_UNITS = 122;

    /**
     * SqlUtil Type for the field ASSIGN_UNITS.
     */
    public static final int TYPE_ASSIGN_UNITS = java.sql.Types.INTEGER;

    /**
     * Database name for the field ASSIGN_UNITS.
     */
    public static final String NAME_ASSIGN_UNITS = "TASK_ASSIGNMENTS.ASSIGN_UNITS";

    /**
     * Field Id
     * PK: false
     * 
     * Field LAST_SCHED_MIN.
     */
    public static final int ID_LAST_SCHED_MIN = 123;

    /**
     * SqlUtil Type for the field LAST_SCHED_MIN.
     */
    public static final int TYPE_LAST_SCHED_MIN = java.sql.Types.INTEGER;

    /**
     * Database name for the field LAST_SCHED_MIN.
     */
    public static final String NAME_LAST_SCHED_MIN = "TASK_ASSIGNMENTS.LAST_SCHED_MIN";

    /**
     * Field Id
     * PK: false
     * 
     * Field RATE_ADJUSTMENT.
     */
    public static final int ID_RATE_ADJUSTMENT = 124;

    /**
     * SqlUtil Type for the field RATE_ADJUSTMENT.
     */
    public static final int TYPE_RATE_ADJUSTMENT = java.sql.Types.INTEGER;

    /**
     * Database name for the field RATE_ADJUSTMENT.
     */
    public static final String NAME_RATE_ADJUSTMENT = "TASK_ASSIGNMENTS.RATE_ADJUSTMENT";

    /**
     * Field Id
     * PK: false
     * 
     * Field REC_STATUS.
     */
    public static final int ID_REC_STATUS = 125;

    /**
     * SqlUtil Type for the field REC_STATUS.
     */
    public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;

    /**
     * Database name for the field REC_STATUS.
     */
    public static final String NAME_REC_STATUS = "TASK_ASSIGNMENTS.REC_STATUS";

    /**
     * Field Id
     * PK: false
     * 
     * Field REC_USER.
     */
    public static final int ID_REC_USER = 126;

    /**
     * SqlUtil Type for the field REC_USER.
     */
    public static final int TYPE_REC_USER = java.sql.Types.CHAR;

    /**
     * Database name for the field REC_USER.
     */
    public static final String NAME_REC_USER = "TASK_ASSIGNMENTS.REC_USER";

    /**
     * Field Id
     * PK: false
     * 
     * Field LABOR_COST_CC_ID.
     */
    public static final int ID_LABOR_COST_CC_ID = 127;

    /**
     * SqlUtil Type for the field LABOR_COST_CC_ID.
     */
    public static final int TYPE_LABOR_COST_CC_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field LABOR_COST_CC_ID.
     */
    public static final String NAME_LABOR_COST_CC_ID = "TASK_ASSIGNMENTS.LABOR_COST_CC_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field LABOR_REVENUE_CC_ID.
     */
    public static final int ID_LABOR_REVENUE_CC_ID = 128;

    /**
     * SqlUtil Type for the field LABOR_REVENUE_CC_ID.
     */
    public static final int TYPE_LABOR_REVENUE_CC_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field LABOR_REVENUE_CC_ID.
     */
    public static final String NAME_LABOR_REVENUE_CC_ID = "TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field DEFAULT_LABOR_FLAG.
     */
    public static final int ID_DEFAULT_LABOR_FLAG = 129;

    /**
     * SqlUtil Type for the field DEFAULT_LABOR_FLAG.
     */
    public static final int TYPE_DEFAULT_LABOR_FLAG = java.sql.Types.CHAR;

    /**
     * Database name for the field DEFAULT_LABOR_FLAG.
     */
    public static final String NAME_DEFAULT_LABOR_FLAG = "TASK_ASSIGNMENTS.DEFAULT_LABOR_FLAG";

    /**
     * Field Id
     * PK: false
     * 
     * Field COST_CENTER_BITS.
     */
    public static final int ID_COST_CENTER_BITS = 130;

    /**
     * SqlUtil Type for the field COST_CENTER_BITS.
     */
    public static final int TYPE_COST_CENTER_BITS = java.sql.Types.INTEGER;

    /**
     * Database name for the field COST_CENTER_BITS.
     */
    public static final String NAME_COST_CENTER_BITS = "TASK_ASSIGNMENTS.COST_CENTER_BITS";

    /**
     * Field Id
     * PK: false
     * 
     * Field CREDIT_COUNT.
     */
    public static final int ID_CREDIT_COUNT = 131;

    /**
     * SqlUtil Type for the field CREDIT_COUNT.
     */
    public static final int TYPE_CREDIT_COUNT = java.sql.Types.SMALLINT;

    /**
     * Database name for the field CREDIT_COUNT.
     */
    public static final String NAME_CREDIT_COUNT = "TASK_ASSIGNMENTS.CREDIT_COUNT";

    /**
     * Field Id
     * PK: false
     * 
     * Field BAC.
     */
    public static final int ID_BAC = 132;

    /**
     * SqlUtil Type for the field BAC.
     */
    public static final int TYPE_BAC = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BAC.
     */
    public static final String NAME_BAC = "TASK_ASSIGNMENTS.BAC";

    /**
     * Field Id
     * PK: false
     * 
     * Field BCWS.
     */
    public static final int ID_BCWS = 133;

    /**
     * SqlUtil Type for the field BCWS.
     */
    public static final int TYPE_BCWS = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BCWS.
     */
    public static final String NAME_BCWS = "TASK_ASSIGNMENTS.BCWS";

    /**
     * Field Id
     * PK: false
     * 
     * Field BCWP.
     */
    public static final int ID_BCWP = 134;

    /**
     * SqlUtil Type for the field BCWP.
     */
    public static final int TYPE_BCWP = java.sql.Types.DECIMAL;

    /**
     * Database name for the field BCWP.
     */
    public static final String NAME_BCWP = "TASK_ASSIGNMENTS.BCWP";

    /**
     * Field Id
     * PK: false
     * 
     * Field ACWP.
     */
    public static final int ID_ACWP = 135;

    /**
     * SqlUtil Type for the field ACWP.
     */
    public static final int TYPE_ACWP = java.sql.Types.DECIMAL;

    /**
     * Database name for the field ACWP.
     */
    public static final String NAME_ACWP = "TASK_ASSIGNMENTS.ACWP";

    /**
     * Field Id
     * PK: false
     * 
     * Field EV_ETC.
     */
    public static final int ID_EV_ETC = 136;

    /**
     * SqlUtil Type for the field EV_ETC.
     */
    public static final int TYPE_EV_ETC = java.sql.Types.DECIMAL;

    /**
     * Database name for the field EV_ETC.
     */
    public static final String NAME_EV_ETC = "TASK_ASSIGNMENTS.EV_ETC";

    /**
     * Field Id
     * PK: false
     * 
     * Field EAC.
     */
    public static final int ID_EAC = 137;

    /**
     * SqlUtil Type for the field EAC.
     */
    public static final int TYPE_EAC = java.sql.Types.DECIMAL;

    /**
     * Database name for the field EAC.
     */
    public static final String NAME_EAC = "TASK_ASSIGNMENTS.EAC";

    /**
     * Field Id
     * PK: false
     * 
     * Field CONTRACT_ID.
     */
    public static final int ID_CONTRACT_ID = 138;

    /**
     * SqlUtil Type for the field CONTRACT_ID.
     */
    public static final int TYPE_CONTRACT_ID = java.sql.Types.CHAR;

    /**
     * Database name for the field CONTRACT_ID.
     */
    public static final String NAME_CONTRACT_ID = "TASK_ASSIGNMENTS.CONTRACT_ID";

    /**
     * Field Id
     * PK: false
     * 
     * Field CONFIG_FLAG.
     */
    public static final int ID_CONFIG_FLAG = 139;

    /**
     * SqlUtil Type for the field CONFIG_FLAG.
     */
    public static final int TYPE_CONFIG_FLAG = java.sql.Types.SMALLINT;

    /**
     * Database name for the field CONFIG_FLAG.
     */
    public static final String NAME_CONFIG_FLAG = "TASK_ASSIGNMENTS.CONFIG_FLAG";

    /**
     * Container property name for the field CONFIG_FLAG.
     */
    public static final String PROPERTY_CONFIG_FLAG = "SHOWNINTIMESHEET";
    
    /**
     * The database table name.
     */
    public static final String TABLE_NAME = "TASK_ASSIGNMENTS";

    /**
     * All field names (database names) in column order. The ID of
     * each field is its position in this array plus one.
     */
    private static final String[] FIELD_NAMES = new String[] 
    {NAME_TSK_ASSIGNMENT_ID,NAME_RES_ASSIGNMENT_ID,NAME_PROJECT_ID,NAME_TASK_ID,
     NAME_RESOURCE_ID,NAME_RESOURCE_TYPE,NAME_ACCEPTED_DATE,NAME_ESTIMATE,
     NAME_BEST,NAME_BIT_FLAG,NAME_ASSIGN_STRING,NAME_SD,NAME_FD,NAME_START_DT,
     NAME_FINISH_DT,NAME_DURATION,NAME_REGULAR_COST,NAME_SPECIAL_COST,
     NAME_REGULAR_RATE,NAME_SPECIAL_RATE,NAME_BASELINE1_START,
     NAME_BASELINE1_FINISH,NAME_BASELINE1_DURATION,NAME_BASELINE1_WORK,
     NAME_BASELINE1_LABOR_COST,NAME_BASELINE1_LABOR_REVENUE,NAME_BASELINE2_START,
     NAME_BASELINE2_FINISH,NAME_BASELINE2_DURATION,NAME_BASELINE2_WORK,
     NAME_BASELINE2_LABOR_COST,NAME_BASELINE2_LABOR_REVENUE,NAME_BASELINE3_START,
     NAME_BASELINE3_FINISH,NAME_BASELINE3_DURATION,NAME_BASELINE3_WORK,
     NAME_BASELINE3_LABOR_COST,NAME_BASELINE3_LABOR_REVENUE,NAME_B_REGULAR_COST,
     NAME_B_SPECIAL_COST,NAME_B_REGULAR_RATE,NAME_B_SPECIAL_RATE,
     NAME_PLANNED_START,NAME_PLANNED_FINISH,NAME_PLANNED_DURATION,
     NAME_PLANNED_WORK,NAME_PLANNED_LABOR_COST,NAME_PLANNED_LABOR_REVENUE,
     NAME_PROPOSED_START,NAME_PROPOSED_FINISH,NAME_PROPOSED_DURATION,
     NAME_PROPOSED_WORK,NAME_PROPOSED_LABOR_COST,NAME_PROPOSED_LABOR_REVENUE,
     NAME_SCHED_START,NAME_SCHED_FINISH,NAME_SCHED_DURATION,NAME_SCHED_WORK,
     NAME_SCHED_LABOR_COST,NAME_SCHED_LABOR_REVENUE,NAME_FORECAST_START,
     NAME_FORECAST_FINISH,NAME_FORECAST_DURATION,NAME_ETC,
     NAME_FORECAST_LABOR_COST,NAME_FORECAST_LABOR_REVENUE,NAME_ACTUAL_START,
     NAME_ACTUAL_FINISH,NAME_ACTUAL_DURATION,NAME_WORK_TODATE,
     NAME_REGULAR_TODATE,NAME_SPECIAL_TODATE,NAME_BILLABLE,
     NAME_BILLABLE_WORK_TODATE,NAME_BILLABLE_REGULAR_TODATE,
     NAME_BILLABLE_SPECIAL_TODATE,NAME_ACTUAL_LABOR_COST,
     NAME_ACTUAL_LABOR_REVENUE,NAME_MILESTONE_PERCENT,NAME_LAST_SUBMITTED,
     NAME_BASELINE_WORK_TODATE,NAME_ACTIVITY_COUNT,NAME_T_UNIT,NAME_C_EFFORT,
     NAME_C_UNIT,NAME_C_OCCURRENCE,NAME_C_CONTOUR,NAME_CONTOUR_TYPE,
     NAME_UNITS_MSP,NAME_BAK_START_DT,NAME_BAK_FINISH_DT,NAME_BAK_WORK,
     NAME_BAK_ASSIGN_STRING,NAME_TIMECODE2_ID,NAME_PROJECT_ASSIGNMENT_ID,
     NAME_TABLE_TYPE,NAME_ROLLUP_BITS,NAME_UNRESOLVED_START,
     NAME_UNRESOLVED_FINISH,NAME_UNRESOLVED_DURATION,NAME_ESTIMATION_LABOR_COST,
     NAME_ESTIMATION_LABOR_REVENUE,NAME_ESTIMATION_LABOR_SAVING,
     NAME_BASELINE1_LABOR_SAVING,NAME_ACTUAL_LABOR_SAVING,NAME_SCHED_LABOR_SAVING,
     NAME_FORECAST_LABOR_SAVING,NAME_PLANNED_LABOR_SAVING,NAME_PROPOSED_LABOR_SAVING,
     NAME_LEVEL_START,NAME_LEVEL_FINISH,NAME_LEVEL_EFFORT,NAME_CONSIDER,
     NAME_LEVEL_ASSIGN_STRING,NAME_CAPITAL_EXPENSE,NAME_BASELINE3_SCH_FLAG,
     NAME_RATES_EDITED,NAME_TIMECODE_1_ID,NAME_TIMECODE_2_ID,NAME_ASSIGNMENT_DELAY,
     NAME_REC_DATETIME,NAME_ASSIGN_UNITS,NAME_LAST_SCHED_MIN,NAME_RATE_ADJUSTMENT,
     NAME_REC_STATUS,NAME_REC_USER,NAME_LABOR_COST_CC_ID,NAME_LABOR_REVENUE_CC_ID,
     NAME_DEFAULT_LABOR_FLAG,NAME_COST_CENTER_BITS,NAME_CREDIT_COUNT,NAME_BAC,
     NAME_BCWS,NAME_BCWP,NAME_ACWP,NAME_EV_ETC,NAME_EAC,NAME_CONTRACT_ID,
     NAME_CONFIG_FLAG};

    /**
     * The String representation of all the fields joined by commas.
     */
    private static final String ALL_FIELDS;

    static {
        // Only three properties can be mapped to columns: ID, BASELINEWORK and SHOWNINTIMESHEET.
        // Other container properties have no entry here, so nothing maps them onto
        // TASK_ASSIGNMENTS columns.
        FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_BASELINE1_WORK, NAME_BASELINE1_WORK);
        // Unlike the other two entries, this one does not map the property to the bare column
        // name. It maps it to the expression that SqlUtil.getBooleanValue builds from CONFIG_FLAG
        // and the value 1. A query on the shownInTimesheet property is therefore written against
        // that expression and not against the raw SMALLINT column. Keep this entry in step with
        // the read in decodeRow and the write in updateObject, which turn the same column into a
        // Boolean and back.
        FIELDPROPERTYMAP.put(PROPERTY_CONFIG_FLAG, SqlUtil.getBooleanValue(NAME_CONFIG_FLAG, 1));
        
        // The loop starts from FIELD_NAMES[0], so the array must not be empty. The order of names
        // in ALL_FIELDS must match the ID_ constants. decodeRow and decodeRelatedFields read the
        // ResultSet by those IDs as column positions, so ID_CONFIG_FLAG = 139 must be the 139th
        // name in the select list. Inserting or reordering a name without renumbering the IDs
        // would make every later read pick up the wrong column.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            // Names are joined with a bare comma and no spaces, for example
            // "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID,TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID,..." up to
            // the 139th name.
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        // ALL_FIELDS is built once, when the class loads, and is shared by every instance.
        ALL_FIELDS = fieldcat.toString();
    }


    /*
     * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /*
     * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        return NAME_TSK_ASSIGNMENT_ID;
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#isCheckingOutOnCreate()
     */
    protected boolean isCheckingOutOnCreate() {
        // Returning false means a create does not check the object out first. createObject below
        // does nothing in any case.
        return false;
    }

    /**
     * @param rpmObject RPMObject Object the rpmObject to process
     * @param messageContext MessageContext The message context used to pass parameters and messages
     * @throws RPMException When an exception occurs in the manager
     */
    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // Check-in, undo and check-out all pass only the assignment ID to TimesheetManagerUtil. No
        // other field of the object is used.
        String taskAssignmentId = rpmObject.getID();
        TimesheetManagerUtil.checkinObject(this, taskAssignmentId, messageContext);
    }

    /**
     * @param rpmObject RPMObject Object the rpmObject to process
     * @param messageContext MessageContext The message context used to pass parameters and messages
     * @throws RPMException When an exception occurs in the manager
     */
    public void undoCheckOut(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // Like checkinObject, this uses only the ID from the object.
        String taskAssignmentId = rpmObject.getID();
        TimesheetManagerUtil.undoCheckOut(this, taskAssignmentId, messageContext);
    }

    /**
     * @param rpmObject RPMObject Object the rpmObject to process
     * @param messageContext MessageContext The message context used to pass parameters and messages
     * @throws RPMException When an exception occurs in the manager
     */
    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // Like checkinObject, this uses only the ID from the object.
        String taskAssignmentId = rpmObject.getID();
        TimesheetManagerUtil.checkoutObject(this, taskAssignmentId, messageContext);
    }

    /**
     * @param messageContext MessageContext
     * @param rpmObject RPMObject the rpm object
     * @return boolean whether it is checked out
     * @throws RPMException When an exception occurs in the manager
     * @throws SQLException When a database error occurs
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject) throws RPMException, SQLException {
        String taskAssignmentId = rpmObject.getID();
        // TimesheetManagerUtil.isCheckedOut takes a TaskAssignment, not this container type. A
        // throwaway TaskAssignment carrying only the ID is built for it. Its other fields stay at
        // their defaults.
        TaskAssignment taskAssignment = new TaskAssignment();
        taskAssignment.setID(taskAssignmentId);
        return TimesheetManagerUtil.isCheckedOut(messageContext, taskAssignment);
    }

    /**
     * @param rpmObject RPMObject
     * @param messageContext MessageContext
     * @return String
     * @throws RPMException When an exception occurs in the manager
     */
    public String getCheckInCheckOutPrimaryKey(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException {
        String taskAssignmentId = rpmObject.getID();
        // The key returned by TimesheetManagerUtil is turned into a String with toString. A null
        // return from that call would throw here.
        return TimesheetManagerUtil.getCheckInCheckOutPrimaryKey(taskAssignmentId, messageContext).toString();
    }

    /**
     * Always returns zero as the container type.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Every row reports container type 0, because this manager produces only one kind of
        // container.
        return new Integer(0);
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /*
     * Creating is not supported; does nothing.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet,
     * com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(final ResultSet rs, final RPMObject rpmObject, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        final AbstractTimesheetTaskAssignment temp = (AbstractTimesheetTaskAssignment) rpmObject;

        // This reads by column position and not by name, so it depends on ALL_FIELDS listing
        // TSK_ASSIGNMENT_ID first.
        temp.setID(rs.getString(ID_TSK_ASSIGNMENT_ID));

        // Get baseline work and scheduled work (data is stored as minutes)
        final double baselineWork = DateUtil.convertMinutesToHours(rs.getInt(ID_BASELINE1_WORK));
        // JDBC getInt returns 0 for a SQL NULL. A row with no scheduled or baseline work therefore
        // decodes as zero hours, not as a missing value. The same applies to BASELINE1_WORK on the
        // line above.
        final double workSchedule = DateUtil.convertMinutesToHours(rs.getInt(ID_SCHED_WORK));
        // getShort also returns 0 for NULL, so a NULL CONFIG_FLAG reads the same as a stored 0.
        // The Boolean produced from it is whatever ManagerUtil.toBoolean gives for 0.
        final short configFlag = rs.getShort(ID_CONFIG_FLAG);
        // The converted Boolean is computed once and then used by both the delta branch and the
        // plain branch below.
        final Boolean shownInTimesheet = ManagerUtil.toBoolean(configFlag);

        // Store the data in the value object
        if (isDelta) {
            // In delta mode the values go through the delta setters, so the container can track
            // them separately from a full load. The five values set here must match the five set
            // in the else branch. Otherwise a delta load and a full load would fill different
            // properties.
            temp.deltaStartDate(Manager.getCalendar(rs, ID_START_DT));
            temp.deltaFinishDate(Manager.getCalendar(rs, ID_FINISH_DT));
            temp.deltaBaselineWork(new Double(baselineWork));
            temp.deltaWorkSchedule(new Double(workSchedule));
            temp.deltaShownInTimesheet(shownInTimesheet);
        } else {
            // Start and finish dates come straight from START_DT and FINISH_DT through
            // Manager.getCalendar. The other scheduling date columns in the table are never read
            // into the container.
            temp.setStartDate(Manager.getCalendar(rs, ID_START_DT));
            temp.setFinishDate(Manager.getCalendar(rs, ID_FINISH_DT));
            temp.setBaselineWork(new Double(baselineWork));
            temp.setWorkSchedule(new Double(workSchedule));
            temp.setShownInTimesheet(shownInTimesheet);
        }

        // The object passed in is filled and returned; no new container is created.
        return temp;
    }

    /*
     * Deleting is not supported; does nothing.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,
     * java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {
            // The join is limited to assignments whose RESOURCE_ID equals the bound parameter. The
            // "?" is left for the caller to bind with a resource ID. getFilter() supplies any
            // extra restriction the manager applies.
            joinCondition = new JoinCondition(TABLE_NAME, getFilter());
            StringBuffer where = new StringBuffer();
            where.append(NAME_RESOURCE_ID).append(" = ?");
            joinCondition.setCondition(where.toString());
        } else {
            // For any manager other than ResourceManager, the unsupported-join handler is called.
            // If that handler returns instead of throwing, null is returned to the caller.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /*
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     * java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager, final String condition, final int level, final String containerName,
                                                   final String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {
            // This builds a sub-select that links RESOURCES.RESOURCE_ID to
            // TASK_ASSIGNMENTS.RESOURCE_ID. ResourceManager is the only parent this manager can be
            // joined under, in both the foreign-key path and the sub-table path.
            joinCondition = JoinCondition.createSubSelect("RESOURCES.RESOURCE_ID", NAME_RESOURCE_ID, TABLE_NAME, getFilter());
        } else {
            // handle invalid join conditions
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }


    // Only the shown-in-timesheet flag is written back
    public RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        final AbstractTimesheetTaskAssignment assignment = (AbstractTimesheetTaskAssignment) rpmObject;

        // Only a change to shownInTimesheet is persisted. Changes to dates, baseline work or
        // scheduled work on the container are dropped without notice. When the flag was not
        // modified, no database call is made at all.
        if (assignment.testShownInTimesheetModified()) {
            // The Boolean is turned back into the integer form that CONFIG_FLAG stores. This is
            // the reverse of ManagerUtil.toBoolean in decodeRow.
            final Integer configFlag = ManagerUtil.toInteger(assignment.getShownInTimesheet());
            // The write goes through the stored procedure, not a direct UPDATE on the table.
            SP_U_TA_FLAG(assignment.getID(), configFlag, messageContext);
        }

        // The same object is returned without being reloaded, so any values the procedure changes
        // in the database do not show up in it.
        return rpmObject;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRelatedFields(java.sql.ResultSet,
     * com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
        // get task id
        String taskId = resultSet.getString(ID_TASK_ID);
        // The task ID is recorded next to the resource ID for this row index. loadParent reads
        // only the resource ID back.
        relatedFields.put(index, ID_TASK_ID, taskId);
        // get resource id
        String resourceId = resultSet.getString(ID_RESOURCE_ID);
        // loadParent reads this value back using the same index and ID_RESOURCE_ID key. Both
        // methods must use the same key.
        relatedFields.put(index, ID_RESOURCE_ID, resourceId);
        return relatedFields;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMObjectManager#loadParent(com.ibm.rpm.framework.RPMObject,
     * com.ibm.rpm.framework.util.FieldValueMap, int, boolean, com.ibm.rpm.framework.MessageContext)
     */
    protected RPMObject loadParent(RPMObject object, FieldValueMap relatedFields, int index,
            boolean isDelta, MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        // The parent of a timesheet task assignment is always loaded as a Resource, through
        // ResourceManager.
        ResourceManager resManager = (ResourceManager) getManagerInstance(Resource.class);

        Resource parent = new Resource();
        // The ID comes from decodeRelatedFields for the same index. If that step did not run for
        // this index, the ID here is whatever relatedFields returns for a missing entry.
        parent.setID((String) relatedFields.get(index, ID_RESOURCE_ID));
        // The Resource returned by loadByPrimaryKey replaces the placeholder object. The isDelta
        // flag is passed through, so the parent is loaded in the same mode as the child.
        parent = (Resource) resManager.loadByPrimaryKey(parent, null, messageContext , isDelta);

        // The parent is attached with deltaParent or setParent so that it matches how the child
        // itself was decoded.
        if (isDelta) {
            //set loaded parent
            object.deltaParent(parent);
        } else {
            //set loaded parent
            object.setParent(parent);
        }
        return object;
    }

    private void SP_U_TA_FLAG(final String id, final Integer configFlag, final MessageContext messageContext) throws SQLException, RPMException {
        // The procedure's arguments are positional. The order is assignment ID, then the integer
        // flag, then the ID of the user taken from the message context. Changing the order would
        // pass values to the wrong parameters.
        Object[] args = new Object[3];
        args[0] = id;
        args[1] = configFlag;
        // The acting user's ID is passed to the procedure along with the flag. getUser must return
        // a user for this context, or this line fails.
        args[2] = getUser(messageContext).getID();

        // The procedure name must match the stored procedure in the database exactly.
        executeProcedure(messageContext, "SP_U_TA_FLAG", args);
    }

}
