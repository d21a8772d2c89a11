package com.ibm.rpm.framework;

import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;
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
import com.ibm.rpm.xpathparser.Condition;
import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.ContainerFieldMap;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathContainer;
import com.ibm.rpm.xpathparser.XPathUtil;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for the managers that load, save and delete one kind of RPMObject. Subclasses supply the
 * table, columns, key and row decoding. This class builds and runs the SQL, caches loaded
 * containers in the MessageContext, and walks the validation, save and delete steps. Many errors
 * are added to the MessageContext rather than thrown.
 */
public abstract class AbstractRPMObjectManager implements RPMObjectManager
{
    /**
     * rpmObjectManagerClass has no initializer, so it is still null when this runs; the expression
     * loads the class once and keeps it in that field.
     */
    private static Log logger = LogFactory.getLog((AbstractRPMObjectManager.rpmObjectManagerClass == null
            ? (rpmObjectManagerClass = classForName("com.ibm.rpm.framework.RPMObjectManager"))
            : AbstractRPMObjectManager.rpmObjectManagerClass));

    /**
     * Marker text stored as a join's condition when a manager could not build its join. buildQuery
     * empties the list it finds it in, and load skips an empty query.
     */
    private static String INVALID_JOIN_CONDITION = "invalid_join_condition";

    /**
     * Flag that indicates whether to use database statements specifies for LOB's or not. 
     */
    protected boolean useDBStatementsForLOBS = false;

    /*******************************************************************
     *
     * Methods for handling objects in context
     */

    /**
     * Encapsulates two methods: creates container and caches created container. Caching
     * prevents that same object is fetched in the same context more than once.
     *
     * @param Object[] primaryKey
     * @param ResultSet resultSet
     * @param MessageContext messageContext
     * @param String contextName
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     */
    protected final RPMObject createAndCacheContainer(final Object[] primaryKey, final ResultSet resultSet,
            final MessageContext messageContext, final String contextName) throws RPMException, SQLException {
        RPMObject object = null;

        // The context name and primary key are set before caching because the cache key is built
        // from the object's own key fields. Cached earlier, the object would be filed under a null
        // key.
        object = createContainer(resultSet, messageContext);
        object.setContextName(contextName);
        object = setPrimaryKeyFields(primaryKey, object);
        messageContext.addContainerInCache(this, getPrimaryKeyString(object), object);
        return object;
    }

    /**
     * Returns true if provided RPMObject is already in cache in the given context. This method
     * should be overwritten if RPMObject's primary key consists of other field different
     * from id.
     *
     * @param Object[] primaryKey
     * @param MessageContext messageContext
     * @return boolean
     */
    public boolean containerExistInCache(final Object [] primaryKey, final MessageContext messageContext)
    {
        // The cache is kept per message context and per manager, keyed by the primary key.
        return messageContext.containerExistInCache(this, primaryKey);
    }

    /**
     * Returns <i>User</i> business object retrieved from the specified message context.
     * The method is 'static' because for different message context there will be different
     * instances of User objects, so this way we are sure that the right User object (the one associated
     * with the given context) will be returned.
     *
     * @param messageContext message context that holds current context 'environment' data
     * @return User object holding environment data
     */
    public static RPMObject getUser(final MessageContext messageContext) {
        return messageContext.getUser();
    }

    /*******************************************************************
     *
     * Methods for delete
     */

    /**
     * Executes SQL stored procedure that deletes object in database. If object is already deleted
     * 200058 error is thrown (record being deleted may not exist or may not be qualified for this
     * operation). This error is reported with a different severity, depending
     * whether this is the root object or not.
     *
     * @param rpmObject
     * @param messageContext
     * @param procedureName
     * @param arguments
     * @throws SQLException
     * @throws RPMException
     */
    protected final void executeDeleteProcedure(final RPMObject rpmObject, final MessageContext messageContext,
            final String procedureName, final Object[] arguments)
            throws SQLException, RPMException {
        // Every RPMException, mapped or not, goes to the message context instead of propagating
        // from here; SQLException still propagates.
        try {
            executeProcedure(messageContext, procedureName, arguments);
        } catch (RPMException e) {
            RPMException deleteException = e;
            // 200058 means the record to delete is gone or not qualified. It is reported as 400520
            // with the class name and id, severe for the root object and a warning for a child.
            if (deleteException.getErrorID() == 200058) {
                String[] errorParams = {StringUtil.getShortClassName(rpmObject.getClass()),
                        rpmObject.getID()};
                deleteException = new RPMException(400520, errorParams, deleteException);
                SeverityLevel severity = messageContext.isRootObject(rpmObject)
                        ? SeverityLevel.SevereError
                        : SeverityLevel.Warning;
                deleteException.setSeverity(severity);
            }
            messageContext.addException(deleteException, rpmObject);
        }
    }

    /**
     * Executes stored a procedure with the given name and parameters.
     *
     * @param messageContext the context in which the procedure is called
     * @param procedureName the name of the procedure that will be called
     * @param arguments an array of arguments for the stored procedure
     * @return the result of the procedure call
     * @throws SQLException when there is a problem with database connection, or with database operation
     * @throws RPMException when there is an error in provided data
     */
    protected final String executeProcedure(final MessageContext messageContext, final String procedureName,
            final Object[] arguments) throws SQLException, RPMException {
        return ManagerUtil.executeProcedure(this.getClass(), messageContext, procedureName, arguments);
    }

    /*******************************************************************
     *
     * Methods for getting table and field names
     */

    /**
     * property method: tableName
     * This method should be overridden to be specific for some context.
     *
     * @return String
     */
    public abstract String getTableName();

    /**
     * property method: tableName
     * Returns the table name for the given object.
     *
     * @param rpmObject
     * @return String
     */
    public String getTableName(final RPMObject rpmObject) {
        // The default ignores the object; override it when rows of one type live in different
        // tables.
        return getTableName();
    }

    /**
     * property method: tableName related to the given context name
     * This method should be overridden to be specific for some context, i.e. to be used with
     * different tables for the same meta model object, when there is a 1:M relationship involved.
     *
     * @param objectName
     * @return String
     */
    public String getTableName(final String objectName) {
        return getTableName();
    }

    /**
     * property method: tableName in relation to related xpath object
     * This method should be used only when xpath has one to many relationship. Also this method should
     * be overridden to be specific for some context
     *
     * @param xpathName
     * @return String
     */
    public String getTreeTableName(final String xpathName) {
        return getTableName(xpathName);
    }

    /**
     * Method that returns names of fields that belong to concrete RMPObject
     *
     * @return String[]
     */
    protected abstract String[] getFieldsNames();

    /*
     * property method: unsupportedFieldsNames
     * Method that returns names of all fields that are not supported for xpath
     *
     * @return String[]
     */
    protected String [] getUnsupportedFieldsNames()
    {
        return null;
    }

    /*
     * property method: getAllFields
     * Method that generates string with all fields separated with comma delimiter
     *
     * @return String comma delimited fields
     */
    protected abstract String getAllFields();

    /*******************************************************************
     *
     * Methods for getting primary key
     */

    /**
     * property method: primaryKey
     * This method should be overridden
     *
     * @return String
     * @throws RPMException
     */
    public String getPrimaryKey() throws RPMException {
        // The base has no key: managers must override getPrimaryKey or getPrimaryKeyArray,
        // otherwise this raises 400516 naming the manager.
        String[] errorParams = {StringUtil.getShortClassName(this.getClass())};
        RPMException e = new RPMException(400516, errorParams);
        throw e.log();
    }

    /**
     * property method: primaryKeyArray
     * This method should be overridden if primary key contains more than one field
     *
     * @return String[]
     * @throws RPMException
     */
    public String[] getPrimaryKeyArray() throws RPMException {
        // The default key is one column. getPrimaryKeyValues must return the values in the same
        // order as these columns, since the select statements pair them by position.
        return new String[] {getPrimaryKey()};
    }

    /**
     * Method that returns primary key values for the given object.
     *
     * @param rpmObject
     * @return Object[]
     */
    protected Object[] getPrimaryKeyValues(final RPMObject rpmObject) {
        return new Object[] {rpmObject.getID()};
    }

    /**
     * Method that returns primary key as a string value for the given object. Used in
     * different comparison operations and also for setting primary key values during load.
     *
     * @param rpmObject
     * @return String
     */
    public final String getPrimaryKeyString(final RPMObject rpmObject)
    {
        // Values are trimmed and joined without a separator, so "A1" and " 7 " give "A17". One
        // null part makes the whole key null, which loadByResultSet and save treat as an object
        // that is not stored yet.
        Object[] args = getPrimaryKeyValues(rpmObject);
        StringBuffer primaryKeyString = new StringBuffer();
        for(int i = 0; i < args.length; i++)
        {
            if(args[i] == null)
                return null;
            primaryKeyString = primaryKeyString.append(args[i].toString().trim());
        }
        return primaryKeyString.toString();
    }

