package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.Map;

/**
 * A specific FieldMappingEntry for ChargeCode fields whose security depends
 * on the charge code's FinancialCategory.
 */
class RoleBasedChargeCodeMappingEntry extends FieldMappingEntry {

    /** A map containing the canRead security flags. */
    private final Map canReadSecurityFlagsMap;

    /** A map containing the canWrite security flags. */
    private final Map canWriteSecurityFlagsMap;

    /**
     * Creates a ChargeCode field mapping entry.
     *
     * @param fieldName the name of the field
     * @param container the container that this field belongs to
     * @param canReadSecurityFlagsMap map holding the read security flags of the ChargeCodes based on the FinancialCategory
     * @param canWriteSecurityFlagsMap map holding the write security flags of the ChargeCodes based on the FinancialCategory
     */
    public RoleBasedChargeCodeMappingEntry(String fieldName, Class container, Map canReadSecurityFlagsMap, Map canWriteSecurityFlagsMap) {
        super(fieldName, container);
        this.canReadSecurityFlagsMap = canReadSecurityFlagsMap;
        this.canWriteSecurityFlagsMap = canWriteSecurityFlagsMap;
    }

    /**
     * Security depends on the charge code's financial category: a null category, or a category
     * with no flags in the map, gives UNDEFINED_RESULT rather than a denial.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        ChargeCode chargeCode = (ChargeCode) rpmObject;
        FinancialCategory category = chargeCode.getFinancialCategory();
        if (category != null) {
            // The map is keyed by the category's string value, and each value is an Integer array;
            // any one flag in the array is enough to grant access.
            Integer[] readFlags = (Integer[]) canReadSecurityFlagsMap.get(category.getValue());
            if (readFlags != null) {
                return SecurityControllerUtil.calculateFlagResultUsingOr(readFlags, combinedSecurityFlags, getViewErrorMessage(), rpmObject.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Write mirrors read but uses the write map and the edit error message; the local named
     * readFlags holds the write flags here.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        ChargeCode chargeCode = (ChargeCode) rpmObject;
        FinancialCategory category = chargeCode.getFinancialCategory();
        if (category != null) {
            Integer[] readFlags = (Integer[]) canWriteSecurityFlagsMap.get(category.getValue());
            if (readFlags != null) {
                return SecurityControllerUtil.calculateFlagResultUsingOr(readFlags, combinedSecurityFlags, getEditErrorMessage(), rpmObject.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

}
