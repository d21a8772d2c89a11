/*
 * Keeps web API sessions as rows in the WEBAPI_SESSION_MONITOR table and runs a background check
 * that expires them. A login inserts a row with a random session ID and the database time as
 * ACTIVITY. Each later call uses fillContext, which loads the user from that row and refreshes
 * ACTIVITY. Once per idle loop, TimeoutCheckThread calls checkToTimeoutSessions, which deletes
 * rows idle longer than the configured limit and undoes their checkouts. Data sources come from
 * JNDI and are cached by name, and start and stop share the static worker under a lock on this
 * class's Class object.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.RpmResult;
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
import java.util.HashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the <code>SessionUtility</code>.
 */
public class DefaultSessionUtility implements SessionUtility {

	/**
	 * Names used to build the timeout query in checkToTimeoutSessions; the other statements spell
	 * the same names as literals, so changing a value here does not change them.
	 */
	public static String WEBAPI_SESSION_MONITOR_TABLE = "WEBAPI_SESSION_MONITOR"; 
	public static String SESSION_ID = "SESSION_ID"; 
	public static String RESOURCE_ID = "RESOURCE_ID"; 
	public static String DSN = "DSN"; 
	public static String ACTIVITY = "ACTIVITY"; 
	public static String AUTOMATIC_CHECKOUT = "AUTOMATIC_CHECKOUT"; 
	public static String WORKFLOW_ID = "WORKFLOW_ID"; 
	/**
	 * Thread object doing the session time out check work
	 */
	private static TimeoutCheckThread timeoutCheckThread;
	/**
	 * Thread object calling the session time out check 
	 */
	private static Thread sessionTimeoutThread;

	/**
	 * Filled from the options on first read and then kept, so later changes to the options are not
	 * seen by this instance.
	 */
	private Boolean sessionTimeoutUsed = null;

	/**
	 * Filled lazily like sessionTimeoutUsed; it holds the limit in seconds that the timeout pass
	 * and its log line both use.
	 */
	private Integer sessionTimeoutDelayInSeconds = null;

	/**
	 * Maps a JNDI name to its DataSource; getDataSource adds an entry only when a lookup returns
	 * non-null.
	 */
	private HashMap rpmDataSources = new HashMap();


	/**
	 * Milliseconds the worker waits between timeout passes; it is read at each wait, so a value
	 * given to setIdleLoopDelay applies from the next loop.
	 */
	private int idleLoopDelay = 60000;
	/**
	 * Resolves the Class through the shared static field and fills that field on first use, the
	 * same way start and stop do.
	 */
	protected static Log logger = 
        LogFactory.getLog(DefaultSessionUtility.defaultSessionUtilityClass == null ? (defaultSessionUtilityClass = classForName("com.ibm.rpm.interfaces.impl.DefaultSessionUtility")) : DefaultSessionUtility.defaultSessionUtilityClass);


	/**
	 * Supplies the options, the manager caller used for database time, and the DAO that undoes
	 * session checkouts.
	 */
	private ServerFactory factory;

	// here save the last exception while deleting a session
	// to prevent logging this message infinity
	private Exception currentSessionTimeoutError = null; 

	/**
	 * Also runs RPMInitializer before any session work; start later replaces the worker and its
	 * Thread when there is none or the old one was stopped.
	 */
	public DefaultSessionUtility(ServerFactory usefactory) {
		this.factory = usefactory;
		RPMInitializer.init();//initialize plugins
		sessionTimeoutThread = new Thread(timeoutCheckThread);
	}

	public int getIdleLoopDelay() {
		return idleLoopDelay;
	}

	public void setIdleLoopDelay(int idleLoopDelay) {
		this.idleLoopDelay = idleLoopDelay;
	}

	public boolean isSessionTimeoutUsed() {
		if (sessionTimeoutUsed == null) {
			sessionTimeoutUsed = new Boolean(getOptions().isSessionTimeoutUsed());
		}
		return sessionTimeoutUsed.booleanValue();
	}

