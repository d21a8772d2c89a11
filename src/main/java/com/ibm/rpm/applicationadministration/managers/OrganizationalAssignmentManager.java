package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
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
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manages OrganizationalAssignment objects in the RPM database.
 *
 * @see OrganizationalAssignment
 */
public class OrganizationalAssignmentManager extends AbstractRPMObjectManager {

    private static Log logger = LogFactory.getLog(OrganizationalAssignmentManager.class);
    private final static HashMap FIELDPROPERTYMAP = new HashMap();
    private final static HashSet CONTAINERS = new HashSet();

    /**
     * The table name for this manager.
     */
    private static final String TABLE_NAME = "TMT_ORGANIZATIONS";

    // start of field variables definitions
    /**
     * A constant representing the ID field of the level_id column
     * in the tmt_organizations table.
     */
    public final static int ID_LEVEL_ID = 1;

    /**
     * A constant representing the field type of the level_id column
     * in the tmt_organizations table.
     */
    public final static int TYPE_LEVEL_ID = java.sql.Types.INTEGER;

    /**
     * A constant representing the field name of the level_id column
     * in the tmt_organizations table.
     */
    public final static String NAME_LEVEL_ID = TABLE_NAME + ".LEVEL_ID";

    /**
     * A constant representing the ID field of the type_id column
     * in the tmt_organizations table.
     */
    public final static int ID_TYPE_ID = 2;

    /**
     * A constant representing the field type of the type_id column
     * in the tmt_organizations table.
     */
    public final static int TYPE_TYPE_ID = java.sql.Types.INTEGER;

    /**
     * A constant representing the field name of the type_id column
     * in the tmt_organizations table.
     */
    public final static String NAME_TYPE_ID = TABLE_NAME + ".TYPE_ID";

    /**
     * A string constant representing the property for the 'type_id' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_TYPE_ID = "TYPE_ID";

    /**
     * A constant representing the ID field of the max_rank column
     * in the tmt_organizations table.
     */
    public final static int ID_MAX_RANK = 3;

    /**
     * A constant representing the field type of the max_rank column
     * in the tmt_organizations table.
     */
    public final static int TYPE_MAX_RANK = java.sql.Types.INTEGER;

    /**
     * A constant representing the field name of the max_rank column
     * in the tmt_organizations table.
     */
    public final static String NAME_MAX_RANK = TABLE_NAME + ".MAX_RANK";

    /**
     * A constant representing the ID field of the child_count column
     * in the tmt_organizations table.
     */
    public final static int ID_CHILD_COUNT = 4;

    /**
     * A constant representing the field type of the child_count column
     * in the tmt_organizations table.
     */
    public final static int TYPE_CHILD_COUNT = java.sql.Types.INTEGER;

    /**
     * A constant representing the field name of the child_count column
     * in the tmt_organizations table.
     */
    public final static String NAME_CHILD_COUNT = TABLE_NAME + ".CHILD_COUNT";

    /**
     * A constant representing the ID field of the deleted_count column
     * in the tmt_organizations table.
     */
    public final static int ID_DELETED_COUNT = 5;

    /**
     * A constant representing the field type of the deleted_count column
     * in the tmt_organizations table.
     */
    public final static int TYPE_DELETED_COUNT = java.sql.Types.INTEGER;

    /**
     * A constant representing the field name of the deleted_count column
     * in the tmt_organizations table.
     */
    public final static String NAME_DELETED_COUNT = TABLE_NAME + ".DELETED_COUNT";

    /**
     * A string constant representing the property for the 'deleted_count' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_DELETED_COUNT = "DELETED";

    /**
     * A constant representing the ID field of the element_id column
     * in the tmt_organizations table.
     */
    public final static int ID_ELEMENT_ID = 6;

    /**
     * A constant representing the field type of the element_id column
     * in the tmt_organizations table.
     */
    public final static int TYPE_ELEMENT_ID = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the element_id column
     * in the tmt_organizations table.
     */
    public final static String NAME_ELEMENT_ID = TABLE_NAME + ".ELEMENT_ID";

