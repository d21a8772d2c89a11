package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.constants.ErrorCodes;
import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.applicationadministration.util.WorkIntervalUtil;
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
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Manager class for CalendarException.
 * @see com.ibm.rpm.applicationadministration.containers.CalendarException 
 * 
 * This class is not a base class
 */
public final class CalendarExceptionManager extends AbstractRPMObjectManager {	
	
	/**
	 * NonDefaultWorking integer value.
	 */
	private static final int NON_DEFAULT_WORKING = 4;
	
	/**
	 * Default Calendar Exception integer value.
	 */
	private static final Integer DEFAULT_CALENDAR_EXCEPTION = new Integer(28);
	
	
    /**
     * Holds classes(as Strings) which present containers for types of objects 
     * assigned to this manager class
     */
    private static final HashSet CONTAINERS = new HashSet();


	/**
	 * Property name to field name map.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	
	/**
	 * ElementType ID
	 */
	public static final int ID_ELEMENT_TYPE = 1;
	/**
	 * ElementType Type
	 */
	public static final int TYPE_ELEMENT_TYPE = Types.INTEGER;
	/**
	 * ElementType Name
	 */
	public static final String NAME_ELEMENT_TYPE = 
		"CALENDAR_EXCEPTIONS.ELEMENT_TYPE";
	/**
	 * ElementType property name
	 */
	public static final String PROPERTY_ELEMENT_TYPE = "TYPE";
	/**
	 * DayStatus ID
	 */
	public static final int ID_DAY_STATUS = 2;
	/**
	 * DayStatus Type
	 */
	public static final int TYPE_DAY_STATUS = Types.CHAR;
	/**
	 * DayStatus Name
	 */
	public static final String NAME_DAY_STATUS = "CALENDAR_EXCEPTIONS.DAY_STATUS";
	/**
	 * DayStatus property name
	 */
	public static final String PROPERTY_DAY_STATUS = "DAY";
	/**
	 * DefaultMin ID
	 */
	public static final int ID_DEFAULT_MIN = 3;
	/**
	 * DefaultMin Type
	 */
	public static final int TYPE_DEFAULT_MIN = Types.SMALLINT;
	/**
	 * DefaultMin Name
	 */
	public static final String NAME_DEFAULT_MIN = "CALENDAR_EXCEPTIONS.DEFAULT_MIN";
	/**
	 * DefaultMin property name
	 */
	public static final String PROPERTY_DEFAULT_MIN = "MINUTES";
	/**
	 * ExceptionMin ID
	 */
	public static final int ID_EXCEPTION_MIN = 4;
	/**
	 * ExceptionMin Type
	 */
	public static final int TYPE_EXCEPTION_MIN = Types.SMALLINT;
	/**
	 * ExceptionMin Name
	 */
	public static final String NAME_EXCEPTION_MIN = "CALENDAR_EXCEPTIONS.EXCEPTION_MIN";
	/**
	 * ExceptionDate ID
	 */
	public static final int ID_EXCEPTION_DATE = 5;
	/**
	 * ExceptionDate Type
	 */
	public static final int TYPE_EXCEPTION_DATE = Types.DATE;
	/**
	 * ExceptionDate Name
	 */
	public static final String NAME_EXCEPTION_DATE = "CALENDAR_EXCEPTIONS.EXCEPTION_DATE";
	/**
	 * ExceptionID ID
	 */
	public static final int ID_EXCEPTION_ID = 6;
	/**
	 * ExceptionID Type
	 */
	public static final int TYPE_EXCEPTION_ID = Types.CHAR;
	/**
	 * ExceptionID Name
	 */
	public static final String NAME_EXCEPTION_ID = "CALENDAR_EXCEPTIONS.EXCEPTION_ID";
	/**
	 * CalendarID ID
	 */
	public static final int ID_CALENDAR_ID = 7;
	/**
	 * CalendarID Type
	 */
	public static final int TYPE_CALENDAR_ID = Types.CHAR;
	/**
	 * CalendarID Name
	 */
	public static final String NAME_CALENDAR_ID = 
		"CALENDAR_EXCEPTIONS.CALENDAR_ID";
	/**
	 * CalendarID property name.
	 */
	public static final String PROPERTY_CALENDAR_ID = 
		"CALENDAR";
	/**
	 * ElementID id
	 */
	public static final int ID_ELEMENT_ID = 8;
	/**
	 * ElementID Type
	 */
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
	/**
	 * ElementID Name
	 */
	public static final String NAME_ELEMENT_ID = 
		"CALENDAR_EXCEPTIONS.EXCEPTION_ID";
	/**
	 * ElementID property name.
	 */
	public static final String PROPERTY_ELEMENT_ID = "ID";
	/**
	 * RecUser ID
	 */
	public static final int ID_REC_USER = 9;
	/**
	 * RecUser Type
	 */
	public static final int TYPE_REC_USER = Types.CHAR;
	/**
	 * RecUser Name
	 */
	public static final String NAME_REC_USER = 
		"CALENDAR_EXCEPTIONS.REC_USER";
	/**
	 * RecDatetime ID
	 */
	public static final int ID_REC_DATETIME =  10;
	/**
	 * RecDatetime Type
	 */
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	/**
	 * RecDatetime Name
	 */
	public static final String NAME_REC_DATETIME = 
		"CALENDAR_EXCEPTIONS.REC_DATETIME";
	/**
	 * DefaultBit ID
	 */
	public static final int ID_DEFAULT_BIT = 11;
	/**
	 * DefaultBit Type
	 */
	public static final int TYPE_DEFAULT_BIT = Types.BINARY;
	/**
	 * DefaultBit Name
	 */
	public static final String NAME_DEFAULT_BIT = 
	    "PRINT_TIMES(CALENDAR_EXCEPTIONS.DEFAULT_BIT)";
	/**
	 * ExceptionBit ID
	 */
	public static final int ID_EXCEPTION_BIT = 12;
	/**
	 * ExceptionBit Type
	 */
	public static final int TYPE_EXCEPTION_BIT = Types.BINARY;
	/**
	 * ExceptionBit Name
	 */
	public static final String NAME_EXCEPTION_BIT = 
		"PRINT_TIMES(CALENDAR_EXCEPTIONS.EXCEPTION_BIT)";
	/**
	 * ExceptionName ID
	 */
	public static final int ID_EXCEPTION_NAME = 13;
	/**
	 * ExceptionName Type
	 */
	public static final int TYPE_EXCEPTION_NAME = Types.VARCHAR;
	/**
	 * ExceptionName Name
	 */
	public static final String NAME_EXCEPTION_NAME = 
		"CALENDAR_EXCEPTIONS.EXCEPTION_NAME";
	/**
	 * CalendarRank ID
	 */
	public static final int ID_CALENDAR_RANK = 14; 
	/**
	 * CalendarRank Type
	 */
	public static final int TYPE_CALENDAR_RANK = Types.VARCHAR;
	/**
	 * CalendarRank Name
	 */
	public static final String NAME_CALENDAR_RANK = 
		"CALENDAR_EXCEPTIONS.CALENDAR_RANK";
	/**
	 * ExceptionDescription ID
	 */
	public static final int ID_EXCEPTION_DESCRIPTION  = 15;
	/**
	 * ExceptionDescription Type
	 */
	public static final int TYPE_EXCEPTION_DESCRIPTION = Types.VARCHAR;
	/**
	 * ExceptionDescription Name
	 */
	public static final String NAME_EXCEPTION_DESCRIPTION = 
		"CALENDAR_EXCEPTIONS.EXCEPTION_DESCRIPTION";
	/**
	 * table name
	 */
	private static final String TABLE_NAME = "CALENDAR_EXCEPTIONS";
	/**
	 * set of field names
	 */
	private static final String[] FIELD_NAMES;
	/**
	 * all fields will be put in one string
	 */
	private static final String ALL_FIELDS;
	
