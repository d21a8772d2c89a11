package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Personal project scope
 */
public class PersonalProjectScope extends RPMObjectScope {

    /**
     * Nested scope for the administrative project. It is null unless set, and callers reading it
     * should check for null.
     */
    private AdministrativeProjectScope administrativeProject;
    
    /**
     * Defaults to false; personal tasks are included only when this flag is set.
     */
    private boolean personalTasks;

    /**
     * @return Returns the administrativeProject.
     */
    public AdministrativeProjectScope getAdministrativeProject() {
        return administrativeProject;
    }

    /**
     * @param value The administrativeProject value to set.
     */
    public void setAdministrativeProject(AdministrativeProjectScope value) {
        this.administrativeProject = value;
    }

    /**
     * @return Returns the personalTasks.
     */
    public boolean isPersonalTasks() {
        return personalTasks;
    }

    /**
     * @param value The personalTasks value to set.
     */
    public void setPersonalTasks(boolean value) {
        this.personalTasks = value;
    }

}
