package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Administrative project scope
 */
public class AdministrativeProjectScope extends RPMObjectScope {

    /**
     * Defaults to false, so administrative tasks are left out unless a caller sets this flag.
     */
    private boolean administrativeTasks;

    /**
     * @return Returns the administrativeTasks flag.
     */
    public boolean isAdministrativeTasks() {
        return administrativeTasks;
    }

    /**
     * @param value Sets the value of administrativeTasks flag.
     */
    public void setAdministrativeTasks(boolean value) {
        this.administrativeTasks = value;
    }

}
