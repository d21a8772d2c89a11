package com.ibm.rpm.workflow.managers;

import com.ibm.rpm.communications.managers.CommunicationManager;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.checkpoints.WorkflowMethodCheckpoint;
import com.ibm.rpm.workflow.constants.ErrorCodes;
import com.ibm.rpm.workflow.containers.GenericWorkflow;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;
import com.ibm.rpm.workflow.util.WorkflowTypeUtil;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager class for accessing workflow cycles data
 */
public class WorkflowManager extends AbstractRPMObjectManager
{
	/**
	 * Mapping between contained RPMObject type Ids and Classes.
	 */
	private static ContainerMap containerMap = new ContainerMap(WorkflowManager.class);

	/**
	 * A map between the fields names and the properties names.
	 */
	private final static HashMap FIELDPROPERTYMAP;

	/**
	 * A database identifier of ELEMENT_ID field.
	 */
	public final static int ID_ELEMENT_ID = 1;
	/**
	 * The TYPE_ values are java.sql.Types codes: 1 is CHAR, 4 is INTEGER, 5 is SMALLINT, 12 is
	 * VARCHAR and 93 is TIMESTAMP.
	 */
	public final static int TYPE_ELEMENT_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.ELEMENT_ID database column name which mapped to ID property.
	 */
	public final static String NAME_ELEMENT_ID = "TMT_WORKFLOW_CYCLES.ELEMENT_ID";

	/**
	 * A mapping between ELEMENT_ID database column name and ID property name.
	 */
	public final static String PROPERTY_ELEMENT_ID = "ID";

	/**
	 * A database identifier of PARENT_ID field.
	 */
	public final static int ID_PARENT_ID = 2;
	public final static int TYPE_PARENT_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.PARENT_ID database column name.
	 */
	public final static String NAME_PARENT_ID = "TMT_WORKFLOW_CYCLES.PARENT_ID";

	/**
	 * A database identifier of ELEMENT_NAME field.
	 */
	public final static int ID_ELEMENT_NAME = 3;
	public final static int TYPE_ELEMENT_NAME = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.ELEMENT_NAME database column name which mapped to NAME property.
	 */
	public final static String NAME_ELEMENT_NAME = "TMT_WORKFLOW_CYCLES.ELEMENT_NAME";

	/**
	 * A mapping between ELEMENT_NAME database column name and NAME property name.
	 */
	public final static String PROPERTY_ELEMENT_NAME = "NAME";

	/**
	 * A database identifier of TYPE_ID field.
	 */
	public final static int ID_TYPE_ID = 4;
	public final static int TYPE_TYPE_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.TYPE_ID database column name.
	 */
	public final static String NAME_TYPE_ID = "TMT_WORKFLOW_CYCLES.TYPE_ID";

	/**
	 * A database identifier of LEVEL_ID field.
	 */
	public final static int ID_LEVEL_ID = 5;
	public final static int TYPE_LEVEL_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.LEVEL_ID database column name.
	 */
	public final static String NAME_LEVEL_ID = "TMT_WORKFLOW_CYCLES.LEVEL_ID";

	/**
	 * A database identifier of START_WITH field.
	 */
	public final static int ID_START_WITH = 6;
	public final static int TYPE_START_WITH = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.START_WITH database column name.
	 */
	public final static String NAME_START_WITH = "TMT_WORKFLOW_CYCLES.START_WITH";

	/**
	 * A database identifier of REQUEST_ID field.
	 */
	public final static int ID_REQUEST_ID = 7;
	public final static int TYPE_REQUEST_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.REQUEST_ID database column name.
	 */
	public final static String NAME_REQUEST_ID = "TMT_WORKFLOW_CYCLES.REQUEST_ID";

	/**
	 * A database identifier of OUTCOME_ID field.
	 */
	public final static int ID_OUTCOME_ID = 8;
	public final static int TYPE_OUTCOME_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.OUTCOME_ID database column name.
	 */
	public final static String NAME_OUTCOME_ID = "TMT_WORKFLOW_CYCLES.OUTCOME_ID";

	/**
	 * A database identifier of NEXT_STATE_ID field.
	 */
	public final static int ID_NEXT_STATE_ID = 9;
	public final static int TYPE_NEXT_STATE_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.NEXT_STATE_ID database column name.
	 */
	public final static String NAME_NEXT_STATE_ID = "TMT_WORKFLOW_CYCLES.NEXT_STATE_ID";

	/**
	 * A database identifier of MAX_RANK field.
	 */
	public final static int ID_MAX_RANK = 10;
	public final static int TYPE_MAX_RANK = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.MAX_RANK database column name.
	 */
	public final static String NAME_MAX_RANK = "TMT_WORKFLOW_CYCLES.MAX_RANK";

