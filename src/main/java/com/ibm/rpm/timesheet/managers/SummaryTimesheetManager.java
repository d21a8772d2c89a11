/*
 * Maps the SUMMARY_TIMESHEETS table onto SummaryTimesheet containers. A static block registers the
 * container with the manager factory, builds the XPath-to-SQL property map and builds the
 * comma-joined column list. Each ID_ constant matches its column's 1-based position in
 * FIELD_NAMES, and the row readers use those same numbers as literals. decodeRow fills hours,
 * totals, notes and rates, while decodeRelatedFields keeps the foreign IDs that loadRelatedObjects
 * and its load* helpers read back to resolve the assignment, time codes, project, resource, work
 * element and approval status. updateObject and updateSummaryTimesheet both save through the
 * SP_U_SRV_TS stored procedure, and check-in and checkout are keyed on the task assignment ID.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.RPMObjectUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The manager declares no instance fields. Its tables, maps and column lists are all static, so
 * every instance shares one FIELDPROPERTYMAP, one FIELD_NAMES array and one ALL_FIELDS string, and
 * the static block that fills them runs once per class load.
 */
public class SummaryTimesheetManager extends AbstractRPMObjectManager {
    /**
     * Keys are upper-case XPath property names. Values are SQL fragments rather than plain column
     * names: several are arithmetic expressions, and COMPLETE is built by SqlUtil, so callers must
     * treat each value as an expression. getPropertiesMap hands out this same map.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    //container list
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Each ID_ value is the column's 1-based position in FIELD_NAMES. decodeRow and
     * decodeRelatedFields read result columns by these positions written as literals. Example:
     * ID_WEEKLY_REGULAR_TOTAL is 19 and decodeRow calls getInt(19), so inserting a column into
     * FIELD_NAMES shifts every later position and must be matched on both sides.
     */
    public static final int ID_PROJECT_ID = 1;

    /**
     * TYPE_ constants are java.sql.Types codes. The three key columns are CHAR, while the two time
     * code IDs and the activity ID are VARCHAR, so values compared against them follow the
     * matching SQL type.
     */
    public static final int TYPE_PROJECT_ID = Types.CHAR;

    /**
     * NAME_ constants carry the table prefix so they stay unambiguous inside joins and sub-selects
     * that also name TASK_ASSIGNMENTS, TMT_WBS, RESOURCES or TIMESHEET_APPROVAL_STATUS columns.
     */
    public static final String NAME_PROJECT_ID = "SUMMARY_TIMESHEETS.PROJECT_ID";

    public static final int ID_RESOURCE_ID = 2;

    public static final int TYPE_RESOURCE_ID = Types.CHAR;

    public static final String NAME_RESOURCE_ID = "SUMMARY_TIMESHEETS.RESOURCE_ID";

    /**
     * TSK_ASSIGNMENT_ID and WEEK_OF together form the composite key returned by
     * getPrimaryKeyArray. The XPath property ID also maps to this column, so a summary's ID is its
     * task assignment's ID.
     */
    public static final int ID_TSK_ASSIGNMENT_ID = 3;

    public static final int TYPE_TSK_ASSIGNMENT_ID = Types.CHAR;

    public static final String NAME_TSK_ASSIGNMENT_ID = "SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID";

    /** XPath property for ID field */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /**
     * WEEK_OF is a DATE column and the second half of the key. getPrimaryKeyValues writes it
     * through convertToStringNoTime, so the time of day in a weekOf Calendar never reaches the
     * key.
     */
    public static final int ID_WEEK_OF = 4;

    public static final int TYPE_WEEK_OF = Types.DATE;

    public static final String NAME_WEEK_OF = "SUMMARY_TIMESHEETS.WEEK_OF";

    /** XPath property for weekOf field */
    public static final String PROPERTY_WEEK_OF = "WEEKOF";

    /**
     * The fourteen day columns run Monday to Sunday, with a regular column and a special column
     * for each day. decodeRow reads them at positions 5 to 18, odd positions for regular and even
     * positions for special.
     */
    public static final int ID_MONDAY_REGULAR = 5;

    public static final int TYPE_MONDAY_REGULAR = Types.INTEGER;

    public static final String NAME_MONDAY_REGULAR = "SUMMARY_TIMESHEETS.MONDAY_REGULAR";

    /** XPath property for regularMonday field */
    public static final String PROPERTY_MONDAY_REGULAR = "REGULARMONDAY";

    public static final int ID_MONDAY_SPECIAL = 6;

    public static final int TYPE_MONDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_MONDAY_SPECIAL = "SUMMARY_TIMESHEETS.MONDAY_SPECIAL";

    /** XPath property for specialMonday field */
    public static final String PROPERTY_MONDAY_SPECIAL = "SPECIALMONDAY";

    public static final int ID_TUESDAY_REGULAR = 7;

    public static final int TYPE_TUESDAY_REGULAR = Types.INTEGER;

    public static final String NAME_TUESDAY_REGULAR = "SUMMARY_TIMESHEETS.TUESDAY_REGULAR";

    /** XPath property for regularTuesday field */
    public static final String PROPERTY_TUESDAY_REGULAR = "REGULARTUESDAY";

    public static final int ID_TUESDAY_SPECIAL = 8;

    public static final int TYPE_TUESDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_TUESDAY_SPECIAL = "SUMMARY_TIMESHEETS.TUESDAY_SPECIAL";

    /** XPath property for specialTuesday field */
    public static final String PROPERTY_TUESDAY_SPECIAL = "SPECIALTUESDAY";

    public static final int ID_WEDNESDAY_REGULAR = 9;

    public static final int TYPE_WEDNESDAY_REGULAR = Types.INTEGER;

    public static final String NAME_WEDNESDAY_REGULAR = "SUMMARY_TIMESHEETS.WEDNESDAY_REGULAR";

    /** XPath property for regularWednesday field */
    public static final String PROPERTY_WEDNESDAY_REGULAR = "REGULARWEDNESDAY";

    public static final int ID_WEDNESDAY_SPECIAL = 10;

    public static final int TYPE_WEDNESDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_WEDNESDAY_SPECIAL = "SUMMARY_TIMESHEETS.WEDNESDAY_SPECIAL";

    /** XPath property for specialWednesday field */
    public static final String PROPERTY_WEDNESDAY_SPECIAL = "SPECIALWEDNESDAY";

    public static final int ID_THURSDAY_REGULAR = 11;

    public static final int TYPE_THURSDAY_REGULAR = Types.INTEGER;

    public static final String NAME_THURSDAY_REGULAR = "SUMMARY_TIMESHEETS.THURSDAY_REGULAR";

    /** XPath property for regularThursday field */
    public static final String PROPERTY_THURSDAY_REGULAR = "REGULARTHURSDAY";

    public static final int ID_THURSDAY_SPECIAL = 12;

    public static final int TYPE_THURSDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_THURSDAY_SPECIAL = "SUMMARY_TIMESHEETS.THURSDAY_SPECIAL";

    /** XPath property for specialThursday field */
    public static final String PROPERTY_THURSDAY_SPECIAL = "SPECIALTHURSDAY";

    public static final int ID_FRIDAY_REGULAR = 13;

    public static final int TYPE_FRIDAY_REGULAR = Types.INTEGER;

    public static final String NAME_FRIDAY_REGULAR = "SUMMARY_TIMESHEETS.FRIDAY_REGULAR";

    /** XPath property for regularFriday field */
    public static final String PROPERTY_FRIDAY_REGULAR = "REGULARFRIDAY";

    public static final int ID_FRIDAY_SPECIAL = 14;

    public static final int TYPE_FRIDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_FRIDAY_SPECIAL = "SUMMARY_TIMESHEETS.FRIDAY_SPECIAL";

    /** XPath property for specialFriday field */
    public static final String PROPERTY_FRIDAY_SPECIAL = "SPECIALFRIDAY";

    public static final int ID_SATURDAY_REGULAR = 15;

    public static final int TYPE_SATURDAY_REGULAR = Types.INTEGER;

    public static final String NAME_SATURDAY_REGULAR = "SUMMARY_TIMESHEETS.SATURDAY_REGULAR";

    /** XPath property for regularSaturday field */
    public static final String PROPERTY_SATURDAY_REGULAR = "REGULARSATURDAY";

    public static final int ID_SATURDAY_SPECIAL = 16;

    public static final int TYPE_SATURDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_SATURDAY_SPECIAL = "SUMMARY_TIMESHEETS.SATURDAY_SPECIAL";

    /** XPath property for specialSaturday field */
    public static final String PROPERTY_SATURDAY_SPECIAL = "SPECIALSATURDAY";

    public static final int ID_SUNDAY_REGULAR = 17;

    public static final int TYPE_SUNDAY_REGULAR = Types.INTEGER;

    public static final String NAME_SUNDAY_REGULAR = "SUMMARY_TIMESHEETS.SUNDAY_REGULAR";

    /** XPath property for regularSunday field */
    public static final String PROPERTY_SUNDAY_REGULAR = "REGULARSUNDAY";

    public static final int ID_SUNDAY_SPECIAL = 18;

    public static final int TYPE_SUNDAY_SPECIAL = Types.INTEGER;

    public static final String NAME_SUNDAY_SPECIAL = "SUMMARY_TIMESHEETS.SUNDAY_SPECIAL";

    /** XPath property for specialSunday field */
    public static final String PROPERTY_SUNDAY_SPECIAL = "SPECIALSUNDAY";

