/*
 * Adds the "type" and "canViewScheduledEffortVariance" fields of DeliverableSecurityRole on top of
 * the abstract deliverable role mappings, with writes to both gated by the inherited
 * writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;

import java.util.Map;

class ResourceBasedDeliverableSecurityRoleSecurityController
    extends ResourceBasedAbstractDeliverableSecurityRoleSecurityController
{

    
    public Class getContainerClass()
    {
        return DeliverableSecurityRole.class;
    }
    
    
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries go in first, so these two replace any parent entry with the same name.
        super.generateFieldMappingEntries(mappingEntryMap);
        
        FieldMappingEntry fieldInfo = null;
        
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewScheduledEffortVariance", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
