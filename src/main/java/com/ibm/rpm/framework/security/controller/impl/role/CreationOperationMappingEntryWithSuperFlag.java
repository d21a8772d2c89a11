/*
 * Wraps a creation mapping entry so that one super flag can allow creation before the wrapped
 * entry's own checks apply. Both canPerform and the descriptor builder first ask
 * calculateFlagResult about the super flag. Only a TRUE result takes the super-flag path. Anything
 * else hands the call unchanged to the wrapped entry.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class CreationOperationMappingEntryWithSuperFlag extends CreationOperationMappingEntry
{
    
    final Integer superFlag;
    
    final CreationOperationMappingEntry entry;
    
    CreationOperationMappingEntryWithSuperFlag(Integer superFlag, CreationOperationMappingEntry entry)
    {
        super(entry.name, entry.container, entry.childrenClass);
        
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
    
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs,
        SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags,
        MessageContext messageContext)
    {
        // When the super flag grants creation, the wrapped entry still decides which descriptors
        // exist, but each one it builds is marked as performable.
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(superFlag, combinedSecurityFlags,
            getErrorMessage(), objectInfo.rpmObject.getClass());
        
        if (result.type == SecurityValidationResult.TRUE)
        {
            // A separate map confines the forced canPerform=true to this entry's descriptors.
            // Entries already in the caller's map are left alone, except that putAll replaces any
            // entry with the same key.
            Map map = new HashMap();
            entry.buildCreationOperationSecurityDescriptors(map, objectInfo, combinedSecurityFlags, messageContext);
            if (!map.isEmpty())
            {
                for (Iterator it = map.values().iterator(); it.hasNext();)
                {
                    OperationSecurityDescriptor operationSecurityDescr = (OperationSecurityDescriptor) it.next();
                    operationSecurityDescr.setCanPerform(true);
                }
                creationOperationSecurityDescrs.putAll(map);
            }
        }
        else
        {
            // Without the super flag, the wrapped entry writes straight into the caller's map with
            // its own canPerform values.
            entry.buildCreationOperationSecurityDescriptors(creationOperationSecurityDescrs, objectInfo,
                combinedSecurityFlags, messageContext);
        }
    }

}
