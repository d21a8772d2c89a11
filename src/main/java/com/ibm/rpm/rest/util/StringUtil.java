package com.ibm.rpm.rest.util;

/**
 * StringUtil that contains static methods helping in String processing
 */
public abstract class StringUtil extends com.ibm.rpm.framework.util.StringUtil {

    /**
     * Upper-case the first letter of the given String
     *
     * @param string - original string that needs the first-letter processing
     * @return String with the corrected first letter
     */
    public static String capitalizeFirstLetter(String string) {
        // Throws on null and on an empty string; for example, "name" becomes "Name".
        char first = string.charAt(0);
        first = Character.toUpperCase(first);
        string = first + string.substring(1, string.length());
        return string;
    }

    /**
     * Replaces the ' character in the given String with ''
     *
     * @param parameter - original parameter that needs processing
     * @return String with the corrected ' characters
     */
    public static String replaceSingleQuotesWithTwoSingleQuotes(Object parameter) {
        if (parameter != null) {
            // Doubles each quote for use inside an SQL literal: O'Brien becomes O''Brien.
            // Non-string arguments are converted with toString first.
            return parameter.toString().replaceAll("'", "''");
        }
        return null;
    }

    /**
     * Returns true if the two strings are equal otherwise, false.
     *
     * @param str1 the first string
     * @param str2 the second string
     * @return true the two strings are equal otherwise, false.
     */
    public static boolean equals(String str1, String str2) {
        boolean isEqual;

        // Null-safe: two nulls are equal, and a null is never equal to a non-null string.
        if (str1 == null) {
            isEqual = (str2 == null);
        }
        else {
            isEqual = str1.equals(str2);
        }

        return isEqual;
    }

}
