/*
 * Tracks web API sessions as rows in the WEBAPI_SESSION_MONITOR table. Each row is keyed by
 * session id and holds the resource id, datasource name, last activity timestamp, automatic
 * checkout flag and workflow id. addResourceToContext creates a row under a fresh random id;
 * fillContext later checks that web services are enabled, loads the user and session flags from
 * that row into a MessageContext, and refreshes the row's activity time. A background
 * TimeoutCheckThread, started and stopped through start() and stop() on shared static fields,
 * regularly selects rows whose activity is older than the configured timeout, deletes them and
 * undoes their checkouts. Most database methods first fill in the RPM datasource on the context,
 * borrow a connection, and send failures through handleSessionDBError.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.RpmResult;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.init.RPMInitializer;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.resource.containers.Resource;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultSessionUtility implements SessionUtility
{
    /**
     * Table and column names used to build the timeout query in checkToTimeoutSessions; the other
     * statements in this class spell the same names inline, so changing a constant here does not
     * change them.
     */
    public static String WEBAPI_SESSION_MONITOR_TABLE = "WEBAPI_SESSION_MONITOR";
    public static String SESSION_ID = "SESSION_ID";
    public static String RESOURCE_ID = "RESOURCE_ID";
    public static String DSN = "DSN";
    public static String ACTIVITY = "ACTIVITY";
    public static String AUTOMATIC_CHECKOUT = "AUTOMATIC_CHECKOUT";
    public static String WORKFLOW_ID = "WORKFLOW_ID";
    
    /**
     * Shared by every instance and read or replaced only under the class lock in the constructor,
     * start() and stop(). The checker's monitor both guards its running flag and is the object its
     * loop waits on.
     */
    private static TimeoutCheckThread timeoutCheckThread;
    private static Thread sessionTimeoutThread;
    /**
     * Milliseconds the checker waits between sweeps. The checker reads it through the instance it
     * was built with, so a change takes effect at the next wait.
     */
    private int idleLoopDelay = 60000;
    
    protected static Log logger = LogFactory.getLog(DefaultSessionUtility.class);

    private ServerFactory factory;
    
    /**
     * Error from the most recent failed sweep, or null after a successful one. It is written by
     * the checker thread and read by request threads, hence the synchronized accessors.
     */
    private Exception currentSessionTimeoutError = null;
    
    /**
     * Held across id generation and the insert in addResourceToContext, so two callers in this JVM
     * cannot both pick the same unused id between the existence check and the insert.
     */
    private static Object SESSION_ID_MUTEX = new Object();

    // Session ids act as access tokens, so they must not be predictable
    private static final SecureRandom SESSION_RANDOM = new SecureRandom();
    
    /**
     * Loop body of the background checker: wait one idle delay or until notified, stop once
     * running is false, otherwise run one sweep.
     */
    public static class TimeoutCheckThread implements Runnable
    {   
        private boolean running = true;         
        private DefaultSessionUtility sessionUtility;
        public TimeoutCheckThread(DefaultSessionUtility setSessionUtility)
        {
            sessionUtility = setSessionUtility;
        }

        /**
         * @return Returns the running.
         */
        public synchronized boolean isRunning() 
        {
            return running;
        }

        /**
         * @param setRunning The running to set.
         */
        public synchronized void setRunning(boolean setRunning) 
        {
            this.running = setRunning;
            // Wakes a loop blocked in waitForNextLoop, so stop() does not have to wait out the
            // remaining delay.
            this.notifyAll();
        }
        public synchronized void waitForNextLoop()
        {
            try {
                // wait releases this monitor, so setRunning can enter while the loop sleeps.
                // Interrupts and notifications end the wait early and only lead to an earlier
                // check. A delay of 0 makes Object.wait block until notified.
                wait(sessionUtility.getIdleLoopDelay());
            } catch (InterruptedException e){}
        }
        public void run()
        {   
            while(true)
            {   
                // The wait comes before the first sweep, so the first check happens one delay
                // after the thread starts.
                waitForNextLoop();
                // Tested right after the wait, so a wake-up from setRunning(false) exits without
                // running another sweep.
                if(!isRunning())
                    break;
                try {
                    sessionUtility.checkToTimeoutSessions();
                } catch (RPMException e) {
                    // An RPMException thrown out of a sweep is passed to ManagerCaller and the
                    // loop continues with the next wait.
                    ManagerCaller.handleException(e);
                }
            }
        }
    }
    public int getIdleLoopDelay()
    {
        return idleLoopDelay;
    }

    public void setIdleLoopDelay(int idleLoopDelay)
    {
        this.idleLoopDelay = idleLoopDelay;
    }
    /**
     * Both timeout settings are read from the live options on every call, so option changes apply
     * from the next sweep.
     */
    public boolean isSessionTimeoutUsed() 
    {
        return getOptions().isSessionTimeoutUsed();
    }
    public int getSessionTimeoutDelayInSeconds()
    {
        return getOptions().getSessionTimeoutInSeconds();
    }
    /**
     * RPMInitializer.init runs for every instance. The shared thread field is filled here only
     * when empty; start() builds a fresh checker and thread whenever none is running.
     */
    public DefaultSessionUtility(ServerFactory usefactory)
    {
        factory = usefactory;
        RPMInitializer.init();
        synchronized(DefaultSessionUtility.class)
        {
            if(sessionTimeoutThread == null)
                sessionTimeoutThread = new Thread(timeoutCheckThread);
        }
    }
    public DataSource getDataSource() throws RPMException
    {
        return getDataSource(RPM_DATASOURCE);
    }
    /**
     * Tries the name under java:comp/env first and then in the root initial context. A
     * NamingException from creating the InitialContext or from the fallback lookup becomes an
     * RPMException.
     */
    public DataSource getDataSource(String dsn) throws RPMException
    {
        DataSource result = null;
        Context initCtx = null;
        try {
            initCtx = new InitialContext();
            try {
                Context envCtx = (Context)initCtx.lookup("java:comp/env");
                result = (DataSource)envCtx.lookup(dsn);
            } catch (NamingException ne){
                // not found in java:comp/env, fall back to the initial context
                result = (DataSource)initCtx.lookup(dsn);
            }
        } catch (NamingException e) {
            throw new RPMException("Can not find datasource in initial context or java:comp/env", e);
        }
        return result;
    }
    public DataSource getRPMDataSource() throws RPMException
    {
        return getDataSource(RPM_DATASOURCE);
    }
    /**
     * Reads false while the latest sweep has failed; the next successful sweep clears the stored
     * error and makes it true again.
     */
    public boolean isSessionTableFunctionnal()
    {
        return (getCurrentSessionTimeoutError() == null);
            
    }
    synchronized public Exception getCurrentSessionTimeoutError()
    {
        return currentSessionTimeoutError;
    }
    synchronized public void setCurrentSessionTimeoutError(Exception ex)
    {
        currentSessionTimeoutError = ex;
    }
    /**
     * The time comes from the database through ManagerCaller, not the local clock. Activity stamps
     * and the timeout cutoff therefore share one clock even if the application server's clock
     * differs.
     */
    public long getDatabaseTimestamp(MessageContext messageContext) throws RPMException
    {
        Calendar ts = factory.getManagerCaller().getDatabaseTimestamp(messageContext);
        return ts.getTimeInMillis();
    }
    /**
     * One sweep of the checker. It returns at once when timeouts are off; otherwise it selects
     * every session last active before the database time minus the timeout and deletes each one. A
     * fully successful pass clears the stored error.
     */
    public void checkToTimeoutSessions() throws RPMException
    {
        if(!isSessionTimeoutUsed())                                                                                                                      
            return;
        MessageContext context = null;      
        Connection c = null;
        ResultSet rs = null;
        try {
            context = new MessageContext(factory,null,false,"checkToTimeoutSessions");
            setDatasourceIfNecessary(context);
            
            String selectStmt = "SELECT " + SESSION_ID + ", " + RESOURCE_ID + ", " + DSN + ", " + ACTIVITY + 
                                " FROM " + WEBAPI_SESSION_MONITOR_TABLE + 
                                " WHERE " + ACTIVITY + " < ?";
                        
            int timeoutDelay = getSessionTimeoutDelayInSeconds();
            long databaseTimestamp = getDatabaseTimestamp(context);
            java.sql.Timestamp currentDatabaseStamp = new java.sql.Timestamp(databaseTimestamp);
            // Example: with a timeout of 1800 seconds and database time T ms, the cutoff is T -
            // 1,800,000. A row last active at T - 1,900,000 is selected; one at T - 1,000,000 is
            // not. The product timeoutDelay * 1000 is computed in int, so it stays exact only up
            // to 2,147,483 seconds.
            java.sql.Timestamp timeoutStamp = new java.sql.Timestamp(databaseTimestamp-(timeoutDelay * 1000));            
            Object[] arguments = {timeoutStamp};            
            c = Manager.getConnection(context);
            selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
            rs = ManagerUtil.executeSqlQuery(context, c, selectStmt, arguments);            
            while(rs.next()) 
            {
                String sessionID = rs.getString(SESSION_ID);
                String resourceID = rs.getString(RESOURCE_ID);
                String datasourceName = rs.getString(DSN);
                java.sql.Timestamp currentActivity = rs.getTimestamp(ACTIVITY);
                // Each session is deleted with its own MessageContext and connection while this
                // result set is still open on the sweep's connection.
                deleteTimedOutSession(sessionID,resourceID,datasourceName,currentActivity,currentDatabaseStamp);
            }
            setCurrentSessionTimeoutError(null);
        } catch (Exception e) {
            Exception currentError = getCurrentSessionTimeoutError();
            // A failure with the same class and message as the stored one returns without being
            // reported again, so a lasting problem is reported once rather than every sweep. The
            // finally block still runs.
            if(currentError != null && currentError.getClass() == e.getClass() && StringUtils.equals(e.getMessage(),currentError.getMessage()))
                return;
            // The error is stored before it is reported, so isSessionTableFunctionnal reads false
            // even if handleException throws.
            setCurrentSessionTimeoutError(e);
            ExceptionUtil.handleException(this,e);
        } finally {              
            // Runs on every exit, including the early return for a repeated error; context and c
            // are still null if the MessageContext constructor threw.
            Manager.commitAndCloseConnection(context, c);
        }
    }
    /**
     * Builds a context under the timed-out session id and loads its resource as the acting user
     * before removing the session. If the resource no longer loads, PMO_SUPERVISOR is used instead
     * and the log shows "Deleted User".
     */
    private void deleteTimedOutSession(String sessionID, String resourceID, String datasourceName, java.sql.Timestamp sessionTimestamp, java.sql.Timestamp databaseTimestamp) throws RPMException, SQLException, ParseException
    {
        MessageContext messageContext = new MessageContext(factory, sessionID,false, "SessionTimeout");
        setDatasourceIfNecessary(messageContext);
        
        Resource loadResource = new Resource();
        loadResource.setID(resourceID);
        
        RPMObjectManager resourceManager = RPMManagerFactory.getInstance().getRPMObjectManager("RESOURCE");
        Resource retVal = (Resource) resourceManager.load(loadResource, null, messageContext);
        String userName = "Deleted User";
        // A null load means the session's resource cannot be found; the fallback still gives the
        // context a user for the delete and the checkout undo.
        if (retVal == null)
        {
            loadResource.setID("PMO_SUPERVISOR");
            retVal = (Resource) resourceManager.load(loadResource, null,
                                                    messageContext);            
        }
        else
        {
            userName = retVal.getUserName();            
        }
        messageContext.addUser(retVal);
        
        if (logger.isInfoEnabled()) 
        { 
            StringBuffer timeoutLog = new StringBuffer();
            // Example: last activity at 10:00:00 and database time 10:31:00 give (1,860,000 ms) /
            // 1000 = 1860 seconds.
            long inactivityTimeInSeconds = (databaseTimestamp.getTime() - sessionTimestamp.getTime()) / 1000;
            timeoutLog.append("Session Timeout detected on session: ");
            timeoutLog.append(sessionID);
            timeoutLog.append(", User Name: ");
            timeoutLog.append(userName);
            timeoutLog.append(", User ID: ");
            timeoutLog.append(resourceID);
            timeoutLog.append(", Last Activity Timestamp: ");
            timeoutLog.append(sessionTimestamp);
            timeoutLog.append(". Current Database Timestamp: ");
            timeoutLog.append(databaseTimestamp);
            timeoutLog.append(", Session was inactive for: ");
            timeoutLog.append(inactivityTimeInSeconds);
            timeoutLog.append(" seconds, Inactivity limit: ");
            timeoutLog.append(getSessionTimeoutDelayInSeconds());
            timeoutLog.append(" seconds.");
            logger.info(timeoutLog.toString());
        }
                       
        deleteResourceFromContext(messageContext,sessionID);
    }
    
    /**
     * Deletes the session row, then undoes the session's checkouts. No checked exception escapes.
     * A delete failure goes through handleSessionDBError, which rolls back on SQLException, and
     * whatever it throws is dropped. A null sessionid fails inside the try and is handled the same
     * way.
     */
    public void deleteResourceFromContext( MessageContext messageContext, String sessionid )
    {
        Connection c = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);      
    
            c = Manager.getConnection(messageContext);            
            String deleteStatement = "DELETE FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";
            Object[] parameters = {sessionid.toString()};            
            ManagerUtil.executeSqlUpdate(messageContext, c, deleteStatement, parameters);
        } catch (Exception e) 
        {
            try {
                handleSessionDBError(e,c);
            } catch (Exception e1) {}
        } finally 
        {              
            try {
                Manager.releaseConnection(messageContext, c);
            } catch (Exception e1) {}
        }
        try {
            // Runs after the connection is released and outside the first try, so checkouts are
            // undone even when the row delete failed; an RPMException here is ignored.
            factory.getSessionCheckoutDAO().undoSessionCheckouts(messageContext, sessionid);
        } catch (RPMException e) {              
        }
    }
    /**
     * A random double in [0, 1) scaled by Long.MAX_VALUE and truncated gives a non-negative long;
     * for example, 0.25 gives about 2.3e18. The value then steps up by one until no row uses it.
     * The caller must hold SESSION_ID_MUTEX to keep this check and its insert together.
     */
    public long getNewSessionID(MessageContext ctx ) throws RPMException
    {
        long retVal = 0;
        double randomID = SESSION_RANDOM.nextDouble() * Long.MAX_VALUE;
        retVal = (long) randomID;
        while(isSessionRegistered(ctx, retVal))
            retVal++;
        return retVal;
    }
    /**
     * The id is compared as its decimal string, the same form addResourceToContext stores. Any
     * matching row returns true. If handleSessionDBError returns without throwing, the result is
     * false.
     */
    public boolean isSessionRegistered( MessageContext messageContext, long sessionID ) throws RPMException
    {
        boolean retVal = false;
        Connection c = null;
        ResultSet resultSet = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);
    
            c = Manager.getConnection(messageContext);            
            String selectStatement = "SELECT RESOURCE_ID FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";            
            String longSessionID = Long.toString(sessionID);
            Object[] args = {longSessionID};            
            resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, args);
            if (resultSet.next()) 
                retVal = true;
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.close(messageContext, resultSet);
            Manager.releaseConnection(messageContext, c);
        }
        return retVal;
    }
    /**
     * Under the mutex, picks an unused id, reads the database time and inserts the row with
     * automatic checkout on. It returns the id as a decimal string, or null if a failure is
     * handled without throwing.
     */
    public String addResourceToContext(MessageContext messageContext, String resourceID, String dsn) throws RPMException
    {
        String retVal = null;        
        Connection c = null;
        synchronized(SESSION_ID_MUTEX)
        {
            
            try 
            {
                Long sessionid = new Long(getNewSessionID(messageContext));
                // The database time becomes the first activity stamp, so the timeout is counted
                // from creation on the same clock the sweep uses.
                Timestamp timeStamp = new Timestamp(getDatabaseTimestamp(messageContext));
                setDatasourceIfNecessary(messageContext);
                c = Manager.getConnection(messageContext);                
                String insertStatement = "INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID,RESOURCE_ID,DSN,ACTIVITY, AUTOMATIC_CHECKOUT) values (?,?,?,?,?)";                
                Object[] parameters = {sessionid.toString(), resourceID, dsn, timeStamp, Boolean.TRUE};                
                ManagerUtil.executeSqlUpdate(messageContext, c, insertStatement, parameters);
                retVal = sessionid.toString();
            }
            catch (Exception e) 
            {
                handleSessionDBError(e, c);
            } 
            finally 
            {              
                Manager.releaseConnection(messageContext, c);
            }
        }
        return retVal;
    }
    /**
     * An unknown session id updates no rows and raises no error.
     */
    public void assignWorkflowToSession( MessageContext messageContext,String sessionId,String workflowId) throws RPMException
    {
        Connection c = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);
            
            c = Manager.getConnection(messageContext);            
            String updateStatement = "UPDATE WEBAPI_SESSION_MONITOR SET WORKFLOW_ID = ? WHERE SESSION_ID = ?";
            Object[] parameters = {workflowId,sessionId};
            ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, parameters);
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.releaseConnection(messageContext, c);
        }
    }
    /**
     * Returns true when no row matches, and also when a failure is handled without throwing.
     */
    public boolean isAutomaticCheckout( MessageContext messageContext, String sessionID ) throws RPMException
    {
        Connection c = null;
        ResultSet resultSet = null;
        boolean isAutomaticCheckout = true;
        try 
        {
            setDatasourceIfNecessary(messageContext);
            c = Manager.getConnection(messageContext);            
            String selectStatement = "SELECT AUTOMATIC_CHECKOUT FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";            
            Object[] arguments = {sessionID};            
            resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, arguments);
            if (resultSet.next())
                isAutomaticCheckout = resultSet.getBoolean(1);
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.close(messageContext, resultSet);
            Manager.releaseConnection(messageContext, c);
        }
        return isAutomaticCheckout;
    }
    public void setAutomaticCheckout( MessageContext messageContext, String sessionID, boolean isAutomaticCheckout ) throws RPMException
    {
        Connection c = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);            
            c = Manager.getConnection(messageContext);            
            String updateStatement = "UPDATE WEBAPI_SESSION_MONITOR SET AUTOMATIC_CHECKOUT = ? WHERE SESSION_ID = ?";            
            // The boolean is autoboxed to Boolean for the parameter array, the same type
            // addResourceToContext stores.
            Object[] arguments = {isAutomaticCheckout, sessionID};            
            ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, arguments);
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.releaseConnection(messageContext, c);
        }        
    }
    /**
     * Converts a session-table failure into an RPM error. A SQLException gets its message from
     * RpmResult plus a rollback attempt whose own failure is ignored. An RPMException is rethrown
     * unchanged. Any other exception uses its toString. The first and last cases are reported
     * through ExceptionUtil with INVALID_SESSION_DB and that message.
     */
    private void handleSessionDBError( Exception e, Connection c ) throws RPMException
    {
        String fullMessage = e.toString();
        if(e instanceof SQLException)
        {
            SQLException sqlException = (SQLException)e;
            fullMessage = RpmResult.getMessageFromSqlException(sqlException);
            try {
                rollbackConnection(c);
            } catch (RPMException e1) {}
            
        } else if(e instanceof RPMException)
        {
            RPMException ex = (RPMException)e;
            throw ex;
        }
        ExceptionUtil.handleException(this,e,ErrorCodes.INVALID_SESSION_DB,new String[] {fullMessage});
    }
    /**
     * A null connection is ignored; a failed rollback is converted by ManagerCaller and thrown.
     */
    public void rollbackConnection(Connection c) throws RPMException
    {
        if(c != null)
        {
            try {
                c.rollback();
            } catch(SQLException s2)
            {
                throw ManagerCaller.handleException(s2);
            }
        }
    }
    /**
     * Loads the session row, copies its automatic checkout flag and workflow id into the context,
     * then loads the resource and adds it as the context's user. An unknown session or a missing
     * resource is reported with INVALID_SESSION_ID naming the operation and session. Because that
     * RPMException is raised inside the try, handleSessionDBError passes it through unchanged.
     */
    public void reloadContext( MessageContext messageContext, String sessionID, String operationName ) throws RPMException
    {
        Connection c = null;
        String resourceid = null;
        ResultSet resultSet = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);            
            c = Manager.getConnection(messageContext);            
            String selectStatement = "SELECT RESOURCE_ID,DSN,AUTOMATIC_CHECKOUT,WORKFLOW_ID FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";
            
            Object[] args = {sessionID};            
            resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, args);
            boolean isAutomaticCheckout = true;
            String workflowId = null;
            if (resultSet.next()) 
            {
                resourceid = resultSet.getString(1);
                // Indexes follow the select list: 1 is RESOURCE_ID, 3 is AUTOMATIC_CHECKOUT and 4
                // is WORKFLOW_ID.
                isAutomaticCheckout = resultSet.getBoolean(3);
                workflowId = resultSet.getString( 4 );
            }
            else 
            {
                ExceptionUtil.handleRPMException(this,ErrorCodes.INVALID_SESSION_ID,new String [] {operationName,sessionID});
            }
            Resource loadResource = new Resource();
            loadResource.setID(resourceid);
            messageContext.setAutomaticCheckout(isAutomaticCheckout);
            messageContext.setWorkflowId(workflowId);
            Resource retVal = (Resource) RPMManagerFactory.getInstance().getRPMObjectManager("RESOURCE").load(
                    loadResource, null, messageContext);
            if (retVal == null) 
            {
                ExceptionUtil.handleRPMException(this, ErrorCodes.INVALID_SESSION_ID, new String[] {operationName,sessionID});
            }
            messageContext.getCache().removeContainerFromCache(retVal);
            messageContext.addUser(retVal);
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.close(messageContext, resultSet);
            Manager.releaseConnection(messageContext, c);
        }
    }
    /**
     * The order matters. A disabled service fails before any database work, and the activity stamp
     * is refreshed only after the session has reloaded, so only valid, used sessions are kept
     * alive.
     */
    public void fillContext( MessageContext context, String sessionID, String operationName ) throws RPMException
    {
        validateWebServicesEnabled(operationName);
        reloadContext(context, sessionID, operationName);
        updateSessionActivityTimer(context, sessionID);
    }
    public void validateWebServicesEnabledAndLog(String operationName) throws RPMException
    {
        internalValidateWebServicesEnabled(operationName, true);
    }
    
    /**
     * Both public variants throw the same WEB_SERVICES_DISABLED_ERROR; the flag only decides
     * whether it is logged first.
     */
    private void internalValidateWebServicesEnabled(String operationName, boolean log) throws RPMException
    {
        if(!getOptions().isWebServicesEnabled())
        {
            RPMException e = new RPMException(ErrorCodes.WEB_SERVICES_DISABLED_ERROR, new String[] {operationName});
            if(log)
                e.log();
            throw e;
        }
    }

    public void validateWebServicesEnabled(String operationName) throws RPMException
    {
        internalValidateWebServicesEnabled(operationName, false);
    }

    /**
     * Sets ACTIVITY to the database time; this is the value checkToTimeoutSessions compares with
     * its cutoff.
     */
    private void updateSessionActivityTimer( MessageContext messageContext,String sessionID ) throws RPMException
    {
        Connection c = null;
        try 
        {
            setDatasourceIfNecessary(messageContext);            
            c = Manager.getConnection(messageContext);            
            String updateStatement = "UPDATE WEBAPI_SESSION_MONITOR SET ACTIVITY = ? WHERE SESSION_ID = ?";
            Object[] arguments = {new Timestamp(getDatabaseTimestamp( messageContext)), sessionID};
            ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, arguments);
        }
        catch (Exception e) 
        {
            handleSessionDBError(e, c);
        } 
        finally 
        {              
            Manager.releaseConnection(messageContext, c);
        }
    }
    
    /**
     * Shares the class lock with stop(). The version check and option logging run only when a
     * thread is actually started, just before it starts.
     */
    public void start()
    {
        synchronized(DefaultSessionUtility.class)
        {
            if(timeoutCheckThread == null || !timeoutCheckThread.isRunning())
            {
                timeoutCheckThread = new TimeoutCheckThread(this);
                sessionTimeoutThread = new Thread(timeoutCheckThread);
            }
            // A thread that is already running is not restarted, so repeated start() calls do
            // nothing. After stop() a new checker and thread are built above, since a finished
            // thread cannot be started again.
            if(sessionTimeoutThread.isAlive())
                return;
            checkVersions();
            getOptions().logInitialOptions();
            sessionTimeoutThread.start();
        }
    }

    /**
     * Any failure is only logged, so start() goes on to start the checker.
     */
    private void checkVersions()
    {
        try
        {
            MessageContext context = new MessageContext(factory);
            setDatasourceIfNecessary(context);
            DatabaseCompatibility compatibility = new DatabaseCompatibility(context);
            compatibility.log();
        }
        catch(Exception e)
        {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Does nothing unless the thread is alive. Otherwise it clears the running flag, which wakes
     * the loop, and waits at most one second for the thread to finish; a sweep taking longer
     * leaves the thread still finishing when this returns.
     */
    public void stop()
    {
        synchronized(DefaultSessionUtility.class)
        {
            if(sessionTimeoutThread == null || timeoutCheckThread == null || !sessionTimeoutThread.isAlive())
                return;
            timeoutCheckThread.setRunning(false);
            try
            {
                sessionTimeoutThread.join(1000);
            }
            catch(InterruptedException e)
            {
                ManagerCaller.handleException(e);                
            }
        }
    }
        
    /**
     * Read from the factory on every call, so updated options are seen without rebuilding this
     * object.
     */
    public RpmOptions getOptions()
    {
        return factory.getCurrentOptions();
    }
    
    /**
     * Adds the RPM datasource only when the context has none, so a context that already carries a
     * datasource keeps it.
     */
    private void setDatasourceIfNecessary(MessageContext messageContext) throws RPMException
    {
        if (messageContext.getDatasource() == null)
        {
            DataSource ds = getDataSource(RPM_DATASOURCE);
            messageContext.addDatasource(ds);            
        }        
    }
}
