package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldRTFSecurityController extends RoleBasedValueDatafieldSecurityController {

    /**
     * Cached container class, loaded by name on first use.
     */
    static Class datafieldRTFClass;

    public Class getContainerClass() {
        return datafieldRTFClass == null ? (datafieldRTFClass = RoleBasedDatafieldRTFSecurityController.loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldRTF")) : datafieldRTFClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Adds appendOnly to the inherited value-datafield entries. Only the key decides which
        // entry remains.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // -- appendOnly
        fieldInfo = new FieldMappingEntry("appendOnly", getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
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
