/*
 * Applies role-based security to charge codes, with field access and deletion decided by the
 * charge code's financial category. Field mapping takes the entries inherited from the generic
 * charge code controller and replaces each with a RoleBasedChargeCodeMappingEntry. It then adds
 * four more fields, and all entries share two maps from category to flag arrays. Deletion checks
 * one add/remove flag for Benefit and another for Expense or Capital. Any other category, or none,
 * gives UNDEFINED_RESULT. The container class is loaded lazily into a static field.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An implementation of ChargeCode's security controller
 * for role based security provider.
 */
class RoleBasedChargeCodeSecurityController extends RoleBasedGenericChargeCodeSecurityController {

    /** the name of the ChargeCode class */
    private static final String CLASS_NAME =
            "com.ibm.rpm.financial.containers.ChargeCode";

    /** the ChargeCode class, loaded lazily */
    static Class chargeCodeClass;

    /**
     * The lazy load works the same way as in the other role-based controllers: the first call
     * loads the class and later calls return the cached one.
     */
    public Class getContainerClass() {
        if (chargeCodeClass == null) {
            chargeCodeClass = classForName(CLASS_NAME);
        }
        return chargeCodeClass;
    }

    /**
     * Generates a deletion operation mapping entry.
     *
     * @return the deletion operation mapping entry.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
            // The anonymous subclass replaces the deletion check, so deletion rights come from the
            // category, not from a single fixed flag.
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
                SecurityValidationResult result = SecurityValidationResult.UNDEFINED_RESULT;
                // The object is cast to ChargeCode, so this entry must only be used for charge
                // codes.
                FinancialCategory category = ((ChargeCode) rpmObject).getFinancialCategory();
                if (category != null) {
                    // Categories are matched by exact, case-sensitive comparison of their string
                    // value.
                    if (category.getValue().equals("Benefit")) {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsBenefits,
                            combinedSecurityFlags, getErrorMessage(), rpmObject.getClass());
                    } else if (category.getValue().equals("Expense") || category.getValue().equals("Capital")) {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital,
                            combinedSecurityFlags, getErrorMessage(), rpmObject.getClass());
                    }
                }
                // This is reached for a null category or any value other than the three handled,
                // and returns UNDEFINED_RESULT.
                return result;
            }
        };
        return deletionEntry;
    }

    /**
     * Generates Field Mapping Entries
     *
     * @param mappingEntryMap the map to fill with the field mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // add all the mapping entries from the superclass
        super.generateFieldMappingEntries(mappingEntryMap);

        // read and write flags per financial category
        Map canReadSecurityFlagsMap = new HashMap();
        // Each map goes from a category string to an Integer array.
        // RoleBasedChargeCodeMappingEntry combines the flags in an array with OR, so holding any
        // one flag in the array grants access.
        Map canWriteSecurityFlagsMap = new HashMap();
        Integer[] flags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsBenefits};
        canReadSecurityFlagsMap.put("Benefit", flags);
        flags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsBenefits};
        canWriteSecurityFlagsMap.put("Benefit", flags);
        // Expense and Capital share the same array instance in each map. For example, a Capital
        // charge code is readable exactly when a Expense one would be.
        flags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsExpenseCapital};
        canReadSecurityFlagsMap.put("Expense", flags);
        canReadSecurityFlagsMap.put("Capital", flags);
        flags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsExpenseCapital};
        canWriteSecurityFlagsMap.put("Expense", flags);
        canWriteSecurityFlagsMap.put("Capital", flags);

        // replace the inherited entries with category based ones
        Iterator it = mappingEntryMap.entrySet().iterator();
        while (it.hasNext()) {
            // setValue changes only values, not the map's structure, so it is allowed while
            // iterating.
            Map.Entry entry = (Map.Entry) it.next();
            // The key is cast to String, so every inherited key must be a field name.
            entry.setValue(new RoleBasedChargeCodeMappingEntry((String) entry.getKey(), getContainerClass(), canReadSecurityFlagsMap, canWriteSecurityFlagsMap));
        }

        // add specific mapping entries
        RoleBasedChargeCodeMappingEntry fieldInfo = null;

        // If any of these four names is already in the map, put replaces that entry. The
        // conditional expression performs the same lazy load as getContainerClass.
        fieldInfo = new RoleBasedChargeCodeMappingEntry("associatedChargeCode", chargeCodeClass == null ?
            (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass, canReadSecurityFlagsMap, canWriteSecurityFlagsMap);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedChargeCodeMappingEntry("financialCategory", chargeCodeClass == null ?
            (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass, canReadSecurityFlagsMap, canWriteSecurityFlagsMap);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedChargeCodeMappingEntry("state", chargeCodeClass == null ?
            (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass, canReadSecurityFlagsMap, canWriteSecurityFlagsMap);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedChargeCodeMappingEntry("billable", chargeCodeClass == null ?
            (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass, canReadSecurityFlagsMap, canWriteSecurityFlagsMap);
        // After this, every entry in the map, inherited or added here, uses the same two category
        // maps.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Loads a class by name.
     *
     * @param className the fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class classForName(String className) {
        try {
            // The class is resolved by the caller's class loader and initialized.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an Error, with the original kept as its cause through
            // initCause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
