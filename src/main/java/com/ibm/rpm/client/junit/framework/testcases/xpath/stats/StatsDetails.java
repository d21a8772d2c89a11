/*
 * Collects field error text in one shared buffer that always starts with a fixed header line. Each
 * append is skipped once the buffer is longer than MAX_ERROR_LENGTH. The check runs before
 * appending, so the last accepted append can push the buffer past that limit.
 */
package com.ibm.rpm.client.junit.framework.testcases.xpath.stats;

public class StatsDetails {
    public static final int MAX_ERROR_LENGTH = 800;

    private static StatsDetails instance = new StatsDetails();
    private StringBuffer errors;

    private StatsDetails() {
        errors = new StringBuffer();
        // Writes the header, so getErrorDetails returns it even before any error is added.
        resetErrorMessage();
    }

    public static StatsDetails getInstance() {
        return instance;
    }

    public void appendFieldError(String field) {
        if (isFull()) return;

        errors.append("==> ").append(StatsManager.TAB).append(field).append(StatsManager.NEW_LINE);
    }

    public void appendFieldErrorMessage(String msg) {
        if (isFull()) return;

        errors.append(StatsManager.TAB).append(StatsManager.TAB).append(StatsManager.TAB).append(StatsManager.TAB).append(msg).append(StatsManager.NEW_LINE);
    }

    public void appendNewLine() {
        if (isFull()) return;

        errors.append(StatsManager.NEW_LINE);
    }

    public void appendTab() {
        if (isFull()) return;

        errors.append(StatsManager.TAB);
    }

    public String getErrorDetails() {
        return errors.toString();
    }

    /**
     * Empties the whole buffer and rewrites the header, so the length check in isFull starts again
     * from the header's length.
     */
    public void resetErrorMessage() {
        errors.delete(0, errors.length());
        errors.append("errors found on the following fields").append(StatsManager.NEW_LINE).append(StatsManager.NEW_LINE);
    }

    public boolean isFull() {
        return (errors.length() > MAX_ERROR_LENGTH);
    }
}
