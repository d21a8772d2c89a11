package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Resource-based security controller for AbstractDeliverableSecurityRole
 * and it's subclasses.
 * 
 */
class ResourceBasedAbstractDeliverableSecurityRoleSecurityController
    extends ResourceBasedAbstractSecurityRoleSecurityController
{
    /**
     * Class - AbstractDeliverableSecurityRole.class, loaded on first use.
     */
    static Class abstractDeliverableSecurityRoleClass;

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // The class is loaded by name on first use and cached; a repeated load from racing threads
        // only yields the same Class again.
        return abstractDeliverableSecurityRoleClass == null ?
            abstractDeliverableSecurityRoleClass =
                loadClass("com.ibm.rpm.security.containers.AbstractDeliverableSecurityRole")
            : abstractDeliverableSecurityRoleClass;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent role entries go in first, so any same-named entry below replaces the parent's
        // mapping.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        fieldInfo =
            new FieldMappingEntry(
                "canViewSummaryTaskRTFs",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditForChildrenDatesActual",
                getContainerClass());
        // Writing this role flag requires the inherited writeSecurityFlags; the same set guards
        // every entry below.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditForChildrenDatesProposed",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditState",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canViewDeliverableRTFs",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditForChildrenDatesPlan",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canBreakdownWBSItems",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canCheckInAll",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canViewWBSPriority",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canViewESTStartAndESTFinish",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditSummaryTaskRTFs",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditWBSPriority",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditDeliverableRTFs",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditWorkProductRTFs",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditESTStartAndESTFinish",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canViewWorkProductRTFs",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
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
            // Resolution failure is rethrown as NoClassDefFoundError with the
            // ClassNotFoundException as cause, so callers need not handle a checked exception.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
