package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Resource Task Assignment Scope
 * 
 */
public class ResourceTaskAssignmentScope extends RPMObjectScope {

    /**
     * Primitive boolean, so unlike the three object fields below it is never null and starts
     * false.
     */
    private boolean assignmentStatus;

    /**
     * ProfileScope carries its own geographical, organizational and pool scopes, and they are
     * reached only through this reference.
     */
    private ProfileScope profile;

    private ResourceScope resource;

    /**
     * When this is null, no TaskAssignmentScope is held, so its contract and labor code scopes
     * cannot be reached from this object.
     */
    private TaskAssignmentScope taskAssignment;

    /**
     * Getter for 'assignmentStatus'
     *
     * @return 'assignmentStatus'
     */
    public boolean isAssignmentStatus() {
        return assignmentStatus;
    }

    /**
     * Setter for 'assignmentStatus'
     *
     * @param assignmentStatus New value
     */
    public void setAssignmentStatus(boolean assignmentStatus) {
        // This flag is separate from the assignmentStatus flag in WbsModuleScope. Setting one
        // never changes the other.
        this.assignmentStatus = assignmentStatus;
    }

    /**
     * Getter for 'profile'
     * 
     * @return ProfileScope instance, may be null
     */
    public ProfileScope getProfile() {
        return profile;
    }

    /**
     * Setter for 'profile'
     * 
     * @param profile
     */
    public void setProfile(ProfileScope profile) {
        this.profile = profile;
    }

    /**
     * Getter for 'resource'
     * 
     * @return ResourceScope instance, may be null
     */
    public ResourceScope getResource() {
        return resource;
    }

    /**
     * Setter for 'resource'
     * 
     * @param resource
     */
    public void setResource(ResourceScope resource) {
        this.resource = resource;
    }

    /**
     * Getter for 'taskAssignment'
     * 
     * @return TaskAssignmentScope instance, may be null
     */
    public TaskAssignmentScope getTaskAssignment() {
        return taskAssignment;
    }

    /**
     * Setter for 'taskAssignment'
     * 
     * @param taskAssignment
     */
    public void setTaskAssignment(TaskAssignmentScope taskAssignment) {
        this.taskAssignment = taskAssignment;
    }

}
