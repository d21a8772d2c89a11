/*
 * Maps field security for ChargeCode containers by extending the generic charge code controller.
 * After the parent's field entries are in the map, four fields are added, keyed by name, and each
 * needs the inherited writeSecurityFlags to be written.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedChargeCodeSecurityController extends ResourceBasedGenericChargeCodeSecurityController {

    public Class getContainerClass() {
        return ChargeCode.class;
    }

    /**
     * Creates the mapping entries for each ChargeCode fields.
     * 
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Called first so these four entries replace any parent entry with the same field name
        // rather than being replaced by it.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("associatedChargeCode", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("financialCategory", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Only write flags are assigned, so read access for these fields is left as
        // FieldMappingEntry sets it.
        fieldInfo = new FieldMappingEntry("billable", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
