package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.checkpoints.AuthenticateCheckpoint;
import com.ibm.rpm.interfaces.impl.ServerFactory;

/**
 * Use this class to log in and out of RPM.
 */
public class Authenticate {
  private ServerFactory factory;

  /**
   * Initializes with custom factory
   * 
   * @param factory
   */
  public Authenticate(ServerFactory factory) {
    this.factory = factory;
  }

  /**
   * Fetched from the factory on every call instead of being cached, so a factory that hands out a
   * new session utility is respected.
   */
  private SessionUtility getSessionUtility() {
    return this.factory.getSession();
  }

  private Authentication getAuthenticateImplementation() {
    return this.factory.getAuthenticationImplementation();
  }

  /**
   * Initializes with default factory
   */
  public Authenticate() {
    // Uses the shared factory singleton; use the other constructor to supply a different factory,
    // for example in tests.
    this(ServerFactory.getInstance());
  }

  /**
   * Method used for login of a resource to the RPM.
   * 
   * @param username String User's username
   * @param password String User's password
   * @param dsn String data source name
   * @return String SessionID for the session
   * @throws com.ibm.rpm.framework.RPMException Thrown if invalid login
   */
  public String login(String username, String password, String dsn)
      throws RPMException {
    // The web-services check runs before credential validation, so a disabled service fails before
    // the credentials are looked at.
    getSessionUtility().validateWebServicesEnabledAndLog("login");
    // Checks the credentials before the implementation is contacted.
    AuthenticateCheckpoint.getInstance().validateLogin(username, password);
    return getAuthenticateImplementation().login(username, password, dsn);
  }

  /**
   * Method used for assignment of a Workflow to a session, whose sessionID is passed as a
   * parameter.
   * 
   * @param sessionID the sessionID for the session to assign the workflow to
   * @param workflowID the workflowID
   * @throws com.ibm.rpm.framework.RPMException
   */
  public void assignWorkflowToSession(String sessionID, String workflowID) throws RPMException {
    getSessionUtility().validateWebServicesEnabledAndLog("assignWorkflowToSession");
    getAuthenticateImplementation().assignWorkflowToSession(sessionID, workflowID);
  }

  /**
   * Method for logout from RPM.
   * 
   * @param sessionID String User's SessionID
   * @throws com.ibm.rpm.framework.RPMException thrown if logout fails
   */
  public void logout(String sessionID) throws RPMException {
    // The operation name logged here is "sessionID", not "logout".
    getSessionUtility().validateWebServicesEnabledAndLog("sessionID");
    getAuthenticateImplementation().logout(sessionID);
  }

  /**
   * Method used for changing password of a user.
   * 
   * @param username user's username (logon name)
   * @param oldPw old password
   * @param newPw new password
   * @param dsn data source name
   * @throws com.ibm.rpm.framework.RPMException Thrown if the password change fails
   */
  public void changePassword(String username, String oldPw, String newPw, String dsn)
      throws RPMException {
    getSessionUtility().validateWebServicesEnabledAndLog("changePassword");
    getAuthenticateImplementation().changePassword(username, oldPw, newPw, dsn);
  }

}
