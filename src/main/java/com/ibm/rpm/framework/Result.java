/*
 * Holds the outcome of a call as error and warning arrays plus success and warning-free flags, all
 * filled through setters. Nothing ties the flags to the arrays, so RpmResult.fillResult sets all
 * four from its own lists.
 */
package com.ibm.rpm.framework;

/**
 * Result of a method call
 */
public class Result {

    /**
     * Null until set; the getter returns the stored array itself.
     */
    private RPMException[] errors = null;
    private RPMException[] warnings = null;
    /**
     * Both flags default to false, so an unfilled result reports failure.
     */
    private boolean successful = false;
    private boolean warningFree = false;

    public Result() {
    }

    /**
     * @return all errors
     */
    public RPMException[] getErrors() {
        return errors;
    }

    public void setErrors(RPMException[] exceptions) {
        this.errors = exceptions;
    }

    /**
     * @return all warnings
     */
    public RPMException[] getWarnings() {
        return warnings;
    }

    public void setWarnings(RPMException[] warnings) {
        this.warnings = warnings;
    }

    /**
     * @return true = no errors happened
     */
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean taskSuccessfull) {
        this.successful = taskSuccessfull;
    }

    /**
     * @return true = no warnings happened
     */
    public boolean isWarningFree() {
        return warningFree;
    }

    public void setWarningFree(boolean isWarningFree) {
        this.warningFree = isWarningFree;
    }
}
