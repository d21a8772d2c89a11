package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.timesheet.containers.TimesheetTask;
import com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment;
import com.ibm.rpm.timesheet.scope.ActivityScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetScope;
import com.ibm.rpm.timesheet.util.AbstractTimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * <code>TimesheetManager</code> class is responsible for accessing bundle for
 * the hybrid object Timesheet from persistent
 */
public class TimesheetManager extends AbstractRPMObjectManager {
    // map of container properties and their corresponding database fields
    /**
     * map of container properties and their corresponding database fields
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    // list of all container classes
    /**
     *  list of all container classes
     */
    private static final HashSet CONTAINERS = new HashSet();

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_ACTIVITY_ID = 1;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_ACTIVITY_ID = Types.CHAR;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_ACTIVITY_ID = "DETAIL_TIMESHEETS.ACTIVITY_ID";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_ACTIVITY_ID = "ACTIVITYID";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_WEEK_OF = 2;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_WEEK_OF = Types.DATE;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_WEEK_OF = "DETAIL_TIMESHEETS.WEEK_OF";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_WEEK_OF = "WEEKOF";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_MONDAY_REGULAR = 3;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_MONDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_MONDAY_REGULAR = "DETAIL_TIMESHEETS.MONDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_MONDAY_REGULAR = "MONDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_MONDAY_SPECIAL = 4;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_MONDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_MONDAY_SPECIAL = "DETAIL_TIMESHEETS.MONDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_MONDAY_SPECIAL = "MONDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_TUESDAY_REGULAR = 5;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_TUESDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_TUESDAY_REGULAR = "DETAIL_TIMESHEETS.TUESDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_TUESDAY_REGULAR = "TUESDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_TUESDAY_SPECIAL = 6;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_TUESDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_TUESDAY_SPECIAL = "DETAIL_TIMESHEETS.TUESDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_TUESDAY_SPECIAL = "TUESDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_WEDNESDAY_REGULAR = 7;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_WEDNESDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_WEDNESDAY_REGULAR = "DETAIL_TIMESHEETS.WEDNESDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_WEDNESDAY_REGULAR = "WEDNESDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_WEDNESDAY_SPECIAL = 8;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_WEDNESDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_WEDNESDAY_SPECIAL = "DETAIL_TIMESHEETS.WEDNESDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_WEDNESDAY_SPECIAL = "WEDNESDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_THURSDAY_REGULAR = 9;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_THURSDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_THURSDAY_REGULAR = "DETAIL_TIMESHEETS.THURSDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_THURSDAY_REGULAR = "THURSDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_THURSDAY_SPECIAL = 10;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_THURSDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_THURSDAY_SPECIAL = "DETAIL_TIMESHEETS.THURSDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_THURSDAY_SPECIAL = "THURSDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_FRIDAY_REGULAR = 11;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_FRIDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_FRIDAY_REGULAR = "DETAIL_TIMESHEETS.FRIDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_FRIDAY_REGULAR = "FRIDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_FRIDAY_SPECIAL = 12;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_FRIDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_FRIDAY_SPECIAL = "DETAIL_TIMESHEETS.FRIDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_FRIDAY_SPECIAL = "FRIDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_SATURDAY_REGULAR = 13;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_SATURDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_SATURDAY_REGULAR = "DETAIL_TIMESHEETS.SATURDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_SATURDAY_REGULAR = "SATURDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_SATURDAY_SPECIAL = 14;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_SATURDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_SATURDAY_SPECIAL = "DETAIL_TIMESHEETS.SATURDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_SATURDAY_SPECIAL = "SATURDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_SUNDAY_REGULAR = 15;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_SUNDAY_REGULAR = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_SUNDAY_REGULAR = "DETAIL_TIMESHEETS.SUNDAY_REGULAR";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_SUNDAY_REGULAR = "SUNDAYREGULAR";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_SUNDAY_SPECIAL = 16;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_SUNDAY_SPECIAL = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_SUNDAY_SPECIAL = "DETAIL_TIMESHEETS.SUNDAY_SPECIAL";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_SUNDAY_SPECIAL = "SUNDAYSPECIAL";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_REC_USER = 17;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_REC_USER = Types.CHAR;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_REC_USER = "DETAIL_TIMESHEETS.REC_USER";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_REC_STATUS = 18;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_REC_STATUS = Types.CHAR;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_REC_STATUS = "DETAIL_TIMESHEETS.REC_STATUS";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_REC_DATETIME = 19;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_REC_DATETIME = "DETAIL_TIMESHEETS.REC_DATETIME";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_NOTES = 20;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_NOTES = Types.VARCHAR;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_NOTES = "DETAIL_TIMESHEETS.NOTES";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_NOTES = "SUMMARYNOTES";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_PDA_FLAG = 21;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_PDA_FLAG = Types.CHAR;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_PDA_FLAG = "DETAIL_TIMESHEETS.PDA_FLAG";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_BILLABLE = 22;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_BILLABLE = Types.SMALLINT;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_BILLABLE = "DETAIL_TIMESHEETS.BILLABLE";

    // table field property name the value is corresponding to a property of Rational Portfolio table field

    /**
     * table field property name
     */
    public static final String PROPERTY_BILLABLE = "BILLABLE";

    // table field ID id the values are corresponding to a special Rational
    // Portfolio table field

    /**
     * field ID
     */
    public static final int ID_CREDIT_WEEK_OF = 23;

    // table field type id the value is corresponding to a type of the
    // Rational Portfolio table field

    /**
     * field type
     */
    public static final int TYPE_CREDIT_WEEK_OF = Types.DATE;

    // table field physical name

    /**
     * field physical name
     */
    public static final String NAME_CREDIT_WEEK_OF = "DETAIL_TIMESHEETS.CREDIT_WEEK_OF";

    // physical name of the bundle's table with fields used for mapping properties

    /**
     * Name of the table
     */
    public static final String TABLE_NAME = "DETAIL_TIMESHEETS";

