package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Maps only the data field's name, with no role flags set.
 */
class RoleBasedGenericDatafieldSecurityController extends
    RoleBasedContainerSecurityController {


  static Class genericDatafieldClass;

  public Class getContainerClass() {
    // Loads the class on first call and reuses it afterwards.
    return genericDatafieldClass != null ? genericDatafieldClass : (genericDatafieldClass = classForName("com.ibm.rpm.applicationadministration.containers.GenericDatafield"));
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

  /**
   * Missing class becomes NoClassDefFoundError with the lookup failure as cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
