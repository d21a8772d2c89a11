package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the DatafieldState container; adds the "closedState" field on top of the
 * value datafield fields.
 */
class ResourceBasedDatafieldStateSecurityController extends ResourceBasedValueDatafieldSecurityController
{
    static Class datafieldStateClass;

    ResourceBasedDatafieldStateSecurityController()
    {
        super();
    }

    public Class getContainerClass()
    {
        // The class is resolved lazily by name and cached in the static field after the first
        // successful load.
        return (datafieldStateClass == null) ? (datafieldStateClass = loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldState"))
                                             : datafieldStateClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries are added first; "closedState" then replaces any parent entry with
        // that name.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("closedState", getContainerClass());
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
            // A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException
            // as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
