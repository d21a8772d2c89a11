/*
 * Passes internal data requests to the ManagerCaller that the ServerFactory supplies: scoped XPath
 * loads with paging and filtering, time code searches, stored procedure calls and SQL statements.
 * The manager caller is fetched again on every call. Each method except executeSqlQuery converts
 * the manager's answer into a framework result type; executeSqlQuery returns the manager's list as
 * is and lets RPMException propagate.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.interfaces.impl.ManagerCaller;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.util.ArrayList;

public class InternalServices {
  private ServerFactory factory;

  /**
   * Uses the shared factory returned by ServerFactory.getInstance().
   */
  public InternalServices() {
    this(ServerFactory.getInstance());
  }

  /**
   * Looked up on each call rather than kept in a field, so every request uses whatever manager
   * caller the factory returns at that moment.
   */
  private ManagerCaller getManagerCaller() {
    return this.factory.getManagerCaller();
  }

  public InternalServices(ServerFactory factory) {
    this.factory = factory;
  }

  /**
   * Forwards every argument in the same order, buildSecurity included, then converts the manager's
   * load result with toInternalSecuredArrayResult.
   */
  public InternalSecuredArrayResult loadFromXpath(String sessionID, String xpath,
      RPMObjectScope scope, Integer idsType, String idsList, String attributesIdsList,
      Integer viewType, Integer inclusions, Integer startIndex, Integer endIndex,
      String extraWhere, String orderBy, boolean buildSecurity) {
    return getManagerCaller().load(sessionID, xpath, scope, idsType, idsList,
        attributesIdsList, viewType, inclusions, startIndex, endIndex, extraWhere,
        orderBy, buildSecurity).toInternalSecuredArrayResult();
  }

  public ArrayResult searchTimeCodes(String sessionID, String workElementID,
      String scopeElementID, boolean isTimeCode1) {
    return getManagerCaller().searchTimeCodes(sessionID, workElementID, scopeElementID,
        isTimeCode1).toArrayResult();
  }

  public Result executeProcedure(String sessionID, Class callerClass, String procedureName,
      Object[] input) {
    return getManagerCaller().executeProcedure(sessionID, callerClass, procedureName, input)
        .toResult();
  }

  public Result executeSqlUpdate(String sessionID, String sqlString, Object[] parameters) {
    return getManagerCaller().executeSqlUpdate(sessionID, sqlString, parameters).toResult();
  }

  /**
   * Returns the manager's list without wrapping it in a Result, so a failure reaches the caller as
   * an RPMException rather than as a failed result.
   */
  public ArrayList executeSqlQuery(String sessionID, String sqlString, Object[] parameters)
      throws RPMException {
    return getManagerCaller().executeSqlQuery(sessionID, sqlString, parameters);
  }
}