    /**
     * A string constant representing the property for the 'element_id' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_ELEMENT_ID = "ID";

    /**
     * A constant representing the ID field of the element_name column
     * in the tmt_organizations table.
     */
    public final static int ID_ELEMENT_NAME = 7;

    /**
     * A constant representing the field type of the element_name column
     * in the tmt_organizations table.
     */
    public final static int TYPE_ELEMENT_NAME = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the element_name column
     * in the tmt_organizations table.
     */
    public final static String NAME_ELEMENT_NAME = TABLE_NAME + ".ELEMENT_NAME";

    /**
     * A string constant representing the property for the 'element_name' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * A constant representing the ID field of the parent_id column
     * in the tmt_organizations table.
     */
    public final static int ID_PARENT_ID = 8;

    /**
     * A constant representing the field type of the parent_id column
     * in the tmt_organizations table.
     */
    public final static int TYPE_PARENT_ID = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the parent_id column
     * in the tmt_organizations table.
     */
    public final static String NAME_PARENT_ID = TABLE_NAME + ".PARENT_ID";

    /**
     * A string constant representing the property for the 'parent_id' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_PARENT_ID = "PARENT";

    /**
     * A constant representing the ID field of the rec_user column
     * in the tmt_organizations table.
     */
    public final static int ID_REC_USER = 9;

    /**
     * A constant representing the field type of the rec_user column
     * in the tmt_organizations table.
     */
    public final static int TYPE_REC_USER = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the rec_user column
     * in the tmt_organizations table.
     */
    public final static String NAME_REC_USER = TABLE_NAME + ".REC_USER";

    /**
     * A constant representing the ID field of the rec_status column
     * in the tmt_organizations table.
     */
    public final static int ID_REC_STATUS = 10;

    /**
     * A constant representing the field type of the rec_status column
     * in the tmt_organizations table.
     */
    public final static int TYPE_REC_STATUS = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the rec_status column
     * in the tmt_organizations table.
     */
    public final static String NAME_REC_STATUS = TABLE_NAME + ".REC_STATUS";

    /**
     * A constant representing the ID field of the rec_datetime column
     * in the tmt_organizations table.
     */
    public final static int ID_REC_DATETIME = 11;

    /**
     * A constant representing the field type of the rec_datetime column
     * in the tmt_organizations table.
     */
    public final static int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;

    /**
     * A constant representing the field name of the rec_datetime column
     * in the tmt_organizations table.
     */
    public final static String NAME_REC_DATETIME = TABLE_NAME + ".REC_DATETIME";

    /**
     * A constant representing the ID field of the default_flag column
     * in the tmt_organizations table.
     */
    public final static int ID_DEFAULT_FLAG = 12;

    /**
     * A constant representing the field type of the default_flag column
     * in the tmt_organizations table.
     */
    public final static int TYPE_DEFAULT_FLAG = java.sql.Types.CHAR;

    /**
     * A constant representing the field name of the default_flag column
     * in the tmt_organizations table.
     */
    public final static String NAME_DEFAULT_FLAG = TABLE_NAME + ".DEFAULT_FLAG";

    /**
     * A constant representing the ID field of the rank column
     * in the tmt_organizations table.
     */
    public final static int ID_RANK = 13;

    /**
     * A constant representing the field type of the rank column
     * in the tmt_organizations table.
     */
    public final static int TYPE_RANK = java.sql.Types.VARCHAR;

    /**
     * A constant representing the field name of the rank column
     * in the tmt_organizations table.
     */
    public final static String NAME_RANK = TABLE_NAME + ".RANK";

    /**
     * A string constant representing the property for the 'rank' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_RANK = "RANKID";

    /**
     * A constant representing the ID field of the fs_code column
     * in the tmt_organizations table.
     */
    public final static int ID_FS_CODE = 14;