    // array of all bundle's database column names
    private static final String[] FIELD_NAMES = {NAME_ACTIVITY_ID, NAME_WEEK_OF, NAME_MONDAY_REGULAR, NAME_MONDAY_SPECIAL,
                                                 NAME_TUESDAY_REGULAR, NAME_TUESDAY_SPECIAL, NAME_WEDNESDAY_REGULAR,
                                                 NAME_WEDNESDAY_SPECIAL, NAME_THURSDAY_REGULAR, NAME_THURSDAY_SPECIAL,
                                                 NAME_FRIDAY_REGULAR, NAME_FRIDAY_SPECIAL, NAME_SATURDAY_REGULAR,
                                                 NAME_SATURDAY_SPECIAL, NAME_SUNDAY_REGULAR, NAME_SUNDAY_SPECIAL,
                                                 NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME,
                                                 NAME_NOTES, NAME_PDA_FLAG, NAME_BILLABLE, NAME_CREDIT_WEEK_OF};
    // list of database column names separated by comma
    private static final String ALL_FIELDS;
    static {
        //Initialize CONTAINERS list and register this manager for each of its container classes
        CONTAINERS.add(Timesheet.class.getName());
        // Each container class name is registered with the factory so that the factory maps
        // Timesheet to this manager. This runs once, when the class loads.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], TimesheetManager.class);
        }

        // initializing properties' map;
        // bundle's container properties with their corresponding database columns

