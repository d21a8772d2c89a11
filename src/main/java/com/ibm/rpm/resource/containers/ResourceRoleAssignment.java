package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.containers.SecurityRoleAssignment;

/**
 * Class ResourceRoleAssignment, which assigns a security role to a resource.
 * This is a class for working with the RPM Resources.
 */
public class ResourceRoleAssignment extends SecurityRoleAssignment {

    ////////////////////
    // Fields
    ////////////////////

    /**
     * Resource.
     */
    private Resource resource;

    /**
     * @return Returns the resource.
     */
    public Resource getResource() {
        return resource;
    }

    /**
     * @param value
     *            The resource to set.
     */
    public void setResource(Resource value) {
        this.resource = value;
    }

    /**
     * Marks the resource as modified if it differs from the given old value.
     *
     * @param old
     *            old value of resource
     */
    public void deltaResource(Resource old) {
        // The resource is compared through CompareUtil, so the Resource type's own idea of
        // equality decides whether this flag is raised.
        if (!CompareUtil.equals(old, resource)) {
            resource_is_modified = true;
        }
    }

    private boolean resource_is_modified = false;

    /**
     * @return boolean true if resource was modified.
     */
    public boolean testResourceModified() {
        return resource_is_modified;
    }

    /**
     * Resets the state of the object to not modified.
     */
    public void resetIsModified() {
        // The inherited security role flags are cleared together with the resource flag.
        super.resetIsModified();
        resource_is_modified = false;
    }

    /**
     * Sets the markers in modified.
     */
    public void setModified() {
        // Parent markers are set first; the resource is then marked only when one has been
        // assigned.
        super.setModified();
        if (resource != null) {
            resource_is_modified = true;
        }
    }

    ////////////////////
    // End of methods
    ////////////////////
}
