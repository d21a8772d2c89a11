package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldStateSecurityController extends RoleBasedValueDatafieldSecurityController {

    /**
     * Cached container class, loaded by name on first use.
     */
    static Class datafieldStateClass;

    public Class getContainerClass() {
        return datafieldStateClass == null ? (datafieldStateClass = RoleBasedDatafieldStateSecurityController.loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldState")) : datafieldStateClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The inherited entries are added first. The "value" entry below then replaces any
        // inherited one, because the map is keyed by field name.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // -- value & canWriteSecurityFlags
        fieldInfo = new FieldMappingEntry("value", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanEditState
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // -- closedState
        fieldInfo = new FieldMappingEntry("closedState", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
