/*
 * Shared base holding a name and its change flag, which CustomPortletCategory extends. The flag is
 * raised by deltaName when the given old name differs from the current one, or by setModified when
 * a name is set. It is lowered only by resetIsModified.
 */
package com.ibm.rpm.customfield.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Generic class for custom chart and category.
 * 
 */
public class GenericCustomPortlet extends RPMObject {
    /**
     * The name of the portlet or category
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void deltaName(String oldValue) {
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
