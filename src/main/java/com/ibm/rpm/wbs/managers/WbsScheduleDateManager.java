/*
 * Reads one work-breakdown element's schedule figures from the TMT_WBS table and writes changed
 * figures back through stored procedures. The container's context name picks one of eight column
 * groups: actual, proposed, forecast, scheduled, planned and three baselines. getPropertiesMap,
 * decodeRow and updateObject each map context names to column groups with their own if-chains, so
 * a change to one mapping must be made in the others too. decodeRow turns stored minute counts
 * into days, leftover hours and work hours. updateObject rounds the duration and calls a
 * procedure, but only for four of the contexts. Reads reach this data only as a sub-table of a
 * WbsManager parent, while delete and the other join kinds are passed to ExceptionUtil handlers.
 */
package com.ibm.rpm.wbs.managers;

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
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.ScheduleDateUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles all access to database for container WbsScheduleDate.
 * See WbsScheduleDate.
 */
public class WbsScheduleDateManager extends AbstractRPMObjectManager {
    
    /**
     * Each of these maps takes container property names (ID, STARTDATE, FINISHDATE,
     * DURATIONINMINUTES, WORKHOURS) to the qualified TMT_WBS columns of one column group. They are
     * filled once in the static block below and shared by every instance, and getPropertiesMap
     * hands one of them out by context.
     */
    private static final HashMap ACTUALPROPERTYMAP = new HashMap();
    private static final HashMap BASELINE1PROPERTYMAP = new HashMap();
    private static final HashMap BASELINE2PROPERTYMAP = new HashMap();
    private static final HashMap BASELINE3PROPERTYMAP = new HashMap();
    private static final HashMap FORECASTPROPERTYMAP = new HashMap();
    private static final HashMap PLANNEDPROPERTYMAP = new HashMap();
    private static final HashMap PROPOSEDPROPERTYMAP = new HashMap();
    private static final HashMap SCHEDULEDPROPERTYMAP = new HashMap();
    /**
     * Holds the container class names served by this manager; the static block registers each one
     * with the manager factory.
     */
    private static final HashSet CONTAINERS = new HashSet();
    static {
        // The registration runs when the class loads, so the factory can link WbsScheduleDate
        // containers to this manager from then on.
        CONTAINERS.add(WbsScheduleDate.class.getName());
        String[] containerNames = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containerNames);
        for (int i = 0; i < containerNames.length; i++) {
            RPMManagerFactory.getInstance().
                addContainerToMap(containerNames[i], WbsScheduleDateManager.class);
        }
        
        // Every map gets the same ID entry, so the element key resolves to the element id column
        // whichever context is active.
        ACTUALPROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        SCHEDULEDPROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        FORECASTPROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        PLANNEDPROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        PROPOSEDPROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        BASELINE1PROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        BASELINE2PROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        BASELINE3PROPERTYMAP.put("ID", WbsScheduleDateManager.NAME_ELEMENT_ID);
        
