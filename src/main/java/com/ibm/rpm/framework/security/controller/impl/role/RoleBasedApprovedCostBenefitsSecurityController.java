/*
 * Defines role security for the ApprovedCostBenefits container itself. Each of its five mapped
 * fields is tied to CanViewApprovedCostBenefits for reading and CanEditApprovedCostBenefits for
 * writing. Viewing the container as a whole is tied to the same view flag, so this container and
 * the approvedCostBenefits field on Action are governed by one pair of role flags.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;

import java.util.Map;

class RoleBasedApprovedCostBenefitsSecurityController extends RoleBasedContainerSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return ApprovedCostBenefits.class;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // There is no superclass call here, so this method contributes only the five entries below
        // to the map.
        Class containerClass = getContainerClass();
        
        FieldMappingEntry fieldInfo = null;
        
        //now add all fields of this container
        Integer[] canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewApprovedCostBenefits };
        // The two arrays are shared by all five entries rather than copied, so changing an element
        // of either array would change the flags of every field at once.
        Integer[] canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditApprovedCostBenefits };
        
        // Cost, the two benefit amounts, schedule impact and work hours all use the same flag
        // pair, so no single field can be shown while another is hidden.
        fieldInfo = new FieldMappingEntry("cost", containerClass);
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("nonBillableBenefits", containerClass);
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("billableRevenue", containerClass);
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("scheduleImpactInDays", containerClass);
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("workInHours", containerClass);
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
    }
    
    /**
     * Returns a {@link ViewOperationMappingEntry} for this container.
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        // The view entry is recorded against the same container class as the field entries.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        // The container-level view check uses the same flag as the field-level reads above, so the
        // container check and the field checks stay consistent.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewApprovedCostBenefits;
        return viewEntry;
    }
}
