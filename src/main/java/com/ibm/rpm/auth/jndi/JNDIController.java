/*
 * Authenticates and looks up users against LDAP through one shared LdapAuthenticationController,
 * built once when the class loads. The static initializer fills a static Properties object, either
 * from a classpath properties file chosen by the system environment or from a single configuration
 * string in the current server options. It then builds the LDAP controller from those properties.
 * authenticate and lookup forward to that controller, log any failure and rethrow it as
 * AuthControllerException. All state is static, so every instance shares one configuration and one
 * controller.
 */
package com.ibm.rpm.auth.jndi;

import com.ibm.rpm.AuthController;
import com.ibm.rpm.auth.AuthControllerException;
import com.ibm.rpm.authentication.LdapAuthenticationController;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.ConfigReaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * User Id with JNDI (LDAP) Authentication
 */

public class JNDIController implements AuthController {

    private static String jndiConfigFile = "";

    /**
     * Parallel to defPropertyValues: entry i here is the key for value i there, so both arrays
     * must keep the same length and order.
     */
    private static String propertyNames [] = { "ldapsearchcontext",  "ldapuseridattr"};

    private static String defPropertyValues [] = { 
                                                "CN=Users,DC=directory,DC=example", 
                                                "uid"
                                                };

    /**
     * Holds the properties specific for this Authenticator
     */
    private static Properties properties = new Properties();
    
    private static LdapAuthenticationController ldapAuthenticationController = null;

 // Create logger
 static Log logger = LogFactory.getLog(JNDIController.class);


    // Class initialization
    static {
    	// Runs once per class load, so the configuration source is read a single time for all
    	// instances.
    	loadProperties(properties);
    }

    private static void loadProperties(Properties props){
    	
    	// Picks the configuration source; both branches fill the static properties object before
    	// the LDAP controller is built from it.
    	if (ConfigReaderUtil.isConfigInFiles()) {
    		loadPropertiesFromFiles(properties);
    	} else {
    		loadPropertiesFromEnvironment(properties);
    	}
    	
    	// Initialize instance of ldapAuthenticationController
    	ldapAuthenticationController = new LdapAuthenticationController(properties);
    }
    
    private static void loadPropertiesFromEnvironment(Properties props){
    	// Get current configuration
		ServerFactory factory = new ServerFactory();
		// The whole LDAP configuration comes as one string, which the parser splits into
		// individual entries in props.
		String configurationString = factory.getCurrentOptions().getLdapConfiguration();
		
		// Parse configuration
		LdapAuthenticationController.parseSingleStringConfiguration(
								configurationString,
								props);
    }
    
    private static void loadPropertiesFromFiles(Properties props){

		InputStream in = null;

        // Defaults are seeded before loading, so any key the file does not define keeps its
        // default value.
        for (int i=0; i<propertyNames.length;i++){
            props.setProperty(propertyNames[i],defPropertyValues[i]);
        }

        try {

            String systemEnv        = ConnectionManager.getSystemEnv();
            String systemEnvSuffix  = "";

            // Maps the environment name to a file suffix, ignoring case; for example "test"
            // selects "com.ibm.rpm.auth.jndi.JNDIController.properties.test". A null or
            // unrecognised name leaves no suffix, so the base file is used.
            if (systemEnv != null){
              if (systemEnv.equalsIgnoreCase("DEV")){
                 systemEnvSuffix = ".dev";
              }else if (systemEnv.equalsIgnoreCase("TEST")){
                 systemEnvSuffix = ".test";
              }else if (systemEnv.equalsIgnoreCase("UAT")){
                 systemEnvSuffix = ".uat";
              }else if (systemEnv.equalsIgnoreCase("CERT")){
                 systemEnvSuffix = ".cert";
              }else if (systemEnv.equalsIgnoreCase("PROD")){
                 systemEnvSuffix = ".prod";
              }
            }

            // Load properties
            jndiConfigFile = "com.ibm.rpm.auth.jndi.JNDIController.properties";

            // Load env props
            jndiConfigFile += systemEnvSuffix;

            System.out.println("Loading prorperties from " + jndiConfigFile);

            ClassLoader cl = JNDIController.class.getClassLoader();

            // getClassLoader returns null for classes loaded by the bootstrap loader, so the
            // system loader is used instead.
            if (cl != null) {
                   in = cl.getResourceAsStream(jndiConfigFile);
            } else {
                   in = ClassLoader.getSystemResourceAsStream(jndiConfigFile);
            }


    	    // If the resource is not found, in is null and Properties.load throws; the catch below
    	    // logs it and the seeded defaults stay in place.
    	    props.load(in);

        } catch(Exception ex) {
        	logger.error("Unable to load " +  jndiConfigFile + " property file for JNDIController, using defaults. ");
        } finally {
        	// Errors on close are ignored because the properties are already loaded or the
        	// defaults are already in place.
        	try {
        		if (in != null) {
                    in.close();
        		}
			} catch (IOException e) {}
        }
        

        // Strip the com.ibm.rpm prefix from property keys for the authenticator
        Enumeration keys = props.keys();
        // Normalises each entry. Values are trimmed, and keys that start with "com.ibm.rpm"
        // (checked after trimming, ignoring case) are cut down to the text after their last dot.
        // For example, "com.ibm.rpm.ldapsearchcontext" becomes "ldapsearchcontext" and replaces
        // the default.
        while(keys.hasMoreElements()){
           Object key = keys.nextElement();
           Object value = props.get(key);

           // Trim string values
           if (value instanceof String){
 	         value = ((String)value).trim();
           }

           if (key instanceof String){
              if(((String) key).trim().toLowerCase().startsWith("com.ibm.rpm")){
                 props.remove(key);
                 key = ((String)key).substring(((String) key).lastIndexOf('.')+1);
              }
           }

           // Stores the trimmed value under the original key or the shortened key.
           props.put(key,value);

        }
    }

