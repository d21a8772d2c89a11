/*
 * Authenticates users against the database and manages their Web Services sessions, with every
 * operation drawing options, the session utility and a fresh MessageContext from the shared
 * ServerFactory. Login resolves the data source for the given DSN and rejects databases whose
 * version check falls below partial compatibility. It then runs the logon stored procedure,
 * optionally checks the user's API clearance bit, and registers the resource with the session
 * utility, whose return value becomes the session ID. Logout and workflow assignment work on an
 * existing session ID through the default data source, and password change runs its own stored
 * procedure. Each method commits and closes in a finally block, so failures still release database
 * resources.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.SessionCheckoutsDAO;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.interfaces.Authentication;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link com.ibm.rpm.interfaces.Authentication}.
 * 
 *  
 */
public class DatabaseAuthentication implements Authentication {

    private static Log logger = LogFactory
	    .getLog(DatabaseAuthentication.class);
    
    /**
     * Options, the session utility and the DAO are fetched from the factory on each call, so the
     * getters below reflect whatever the factory currently holds.
     */
    private ServerFactory factory;

    /**
     * constructor
     * 
     * @param factory
     */
    public DatabaseAuthentication(ServerFactory factory) {
	this.factory = factory;
    }

    /**
     * @see com.ibm.rpm.interfaces.Authentication#login(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public String login(String username, String password, String dsn)
	    throws RPMException {
	// Delegates with the SP_LOGON procedure name; the session ID is logged only after a successful
	// login, since any failure throws before this point.
	String retVal = login("SP_LOGON", username, password, dsn);
	
	logger.info("User logged in Web Services : \"" + username + "\" using dsn : " //$NON-NLS-1$ //$NON-NLS-2$
		+ "\"" + dsn + "\". Session ID: " + retVal); //$NON-NLS-1$ //$NON-NLS-2$	    
	
	return retVal;
    }

    /**
     * method to perform login
     * 
     * @param procedureName
     *            storedProcdeure name
     * @param username
     *            user name
     * @param password
     *            password
     * @param dsn
     *            data source name
     * @return session ID
     * @throws RPMException
     *             thrown when someting fails
     */
    protected String login(String procedureName, String username,
	    String password, String dsn) throws RPMException {
	Connection c = null;
	ResultSet rs = null;
	MessageContext messageContext = null;
	try {
	    DataSource dataSource = getSessionUtility().getDataSource(dsn);

	    // The context is registered and given the data source before the compatibility test, which
	    // reads both versions through it.
	    messageContext = createMessageContext();
	    messageContext.registerMessageContext();

	    messageContext.addDatasource(dataSource);

	    messageContext.setAutomaticCheckout(true);

	    //Login can fail here when there is a SP major version mismatch
	    DatabaseCompatibility compatibility = new DatabaseCompatibility(
		    messageContext);
	    int compatibilityLevel = compatibility.getLevel();
	    // Levels are ordered UNKNOWN < INCOMPATIBLE < PARTIALLY_COMPATIBLE < COMPATIBLE, so
	    // unknown and incompatible databases both reject the login with the compatibility message,
	    // while a partial match only logs and continues.
	    if (compatibilityLevel < DatabaseCompatibility.PARTIALLY_COMPATIBLE) {
		String message = compatibility.getMessage();

		throw new RPMException(
			ErrorCodes.FAILED_VERSION_COMPATIBILITY_TEST,
			new String[] { message });
	    } else if (compatibilityLevel < DatabaseCompatibility.COMPATIBLE) {
		compatibility.log();
	    }

	    c = Manager.getConnection(messageContext);

	    // The result row is read by position: column 1 holds the error code and column 3 the ID
	    // that is later matched against RESOURCES.RESOURCE_ID and handed to the session utility.
	    rs = Manager.executeStoredProcedure(c, procedureName, new Object[] {
		    username, password,
		    new Integer(481) },
		    false, messageContext);

	    // The -1 is only a placeholder; a missing or empty result set throws INTERNAL_ERROR, so a
	    // real code is always read before the check below.
	    int error = -1;
	    if ((rs != null) && rs.next()) {
		error = rs.getInt(1);
	    } else {
		RPMException e = new RPMException(
			ErrorCodes.INTERNAL_ERROR,
			new String[] { "Result set returned from SP_LOGON is null." });				 //$NON-NLS-1$
		throw ManagerCaller.handleException(e);
	    }

	    // Any non-zero code from the procedure becomes an RPMException carrying that code, so
	    // callers see the database's own error.
	    if (error != 0) {
		RPMException e = new RPMException(error);
		throw e;
	    }
	    String id = rs.getString(3);

	    // The result set is closed and the logon committed before the clearance query and session
	    // registration run their own statements; the finally block closes again on paths that
	    // throw earlier.
	    Manager.close(messageContext, rs);
	    Manager.commitConnection(c);

	    // The clearance check runs only when the security flag option is on; otherwise any user
	    // the procedure accepts gets a session.
	    boolean useApiFlag = getOptions().isSecurityFlagUsed();
	    if (useApiFlag) {
		checkWebServicesSecurityFlag(id, messageContext);
	    }

	    // The value returned here, not the raw ID from column 3, is what the caller receives as
	    // the session ID.
	    String retVal = getSessionUtility().addResourceToContext(
		    messageContext, id, dsn);

	    return retVal;
	} catch (Throwable e) {
	    // Every throwable, including the RPMExceptions raised above, is passed through
	    // ManagerCaller.handleException and its result rethrown.
	    throw ManagerCaller.handleException(e);
	} finally {
	    Manager.close(messageContext, rs);
	    Manager.commitAndCloseConnection(messageContext, c);
	}
    }

