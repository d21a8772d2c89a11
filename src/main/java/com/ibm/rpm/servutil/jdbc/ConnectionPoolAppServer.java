package com.ibm.rpm.servutil.jdbc;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.NumberUtil;
import com.ibm.rpm.servutil.RPMLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Connection pool that obtains its connections from the data source
 * RPMDATASOURCE defined in the application server.
 * Each call to getConnection() creates a new connection; <i>close()</i>
 * commits and closes it.
 */
public class ConnectionPoolAppServer extends ConnectionPool
{
  public static final String DATA_SOURCE_NAME = "RPMDATASOURCE";

  private String m_DataSourceName = null;

  /** Database types returned by getDBType */
  public static final int DB_UNKNOWN = 0;
  public static final int DB_DB2 = 1;
  public static final int DB_ORACLE = 2;
  public static final int DB_SQLSERVER = 3;

  public static final String RPMVERSION_PATH = "conf" + File.separator
  + "RPMVersion.xml";

  // Value of the AlertsOn environment variable
  String m_AlertsOn = ""; //NLS_MARKER

  // Initialization commands to be exected on each session for Oracle
  static String[] m_InitStmt = new String[6];

  static
  {
    // These session settings fix date, timestamp and number text formats, so SQL literals in the
    // 'YYYY-MM-DD' and '.' decimal style parse the same whatever the server defaults are.
    m_InitStmt[0] = "ALTER SESSION SET NLS_TERRITORY = AMERICA";
    m_InitStmt[1] = "ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD'";
    m_InitStmt[2] =
      "ALTER SESSION SET NLS_TIMESTAMP_FORMAT = 'YYYY-MM-DD hh24:mi:ss.ff6'";
    m_InitStmt[3] =
      "ALTER SESSION SET NLS_TIMESTAMP_TZ_FORMAT = 'YYYY-MM-DD hh24:mi:ss.ff6'";
    m_InitStmt[4] = "ALTER SESSION SET NLS_NUMERIC_CHARACTERS = '.,'";
    m_InitStmt[5] = "ALTER SESSION SET NLS_SORT = BINARY";
  }

  /** Database product and version as returned by JDBC */
  int m_DatabaseProductInt;
  String m_DatabaseProduct = null;
  String m_DatabaseVersion = null;

  /**
   * Server information
   */
  String m_iniURL;
  String m_protocol;

  /** Whether DB2 database is partitioned on OS/390 (DECLINT) */
  boolean isDEC = false;

  /** flag, whether it knows there is a RPM version to check against */
  boolean m_VersionCheckPerformed = false;

   RPMLogger mRPMLogger = new RPMLogger();

  /**
   * The Log to use for all logging. The output level is controlled by external
   * configuration. One can use the levels: trace, debug, info, warn, error, fatal.
   * An output will be created only if the logger level is set with a value the same
   * or lower than the level of the output.
   */
  static Log logger = LogFactory
  .getLog(ConnectionPoolAppServer.class);

  /** The data source of the application server */
  DataSource m_dataSource = null;

  //--------------------------------------------------------
  // Public functions
  //--------------------------------------------------------


  public synchronized boolean initialize()
                                  throws Exception
  {
    // createPool runs only when loadConfig returns true; as loadConfig always returns true, the
    // JNDI lookup is always attempted.
    boolean rc = loadConfig();

    if (rc)
    {
      createPool();
    }

    return rc;
  }

  public synchronized boolean initialize(String cfg)
     throws Exception
  {
   // This pool reads its settings only from the application server environment, so the file form
   // always fails.
   throw new Exception("Cannot initialize connection pool from file."); // NLS_MARKER
  }

  /**
   * Close active and inactive connections and destroy the RPM logger
   */
  public synchronized void destroy()
  {
    // Both calls resolve to the no-op base methods here, since this pool keeps no list of
    // connections.
    closeActiveConnection();
    closeInActiveConnection();
    mRPMLogger.destroy();
  }

  public String getDataSourceName()
  {
    return m_DataSourceName;
  }

  public boolean isDB(int code)
  {
    return m_DatabaseProductInt == code;
  }

  public int getDBType()
  {
    return m_DatabaseProductInt;
  }

