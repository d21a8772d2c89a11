package com.ibm.rpm.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>RpmOptions</code> contains properties used by RPM. 
 * <code>RpmOptions</code> is NOT
 * a set of Java properties; instead it enables access to the
 * properties of all <code>RpmOptionSet</code>s added to it.
 * An option added later overrides an option of the same name
 * added earlier.
 * </br>See <code>RpmOptionSet</code> for how to write values inside the
 * option set.
 * </br>An instance adds overrides: a value given to
 * <code>overrideOption</code> wins over the option sets for the getters of
 * that instance.
 *
 */
public class RpmOptions 
{
    private static Log logger = LogFactory.getLog(RpmOptions.class);

    private static RpmOptions defaultOptions = null;

    /**
     * Options overridden on this instance, by option name.
     */
    private Map optionOverrides = new HashMap();

    /**
     * Later putAll calls overwrite earlier keys, so the most recently added set wins.
     */
    private static Properties allOptions = new Properties();
    
    /**
     * "GeneralOptions" - name of option set containing enduser
     * and default properties.
     */
    public static final String GENERAL_NAME
        = "GeneralOptions";
    public static final String LDAP_NAME = "LdapOptions";

    static {
        // RpmOptionSet's constructor already calls addOptions, so this putAll repeats the same
        // values.
        Properties generalOptions = new RpmOptionSet(GENERAL_NAME);
        if (generalOptions != null)
            allOptions.putAll(generalOptions);
    }
 
    /**
     * Package-private so that only RpmOptionSet registers option sets.
     */
    static void addOptions(Properties newSet) {
        allOptions.putAll(newSet);
    }
	
    /**
     * Gets a RPM option as a String.
     */
	public static String getString(String propertyName) {
		return getString(propertyName, null);
	}
	
    /**
     * Gets a RPM option as a String.
     * This method provides a default value in case the value cannot be found.
     * @param defaultValue can be null
     * @param propertyName must not be null
     * @return option value, or defaultValue if not set
     */
    public static String getString(String propertyName, String defaultValue) 
    {
        String value = allOptions.getProperty(propertyName);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Gets a RPM option as an Integer.
     * @param propertyName must not be null
     * @return option value, or null if not set or if wrong format
     */
    public static Integer getInteger(String propertyName) {
        return getInteger(propertyName, null);
    }

    /**
     * Gets a RPM option as an Integer.
     * This method provides a default value in case the value cannot be found.
     * @param defaultValue can be null
     * @param propertyName must not be null
     * @return option value, or defaultValue if not set or of wrong format
     */
    public static Integer getInteger(String propertyName, Integer defaultValue) {
        // Unparseable values fall back to defaultValue; for example "12a" returns defaultValue,
        // while "12" returns 12.
        Integer value = defaultValue;
        try {
            String val = getString(propertyName);
            if (val != null)
                value = new Integer(val);
        }
        catch (NumberFormatException e) {
            // leave defaultValue
        }
        return value;
    }

    /**
     * @return the options shared by the default server factory
     */
    public static synchronized RpmOptions getDefaultOptions() {
        if (defaultOptions == null)
            defaultOptions = new RpmOptions();
        return defaultOptions;
    }

    /**
     * Overrides an option on this instance.
     * @param optionName name of the option, as in GeneralOptions.properties
     * @param value the value, for example Boolean.TRUE
     */
    public void overrideOption(String optionName, Object value) {
        optionOverrides.put(optionName, value);
    }

    /**
     * Drops all overrides of this instance.
     */
    public void clearAllOptionOverride() {
        optionOverrides.clear();
    }

    /**
     * Logs the options in use.
     */
    public void logInitialOptions() {
        logger.info("webServicesEnabled = " + isWebServicesEnabled());
        logger.info("webServicesUseApiSecurityFlagOnLogin = " + isSecurityFlagUsed());
        logger.info("webServicesSecurityEnabled = " + isWebServicesSecurityEnabled());
        logger.info("webServicesSecurityControllerClassName = " + getWebServiceSecurityControllerClassName());
        logger.info("webServicesSingleConnectionPerContext = " + isSingleConnectionPerContext());
        logger.info("webServicesUseSessionTimeout = " + isSessionTimeoutUsed());
        logger.info("webServicesSessionTimeoutDelayInSeconds = " + getSessionTimeoutInSeconds());
        logger.info("useLdapAuthentication = " + isLdapUsed());
    }

    public boolean isWebServicesEnabled() {
        return getOptionBoolean("webServicesEnabled");
    }

    public boolean isSecurityFlagUsed() {
        return getOptionBoolean("webServicesUseApiSecurityFlagOnLogin");
    }

    public boolean isWebServicesSecurityEnabled() {
        return getOptionBoolean("webServicesSecurityEnabled");
    }

    public String getWebServiceSecurityControllerClassName() {
        return getOptionString("webServicesSecurityControllerClassName", null);
    }

    public boolean isSingleConnectionPerContext() {
        return getOptionBoolean("webServicesSingleConnectionPerContext");
    }

    public boolean isSessionTimeoutUsed() {
        return getOptionBoolean("webServicesUseSessionTimeout");
    }

    /**
     * @return the session timeout, 0 if not set or not a number
     */
    public int getSessionTimeoutInSeconds() {
        try {
            return Integer.parseInt(getOptionString("webServicesSessionTimeoutDelayInSeconds", "0").trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isLdapUsed() {
        return getOptionBoolean("useLdapAuthentication");
    }

    /**
     * @return the LDAP configuration string, empty if not set
     */
    public String getLdapConfiguration() {
        return getOptionString("ldapConfiguration", "");
    }

    /* An override of this instance, else the option sets' value. */
    private String getOptionString(String optionName, String defaultValue) {
        Object value = optionOverrides.get(optionName);
        if (value != null)
            return value.toString();
        return getString(optionName, defaultValue);
    }

    /* "true" in any case is true; anything else, or no value, is false. */
    private boolean getOptionBoolean(String optionName) {
        return Boolean.valueOf(getOptionString(optionName, "false").trim()).booleanValue();
    }
}
