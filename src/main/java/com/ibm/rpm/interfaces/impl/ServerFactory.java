/*
 * Builds and hands out server-side service objects, passing this factory to each one so they share
 * its options and cached helpers. The options are fixed when the factory is constructed. The
 * manager caller, session-checkout DAO and authentication implementation are created on first
 * request and then reused, while the application, authenticate and internal-services interfaces
 * are built fresh on every call. One shared factory lives in a static field: getInstance creates
 * it on first use and restartServerFactory replaces it.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.SessionCheckoutsDAO;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.Authentication;
import com.ibm.rpm.interfaces.InternalServices;
import com.ibm.rpm.interfaces.SessionUtility;

public class ServerFactory {
  private static ServerFactory instance = null;

  private SessionUtility session = null;

  private RpmOptions options;

  private ManagerCaller managerCaller = null;

  private SessionCheckoutsDAO sessionCheckoutDAO = null;

  private Authentication authentication = null;

  /**
   * Uses the default options.
   */
  public ServerFactory() {
    this(RpmOptions.getDefaultOptions());
  }

  public ServerFactory(RpmOptions options) {
    this.options = options;
  }

  public void register(SessionUtility newSession) {
    // Replaces any session set earlier, including a default that getSession has already created
    // and stored.
    session = newSession;
  }

  /**
   * Falls back to a DefaultSessionUtility when nothing is registered; that default is stored and
   * returned on later calls.
   */
  public SessionUtility getSession() {
    if (session == null) {
      session = new DefaultSessionUtility(this);
    }

    return session;
  }

  public RpmOptions getCurrentOptions() {
    return options;
  }

  /**
   * Synchronized on this factory, so concurrent first calls create only one caller; the two
   * getters below work the same way.
   */
  public synchronized ManagerCaller getManagerCaller() {
    if (managerCaller == null)
      managerCaller = new ManagerCaller(this);

    return managerCaller;
  }

  public synchronized SessionCheckoutsDAO getSessionCheckoutDAO() {
    if (sessionCheckoutDAO == null)
      sessionCheckoutDAO = new SessionCheckoutsDAO(this);

    return sessionCheckoutDAO;
  }

  /**
   * LDAP authentication when the options say to use LDAP, database authentication otherwise.
   */
  public synchronized Authentication getAuthenticationImplementation() {
    if (authentication == null) {
      // The choice is made once, so later changes to the options do not swap the stored
      // implementation.
      if (options.isLdapUsed())
        authentication = new LdapAuthentication(this);
      else
        authentication = new DatabaseAuthentication(this);
    }

    return authentication;
  }

  /**
   * Unlike the cached helpers above, each call builds a new object.
   */
  public Application getApplicationInterface() {
    return new Application(this);
  }

  public Authenticate getAuthenticateInterface() {
    return new Authenticate(this);
  }

  public InternalServices getInternalServices() {
    return new InternalServices(this);
  }

  public static final ServerFactory getInstance() {
    if (instance == null)
      instance = new ServerFactory();

    return instance;
  }

  /**
   * Replaces the shared factory by a new one built with the current default options.
   */
  public static final synchronized void restartServerFactory() {
    instance = new ServerFactory();
  }

}