	public int getSessionTimeoutDelayInSeconds() {
		if (sessionTimeoutDelayInSeconds == null) {
			sessionTimeoutDelayInSeconds = new Integer(getOptions().getSessionTimeoutInSeconds()); 
		}
		return sessionTimeoutDelayInSeconds.intValue();
	}

	/**
	 * get the DataSource
	 */
	public DataSource getDataSource() throws RPMException {
		// Same result as getRPMDataSource: the default RPM_DATASOURCE name declared by
		// SessionUtility.
		return getDataSource(RPM_DATASOURCE);
	}

	public DataSource getDataSource(String dsn) throws RPMException {
		DataSource result = null;

		// A cache hit skips JNDI entirely.
		result = (DataSource) rpmDataSources.get(dsn);
		if (result == null) {

			Context initCtx = null;
			// Obtain our environment naming context
			try {
				initCtx = new InitialContext();

				try {
					// The name is first resolved under java:comp/env; if that throws
					// NamingException it is retried as a global name, so "jdbc/x" is tried as
					// java:comp/env/jdbc/x and then as jdbc/x.
					Context envCtx = (Context) initCtx.lookup("java:comp/env");
					// Look up our data source
					result = (DataSource) envCtx.lookup(dsn);
				}catch(NamingException e1){
					result = (DataSource) initCtx.lookup(dsn);
				}

			} catch (NamingException e) {
				// Reached when the InitialContext cannot be built or the fallback lookup also
				// fails.
				throw new RPMException("Can not find datasource in initial context or java:comp/env",e);
			}
			// A null result is not cached, so the next call tries JNDI again.
			if (result != null) {
				rpmDataSources.put(dsn, result);
			}
		}
		return result;
	}

	public DataSource getRPMDataSource() throws RPMException {
		return getDataSource(RPM_DATASOURCE);
	}

	/**
	 * @see com.ibm.rpm.interfaces.SessionUtility#isSessionTableFunctionnal()
	 */
	public boolean isSessionTableFunctionnal() {
		// True while the last timeout pass stored no error; a pass that completes clears the
		// stored error again.
		return getCurrentSessionTimeoutError() == null;
	}

	/**
	 * Synchronized because the worker thread writes this field while request threads read it.
	 */
	public synchronized Exception getCurrentSessionTimeoutError() {
		return currentSessionTimeoutError;
	}

	public synchronized void setCurrentSessionTimeoutError(Exception exception) {
		currentSessionTimeoutError = exception;
	}

	public long getDatabaseTimestamp(MessageContext messageContext) throws RPMException {
		// Uses the database clock rather than the JVM clock, so stored ACTIVITY values and the
		// timeout cutoff come from the same clock.
		Calendar ts = factory.getManagerCaller().getDatabaseTimestamp(messageContext);
		return ts.getTimeInMillis();
	}

