/*
 * Stores and loads links between a resource or asset and a geographical element in
 * TMT_GEOGRAPHIES. The ELEMENT_ID column holds the owner's id and PARENT_ID holds the geographical
 * id, and together they form the composite key. On reads, decodeRow sets only the object's ID,
 * while decodeRelatedFields stores ELEMENT_ID, PARENT_ID and TYPE_ID under a row index that
 * loadRelatedObjects then reads. loadRelatedObjects uses those values to load the Geographical
 * and, depending on TYPE_ID, either an Asset or a Resource parent. Create and delete call stored
 * procedures chosen by the parent's class, and update writes nothing.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.Region;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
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
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeographicalAssignmentManager extends AbstractRPMObjectManager {

    private static Log logger =
        LogFactory.getLog(GeographicalAssignmentManager.class);

    /**
     * Maps property names to qualified column names. It is filled in the static block and handed
     * to the framework by getPropertiesMap. The keys match the PROPERTY_* constants below.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Contains the container classes handled by the manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    static {
        // Registers this manager with RPMManagerFactory for each container class name in
        // CONTAINERS. The factory can then resolve GeographicalAssignment to this manager.
        CONTAINERS.add(GeographicalAssignment.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], GeographicalAssignmentManager.class);
        }
        // Only columns that have a PROPERTY_* name get an entry here; for example "RANKID" maps to
        // TMT_GEOGRAPHIES.RANK. LEVEL_ID, MAX_RANK, CHILD_COUNT and the REC_* columns have no
        // property mapping.
        FIELDPROPERTYMAP.put("TYPE_ID", "TMT_GEOGRAPHIES.TYPE_ID");
        FIELDPROPERTYMAP.put("DELETED", "TMT_GEOGRAPHIES.DELETED_COUNT");
        FIELDPROPERTYMAP.put("ID", "TMT_GEOGRAPHIES.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_GEOGRAPHIES.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("PARENT", "TMT_GEOGRAPHIES.PARENT_ID");
        FIELDPROPERTYMAP.put("RANKID", "TMT_GEOGRAPHIES.RANK");
        FIELDPROPERTYMAP.put("DESCRIPTION", "TMT_GEOGRAPHIES.DESCRIPTION");
    }

    //field declarations for LEVEL_ID
    public static final int ID_LEVEL_ID = 1;
    /**
     * Each TYPE_* holds the java.sql.Types code of its column. The ID_* numbers are 1-based
     * positions that match the order of FIELD_NAMES.
     */
    public static final int TYPE_LEVEL_ID = Types.INTEGER;
    public static final String NAME_LEVEL_ID = "TMT_GEOGRAPHIES.LEVEL_ID";

    //field declarations for TYPE_ID
    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = Types.INTEGER;
    public static final String NAME_TYPE_ID = "TMT_GEOGRAPHIES.TYPE_ID";
    // Property Name declarations
    public static final String PROPERTY_TYPE_ID = "TYPE_ID";

    //field declarations for MAX_RANK
    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = Types.INTEGER;
    public static final String NAME_MAX_RANK = "TMT_GEOGRAPHIES.MAX_RANK";

    //field declarations for CHILD_COUNT
    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = Types.INTEGER;
    public static final String NAME_CHILD_COUNT = "TMT_GEOGRAPHIES.CHILD_COUNT";

    //field declarations for DELETED_COUNT
    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String NAME_DELETED_COUNT = "TMT_GEOGRAPHIES.DELETED_COUNT";
    // Property Name declarations
    public static final String PROPERTY_DELETED_COUNT = "DELETED";

    //field declarations for ELEMENT_ID
    public static final int ID_ELEMENT_ID = 6;
    /**
     * ELEMENT_ID holds the id of the owning resource or asset, not the geographical id. decodeRow
     * copies it into the assignment's own ID.
     */
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "TMT_GEOGRAPHIES.ELEMENT_ID";
    // Property Name declarations
    public static final String PROPERTY_ELEMENT_ID = "ID";

    //field declarations for ELEMENT_NAME
    public static final int ID_ELEMENT_NAME = 7;
    public static final int TYPE_ELEMENT_NAME = Types.CHAR;
    public static final String NAME_ELEMENT_NAME = "TMT_GEOGRAPHIES.ELEMENT_NAME";
    // Property Name declarations
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    //field declarations for PARENT_ID
    public static final int ID_PARENT_ID = 8;
    public static final int TYPE_PARENT_ID = Types.CHAR;
    /**
     * PARENT_ID holds the id of the assigned geographical element. It is the second half of the
     * composite key.
     */
    public static final String NAME_PARENT_ID = "TMT_GEOGRAPHIES.PARENT_ID";
    // Property Name declarations
    public static final String PROPERTY_PARENT_ID = "PARENT";

    //field declarations for REC_USER
    public static final int ID_REC_USER = 9;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = "TMT_GEOGRAPHIES.REC_USER";

    //field declarations for REC_STATUS
    public static final int ID_REC_STATUS = 10;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = "TMT_GEOGRAPHIES.REC_STATUS";

    //field declarations for REC_DATETIME
    public static final int ID_REC_DATETIME = 11;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "TMT_GEOGRAPHIES.REC_DATETIME";

    //field declarations for DEFAULT_FLAG
    public static final int ID_DEFAULT_FLAG = 12;
    public static final int TYPE_DEFAULT_FLAG = Types.CHAR;
    public static final String NAME_DEFAULT_FLAG = "TMT_GEOGRAPHIES.DEFAULT_FLAG";

    //field declarations for RANK
    public static final int ID_RANK = 13;
    /**
     * RANK is read as VARCHAR, even though its property name is "RANKID".
     */
    public static final int TYPE_RANK = Types.VARCHAR;
    public static final String NAME_RANK = "TMT_GEOGRAPHIES.RANK";
    // Property Name declarations
    public static final String PROPERTY_RANK = "RANKID";

    //field declarations for DESCRIPTION
    public static final int ID_DESCRIPTION = 14;
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;
    public static final String NAME_DESCRIPTION = "TMT_GEOGRAPHIES.DESCRIPTION";
    // Property Name declarations
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

    private static final String TABLE_NAME = "TMT_GEOGRAPHIES";

    /**
     * The order here must follow the ID_* numbers. The decode methods read result-set columns by
     * those numbers, for example getInt(ID_TYPE_ID) reads column 2. That only works while the
     * select list follows this array, so moving an entry means renumbering its ID_* constant.
     */
    private static final String[] FIELD_NAMES =
        {NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT,
            NAME_DELETED_COUNT, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID,
            NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_DEFAULT_FLAG,
            NAME_RANK, NAME_DESCRIPTION};

    private static final String ALL_FIELDS;

    static {
        // Joins the names with bare commas, giving
        // "TMT_GEOGRAPHIES.LEVEL_ID,TMT_GEOGRAPHIES.TYPE_ID,...". Starting from index 0 requires
        // FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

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
     * Returns no single key column because the key is composite; getPrimaryKeyArray supplies the
     * two columns instead.
     */
    public String getPrimaryKey() {
        return null;
    }

    /**
     * The column order must stay aligned with getPrimaryKeyValues and setPrimaryKeyFields.
     * Position 0 is ELEMENT_ID, the owner id, and position 1 is PARENT_ID, the geographical id.
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject) {
        return new String[]{NAME_ELEMENT_ID, NAME_PARENT_ID};
    }

    public Object[] getPrimaryKeyValues(RPMObject rpmObject) {
        GeographicalAssignment object = (GeographicalAssignment)rpmObject;
        String resourceId = object.getID();
        // If no geographical is attached, the second key value is null. isValidPrimaryKey reports
        // that case as a missing "geographical.ID".
        String geographicalId = null;
        if(object.getGeographical() != null) {
            geographicalId = object.getGeographical().getID();
        }
        return new Object[]{resourceId, geographicalId};
    }

    /**
     * Reverses getPrimaryKeyValues. primaryKey[0] becomes both the assignment ID and the id of a
     * bare Resource set as parent, and primaryKey[1] becomes the id of a bare Geographical. These
     * placeholders carry only ids.
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) {
        GeographicalAssignment object = (GeographicalAssignment)rpmObject;
        object.setID((String)primaryKey[0]);
        
        Resource resource = new Resource();
        resource.setID((String)primaryKey[0]);
        object.setParent(resource);

        Geographical geographical = new Geographical();
        geographical.setID((String)primaryKey[1]);
        object.setGeographical(geographical);

        return rpmObject;
    }

    protected Integer getContainerType(ResultSet resultSet) throws RPMException,
            SQLException {
        // Reads column 2 (TYPE_ID). JDBC getInt yields 0 for SQL NULL. createContainer ignores
        // this value anyway.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * Builds the condition used to find assignments under another object. Resource and asset
     * owners are matched on ELEMENT_ID, geographicals on PARENT_ID, and this manager on both. The
     * type filter comes first from getJoinCondition, then extraWhere is appended. For a
     * ResourceManager with extraWhere "X", the result is roughly "TMT_GEOGRAPHIES.TYPE_ID = 13 AND
     * ELEMENT_ID = ? AND X".
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
                                                   String extraWhere, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager) {
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");
            // Passing the condition to getJoinCondition prefixes it with the TYPE_ID filter.
            // Resource gets 13.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // Handle customer's extra where clause
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            // The table name is set last, after the condition text is final.
            joinCondition.setTableName(getTableName());
        } 
        else if (manager instanceof AssetManager) 
        {
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");
            // Same ELEMENT_ID match as the resource branch, but getJoinCondition prefixes TYPE_ID
            // 228 for AssetManager.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // Handle customer's extra where clause
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } 
        else if (manager instanceof GeographicalManager) 
        {
            StringBuffer condition = new StringBuffer();
            condition.append(" PARENT_ID ");
            condition.append(" = ?");
            // A geographical is matched through PARENT_ID, because that column holds the
            // geographical id.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // Handle customer's extra where clause
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        }         
        else if (manager instanceof GeographicalAssignmentManager) 
        {
            // The two placeholders follow the key order of getPrimaryKeyArray: first the owner id,
            // then the geographical id. Callers must bind them in that order.
            StringBuffer condition = new StringBuffer();
            condition.append(" ELEMENT_ID ");
            condition.append(" = ?");

            condition.append(" AND ");
            condition.append(" PARENT_ID ");
            condition.append(" = ?");
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            // Handle customer's extra where clause
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } 
        else {
            // Any other manager type is routed to ExceptionUtil. If that call returns, the method
            // returns null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Every supported manager gets a TYPE_ID filter. Resource, Geographical and this manager use
     * 13, and Asset uses 228. A non-null condition is then ANDed after it. A null manager goes to
     * handleNoParentManager.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String condition, int level, String containerName,
                                             String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        if (manager == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        } else if (manager instanceof ResourceManager || manager instanceof GeographicalManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(" 13 ");
            // With a null condition, only the type filter remains, e.g. "TMT_GEOGRAPHIES.TYPE_ID =
            // 13 ".
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        } 
        else if (manager instanceof GeographicalAssignmentManager) 
        {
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
        else if (manager instanceof AssetManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" = ");
            where.append(228);
            // The asset filter appends 228 directly. The text becomes "TMT_GEOGRAPHIES.TYPE_ID =
            // 228" before any added condition.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        } 
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
                                                     String condition, int level, String containerName,
                                                     String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Sub-table joins are rejected for every manager. joinCondition stays null if the handler
        // returns.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }

    protected java.util.HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Always returns a new GeographicalAssignment. Whether the owner is a resource or an asset is
     * decided later, in loadRelatedObjects, from the stored TYPE_ID.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = null;

        //typeid isn't used
        object = new GeographicalAssignment();

        return object;
    }

    /**
     * Fills the geographical and the parent from the values decodeRelatedFields stored under the
     * same index. Both are loaded with loadByPrimaryKey and a null scope. isDelta chooses between
     * the delta* and set* setters.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmScope, MessageContext messageContext,
                                           FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        GeographicalAssignment object = (GeographicalAssignment)rpmObject;

        //Get GeographicalManager
        GeographicalManager geoManager = (GeographicalManager)RPMManagerFactory.getInstance().
                getRPMObjectManager(Region.class.getName());

        Geographical geo;
        //geographical field may already be set with knowledge that is out of date.
        //use only key information as a basis for loading data from the db
        if (object.getGeographical() == null) {
            // A new Geographical holding only the id is loaded, even when one is already attached.
            // This keeps stale data on the existing object from affecting the load.
            geo = new Geographical();
            // With no geographical attached yet, the id comes from the PARENT_ID value recorded
            // for this row.
            geo.setID((String)relatedFields.get(index, ID_PARENT_ID));
        } else {
            geo = new Geographical();
            geo.setID(object.getGeographical().getID());
        }
        geo = (Geographical)geoManager.loadByPrimaryKey(geo, null, messageContext, isDelta);
        if (isDelta) {
            object.deltaGeographical(geo);
        } else {
            object.setGeographical(geo);
        }

        // These values come from decodeRelatedFields. The type id is never null when that method
        // filled this index, because it wraps a primitive int.
        String resourceId = (String)relatedFields.get(index, ID_ELEMENT_ID);
        Integer resourceTypeId = (Integer)relatedFields.get(index, ID_TYPE_ID);
        // TYPE_ID 228 matches the filter getJoinCondition uses for AssetManager, so the owner is
        // loaded as an Asset. Any other type with an id, including the 0 read from an SQL NULL,
        // loads a Resource.
        if (resourceId != null && resourceTypeId != null && resourceTypeId.intValue() == 228)
        {
            AssetManager assetManager = (AssetManager)RPMManagerFactory.getInstance().
            getRPMObjectManager(Asset.class.getName());

            Asset asset = new Asset();
            asset.setID(resourceId);

            asset = (Asset)assetManager.loadByPrimaryKey(asset, null, messageContext, isDelta);
            if(isDelta)
            {
              object.deltaParent(asset);
            }
            else
            {
              object.setParent(asset);
            }
        }
        else if (resourceId != null)
        {
            ResourceManager resourceManager = (ResourceManager)RPMManagerFactory.getInstance().
            getRPMObjectManager(Resource.class.getName());

            Resource resource = new Resource();
            resource.setID(resourceId);

            resource = (Resource)resourceManager.loadByPrimaryKey(resource, null, messageContext, isDelta);
            if(isDelta) {
              object.deltaParent(resource);
            } else {
              object.setParent(resource);
            }
        } else {
          // Without an owner id, no parent can be loaded, so the missing resource id is reported
          // to ExceptionUtil.
          ExceptionUtil.handleNoId(this, rpmObject,
          ExceptionUtil.RESOURCE_ID);
        }
        return rpmObject;
    }

    /**
     * Sets only the ID, from ELEMENT_ID (column 6). The geographical and parent are left to
     * loadRelatedObjects.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        RPMObject pObject = rpmObject;
        //Set ID (explicitely)
        pObject.setID(rs.getString(ID_ELEMENT_ID));
        return pObject;
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                FieldValueMap relatedFields, int index) throws RPMException,
            SQLException {

        // Records the owner id, the geographical id and the type id for this row index.
        // loadRelatedObjects reads them back with the same index and ID_* keys.
        String resourceId = resultSet.getString(ID_ELEMENT_ID);
        relatedFields.put(index, ID_ELEMENT_ID, resourceId);
        relatedFields.put(index, ID_PARENT_ID, resultSet.getString(ID_PARENT_ID));

        // An SQL NULL TYPE_ID is stored here as 0, which later selects the Resource branch.
        Integer resourceTypeId = new Integer(resultSet.getInt(ID_TYPE_ID));
        relatedFields.put(index, ID_TYPE_ID, resourceTypeId);

        return relatedFields;
    }


    /**
     * Chooses the procedure from the parent's runtime class. A parent that is neither Resource nor
     * Asset, or a null object, leads to no call.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        if (rpmObject != null) {
            GeographicalAssignment object = (GeographicalAssignment)rpmObject;
            //execute stored proc
            if (object.getParent() instanceof Resource) {
                SP_UA_RES_GEO(object, messageContext);
            } else if (object.getParent() instanceof Asset) {
                SP_UA_ASSET_GEO(object, messageContext);
            }
        }
    }

    /**
     * Returns the object unchanged and writes nothing to the database.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {
        return rpmObject;
    }

    /**
     * Needs a parent: its id becomes the assignment ID, so the key (ID, geographical id) lines up
     * with getPrimaryKeyValues. A null parent throws NullPointerException here.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        GeographicalAssignment pObject = (GeographicalAssignment)rpmObject;

        //Use parent key as id/primary key
        pObject.setID(pObject.getParent().getID());

        // Same class-based dispatch as doDelete. Any other parent type gets its ID set but no
        // procedure call.
        if (pObject.getParent() instanceof Resource) {
            SP_A_RES_GEO(pObject, messageContext);
        } else if (pObject.getParent() instanceof Asset) {
            SP_A_ASSET_GEO(pObject, messageContext);
        }
    }

    /**
     * Passes the parent id, the geographical id and the current user's id, in that order. A null
     * parent or geographical leaves its slot null. The other three procedure helpers use the same
     * layout.
     */
    private String SP_A_RES_GEO(GeographicalAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {

        String name = "SP_A_RES_GEO";
        Object[] args = new Object[3];
        if (assignment.getParent() != null)
            args[0] = assignment.getParent().getID();
        if (assignment.getGeographical() != null)
            args[1] = assignment.getGeographical().getID();
        args[2] = getUser(messageContext).getID();

        // createObject does not use the returned id.
        String id = executeProcedure(messageContext, name, args);

        return id;
    }

    /**
     * Called by doDelete for Resource parents, with the same three arguments as SP_A_RES_GEO.
     */
    private void SP_UA_RES_GEO(GeographicalAssignment assignment, MessageContext messageContext)
            throws RPMException, SQLException {

        String name = "SP_UA_RES_GEO";
        Object[] args = new Object[3];
        if (assignment.getParent() != null)
            args[0] = assignment.getParent().getID();
        if (assignment.getGeographical() != null)
            args[1] = assignment.getGeographical().getID();
        args[2] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Called by createObject for Asset parents, with the same argument layout as the resource
     * procedures.
     */
    private String SP_A_ASSET_GEO(GeographicalAssignment assignment, MessageContext messageContext)
            throws SQLException, RPMException {

        String name = "SP_A_ASSET_GEO";
        Object[] args = new Object[3];
        if (assignment.getParent() != null)
            args[0] = assignment.getParent().getID();
        if (assignment.getGeographical() != null)
            args[1] = assignment.getGeographical().getID();
        args[2] = getUser(messageContext).getID();

        String id = executeProcedure(messageContext, name, args);

        return id;
    }

    /**
     * Called by doDelete for Asset parents.
     */
    private void SP_UA_ASSET_GEO(GeographicalAssignment assignment, MessageContext messageContext)
            throws RPMException, SQLException {

        String name = "SP_UA_ASSET_GEO";
        Object[] args = new Object[3];
        if (assignment.getParent() != null)
            args[0] = assignment.getParent().getID();
        if (assignment.getGeographical() != null)
            args[1] = assignment.getGeographical().getID();
        args[2] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Collects every missing key part into one message before reporting. If both parts are
     * missing, the text is "ID and geographical.ID". ExceptionUtil is called only when at least
     * one part is missing.
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException {
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        if (rpmObject.getID() == null) {
            invalidPrimaryKeys.append("ID");
            valid = false;
        }
    
        // A null geographical and a geographical without an id count as the same missing key part.
        if (((GeographicalAssignment)rpmObject).getGeographical() == null || ((GeographicalAssignment)rpmObject).getGeographical().getID() == null) {
          if (invalidPrimaryKeys.length() != 0) {
              invalidPrimaryKeys.append(" and ");
          }
          invalidPrimaryKeys.append("geographical.ID");
          valid = false;
        }
    
        if(!valid)
        {
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
        }
    }

}
