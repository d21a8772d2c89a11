/*
 * Decides access to a financial field from the financial category of the object's charge code. The
 * two maps, supplied by the caller, link a category value to the role flags needed to read or to
 * write. Each check follows the chain object, then charge code, then category, then category
 * value, then flags. A null at any step gives UNDEFINED_RESULT. Flags that are found are combined
 * by OR, so holding any one listed flag is enough.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.AbstractFinancial;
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
 * Complicated decision indicated by financial category.
 */
class RoleBasedAbstractFinancialMappingEntry extends FieldMappingEntry
{
    /**
     * The constructor keeps the map references it is given. Lookups use
     * FinancialCategory.getValue() as the key and expect an Integer[] as the value.
     */
    private final Map canReadSecurityFlagsMap; // KEY: financial category. VALUE: security flags.
    private final Map canWriteSecurityFlagsMap; // KEY: financial category. VALUE: security flags.
    
    public RoleBasedAbstractFinancialMappingEntry(String fieldName, Class container, Map canReadSecurityFlagsMap, Map canWriteSecurityFlagsMap)
    {
        super(fieldName, container);
        
        this.canReadSecurityFlagsMap = canReadSecurityFlagsMap;
        this.canWriteSecurityFlagsMap = canWriteSecurityFlagsMap;
    }
    
    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canRead(RPMObject abstractFinancialCO, CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // The object must be an AbstractFinancial, or the cast fails.
        ChargeCode chargeCode = ((AbstractFinancial) abstractFinancialCO).getChargeCode();
        if (chargeCode != null)
        {
            FinancialCategory category = chargeCode.getFinancialCategory();
            if (category != null)
            {
                // Example: a category whose value has no key in the read map returns null here,
                // and the method falls through to UNDEFINED_RESULT.
                Integer[] canReadSecurityFlags = (Integer[]) canReadSecurityFlagsMap.get(category.getValue());
                if (canReadSecurityFlags != null)
            	{
                    return SecurityControllerUtil.calculateFlagResultUsingOr(canReadSecurityFlags, securityFlags, getViewErrorMessage(), abstractFinancialCO.getClass());
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canWrite(RPMObject abstractFinancialCO, CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // This is the same chain as canRead, but it uses the write map and the edit error message.
        ChargeCode chargeCode = ((AbstractFinancial) abstractFinancialCO).getChargeCode();
        if (chargeCode != null)
        {
            FinancialCategory category = chargeCode.getFinancialCategory();
            if (category != null)
            {
                Integer[] canWriteSecurityFlags = (Integer[]) canWriteSecurityFlagsMap.get(category.getValue());
                if (canWriteSecurityFlags != null)
                {
                    return SecurityControllerUtil.calculateFlagResultUsingOr(canWriteSecurityFlags, securityFlags, getEditErrorMessage(), abstractFinancialCO.getClass());
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
