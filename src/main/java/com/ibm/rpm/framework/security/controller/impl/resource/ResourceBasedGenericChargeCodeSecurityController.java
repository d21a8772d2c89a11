/*
 * Sets the security rules for generic charge code containers on the resource side. The single
 * CanEditAccountCodes flag gates deletion and writes to the "externalID", "description" and "name"
 * fields.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedGenericChargeCodeSecurityController extends ResourceBasedContainerSecurityController {
  /**
   * This one array is shared by all three field entries.
   */
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditAccountCodes
  };

  public Class getContainerClass() {
    return GenericChargeCode.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // Deleting uses the same flag as editing fields.
    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditAccountCodes;
    return deletionEntry;
  }

  /**
   * Only write flags are set here, so read flags stay at whatever FieldMappingEntry gives by
   * default. The superclass entries are not added.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    //element external id
    fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    //element description
    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
