/*
 * Base for custom fields and their categories, supplying a name together with a flag that records
 * whether it changed. Subclasses extend resetIsModified and setModified, calling these versions
 * first so the name flag is handled alongside their own.
 */
package com.ibm.rpm.customfield.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Generic class for custom field and category.
 * 
 */
public class GenericCustomField extends RPMObject {
    /**
     * The name of the field or category
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void deltaName(String oldValue) {
        // This only raises the flag; a later equal value never lowers it.
        if (CompareUtil.equals(oldValue, this.name) == false) {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified() {
        return name_is_modified;
    }

    public void resetIsModified() {
        super.resetIsModified();
        name_is_modified = false;
    }

    public void setModified() {
        super.setModified();
        if (name != null) {
            name_is_modified = true;
        }
    }
}
