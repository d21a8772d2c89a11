/*
 * Defines the pool contract that database code works through, plus a factory that picks a concrete
 * pool from where configuration is kept. getConnectionPool returns the application-server pool
 * when configuration is in the environment, the file-based pool when it is in files, and null
 * after logging an error otherwise. In ConnectionPoolAppServer, initialize must run before
 * getConnection, because it looks up the data source that getConnection draws from. Connections
 * travel as ConnectionObject wrappers, which close and destroy release.
 */
package com.ibm.rpm.servutil.jdbc;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.RPMLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.xml.parsers.FactoryConfigurationError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for the database connection pools. getConnectionPool() picks the
 * implementation according to the configuration source.
 */
public abstract class ConnectionPool
{
  // Database types returned by getDBType
  public static final int DB_UNKNOWN = 0;
  /**
   * These codes are what isDB compares against, including through ConnectionObject.isDB.
   */
  public static final int DB_DB2 = 1;
  public static final int DB_ORACLE = 2;
  public static final int DB_SQLSERVER = 3;

/**
 * Log for debugging or tracing
 */
  static Log logger 
      = LogFactory.getLog (ConnectionPoolDeprecated.class);
  public static final ConnectionPool getConnectionPool()
  {
    ConnectionPool cPool = null;

    // The environment is checked first, so if both checks are true the application-server pool is
    // chosen.
    if (ConfigReaderUtil.isConfigInEnvironment()) {
      cPool = new ConnectionPoolAppServer();
    } else if (ConfigReaderUtil.isConfigInFiles()) {
      cPool = new ConnectionPoolDeprecated();
    } else { // Configuration source is not defined
      logger.error("The environmnent variable ConfigurationSource is "
                   + "not defined correctly. It must have one of the values: files or environment."); //NLS_MARKER
    }

    // Null when neither source matches; callers must check for it before use.
    return cPool;
  }

  public abstract boolean initialize()  throws Exception;

  public abstract boolean initialize(String fname) throws Exception;

  public abstract void destroy();

  public abstract String getDataSourceName();

  public abstract boolean isDB(int code);

  public abstract int getDBType();

  public abstract String getDBName();

  public abstract String getDBVersion();

  public abstract void close(ConnectionObject c);

  public abstract String getPoolData();

  /**
   * In ConnectionPoolAppServer, a non-null argument is committed and closed before a fresh
   * connection is made; null simply makes a new one.
   */
  public abstract ConnectionObject getConnection(ConnectionObject badConObj)
      throws RPMException, SQLException;

  public abstract RPMLogger getRPMLogger();

  public abstract boolean checkVersion(ConnectionObject conObj)
  throws RPMException;

  public abstract String getVersionBuild(String element)
  throws FactoryConfigurationError;

  public abstract String getDBVersion(String query, Connection con)
  throws RPMException;

  public abstract String getServerURL()
  throws RPMException;

  public abstract String getServerProtocol()
  throws RPMException;

  public abstract String getM_JDBCProperties(String prop);

  public abstract String getM_AlertsOn();

   public abstract void setM_AlertsOn(String m_AlertsOn);

   /* default implementations, overridden by subclasses as needed */
  public Vector getPoolVector() {
    // Null here means the pool keeps no list of connections.
    return null;
  }

public void forceConnection(int indx) throws RPMException {
}


  public void closeActiveConnection() {
    return;
  }

  public void closeInActiveConnection() {
    return;
  }
  public Vector getActiveConnections() {
    return null;
  }

}
