package com.ibm.rpm.asset.managers;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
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
import com.ibm.rpm.framework.util.Manager;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class is responsible for managing persistence of AssetMaintenance
 * instances.
 *  
 */
public class AssetMaintenanceManager extends AbstractRPMObjectManager {

    /** HashMap of field to property mappings. */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();

    /** List of container types that can use this manager. */
    private final static HashSet CONTAINERS = new HashSet();
    static {
        // Each container class name is registered with the factory, so a MaintenanceEstimates
        // request is routed to this manager. This depends on this static block having run first.
        CONTAINERS.add(MaintenanceEstimates.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    AssetMaintenanceManager.class);
        }
    }

    /** Field ID. */
    public final static int ID_ELEMENT_ID = 1;
    /** Field type. */
    public final static int TYPE_ELEMENT_ID = Types.CHAR;
    /** Field name. */
    public final static String NAME_ELEMENT_ID = "ASSET_MAINTENANCE.ELEMENT_ID"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_ELEMENT_ID = "ID"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_ASSET_ID = 2;
    /** Field type. */
    public final static int TYPE_ASSET_ID = Types.CHAR;
    /** Field name. */
    public final static String NAME_ASSET_ID = "ASSET_MAINTENANCE.ASSET_ID"; //$NON-NLS-1$
    

    /** Field ID. */
    public final static int ID_MAINTENANCE_DATE = 3;
    /** Field type. */
    public final static int TYPE_MAINTENANCE_DATE = Types.DATE;
    /** Field name. */
    public final static String NAME_MAINTENANCE_DATE = "ASSET_MAINTENANCE.MAINTENANCE_DATE"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_MAINTENANCE_DATE = "SCHEDULEDATE"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_DESCRIPTION = 4;
    /** Field type. */
    public final static int TYPE_DESCRIPTION = Types.VARCHAR;
    /** Field name. */
    public final static String NAME_DESCRIPTION = "ASSET_MAINTENANCE.DESCRIPTION"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_DESCRIPTION = "DESCRIPTION"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_PERFORMED_BY = 5;
    /** Field type. */
    public final static int TYPE_PERFORMED_BY = Types.VARCHAR;
    /** Field name. */
    public final static String NAME_PERFORMED_BY = "ASSET_MAINTENANCE.PERFORMED_BY"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_PERFORMED_BY = "PERFORMEDBY"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_COST = 6;
    /** Field type. */
    public final static int TYPE_COST = Types.DECIMAL;
    /** Field name. */
    public final static String NAME_COST = "ASSET_MAINTENANCE.COST"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_COST = "ACTUALCOST"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_REC_STATUS = 7;
    /** Field type. */
    public final static int TYPE_REC_STATUS = Types.CHAR;
    /** Field name. */
    public final static String NAME_REC_STATUS = "ASSET_MAINTENANCE.REC_STATUS"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_REC_DATETIME = 8;
    /** Field type. */
    public final static int TYPE_REC_DATETIME = Types.TIMESTAMP;
    /** Field name. */
    public final static String NAME_REC_DATETIME = "ASSET_MAINTENANCE.REC_DATETIME"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_REC_USER = 9;
    /** Field type. */
    public final static int TYPE_REC_USER = Types.CHAR;
    /** Field name. */
    public final static String NAME_REC_USER = "ASSET_MAINTENANCE.REC_USER"; //$NON-NLS-1$

    /** Field ID. */
    public final static int ID_ESTIMATED_COST = 10;
    /** Field type. */
    public final static int TYPE_ESTIMATED_COST = Types.DECIMAL;
    /** Field name. */
    public final static String NAME_ESTIMATED_COST = "ASSET_MAINTENANCE.ESTIMATED_COST"; //$NON-NLS-1$
    /** Property name for this field. */
    public final static String PROPERTY_ESTIMATED_COST = "ESTIMATEDCOST"; //$NON-NLS-1$

    /** Database table name. */
    private final static String TABLE_NAME = "ASSET_MAINTENANCE"; //$NON-NLS-1$

    /** Array of field names. */
    private final static String[] FIELD_NAMES = { NAME_ELEMENT_ID,
            NAME_ASSET_ID, NAME_MAINTENANCE_DATE, NAME_DESCRIPTION,
            NAME_PERFORMED_BY, NAME_COST, NAME_REC_STATUS,
            NAME_REC_DATETIME, NAME_REC_USER, NAME_ESTIMATED_COST };

    /** Fields catenation. */
    private final static String ALL_FIELDS;
    static {
        // ASSET_ID, REC_STATUS, REC_DATETIME and REC_USER have no property entry, so they cannot
        // be reached through property names. ASSET_ID is handled through the foreign key and
        // related fields instead.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_MAINTENANCE_DATE, NAME_MAINTENANCE_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_PERFORMED_BY, NAME_PERFORMED_BY);
        FIELDPROPERTYMAP.put(PROPERTY_COST, NAME_COST);
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_COST, NAME_ESTIMATED_COST);

        // This builds a comma separated column list in FIELD_NAMES order, for example
        // "ASSET_MAINTENANCE.ELEMENT_ID,ASSET_MAINTENANCE.ASSET_ID,...". It starts from element 0,
        // so FIELD_NAMES must never be empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(","); //$NON-NLS-1$
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Constructor.
     *  
     */
    public AssetMaintenanceManager() {
        super();
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * @see com.ibm.rpm.framework.DatabaseManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // ELEMENT_ID is the key, and createObject fills it from the insert procedure's return
        // value.
        return NAME_ELEMENT_ID;
    }

    /**
     * Get the container type related to the result set. This manager handles
     * a single container type.
     * 
     * @param resultSet
     *            The result set to examine
     * @return the container type, always 0
     * @throws SQLException
     *             exception during creating an object
     */
    protected Integer getContainerType(ResultSet resultSet) throws SQLException {
        // Only one container type exists, so every row is type 0. This value keys the related
        // fields map.
        return new Integer(0);
    }

    /**
     * @see com.ibm.rpm.framework.DatabaseManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Create a new MaintenanceEstimates container.
     * 
     * @param typeId
     *            the container type ID
     * @throws RPMException
     *             in case of container instantiating error
     * @return the new container
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // typeId is not used, because MaintenanceEstimates is the only container this manager
        // creates.
        RPMObject object = new MaintenanceEstimates();
        return object;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject object, MessageContext context)
            throws SQLException, RPMException, ParseException {

        MaintenanceEstimates pObject = (MaintenanceEstimates) object;
        // Null costs become 0 before the insert, so a new row never stores a null actual or
        // estimated cost here.
        if (pObject.getActualCost() == null)
            pObject.setActualCost(new Double(0));
        if (pObject.getEstimatedCost() == null)
            pObject.setEstimatedCost(new Double(0));
        // The stored procedure returns the new element ID, and the object takes it as its ID. Only
        // the parent asset ID and the current user are taken from the object; the other fields are
        // not passed at insert time.
        pObject.setID(SP_I_ASSET_MAINTENANCE(pObject, context));
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRow(java.sql.ResultSet,
     *      com.ibm.rpm.framework.RPMObject,
     * 	isDelta) 
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject object, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        MaintenanceEstimates pObject = (MaintenanceEstimates) object;
        // Column indexes in this method follow the order of FIELD_NAMES, which is also the order
        // of ALL_FIELDS: 1 is ELEMENT_ID, 3 MAINTENANCE_DATE, 4 DESCRIPTION, 5 PERFORMED_BY, 6
        // COST and 10 ESTIMATED_COST. Reordering FIELD_NAMES without updating these indexes would
        // read the wrong columns.
        pObject.setID(rs.getString(1));
        
        if (isDelta) {
            pObject.deltaScheduleDate(Manager.getCalendar(rs, 3));
            pObject.deltaDescription(rs.getString(4));
            pObject.deltaPerformedBy(rs.getString(5));
            // ResultSet.getDouble returns 0 for an SQL NULL, so a missing cost arrives here as 0.0
            // and never as null.
            pObject.deltaActualCost(new Double(rs.getDouble(6)));            
            pObject.deltaEstimatedCost(new Double(rs.getDouble(10)));
            
        } else {
            pObject.setScheduleDate(Manager.getCalendar(rs, 3));
            pObject.setDescription(rs.getString(4));
            pObject.setPerformedBy(rs.getString(5));
            // The plain setters are used when isDelta is false; the delta branch above reads the
            // same columns into the delta calls instead.
            pObject.setActualCost(new Double(rs.getDouble(6)));            
            pObject.setEstimatedCost(new Double(rs.getDouble(10)));            
        }
        return pObject;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject entity, MessageContext context)
            throws RPMException, SQLException, ParseException {
        // A null entity is silently ignored rather than passed on to the procedure.
        if (entity != null) {
            SP_D_ASSET_MAINTENANCE((MaintenanceEstimates) entity, context);
        }
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
    throws RPMException {

        JoinCondition joinCondition = null;
        // Only an AssetManager can be the foreign key owner. The condition binds ASSET_ID to a
        // parameter, for example "ASSET_MAINTENANCE.ASSET_ID = ?", and appends " AND <extraWhere>"
        // when a column name is given.
        if (manager instanceof AssetManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_ASSET_ID);
            condition.append(" = ?"); 
              
            if ((extraWhere != null) && (extraWhere.length() > 0)) {
                condition.append(" AND ");
                condition.append(extraWhere);
            }
            joinCondition.setCondition(condition.toString());
            
        } else {
            // Any other manager goes to the unsupported join handler. If that handler returns
            // normally, null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        
        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     * String, int, String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, 
                    String condition, int depth, String containerName, 
                    String contextName) throws RPMException {
        
        //Only self Join condition is supported for ASSET_MAINTENANCE entities
        JoinCondition joinCondition = new JoinCondition();
        // A null manager means a self join. The condition, if given, is used unchanged against
        // this table.
        if (manager == null) {
            joinCondition.setTableName(getTableName());
           
            if (condition != null) {
                joinCondition.setCondition(condition);
            }
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }
    
    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     * String, int, String, String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, 
                    String condition, int depth, String containerName, 
                    String contextName) throws RPMException {
        
        //Only the asset manager is supported as sub table join
        JoinCondition joinCondition = new JoinCondition();
        // The result selects assets whose ID appears in ASSET_MAINTENANCE, for example
        // "TMT_ASSETS.ELEMENT_ID IN ( SELECT ASSET_MAINTENANCE.ASSET_ID FROM ASSET_MAINTENANCE
        // WHERE <condition>". The closing parenthesis is not added here.
        if (manager instanceof AssetManager) {
            StringBuffer where = new StringBuffer();
            where.append("TMT_ASSETS.ELEMENT_ID").append(" IN ("); 
            where.append(" SELECT ").append(AssetMaintenanceManager.NAME_ASSET_ID); 
            where.append(" FROM ").append(getTableName());
 
            if (condition != null) {
                where.append(" WHERE ").append(condition); //$NON-NLS-1$
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);        
        }
        return joinCondition;
    }

    /**
     * Reads the parent asset ID from the result set and stores it in the
     * related fields map.
     * 
     * @param resultSet
     *            the result set to read from
     * @param relatedFields
     *            the map of related fields to in/out
     * @param index
     *            the row index in the related fields
     * @return field map with new fields
     * @throws RPMException
     *             when the result set has unknown fields
     * @throws SQLException
     *             exception from reading from result set
     *  
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFields, int index) throws RPMException,
            SQLException {

        // Column 2 is ASSET_ID because FIELD_NAMES lists it second. It is kept in relatedFields
        // under ID_ASSET_ID so loadRelatedObjects can find the parent asset later.
        String parentId = resultSet.getString(2); // parentID is always in
                                                  // column #2
        relatedFields.put(index, ID_ASSET_ID, parentId);
        return relatedFields;
    }

    /**
     * Loads the related entities to the current entity (returns the sub entity
     * or entity that represents the one-to-one relationship) from the database
     * and set accordingly in the entity bean.
     * 
     * @param entity
     *            the entity bean to load with related objects
     * @param scope
     *            describes the depth of assembly that we aim at while building
     *            the objects graph
     * @param messageContext
     *            the context for messages triggered when extracting data from
     *            the result set read values
     * @param relatedFields
     *            map with related fields read from the result set
     * @param index
     *            the row index in the related fields
     * @param isDelta
     *            flag indicates delta container
     * @return RPMObject
     * @throws RPMException
     *             unexpected exception during retrieval of the entity from the
     *             DB
     * @throws SQLException
     *             error while executing sql query
     * @throws java.text.ParseException
     *             error converting the database value to DateTime
     *  
     */
    protected RPMObject loadRelatedObjects(RPMObject entity,
            RPMObjectScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // A null scope, or a scope without a parent part, means the caller did not ask for the
        // owning asset, so the entity is returned as decoded.
        if (scope == null) {
            return entity;
        }
        if (scope.getParent() == null) {
            return entity;
        }

        MaintenanceEstimates object = (MaintenanceEstimates) entity;
        // The key (index, ID_ASSET_ID) must match the one written in decodeRelatedFields,
        // or the lookup returns null and handleNoId is reached.
        String assetId = (String) relatedFields.get(index,
                ID_ASSET_ID);

        if (assetId != null) {
            AssetManager assetManager = (AssetManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(Asset.class.getName());
            Asset asset = new Asset();
            asset.setID(assetId);
            // The parent is loaded with scope.getParent(), so the asset is assembled only as deep
            // as the caller's scope asks. A fresh Asset holding only the ID acts as the primary
            // key probe.
            asset = (Asset) assetManager.loadByPrimaryKey(asset,
                    scope.getParent(), messageContext, isDelta);
            if (isDelta) {
                object.deltaParent(asset);
            } else {
                object.setParent(asset);
            }
        } else {
            ExceptionUtil.handleNoId(this, object, ExceptionUtil.ASSET_ID);
        }
        return entity;
    }

    /**
     * Update an existing entity to persistent storage.
     * 
     * @param entity
     *            the entity bean to update
     * @param cascadeScope
     *            describes the depth of assembly that we aim at while building
     *            the objects graph
     * @param messageContext
     *            the context for messages triggered when extracting data from
     *            the result set read values
     * @return the updated entity
     * @throws RPMException
     *             unexpected exception during retrieval of the entity from the
     *             DB
     * @throws SQLException
     *             error while executing sql query
     * @throws ParseException
     *             error converting the database value to DateTime
     *  
     */
    public RPMObject updateObject(RPMObject entity,
            RPMObjectScope cascadeScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {

        MaintenanceEstimates estimates = (MaintenanceEstimates) entity;
        // The update procedure runs only if at least one mapped field changed. Otherwise the
        // entity is returned without a database call.
        if (estimates.testScheduleDateModified() ||
            estimates.testDescriptionModified() ||
            estimates.testActualCostModified() || 
            estimates.testEstimatedCostModified() ||
            estimates.testPerformedByModified()) {
            SP_U_ASSET_MAINTENANCE(estimates, messageContext);
        }
        return estimates;
    }
    
    /*
     * Calls the SP_I_ASSET_MAINTENANCE procedure and returns the new element ID.
     */
    private String SP_I_ASSET_MAINTENANCE(MaintenanceEstimates object,
            MessageContext messageContext) throws SQLException, RPMException {

        String procName = "SP_I_ASSET_MAINTENANCE"; //$NON-NLS-1$
        Object[] inputParams = new Object[4];
        inputParams[0] = null;
        // This requires a parent with an ID. A MaintenanceEstimates without a parent fails here
        // before the procedure runs.
        inputParams[1] = object.getParent().getID();
        inputParams[2] = new Integer(93);
        inputParams[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, procName, inputParams);
    }

    /*
     * Calls the SP_U_ASSET_MAINTENANCE procedure with the current values.
     */
    private void SP_U_ASSET_MAINTENANCE(MaintenanceEstimates object,
            MessageContext messageContext) throws SQLException, RPMException {
        String procName = "SP_U_ASSET_MAINTENANCE"; //$NON-NLS-1$
        // The parameter order must match the procedure's signature: ID, description, date,
        // performed by, actual cost, estimated cost, user.
        Object[] inputParams = new Object[7];
        inputParams[0] = object.getID();
        inputParams[1] = object.getDescription();
        // With no schedule date, slot 2 stays null. Otherwise the Calendar is turned into
        // java.sql.Date, whose toString gives the yyyy-mm-dd form, for example "2004-03-15".
        if (object.getScheduleDate() != null) {
            Date dt = new Date(object.getScheduleDate().getTimeInMillis());
            inputParams[2] = dt.toString();
        }
        inputParams[3] = object.getPerformedBy();
        inputParams[4] = object.getActualCost();
        inputParams[5] = object.getEstimatedCost();
        inputParams[6] = getUser(messageContext).getID();
        executeProcedure(messageContext, procName, inputParams);
    }

    /*
     * Calls the SP_D_ASSET_MAINTENANCE procedure to delete the record.
     */
    private void SP_D_ASSET_MAINTENANCE(MaintenanceEstimates object,
            MessageContext messageContext) throws RPMException, SQLException {

        String procName = "SP_D_ASSET_MAINTENANCE"; //$NON-NLS-1$
        // Delete passes both the element ID and the parent asset ID, so the parent must be set on
        // the object being deleted.
        Object[] inputParams = new Object[4];
        inputParams[0] = object.getID();
        inputParams[1] = object.getParent().getID();
        inputParams[2] = "X"; // $NON-NLS-1$
        inputParams[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, procName, inputParams);
    }
}
