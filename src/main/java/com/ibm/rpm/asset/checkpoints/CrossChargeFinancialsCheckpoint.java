/*
 * Validates a CrossChargeFinancials object before it is saved. It checks that the parent is
 * allowed, using a list that holds only Asset. It then confirms the object's type, requires
 * costCenter, and range-checks each modified numeric field against limits from
 * ValidationConstants. Every check is handed the same MessageContext. A single instance, built at
 * class load, is shared through getInstance, and a static block fills the parent list.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.constants.ValidationConstants;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>CrossChargeFinancialsCheckpoint</code> is a checkpoint for CrossChargeFinancials objects.
 */
public class CrossChargeFinancialsCheckpoint extends AbstractCheckpoint {

    /** List of possible parents for CrossChargeFinancials */
    private final static List CROSS_CHARGE_PARENTS = new ArrayList();

    /** Instance of CrossChargeFinancialsCheckpoint */
    protected static CrossChargeFinancialsCheckpoint instance = new CrossChargeFinancialsCheckpoint();

    /**
     * Gets an instance of CrossChargeFinancialsCheckpoint.
     * 
     * @return instance of CrossChargeFinancialsCheckpoint 
     */
    public static CrossChargeFinancialsCheckpoint getInstance(){
        // Returns the shared instance created in the static field initializer.
        return instance;
    }

    /*
    (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Runs before the type check, so the parent is checked even for objects that are not
        // CrossChargeFinancials. The true argument marks a parent as required.
        super.isValidParent(rpmObject, msgCtx, true, CROSS_CHARGE_PARENTS);
        // Returning on a failed type check keeps the cast below from throwing ClassCastException
        // for an object of the wrong type.
        if (!GenericValidator.validateInstance(rpmObject, CrossChargeFinancials.class, msgCtx)) return;

        CrossChargeFinancials mainCrossChargeFinancials = (CrossChargeFinancials)rpmObject;


        // costCenter is checked on every save, whether or not it changed, unlike the range checks
        // that follow.
        GenericValidator.validateMandatory(mainCrossChargeFinancials, "costCenter", mainCrossChargeFinancials.getCostCenter(), msgCtx);

        //field: cost
        if (mainCrossChargeFinancials.testCostModified()) {
            // Only modified fields are range-checked, so an unchanged stored value is never
            // re-validated here.
            GenericValidator.validateRange(mainCrossChargeFinancials, "cost", mainCrossChargeFinancials.getCost(), ValidationConstants.COST_MIN, ValidationConstants.COST_MAX, msgCtx);
        }

        //field: estimatedBudget
        if (mainCrossChargeFinancials.testEstimatedBudgetModified()) {
            GenericValidator.validateRange(mainCrossChargeFinancials, "estimatedBudget", mainCrossChargeFinancials.getEstimatedBudget(), ValidationConstants.ESTIMATED_BUDGET_MIN, ValidationConstants.ESTIMATED_BUDGET_MAX, msgCtx);
        }

        //field: estimatedActual
        if (mainCrossChargeFinancials.testEstimatedActualModified()) {
            GenericValidator.validateRange(mainCrossChargeFinancials, "estimatedActual", mainCrossChargeFinancials.getEstimatedActual(), ValidationConstants.ESTIMATED_ACTUAL_MIN, ValidationConstants.ESTIMATED_ACTUAL_MAX, msgCtx);
        }

        //field: estimatedPaid
        if (mainCrossChargeFinancials.testEstimatedPaidModified()) {
            GenericValidator.validateRange(mainCrossChargeFinancials, "estimatedPaid", mainCrossChargeFinancials.getEstimatedPaid(), ValidationConstants.ESTIMATED_PAID_MIN, ValidationConstants.ESTIMATED_PAID_MAX, msgCtx);
        }

        //field: quantity
        if (mainCrossChargeFinancials.testQuantityModified()) {
            // Quantity uses the FINANCIALS_QUANTITY limits rather than limits named after this
            // class.
            GenericValidator.validateRange(mainCrossChargeFinancials, "quantity", mainCrossChargeFinancials.getQuantity(), ValidationConstants.FINANCIALS_QUANTITY_MIN, ValidationConstants.FINANCIALS_QUANTITY_MAX, msgCtx);
        }
    }

    /**
     * Filling CrossChargeFinancials possible parents list.
     */
    static {
        // Static initializers run in textual order, so this runs after the instance above is
        // built. The list is only read in validateSave, so it is filled by the time it is used.
        CROSS_CHARGE_PARENTS.add(Asset.class);
    }


}
