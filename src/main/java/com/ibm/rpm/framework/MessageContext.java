package com.ibm.rpm.framework;

import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.MetadataRulesUtility;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.framework.util.stats.Operation;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 * A class to store temporary object in the scope of request (example authenticated user, reload type, etc.)
 * </pre>
 */
public class MessageContext extends RpmResult
{
    private static final String CURRENT_USER = "CURRENT_USER";
    private static final String RELOAD_TYPE = "RELOAD_TYPE";
    private static final String DATASOURCE = "DATASOURCE";
    private static final String NB_CALL_RETRY = "NB_CALL_RETRY";
    private static final String STATS = "STATS";
    private static final String STATS_SELECT_DURATION = "SELECT_DURATION";
    private static final String VALIDATE = "VALIDATE";
    private static final String CHECKOUTS = "CHECKOUTS";

    private Map messageContextObjects = new HashMap();

    private static Log logger = LogFactory.getLog(MessageContext.class);

    /**
     * The weak keys let a context that is no longer referenced elsewhere drop out of the registry
     * without explicit removal. The synchronized wrapper covers put and size, but iteration over
     * keySet still needs outside locking.
     */
    private static Map registeredMessageContexts = Collections.synchronizedMap(new WeakHashMap());

    private String currentSpCall = null;
    private long currentSpTime = 0;

    private RPMObject template = null;
    private Resource checkOutRecUser = new Resource();
    private Calendar checkOutRecDateTime = null;
    private boolean automaticCheckout = true;

    //used to keep the session value
    private String sessionID = null;

    private String workflowId;

    private LoadParams loadParams;

    /**
     * Reference to factory.
     */
    private ServerFactory factory;

    /**
     * Cache containing attached objects.
     */
    private RPMObjectCache objectCache;

    /**
     * RPM connection.
     * Not used in default (non single connection per context) mode.
     * For single connection per context mode this value contains connection to database.
     */
    private Connection connection;

    /**
     * Prepared statements by connection.
     * SQL is key of the map and value is collection of all PreparedStatement's with this SQL.
     */
    private HashMap hmStatementsByConnections = new HashMap();

    private RPMObject rootObject;
    private RPMObjectScope rootScope;

    /**
     * Contains outstanding result sets
     */
    private Map outstandingResultSets = new HashMap();

    /**
     * Reserved, used Statement's
     */
    private Map reservedStatement = new HashMap();

    private RPMSecurityCache rpmSecurityCache;

    /**
     * Craetes a message context representing the scope of the request to server.
     *
     * @param factory factory for messages sent from clients
     */
    public MessageContext(ServerFactory factory)
    {
        this.factory = factory;
    }

    /**
     * Craetes a message context representing the scope of the request to server.
     *
     * @param factory   factory for messages sent from clients
     * @param sessionID ID of session that corresponds to this message context
     */
    public MessageContext(ServerFactory factory, final String sessionID, final String operationName) throws RPMException
    {
        this(factory);
        setSession(getSessionUtility(), sessionID, operationName);
    }

    /**
     * Retrieves the factory for messages sent to Server from clients.
     *
     * @return factory for messages sent to Server from clients
     */
    public ServerFactory getFactory()
    {
        return factory;
    }

    /**
     * Retrieves the session utility for messages sent to Server from clients.
     *
     * @return session utility of the factory
     */
    private SessionUtility getSessionUtility()
    {
        return getFactory().getSession();
    }

    /**
     * Creates a message context representing the scope of the request to server.
     *
     * @param factory     factory for messages sent from clients
     * @param sessionID   ID of session that corresponds to this message context
     * @param fillContext True when context should be loaded with request, cache and deserializer infos,
     *                    False if has been initialized with a parent Message Context before (stress).
     * @throws RPMException Thrown when an operational error has occurred
     */
    public MessageContext(ServerFactory factory, final String sessionID, final boolean fillContext, final String operationName) throws RPMException
    {
        this(factory);
        if (fillContext)
        {
            setSession(getSessionUtility(), sessionID, operationName);
        }
        else
        {
            // Without fill, the session ID is stored but the context is not registered and not
            // filled.
            this.sessionID = sessionID;
        }
    }

