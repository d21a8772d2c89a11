/*
 * Sets the security rules for generic custom field containers on the resource side. The single
 * CanEditCustomFieldsAdmin flag gates both deletion and writes to the "name" field, and no read
 * flags are set here.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedGenericCustomFieldSecurityController extends ResourceBasedContainerSecurityController {
  /**
   * Used only for the write flags of the "name" entry.
   */
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin
  };

  public Class getContainerClass() {
    return GenericCustomField.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // Deletion needs the same flag as renaming.
    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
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
