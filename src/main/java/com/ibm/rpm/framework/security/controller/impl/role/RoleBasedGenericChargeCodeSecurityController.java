package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Maps the charge code fields with no read or write flags, leaving them to FieldMappingEntry's
 * defaults.
 */
class RoleBasedGenericChargeCodeSecurityController extends
    RoleBasedContainerSecurityController {


  static Class genericChargeCodeClass;

  /**
   * Resolves and caches the class on first call.
   */
  public Class getContainerClass() {
    return genericChargeCodeClass != null ? genericChargeCodeClass : (genericChargeCodeClass = classForName("com.ibm.rpm.financial.containers.GenericChargeCode"));
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    // No flags are set on these entries; access depends on FieldMappingEntry's behaviour with no
    // flags.
    fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

  /**
   * Rethrows ClassNotFoundException as an unchecked error with the cause attached.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