    /**
     * Fill message context with all necessary objects like cache, deserialized request, sets session id etc.
     *
     * @param sessionUtility Object used for adding objects to MessageContext
     * @param sessionID      Unique id used for setting session id in context
     * @throws RPMException Thrown when an operational error has occurred
     */
    public void setSession(SessionUtility sessionUtility, String sessionID, final String operationName) throws RPMException
    {
        //Register context
        registerMessageContext();

        //Fill context with cache, deserialized object and so on.
        sessionUtility.fillContext(this, sessionID, operationName);
        this.sessionID = sessionID;
    }

    /**
     * Retrieves the session ID for this context's session.
     *
     * @return ID of session that corresponds to this message context
     */
    public String getSession()
    {
        return sessionID;
    }

    /**
     * Retrieves the map containing all objects in message context.
     *
     * @return map containing all objects in message context
     */
    private Map getMap()
    {
        // The map is never null from the constructor on, so this check only guards against a
        // future reset of the field.
        if (messageContextObjects == null)
        {
            messageContextObjects = new HashMap();
        }
        return messageContextObjects;
    }

    /**
     * Stores an object in message context.
     *
     * @param key     name to be used for stored object
     * @param object Object to be stored
     */
    private void put(String key, Object object)
    {
        getMap().put(key, object);
    }

    /**
     * Retrieves an Object stored in a message context.
     *
     * @param key The name used when storing the object
     * @return stored Object or null
     */
    private Object get(String key)
    {
        return getMap().get(key);
    }

    /**
     * Add a logged user in the messageContext
     *
     * @param resource the user who will be added in the message context
     * @throws RPMException Thrown when an operational error has occurred
     */
    public void addUser(RPMObject resource) throws RPMException
    {
        String type = "com.ibm.rpm.resource.containers.Resource";
        // The class name is compared exactly, so subclasses of Resource are rejected along with
        // null.
        if ((resource == null) || (!resource.getClass().getName().equals(type)))
        {
            String[] params = {getClass().getName(), type};
            // No user is stored on this path. Whether the call returns or throws depends on the
            // exception utility.
            ExceptionUtil.createAndHandleRPMException(this.getClass(), ErrorCodes.INVALID_USER_TYPE, params);
        }
        else
        {
            put(CURRENT_USER, resource);
        }
    }

    /**
     * Gets the stored user from the context
     *
     * @return the user stored in the context
     */
    public RPMObject getUser()
    {
        return (RPMObject)get(CURRENT_USER);
    }

    /**
     * Add a datasource in the messageContext
     *
     * @param datasource datasource who will be added in the message context
     */
    public void addDatasource(DataSource datasource)
    {
        put(DATASOURCE, datasource);
    }

    /**
     * Get the datasource stored in the context
     *
     * @return the datasource stored (if any)
     */
    public DataSource getDatasource()
    {
        return (DataSource)get(DATASOURCE);
    }

    /**
     * Stores the reload type specification in a message context.
     *
     * @param type The reload specification detailing the content of values.
     */
    public void addReloadType(ReloadType type)
    {
        if (type == null)
        {
            // A null argument is stored as ReloadResult, so getReloadType returns null only when
            // this was never called.
            type = ReloadType.ReloadResult;
        }
        put(RELOAD_TYPE, type);
    }

    /**
     * Retrieves the reload type for a message context.
     *
     * @return The reload types for this context
     */
    public ReloadType getReloadType()
    {
        return (ReloadType)get(RELOAD_TYPE);
    }

    /**
     * Retrieves the cache.
     *
     * @return cache containing attached objects
     */
    public RPMObjectCache getCache()
    {
        if (objectCache == null)
        {
            objectCache = new RPMObjectCache();
        }
        return objectCache;
    }

    /**
     * Retrieves the cached container of the manager with the given ID.
     *
     * @param manager manager of the container
     * @param key     ID of the container
     * @return the cached container, or null
     */
    public RPMObject getContainerInCache(RPMObjectManager manager, String key)
    {
        return getCache().getContainerInCache(manager, new Object[] {key});
    }

    /**
     * Removes a container from the cache.
     *
     * @param object the container to remove
     * @throws RPMException Thrown when no manager is found for the container
     */
    public void removeContainerFromCache(RPMObject object) throws RPMException
    {
        getCache().removeContainerFromCache(object);
    }

    /**
     * Registers the current message context.
     */
    public void registerMessageContext()
    {
        registeredMessageContexts.put(this, null);
    }

    /**
     * Adds a stored procedure call in the message context.
     *
     * @param spCall the stored procedure call
     */
    public void addCurrentSPCall(String spCall)
    {
        this.currentSpCall = spCall;
        this.currentSpTime = System.currentTimeMillis();
    }