    /**
     * Method that sets primary keys during load.
     *
     * @param primaryKey
     * @param rpmObject
     * @return RPMObject
     * @throws RPMException
     */
    protected RPMObject setPrimaryKeyFields(final Object[] primaryKey, final RPMObject rpmObject)
            throws RPMException {
        // The default takes the first key value as the id; multi-column keys need an override.
        rpmObject.setID((String)primaryKey[0]);
        return rpmObject;
    }

    /**
     * Method that retrieves primary keys from result set by column names.
     *
     * @param resultSet
     * @return Object[]
     * @throws RPMException
     * @throws SQLException
     */
    protected Object[] getPrimaryKey(final ResultSet resultSet) throws RPMException, SQLException {
        String[] primaryKeyArray = getPrimaryKeyArray();
        String[] primary = new String[primaryKeyArray.length];
        for (int i = 0; i < primaryKeyArray.length; i++) {
            // A qualified column such as "T.ID" becomes "ID", since the result set is read by bare
            // column name. The shortened name is written back into the array that
            // getPrimaryKeyArray returned.
            primaryKeyArray[i] = primaryKeyArray[i].substring(primaryKeyArray[i].indexOf('.') + 1);

            primary[i] = resultSet.getString(primaryKeyArray[i]);
            // strip a zero time part from date-valued keys
            if (primary[i] != null) {
                // index > 0 keeps a value that consists of the time part alone.
                int index = primary[i].indexOf(" 00:00:00.0");
                if (index > 0) {
                    primary[i] = primary[i].substring(0, index);
                }
            }
        }
        return primary;
    }

    /*******************************************************************
     *
     * Methods for building select statement (load) - specific methods
     */

    /**
     * Method that returns additional filtering condition for select in string format
     *
     * @return String
     */
    public String getFilter() {
        return null;
    }

    /**
     * Method that returns a type of container in cases when object
     * has subtypes. This type is used for creating new container based on it.
     *
     * @param resultSet
     * @param messageContext
     * @return Integer
     * @throws RPMException
     * @throws SQLException
     */
    protected Integer getContainerType(final ResultSet resultSet, final MessageContext messageContext)
            throws RPMException, SQLException {
        return getContainerType(resultSet);
    }

    /**
     * Method that returns a type of container in cases when object
     * has subtypes. This type is used for creating new container based on it.
     *
     * @param resultSet
     * @return Integer
     * @throws RPMException
     * @throws SQLException
     */
    protected Integer getContainerType(final ResultSet resultSet) throws RPMException, SQLException {
        // The default type is 0, which is passed on to createContainer(int).
        return new Integer(0);
    }

    /**
     * This method is used for creating a condition between two objects that have a 1:M relationship.
     *
     * @param manager
     * @param extraWhere
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getForeignKeyCondition(final RPMObjectManager manager,
            final String extraWhere, final String contextName) throws RPMException {
        // Managers that are loaded by foreign key must override this, because
        // loadByForeignKeyWithSpecifiedParent calls methods on the result.
        ExceptionUtil.handleNotImplementedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        return null;
    }

    /**
     * This method creates a join condition for the provided table stack and xpath container.
     * Condition is verified for every field (from database) that is found in filter attribute
     * of container.
     *
     * @param tableStack
     * @param manager
     * @param xPathContainer
     * @param levels
     * @param contextName
     * @param isSubTable
     * @return ArrayList
     * @throws RPMException
     */
    public ArrayList getJoinConditions(final Stack tableStack, final RPMObjectManager manager,
            final XPathContainer xPathContainer, final LevelMap levels, final String contextName,
            final boolean isSubTable) throws RPMException {
        // Consumes the table stack: the top table is popped here and the rest are handled
        // recursively by their own managers, so callers pass a copy. The result starts with this
        // table's join. Its sub-list holds field conditions as JoinCondition and sub-table results
        // as nested ArrayList. The joins of the following tables are appended flat after it. An
        // empty stack gives null.
        ArrayList joinConditions = null;

        if (!tableStack.isEmpty()) {
            joinConditions = new ArrayList();
            Table table = (Table)tableStack.pop();
            JoinCondition join = null;

            // The first use of a table name in this query gets level 1 and registers the name.
            // Each further use gets the next level from the LevelMap, so repeated tables get
            // distinct levels.
            int level = 1;
            if (levels.containsKey(getTreeTableName(contextName))) {
                level = levels.getNextTableLevel(getTreeTableName(contextName));
            } else {
                levels.initTable(getTreeTableName(contextName));
            }

            // extracts JoinCondition based on parent table and current
            if (isSubTable) {
                join = getSubTableJoinCondition(manager, xPathContainer, contextName);
            } else {
                join = getJoinCondition(manager, xPathContainer, contextName);
            }

            // A manager that cannot join returns null. The marker then takes its place, and the
            // remaining tables of the stack are not processed.
            if (join == null) {
                join = new JoinCondition();
                join.setCondition(INVALID_JOIN_CONDITION);
                joinConditions.add(join);
            } else {
                joinConditions.add(join);
                ArrayList subJoinConditions = join.getConditions();
                ArrayList conditions = table.getConditions();

                if (conditions != null) {
                    Iterator iter = conditions.iterator();

                    while (iter.hasNext()) {
                        Condition condition = (Condition)iter.next();

                        // add field condition
                        if (condition instanceof FieldCondition) {
                            JoinCondition subCondition = null;

                            // forms condition as [field operator value]
                            FieldCondition fCondition = (FieldCondition)condition;
                            subCondition = buildFieldCondition(fCondition, table);

                            // apply the condition's operator
                            if (subCondition != null) {
                                // The condition's own operator joins it to the one before. It is
                                // null for the first condition, so buildQuery chooses WHERE or
                                // AND.
                                subCondition.setOperator(condition.getOperator());
                                subJoinConditions.add(subCondition);
                            }
                        }
                        // process next subcondition (of subtable and subcontainer)
                        else {
                            // Anything that is not a FieldCondition is taken to be a
                            // ContainerCondition. Its sub-table stack goes to the sub-table's
                            // manager with isSubTable set.
                            ContainerCondition cCondition = (ContainerCondition)condition;
                            Stack subTableStack = cCondition.getSubTables();
                            Table subTable = (Table)subTableStack.peek();

                            RPMObjectManager subTableManager = RPMManagerFactory.getInstance()
                                    .getRPMObjectManager(subTable.getObjectName(), false);
                            if (subTableManager == null) {
                                ExceptionUtil.createAndHandleRPMException(getClass(), 400300,
                                        new String[] {subTable.getObjectName()});
                            }

                            // generate XPathContainer for the sub-object (add also current object)
                            XPathContainer subContainer = buildXPathContainer(subTable, table);
                            // Both the sub-table and the next table are given this table's level,
                            // not a level of their own.
                            subContainer.setLevel(level);

                            // get sub tables condition
                            ArrayList subTableJoins = subTableManager.getJoinConditions(subTableStack, this,
                                    subContainer, levels, contextName, true);
                            if (subTableJoins != null && !subTableJoins.isEmpty()) {
                                JoinCondition subTableJoin = (JoinCondition)subTableJoins.get(0);
                                if (subTableJoin != null) {
                                    // Only the first entry of the sub-table result gets the
                                    // operator. The whole list is added as one nested entry, which
                                    // buildQuery expands recursively.
                                    subTableJoin.setOperator(condition.getOperator());
                                }
                                subJoinConditions.add(subTableJoins);
                            }
                        }
                    }

                    join.setConditions(subJoinConditions);
                }

                // prepare next subtable condition
                if (!tableStack.empty()) {
                    // retrieve table peek
                    Table nextTable = (Table)tableStack.peek();
                    // 400300 is raised when no manager exists for the object name. The next table
                    // is joined with this manager passed as its parent manager.
                    RPMObjectManager nextManager = RPMManagerFactory.getInstance()
                            .getRPMObjectManager(nextTable.getObjectName(), false);
                    if (nextManager == null) {
                        ExceptionUtil.createAndHandleRPMException(getClass(), 400300,
                                new String[] {nextTable.getObjectName()});
                    }

                    // generate next XPathContainer and join condition
                    XPathContainer nextContainer = buildXPathContainer(nextTable, table);
                    nextContainer.setLevel(level);
                    ArrayList nextJoins = nextManager.getJoinConditions(tableStack, this, nextContainer,
                            levels, contextName, false);
                    if (nextJoins != null && !nextJoins.isEmpty()) {
                        joinConditions.addAll(nextJoins);
                    }
                }
            }
        }
        return joinConditions;
    }

