package com.ibm.rpm.servutil.jdbc;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.NumberUtil;
import com.ibm.rpm.servutil.RPMLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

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
 * Manages JDBC connections to a database.  This class initializes
 * various parameters from a configuration file and creates a pool of
 * JDBC connections.  The connections are available through the
 * getConnection method.  <P> The ConnectionPool keeps track of connections
 * that are in use in an activeCon vector and idle connections
 * that are not being used in a pool vector.
 * 
 */
public class ConnectionPoolDeprecated 
    extends com.ibm.rpm.servutil.jdbc.ConnectionPool 
{
    //Path to version file for comparison against DB version
    public static final String RPMVERSION_PATH = "conf"
                                                        + File.separator
                                                        + "RPMVersion.xml";

    String m_JDBCDriver;
    String m_JDBCConnectionURL;
    String m_DataSourceName;
    int m_ConnectionPoolSize;
    int m_ConnectionPoolMax;
    int m_ConnectionUseCount;
    int m_ConnectionTimeout;
    String m_Username;
    String m_Password;
    String m_ENC;
    String m_AlertsOn = "";
    String configFileName;
    int m_InitStmtCount;
    String[] m_InitStmt;

    Properties m_JDBCProperties;

    // 0 = unknown, 1 = DB2, 2 = Oracle, 3 = SQL Server
    int m_DatabaseProductInt;
    String m_DatabaseProduct;
    String m_DatabaseVersion;
    String m_iniURL;
    String m_protocol;
    boolean isDEC = false;

    /* Private properties of the Connection Pool */
    private Vector m_pool;
    private Vector m_activeCon;

    int m_MaxConcurrent = 0;
    int m_MaxConnections = 0;
    int m_MaxConnectionsCreated = 0;

    boolean m_VersionCheckPerformed = false;

    String m_StdoutSeperateLine;

    RPMLogger mRPMLogger = new RPMLogger();

    static Log logger = LogFactory.getLog(
        ConnectionPoolDeprecated.class);
    boolean initilized = false;
    boolean initStatus = false;

    /**
     * Initialize the Connection Pool Config File (ConnectionPool.ini file)
     * located in the conf directory. This method is suitable for calling
     * rather than the initialize(String) method.
     *  
     */
    public boolean initialize() throws Exception 
    {
        return (initialize("conf" + File.separator
                + "ConnectionPool.ini"));
    }//initialize

    /**
     * Initialize the Connection Pool Config File.
     * 
     * @param configFile
     *            the name of configuration file to use
     * @return the earlier initialization status if the pool was already
     *         initialized, otherwise <b>false </b>
     *  
     */
    public synchronized boolean initialize(String configFile)
            throws Exception 
    {
        // The first successful call returns false, not true: rc is only set from initStatus on
        // later calls. For example, the first call loads and creates the pool and returns false,
        // and a second call returns the stored status true.
        logger.warn("ATTENTION: Using deprecated connection pool mechanism.");
        /*
         * The configuration is loaded and the pool created only once; a
         * misconfiguration is reported by throwing an exception.
         */
        boolean rc = false;

        // Configuration and pool creation happen only once per instance. If loadConfig returns
        // false, initilized stays false, so a later call tries to load again.
        if (!initilized)
        {
            initStatus = loadConfig(configFile);

            if (initStatus)
            {
                createPool();
                // This flag is set only after createPool returns. If createPool throws, the next
                // call to initialize repeats the whole setup.
                initilized = true;
            }//if
        }//if
        else rc = initStatus;

        return rc;
    }//initialize

    /**
     * Destroys the class this is called by the servlet or by the application
     * when the class is no longer used. It's important to close all the
     * acctive or idle jdbc connections to avoid a possible resource leak.
     */
    public synchronized void destroy()
    {
        // Both vectors are set to null here, so after destroy, getConnection throws RPMException
        // 100002 until the pool is created again.
        closeActiveConnection();
        closeInActiveConnection();
        mRPMLogger.destroy();
    }//destroy

    /**
     * Get the JDBC Connect URL of this connection pool
     *  
     */
    public synchronized String getJDBCConnectionURL() 
    {
        return m_JDBCConnectionURL;
    }//getJDBCConnectionURL

    /**
     * Get the DataSource Name of this connection pool
     *  
     */
    public synchronized String getDataSourceName() 
    {
        return m_DataSourceName;
    }//getDataSourceName

    /**
     * The codes are 0 for unknown, 1 for DB2, 2 for Oracle and 3 for SQL Server, as set in
     * setUpConnection.
     */
    public boolean isDB(int code) 
    {
        return (m_DatabaseProductInt == code);
    }//isDB

    public int getDBType() 
    {
        return m_DatabaseProductInt;
    }//getDBType

    public String getDBName() 
    {
        return m_DatabaseProduct;
    }//getDBName

    public String getDBVersion() 
    {
        return m_DatabaseVersion;
    }//getDBVersion

    /**
     * Close all active connections
     *  
     */
    public void closeActiveConnection() 
    {
        try
        {
            if (m_activeCon != null)
            {
                for (int i = 0; i < m_activeCon.size(); i++)
                {
                    ConnectionObject conObject = (ConnectionObject) m_activeCon
                            .elementAt(i);

                    if (conObject != null)
                    {
                        if (conObject.con != null)
                        {
                            if (!conObject.con.isClosed())
                            {
                                // Pending work on a connection is committed before closing it, so
                                // an open transaction is not dropped.
                                if (!conObject.con.getAutoCommit())
                                {
                                    conObject.con.commit();
                                }//if
                            }//if

                            conObject.con.setAutoCommit(true);
                            conObject.con.close();
                            conObject.con = null;
                        }//if

                        conObject.parent = null;
                    }//if
                }//for
            }//if

            // This runs outside the null check, so it expects createPool to have set m_activeCon.
            m_activeCon.removeAllElements();
            m_activeCon = null;
        }//try
        catch (SQLException e)
        {
            logger.error(e.getMessage(), e);
        }//catch
    }//closeActiveConnection

    /**
     * Close all inactive connections
     *  
     */
    public void closeInActiveConnection() 
    {
        try
        {
            if (m_pool != null)
            {
                for (int i = 0; i < m_pool.size(); i++)
                {
                    ConnectionObject conObject = (ConnectionObject) m_pool
                            .elementAt(i);

                    if (conObject != null)
                    {
                        if (conObject.con != null)
                        {
                            if (!conObject.con.isClosed())
                            {
                                if (!conObject.con.getAutoCommit())
                                {
                                    conObject.con.commit();
                                }//if
                            }//if

                            conObject.con.setAutoCommit(true);
                            conObject.con.close();
                            conObject.con = null;
                        }//if

                        conObject.parent = null;
                        conObject = null;
                    }//if
                }//for
            }//if

            // This runs outside the null check, so it expects createPool to have set m_pool.
            m_pool.removeAllElements();
            m_pool = null;
        }//try
        catch (SQLException e)
        {
            logger.error(e.getMessage(), e);
        }//catch
    }//closeInActiveConnection

    /**
     * Returns a connection to the pool. The connection is closed instead if
     * it was used too often or the pool is full, and a new one is created
     * when the pool falls below its size.
     *  
     */
    public synchronized void close(ConnectionObject conObject) 
    {
        try
        {
            // The object leaves the active list before the size checks below, so it is not counted
            // in the total.
            conObject.inUse = false;
            m_activeCon.removeElement(conObject);
            // Every returned connection is committed, whether it goes back to the idle list or is
            // closed.
            conObject.con.commit();

            // A connection is closed when it has been handed out more than ConnectionUseCount
            // times (0 means no limit) or when active plus idle has reached ConnectionPoolMax. A
            // ConnectionPoolMax of -1 means no limit.
            if ((m_ConnectionUseCount > 0 && conObject.useCount > m_ConnectionUseCount)
                    || (m_ConnectionPoolMax != -1
                            && m_activeCon.size() + m_pool.size() >= m_ConnectionPoolMax))
            {
                if (conObject != null)
                {
                    if (conObject.con != null)
                    {
                        if (!conObject.con.isClosed())
                        {
                            if (!conObject.con.getAutoCommit())
                            {
                                conObject.con.commit();
                            }//if
                        }//if

                        conObject.con.setAutoCommit(true);
                        conObject.con.close();
                        conObject.con = null;
                    }//if

                    conObject.parent = null;
                    conObject = null;
                }//if

                // A closed connection is replaced only while the pool is below ConnectionPoolSize.
                // For example, with size 5, 1 active and 3 idle, one new idle connection is added.
                if (m_activeCon.size() + m_pool.size() < m_ConnectionPoolSize)
                {
                    conObject = new ConnectionObject(this);
                    setUpConnection(conObject);
                    m_pool.addElement(conObject);
                }

            }//if
            else
            {
                m_pool.addElement(conObject);
            }//else
        }//try
        catch (Exception ex)
        {
            logger.error(ex.getMessage(), ex);
        }//catch
    }//close

    /**
     * Loads the class member variables from the specified configuration file
     * 
     * @param name:
     *            name of configuration file
     * @throws Exception
     *             upon error
     *  
     */
    private boolean loadConfig(String name)
            throws Exception 
    {
        boolean rc = false;
        this.configFileName = name;

        // The file is looked up as a resource on the class path, not on the file system. The
        // system loader is used when this class has no loader of its own.
        ClassLoader cl = this.getClass().getClassLoader();
        InputStream in;

        if (cl != null)
        {
            in = cl.getResourceAsStream(name);
        }//if
        else
        {
            in = ClassLoader.getSystemResourceAsStream(name);
        }//else

        if (in == null)
        {
            throw new Exception(
                    "ConnectionPool configuration file '" + name + "' not found");
        }//if

        try
        {
            // Each known key is taken out of this Properties object as it is read. Only
            // unrecognized keys are left, and createPool logs those as JDBC properties.
            m_JDBCProperties = new Properties();
            m_JDBCProperties.load(in);
            //load the connection pool properties

            m_JDBCDriver = consume(m_JDBCProperties, "JDBCDriver");
            m_JDBCConnectionURL = consume(m_JDBCProperties,
                    "JDBCConnectionURL");
            m_DataSourceName = consume(m_JDBCProperties, "DataSourceName");
            m_ConnectionPoolSize = consumeInt(m_JDBCProperties,
                    "ConnectionPoolSize");
            m_ConnectionPoolMax = consumeInt(m_JDBCProperties,
                    "ConnectionPoolMax");
            m_ConnectionTimeout = consumeInt(m_JDBCProperties,
                    "ConnectionTimeout");
            m_ConnectionUseCount = consumeInt(m_JDBCProperties,
                    "ConnectionUseCount"); //set to 0 for no limit on number of
                                           // times the connection is returned to
                                           // pool before close
            m_Username = consume(m_JDBCProperties, "User");
            m_Password = consume(m_JDBCProperties, "Password");
            m_ENC = consume(m_JDBCProperties, "ENC");
            m_AlertsOn = consume(m_JDBCProperties, "AlertsOn");

            // Statements gives the number of init statements, read from the keys Statement1 to
            // StatementN. A value of -1 (missing or not a number) means none are run. A value of 0
            // gives an empty array.
            m_InitStmtCount = consumeInt(m_JDBCProperties, "Statements");
            m_iniURL = consume(m_JDBCProperties, "ServerName");
            m_protocol = consume(m_JDBCProperties, "ConType");

            if (m_InitStmtCount > -1)
            {
                m_InitStmt = new String[m_InitStmtCount];

                for (int i = 1; i <= m_InitStmtCount; i++)
                {
                    // Keys are numbered from 1 but stored from index 0. A missing StatementN key
                    // leaves a null entry in the array.
                    m_InitStmt[i - 1] = consume(m_JDBCProperties,
                            "Statement" + i);
                }//for
            }//if

            rc = true;
        }//try
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }//try
                catch (Exception ex)
                {
                }//catch
            }//if
        }//finally

        return rc;
    }//loadConfig

    /**
     * Gets a string property from a property file and removes it there
     * 
     * @param p:
     *            Properties to get value from
     * @return the string value of the property
     *  
     */
    private String consume(Properties p, String key) {
        // The key is removed only when it is present, so a missing key leaves the Properties
        // object unchanged.
        String s = null;

        if (p != null && key != null)
        {
            s = p.getProperty(key);

            if (s != null)
            {
                p.remove(key);
            }//if
        }//if

        return s;
    }//consume

    /**
     * Gets an integer configuration property from the configuration file
     * 
     * @param p:
     *            Properties to get value from
     * @return the integer value of the property, or -1 if missing or invalid
     *  
     */
    private int consumeInt(Properties p, String key)
            {
        // -1 covers both a missing key and a value that is not an integer. createPool relies on
        // this to report an absent size.
        int n = -1;
        String value = consume(p, key);

        if (value != null)
        {
            try
            {
                n = Integer.parseInt(value);
            }//try
            catch (Exception ex)
            {
            }//catch
        }//if

        return n;
    }//consumeInt

    /**
     * Creates a pool of JDBC connections and registers the JDBC driver.
     * 
     * @throws Exception
     */
    private void createPool() throws Exception 
    {
        // Check the config parms in cfg file and set defaults

        if (m_JDBCDriver == null)
        {
            throw new Exception("JDBCDriver property not found");
        }//if
        if (m_JDBCConnectionURL == null)
        {
            throw new Exception("JDBCConnectionURL property not found");
        }//if
        if (m_DataSourceName == null)
        {
            throw new Exception("DataSourceName property not found");
        }//if
        // A negative value here can only be the -1 from consumeInt, so it is reported as missing.
        // An explicit 0 is rejected separately.
        if (m_ConnectionPoolSize < 0)
        {
            throw new Exception("ConnectionPoolSize property not found");
        }//if
        if (m_ConnectionPoolSize == 0)
        {
            throw new Exception("ConnectionPoolSize invalid");
        }//if
        // A max below the size is replaced by -1, which getConnection treats as no upper limit.
        // For example, size 5 with max 3 becomes size 5 with max -1.
        if (m_ConnectionPoolMax < m_ConnectionPoolSize)
        {
            logger.info(
                    "WARNING - ConnectionPoolMax is invalid and will be ignored");
            m_ConnectionPoolMax = -1;
        }//if
        if (m_ConnectionTimeout < 0)
        {
            // A missing or negative timeout defaults to 30 seconds.
            m_ConnectionTimeout = 30;
        }//if
        if (m_AlertsOn == null)
        {
            logger.info(
                    "WARNING - AlertsOn is invalid therefore Alert Server will be turned off ");
            m_AlertsOn = "false";
        }//if

        logger.info("JDBCDriver = " + m_JDBCDriver);
        logger.info("JDBCConnectionURL = " + m_JDBCConnectionURL);
        logger.info("DataSourceName = " + m_DataSourceName);
        logger.info("ConnectionPoolSize = " + m_ConnectionPoolSize);
        logger.info("ConnectionPoolMax = " + m_ConnectionPoolMax);

        logger.info("ConnectionUseCount = " + m_ConnectionUseCount);
        logger.info("ConnectionTimeout = " + m_ConnectionTimeout + " seconds");

        // Show jdbc properties
        for (Enumeration en = m_JDBCProperties.keys(); en.hasMoreElements();)
        {
            String key = (String) en.nextElement();
            String value = m_JDBCProperties.getProperty(key);
            logger.info("(JDBC Property) " + key + " = " + value);
        }//for

        logger.info("Registering " + m_JDBCDriver);
        // Creating an instance loads the driver class, so DriverManager can find it in
        // setUpConnection.
        Driver d = (Driver) Class.forName(m_JDBCDriver).newInstance();

        m_pool = new Vector();
        m_activeCon = new Vector();
        // The vectors must exist before fillPool, because setUpConnection reads m_pool.size().
        fillPool(m_ConnectionPoolSize);

        // This starts the high-water mark at the configured size. getConnection raises it when
        // more connections exist.
        m_MaxConnections = m_ConnectionPoolSize;

    }//createPool

    /**
     * Fills the pool with connections
     * 
     * @param size:
     *            pool size requested
     * @throws Exception
     *  
     */
    private synchronized void fillPool(int size) throws Exception 
    {
        while (m_pool.size() < size)
        {
            ConnectionObject co = new ConnectionObject(this);
            setUpConnection(co);

            // Only the first connection created is checked against the version file. If the check
            // fails, the pool is not filled and initialize fails with RPMException 100022.
            if (!m_VersionCheckPerformed)
            {
                if (!checkVersion(co))
                {
                    throw new RPMException(ERRORS.DATABASE_MIDDLWARE_VERSION_MISMATCH);
                }//if
                else
                {
                    m_VersionCheckPerformed = true;
                }//else
            }//if

            m_pool.addElement(co);
        }//while
    }//fillPool

    /**
     * Helps to set up a connection within a connection object
     * 
     * @param co
     *            the ConnectionObject to set up
     * @throws SQLException
     *  
     */
    private void setUpConnection(ConnectionObject co)
            throws SQLException 
    {
        try
        {
            // The stored credentials are overwritten with their decrypted form, so isDEC makes
            // sure decryption runs only once. A second pass would run on values that are already
            // decrypted. A decryption error is only logged, and the connection attempt below still
            // uses the stored values.
            if (m_ENC.equalsIgnoreCase("YES") && !isDEC)
            {
                RPMUPSet enc = new RPMUPSet();
                //decrypt the username and password
                m_Username = enc.decrypt(enc.getKey(), m_Username);
                m_Password = enc.decrypt(enc.getKey(), m_Password);
                isDEC = true;
                logger.info("USERNAME:" + m_Username);
            }//if
        }//try
        catch (Exception e)
        {
            logger.error("Problem decrypting user and password");
        }//catch

        co.con = DriverManager.getConnection(m_JDBCConnectionURL, m_Username,
                m_Password);
        co.inUse = false;
        co.useCount = 0;
        // Pool connections run with auto-commit off, so callers and close() must commit.
        co.con.setAutoCommit(false);

        if (m_InitStmtCount > -1)
        {
            Statement stmt = co.con.createStatement();

            for (int i = 0; i < m_InitStmtCount; i++)
            {
                // Init statements run on every new connection and are committed once after the
                // whole list.
                stmt.execute(m_InitStmt[i]);
            }//for
            //commit statements

            co.con.commit();
            stmt.close();
        }//if

        touch(co);
        // A timelaps of 0 marks a connection that has not been handed out. getConnection sets it
        // to the current time.
        co.timelaps = 0;
        m_MaxConnectionsCreated++;

        // Database metadata is read only while the idle list is empty, which covers the first
        // connection of the pool. The product and version are kept after the first read.
        if (m_pool.size() == 0)
        {
            DatabaseMetaData md = co.con.getMetaData();

            if (m_DatabaseProduct == null || m_DatabaseVersion == null)
            {
                m_DatabaseProduct = md.getDatabaseProductName();
                m_DatabaseVersion = md.getDatabaseProductVersion();

                logger.info("DatabaseProduct = " + m_DatabaseProduct);
                logger.info("DatabaseVersion = " + m_DatabaseVersion);
            }//if

            m_DatabaseProductInt = 0;

            // The product code is matched by a case-insensitive substring of the product name. A
            // name matching none of the three gives 0.
            if (m_DatabaseProduct.toLowerCase().indexOf("db2") > -1)
            {
                m_DatabaseProductInt = 1;
            }//if
            else if (m_DatabaseProduct.toLowerCase().indexOf("oracle") > -1)
            {
                m_DatabaseProductInt = 2;
            }//else if
            else if (m_DatabaseProduct.toLowerCase().indexOf("sqlserver") > -1)
            {
                m_DatabaseProductInt = 3;
            }//else if
        }//if
    }//setUpConnection

    /**
     * Finds the index of the active connection object sharing the
     * connection of the given object.
     * 
     * @param Conobj
     *            the ConnectionObject to look for
     * @return the index in the active list, or -1 if not found
     *  
     */
    private int findActive(ConnectionObject Conobj) {
        ConnectionObject co;
        int index = -1;
        if ((Conobj == null) || (m_activeCon == null))
        {
            return index;
        }//if

        for (int i = 0; i < m_activeCon.size(); i++)
        {
            co = (ConnectionObject) m_activeCon.elementAt(i);

            // Objects are matched by the identity of their underlying Connection, not by the
            // wrapper object.
            if (co.con == Conobj.con)
            {
                index = i;
                break;
            }//if
        }//for
        return index;
    }//findActive

    private void touch(ConnectionObject co) 
    {
        if (co != null)
        {
            co.lastAccess = new Date().toString();
        }//if
    }//touch

    /**
     * Returns the Connection Pool Data
     *  
     */
    public String getPoolData() 
    {
        return "JDBCDriver: " + m_JDBCDriver + "<P>" + "JDBCConnectionURL: "
                + m_JDBCConnectionURL + "XLM-" + m_MaxConnectionsCreated + "-VXL"
                + "<P>" + "DataSourceName: " + m_DataSourceName + "<P>" + "ConnectionPoolSize: "
                + m_ConnectionPoolSize + "<P>" + "ConnectionPoolMax: "
                + m_ConnectionPoolMax + "<P>" + "ConnectionUseCount: "
                + m_ConnectionUseCount + "<P>" + "ConnectionTimeout: "
                + m_ConnectionTimeout + "<P>" + "MaxConnections: "
                + m_MaxConnections + "<P>" + "MaxConcurrent: "
                + m_MaxConcurrent + "<P>";

    }//getPoolData

    public synchronized void forceConnection(int indx) throws RPMException 
    {

        ConnectionObject conObj;
        if (m_pool != null)
        {
            try
            {

                // Only an index inside the idle list is accepted. Active connections cannot be
                // removed this way.
                if (indx > -1 && indx < m_pool.size())
                {
                    conObj = (ConnectionObject) m_pool.elementAt(indx);

                    if (conObj != null)
                    {
                        if (conObj.con != null)
                        {
                            if (!conObj.con.isClosed() && !conObj.con.getAutoCommit())
                            {
                                conObj.con.commit();
                            }//if
                            conObj.con.setAutoCommit(true);
                            conObj.con.close();
                        }//if
                        conObj = null;
                    }//if
                    // The entry is removed even if it was null or its connection had no handle.
                    m_pool.removeElementAt(indx);
                }//if
                else
                {
                    logger.error("Wrong index. Here is valid range: 0-" + (m_pool.size() - 1));

                }//else
            }//try
            catch (Exception e)
            {
                logger.error(e.getMessage(), e);
            }//catch
        }//if
    }//forceConnection

    /**
     * Returns an open connection. This function must never return null The idea
     * is to drain the pool, use the connection, then return it to the pool to
     * avoid strange session variable bugs if the object is passed in then and
     * new one should be made
     *  
     */
    public synchronized ConnectionObject getConnection(
            ConnectionObject badConObj) throws RPMException,
            SQLException 
    {
        if (m_pool == null)
        {
            throw new RPMException(ERRORS.NO_CONNECTION_POOL);
        }//if

        // New handouts are refused with RPMException 100021 once the active count reaches
        // ConnectionPoolMax. A max of -1 disables this limit.
        if (!(m_activeCon.size() < m_ConnectionPoolMax)
                && m_ConnectionPoolMax != -1)
        {
            throw new RPMException(ERRORS.MAX_POOL_SIZE_REACHED);

        }//if

        ConnectionObject connObject = null;

        if (badConObj != null)
        {
            // the connection was bad and we need to close the pool

            try
            {
                // The index is looked up before the connection is closed, because matching
                // compares Connection handles.
                int indx = findActive(badConObj);

                if (badConObj != null)
                {
                    if (badConObj.con != null)
                    {
                        try
                        {
                            if (!badConObj.con.isClosed() && !badConObj.con.getAutoCommit())
                            {
                                badConObj.con.commit();
                            }//if
                            badConObj.con.setAutoCommit(true);
                        }//try
                        finally
                        {
                            badConObj.con.close();
                        }//finally
                    }//if
                    badConObj.parent = null;
                }//if
                if (indx != -1)
                {
                    m_activeCon.removeElementAt(indx);
                }//if
                badConObj = null;
                // A bad connection causes every idle connection to be discarded, on the assumption
                // that they share the same fault. A fresh empty idle list is then started.
                closeInActiveConnection();
                m_pool = new Vector();
            }//try
            catch (SQLException e)
            {
                logger.error("Error Closing  Connection:" + e.getMessage()
                        + "Message:" + e.getMessage());
            }//catch

            try
            {
                Connection con = null;
                connObject = new ConnectionObject(this);
                setUpConnection(connObject);
                // The new connection goes straight to the active list and is never added to the
                // idle list.
                m_activeCon.addElement(connObject);
                connObject.inUse = true;
                connObject.useCount++;
                connObject.timelaps = System.currentTimeMillis();
                connObject.con.setAutoCommit(false);
            }//try
            catch (Exception e)
            {
                logger.error("Exception: " + e.getMessage(), e);
                throw new SQLException(e.getMessage());
            }//catch
            // If setUpConnection threw above, the error is passed on to the caller.
            connObject.lastAccess = new Date().toString();
            connObject.timelaps = System.currentTimeMillis();
        }//if
        else
        {

            // An empty idle list does not block callers. A new connection is created on top of the
            // pool, limited only by the ConnectionPoolMax check above.
            if (m_pool.size() == 0)
            {
                connObject = new ConnectionObject(this);
                setUpConnection(connObject);
                m_activeCon.addElement(connObject);
                connObject.inUse = true;
                connObject.useCount++;
                connObject.timelaps = System.currentTimeMillis();
            }//if
            else
            {
                // Connections are always taken from the front of the idle list.
                connObject = (ConnectionObject) m_pool.elementAt(0);

                connObject.inUse = true;
                connObject.useCount++;
                try
                {
                    // Test the connection before proceeding.

                    if (!testConnection(connObject.con))
                    {
                        try
                        {
                            connObject.con.close();
                        }//try
                        catch (SQLException ex)
                        {
                        }//catch
                        connObject = new ConnectionObject(this);
                        setUpConnection(connObject);
                        connObject.inUse = true;
                        connObject.useCount++;
                        // swap the expired connection for a new one
                        m_pool.setElementAt(connObject, 0);
                    }//if
                    connObject.con.setAutoCommit(false);
                }//try
                catch (Exception e)
                {
                    logger.error("Exception: " + e.getMessage(), e);
                    throw new SQLException(e.getMessage());
                }//catch
                connObject.lastAccess = new Date().toString();
                connObject.timelaps = System.currentTimeMillis();
                // This moves element 0, which is the replacement when the test failed, from the
                // idle list to the active list.
                m_activeCon.addElement(m_pool.elementAt(0));
                m_pool.removeElementAt(0);
            }//else
        }//else

        // These are high-water marks for getPoolData. MaxConcurrent counts active connections, and
        // MaxConnections counts active plus idle.
        if (m_activeCon.size() > m_MaxConcurrent)
        {
            m_MaxConcurrent = m_activeCon.size();
        }//if
        if ((m_activeCon.size() + m_pool.size()) > m_MaxConnections)
        {
            m_MaxConnections = (m_activeCon.size() + m_pool.size());
        }//if
        return connObject;
    }//getConnection

    /**
     * Test the connection to verify that it is still usable.
     * 
     * @param con
     *            The Connection to test.
     * @return True if the connection is valid
     */
    private boolean testConnection(Connection con) 
    {
        try
        {
            if (con.isClosed())
            {
                return false;
            }//if

            // DUAL is the one-row test table used for non-DB2 databases. DB2 uses SYSIBM.SYSDUMMY1
            // instead.
            String sql = "SELECT 1 from dual";

            if (isDB(1))
            {
                sql = "select count(*) from SYSIBM.SYSDUMMY1";
            }//if

            Statement stmt = con.createStatement();
            try
            {
                stmt.executeQuery(sql);
            }//try
            finally
            {
                stmt.close();
            }//finally

            // Success means only that the query ran. The statement is closed after the query.
            return true;
        }//try
        catch (SQLException e)
        {
            return false;
        }//catch
    }//testConnection

    /**
     * Gets the RPMLogger for this Connection Pool.
     * 
     * @return The RPMLogger for this Connection Pool.
     * @see com.ibm.rpm.servutil.RPMLogger
     */
    public RPMLogger getRPMLogger() 
    {
        return mRPMLogger;
    }//getRPMLogger

    /**
     * Checks the Database version against the version info in RPMVersion.xml to
     * ensure that they match.
     * 
     * @throws RPMException
     *  
     */
    public boolean checkVersion(ConnectionObject conObj) throws RPMException 
    {

        String version = new String();
        StringTokenizer mwTokenizer = null;
        StringTokenizer dbTokenizer = null;
        String mwVersion = "";
        String dbVersion = "";
        String query = "";
        boolean startAppend = false;
        boolean ret_val = false;

        version = getVersionBuild("Version");
        // DB2 calls the procedure as a plain statement that returns a result set. Other databases
        // use a call with a return parameter.
        if (isDB(1))
        {
            query = "{CALL SP_GET_VERSION()}";
        }//if
        else
        {
            query = "{? = call SP_GET_VERSION()}";
        }//else
        mwVersion = version.toString();
        dbVersion = getDBVersion(query, conObj.con);
        mwTokenizer = new StringTokenizer(version.toString(), ".");
        dbTokenizer = new StringTokenizer(dbVersion, ".");
        String token = "";
        String dbtoken = "";
        int tokenInt = 0;
        int dbtokenInt = 0;

        int tokencounter = 0;

        // compare the first three parts of the version numbers
        while (mwTokenizer.hasMoreTokens() && ((tokencounter) < 3))
        {

            tokencounter++;
            token = (String) mwTokenizer.nextElement();
            dbtoken = (String) dbTokenizer.nextElement();
            // NumberUtil returns -1 for a token that is not a number
            tokenInt = NumberUtil.parseInteger(token, -1);
            dbtokenInt = NumberUtil.parseInteger(dbtoken, -1);
            // A part that is not a number fails the check, even when both sides have the same
            // text.
            if ((tokenInt == -1) || (dbtokenInt == -1) || (tokenInt != dbtokenInt))
            {
                ret_val = false;
                break;
            }//if
            else
            {
                ret_val = true;
            }//else

        }//while

        return ret_val;

    }//checkVersion

    /**
     * Using JAXP, builds a document by parsing the XML file, then returning a
     * String of the value of the node element from the passed in String.
     * 
     * @param element
     *            Specifies the node within the file
     * @return String object of the value of the node element passed in.
     *  
     */
    public String getVersionBuild(String element) throws FactoryConfigurationError 
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        Document document = null;
        Node node = null;
        NodeList list = null;
        String result = "";

        try
        {
            // The version file is read through the thread context loader, not the loader used for
            // ConnectionPool.ini.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            InputStream in;

            if (cl != null)
            {
                in = cl.getResourceAsStream(RPMVERSION_PATH);
            }//if
            else
            {
                in = ClassLoader.getSystemResourceAsStream(RPMVERSION_PATH);
            }//else

            // do not resolve external entities
            try
            {
                // External entities are turned off before the builder is created. If the parser
                // does not support these features, parsing continues with its defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }//try
            catch (ParserConfigurationException e)
            {
                logger.debug(e.getMessage(), e);
            }//catch

            builder = factory.newDocumentBuilder();
            document = builder.parse(in);
            list = document.getElementsByTagName(element);
            // The result is the text of the first child of the first element with the given name.
            // For example, <Version>7.1.2</Version> gives "7.1.2". On a parse or read error the
            // empty string is returned.
            node = list.item(0);
            list = node.getChildNodes();
            node = list.item(0);
            result = node.getNodeValue();

        }//try

        //Parser couldn't be configured properly
        catch (ParserConfigurationException e)
        {
            logger.error(e.getMessage(), e);
        }//catch

        //General parsing error
        catch (SAXException e)
        {
            logger.error(e.getMessage(), e);
        }//catch

        //Error reading the file
        catch (IOException e)
        {
            logger.error(e.getMessage(), e);
        }//catch

        return result;
    }//getVersionBuild

    /**
     * Obtains the version information from the database.
     * 
     * @param query
     *            The string of the query string for the "get version stored
     *            procedure."
     * @return the DB version, or an empty String on error.
     * @throws RPMException
     *  
     */
    public String getDBVersion(String query, Connection con) throws RPMException 
    {
        Statement stmt = null;
        CallableStatement cstmt = null;

        ResultSet rs = null;
        String version = "";

        try
        {
            if (isDB(1))
            {
                stmt = con.createStatement();
                stmt.execute(query);
                rs = stmt.getResultSet();
            }//if
            else
            {
                cstmt = con.prepareCall(query);
                // The return parameter holds the result set that the procedure produces.
                cstmt.registerOutParameter(1, -10); //Must be registered as an
                                                    // out param
                cstmt.execute();
                rs = (ResultSet) cstmt.getObject(1);
            }//else
            if (rs != null)
            {

                // Only the first row is read, and the version comes from its second column.
                rs.next();
                version = rs.getString(2);
            }//if
        }//try
        catch (SQLException e)
        {
            logger.error("SQLException e: " + e.getMessage(), e);
        }//catch
        //any other error is logged as well
        catch (Throwable e)
        {
            logger.error("SQLException e: " + e.getMessage(), e);
        }//catch

        finally
        {
            // All three resources are closed whichever branch created them.
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(stmt);
            stmt = null;
            DbUtil.close(cstmt);
            cstmt = null;

        }//finally

        return version;
    }//getDBVersion

    public String getServerURL() throws RPMException 
    {
        // A missing ServerName property gives the placeholder text instead of null.
        if (m_iniURL != null)
        {
            return m_iniURL;
        }//if
        return "NO_SERVER_CONFIGURED";
    }//getServerURL

    public String getServerProtocol() throws RPMException 
    {
        // A missing ConType property gives the placeholder text instead of null.
        if (m_protocol != null)
        {
            return m_protocol;
        }//if
        return "NO_PROTOCOL_CONFIGURED";
    }//getServerProtocol

    /**
     * @return Returns the value of the given property in m_JDBCProperties.
     */
    public String getM_JDBCProperties(String property) 
    {
        // Only keys not consumed by loadConfig are still in this object.
        return m_JDBCProperties.getProperty(property);
    }//getM_JDBCProperties

    /**
     * @param properties
     *            The m_JDBCProperties to set.
     */
    private void setM_JDBCProperties(Properties properties) 
    {
        m_JDBCProperties = properties;
    }//setM_JDBCProperties

    /**
     * @return Returns the m_AlertsOn.
     */
    public String getM_AlertsOn() 
    {
        return m_AlertsOn;
    }//getM_AlertsOn

    /**
     * @param alertsOn
     *            The m_AlertsOn to set.
     */
    public void setM_AlertsOn(String alertsOn) 
    {
        m_AlertsOn = alertsOn;
    }//setM_AlertsOn

    public Vector getPoolVector() 
    {
        return m_pool;
    }//getPoolVector

    public Vector getActiveConnections() 
    {
        return m_activeCon;
    }//getActiveConnections

    public int getNumActive() 
    {
        return getActiveConnections().size();
    }//getNumActive

    public int getNumIdle() 
    {
        return getPoolVector().size();
    }//getNumIdle
    
          
}//ConnectionPoolDeprecated
