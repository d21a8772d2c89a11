/*
 * Maps ContactGroup containers onto rows of the TMT_CONTACTS table for the framework's abstract
 * object manager. At class load, the static block registers the container with the manager factory
 * and builds the column list and the property-to-column map. Rows are read by column position in
 * decodeRow, and the parent id is put aside in decodeRelatedFields. loadRelatedObjects then uses
 * that parent id to attach the parent and, through loadGroups and getForeignKeyCondition, the
 * child groups. Inserts, updates and deletes go through three stored procedures, and the join
 * methods build SQL text, including a rank-prefix subquery for walking the group hierarchy.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.managers.ResourceModuleManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 *  
 *  The implementation of the contacts manager
 * 
 *
 */
public class ContactGroupsManager extends AbstractRPMObjectManager {
    
    /**
     * Maps the property names used by callers to qualified column names; only seven of the
     * thirteen columns get an entry, so LEVEL_ID, MAX_RANK, CHILD_COUNT and the three REC_ columns
     * have no property name.
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Class names of the containers this manager serves; only ContactGroup is added, and being a
     * set, a repeated add would collapse.
     */
    private final static HashSet CONTAINERS = new HashSet();
    /**
     * Each ID_ constant is the 1-based position of its column in FIELD_NAMES, and result-set reads
     * in this class use these numbers, so the two must stay in step.
     */
    public final static int ID_LEVEL_ID = 1;
    /**
     * TYPE_ constants hold java.sql.Types codes for each column's SQL type.
     */
    public final static int TYPE_LEVEL_ID = Types.INTEGER;
    public final static String NAME_LEVEL_ID = "TMT_CONTACTS.LEVEL_ID";

    public final static int ID_TYPE_ID = 2;
    public final static int TYPE_TYPE_ID = Types.INTEGER;
    public final static String NAME_TYPE_ID = "TMT_CONTACTS.TYPE_ID";
    public final static String PROPERTY_TYPE_ID = "TYPE_ID";

    public final static int ID_MAX_RANK = 3;
    public final static int TYPE_MAX_RANK = Types.INTEGER;
    public final static String NAME_MAX_RANK = "TMT_CONTACTS.MAX_RANK";

    public final static int ID_CHILD_COUNT = 4;
    public final static int TYPE_CHILD_COUNT = Types.INTEGER;
    public final static String NAME_CHILD_COUNT = "TMT_CONTACTS.CHILD_COUNT";

    public final static int ID_DELETED_COUNT = 5;
    public final static int TYPE_DELETED_COUNT = Types.INTEGER;
    public final static String NAME_DELETED_COUNT = "TMT_CONTACTS.DELETED_COUNT";
    /**
     * The property name here differs from the column name, so a lookup of "DELETED" resolves to
     * TMT_CONTACTS.DELETED_COUNT.
     */
    public final static String PROPERTY_DELETED_COUNT = "DELETED";

    public final static int ID_ELEMENT_ID = 6;
    public final static int TYPE_ELEMENT_ID = Types.CHAR;
    public final static String NAME_ELEMENT_ID = "TMT_CONTACTS.ELEMENT_ID";
    /**
     * The "ID" property resolves to ELEMENT_ID, which getPrimaryKey also returns.
     */
    public final static String PROPERTY_ELEMENT_ID = "ID";

    public final static int ID_ELEMENT_NAME = 7;
    public final static int TYPE_ELEMENT_NAME = Types.CHAR;
    public final static String NAME_ELEMENT_NAME = "TMT_CONTACTS.ELEMENT_NAME";
    public final static String PROPERTY_ELEMENT_NAME = "NAME";

    public final static int ID_PARENT_ID = 8;
    public final static int TYPE_PARENT_ID = Types.CHAR;
    public final static String NAME_PARENT_ID = "TMT_CONTACTS.PARENT_ID";
    public final static String PROPERTY_PARENT_ID = "PARENT";