    /**
     * @see com.ibm.rpm.interfaces.Authentication#assignWorkflowToSession(java.lang.String,
     *      java.lang.String)
     */
    public void assignWorkflowToSession(String sessionId, String workflowId)
	    throws RPMException {
	MessageContext messageContext = null;

	try {
	    messageContext = createMessageContext();
	    DataSource dataSource = getSessionUtility().getDataSource();
	    messageContext.addDatasource(dataSource);

	    // Runs before the null checks below, so a null session ID reaches fillSessionInformation
	    // before INVALID_SESSION_ID can be raised.
	    factory.getManagerCaller().fillSessionInformation(messageContext,
		    sessionId, "assignWorkflowToSession"); //$NON-NLS-1$

	    if (sessionId == null) {
		RPMException e = new RPMException(
			ErrorCodes.INVALID_SESSION_ID,
			new String[] { "assignWorkflowToSession", sessionId }); //$NON-NLS-1$
		throw ManagerCaller.handleException(e);
	    }
	    if (workflowId == null) {
		RPMException e = new RPMException(
			ErrorCodes.INVALID_WORKFLOW_ID,
			new String[] { workflowId });
		throw ManagerCaller.handleException(e);
	    }

	    getSessionUtility().assignWorkflowToSession(messageContext,
		    sessionId, workflowId);

	    logger.info("Workflow assigned to session. " //$NON-NLS-1$
		    + "Session ID : " + sessionId + ", Workflow ID : " + workflowId); //$NON-NLS-1$ //$NON-NLS-2$

	} finally {
	    // Commits and closes through the context alone, since this method holds no connection
	    // variable of its own.
	    Manager.commitAndCloseConnection(messageContext);
	}
    }

    /**
     * @see com.ibm.rpm.interfaces.Authentication#logout(java.lang.String)
     */
    public void logout(String sessionID) throws RPMException {
	MessageContext messageContext = null;
	try {
	    messageContext = createMessageContext();
	    DataSource dataSource = getSessionUtility().getDataSource();
	    messageContext.addDatasource(dataSource);

	    // A null ID, or one the session utility does not report as registered, is rejected with
	    // INVALID_SESSION_ID; a non-numeric ID makes Long.parseLong throw NumberFormatException
	    // instead.
	    if ((sessionID == null)
		    || !getSessionUtility().isSessionRegistered(messageContext,
			    Long.parseLong(sessionID))) {
		RPMException ex = new RPMException(
			ErrorCodes.INVALID_SESSION_ID, new String[] {
				"logout", sessionID });  //$NON-NLS-1$
		throw ManagerCaller.handleException(ex);
	    }

	    // Runs only after validation; the user read from the context below is taken after this
	    // call and after the resource is removed.
	    factory.getManagerCaller().fillSessionInformation(messageContext,
		    sessionID, "logout"); //$NON-NLS-1$
	    try {
		getSessionUtility().deleteResourceFromContext(messageContext,
			sessionID);
	    } catch (RPMException e4) {
		throw ManagerCaller.handleException(e4);
	    }
	    
	    // Kept when the context's user is not a Resource, which includes a null user.
	    String userLoginName = "unknown user";
	    RPMObject userObject = messageContext.getUser();
	    if (userObject instanceof Resource) {
	    	Resource userResource = (Resource) userObject;
		    userLoginName = userResource.getUserName();
	    }
	    logger.info("Session logged out : " + sessionID + ", for user: " + userLoginName);
	    
	} finally {
	    Manager.commitAndCloseConnection(messageContext);
	}
    }

