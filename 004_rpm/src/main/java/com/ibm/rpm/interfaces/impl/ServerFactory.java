package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.interfaces.SessionUtility;

public class ServerFactory {
  private static ServerFactory instance = null;

  private SessionUtility session = null;

  private ServerFactory() {
  }

  public void register(SessionUtility newSession) {
    session = newSession;
  }

  /**
   * Falls back to a DefaultSessionUtility when nothing is registered; that default is stored and
   * returned on later calls.
   */
  public SessionUtility getSessionUtility() {
    if (session == null) {
      session = new DefaultSessionUtility();
    }

    return session;
  }

  public static final ServerFactory getInstance() {
    if (instance == null)
      instance = new ServerFactory();

    return instance;
  }

}
