/*
 * Supplies role-only security metadata for Impact containers. Four quantification fields share one
 * read flag and one write flag. The view operation entry is gated by the same flag that guards
 * reading those fields, so view access to the container and read access to the fields rest on one
 * role flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.Impact;

import java.util.Map;

/**
 * ImpactSecurityController for role only based security
 * 
 */
class RoleBasedImpactSecurityController extends
        RoleBasedContainerSecurityController {

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass() {
        return Impact.class;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        // Built once and shared: all four entries below reference these same two array instances,
        // so writing to an element through any entry changes it for the other three.
        Integer[] canReadSecurityFlags;
        Integer[] canWriteSecurityFlags;

        canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewQuantificationImpact };
        canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditQuantificationImpact };
                
        //orderOfMagnitudeWorkInHours
        fieldInfo = 
            new FieldMappingEntry("orderOfMagnitudeWorkInHours", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // Map.put keys on the entry name, so a later entry with the same name would replace this
        // one.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        //orderOfMagnitudeLowWorkInHours
        fieldInfo = 
            new FieldMappingEntry("orderOfMagnitudeLowWorkInHours", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //scheduledImpactInDays
        fieldInfo = 
            new FieldMappingEntry("scheduledImpactInDays", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        //orderOfMagnitudeHighWorkInHours
        fieldInfo = 
            new FieldMappingEntry("orderOfMagnitudeHighWorkInHours", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * {@inheritDoc}
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = 
            new ViewOperationMappingEntry(getContainerClass());
        // Reuses the flag checked for reading the four fields above, so the container's view
        // operation and those field reads depend on the same role flag.
        viewEntry.securityFlag = 
            SecurityFlags.ROLE.CanViewQuantificationImpact;
        return viewEntry;
    }
}
