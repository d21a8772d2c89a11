package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Portlets use the custom-fields admin flag for both name writes and deletion, the same flag as
 * custom fields.
 */
class ResourceBasedGenericCustomPortletSecurityController extends ResourceBasedContainerSecurityController {
  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin
  };

  public Class getContainerClass() {
    if (this.genericCustomPortletClass == null)
      this.genericCustomPortletClass = loadClass("com.ibm.rpm.customfield.containers.GenericCustomPortlet");
    return this.genericCustomPortletClass;
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass());

    deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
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

  static Class genericCustomPortletClass;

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
