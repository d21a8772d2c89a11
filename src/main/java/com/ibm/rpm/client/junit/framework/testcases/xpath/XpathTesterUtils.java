package com.ibm.rpm.client.junit.framework.testcases.xpath;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class provides common utility methods for supporting
 * xpath testing and generation.
 * 
 */
public class XpathTesterUtils {

    public static final String GREGORIAN_CALENDAR_STRING = "GregorianCalendar";

    /**
     * Used when you're trying to find an index in an ArrayList or
     * a String and that String/item cannot be found
     */
    public static final int NOT_FOUND = -1;

    /**
     * The maximum number of queries to create for objects which have children.
     */
    public static final int COMPLEX_XPATH_QUERIES_NUMBER_TO_GENERATE = 2;

    // string constants
    public static final String GET_PREFIX = "get";
    public static final String GET_PARENT = "getParent";
    public static final String MODIFIED_TRAILER = "Modified";
    public static final String ID_MARKER = "ID";

    // punctuation and symbols
    public static final String PERIOD = ".";
    public static final String SPACE = " ";
    public static final String EQUALS = "=";
    public static final String FORWARD_SLASH = "/";
    public static final String OPEN_BRACKET = "[";
    public static final String CLOSE_BRACKET = "]";
    public static final String SINGLE_QUOTE = "'";
    public static final String SEMI_COLON = ";";
    
    public static final String TRUE = "true";

    protected static ArrayList numericTypes = null; 
    protected static ArrayList booleanFieldsWithoutQuotes = null; 
    protected static ArrayList numericFieldsWithQuotes = null; 

    // initialization block
    static {
        // add all types of numeric types to the list
        numericTypes = new ArrayList();
        // Wrapper array types are counted as numeric, and so are primitive types through the TYPE
        // constants.
        numericTypes.add(Integer.class);
        numericTypes.add(Integer[].class);
        numericTypes.add(Integer.TYPE);
        numericTypes.add(Byte.class);
        numericTypes.add(Byte[].class);
        numericTypes.add(Byte.TYPE);
        numericTypes.add(Short.class);
        numericTypes.add(Short[].class);
        numericTypes.add(Short.TYPE);
        numericTypes.add(Long.class);
        numericTypes.add(Long[].class);
        numericTypes.add(Long.TYPE);
        numericTypes.add(Float.class);
        numericTypes.add(Float[].class);
        numericTypes.add(Float.TYPE);
        numericTypes.add(Double.class);
        numericTypes.add(Double[].class);
        numericTypes.add(Double.TYPE);
        // The lists are only read after this block runs, so trimming them to size changes nothing
        // the callers can see.
        numericTypes.trimToSize();
        booleanFieldsWithoutQuotes = new ArrayList();
        // Getter names listed here are boolean fields whose values are written without quotes in a
        // generated query.
        booleanFieldsWithoutQuotes.add("getMaskEmployeeInfo");
        booleanFieldsWithoutQuotes.trimToSize();
        numericFieldsWithQuotes = new ArrayList();
        // Getter names listed here are numeric fields whose values are written with quotes, unlike
        // the other numeric types.
        numericFieldsWithQuotes.add("getRank");
        numericFieldsWithQuotes.trimToSize();
    }

    /**
     * This method returns the passed in <code>Calendar</code> date
     * as a <code>String</code> value.
     * 
     * @param calendar  the date to convert to a <code>String</code>
     * @return          the date as a <code>String</code> if it's not null or <code>null</code>
     */
    public static String convertToString(Calendar calendar) {
        String date = null;
        if (calendar != null) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Only the date is kept: a calendar for the afternoon of 5 March 2004 gives
            // "2004-03-05", and the time of day is dropped.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.format(calendar.getTime());
        }
        return date;
    }

    /**
     * This method takes in a string and determines whether this string is
     * comprised of all digits.
     * 
     * @param checkString    the string to check
     * @return boolean  whether all of the chars in the <code>String</code> are digits
     */
    public static boolean isStringAllDigits(String checkString) {
        // An empty string returns true because the loop never runs. A null argument throws
        // NullPointerException.
        boolean retVal = true;
        for (int i = 0; i < checkString.length(); i++) {
            retVal = Character.isDigit(checkString.charAt(i));
            if (!retVal) {
                break;
            }
        }
        return retVal;
    }

    /**
     * Returns <code>true</code> if calling this method on the
     * passed in <code>Method</code> returns a boolean.
     * 
     * @param method    the method to check
     * @return          <code>true</code> if the method returns a
     *                  boolean or <code>false</code> if not
     */
    public static boolean isMethodReturnBoolean(Method method) {

        Class returnType = method.getReturnType();
        return isTypeBoolean(returnType);
    }

    /**
     * Checks to see if the passed in Class is a boolean type
     * (primitive, wrapper or wrapper array).
     * 
     * @param returnType    the class to check
     * @return              <code>true</code> if the class is a boolean type
     */
    public static boolean isTypeBoolean(Class returnType) {
        boolean isBoolean = true;
        // Exact identity is used, so a subclass or an array of primitive boolean is not matched.
        if ((returnType != Boolean.class) && (returnType != Boolean.TYPE)
            && (returnType != Boolean[].class)) {
            isBoolean = false;
        }
        return isBoolean;
    }

    /**
     * Checks to see if the passed in <code>Method</code> is
     * a method that returns a numeric type
     * 
     * @param method    the method to check 
     * @return          <code>true</code> if the method returns
     *                  a numeric type or <code>false</code> if
     *                  the method does not
     */
    public static boolean isMethodReturnNumeric(Method method) {
        return isTypeNumeric(method.getReturnType());
    }

    /**
     * Checks to see if the passed in Class is
     * a numeric type
     * 
     * @param typeClass
     * @return  <code>true</code> if the class is
     *          a numeric type or <code>false</code> if
     *          the class is not
     */
    public static boolean isTypeNumeric(Class typeClass) {
        // Exact Class match only: primitive arrays such as int[] are not in the list, so they are
        // not counted as numeric.
        return numericTypes.contains(typeClass);
    }

    /**
     * Checks to see if the passed in Class is an enumerated type
     * known to the metadata store.
     */
    public static boolean isEnumeratedType(Class typeClass) {
     // we need to check if this class is an enumerated type
        return MetadataStore.getInstance().getEnumerationByJavaClass(typeClass)!=null;
    }

    /**
     * Gets the name of the passed in <code>Object</code>'s class
     * sans the package prefix.
     * 
     * @param object    the object to get the class name of
     * @return          the name of the object sans package prefix
     */
    public static String getObjectName(RPMObject object) {
        String objectName = object.getClass().getName();
        // For a class name with no package, lastIndexOf returns -1 and the whole name is kept. For
        // a nested class the '$' part is kept as well.
        objectName = objectName.substring(objectName.lastIndexOf(PERIOD) + 1, objectName.length());
        return objectName;
    }
}
