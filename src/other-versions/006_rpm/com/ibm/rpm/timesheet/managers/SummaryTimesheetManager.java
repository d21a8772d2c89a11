package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.containers.TimesheetTask;
import com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.util.AbstractTimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles saving and loading of SummaryTimesheet objects from database.
 * 
 */
public class SummaryTimesheetManager extends AbstractRPMObjectManager
{
    /**
     * Maps container property names to qualified column names; it is filled once in the static
     * block below.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();
    
	/**
	 * ID_ values are 1-based result set column positions and must match the order of FIELD_NAMES.
	 */
	public static final int ID_PROJECT_ID = 1;
	public static final int TYPE_PROJECT_ID = Types.CHAR;
	public static final String NAME_PROJECT_ID = "SUMMARY_TIMESHEETS.PROJECT_ID";
	public static final int ID_RESOURCE_ID = 2;
	public static final int TYPE_RESOURCE_ID = Types.CHAR;
	public static final String NAME_RESOURCE_ID = "SUMMARY_TIMESHEETS.RESOURCE_ID";
	public static final int ID_TSK_ASSIGNMENT_ID = 3;
	public static final int TYPE_TSK_ASSIGNMENT_ID = Types.CHAR;
	public static final String NAME_TSK_ASSIGNMENT_ID = "SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID";
	public static final String PROPERTY_TSK_ASSIGNMENT_ID = "ID";  //$NON-NLS-1$
	public static final int ID_WEEK_OF = 4;
	public static final int TYPE_WEEK_OF = Types.DATE;
	public static final String NAME_WEEK_OF = "SUMMARY_TIMESHEETS.WEEK_OF";
	public static final String PROPERTY_WEEK_OF = "WEEKOF";  //$NON-NLS-1$
	public static final int ID_MONDAY_REGULAR = 5;
	public static final int TYPE_MONDAY_REGULAR = Types.INTEGER;
	public static final String NAME_MONDAY_REGULAR = "SUMMARY_TIMESHEETS.MONDAY_REGULAR";
	public static final String PROPERTY_MONDAY_REGULAR = "MONDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_MONDAY_SPECIAL = 6;
	public static final int TYPE_MONDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_MONDAY_SPECIAL = "SUMMARY_TIMESHEETS.MONDAY_SPECIAL";
	public static final String PROPERTY_MONDAY_SPECIAL = "MONDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_TUESDAY_REGULAR = 7;
	public static final int TYPE_TUESDAY_REGULAR = Types.INTEGER;
	public static final String NAME_TUESDAY_REGULAR = "SUMMARY_TIMESHEETS.TUESDAY_REGULAR";
	public static final String PROPERTY_TUESDAY_REGULAR = "TUESDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_TUESDAY_SPECIAL = 8;
	public static final int TYPE_TUESDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_TUESDAY_SPECIAL = "SUMMARY_TIMESHEETS.TUESDAY_SPECIAL";
	public static final String PROPERTY_TUESDAY_SPECIAL = "TUESDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_WEDNESDAY_REGULAR = 9;
	public static final int TYPE_WEDNESDAY_REGULAR = Types.INTEGER;
	public static final String NAME_WEDNESDAY_REGULAR = "SUMMARY_TIMESHEETS.WEDNESDAY_REGULAR";
	public static final String PROPERTY_WEDNESDAY_REGULAR = "WEDNESDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_WEDNESDAY_SPECIAL = 10;
	public static final int TYPE_WEDNESDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_WEDNESDAY_SPECIAL = "SUMMARY_TIMESHEETS.WEDNESDAY_SPECIAL";
	public static final String PROPERTY_WEDNESDAY_SPECIAL = "WEDNESDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_THURSDAY_REGULAR = 11;
	public static final int TYPE_THURSDAY_REGULAR = Types.INTEGER;
	public static final String NAME_THURSDAY_REGULAR = "SUMMARY_TIMESHEETS.THURSDAY_REGULAR";
	public static final String PROPERTY_THURSDAY_REGULAR = "THURSDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_THURSDAY_SPECIAL = 12;
	public static final int TYPE_THURSDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_THURSDAY_SPECIAL = "SUMMARY_TIMESHEETS.THURSDAY_SPECIAL";
	public static final String PROPERTY_THURSDAY_SPECIAL = "THURSDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_FRIDAY_REGULAR = 13;
	public static final int TYPE_FRIDAY_REGULAR = Types.INTEGER;
	public static final String NAME_FRIDAY_REGULAR = "SUMMARY_TIMESHEETS.FRIDAY_REGULAR";
	public static final String PROPERTY_FRIDAY_REGULAR = "FRIDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_FRIDAY_SPECIAL = 14;
	public static final int TYPE_FRIDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_FRIDAY_SPECIAL = "SUMMARY_TIMESHEETS.FRIDAY_SPECIAL";
	public static final String PROPERTY_FRIDAY_SPECIAL = "FRIDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_SATURDAY_REGULAR = 15;
	public static final int TYPE_SATURDAY_REGULAR = Types.INTEGER;
	public static final String NAME_SATURDAY_REGULAR = "SUMMARY_TIMESHEETS.SATURDAY_REGULAR";
	public static final String PROPERTY_SATURDAY_REGULAR = "SATURDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_SATURDAY_SPECIAL = 16;
	public static final int TYPE_SATURDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_SATURDAY_SPECIAL = "SUMMARY_TIMESHEETS.SATURDAY_SPECIAL";
	public static final String PROPERTY_SATURDAY_SPECIAL = "SATURDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_SUNDAY_REGULAR = 17;
	public static final int TYPE_SUNDAY_REGULAR = Types.INTEGER;
	public static final String NAME_SUNDAY_REGULAR = "SUMMARY_TIMESHEETS.SUNDAY_REGULAR";
	public static final String PROPERTY_SUNDAY_REGULAR = "SUNDAYREGULAR";  //$NON-NLS-1$
	public static final int ID_SUNDAY_SPECIAL = 18;
	public static final int TYPE_SUNDAY_SPECIAL = Types.INTEGER;
	public static final String NAME_SUNDAY_SPECIAL = "SUMMARY_TIMESHEETS.SUNDAY_SPECIAL";
	public static final String PROPERTY_SUNDAY_SPECIAL = "SUNDAYSPECIAL";  //$NON-NLS-1$
	public static final int ID_WEEKLY_REGULAR_TOTAL = 19;
	public static final int TYPE_WEEKLY_REGULAR_TOTAL = Types.INTEGER;
	public static final String NAME_WEEKLY_REGULAR_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_REGULAR_TOTAL";
	public static final String PROPERTY_WEEKLY_REGULAR_TOTAL = "TOTALREGULAR";  //$NON-NLS-1$
	public static final int ID_WEEKLY_SPECIAL_TOTAL = 20;
	public static final int TYPE_WEEKLY_SPECIAL_TOTAL = Types.INTEGER;
	public static final String NAME_WEEKLY_SPECIAL_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_SPECIAL_TOTAL";
	public static final String PROPERTY_WEEKLY_SPECIAL_TOTAL = "TOTALSPECIAL";  //$NON-NLS-1$
	public static final int ID_WEEKLY_BILLABLE_REGULAR_TOTAL = 21;
	public static final int TYPE_WEEKLY_BILLABLE_REGULAR_TOTAL = Types.INTEGER;
	public static final String NAME_WEEKLY_BILLABLE_REGULAR_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_BILLABLE_REGULAR_TOTAL";
	public static final int ID_WEEKLY_BILLABLE_SPECIAL_TOTAL = 22;
	public static final int TYPE_WEEKLY_BILLABLE_SPECIAL_TOTAL = Types.INTEGER;
	public static final String NAME_WEEKLY_BILLABLE_SPECIAL_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_BILLABLE_SPECIAL_TOTAL";
	public static final int ID_TOTAL_SCHED_EFFORT = 23;
	public static final int TYPE_TOTAL_SCHED_EFFORT = Types.BIGINT;
	public static final String NAME_TOTAL_SCHED_EFFORT = "SUMMARY_TIMESHEETS.TOTAL_SCHED_EFFORT";
	public static final String PROPERTY_TOTAL_SCHED_EFFORT = "SCHEDULEWORKSCHEDULE";  //$NON-NLS-1$
	public static final int ID_BASELINE_EFFORT_WEEK = 24;
	public static final int TYPE_BASELINE_EFFORT_WEEK = Types.BIGINT;
	public static final String NAME_BASELINE_EFFORT_WEEK = "SUMMARY_TIMESHEETS.BASELINE_EFFORT_WEEK";
	public static final String PROPERTY_BASELINE_EFFORT_WEEK = "SCHEDULEWORKBASELINE";  //$NON-NLS-1$
	public static final int ID_WORK_TODATE = 25;
	public static final int TYPE_WORK_TODATE = Types.INTEGER;
	public static final String NAME_WORK_TODATE = "SUMMARY_TIMESHEETS.WORK_TODATE";
	public static final String PROPERTY_WORK_TODATE = "TOTALINCURRED";  //$NON-NLS-1$
	public static final int ID_BILLABLE_WORK_TODATE = 26;
	public static final int TYPE_BILLABLE_WORK_TODATE = Types.INTEGER;
	public static final String NAME_BILLABLE_WORK_TODATE = "SUMMARY_TIMESHEETS.BILLABLE_WORK_TODATE";
	public static final int ID_ETC = 27;
	public static final int TYPE_ETC = Types.BIGINT;
	public static final String NAME_ETC = "SUMMARY_TIMESHEETS.ETC";
	public static final String PROPERTY_ETC = "EETC";  //$NON-NLS-1$
	public static final int ID_MILESTONE_PERCENT = 28;
	public static final int TYPE_MILESTONE_PERCENT = Types.INTEGER;
	public static final String NAME_MILESTONE_PERCENT = "SUMMARY_TIMESHEETS.MILESTONE_PERCENT";
	public static final String PROPERTY_MILESTONE_PERCENT = "PERCENTAGECOMPLETE";  //$NON-NLS-1$
	public static final int ID_BASELINE_REGULAR_COST = 29;
	public static final int TYPE_BASELINE_REGULAR_COST = Types.DECIMAL;
	public static final String NAME_BASELINE_REGULAR_COST = "SUMMARY_TIMESHEETS.BASELINE_REGULAR_COST";
	public static final int ID_BASELINE_SPECIAL_COST = 30;
	public static final int TYPE_BASELINE_SPECIAL_COST = Types.DECIMAL;
	public static final String NAME_BASELINE_SPECIAL_COST = "SUMMARY_TIMESHEETS.BASELINE_SPECIAL_COST";
	public static final int ID_BASELINE_REGULAR_RATE = 31;
	public static final int TYPE_BASELINE_REGULAR_RATE = Types.DECIMAL;
	public static final String NAME_BASELINE_REGULAR_RATE = "SUMMARY_TIMESHEETS.BASELINE_REGULAR_RATE";
	public static final int ID_BASELINE_SPECIAL_RATE = 32;
	public static final int TYPE_BASELINE_SPECIAL_RATE = Types.DECIMAL;
	public static final String NAME_BASELINE_SPECIAL_RATE = "SUMMARY_TIMESHEETS.BASELINE_SPECIAL_RATE";
	public static final int ID_ACTUAL_REGULAR_COST = 33;
	public static final int TYPE_ACTUAL_REGULAR_COST = Types.DECIMAL;
	public static final String NAME_ACTUAL_REGULAR_COST = "SUMMARY_TIMESHEETS.ACTUAL_REGULAR_COST";
	public static final int ID_ACTUAL_SPECIAL_COST = 34;
	public static final int TYPE_ACTUAL_SPECIAL_COST = Types.DECIMAL;
	public static final String NAME_ACTUAL_SPECIAL_COST = "SUMMARY_TIMESHEETS.ACTUAL_SPECIAL_COST";
	public static final int ID_ACTUAL_REGULAR_RATE = 35;
	public static final int TYPE_ACTUAL_REGULAR_RATE = Types.DECIMAL;
	public static final String NAME_ACTUAL_REGULAR_RATE = "SUMMARY_TIMESHEETS.ACTUAL_REGULAR_RATE";
	public static final int ID_ACTUAL_SPECIAL_RATE = 36;
	public static final int TYPE_ACTUAL_SPECIAL_RATE = Types.DECIMAL;
	public static final String NAME_ACTUAL_SPECIAL_RATE = "SUMMARY_TIMESHEETS.ACTUAL_SPECIAL_RATE";
	public static final int ID_SYSTEM_EXCHANGE_RATE = 37;
	public static final int TYPE_SYSTEM_EXCHANGE_RATE = Types.DECIMAL;
	public static final String NAME_SYSTEM_EXCHANGE_RATE = "SUMMARY_TIMESHEETS.SYSTEM_EXCHANGE_RATE";
	public static final int ID_REC_USER = 38;
	public static final int TYPE_REC_USER = Types.CHAR;
	public static final String NAME_REC_USER = "SUMMARY_TIMESHEETS.REC_USER";
	public static final int ID_REC_STATUS = 39;
	public static final int TYPE_REC_STATUS = Types.CHAR;
	public static final String NAME_REC_STATUS = "SUMMARY_TIMESHEETS.REC_STATUS";
	public static final int ID_REC_DATETIME = 40;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "SUMMARY_TIMESHEETS.REC_DATETIME";
	public static final int ID_TIMECODE_1_ID = 41;
	public static final int TYPE_TIMECODE_1_ID = Types.VARCHAR;
	public static final String NAME_TIMECODE_1_ID = "SUMMARY_TIMESHEETS.TIMECODE_1_ID";
	public static final int ID_TIMECODE_2_ID = 42;
	public static final int TYPE_TIMECODE_2_ID = Types.VARCHAR;
	public static final String NAME_TIMECODE_2_ID = "SUMMARY_TIMESHEETS.TIMECODE_2_ID";
	public static final int ID_ACTIVITY_ID = 43;
	public static final int TYPE_ACTIVITY_ID = Types.VARCHAR;
	public static final String NAME_ACTIVITY_ID = "SUMMARY_TIMESHEETS.ACTIVITY_ID";
	public static final int ID_NOTES = 44;
	public static final int TYPE_NOTES = Types.VARCHAR;
	public static final String NAME_NOTES = "SUMMARY_TIMESHEETS.NOTES";
	public static final String PROPERTY_NOTES = "SUMMARYNOTES";  //$NON-NLS-1$
	public static final int ID_BASELINE_WORK_TODATE = 45;
	public static final int TYPE_BASELINE_WORK_TODATE = Types.INTEGER;
	public static final String NAME_BASELINE_WORK_TODATE = "SUMMARY_TIMESHEETS.BASELINE_WORK_TODATE";
	public static final int ID_BAC = 46;
	public static final int TYPE_BAC = Types.DECIMAL;
	public static final String NAME_BAC = "SUMMARY_TIMESHEETS.BAC";
	public static final int ID_EAC = 47;
	public static final int TYPE_EAC = Types.DECIMAL;
	public static final String NAME_EAC = "SUMMARY_TIMESHEETS.EAC";
	public static final int ID_BCWS = 48;
	public static final int TYPE_BCWS = Types.DECIMAL;
	public static final String NAME_BCWS = "SUMMARY_TIMESHEETS.BCWS";
	public static final int ID_BCWP = 49;
	public static final int TYPE_BCWP = Types.DECIMAL;
	public static final String NAME_BCWP = "SUMMARY_TIMESHEETS.BCWP";
	public static final int ID_ACWP = 50;
	public static final int TYPE_ACWP = Types.DECIMAL;
	public static final String NAME_ACWP = "SUMMARY_TIMESHEETS.ACWP";
	public static final int ID_PDA_FLAG = 51;
	public static final int TYPE_PDA_FLAG = Types.CHAR;
	public static final String NAME_PDA_FLAG = "SUMMARY_TIMESHEETS.PDA_FLAG";
	public static final int ID_EV_ETC = 52;
	public static final int TYPE_EV_ETC = Types.DECIMAL;
	public static final String NAME_EV_ETC = "SUMMARY_TIMESHEETS.EV_ETC";
	public static final int ID_MONTH1_REGULAR_HRS = 53;
	public static final int TYPE_MONTH1_REGULAR_HRS = Types.INTEGER;
	public static final String NAME_MONTH1_REGULAR_HRS = "SUMMARY_TIMESHEETS.MONTH1_REGULAR_HRS";
	public static final int ID_MONTH1_SPECIAL_HRS = 54;
	public static final int TYPE_MONTH1_SPECIAL_HRS = Types.INTEGER;
	public static final String NAME_MONTH1_SPECIAL_HRS = "SUMMARY_TIMESHEETS.MONTH1_SPECIAL_HRS";
	public static final int ID_MONTH2_REGULAR_HRS = 55;
	public static final int TYPE_MONTH2_REGULAR_HRS = Types.INTEGER;
	public static final String NAME_MONTH2_REGULAR_HRS = "SUMMARY_TIMESHEETS.MONTH2_REGULAR_HRS";
	public static final int ID_MONTH2_SPECIAL_HRS = 56;
	public static final int TYPE_MONTH2_SPECIAL_HRS = Types.INTEGER;
	public static final String NAME_MONTH2_SPECIAL_HRS = "SUMMARY_TIMESHEETS.MONTH2_SPECIAL_HRS";
	public static final int ID_MONTH1_B_REGULAR_HRS = 57;
	public static final int TYPE_MONTH1_B_REGULAR_HRS = Types.INTEGER;
	public static final String NAME_MONTH1_B_REGULAR_HRS = "SUMMARY_TIMESHEETS.MONTH1_B_REGULAR_HRS";
	public static final int ID_MONTH1_B_SPECIAL_HRS = 58;
	public static final int TYPE_MONTH1_B_SPECIAL_HRS = Types.INTEGER;
	public static final String NAME_MONTH1_B_SPECIAL_HRS = "SUMMARY_TIMESHEETS.MONTH1_B_SPECIAL_HRS";
	public static final int ID_MONTH2_B_REGULAR_HRS = 59;
	public static final int TYPE_MONTH2_B_REGULAR_HRS = Types.INTEGER;
	public static final String NAME_MONTH2_B_REGULAR_HRS = "SUMMARY_TIMESHEETS.MONTH2_B_REGULAR_HRS";
	public static final int ID_MONTH2_B_SPECIAL_HRS = 60;
	public static final int TYPE_MONTH2_B_SPECIAL_HRS = Types.INTEGER;
	public static final String NAME_MONTH2_B_SPECIAL_HRS = "SUMMARY_TIMESHEETS.MONTH2_B_SPECIAL_HRS";
	public static final int ID_DEPARTMENT_ID = 61;
	public static final int TYPE_DEPARTMENT_ID = Types.CHAR;
	public static final String NAME_DEPARTMENT_ID = "SUMMARY_TIMESHEETS.DEPARTMENT_ID";
	public static final int ID_COST_CENTER_BITS = 62;
	public static final int TYPE_COST_CENTER_BITS = Types.INTEGER;
	public static final String NAME_COST_CENTER_BITS = "SUMMARY_TIMESHEETS.COST_CENTER_BITS";

