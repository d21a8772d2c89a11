/*
 * Maps mitigation factors and mitigation triggers to rows of the TMT_FACTORS table, for both
 * reading and writing. On reads, getJoinCondition and getForeignKeyCondition build the WHERE
 * clauses, getContainerType and createContainer pick the container class from the type column,
 * decodeRow fills its fields, and decodeRelatedFields saves the parent id that loadRelatedObjects
 * later uses to attach a Risk parent and load child triggers. On writes, createObject,
 * updateObject and doDelete call the stored procedures SP_I_FAC, SP_U_FAC and SP_D_FAC. The type
 * id 68 marks a factor and 69 marks a trigger, and that split runs through every method.
 */
package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MitigationFactorManager extends AbstractRPMObjectManager
{ 
    private static Log logger = LogFactory.getLog(MitigationFactorManager.class);

    /**
     * Maps the public property names ID and NAME to their qualified columns; getPropertiesMap
     * hands it to the base class.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the fully qualified class names of both containers this manager serves.
     */
    private static final HashSet CONTAINERS = new HashSet();

    static {
        CONTAINERS.add(MitigationFactor.class.getName());
        CONTAINERS.add(MitigationTrigger.class.getName());
        // The set is copied to an array so each name can be registered with the factory, which
        // makes lookups for either container class resolve to this manager.
        String [] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], MitigationFactorManager.class);
        }
        FIELDPROPERTYMAP.put("ID", "TMT_FACTORS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_FACTORS.ELEMENT_NAME");
    }


    //***field names***
    public static final int ID_LEVEL_ID = 1;
    /**
     * Each column has three constants: ID_ is its 1-based position in FIELD_NAMES, TYPE_ is a
     * numeric type code, and NAME_ is the qualified column name.
     */
    public static final int TYPE_LEVEL_ID = 4;
    public static final String NAME_LEVEL_ID = "TMT_FACTORS.LEVEL_ID";

    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = 4;
    public static final String NAME_TYPE_ID = "TMT_FACTORS.TYPE_ID";

    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = 4;
    public static final String NAME_MAX_RANK = "TMT_FACTORS.MAX_RANK";

    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = 4;
    public static final String NAME_CHILD_COUNT = "TMT_FACTORS.CHILD_COUNT";

    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = 4;
    public static final String NAME_DELETED_COUNT = "TMT_FACTORS.DELETED_COUNT";

    public static final int ID_MITIGATION_COST = 6;
    public static final int TYPE_MITIGATION_COST = 3;
    public static final String NAME_MITIGATION_COST = "TMT_FACTORS.MITIGATION_COST";

    public static final int ID_ELEMENT_ID = 7;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "TMT_FACTORS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_ELEMENT_NAME = 8;
    public static final int TYPE_ELEMENT_NAME = 1;
    public static final String NAME_ELEMENT_NAME = "TMT_FACTORS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    public static final int ID_PARENT_ID = 9;
    public static final int TYPE_PARENT_ID = 1;
    public static final String NAME_PARENT_ID = "TMT_FACTORS.PARENT_ID";

    public static final int ID_REC_USER = 10;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "TMT_FACTORS.REC_USER";

    public static final int ID_REC_STATUS = 11;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "TMT_FACTORS.REC_STATUS";

    public static final int ID_REC_DATETIME = 12;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "TMT_FACTORS.REC_DATETIME";

    public static final int ID_RANK = 13;
    public static final int TYPE_RANK = 12;
    public static final String NAME_RANK = "TMT_FACTORS.RANK";

    public static final int ID_DESCRIPTION = 14;
    public static final int TYPE_DESCRIPTION = 12;
    public static final String NAME_DESCRIPTION = "TMT_FACTORS.DESCRIPTION";

    public static final int ID_PARENT_RANK = 15;
    public static final int TYPE_PARENT_RANK = 12;
    public static final String NAME_PARENT_RANK = "TMT_FACTORS.PARENT_RANK";

    public static final int ID_PRIORITY = 16;
    public static final int TYPE_PRIORITY = 5;
    public static final String NAME_PRIORITY = "TMT_FACTORS.PRIORITY";


    /**
     * Every column constant is prefixed with this table name, so the SQL stays unambiguous inside
     * the parent subquery built by getJoinCondition.
     */
    public static final String TABLE_NAME = "TMT_FACTORS";
    /**
     * The order must match the ID_ constants, because decodeRow, getContainerType and
     * decodeRelatedFields read result columns by position (2 is TYPE_ID, 7 is ELEMENT_ID, 9 is
     * PARENT_ID).
     */
    private static final String [] FIELD_NAMES = {
        NAME_LEVEL_ID,
        NAME_TYPE_ID,
        NAME_MAX_RANK,
        NAME_CHILD_COUNT,
        NAME_DELETED_COUNT,
        NAME_MITIGATION_COST,
        NAME_ELEMENT_ID,
        NAME_ELEMENT_NAME,
        NAME_PARENT_ID,
        NAME_REC_USER,
        NAME_REC_STATUS,
        NAME_REC_DATETIME,
        NAME_RANK,
        NAME_DESCRIPTION,
        NAME_PARENT_RANK,
        NAME_PRIORITY

    };

    /**
     * Comma-joined column list, for example "TMT_FACTORS.LEVEL_ID,TMT_FACTORS.TYPE_ID,..." with
     * all sixteen columns.
     */
    private static final String ALL_FIELDS;

    static {
        // Starting from element 0 with no separator and prefixing each later name with a comma
        // avoids a trailing comma; it requires FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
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

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Builds the WHERE clause for a plain load (manager null) or for loading children of another
     * factor row (manager is a MitigationFactorManager); level and contextName are not used here.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String condition,
                                             int level,
                                             String containerName,
                                             String contextName)
        throws RPMException
    {
        // Zero means no type filter; it stays zero when containerName is null.
        int typeId = 0;

        // The container name is compared case-insensitively with each container's short class name
        // to pick the matching type id.
        if (containerName != null) {
            if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(MitigationFactor.class))) {
                typeId = 68;
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(MitigationTrigger.class))) {
                typeId = 69;
            } else {
                // An unknown container name goes to the no-type-id handler; if that returns,
                // typeId stays 0 and the query is not filtered by type.
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }

        // Example: containerName "MitigationTrigger" and condition "X" give
        // "TMT_FACTORS.ELEMENT_ID IS NOT NULL  AND TMT_FACTORS.TYPE_ID = 69 AND X".
        StringBuffer baseCondition = new StringBuffer();
        baseCondition.append(NAME_ELEMENT_ID).append(" IS NOT NULL ");

        if (typeId != 0) {
            baseCondition.append(" AND ").append(NAME_TYPE_ID).append(" = ").append(typeId);
        }

        JoinCondition joinCondition = null;

        // A null manager means a direct query on TMT_FACTORS, so the table name is set and the
        // caller's condition is appended to the base clause.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            if (condition != null) {
                baseCondition.append(" AND ").append(condition);
            }
            joinCondition.setCondition(baseCondition.toString());
        }
        else if (manager instanceof MitigationFactorManager) {
            //Filter by parent.
            joinCondition = new JoinCondition();
            // For a parent factor, the base clause moves into a subquery, so the result is the
            // rows whose PARENT_ID is the id of a row matching the base clause and the caller's
            // condition.
            StringBuffer where = new StringBuffer();
            where.append(NAME_PARENT_ID).append(" IN (SELECT ")
                    .append(NAME_ELEMENT_ID)
                    .append(" FROM ")
                    .append(TABLE_NAME)
                    .append(" WHERE ")
                    .append(baseCondition);

            if (condition != null) {
                where.append(" AND ").append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else {
            // Any other manager type is reported as unsupported, and null is returned if the
            // handler returns.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
    return joinCondition;
  }

    /**
     * Sub-table joins are never supported here: every call goes to the unsupported handler, and
     * the method returns null if that handler returns.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
                                                     String condition,
                                                     int level,
                                                     String containerName,
                                                     String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;

        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }


    protected Integer getContainerType(ResultSet resultSet)
        throws RPMException, SQLException
    {

        // Column 2 is TMT_FACTORS.TYPE_ID in FIELD_NAMES order; createContainer turns the value
        // into a container class.
        int typeId = resultSet.getInt(2);
        return new Integer(typeId);
    }

    /**
     * Type 68 gives a MitigationFactor and 69 a MitigationTrigger; any other id is logged and
     * thrown as "TypeId N is not supported".
     */
    protected RPMObject createContainer(int typeId)
        throws RPMException
    {
        RPMObject object = null;

        switch (typeId) {
            case 68:
                object = new MitigationFactor();
                break;
            case 69:
                object = new MitigationTrigger();
                break;
           default:
                RPMException e = new RPMException("TypeId " + typeId + " is not supported");
                logger.error(e);
                throw e;
        }

        return object;

    }


    /**
     * Copies the row into the container chosen by its type id; when isDelta is set, the delta
     * setters are used instead of the plain setters.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
                                  boolean isDelta)
        throws RPMException,
               SQLException, ParseException
    {

        if (isMitigationFactor(rpmObject)) {
            MitigationFactor mitigationFactor = (MitigationFactor)rpmObject;

            // Columns 7, 6, 14 and 16 are ELEMENT_ID, MITIGATION_COST, DESCRIPTION and PRIORITY.
            mitigationFactor.setID(rs.getString(7));
            String cost = rs.getString(6);

            if (isDelta) {
                mitigationFactor.deltaDescription(rs.getString(14));
                // Cost is read as a string and parsed, so a NULL cost column leaves the cost
                // null. A non-numeric string throws
                // NumberFormatException.
                mitigationFactor.deltaMitigationCost(cost == null ? null : Double.valueOf(cost));
                // ResultSet.getInt returns 0 for SQL NULL, so a missing priority becomes Integer 0
                // rather than null.
                mitigationFactor.deltaPriority(new Integer(rs.getInt(16)));
            } else {
                mitigationFactor.setDescription(rs.getString(14));
                mitigationFactor.setMitigationCost(cost == null ? null : Double.valueOf(cost));
                mitigationFactor.setPriority(new Integer(rs.getInt(16)));
            }


        } else if ( isMitigationTrigger(rpmObject)) {
            // A trigger row uses only the id and the description; cost and priority are ignored.
            MitigationTrigger mitigationTrigger = (MitigationTrigger)rpmObject;

            mitigationTrigger.setID(rs.getString(7));

            if (isDelta) {
                mitigationTrigger.deltaDescription(rs.getString(14));
            } else {
                mitigationTrigger.setDescription(rs.getString(14));
            }

        }


        return rpmObject;
    }



    /**
     * Saves the row's PARENT_ID (column 9) under key (index, 9), which is the same key
     * loadRelatedObjects reads it back from.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                FieldValueMap relatedFields, int index)
        throws RPMException, SQLException
    {
        String parentId = resultSet.getString(9);
        relatedFields.put(index, 9, parentId);
        return relatedFields;
    }


    /**
     * Does nothing without a scope. Otherwise it resolves the parent Risk when the scope asks for
     * a parent, then loads a factor's triggers when the scope asks for them.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields, int index,
                                           boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if (rpmScope != null) {
            ScopeManager scopeManager;
            // Any non-null scope is cast to MitigationFactorScope, so callers must pass that scope
            // type here.
            MitigationFactorScope scope = (MitigationFactorScope) rpmScope;
            if (scope.getParent() != null) {
                // The parent id saved by decodeRelatedFields for this row position.
                String oldParentId = (String) relatedFields.get(index, 9);
                RPMObject newParent = null;
                // In delta mode the stored parent becomes the old value in deltaParent, and the
                // object's current parent stays the new one.
                if (isDelta) {
                    newParent = rpmObject.getParent();
                    RPMObject oldParent = null;
                    if (oldParentId != null) {
                        oldParent = new Risk();
                        oldParent.setID(oldParentId);
                        // When the current parent has the same id as the stored one, the parent is
                        // loaded in delta mode with the parent scope; otherwise only the stored id
                        // is loaded, with a null scope and not as a delta.
                        if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
                            scopeManager = (ScopeManager) RPMManagerFactory.getInstance().getRPMObjectManager(Risk.class.getName());
                            oldParent = (Risk) scopeManager.loadByPrimaryKey(newParent, scope.getParent(),
                                        messageContext, true);
                        }
                        else {
                            scopeManager = (ScopeManager) RPMManagerFactory.getInstance().getRPMObjectManager(Risk.class.getName());
                            oldParent = (Risk) scopeManager.loadByPrimaryKey(oldParent, null,
                                        messageContext, false);
                        }
                    }

                    // When no parent id was stored, oldParent is null and null is recorded as the
                    // previous parent.
                    rpmObject.deltaParent(oldParent);
                }
                else {
                    // Outside delta mode, the parent is set only when a parent id was stored; with
                    // a null PARENT_ID the object's parent is left unchanged.
                    if (oldParentId != null) {
                        // The message context's cache is checked first, so a parent already loaded
                        // in this request is reused instead of being loaded again.
                        newParent = messageContext.getContainerInCache(this, oldParentId);
                        if (newParent == null) {
                            newParent = new Risk();
                            newParent.setID(oldParentId);
                            scopeManager = (ScopeManager) RPMManagerFactory.getInstance().getRPMObjectManager(Risk.class.getName());
                            newParent = (Risk) scopeManager.loadByPrimaryKey(newParent, scope.getParent(),
                                        messageContext, false);
                        }
                        rpmObject.setParent(newParent);
                    }
                }
            }

            // Triggers are loaded only for factor rows and only when the scope's trigger flag is
            // set.
            if (rpmScope instanceof MitigationFactorScope) {
                MitigationFactorScope mfscope = (MitigationFactorScope) rpmScope;
                if (isMitigationFactor(rpmObject)) {
                    MitigationFactor mitigationFactor = (MitigationFactor) rpmObject;
                    if (mfscope.isMitigationTriggers()) {
                        loadMitigationTrigger(mitigationFactor, mitigationFactor.getMitigationTriggers(),
                                messageContext, isDelta);
                    }
                }
            }
        }
        return rpmObject;
    }

    /**
     * Loads the child trigger rows of a factor through the inherited foreign-key loader, with the
     * factor's id as the only bound parameter and the existing triggers as the delta baseline.
     */
    private void loadMitigationTrigger(RPMObject rpmObject,
                                   MitigationTrigger[] oldChildren,
                                   MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // The extra where string is appended to the condition built by getForeignKeyCondition for
        // this manager, after the "ELEMENT_ID = ?" parent subquery.
        ArrayList temp = loadByForeignKey(oldChildren, null,
                                          messageContext, this,
                                          new Object[]{rpmObject.getID()},
                                          "TYPE_ID = 68", getContextName(rpmObject), isDelta);

        // An empty or null result keeps the factor's existing trigger array rather than clearing
        // it.
        if (temp != null && temp.size() > 0) {
            MitigationTrigger [] children = new MitigationTrigger[temp.size()];
            temp.toArray(children);
            ((MitigationFactor)rpmObject).setMitigationTriggers(children);
        }
    }

    /**
     * Supplies the condition that the foreign-key loader binds with the owner's id: parent factors
     * use the nested PARENT_ID subquery, and a ScopeManager owner uses a direct PARENT_ID match.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
                                                   String extraWhere,
                                                   String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;
        if (manager instanceof MitigationFactorManager) {

            StringBuffer condition = new StringBuffer();

            // The "?" is bound to the owning factor's id, so the subquery selects that single
            // factor and the outer clause selects its children.
            condition.append(getPrimaryKey()).append(" = ?");

            // Passing a null container name leaves out the type filter in the subquery; type
            // filtering comes only from extraWhere.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition()).append(" AND ").append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            // Set after the fact because getJoinCondition's parent branch does not set a table
            // name.
            joinCondition.setTableName(getTableName());

        } else if (manager instanceof ScopeManager) {
            // For a ScopeManager owner, every factor or trigger row whose PARENT_ID equals the
            // bound id matches, whatever its type.
            String tableName = TABLE_NAME;
            StringBuffer sb = new StringBuffer();
            // The column is unqualified here, unlike the other conditions, which use the
            // TMT_FACTORS prefix.
            sb.append(" PARENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        }

        return joinCondition;
    }

    /**
     * Thin wrapper that asks ContextUtil for the context name passed to the foreign-key loader.
     */
    private String getContextName(RPMObject rpmObject)
        throws RPMException
    {
        return ContextUtil.getInstance().getContextName(rpmObject);
    }

    public void createObject(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // The insert procedure returns the new element id, which becomes the object's ID.
        rpmObject.setID(SP_I_FAC(rpmObject, messageContext));
    }

    /**
     * Writes a factor or trigger only when a field it stores has changed, and saves a factor's
     * triggers when a scope is given; other type ids are returned unchanged.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
         // A null scope casts to null, which skips the child update below.
         MitigationFactorScope scope = (MitigationFactorScope)rpmScope;

            if (isMitigationFactor(rpmObject)) {
                MitigationFactor mitFactor = (MitigationFactor)rpmObject;
                // A single SP_U_FAC call writes description, cost and priority together, so any
                // one change rewrites all three.
                if (mitFactor.testDescriptionModified() || mitFactor.testMitigationCostModified() ||
                    mitFactor.testPriorityModified()) {
                    SP_U_FAC(rpmObject, messageContext);
                }
                if (scope != null) {
                    rpmObject = updateChildren(rpmObject, scope, messageContext);
                }
            }
            else if (isMitigationTrigger(rpmObject)) {
                MitigationTrigger mitTrigger = (MitigationTrigger)rpmObject;
                // modifications
                if (mitTrigger.testDescriptionModified()) {
                    // Triggers store only a description, so that is the only change that triggers
                    // an update.
                    SP_U_FAC(rpmObject, messageContext);
                }
            }

        return rpmObject;
    }

    /**
     * Saves the triggers only when the scope asks for them and the factor holds a non-null array;
     * a null array leaves the stored triggers alone.
     */
    protected RPMObject updateChildren(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        MitigationFactorScope scope = (MitigationFactorScope)rpmScope;
        MitigationFactor mitigationFactor = (MitigationFactor)rpmObject;
        if (scope.isMitigationTriggers() && mitigationFactor.getMitigationTriggers() != null) {

            // The saved array replaces the factor's array, so the factor reflects whatever the
            // inherited child update returns.
            MitigationTrigger [] children = (MitigationTrigger[])saveChildren(mitigationFactor,
                                    mitigationFactor.getMitigationTriggers(),
                                    scope.isMitigationTriggers(), messageContext) ;
            mitigationFactor.setMitigationTriggers(children);
        }

        return rpmObject;
    }

    /**
     * Delegates to the inherited five-argument updateChildren with a null last argument.
     */
    private RPMObject[] saveChildren(RPMObject parent, RPMObject[] children,
                                     boolean childrenScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        children = updateChildren(parent, children, childrenScope, messageContext, null);
        return children;
    }

    /**
     * A null object is ignored; otherwise the row is removed through SP_D_FAC.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (rpmObject != null) {
            SP_D_FAC(rpmObject, messageContext);
        }

    }

    /**
     * Type id 68 marks a factor, matching createContainer and getJoinCondition.
     */
    private boolean isMitigationFactor(RPMObject rpmObject) {
        return (rpmObject.retrieveTypeID().intValue() == 68);
    }

    /**
     * Type id 69 marks a trigger.
     */
    private boolean isMitigationTrigger(RPMObject rpmObject) {
        return (rpmObject.retrieveTypeID().intValue() == 69);
    }

    // parameters
    //            p_elementtype = Factor or Trigger
    //            p_parentid = <parent ID>
    //            p_typeid = subType
    //            p_username = <user ID>

    private String SP_I_FAC(RPMObject rpmObject, MessageContext messageContext)
        throws SQLException, RPMException
    {
        final String procedureName = "SP_I_FAC";

        // The four arguments are element kind, parent id, type id and user id, in the order listed
        // above.
        Object[] args = new Object[4];

        // An object that is neither container type leaves the kind argument null.
        if (rpmObject instanceof MitigationFactor) {
            args[0] = "Factor";
        }
        else if (rpmObject instanceof MitigationTrigger) {
            args[0] = "Trigger";
        }

        // Without a parent, a null parent id is sent.
        if (rpmObject.getParent() != null) {
            args[1] = rpmObject.getParent().getID();
        }

        // The type id goes through its string form into a Long; for example, 68 becomes 68L.
        args[2] = new Long(rpmObject.retrieveTypeID().toString());
        args[3] = getUser(messageContext).getID();

        // The procedure's result string is returned as the new element id.
        String objectId = executeProcedure(messageContext,
                                          procedureName, args);

        return objectId;
    }


    // parameters
    //            p_elementid = <element ID>
    //            p_parentid = <parent ID>
    //            p_recstatus = X
    //            p_username = <user ID>

    private void SP_D_FAC(RPMObject rpmObject, MessageContext messageContext)
        throws SQLException, RPMException
    {
        final String procedureName = "SP_D_FAC";

        Object[] args = new Object[4];

        args[0] = rpmObject.getID();
        // The parent id is resolved through ManagerUtil from this table rather than read from the
        // object.
        args[1] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName());
        // The literal "X" is passed as the record status, as listed in the parameters above.
        args[2] = "X";
        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, procedureName, args);
    }


    // parameters
    //            p_elementid = <element ID>
    //            p_elementtype = Factor or Trigger
    //            description
    //            mitigation cost (0 for triggers)
    //            priority (0 for triggers)
    //            p_username = <user ID>

    private void SP_U_FAC(RPMObject rpmObject, MessageContext messageContext)
        throws SQLException, RPMException
    {
        // Builds the six arguments in the order listed above and runs the update procedure.
        final String procedureName = "SP_U_FAC";

        Object[] args = new Object[6];

        args[0] = rpmObject.getID();
        // Factors send their description, cost and priority; a null cost or priority is passed on
        // as it is.
        if (rpmObject instanceof MitigationFactor) {
            args[1] = "Factor";
            MitigationFactor mitigationFactor = (MitigationFactor)rpmObject;
            args[2] = mitigationFactor.getDescription();
            args[3] = mitigationFactor.getMitigationCost();
            args[4] = mitigationFactor.getPriority();
        }
        else if (rpmObject instanceof MitigationTrigger) {
            args[1] = "Trigger";
            MitigationTrigger mitigationTrigger = (MitigationTrigger)rpmObject;
            args[2] = mitigationTrigger.getDescription();
            // Triggers have no cost or priority, so zeros fill those positions; the priority zero
            // is a Long, while a factor sends an Integer.
            args[3] = new Double(0);
            args[4] = new Long(0);
        }

        // The user id from the message context is sent last.
        args[5] = getUser(messageContext).getID();

        executeProcedure(messageContext, procedureName, args);
    }


}
