package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Timesheet approval status scope
 */
public class TimesheetApprovalStatusScope extends RPMObjectScope {

    /**
     * Each nested scope here is null by default. A caller must set one to include that related
     * object.
     */
    private ResourceScope lastApprovedRejectedBy;

    /**
     * The project is scoped as a work element rather than a plain flag, so its own nested scope
     * settings apply.
     */
    private WorkElementScope project;
    
    private ResourceScope resource;


    /**
     * @return Returns the lastApprovedRejectedBy.
     */
    public ResourceScope getLastApprovedRejectedBy() {
        return lastApprovedRejectedBy;
    }

    /**
     * @param value The lastApprovedRejectedBy value to set.
     */
    public void setLastApprovedRejectedBy(ResourceScope value) {
        this.lastApprovedRejectedBy = value;
    }

    /**
     * @return Returns the project.
     */
    public WorkElementScope getProject() {
        return project;
    }

    /**
     * @param value The project value to set.
     */
    public void setProject(WorkElementScope value) {
        this.project = value;
    }

    /**
     * @return Returns the resource.
     */
    public ResourceScope getResource() {
        return resource;
    }

    /**
     * @param value The resource value to set.
     */
    public void setResource(ResourceScope value) {
        this.resource = value;
    }

}
