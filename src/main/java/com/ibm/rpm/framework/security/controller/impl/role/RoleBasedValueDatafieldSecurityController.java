package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for ValueDatafield object.
 */
class RoleBasedValueDatafieldSecurityController
    extends RoleBasedGenericDatafieldSecurityController
{

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        return ValueDatafield.class;
    }


    /**
     * Generates information for field value.
     *
     * @param mappingEntryMap field info map
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        // The generic datafield entries are added first; value is added on top of them.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fi = null;

        // No flags are set on this entry.
        fi = new FieldMappingEntry("value", this.getContainerClass());
        mappingEntryMap.put(fi.name, fi);
    }
}
