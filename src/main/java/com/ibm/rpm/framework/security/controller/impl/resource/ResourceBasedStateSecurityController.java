package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the State container, layered on the datafield-state controller.
 */
class ResourceBasedStateSecurityController extends ResourceBasedDatafieldStateSecurityController {

    static Class stateClass;

    public Class getContainerClass() {
        // Lazy cache; on the first call the class is loaded by name, and a missing class surfaces
        // as NoClassDefFoundError.
        return stateClass == null ? stateClass = findClass(
                "com.ibm.rpm.applicationadministration.containers.State") : stateClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Runs after the inherited mappings, so a "proposal" key the parent already put in the map
        // would be overwritten here.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new FieldMappingEntry("proposal", getContainerClass());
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
