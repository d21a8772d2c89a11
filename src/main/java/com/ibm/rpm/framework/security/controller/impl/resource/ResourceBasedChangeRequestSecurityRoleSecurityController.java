/*
 * Extends the abstract scope security role controller with write rules for the change request
 * role's own fields. generateFieldMappingEntries runs the parent first and then puts one entry per
 * field, keyed by field name. Any same-named entry from the parent is therefore replaced by the
 * one added here.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;

import java.util.Map;

class ResourceBasedChangeRequestSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController {

    public Class getContainerClass() {
        return ChangeRequestSecurityRole.class;
    }

    /**
     * Creates the mapping entries for each Security role fields.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Parent entries must go in first; if they were put after, they would overwrite the
        // entries below.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Only write flags are set on these entries, including the canView fields, so read access
        // stays at whatever FieldMappingEntry holds by default. All seven entries share the same
        // inherited writeSecurityFlags array.
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditOccurredDateTime", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditChangeRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditTimesReassigned", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewChangeRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewOccurredDateTime", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewTimesReassigned", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
