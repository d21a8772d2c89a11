/*
 * Adds the "closedState" field of DatafieldState to the inherited value datafield mappings, gating
 * writes to it with the inherited writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedDatafieldStateSecurityController extends ResourceBasedValueDatafieldSecurityController
{

    ResourceBasedDatafieldStateSecurityController()
    {
        super();
    }

    public Class getContainerClass()
    {
        return DatafieldState.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries are added first, so "closedState" wins if the parent already mapped a
        // field of that name.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("closedState", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