    /**
     * This method creates a join condition for the provided xpath container.
     *
     * @param manager
     * @param xPathContainer
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(final RPMObjectManager manager, final XPathContainer xPathContainer,
            final String contextName) throws RPMException {
        // XPathContainer.getCondition is always null, so subclasses receive a null condition here.
        return getJoinCondition(manager, xPathContainer.getCondition(), xPathContainer.getLevel(),
                xPathContainer.getShortTypeName(), contextName);
    }

    /**
     * This method creates a join condition for the provided xpath condition, level, container
     * type and context name.
     *
     * @param manager
     * @param condition
     * @param level
     * @param containerType
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(final RPMObjectManager manager, final String condition,
            final int level, final String containerType, final String contextName) throws RPMException {
        // The base reports the join as unsupported and returns null, which getJoinConditions turns
        // into the invalid-join marker.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        return null;
    }


    /**
     * This method creates a sub-table join condition for the provided xpath container.
     *
     * @param manager
     * @param xPathContainer
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager,
            final XPathContainer xPathContainer, final String contextName) throws RPMException {
        return getSubTableJoinCondition(manager, xPathContainer.getCondition(), xPathContainer.getLevel(),
                xPathContainer.getShortTypeName(), contextName);
    }

    /**
     * This method creates a join condition for the provided xpath condition, level, container type
     * and context name.
     *
     * @param manager
     * @param condition
     * @param level
     * @param containerType
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager, final String condition,
            final int level, final String containerType, final String contextName) throws RPMException {
        // Same as getJoinCondition: an unsupported sub-table join ends as the invalid-join marker.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return null;
    }

    /*******************************************************************
     *
     * Methods for getting column name from container name/field name
     */

    /**
     * This method should return HashMap defined in manager for current
     * container. This map contains data regarding field names and column names.
     *
     * @return hashMap for field names and column names.
     * @throws RPMException
     */
    protected abstract HashMap getPropertiesMap() throws RPMException;

    /**
     * This method returns a hash map for container name.
     *
     * @param containerName
     * @return HashMap
     * @throws RPMException
     */
    protected HashMap getPropertiesMap(final String containerName) throws RPMException {
        // The default ignores the container name; override it when one manager maps fields
        // differently per container.
        return getPropertiesMap();
    }

    /**
     * This method uses get properties map to return a column name for provided field
     * name and table (container) name. If field name is not found in table or it is not
     * a supported field and exception is thrown.
     *
     * @param fieldName
     * @param containerName
     * @return String column name
     * @throws RPMException
     */
    protected final String getColumnName(final String fieldName, final String containerName)
            throws RPMException{
        // Lookup is by upper-cased field name, so the map keys must be upper case. "deleted" and
        // "parent" are always rejected, even when they are mapped.
        String columnName = null;

        /* get hashMap of fields and columns for the object. */
        Object value = getPropertiesMap(containerName).get(fieldName.toUpperCase());

        if (value == null || fieldName.equalsIgnoreCase("deleted")
                || fieldName.equalsIgnoreCase("parent")) {
            // throw an exception saying that tableName:fieldName is not supported.
            ExceptionUtil.handleUnsupportedFieldInXpath(containerName, fieldName);
        } else {
            columnName = (String)value;
        }

        return columnName;
    }

    /*******************************************************************
     *
     * Methods for creating single RPMObject
     */

    /**
     * Method that creates a new RPMObject of subclass type, based on the
     * type retrieved from <i>ResultSet</i>.
     *
     * @param resultSet
     * @param messageContext
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     */
    protected RPMObject createContainer(final ResultSet resultSet, final MessageContext messageContext)
            throws RPMException, SQLException {
        Integer type = getContainerType(resultSet);
        return createContainer(type.intValue());
    }

    /**
     * Method that creates a new RPMObject based on it's type.
     *
     * @param typeId
     * @return RPMObject
     * @throws RPMException
     */
    protected RPMObject createContainer(final int typeId) throws RPMException {
        return null;
    }

    /*******************************************************************
     *
     * Method for creating join conditions
     */

    /**
     * This method should be used to retrieve a join condition related to xpath table
     * that contains field condition. It is using column names related to field names.
     *
     * @param fieldCondition that we are creating condition from
     * @param table - xpath table (Object type and name)
     * @return JoinCondition
     * @throws RPMException
     */
    protected final JoinCondition buildFieldCondition(final FieldCondition fieldCondition, final Table table)
            throws RPMException {
        // Builds "(column operator value)"; for column NAME, operator text " = " and value 'abc'
        // this gives "(NAME = 'abc')". Enumerated values are mapped to their constants and quoted,
        // and an unknown enum text raises 400317. Boolean values lose their quotes, have
        // apostrophes doubled and are quoted again, so 'true' stays 'true'.
        JoinCondition joinCondition = null;
        Class fieldType = null;
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        if (fieldCondition != null) {
            // build JoinCondition obj for this field condition
            joinCondition = new JoinCondition();

            // get column name for current field
            sb.append(getColumnName(fieldCondition.getProperty(), table.getObjectName()));
            sb.append(fieldCondition.getStringOperator());
            fieldType = ContainerFieldMap.getInstance().getFieldType(table.getObjectType(),
                    fieldCondition.getProperty());

            // case when there are enumerated types, convert strings to constants
            if (EnumeratedTypeUtil.getInstance().isEnumeratedType(table.getObjectType(), fieldType)) {
                Object enumValue = EnumeratedTypeUtil.getInstance().getValue(table.getObjectType(),
                        fieldType, StringUtil.removeQuotationMarks(fieldCondition.getValue().toString()));
                if (enumValue == null) {
                    String[] params = new String[] {table.getObjectName(), fieldCondition.getProperty(),
                            StringUtil.getShortClassName(fieldType)};
                    throw new RPMException(400317, params);
                } else {
                    sb.append("'");
                    sb.append(enumValue.toString());
                    sb.append("'");
                }
            } else if (fieldType != null && (booleanClass == null
                    ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass)
                    .isAssignableFrom(fieldType)) {
                // the case when truth value is something like 'true' or
                // 'false' (symbols ' removed below).
                sb.append("'");
                sb.append(StringUtil.removeQuotationMarks(fieldCondition.getValue().toString()).replace("'", "''"));
                sb.append("'");
            } else {
                sb.append(StringUtil.replaceApostrophesWithQuotes(fieldCondition.getValue()));
            }
        }
        sb.append(")");

        joinCondition.setCondition(sb.toString());
        return joinCondition;
    }

    /**
     * Creates XPathContainer from provided table and it's previous table.
     *
     * @param currentTable
     * @param previousTable
     * @return XPathContainer
     * @throws RPMException
     */
    protected final XPathContainer buildXPathContainer(final Table currentTable, final Table previousTable)
            throws RPMException {
        // The level is left at 0 for callers to set. previousTable is null for the first table of
        // the path.
        XPathContainer container = new XPathContainer();
        container.setType(currentTable.getObjectType());
        container.setShortTypeName(currentTable.getObjectName());
        container.setFieldName(currentTable.getFieldName());
        container.setTypeId(XPathUtil.getinstance().retrieveTypeId(currentTable));

        if (previousTable != null) {
            container.setPreviousType(previousTable.getObjectName());
            container.setPreviousFieldName(previousTable.getFieldName());
        }

        return container;
    }

    /**
     * Returns true if the input string has a pattern similar to:
     * select * from table (without a where clause).
     *
     * @param input
     * @return boolean
     */
    private final boolean findInSelectPattern(final String input) {
        // True when the text has a case-insensitive select ... from with no "where" after that
        // from. Quoted text is removed first, so words inside literals do not count. "x IN (SELECT
        // ID FROM T" gives true; "... FROM T WHERE A=1" gives false. '.' does not match line
        // breaks, so the words must be on one line.
        boolean found = false;
        Pattern pattern = Pattern.compile("(?i)select.{1,}from(?!.*where)");
        String strippedInput = StringUtil.removeQuotedContent(input.toString());

        Matcher matchPattern = pattern.matcher(strippedInput);

        if (matchPattern.find()) {
            found = true;
        }

        return found;
    }