        FIELDPROPERTYMAP.put(PROPERTY_ACTIVITY_ID,NAME_ACTIVITY_ID);
        FIELDPROPERTYMAP.put(PROPERTY_WEEK_OF,NAME_WEEK_OF);
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_REGULAR,NAME_MONDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_MONDAY_SPECIAL,NAME_MONDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_REGULAR,NAME_TUESDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_SPECIAL,NAME_TUESDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_REGULAR,NAME_WEDNESDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_SPECIAL,NAME_WEDNESDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_REGULAR,NAME_THURSDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_SPECIAL,NAME_THURSDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_REGULAR,NAME_FRIDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_SPECIAL,NAME_FRIDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_REGULAR,NAME_SATURDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_SPECIAL,NAME_SATURDAY_SPECIAL);
        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_REGULAR,NAME_SUNDAY_REGULAR);
        FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_SPECIAL,NAME_SUNDAY_SPECIAL);
        // The NOTES column is exposed as the SUMMARYNOTES property.
        FIELDPROPERTYMAP.put(PROPERTY_NOTES,NAME_NOTES);
        FIELDPROPERTYMAP.put(PROPERTY_BILLABLE,NAME_BILLABLE);

        // initialize list of databese fields for this bundle
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     *
     * Gets the table name for DB operations.
     *
     * @return the table name of the container
     */

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     *
     * Gets names of all fields in the table for DB operations.
     *
     * @return an array of DB column names
     */

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     *
     * Gets the list of all fields of the table.
     *
     * @return DB column names separated by comma
     */

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     *
     * Gets a physical name of the primary key column in the table
     * for direct retrieving. The primary key of this table is composite.
     *
     * @return null
     */

    public String getPrimaryKey() {
        // Null because there is no single key column; getPrimaryKeyArray supplies the composite
        // key instead.
        return null;
    }

    /**
     *
     * Gets names of all fields which form primary key.
     *
     * @return an array of names of primary key columns
     */

    public String[] getPrimaryKeyArray(RPMObject rpmObject) {
        // The key order, activity and then week, must match getPrimaryKeyValues.
        String[] pk = new String[2];
        pk[0] = NAME_ACTIVITY_ID;
        pk[1] = NAME_WEEK_OF;
        return pk;
    }

    /**
     *
     * The hidden method which help to handle the composite primary key.
     *
     * @param rpm A referenced value of the RPMObject
     *
     * @return Primary keys values of this container
     */

    public Object[] getPrimaryKeyValues(RPMObject rpm) {
            // The composite key is the parent activity's ID plus the week formatted by DateUtil.
            // Both a parent and a week must be set before this is called.
            Timesheet timesheet =(Timesheet)rpm;
            String parent_id= timesheet.getParent().getID();
            String week_of= DateUtil.convertToString(timesheet.getWeekOf());


        return new Object[] { parent_id,week_of};
    }

    /**
     *
     * Sets the primary keys fields to the objects.
     *
     * @param params the primary key values
     * @param rpmObject the object to be precessed
     *
     * @return object with primary keys values
     *
     * @exception RPMException
     */

     protected RPMObject setPrimaryKeyFields(Object[] params,RPMObject rpmObject) throws RPMException{
        Timesheet timesheet = (Timesheet) rpmObject;
        // The first key value becomes both the timesheet ID and its parent activity's ID, so a
        // timesheet carries its activity's ID.
        timesheet.setID((String)params[0]);
        Activity parent = new Activity();
        parent.setID((String)params[0]);
        timesheet.setParent(parent);
        Calendar calendar = null;
        try {
            // If the week string cannot be parsed, handleException deals with the error. Should it
            // return, the week is set to whatever calendar holds, which is null.
            calendar = DateUtil.convertToCalendarNoTime((String)params[1]);
        }catch (ParseException e) {
            ExceptionUtil.handleException(Manager.class, e);
        }
        timesheet.setWeekOf(calendar);
        return rpmObject;
     }

    /**
     *
     * Load the map where keys are Container properties and values are
     * the corresponding database fields .
     *
     * @return properties map
     */

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     *
     * Build a join condition on this table. Only a null manager is supported.
     *
     * @param manager A referenced type of the RPMObjectManager
     *
     * @param whereClause a string with an expression
     *
     * @param level the join level
     *
     * @param containerName the container name
     *
     * @param contextName the context name
     *
     * @return JoinCondition object of thisconcret condition
     *
     * @exception RPMException
     */

    protected JoinCondition getJoinCondition(final RPMObjectManager manager,final String whereClause,final int level,
                                             final String containerName,final String contextName)throws RPMException
    {
         JoinCondition joinCondition= null;
         // Only a null manager, meaning a direct query on this table, is supported. The caller's
         // where clause is used as is.
         if (manager == null) {
             joinCondition= new JoinCondition();
             joinCondition.setTableName(getTableName());
            StringBuffer condition = new StringBuffer();
            if (whereClause != null) condition.append(whereClause);
            joinCondition.setCondition(condition.toString());
        }
        else ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
         return joinCondition;
    }

    /**
     *
     * Build a sub-select condition linking activities to their
     * non-deleted detail timesheets.
     *
     * @param manager A referenced type of the RPMObjectManager
     *
     * @param whereClause a string with an expression
     *
     * @param level the join level
     *
     * @param containerName the container name
     *
     * @param contextName the context name
     *
     * @return JoinCondition object of thisconcret condition
     *
     * @exception RPMException
     */

    protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager,final String whereClause,final int level,
                                             final String containerName,final String contextName)throws RPMException
    {
        JoinCondition joinCondition= null;
        // Links ACTIVITIES.ELEMENT_ID to this table's activity ID, skipping rows whose REC_STATUS
        // is D.
        if (manager instanceof ActivityManager) {
            joinCondition= new JoinCondition();
            joinCondition.appendSubSelect("ACTIVITIES.ELEMENT_ID",
                                          NAME_ACTIVITY_ID,
                                          TABLE_NAME,
                                          NAME_REC_STATUS +" != 'D' ");
      }
      else ExceptionUtil.handleUnsupportedJoinCondition(this,manager, ExceptionUtil.SUB_TABLE_JOIN);


        return joinCondition;
    }


    /**
     *
     * This Bundle not support a hierarchy of containers.
     *
     * @param resultSet the result of data fetching from the database
     *
     * @return container type 0
     *
     * @exception RPMException, SQLException
     */
     protected Integer getContainerType(final ResultSet resultSet) throws RPMException, SQLException{
       // Always 0, because this manager creates a single container type.
       return new Integer(0);
     }

    /**
     *
     * Creates a new empty container.
     *
     * @param type this parameter is 0 for this class
     *
     * @return the new object
     *
     * @exception RPMException
     */

    protected RPMObject createContainer(int type) throws RPMException {
       return new Timesheet();
    }

    /**
     *
     * Set fields to the object founded in the database.
     *
     * @param isDelta this parameter is true if this object modified
     *
     * @param rpmObject the object to be precessed
     *
     * @param rs A iterable object found in the database
     *
     * @return the object with all fields filed
     *
     * @exception RPMException, ParseException, SQLException
     */

    protected RPMObject decodeRow(final ResultSet rs,RPMObject rpmObject,final boolean isDelta) throws RPMException, SQLException, ParseException {
         Timesheet timesheet = (Timesheet)rpmObject;

        boolean tmp=false;

                  short  tempbool = -1;
                  // get the value of the billable column
        tempbool = rs.getShort(22);


                        // process the result of BOOLEAN
                        switch (tempbool) {
                            case 0:
                                tmp = false;
                                break;
                            case 1:
                                tmp = true;
                                break;
                            default:
                            String [] params = new String [] { StringUtil.getShortClassName(getClass().getName()),
                                                               "of field billable ", "true or false" };
                            throw new RPMException(ErrorCodes.INVALID_VALUE,
                                                   params, getClass().getName(), NAME_BILLABLE);
                        }

        // The delta branch records the database values as the object's delta state, while the else
        // branch fills plain values. Both branches must read the same columns.
        if (isDelta) {

            // Indices match FIELD_NAMES: 2 is WEEK_OF, 3 to 16 alternate regular and special from
            // Monday to Sunday, and 20 is NOTES. Hours are stored as minutes and converted here;
            // SP_U_TS_DETAIL converts them back with convertHoursToMinutes.
            timesheet.deltaWeekOf(Manager.getCalendar(rs, 2));

            timesheet.deltaRegularFriday(DateUtil.convertMinutesToHours(rs.getInt(11)));

            timesheet.deltaRegularMonday(DateUtil.convertMinutesToHours(rs.getInt(3)));

            timesheet.deltaRegularSaturday(DateUtil.convertMinutesToHours(rs.getInt(13)));

            timesheet.deltaRegularSunday(DateUtil.convertMinutesToHours(rs.getInt(15)));

            timesheet.deltaRegularThursday(DateUtil.convertMinutesToHours(rs.getInt(9)));

            timesheet.deltaRegularTuesday(DateUtil.convertMinutesToHours(rs.getInt(5)));

            timesheet.deltaRegularWednesday(DateUtil.convertMinutesToHours(rs.getInt(7)));

            timesheet.deltaSpecialFriday(DateUtil.convertMinutesToHours(rs.getInt(12)));

            timesheet.deltaSpecialMonday(DateUtil.convertMinutesToHours(rs.getInt(4)));

            timesheet.deltaSpecialSaturday(DateUtil.convertMinutesToHours(rs.getInt(14)));

            timesheet.deltaSpecialSunday(DateUtil.convertMinutesToHours(rs.getInt(16)));

            timesheet.deltaSpecialThursday(DateUtil.convertMinutesToHours(rs.getInt(10)));

            timesheet.deltaSpecialTuesday(DateUtil.convertMinutesToHours(rs.getInt(6)));

            timesheet.deltaSpecialWednesday(DateUtil.convertMinutesToHours(rs.getInt(8)));

            timesheet.deltaSummaryNotes(rs.getString(20));

            timesheet.deltaBillable(new Boolean(tmp));


      }
        else {

            // Same column mapping as the delta branch above.
            timesheet.setWeekOf(Manager.getCalendar(rs, 2));

            timesheet.setRegularFriday(DateUtil.convertMinutesToHours(rs.getInt(11)));

            timesheet.setRegularMonday(DateUtil.convertMinutesToHours(rs.getInt(3)));

            timesheet.setRegularSaturday(DateUtil.convertMinutesToHours(rs.getInt(13)));

            timesheet.setRegularSunday(DateUtil.convertMinutesToHours(rs.getInt(15)));

            timesheet.setRegularThursday(DateUtil.convertMinutesToHours(rs.getInt(9)));

            timesheet.setRegularTuesday(DateUtil.convertMinutesToHours(rs.getInt(5)));

            timesheet.setRegularWednesday(DateUtil.convertMinutesToHours(rs.getInt(7)));

            timesheet.setSpecialFriday(DateUtil.convertMinutesToHours(rs.getInt(12)));

            timesheet.setSpecialMonday(DateUtil.convertMinutesToHours(rs.getInt(4)));

            timesheet.setSpecialSaturday(DateUtil.convertMinutesToHours(rs.getInt(14)));

            timesheet.setSpecialSunday(DateUtil.convertMinutesToHours(rs.getInt(16)));

            timesheet.setSpecialThursday(DateUtil.convertMinutesToHours(rs.getInt(10)));

            timesheet.setSpecialTuesday(DateUtil.convertMinutesToHours(rs.getInt(6)));

            timesheet.setSpecialWednesday(DateUtil.convertMinutesToHours(rs.getInt(8)));

            timesheet.setSummaryNotes(rs.getString(20));

            timesheet.setBillable(new Boolean(tmp));


        }


    return rpmObject;
    }

    /**
     *
     * Decodes values of related objects from DB record
     *
     * @param relatedFields the decoding results
     *
     * @param resultSet the receiving of data
     *
     * @param joinMapIndex the numerical index (position) in the resultSet
     *
     * @return the map of related fields
     *
     * @exception RPMException, SQLException
     */

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,FieldValueMap relatedFields, final int joinMapIndex) throws RPMException, SQLException {
            // Column 1 is ACTIVITY_ID, stored under slot 1 for loadParent to read back.
            String parent = resultSet.getString(1);

        relatedFields.put(joinMapIndex, 1, parent);
            return relatedFields;
    }

    /**
     *
     * Initialize the related objects (the parent activity) of the container.
     *
     * @param rpmObject the object to be initialized
     *
     * @param rpmScope the scope of RPMObject
     *
     * @param context the context in which object relates
     *
     * @param relatedFields A map of related fields
     *
     * @param joinMapIndex A value of the joinMapIndex
     *
     * @param isDelta this parameter is true if this object modified
     *
     * @return RPMObject with related fields
     *
     * @exception RPMException, SQLException, ParseException
     */

    protected RPMObject loadRelatedObjects(RPMObject rpmObject,RPMObjectScope rpmScope, MessageContext context,final FieldValueMap relatedFields,final int joinMapIndex,final boolean isDelta) throws RPMException, SQLException, ParseException {
         loadParent((Timesheet)rpmObject,(TimesheetScope)rpmScope,context,relatedFields,joinMapIndex,isDelta);

         return rpmObject;
    }

    private void loadParent(Timesheet timesheet,TimesheetScope rpmScope,MessageContext context,FieldValueMap relatedFields,int joinMapIndex,boolean isDelta) throws RPMException, SQLException, ParseException {
        ActivityScope scope=null;
        if (rpmScope!=null) scope = rpmScope.getParent();

        String parentId = (String) relatedFields.get(joinMapIndex,1);

        RPMObject parent = null;

                ActivityManager manager = (ActivityManager)getManagerInstance(Activity.class.getName());
                // In delta mode, a parent already attached with the same ID is reloaded as a
                // delta. Any other ID is loaded fresh. A null ID records a null parent.
                if (isDelta) {
                        parent = timesheet.getParent();
                        RPMObject origin = null;
                        if (parentId != null) {
                            origin = new Activity();
                            origin.setID(parentId);

                            if (parent != null && parent.getID() != null &&
                                parent.getID().equals(parentId)) {
                                origin = manager.loadByPrimaryKey(parent,scope,context,true);
                            } else {
                                origin = manager.loadByPrimaryKey(origin,scope,context,false);
                            }
                        }

                    timesheet.deltaParent(origin);

                } else {
                        if (parentId != null) {

                            //chech if doesn't exist parent object in context
                            parent = context.getContainerInCache(this,parentId);
                            if (parent == null) {
                                parent = new Activity();
                                parent.setID(parentId);
                                parent = manager.loadByPrimaryKey(parent,scope,context,false);
                            }
                            timesheet.setParent(parent);
                        }
                }
    }

    /**
     *
     * Build a foreign key condition on the parent activity.
     *
     * @param manager A referenced type of the RPMObjectManager
     *
     * @param whereClause a string with an expression
     *
     * @param contextName the context name
     *
     * @return JoinCondition object of thisconcret condition
     *
     * @exception RPMException
     */

    protected JoinCondition getForeignKeyCondition(final RPMObjectManager manager,final String whereClause,final String contextName)throws RPMException
    {
        JoinCondition joinCondition= null;

      // The ? placeholder is bound to the parent activity's ID. A non-empty where clause is joined
      // with AND.
      if (manager instanceof ActivityManager) {
            joinCondition= new JoinCondition();
            StringBuffer condition =new StringBuffer();
            condition.append(NAME_ACTIVITY_ID);
            condition.append(" = ?");
            if(whereClause!=null && whereClause.length()>0) {
              condition.append(joinCondition.getCondition());
              condition.append(" AND ");
              condition.append(whereClause);
            }
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(getTableName());
         }
         else ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);

        return joinCondition;
      }

    /**
     * Validates the week of the timesheet before creation.
     *
     * @param rpmObject the object to be precessed
     *
     * @param context the context in which object relates
     *
     * @exception RPMException, SQLException, ParseException
     */

     public void createObject(RPMObject rpmObject,MessageContext context) throws RPMException, SQLException, ParseException {
        Timesheet timesheet=(Timesheet)rpmObject;
        // Creation here only validates and sets the week through setValidWeekOf.
        AbstractTimesheetManagerUtil.setValidWeekOf(timesheet,context);
     }

    /**
     * Update a changed object in DB. The timesheet is saved only if its
     * working hours, week or notes were changed; the summary timesheet is
     * updated when working hours were changed.
     *
     * @param rpmObject the object to be precessed
     *
     * @param context the context in which object relates
     *
     * @return RPMObject with related fields
     *
     * @exception RPMException, SQLException, ParseException
     */

    public RPMObject updateObject(RPMObject rpmObject,RPMObjectScope rpmScope, final MessageContext context) throws RPMException, SQLException, ParseException {
        Timesheet timesheet = (Timesheet) rpmObject;
        TimesheetScope scope = (TimesheetScope) rpmScope;
        boolean workingHoursChanged = timesheet.testRegularMondayModified() ||
                                      timesheet.testSpecialMondayModified() ||
                                      timesheet.testRegularTuesdayModified() ||
                                      timesheet.testSpecialTuesdayModified() ||
                                      timesheet.testRegularWednesdayModified() ||
                                      timesheet.testSpecialWednesdayModified() ||
                                      timesheet.testRegularThursdayModified() ||
                                      timesheet.testSpecialThursdayModified() ||
                                      timesheet.testRegularFridayModified() ||
                                      timesheet.testSpecialFridayModified() ||
                                      timesheet.testRegularSaturdayModified() ||
                                      timesheet.testSpecialSaturdayModified() ||
                                      timesheet.testRegularSundayModified() ||
                                      timesheet.testSpecialSundayModified();

        //fill parent with default value if parent does not exists in object context
        if(timesheet.getParent() == null)
            setParent(timesheet, context);

        //if working hours or some other fields have changed call SP_U_TS_DETAIL stored procedure
        if(!workingHoursChanged && (!timesheet.testWeekOfModified() && (!timesheet.testSummaryNotesModified()))){
            return rpmObject;
        }
         // The timesheet ID is replaced with whatever SP_U_TS_DETAIL returns, so the caller sees
         // the stored procedure's result as the ID.
         timesheet.setID(SP_U_TS_DETAIL(timesheet,context));
        //recalculate working hours and update the summary timesheet when hours have changed
        if(workingHoursChanged) {
            timesheet = (Timesheet) AbstractTimesheetManagerUtil.initWorkingHours(timesheet);
            updateSummaryTimesheet(timesheet, scope, false, context);
        }

        return timesheet;
    }

    /* (non-Javadoc)
      *  @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
      */
    protected void doDelete(RPMObject rpmObjectParam, MessageContext context)throws RPMException, SQLException, ParseException {
            // Timesheets cannot be deleted through this manager; every call is refused.
            ExceptionUtil.handleNoDelete(this,rpmObjectParam );
    }

    /**
     * Checks in that object by setting the resource status to <code>U</code>.
     *
     * @param rpmObject the object to be precessed
     *
     * @param context the context in which object relates
     *
     */

    public  void checkIn(RPMObject rpmObject, MessageContext context) throws RPMException {
      try {
        SP_U_RES_STATUS((Timesheet)rpmObject, "U", context);
      }catch (Exception gen) {
          ExceptionUtil.handleException(this, gen);
      }
    }


    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#undoCheckOut(RPMObject, MessageContext)
     */
    public void undoCheckOut(RPMObject rpmObject, MessageContext context) throws RPMException {
        try {
            SP_U_RES_STATUS((Timesheet) rpmObject, "U", context);
        } catch (Exception gen) {
            ExceptionUtil.handleException(this, gen);
        }
    }


    /**
     * Checks out that object by setting the resource status to <code>E</code>.
     *
     * @param rpmObject the object to be precessed
     *
     * @param context the context in which object relates
     *
     */

    public  void checkOut(RPMObject rpmObject, MessageContext context) throws RPMException {
      try {
        SP_U_RES_STATUS((Timesheet)rpmObject, "E", context);
      }catch (Exception gen) {
        ExceptionUtil.handleException(this, gen);
      }
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#isCheckedOut(MessageContext, RPMObject)
     */
    public boolean isCheckedOut(MessageContext context, RPMObject object)
            throws RPMException, SQLException {

        String status = ManagerUtil.retrieveRecStatus(context, object);

        // Only status O counts as checked out. A null status is neither checked out nor checked
        // in.
        if (status != null) {

            return status.equalsIgnoreCase("O");
        } else {
            return false;
        }
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#isCheckedIn(MessageContext, RPMObject)
     */
    public boolean isCheckedIn(MessageContext context, RPMObject object)
            throws RPMException, SQLException {

        String status = ManagerUtil.retrieveRecStatus(context, object);

        if (status != null) {

            // Any status other than O counts as checked in, while null still returns false.
            return !status.equalsIgnoreCase("O");
        } else {
            return false;
        }
    }

    /**
     * Update summary timesheet
     *
     * @param timesheet for hours.
     * @param timesheetScope scope object.
     * @param deleteEvent indicates if this method is called in activity delete.
     * @param context represents cache.
     * @throws java.text.ParseException
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.sql.SQLException
     */
    public void updateSummaryTimesheet(Timesheet timesheet, TimesheetScope timesheetScope, boolean deleteEvent, MessageContext context) throws RPMException, ParseException, SQLException {
        // A null result means no summary timesheet exists for the assignment and week, and then
        // nothing is updated.
        SummaryTimesheet summaryTimesheet = loadSummaryTimesheet(timesheet,timesheetScope, context);
        if (summaryTimesheet != null) {
            double rmon = 0.0;
            double rtue = 0.0;
            double rwed = 0.0;
            double rthu = 0.0;
            double rfri = 0.0;
            double rsat = 0.0;
            double rsun = 0.0;

            double smon = 0.0;
            double stue = 0.0;
            double swed = 0.0;
            double sthu = 0.0;
            double sfri = 0.0;
            double ssat = 0.0;
            double ssun = 0.0;

            // average percentage complete of the assignment's activities
            double percentageComplete=0.0;

            // sum of the EETC of the assignment's activities
            double eetc = 0.0;

            boolean update = false;
            // The summary's parent is cast to TaskAssignment to reach its activities.
            // loadSummaryTimesheet sets that parent to the summary's loaded task assignment.
            Activity[] activityList = ((TaskAssignment)summaryTimesheet.getParent()).getActivities();
            // On a normal update the timesheet's hours are added into the summary week. On a
            // delete event they are subtracted. Example: a summary Monday of 8.0 and a timesheet
            // Monday of 2.5 give 10.5 on update and 5.5 on delete.
            if (!deleteEvent) {
                    rmon = summaryTimesheet.getRegularMonday().doubleValue() + timesheet.getRegularMonday().doubleValue();
                    rtue = summaryTimesheet.getRegularTuesday().doubleValue() + timesheet.getRegularTuesday().doubleValue();
                    rwed = summaryTimesheet.getRegularWednesday().doubleValue() + timesheet.getRegularWednesday().doubleValue();
                    rthu = summaryTimesheet.getRegularThursday().doubleValue() + timesheet.getRegularThursday().doubleValue();
                    rfri = summaryTimesheet.getRegularFriday().doubleValue() + timesheet.getRegularFriday().doubleValue();
                    rsat = summaryTimesheet.getRegularSaturday().doubleValue() + timesheet.getRegularSaturday().doubleValue();
                    rsun = summaryTimesheet.getRegularSunday().doubleValue() + timesheet.getRegularSunday().doubleValue();
                    smon = summaryTimesheet.getSpecialMonday().doubleValue() + timesheet.getSpecialMonday().doubleValue();
                    stue = summaryTimesheet.getSpecialTuesday().doubleValue() + timesheet.getSpecialTuesday().doubleValue();
                    swed = summaryTimesheet.getSpecialWednesday().doubleValue() + timesheet.getSpecialWednesday().doubleValue();
                    sthu = summaryTimesheet.getSpecialThursday().doubleValue() + timesheet.getSpecialThursday().doubleValue();
                    sfri = summaryTimesheet.getSpecialFriday().doubleValue() + timesheet.getSpecialFriday().doubleValue();
                    ssat = summaryTimesheet.getSpecialSaturday().doubleValue() + timesheet.getSpecialSaturday().doubleValue();
                    ssun = summaryTimesheet.getSpecialSunday().doubleValue() + timesheet.getSpecialSunday().doubleValue();

                    double sum=0;
                   // Percentage complete and EETC are written only when the assignment has an
                   // activity list. Example: activities at 40 and 60 percent give an average of
                   // 50. If the list is null, update stays false and only hours are saved.
                   if (activityList!=null){
                   for (int i = 0; i < activityList.length; i++) {
                       sum += activityList[i].getPercentageComplete().doubleValue();
                       eetc+=activityList[i].getEETC().doubleValue();
                   }
                   percentageComplete=sum/activityList.length;
                   update = true;
                  }
              } else {
                    rmon = summaryTimesheet.getRegularMonday().doubleValue() - timesheet.getRegularMonday().doubleValue();
                    rtue = summaryTimesheet.getRegularTuesday().doubleValue() - timesheet.getRegularTuesday().doubleValue();
                    rwed = summaryTimesheet.getRegularWednesday().doubleValue() - timesheet.getRegularWednesday().doubleValue();
                    rthu = summaryTimesheet.getRegularThursday().doubleValue() - timesheet.getRegularThursday().doubleValue();
                    rfri = summaryTimesheet.getRegularFriday().doubleValue() - timesheet.getRegularFriday().doubleValue();
                    rsat = summaryTimesheet.getRegularSaturday().doubleValue() - timesheet.getRegularSaturday().doubleValue();
                    rsun = summaryTimesheet.getRegularSunday().doubleValue() - timesheet.getRegularSunday().doubleValue();
                    smon = summaryTimesheet.getSpecialMonday().doubleValue() - timesheet.getSpecialMonday().doubleValue();
                    stue = summaryTimesheet.getSpecialTuesday().doubleValue() - timesheet.getSpecialTuesday().doubleValue();
                    swed = summaryTimesheet.getSpecialWednesday().doubleValue() - timesheet.getSpecialWednesday().doubleValue();
                    sthu = summaryTimesheet.getSpecialThursday().doubleValue() - timesheet.getSpecialThursday().doubleValue();
                    sfri = summaryTimesheet.getSpecialFriday().doubleValue() - timesheet.getSpecialFriday().doubleValue();
                    ssat = summaryTimesheet.getSpecialSaturday().doubleValue() - timesheet.getSpecialSaturday().doubleValue();
                    ssun = summaryTimesheet.getSpecialSunday().doubleValue() - timesheet.getSpecialSunday().doubleValue();

                  double sum = 0;
                  if (activityList != null) {
                  for (int i = 0; i < activityList.length; i++) {
                      sum += activityList[i].getPercentageComplete().doubleValue();
                      eetc += activityList[i].getPercentageComplete().doubleValue();
                  }

                  // The activity being removed is taken out of the sum, and the average is taken
                  // over the remaining activities.
                  Activity action = (Activity)timesheet.getParent();
                  sum -= action.getPercentageComplete().doubleValue();
                  eetc -= action.getEETC().doubleValue();
                  percentageComplete= sum / (activityList.length - 1);
                  }

              }

            summaryTimesheet.setRegularMonday(new Double(rmon));
            summaryTimesheet.setRegularTuesday(new Double(rtue));
            summaryTimesheet.setRegularWednesday(new Double(rwed));
            summaryTimesheet.setRegularThursday(new Double(rthu));
            summaryTimesheet.setRegularFriday(new Double(rfri));
            summaryTimesheet.setRegularSaturday(new Double(rsat));
            summaryTimesheet.setRegularSunday(new Double(rsun));
            summaryTimesheet.setSpecialMonday(new Double(smon));
            summaryTimesheet.setSpecialTuesday(new Double(stue));
            summaryTimesheet.setSpecialWednesday(new Double(swed));
            summaryTimesheet.setSpecialThursday(new Double(sthu));
            summaryTimesheet.setSpecialFriday(new Double(sfri));
            summaryTimesheet.setSpecialSaturday(new Double(ssat));
            summaryTimesheet.setSpecialSunday(new Double(ssun));
            if (update == true) {
                summaryTimesheet.setPercentageComplete(new Double(percentageComplete));
                summaryTimesheet.setEETCHours(new Double(eetc));
            }


           // The summary is saved through the stored procedure, not through the generic update
           // path.
           SP_U_SRV_TS(summaryTimesheet, context);

        }
    }

    /**
     * Loads SummaryTimesheet corresponding to given timesheet.
     *
     * @param timesheet for hours.
     * @param timesheetScope scope object.
     * @param context represents cache.
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.sql.SQLException
     * @throws java.text.ParseException
     * @return SummaryTimesheet object corresponding to given timesheet.
     */
    private SummaryTimesheet loadSummaryTimesheet(Timesheet timesheet,TimesheetScope timesheetScope, MessageContext context) throws RPMException, SQLException, ParseException {
            // A timesheet's parent is an activity, and the activity's parent is the task
            // assignment. Together with the week, this identifies the summary timesheet.
            TaskAssignment taskAssignment = (TaskAssignment) timesheet.getParent().getParent();
            SummaryTimesheetManager summaryTimesheetManager = (SummaryTimesheetManager) getManagerInstance(SummaryTimesheet.class.getName());
            SummaryTimesheetScope summaryTimesheetScope = new SummaryTimesheetScope();
            ActivityScope activityScope = null;
            if (timesheetScope!=null) activityScope=timesheetScope.getParent();
            TaskAssignmentScope taskAssignmentScope = null;
            if (activityScope!=null) taskAssignmentScope=activityScope.getParent();
            else {
                  taskAssignmentScope=new TaskAssignmentScope();
                  taskAssignmentScope.setActivities(new ActivityScope());
            }
               summaryTimesheetScope.setParent(taskAssignmentScope);
            SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
            summaryTimesheet.setParent(taskAssignment);
            summaryTimesheet.setTaskAssignment(taskAssignment);
            summaryTimesheet.setWeekOf(timesheet.getWeekOf());

            summaryTimesheet = (SummaryTimesheet) summaryTimesheetManager.loadByPrimaryKey(summaryTimesheet, summaryTimesheetScope,context,false);
            // The load gives the summary its task assignment only. updateSummaryTimesheet and SP_U_SRV_TS
            // read it as the parent, and the assignment's percentage complete and EETC are what the
            // summary keeps when no activities are loaded with it.
            if (summaryTimesheet != null) {
                TaskAssignment loadedTaskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
                summaryTimesheet.setParent(loadedTaskAssignment);
                summaryTimesheet.setPercentageComplete(loadedTaskAssignment.getPercentageComplete());
                summaryTimesheet.setEETCHours(loadedTaskAssignment.getEETCHours());
            }
            return summaryTimesheet;
        }

    /**
     * Reloads timesheet with resource assignment and project in scope.
     *
     * @param timesheet object to be reloaded,
     * @param context represents cache.
     * @throws java.sql.SQLException
     * @throws java.text.ParseException
     * @throws com.ibm.rpm.framework.RPMException
     * @return reloadedTimeseeht object.
     */
    private Timesheet reloadTimesheetWithResourceAndProject(Timesheet timesheet, MessageContext context) throws RPMException, ParseException, SQLException {
        // The scope chain reaches timesheet, activity, task assignment, resource task assignment
        // and then work element with its containing project and resource. This is what
        // SP_U_RES_STATUS needs.
        TimesheetScope timesheetScope = new TimesheetScope();
        ActivityScope activityScope = new ActivityScope();
        TaskAssignmentScope taskAssignmentScope = new TaskAssignmentScope();
        ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
        resourceTaskAssignmentScope.setResource(new ResourceScope());
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setContainingProject(workElementScope);
        resourceTaskAssignmentScope.setParent(workElementScope);
        taskAssignmentScope.setParent(resourceTaskAssignmentScope);
        activityScope.setParent(taskAssignmentScope);
        timesheetScope.setParent(activityScope);

        // The timesheet, its activity and its task assignment are dropped from the cache first.
        // Otherwise loadByPrimaryKey could return the cached copies without the wider scope.
        context.removeContainerFromCache(timesheet);
        context.removeContainerFromCache(timesheet.getParent());
        context.removeContainerFromCache(timesheet.getParent().getParent());

        return (Timesheet) loadByPrimaryKey(timesheet, timesheetScope, context, false);
    }

    /**
     * Loads the timesheet with its parent activity in scope.
     *
     * @param timesheet the timesheet without parent
     * @param context represents cache.
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.text.ParseException
     * @throws java.sql.SQLException
     */
    private void setParent(Timesheet timesheet, MessageContext context) throws RPMException, ParseException, SQLException {
        // Returns without loading when a parent is already present.
        if (timesheet.getParent() != null)
            return;
        RPMObject current = new Timesheet();
        current.setID(timesheet.getID());
        TimesheetScope scope = new TimesheetScope();
        scope.setParent(new ActivityScope());
        // Loads a copy of the timesheet by ID with the parent activity in scope.
        current = loadByPrimaryKey(current, scope, context, false);
        timesheet.setParent(current.getParent());
    }

    /************************************
     *          sp_u_ts_detail          *
     ************************************/

    /**
     * Saves the detail timesheet through the SP_U_TS_DETAIL stored procedure.
     *
     * @param timesheet the timesheet to be saved
     * @param context the context in which object relates
     * @return the result of the stored procedure
     */
    private String SP_U_TS_DETAIL(Timesheet timesheet, MessageContext context) throws SQLException, RPMException {
        Activity activity = (Activity) timesheet.getParent();
        TaskAssignment taskAssignment = (TaskAssignment) activity.getParent();
        // Billable is sent as 1 only when it is set and true. A null Billable is sent as 0.
        int billable = 0;
        if (timesheet.getBillable() != null && timesheet.getBillable().booleanValue())
            billable = 1;

        String name = "SP_U_TS_DETAIL";
        // Positions must match the SP_U_TS_DETAIL signature. Hours are sent as minutes, and the
        // week as a date string.
        Object[] params = new Object[]
                                    {
                                     /*  1*/activity.getID(),
                                     /*  2*/taskAssignment.getID(),
                                     /*  3*/new Integer(billable),
                                     /*  4*/DateUtil.convertToString(timesheet.getWeekOf()),
                                     /*  5*/DateUtil.convertHoursToMinutes(timesheet.getRegularMonday()),
                                     /*  6*/DateUtil.convertHoursToMinutes(timesheet.getSpecialMonday()),
                                     /*  7*/DateUtil.convertHoursToMinutes(timesheet.getRegularTuesday()),
                                     /*  8*/DateUtil.convertHoursToMinutes(timesheet.getSpecialTuesday()),
                                     /*  9*/DateUtil.convertHoursToMinutes(timesheet.getRegularWednesday()),
                                     /* 10*/DateUtil.convertHoursToMinutes(timesheet.getSpecialWednesday()),
                                     /* 11*/DateUtil.convertHoursToMinutes(timesheet.getRegularThursday()),
                                     /* 12*/DateUtil.convertHoursToMinutes(timesheet.getSpecialThursday()),
                                     /* 13*/DateUtil.convertHoursToMinutes(timesheet.getRegularFriday()),
                                     /* 14*/DateUtil.convertHoursToMinutes(timesheet.getSpecialFriday()),
                                     /* 15*/DateUtil.convertHoursToMinutes(timesheet.getRegularSaturday()),
                                     /* 16*/DateUtil.convertHoursToMinutes(timesheet.getSpecialSaturday()),
                                     /* 17*/DateUtil.convertHoursToMinutes(timesheet.getRegularSunday()),
                                     /* 18*/DateUtil.convertHoursToMinutes(timesheet.getSpecialSunday()),
                                     /* 19*/null,
                                     /* 20*/timesheet.getSummaryNotes(),
                                     /* 21*/null,
                                     /* 22*/getUser(context).getID()
                                    };

        return executeProcedure(context, name, params);
    }

     /**
      * Sets the status of the timesheet's resource on its project through the
      * SP_U_RES_STATUS stored procedure. The timesheet is reloaded when its
      * resource or project is not loaded. This method is called from
      * {@link #checkOut(RPMObject, MessageContext) checkOut},
      * {@link #checkIn(RPMObject, MessageContext) checkIn} and
      * {@link #undoCheckOut(RPMObject, MessageContext) undoCheckOut}.
      *
      * @param timesheet represents the current container values
      * @param checkInCheckOut represents the value to be set (<code>U</code> for checkin and <code>E</code> for
      * checkout)
      * @param context the context in which object relates
      * @exception RPMException
      * @exception ParseException
      * @exception SQLException if an SQL error occurs
      */
    private void SP_U_RES_STATUS(Timesheet timesheet, String checkInCheckOut,MessageContext context) throws RPMException, ParseException, SQLException {
        // Walks timesheet, activity, task assignment, then resource task assignment. The resource
        // task assignment's parent is the work element that holds the containing project.
        RPMObject taskAssignment = timesheet.getParent().getParent();
        ResourceTaskAssignment resourceTA= (taskAssignment != null) ? (ResourceTaskAssignment)taskAssignment.getParent() : null;
        WorkElement project = null;
        if(resourceTA != null)
            project = (WorkElement)resourceTA.getParent();
        // If any link needed for the procedure parameters is missing, the timesheet is reloaded
        // once with the full scope, and the chain is read again.
        if(resourceTA == null || project == null || resourceTA.getResource() == null || project.getContainingProject() == null){
            timesheet = reloadTimesheetWithResourceAndProject(timesheet, context);

            resourceTA = (ResourceTaskAssignment)timesheet.getParent().getParent().getParent();
            project = (WorkElement)resourceTA.getParent();
        }

        String name = "SP_U_RES_STATUS";
        // Parameter order is resource, project, status letter, then user. checkOut passes E;
        // checkIn and undoCheckOut both pass U.
        Object[] params = new Object[] {resourceTA.getResource().getID(), project.getContainingProject().getID(), checkInCheckOut, getUser(context).getID()};
        executeProcedure(context, name, params);
    }

    /************************************
     *          sp_u_srv_ts             *
     ************************************/

      /**
       * Saves the summary timesheet through the SP_U_SRV_TS stored procedure.
       *
       * @param summaryTimesheet the summary timesheet to be saved
       * @param context the context in which object relates
       * @return the result of the stored procedure
       */
      private String SP_U_SRV_TS(SummaryTimesheet summaryTimesheet, MessageContext context) throws SQLException, RPMException {
             TaskAssignment taskAssignment = null;
             TimesheetTaskAssignment timesheetTaskAssignment = null;
             TimesheetTask timesheetTask = null;
             // The parent may be either a TaskAssignment or a TimesheetTaskAssignment. Dates come
             // from the assignment in the first case and from the timesheet task's estimated dates
             // in the second.
             if (summaryTimesheet.getParent() instanceof TaskAssignment) {
                taskAssignment = (TaskAssignment)summaryTimesheet.getParent();
             }
             else if (summaryTimesheet.getParent() instanceof TimesheetTaskAssignment) {
                timesheetTaskAssignment = (TimesheetTaskAssignment)summaryTimesheet.getParent();
                timesheetTask = timesheetTaskAssignment.getTimesheetTask();
             }

             Calendar start_date=null;
             if (taskAssignment!=null) start_date=taskAssignment.getAssignmentStartDate();
             else if (timesheetTask!=null) start_date=timesheetTask.getEstimatedStartDate();

             Calendar finish_date=null;
             if (taskAssignment!=null) finish_date=taskAssignment.getAssignmentFinishDate();
             else if (timesheetTask!=null) finish_date=timesheetTask.getEstimatedFinishDate();

             double billable_reg_sun = AbstractTimesheetManagerUtil.calculateBillableRegular(summaryTimesheet);
             double billable_sp_sun = AbstractTimesheetManagerUtil.calculateBillableSpecial(summaryTimesheet);
             // A missing schedule work baseline is sent as 0.
             int wbl = (summaryTimesheet.getScheduleWorkBaseline() == null)?0:(summaryTimesheet.getScheduleWorkBaseline().intValue());
             String assignmentId = null;
             // assignmentId (parameter 29) is filled only for a TimesheetTaskAssignment parent and
             // stays null otherwise.
             if (timesheetTaskAssignment != null)
                assignmentId = timesheetTaskAssignment.getID();

            String name = "SP_U_SRV_TS";
            // Positions must match the SP_U_SRV_TS signature. Parameter 25 multiplies percentage
            // complete by 100 and truncates to int, so 0.456 is sent as 45.
            Object[] params = new Object[]
                                        {
                                         /*  1*/summaryTimesheet.getParent().getID(),
                                         /*  2*/DateUtil.convertToString(summaryTimesheet.getWeekOf()),
                                         /*  3*/DateUtil.convertToString(start_date),
                                         /*  4*/DateUtil.convertToString(finish_date),
                                         /*  5*/DateUtil.convertToString(taskAssignment.getForecastFinishDate()),
                                         /*  6*/DateUtil.convertToString(taskAssignment.getForecastStartDate()),
                                         /*  7*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularMonday()),
                                         /*  8*/DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialMonday()),
                                         /*  9*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularTuesday()),
                                         /* 10*/DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialTuesday()),
                                         /* 11*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularWednesday()),
                                         /* 12*/DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialWednesday()),
                                         /* 13*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularThursday()),
                                         /* 14*/DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialThursday()),
                                         /* 15*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularFriday()),
                                          /*16*/ DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialFriday()),
                                         /* 17*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularSaturday()),
                                         /* 18*/DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialSaturday()),
                                         /* 19*/DateUtil.convertHoursToMinutes(summaryTimesheet.getRegularSunday()),
                                        /*  20*/ DateUtil.convertHoursToMinutes(summaryTimesheet.getSpecialSunday()),
                                        /*  21*/ DateUtil.convertHoursToMinutes(new Double(billable_reg_sun)),
                                        /*  22*/ DateUtil.convertHoursToMinutes(new Double(billable_sp_sun)),
                                        /*  23*/ new Integer(wbl),
                                        /*  24*/ DateUtil.convertHoursToMinutes(summaryTimesheet.getEETCHours()),
                                        /*  25*/ new Integer(((int)(summaryTimesheet.getPercentageComplete().doubleValue()*100))),
                                        /*  26*/ summaryTimesheet.getSummaryNotes(),
                                        /*  27*/ (summaryTimesheet.getTimeCode1() != null)?summaryTimesheet.getTimeCode1().getID():null,
                                        /*  28*/ (summaryTimesheet.getTimeCode2() != null)?summaryTimesheet.getTimeCode2().getID():null,
                                        /*  29*/ assignmentId,
                                        /*  30*/ null,
                                        /*  31*/ getUser(context).getID(),
                                          };

            return executeProcedure(context, name, params);
      }



}
