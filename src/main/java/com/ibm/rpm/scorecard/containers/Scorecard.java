package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing a scorecard.
 */
public class Scorecard extends AbstractScorecard {

    /**
     * The flag if active.
     */
    private Boolean active;

    /**
     * The getter of the property active.
     * The flag if active.
     * @return the value of the property.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * The setter of the property active.
     * The flag if active.
     * @param value the value.
     */
    public void setActive(Boolean value) {
        active = value;
    }

    /**
     * The method makes record about updating active.
     */
    public void deltaActive(Boolean oldValue) {
        // Call after setActive with the prior value; the flag stays set once raised.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, active)) {
            active_is_modified = true;
        }
    }

    /**
     * The flag for the property active.
     * The flag if active.
     */
    private boolean active_is_modified = false;

    /**
     * The method tests if flag active_is_modified has been changed.
     * @return the value of the property active_is_modified.
     */
    public boolean testActiveModified() {
        return active_is_modified;
    }

    /**
     * The scorecard categories in a scorecard.
     */
    private ScorecardCategory[] scorecardCategories;

    /**
     * The getter of the property scorecardCategories.
     * The scorecard categories in a scorecard.
     * @return the value of the property.
     */
    public ScorecardCategory[] getScorecardCategories() {
        return scorecardCategories;
    }

    /**
     * The setter of the property scorecardCategories.
     * The scorecard categories in a scorecard.
     * @param value the value.
     */
    public void setScorecardCategories(ScorecardCategory[] value) {
        // The categories array has no delta or flag, so replacing it records no modification.
        scorecardCategories = value;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first so the probability type and lower flags are also reset.
        active_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Only a non-null active value is flagged.
        if (active != null) {
            active_is_modified = true;
        }
    }
}
