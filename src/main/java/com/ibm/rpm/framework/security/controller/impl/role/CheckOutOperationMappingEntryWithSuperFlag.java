/*
 * Wraps a check-out mapping entry so that a single super flag can grant the operation before the
 * wrapped entry's own rules are consulted. canPerform returns the super-flag result from
 * calculateFlagResult when its type is TRUE. Any other result is dropped, and the wrapped entry's
 * answer is returned instead.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CheckOutOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

class CheckOutOperationMappingEntryWithSuperFlag extends CheckOutOperationMappingEntry
{
    final Integer superFlag;

    final CheckOutOperationMappingEntry entry;
    
    CheckOutOperationMappingEntryWithSuperFlag(Integer superFlag, CheckOutOperationMappingEntry entry)
    {
        // Reuses the wrapped entry's container, so the wrapper is set up like the entry it stands
        // in for.
        super(entry.container);
        
        this.superFlag = superFlag;
        this.entry = entry;
    }
    
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
        MessageContext messageContext)
    {
        // The wrapper's own getErrorMessage, not the wrapped entry's, is what the super-flag check
        // receives.
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(superFlag, securityFlags, 
            getErrorMessage(), rpmObject.getClass());
        
        if (result.type == SecurityValidationResult.TRUE)
        {
            return result;
        }
        else
        {
            return entry.canPerform(rpmObject, securityFlags, messageContext);
        }
    }

}
