package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.RPMException;

/**
 * Use this class to log in and out of RPM. It has literal syntax.
 */
public class AuthenticateLiteral {
  private Authenticate authenticate;

  /**
   * Builds an Authenticate on the default factory singleton; there is no way to inject a different
   * one.
   */
  public AuthenticateLiteral() {
    authenticate = new Authenticate();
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
    return authenticate.login(username, password, dsn);
  }

  /**
   * Method for logout from RPM.
   * 
   * @param sessionID String User's SessionID
   * @throws com.ibm.rpm.framework.RPMException thrown if logout fails
   */
  public void logout(String sessionID) throws RPMException {
    authenticate.logout(sessionID);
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
    authenticate.changePassword(username, oldPw, newPw, dsn);
  }

  /**
   * Method used for assignment of a Workflow to a session, whose sessionID is passed as a
   * parameter.
   * 
   * @param sessionId the sessionID for the session to assign the workflow to
   * @param workflowId the workflowID
   * @throws com.ibm.rpm.framework.RPMException
   */
  public void assignWorkflowToSession(String sessionId, String workflowId)
      throws RPMException {
    authenticate.assignWorkflowToSession(sessionId, workflowId);
  }
}
