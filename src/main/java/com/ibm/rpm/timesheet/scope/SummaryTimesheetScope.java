package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Summary timesheet scope
 */
public class SummaryTimesheetScope extends RPMObjectScope {

    /**
     * Nested approval-status scope. It is null unless set, which leaves that part out.
     */
    private TimesheetApprovalStatusScope approvalStatus;

    /**
     * Read by TimesheetValidator.validateSummaryTimesheetTimeCodes: summary time codes are checked
     * only when this is true and the scope itself is not null.
     */
    private boolean timeCodes;

    private boolean project;

    private boolean resource;

    /**
     * Nested work element scope, null by default. The boolean flags beside it default to false.
     */
    private WorkElementScope workElement;

    /**
     * @return Returns the approvalStatus.
     */
    public TimesheetApprovalStatusScope getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * @param value The approvalStatus value to set.
     */
    public void setApprovalStatus(TimesheetApprovalStatusScope value) {
        this.approvalStatus = value;
    }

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

}