	/**
	 * A database identifier of CHILD_COUNT field.
	 */
	public final static int ID_CHILD_COUNT = 11;
	public final static int TYPE_CHILD_COUNT = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.CHILD_COUNT database column name.
	 */
	public final static String NAME_CHILD_COUNT = "TMT_WORKFLOW_CYCLES.CHILD_COUNT";

	/**
	 * A database identifier of DELETED_COUNT field.
	 */
	public final static int ID_DELETED_COUNT = 12;
	public final static int TYPE_DELETED_COUNT = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.DELETED_COUNT database column name.
	 */
	public final static String NAME_DELETED_COUNT = "TMT_WORKFLOW_CYCLES.DELETED_COUNT";

	/**
	 * A database identifier of REC_USER field.
	 */
	public final static int ID_REC_USER = 13;
	public final static int TYPE_REC_USER = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.REC_USER database column name.
	 */
	public final static String NAME_REC_USER = "TMT_WORKFLOW_CYCLES.REC_USER";

	/**
	 * A database identifier of REC_STATUS field.
	 */
	public final static int ID_REC_STATUS = 14;
	public final static int TYPE_REC_STATUS = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.REC_STATUS database column name.
	 */
	public final static String NAME_REC_STATUS = "TMT_WORKFLOW_CYCLES.REC_STATUS";

	/**
	 * A database identifier of REC_DATETIME field.
	 */
	public final static int ID_REC_DATETIME = 15;
	/**
	 * This is 93, java.sql.Types.TIMESTAMP.
	 */
	public final static int TYPE_REC_DATETIME = 93;

	/**
	 * A TMT_WORKFLOW_CYCLESs.REC_DATETIME database column name.
	 */
	public final static String NAME_REC_DATETIME = "TMT_WORKFLOW_CYCLES.REC_DATETIME";

	/**
	 * A database identifier of RANK field.
	 */
	public final static int ID_RANK = 16;
	public final static int TYPE_RANK = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.RANK database column name.
	 */
	public final static String NAME_RANK = "TMT_WORKFLOW_CYCLES.RANK";

	/**
	 * A database identifier of PARTICIPANTS field.
	 */
	public final static int ID_PARTICIPANTS = 17;
	public final static int TYPE_PARTICIPANTS = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.PARTICIPANTS database column name.
	 */
	public final static String NAME_PARTICIPANTS = "TMT_WORKFLOW_CYCLES.PARTICIPANTS";

	/**
	 * A database identifier of CHECKLIST field.
	 */
	public final static int ID_CHECKLIST = 18;
	public final static int TYPE_CHECKLIST = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.CHECKLIST database column name.
	 */
	public final static String NAME_CHECKLIST = "TMT_WORKFLOW_CYCLES.CHECKLIST";

	/**
	 * A database identifier of NEXT_PROCESS_ID field.
	 */
	public final static int ID_NEXT_PROCESS_ID = 19;
	public final static int TYPE_NEXT_PROCESS_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.NEXT_PROCESS_ID database column name.
	 */
	public final static String NAME_NEXT_PROCESS_ID = "TMT_WORKFLOW_CYCLES.NEXT_PROCESS_ID";

	/**
	 * A database identifier of NEXT_STAGE_ID field.
	 */
	public final static int ID_NEXT_STAGE_ID = 20;
	public final static int TYPE_NEXT_STAGE_ID = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.NEXT_STAGE_ID database column name.
	 */
	public final static String NAME_NEXT_STAGE_ID = "TMT_WORKFLOW_CYCLES.NEXT_STAGE_ID";

	/**
	 * A database identifier of MUST_OBEY field.
	 */
	public final static int ID_MUST_OBEY = 21;
	public final static int TYPE_MUST_OBEY = 5;

	/**
	 * A TMT_WORKFLOW_CYCLESs.MUST_OBEY database column name.
	 */
	public final static String NAME_MUST_OBEY = "TMT_WORKFLOW_CYCLES.MUST_OBEY";

	/**
	 * A database identifier of BLOB_ID field.
	 */
	public final static int ID_BLOB_ID = 22;
	public final static int TYPE_BLOB_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.BLOB_ID database column name.
	 */
	public final static String NAME_BLOB_ID = "TMT_WORKFLOW_CYCLES.BLOB_ID";

	/**
	 * A database identifier of DESCRIPTION field.
	 */
	public final static int ID_DESCRIPTION = 23;
	public final static int TYPE_DESCRIPTION = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.DESCRIPTION database column name.
	 */
	public final static String NAME_DESCRIPTION = "TMT_WORKFLOW_CYCLES.DESCRIPTION";

	/**
	 * A database identifier of CONFIG_FLAG field.
	 */
	public final static int ID_CONFIG_FLAG = 24;
	public final static int TYPE_CONFIG_FLAG = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.CONFIG_FLAG database column name which mapped to ACTIVE property.
	 */
	public final static String NAME_CONFIG_FLAG = "TMT_WORKFLOW_CYCLES.CONFIG_FLAG";