  public String getDBName()
  {
    return m_DatabaseProduct;
  }

  public String getDBVersion()
  {
    return m_DatabaseVersion;
  }

  /**
   * Mark a connection as no longer in use, commit pending work and close it
   *
   * @param conObject the connection to close
   */
  public void close(ConnectionObject conObject)
  {
    try
    {
      if (conObject != null)
      {
        // Cleared first so the object reads as free even if the commit or close below throws.
        conObject.inUse = false;

        if (conObject.con != null)
        {
          // Pending work is committed, never rolled back, before the connection is returned to the
          // data source.
          if ((!conObject.con.isClosed()) && (!conObject.con.getAutoCommit()))
          {
            conObject.con.commit();
          }

          // Auto-commit is restored before close so the connection goes back to the data source in
          // its default state.
          conObject.con.setAutoCommit(true);
          conObject.con.close();
          conObject.con = null;
        }

        // Dropping parent makes a later isDB() call on this object throw NullPointerException.
        conObject.parent = null;
        conObject = null;
      }
    }
    catch (Exception ex)
    {
      logger.error(ex.getMessage(), ex);
    }
  }

    //--------------------------------------------------------
    // Private functions
    //--------------------------------------------------------

    private boolean loadConfig()
      throws Exception 
    {
      boolean ret = true;

      m_DataSourceName = DATA_SOURCE_NAME;
      m_AlertsOn = ConfigReaderUtil.readEnvironmentVariableString("AlertsOn");

      // A missing or blank AlertsOn is only logged; initialization still succeeds with that value
      // stored.
      if (m_AlertsOn == null || m_AlertsOn.trim().length() == 0) {
	  logger.error("Please define the variable AlertsOn in your application server as String variable and assign True or False."); // NLS_MARKER
 
      }
  

      return ret;
   }

  /**
   * look up the data source in JNDI
   */
  private void createPool()
    throws Exception
  {
    try
    {
      Context initCtx = new InitialContext();
      Context envCtx = (Context) initCtx.lookup("java:comp/env");
      // A failed lookup is logged and swallowed, leaving m_dataSource null, so the first
      // getConnection then throws NullPointerException.
      m_dataSource = (DataSource) envCtx.lookup("jdbc/" + DATA_SOURCE_NAME);
    }
    catch (NamingException e)
    {
      logger.error("Could not find the datasource definition: " + DATA_SOURCE_NAME); // NLS_MARKER
      logger.error(e.getMessage(), e);
    }
  }

  public Properties getPropertiesFromEnvironment(String[] names)
  {
    Properties prop = new Properties();

    for (int i = 0; i < names.length; i++)
    {
      String var = ConfigReaderUtil.readEnvironmentVariableString(names[i]);

      // Unset variables are skipped, so the result holds only the names that have values.
      if (var != null)
      {
        prop.put(names[i], var);
      }
    }

    return prop;
  }

  private void setUpConnection(ConnectionObject co)
                        throws SQLException
  {
    //    Obtain a connection from the data source
    co.con = m_dataSource.getConnection();

    //    Boolean indicating whether connection is currently in use
    co.inUse = false;

    //    Number of times this connection has been used
    co.useCount = 0;
    // Every new connection starts with auto-commit off, so work must be committed, which close()
    // does.
    co.con.setAutoCommit(false);

    co.timelaps = 0;

    //    Read database product and version once
    DatabaseMetaData md = co.con.getMetaData();

    // Product and version are read from the first connection only and shared by all later ones.
    if ((m_DatabaseProduct == null) || (m_DatabaseVersion == null))
    {
      m_DatabaseProduct = md.getDatabaseProductName();
      m_DatabaseVersion = md.getDatabaseProductVersion();
      logger.info("DatabaseProduct = " + m_DatabaseProduct); // NLS_MARKER
      logger.info("DatabaseVersion = " + m_DatabaseVersion); // NLS_MARKER
    }

    // The Oracle session settings are applied to every new connection, because session state does
    // not carry between connections.
    if ((m_DatabaseProduct != null) && (m_DatabaseVersion != null) &&
        (m_InitStmt != null) && (m_InitStmt.length > 0)
        && (m_DatabaseProduct.toLowerCase().indexOf("oracle") > -1))
    {
      /* apply the Oracle session settings */
      Statement _stmt = co.con.createStatement();

      for (int i = 0; i < m_InitStmt.length; i++)
      {
        _stmt.execute(m_InitStmt[i]);
      }

      // The session changes are committed at once since auto-commit is already off.
      co.con.commit();
      _stmt.close();
    }

    // Reset and re-derived on each connection; a product matching none of the names stays
    // DB_UNKNOWN.
    m_DatabaseProductInt = DB_UNKNOWN;

    // Matching is by substring of the lower-cased product name, so for example "DB2/NT" maps to
    // DB_DB2.
    if (m_DatabaseProduct.toLowerCase().indexOf("db2") > -1)
    {
      m_DatabaseProductInt = DB_DB2;
    }
    else if (m_DatabaseProduct.toLowerCase().indexOf("oracle") > -1)
    {
      m_DatabaseProductInt = DB_ORACLE;
    }
    else if (m_DatabaseProduct.toLowerCase().indexOf("sqlserver") > -1)
    {
      m_DatabaseProductInt = DB_SQLSERVER;
    }
  }

