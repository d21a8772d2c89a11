package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Step scope
 */
public class StepScope extends RPMObjectScope {

    /**
     * Read by TimesheetValidator.validateStepTimeCodes: step time codes are checked only when this
     * flag is true.
     */
    private boolean timeCodes;

    /**
     * Each boolean here defaults to false, so the matching part is left out unless it is set.
     */
    private boolean timesheets;

    private boolean project;

    private boolean resource;

    /**
     * Nested scope for the work element. It is null unless set, unlike the boolean flags beside
     * it.
     */
    private WorkElementScope workElement;

    private boolean taskAssignment;

    /**
     * @return Returns the timeCodes.
     */
    public boolean isTimeCodes() {
        return timeCodes;
    }

    /**
     * @param value The timeCodes value to set.
     */
    public void setTimeCodes(boolean value) {
        this.timeCodes = value;
    }

    /**
     * @return Returns the timesheets.
     */
    public boolean isTimesheets() {
        return timesheets;
    }

    /**
     * @param value The timesheets value to set.
     */
    public void setTimesheets(boolean value) {
        this.timesheets = value;
    }

    /**
     * @return Returns the project.
     */
    public boolean isProject() {
        return project;
    }

    /**
     * @param value The project value to set.
     */
    public void setProject(boolean value) {
        this.project = value;
    }

    /**
     * @return Returns the resource.
     */
    public boolean isResource() {
        return resource;
    }

    /**
     * @param value The resource value to set.
     */
    public void setResource(boolean value) {
        this.resource = value;
    }

    /**
     * @return Returns the workElement.
     */
    public WorkElementScope getWorkElement() {
        return workElement;
    }

    /**
     * @param value The workElement value to set.
     */
    public void setWorkElement(WorkElementScope value) {
        this.workElement = value;
    }

    /**
     * @return Returns the taskAssignment.
     */
    public boolean isTaskAssignment() {
        return taskAssignment;
    }

    /**
     * @param value The taskAssignment value to set.
     */
    public void setTaskAssignment(boolean value) {
        this.taskAssignment = value;
    }

}
