/*
 * Maps contact group assignments, rows of TMT_CONTACTS that link a resource to a contact group,
 * onto ContactGroupAssignment objects for the AbstractRPMObjectManager framework. A static block
 * registers the container with RPMManagerFactory and builds the column list and property map that
 * the base class reads back through the getters. Reads filter rows by TYPE_ID and join on
 * ELEMENT_ID for the resource side and on PARENT_ID for the group side. decodeRelatedFields stores
 * those two columns per row so that loadRelatedObjects can later load the full Resource and
 * ContactGroup. Writes go through stored procedures, one that assigns on create and one that
 * removes on delete, while update leaves the database untouched.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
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
 * Keys each assignment by the pair ELEMENT_ID and PARENT_ID: the resource ID, which is also the
 * object's own ID, and the contact group ID.
 */
public class ContactGroupAssignmentManager extends AbstractRPMObjectManager {

    /** logger for this class */
    private static Log logger =
            LogFactory.getLog(
                ContactGroupAssignmentManager.class
            );

    /** Key = virtual property, Value = database column */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();

    /** containers which use this manager */
    private final static HashSet CONTAINERS = new HashSet();

    //******************************************************************************************
    //	FIELD CONSTANTS
    //******************************************************************************************

    /** Field id. */
    public static final int ID_LEVEL_ID = 1;
    /** Field type.*/
    public static final int TYPE_LEVEL_ID = 4;
    /** Database field name. */
    public static final String NAME_LEVEL_ID = "TMT_CONTACTS.LEVEL_ID";

    /** Field id. */
    public static final int ID_TYPE_ID = 2;
    /** Field type.*/
    public static final int TYPE_TYPE_ID = 4;
    /** Database field name. */
    public static final String NAME_TYPE_ID = "TMT_CONTACTS.TYPE_ID";
    /**
     * PROPERTY_ constants are the keys of FIELDPROPERTYMAP, and only columns that have one can be
     * addressed by property name.
     */
    public static final String PROPERTY_TYPE_ID = "TYPE_ID";


    /** Field id. */
    public static final int ID_MAX_RANK = 3;
    /** Field type.*/
    public static final int TYPE_MAX_RANK = 4;
    /** Database field name. */
    public static final String NAME_MAX_RANK = "TMT_CONTACTS.MAX_RANK";

    /** Field id. */
    public static final int ID_CHILD_COUNT = 4;
    /** Field type.*/
    public static final int TYPE_CHILD_COUNT = 4;
    /** Database field name. */
    public static final String NAME_CHILD_COUNT = "TMT_CONTACTS.CHILD_COUNT";

    /** Field id. */
    public static final int ID_DELETED_COUNT = 5;
    /** Field type.*/
    public static final int TYPE_DELETED_COUNT = 4;
    /** Database field name. */
    public static final String NAME_DELETED_COUNT = "TMT_CONTACTS.DELETED_COUNT";
    public static final String PROPERTY_DELETED_COUNT = "DELETED";

    /** Field id. */
    public static final int ID_ELEMENT_ID = 6;
    /** Field type.*/
    public static final int TYPE_ELEMENT_ID = 1;
    /** Database field name. */
    public static final String NAME_ELEMENT_ID = "TMT_CONTACTS.ELEMENT_ID";
    /**
     * ELEMENT_ID holds the resource ID, which also serves as the assignment's own ID, as set in
     * createObject and decodeRow.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /** Field id. */
    public static final int ID_ELEMENT_NAME = 7;
    /** Field type.*/
    public static final int TYPE_ELEMENT_NAME = 1;
    /** Database field name. */
    public static final String NAME_ELEMENT_NAME = "TMT_CONTACTS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /** Field id. */
    public static final int ID_PARENT_ID = 8;
    /** Field type.*/
    public static final int TYPE_PARENT_ID = 1;
    /** Database field name. */
    public static final String NAME_PARENT_ID = "TMT_CONTACTS.PARENT_ID";
    /**
     * PARENT_ID holds the contact group ID, the second half of the composite key.
     */
    public static final String PROPERTY_PARENT_ID = "PARENT";

    /** Field id. */
    public static final int ID_REC_USER = 9;
    /** Field type.*/
    public static final int TYPE_REC_USER = 1;
    /** Database field name. */
    public static final String NAME_REC_USER = "TMT_CONTACTS.REC_USER";

    /** Field id. */
    public static final int ID_REC_STATUS = 10;
    /** Field type.*/
    public static final int TYPE_REC_STATUS = 1;
    /** Database field name. */
    public static final String NAME_REC_STATUS = "TMT_CONTACTS.REC_STATUS";

