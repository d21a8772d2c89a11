package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Administrative assignment.
 */
public class AdministrativeTaskAssignment extends
        AbstractTimesheetTaskAssignment {
    /**
     * The delta method compares with CompareUtil.equals, so whether a different object counts as
     * changed depends on how that method treats AdministrativeTask.
     */
    private AdministrativeTask administrativeTask;

    /**
    * The getter method for the <code>administrativeTask</code>
    * program variable.
    * 
    * @return Returns the administrativetask value.
    */
    public AdministrativeTask getAdministrativeTask() {
        return administrativeTask;
    }

    /**
    * The setter method for the <code>administrativeTask</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>administrativeTask</code>
    * 
    */
    public void setAdministrativeTask(AdministrativeTask value) {
        this.administrativeTask = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>administrativeTask</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaAdministrativeTask(AdministrativeTask oldValue) {
        if (!CompareUtil.equals(oldValue, this.administrativeTask)) {
            this.administrativeTask_is_modified = true;
        }
    }

    private boolean administrativeTask_is_modified = false;

    /**
    * Method tests if variable <code>administrativeTask</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>administrativeTask_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testAdministrativeTaskModified() {
        return this.administrativeTask_is_modified;
    }

    /**
     * Calls super so the baselineWork, workSchedule and date flags are cleared along with
     * administrativeTask.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.administrativeTask_is_modified = false;
    }

    /**
     * Flags administrativeTask only when it is non-null, after the inherited fields have been
     * handled through super.
     */
    public void setModified() {
        super.setModified();
        if (this.administrativeTask != null) {
            this.administrativeTask_is_modified = true;
        }
    }
}
