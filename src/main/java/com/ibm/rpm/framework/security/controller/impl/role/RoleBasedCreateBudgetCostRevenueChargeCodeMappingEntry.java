/*
 * Checks creation of a budget, cost or revenue financial by the financial category of its charge
 * code, reusing the charge-code category check.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;

class RoleBasedCreateBudgetCostRevenueChargeCodeMappingEntry extends RoleBasedCreateChargeCodeCategoryChargeCodeMappingEntry {

    public RoleBasedCreateBudgetCostRevenueChargeCodeMappingEntry(String operationName, Class container, Class childrenClass) {
        super(operationName, container, childrenClass);
    }
    
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // The object must be an AbstractFinancial; any other type fails the cast.
        ChargeCode chargeCode = ((AbstractFinancial) rpmObject).getChargeCode();
        
        if (chargeCode != null) {
            // The parent check receives the charge code, so its message names the charge code's
            // class, not the financial's.
            return super.canPerform(chargeCode, combinedSecurityFlags, messageContext);
        } else {
            // Without a charge code there is no category to read, so no decision is made.
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
}
