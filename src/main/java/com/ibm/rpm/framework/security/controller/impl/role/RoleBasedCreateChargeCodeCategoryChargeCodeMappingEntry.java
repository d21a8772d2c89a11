/*
 * Decides whether a charge code may be created based on its financial category, using one of two
 * role flags. canPerform picks the flag that matches the category and returns its result, or
 * UNDEFINED_RESULT when no flag applies. buildCreationOperationSecurityDescriptors reports both
 * flags at once as named creation descriptors, independent of any particular charge code.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.Map;

class RoleBasedCreateChargeCodeCategoryChargeCodeMappingEntry extends CreationOperationMappingEntry {

    public RoleBasedCreateChargeCodeCategoryChargeCodeMappingEntry(String operationName, Class container, Class childrenClass) {
        super(operationName, container, childrenClass);
    }
    
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // The object must be a ChargeCode; the budget/cost/revenue subclass passes the charge code
        // it extracted here.
        ChargeCode chargeCode = (ChargeCode) rpmObject;
        FinancialCategory financialCategory = chargeCode.getFinancialCategory();
        
        if (financialCategory != null) {
            // Matching is exact and case-sensitive, so a category value "benefit" falls through to
            // UNDEFINED_RESULT.
            if (financialCategory.getValue().equals("Benefit")) {
                // The message template keeps the {0} placeholder and passes the object's class
                // alongside it, for example "create {0} of type Benefit".
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsBenefits, combinedSecurityFlags, "create {0} of type " + financialCategory.getValue(), rpmObject.getClass());
            } else if (financialCategory.getValue().equals("Expense") || financialCategory.getValue().equals("Capital")) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital, combinedSecurityFlags, "create {0} of type " + financialCategory.getValue(), rpmObject.getClass());
            }
        }
        
        // Reached when the category is null or its value is none of Benefit, Expense or Capital,
        // so this entry neither grants nor denies.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
    
    /**
     * Adds two descriptors keyed by their names, one per flag; a descriptor already in the map
     * under either name is replaced.
     */
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName("create budget/cost/revenue charge code benefits");
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsBenefits, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        
        operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName("create budget/cost/revenue charge code expense/capital");
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
    }
}
