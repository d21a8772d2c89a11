/*
 * Validates an organizational assignment before save. Its parent must be a Resource. Once the
 * object is confirmed to be an OrganizationalAssignment, its organizational reference must carry
 * an ID. Results go to the message context.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;

public class OrganizationalAssignmentCheckpoint extends AbstractCheckpoint{

    /**
     * A single Class, where the other checkpoints pass a List, because Resource is the only
     * allowed parent.
     */
    private static final Class ORGANIZATIONALASSIGNMENT_PARENTS = Resource.class;
    
    protected static OrganizationalAssignmentCheckpoint instance = new OrganizationalAssignmentCheckpoint();

    public static OrganizationalAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // This runs before the type check and whatever that check yields, so a wrong parent is
        // reported even for an object of the wrong type.
        super.isValidParent(rpmObject, msgCtx, true, ORGANIZATIONALASSIGNMENT_PARENTS);
        
        if(GenericValidator.validateInstance(rpmObject, OrganizationalAssignment.class, msgCtx))
        {
            OrganizationalAssignment mainOA = (OrganizationalAssignment)rpmObject;
            GenericValidator.validateMandatoryID(mainOA, "organizational", mainOA.getOrganizational(), msgCtx);
        }
    }
}
