package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.applicationadministration.util.InputTypeUtil;
import com.ibm.rpm.applicationadministration.util.SelectTypeUtil;
import com.ibm.rpm.asset.managers.AssetModuleManager;
import com.ibm.rpm.clientcostcenters.managers.ClientModuleManager;
import com.ibm.rpm.document.managers.DocumentModuleManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.managers.PoolModuleManager;
import com.ibm.rpm.scopemanagement.managers.ScopeManagementModuleManager;
import com.ibm.rpm.wbs.managers.WbsModuleManager;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manages attribute categories, classifications and attributes of the
 * application administration. It provides CRUD operations and delta.
 */
public class AttributeManager extends AbstractRPMObjectManager {

	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	// this manages the following RPMOBjects:
	private static String CATEGORY_CONTAINER_NAME = "ATTRIBUTECATEGORY";
	private static String CLASSIFICATION_CONTAINER_NAME = "ATTRIBUTECLASSIFICATION";
	private static String ATTRIBUTE_CONTAINER_NAME = "ATTRIBUTE";
	private static final HashSet CONTAINERS = new HashSet(); 
	static {
		// The Class fields are declared further down without initialisers, so the values assigned
		// here are not overwritten when those declarations are reached. Adding "= null" to those
		// declarations would reset them to null after this block has run.
		CONTAINERS.add((attributeCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.AttributeCategory")).getName());
		CONTAINERS.add((attributeClassificationClass = classForName("com.ibm.rpm.applicationadministration.containers.AttributeClassification")).getName());
		CONTAINERS.add((attributeClass = classForName("com.ibm.rpm.applicationadministration.containers.Attribute")).getName());
		
		// Every container class is mapped to this manager in the factory, so the factory routes
		// all three container types here.
		String[] objs = new  String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			// The manager class is resolved again on every pass, but the result is the same each
			// time.
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], AttributeManager.attributeManagerClass = classForName("com.ibm.rpm.applicationadministration.managers.AttributeManager"));
		}
		// property name -> column name
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_LEVEL_ID, AttributeManager.NAME_LEVEL_ID);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_TYPE_ID, AttributeManager.NAME_TYPE_ID);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_ELEMENT_ID, AttributeManager.NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_ELEMENT_NAME, AttributeManager.NAME_ELEMENT_NAME);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_PARENT_ID, AttributeManager.NAME_PARENT_ID);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_MULTI_SELECT, AttributeManager.NAME_MULTI_SELECT);
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_DESCRIPTION, AttributeManager.NAME_DESCRIPTION);
		// The input type column is read as a one-character string through the cast, because the
		// column is numeric (TYPE_INPUT_TYPE is 5). Filters on INPUTTYPE therefore compare against
		// text.
		FIELDPROPERTYMAP.put(AttributeManager.PROPERTY_INPUT_TYPE, SqlUtil.castAsChar(AttributeManager.NAME_INPUT_TYPE, 1));
	}

	static Class attributeCategoryClass;

	static Class attributeClassificationClass;

	static Class attributeClass;

	static Class attributeManagerClass;

	

	protected String[] getFieldsNames() {
		return FIELD_NAMES;
	}
	
	// Column index and SQL type of each field/property in the result set.
	public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = 4;
	public static final String NAME_LEVEL_ID = "LEVEL_ID";
	public static final String PROPERTY_LEVEL_ID = "LEVEL_ID";
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = 4;
	public static final String NAME_TYPE_ID = "TYPE_ID";
	public static final String PROPERTY_TYPE_ID = "TYPE_ID";
	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = 4;
	public static final String NAME_MAX_RANK = "MAX_RANK";
	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = 4;
	public static final String NAME_CHILD_COUNT = "CHILD_COUNT";
	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = 4;
	public static final String NAME_DELETED_COUNT = "DELETED_COUNT";
	public static final int ID_ELEMENT_ID = 6;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	public static final int ID_ELEMENT_NAME = 7;
	public static final int TYPE_ELEMENT_NAME = 12;
	public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";
	public static final int ID_PARENT_ID = 8;
	public static final int TYPE_PARENT_ID = 1;
	public static final String NAME_PARENT_ID = "PARENT_ID";
	public static final String PROPERTY_PARENT_ID = "PARENT";
	public static final int ID_REC_USER = 9;
	public static final int TYPE_REC_USER = 1;
	public static final String NAME_REC_USER = "REC_USER";
	public static final int ID_REC_STATUS = 10;
	public static final int TYPE_REC_STATUS = 1;
	public static final String NAME_REC_STATUS = "REC_STATUS";
	public static final int ID_REC_DATETIME = 11;
	public static final int TYPE_REC_DATETIME = 93;
	public static final String NAME_REC_DATETIME = "REC_DATETIME"; 
	public static final int ID_MULTI_SELECT = 12;
	public static final int TYPE_MULTI_SELECT = 1;
	public static final String NAME_MULTI_SELECT = "MULTI_SELECT";
	public static final String PROPERTY_MULTI_SELECT = "SELECTTYPE";
	public static final int ID_RANK = 13;
	public static final int TYPE_RANK = 12;
	public static final String NAME_RANK = "RANK";
	public static final int ID_DESCRIPTION = 14;
	public static final int TYPE_DESCRIPTION = 12;
	public static final String NAME_DESCRIPTION = "DESCRIPTION";
	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
	public static final int ID_WEIGHT = 15;
	public static final int TYPE_WEIGHT = 5;
	public static final String NAME_WEIGHT = "WEIGHT";
	public static final int ID_LOCAL = 16;
	public static final int TYPE_LOCAL = 1;
	public static final String NAME_LOCAL = "LOCAL";
	public static final int ID_PARENT_NAME = 17;
	public static final int TYPE_PARENT_NAME = 12;
	public static final String NAME_PARENT_NAME = "PARENT_NAME";
	public static final int ID_INPUT_TYPE = 18;
	public static final int TYPE_INPUT_TYPE = 5;
	public static final String NAME_INPUT_TYPE = "INPUT_TYPE";
	public static final String PROPERTY_INPUT_TYPE = "INPUTTYPE";
	

	/**
	 * The order of this array must match the ID_ constants, because decodeRow reads columns by
	 * position. For example, ELEMENT_ID is the 6th entry and ID_ELEMENT_ID is 6. Inserting a name
	 * here shifts every later index.
	 */
	private static final String[] FIELD_NAMES = {  NAME_LEVEL_ID, NAME_TYPE_ID,  NAME_MAX_RANK,  NAME_CHILD_COUNT,  NAME_DELETED_COUNT, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_MULTI_SELECT, NAME_RANK, NAME_DESCRIPTION, NAME_WEIGHT ,NAME_LOCAL ,NAME_PARENT_NAME ,NAME_INPUT_TYPE };
	private static final String ALL_FIELDS;
	static {
		// comma separated list of all field names
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		// For example, the string starts with "LEVEL_ID,TYPE_ID,MAX_RANK", with no trailing comma.
		ALL_FIELDS = fieldcat.toString();
	}

	
	protected String getAllFields() {
		return ALL_FIELDS;
	}

	/**
	 * Returns the primary key from the correspondent table
	 * 
	 * @return primary key
	 */
	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}
	
	/**
	 * Overwrite for loading of subclasses.
	 * @param resultSet
	 * @return the type ID of the current row
	 * @throws RPMException
	 * @throws SQLException
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
		// The type ID in column 2 decides which container class createContainer builds for the
		// row.
		int typeId = resultSet.getInt(ID_TYPE_ID);
		return new Integer(typeId);
		
	}    

	/**
	 * The table depends on the context name, so it cannot be resolved here.
	 */
	public String getTableName() {
		// The table depends on the context name, so this overload cannot answer. Use the overloads
		// that take an object or a context name.
		ExceptionUtil.handleGetTableName(this);
		return null;
	}

	/**
	 * Returns the table name for the context of the given object.
	 * 
	 * @param rpmObject
	 * @return the table name
	 */
	public String getTableName(RPMObject rpmObject) {
		// resolve the context name, if not already set.
		if (rpmObject.getContextName() == null) {
			// The context name is derived from the module and stored on the object. Later calls
			// for the same object reuse it instead of resolving it again.
			rpmObject.setContextName(AttributeUtil.getInstance().getContextNameFromModule((GenericAttribute) rpmObject));
		}
		return AttributeUtil.getInstance().getTableName(rpmObject.getContextName());
	}

	/**
	 * @param contextName
	 * @return the table name for the given context name
	 */
	public String getTableName(String contextName) {
		return AttributeUtil.getInstance().getTableName(contextName);
	}

	/**
	 * Returns the table type for the context of the given object.
	 * 
	 * @param rpmObject
	 * @return the table type
	 */
	protected Integer getTableType(RPMObject rpmObject) {
		// resolve the context name, if not already set.
		if (rpmObject.getContextName() == null) {
			rpmObject.setContextName(AttributeUtil.getInstance().getContextNameFromModule((GenericAttribute) rpmObject));
		}
		return AttributeUtil.getInstance().getTableType(rpmObject.getContextName());
	}

	/**
	 * @param typeId
	 * @return whether the type ID denotes a category
	 */
	protected boolean isCategory(int typeId) {
		// Category TypeIDs: 56(Category)
		return typeId == 56;
	}

	/**
	 * @param typeId
	 * @return whether the type ID denotes a classification
	 */
	protected boolean isClassification(int typeId) {
		// Classification TypeIDs: 146(Multi-select Classification), 55(Single-select Classification)
		return typeId == 146 ||
			typeId == 55;
	}

	/**
	 * @param typeId
	 * @return whether the type ID denotes an attribute
	 */
	protected boolean isAttribute(int typeId) {
		// Attribute TypeIDs: 144(Multi-select Attribute), 15(Single-select Attribute)
		return typeId == 144 ||
			typeId == 15;
	}

	/**
	 * Returns null for type IDs that are not a category, classification or attribute. The caller
	 * then calls setID on the result without checking for null.
	 */
	protected RPMObject createParentInstance(int childTypeId){
		
		if (isCategory(childTypeId)){
			return new AttributeCategory();
		} else if(isClassification(childTypeId)) {
			return new AttributeCategory();
		} else if (isAttribute(childTypeId)) {
			return new AttributeClassification();
		}
		return null;
		
	}
	
	/**
	 * Returns the filter condition that excludes deleted attribute elements. 
	 * 
	 * @return The filter condition that excludes deleted attribute elements.
	 */
	public String getFilter () {
		// The result is "REC_STATUS != 'D'".
		StringBuffer filter = new StringBuffer();
		filter.append (NAME_REC_STATUS);
		filter.append (" != ");
		filter.append ("'D'");
		return  filter.toString();
	}

	/**
	 * Gets the <code>JoinCondition</code> for id resolution of attribute elements of the
	 * given container type, either directly (no manager), as children of other attribute
	 * elements, or for a supported module manager.
	 * 
	 * @param 	rpmManager
	 * 			The <code>RPMObjectManager</code> instance for which the 
	 * 			<code>JoinCondition</code> must be resolved.
	 * @param 	condition
	 * 			Additional condition, may be <code>null</code>.
	 * @param 	level 
	 * 			Not used.
	 * @param	containerName
	 * 			This parameter contains the name of the rpm object container
	 * @param 	contextName
	 * 			The context name used to resolve the table.
	 * @return	The <code>JoinCondition</code> to be used for id resolution.
	 * @throws RPMException
	 */
	protected JoinCondition getJoinCondition(
		RPMObjectManager rpmManager,
		String condition,
		int level, String containerName, String contextName)

		throws RPMException {
		JoinCondition joinCondition = null;

		// The type ID stays empty when containerName is null. In the branch with no manager, that
		// would produce "TYPE_ID in (  )", so callers in that branch must pass a container name.
		String typeId="";
		if (containerName != null) {
			
			if (containerName.equalsIgnoreCase(AttributeManager.CATEGORY_CONTAINER_NAME)) {
				typeId =  String.valueOf(56) ;
			}
			else if (containerName.equalsIgnoreCase(AttributeManager.CLASSIFICATION_CONTAINER_NAME)) {
				typeId =  String.valueOf(146) + "," + String.valueOf(55) ;
			}
			else if (containerName.equalsIgnoreCase(AttributeManager.ATTRIBUTE_CONTAINER_NAME)) {
				typeId =  String.valueOf(144) + "," + String.valueOf(15) ;
			}
			else  {
				// Container names are compared case-insensitively against the three constants
				// above. Any other name goes to the exception handler.
				ExceptionUtil.handleNoTypeId(this,containerName);
			}
			
		}

		// resolve foreign keys.
		if (rpmManager == null) { 
							
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName(contextName));				
			StringBuffer where = new StringBuffer();
				
			where.append (NAME_TYPE_ID);
			where.append (" in ( ");
			where.append (typeId);
			where.append (" ) ");
			// The extra condition is joined with AND before the deleted-record filter, so rows
			// marked deleted never match.
			if (condition != null ) {
				where.append (" AND ");
				where.append (condition);
			}
			where.append (" AND ");
			where.append (getFilter());
			joinCondition.setCondition( where.toString());
		}
		
		else if (rpmManager instanceof AttributeManager) {
			joinCondition = new JoinCondition();			
			StringBuffer where = new StringBuffer();
				
			where.append (NAME_PARENT_ID);
			where.append (" IN (");
			where.append ("SELECT ");
			where.append (NAME_ELEMENT_ID);
			where.append (" FROM ");
			where.append (getTableName(contextName));
			// WHERE is written only when at least one clause follows. The deleted-record filter is
			// not applied in this branch.
			if (containerName != null || condition != null) {
				where.append (" WHERE ");
			}
			if (containerName != null) {
				where.append (NAME_TYPE_ID);
				where.append (" in ( ");
				where.append (typeId);
				where.append (" ) ");
			}
			if (condition != null) {
				if (containerName != null) {
					where.append (" AND ");
				}
				where.append (condition);
			}
			joinCondition.setCondition( where.toString());

		} 
		else if (isSupportedModuleManager(rpmManager)) {
			joinCondition = new JoinCondition();
		}
		else  {
			
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmManager, ExceptionUtil.JOIN);
		}
		
		
		return joinCondition;
	}

	/**
	 * Gets the <code>JoinCondition</code> for sub table id resolution between attribute
	 * elements and their children, or between attribute elements and attribute assignments.
	 * 
	 * @param 	rpmManager
	 * 			The <code>RPMObjectManager</code> instance for which the 
	 * 			<code>JoinCondition</code> must be resolved.
	 * @param 	condition
	 * 			Additional condition, may be <code>null</code>.
	 * @param 	level 
	 * 			Not used.
	 * @param	containerName
	 * 			Not used.
	 * @param 	contextName
	 * 			The context name used to resolve the table.
	 * @return	The <code>JoinCondition</code> to be used for id resolution.
	 * @throws RPMException
	 */
	protected JoinCondition getSubTableJoinCondition(
		RPMObjectManager rpmManager,
		String condition,
		int level, String containerName, String contextName)

		throws RPMException {
		JoinCondition joinCondition = null;

		// resolve foreign keys.
		if (rpmManager instanceof AttributeManager) {
			joinCondition = new JoinCondition();			
			StringBuffer where = new StringBuffer();
				
			where.append (NAME_ELEMENT_ID);
			where.append (" IN (");
			where.append ("SELECT ");
			where.append (NAME_PARENT_ID);
			where.append (" FROM ");
			where.append (getTableName(contextName));
			where.append (" WHERE ");
			where.append (getFilter());
			if (condition != null) {
				where.append (" AND ");
				where.append (condition);
			}
			joinCondition.setCondition( where.toString());

		} 
		else if (rpmManager instanceof AttributeAssignmentManager) {
			joinCondition = new JoinCondition();			
			StringBuffer where = new StringBuffer();
				
			where.append (NAME_PARENT_ID);	// Ensure that the join table column name matches the join clause!
			where.append (" IN (");
			where.append ("SELECT ");
			where.append (NAME_ELEMENT_ID);
			where.append (" FROM ");
			where.append (getTableName(contextName));
			where.append (" WHERE ");
			where.append (getFilter());
			if (condition != null) {
				where.append (" AND ");
				where.append (condition);
			}
			joinCondition.setCondition( where.toString());

		} 
		else  {
			
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmManager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		
		
		return joinCondition;
	}

	/**
	 * Gets the <code>JoinCondition</code> for foreign key resolution of attribute elements,
	 * either by their parent attribute element or by a supported module.
	 * 
	 * @param 	rpmManager
	 * 			The <code>RPMObjectManager</code> instance for which the 
	 * 			<code>JoinCondition</code> must be resolved.
	 * @param 	extraWhere
	 * 			Additional condition, may be <code>null</code> or empty.
	 * @param 	contextName
	 * 			The context name used to resolve the table.
	 * @return	The <code>JoinCondition</code> to be used for id resolution.
	 * @throws RPMException
	 */
	protected JoinCondition getForeignKeyCondition(
		RPMObjectManager rpmManager,  String extraWhere, String contextName)
		throws RPMException {
		JoinCondition joinCondition = null;

		// resolve foreign keys.
		if (rpmManager instanceof AttributeManager) {
			StringBuffer condition = new StringBuffer();
			condition.append(getPrimaryKey());
			condition.append(" = ?");

			// Passing a null containerName leaves out the type clause, so the nested select is
			// "PARENT_ID IN (SELECT ELEMENT_ID FROM <table> WHERE ELEMENT_ID = ?". The opening
			// parenthesis is still unclosed at this point.
			joinCondition = getJoinCondition(rpmManager, condition.toString(), 1, null, contextName);
			StringBuffer sb = new StringBuffer();
			sb.append(joinCondition.getCondition());
			// This closes the subquery that getJoinCondition opened. The extra condition is then
			// added outside it, so it filters the outer rows rather than the parent lookup.
			sb.append(" )");
			if (extraWhere != null && extraWhere.length() > 0) {
				sb.append(" AND ");
				sb.append(extraWhere);
			}
			
			joinCondition.setCondition(sb.toString());
			joinCondition.setTableName(getTableName(contextName));
			
		} else if (isSupportedModuleManager(rpmManager)) {
			// This is only reached for the six module managers listed in isSupportedModuleManager.
			joinCondition = new JoinCondition(getTableName(contextName));
			// Elements that are loaded directly under a module are those whose LEVEL_ID is 0.
			joinCondition.appendEqual(AttributeManager.PROPERTY_LEVEL_ID, 0);
			joinCondition.appendCondition(extraWhere);

		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmManager, ExceptionUtil.FOREIGN_KEY);
		}

		return joinCondition;
	}
	
	/**
	 * Add a new module manager here so that it gets the module join and the foreign-key join,
	 * instead of an unsupported-join error.
	 */
	private boolean isSupportedModuleManager(RPMObjectManager rpmManager) {
		return rpmManager instanceof AssetModuleManager ||
			rpmManager instanceof ClientModuleManager ||
			rpmManager instanceof DocumentModuleManager ||
			rpmManager instanceof PoolModuleManager ||
			rpmManager instanceof ScopeManagementModuleManager ||
			rpmManager instanceof WbsModuleManager;
	}

	/**
	 * Get the property to column mapping definition.
	 * Must be overwritten as the properties in the object have names different from the columns in DB.
	 * 
	 * @return Map holding the property to column mapping definition.
	 */
	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}

	/**
	 * Creates an instance of the <code>RPMObject</code> whose concrete class
	 * corresponds to the given type ID.
	 * 
	 * @param typeId
	 *           The ID of the type of <code>RPMObject</code> to be returned.
	 * @return The newly created <code>RPMObject</code>; unsupported type IDs are
	 *         passed to the exception handler. 
	 */
	protected RPMObject createContainer(int typeId) throws RPMException {
		// Single-select classifications and single-select attributes reuse the multi-select
		// classes. The explicit type ID is what keeps the two apart. For type IDs 56, 146 and 144
		// the type ID is left to the container class.
		RPMObject object = null;
		
		if (typeId == 56) 
			object = new AttributeCategory();
		else if (typeId == 146) 
			object = new AttributeClassification();
		else if (typeId == 55) {
			object = new AttributeClassification();
			object.assignTypeID(new Integer(55));
		}
			
		else if (typeId == 144) 
			object = new Attribute();
		else if (typeId == 15){
			object = new Attribute();
			object.assignTypeID(new Integer(15));
		}	
		else
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
				
		// For an unsupported type ID the result is null, unless the handler throws.
		return object;
	}

	/**
	 * Load related objects.
	 * 
	 * @param 	rpmObject
	 *           <code>RPMObject</code> to load references with genericAttributes.
	 * @param	rpmScope
	 *           <code>RPMObjectScope</code> to load related genericAttributes.
	 * @param 	messageContext
	 *           <code>MessageContext</code> to propagate from a
	 *            <code>RPMObjectScope</code> to its related ones.
	 * @param	relatedFields
	 * 			 Foreign key properties from RPMObject.
	 * @param 	rowCounter
	 * 			 Counter to iterate in related fields.
	 * @param	isDelta
	 * 			 Boolean indication of delta or load.
	 * @return	The <code>RPMObject</code> to load references with genericAttributes.
	 * @throws 	RPMException
	 * @throws 	SQLException
	 * @throws 	ParseException
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int rowCounter, boolean isDelta) 
					throws RPMException, SQLException, ParseException {

		// Nothing is loaded without a scope, and the object is returned unchanged.
		if ( rpmScope != null ) {
			AttributeScope scope = (AttributeScope)rpmScope;

			// Parent
			if ( scope.getParent() != null )
				loadParent( rpmObject, scope, messageContext, relatedFields, rowCounter, isDelta );
			
			// Categories and Classifications
			if ( rpmObject instanceof AttributeCategory ) {				
				// Only categories hold sub-categories and classifications, and only
				// classifications hold attributes. Attributes therefore never load children.
				if ( ((AttributeScope)rpmScope).getCategories() != null )
					loadCategories( rpmObject, (AttributeScope)rpmScope, messageContext, isDelta );
				if ( ((AttributeScope)rpmScope).getClassifications() != null )
					loadClassifications( rpmObject, (AttributeScope)rpmScope, messageContext, isDelta );
			} // end if category loading
			
			// Attributes
			else if ( rpmObject instanceof AttributeClassification ) {
				if ( ((AttributeScope)rpmScope).getAttributes() != null )
					loadAttributes( rpmObject, (AttributeScope)rpmScope, messageContext, isDelta );
			} // end if classification loading				
		} // end if RPMObjectScope is provided
	
		return rpmObject;
	}

	/**
	 * Load parent.
	 * 
	 * @param 	rpmObject
	 *           <code>RPMObject</code> to load references with genericAttributes.
	 * @param	scope
	 *           <code>AttributeScope</code> to load related genericAttributes.
	 * @param 	messageContext
	 *           <code>MessageContext</code> to propagate from a
	 *            <code>AttributeScope</code> to its related ones.
	 * @param	relatedFields
	 * 			 Foreign key properties from RPMObject.
	 * @param 	rowCounter
	 * 			 Counter to iterate in related fields.
	 * @param	isDelta
	 * 			 Boolean indication of delta or load.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadParent( RPMObject rpmObject, AttributeScope scope, MessageContext messageContext, FieldValueMap relatedFields, int rowCounter, boolean isDelta ) 
					throws RPMException, SQLException, ParseException {
		// The parent ID was stored by decodeRelatedFields under the same row counter. The old
		// parent therefore comes from the database row, not from the object being saved.
		String oldParentId = (String)relatedFields.get( rowCounter, AttributeManager.ID_PARENT_ID );
		RPMObject newParent = null;

		if( isDelta ) { // Delta means new filled = newParent(rpmObject.getParent()) and old not filled = oldParent (loaded from DB)
			// Get the current parent
			newParent = rpmObject.getParent();

			// Load the parent from the database, based on the old filled parent.
			RPMObject oldParent = null;
			if( oldParentId != null ) {
				oldParent = createParentInstance(rpmObject.retrieveTypeID());
				oldParent.setID( oldParentId );
				// Only when the incoming parent has the same ID is it loaded with the parent
				// scope, so the parent's related objects are delta'd as well. A changed parent is
				// loaded bare and without delta.
				if( newParent != null && newParent.getID() != null && newParent.getID().equals( oldParentId ) ) {
					newParent.setContextName( rpmObject.getContextName() );
					oldParent = (RPMObject)loadByPrimaryKey( newParent, scope.getParent(), messageContext, true );
				} else {
					oldParent.setContextName( rpmObject.getContextName() );
					oldParent = (RPMObject)loadByPrimaryKey( oldParent, null, messageContext, false );
				}
			}
			// Delta the parent.
			rpmObject.deltaParent( oldParent );
		} else { // Regular loading
			if ( oldParentId != null ) {
				// The message context cache is checked first, so a parent shared by many children
				// is loaded once.
				newParent = messageContext.getContainerInCache(this, oldParentId);

				if ( newParent == null ) {
					newParent = createParentInstance(rpmObject.retrieveTypeID());
					newParent.setID( oldParentId );
					newParent.setContextName(rpmObject.getContextName());
					newParent = (RPMObject)loadByPrimaryKey( newParent, scope.getParent(), messageContext, false );
				}

				rpmObject.setParent( newParent );
			} else {
				// A null parent ID means the element sits directly under a module. The module for
				// the context name becomes its parent.
				rpmObject.setParent( AttributeUtil.getInstance().getModuleFromContextName(rpmObject.getContextName()) );
			}
		} // end if/else isDelta
	}

	/**
	 * Load categories.
	 * 
	 * @param 	rpmObject
	 *           <code>RPMObject</code> to load references with <code>Categories</code>.
	 * @param	scope
	 *           <code>AttributeScope</code> to load related <code>Categories</code>.
	 * @param 	messageContext
	 *           <code>MessageContext</code> to propagate from a
	 *            <code>AttributeScope</code> to its related ones.
	 * @param	isDelta
	 * 			 Boolean indication of delta or load.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadCategories( RPMObject rpmObject, AttributeScope scope, MessageContext messageContext, boolean isDelta ) 
		throws RPMException, SQLException, ParseException {
		// Retrieve the actual sub-categories (saved in the new object)...
		AttributeCategory category = ((AttributeCategory)rpmObject);
		AttributeCategory[] subCategories = ((AttributeCategory)rpmObject).getCategories();
	
		// ... and load the sub-categories from the database ...
		ArrayList temp = loadChildren( rpmObject, subCategories, scope.getCategories(), messageContext, new int[]{ 56 } , isDelta );

		// ... and propagate the found sub-categories in the database to the new object.
		if (temp != null) {
			// Each loaded child gets this object as its parent, so the parent is not loaded again
			// for every child.
			setParent( temp, rpmObject);
					
			subCategories = new AttributeCategory[temp.size()];
			temp.toArray(subCategories);
			category.setCategories( subCategories );
		}
	}	
	
	/**
	 * Load classifications.
	 * 
	 * @param 	rpmObject
	 *           <code>RPMObject</code> to load references with <code>Classifications</code>.
	 * @param	scope
	 *           <code>AttributeScope</code> to load related <code>Classifications</code>.
	 * @param 	messageContext
	 *           <code>MessageContext</code> to propagate from a
	 *            <code>AttributeScope</code> to its related ones.
	 * @param	isDelta
	 * 			 Boolean indication of delta or load.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadClassifications( RPMObject rpmObject, AttributeScope scope, MessageContext messageContext, boolean isDelta ) 
		throws RPMException, SQLException, ParseException {
		// Retrieve the actual sub-classification (saved in the new object)...
		AttributeCategory category = ((AttributeCategory)rpmObject);
		AttributeClassification[] 	children 	= category.getClassifications();
	
		// ... and load the sub-classification from the database ...
		ArrayList temp = loadChildren( rpmObject, children, scope.getClassifications(), messageContext, new int[]{ 146, 55 }, isDelta );
		
		// ... and propagate the found sub-classification in the database to the new object.
		if (temp != null) {
			setParent( temp, rpmObject);
			children = new AttributeClassification[temp.size()];
			temp.toArray(children);
			category.setClassifications( children );
		}
	}	

			
	/**
	 * Load attributes.
	 * 
	 * @param 	rpmObject
	 *           <code>RPMObject</code> to load references with <code>Attributes</code>.
	 * @param	scope
	 *           <code>AttributeScope</code> to load related <code>Attributes</code>.
	 * @param 	messageContext
	 *           <code>MessageContext</code> to propagate from a
	 *            <code>AttributeScope</code> to its related ones.
	 * @param	isDelta
	 * 			 Boolean indication of delta or load.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadAttributes( RPMObject rpmObject, AttributeScope scope, MessageContext messageContext, boolean isDelta ) 
		throws RPMException, SQLException, ParseException {
		// Retrieve the actual attributes (saved in the new object)...
		AttributeClassification classification = ((AttributeClassification)rpmObject);
		Attribute[] children = classification.getAttributes();

		// ... and load the attributes from the database ...
		ArrayList temp = loadChildren( rpmObject, children, scope.getAttributes(), messageContext, new int[]{ 144, 15 }, isDelta );
		
		// ... and propagate the found attributes in the database to the new object.
		if (temp != null) {
			setParent( temp, rpmObject);
			children = new Attribute[temp.size()];
			temp.toArray(children);
			classification.setAttributes( children );
		}
	}
	
	/**
	 * Load children of given <code>typeIds</code> and <code>childrenScope.</code> 
	 * 
	 * @param 	parent
	 * 			The <code>RPMObject</code> parent.
	 * @param 	oldChildren
	 * 			The children to be read from DB.
	 * @param 	childrenScope
	 * 			The scope to be read.
	 * @param 	messageContext
	 * 			The <code>MessageContent</code> to be used.
	 * @param 	typeIds
	 * 			The children type ids. 
	 * @param	isDelta
	 * 			Indicates whether children must be delta'd or not.
	 * @return	The <code>ArrayList</code> of children objects loaded.
	 * @throws  RPMException
	 * @throws 	ParseException
	 * @throws 	SQLException
	 */
	private ArrayList loadChildren( RPMObject parent, RPMObject[] oldChildren, AttributeScope childrenScope, MessageContext messageContext, int[] typeIds, boolean isDelta )
		throws RPMException, ParseException, SQLException {
		// The children are the rows whose PARENT_ID is this object's ID, restricted to the given
		// type IDs. The context name of the parent selects the table.
		String extraWhere = constructExtraWhere( typeIds );
		return loadByForeignKey( oldChildren, childrenScope, messageContext, this, new Object[] { parent.getID() }, extraWhere, parent.getContextName(), isDelta);
	}
	
	/**
	 * Builds a condition restricting the type ID to the given values.
	 * 
	 * @param typeIds
	 * @return the condition, or an empty string if no type IDs are given
	 */
	private String constructExtraWhere( int[] typeIds ) {
		// For {146, 55} the result is "TYPE_ID in (146 , 55)". A null or empty array gives "",
		// which adds no restriction.
		StringBuffer extraWhere = new StringBuffer();
		
		if ( typeIds != null && typeIds.length != 0 ) {
			extraWhere.append( NAME_TYPE_ID + " in (" );
			for (int i = 0; i < typeIds.length; i++) {
				extraWhere.append( typeIds[i] );
				if ( i + 1 < typeIds.length )
					extraWhere.append( " , " );
			}
			extraWhere.append( ")" );
		}
		
		return extraWhere.toString();
	}
	
	/**
	 * This method can be used to decode the actual row (fetched one) from the resultset
	 * and set its data to the given <code>RPMObject</code> object.
	 * 
	 * @param 	rs
	 * 			The <code>ResultSet</code> containing object to be loaded.
	 * @param 	rpmObject
	 * 			The <code>RPMObject</code> to save resultset's data.
	 * @param   isDelta
	 * 			Boolean indication of delta or load.
	 * @return 	The <code>RPMObject</code> to get resultset's data.
	 * @throws SQLException
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException {
		GenericAttribute genericAttribute = (GenericAttribute)rpmObject;
		// The type ID comes from the container that createContainer built, not from the row. It
		// decides whether a select type or an input type is read.
		int typeId = genericAttribute.retrieveTypeID();
		genericAttribute.setID(rs.getString(ID_ELEMENT_ID));
		
		// Properties
		if ( ! isDelta ) {
			genericAttribute.setName(rs.getString(ID_ELEMENT_NAME));
			genericAttribute.setDescription(rs.getString(ID_DESCRIPTION));
			
			// select type
			if ( isClassification(typeId) ) {
				AttributeClassification classification = (AttributeClassification)genericAttribute;
				String selectTypeIndex = rs.getString(ID_MULTI_SELECT);
				SelectType selectType = SelectTypeUtil.getSelectTypeByIndex(selectTypeIndex);
				classification.setSelectType(selectType);
			}
			// input type
			else if( isAttribute(typeId) ) {
				Attribute attribute = (Attribute)genericAttribute;
				String inputTypeIndex = rs.getString(ID_INPUT_TYPE);
				InputType inputType = InputTypeUtil.getInputTypeByIndex(inputTypeIndex);
				attribute.setInputType(inputType);
			}
		} else {
			genericAttribute.deltaName(rs.getString(ID_ELEMENT_NAME));
			genericAttribute.deltaDescription(rs.getString(ID_DESCRIPTION));
			
			// select type
			if ( isClassification(typeId) ) {
				AttributeClassification classification = (AttributeClassification)genericAttribute;
				String selectTypeIndex = rs.getString(ID_MULTI_SELECT);
				SelectType selectType = SelectTypeUtil.getSelectTypeByIndex(selectTypeIndex);
				classification.deltaSelectType(selectType);
			}
			// input type
			else if( isAttribute(typeId) ) {
				Attribute attribute = (Attribute)genericAttribute;
				String inputTypeIndex = rs.getString(ID_INPUT_TYPE);
				InputType inputType = InputTypeUtil.getInputTypeByIndex(inputTypeIndex);
				attribute.deltaInputType(inputType);
			}
		}
		return rpmObject;
	}

	/**
	 * This method can be used to decode the actual row (fetched one) from the resultset
	 * and set its related ids to the given <code>FieldValueMap</code> object.
	 * 
	 * @param 	rs
	 * 			The <code>ResultSet</code> containing object to be loaded.
	 * @param 	relatedFields
	 * 			The <code>FieldValueMap</code> to be used to set related ids.
	 * @param   rowCounter
	 * 			row counter which indicates the recordset index
	 * @return 	The <code>FieldValueMap</code> to be used to set related ids.
	 * @throws RPMException 
	 * @throws SQLException
	 */
	protected FieldValueMap decodeRelatedFields( ResultSet rs, FieldValueMap relatedFields, int rowCounter) throws RPMException, SQLException {
		String parentId = rs.getString(ID_PARENT_ID);
		relatedFields.put(rowCounter, ID_PARENT_ID, parentId);
		return relatedFields;
	}

	/**
	 * Saves a new object.
	 * 
	 * @param 	rpmObject
	 * 			<code>RPMObject</code> to be created.
	 * @param 	messageContext
	 * 			Context where message should be alerted.
	 * @throws  SQLException
	 * @throws  RPMException
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException{
		// The stored procedure returns the new element ID, which becomes the object's ID.
		rpmObject.setID(SP_I_ATR((GenericAttribute)rpmObject, messageContext));
	}

	/**
	 * Save whole object data, the basic one and all related objects.
	 * 
	 * @param  rpmObject
	 * 			<code>RPMObject</code>to be updated
	 * @param 	rpmScope
	 * 			<code>RPMObjectScope</code> with all related objects to be updated
	 * @param 	messageContext
	 * 			<code>MessageContext</code> to report possible errors
	 * @return	The <code>RPMObject</code> to be updated
	 * @throws 	SQLException
	 * @throws 	RPMException
	 * @throws 	ParseException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) 
		throws SQLException, RPMException, ParseException {
		// retrieveTypeID is called before the null check below, so a null object fails here.
		int typeId = rpmObject.retrieveTypeID();
		AttributeScope scope = (AttributeScope)rpmScope;
		
		if ( rpmObject != null ) {
			// table AttributeCategory
			if ( isCategory(typeId) ) {
				rpmObject = saveCategory((AttributeCategory)rpmObject, scope, messageContext);
			}
			
			// table AttributeClassification
			else if ( isClassification(typeId) ) {
				rpmObject = saveClassification((AttributeClassification)rpmObject, scope, messageContext);
			}
			
			// table Attribute
			else if ( isAttribute(typeId) ) {
				rpmObject = saveAttribute((Attribute)rpmObject, messageContext);
			}

		}
		return rpmObject;
	}
	
	/**
	 * Save a <code>AttributeCategory</code> object.
	 * @param 	category
	 * 			<code>AttributeCategory</code>to be updated
	 * @param 	scope
	 * 			<code>AttributeScope</code> with all related objects to be updated
	 * @param 	messageContext
	 * 			<code>MessageContext</code> to report possible errors
	 * @return	The <code>RPMObject</code> to be updated
	 * @throws 	RPMException
	 * @throws 	SQLException
	 * @throws 	ParseException
	 */
	private RPMObject saveCategory( AttributeCategory category, AttributeScope scope, MessageContext messageContext ) 
		throws RPMException, SQLException, ParseException {		
		// table AttributeCategory
		if ( category.testNameModified() || category.testDescriptionModified() ) {
			SP_U_ATR( category, messageContext );
		}

		if ( scope != null ) {		
			// sub category
			propagateContextName( category, category.getCategories() ) ;	
			category.setCategories( (AttributeCategory[])updateChildren( category, category.getCategories(), scope.getCategories(), messageContext, null ) );

			// classification
			propagateContextName( category, category.getClassifications() ) ;	
			category.setClassifications( (AttributeClassification[])updateChildren( category, category.getClassifications(), scope.getClassifications(), messageContext, null ) );
		}
		
		return category;
	}
	
	/**
	 * Save a <code>AttributeClassification</code> object.
	 * 
	 * @param 	classification
	 * 			<code>AttributeClassification</code>to be updated
	 * @param 	scope
	 * 			<code>AttributeScope</code> with all related objects to be updated
	 * @param 	messageContext
	 * 			<code>MessageContext</code> to report possible errors
	 * @return	The <code>RPMObject</code> to be updated
	 * @throws 	SQLException
	 * @throws 	RPMException
	 * @throws 	ParseException
	 */
	private RPMObject saveClassification(AttributeClassification classification, AttributeScope scope, MessageContext messageContext) 
		throws RPMException, SQLException, ParseException{
			
		boolean defaultSelectTypeSet = false;
		// A missing select type defaults to Single and is always written. This way a new
		// classification gets a stored select type even if the caller never set one.
		if( classification.getSelectType() == null ) {
			classification.setSelectType(SelectType.Single);
			defaultSelectTypeSet = true;
		}
			
		// table AttributeClassification
		if ( classification.testNameModified() || classification.testDescriptionModified() ) {
			SP_U_ATR( classification, messageContext );
		}
		
		// table AttributeClassification (select type)
		if ( classification.testSelectTypeModified() || defaultSelectTypeSet ) {
			SP_U_ATR_MS( classification, messageContext );
		}
		
		// set the attributes' typeId according to the classification's SelectType.
		if (classification.getAttributes() != null) {
			Attribute[] attributes = classification.getAttributes();
			for (int i = 0; i < attributes.length; i++) {
				if (attributes[i] != null && classification.getSelectType() != null) {
					// Child attribute type IDs follow the classification: Multi gives 144 and
					// Single gives 15. This happens before the children are saved, so the children
					// are updated with a type ID that matches.
					if(classification.getSelectType().getValue().equals("Multi"))
						attributes[i].assignTypeID(new Integer(144));
					else if (classification.getSelectType().getValue().equals("Single"))
						attributes[i].assignTypeID(new Integer(15));
				}
			}
		}		

		if ( scope != null ) {
			// attribute
			propagateContextName( classification, classification.getAttributes() ) ;	
			classification.setAttributes( (Attribute[])updateChildren( classification, classification.getAttributes(), scope.getAttributes(), messageContext, null ) );	
		}
		
		return classification;
	}	
	
	/**
	 * Save a <code>Attribute</code> object.
	 * 
	 * @param attribute
	 * 			<code>Attribute</code>to be updated
	 * @param 	messageContext
	 * 			<code>MessageContext</code> to report possible errors
	 * @return	The <code>RPMObject</code> to be updated
	 * @throws 	SQLException
	 * @throws 	RPMException
	 */
	private RPMObject saveAttribute( Attribute attribute, MessageContext messageContext ) 
		throws RPMException, SQLException{
	
		boolean defaultInputTypeSet = false;
		// A missing input type defaults to Numeric and is always written, for the same reason as
		// the select-type default.
		if( attribute.getInputType() == null ) {
			attribute.setInputType(InputType.Numeric);
			defaultInputTypeSet = true;
		}

		// table Attribute
		if ( attribute.testNameModified() || attribute.testDescriptionModified() || attribute.testInputTypeModified() || defaultInputTypeSet ) {
			SP_U_ATR( attribute, messageContext );
		}
		
		return attribute;
	}
	
	/**
	 * Delete an object.
	 * 
	 * @param 	rpmObject
	 * 			<code>RPMObject</code>to be deleted
	 * @param 	messageContext
	 * 			<code>MessageContext</code> to report possible errors
	 * @throws 	RPMException
	 * @throws 	SQLException
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
		if (rpmObject != null) {
			SP_D_ATR(rpmObject, messageContext);
		}
	}

	/**
	 * Calls the SP_I_ATR stored procedure with given parameters.
	 * 
	 * @param 	rpmObject
	 * 			The <code>RPMObject</code> to be created.
	 * @param 	messageContext
	 * 			The context where the action takes place.
	 * @return	The ID of the created object.
	 * @throws 	RPMException
	 * @throws 	SQLException
	 */
	private String SP_I_ATR( GenericAttribute rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		int typeId = rpmObject.retrieveTypeID();	
		
		// A new classification or attribute is always inserted as single-select, whatever type ID
		// it carries. A multi-select type ID is only applied later through an update.
		if (isCategory(typeId)) 
			typeId = 56;
		else if (isClassification(typeId)) 
			typeId = 55; // since it is a new object, the default type id is the single select classification.  
		else if (isAttribute(typeId))
			typeId = 15; // since it is a new object, the default type id is the single select attribute.
		
		String name = "SP_I_ATR";
		Object[] args = {
				getTableType(rpmObject),
	            rpmObject.getName(),
				(rpmObject.getParent() != null) ? rpmObject.getParent().getID() : null,
			    new Integer(typeId),
	            getUser(messageContext).getID()     
		};
		return executeProcedure(messageContext, name, args);
	}

	/**
	 * Calls the SP_U_ATR stored procedure with given parameters.
	 * 
	 * @param 	rpmObject
	 * 			The <code>RPMObject</code> to be updated.
	 * @param 	messageContext
	 * 			The context where the action takes place.
	 * @throws 	SQLException
	 * @throws 	RPMException
	 */
	private void SP_U_ATR( GenericAttribute rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String name = "SP_U_ATR";
		int typeId = rpmObject.retrieveTypeID();
		Object[] args = new Object[8];
		args[0] = getTableType(rpmObject);
		args[1] = rpmObject.getID();
		args[2] = (rpmObject.getParent() != null) ? rpmObject.getParent().getID() : null;
		args[3] = rpmObject.getName();
		args[4] = rpmObject.getDescription();
		args[5] = new Integer(0);
        // For categories and classifications, a fixed value goes into the input type slot.
        // Attributes pass the index of their input type. For any other type ID, args[6] stays
        // null.
        if ( isCategory(typeId) || isClassification(typeId)) 
			args[6] = new Integer(3);				
		else if  (isAttribute(typeId))
			args[6] = InputTypeUtil.getIndexByInputType(((Attribute)rpmObject).getInputType());
		args[7] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);
	}

	/**
	 * Calls the SP_U_ATR_MS stored procedure with given parameters.
	 * 
	 * @param 	classification
	 * 			The <code>AttributeClassification</code> to be updated.
	 * @param 	messageContext
	 * 			The context where the action takes place.
	 * @throws 	SQLException
	 * @throws 	RPMException
	 */
	private void SP_U_ATR_MS(AttributeClassification classification, MessageContext messageContext) throws SQLException, RPMException{
	
		String name = "SP_U_ATR_MS";
		Object[] args = {
			getTableType(classification),
			classification.getID(),
			(classification.getParent() != null) ? classification.getParent().getID() : null,
			SelectTypeUtil.getIndexBySelectType(classification.getSelectType()),
			getUser(messageContext).getID()
		};
		executeProcedure(messageContext, name, args);
	} 
		
	/**
	 * Calls the SP_D_ATR stored procedure with given parameters.
	 * 
	 * @param 	rpmObject
	 * 			The <code>RPMObject</code> to be deleted.
	 * @param 	messageContext
	 * 			The context where the action takes place.
	 * @throws 	RPMException
	 * @throws 	SQLException
	 */
	private void SP_D_ATR(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException{
		String name = "SP_D_ATR";
		Object[] args = {
				getTableType(rpmObject),
				rpmObject.getID(),
				ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName(rpmObject)),
				"X",
				getUser(messageContext).getID()
		};
		executeProcedure(messageContext, name, args);
	}
	
	/**
	 * Loads the attribute categories of a module.
	 * 
	 * @param 	parentModule
	 *          <code>AbstractModule</code> to assign context name.
	 * @param 	attributeCategories
	 * 		Very often only the key information is filled. Depending on this information the correct object will be loaded. <br>
	 * @param 	scope
	 *          <code>AttributeScope</code> related objects to be propagated.
	 * @param 	manager
	 * 		<code>RPMObjectManager</code> that calls this.
	 * @param contextName 	   
	 * 			<code>String</code> to assign context name.
	 * @param 	messageContext
	 *          <code>MessageContext</code> to propagate to the loaded categories.
	 * @param	isDelta
	 * 			Indicates whether children must be delta'd or not.
	 * @return the specified <code>AttributeCategory</code> array filled with 
	 *         the children data
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public AttributeCategory[] loadAttributeCategories(
		AbstractModule parentModule,
		AttributeCategory[] attributeCategories,
		AttributeScope scope,
		RPMObjectManager manager,
		String contextName,		
		MessageContext messageContext,
		boolean isDelta)
		throws RPMException, SQLException, ParseException {

		// Only category rows (type ID 56) are loaded directly under a module. Classifications and
		// attributes are reached through their categories.
		String constraint = NAME_TYPE_ID + " = 56";
		Object[] fieldValues = null;
		ArrayList temp;
		

		temp =
		loadByForeignKeyWithSpecifiedParent(
			parentModule,
			attributeCategories,
			scope,
			messageContext,
			manager,
			fieldValues,
			constraint,
			contextName ,
			isDelta);

		AttributeCategory[] objs = null;
		if (temp != null) {
			// The array is created with the runtime component type AttributeCategory, so that the
			// cast to AttributeCategory[] succeeds. An Object[] here would fail the cast.
			objs = (AttributeCategory[])Array.newInstance(AttributeManager.attributeCategoryClass, temp.size());
			temp.toArray(objs);
		}
		// Returns null when the load returns no list.
		return objs;
	}

    /**
     * Resolves a class by name during static initialisation. A missing class is wrapped in a
     * NoClassDefFoundError and rethrown unchecked, so this class fails to initialise instead of
     * continuing with a null Class.
     */
    static Class classForName (String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable __t) {
			throw AttributeManager.<RuntimeException>__sneakyThrow(__t);
		}
	}

	@SuppressWarnings("unchecked")
	private static<T extends Throwable> RuntimeException __sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
