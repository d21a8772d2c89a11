/*
 * Adds three request-specific fields to the scope field mappings for AbstractRequest containers,
 * each guarded by its own single view flag and single edit flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;

import java.util.Map;

class RoleBasedAbstractRequestSecurityController
    extends RoleBasedAbstractScopeSecurityController
{
    /**
     * The superclass entries are generated first, so if any of these three names is already
     * present there, the entry put here replaces it.
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        super.doGenerateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // approvedCostBenefits
        fieldInfo = new FieldMappingEntry("approvedCostBenefits", getContainerClass());
        // Each array holds one flag, and reads and writes check separate flags, so a role may be
        // allowed to view approvedCostBenefits without being allowed to edit it.
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewApprovedCostBenefits};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditApprovedCostBenefits};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "numberTimesReassigned"
        fieldInfo = new FieldMappingEntry("numberTimesReassigned", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewTimesReassigned};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditTimesReassigned};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "occuredDateTime"
        fieldInfo = new FieldMappingEntry("occuredDateTime", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewOccurredDateTime};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditOccurredDateTime};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Each entry above receives this class as its second constructor argument, tying the mappings
     * to AbstractRequest.
     */
    public Class getContainerClass()
    {
        return AbstractRequest.class;
    }

}