    /**
     * A constant representing the field type of the fs_code column
     * in the tmt_organizations table.
     */
    public final static int TYPE_FS_CODE = java.sql.Types.VARCHAR;

    /**
     * A constant representing the field name of the fs_code column
     * in the tmt_organizations table.
     */
    public final static String NAME_FS_CODE = TABLE_NAME + ".FS_CODE";

    /**
     * A constant representing the ID field of the description column
     * in the tmt_organizations table.
     */
    public final static int ID_DESCRIPTION = 15;

    /**
     * A constant representing the field type of the description column
     * in the tmt_organizations table.
     */
    public final static int TYPE_DESCRIPTION = java.sql.Types.VARCHAR;

    /**
     * A constant representing the field name of the description column
     * in the tmt_organizations table.
     */
    public final static String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";

    /**
     * A string constant representing the property for the 'description' field
     * in the tmt_organizations table.
     */
    public final static String PROPERTY_DESCRIPTION = "DESCRIPTION";

    // end of field variables definitions
    private static final String[] FIELD_NAMES = new String[]{
            NAME_LEVEL_ID,
            NAME_TYPE_ID,
            NAME_MAX_RANK,
            NAME_CHILD_COUNT,
            NAME_DELETED_COUNT,
            NAME_ELEMENT_ID,
            NAME_ELEMENT_NAME,
            NAME_PARENT_ID,
            NAME_REC_USER,
            NAME_REC_STATUS,
            NAME_REC_DATETIME,
            NAME_DEFAULT_FLAG,
            NAME_RANK,
            NAME_FS_CODE,
            NAME_DESCRIPTION
    };
    /**
     * Built once in the static block from FIELD_NAMES and used as the select list.
     */
    private static final String ALL_FIELDS;

    static {
        // populate the CONTAINERS set with the classes that are managed by this manager
        CONTAINERS.add(OrganizationalAssignment.class.getName());
        // Each managed container class name is registered with the factory, so a lookup by that
        // container's class name resolves to this manager.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Only one container is registered, so this loop runs once. It maps the
            // OrganizationalAssignment class name to this manager class.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], OrganizationalAssignmentManager.class);
        }


