/*
 * Registers field-level security for service request security roles. Once the inherited scope-role
 * fields are mapped, it adds seven more field names to the caller's map. Each is keyed by its name
 * and uses the controller's writeSecurityFlags as its write check. The map is filled in place and
 * nothing is returned.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;

import java.util.Map;

class ResourceBasedServiceRequestSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController {

    /**
     * Each FieldMappingEntry built below is given this container class, so all of these entries
     * belong to ServiceRequestSecurityRole.
     */
    public Class getContainerClass() {
        return ServiceRequestSecurityRole.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Superclass entries go in first. Any name put again below, such as "type", replaces the
        // inherited entry, because a later put on the same key overwrites the earlier value.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new FieldMappingEntry("canViewOccurredDateTime", getContainerClass());
        // Every entry here points at the same writeSecurityFlags value rather than holding its
        // own.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditTimesReassigned",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("type",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditOccurredDateTime", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewTimesReassigned", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewServiceRequestRTFs",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry(
                "canEditServiceRequestRTFs",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
