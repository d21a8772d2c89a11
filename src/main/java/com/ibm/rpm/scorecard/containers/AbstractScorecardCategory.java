package com.ibm.rpm.scorecard.containers;

/**
 * The abstract class for the container object which instances are scorecard categories.
 */
public abstract class AbstractScorecardCategory extends AbstractScorecardElement {

    /**
     * The type id.
     */
    public static final int TYPE_ID = 56;

    /**
     * The probability type.
     */
    private com.ibm.rpm.scorecard.types.ProbabilityType probabilityType;

    /**
     * Constructs the AbstractScorecardCategory.
     */
    public AbstractScorecardCategory() {
        // The literal must match TYPE_ID, which differs from the scorecard id so the two kinds
        // stay distinguishable.
        assignTypeID(new Integer(56));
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
        // Call this after the setter with the previous value; the comparison runs against the
        // field as it now stands.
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
        // The superclass flags are cleared first, so every level up to the root is reset.
        probabilityType_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Null properties are left unflagged, so only populated values count as modified.
        if (probabilityType != null) {
            probabilityType_is_modified = true;
        }
    }
}
