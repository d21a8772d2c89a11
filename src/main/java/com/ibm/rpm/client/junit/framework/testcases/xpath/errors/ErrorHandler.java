package com.ibm.rpm.client.junit.framework.testcases.xpath.errors;

import com.ibm.rpm.client.junit.framework.testcases.xpath.XpathTesterUtils;
import com.ibm.rpm.client.junit.framework.testcases.xpath.stats.StatsManager;

import junit.framework.AssertionFailedError;

/**
 * <code>ErrorHandler</code> provides methods with frequently
 * used implementations for logging and handling error in RPM
 * Xpath query testing.
 * 
 */
public class ErrorHandler {

    /**
     * determines state of the test
     */
    private boolean testFailed = false;
    /**
     * Indicates the maximum number of errors that a test needs to report before
     * an <code>AssertionFailedError</code> is thrown from junit.
     */
    public static final int MAX_ERROR_COUNT = 10;

    /**
     * Throws only if an error was logged. The message is built before the logs are cleared, so it
     * still holds the full error and stats text. testFailed is not reset here.
     */
    public void handleError() {
        if (testFailed) {

            // get the stats string
            String msg = StatsManager.getErrorLog() + StatsManager.getStatsLog();
            // clear the stats and error logs
            StatsManager.clearStats();
            StatsManager.clearErrorLog();
            // fail
            throw new AssertionFailedError(msg);
        }
        // if the test didn't fail ward off junit failure, finish automatically
    }

    /**
     * Logs a free-form error and its optional detail. Once more than MAX_ERROR_COUNT errors have
     * been counted, the test is failed at once and this message is not logged.
     */
    public void logOtherError (String msg, String errorMsg) {
        testFailed = true;
        // increment the error count
        StatsManager.incrementErrorCount();
        // check to see if we need to abort the test
        if (StatsManager.getErrorCount() > MAX_ERROR_COUNT) {
            handleError();
            return;
        }
        // log an error
        StatsManager.appendFieldError(msg);
        if (errorMsg != null) {
            StatsManager.appendFieldErrorMessage(errorMsg);
        }
    }

    /**
     * This method logs a xpath query failure in the Xpath test harness error
     * log. This will generally be called in the <code>catch</code> block of an exception handler
     * <code>try</code> block.
     * 
     * @param queryNumber       the xpath query number
     * @param xpath             the xpath query string
     * @param e                 the exception that was thrown
     * @param returnIsNull      indicates whether the returned array of objects is <code>null</code>
     * @param simpleType        if this query is for a Simple type
     */
    public void logXPathError(
        int queryNumber,
        String xpath,
        Exception e,
        boolean returnIsNull,
        boolean simpleType) {
        StringBuffer errorMsg = new StringBuffer();
        // indicate that the test has failed so after we run all queries we know to fail
        testFailed = true;
        // increment the error count
        StatsManager.incrementErrorCount();
        // check to see if we need to abort the test
        if (StatsManager.getErrorCount() > MAX_ERROR_COUNT) {
            handleError();
            return;
        }

        // print the simple error string
        if (simpleType) {
            errorMsg.append("Simple #");
        }
        else {
            errorMsg.append("Complex #");
        }
        errorMsg
            .append(queryNumber)
            .append(": ");

        errorMsg.append("\r\n").append("\t\t\t\t").append("Query: ").append(
            xpath).append("\r\n");
        errorMsg.append("\t\t\t\t").append("Field: ");
        // The field name is taken between the first '[' and the first '='. For /Pool[Name='x']
        // this gives "Name". If '=' comes before '[', substring throws.
        if (xpath.indexOf(XpathTesterUtils.EQUALS) != -1 && xpath.indexOf(XpathTesterUtils.OPEN_BRACKET) != -1) {
            errorMsg.append(
                xpath.substring(
                    xpath.indexOf(XpathTesterUtils.OPEN_BRACKET) + 1,
                    xpath.indexOf(XpathTesterUtils.EQUALS)));
        }
        // When the field ends in "[ID", the last three characters are removed, so the line ends at
        // "Field: " followed by whatever came before the bracket.
        if (errorMsg.toString().endsWith(XpathTesterUtils.OPEN_BRACKET + XpathTesterUtils.ID_MARKER)) {
            errorMsg.delete(errorMsg.length() - 3, errorMsg.length());
        }
        StatsManager.appendFieldError(errorMsg.toString());
        if (returnIsNull) {
            StatsManager.appendFieldErrorMessage("Object returned by query is NULL");
        }
        else if (e != null) {
            // An index error here means a locally created object was not found among the loaded
            // ones. It is reported with that fixed text instead of the exception message.
            if (e instanceof ArrayIndexOutOfBoundsException) {
                StatsManager.appendFieldErrorMessage(
                    "Could not find the local object in the list of objects which were loaded from the database.");
            }
            else {
                StatsManager.appendFieldErrorMessage("Error message: " + e.getMessage());
            }
        }
        StatsManager.appendNewLine();
    }

    /**
     * Prints and then clears the logs in order, so a later test starts with an empty error log and
     * empty stats.
     */
    public static void printStatsAndErrorsInConsole() {
        // print out error log if 1 exists
        StatsManager.printErrorLog();
        // clear the error log
        StatsManager.clearErrorLog();
        // print out the stats to the system.out
        StatsManager.printStats();
        // clear the stats
        StatsManager.clearStats();
    }

    /**
     * Returns the testFailed.
     * @return boolean
     */
    public boolean isTestFailed() {
        return testFailed;
    }

    /**
     * Sets the testFailed.
     * @param testFailed The testFailed to set
     */
    public void setTestFailed(boolean testFailed) {
        this.testFailed = testFailed;
    }

}
