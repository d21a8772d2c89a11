package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Maps the client name and description fields with no role flags of their own.
 */
class RoleBasedGenericClientSecurityController extends
    RoleBasedContainerSecurityController {


  static Class genericClientClass;

  public Class getContainerClass() {
    // Lazily loaded and cached; a missing class fails here on first use.
    return genericClientClass != null ? genericClientClass : (genericClientClass = classForName("com.ibm.rpm.clientcostcenters.containers.GenericClient"));
  }

  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    // Entries without flags; only listed fields are mapped.
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    fieldInfo = new FieldMappingEntry("description", getContainerClass());
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

  /**
   * Converts ClassNotFoundException to NoClassDefFoundError, keeping the cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
