/*
 * Manages database connection pools and the background timer jobs that use them for the life of
 * the servlet container. On startup, contextInitialized first builds the pools: one
 * application-server pool when configuration comes from the environment, or one pool per DSN
 * listed in a classpath ini file. It then starts up to three timers (mail, scheduled processes,
 * workflow) for each pool that is present. All state is static: m_pools maps DSN names to pools
 * and three tables map DSN names to Timers, so every instance sees the same data, including
 * instances created on demand by getConnectionPoolDeprecated. poolDestroy and contextDestroyed
 * cancel the timers before destroying the pools those timers use.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.general.Swatch;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectionManager implements ServletContextListener {

    /**
     * Holds the most recently loaded ConnectionManager ini properties, with DSN and INI key pairs;
     * each call to loadConfig replaces it.
     */
    private static Properties m_properties;
    /**
     * Maps a DSN name to its ConnectionPool; file-based pools are added only after a successful
     * test connection, and the environment pool is added only when its threads are started.
     */
    private static Hashtable m_pools = new Hashtable();

    /**
     * Maps a DSN name to the Timer that runs its mail task; a present entry stops a second mail
     * timer from being started and lets poolDestroy cancel it.
     */
    private static Hashtable m_mailThreadTable = new Hashtable();
    /**
     * Maps a DSN name to the Timer that runs its SchedProcesses task, used the same way as the
     * mail table.
     */
    private static Hashtable m_schedProcessesTable = new Hashtable();
    /**
     * Maps a DSN name to the Timer that runs its WorkflowThread task, used the same way as the
     * mail table.
     */
    private static Hashtable m_workflowThreadTable = new Hashtable();


    /**
     * Base name of the ini file, resolved as a classpath resource rather than a file system path;
     * an environment suffix may be appended, for example "conf/ConnectionManager.ini.dev".
     */
    private final static String sProperties = "conf" + File.separator + "ConnectionManager.ini";
    /**
     * Keys starting with this prefix hold DSN names; the rest of the key is reused after
     * INI_PREFIX to find that DSN's ini file.
     */
    private static final String DSN_PREFIX = "DSN";
    private static final String INI_PREFIX = "INI";

    static Log logger = LogFactory.getLog(ConnectionManager.class);

    /**
     * The single pool used when configuration comes from the environment; it stays null until
     * initPoolFromEnvironment runs.
     */
    private static ConnectionPool connectionPoolAppServer = null;

    /**
     * If the configuration comes from the environment, returns the application server connection pool.
     * If the configuration files are used it retrieves the corresponding Connected Pool to the DSN passed as parameter. If the connection pool object does not exist for the corresponding DSN it will be created.
     * @param dsName The name of the datasource as defined in the application server for that Database Connection Pool.
     */
    public static ConnectionPool getConnectionPool(String dsName) throws RPMException {

        ConnectionPool aPool = null;
        if (ConfigReaderUtil.isConfigInEnvironment()) {
            // Returns the shared application-server pool whatever dsName is; this is null if
            // initialization has not run or failed before the pool was assigned.
            aPool = connectionPoolAppServer;
        } else if (ConfigReaderUtil.isConfigInFiles()) {
            aPool = getConnectionPoolDeprecated(dsName);
        } else {
            // With neither configuration mode active, only an error is logged and null is returned
            // to the caller.
            logger.error("Connection Pool not configured. Could not determinate if ConfigurationSource is set to files or environment.");
        }


        return aPool;
    }

    /**
     * Retrieves the corresponding Connected Pool to the DSN passed as parameter. If the connection pool object does not exist for the corresponding DSN
     * it will be created.
     * @param dsName The name of the datasource as defined in the application server for that Database Connection Pool.
     */
    public static ConnectionPool getConnectionPoolDeprecated(String dsName) {

        ConnectionPool aPool = null;

        // Fast path: a pool already registered for this DSN is returned without reading any
        // configuration.
        aPool = (ConnectionPool) m_pools.get(dsName);

        if (aPool == null) {

            try {
                // On a miss, the ini file is reloaded and every listed DSN without a pool is
                // initialized; the result is whatever is registered afterwards, which is null if
                // dsName is not listed or its test failed.
                new ConnectionManager().initPoolsDeprecated();
                return (ConnectionPool) m_pools.get(dsName);
            } catch (Exception e) {
                // Any failure while loading, including a missing ini resource, is reported to the
                // caller as a missing data source name.
                throw new RPMException(ERRORS.DATASOURCE_NAME_NOT_FOUND);
            }

        }

        return aPool;
    }



    public void contextInitialized(ServletContextEvent event) {
        // Pools must exist before the threads start, because the thread initializers read them
        // from connectionPoolAppServer or m_pools.
        init();
        initThreads();
    }


    public void init() {

        // Exceptions are logged instead of thrown, so a configuration failure does not stop the
        // web application from starting.
        try {
            if (ConfigReaderUtil.isConfigInEnvironment()) {
                initPoolFromEnvironment();
            } else if (ConfigReaderUtil.isConfigInFiles()) {
                initPoolsDeprecated();
            } else {
                throw new Exception("No configuration was found while starting. Define the environment varible ConfigurationSource with value files or environment");
            }

        } catch (Exception e) {
            logger.error("Connection Manager exception: ", e);

        }
    }


    public void initThreads() {

        try {
            if (ConfigReaderUtil.isConfigInEnvironment()) {
                initThreadsFromEnvironment();
            } else if (ConfigReaderUtil.isConfigInFiles()) {
                initThreadsDeprecated();
            } else {
                throw new Exception("No configuration was found while starting. Define the environment varible ConfigurationSource with value files or environment");
            }
        } catch (Exception e) {
            logger.error("Connection Manager exception: ", e);

        }
    }

