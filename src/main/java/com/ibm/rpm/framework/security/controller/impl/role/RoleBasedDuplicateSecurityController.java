/*
 * Sets the role rules for duplicate records. Viewing a duplicate and reading its scopeElement need
 * CanViewDuplicates. Deleting it and writing scopeElement need CanAddRemoveDuplicates. These
 * methods override the generate* hooks of RoleBasedContainerSecurityController, not the
 * doGenerate* hooks used by the document controllers.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.Duplicate;

import java.util.Map;

class RoleBasedDuplicateSecurityController extends RoleBasedContainerSecurityController {

  public Class getContainerClass() {
    return Duplicate.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
        getContainerClass());
    deletionEntry.securityFlag = SecurityFlags.ROLE.CanAddRemoveDuplicates;
    return deletionEntry;
  }

  /**
   * super is not called, so this method adds nothing beyond the single scopeElement entry.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("scopeElement", getContainerClass());
    fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDuplicates };
    fieldInfo.canWriteSecurityFlags =
        new Integer[] { SecurityFlags.ROLE.CanAddRemoveDuplicates };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

  }

  protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
    ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
    viewEntry.securityFlag = SecurityFlags.ROLE.CanViewDuplicates;
    return viewEntry;
  }


}
