/*
 * Registers three generic charge code fields, externalID, description and name, without assigning
 * any read or write flags. Access to them therefore rests on FieldMappingEntry's default handling.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedGenericChargeCodeSecurityController extends
    RoleBasedContainerSecurityController {


  public Class getContainerClass() {
    return GenericChargeCode.class;
  }

  /**
   * No super call, and no flag arrays are set on any entry.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
