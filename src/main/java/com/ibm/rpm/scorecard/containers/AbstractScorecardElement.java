package com.ibm.rpm.scorecard.containers;

/**
 * The abstract class for the scorecard element. The super class for AbstractScorecard,
 * AbstractScorecardCategory and AbstractScorecardQuestion classes.
 */
public abstract class AbstractScorecardElement extends AbstractScorecardEntity {

    /**
     * The weight.
     */
    private Integer weight;

    /**
     * The getter of the property weight.
     * The weight.
     * @return the value of the property.
     */
    public Integer getWeight() {
        return weight;
    }

    /**
     * The setter of the property weight.
     * The weight.
     * @param value the value.
     */
    public void setWeight(Integer value) {
        weight = value;
    }

    /**
     * The method makes record about updating weight.
     */
    public void deltaWeight(Integer oldValue) {
        // The new weight must already be set; equal values, including both null, leave the flag
        // unchanged.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, weight)) {
            weight_is_modified = true;
        }
    }

    /**
     * The flag for the property weight.
     * The weight.
     */
    private boolean weight_is_modified = false;

    /**
     * The method tests flag for the property weight.
     * @return the value of the property weight_is_modified.
     */
    public boolean testWeightModified() {
        return weight_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // This clears the entity-level flags through super before this class's own flag.
        weight_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null weight is not flagged, so an element without a weight never reports a weight
        // change from setModified.
        if (weight != null) {
            weight_is_modified = true;
        }
    }
}
