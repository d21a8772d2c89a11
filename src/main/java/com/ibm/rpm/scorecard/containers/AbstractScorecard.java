package com.ibm.rpm.scorecard.containers;

/**
 * The abstract class for the container object which instances are scorecards.
 */
public abstract class AbstractScorecard extends AbstractScorecardElement {

    /**
     * The type id.
     */
    public static final int TYPE_ID = 222;

    /**
     * The probability type.
     */
    private com.ibm.rpm.scorecard.types.ProbabilityType probabilityType;

    /**
     * Constructs the AbstractScorecard.
     */
    public AbstractScorecard() {
        // The literal must match TYPE_ID; subclasses inherit this id unless they assign their own.
        assignTypeID(new Integer(222));
    }

    /**
     * The getter for the property probabilityType.
     * The probability type.
     * @return the value of the property probabilityType.
     */
    public com.ibm.rpm.scorecard.types.ProbabilityType getProbabilityType() {
        return probabilityType;
    }

    /**
     * The setter for the property probabilityType.
     * The probability type.
     * @param value the value.
     */
    public void setProbabilityType(com.ibm.rpm.scorecard.types.ProbabilityType value) {
        probabilityType = value;
    }

    /**
     * The method makes record about updating probabilityType.
     */
    public void deltaProbabilityType(com.ibm.rpm.scorecard.types.ProbabilityType oldValue) {
        // The flag is only ever raised here, never cleared, so calling delta with an equal value
        // keeps an earlier change recorded.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, probabilityType)) {
            probabilityType_is_modified = true;
        }
    }

    /**
     * The flag for the property probabilityType.
     * The probability type.
     */
    private boolean probabilityType_is_modified = false;

    /**
     * The method tests if flag probabilityType_is_modified has been changed.
     * @return the value of the property probabilityType_is_modified.
     */
    public boolean testProbabilityTypeModified() {
        return probabilityType_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // The superclass flags are cleared first, then this class's flag, so one call clears the
        // whole chain.
        probabilityType_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null property stays unflagged, so setModified marks only the properties that actually
        // hold a value.
        if (probabilityType != null) {
            probabilityType_is_modified = true;
        }
    }
}
