/*
 * Base class for object managers that map containers to database tables. It builds SQL from a
 * stack of XPath tables, reads rows into cached containers, and runs save, delete and checkout
 * around hooks that subclasses implement. Reads go from load or loadByPrimaryKey, through
 * getJoinConditions and buildQuery or a primary-key SELECT, into loadBySelect, loadByResultSet and
 * matchContainer, and end in the abstract decodeRow. Writes go through save: it preloads the
 * stored object as a delta, validates every serialized object, may check them all out, calls
 * internalSave, then checks them in and reloads. Every call shares the MessageContext, which holds
 * the cache, the collected exceptions, the objects to check out and the reload type.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.framework.checkpoints.ForceCheckinCheckpoint;
import com.ibm.rpm.framework.checkpoints.ManualCheckinCheckoutCheckpoint;
import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.CheckoutSerializer;
import com.ibm.rpm.framework.util.CheckpointCaller;
import com.ibm.rpm.framework.util.CollectionUtil;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.LevelMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.framework.util.stats.StatsUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.Join;
import com.ibm.rpm.metadata.model.JoinConditions;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.xpathparser.Condition;
import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.ContainerFieldMap;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathContainer;
import com.ibm.rpm.xpathparser.XPathUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Most behaviour defaults to "not supported" or "nothing to do". Join hooks report unsupported
 * conditions, checkout hooks are empty and isCheckedOut returns false, so a subclass overrides
 * only what its table supports.
 */
public abstract class AbstractRPMObjectManager implements RPMObjectManager {

    /**
     * The log is registered under the RPMObjectManager interface, so every manager subclass writes
     * to the same log category.
     */
    private static Log logger = LogFactory.getLog(RPMObjectManager.class);

    /**
     * getCheckInCheckOutPrimaryKey puts this after every part of a multi-column checkout key, and
     * getPKValuesFromString splits on it.
     */
    public static String STRING_PK_SEPARATOR = new String("+++");

    /**
     * Marker text for a join that cannot be built. getJoinConditions stops descending when it
     * meets it, and buildQuery then returns an empty string.
     */
    private static String INVALID_JOIN_CONDITION = "invalid_join_condition";
    /**
     * Column that getContainerFilter restricts with an IN list of container type ids, qualified by
     * the table name for the current context.
     */
    private static String TYPE_ID_COLUMN_NAME = "TYPE_ID";

    /**
     * Passed as the last argument to PreparedStatementHelper.createPreparedStatement in
     * loadBySelect and loadWithSecurity; subclasses may set it to true.
     */
    protected boolean useDBStatementsForLOBS = false;

    /**
     * Compares an RPMObject on the left with a raw key String on the right, in the same order
     * RPMObjectComparator uses. This lets matchContainer binary-search a sorted object array with
     * a key read from a result row. Arrays.binarySearch passes the array element first and the
     * search key second, which is the argument order this class relies on.
     */
    protected class RPMStringComparator implements Comparator {
        public RPMStringComparator() {
        }

        /**
         * A null on either side sorts before any non-null key, so a null object and a raw null key
         * compare equal.
         */
        public int compare(Object arg0, Object arg1) {
            String str0 = null;
            String str1 = null;
            if (arg0 != null)
                str0 = getPrimaryKeyString((RPMObject) arg0);
            if (arg1 != null)
                str1 = (String) arg1;
            if (str0 == null && str1 == null)
                return 0;
            else
                if (str0 == null && str1 != null)
                    return -1;
                else
                    if (str0 != null && str1 == null)
                        return 1;
                    else
                        return str0.compareTo(str1);
        }
    }

    /**
     * Orders containers by getPrimaryKeyString. Null objects and objects whose key has a null part
     * come first, so unsaved objects collect at the front of a sorted array.
     */
    protected class RPMObjectComparator implements Comparator {
        public RPMObjectComparator() {
        }

        public int compare(Object arg0, Object arg1) {
            String str0 = null;
            String str1 = null;
            if (arg0 != null)
                str0 = getPrimaryKeyString((RPMObject) arg0);
            if (arg1 != null)
                str1 = getPrimaryKeyString((RPMObject) arg1);
            if (str0 == null && str1 == null)
                return 0;
            else
                if (str0 == null && str1 != null)
                    return -1;
                else
                    if (str0 != null && str1 == null)
                        return 1;
                    else
                        return str0.compareTo(str1);
        }
    }

    /**
     * Makes a new container from the current row through the subclass's createContainer(ResultSet,
     * MessageContext), stamps the context and sets the key fields. When addToCache is true it
     * stores the container under this manager and key, so a later row with the same key is found
     * by matchContainer and not created twice.
     */
    protected final RPMObject createContainer(Object[] primaryKey, ResultSet resultSet, MessageContext messageContext, String contextName, RPMObjectScope rpmScope, boolean addToCache) throws RPMException, SQLException {
        RPMObject container = null;
        // With the default createContainer(int), which returns null, the next line fails, so any
        // manager whose rows create containers must override one of the createContainer hooks.
        container = createContainer(resultSet, messageContext);
        container.setContextName(contextName);

        container = setPrimaryKeyFields(primaryKey, container);
        if (addToCache) {
            messageContext.getCache().addContainerInCache(this, primaryKey, container, rpmScope);
        }
        return container;
    }

    public boolean containerExistInCache(Object[] primaryKey, MessageContext messageContext) {
        RPMObjectCache cache = messageContext.getCache();
        return cache.containerExistInCache(this, primaryKey);
    }

    /**
     * Unlike containerExistInCache, this is true only if the cached entry was also loaded with the
     * given scope. loadByResultSet uses it to skip decoding a row again.
     */
    public boolean containerExistInCacheWithScope(Object[] primaryKey, MessageContext messageContext, RPMObjectScope rpmScope) {
        RPMObjectCache cache = messageContext.getCache();
        return cache.containerExistInCacheWithScope(this, primaryKey, rpmScope);
    }

    public void addScopeInCache(RPMObject container, RPMObjectScope rpmScope, MessageContext messageContext) {
        RPMObjectCache cache = messageContext.getCache();
        cache.addScopeInCache(container, rpmScope);
    }

    /**
     * Shortcut to the user held by the message context, for callers that have no manager instance.
     */
    public static RPMObject getUser(MessageContext messageContext) {
        return messageContext.getUser();
    }

    /**
     * Runs a delete procedure. An RPMException with RECORD_NOT_FOUND is replaced by
     * AM_INVALID_RPMOBJECTID, naming the short class name and the ID. Any RPMException, translated
     * or not, is handed to messageContext.addException with the container and is not rethrown
     * here. SQLExceptions still propagate.
     */
    protected final void executeDeleteProcedure(RPMObject container,
            MessageContext messageContext, String procedureName,
            Object[] parms) throws SQLException, RPMException {
        try {
            executeProcedure(messageContext, procedureName, parms);
        } catch (RPMException x) {
            if (x.getErrorID() == ErrorCodes.RECORD_NOT_FOUND) {
                String className = StringUtil.getShortClassName(container.getClass());
                String params[] = new String[] {className, container.getID()};
                x = new RPMException(ErrorCodes.AM_INVALID_RPMOBJECTID, params, x);
                // severe error for the root object, warning otherwise
                SeverityLevel sev = messageContext.isRootObject(container) ? SeverityLevel.SevereError : SeverityLevel.Warning;
                x.setSeverity(sev);
            }
            messageContext.addException(x, container);
        }
    }

    /**
     * Thin delegate to ManagerUtil, passing this manager's class along with the procedure name and
     * parameters.
     */
    protected final String executeProcedure(MessageContext messageContext, String procedureName,
            Object[] parms) throws SQLException, RPMException {
        return ManagerUtil.executeProcedure(this.getClass(), messageContext, procedureName, parms);
    }

    /**
     * Single table used by default for every object and context; the overloads below let
     * subclasses vary the table by object or by context.
     */
    public abstract String getTableName();

    public String getTableName(RPMObject obj) {
        return getTableName();
    }

    public String getTableName(String contextName) {
        return getTableName();
    }

    /**
     * getJoinConditions uses this name as the key of the LevelMap, so two managers that return the
     * same tree name share one level counter.
     */
    public String getTreeTableName(String contextName) {
        return getTableName(contextName);
    }

    protected abstract String[] getFieldsNames();

    protected String[] getUnsupportedFieldsNames() {
        return null;
    }

    /**
     * Column list placed right after SELECT in every query this class generates, and read back by
     * decodeRow.
     */
    protected abstract String getAllFields();

    /**
     * The default always throws AM_NI_GETPRIMARY_KEY. Any manager that relies on the default
     * getPrimaryKeyArray must override this; log() returns the exception so it can be thrown in
     * one line.
     */
    public String getPrimaryKey() throws RPMException {
        String params[] = {StringUtil.getShortClassName(this.getClass())};
        RPMException x = new RPMException(ErrorCodes.AM_NI_GETPRIMARY_KEY, params);
        throw x.log();
    }

    /**
     * getPrimaryKey(ResultSet) calls this with a null object, so overrides must not dereference
     * the argument when building column names.
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject) throws RPMException {
        return new String[] {getPrimaryKey()};
    }

    /**
     * Default key is the single ID value. Composite-key managers override this together with
     * getPrimaryKeyArray and setPrimaryKeyFields.
     */
    public Object[] getPrimaryKeyValues(RPMObject container) {
        return new Object[] {container.getID()};
    }

    /**
     * Key string used for sorting, caching lookups and the "already saved" test. A null result
     * means at least one key part is missing, and load and save treat that object as new.
     */
    public String getPrimaryKeyString(RPMObject container) {

        Object[] values = getPrimaryKeyValues(container);
        return getPrimaryKeyString(values);
    }