  public String getPoolData()
  {
    String ret = "";

    return ret;
  }

  public ConnectionObject getConnection(ConnectionObject badConObj)
                                 throws RPMException, SQLException
  {
    ConnectionObject connObject = null;

    // A non-null argument is a connection the caller found unusable: it is committed and closed,
    // and a fresh one is made.
    if (badConObj != null)
    {
      try
      {
        if (badConObj != null)
        {
          if (badConObj.con != null)
          {
            try
            {
              if ((!badConObj.con.isClosed()) &&
                  (!badConObj.con.getAutoCommit()))
              {
                badConObj.con.commit();
              }

              badConObj.con.setAutoCommit(true);
            }
            finally
            {
              badConObj.con.close();
            }
          }

          badConObj.parent = null;
        }

        badConObj = null;
      }
      catch (SQLException e)
      {
        logger.error("Error Closing  Connection:" + e.getMessage() +
                  "Message:" + e.getMessage()); // NLS_MARKER
      }

      try
      {
        Connection con = null;

        connObject = new ConnectionObject(this);
        setUpConnection(connObject);
        connObject.con.setAutoCommit(false);
      }
      catch (Exception e)
      {
        logger.error("Exception: " + e.getMessage()); // NLS_MARKER
        throw new SQLException(e.getMessage());
      }
    }
    else
    {
      // Without a bad connection, setup errors are thrown to the caller rather than logged.
      connObject = new ConnectionObject(this);
      setUpConnection(connObject);
    }

    return connObject;
  }

  private boolean testConnection(Connection con)
  {
    // Check and see if the connection is open.
    try
    {
      if (con.isClosed())
      {
        return false;
      }
      else
      {
        String sql = "SELECT count(*) from dual";
        Statement stmt = con.createStatement();
        stmt.executeQuery(sql);

        return true;
      }
    }
    catch (SQLException e)
    {
      return false;
    }
  }

  /**
   * getRPMLogger()
   * return RPMLogger
   */
public RPMLogger getRPMLogger() {
  return mRPMLogger;
}

// Compares the first three parts of the version in RPMVersion.xml with the version read from the DB.
public boolean checkVersion(ConnectionObject conObj) throws RPMException {
    String version = new String();
    StringTokenizer mwTokenizer = null;
    StringTokenizer dbTokenizer = null;
    String mwVersion = ""; //NLS_MARKER
    String dbVersion = "";  //NLS_MARKER
    String query = ""; //NLS_MARKER
    boolean startAppend = false;
    boolean ret_val = false;

    version = getVersionBuild("Version");

    // DB2 returns the version as a result set; other databases return it as an output cursor
    // parameter.
    if (isDB(DB_DB2)) {
      query = "{CALL SP_GET_VERSION()}"; //NLS_MARKER
    } else {
      query = "{? = call SP_GET_VERSION()}"; //NLS_MARKER
    }

    mwVersion = version.toString();
    dbVersion = getDBVersion(query, conObj.con);
    mwTokenizer = new StringTokenizer(version.toString(), ".");
    dbTokenizer = new StringTokenizer(dbVersion, ".");

    String token = "";
    String dbtoken = "";
    int tokenInt = 0; int dbtokenInt = 0;

    int tokencounter = 0;
    while (mwTokenizer.hasMoreTokens() && tokencounter < 3) {
      tokencounter++;
      token = (String) mwTokenizer.nextElement();
      // A database version with fewer parts than the file fails the check.
      if (!dbTokenizer.hasMoreTokens()) {
        ret_val = false;
        break;
      }
      dbtoken = (String) dbTokenizer.nextElement();

      tokenInt = NumberUtil.parseInteger(token, -1);
      dbtokenInt = NumberUtil.parseInteger(dbtoken, -1);

      // A part that is not a number parses to -1 and fails the check, even if both sides hold the
      // same text.
      if (tokenInt == -1 || dbtokenInt == -1 || (tokenInt != dbtokenInt)) {
        ret_val = false;
        break;
      }
      else {
        ret_val = true;
      }
    }
    return ret_val;
}

