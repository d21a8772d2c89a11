/*
 * Loads schedule dates for a scope element from the TMT_CRI table into ScopeScheduleDate
 * containers and writes approved dates back. The container's context name picks the columns:
 * "approvedDate" reads the APPROVED_* group and "proposedDate" reads the PLANNED_* group. The
 * static block registers ScopeScheduleDate with RPMManagerFactory so that container type is routed
 * to this manager. It also builds the column list returned by getFieldsNames and getAllFields.
 * decodeRow turns stored minutes into days, leftover hours and work hours, and only a ScopeManager
 * parent is accepted, as a sub-table join. Creation, deletion and caching are refused or no-ops,
 * and updateObject writes only approvedDate changes through a stored procedure keyed by the
 * parent's ID.
 */
package com.ibm.rpm.scopemanagement.managers;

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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Generated ScopeScheduleDate manager data base object collection.
 *
 * generated from com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate
 */
public class ScopeScheduleDateManager extends AbstractRPMObjectManager
{
    /**
     * Property-to-column map handed out by getPropertiesMap for the "approvedDate" context; it
     * holds only the ID to ELEMENT_ID entry.
     */
    private static final HashMap APPROVEDPROPERTYMAP = new HashMap();
    /**
     * Property-to-column map for the "proposedDate" context; like the approved map, it maps only
     * ID to ELEMENT_ID.
     */
    private static final HashMap PROPOSEDPROPERTYMAP = new HashMap();
    /**
     * Container class names this manager handles; it is filled once in the static block and holds
     * just ScopeScheduleDate.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /** ELEMENT_ID field index */
    public static final int ID_ELEMENT_ID = 1;
    /** ELEMENT_ID field datatype */
    public static final int TYPE_ELEMENT_ID = java.sql.Types.CHAR;
    /** ELEMENT_ID field name */
    public static final String NAME_ELEMENT_ID = "TMT_CRI.ELEMENT_ID";
    /** ELEMENT_ID bean property name */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /** PLANNED_START field index */
    public static final int ID_PLANNED_START = 2;
    /** PLANNED_START field datatype */
    public static final int TYPE_PLANNED_START = java.sql.Types.TIMESTAMP;
    /** PLANNED_START field name */
    public static final String NAME_PLANNED_START = "TMT_CRI.PLANNED_START";
    /** PLANNED_FINISH field index */
    public static final int ID_PLANNED_FINISH = 3;
    /** PLANNED_FINISH field datatype */
    public static final int TYPE_PLANNED_FINISH = java.sql.Types.TIMESTAMP;
    /** PLANNED_FINISH field name */
    public static final String NAME_PLANNED_FINISH = "TMT_CRI.PLANNED_FINISH";
    /** PLANNED_EFFORT field index */
    public static final int ID_PLANNED_EFFORT = 4;
    /** PLANNED_EFFORT field datatype */
    public static final int TYPE_PLANNED_EFFORT = java.sql.Types.BIGINT;
    /** PLANNED_EFFORT field name */
    public static final String NAME_PLANNED_EFFORT = "TMT_CRI.PLANNED_EFFORT";
    /** PLANNED_DURATION field index */
    public static final int ID_PLANNED_DURATION = 5;
    /** PLANNED_DURATION field datatype */
    public static final int TYPE_PLANNED_DURATION = java.sql.Types.INTEGER;
    /** PLANNED_DURATION field name */
    public static final String NAME_PLANNED_DURATION = "TMT_CRI.PLANNED_DURATION";
    /** ESTIMATED_START field index */
    public static final int ID_ESTIMATED_START = 6;
    /** ESTIMATED_START field datatype */
    public static final int TYPE_ESTIMATED_START = java.sql.Types.TIMESTAMP;
    /** ESTIMATED_START field name */
    public static final String NAME_ESTIMATED_START = "TMT_CRI.ESTIMATED_START";
    /** ESTIMATED_FINISH field index */
    public static final int ID_ESTIMATED_FINISH = 7;
    /** ESTIMATED_FINISH field datatype */
    public static final int TYPE_ESTIMATED_FINISH = java.sql.Types.TIMESTAMP;
    /** ESTIMATED_FINISH field name */
    public static final String NAME_ESTIMATED_FINISH = "TMT_CRI.ESTIMATED_FINISH";
    /** APPROVED_START field index */
    public static final int ID_APPROVED_START = 8;
    /** APPROVED_START field datatype */
    public static final int TYPE_APPROVED_START = java.sql.Types.TIMESTAMP;
    /** APPROVED_START field name */
    public static final String NAME_APPROVED_START = "TMT_CRI.APPROVED_START";
    /** APPROVED_FINISH field index */
    public static final int ID_APPROVED_FINISH = 9;
    /** APPROVED_FINISH field datatype */
    public static final int TYPE_APPROVED_FINISH = java.sql.Types.TIMESTAMP;
    /** APPROVED_FINISH field name */
    public static final String NAME_APPROVED_FINISH = "TMT_CRI.APPROVED_FINISH";
    /** ACTUAL_START field index */
    public static final int ID_ACTUAL_START = 10;
    /** ACTUAL_START field datatype */
    public static final int TYPE_ACTUAL_START = java.sql.Types.TIMESTAMP;
    /** ACTUAL_START field name */
    public static final String NAME_ACTUAL_START = "TMT_CRI.ACTUAL_START";
    /** ACTUAL_FINISH field index */
    public static final int ID_ACTUAL_FINISH = 11;
    /** ACTUAL_FINISH field datatype */
    public static final int TYPE_ACTUAL_FINISH = java.sql.Types.TIMESTAMP;
    /** ACTUAL_FINISH field name */
    public static final String NAME_ACTUAL_FINISH = "TMT_CRI.ACTUAL_FINISH";
    /** ACTUAL_DURATION field index */
    public static final int ID_ACTUAL_DURATION = 12;
    /** ACTUAL_DURATION field datatype */
    public static final int TYPE_ACTUAL_DURATION = java.sql.Types.INTEGER;
    /** ACTUAL_DURATION field name */
    public static final String NAME_ACTUAL_DURATION = "TMT_CRI.ACTUAL_DURATION";
    /** SCHED_START field index */
    public static final int ID_SCHED_START = 13;
    /** SCHED_START field datatype */
    public static final int TYPE_SCHED_START = java.sql.Types.TIMESTAMP;
    /** SCHED_START field name */
    public static final String NAME_SCHED_START = "TMT_CRI.SCHED_START";
    /** SCHED_FINISH field index */
    public static final int ID_SCHED_FINISH = 14;
    /** SCHED_FINISH field datatype */
    public static final int TYPE_SCHED_FINISH = java.sql.Types.TIMESTAMP;
    /** SCHED_FINISH field name */
    public static final String NAME_SCHED_FINISH = "TMT_CRI.SCHED_FINISH";
    /** SCHED_DURATION field index */
    public static final int ID_SCHED_DURATION = 15;
    /** SCHED_DURATION field datatype */
    public static final int TYPE_SCHED_DURATION = java.sql.Types.INTEGER;
    /** SCHED_DURATION field name */
    public static final String NAME_SCHED_DURATION = "TMT_CRI.SCHED_DURATION";
    /** PROPOSED_START field index */
    public static final int ID_PROPOSED_START = 16;
    /** PROPOSED_START field datatype */
    public static final int TYPE_PROPOSED_START = java.sql.Types.TIMESTAMP;
    /** PROPOSED_START field name */
    public static final String NAME_PROPOSED_START = "TMT_CRI.PROPOSED_START";
    /** PROPOSED_FINISH field index */
    public static final int ID_PROPOSED_FINISH = 17;
    /** PROPOSED_FINISH field datatype */
    public static final int TYPE_PROPOSED_FINISH = java.sql.Types.TIMESTAMP;
    /** PROPOSED_FINISH field name */
    public static final String NAME_PROPOSED_FINISH = "TMT_CRI.PROPOSED_FINISH";
    /** PROPOSED_DURATION field index */
    public static final int ID_PROPOSED_DURATION = 18;
    /** PROPOSED_DURATION field datatype */
    public static final int TYPE_PROPOSED_DURATION = java.sql.Types.INTEGER;
    /** PROPOSED_DURATION field name */
    public static final String NAME_PROPOSED_DURATION = "TMT_CRI.PROPOSED_DURATION";
    /** FORECAST_START field index */
    public static final int ID_FORECAST_START = 19;
    /** FORECAST_START field datatype */
    public static final int TYPE_FORECAST_START = java.sql.Types.TIMESTAMP;
    /** FORECAST_START field name */
    public static final String NAME_FORECAST_START = "TMT_CRI.FORECAST_START";
    /** FORECAST_FINISH field index */
    public static final int ID_FORECAST_FINISH = 20;
    /** FORECAST_FINISH field datatype */
    public static final int TYPE_FORECAST_FINISH = java.sql.Types.TIMESTAMP;
    /** FORECAST_FINISH field name */
    public static final String NAME_FORECAST_FINISH = "TMT_CRI.FORECAST_FINISH";
    /** FORECAST_DURATION field index */
    public static final int ID_FORECAST_DURATION = 21;
    /** FORECAST_DURATION field datatype */
    public static final int TYPE_FORECAST_DURATION = java.sql.Types.INTEGER;
    /** FORECAST_DURATION field name */
    public static final String NAME_FORECAST_DURATION = "TMT_CRI.FORECAST_DURATION";
    /** BASELINE1_START field index */
    public static final int ID_BASELINE1_START = 22;
    /** BASELINE1_START field datatype */
    public static final int TYPE_BASELINE1_START = java.sql.Types.TIMESTAMP;
    /** BASELINE1_START field name */
    public static final String NAME_BASELINE1_START = "TMT_CRI.BASELINE1_START";
    /** BASELINE1_FINISH field index */
    public static final int ID_BASELINE1_FINISH = 23;
    /** BASELINE1_FINISH field datatype */
    public static final int TYPE_BASELINE1_FINISH = java.sql.Types.TIMESTAMP;
    /** BASELINE1_FINISH field name */
    public static final String NAME_BASELINE1_FINISH = "TMT_CRI.BASELINE1_FINISH";
    /** BASELINE1_DURATION field index */
    public static final int ID_BASELINE1_DURATION = 24;
    /** BASELINE1_DURATION field datatype */
    public static final int TYPE_BASELINE1_DURATION = java.sql.Types.INTEGER;
    /** BASELINE1_DURATION field name */
    public static final String NAME_BASELINE1_DURATION = "TMT_CRI.BASELINE1_DURATION";
    /** BASELINE1_EFFORT field index */
    public static final int ID_BASELINE1_EFFORT = 25;
    /** BASELINE1_EFFORT field datatype */
    public static final int TYPE_BASELINE1_EFFORT = java.sql.Types.INTEGER;
    /** BASELINE1_EFFORT field name */
    public static final String NAME_BASELINE1_EFFORT = "TMT_CRI.BASELINE1_EFFORT";
    /** SCHED_EFFORT field index */
    public static final int ID_SCHED_EFFORT = 26;
    /** SCHED_EFFORT field datatype */
    public static final int TYPE_SCHED_EFFORT = java.sql.Types.INTEGER;
    /** SCHED_EFFORT field name */
    public static final String NAME_SCHED_EFFORT = "TMT_CRI.SCHED_EFFORT";
    /** FORECAST_EFFORT field index */
    public static final int ID_FORECAST_EFFORT = 27;
    /** FORECAST_EFFORT field datatype */
    public static final int TYPE_FORECAST_EFFORT = java.sql.Types.INTEGER;
    /** FORECAST_EFFORT field name */
    public static final String NAME_FORECAST_EFFORT = "TMT_CRI.FORECAST_EFFORT";
    /** PROPOSED_EFFORT field index */
    public static final int ID_PROPOSED_EFFORT = 28;
    /** PROPOSED_EFFORT field datatype */
    public static final int TYPE_PROPOSED_EFFORT = java.sql.Types.INTEGER;
    /** PROPOSED_EFFORT field name */
    public static final String NAME_PROPOSED_EFFORT = "TMT_CRI.PROPOSED_EFFORT";
    /** APPROVED_EFFORT field index */
    public static final int ID_APPROVED_EFFORT = 29;
    /** APPROVED_EFFORT field datatype */
    public static final int TYPE_APPROVED_EFFORT = java.sql.Types.BIGINT;
    /** APPROVED_EFFORT field name */
    public static final String NAME_APPROVED_EFFORT = "TMT_CRI.APPROVED_EFFORT";
    /** APPROVED_DURATION field index */
    public static final int ID_APPROVED_DURATION = 30;
    /** APPROVED_DURATION field datatype */
    public static final int TYPE_APPROVED_DURATION = java.sql.Types.INTEGER;
    /** APPROVED_DURATION field name */
    public static final String NAME_APPROVED_DURATION = "TMT_CRI.APPROVED_DURATION";
    /** BASELINE2_START field index */
    public static final int ID_BASELINE2_START = 31;
    /** BASELINE2_START field datatype */
    public static final int TYPE_BASELINE2_START = java.sql.Types.TIMESTAMP;
    /** BASELINE2_START field name */
    public static final String NAME_BASELINE2_START = "TMT_CRI.BASELINE2_START";
    /** BASELINE2_FINISH field index */
    public static final int ID_BASELINE2_FINISH = 32;
    /** BASELINE2_FINISH field datatype */
    public static final int TYPE_BASELINE2_FINISH = java.sql.Types.TIMESTAMP;
    /** BASELINE2_FINISH field name */
    public static final String NAME_BASELINE2_FINISH = "TMT_CRI.BASELINE2_FINISH";
    /** BASELINE2_DURATION field index */
    public static final int ID_BASELINE2_DURATION = 33;
    /** BASELINE2_DURATION field datatype */
    public static final int TYPE_BASELINE2_DURATION = java.sql.Types.INTEGER;
    /** BASELINE2_DURATION field name */
    public static final String NAME_BASELINE2_DURATION = "TMT_CRI.BASELINE2_DURATION";
    /** BASELINE2_EFFORT field index */
    public static final int ID_BASELINE2_EFFORT = 34;
    /** BASELINE2_EFFORT field datatype */
    public static final int TYPE_BASELINE2_EFFORT = java.sql.Types.INTEGER;
    /** BASELINE2_EFFORT field name */
    public static final String NAME_BASELINE2_EFFORT = "TMT_CRI.BASELINE2_EFFORT";

