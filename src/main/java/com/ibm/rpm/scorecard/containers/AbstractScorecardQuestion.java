package com.ibm.rpm.scorecard.containers;

/**
 * The abstract class for the container object which instances are scorecard questions.
 */
public abstract class AbstractScorecardQuestion extends AbstractScorecardElement {

    /**
     * The type id.
     */
    public static final int TYPE_ID = 55;

    /**
     * The indicator to report.
     */
    private Boolean toReport;

    /**
     * Constructs the AbstractScorecardQuestion.
     */
    public AbstractScorecardQuestion() {
        // The literal must match TYPE_ID; every question subclass shares this id.
        assignTypeID(new Integer(55));
    }

    /**
     * The getter of the property toReport.
     * The indicator to report.
     * @return the value of the property toReport.
     */
    public Boolean getToReport() {
        return toReport;
    }

    /**
     * The setter of the property toReport.
     * The indicator to report.
     * @param value the value.
     */
    public void setToReport(Boolean value) {
        toReport = value;
    }

    /**
     * The method makes record about updating toReport.
     */
    public void deltaToReport(Boolean oldValue) {
        // Call after setToReport; a changed value raises the flag and it stays set until
        // resetIsModified.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, toReport)) {
            toReport_is_modified = true;
        }
    }

    /**
     * The flag for the property toReport.
     * The indicator to report.
     */
    private boolean toReport_is_modified = false;

    /**
     * The method tests the flag for the property toReport.
     * @return the value of the property toReport_is_modified.
     */
    public boolean testToReportModified() {
        return toReport_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first so the element and entity flags are cleared as well.
        toReport_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null toReport is left unflagged even after setModified.
        if (toReport != null) {
            toReport_is_modified = true;
        }
    }
}
