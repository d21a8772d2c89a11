package com.ibm.rpm.framework.util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil
{
    /**
     * Returns string representation of the given Object
     * @param obj the object to convert to a string.
     * @return String representation of the object, or null for null.
     */
    public static String toString(Object obj) {
        // Null-safe; null input returns null rather than the text "null".
        return obj == null ? null : obj.toString();
    }

    /**
     * Checks whether given string is empty (null or length == 0)
     * @param str the string to check
     * @return
     */
    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    /**
     * Checks whether given string is empty (null or length == 0)
     * @param sb the StringBuffer to check
     * @return
     */
    public static boolean isEmpty(StringBuffer sb)
    {
        return sb == null || sb.length() == 0;
    }

    /**
     * Checks whether given string is blank (null or only whitespace)
     * @param str the string to check
     * @return
     */
    public static boolean isBlank(String str)
    {
        return str == null || str.trim().length() == 0;
    }

    /**
     * @param clazz
     *            class of which short name is requested
     * @return Short name for the given class: without package specification.
     */
    public static String getShortClassName(Class clazz)
    {
        String className = null;
        if (clazz != null)
        {
            className = getShortClassName(clazz.getName());
        }

        return className;
    }

    /**
     * @param className
     *            class name for which short name is requested
     * @return Short class name - without package name
     */
    public static String getShortClassName(String className)
    {
        // Only the part after the last dot is kept, e.g. "a.b.C" gives "C"; a name with no dot
        // comes back unchanged.
        className = StringUtil.substringAfterOccurenceOf(className, ".");
        return className;
    }
    
    public static int countOccurence(String inputString, String searchString) {
        int c = 0;
        // searchString is a regular expression, not literal text, so characters such as "." or "("
        // must be escaped by the caller.
        Pattern lp = Pattern.compile(searchString);
        Matcher ml = lp.matcher(inputString);
        while(ml.find()) {
          c++;
        }
        return c;
    }
    
    public static int countOccurenceBetweenQuotes(String inputString, String searchString) {
        // Matches each single-quoted span, with no escape handling; an unpaired trailing quote is
        // not counted.
        String exp = "'[^']*?'";
        int c = 0;
        Pattern lp = Pattern.compile(exp);
        Matcher ml = lp.matcher(inputString);
        while(ml.find()) {
          // Each match includes its enclosing quotes, so a searchString containing a quote can
          // match them.
          c += StringUtil.countOccurence(ml.group(), searchString); 
        }
        return c;
    }
    
    public static String removeQuotationMarks(String inputString) {
        // Null input throws NullPointerException, unlike the null-safe helpers above.
        return inputString.replaceAll("'", "");
    }
    
    public static String replaceApostrophesWithQuotes(Object inputString) {
        return inputString != null ? inputString.toString().replaceAll("&apos;", "''") : null;
    }

    /**
     *  Converts string from Unicode to UTF-8
     * @param inputString
     * @return string in UTF-8 format.
     */
    public static String convertUnicodeToUtf8(String inputString) throws UnsupportedEncodingException
    {
        String uTxt = null;
        if (inputString != null)
        {
            byte[] w = inputString.getBytes("UTF-8");
            // The bytes are decoded with the platform default charset, so the result equals the
            // input only where that default is UTF-8.
            uTxt = new String(w);
        }

        return uTxt;
    }

    /**
     * Returns a sub string from the input, starting after the last occurence
     * of given string. Works as a substring(index + 1).
     *
     * @param input
     *            input string
     * @param stringToMatch
     *            substring to be matched
     * @return substring(input.lastIndexOf(stringToMatch) + 1)
     */
    public static String substringAfterOccurenceOf(String input,
            String stringToMatch)
    {
        int index;
        if (input != null)
        {
            index = input.lastIndexOf(stringToMatch);
            if (index != -1)
            {
                // index + 1 skips exactly one character, so this is exact only for a one-character
                // stringToMatch.
                input = input.substring(index + 1, input.length());
            }
        }

        return input;
    }

    /**
     * Removes content between pairs of quotes, including the quotes themselves.
     * @param in
     *          input string
     * @return  string without quoted content.
     */
    public static String removeQuotedContent(String in){
        if(in != null){
            int fromIndex = in.indexOf("'", 0);
            // When there is no quote, fromIndex is -1 and the search starts at 0, which also finds
            // no quote, so the loop does not run.
            int toIndex = in.indexOf("'", fromIndex + 1);
            while(toIndex != -1)
            {
                String frontPartStr = in.substring(0, fromIndex);
                String tailPartStr = in.substring(toIndex + 1, in.length());
                in = frontPartStr + tailPartStr;
                // The search restarts from the beginning after each removal; an unpaired final
                // quote is left in place.
                fromIndex = in.indexOf("'",0);
                toIndex = in.indexOf("'", fromIndex + 1);
            }
        }
        return in;
    }
}