    /**
     * Method to retrieve properties associated with this authenticator
     * @return <code>Properties</code> object
     */
    public Properties getProperties(){
        return (properties);
    }

    /**
     * Sets the <code>Properties</code> object with properties for this 
     * Authenticator
     * @param aProperties The properties 
     */
    public void setProperties(Properties aProperties){
        // Replaces only the static field; the LDAP controller built at class load is not rebuilt
        // here.
        properties = aProperties;
    }
    
    /******************************************************************************
    *
    *    AUTHENTICATE METHOD
    *
    ******************************************************************************/
    public String authenticate(String userid, String passwd) throws AuthControllerException {
        try {
        	// Failure is reported only by an exception; on success the caller's userid is returned
        	// unchanged.
        	ldapAuthenticationController.authenticate(userid, passwd);
            return userid;

        } catch (RPMException e) {
           logger.error("Unable to authenticate for lookup using current configuration!",e);
           // Each catch branch keeps the most specific error code available: the comm exception's
           // own code, the framework exception's ID, and otherwise INTERNAL_EXCEPTION.
           throw new AuthControllerException(e.getError(), e.getErrorVal());
        } catch (com.ibm.rpm.framework.RPMException e) {
            logger.error("Unable to authenticate for lookup using current configuration!",e);
            throw new AuthControllerException(e.getMessage(), e.getErrorID());
        } catch (Exception e) {
            logger.error("Unable to authenticate for lookup using current configuration!",e);
            throw new AuthControllerException(e.getMessage(), ERRORS.INTERNAL_EXCEPTION);
        } catch (Throwable t) {
        	logger.error("Unable to authenticate using LDAP",t);
        	// Catches errors that are not Exceptions, so every failure reaches the caller as
        	// AuthControllerException.
        	throw new AuthControllerException(t.getMessage(), ERRORS.INTERNAL_EXCEPTION);
        }
    }

    /******************************************************************************
    *
    *    LOOKUP METHOD
    *
    ******************************************************************************/
    public boolean lookup(String userid) throws com.ibm.rpm.auth.AuthControllerException {
        boolean ret = false;
        try {
        	// Returns the controller's answer as is; only a thrown exception is turned into
        	// AuthControllerException.
        	ret = ldapAuthenticationController.lookup(userid);
        	return ret;
        } catch (RPMException e) {
            logger.error("Unable to authenticate for lookup using current configuration!");
            throw new AuthControllerException(e.getError(), e.getErrorVal());
        } catch (Exception e) {
            logger.error("Unable to authenticate for lookup using current configuration!");
            throw new AuthControllerException(e.getMessage(), ERRORS.INTERNAL_EXCEPTION);
        }
    }


}