    /**
     * Removes a stored procedure call in the message context.
     */
    public void removeCurrentSPCall()
    {
        this.currentSpCall = null;
        this.currentSpTime = 0;
    }

    /**
     * Prints a dump of registered stored procedure in the message context.
     */
    public static void dumpStoredProcedureStack()
    {
        StringBuffer log = new StringBuffer("\n*** begin dumpStoredProcedureStack ***\n");
        long currentTime = System.currentTimeMillis();
        MessageContext context;
        String sp;
        long waitingTime;
        final int size = registeredMessageContexts.size();
        // The array is presized from a size read earlier, and the map can change in between.
        // toArray then returns a larger array or pads with nulls, so null entries are skipped
        // below.
        MessageContext[] contexts = (MessageContext[])registeredMessageContexts.keySet().toArray(new MessageContext[size]);
        if (null != contexts)
        {
            for (int i = 0; i < contexts.length; i++)
            {
                context = contexts[i];
                if (null != context)
                {
                    // The call and its start time are read without synchronization. A context that
                    // finishes mid-dump can show a stale call, or a waiting time measured from
                    // zero.
                    sp = context.currentSpCall;
                    if (null != sp)
                    {
                        waitingTime = currentTime - context.currentSpTime;
                        log.append(new StringBuffer().append(" waiting time: ").append(waitingTime).append(" ms - ").append(sp).append("\n").toString());
                    }
                }
            }
        }
        log.append(" *** ends dumpStoredProcedureStack *** \n");
        logger.error(log);
    }

    /**
     * Stores a stats Operation in the message context.
     *
     * @param operation the current Operation
     */
    public void addStatsOperation(Operation operation)
    {
        put(STATS, operation);
    }

    /**
     * Retrieves a stats Operation in the message context.
     *
     * @return the operation
     */
    public Operation getStatsOperation()
    {
        Operation stats = (Operation)get(STATS);
        // The first call creates and stores an Operation, so later calls in the same context share
        // one instance.
        if (null == stats)
        {
            stats = new Operation();
            addStatsOperation(stats);
        }
        return stats;
    }

    /**
     * Adds the select duration flag to the context
     */
    public void addSelectDurationFlag()
    {
        // The value is the key string itself. Only its presence matters, and getSelectDurationFlag
        // returns null when it is unset.
        put(STATS_SELECT_DURATION, STATS_SELECT_DURATION);
    }

    /**
     * Gets the SelectDuration flag in the context
     *
     * @return the flag SelectDuration
     */
    public String getSelectDurationFlag()
    {
        return (String)get(STATS_SELECT_DURATION);
    }

    /**
     * Store the number of call failure
     *
     * @param value number of retry procedure call
     */
    public void addNbCallRetry(Integer value)
    {
        put(NB_CALL_RETRY, value);
    }

    /**
     * Gets the number of retry procedure call
     *
     * @return the number of retry procedure call
     */
    public Integer getNbCallRetry()
    {
        return (Integer)get(NB_CALL_RETRY);
    }

    /**
     * Check if object is the root object associated with this context.
     *
     * @param object object to be checked
     * @return true if object is the root object in this MessageContext
     */
    public boolean isRootObject(final RPMObject object)
    {
        return ManagerUtil.areSame(rootObject, object);
    }

    /**
     * Retrieves root object associated with this context.
     *
     * @return root object
     */
    public RPMObject getRootObject()
    {
        return rootObject;
    }

    /**
     * Saves root object associated with this context.
     *
     * @param rootObject root object to be remembered in the context
     */
    public void setRootObject(final RPMObject rootObject)
    {
        this.rootObject = rootObject;
    }

    /**
     * Check if scope is root scope for processed graph in this MessageContext
     *
     * @param scope scope to be checked
     * @return true if scope is root scope in this MessageContext
     */
    public boolean isRootScope(RPMObjectScope scope)
    {
        return ManagerUtil.areSame(rootScope, scope);
    }

    /**
     * Retrieves the root object scope associated with this context.
     *
     * @return root object scope
     */
    public RPMObjectScope getRootScope()
    {
        return rootScope;
    }

    /**
     * Set the root Scope for this context.
     *
     * @param rootScope root object scope to be remembered in the context
     */
    public void setRootScope(RPMObjectScope rootScope)
    {
        this.rootScope = rootScope;
    }

    /**
     * Add object to validate
     *
     * @param validateObj object to validate
     */
    void addObjectsToValidate(ValidateSerializer validateObj)
    {
        put(VALIDATE, validateObj);
    }