	/**
	 * A mapping between CONFIG_FLAG database column name and ACTIVE property name.
	 */
	public final static String PROPERTY_CONFIG_FLAG = "ACTIVE";

	/**
	 * A database identifier of LAYOUT_ID field.
	 */
	public final static int ID_LAYOUT_ID = 25;
	public final static int TYPE_LAYOUT_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.LAYOUT_ID database column name.
	 */
	public final static String NAME_LAYOUT_ID = "TMT_WORKFLOW_CYCLES.LAYOUT_ID";

	/**
	 * A database identifier of SECURITY_ID field.
	 */
	public final static int ID_SECURITY_ID = 26;
	public final static int TYPE_SECURITY_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.SECURITY_ID database column name.
	 */
	public final static String NAME_SECURITY_ID = "TMT_WORKFLOW_CYCLES.SECURITY_ID";

	/**
	 * A database identifier of CHECKLIST_DESC field.
	 */
	public final static int ID_CHECKLIST_DESC = 27;
	public final static int TYPE_CHECKLIST_DESC = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.CHECKLIST_DESC database column name.
	 */
	public final static String NAME_CHECKLIST_DESC = "TMT_WORKFLOW_CYCLES.CHECKLIST_DESC";

	/**
	 * A database identifier of RESPONSE_DAYS field.
	 */
	public final static int ID_RESPONSE_DAYS = 28;
	public final static int TYPE_RESPONSE_DAYS = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.RESPONSE_DAYS database column name.
	 */
	public final static String NAME_RESPONSE_DAYS = "TMT_WORKFLOW_CYCLES.RESPONSE_DAYS";

	/**
	 * A database identifier of RESPONSE_MINUTES field.
	 */
	public final static int ID_RESPONSE_MINUTES = 29;
	public final static int TYPE_RESPONSE_MINUTES = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.RESPONSE_MINUTES database column name.
	 */
	public final static String NAME_RESPONSE_MINUTES = "TMT_WORKFLOW_CYCLES.RESPONSE_MINUTES";

	/**
	 * A database identifier of CHECKLIST_TYPE field.
	 */
	public final static int ID_CHECKLIST_TYPE = 30;
	public final static int TYPE_CHECKLIST_TYPE = 4;

	/**
	 * A TMT_WORKFLOW_CYCLESs.CHECKLIST_TYPE database column name.
	 */
	public final static String NAME_CHECKLIST_TYPE = "TMT_WORKFLOW_CYCLES.CHECKLIST_TYPE";

	/**
	 * A database identifier of ACTION_NAMES field.
	 */
	public final static int ID_ACTION_NAMES = 31;
	public final static int TYPE_ACTION_NAMES = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.ACTION_NAMES database column name.
	 */
	public final static String NAME_ACTION_NAMES = "TMT_WORKFLOW_CYCLES.ACTION_NAMES";

	/**
	 * A database identifier of EXTERNAL_ACTION_NAMES field.
	 */
	public final static int ID_EXTERNAL_ACTION_NAMES = 32;
	public final static int TYPE_EXTERNAL_ACTION_NAMES = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.EXTERNAL_ACTION_NAMES database column name.
	 */
	public final static String NAME_EXTERNAL_ACTION_NAMES = "TMT_WORKFLOW_CYCLES.EXTERNAL_ACTION_NAMES";

	/**
	 * A database identifier of SINGLE_MULTI field.
	 */
	public final static int ID_SINGLE_MULTI = 33;
	public final static int TYPE_SINGLE_MULTI = 5;

	/**
	 * A TMT_WORKFLOW_CYCLESs.SINGLE_MULTI database column name.
	 */
	public final static String NAME_SINGLE_MULTI = "TMT_WORKFLOW_CYCLES.SINGLE_MULTI";

	/**
	 * A database identifier of OWNER_ID field.
	 */
	public final static int ID_OWNER_ID = 34;
	public final static int TYPE_OWNER_ID = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.OWNER_ID database column name.
	 */
	public final static String NAME_OWNER_ID = "TMT_WORKFLOW_CYCLES.OWNER_ID";

	/**
	 * A database identifier of PROCESS_NAMES field.
	 */
	public final static int ID_PROCESS_NAMES = 35;
	public final static int TYPE_PROCESS_NAMES = 12;

	/**
	 * A TMT_WORKFLOW_CYCLESs.PROCESS_NAMES database column name.
	 */
	public final static String NAME_PROCESS_NAMES = "TMT_WORKFLOW_CYCLES.PROCESS_NAMES";

