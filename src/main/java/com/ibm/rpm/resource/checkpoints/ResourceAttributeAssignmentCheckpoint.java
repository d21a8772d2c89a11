/*
 * Checks a resource attribute assignment before it is saved. The parent is checked against
 * Resource, the object must be a ResourceAttributeAssignment, and then its ID fields, text
 * lengths, attached rates and two flags are checked in turn. Unlike the other checkpoints here,
 * the text fields are checked on every save with a fixed limit of 50, not behind modified flags.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;

/**
 * <p>Validating methods for resource attribute assignments.</p>
 */
public class ResourceAttributeAssignmentCheckpoint extends AbstractCheckpoint {

    private static final Class RESOURCEATTRIBUTEASSIGNMENT_PARENTS = Resource.class;


    /**
     * Shared instance returned by getInstance; it is protected and not final.
     */
    protected static ResourceAttributeAssignmentCheckpoint instance = new ResourceAttributeAssignmentCheckpoint();

    public static ResourceAttributeAssignmentCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        super.isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTEASSIGNMENT_PARENTS);
        if (!GenericValidator.validateInstance(rpmObject, ResourceAttributeAssignment.class, msgCtx))
            return;
        ResourceAttributeAssignment mainRAA = (ResourceAttributeAssignment) rpmObject;

        // proficiencyLevel is checked on every save, while experience and preferenceRank below are
        // checked only when the assignment's own getID returns non-null.
        GenericValidator.validateMandatoryID(mainRAA, "proficiencyLevel", mainRAA.getProficiencyLevel(), msgCtx);
        if (mainRAA.getID() != null)
            GenericValidator.validateMandatoryID(mainRAA, "experience", mainRAA.getExperience(), msgCtx);
        if (mainRAA.getID() != null)
            GenericValidator.validateMandatoryID(mainRAA, "preferenceRank", mainRAA.getPreferenceRank(), msgCtx);
        // The limit of 50 is written inline for all three text fields instead of coming from
        // ValidationConstants, and these checks run whether or not the fields changed.
        GenericValidator.validateMaxLength(mainRAA, "description", mainRAA.getDescription(), 50, msgCtx);
        GenericValidator.validateMaxLength(mainRAA, "lastUsedLocation", mainRAA.getLastUsedLocation(), 50, msgCtx);
        GenericValidator.validateMaxLength(mainRAA, "mandatoryDetails", mainRAA.getMandatoryDetails(), 50, msgCtx);
        
        // the rates are only checked for having an attribute assignment as parent
        if (mainRAA.getRates() != null)
        	isValidParent(mainRAA.getRates(), msgCtx, true, ResourceAttributeAssignment.class);
        
        // Both flags are checked against the bounds 0 and 1 on every save, whether or not they
        // changed.
        GenericValidator.validateRange(mainRAA, "defaultFlag", mainRAA.getDefaultFlag(), 0, 1, msgCtx);
        GenericValidator.validateRange(mainRAA, "strategicFlag", mainRAA.getStrategicFlag(), 0, 1, msgCtx);
    }
}
