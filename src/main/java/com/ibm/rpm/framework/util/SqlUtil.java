package com.ibm.rpm.framework.util;

/**
 * Util class dedicated to help executing SQL statements. Contains methods that
 * help to workaround database specifics.
 *
 *
 */
public class SqlUtil {

    /**
     * @param fieldName the name of the field which will be evaluated.
     * @param truthValue this value will be evaluated to true, it has to match the content of
     * the field.
     * @return the String with case expression included, the format CASE &lt;fieldName&gt; WHEN
     * '&lt;truthValue&gt;' THEN 'true' ELSE 'false' END
     */
    public static String getBooleanValue(String fieldName, String truthValue) {
        // The truth value is placed inside single quotes unescaped; a value containing "'" breaks
        // the expression.
        StringBuffer returnString = new StringBuffer();
        returnString.append(" CASE ");
        returnString.append(fieldName);
        returnString.append(" WHEN '");
        returnString.append(truthValue);
        returnString.append("' THEN 'true'");
        returnString.append(" ELSE 'false' END ");

        return returnString.toString();
    }

    /**
     * @param fieldName the name of the field which will be evaluated.
     * @param truthValue this value will be evaluated to true, it has to match the content of
     * the field.
     * @return the String with case expression included, the format CASE &lt;fieldName&gt; WHEN
     * &lt;truthValue&gt; THEN 'true' ELSE 'false' END
     */
    public static String getBooleanValue(String fieldName, int truthValue) {
        // Numeric variant: the truth value is unquoted, e.g. " CASE F WHEN 1 THEN 'true' ELSE
        // 'false' END ".
        StringBuffer returnString = new StringBuffer();
        returnString.append(" CASE ");
        returnString.append(fieldName);
        returnString.append(" WHEN ");
        returnString.append(truthValue);
        returnString.append(" THEN 'true'");
        returnString.append(" ELSE 'false' END ");

        return returnString.toString();
    }

    /**
     * @param fieldName the name of the field which will be casted.
     * @param numberOfChars the number of characters to cast the field
     * @return the String with cast expression included, the format CAST( &lt;fieldName&gt; AS
     * CHAR(&lt;numberOfChars&gt;))
     */
    public static String castAsChar(String fieldName, int numberOfChars) {
        // For fieldName F and 10 gives " CAST( F AS  CHAR(10)) ".
        StringBuffer returnString = new StringBuffer();
        returnString.append(" CAST( ");
        returnString.append(fieldName);
        returnString.append(" AS ");
        returnString.append(" CHAR(");
        returnString.append(numberOfChars);
        returnString.append(")) ");

        return returnString.toString();
    }

    /**
     * @param fieldName the name of the field which will be casted.
     * @return the String with the function call included, the format char_to_dec(&lt;fieldName&gt;)
     */
    public static String castAsDouble(String fieldName) {
        StringBuffer returnString = new StringBuffer();
        returnString.append("char_to_dec(");
        returnString.append(fieldName);
        returnString.append(") ");

        return returnString.toString();
    }

    /**
     * @param fieldName the name of the field which will be casted.
     * @return the String with the function call included, the format timestamp_to_date(&lt;fieldName&gt;)
     */
    public static String convertTimestampToDate(String fieldName) {
        StringBuffer returnString = new StringBuffer();
        returnString.append("timestamp_to_date(");
        returnString.append(fieldName);
        returnString.append(") ");

        return returnString.toString();
    }

    /**
     * Escape the wildcard characters '%' and '_' and '/' (slash)
     * in the given searchString, and append the wildcard character '%' for all other
     *
     * @param input String to parse and append '%' and '" and 'escape clause'
     * @return resulting String columnId LIKE '[...]'
     */
    public static String escapeSpecialCharactersAddWildcard(String input) {
        // Expects the input to end with a closing quote, which is removed and added back after the
        // '%'. An empty input throws StringIndexOutOfBoundsException. For "'ab'" the result is
        // "'ab%'".
        String result = input.substring(0, input.length() - 1);

        // This checks the whole remaining text, including any leading quote or LIKE prefix, for
        // '%' or '_'.
        if (result.indexOf("%") == -1 && result.indexOf("_") == -1) {
            // there is no reserved character '%' or '_', append only "LIKE '...'"
            result += "%'";
        } else {  // replace reserved characters
            // Slashes must be doubled before '%' and '_' are escaped; otherwise the slashes added
            // for them would be doubled too.
            result = result.replaceAll("/", "//");  // this one must be first !
            result = result.replaceAll("%", "/%");
            result = result.replaceAll("_", "/_");

            // For "'a_b'" the result is "'a/_b%' ESCAPE '/'".
            result += "%'"; // append 'wildcard

            // append "ESCAPE '/'"
            result += " ESCAPE '/'";
        }

        return result;
    }
}
