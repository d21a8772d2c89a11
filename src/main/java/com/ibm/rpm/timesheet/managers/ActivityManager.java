package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.timesheet.scope.ActivityScope;
import com.ibm.rpm.timesheet.scope.TimesheetScope;
import com.ibm.rpm.timesheet.util.AbstractTimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ActivityManager extends AbstractRPMObjectManager {
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	
	private static ContainerMap containerMap = new ContainerMap(ActivityManager.class);
 
	static
	{
		containerMap.add(Activity.class);
	}

	/**
	 * The constructor for ActivityManager
	 */
	public ActivityManager()
	{
	}
 
	/**
	 * @return the table name of this manager
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}
 
	// -----------------------------------------------------
	// Name constants
	// -----------------------------------------------------
	public static final int ID_ELEMENT_ID=1;
	public static final int TYPE_ELEMENT_ID=Types.CHAR;
	public static final String NAME_ELEMENT_ID="ACTIVITIES.ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID="ID";
 
	public static final int ID_ELEMENT_NAME=2;
	public static final int TYPE_ELEMENT_NAME=Types.CHAR;
	public static final String NAME_ELEMENT_NAME="ACTIVITIES.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME="NAME";
 
	public static final int ID_TIMECODE_1_ID=3;
	public static final int TYPE_TIMECODE_1_ID=Types.CHAR;
	public static final String NAME_TIMECODE_1_ID="ACTIVITIES.TIMECODE_1_ID";
	public static final String PROPERTY_TIMECODE_1_ID="TIMECODE1ID";
 
	public static final int ID_TIMECODE_1_NAME=4;
	public static final int TYPE_TIMECODE_1_NAME=Types.CHAR;
	public static final String NAME_TIMECODE_1_NAME="ACTIVITIES.TIMECODE_1_NAME";
	public static final String PROPERTY_TIMECODE_1_NAME="TIMECODE1NAME";
 
	public static final int ID_TIMECODE_2_ID=5;
	public static final int TYPE_TIMECODE_2_ID=Types.CHAR;
	public static final String NAME_TIMECODE_2_ID="ACTIVITIES.TIMECODE_2_ID";
	public static final String PROPERTY_TIMECODE_2_ID="TIMECODE2ID";
 
	public static final int ID_TIMECODE_2_NAME=6;
	public static final int TYPE_TIMECODE_2_NAME=Types.CHAR;
	public static final String NAME_TIMECODE_2_NAME="ACTIVITIES.TIMECODE_2_NAME";
	public static final String PROPERTY_TIMECODE_2_NAME="TIMECODE2NAME";
 
	public static final int ID_TSK_ASSIGNMENT_ID=7;
	public static final int TYPE_TSK_ASSIGNMENT_ID=Types.CHAR;
	public static final String NAME_TSK_ASSIGNMENT_ID="ACTIVITIES.TSK_ASSIGNMENT_ID";
	public static final String PROPERTY_TSK_ASSIGNMENT_ID="TASKASSIGNMENTID";
 
	public static final int ID_BILLABLE=8;
	public static final int TYPE_BILLABLE=Types.SMALLINT;
	public static final String NAME_BILLABLE="ACTIVITIES.BILLABLE";
	public static final String PROPERTY_BILLABLE="BILLABLE";
 
	public static final int ID_EFFORT_ASSIGNMENT=9;
	public static final int TYPE_EFFORT_ASSIGNMENT=Types.BIGINT;
	public static final String NAME_EFFORT_ASSIGNMENT="ACTIVITIES.EFFORT_ASSIGNMENT";
 
	public static final int ID_WORK_TODATE=10;
	public static final int TYPE_WORK_TODATE=Types.BIGINT;
	public static final String NAME_WORK_TODATE="ACTIVITIES.WORK_TODATE";
 
	public static final int ID_ETC=11;
	public static final int TYPE_ETC=Types.BIGINT;
	public static final String NAME_ETC="ACTIVITIES.ETC";
	public static final String PROPERTY_ETC="EETC";
 
	public static final int ID_MILESTONE_PERCENT=12;
	public static final int TYPE_MILESTONE_PERCENT=Types.SMALLINT;
	public static final String NAME_MILESTONE_PERCENT="ACTIVITIES.MILESTONE_PERCENT";
	public static final String PROPERTY_MILESTONE_PERCENT="PERCENTAGECOMPLETE";
 
	public static final int ID_EDPERCENT=13;
	public static final int TYPE_EDPERCENT=Types.SMALLINT;
	public static final String NAME_EDPERCENT="ACTIVITIES.EDPERCENT";
	public static final String PROPERTY_EDPERCENT="WEIGHT";
 
	public static final int ID_REC_USER=14;
	public static final int TYPE_REC_USER=Types.CHAR;
	public static final String NAME_REC_USER="ACTIVITIES.REC_USER";
 
	public static final int ID_REC_STATUS=15;
	public static final int TYPE_REC_STATUS=Types.CHAR;
	public static final String NAME_REC_STATUS="ACTIVITIES.REC_STATUS";
 
	public static final int ID_REC_DATETIME=16;
	public static final int TYPE_REC_DATETIME=Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME="ACTIVITIES.REC_DATETIME";
 
	public static final int ID_ETC_MODIFIED=17;
	public static final int TYPE_ETC_MODIFIED=Types.CHAR;
	public static final String NAME_ETC_MODIFIED="ACTIVITIES.ETC_MODIFIED";
	public static final String PROPERTY_ETC_MODIFIED="ETCCHANGED";
 
	public static final int ID_TYPE_ID=18;
	public static final int TYPE_TYPE_ID=Types.SMALLINT;
	public static final String NAME_TYPE_ID="ACTIVITIES.TYPE_ID";
 
	public static final int ID_SHOW_STEP=19;
	public static final int TYPE_SHOW_STEP=Types.CHAR;
	public static final String NAME_SHOW_STEP="ACTIVITIES.SHOW_STEP";
 
	/*
	 * This map is added for mapping the readable XPath properties to there
	 * corresponding SQL equivalent.
	 */
	static
	{
		// Only these properties can be addressed by XPath name. Effort assignment, work to date,
		// the REC_* columns, TYPE_ID and SHOW_STEP have no entry.
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
		FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_1_ID, NAME_TIMECODE_1_ID);
		FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_1_NAME, NAME_TIMECODE_1_NAME);
		FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_2_ID, NAME_TIMECODE_2_ID);
		FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_2_NAME, NAME_TIMECODE_2_NAME);
		FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_BILLABLE, NAME_BILLABLE);
		FIELDPROPERTYMAP.put(PROPERTY_ETC, NAME_ETC);
		FIELDPROPERTYMAP.put(PROPERTY_MILESTONE_PERCENT, NAME_MILESTONE_PERCENT);
		FIELDPROPERTYMAP.put(PROPERTY_EDPERCENT, NAME_EDPERCENT);
		FIELDPROPERTYMAP.put(PROPERTY_ETC_MODIFIED, NAME_ETC_MODIFIED);
	}
 
