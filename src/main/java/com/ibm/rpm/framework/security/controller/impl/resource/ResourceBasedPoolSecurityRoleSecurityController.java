/*
 * Extends the generic security role rules for pool security roles: after the superclass fills in
 * its field entries, ten more role fields are added, each writable under the inherited
 * writeSecurityFlags array.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.PoolSecurityRole;

import java.util.Map;

class ResourceBasedPoolSecurityRoleSecurityController extends ResourceBasedSecurityRoleSecurityController {

    public Class getContainerClass() {
        return PoolSecurityRole.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Called first so these pool-specific entries win over any superclass entry with the same
        // field name, since the map keeps the last value put for a key.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("canAddRemoveAttributes", this.getContainerClass());
        // writeSecurityFlags is not declared in this class, so it is the superclass's array; every
        // entry below points at that same array object, and changing it changes all ten write
        // rules at once.
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canAssignParticipant", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canManageManualWorkflows", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canEditAttributes", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canStartManualWorkflow", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canEditSecurityLevel", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canViewAttributes", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // type sits among the permission fields but follows the same rule: it can be written only
        // under writeSecurityFlags.
        fieldInfo = new FieldMappingEntry("type", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canRemoveParticipant", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("canViewAssignments", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
