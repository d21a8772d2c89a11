/*
 * Extends the security-role field mapping so the abstract security role container also maps seven
 * workflow and custom-field-group permission fields. getContainerClass supplies the class each new
 * entry is built against. generateFieldMappingEntries first lets the superclass fill the map, then
 * adds its own entries, each tied to the inherited write flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractSecurityRole;

import java.util.Map;

class ResourceBasedAbstractSecurityRoleSecurityController extends ResourceBasedSecurityRoleSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return AbstractSecurityRole.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // This call comes first so the inherited entries are already in the map; since the map is
        // keyed by each entry's name, a put below with a matching name replaces the inherited
        // entry.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        // Each of the seven blocks repeats the same three steps: build the entry against
        // getContainerClass, attach writeSecurityFlags as the flags that govern writing it, and
        // store it under its name.
        fieldInfo = new FieldMappingEntry("canViewWorkflowScheduling", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditWorkflowScheduling", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewCustomFieldsGroups", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditCustomFieldsGroups", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canStartManualWorkflow", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canManageScheduledWorkflows", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canManageManualWorkflows", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

}
