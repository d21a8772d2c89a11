/*
 * Validates an asset organizational assignment before it is saved. It first confirms the object's
 * type, then checks its parent against a list holding only Asset, then requires the organizational
 * value, with errors reported through the message context.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint implementation class
 * 
 * 
 */
public class AssetOrganizationalAssignmentCheckpoint extends AbstractCheckpoint {

    protected static AssetOrganizationalAssignmentCheckpoint instance = new AssetOrganizationalAssignmentCheckpoint();
    private static final List ASSET_ORG_ASSIGNMENT_PARENTS = new ArrayList();

    static {
        // Asset is the only parent class accepted for these assignments.
        ASSET_ORG_ASSIGNMENT_PARENTS.add(Asset.class);
    }

    public static AssetOrganizationalAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Check organizational assignment before insert. Errors are reported in the message context.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope scope, MessageContext msgContext) {
        // A wrong type ends validation here, because the cast further down relies on this check.
        if (!GenericValidator.validateInstance(rpmObject, AssetOrganizationalAssignment.class, msgContext))
            return; // error will be set in GenericValidator

        // The parent check's outcome is not tested, so the mandatory check below still runs after
        // a parent error.
        super.isValidParent(rpmObject, msgContext, true, ASSET_ORG_ASSIGNMENT_PARENTS);

        AssetOrganizationalAssignment assignment = (AssetOrganizationalAssignment) rpmObject;

        GenericValidator.validateMandatory(assignment, "organizational", assignment.getOrganizational(), msgContext);
    }

}
