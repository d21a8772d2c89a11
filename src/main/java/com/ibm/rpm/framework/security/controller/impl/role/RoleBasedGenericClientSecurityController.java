/*
 * Registers the name and description fields of a generic client, with no read or write flags set.
 * Access to them follows FieldMappingEntry's defaults, and this class adds no view or deletion
 * entries.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedGenericClientSecurityController extends
    RoleBasedContainerSecurityController {


  public Class getContainerClass() {
    return GenericClient.class;
  }

  /**
   * As with the charge code controller, no flag arrays are set on either entry.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