	/*
	 * Initialization block. It puts all class names managed by our manager 
	 * in CONTAINERS. Filling of containers map is also done in this block.
	 * The keys in second map are names of
	 * containers and the values are names of manager classes responsible 
	 * for creating them.
	 */
	static {
		CONTAINERS.add(CalendarException.class.getName());
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			// Registers each container class with the factory, so lookups by that class name
			// resolve to this manager.
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], 
					CalendarExceptionManager.class);	
		}
		// Only these five properties map to columns for property-based queries. EXCEPTION_MIN,
		// EXCEPTION_DATE and the rest have no property name.
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_TYPE, NAME_ELEMENT_TYPE);
		FIELDPROPERTYMAP.put(PROPERTY_DAY_STATUS, NAME_DAY_STATUS);
		FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_MIN, NAME_DEFAULT_MIN);
		FIELDPROPERTYMAP.put(PROPERTY_CALENDAR_ID, NAME_CALENDAR_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		// The order here is the select order. Each ID_ constant is the 1-based position of its
		// column in this array, and decodeRow and getContainerType read columns by those numbers.
		// Reordering or inserting an entry shifts every later column unless the ID_ constants
		// change with it.
		FIELD_NAMES  = 
			new String[] {NAME_ELEMENT_TYPE,
				NAME_DAY_STATUS,
				NAME_DEFAULT_MIN,
				NAME_EXCEPTION_MIN,
				NAME_EXCEPTION_DATE,
				NAME_EXCEPTION_ID,
				NAME_CALENDAR_ID,
				NAME_ELEMENT_ID,
				NAME_REC_USER,
				NAME_REC_DATETIME,
				NAME_DEFAULT_BIT,
				NAME_EXCEPTION_BIT,
				NAME_EXCEPTION_NAME,
				NAME_CALENDAR_RANK,
				NAME_EXCEPTION_DESCRIPTION};
		// Joins FIELD_NAMES into one comma-separated select list, for example "A,B,C" for three
		// names, with no leading or trailing comma.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);		
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();		
	}  			
	
	/**
	 * Creates an empty object of one of the container types that can
	 * be managed by this manager. 
	 * Uses the given typeId to decide what container to create and 
	 * returns it.
	 * @param typeId -  an int representing the type of the object to create
	 * @return RPMObject - the create object instance
	 */
	protected RPMObject createContainer(int typeId) {  
	 	RPMObject object = null;
        // typeId is ignored, because this manager builds only CalendarException containers.
        object = new CalendarException();	        
	 	return object;
	}

	/**
	 * Returns the name of the table managed by this manager
	 * @return String - the table name
	 */
	public String getTableName() {
		return TABLE_NAME;
	}
	
	/**
	 * Returns all fields that are used for searches;
	 * @return String[] array - all fields that are used for searches;
	 */
	protected String[] getFieldsNames() {
	    return FIELD_NAMES;
	}
	
	/**
	 * Returns all fields which will be selected.
	 * @return the string with fields.
	 */
	protected String getAllFields() {
		return ALL_FIELDS;
	}

	/**
	 * Returns name of the field containing the primary key
	 * @return String name of the PK field
	 */
	public String getPrimaryKey() {
		return NAME_EXCEPTION_ID;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
	 */
	protected Integer getContainerType(ResultSet resultSet) 
		throws SQLException {
		// Column 1 is ELEMENT_TYPE because ALL_FIELDS lists FIELD_NAMES[0] first, so the container
		// type is read from the element type column.
		int typeId = resultSet.getInt(1);
		return new Integer(typeId);
	}	
	
	/**
	 * Creates the JoinCondition from the given RPMObjectManager.
	 * This method will be called for all RPMObjectManager which have some hierarchy
	 * dependency towards this manager. It is used in the case of an "unqualified root
	 * fetch" from this manager to all its parent objects, for example in the case of
	 * reports qualified with container conditions like 
	 * assignedToPrimaryResource.defaultChargeCode.chargeCodeTitle = 'abc'
	 * (either in the WHERE clause or in the HAVING clause).
	 * 
	 * @param manager
	 *            the owner manager of the parent objects towards which a join
	 *            needs to be performed
	 * @param condition
             *            the condition which has to be used in the joining criteria
	 * @param level
	 *            the parent level.
	 * @param containerName
	 *            the container name for the parent object
	 * @param contextName
	 *            the subtable context name
	 * @throws RPMException
 	 * @return the formed JoinCondition
	 * 
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager,
			String condition, int level, String containerName,
			String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        
		// No manager means a root fetch on this table. The caller's condition is used as it is,
		// and may be absent.
		if (manager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			if(condition != null) {
				joinCondition.setCondition(condition);	
			}
		} else if (manager instanceof RPMCalendarManager) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			
			// Joins the owning calendar's primary key to this table's CALENDAR_ID, for example
			// CALENDAR_PK = CALENDAR_EXCEPTIONS.CALENDAR_ID.
			StringBuffer where = new StringBuffer();
			where.append(manager.getPrimaryKey());
			where.append(" = ");
			where.append(NAME_CALENDAR_ID);
			joinCondition.setCondition(where.toString());
        } else {
            // Any manager other than a calendar manager is passed to the unsupported-join handler,
            // and no join is built.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }

		return joinCondition;
	}
	
	
	/**
	 * Creates the JoinCondition needed when performing a select on the join table using the given
	 * RPMObjectManager. The join critieria will be added with an "IN" keyword.
	 * 
	 * @param manager
	 *            the subtable's owner
	 * @param container
	 *            the calling XPath parser container
	 * @param contextName
	 *            the subtable context name
	 * @throws RPMException
	 * @return the formed JoinCondition
	 */
	public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
			XPathContainer container, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (manager instanceof RPMCalendarManager) {
			joinCondition = new JoinCondition();
			// Restricts calendars to those that own at least one row in this table, through a
			// subselect on CALENDAR_ID.
			StringBuffer where = new StringBuffer();
			where.append("TMT_CALENDARS.ELEMENT_ID");
			where.append(" IN (SELECT ");
			where.append(NAME_CALENDAR_ID);
			where.append(" FROM ");
			where.append(getTableName());
			joinCondition.setCondition(where.toString());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
					ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}

	/**
	 * (non-Javadoc) The method should be overridden in managers for
	 * @see 
	 * com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
	 */
	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}
	
	/**
	 * (non-Javadoc) The method should be overridden in managers for
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.
	 *      sql.ResultSet, RPMObject, boolean)
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
			boolean isDelta) throws RPMException, SQLException, ParseException {
		CalendarException pObject = (CalendarException) rpmObject;
        pObject.assignTypeID(Manager.getInteger(rs, ID_ELEMENT_TYPE));
        
        // Only day status 4 gives NonDefaultWorking. Every other value, including a SQL NULL that
        // getInt returns as 0, gives NonWorking.
        if(rs.getInt(ID_DAY_STATUS) == NON_DEFAULT_WORKING)
        	pObject.setType(CalendarExceptionType.NonDefaultWorking);
        else 
        	pObject.setType(CalendarExceptionType.NonWorking);
        
        pObject.setMinutes(Manager.getInteger(rs, ID_EXCEPTION_MIN)); 
		pObject.setDay(Manager.getCalendar(rs, ID_EXCEPTION_DATE));
		// ID_EXCEPTION_ID and ID_ELEMENT_ID both select the EXCEPTION_ID column, so column 6
		// carries the object ID.
		pObject.setID(rs.getString(ID_EXCEPTION_ID));
		// Interval text is parsed only for NonDefaultWorking rows, so NonWorking exceptions keep
		// whatever intervals the container was created with.
		if (pObject.getType() == CalendarExceptionType.NonDefaultWorking) {
			pObject.setIntervals(getIntervals(rs
					.getString(ID_EXCEPTION_BIT)));					
		}		
		
		// assigning the property fields of the container
		pObject.setDay(Manager.getCalendar(rs, ID_EXCEPTION_DATE));
		
        return pObject;
	}
	
	/**
	 *  (non-Javadoc) The method should be overridden in managers for
	 * @see com.ibm.rpm.framework.RPMObjectManager#createObject(RPMObject, MessageContext)
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
			throws SQLException, RPMException {
		CalendarException pObject = (CalendarException) rpmObject;			
		// Insert only creates the row and assigns the ID. Intervals and date are written by
		// updateObject.
		pObject.setID(SP_I_CAL_EXC(pObject, messageContext));
	}
	
	/**
	 * (non-Javadoc) The method should be overridden in managers for
	 * {@link RPMObjectManager#updateObject(RPMObject, RPMObjectScope, MessageContext)}
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext) throws SQLException, RPMException {
		CalendarException pObject = (CalendarException) rpmObject;
		// The procedure call also resets the container's type from its intervals.
		SP_U_CAL_EXC_HOURS(pObject, messageContext);
        return pObject;
	}
	
	/**
	 * (non-Javadoc) The method should be overridden in managers for
	 * {@link RPMObjectManager#doDelete(RPMObject, MessageContext)}
	 */
	protected void doDelete(RPMObject object, MessageContext messageContext)
			throws RPMException, SQLException {
       	CalendarException weekDay = null;
        // A null object deletes nothing and raises no error.
        if (object != null) {
        	weekDay = (CalendarException) object;
        	SP_D_CAL_EXC(weekDay, messageContext);
        }
	}

	/**
	 * creates intervals array from string bit to WorkInterval[]
	 * @param intervals
	 * @return WorkInterval[] 
	 * @throws RPMException
	 */
	private WorkInterval[] getIntervals(String intervals) throws RPMException {
		ArrayList workintervals = new ArrayList();
		// Null or empty text is reported with 401502.
		if (intervals == null || intervals.length() == 0)
			ExceptionUtil.handleRPMException(this, ErrorCodes.NO_INTERVALS);
		// The text is a flat comma-separated list of from/to times. Four tokens give two
		// intervals: (1st,2nd) and (3rd,4th).
		StringTokenizer intervalTokens = new StringTokenizer(intervals, ",");

		// Tokens are consumed two at a time below, so an odd count is reported with 401503 before
		// any interval is built.
		if (intervalTokens.countTokens() % 2 != 0) {
			ExceptionUtil.handleRPMException(this,
					ErrorCodes.UNBALANCED_INTERVALS);
		}
			
		while (intervalTokens.hasMoreTokens()) {
			// Both nextToken calls run in one statement, from first and to second, so each loop
			// pass takes one pair.
			workintervals.add(WorkIntervalUtil.createWorkInterval(intervalTokens.nextToken(), intervalTokens.nextToken()));
		}
		WorkInterval[] workintarray = new WorkInterval[workintervals.size()];
		workintervals.toArray(workintarray);
		return workintarray;
	}
		
	/**
	 * Inserts a new calendarException calling the SP_I_CAL_EXC stored procedure. 
	 * If successful, return the ID of the newly created exception. 
	 * 
	 * @param calendarException  -the CalendarException object
	 * @param messageContext  -provides access to all information of the 
	 * database context
	 * @return String - the CalendarException Id
	 * @throws SQLException - thrown when a database access error occurs
	 * @throws RPMException - thrown when a unique RPM exception is encountered
	 */
	private String SP_I_CAL_EXC(CalendarException calendarException, MessageContext messageContext)
			throws SQLException, RPMException {
		String name = "SP_I_CAL_EXC";
		Object[] args = new Object[4];

		// SP_I_CAL_EXC takes four arguments in this order: a fixed label, calendar ID, exception
		// type code, user ID.
		args[0] = "Exception";
		// Without a parent calendar, null is passed as the calendar ID.
		args[1] = calendarException.getParent() != null ? calendarException
				.getParent().getID() : null;
		// A fixed type code sent to SP_I_CAL_EXC on every insert.
		args[2] = DEFAULT_CALENDAR_EXCEPTION;
		args[3] = getUser(messageContext).getID();
		// The value returned by the procedure becomes the new exception's ID in createObject.
		return executeProcedure(messageContext, name, args);
	}
	

	/**
	 * Updates an existing calendarException calling the SP_U_CAL_EXC_HOURS stored procedure. 
	 * @param weekday  -the CalendarException object
	 * @param messageContext  -provides access to all information of the 
	 * database context
	 * @throws SQLException - thrown when a database access error occurs
	 * @throws RPMException - thrown when a unique RPM exception is encountered
	 */
	private void SP_U_CAL_EXC_HOURS(CalendarException weekday,
			MessageContext messageContext) throws RPMException, SQLException {
		String name = "SP_U_CAL_EXC_HOURS";
		// Argument layout: 0 exception ID, 1 calendar ID, 2 date text, 3 fixed 1, 4 to 13 five
		// from/to pairs, 14 user ID.
		Object[] args = new Object[15];

		args[0] = weekday.getID();
		args[1] = weekday.getParent() != null ? weekday.getParent().getID()
				: null;
		args[2] = DateUtil.convertToString(weekday.getDay());
		args[3] = new Integer(1);

		WorkInterval[] workintervals = weekday.getIntervals();
		// Validation runs before the type is set and before any time is formatted.
		WorkIntervalUtil.validate(workintervals);

		// The container's type is changed here to match its intervals, before the procedure runs.
		// No intervals make it NonWorking.
		if (workintervals == null) {
			weekday.setType(CalendarExceptionType.NonWorking);
		} else {
			weekday.setType(CalendarExceptionType.NonDefaultWorking);
		}

		// At most five intervals are sent, and any beyond the fifth are not passed. Interval i
		// fills slots 2i+4 and 2i+5, so i = 2 uses slots 8 and 9.
		for (int i = 0; i < 5; i++) {
			if (workintervals != null && i < workintervals.length) {
				// A null entry inside the array leaves its two slots at the array's default null.
				if (workintervals[i] != null) {
					args[2 * i + 4] = WorkIntervalUtil
							.formatTime(workintervals[i].getFrom());
					args[2 * i + 5] = WorkIntervalUtil
							.formatTime(workintervals[i].getTo());
				}
			} else {
				args[2 * i + 4] = null;
				args[2 * i + 5] = null;
			}
		}
		args[14] = getUser(messageContext).getID();						
		executeProcedure(messageContext, name, args);
	}

	/**
	 * Deletes a CalendarException 
	 * @param calendarException  -the CalendarException object
	 * @param messageContext  -provides access to all information of the 
	 * database context
	 * @throws SQLException - thrown when a database access error occurs
	 * @throws RPMException - thrown when a unique RPM exception is encountered
	 */
	private void SP_D_CAL_EXC(CalendarException calendarException, MessageContext messageContext)
			throws RPMException, SQLException {
		String name = "SP_D_CAL_EXC";
		Object[] args = new Object[4];
		// SP_D_CAL_EXC takes four arguments: exception ID, calendar ID, the fixed flag "X", and
		// user ID.
		args[0] = calendarException.getID();
		// A parent calendar is required here, because its ID is read without a null check.
		args[1] = calendarException.getParent().getID();
		args[2] = "X";
		args[3] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
			String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (manager instanceof RPMCalendarManager) {
			// The Calendar manager stands as the owner of this container
			StringBuffer condition = new StringBuffer();
			// The "?" is a bind placeholder for the owning calendar's ID.
			condition.append(NAME_CALENDAR_ID);
			condition.append(" = ?");

			joinCondition = new JoinCondition();
			joinCondition.setCondition(condition.toString());
			
			// extraWhere is appended with AND only when it is non-empty. A null or empty value
			// leaves just the calendar ID test.
			if (extraWhere != null && extraWhere.length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
				sb.append(" AND ");
				sb.append(extraWhere);
				joinCondition.setCondition(sb.toString());
			}
			
			joinCondition.setTableName(getTableName());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this,
					manager, ExceptionUtil.FOREIGN_KEY);
		}

		return joinCondition;
	}
}
