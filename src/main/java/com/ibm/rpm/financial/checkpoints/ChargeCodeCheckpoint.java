/*
 * Validates saving and deleting a charge code. validateSave goes on only after the object is
 * confirmed to be a ChargeCode with a ChargeCodeCategory parent. It then checks each changed
 * attribute in turn: financial category, associated charge code, state and billable. For charge
 * codes in the default list, a change to any of these attributes is reported as a read-only error
 * instead of being validated. Problems are reported through the message context, so one save can
 * collect several.
 */
package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.applicationadministration.checkpoints.DatafieldCheckpoint;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.financial.constants.ErrorCodes;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for ChargeCode container
 */
public class ChargeCodeCheckpoint extends GenericChargeCodeCheckpoint {

    /** Parent list of valid parents */
    private static final List CHARGE_CODE_PARENT_LIST = new ArrayList();

    /** Charge code stage category id */
    private static final String CHARGE_CODE_STAGE_CATEGORY_ID = "6800";

    /** Charge code stage category */
    private static final DatafieldCategory chargeCodeStageCategory;

    static {
        // Only a ChargeCodeCategory may parent a charge code.
        CHARGE_CODE_PARENT_LIST.add(ChargeCodeCategory.class);
        // Built once and shared by every save; a state value must be a datafield of this category,
        // identified by the ID above and type 142.
        chargeCodeStageCategory = new DatafieldCategory();
        chargeCodeStageCategory.setID(CHARGE_CODE_STAGE_CATEGORY_ID);
        chargeCodeStageCategory.assignTypeID(new Integer(142));

    }

    /**
     * Implements the method from RPMObjectCheckpoint to perform
     * validation on save
     *
     * @param rpmObject RPM object
     * @param rpmScope scope
     * @param msgCtx message context
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        if ( GenericValidator.validateInstance(rpmObject, ChargeCode.class, msgCtx) ) {

            // Nothing else is checked when the parent is invalid, so a bad parent produces no
            // attribute errors.
            boolean isValidParent = isValidParent(rpmObject, msgCtx, true, CHARGE_CODE_PARENT_LIST);

            if ( isValidParent ) {
                super.validateSave(rpmObject, rpmScope, msgCtx);

                ChargeCode chargeCode = (ChargeCode) rpmObject;
                // The scope may be null; in that case the associated-charge-code and state checks
                // are skipped entirely.
                ChargeCodeScope scope = (ChargeCodeScope) rpmScope;

                //Financial category
                if ( chargeCode.testFinancialCategoryModified() || chargeCode.getID() == null ) {
                    // Reached when the financial category changed or the code is new (null ID), so
                    // a new code always has its category checked; the default-list lookup needs an
                    // ID, so only saved codes can get the read-only error.
                    if ( chargeCode.getID() != null &&
                         isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID()) ) {
                         GenericValidator.validateReadOnly(chargeCode, "financialCategory", msgCtx);
                     }
                     else {
                        GenericValidator.validateMandatory(chargeCode, "financialCategory", chargeCode.getFinancialCategory(), msgCtx);
                        validateFinancialCategory(chargeCode, msgCtx);
                     }
                }

                //Associated charge code
                if ( scope != null ) {
                    // The pairing is rechecked when either side changes: an associated charge code
                    // that the scope asks for and that changed, or a changed financial category,
                    // since either can make the two categories incompatible.
                    if ( ( scope.getAssociatedChargeCode() != null && chargeCode.testAssociatedChargeCodeModified()) ||
                         chargeCode.testFinancialCategoryModified() ) {
                         if ( chargeCode.getID() != null &&
                                 isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID()) ) {
                          GenericValidator.validateReadOnly(chargeCode, "associatedChargeCode", msgCtx);
                         }
                         else  validateAssociatedChargeCode(chargeCode, msgCtx);
                    }
                }

                //State
                if ( scope != null && scope.isState() && chargeCode.testStateModified() && chargeCode.getState() != null ) {
                    // Reached only when the scope requests state, the state changed and the new
                    // value is non-null, so clearing the state skips validation.
                    if ( chargeCode.getID() != null &&
                            isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID()) ) {
                     GenericValidator.validateReadOnly(chargeCode, "state", msgCtx);
                    }
                    else {
                        DatafieldCheckpoint.validateDatafieldInCategory(chargeCode, "state", chargeCode.getState(),
                            chargeCodeStageCategory, msgCtx);
                    }
                }

                //Billable
                if ( chargeCode.testBillableModified() ) {
                    if ( chargeCode.getID() != null &&
                            isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID()) ) {
                     GenericValidator.validateReadOnly(chargeCode, "billable", msgCtx);
                    }
                    else {
                        // Billable is mandatory only for the Benefit category; for other
                        // categories a changed billable value passes without further checks.
                        if ( FinancialCategory.Benefit.equals(chargeCode.getFinancialCategory())) {
                            GenericValidator.validateMandatory(chargeCode, "billable", chargeCode.getBillable(), msgCtx);
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates that the financial category of the associated charge code is
     * compatible with the financial category of this charge code
     * @param chargeCode charge code
     * @param msgCtx message context
     */
    private static void validateAssociatedChargeCode(ChargeCode chargeCode, MessageContext msgCtx) {

        // A charge code with no associated charge code is accepted and adds no error.
        boolean isValid = true;
        if(chargeCode.getAssociatedChargeCode() != null) {
            FinancialCategory thisFinCat = chargeCode.getFinancialCategory();
            FinancialCategory assocFinCat = chargeCode.getAssociatedChargeCode().getFinancialCategory();
            // When the pair is rejected, the error carries both category names as arguments and
            // points at the associatedChargeCode field.
            isValid =  FinancialCategoryUtil.isValidAssociatedFinancialCategory(thisFinCat, assocFinCat);

            if (!isValid) {

                String[] arguments = new String[2];
                arguments[0] = thisFinCat.toString();
                arguments[1] = assocFinCat.toString();
                RPMException e = new RPMException(ErrorCodes.FINANCIAL_CATEGORY_MISMATCH, arguments,
                    chargeCode.getClass().getName(),
                    "associatedChargeCode",
                    chargeCode.getID());
                addException(e, msgCtx);
            }
        }
    }