    /** the name of the table */
    private static final String TABLE_NAME = "TMT_CRI";

    /** array of all field names */
    private static final String[] FIELD_NAMES;

    /** the list of all fields */
    private static final String ALL_FIELDS;

    /**
     * Runs once at class load, so registration with the factory and the column lists are ready
     * before any instance is asked for its fields.
     */
    static
    {
        // store handlable container names
        CONTAINERS.add(ScopeScheduleDate.class.getName());
        // Copies the set into an array so each container name can be registered in turn; with the
        // single entry here the loop runs once.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
        {
            // Maps the ScopeScheduleDate class name to this manager class in the shared factory,
            // which is how a request for that container reaches this manager.
            RPMManagerFactory.getInstance().addContainerToMap(
                    objs[i],
                    ScopeScheduleDateManager.class);
        }
        // Both maps map only the ID property, so a property lookup in either context resolves just
        // to the primary key column.
        APPROVEDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        PROPOSEDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        
        // Column order here matches the ID_* constants, 1 through 34, which decodeRow uses as
        // ResultSet indexes; inserting or reordering an entry shifts every index after it.
        FIELD_NAMES = new String[]{NAME_ELEMENT_ID,
                NAME_PLANNED_START,
                NAME_PLANNED_FINISH,
                NAME_PLANNED_EFFORT,
                NAME_PLANNED_DURATION,
                NAME_ESTIMATED_START,
                NAME_ESTIMATED_FINISH,
                NAME_APPROVED_START,
                NAME_APPROVED_FINISH,
                NAME_ACTUAL_START,
                NAME_ACTUAL_FINISH,
                NAME_ACTUAL_DURATION,
                NAME_SCHED_START,
                NAME_SCHED_FINISH,
                NAME_SCHED_DURATION,
                NAME_PROPOSED_START,
                NAME_PROPOSED_FINISH,
                NAME_PROPOSED_DURATION,
                NAME_FORECAST_START,
                NAME_FORECAST_FINISH,
                NAME_FORECAST_DURATION,
                NAME_BASELINE1_START,
                NAME_BASELINE1_FINISH,
                NAME_BASELINE1_DURATION,
                NAME_BASELINE1_EFFORT,
                NAME_SCHED_EFFORT,
                NAME_FORECAST_EFFORT,
                NAME_PROPOSED_EFFORT,
                NAME_APPROVED_EFFORT,
                NAME_APPROVED_DURATION,
                NAME_BASELINE2_START,
                NAME_BASELINE2_START,
                NAME_BASELINE2_DURATION,
                NAME_BASELINE2_EFFORT
                };

        // Builds a comma-separated column list with no trailing comma by seeding with the first
        // name and prefixing each later one, e.g. "TMT_CRI.ELEMENT_ID,TMT_CRI.PLANNED_START,...".
        // It assumes FIELD_NAMES is non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // Stored once, so getAllFields returns the same string on every call instead of rebuilding
        // it.
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
     */
    public String getTableName()
    {
        // Bare table name without a column prefix, unlike the NAME_* constants, which are
        // qualified as "TMT_CRI.<column>".
        return TABLE_NAME;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getAllFields()
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }
    
    /**
     * The qualified ELEMENT_ID column is the key; the same constant is used to build the
     * primary-key condition in the approved update.
     */
    public String getPrimaryKey()
    {
        return NAME_ELEMENT_ID;
    }
    
    /**
     * Every row maps to the same single container kind, so the type is always 0 whatever the row
     * holds.
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException
    {
        return new Integer(0);
    }

    /**
     * Chooses the property map by the parent context name, compared case-insensitively. Any other
     * name is passed to the unsupported-context handler, and map is still null at the return if
     * that handler comes back.
     */
    protected HashMap getPropertiesMap(String superContextName, String containerName)
            throws RPMException
    {
        HashMap map = null;
        if (superContextName.equalsIgnoreCase("approvedDate"))
        {
            map = APPROVEDPROPERTYMAP;
        }
        else if (superContextName.equalsIgnoreCase("proposedDate"))
        {
            map = PROPOSEDPROPERTYMAP;
        }
        else
        {
            ExceptionUtil.handleUnsupportedContext(this, superContextName, ExceptionUtil.GET_PROPERTIES);
        }
        return map;
    }
    
    /**
     * The containerType argument is ignored because there is only one container kind; each call
     * returns a fresh, empty ScopeScheduleDate for decodeRow to fill.
     */
    protected RPMObject createContainer(int containerType) throws RPMException
    {
        ScopeScheduleDate ssd = new ScopeScheduleDate();
        return ssd;
    }

    /**
     * The method body is empty, so a call returns without writing a row or raising an error.
     */
    public void createObject(RPMObject rpmObject, MessageContext ctx) throws SQLException,
            RPMException, java.text.ParseException 
    {
        // not allowed.
    }

    /**
     * Always reports a miss, so callers cannot satisfy a lookup from a cache here.
     */
    public boolean containerExistInCache(Object[] primaryKey, MessageContext ctx)
    {
        // we do not have a cache
        return false;
    }

    /**
     * Fills a container from the current row: the ID first, then one group of start, finish,
     * duration and effort columns chosen by the container's context name. The derived days, hours
     * and work hours are computed from that group.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean delta) throws RPMException,
            SQLException, java.text.ParseException
    {
        // The caller must pass a ScopeScheduleDate, because the cast fails with ClassCastException
        // for any other RPMObject.
        ScopeScheduleDate scopeScheduleDate = (ScopeScheduleDate)rpmObject;
        // PK is ELEMENT_ID
        scopeScheduleDate.setID(rs.getString(ID_ELEMENT_ID));
        // The context name decides which column group is read and is compared case-insensitively.
        // "proposedDate" reads the PLANNED_* columns, not the PROPOSED_* ones. A null context name
        // throws NullPointerException at the first comparison.
        String scopeScheduleDateContext = rpmObject.getContextName();
        // The indexes start at 0 and receive real ID_* positions only in the two matching
        // branches.
        int startDateIndex = 0;
        int finishDateIndex = 0;
        int durationIndex = 0;
        int effortIndex = 0;
        if (scopeScheduleDateContext.equalsIgnoreCase("approvedDate"))
        {
            startDateIndex = ID_APPROVED_START;
            finishDateIndex = ID_APPROVED_FINISH;
            durationIndex = ID_APPROVED_DURATION;
            effortIndex = ID_APPROVED_EFFORT;
        }
        else if (scopeScheduleDateContext.equalsIgnoreCase("proposedDate"))
        {
            startDateIndex = ID_PLANNED_START;
            finishDateIndex = ID_PLANNED_FINISH;
            durationIndex = ID_PLANNED_DURATION;
            effortIndex = ID_PLANNED_EFFORT;
        }
        else
        {
            ExceptionUtil.handleUnsupportedContext(this, scopeScheduleDateContext, ExceptionUtil.GET_PROPERTIES);
        }
        Calendar startDate = null;
        Calendar finishDate = null;
        // Both dates come from the same row as the ID, so they describe the element whose key was
        // just set.
        startDate = Manager.getCalendar(rs, startDateIndex);
        finishDate = Manager.getCalendar(rs, finishDateIndex);
        // minutes in an eight-hour working day
        int mins = 480;
        // JDBC getInt returns 0 for SQL NULL, so a missing duration or effort becomes 0 minutes
        // and then 0 days, 0 hours and 0.0 work hours.
        int duration = rs.getInt(durationIndex);
        int effort = rs.getInt(effortIndex);
        // The division is done in int before widening to double, so only whole days survive: 1000
        // minutes gives 1000 / 480 = 2, stored as 2.0.
        double days = duration / mins;
        // Leftover minutes after whole days, cut to whole hours. 1000 minutes leaves 40, giving 0
        // hours; 600 minutes leaves 120, giving 2 hours.
        int hours = (duration % mins) / 60;
        // Dividing by 60.0 keeps the fraction, so an effort of 90 minutes becomes 1.5 work hours.
        double workEffort = effort / 60.0;
        // Both branches set the same six values; delta selects the container's delta* methods,
        // otherwise its set* methods are used.
        if (delta)
        {
            //set value to delta
            scopeScheduleDate.deltaStartDate(startDate);
            scopeScheduleDate.deltaFinishDate(finishDate);
            scopeScheduleDate.deltaDurationInMinutes(new Integer(duration));
            scopeScheduleDate.deltaDays(new Double(days));
            scopeScheduleDate.deltaHours(new Double(hours));
            scopeScheduleDate.deltaWorkHours(new Double(workEffort));
        }
        else
        {
            //set value to erase
            scopeScheduleDate.setStartDate(startDate);
            scopeScheduleDate.setFinishDate(finishDate);
            scopeScheduleDate.setDurationInMinutes(new Integer(duration));
            scopeScheduleDate.setDays(new Double(days));
            scopeScheduleDate.setHours(new Double(hours));
            scopeScheduleDate.setWorkHours(new Double(workEffort));
        }
        // Returns the same object that was passed in, now populated.
        return rpmObject;
    }
    
    /**
     * Deletion is always refused through the no-delete handler; no SQL is issued.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) 
            throws RPMException, SQLException, java.text.ParseException
    {
        ExceptionUtil.handleNoDelete(this, rpmObject);
    }

    /**
     * No direct join is supported. A null parent is reported as a missing parent manager, and any
     * other parent as an unsupported join.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager superManager,
            String condition, int level, String containerName, String contextName)
            throws RPMException
    {
        if (superManager == null)
        {
            ExceptionUtil.handleNoParentManager(this, containerName);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, superManager, ExceptionUtil.JOIN);
        }
        // Reached only if the chosen handler returns instead of ending the call.
        return null;
    }

    protected JoinCondition getSubTableJoinCondition(RPMObjectManager superManager,
            String condition, int level, String containerName, String contextName)
            throws RPMException
    {
        // Stays null unless the parent is a ScopeManager.
        JoinCondition joinCondition = null;
        // Only a ScopeManager parent can join; the condition text is used as the whole condition,
        // and a null condition yields an empty one.
        if (superManager instanceof ScopeManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer buffer = new StringBuffer();
            // append where
            if (condition != null)
            {
                buffer.append(condition);
            }
            // The condition text is set as-is, with no table or key columns added, so the caller's
            // condition alone decides which rows match.
            joinCondition.setCondition(buffer.toString());
        }
        else
        {
            // For any other parent, joinCondition is still null at the return if the handler comes
            // back.
            ExceptionUtil.handleUnsupportedJoinCondition(this, superManager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager superManager,
            String extraWhere, String contextName) throws RPMException
    {
        // Foreign-key joins are refused for every parent, including ScopeManager.
        ExceptionUtil.handleUnsupportedJoinCondition(this, superManager, ExceptionUtil.FOREIGN_KEY);
        return null;
    }

    /**
     * Reports a change if any of days, finish date, hours, start date or work hours was modified.
     * A change to duration in minutes alone is not checked, and a null container counts as
     * unmodified.
     */
    private boolean testScheduleDateModified(ScopeScheduleDate scheduleDate)
    {
        if (scheduleDate != null)
        {
            return (scheduleDate.testDaysModified() || scheduleDate
                    .testFinishDateModified()
                    || scheduleDate.testHoursModified()
                    || scheduleDate.testStartDateModified() 
                    || scheduleDate.testWorkHoursModified());
        }
        return false;
    }

    /**
     * Writes back only when the container is non-null, at least one checked field is modified and
     * the context is "approvedDate". In every other case, including "proposedDate", nothing is
     * written and the same container is returned.
     */
    public RPMObject updateObject(RPMObject container, RPMObjectScope scope,
            MessageContext ctx) throws SQLException, RPMException, java.text.ParseException
    {
        ScopeScheduleDate scopeScheduleDate = (ScopeScheduleDate) container;

        if (scopeScheduleDate != null)
        {
            // Taken only after the null check, since a null container would otherwise fail here.
            String scopeScheduleDateContext = container.getContextName();
            if (testScheduleDateModified(scopeScheduleDate))
            {
                // The context match is case-insensitive, the same as in decodeRow and
                // getPropertiesMap.
                if (scopeScheduleDateContext.equalsIgnoreCase("approvedDate"))
                {
                    SP_U_CRI_APPROVED(scopeScheduleDate, ctx);
                }
            }
        }
        
        return container;
    }

    /**
     * Calls the SP_U_CRI_APPROVED stored procedure with seven positional arguments. Their order
     * must match the procedure's parameter list.
     */
    private void SP_U_CRI_APPROVED(ScopeScheduleDate scheduleDate, MessageContext ctx)
            throws SQLException, RPMException 
    {
        String procedureName = "SP_U_CRI_APPROVED";
        Object[] arguments = new Object[7];
        // The parent's ID identifies the element, so the container must have a parent set or this
        // line throws NullPointerException.
        arguments[0] = scheduleDate.getParent().getID();
        arguments[1] = new Integer(0);
        // The start date is sent as a string produced by DateUtil, not as a Calendar.
        arguments[2] = DateUtil.convertToString(scheduleDate.getStartDate());
        // it has to be null
        arguments[3] = null;
        // The raw minutes from the container are sent. Days and hours edited on the container are
        // not folded back into this value here.
        arguments[4] = scheduleDate.getDurationInMinutes();
        // Builds a one-placeholder condition on ELEMENT_ID, bound by pkArguments to the same
        // parent ID as the first procedure argument.
        SqlBuffer primaryKey = new SqlBuffer();
        primaryKey.appendEqualQuestionMark(NAME_ELEMENT_ID);
        Object[] pkArguments = { scheduleDate.getParent().getID() };
        // The effort argument comes from ManagerUtil.selectColumnValue, given the container, the
        // "workHours" property, the APPROVED_EFFORT column and the key condition. The cast to Long
        // matches that column's BIGINT type.
        Long approvedEffort = (Long) ManagerUtil.selectColumnValue(Long.class, scheduleDate, "workHours",
                NAME_APPROVED_EFFORT, getTableName(), primaryKey, pkArguments, ctx);
        arguments[5] = approvedEffort;
        // The last argument is the ID of the user found in the message context.
        arguments[6] = getUser(ctx).getID();
        // The call runs in the caller's message context, and any SQLException it raises propagates
        // out through updateObject.
        executeProcedure(ctx, procedureName, arguments);
    }

    /**
     * Always returns null, so no scoped container is ever found in a cache here.
     */
    public RPMObject getContainerInCacheWithScope(RPMObject primaryKey, RPMObjectScope scope,
            MessageContext ctx)
    {
        return null;
    }        
}