    /**
     * decodeRow reads the two weekly totals at 19 and 20 and derives totalWeek from their sum. The
     * TOTALWEEK XPath property applies the same sum in SQL.
     */
    public static final int ID_WEEKLY_REGULAR_TOTAL = 19;

    public static final int TYPE_WEEKLY_REGULAR_TOTAL = Types.INTEGER;

    public static final String NAME_WEEKLY_REGULAR_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_REGULAR_TOTAL";

    /** XPath property for totalRegular field */
    public static final String PROPERTY_WEEKLY_REGULAR_TOTAL = "TOTALREGULAR";

    public static final int ID_WEEKLY_SPECIAL_TOTAL = 20;

    public static final int TYPE_WEEKLY_SPECIAL_TOTAL = Types.INTEGER;

    public static final String NAME_WEEKLY_SPECIAL_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_SPECIAL_TOTAL";

    /** XPath property for totalSpecial field */
    public static final String PROPERTY_WEEKLY_SPECIAL_TOTAL = "TOTALSPECIAL";

    /**
     * The billable totals are not decoded into the container. SP_U_SRV_TS sends billable values
     * that TimesheetManagerUtil computes from the day hours.
     */
    public static final int ID_WEEKLY_BILLABLE_REGULAR_TOTAL = 21;

    public static final int TYPE_WEEKLY_BILLABLE_REGULAR_TOTAL = Types.INTEGER;

    public static final String NAME_WEEKLY_BILLABLE_REGULAR_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_BILLABLE_REGULAR_TOTAL";

    public static final int ID_WEEKLY_BILLABLE_SPECIAL_TOTAL = 22;

    public static final int TYPE_WEEKLY_BILLABLE_SPECIAL_TOTAL = Types.INTEGER;

    public static final String NAME_WEEKLY_BILLABLE_SPECIAL_TOTAL = "SUMMARY_TIMESHEETS.WEEKLY_BILLABLE_SPECIAL_TOTAL";

    public static final int ID_TOTAL_SCHED_EFFORT = 23;

    public static final int TYPE_TOTAL_SCHED_EFFORT = Types.BIGINT;

    public static final String NAME_TOTAL_SCHED_EFFORT = "SUMMARY_TIMESHEETS.TOTAL_SCHED_EFFORT";

    public static final int ID_BASELINE_EFFORT_WEEK = 24;

    public static final int TYPE_BASELINE_EFFORT_WEEK = Types.BIGINT;

    public static final String NAME_BASELINE_EFFORT_WEEK = "SUMMARY_TIMESHEETS.BASELINE_EFFORT_WEEK";

    public static final int ID_WORK_TODATE = 25;

    public static final int TYPE_WORK_TODATE = Types.INTEGER;

    public static final String NAME_WORK_TODATE = "SUMMARY_TIMESHEETS.WORK_TODATE";

    public static final int ID_BILLABLE_WORK_TODATE = 26;

    public static final int TYPE_BILLABLE_WORK_TODATE = Types.INTEGER;

    public static final String NAME_BILLABLE_WORK_TODATE = "SUMMARY_TIMESHEETS.BILLABLE_WORK_TODATE";

    public static final int ID_ETC = 27;

    public static final int TYPE_ETC = Types.BIGINT;

    public static final String NAME_ETC = "SUMMARY_TIMESHEETS.ETC";

    /**
     * MILESTONE_PERCENT backs the COMPLETE property, which compares it with 10000. SP_U_SRV_TS
     * fills the matching argument through toRoundedPerTenThousand.
     */
    public static final int ID_MILESTONE_PERCENT = 28;

    public static final int TYPE_MILESTONE_PERCENT = Types.INTEGER;

    public static final String NAME_MILESTONE_PERCENT = "SUMMARY_TIMESHEETS.MILESTONE_PERCENT";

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

    /**
     * decodeRow reads column 33 into costPerHour and column 34 into specialCostPerHour, so the
     * container's hourly cost comes from the actual cost columns.
     */
    public static final int ID_ACTUAL_REGULAR_COST = 33;

    public static final int TYPE_ACTUAL_REGULAR_COST = Types.DECIMAL;

    public static final String NAME_ACTUAL_REGULAR_COST = "SUMMARY_TIMESHEETS.ACTUAL_REGULAR_COST";

    public static final int ID_ACTUAL_SPECIAL_COST = 34;

    public static final int TYPE_ACTUAL_SPECIAL_COST = Types.DECIMAL;

    public static final String NAME_ACTUAL_SPECIAL_COST = "SUMMARY_TIMESHEETS.ACTUAL_SPECIAL_COST";

    /**
     * Columns 35 and 36 become sellingRatePerHour and specialSellingRatePerHour. decodeRow reads
     * them in the order 33, 35, 34, 36, so regular and special values alternate.
     */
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

    /**
     * decodeRelatedFields stores the IDs at 41 and 42 under those numbers, and loadTimeCodes reads
     * them back to load timeCode1 and timeCode2.
     */
    public static final int ID_TIMECODE_1_ID = 41;

    public static final int TYPE_TIMECODE_1_ID = Types.VARCHAR;

    public static final String NAME_TIMECODE_1_ID = "SUMMARY_TIMESHEETS.TIMECODE_1_ID";

    public static final int ID_TIMECODE_2_ID = 42;

    public static final int TYPE_TIMECODE_2_ID = Types.VARCHAR;

    public static final String NAME_TIMECODE_2_ID = "SUMMARY_TIMESHEETS.TIMECODE_2_ID";

    /**
     * SP_U_SRV_TS always passes null in the activity ID argument position, and decodeRow does not
     * read this column.
     */
    public static final int ID_ACTIVITY_ID = 43;

    public static final int TYPE_ACTIVITY_ID = Types.VARCHAR;

    public static final String NAME_ACTIVITY_ID = "SUMMARY_TIMESHEETS.ACTIVITY_ID";

    /**
     * Column 44 is read with getString into summaryNotes. It is also the only text column exposed
     * through an XPath property.
     */
    public static final int ID_NOTES = 44;

    public static final int TYPE_NOTES = Types.VARCHAR;

    public static final String NAME_NOTES = "SUMMARY_TIMESHEETS.NOTES";

    /** XPath property for summaryNotes field */
    public static final String PROPERTY_NOTES = "SUMMARYNOTES";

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

    /**
     * The column list ends with these last two columns at 61 and 62. A new column added to
     * FIELD_NAMES must take the next position and a matching ID_ value, or the literal positions
     * used when reading rows no longer line up.
     */
    public static final int ID_DEPARTMENT_ID = 61;

    public static final int TYPE_DEPARTMENT_ID = Types.CHAR;

    public static final String NAME_DEPARTMENT_ID = "SUMMARY_TIMESHEETS.DEPARTMENT_ID";

    public static final int ID_COST_CENTER_BITS = 62;

    public static final int TYPE_COST_CENTER_BITS = Types.INTEGER;

    public static final String NAME_COST_CENTER_BITS = "SUMMARY_TIMESHEETS.COST_CENTER_BITS";

    //table name
    public static final String TABLE_NAME = "SUMMARY_TIMESHEETS";

    //table fields
    private static final String[] FIELD_NAMES;

    /** Fields in the table SUMMARY_TIMESHEETS */
    private static final String ALL_FIELDS;

    // initialize manager container map
    static {
        // CONTAINERS holds only SummaryTimesheet, so the loop below makes a single registration.
        // Adding another container class here would map it to this manager as well.
        CONTAINERS.add(SummaryTimesheet.class.getName());
        // set in factory
        String[] containers = new String[CONTAINERS.size()];
        // The array is sized from the set before copying, so toArray fills it in place and no
        // second array is created.
        CONTAINERS.toArray(containers);

        for (int i = 0; i < containers.length; i++) {
            // The factory records this manager class for the container's class name, so code that
            // starts from a SummaryTimesheet can find SummaryTimesheetManager.
            RPMManagerFactory.getInstance().addContainerToMap(containers[i],
                    SummaryTimesheetManager.class);
        }
        /** Definitions of XPath properties */
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_TSK_ASSIGNMENT_ID);

        // WEEKOF maps to the bare date column with no conversion, so XPath conditions on it
        // compare directly against stored dates.
        FIELDPROPERTYMAP.put(PROPERTY_WEEK_OF, NAME_WEEK_OF);

