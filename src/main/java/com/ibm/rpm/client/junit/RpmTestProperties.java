package com.ibm.rpm.client.junit;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Class representing RPM test properties. Use: RpmTestProperties.getProperty(String key); - returns
 * test property from (local).test.properties file. Stores property list in static reference
 * property list.
 */
public class RpmTestProperties {

    private static Properties PROPERTY_MAP = null;

    /**
     * ovverride property file name
     */
    public static final String OVERRIDE_PROPERTY_FILE_NAME = "local.test.properties";

    /**
     * property file name
     */
    public static final String PROPERTY_FILE_NAME = "test.properties";

    /**
     * get the property for the given key. The keys are read from local.test.properties if it is
     * on the classpath, otherwise from test.properties
     *
     * @param key
     *            key of property
     * @return returns value of property
     */
    public static String getProperty(String key) {
        loadProperties();
        // This returns null for an unknown key, and for every key if loading failed.
        return (String) PROPERTY_MAP.get(key);
    }

    /**
     * Method loads properties from file
     */
    private static synchronized void loadProperties() {
        // The first call loads the file and every later call reuses the map. The method is
        // synchronized so two threads cannot both load it.
        if (PROPERTY_MAP == null) {
            PROPERTY_MAP = new Properties();
            try {
                InputStream iputstr = Thread.currentThread().getContextClassLoader()
                        .getResourceAsStream(OVERRIDE_PROPERTY_FILE_NAME);
                // The local override file is used in place of test.properties, not merged with it.
                if (iputstr == null) {
                    iputstr = Thread.currentThread().getContextClassLoader()
                            .getResourceAsStream(PROPERTY_FILE_NAME);
                }

                BufferedInputStream bis = new BufferedInputStream(iputstr);
                PROPERTY_MAP.load(bis);
                bis.close();
                iputstr.close();
            } catch (Exception e) {
                // Any failure leaves an empty, non-null map, so the file is never read again.
                e.printStackTrace();
            }
        }
    }

}
