package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Adds the change request specific permission fields on top of the scope security role rules.
 */
class ResourceBasedChangeRequestSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController {

    /**
     * The class object for ChangeRequestSecurityRole entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class changeRequestSecurityRoleClass = null;

    public Class getContainerClass() {
        // Caches the ChangeRequestSecurityRole class from the security containers package on first
        // call.
        return changeRequestSecurityRoleClass == null
                ? changeRequestSecurityRoleClass = loadClass("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                : changeRequestSecurityRoleClass;
    }

    /**
     * Creates the mapping entries for each Security role fields.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Parent entries go in first; any same-named entry below replaces them.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Every field in this method gets only write flags; read flags are never set here,
        // whatever the field's name says about viewing.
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

        // The canView fields are themselves permission settings, so changing them is guarded by
        // the same write flags as the canEdit fields.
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

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
