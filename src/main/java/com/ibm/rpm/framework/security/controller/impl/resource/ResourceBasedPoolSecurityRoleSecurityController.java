package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for pool security roles; adds the role permission fields to those inherited
 * from the resource security role controller.
 */
class ResourceBasedPoolSecurityRoleSecurityController extends ResourceBasedSecurityRoleSecurityController {
    static Class class$com$ibm$rpm$security$containers$PoolSecurityRole;

    public Class getContainerClass() {
        // Resolves the PoolSecurityRole class once and caches it in the static field.
        return class$com$ibm$rpm$security$containers$PoolSecurityRole != null ? class$com$ibm$rpm$security$containers$PoolSecurityRole : (class$com$ibm$rpm$security$containers$PoolSecurityRole = class$("com.ibm.rpm.security.containers.PoolSecurityRole"));
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited field entries are added first, so any field with the same name below replaces
        // the inherited entry.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("canAddRemoveAttributes", this.getContainerClass());
        // writeSecurityFlags comes from the superclass; every field below shares that same array,
        // so all need the same flag to be written.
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
        // The role type is guarded by the same write flags as the permission fields.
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

    // Loads a class by name, turning a missing class into NoClassDefFoundError.
    static Class class$(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (new NoClassDefFoundError()).initCause(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
