/*
 * Declares the session services that the server side relies on. These cover looking up JDBC
 * DataSources, and filling, reloading and clearing per-session MessageContext data. They also
 * track workflows and the automatic checkout setting per session, and start and stop the utility.
 * Authenticate calls validateWebServicesEnabledAndLog before each of its login, logout, password
 * change and workflow assignment operations.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RpmOptions;

import javax.sql.DataSource;

public interface SessionUtility {

  /**
   * JNDI name of the RPM DataSource.
   */
  public static final String RPM_DATASOURCE = new String("jdbc/RPMDATASOURCE");

  public DataSource getDataSource() throws RPMException;

  public DataSource getDataSource(String dataSourceName) throws RPMException;

  public void fillContext(MessageContext context, String sessionID, String rpmSchemaName)
      throws RPMException;

  public void reloadContext(MessageContext context, String sessionID, String rpmSchemaName)
      throws RPMException;

  public void deleteResourceFromContext(MessageContext context, String sessionID)
      throws RPMException;

  public String addResourceToContext(MessageContext userContext, String userId, String rpmSchemaName)
      throws RPMException;

  public void assignWorkflowToSession(MessageContext context, String sessionId,
      String workflowId) throws RPMException;

  /**
   * Takes the session id as a long, while the other session methods take a String.
   */
  public boolean isSessionRegistered(MessageContext userContext, long sessionId)
      throws RPMException;

  public boolean isAutomaticCheckout(MessageContext userContext, String sessionId)
      throws RPMException;

  public void setAutomaticCheckout(MessageContext userContext, String sessionId,
      boolean value) throws RPMException;

  public void start();

  public void stop();

  public RpmOptions getOptions();

  public boolean isSessionTableFunctionnal();
  
  /**
   * Authenticate calls this before delegating, so an exception thrown here stops the operation
   * before it reaches the authentication implementation.
   */
  public void validateWebServicesEnabledAndLog(String operationName)
      throws RPMException;

}
