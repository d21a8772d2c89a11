/*
 * Adapts an LDAP authentication controller to the AuthController interface. A static initializer
 * fills one shared Properties object, either from a classpath properties file picked by the system
 * environment or from a single configuration string in the server options, and then builds the
 * shared LdapAuthenticationController from it. authenticate and lookup pass calls to that
 * controller and turn its failures into AuthControllerException with error codes.
 */
package com.ibm.rpm.auth.jndi;

import com.ibm.rpm.AuthController;
import com.ibm.rpm.auth.AuthControllerException;
import com.ibm.rpm.authentication.LdapAuthenticationController;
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

public class JNDIController implements AuthController {	
	private static String jndiConfigFile="";

	private static String[] propertyNames = { "ldapsearchcontext", "ldapuseridattr" };
	/**
	 * Each default pairs by index with propertyNames, so both arrays must keep the same length and
	 * order.
	 */
	private static String[] defPropertyValues = new String[] {"CN=Users,DC=directory,DC=example","uid"};
	private static Properties properties = new Properties();
	
	private static LdapAuthenticationController ldapAuthenticationController=null;

	static Log logger = LogFactory.getLog(JNDIController.class);

	static {
		loadProperties(properties);
	}

	private static void loadProperties(Properties props) {
		if (ConfigReaderUtil.isConfigInFiles()) {
			loadPropertiesFromFiles(properties);
		} else {
			loadPropertiesFromEnvironment(properties);
		}
		
		// The controller is built only after the properties are filled, so it sees the values from
		// whichever source was chosen.
		ldapAuthenticationController = new LdapAuthenticationController(properties);
	}
	
	private static void loadPropertiesFromEnvironment(Properties props) {
		ServerFactory factory = new ServerFactory();
		String configurationString = factory.getCurrentOptions().getLdapConfiguration();
				
		// No defaults are set on this path; only keys parsed from the string are present.
		LdapAuthenticationController.parseSingleStringConfiguration(configurationString, props);
		
	}
	
	private static void loadPropertiesFromFiles(Properties props) {
		InputStream in = null;
		for (int i = 0; i < propertyNames.length; i++) {
			// Defaults go in first, so keys missing from the file keep them and keys in the file
			// overwrite them.
			props.setProperty(propertyNames[i],defPropertyValues[i]);
		}
		try {

			String systemEnv = ConnectionManager.getSystemEnv();
			// A null or unrecognised environment leaves the suffix empty; for example, "uat" gives
			// the resource name ending in ".properties.uat".
			String systemEnvSuffix = ""; 
			if(systemEnv != null) {
				if(systemEnv.equalsIgnoreCase("DEV")){
					systemEnvSuffix = ".dev";
				}else if(systemEnv.equalsIgnoreCase("TEST")){
					systemEnvSuffix = ".test";
				}else if(systemEnv.equalsIgnoreCase("UAT")){
					systemEnvSuffix = ".uat";
				}else if(systemEnv.equalsIgnoreCase("CERT")){
					systemEnvSuffix = ".cert";
				}else if(systemEnv.equalsIgnoreCase("PROD")){
					systemEnvSuffix = ".prod";
				} 
			}
			JNDIController.jndiConfigFile = "com.ibm.rpm.auth.jndi.JNDIController.properties";
			JNDIController.jndiConfigFile += systemEnvSuffix;
			System.out.println("Loading prorperties from " + JNDIController.jndiConfigFile );
			
			ClassLoader cl = JNDIController.class.getClassLoader();
			if (cl != null) {
				in = cl.getResourceAsStream(JNDIController.jndiConfigFile);
			} else {
				in = ClassLoader.getSystemResourceAsStream(JNDIController.jndiConfigFile);
			}
			// If the resource is not found, in is null, load throws, and the catch logs the error
			// while the defaults stay in place.
			props.load(in);

		} catch (Exception ex) {
			logger.error("Unable to load " + JNDIController.jndiConfigFile + " property file for JNDIController, "
					+ "using defaults. ");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// Do nothing
				}
			}
		}
		// Trim all values
		Enumeration keys = props.keys();

		// Trimming covers both defaults and loaded values; the casts require every key and value
		// to be a String.
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			props.put(key, ((String) props.get(key)).trim());
		}		
	}

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties aProperties) {
		// Only the field is replaced; the controller built at class load is not rebuilt.
		properties = aProperties;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpm.AuthController#authenticate(java.lang.String, java.lang.String)
	 */
	public String authenticate(String userid, String passwd)
			throws AuthControllerException {
		
		try {
			// Success is signalled by the absence of an exception, and the caller gets back the
			// same userid.
			ldapAuthenticationController.authenticate(userid, passwd);
			return userid;
		} catch (RPMException e) {
			logger.error("Unable to authenticate for lookup using current configuration!", e);
			throw new AuthControllerException(e.getError(), e.getErrorVal());
		} catch (com.ibm.rpm.framework.RPMException e) {
			logger.error("Unable to authenticate for lookup using current configuration!", e);
			// The two RPMException types keep their own error codes; any other failure is reported
			// with code 100010.
			throw new AuthControllerException(e.getMessage(), e.getErrorID());
		 } catch (Exception e) {
			logger.error("Unable to authenticate for lookup using current configuration!", e);
			throw new AuthControllerException(e.getMessage(), 100010);
		} catch (Throwable t) {
			logger.error("Unable to authenticate using LDAP", t);
			throw new AuthControllerException(t.getMessage(), 100010);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpm.AuthController#lookup(java.lang.String)
	 */
	public boolean lookup(String userid) throws AuthControllerException {
		boolean ret = false;
		try {
			// Only Exceptions are caught here, so Errors propagate unchanged, unlike in
			// authenticate.
			ret = ldapAuthenticationController.lookup(userid);
		} catch (RPMException e) {
			logger.error("Unable to authenticate for lookup using current configuration!");
			throw new AuthControllerException(e.getError(), e.getErrorVal());
		} catch (Exception e) {
			logger.error("Unable to authenticate for lookup using current configuration!");
			throw new AuthControllerException(e.getMessage(), 100010);
		}
		
		return ret;
	}
}
