package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.applicationadministration.util.InputTypeUtil;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

public class AttributeAssignmentManager extends AbstractRPMObjectManager
{
	private static final HashSet CONTAINERS = new HashSet();
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = Types.INTEGER;
	public static final String NAME_LEVEL_ID = "LEVEL_ID";

	// ID_TYPE_ID Type of the attribute assignment
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = Types.INTEGER;
	public static final String NAME_TYPE_ID = "TYPE_ID";
	public static final String PROPERTY_TYPE_ID = "TYPE_ID";

	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = Types.INTEGER;
	public static final String NAME_MAX_RANK = "MAX_RANK";

	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = Types.INTEGER;
	public static final String NAME_CHILD_COUNT = "CHILD_COUNT";

	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = Types.INTEGER;
	public static final String NAME_DELETED_COUNT = "DELETED_COUNT";

	// ID_ELEMENT_ID ID of the attached element
	public static final int ID_ELEMENT_ID = 6;
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
	public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";

	// ID_ELEMENT_NAME Name of the attached element
	public static final int ID_ELEMENT_NAME = 7;
	public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
	public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	// ID_PARENT_ID The id of the parent element
	public static final int ID_PARENT_ID = 8;
	public static final int TYPE_PARENT_ID = Types.CHAR;
	public static final String NAME_PARENT_ID = "PARENT_ID";
	public static final String PROPERTY_PARENT_ID = "PARENT";

	public static final int ID_REC_USER = 9;
	public static final int TYPE_REC_USER = Types.CHAR;
	public static final String NAME_REC_USER = "REC_USER";

	// ID_REC_STATUS The status of the AttributeAssignment record
	public static final int ID_REC_STATUS = 10;
	public static final int TYPE_REC_STATUS = Types.CHAR;
	public static final String NAME_REC_STATUS = "REC_STATUS";

	public static final int ID_REC_DATETIME = 11;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "REC_DATETIME";

	public static final int ID_MULTI_SELECT = 12;
	public static final int TYPE_MULTI_SELECT = Types.CHAR;
	public static final String NAME_MULTI_SELECT = "MULTI_SELECT";

	public static final int ID_RANK = 13;
	public static final int TYPE_RANK = Types.VARCHAR;
	public static final String NAME_RANK = "RANK";

	// ID_DESCRIPTION The value of the AttributeAssignment
	public static final int ID_DESCRIPTION = 14;
	public static final int TYPE_DESCRIPTION = Types.VARCHAR;
	public static final String NAME_DESCRIPTION = "DESCRIPTION";
	public static final String PROPERTY_DESCRIPTION = "VALUE";

	public static final int ID_WEIGHT = 15;
	public static final int TYPE_WEIGHT = Types.SMALLINT;
	public static final String NAME_WEIGHT = "WEIGHT";

	public static final int ID_LOCAL = 16;
	public static final int TYPE_LOCAL = Types.CHAR;
	public static final String NAME_LOCAL = "LOCAL";

	public static final int ID_PARENT_NAME = 17;
	public static final int TYPE_PARENT_NAME = Types.VARCHAR;
	public static final String NAME_PARENT_NAME = "PARENT_NAME";

	public static final int ID_INPUT_TYPE = 18;
	public static final int TYPE_INPUT_TYPE = Types.SMALLINT;
	public static final String NAME_INPUT_TYPE = "INPUT_TYPE";


	/** Array of the field names */
	private static final String[] FIELD_NAMES;

	private static final String ALL_FIELDS;

	protected String[] getFieldsNames()
	{
		return FIELD_NAMES;
	}

	protected String getAllFields()
	{
		return ALL_FIELDS;
	}

