/*
 * Builds the field security map for FolderSecurityRole containers, extending the resource-based
 * security role controller. The class reports FolderSecurityRole as its container class. It
 * extends the inherited field map with one FieldMappingEntry per folder role flag, fifteen in all.
 * Each entry uses the inherited writeSecurityFlags as its write check. The superclass entries are
 * put first, so any shared name ends up holding the entry built here.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.FolderSecurityRole;

import java.util.Map;

/**
 * SecurityController for <code>FolderSecurityRole</code> objects.
 */
class ResourceBasedFolderSecurityRoleSecurityController extends ResourceBasedSecurityRoleSecurityController
{

  /**
   * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
   */
  public Class getContainerClass()
  {
    // Because this overrides the superclass method, any inherited call to getContainerClass on
    // this instance returns FolderSecurityRole.
    return FolderSecurityRole.class;
  }

  /**
   * Generates the field to FieldMapping entries.
   * 
   * @param mappingEntryMap -
   *          the map to put the field entries in
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap)
  {
    // Calling the superclass first keeps whatever entries it adds. Dropping this call would leave
    // the map with only the fifteen names below.
    super.generateFieldMappingEntries(mappingEntryMap);

    FieldMappingEntry fieldInfo = null;

    // Every entry gets the same write flags, so changing who may edit one folder role setting
    // changes it for all of them. A field that needs a different rule must be assigned a separate
    // flags value here.
    fieldInfo = new FieldMappingEntry("type", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canRemoveParticipant", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);    

    fieldInfo = new FieldMappingEntry("canManageManualWorkflows", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canEditSecurityLevel", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canAssignParticipant", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    // The long field name is split across two lines only for width; it is a single key like the
    // others.
    fieldInfo = new FieldMappingEntry("canTransferOrMoveScopeElementsAcrossProjects",
            getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canStartManualWorkflow", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canRenameFolders", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canPublishRenderPrivateFolder", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
    
    fieldInfo = new FieldMappingEntry("canEditReqProFolder", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canBreakdownFolders", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canDeleteFolders", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canPermanentlyDeleteFolder", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("canViewAssignments", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    // As with each block, Map.put keyed by the entry's name means a repeated name would silently
    // replace the earlier entry, including one from the superclass.
    fieldInfo = new FieldMappingEntry("canTransferScopeElementsToWBSView", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

  }

}
