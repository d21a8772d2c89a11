/*
 * Declares which AbstractAggregateScope fields the resource-based security layer maps, on top of
 * the entries ResourceBasedAggregateScopeSecurityController already provides. The caller hands
 * generateFieldMappingEntries a map, and the parent fills it first. Sixteen FieldMappingEntry
 * objects are then added, each built from a field name and the class that getContainerClass
 * returns, and each stored under that name. The map is the only state involved, and the caller
 * supplies and owns it.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;

import java.util.Map;

/**
 * Resource-based security controller for AbstractAggregateScope
 * subclasses.
 * 
 */
class ResourceBasedAbstractAggregateScopeSecurityController
    extends ResourceBasedAggregateScopeSecurityController
{
    

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // Each entry below is built with this value through a dynamic call, so a subclass that
        // overrides getContainerClass gets its own class in these entries without overriding
        // generateFieldMappingEntries.
        return AbstractAggregateScope.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries are added first, so an entry below with the same name replaces the
        // parent's mapping for this container class.
        super.generateFieldMappingEntries(mappingEntryMap);

        // One variable is reused for every entry, and its null start value is never read, because
        // each put follows a fresh assignment.
        FieldMappingEntry  fieldInfo = null;

        // Each entry is keyed by its name in the map; a repeated name would silently overwrite the
        // earlier entry. None of these entries sets canWriteSecurityFlags, so writes follow the
        // FieldMappingEntry default.
        fieldInfo = new FieldMappingEntry("closedByDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("attributeAssignments",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // Entries are independent of one another, so their order only matters if two of them share
        // a name, and here all sixteen names differ.
        fieldInfo = new FieldMappingEntry("estimatedDurationInMinutes",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("proposedByName",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("closedByName",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("proposedByDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("wbsFinancials",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("estimatedFinishDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("estimatedStartDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("statusUpdates",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("rtfAssignments",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("worksheetFinancials",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("transferedUnderWbsRoot",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("proposedDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("referenceNumber",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // Priority is the last entry, and a new field needs one more construct-and-put pair whose
        // literal name becomes its map key.
        fieldInfo = new FieldMappingEntry("priority",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }

}
