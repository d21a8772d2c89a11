/*
 * Maps the role flags of AbstractDeliverableSecurityRole containers for the resource-based
 * security layer, extending the entries of ResourceBasedAbstractSecurityRoleSecurityController.
 * generateFieldMappingEntries receives the map from its caller, lets the parent populate it, then
 * adds seventeen FieldMappingEntry objects keyed by flag name. Unlike the aggregate scope
 * controller, every entry here gets the inherited writeSecurityFlags as its canWriteSecurityFlags,
 * so one setting gates edits to all these role flags. The field is read at the moment this method
 * runs, so it must hold its intended value before the mappings are generated.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractDeliverableSecurityRole;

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
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // This value is both the reported container class and the class each entry below is
        // created with, so a subclass that overrides it changes both.
        return AbstractDeliverableSecurityRole.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent role entries go in first, so any same-named entry below replaces the parent's
        // mapping.
        super.generateFieldMappingEntries(mappingEntryMap);
        // The holder is reused, each entry is fully set up before it is stored, and the map keeps
        // a reference to the object itself.
        FieldMappingEntry fieldInfo = null;

        fieldInfo =
            new FieldMappingEntry(
                "canViewSummaryTaskRTFs",
                getContainerClass());
        // Each assignment copies the field's current value, so if writeSecurityFlags were null
        // when this runs, this entry and every later one would carry null.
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

        // The document role controller also maps canEditState, but there the entry is built with
        // AbstractDocumentSecurityRole as its class.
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

        // canBreakdownWBSItems and the document role's canBreakdown are different names, so they
        // are different map keys.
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

        // The map key is this exact string, so a change in spelling would add a new entry instead
        // of replacing any parent entry of the same name.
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
        // This is the last entry, and any entry added here must set canWriteSecurityFlags itself,
        // because nothing else in this method does.
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }
}