    /**
     * return the object to validate
     *
     * @return validateObj object to validate
     */
    public ValidateSerializer getObjectsToValidate()
    {
        return (ValidateSerializer)get(VALIDATE);
    }

    /**
     * Add objects to checkout
     *
     * @param objects objects to checkout
     */
    public void addObjectsToCheckout(List objects)
    {
        put(CHECKOUTS, objects);
    }

    /**
     * Return the checkout object
     *
     * @return objects to checkout
     */
    public List getObjectsToCheckout()
    {
        return (List)get(CHECKOUTS);
    }

    public void setTemplate(RPMObject template)
    {
        this.template = template;
    }

    public RPMObject getTemplate()
    {
        return this.template;
    }

    public void setCheckOutRecUser(Resource checkOutRecUser)
    {
        this.checkOutRecUser = checkOutRecUser;
    }

    public Resource getCheckOutRecUser()
    {
        return this.checkOutRecUser;
    }

    public boolean isAutomaticCheckout()
    {
        return automaticCheckout;
    }

    public void setAutomaticCheckout(boolean automaticCheckout)
    {
        this.automaticCheckout = automaticCheckout;
    }

    public Calendar getCheckOutRecDateTime()
    {
        return checkOutRecDateTime;
    }

    public void setCheckOutRecDateTime(Calendar checkOutRecDateTime)
    {
        this.checkOutRecDateTime = checkOutRecDateTime;
    }

    /**
     * Returns workflow ID.
     *
     * @return workflow ID.
     */
    public String getWorkflowId()
    {
        return workflowId;
    }

    /**
     * Sets workflow ID.
     *
     * @param workflowId workflow ID.
     */
    public void setWorkflowId(String workflowId)
    {
        this.workflowId = workflowId;
    }

    /**
     * Gets server side LoadParams.
     *
     * @return server side LoadParams.
     */
    public LoadParams getLoadParams()
    {
        return loadParams;
    }

    /**
     * Sets server side LoadParams.
     *
     * @param loadParams server side LoadParams.
     */
    public void setLoadParams(LoadParams loadParams)
    {
        this.loadParams = loadParams;
    }

    public InternalSecuredArrayResult toInternalSecuredArrayResult()
    {
        InternalSecuredArrayResult internalSecuredArrayResult = super.toInternalSecuredArrayResult();

        // The row count is copied only when load params are present and carry a count. Otherwise
        // the superclass value stands.
        if (getLoadParams() != null && getLoadParams().getRowCount() != null)
        {
            internalSecuredArrayResult.setRowCount(getLoadParams().getRowCount());
        }
        try
        {
            ISecurityController.INSTANCE.fillContainerSecurityDescriptors(internalSecuredArrayResult.getContainerSecurityDescriptorsMap(), this);
            MetadataRulesUtility.applyReadOnlyRestrictions(internalSecuredArrayResult.getContainerSecurityDescriptorsMap());
        }
        catch (RPMException ex)
        {
            RPMException rpmEx = new RPMException(ErrorCodes.INTERNAL_ERROR, ContainerSecurityDescriptor.class.getName());
            rpmEx.setSeverity(SeverityLevel.Warning);
            addExceptionNoThrow(rpmEx);
        }

        return internalSecuredArrayResult;
    }

    /**
     * Gets connection.
     * @return connection
     */
    public Connection getConnection()
    {
        return connection;
    }