//	-----------------------------------------------------
// Usual constants
// -----------------------------------------------------
public static final String TABLE_NAME="ACTIVITIES";
/**
 * ID_* constants are 1-based positions in this list, and decodeRow reads columns by those
 * positions. Keep this order in step with the constants.
 */
private static final String[] FIELD_NAMES={NAME_ELEMENT_ID,NAME_ELEMENT_NAME,NAME_TIMECODE_1_ID,
NAME_TIMECODE_1_NAME,NAME_TIMECODE_2_ID,NAME_TIMECODE_2_NAME,
NAME_TSK_ASSIGNMENT_ID,NAME_BILLABLE,NAME_EFFORT_ASSIGNMENT,
NAME_WORK_TODATE,NAME_ETC,NAME_MILESTONE_PERCENT,
NAME_EDPERCENT,NAME_REC_USER,NAME_REC_STATUS,
NAME_REC_DATETIME,NAME_ETC_MODIFIED,NAME_TYPE_ID,
NAME_SHOW_STEP};
private static final String ALL_FIELDS;
 
static{
 
StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
 
// ALL_FIELDS joins FIELD_NAMES with commas in the same order, so the select list and the ID_*
// positions line up.
for (int i = 1; i < FIELD_NAMES.length; i++){
fieldcat.append(",");
fieldcat.append(FIELD_NAMES[i]);
}
ALL_FIELDS=fieldcat.toString();
}

	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.RPMObjectManager#getFieldsNames()
	 */
	protected String[] getFieldsNames() {
		return FIELD_NAMES;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.RPMObjectManager#getAllFields()
	 */
	protected String getAllFields() {
		return ALL_FIELDS;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey() 
	{
		return NAME_ELEMENT_ID;
	}
	
	/**
	 * Returns the map which contains 
	 * the mapping between the readable XPath
	 * field names and its corresponding SQL field names.
	 * @return the FIELDPROPERTYMAP.
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}

	/**
	 * @param manager Manager with which our manager will be joined. Could be null.
	 * @param container Contained joined with proper manager or null if the manager is null
	 * @param contextName the context name of the join
	 * @return join condition which is used for joining in case of shared table when objects joined on temporary
	 * table contains objects loaded without join
	 * @throws RPMException If detect error in generating join condition which should be supported for given manager
	 */
	public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
			throws RPMException
	{
		JoinCondition joinCondition = null;
		if (manager == null)
		{
			// With no manager to join, the condition is built on this table alone.
			joinCondition = new JoinCondition(getTableName(), getFinalCondition(container));
		}
		else if (manager instanceof TimesheetManager)
		{
			// Activities are joined to timesheets through a subselect that matches
			// DETAIL_TIMESHEETS.ACTIVITY_ID against this table's element id.
			joinCondition = JoinCondition.createSubSelect("DETAIL_TIMESHEETS.ACTIVITY_ID", NAME_ELEMENT_ID, 
				getTableName(), getFinalCondition(container));
		}
		else
		{
			// Any other manager is reported as an unsupported join, so joinCondition is returned
			// as null only if that call does not throw.
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 * Load the join condition based on the passed condition.
	 * 
	 * @param container needed for container name to call 
	 * 					getTypeIds(containerName), also XPathContainer has condition.
	 * @return the concatenation of the filter, the type id restriction and the
	 * condition of the container.
	 * @throws RPMException
	 */
	private String getFinalCondition(XPathContainer container) 
		throws RPMException 
	{
		// The condition is built in order: the manager filter, then the type id restriction, then
		// the container's own condition.
		SqlBuffer finalCondition = new SqlBuffer(getFilter());

		// Restricts rows to the type ids registered for the container's type, so rows of other
		// types never reach createContainer.
		Collection typeIds = containerMap.getTypeIds(container.getType());
		finalCondition.appendIn(NAME_TYPE_ID, typeIds);
		finalCondition.appendCondition(container.getCondition());

		return finalCondition.toString();
	}
	
	/**
	 * This method is created for loading related objects of complex fields during aggregate query.
	 * <code>com.ibm.rpm.framework.OptimizedQueryObject</code> class samples the way how it is done. 
	 * 
	 * @param manager The manager of related object.  
	 * @param condition The second parameter with what QueryObject is instantiated.
	 * @param level The level of the join.
	 * @param containerName The container name for which related objects are loaded.
	 * @param contextName The context name of related object loading. 
	 * @return The JoinCondition for loading related object. Null if it is not supported.
	 * @throws RPMException Thrown if unexpected error is raised.
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
		int level, String containerName, String contextName)	throws RPMException
	{
		JoinCondition joinCondition = null;

		if (manager instanceof TaskAssignmentManager)
		{
			// open a table join
			joinCondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID", NAME_TSK_ASSIGNMENT_ID,
				TABLE_NAME, condition);
		}
		else
		{
			//the support is not provided
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}
	
	/**
	 * @return the integer type id.
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
	{
		Integer contType;
		// Reads the type id by its column position, which relies on FIELD_NAMES order.
		contType = new Integer(resultSet.getInt(ID_TYPE_ID));
		return contType;
	}
	
	/**
	 * This method returns new instance of Container
	 * @param typeId container type.
	 * @return newly created RPMObject
	 * @throws RPMException
	 */
	protected RPMObject createContainer(int typeId) throws RPMException
	{
		RPMObject object = null;

		switch(typeId)
		{	
			// Only type 212 is built here. SP_I_ACT inserts with the same type id, so the two
			// values must stay equal.
			case 212:
				object = new Activity();
				break;
			default:
				RPMException e = new RPMException("TypeId " + typeId + " is not supported");
				throw e.log();//TODO - typeId value can be parsed to give human readable message
		}
		return object;
	}
	
	/**
	 * This method populate the basic fields in object.
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		Activity activity = (Activity) rpmObject;
		
		boolean billable = false;
		// The billable column must hold 0 or 1. Any other value raises error 400041 at severe
		// level instead of defaulting.
		short billable_value = rs.getShort(ID_BILLABLE);
		if (billable_value == 0)
		{
			billable = false;
		}
		else if (billable_value == 1)
		{
			billable = true;
		}
		else
		{
			String[] errorParams = {StringUtil.getShortClassName(this.getClass().getName()),
												"of field billable ","true or false"};
			RPMException e = new RPMException(ErrorCodes.INVALID_VALUE,
										errorParams, this.getClass().getName(), NAME_BILLABLE);
			e.setSeverity(SeverityLevel.SevereError);
			throw e;
		}
		
		boolean etc_modified = false;
		String etc_modified_value = rs.getString(ID_ETC_MODIFIED);
		// The ETC-modified column must hold "Y" or "N". Any other value raises error 400041 at
		// severe level.
		if (etc_modified_value.equals("Y"))
		{
			etc_modified = true;
		}
		else if (etc_modified_value.equals("N"))
		{
			etc_modified = false;
		}
		else
		{
			String[] errorParams = {StringUtil.getShortClassName(this.getClass().getName()),
												"of field etcChanged ","true or false"};
			RPMException e = new RPMException(ErrorCodes.INVALID_VALUE,
										errorParams, this.getClass().getName(), NAME_ETC_MODIFIED);
			e.setSeverity(SeverityLevel.SevereError);
			throw e;
		}
		
		// Percent complete and weight are stored as whole percents. For example, 75 becomes 0.75.
		double percentCompleted = rs.getInt(ID_MILESTONE_PERCENT) / 100.0;
		double weight = rs.getInt(ID_EDPERCENT) / 100.0;
		if (isDelta)
		{
			activity.deltaBillable(new Boolean(billable));
			activity.deltaName(rs.getString(ID_ELEMENT_NAME));
			// ETC is stored in minutes and exposed in hours.
			activity.deltaEETC(DateUtil.convertMinutesToHours(rs.getLong(ID_ETC)));
			activity.deltaPercentageComplete(new Double(percentCompleted));
			activity.deltaWeight(new Double(weight));
			activity.deltaETCChanged(new Boolean(etc_modified));
		}
		else
		{
			activity.setBillable(new Boolean(billable));
			activity.setName(rs.getString(ID_ELEMENT_NAME));
			activity.setEETC(DateUtil.convertMinutesToHours(rs.getLong(ID_ETC)));
			activity.setPercentageComplete(new Double(percentCompleted));
			activity.setWeight(new Double(weight));
			activity.setETCChanged(new Boolean(etc_modified));
		}
		return rpmObject;
	}

	/**
	 * Saves ids of related objects in map. Only those related objects, which are returned to client are saved.
	 * @return Map which contains loaded id keys.
	 */
	protected FieldValueMap decodeRelatedFields(
		ResultSet resultSet,
		FieldValueMap relatedFields,
		int position)
		throws RPMException, SQLException
	{
		// Only the raw ids are kept here. loadParent and loadTimeCodes use them later to load the
		// objects.
		String timeCode1Id = resultSet.getString(ID_TIMECODE_1_ID);
		relatedFields.put(position, ID_TIMECODE_1_ID, timeCode1Id);
		String timeCode2Id = resultSet.getString(ID_TIMECODE_2_ID);
		relatedFields.put(position, ID_TIMECODE_2_ID, timeCode2Id);
		String parentId = resultSet.getString(ID_TSK_ASSIGNMENT_ID);
		relatedFields.put(position, ID_TSK_ASSIGNMENT_ID, parentId);

		return relatedFields;
	}
	
	/**
	 * @param rpmObject This parameter is the java object which represents table record
	 * @param rpmScope Element defines how deep RPMObject's tree graph must be filled with related complex objects which
	 * 					are loaded using non flat SQL query
	 * @param messageContext MessageContext required for call of the nested methods
	 * @param relatedFields Map which holds all related objects ids and conditions for each related object
	 * @param position position of the related object in the list 
	 * @param isDelta Flag indicates whether related object should be stored as delta or normal reference
	 * @throws RPMException Thrown if unexpected error is raised.
	 * @throws SQLException if there is an error that occur during retrieving information from the ResultSet.
	 * @throws ParseException if an error occur while parsing input date.
	 * @return Loaded object.
	 */
	protected RPMObject loadRelatedObjects(
		RPMObject rpmObject,
		RPMObjectScope rpmScope,
		MessageContext messageContext,
		FieldValueMap relatedFields,
		int position,
		boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		Activity activity = (Activity) rpmObject;
		ActivityScope scope = (ActivityScope) rpmScope;
		
		// The parent is always loaded, even when the scope is null. Timesheets and time codes are
		// loaded only when the scope asks for them.
		loadParent(activity, scope, messageContext, relatedFields, position, isDelta);
		
		if (scope != null)
		{
			//Check if timesheet should be loaded too.
			if (scope.getTimesheetDetails() != null)
			{
				loadTimesheets(activity, scope, messageContext, isDelta);
			}
			
			//Load both time code references of the activity
			//if timeCodes property in scope is true.
			if (scope.isTimeCodes())
			{
				loadTimeCodes(activity, scope, messageContext, relatedFields, position, isDelta);
			}
		}
		return rpmObject;
	}

	/**
	 * This method loads and sets parent for activity.
	 * @param activity whose parent is loaded and set.
	 * @param scope of the activity, holds the scope of the parent.
	 * @param messageContext context in which the manager operates.
	 * @param relatedFields Relation fields mapping.
	 * @param position Position in relation field mapping. 
	 * @param isDelta Flag that indicates if it is a delta operation.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadParent(Activity activity, ActivityScope scope, MessageContext messageContext, 
		FieldValueMap relatedFields, int position, boolean isDelta) 
			throws RPMException, SQLException, ParseException
	{
		TaskAssignmentScope taskAssignmentScope = null;
		if (scope != null)
		{
			taskAssignmentScope = scope.getParent();
		}

		// This is the parent id read from the row by decodeRelatedFields.
		String oldParentId = (String) relatedFields.get(position, ID_TSK_ASSIGNMENT_ID);

		RPMObject newParent = null;
		TaskAssignmentManager tskAssignmentMgr
			= (TaskAssignmentManager) getManagerInstance(TaskAssignment.class.getName());

		if (isDelta)
		{
			newParent = activity.getParent();

			RPMObject oldParent = null;

			if (oldParentId != null)
			{
				oldParent = new TaskAssignment();
				oldParent.setID(oldParentId);

				// When the object already held as parent has the row's id, it is reloaded in place
				// with the delta flag set. Otherwise a fresh task assignment is loaded from the
				// row's id.
				if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId))
				{
					oldParent = tskAssignmentMgr.loadByPrimaryKey(newParent, taskAssignmentScope, messageContext, true);
				}
				
				else
				{
					oldParent = tskAssignmentMgr.loadByPrimaryKey(oldParent, taskAssignmentScope, messageContext, false);
				}
			}
			// In delta mode the row's parent is recorded as the delta, and it is null when the row
			// has no parent id.
			activity.deltaParent(oldParent);
		}
		else
		{
			if (oldParentId != null)
			{
				// The message context cache is checked before going to the database, so a task
				// assignment already loaded in this request is reused.
				newParent = messageContext.getContainerInCache(this, oldParentId);
				if (newParent == null)
				{
					newParent = new TaskAssignment();
					newParent.setID(oldParentId);

					newParent = tskAssignmentMgr.loadByPrimaryKey(newParent, taskAssignmentScope, messageContext, false);
				}
				// When the row has no parent id, the activity's parent is left unchanged.
				activity.setParent(newParent);
			}
		}
	}

	/**
	 *	Loads the timesheets for activity object.
	 */
	private void loadTimesheets(Activity activity, ActivityScope scope, MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		TimesheetManager manager = (TimesheetManager) RPMManagerFactory.getInstance().
			getRPMObjectManager(Timesheet.class.getName());
		RPMObjectScope timesheetScope = (scope != null ? scope.getTimesheetDetails() : null);

		// Timesheets are selected by this activity's id as the foreign key.
		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(activity,
			activity.getTimesheetDetails(), timesheetScope, messageContext, this,
			new Object[]{activity.getID()}, null, null, isDelta);

		// When the load returns null, the activity's current timesheet details are kept.
		if (temp != null)
		{
			//convert collection to array of supertypes
			Timesheet[] timesheets = new Timesheet[temp.size()];
			temp.toArray(timesheets);
			activity.setTimesheetDetails(timesheets);
		}
	}

	/**
	 * This method loads TimeCodes for activity.
	 * @param activity to be loaded with TimeCodes.
	 * @param scope for activity returned.
	 * @param messageContext context in which the manager operates.
	 * @param relatedFields Relation fields mapping.
	 * @param position Position in relation field mapping. 
	 * @param isDelta Flag indicates whether related object should be stored as delta or normal reference.
	 * @throws RPMException Thrown if unexpected error is raised.
	 * @throws SQLException SQLException if there is an error that occur during retrieving information 
	 * from the ResultSet.
	 * @throws ParseException ParseException if an error occur while parsing input date.
	 */
	private void loadTimeCodes(Activity activity, ActivityScope scope, MessageContext messageContext, 
		FieldValueMap relatedFields, int position, boolean isDelta) 
			throws RPMException, SQLException, ParseException
	{
		// if the scope does not ask for time codes don't load them
		if (! scope.isTimeCodes())
		{
			// Returns without touching the time codes when the scope does not ask for them.
			return;
		}

		String timeCode1Id = (String) relatedFields.get(position, ID_TIMECODE_1_ID);
		TimeCode oldTimeCode1 = activity.getTimeCode1();
		// A null scope is passed, so time codes load without nested objects.
		TimeCode loadedTimeCode1 = loadTimeCode(null, messageContext, timeCode1Id, oldTimeCode1, isDelta);

		String timeCode2Id = (String) relatedFields.get(position, ID_TIMECODE_2_ID);
		TimeCode oldTimeCode2 = activity.getTimeCode2();
		TimeCode loadedTimeCode2 = loadTimeCode(null, messageContext, timeCode2Id, oldTimeCode2, isDelta);

		if (isDelta)
		{
			activity.deltaTimeCode1(loadedTimeCode1);
			activity.deltaTimeCode2(loadedTimeCode2);
		}
		else
		{
			activity.setTimeCode1(loadedTimeCode1);
			activity.setTimeCode2(loadedTimeCode2);
		}
	}

	/**
	 * This method loads the TimeCode by its ID.
	 * @param timeCodeScope  to be loaded with TimeCodes.
	 * @param messageContext context in which the manager operates.
	 * @param oldTimeCodeID the TimeCode id, the TimeCode which we are loking for.
	 * @param previousTimeCode Previous value of time code to be set to scope when using delta load. 
	 * @param isDelta true if the returned object is delta. 
	 * @throws RPMException Thrown if unexpected error is raised.
	 * @throws SQLException SQLException if there is an error that occur during retrieving information 
	 * from the ResultSet.
	 * @throws ParseException ParseException if an error occur while parsing input date.
	 */
	private TimeCode loadTimeCode(TimeCodeScope timeCodeScope, MessageContext messageContext, 
		String oldTimeCodeID, TimeCode previousTimeCode, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		TimecodeManager manager = (TimecodeManager) getManagerInstance(TimeCode.class.getName());

		TimeCode newTimeCode = null;
		if (isDelta)
		{
			newTimeCode = previousTimeCode;

			TimeCode oldTimeCode = null;
			if (oldTimeCodeID != null)
			{
				oldTimeCode = new TimeCode();
				oldTimeCode.setID(oldTimeCodeID);

				// Same rule as the parent in delta mode: an object already holding the same id is
				// reloaded in place with the delta flag set.
				if (newTimeCode != null && newTimeCode.getID() != null && newTimeCode.getID().equals(oldTimeCodeID))
				{
					oldTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, timeCodeScope, messageContext, true);
				}
				
				else
				{
					oldTimeCode = (TimeCode) manager.loadByPrimaryKey(oldTimeCode, timeCodeScope, messageContext, false);
				}
			}
			// In delta mode this returns the row's time code, or null when the row has none.
			return oldTimeCode;
		}
		else
		{
			if (oldTimeCodeID != null)
			{
				// Non-delta loads reuse a cached time code before querying.
				newTimeCode = (TimeCode) messageContext.getContainerInCache(this, oldTimeCodeID);
				if (newTimeCode == null)
				{
					newTimeCode = new TimeCode();
					newTimeCode.setID(oldTimeCodeID);
					
					newTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, timeCodeScope, messageContext, false);
				}
				return newTimeCode;
			}
			// No id in the row means no time code.
			return null;
		}
	}

	/**
	 *	Returns the join condition for foreign key field.
	 * @param manager The manager where foreign key field resides.
	 * @param extraWhere
	 * @param contextName The context name.
	 * @return The join condition.
	 */
 	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
		String extraWhere, String contextName)
		throws RPMException
	{
		JoinCondition joinCondition = null;
		
 		if (manager instanceof TaskAssignmentManager)
		{
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append(NAME_TSK_ASSIGNMENT_ID);
			where.append(" = ?");
			joinCondition.setCondition(where.toString());
			joinCondition.setTableName(getTableName());
		}
		else
		{
			//the support is not provided
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}

		return joinCondition;
	}

	/**
	 * This method will create and assign the new id.
	 * @param rpmObject This parameter is the java object which represents table record.
	 * @param messageContext The message context.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
		throws RPMException, SQLException, ParseException
	{
		Activity activity = (Activity) rpmObject;
		
		// The stored procedure returns the new id, which becomes the activity's id.
		activity.setID(SP_I_ACT(activity, messageContext));
	}

	/**
	 * This method will update object.
	 * @param rpmObject This parameter is the java object which 
	 * 					represents table record.
	 * @param rpmScope Activity scope.
	 * @param messageContext The message context.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, 
		MessageContext messageContext)
			throws RPMException, SQLException, ParseException
	{
		Activity activity = (Activity) rpmObject;
		ActivityScope scope = (ActivityScope) rpmScope;
		// if some simple (non collection) property was updated
		if (activity.testNameModified() 
			|| activity.testTimeCode1Modified() || activity.testTimeCode2Modified() 
			|| activity.testEETCModified() || activity.testPercentageCompleteModified()
			|| activity.testWeightModified())
		{
			SP_U_ACT_NAME(activity, messageContext);
		}

		//save timesheets
		saveTimesheets(activity, scope, messageContext);
		return rpmObject;
	}

	/**
	 *	Saves the timesheets changes.
	 */
	private void saveTimesheets(Activity activity, ActivityScope scope,
		MessageContext messageContext)
		throws RPMException, SQLException, ParseException
	{
		TimesheetScope timesheetScope = null;
		if (scope != null)
		{
			timesheetScope = scope.getTimesheetDetails();
		}
		else
		{
			// A null scope falls back to a default timesheet scope, so children are still saved.
			timesheetScope =  new TimesheetScope();
		}
			
		activity.setTimesheetDetails((Timesheet[]) updateChildren(activity,
			activity.getTimesheetDetails(), timesheetScope, 
			messageContext, null));
	}

	/**
	 * This method will delete the activity after updating the summary
	 * timesheets of its timesheet details.
	 * @param rpmObject This parameter is the java object which represents table record.
	 * @param messageContext The message context.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
		throws RPMException, SQLException, ParseException
	{
		Activity activity = (Activity) rpmObject;
		// if the timesheets details are not loaded, we must load them in order to 
		// update their summary counterparts.
		if (activity.getTimesheetDetails() == null)
		{
			// Timesheet details are loaded with a null scope and in delta mode so their summaries
			// can be updated before the row goes.
			loadTimesheets(activity, null, messageContext, true);
		}

		TimesheetManager manager = (TimesheetManager) getManagerInstance(Timesheet.class.getName());
		Timesheet timesheets[] = activity.getTimesheetDetails();
		// delete the details an update the parent total hours
		if (timesheets != null)
		{
			for (int i = 0; i < timesheets.length; i++)
			{
				// Each summary timesheet is updated before the activity row is removed.
				manager.updateSummaryTimesheet(timesheets[i], null, false, messageContext);
			}
		}

		if (rpmObject != null)
		{
			// The activity row is removed through the procedure after the summaries are updated.
			SP_D_ACT(activity, messageContext);
		}
	}

	/**
	 * SP call, it create an activity.
	 * 
	 * @param activity the activity to create
	 * @param messageContext The message context.
	 * @return the result of the procedure, the id of the new activity
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_I_ACT(Activity activity, MessageContext messageContext)
		throws SQLException, RPMException
	{
		String name = "SP_I_ACT";
		
		Object args[] = new Object[4];
		
		args[0] = activity.getName();					//NAME
		// The parent must be set before creating, because its id is passed to the procedure.
		args[1] = activity.getParent().getID();			//PARENT_ID
		// This must match the type id accepted in createContainer.
		args[2] = new Integer(212);	//TYPE_ID
		args[3] = getUser(messageContext).getID();
		
		return executeProcedure(messageContext, name, args);
	}
	
	/**
	 * SP call, it delete and activity.
	 * 
	 * @param activity the activity to delete
	 * @param messageContext The message context.
	 * @return the result of the procedure
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_D_ACT(Activity activity, MessageContext messageContext)
		throws SQLException, RPMException
	{
		Timesheet[] timesheets = activity.getTimesheetDetails();
		String weekOf = null;
		// Only the first timesheet's week is passed. It is null when there are no timesheets or
		// the first entry is null.
		if (timesheets != null && timesheets.length > 0 && timesheets[0] != null)
		{
			weekOf = DateUtil.convertToString(timesheets[0].getWeekOf());
		}
		String name = "SP_D_ACT";
		Object args[] = new Object[4];
		// the ID of the activity
		args[0] = activity.getID();
		// the week of the first timesheet
		args[1] = weekOf;
		args[2] = "X";
		// the ID of the user who is taking this action
		args[3] = getUser(messageContext).getID();
		
		return executeProcedure(messageContext, name, args);
	}
	
	/**
	 * SP call, it updates an activity.
	 * 
	 * @param activity the activity to update
	 * @param messageContext The message context.
	 * @return the result of the procedure
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_U_ACT_NAME(Activity activity, MessageContext messageContext)
		throws SQLException, RPMException
	{
		TimeCode timeCode1 = activity.getTimeCode1();
		TimeCode timeCode2 = activity.getTimeCode2();
		TaskAssignment taskAssignment = (TaskAssignment) activity.getParent();
		Timesheet[] timesheets = activity.getTimesheetDetails();
	
		// Working hours must be initialized before summing, since calculateHoursWorked reads the
		// per-day getters. The array entries are replaced in place.
		initTimesheetsWorkingHours(timesheets);
			
		double totalHoursWorked = calculateHoursWorked(timesheets);
		// EETC takes the modified value when one was set. Otherwise it is derived from planned
		// work minus hours worked.
		double eetc = calculateEETC(activity, totalHoursWorked);		
		
		// A missing remaining-hours value counts as 0.
		double remainingHours = taskAssignment.getRemainingHours() != null ?
			taskAssignment.getRemainingHours().doubleValue() : 0.0;
		double percentageCompleted = calculatePercentageCompleted(
			activity, totalHoursWorked, remainingHours);
	
		double weight = 0.0;
		if (activity.getWeight() != null)
		{
			weight = activity.getWeight().doubleValue();	
		}

		// The flag is sent as "Y" only when ETC-changed is explicitly true. A null value counts as
		// "N".
		String etc_modified = "N";
		if (activity.getETCChanged() != null && activity.getETCChanged().booleanValue())
		{
			etc_modified = "Y";
		}
		
		String name = "SP_U_ACT_NAME";
		Object args[] = new Object[14];
		// the ID of the activity
		args[0] = activity.getID();
		// the ID of the task assignment
		args[1] = taskAssignment.getID();
		// the name of the activity
		args[2] = activity.getName();
		// the ID of time code 1
		args[3] = timeCode1 != null ? timeCode1.getID() : null;
		// the name of time code 1
		args[4] = timeCode1 != null ? timeCode1.getName() : null;
		// the ID of time code 2
		args[5] = timeCode2 != null ? timeCode2.getID() : null;
		// the name of time code 2
		args[6] = timeCode2 != null ? timeCode2.getName() : null;
		// the expected work of the task assignment
		args[7] =  DateUtil.convertHoursToMinutes(taskAssignment.getExpectedWork());
		// the EETC (remaining hours) of the activity
		args[8] = DateUtil.convertHoursToMinutes(new Double(eetc));
		// the percent complete of the activity
		args[9] = new Integer((int)(percentageCompleted * 100));
		// the weight of the activity
		args[10] = new Integer((int)(weight * 100));
		// has the ETC value been modified
		args[11] = etc_modified;
		args[12] = "Y";
		// the ID of the user who is taking this action
		args[13] = getUser(messageContext).getID();

		return executeProcedure(messageContext, name, args);
	}

	/**
	 * Calcultate the percentageCompleted value.
	 * @param activity value.
	 * @param totalHoursWorked value.
	 * @param remainingHours value.
	 * @return percentageCompleted value.
	 */
	private double calculatePercentageCompleted(Activity activity, double totalHoursWorked,
		double remainingHours)
	{
			
		// A percentage set by the caller wins over the computed one.
		if (activity.testPercentageCompleteModified())
		{
			return activity.getPercentageComplete();
		}
		
		// This is hours worked over hours worked plus remaining hours. For example, 30 worked and
		// 40 remaining gives about 0.43. With 0 remaining and positive hours worked the result is 1.
		double percentageCompleted = totalHoursWorked / (totalHoursWorked + remainingHours);
		
		// make sure that % complete is in [0,1]
		if (percentageCompleted < 0 ||
			percentageCompleted > 1)
		{
			percentageCompleted = 1;
		}
		
		return percentageCompleted;
	}

	/**
	 * Calcultate the eetc value.
	 * @param activity value.
	 * @param totalHoursWorked value.
	 * @return eetc value.
	 */
	private double calculateEETC(Activity activity, double totalHoursWorked)
	{
		
		TaskAssignment taskAssignment = (TaskAssignment)activity.getParent();
		
		double plannedWork = 0;
		// Planned work comes from the parent's proposed duration hours and counts as 0 when
		// missing.
		if (taskAssignment.getProposedDurationHours() != null)
		{
			plannedWork = taskAssignment.getProposedDurationHours().doubleValue();
		}
		
		double eetc = 0;	
		//if ETC is modified use modified value
		
		if (activity.testEETCModified())
		{
			eetc = activity.getEETC();
		}
		else
		{
			// For example, 40 planned and 30 worked gives 10. With 45 worked the result is -5,
			// which the check below raises to 0.
			eetc = plannedWork - totalHoursWorked;
		}
		
		// make sure eetc is positive
		if (eetc < 0 )
		{
			eetc = 0;
		}																
		
		return eetc;
	}	
	
	/**
	 * Calculate hours worked from timesheets.
	 * @param timesheets
	 * @return the total of the special and regular hours of all timesheets
	 */
	private double calculateHoursWorked(Timesheet[] timesheets)
	{
		double totalHours = 0.0;
		
		// No timesheets means zero hours worked.
		if (timesheets == null)
		{
			return 0;
		}
		
		for (int i = 0; i < timesheets.length; i++)
		{
			// Each timesheet adds its seven special and seven regular day values.
			totalHours +=
				//-------------------- day [specical] --------------------
				// all Mondays
				timesheets[i].getSpecialMonday() +
				// all Tuesday
				timesheets[i].getSpecialTuesday() +
				// all Wednesdays
				timesheets[i].getSpecialWednesday() +
				// all Thursdays
				timesheets[i].getSpecialThursday() +
				// all Fridays
				timesheets[i].getSpecialFriday() +
				// all Saturdays
				timesheets[i].getSpecialSaturday() +
				// all Sundays
				timesheets[i].getSpecialSunday() +
				//-------------------- day [regular] --------------------
				// all Mondays
				timesheets[i].getRegularMonday() +
				// all Tuesday
				timesheets[i].getRegularTuesday() +
				// all Wednesdays
				timesheets[i].getRegularWednesday() +
				// all Thursdays
				timesheets[i].getRegularThursday() +
				// all Fridays
				timesheets[i].getRegularFriday() +
				// all Saturdays
				timesheets[i].getRegularSaturday() +
				// all Sundays
				timesheets[i].getRegularSunday();
		}

		return totalHours;
	}
		
	/**
	 * Inits working hours of timesheets.
	 * @param timesheets
	 */
	private void initTimesheetsWorkingHours(Timesheet[] timesheets)
	{
		if (timesheets == null)
		{
			return;
		}
		
		for (int i = 0; i < timesheets.length; i++)
		{
			// The initialized timesheet replaces the entry in the caller's array.
			timesheets[i] = (Timesheet) AbstractTimesheetManagerUtil.initWorkingHours(timesheets[i]);
		}
	}
}