    /**
     * @see com.ibm.rpm.interfaces.Authentication#changePassword(String,
     *      String, String, String)
     */
    public void changePassword(String username, String oldPw, String newPw,
	    String dsn) throws RPMException {
	Connection c = null;
	ResultSet rs = null;
	MessageContext messageContext = null;
	try {
	    // Unlike login, no compatibility test or session registration happens; the procedure
	    // receives the user name, old and new password in that order.
	    DataSource dataSource = getSessionUtility().getDataSource(dsn);

	    messageContext = createMessageContext();
	    messageContext.registerMessageContext();

	    messageContext.addDatasource(dataSource);
	    c = Manager.getConnection(messageContext);

	    rs = Manager.executeStoredProcedure(c, "SP_U_RES_PASS_EXP", new Object[] { //$NON-NLS-1$
		    username, oldPw, newPw }, false, messageContext);

	    int error = -1;
	    // Only a non-zero code in column 1 fails; a null or empty result set counts as success and
	    // the completion message is still logged.
	    if ((rs != null) && rs.next()) {
		error = rs.getInt(1);
		if (error != 0) {
		    throw new RPMException(error);
		}
	    }

	} catch (Throwable e) {
	    throw ManagerCaller.handleException(e);
	} finally {
	    Manager.close(messageContext, rs);
	    Manager.commitAndCloseConnection(messageContext, c);
	}
	// Placed after the finally block, so it is reached only when no exception was thrown.
	logger.info("User password change completed for user : " + username); //$NON-NLS-1$
    }

    /**
     * checks that a user has rights to access the API
     * 
     * @param id
     * @param messageContext
     * @throws RPMException
     */
    private void checkWebServicesSecurityFlag(String id,
	    MessageContext messageContext) throws RPMException {
	SqlBuffer condition = new SqlBuffer();
	condition.appendEqualQuestionMark("RESOURCES.RESOURCE_ID"); //$NON-NLS-1$
	// Reads the CLEARANCE_LEVEL_4 value of the row whose RESOURCE_ID equals id, bound to the
	// question mark added above.
	Integer iClearanceLevel4 = (Integer) ManagerUtil.selectColumnValue(
		Integer.class, null, null, "RESOURCES.CLEARANCE_LEVEL_4", //$NON-NLS-1$
		"RESOURCES", condition, new Object[] { id }, messageContext); //$NON-NLS-1$

	// A null value skips the check entirely, so access is allowed.
	if (iClearanceLevel4 != null) {
	    int clearanceLevel4 = iClearanceLevel4.intValue();
	    // Tests the 256 bit: a level of 300 gives 300 & 256 = 256 and passes, while 255 gives 0
	    // and throws CANNOT_USE_WS_API.
	    Boolean canUseWebServicesAPI = Boolean
		    .valueOf((clearanceLevel4 & 256) == 256);

	    if (!canUseWebServicesAPI.booleanValue()) {
		RPMException e = new RPMException(
			ErrorCodes.CANNOT_USE_WS_API);
		throw e;
	    }
	}
    }

    /**
     * getter for the options
     * 
     * @return the rpm options
     */
    public RpmOptions getOptions() {
	return factory.getCurrentOptions();
    }

    /**
     * getter for session utility
     * 
     * @return session utility
     */
    public SessionUtility getSessionUtility() {
	return factory.getSession();
    }

    /**
     * getter for sessionCheckoutsDAO
     * 
     * @return SessionCheckoutsDAO
     */
    public SessionCheckoutsDAO getSessionCheckoutsDAO() {
	return factory.getSessionCheckoutDAO();
    }

    /**
     * create message context for this server factory
     * 
     * @return message context
     */
    private MessageContext createMessageContext() {
	// Each operation gets its own context bound to this factory, so no context state carries over
	// between calls.
	return new MessageContext(factory);
    }
}
