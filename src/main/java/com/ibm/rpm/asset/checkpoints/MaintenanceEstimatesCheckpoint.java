/*
 * Validates a MaintenanceEstimates object before save. It first confirms the type, then requires
 * an Asset parent. It then range-checks the modified cost fields and caps the length of the
 * modified text fields, using limits from ValidationConstants. No field is mandatory here. A
 * single instance, built when the class loads, is shared through getInstance.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.constants.ValidationConstants;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * <code>MaintenanceEstimatesCheckpoint</code> is a checkpoint for MaintenanceEstimates objects.
 */
public class MaintenanceEstimatesCheckpoint extends AbstractCheckpoint {

    /** Possible parent class for MaintenanceEstimates */
    private static final Class MAINTENANCEESTIMATES_PARENTS = Asset.class;

    /** Instance of MaintenanceEstimatesCheckpoint */
    protected static MaintenanceEstimatesCheckpoint instance = new MaintenanceEstimatesCheckpoint();

    /**
     * Gets an instance of MaintenanceEstimatesCheckpoint.
     * 
     * @return instance of MaintenanceEstimatesCheckpoint 
     */
    public static MaintenanceEstimatesCheckpoint getInstance(){
        // Returns the instance built in the static field initializer.
        return instance;
    }

    /*
    (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The type is checked before the parent, the reverse of CrossChargeFinancialsCheckpoint,
        // so the parent check runs only on MaintenanceEstimates objects.
        if (!GenericValidator.validateInstance(rpmObject, MaintenanceEstimates.class, msgCtx)) return;
        // Passes a single Class rather than a List of parents. The true argument makes a parent
        // required.
        super.isValidParent(rpmObject, msgCtx, true, MAINTENANCEESTIMATES_PARENTS);
        MaintenanceEstimates mainMaintenanceEstimates = (MaintenanceEstimates)rpmObject;


        //field: actualCost
        if (mainMaintenanceEstimates.testActualCostModified()) {
            // As with the other fields, the check runs only when actualCost was modified, so
            // unchanged values pass untouched.
            GenericValidator.validateRange(mainMaintenanceEstimates, "actualCost", mainMaintenanceEstimates.getActualCost(), ValidationConstants.ACTUAL_COST_MIN, ValidationConstants.ACTUAL_COST_MAX, msgCtx);
        }

        //field: description
        if (mainMaintenanceEstimates.testDescriptionModified()) {
            // Only a maximum is enforced, so an empty or missing description is not rejected by
            // this checkpoint.
            GenericValidator.validateMaxLength(mainMaintenanceEstimates, "description", mainMaintenanceEstimates.getDescription(), ValidationConstants.DESCRIPTION_MAX, msgCtx);
        }

        //field: estimatedCost
        if (mainMaintenanceEstimates.testEstimatedCostModified()) {
            GenericValidator.validateRange(mainMaintenanceEstimates, "estimatedCost", mainMaintenanceEstimates.getEstimatedCost(), ValidationConstants.ESTIMATED_COST_MIN, ValidationConstants.ESTIMATED_COST_MAX, msgCtx);
        }

        //field: performedBy
        if (mainMaintenanceEstimates.testPerformedByModified()) {
            // performedBy is treated like description: it has a length cap only and no minimum.
            GenericValidator.validateMaxLength(mainMaintenanceEstimates, "performedBy", mainMaintenanceEstimates.getPerformedBy(), ValidationConstants.PERFORMED_BY_MAX, msgCtx);
        }
    }



}
