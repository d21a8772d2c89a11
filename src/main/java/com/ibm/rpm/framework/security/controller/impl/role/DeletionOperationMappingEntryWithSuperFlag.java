/*
 * Lets one super flag grant deletion ahead of the wrapped deletion entry's rules. canPerform
 * returns the super-flag result from calculateFlagResult when its type is TRUE. Otherwise that
 * result is discarded, and the wrapped entry's canPerform answer is returned instead.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

class DeletionOperationMappingEntryWithSuperFlag extends DeletionOperationMappingEntry
{
    final Integer superFlag;

    final DeletionOperationMappingEntry entry;
    
    DeletionOperationMappingEntryWithSuperFlag(Integer superFlag, DeletionOperationMappingEntry entry)
    {
        // Takes the wrapped entry's container, so both refer to the same one.
        super(entry.container);
        
        this.superFlag = superFlag;
        this.entry = entry;
    }
    
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
        MessageContext messageContext)
    {
        // The wrapper's own getErrorMessage, not the wrapped entry's, is passed for the super-flag
        // check.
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
