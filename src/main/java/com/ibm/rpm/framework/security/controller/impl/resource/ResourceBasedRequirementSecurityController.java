package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.Requirement;

import java.util.Map;

/**
 * This concrete security controller handles the security for <code>Requirement</code> bo.
 */
class ResourceBasedRequirementSecurityController extends
        ResourceBasedAbstractScopeSecurityController {
    /**
     * This method returns the class of the bo used by this controller.
     * 
     * @return the class of the bo used by this controller.
     */
    public Class getContainerClass() {
        return Requirement.class;
    }

    /**
     * <p>This method generates FieldMappingEntry for the bo. It extends the inherited
     * entries with an entry for <code>approvedCostBenefits</code> that has no security flags.
     * </p>
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited scope field entries are added first; a field of the same name below would
        // replace one of them.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // No read or write flags are set, so this entry adds no flag check of its own for this
        // field.
        fieldInfo = new FieldMappingEntry("approvedCostBenefits", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
