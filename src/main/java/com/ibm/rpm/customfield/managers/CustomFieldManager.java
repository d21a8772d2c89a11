/*
 * Maps rows of the TMT_CUSTOM_FIELDS table to custom field containers and back: categories (type
 * id 64) and fields (type id 342). The static block does four things: it registers the container
 * classes with the manager factory, builds the property-to-column map, builds the ordered column
 * list that result-set indexes depend on, and builds per-context lookups for parent group ids and
 * table types. Loads run through the base class, which uses decodeRow for a row's own columns and
 * decodeRelatedFields to keep parent, category and default-value ids, and then loadRelatedObjects
 * to resolve those ids into objects. Creates, updates and deletes each call a stored procedure
 * through executeProcedure, passing the current user's id as the last argument. The join-condition
 * methods supply SQL fragments for when this or another manager loads custom fields as related
 * objects.
 */
package com.ibm.rpm.customfield.managers;

import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.customfield.types.FieldInputTypeToDBMap;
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
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the business logic for custom fields. 
 *  
 */
public class CustomFieldManager extends AbstractRPMObjectManager {
	
	/**
     * Logger for this class.
     */
    private static Log logger = LogFactory.getLog(CustomFieldManager.class);
    
    /**
     * Filled in the static block: keys are the PROPERTY_ constants used by callers, and values are
     * the column expressions those properties are translated to when queries are built.
     */
    private static final HashMap FIELDPROPERTYMAP;
    // Collection holding the names of all the valid container for this manager
    private static final HashSet CONTAINERS;
    
    // *********************************************************************
    // ========================= Mapping Constants =======================//
    // *********************************************************************
    public static final int ID_RANK = 1;
    /**
     * Each ID_ value is the 1-based position of its column in FIELD_NAMES, so it also serves as
     * the JDBC column index into result sets selected with ALL_FIELDS; each TYPE_ value is the
     * java.sql.Types code for the column and each NAME_ value the table-qualified column name.
     */
    public static final int TYPE_RANK = Types.VARCHAR;
    public static final String NAME_RANK = 
        "TMT_CUSTOM_FIELDS.RANK";
            
    public static final int ID_PARENT_ID = 2;
    public static final int TYPE_PARENT_ID = Types.CHAR;
    public static final String NAME_PARENT_ID = 
        "TMT_CUSTOM_FIELDS.PARENT_ID";
    /**
     * PROPERTY_ names are the keys of FIELDPROPERTYMAP; this one lets a caller filter on the
     * PARENT_ID column, which also serves as the foreign key between categories and their fields.
     */
    public static final String PROPERTY_PARENT_ID = "PARENT";
    
    public static final int ID_ELEMENT_ID = 3;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = 
        "TMT_CUSTOM_FIELDS.ELEMENT_ID";
    /**
     * ELEMENT_ID is also the primary key returned by getPrimaryKey and the column tested by
     * getFilter.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    
    public static final int ID_TYPE_ID = 4;
    /**
     * TYPE_ID holds the container type code: 64 for CustomFieldCategory and 342 for CustomField,
     * as used by createContainer, getTypeId and the hand-built where clauses.
     */
    public static final int TYPE_TYPE_ID = Types.INTEGER;
    public static final String NAME_TYPE_ID = 
        "TMT_CUSTOM_FIELDS.TYPE_ID";
    
    public static final int ID_LEVEL_ID = 5;
    public static final int TYPE_LEVEL_ID = Types.INTEGER;
    public static final String NAME_LEVEL_ID = 
        "TMT_CUSTOM_FIELDS.LEVEL_ID";
    
    public static final int ID_MAX_RANK = 6;
    public static final int TYPE_MAX_RANK = Types.INTEGER;
    public static final String NAME_MAX_RANK = 
        "TMT_CUSTOM_FIELDS.MAX_RANK";
            
    /**
     * The child and deleted counts are selected as part of ALL_FIELDS, but no method in this class
     * decodes them.
     */
    public static final int ID_CHILD_COUNT = 7;
    public static final int TYPE_CHILD_COUNT = Types.INTEGER;
    public static final String NAME_CHILD_COUNT = 
        "TMT_CUSTOM_FIELDS.CHILD_COUNT";
                
    public static final int ID_DELETED_COUNT = 8;
    public static final int TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String NAME_DELETED_COUNT = 
        "TMT_CUSTOM_FIELDS.DELETED_COUNT";
                
    public static final int ID_ELEMENT_NAME = 9;
    public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
    public static final String NAME_ELEMENT_NAME = 
        "TMT_CUSTOM_FIELDS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    
    public static final int ID_REC_STATUS = 10;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = 
        "TMT_CUSTOM_FIELDS.REC_STATUS";
            
    public static final int ID_REC_USER = 11;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = 
        "TMT_CUSTOM_FIELDS.REC_USER";
            
    /**
     * TABLE_TYPE is compared with the per-context value from CONTEXT_NAME_TO_TABLE_TYPE_MAP in
     * createJoinCondition and in the parent-manager branch of getForeignKeyCondition.
     */
    public static final int ID_TABLE_TYPE = 12;
    public static final int TYPE_TABLE_TYPE = Types.INTEGER;
    public static final String NAME_TABLE_TYPE = 
        "TMT_CUSTOM_FIELDS.TABLE_TYPE";
            
