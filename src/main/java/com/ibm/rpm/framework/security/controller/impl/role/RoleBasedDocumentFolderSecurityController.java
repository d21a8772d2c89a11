/*
 * Sets the role flags that guard document folders: what may be created inside a folder, and
 * renaming, deleting and changing the private setting. The creation and field methods call the
 * parent first and then add their entries to the same map. The map is keyed by child class or
 * field name, so an entry added here replaces a parent entry with the same key. The deletion entry
 * looks up the "deleted" field entry from the field map at check time, so the field entries must
 * be generated before any deletion check runs.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.Map;

class RoleBasedDocumentFolderSecurityController extends
    RoleBasedDocumentElementSecurityController {


  protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {
    // The parent's entries go in first, so the three folder entries below overwrite any parent
    // entry for the same child class.
    super.doGenerateCreationOperationMappingEntries(mappingEntryMap);
    CreationOperationMappingEntry creationInfo = null;

    creationInfo = new CreationOperationMappingEntry(
      "create documents folders", getContainerClass(), DocumentFolder.class);
    creationInfo.securityFlag = SecurityFlags.ROLE.CanCreateDocumentsFolders;
    // The key is the child class, so DocumentFolder, AbstractDocument and NoteMinutes each get
    // their own creation flag inside a folder.
    mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    creationInfo = new CreationOperationMappingEntry(
      "create documents", getContainerClass(), AbstractDocument.class);
    creationInfo.securityFlag = SecurityFlags.ROLE.CanCreateDocuments;
    mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    creationInfo = new CreationOperationMappingEntry(
      "create note/minutes", getContainerClass(), NoteMinutes.class);
    creationInfo.securityFlag = SecurityFlags.ROLE.CanCreateNoteMinutes;
    mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
  }


  public Class getContainerClass() {
    return DocumentFolder.class;
  }


  protected DeletionOperationMappingEntry doGenerateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
      getContainerClass()) {
      public SecurityValidationResult canPerform(RPMObject rpmObject,
          CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // Deleting an object already marked deleted is a permanent removal and needs
        // CanPermanentlyDeleteFolder; any other delete is handled as a write of the "deleted"
        // field.
        if (rpmObject.getDeleted()) {
          return SecurityControllerUtil.calculateFlagResult(
            SecurityFlags.ROLE.CanPermanentlyDeleteFolder, securityFlags,
            getErrorMessage(), rpmObject.getClass());
        }
        // Depends on the field map holding a "deleted" entry, which doGenerateFieldMappingEntries
        // registers; with no entry under that key the get returns null and canWrite throws a
        // NullPointerException.
        return ((FieldMappingEntry) RoleBasedDocumentFolderSecurityController.this.getFieldMappingEntries().get("deleted"))
            .canWrite(rpmObject, securityFlags, messageContext);
      }
    };
    return deletionEntry;
  }


  protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
    super.doGenerateFieldMappingEntries(mappingEntryMap);
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    // Only write flags are set, so reading the name keeps the FieldMappingEntry default behaviour.
    fieldInfo.canWriteSecurityFlags = new Integer[ ] { SecurityFlags.ROLE.CanRenameFolders };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    // A RoleBasedDocumentElementDeletedMappingEntry is used instead of a plain FieldMappingEntry;
    // it lists two write flags, and that entry's canWrite decides how they combine.
    fieldInfo = new RoleBasedDocumentElementDeletedMappingEntry("deleted", getContainerClass());
    fieldInfo.canWriteSecurityFlags = new Integer[ ] { SecurityFlags.ROLE.CanDeleteFolders,
      SecurityFlags.ROLE.CanDeletePublicDocuments, };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("privateFolder", getContainerClass());
    fieldInfo.canWriteSecurityFlags = new Integer[ ] {
    SecurityFlags.ROLE.CanPublishRenderPrivateFolder, };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }


  protected Map buildCreationOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
      CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
    return super.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags,
      messageContext);
  }

}
