/*
 * Maps the field-level write rules for template folder security roles. It reuses the generic
 * security-role mapping from its parent, then registers thirteen more field names with one
 * FieldMappingEntry each. All are keyed by name and all share the controller's writeSecurityFlags.
 * Because the entries differ only by name, adding a field means repeating the same three steps:
 * construct it with getContainerClass(), assign the flags, and put it under its name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;

import java.util.Map;

/**
 * Extends the plain security-role controller rather than a scope or WBS variant, so the inherited
 * entries are those of the generic role controller.
 */
class ResourceBasedTemplateFolderSecurityRoleSecurityController extends
        ResourceBasedSecurityRoleSecurityController {

    public Class getContainerClass() {
        // Each entry below records this class as its container.
        return TemplateFolderSecurityRole.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Calling the parent first keeps the inherited role fields in the map. Any name repeated
        // below, like "type", overrides the parent's entry, because a later put on the same key
        // replaces the earlier value.
        super.generateFieldMappingEntries(mappingEntryMap);
        // This one variable is reused for every entry; once an entry is put in the map, it is
        // reached only through its name key.
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new FieldMappingEntry("canStartManualWorkflow", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditReqProFolder", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "type" is mapped as a writable field in the same way as the permission fields, under the
        // same write flags.
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canBreakdownFolders", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignParticipant", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canMoveTemplateFolders", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canPublishRenderPrivateFolder",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canManageManualWorkflows", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canEditSecurityLevel", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAssignments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRemoveParticipant", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRenameFolders", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canDeleteFolderUnpublishTemplate",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
