/*
 * Wraps a general operation mapping entry so that one super flag can allow the operation before
 * the wrapped entry's own checks. canPerform returns the calculateFlagResult answer for the super
 * flag only when its type is TRUE. Otherwise it returns whatever the wrapped entry's canPerform
 * gives.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

class OperationMappingEntryWithSuperFlag extends OperationMappingEntry
{
    final Integer superFlag;

    final OperationMappingEntry entry;
    
    OperationMappingEntryWithSuperFlag(Integer superFlag, OperationMappingEntry entry)
    {
        // Takes the wrapped entry's name and container, so the wrapper stands for the same
        // operation.
        super(entry.name, entry.container);
        
        this.superFlag = superFlag;
        this.entry = entry;
    }

    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
        MessageContext messageContext)
    {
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
