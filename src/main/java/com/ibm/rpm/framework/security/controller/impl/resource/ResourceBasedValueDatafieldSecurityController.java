package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the ValueDatafield container, adding the "value" field to the generic
 * datafield mappings.
 */
class ResourceBasedValueDatafieldSecurityController extends
        ResourceBasedGenericDatafieldSecurityController {

    static Class valueDatafieldClass;

    public Class getContainerClass() {
        // Lazy cache of the container class; the first call loads it by name.
        return valueDatafieldClass == null ? valueDatafieldClass = findClass(
                "com.ibm.rpm.applicationadministration.containers.ValueDatafield")
                : valueDatafieldClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The parent mappings are added first, so this "value" entry replaces any inherited one.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)

        fieldInfo = new FieldMappingEntry("value", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
