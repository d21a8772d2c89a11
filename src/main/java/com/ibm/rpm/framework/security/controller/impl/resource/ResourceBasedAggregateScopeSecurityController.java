/*
 * Adds a children entry for the aggregate scope container to the scope-element mapping inherited
 * from the superclass.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;

import java.util.Map;

class ResourceBasedAggregateScopeSecurityController extends ResourceBasedScopeElementSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return AggregateScope.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        // No flags are attached, so access to children rests on the FieldMappingEntry defaults;
        // because this put runs after the superclass call, it replaces any inherited children
        // entry.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

}
