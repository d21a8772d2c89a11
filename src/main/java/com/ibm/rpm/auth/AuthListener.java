/*
 * Checks logon and resource stored procedure calls against a pluggable authentication controller.
 * The constructor fills properties with the procedure names to watch, taken from environment
 * variables or from a class path property file, with SP_LOGON, SP_I_POOL and SP_U_RES_LOGON as
 * defaults. On each callReceived, getAuthController picks the controller class from the
 * environment or from the same file, reusing authinstance when allowed. The call is then matched
 * by procedure name: logon calls are authenticated and rewritten to pass the returned handle, and
 * pooled resource creation and resource updates require that the user exists. Calls that match
 * none of these pass through untouched.
 */
package com.ibm.rpm.auth;

import com.ibm.rpm.AuthController;
import com.ibm.rpm.InstanceFactoryException;
import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.ConfigReaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Stored Procedure Listener is the management point for the AuthController
 */
public class AuthListener implements SPListener
{
    static Log logger = LogFactory.getLog(ConnectionManager.class);

    /**
     * The Authentication Controller Implementation
     */
    private static String AUTHIMPLEMENTATION = "IMPLEMENTATION";
    /**
     * This controller class is used when no custom implementation is configured, or when LDAP
     * authentication is switched on in the environment.
     */
    private String AUTHIMPLDEF = "com.ibm.rpm.auth.jndi.JNDIController";
    private String AUTHSINGLETON = "SINGLETON";
    /**
     * With the singleton setting false, getAuthController builds a fresh controller on every call.
     */
    private boolean AUTHSINGLETONDEF = false;

    /**
     * Returned whenever the configured class cannot be loaded, or the file cannot be read. It
     * starts as StandardController, which accepts any user, and the file path replaces it with
     * each controller it builds.
     */
    private AuthController authinstance = new StandardController();
    

    /**
     * AuthListener Properties
     */
    private String authListenerConfig = "com.ibm.rpm.auth.AuthListener.properties";
    /**
     * Property keys naming the stored procedures to intercept; each key's value is compared with
     * the procedure name of every request.
     */
    private static final String LOGONSP = "LOGONSP";
    private static final String ADDRESOURCESP = "ADDRESOURCESP";
    private static final String UPDATERESSP = "UPDATERES";

    /**
     * propertyNames and defPropertyValues are parallel arrays, where entry i of one gives the
     * default for entry i of the other, so both must keep the same order and length.
     */
    private static final String[] propertyNames = {
        LOGONSP,
        ADDRESOURCESP,
        UPDATERESSP
    };
    private static final String[] defPropertyValues = {
        "SP_LOGON",
        "SP_I_POOL",
        "SP_U_RES_LOGON"
    };
    
    /**
     * These are positions in a request's name-value list: the user name and password for logon,
     * the pool type for resource creation, and the user name for a resource update.
     */
    private static final int userNameIndex = 0;
    private static final int passwordIndex = 1;
    private static final int poolTypeIndex = 2;
    /**
     * This pool type marks a resource creation that needs a user lookup; all other pool types are
     * let through.
     */
    private static final int poolResourceValue = 13;
    private static final int resUpdateIndex = 1;
    
    /**
     * Defaults to RPMDATASOURCE; only setDSN and getDSN touch it.
     */
    private String dsn = "RPMDATASOURCE";
    private Properties properties = null;
    /**
     * Read once when the class loads, so a later change to the IMPLEMENTATION variable is not seen
     * by this class.
     */
    private static String propEnvironment = ConfigReaderUtil.readEnvironmentVariableString(AUTHIMPLEMENTATION, true);

	private static boolean useLdapAuthentication = false;

	static {
		try {
			// Any failure while reading the flag, including an undefined variable, leaves LDAP
			// authentication off.
			useLdapAuthentication = ConfigReaderUtil.readEnvironmentVariableBoolean("useLdapAuthentication", true);
		} catch (Throwable e) {
			logger
					.error("Variable useLdapAuthentication not defined. Using default: false");
			useLdapAuthentication = false;
		}
	}
    

    public AuthListener() {
        // properties starts as null, so each new listener builds its own table of procedure names
        // here. If configuration is neither in the environment nor in files, the table stays empty
        // and no procedure name will match.
        if (properties == null) {
            properties = new Properties();
            if (ConfigReaderUtil.isConfigInEnvironment()) {
                AuthListenerFromEnvironment();
            } else if (ConfigReaderUtil.isConfigInFiles()) {
                AuthListenerFromFiles();   
            } else {
                logger.error("Could not read authentication listener."); 
            }
        }
    }
	
