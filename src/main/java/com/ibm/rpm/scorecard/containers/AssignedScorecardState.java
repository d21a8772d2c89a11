package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing the state of any scorecard to be manipulated.
 */
public class AssignedScorecardState extends com.ibm.rpm.framework.RPMObject {

    /**
     * The type id.
     */
    public static final int TYPE_ID = 222;

    /**
     * The indicator if active.
     */
    private Boolean active;

    /**
     * Constructs the AssignedScorecardState.
     */
    public AssignedScorecardState() {
        // Same literal as the scorecard type id, so an id alone does not tell a state from a
        // scorecard.
        assignTypeID(new Integer(222));
    }

    /**
     * The getter of the property active.
     * The indicator if active.
     * @return the value of the property.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * The setter of the property active.
     * The indicator if active.
     * @param value the value.
     */
    public void setActive(Boolean value) {
        active = value;
    }

    /**
     * The method makes record about updating active.
     */
    public void deltaActive(Boolean oldValue) {
        // Call after setActive with the old value; the flag stays raised until resetIsModified.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, active)) {
            active_is_modified = true;
        }
    }

    /**
     * The flag for the property active.
     * The indicator if active.
     */
    private boolean active_is_modified = false;

    /**
     * The method tests the flag for the property active.
     * @return the value of the property active_is_modified.
     */
    public boolean testActiveModified() {
        return active_is_modified;
    }

    /**
     * The indicator if published.
     */
    private Boolean published;

    /**
     * The getter of the property published.
     * The indicator if published.
     * @return the value of the property.
     */
    public Boolean getPublished() {
        return published;
    }

    /**
     * The setter of the property published.
     * The indicator if published.
     * @param value the value.
     */
    public void setPublished(Boolean value) {
        published = value;
    }

    /**
     * The method makes record about updating published.
     */
    public void deltaPublished(Boolean oldValue) {
        // Call after setPublished; an unchanged value leaves the flag as it was.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, published)) {
            published_is_modified = true;
        }
    }

    /**
     * The flag for the property published.
     * The indicator if published.
     */
    private boolean published_is_modified = false;

    /**
     * The method tests if flag published_is_modified has been changed.
     * @return the value of the property published_is_modified.
     */
    public boolean testPublishedModified() {
        return published_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Both flags are cleared after the superclass flags.
        active_is_modified = false;
        published_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Null active or published values are left unflagged.
        if (active != null) {
            active_is_modified = true;
        }
        if (published != null) {
            published_is_modified = true;
        }
    }

}
