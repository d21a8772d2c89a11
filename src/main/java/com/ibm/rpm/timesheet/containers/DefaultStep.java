package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Default step with a name and two time codes.
 */
public class DefaultStep extends RPMObject {
    /**
     * Each field is stored by its setter without touching its flag. Call the matching delta method
     * with the previous value to record a change.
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
        // CompareUtil.equals takes oldValue as well, so a change between null and a value is
        // checked there too.
        if (!CompareUtil.equals(oldValue, this.name)) {
            this.name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    /**
     * timeCode1 and timeCode2 are tracked on their own. Changing one never flags the other.
     */
    private TimeCode timeCode1;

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
    * The getter method for the <code>timeCode1</code> program
    * variable.
    * 
    * @return Returns the timecode1 value.
    */
    public TimeCode getTimeCode1() {
        return timeCode1;
    }

    /**
    * The setter method for the <code>timeCode1</code> program
    * variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>timeCode1</code>
    * 
    */
    public void setTimeCode1(TimeCode value) {
        this.timeCode1 = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>timeCode1</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaTimeCode1(TimeCode oldValue) {
        // The flag is raised only here and in setModified, and it stays true until resetIsModified
        // runs.
        if (!CompareUtil.equals(oldValue, this.timeCode1)) {
            this.timeCode1_is_modified = true;
        }
    }

    private boolean timeCode1_is_modified = false;

    private TimeCode timeCode2;

    /**
    * Method tests if variable <code>timeCode1</code> is
    * modified or its value is changed<br>
    * <br>
    * Method checks value of <code>timeCode1_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testTimeCode1Modified() {
        return this.timeCode1_is_modified;
    }

    /**
    * The getter method for the <code>timeCode2</code> program
    * variable.
    * 
    * @return Returns the timecode2 value.
    */
    public TimeCode getTimeCode2() {
        return timeCode2;
    }

    /**
    * The setter method for the <code>timeCode2</code> program
    * variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>timeCode2</code>
    * 
    */
    public void setTimeCode2(TimeCode value) {
        this.timeCode2 = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>timeCode2</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaTimeCode2(TimeCode oldValue) {
        if (!CompareUtil.equals(oldValue, this.timeCode2)) {
            this.timeCode2_is_modified = true;
        }
    }

    private boolean timeCode2_is_modified = false;

    /**
    * Method tests if variable <code>timeCode2</code> is
    * modified or its value is changed<br>
    * <br>
    * Method checks value of <code>timeCode2_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testTimeCode2Modified() {
        return this.timeCode2_is_modified;
    }

    /**
     * Calls super first so the RPMObject flags are also cleared. Any field added to this class
     * must be cleared here as well.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.name_is_modified = false;
        this.timeCode1_is_modified = false;
        this.timeCode2_is_modified = false;
    }

    /**
     * Marks only the non-null fields. For example, with name set and both time codes null, only
     * name_is_modified becomes true.
     */
    public void setModified() {
        super.setModified();
        if (this.name != null) {
            this.name_is_modified = true;
        }
        if (this.timeCode1 != null) {
            this.timeCode1_is_modified = true;
        }
        if (this.timeCode2 != null) {
            this.timeCode2_is_modified = true;
        }
    }
}