	static
	{
		// Maps the AttributeAssignment container to this manager in the factory when the class
		// loads.
		CONTAINERS.add(AttributeAssignment.class.getName());

		String[] containers = new String[CONTAINERS.size()];

		CONTAINERS.toArray(containers);
		for (int i = 0; i < containers.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap(containers[i],AttributeAssignmentManager.class);
		}

		FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
		FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

		// The order matches the numeric ID_ constants, so ID n is JDBC column n in ALL_FIELDS. For
		// example, ID_PARENT_ID is 8 and is read at column 8.
		FIELD_NAMES = new String[]{
			NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_ID,
			NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME,
			NAME_MULTI_SELECT, NAME_RANK, NAME_DESCRIPTION, NAME_WEIGHT, NAME_LOCAL, NAME_PARENT_NAME,
			NAME_INPUT_TYPE
		};
		// This builds the comma-joined column list, for example "LEVEL_ID,TYPE_ID,…,INPUT_TYPE".
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		for (int i = 1; i < FIELD_NAMES.length; ++i)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 * In AttributeAssignment we need special handling of primary key, so this method return null.
	 * Information for PK is provided with method getPrimaryKeyArray().
	 */
	public String getPrimaryKey()
	{
		// A null primary key makes generic key handling go through getPrimaryKeyArray and
		// getPrimaryKeyValues.
		return null;
	}

	/**
	 * Return primary key for AttributeAssignment
	 */
	public String[] getPrimaryKeyArray(RPMObject rpmObject)
	{
		return (new String[]{NAME_ELEMENT_ID, NAME_PARENT_ID, NAME_TYPE_ID});
	}

	/**
	 * Get concrete primary key values for object.
	 * There is mapping in the primary key array:
	 * "ELEMENT_ID" is mapped to primaryKey[0]
	 * "PARENT_ID" is mapped to primaryKey[1]
	 * "TYPE_ID" is mapped to primaryKey[2]
	 *
	 * @param rpmObject RPMObject.
	 * @return Object[] Value for primary key fields.
	 */
	public Object[] getPrimaryKeyValues(RPMObject rpmObject)
	{
		AttributeAssignment object;
		String elementID;
		String parentID;
		Integer typeID;
		Object[] primaryKeys;

		object = (AttributeAssignment)rpmObject;
		parentID = object.getID();
		if (object.getAttribute() != null)
			elementID = object.getAttribute().getID();
		else elementID = null;
		typeID = object.retrieveTypeID();
		// When no type ID was assigned, it is derived from the parent's kind without storing it on
		// the object, unlike retrieveAndUpdateTypeId.
		if (typeID == null)
			typeID = retrieveTypeId(object);
		primaryKeys = new Object[3];
		// The values are ordered parent ID, element ID, type ID. This is the order
		// setPrimaryKeyFields reads back, where index 0 becomes the assignment ID and index 1 the
		// attribute ID.
		primaryKeys[0] = parentID;
		primaryKeys[1] = elementID;
		primaryKeys[2] = typeID;

		return (primaryKeys);
	}

	/**
	 * This method accept PK-s and object and set concrete values to related fields.
	 *
	 * @param primaryKey Array of PK concrete objects.
	 * @param rpmObject  Related RPMObject.
	 * @return RPMObject
	 */
	protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
	{
		AttributeAssignment attributeAssignment;
		GenericAttribute genericAttribute;

		attributeAssignment = (AttributeAssignment)rpmObject;
		attributeAssignment.setID((String)primaryKey[0]);

		genericAttribute = new GenericAttribute();
		genericAttribute.setID((String)primaryKey[1]);
		// The new attribute takes the assignment's context so that a later table-name lookup,
		// which falls back to the attribute's context, still finds one.
		genericAttribute.setContextName(((AttributeAssignment)rpmObject).getContextName());
		attributeAssignment.setAttribute(genericAttribute);
		// primaryKey[2] must be a String holding a decimal integer. Any other object fails the
		// cast, and non-numeric text throws NumberFormatException.
		attributeAssignment.assignTypeID(new Integer((String)primaryKey[2]));

		return (attributeAssignment);
	}

	/**
	 * Finds out the correct type of the container from the current row.
	 *
	 * @param resultSet ResultSet
	 * @return Integer
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
	{
		// Column 2 of the select list is TYPE_ID, because ALL_FIELDS keeps FIELD_NAMES order and
		// JDBC columns are 1-based. Reordering FIELD_NAMES shifts this index and the ones used in
		// decodeRow and decodeRelatedFields.
		int type = resultSet.getInt(2);

		return new Integer(type);
	}

	public String getTableName()
	{
		// There is no fixed table. The table depends on the context, so the no-argument form
		// defers to ExceptionUtil and returns null.
		ExceptionUtil.handleGetTableName(this);
		return null;
	}

	/**
	 * Return corresponding table name from passed object, based on its context.
	 * In this case, it calculate table name ,using this method's overloading
	 * using as parameter a String that represents the context passed.
	 *
	 * @param rpmObject RPMObject
	 * @return tableName String
	 */
	public String getTableName(RPMObject rpmObject)
	{
		String tableName = null;
		String context = getContextName(rpmObject);
		tableName = getTableName(context);

		return tableName;
	}

	/**
	 * Return corresponding table name from passed context.
	 *
	 * @param context String
	 * @return tableName String
	 */
	public String getTableName(String context)
	{
		String tableName = null;

		tableName = getTableNameFromContext(context);

		return tableName;
	}

	/**
	 * Return corresponding table name from passed context.
	 *
	 * @param context String
	 * @return tableName String
	 */
	public static String getTableNameFromContext(String context)
	{
		String tableName = null;

		tableName = AttributeUtil.getInstance().getTableName(context);

		return tableName;
	}

	/**
	 * Gets the type of the table for the context of the object.
	 * @param rpmObject RPMObject
	 * @return Integer
	 */
	protected Integer getTableType(RPMObject rpmObject)
	{
		String context = getContextName(rpmObject);
		Integer typeId = getTableType(context);
		return typeId;
	}

	/**
	 * Gets the type of the table for the given context.
	 * @param tableName String
	 * @return Integer
	 */
	protected Integer getTableType(String tableName)
	{
		Integer type = AttributeUtil.getInstance().getTableType(tableName);
		return type;
	}

	/**
	 * Return context of the assignment; if it is null take context
	 * from attribute, and then from parent.
	 *
	 * @param rpmObject RPMObject
	 * @return String
	 */
	private String getContextName(RPMObject rpmObject)
	{
		AttributeAssignment attributeAssignment = (AttributeAssignment)rpmObject;
		String context = attributeAssignment.getContextName();
		if (context == null)
		{
			// When the assignment has no context, the attribute must be non-null; when the
			// attribute has none either, the parent must be non-null, otherwise a
			// NullPointerException is thrown.
			context = attributeAssignment.getAttribute().getContextName();
			if (context == null)
			{
				context = attributeAssignment.getParent().getContextName();
			}
		}

		return context;
	}

	/**
	 * Get the default query filter.
	 * @return the filter.
	 */
	public String getFilter()
	{
		// The resulting filter text is REC_STATUS != 'D'.
		StringBuffer filter = new StringBuffer();
		filter.append(NAME_REC_STATUS);
		filter.append(" != ");
		filter.append("'D'");
		return filter.toString();
	}

	/**
	 * Gets the join condition for this object depending on passed manager
	 * @param manager RPMObjectManager
	 * @throws RPMException
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String parentTypeName, String context) throws RPMException
	{
		JoinCondition joinCondition = null;
		if (manager == null)
		{
			ExceptionUtil.handleNoParentManager(this, parentTypeName);
		}
		else if (isValidParentManager(manager))
		{
			joinCondition = new JoinCondition();
			StringBuffer filter = new StringBuffer();
			if (condition != null)
				filter.append(condition);
			joinCondition.setCondition(filter.toString());
		}
		else if (manager instanceof AttributeManager)
		{
			joinCondition = new JoinCondition();
			StringBuffer filter = new StringBuffer();
			filter.append("(");
			// For an attribute parent, rows at this level or deeper are kept whose element appears
			// as PARENT_ID in the context's table. The subquery is left open, so the caller must
			// close the parenthesis.
			filter.append(NAME_LEVEL_ID);
			filter.append(" >= ");
			filter.append(level);
			filter.append(") ");
			filter.append(" AND ");
			filter.append(NAME_ELEMENT_ID);
			filter.append(" IN (SELECT ");
			filter.append(NAME_PARENT_ID);
			filter.append(" FROM ");
			String tableName = getTableName(context);
			filter.append(tableName);
			if (condition != null)
			{
				filter.append(" WHERE ");
				filter.append(condition);
			}
			joinCondition.setCondition(filter.toString());
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}

		return joinCondition;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String parentTypeName, String context) throws RPMException
	{
		JoinCondition joinCondition = null;
		if (isValidParentManager(manager))
		{
			joinCondition = new JoinCondition();
			StringBuffer filter = new StringBuffer();
			filter.append(manager.getPrimaryKey());
			filter.append(" IN ");
			filter.append("( SELECT ");
			filter.append(NAME_ELEMENT_ID);
			filter.append(" FROM ");
			// The subquery is left open, so the caller must append the closing parenthesis.
			filter.append(getTableName(context));
			if (condition != null)
			{
				filter.append(" WHERE ");
				filter.append(condition);
			}
			joinCondition.setCondition(filter.toString());
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String filter, String context) throws RPMException
	{
		JoinCondition joinCond = null;

		if (isValidParentManager(manager))
		{
			StringBuffer condition = new StringBuffer();
			condition.append(" ");
			condition.append(NAME_ELEMENT_ID);
			condition.append(" ");
			condition.append(" = ?");
			// The element ID is bound through the "?" placeholder. Parents are then limited to IDs
			// present as elements in the same context's table.
			joinCond = getJoinCondition(manager, condition.toString(), 1, null, context);
			if (filter != null && filter.length() > 0)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(joinCond.getCondition());
				sb.append(" AND ");
				sb.append(filter);
				joinCond.setCondition(sb.toString());
			}
			String table = getTableName(context);
			StringBuffer sb = new StringBuffer(joinCond.getCondition());
			sb.append(" AND ");
			sb.append(NAME_PARENT_ID);
			sb.append(" IN (SELECT ");
			sb.append(NAME_ELEMENT_ID);
			sb.append(" FROM ");
			sb.append(table);
			sb.append(")");
			joinCond.setCondition(sb.toString());
			joinCond.setTableName(table);
		}
		else if (manager instanceof AttributeManager)
		{
			StringBuffer condition = new StringBuffer();
			condition.append(" ");
			condition.append(NAME_PARENT_ID);
			condition.append(" ");
			condition.append(" = ?");
			joinCond = getJoinCondition(manager, condition.toString(), 1, null, context);
			if (filter != null && filter.length() > 0)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(joinCond.getCondition());
				sb.append(" AND ");
				sb.append(filter);
				joinCond.setCondition(sb.toString());
			}
			joinCond.setTableName(getTableName(context));
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}

		return joinCond;
	}

	private boolean isValidParentManager(RPMObjectManager manager)
	{
		return manager instanceof ClientManager ||
			manager instanceof PoolManager ||
			manager instanceof ResourceManager ||
			manager instanceof DocumentManager ||
			manager instanceof AssetManager ||
			manager instanceof ScopeManager ||
			manager instanceof WbsManager;
	}


	/**
	 * Get the HashMap of fieldnames and propertynames.
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}

	/**
	 * When object does not found in cache, it is instantiate based on container type.
	 * AttributeAssignment can have different container type, so it is instantiate based
	 * on type.
	 * @param containerType int
	 * @return RPMObject
	 */
	protected RPMObject createContainer(int containerType)
	{
		RPMObject rpmObj = null;

		rpmObj = new AttributeAssignment();
		// There is a single container class. The row's type only becomes the assigned type ID.
		rpmObj.assignTypeID(new Integer(containerType));

		return rpmObj;
	}

	/**
	 * Load the related objects.
	 *
	 * @param rpmObject RPMObject
	 * @param scope RPMObjectScope
	 * @param context MessageContext
	 * @param fieldValueMap FieldValueMap
	 * @param row int
	 * @param loadDeltas boolean
	 * @return RPMObject
	 * @throws RPMException if there was a problem with executing of the query
	 * @throws SQLException if there was a problem with executing of the query
	 * @throws ParseException if there was a problem with loading related objects values
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope, MessageContext context, FieldValueMap fieldValueMap, int row, boolean loadDeltas) throws RPMException, SQLException, ParseException
	{
		AttributeAssignment attributeAssignment = (AttributeAssignment)rpmObject;
		RPMObject parent;
		String parentContextName;

		if (scope != null && scope.getParent() != null)
		{
			// The assignment's own context name picks the parent manager in loadParent. When it is
			// null, the parent is left unloaded.
			parentContextName = attributeAssignment.getContextName();
			if (parentContextName != null)
			{
				parent = loadParent(parentContextName, attributeAssignment.getID(), scope, context, loadDeltas);
				if (loadDeltas)
					attributeAssignment.deltaParent(parent);
				else
					attributeAssignment.setParent(parent);
			}
		}

		GenericAttribute attribute = null;
		if (attributeAssignment.getAttribute() != null)
		{
			attribute = attributeAssignment.getAttribute();
		}
		else
		{
			attribute = new GenericAttribute();
			// The attribute ID comes from the PARENT_ID column that decodeRelatedFields stored for
			// this row.
			String attributeId = (String)fieldValueMap.get(row, ID_PARENT_ID);
			attribute.setID(attributeId);
			attribute.setContextName(attributeAssignment.getContextName());
		}

		//Here we can load attribute with delta support!
		AttributeManager attributeManager = (AttributeManager)getManagerInstance(Attribute.class.getName());
		// The attribute is reloaded even when one is already set, so that its input type, which
		// decodeValue relies on, is filled in.
		attribute = (GenericAttribute)attributeManager.loadByPrimaryKey(attribute, null, context, loadDeltas);

		if (loadDeltas)
			attributeAssignment.deltaAttribute(attribute);
		else
			attributeAssignment.setAttribute(attribute);

		return rpmObject;
	}

	/**
	 * Load parent of the AttributeAssignment
	 * @param contextName String
	 * @param iD String
	 * @param scope RPMObjectScope
	 * @param context MessageContext
	 * @param loadDeltas boolean
	 * @return RPMObject
	 * @throws RPMException if there was a problem with executing of the query
	 * @throws SQLException if there was a problem with executing of the query
	 * @throws ParseException if there was a problem with loading related objects values
	 */
	private RPMObject loadParent(String contextName, String iD, RPMObjectScope scope, MessageContext context, boolean loadDeltas) throws RPMException, SQLException, ParseException
	{
		RPMObject parent = null;
		RPMObjectManager objectManager = null;

		// The context match ignores case. A context matching none of these branches and not a
		// document context leaves parent null, and null is returned without any query.
		if ("WBS".equalsIgnoreCase(contextName))
		{
			objectManager = getManagerInstance(WorkElement.class);
			parent = new WorkElement();
		}
		else if ("Scope".equalsIgnoreCase(contextName))
		{
			objectManager = getManagerInstance(ScopeElement.class);
			parent = new ScopeElement();
		}
		else if ("Pool".equalsIgnoreCase(contextName))
		{
			objectManager = getManagerInstance(Pool.class);
			parent = new Pool();
		}
		else if ("Asset".equalsIgnoreCase(contextName))
		{
			objectManager = getManagerInstance(Asset.class);
			parent = new Asset();
		}
		else if ("Client".equalsIgnoreCase(contextName))
		{
			objectManager = getManagerInstance(ClientCostCenter.class);
			parent = new ClientCostCenter();
		}
		else if (ContextUtil.getInstance().isDocumentContext(contextName))
		{
			// The manager is looked up by the GenericDocument class, but the object passed to it
			// is a DocumentElement.
			objectManager = getManagerInstance(GenericDocument.class);
			parent = new DocumentElement();
		}

		if (parent != null && objectManager != null)
		{

			parent.setID(iD);

			//Here is parent set with delta values directly!
			parent = objectManager.loadByPrimaryKey(parent, scope.getParent(), context, loadDeltas);
		}

		return parent;
	}

	/**
	 * Decode row in attributeAssignment.
	 *
	 * @param rs ResultSet
	 * @param rpmObject RPMObject
	 * @param loadDeltas boolean
	 * @return RPMObject
	 * @throws SQLException if there was a problem with executing of the query
	 * @throws ParseException if there was a problem with loading related objects values
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean loadDeltas) throws SQLException, ParseException
	{
		AttributeAssignment attributeAssignment = (AttributeAssignment)rpmObject;
		Object value;
		// Column 6 is ELEMENT_ID, column 2 is TYPE_ID and column 14 is DESCRIPTION, following the
		// FIELD_NAMES order. The ELEMENT_ID column becomes the assignment's own ID.
		attributeAssignment.setID(rs.getString(6));
		attributeAssignment.assignTypeID(Manager.getInteger(rs, 2));

		value = decodeValue(attributeAssignment, rs.getString(14));

		if (loadDeltas)
			attributeAssignment.deltaValue(value);
		else
			attributeAssignment.setValue(value);

		return attributeAssignment;
	}

	private Object decodeValue(AttributeAssignment assignment, String value) throws ParseException
	{
		Object result;
		InputType type = null;
		GenericAttribute genericAttribute = assignment.getAttribute();

		if (genericAttribute != null && genericAttribute instanceof Attribute)
		{
			type = ((Attribute)genericAttribute).getInputType();
		}

		// Only Date attributes are parsed into a Calendar with the time part dropped. Every other
		// input type, or an attribute not yet loaded as a full Attribute, keeps the raw string.
		if (type != null && type == InputType.Date)
		{
			result = DateUtil.convertToCalendarNoTime ( value );
		}
		else
		{
			result = value;
		}

		return result;
	}

	private Object encodeValue(AttributeAssignment assignment)
	{
		Object result;
		InputType type = null;
		GenericAttribute genericAttribute = assignment.getAttribute();

		if (genericAttribute != null && genericAttribute instanceof Attribute)
		{
			type = ((Attribute)genericAttribute).getInputType();
		}

		Object value = assignment.getValue();
		// The value is formatted as a date only when the attribute is a Date type and the value
		// really is a Calendar. Anything else is stored through toString(), and null stays null.
		if (type == InputType.Date && value instanceof Calendar)
		{
			result = DateUtil.convertToString((Calendar)value);
		}
		else
		{
			if (value == null)
			{
				result = null;
			}
			else
			{
				result = value.toString();
			}
		}

		return result;
	}

	/**
	 * Sets the related values for the AttributeAssignment
	 * @param resultSet ResultSet
	 * @param relatedFieldValueMap FieldValueMap
	 * @param recordRow int
	 * @return FieldValueMap
	 * @throws RPMException if there was a problem with executing of the query
	 * @throws SQLException ,if there was a problem with executing of the query
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFieldValueMap, int recordRow) throws RPMException, SQLException
	{
		// Column 8 is PARENT_ID. It is kept per row so that loadRelatedObjects can use it as the
		// attribute ID when the assignment has no attribute yet.
		String parentId = resultSet.getString(8);
		relatedFieldValueMap.put(recordRow, ID_PARENT_ID, parentId);

		return relatedFieldValueMap;
	}

	/**
	 * Executes Stored Procedure for creating
	 * @param rpmObject RPMObject
	 * @param context MessageContext
	 * @throws SQLException if there was a problem with executing of the query
	 * @throws RPMException if there was a problem with executing of the query
	 */
	public void createObject(RPMObject rpmObject, MessageContext context) throws SQLException, RPMException
	{
		AttributeAssignment attributeAssignment = (AttributeAssignment)rpmObject;
		// The assignment's ID and context are overwritten from the parent, so the parent must be
		// non-null on create.
		attributeAssignment.setID(attributeAssignment.getParent().getID());
		attributeAssignment.setContextName(attributeAssignment.getParent().getContextName());
		SP_A_ATR(attributeAssignment, context);
	}

	// Tells whether the assignment belongs to a resource
	private boolean isResourceWBSAttributeAssignment(AttributeAssignment attributeAssignment)
	{
		return attributeAssignment.getParent() instanceof Resource;
	}

	/**
	 * Executes Stored Procedures for updating AttributeAssignment
	 * @param rpmObject RPMObject
	 * @param scope RPMObjectScope
	 * @param context MessageContext
	 * @return RPMObject
	 * @throws SQLException if there was a problem with executing of the query
	 * @throws RPMException if there was a problem with executing of the query
	 * @throws ParseException if there was a problem with loading related objects values
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope, MessageContext context) throws SQLException, RPMException, ParseException
	{
		AttributeAssignment attributeAssignment = (AttributeAssignment)rpmObject;

		// Assignments of resources are not updated here
		if (!isResourceWBSAttributeAssignment(attributeAssignment))
		{
			// This cast fails with ClassCastException when the attribute is a plain
			// GenericAttribute.
			Attribute attribute = (Attribute)attributeAssignment.getAttribute();
			if (attribute != null && attribute.getInputType() != null)
				if (attributeAssignment.testValueModified())
					SP_U_ATR(attributeAssignment, context);
		}

		return (rpmObject);
	}

	/**
	 * Executes SP_UA_ATR.
	 * @param rpmObject RPMObject
	 * @param context MessageContext
	 * @throws RPMException if there was a problem with executing of the procedure
	 * @throws SQLException if there was a problem with executing of the procedure
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext context) throws RPMException, SQLException
	{
		if (rpmObject != null)
		{
			SP_UA_ATR((AttributeAssignment)rpmObject, context);
		}
	}

	/**
	 * Retrieve type id for the given AttributeAssignment.
	 * The type id is derived from the kind of the owner; if it cannot be derived,
	 * the table type of the assignment's context is used.
	 * @param attributeAssignment AttributeAssignment
	 * @return Integer
	 */
	private Integer retrieveTypeId(AttributeAssignment attributeAssignment) {

		Integer typeId = null;
		RPMObject owner = attributeAssignment.getParent();
		// Scope and WBS owners map to task or deliverable types. A project node or any unmatched
		// owner falls back to the table type of the assignment's context.
		if (owner instanceof ScopeElement) {
			if (owner instanceof AbstractScopeTask){
				typeId = AttributeUtil.TYPE_ID_TASK_ATTRIBUTE;
			}
			else if (owner instanceof AbstractAggregateScope){
				if (owner instanceof AbstractScope){
					// A scope aggregate that is an AbstractScope uses its own type ID, which may
					// be null and then falls back below.
					typeId = owner.retrieveTypeID();
				}
				else{
					typeId = AttributeUtil.TYPE_ID_DELIVERABLE_ATTRIBUTE;
				}
			}
		}
		else if (owner instanceof WorkElement){
			if (owner instanceof AggregateNode){
				if (owner instanceof GenericProject){
					typeId = getTableType(attributeAssignment);
				}
				else{
					typeId = AttributeUtil.TYPE_ID_DELIVERABLE_ATTRIBUTE;
				}
			}
			else if (owner instanceof SimpleNode){
				typeId = AttributeUtil.TYPE_ID_TASK_ATTRIBUTE;
			}
		}
		if (typeId == null) {
			typeId = getTableType(attributeAssignment);
		}
		return typeId;
	}

	/**
	 * The derived type ID is stored on the assignment, so later primary-key lookups reuse it
	 * instead of deriving it again.
	 */
	private Integer retrieveAndUpdateTypeId(AttributeAssignment attributeAssignment){
		Integer typeId = retrieveTypeId(attributeAssignment);
		attributeAssignment.assignTypeID(typeId);
		return typeId;
	}

	/**
	 * Executes Stored Procedure SP_A_ATR.
	 * @param attributeAssignment AttributeAssignment
	 * @param context MessageContext
	 * @return String
	 * @throws SQLException if there was a problem with executing of the procedure
	 * @throws RPMException if there was a problem with executing of the procedure
	 */
	private String SP_A_ATR(AttributeAssignment attributeAssignment, MessageContext context) throws SQLException, RPMException
	{
		String procedureName = "SP_A_ATR";
		Object[] parameters = new Object[4];

		// The procedure parameters are positional: type ID, parent ID, attribute ID, user ID.
		// Parent or attribute entries stay null when those are absent.
		parameters[0] = retrieveAndUpdateTypeId(attributeAssignment);
		if (attributeAssignment.getParent() != null)
			parameters[1] = attributeAssignment.getParent().getID();
		if (attributeAssignment.getAttribute() != null)
			parameters[2] = attributeAssignment.getAttribute().getID();
		parameters[3] = getUser(context).getID();

		return executeProcedure(context, procedureName, parameters);
	}

	/**
	 * Executes Stored Procedure SP_U_ATR.
	 * @param attributeAssignment AttributeAssignment
	 * @param context MessageContext
	 * @throws SQLException if there was a problem with executing of the procedure
	 * @throws RPMException if there was a problem with executing of the procedure
	 */
	private void SP_U_ATR(AttributeAssignment attributeAssignment, MessageContext context) throws SQLException, RPMException
	{
		Attribute attribute = (Attribute)attributeAssignment.getAttribute();

		String procedureName = "SP_U_ATR";
		Object[] parameters = new Object[8];

		// The positions are type, parent ID, attribute ID, attribute name, encoded value, constant
		// 0, input-type index, user ID.
		parameters[0] = retrieveAndUpdateTypeId(attributeAssignment);
		if (attributeAssignment.getParent() != null)
			parameters[1] = attributeAssignment.getParent().getID();
		if (attribute != null){
			parameters[2] = attribute.getID();
			parameters[3] = attribute.getName();
		}
		parameters[4] = encodeValue(attributeAssignment);
		parameters[5] = new Integer(0);

		// The attribute may be null here
		InputType inputType = null;
		if (attribute != null)
		{
			inputType = attribute.getInputType();
		}
		// inputType may be null here. InputTypeUtil decides what index null maps to.
		parameters[6] = InputTypeUtil.getIndexByInputType(inputType);
		parameters[7] = getUser(context).getID();

		executeProcedure(context, procedureName, parameters);
	}

	/**
	 * Executes Stored Procedure SP_UA_ATR.
	 * @param attributeAssignment AttributeAssignment
	 * @param context MessageContext
	 * @throws RPMException if there was a problem with executing of the procedure
	 * @throws SQLException if there was a problem with executing of the procedure
	 */
	private void SP_UA_ATR(AttributeAssignment attributeAssignment, MessageContext context) throws RPMException, SQLException
	{
		String procedureName = "SP_UA_ATR";
		Object[] parameters = new Object[4];

		// This passes the same positional parameters as SP_A_ATR. The type ID is re-derived and
		// stored before deletion.
		parameters[0] = retrieveAndUpdateTypeId(attributeAssignment);
		if (attributeAssignment.getParent() != null)
			parameters[1] = attributeAssignment.getParent().getID();
		if (attributeAssignment.getAttribute() != null)
			parameters[2] = attributeAssignment.getAttribute().getID();
		parameters[3] = getUser(context).getID();
		executeProcedure(context, procedureName, parameters);
	}

	public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException
	{
		boolean containsAllKeys = true;
		StringBuffer keysBuffer = new StringBuffer();

		if (rpmObject.getID() == null)
		{
			keysBuffer.append("ID");
			containsAllKeys = false;
		}

		// Missing keys are named in order with separators. For example, if all three are missing,
		// the text is "ID, Attribute.ID and TypeID".
		if (((AttributeAssignment)rpmObject).getAttribute() == null ||
			((AttributeAssignment)rpmObject).getAttribute().getID() == null)
		{
			if (keysBuffer.length() != 0)
			{
				keysBuffer.append(", ");
			}
			keysBuffer.append("Attribute.ID");

			containsAllKeys = false;
		}

		if (rpmObject.retrieveTypeID() == null)
		{
			if (keysBuffer.length() != 0)
			{
				keysBuffer.append(" and ");
			}
			keysBuffer.append("TypeID");
			containsAllKeys = false;
		}

		if (!containsAllKeys)
		{
			// This runs only after all three checks, so a single message lists every missing key.
			ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, keysBuffer.toString());
		}
	}
}
