/*
 * Checks an asset resource assignment on save in three steps: its type, its parent against a list
 * that holds only Asset, and the presence of a resource. Each failure is added to the message
 * context.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetResourceAssignment;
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
 */
public class AssetResourceAssignmentCheckpoint extends AbstractCheckpoint {

    protected static AssetResourceAssignmentCheckpoint instance = new AssetResourceAssignmentCheckpoint();
    private static final List ASSET_RES_ASSIGNMENT_PARENTS = new ArrayList();

    static {
        // The parent list is filled once when the class loads and holds only Asset.
        ASSET_RES_ASSIGNMENT_PARENTS.add(Asset.class);
    }

    /**
     * Returns the instance of AssetResourceAssignmentCheckpoint
     */
    public static AssetResourceAssignmentCheckpoint getInstance() {
    	return instance;
    }

    /**
     * Check resource assignment before register to asset.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope scope, MessageContext msgContext) {
        // Returning early on a type mismatch keeps the cast below from being reached with another
        // class.
        if (!GenericValidator.validateInstance(rpmObject, AssetResourceAssignment.class, msgContext))
            return; // error will be set in GenericValidator

        // Validation continues whatever the parent check finds, so one save can report several
        // errors.
        super.isValidParent(rpmObject, msgContext, true, ASSET_RES_ASSIGNMENT_PARENTS);

        AssetResourceAssignment assignment = (AssetResourceAssignment) rpmObject;

        GenericValidator.validateMandatory(assignment, "resource", assignment.getResource(), msgContext);
    }
    
}
