package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.constants.ErrorCodes;
import com.ibm.rpm.resource.containers.ResourceAttribute;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This is the ResourceAttributeManager class, which works with the DB and Scope of
 * resource attributes (competencies and skills).
 */
public class ResourceAttributeManager extends AbstractRPMObjectManager {

    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();
    /** Level ID field ID */
    public static final int ID_LEVEL_ID = 1;
    /** Level ID field type */
    public static final int TYPE_LEVEL_ID = 4;
    /** Level ID field name */
    public static final String NAME_LEVEL_ID = "TMT_COMPETENCIES.LEVEL_ID";
    /** Type ID field ID */
    public static final int ID_TYPE_ID = 2;
    /** Type ID field type */
    public static final int TYPE_TYPE_ID = 4;
    /** Type ID field name */
    public static final String NAME_TYPE_ID = "TMT_COMPETENCIES.TYPE_ID";
    /** Max Rank field ID */
    public static final int ID_MAX_RANK = 3;
    /** Max Rank field type */
    public static final int TYPE_MAX_RANK = 4;
    /** Max Rank field name */
    public static final String NAME_MAX_RANK = "TMT_COMPETENCIES.MAX_RANK";
    /** Child Count field ID */
    public static final int ID_CHILD_COUNT = 4;
    /** Child Count field type */
    public static final int TYPE_CHILD_COUNT = 4;
    /** Child Count field name */
    public static final String NAME_CHILD_COUNT = "TMT_COMPETENCIES.CHILD_COUNT";
    /** Deleted Count field ID */
    public static final int ID_DELETED_COUNT = 5;
    /** Deleted Count field type */
    public static final int TYPE_DELETED_COUNT = 4;
    /** Deleted Count field name */
    public static final String NAME_DELETED_COUNT = "TMT_COMPETENCIES.DELETED_COUNT";
    /** Element ID field ID */
    public static final int ID_ELEMENT_ID = 6;
    /** Element ID field type */
    public static final int TYPE_ELEMENT_ID = 1;
    /** Element ID field name */
    public static final String NAME_ELEMENT_ID = "TMT_COMPETENCIES.ELEMENT_ID";
    /** Element ID property name */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** Element Name field ID */
    public static final int ID_ELEMENT_NAME = 7;
    /** Element Name field type */
    public static final int TYPE_ELEMENT_NAME = 1;
    /** Element Name field name */
    public static final String NAME_ELEMENT_NAME = "TMT_COMPETENCIES.ELEMENT_NAME";
    /** Element Name property name */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** Parent ID field ID */
    public static final int ID_PARENT_ID = 8;
    /** Parent ID field type */
    public static final int TYPE_PARENT_ID = 1;
    /** Parent ID field name */
    public static final String NAME_PARENT_ID = "TMT_COMPETENCIES.PARENT_ID";
    /** Resource ID field ID */
    public static final int ID_RESOURCE_ID = 9;
    /** Resource ID field type */
    public static final int TYPE_RESOURCE_ID = 1;
    /** Resource ID field name */
    public static final String NAME_RESOURCE_ID = "TMT_COMPETENCIES.RESOURCE_ID";
    /** Proficiency Level ID field ID */
    public static final int ID_PROFICIENCY_LEVEL_ID = 10;
    /** Proficiency Level ID field type */
    public static final int TYPE_PROFICIENCY_LEVEL_ID = 4;
    /** Proficiency Level ID field name */
    public static final String NAME_PROFICIENCY_LEVEL_ID = "TMT_COMPETENCIES.PROFICIENCY_LEVEL_ID";
    /** Experience ID field ID */
    public static final int ID_EXPERIENCE_ID = 11;
    /** Experience ID field type */
    public static final int TYPE_EXPERIENCE_ID = 4;
    /** Experience ID field name */
    public static final String NAME_EXPERIENCE_ID = "TMT_COMPETENCIES.EXPERIENCE_ID";
    /** Preference Level ID field ID */
    public static final int ID_PREFERENCE_LEVEL_ID = 12;
    /** Preference Level ID field type */
    public static final int TYPE_PREFERENCE_LEVEL_ID = 4;
    /** Preference Level ID field name */
    public static final String NAME_PREFERENCE_LEVEL_ID = "TMT_COMPETENCIES.PREFERENCE_LEVEL_ID";
    /** Rate ID field ID */
    public static final int ID_RATE_ID = 13;
    /** Rate ID field type */
    public static final int TYPE_RATE_ID = 1;
    /** Rate ID field name */
    public static final String NAME_RATE_ID = "TMT_COMPETENCIES.RATE_ID";
    /** Last Used Datetime field ID */
    public static final int ID_LAST_USED_DATETIME = 14;
    /** Last Used Datetime field type */
    public static final int TYPE_LAST_USED_DATETIME = 91;
    /** Last Used Datetime field name */
    public static final String NAME_LAST_USED_DATETIME = "TMT_COMPETENCIES.LAST_USED_DATETIME";
    /** Created By field ID */
    public static final int ID_CREATED_BY = 15;
    /** Created By field type */
    public static final int TYPE_CREATED_BY = 1;
    /** Created By field name */
    public static final String NAME_CREATED_BY = "TMT_COMPETENCIES.CREATED_BY";
    /** Created Datetime field ID */
    public static final int ID_CREATED_DATETIME = 16;
    /** Created Datetime field type */
    public static final int TYPE_CREATED_DATETIME = 93;
    /** Created Datetime field name */
    public static final String NAME_CREATED_DATETIME = "TMT_COMPETENCIES.CREATED_DATETIME";
    /** Default Flag field ID */
    public static final int ID_DEFAULT_FLAG = 17;
    /** Default Flag field type */
    public static final int TYPE_DEFAULT_FLAG = 1;
    /** Default Flag field name */
    public static final String NAME_DEFAULT_FLAG = "TMT_COMPETENCIES.DEFAULT_FLAG";
    /** REC User field ID */
    public static final int ID_REC_USER = 18;
    /** REC User field type */
    public static final int TYPE_REC_USER = 1;
    /** REC User field name */
    public static final String NAME_REC_USER = "TMT_COMPETENCIES.REC_USER";
    /** REC Status field ID */
    public static final int ID_REC_STATUS = 19;
    /** REC Status field type */
    public static final int TYPE_REC_STATUS = 1;
    /** REC Status field name */
    public static final String NAME_REC_STATUS = "TMT_COMPETENCIES.REC_STATUS";
    /** REC Datetime field ID */
    public static final int ID_REC_DATETIME = 20;
    /** REC Datetime field type */
    public static final int TYPE_REC_DATETIME = 93;
    /** REC Datetime field name */
    public static final String NAME_REC_DATETIME = "TMT_COMPETENCIES.REC_DATETIME";
	/** Rank field ID */
	public static final int ID_RANK = 21;
	/** Rank field type */
	public static final int TYPE_RANK = 12;
	/** Rank field name */
	public static final String NAME_RANK = "TMT_COMPETENCIES.RANK";
	/** Last Used Location field ID */
	public static final int ID_LAST_USED_LOCATION = 22;
	/** Last Used Location field type */
	public static final int TYPE_LAST_USED_LOCATION = 12;
	/** Last Used Location field name */
	public static final String NAME_LAST_USED_LOCATION= "TMT_COMPETENCIES.LAST_USED_LOCATION";
	/** Skill Description field ID */
	public static final int ID_DESCRIPTION = 23;
	/** Skill Description field type */
	public static final int TYPE_DESCRIPTION = 12;
	/** Skill Description field name */
	public static final String NAME_DESCRIPTION = "TMT_COMPETENCIES.DESCRIPTION";
	/**	Skill Description property name */
	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
	/** Strategic Skill field ID */
	public static final int ID_STRATEGIC_FLAG = 24;
	/** Strategic Skill field type */
	public static final int TYPE_STRATEGIC_FLAG = 1;
	/** Strategic Skill field name */
	public static final String NAME_STRATEGIC_FLAG = "TMT_COMPETENCIES.STRATEGIC_FLAG";
	/** Target Attainment Date field ID */
	public static final int ID_TARGET_ATTAINMENT_DATE = 25;
	/** Target Attainment Date field type */
	public static final int TYPE_TARGET_ATTAINMENT_DATE = 91;
	/** Target Attainment Date field name */
	public static final String NAME_TARGET_ATTAINMENT_DATE = "TMT_COMPETENCIES.TARGET_ATTAINMENT_DATE";
	/** Skill Acquired On field ID */
	public static final int ID_ACQUIRED_ON = 26;
	/** Skill Acquired On field type */
	public static final int TYPE_ACQUIRED_ON = 91;
	/** Skill Acquired On field name */
	public static final String NAME_ACQUIRED_ON = "TMT_COMPETENCIES.ACQUIRED_ON";
	/** Mandatory field ID */
	public static final int ID_MANDATORY = 27;
	/** Mandatory field type */
	public static final int TYPE_MANDATORY = 1;
	/** Mandatory field name */
	public static final String NAME_MANDATORY = "TMT_COMPETENCIES.MANDATORY";
	/** Mandatory Details field ID */
	public static final int ID_MANDATORY_DETAILS = 28;
	/** Mandatory Details field type */
	public static final int TYPE_MANDATORY_DETAILS = 12;
	/** Mandatory Details field name */
	public static final String NAME_MANDATORY_DETAILS = "TMT_COMPETENCIES.MANDATORY_DETAILS";

