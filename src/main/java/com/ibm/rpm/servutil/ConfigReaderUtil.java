package com.ibm.rpm.servutil;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigReaderUtil  {
	static Log logger = LogFactory.getLog(ConfigReaderUtil.class);

	/**
	 * Log level: error.
	 */
	public static final int ERROR_LEVEL = 0;
	/**
	 * Log level: warning.
	 */
	public static final int WARN_LEVEL = 1;
	/**
	 * Log level: info.
	 */
	public static final int INFO_LEVEL = 2;
	/**
	 * Log level: debug.
	 */
	public static final int DEBUG_LEVEL = 3;

	private static final String ERROR_MESSAGE = "Could not read environment variable:";

	public static final String confSource = "ConfigurationSource";
	public static final String CONFIGURATION_FROM_FILES = "files";
	public static final String CONFIGURATION_FROM_ENVIRONMENT = "environment";

	private static boolean isConfigInEnvironment = false;
	private static boolean isConfigInFiles = false;

	static {
		// Runs once at class load; any value other than "files" or "environment", ignoring case,
		// and a missing value, both fall back to environment.
		String source = readEnvironmentVariableString(confSource);
		if (source != null && source.equalsIgnoreCase(CONFIGURATION_FROM_FILES)) {
			// Exactly one of the two flags is set to true by this block.
			isConfigInFiles = true;
		}
		else if (source != null && source.equalsIgnoreCase(CONFIGURATION_FROM_ENVIRONMENT)) {
			isConfigInEnvironment = true;
		}
		else {
			logger.error("The environment variable " +
					                 confSource + " was not set properly. Using default: " +
					CONFIGURATION_FROM_ENVIRONMENT);
			isConfigInEnvironment = true;
		}
	}

	public static boolean isConfigInEnvironment() {
		return isConfigInEnvironment;
	}
	public static boolean isConfigInFiles() {
		return isConfigInFiles;
	}

	/**
	 * Reads an environment variable using JNDI InitialContext lookup.
	 * @param <b>name</b> - The environment variable name.
	 *
	 * @return the value, or null if it could not be read
	 */
	public static String readEnvironmentVariableString(String name) {
		return readEnvironmentVariableString(name, false);
	}

	/**
	 * Reads an environment variable using JNDI InitialContext lookup.
	 * @param name - The environment variable name.
	 * @param byPassError - If set to TRUE any error will be inmediately ignored
	 *
	 * @return the value, or null if it could not be read
	 */
	public static String readEnvironmentVariableString(String name, boolean byPassError) {
		return readEnvironmentVariableString(name, byPassError, ERROR_LEVEL);
	}

	/**
	 * Reads an environment variable using JNDI InitialContext lookup.
	 * @param <b>name</b> - The environment variable name.
	 * @param <b>logLevel</b> - The log level that should be used if an error is encountered.
	 * 
	 * @return ret - object of type String
	 */
	public static String readEnvironmentVariableString(String name, int logLevel) {
           return readEnvironmentVariableString(name, false, logLevel);
        }

	/**
	 * Reads an environment variable using JNDI InitialContext lookup.
	 * @param <b>name</b> - The environment variable name.
	 * @param <b>byPassError</b> - If set to TRUE any error will be immediately ignored
         * @param <b>logLevel</b> - The log level that should be used if an error is encountered.
	 *
	 * @return ret - object of type String
	 */
	public static String readEnvironmentVariableString(String name, boolean byPassError, int logLevel) {
		String ret = null;
		try{
			InitialContext ctx = new InitialContext();
			try{
				// The name is resolved under java:comp/env; a missing entry leaves ret null.
				ret = (String) ctx.lookup("java:comp/env/"+ name);
			}catch(NamingException e1){
				if(!byPassError){
                                  // logLevel picks the severity of the failure message; values
                                  // outside 0 to 2 log at debug.
                                  switch (logLevel) {
                                    case ERROR_LEVEL: {
                                      logger.error(ERROR_MESSAGE  +name);
                                      break;
                                    }
                                    case WARN_LEVEL: {
                                      logger.warn(ERROR_MESSAGE  +name);
                                      break;
                                    }
                                    case INFO_LEVEL: {
                                      logger.info(ERROR_MESSAGE  +name);
                                      break;
                                    }
                                    
                                    default: {
                                      logger.debug(ERROR_MESSAGE  +name);
                                    }
                                  }
                                }
                        }

		} catch(NamingException e1){				
			if(!byPassError){
				logger.error("Could not read initial context for environment variables.");
			}
		}

		return ret;
	}

	/**
	 * Reads a boolean env var using JNDI InitialContext lookup.
	 * Will accept the values "FALSE" - "TRUE" which are valid boolean values.
	 *
	 * @param name - The environment variable name.
	 * @param byPassError - If set to TRUE any error will be inmediately ignored
	 *
	 * @return the value, or false if it could not be read
	 */
	public static boolean readEnvironmentVariableBoolean(String name, boolean byPassError) {
		Boolean value = Boolean.FALSE;

		try {
			InitialContext ctx = new InitialContext();
			try {
				// Get a single value
				Object val = ctx.lookup("java:comp/env/" + name);
				value = readVariableBoolean(val, name);
			}
			catch (NamingException e1) {
				if(!byPassError){
				logger.error(ERROR_MESSAGE  +name);
				}
			}
		}
		catch (NamingException e2) {

			if(!byPassError){
				logger.error("Could not read initial context for environment variables.");
			}
		}

		return value;
	}

	/**
	 * Accepts a Boolean or a "true"/"false" string, ignoring case; anything else, including null,
	 * logs an error and returns false.
	 */
	public static boolean readVariableBoolean(Object val, String name) {
		Boolean value = Boolean.FALSE;
		if (val != null) {
			if (val instanceof Boolean) {
				value = (Boolean) val;
			} else if (val instanceof String) {
				String toString = (String)val;
				if (toString.equalsIgnoreCase(Boolean.FALSE.toString())) {
					value = Boolean.FALSE;
				} else if (toString.equalsIgnoreCase(Boolean.TRUE.toString())) {
					value = Boolean.TRUE;
				} else {
					logger.error("Invalid boolean value generated for " + name + ". Expected TRUE or FALSE.");
				}
			} else {
				logger.error("Invalid object type generated" +
					"for " + name + ". Expected java.lang.Boolean.");
			}

		} else {
			logger.error("Variable not found: " + name);
		}
		return value;
	}

	/**
	 * Accepts an Integer or a parsable string; null, bad text or another type logs an error and
	 * returns 0.
	 */
	public static int readVariableInteger(Object val, String name) {
		Integer value = new Integer(0);
		if (val != null) {
			if (val instanceof Integer) {
				value = (Integer) val;
			} else if (val instanceof String) {
				String toString = (String)val;
				try {
					value = Integer.valueOf(toString);
				} catch (NumberFormatException ex) {
					logger.error("Invalid int value generated for " + name + ".");
				}
			} else {
				logger.error("Invalid object type generated" +
					"for " + name + ". Expected java.lang.Integer.");
			}

		} else {
			logger.error("Variable not found: " + name);
		}
		return value;
	}
}
