package com.ibm.rpm.resource.managers;

import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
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
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The base manager namely ResourceCostCenterManager. This class is responsible for managing the
 * repository of resource cost center objects. Here, member field information and member function
 * information of Resource Cost Center is defined and implemented.
 *
 * @see com.ibm.rpm.resource.containers.ResourceCostCenterAssignment
 */
public class ResourceCostCenterManager extends AbstractRPMObjectManager {

    /**
     * Maps property names to column names.
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Specifies valid names for object containers and objects associated with
     * ResourceCostCenterAssignment and ResourceCostCenterAssignment itself.
     */
    private static final HashSet CONTAINERS = new HashSet();
    static {
        // Every name added to CONTAINERS is registered with the factory below, so the factory
        // routes that container class to this manager; adding a container here is enough to
        // register it.
        CONTAINERS.add(ResourceCostCenterAssignment.class.getName());
        String[] container = new String[CONTAINERS.size()];
        CONTAINERS.toArray(container);
        for (int i = 0; i < container.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(container[i], ResourceCostCenterManager.class);
        }

        // Only the ID property is mapped to a column, so ELEMENT_ID is the one property name this
        // manager translates; other properties have no column mapping here.
        FIELDPROPERTYMAP.put(ResourceCostCenterManager.PROPERTY_ELEMENT_ID, ResourceCostCenterManager.NAME_ELEMENT_ID);
    }

    /**
     * Each ID_* value is the 1-based column position of the matching NAME_* entry in FIELD_NAMES,
     * not a database identifier; keep the two in step.
     */
    public static final int ID_ELEMENT_ID = 1;

    public static final int TYPE_ELEMENT_ID = Types.CHAR;

    public static final String NAME_ELEMENT_ID = "RESOURCE_COST_CENTERS.ELEMENT_ID";

    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_RESOURCE_ID = 2;

    public static final int TYPE_RESOURCE_ID = Types.CHAR;

    public static final String NAME_RESOURCE_ID = "RESOURCE_COST_CENTERS.RESOURCE_ID";

    public static final int ID_COST_CENTER_ID = 3;

    public static final int TYPE_COST_CENTER_ID = Types.CHAR;

    public static final String NAME_COST_CENTER_ID = "RESOURCE_COST_CENTERS.COST_CENTER_ID";

    public static final int ID_START_DATE = 4;

    public static final int TYPE_START_DATE = Types.DATE;

    public static final String NAME_START_DATE = "RESOURCE_COST_CENTERS.START_DATE";

    public static final int ID_FINISH_DATE = 5;

    public static final int TYPE_FINISH_DATE = Types.DATE;

    public static final String NAME_FINISH_DATE = "RESOURCE_COST_CENTERS.FINISH_DATE";

    public static final int ID_REC_USER = 6;

    public static final int TYPE_REC_USER = Types.CHAR;

    public static final String NAME_REC_USER = "RESOURCE_COST_CENTERS.REC_USER";

    public static final int ID_REC_STATUS = 7;

    public static final int TYPE_REC_STATUS = Types.CHAR;

    public static final String NAME_REC_STATUS = "RESOURCE_COST_CENTERS.REC_STATUS";

    public static final int ID_REC_DATETIME = 8;

    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    public static final String NAME_REC_DATETIME = "RESOURCE_COST_CENTERS.REC_DATETIME";

    /**
     * Name of the table managed by this manager.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
     */
    private static final String TABLE_NAME = "RESOURCE_COST_CENTERS";

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Array of Fields Names
     */
    private static final String[] FIELD_NAMES;

    /**
     * Comma separated Fields Names
     */
    private static final String ALL_FIELDS;

