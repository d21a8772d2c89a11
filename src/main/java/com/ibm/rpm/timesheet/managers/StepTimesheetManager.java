package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.RPMObjectUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

public class StepTimesheetManager extends AbstractRPMObjectManager
{
	/**
	 * Map of primary properties. Maps property name to field name.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	/**
	 * Set of supported containers
	 */
	private static final HashSet CONTAINERS = new HashSet();

	/**
	 * Each ID_ constant is the 1-based position of its column in FIELD_NAMES and in the select
	 * list, and rows are read with these positions. A column must not be inserted or reordered
	 * without renumbering the constants after it.
	 */
	public static final int ID_ACTIVITY_ID							= 1;
	public static final int TYPE_ACTIVITY_ID						= java.sql.Types.CHAR;
	public static final String NAME_ACTIVITY_ID						= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "ACTIVITY_ID"; //$NON-NLS-1$
	public static final String PROPERTY_ACTIVITY_ID					= "ID"; //$NON-NLS-1$
	public static final int ID_WEEK_OF								= 2;
	public static final int TYPE_WEEK_OF							= java.sql.Types.DATE;
	public static final String NAME_WEEK_OF							= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "WEEK_OF"; //$NON-NLS-1$
	public static final String PROPERTY_WEEK_OF						= "WEEKOF"; //$NON-NLS-1$
	public static final int ID_MONDAY_REGULAR						= 3;
	public static final int TYPE_MONDAY_REGULAR						= java.sql.Types.SMALLINT;
	public static final String NAME_MONDAY_REGULAR					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "MONDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_MONDAY_REGULAR				= "REGULARMONDAY"; //$NON-NLS-1$
	public static final int ID_MONDAY_SPECIAL						= 4;
	public static final int TYPE_MONDAY_SPECIAL						= java.sql.Types.SMALLINT;
	public static final String NAME_MONDAY_SPECIAL					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "MONDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_MONDAY_SPECIAL				= "SPECIALMONDAY"; //$NON-NLS-1$
	public static final int ID_TUESDAY_REGULAR						= 5;
	public static final int TYPE_TUESDAY_REGULAR					= java.sql.Types.SMALLINT;
	public static final String NAME_TUESDAY_REGULAR					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "TUESDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_TUESDAY_REGULAR				= "REGULARTUESDAY"; //$NON-NLS-1$
	public static final int ID_TUESDAY_SPECIAL						= 6;
	public static final int TYPE_TUESDAY_SPECIAL					= java.sql.Types.SMALLINT;
	public static final String NAME_TUESDAY_SPECIAL					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "TUESDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_TUESDAY_SPECIAL				= "SPECIALTUESDAY"; //$NON-NLS-1$
	public static final int ID_WEDNESDAY_REGULAR					= 7;
	public static final int TYPE_WEDNESDAY_REGULAR					= java.sql.Types.SMALLINT;
	public static final String NAME_WEDNESDAY_REGULAR				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "WEDNESDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_WEDNESDAY_REGULAR			= "REGULARWEDNESDAY"; //$NON-NLS-1$
	public static final int ID_WEDNESDAY_SPECIAL					= 8;
	public static final int TYPE_WEDNESDAY_SPECIAL					= java.sql.Types.SMALLINT;
	public static final String NAME_WEDNESDAY_SPECIAL				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "WEDNESDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_WEDNESDAY_SPECIAL			= "SPECIALWEDNESDAY"; //$NON-NLS-1$
	public static final int ID_THURSDAY_REGULAR						= 9;
	public static final int TYPE_THURSDAY_REGULAR					= java.sql.Types.SMALLINT;
	public static final String NAME_THURSDAY_REGULAR				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "THURSDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_THURSDAY_REGULAR			= "REGULARTHURSDAY"; //$NON-NLS-1$
	public static final int ID_THURSDAY_SPECIAL						= 10;
	public static final int TYPE_THURSDAY_SPECIAL					= java.sql.Types.SMALLINT;
	public static final String NAME_THURSDAY_SPECIAL				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "THURSDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_THURSDAY_SPECIAL			= "SPECIALTHURSDAY"; //$NON-NLS-1$
	public static final int ID_FRIDAY_REGULAR						= 11;
	public static final int TYPE_FRIDAY_REGULAR						= java.sql.Types.SMALLINT;
	public static final String NAME_FRIDAY_REGULAR					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "FRIDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_FRIDAY_REGULAR				= "REGULARFRIDAY"; //$NON-NLS-1$
	public static final int ID_FRIDAY_SPECIAL						= 12;
	public static final int TYPE_FRIDAY_SPECIAL						= java.sql.Types.SMALLINT;
	public static final String NAME_FRIDAY_SPECIAL					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "FRIDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_FRIDAY_SPECIAL				= "SPECIALFRIDAY"; //$NON-NLS-1$
	public static final int ID_SATURDAY_REGULAR						= 13;
	public static final int TYPE_SATURDAY_REGULAR					= java.sql.Types.SMALLINT;
	public static final String NAME_SATURDAY_REGULAR				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "SATURDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_SATURDAY_REGULAR			= "REGULARSATURDAY"; //$NON-NLS-1$
	public static final int ID_SATURDAY_SPECIAL						= 14;
	public static final int TYPE_SATURDAY_SPECIAL					= java.sql.Types.SMALLINT;
	public static final String NAME_SATURDAY_SPECIAL				= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "SATURDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_SATURDAY_SPECIAL			= "SPECIALSATURDAY"; //$NON-NLS-1$
	public static final int ID_SUNDAY_REGULAR						= 15;
	public static final int TYPE_SUNDAY_REGULAR						= java.sql.Types.SMALLINT;
	public static final String NAME_SUNDAY_REGULAR					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "SUNDAY_REGULAR"; //$NON-NLS-1$
	public static final String PROPERTY_SUNDAY_REGULAR				= "REGULARSUNDAY"; //$NON-NLS-1$
	public static final int ID_SUNDAY_SPECIAL						= 16;
	public static final int TYPE_SUNDAY_SPECIAL						= java.sql.Types.SMALLINT;
	public static final String NAME_SUNDAY_SPECIAL					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "SUNDAY_SPECIAL"; //$NON-NLS-1$
	public static final String PROPERTY_SUNDAY_SPECIAL				= "SPECIALSUNDAY"; //$NON-NLS-1$
	public static final int ID_REC_USER								= 17;
	public static final int TYPE_REC_USER							= java.sql.Types.CHAR;
	public static final String NAME_REC_USER						= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "REC_USER"; //$NON-NLS-1$
	public static final int ID_REC_STATUS							= 18;
	public static final int TYPE_REC_STATUS							= java.sql.Types.CHAR;
	public static final String NAME_REC_STATUS						= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "REC_STATUS"; //$NON-NLS-1$
	public static final int ID_REC_DATETIME							= 19;
	public static final int TYPE_REC_DATETIME						= java.sql.Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "REC_DATETIME"; //$NON-NLS-1$
	public static final int ID_NOTES								= 20;
	public static final int TYPE_NOTES								= java.sql.Types.VARCHAR;
	public static final String NAME_NOTES							= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "NOTES"; //$NON-NLS-1$
	public static final String PROPERTY_NOTES						= "SUMMARYNOTES"; //$NON-NLS-1$
	public static final int ID_PDA_FLAG								= 21;
	public static final int TYPE_PDA_FLAG							= java.sql.Types.CHAR;
	public static final String NAME_PDA_FLAG						= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "PDA_FLAG"; //$NON-NLS-1$
	public static final int ID_BILLABLE								= 22;
	public static final int TYPE_BILLABLE							= java.sql.Types.SMALLINT;
	public static final String NAME_BILLABLE						= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "BILLABLE"; //$NON-NLS-1$
	public static final String PROPERTY_BILLABLE					= "BILLABLE"; //$NON-NLS-1$
	public static final int ID_CREDIT_WEEK_OF						= 23;
	public static final int TYPE_CREDIT_WEEK_OF						= java.sql.Types.DATE;
	public static final String NAME_CREDIT_WEEK_OF					= "DETAIL_TIMESHEETS" + //$NON-NLS-1$
		'.' + "CREDIT_WEEK_OF"; //$NON-NLS-1$

