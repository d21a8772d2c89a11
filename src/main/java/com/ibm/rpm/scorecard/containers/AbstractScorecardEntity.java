package com.ibm.rpm.scorecard.containers;

/**
 * The abstract class for the base scorecard entity.
 */
public abstract class AbstractScorecardEntity extends com.ibm.rpm.framework.RPMObject {

    /**
     * The description.
     */
    private String description;

    /**
     * The getter of the property description.
     * The description.
     * @return the value of the property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The setter of the property description.
     * The description.
     * @param value the value.
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * The method makes record about updating description.
     */
    public void deltaDescription(String oldValue) {
        // Run after setDescription with the prior value; the flag is raised but never cleared
        // here.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, description)) {
            description_is_modified = true;
        }
    }

    /**
     * The flag for the property description.
     * The description.
     */
    private boolean description_is_modified = false;

    /**
     * The method tests the flag for the property description.
     * @return the value of the property description_is_modified.
     */
    public boolean testDescriptionModified() {
        return description_is_modified;
    }

    /**
     * The scorecard entity name.
     */
    private String name;

    /**
     * The getter of the property name.
     * The scorecard entity name.
     * @return the value of the property.
     */
    public String getName() {
        return name;
    }

    /**
     * The setter of the property name.
     * The scorecard entity name.
     * @param value the value.
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * The method makes record about updating name.
     */
    public void deltaName(String oldValue) {
        // Equal names, including two nulls by the comparison used, do not raise the flag.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, name)) {
            name_is_modified = true;
        }
    }

    /**
     * The flag for the property name.
     * The scorecard entity name.
     */
    private boolean name_is_modified = false;

    /**
     * The method tests the flag for the property name.
     * @return the value of the property name_is_modified.
     */
    public boolean testNameModified() {
        return name_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        // Every subclass calls super first, so this method clears the entity flags for every
        // container in the hierarchy.
        super.resetIsModified();
        // Only the flags are cleared; the property values themselves are kept.
        description_is_modified = false;
        name_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Each property is flagged only when non-null, so an empty entity reports no
        // modifications.
        if (description != null) {
            description_is_modified = true;
        }
        if (name != null) {
            name_is_modified = true;
        }
    }

}