        // The NAME_ constants are declared further down, but they are compile-time String
        // constants, so reading them here already yields their values.
        BASELINE1PROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_BASELINE1_START);
        BASELINE1PROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_BASELINE1_FINISH);
        BASELINE2PROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_BASELINE2_START);
        BASELINE2PROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_BASELINE2_FINISH);
        BASELINE3PROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_BASELINE3_START);
        BASELINE3PROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_BASELINE3_FINISH);
        PLANNEDPROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_PLANNED_START);
        PLANNEDPROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_PLANNED_FINISH);
        PROPOSEDPROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_PROPOSED_START);
        PROPOSEDPROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_PROPOSED_FINISH);
        SCHEDULEDPROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_SCHED_START);
        SCHEDULEDPROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_SCHED_FINISH);
        FORECASTPROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_FORECAST_START);
        FORECASTPROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_FORECAST_FINISH);
        ACTUALPROPERTYMAP.put("STARTDATE", WbsScheduleDateManager.NAME_ACTUAL_START);
        ACTUALPROPERTYMAP.put("FINISHDATE", WbsScheduleDateManager.NAME_ACTUAL_FINISH);
        PLANNEDPROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_PLANNED_DURATION);
        PROPOSEDPROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_PROPOSED_DURATION);
        SCHEDULEDPROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_SCHED_DURATION);
        FORECASTPROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_FORECAST_DURATION);
        ACTUALPROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_ACTUAL_DURATION);
        BASELINE1PROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_BASELINE1_DURATION);
        BASELINE2PROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_BASELINE2_DURATION);
        BASELINE3PROPERTYMAP.put("DURATIONINMINUTES",WbsScheduleDateManager.NAME_BASELINE3_DURATION);
        PLANNEDPROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_PLANNED_EFFORT);
        PROPOSEDPROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_PROPOSED_EFFORT);
        SCHEDULEDPROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_SCHED_EFFORT);
        FORECASTPROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_FORECAST_EFFORT);
        // The actual group has no effort column of its own. WORKHOURS maps to WORK_TODATE here,
        // and decodeRow reads that same column for the actualDate context.
        ACTUALPROPERTYMAP.put("WORKHOURS", WbsScheduleDateManager.NAME_WORK_TODATE);
        BASELINE1PROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_BASELINE1_EFFORT);
        BASELINE2PROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_BASELINE2_EFFORT);
        BASELINE3PROPERTYMAP.put("WORKHOURS",WbsScheduleDateManager.NAME_BASELINE3_EFFORT);
    }
    /**
     * For each column, ID_ is the number decodeRow passes to the ResultSet getters, TYPE_ is its
     * java.sql.Types code, NAME_ the qualified column and PROPERTY_ the container property. Every
     * ID_ equals the 1-based position of its NAME_ in FIELD_NAMES, so the two must be kept in
     * step.
     */
    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_BASELINE1_START = 2;
    public static final int TYPE_BASELINE1_START = Types.TIMESTAMP;
    public static final String NAME_BASELINE1_START = "TMT_WBS.BASELINE1_START";
    public static final String PROPERTY_BASELINE1_START = "STARTDATE";
    public static final int ID_BASELINE1_FINISH = 3;
    public static final int TYPE_BASELINE1_FINISH = Types.TIMESTAMP;
    public static final String NAME_BASELINE1_FINISH = "TMT_WBS.BASELINE1_FINISH";
    public static final String PROPERTY_BASELINE1_FINISH = "FINISHDATE";
    public static final int ID_BASELINE2_START = 4;
    public static final int TYPE_BASELINE2_START = Types.TIMESTAMP;
    public static final String NAME_BASELINE2_START = "TMT_WBS.BASELINE2_START";
    public static final String PROPERTY_BASELINE2_START = "STARTDATE";
    public static final int ID_BASELINE2_FINISH = 5;
    public static final int TYPE_BASELINE2_FINISH = Types.TIMESTAMP;
    public static final String NAME_BASELINE2_FINISH = "TMT_WBS.BASELINE2_FINISH";
    public static final String PROPERTY_BASELINE2_FINISH = "FINISHDATE";
    public static final int ID_BASELINE3_START = 6;
    public static final int TYPE_BASELINE3_START = Types.TIMESTAMP;
    public static final String NAME_BASELINE3_START = "TMT_WBS.BASELINE3_START";
    public static final String PROPERTY_BASELINE3_START = "STARTDATE";
    public static final int ID_BASELINE3_FINISH = 7;
    public static final int TYPE_BASELINE3_FINISH = Types.TIMESTAMP;
    public static final String NAME_BASELINE3_FINISH = "TMT_WBS.BASELINE3_FINISH";
    public static final String PROPERTY_BASELINE3_FINISH = "FINISHDATE";
    public static final int ID_PLANNED_START = 8;
    public static final int TYPE_PLANNED_START = Types.TIMESTAMP;
    public static final String NAME_PLANNED_START = "TMT_WBS.PLANNED_START";
    public static final String PROPERTY_PLANNED_START = "STARTDATE";
    public static final int ID_PLANNED_FINISH = 9;
    public static final int TYPE_PLANNED_FINISH = Types.TIMESTAMP;
    public static final String NAME_PLANNED_FINISH = "TMT_WBS.PLANNED_FINISH";
    public static final String PROPERTY_PLANNED_FINISH = "FINISHDATE";
    public static final int ID_PROPOSED_START = 10;
    public static final int TYPE_PROPOSED_START = Types.TIMESTAMP;
    public static final String NAME_PROPOSED_START = "TMT_WBS.PROPOSED_START";
    public static final String PROPERTY_PROPOSED_START = "STARTDATE";
    public static final int ID_PROPOSED_FINISH = 11;
    public static final int TYPE_PROPOSED_FINISH = Types.TIMESTAMP;
    public static final String NAME_PROPOSED_FINISH = "TMT_WBS.PROPOSED_FINISH";
    public static final String PROPERTY_PROPOSED_FINISH = "FINISHDATE";
    public static final int ID_SCHED_START = 12;
    public static final int TYPE_SCHED_START = Types.TIMESTAMP;
    public static final String NAME_SCHED_START = "TMT_WBS.SCHED_START";
    public static final String PROPERTY_SCHED_START = "STARTDATE";
    public static final int ID_SCHED_FINISH = 13;
    public static final int TYPE_SCHED_FINISH = Types.TIMESTAMP;
    public static final String NAME_SCHED_FINISH = "TMT_WBS.SCHED_FINISH";
    public static final String PROPERTY_SCHED_FINISH = "FINISHDATE";
    public static final int ID_FORECAST_START = 14;
    public static final int TYPE_FORECAST_START = Types.TIMESTAMP;
    public static final String NAME_FORECAST_START = "TMT_WBS.FORECAST_START";
    public static final String PROPERTY_FORECAST_START = "STARTDATE";
    public static final int ID_FORECAST_FINISH = 15;
    public static final int TYPE_FORECAST_FINISH = Types.TIMESTAMP;
    public static final String NAME_FORECAST_FINISH = "TMT_WBS.FORECAST_FINISH";
    public static final String PROPERTY_FORECAST_FINISH = "FINISHDATE";
    public static final int ID_ACTUAL_START = 16;
    public static final int TYPE_ACTUAL_START = Types.TIMESTAMP;
    public static final String NAME_ACTUAL_START = "TMT_WBS.ACTUAL_START";
    public static final String PROPERTY_ACTUAL_START = "STARTDATE";
    public static final int ID_ACTUAL_FINISH = 17;
    public static final int TYPE_ACTUAL_FINISH = Types.TIMESTAMP;
    public static final String NAME_ACTUAL_FINISH = "TMT_WBS.ACTUAL_FINISH";
    public static final String PROPERTY_ACTUAL_FINISH = "PROPERTYNAME";
    public static final int ID_PLANNED_DURATION = 18;
    public static final int TYPE_PLANNED_DURATION = Types.INTEGER;
    public static final String NAME_PLANNED_DURATION = "TMT_WBS.PLANNED_DURATION";
    public static final String PROPERTY_PLANNED_DURATION = "PROPERTYNAME";
    public static final int ID_PROPOSED_DURATION = 19;
    public static final int TYPE_PROPOSED_DURATION = Types.INTEGER;
    public static final String NAME_PROPOSED_DURATION = "TMT_WBS.PROPOSED_DURATION";
    public static final String PROPERTY_PROPOSED_DURATION = "DURATIONINMINUTES";
    public static final int ID_SCHED_DURATION = 20;
    public static final int TYPE_SCHED_DURATION = Types.INTEGER;
    public static final String NAME_SCHED_DURATION = "TMT_WBS.SCHED_DURATION";
    public static final String PROPERTY_SCHED_DURATION = "DURATIONINMINUTES";
    public static final int ID_FORECAST_DURATION = 21;
    public static final int TYPE_FORECAST_DURATION = Types.INTEGER;
    public static final String NAME_FORECAST_DURATION = "TMT_WBS.FORECAST_DURATION";
    public static final String PROPERTY_FORECAST_DURATION = "DURATIONINMINUTES";
    public static final int ID_ACTUAL_DURATION = 22;
    public static final int TYPE_ACTUAL_DURATION = Types.INTEGER;
    public static final String NAME_ACTUAL_DURATION = "TMT_WBS.ACTUAL_DURATION";
    public static final String PROPERTY_ACTUAL_DURATION = "DURATIONINMINUTES";
    public static final int ID_BASELINE1_DURATION = 23;
    public static final int TYPE_BASELINE1_DURATION = Types.INTEGER;
    public static final String NAME_BASELINE1_DURATION = "TMT_WBS.BASELINE1_DURATION";
    public static final String PROPERTY_BASELINE1_DURATION = "DURATIONINMINUTES";
    public static final int ID_BASELINE2_DURATION = 24;
    public static final int TYPE_BASELINE2_DURATION = Types.INTEGER;
    public static final String NAME_BASELINE2_DURATION = "TMT_WBS.BASELINE2_DURATION";
    public static final String PROPERTY_BASELINE2_DURATION = "DURATIONINMINUTES";
    public static final int ID_BASELINE3_DURATION = 25;
    public static final int TYPE_BASELINE3_DURATION = Types.INTEGER;
    public static final String NAME_BASELINE3_DURATION = "TMT_WBS.BASELINE3_DURATION";
    public static final String PROPERTY_BASELINE3_DURATION = "DURATIONINMINUTES";
    /**
     * MINUTE_PER_DAY has no property and no map entry. decodeRow reads it only as the divisor that
     * turns a duration in minutes into days.
     */
    public static final int ID_MINUTE_PER_DAY = 26;
    public static final int TYPE_MINUTE_PER_DAY = Types.SMALLINT;
    public static final String NAME_MINUTE_PER_DAY = "TMT_WBS.MINUTE_PER_DAY";
    public static final int ID_PLANNED_EFFORT = 27;
    public static final int TYPE_PLANNED_EFFORT = Types.BIGINT;
    public static final String NAME_PLANNED_EFFORT = "TMT_WBS.PLANNED_EFFORT";
    public static final String PROPERTY_PLANNED_EFFORT = "WORKHOURS";
    public static final int ID_PROPOSED_EFFORT = 28;
    public static final int TYPE_PROPOSED_EFFORT = Types.BIGINT;
    public static final String NAME_PROPOSED_EFFORT = "TMT_WBS.PROPOSED_EFFORT";
    public static final String PROPERTY_PROPOSED_EFFORT = "WORKHOURS";
    public static final int ID_SCHED_EFFORT = 29;
    public static final int TYPE_SCHED_EFFORT = Types.BIGINT;
    public static final String NAME_SCHED_EFFORT = "TMT_WBS.SCHED_EFFORT";
    public static final String PROPERTY_SCHED_EFFORT = "WORKHOURS";
    public static final int ID_FORECAST_EFFORT = 30;
    public static final int TYPE_FORECAST_EFFORT = Types.BIGINT;
    public static final String NAME_FORECAST_EFFORT = "TMT_WBS.FORECAST_EFFORT";
    public static final String PROPERTY_FORECAST_EFFORT = "WORKHOURS";
    /**
     * WORK_TODATE supplies the effort figure for the actualDate context.
     */
    public static final int ID_WORK_TODATE = 31;
    public static final int TYPE_WORK_TODATE = Types.BIGINT;
    public static final String NAME_WORK_TODATE = "TMT_WBS.WORK_TODATE";
    public static final String PROPERTY_WORK_TODATE = "WORKHOURS";
    public static final int ID_BASELINE1_EFFORT = 32;
    public static final int TYPE_BASELINE1_EFFORT = Types.BIGINT;
    public static final String NAME_BASELINE1_EFFORT = "TMT_WBS.BASELINE1_EFFORT";
    public static final String PROPERTY_BASELINE1_EFFORT = "WORKHOURS";
    public static final int ID_BASELINE2_EFFORT = 33;
    public static final int TYPE_BASELINE2_EFFORT = Types.BIGINT;
    public static final String NAME_BASELINE2_EFFORT = "TMT_WBS.BASELINE2_EFFORT";
    public static final String PROPERTY_BASELINE2_EFFORT = "WORKHOURS";
    public static final int ID_BASELINE3_EFFORT = 34;
    public static final int TYPE_BASELINE3_EFFORT = Types.BIGINT;
    public static final String NAME_BASELINE3_EFFORT = "TMT_WBS.BASELINE3_EFFORT";
    public static final String PROPERTY_BASELINE3_EFFORT = "WORKHOURS";
     
    /**
     * This name is also the table that SP_U_ACTUAL queries for the scheduled duration.
     */
    public static final String TABLE_NAME = "TMT_WBS";
    
    /**
     * The order of this array defines the column numbers used by the ID_ constants. For example,
     * MINUTE_PER_DAY is the 26th entry, which matches ID_MINUTE_PER_DAY = 26. Java allows the
     * trailing comma.
     */
    private static final String[] FIELD_NAMES = {
        NAME_ELEMENT_ID, 
        NAME_BASELINE1_START, 
        NAME_BASELINE1_FINISH, 
        NAME_BASELINE2_START, 
        NAME_BASELINE2_FINISH, 
        NAME_BASELINE3_START, 
        NAME_BASELINE3_FINISH, 
        NAME_PLANNED_START, 
        NAME_PLANNED_FINISH, 
        NAME_PROPOSED_START, 
        NAME_PROPOSED_FINISH, 
        NAME_SCHED_START, 
        NAME_SCHED_FINISH, 
        NAME_FORECAST_START, 
        NAME_FORECAST_FINISH, 
        NAME_ACTUAL_START, 
        NAME_ACTUAL_FINISH, 
        NAME_PLANNED_DURATION, 
        NAME_PROPOSED_DURATION, 
        NAME_SCHED_DURATION, 
        NAME_FORECAST_DURATION, 
        NAME_ACTUAL_DURATION, 
        NAME_BASELINE1_DURATION, 
        NAME_BASELINE2_DURATION, 
        NAME_BASELINE3_DURATION, 
        NAME_MINUTE_PER_DAY, 
        NAME_PLANNED_EFFORT, 
        NAME_PROPOSED_EFFORT, 
        NAME_SCHED_EFFORT, 
        NAME_FORECAST_EFFORT, 
        NAME_WORK_TODATE,
        NAME_BASELINE1_EFFORT, 
        NAME_BASELINE2_EFFORT, 
        NAME_BASELINE3_EFFORT, 
    };
                                        
    /**
     * Holds the FIELD_NAMES entries joined by commas with no spaces, for example
     * "TMT_WBS.ELEMENT_ID,TMT_WBS.BASELINE1_START,...". It is computed once at class load.
     */
    private final static String ALL_FIELDS;
    static {
        // This block works only because it comes after FIELD_NAMES in the class text; static
        // initializers run in order, so moving it above the array would read null. The first entry
        // seeds the buffer, so the array must not be empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
            
    public String getTableName() {
        return TABLE_NAME;
    }
    
    protected String[] getFieldsNames(){
        return FIELD_NAMES;
    }
    
    protected String getAllFields(){
        return ALL_FIELDS;
    }    
    
    /**
     * This is the same element id column that every property map binds to "ID".
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }
    
    /**
     * Every row decodes into the one container type, so the row is not examined and type 0 is
     * always returned.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        return new Integer(0);
    }
    
    /**
     * Matching is case-insensitive, so "PlanDate" selects SCHEDULEDPROPERTYMAP. Note the crossed
     * names: expectedDate selects the proposed columns and proposedDate the planned ones. viewType
     * plays no part. An unknown context goes to handleUnsupportedContext, and null is returned
     * only if that handler returns normally.
     */
    protected HashMap getPropertiesMap(String contextName, String viewType) throws RPMException {
        HashMap propertyMap = null;
        if (contextName.equalsIgnoreCase("actualDate")) {
            propertyMap = ACTUALPROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("expectedDate")) {
            propertyMap = PROPOSEDPROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("forecastDate")) {
            propertyMap = FORECASTPROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("planDate")) {
            propertyMap = SCHEDULEDPROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("proposedDate")) {
            propertyMap = PLANNEDPROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("baselineDate")) {
            propertyMap = BASELINE1PROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("previousBaselineDate")) {
            propertyMap = BASELINE2PROPERTYMAP;
        } else if (contextName.equalsIgnoreCase("initialBaselineDate")) {
            propertyMap = BASELINE3PROPERTYMAP;
        } else {    
            ExceptionUtil.handleUnsupportedContext(this, contextName, ExceptionUtil.GET_PROPERTIES);
        }
        return propertyMap;
    }
        
    //Call constructor
    protected RPMObject createContainer(int typeID) throws RPMException{
        // typeID is not consulted. Every row gets a fresh WbsScheduleDate, which fits the constant
        // type from getContainerType.
        RPMObject container = new WbsScheduleDate();
        return container;
    } 
    
    /**
     * Returns at once without touching the database or the container, so no TMT_WBS row is ever
     * inserted through this manager.
     */
    public void createObject(RPMObject container, MessageContext messageContext) 
        throws SQLException, RPMException, ParseException{
        return;
    }

    //The container never exists in the cache
    public boolean containerExistInCache(Object[] key, MessageContext messageContext) {
        // Returning false reports every key as missing from the cache, whatever the key or
        // context.
        return false;
    }

    /**
     * Fills the container from one result row, reading columns by the ID_ numbers. The column
     * group is chosen by the container's context name, with the same mapping as getPropertiesMap.
     * When isContainerDelta is true it calls the delta methods instead of the plain setters.
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject container, boolean isContainerDelta)
        throws RPMException, SQLException, ParseException{
        WbsScheduleDate scheduleDate = (WbsScheduleDate) container;
        // The id always comes from column 1, whatever the context.
        scheduleDate.setID(resultSet.getString(ID_ELEMENT_ID));
        String contextName = container.getContextName();
        
        //Initialization of the parameters
        int startDateIndex = 0;
        int finishDateIndex = 0;
        int durationIndex = 0;
        int effortIndex = 0;

        // For an unknown context the four indexes stay 0, and JDBC column numbers start at 1.
        if (contextName.equalsIgnoreCase("actualDate")) {  
            startDateIndex = ID_ACTUAL_START;  
            finishDateIndex = ID_ACTUAL_FINISH;
            durationIndex = ID_ACTUAL_DURATION;
            effortIndex = ID_WORK_TODATE;
        } else if(contextName.equalsIgnoreCase("expectedDate")) {   
            startDateIndex = ID_PROPOSED_START;  
            finishDateIndex = ID_PROPOSED_FINISH;
            durationIndex = ID_PROPOSED_DURATION;
            effortIndex = ID_PROPOSED_EFFORT;
        } else if (contextName.equalsIgnoreCase("forecastDate")) {
            startDateIndex = ID_FORECAST_START;  
            finishDateIndex = ID_FORECAST_FINISH;
            durationIndex = ID_FORECAST_DURATION;
            effortIndex = ID_FORECAST_EFFORT;
        }else if(contextName.equalsIgnoreCase("planDate")){    
            startDateIndex = ID_SCHED_START;  
            finishDateIndex = ID_SCHED_FINISH;
            durationIndex = ID_SCHED_DURATION;
            effortIndex = ID_SCHED_EFFORT;
        } else if (contextName.equalsIgnoreCase("proposedDate")) {
            startDateIndex = ID_PLANNED_START;  
            finishDateIndex = ID_PLANNED_FINISH;
            durationIndex = ID_PLANNED_DURATION;
            effortIndex = ID_PLANNED_EFFORT;
        } else if (contextName.equalsIgnoreCase("baselineDate")) {
            startDateIndex = ID_BASELINE1_START;  
            finishDateIndex = ID_BASELINE1_FINISH;
            durationIndex = ID_BASELINE1_DURATION;
            effortIndex = ID_BASELINE1_EFFORT;
        } else if(contextName.equalsIgnoreCase("previousBaselineDate")){  
            startDateIndex = ID_BASELINE2_START;  
            finishDateIndex = ID_BASELINE2_FINISH;
            durationIndex = ID_BASELINE2_DURATION;
            effortIndex = ID_BASELINE2_EFFORT;
        } else if (contextName.equalsIgnoreCase("initialBaselineDate")) {
            startDateIndex = ID_BASELINE3_START;  
            finishDateIndex = ID_BASELINE3_FINISH;
            durationIndex = ID_BASELINE3_DURATION;
            effortIndex = ID_BASELINE3_EFFORT;
        } else {    
            ExceptionUtil.handleUnsupportedContext(this, contextName, ExceptionUtil.GET_PROPERTIES);
        }            
        
        //Initialization and calculation of the parameters to be set
        Calendar planedStartDate = null;
        Calendar plannedFinishDate = null;
        
        planedStartDate = Manager.getTimestamp(resultSet, startDateIndex);
        plannedFinishDate = Manager.getTimestamp(resultSet, finishDateIndex);        
        // JDBC getInt returns 0 for SQL NULL, so missing minutes per day, durations or efforts all
        // read as 0.
        int minPerDay = resultSet.getInt(ID_MINUTE_PER_DAY);       
        int duration = resultSet.getInt(durationIndex);
        int workhours = resultSet.getInt(effortIndex);
        // Days keep their fraction. For example, a duration of 600 with 480 minutes per day gives
        // 1.25 days. If minutes per day is 0, this division gives Infinity or NaN, but the integer
        // remainder on the next line throws ArithmeticException first.
        double days = duration/(double)(minPerDay);
        // Gives only whole hours beyond the whole days, truncated. With 600 and 480, the remainder
        // is 120, giving 2 hours. With a remainder of 150, the result is still 2 and 30 minutes
        // are dropped.
        int hours = (duration%minPerDay)/60;
        // Divides the effort column by 60, so a stored 2400 gives 40.0 work hours.
        double workHours = workhours/(double)(60);
        
        // In delta mode the start and finish dates are always passed on. Each numeric field is
        // passed only when the container already holds a value or the row's value is non-zero, so
        // a zero read does not fill a field that was never set. For example, if getDays is null
        // and days is 0.0, deltaDays is skipped.
        if (isContainerDelta) {
            scheduleDate.deltaStartDate(planedStartDate);
            scheduleDate.deltaFinishDate(plannedFinishDate);
            
            if (scheduleDate.getDurationInMinutes() != null || duration != 0) {
                scheduleDate.deltaDurationInMinutes(new Integer(duration));
            }
            
            if (scheduleDate.getDays() != null || days != 0) {
                scheduleDate.deltaDays(new Double(days));
            }
            
            if (scheduleDate.getHours() != null || hours != 0) {
                scheduleDate.deltaHours(new Double(hours));
            }
            
            if (scheduleDate.getWorkHours() != null || workHours != 0) {
                scheduleDate.deltaWorkHours(new Double(workHours));
            }
        } else {        
            // A full decode sets all six fields, zeros included, so missing numbers appear as 0
            // rather than null.
            scheduleDate.setStartDate(planedStartDate);
            scheduleDate.setFinishDate(plannedFinishDate);
            scheduleDate.setDurationInMinutes(new Integer(duration));
            scheduleDate.setDays(new Double(days));
            scheduleDate.setHours(new Double(hours));
            scheduleDate.setWorkHours(new Double(workHours));
        }
        
        return container;
    }  
        
    /**
     * Every delete request goes to handleNoDelete, and no SQL runs.
     */
    protected void doDelete(RPMObject container, MessageContext messageContext) throws RPMException, SQLException, ParseException{
        ExceptionUtil.handleNoDelete(this, container);
    }
        
    /**
     * Plain joins are not offered: with no parent the no-parent handler is called, any other
     * parent gets the unsupported-join handler, and null is returned if either handler returns
     * normally.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager parentManager, 
        String condition, int level, String containerName, String contextName) 
        throws RPMException {
        if (parentManager == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.JOIN);
        }
        return null;
    }
    
    /**
     * Only a WbsManager parent is accepted. The given condition becomes the condition text
     * unchanged, and a null condition gives an empty one.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager,
        String condition, int level, String containerName, String contextName) 
        throws RPMException{
        JoinCondition parameters = null;
        if (parentManager instanceof WbsManager) {
            parameters = new JoinCondition();
            StringBuffer queryEnd = new StringBuffer();
            if (condition != null) {
                queryEnd.append(condition);
            }
            parameters.setCondition(queryEnd.toString());
        } else
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.SUB_TABLE_JOIN);
        // For any parent other than WbsManager this is still null when the unsupported-join
        // handler returns normally.
        return parameters;
    }

    /**
     * Foreign-key joins are refused for every parent, including WbsManager.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager parentManager, 
            String extraWhere, String contextName) throws RPMException {
        ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.FOREIGN_KEY);
        return null;
    }
    
    /**
     * If any fields have modified value.
     * @return true if any fields in scheduleDate container has modified.
     */
    private boolean testScheduleDateModified(WbsScheduleDate scheduleDate) {
        // A null container counts as unmodified. The chain of || stops at the first field whose
        // modified flag is set.
        boolean modified = false;
        if (scheduleDate != null) {
            modified = scheduleDate.testDaysModified() ||
                scheduleDate.testFinishDateModified() ||
                scheduleDate.testHoursModified() ||
                scheduleDate.testStartDateModified() ||
                scheduleDate.testWorkHoursModified() ||
                scheduleDate.testDurationInMinutesModified();
        }
        return modified;
    }
    
    /**
     * Writes only when some schedule field was changed, and it writes through stored procedures
     * rather than direct UPDATE statements. Only proposedDate, planDate, actualDate and
     * forecastDate reach a procedure. For expectedDate and the three baseline contexts, the
     * rounding below still changes the container but nothing is written. The tests compare against
     * distinct strings, so at most one procedure runs. The same container is returned; it is not
     * re-read from the table.
     */
    public RPMObject updateObject(RPMObject container, RPMObjectScope scope, MessageContext messageContext) 
        throws SQLException, RPMException, ParseException {    
        // A container of another class fails this cast with ClassCastException before the null
        // check is reached.
        WbsScheduleDate schedulePro = (WbsScheduleDate)container;
        if (schedulePro != null && testScheduleDateModified(schedulePro)) {
            String contextName = container.getContextName();
            
            //Round up durationInMinutes to 15min bundle
            schedulePro.setDurationInMinutes(new Integer(ScheduleDateUtil.roundDurationUpToQuarterHour(
                schedulePro.getDurationInMinutes())));
                   
            // proposedDate goes to SP_U_PLANNED and planDate to SP_U_SCHED. These pair with the
            // planned and scheduled columns that decodeRow reads for the same contexts.
            if(contextName.equalsIgnoreCase("proposedDate")){  
                SP_U_PLANNED(schedulePro, messageContext);
            }
            if (contextName.equalsIgnoreCase("planDate")) {
                SP_U_SCHED(schedulePro, messageContext);
            } 
            if(contextName.equalsIgnoreCase("actualDate")){ 
                SP_U_ACTUAL(schedulePro, messageContext);
            } 
            if(contextName.equalsIgnoreCase("forecastDate")){  
                SP_U_FORECAST(schedulePro, messageContext);
            }
        }
        return container;
    }

    /**
     * Method for calling SP_U_PLANNED stored procedure.
     */
    private void SP_U_PLANNED(WbsScheduleDate schedulePro, MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_U_PLANNED";
        // The six values are passed by position: the parent element's id, the already rounded
        // duration, the start date as text with time, null, a constant 0, and the current user's
        // id. The parent is used rather than the container's own id, so the container must have a
        // parent. The finish date, days, hours and work hours are not sent.
        Object[] parameters = new Object[6];
        parameters[0] = schedulePro.getParent().getID();
        parameters[1] = schedulePro.getDurationInMinutes();
        parameters[2] = DateUtil.convertToStringWithTime(schedulePro.getStartDate());
        parameters[3] = null;
        parameters[4] = new Integer(0);
        parameters[5] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, parameters);
    }

    /**
     * Method for calling SP_U_SCHED stored procedure.
     */
    private void SP_U_SCHED(WbsScheduleDate schedulePro, MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_U_SCHED";
        // This has the same layout as SP_U_PLANNED but without the constant 0 slot, so the user id
        // moves to position 4 of five.
        Object[] parameters = new Object[5];
        parameters[0] = schedulePro.getParent().getID();
        parameters[1] = schedulePro.getDurationInMinutes();
        parameters[2] = DateUtil.convertToStringWithTime(schedulePro.getStartDate());
        parameters[3] = null;
        parameters[4] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, parameters);
    }

    /**
     * Method for calling SP_U_ACTUAL stored procedure.
     */
    private void SP_U_ACTUAL(WbsScheduleDate schedulePro, MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_U_ACTUAL";
        
        //Calculate complete procent
        SqlBuffer where = new SqlBuffer();
        where.appendEqualQuestionMark(NAME_ELEMENT_ID);
        // Only the parent element's id is bound to the single question mark in the where clause.
        Object[] values = new Object[1];
        values[0] = schedulePro.getParent().getID();
        // Reads the element's scheduled duration (SCHED_DURATION) from TMT_WBS, to serve as the
        // basis for the completion figure.
        Integer duration = (Integer)ManagerUtil.selectColumnValue(Integer.class, schedulePro, "durationInMinutes", NAME_SCHED_DURATION, getTableName(), where, values, messageContext);

        // The completion figure is the container's rounded duration divided by the scheduled
        // duration, in hundredths of a percent. For example, 240 against 480 gives 0.5 × 10000 =
        // 5000. It stays 0 when the scheduled duration is missing or not positive, which also
        // avoids dividing by zero, or when the container has no duration. It can pass 10000 when
        // the container's duration is larger than the scheduled one.
        int complProcent = 0;
        if (duration != null && duration.intValue() > 0) {
            if (schedulePro.getDurationInMinutes() != null)
                complProcent = (int)Math.round(schedulePro.getDurationInMinutes().doubleValue() / duration.doubleValue() * 10000);
        }
        
        // The seven values are: the parent's id, 0 in the duration slot, the start date as text,
        // null, the completion figure, 0, and the user id. The container's duration reaches the
        // procedure only through the completion figure.
        Object[] parameters = new Object[7];
        parameters[0] = schedulePro.getParent().getID();
        parameters[1] = new Integer(0);
        parameters[2] = DateUtil.convertToStringWithTime(schedulePro.getStartDate());
        parameters[3] = null;
        parameters[4] = new Integer(complProcent);
        parameters[5] = new Integer(0);
        parameters[6] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, parameters);
    }

    /**
     * Method for calling SP_U_FORECAST stored procedure.
     */
    private void SP_U_FORECAST(WbsScheduleDate schedulePro, MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_U_FORECAST";  
        // No dates are sent here: positions 2 and 3 are both null. The duration and a constant 1
        // sit between the parent's id and the user id.
        Object[] parameters = new Object[6];
        parameters[0] = schedulePro.getParent().getID();
        parameters[1] = schedulePro.getDurationInMinutes();
        parameters[2] = null;
        parameters[3] = null;
        parameters[4] = new Integer(1);
        parameters[5] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, parameters);
    }
                
    /**
     * No cached copy is ever offered, whatever the container or scope.
     */
    public RPMObject getContainerInCacheWithScope(RPMObject container, RPMObjectScope scope, MessageContext messageContext) {
        return null;
    }
    
}