    public static final int ID_FIELD_TYPE_ID = 13;
    public static final int TYPE_FIELD_TYPE_ID = Types.INTEGER;
    public static final String NAME_FIELD_TYPE_ID = 
        "TMT_CUSTOM_FIELDS.FIELD_TYPE_ID";
    /**
     * The INPUTTYPE property is mapped to a char cast of the integer FIELD_TYPE_ID column rather
     * than the bare column, so property filters compare against its character form.
     */
    public static final String PROPERTY_FIELD_TYPE_ID = "INPUTTYPE";
    
    public static final int ID_CATEGORY_ID = 14;
    public static final int TYPE_CATEGORY_ID = Types.INTEGER;
    public static final String NAME_CATEGORY_ID = 
        "TMT_CUSTOM_FIELDS.CATEGORY_ID";
    /**
     * CATEGORY_ID may hold either a datafield category type id or an element id;
     * setCategoryIdOrTypeId tells them apart, and decodeRelatedFields treats 0 as no category.
     */
    public static final String PROPERTY_CATEGORY_ID = "DATAFIELDCATEGORY";
    
    public static final int ID_DEFAULT_VALUE = 15;
    public static final int TYPE_DEFAULT_VALUE = Types.VARCHAR;
    public static final String NAME_DEFAULT_VALUE = 
        "TMT_CUSTOM_FIELDS.DEFAULT_VALUE";
    /**
     * DEFAULT_VALUE is stored as a string and converted to and from objects by
     * FieldInputTypeToDBMap according to the field's input type.
     */
    public static final String PROPERTY_DEFAULT_VALUE = "DEFAULTVALUE";
    
    public static final int ID_SECURITY_GROUP_ID = 16;
    public static final int TYPE_SECURITY_GROUP_ID = Types.INTEGER;
    public static final String NAME_SECURITY_GROUP_ID = 
        "TMT_CUSTOM_FIELDS.SECURITY_GROUP_ID";
    public static final String PROPERTY_SECURITY_GROUP_ID = "SECURITYGROUP";
    
    /**
     * Name of the table in which the container is persisted. 
     */
    public static final String TABLE_NAME = "TMT_CUSTOM_FIELDS";
    
    /**
     * The order of this array must match the ID_ constants, because decodeRow and
     * decodeRelatedFields read columns by index.
     */
    private static final String[] FIELD_NAMES;
    /**
     * Comma-separated select list built once from FIELD_NAMES and passed to loadByWhere.
     */
    private static final String ALL_FIELDS;
    
    /**
     * Map that matches the context name with the 
     * corresponding group id. 
     */
    private static Map CONTEXT_NAME_TO_GROUP_ID_MAP;

    /**
     * Map that matches the context name with the 
     * corresponding table type.
     */
    private static Map CONTEXT_NAME_TO_TABLE_TYPE_MAP;

    static {
        //map the container classes handled by this class
        CONTAINERS = new HashSet();
        // Registers all three container class names handled here, including the GenericCustomField
        // base type used as a placeholder parent in loadRelatedObjects.
        CONTAINERS.add(GenericCustomField.class.getName());
        CONTAINERS.add(CustomFieldCategory.class.getName());
        CONTAINERS.add(CustomField.class.getName());
        
        // Copies the set into an array and registers each name with the manager factory, so that
        // factory lookups for these container classes resolve to this manager; this runs once,
        // when the class is loaded.
        String containers[] = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containers);
        for (int i = 0; i < containers.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(containers[i], CustomFieldManager.class);        	
        }
        //map the property names to underlying table column names
        FIELDPROPERTYMAP = new HashMap();
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        // Casting to char with length 1 makes INPUTTYPE filters compare against a one-character
        // string form of the input type code.
        FIELDPROPERTYMAP.put(PROPERTY_FIELD_TYPE_ID, 
                SqlUtil.castAsChar(NAME_FIELD_TYPE_ID, 1));
        FIELDPROPERTYMAP.put(PROPERTY_CATEGORY_ID, NAME_CATEGORY_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_VALUE, NAME_DEFAULT_VALUE);
        FIELDPROPERTYMAP.put(PROPERTY_SECURITY_GROUP_ID, NAME_SECURITY_GROUP_ID);

        // Position i holds the column with ID_ value i+1, for example index 0 is RANK (ID_RANK =
        // 1) and index 15 is SECURITY_GROUP_ID (ID 16); inserting a column here requires
        // renumbering every later ID_ constant.
        FIELD_NAMES = new String[]{NAME_RANK, NAME_PARENT_ID, NAME_ELEMENT_ID,
                NAME_TYPE_ID, NAME_LEVEL_ID, NAME_MAX_RANK, NAME_CHILD_COUNT,
                NAME_DELETED_COUNT, NAME_ELEMENT_NAME, NAME_REC_STATUS, 
                NAME_REC_USER, NAME_TABLE_TYPE, NAME_FIELD_TYPE_ID,
                NAME_CATEGORY_ID, NAME_DEFAULT_VALUE, NAME_SECURITY_GROUP_ID};
        // Starts from the first name and prefixes each later one with a comma, giving
        // "TMT_CUSTOM_FIELDS.RANK,TMT_CUSTOM_FIELDS.PARENT_ID,..." with no trailing comma; this
        // relies on FIELD_NAMES being non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; ++i) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
        