    /**
     * Parts are trimmed and joined with no separator, for example {"12 ", "A"} gives "12A". The
     * first null part makes the whole result null.
     */
    private String getPrimaryKeyString(Object[] objects) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == null)
                return null;
            result.append(objects[i].toString().trim());
        }
        return result.toString();
    }

    /**
     * Checkout key, built by the manager of the object's runtime class, which can differ from this
     * manager.
     */
    public String getCheckInCheckOutPrimaryKey(RPMObject rpmObject, MessageContext mc) throws RPMException {
        String ckPrimKey;

        Object[] values = getManagerInstance(rpmObject.getClass())
                .getPrimaryKeyValues(rpmObject);

        // A one-value key gives that value's toString() untrimmed. Several values give each
        // trimmed value followed by the separator, so {"12", "A"} gives "12+++A+++", and any null
        // part makes the result null.
        if (values.length == 0 ) {
            ckPrimKey = values.toString();
        } else if (values.length == 1) {
            ckPrimKey = values[0].toString();
        } else {
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null)
                    return null;
                result.append(values[i].toString().trim());
                result.append(AbstractRPMObjectManager.STRING_PK_SEPARATOR);
            }
            ckPrimKey = result.toString();
        }
        return ckPrimKey;
    }

    /**
     * Splits a checkout key back into parts. StringTokenizer treats each '+' as a delimiter and
     * drops empty tokens, so "12+++A+++" yields {"12", "A"}. Every part comes back as a String.
     */
    public Object[] getPKValuesFromString(String pkString){
        StringTokenizer st = new StringTokenizer(pkString, AbstractRPMObjectManager.STRING_PK_SEPARATOR, false);
        Object[] result = new Object[st.countTokens()];
        int count = 0;
        while (st.hasMoreTokens()) {
            result[count] = st.nextToken();
            count++;
        }
        return result;
    }

    /**
     * Default copies only the first key part into the ID, cast to String; composite-key managers
     * override this.
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject container) throws RPMException {
        container.setID((String) primaryKey[0]);
        return container;
    }

    /**
     * Reads the key columns of the current row, with the column names taken from
     * getPrimaryKeyArray(null).
     */
    protected Object[] getPrimaryKey(ResultSet rs) throws RPMException, SQLException {
        String[] tempNames = getPrimaryKeyArray(null);

        String[] values = new String[tempNames.length];
        for (int i = 0; i < tempNames.length; i++) {
            // Drops the table qualifier up to the first dot because the result set exposes bare
            // column names, so "T.PROJ_ID" is read as "PROJ_ID".
            tempNames[i] = tempNames[i].substring(tempNames[i].indexOf('.') + 1);
            values[i] = rs.getString(tempNames[i]);
            if (values[i] != null) {
                values[i] = values[i].trim();
                // Date-typed key columns come back with a zero time part. Cutting " 00:00:00.0"
                // turns "X 00:00:00.0" into "X", so the key matches the string form used in cache
                // lookups. The suffix is kept when it is the whole value, since pos must be above
                // 0.
                int pos = values[i].indexOf(" 00:00:00.0");
                if (pos > 0)
                    values[i] = values[i].substring(0, pos);
            }
        }
        return values;
    }

    /**
     * Extra SQL condition appended to primary-key loads, foreign-key loads and the final XPath
     * join. null means no extra filter.
     */
    public String getFilter(String contextName) {
        return getFilter();
    }

    protected String getFilter() {
        return null;
    }

    /**
     * Hook for the container type id of a row. The default ignores the message context; note that
     * createContainer(ResultSet, MessageContext) calls the single-argument overload directly.
     */
    protected Integer getContainerType(ResultSet rs, MessageContext mc) throws RPMException, SQLException {
        return getContainerType(rs);
	}
	
    /**
     * Default type id 0 is handed to createContainer(int).
     */
    protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException {
        return new Integer(0);
    }

    /**
     * Default only reports that the foreign-key join to rpmManager is not implemented.
     * loadByForeignKeyWithSpecifiedParent needs an override that returns a real condition.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmManager, String extraWhere, String contextName)
            throws RPMException {
        ExceptionUtil.handleNotImplementedJoinCondition(this, rpmManager, ExceptionUtil.FOREIGN_KEY);
        return null;
    }

    //for all tables should contain the join condition or a message for illegal condition
    public ArrayList getJoinConditions(Stack objectNames, RPMObjectManager rpmManager, XPathContainer xpc, LevelMap levelMap, String contextName, boolean isSubTable)
            throws RPMException {
        // Turns the XPath table stack into join conditions. Element 0 is this table's condition;
        // tables deeper in the stack are appended after it by recursion. The stack is consumed by
        // pop, so load passes a clone for each context.
        ArrayList joinConditionList = null;
        if (!objectNames.isEmpty()) {
            joinConditionList = new ArrayList();
            // The top of the stack is the table this manager answers for; the next entry, if any,
            // is handled by another manager at the end.
            Table currTable = (Table) objectNames.pop();
            JoinCondition joinCondition = null;
            // Level 1 for the first use of a tree table name; later uses of the same name get the
            // next level. This keeps repeated tables distinct in the generated SQL.
            int index = 1;
            if (levelMap.containsKey(this.getTreeTableName(contextName))) {
                index = levelMap.getNextTableLevel(this.getTreeTableName(contextName));
            } else {
                levelMap.initTable(this.getTreeTableName(contextName));
            }

            // Only non-root calls, where rpmManager is the calling manager, try metadata-declared
            // joins; the root goes straight to the subclass hooks.
            if (rpmManager != null) {
                joinCondition = getMetadataJoinCondition(xpc, contextName, isSubTable);
            }
            // A null from the metadata lookup falls back to the hand-written hooks. The marker
            // returned when metadata has no entry for the context does not fall back.
            if (joinCondition == null) {
                if (logger.isDebugEnabled()) {
                    StringBuffer message = new StringBuffer("Calling ");
                    message.append(StringUtil.getShortClassName(this.getClass()));
                    message.append(".");
                    if (isSubTable) {
                        message.append("getSubTableJoinCondition()");
                    } else {
                        message.append("getJoinCondition()");
                    }
                    message.append("(manager = ");
                    if (rpmManager == null) {
                        message.append("null");
                    } else {
                        message.append(StringUtil.getShortClassName(rpmManager.getClass()));
                    }
                    message.append(")");
                    logger.debug(message.toString());
                }
                if (isSubTable) {
                    joinCondition = getSubTableJoinCondition(rpmManager, xpc, contextName);
                } else {
                    joinCondition = getJoinCondition(rpmManager, xpc, contextName);
                }
            }
            // An invalid marker is returned alone, so no predicates or deeper tables are processed
            // and buildQuery later yields an empty query.
            if (joinCondition != null && joinCondition.getCondition() != null && joinCondition.getCondition().equals(INVALID_JOIN_CONDITION)) {
                joinConditionList.add(joinCondition);
            } else if (joinCondition == null) {
                joinCondition = addInvalidJoinCondition();
                joinConditionList.add(joinCondition);
            } else {
                joinConditionList.add(joinCondition);
                logger.debug("SQL: " + joinCondition.toString());
                // Predicates from the XPath are added to the join condition's own nested list, so
                // buildQuery emits them right after that join's text.
                ArrayList tmpJoinConditionList = joinCondition.getConditions();
                ArrayList conditions = currTable.getConditions();
                if (conditions != null) {
                    Iterator iterator = conditions.iterator();
                    while (iterator.hasNext()) {
                        Condition xpCondition = (Condition) iterator.next();
                        // A field predicate becomes a single "(column op value)" condition, and
                        // the XPath operator is stored on it so buildQuery can join it to the
                        // previous text.
                        if (xpCondition instanceof FieldCondition) {
                            FieldCondition condition = (FieldCondition) xpCondition;
                            JoinCondition fieldCondition = buildFieldCondition(condition, currTable, contextName);
                            if (fieldCondition != null) {
                                fieldCondition.setOperator(xpCondition.getOperator());
                                tmpJoinConditionList.add(fieldCondition);
                            }
                            StringBuffer message = new StringBuffer("XPath: ");
                            message.append(condition.toString());
                            logger.debug(message.toString());
                            logger.debug("SQL: " + fieldCondition.toString());
                        } else {
                            // A container predicate names a sub-table path. Its manager builds a
                            // nested list with isSubTable true and this manager as the caller, and
                            // the whole list goes in as one element.
                            ContainerCondition condition = (ContainerCondition) xpCondition;
                            Stack tmpObjects = condition.getSubTables();
                            StringBuffer message = new StringBuffer("XPath: ");
                            message.append(StringUtil.getShortClassName(condition.getClass()));
                            message.append(": ");
                            message.append("Operator ");
                            message.append(condition.getOperator());
                            logger.debug(message.toString());

                            Table fTable = (Table) tmpObjects.peek();
                            RPMObjectManager subtableRPMOM = RPMManagerFactory.getInstance().getRPMObjectManager(fTable.getObjectName(), false);
                            // An unknown object name is reported as
                            // XPATH_INVALID_CONTAINER_OR_FIELD before its manager is used.
                            if (subtableRPMOM == null)
                                ExceptionUtil.createAndHandleRPMException(this.getClass(), ErrorCodes.XPATH_INVALID_CONTAINER_OR_FIELD, new String[] {fTable.getObjectName()});
                            XPathContainer tmpXPC = buildXPathContainer(fTable, currTable);
                            // Sub-table and next-table containers carry this table's level, so
                            // their join hooks can refer to the right alias level of the caller.
                            tmpXPC.setLevel(index);
                            ArrayList tmpJoins = subtableRPMOM.getJoinConditions(tmpObjects, this, tmpXPC, levelMap, contextName, true);
                            if (tmpJoins != null && !tmpJoins.isEmpty()) {
                                JoinCondition tmpCond = (JoinCondition) tmpJoins.get(0);
                                if (tmpCond != null) {
                                    // Only the first condition of the sub-table list carries the
                                    // predicate's operator, since it opens the nested fragment.
                                    tmpCond.setOperator(xpCondition.getOperator());
                                }
                                tmpJoinConditionList.add(tmpJoins);
                            }
                        }
                    }
                    joinCondition.setConditions(tmpJoinConditionList);
                }
                // The remaining stack entries are handled by the next table's manager, with this
                // manager as rpmManager, and its list is flattened onto ours.
                if (!objectNames.empty()) {
                    Table fTable = (Table) objectNames.peek();
                    RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(fTable.getObjectName(), false);
                    if (manager == null)
                        ExceptionUtil.createAndHandleRPMException(this.getClass(), ErrorCodes.XPATH_INVALID_CONTAINER_OR_FIELD, new String[] {fTable.getObjectName()});
                    XPathContainer tmpXPC = buildXPathContainer(fTable, currTable);
                    tmpXPC.setLevel(index);
                    ArrayList tmpJoins = manager.getJoinConditions(objectNames, this, tmpXPC, levelMap, contextName, false);
                    if (tmpJoins != null && !tmpJoins.isEmpty()) {
                        joinConditionList.addAll(tmpJoins);
                    }
                }
            }
        }

        return joinConditionList;
    }

    /**
     * Builds the marker condition that getJoinConditions and buildQuery use to abandon a query.
     */
    private JoinCondition addInvalidJoinCondition() {
        JoinCondition joinCondition;
        joinCondition = new JoinCondition();
        joinCondition.setCondition(INVALID_JOIN_CONDITION);
        logger.debug(joinCondition.toString());
        return joinCondition;
    }

    /**
     * Builds a join from field metadata. For a normal step it starts from the current container
     * and its field. For a sub-table step it starts from the previous container and field and
     * walks the declared joins in reverse. Returns null when metadata has nothing, or when a
     * join's table names cannot be resolved, so the caller falls back to the hooks.
     */
    private JoinCondition getMetadataJoinCondition(XPathContainer container, String contextName, boolean isSubTable) throws RPMException {
        MetadataStore store = MetadataStore.getInstance();
        Container metaContainer = null;
        String containerType = null;
        String fieldName = null;

        if (isSubTable) {
            containerType = container.getPreviousType();
            metaContainer = store.getContainerByName(containerType);
            fieldName = container.getPreviousFieldName();
        } else {
            containerType = container.getType().toString();
            metaContainer = store.getContainerByJavaClass(container.getType());
            fieldName = container.getFieldName();
        }

        StringBuffer message = new StringBuffer("Attempting to retrieve metadata join information for container ");
        message.append(StringUtil.getShortClassName(containerType));
        message.append(" and field ");
        message.append(fieldName);
        logger.debug(message.toString());
        JoinCondition joinCondition = null;

        if (metaContainer != null && fieldName != null) {
            Field field = metaContainer.getField(fieldName);
            if (field != null && field.getJoinConditions() != null && !field.getJoinConditions().isEmpty()) {
                // When the field has joins but none matches this context or a context-free
                // default, the invalid marker is returned in place of null.
                JoinConditions jcs = findJoinConditionsByContext(field, contextName);
                if (jcs != null) {
                    RPMObjectManager foreignManager = null;
                    if (isSubTable) {
                        foreignManager = RPMManagerFactory.getInstance().getRPMObjectManager(container.getPreviousType());
                    } else {
                        foreignManager = RPMManagerFactory.getInstance().getRPMObjectManager(field.getTypeNoArray());
                    }

                    joinCondition = new JoinCondition();
                    Iterator iterator = null;
                    if (isSubTable) {
                        // Sub-table joins run from the far side back, so the list is reversed, and
                        // the local and foreign sides swap below.
                        List reversedList = new ArrayList();
                        for (int i = jcs.getJoins().size() - 1; i >= 0; i--) {
                            reversedList.add(jcs.getJoins().get(i));
                        }
                        iterator = reversedList.iterator();
                    } else {
                        iterator = jcs.getJoins().iterator();
                    }

                    // A join that sets joinCondition to null also ends the loop, and the method
                    // then returns null.
                    while (iterator.hasNext() && joinCondition != null) {
                        Join join = (Join) iterator.next();

                        String tableName1 = null;
                        String tableName2 = null;
                        if (isSubTable) {
                            // Join metadata can omit table names; the missing side then takes this
                            // manager's table or the foreign manager's table for the context.
                            tableName1 = join.getForeignTableName() != null ? join.getForeignTableName() : getTableName(contextName);
                            tableName2 = join.getLocalTableName() != null ? join.getLocalTableName() : foreignManager.getTableName(contextName);
                        } else {
                            tableName1 = join.getLocalTableName() != null ? join.getLocalTableName() : getTableName(contextName);
                            tableName2 = join.getForeignTableName() != null ? join.getForeignTableName() : foreignManager.getTableName(contextName);
                        }

                        if (tableName1 != null && tableName2 != null) {
                            String filter = null;
                            // Only the last join in the chain carries this manager's filter and
                            // type-id restriction, since it selects from this manager's table.
                            if (!iterator.hasNext()) { // last condition
                                filter = getFinalCondition(container, contextName);
                            }
                            if (isSubTable) {
                                joinCondition.appendSubSelect(tableName2 + "." + join.getLocalColumnName(), tableName1 + "." + join.getForeignColumnName(), tableName1, filter);
                            } else {
                                joinCondition.appendSubSelect(tableName2 + "." + join.getForeignColumnName(), tableName1 + "." + join.getLocalColumnName(), tableName1, filter);
                            }

                            // Each sub-select except the last gets a WHERE so the next sub-select
                            // nests inside it.
                            if (iterator.hasNext()) { // connect conditions
                                joinCondition.appendWhere();
                            }
                        } else {
                            joinCondition = null;
                        }
                    }
                } else {
                    joinCondition = addInvalidJoinCondition();
                }
            }
        }
        return joinCondition;
    }

    /**
     * Picks the JoinConditions whose context equals contextName. A context-free entry is kept as a
     * fallback, and wins at once when contextName is null. For entries [null, "A", "B"]: context
     * "B" returns "B", context "C" returns the null-context entry, and context null returns the
     * null-context entry.
     */
    private JoinConditions findJoinConditionsByContext(Field field, String contextName) {
        Iterator iterator = field.getJoinConditions().iterator();
        JoinConditions jcsBest = null;
        JoinConditions jcsTemp = null;
        boolean found = false;

        while (iterator.hasNext()) {
            jcsBest = (JoinConditions) iterator.next();
            if (jcsBest.getContextName() == null) {
                jcsTemp = jcsBest;
                if (contextName != null) {
                    continue;
                }
            } else if (!jcsBest.getContextName().equals(contextName)) {
                continue;
            }
            found = true;
            break;
        }

        if (!found) {
            jcsBest = jcsTemp;
        }

        return jcsBest;
    }

    /**
     * Combines the subclass filter with the TYPE_ID restriction from getContainerFilter into one
     * SQL fragment.
     */
    protected String getFinalCondition(XPathContainer container, String contextName) {
        SqlBuffer sql = new SqlBuffer(getFilter(contextName));
        sql = getContainerFilter(sql, container, contextName);
        return sql.toString();
    }

    /**
     * Limits rows to the container types this manager serves. Ids come from ContainerMap for the
     * XPath type, or else from retrieveTypeID on each prototype in getContainers. For prototypes
     * with type ids 3 and 7, "TABLE.TYPE_ID" is restricted IN (3, 7). With neither source, or with
     * no table name, the SQL is returned unchanged.
     */
    protected SqlBuffer getContainerFilter(SqlBuffer sql, XPathContainer container, String contextName) {
        String tableTypeIDName = this.getTableName(contextName) + "." + TYPE_ID_COLUMN_NAME;
        Collection containerTypes = null;
        ContainerMap containerMap = this.getContainerMap();
        if (containerMap != null) {
           containerTypes = containerMap.getTypeIds(container.getType());
        } else {
          HashSet hashSet = this.getContainers();
          if (hashSet != null) {
            containerTypes = new ArrayList();
            RPMObject[] objects = new RPMObject[hashSet.size()];
            hashSet.toArray(objects);
            for (int i = 0; i < objects.length; i++) {
              containerTypes.add(objects[i].retrieveTypeID());
            }
          }
        }

        if (this.getTableName(contextName) != null && containerTypes != null) {
           sql.appendIn(tableTypeIDName, containerTypes);
        }
        return sql;
    }

    /**
     * For the root of an XPath, where rpmManager is null and the level hook returns nothing, a
     * plain condition on this manager's table with the final filter is built. Root managers
     * therefore work without overriding a join hook.
     */
    public JoinCondition getJoinCondition(RPMObjectManager rpmManager, XPathContainer container, String contextName) throws RPMException {
    	JoinCondition joinCondition = getJoinCondition(rpmManager, null, container.getLevel(), container.getShortTypeName(), contextName);
        if (rpmManager == null && joinCondition == null) {
            StringBuffer message = new StringBuffer();
            message.append("Calling ");
            message.append(StringUtil.getShortClassName(this.getClass()));
            message.append(".");
            message.append("getFinalCondition for manager == null with context: ").append(contextName);
            logger.debug(message.toString());
            joinCondition = new JoinCondition(getTableName(contextName), getFinalCondition(container, contextName));
        }
        return joinCondition;
    }
    /**
     * Default: null for the root, so the caller above builds the plain condition; for a non-root
     * call it reports an unsupported join between this manager and rpmManager.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager rpmManager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        if (rpmManager != null) {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmManager, ExceptionUtil.JOIN);
        }
        return null;
    }

    public JoinCondition getSubTableJoinCondition(RPMObjectManager rpmManager, XPathContainer container, String contextName)
            throws RPMException {
        return getSubTableJoinCondition(rpmManager, null, container.getLevel(), container.getShortTypeName(), contextName);
    }

    /**
     * The default always reports an unsupported sub-table join and returns null, which
     * getJoinConditions turns into the invalid marker.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmManager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        ExceptionUtil.handleUnsupportedJoinCondition(this, rpmManager, ExceptionUtil.SUB_TABLE_JOIN);
        return null;
    }

    /**
     * Default reports that properties are unsupported. Overrides return a map from upper-case
     * property names to qualified column names, which getQualifiedColumnName reads.
     */
    protected HashMap getPropertiesMap() throws RPMException {
        ExceptionUtil.handleUnsupportedContext(this, (String)null, ExceptionUtil.GET_PROPERTIES);
        return null;
    }
    
    /**
     * null here and from getContainers means no TYPE_ID restriction is added by
     * getContainerFilter.
     */
    public ContainerMap getContainerMap() {
      return null;
    }
    
    public HashSet getContainers() {
      return null;
    }

    protected HashMap getPropertiesMap(String property, String object) throws RPMException {
        return getPropertiesMap();
    }
    
    /**
     * Keys are looked up in upper case, so "name" and "NAME" find the same column.
     */
    protected Object getQualifiedColumnName(HashMap propertiesMap, String property, String contextName) {
        return propertiesMap.get(property.toUpperCase());
    }

    /**
     * Maps an XPath property to its column. Unmapped properties and "deleted" or "parent", in any
     * case, are reported through handleUnsupportedFieldInXpath; the result stays null for them.
     */
    protected final String getColumnName(String property, String object, String contextName) throws RPMException {
        String result = null;
        HashMap hm = getPropertiesMap(property, object);
        Object tmp = getQualifiedColumnName(hm, property, contextName);
        if (tmp == null
                || property.equalsIgnoreCase("deleted")
                || property.equalsIgnoreCase("parent")) {
            ExceptionUtil.handleUnsupportedFieldInXpath(object, property);
        } else {
            result = (String) tmp;
        }
        return result;
    }

    /**
     * Row-based creation: the subclass's getContainerType picks the type id and
     * createContainer(int) picks the class.
     */
    protected RPMObject createContainer(ResultSet rs, MessageContext mc) throws RPMException, SQLException {
        Integer tID = getContainerType(rs);
        return createContainer(tID.intValue());
    }

    protected RPMObject createContainer(int typeID) throws RPMException {
        return null;
    }

    /**
     * Builds one predicate wrapped in parentheses. An enumerated field gives "(COL IN ('1','2'))",
     * or "(COL NOT IN (...))" for not-equals, using values from EnumeratedTypeUtil. A Boolean
     * field gives the operator and the quote-stripped value in single quotes. Any other field
     * gives the operator and the value with apostrophes replaced by StringUtil.
     */
    protected final JoinCondition buildFieldCondition(FieldCondition condition, Table object, String contextName)
			throws RPMException {

		JoinCondition fieldCondition = null;
		Class fieldType = null;
		StringBuffer tmpFilter = new StringBuffer();
		tmpFilter.append("(");
		if (condition != null) {
			fieldCondition = new JoinCondition();
			tmpFilter.append(getColumnName(condition.getProperty(), object.getObjectName(), contextName));

			fieldType = ContainerFieldMap.getInstance().getFieldType(object.getObjectType(), condition.getProperty());

			if (EnumeratedTypeUtil.getInstance().isEnumeratedType(object.getObjectType(), fieldType)) {
				// For enumerated fields only not-equals is inverted; every other operator becomes
				// a plain IN over the matching values.
				if (condition.getOperation() == ReflectOpCodes.OP_NOTEQUALS) {
					tmpFilter.append(" NOT");
				}
                                tmpFilter.append(" IN ");
				java.util.ArrayList enumeratedValues = EnumeratedTypeUtil.getInstance().getValues(object.getObjectType(), fieldType, StringUtil.removeQuotationMarks(condition.getValue().toString()));
                                // A value that EnumeratedTypeUtil cannot resolve throws
                                // XPATH_UNSUPPORTED_ENUMERATED_TYPE with object, property and
                                // field type names.
                                if (enumeratedValues == null) {
                                    String[] params = {object.getObjectName(), condition.getProperty(), StringUtil.getShortClassName(fieldType)};
                                    throw new RPMException(ErrorCodes.XPATH_UNSUPPORTED_ENUMERATED_TYPE, params);
                                }
                                tmpFilter.append("(");
                                for (int i=0; i<enumeratedValues.size(); i++) {
                                    if (i!=0)
                                        tmpFilter.append(",");
                                    tmpFilter.append("'");
                                    tmpFilter.append(enumeratedValues.get(i).toString());
                                    tmpFilter.append("'");
                                }
                                tmpFilter.append(")");
                                
			} else {
				tmpFilter.append(condition.getStringOperator());
				// fieldType can be null when ContainerFieldMap has no entry, and then the value is
				// written through the general branch.
				if ((fieldType != null) && booleanClass.isAssignableFrom(fieldType)) {
                                    tmpFilter.append("'");
                                    tmpFilter.append(StringUtil.removeQuotationMarks(condition.getValue().toString()));
                                    tmpFilter.append("'");
				} else {
					tmpFilter.append(StringUtil.replaceApostrophesWithQuotes(condition.getValue()));
				}

			}
		}
		tmpFilter.append(")");
		fieldCondition.setCondition(tmpFilter.toString());
		return fieldCondition;
	}


    /**
     * Compared with isAssignableFrom in buildFieldCondition to pick the quoted-value branch.
     */
    static Class booleanClass = java.lang.Boolean.class;

    /**
     * Copies the table's type, name, field and type id into an XPathContainer. The previous
     * table's name and field feed the sub-table branch of getMetadataJoinCondition.
     */
    protected final XPathContainer buildXPathContainer(Table container, Table previousContainer) throws RPMException {
        XPathContainer retVal = new XPathContainer();
        retVal.setType(container.getObjectType());
        retVal.setShortTypeName(container.getObjectName());
        retVal.setFieldName(container.getFieldName());
        retVal.setTypeId(XPathUtil.getinstance().retrieveTypeId(container));
        if (previousContainer != null) {
            retVal.setPreviousType(previousContainer.getObjectName());
            retVal.setPreviousFieldName(previousContainer.getFieldName());
        }
        return retVal;
    }

    /**
     * True when the text, with quoted parts removed, has a case-insensitive "select ... from" with
     * no "where" after that "from". buildQuery reads this as an open sub-select that still needs
     * its WHERE. "x IN (SELECT a FROM t" gives true, and "(SELECT a FROM t WHERE b=1" gives false.
     */
    private final boolean findInSelectPattern(String value) {
        boolean result = false;
        Pattern p = Pattern.compile("(?i)select.{1,}from(?!.*where)");
        String newVal = StringUtil.removeQuotedContent(value.toString());
        if (p.matcher(newVal).find())
            result = true;
        return result;
    }


    /**
     * Flattens join conditions into SQL. The first invalid marker, or a nested list that yields
     * nothing, aborts and returns "". Table names gather without duplicates in tableNames, which
     * the recursive calls share. A sub-condition returns only its WHERE fragment; the top level
     * wraps it as "SELECT fields FROM t1,t2 ...".
     */
    protected final String buildQuery(ArrayList joinConditions, boolean isSubCondition, boolean isWhere, ArrayList tableNames) throws RPMException {
        StringBuffer where = new StringBuffer();
        StringBuffer query = new StringBuffer();
        boolean containsInvalidJoin = false;
        for (int l = 0; l < joinConditions.size(); l++) {
            Object s = joinConditions.get(l);
            if (s instanceof JoinCondition) {
                JoinCondition currJoinCondition = (JoinCondition) s;
                if (currJoinCondition.getCondition().equals(INVALID_JOIN_CONDITION)) {
                    containsInvalidJoin = true;
                    query = new StringBuffer();
                    break;
                } else {
                    String tName = currJoinCondition.getTableName();
                    if (tName != null && tName.length() > 0) {
                        if (!tableNames.contains(tName))
                            tableNames.add(tName);
                    }
                    if (currJoinCondition.getCondition() != null && currJoinCondition.getCondition().length() > 0) {
                        // An explicit XPath operator wins. Otherwise the text starts with " WHERE
                        // " at the start or after an open sub-select, and with " AND ( "
                        // elsewhere. That bracket is closed by the balancing step at the end.
                        if (currJoinCondition.getOperator() != null) {
                            where.append(currJoinCondition.getOperator());
                        } else {
                            if (isWhere)
                                where.append(" WHERE ");
                            else
                                if (findInSelectPattern(where.toString())) // if select is contained
                                    where.append(" WHERE ");
                                else
                                    where.append(" AND ( ");
                        }
                        where.append(currJoinCondition.getCondition());
                        // isWhere is recomputed after each append, so the next condition knows
                        // whether it follows an unfinished sub-select.
                        if (findInSelectPattern(where.toString())) // if select is contained
                            isWhere = true;
                        else
                            isWhere = false;
                    }
                    if (currJoinCondition.getConditions() != null && !currJoinCondition.getConditions().isEmpty()) {
                        String result = buildQuery(currJoinCondition.getConditions(), true, isWhere, tableNames);
                        if (result != null && result.length() > 0) {
                            where.append(result);
                            if (findInSelectPattern(where.toString())) // if select is contained
                                isWhere = true;
                            else
                                isWhere = false;
                        } else {
                            containsInvalidJoin = true;
                            query = new StringBuffer();
                            break;
                        }
                    }
                }
            } else {
                // Non-JoinCondition elements are the nested lists added for container predicates
                // in getJoinConditions.
                ArrayList tmpJoinConditionList = (ArrayList) s;
                if (tmpJoinConditionList != null && !tmpJoinConditionList.isEmpty()) {
                    String result = buildQuery(tmpJoinConditionList, true, isWhere, tableNames);
                    if (result != null && result.length() > 0) {
                        where.append(result);
                    } else {
                        containsInvalidJoin = true;
                        query = new StringBuffer();
                        break;
                    }
                }
            }
        }
        if (containsInvalidJoin == false) {
            if (isSubCondition) {
                query = where;
            } else {
                query.append("SELECT ");
                query.append(getAllFields());
                query.append(" FROM ");

                for (int i = 0; i < tableNames.size(); i++) {
                    if (i > 0) {
                        query.append(",");
                    }
                    query.append((String) tableNames.get(i));
                }
                query.append(" ");
                if (where != null && where.length() > 0) {
                    query.append(where.toString());
                }
            }
            // Counts "(" minus ")" outside quoted text and appends that many ")". If "WHERE a IN
            // (SELECT x FROM t WHERE y=1 AND ( (n='v')" has three unmatched openings, ")))" is
            // added. A negative count appends nothing.
            int unclosedBrackets = StringUtil.countOccurence(query.toString(), "\\(") - StringUtil.countOccurenceBetweenQuotes(query.toString(), "\\(") - (StringUtil.countOccurence(query.toString(), "\\)") - StringUtil.countOccurenceBetweenQuotes(query.toString(), "\\)"));
            for (int i = 0; i < unclosedBrackets; i++) {
                query.append(')');
            }

        }
        return query.toString();
    }

    /**
     * XPath load. It validates and resolves the table stack if needed, checks the scope, then
     * builds and runs one query per valid context, appending all loaded objects to one list.
     */
    public ArrayList load(Stack objectNames, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (messageContext == null)
            ExceptionUtil.handleRPMException(this, ErrorCodes.AM_INVALID_MC);

        ArrayList loadedArrayList = null;

        ArrayList listJoinConditions = null;
        String[] contextNames = null;
        String statement = null;
        if (!objectNames.isEmpty()) {
            Table currTable = (Table) objectNames.peek();
            if (currTable.getObjectType() == null)
                XPathUtil.getinstance().validateAndPrepareTableStack(objectNames, objectNames.size()-1);
            ScopeCheckpoint.getInstance().isValid(((Table) objectNames.peek()).getObjectName(), rpmScope);
            loadedArrayList = new ArrayList();
            contextNames = ContextUtil.getInstance().getContextNames(currTable.getObjectName());
            int size = objectNames.size();
            // With two or more tables, only contexts valid for both the result table and the entry
            // below it on the stack are queried.
            if (size >= 2) {
                Table cont = (Table) objectNames.elementAt(size - 2);

                String[] parentContextNames = ContextUtil.getInstance().getContextNames(cont.getObjectName());
                contextNames = ContextUtil.determineValidContexts(contextNames, parentContextNames);
            }
            ArrayList tableNames = new ArrayList();
            ArrayList tempLoadedArrayList = null;
            for (int i = 0; i < contextNames.length; i++) {
                tempLoadedArrayList = null;
                listJoinConditions = new ArrayList();
                // getJoinConditions pops tables, so each context works on its own copy of the
                // stack.
                Stack currObjectNames = Table.cloneTableStack(objectNames);
                XPathContainer xp = buildXPathContainer(currTable, null);
                logger.debug("***** Generating sql statement for context: " + contextNames[i] + " *****");
                listJoinConditions = getJoinConditions(currObjectNames, null, xp, new LevelMap(), contextNames[i], false);
                statement = buildQuery(listJoinConditions, false, true, new ArrayList());
                // The first condition's table identifies the query, so two contexts mapped to the
                // same table are loaded only once.
                String tableName = ((JoinCondition) listJoinConditions.get(0)).getTableName();
                if (statement != null && statement.length() > 0 && !tableNames.contains(tableName)) {
                    tableNames.add(tableName);
                    logger.debug("****** Executing generated sql statement ******");
                    tempLoadedArrayList = loadBySelect(null, null, rpmScope, messageContext, statement, null, contextNames[i], false);
                    if (tempLoadedArrayList != null)
                        loadedArrayList.addAll(tempLoadedArrayList);
                } else {
                    // An empty query is an internal error only when there was a single context;
                    // with several contexts the skip is just logged.
                    if (contextNames.length == 1) {
                        String[] addParams = new String[] {new StringBuffer("Cannot generate an sql for this context: \"").append(contextNames[i]).append("\".").toString()};
                        RPMException ex = new RPMException(ErrorCodes.INTERNAL_ERROR, addParams);
                        ex.setSeverity(SeverityLevel.Error);
                        messageContext.addExceptionNoThrow(ex);
                    } else {
                        logger.debug(new StringBuffer("A query was already executed on table related to context: \"").append(contextNames[i]).append("\".").toString());
                    }
                }
            }
            loadedArrayList = CollectionUtil.nullify(loadedArrayList);
        }

        return loadedArrayList;
    }

    /**
     * Loads one object by key. Resetting the loaded-containers record first lets this call decode
     * objects that an earlier operation in the same context already touched.
     */
    public RPMObject load(RPMObject sample, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {

       // The scope is checked before the message context is tested for null.
       ScopeCheckpoint.getInstance().isValid(sample, rpmScope); 

        if (messageContext == null)
            ExceptionUtil.handleRPMException(this, ErrorCodes.AM_INVALID_MC);
        messageContext.getCache().resetLoadedContainers();
        isValidPrimaryKey(sample, messageContext);
        return loadByPrimaryKey(sample, rpmScope, messageContext, false);
    }

    /**
     * Re-reads a just-saved object by primary key with no scope, decoding the first matching row
     * into the same instance. doSave calls it for ReloadType.SavedResult. Any failure, including a
     * key-less object, goes to messageContext.addException and the object passed in is returned.
     */
    private RPMObject reloadWithoutScope(MessageContext messageContext, RPMObject rpmObject) throws RPMException {
        if (rpmObject == null)
            return null;
        PreparedStatement p = null;
        Connection c = null;
        ResultSet resultSet = null;
        String statement = null;
        try {
            if (this.getPrimaryKeyString(rpmObject) == null)
                ExceptionUtil.handleRPMException(this, ErrorCodes.SAVED_OBJECT_NOT_RELOADED, rpmObject, null, null);
            c = Manager.getConnection(messageContext);
            SqlBuffer sqlBuffer = new SqlBuffer();
            sqlBuffer.appendSelect();
            sqlBuffer.append(this.getAllFields());
            sqlBuffer.appendFrom(this.getTableName(rpmObject));
            sqlBuffer.appendWhere();
            String[] paramNames = this.getPrimaryKeyArray(rpmObject);
            Object[] paramValues = this.getPrimaryKeyValues(rpmObject);
            for (int i = 0; i < paramNames.length; i++) {
                sqlBuffer.appendEqualQuestionMark(paramNames[i]);
            }
            sqlBuffer.appendCondition(getFilter(rpmObject.getContextName()));
            statement = sqlBuffer.toString();
            statement = Manager.makeStatementUncommitedRead(statement, c);
            logger.debug(statement);

            PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
            p = preparedStatementHelper.createPreparedStatement(statement, paramValues);
            resultSet = ManagerUtil.executeSqlQuery(messageContext, p, statement, paramValues);

            if (resultSet.next()) {
                messageContext.getStatsOperation().incrementLoadedObjectCount();
                rpmObject = decodeRow(resultSet, rpmObject, false);
            }
        } catch (Exception e) {
            messageContext.addException(e);
        } finally {
            Manager.close(messageContext, resultSet);
            Manager.releaseConnection(messageContext, c);
        }
        return rpmObject;
    }

    /**
     * Non-delta loads are answered from the cache when the object was already loaded with this
     * scope. Delta loads always hit the database, because they merge stored values into the
     * caller's object.
     */
    public RPMObject loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean delta) throws RPMException, ParseException, SQLException {
        if (rpmObject == null)
            return null;

        if (!delta) {
            RPMObject result = getContainerInCacheWithScope(rpmObject, rpmScope, messageContext);
            if (result != null)
                return result;
        }

        // load possible contexts of the container and fill the rpmObject context
        String[] possibleContextNames = ContextUtil.getInstance().getContextNames(rpmObject.getClass().getName());
        RPMObject parent = rpmObject.getParent();

        // with several possible contexts, take the parent's context
        if (possibleContextNames.length > 1 && parent != null && parent.getContextName() != null) {
            rpmObject.setContextName(parent.getContextName());
        }

        if (rpmObject.getContextName() == null) {
            // attempt to load with all possible contexts.
            int size = possibleContextNames.length;
           
            // Contexts are tried from last to first. An AM_INVALID_RPMOBJECTID on any but the
            // first entry moves to the next one, and the first non-null object wins. After a full
            // miss the sample keeps the context of index 0 and null is returned.
            for (int i = size - 1; i >= 0; i--) {
            	rpmObject.setContextName(possibleContextNames[i]);
        
                // load with the context name
                RPMObject rpmObjectWithContext = null;
                try {              
                	rpmObjectWithContext = loadByPrimaryKeyWithSpecifiedContext(rpmObject, rpmScope, messageContext, delta);
                } catch(RPMException e) {
                	// on a 400520 try the next context, unless this is the last one
                	if(e.getErrorID() == ErrorCodes.AM_INVALID_RPMOBJECTID && i != 0) {
                		continue;
                	}else {
                		throw e;
                	}
                }

                // we found the obj in the tables for the specified context.
                if (rpmObjectWithContext != null) {
                    return rpmObjectWithContext;
                }
            }
            return null;
        } else {
            return loadByPrimaryKeyWithSpecifiedContext(rpmObject, rpmScope, messageContext, delta);
        }
    }

    /**
     * Cache lookup keyed by this manager and the key values. A null scope accepts any cached
     * object; a hit or miss is counted either way.
     */
    public RPMObject getContainerInCacheWithScope(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        RPMObjectCache cache = messageContext.getCache();
        Object[] primaryKeys = getPrimaryKeyValues(rpmObject);
        RPMObject foundObject = cache.getContainerInCache(this, primaryKeys);
        if ((foundObject != null) && ((rpmScope == null) || cache.isContainerInCacheWithScope(foundObject, rpmScope))) {
            cache.addCacheHit();
            return foundObject;
        }
        cache.addCacheMiss();
        return null;
    }

    /**
     * Builds "SELECT fields FROM table WHERE key=? ..." plus the context filter, then loads
     * through loadBySelect. An empty result records AM_INVALID_RPMOBJECTID, severe for the root
     * object and a warning otherwise. Every exception goes to messageContext.addException with the
     * object, and null is returned unless a row matched.
     */
    private RPMObject loadByPrimaryKeyWithSpecifiedContext(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean delta) throws RPMException, ParseException, SQLException {
        RPMObject result = null;
        try {
            isValidPrimaryKey(rpmObject, messageContext);

            String primaryKeyString = getPrimaryKeyString(rpmObject);
            if (rpmObject == null || primaryKeyString == null)
                return null;

            SqlBuffer sqlBuffer = new SqlBuffer();
            sqlBuffer.appendSelect();
            sqlBuffer.append(this.getAllFields());
            sqlBuffer.appendFrom(this.getTableName(rpmObject));
            sqlBuffer.appendWhere();
            String[] paramNames = this.getPrimaryKeyArray(rpmObject);
            Object[] paramValues = this.getPrimaryKeyValues(rpmObject);
            for (int i = 0; i < paramNames.length; i++) {
                sqlBuffer.appendEqualQuestionMark(paramNames[i]);
            }
            // attributes are loaded without the context filter
            if (!(this instanceof AttributeManager)) {
                sqlBuffer.appendCondition(getFilter(rpmObject.getContextName()));
            }
            String contextName = null;
            if (rpmObject != null) {
                contextName = rpmObject.getContextName();
                // An object without context gets one only when its class has exactly one possible
                // context; otherwise the load runs with a null context.
                if (contextName == null) {
                    String[] possibleContextNames = ContextUtil.getInstance().getContextNames(rpmObject.getClass().getName());
                    if (possibleContextNames.length == 1) {
                        rpmObject.setContextName(possibleContextNames[0]);
                        contextName = possibleContextNames[0];
                    }
                }
            }

            // In a delta load the caller's own object is offered to matchContainer, so the row is
            // decoded into it. Otherwise the slot is null and a fresh container is created.
            RPMObject objects[] = {delta ? rpmObject : null};

            ArrayList alResult = loadBySelect(null, objects, rpmScope, messageContext, sqlBuffer.toString(), paramValues, contextName, delta);
            if (!CollectionUtil.isEmpty(alResult)) {
                result = (RPMObject) alResult.get(0);
            } else {
                String params[] = {StringUtil.getShortClassName(rpmObject.getClass()), primaryKeyString};
                RPMException x = new RPMException(ErrorCodes.AM_INVALID_RPMOBJECTID, params, rpmObject.getClass().getName(), null, rpmObject.getID());
                // severe error for the root object, warning otherwise
                SeverityLevel sev = messageContext.isRootObject(rpmObject) ? SeverityLevel.SevereError : SeverityLevel.Warning;
                x.setSeverity(sev);
                messageContext.addException(x);
            }
        } catch (Exception x) {
            messageContext.addException(x, rpmObject);
        }
        return result;
    }

    /**
     * Same as loadByForeignKeyWithSpecifiedParent with no parent, so loaded objects keep whatever
     * parent they already had.
     */
    public final ArrayList loadByForeignKey(RPMObject[] rpmObjects, RPMObjectScope rpmScope, MessageContext messageContext, RPMObjectManager rpmManager, Object[] al, String condition, String contextName, boolean delta)
            throws RPMException, SQLException, ParseException {
        return loadByForeignKeyWithSpecifiedParent(null, rpmObjects, rpmScope, messageContext, rpmManager, al, condition, contextName, delta);
    }

    /**
     * Loads objects joined to rpmManager through the subclass's foreign-key condition, binding the
     * values in al. Errors go to messageContext.addException and leave the result null.
     */
    public final ArrayList loadByForeignKeyWithSpecifiedParent(RPMObject parent, RPMObject[] rpmObjects, RPMObjectScope rpmScope, MessageContext messageContext, RPMObjectManager rpmManager, Object[] al, String condition, String contextName, boolean delta)
            throws RPMException, SQLException, ParseException {
        ArrayList alResult = null;
        try {
            JoinCondition joinCondition = getForeignKeyCondition(rpmManager, condition, contextName);
            // Open brackets are closed before the filter is appended, so the filter applies to the
            // whole condition and not inside a sub-select.
            joinCondition.closeAllParenthesis();
            joinCondition.appendCondition(getFilter(contextName));
            // A parent without a context takes the given context, or its class's single possible
            // context when none is given, so children loaded under it use a consistent context.
            if (parent != null && parent.getContextName() == null) {
                if (contextName == null) {
                    String[] possibleContextNames = ContextUtil.getInstance().getContextNames(parent.getClass().getName());
                    if (possibleContextNames.length == 1) {
                        parent.setContextName(possibleContextNames[0]);
                        contextName = possibleContextNames[0];
                    }
                } else {
                    parent.setContextName(contextName);
                }
            }

            // The condition decides the FROM list, so joins spanning several tables work without
            // extra code here.
            String tables = joinCondition.getTableName();
            String fields = getAllFields();
            alResult = loadByWhere(parent, rpmObjects, rpmScope, messageContext, joinCondition.toString(), al, tables, fields, contextName, delta);
        } catch (Exception x) {
            messageContext.addException(x);
        }
        return alResult;
    }

    /**
     * Wraps the fragments as "SELECT fields FROM tables WHERE where" and runs them with the given
     * parameters.
     */
    protected final ArrayList loadByWhere(RPMObject parent, RPMObject[] rpmObjects, RPMObjectScope rpmScope, MessageContext messageContext, String where, Object[] al, String tables, String fields, String contextName, boolean delta)
            throws RPMException, SQLException, ParseException {
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fields);
        stmt.appendFrom();
        stmt.append(tables);
        stmt.appendWhere(where);
        return loadBySelect(parent, rpmObjects, rpmScope, messageContext, stmt.toString(), al, contextName, delta);
    }

    /**
     * Used in place of a plain query when web-services security is on. The default runs the same
     * prepared query; loadBySelect casts the result to ResultSet, so overrides must return one.
     */
    protected Object loadWithSecurity(MessageContext msgContext, Connection c, String selectStmtStr, Object[] paramNames, String contextName) throws SQLException, RPMException {
        PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(msgContext, c);
        PreparedStatement p = preparedStatementHelper.createPreparedStatement(selectStmtStr, paramNames, null, useDBStatementsForLOBS);
        ResultSet rs = ManagerUtil.executeSqlQuery(msgContext, p, selectStmtStr, paramNames);
        return rs;
    }

    /**
     * Called for each decoded row when security is on, before decodeRow, so a subclass can read
     * role columns from the same row; the default does nothing.
     */
    protected void decodeSecurityRoleIds(MessageContext msgContext, ResultSet rs, String contextName) throws RPMException, SQLException {

    }

    /**
     * Runs one SELECT and turns its rows into objects. The connection is always released and the
     * result set closed, and the elapsed time is recorded when statistics ask for it.
     */
    protected ArrayList loadBySelect(RPMObject parent, RPMObject[] rpmObjects, RPMObjectScope rpmScope, MessageContext messageContext, String selectStmtStr, Object[] paramNames, String contextName, boolean delta)
            throws RPMException, SQLException, ParseException {
        Connection c = null;
        ResultSet rs = null;
        ArrayList objects = null;

        long start = 0;
        boolean registerSelectDuration = StatsUtil.isRegisterSelectDuration(messageContext);
        if (registerSelectDuration) {
            start = System.currentTimeMillis();
        }

        try {
            c = Manager.getConnection(messageContext);
            // Manager may rewrite the statement for uncommitted reads on this connection before it
            // is prepared.
            selectStmtStr = Manager.makeStatementUncommitedRead(selectStmtStr, c);

            if (messageContext.isWebServicesSecurityEnabled()) {

                rs = (ResultSet) loadWithSecurity(messageContext, c, selectStmtStr, paramNames, contextName);

            } else {
                PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
                PreparedStatement p = preparedStatementHelper.createPreparedStatement(selectStmtStr, paramNames, null, useDBStatementsForLOBS);
                rs = ManagerUtil.executeSqlQuery(messageContext, p, selectStmtStr, paramNames);
            }

            // An empty or null object array is replaced by {null}, so loadByResultSet always has
            // an array to sort and scan.
            if (ArrayUtil.isEmpty(rpmObjects)) {
                rpmObjects = new RPMObject[]{null};
            }
            objects = loadByResultSet(parent, rpmObjects, c, rs, rpmScope, messageContext, contextName, delta);
        } finally {
          Manager.close(messageContext, rs);
        	Manager.releaseConnection(messageContext, c);
        }

        if (registerSelectDuration) {
            long end = System.currentTimeMillis();
            StatsUtil.setSelectDuration(messageContext, end - start);
        }

        return objects;
    }

    /**
     * Maps rows to containers. Only rows that are new for this scope and not deleted are decoded;
     * every matched object is returned, including cached ones. Per-row failures are recorded and
     * the next row is processed.
     */
    private ArrayList loadByResultSet(RPMObject parent, RPMObject[] rpmObjects, Connection c, ResultSet rs, RPMObjectScope rpmScope, MessageContext messageContext, String contextName, boolean delta) throws RPMException, SQLException {
        ArrayList objects = null;
        ArrayList relOjectsList = null;
        FieldValueMap fields = null;
        try {
            objects = new ArrayList();
            relOjectsList = new ArrayList();
            // Sorting by key string is what lets matchContainer binary-search the caller's objects
            // in delta loads.
            if(rpmObjects != null)
            Arrays.sort(rpmObjects, new RPMObjectComparator());

            fields = new FieldValueMap();
            // Starts at -1 and is raised before decodeRelatedFields, so the first decoded row is
            // index 0. That matches its position in relOjectsList, which loadRelatedObjects
            // receives as objectCount.
            int objectCount = -1;
            while (rs.next()) {
                try {
                    Object[] primaryKey = getPrimaryKey(rs);
                    for (int i = 0; i < primaryKey.length; i++) {
                        // A null key part is recorded as a severe AM_INVALID_PK, but the row is
                        // still passed to matchContainer.
                        if (primaryKey[i] == null) {
                            String params[] = {StringUtil.getShortClassName(this.getClass())};
                            RPMException x = new RPMException(ErrorCodes.AM_INVALID_PK, params);
                            x.setSeverity(SeverityLevel.SevereError);
                            messageContext.addException(x);
                        }
                    }
                    // Checked before matchContainer because matchContainer adds the current scope
                    // to the cache, which would hide that this row still needs decoding.
                    boolean existInCacheWithScope = containerExistInCacheWithScope(primaryKey, messageContext, rpmScope);
                    RPMObject currObject = matchContainer(rpmObjects,
                            primaryKey, rs, delta, messageContext, contextName, rpmScope);
                    if (currObject != null) {
                        if (!currObject.getDeleted() && !existInCacheWithScope) {
                            objectCount++;
                            // an object met again by its key (no parent given) keeps the parent it was loaded with
                            if (!delta && parent != null)
                                currObject.setParent(parent);
                            if (delta) {
                                messageContext.getStatsOperation().incrementLoadedObjectCount();
                            } else {
                                messageContext.getStatsOperation().incrementLoadedObjectCount();
                            }
                            if (messageContext.isWebServicesSecurityEnabled()) {
                                decodeSecurityRoleIds(messageContext, rs, contextName);
                                if(delta == true){
                                    // in the delta case, restore the fields filtered by the security context
                                    prepareForDecodeRow(currObject, primaryKey, rs, messageContext, contextName, rpmScope);
                                }
                                
                            }
                            currObject = decodeRow(rs, currObject, delta);
                            // The context is set after decodeRow so the value passed to this load
                            // wins over anything the decoder set.
                            currObject.setContextName(contextName);
                            logger.debug(new StringBuffer("Loading: ").append(currObject.getClass().getName()).append(" Id: ").append(currObject.getID()).toString());
                            fields = decodeRelatedFields(rs, fields, objectCount);
                            relOjectsList.add(currObject);
                        }
                    }
                    if (currObject != null) {
                        objects.add(currObject);
                    }
                } catch (Exception x) {
                    messageContext.addException(x);
                }
            }
        } finally {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }
        // Related objects load after the result set is closed, so nested loads do not run while
        // this cursor is open. A failure on one object is recorded and the rest still load.
        if (!relOjectsList.isEmpty()) {
            for (int i = 0; i < relOjectsList.size(); i++) {
                try {
                  ScopeCheckpoint.getInstance().isValid((RPMObject)relOjectsList.get(i), rpmScope);
                  loadRelatedObjects((RPMObject) relOjectsList.get(i), rpmScope, messageContext, fields, i, delta);
                } catch (Exception x) {
                    messageContext.addException(x);
                }
            }
        }
        // Caller objects that still have no complete key, for example new children, are kept in
        // the result even though no row matched them.
        for (int i = 0; i < rpmObjects.length; i++) {
            RPMObject currObject = rpmObjects[i];
            if (currObject != null && getPrimaryKeyString(currObject) == null)
                objects.add(currObject);
        }
        objects = CollectionUtil.nullify(objects);
        return objects;
    }

    /**
     * Hook for loading children after the main rows. fields holds the values saved by
     * decodeRelatedFields, and objectCount is the object's decoded-row index; the default returns
     * the object unchanged.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap fields, int objectCount, boolean delta) throws RPMException, SQLException, ParseException {
        return rpmObject;
    }

    protected RPMObjectManager getManagerInstance(String objectName) throws RPMException {
        return RPMManagerFactory.getInstance().getRPMObjectManager(objectName);
    }

    protected RPMObjectManager getManagerInstance(Class objectClass) throws RPMException {
        return RPMManagerFactory.getInstance().getRPMObjectManager(objectClass);
    }

    /**
     * Fills rpmObject from the current row. With delta true the object is an existing caller
     * object into which stored values are merged.
     */
    protected abstract RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean delta) throws RPMException, SQLException, ParseException;

    /**
     * Hook to keep per-row values, indexed by decoded-row number, for loadRelatedObjects; the
     * default keeps nothing.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap fields, int objectCount) throws RPMException, SQLException {
        return fields;
    }

    /**
     * Checks each saved object against its checkout state in the session store and in the
     * database. Every object is checked, and the result is false if any check fails; a null list
     * is accepted.
     */
    public final boolean internalValidateObjectsToCheckout(final List objectsToCheckout, MessageContext messageContext) throws RPMException,
            SQLException {
    	if(objectsToCheckout == null) {
    		return true;
    	}

        // Can be one or more issues while validating all the objects
        boolean validateResult = true;
        String rpmObjectCKID;

        Iterator iterator = objectsToCheckout.iterator();
        while (iterator.hasNext()) {
            RPMObject objectToCheckout = (RPMObject) iterator.next();
            if (objectToCheckout != null && objectToCheckout.getID() != null) {
                RPMObjectManager rpmObjectManager = getManagerInstance(objectToCheckout.getClass());
                rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(objectToCheckout, messageContext);

                boolean checkedOutFromSession = messageContext.getFactory().getSessionCheckoutDAO().isCheckedOut(rpmObjectCKID, messageContext);
                boolean checkedOutFromRPM = rpmObjectManager.isCheckedOut(messageContext, objectToCheckout);

                validateResult &= ManualCheckinCheckoutCheckpoint.isValidUpdateCheckout(objectToCheckout, checkedOutFromSession, checkedOutFromRPM, messageContext);
                // When the accumulated result is false and the object is checked out in this
                // session, that session checkout record is removed.
                if (!validateResult && checkedOutFromSession) {
                    messageContext.getFactory().getSessionCheckoutDAO().removeSessionCheckoutsForRPMObject(rpmObjectCKID, messageContext);
                }
            }
        }
        return validateResult;
    }

    /**
     * Validates every object reachable from container within the scope, using ValidateSerializer.
     * Deleted objects need the delete checkpoints and a valid checkout; others need the save
     * checkpoints with their own sub-scope. All objects are checked even after one fails.
     */
    public final boolean internalValidateSave(RPMObject container, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException {
        boolean retVal = true;
        // Prepare the serialization
        ValidateSerializer serializer = new ValidateSerializer(container, rpmScope);
        // Set the new ValidateSerializer in the message context.
        messageContext.addObjectsToValidate(serializer);
        // The serializer is registered in the message context during the loop and cleared
        // afterwards, so checkpoints can see the whole set being saved.
        Iterator itr = serializer.iterator();

        // Can be one or more issues while validating all the objects
        boolean ifvalid;
        while (itr.hasNext()) {
            RPMObject obj = (RPMObject) itr.next();
            if (obj != null) {

                ifvalid = false;
                if ((obj.getDeleted() != null) && obj.getDeleted()) {
                    // Validate delete security and checkpoint.
                    ifvalid = CheckpointCaller.isValidDelete(obj, messageContext)
                    && CheckpointCaller.canDelete(obj, messageContext);
                    ifvalid &= ManualCheckinCheckoutCheckpoint.isValidDeleteCheckout(obj, messageContext);
                } else {

                    // New objects are marked modified before validation, so save checkpoints treat
                    // every field as changed.
                    if (obj.getID() == null) {
                      obj.setModified();
                    }
                    // Validate save security and checkpoint.
                    RPMObjectScope scope = serializer.getScope(obj);
                    // && short-circuits, so canSave runs only when isValidSave passed.
                    ifvalid = CheckpointCaller.isValidSave(obj, scope, messageContext)
                            && CheckpointCaller.canSave(obj, scope, messageContext); 
                }
                if (!ifvalid) {
                    retVal = false;
                }
            }
        }
        // Remove the ValidateSerializer from the MessageContext
        messageContext.addObjectsToValidate(null);

        return retVal;
    }

  /**
   * Top-level save. It preloads the stored state as a delta, validates, optionally checks out,
   * saves through internalSave, checks in, and reloads per the reload type. It returns null when
   * the scope is invalid, the object is not found, validation or checkout fails, or the object was
   * deleted.
   */
  public final RPMObject save(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
    
    if (messageContext == null) {
      ExceptionUtil.handleRPMException(this, ErrorCodes.AM_INVALID_MC);
    }

    if (rpmObject == null) {
      return null;
    }

    RPMObject result = null;
    if (ScopeCheckpoint.getInstance().isValid(rpmObject, rpmScope, messageContext) == true) {
      // Only existing objects are preloaded. Because the load is a delta, matchContainer returns
      // the caller's own object and decodeRow merges stored values into it. The cache record is
      // reset before and after, so the preload does not count as loaded for later steps.
      if (rpmObject.getID() != null) {
        long start = System.currentTimeMillis();
        messageContext.getCache().resetLoadedContainers();
        rpmObject = loadByPrimaryKey(rpmObject, rpmScope, messageContext, true);
        long end = System.currentTimeMillis();
        StatsUtil.setPreloadDuration(messageContext, end - start);
        messageContext.getCache().resetLoadedContainers();
      }
      RPMObjectScope newScope = null;
      // A plain RPMObjectScope instance counts as "no scope" for validation and saving, while
      // subclass scopes are passed on. The original rpmScope is still used for the preload, the
      // checkout list and the reload.
      if (rpmScope != null && rpmScope.getClass() != RPMObjectScope.class) {
        newScope = rpmScope;
      }

      if ((rpmObject != null) && internalValidateSave(rpmObject, newScope, messageContext)) {
        try {
          //check if there are objects to be checked out before actually trying to check them out.
          CheckoutSerializer cs = new CheckoutSerializer(rpmObject, rpmScope);
          if (internalValidateObjectsToCheckout(cs.getArrayList(), messageContext) == false)
            return null;

          // In automatic mode, every serialized object is checked out before the save and checked
          // in again in the finally block, even when the save throws.
          if (messageContext.isAutomaticCheckout()) {
            messageContext.addObjectsToCheckout(cs.getArrayList());
            internalCheckoutAll(messageContext);
          }            
          result = internalSave(rpmObject, newScope, messageContext);
        } catch (Exception e) {
          // Any failure during save is turned by RpmResult into the exception thrown to the
          // caller, together with the object.
          throw RpmResult.translateException(e, rpmObject);
        } finally {
          if (messageContext.isAutomaticCheckout()) {
            internalCheckinAll(messageContext);
            messageContext.addObjectsToCheckout(null);
          }
        }
        if (result != null) {
          // Only a result with a full key is reloaded. The reload uses the preloaded object as the
          // sample and the original scope.
          if (getPrimaryKeyString(result) != null) {
            ReloadType reloadType = messageContext.getReloadType();
            if (reloadType == null || reloadType == ReloadType.ReloadResult) {
              long start = System.currentTimeMillis();
              result = load(rpmObject, rpmScope, messageContext);
              long end = System.currentTimeMillis();
              StatsUtil.setReloadDuration(messageContext, end - start);
            }
          }
        }
      }
      messageContext.getCache().resetLoadedContainers();
    }
    return result;
  }

    /**
     * Deletes a deleted object and returns null; otherwise saves and returns the saved object.
     * Child updates call this on each child's own manager.
     */
    public RPMObject internalSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        RPMObject result = null;
        if (rpmObject != null) {
            if ((rpmObject.getDeleted() != null) && rpmObject.getDeleted()) {
                // delete
                doDelete(rpmObject, messageContext);
                rpmObject = null;
            } else {
                rpmObject = doSave(rpmObject, rpmScope, messageContext);
            }
            result = rpmObject;
        }
        return result;
    }

    /**
     * Default true: a newly created object in Self checkout mode is checked out after creation and
     * checked in at the end of doSave. Overrides return false to skip both.
     */
    protected boolean isCheckingOutOnCreate() {
        return true;
    }

    /**
     * Creates the object when it has no ID, then always updates it. An RPMException is recorded,
     * and an existing checkout is undone; SQL and parse errors propagate.
     */
    private RPMObject doSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (logger.isDebugEnabled()) {
            logger.debug("\n========= About to save an object of type " + rpmObject.getClass().getName() + " =========");
            Method[] objectMethods = rpmObject.getClass().getMethods();
            for (int i = 0; i < objectMethods.length; i++) {
                Method curMethod = objectMethods[i];
                String curMethodName = curMethod.getName();
                // Only no-argument getters succeed when invoked with null arguments; any getter
                // that throws is left out of the debug dump.
                if (curMethodName.startsWith("is") || curMethodName.startsWith("get")) {
                    Object result = null;
                    try {
                        result = curMethod.invoke(rpmObject, null);
                    } catch (Exception e) {
                        // something went wrong when logging data. ignore and log nothing.
                    }
                    if (result != null) {
                        logger.debug(curMethodName + " : " + result);
                    }
                }
            }
            logger.debug("==========================================\n\n");
        }
        if (rpmObject.getID() == null) {
          rpmObject.setModified();
        }
        boolean isNewRpmObject = false;
        try {
            if (rpmObject.getID() == null) {
                isNewRpmObject = true;
                createObject(rpmObject,messageContext);
                // The checkout is stored in the session and, when a checkout list exists, added to
                // it, so save's final internalCheckinAll checks the new object in.
                if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self") && isCheckingOutOnCreate()) {
                    if (!isCheckedOut(messageContext, rpmObject)) {
                        checkoutObject(rpmObject, messageContext);
                    }
                    String rpmObjectCKID = getCheckInCheckOutPrimaryKey(rpmObject, messageContext);
                    messageContext.getFactory().getSessionCheckoutDAO().storeSessionCheckout(rpmObjectCKID, rpmObject.getClass().getName(), false, messageContext);
                    if (messageContext.getObjectsToCheckout() != null) {
                        messageContext.getObjectsToCheckout().add(rpmObject);
                    }
                }
            }

            if (isNewRpmObject) {
                // A create that the security checkpoint does not allow to update throws the
                // security exception held by the message context, or a generic one. The catch
                // below records it and undoes the checkout.
                if (CheckpointCaller.canUpdateOnCreate(rpmObject, rpmScope, messageContext) == false) {
                    RPMException ex = SecurityControllerUtil.extractSecurityException(messageContext);
                    if(ex == null) {
                        ex = new RPMException("General Security Exception");
                    }
                    throw ex;
                }
            }

            rpmObject = updateObject(rpmObject, rpmScope, messageContext);
            // reload with no scope if required by the ReloadType
            ReloadType reloadType = messageContext.getReloadType();
            // Reloading without scope here lets the saved object be reread even if the caller's
            // scope would hide some rows.
            if (reloadType == ReloadType.SavedResult) {
                rpmObject = reloadWithoutScope(messageContext, rpmObject);
            }
            // Clears the modified state so the object is not treated as dirty after a successful
            // save.
            rpmObject.resetIsModified();
        } catch (RPMException e) {
            messageContext.addException(e);
            // Only an object that got an ID and is still checked out has its checkout undone and
            // its session records removed.
            if (rpmObject.getID() != null && isCheckedOut(messageContext, rpmObject)) {
                undoCheckoutObject(rpmObject, messageContext);
                String rpmObjectCKID = getCheckInCheckOutPrimaryKey(rpmObject, messageContext);
                messageContext.getFactory().getSessionCheckoutDAO().removeSessionCheckoutsForRPMObject(rpmObjectCKID, messageContext);
            }
        }
        // In manual mode a newly created object that is still checked out is checked in here; in
        // automatic mode save's finally block does it.
        if (isNewRpmObject && !messageContext.isAutomaticCheckout() && isCheckingOutOnCreate() && isCheckedOut(messageContext, rpmObject)) {
            internalCheckin(rpmObject, messageContext);
        }
        return rpmObject;
    }

    /**
     * Children are saved only when a scope is given; otherwise the array is returned untouched.
     */
    protected RPMObject[] updateChildren(RPMObject parent, RPMObject[] children, RPMObjectScope childrenScope, MessageContext messageContext, Class childrenBaseClass) throws RPMException, SQLException, ParseException {
        if (childrenScope != null) {
            children = doUpdateChildren(parent, children, childrenScope, messageContext, childrenBaseClass);
        }
        return children;
    }

    /**
     * Variant for callers that track only a flag; the children are then saved with no scope.
     */
    protected RPMObject[] updateChildren(RPMObject parent, RPMObject[] children, boolean childrenAreInScope, MessageContext messageContext, Class childrenBaseClass) throws RPMException, SQLException, ParseException {
        if (childrenAreInScope) {
            children = doUpdateChildren(parent, children, null, messageContext, childrenBaseClass);
        }
        return children;
    }

    /**
     * Saves each non-null child with the manager found for the first non-null child, and rebuilds
     * the array without the children whose save returned null, such as deletions. If none remain,
     * the original array is returned unchanged.
     */
    protected RPMObject[] doUpdateChildren(RPMObject parent, RPMObject[] children, RPMObjectScope childrenScope, MessageContext messageContext, Class childrenBaseClass) throws RPMException, SQLException, ParseException {
        if (children != null) {
            RPMManagerFactory rpmManagerFactory = RPMManagerFactory.getInstance();
            RPMObjectManager rpmManager = null;
            ArrayList updatedChildrenList = new ArrayList();
            RPMObject currChild;
            for (int i = 0; i < children.length; i++) {
                currChild = children[i];
                if (currChild != null) {
                    if (rpmManager == null) {
                        rpmManager = rpmManagerFactory.getRPMObjectManager(currChild);
                    }
                    // The parent is set before saving so the child's save sees it, and set again
                    // on the returned object, since updateObject returns the instance to use.
                    currChild.setParent(parent);
                    currChild = rpmManager.internalSave(currChild, childrenScope, messageContext);
                    if (currChild != null) {
                        currChild.setParent(parent);
                        updatedChildrenList.add(currChild);
                    }
                }
            }
            int size = updatedChildrenList.size();
            if (size > 0) {
                if (childrenBaseClass == null) {
                    // Without an explicit base class, the new array takes the runtime class of the
                    // first saved child. For a list [A, B] it is an A[] holding B, so all children
                    // must be assignable to that class.
                    childrenBaseClass = updatedChildrenList.get(0).getClass(); // get container class from one of the children
                }
                children = (RPMObject[]) Array.newInstance(childrenBaseClass, size);
                updatedChildrenList.toArray(children);
            }
        }
        return children;
    }

    protected RPMObject updateChild(RPMObject parent, RPMObject child, RPMObjectScope childScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (childScope != null) {
            child = doUpdateChild(parent, child, childScope, messageContext);
        }
        return child;
    }

    protected RPMObject updateChild(RPMObject parent, RPMObject child, boolean childIsInScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (childIsInScope) {
            child = doUpdateChild(parent, child, null, messageContext);
        }
        return child;
    }

    /**
     * Single-child counterpart of doUpdateChildren; it returns null when the child was deleted.
     */
    private RPMObject doUpdateChild(RPMObject parent, RPMObject child, RPMObjectScope childScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (child != null) {
            RPMManagerFactory rpmManagerFactory = RPMManagerFactory.getInstance();
            RPMObjectManager rpmManager = rpmManagerFactory.getRPMObjectManager(child);
            child.setParent(parent);
            child = rpmManager.internalSave(child, childScope, messageContext);
            if (child != null) {
                child.setParent(parent);
            }
        }
        return child;
    }

    /**
     * Gives each child without a context the parent's context and leaves children that have their
     * own. The parent must be non-null whenever children is non-null.
     */
    protected void propagateContextName(RPMObject parent, RPMObject[] children) {
        if (children != null) {
            RPMObject currChild;
            String contextName = parent.getContextName();
            for (int i = 0; i < children.length; i++) {
                currChild = children[i];
                if ((currChild != null) && (currChild.getContextName() == null)) {
                    children[i].setContextName(contextName);
                }
            }
        }
    }

    protected void setParent(ArrayList children, RPMObject parent) {
        if (children != null && !children.isEmpty()) {
            for (int i = 0; i < children.size(); i++) {
                ((RPMObject) children.get(i)).setParent(parent);
            }
        }
    }

    /**
     * Writes the object's fields and in-scope children, and returns the object that save continues
     * with.
     */
    public abstract RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException;

    /**
     * Inserts a new object. doSave then reads the object's key for checkout, so this runs before
     * any key-based step.
     */
    public abstract void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException;

    /**
     * Deletes after three checks that short-circuit in order; if any check fails nothing is
     * deleted and no exception is raised here. A record-not-found error from doDelete is reported
     * as an invalid ID, and other RPMExceptions are rethrown.
     */
    public final void delete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {

        if (CheckpointCaller.isValidDelete(rpmObject, messageContext)
            && CheckpointCaller.canDelete(rpmObject, messageContext)
            && ManualCheckinCheckoutCheckpoint.isValidDeleteCheckout(rpmObject, messageContext)) {

            try {
                doDelete(rpmObject, messageContext);
            } catch (RPMException x) {
              if(x.getErrorID() == ErrorCodes.RECORD_NOT_FOUND || x.getErrorID() == ErrorCodes.SQL_ERROR_ROW_NOT_FOUND) {
                  String className = StringUtil.getShortClassName(rpmObject.getClass());
                  ExceptionUtil.handleInvalidId(this, className, rpmObject.getID());      
              } else {
                  throw x;
              }          
            } 
        }
    }

    protected abstract void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException;

    /**
     * Finds the container for a row. The cache comes first, and the current scope is added to the
     * cached entry. In delta loads only the caller's objects are candidates, and a row matching
     * none is ignored. Otherwise a new container is created and cached.
     */
    protected final RPMObject matchContainer(RPMObject rpmObjects[], Object[] primaryKey, ResultSet rs, boolean delta, MessageContext messageContext, String contextName, RPMObjectScope rpmScope) throws RPMException, SQLException {
        RPMObject object = null;
        // A null key is recorded as a severe AM_INVALID_NULL_PK; matching still runs with that
        // key.
        if (primaryKey == null || primaryKey[0] == null) {
            String params[] = {StringUtil.getShortClassName(this.getClass())};
            RPMException x = new RPMException(ErrorCodes.AM_INVALID_NULL_PK, params);
            x.setSeverity(SeverityLevel.SevereError);
            messageContext.addException(x);
        }
        RPMObjectCache cache = messageContext.getCache();
        if (containerExistInCache(primaryKey, messageContext)) {
            object = cache.getContainerInCache(this, primaryKey);
            if (!containerExistInCacheWithScope(primaryKey, messageContext, rpmScope)) {
                addScopeInCache(object, rpmScope, messageContext);
            }
        } else if (delta) {
            String primaryKeyString = getPrimaryKeyString(primaryKey);
            int index = -1;
            if (rpmObjects != null) {
                // String order, not numeric: caller keys "7" and "10" sort as ["10", "7"], and a
                // row key "7" is found at index 1. The comparator order must match
                // RPMObjectComparator used in loadByResultSet.
                index = Arrays.binarySearch(rpmObjects, primaryKeyString, new RPMStringComparator());
            }

            if (index >= 0) {
                object = rpmObjects[index];
                cache.addContainerInCache(this, primaryKey, object, rpmScope);
            }
        } else {
            object = createContainer(primaryKey, rs, messageContext, contextName, rpmScope, true);
        }
        return object;
    }

    /**
     * Default check-in does nothing; managers whose objects can be checked out override it
     * together with checkoutObject and isCheckedOut.
     */
    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {

    }

    /**
     * Checks in every object in the message context's checkout list, as collected by save and
     * doSave.
     */
    private void internalCheckinAll(MessageContext messageContext) throws RPMException, SQLException {
        if (messageContext.getObjectsToCheckout() != null) {
            Iterator iter = messageContext.getObjectsToCheckout().iterator();
            while (iter.hasNext()) {
                RPMObject currentObject = (RPMObject) iter.next();
                internalCheckin(currentObject, messageContext);
            }
        }
    }

    /**
     * Only objects in Self checkout mode that are saved and not deleted are considered. The
     * checkpoint decides from session and database state, and a check-in also drops the session
     * records. The object's own manager does the work, which may not be this one.
     */
    public void internalCheckin(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self")) {
            boolean checkedOutFromSession;
            boolean checkedOutFromRPM;

            RPMObjectManager rpmObjectManager = getManagerInstance(rpmObject.getClass());
            if (rpmObject.getID() != null && !rpmObject.getDeleted()) {
                String rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(rpmObject, messageContext);

                checkedOutFromSession = messageContext.getFactory().getSessionCheckoutDAO().isCheckedOut(rpmObjectCKID, messageContext);
                checkedOutFromRPM = rpmObjectManager.isCheckedOut(messageContext, rpmObject);

                if (ManualCheckinCheckoutCheckpoint.isValidInternalCheckin(rpmObject, checkedOutFromSession, checkedOutFromRPM, messageContext)) {
                    rpmObjectManager.checkinObject(rpmObject, messageContext);
                    messageContext.getFactory().getSessionCheckoutDAO().removeSessionCheckoutsForRPMObject(rpmObjectCKID, messageContext);
                }
            }
        }
    }

    /**
     * Like internalCheckin but skips the checkpoint: anything checked out in the database is
     * checked in and its session records removed.
     */
    public void forceCheckin(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self")) {
            RPMObjectManager rpmObjectManager = getManagerInstance(rpmObject.getClass());
            if (rpmObject.getID() != null && !rpmObject.getDeleted()) {
                if (rpmObjectManager.isCheckedOut(messageContext, rpmObject)) {
                    rpmObjectManager.checkinObject(rpmObject, messageContext);
                    String rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(rpmObject, messageContext);
                    messageContext.getFactory().getSessionCheckoutDAO().removeSessionCheckoutsForRPMObject(rpmObjectCKID, messageContext);
                }
            }
        }
    }

    public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
    }

    /**
     * After the checkpoint allows it, force-checks-in every object that the target session holds.
     */
    public void forceCheckinOnSessionsCheckOut(String targetSessionID, MessageContext messageContext) throws RPMException, SQLException {
        if (ForceCheckinCheckpoint.isForceCheckinValidForSession("forceCheckinOnSessionsCheckOut", targetSessionID, messageContext)) {
            ArrayList rpmObjects = messageContext.getFactory().getSessionCheckoutDAO().retrieveSessionCheckedOuts(targetSessionID, messageContext);
            Iterator iterator = rpmObjects.iterator();
            while (iterator.hasNext()) {
                RPMObject rpmObject = (RPMObject) iterator.next();
                forceCheckin(rpmObject, messageContext);
            }
        }
    }

    /**
     * After the checkpoint allows it, force-checks-in every object that the user holds.
     */
    public void forceCheckinOnUsersCheckOut(Resource user, MessageContext messageContext) throws RPMException, SQLException {
        if (ForceCheckinCheckpoint.isForceCheckinValidForUser("forceCheckinOnUsersCheckOut", user, messageContext)) {
            ArrayList rpmObjects = messageContext.getFactory().getSessionCheckoutDAO().retrieveUserCheckedOut(user, messageContext);
            Iterator iterator = rpmObjects.iterator();
            while (iterator.hasNext()) {
                RPMObject rpmObject = (RPMObject) iterator.next();
                forceCheckin(rpmObject, messageContext);
            }
        }
    }

    public void forceCheckinOnRPMObjectCheckOut(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        RPMObjectManager rpmObjectManager = getManagerInstance(rpmObject.getClass());
        // The result is not used. When the object is not checked out, the call clears the checkout
        // user and time in the message context.
        rpmObjectManager.isCheckedOutBy(messageContext, rpmObject);
        String rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(rpmObject, messageContext);
        if (ForceCheckinCheckpoint.isForceCheckinValidForRPMObject("forceCheckinOnRPMObjecCheckOut", rpmObjectCKID, messageContext)) {
            forceCheckin(rpmObject, messageContext);
        }
    }

    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {

    }

    /**
     * True only for a saved Self-mode object that is checked out in the database. When such an
     * object is not checked out, the checkout user and time in the message context are cleared.
     */
    public boolean isCheckedOutBy(MessageContext messageContext, RPMObject rpmObject) throws RPMException, SQLException {
        if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self")) {
            if (rpmObject.getID() != null) {
                RPMObjectManager rpmObjectManager = getManagerInstance(rpmObject.getClass());
                if (!rpmObjectManager.isCheckedOut(messageContext, rpmObject)) {
                    messageContext.setCheckOutRecDateTime(null);
                    messageContext.setCheckOutRecUser(null);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Default false, so with the default hooks every object counts as not checked out and the
     * checkout flows do no database work.
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject) throws RPMException, SQLException {
        return false;
    }

    /**
     * Checks out every object in the message context's list, without the timeless flag.
     */
    private void internalCheckoutAll(MessageContext messageContext) throws RPMException, SQLException {
        if (messageContext.getObjectsToCheckout() != null) {
            Iterator iter = messageContext.getObjectsToCheckout().iterator();
            while (iter.hasNext()) {
                RPMObject currentObject = (RPMObject) iter.next();
                internalCheckout(currentObject, false, messageContext);
            }
        }
    }

    public void internalCheckout(RPMObject rpmObject, boolean is_forceTimeless, MessageContext messageContext) throws RPMException, SQLException {
        if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self")) {
            if (rpmObject.getID() != null) {

                RPMObjectManager rpmObjectManager = getManagerInstance(rpmObject.getClass());
                String rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(rpmObject, messageContext);

                // Automatic mode checks out whatever is free and allowed. An object held elsewhere
                // raises RPMOBJECT_CHECKED_OUT with the holder's full name, unless this session
                // already holds it.
                if (messageContext.isAutomaticCheckout()) {
                    if (!rpmObjectManager.isCheckedOut(messageContext, rpmObject)
                            && ManualCheckinCheckoutCheckpoint.canCheckOut(messageContext, rpmObject, is_forceTimeless)) {
                        rpmObjectManager.checkoutObject(rpmObject, messageContext);
                        messageContext.getFactory().getSessionCheckoutDAO().storeSessionCheckout(rpmObjectCKID, rpmObject.getClass().getName(), is_forceTimeless, messageContext);
                    } else {
                        if (!messageContext.getFactory().getSessionCheckoutDAO().isCheckedOut(rpmObjectCKID, messageContext)) {
                            ExceptionUtil.handleRPMException(this, ErrorCodes.RPMOBJECT_CHECKED_OUT, new String[] {StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID(), messageContext.getCheckOutRecUser().getFullName(), "checkout"});
                        }
                    }
                } else {
                    boolean checkedOutFromSession;
                    boolean checkedOutFromRPM;

                    checkedOutFromSession = messageContext.getFactory().getSessionCheckoutDAO().isCheckedOut(rpmObjectCKID, messageContext);
                    checkedOutFromRPM = rpmObjectManager.isCheckedOut(messageContext, rpmObject);

                    // Manual mode asks the checkpoint using both states, and writes a session
                    // record only when the session did not already hold the object.
                    if (ManualCheckinCheckoutCheckpoint.isValidInternalCheckout(rpmObject, checkedOutFromSession, checkedOutFromRPM, messageContext)) {
                        if (ManualCheckinCheckoutCheckpoint.canCheckOut(messageContext, rpmObject, is_forceTimeless)) {
                            rpmObjectManager.checkoutObject(rpmObject, messageContext);
                            if (!checkedOutFromSession) {
                                messageContext.getFactory().getSessionCheckoutDAO().storeSessionCheckout(rpmObjectCKID, rpmObject.getClass().getName(), is_forceTimeless, messageContext);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts any object with a complete key. Otherwise, if the manager's key is not exactly one
     * column, a severe OVERRIDE_ISVALIDPK asks for an override. In every invalid case the missing
     * key is reported through handleMissingPrimaryKey as "ID".
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        boolean ifValid = false;
        if (getPrimaryKeyString(rpmObject) != null) {
            ifValid = true;
        } else {
            String[] daPrimaryKeyValues = getPrimaryKeyArray(rpmObject);
            if (daPrimaryKeyValues == null || daPrimaryKeyValues.length != 1) {
                String params[] = {StringUtil.getShortClassName(this.getClass())};
                RPMException x = new RPMException(ErrorCodes.OVERRIDE_ISVALIDPK, params);
                x.setSeverity(SeverityLevel.SevereError);
                messageContext.addException(x);
            }
        }
        if (ifValid == false) {
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, "ID");
        }
    }

    /**
     * Fills every field of objectToFill that has a default value in classInformation, cannot be null
     * and is currently null with its typed default value.
     *
     * @param objectToFill
     * @param classInformation
     */
    public void fillFieldsWithDefaultValues(RPMObject objectToFill, Container classInformation) throws RPMException {
        Iterator it = classInformation.getFields().iterator();
        while (it.hasNext()) {
            Field fieldInfo = (Field) it.next();
            // Only fields that have a default and cannot be null are filled, and only when the
            // getter returns null, so values already set are never overwritten.
            if (fieldInfo.getDefaultValue() != null && !fieldInfo.canBeNullValue()) {
                Method methodToInvoke = fieldInfo.getGetterMethod();
                Object currValue = null;
                try {
                    currValue = methodToInvoke.invoke(objectToFill);
                } catch (Exception e) {
                    // Getter failures are wrapped in an RPMException naming the field, and filling
                    // stops at that field.
                    throw new RPMException("Failed to get field: " + fieldInfo.getName() + " value: ", e);
                }

                if (currValue == null) {
                    fillField(objectToFill, fieldInfo, fieldInfo.getTypedDefaultValue(), fieldInfo.getSetterMethod());
                }
            }
        }
    }

    /**
     * Invokes methodToCall on objectToFill with the given value.
     *
     * @param objectToFill
     * @param value
     * @param methodToCall
     * @param fieldInfo
     * @throws RPMException
     */
    public void fillField(RPMObject objectToFill, Field fieldInfo, Object value, Method methodToCall) throws RPMException {
        // The setter receives exactly one argument; a reflection failure is wrapped with the field
        // name and the value.
        Object[] args = new Object[1];
        args[0] = value;

        try {
            methodToCall.invoke(objectToFill, args);
        } catch (Exception e) {
            throw new RPMException("Failed to assign field: " + fieldInfo.getName() + ", with value: " + value, e);
        }
    }

    /**
     * Packs the row, key, context and scope into one parameter object for
     * CheckpointCaller.restoreRelevantFilteredFields. loadByResultSet calls it only in secured
     * delta loads, before decodeRow.
     */
    private void prepareForDecodeRow(RPMObject rpmObject, Object[] primaryKey, ResultSet rs, MessageContext messageContext, String contextName, RPMObjectScope rpmScope) {
        RestoreRelevantFilteredFieldsParameter param = new RestoreRelevantFilteredFieldsParameter(this, rpmObject, primaryKey, rs, messageContext, contextName, rpmScope);
        CheckpointCaller.restoreRelevantFilteredFields(param);
    }
}
