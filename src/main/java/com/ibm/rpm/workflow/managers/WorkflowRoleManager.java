/*
 * Serves the WKF_ROLES table as read-only WorkflowRole containers. Each column has an ID_ constant
 * that is its position in FIELD_NAMES counting from 1, a TYPE_ JDBC type and a NAME_ qualified
 * column name. createContainer makes an empty role and decodeRow fills in only its name. The only
 * join accepted comes from WorkflowRoleMappingManager, through a subselect on PROJECT_WKF_ROLES.
 * Create, update and delete each go to an ExceptionUtil refusal handler.
 */
package com.ibm.rpm.workflow.managers;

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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.workflow.containers.WorkflowRole;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;

public class WorkflowRoleManager extends AbstractRPMObjectManager  {

	/**
	 * Filled in the static block below with two entries only, "ID" and "NAME", so DESCRIPTION and
	 * the REC_ columns have no property name.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static ContainerMap containerMap = new ContainerMap(WorkflowRoleManager.class);

	public ContainerMap getContainerMap() {
	    return containerMap;   
	}
	
	public static final String TABLE_NAME = "WKF_ROLES";

    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = TABLE_NAME + ".ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    
    public static final int ID_ELEMENT_NAME = 2;
    public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
    public static final String NAME_ELEMENT_NAME = TABLE_NAME + ".ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    
    public static final int ID_DESCRIPTION = 3;
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;
    public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
    
    public static final int ID_REC_USER = 4;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = TABLE_NAME + ".REC_USER";
    
    public static final int ID_REC_DATETIME = 5;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = TABLE_NAME + ".REC_DATETIME";
	
	
    //property name to column mappings
    static {

		// Registers WorkflowRole in the shared static container map, which getContainerMap returns
		// for every instance.
		containerMap.add(WorkflowRole.class);

		FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put("NAME", NAME_ELEMENT_NAME);


    }
	
    /**
     * The order must match the ID_ constants: ELEMENT_NAME is second here and ID_ELEMENT_NAME is
     * 2, which is the column decodeRow reads, so reordering this array would make decodeRow read a
     * different column.
     */
    private static final String[] FIELD_NAMES = new String[] {NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_DESCRIPTION, NAME_REC_USER, NAME_REC_DATETIME};
    private static final String ALL_FIELDS;
    static {
        // Seeding with the first name and prefixing each later name with a comma gives
        // "WKF_ROLES.ELEMENT_ID,WKF_ROLES.ELEMENT_NAME,..." with no trailing comma; index 0 exists
        // because the array is non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]); 
        }
        ALL_FIELDS = fieldcat.toString();
    };
    
	public String getTableName() {
	    return TABLE_NAME;
	}
	
	protected String[] getFieldsNames() {
	    return FIELD_NAMES;
	}
	
	protected String getAllFields() {
	    return ALL_FIELDS;
	}
	
	/**
	 * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}	

	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}
	
	protected RPMObject createContainer(ResultSet resultSet,
			MessageContext messageContext) throws RPMException, SQLException {
		RPMObject rpmObject = null;
		// If construction throws, handleException receives the error, and if that handler returns
		// normally, null is returned.
		try {
		    rpmObject = new WorkflowRole();
		} catch (Exception x) {
		    ExceptionUtil.handleException(this, x);
		}
		return rpmObject;
	}

	protected RPMObject decodeRow(
			ResultSet resultSet,
			RPMObject rpmObject,
			boolean isDelta) throws RPMException, SQLException, ParseException {
		
		// The cast assumes the object came from createContainer, so anything other than a
		// WorkflowRole raises ClassCastException.
		WorkflowRole role = (WorkflowRole) rpmObject;		
		
		// Only the name is decoded; isDelta picks deltaName over setName, and ID, description and
		// the REC_ columns are not read here.
		if (isDelta) {
			role.deltaName(resultSet.getString(ID_ELEMENT_NAME));
		} else {
		    role.setName(resultSet.getString(ID_ELEMENT_NAME));
		}
		
		return role;
	}

	/**
	 * @see com.ibm.rpm.framework.RPMObjectManager#decodeRelatedFields(java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
	 */
	protected FieldValueMap decodeRelatedFields(
			ResultSet resultSet,
			FieldValueMap relatedFields,
			int offset) throws RPMException, SQLException {
		// Delegates unchanged, so this manager adds no related fields of its own.
		return super.decodeRelatedFields(resultSet, relatedFields, offset);
	}

	/**
	 * @see com.ibm.rpm.framework.RPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
	 */
	protected RPMObject loadRelatedObjects(
			RPMObject rpmObject,
			RPMObjectScope rpmScope,
			MessageContext messageContext,
			FieldValueMap relatedFields,
			int index,
			boolean isDelta) throws RPMException, SQLException, ParseException {
		// Delegates unchanged; no related objects are loaded here.
		return super.loadRelatedObjects(rpmObject, rpmScope, messageContext,
				relatedFields, index, isDelta);
	}

	
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // Any other manager is passed to handleUnsupportedJoinCondition, and null is returned if
        // that call returns.
        if (manager instanceof WorkflowRoleMappingManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            // Ties ELEMENT_ID to PROJECT_WKF_ROLES.WKF_ROLE_ID through a subselect whose condition
            // holds one ? placeholder, the single parameter the caller must bind.
            joinCondition.appendSubSelect(NAME_ELEMENT_ID,
					 "PROJECT_WKF_ROLES.WKF_ROLE_ID",
					 "PROJECT_WKF_ROLES",
					 "PROJECT_WKF_ROLES.WKF_ROLE_ID=?"
            			);
            // extraWhere is added after the subselect.
            joinCondition.appendCondition(extraWhere);

		} else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }
	
    
	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFinalCondition(com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
	 */
	protected String getFinalCondition(XPathContainer container, String contextName) {
		// The condition is only the filter text for contextName; the XPath container is not used.
		SqlBuffer finalCondition = new SqlBuffer(getFilter(contextName));
		return finalCondition.toString();
	}
	

	public void createObject(RPMObject container, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {
		// Roles cannot be created through this manager.
		ExceptionUtil.handleNoCreate(this, container);
	}

	public RPMObject updateObject(
			RPMObject container,
			RPMObjectScope rpmScope,
			MessageContext messageContext)
			throws RPMException, SQLException, ParseException {
		// If handleNoUpdate returns, the input container comes back unchanged.
		ExceptionUtil.handleNoUpdate(this, container);
		return container;
	}

	public void doDelete(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {
		// Deletion is refused the same way.
		ExceptionUtil.handleNoDelete(this, rpmObject);
	
	}

}
