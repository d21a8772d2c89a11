package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Validates a Resource cost center assignment under a Resource parent, then hands the rest to
 * ResourceCostCenterAssignmentCheckpoint.
 */
public class ResourceCostCenterCheckpoint extends AbstractCheckpoint {

    private static final Class RESOURCECOSTCENTERS_PARENTS = ResourceCostCenterCheckpoint.resourceClass == null ? (ResourceCostCenterCheckpoint.resourceClass = classForName("com.ibm.rpm.resource.containers.Resource")) : ResourceCostCenterCheckpoint.resourceClass; //$NON-NLS-1$

    protected static ResourceCostCenterCheckpoint instance = new ResourceCostCenterCheckpoint();
    
    static Class resourceClass;
    
    static Class resourceCostCenterAssignmentClass;
    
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
        // Parent is checked first, so parent errors are reported even when the type test below
        // fails.
        super.isValidParent(rpmObject, msgCtx, true, RESOURCECOSTCENTERS_PARENTS);
        if (!GenericValidator.validateInstance(rpmObject,
            resourceCostCenterAssignmentClass == null ? 
            	(resourceCostCenterAssignmentClass = classForName("com.ibm.rpm.resource.containers.ResourceCostCenterAssignment")) : 
            	resourceCostCenterAssignmentClass,
            msgCtx)) {
            return;
        }
		// Runs only for ResourceCostCenterAssignment objects; all field-level checks happen in the
		// delegated checkpoint.
		ResourceCostCenterAssignmentCheckpoint.getInstance().validateSave(
			rpmObject,
	        rpmScope,
	        msgCtx);
    }

 

    /**
     * Converts a missing class into NoClassDefFoundError, keeping the original exception as cause.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}
