/*
 * Extends the datafield-state mapping with one more field, "proposal", for State containers; it
 * can be written under the controller's writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedStateSecurityController extends ResourceBasedDatafieldStateSecurityController {

    public Class getContainerClass() {
        return State.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited datafield-state entries are added first, so a "proposal" entry from the parent
        // would be replaced here.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new FieldMappingEntry("proposal", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
