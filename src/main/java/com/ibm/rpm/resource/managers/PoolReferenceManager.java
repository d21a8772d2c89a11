/*
 * Maps records between the POOL_REFERENCES table and PoolReference containers, and writes them
 * back through stored procedures. The static setup fixes the column order, builds the
 * property-to-column map and the comma-joined select list, and registers the container class with
 * the manager factory. On reads, each row is handled in two parts. decodeRow copies the plain text
 * columns onto the container, while decodeRelatedFields keeps the pool id and company size id in a
 * FieldValueMap. loadRelatedObjects later uses those ids to load the parent Pool and, when the
 * scope asks for it, the CompanySize. The join methods build SQL conditions so this table can be
 * queried alone, under a pool, or against its own RANK hierarchy.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.CompanySize;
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
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.scope.PoolReferenceScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoolReferenceManager extends AbstractRPMObjectManager {

    private static Log logger = LogFactory.getLog(PoolReferenceManager.class);
    /**
     * Maps each public property name to its qualified column and is filled once in the static
     * block. The three REC_ columns get no entry, so they cannot be addressed by property name.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the container class names this manager serves. Only PoolReference is added, and each
     * entry is registered with the factory when the class loads.
     */
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * Each ID_ constant equals the 1-based position of its column in FIELD_NAMES. That position is
     * also the ResultSet index that decodeRow and decodeRelatedFields read by literal number, so
     * the order and those reads must change together.
     */
    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "POOL_REFERENCES.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_POOL_ID = 2;
    public static final int TYPE_POOL_ID = 1;
    public static final String NAME_POOL_ID = "POOL_REFERENCES.POOL_ID";
    public static final String PROPERTY_POOL_ID = "POOLID";
    public static final int ID_COMPANY_NAME = 3;
    public static final int TYPE_COMPANY_NAME = 12;
    public static final String NAME_COMPANY_NAME = "POOL_REFERENCES.COMPANY_NAME";
    public static final String PROPERTY_COMPANY_NAME = "ORGANIZATIONNAME";
    public static final int ID_ADDRESS = 4;
    public static final int TYPE_ADDRESS = 12;
    public static final String NAME_ADDRESS = "POOL_REFERENCES.ADDRESS";
    public static final String PROPERTY_ADDRESS = "ORGANIZATIONADDRESS";
    public static final int ID_PHONE = 5;
    public static final int TYPE_PHONE = 12;
    public static final String NAME_PHONE = "POOL_REFERENCES.PHONE";
    public static final String PROPERTY_PHONE = "ORGANIZATIONTELEPHONE";
    public static final int ID_FAX = 6;
    public static final int TYPE_FAX = 12;
    public static final String NAME_FAX = "POOL_REFERENCES.FAX";
    public static final String PROPERTY_FAX = "ORGANIZATIONFAX";
    public static final int ID_WEBSITE = 7;
    public static final int TYPE_WEBSITE = 12;
    public static final String NAME_WEBSITE = "POOL_REFERENCES.WEBSITE";
    public static final String PROPERTY_WEBSITE = "ORGANIZATIONWEBSITE";
    public static final int ID_COMPANY_SIZE = 8;
    public static final int TYPE_COMPANY_SIZE = 12;
    public static final String NAME_COMPANY_SIZE = "POOL_REFERENCES.COMPANY_SIZE";
    public static final String PROPERTY_COMPANY_SIZE = "COMPANYSIZE";
    public static final int ID_CONTACT_NAME = 9;
    public static final int TYPE_CONTACT_NAME = 12;
    public static final String NAME_CONTACT_NAME = "POOL_REFERENCES.CONTACT_NAME";
    public static final String PROPERTY_CONTACT_NAME = "CONTACTNAME";
    public static final int ID_CONTACT_PHONE = 10;
    public static final int TYPE_CONTACT_PHONE = 12;
    public static final String NAME_CONTACT_PHONE = "POOL_REFERENCES.CONTACT_PHONE";
    public static final String PROPERTY_CONTACT_PHONE = "CONTACTTELEPHONE";
    public static final int ID_CONTACT_FAX = 11;
    public static final int TYPE_CONTACT_FAX = 12;
    public static final String NAME_CONTACT_FAX = "POOL_REFERENCES.CONTACT_FAX";
    public static final String PROPERTY_CONTACT_FAX = "CONTACTFAX";
    public static final int ID_CONTACT_EMAIL = 12;
    public static final int TYPE_CONTACT_EMAIL = 12;
    public static final String NAME_CONTACT_EMAIL = "POOL_REFERENCES.CONTACT_EMAIL";
    public static final String PROPERTY_CONTACT_EMAIL = "CONTACTEMAIL";
    /**
     * The REC_ columns are selected as part of ALL_FIELDS, but they have no PROPERTY_ name and no
     * decode method reads them.
     */
    public static final int ID_REC_STATUS = 13;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "POOL_REFERENCES.REC_STATUS";
    public static final int ID_REC_DATETIME = 14;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "POOL_REFERENCES.REC_DATETIME";
    public static final int ID_REC_USER = 15;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "POOL_REFERENCES.REC_USER";
    private static final String TABLE_NAME = "POOL_REFERENCES";
    /**
     * The order of this array defines both the select list and the ResultSet indexes used in
     * decodeRow and decodeRelatedFields.
     */
    private static final String[] FIELD_NAMES;
    private static final String ALL_FIELDS;

    static {
        // Registering the class name with the factory lets a lookup by PoolReference resolve to
        // this manager, as loadRelatedObjects does for Pool and CompanySize.
        CONTAINERS.add(PoolReference.class.getName());
        String objs[] = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], PoolReferenceManager.class);

        FIELDPROPERTYMAP.put("ID", "POOL_REFERENCES.ELEMENT_ID");
        FIELDPROPERTYMAP.put("POOLID", "POOL_REFERENCES.POOL_ID");
        FIELDPROPERTYMAP.put("ORGANIZATIONNAME", "POOL_REFERENCES.COMPANY_NAME");
        FIELDPROPERTYMAP.put("ORGANIZATIONADDRESS", "POOL_REFERENCES.ADDRESS");
        FIELDPROPERTYMAP.put("ORGANIZATIONTELEPHONE", "POOL_REFERENCES.PHONE");
        FIELDPROPERTYMAP.put("ORGANIZATIONFAX", "POOL_REFERENCES.FAX");
        FIELDPROPERTYMAP.put("ORGANIZATIONWEBSITE", "POOL_REFERENCES.WEBSITE");
        FIELDPROPERTYMAP.put("COMPANYSIZE", "POOL_REFERENCES.COMPANY_SIZE");
        FIELDPROPERTYMAP.put("CONTACTNAME", "POOL_REFERENCES.CONTACT_NAME");
        FIELDPROPERTYMAP.put("CONTACTTELEPHONE", "POOL_REFERENCES.CONTACT_PHONE");
        FIELDPROPERTYMAP.put("CONTACTFAX", "POOL_REFERENCES.CONTACT_FAX");
        FIELDPROPERTYMAP.put("CONTACTEMAIL", "POOL_REFERENCES.CONTACT_EMAIL");
        FIELD_NAMES = (new String[]{
            "POOL_REFERENCES.ELEMENT_ID", "POOL_REFERENCES.POOL_ID", "POOL_REFERENCES.COMPANY_NAME", "POOL_REFERENCES.ADDRESS", "POOL_REFERENCES.PHONE", "POOL_REFERENCES.FAX", "POOL_REFERENCES.WEBSITE", "POOL_REFERENCES.COMPANY_SIZE", "POOL_REFERENCES.CONTACT_NAME", "POOL_REFERENCES.CONTACT_PHONE", 
            "POOL_REFERENCES.CONTACT_FAX", "POOL_REFERENCES.CONTACT_EMAIL", "POOL_REFERENCES.REC_STATUS", "POOL_REFERENCES.REC_DATETIME", "POOL_REFERENCES.REC_USER"
        });
        // Starting from element 0 and prefixing the rest with commas gives
        // "POOL_REFERENCES.ELEMENT_ID,POOL_REFERENCES.POOL_ID,..." through REC_USER, with no
        // leading or trailing comma and no spaces.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

	public String getTableName() {
        return "POOL_REFERENCES";
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    public String getPrimaryKey() {
        return "POOL_REFERENCES.ELEMENT_ID";
    }

    /**
     * Every row maps to type 0, the only type createContainer accepts.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        return new Integer(0);
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Chooses the join by the calling manager. No manager means a root query on this table with
     * the condition as given. A PoolManager gets the condition unchanged. A PoolReferenceManager
     * gets a RANK-based hierarchy filter. Any other manager is passed to ExceptionUtil as
     * unsupported.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            if (condition != null)
                joinCondition.setCondition(condition.toString());
        } else
        if (manager instanceof PoolManager) {
            // With a pool manager and a null condition, this returns null, so callers of this
            // branch must cope with a null join.
            if (condition != null) {
                joinCondition = new JoinCondition();
                joinCondition.setCondition(condition.toString());
            }
        } else
        if (manager instanceof PoolReferenceManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            // Each level accounts for four characters of RANK. At level 2 this is 8, so a
            // 12-character rank is cut to its first 4 characters and compared with the RANK values
            // the subquery selects, among rows whose LEVEL_ID is at least 2.
            int rankLenght = 4 * level;
            String rank = (new StringBuffer()).append(getTableName()).append(".RANK").toString();
            where.append("(LEVEL_ID >= ");
            where.append(level);
            where.append(") AND SUBSTR(");
            where.append(rank);
            where.append(",1,LENGTH(");
            where.append(rank);
            where.append(")- ");
            where.append(rankLenght);
            where.append(") IN (SELECT ");
            where.append(rank);
            where.append(" FROM ");
            where.append(getTableName());
            // The subquery gets a WHERE clause only when a condition is given.
            // Without one, it compares against every rank in the table.
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Used when pools are filtered through their references. It keeps only TMT_POOLS rows whose
     * ELEMENT_ID appears as a POOL_ID in this table, narrowed by the condition when one is given.
     * Any other manager is reported as unsupported.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof PoolManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            where.append("POOL_REFERENCES.POOL_ID");
            where.append(" FROM ");
            where.append(getTableName());
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * Only type 0 is supported, which matches getContainerType. Other ids are handed to
     * ExceptionUtil before a PoolReference is built.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = null;
        if (typeId != 0)
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        object = new PoolReference();
        return object;
    }

    /**
     * Builds the condition for loading references by a key bound to a ? placeholder, either the
     * reference's own ELEMENT_ID or its parent pool's id.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof PoolReferenceManager) {
            joinCondition = new JoinCondition();
            joinCondition.setCondition((new StringBuffer()).append(getPrimaryKey()).append(" = ?").toString());
            // This condition, in string form, is sent to getJoinCondition's self-join branch at
            // level 1. That branch builds a new condition with it as the subquery filter, so ranks
            // there are cut by four characters.
            joinCondition = getJoinCondition(manager, joinCondition.toString(), 1, null, null);
            // The self-join branch sets no table name, so it is set here.
            joinCondition.setTableName(getTableName());
        } else
        if (manager instanceof PoolManager) {
            StringBuffer condition = new StringBuffer();
            condition.append(" ");
            condition.append("POOL_REFERENCES.POOL_ID");
            condition.append(" ");
            condition.append(" = ?");
            // The PoolManager branch returns the text as given, here " POOL_REFERENCES.POOL_ID  =
            // ?" with a double space before the equals sign. The table name is set afterwards
            // because that branch leaves it unset.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
            // extraWhere is added only when it is non-empty, giving for example
            // "POOL_REFERENCES.POOL_ID  = ? AND <extraWhere>".
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Resolves the ids that decodeRelatedFields stored for this row index. Column 2 yields the
     * parent Pool, which is loaded by primary key for every row. Column 8 yields the CompanySize,
     * but only when a scope is given and it requests company size.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        PoolReference object = (PoolReference) rpmObject;
        PoolReferenceScope scope = (PoolReferenceScope) rpmScope;
        String poolId = (String) relatedFields.get(index, 2);
        PoolManager poolManager = (PoolManager) RPMManagerFactory.getInstance().getRPMObjectManager(Pool.class.getName());
        Pool pool = new Pool();
        pool.setID(poolId);
        pool = (Pool) poolManager.loadByPrimaryKey(pool, null, messageContext, isDelta);
        // isDelta selects the delta setters instead of the plain ones, as in decodeRow.
        if (isDelta)
            object.deltaParent(pool);
        else
            object.setParent(pool);
        if (scope != null && scope.isCompanySize()) {
            CompanySize status = new CompanySize();
            status.setID((String) relatedFields.get(index, 8));
            DatafieldManager datafieldManager = (DatafieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(CompanySize.class.getName());
            RPMObject loadedSize = datafieldManager.loadByPrimaryKey(status, null, messageContext, isDelta);
            // If the loaded object is not a CompanySize, for instance when the lookup returns
            // null, the container's company size is left as it was.
            if (loadedSize instanceof CompanySize) {
                CompanySize loadedCompanySize = (CompanySize) loadedSize;
                if (isDelta)
                    object.deltaCompanySize(loadedCompanySize);
                else
                    object.setCompanySize(loadedCompanySize);
            }
        }
        return object;
    }

    /**
     * Reads the text columns by fixed position. Columns 2 and 8 are left to decodeRelatedFields,
     * and columns 13 to 15 are not read. The ID is set the same way in both modes.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException {
        PoolReference ref = (PoolReference) rpmObject;
        ref.setID(rs.getString(1));
        if (isDelta) {
            ref.deltaContactEmail(rs.getString(12));
            ref.deltaContactFax(rs.getString(11));
            ref.deltaContactName(rs.getString(9));
            ref.deltaContactTelephone(rs.getString(10));
            ref.deltaOrganizationAddress(rs.getString(4));
            ref.deltaOrganizationName(rs.getString(3));
            ref.deltaOrganizationFax(rs.getString(6));
            ref.deltaOrganizationTelephone(rs.getString(5));
            ref.deltaOrganizationWebsite(rs.getString(7));
        } else {
            ref.setContactEmail(rs.getString(12));
            ref.setContactFax(rs.getString(11));
            ref.setContactName(rs.getString(9));
            ref.setContactTelephone(rs.getString(10));
            ref.setOrganizationAddress(rs.getString(4));
            ref.setOrganizationName(rs.getString(3));
            ref.setOrganizationFax(rs.getString(6));
            ref.setOrganizationTelephone(rs.getString(5));
            ref.setOrganizationWebsite(rs.getString(7));
        }
        return rpmObject;
    }

    /**
     * Stores the pool id and company size id under the same (index, column) keys that
     * loadRelatedObjects reads back. This keeps them out of the container until the related
     * objects are loaded.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
        String companySize = resultSet.getString(8);
        relatedFields.put(index, 8, companySize);
        String poolId = resultSet.getString(2);
        relatedFields.put(index, 2, poolId);
        return relatedFields;
    }

    /**
     * The new element id comes from the insert procedure's return value and is written back onto
     * the passed object.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        PoolReference savedObj = null;
        savedObj = (PoolReference) rpmObject;
        savedObj.setID(SP_I_POOL_REF(savedObj, messageContext));
    }

    /**
     * A null object skips the procedure call and null is returned. Otherwise the same object is
     * returned and the procedure's returned id is not used.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException {
        PoolReference savedObj = null;
        savedObj = (PoolReference) rpmObject;
        if (savedObj != null)
            SP_U_POOL_REF(savedObj, messageContext);
        return savedObj;
    }

    /**
     * A null object is ignored; otherwise the delete goes through SP_D_POOL_REF.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        PoolReference ref = null;
        if (rpmObject != null) {
            ref = (PoolReference) rpmObject;
            SP_D_POOL_REF(ref, messageContext);
        }
    }

    /**
     * Sends only the organization name, parent pool id, type id and user id, so the other fields
     * are not passed by this call.
     */
    private String SP_I_POOL_REF(PoolReference ref, MessageContext messageContext) throws SQLException, RPMException {
        String elementId = null;
        String name = "SP_I_POOL_REF";
        Object args[] = new Object[4];
        args[0] = ref.getOrganizationName();
        // args[1] is still null at this point in a fresh array, so the parent's id is used
        // whenever a parent is set; without a parent, null is passed.
        if (args[1] == null && ref.getParent() != null)
            args[1] = ref.getParent().getID();
        args[2] = ref.retrieveTypeID();
        args[3] = getUser(messageContext).getID();
        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Argument order must match the procedure's parameters: element id, the five organization
     * fields, company size id, the four contact fields, then user id.
     */
    private String SP_U_POOL_REF(PoolReference ref, MessageContext messageContext) throws SQLException, RPMException {
        String elementId = null;
        String name = "SP_U_POOL_REF";
        Object args[] = new Object[12];
        args[0] = ref.getID();
        args[1] = ref.getOrganizationName();
        args[2] = ref.getOrganizationAddress();
        args[3] = ref.getOrganizationTelephone();
        args[4] = ref.getOrganizationFax();
        args[5] = ref.getOrganizationWebsite();
        // Without a company size, args[6] stays null and null is sent for it.
        if (ref.getCompanySize() != null)
            args[6] = ref.getCompanySize().getID();
        args[7] = ref.getContactName();
        args[8] = ref.getContactTelephone();
        args[9] = ref.getContactFax();
        args[10] = ref.getContactEmail();
        // When no user is found, args[11] stays null instead of failing on getID.
        if (getUser(messageContext) != null)
            args[11] = getUser(messageContext).getID();
        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Passes the element id, the parent pool id if a parent is set, the fixed value "X", and the
     * user id if a user is found. Any value the procedure returns is ignored.
     */
    private void SP_D_POOL_REF(PoolReference ref, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_D_POOL_REF";
        Object args[] = new Object[4];
        args[0] = ref.getID();
        if (ref.getParent() != null)
            args[1] = ref.getParent().getID();
        args[2] = "X";
        if (getUser(messageContext) != null)
            args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

}