	/**
	 * A database identifier of WKF_QUERY_ID field.
	 */
	public final static int ID_WKF_QUERY_ID = 36;
	public final static int TYPE_WKF_QUERY_ID = 1;

	/**
	 * A TMT_WORKFLOW_CYCLESs.WKF_QUERY_ID database column name.
	 */
	public final static String NAME_WKF_QUERY_ID = "TMT_WORKFLOW_CYCLES.WKF_QUERY_ID";
	/**
	 * Database table name.
	 */
	public final static String TABLE_NAME = "TMT_WORKFLOW_CYCLES";

	/**
	 * A table field names.
	 */
	private final static String[] FIELD_NAMES;

	/**
	 * A serialize of all table field names.
	 */
	private final static String ALL_FIELDS;

	static
	{
		containerMap.add(GenericWorkflow.class);
		containerMap.add(WorkflowProcess.class);
		containerMap.add(WorkflowCategory.class);
		containerMap.add(WorkflowGroup.class);
		// These type IDs are also registered as WorkflowGroup in the container map, so the map can
		// resolve them.
		containerMap.addExtraTypeIds(WorkflowGroup.class, new int[]{1, 2, 3, 4, 5, 6, 14, 242, 213, 226, 227, 257});

		FIELDPROPERTYMAP = new HashMap();
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
		// ACTIVE is mapped to a boolean test of CONFIG_FLAG against 3, matching how decodeRow
		// reads the column.
		FIELDPROPERTYMAP.put(PROPERTY_CONFIG_FLAG, SqlUtil.getBooleanValue(NAME_CONFIG_FLAG, 3));

		// The order of this array defines the column positions that decodeRow, decodeRelatedFields
		// and createContainer read by index. Column 1 is ELEMENT_ID, 2 is PARENT_ID, 3 is
		// ELEMENT_NAME, 4 is TYPE_ID and 24 is CONFIG_FLAG.
		FIELD_NAMES = new String[]
				{
					NAME_ELEMENT_ID,
					NAME_PARENT_ID,
					NAME_ELEMENT_NAME,
					NAME_TYPE_ID,
					NAME_LEVEL_ID,
					NAME_START_WITH,
					NAME_REQUEST_ID,
					NAME_OUTCOME_ID,
					NAME_NEXT_STATE_ID,
					NAME_MAX_RANK,
					NAME_CHILD_COUNT,
					NAME_DELETED_COUNT,
					NAME_REC_USER,
					NAME_REC_STATUS,
					NAME_REC_DATETIME,
					NAME_RANK,
					NAME_PARTICIPANTS,
					NAME_CHECKLIST,
					NAME_NEXT_PROCESS_ID,
					NAME_NEXT_STAGE_ID,
					NAME_MUST_OBEY,
					NAME_BLOB_ID,
					NAME_DESCRIPTION,
					NAME_CONFIG_FLAG,
					NAME_LAYOUT_ID,
					NAME_SECURITY_ID,
					NAME_CHECKLIST_DESC,
					NAME_RESPONSE_DAYS,
					NAME_RESPONSE_MINUTES,
					NAME_CHECKLIST_TYPE,
					NAME_ACTION_NAMES,
					NAME_EXTERNAL_ACTION_NAMES,
					NAME_SINGLE_MULTI,
					NAME_OWNER_ID,
					NAME_PROCESS_NAMES,
					NAME_WKF_QUERY_ID
				};

		// This assumes at least one field name. Starting from the first name keeps the comma only
		// between entries, giving
		// "TMT_WORKFLOW_CYCLES.ELEMENT_ID,TMT_WORKFLOW_CYCLES.PARENT_ID,..." with no leading or
		// trailing comma.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		for(int i = 1; i < FIELD_NAMES.length; ++i)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		// Built once here. FIELD_NAMES must be assigned before this loop runs.
		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 * Gets a table name.
	 * @return Table name.
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}

	/**
	 * Gets a table fields names.
	 * @return Table field names.
	 */
	protected String[] getFieldsNames()
	{
		// The same static array is returned on every call, not a copy.
		return FIELD_NAMES;
	}

	/**
	 * Gets a concatenated all table field names into string buffer.
	 * @return Concatenated all table field names.
	 */
	protected String getAllFields()
	{
		return ALL_FIELDS;
	}

	/**
	 * Gets a table primary key.
	 * @return Table primary key.
	 */
	public String getPrimaryKey()
	{
		return NAME_ELEMENT_ID;
	}

	/**
	 * Gets a relation between table field names and properties names.
	 * @return HashMap with mapping field names and properties names.
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}

	/**
	 * Gets a mapping between supported entities TypeId and class.
	 * @return Mapping between entities TypeId and class.
	 */
	public ContainerMap getContainerMap()
	{
		return containerMap;
	}

