package com.ibm.rpm.rest.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mechanism for reading from various properties.
 *
 *
 */
public class RestProperties
{
	private static Log log = LogFactory.getLog(com.ibm.rpm.rest.util.RestProperties.class);

	private ResourceBundle _bundle = null;

	/**
	 * Constructs a Properties object.
	 */
	public RestProperties()
	{
		this("OlympiaSettings");
	}

	/**
	 * Constructs a Properties object.
	 * 
	 * @param propertiesFile name of the properties file
	 */
	public RestProperties(String propertiesFile)
	{
		try {
			// A missing bundle is only logged, leaving _bundle null so later getValue calls fail.
			_bundle = ResourceBundle.getBundle(propertiesFile);
		} catch (MissingResourceException e) {
			log.error("Unable to access the properties file: " + propertiesFile, e);
		}
	}

	/**
	 * Takes a string as a key and returns a string value from a properties file.
	 */
	public String getValue(String key)
	{
		// Throws MissingResourceException for an unknown key.
		return _bundle.getString(key);
	}
	
}
