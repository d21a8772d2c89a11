package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;

/**
 * Field checks of a resource cost center assignment; ResourceCostCenterCheckpoint has already
 * checked its parent and type.
 */
public class ResourceCostCenterAssignmentCheckpoint extends AbstractCheckpoint {

    /**
     * Shared instance handed out by getInstance; callers use it rather than constructing their
     * own.
     */
    protected static ResourceCostCenterAssignmentCheckpoint instance = new ResourceCostCenterAssignmentCheckpoint();

    /**
     * Returns the instance.
     *
     * @return ResourceCostCenterAssignmentCheckpoint
     */
    public static ResourceCostCenterAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * The cast assumes only ResourceCostCenterAssignment objects reach this checkpoint; any other
     * type raises ClassCastException.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        ResourceCostCenterAssignment mainAssignment = (ResourceCostCenterAssignment) rpmObject;
        // An assignment must name the client cost center it assigns the resource to.
        GenericValidator.validateMandatory(mainAssignment, "clientCostCenter", mainAssignment.getClientCostCenter(), msgCtx);
    }
}
