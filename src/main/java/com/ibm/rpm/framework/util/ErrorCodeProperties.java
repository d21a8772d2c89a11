package com.ibm.rpm.framework.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides access to a collection of human readable messages 
 * implemented as a <code>.properties</code> file. These messages are identified by a unique IDs, so-called
 * error codes, and must either be loaded by specifying the base file name for the .properties file at
 * the time of the calling the method getInstance(fileName)) or automatically loaded from the default
 * filename errorCode.properties by calling getInstance().
 */
public class ErrorCodeProperties {
    /** This is a constant for the name of the property file with the error messages */ 
    protected static final String ERROR_CODE_PROPERTIES_FILE = "errorCode";
    /**
     * The logger is declared before the instance so that it is already set when the constructor
     * below runs during class initialization and logs a failure.
     */
    private static final Log logger = LogFactory.getLog(ErrorCodeProperties.class);
    /** The singleton class instance */
    protected static ErrorCodeProperties instance = new ErrorCodeProperties(null);

    /** Reference to the resource handler for the error message properties */
    protected ResourceBundle bundle;
    
    /**  The base file name of the loaded properties file*/
    protected String fileName;
    
    /**
     * Private constructor implementing the singleton pattern. Load errorCode.properties by default.
     */
    private ErrorCodeProperties(String fileName) {
        try {
            if (StringUtil.isEmpty(fileName)) {
                fileName = ERROR_CODE_PROPERTIES_FILE;
            }
            // The base name is resolved on the classpath for the default locale. When it is
            // missing, bundle stays null and fileName stays null, so the next getInstance call
            // tries again.
            bundle = ResourceBundle.getBundle(fileName);
            this.fileName = fileName;
        }
        catch (MissingResourceException mrex) {
            // The message always names the default base name, even when a different fileName was
            // passed and failed to load.
            logger.error("Unable to access the properties file: " + ERROR_CODE_PROPERTIES_FILE, mrex);
        }
        catch (NullPointerException nex) {
            logger.error("No file name specified to retrieve the error code properties", nex);
        }
    }

    /**
     * Retrieve a referende to a singleton acess instance.
     * @return The singleton access instance.
     */
    public static ErrorCodeProperties getInstance() {
        // The default instance is rebuilt whenever the current one has a non-null fileName, so
        // each call after a successful load creates a new object; only a failed load is reused.
        if (instance.fileName != null) {
            instance = new ErrorCodeProperties(null);
        }
        return instance;
    }

    /**
     * Retrieve a referende to a singleton acess instance.
     * @param fileName the name of the file with the error messages. The File must be located in classpath.
     * @return The singleton access instance.
     */
    public static ErrorCodeProperties getInstance(String fileName) {
        // A new instance replaces the shared one whenever the name differs, so callers that
        // alternate file names reload the bundle on each switch. Passing null or empty loads the
        // default name but never equals a stored name, so it always reloads.
        if (instance.fileName == null || !instance.fileName.equals(fileName)) { 
            instance = new ErrorCodeProperties(fileName);
        }
        return instance;
    }

    /**
     * Provides access to a error code text for a given symbolic key.
     * 
     * @param key the symbolic key ID for the error message, usually represented by a long integer value
     *    <code>code</code> like "400000".
     *  
     * @return The text found inside the properties file, which is    
     *    a String containing the described error.
     */
    public String getString(String key) {
        String value = null;        
        try {
            value = getErrorDescriptionFromBundle(key);
            return value;
        }
        catch (MissingResourceException mrex) {
            logger.error("No error code value could be retrieved for the following key: " + key);
        }
        catch (NullPointerException nex) {
            // This catch is also reached when the bundle failed to load and is null, not only when
            // the key is null.
            logger.error("No property key specified to retrieve the error code value", nex);
        }         
        catch (ClassCastException cce) {
            // do nothing
        }
        // The fallback text is returned in place of an exception, so callers always get a non-null
        // message even when the key or the whole bundle is missing.
        return new String("No error code value could be retrieved for the following key: " + key);
    }
        
    /**
     * Retrieve the raw resource properties value found by a given <code>key</code>.
     * 
     * @param key the symbolic key ID for the error message, usually represented by a long integer value
     *    like "400000".
     * @return the raw error code properties value
     * @throws MissingResourceException if the specified key <code>code</code> is not available.
     */
    public String getErrorDescriptionFromBundle(String key) {
        return bundle.getString(key);
    }
    
    /**
     * Perform a rule-based string formatting process by using parameter placeholders.
     * The parameter placeholders are enclosed in curly braces like = <code>{1}</code>. 
     * The number of the parameter starts with zero like <code>{0}</code> for the first parameter
     * (see also the bundle specifiers).
     * 
     * @param key the bundle's key from the bundle properties file
     * @param param optional parameters for the error message formatting
     * @return the formatted error message using the passed parameters
     */
    public String getString(String key, String param[]) {
        // Placeholders with no matching parameter stay in the text unchanged, and extra parameters
        // are ignored.
        String ret = getString(key);
        
        if (param != null) {
            int i = 0;
            while (i < param.length) { 
                // Placeholders are replaced in index order, so a parameter value that itself
                // contains a later placeholder such as "{1}" gets substituted in turn. Example:
                // "{0} of {1}" with ["a","b"] gives "a of b".
                ret = replaceAll(ret, "{" + i + "}", param[i]);
                i++;
            }
        }
        return ret;
    }

    /**
     * Format the string <code>str</code> by replacing all sub strings <code>substr</code> by the
     * replacement string <code>sr</code>.
     * 
     * @param str The string to format, process and transform.
     * @param substr The sub string to replace.
     * @param sr The replacement sub string (the parameter) replacing all <code>substr</code> occurencies.
     * @return The modified string with all replaced sub strings.
     */
    private String replaceAll(String str, String substr, String sr) {
        StringBuffer ret = new StringBuffer();
        int idx = 0;
        int found = 0;
        // The search resumes after each inserted replacement, so text inside sr is never
        // rescanned. An empty substr would match at the same index forever; the callers here
        // always pass a non-empty "{n}".
        while ((found = str.indexOf(substr, idx)) >= 0) {
            ret.append(str.substring(idx, found));
            // A null replacement is appended as the text "null".
            ret.append(sr);
            idx = found + substr.length();
        }
        ret.append(str.substring(idx));
        return ret.toString();
    }
}
