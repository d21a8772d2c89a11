package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Super class of all RPM resource attributes (skills and competencies).
 *
 */
public class ResourceAttribute extends RPMObject {

    /**
     * name of attribute
     */
    private String name;

    /**
     * Base class for skills, competencies, their categories, classifications and proficiency
     * levels; name and its modified flag are shared by all of them.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets name_is_modified only when the old name differs from the current one; an equal value
     * leaves the flag as it was.
     */
    public void deltaName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.name)) {
            this.name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified() {
        return name_is_modified;
    }

    /**
     * resets isModified status for all variables to false
     */
    public void resetIsModified() {
        // Subclasses call this through super before clearing their own flags, so name is cleared
        // for every kind of attribute.
        super.resetIsModified();

        this.name_is_modified = false;

    }

    /**
     * sets isModified status to true for all variables that are not null
     */
    public void setModified() {
        // A null name leaves its flag as it was.
        super.setModified();

        if (name != null) {
            this.name_is_modified = true;
        }

    }

}
