/*
 * Builds the field security map for task security roles. The inherited WBS-role entries are loaded
 * first, then eight named fields are added. Each is stored under its name and checked on write
 * against the controller's writeSecurityFlags. The caller owns the map; this method only adds or
 * replaces keys.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.TaskSecurityRole;

import java.util.Map;

class ResourceBasedTaskSecurityRoleSecurityController extends ResourceBasedAbstractWbsSecurityRoleSecurityController {

    public Class getContainerClass() {
        // Each entry below gets this as its container, which ties these field names to
        // TaskSecurityRole.
        return TaskSecurityRole.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Parent entries must be in the map before the task-specific ones, so that the names below
        // win on any clash, such as "type".
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        // The same writeSecurityFlags value guards writes to every field in this method.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canViewWBSPriority", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canEditState", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditWBSPriority", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canEditTaskType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The plan, proposed and actual date fields each get their own entry, so they are looked
        // up separately by name.
        fieldInfo = new FieldMappingEntry("canEditDatesPlan", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDatesProposed", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDatesActual", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