    /** Field id. */
    public static final int ID_REC_DATETIME = 11;
    /** Field type.*/
    public static final int TYPE_REC_DATETIME = 93;
    /** Database field name. */
    public static final String NAME_REC_DATETIME = "TMT_CONTACTS.REC_DATETIME";

    /** Field id. */
    public static final int ID_RANK = 12;
    /** Field type.*/
    public static final int TYPE_RANK = 12;
    /** Database field name. */
    public static final String NAME_RANK = "TMT_CONTACTS.RANK";
    public static final String PROPERTY_RANK = "RANKID";

    /** Field id. */
    public static final int ID_DESCRIPTION = 13;
    /** Field type.*/
    public static final int TYPE_DESCRIPTION = 12;
    /** Database field name. */
    public static final String NAME_DESCRIPTION = "TMT_CONTACTS.DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";


    /** Database table name. */
    private static final String TABLE_NAME = "TMT_CONTACTS";

    /** Database field names. */
    private static final String FIELD_NAMES[] =
            {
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
                NAME_RANK,
                NAME_DESCRIPTION
            };

    /** All fields. */
    private static final String ALL_FIELDS;

    /**
     * The order of FIELD_NAMES fixes the 1-based column positions. Each ID_ constant equals its
     * column's position: for example, ID_ELEMENT_ID is 6 and ELEMENT_ID is the sixth name.
     * Reordering the array without renumbering would make decodeRow and decodeRelatedFields read
     * the wrong columns when a result set selects columns in this order.
     */
    static
    {
        // Registering the container class name tells RPMManagerFactory to hand requests for
        // ContactGroupAssignment to this manager; the set holds one name, so the loop runs once.
        CONTAINERS.add(ContactGroupAssignment.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                ContactGroupAssignmentManager.class);
        }

        // Only seven of the thirteen columns get a property name; LEVEL_ID, MAX_RANK, CHILD_COUNT
        // and the three REC_ columns have none.
        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

        // Seeding with the first name and prefixing each later one with a comma avoids a trailing
        // comma, giving TMT_CONTACTS.LEVEL_ID,TMT_CONTACTS.TYPE_ID,... through
        // TMT_CONTACTS.DESCRIPTION; this requires FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Constructor
     */
    public ContactGroupAssignmentManager() {
    }

    /**
     * @see AbstractRPMObjectManager#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * @see AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * @see AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * @see AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey()
    {
        // There is no single-column key; the composite key comes from getPrimaryKeyArray instead.
        return null;
    }

    /**
     * returns the primary key fields in an array
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKeyArray(RPMObject)
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject)
    {
        // The column order must match getPrimaryKeyValues and setPrimaryKeyFields: index 0 is the
        // resource and index 1 is the group.
        return new String[]
        {
            NAME_ELEMENT_ID,
            NAME_PARENT_ID,
        };
    }

    /**
     * returns the primary key values in an array
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKeyValues(RPMObject rpmObject)
     */
    public Object[] getPrimaryKeyValues(RPMObject rpmObject)
    {
        ContactGroupAssignment object = (ContactGroupAssignment) rpmObject;
        // The resource ID is taken from the object's own ID, not from its parent.
        String resourceId = object.getID();
        String contactGroupId = null;
        // A missing group yields a null second key value rather than an exception.
        if (object.getGroups() != null) {
            contactGroupId = object.getGroups().getID();
        }

        return new Object[]
        {
            resourceId, contactGroupId,
        };
    }

