/*
 * Sets the security rules for generic custom portlet containers on the resource side. It uses
 * CanEditCustomFieldsAdmin, the same flag as custom fields, for both deletion and writes to the
 * "name" field, and sets no read flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedGenericCustomPortletSecurityController extends ResourceBasedContainerSecurityController {
  /**
   * Used only for the write flags of the "name" entry.
   */
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin
  };

  public Class getContainerClass() {
    return GenericCustomPortlet.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // Deletion needs the same flag that gates renaming.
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