	/**
	 * Creates GenericWorkflow container object from ResultSet.
	 * @param resultSet - ResultSet.
	 * @param rpmObject - GenericWorkflow container object.
	 * @param isdelta - boolean flag to indicate if a data is a delta.
	 * @return GenericWorkflow container object.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 */
	protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isdelta) throws RPMException, SQLException, ParseException
	{
		// The row is read by position, so the indexes here follow FIELD_NAMES: column 3 is
		// ELEMENT_NAME and column 24 is CONFIG_FLAG. Reordering FIELD_NAMES changes which value is
		// read.
		GenericWorkflow workflow = (GenericWorkflow) rpmObject;
		if(isdelta)
			workflow.deltaName(resultSet.getString(3));
		else
			workflow.setName(resultSet.getString(3));
		if(workflow instanceof WorkflowProcess)
		{
			WorkflowProcess process = (WorkflowProcess) rpmObject;
			// A process is active only when CONFIG_FLAG is exactly 3, the same value
			// FIELDPROPERTYMAP uses to turn the ACTIVE property into a column test. Any other
			// value, including 0, reads as inactive.
			Boolean active = new Boolean(resultSet.getInt(24) == 3);
			if(isdelta)
				process.deltaActive(active);
			else
				process.setActive(active);
		}
		return workflow;
	}

	/**
	 * Fetches the parent ID for later processing when it is time to load the
	 * parent itself.
	 * @param resultSet Current row.
	 * @param objectFields Related fields being decoded.
	 * @param index Disambiguation of relative elements in objectFields.
	 * @return Related fields having the parent ID added to it.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap objectFields,
			int index)
			throws RPMException, SQLException
	{
		// Column 2 is PARENT_ID in FIELD_NAMES order. It is stored under key 2, the same number as
		// ID_PARENT_ID, and loadParent reads it back with that key.
		String parentId = resultSet.getString(2);
		objectFields.put(index, 2, parentId);
		return objectFields;
	}

	/**
	 * Loads the parent category and the children, if the scope so directs.
	 * @throws RPMException
	 * @throws SQLException
	 */
	protected RPMObject loadRelatedObjects(
			RPMObject container, RPMObjectScope rpmScope,
			MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta)
			throws RPMException, SQLException, ParseException
	{
		// This cast requires the container to be a GenericWorkflow.
		GenericWorkflow genericWorkflow = (GenericWorkflow) container;
		WorkflowScope scope = (WorkflowScope) rpmScope;
		if(scope != null)
		{
			// The parent is loaded only when the scope asks for it, and the children are loaded
			// only for categories and groups.
			if(scope.getParent() != null)
				loadParent(genericWorkflow, scope, messageContext, relatedFields,
						index, isDelta);
			if(container instanceof WorkflowCategory || container instanceof WorkflowGroup)
			{
				// The current children are passed on so that a delta load can compare against
				// them.
				GenericWorkflow[] oldChildren = null;
				if(container instanceof WorkflowCategory)
					oldChildren = (((WorkflowCategory) container).getChildren());
				else if(container instanceof WorkflowGroup)
					oldChildren = (((WorkflowGroup) container).getChildren());
				if(scope.getChildren() != null)
					loadChildren(genericWorkflow, oldChildren, scope, messageContext, isDelta);
			}
		}
		return container;
	}

	/**
	 * Load the parent using the given parent ID, reusing the current parent
	 * when it has the same ID.
	 * @param container Workflow process currently being populated.
	 * @param scope Scope for loading the parent group/process.
	 * @param messageContext Collecting status as the load progresses.
	 * @param objectFields Contains the parent ID.
	 * @param index Disambiguation of relative elements in objectFields.
	 * @param isDelta <code>true</code> when the current category is a delta.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 */
	private void loadParent(GenericWorkflow container, WorkflowScope scope,
			MessageContext messageContext, FieldValueMap objectFields, int
					index, boolean isDelta)
			throws RPMException, SQLException, ParseException
	{
		// A null parent ID means the row has no parent. In delta mode that clears the delta
		// parent; otherwise the current parent is left unchanged.
		String oldParentId = (String) objectFields.get(index, 2);
		RPMObject parent = null;
		if(isDelta)
		{
			// In delta mode the current parent is compared against the stored ID before deciding
			// how to load.
			parent = container.getParent();
			RPMObject oldParent = null;
			if(oldParentId != null)
			{
				oldParent = new WorkflowCategory();
				oldParent.setID(oldParentId);
				// When the object already holds a parent with the same ID, that parent is reloaded
				// as a delta so its loaded state is reused. Otherwise a new category with the
				// stored ID is loaded in full.
				if(parent != null && parent.getID() != null && parent.getID().equals(oldParentId))
					oldParent = loadByPrimaryKey(parent, scope.getParent(), messageContext, true);
				else
					oldParent = loadByPrimaryKey(oldParent, scope.getParent(), messageContext, false);
			}
			// This runs even when no parent ID is stored, which sets the delta parent to null.
			container.deltaParent(oldParent);
		}
		else
		{
			if(oldParentId != null)
			{
				parent = new WorkflowCategory();
				parent.setID(oldParentId);
				parent = loadByPrimaryKey(parent, scope.getParent(), messageContext, false);
				container.setParent(parent);
			}
		}
	}

	/**
	 * Load the children of the given workflow object.
	 * @param container Workflow object being populated.
	 * @param oldChildren Previous group/process children.
	 * @param scope Scope in which the children should be selected.
	 * @param messageContext Collecting status as the load progresses.
	 * @param isDelta <code>true</code> when the current category is a delta.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 */
	private void loadChildren(GenericWorkflow container, GenericWorkflow[] oldChildren, WorkflowScope scope,
			MessageContext messageContext, boolean isDelta)
			throws RPMException, SQLException, ParseException
	{
		// The single placeholder in the foreign key condition is bound to the container ID, which
		// selects rows whose PARENT_ID equals it.
		ArrayList children = loadByForeignKey(oldChildren, scope, messageContext, this, new
				Object[]{container.getID()}, null, null, isDelta);
		// An empty or null result leaves the existing children in place rather than setting an
		// empty array.
		if(children != null && children.size() > 0)
		{
			GenericWorkflow[] temp = new GenericWorkflow[children.size()];
			children.toArray(temp);
			if(container instanceof WorkflowCategory)
				((WorkflowCategory) container).setChildren(temp);
			else if(container instanceof WorkflowGroup)
				((WorkflowGroup) container).setChildren(temp);
		}
	}

	/**
	 * Disabled create method.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException, SQLException, ParseException
	{
		// Creating through this manager is always refused. The handler is expected to throw.
		ExceptionUtil.handleNoCreate(this, rpmObject);
	}

	/**
	 * Creates a rpm object from the result set.
	 * @param resultSet ResultSet
	 */
	protected RPMObject createContainer(ResultSet resultSet, MessageContext
			messageContext)
			throws RPMException, SQLException
	{
		// Get the type of the new container
		int typeId = resultSet.getInt(4);

		// Return container based on the type
		switch(typeId)
		{
			// Every type ID in this group of cases builds a WorkflowGroup directly, without going
			// through the container map.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 11:
			case 13:
			case 14:
			case 213:
			case 222:
			case 226:
			case 227:
			case 242:
			case 257:
				return new WorkflowGroup();
			case 64:
			case 70:
				// Types 64 and 70 are resolved through the container map, which was filled in the
				// static block.
				return containerMap.createContainer(typeId);
			default:
				// For any other type ID, the handler is expected to throw. The null return only
				// satisfies the compiler.
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
				return null;
		}
	}

	/**
	 * Gets a foreign key join condition.
	 * @param rpmObjectManager Target foreign RPMObjectManager.
	 * @param extraWhere Extra condition appended for running workflow processes.
	 * @param contextName Not used.
	 * @return Join condition.
	 * @throws RPMException in case of an unsupported manager.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager, String extraWhere,
			String contextName)
			throws RPMException
	{
		// A null result is returned only if the unsupported-join handler returns without throwing.
		JoinCondition jc = null;

		/**Children of a workflow element:*/
		if(rpmObjectManager instanceof WorkflowManager)
		{
			jc = new JoinCondition();
			jc.setTableName(getTableName());
			StringBuffer buf = new StringBuffer();
			// The placeholder is bound to the parent element's ID. loadChildren supplies the
			// container ID for it.
			buf.append(NAME_PARENT_ID);
			buf.append(" =?");
			jc.setCondition(buf.toString());
		}
		else if(rpmObjectManager instanceof RunningWorkflowProcessManager)
		{
			jc = new JoinCondition(TABLE_NAME);
			// The sub-select picks the parent of the element whose ID is bound to the placeholder.
			// The caller's extra join text is then appended.
			jc.appendSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, NAME_ELEMENT_ID + "=?");
			jc.appendCondition(extraWhere);
		}
		else if(rpmObjectManager instanceof AvailableWorkflowProcessManager)
		{
			jc = new JoinCondition(TABLE_NAME);
			// The placeholder is bound to the workflow element's own ID.
			jc.appendEqualQuestionMark(NAME_ELEMENT_ID);
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager,
					ExceptionUtil.FOREIGN_KEY);
		}
		return jc;
	}

	/**
	 * Provides join condition to link tables using a sub-select.
	 * @param rpmObjectManager Target foreign RPMObjectManager.
	 * @param container Not used.
	 * @param alias Not used.
	 * @return Join condition.
	 */
	public JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectManager,
			XPathContainer container, String alias)
			throws RPMException
	{
		// Only the communication manager is supported here. Any other manager goes to the
		// unsupported handler.
		JoinCondition jc = null;

		/**If a query called by a dependent object:*/
		if(rpmObjectManager instanceof CommunicationManager)
			jc = JoinCondition.createSubSelect("TMT_WORKFLOWS.WKF_DEF_ID", NAME_NEXT_PROCESS_ID, TABLE_NAME, getFilter());
		else
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager,
					ExceptionUtil.SUB_TABLE_JOIN);
		return jc;
	}

	/**
	 * This method provides the filter for this manager.
	 * @return A String with the RPM query filter.
	 */
	public String getFilter()
	{
		// Rows whose REC_STATUS is 'D' are excluded from every query that uses this filter.
		return NAME_REC_STATUS + "!='D'";
	}

	/**
	 * Disabled update method.
	 * @param rpmObject Submitted object.
	 * @param rpmScope Not used.
	 * @param messageContext To hold transaction status.
	 * @return The submitted object.
	 * @throws RPMException if No Update is done.
	 * @throws java.sql.SQLException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
			throws RPMException, SQLException, ParseException
	{
		// Updating is refused. The object is returned only if the handler returns normally.
		ExceptionUtil.handleNoUpdate(this, rpmObject);
		return rpmObject;
	}

	/**
	 * Disabled delete method.
	 * @throws RPMException
	 * @throws java.sql.SQLException
	 * @throws java.text.ParseException
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException, SQLException, ParseException
	{
		// Deleting through this manager is always refused.
		ExceptionUtil.handleNoDelete(this, rpmObject);
	}

	/**
	 * Start workflow.
	 * @param process Process to start.
	 * @param target Target on which we should perform start.
	 * @param scope Scope describing which fields to fill in on the running workflow process.
	 * @param messageContext To hold transaction status.
	 * @return Running workflow process.
	 * @throws RPMException if validation isn't successful.
	 * @throws SQLException in case of error during processing the stored procedure.
	 * @throws ParseException in case of refreshing/reloading data error.
	 */
	public RunningWorkflowProcess startProcess(WorkflowProcess process,
			RPMObject target, RunningWorkflowProcessScope scope,
			MessageContext messageContext)
			throws RPMException, SQLException, ParseException
	{
		// New instance of running process to return
		RunningWorkflowProcess runningProcess = null;

		// Extract rank
		String rank = WorkflowUtil.loadWorkflowRank(process, messageContext);

		// Parameters check
		WorkflowMethodCheckpoint.getInstance()
				.validateStartWorkflowArgs(process, rank, target, messageContext);

		// Call checkpoint
		if(messageContext.isSuccessful() &&
				WorkflowMethodCheckpoint.getInstance().canStartWorkflow(process,
				scope, target, messageContext))
		{
			// Find corresponding table type
			Integer tableType = WorkflowTypeUtil.rankToTableType(rank);

			// First we have to call the SP_A_WORKFLOW() stored procedure
			String runningProcessId = null;
			// SP_A_WORKFLOW runs only after the argument validation and the checkpoint have both
			// passed.
			try
			{
				runningProcessId = SP_A_WORKFLOW(tableType, target.getID(), process.getID(), messageContext);
			} catch(RPMException e)
			{
				// Error 200340: record it and look up an already running instance of the process
				if(ErrorCodes.HANGED_PROCESS == e.getErrorID())
				{
					// Error 200340 is recorded in the message context instead of being thrown, and
					// the running instance is then looked up from the target. Every other error
					// propagates unchanged.
					messageContext.addException(e);
				}
				else
				{
					throw e;
				}

				// The target is reloaded with a scope that asks only for its running processes.
				// The lookup covers work elements, documents and scope elements only. For any
				// other target, the array stays null.
				RunningWorkflowProcess runningProcessesArray[] = null;
				if(target instanceof WorkElement)
				{
					WorkElementScope workElementScope = new WorkElementScope();
					workElementScope.setWorkflowProcessesRunning(scope);
					WbsManager wbsManager = (WbsManager) getManagerInstance(WorkElement.class.getName());
					WorkElement we = (WorkElement) wbsManager.load(target, workElementScope, messageContext);
					if(we != null)
					{
						runningProcessesArray = we.getWorkflowProcessesRunning();
					}
				}
				else if(target instanceof GenericDocument)
				{
					DocumentScope ds = new DocumentScope();
					ds.setWorkflowProcessesRunning(scope);
					DocumentManager dm = (DocumentManager) getManagerInstance(Document.class.getName());
					GenericDocument gd = (GenericDocument) dm.load(target, ds, messageContext);
					if(gd != null)
					{
						runningProcessesArray = gd.getWorkflowProcessesRunning();
					}
				}
				else if(target instanceof AbstractScope)
				{
					ScopeElementScope ses = new ScopeElementScope();
					ses.setWorkflowProcessesRunning(scope);
					ScopeManager scopeManager = (ScopeManager) getManagerInstance(AbstractScope.class.getName());
					AbstractScope as = (AbstractScope) scopeManager.load(target, ses, messageContext);
					if(as != null)
					{
						runningProcessesArray = as.getWorkflowProcessesRunning();
					}
				}
				// On this path runningProcessId is still null, so the block below is skipped. The
				// result is whatever this lookup finds.
				runningProcess = WorkflowUtil.findRunningProcessWithId(runningProcessesArray, process.getID());
			}

			// Construct running process
			if(runningProcess == null && runningProcessId != null)
			{
				// A new running process is loaded by the ID the procedure returned, so the fields
				// in the caller's scope get filled in.
				runningProcess = new RunningWorkflowProcess();
				runningProcess.setID(runningProcessId);

				// Use load function
				RPMObjectManager runningProcessManager = getManagerInstance(RunningWorkflowProcess.class);
				runningProcess = (RunningWorkflowProcess) runningProcessManager.load(runningProcess, scope, messageContext);
			}
		}

		// Null is returned when validation or the checkpoint fails, and when the 200340 fallback
		// finds no match.
		return runningProcess;
	}

	/**
	 * Associate or disassociate workflow with generic project.
	 * @param process Workflow process to associate.
	 * @param project Generic project to associate with.
	 * @param associate If a workflow should be associated.
	 * @param defaultWorkflow If a workflow should associated as default, ignored in case of disassociation.
	 * @param messageContext To hold transaction status.
	 * @throws RPMException if validation isn't successful.
	 * @throws SQLException in case of error during processing the stored procedure.
	 */
	public void associateProcess(
			WorkflowProcess process, GenericProject project, boolean associate,
			boolean defaultWorkflow, MessageContext messageContext)
			throws RPMException, SQLException
	{
		// Parameters check
		WorkflowMethodCheckpoint.getInstance()
				.validateAssociateWorkflowArgs(process, project, associate, defaultWorkflow, messageContext);

		// Call checkpoint
		if(messageContext.isSuccessful() &&
				WorkflowMethodCheckpoint.getInstance().canAssociateWorkflow(
				process, project, associate, defaultWorkflow, messageContext))
		{
			// Construct bitflag to pass to SP
			Integer bitflag = new Integer(0);

			// Construct bitflag
			if(associate)
			{
				// The bitflag is 0 to disassociate, 1 to associate, and 3 to associate as the
				// default. When disassociating, defaultWorkflow has no effect.
				if(defaultWorkflow)
				{
					bitflag = new Integer(3);
				}
				else
				{
					bitflag = new Integer(1);
				}
			}

			// Call stored procedure
			SP_U_PRJ_PROCESS(process.getID(), project.getID(), bitflag, messageContext);
		}
	}

	/**
	 * Stored procedure wrapper for Start Workflow operation.
	 * @param tableType Id of table to choose.
	 * @param targetId Id of target on which we perform start.
	 * @param processId Id of the workflow process to start.
	 * @param messageContext To hold transaction status.
	 * @return Id of running process (created or existed).
	 * @throws java.sql.SQLException
	 */
	private String SP_A_WORKFLOW(
			Integer tableType, String targetId, String processId,
			MessageContext messageContext)
			throws SQLException, RPMException
	{
		// The parameters are positional and must match the procedure's signature: table type,
		// target ID, process ID, then the current user's ID.
		Object[] params = new Object[4];
		params[0] = tableType;
		params[1] = targetId;
		params[2] = processId;
		// The procedure is attributed to the user of the current message context.
		params[3] = getUser(messageContext).getID();

		// The value the procedure returns is the ID of the running process, whether it was newly
		// created or already existed.
		String generatedId = executeProcedure(messageContext, "SP_A_WORKFLOW",
				params);

		return generatedId;
	}

	/**
	 * Stored procedure wrapper for Associate/Disassociate operation.
	 * @param processId Workflow process Id.
	 * @param projectId Generic project Id.
	 * @param bitflag Flag of action.
	 * @param messageContext To hold transaction status.
	 * @throws java.sql.SQLException
	 */
	private void SP_U_PRJ_PROCESS(String processId, String projectId, Integer bitflag, MessageContext messageContext)
			throws SQLException, RPMException
	{
		Object[] params = new Object[4];
		// The project ID comes first here, although this method takes the process ID first. Keep
		// the order the procedure expects.
		params[0] = projectId;
		params[1] = processId;
		params[2] = bitflag;
		// The current user's ID is passed as the last parameter.
		params[3] = getUser(messageContext).getID();

		executeProcedure(messageContext, "SP_U_PRJ_PROCESS", params);
	}
}
