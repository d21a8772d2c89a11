package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.RequirementSecurityRole;

import java.util.Map;

/**
 * This concrete security controller handles the security for <code>RequirementSecurityRole</code> bo.
 */
class ResourceBasedRequirementSecurityRoleSecurityController extends
        ResourceBasedAbstractScopeSecurityRoleSecurityController {
    /**
     * This method returns the class of the bo used by this controller.
     * 
     * @return the class of the bo used by this controller.
     */
    public Class getContainerClass() {
        return RequirementSecurityRole.class;
    }

    /**
     * <p>This method generates FieldMappingEntry for the bo. It extends the inherited
     * entries with the requirement specific fields, whose write access is guarded by
     * the inherited <code>writeSecurityFlags</code>.
     * </p>
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The parent call comes first; besides filling the map, the three fields below reuse its
        // writeSecurityFlags.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        // The same inherited array is assigned to each field, so all three share one write rule.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditRequirementRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewRequirementRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
