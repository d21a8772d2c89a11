/*
 * Checks that a cost-center assignment has a Resource parent and is of the expected type, then
 * passes it to ResourceCostCenterAssignmentCheckpoint for the rest of the save validation.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;

public class ResourceCostCenterCheckpoint extends AbstractCheckpoint {

    private static final Class RESOURCECOSTCENTERS_PARENTS = Resource.class; //$NON-NLS-1$

    protected static ResourceCostCenterCheckpoint instance = new ResourceCostCenterCheckpoint();
    
    /**
     * Returns the instance.
     *
     * @return ResourceCostCenterCheckpoint
     */
    public static ResourceCostCenterCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        super.isValidParent(rpmObject, msgCtx, true, RESOURCECOSTCENTERS_PARENTS);
        if (!GenericValidator.validateInstance(rpmObject,
            ResourceCostCenterAssignment.class,
            msgCtx)) {
            return;
        }
		// Reached only for a ResourceCostCenterAssignment. The delegate gets the same object,
		// scope and context, so its messages collect in the same msgCtx.
		ResourceCostCenterAssignmentCheckpoint.getInstance().validateSave(
			rpmObject,
	        rpmScope,
	        msgCtx);
    }

 
}
