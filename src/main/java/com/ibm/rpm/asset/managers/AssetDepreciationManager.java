/*
 * Maps DepreciationSchedule containers to rows of the ASSET_DEPRECIATION table and back, filling
 * in the table metadata, row decoding and stored procedure calls that the inherited
 * AbstractRPMObjectManager flow asks for. A static block runs once at class load: it registers the
 * container class with RPMManagerFactory and builds the property-to-column map and the
 * comma-joined column list. On reads, decodeRow fills each object and decodeRelatedFields saves
 * the row's asset id, which loadRelatedObjects later uses to attach the parent Asset through
 * AssetManager. On writes, createObject, updateObject and doDelete each end in a stored procedure
 * call.
 */
package com.ibm.rpm.asset.managers;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The manager class for Asset Depreciation.
 */
public class AssetDepreciationManager extends AbstractRPMObjectManager {
    private static Log logger = LogFactory.getLog(AssetDepreciationManager.class);

    /**
     * Maps the property names used in filters to qualified column names; only four properties are
     * entered, so the record status, time and user columns have no property.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * Each ID_ constant is a 1-based column position in FIELD_NAMES and ALL_FIELDS; decodeRow and
     * decodeRelatedFields pass these straight to ResultSet getters, so they match only when the
     * select lists columns in FIELD_NAMES order.
     */
    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "ASSET_DEPRECIATION.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_ASSET_ID = 2;
    public static final int TYPE_ASSET_ID = Types.CHAR;
    public static final String NAME_ASSET_ID = "ASSET_DEPRECIATION.ASSET_ID";
    public static final String PROPERTY_ASSET_ID = "ASSETID";

    public static final int ID_DEPRECIATION_DATE = 3;
    public static final int TYPE_DEPRECIATION_DATE = Types.DATE;
    public static final String NAME_DEPRECIATION_DATE = "ASSET_DEPRECIATION.DEPRECIATION_DATE";
    public static final String PROPERTY_DEPRECIATION_DATE = "DEPRECIATIONDATE";

    public static final int ID_DEPRECIATION_AMOUNT = 4;
    public static final int TYPE_DEPRECIATION_AMOUNT = Types.DECIMAL;
    public static final String NAME_DEPRECIATION_AMOUNT = "ASSET_DEPRECIATION.DEPRECIATION_AMOUNT";
    public static final String PROPERTY_DEPRECIATION_AMOUNT = "AMOUNT";

    public static final int ID_REC_STATUS = 5;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = "ASSET_DEPRECIATION.REC_STATUS";

    public static final int ID_REC_DATETIME = 6;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "ASSET_DEPRECIATION.REC_DATETIME";

    public static final int ID_REC_USER = 7;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = "ASSET_DEPRECIATION.REC_USER";
    private static final String TABLE_NAME = "ASSET_DEPRECIATION";
    /**
     * The order here must stay in step with the ID_ constants, from ELEMENT_ID at position 1 to
     * REC_USER at position 7.
     */
    private static final String[] FIELD_NAMES = {NAME_ELEMENT_ID,
            NAME_ASSET_ID,
            NAME_DEPRECIATION_DATE,
            NAME_DEPRECIATION_AMOUNT,
            NAME_REC_STATUS,
            NAME_REC_DATETIME,
            NAME_REC_USER};

    private static final String ALL_FIELDS;

