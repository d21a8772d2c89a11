package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Class which handles a Checkpoint for the ContactGroupAssignment.
 */
public class ContactGroupAssignmentCheckpoint extends AbstractCheckpoint
{
    /**
     * The parent of an assignment must be a Resource; loaded from another package when the class
     * is initialized.
     */
    private static final Class CONTACTGROUPASSIGNMENT_PARENTS = Resource.class;

    protected static ContactGroupAssignmentCheckpoint instance =
            new ContactGroupAssignmentCheckpoint();

    public static ContactGroupAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * @param rpmObject - the RPMObject representing the ContactGroupAssignment.
     * @param rpmObjectScope - the RPMObjectScope of the container.
     * @param msgCtx - MessageContext
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmObjectScope, MessageContext msgCtx)
    {
        // Parent validation.
        super.isValidParent(rpmObject, msgCtx, true, CONTACTGROUPASSIGNMENT_PARENTS);

        // validate the container
        if (!GenericValidator.validateInstance(rpmObject, ContactGroupAssignment.class, msgCtx))
            return;

        ContactGroupAssignment mainCGA =
                (ContactGroupAssignment) rpmObject;

        // The groups reference must be present and carry an ID; it is reached only when the
        // instance check passed.
        GenericValidator.validateMandatoryID(mainCGA, "groups", mainCGA.getGroups(), msgCtx);
    }
}