    private static final String TABLE_NAME = "TMT_COMPETENCIES";
    private static final String[] FIELD_NAMES;
    private static final String ALL_FIELDS;

    static {
        CONTAINERS.add(ResourceAttributeCompetencyCategory.class.getName());
        CONTAINERS.add(ResourceAttributeCompetencyClassification.class.getName());
        CONTAINERS.add(ResourceAttributeCompetency.class.getName());
        CONTAINERS.add(ResourceAttributeCompetencyProficiencyLevel.class.getName());
        CONTAINERS.add(ResourceAttributeSkillCategory.class.getName());
        CONTAINERS.add(ResourceAttributeSkillClassification.class.getName());
        CONTAINERS.add(ResourceAttributeSkill.class.getName());
        CONTAINERS.add(ResourceAttributeSkillProficiencyLevel.class.getName());
        CONTAINERS.add(ResourceAttributeProficiencyLevel.class.getName());

        // Every attribute container class name is registered to this manager, so the factory
        // routes all nine container types here.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceAttributeManager.class);
        }

        // Only ID, NAME and DESCRIPTION are mapped as simple properties, so only these can be used
        // by property name in conditions.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

        FIELD_NAMES = new String[] {
                NAME_LEVEL_ID,
                NAME_TYPE_ID,
                NAME_MAX_RANK,
                NAME_CHILD_COUNT,
                NAME_DELETED_COUNT,
                NAME_ELEMENT_ID,
                NAME_ELEMENT_NAME,
                NAME_PARENT_ID,
                NAME_RESOURCE_ID,
                NAME_PROFICIENCY_LEVEL_ID,
                NAME_EXPERIENCE_ID,
                NAME_PREFERENCE_LEVEL_ID,
                NAME_RATE_ID,
                NAME_LAST_USED_DATETIME,
                NAME_CREATED_BY,
                NAME_CREATED_DATETIME,
                NAME_DEFAULT_FLAG,
                NAME_REC_USER,
                NAME_REC_STATUS,
                NAME_REC_DATETIME,
				NAME_RANK,
				NAME_LAST_USED_LOCATION,
				NAME_DESCRIPTION,
				NAME_STRATEGIC_FLAG,
				NAME_TARGET_ATTAINMENT_DATE,
				NAME_ACQUIRED_ON,
				NAME_MANDATORY,
				NAME_MANDATORY_DETAILS
            };

        // FIELD_NAMES must stay in column order: the ID_ constants 1 to 28 are used as ResultSet
        // column indexes and must match positions in ALL_FIELDS.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

     /**
     * Creates a new ResourceAttributeManager instance.
     */
    public ResourceAttributeManager() {
    }