	public void checkToTimeoutSessions() throws RPMException {
		// With timeouts disabled, the pass does nothing.
		if (!isSessionTimeoutUsed()) {
			return;
		}
		MessageContext context = null;
		Connection c = null;
		ResultSet rs = null;
		try {
			context = new MessageContext(factory, null, false, "checkToTimeoutSessions");
			// This context carries no session ID; it only needs the default data source for the
			// query.
			setDatasourceIfNecessary(context);
			//get the sessions that are timed out
			String selectStmt = 
				new StringBuffer().append("SELECT ").append(SESSION_ID).append(", ").append(RESOURCE_ID).append(", ").append(DSN)
				.append(", ").append(ACTIVITY).append(" FROM ").append(WEBAPI_SESSION_MONITOR_TABLE)
				.append(" WHERE ").append(ACTIVITY).append(" < ?").toString();

			int timeoutDelay = getSessionTimeoutDelayInSeconds();
			long databaseTimestamp = getDatabaseTimestamp(context);
			Timestamp currentDatabaseStamp = new Timestamp(databaseTimestamp);
			// The cutoff is database time minus the limit: with a limit of 1800 seconds and a
			// database time of 10:00:00, the cutoff is 09:30:00, so a row last active at 09:29:59
			// is selected.
			Timestamp timeoutStamp = new Timestamp(databaseTimestamp - (timeoutDelay * 1000));

			Object[] arguments = new Object[]{timeoutStamp};

			c = Manager.getConnection(context);
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			rs = ManagerUtil.executeSqlQuery(context, c, selectStmt, arguments);
			// Rows are expired one at a time; an exception thrown while handling one row ends the
			// loop, and the remaining rows wait for a later pass.
			while (rs.next()) {
				String sessionID = rs.getString(SESSION_ID);
				String resourceID = rs.getString(RESOURCE_ID);
				String datasourceName = rs.getString(DSN);
				Timestamp currentActivity = rs.getTimestamp(ACTIVITY);
				deleteTimedOutSession(sessionID, resourceID, datasourceName, currentActivity, currentDatabaseStamp);
			}
			// Reached only after every selected row was handled; clearing the stored error lets a
			// later identical failure be logged again.
			setCurrentSessionTimeoutError(null);
		} catch (Exception e) {
			Exception currentError = getCurrentSessionTimeoutError();
			// A failure with the same class and message as the stored one repeats each loop, so it
			// is dropped without logging; a different failure replaces the stored one and is
			// reported.
			if (currentError != null
					&& currentError.getClass() == e.getClass()
					&& StringUtils.equals(e.getMessage(), currentError.getMessage())) {
				// dismiss if error the same as before
				// we have do not have to log session timeouts again and again
				return;
			}
			setCurrentSessionTimeoutError(e);
			ExceptionUtil.handleException(this, e);
		} finally {
			// Runs on success and on failure, so each pass commits and closes its connection.
			Manager.commitAndCloseConnection(context, c);
		}

	}

	private void deleteTimedOutSession(String sessionID, String resourceID, String datasourceName, Timestamp sessionTimestamp,
			Timestamp databaseTimestamp) throws RPMException, SQLException, ParseException {
		// The context carries the expired session's ID, so the delete and the checkout undo run on
		// behalf of that session.
		MessageContext messageContext = new MessageContext(factory, sessionID, false, "SessionTimeout");
		setDatasourceIfNecessary(messageContext);
		Resource loadResource = new Resource();
		loadResource.setID(resourceID);

		RPMObjectManager resourceManager = RPMManagerFactory.getInstance().getRPMObjectManager("RESOURCE");
		Resource retVal = (Resource) resourceManager.load(loadResource, null, messageContext);
		// If the resource no longer loads, the log shows "Deleted User" and the PMO_SUPERVISOR
		// resource is loaded to act as the context user, so cleanup still has a user.
		String userName = "Deleted User";
		if (retVal == null) {
			loadResource.setID("PMO_SUPERVISOR");
			retVal = (Resource) resourceManager.load(loadResource, null, messageContext);
		} else {
			userName = retVal.getUserName();
		}

		messageContext.addUser(retVal);
		if (logger.isInfoEnabled()) {
			StringBuffer timeoutLog = new StringBuffer();

			// With a database time of 10:00:00 and activity at 09:29:59, this gives 1801 seconds.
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
		deleteResourceFromContext(messageContext, sessionID);
	}

	/**
	 * The row delete and the checkout undo are independent: delete errors go to
	 * handleSessionDBError, anything it throws is discarded, and the undo still runs. The caller
	 * is never told of a failure.
	 */
	public void deleteResourceFromContext(MessageContext messageContext, String sessionid) {
		Connection c = null;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String deleteStatement = "DELETE FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";
			// A null session ID throws NullPointerException here, which the catch below swallows
			// like any other failure.
			Object[] parameters = new Object[]{sessionid.toString()};

			ManagerUtil.executeSqlUpdate(messageContext, c, deleteStatement, parameters);
		} catch (Exception e) {
			try {
				handleSessionDBError(e, c);
			} catch (Exception e1) {
				// ignore
			}
		} finally {
			try {
				Manager.releaseConnection(messageContext, c);
			} catch (Exception e) {
				// ignore
			}
		}

		try {
			factory.getSessionCheckoutDAO().undoSessionCheckouts(messageContext, sessionid);
		} catch (RPMException e) {
			//ignore
		}
	}

