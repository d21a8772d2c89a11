/*
 * Sets the security rules for generic contract containers on the resource side. Deletion needs
 * CanDeleteContractsAndFolders, while writing the "name" field needs the separate
 * CanEditContractsAndFolderNames flag.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedGenericContractSecurityController extends ResourceBasedContainerSecurityController {
  public Class getContainerClass() {
    return GenericContract.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // This is a different flag from the one that gates renaming, so a user may be able to rename a
    // contract but not delete it, or the reverse.
    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanDeleteContractsAndFolders;
    return deletionEntry;
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    // The flag array is built inline because this class declares no writeSecurityFlags field.
    fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanEditContractsAndFolderNames };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
