/*
 * Adds the "appendOnly" field of DatafieldRTF to the inherited value datafield mappings, gating
 * writes to it with the inherited writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedDatafieldRTFSecurityController extends ResourceBasedValueDatafieldSecurityController
{

    ResourceBasedDatafieldRTFSecurityController()
    {
        super();
    }

    public Class getContainerClass()
    {
        return DatafieldRTF.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries go in first, so an entry put here under the same name replaces the
        // inherited one, since Map.put overwrites an existing key.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("appendOnly", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
