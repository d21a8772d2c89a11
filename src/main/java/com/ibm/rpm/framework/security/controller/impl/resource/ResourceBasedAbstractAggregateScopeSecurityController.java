package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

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
     * Class - AbstractAggregateScope.class, loaded on first use.
     */
    static Class abstractAggregateScopeClass;
    

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // The class is looked up by name on first call and cached in a static field; two threads
        // may both load it, which only repeats the lookup. A missing class surfaces as
        // NoClassDefFoundError from loadClass.
        return abstractAggregateScopeClass == null ?
            abstractAggregateScopeClass =
                loadClass("com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope")
            : abstractAggregateScopeClass;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries are added first, so an entry below with the same name replaces the
        // parent's mapping for this container class.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry  fieldInfo = null;

        // Each entry is keyed by its name in the map; a repeated name would silently overwrite the
        // earlier entry. None of these entries sets canWriteSecurityFlags, so writes follow the
        // FieldMappingEntry default.
        fieldInfo = new FieldMappingEntry("closedByDate",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new FieldMappingEntry("attributeAssignments",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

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

        fieldInfo = new FieldMappingEntry("priority",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }

    /**
     * Loads a class by name, failing with NoClassDefFoundError if it
     * cannot be found.
     */
    static Class loadClass(String className)
    {
        try
        {
            // The name is resolved with Class.forName, which also initializes the class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The checked ClassNotFoundException becomes an Error with the original kept as its
            // cause, so getContainerClass needs no throws clause.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