    static
    {
        /*
         * Adds SummaryTimesheet class to the map of supported containers.
         */
        CONTAINERS.add( SummaryTimesheet.class.getName() );
        // Registering with the factory lets SummaryTimesheet containers be routed to this manager.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray( objs );
        for ( int i = 0; i < objs.length; i++ )
        {
            RPMManagerFactory.getInstance().addContainerToMap( objs[i], SummaryTimesheetManager.class );
        }
       
        /** Maps class property to the appropriate database field. */
        FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_WEEK_OF, NAME_WEEK_OF);
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_REGULAR, NAME_MONDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_SPECIAL, NAME_MONDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_REGULAR, NAME_TUESDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_SPECIAL, NAME_TUESDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_REGULAR, NAME_WEDNESDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_SPECIAL, NAME_WEDNESDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_REGULAR, NAME_THURSDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_SPECIAL, NAME_THURSDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_REGULAR, NAME_FRIDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_SPECIAL, NAME_FRIDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_REGULAR, NAME_SATURDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_SPECIAL, NAME_SATURDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_REGULAR, NAME_SUNDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_SPECIAL, NAME_SUNDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_WEEKLY_REGULAR_TOTAL, NAME_WEEKLY_REGULAR_TOTAL);
        FIELDPROPERTYMAP.put(PROPERTY_WEEKLY_SPECIAL_TOTAL, NAME_WEEKLY_SPECIAL_TOTAL);
        FIELDPROPERTYMAP.put(PROPERTY_TOTAL_SCHED_EFFORT, NAME_TOTAL_SCHED_EFFORT);
        FIELDPROPERTYMAP.put(PROPERTY_BASELINE_EFFORT_WEEK, NAME_BASELINE_EFFORT_WEEK);
        FIELDPROPERTYMAP.put(PROPERTY_WORK_TODATE, NAME_WORK_TODATE);
        FIELDPROPERTYMAP.put(PROPERTY_ETC, NAME_ETC);
        FIELDPROPERTYMAP.put(PROPERTY_MILESTONE_PERCENT, NAME_MILESTONE_PERCENT);
        FIELDPROPERTYMAP.put(PROPERTY_NOTES, NAME_NOTES);
    }

    public static final String TABLE_NAME = "SUMMARY_TIMESHEETS";
    /**
     * The order must match the ID_ constants, since column n of the select is read as ID n;
     * inserting a name shifts every later column.
     */
    private static final String[] FIELD_NAMES = new String[]
    {
    		NAME_PROJECT_ID,
    		NAME_RESOURCE_ID,
    		NAME_TSK_ASSIGNMENT_ID,
    		NAME_WEEK_OF,
    		NAME_MONDAY_REGULAR,
    		NAME_MONDAY_SPECIAL,
    		NAME_TUESDAY_REGULAR,
    		NAME_TUESDAY_SPECIAL,
    		NAME_WEDNESDAY_REGULAR,
    		NAME_WEDNESDAY_SPECIAL,
    		NAME_THURSDAY_REGULAR,
    		NAME_THURSDAY_SPECIAL,
    		NAME_FRIDAY_REGULAR,
    		NAME_FRIDAY_SPECIAL,
    		NAME_SATURDAY_REGULAR,
    		NAME_SATURDAY_SPECIAL,
    		NAME_SUNDAY_REGULAR,
    		NAME_SUNDAY_SPECIAL,
    		NAME_WEEKLY_REGULAR_TOTAL,
    		NAME_WEEKLY_SPECIAL_TOTAL,
    		NAME_WEEKLY_BILLABLE_REGULAR_TOTAL,
    		NAME_WEEKLY_BILLABLE_SPECIAL_TOTAL,
    		NAME_TOTAL_SCHED_EFFORT,
    		NAME_BASELINE_EFFORT_WEEK,
    		NAME_WORK_TODATE,
    		NAME_BILLABLE_WORK_TODATE,
    		NAME_ETC,
    		NAME_MILESTONE_PERCENT,
    		NAME_BASELINE_REGULAR_COST,  
    		NAME_BASELINE_SPECIAL_COST,
    		NAME_BASELINE_REGULAR_RATE,
    		NAME_BASELINE_SPECIAL_RATE,
    		NAME_ACTUAL_REGULAR_COST,    
    		NAME_ACTUAL_SPECIAL_COST, 
    		NAME_ACTUAL_REGULAR_RATE,
    		NAME_ACTUAL_SPECIAL_RATE,
    		NAME_SYSTEM_EXCHANGE_RATE,
    		NAME_REC_USER,
    		NAME_REC_STATUS,
    		NAME_REC_DATETIME,
    		NAME_TIMECODE_1_ID,
    		NAME_TIMECODE_2_ID,
    		NAME_ACTIVITY_ID,
    		NAME_NOTES,
    		NAME_BASELINE_WORK_TODATE,
    		NAME_BAC,
    		NAME_EAC,
    		NAME_BCWS,  
    		NAME_BCWP,
    		NAME_ACWP,
    		NAME_PDA_FLAG,
    		NAME_EV_ETC, 
    		NAME_MONTH1_REGULAR_HRS,
    		NAME_MONTH1_SPECIAL_HRS,
    		NAME_MONTH2_REGULAR_HRS,    
    		NAME_MONTH2_SPECIAL_HRS, 
    		NAME_MONTH1_B_REGULAR_HRS,
    		NAME_MONTH1_B_SPECIAL_HRS,
    		NAME_MONTH2_B_REGULAR_HRS,
    		NAME_MONTH2_B_SPECIAL_HRS,
    		NAME_DEPARTMENT_ID,
    		NAME_COST_CENTER_BITS
    };
    private static final String ALL_FIELDS;

    static
    {
        // Joins the names in FIELD_NAMES order, because decodeRow reads columns by the 1-based ID_
        // constants.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Returns  table name for this manager.
     * @return string table for this manager
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Returns array of all the fields for this manager.
     * @return array String[] array of all the fields names
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Returns all the fields of this manager in field1,field2,... format.
     * @return string field names separated by comma
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Returns mapping of all properties and fields for this manager.
     * @return HashMap hash map of properties and fields
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Returns primary key for this manager.
     * @return string primary key
     */
    public String getPrimaryKey()
    {
        // There is no single-column key; getPrimaryKeyArray supplies the composite key instead.
        return null;
    }

    /**
     * Returns array of fields participating in the primary key for this manager.
     * @return primary key
     */
    public String[] getPrimaryKeyArray()
    {
        // The key is task assignment plus week, which allows one summary row per assignment per
        // week.
        return new String[]
        {
        		NAME_TSK_ASSIGNMENT_ID,
        		NAME_WEEK_OF
        };
    }

    /**
     * Returns the Array of Object in the order of Primary Key fields in the database.
     * @param rpmObject object to retrieve primary key values
     * @return object[] array of Object
     */
    protected Object[] getPrimaryKeyValues(RPMObject rpmObject)
    {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        String taskAssignmentId = null;
        
        /*
         * If the parent task assignment has been set then get the ID from that object.
         * Otherwise get the ID as set on the SummaryTimesheet.
         */
        if (summaryTimesheet.getParent() != null)
        {
        	taskAssignmentId = summaryTimesheet.getParent().getID();
        }
        else
        {
        	taskAssignmentId = summaryTimesheet.getID();
        }
        
        // The week is passed in key form as a string, and setPrimaryKeyFields parses it back.
        String weekOf    = DateUtil.convertToString(summaryTimesheet.getWeekOf());
        return new Object[]
        {
            taskAssignmentId
            ,weekOf
        };
    }

    /**
     * Checks that the primary key fields are set.
     * @param rpmObject object to retrieve primary key values
     * @param messageContext keeps information about warnings
     * @throws RPMException if a primary key field is missing
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        
        // The ID can come from the timesheet or its parent; it is missing only when both are
        // absent.
        if(rpmObject.getID() == null && 
        (rpmObject.getParent() == null || (rpmObject.getParent() != null && rpmObject.getParent().getID() == null)))
        {
            invalidPrimaryKeys.append("ID");
            valid = false;          
        }
        if (((SummaryTimesheet)rpmObject).getWeekOf()== null)
        {
            // Both missing fields are reported together, joined by " and ".
            if (invalidPrimaryKeys.length() != 0)
            {
                invalidPrimaryKeys.append(" and ");
            }
            invalidPrimaryKeys.append("weekOf");
            valid = false;
        }
        if (!valid)
        {
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
        }
    }

    /**
     * Sets primary key values to corresponding fields.
     * @param primaryKey primary key of this manager
     * @param rpmObject object to set primary key values
     * @return RPMObject persistent object with primary key field calculated
     * @throws RPMException wrapper of all exceptions
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) throws
            RPMException
    {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet)rpmObject;
        summaryTimesheet.setID((String)primaryKey[0]);
        TaskAssignment taskAssignment = new TaskAssignment();
        taskAssignment.setID((String) primaryKey[0]);
        summaryTimesheet.setParent(taskAssignment);
        Calendar weekOf = null;
        try
        {
            // Weeks travel as strings in the key; a parse failure is handed to the exception
            // handler, and if that returns, weekOf is set to null.
            weekOf = DateUtil.convertToCalendar((String) primaryKey[1]);
        }
        catch (ParseException e)
        {
            ExceptionUtil.handleException(Manager.class, e);
        }
        summaryTimesheet.setWeekOf(weekOf);        
        return summaryTimesheet;
    }

    /**
     * Returns filter for this manager.
     * Restricts the rows to task assignments passing the filter of the
     * TaskAssignmentManager. This is done by using sub-select.
     * @return string
     */
    public String getFilter()
    {
        SqlBuffer sql         = new SqlBuffer();
        // Rows are restricted to assignments that pass the task assignment filter, so visibility
        // of summary timesheets follows visibility of task assignments.
        sql.append( NAME_TSK_ASSIGNMENT_ID + " IN " );
        sql.appendOpenParenthesis();
        
        sql.append("SELECT TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
        sql.append(" FROM TASK_ASSIGNMENTS WHERE ");

        sql.append(new TaskAssignmentManager().getFilter());

        sql.appendCloseParenthesis();
        
        return sql.toString();
    }

    /**
     * Returns reference to join condition for this manager.
     * @param manager child manager
     * @param condition custom SQL condition
     * @param level dependency level
     * @param containerName container name
     * @param contextName context name
     * @throws RPMException wrapper of all exceptions
     * @return joined table name
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // This manager can be joined only as the root; any child manager is rejected.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName( getTableName());
            joinCondition.append( getFilter());
            
            // A null condition leaves only the filter in the join.
            if (condition != null)
            {
                joinCondition.setCondition( condition );
            }
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }
    
    /**
     * Returns reference to sub table join condition for this manager.
     * @param manager child manager
     * @param condition custom SQL condition
     * @param level dependency level
     * @param containerName container name
     * @param contextName context name
     * @throws RPMException wrapper of all exceptions
     * @return joined table name
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException
    {
         JoinCondition joinCondition = null;

        // Only task assignments can act as the outer table, and they join through
        // TSK_ASSIGNMENT_ID.
        if (manager instanceof TaskAssignmentManager)
        {
            joinCondition = JoinCondition.createSubSelect(
            		"TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
            		NAME_TSK_ASSIGNMENT_ID,
            		TABLE_NAME,
            		condition);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * Returns type for particular object for this manager.
     * @param rs JDBC result set
     * @return int id for particular object
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     */
    protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException
    {
        // Only one container type exists, so every row maps to type 0.
        return new Integer(0);
    }

    /**
     * Returns new instance of persistent class that corresponds to this manager.
     * @param typeId int
     * @return RPMObject new instance of persistent class
     * @throws RPMException wrapper of all exceptions
     */
    protected RPMObject createContainer( int typeId) throws RPMException
    {
        return new SummaryTimesheet();
    }

    /**
     * Decodes row of database result set and loads container with appropriate values.
     * @param rs JDBC SQL ResultSet
     * @param rpmObject RPM Object loaded
     * @param applyDeltas whether to set delta values
     * @return RPMObject current RPM Object
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     * @throws ParseException in case of absence of parsed element
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean applyDeltas)
            throws RPMException, SQLException, ParseException
    {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        // MILESTONE_PERCENT is read as percent times 100, so 5000 becomes 50.0, the same scale
        // SP_U_SRV_TS writes.
        int percentComplete = rs.getInt(ID_MILESTONE_PERCENT);
        double percentageCompleted = (double) percentComplete / 100;
        // Durations are stored in minutes and exposed in hours; 480 minutes becomes 8.0 hours. A
        // null column reads as 0.
        double totalRegularHrs = DateUtil.convertMinutesToHours(rs.getInt(ID_WEEKLY_REGULAR_TOTAL));
        double totalSpecialHrs = DateUtil.convertMinutesToHours(rs.getInt(ID_WEEKLY_SPECIAL_TOTAL));
        double totalWeekHrs = totalRegularHrs + totalSpecialHrs;
        // Complete only when the stored value is exactly 10000, which is 100.0 percent.
        Boolean isComplete = new Boolean(percentageCompleted == 100.0);
        // Delta mode records the values as the old side of a change and leaves the values set on
        // the object untouched.
        if (applyDeltas)
        {
        	summaryTimesheet.deltaWeekOf( Manager.getCalendar(rs, ID_WEEK_OF) );
        	summaryTimesheet.deltaRegularFriday(DateUtil.convertMinutesToHours(rs.getInt(ID_FRIDAY_REGULAR)));              
        	summaryTimesheet.deltaRegularMonday( DateUtil.convertMinutesToHours( rs.getInt( ID_MONDAY_REGULAR)));
        	summaryTimesheet.deltaRegularSaturday(DateUtil.convertMinutesToHours(rs.getInt(ID_SATURDAY_REGULAR)));   
        	summaryTimesheet.deltaRegularSunday(DateUtil.convertMinutesToHours(rs.getInt(ID_SUNDAY_REGULAR)));                 
        	summaryTimesheet.deltaRegularThursday(DateUtil.convertMinutesToHours(rs.getInt(ID_THURSDAY_REGULAR)));            
        	summaryTimesheet.deltaRegularTuesday( DateUtil.convertMinutesToHours(rs.getInt(ID_TUESDAY_REGULAR)));  
        	summaryTimesheet.deltaRegularWednesday(DateUtil.convertMinutesToHours(rs.getInt(ID_WEDNESDAY_REGULAR)));         
        	summaryTimesheet.deltaSpecialFriday( DateUtil.convertMinutesToHours( rs.getInt(ID_FRIDAY_SPECIAL))); 
        	summaryTimesheet.deltaSpecialMonday( DateUtil.convertMinutesToHours( rs.getInt(ID_MONDAY_SPECIAL)));  
        	summaryTimesheet.deltaSpecialSaturday( DateUtil.convertMinutesToHours( rs.getInt(ID_SATURDAY_SPECIAL)));   
        	summaryTimesheet.deltaSpecialSunday( DateUtil.convertMinutesToHours( rs.getInt(ID_SUNDAY_SPECIAL)));
        	summaryTimesheet.deltaSpecialThursday(DateUtil.convertMinutesToHours(rs.getInt(ID_THURSDAY_SPECIAL))); 
        	summaryTimesheet.deltaSpecialTuesday( DateUtil.convertMinutesToHours( rs.getInt(ID_TUESDAY_SPECIAL)));   
        	summaryTimesheet.deltaSpecialWednesday(DateUtil.convertMinutesToHours( rs. getInt(ID_WEDNESDAY_SPECIAL)));
        	summaryTimesheet.deltaEETCHours( DateUtil.convertMinutesToHours( rs.getLong( ID_ETC ))); 
        	summaryTimesheet.deltaSummaryNotes( rs.getString( ID_NOTES ));    
        	// Baseline effort is passed on without a minutes to hours conversion, unlike the other
        	// durations.
        	summaryTimesheet.deltaScheduleWorkBaseline(new Double(rs.getInt( ID_BASELINE_EFFORT_WEEK )));
            summaryTimesheet.deltaScheduleWorkSchedule(DateUtil.convertMinutesToHours( rs.getInt(ID_TOTAL_SCHED_EFFORT)));    
            summaryTimesheet.deltaPercentageComplete(new Double(percentageCompleted));
            summaryTimesheet.deltaTotalRegular(new Double(totalRegularHrs));
            summaryTimesheet.deltaTotalSpecial(new Double(totalSpecialHrs));
            summaryTimesheet.deltaTotalWeek(new Double(totalWeekHrs)); 
            summaryTimesheet.deltaTotalIncurred(DateUtil.convertMinutesToHours( rs.getInt(ID_WORK_TODATE)));
            // Expected work per week is taken from this week's regular plus special total, not
            // from a separate column.
            summaryTimesheet.deltaExpectedWorkPerWeek(new Double(totalWeekHrs));
            summaryTimesheet.deltaComplete(isComplete);
        }
        else
        {
        	summaryTimesheet.setWeekOf( Manager.getCalendar(rs, ID_WEEK_OF) );
        	summaryTimesheet.setRegularFriday(DateUtil.convertMinutesToHours(rs.getInt(ID_FRIDAY_REGULAR)));              
        	summaryTimesheet.setRegularMonday( DateUtil.convertMinutesToHours( rs.getInt( ID_MONDAY_REGULAR)));
        	summaryTimesheet.setRegularSaturday(DateUtil.convertMinutesToHours(rs.getInt(ID_SATURDAY_REGULAR)));   
        	summaryTimesheet.setRegularSunday(DateUtil.convertMinutesToHours(rs.getInt(ID_SUNDAY_REGULAR)));                 
        	summaryTimesheet.setRegularThursday(DateUtil.convertMinutesToHours(rs.getInt(ID_THURSDAY_REGULAR)));            
        	summaryTimesheet.setRegularTuesday( DateUtil.convertMinutesToHours(rs.getInt(ID_TUESDAY_REGULAR)));  
        	summaryTimesheet.setRegularWednesday(DateUtil.convertMinutesToHours(rs.getInt(ID_WEDNESDAY_REGULAR)));         
        	summaryTimesheet.setSpecialFriday( DateUtil.convertMinutesToHours( rs.getInt(ID_FRIDAY_SPECIAL))); 
        	summaryTimesheet.setSpecialMonday( DateUtil.convertMinutesToHours( rs.getInt(ID_MONDAY_SPECIAL)));  
        	summaryTimesheet.setSpecialSaturday( DateUtil.convertMinutesToHours( rs.getInt(ID_SATURDAY_SPECIAL)));   
        	summaryTimesheet.setSpecialSunday( DateUtil.convertMinutesToHours( rs.getInt(ID_SUNDAY_SPECIAL)));
        	summaryTimesheet.setSpecialThursday(DateUtil.convertMinutesToHours(rs.getInt(ID_THURSDAY_SPECIAL))); 
        	summaryTimesheet.setSpecialTuesday( DateUtil.convertMinutesToHours( rs.getInt(ID_TUESDAY_SPECIAL)));   
        	summaryTimesheet.setSpecialWednesday(DateUtil.convertMinutesToHours( rs. getInt(ID_WEDNESDAY_SPECIAL)));
        	summaryTimesheet.setEETCHours( DateUtil.convertMinutesToHours( rs.getLong( ID_ETC ))); 
        	summaryTimesheet.setSummaryNotes( rs.getString( ID_NOTES ));    
        	summaryTimesheet.setScheduleWorkBaseline(new Double(rs.getInt( ID_BASELINE_EFFORT_WEEK )));
            summaryTimesheet.setScheduleWorkSchedule(DateUtil.convertMinutesToHours( rs.getInt(ID_TOTAL_SCHED_EFFORT)));    
            summaryTimesheet.setPercentageComplete(new Double(percentageCompleted));
            summaryTimesheet.setTotalRegular(new Double(totalRegularHrs));
            summaryTimesheet.setTotalSpecial(new Double(totalSpecialHrs));
            summaryTimesheet.setTotalWeek(new Double(totalWeekHrs)); 
            summaryTimesheet.setTotalIncurred(DateUtil.convertMinutesToHours( rs.getInt(ID_WORK_TODATE)));
            summaryTimesheet.setExpectedWorkPerWeek(new Double(totalWeekHrs));
            summaryTimesheet.setComplete(isComplete);
        }        
        return rpmObject;
    }

    /**
     * Loads data of related fields into a map.
     * @param rs JDBC SQL ResultSet
     * @param relatedFields map of the related fields and their ids
     * @param index of the current container in the related fields
     * @return Map related fields
     * @throws RPMException from exceptions
     * @throws SQLException from exceptions
     */
    protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException
    {
    	//TimeCode1 ID
        String timeCode1Id = rs.getString(ID_TIMECODE_1_ID);
        // IDs are kept in the map by row index so that loadRelatedObjects can resolve related
        // objects after all rows are decoded.
        relatedFields.put(index, ID_TIMECODE_1_ID, timeCode1Id);
        
        //TimeCode2 ID
        String timeCode2Id = rs.getString(ID_TIMECODE_2_ID);
        relatedFields.put(index, ID_TIMECODE_2_ID, timeCode2Id);
        
        //TaskAssignment (parent) ID
        String parentId = rs.getString(ID_TSK_ASSIGNMENT_ID);
        relatedFields.put(index,ID_TSK_ASSIGNMENT_ID,parentId);
        
        return relatedFields;
    }

    /**
     * Loads related object for each main container (all containers of this type are
     * loaded in this phase).
     * @param rpmObject loaded RPMObject
     * @param rpmScope scope of the loaded object
     * @param messageContext message context
     * @param relatedFields map of the related fields and their ids
     * @param index of the current container in the related fields
     * @param applyDelta whether to set delta values
     * @return RPMObject current RPM Object
     * @throws RPMException from exceptions
     * @throws SQLException from exceptions
     * @throws ParseException in case of absence of parsed element
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, 
            boolean applyDelta) throws RPMException, SQLException, ParseException
    {
    	SummaryTimesheet summaryTimesheet = (SummaryTimesheet)rpmObject;
        SummaryTimesheetScope scope = (SummaryTimesheetScope) rpmScope;
        // The parent is loaded only when it is missing or has no ID, so a parent already supplied
        // by the caller is never replaced here.
        if (summaryTimesheet.getParent() == null || summaryTimesheet.getParent().getID() == null)
        {
        	loadTaskAssignmentParent(summaryTimesheet, scope, messageContext,
                relatedFields, index, applyDelta);
        }
                
        if (scope != null)
        {
        	if (scope.isTimeCodes())
        	{
        		loadTimeCodes(summaryTimesheet, scope, messageContext, relatedFields,
        			index, applyDelta);
        	}
            // Approval status is loaded after the parent step because that step extends the parent
            // scope chain when approval status is requested.
            if (scope.getApprovalStatus() != null)
        	{
        		loadApprovalStatus((SummaryTimesheet) rpmObject, scope, messageContext, applyDelta);
        	}
        }
        return summaryTimesheet;
    }

    /**
     * Loads parent container of type TaskAssignment.
     * @param summaryTimesheet Current instance of container
     * @param scope scope of the loaded object
     * @param messageContext message context
     * @param relatedFields map of the related fields and their ids
     * @param index current index
     * @param applyDeltas whether to set delta values
     * @throws RPMException from exceptions
     * @throws SQLException from exceptions
     * @throws ParseException in case of absence of parsed element
     */
    private void loadTaskAssignmentParent(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean applyDeltas) throws RPMException,
            SQLException, ParseException
    {
        // This is the task assignment ID read from the current row in decodeRelatedFields, which
        // may differ from the parent already set on the container.
        String oldParentId = (String)relatedFields.get(index, ID_TSK_ASSIGNMENT_ID);
        TaskAssignmentScope taskAssignmentScope = null;
        if (scope != null)
        {
            taskAssignmentScope = (TaskAssignmentScope) scope.getParent();
            // Loading approval status needs schedule dates of the work element, so the scope chain
            // from task assignment to work element is created or extended and attached to this
            // scope.
            if(scope.getApprovalStatus() != null)
            {
                //When the approval status is requested, the task assignment scope is
                //extended with a work element scope, creating the missing scopes on the way.
                if (taskAssignmentScope == null)
                {
                    taskAssignmentScope = new TaskAssignmentScope();
                }
                ResourceTaskAssignmentScope resourceTaskAssignmentScope = (ResourceTaskAssignmentScope)
                taskAssignmentScope.getParent();
                if (resourceTaskAssignmentScope == null)
                {
                    resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
                }
                WorkElementScope workElementScope = (WorkElementScope)
                resourceTaskAssignmentScope.getParent();
                if (workElementScope == null)
                {
                    workElementScope = new WorkElementScope();
                }
                //Load related data for work element
                workElementScope.setScheduleDates(true);
                // The work element scope is passed as its own containing project scope, so the
                // project data uses the same settings.
                workElementScope.setContainingProject(workElementScope);
                //Attach work element scope to tree of scopes
                resourceTaskAssignmentScope.setParent(workElementScope);
                taskAssignmentScope.setParent(resourceTaskAssignmentScope);
                scope.setParent(taskAssignmentScope);
            }
        }        
        TaskAssignment newParent = null;
        TaskAssignmentManager manager = (TaskAssignmentManager) getManagerInstance(TaskAssignment.class
            .getName());
        if (applyDeltas)
        {
        	newParent = (TaskAssignment)summaryTimesheet.getParent();
        	TaskAssignment oldParent = null;
            if (oldParentId != null)
            {
                oldParent = new TaskAssignment();
                oldParent.setID(oldParentId);
                // When the row's parent is the one already set, it is reloaded in delta mode so
                // its old values are recorded; otherwise the row's parent is loaded fresh as the
                // old value.
                if(newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId))
                {
                	oldParent = (TaskAssignment) manager.loadByPrimaryKey( newParent, taskAssignmentScope, messageContext, true); 
                }
                else
                {
                	oldParent = (TaskAssignment) manager.loadByPrimaryKey( oldParent, taskAssignmentScope, messageContext, false);
                }
            }
            // A null old parent ID records a null old parent.
            summaryTimesheet.deltaParent(oldParent);
        }
        else if(oldParentId!=null)
        {
            // The message context cache is tried before the database, so a parent already loaded
            // in this request is shared and not loaded twice.
            newParent = (TaskAssignment) messageContext.getContainerInCache(this, oldParentId);
            if (newParent == null)
            {
                newParent = new TaskAssignment();
                newParent.setID(oldParentId);
                newParent = (TaskAssignment) manager.loadByPrimaryKey(newParent, taskAssignmentScope,
                        messageContext, false);
            }
            summaryTimesheet.setParent(newParent);
        }
    }

    /**
     * Loads related time code fields.
     * @param summaryTimesheet Current instance of container
     * @param scope scope of the loaded object
     * @param messageContext message context
     * @param relatedFields map of the related fields and their ids
     * @param index current index
     * @param applyDeltas whether to set delta values
     * @throws RPMException from exceptions
     * @throws SQLException from exceptions
     * @throws ParseException in case of absence of parsed element
     */
    private void loadTimeCodes (SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean applyDeltas) throws RPMException, SQLException, ParseException
    {
    	// This guard repeats the caller's check, so the method does nothing when time codes were
    	// not requested.
    	if (!scope.isTimeCodes())
    	{
    		return;
    	}
    	String timeCode1Id = (String) relatedFields.get(index,ID_TIMECODE_1_ID);
    	TimeCode oldTimeCode1 = (TimeCode)summaryTimesheet.getTimeCode1();
        // Time codes are loaded with a null scope, so only the time code itself is loaded and none
        // of its related objects.
        TimeCode loadedTimeCode1 = loadTimeCode(null, messageContext, timeCode1Id, oldTimeCode1, applyDeltas);
        String timeCode2Id = (String) relatedFields.get(index,ID_TIMECODE_2_ID);
        TimeCode oldTimeCode2 = (TimeCode)summaryTimesheet.getTimeCode2();
        TimeCode loadedTimeCode2 = loadTimeCode(null, messageContext, timeCode2Id, oldTimeCode2, applyDeltas);
        if (applyDeltas)
        {
        	summaryTimesheet.deltaTimeCode1(loadedTimeCode1);
            summaryTimesheet.deltaTimeCode2(loadedTimeCode2);
        }
        else
        {
        	summaryTimesheet.setTimeCode1(loadedTimeCode1);
            summaryTimesheet.setTimeCode2(loadedTimeCode2);
        }
    }
    
    /**
     * @param parentScope time code scope
     * @param messageContext message context
     * @param oldTimeCodeID Time code ID
     * @param previousTimeCode time code currently set on the container
     * @param applyDeltas : specify whether to set delta value(s)
     * @return TimeCode
     * @throws RPMException if data could not be loaded
     * @throws SQLException If a sql error occurs
     * @throws ParseException If a date cannot be parsed
     */
    private TimeCode loadTimeCode(TimeCodeScope parentScope, MessageContext messageContext,
    		String oldTimeCodeID, TimeCode previousTimeCode, boolean applyDeltas)
    throws  RPMException, SQLException, ParseException
    {
        TimecodeManager manager = (TimecodeManager) getManagerInstance(TimeCode.class.getName());
        TimeCode newTimeCode = null;
        // In delta mode the return value is the old time code as stored in the row, and the value
        // currently on the container is the new one.
        if (applyDeltas)
        {
            newTimeCode = previousTimeCode;
            TimeCode oldTimeCode = null;
            if(oldTimeCodeID!=null)
            {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);
                // When the IDs match, the current object is reloaded in delta mode; otherwise the
                // stored ID is loaded fresh.
                if(newTimeCode !=null && newTimeCode.getID() !=null && newTimeCode.getID().equals(oldTimeCodeID))
                {
                 // getting old value
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, parentScope, messageContext, true); 
                }
                else
                {
                    oldTimeCode = (TimeCode)manager.loadByPrimaryKey(oldTimeCode, parentScope, messageContext, false);   
                }
            }                
            return oldTimeCode;
        }
        else if(oldTimeCodeID!=null)
        {
	        // The cache is tried before the database so that a time code already loaded in this
	        // request is shared.
	        newTimeCode = (TimeCode ) messageContext.getContainerInCache(this, oldTimeCodeID);
	        if (newTimeCode == null)
	        {
	            newTimeCode = new TimeCode();
	            newTimeCode.setID(oldTimeCodeID);
	            newTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, parentScope, messageContext, false);
	        }
	        return newTimeCode;
        }
        else
        {
        	return null;
        }
    }
    
    /**
     * Loads the single approval status for the assignment's resource and project in the
     * timesheet's week.
     */
    private void loadApprovalStatus(SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope,
            MessageContext messageContext, boolean applyDeltas)
        throws RPMException, SQLException, ParseException
    {
        // The approval status is keyed by resource, project and week, so the first two are looked
        // up from the task assignment first.
        String projectId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ProjectId(
            summaryTimesheet.getID(), messageContext);
        String resourceId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ResourceId(
            summaryTimesheet.getID(), messageContext);

        TimesheetApprovalStatus appStatus = null;

        TimesheetApprovalStatusManager manager = (TimesheetApprovalStatusManager) getManagerInstance(TimesheetApprovalStatus.class
            .getName());

        // The key order is resource, project, week and must match the foreign key condition of
        // TimesheetApprovalStatusManager.
        ArrayList temp = manager.loadByForeignKey(null, (TimesheetApprovalStatusScope) scope
            .getApprovalStatus(), messageContext, this, new Object[]
        {
            resourceId, projectId, DateUtil.convertToString(summaryTimesheet.getWeekOf())
        }, null, null, false);

        // Zero or several matches both leave the status null, and in delta mode a null here is
        // recorded as the old value.
        if (temp != null && temp.size() == 1)
        {
            appStatus = (TimesheetApprovalStatus) temp.get(0);
        }

        if (applyDeltas)
        {
            summaryTimesheet.deltaApprovalStatus(appStatus);
        }
        else
        {
        	summaryTimesheet.setApprovalStatus(appStatus);
        }
    }
    
    /**
     * Returns an instance of JoinContition.
     * @param manager RPM Object Manager
     * @param extraWhere extra where condition
     * @param contextName context name
     * @throws RPMException wrapper of all exceptions
     * @return the foreign key join condition
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere,
            String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Only task assignment managers may load summary timesheets by foreign key, and the key is
        // the task assignment ID.
        if (manager instanceof TaskAssignmentManager || manager instanceof TimesheetTaskAssignmentManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();

            where.append(NAME_TSK_ASSIGNMENT_ID);
            where.append(" = ?");
          
            // The condition is always "TSK_ASSIGNMENT_ID = ?" and the extra clause is joined with
            // AND.
            if (extraWhere != null && extraWhere.length() > 0)
            {
                where.append(joinCondition.getCondition());
                where.append(" AND ");
                where.append(extraWhere);
            }

            joinCondition.setCondition(where.toString());
            joinCondition.setTableName(getTableName());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Creates a new object.
     * @param rpmObject object to store
     * @param messageContext message context
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     * @throws ParseException in case of absence of parsed element
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        // The week must be valid before the ID is taken, because ID and week together form the
        // primary key of the row.
        AbstractTimesheetManagerUtil.setValidWeekOf(summaryTimesheet, messageContext);
        // The row key is the parent task assignment's ID, so a parent is required and a null one
        // throws here.
        summaryTimesheet.setID(summaryTimesheet.getParent().getID());
        // The assignment to summaryTimesheet has no effect on rpmObject; only changes made in
        // place by initWorkingHours reach the caller.
        summaryTimesheet =(SummaryTimesheet)AbstractTimesheetManagerUtil.initWorkingHours(summaryTimesheet);
    }

    /**
     * Updates particular object.
     * @param rpmObject object to update
     * @param rpmScope scope of loading and saving objects
     * @param messageContext message context
     * @return RPMObject updated object
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     * @throws ParseException in case of absence of parsed element
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
    	SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        SummaryTimesheetScope scope = (SummaryTimesheetScope) rpmScope;
        
    	// The stored procedure runs only when a field it writes has changed; a change to approval
    	// status alone skips it.
    	if (summaryTimesheet.testRegularMondayModified() ||
    		summaryTimesheet.testSpecialMondayModified() || 
    		summaryTimesheet.testRegularTuesdayModified() ||
    		summaryTimesheet.testSpecialTuesdayModified() || 
    		summaryTimesheet.testRegularWednesdayModified() ||
    		summaryTimesheet.testSpecialWednesdayModified() || 
    		summaryTimesheet.testRegularThursdayModified() ||
    		summaryTimesheet.testSpecialThursdayModified() ||
    		summaryTimesheet.testRegularFridayModified() ||
    		summaryTimesheet.testSpecialFridayModified() ||
    		summaryTimesheet.testRegularSaturdayModified() ||
    		summaryTimesheet.testSpecialSaturdayModified() ||
    		summaryTimesheet.testRegularSundayModified() ||
    		summaryTimesheet.testSpecialSundayModified()  ||
            summaryTimesheet.testEETCHoursModified() ||
            summaryTimesheet.testPercentageCompleteModified() ||
            summaryTimesheet.testTimeCode1Modified() || summaryTimesheet.testTimeCode2Modified() ||
            summaryTimesheet.testSummaryNotesModified() || summaryTimesheet.testWeekOfModified())
    	{  
    	    // A partial scope leaves the parent, time codes or approval status unloaded, and the
    	    // procedure needs them, so the stored copy is merged in first; after a week change the
    	    // stored row cannot be found by key, so no reload is tried.
    	    if (!summaryTimesheet.testWeekOfModified() &&
    	        (scope == null || scope.getParent() == null || !scope.isTimeCodes()))
            {
                // The reload copies only parent, time codes and approval status; the hours and
                // notes the caller edited are kept.
                summaryTimesheet = reloadSummaryTimesheetWithFullScope(summaryTimesheet,
                    messageContext);
            }
            SP_U_SRV_TS(summaryTimesheet, messageContext);
    	}
        
        // Approval status is saved separately and after the procedure, so a reload above can have
        // put it on the timesheet first.
        if (summaryTimesheet.testApprovalStatusModified())
    	{
    		saveApprovalStatus(summaryTimesheet, scope, messageContext);
    	}
        
        // The original argument is returned, which is the same instance that the reload helper
        // updates in place.
        return rpmObject;
    }

    /**
     * Copies parent, time codes and approval status of the stored timesheet into the given one.
     * @param summaryTimesheet timesheet to complete
     * @param messageContext message context
     * @return the given timesheet
     * @throws RPMException wrapper of all exceptions
     * @throws ParseException in case of absence of parsed element
     * @throws SQLException In case of a failure of a query
     */
    private SummaryTimesheet reloadSummaryTimesheetWithFullScope(SummaryTimesheet summaryTimesheet,
        MessageContext messageContext) throws RPMException, ParseException, SQLException
    {
        //We reload the container in order to acquire time code and other data
        messageContext.removeContainerFromCache(summaryTimesheet);
        SummaryTimesheetScope fullScope = new SummaryTimesheetScope();
        // A scope with parent, time codes and approval status set makes loadRelatedObjects fill
        // every field that is copied back below.
        fullScope.setParent(new TaskAssignmentScope());
        fullScope.setTimeCodes(true);
        fullScope.setApprovalStatus(new TimesheetApprovalStatusScope());
        SummaryTimesheet loadedTimehseet = (SummaryTimesheet) loadByPrimaryKey(summaryTimesheet,
            fullScope, messageContext, false);
        summaryTimesheet.setParent(loadedTimehseet.getParent());
        summaryTimesheet.setTimeCode1(loadedTimehseet.getTimeCode1());
        summaryTimesheet.setTimeCode2(loadedTimehseet.getTimeCode2());
        summaryTimesheet.setApprovalStatus(loadedTimehseet.getApprovalStatus());
        return summaryTimesheet;
    }
    
    /**
     * Saves the approval status of the timesheet, filling in missing project and resource.
     * @param summaryTimesheet timesheet holding the approval status
     * @param scope scope of the saved object
     * @param messageContext message context
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     * @throws ParseException in case of absence of parsed element
     */
    private void saveApprovalStatus(SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {    
    	TimesheetApprovalStatus appStatus = summaryTimesheet.getApprovalStatus();
    	// With no approval status there is nothing to save, even though the modified flag was set.
    	if(appStatus == null)
    	{
    		return;
    	}
		// Project and resource are filled in only when missing, so values the caller supplied are
		// kept.
		if ( appStatus.getProject() == null )
		{
			String projectId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ProjectId(
					summaryTimesheet.getID(), messageContext);
			GenericProject project = new GenericProject();
			project.setID(projectId);
			appStatus.setProject(project);
		}
		
		if (appStatus.getResource() == null )
        {
			String resourceId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ResourceId(
					summaryTimesheet.getID(), messageContext);

			Resource resource = new Resource();
            resource.setID( resourceId );
            appStatus.setResource(resource);
        }
    	// The status always takes the timesheet's week, overriding any week it held before.
    	appStatus.setWeekOf(summaryTimesheet.getWeekOf());   
    	TimesheetApprovalStatusManager manager = (TimesheetApprovalStatusManager) RPMManagerFactory
				.getInstance().getRPMObjectManager(TimesheetApprovalStatus.class);
    	TimesheetApprovalStatusScope approvalStatusScope = null;
    	if (scope != null)
    	{
    		approvalStatusScope = scope.getApprovalStatus();
    	}
    	// The saved instance replaces the one on the timesheet so that it reflects what was
    	// stored.
    	appStatus = (TimesheetApprovalStatus) manager.internalSave(appStatus, approvalStatusScope, messageContext);
    	summaryTimesheet.setApprovalStatus(appStatus);
    }

    /**
     * Deletes particular object.
     * @param rpmObject object to delete
     * @param messageContext message context
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     * @throws ParseException in case of absence of parsed element
     */
    protected void doDelete( RPMObject rpmObject, MessageContext messageContext)
            throws RPMException,  SQLException, ParseException
    {
    	// Summary timesheets cannot be deleted through this manager; every call is rejected.
    	ExceptionUtil.handleNoDelete(this, rpmObject);
    }
    
    /**
     * Marks the assignment's resource as checked in through SP_U_RES_STATUS.
     */
    public void checkIn(RPMObject container, MessageContext context) throws RPMException
    {            
        try
        {
            // Check in and undo check out both send status "U" through the stored procedure.
            SP_U_RES_STATUS((SummaryTimesheet)container, "U", context);
        }
        catch (Exception e)
        {
            ExceptionUtil.handleException(this, e);
        }
    }

    public void undoCheckOut(RPMObject container, MessageContext context) throws RPMException
    {
        try
        {
            SP_U_RES_STATUS((SummaryTimesheet)container, "U", context);
        }
        catch (Exception e)
        {
            ExceptionUtil.handleException(this, e);
        }        
    }

    public void checkOut(RPMObject container, MessageContext context) throws RPMException
    {
        try
        {
            // Check out sends status "E", while isCheckedOut tests for "O"; the stored value is
            // whatever the procedure writes.
            SP_U_RES_STATUS((SummaryTimesheet)container, "E", context);
        }
        catch (Exception e)
        {
            ExceptionUtil.handleException(this, e);
        }
    }
    
    /**
     * Returns true if the record status of the container is "O".
     * @param context message context
     * @param container container to check
     * @return whether the container is checked out
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     */
    public boolean isCheckedOut(MessageContext context, RPMObject container)
            throws RPMException, SQLException
    {
        boolean result = false;
        // A missing record status counts as neither checked out nor checked in.
        String status = ManagerUtil.retrieveRecStatus(this, context, container);
        if (status != null)
        { result = status.equalsIgnoreCase("O"); }
        return result;
    }

    /**
     * Returns true if the container has a record status other than "O".
     * @param context message context
     * @param container container to check
     * @return whether the container is checked in
     * @throws RPMException wrapper of all exceptions
     * @throws SQLException In case of a failure of a query
     */
    public boolean isCheckedIn(MessageContext context, RPMObject container)
            throws RPMException, SQLException
    {
        boolean result = false;
        String status = ManagerUtil.retrieveRecStatus(this, context, container);
        // Any status other than "O", including "U", counts as checked in.
        if (status != null)
        { result = !status.equalsIgnoreCase("O"); }
        return result;
    }
    
    /**
     * Returns the estimated hours still to do, never below zero.
     */
    private static double calculateEETC(SummaryTimesheet summaryTimesheet,
            double hoursWorkedPerWeek)
    {
        double eetc = 0.0;
        double actualWork = (summaryTimesheet.getTotalIncurred() != null) ? summaryTimesheet
            .getTotalIncurred().doubleValue() : 0;    
        double plannedWork = 0;        
        // Only a TaskAssignment parent supplies planned hours; a TimesheetTaskAssignment parent
        // leaves plannedWork at 0, so the computed estimate is then never positive.
        if (summaryTimesheet.getParent() instanceof TaskAssignment)
        {        
        	Double Num = ((TaskAssignment)summaryTimesheet.getParent()).getProposedDurationHours();
            if (Num != null)
                plannedWork = Num.doubleValue();
        }
        
        // A value the caller set explicitly wins over the computed estimate, but it is still
        // clamped at zero below.
        if (summaryTimesheet.testEETCHoursModified())
        {
            eetc = summaryTimesheet.getEETCHours();
        }
        else
        {
            // The estimate to complete is planned hours minus incurred hours minus this week's
            // billable hours; 40 planned, 12 incurred and 8 this week give 20.
            eetc = plannedWork - actualWork - hoursWorkedPerWeek;
        }
        // Negative results, from overrun work or a negative value that was set, are stored as
        // zero.
        if (eetc < 0)
        {
            eetc = 0;
        }
        return eetc;

    }

    /**
     * Returns the percentage complete (0 to 100) of the timesheet's assignment.
     * @param summaryTimesheet timesheet to evaluate
     * @param totalHoursWorked hours worked in this week
     * @return percentage complete
     */
    private static double calculatePercentageComplete(SummaryTimesheet summaryTimesheet,
            double totalHoursWorked)
    {
        // A value the caller set explicitly wins over the computed one and is returned without the
        // 0 to 100 clamp applied below.
        if (summaryTimesheet.testPercentageCompleteModified())
        {
            return summaryTimesheet.getPercentageComplete();
        }
        double actualWork = 0;
        double remainingHours = 0;
        // Starts at 1 so that a missing parent, missing remaining hours or zero remaining hours
        // all report 100 percent, and the division below never divides by zero.
        double percentageCompleted = 1;
        if (summaryTimesheet.getTotalIncurred() != null)
            actualWork = summaryTimesheet.getTotalIncurred().doubleValue();
        if ((summaryTimesheet.getParent() instanceof TaskAssignment)
            && ((TaskAssignment)summaryTimesheet.getParent()).getRemainingHours() != null)
        {
            remainingHours = ((TaskAssignment)summaryTimesheet.getParent()).getRemainingHours()
                .doubleValue();
            if (remainingHours != 0)
            {
                // The ratio is (hours this week + hours already incurred) / remaining hours; with
                // 8 hours this week, 12 incurred and 40 remaining it gives 0.5, returned as 50.
                percentageCompleted = ((double)totalHoursWorked + (double)actualWork)
                    / (double)remainingHours;
            }
           
        }
        // A ratio below 0 or above 1 is forced to 1, so overshooting the remaining hours, or any
        // negative input, reports the assignment as 100 percent complete.
        if (percentageCompleted < 0 || percentageCompleted > 1)
        {
            percentageCompleted = 1;
        }
        // The ratio is scaled to 0..100 here; SP_U_SRV_TS multiplies by 100 again before it passes
        // the value on.
        return percentageCompleted * 100;
    }
    
    /**
     * Writes the week's hours, estimates and notes through the SP_U_SRV_TS stored procedure, with
     * hours converted to minutes.
     */
    private String SP_U_SRV_TS(SummaryTimesheet summaryTimesheet, MessageContext messageContext) throws SQLException, RPMException
	{
		TaskAssignment taskAssignment = null;
		TimesheetTaskAssignment timesheetAssignment = null;
		TimesheetTask timesheetTask = null;
		// The parent may be a plain task assignment or a timesheet task assignment, and the dates
		// come from the assignment or from its timesheet task accordingly.
		if (summaryTimesheet.getParent() instanceof TaskAssignment)
		{
			taskAssignment = (TaskAssignment)summaryTimesheet.getParent();
		}
		else if(summaryTimesheet.getParent() instanceof TimesheetTaskAssignment)
		{
			timesheetAssignment = (TimesheetTaskAssignment)summaryTimesheet.getParent();
			timesheetTask = timesheetAssignment.getTimesheetTask();
		}
		Calendar startDate = null;
		if (taskAssignment != null)
		{
			startDate = taskAssignment.getAssignmentStartDate();
		}
		else if(timesheetTask != null)
		{
			startDate = timesheetTask.getEstimatedStartDate();
		}
		Calendar finishDate = null;
		if (taskAssignment != null)
		{
			finishDate = taskAssignment.getAssignmentFinishDate();
		}
		else if(timesheetTask != null)
		{
			finishDate = timesheetTask.getEstimatedFinishDate();
		}
		double billableRegular = AbstractTimesheetManagerUtil.calculateBillableRegular(summaryTimesheet);
		double billableSpecial = AbstractTimesheetManagerUtil.calculateBillableSpecial(summaryTimesheet);
        // Only billable hours feed the estimate to complete and percentage complete, not the raw
        // daily totals.
        double hoursWorkedPerWeek = billableRegular + billableSpecial;
        double eetc = calculateEETC(summaryTimesheet, hoursWorkedPerWeek);
		double percentageCompleted = calculatePercentageComplete(summaryTimesheet, hoursWorkedPerWeek);		
		int workBaseline = (summaryTimesheet.getScheduleWorkBaseline() == null) ? 0 : summaryTimesheet
        .getScheduleWorkBaseline().intValue(); 
		// The activity ID is the timesheet task assignment's own ID and stays null for a plain
		// task assignment parent.
		String activityId = null;
        if(timesheetAssignment != null)
        {
        	activityId = timesheetAssignment.getID();
        }
		// The position of each argument must match the parameter order of SP_U_SRV_TS; adding or
		// reordering entries shifts every later value into the wrong column.
		Object[] args = new Object[]
		{
			summaryTimesheet.getParent().getID(),
			DateUtil.convertToString(summaryTimesheet.getWeekOf()),
			DateUtil.convertToString(startDate),  //Target Start Date
			DateUtil.convertToString(finishDate),  //Target Finish Date
			taskAssignment != null ? DateUtil.convertToString(taskAssignment.getForecastStartDate()) : null, // Forecast Start
			taskAssignment != null ? DateUtil.convertToString(taskAssignment.getForecastFinishDate()) : null, // Forecast Finish
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularMonday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialMonday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularTuesday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialTuesday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularWednesday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialWednesday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularThursday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialThursday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularFriday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialFriday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularSaturday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialSaturday()),
			DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularSunday()),
        	DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialSunday()),
        	DateUtil.convertHoursToMinutes(new Double(billableRegular)),
        	DateUtil.convertHoursToMinutes(new Double(billableSpecial)),
        	new Integer(workBaseline),
            DateUtil.convertHoursToMinutes(new Double(eetc)),
            new Integer((int)(percentageCompleted*100)),
        	summaryTimesheet.getSummaryNotes(),
        	summaryTimesheet.getTimeCode1() != null ? summaryTimesheet.getTimeCode1().getID() : null,
			summaryTimesheet.getTimeCode2() != null ? summaryTimesheet.getTimeCode2().getID() : null,
			activityId,
			"P",
        	getUser(messageContext).getID()
		};
		return executeProcedure(messageContext, "SP_U_SRV_TS", args);
	}
    
    /**
     * Sets the record status for the resource and project of this timesheet's assignment.
     */
    private void SP_U_RES_STATUS(SummaryTimesheet summaryTimesheet, String status,
            MessageContext messageContext) throws RPMException, ParseException, SQLException
    {
    	// The timesheet ID is the task assignment ID, so project and resource are resolved from
    	// that assignment.
    	String taskAssignmentId = summaryTimesheet.getID();
        String projectId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ProjectId(
        		taskAssignmentId, messageContext);
        String resourceId = AbstractTimesheetManagerUtil.retrieveTaskAssignment_ResourceId(
        		taskAssignmentId, messageContext);
        String procedureName = "SP_U_RES_STATUS";
        // The argument order resource, project, status, user must match the SP_U_RES_STATUS
        // parameters.
        Object[] args = new Object[]
        {
            resourceId, projectId, status, messageContext.getUser().getID() 
        };
        executeProcedure(messageContext, procedureName, args);
    }
}