        // start of field properties initialization
        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        // Maps external property names to column names. Only these seven columns can be addressed
        // by property. Columns such as LEVEL_ID, MAX_RANK or REC_USER have no entry.
        FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        // end of field properties initialization

        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]); // add first field manually (w/o ",")
        // The first field is added before the loop, so commas only go between names. This gives
        // "TMT_ORGANIZATIONS.LEVEL_ID,TMT_ORGANIZATIONS.TYPE_ID,..." with no leading or trailing
        // comma.
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // Assigned exactly once here, which the final field requires. FIELD_NAMES must not be
        // empty, or index 0 above fails.
        ALL_FIELDS = fieldcat.toString();
    }


    /**
     * Returns the name of the table associated with this manager.
     *
     * @return - A string representing the name of the table associated with this manager.
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Returns names of the fields relative to this manager.
     *
     * @return An array of <code>String</code> containing the names
     *         of the fields related to this RPMObjectManager.
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns list of all fields relative to this manager.
     *
     * @return A <code>String</code> containing the list of all
     *         fields related to this RPMObjectManager.
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Returns name of ID field, which is primary key for related table.
     *
     * @return <code>null</code>, as this table has a composite primary key.
     */
    public String getPrimaryKey() {
        // Returns null because the key spans two columns. Callers that need the key use
        // getPrimaryKeyArray instead.
        return null;
    }

    /**
     * Returns the int representing the class type depending on the values of the parameters specific
     * to the subclasses of {@link RPMObject}
     *
     * @param rs - the <code>ResultSet</code> representing a database table row,
     *           that is relative to the class
     * @return an <code>Integer</code> representing the class type
     * @throws RPMException
     * @throws SQLException throws by ResultSet parameter
     */
    protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException {

        // The column is read by position, not by name. ID_TYPE_ID is 2 because TYPE_ID is the
        // second entry in FIELD_NAMES, so the ID_ constants must match the order of FIELD_NAMES
        // and ALL_FIELDS.
        int typeId = rs.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }


    /**
     * Returns the primary key names relative to the table
     * represented by this RPMObjectManager.
     *
     * @param bean the RPMObject
     * @return a String[] containing the primary key names
     */
    public String[] getPrimaryKeyArray(RPMObject bean) {
        // The composite key is ELEMENT_ID then PARENT_ID. getPrimaryKeyValues and
        // setPrimaryKeyFields use the same order, so all three must change together.
        String[] pk = {NAME_ELEMENT_ID, NAME_PARENT_ID};
        return pk;
    }

    /**
     * Get the primary keys values of the given RPMObject so they can be
     * set when querying the database.
     *
     * @param container <code>RPMObject</code> object which values for
     *                  primary keys will be extracted.
     * @return an <code>Object</code> array containing the values for the primary keys fields.
     */
    public Object[] getPrimaryKeyValues(RPMObject container) {
        // Values come back in the order of getPrimaryKeyArray: the assignment's own ID (the
        // resource) first, then the organizational ID.
        OrganizationalAssignment orge = (OrganizationalAssignment) container;
        String resourceId = orge.getID();
        // Stays null when no Organizational is attached, so the second key value may be null while
        // the first is still filled.
        String organizationalId = null;
        if (orge.getOrganizational() != null) {
            organizationalId = orge.getOrganizational().getID();
        }
        return new Object[]{resourceId, organizationalId};
    }

    /**
     * Set the primary keys of an RPMObject back to the RPMObject.
     *
     * @param primaryKeys - appropriate values for primary keys
     * @param rpmObject   - RPMObject which gets those values
     * @return RPMObject as per the parameter, with primary keys set
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKeys, RPMObject rpmObject) {
        // primaryKeys[0] fills both the assignment ID and a new parent Resource, because the
        // assignment is identified by its resource. primaryKeys[1] becomes the ID of a new
        // Organizational.
        OrganizationalAssignment orge = (OrganizationalAssignment) rpmObject;
        orge.setID((String) primaryKeys[0]);
        // Fresh Resource and Organizational objects carry only their IDs. Any other fields they
        // had before are not kept here.
        Resource parent = new Resource();
        parent.setID((String) primaryKeys[0]);
        orge.setParent(parent);
        Organizational organizational = new Organizational();
        organizational.setID((String) primaryKeys[1]);
        orge.setOrganizational(organizational);
        return rpmObject;
    }

    /**
     * Returns a <code>JoinCondition</code> for the foreign key case.
     *
     * @param foreignManagerObj the RPMObjectManager for the foreign key case
     *                          ('this' has a foreign key pointing to the table a specified manager is related to)
     * @param extraWhere     Optional extra condition appended with AND.
     * @param contextName       Context name.
     * @return <code>JoinCondition</code> Containing the SQL leg (table name, join condition),
     *         or <code>null</code> No join can be provided.
     * @throws RPMException Object join condition not supported.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager foreignManagerObj, String extraWhere, String contextName) throws RPMException {
        // Stays null unless one of the supported managers below matches.
        JoinCondition joinCondition = null;
        // Against a Resource, only ELEMENT_ID is bound, with one placeholder.
        if ((foreignManagerObj instanceof ResourceManager)) {
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");
            joinCondition = getJoinCondition(foreignManagerObj, condition.toString(), 1, null, null);
            // The discriminator is appended with AND only when it is non-null and non-empty. An
            // empty string leaves the condition unchanged.
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            // The join always targets this manager's table, whatever table getJoinCondition would
            // have used.
            joinCondition.setTableName(this.getTableName());
        }
        else if ((foreignManagerObj instanceof OrganizationalManager)) {
            // Against an Organizational, only PARENT_ID is bound, with one placeholder.
            StringBuffer condition = new StringBuffer();
            condition.append(" PARENT_ID ");
            condition.append(" = ?");
            joinCondition = getJoinCondition(foreignManagerObj, condition.toString(), 1, null, null);
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(this.getTableName());
        }
        else if ((foreignManagerObj instanceof OrganizationalAssignmentManager)) {
            // A self-join binds both key columns, giving two placeholders in the order ELEMENT_ID,
            // PARENT_ID. This matches getPrimaryKeyValues.
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");
            condition.append(" AND ");
            condition.append(" PARENT_ID ");
            condition.append(" = ?");
            joinCondition = getJoinCondition(foreignManagerObj, condition.toString(), 1, null, null);
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(this.getTableName());
        } else {
            // Any other manager type is passed to ExceptionUtil as an unsupported foreign key
            // join. No condition is built.
            ExceptionUtil.handleUnsupportedJoinCondition(this, foreignManagerObj, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Returns a <code>JoinCondition</code> for the one to many and one to one case.
     *
     * @param parentManagerObj Related (parent) manager object to create where clause on.
     * @param condition            Extra condition appended with AND, if not null.
     * @param level            The current level for which the call is made ('this' level)
     * @return <code>JoinCondition</code> Containing the join condition,
     *         or <code>null</code> No join can be provided.
     * @throws RPMException Object join condition not supported.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager parentManagerObj,
                                             String condition,
                                             int level,
                                             String containerName,
                                             String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // A null parent manager is passed to ExceptionUtil and no condition is built.
        if (parentManagerObj == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        }
        else if (parentManagerObj instanceof ResourceManager || parentManagerObj instanceof OrganizationalManager) {
            // Produces "TMT_ORGANIZATIONS.TYPE_ID =  13 " and, if a keyID is given, " AND " plus
            // that keyID. For example, keyID " ELEMENT_ID  = ?" gives "TMT_ORGANIZATIONS.TYPE_ID =
            // 13  AND  ELEMENT_ID  = ?".
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(" 13 ");
            // Without a keyID, the condition filters on TYPE_ID alone.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else if (parentManagerObj instanceof OrganizationalAssignmentManager) {
            // Builds the same condition as the Resource branch, so every parent restricts rows to
            // the same TYPE_ID.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(" 13 ");
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else {
            // Other parent types are passed to ExceptionUtil as an unsupported join.
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManagerObj, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Sub table joins are not supported by this manager.
     *
     * @param manager Related (parent) manager object.
     * @param condition             Extra condition (not used here).
     * @param level             The current level for which the call is made ('this' level)
     * @return always <code>null</code>
     * @throws RPMException Object join condition not supported.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        // Sub-table joins are never built here. The unsupported case is always passed to
        // ExceptionUtil, and null is returned.
        JoinCondition joinCondition = null;
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }

    /**
     * Returns the <code>HashMap</code> containing the property fields of this manager
     *
     * @return The <code>HashMap</code> containing the property fields of this manager
     */
    protected HashMap getPropertiesMap() {
        // Returns the shared static map itself, so any change made by a caller affects every
        // instance.
        return FIELDPROPERTYMAP;
    }

    /**
     * @param containerInt an <code>int</code> representing the type of the container to be created.
     * @return RPMObject The container.
     */
    protected RPMObject createContainer(int containerInt) throws RPMException {
        // containerInt is ignored. Every row becomes an OrganizationalAssignment, whatever its
        // TYPE_ID.
        RPMObject container = null;
        container = new OrganizationalAssignment();
        return container;
    }


    /**
     * @param rpmObj            A specific container.
     * @param rpmScope          Scope of containers, used for checking whether something is in scope or not.
     * @param messageContext    Context object used for determining if objects have been loaded or not.
     * @param valuesMap         ValuesMap which has been loaded using the decodeRelatedFields method.
     * @param row               Index on fields map for this particular object.
     * @param isDelta           <code>true</code> if delta load should be used,
     *                          <code>false</code> if load into the referenced objects should be used.
     * @return RPMObject The container with loaded related objects.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObj, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap valuesMap, int row, boolean isDelta) throws RPMException, SQLException, ParseException {
        OrganizationalAssignment container = (OrganizationalAssignment) rpmObj;
        RPMObjectManager manager = null;
        // The Organizational is resolved through the factory by container class name.
        manager = (OrganizationalManager) RPMManagerFactory.getInstance().getRPMObjectManager(Organization.class.getName());
        RPMObject organizational = null;
        if (container.getOrganizational() != null) {
            organizational = container.getOrganizational();

        } else {
            organizational = new Organizational();
            ((Organizational) organizational).setID((String) valuesMap.get(row, ID_PARENT_ID));
        }
        // The loaded object replaces the reference. Delta mode merges it through
        // deltaOrganizational, while a full load overwrites it with setOrganizational.
        organizational = manager.loadByPrimaryKey(organizational, null, messageContext, isDelta);
        if (isDelta) {
            container.deltaOrganizational((Organizational) organizational);
        }
        else {
            container.setOrganizational((Organizational) organizational);
        }
        // The resource ID is read from the valuesMap slot that decodeRelatedFields filled for this
        // same row. The row index must match between the two calls.
        String resourceID = (String) valuesMap.get(row, ID_ELEMENT_ID);
        if (resourceID != null) {
            manager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class.getName());
            Resource resource = new Resource();
            resource.setID(resourceID);

            // Only the ID is set before the load, so every other resource field comes from
            // loadByPrimaryKey.
            resource = (Resource) manager.loadByPrimaryKey(resource, null, messageContext, isDelta);
            if (isDelta) {
                container.deltaParent(resource);
            }
            else {
                container.setParent(resource);
            }
        }
        else {
            // A row with no ELEMENT_ID value is passed to ExceptionUtil as missing a resource ID,
            // and no parent is loaded.
            ExceptionUtil.handleNoId(this, rpmObj, ExceptionUtil.RESOURCE_ID);
        }
        return rpmObj;
    }

    /**
     * Gets data from result set row.
     *
     * @param rpmObj a container to be initialized
     * @param rs     current row in result set
     * @return RPMObject container with data
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObj, boolean isDelta) throws RPMException, SQLException, ParseException {
        RPMObject pObject = rpmObj;
        // Only ELEMENT_ID is decoded into the container itself. The parent resource and the
        // organizational are attached later by loadRelatedObjects.
        pObject.setID(rs.getString(ID_ELEMENT_ID));
        return pObject;
    }

    /**
     * Gets data from result set row.
     *
     * @param rs            current row in result set
     * @param valuesMap     FieldValueMap used to hold the values
     * @param row           Index on fields map for this particular object.
     * @return valuesMap The <code>valuesMap</code> after the related fields have been added.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap
            valuesMap, int row) throws RPMException, SQLException {
        // Stored under ID_ELEMENT_ID for this row, so loadRelatedObjects can read it back with the
        // same row and field ID.
        String id = rs.getString(ID_ELEMENT_ID);
        valuesMap.put(row, ID_ELEMENT_ID, id);
        valuesMap.put(row, ID_PARENT_ID, rs.getString(ID_PARENT_ID));
        return valuesMap;
    }

    /**
     * Do RDBMS specific delete for an RPMObject.
     *
     * @param rpmObj         RPMObject to be deleted.
     * @param messageContext <code>MessageContext</code> object used for determining if objects have been deleted or not.
     */
    protected void doDelete(RPMObject rpmObj, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // use a stored procedure for removing organizational assignment from a Resource
        if (rpmObj != null) {
            // Deletion only happens through the stored procedure, and only when the parent is a
            // Resource. A null object or any other parent deletes nothing.
            OrganizationalAssignment dbObj = (OrganizationalAssignment) rpmObj;
            RPMObject parent = dbObj.getParent();
            if (parent instanceof Resource) {
                SP_UA_RES_ORG(dbObj, messageContext);
            }
        }
    }

    /**
     * Update an RPMObject.
     *
     * @param rpmObj         RPMObject to be updated.
     * @param rpmScope          Scope of containers, used for checking whether something is in scope or not.
     * @param messageContext Context object used for determining if objects have been updated or not
     * @return RPMObject The updated container.
     */
    public RPMObject updateObject(RPMObject rpmObj, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // update on assignment is not supported
        return rpmObj;
    }

    /**
     * Inserts an RPMObject into the DB.
     *
     * @param rpmObj         RPMObject to be inserted.
     * @param messageContext Context object used for determining if objects have been inserted or not
     */
    public void createObject(RPMObject rpmObj, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // The parent must be set. Its ID is copied into the assignment before anything else, and a
        // null parent fails here.
        OrganizationalAssignment assignment = (OrganizationalAssignment) rpmObj;
        RPMObject parent = assignment.getParent();
        assignment.setID(parent.getID());
        // Only a Resource parent causes an insert. Any other parent type leaves the database
        // unchanged.
        if (parent instanceof Resource) { // assigning Resource
            SP_A_RES_ORG(assignment, messageContext);
        }
    }

    /**
     * Assign organizational group to resource
     *
     * @param assignment     OrganizationalAssignment
     * @param messageContext MessageContext
     * @return String
     */
    private String SP_A_RES_ORG(OrganizationalAssignment assignment, MessageContext messageContext) throws SQLException, RPMException {
        String spName = "SP_A_RES_ORG";
        // The procedure takes three parameters in order: resource ID, organizational ID, acting
        // user ID. A missing parent or organizational is passed as null, not skipped.
        Object[] params = new Object[3];
        if (assignment.getParent() != null)
            params[0] = assignment.getParent().getID();
        if (assignment.getOrganizational() != null)
            params[1] = assignment.getOrganizational().getID();
        params[2] = getUser(messageContext).getID();

        // Returns whatever executeProcedure returns for this call.
        return executeProcedure(messageContext, spName, params);
    }

    /**
     * Unassign organizational group from resource
     *
     * @param assignment     OrganizationalAssignment
     * @param messageContext MessageContext
     */
    private void SP_UA_RES_ORG(OrganizationalAssignment assignment, MessageContext messageContext) throws RPMException, SQLException {
        String spName = "SP_UA_RES_ORG";
        // Uses the same parameter order as SP_A_RES_ORG: resource ID, organizational ID, user ID.
        // Nulls are passed where parts are missing.
        Object[] params = new Object[3];
        if (assignment.getParent() != null)
            params[0] = assignment.getParent().getID();
        if (assignment.getOrganizational() != null)
            params[1] = assignment.getOrganizational().getID();
        // The acting user comes from the message context, so a context without a user cannot run
        // the procedure.
        params[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, spName, params);
    }

    /**
     * Check for valid primary key(s).Checks whether the primary key(s) are assigned to this entity. Throws <code>RPMException</code> if primary key(s) aren't assigned.
     */
    public void isValidPrimaryKey(RPMObject obj, MessageContext context) throws RPMException {
        // Collects every missing key part before reporting, so one message names all of them. With
        // both missing, the text is "ID and organizational.ID".
        boolean isValid = true;
        StringBuffer sb = new StringBuffer();
        if (obj.getID() == null) {
            sb.append("ID");
            isValid = false;
        }
        // An Organizational with a null ID counts as missing, just like no Organizational at all.
        if (( (OrganizationalAssignment) obj).getOrganizational() == null || ( (OrganizationalAssignment) obj).getOrganizational().getID() == null) {
            // " and " is only inserted when an earlier part is already listed.
            if (sb.length() != 0) sb.append(" and ");
            sb.append("organizational.ID");
            isValid = false;
        }
        if (!isValid) {
            ExceptionUtil.handleMissingPrimaryKey(this, obj, sb.toString());
        }
    }

}
