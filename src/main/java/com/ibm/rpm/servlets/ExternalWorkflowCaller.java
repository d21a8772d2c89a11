package com.ibm.rpm.servlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExternalWorkflowCaller
{
    //
    // Keys for map of named arguments to be passed to external action service
    //
    public static final String ACTION_NAME_KEY        = "rpm.actionName";
    public static final String INITIATOR_ID_KEY       = "rpm.initiatorId";
    public static final String OBJECT_ID_KEY          = "rpm.targetObjectId";
    public static final String OBJECT_TYPE_KEY        = "rpm.targetObjectType";
    public static final String WORKFLOW_ID_KEY        = "rpm.workflowId"; 
    public static final String TIMEOUT_KEY            = "rpm.timeout"; 
    
    //
    // Map of external action threads in execution, 
    // keyed by the action record REFERENCE_NUMBER 
    // as a Long 
    //
    private static Map externalActionThreads;
    
    
    //
    // Logger instance
    //
    private static Log logger                   = LogFactory.getLog(ExternalWorkflowCaller.class);
    
    //
    // Status for new action
    //
    private static final String NEW_STATUS      = "I";
    
    //
    // Status for action that has started executing,
    //
    private static final String RUNNING_STATUS  = "R";
    
    //
    // Status for action that has finished executing.
    // The exit state (STATE) indicates success or failure
    //
    private static final String FINISHED_STATUS = "D";
    
    //
    // State codes for action that is waiting, has succeeded or has failed
    //
    private static final int WAITING_STATE      = 0;
    private static final int SUCCESS_STATE      = 1;
    private static final int FAILURE_STATE      = 3;
    
    //
    // JDBC statement that SELECTs all RUNNING blocking external actions
    //
    private static final String SELECT_RUNNING_BLOCKING_EXT_ACTIONS = 
        "SELECT EXTERNAL_ACTION_MONITOR.TABLE_TYPE"
        + ",EXTERNAL_ACTION_MONITOR.ELEMENT_ID"
        + " FROM EXTERNAL_ACTION_MONITOR"
        + " WHERE EXTERNAL_ACTION_MONITOR.REC_STATUS='R'"
        + " AND EXTERNAL_ACTION_MONITOR.CONFIG_FLAG=1";
    
    
    //
    // JDBC statement that SELECTs all TIMED OUT external actions
    //
    private static final String SELECT_TIMED_OUT_EXT_ACTIONS = 
        "SELECT EXTERNAL_ACTION_MONITOR.REFERENCE_NUMBER"
        + " FROM EXTERNAL_ACTION_MONITOR"
        + " WHERE EXTERNAL_ACTION_MONITOR.REC_STATUS='R'"
        + " AND EXTERNAL_ACTION_MONITOR.CREATED_DATETIME<?";
    
    //
    // JDBC statement that SELECTs all RUNNING external actions
    //
    private static final String SELECT_RUNNING_EXT_ACTIONS = 
        "SELECT EXTERNAL_ACTION_MONITOR.REFERENCE_NUMBER"
        + " FROM EXTERNAL_ACTION_MONITOR"
        + " WHERE EXTERNAL_ACTION_MONITOR.REC_STATUS='R'";
    
    //
    // JDBC statement that SELECTs all NEW external actions
    //
    private static final String SELECT_NEW_EXT_ACTIONS = 
        "SELECT EXTERNAL_ACTION_MONITOR.REFERENCE_NUMBER"
        + ",EXTERNAL_ACTION_MONITOR.TABLE_TYPE"
        + ",EXTERNAL_ACTION_MONITOR.ELEMENT_ID"
        + ",EXTERNAL_ACTION_MONITOR.WORKFLOW_ID"
        + ",EXTERNAL_ACTION_MONITOR.REC_STATUS"
        + ",TMT_EXTERNAL_ACTIONS.PATH"
        + ",TMT_EXTERNAL_ACTIONS.ELEMENT_NAME"
        + ",EXTERNAL_ACTION_MONITOR.REC_USER"
        + ",EXTERNAL_ACTION_MONITOR.CONFIG_FLAG"
        + " FROM EXTERNAL_ACTION_MONITOR,TMT_EXTERNAL_ACTIONS"
        + " WHERE EXTERNAL_ACTION_MONITOR.ACTION_ID=TMT_EXTERNAL_ACTIONS.ELEMENT_ID"
        + " AND EXTERNAL_ACTION_MONITOR.REC_STATUS='" + NEW_STATUS + "'"
        + " ORDER BY REFERENCE_NUMBER";
    
    //
    // JDBC statement that SELECTs all external actions
    //
    private static final String SELECT_ALL_EXT_ACTIONS = 
        "SELECT EXTERNAL_ACTION_MONITOR.TABLE_TYPE" 
        + ",EXTERNAL_ACTION_MONITOR.ELEMENT_ID" 
        + ",EXTERNAL_ACTION_MONITOR.WORKFLOW_ID" 
        + ",EXTERNAL_ACTION_MONITOR.STATE"
        + " FROM EXTERNAL_ACTION_MONITOR";
    
    //
    // JDBC statement that SELECTs all FINISHED external actions
    //
    private static final String SELECT_FINISHED_EXT_ACTIONS = 
        "SELECT DISTINCT EXTERNAL_ACTION_MONITOR.TABLE_TYPE"
        + ",EXTERNAL_ACTION_MONITOR.ELEMENT_ID"
        + ",EXTERNAL_ACTION_MONITOR.WORKFLOW_ID"
        + " FROM EXTERNAL_ACTION_MONITOR"
        + " WHERE EXTERNAL_ACTION_MONITOR.REC_STATUS='" + FINISHED_STATUS + "'";

    
    //
    // Column names for JDBC statement
    //
    private static final String SEQUENCE_NO_COLUMN        = "REFERENCE_NUMBER";
    private static final String TABLE_TYPE_COLUMN         = "TABLE_TYPE";
    private static final String OBJECT_ID_COLUMN          = "ELEMENT_ID";
    private static final String WORKFLOW_ID_COLUMN        = "WORKFLOW_ID";
    private static final String STATE_COLUMN              = "STATE";
    private static final String ACTION_URL_COLUMN         = "PATH";
    private static final String ACTION_NAME_COLUMN        = "ELEMENT_NAME";
    private static final String INITIATOR_COLUMN          = "REC_USER";
    private static final String IS_BLOCKING_COLUMN        = "CONFIG_FLAG";
    
    //
    // Maximum number of characters to saved in the DESCRIPTION column
    //
    private static final int DESCRIPTION_MAX = 255;
    
    
    private ConnectionPool conPool = null;
        
    // =============================================================================
    //
    // Constructors
    //
    // =============================================================================
    /**
     * Creates a new ExternalWorkflowCaller that uses the specified connection pool.
     */
    public ExternalWorkflowCaller(ConnectionPool pool)
    {
        this.conPool = pool;
        // The map is static, so each construction replaces the map shared by every instance with a
        // new empty one.
        externalActionThreads = Collections.synchronizedMap(new HashMap());
    }

    // =============================================================================
    //
    // Public methods
    //
    // =============================================================================

    
    /**
     * Processes all new external actions (<code>REC_STATUS='I'</code>) 
     * by spawning a thread for each action and making a call to the configured PATH option.
     * 
     * @return <code>true</code> if new external actions were processed,
     * <code>false</code> otherwise.
     */
    public boolean processNewExternalActions(Connection con, long timeout)
    {
        boolean wasProcessed = false;
        ResultSet rs = null;
        PreparedStatement selectStmt = null;

        try
        {
            // get all new external actions
            selectStmt = con.prepareStatement(SELECT_NEW_EXT_ACTIONS);
            logger.debug(SELECT_NEW_EXT_ACTIONS);
            // The ResultSet returned here is ignored and fetched again through getResultSet. That
            // is why the null check that follows is needed.
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // exit if failed to create result set
            if (rs == null)
            {
                logger.error("Failed to SELECT new external actions.");
                // Returns false when the query yields no result set. This is the same result as
                // when there are no new actions.
                return wasProcessed;
            }
            
            // exit if no new action
            if (! rs.next())
            {
                return wasProcessed;
            }
            
            // get the collection of blocking external actions in-process
            Collection objectsInUse = getObjectsInUse(con);
            
            do
            {
                String actionName       = null;
                String actionUrl        = null;
                long sequenceNo         = 0;
                try
                {                  
                    // skip if has blocking flag and blocking action already in process
                    boolean isBlocking      = (1 == rs.getInt(IS_BLOCKING_COLUMN));
                    String objectKey        = buildObjectKey(rs);
                    // A continue inside do/while still evaluates rs.next(), so a skipped row moves
                    // on to the next new action.
                    if (isBlocking && objectsInUse.contains(objectKey))
                    {
                        continue;
                    }

                    sequenceNo              = rs.getLong(SEQUENCE_NO_COLUMN);
                    actionName              = rs.getString(ACTION_NAME_COLUMN);
                    actionUrl               = rs.getString(ACTION_URL_COLUMN);
                    Map arguments           = buildArgumentMap(rs, timeout);
                    
                    // set status for this new action to RUNNING and save time limit
                    setRunning(con, sequenceNo, timeout);
                    
                    // add to set of objects in use if blocking action
                    if (isBlocking)
                    {
                        // The object is added only after the row is marked running. Later new
                        // blocking rows for the same object in this pass then wait for a later
                        // pass, which keeps one blocking action per object running at a time.
                        objectsInUse.add(buildObjectKey(rs));
                    }
                    
                    // start thread with call to web service
                    callWebService(sequenceNo, actionUrl, arguments, timeout);
                                        
                    // remember that we called for at least one action
                    wasProcessed = true;
                }
                catch (Exception e)
                {
                    logger.error("Failed to process external action " 
                        + "'" + actionName + "'"
                        + " at URL " + actionUrl, e);
                    
                    // set status to finished with exit state = FAILED
                    setFinished(con, sequenceNo, e);
                }
            }
            while (rs.next());
        }
        catch (Exception e)
        {
            logger.error("Failed to SELECT new external action(s).", e);
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
        
        // Returns true if at least one thread was started, even if other rows failed.
        return wasProcessed;
    }
    
    // ==========================================================================
    //
    // Helper methods
    //
    // ==========================================================================
    
    
    private Collection getObjectsInUse(Connection con)
        throws Exception
    {
        Collection objectsInUse = new HashSet();

        ResultSet rs = null;
        PreparedStatement selectStmt = null;
        try
        {
            // get all running blocking external actions
            selectStmt = con.prepareStatement(SELECT_RUNNING_BLOCKING_EXT_ACTIONS);
            logger.debug(SELECT_RUNNING_BLOCKING_EXT_ACTIONS);
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // fail if no result set
            if (rs == null)
            {
                // Unlike the public methods, this throws. The caller's outer catch then logs it,
                // and no new action starts in this pass.
                throw new Exception("Failed to SELECT running external actions.");
            }
            
            // collect the objects of all running blocking actions
            while (rs.next())
            {
                // add this one to the set of objects in use
                objectsInUse.add(buildObjectKey(rs));
            }
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
        
        return objectsInUse;
    }
    
    private String buildObjectKey(ResultSet rs)
        throws Exception
    {
        String elementId = rs.getString(OBJECT_ID_COLUMN);
        String tableType = rs.getString(TABLE_TYPE_COLUMN);
        // The key is "TABLE_TYPE|ELEMENT_ID", for example "1|ABC". It must match between
        // getObjectsInUse and the new-action rows, so both build it here.
        String objectKey = tableType + '|' + elementId;
        return objectKey;
    }
    
    private Map buildArgumentMap(ResultSet rs, long timeout)
        throws Exception
    {
        Map argMap = new HashMap();
        argMap.put(ACTION_NAME_KEY,  rs.getString(ACTION_NAME_COLUMN));
        argMap.put(INITIATOR_ID_KEY, rs.getString(INITIATOR_COLUMN));
        argMap.put(OBJECT_ID_KEY,    rs.getString(OBJECT_ID_COLUMN));
        // TABLE_TYPE is read as an int here to map it to a name. The object keys read the same
        // column as a string.
        argMap.put(OBJECT_TYPE_KEY,  getElementType(rs.getInt(TABLE_TYPE_COLUMN)));
        argMap.put(WORKFLOW_ID_KEY,  rs.getString(WORKFLOW_ID_COLUMN));
        argMap.put(TIMEOUT_KEY,      String.valueOf(timeout));
        return argMap;
    }

    private Object[] buildArgumentArray(Map argMap)
    {
        Set entrySet        = argMap.entrySet();
        int nbEntries       = entrySet.size();
        Iterator i          = entrySet.iterator();
        String[] keys       = new String[nbEntries];
        String[] values     = new String[nbEntries];
        
        int j               = 0;
        while(i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            keys[j]         = (String)entry.getKey();
            values[j]       = (String)entry.getValue();
            j++;
        }
        
        // Keys and values are filled in one pass over the same entry set, so index j in keys
        // always pairs with index j in values. This matches the two parameters "keys" and "values"
        // declared on the call.
        Object[] args = {keys, values};
        return args;
    }
    
    private String getElementType(int tableType)
    {
        // map the TABLE_TYPE code to the element type name
        String elementType;
        // Codes 1, 3 and 4 have their own names. Any other code, including a SQL NULL read as 0,
        // maps to "RPMObject".
        if (tableType == 1)
        {
            elementType = "WorkElement";
        }
        else if (tableType == 3)
        {
            elementType = "ScopeElement";
        }
        else if (tableType == 4)
        {
            elementType = "DocumentElement";
        }
        else
        {
            elementType = "RPMObject";
        }
        
        return elementType;
    }
    
    private void callWebService
            (
            long sequenceNo, 
            String actionUrl, 
            Map arguments,
            long timeout
            )
        throws ServiceException, RemoteException
    {
        logger.debug("Initiator '" + arguments.get(INITIATOR_ID_KEY) + "'" + 
            " is starting external action '" + arguments.get(ACTION_NAME_KEY) + "'" +
            " for " + arguments.get(OBJECT_TYPE_KEY) + 
            " '" + arguments.get(OBJECT_ID_KEY) + "'" + 
            " at URL '" + actionUrl + "'...");
                    
        // initialize the JAX-RPC service
        ServiceFactory factory  = ServiceFactory.newInstance(); 
        Service service         = factory.createService(new QName(""));
        Call call               = service.createCall();
        call.setTargetEndpointAddress(actionUrl);

        // set up the service invocation so that servlet will return rpc:response parameters
        call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
        call.addParameter("keys",   null, ParameterMode.IN); 
        call.addParameter("values", null, ParameterMode.IN);
        QName operationName     = new QName("", getOperationName(actionUrl));
        call.setOperationName(operationName);
                
        Object[] args = buildArgumentArray(arguments);
    
        WorkflowExternalAction action = new WorkflowExternalAction(sequenceNo, call, args, this);
        // The thread is registered before it starts. That way setFinished can remove it, and
        // finishTimedOutExternalActions can find it, even if the call ends at once.
        externalActionThreads.put(new Long(sequenceNo), action);
        action.start();
        
        logger.debug("... external action started - "  + arguments.get(ACTION_NAME_KEY));
        
    }
    
    private String getOperationName(String url)
    {
        int nameStart   = url.lastIndexOf('?');
        
        String operationName;
        if (nameStart < 0)
        {
            operationName = "invoke";
        }
        else
        {
            operationName = url.substring(nameStart+1);
        }
        
        return operationName;
    }
    
    private void setRunning(Connection con, long sequenceNo, long timeout)
        throws SQLException
    {
        String stmt;
        PreparedStatement prepStmt = null;
        try
        {
            // CREATED_DATETIME is overwritten with the deadline, not the start time.
            // SELECT_TIMED_OUT_EXT_ACTIONS depends on this, because it picks running rows whose
            // value is already earlier than now. For example, a call at 10:00:00 with a timeout of
            // 300000 ms stores 10:05:00.
            long millisecLimit = System.currentTimeMillis() + timeout;
            Timestamp timeLimit = new Timestamp(millisecLimit);
            stmt = "UPDATE EXTERNAL_ACTION_MONITOR"
                + " SET REC_STATUS='" + RUNNING_STATUS + "'"
                + ", CREATED_DATETIME=?"
                + " WHERE REFERENCE_NUMBER=" + sequenceNo;
            logger.debug(stmt);
            prepStmt = con.prepareStatement(stmt);
            prepStmt.setTimestamp(1, timeLimit);
            prepStmt.executeUpdate();
            logger.debug("Commit");
            con.commit();
            
        }
        finally
        {
            DbUtil.close(prepStmt);
            prepStmt = null;
        }
    }
    
    /**
     * This is the entry point used from outside this class. It takes its own pooled connection, so
     * a caller with no connection can record the result. Errors are logged and not rethrown.
     */
    public void setFinished(long sequenceNo, Throwable exception)
    {
        ConnectionObject con = null;
        try
        {
            con = getConnection();
            setFinished(con.con, sequenceNo, exception);
        }
        catch (Exception e)
        {
            logger.error("ExternalWorkflowCaller.setFinished failed.", e);
        }
        finally
        {
            closeConnection(con);
        }
    }
    
    private static void setFinished(Connection con, long sequenceNo, Throwable t)
    {
        // A sequence number of 0 means the row failed before REFERENCE_NUMBER was read, so there
        // is no record to update. The outer failure handler relies on this when it passes its
        // initial 0.
        if (sequenceNo == 0)
        {
            return;
        }
        
        // The thread entry is removed on every finish path, whether success, failure, timeout or
        // cancel, so the map only holds actions that are unfinished.
        externalActionThreads.remove(new Long(sequenceNo));
        
        // create the description and update STATE
        int state;
        String description;
        if (t == null)
        {
            state       = SUCCESS_STATE;
            description = "";
        }
        else
        {
            state       = FAILURE_STATE;
            description = t.toString();
            // Drops the exception class prefix that toString() adds, but only when the first ": "
            // comes within 40 characters. For example, "java.lang.Exception: Timeout on external
            // action record 7" has its colon at index 19, so the result is "Timeout on external
            // action record 7". A ": " found later is taken to be part of the message and is kept.
            int prefixEnd = description.indexOf(": ");
            if (prefixEnd > 0 && prefixEnd < 40)
            {
                int prefixSize = prefixEnd + 2; 
                description = description.substring(prefixSize);
            }
            // The text is cut to the 255-character DESCRIPTION_MAX limit after the prefix is
            // stripped, so the prefix never uses up that space.
            if (description.length() > DESCRIPTION_MAX)
            {
                description = description.substring(0, DESCRIPTION_MAX);
            }
        }
        PreparedStatement prepStmt = null;
        try
        {
            String stmt = "UPDATE EXTERNAL_ACTION_MONITOR" 
                + " SET REC_STATUS='" + FINISHED_STATUS + "'"
                + ",STATE=" + state 
                + ",DESCRIPTION=?"
                + " WHERE REFERENCE_NUMBER=" + sequenceNo;
            logger.debug(stmt);
            prepStmt = con.prepareStatement(stmt);
            prepStmt.setString(1, description);
            prepStmt.executeUpdate();
            logger.debug("Commit");
            con.commit();
        }
        catch (Exception x)
        {
            logger.error(x);
        }
        finally
        {
            DbUtil.close(prepStmt);
            prepStmt = null;
        }
    }
    
    /**
     * Set status to finished with exit state = FAILED 
     * on all external action records that are TIMED OUT.
     */
    public void finishTimedOutExternalActions(Connection con)
    {
        ResultSet rs = null;
        PreparedStatement selectStmt = null;

        try
        {
            // The parameter is compared with the deadline that setRunning stored, so any row whose
            // deadline is earlier than now has timed out.
            selectStmt = con.prepareStatement(SELECT_TIMED_OUT_EXT_ACTIONS);
            logger.debug(SELECT_TIMED_OUT_EXT_ACTIONS);
            
            // set timestamp
            Timestamp now = new Timestamp(System.currentTimeMillis());
            selectStmt.setTimestamp(1, now);
            
            // execute select statement
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // exit if failed to create result set
            if (rs == null)
            {
                logger.error("Failed to select timed out external actions.");
                return;
            }
            
            // process all actions returned
            while (rs.next())
            {
                long sequenceNo         = rs.getLong(SEQUENCE_NO_COLUMN); 
                logger.debug("Timing out external action " + sequenceNo + "...");
                
                // get the action's thread and kill it
                WorkflowExternalAction actionThread = 
                    (WorkflowExternalAction)externalActionThreads.get(new Long(sequenceNo));
                // The entry may be missing, for example after the map was reset or the action was
                // started elsewhere, or the thread may already have ended. In both cases only the
                // database row is finished.
                if (actionThread != null && actionThread.isAlive())
                {
                    actionThread.stop();
                }
                
                // set status to finished with exit state = FAILED
                Throwable error = new Exception("Timeout on external action record " + sequenceNo);
                // The timeout goes through the same failure path as a thrown error, so STATE
                // becomes FAILURE_STATE and the message is stored in DESCRIPTION.
                setFinished(con, sequenceNo, error);
                
                // print error to log
                logger.error("External action " + sequenceNo + " timed out.");
            }
        }
        catch (Exception e)
        {
            logger.error("Failed to finish timed out external actions.", e);
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
    }
    
    /**
     * Set status to finished with exit state = FAILED 
     * on external action records in the database that are RUNNING.
     */
    public void finishRunningExternalActions(Connection con)
    {
        ResultSet rs = null;
        PreparedStatement selectStmt = null;

        try
        {
            selectStmt = con.prepareStatement(SELECT_RUNNING_EXT_ACTIONS);
            logger.debug(SELECT_RUNNING_EXT_ACTIONS);
            
            // execute select statement
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // exit if failed to create result set
            if (rs == null)
            {
                logger.error("Failed to select running external actions.");
                return;
            }
            
            // process all actions returned
            while (rs.next())
            {
                long sequenceNo         = rs.getLong(SEQUENCE_NO_COLUMN); 
                logger.debug("Canceling external action " + sequenceNo + "...");
                
                // set status to finished with exit state = FAILED
                Throwable error = new Exception(
                    "Canceled running external action record " + sequenceNo + " after RPM middleware restart.");
                // Every RUNNING row is failed here without checking its deadline. Any thread that
                // owned such a row is no longer tracked after a restart.
                setFinished(con, sequenceNo, error);
                
                // print error to log
                logger.error("External action " + sequenceNo + " canceled.");
            }
        }
        catch (Exception e)
        {
            logger.error("Failed to finish running external actions.", e);
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
    }
    
    /**
     * Deletes external action records in the database that are finished 
     * by calling the SP_CLEAN_EXTERNAL_ACTION stored procedure iff all 
     * external actions of a given object and workflow are FINISHED.
     */
    public void cleanFinishedExternalActions(Connection con)
    {
        ResultSet rs = null;
        PreparedStatement selectStmt = null;

        try
        {
            // get all finished external actions
            selectStmt = con.prepareStatement(SELECT_FINISHED_EXT_ACTIONS);
            logger.debug(SELECT_FINISHED_EXT_ACTIONS);
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // exit if failed to create result set
            if (rs == null)
            {
                logger.error("Failed to SELECT finished external actions.");
                return;
            }
            
            // exit if no finished action
            if (! rs.next())
            {
                return;
            }
            
            // get completion state for all actions
            Map allFinished = getAllFinished(con);
            
            // for each finished action
            do
            {
                try
                {
                    // if all actions are finished
                    String key = buildObjectWorkflowKey(rs);
                    if (areAllFinished(key, allFinished))
                    {
                        // remove records for this workflow
                        String objectId = rs.getString(OBJECT_ID_COLUMN);
                        String workflowId = rs.getString(WORKFLOW_ID_COLUMN);
                        callCleanExternalAction(con, objectId, workflowId);
    
                        // update the state so we won't do this again
                        allFinished.put(key, Boolean.FALSE);
                    }
                }
                catch (Exception e)
                {
                    logger.error("Failed to clean finished external actions.", e);
                }
            }
            while (rs.next());
        }
        catch (Exception e)
        {
            logger.error("Failed to SELECT finished external action(s).", e);
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
    }
    
    private static Map getAllFinished(Connection con) 
        throws Exception
    {
        Map allFinished = new HashMap();
        
        ResultSet rs = null;
        PreparedStatement selectStmt = null;
        try
        {
            // get all external actions
            selectStmt = con.prepareStatement(SELECT_ALL_EXT_ACTIONS);
            logger.debug(SELECT_ALL_EXT_ACTIONS);
            selectStmt.executeQuery();
            rs = selectStmt.getResultSet();
            
            // fail if no result set
            if (rs == null)
            {
                throw new Exception("Failed to SELECT all external actions.");
            }
            
            // determine for each object and workflow if all actions are finished
            while (rs.next())
            {
                // is this one on the list?
                String key = buildObjectWorkflowKey(rs);
                // A key that is not yet in the map reads as true, so the first row for a key sets
                // it to that row's own state. Later rows AND their state in. For example, states
                // 1, 0, 3 for one key give true, then false, then false.
                boolean previousFinished = areAllFinished(key, allFinished);
                
                // is the current action finished?
                int state = rs.getInt(STATE_COLUMN);
                // Any STATE above WAITING_STATE counts as finished, so both SUCCESS_STATE (1) and
                // FAILURE_STATE (3) qualify.
                boolean currentFinished = (state > WAITING_STATE);

                // combine previous and current
                boolean allOfUsFinished = previousFinished && currentFinished;

                // put result in map
                allFinished.put(key, new Boolean(allOfUsFinished));
            }
        }
        finally
        {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(selectStmt);
            selectStmt = null;
        }
        
        return allFinished;
    }
    
    private static boolean areAllFinished(String key, Map allFinished)
    {
        // is this one on the list?
        Boolean finished = (Boolean)allFinished.get(key);
        
        // value is allFinished or true if not on the list
        boolean areAllFinished = (finished == null ? true : finished.booleanValue());
        
        // return value
        return areAllFinished;
    }
    
    private static String buildObjectWorkflowKey(ResultSet rs)
        throws Exception
    {
        String tableType = rs.getString(TABLE_TYPE_COLUMN);
        String objectId = rs.getString(OBJECT_ID_COLUMN);
        String workflowId = rs.getString(WORKFLOW_ID_COLUMN);
        // The key is "TABLE_TYPE|ELEMENT_ID|WORKFLOW_ID", for example "1|ABC|W7". Both the
        // DISTINCT finished query and the all-actions query build it the same way.
        String key = tableType + '|' + objectId + '|' + workflowId;
        return key;
    }
    
    private static void callCleanExternalAction(Connection con, String objectId, String workflowId)
        throws Exception
    {
        // The positional arguments follow the SP_CLEAN_EXTERNAL_ACTION parameter order, and DbUtil
        // commits after the call.
        Object[] args =
            { 
            objectId, 
            workflowId, 
            new Integer(0), 
            null
            };
        
        DbUtil.executeStoredProcedureAndCommit(con, "SP_CLEAN_EXTERNAL_ACTION", args);
    }

    private ConnectionObject getConnection() throws SQLException
    {
        ConnectionObject conObject = conPool.getConnection(null);
        // A missing pool connection, or one with a null con, is turned into an exception. This
        // stops setFinished from running against a null connection.
        if (conObject == null || conObject.con == null)
        {
            logger.error("ConnectionPool returns NULL connection to DB.");
            throw new RPMException(ERRORS.NO_CONNECTION);
        }

        // Auto-commit is turned off, so each update must commit explicitly, as both setFinished
        // and setRunning do.
        conObject.con.setAutoCommit(false);
        return conObject;
    }
    
    private void closeConnection(ConnectionObject conObject)
    {
        // The connection is handed back to the pool only when both exist, so a getConnection
        // failure that leaves con null is tolerated.
        if (conPool != null && conObject != null)
        { 
            conPool.close(conObject);
        }
    }
}