    /**
     * Sets connection.
     * @param connection connection
     */
    public void setConnection(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * Gets all statements by connection.
     * @param connection connection
     * @return all statements for connection
     */
    public HashMap getAllStatementsByConnection(Connection connection)
    {
        HashMap allStatements = null;
        if (connection != null)
        {
            allStatements = (HashMap) hmStatementsByConnections.get(connection);
        }

        return allStatements;
    }

    /**
     * Reserves prepared statement.
     * @param rs reserved result set
     * @param stm reserved prepared statement
     */
    //TODO: handle many rs for one stm
    public void reservePreparedStatement(ResultSet rs, PreparedStatement stm)
    {
        if(isConnectionCachingEnabled(this))
        {
            //DB2 have Statement accessible from ResultSet so we are looking from this accessor
            Object statement = null;
            try
            {
                statement = rs.getStatement();
            }
            //Some drivers do not support getStatement() on the result set
            catch (SQLException ex)
            {
            }

            if(statement == null)
            {
                statement = stm;
            }
            // The two maps mirror each other. A statement is reserved exactly while its result set
            // is outstanding, and a second result set on the same statement overwrites the first
            // entry.
            outstandingResultSets.put(rs, statement);
            reservedStatement.put(statement, rs);
        }
    }

    /**
     * Unreserve prepared statement.
     * @param rs reserved result set
     */
    public void unReservePreparedStatement(ResultSet rs)
    {
        if(isConnectionCachingEnabled(this))
        {
            // This removes the pair from both maps. An unknown result set yields null, and
            // removing null from reservedStatement does nothing.
            Object statement = outstandingResultSets.remove(rs);
            reservedStatement.remove(statement);
        }
    }

    /**
     * Looks for statement with SQL and IS NOT reserved in cache.
     * @param connection statement connection
     * @param sql sql
     * @return found statement or not reserved statement or null if not found
     */
    public PreparedStatement getStatementFromCache(Connection connection, String sql)
    {
        if (isConnectionCachingEnabled(this) && (connection != null) && (sql != null))
        {
            HashMap hmStatements = (HashMap)hmStatementsByConnections.get(connection);
            if (hmStatements != null)
            {
                Set set = (Set)hmStatements.get(sql);
                if (set != null)
                {
                    Iterator it = set.iterator();
                    while (it.hasNext())
                    {
                        PreparedStatement stm = (PreparedStatement)it.next();
                        // Only statements with no open result set are handed out, so that reuse
                        // does not close a result set a caller is still reading.
                        if(!reservedStatement.containsKey(stm))
                        {
                            return stm;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Adds statement to cache.
     * @param connection connection
     * @param sql sql
     * @param ps statement
     */
    public void addStatementToCache(Connection connection, String sql, PreparedStatement ps)
    {
        if (isConnectionCachingEnabled(this) && (connection != null) && (sql != null) && (ps != null))
        {
            if (!hmStatementsByConnections.containsKey(connection))
            {
                //Connection not yet in the cache, than we add new hashMap
                hmStatementsByConnections.put(connection, new HashMap());
            }

            HashMap hmStatements = (HashMap)hmStatementsByConnections.get(connection);
            Set set = (Set)hmStatements.get(sql);
            if (set == null)
            {
                //SQL not yet in the cache, than we add new set
                set = new HashSet();
                hmStatements.put(sql, set);
            }
            set.add(ps);
        }
    }

    /**
     * Empties statement cache.
     * @param con connection
     */
    public void clearStatementsCache(Connection con)
    {
        // This runs even when caching is off, so it always drops the connection's entry if there
        // is one.
        HashMap hmStatements = (HashMap) hmStatementsByConnections.remove(con);

        //Also empty cache of reserved result sets and used statements since all statements will be closed.
        if(hmStatements != null)
        {
            Collection allStatementsForConnection = hmStatements.values();
            Iterator it = allStatementsForConnection.iterator();
            while (it.hasNext())
            {
                Set set = (Set) it.next();
                Iterator setIterator = set.iterator();
                while (setIterator.hasNext())
                {
                    // Each statement is unreserved, and whatever result set it held is taken off
                    // the outstanding map. A statement that was never reserved removes null, which
                    // does nothing.
                    outstandingResultSets.remove(reservedStatement.remove(setIterator.next()));
                }
            }
        }
    }

    /**
     * Return true is single connection per context is enabled.
     * @return true when single connection per context is enabled, false otherwise.
     */
    public boolean isSingleConnectionPerContext()
    {
        RpmOptions options = getFactory().getCurrentOptions();
        return options.isSingleConnectionPerContext();
    }

    /**
     * Return true is connection caching is enabled. It is always the same thing returning isSingleConnectionPerContext() is true.
     * @return true when single connection per context is enabled, false otherwise.
     */
    public static boolean isConnectionCachingEnabled(MessageContext messageContext)
    {
        // Caching is tied to single-connection mode. A null context disables it, so the static
        // helper can be called without a context.
        return (messageContext != null) && (messageContext.isSingleConnectionPerContext());
    }

    public boolean isWebServicesSecurityEnabled()
    {
        return getFactory().getCurrentOptions().isWebServicesSecurityEnabled();
    }

    public RPMSecurityCache getRPMSecurityCache()
    {
        if(rpmSecurityCache == null)
        {
            rpmSecurityCache = new RPMSecurityCache(this);
        }

        return rpmSecurityCache;
    }
}
