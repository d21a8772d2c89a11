/*
 * Extends the work-element mapping with entries for the aggregate node's children and
 * worksheetFinancials fields.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.wbs.containers.AggregateNode;

import java.util.Map;

class ResourceBasedAggregateNodeSecurityController extends ResourceBasedWorkElementSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return AggregateNode.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        // Neither entry is given read or write flags here, so both keep whatever FieldMappingEntry
        // sets by default, unlike the entries in sibling controllers that take writeSecurityFlags.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("worksheetFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

}
