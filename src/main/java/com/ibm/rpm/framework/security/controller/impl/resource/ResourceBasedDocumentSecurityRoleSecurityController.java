/*
 * Builds the field security map for DocumentSecurityRole containers, on top of the resource-based
 * abstract document role controller. The class reports DocumentSecurityRole as its container
 * class. When asked to fill the field-to-entry map, it lets the superclass fill the map first,
 * then adds one FieldMappingEntry for each of eleven document role flags. Every added entry takes
 * its write check from the inherited writeSecurityFlags value, so all eleven fields share one
 * write rule. Read rules stay as the FieldMappingEntry constructor sets them.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.DocumentSecurityRole;

import java.util.Map;

class ResourceBasedDocumentSecurityRoleSecurityController extends
        ResourceBasedAbstractDocumentSecurityRoleSecurityController
{

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        // This overrides the superclass method, so any inherited code that calls getContainerClass
        // on this instance also gets DocumentSecurityRole.
        return DocumentSecurityRole.class;
    }

    /**
     * Generates the field to FieldMapping entries.
     * 
     * @param mappingEntryMap -
     *            the map to put the field entries in
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The superclass fills the map first. Map.put replaces an existing value, so any entry the
        // superclass stored under one of the names used below is overwritten by the entry created
        // here.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Each block takes the same three steps: create the entry for the named field, attach the
        // shared write flags, and store it keyed by the entry's name. A name used twice would keep
        // only the later entry.
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewReferenceNumber", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCheckOutOrCheckOutTo", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDocumentProperties", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDocumentSummary", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canMoveAcrossProjects", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditKeywords", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditReferenceNumber", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewKeywords", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDocumentSummary", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canSaveAs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