	/**
	 * Both timesheet containers are registered with this manager, so the factory resolves either
	 * class to StepTimesheetManager.
	 */
	static
	{
		//register supported objects
		CONTAINERS.add(StepTimesheet.class.getName());
		CONTAINERS.add(CreditTimesheet.class.getName());
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], StepTimesheetManager.class);
		}
		//put field / property associations into the map
		FIELDPROPERTYMAP.put(PROPERTY_ACTIVITY_ID, NAME_ACTIVITY_ID);
		FIELDPROPERTYMAP.put(PROPERTY_WEEK_OF, NAME_WEEK_OF);
		// Day columns store minutes. Dividing by 60.0 in SQL lets property filters and sorts work
		// in hours, so a stored 90 is compared as 1.5. The trailing space keeps the expression
		// apart from whatever SQL is appended after it.
		FIELDPROPERTYMAP.put(PROPERTY_MONDAY_REGULAR, NAME_MONDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_MONDAY_SPECIAL, NAME_MONDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_REGULAR, NAME_TUESDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_TUESDAY_SPECIAL, NAME_TUESDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_REGULAR, NAME_WEDNESDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_WEDNESDAY_SPECIAL, NAME_WEDNESDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_REGULAR, NAME_THURSDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_THURSDAY_SPECIAL, NAME_THURSDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_REGULAR, NAME_FRIDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_FRIDAY_SPECIAL, NAME_FRIDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_REGULAR, NAME_SATURDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_SATURDAY_SPECIAL, NAME_SATURDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_REGULAR, NAME_SUNDAY_REGULAR +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_SUNDAY_SPECIAL, NAME_SUNDAY_SPECIAL +
				" /60.0 "); //$NON-NLS-1$
		FIELDPROPERTYMAP.put(PROPERTY_NOTES, NAME_NOTES);
		// BILLABLE is mapped through SqlUtil rather than by raw column name, so a billable
		// property filter compares against the database's encoding of the value 1.
		FIELDPROPERTYMAP.put(PROPERTY_BILLABLE, SqlUtil.getBooleanValue(
				NAME_BILLABLE, 1));
	}

	/**
	 * Name of the table for db queries
	 */
	public final static String TABLE_NAME = "DETAIL_TIMESHEETS"; //$NON-NLS-1$

	/**
	 * List of fields in table. Ordering is determined with field ID constants.
	 */
	private final static String[] FIELD_NAMES =
	{
		NAME_ACTIVITY_ID, NAME_WEEK_OF, NAME_MONDAY_REGULAR, NAME_MONDAY_SPECIAL, NAME_TUESDAY_REGULAR,
		NAME_TUESDAY_SPECIAL, NAME_WEDNESDAY_REGULAR, NAME_WEDNESDAY_SPECIAL, NAME_THURSDAY_REGULAR,
		NAME_THURSDAY_SPECIAL, NAME_FRIDAY_REGULAR, NAME_FRIDAY_SPECIAL, NAME_SATURDAY_REGULAR,
		NAME_SATURDAY_SPECIAL, NAME_SUNDAY_REGULAR, NAME_SUNDAY_SPECIAL, NAME_REC_USER,
		NAME_REC_STATUS, NAME_REC_DATETIME, NAME_NOTES, NAME_PDA_FLAG, NAME_BILLABLE,
		NAME_CREDIT_WEEK_OF
	};

	/**
	 * 	List of fields to select from database. The fields are taken from the
	 *  <code>FIELD_NAMES</code> array and joined into one comma separated string.
	 */
	private final static String ALL_FIELDS;
	/** 
	 * Initializes ALL_FIELDS.
	 * @see #ALL_FIELDS
	 */
	static
	{
		// ALL_FIELDS is FIELD_NAMES joined with commas and no spaces, in ID order, for example
		// "DETAIL_TIMESHEETS.ACTIVITY_ID,DETAIL_TIMESHEETS.WEEK_OF,...". This static block must
		// run after FIELD_NAMES is initialised, which textual order guarantees.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(',').append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}

	/** 
	 * @see #getTableName()
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}

	/**
	 * @see #getFieldsNames()
	 */
	protected String[] getFieldsNames()
	{
		return FIELD_NAMES;
	}

	/** 
	 * @see #getAllFields()
	 */
	protected String getAllFields()
	{
		return ALL_FIELDS;
	}

	/**
	 * The primary key is not a single column but a composite of week of 
	 * and step id, so no single key name is returned.
	 */
	public String getPrimaryKey()
	{
		// Null tells the framework that no single-column key exists. getPrimaryKeyArray is used
		// instead.
		return null;
	}

	/**
	 * Gets array of primary keys (array of field names) for this bean.
	 * The primary key is composite, so an array is returned.
	 * 
	 * @param rpmObject	object to get primary keys if default implementation 
	 * can't be used.
	 * @return String []	array of primary keys (array of field names) for this bean.
	 */
	public String[] getPrimaryKeyArray(RPMObject rpmObject)
	{
		// The key pair is activity id then week of. getPrimaryKeyValues and setPrimaryKeyFields
		// rely on this same order.
		return new String[] {NAME_ACTIVITY_ID, NAME_WEEK_OF};
	}

	/** 
	 * @see #getPrimaryKeyValues(RPMObject)
	 */
	public Object[] getPrimaryKeyValues(RPMObject rpmObject)
	{
		// Values are returned in the same order as getPrimaryKeyArray. The activity id is null
		// when there is no parent or the parent is neither a Step nor a Credit.
		AbstractTimesheet tmShObj = (AbstractTimesheet) rpmObject;
		String parentId = null;
		RPMObject parent = tmShObj.getParent();
		if (parent != null)
		{
			if (parent instanceof Step || parent instanceof Credit)
			{
				parentId = ((GenericStep) parent).getID();
			}
		}
		// The week of is passed as a string, and setPrimaryKeyFields parses it back with DateUtil,
		// so both must use the same format.
		String weekof = DateUtil.convertToString(tmShObj.getWeekOf());
		return new Object[] {parentId, weekof};
	}

	/** 
	 * @see #setPrimaryKeyFields(Object [], RPMObject)
	 */
	protected RPMObject setPrimaryKeyFields(Object[] key, RPMObject rpmObject)
	throws RPMException
	{
		AbstractTimesheet timesheet = (AbstractTimesheet) rpmObject;
		// The timesheet's own ID is the activity id, the same value given to its placeholder
		// parent.
		timesheet.setID((String) key[0]);
		//dummy parent object
		GenericStep parent = null;
		// The placeholder parent type follows the timesheet subclass: a Step for StepTimesheet and
		// a Credit for CreditTimesheet.
		if(timesheet instanceof StepTimesheet)
		{
			parent = new Step();
		}
		else if(timesheet instanceof CreditTimesheet)
		{
			parent = new Credit();
		}
		parent.setID((String) key[0]);
		timesheet.setParent(parent);
		Calendar weekOf = null;
		try
		{
			// The week of is parsed without a time part, so two keys for the same day compare
			// equal.
			weekOf = DateUtil.convertToCalendarNoTime((String) key[1]);
		}
		catch (ParseException e)
		{
			// A parse failure goes to the exception handler. If that handler returns, the week of
			// is set to null.
			ExceptionUtil.handleException(Manager.class, e);
		}
		timesheet.setWeekOf(weekOf);
		return timesheet;
	}

	/** 
	 * @see #getPropertiesMap()
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}

	/**
	 * @see #getFilter()
	 */
	public String getFilter()
	{
		// Rows marked 'D' in REC_STATUS count as deleted and are excluded from every query that
		// uses this filter.
		return NAME_REC_STATUS + " != 'D' ";
	}

	/** 
	 * @see #getJoinCondition(RPMObjectManager, XPathContainer, String)
	 */
	public JoinCondition getJoinCondition(RPMObjectManager joinManager, XPathContainer xp,
	        String intendedParentId) throws RPMException
	{
		JoinCondition joinCondition = null;
		// Only a direct query with no joining manager is supported. Any other join goes to the
		// unsupported-join handler, and null is returned if that handler returns.
		if (joinManager == null)
		{
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
		}
		else
		{
			//return null if we do not support this type of join
			ExceptionUtil.handleUnsupportedJoinCondition(this, joinManager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 * @see #getSubTableJoinCondition(RPMObjectManager, XPathContainer, String)
	 */
	public JoinCondition getSubTableJoinCondition(RPMObjectManager joinManager, XPathContainer xp,
	        String intendedParentId) throws RPMException
	{
		JoinCondition joinCondition = null;
		// Only a StepManager may use this sub-table join. The sub-select limits
		// ACTIVITIES.ELEMENT_ID to activities that have timesheet rows not marked deleted.
		if (joinManager instanceof StepManager)
		{
			joinCondition = new JoinCondition();
			joinCondition.appendSubSelect("ACTIVITIES.ELEMENT_ID", NAME_ACTIVITY_ID, getTableName(),
			        this.getFilter());
		}
		else
		{
			//return null if we do not support this type of join
			ExceptionUtil.handleUnsupportedJoinCondition(this, joinManager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		return joinCondition;
	}

	/** 
	 * The container type cannot be determined without a prior db fetch, that's why we return 
	 * 0 - the type of itself and handle the proper type in #createContainer method  
	 * @see #getContainerType(ResultSet)
	 */
	protected Integer getContainerType(ResultSet rst) throws RPMException, SQLException
	{
		// The real subclass cannot be known until the parent activity type is looked up, so 0 is
		// returned and createContainer picks the class.
		return new Integer(0);
	}

	/** 
	 * @see #createContainer(ResultSet, MessageContext)
	 */
	protected RPMObject createContainer(ResultSet rst, MessageContext ctx)
	        throws RPMException, SQLException
	{
		RPMObject retObj = null;
		//get the parent's typeid and if it is Step or Credit 
		//create StepTimesheet or CreditTimesheet respectively
		String stepID = rst.getString(1);
		int typeId = TimesheetManagerUtil.retrieveStep_TypeId(stepID, ctx);
		switch (typeId)
		{
			//step
			case 212:
			{
				retObj = (RPMObject) new StepTimesheet();
				break;
			}
			//credit
			case 330:
			{
				retObj = (RPMObject) new CreditTimesheet();
				break;
			}
			// For any other parent type the unsupported-type handler is called. If the handler
			// returns, null is returned as the container.
			default:
			{
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
			}
		}
		return retObj;
	}

	/** 
	 * @see #decodeRow(ResultSet, RPMObject, boolean)
	 */
	protected RPMObject decodeRow(ResultSet rst, RPMObject in_rpmObject, boolean delta)
	        throws RPMException, SQLException, ParseException
	{
		AbstractTimesheet timesheet = (AbstractTimesheet) in_rpmObject;
		timesheet.setWeekOf(Manager.getCalendar(rst, ID_WEEK_OF));
		// Decode billable column to boolean value 
		Boolean billable = decodeBillable(rst.getShort(ID_BILLABLE));
		if (delta)
		{
			// In delta mode each value goes through the delta setter rather than the plain setter,
			// so the container can record the change against what it already holds. Every day
			// column is read as minutes and turned into hours, so 150 minutes becomes 2.5.
			timesheet.deltaRegularFriday(DateUtil.convertMinutesToHours(rst.getInt(ID_FRIDAY_REGULAR)));
			timesheet.deltaRegularMonday(DateUtil.convertMinutesToHours(rst.getInt(ID_MONDAY_REGULAR)));
			timesheet.deltaRegularSaturday(DateUtil.convertMinutesToHours(rst.getInt(ID_SATURDAY_REGULAR)));
			timesheet.deltaRegularSunday(DateUtil.convertMinutesToHours(rst.getInt(ID_SUNDAY_REGULAR)));
			timesheet.deltaRegularThursday(DateUtil.convertMinutesToHours(rst.getInt(ID_THURSDAY_REGULAR)));
			timesheet.deltaRegularTuesday(DateUtil.convertMinutesToHours(rst.getInt(ID_TUESDAY_REGULAR)));
			timesheet.deltaRegularWednesday(DateUtil.convertMinutesToHours(rst.getInt(ID_WEDNESDAY_REGULAR)));
			timesheet.deltaSpecialFriday(DateUtil.convertMinutesToHours(rst.getInt(ID_FRIDAY_SPECIAL)));
			timesheet.deltaSpecialMonday(DateUtil.convertMinutesToHours(rst.getInt(ID_MONDAY_SPECIAL)));
			timesheet.deltaSpecialSaturday(DateUtil.convertMinutesToHours(rst.getInt(ID_SATURDAY_SPECIAL)));
			timesheet.deltaSpecialSunday(DateUtil.convertMinutesToHours(rst.getInt(ID_SUNDAY_SPECIAL)));
			timesheet.deltaSpecialThursday(DateUtil.convertMinutesToHours(rst.getInt(ID_THURSDAY_SPECIAL)));
			timesheet.deltaSpecialTuesday(DateUtil.convertMinutesToHours(rst.getInt(ID_TUESDAY_SPECIAL)));
			timesheet.deltaSpecialWednesday(DateUtil.convertMinutesToHours(rst.getInt(ID_WEDNESDAY_SPECIAL)));
			timesheet.deltaSummaryNotes(rst.getString(ID_NOTES));
		}
		else
		{
			//make the conversion from minutes to hrs
			timesheet.setRegularFriday(DateUtil.convertMinutesToHours(rst.getInt(ID_FRIDAY_REGULAR)));
			timesheet.setRegularMonday(DateUtil.convertMinutesToHours(rst.getInt(ID_MONDAY_REGULAR)));
			timesheet.setRegularSaturday(DateUtil.convertMinutesToHours(rst.getInt(ID_SATURDAY_REGULAR)));
			timesheet.setRegularSunday(DateUtil.convertMinutesToHours(rst.getInt(ID_SUNDAY_REGULAR)));
			timesheet.setRegularThursday(DateUtil.convertMinutesToHours(rst.getInt(ID_THURSDAY_REGULAR)));
			timesheet.setRegularTuesday(DateUtil.convertMinutesToHours(rst.getInt(ID_TUESDAY_REGULAR)));
			timesheet.setRegularWednesday(DateUtil.convertMinutesToHours(rst.getInt(ID_WEDNESDAY_REGULAR)));
			timesheet.setSpecialFriday(DateUtil.convertMinutesToHours(rst.getInt(ID_FRIDAY_SPECIAL)));
			timesheet.setSpecialMonday(DateUtil.convertMinutesToHours(rst.getInt(ID_MONDAY_SPECIAL)));
			timesheet.setSpecialSaturday(DateUtil.convertMinutesToHours(rst.getInt(ID_SATURDAY_SPECIAL)));
			timesheet.setSpecialSunday(DateUtil.convertMinutesToHours(rst.getInt(ID_SUNDAY_SPECIAL)));
			timesheet.setSpecialThursday(DateUtil.convertMinutesToHours(rst.getInt(ID_THURSDAY_SPECIAL)));
			timesheet.setSpecialTuesday(DateUtil.convertMinutesToHours(rst.getInt(ID_TUESDAY_SPECIAL)));
			timesheet.setSpecialWednesday(DateUtil.convertMinutesToHours(rst.getInt(ID_WEDNESDAY_SPECIAL)));
			timesheet.setSummaryNotes(rst.getString(ID_NOTES));
		}
		if (timesheet instanceof StepTimesheet)
		{
			StepTimesheet st = (StepTimesheet) timesheet;
			if (delta)
			{
				st.deltaBillable(billable);
			}
			else
			{
				st.setBillable(billable);
			}
		}
		if (timesheet instanceof CreditTimesheet)
		{
			CreditTimesheet ct = (CreditTimesheet) timesheet;
			if (delta)
			{
				ct.deltaCreditWeekOf(Manager.getCalendar(rst, ID_CREDIT_WEEK_OF));
			}
			else
			{
				ct.setCreditWeekOf(Manager.getCalendar(rst, ID_CREDIT_WEEK_OF));
			}
		}
		return in_rpmObject;
	}

	/**
	 * This method converts value 1 to Boolean true or value 0 to false.
	 * This 1 and 0 values will be the same for all databases.
	 * Any other value causes an exception.
	 * @param billable_value short value (1 or 0 only)
	 * @return Boolean converted value
	 * @throws RPMException if invalid value of 'billable' data field is inserted.
	 */
	public Boolean decodeBillable(short billable_value) throws RPMException
	{
		boolean convert_result = false;
		// Only 0 and 1 are accepted. Any other stored value, for example 2, raises a severe
		// RPMException that names the billable column.
		if (billable_value == 0)
		{
			convert_result = false;
		}
		else
		{
			if (billable_value == 1)
			{
				convert_result = true;
			}
			else
			{
				//return exception when 'billable' field data value is invalid
				String[] params = new String[]
				{
				        StringUtil.getShortClassName(this.getClass().getName()), "of field billable ",
				        "true or false"
				};
				RPMException bex = new RPMException(ErrorCodes.INVALID_VALUE, params,
				 this.getClass().getName(), NAME_BILLABLE);
				bex.setSeverity(SeverityLevel.SevereError);
				throw bex;
			}
		}
		return new Boolean(convert_result);
	}

	/** 
	 * @see #decodeRelatedFields(ResultSet, FieldValueMap, int)
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet rst, FieldValueMap relatedFields, int pos)
	        throws RPMException, SQLException
	{
		//get the related step or credit id
		String actID = rst.getString(1);
		//set it into the map
		relatedFields.put(pos, ID_ACTIVITY_ID, actID);
		return relatedFields;
	}

	/** 
	 * @see #loadRelatedObjects(RPMObject, RPMObjectScope, MessageContext, FieldValueMap, int, boolean)
	 */
	protected RPMObject loadRelatedObjects(RPMObject in_rpmObject, RPMObjectScope rpmScope,
	        MessageContext messageContext, FieldValueMap relatedFields, int pos, boolean delta)
	        throws RPMException, SQLException, ParseException
	{
		//load the Step related parent
		loadParent((AbstractTimesheet) in_rpmObject, rpmScope, messageContext, relatedFields, pos, delta);
		return in_rpmObject;
	}

	private void loadParent(AbstractTimesheet rpmObject, RPMObjectScope scope,
	        MessageContext messageContext, FieldValueMap relatedFields, int pos, boolean delta)
	        throws RPMException, SQLException, ParseException
	{
		//scope of the parent
		RPMObjectScope rpmScope = null;
		// With no scope given, the parent is loaded with a null scope.
		if (scope != null)
		{
			rpmScope = scope.getParent();
		}
		GenericStep parent =
		        (GenericStep) rpmObject.getParent();
		String id = (String) relatedFields.get(pos, ID_ACTIVITY_ID);
		// If no parent is attached yet, a bare GenericStep carrying only the stored activity id
		// serves as the key for loading.
		if (parent == null)
		{
			parent = new GenericStep();
			parent.setID(id);
		}
		// StepManager loads the parent for both step and credit timesheets, and its result
		// replaces any parent that was already attached.
		StepManager manager = (StepManager) getManagerInstance(Step.class.getName());
		//load component by id and proper related objects
		parent = (GenericStep) manager.loadByPrimaryKey(parent, rpmScope,
				messageContext, false);
		//set it as parent
		rpmObject.setParent(parent);
	}

	/** 
	 * @see #getForeignKeyCondition(RPMObjectManager, String, String)
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager foreignKeyManager,
 String additionalCondition, String intendedParentId) throws RPMException
	{
		JoinCondition joinCondition = null;
		// The foreign key condition binds one parameter, the activity id, and any extra condition
		// is joined with AND.
		if (foreignKeyManager instanceof StepManager)
		{
			joinCondition = new JoinCondition();
			StringBuffer condition = new StringBuffer();
			condition.append(NAME_ACTIVITY_ID).append(" = ?");
			if (additionalCondition != null && additionalCondition.length() > 0)
			{
				condition.append(joinCondition.getCondition()).append(" AND ").append(
				        additionalCondition);
			}
			joinCondition.setCondition(condition.toString());
			joinCondition.setTableName(getTableName());
		}
		else if (foreignKeyManager instanceof SummaryTimesheetManager)
		{
			SqlBuffer subBuff;
			subBuff = new SqlBuffer();
			subBuff.appendEqualQuestionMark("ACTIVITIES.TSK_ASSIGNMENT_ID");
			joinCondition = new JoinCondition(getTableName(), additionalCondition);
			joinCondition.appendSubSelect(NAME_ACTIVITY_ID, "ACTIVITIES.ELEMENT_ID",
					"ACTIVITIES", subBuff.toString());
			joinCondition.appendEqualQuestionMark(NAME_WEEK_OF);
		}
		else
		{
			//return null if we do not support this type of foreign key condition
			ExceptionUtil.handleUnsupportedJoinCondition(this, foreignKeyManager,
					ExceptionUtil.FOREIGN_KEY);
		}
		return joinCondition;
	}

	/** 
	 * This method sets a valid week of, adjusts the credit week of for credit 
	 * timesheets and initializes the working hours.
	 * 
	 * @see #createObject(RPMObject, MessageContext)
	 */
	public void createObject(RPMObject in_rpmObject, MessageContext messageContext)
	        throws RPMException, SQLException, ParseException
	{
		//get the object to be created
		AbstractTimesheet tmShObj = (AbstractTimesheet) in_rpmObject;
		//set valid week of
		TimesheetManagerUtil.setValidWeekOf(tmShObj, messageContext);
		//if this is a new credit timesheet, the 'credit week of' date should also be set to
		//a valid week of
		if (tmShObj instanceof CreditTimesheet)
		{
			// A new credit timesheet has its credit week of replaced by the value SP_S_WEEKOF
			// returns, in the same way the week of is normalised above.
			Calendar topCreditWeekOf = TimesheetManagerUtil.SP_S_WEEKOF(
			        ((CreditTimesheet) tmShObj).getCreditWeekOf(), messageContext);
			((CreditTimesheet) tmShObj).setCreditWeekOf(topCreditWeekOf);
		}
		//init working hours
		tmShObj = TimesheetManagerUtil.initWorkingHours(tmShObj);
	}

	/** 
	 * @see #updateObject(RPMObject, RPMObjectScope, MessageContext)
	 */
	public RPMObject updateObject(RPMObject in_rpmObject, RPMObjectScope rpmScope,
	        MessageContext messageContext) throws RPMException, SQLException, ParseException
	{
		//get the object to be updated
		AbstractTimesheet tmShObj = (AbstractTimesheet) in_rpmObject;
		//check if we have new actual inserted i.e. working hours fields are modified
		boolean hasActualReported = TimesheetManagerUtil.hasNewActualReported(tmShObj);
		// check if we have new weekof or note value and if so update the detail timesheet
		if (hasActualReported || tmShObj.testWeekOfModified() || tmShObj.testSummaryNotesModified())
		{
			//call the sp responsible to save the detail timesheet
			tmShObj.setID(SP_U_TS_DETAIL(tmShObj, messageContext));
			// The working hours are re-initialised and the summary timesheet is updated only after
			// the detail row is saved, so the summary sees the new hours.
			if (hasActualReported)
			{
				//if new actual is inserted then we should also reinit the working hours
				tmShObj = TimesheetManagerUtil.initWorkingHours(tmShObj);
				//then we should update the summary timesheet
				SummaryTimesheetManager sumTmShMan = (SummaryTimesheetManager) getManagerInstance(SummaryTimesheet.class);
				// The summary update happens only when actual hours changed, not when only the
				// notes or week of changed.
				sumTmShMan.updateSummaryTimesheet(tmShObj, messageContext);
				// update parents remaining if it was defined before
				if (tmShObj.getParent() instanceof Step)
				{
					Step parentStep = (Step) tmShObj.getParent();
					// only when any remaining is available
					if (parentStep.getEETC() != null && parentStep.getEETC().doubleValue() != 0.)
					{
						//calculate the new remaining
						double newRemaining = parentStep.getEETC().doubleValue() -
							TimesheetManagerUtil.calculateTotalBillable(tmShObj);
						//if new remaining is negative then set it to 0
						if (newRemaining < 0)
						{
							newRemaining = 0.0;
						}
						//set remaining for the parent
						RPMObjectUtil.deltaAndSet(parentStep, "EETC",
									new Double(newRemaining));
					}
				}
			}
		}
		return tmShObj;
	}

	/** 
	 * @see #doDelete(RPMObject, MessageContext)
	 */
	protected void doDelete(RPMObject in_rpmObject, MessageContext context) throws RPMException,
			SQLException, ParseException
	{
		// Timesheet rows are never deleted through this manager. Every delete request goes to the
		// no-delete handler.
		ExceptionUtil.handleNoDelete(this, in_rpmObject);
	}

	/**
	 * This method is a wrapper for the SP_U_TS_DETAIL stored procedure call.
	 * It gets proper parameters of a Timesheet as container to be inserted into 
	 * the SP and returns the id of the newly inserted or updated bean. 
	 * @param timesheet the timesheet to be inserted
	 * @param messageContext message context to perform locale dependent operations 
	 * in the db manager
	 * @return String - the Id of the updated timesheet
	 * @throws SQLException
	 */
	private String SP_U_TS_DETAIL(AbstractTimesheet timesheet, MessageContext messageContext)
	        throws SQLException, RPMException
	{
		//get the parent step/credit of the current timesheet
		GenericStep parent = (GenericStep) timesheet.getParent();
		String taID = null;
		//get the parent's related task assignment
		TaskAssignment ta = parent.getTaskAssignment();
		// The task assignment attached to the parent is used when present. Otherwise its id is
		// looked up from the parent's activity id.
		if (ta != null)
		{
			taID = ta.getID();
		}
		else
		{
			taID = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(parent.getID(), messageContext);
		}
		//retrieve the billable of the parent's related task assignment
		int billable = TimesheetManagerUtil.retrieveTaskAssignment_Billable(taID, messageContext);
		//after this step we have non null credit_week_of if 
		//the timesheet is a credit and null otherwise
		String credit_week_of = null;
		// credit_week_of stays null for step timesheets and is set only for credit timesheets.
		if (timesheet instanceof CreditTimesheet)
		{
			credit_week_of = DateUtil.convertToString(((CreditTimesheet) timesheet).getCreditWeekOf());
		}
		String spName = "SP_U_TS_DETAIL";
		//params to be passed to the sp
		Object[] args =
		{
		        parent.getID(), taID, new Integer(billable), DateUtil.convertToString(timesheet.getWeekOf()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularMonday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialMonday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularTuesday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialTuesday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularWednesday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialWednesday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularThursday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialThursday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularFriday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialFriday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularSaturday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialSaturday()),
				DateUtil.convertHoursToMinutes(timesheet.getRegularSunday()),
				DateUtil.convertHoursToMinutes(timesheet.getSpecialSunday()),
		        null, timesheet.getSummaryNotes(), credit_week_of, getUser(messageContext).getID()
		};
		//run the stored procedure
		return executeProcedure(messageContext, spName, args);
	}

}
