/*
 * Wraps a field mapping entry so that one super flag can grant both reading and writing of the
 * field before the wrapped entry's rules are used. canRead and canWrite test the same super flag
 * through calculateFlagResult and differ only in the message they pass: the view message for
 * reading, the edit message for writing. A TRUE result is returned as is. Any other result is
 * dropped, and the wrapped entry decides.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

class FieldMappingEntryWithSuperFlag extends FieldMappingEntry
{
    
    final Integer superFlag;
    
    final FieldMappingEntry entry;
    
    FieldMappingEntryWithSuperFlag(Integer superFlag, FieldMappingEntry entry)
    {
        // Copies the wrapped entry's name and container, so the wrapper answers for the same
        // field.
        super(entry.name, entry.container);
        
        this.superFlag = superFlag;
        this.entry = entry;
    }
    
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
        MessageContext messageContext)
    {
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(superFlag, securityFlags, 
            getViewErrorMessage(), rpmObject.getClass());
        
        if (result.type == SecurityValidationResult.TRUE)
        {
            return result;
        }
        else
        {
            return entry.canRead(rpmObject, securityFlags, messageContext);
        }
    }
    
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
        MessageContext messageContext)
    {
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(superFlag, securityFlags,
            getEditErrorMessage(), rpmObject.getClass());

        if (result.type == SecurityValidationResult.TRUE)
        {
            return result;
        }
        else
        {
            return entry.canWrite(rpmObject, securityFlags, messageContext);
        }
    }

}
