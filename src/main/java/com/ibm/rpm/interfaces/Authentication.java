package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.RPMException;

/**
 * Implemented by the database and LDAP authenticators. Authenticate picks one at construction from
 * the authentication type option.
 */
public interface Authentication {

	/**
	 * Creates a new session for the current process that is currently running. The session id is returned.
	 * 
	 */
	public String login(String userName, String password, String dsn) throws RPMException;
	
	/**
	 * Assigns the session to the given workflow.
	 * 
	 */

	public void assignWorkflowToSession(String sessionID, String workflowPersistentID) throws RPMException;
	
	/**
	 * Closes the session for the current process that is currently running.
	 * 
	 */
	public void logout(String sessionID) throws RPMException;
	
	/**
	 * Failures are reported as RPMException. The dsn selects the data source, as it does in login.
	 */
	public void changePassword(String userName, String oldPassword, String newPassword, String dsn) throws RPMException;

}
