package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * The datafield-admin flag guards both writing the name and deleting the datafield.
 */
class ResourceBasedGenericDatafieldSecurityController extends ResourceBasedContainerSecurityController {
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditDatafieldAdmin
  };

  public Class getContainerClass() {
    if (this.genericDatafieldClass == null)
      this.genericDatafieldClass = loadClass("com.ibm.rpm.applicationadministration.containers.GenericDatafield");
    return this.genericDatafieldClass;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
    return deletionEntry;
  }

  /**
   * Only "name" is mapped, with no read flags and no call to the superclass.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

  static Class genericDatafieldClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, keeping the cause.
   */
  static Class loadClass(String className) {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
    }
  }
}
