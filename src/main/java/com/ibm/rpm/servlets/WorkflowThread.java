package com.ibm.rpm.servlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***************************************************
 * <p>Description: This class periodically polls for workflow related work </p>
 * <p>Description: like running external actions. It reads two properties</p>
 * <p>Description: (poll interval and action timeout).</p>
 */
public class WorkflowThread extends TimerTask {

    static Log logger = LogFactory.getLog(WorkflowThread.class);
    private String dsn;
    /**
     * Option name: a number that defines the number of milliseconds between
     * polls.
     */
    public static final String POLL_INTERVAL_OPTION = "WorkflowPollingInterval";
    /**
     * Option name: a number that defines the time in milliseconds after which
     * a process is assumed to be dead.
     */
    public static final String TIMEOUT_OPTION = "ExternalActionTimeout";
    /**
     * Maximum time-out value. No external process is allowed to run more than
     * 24 hours.
     */
    public static final long MAX_TIMEOUT = 24 * 3600 * 1000;
    /**
     * Polling interval.
     */
    private static final long DEFAULT_POLL_INTERVAL = 60000;
    /**
     * True after the first call of external actions.
     */
    private static boolean wasCleanedUp = false;
    /**
     * This is read and logged here but not used inside this class.
     */
    private long pollInterval;
    private long timeout;
    private Properties props = null;
    private ConnectionPool conPool = null;

    /**
     * Constructor. It loads the configured values for the polling interval
     * and the timeout value once.
     */
    public WorkflowThread(String dsn, Properties _props, ConnectionPool pool) {

        this.dsn = dsn;
        props = _props;
        conPool = pool;

        loadProperties();

    }

    /**
     * Loads environment properties.
     */
    private void loadProperties() {
        pollInterval = DEFAULT_POLL_INTERVAL;
        // The timeout starts at MAX_TIMEOUT, which is 24 * 3600 * 1000 = 86,400,000 ms. A
        // configured value replaces it with no upper bound applied.
        timeout = MAX_TIMEOUT;

        String pollIntervalStr = props.getProperty(POLL_INTERVAL_OPTION);
        if (pollIntervalStr != null) {
            // Unlike SchedProcesses, a badly formed value is not caught here, so the
            // NumberFormatException escapes from the constructor.
            pollInterval = Long.parseLong(pollIntervalStr);
            logger.info("Environment variable " + POLL_INTERVAL_OPTION + " read. Value:" + pollInterval);
        } else
        {
            logger.error("Could not read environment variable " + POLL_INTERVAL_OPTION + ". Using default: " + pollInterval);
        }

        String timeoutStr = props.getProperty(TIMEOUT_OPTION);
        if (timeoutStr != null) {
            timeout = Long.parseLong(timeoutStr);
            logger.info("Environment variable " + TIMEOUT_OPTION + " read. Value:" + timeoutStr);
        }//end if
        else {
            logger.error("Could not read environment variable " + TIMEOUT_OPTION + ". Using default: " + timeout);
        }//end if
        logger.debug(POLL_INTERVAL_OPTION + "=" + pollInterval);
        logger.debug(TIMEOUT_OPTION + "=" + timeout);
    }

    /**
     * Called by the timer each time the polling interval has elapsed.
     */
    public void run() {
        // A new caller is made on every tick; what stays between runs is only the static
        // wasCleanedUp flag.
        ExternalWorkflowCaller caller = new ExternalWorkflowCaller(conPool);
        ConnectionObject conObject = null;

        try {
            conObject = getConnection();
            // This is reached only when getConnection returned a non-null connection, because it
            // throws otherwise.
            processAllExternalActions(conObject.con, caller);
        } catch (Exception x) {
            logger.error("Unable to process external action(s).", x);
        } finally {
            // The connection goes back to the pool on both success and failure.
            closeConnection(conObject);
        }
    }

    /**
     * Processes new, timed-out and finished external actions, then the
     * pending workflows.
     *
     * @param con database connection
     * @param caller caller that handles the external actions
     */
    public void processAllExternalActions(Connection con, ExternalWorkflowCaller caller) {
        boolean wasProcessed;

        if (con != null) {
            // The flag is static, so the leftover cleanup runs once per class load across all
            // instances, not once per instance.
            if (!wasCleanedUp) {
                // Only at the very first start of the process, mark leftovers as finished.
                caller.finishRunningExternalActions(con);
                wasCleanedUp = true;
            }//end if

            //
            // Process...
            //
            do {
                // This repeats until a pass reports that nothing was processed; if it kept
                // returning true, the loop would never end.
                wasProcessed = caller.processNewExternalActions(con, timeout);
            } while (wasProcessed == true);

            //
            // Clean up
            //
            caller.finishTimedOutExternalActions(con);
            caller.cleanFinishedExternalActions(con);

            //
            // Call pending workflow and end.
            //
            callProcessPendingWorkflow(con);
        }
    }

    /**
     * Calls the stored procedure that processes pending workflows and commits.
     *
     * @param con database connection
     */
    private void callProcessPendingWorkflow(Connection con) {
        try {
            DbUtil.executeStoredProcedureAndCommit(con, "SP_PROCESS_PENDING_WKF", null);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Tells whether the connection belongs to an Oracle database.
     *
     * @param c database connection
     * @return true if the database product name starts with "Oracle"
     * @throws SQLException
     */
    public static boolean isOracle(Connection c) throws SQLException {
        return c.getMetaData().getDatabaseProductName().startsWith("Oracle");
    }

    private ConnectionObject getConnection() throws SQLException {
         ConnectionObject conObject = conPool.getConnection(null);
      
             if (conObject != null && conObject.con != null) {
                  // Auto-commit is turned off here; the commit is expected from the
                  // stored-procedure helper called in callProcessPendingWorkflow.
                  conObject.con.setAutoCommit(false);
                  return conObject;
                  }//end if
              else {
                  logger.error("ConnectionPool returns NULL connection to DB.");
                  throw new RPMException(ERRORS.NO_CONNECTION);
              }

    }//end getConnection()

  private void closeConnection(ConnectionObject conObject) {

        if (conPool != null && conObject != null) {
            conPool.close(conObject);
        }//end if

    }
   
}//end class