    /**
     * Validates that the financial category is not a system financial category
     */
    private static boolean validateFinancialCategory(ChargeCode chargeCode,
            MessageContext msgCtx) {
        FinancialCategory finCat = chargeCode.getFinancialCategory();
        boolean isValid=true;
        if (finCat != null) {

            // If the system-category check throws, its exception is recorded and isValid stays
            // true, so the second error below is not added.
            try {
                isValid = !FinancialCategoryUtil.isSystemFinancialCategory(finCat);
            } catch (RPMException x) {
                addException(x, msgCtx);
            }

            if (!isValid) {

                String[] arguments = new String[1];
                arguments[0] = finCat.toString();
                RPMException e = new RPMException(ErrorCodes.SYSTEM_FINANCIAL_CATEGORY, arguments,
                    chargeCode.getClass().getName(),
                    "financialCategory",
                    chargeCode.getID());
                addException(e, msgCtx);
            }
        }
        return isValid;

    }

    /**
     * Charge Code deletion is done within this method
     * @param rpmObject rpm object to be deleted
     * @param messageContext message context
     */
    public void validateDelete( RPMObject rpmObject, MessageContext messageContext ) {
        // The superclass checks run first, and the cast below assumes a ChargeCode.
        super.validateDelete(rpmObject, messageContext);
        ChargeCode chargeCode = (ChargeCode) rpmObject;

        // if this has an external ID, is part of the default charge code list
        // or is assigned, it cannot be deleted

        if ( chargeCode.getID() != null
                && ( chargeCode.getExternalID() != null ||
                        isChargeCodePartOfDefaultChargeCodeList( chargeCode.getID() ) ||
                        FinancialUtil.isChargeCodeAssigned( chargeCode, messageContext ) ) ) {
            // Reached only for saved codes that have an external ID, are in the default list, or
            // are assigned; the assignment lookup runs only when the first two tests fail.
            GenericValidator.validateCannotDelete(chargeCode, messageContext);
        }
    }
}