    /**
     * Implemented in base class methods to sets the primary key field.
     *
     * @param primaryKey - the value of primary key
     * @param rpmObject - the object  whose primary key is to be set.
     * @return RPMObject object with primary key set.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#setPrimaryKeyFields(Object[] , RPMObject)
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
    {
        ContactGroupAssignment object = (ContactGroupAssignment) rpmObject;
        // Index 0 feeds both the object's ID and a stub Resource parent that holds only that ID,
        // so the two stay equal, as createObject expects.
        object.setID((String) primaryKey[0]);

        Resource resource = new Resource();
        resource.setID((String) primaryKey[0]);
        object.setParent(resource);

        // The group is a stub carrying only the ID from index 1; loadRelatedObjects replaces such
        // stubs with fully loaded objects.
        ContactGroup contactGroups = new ContactGroup();
        contactGroups.setID((String) primaryKey[1]);
        object.setGroups(contactGroups);

        return rpmObject;
    }

    /**
     * @see AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        // TYPE_ID is second in FIELD_NAMES, so column 2 is that column when rows are selected in
        // that order. Every row maps to the same container anyway, because createContainer ignores
        // the type.
        int typeId = resultSet.getInt(2);
        return new Integer(typeId);
    }

    /**
     * @see AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * @see AbstractRPMObjectManager#getForeignKeyCondition(RPMObjectManager, String, String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {

            // For a resource, rows are matched on ELEMENT_ID with one placeholder, and
            // getJoinCondition prefixes the TYPE_ID filter. With extraWhere X, the result reads
            // TMT_CONTACTS.TYPE_ID =  13  AND  ELEMENT_ID  = ? AND X.
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");

            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // A null or empty extraWhere adds nothing, so no dangling AND appears.
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            // Setting the table name makes the condition apply to TMT_CONTACTS.
            joinCondition.setTableName(getTableName());
        } else if (manager instanceof ContactGroupsManager) {

            // For a contact group, rows are matched on PARENT_ID instead, otherwise built the same
            // way as the resource branch.
            StringBuffer condition = new StringBuffer();
            condition.append(" PARENT_ID ");
            condition.append(" = ?");

            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } else if (manager instanceof ContactGroupAssignmentManager) {

            // A lookup by another assignment binds two placeholders, ELEMENT_ID then PARENT_ID, in
            // the same order as getPrimaryKeyValues returns them.
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");

            condition.append(" AND ");
            condition.append(" PARENT_ID ");
            condition.append(" = ?");

            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } else {
            // Any other manager is reported through ExceptionUtil as an unsupported foreign key.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager#getJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // A null manager is reported as a missing parent for the given container name.
        if (manager == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        } else if (manager instanceof ResourceManager || manager instanceof ContactGroupsManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(" 13 ");
            // Without a condition, the filter is only the TYPE_ID test.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof ContactGroupAssignmentManager) {
            // Builds the same TYPE_ID filter as the branch above for lookups between assignments.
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

        } else {
            // Any other manager is reported as an unsupported join.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager#getSubTableJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level,
        String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Sub-table joins are never offered; every call is handed to ExceptionUtil.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId)
    {
        RPMObject object = null;

        // typeId is ignored, so every row becomes a ContactGroupAssignment.
        object = new ContactGroupAssignment();

        return object;
    }

    /**
     * @see AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject,
     *           com.ibm.rpm.framework.RPMObjectScope,
     *           com.ibm.rpm.framework.MessageContext,
     *           com.ibm.rpm.framework.util.FieldValueMap,
     *           int,
     *           boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
        FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        ContactGroupAssignment object = (ContactGroupAssignment) rpmObject;

        // Gets the group manager from the factory by container class name, the same registry that
        // this class fills in its static block.
        ContactGroupsManager groupManager = (ContactGroupsManager) RPMManagerFactory.getInstance()
                .getRPMObjectManager(ContactGroup.class.getName());

        ContactGroup group;
        // When no group is set, the group ID is taken from the PARENT_ID column read with the row.
        if (object.getGroups() != null) {
            group = object.getGroups();
        } else {
            group = new ContactGroup();
            // Reads the PARENT_ID value that decodeRelatedFields stored under the same row index.
            group.setID((String) relatedFields.get(index, ID_PARENT_ID));
        }

        // The group, whether preset or a stub holding only an ID, is replaced by the fully loaded
        // one. In delta mode it goes through deltaGroups instead of setGroups.
        group = (ContactGroup) groupManager.loadByPrimaryKey(group, null, messageContext, isDelta);
        if (isDelta) {
            object.deltaGroups(group);
        } else {
            object.setGroups(group);
        }

        // The resource ID comes from the ELEMENT_ID stored for this row. If it is null,
        // ExceptionUtil reports a missing resource ID instead of loading a parent.
        String resourceId = (String) relatedFields.get(index, ID_ELEMENT_ID);
        if (resourceId != null) {
            ResourceManager resourceManager = (ResourceManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(Resource.class.getName());

            Resource resource = new Resource();
            resource.setID(resourceId);
            // The loaded resource becomes the parent, through deltaParent in delta mode or
            // setParent otherwise, mirroring the group handling above.
            resource = (Resource) resourceManager.loadByPrimaryKey(resource, null, messageContext, isDelta);
            if (isDelta) {
                object.deltaParent(resource);
            } else {
                object.setParent(resource);
            }
        } else {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }

        return rpmObject;
    }

    /**
     * @see AbstractRPMObjectManager#decodeRow(java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)  throws SQLException {
        RPMObject pObject = rpmObject;

        // Only the ID is decoded here. Column 6 is ELEMENT_ID, so the object's ID is the resource
        // ID; the group and parent are filled in later by loadRelatedObjects.
        pObject.setID(rs.getString(ID_ELEMENT_ID));

        return pObject;
    }

    /**
     * @see AbstractRPMObjectManager#decodeRelatedFields(java.sql.ResultSet,
     *           com.ibm.rpm.framework.util.FieldValueMap,
     *           int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
        throws RPMException, SQLException
    {
        // Saves both key columns under the row index, so that loadRelatedObjects can load the
        // resource and group after the result set has been read.
        String resourceId = resultSet.getString(ID_ELEMENT_ID);
        relatedFields.put(index, ID_ELEMENT_ID, resourceId);
        relatedFields.put(index, ID_PARENT_ID, resultSet.getString(ID_PARENT_ID));

        return relatedFields;
    }


    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        ContactGroupAssignment pObject = (ContactGroupAssignment) rpmObject;
        // The assignment's ID is set to its parent resource's ID, keeping it in step with the
        // ELEMENT_ID key. A null parent throws NullPointerException before the procedure runs.
        pObject.setID(pObject.getParent().getID());

        // The string that the procedure returns is discarded here.
        SP_A_RES_CONTACT(pObject, messageContext);
    }
   
   
    /**
     * @see AbstractRPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject,
     *           com.ibm.rpm.framework.RPMObjectScope,
     *           com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
    {
        // update not provided
        return rpmObject;
    }

    /**
     * @see AbstractRPMObjectManager#doDelete(RPMObject, MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        // A null object is skipped without being reported.
        if (rpmObject != null) {
            ContactGroupAssignment object = (ContactGroupAssignment) rpmObject;
            // Deletion is a single procedure call keyed by resource, group and user.
            SP_UA_RES_CONTACT(object, messageContext);
        }
    }

    /**
     * Runs the SP_A_RES_CONTACT stored procedure, which assigns the resource to the contact group.
     *
     * @param cgAssignment
     * @param messageContext
     * @return the result of the procedure call
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_A_RES_CONTACT(ContactGroupAssignment cgAssignment,
            MessageContext messageContext)
            throws SQLException, RPMException {

        String name = "SP_A_RES_CONTACT";

        // The argument order is resource ID, group ID, then user ID. A missing parent or group
        // leaves its slot null.
        Object[] args = new Object[3];

        if (cgAssignment.getParent() != null) {
            args[0] = cgAssignment.getParent().getID();
        }

        if (cgAssignment.getGroups() != null) {
            args[1] = cgAssignment.getGroups().getID();
        }

        // The third argument is the ID of the user that getUser returns for this message context.
        args[2] = getUser(messageContext).getID();

        // Returns whatever executeProcedure yields for the call; createObject ignores it.
        return executeProcedure(messageContext, name, args);
    }

    /**
     * Runs the SP_UA_RES_CONTACT stored procedure, which removes the resource from the contact group.
     *
     * @param cgAssignment
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_UA_RES_CONTACT(ContactGroupAssignment cgAssignment,
            MessageContext messageContext)
            throws RPMException, SQLException
    {
        String name = "SP_UA_RES_CONTACT";

        // Uses the same argument layout as SP_A_RES_CONTACT, so both procedures receive resource,
        // group and user in that order.
        Object[] args = new Object[3];

        if (cgAssignment.getParent() != null)
        {
           args[0] = cgAssignment.getParent().getID();
        }

        if (cgAssignment.getGroups() != null)
        {
           args[1] = cgAssignment.getGroups().getID();
        }

        args[2] = getUser(messageContext).getID();

        // Any result of the removal procedure is ignored.
        executeProcedure(messageContext, name, args);
    }

    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws com.ibm.rpm.framework.RPMException {
    	// Collects every missing key part before reporting, so a single call names both when both
    	// are absent.
    	boolean isValid = true;
    	StringBuffer invalidPrimaryKeys = new StringBuffer();
        if (rpmObject.getID() == null) {
    		invalidPrimaryKeys.append("ID");
    		isValid = false;
        }
        // A missing group and a group without an ID both count as a missing groups.ID.
        if (((ContactGroupAssignment)rpmObject).getGroups() == null || ((ContactGroupAssignment)rpmObject).getGroups().getID() == null) {
        	// The separator is added only when ID was already missing, giving ID and groups.ID, or
        	// either name alone.
        	if(invalidPrimaryKeys.length()!=0)
        		invalidPrimaryKeys.append(" and ");
        	invalidPrimaryKeys.append("groups.ID");
    		isValid = false;
        }

    	// Reports only when a part is missing; a valid key returns with no effect.
    	if(!isValid)
    		ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
}
}
