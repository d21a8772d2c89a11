package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Abstract class for named timesheet elements.
 */
public abstract class AbstractTimesheetElement extends RPMObject {
    /**
     * The setter leaves name_is_modified alone. Only deltaName or setModified raise the flag.
     */
    private String name;

    /**
    * The getter method for the <code>name</code> program
    * variable.
    * 
    * @return Returns the name value.
    */
    public String getName() {
        return name;
    }

    /**
    * The setter method for the <code>name</code> program
    * variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>name</code>
    * 
    */
    public void setName(String value) {
        this.name = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>name</code> aren't
    * equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.name)) {
            this.name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    /**
    * Method tests if variable <code>name</code> is modified
    * or its value is changed<br>
    * <br>
    * Method checks value of <code>name_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testNameModified() {
        return this.name_is_modified;
    }

    /**
     * Calls super first so the RPMObject flags are cleared too, then clears the name flag.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.name_is_modified = false;
    }

    /**
     * The name flag becomes true only when name is non-null. A null name keeps its previous flag.
     */
    public void setModified() {
        super.setModified();
        if (this.name != null) {
            this.name_is_modified = true;
        }
    }
}