    public void AuthListenerFromEnvironment() {
        for (int i = 0; i < propertyNames.length; i++) {
            // Each unset variable falls back to its default; for example, with LOGONSP unset the
            // logon procedure is SP_LOGON.
            String property = ConfigReaderUtil.readEnvironmentVariableString(propertyNames[i]);
            
            if (property == null) {
                properties.setProperty(propertyNames[i], defPropertyValues[i]);
            } else {
                properties.setProperty(propertyNames[i], property);
            }
        }
    }
    
    public void AuthListenerFromFiles() {
		for (int i = 0; i < propertyNames.length; i++) {
			// Defaults go in first, so that keys missing from the file, or a file that cannot be
			// read, still leave all three names set.
			properties.setProperty(propertyNames[i], defPropertyValues[i]);
		}

		InputStream in = null;
		try {
			String systemEnv = ConnectionManager.getSystemEnv();
            String systemEnvSuffix = "";
            // Recognised environments, matched ignoring case, add a suffix to the file name; for
            // example, TEST gives com.ibm.rpm.auth.AuthListener.properties.test. A null or unknown
            // value keeps the plain name.
            if (systemEnv != null) {
                if(systemEnv.equalsIgnoreCase("DEV")){
                    systemEnvSuffix = ".dev";
                } else if(systemEnv.equalsIgnoreCase("TEST")) {
                    systemEnvSuffix = ".test";
                } else if(systemEnv.equalsIgnoreCase("UAT")){
                    systemEnvSuffix = ".uat";
                } else if(systemEnv.equalsIgnoreCase("CERT")){
                    systemEnvSuffix = ".cert";
                } else if(systemEnv.equalsIgnoreCase("PROD")){
                    systemEnvSuffix = ".prod";
                }
            }
            
            // The suffix is kept in the field, so getAuthControllerFromFiles later reads the same
            // suffixed file.
            authListenerConfig += systemEnvSuffix;
            
			logger.debug("Loading prorperties from "+authListenerConfig);
			// The class's own loader is preferred; the system loader is used when getClassLoader
			// returns null, as it does for classes loaded by the bootstrap loader.
			ClassLoader cl = this.getClass().getClassLoader();
			if (cl != null) {
				in = cl.getResourceAsStream(authListenerConfig);
			} else {
				in = ClassLoader.getSystemResourceAsStream(authListenerConfig);
			}
			if (in == null) {
				// A missing resource is turned into an IOException, so it takes the same logged
				// fallback to defaults as a read error.
				throw new IOException("");
			}
			properties.load(in);
		}

		catch (IOException ex) {
			logger.error("Unable to load " + authListenerConfig
					+ " property file for AuthListener, using defaults. "
					+ ex.getMessage());
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException ex) {
				}
		}
		logger.info("*AuthListener");
    }

    protected void finalize() throws Throwable {
        logger.error("~AuthListener");
    }
    
    
    /**
     * Returns the AuthController, configured from the environment or from the property file.
     */
    public AuthController getAuthController()
            throws InstanceFactoryException {
        AuthController ret = null;

        // When configuration is set neither to the environment nor to files, null is returned.
        if (ConfigReaderUtil.isConfigInEnvironment()) {
            ret = getAuthControllerFromEnvironment();
        } else if (ConfigReaderUtil.isConfigInFiles()) {
            ret = getAuthControllerFromFiles(); 
        } else {
            logger.error("Could not read authentication controller. Configuration is not set to file or environment.");
        }
        return ret;
    }
    
    private AuthController getAuthControllerFromEnvironment() throws InstanceFactoryException {
        AuthController ret = null;

        logger.error("getAuthController(){");
        Properties properties = new Properties();

        // A custom class from the environment is used only while LDAP authentication is off;
        // otherwise the JNDI controller default applies.
        if(propEnvironment != null && !useLdapAuthentication) {
            properties.setProperty(AUTHIMPLEMENTATION, propEnvironment);
            logger.info("Using custom IMPLEMENTATION as set in environment: " + propEnvironment);
        } else {
            properties.setProperty(AUTHIMPLEMENTATION, AUTHIMPLDEF);
        }
        
        // Unlike the implementation name, the singleton setting is read from the environment on
        // every call.
        String propSingleton = ConfigReaderUtil.readEnvironmentVariableString(AUTHSINGLETON, true);
        
        // With LDAP authentication on, or the variable unset, singleton falls back to false.
        if(propSingleton != null && !useLdapAuthentication) {
            
            if(propSingleton != null) {
                properties.setProperty(AUTHSINGLETON, propSingleton);
            }
        } else {
            properties.setProperty(AUTHSINGLETON, String.valueOf(AUTHSINGLETONDEF));
        }
       
        String impl = properties.getProperty(AUTHIMPLEMENTATION);
        String sngl = properties.getProperty(AUTHSINGLETON);

        if (impl == null) {
            logger.debug("No AuthControler " + AUTHIMPLEMENTATION + " Property found,  using last known instance.");
            logger.info("}getAuthController: Success");
            ret = authinstance;
        } else {
            logger.info("AuthControllerImpl: " + impl);
            logger.info("AuthControllerSngl: " + sngl);
            
            Class authcls = null;
            try {
                // If the named class cannot be found, authinstance is returned instead.
                authcls = Class.forName(impl);
            } catch (ClassNotFoundException ex) {
                logger.debug("AuthListener Implementation: " + impl + " not found,  using last known instance." + ex.getMessage() );
                logger.debug("}getAuthController: Failure");
                ret = authinstance;
                return ret;
            }
            // Boolean.valueOf accepts only true in any letter case, so values such as yes or 1
            // count as false. Reuse also requires authinstance to already be an instance of the
            // configured class.
            if (sngl != null && !sngl.equals("") && Boolean.valueOf(sngl).booleanValue() && authcls.isInstance(authinstance)) {
                ret = authinstance;
            } else {
                try {
                    // The new controller is returned but not stored in authinstance. So on this
                    // path, with singleton true and a class other than that of authinstance, a new
                    // object is built on every call.
                    ret = (AuthController) authcls.newInstance();
                    logger.debug("}getAuthController: Success");
                } catch (IllegalAccessException ex) {
                    // After an IllegalAccessException, ret stays null and null is returned; only
                    // an InstantiationException is rethrown as InstanceFactoryException.
                    logger.error("Illegal Access to SPListener Implementation default constructor: " + impl + "(), failing." + ex.getMessage());
                    logger.error("}getAuthController: Failure");
                } catch (InstantiationException ex) {
                    logger.error("Exception in default constructor: " + impl + "(), failing." + ex.getMessage());
                    logger.error("}getAuthController: Failure");
                    
                    throw new InstanceFactoryException(ex.getMessage());
                }
            }
        }
		return ret;
    
        
    }
    
    private AuthController getAuthControllerFromFiles() throws InstanceFactoryException {
        logger.error("getAuthController(){");
        // The defaults are the JNDI controller with singleton off; keys in the file override them.
        Properties properties = new Properties();
        properties.setProperty(AUTHIMPLEMENTATION, AUTHIMPLDEF);
        properties.setProperty(AUTHSINGLETON, String.valueOf(AUTHSINGLETONDEF));
        InputStream in = null;
        try {
            ClassLoader cl = this.getClass().getClassLoader();
            if(cl != null) {
                in = cl.getResourceAsStream(authListenerConfig);
            } else {
                in = ClassLoader.getSystemResourceAsStream(authListenerConfig);
            }
            if (in == null) {
                throw new IOException("");
            }
            properties.load(in);
        } catch (IOException ex) {
            // If the file is absent or unreadable, authinstance is returned at once, without
            // trying the default class.
            logger.error("Unable to load " + authListenerConfig + " property file for AuthController, using last known instance. " + ex.getMessage() );
            logger.error("}getAuthController: Success");
            return authinstance;
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException ex) {
                }
        }
        
        String impl = properties.getProperty(AUTHIMPLEMENTATION);
        String sngl = properties.getProperty(AUTHSINGLETON);
        
        if (impl == null) {
            logger.debug("No AuthControler " + AUTHIMPLEMENTATION + " Property found,  using last known instance.");
            logger.info("}getAuthController: Success");
            return authinstance;
        }
        logger.info("AuthControllerImpl: " + impl);
        logger.info("AuthControllerSngl: " + sngl);
        
        Class authcls = null;
        try {
            authcls = Class.forName(impl);
        } catch (ClassNotFoundException ex) {
            logger.debug("AuthListener Implementation: " + impl + " not found,  using last known instance." + ex.getMessage() );
            logger.debug("}getAuthController: Failure");
            return authinstance;
        }
        if (sngl != null && !sngl.equals("") && Boolean.valueOf(sngl).booleanValue() && authcls.isInstance(authinstance)) {
            return authinstance;
        }
        try {
            // Unlike the environment path, the new controller is stored in authinstance, so while
            // singleton is true later calls return this same object.
            authinstance = (AuthController) authcls.newInstance();
            logger.debug("}getAuthController: Success");
        } catch (IllegalAccessException ex) {
            // After an IllegalAccessException, authinstance is unchanged and is returned.
            logger.error("Illegal Access to SPListener Implementation default constructor: " + impl + "(), failing." + ex.getMessage());
            logger.error("}getAuthController: Failure");
        } catch (InstantiationException ex) {
            logger.error("Exception in default constructor: " + impl + "(), failing." + ex.getMessage());
            logger.error("}getAuthController: Failure");
            
            throw new InstanceFactoryException(ex.getMessage());
        }
        return authinstance;
        
        
    }

    /**
     * This Listener hijacks a series of Stored Procedure calls.
     */
    public RPMResult callReceived(RPMSPRequest spcall) throws RPMException
    {
        logger.debug("{callReceived(" + spcall.toString() + ")");
        
        AuthController authcontrol = null;
		try{
            // The controller is resolved on every call, so the file path reloads the property file
            // each time.
            authcontrol = getAuthController();
        } catch (com.ibm.rpm.InstanceFactoryException ex) {
            logger.error("Unable to get AuthController from InstanceFactory, SP call will not proceed!" + ex.getMessage());
            logger.error("}callReceived:Failure");
            throw new RPMException(ERRORS.INTERNAL_EXCEPTION);
        }
                    
        //SP to support RPM login
        if(spcall.getProcName().equals(properties.getProperty(LOGONSP)))
        {
            String handle = null;
            // Logon calls carry the user name at index 0 and the password at index 1 of the
            // name-value list.
            String username = spcall.getNameValues().get(userNameIndex).getValue();
            logger.debug("Logging in user: " + username);                
            try
            {
                String password = spcall.getNameValues().get(passwordIndex).getValue();
                
                // A null password is passed to the controller as an empty string.
                if(password == null)
                    password = "";
                
                handle = authcontrol.authenticate(username, password );
                // The procedure is renamed before the handle is checked, so it already reads
                // SP_LOGON_SECURITY if a null handle then raises INVALID_LOGIN.
                spcall.setProcName("SP_LOGON_SECURITY");
            }
            catch(AuthControllerException ex1)
            {
                logger.error("}callReceived:Failure");
                // Controller errors are passed on with the controller's own error code.
                throw new RPMException(ex1.getErrorCode());
            } 
            if(handle != null)
            {
                // The handle replaces the user name in the request, so SP_LOGON_SECURITY receives
                // the handle. With StandardController the handle equals the user name, so the
                // value stays the same.
                logger.debug("User " + username + " Authenticated using handle:" + handle);
                //Replace the username with the handle for SP_LOGON_SECURITY
                spcall.getNameValues().get(userNameIndex).setValue(handle);
                logger.debug("}callReceived:Success");
            } 
            else
            {
                //auth failure, cause an exception
                logger.error("User " + username + " failed authentication, SP call will not proceed!");
                logger.error("}callReceived:Failure");
                throw new RPMException(ERRORS.INVALID_LOGIN);
            }
        } 
        //SPs to support RPM pooled Resources
        else if(spcall.getProcName().equals(properties.getProperty(ADDRESOURCESP))) {
            //check for pool resource types.
            if(Integer.parseInt(spcall.getNameValues().get(poolTypeIndex).getValue()) == poolResourceValue) {
                // Reached only for pool type 13. Integer.parseInt reads the pool type, so a
                // non-numeric value throws NumberFormatException out of this method.
                String username = spcall.getNameValues().get(userNameIndex).getValue();
                logger.debug("Looking up user " + username);
                boolean lookupres = false;
                try{
                    lookupres =authcontrol.lookup(spcall.getNameValues().get(userNameIndex).getValue());
                    
                }
                catch(AuthControllerException ex2)
                {
                    throw new RPMException(ex2.getErrorCode());
                }
                if(lookupres)
                {
                    logger.debug("Successful lookup of user " + username);
                } 
                else
                {
                    // A false lookup becomes USER_DOES_NOT_EXIST, which stops the stored procedure
                    // call.
                    logger.error("User lookup failure " + username);
                    throw new RPMException(ERRORS.USER_DOES_NOT_EXIST);
                }
            } else {
                // Other pool types pass without any lookup.
                logger.debug("Not the right pool type. (Ok)");
                logger.debug("}callReceived:Success");
            }
        }
        else if(spcall.getProcName().equals(properties.getProperty(UPDATERESSP)))
        {
            // Resource updates carry the user name at index 1, not at index 0.
            String username = spcall.getNameValues().get(resUpdateIndex).getValue();
            logger.debug("Looking up user " + username);
            boolean lookupres = false;
            try
            {
                lookupres =authcontrol.lookup(username);
            }
            catch(AuthControllerException ex2)
            {
                throw new RPMException(ex2.getErrorCode());
            }
            if(lookupres)
            {
                logger.debug("Successful lookup of user " + username);
            } 
            else
            {
                logger.error("User lookup failure " + username);
                throw new RPMException(ERRORS.USER_DOES_NOT_EXIST);
            }
        }
        else
        {
            logger.debug("Successful due to SP" + spcall.getProcName() + " not being handled.");
        }
        // Every handled or passed-through call returns null, so the procedure's own result is
        // never replaced here; calls are rejected only by throwing RPMException.
        return null;
    }
	

    public void setDSN(String dsn){
        this.dsn = dsn;
    }
    
    public String getDSN(){
        return dsn;
    }
}