    public final static int ID_REC_USER = 9;
    public final static int TYPE_REC_USER = Types.CHAR;
    public final static String NAME_REC_USER = "TMT_CONTACTS.REC_USER";

    public final static int ID_REC_STATUS = 10;
    public final static int TYPE_REC_STATUS = Types.CHAR;
    public final static String NAME_REC_STATUS = "TMT_CONTACTS.REC_STATUS";

    public final static int ID_REC_DATETIME = 11;
    public final static int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public final static String NAME_REC_DATETIME = "TMT_CONTACTS.REC_DATETIME";

    public final static int ID_RANK = 12;
    public final static int TYPE_RANK = Types.VARCHAR;
    public final static String NAME_RANK = "TMT_CONTACTS.RANK";
    /**
     * Callers address the RANK column through the property name "RANKID".
     */
    public final static String PROPERTY_RANK = "RANKID";

    public final static int ID_DESCRIPTION = 13;
    public final static int TYPE_DESCRIPTION = Types.VARCHAR;
    public final static String NAME_DESCRIPTION = "TMT_CONTACTS.DESCRIPTION";
    public final static String PROPERTY_DESCRIPTION = "DESCRIPTION";

    private final static String TABLE_NAME = "TMT_CONTACTS";

    /**
     * arrays with all property and field mappings
     */
    private final static String[] FIELD_NAMES;
    /**
     * Comma-joined form of FIELD_NAMES, built once in the static block.
     */
    private final static String ALL_FIELDS;

    /*
     * static initializer
     */
    static {
        CONTAINERS.add(ContactGroup.class.getName());

        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        // register containers in container map of factory
        for (int i = 0; i < objs.length; i++) {
            // Runs once at class load, so from then on the factory maps the ContactGroup class
            // name to this manager class.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
              ContactGroupsManager.class);
        }

        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

        // Order must match the ID_ numbers, LEVEL_ID first at position 1 through DESCRIPTION last
        // at position 13.
        FIELD_NAMES = new String[] {NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT,
                                    NAME_DELETED_COUNT, NAME_ELEMENT_ID, NAME_ELEMENT_NAME,
                                    NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS,
                                    NAME_REC_DATETIME, NAME_RANK, NAME_DESCRIPTION};

        // store all fields
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        // Starting from the second name, each one is prefixed by a bare comma, giving
        // "TMT_CONTACTS.LEVEL_ID,TMT_CONTACTS.TYPE_ID,..." with no spaces and no trailing comma.
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * get the table name of this manager reference
     * @return the table name
     * 
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * get the field names of this manager reference
     * @return the array with fields
     * 
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * get all fields of this manager reference
     * @return the comma separated list of all fields
     * 
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * get the primary key name of this manager reference
     * @return the primary key
     * 
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * returns the container type id
     * @param resultSet
     * @return Integer
     * @throws com.ibm.rpm.framework.RPMException 
     * @throws java.sql.SQLException 
     * 
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Reads column position 2, TYPE_ID; an SQL NULL comes back from getInt as 0, which
        // createContainer does not accept.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * get the mapping of property names to field names of this manager reference
     * @return the name mapping map
     * 
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * creates an initialized object of "typeId"
     * @param typeId
     * @return RPMObject
     * @throws com.ibm.rpm.framework.RPMException 
     * 
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = null;

        // Type id 12 is the only id mapped to ContactGroup, the same number getJoinCondition uses
        // for its type filter and loadGroups uses in its extra clause.
        switch (typeId) {
        case 12:
            object = new ContactGroup();
            break;
        default:
            // Any other id goes to the ExceptionUtil handler, and object stays null.
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        }

