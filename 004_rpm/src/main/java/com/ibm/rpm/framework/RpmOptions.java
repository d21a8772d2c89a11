package com.ibm.rpm.framework;

import java.util.Properties;

/**
 * <code>RpmOptions</code> contains properties used by RPM. 
 * <code>RpmOptions</code> is NOT
 * a set of Java properties; instead it enables access to the
 * properties of all <code>RpmOptionSet</code>s added to it.
 * An option added later overrides an option of the same name
 * added earlier.
 * </br>See <code>RpmOptionSet</code> for how to write values inside the
 * option set.
 *
 */
public abstract class RpmOptions 
{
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
}
