/*
 * Stores a workflow's name with its own change flag on top of the inherited modification state,
 * which setModified and deltaName raise, resetIsModified clears and testNameModified reports.
 */
package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public abstract class AbstractWorkflow extends RPMObject {

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void resetIsModified() {
        super.resetIsModified();
        name_is_modified = false;
    }

    /**
     * The name is only flagged when one is set, so a null name stays unmarked.
     */
    public void setModified() {
        super.setModified();
        if (name != null) {
            name_is_modified = true;
        }
    }

    /**
     * This can only raise the flag and never clears it, so an earlier change stays recorded until
     * resetIsModified.
     */
    public void deltaName(String oldValue) {
        if (!CompareUtil.equals(oldValue, name)) {
            name_is_modified = true;
        }
    }

    private String name = null;
    private boolean name_is_modified = false;

    public boolean testNameModified() {
        return name_is_modified;
    }
}