  public String getVersionBuild(String element) throws FactoryConfigurationError{
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        Document document = null;
        NodeList list = null;
        Node node = null;
        String result = "";

        try {
          // Load the version file through the context class loader when there is one.
          ClassLoader cl = Thread.currentThread().getContextClassLoader();
          InputStream in;
          if (cl != null)
          {
            in = cl.getResourceAsStream(RPMVERSION_PATH);
          }
          else
          {
            in = ClassLoader.getSystemResourceAsStream(RPMVERSION_PATH);
          }

          builder = factory.newDocumentBuilder();
          document = builder.parse(in);
          list = document.getElementsByTagName(element);
          // A missing element or an empty element makes these calls throw NullPointerException,
          // which the catch clauses below do not handle.
          node = list.item(0);
          list = node.getChildNodes();
          node = list.item(0);
          result = node.getNodeValue();

        } catch (ParserConfigurationException e) {
          logger.error(e.getMessage(),e);
        } catch (SAXException e) {
          logger.error(e.getMessage(),e);
        } catch (IOException e) {
          logger.error(e.getMessage(),e);
        }
        return result;
  }

  public String getDBVersion(String query, Connection con)
                      throws RPMException
  {
    Statement stmt = null;
    CallableStatement cstmt = null;
    ResultSet rs = null;
    String version = "";

    try
    {
      if (isDB(DB_DB2))
      {
        stmt = con.createStatement();
        stmt.execute(query);
        rs = stmt.getResultSet();
      }
      else
      {
        cstmt = con.prepareCall(query);
        // -10 is the Oracle cursor type
        cstmt.registerOutParameter(1, -10);
        cstmt.execute();
        rs = (ResultSet) cstmt.getObject(1);
      }

      if (rs != null)
      {
        // The return value of next() is not checked, so an empty result makes getString throw, and
        // the error is logged with "" returned.
        rs.next();
        // The version is read from the second column of the first row.
        version = rs.getString(2);
      }
    }
    catch (SQLException e)
    {
      logger.error("SQLException e: " + e.getMessage(), e); // NLS_MARKER
    } catch (Throwable e) {
      logger.error("SQLException e: " + e.getMessage(), e); //NLS_MARKER
    }
    finally
    {
      DbUtil.close(rs);
      rs = null;
      DbUtil.close(stmt);
      stmt = null;
      DbUtil.close(cstmt);
      cstmt = null;
    }

    return version;
  }

  public String getServerURL()
  throws RPMException
{
  if(m_iniURL == null){
    return "NO_SERVER_CONFIGURED";  // NLS_MARKER
    }
    else{
      return m_iniURL;
    }
  }

  public String getServerProtocol()
  throws RPMException
{

  if (m_protocol == null)
  {
    return "NO_PROTOCOL_CONFIGURED";  // NLS_MARKER
    }
    else
    {
      return m_protocol;
    }
  }

  public String getM_JDBCProperties(String prop){
    return ConfigReaderUtil.readEnvironmentVariableString(prop);
  }

  public String getM_AlertsOn()
  {
    return m_AlertsOn;
  }

  public void setM_AlertsOn(String m_AlertsOn)
  {
    this.m_AlertsOn = m_AlertsOn;
  }

}
