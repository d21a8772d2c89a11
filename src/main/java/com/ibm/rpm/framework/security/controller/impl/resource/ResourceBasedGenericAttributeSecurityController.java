/*
 * Sets the security rules for generic attribute containers on the resource side.
 * CanEditAttributeAdmin gates deletion and writes to "name" and "description", and the read flags
 * given to those fields are null.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

public class ResourceBasedGenericAttributeSecurityController extends ResourceBasedContainerSecurityController {

  /**
   * Copied as it is into the read flags of both field entries below.
   */
  protected Integer[] readSecurityFlags = null;

  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditAttributeAdmin
  };

  public Class getContainerClass() {
    return GenericAttribute.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    // Deletion needs the same flag that gates field writes.
    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
    return deletionEntry;
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    // The superclass entries are added first, so the "name" and "description" entries below
    // replace any entries it made under those keys.
    super.generateFieldMappingEntries(mappingEntryMap);

    FieldMappingEntry fieldInfo = null;

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    //element description
    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
