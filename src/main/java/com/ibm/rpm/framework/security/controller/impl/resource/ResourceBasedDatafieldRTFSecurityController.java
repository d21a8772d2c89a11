package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the DatafieldRTF container; adds the "appendOnly" field on top of the
 * value datafield fields.
 */
class ResourceBasedDatafieldRTFSecurityController extends ResourceBasedValueDatafieldSecurityController
{
    static Class datafieldRTFClass;

    ResourceBasedDatafieldRTFSecurityController()
    {
        super();
    }

    public Class getContainerClass()
    {
        // The class is resolved by name on first use and then cached in the static field; two
        // threads may both load it, which is harmless since both get the same Class.
        return (datafieldRTFClass == null) ? (datafieldRTFClass = loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldRTF"))
                                           : datafieldRTFClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries go in first, so an entry put here under the same field name replaces the
        // inherited one.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("appendOnly", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing container class is rethrown as an Error with the original exception as its
            // cause, so callers never have to catch a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
