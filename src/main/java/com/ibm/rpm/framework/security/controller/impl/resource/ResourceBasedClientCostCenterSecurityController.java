/*
 * Maps field security for ClientCostCenter containers on top of the generic client controller.
 * After the parent fills the map, eight fields are put, keyed by name, each replacing any parent
 * entry with the same name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedClientCostCenterSecurityController extends ResourceBasedGenericClientSecurityController {

    public Class getContainerClass() {
        return ClientCostCenter.class;
    }

    /**
     * Creates the mapping entries for each ClientCostCenter fields.
     * 
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // This must run before the puts below, or parent entries with the same names would
        // overwrite them.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // None of these entries gets read or write flags here, so each keeps whatever the
        // FieldMappingEntry constructor sets. The charge code controllers, by contrast, assign
        // writeSecurityFlags.
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("defaultFlag", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