    /**
     * Builds a query string from the list of join conditions.
     *
     * @param joinConditions
     * @param subCondition if the call is recursive set it to true, false otherwise
     * @param nextIsWhere specifies if the next condition starts a where clause
     * @param tables holds all the table names that will be used in the sql query
     * @return String
     * @throws RPMException
     */
    protected final String buildQuery(final ArrayList joinConditions, final boolean subCondition,
            boolean nextIsWhere, final ArrayList tables) throws RPMException {
        // Turns a join list into SQL. Entries are JoinCondition or nested ArrayList, and both
        // recurse with subCondition set, which returns only the condition text. tables is shared
        // across the recursion and collects each table name once, in first-seen order, for the
        // FROM list of the outer call.
        StringBuffer query = new StringBuffer();
        StringBuffer where = new StringBuffer();

        Pattern.compile("(?i)select.{1,}from(?!.*where)");
        boolean invalidQuery = false;

        for (int j = 0; j < joinConditions.size(); j++) {
            // retrieve the condition
            Object joinObject = joinConditions.get(j);

            if (joinObject instanceof JoinCondition) {
                JoinCondition condition = (JoinCondition)joinObject;

                // this means that we could not generate one of the conditions
                if (condition.getCondition().equals(INVALID_JOIN_CONDITION)) {
                    // The marker empties the query built at this level. A nested call therefore
                    // returns "" for its part, while at the outer level the whole result is "".
                    invalidQuery = true;
                    query = new StringBuffer();

                    break;
                } else {
                    String tableName = condition.getTableName();

                    if (tableName != null && tableName.length() > 0 && !tables.contains(tableName)) {
                        tables.add(tableName);
                    }

                    if (condition.getCondition() != null && condition.getCondition().length() > 0) {
                        // Joining text: an explicit operator wins. Otherwise the text is WHERE at
                        // the start of a where clause or after an open subselect, and " AND ( " in
                        // all other cases; that parenthesis is closed by the count at the end.
                        if (condition.getOperator() != null) {
                            where.append(condition.getOperator());
                        } else if (nextIsWhere) {
                            where.append(" WHERE ");
                        } else if (findInSelectPattern(where.toString())) {
                            where.append(" WHERE ");
                        } else {
                            where.append(" AND ( ");
                        }

                        where.append(condition.getCondition());

                        // Recomputed after each condition, so a condition that opens a subselect
                        // makes the next one start that subselect's WHERE.
                        if (findInSelectPattern(where.toString())) {
                            nextIsWhere = true;
                        } else {
                            nextIsWhere = false;
                        }
                    }

                    if (condition.getConditions() != null && !condition.getConditions().isEmpty()) {
                        where.append(buildQuery(condition.getConditions(), true, nextIsWhere, tables));

                        if (findInSelectPattern(where.toString())) {
                            nextIsWhere = true;
                        } else {
                            nextIsWhere = false;
                        }
                    }
                }
            } else {
                ArrayList subTableJoins = (ArrayList)joinObject;
                if (subTableJoins != null && !subTableJoins.isEmpty()) {
                    where.append(buildQuery(subTableJoins, true, nextIsWhere, tables));
                }
            }
        }

        if (!invalidQuery) {
            if (subCondition) {
                query = where;
            } else {
                // The outer call builds SELECT getAllFields() FROM t1,t2 followed by the where
                // text.
                query.append("SELECT ");
                query.append(getAllFields());
                query.append(" FROM ");

                for (int i = 0; i < tables.size(); i++) {
                    if (i > 0) {
                        query.append(",");
                    }
                    query.append((String)tables.get(i));
                }

                query.append(" ");

                if (where != null && where.length() > 0) {
                    query.append(where.toString());
                }
            }

            // close parentheses left open, ignoring those inside quotes
            int left = StringUtil.countOccurence(query.toString(), "\\(");
            int right = StringUtil.countOccurence(query.toString(), "\\)");

            int excludedLeft = StringUtil.countOccurenceBetweenQuotes(query.toString(), "\\(");
            int excludedRight = StringUtil.countOccurenceBetweenQuotes(query.toString(), "\\)");

            // Unmatched '(' outside quotes are closed at the end, in both modes. For example, "...
            // AND ( A=1 AND ID IN (SELECT ID FROM T WHERE B=2" has 2 open and 0 closed, so "))" is
            // appended. A surplus of ')' appends nothing.
            int missing = left - excludedLeft - (right - excludedRight);

            for (int i = 0; i < missing; i++) {
                query = query.append(')');
            }
        }

        return query.toString();
    }

    /*******************************************************************
     *
     * Methods for loading single/multiple RPMObject. They are used for
     * all load operations: (E)JB load, update and load, load by
     * primary/foreign key and delta load.
     */

