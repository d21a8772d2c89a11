/*
 * Sets role-based security rules for scope folders, building on the aggregate scope controller's
 * inherited entries. Creating a scope element inside a folder is registered as a creation entry
 * keyed by the child class. Deletion splits on the object's deleted flag: an already deleted
 * folder needs the permanent-delete flag, while deleting a live one reuses the write rule of the
 * "deleted" field entry. That field entry must therefore be in the field mappings before any
 * deletion check runs.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;

import java.util.Map;

class RoleBasedScopeFolderSecurityController extends RoleBasedAggregateScopeSecurityController {
   public Class getContainerClass() {
      return ScopeFolder.class;
   }

   protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {
      super.doGenerateCreationOperationMappingEntries(mappingEntryMap);

      CreationOperationMappingEntry creationInfo = null;

      creationInfo = new RoleBasedCreateScopeElementChildMappingEntry("CreateScopeElement", getContainerClass(), ScopeElement.class);
      // Creation entries are keyed by child class rather than by name, so this replaces any
      // inherited entry for ScopeElement children.
      mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

   }

   protected DeletionOperationMappingEntry doGenerateDeletionOperationMappingEntry() {
      DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
         public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                                                    MessageContext messageContext) {
            // Example: a folder whose getDeleted() is true is being removed for good, so it needs
            // CanPermanentlyDeleteFolder.
            if (rpmObject.getDeleted()) {
               return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanPermanentlyDeleteFolder, securityFlags, getErrorMessage(), rpmObject.getClass());
            } else {
               // The cast assumes that the "deleted" key holds a FieldMappingEntry. The field
               // mapping generator below puts one there.
               FieldMappingEntry fieldInfo = (FieldMappingEntry) RoleBasedScopeFolderSecurityController.this.getFieldMappingEntries().get("deleted");
               return fieldInfo.canWrite(rpmObject, securityFlags, messageContext);
            }
         }
      };
      return deletionEntry;
   }

   protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
      super.doGenerateFieldMappingEntries(mappingEntryMap);

      FieldMappingEntry fieldInfo = null;

      fieldInfo = new FieldMappingEntry("name", getContainerClass());
      fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanRenameFolders};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new RoleBasedScopeElementDeletedMappingEntry("deleted", getContainerClass());
      // Two write flags are listed here. How they combine is left to this entry class.
      fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanDeleteFolders, SecurityFlags.ROLE.CanDeletePublicScopeElements};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new FieldMappingEntry("privateFolder", getContainerClass());
      fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanPublishRenderPrivateFolder};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);


   }

   protected Map buildCreationOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
                                                          CombinedSecurityFlags combinedSecurityFlags,
                                                          MessageContext messageContext) {
      // Returns the superclass's descriptors unchanged.
      return super.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
   }
}