    static {
        CONTAINERS.add(DepreciationSchedule.class.getName());

        String[] objs = new String[AssetDepreciationManager.CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Registers this manager under each container class name so the factory can find it
            // from a DepreciationSchedule; with the single entry above, the loop runs once.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    AssetDepreciationManager.class);
        }

        // Initialize field to property map.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ASSET_ID, NAME_ASSET_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DEPRECIATION_DATE, NAME_DEPRECIATION_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_DEPRECIATION_AMOUNT, NAME_DEPRECIATION_AMOUNT);
        // Starting from element 0 and appending from index 1 puts commas only between names,
        // giving "ASSET_DEPRECIATION.ELEMENT_ID,ASSET_DEPRECIATION.ASSET_ID,..." with no spaces
        // and no leading comma.
        StringBuffer fieldcat = new StringBuffer(AssetDepreciationManager.FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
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

    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * Always 0, because the table holds one kind of container; createContainer likewise ignores
     * typeId and builds a DepreciationSchedule.
     */
    protected Integer getContainerType(ResultSet resultSet) throws SQLException {
        return new Integer(0);
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    protected RPMObject createContainer(int typeId) throws RPMException {
        return new DepreciationSchedule();
    }

    /**
     * Before the insert, a null date is replaced by a calendar from DateUtil.getCalendarInstance
     * and a null amount by 0.0, so later reads of the object see non-null values.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        DepreciationSchedule pObject = (DepreciationSchedule) rpmObject;
        if (pObject.getDepreciationDate() == null) {
            pObject.setDepreciationDate(DateUtil.getCalendarInstance());
        }
        if (pObject.getAmount() == null) {
            pObject.setAmount(new Double(0.0));
        }

        // The insert procedure takes the parent asset's id, so the object must already have its
        // parent set; the string the procedure returns becomes the object's ID.
        pObject.setID(SP_I_DEPRECIATION(pObject, messageContext));
    }

    /**
     * The ID is always set directly, while isDelta chooses between the delta setters and the plain
     * setters for the date and amount.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
        DepreciationSchedule depreciationObj = (DepreciationSchedule) rpmObject;

        depreciationObj.setID(rs.getString(AssetDepreciationManager.ID_ELEMENT_ID));
        if (isDelta) {
            depreciationObj.deltaDepreciationDate(DateUtil.convertToCalendar(rs.getDate(AssetDepreciationManager.ID_DEPRECIATION_DATE)));
            // ResultSet.getDouble returns 0 for an SQL NULL, so a null amount column decodes as
            // 0.0, not null.
            depreciationObj.deltaAmount(new Double(rs.getDouble(AssetDepreciationManager.ID_DEPRECIATION_AMOUNT)));

        } else {
            depreciationObj.setDepreciationDate(DateUtil.convertToCalendar(rs.getDate(AssetDepreciationManager.ID_DEPRECIATION_DATE)));
            depreciationObj.setAmount(new Double(rs.getDouble(AssetDepreciationManager.ID_DEPRECIATION_AMOUNT)));
        }

        return depreciationObj;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // A null object is skipped without a call; otherwise the object must carry its parent,
        // since the delete procedure sends the parent's id.
        if (rpmObject != null) {
            SP_D_DEPRECIATION((DepreciationSchedule) rpmObject, messageContext);
        }
    }

    /**
     * For AssetManager, binds ASSET_ID to a placeholder so rows of one asset can be loaded; with
     * extraWhere "A = 1" the condition becomes "ASSET_DEPRECIATION.ASSET_ID = ? AND A = 1". Other
     * managers go to handleUnsupportedJoinCondition, and null is returned if that call returns.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof AssetManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer condition = new StringBuffer();
            condition.append(AssetDepreciationManager.NAME_ASSET_ID);
            condition.append(" = ?");
            if (extraWhere != null && extraWhere.length() > 0) {
                condition.append(" AND ").append(extraWhere);
            }
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(condition.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * With no manager, the given condition applies to this table alone, and a null condition
     * leaves the join without one.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = new JoinCondition();
        // joins with any other manager are refused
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
     * For AssetManager, wraps the condition in an IN subquery that selects ASSET_ID values from
     * this table, so assets are filtered by criteria on their depreciation rows; no table name is
     * set on this join condition.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = new JoinCondition();

        if (manager instanceof AssetManager) {
            StringBuffer where = new StringBuffer();
            where.append("TMT_ASSETS.ELEMENT_ID").append(" IN (");
            where.append(" SELECT ").append(AssetDepreciationManager.NAME_ASSET_ID);
            where.append(" FROM ").append(getTableName());
            if (condition != null) {
                where.append(" WHERE ").append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
        // Reads ASSET_ID (position 2) from the current row and stores it under the row's index,
        // because the parent is loaded later in loadRelatedObjects, after the row has been
        // decoded.
        String parentId = resultSet.getString(ID_ASSET_ID);
        relatedFields.put(index, ID_ASSET_ID, parentId);
        return relatedFields;
    }

    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // The parent asset is loaded only when the scope has a parent scope; with no scope or no
        // parent scope, the object comes back unchanged and without a parent.
        if (rpmScope == null) {
            return rpmObject;
        }
        RPMObjectScope scope = rpmScope.getParent();
        if (scope == null) {
            return rpmObject;
        }

        DepreciationSchedule object = (DepreciationSchedule) rpmObject;

        String assetId = (String) relatedFields.get(index, ID_ASSET_ID);
        if (assetId != null) {
            AssetManager assetManager = (AssetManager) RPMManagerFactory.getInstance().getRPMObjectManager(Asset.class.getName());
            Asset asset = new Asset();
            asset.setID(assetId);

            // Loading with the parent scope lets that scope decide which asset fields are filled;
            // the result replaces the stub that held only the id.
            asset = (Asset) assetManager.loadByPrimaryKey(asset, rpmScope.getParent(), messageContext, isDelta);
            if (isDelta) {
                object.deltaParent(asset);
            } else {
                object.setParent(asset);
            }
        } else {
            // A row with no asset id is reported through handleNoId instead of leaving the parent
            // unset without notice.
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.ASSET_ID);
        }
        return rpmObject;
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {

        DepreciationSchedule depreciation = (DepreciationSchedule) rpmObject;
        // The update procedure runs only when the amount, date or parent has been modified;
        // otherwise no database call is made and the object is returned as is.
        if (depreciation.testAmountModified() || depreciation.testDepreciationDateModified() || depreciation.testParentModified()) {
            SP_U_DEPRECIATION((DepreciationSchedule) rpmObject, messageContext);
        }
        return depreciation;
    }


    /**
     * The argument order must match the procedure's parameters: an empty first slot, the parent
     * asset id, the TIMESTAMP type code and the user id. The returned string is what createObject
     * stores as the ID.
     */
    private String SP_I_DEPRECIATION(DepreciationSchedule depreciation, MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_I_ASSET_DEPRECIATION";
        Object[] args = new Object[4];
        args[0] = null;
        args[1] = depreciation.getParent().getID();
        args[2] = new Integer(TYPE_REC_DATETIME);
        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, procedureName, args);
    }

    private void SP_U_DEPRECIATION(DepreciationSchedule depreciation, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_ASSET_DEPRECIATION";
        Object[] args = new Object[4];
        args[0] = depreciation.getID();
        // The Calendar is turned into a java.sql.Date through its epoch milliseconds; a null date
        // throws NullPointerException here, because updates do not apply createObject's defaults.
        args[1] = new Date(depreciation.getDepreciationDate().getTimeInMillis());
        args[2] = depreciation.getAmount();
        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Sends the element id, the parent asset id, a fixed flag and the user id, and ignores the
     * procedure's result.
     */
    private void SP_D_DEPRECIATION(DepreciationSchedule depreciation, MessageContext messageContext) throws RPMException, SQLException {
        String name = "SP_D_ASSET_DEPRECIATION";
        Object[] args = new Object[4];
        args[0] = depreciation.getID();
        args[1] = depreciation.getParent().getID();
        args[2] = "X";
        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }
}
