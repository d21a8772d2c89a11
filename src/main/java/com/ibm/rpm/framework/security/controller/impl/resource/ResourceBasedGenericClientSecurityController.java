/*
 * Builds the security mappings for client containers. It supplies a deletion entry that checks a
 * single flag, plus field entries for "name" and "description". Because the superclass field
 * method is not called, inherited field entries are not added.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Clients use separate flags: one for renaming folders and another for deleting them.
 */
class ResourceBasedGenericClientSecurityController extends ResourceBasedContainerSecurityController {
  public Class getContainerClass() {
    return GenericClient.class;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanDeleteClientCostCenterDivisionFolders;
    return deletionEntry;
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    // Only writes to the name are guarded, because no read flags are set on this entry.
    fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanEditClientCostCenterDivisionFolderNames };
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    //element description
    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    // Unlike "name", this entry gets no read or write flag arrays here.
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