/**
 * Test a ConnectionPool.
 * @param dsn
 * @return int
 * <p>ERROR CODES:
 * <li>0 - OK.
 * <li>100002 - ConnectionPool not found.
 * <li>100012 - ConnectionPool not valid.
 */
     public static int testConnectionPool(String dsn) {

        // Looks only in m_pools, so in environment mode the pool is found only after
        // initThreadsFromEnvironment has registered it.
        int error = 0;

        ConnectionPool connectionPool = (ConnectionPool) m_pools.get(dsn);

        if (connectionPool == null) {
            error = ERRORS.NO_CONNECTION_POOL;
        } else if (!testConnectionPool(connectionPool)) {
            error = ERRORS.NO_CONNECTION;
        }

        return error;
    }

    /**
     *
     * @param connectionPool
     * @return boolean success or not of the test.
     */
    private static boolean testConnectionPool(ConnectionPool connectionPool) {

        boolean connectionPoolValid = false;

        try {

            // A real connection is borrowed and getCatalog is called, so the test needs a working
            // round trip and not just a pool object.
            ConnectionObject conObject = connectionPool.getConnection(null);

            if (conObject != null && conObject.isAvailable()) {
                Connection con = conObject.con;
                con.getCatalog();
                // The connection is returned to the pool only on success; if getCatalog throws,
                // the catch blocks just log and return false.
                connectionPool.close(conObject);
                connectionPoolValid = true;
            }

        } catch (SQLException e) {
            // An error code of 0 means the driver gave no vendor code, so only the message is
            // logged; otherwise the SQL code and state are added.
            if (e.getErrorCode() == 0) {
                logger.info("Connection pool not valid: " +
                            e.getLocalizedMessage());
            } else {
                logger.info("Connection pool not valid: " + "(SQLCode=" +
                            e.getErrorCode() + ", " + "SQLState=" +
                            e.getSQLState() + ") " +
                            e.getLocalizedMessage());
            }

        } catch (Exception e) {
            logger.info("Connection pool not valid: " +
                        e.getLocalizedMessage());
        }

        return connectionPoolValid;

    }

    /**
     * Initializes the application server database connection pool.
     * @throws Exception
     */
    private synchronized void initPoolFromEnvironment() throws Exception {

        String dsn = "RPMDATASOURCE";

        try {
            log("Using application server connection pooling. Creating connection pool for DSN: " + dsn);
            // The pool is not added to m_pools here; registration waits for
            // initThreadsFromEnvironment after a successful test.
            connectionPoolAppServer = ConnectionPool.getConnectionPool();
            connectionPoolAppServer.initialize();

            logger.info("ConnectionPool configured. ");

        } catch (Exception e) {

            logger.error("ConnectionPool (" + dsn + ") Loading Failed! " +
                           e.toString(), e);

            // On failure the partly built pool is destroyed, but the field keeps referring to it.
            if (connectionPoolAppServer != null)
                connectionPoolAppServer.destroy();
        }

    }

    /**
     * Starts the services using the connection pool that was created with the initialization of the container.
     * @throws Exception
     */
    private synchronized void initThreadsFromEnvironment() throws Exception {

        String dsn = "RPMDATASOURCE";

        try {

            // If the test fails, the pool is not registered and no timers start, so
            // testConnectionPool(String) will report it as not found.
            if (testConnectionPool(connectionPoolAppServer)) {
                m_pools.put(dsn, connectionPoolAppServer);
                // The ini file argument is null because in environment mode each start method
                // reads its settings from environment variables.
                startMailThread(null, dsn, connectionPoolAppServer);
                startSchedProcessesThread(null, dsn, connectionPoolAppServer);
                startWorkflowThread(null, dsn, connectionPoolAppServer);
            } else {
                logger.info("Service threads for Connection pool (" + dsn +
                            ") not created.");

            }
        } catch (Exception e) {

            logger.error("ConnectionPool (" + dsn + ") test failed! " +
                         e.toString(), e);
        }

    }


    /**
     * Initialize the database connection pools using configuration files.
     * @throws Exception
     */
    private synchronized void initPoolsDeprecated() throws Exception {

        String systemEnv = getSystemEnv();
        String systemEnvSuffix = "";

        // Maps the APPENV value, ignoring case, to a file suffix; for example "Test" gives ".test"
        // and loads "conf/ConnectionManager.ini.test". An unknown value or null keeps the plain
        // file name.
        if (systemEnv != null) {
            if (systemEnv.equalsIgnoreCase("DEV"))
                systemEnvSuffix = ".dev";
            else if (systemEnv.equalsIgnoreCase("TEST"))
                systemEnvSuffix = ".test";
            else if (systemEnv.equalsIgnoreCase("UAT"))
                systemEnvSuffix = ".uat";
            else if (systemEnv.equalsIgnoreCase("CERT"))
                systemEnvSuffix = ".cert";
            else if (systemEnv.equalsIgnoreCase("PROD"))
                systemEnvSuffix = ".prod";
        }

        // loadConfig throws if the resource is missing, so that case reaches the caller as an
        // exception rather than through this check.
        if (!loadConfig(sProperties + systemEnvSuffix))
         throw new Exception("Could not process ConnectionManager.ini!");

        Swatch sw = new Swatch();
        sw.start();

        Enumeration enumValue = m_properties.keys();

        String dsn = "";
        // Hashtable key order is unspecified, so DSNs are initialized in no fixed order.
        while (enumValue.hasMoreElements()) {
            String key = (String) enumValue.nextElement();

            if (key.startsWith(DSN_PREFIX)) {
                dsn = (String) m_properties.get(key);
                ConnectionPool pool = null;

                try {

                    // DSNs that already have a pool are skipped, so calling this method again only
                    // adds pools that are missing.
                    if (m_pools.get(dsn) == null) {
                        log("Using DEPRECATED connection pooling. Creating connection pool for DSN: " + dsn);
                        pool = ConnectionPool.getConnectionPool();
                        log("ConnectionPool Created. Loading...");
                        // Pairs the DSN key with its INI key by suffix: for key "DSN1" the
                        // substring after "DSN" is "1", so the ini file name is read from "INI1".
                        String inifile = (String) m_properties.get(INI_PREFIX + key.substring(DSN_PREFIX.length()));
                        
                        //Init connection pool using the DSN's ini file
                        pool.initialize("conf" + File.separator + inifile);

                        // test the Connection Pool
                        if (testConnectionPool(pool)) {
                            // The new pool is tested directly and stored in m_pools only when a
                            // test connection succeeds.
                            m_pools.put(dsn, pool);
                            // The Swatch started before the loop is printed here, giving the time
                            // elapsed since loading began and not the time for this pool alone.
                            logger.info("ConnectionPool (" + dsn + ") Loaded. " + sw);
                        } else
                            logger.info("Connection pool (" + dsn +
                                        ") not created.");
                    }

                } catch (RPMException rpmException) {
                    logger.info("Connection pool (" + dsn +
                                ") and its service threads not created.");
                    // An RPMException skips poolDestroy, so a pool created before the failure is
                    // not destroyed on this path.
                    log("ConnectionPool (" + dsn + ") Loading Failed! " +
                        rpmException.getError());
                } catch (Exception e) {
                    logger.info("Connection pool (" + dsn +
                                ") and its service threads not created.");
                    logger.error("ConnectionPool (" + dsn + ") Loading Failed! " +
                                 e.toString(), e);

                    // poolDestroy acts only on entries in the tables; a pool that was created but
                    // never registered is left as it is.
                    if (pool != null)
                        poolDestroy(dsn);
                }


            }
        }



    }

    /**
     * Starts the services using the connection pools for the configuration files.
     * @throws Exception
     */
    private synchronized void initThreadsDeprecated() throws Exception {

        String systemEnv = getSystemEnv();
        String systemEnvSuffix = "";

        if (systemEnv != null) {
            if (systemEnv.equalsIgnoreCase("DEV"))
                systemEnvSuffix = ".dev";
            else if (systemEnv.equalsIgnoreCase("TEST"))
                systemEnvSuffix = ".test";
            else if (systemEnv.equalsIgnoreCase("UAT"))
                systemEnvSuffix = ".uat";
            else if (systemEnv.equalsIgnoreCase("CERT"))
                systemEnvSuffix = ".cert";
            else if (systemEnv.equalsIgnoreCase("PROD"))
                systemEnvSuffix = ".prod";
        }

        // The ini file is loaded again so that the thread setup works from the same DSN and INI
        // pairs as pool creation, replacing m_properties.
        if (!loadConfig(sProperties + systemEnvSuffix))
         throw new Exception("Could not process ConnectionManager.ini!");

        Swatch sw = new Swatch();
        sw.start();

        Enumeration enumValue = m_properties.keys();

        String dsn = "";
        while (enumValue.hasMoreElements()) {
            String key = (String) enumValue.nextElement();

            if (key.startsWith(DSN_PREFIX)) {

                ConnectionPool pool = null;
                try {
                    dsn = (String) m_properties.get(key);

                    // if pool retrieved
                    if (m_pools.get(dsn) != null) {

                        pool = (ConnectionPool) m_pools.get(dsn);

                        String inifile = (String) m_properties.get(INI_PREFIX + key.substring(DSN_PREFIX.length()));

                        //Starts services using this connection pool

                        startMailThread("conf" + File.separator + inifile,
                                        dsn, pool);

                        // Each start method reads the DSN's ini file on its own; the three timers
                        // use different initial delays.
                        startSchedProcessesThread("conf" + File.separator +
                                                  inifile, dsn, pool);

                        startWorkflowThread("conf" + File.separator + inifile,
                                            dsn, pool);

                    }

                } catch (RPMException rpmException) {
                    // An RPMException only logs, leaving any timers already started and the pool
                    // in place.
                    log("Threads starting Failed! " + rpmException.getError());
                } catch (Exception e) {
                    log("Threads starting Failed! " + e.toString());
                    e.printStackTrace();

                    // Cancels any timers already started for this DSN, destroys the pool and
                    // removes it from m_pools.
                    if (pool != null)
                        poolDestroy(dsn);
                }
            }
        }
    }


    /**
     * Start a TimerTask (SCMailServerThread) for each DSN.
     * @param initFile Name of dsn ini file.
     * @param pool Connection Pool for DSN.
     */
    private synchronized void startMailThread(String initFile, String dsn,
                                              ConnectionPool pool) {

        Properties props = null;

        if (ConfigReaderUtil.isConfigInEnvironment()) {
            // Environment variables are read under the same names that the ini file uses; names
            // with no value are left out of props.
            String[] props_job = { "AlertsOn", "SendInterval", "EmailHost", "Sender", "Subject", "ServerName", "ConType", "sendIterationTimes"};
            props = getPropertiesFromEnvironment(props_job);
        } else {
            props = getPropertiesFromFile(initFile);
        }

        // SendInterval is a period in milliseconds for Timer.schedule, which throws
        // IllegalArgumentException if it is not positive.
        boolean alertsOn = ConfigReaderUtil.readVariableBoolean(props.get("AlertsOn"), "AlertsOn");
        int sendInterval = ConfigReaderUtil.readVariableInteger(props.get("SendInterval"), "SendInterval");

        // only starts the thread if alerts are on
        if (alertsOn) {
            // The timer is put in the table before it is scheduled, so a scheduling failure still
            // leaves an entry that poolDestroy can cancel.
            if (m_mailThreadTable.get(dsn) == null) {

                logger.info("AlertsOn = true. Starting mail thread for DSN: " + dsn);
                TimerTask mailTimerTask = new SCMailServerThread(dsn, props, pool);
                // A daemon Timer runs the task on its own background thread and does not keep the
                // JVM alive.
                final Timer mailTimer = new Timer(true);
                m_mailThreadTable.put(dsn, mailTimer);
                // Fixed-delay scheduling: the first run is after 100 ms and each later run starts
                // sendInterval ms after the previous one started, shifted by any delay.
                mailTimer.schedule(mailTimerTask, 100, sendInterval);

            } else if (logger.isDebugEnabled()) {
                logger.debug("Mail thread already started for DSN: " + dsn + ". Skipping initialization.");

            }

            //short pause before the following threads are initialized
            try{
                // This pause runs whenever alerts are on, even if the mail timer already existed.
                Thread.sleep(100);
            }
            catch(InterruptedException e){
                e.printStackTrace();
            }

        } else {
            logger.info("AlertsOn = false. Alerts will not be sent for DSN: " + dsn);
        }

    }


    /**
     * Start a TimerTask (SchedProcesses) for each DSN.
     * @param initFile Name of dsn ini file.
     * @param pool Connection Pool for DSN.
     */
    private synchronized void startSchedProcessesThread(String initFile, String dsn, ConnectionPool pool) {

        Properties props = null;

        if (ConfigReaderUtil.isConfigInEnvironment()) {
            String[] props_job = { "WFSchedPollingInterval"};
            props = getPropertiesFromEnvironment(props_job);
        } else {
            props = getPropertiesFromFile(initFile);
        }

        int schedProcessesInterval = ConfigReaderUtil.readVariableInteger(props.get("WFSchedPollingInterval"), "WFSchedPollingInterval");

        // only starts the thread if the interval parameter is greater than zero.
        if (schedProcessesInterval > 0) {

            if (m_schedProcessesTable.get(dsn) == null) {

                logger.info("Starting SchedProcesses thread for DSN: " + dsn);
                TimerTask schedProcessesTimerTask = new SchedProcesses(dsn, props, pool);
                final Timer schedProcessesTimer = new Timer(true);
                m_schedProcessesTable.put(dsn, schedProcessesTimer);
                // The first run is after 300 ms, staggered after the mail task's 100 ms delay.
                schedProcessesTimer.schedule(schedProcessesTimerTask, 300, schedProcessesInterval);

            } else if (logger.isDebugEnabled()) {
                logger.debug("SchedProcesses thread already started for DSN: " + dsn + ". Skipping initialization.");

            }

        } else {
            logger.info("WFSchedPollingInterval = 0. SchedProcesses thread will not be started for DSN: " + dsn);

        }

    }

    /**
     * Start a TimerTask (WorkflowThread) for each DSN.
     * @param initFile Name of dsn ini file.
     * @param pool Connection Pool for DSN.
     */
    private synchronized void startWorkflowThread(String initFile, String dsn,
                                                  ConnectionPool pool) {

        Properties props = null;

        if (ConfigReaderUtil.isConfigInEnvironment()) {
            // ExternalActionTimeout is passed through in props for the workflow task; only the
            // polling interval is read here.
            String[] props_job = { "ExternalActionTimeout", "WorkflowPollingInterval"};
            props = getPropertiesFromEnvironment(props_job);
        } else {
            props = getPropertiesFromFile(initFile);
        }

        int workflowInterval = ConfigReaderUtil.readVariableInteger(props.get("WorkflowPollingInterval"), "WorkflowPollingInterval");

        // As with SchedProcesses, a non-positive interval turns the workflow job off.
        if (workflowInterval > 0) {

            if (m_workflowThreadTable.get(dsn) == null) {

                logger.info("Starting Workflow thread for DSN: " + dsn);
                TimerTask workflowTimerTask = new WorkflowThread(dsn, props, pool);
                final Timer workflowTimer = new Timer(true);
                m_workflowThreadTable.put(dsn, workflowTimer);
                // The first run is after 500 ms, the last of the three staggered start delays.
                workflowTimer.schedule(workflowTimerTask, 500, workflowInterval);

            } else if (logger.isDebugEnabled()) {
                logger.debug("Workflow thread already started for DSN: " + dsn + ". Skipping initialization.");

            }

        } else {
            logger.info("WorkflowPollingInterval = 0. Workflow thread will not be started for DSN: " + dsn);

        }

    }


    /**
     * Retrieves the application properties from environment variables.
     *
     */
    public Properties getPropertiesFromEnvironment(String[] names) {

        Properties prop = new Properties();
        // Builds Properties holding only the names that have a value, so each start method sees
        // null for a variable that is not set.
        for(int i=0;i<names.length;i++){
            String value = ConfigReaderUtil.readEnvironmentVariableString(names[i]);
            if(value!=null){
                prop.put(names[i],value);
            }

        }

        return prop;
    }

    /**
     * Retrieves the application properties from a classpath resource.
     */
    private Properties getPropertiesFromFile(String configFile) {

        Properties settings = new Properties();

        InputStream in = null;

        try {
            // Uses this class's loader, while loadConfig uses the thread context loader; the two
            // can resolve resources differently.
            ClassLoader cl = this.getClass().getClassLoader();

            if (cl != null) {
                in = cl.getResourceAsStream(configFile);
            } else {
                in = ClassLoader.getSystemResourceAsStream(configFile);
            }

            // A missing resource or a load error both give an empty Properties object instead of
            // an exception.
            if (in != null) {
                settings.load(in);
            }
        } catch (Exception e) {
            logger.error("Configuration load failed.",e);
        } finally {
          closeStream(in);
        }

        return settings;

    }

    private void closeStream(InputStream in) {

        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                logger.error("Input stream failed to close", e);
            }
        }
    }

    /**
     * Retrieves the APPENV value using JNDI.
     *
     */
    public static String getSystemEnv() {

        String systemEnv = null;
        InitialContext ctx = null;

        try {
            // If creating the context fails, ctx stays null and the lookups below run on it.
            ctx = new InitialContext();
        } catch (NamingException e) {
            logger.error("Naming exception in creating initial context");
        }


        try {
            // Tries the global name "APPENV" first and falls back to the component environment
            // entry "java:comp/env/APPENV"; it returns null if neither lookup succeeds.
            systemEnv = (String) ctx.lookup("APPENV");
        } catch (NamingException e) {

            if (systemEnv == null) {
                try {
                    systemEnv = (String) ctx.lookup("java:comp/env/APPENV");
                } catch (NamingException e1) {

                }
            }
        }
        return systemEnv;
    }


    private boolean loadConfig(String name) throws Exception {

        boolean rc = false;
        InputStream in = null;

        // Uses the thread context class loader when there is one, otherwise the system loader.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();

        if (cl != null) {
            in = cl.getResourceAsStream(name);
        } else {
            in = ClassLoader.getSystemResourceAsStream(name);
        }

        if (in == null) {
            // A missing resource is thrown instead of returning false, and errors from
            // Properties.load also propagate after the stream is closed.
            throw new Exception("ConnectionManager configuration file '" +
                                name + "' not found");
        }
        try {
            // m_properties is replaced before loading, so if the load fails partway it can hold
            // partial contents.
            m_properties = new Properties();
            m_properties.load(in);
            rc = true;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }

        return rc;
    }

    /**
     * Destroys all the threads and the connection pool for a DSN.
     * @param dsn
     */
    public void poolDestroy(String dsn) {

        // Mail Thread
        if (m_mailThreadTable.containsKey(dsn)) {
            // Timers are cancelled before the pool is destroyed so that no scheduled task uses a
            // pool that is being shut down.
            Timer th = (Timer) m_mailThreadTable.get(dsn);
            logger.info("Stopping MailThread dsn:" + dsn);
            // Timer.cancel lets a task that is already running finish, but no further runs are
            // scheduled.
            th.cancel();
            m_mailThreadTable.remove(dsn);
        }

        // SchedProcesses Thread
        if (m_schedProcessesTable.containsKey(dsn)) {
            Timer th = (Timer) m_schedProcessesTable.get(dsn);
            logger.info("Stopping SchedProcesses dsn:" + dsn);
            th.cancel();
            m_schedProcessesTable.remove(dsn);
        }

        // WorkFlow Thread
        if (m_workflowThreadTable.containsKey(dsn)) {
            Timer th = (Timer) m_workflowThreadTable.get(dsn);
            logger.info("Stopping WorkFlowThread dsn:" + dsn);
            th.cancel();
            m_workflowThreadTable.remove(dsn);
        }

        // Connection Pool
        if (m_pools.containsKey(dsn)) {
            ConnectionPool pool = (ConnectionPool) m_pools.get(dsn);
            pool.destroy();
            m_pools.remove(dsn);
        }

    }




    public void contextDestroyed(ServletContextEvent event) {

        // Only DSNs that have a pool are visited; the clear calls below then remove any timer
        // entries left in the tables without cancelling them.
        Enumeration e = m_pools.keys();
        while (e.hasMoreElements()) {
            String dsn = (String) e.nextElement();
            poolDestroy(dsn);
        }
        m_mailThreadTable.clear();
        m_schedProcessesTable.clear();
        m_workflowThreadTable.clear();
        m_pools.clear();

        log("ConnectionPool Unloaded.");
    }



    public static String[] getDataSourceNames() {
        // Returns a copy of the registered DSN names taken when called, in unspecified order; the
        // array is empty if no pool has been registered.
        Enumeration enumValue = m_pools.keys();
        Vector v = new Vector();
        while (enumValue.hasMoreElements()) {
            v.addElement(enumValue.nextElement());
        }
        String[] s = new String[v.size()];
        v.copyInto(s);
        return s;
    }

    public void log(String msg) {
        // Adds the runtime class name and current thread name as a prefix, which helps tell apart
        // the startup thread and calls made on demand.
        logger.info("CLASS["+ this.getClass().getName() + "] THREAD[" + Thread.currentThread().getName() + "] " + msg);
    }

    public void service(ServletRequest req, ServletResponse resp) throws
        ServletException, IOException {
    }



}