        // Each value is the PARENT_ID under which a context's top-level categories are stored; the
        // scope and WBS contexts share one group, so they see the same categories.
        CONTEXT_NAME_TO_GROUP_ID_MAP = new HashMap();
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.ASSET_CONTEXT, "SC_ASSET_CUSTOM_FIELD_FOLDER____");
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.CLIENT_CONTEXT, "SC_CLIENT_CUSTOM_FIELD_FOLDER___");
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.UMBRELLA_DOCUMENT_CONTEXT, "SC_DOCUMENT_CUSTOM_FIELD_FOLDER_");
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.RESOURCE_CONTEXT, "SC_RESOURCE_CUSTOM_FIELD_FOLDER_");
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.SCOPE_CONTEXT, "SC_WBS_CRI_CUSTOM_FIELD_FOLDER__"); 
        CONTEXT_NAME_TO_GROUP_ID_MAP.put(ContextUtil.WBS_CONTEXT, "SC_WBS_CRI_CUSTOM_FIELD_FOLDER__");

        // Scope and WBS share table type 1; a context missing from this map makes getTableType
        // return null and createJoinCondition return null.
        CONTEXT_NAME_TO_TABLE_TYPE_MAP = new HashMap();
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.ASSET_CONTEXT, new Integer(9));
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.CLIENT_CONTEXT, new Integer(11));
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.UMBRELLA_DOCUMENT_CONTEXT, new Integer(4));
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.RESOURCE_CONTEXT, new Integer(7));
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.SCOPE_CONTEXT, new Integer(1));
        CONTEXT_NAME_TO_TABLE_TYPE_MAP.put(ContextUtil.WBS_CONTEXT, new Integer(1));
    }
    
    /**
     * @see AbstractRPMObjectManager#getTableName().
     */
    public String getTableName() {
        // Used as the table name in join conditions and in the subqueries built below.
        return TABLE_NAME;
    }
    
    /**
     * @see AbstractRPMObjectManager#getFieldsNames().
     * 
     * @return the field names 
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }
    
    /**
     * @see AbstractRPMObjectManager#getAllFields().
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }
     /**
     * @see AbstractRPMObjectManager#getPrimaryKey().
     * 
     * @return the id name of the object
     */
    public String getPrimaryKey() {
        // Custom field rows are identified by ELEMENT_ID, the same column getFilter requires to be
        // non-null.
        return NAME_ELEMENT_ID;
    }
    
    /**
     * @see AbstractRPMObjectManager#getContainerType(ResultSet).
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException {
        // Reads column 4 (TYPE_ID); a SQL NULL comes back as 0, which createContainer rejects with
        // an exception.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }
    
    /**
     * @see AbstractRPMObjectManager#getPropertiesMap().
     * 
     * @return the map containing the association between logical
     * field name and physical field name
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }
    
    /**
     * @see AbstractRPMObjectManager#getValidContainerNames().
     */
    protected HashSet getValidContainerNames() {
        // The set holds the names of GenericCustomField, CustomFieldCategory and CustomField.
        return CONTAINERS;
    }
    
    /**
     * Loads all custom field categories for the context name defined.
     * 
     * @param contextName context name whose custom field folder is loaded
     * @param scope defines which relations should be loaded
     * @param messageContext the message context for message storing
     * @return array of the loaded <code>CustomFieldCategory</code>
     * elements
     * 
     * @throws RPMException if no group is defined for the context name
     * or the load fails
     * @throws ParseException if the loaded data could not be parsed
     * @throws SQLException failed to execut load SQL
     */
    public CustomFieldCategory[] loadCustomFieldCategories(String contextName,
    		CustomFieldScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
    	// Resolving the group first means an unmapped context throws CONTEXT_INVALID before any
    	// query runs.
    	String parentId = getGroupId(contextName);
        // Builds the where clause TYPE_ID=64 AND PARENT_ID='<group id>'; for the asset context
        // this selects the categories whose parent is 'SC_ASSET_CUSTOM_FIELD_FOLDER____', that is,
        // only the categories directly under that context's folder.
        ArrayList categories = loadByWhere(null, null, scope,
    			messageContext, new StringBuffer(NAME_TYPE_ID
    			).append("=").append(64
    				).append(" AND ").append(NAME_PARENT_ID).append("='"
    			).append(parentId).append('\'').toString(), 
    			null, TABLE_NAME, ALL_FIELDS, contextName, false);

    	// The method returns null when loadByWhere returns null, and an empty array when it
    	// returns an empty list.
    	CustomFieldCategory[] categoryArray = null;
        if(categories != null) {
        	categoryArray = new CustomFieldCategory[categories.size()];
        	categories.toArray(categoryArray);
        }
        return categoryArray;
    }
    
    
    
    /**
     * Create join condition for field definitions.
     * 
     * @param contextName <code>String</code> containing context name.
     * 
     * @return <code>String</code> containing the join condition, or null
     * if the context has no custom field table type.
     */
    public static String createJoinCondition(String contextName)
    	throws RPMException {
        // For the asset context the result is "TMT_CUSTOM_FIELDS.TABLE_TYPE=9"; for a context with
        // no table type the method returns null instead of throwing.
        String joinCondition = null;
        Integer tableType = getTableType(contextName);
        if (tableType != null) {
        	joinCondition 
        	= new StringBuffer(NAME_TABLE_TYPE).append(
					"=").append(tableType.intValue()
					).toString();
        }
        return joinCondition;
    }
    
    /**
     * Unlike getTableType, an unknown context is an error here: it throws CONTEXT_INVALID with
     * this class name and the context name as parameters. Both category loading and category
     * creation depend on it.
     */
    private String getGroupId(String contextName) throws RPMException {
        String groupId = (String) CONTEXT_NAME_TO_GROUP_ID_MAP.get(contextName);
        if (groupId == null) {
        	String[] errorParams = {CustomFieldManager.class.getName(),
        			contextName};
        	throw new RPMException(
        			ErrorCodes.CONTEXT_INVALID,
        			errorParams);
        }
        return groupId;
    }

    /**
     * The lookup gives null for unmapped contexts and raises no exception; callers must handle
     * null.
     */
    private static Integer getTableType(String contextName) {
        //not all contexts are valid for Custom Fields
        Integer tableType = (Integer) CONTEXT_NAME_TO_TABLE_TYPE_MAP.get(
        	contextName);
        return tableType;
    }

    /**
     * @see RPMObjectManager#updateObject(RPMObject, RPMObjectScope,
     *      MessageContext).
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {

    	// The casts assume the object is a GenericCustomField and the scope a CustomFieldScope;
    	// any other type fails with ClassCastException.
    	GenericCustomField genCustomField = (GenericCustomField) rpmObject;
    	CustomFieldScope scope = (CustomFieldScope) rpmScope;
    	String objectId = rpmObject.getID();
        // Each attribute is written by its own stored procedure, and only when its modified flag
        // is set, so an update with no changes issues no calls for that attribute.
        if (genCustomField.testNameModified()) {
            SP_U_CUSTOM_FIELD_NAME(objectId, genCustomField.getName(), messageContext);
        }
        // Input type, security group, datafield category and default value exist only on
        // CustomField, so categories skip this block.
        if (genCustomField instanceof CustomField) {
        	CustomField customField = (CustomField) genCustomField;
        	
	        if (customField.testInputTypeModified()) {
	            // The enum input type is converted to the integer code stored in FIELD_TYPE_ID
	            // before it is written.
	            Integer inputTypeCode = FieldInputTypeToDBMap.toDBCode(customField.getInputType());
	            SP_U_CUSTOM_FIELD_TYPE(objectId, inputTypeCode, messageContext);
	        }
	        if (customField.testSecurityGroupModified()) {
	            SP_U_CUSTOM_FIELD_SECURITY(objectId, 
	        		customField.getSecurityGroup(), 
	        		messageContext);
	        }
	        // A category id is only meaningful for the Datafield input type, so the category
	        // procedure is never called for other input types.
	        if (FieldInputType.Datafield.equals(customField
	        		.getInputType())) {
	            // getCategoryId never returns null (0 stands for none), so the intValue call below
	            // is safe; it may also load the category and set it on the field as a side effect.
	            Integer categoryId = getCategoryId(customField, messageContext);
	            // Because && binds tighter than ||, the category is written either when it was
	            // modified or when an id was derived while the field has no category object. For
	            // example, with no category set and a Datafield default value whose type id is 12,
	            // categoryId is 12 and the procedure writes 12.
	            if (customField.testDatafieldCategoryModified()
	            		|| categoryId.intValue() != 0 
	            		&& customField.getDatafieldCategory() == null) {
	                SP_U_CUSTOM_FIELD_CATEGORY(objectId, categoryId, messageContext);
	            }
	        }
	        if (customField.testDefaultValueModified()) {
	            // The default value is serialised with the field's current input type, so a change
	            // of input type and of default value in one update stay consistent.
	            String dbString = FieldInputTypeToDBMap.objectToDBString(
	                customField.getInputType(), 
					customField.getDefaultValue());
	            SP_U_CUSTOM_FIELD_DEFAULT(objectId, dbString, messageContext);
	        }
        }
        // Children are updated only when a scope is given and the object is a category, using the
        // children part of that scope.
        if (scope != null && genCustomField instanceof CustomFieldCategory) {            
            CustomFieldCategory customFieldCategory = (CustomFieldCategory)genCustomField;
            CustomField[] children = customFieldCategory.getChildren();
            propagateContextName(customFieldCategory, children);
            // The array returned by updateChildren replaces the category's children.
            customFieldCategory.setChildren((CustomField[])updateChildren(
                    customFieldCategory, children, scope.getChildren(),
                    messageContext, null));
        }
        return genCustomField;
    }

	/**
	 * Resolves the id in this order: if the category is a CustomDatafieldCategory, its element id
	 * parsed as an integer; otherwise the category's type id, then the type id of a Datafield
	 * default value, then the type id of the category after loading it. A non-numeric element id
	 * throws NumberFormatException.
	 */
	private Integer getCategoryId(CustomField customField, 
			MessageContext messageContext) throws RPMException, SQLException, ParseException {
		Integer categoryId = null;
		if (FieldInputType.Datafield.equals(customField.getInputType())) {
			DatafieldCategory category = customField.getDatafieldCategory();
			if (category instanceof CustomDatafieldCategory) {
				String categoryIdStr = category.getID();
				if (categoryIdStr != null) {
					categoryId = new Integer(categoryIdStr);
				}
			} else {
				if (category != null) {
					categoryId = category.retrieveTypeID();
				}
				if (categoryId == null) {
					// For the Datafield input type the default value is expected to be a
					// Datafield; any other type fails this cast.
					Datafield defaultValue = (Datafield) customField.getDefaultValue();
					if (defaultValue != null) {
						categoryId = (defaultValue).retrieveTypeID();
					}
				}
				// As a last resort the category is loaded by primary key through the Datafield
				// manager and stored back on the field, which replaces the object the caller
				// passed in.
				if (categoryId == null && category != null) {
					RPMObjectManager manager = RPMManagerFactory.
							getInstance().getRPMObjectManager(Datafield.class);
					category = (DatafieldCategory) manager.loadByPrimaryKey(
						category, null, messageContext, false);
					customField.setDatafieldCategory(category);
					categoryId = category.retrieveTypeID();
				}
			}
		}
		// The method never returns null: a non-Datafield input type or an unresolved category
		// gives 0.
		if (categoryId == null) {
			categoryId = new Integer(0);
		}
		return categoryId;
	}
    
    /**
     * @see AbstractRPMObjectManager#createContainer(int).
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
    	RPMObject object = null;
        switch (typeId) {
        // These are the only two codes accepted, matching getTypeId; any other type id is logged
        // and thrown as an RPMException.
        case 64:
        	object = new CustomFieldCategory();
        	break;
        case 342:
        	object = new CustomField(); 
        	break;
        default:
            RPMException e = new RPMException("TypeId " + typeId
                    + " is not supported");
            throw e.log();
        }
        return object;
    }
    
    /**
     * @see RPMObjectManager#createObject(RPMObject, MessageContext).
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
    	GenericCustomField genCustomField = (GenericCustomField) rpmObject;
    	// Categories are created under their context's group folder, and fields under their
    	// parent's ID, so a field must already have a parent with an id.
    	String parentId = getParentId(genCustomField);
        // At creation only the name, parent, type id and user are written; the procedure returns
        // the new element id, which is then set on the object.
        String id = SP_I_CUSTOM_FIELD(parentId,
                genCustomField.getName(), genCustomField.retrieveTypeID(),
                messageContext);
        rpmObject.setID(id);
    }

	private String getParentId(RPMObject rpmObject) throws RPMException {
		String parentId;
		if (rpmObject instanceof CustomFieldCategory) {
		    parentId = getGroupId(rpmObject.getContextName());
		} else {
		    // A field without a parent fails here with NullPointerException.
		    parentId = rpmObject.getParent().getID();
		}
		return parentId;
	}
    
    /**
     * @see AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean).
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
            boolean isDelta) throws RPMException, SQLException, ParseException {
    	GenericCustomField genCustomField = (GenericCustomField) rpmObject;
        // Delta mode records values through the delta setters rather than overwriting through set
        // and assign; the ID is only set on a full load.
        if (isDelta) {
        	genCustomField.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        	genCustomField.deltaName(rs.getString(ID_ELEMENT_NAME));
        } else {
        	genCustomField.setID(rs.getString(ID_ELEMENT_ID));
        	genCustomField.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        	genCustomField.setName(rs.getString(ID_ELEMENT_NAME));
        }
        if (genCustomField instanceof CustomField) {
        	CustomField customField = (CustomField) genCustomField;
	        // The integer input code is converted to the enum first, because dbStringToObject
	        // needs the input type to parse the stored default value string.
	        int inputTypeCode = rs.getInt(ID_FIELD_TYPE_ID);
	        FieldInputType inputType = FieldInputTypeToDBMap.toFieldInputType(inputTypeCode);
	        String defaultValueString = rs.getString(ID_DEFAULT_VALUE);
	        Object defaultValue = FieldInputTypeToDBMap.dbStringToObject(customField, 
	        		"defaultValue", inputType, defaultValueString, null);
	        if (isDelta) {
	        	customField.deltaInputType(inputType);
	        	customField.deltaDefaultValue(defaultValue);
	        	// getInt returns 0 for a SQL NULL, so a missing security group is recorded as 0,
	        	// not null.
	        	customField.deltaSecurityGroup(new Integer(rs.getInt(ID_SECURITY_GROUP_ID)));
	        } else {
	        	customField.setInputType(inputType);
	        	customField.setDefaultValue(defaultValue);
	        	customField.setSecurityGroup(new Integer(rs.getInt(ID_SECURITY_GROUP_ID)));
	        }
        }
        return genCustomField;
    }
    
    /**
     * @see AbstractRPMObjectManager#decodeRelatedFields(ResultSet
     * resultSet, FieldValueMap relatedFields, int index).
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFields, int index) throws SQLException {
        // Stores the ids for this row in relatedFields under the row index and column id, so that
        // loadRelatedObjects can later turn them into objects.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);
    	// A NULL or 0 CATEGORY_ID is stored as null, which makes loadRelatedObjects skip category
    	// and default-value loading; 25 would be stored as "25".
    	int datafieldCategoryIntId = resultSet.getInt(ID_CATEGORY_ID);
    	String datafieldCategoryId = datafieldCategoryIntId == 0 ? null 
    			: String.valueOf(datafieldCategoryIntId);
        relatedFields.put(index, ID_CATEGORY_ID, datafieldCategoryId);
        int inputType = resultSet.getInt(ID_FIELD_TYPE_ID);
        // datafield input type: the default value holds a datafield id
        if (inputType == 4) {
        	// Only for input code 4 is the default value kept as a related id; other default
        	// values were already converted in decodeRow.
        	String datafieldDefaultValueId = resultSet.getString(ID_DEFAULT_VALUE);
        	relatedFields.put(index, ID_DEFAULT_VALUE, datafieldDefaultValueId);
        }
        return relatedFields;
    }
    

    /**
     * @return the object with its related objects loaded.
     * 
     * @see AbstractRPMObjectManager#loadRelatedObjects(RPMObject,
     *      RPMObjectScope, MessageContext, FieldValueMap, int, boolean).
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
                    throws RPMException, SQLException, ParseException {
    	// Parent and children loading depend on the scope, but the datafield category and default
    	// value below are resolved even without a scope.
    	if (rpmScope != null) {
	        CustomFieldScope scope = (CustomFieldScope) rpmScope;
	        RPMObject parent = null;
	        CustomFieldScope parentScope = (CustomFieldScope) scope.getParent();
	        // Only fields get a parent loaded, and only when the scope has a parent scope; an
	        // existing parent object is reused, otherwise a GenericCustomField placeholder
	        // receives the id.
	        if (parentScope != null && rpmObject instanceof CustomField) {
	        	parent = rpmObject.getParent();
	            String parentID = (String) relatedFields.get(index, ID_PARENT_ID);
	            if (parentID != null) {
	            	if (parent == null) {
	            		parent = new GenericCustomField();
	            	}
	            	parent.setID(parentID);
	            	parent = loadByPrimaryKey(parent, parentScope, 
	            			messageContext, isDelta);
	            }
	        }
	        // When no parent was loaded (no parent scope, a category, or a null parent id) this
	        // sets the parent to null, clearing any earlier value.
	        rpmObject.setParent(parent);         
	        if(rpmObject instanceof CustomFieldCategory) {
	        	CustomFieldCategory current = (CustomFieldCategory)rpmObject;
	        	// loadChildren returns null when the children scope is null, which clears the
	        	// category's existing children.
	        	current.setChildren((CustomField[])loadChildren(
	        			current, current.getChildren(), scope.getChildren(), 
	                    CustomField.class, messageContext, isDelta)); 
	        }
    	}
    	if (rpmObject instanceof CustomField) {
    		CustomField customField = (CustomField) rpmObject;
    		String datafieldCategoryIdOrTypeId = 
    			(String) relatedFields.get(index, ID_CATEGORY_ID);
    		// The default value is only resolved inside this branch, so a field with no category
    		// id never has its datafield default value loaded.
    		if (datafieldCategoryIdOrTypeId != null) {
    			DatafieldCategory datafieldCategory = 
    				customField.getDatafieldCategory();
    			if (datafieldCategory == null) {
    				datafieldCategory = new DatafieldCategory();
    			}
    			// The stored value may be a type id or an element id; setCategoryIdOrTypeId
    			// decides which, before the Datafield manager loads the category by primary key.
    			setCategoryIdOrTypeId(datafieldCategory, datafieldCategoryIdOrTypeId);
                RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Datafield.class);
    			datafieldCategory = (DatafieldCategory)manager.loadByPrimaryKey(
    					datafieldCategory, null, messageContext, isDelta);
    			customField.setDatafieldCategory(datafieldCategory);
    			
                String datafieldDefaultValueID = (String) relatedFields.get(index, ID_DEFAULT_VALUE);
                if (datafieldDefaultValueID != null) {
                    Datafield datafieldDefaultValue = (Datafield) customField.getDefaultValue();
                    if (datafieldDefaultValue == null) {
                        datafieldDefaultValue = new Datafield();
                    }
                    // An existing default value object is reused and given the stored id, then
                    // replaced by the object the Datafield manager loads.
                    datafieldDefaultValue.setID(datafieldDefaultValueID);
                    datafieldDefaultValue = (Datafield) manager.loadByPrimaryKey(
                            datafieldDefaultValue, null, messageContext, isDelta);
                    customField.setDefaultValue(datafieldDefaultValue);
                }    			
    		}
    	}
        return rpmObject;
    }
    
    /** 
     * set <code>DatafieldCategory</code> with Id or the <code>DatafieldCategory</code> with typeID;
     * values below 10000 are treated as type ids, others as element ids.
     */
    private void setCategoryIdOrTypeId(DatafieldCategory datafieldCategory,
			String datafieldCategoryId) {
    	// For "250" the value is below 10000, so it is assigned as a type id; for "10250" it is
    	// set as the element id. A non-numeric string throws NumberFormatException.
    	Integer datafieldCategoryTypeId = Integer.valueOf(datafieldCategoryId);
		if (datafieldCategoryTypeId.intValue() < 10000) {
			datafieldCategory.assignTypeID(datafieldCategoryTypeId);
		} else {
			datafieldCategory.setID(datafieldCategoryId);
		}
	}    

    /**
     * Load the children which are related to the loadedObject.
     * 
     * @param parent <code>RPMObject</code> the parent element for which
     * the children should be loaded
     * @param children <code>RPMObject</code> the array of children to
     * be loaded; is null if the children should be loaded from database
     * @param childrenScope <code>RPMObjectScope</code> to be used for
     * further loading of children elements.
     * @param childrenClass of the children to be loaded
     * @param messageContext <code>MessageContext</code> for error
     * storing
     * @param isSnapshot if is true then the loading will be done
     * using snapshot data; otherwise, live data.
     * 
     * @return a new array with the loaded children or the old loaded
     * children array that was passed as a parameter
     * 
     * @throws RPMException if the loading for the related objects
     * fails
     * @throws ParseException when parsing the result set and try 
     * to convert it into specified object
     * @throws SQLException when the query was not executed 
     * successful and could not be retrieve the result 
     * from result set
     */
    private RPMObject[] loadChildren(RPMObject parent, RPMObject[] children, 
            RPMObjectScope childrenScope, Class childrenClass, 
            MessageContext messageContext, boolean isSnapshot) 
        throws SQLException, RPMException, ParseException {
        // A null children scope means children are not wanted, so the passed array is discarded
        // and null is returned.
        if (childrenScope == null) {
            children = null;
        } else {
            Object[] arguments = new Object[1];
            // The single argument is the parent's ID, matching the one placeholder in the
            // PARENT_ID=? condition that getForeignKeyCondition builds when this manager is the
            // caller.
            arguments[0] = parent.getID();
            ArrayList childrenList = loadByForeignKey(children, 
            		childrenScope, messageContext, this, 
            		arguments, null, parent.getContextName(), isSnapshot);
            // If the list is null or empty, the array passed in is returned unchanged rather than
            // an empty array.
            if (childrenList != null) {
            	int childrenCount = childrenList.size();
                if (childrenCount > 0) {
                    // Array.newInstance creates an array of childrenClass, so the caller's cast to
                    // CustomField[] succeeds where an Object[] would fail.
                    children = (RPMObject[])Array.newInstance(childrenClass, childrenCount);
                    childrenList.toArray(children);
                    for (int i = 0; i < childrenCount; ++i) {
                        // Each loaded child is linked back to the parent it was loaded for.
                        children[i].setParent(parent);
                    }
                }
            }
        }
        return children;
    }
    
    /**
     * @see AbstractRPMObjectManager#getForeignKey(RPMObject).
     * 
     * @return the foreign key condition
     */
    public String getForeignKey(RPMObject object) {
        // Both categories and fields point to their parent through PARENT_ID; other objects get
        // null.
        String foreignKey = null;
        if ((object instanceof CustomFieldCategory)
        		|| (object instanceof CustomField)) {
            foreignKey = NAME_PARENT_ID;
        }
        return foreignKey;
    }
    
    /**
     * @see AbstractRPMObjectManager#getFilter().
     */
    public String getFilter() {
    	// Used as the first term of every base condition and of the assignment subquery, so only
    	// rows with an element id match.
    	return NAME_ELEMENT_ID + " IS NOT NULL";
    }
    
    /**
     * @see AbstractRPMObjectManager#getForeignKeyCondition(
     * RPMObjectManager, String, String).
     */
    protected JoinCondition getForeignKeyCondition(
    		RPMObjectManager callingManager, String extraWhere, 
    		String contextName) throws RPMException {
    	JoinCondition joinCondition = null;
        // When called by this manager, the condition selects rows by PARENT_ID, so a category's
        // fields are found from its id.
        if (callingManager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(NAME_PARENT_ID + "=?");
        } else if (CustomFieldAssignmentUtil.isParentManager(callingManager)) {
            // For a parent manager the condition selects fields only (TYPE_ID = 342) with the
            // table type bound to the placeholder, for example "TMT_CUSTOM_FIELDS.TYPE_ID = 342
            // AND TMT_CUSTOM_FIELDS.TABLE_TYPE = ?  AND <extraWhere>"; an empty extraWhere adds
            // nothing.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(342);
            where.append(" AND ");
            where.append(NAME_TABLE_TYPE);
            where.append(" = ? ");
            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(" AND ");
                where.append(extraWhere);
            }
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        } else {
    		// For any other caller, handling is left to ExceptionUtil; if that returns, the method
    		// returns null.
    		ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager,
    				ExceptionUtil.FOREIGN_KEY);            	    	
        }
        return joinCondition;
    }       
    
    /**
     * @see AbstractRPMObjectManager#getJoinCondition(
     * RPMObjectManager, String, int, String, String).
     */
	protected JoinCondition getJoinCondition(
			RPMObjectManager otherManager, String condition, 
			int level, String containerName, String contextName) 
			throws RPMException {
		// The base condition combines the element-id filter, the container's type id and the
		// caller's condition; without another manager it applies directly to this table.
		String baseCondition = createBaseCondition(containerName, 
				condition);
		JoinCondition joinCondition = new JoinCondition();
		if (otherManager == null) {
			joinCondition.setTableName(getTableName());
			joinCondition.setCondition(baseCondition);
		} else if (otherManager instanceof CustomFieldManager) {
			// When joining from this manager, the condition matches rows whose PARENT_ID is among
			// the element ids of rows matching the base condition, that is, the children of the
			// matched rows.
			String where = new StringBuffer(NAME_PARENT_ID).append(
				" IN (SELECT ").append(NAME_ELEMENT_ID).append(" FROM ").append(TABLE_NAME
					).append(" WHERE ").append(baseCondition).toString();
			joinCondition.setCondition(where);
		}  else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, otherManager, ExceptionUtil.JOIN);
		}
        return joinCondition;
	}
	
	
	/**
     * @see AbstractRPMObjectManager#getSubTableJoinCondition(
     * RPMObjectManager, String, int, String, String).
     */
	protected JoinCondition getSubTableJoinCondition(
			RPMObjectManager otherManager, String condition, 
			int level, String containerName, String contextName) 
			throws RPMException {
		// This is the reverse of getJoinCondition: for this manager it matches rows whose
		// ELEMENT_ID appears as the PARENT_ID of matched rows, that is, their parents.
		String baseCondition = createBaseCondition(containerName, 
				condition);
		JoinCondition joinCondition = new JoinCondition();
		if (otherManager instanceof CustomFieldManager) {
			StringBuffer where = new StringBuffer();
			where.append(NAME_ELEMENT_ID);
			where.append(" IN (SELECT ");
			where.append(NAME_PARENT_ID);
			where.append(" FROM ");
			where.append(TABLE_NAME);
			where.append(" WHERE ");
			where.append(baseCondition);
			joinCondition.setCondition(where.toString());
		} else if (otherManager instanceof CustomFieldAssignmentManager) {
			// For the assignment manager, FIELD_ID is matched against element ids that pass
			// getFilter and the raw condition; no type id term is added here, unlike in
			// createBaseCondition.
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer(); 
			where.append("FIELD_ID");
			where.append(" IN (SELECT ").append(NAME_ELEMENT_ID);
			where.append(" FROM ").append(TABLE_NAME).append(" WHERE ").append(getFilter());
			if (condition != null) {
				where.append(" AND ").append(condition);
			}
			joinCondition.setCondition(where.toString());
		}  else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, 
					otherManager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		return joinCondition;
	}
	
	
    
    /**
     * For container "CustomField" and condition C this yields "TMT_CUSTOM_FIELDS.ELEMENT_ID IS NOT
     * NULL AND TMT_CUSTOM_FIELDS.TYPE_ID=342 AND C"; for GenericCustomField the type term is left
     * out, so both kinds match.
     */
    private String createBaseCondition(String containerName, 
			String otherCondition) throws RPMException {
        StringBuffer baseCondition = new StringBuffer();
        baseCondition.append(getFilter());
        int typeId = getTypeId(containerName);
        if (typeId != 0) {
            baseCondition.append(" AND ");
            baseCondition.append(NAME_TYPE_ID);
            baseCondition.append('=');
            baseCondition.append(typeId);
        }
        if (otherCondition != null) {
        	baseCondition.append(" AND ").append(otherCondition);
        }
        return baseCondition.toString();
	}

	/**
	 * The short class name is compared case-insensitively: GenericCustomField gives 0 (no type
	 * restriction), the category gives 64 and the field 342. Any other name throws RPMException.
	 */
	private int getTypeId(String containerName) throws RPMException {
		int i;
		if (StringUtil.getShortClassName(GenericCustomField.class).
				equalsIgnoreCase(containerName)) {
			i = 0;
		} else if (StringUtil.getShortClassName(CustomFieldCategory.class).
				equalsIgnoreCase(containerName)) {
			i = 64;
		} else if (StringUtil.getShortClassName(CustomField.class).
				equalsIgnoreCase(containerName)) {
			i = 342;
		} else {
			throw new RPMException("Unsupported container " + containerName);
		}
		return i;
	}

	/**
     * @see AbstractRPMObjectManager#doDelete(RPMObject, MessageContext).
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, ParseException {
        // The parent id is looked up through ManagerUtil against this table rather than taken from
        // the object, then passed with the object id to the delete procedure.
        String parentId = ManagerUtil.getParentId(this, rpmObject,
                messageContext, TABLE_NAME);
        SP_D_CUSTOM_FIELD(rpmObject.getID(), parentId, messageContext);
    }
    
    /**
     * Arguments are passed in the order name, parent id, type id, user id; the string returned by
     * executeProcedure is the new element id.
     */
    private String SP_I_CUSTOM_FIELD(String parentId, String name, 
    		Integer typeId, MessageContext 
            messageContext) throws SQLException, RPMException {
        String elementId;
        Object[] args = new Object[4];
        args[0] = name;
        args[1] = parentId;
        args[2] = typeId;
        args[3] = getUser(messageContext).getID();
        elementId = executeProcedure(messageContext,
                "SP_I_CUSTOM_FIELD", args);
        return elementId;
    }

    /**
     * Each update procedure takes the object id, the new value and the current user's id, in that
     * order.
     */
    private void SP_U_CUSTOM_FIELD_NAME(String objectId, String name, 
    		MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = objectId;
        args[1] = name;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_CUSTOM_FIELD_NAME", args);
    }
    private void SP_U_CUSTOM_FIELD_TYPE(String objectId, Integer inputTypeCode, 
    		MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = objectId;
        args[1] = inputTypeCode;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_CUSTOM_FIELD_TYPE", args);
    }
    private void SP_U_CUSTOM_FIELD_SECURITY(String objectId, Integer securityGroup, 
    		MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = objectId;
        args[1] = securityGroup;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_CUSTOM_FIELD_SECURITY", args);
    }
    private void SP_U_CUSTOM_FIELD_CATEGORY(String objectId, Integer datafieldCategoryId, 
    		MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = objectId;
        args[1] = datafieldCategoryId;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_CUSTOM_FIELD_CATEGORY", args);
    }
    private void SP_U_CUSTOM_FIELD_DEFAULT(String objectId, String defaultValue, 
    		MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = objectId;
        args[1] = defaultValue;
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_CUSTOM_FIELD_DEFAULT", args);
    }

    /**
     * The delete procedure takes the object id, the parent id, the fixed value "X" and the user
     * id, in that order.
     */
    private void SP_D_CUSTOM_FIELD(String objectId, String parentId, 
            MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[4];
        args[0] = objectId;
        args[1] = parentId;
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_D_CUSTOM_FIELD", args);
    }
    
    
}
