/*
 * Resolves the listener objects, datasource name and keep-alive settings for a stored procedure
 * from one of two configuration sources, environment variables or a properties resource on the
 * class path. The public entry points check ConfigReaderUtil to pick a source, then delegate to a
 * FromEnvironment or FromFiles variant. Listener class names come back as comma-separated lists;
 * each name is loaded by reflection through its no-argument constructor and given the datasource
 * name before it is returned. Each file-based lookup reloads the properties resource on every
 * call, choosing a name suffix from the current system environment.
 */
package com.ibm.rpm;

import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.ConfigReaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class InstanceFactory {

    /**
     * Base class-path resource name for the listener properties; getEnvListenerConfig appends an
     * environment suffix to it before any load.
     */
    private static String spListenerConfig = "com.ibm.rpm.SPListener.properties";
    /**
     * Singleton instance of this class
     */
    private static InstanceFactory instance = null;
    /**
     * Assigned in the static initializer, before the singleton is built, so it is ready for any
     * later static call.
     */
    static Log logger;
    /**
     * Public key name; no method shown here reads it.
     */
    public static final String LISTENERS_ON = "ListenersOn";
    private static final String KEEP_ALIVE_ON = "KeepAliveOn";
    private static final String KEEPALIVECOUNT = "KeepAliveCount";
    private static final String KEEPALIVEINTERVAL = "KeepAliveInterval";
    
    private static final boolean listenerson = true;
    /**
     * Count and interval used only by getKeepAliveParametersFromEnvironment when a configured
     * value cannot be parsed as an integer.
     */
    private static final int DEFAULT_KEEPALIVECOUNT = 10;
    private static final int DEFAULT_KEEPALIVEINTERVAL = 10;

    static {
        // The logger is assigned first, so nothing that runs while the instance is created finds
        // it null.
        logger = LogFactory.getLog(InstanceFactory.class);
        instance = new InstanceFactory();
    }

    private InstanceFactory() {
    }

    /**
     * Only writes a debug trace when the garbage collector reclaims the instance; no resources are
     * released here.
     */
    protected void finalize() throws Throwable {
        if (logger.isDebugEnabled()) {
            logger.debug("~InstanceFactory");
        }
    }

    /**
     * Get the SPListeners for the given SP and datasource.
     * Listeners can be loaded from property files or environment variables,
     * using getSPListenersFromEnvironment or getSPListenersFromFiles.
     *
     * @param 	spname 	The name of the sp to load the listener implementation.
     * @param	dsn		The datasource name is needed because listeners may be different by
     * 					datasource.
     * @return an array of SPListener objects, or null.
     * @throws	InstanceFactoryException
     */
    static public SPListener[] getSPListeners(String spname, String dsn) throws InstanceFactoryException {
        SPListener[] ret = null;
        // The environment source is checked first, so if both checks are true the properties file
        // is never read. If neither is true, null is returned and the caller gets no listeners.
        if (ConfigReaderUtil.isConfigInEnvironment()) {
            ret = getSPListenersFromEnvironment(spname, dsn);            
        } else if (ConfigReaderUtil.isConfigInFiles()) {
            ret = getSPListenersFromFiles(spname, dsn);
        }

        return ret;
    }

    /**
     * Looks for listeners that are bound statically to SP name prefixes.
     * @param spname The name of the SP
     * @param dsn The datasource
     * @return The name of the class that will implement the listener or null
     */
    static public String getStaticListeners(String spname, String dsn) {
        String ret = null;

        // Checks run in order and the first matching prefix wins, so a name matching two patterns
        // gets the earlier class. A null result tells getSPListenersFromEnvironment to look for a
        // configured listener instead.
        if (spname.startsWith("PJC")) {
            ret = "com.ibm.rpm.pjc.PjCListener";
        } // ReqPro Integration
        else if (spname.startsWith("ReqProIntg")) {
            ret = "com.ibm.rpm.reqpro.ReqProIntegrationListener";
        } // Offline Capabilities
        else if (spname.startsWith("OFFLINE")) {
            ret = "com.ibm.rpm.offline.OfflineListener";
        } // auth listener is selected by the SP naming patterns
        else if (spname.startsWith("SP_LOGON") || spname.startsWith("SP_I_POOL") || spname.startsWith("SP_U_RES_LOGON")) {
            // All three auth prefixes first require the LDAP flag; each flag is read with true as
            // its second argument. For example, "SP_I_POOL_ADD" returns AuthListener only when
            // both useLdapAuthentication and validateNewUserInLdap come back true; otherwise the
            // method returns null.
            boolean useLdap = ConfigReaderUtil.readEnvironmentVariableBoolean("useLdapAuthentication",true);
            if (useLdap) {
                if (spname.startsWith("SP_LOGON")) {
                    ret = "com.ibm.rpm.auth.AuthListener";
                } else if (spname.startsWith("SP_I_POOL")) {
                    boolean addResourceSP = ConfigReaderUtil.readEnvironmentVariableBoolean("validateNewUserInLdap",true);
                    if (addResourceSP) {
                        ret = "com.ibm.rpm.auth.AuthListener";
                    }
                } else if (spname.startsWith("SP_U_RES_LOGON")) {
                    boolean updateResourceSP = ConfigReaderUtil.readEnvironmentVariableBoolean(
                            "validateExistingUserInLdap",true);
                    if (updateResourceSP) {
                        ret = "com.ibm.rpm.auth.AuthListener";
                    }
                }

            }
        }
        
        return ret;
	}
    
    /**
     * Get the SPListeners for the given SP and datasource.
     * Listeners from this method are loaded from environment variables.
     *
     * @param 	spname 	The name of the sp to load the listener implementation.
     * @param	dsn		The datasource name is needed because listeners may be different by
     * 					datasource.
     * @return an array of SPListener objects, or null.
     * @throws	InstanceFactoryException
     */
    static public SPListener[] getSPListenersFromEnvironment(String spname, String dsn) throws InstanceFactoryException {
        SPListener[] ret = null;

        if (logger.isDebugEnabled()) {
            logger.debug("Reading configuration from environment - SPListener(" + spname
                    + "," + dsn + ")");
        }

        String listener = null;
        // A statically bound listener takes precedence, and the environment variable is read only
        // when none matches. For datasource "DS1" and SP "SP_GET" the variable name is
        // "DS1.SP_GET".
        listener = getStaticListeners(spname, dsn);
        if (listener == null) {
            listener = ConfigReaderUtil.readEnvironmentVariableString(dsn + "." + spname, ConfigReaderUtil.DEBUG_LEVEL);
        }
        // A missing or all-blank value yields null, not an empty array.
        if (listener != null && listener.trim().length() > 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("SPListener: " + listener);
            }

            // The value may list several classes separated by commas; each token is trimmed before
            // loading, and the array keeps the listed order.
            StringTokenizer tokens = new StringTokenizer(listener, ",");
            ArrayList arrlist = new ArrayList();

            while (tokens.hasMoreTokens()) {
                try {
                    SPListener listobj = (SPListener) Class.forName(tokens.nextToken().trim()).newInstance();
                    listobj.setDSN(dsn);
                    arrlist.add(listobj);
                } catch (ClassNotFoundException ex1) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("SPListener Implementation: "
                                + listener + " not found, failing."
                                + ex1.getMessage());
                    }
                } catch (IllegalAccessException ex1) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Illegal Access to SPListener Implementation default constructor: "
                                + listener + "(), failing."
                                + ex1.getMessage());
                    }
                    // Access and instantiation failures abort the whole lookup, discarding any
                    // listeners already built.
                    throw new InstanceFactoryException(ex1.getMessage());
                } catch (InstantiationException ex1) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Exception in default constructor: "
                                + listener + "(), failing."
                                + ex1.getMessage());
                    }
                    throw new InstanceFactoryException(ex1.getMessage());
                }
            }

            ret = new SPListener[arrlist.size()];
            arrlist.toArray(ret);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("No Listener found for " + dsn + "." + spname);
            }
        }
        return ret;
    }

    /**
     * Loads listener class names from the properties resource. Unlike the environment variant it
     * never consults getStaticListeners. Keys are tried from most to least specific: datasource
     * plus SP name, SP name alone, then datasource plus prefix and the prefix alone. A resource
     * that cannot be found or read makes the method return null.
     */
    static public SPListener[] getSPListenersFromFiles(String spname, String dsn)
            throws InstanceFactoryException {

        if (logger.isDebugEnabled()) {
            logger.debug("SPListener(" + spname + "," + dsn + "){");
        }

        Properties properties = new Properties();
        // The local name hides the static field and holds the environment-specific resource name.
        String spListenerConfig = getEnvListenerConfig();
        InputStream in = null;
        try {

            // The class loader of this class is used; when it is null (the bootstrap loader), the
            // system class loader is asked instead.
            ClassLoader cl = getInstance().getClass().getClassLoader();
            if (cl != null) {
                in = cl.getResourceAsStream(spListenerConfig);
            } else {
                in = ClassLoader.getSystemResourceAsStream(spListenerConfig);
            }
            if (in == null) {
                // A missing resource is turned into an exception so it takes the same path as a
                // read failure: log and return null.
                throw new Exception("");
            }
            properties.load(in);

        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to load "
                        + spListenerConfig
                        + " property file for SPListener, resuming normal operation. "
                        + ex.getMessage());
            }
            if (logger.isDebugEnabled()) {
                logger.debug("}getSPListener: Success");
            }
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
        }

        String listener = null;

        listener = properties.getProperty(dsn + "." + spname);
        if (listener == null) {
            listener = properties.getProperty(spname);
        }

        // Fall back to the SP name prefix before the first underscore
        if (listener == null) {
            // The prefix is used only when an underscore sits at index 2 or later. For
            // "SP_GET_TASK" the index is 2, so "DS1.SP" and then "SP" are tried; for "X_Y" (index
            // 1) or a name with no underscore (-1) no prefix lookup happens.
            int prefixLength = spname.indexOf("_");
            if (prefixLength > 1) {
                String spPrefix = spname.substring(0, prefixLength);
                listener = properties.getProperty(dsn + "." + spPrefix);
                if (listener == null) {
                    listener = properties.getProperty(spPrefix);
                }
            }
        }

        if (listener == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("No Listener found for " + dsn + "." + spname + " resuming normal operation");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("}getSPListener: Success");
            }
            return null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("SPListener: " + listener);
        }

        // Tokens are handled as in the environment variant: trimmed, instantiated in order, given
        // the datasource name; unknown classes are skipped and the other two failures throw.
        StringTokenizer tokens = new StringTokenizer(listener, ",");
        ArrayList arrlist = new ArrayList();

        while (tokens.hasMoreTokens()) {
            try {
                SPListener listobj = (SPListener) Class.forName(tokens.nextToken().trim()).newInstance();

                listobj.setDSN(dsn);
                arrlist.add(listobj);

            } catch (ClassNotFoundException ex1) {

                if (logger.isDebugEnabled()) {
                    logger.debug("SPListener Implementation: "
                            + listener + " not found, failing."
                            + ex1.getMessage());
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("}getSPListener:Failure");
                }
            } catch (IllegalAccessException ex1) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Illegal Access to SPListener Implementation default constructor: "
                            + listener + "(), failing."
                            + ex1.getMessage());
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("}getSPListener:Failure");
                }
                throw new InstanceFactoryException(ex1.getMessage());
            } catch (InstantiationException ex1) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Exception in default constructor: "
                            + listener + "(), failing."
                            + ex1.getMessage());
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("}getSPListener:Failure");
                }

                throw new InstanceFactoryException(ex1.getMessage());
            }

        }

        if (logger.isDebugEnabled()) {
            logger.debug("}getSPListener:Success");
        }

        // An empty array is returned when the key exists but none of its classes could be found.
        SPListener[] objs = new SPListener[arrlist.size()];
        arrlist.toArray(objs);
        return objs;
    }

    /**
     * Get the Name of the SPDataSource that the SPlistener use to execute the
     * SP.
     *
     * @param 	spname 	The name of the sp.
     * @return the datasource name, or null.
     * @throws InstanceFactoryException
     */
    static public String getSPDatasourceListener(String spname) throws InstanceFactoryException {
        String datasource = null;
        // Files are checked before environment here, the reverse of getSPListeners and
        // getKeepAliveParameters. With environment configuration the name is always the fixed
        // "RPMDATASOURCE"; with neither source an error is logged and null is returned.
        if (ConfigReaderUtil.isConfigInFiles()) {
            datasource = getSPDatasourceListenerDeprecated(spname);
        } else if (ConfigReaderUtil.isConfigInEnvironment()){
        	datasource = "RPMDATASOURCE";
        } else {
        	if (logger.isErrorEnabled()) {
                logger.error("No configuration was found while starting. " + 
                		"Define the environment varible ConfigurationSource" +
                		" with value files or environment");
            }
        }
        
        return datasource;
    }


    /**
     * @deprecated
     * Get the Name of the SPDataSource that the SPlistener use to execute the
     * SP, read from the property file.
     *
     * @param 	spname 	The name of the sp.
     * @return datasourcename that the SPListener must use.
     */
    static public String getSPDatasourceListenerDeprecated(String spname) {
        // Reads the value stored under the bare SP name in the properties resource. A null name,
        // or a resource that throws while loading, gives null; a resource that cannot be found
        // leaves the properties empty, so the lookup also gives null.
        String dataSource = null;

        if (spname == null) {
            return null;
        }
        String spListenerConfig = getEnvListenerConfig();

        InputStream in = null;
        Properties properties = new Properties();
        try {
            ClassLoader cl = getInstance().getClass().getClassLoader();
            if (cl != null) {
                in = cl.getResourceAsStream(spListenerConfig);
            } else {
                in = ClassLoader.getSystemResourceAsStream(spListenerConfig);
            }
            if (in != null) {
                properties.load(in);
            }

        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to load "
                        + spListenerConfig
                        + " property file for SPListener, resuming normal operation. "
                        + ex.getMessage());
            }
            if (logger.isDebugEnabled()) {
                logger.debug("}getSPListener: Success");
            }
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
        }
        dataSource = properties.getProperty(spname);
        if (dataSource == null) {
            return dataSource;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("@getSPDatasourceListener: " + spname + " uses " + dataSource);
        }

        return dataSource;
    }

    /**
     * Gets the InstanceFactory Object.
     *
     * @exception Throws InstanceFactory Exception.
     */
    static public final InstanceFactory getInstance() throws InstanceFactoryException {
        // Returns the instance built in the static initializer; the methods here call it only to
        // reach this class's class loader.
        return instance;
    }

    /**
     * Returns the parameters for the Keep Alive mechanism, read from
     * environment variables or from the property file.
     *
     * @return parameters for Keep Alive mechanism
     * @throws InstanceFactoryException
     */
    static public int[] getKeepAliveParameters() throws InstanceFactoryException {

        // keepAlive parameters initialized to zero to represent that the keep
        // alive is disabled
        int[] ret = {0, 0};
        // The result is always a two-element {count, interval} pair, or null from the file variant
        // when loading throws; {0, 0} means keep-alive is off. With environment configuration only
        // a KeepAliveOn value equal to "false", ignoring case, disables it, so a missing value
        // still reads the parameters.
        if (ConfigReaderUtil.isConfigInEnvironment()) {
            String keepAlive = ConfigReaderUtil.readEnvironmentVariableString(KEEP_ALIVE_ON, true, ConfigReaderUtil.DEBUG_LEVEL);
            if (keepAlive != null && keepAlive.equalsIgnoreCase("false")) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Keep Alive will not run.");
                }
            } else {
                ret = getKeepAliveParametersFromEnvironment();
                
            }
        } else if (ConfigReaderUtil.isConfigInFiles()) {
            ret = getKeepAliveParametersFromFile();
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Keep Alive will not run. Using default.");
            }
        }

        return ret;
    }

    /**
     * Return the Keep Alive mechanism properties from environment variables.
     *
     * @return
     * @throws InstanceFactoryException
     */
    static public int[] getKeepAliveParametersFromEnvironment() throws InstanceFactoryException {

        // Both variables must be present; if either is missing the result stays {0, 0}. If either
        // fails to parse, both slots are replaced by the defaults, so "5" with "abc" gives {10,
        // 10}, not {5, 10}.
        int[] keepAliveParam = {0, 0};
        String KeepAliveCount = ConfigReaderUtil.readEnvironmentVariableString(KEEPALIVECOUNT, false, ConfigReaderUtil.DEBUG_LEVEL);
        String KeepAliveInterval = ConfigReaderUtil.readEnvironmentVariableString(KEEPALIVEINTERVAL, false, ConfigReaderUtil.DEBUG_LEVEL);

        if (KeepAliveCount != null && KeepAliveInterval != null) {
            try {
                keepAliveParam[0] = Integer.valueOf(KeepAliveCount).intValue();
                keepAliveParam[1] = Integer.valueOf(KeepAliveInterval).intValue();
                if (logger.isDebugEnabled()) {
                    logger.debug("Keep Alive parameters read from environment, KeepAliveCount: "
                            + keepAliveParam[0]
                            + ", KeepAliveInterval: "
                            + keepAliveParam[1]);
                }

            } catch (NumberFormatException ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Using keep alive default values. KeepAliveCount: "
                            + DEFAULT_KEEPALIVECOUNT
                            + " KeepAliveInterval:"
                            + DEFAULT_KEEPALIVEINTERVAL);
                }
                keepAliveParam[0] = DEFAULT_KEEPALIVECOUNT;
                keepAliveParam[1] = DEFAULT_KEEPALIVEINTERVAL;

            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Keep Alive is disabled.");
            }

        }

        return keepAliveParam;
    }

    /**
     * Returns Keep AliveCounter parameters from the property file.
     *
     * @return
     * @throws InstanceFactoryException
     */
    static public int[] getKeepAliveParametersFromFile() throws InstanceFactoryException {
        // Same two keys as the environment variant, but a non-numeric value disables keep-alive
        // with {0, 0} instead of using the defaults. A resource that cannot be found leaves the
        // properties empty and also gives {0, 0}; only an exception while loading returns null.
        String spListenerConfig = getEnvListenerConfig();
        InputStream in = null;
        Properties properties = new Properties();
        try {
            ClassLoader cl = getInstance().getClass().getClassLoader();
            if (cl != null) {
                in = cl.getResourceAsStream(spListenerConfig);
            } else {
                in = ClassLoader.getSystemResourceAsStream(spListenerConfig);
            }
            if (in != null) {
                properties.load(in);
            }

        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to load "
                        + spListenerConfig
                        + " property file for SPListener, resuming normal operation. "
                        + ex.getMessage());
            }
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
        }

        int[] keepAliveParam = {0, 0};
        String KeepAliveCount = properties.getProperty("KeepAliveCount");
        String KeepAliveInterval = properties.getProperty("KeepAliveInterval");

        if (KeepAliveCount != null && KeepAliveInterval != null) {
            try {
                keepAliveParam[0] = Integer.valueOf(KeepAliveCount).intValue();
                keepAliveParam[1] = Integer.valueOf(KeepAliveInterval).intValue();
                if (logger.isDebugEnabled()) {
                    logger.debug("Keep Alive parameters read, KeepAliveCount: "
                            + keepAliveParam[0]
                            + ", KeepAliveInterval: "
                            + keepAliveParam[1]);
                }

            } catch (NumberFormatException ex) {
                if (logger.isErrorEnabled()) {
                    logger.error("Invalid keep alive parameters "
                            + ex.getMessage()
                            + " Keep Alive disabled.");
                }
                keepAliveParam[0] = 0;
                keepAliveParam[1] = 0;

            }
        }

        return keepAliveParam;
    }

    private static String getEnvListenerConfig() {
        // Recognised environment names map to a lowercase suffix, ignoring case; any other value
        // or null uses the base name. For "test" the resource becomes
        // "com.ibm.rpm.SPListener.properties.test".
        String systemEnv = ConnectionManager.getSystemEnv();
        String systemEnvSuffix = "";
        if (systemEnv != null) {
            if (systemEnv.equalsIgnoreCase("DEV")) {
                systemEnvSuffix = ".dev";
            } else if (systemEnv.equalsIgnoreCase("TEST")) {
                systemEnvSuffix = ".test";
            } else if (systemEnv.equalsIgnoreCase("UAT")) {
                systemEnvSuffix = ".uat";
            } else if (systemEnv.equalsIgnoreCase("CERT")) {
                systemEnvSuffix = ".cert";
            } else if (systemEnv.equalsIgnoreCase("PROD")) {
                systemEnvSuffix = ".prod";
            }
        }
        return spListenerConfig + systemEnvSuffix;
    }
}
