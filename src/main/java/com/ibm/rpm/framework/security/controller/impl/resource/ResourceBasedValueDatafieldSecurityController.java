/*
 * Extends the generic datafield mapping so that a ValueDatafield's "value" field is registered and
 * writable under the controller's writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedValueDatafieldSecurityController extends
        ResourceBasedGenericDatafieldSecurityController {

    public Class getContainerClass() {
        return ValueDatafield.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Parent datafield entries load first, so a "value" entry already mapped by the parent is
        // replaced by this one.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)

        fieldInfo = new FieldMappingEntry("value", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