        // Minutes are stored in these columns, so queries divide by 60.0 to compare in hours.
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_REGULAR, NAME_MONDAY_REGULAR
                + " /60.0 ");

        // Each day property divides by 60.0, with the decimal point keeping the division out of
        // integer arithmetic. Example: a stored 450 compares as 7.5, so a query asking for more
        // than 7 hours matches it. The trailing space keeps a following operator apart from the
        // literal.
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_SPECIAL, NAME_MONDAY_SPECIAL
                + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_REGULAR,
                NAME_TUESDAY_REGULAR + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_SPECIAL,
                NAME_TUESDAY_SPECIAL + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_REGULAR,
                NAME_WEDNESDAY_REGULAR + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_SPECIAL,
                NAME_WEDNESDAY_SPECIAL + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_REGULAR,
                NAME_THURSDAY_REGULAR + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_SPECIAL,
                NAME_THURSDAY_SPECIAL + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_REGULAR, NAME_FRIDAY_REGULAR
                + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_SPECIAL, NAME_FRIDAY_SPECIAL
                + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_REGULAR,
                NAME_SATURDAY_REGULAR + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_SPECIAL,
                NAME_SATURDAY_SPECIAL + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_REGULAR, NAME_SUNDAY_REGULAR
                + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_SPECIAL, NAME_SUNDAY_SPECIAL
                + " /60.0 ");

        // The weekly totals follow the same minutes-to-hours division as the day columns, so
        // TOTALREGULAR and TOTALSPECIAL compare in hours.
        FIELDPROPERTYMAP.put(PROPERTY_WEEKLY_REGULAR_TOTAL,
                NAME_WEEKLY_REGULAR_TOTAL + " /60.0 ");

        FIELDPROPERTYMAP.put(PROPERTY_WEEKLY_SPECIAL_TOTAL,
                NAME_WEEKLY_SPECIAL_TOTAL + " /60.0 ");

        // TOTALWEEK has no column of its own; it is regular plus special, converted to hours.
        FIELDPROPERTYMAP.put("TOTALWEEK",
                "(" + NAME_WEEKLY_REGULAR_TOTAL + " + "
                        + NAME_WEEKLY_SPECIAL_TOTAL + ") /60.0 ");

        // COMPLETE compares MILESTONE_PERCENT with 10000, the same per-ten-thousand scale that
        // toRoundedPerTenThousand writes.
        FIELDPROPERTYMAP.put("COMPLETE",
                SqlUtil.getBooleanValue(NAME_MILESTONE_PERCENT, 10000));

        // The notes property maps to the plain column, with no conversion.
        FIELDPROPERTYMAP.put(PROPERTY_NOTES, NAME_NOTES);

        /** Fields in the table SUMMARY_TIMESHEETS */
        FIELD_NAMES = new String[] { NAME_PROJECT_ID, NAME_RESOURCE_ID,
                NAME_TSK_ASSIGNMENT_ID, NAME_WEEK_OF, NAME_MONDAY_REGULAR,
                NAME_MONDAY_SPECIAL, NAME_TUESDAY_REGULAR,
                NAME_TUESDAY_SPECIAL, NAME_WEDNESDAY_REGULAR,
                NAME_WEDNESDAY_SPECIAL, NAME_THURSDAY_REGULAR,
                NAME_THURSDAY_SPECIAL, NAME_FRIDAY_REGULAR,
                NAME_FRIDAY_SPECIAL, NAME_SATURDAY_REGULAR,
                NAME_SATURDAY_SPECIAL, NAME_SUNDAY_REGULAR,
                NAME_SUNDAY_SPECIAL, NAME_WEEKLY_REGULAR_TOTAL,
                NAME_WEEKLY_SPECIAL_TOTAL, NAME_WEEKLY_BILLABLE_REGULAR_TOTAL,
                NAME_WEEKLY_BILLABLE_SPECIAL_TOTAL, NAME_TOTAL_SCHED_EFFORT,
                NAME_BASELINE_EFFORT_WEEK, NAME_WORK_TODATE,
                NAME_BILLABLE_WORK_TODATE, NAME_ETC, NAME_MILESTONE_PERCENT,
                NAME_BASELINE_REGULAR_COST, NAME_BASELINE_SPECIAL_COST,
                NAME_BASELINE_REGULAR_RATE, NAME_BASELINE_SPECIAL_RATE,
                NAME_ACTUAL_REGULAR_COST, NAME_ACTUAL_SPECIAL_COST,
                NAME_ACTUAL_REGULAR_RATE, NAME_ACTUAL_SPECIAL_RATE,
                NAME_SYSTEM_EXCHANGE_RATE, NAME_REC_USER, NAME_REC_STATUS,
                NAME_REC_DATETIME, NAME_TIMECODE_1_ID, NAME_TIMECODE_2_ID,
                NAME_ACTIVITY_ID, NAME_NOTES, NAME_BASELINE_WORK_TODATE,
                NAME_BAC, NAME_EAC, NAME_BCWS, NAME_BCWP, NAME_ACWP,
                NAME_PDA_FLAG, NAME_EV_ETC, NAME_MONTH1_REGULAR_HRS,
                NAME_MONTH1_SPECIAL_HRS, NAME_MONTH2_REGULAR_HRS,
                NAME_MONTH2_SPECIAL_HRS, NAME_MONTH1_B_REGULAR_HRS,
                NAME_MONTH1_B_SPECIAL_HRS, NAME_MONTH2_B_REGULAR_HRS,
                NAME_MONTH2_B_SPECIAL_HRS, NAME_DEPARTMENT_ID,
                NAME_COST_CENTER_BITS };

        // The join starts from the first name and adds a comma before each later one, so
        // ALL_FIELDS has no leading or trailing comma. This relies on FIELD_NAMES having at least
        // one entry.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // For the first three names the result begins
        // "SUMMARY_TIMESHEETS.PROJECT_ID,SUMMARY_TIMESHEETS.RESOURCE_ID,SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID".
        // The column order here sets the positions that rows are read by.
        ALL_FIELDS = fieldcat.toString();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The static array itself is returned, so writing into it would change the column list for
     * every manager instance.
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * This is the shared static map, so a caller's put would affect every query built by any
     * instance.
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * There is no single-column key; getPrimaryKeyArray gives the composite key.
     */
    public String getPrimaryKey() {
        return null;
    }

    public String[] getPrimaryKeyArray(RPMObject rpmObject) {
        // The rpmObject argument is not consulted, so every summary reports the same two key
        // columns. Their order, assignment ID first and week second, matches the values from
        // getPrimaryKeyValues.
        return new String[] { NAME_TSK_ASSIGNMENT_ID, NAME_WEEK_OF };
    }

    /**
     * The key is the task assignment ID plus weekOf with the time removed. The ID comes from the
     * assignment if present, otherwise from the summary's own ID.
     */
    public Object[] getPrimaryKeyValues(RPMObject rpmObject) {
        // The cast assumes only SummaryTimesheet objects reach this manager, which matches the
        // single container registered in the static block.
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        String taskAssignmentId = null;
        if (summaryTimesheet.getTaskAssignment() != null) {
            // The assignment's ID is taken even when it is null. The summary's own ID is used only
            // when no assignment object is present, unlike getCheckInCheckOutPrimaryKey, which
            // also falls back when the assignment's ID is null.
            taskAssignmentId = summaryTimesheet.getTaskAssignment().getID();
        } else {
            taskAssignmentId = summaryTimesheet.getID();
        }
        // weekOf must be set before this call, because getTime is called on it directly.
        // isValidPrimaryKey is the check that reports a missing week.
        String weekOf = DateUtil.convertToStringNoTime(summaryTimesheet
                .getWeekOf().getTime());
        return new Object[] { taskAssignmentId, weekOf };
    }

    /**
     * Both key parts are checked before anything is reported, so one message names every missing
     * part. Example: with no IDs anywhere and no weekOf, the handler receives "ID and weekOf";
     * with only weekOf missing it receives "weekOf".
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException {
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;

        // An ID is missing only when neither the summary nor its assignment carries one. Both
        // missing parts are reported together, joined by " and ".
        if (summaryTimesheet.getID() == null
                && (summaryTimesheet.getTaskAssignment() == null || (summaryTimesheet
                        .getTaskAssignment() != null && summaryTimesheet
                        .getTaskAssignment().getID() == null))) {
            invalidPrimaryKeys.append(PROPERTY_ELEMENT_ID);
            valid = false;
        }
        if (summaryTimesheet.getWeekOf() == null) {
            // The separator is added only when an earlier part was already recorded, so a single
            // missing part carries no leading " and ".
            if (invalidPrimaryKeys.length() != 0) {
                invalidPrimaryKeys.append(" and ");
            }
            invalidPrimaryKeys.append("weekOf");
            valid = false;
        }
        if (!valid) {
            // The handler is reached only when at least one part is missing, with the parts joined
            // into one string.
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject,
                    invalidPrimaryKeys.toString());
        }

    }

    /**
     * This is the reverse of getPrimaryKeyValues. primaryKey[1] must be a date string without
     * time. A parse failure goes to ExceptionUtil and leaves weekOf null.
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
            throws RPMException {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet)rpmObject;
        // Only the summary's own ID is set here; no assignment object is created.
        // loadTaskAssignment later builds the assignment from this ID.
        summaryTimesheet.setID((String) primaryKey[0]);
        
        Calendar weekOf = null;
        try {
            // The string must be in the form DateUtil.convertToCalendarNoTime parses, which is
            // meant to match what getPrimaryKeyValues produced with convertToStringNoTime.
            weekOf = DateUtil.convertToCalendarNoTime((String) primaryKey[1]);
        } catch (ParseException e) {
            // The parse failure is reported against Manager.class rather than this manager. If the
            // handler returns, weekOf stays null and is still set on the container.
            ExceptionUtil.handleException(Manager.class, e);
        }
        summaryTimesheet.setWeekOf(weekOf);
        return summaryTimesheet;
    }

    /**
     * Checkout is keyed on the task assignment, so every week of an assignment shares one
     * checkout.
     */
    public String getCheckInCheckOutPrimaryKey(RPMObject rpmObject, MessageContext messageContext) 
    		throws RPMException {
      SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
      String taskAssignmentId = null;
      // The assignment's ID wins only when it is non-null, so a present assignment without an ID
      // falls back to the summary's own ID.
      if (summaryTimesheet.getTaskAssignment() != null
						&& summaryTimesheet.getTaskAssignment().getID() != null) {
				taskAssignmentId = ((RPMObject)summaryTimesheet.getTaskAssignment())
						.getID();			
      }
      else {
        	taskAssignmentId = summaryTimesheet.getID();
      }
      // The utility builds the key object from the assignment ID and context, and its string form
      // becomes the checkout key.
      return TimesheetManagerUtil.getCheckInCheckOutPrimaryKey(taskAssignmentId,
        messageContext).toString();
    }

    /**
     * Rows are limited to those whose assignment passes the task, personal or administrative
     * assignment filter.
     */
    public String getFilter() {
        // Produces "SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID IN (SELECT
        // TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE ...)". The three
        // assignment managers' filters are joined by appendOr inside one parenthesised sub-select,
        // so a row passes when its assignment satisfies any of them.
        SqlBuffer sql = new SqlBuffer();
        sql.append(NAME_TSK_ASSIGNMENT_ID + " IN ");
        sql.appendOpenParenthesis();

        sql.append("SELECT TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
        sql.append(" FROM TASK_ASSIGNMENTS WHERE ");
        // A new manager instance is created for each filter on every call. The result is therefore
        // rebuilt each time rather than cached.
        sql.append(new TaskAssignmentManager().getFilter());
        sql.appendOr();
        sql.append(new PersonalTaskAssignmentManager().getFilter());
        sql.appendOr();
        sql.append(new AdministrativeTaskAssignmentManager().getFilter());
        sql.appendCloseParenthesis();
        return sql.toString();
    }

    /**
     * Get Join Condition for given Object Manager
     *
     * @param manager
     * @return join condition
     * @throws RPMException
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager,
            XPathContainer container, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // A null manager means this table is the starting point of the query, so the condition is
        // just the table name plus this manager's filter.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(TABLE_NAME);
            joinCondition.append(getFilter());
        } else if (manager instanceof ResourceManager) {
            // Resource navigation joins RESOURCES.RESOURCE_ID to the summary's RESOURCE_ID,
            // keeping this manager's filter so only rows of permitted assignments take part.
            joinCondition = new JoinCondition();
            //SELECT RESOURCES.RESOURCE_ID FROM RESOURCES WHERE RESOURCES.RESOURCE_ID = SUMMARY_TIMESHEETS.RESOURCE_ID AND getFilter()
            joinCondition.appendSubSelect("RESOURCES.RESOURCE_ID", NAME_RESOURCE_ID,
                    	    TABLE_NAME, getFilter());
        } else if (manager instanceof WbsManager) {
            // The branch depends on the XPath field name one step back, compared without regard to
            // case.
            joinCondition = new JoinCondition();
            // A "project" field joins through PROJECT_ID. Any other WBS field joins through the
            // assignment's task.
            if ("project"
                    .equalsIgnoreCase(container.getPreviousFieldName())) {
                // SELECT TMT_WBS.ELEMENT_ID FROM TMT_WBS WHERE X AND TMT_WBS.ELEMENT_ID = SUMMARY_TIMESHEETS.PROJECT_ID AND getFilter()
                joinCondition.appendSubSelect("TMT_WBS.ELEMENT_ID",
                        NAME_PROJECT_ID, TABLE_NAME, getFilter());
            } else {
                // The inner sub-select limits assignments to those that have a filtered summary
                // row. The outer condition then matches WBS elements to those assignments' TASK_ID
                // values.
                SqlBuffer subCondition = new SqlBuffer();
                // SELECT TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID = SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID AND getFilter()
                subCondition.appendSubSelect(
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFilter());
                // SELECT TASK_ASSIGNMENTS.TASK_ID FROM TASK_ASSIGNMENTS WHERE x AND TMT_WBS.ELEMENT_ID = TASK_ASSIGNMENTS.TASK_ID AND getFilter()
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.ELEMENT_ID",
                        "TASK_ASSIGNMENTS.TASK_ID",
                        "TASK_ASSIGNMENTS", subCondition
                                .toString());
            }
        } else if (manager instanceof TaskAssignmentManager) {
            // Navigation from a task assignment matches TSK_ASSIGNMENT_ID directly. The condition
            // returned by createSubSelect is the one used.
            joinCondition = new JoinCondition();
         // X AND TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID = SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID AND getFilter()
            joinCondition = JoinCondition.createSubSelect(
                    "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                    NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFilter());

        } else if (manager instanceof GenericTaskAssignmentManager) {
            // Generic assignments use the same TASK_ASSIGNMENTS column as TaskAssignmentManager,
            // so both kinds share one join shape.
            joinCondition = new JoinCondition();
            joinCondition = JoinCondition.createSubSelect(
                    "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                    NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFilter());
        } else if (manager instanceof TimecodeManager) {
            // Time code navigation joins TMT_TIMECODES.ELEMENT_ID to one of the two time code
            // columns, chosen by the previous field name.
            joinCondition = new JoinCondition();
            // Only the name "timecode1" selects TIMECODE_1_ID. Every other name selects
            // TIMECODE_2_ID.
            if ("timecode1"
                    .equalsIgnoreCase(container.getPreviousFieldName())) {
                joinCondition
                        .appendSubSelect("TMT_TIMECODES.ELEMENT_ID",
                                NAME_TIMECODE_1_ID, TABLE_NAME, getFilter());
            } else {
                joinCondition
                        .appendSubSelect("TMT_TIMECODES.ELEMENT_ID",
                                NAME_TIMECODE_2_ID, TABLE_NAME, getFilter());
            }
        } else if (manager instanceof TimesheetApprovalStatusManager) {
            // Approval status joins on week, resource and project (ELEMENT_ID maps to PROJECT_ID).
            joinCondition = new JoinCondition(TABLE_NAME);
            // sort of hack, we are using TIMESHEET_APPROVAL_STATUS in query
            // after table [TABLE] the fields NOT from primary table are
            // required (the ones used in parameters)
            joinCondition.append("TIMESHEET_APPROVAL_STATUS.WEEK_OF");
            joinCondition.appendEqual();
            joinCondition.append(NAME_WEEK_OF);
            joinCondition.appendAnd();
            joinCondition
                    .append("TIMESHEET_APPROVAL_STATUS.RESOURCE_ID");
            joinCondition.appendEqual();
            joinCondition.append(NAME_RESOURCE_ID);
            joinCondition.appendAnd();
            joinCondition.append("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID");
            joinCondition.appendEqual();
            joinCondition.append(NAME_PROJECT_ID);
        } else {
            // If the handler returns instead of throwing, joinCondition is still null and that
            // null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Only resource and WBS navigation are handled here. Every other manager goes to the
     * unsupported handler, marked with ExceptionUtil.SUB_TABLE_JOIN.
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
            XPathContainer container, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition();
            joinCondition.appendSubSelect("RESOURCES.RESOURCE_ID",
                    NAME_RESOURCE_ID, TABLE_NAME, getFilter());
        } else if (manager instanceof WbsManager) {
            joinCondition = new JoinCondition();
            // Here the field name comes from the previous step of the XPath, not the current one.
            if ("project".equalsIgnoreCase(container
                    .getPreviousFieldName())) {
                joinCondition.appendSubSelect("TMT_WBS.ELEMENT_ID",
                        NAME_PROJECT_ID, TABLE_NAME, getFilter());
            } else {
                SqlBuffer subCondition = new SqlBuffer();
                // This branch filters with the WBS manager's own getFilter(contextName), while
                // getJoinCondition uses this manager's getFilter. Sub-table joins are therefore
                // limited by WBS rules rather than by assignment type.
                subCondition.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                        manager.getFilter(contextName));
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.ELEMENT_ID",
                        "TASK_ASSIGNMENTS.TASK_ID",
                        "TASK_ASSIGNMENTS", subCondition
                                .toString());
            }
        } else {
            // If the handler returns, the method returns null, as getJoinCondition does.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
            throws RPMException, SQLException {
        // An empty container is returned, and no row values are read here. Hours, totals, rates
        // and notes are filled by decodeRow, and IDs are kept by decodeRelatedFields.
        return new SummaryTimesheet();
    }

    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;

        // getInt returns 0 for an SQL NULL, so a missing total becomes 0 hours rather than null.
        // Example: if the two totals convert to 40.0 and 5.0 hours, totalWeek becomes 45.0.
        double regularTotal = DateUtil.convertMinutesToHours(resultSet.getInt(19));
        double specialTotal = DateUtil.convertMinutesToHours(resultSet.getInt(20));
        double totalHours = regularTotal + specialTotal;

        // In delta mode each stored value is passed as the oldValue argument and compared with
        // what the container already holds. For the summary's own fields this only raises modified
        // flags and leaves the container's values as they are, so client edits survive the reload.
        if (isDelta) {
            // Manager.getCalendar reads column 4 (WEEK_OF) into a Calendar. The day columns that
            // follow are read by their fixed positions, not in table order.
            summaryTimesheet.deltaWeekOf(Manager.getCalendar(resultSet, 4));
            summaryTimesheet.deltaRegularFriday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(13)));
            summaryTimesheet.deltaRegularMonday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(5)));
            summaryTimesheet.deltaRegularSaturday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(15)));
            summaryTimesheet.deltaRegularSunday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(17)));
            summaryTimesheet.deltaRegularThursday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(11)));
            summaryTimesheet.deltaRegularTuesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(7)));
            summaryTimesheet.deltaRegularWednesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(9)));
            summaryTimesheet.deltaSpecialFriday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(14)));
            summaryTimesheet.deltaSpecialMonday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(6)));
            summaryTimesheet.deltaSpecialSaturday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(16)));
            summaryTimesheet.deltaSpecialSunday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(18)));
            summaryTimesheet.deltaSpecialThursday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(12)));
            summaryTimesheet.deltaSpecialTuesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(8)));
            summaryTimesheet.deltaSpecialWednesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(10)));
            // Notes come from column 44. getString gives null for an SQL NULL, so empty notes stay
            // null rather than becoming an empty string.
            summaryTimesheet.deltaSummaryNotes(resultSet.getString(44));
            // The totals are wrapped as Double objects so they pass through the same CompareUtil
            // check as the other fields. totalWeek is derived here rather than read from a column.
            summaryTimesheet.deltaTotalRegular(new Double(regularTotal));
            summaryTimesheet.deltaTotalSpecial(new Double(specialTotal));
            summaryTimesheet.deltaTotalWeek(new Double(totalHours));
            // getDouble returns 0.0 for an SQL NULL, so the rate values passed in are never null.
            summaryTimesheet.deltaCostPerHour(new Double(resultSet.getDouble(33)));
            summaryTimesheet.deltaSellingRatePerHour(new Double(resultSet.getDouble(35)));
            summaryTimesheet.deltaSpecialCostPerHour(new Double(resultSet.getDouble(34)));
            summaryTimesheet.deltaSpecialSellingRatePerHour(new Double(resultSet.getDouble(36)));
        } else {
            // The non-delta path overwrites every field with the stored values. The summary's own
            // setters raise no modified flags, so a fresh load starts with those flags clear
            // unless they were already set.
            summaryTimesheet.setWeekOf(Manager.getCalendar(resultSet, 4));
            summaryTimesheet.setRegularFriday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(13)));
            summaryTimesheet.setRegularMonday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(5)));
            summaryTimesheet.setRegularSaturday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(15)));
            summaryTimesheet.setRegularSunday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(17)));
            summaryTimesheet.setRegularThursday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(11)));
            summaryTimesheet.setRegularTuesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(7)));
            summaryTimesheet.setRegularWednesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(9)));
            summaryTimesheet.setSpecialFriday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(14)));
            summaryTimesheet.setSpecialMonday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(6)));
            summaryTimesheet.setSpecialSaturday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(16)));
            summaryTimesheet.setSpecialSunday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(18)));
            summaryTimesheet.setSpecialThursday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(12)));
            summaryTimesheet.setSpecialTuesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(8)));
            summaryTimesheet.setSpecialWednesday(DateUtil.convertMinutesToHours(resultSet
                            .getInt(10)));
            summaryTimesheet.setSummaryNotes(resultSet.getString(44));
            summaryTimesheet.setTotalRegular(new Double(regularTotal));
            summaryTimesheet.setTotalSpecial(new Double(specialTotal));
            summaryTimesheet.setTotalWeek(new Double(totalHours));
            summaryTimesheet.setCostPerHour(new Double(resultSet.getDouble(33)));
            summaryTimesheet.setSellingRatePerHour(new Double(resultSet.getDouble(35)));
            summaryTimesheet.setSpecialCostPerHour(new Double(resultSet.getDouble(34)));
            summaryTimesheet.setSpecialSellingRatePerHour(new Double(resultSet.getDouble(36)));
        }
        // The same object that came in is returned, now filled or flagged.
        return rpmObject;
    }

    /**
     * Values are keyed by row index and by the column's position, so the load* methods called for
     * the same index read back this row's IDs. getString yields null for an SQL NULL, and each
     * loader treats a null ID as absent.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFields, int index) throws RPMException, SQLException {
        // These column indexes (41, 42, 3, 1, 2) match the FIELD_NAMES order and are read back by
        // key in the load* methods.
        String timeCode1Id = resultSet.getString(41);
        relatedFields.put(index, 41, timeCode1Id);
        String timeCode2Id = resultSet.getString(42);
        relatedFields.put(index, 42, timeCode2Id);
        String taskAssignmentId = resultSet.getString(3);
        relatedFields.put(index, 3, taskAssignmentId);
        String projectId = resultSet.getString(1);
        relatedFields.put(index, 1, projectId);
        String resourceId = resultSet.getString(2);
        relatedFields.put(index, 2, resourceId);
        return relatedFields;
    }

    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
            RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // The assignment is loaded first because the instanceof TaskAssignment checks that follow
        // depend on its resolved runtime class.
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;

        // A null scope is passed, so the assignment always loads without a nested scope, whatever
        // the summary scope asks for.
        summaryTimesheet = loadTaskAssignment(summaryTimesheet, null,
                messageContext, isDelta);

        // Forecast dates and scoped time codes, project and work element apply only to
        // TaskAssignment. Administrative and personal assignments skip them.
        if ((summaryTimesheet.getTaskAssignment()) instanceof TaskAssignment) {
            // The forecast dates come from the loaded TaskAssignment. In delta mode they are
            // compared with the container's dates, and a difference raises the summary's forecast
            // flags, which updateObject checks.
            Calendar forecastFinishDate = ((TaskAssignment) summaryTimesheet
                    .getTaskAssignment()).getForecastFinishDate();

            if (isDelta) {
                summaryTimesheet.deltaForecastFinishDate(forecastFinishDate);
            } else {
                summaryTimesheet.setForecastFinishDate(forecastFinishDate);
            }

            Calendar forecastStartDate = ((TaskAssignment) summaryTimesheet
                    .getTaskAssignment()).getForecastStartDate();

            if (isDelta) {
                summaryTimesheet.deltaForecastStartDate(forecastStartDate);
            } else {
                summaryTimesheet.setForecastStartDate(forecastStartDate);
            }
        }

        // The expected weekly effort is set on every load, whatever the scope.
        Double expectedWorkPerWeek = TimesheetManagerUtil
                .retrieveSummaryTimesheet_EffortPerWeek(summaryTimesheet, messageContext);
        if (isDelta) {
            summaryTimesheet.deltaExpectedWorkPerWeek(expectedWorkPerWeek);
        } else {
            summaryTimesheet.setExpectedWorkPerWeek(expectedWorkPerWeek);
        }

        // The instanceof test already fails for null. Without a SummaryTimesheetScope, only the
        // assignment, the forecast dates and the weekly effort are loaded.
        if (rpmScope != null && rpmScope instanceof SummaryTimesheetScope) {
            SummaryTimesheetScope scope = (SummaryTimesheetScope) rpmScope;

            /* no time codes and project for administrative assignment */
            if ((summaryTimesheet.getTaskAssignment()) instanceof TaskAssignment) {
                // isTimeCodes is checked here and again inside loadTimeCodes. Either check alone
                // is enough to skip the load.
                if (scope.isTimeCodes()) {
                    loadTimeCodes(summaryTimesheet, scope, messageContext, relatedFields,
                            index, isDelta);
                }

                if (scope.isProject()) {
                    loadProject(summaryTimesheet, scope, messageContext, relatedFields,
                            index, isDelta);
                }

                // A non-null work element scope both requests the load and is passed on as the
                // scope for loading the element.
                if (scope.getWorkElement() != null) {
                    loadWorkElement(summaryTimesheet, scope, messageContext,
                            relatedFields, index, isDelta);
                }
            }

            // Approval status and resource are loaded for every assignment type, including
            // administrative and personal ones, unlike the time codes, project and work element
            // above.
            if (scope.getApprovalStatus() != null) {
                loadApprovalStatus(summaryTimesheet, scope, messageContext, isDelta);
            }

            if (scope.isResource()) {
                loadResource(summaryTimesheet, messageContext, relatedFields, index,
                        isDelta);
            }
        }
        return summaryTimesheet;
    }

    /**
     * The scope parameter is not consulted here. The method returns the same summary object with
     * its assignment replaced by the loaded one.
     */
    private SummaryTimesheet loadTaskAssignment(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        GenericTaskAssignment taskAssignment = summaryTimesheet
                .getTaskAssignment();

        // Without a loaded assignment, one is created from the summary's ID, which equals the task
        // assignment ID.
        if (taskAssignment == null) {
            // TimesheetManagerUtil chooses which assignment subclass to create from the summary.
            // The ID is set afterwards, so the created object only needs the right type.
            taskAssignment = (GenericTaskAssignment) TimesheetManagerUtil
                    .createAbstractTaskAssignment(summaryTimesheet, messageContext);
            taskAssignment.setID(summaryTimesheet.getID());
        }

        // isGeneric is true only when the class is exactly GenericTaskAssignment, not a subclass.
        // It has to be captured before loading, because the loaded object may be of a different
        // class.
        boolean isGeneric = GenericTaskAssignment.class.equals(taskAssignment
                .getClass());
        // The manager is chosen by the assignment's runtime class, so personal, administrative and
        // task assignments each load through their own manager.
        RPMObjectManager manager = getManagerInstance(taskAssignment.getClass());
        // The load result replaces the local reference. This is why the instanceof test below can
        // see a TaskAssignment even though a GenericTaskAssignment was passed in.
        taskAssignment = (GenericTaskAssignment) manager.loadByPrimaryKey(taskAssignment, null, messageContext,
                isDelta);

        // When a plain GenericTaskAssignment resolves to a TaskAssignment during a delta load,
        // EETC and percent complete are cleared. This stops them counting as modified and
        // triggering the stored procedure in updateObject.
        if (isGeneric && isDelta && taskAssignment instanceof TaskAssignment) {
            ((TaskAssignment) taskAssignment).setEETCHours(null);
            ((TaskAssignment) taskAssignment).setPercentageComplete(null);
        }

        // The summary now holds the loaded assignment, whatever object it held before.
        summaryTimesheet.setTaskAssignment(taskAssignment);

        return summaryTimesheet;
    }

    private void loadTimeCodes(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // The early return makes the method a no-op when called without time codes in scope,
        // independent of the caller's own check.
        if (!scope.isTimeCodes()) {
            return;
        }

        // Column 41 was stored for this row index by decodeRelatedFields. A null here means the
        // row has no first time code.
        String timeCode1Id = (String) relatedFields.get(index, 41);
        // The container's current time code is passed along so a delta load can reuse it when the
        // stored ID matches.
        TimeCode oldTimeCode1 = summaryTimesheet.getTimeCode1();
        TimeCode loadedTimeCode1 = loadTimeCode(null, messageContext, timeCode1Id,
                oldTimeCode1, isDelta);

        String timeCode2Id = (String) relatedFields.get(index, 42);
        TimeCode oldTimeCode2 = summaryTimesheet.getTimeCode2();
        TimeCode loadedTimeCode2 = loadTimeCode(null, messageContext, timeCode2Id,
                oldTimeCode2, isDelta);

        // In delta mode the loaded code is the oldValue in deltaTimeCode1, so the container keeps
        // its own code and only the flag records a difference.
        if (isDelta) {
            summaryTimesheet.deltaTimeCode1(loadedTimeCode1);
            summaryTimesheet.deltaTimeCode2(loadedTimeCode2);
        } else {
            summaryTimesheet.setTimeCode1(loadedTimeCode1);
            summaryTimesheet.setTimeCode2(loadedTimeCode2);
        }
    }

    /**
     * oldTimeCodeID is the ID stored in the row, and previousTimeCode is what the container
     * already holds. The result is the time code to compare against or set, and it is null
     * whenever the stored ID is null.
     */
    private TimeCode loadTimeCode(TimeCodeScope timeCodeScope,
            MessageContext messageContext, String oldTimeCodeID,
            TimeCode previousTimeCode, boolean isDelta) throws RPMException,
            SQLException, ParseException {
        // The manager is looked up by class name and cast, so the factory must map TimeCode to a
        // TimecodeManager.
        TimecodeManager manager = (TimecodeManager) getManagerInstance(TimeCode.class
                .getName());
        TimeCode newTimeCode = null;

        // In a delta load, an already-loaded time code with the same ID is reloaded as a delta. A
        // different or missing one is loaded fresh. A null stored ID yields null.
        if (isDelta) {
            newTimeCode = previousTimeCode;

            TimeCode oldTimeCode = null;

            // A null stored ID skips every load and returns null, even when the container holds a
            // time code. The caller's delta call then compares null with that code.
            if (oldTimeCodeID != null) {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);

                // A fresh non-delta load is used when the container has no code, its code has no
                // ID, or the ID differs. Example: the container holds code "A" and the row stores
                // "B", so "B" is loaded fresh rather than compared against "A".
                if (newTimeCode == null || newTimeCode.getID() == null
                        || !newTimeCode.getID().equals(oldTimeCodeID)) {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            oldTimeCode, timeCodeScope, messageContext, false);
                } else {
                    // When the IDs match, the container's own object is loaded in delta mode, so
                    // the result reflects changes between it and the stored code.
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            newTimeCode, timeCodeScope, messageContext, true);
                }
            }
            return oldTimeCode;
        }
        // In a non-delta load, previousTimeCode is ignored because newTimeCode is always null
        // here. The time code is loaded only when the stored ID is non-null.
        if (oldTimeCodeID != null) {
            if (newTimeCode == null) {
                newTimeCode = new TimeCode();
                newTimeCode.setID(oldTimeCodeID);
                // A fresh time code carrying only the ID is loaded with the given scope, which
                // loadTimeCodes always passes as null.
                newTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode,
                        timeCodeScope, messageContext, false);
            }
			return newTimeCode;
        } 
        // Reached only when the stored ID is null, so a missing time code sets or compares as
        // null.
        return null;
    }

    private void loadProject(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        GenericProject project = null;

        // Column 1 holds PROJECT_ID for this row. A null ID leaves project null, and that null is
        // still set or compared.
        String projectId = (String) relatedFields.get(index, 1);

        if (projectId != null) {
            project = new GenericProject();
            project.setID(projectId);
            RPMObjectManager manager = getManagerInstance(GenericProject.class);
            // isDelta is passed through, so in delta mode the project manager loads in delta mode
            // too.
            project = (GenericProject)manager.loadByPrimaryKey(project, null, messageContext,
                    isDelta);
        }
        // In delta mode the loaded project is only compared, so the summary's project reference
        // stays unchanged and only its flag may rise.
        if (isDelta) {
            summaryTimesheet.deltaProject(project);
        } else {
            summaryTimesheet.setProject(project);
        }
    }

    private void loadResource(SummaryTimesheet summaryTimesheet,
            MessageContext messageContext, FieldValueMap relatedFields, int index,
            boolean isDelta) throws RPMException, ParseException, SQLException {
        Resource resource = null;

        // Column 2 holds RESOURCE_ID. The lookup and the set-or-delta step mirror loadProject.
        String resourceId = (String) relatedFields.get(index, 2);

        if (resourceId != null) {
            resource = new Resource();
            resource.setID(resourceId);
            RPMObjectManager manager = getManagerInstance(Resource.class);
            resource = (Resource) manager.loadByPrimaryKey(resource, null, messageContext,
                    isDelta);
        }
        if (isDelta) {
            summaryTimesheet.deltaResource(resource);
        } else {
            summaryTimesheet.setResource(resource);
        }
    }

    private void loadWorkElement(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // An existing work element on the summary takes precedence. The looked-up ID below is
        // applied only when none is present.
        WorkElement workElement = summaryTimesheet.getWorkElement();
        String taskAssignmentId = (String) relatedFields.get(index, 3);
        // The work element ID is looked up from the stored task assignment ID. It is used only
        // when the summary has no work element yet.
        String workElementId = TimesheetManagerUtil.retrieveTaskAssignment_TaskId(
                taskAssignmentId, messageContext);

        if (workElement == null) {
            workElement = new WorkElement();
            workElement.setID(workElementId);
        }
        // The manager is chosen by the element's runtime class, so a subclass already held by the
        // summary loads through its own manager.
        RPMObjectManager manager = getManagerInstance(workElement.getClass());
        workElement = (WorkElement) manager.loadByPrimaryKey(workElement,
                scope.getWorkElement(), messageContext, isDelta);
        // Unlike the project and resource loaders, the element passed to the manager in delta mode
        // is the container's own object when one exists.
        if (isDelta) {
            summaryTimesheet.deltaWorkElement(workElement);
        } else {
            summaryTimesheet.setWorkElement(workElement);
        }
    }

    /**
     * The approval status is always set directly, even in delta mode. No deltaApprovalStatus call
     * is made, so loading never raises the approval status flag.
     */
    private void loadApprovalStatus(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // The approval status is found by resource, project and week, in that argument order. It
        // is set only when exactly one match comes back; otherwise it is set to null.
        String projectId = TimesheetManagerUtil.retrieveTaskAssignment_ProjectId(
                summaryTimesheet.getTaskAssignment().getID(), messageContext);
        String resourceId = TimesheetManagerUtil
                .retrieveTaskAssignment_ResourceId(summaryTimesheet
                        .getTaskAssignment().getID(), messageContext);
        TimesheetApprovalStatus appStatus = null;
        // The manager is looked up by class name and cast, so the factory must map
        // TimesheetApprovalStatus to a TimesheetApprovalStatusManager.
        TimesheetApprovalStatusManager manager = (TimesheetApprovalStatusManager) getManagerInstance(TimesheetApprovalStatus.class
                .getName());
        // The container's current status is passed as the single prior object, with the status
        // scope and the three key values. The week is written with convertToString, not the
        // no-time form used for this table's key.
        ArrayList temp = manager.loadByForeignKey(
                new RPMObject[] { summaryTimesheet.getApprovalStatus() }, scope
                        .getApprovalStatus(), messageContext, this,
                new Object[] { resourceId, projectId, DateUtil
                        .convertToString(summaryTimesheet.getWeekOf()) }, null, null,
                isDelta);

        // A result with zero rows, or with more than one row, leaves appStatus null, and that null
        // replaces any status the container held.
        if (temp != null && temp.size() == 1) {
            appStatus = (TimesheetApprovalStatus) temp.get(0);
        }

        summaryTimesheet.setApprovalStatus(appStatus);
    }

    /**
     * Foreign-key navigation is never supported; the call is always passed to the unsupported-join
     * handler.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.FOREIGN_KEY);
        return joinCondition;
    }

    /**
     * This only prepares the object: it aligns weekOf, takes the ID from the assignment, and
     * initialises hours. The assignment must be non-null.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;

        // The week is normalised before anything else, so the ID and hours below relate to a valid
        // week start.
        TimesheetManagerUtil.setValidWeekOf(summaryTimesheet, messageContext);
        // The summary's ID is copied from its assignment, which matches getPrimaryKeyValues taking
        // the assignment ID first.
        summaryTimesheet.setID(summaryTimesheet.getTaskAssignment().getID());
        // initWorkingHours is applied to the same container. No row is written here; saving
        // happens through the stored procedure in updateObject.
        summaryTimesheet = (SummaryTimesheet) TimesheetManagerUtil
                .initWorkingHours(summaryTimesheet);
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        // The scope may be null, and both SP_U_SRV_TS and the approval status check below accept a
        // null scope.
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        SummaryTimesheetScope scope = (SummaryTimesheetScope) rpmScope;

    	// capture modified EETC/%Complete in the summary timesheet
     	if (TimesheetManagerUtil.hasNewActualReported(summaryTimesheet) ||
    			(summaryTimesheet.getTaskAssignment() instanceof TaskAssignment && 
    			    ((TaskAssignment)summaryTimesheet.getTaskAssignment()).testEETCHoursModified()) ||
    			(summaryTimesheet.getTaskAssignment() instanceof TaskAssignment && 
    	    		((TaskAssignment)summaryTimesheet.getTaskAssignment()).testPercentageCompleteModified()) ||
    	    		summaryTimesheet.testTimeCode1Modified() ||
    	    		summaryTimesheet.testTimeCode2Modified() ||
    	    		summaryTimesheet.testSummaryNotesModified() ||
    	    		summaryTimesheet.testWeekOfModified() ||
    	    		summaryTimesheet.testForecastStartDateModified() ||
   	      	        summaryTimesheet.testForecastFinishDateModified()) {    		
    	    
    	    // childUpdate is false here and true from updateSummaryTimesheet, which marks which of
    	    // the two paths called the procedure.
    	    SP_U_SRV_TS(summaryTimesheet, scope, false, messageContext);
    	}

        // Approval status is saved when its value differs from the stored one, or whenever the
        // scope requests approval status.
        if (isApprovalStatusModified(summaryTimesheet, messageContext)
                || (scope != null && scope.getApprovalStatus() != null)) { 
            // Approval status is saved after the procedure runs, so the summary row is updated
            // first.
            saveApprovalStatus(summaryTimesheet, scope, messageContext);
        }
        return rpmObject;
    }

    private boolean isApprovalStatusModified(SummaryTimesheet summaryTimesheet,
            MessageContext msgCtx) throws RPMException {
        // This compares with the stored status rather than testApprovalStatusModified. A status
        // change made without a deltaApprovalStatus call is therefore still detected.
        TimesheetApprovalStatus currentApprovalStatus = summaryTimesheet
                .getApprovalStatus();

        // A null current status never counts as modified, so clearing the status on the container
        // never triggers a save by itself.
        if (currentApprovalStatus == null) {
            return false;
        }

        // load previous approval status
        TimesheetApprovalStatus loadedApprovalStatus = TimesheetManagerUtil
                .loadTimesheetApprovalStatus(summaryTimesheet, msgCtx);

        // A stored status that is absent while the current one is set counts as a change.
        if (loadedApprovalStatus == null) {
            return true; // it is set, therefore wasn't previously set
        }

        // This assumes both statuses have a non-null getApprovalStatus value.
        if (currentApprovalStatus.getApprovalStatus().equals(
                loadedApprovalStatus.getApprovalStatus())) {
            // Statuses are compared only by their getApprovalStatus values, so differences in
            // other fields of the status object do not count.
            return false;
        }

        return true;
    }

    private void saveApprovalStatus(SummaryTimesheet summaryTimesheet,
            SummaryTimesheetScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        TimesheetApprovalStatus appStatus = summaryTimesheet
                .getApprovalStatus();

        // With no status on the container nothing is saved, even when updateObject was asked to
        // save by the scope.
        if (appStatus == null) {
            return;
        }
        // A missing resource is filled in from the assignment's resource. The week is always
        // copied from the summary so the status row lines up with this timesheet.
        if (appStatus.getResource() == null) {
            // The resource is looked up from the assignment's ID, so the assignment must be set.
            // Only the ID is put on the new Resource object.
            String resourceId = TimesheetManagerUtil
                    .retrieveTaskAssignment_ResourceId(summaryTimesheet
                            .getTaskAssignment().getID(), messageContext);
            Resource resource = new Resource();
            resource.setID(resourceId);

            appStatus.setResource(resource);
        }

        // The week is overwritten on every save, so a status carrying a different week is
        // realigned to this summary's week.
        appStatus.setWeekOf(summaryTimesheet.getWeekOf());
        // Setting the summary as parent ties the saved status to this timesheet during
        // internalSave.
        appStatus.setParent(summaryTimesheet);

        RPMObjectManager manager = getManagerInstance(TimesheetApprovalStatus.class);
        TimesheetApprovalStatusScope approvalStatusScope = null;

        // With a null summary scope the status is saved with a null scope.
        if (scope != null) {
            approvalStatusScope = scope
                    .getApprovalStatus();
        }

        // The saved object returned by internalSave replaces the container's status, so later
        // reads see the saved state.
        appStatus = (TimesheetApprovalStatus) manager.internalSave(appStatus,
                approvalStatusScope, messageContext);

        summaryTimesheet.setApprovalStatus(appStatus);
    }

    /**
     * Delete does nothing for summary rows.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
    }

    /**
     * Returning false means creating a summary does not check it out.
     */
    protected boolean isCheckingOutOnCreate() {
        return false;
    }

    public void checkinObject(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException {
        // Only the container's own ID is used, with no fallback to the assignment's ID as in
        // isCheckedOut. Callers need the summary ID set.
        String taskAssignmentId = rpmObject.getID();
        TimesheetManagerUtil.checkinObject(this, taskAssignmentId, messageContext);
    }

    public void undoCheckoutObject(RPMObject rpmObject,
    	  MessageContext messageContext) throws RPMException {
		String taskAssignmentId = rpmObject.getID();
		// Undo uses the same key source as checkin: the summary's ID, which is the task assignment
		// ID.
		TimesheetManagerUtil.undoCheckOut(this, taskAssignmentId, messageContext);
    }

    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException {
        // Checkout is keyed on the assignment ID, so checking out one week's summary checks out
        // the assignment shared by its other weeks.
        String taskAssignmentId = rpmObject.getID();
        TimesheetManagerUtil
                .checkoutObject(this, taskAssignmentId, messageContext);
    }

    /**
     * The ID falls back to the assignment's ID. A TaskAssignment wrapper is used whatever the real
     * assignment type is.
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject)
    		throws RPMException, SQLException {
        String taskAssignmentID = rpmObject.getID();
        
        // The fallback applies only when the summary's ID is null and an assignment object exists.
        // Otherwise a null ID is passed on.
        if (taskAssignmentID == null && ((SummaryTimesheet) rpmObject).getTaskAssignment() != null) {
            taskAssignmentID = ((SummaryTimesheet) rpmObject).getTaskAssignment().getID();
        }

        // The wrapper carries only the ID, so the checkout test depends on the ID and not on the
        // assignment's real type or fields.
        TaskAssignment taskAssignment = new TaskAssignment();
        taskAssignment.setID(taskAssignmentID);
        return TimesheetManagerUtil.isCheckedOut(messageContext, (GenericTaskAssignment)taskAssignment);
    }

    /**
     * Calls Summary Timesheet stored procedure.
     *
     * @param summaryTimesheet
     *            Timesheet object
     * 
     * @throws java.sql.SQLException
     * @throws RPMException
     */

    private String SP_U_SRV_TS(SummaryTimesheet summaryTimesheet,
    		SummaryTimesheetScope scope, boolean childUpdate,
     		MessageContext messageContext)
            throws SQLException, RPMException, ParseException {

    	// Both IDs start null, so a missing time code is passed to the procedure as null.
    	String timecode1Id = null;
        String timecode2Id = null;

        TimeCode timecode1 = summaryTimesheet.getTimeCode1();
        if (timecode1 != null) {
        	timecode1Id = timecode1.getID();
        }
        TimeCode timecode2 = summaryTimesheet.getTimeCode2();
        if (timecode2 != null) {
        	timecode2Id = timecode2.getID();
        }

        // Unless the scope loaded time codes, the container's time codes may be unset, so the IDs
        // are re-read from stored data. This prevents them being overwritten with null.
        if (!(scope != null && scope.isTimeCodes())) {
        	// Without a time code scope the container's codes may be stale or unset, so both IDs
        	// are replaced by the stored ones, even when the container holds codes.
        	timecode1Id = TimesheetManagerUtil.retrieveSummaryTimesheetTimecode1
        			(summaryTimesheet, messageContext) ;
        	timecode2Id = TimesheetManagerUtil.retrieveSummaryTimesheetTimecode2
        			(summaryTimesheet, messageContext);
        }

	    // The assignment's runtime class decides which date and progress values are sent. Other
	    // types keep the defaults below.
	    GenericTaskAssignment taskAssignment = summaryTimesheet.getTaskAssignment();
	    Calendar startDate = null;
	    Calendar finishDate = null;
		String forecastStartDate = null;
		String forecastFinishDate = null;
		// These defaults are what a non-TaskAssignment sends: 0 baseline work, 0.0 EETC, 0.0
		// percent complete and null forecast dates.
		int workBaseline = 0;
		double eetc = 0.0;
		double percentageCompleted = 0.0;
	    // Baseline work, forecast dates, EETC and percent complete apply only to TaskAssignment.
	    // Other assignment types send 0 or null for these.
	    if (taskAssignment instanceof TaskAssignment) {
	        TaskAssignment ta = (TaskAssignment) taskAssignment;
	        // Assignment start and finish come from the assignment itself, not from the summary.
	        startDate = ta.getAssignmentStartDate();
	        finishDate = ta.getAssignmentFinishDate();
	        // A null baseline keeps workBaseline at 0. intValue drops any fractional part.
	        if (ta.getBaselineWork() != null) {
	        	workBaseline = ta.getBaselineWork().intValue();
	        }
	        // Forecast dates changed on the summary take precedence over the assignment's own
	        // dates.
	        if (summaryTimesheet.testForecastStartDateModified()) {
	        	forecastStartDate = DateUtil.convertToString(summaryTimesheet.getForecastStartDate()) ;
	        }
	        else {
	        	forecastStartDate = DateUtil.convertToString(ta.getForecastStartDate()) ;
	        }
	        if (summaryTimesheet.testForecastFinishDateModified()) {
	        	forecastFinishDate = DateUtil.convertToString(summaryTimesheet.getForecastFinishDate()) ;
	        }
	        else {
	         	forecastFinishDate = DateUtil.convertToString(ta.getForecastFinishDate()) ;
	        }
	        // EETC and percent complete are computed by TimesheetManagerUtil from the summary and
	        // scope, so values cleared on the assignment do not reach the procedure directly.
	        eetc = TimesheetManagerUtil.calculateEETC(summaryTimesheet, scope, messageContext);
	        percentageCompleted = TimesheetManagerUtil.calculatePercentageComplete(summaryTimesheet, scope, messageContext);
	    }
	    else if (taskAssignment instanceof AbstractTimesheetTaskAssignment) {
	        // Administrative and personal assignments contribute only their start and finish
	        // dates. Their forecast, baseline and progress values keep the defaults.
	        AbstractTimesheetTaskAssignment atta = (AbstractTimesheetTaskAssignment) taskAssignment;
	        startDate = atta.getStartDate();
	        finishDate = atta.getFinishDate();
	    }

        // Working hours are initialised before the billable totals are calculated from them.
        TimesheetManagerUtil.initWorkingHours(summaryTimesheet);
        // Billable hours come from the day hours set by initWorkingHours above. Running this
        // before that call would base the totals on unset day values.
        double billableRegular = TimesheetManagerUtil.calculateBillableRegular(summaryTimesheet);
        double billableSpecial = TimesheetManagerUtil.calculateBillableSpecial(summaryTimesheet);

		// The procedure name is passed separately from the argument array, and executeProcedure
		// receives both together.
		String name = "SP_U_SRV_TS";
		// The position of each argument must match the parameter order of SP_U_SRV_TS. Hour values
		// go back as minutes, so 7.5 hours is passed as 450.
		Object[] args = new Object[] {
				summaryTimesheet.getTaskAssignment().getID(),
				DateUtil.convertToStringNoTime(summaryTimesheet.getWeekOf().getTime()),
				DateUtil.convertToString(startDate),
				DateUtil.convertToString(finishDate),
				forecastStartDate,
				forecastFinishDate,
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
				new Integer(workBaseline),	// Revised Work Baseline
				DateUtil.convertHoursToMinutes(new Double(eetc)),
				TimesheetManagerUtil.toRoundedPerTenThousand(percentageCompleted),
				summaryTimesheet.getSummaryNotes(),
				timecode1Id,
				timecode2Id,
				null, // activityID
				"P", // summary recalculated
				getUser(messageContext).getID()			};

        // The string returned by executeProcedure is passed back to the caller. updateObject and
        // updateSummaryTimesheet both ignore it.
        return executeProcedure(messageContext, name, args);
    }

    /**
     * Rebuilds a summary from the step timesheets of the same assignment and week, then writes it
     * with SP_U_SRV_TS. The given timesheet supplies only its ID, used to find the assignment, and
     * its week.
     */
    public void updateSummaryTimesheet(AbstractTimesheet timesheet,
            MessageContext messageContext) throws RPMException, ParseException,
            SQLException {
    	// Get the task assignment id of the step
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(timesheet.getID(), messageContext);

        // Every timesheet for the assignment and week is loaded again from storage, so the sums
        // below reflect stored values, not unsaved edits.
        AbstractTimesheet[] timesheets = loadAbstractTimesheets(taskAssignmentId,
                timesheet.getWeekOf(), messageContext);
        // A key-only summary carrying the assignment ID, its own ID and the week is built first,
        // and loadSummaryTimesheet then loads the full summary from it.
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        TaskAssignment taskAssignment = new TaskAssignment();
        taskAssignment.setID(taskAssignmentId);
        summaryTimesheet.setID(taskAssignmentId);
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(timesheet.getWeekOf());
        // The loaded summary replaces the local reference, and the day sums below are applied to
        // that loaded object.
        summaryTimesheet = TimesheetManagerUtil.loadSummaryTimesheet(summaryTimesheet,
                null, messageContext);
        // All fourteen sums start at zero, so when no timesheets are found every day is written as
        // 0 hours.
        double regularMonday = 0.0;
        double regularTuesday = 0.0;
        double regularWednesday = 0.0;
        double regularThursday = 0.0;
        double regularFriday = 0.0;
        double regularSaturday = 0.0;
        double regularSunday = 0.0;
        double specialMonday = 0.0;
        double specialTuesday = 0.0;
        double specialWednesday = 0.0;
        double specialThursday = 0.0;
        double specialFriday = 0.0;
        double specialSaturday = 0.0;
        double specialSunday = 0.0;

        // Each timesheet adds its fourteen day values into the sums, weighted by a factor chosen
        // from its type.
        for (int i = 0; i < timesheets.length; i++) {
            AbstractTimesheet reloadedTs = (timesheets[i]);
            double factor = 1.0;

            // Credit timesheets subtract from the weekly sum. For example, a step sheet with 8
            // hours and a credit sheet with 2 hours on Monday give a Monday summary of 6 hours.
            if (reloadedTs instanceof CreditTimesheet) {
                factor = -1.0;
            }

            regularMonday += factor * reloadedTs.getRegularMonday();
            regularTuesday += factor * reloadedTs.getRegularTuesday();
            regularWednesday += factor * reloadedTs.getRegularWednesday();
            regularThursday += factor * reloadedTs.getRegularThursday();
            regularFriday += factor * reloadedTs.getRegularFriday();
            regularSaturday += factor * reloadedTs.getRegularSaturday();
            regularSunday += factor * reloadedTs.getRegularSunday();
            specialMonday += factor * reloadedTs.getSpecialMonday();
            specialTuesday += factor * reloadedTs.getSpecialTuesday();
            specialWednesday += factor * reloadedTs.getSpecialWednesday();
            specialThursday += factor * reloadedTs.getSpecialThursday();
            specialFriday += factor * reloadedTs.getSpecialFriday();
            specialSaturday += factor * reloadedTs.getSpecialSaturday();
            specialSunday += factor * reloadedTs.getSpecialSunday();
        }

        // Each sum is applied by property name, so these strings must match the container's
        // property names exactly.
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularMonday", new Double(
                regularMonday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularTuesday", new Double(
                regularTuesday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularWednesday", new Double(
                regularWednesday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularThursday", new Double(
                regularThursday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularFriday", new Double(
                regularFriday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularSaturday", new Double(
                regularSaturday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "regularSunday", new Double(
                regularSunday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialMonday", new Double(
                specialMonday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialTuesday", new Double(
                specialTuesday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialWednesday", new Double(
                specialWednesday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialThursday", new Double(
                specialThursday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialFriday", new Double(
                specialFriday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialSaturday", new Double(
                specialSaturday));
        RPMObjectUtil.deltaAndSet(summaryTimesheet, "specialSunday", new Double(
                specialSunday));

        // EETC and percent complete are cleared so that the values used by SP_U_SRV_TS come from
        // TimesheetManagerUtil's calculation, not from a stale loaded assignment.
        if ((summaryTimesheet.getTaskAssignment() != null)
        		&& (summaryTimesheet.getTaskAssignment() instanceof TaskAssignment) ) {
            // Clearing these two fields keeps the stored procedure on TimesheetManagerUtil's
            // calculated values.
            TaskAssignment ta = (TaskAssignment) summaryTimesheet.getTaskAssignment();
            ta.setEETCHours(null);
            ta.setPercentageComplete(null);
        }

        // The scope is null, so SP_U_SRV_TS re-reads both time code IDs rather than taking them
        // from the container.
        SP_U_SRV_TS(summaryTimesheet, null, true, messageContext);
    }

    /**
     * All step timesheets for the assignment and week are loaded by foreign key. Any failure is
     * wrapped in an RPMException.
     */
    private AbstractTimesheet[] loadAbstractTimesheets(String taskAssignmentId,
            Calendar weekOf, MessageContext messageContext) throws RPMException {
        // The two arguments must follow the foreign key order: assignment ID, then the week as a
        // string from convertToString.
        String[] args = { taskAssignmentId, DateUtil.convertToString(weekOf) };

        ArrayList temp;

        try {
            // The StepTimesheet manager performs the load, with this manager passed as the related
            // manager that defines the foreign key.
            RPMObjectManager manager = getManagerInstance(StepTimesheet.class);
            temp = manager.loadByForeignKey(null, null, messageContext, this, args,
                    null, null, false);
        } catch (Exception e) {
            // Any failure, including an RPMException from the load itself, is wrapped in a new
            // RPMException, so callers see a single exception type.
            throw new RPMException(e);
        }
        // The list is copied into an AbstractTimesheet array, which is what the summing loop in
        // updateSummaryTimesheet iterates over.
        return (AbstractTimesheet[]) ArrayUtil.listToArray(
                AbstractTimesheet.class, temp);
    }

}
