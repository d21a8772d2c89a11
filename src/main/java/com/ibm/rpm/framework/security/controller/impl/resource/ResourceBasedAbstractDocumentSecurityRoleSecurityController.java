/*
 * Maps the role flags of AbstractDocumentSecurityRole containers for the resource-based security
 * layer, extending ResourceBasedAbstractSecurityRoleSecurityController. When the caller passes its
 * map to generateFieldMappingEntries, the parent's entries go in first. Nineteen FieldMappingEntry
 * objects follow, each keyed by flag name and created with the class from getContainerClass. Each
 * one takes the inherited writeSecurityFlags as canWriteSecurityFlags, so that single value
 * controls writing all of these flags and must be set before the method runs.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractDocumentSecurityRole;

import java.util.Map;

/**
 * Resource-based security controller for AbstractDocumentSecurityRole
 * and it's subclasses.
 * 
 */
class ResourceBasedAbstractDocumentSecurityRoleSecurityController
    extends ResourceBasedAbstractSecurityRoleSecurityController
{

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // The entries below take their class from this call, so the mappings are tied to
        // AbstractDocumentSecurityRole unless a subclass overrides it.
        return AbstractDocumentSecurityRole.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent role entries are added before these, so duplicate names here win.
        super.generateFieldMappingEntries(mappingEntryMap);
        // A single holder is reused, and its null start value is overwritten before the first put.
        FieldMappingEntry fieldInfo = null;

        // Every role flag below, view flags included, needs writeSecurityFlags to be written.
        fieldInfo =
            new FieldMappingEntry("canViewAttributes",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditAttributes",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // canLockUnlock and canUnlockAny further down are distinct keys and get distinct entries,
        // although both use the same write flags.
        fieldInfo =
            new FieldMappingEntry("canLockUnlock",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canRemoveParticipant",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canEditElementSecurity",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canAssignParticipant",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // canPermanentlyDelete and canDelete are mapped separately, so renaming either string
        // would leave the other's entry in place.
        fieldInfo =
            new FieldMappingEntry("canPermanentlyDelete",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // The deliverable role controller maps the same flag name, using that controller's
        // container class.
        fieldInfo =
            new FieldMappingEntry("canEditState",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canViewHistory",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canDelete",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canViewAssignments",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // This is paired with canEditVisibleAtParent below, and both carry the same
        // canWriteSecurityFlags value.
        fieldInfo =
            new FieldMappingEntry("canViewVisibleAtParent",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canRename",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canBreakdown",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canAddRemoveAttributes",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // canEditSecurityLevel and canEditElementSecurity sit under different keys, so the map
        // holds two entries even though the same write flags guard both.
        fieldInfo =
            new FieldMappingEntry("canEditSecurityLevel",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canUnlockAny",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry(
                "canEditVisibleAtParent",
                getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo =
            new FieldMappingEntry("canViewElementSecurity",getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is the last of the nineteen entries, and a new flag added here needs its own
        // canWriteSecurityFlags assignment to match the others.
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }
}
