/*
 * Sets the security rules for generic datafield containers on the resource side. The single
 * CanEditDatafieldAdmin flag gates both deletion and writes to the "name" field, and no read flags
 * are set here.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedGenericDatafieldSecurityController extends ResourceBasedContainerSecurityController {
  /**
   * Used only for the write flags of the "name" entry.
   */
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditDatafieldAdmin
  };

  public Class getContainerClass() {
    return GenericDatafield.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // Deletion needs the same flag as renaming.
    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
    return deletionEntry;
  }

  /**
   * Builds only the "name" entry. The superclass entries are not added here.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