    /**
     * Method that creates one or more RPMObjects based on tables stack information (part of xpath used
     * for retrieval of required object by primary key). If provided parameter (table stack) is correct
     * a new select statement is created and executed and new object loaded. This load is made in all contexts
     * in which containers of this type exist.
     *
     * @param inTables containers that are used for building condition in load by table stack (filter
     * by extra fields)
     * @param rpmScope (or only object) that specifies which properties will be loaded
     *  (for EJB level, e-interface) or contains objects to be saved and primary key to load (EJB level, command)
     * @param messageContext object from message context that holds current session/message information
     * @return ArrayList of loaded objects or null
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public ArrayList load(final Stack inTables, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // Loads by an XPath table stack, once for each context the top object can appear in. Each
        // context gets its own stack copy and LevelMap, because getJoinConditions pops the stack
        // and fills the map. An empty stack returns null.
        if (messageContext == null) {
            ExceptionUtil.handleRPMException(this, 400508);
        }

        ArrayList containers = null;
        ArrayList joinConditions = null;
        String[] contextNames = null;
        String query = null;

        if (!inTables.isEmpty()) {
            Table table = (Table)inTables.peek();

            if (table.getObjectType() == null) {
                XPathUtil.getinstance().validateAndPrepareTableStack(inTables, inTables.size() - 1);
            }

            // check if table is valid for filter
            ScopeCheckpoint.getInstance().isValid(((Table)inTables.peek()).getObjectName(), rpmScope);

            containers = new ArrayList();
            contextNames = ContextUtil.getInstance().getContextNames(table.getObjectName());

            ArrayList tableNames = new ArrayList();

            // query for each possible context
            for (int i = 0; i < contextNames.length; i++) {
                ArrayList tempContainers = null;
                joinConditions = new ArrayList();

                Stack tempStack = new Stack();
                tempStack = Table.cloneTableStack(inTables);

                XPathContainer container = buildXPathContainer(table, null);

                // get all join conditions, required for sql query
                joinConditions = getJoinConditions(tempStack, null, container, new LevelMap(),
                        contextNames[i], false);

                // build the full select statement from the join conditions list
                query = buildQuery(joinConditions, false, true, new ArrayList());

                // avoid executing the same sql statement for different contexts
                String tableName = ((JoinCondition)joinConditions.get(0)).getTableName();

                // execute only non empty queries, and only once per table
                if (query != null && query.length() > 0 && !tableNames.contains(tableName)) {
                    tableNames.add(tableName);
                    logger.debug("Executing generated sql statement:");
                    tempContainers = loadBySelect(null, null, rpmScope, messageContext, query,
                            null, contextNames[i], false);
                    if (tempContainers != null) {
                        containers.addAll(tempContainers);
                    }
                } else {
                    // 400557 is reported only for an object with a single context; with several
                    // contexts a skipped or empty query is only logged.
                    if (contextNames.length == 1) {
                        String[] errorParams = {new StringBuffer().append("Cannot generate an sql for this context: \"")
                                .append(contextNames[i]).append("\".").toString()};
                        RPMException ex = new RPMException(400557, errorParams);
                        ex.setSeverity(SeverityLevel.Error);
                        messageContext.addExceptionNoThrow(ex);
                    } else {
                        logger.debug(new StringBuffer()
                                .append("A query was already executed on table related to context: \"")
                                .append(contextNames[i]).append("\".").toString());
                    }
                }
            }

            containers = CollectionUtil.nullify(containers);
        }

        return containers;
    }

    /**
     * Method that creates one RPMObject based on id property (field). Id(+context) is retrieved
     * from provided RPMObject.
     *
     * @param rpmObject (used only id property -> primary key)
     * @param rpmScope (or only object) that specifies which properties will be loaded (in E-Tier)
     *  or contains objects to be saved and primary key to load (in B-Tier)
     * @param messageContext object from message context that holds current session/message information
     * @return RPMObject reloaded in requested scope
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public RPMObject load(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // The scope is checked before the null check on messageContext. The loaded containers are
        // reset because loadByResultSet does not decode a row whose container is already cached.
        ScopeCheckpoint.getInstance().isValid(rpmObject, rpmScope);
        if (messageContext == null) {
            ExceptionUtil.handleRPMException(this, 400508);
        }
        messageContext.resetLoadedContainers();
        isValidPrimaryKey(rpmObject, messageContext);
        return loadByPrimaryKey(rpmObject, rpmScope, messageContext, false);
    }

    /**
     * Reloads an RPM object - including all its fields - ignoring any scope.
     *
     * @param messageContext the current context
     * @param rpmObject the object that should be reloaded
     * @return the reloaded object, or the given object if it can't be reloaded
     * @throws RPMException on severe error
     */
    private RPMObject reloadWithoutScope(final MessageContext messageContext, final RPMObject rpmObject) throws RPMException {
        // Reads the object's row again with all fields and no scope, passing the key values as
        // statement parameters. Any error is added to the context and the given object is
        // returned; the same happens when no row matches.
        if (rpmObject == null) {
            return null;
        }

        RPMObject result = rpmObject;

        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // this would be a programming error
            if (getPrimaryKeyString(rpmObject) == null) {
                ExceptionUtil.handleRPMException(this, 400537, rpmObject, null, null);
            }

            c = Manager.getConnection(messageContext);

            SqlBuffer statement = new SqlBuffer();
            statement.appendSelect();
            statement.append(getAllFields());
            statement.appendFrom(getTableName(rpmObject));
            statement.appendWhere();

            String[] keyColumns = getPrimaryKeyArray();
            Object[] keyValues = getPrimaryKeyValues(rpmObject);
            for (int i = 0; i < keyColumns.length; i++) {
                statement.appendEqualQuestionMark(keyColumns[i]);
            }
            statement.appendCondition(getFilter());

            String statementString = statement.toString();
            statementString = Manager.makeStatementUncommitedRead(statementString, c);
            logger.debug(statementString);

            PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(c);
            ps = preparedStatementHelper.createPreparedStatement(statementString, keyValues);

            rs = ps.executeQuery();
            if (rs.next()) {
                messageContext.getStatsOperation().incrementLoadedObjectCount();
                result = decodeRow(rs, rpmObject, false);
            }
        } catch (Exception x) {
            messageContext.addException(x);
            // in case of an error return the original object
        } finally {
            Manager.close(rs);
            Manager.releaseConnection(c);
        }
        return result;
    }

    /**
     * Loads RPMObject from database based on primary key provided
     * as parameter.
     *
     * @param rpmObject entity-bean where we keep container data
     * @param rpmScope (or only object) that specifies which properties will be loaded
     * @param messageContext entity bean environment (caller and timestamp information encapsulated)
     * @param isDelta
     * @return RPMObject return container entity bean
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    public RPMObject loadByPrimaryKey(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext, final boolean isDelta) throws RPMException,
            ParseException, SQLException {
        if (rpmObject == null) {
            return null;
        }

        // A parent's context is inherited only when this class has more than one possible context.
        String[] possibleContextNames = ContextUtil.getInstance().getContextNames(rpmObject.getClass().getName());

        RPMObject parent = rpmObject.getParent();
        if (possibleContextNames.length > 1 && parent != null && parent.getContextName() != null) {
            rpmObject.setContextName(parent.getContextName());
        }

        // Contexts are tried from last to first, and the first hit wins. Each miss adds its own
        // not-found exception to the context before the next context is tried.
        if (rpmObject.getContextName() == null) {
            // try each contexts starting from the last and return the first not-null
            for (int i = possibleContextNames.length-1; i >= 0; i--) {
                rpmObject.setContextName(possibleContextNames[i]);
                RPMObject rpmObjectWithContext = loadByPrimaryKeyWithSpecifiedContext(rpmObject,
                        rpmScope, messageContext, isDelta);
                if (rpmObjectWithContext != null) {
                    return rpmObjectWithContext;
                }
            }
            // if none found, then return null;
            return null;
        }

        return loadByPrimaryKeyWithSpecifiedContext(rpmObject, rpmScope, messageContext, isDelta);
    }

    private RPMObject loadByPrimaryKeyWithSpecifiedContext(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext, final boolean isDelta) throws RPMException, ParseException, SQLException {
        RPMObject outputObject = null;

        try {
            isValidPrimaryKey(rpmObject, messageContext);

            String primaryKeyString = getPrimaryKeyString(rpmObject);

            if (rpmObject == null || primaryKeyString == null) {
                return null;
            }

            // Builds SELECT all fields FROM the table WHERE each key column = ?, plus the filter,
            // with the key values bound as parameters.
            SqlBuffer statement = new SqlBuffer();
            statement.appendSelect();
            statement.append(getAllFields());
            statement.appendFrom(getTableName(rpmObject));
            statement.appendWhere();

            String[] keyColumns = getPrimaryKeyArray();
            Object[] keyValues = getPrimaryKeyValues(rpmObject);
            for (int i = 0; i < keyColumns.length; i++) {
                statement.appendEqualQuestionMark(keyColumns[i]);
            }
            statement.appendCondition(getFilter());

            String contextName = null;
            if (rpmObject != null) {
                contextName = rpmObject.getContextName();
                if (contextName == null) {
                    String[] contextNames = ContextUtil.getInstance()
                            .getContextNames(rpmObject.getClass().getName());
                    // A context is filled in only when the class has exactly one; otherwise the
                    // load runs with a null context name.
                    if (contextNames.length == 1) {
                        rpmObject.setContextName(contextNames[0]);
                        contextName = contextNames[0];
                    }
                }
            }

            // if isDelta is false we should not pass rpmObject but null
            // so that the loadBySelect creates a new rpmObject
            RPMObject inputObject = (isDelta ? rpmObject : null);
            RPMObject[] inputObjects = {inputObject};

            ArrayList outputObjects = loadBySelect(null, inputObjects, rpmScope, messageContext,
                    statement.toString(), keyValues, contextName, isDelta);

            if (!CollectionUtil.isEmpty(outputObjects)) {
                outputObject = (RPMObject)outputObjects.get(0);
            } else {
                // object has not been found in database with the context
                // we are looking for
                String[] errorParams = {StringUtil.getShortClassName(rpmObject.getClass()), primaryKeyString};
                // Not found is severe for the root object and a warning for a child.
                RPMException e = new RPMException(400520, errorParams,
                        rpmObject.getClass().getName(), null, rpmObject.getID());
                SeverityLevel severity = messageContext.isRootObject(rpmObject)
                        ? SeverityLevel.SevereError
                        : SeverityLevel.Warning;
                e.setSeverity(severity);
                messageContext.addException(e);
            }
        } catch (Exception x) {
            messageContext.addException(x, rpmObject);
        }

        return outputObject;
    }

    public final ArrayList loadByForeignKey(final RPMObject[] owners, final RPMObjectScope rpmScope,
            final MessageContext messageContext, final RPMObjectManager manager, final Object[] foreignKey,
            final String extraWhere, final String contextName, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        return loadByForeignKeyWithSpecifiedParent(null, owners, rpmScope, messageContext, manager, foreignKey, extraWhere, contextName, isDelta);
    }

    public final ArrayList loadByForeignKeyWithSpecifiedParent(final RPMObject parentObject, final RPMObject[] owners,
            final RPMObjectScope rpmScope, final MessageContext messageContext, final RPMObjectManager manager,
            final Object[] foreignKey, final String extraWhere, final String contextName, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        ArrayList result = null;

        try {
            JoinCondition condition = getForeignKeyCondition(manager, extraWhere, contextName);
            // Open parentheses are closed before the filter is appended, so the filter is not
            // nested inside them.
            condition.closeAllParenthesis();
            condition.appendCondition(getFilter());

            String contextNameFinal = contextName;

            // Only a parent without a context is changed. It takes contextName when one is given,
            // or else its class's only context, and that inferred context is also used for the
            // load.
            if (parentObject != null && parentObject.getContextName() == null) {
                // get context name from the parent - if it's not already set
                if (contextNameFinal == null) {
                    String[] contextNames = ContextUtil.getInstance()
                            .getContextNames(parentObject.getClass().getName());
                    if (contextNames.length == 1) {
                        parentObject.setContextName(contextNames[0]);
                        contextNameFinal = contextNames[0];
                    }
                } else {
                    parentObject.setContextName(contextNameFinal);
                }
            }

            String tempTables = condition.getTableName();
            String tempFields = getAllFields();

            result = loadByWhere(parentObject, owners, rpmScope, messageContext, condition.toString(),
                    foreignKey, tempTables, tempFields, contextNameFinal, isDelta);
        } catch (Exception x) {
            messageContext.addException(x);
        }

        return result;
    }

    protected final ArrayList loadByWhere(final RPMObject parentObject, final RPMObject[] owners,
            final RPMObjectScope rpmScope, final MessageContext messageContext, final String where,
            final Object[] foreignKey, final String tables, final String fields, final String contextName,
            final boolean isDelta) throws RPMException, SQLException, ParseException {
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fields);
        stmt.appendFrom();
        stmt.append(tables);
        stmt.appendWhere(where);

        return loadBySelect(parentObject, owners, rpmScope, messageContext, stmt.toString(),
                foreignKey, contextName, isDelta);
    }

    /**
     * Executes select statement and creates as many RPMObjects as it it found in database
     * according to that select result.
     *
     * @param parentObject
     * @param owners array containing objects which should be saved, those are "fragments" of whole object
     * @param rpmScope
     * @param messageContext
     * @param statement string containing select statement
     * @param foreignKey value(s) to check where clause
     * @param contextName containing information about context to load.
     * @param isDelta
     * @return ArrayList array of loaded entity beans
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected ArrayList loadBySelect(final RPMObject parentObject, RPMObject[] owners,
            final RPMObjectScope rpmScope, final MessageContext messageContext, final String statement,
            final Object[] foreignKey, final String contextName, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        Connection c = null;
        ResultSet rs = null;
        ArrayList result = null;

        long selectStartTime = 0;
        // The recorded duration covers decoding and loading related objects, not only the query.
        boolean registerSelectStats = StatsUtil.isRegisterSelectDuration(messageContext);
        if (registerSelectStats) {
            selectStartTime = System.currentTimeMillis();
        }

        try {
            c = Manager.getConnection(messageContext);

            String statementString = statement;
            statementString = Manager.makeStatementUncommitedRead(statementString, c);
            logger.debug(statementString);
            SqlBuffer.logArguments(foreignKey, logger);

            PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(c);
            PreparedStatement ps = preparedStatementHelper.createPreparedStatement(statementString,
                    foreignKey, useDBStatementsForLOBS);

            rs = ps.executeQuery();

            // An empty or null owner array becomes one null element, so loadByResultSet can sort
            // and scan it without a null check. A null entry matches no row.
            if (ArrayUtil.isEmpty(owners)) {
                owners = new RPMObject []{null};
            }

            result = loadByResultSet(parentObject, owners, c, ps, rs, rpmScope, messageContext, contextName, isDelta);
        } finally {
            // loadByResultSet closes these itself once it has read all rows; this finally block
            // covers the error path.
            Manager.close(rs);
            Manager.releaseConnection(c);
        }

        if (registerSelectStats) {
            long selectEndTime = System.currentTimeMillis();
            StatsUtil.setSelectDuration(messageContext, selectEndTime - selectStartTime);
        }

        return result;
    }

    /**
     * Loading RPMObjects from result set is common for all load operations
     * (load by different keys).
     *
     * @param parentObject
     * @param objectsToUpdate
     * @param connection database connection (to close)
     * @param preparedStatement ps (to close)
     * @param resultSet
     * @param rpmScope
     * @param messageContext
     * @param contextName
     * @param isDelta
     * @return ArrayList
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private ArrayList loadByResultSet(final RPMObject parentObject, final RPMObject[] objectsToUpdate,
            final Connection connection, final PreparedStatement preparedStatement, final ResultSet resultSet,
            final RPMObjectScope rpmScope, final MessageContext messageContext,
            final String contextName, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Returns every matched object, including cached ones that are not decoded again, followed
        // by the given objects that still have no key. The sort orders objectsToUpdate by key
        // string so matchContainer can binary-search it; RPMObjectComparator and
        // RPMStringComparator must keep the same order.
        ArrayList result = new ArrayList();
        ArrayList reloadedObjects = new ArrayList();

        if (objectsToUpdate != null) {
            Arrays.sort(objectsToUpdate, new RPMObjectComparator());
        }

        FieldValueMap relatedFields = new FieldValueMap();

        RPMObject object;
        Object[] primaryKey;
        int index = -1;

        while (resultSet.next()) {
            try {
                primaryKey = getPrimaryKey(resultSet);

                // A null key part is reported as severe, but the row is still processed.
                for (int i = 0; i < primaryKey.length; i++) {
                    if (primaryKey[i] == null) {
                        String[] errorParams = {StringUtil.getShortClassName(this.getClass())};
                        RPMException e = new RPMException(400506, errorParams);
                        e.setSeverity(SeverityLevel.SevereError);
                        messageContext.addException(e);
                    }
                }

                // This check must come before matchContainer, which caches any container it
                // creates; checked after it, every new row would look cached and be skipped.
                boolean existInCache = containerExistInCache(primaryKey, messageContext);

                object = matchContainer(objectsToUpdate, primaryKey, resultSet, isDelta, messageContext, contextName);

                // decode only objects that were not already loaded
                if ((object != null) && !object.getDeleted() && !existInCache) {
                    // index counts decoded rows. decodeRelatedFields stores at this index, and
                    // loadRelatedObjects later reads the same position i of reloadedObjects.
                    index++;

                    // set parent if cached container had no parent or when we save
                    // (in all uses for save parent is sent, otherwise - null)
                    if (!isDelta) {
                        object.setParent(parentObject);
                    }

                    if (isDelta) {
                        messageContext.getStatsOperation().incrementLoadedObjectCount();
                    } else {
                        messageContext.getStatsOperation().incrementLoadedObjectCount();
                    }

                    object = decodeRow(resultSet, object, isDelta);
                    object.setContextName(contextName);

                    logger.debug("Loading: "+object.getClass().getName() + " Id: "+object.getID());
                    // store related fields values
                    relatedFields = decodeRelatedFields(resultSet, relatedFields, index);

                    reloadedObjects.add(object);
                }

                if (object != null) {
                    result.add(object);
                }
            } catch (Exception x) {
                messageContext.addException(x);
            }
        }

        // Closed and released before related objects are loaded, so this connection is not held
        // during those loads.
        ManagerUtil.close(resultSet);
        ManagerUtil.releaseConnection(connection);

        // load the related containers of the decoded objects
        if (!reloadedObjects.isEmpty()) {
            for (int i = 0; i < reloadedObjects.size(); i++) {
                try {
                    ScopeCheckpoint.getInstance().isValid((RPMObject)reloadedObjects.get(i), rpmScope);
                    loadRelatedObjects((RPMObject)reloadedObjects.get(i), rpmScope, messageContext, relatedFields, i, isDelta);
                } catch (Exception x) {
                    messageContext.addException(x);
                }
            }
        }

        // keep the given objects that have no primary key yet
        for (int i = 0; i < objectsToUpdate.length; i++) {
            object = objectsToUpdate[i];
            if (object != null && getPrimaryKeyString(object) == null) {
                result.add(object);
            }
        }

        result = CollectionUtil.nullify(result);

        return result;
    }

    protected RPMObject loadRelatedObjects(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext, final FieldValueMap relatedFields, final int index, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        return rpmObject;
    }

    protected RPMObjectManager getManagerInstance(final String className) throws RPMException {
        return RPMManagerFactory.getInstance().getRPMObjectManager(className);
    }

    protected RPMObjectManager getManagerInstance(final Class clazz) throws RPMException {
        return RPMManagerFactory.getInstance().getRPMObjectManager(clazz);
    }

    /**
     * Abstract method for decoding RPMObject of subclasses. This method is implemented
     * in every manager subclass for that subclass specific fields.<p>
     * In delta case, not all fields have to be loaded (delta properties), others are just ignored.
     *
     * @param resultSet
     * @param object
     * @param isDelta
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected abstract RPMObject decodeRow(final ResultSet resultSet, final RPMObject object,
            final boolean isDelta) throws RPMException, SQLException, ParseException;

    protected FieldValueMap decodeRelatedFields(final ResultSet resultSet, final FieldValueMap relatedFields, final int index)
            throws RPMException, SQLException {
        return relatedFields;
    }

    /**
     * Validates every object in the scope even after one fails, so all errors are reported. The
     * objects are registered with the context only while the loop runs.
     */
    public final boolean internalValidateSave(final RPMObject objectToBeSaved, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        boolean rpmObjectValid = true;

        ValidateSerializer validateSerializer = new ValidateSerializer(objectToBeSaved, rpmScope);

        // make the objects being validated available to the context during validation
        messageContext.addObjectsToValidate(validateSerializer);

        RPMObject objectToValidate;
        for (Iterator iterator = validateSerializer.iterator(); iterator.hasNext();) {
            objectToValidate = (RPMObject)iterator.next();

            if (objectToValidate != null) {
                boolean isValid = false;
                if (objectToValidate.getDeleted() != null && objectToValidate.getDeleted()) {
                    isValid = CheckpointCaller.isValidDelete(objectToValidate, messageContext);
                } else {
                    // An object without an id is marked modified before its save checkpoint runs.
                    if (objectToValidate.getID() == null) {
                        objectToValidate.setModified();
                    }

                    RPMObjectScope objectScope = validateSerializer.getScope(objectToValidate);
                    isValid = CheckpointCaller.isValidSave(objectToValidate, objectScope, messageContext);
                }

                if (!isValid) {
                    rpmObjectValid = false;
                }
            }
        }

        messageContext.addObjectsToValidate(null);

        return rpmObjectValid;
    }

    /**
     * If the object has been modified and all validation checks succeed, the updates are executed on the database.
     *
     * @param rpmObject The object that should be saved. If this is an owner object then all child objects are saved as well.
     * @param rpmScope representing data fields to be loaded prior to saving object to be able to compare them with modified one.
     *   This do not contain user or timestamp only objects to be saved and primary key to load. This scope may be
     *   different from the scope that is returned (as object) from this method.
     * @param messageContext message context that holds current context 'environment' data
     * @return RPMObject Updated <i>RPMObject</i> or null if error occurs
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    public final RPMObject save(RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // Existing objects are first reloaded as delta, which loses the old delta, then validated
        // and saved. The saved object is then reloaded in scope unless the reload type says
        // otherwise. A preload that finds nothing returns null without saving.
        if (messageContext == null) {
            ExceptionUtil.handleRPMException(this, 400508);
        }

        if (rpmObject == null) {
            return null;
        }

        long preloadStartTime;
        long preloadEndTime;
        long reloadStartTime;
        long reloadEndTime;

        RPMObject reloaded = null;

        if (ScopeCheckpoint.getInstance().isValid(rpmObject, rpmScope, messageContext)) {
            if (rpmObject.getID() != null) {
                preloadStartTime = System.currentTimeMillis();
                messageContext.resetLoadedContainers();
                // after load operation - old delta is lost
                rpmObject = loadByPrimaryKey(rpmObject, rpmScope, messageContext, true);
                preloadEndTime = System.currentTimeMillis();
                StatsUtil.setPreloadDuration(messageContext, preloadEndTime - preloadStartTime);
            }

            if (rpmObject != null && internalValidateSave(rpmObject, rpmScope, messageContext)) {
                reloaded = internalSave(rpmObject, rpmScope, messageContext);
                if (reloaded != null && getPrimaryKeyString(reloaded) != null) {
                    ReloadType reloadType = messageContext.getReloadType();
                    // A null reload type is treated as ReloadResult.
                    if (reloadType == null || reloadType == ReloadType.ReloadResult) {
                        reloadStartTime = System.currentTimeMillis();
                        reloaded = load(rpmObject, rpmScope, messageContext);
                        reloadEndTime = System.currentTimeMillis();
                        StatsUtil.setReloadDuration(messageContext, reloadEndTime - reloadStartTime);
                    }
                }
            }
            messageContext.resetLoadedContainers();
        }

        return reloaded;
    }

    public RPMObject internalSave(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        if (rpmObject != null) {
            // A deleted object is removed and null is returned; doUpdateChildren drops null
            // results from its array.
            if ((rpmObject.getDeleted() != null) && rpmObject.getDeleted()) {
                doDelete(rpmObject, messageContext);
                return null;
            } else {
                return doSave(rpmObject, rpmScope, messageContext);
            }
        }
        return rpmObject;
    }

    /**
     * The actual save method that deals with saving a single object.
     *
     * @param rpmObject the object to be saved
     * @param rpmScope the scope served by a previous load operation
     * @param messageContext the current context
     * @return the saved object
     * @throws RPMException on a severe error
     * @throws SQLException in case of a database error
     * @throws ParseException in case of an error parsing dates
     */
    private RPMObject doSave(RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // Steps: check out an existing object, create it when it has no id, update it, reload it
        // if asked, and check it back in. The default check-out methods do nothing and
        // isCheckedOut returns false, so steps 1 and 3 only act in managers that override them.
        if (rpmObject.getID() == null) {
            rpmObject.setModified();
        }

        // 1) check out an existing object
        if (rpmObject.getID() != null) {
            // When the object is already checked out, 400088 is raised with the user from
            // getCheckOutRecUser.
            if (isCheckedOut(messageContext, rpmObject)) {
                // throw the Record <p0> with ID <p1> is already checked out to user <p2>
                ExceptionUtil.handleRPMException(this, 400088,
                        new String[] {StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID(),
                                messageContext.getCheckOutRecUser()});
            } else {
                checkOut(rpmObject, messageContext);
            }
        }

        // 2) save the object to the database by executing a database operation
        try {
            if (rpmObject.getID() == null) {
                // New objects are created and then also passed through updateObject.
                createObject(rpmObject, messageContext);
            }

            rpmObject = updateObject(rpmObject, rpmScope, messageContext);

            ReloadType reloadType = messageContext.getReloadType();
            if (reloadType == ReloadType.SavedResult) {
                // possibly reload the object from the database
                rpmObject = reloadWithoutScope(messageContext, rpmObject);
            }

            rpmObject.resetIsModified();
        } catch (RPMException e) {
            messageContext.addException(e);
            // The error is recorded instead of thrown, and the check-out is undone.
            if (rpmObject.getID() != null && isCheckedOut(messageContext, rpmObject)) {
                undoCheckOut(rpmObject, messageContext);
            }
        }

        // 3) check the object back in
        if (rpmObject.getID() != null && isCheckedOut(messageContext, rpmObject)) {
            checkIn(rpmObject, messageContext);
        }

        return rpmObject;
    }

    /**
     * Updates the <i>children</i> array with the modified child containers,
     * when <i>childrenScope</i> is not null.
     *  Method that updates children related to parent. It is typically used
     *  when checkpoints for given container are initiated - to apply those changes.
     *
     *
     * @param parent is the parent of the objects in the <i>children</i> <code>RPMObject[]</code>
     * @param children the child objects to be saved
     * @param childrenScope defines scope to be used on child objects updated
     * @param messageContext
     * @param childrenBaseClass specified class for children
     * @return RPMObject[] the updated children
     * @throws RPMException if an object validation fails
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] updateChildren(final RPMObject parent, RPMObject[] children,
            final RPMObjectScope childrenScope, final MessageContext messageContext, final Class childrenBaseClass)
            throws RPMException, SQLException, ParseException {
        if (childrenScope != null) {
            children = doUpdateChildren(parent, children, childrenScope, messageContext, childrenBaseClass);
        }
        return children;
    }

    /**
     * Updates the <i>children</i> array with the modified child containers,
     * if <i>childrenAreInScope</i> is true
     *  Method that updates children related to parent. It is typically used
     *  when checkpoints for given container are initiated - to apply those changes.
     *
     * @param parent is the parent of the objects in the <i>children</i> <code>RPMObject[]</code>
     * @param children the child objects to be saved
     * @param childrenAreInScope defines if updateChildren is needed
     * @param messageContext
     * @param childrenBaseClass specified class for children
     * @return RPMObject[] the updated children
     * @throws RPMException if an object validation fails
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] updateChildren(final RPMObject parent, RPMObject[] children,
            final boolean childrenAreInScope, final MessageContext messageContext, final Class childrenBaseClass)
            throws RPMException, SQLException, ParseException {
        if (childrenAreInScope) {
            children = doUpdateChildren(parent, children, null, messageContext, childrenBaseClass);
        }
        return children;
    }

    /**
     * One manager, taken from the first non-null child, saves all the children, so they must share
     * a manager. Deleted children return null and are dropped. The new array's type is
     * childrenBaseClass, or else the class of the first saved child, so three saved children of
     * class X give an X[] of length 3. If no child remains, the given array is returned unchanged.
     */
    protected RPMObject[] doUpdateChildren(final RPMObject parent, RPMObject[] children,
            final RPMObjectScope childrenScope, final MessageContext messageContext, Class childrenBaseClass)
            throws RPMException, SQLException, ParseException {
        if (children != null) {
            RPMManagerFactory managerFactory = RPMManagerFactory.getInstance();
            RPMObjectManager childrenManager = null;
            RPMObject originalChild;
            RPMObject updatedChild;
            ArrayList updatedChildrenList = new ArrayList();
            int updatedChildrenCount;

            for(int i = 0; i < children.length; i++) {
                originalChild = children[i];
                if (originalChild != null){
                    if (childrenManager == null) {
                        childrenManager = managerFactory.getRPMObjectManager(originalChild);
                    }

                    // The parent is set again after saving because internalSave may return a
                    // different object, such as a reloaded one.
                    originalChild.setParent(parent);
                    updatedChild = childrenManager.internalSave(originalChild, childrenScope, messageContext);
                    if (updatedChild != null) {
                        updatedChild.setParent(parent);
                        updatedChildrenList.add(updatedChild);
                    }
                }
            }

            updatedChildrenCount = updatedChildrenList.size();
            if (updatedChildrenCount > 0) {
                if (childrenBaseClass == null) {
                    childrenBaseClass = updatedChildrenList.get(0).getClass();
                }

                children = (RPMObject[])Array.newInstance(childrenBaseClass, updatedChildrenCount);
                updatedChildrenList.toArray(children);
            }
        }

        return children;
    }

    /**
     * Updates the <i>child</i> object,
     * when <i>childScope</i> is not null.
     *  Method that updates object related to parent. It is typically used
     *  when checkpoints for given container are initiated - to apply those changes.
     *
     * @param parent is the parent of the <i>child</i> Object
     * @param child
     * @param childScope defines scope to be used on child updated
     * @param messageContext
     * @return RPMObject updated child object or null 
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject updateChild(final RPMObject parent, RPMObject child,
            final RPMObjectScope childScope, final MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        if (childScope != null) {
            child = doUpdateChild(parent, child, childScope, messageContext);
        }
        return child;
    }

    /**
     * Updates the <i>child</i> object,
     * if childIsInScope is true
     *  Method that updates object related to parent. It is typically used
     *  when checkpoints for given container are initiated - to apply those changes.
     *
     * @param parent is the parent of the <i>child</i> Object
     * @param child
     * @param childIsInScope defines if the child update is needed
     * @param messageContext
     * @return RPMObject updated child object or null 
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject updateChild(final RPMObject parent, RPMObject child,
            boolean childIsInScope, final MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        if (childIsInScope) {
            child = doUpdateChild(parent, child, null, messageContext);
        }
        return child;
    }

    private RPMObject doUpdateChild(final RPMObject parent, RPMObject child,
            final RPMObjectScope childScope, final MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        if (child != null) {
            RPMObjectManager childManager = RPMManagerFactory.getInstance().getRPMObjectManager(child);

            child.setParent(parent);
            child = childManager.internalSave(child, childScope, messageContext);
            if (child != null) {
                child.setParent(parent);
            }
        }

        return child;
    }

    /**
     * Method that is used to make all children's context to be the same as
     * owner context (in case they are not already setted)
     *
     * @param objectToSave
     * @param children
     */
    protected void propagateContextName(final RPMObject objectToSave, final RPMObject[] children) {
        // Only children without a context take the owner's; children that have one keep it.
        if (children != null) {
            String parentContextName = objectToSave.getContextName();
            RPMObject child;
            for (int i = 0; i < children.length; i++) {
                child = children[i];
                if (child != null && child.getContextName() == null) {
                    children[i].setContextName(parentContextName);
                }
            }
        }
    }

    protected void setParent(final ArrayList children, final RPMObject objectToSave) {
        if (children != null && !children.isEmpty()) {
            for (int i = 0; i < children.size(); i++) {
                ((RPMObject)children.get(i)).setParent(objectToSave);
            }
        }
    }

    /**
     * Update <code>RPMObject</code> in database with <i>rpmObject</i>
     * properties values.
     *
     * @param rpmObject object to be updated in database
     * @param rpmScope
     * @param messageContext
     * @return RPMObject updated <code>RPMObject</code>
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public abstract RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws SQLException, RPMException, ParseException;

    /**
     * Create <code>RPMObject</code> in database by inserting properties
     * values from <i>rpmObject</i> bean.
     *
     * @param rpmObject object to be created in database
     * @param messageContext message context that holds current context 'environment' data
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public abstract void createObject(final RPMObject rpmObject, final MessageContext messageContext)
            throws SQLException, RPMException, ParseException;

    /*******************************************************************
     *
     * Methods for deleting RPMObject -> documentation for delete
     */

    /**
     * Delete <code>RPMObject</code> from database. This method
     * first checks if delete is allowed by executing delete checkpoint. If so
     * it deletes rpmobject.
     *
     * @param rpmObject object to be deleted
     * @param messageContext message context that holds current context 'environment' data
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public final void delete(final RPMObject rpmObject, final MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        if (CheckpointCaller.isValidDelete(rpmObject, messageContext)) {
            try {
                doDelete(rpmObject, messageContext);
            } catch (RPMException e) {
                // Error 200004 or 100 from the delete is reported as an invalid id; other errors
                // are rethrown.
                if (e.getErrorID() == 200004 || e.getErrorID() == 100) {
                    ExceptionUtil.handleInvalidId(this,
                            StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID());
                } else {
                    throw e;
                }
            }
        }
    }

    protected abstract void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException;

    /**
     * This method tests if provided object is already in in-scope objects collection in
     * provided context. If so that object is returned, otherwise new object is created.
     *
     * @param objectsToUpdate
     * @param primaryKey
     * @param resultSet
     * @param isDelta
     * @param messageContext context
     * @return RPMObject decoded object
     * @throws RPMException
     * @throws SQLException
     */
    protected final RPMObject matchContainer(final RPMObject[] objectsToUpdate, final Object[] primaryKey,
            final ResultSet resultSet, final boolean isDelta, final MessageContext messageContext, final String contextName)
            throws RPMException, SQLException {
        RPMObject object = null;

        if ((primaryKey == null) || (primaryKey[0] == null)) {
            String[] errorParams = {StringUtil.getShortClassName(this.getClass())};
            RPMException e = new RPMException(400507, errorParams);
            e.setSeverity(SeverityLevel.SevereError);
            messageContext.addException(e);
        }

        // Built like getPrimaryKeyString, with trimmed parts and no separator, so it matches the
        // cache keys and the sorted objectsToUpdate.
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < primaryKey.length; i++) {
            sb = sb.append(primaryKey[i].toString().trim());
        }
        String primaryKeyString = sb.toString();

        // try to get object with same id from context
        if (containerExistInCache(primaryKey, messageContext)) {
            object = messageContext.getContainerInCache(this, primaryKeyString);
        } else {
            // In delta mode only the given objects can receive rows; a row whose key is not among
            // them gives null and is skipped. objectsToUpdate must already be sorted with
            // RPMObjectComparator.
            if (isDelta) {
                int index = -1;
                if (objectsToUpdate != null)
                    index = Arrays.binarySearch(objectsToUpdate, primaryKeyString, new RPMStringComparator());

                if (index >= 0) {
                    object = objectsToUpdate[index];
                    messageContext.addContainerInCache(this, primaryKeyString, object);
                }
            } else {
                // Outside delta mode every uncached row gets a new container, which is cached at
                // once.
                object = createAndCacheContainer(primaryKey, resultSet, messageContext, contextName);
            }
        }
        return object;
    }

    public void checkIn(final RPMObject rpmObject, final MessageContext messageContext) throws RPMException {}

    public void undoCheckOut(final RPMObject rpmObject, final MessageContext messageContext) throws RPMException {}

    public void checkOut(final RPMObject rpmObject, final MessageContext messageContext) throws RPMException {}

    /**
     * By default there is no check-out tracking.
     */
    public boolean isCheckedOut(final MessageContext messageContext, final RPMObject rpmObject) throws RPMException, SQLException {
        return false;
    }

    public boolean isCheckedIn(final MessageContext messageContext, final RPMObject rpmObject) throws RPMException, SQLException {
        return false;
    }

    /*******************************************************************
     *
     * Methods for checkpoint operations
     */

    /**
     * Checks if primary key of this object is not null. In special cases method can be
     * overwritten to provide more specific checking.
     *
     * @param rpmObject object we are checking the field value
     * @param messageContext message context that holds current context 'environment' data
     * @throws RPMException if object has an invalid primary key
     */
    public void isValidPrimaryKey(final RPMObject rpmObject, final MessageContext messageContext)
            throws RPMException {
        // A key is valid when every part is non-null. A missing key on a manager whose key is not
        // exactly one column also adds 400521. The missing-key error is raised in every invalid
        // case.
        boolean valid = false;
        if (getPrimaryKeyString(rpmObject) != null) {
            valid = true;
        } else {
            String[] primaryKeyArray = this.getPrimaryKeyArray();
            if (primaryKeyArray == null || primaryKeyArray.length != 1) {
                String[] errorParams = {StringUtil.getShortClassName(this.getClass())};
                RPMException e = new RPMException(400521, errorParams);
                e.setSeverity(SeverityLevel.SevereError);
                messageContext.addException(e);
            }
        }
        if (!valid) {
            // id null. This means that we have problem in passed xpath statement.
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, "ID");
        }
    }

    // ==================================================
    // = comparators
    // ==================================================

    /**
     * Comparator that orders objects by their primary key string.
     *
     */
    protected class RPMObjectComparator implements Comparator {

        /**
         * Constructor.
         */
        public RPMObjectComparator() {
        }

        /**
         * Compares two objects by their primary key strings; null keys sort first.
         *
         * @param o1
         * @param o2
         * @return int comparison result
         */
        public int compare(final Object o1, final Object o2) {
            String s1 = null;
            String s2 = null;

            if (o1 != null) {
                s1 = getPrimaryKeyString((RPMObject)o1);
            }
            if (o2 != null) {
                s2 = getPrimaryKeyString((RPMObject)o2);
            }

            if (s1 == null && s2 == null) {
                return 0;
            } else if (s1 == null && s2 != null) {
                return -1;
            } else if (s1 != null && s2 == null) {
                return 1;
            } else {
                // This ordering must match RPMStringComparator, since an array sorted with this
                // comparator is searched with that one.
                return s1.compareTo(s2);
            }
        }
    }

    /**
     * Comparator that compares an object's primary key string with a key string,
     * used for binary search.
     *
     */
    protected class RPMStringComparator implements Comparator {

        /**
         * Constructor.
         */
        public RPMStringComparator() {
        }

        /**
         * Compares the primary key string of the object with the given key string; nulls sort first.
         *
         * @param o1
         * @param o2
         * @return int comparison result
         */
        public int compare(final Object o1, final Object o2) {
            String s1 = null;
            String s2 = null;

            if (o1 != null) {
                s1 = getPrimaryKeyString((RPMObject)o1);
            }
            if (o2 != null) {
                // binarySearch passes the array element first and the searched key second, so o2
                // is the key string.
                s2 = (String)o2;
            }

            if (s1 == null && s2 == null) {
                return 0;
            } else if (s1 == null && s2 != null) {
                return -1;
            } else if (s1 != null && s2 == null) {
                return 1;
            } else {
                return s1.compareTo(s2);
            }
        }
    }

    /**
     * Filled lazily by the logger initializer and by buildFieldCondition.
     */
    static Class rpmObjectManagerClass;

    static Class booleanClass;

    /* Resolves a class by its name for the lazily initialized class references above. */
    static Class classForName(String className) {
        try
        {
            return (Class.forName(className));
        } catch (java.lang.ClassNotFoundException exception) {
            // A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException
            // as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }
}
