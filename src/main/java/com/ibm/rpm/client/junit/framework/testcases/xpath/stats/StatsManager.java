/*
 * Gives callers a static front over the shared StatsCounter and StatsDetails instances, so they
 * can record counts, depth and error text without holding either object. getErrorLog and
 * getStatsLog read both singletons to build printable reports, and the clear methods reset them.
 * Because the state is shared, counts and error text build up across every caller until
 * clearErrorLog or clearStats is called.
 */
package com.ibm.rpm.client.junit.framework.testcases.xpath.stats;

public class StatsManager {
    public static final String TAB             = "\t";
    public static final String FOUR_TABS       = "\t\t\t\t";
    public static final String NEW_LINE         = "\r\n";
    public static final String LEADING_STATS_STARS   = "******* Stats ******" + NEW_LINE;
    public static final String LEADING_ERROR_STARS   = "\n\n******* Errors ******" + NEW_LINE;
    public static final String TRAILING_STARS   = "*******************" + NEW_LINE;
    public static final String PROPERTIES_COUNT = " properties count : ";
    public static final String SIMPLE = "Simple";
    public static final String TOTAL = "Total" ;
    public static final String COMPLEX = "Complex";

    public static final int MAXIMUM_DEPTH_CHECK = 2;



    public static void incrementErrorCount() {
        StatsCounter.getInstance().incrementErrorCount();
    }

    public static int getErrorCount() {
        return StatsCounter.getInstance().getErrorCount();
    }

    public static void incrementSimplePropertiesCount() {
        StatsCounter.getInstance().incrementSimplePropertiesCount();
    }

    public static void incrementComplexPropertiesCount() {
        StatsCounter.getInstance().incrementComplexPropertiesCount();
    }

    public static void decrementComplexPropertiesCount() {
        StatsCounter.getInstance().decrementComplexPropertiesCount();
    }

    public static void appendFieldError(String error) {
        StatsDetails.getInstance().appendFieldError(error);
    }

    public static void appendFieldErrorMessage(String msg) {
        StatsDetails.getInstance().appendFieldErrorMessage(msg);
    }

    public static void appendNewLine() {
        StatsDetails.getInstance().appendNewLine();
    }
    public static void appendTab(){
        StatsDetails.getInstance().appendTab();
    }

    /**
     * Puts the error count directly in front of the details text, which opens with its header.
     * With 3 errors, the report reads the error stars, then "3 errors found on the following
     * fields", then the field lines and the closing stars.
     */
    public static String getErrorLog() {
        StringBuffer s = new StringBuffer();
        s.append(LEADING_ERROR_STARS)
                .append(StatsCounter.getInstance().getErrorCount())
                .append(" ")
                .append(StatsDetails.getInstance().getErrorDetails())
                .append(TRAILING_STARS);
        return s.toString();
    }

    public static void printErrorLog() {
        System.out.println(getErrorLog());
    }

    /**
     * Looks only at the counter, so error text appended without calling incrementErrorCount does
     * not make this true.
     */
    public static boolean hasErrorOccured() {
        return StatsCounter.getInstance().getErrorCount() > 0;
    }

    /**
     * Reports the total, simple and complex counts on one tab-indented line each; the total is
     * read from its own field and is not summed here.
     */
    public static String getStatsLog() {
        StringBuffer s = new StringBuffer();
        s.append(LEADING_STATS_STARS)
                .append(TAB)
                .append(TOTAL)
                .append(PROPERTIES_COUNT)
                .append(StatsCounter.getInstance().getTotalPropertiesCount())
                .append(NEW_LINE)
                .append(TAB)
                .append(SIMPLE)
                .append(PROPERTIES_COUNT)
                .append(StatsCounter.getInstance().getSimplePropertiesCount())
                .append(NEW_LINE)
                .append(TAB)
                .append(COMPLEX)
                .append(PROPERTIES_COUNT)
                .append(StatsCounter.getInstance().getComplexPropertiesCount())
                .append(NEW_LINE)
                .append(TRAILING_STARS);
        return s.toString();

    }

    public static void printStats() {
        System.out.println(getStatsLog());
    }

    /**
     * Resets the error count and rewrites the details header, leaving property counts and depth as
     * they are.
     */
    public static void clearErrorLog() {
        StatsCounter.getInstance().resetErrorCounter();
        StatsDetails.getInstance().resetErrorMessage();
    }

    /**
     * Resets all three property counters together, so the total again equals simple plus complex;
     * errors and depth are not changed.
     */
    public static void clearStats() {
        StatsCounter.getInstance().resetComplexPropertiesCounter();
        StatsCounter.getInstance().resetSimplePropertiesCounter();
        StatsCounter.getInstance().resetTotalPropertiesCounter();
    }

    /**
     * Sets the depth to 0, not to its starting value of 1.
     */
    public static void resetDepth(){
         StatsCounter.getInstance().resetDepth();
    }

    /**
     * The previous depth returned by the counter's incrementDepth is dropped here.
     */
    public static void incrementDepth(){
         StatsCounter.getInstance().incrementDepth();
    }
    public static void decrementDepth(){
         StatsCounter.getInstance().decrementDepth();
    }

    public static int getDepth(){
        return StatsCounter.getInstance().getCurrentDepth();
    }

}