        return object;
    }

    /**
     * Fills the container from one row by column position; isDelta chooses the delta methods,
     * otherwise the plain setters and assignTypeID are used. The ID is set first in both cases.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws SQLException {

        ContactGroup temp = (ContactGroup) rpmObject;

        // first set the ID
        temp.setID(rs.getString(ID_ELEMENT_ID));
        if (isDelta) {
            temp.deltaDescription(rs.getString(ID_DESCRIPTION));
            temp.deltaName(rs.getString(ID_ELEMENT_NAME));
            temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        } else {
            temp.setDescription(rs.getString(ID_DESCRIPTION));
            temp.setName(rs.getString(ID_ELEMENT_NAME));
            temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }
        return rpmObject;
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {

        // The parent is not set on the object here; its id is stored under this row's index so
        // loadRelatedObjects can resolve it after the rows are decoded.
        String parentId = resultSet.getString(ContactGroupsManager.ID_PARENT_ID);

        // keep the parent id for loading the related parent later
        relatedFields.put(index, ContactGroupsManager.ID_PARENT_ID, parentId);

        return relatedFields;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {
        ContactGroup pd = null;
        // A null object makes the delete do nothing.
        if (rpmObject != null) {
            pd = (ContactGroup) rpmObject;
            SP_D_CONTACT(pd, messageContext);
        }
    }

    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
            String containerName, String contextName) throws RPMException {
        // A typeId of 0 means no type filter is appended below, which is the case when
        // containerName is null.
        int typeId = 0;
        if (containerName != null) {
            // The short class name is compared ignoring case, so "contactgroup" and "ContactGroup"
            // both select type 12.
            if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ContactGroup.class))) {
                typeId = 12;
            } else {
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }
        // With a type, the base text becomes "TMT_CONTACTS.ELEMENT_ID IS NOT NULL  AND
        // TMT_CONTACTS.TYPE_ID = 12".
        StringBuffer baseCondition = new StringBuffer();
        baseCondition.append(NAME_ELEMENT_ID);
        baseCondition.append(" IS NOT NULL ");

        if (typeId != 0) {
            baseCondition.append(" AND ");
            baseCondition.append(NAME_TYPE_ID);
            baseCondition.append(" = ");
            baseCondition.append(typeId);
        }
        JoinCondition joinCondition = null;
        // Without a related manager, the join is a plain filter on this table, with the caller's
        // condition ANDed onto the base text.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(this.getTableName());
            if (condition != null) {
                baseCondition.append(" AND ");
                baseCondition.append(condition);
            }
            joinCondition.setCondition(baseCondition.toString());
        } else if (manager instanceof ContactGroupsManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            // Each hierarchy level takes 4 characters of RANK. At level 1, a row whose rank is 8
            // characters long is compared by its first 4 characters, and these must equal the rank
            // of a row matching the subquery. Together with LEVEL_ID >= level, this selects rows
            // below those subquery rows.
            int rankLenght = 4 * level;
            String rank = new StringBuffer().append(this.getTableName()).append(".RANK").toString();

            where.append("(");
            where.append("LEVEL_ID");
            where.append(" >= ");
            where.append(level);
            where.append(") AND SUBSTR(");
            where.append(rank);
            where.append(",1,");

            where.append("LENGTH(");
            where.append(rank);
            where.append(")- ");
            where.append(rankLenght);

            where.append(") IN (SELECT ");
            where.append(rank);
            where.append(" FROM ");
            where.append(this.getTableName());
            where.append(" WHERE ");
            where.append(baseCondition);
            // The caller's condition is placed inside the subquery, so it filters the ancestor
            // rows rather than the rows returned.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceModuleManager) {
            // For the resource module, an empty JoinCondition is returned with no table name or
            // condition set.
            joinCondition = new JoinCondition();
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Sub-table joins are not offered by this manager; the handler is called, and null is
        // returned.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;

    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere,
            String contextName) throws RPMException {

        JoinCondition joinCondition = null;

        // For child groups, the primary-key placeholder is passed to getJoinCondition at level 1,
        // so "ELEMENT_ID = ?" lands inside the rank subquery and picks the parent whose direct
        // children are returned.
        if (manager instanceof ContactGroupsManager) {
            StringBuffer condition = new StringBuffer();
            condition.append(this.getPrimaryKey());
            condition.append(" = ?");
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // extraWhere is ANDed at the outer level, after the subquery text, so it filters the
            // child rows themselves.
            if ((extraWhere != null) && (extraWhere.length() > 0)) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(this.getTableName());
        } else if (manager instanceof ResourceModuleManager) {
            // The resource branch of getJoinCondition yields an empty condition, so a non-empty
            // extraWhere becomes the whole condition; otherwise the condition stays unset.
            joinCondition = getJoinCondition(manager, null, 2, null, contextName);
            if ((extraWhere != null) && (extraWhere.length() > 0)) {
                joinCondition.setCondition(extraWhere);
            }
            // The table name comes from the inherited context-aware overload rather than the plain
            // TABLE_NAME.
            joinCondition.setTableName(this.getTableName(contextName));
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);

        }
        return joinCondition;

    }

    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // With a null scope, nothing related is loaded and the object is returned as decoded.
        if (rpmScope != null) {

            ContactGroup object = (ContactGroup) rpmObject;
            ContactGroupScope scope = (ContactGroupScope) rpmScope;

            // The parent is resolved only when the scope asks for it; the id comes from what
            // decodeRelatedFields stored for this row index.
            if (scope.getParent() != null) {
                String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
                ContactGroup newParent = null;
                if (isDelta) {
                    newParent = (ContactGroup) object.getParent();
                    // empty contact group is used as placeholder for old parent in deltaParent
                    ContactGroup oldParent = null;
                    if (oldParentId != null) {
                        oldParent = new ContactGroup();
                        oldParent.setID(oldParentId);

                        // If the object's current parent has the same id as the stored one, that
                        // parent is loaded with the parent scope and a true flag; otherwise a bare
                        // group carrying only the old id is loaded with no scope.
                        if (newParent != null && newParent.getID() != null && 
                                newParent.getID().equals(oldParentId)) {
                            // parent unchanged: load it with the parent scope
                            oldParent = (ContactGroup) loadByPrimaryKey(
                                    newParent, scope.getParent(), messageContext, true);
                        } else {
                            oldParent = (ContactGroup) loadByPrimaryKey(oldParent, null,
                                    messageContext, false);
                        }
                    }
                    // deltaParent is called even when the row had no parent, passing null as the
                    // old parent.
                    deltaParent(object, oldParent);
                } else {
                    if (oldParentId != null) {
                        // The message context cache is checked first, and a cached hit skips
                        // loadByPrimaryKey for a parent already loaded in this context.
                        newParent = (ContactGroup) messageContext.getContainerInCache(this, oldParentId);
                        if (newParent == null) {
                            newParent = new ContactGroup();
                            newParent.setID(oldParentId);
                            newParent = (ContactGroup) loadByPrimaryKey(newParent, scope.getParent(), 
                                    messageContext, false);
                        }
                        // setParent runs only when the row had a parent id, so a root group keeps
                        // whatever parent it already held.
                        setParent(object, newParent);
                    }
                }
            }

            // loadGroups fills the same instance in place, so returning rpmObject below gives back
            // the updated object.
            object = loadGroups(object, scope, messageContext, isDelta);

        }

        return rpmObject;
    }

    private void deltaParent(RPMObject rpmChild, RPMObject rpmParent) {
        ContactGroup pdChild = (ContactGroup) rpmChild;
        pdChild.deltaParent(rpmParent);
    }

    private ContactGroup loadGroups(ContactGroup pd, ContactGroupScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException,
            SQLException {

        // Child groups are loaded only when the scope asks for them.
        if ((scope != null) && (scope.getContactGroups() != null)) {

            // The group's own id is passed as the query parameter, and "TYPE_ID = 12" limits the
            // results to contact groups.
            ArrayList temp = loadByForeignKey(pd.getContactGroups(), scope.getContactGroups(),
              messageContext, this, new Object[] {pd.getID()},
              "TYPE_ID = 12", null, isDelta);

            // A null result leaves the group's current child array as it was.
            if (temp != null) {
                ContactGroup[] pDomains = new ContactGroup[temp.size()];
                temp.toArray(pDomains);
                pd.setContactGroups(pDomains);
            }
        }
        return pd;
    }
    
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        ContactGroup pObject = (ContactGroup) rpmObject;

        // The insert procedure's return value becomes the object's ID, so the container carries
        // its new key after creation.
        pObject.setID(SP_I_CONTACT(pObject, messageContext));
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {
        ContactGroup pObject = (ContactGroup) rpmObject;
        ContactGroupScope scope = (ContactGroupScope) rpmScope;

        // The update procedure runs when the name, the description or the parent has changed; it
        // writes all three.
        if (pObject.testNameModified() || pObject.testDescriptionModified()
                || pObject.testParentModified()) {
            SP_U_CONTACT(pObject, messageContext);
        }
        
        // Child groups are saved whenever a scope is given, even when none of the group's own
        // fields changed.
        if (scope != null && rpmObject != null) {
            // update additional objects
            pObject = this.saveGroups((ContactGroup) rpmObject, scope, messageContext);
        }

        return pObject;
    }
    
    protected ContactGroup saveGroups(ContactGroup aGroup, RPMObjectScope rpmScope, 
            MessageContext messageContext) throws RPMException, SQLException, 
            ParseException {
        ContactGroupScope scope = (ContactGroupScope) rpmScope;
        // The result of updateChildren is cast to ContactGroup[] and stored back as the group's
        // children; the scope must be a ContactGroupScope or the cast above fails.
        aGroup.setContactGroups((ContactGroup[]) updateChildren(aGroup, aGroup.getContactGroups(),
                scope.getContactGroups(), messageContext, null));
        
        return aGroup;
    }

    private ContactGroup setParent(RPMObject rpmChild, RPMObject rpmParent) {
        ContactGroup pdChild = (ContactGroup) rpmChild;
        ContactGroup pdParent = (ContactGroup) rpmParent;
        pdChild.setParent(pdParent);
        return pdChild;
    }

    /**
     * Insert contact group
     */
    private String SP_I_CONTACT(ContactGroup cg, MessageContext messageContext) throws SQLException,
            RPMException {
        String name = "SP_I_CONTACT";
        // Procedure arguments in order: name, parent id (left null for a group without a parent),
        // type id, and the current user's id.
        Object[] args = new Object[4];

        args[0] = cg.getName();
        if (cg.getParent() != null) {
            args[1] = cg.getParent().getID();
        }

        args[2] = cg.retrieveTypeID();
        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    /*
     * Update contact group
     */
    private void SP_U_CONTACT(ContactGroup cg, MessageContext messageContext) throws SQLException,
            RPMException {
        String name = "SP_U_CONTACT";
        // Arguments in order: id, parent id, name, description and user id; a missing parent or
        // user leaves that slot null.
        Object[] args = new Object[5];

        args[0] = cg.getID();
        if (cg.getParent() != null) {
            args[1] = cg.getParent().getID();
        }
        args[2] = cg.getName();
        args[3] = cg.getDescription();
        if (getUser(messageContext) != null) {
            args[4] = getUser(messageContext).getID();
        }

        executeProcedure(messageContext, name, args);
    }

    /** 
     * Delete contact group
     */
    private void SP_D_CONTACT(ContactGroup cg, MessageContext messageContext)
            throws RPMException, SQLException {
        String name = "SP_D_CONTACT";
        Object[] args = new Object[4];

        args[0] = cg.getID();
        // The parent id is looked up through ManagerUtil instead of being taken from the object's
        // parent field, so a group loaded without its parent still passes one.
        args[1] = ManagerUtil.getParentId(this, cg, messageContext, TABLE_NAME);
        args[2] = "X";
        if (getUser(messageContext) != null) {
            args[3] = getUser(messageContext).getID();
        }

        executeProcedure(messageContext, name, args);
    }
}
