/*
 * Extends the inherited scope security role field mappings with seven DefectSecurityRole fields:
 * defect RTF edit and view, occurred date/time edit and view, times reassigned edit and view, and
 * type. All seven share the inherited writeSecurityFlags, so one set of flags gates writes to
 * every one of them.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.DefectSecurityRole;

import java.util.Map;

class ResourceBasedDefectSecurityRoleSecurityController
    extends ResourceBasedAbstractScopeSecurityRoleSecurityController
{

    public Class getContainerClass()
    {
        return DefectSecurityRole.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Called first so the seven entries below override any same-named parent entry, because
        // Map.put replaces the value for an existing key.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Each entry is keyed by its field name, and the single variable can be reused because put
        // has already stored the reference before it is reassigned.
        fieldInfo = new FieldMappingEntry("canEditDefectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditOccurredDateTime", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditTimesReassigned", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewTimesReassigned", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewOccurredDateTime", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDefectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
