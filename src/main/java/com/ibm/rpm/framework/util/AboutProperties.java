package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.Property;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * This is a singleton class which manages the about properties for the API
 */
public class AboutProperties {

	/** the property file */
	private ResourceBundle props = null;
	
	/** list of all properties */
	private ArrayList propsList = null;
	
	/** instance */
	private static AboutProperties instance = null;
	
	/**
	 * Singleton method to get the AboutProperties instance
	 * @throws RPMException
	 */
	public static AboutProperties getInstance() 
	throws RPMException {
		// Creation is not synchronised, so concurrent first calls can each build an instance.
		if (instance == null) {
			instance = new AboutProperties();
		}
		return instance;
	}
	
	/**
	 * get the string for the given key
	 * @param key (String) the key
	 * @return String
	 */
	public String getString(String key, MessageContext messageContext) 
	throws RPMException {
		ResourceBundle props = getProps(messageContext);
		String result = null;
		if (props != null) {
			// ResourceBundle.getString throws MissingResourceException for an absent key; null is
			// returned only when no bundle loaded.
			result = props.getString(key);
		}
		return result;
	}
	
	/**
	 * This method returns a list of all Properties that are contained in the 
	 * about.properties file
	 * @return ArrayList
	 */
	public ArrayList getAllProperties(MessageContext messageContext) 
	throws RPMException {
		// Built once and cached; after a failed load the cache stays empty, later calls return
		// that empty list and no new error is reported.
		if (propsList == null) {
			try {
				ResourceBundle props = getProps(messageContext);
				propsList = new ArrayList();
				if (props != null) {
					Enumeration keys = props.getKeys();
					String key, value;
					Property prop;
					while (keys.hasMoreElements()) {
						key = (String)keys.nextElement();
						value = props.getString(key);
						prop = new Property(key, value);
						propsList.add(prop);
					}
				}
	
			} catch (Exception e) {
				String[] errorParams = {"Property file " +
				"about.properties does not exist in the classpath"};
				// The load error is recorded on the message context rather than thrown, so callers
				// get an empty list.
				messageContext.addException(new RPMException(ErrorCodes.INTERNAL_ERROR, errorParams, e));
			}
		}
		return propsList;
	}
	
	/**
	 * lazy initialization to build about.properties object
	 * @return ResourceBundle
	 * @throws RPMException
	 */
	private ResourceBundle getProps(MessageContext messageContext) 
	throws RPMException {
		if (props == null) {
			try {
				// Looked up with the default locale; on failure props stays null, so every later
				// call tries the load again and adds another exception.
				props = ResourceBundle.getBundle("about");
			} catch (Exception e) {
				String[] errorParams = {"Property file " +
				"about.properties does not exist in the classpath"};
				messageContext.addException(new RPMException(ErrorCodes.INTERNAL_ERROR, errorParams, e));
			}
		}
		return props;
	}

}
