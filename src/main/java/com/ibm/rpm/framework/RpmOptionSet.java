package com.ibm.rpm.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>RpmOptionSet</code> is a set of Java properties used by RPM. The set consists
 * of default properties that are set in the file named 
 * <code>[optionSetName].properties</code> located somewhere in the
 * classpath, and/or end-user properties in the file named
 * <code>com.ibm.rpm.[optionSetName].properties</code>, which override the defaults.
 * <p>
 * All options read are added to {@link com.ibm.rpm.framework.RpmOptions};
 * use {@link com.ibm.rpm.framework.RpmOptions#getString(String, String)} to 
 * read a string value.
 *
 */
public class RpmOptionSet extends Properties
{
    private static Log logger =
        LogFactory.getLog(RpmOptionSet.class);

    private static final String END_USER_PREFIX = "com.ibm.rpm.";
    private static final String PROPERTIES = ".properties";
    
    /**
     * Reads the default options from <code>optionSetName.properties</code>
     * located somewhere in the classpath. If options in this file
     * need to be changed individually, a similar file named
     * <code>com.ibm.rpm.optionSetName.properties</code>
     * must be put in the classpath, so that it overrides the specific
     * values in the default options file. The options of all
     * <code>RpmOptionSet</code>s will be available when
     * simply using <code>RpmOptions.get[...]</code> methods.
     * @param optionSetName base name for the properties file, for example
     * <code>GeneralOptions</code> to read options from the file
     * <code>GeneralOptions.properties</code>
     */
    public RpmOptionSet(String optionSetName) {
        // The end-user file is read after the defaults, so Properties.load overwrites default
        // values with matching end-user keys.
        String fileName = optionSetName + PROPERTIES;
        readResourceFile(fileName);
        readResourceFile(END_USER_PREFIX + fileName);
        // Registers this set globally after both files are read, so RpmOptions sees the merged
        // values.
        RpmOptions.addOptions(this);
    }

    /* Reads an options file from the classpath. */
    private void readResourceFile(String resourceFileName) {
        try {
			logger.debug("Reading options file " + resourceFileName);
			// Uses the thread context class loader, so files are found through the caller's
			// classpath.
			InputStream inputStream = 
			    Thread.currentThread().getContextClassLoader()
			        .getResourceAsStream(resourceFileName);
            // Errors are only logged, never thrown, so a missing default file leaves an empty
            // option set.
            if (inputStream != null) {
    			load(inputStream);
                log(resourceFileName);
			}
            else if (resourceFileName.startsWith(END_USER_PREFIX)) {
                // End-user file is optional, so it can be missing
                logger.info("Cannot read end-user options file "
                    + resourceFileName + ". Using default options.");
            }
            else {
                logger.error("Cannot read default options file " + resourceFileName);
            }
		}
		catch (IOException e) {
			logger.error("IO error reading options file " + resourceFileName, e);
		}
    }

    /**
     * Dumps every entry read so far, including defaults, each time a file loads; skipped unless
     * debug is on.
     */
    private void log(String resourceFileName) {
        if (logger.isDebugEnabled()) {
            Iterator i = entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) i.next();
                logger.debug(resourceFileName + " - "
                    + mapEntry.getKey() + '=' + mapEntry.getValue());
            }
        }
    }

}