    static {
        // Order fixes the result-set column positions: decodeRow and decodeRelatedFields read by
        // the ID_* constants, so ELEMENT_ID must stay at index 1, RESOURCE_ID at 2, COST_CENTER_ID
        // at 3, START_DATE at 4 and FINISH_DATE at 5. Reordering or inserting a name here shifts
        // every read.
        FIELD_NAMES = new String[]{NAME_ELEMENT_ID, NAME_RESOURCE_ID, NAME_COST_CENTER_ID, NAME_START_DATE,
                NAME_FINISH_DATE, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME };
        // Joins the names with commas and no spaces, for example
        // "RESOURCE_COST_CENTERS.ELEMENT_ID,RESOURCE_COST_CENTERS.RESOURCE_ID,...". Starting from
        // element 0 assumes FIELD_NAMES is never empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        return ResourceCostCenterManager.NAME_ELEMENT_ID;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Every row maps to the single container type, which is why createContainer ignores
        // typeId.
        return new Integer(0);
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getValidContainerNames()
     */
    protected HashSet getValidContainerNames() {
        return CONTAINERS;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = null;
        object = new ResourceCostCenterAssignment();
        return object;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRow(java.sql.ResultSet,com.ibm.rpm.framework.RPMObject,boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException,
            SQLException, ParseException {
        ResourceCostCenterAssignment rccObject = (ResourceCostCenterAssignment) rpmObject;
        rccObject.setID(rs.getString(ID_ELEMENT_ID));
        // Delta mode records the dates through the delta setters instead of overwriting them.
        // Finish date is read before start date in both branches.
        if (isDelta) {
            rccObject.deltaFinishDate(Manager.getCalendar(rs, ID_FINISH_DATE));
            rccObject.deltaStartDate(Manager.getCalendar(rs, ID_START_DATE));
        } else {
            rccObject.setFinishDate(Manager.getCalendar(rs, ID_FINISH_DATE));
            rccObject.setStartDate(Manager.getCalendar(rs, ID_START_DATE));
        }
        return rccObject;
    }

    /**
     * Decodes related fields.
     * Fields ID_RESOURCE_ID and ID_COST_CENTER_ID are stored for loading the related objects.
     * {@inheritDoc}
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException {
        // Both foreign keys are saved by row index so loadRelatedObjects can fetch the resource
        // and cost center after the row is decoded.
        String parentId = resultSet.getString(ID_RESOURCE_ID);
        relatedFields.put(index, ID_RESOURCE_ID, parentId);
        String cccId = resultSet.getString(ID_COST_CENTER_ID);
        relatedFields.put(index, ID_COST_CENTER_ID, cccId);
        return relatedFields;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        SP_D_RES_COST_CENTER((ResourceCostCenterAssignment) rpmObject, messageContext);
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
            String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // A null parent manager is reported through ExceptionUtil, and null is returned if that
        // call does not throw.
        if (manager == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        } else if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(ResourceCostCenterManager.NAME_RESOURCE_ID).append(" = ")
                    .append("RESOURCES.RESOURCE_ID");
            // A caller condition is ANDed after the key equality; a null condition leaves only the
            // join on RESOURCE_ID.
            if (condition != null) {
                where.append(" AND ").append(condition);
            }
            joinCondition.setCondition(where.toString());
            StringBuffer tables = new StringBuffer();
            tables.append(getTableName()).append(",").append(manager.getTableName());
            joinCondition.setTableName(tables.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level,
            String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // No sub-table join is supported for any manager; the result is null unless the handler
        // throws.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {
            StringBuffer condition = new StringBuffer();
            condition.append("RESOURCES.RESOURCE_ID").append(" = ?");
            // Reuses the resource join and passes a "?" placeholder, so the caller must bind the
            // resource ID as a parameter. The level and container name are fixed because manager
            // is already known to be a ResourceManager, so the null-manager branch is not reached.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
            // A null or empty extraWhere leaves the join condition as built; otherwise it is ANDed
            // after the resource ID test.
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Loads parent and costCenter objects of ResourceCostCenterAssignment.
     * Both objects are loaded by their primary key using their own managers and
     * set to the object by calling the corresponding set or delta method.
     *
     * @param rpmObject       RPMObject to load the related objects to
     * @param rpmScope        scope of this RPMObject
     * @param messageContext  where error messages will be added
     * @param relatedFields   FieldValueMap containing field information needed for loading the related objects
     * @param index           where related field values are stored in FieldValueMap
     * @param isDelta         delta or not
     * @return RPMObject with related objects set
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.sql.SQLException
     * @throws java.text.ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        ResourceCostCenterAssignment object = (ResourceCostCenterAssignment) rpmObject;
        // Loading resource object
        String resourceId = (String) relatedFields.get(index, ID_RESOURCE_ID);
        // A missing resource ID is reported through ExceptionUtil rather than loading an empty
        // resource; the cost center is still attempted afterwards.
        if (resourceId != null) {
            ResourceManager resourceManager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    Resource.class.getName());
            Resource resource = new Resource();
            resource.setID(resourceId);
            // The scope passed here is null, so the related resource is loaded by key alone and
            // rpmScope is not applied to it.
            resource = (Resource) resourceManager.loadByPrimaryKey(resource, null,
                    messageContext, isDelta);
            // The delta flag decides whether the parent is recorded as a change or set directly,
            // matching the mode used for the row's own fields.
            if (isDelta) {
                object.deltaParent(resource);
            } else {
                object.setParent(resource);
            }
        } else {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }
        // Loading costCenter object
        String cccId = (String) relatedFields.get(index, ID_COST_CENTER_ID);
        // Same rule as the resource: a null cost center ID is reported, not loaded.
        if (cccId != null) {
            // Cost centers are loaded through the manager registered for ClientCostCenter, which
            // is cast to ClientManager.
            ClientManager clientsManager = (ClientManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(ClientCostCenter.class.getName());
            ClientCostCenter ccc = new ClientCostCenter();
            ccc.setID(cccId);
            ccc = (ClientCostCenter) clientsManager.loadByPrimaryKey(ccc, null, messageContext,
                    isDelta);
            if (isDelta) {
                object.deltaClientCostCenter(ccc);
            } else {
                object.setClientCostCenter(ccc);
            }
        } else {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.COST_CENTER_ID);
        }
        return rpmObject;
    }

    /**
     * Overrides JavaDoc.
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException,
            ParseException {
        // The insert procedure's return value becomes the object's ID, so the ID is only known
        // once the row exists.
        rpmObject.setID(SP_A_RES_COST_CENTER((ResourceCostCenterAssignment) rpmObject,
                messageContext));
    }

    /**
     * {@inheritDoc}
     *
     * @see com.ibm.rpm.framework.RPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // updates are not performed; the object is returned unchanged
        return rpmObject;
    }

    /**
     * Performs the database operation "delete one row representing an object" in
     * RESOURCE_COST_CENTERS table.
     *
     * @param assignment     the resource cost center assignment object, which is to be deleted
     * @param messageContext where error messages will be added
     * @throws java.sql.SQLException if any occur
     * @throws com.ibm.rpm.framework.RPMException
     *                               if any occur
     */
    private void SP_D_RES_COST_CENTER(ResourceCostCenterAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_D_RES_COST_CENTER";
        Object[] args = new Object[3];
        args[0] = assignment.getID();
        // The resource ID is looked up through ManagerUtil by ELEMENT_ID in this table, so the
        // delete needs only the assignment ID on the object.
        args[1] = ManagerUtil.getParentId(this, assignment, messageContext,
                TABLE_NAME, "ELEMENT_ID", "RESOURCE_ID");
        // The acting user's ID is always the last argument to both procedures.
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Performs the database operation "insert one row representing an object" in
     * RESOURCE_COST_CENTERS table.
     *
     * @param object         the object to insert
     * @param messageContext where error messages will be added
     * @throws java.sql.SQLException if any occur
     * @throws com.ibm.rpm.framework.RPMException
     *                               if any occur
     */
    private String SP_A_RES_COST_CENTER(ResourceCostCenterAssignment object, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_A_RES_COST_CENTER";
        Object[] args = new Object[3];
        // Parent and client cost center must both be set before creation; the only fields sent are
        // their IDs and the current user, so the start and finish dates are not passed.
        args[0] = object.getParent().getID();
        args[1] = object.getClientCostCenter().getID();
        args[2] = getUser(messageContext).getID();
        return executeProcedure(messageContext, name, args);
    }
}
