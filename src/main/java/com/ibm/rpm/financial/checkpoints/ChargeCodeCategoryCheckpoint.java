package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for ChargeCodeCategory container extends GenericChargeCodeCheckpoint
 * This class implements the held logic at ChargeCodeCategory class saving
 */
public class ChargeCodeCategoryCheckpoint extends GenericChargeCodeCheckpoint {

    /** Parent list of valid parents */
    private static final List CHARGE_CODE_PARENT_LIST = new ArrayList();

    static {
        // Valid parents of a category are another category or the financial module, so categories
        // can nest under the module.
        CHARGE_CODE_PARENT_LIST.add(ChargeCodeCategory.class);
        CHARGE_CODE_PARENT_LIST.add(FinancialModule.class);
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
        // Unlike ChargeCodeCheckpoint, the instance check result is ignored here, so the cast on
        // the default-list check runs even when the type is wrong.
        GenericValidator.validateInstance(rpmObject, ChargeCodeCategory.class, msgCtx);
        super.validateSave(rpmObject, rpmScope, msgCtx);
        // Default categories may still be saved, but a read-only error is recorded against their
        // name.
        if ( isChargeCodePartOfDefaultChargeCodeList( rpmObject.getID() ) ) {
            GenericValidator.validateReadOnlyError(rpmObject, ((ChargeCodeCategory)rpmObject).getName(), msgCtx);
        }
        // The two flags and the list are passed to an inherited overload, so their meaning comes
        // from GenericChargeCodeCheckpoint.
        isValidParent(rpmObject, msgCtx, false, false, CHARGE_CODE_PARENT_LIST);
    }

    /**
     * Charge Code Category deletion is done within this method
     * @param rpmObject rpm object to be deleted
     * @param messageContext message context
     */
    public void validateDelete( RPMObject rpmObject, MessageContext messageContext ) {
        super.validateDelete(rpmObject, messageContext);
        // The cast comes after the superclass check, so an object of another type throws
        // ClassCastException here.
        ChargeCodeCategory chargeCodeCC = (ChargeCodeCategory)rpmObject;

        // if this is part of the default charge code list,
        // it should not be deleted
        if ( chargeCodeCC.getID() != null
                && isChargeCodePartOfDefaultChargeCodeList( chargeCodeCC.getID() ) ) {
            GenericValidator.validateCannotDelete(chargeCodeCC, messageContext);
        }

    }
}