    /**
     * Returns the name of the database table in which information used by this class
     * to build the object is stored.
     * @return the name of the database table in which information used by this class
     *         to build the object is stored.
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Returns the names of the database table fields associated with the object.
     * @return the names of the database table fields associated with the object.
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns all the database table fields associated with the object.
     * @return all the fields associated with the object.
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }
    /**
     * Retrieves the primary key of the manager.
     * 
     * @return the primary key of the manager.
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }
    
    /**
     * Returns the container type id read from the type column of the
     * current row of <code>resultSet</code>.
     * 
     * @param resultSet
     *            the result set with the database information in order to
     *            create the <code>RPMObject</code>.
     * @return the type id of the container.
     * @throws RPMException
     *             if an error occurs in the application.
     * @throws SQLException
     *             if an error occurs in the database.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // The type is read from column 2 of the select list, which is TYPE_ID as long as
        // FIELD_NAMES keeps its order.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }
    
    /**
     * Returns mapping between simple properties of an object and fields in 
     * the table that corresponds to this container. The key of this map is 
     * property name (the name of the property of object, like 'ID', for
     * example) and the value of this map is the full qualified name of the 
     * field in the table (like 'TMT_COMPETENCIES.ELEMENT_ID', for 
     * example).
     * 
     * @return map the mapping between simple properties of an object 
     *             and fields in the table.
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }
       
    /**
     * Create ResourceAttribute object depending of typeId and return it
     * under RPMObject type.
     * 
     * @param typeId id of the type which is stored in database
     * @return ResourceAttribute object.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
    	RPMObject object = null;
    	
    	// The type ID read from the TYPE_ID column picks the concrete container: 29/30 are skill
    	// and competency, 71–73 are competency category, classification and proficiency level, and
    	// 74–76 are the skill counterparts. Any other value is reported and returns null.
    	switch (typeId) {
    		case 74:
    			object = new ResourceAttributeSkillCategory();
    			break;
    		case 75:
    			object = new ResourceAttributeSkillClassification();
    			break;
    		case 29:
    			object = new ResourceAttributeSkill();
    			break;
    		case 76:
    			object = new ResourceAttributeSkillProficiencyLevel();
    			break;
    		case 71:
    			object = new ResourceAttributeCompetencyCategory();
    			break;
    		case 72:
    			object = new ResourceAttributeCompetencyClassification();
    			break;
    		case 30:
    			object = new ResourceAttributeCompetency();
    			break;
    		case 73:
    			object = new ResourceAttributeCompetencyProficiencyLevel();
    			break;
    		default:
    			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
    			break;
    	}

    	return object;
    }
    
    /**
     * Decodes information from the row of the result set and using this 
     * information updates a <code>RPMObject</code> with values which 
     * represents exactly the same object that information retrieved from the
     * database with <code>resultSet</code>.
     * 
     * @param resultSet the result set with the database information in order to
     *                  update the <code>RPMObject</code>.
     * @param rpmObject the <code>RPMObject</code> that is going to be updated
     *                  with the information from the <code>resultSet</code>.
	 * @param isDelta	is this method executed on delta or background object.
     * @return the updated <code>RPMObject</code>
     * @throws SQLException if an error occurs in the database.
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isDelta) throws
            SQLException {
    	ResourceAttribute resourceAttribute = (ResourceAttribute) rpmObject;
		resourceAttribute.setID(resultSet.getString(ID_ELEMENT_ID));
		if (isProficiencyLevel(resourceAttribute)) {
			ResourceAttributeProficiencyLevel resourceAttributeProficiencyLevel = (ResourceAttributeProficiencyLevel)resourceAttribute;
			// A rates object that is already present but has no ID gets the row's RATE_ID, so
			// loadRates can later load it by primary key.
			if (resourceAttributeProficiencyLevel.getRates() != null && resourceAttributeProficiencyLevel.getRates().getID() == null) {
				resourceAttributeProficiencyLevel.getRates().setID(resultSet.getString(ID_RATE_ID));
			}
		}
		// Names are trimmed because the column may hold padded values; null stays null.
		String elementName = resultSet.getString(ID_ELEMENT_NAME);
		if (elementName != null) {
			elementName = elementName.trim();
		}
		// Delta objects record the values as changes with the delta setters; background objects
		// are assigned them directly.
		if (isDelta) {
			resourceAttribute.deltaName(elementName);
			resourceAttribute.deltaTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
		} else {
			resourceAttribute.setName(elementName);
			resourceAttribute.assignTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
		}
		
		return resourceAttribute;    		
    }
    
    /**
     * Decodes fields from the resultSet that load related objects. Related 
     * objects are objects hierarchically related to an object.
     * <p>
     * This method stores the value of the field 'PARENT_ID' and the value 
     * of the field 'RATE_ID' of the current row into <code>relatedFields</code>.
     * 
     * @param resultSet the result set with database information about the object.
     * @param relatedFields the map where field values related to the object 
     *                      are temporary stored.
     * @param index the row index in the related fields.
     * @return the map into which field values related to the object and object
     *         id are stored.
     * @throws RPMException if an application error occurs during the decoding 
     *                      of related fields.
     * @throws SQLException if an error occurs in the database.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
    	String parentId = resultSet.getString(ID_PARENT_ID);
    	relatedFields.put(index, ID_PARENT_ID, parentId);
    	
    	String rateId = resultSet.getString(ID_RATE_ID);
    	relatedFields.put(index, ID_RATE_ID, rateId);
    	
    	return relatedFields;
    }
    
    /**
     * Delete from database object which was removed from container.
     *
     * @param rpmObject  container to be deleted
     * @param messageContext  context used to read/write to DB.
     * @exception RPMException if an application error occurs.
     * @exception ParseException if a parse error occurs.
     */    
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException,
            ParseException, SQLException {
        ResourceAttribute resourceAttribute = null;
        
        // A null object is ignored; otherwise the row is removed through SP_D_COMPET.
        if (rpmObject != null) {
        	resourceAttribute = (ResourceAttribute) rpmObject;
            SP_D_COMPET(resourceAttribute, messageContext);
        }
    }
    