	// session IDs authenticate callers, so they must not be predictable
	private static final SecureRandom SESSION_ID_RANDOM = new SecureRandom();

	public long getNewSessionID(MessageContext ctx) throws RPMException {
		long retVal = 0;

		// Clearing the sign bit keeps the ID between 0 and Long.MAX_VALUE; for example, a raw
		// value of -5 becomes Long.MAX_VALUE - 4.
		retVal = SESSION_ID_RANDOM.nextLong() & Long.MAX_VALUE;

		// On a collision the ID is incremented until no row matches; each probe is one query.
		while (isSessionRegistered(ctx, retVal)) {
			retVal++;
		}

		return retVal;
	}

	/**
	 * Matches the ID as its decimal string, the form addResourceToContext stores.
	 */
	public boolean isSessionRegistered(MessageContext messageContext, long sessionID) throws RPMException {
		boolean retVal = false;
		Connection c = null;
		ResultSet resultSet = null;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStatement = "SELECT RESOURCE_ID FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";

			String longSessionID = Long.toString(sessionID); 
			Object[] args = new Object[]{longSessionID};
			resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, args);
			if (resultSet.next()) {
				retVal = true;
			}
		} catch (Exception e) {
			handleSessionDBError(e, c);
		} finally {
			// The result set and the connection are released on every path, including when
			// handleSessionDBError throws.
			Manager.close(messageContext, resultSet);
			Manager.releaseConnection(messageContext, c);
		}

		return retVal;
	}

	/**
	 * Static, so picking a free ID and inserting it are serialized across all instances in the
	 * JVM; without it two threads could both find the same ID free before either inserted it.
	 */
	private static Object SESSION_ID_MUTEX = new Object();

	public String addResourceToContext(MessageContext messageContext, String resourceID, String dsn) throws RPMException {
		String retVal = null;
		Connection c = null;

		synchronized (SESSION_ID_MUTEX) {
			try {
				Long sessionid = new Long(getNewSessionID(messageContext));
				// The first ACTIVITY value is database time, so a new session gets the full
				// timeout before it can expire.
				Timestamp timeStamp = new Timestamp(getDatabaseTimestamp(messageContext));

				setDatasourceIfNecessary(messageContext);
				c = Manager.getConnection(messageContext);

				String insertStatement =
					"INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID,RESOURCE_ID,DSN,ACTIVITY, AUTOMATIC_CHECKOUT) values (?,?,?,?,?)";
				// AUTOMATIC_CHECKOUT starts as TRUE, the same default that isAutomaticCheckout and
				// reloadContext assume when they read no row.
				Object[] parameters = new Object[]{sessionid.toString(), resourceID, dsn, timeStamp, Boolean.TRUE};

				ManagerUtil.executeSqlUpdate(messageContext, c, insertStatement, parameters);
				retVal = sessionid.toString();
			} catch (Exception e) {
				handleSessionDBError(e, c);
			} finally {
				Manager.releaseConnection(messageContext, c);
			}
		}
		return retVal;
	}

	/**
	 * An unknown session ID updates no rows, and this code raises no error for that.
	 */
	public void assignWorkflowToSession(MessageContext messageContext, String sessionId, String workflowId) throws RPMException {
		Connection c = null;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String updateStatement =
				"UPDATE WEBAPI_SESSION_MONITOR SET WORKFLOW_ID = ? WHERE SESSION_ID = ?";
			Object[] parameters = new Object[]{workflowId, sessionId};

			ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, parameters);
		} catch (Exception e) {
			handleSessionDBError(e, c);
		} finally {
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * Determines, if automatic checkout is enabled for the given session ID.
	 * 
	 * @param messageContext The context object.
	 * @param sessionID The session ID.
	 * @return <code>true</code>, if automatic checkout is enabled, else <code>false</code>.
	 * @throws RPMException If an error occurs.
	 */
	public boolean isAutomaticCheckout(MessageContext messageContext, String sessionID) throws RPMException {
		Connection c = null;
		ResultSet resultSet = null;
		// Stays true when no row matches the session ID.
		boolean isAutomaticCheckout = true;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStatement = "SELECT AUTOMATIC_CHECKOUT FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";
			Object[] arguments = new Object[]{sessionID};

			resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, arguments);
			if (resultSet.next()) {
				isAutomaticCheckout = resultSet.getBoolean(1);
			}
		} catch (Exception e) {
			handleSessionDBError(e, c);
		} finally {
			Manager.close(messageContext, resultSet);
			Manager.releaseConnection(messageContext, c);
		}

		return isAutomaticCheckout;
	}

	/**
	 * Sets the automatic checkout status.
	 * 
	 * @param messageContext The context object.
	 * @param sessionID The session ID.
	 * @param isAutomaticCheckout The status to set.
	 * @throws RPMException If an error occurs.
	 */
	public void setAutomaticCheckout(MessageContext messageContext,  String sessionID, boolean isAutomaticCheckout) throws RPMException {
		Connection c = null;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String updateStatement = "UPDATE WEBAPI_SESSION_MONITOR SET AUTOMATIC_CHECKOUT = ? WHERE SESSION_ID = ?";
			// The boolean is autoboxed into the parameter array.
			Object[] arguments = new Object[]{isAutomaticCheckout, sessionID};

			ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, arguments);
		} catch (Exception e) {
			handleSessionDBError(e, c);
		} finally {
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * An RPMException is rethrown unchanged. A SQLException has its message taken through
	 * RpmResult and its connection rolled back, any rollback failure ignored so the original error
	 * is what gets reported; other exceptions use toString. The message is the single parameter
	 * passed with code 400547 to ExceptionUtil.
	 */
	private void handleSessionDBError(Exception e, Connection c) throws RPMException {
		int errCode = 400547;

		String[] params = null;

		String fullMessage = e.toString();
		if (e instanceof SQLException) {
			SQLException x = (SQLException) e;

			fullMessage = RpmResult.getMessageFromSqlException(x);

			try {
				rollbackConnection(c);
			} catch (RPMException e1) {
				// ignore
			}

		} else if (e instanceof RPMException) {
			RPMException ex = (RPMException) e;
			throw ex;
		}
		params = new String[]{fullMessage};


		ExceptionUtil.handleException(this, e, errCode, params);
	}

	/**
	 * A null connection is a no-op; a rollback failure is converted by
	 * ManagerCaller.handleException and thrown.
	 */
	public void rollbackConnection(Connection c) throws RPMException {
		if (c != null) {
			try {
				c.rollback();
			} catch (SQLException sqlException) {
				throw ManagerCaller.handleException(sqlException);
			}
		}
	}

	/**
	 * Rebuilds the request context from the stored row: user, automatic checkout flag and workflow
	 * ID.
	 */
	public void reloadContext(MessageContext messageContext, String sessionID, String operationName)
	throws RPMException {
		Connection c = null;
		String resourceid = null;
		ResultSet resultSet = null;
		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStatement = "SELECT RESOURCE_ID,DSN,AUTOMATIC_CHECKOUT,WORKFLOW_ID FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = ?";

			Object[] args = new Object[]{sessionID};
			resultSet = ManagerUtil.executeSqlQuery(messageContext, c, selectStatement, args);
			boolean isAutomaticCheckout = true;
			String workflowId = null;

			if (resultSet.next()) {
				resourceid = resultSet.getString(1);
				isAutomaticCheckout = resultSet.getBoolean(3);
				workflowId = resultSet.getString(4);
			} else {
				// An unknown session ID is reported with code 400548, with the operation name and
				// session ID as parameters.
				ExceptionUtil.handleRPMException(this, 400548, new String[]{operationName, sessionID});
			}

			Resource loadResource = new Resource();
			loadResource.setID(resourceid);
			messageContext.setAutomaticCheckout(isAutomaticCheckout);
			messageContext.setWorkflowId(workflowId);

			Resource retVal = (Resource) RPMManagerFactory.getInstance().getRPMObjectManager("RESOURCE").load(
					loadResource, null, messageContext);
			if (retVal == null) {
				// The same code is used when the row exists but its resource no longer loads.
				ExceptionUtil.handleRPMException(this, 400548, new String[]{operationName, sessionID});
			}

			messageContext.getCache().removeContainerFromCache(retVal);
			messageContext.addUser(retVal);

		} catch (Exception e) {
			// RPMExceptions raised above pass through handleSessionDBError unchanged.
			handleSessionDBError(e, c);
		} finally {
			Manager.close(messageContext, resultSet);
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * Order matters: disabled web services are rejected before any database access, and the
	 * context is reloaded before the timer, so an unknown session fails before any ACTIVITY
	 * update.
	 */
	public void fillContext(MessageContext context, String sessionID, String operationName) throws RPMException {
		validateWebServicesEnabled(operationName);
		reloadContext(context, sessionID, operationName);
		updateSessionActivityTimer(context, sessionID);
	}

	/**
	 * The two public validators differ only in whether the exception is logged before it is
	 * thrown.
	 */
	public void validateWebServicesEnabledAndLog(String operationName) throws RPMException {
		internalValidateWebServicesEnabled(operationName, true);
	}

	private void internalValidateWebServicesEnabled(String operationName, boolean log) throws RPMException {
		if (!getOptions().isWebServicesEnabled()) {
			RPMException e = new RPMException(400093, new String[]{operationName});
			if (log) {
				e.log();
			}
			throw e;
		}
	}

	public void validateWebServicesEnabled(String operationName) throws RPMException {
		internalValidateWebServicesEnabled(operationName, false);
	}

	/**
	 * Setting ACTIVITY to database time pushes the session's expiry a full limit past this call.
	 */
	private void updateSessionActivityTimer(MessageContext messageContext, String sessionID)
	throws RPMException {
		Connection c = null;

		try {
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String updateStatement = "UPDATE WEBAPI_SESSION_MONITOR SET ACTIVITY = ? WHERE SESSION_ID = ?";
			Object[] arguments = new Object[]{new Timestamp(getDatabaseTimestamp(messageContext)), sessionID};


			ManagerUtil.executeSqlUpdate(messageContext, c, updateStatement, arguments);
		} catch (Exception e) {
			handleSessionDBError(e, c);
		} finally {
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * Runnable loop of wait, then check: running and the wait both use this object's monitor, so
	 * setRunning can wake a waiting loop.
	 */
	public static class TimeoutCheckThread implements Runnable {

		private boolean running = true;
		private DefaultSessionUtility sessionUtility;

		public TimeoutCheckThread(DefaultSessionUtility setSessionUtility) {
			sessionUtility = setSessionUtility;
		}

		/**
		 * @return Returns the running.
		 */
		public synchronized boolean isRunning() {
			return running;
		}

		/**
		 * @param setRunning The running to set.
		 */
		public synchronized void setRunning(boolean setRunning) {
			running = setRunning;
			// Wakes a loop blocked in waitForNextLoop, so a stop takes effect without waiting out
			// the idle delay.
			notifyAll();
		}

		public synchronized void waitForNextLoop() {
			try {
				// Returns after the idle delay or on notify; an interrupt is ignored and the loop
				// carries on.
				wait(sessionUtility.getIdleLoopDelay());
			} catch (InterruptedException e) {
				// don't care
			}
		}

		public void run() {
			while (true) {
				// The wait comes first, so the first pass runs one idle delay after the thread
				// starts.
				waitForNextLoop();
				if (isRunning()) {
					try {
						sessionUtility.checkToTimeoutSessions(); 
					} catch (RPMException e) {
						// A handled failure does not end the loop; the next pass runs after the
						// next wait.
						ManagerCaller.handleException(e);
					}
				} else {
					return;
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rpm.interfaces.SessionUtility#start()
	 */
	public void start() {
		// Locks the Class object, the same lock stop takes, so start and stop do not interleave.
		Class c;
		if (defaultSessionUtilityClass == null) {
			c = classForName("com.ibm.rpm.interfaces.impl.DefaultSessionUtility");
			defaultSessionUtilityClass = c;
		} else {
			c = defaultSessionUtilityClass;
		}
		synchronized (c) {
			// The version check, option logging, caching of the limit and the data source lookup
			// run on every start, even with timeouts disabled; a data source failure is ignored so
			// start continues.
			checkVersions();
			getOptions().logInitialOptions();
			getSessionTimeoutDelayInSeconds();
			try{
				getRPMDataSource();
			}catch(RPMException e){
				// ignore
			}

			if (!isSessionTimeoutUsed()) {
				return;
			}
			// The working thread is created once per JVM, and again after stop has ended it, and
			// keeps a reference to the instance that created it.
			if (timeoutCheckThread == null || !timeoutCheckThread.isRunning()) {
				timeoutCheckThread = new TimeoutCheckThread(this);
				sessionTimeoutThread = new Thread(timeoutCheckThread);
			}
			// A worker thread that is already alive is not started a second time.
			if (isAlive()) {
				return;
			}
			if (sessionTimeoutThread != null) {
				sessionTimeoutThread.start();
			}
			return;
		}
	}

	/**
	 * Checks the database and code versions compatibility.
	 */
	private void checkVersions() {
		try{
			MessageContext context = new MessageContext(factory);
			setDatasourceIfNecessary(context);
			DatabaseCompatibility compatibility = new DatabaseCompatibility(context);
			compatibility.log();
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rpm.interfaces.SessionUtility#stop()
	 */
	public void stop() {
		// With timeouts disabled there is nothing to stop, since start never starts the worker
		// then.
		if (!isSessionTimeoutUsed()) {
			return;
		}
		Class c;
		if (defaultSessionUtilityClass == null) {
			c = classForName("com.ibm.rpm.interfaces.impl.DefaultSessionUtility");
			defaultSessionUtilityClass = c;
		} else {
			c = defaultSessionUtilityClass;
		}
		synchronized (c) {
			if (sessionTimeoutThread == null || timeoutCheckThread == null) {
				return;
			}
			if (!sessionTimeoutThread.isAlive()) {
				return;
			}
			// Clearing running wakes the worker; join waits at most 1000 ms, so stop can return
			// while a pass is still finishing.
			timeoutCheckThread.setRunning(false);
			try {
				sessionTimeoutThread.join(1000);
			} catch (InterruptedException e) {
				ManagerCaller.handleException(e);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rpm.interfaces.SessionUtility#isAlive()
	 */
	public boolean isAlive() {
		// True only once the worker thread has been started and has not yet ended.
		if (sessionTimeoutThread != null && sessionTimeoutThread.isAlive()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Return the options.
	 * 
	 * @return the option
	 */
	public RpmOptions getOptions() {
		// Read from the factory on each call; only the two values cached above stay fixed.
		return factory.getCurrentOptions();
	}

	/**
	 * A context that already has a data source keeps it; only an empty one gets the default RPM
	 * data source.
	 */
	private void setDatasourceIfNecessary(MessageContext messageContext) throws RPMException {
		if(messageContext.getDatasource() == null){
			DataSource ds = getDataSource(RPM_DATASOURCE);
			messageContext.addDatasource(ds);		
		}
	}
	/**
	 * Shared by the logger setup, start and stop, and filled on first use through classForName.
	 */
	static Class defaultSessionUtilityClass;

    // resolves a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            // Wraps the ClassNotFoundException as the cause of an unchecked error, so callers need
            // no catch and the original cause stays visible.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
        }
    }
}
