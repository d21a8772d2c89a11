package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Aggregate node controller adding children and worksheetFinancials on top of the work element
 * mappings.
 */
class ResourceBasedAggregateNodeSecurityController extends ResourceBasedWorkElementSecurityController {
    static Class aggregateNodeClass;

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return (aggregateNodeClass == null ? (aggregateNodeClass = classForName("com.ibm.rpm.wbs.containers.AggregateNode")) : aggregateNodeClass);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        // These entries carry no read or write flags, unlike most entries in this package, so
        // access falls to the entry's defaults.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("worksheetFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
