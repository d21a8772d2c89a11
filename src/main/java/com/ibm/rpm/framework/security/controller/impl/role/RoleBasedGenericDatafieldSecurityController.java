/*
 * Registers the generic data field's name in the role-based field mapping with no read or write
 * flags, so its access follows FieldMappingEntry's defaults.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Maps only the data field's name, with no role flags set.
 */
class RoleBasedGenericDatafieldSecurityController extends
    RoleBasedContainerSecurityController {


  public Class getContainerClass() {
    return GenericDatafield.class;
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    // Only "name" is mapped here, keyed by its field name.
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
