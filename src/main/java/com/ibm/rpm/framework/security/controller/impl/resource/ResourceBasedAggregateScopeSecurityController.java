package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Aggregate scope controller that adds only the children field to the scope element mappings.
 */
class ResourceBasedAggregateScopeSecurityController extends ResourceBasedScopeElementSecurityController {
    static Class aggregateScopeClass;

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return (aggregateScopeClass == null ? (aggregateScopeClass = classForName("com.ibm.rpm.scopemanagement.containers.AggregateScope")) : aggregateScopeClass);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        // Entry has no security flags attached; any restriction comes from the entry's defaults.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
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