	/**
	 * Builds join condition for loading objects of this manager in relation to
	 * <code>manager</code>. Unsupported managers are reported by calling
	 * {@link com.ibm.rpm.framework.util.ExceptionUtil#handleUnsupportedJoinCondition(com.ibm.rpm.framework.AbstractRPMObjectManager, com.ibm.rpm.framework.RPMObjectManager, java.lang.String)}.
	 * 
	 * @param manager the manager which represents parent of current manager, or <code>null</code>.
	 * @param pWhere the <code>WHERE</code> SQL condition which should be applied on current table.
	 * @param level level qualification that is used. See {@link JoinCondition}
	 * @param containerName short class name of the container type to restrict the load to, or <code>null</code>.
	 * @param contextName context name.
	 * @return the <code>JoinCondition</code> for calling further with appropriate <code>RPMObjectManager</code>.
	 * @exception RPMException if an application error occurs during the preparing of join condition.
	 */		
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String pWhere, int level, String containerName, String contextName) throws RPMException {
		int typeId = 0;
		if (containerName != null) {
			if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetency.class))) {
				typeId = 30;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyClassification.class))) {
				typeId = 72;			
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyCategory.class))) {
				typeId = 71;          
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyProficiencyLevel.class))) {
				typeId = 73;        
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkill.class))) {
				typeId = 29;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillClassification.class))) {
				typeId = 75;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillCategory.class))) {
				typeId = 74;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillProficiencyLevel.class))) {
				typeId = 76;
			} else {
				ExceptionUtil.handleNoTypeId(this,  containerName);
			}
		}
		
		StringBuffer where = new StringBuffer();
		where.append(getPrimaryKey());
		where.append(" IS NOT NULL ");
		// A typeId of 0 means no type was given, so every row with an ELEMENT_ID is matched
		// whatever its type.
		if (typeId != 0) {
			where.append(" AND ");
			where.append(NAME_TYPE_ID);
			where.append(" = ");
			where.append(typeId);
		}
		
		JoinCondition joinCondition = null;
		if(manager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			if (pWhere != null) {
				where.append(" AND ");
				where.append(pWhere);
			}
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof ResourceAttributeManager) {	
			joinCondition = new JoinCondition();
			StringBuffer condition = new StringBuffer();
			condition.append(NAME_PARENT_ID);
			condition.append(" IN ");
			// The subquery's parenthesis is left open here; getForeignKeyCondition closes it after
			// appending its own "= ?" clause.
			condition.append("(SELECT ");
			condition.append(getPrimaryKey());
			condition.append(" FROM ");
			condition.append(getTableName());
			condition.append(" WHERE ");
			condition.append(where);
			if (pWhere != null) {
				condition.append(" AND ");	
				condition.append(pWhere);
			}
			joinCondition.setCondition(condition.toString());
		} else if (manager instanceof ResourceModuleManager) {
			// A ResourceModuleManager parent gets an empty join condition with no table or
			// condition set.
			joinCondition = new JoinCondition();
		} else if (manager instanceof ResourceRatesManager) {
			// For a rates parent the rows come from the rates table, restricted to the RATE_ID
			// values referenced from TMT_COMPETENCIES.
			joinCondition = new JoinCondition();
			joinCondition.setTableName(manager.getTableName());
			StringBuffer condition = new StringBuffer();
			condition.append(manager.getPrimaryKey());
			condition.append(" IN ");
			condition.append("(SELECT ");
			condition.append(NAME_RATE_ID);
			condition.append(" FROM ");
			condition.append(getTableName());
			condition.append(" WHERE ");
			condition.append(where);
			if (pWhere != null) {
				condition.append(" AND ");	
				condition.append(pWhere);
			}
			joinCondition.setCondition(condition.toString());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		
		return joinCondition;
	}

	/**
	 * Builds join condition for subtable loading in relation to <code>manager</code>.
	 * Unsupported managers are reported by calling
	 * {@link com.ibm.rpm.framework.util.ExceptionUtil#handleUnsupportedJoinCondition(com.ibm.rpm.framework.AbstractRPMObjectManager, com.ibm.rpm.framework.RPMObjectManager, java.lang.String)}.
	 * 
	 * @param manager the manager which represents child of this manager.
	 * @param pWhere the <code>WHERE</code> SQL condition which should be applied on current table.
	 * @param level level qualification that is used. See {@link JoinCondition}
	 * @param containerName short class name of the container type to restrict the load to.
	 * @param contextName context name.
	 * @return the <code>JoinCondition</code> for calling further with appropriate <code>RPMObjectManager</code>.
	 * @exception RPMException if an application error occurs during the preparing of sub table join condition.
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String pWhere, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = new JoinCondition();
		// Proficiency level rows (types 73 and 76) are the only ones selected as parents here. The
		// subquery reads the child manager's table.
		if (manager instanceof ResourceAttributeAssignmentManager) {
			StringBuffer where = new StringBuffer();
			where.append(NAME_PARENT_ID);
			where.append(" IN ");
			where.append("(SELECT ");
			where.append(getPrimaryKey());
			where.append(" FROM ");
			where.append(manager.getTableName());
			where.append(" WHERE ");
			where.append(NAME_TYPE_ID);
			where.append(" IN ");
			where.append("(");
			where.append(73);
			where.append(",");
			where.append(76);
			where.append(")");
			if (pWhere != null) {
				where.append(" AND ");	
				where.append(pWhere);
			}
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof ResourceAttributeManager) {
			StringBuffer where = new StringBuffer();
			where.append(getPrimaryKey());
			where.append(" IN ");
			where.append("(SELECT ");
			where.append(NAME_PARENT_ID);
			where.append(" FROM ");
			where.append(manager.getTableName());
			int typeId = 0;
			// type is dereferenced without a null check on this path. A type that matches no
			// proficiency class leaves typeId at 0, and then no WHERE is added.
			if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyClassification.class))) {
				typeId = 72;			
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyCategory.class))) {
				typeId = 71;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetency.class))) {
				typeId = 30;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkill.class))) {
				typeId = 29;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeCompetencyProficiencyLevel.class))) {
				typeId = 73; 
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillProficiencyLevel.class))) {
				typeId = 76;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillClassification.class))) {
				typeId = 75;
			} else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAttributeSkillCategory.class))) {
				typeId = 74;
			} 

			if (typeId != 0) {
				where.append(" WHERE ");
				where.append(NAME_TYPE_ID);
				where.append(" IN ");
				where.append("(");
				where.append(typeId);
				where.append(")");		
			}
			// When typeId is 0 no WHERE precedes this " AND ", so pWhere must then be null or the
			// SQL is malformed.
			if (pWhere != null) {
				where.append(" AND ");	
				where.append(pWhere);
			}
			joinCondition.setCondition(where.toString());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		
		return joinCondition;
	}

	/**
	 * Returns foreign key condition for loading list of objects from the table corresponding to 
	 * this container in relation to the container of <code>mgr</code>. The condition is
	 * based on the primary key with a question mark that is replaced by the value of the
	 * parent's primary key when the query is run.
     * <p>
     * The method reports an unsupported manager by calling
	 * {@link com.ibm.rpm.framework.util.ExceptionUtil#handleUnsupportedJoinCondition(com.ibm.rpm.framework.AbstractRPMObjectManager, com.ibm.rpm.framework.RPMObjectManager, java.lang.String)}.
     * 
	 * @param mgr the manager of the parent of this container.
	 * @param childrenCondition the condition based on the fields from this table
     *                          that should to be applied on retrieving objects of
	 *                          this container based on the same parent.
     * @param contextName name of the context, could be used in condition building. 
	 * @return the foreign key condition for loading list of objects from the table 
	 *         corresponding to this container.
	 * @exception RPMException if an application error occurs during the preparing of join condition.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager mgr, String childrenCondition, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (mgr instanceof ResourceAttributeManager) {
			StringBuffer condition = new StringBuffer();
			condition.append(getPrimaryKey());
			condition.append(" = ");
			condition.append("?");
			// The closing parenthesis ends the "(SELECT ... WHERE" subquery that getJoinCondition
			// opens for a ResourceAttributeManager parent, and it sits after pWhere. For example,
			// this yields "PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID
			// IS NOT NULL  AND ELEMENT_ID = ?)". The "?" is later bound to the parent's ID.
			condition.append(")");
			// A null type keeps typeId at 0, so no TYPE_ID filter is added here; callers narrow by
			// type through childrenCondition instead.
			joinCondition = getJoinCondition(mgr, condition.toString(), 1, null, null);
			if (childrenCondition != null && childrenCondition.length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
				sb.append(" AND ");			
				sb.append(childrenCondition);
				joinCondition.setCondition(sb.toString());
			} 
			joinCondition.setTableName(getTableName());
		} else if (mgr instanceof ResourceModuleManager) {
			joinCondition = getJoinCondition(mgr, null, 2, null, contextName);
			if (childrenCondition != null && childrenCondition.length() > 0) {
				// For a ResourceModuleManager parent the join condition starts empty, so a
				// non-empty childrenCondition replaces it rather than being ANDed to it.
				joinCondition.setCondition(childrenCondition);
			}
			joinCondition.setTableName(getTableName(contextName));
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, mgr, ExceptionUtil.FOREIGN_KEY);		
		}
		
		return joinCondition;
	}
	
	/**
	 * Method for loading related objects of ResourceAttribute.
     * 
     * @param rpmObject the <code>RPMObject</code> for loading related objects.
     * @param rpmScope scope that defines a context in which related objects need to load.
     * @param messageContext the fields context for various updates.
     * @param relatedFields object loaded from the result set specific for this type of object
     *                      which contains field values temporary stored for this object 
     *                      required to create related objects.
	 * @param index helper index to see which DB object is actually under investigation.
     * @param isDelta   is this method executed on delta or background object.   
     * @throws RPMException a generic application error.
     * @throws SQLException if an error occurs in the database.
     * @throws ParseException if a parse error occurs.
	 * @return the updated <code>RPMObject</code>, same as parameter <code>object</code>.
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {

		if (isProficiencyLevel(rpmObject)) {
			// Rates are loaded only for proficiency levels whose row has a non-null RATE_ID.
			if (relatedFields.get(index, ID_RATE_ID) != null) {
				loadRates((ResourceAttributeProficiencyLevel)rpmObject, messageContext, relatedFields, index, isDelta);
			}
		}
		if (rpmScope != null) {
			// A plain RPMObjectScope (a parent asked for as such) loads the parent only.
			ResourceAttributeScope resourceAttributeScope = rpmScope instanceof ResourceAttributeScope ? (ResourceAttributeScope) rpmScope : new ResourceAttributeScope();
	    	if (rpmScope.getParent() != null) {
	    		String parentId = (String)relatedFields.get(index, ID_PARENT_ID);
	    		ResourceAttribute parent = null; 
	    		// For a delta, the already loaded background parent is reused with the parent
	    		// scope when its ID matches. Otherwise a bare load without scope is done. A null
	    		// parentId records a null delta parent.
	    		if (isDelta) {
	    			ResourceAttribute fromBackground = getParentResourceAttribute((ResourceAttribute)rpmObject);
	    			ResourceAttribute delta = null;
	    			if (parentId != null) {
	    				delta = new ResourceAttribute();
	    				delta.setID(parentId);
	    				if (fromBackground != null && fromBackground.getID() != null && fromBackground.getID().equals(parentId)) {
	    					delta = (ResourceAttribute)loadByPrimaryKey(fromBackground, rpmScope.getParent(), messageContext, true);
	    				} else {
	    					delta = (ResourceAttribute)loadByPrimaryKey(delta, null, messageContext, false);
	    				}
	    			}
	    			rpmObject.deltaParent(delta);
	    		} else {
	    			if (parentId != null) {
	    				// The message context cache is checked first so a parent shared by many
	    				// children is loaded once and the same instance is reused.
	    				parent = (ResourceAttribute)messageContext.getContainerInCache(this, parentId);
	    				if (parent == null) {	    				
	    					parent = new ResourceAttribute();
	    					parent.setID(parentId);
		        			parent = (ResourceAttribute)loadByPrimaryKey(parent, rpmScope.getParent(), messageContext, false);
	    				}
	    				setParent(rpmObject, parent);
	    			}
	    		}
	    	}
			// Each sub-load applies only to the matching level of the hierarchy: proficiency
			// levels under a skill or competency, attributes under a classification, and
			// classifications under a category.
			if (resourceAttributeScope.isProficiencyLevels()) {
				if (isCompetency(rpmObject)) {
					loadCompetencyProficiencyLevels(rpmObject, resourceAttributeScope, messageContext, isDelta);
				} else if (isSkill(rpmObject)) {
					loadSkillProficiencyLevels(rpmObject, resourceAttributeScope, messageContext, isDelta);
				}
			}
			if (resourceAttributeScope.getAttributes() != null) {
				if (isCompetencyClassification(rpmObject)) {
					loadCompetencyAttributes(rpmObject, resourceAttributeScope, messageContext, isDelta);
				} else if (isSkillClassification(rpmObject)) {
					loadSkillAttributes(rpmObject, resourceAttributeScope, messageContext, isDelta);
				}
			}
			if (resourceAttributeScope.getClassifications() != null) {
				if (isCompetencyCategory(rpmObject)) {
					loadCompetencyClassifications(rpmObject, resourceAttributeScope, messageContext, isDelta);
				} else if (isSkillCategory(rpmObject)) {
					loadSkillClassifications(rpmObject, resourceAttributeScope, messageContext, isDelta);
				}
			}
		}
		
		return rpmObject;
	}
	
    /**
     * Loads rates for proficiency level
     * 
     * @param resourceAttributeProficiencyLevel
     *            proficiency level for rates loading.
     * @param messageContext
     *            the message context for various updates.
     * @param relatedFields
     *            object loaded from the result set specific for this type of
     *            object which contains field values temporary stored for this
     *            object required to create related objects.
     * @param index
     *            helper index to see which DB object is actually under
     *            investigation.
     * @param isDelta
     *            is this method executed on delta or background object.
	 * @exception SQLException if an error occurs in the database.
	 * @exception ParseException if a parse error occurs.
     * @throws RPMException
     *             a generic application error.
     */
    private void loadRates(ResourceAttributeProficiencyLevel resourceAttributeProficiencyLevel, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
    	ResourceRates resourceRates = null;
    	// An existing rates object is reused and refreshed; otherwise a new one is keyed by the
    	// RATE_ID stored in relatedFields.
    	if (resourceAttributeProficiencyLevel.getRates() != null) {
    		resourceRates = resourceAttributeProficiencyLevel.getRates();
    	} else {
    		resourceRates = new ResourceRates();
    		resourceRates.setID((String)relatedFields.get(index, ID_RATE_ID));
    	}
    	ResourceRatesManager resourceRatesManager = (ResourceRatesManager)RPMManagerFactory.getInstance().getRPMObjectManager(ResourceRates.class.getName());
    	resourceRates = (ResourceRates)resourceRatesManager.loadByPrimaryKey(resourceRates, null, messageContext, isDelta);
		if (isDelta) {
			resourceAttributeProficiencyLevel.deltaRates(resourceRates);
		} else {
			resourceAttributeProficiencyLevel.setRates(resourceRates);
		}    	
    }	
    
    private ResourceAttribute setParent(RPMObject rpmChild, RPMObject rpmParent) throws RPMException {
    	ResourceAttribute child = (ResourceAttribute)rpmChild;
    	child.setParent(rpmParent);
    	
    	return child;
    }
    
    private void loadCompetencyProficiencyLevels(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeCompetency competency = (ResourceAttributeCompetency) rpmObject;
    	ResourceAttributeCompetencyProficiencyLevel[] competencyProficiencyLevels = competency.getProficiencyLevels();
        // A null scope is passed for proficiency levels because they have no sub-scope; only the
        // isProficiencyLevels() flag decides whether they are loaded.
        ArrayList temp = loadChildren(rpmObject, competencyProficiencyLevels, null, messageContext, 73, isDelta);
        // A null result leaves the existing array on the container untouched.
        if (temp != null) {
        	competencyProficiencyLevels = new ResourceAttributeCompetencyProficiencyLevel[temp.size()];
        	temp.toArray(competencyProficiencyLevels);
        	competency.setProficiencyLevels(competencyProficiencyLevels);
        }
    }

    private void loadSkillProficiencyLevels(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeSkill skill = (ResourceAttributeSkill) rpmObject;
    	ResourceAttributeSkillProficiencyLevel[] skillProficiencyLevels = skill.getProficiencyLevels();
        ArrayList temp = loadChildren(rpmObject, skillProficiencyLevels, null, messageContext, 76, isDelta);
        if (temp != null) {
        	skillProficiencyLevels = new ResourceAttributeSkillProficiencyLevel[temp.size()];
        	temp.toArray(skillProficiencyLevels);
        	skill.setProficiencyLevels(skillProficiencyLevels);
        }
    }

    private void loadCompetencyAttributes(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeCompetencyClassification competencyClassification = (ResourceAttributeCompetencyClassification) rpmObject;
    	ResourceAttributeCompetency[] competencies = competencyClassification.getAttributes();
        ArrayList temp = loadChildren(rpmObject, competencies, resourceAttributeScope.getAttributes(), messageContext, 30, isDelta);
        if (temp != null) {
        	competencies = new ResourceAttributeCompetency[temp.size()];
        	temp.toArray(competencies);
        	competencyClassification.setAttributes(competencies);
        }
    }

    private void loadSkillAttributes(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeSkillClassification skillClassification = (ResourceAttributeSkillClassification) rpmObject;
    	ResourceAttributeSkill[] skills = skillClassification.getAttributes();
        ArrayList temp = loadChildren(rpmObject, skills, resourceAttributeScope.getAttributes(), messageContext, 29, isDelta);
        if (temp != null) {
        	skills = new ResourceAttributeSkill[temp.size()];
        	temp.toArray(skills);
        	skillClassification.setAttributes(skills);
        }
    }

    private void loadCompetencyClassifications(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeCompetencyCategory competencyCategory = (ResourceAttributeCompetencyCategory) rpmObject;
    	ResourceAttributeCompetencyClassification[] classifications = competencyCategory.getClassifications();
        ArrayList temp = loadChildren(rpmObject, classifications, resourceAttributeScope.getClassifications(), messageContext, 72, isDelta);
        if (temp != null) {
        	classifications = new ResourceAttributeCompetencyClassification[temp.size()];
        	temp.toArray(classifications);
        	competencyCategory.setClassifications(classifications);
        }
    }

    private void loadSkillClassifications(RPMObject rpmObject, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext, boolean isDelta ) throws RPMException, SQLException, ParseException {
    	ResourceAttributeSkillCategory skillCategory = (ResourceAttributeSkillCategory) rpmObject;
    	ResourceAttributeSkillClassification[] classifications = skillCategory.getClassifications();
        ArrayList temp = loadChildren(rpmObject, classifications, resourceAttributeScope.getClassifications(), messageContext, 75, isDelta);
        if (temp != null) {
        	classifications = new ResourceAttributeSkillClassification[temp.size()];
        	temp.toArray(classifications);
        	skillCategory.setClassifications(classifications);
        }
    }
    
    private ArrayList loadChildren(RPMObject parent, RPMObject[] oldChildren, ResourceAttributeScope childrenScope, MessageContext messageContext, int whereTypeId, boolean isDelta) throws RPMException, ParseException, SQLException {
    	// The foreign key argument is the parent's ID, and the "TYPE_ID = n" children condition
    	// limits the load to one child type. For example, 73 loads only the competency proficiency
    	// levels under a competency.
    	return loadByForeignKey(oldChildren, childrenScope, messageContext, this, new Object[]{parent.getID()}, new StringBuffer().append("TYPE_ID = ").append(whereTypeId).toString(), null, isDelta);
    }

    private boolean isCompetency(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 30));
    }

    private boolean isCompetencyCategory(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 71));
    }

    private boolean isCompetencyClassification(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 72));
    }

    private boolean isCompetencyProficiencyLevel(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 73));
    }

    private boolean isSkill(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 29));
    }
    
    private boolean isSkillCategory(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 74));
    }

    private boolean isSkillClassification(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 75));
    }

    private boolean isSkillProficiencyLevel(RPMObject rpmObject) {
    	return ((rpmObject.retrieveTypeID().intValue() == 76));
    }
    
    private boolean isProficiencyLevel(RPMObject rpmObject) {
    	return (isCompetencyProficiencyLevel(rpmObject) || isSkillProficiencyLevel(rpmObject));
    }

    private boolean isRelatedToCompetency(RPMObject rpmObject) {
    	return (isCompetency(rpmObject) || isCompetencyCategory(rpmObject) || isCompetencyClassification(rpmObject) || isCompetencyProficiencyLevel(rpmObject));
    }

    /**
     * Returns true for all four skill types (29, 74, 75 and 76).
     */
    public boolean isRelatedToSkill(RPMObject rpmObject) {
    	return (isSkill(rpmObject) || isSkillCategory(rpmObject) || isSkillClassification(rpmObject) || isSkillProficiencyLevel(rpmObject));
    }

    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
    	ResourceAttribute resourceAttribute	= (ResourceAttribute)rpmObject;
    	if (isCompetencyProficiencyLevel(resourceAttribute) || isSkillProficiencyLevel(resourceAttribute)) {
    		ProficiencyLevel proficiencyLevel = loadProficiencyLevel(resourceAttribute, messageContext, false);
    		if (proficiencyLevel != null) {
    			String proficiencyLevelId = proficiencyLevel.getID();
    			// The insert must run first: SP_U_COMP_PROF and SP_U_COMPET_RATE both pass the
    			// element ID that SP_I_COMPET returns, so they cannot run before it exists.
    			resourceAttribute.setID(SP_I_COMPET(resourceAttribute, messageContext));
    			SP_U_COMP_PROF(resourceAttribute, proficiencyLevelId, messageContext);
    			// Rates are written on create only when at least one of the four hourly values is
    			// set; a rates object with all four null is skipped.
    			if (isRatesNotNull((ResourceAttributeProficiencyLevel)resourceAttribute)) {
    				SP_U_COMPET_RATE(((ResourceAttributeProficiencyLevel)resourceAttribute), messageContext);
    			}
    		} else {
    			// A proficiency level whose name matches no defined proficiency level is not
    			// inserted at all; error 403500 is reported with the offending name instead.
    			ExceptionUtil.handleRPMException(this, ErrorCodes.INVALID_PROFICIENCY_LEVEL, resourceAttribute, "name", resourceAttribute.getName());
    		}
    	} else {
    		resourceAttribute.setID(SP_I_COMPET(resourceAttribute, messageContext));
    	}
    }

	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
    	ResourceAttribute resourceAttribute = (ResourceAttribute)rpmObject;
    	ResourceAttributeScope resourceAttributeScope = (ResourceAttributeScope)rpmScope;
    	// rpmObject is cast before this null check; a null object falls through and null is
    	// returned. Type IDs outside the eight known values return the object unchanged.
    	if (rpmObject != null) {
    		if (isCompetencyCategory(resourceAttribute)) {
    			resourceAttribute = saveCompetencyCategory(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isCompetencyClassification(resourceAttribute)) {
    			resourceAttribute = saveCompetencyClassification(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isCompetency(resourceAttribute)) {
    			resourceAttribute = saveCompetency(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isCompetencyProficiencyLevel(resourceAttribute)) {
    			resourceAttribute = saveProficiencyLevel((ResourceAttributeProficiencyLevel)resourceAttribute, messageContext);
    		} else if (isSkillCategory(resourceAttribute)) {
    			resourceAttribute = saveSkillCategory(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isSkillClassification(resourceAttribute)) {
    			resourceAttribute = saveSkillClassification(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isSkill(resourceAttribute)) {
    			resourceAttribute = saveSkill(resourceAttribute, resourceAttributeScope, messageContext);
    		} else if (isSkillProficiencyLevel(resourceAttribute)) {
    			resourceAttribute = saveProficiencyLevel((ResourceAttributeProficiencyLevel)resourceAttribute, messageContext);
    		}
    	}
    	return resourceAttribute;
    }

	private ProficiencyLevel loadProficiencyLevel(ResourceAttribute resourceAttribute, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		DatafieldManager datafieldManager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(ProficiencyLevel.class.getName());
		String name = resourceAttribute.getName();
		// Without a name the selected proficiency level stands, by its ID (the checkpoint accepts either)
		if (name == null) {
			ProficiencyLevel selected = resourceAttribute instanceof ResourceAttributeCompetencyProficiencyLevel ? ((ResourceAttributeCompetencyProficiencyLevel)resourceAttribute).getProficiencyLevel() : ((ResourceAttributeSkillProficiencyLevel)resourceAttribute).getProficiencyLevel();
			if (selected != null && selected.getID() != null) {
				return selected;
			}
		}
		Object[] args = new Object[] {name};
		// The single argument is this attribute's name, so the matching proficiency level is
		// looked up by name; only the first match is used, and null comes back when there is none.
		ArrayList proficiencyLevels = datafieldManager.loadByForeignKey(new RPMObject[]{null}, null, messageContext, this, args, null, null, isDelta);
		if (proficiencyLevels != null && proficiencyLevels.size() != 0) {
			return (ProficiencyLevel)proficiencyLevels.get(0);
		}
		return null;
	}
	
	private boolean isRatesNotNull(ResourceAttributeProficiencyLevel resourceAttributeProficiencyLevel) {
		return (resourceAttributeProficiencyLevel.getRates() != null && (resourceAttributeProficiencyLevel.getRates().getRegularCostPerHour() != null ||
				resourceAttributeProficiencyLevel.getRates().getSellingRatePerHour() != null || 
				resourceAttributeProficiencyLevel.getRates().getSpecialCostPerHour() != null ||
				resourceAttributeProficiencyLevel.getRates().getSpecialSellingRatePerHour() != null));
	}

    private ResourceAttribute saveCompetencyCategory(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeCompetencyCategory resourceAttributeCompetencyCategory = (ResourceAttributeCompetencyCategory)resourceAttribute;
		
		// The name is written only when it was modified, so an unchanged attribute sends no update
		// call.
		if(resourceAttributeCompetencyCategory.testNameModified()) {
			SP_U_COMPET(resourceAttributeCompetencyCategory, messageContext);
		}
		// Without a scope only the name is saved and children are left as they are.
		if(resourceAttributeScope != null)
			resourceAttributeCompetencyCategory.setClassifications((ResourceAttributeCompetencyClassification[])updateChildren(resourceAttributeCompetencyCategory, 
       				resourceAttributeCompetencyCategory.getClassifications(), resourceAttributeScope.getClassifications(), messageContext, null));
		
		return resourceAttributeCompetencyCategory;		
    }

    private ResourceAttribute saveCompetencyClassification(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeCompetencyClassification competencyClassification = (ResourceAttributeCompetencyClassification)resourceAttribute;
		
		if(competencyClassification.testNameModified()) {
			SP_U_COMPET(competencyClassification, messageContext);
		}
		if(resourceAttributeScope != null)
			competencyClassification.setAttributes((ResourceAttributeCompetency[])updateChildren(competencyClassification, 
       				competencyClassification.getAttributes(), resourceAttributeScope.getAttributes(), messageContext, null));
		
		return competencyClassification;		
    }

    private ResourceAttribute saveCompetency(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeCompetency competency = (ResourceAttributeCompetency)resourceAttribute;
		
		if(competency.testNameModified()) {
			SP_U_COMPET(competency, messageContext);
		}
		
		if (resourceAttributeScope != null) { 
			competency.setProficiencyLevels((ResourceAttributeCompetencyProficiencyLevel[])updateChildren(competency, 
	   				competency.getProficiencyLevels(), resourceAttributeScope.isProficiencyLevels(), messageContext, null));
		}
			
		return competency;		
    }

    private ResourceAttribute saveSkillCategory(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeSkillCategory resourceAttributeSkillCategory = (ResourceAttributeSkillCategory)resourceAttribute;
		
		if(resourceAttributeSkillCategory.testNameModified()) {
			SP_U_COMPET(resourceAttributeSkillCategory, messageContext);
		}
		
		if (resourceAttributeScope != null) {
			resourceAttributeSkillCategory.setClassifications((ResourceAttributeSkillClassification[])updateChildren(resourceAttributeSkillCategory, 
       				resourceAttributeSkillCategory.getClassifications(), resourceAttributeScope.getClassifications(), messageContext, null));
		}		
		return resourceAttributeSkillCategory;		
    }

    private ResourceAttribute saveSkillClassification(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeSkillClassification resourceAttributeSkillClassification = (ResourceAttributeSkillClassification)resourceAttribute;
		
		if(resourceAttributeSkillClassification.testNameModified()) {
			SP_U_COMPET(resourceAttributeSkillClassification, messageContext);
		}
		if(resourceAttributeScope != null)
			resourceAttributeSkillClassification.setAttributes((ResourceAttributeSkill[])updateChildren(resourceAttributeSkillClassification, 
       				resourceAttributeSkillClassification.getAttributes(), resourceAttributeScope.getAttributes(), messageContext, null));
		
		return resourceAttributeSkillClassification;		
    }

    private ResourceAttribute saveSkill(ResourceAttribute resourceAttribute, ResourceAttributeScope resourceAttributeScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		ResourceAttributeSkill resourceAttributeSkill = (ResourceAttributeSkill)resourceAttribute;
		
		if(resourceAttributeSkill.testNameModified()) {
			SP_U_COMPET(resourceAttributeSkill, messageContext);
		}
		
		if (resourceAttributeScope != null) {
			resourceAttributeSkill.setProficiencyLevels((ResourceAttributeSkillProficiencyLevel[])updateChildren(resourceAttributeSkill, 
       				resourceAttributeSkill.getProficiencyLevels(), resourceAttributeScope.isProficiencyLevels(), messageContext, null));
		}
		
		return resourceAttributeSkill;		
    }
    
	private ResourceAttribute saveProficiencyLevel(ResourceAttributeProficiencyLevel resourceAttributeProficiencyLevel, MessageContext messageContext)
		throws RPMException, ParseException, SQLException {
		// On update, rates are written only when one of the four hourly values was modified, so an
		// untouched rates object causes no call.
		if (resourceAttributeProficiencyLevel.getRates() != null && 
			(resourceAttributeProficiencyLevel.getRates().testRegularCostPerHourModified() 
				|| resourceAttributeProficiencyLevel.getRates().testSellingRatePerHourModified()
				|| resourceAttributeProficiencyLevel.getRates().testSpecialCostPerHourModified()
				|| resourceAttributeProficiencyLevel.getRates().testSpecialSellingRatePerHourModified())) {
			SP_U_COMPET_RATE(resourceAttributeProficiencyLevel, messageContext);
		}
		return resourceAttributeProficiencyLevel;
	}

    private String SP_I_COMPET(ResourceAttribute resourceAttribute, MessageContext messageContext) throws RPMException, ParseException, SQLException {
    	final String sp_name = "SP_I_COMPET";
    	
    	Object[] args = new Object[4];
    	args[0] = resourceAttribute.getName();
    	args[1] = getParentId(resourceAttribute, messageContext);
    	args[2] = resourceAttribute.retrieveTypeID();
    	args[3] = getUser(messageContext).getID();

    	final String elementId = executeProcedure(messageContext, sp_name, args);
    	
    	return elementId;
    }
    
	private void SP_U_COMPET(ResourceAttribute resourceAttribute, MessageContext messageContext) throws java.sql.SQLException, ParseException, RPMException {
		final String sp_name = "SP_U_COMPET";
		
		Object[] args = new Object[13]; 
    	args[0] = resourceAttribute.getID();
    	args[1] = getParentId(resourceAttribute, messageContext); // parent ID
    	args[2] = resourceAttribute.getName(); //element Name
    	args[3] = null;
    	// Arguments 3 and 6 to 11 are always null and arguments 4 and 5 are always the fixed
    	// values 2771 and 2759; only the ID, parent ID, name and user vary between calls.
    	args[4] = new Integer(2771);
    	args[5] = new Integer(2759);
    	args[6] = null;
    	args[7] = null;
    	args[8] = null;
    	args[9] = null;
    	args[10] = null;
    	args[11] = null;
    	args[12] = getUser(messageContext).getID();

		executeProcedure(messageContext, sp_name, args); 
	}
	
	private void SP_U_COMP_PROF(ResourceAttribute resourceAttribute, String proficiencyLevelId, MessageContext messageContext) throws RPMException, ParseException, SQLException {
		final String sp_name = "SP_U_COMP_PROF";

		Object[] args = new Object[3]; 
    	args[0] = resourceAttribute.getID();
    	// The proficiency level ID is parsed as an integer here; an ID that is not numeric throws
    	// NumberFormatException.
    	args[1] = new Integer(proficiencyLevelId);
    	args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, sp_name, args); 
	}

	private void SP_U_COMPET_RATE(ResourceAttributeProficiencyLevel resourceAttributeProficiencyLevel, MessageContext messageContext) throws RPMException, ParseException, SQLException {
		final String sp_name = "SP_U_COMPET_RATE";

		Object[] args = new Object[7]; 
    	args[0] = resourceAttributeProficiencyLevel.getID();
    	args[1] = getParentId(resourceAttributeProficiencyLevel, messageContext);
    	// A missing rates object or a null hourly value is sent as 0.0 rather than null, so the
    	// procedure always receives four numbers.
    	args[2] = (resourceAttributeProficiencyLevel.getRates() == null || resourceAttributeProficiencyLevel.getRates().getRegularCostPerHour() == null ? new Double(0.0) : resourceAttributeProficiencyLevel.getRates().getRegularCostPerHour());
    	args[3] = (resourceAttributeProficiencyLevel.getRates() == null || resourceAttributeProficiencyLevel.getRates().getSellingRatePerHour() == null ? new Double(0.0) : resourceAttributeProficiencyLevel.getRates().getSellingRatePerHour());
    	args[4] = (resourceAttributeProficiencyLevel.getRates() == null || resourceAttributeProficiencyLevel.getRates().getSpecialCostPerHour() == null ? new Double(0.0) : resourceAttributeProficiencyLevel.getRates().getSpecialCostPerHour());
    	args[5] = (resourceAttributeProficiencyLevel.getRates() == null || resourceAttributeProficiencyLevel.getRates().getSpecialSellingRatePerHour() == null ? new Double(0.0) : resourceAttributeProficiencyLevel.getRates().getSpecialSellingRatePerHour());
    	args[6] = getUser(messageContext).getID();

		executeProcedure(messageContext, sp_name, args); 
	}

	private void SP_D_COMPET(ResourceAttribute resourceAttribute, MessageContext messageContext) throws RPMException, ParseException, SQLException {
		final String sp_name = "SP_D_COMPET";

		Object[] args = new Object[4]; 
    	args[0] = resourceAttribute.getID();
    	args[1] = getParentId(resourceAttribute, messageContext);
    	// The third argument is always the literal "X".
    	args[2] = "X";
    	args[3] = getUser(messageContext).getID();

		executeProcedure(messageContext, sp_name, args);
	}
	
	private ResourceAttribute getParentResourceAttribute(ResourceAttribute childResourceAttribute) {
		return (ResourceAttribute)childResourceAttribute.getParent(); 
	}

	/**
	 * Returns the in-memory parent's ID when one is set. Otherwise, for a saved attribute that is
	 * not a category, the parent is read back from the database. Categories and unsaved attributes
	 * yield null.
	 */
	private String getParentId(ResourceAttribute baseResourceAttribute, MessageContext messageContext) throws RPMException, ParseException, SQLException {
		if (baseResourceAttribute.getParent() != null) {
			return baseResourceAttribute.getParent().getID();
		}
		// categories have no parent; for other saved attributes the parent is loaded from the database
		if (!isCompetencyCategory(baseResourceAttribute) && !isSkillCategory(baseResourceAttribute) && baseResourceAttribute.getID() != null) {
			RPMObject rpmObject = new ResourceAttribute();
			rpmObject.setID(baseResourceAttribute.getID());
			RPMObjectScope rpmObjectScope = new ResourceAttributeScope();
			((ResourceAttributeScope)rpmObjectScope).setParent(new ResourceAttributeScope());
			// The scope asks for the parent to be loaded, so getParent() is filled in for the
			// object that comes back.
			rpmObject = loadByPrimaryKey(rpmObject, rpmObjectScope, messageContext, false);
			return rpmObject.getParent().getID();
		}
		return null;
	}
}
