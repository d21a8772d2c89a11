/*
 * Adds attribute-category rules to the generic attribute controller. The container class is
 * AttributeCategory, and creating a GenericAttribute child under it requires the attribute-admin
 * edit flag. The categories and classifications fields use the controller's own read and write
 * flags. Both generate methods let the superclass fill the map first, so any entry added here
 * replaces a superclass entry that has the same key.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Implements Resource Based Security for AttributeCategory object security
 * 
 */
public class ResourceBasedAttributeCategorySecurityController
   extends ResourceBasedGenericAttributeSecurityController
{
   private static Class attributeCategoryClass;
   /**
    * Cached GenericAttribute class, filled lazily inside the creation-entry expression below.
    */
   private static Class genericAttributeClass;

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.SecurityController#getContainerClass()
    */
   public Class getContainerClass()
   {
      Class response;
      if (attributeCategoryClass == null)
      {
         attributeCategoryClass = com.ibm.rpm.applicationadministration.containers.AttributeCategory.class;
      }
      response = attributeCategoryClass;
      return response;
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContainerSecurityController#generateCreationOperationMappingEntries(java.util.Map)
    */
   protected void generateCreationOperationMappingEntries(Map mappingEntryMap)
   {
      super.generateCreationOperationMappingEntries(mappingEntryMap);

      CreationOperationMappingEntry creationInfo = null;
      // The conditional expression stores the GenericAttribute class in the static field on first
      // use and passes it as the last constructor argument. Later calls pass the cached value
      // instead.
      creationInfo = new CreationOperationMappingEntry(
         "create attribute, attribute category and attribute classification", getContainerClass(),
         genericAttributeClass == null
            ? genericAttributeClass = com.ibm.rpm.applicationadministration.containers.GenericAttribute.class
            : genericAttributeClass);
      creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
      // The entry is keyed by childrenClass, not by a name. Because the superclass ran first, this
      // entry replaces any creation entry the superclass stored for the same child class.
      mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContainerSecurityController#generateFieldMappingEntries(java.util.Map)
    */
   protected void generateFieldMappingEntries(Map mappingEntryMap)
   {
      super.generateFieldMappingEntries(mappingEntryMap);
      FieldMappingEntry fieldInfo = null;

      // Each of these two entries gets the controller's read and write flags and is keyed by its
      // field name, following the order set by the superclass call above.
      fieldInfo = new FieldMappingEntry("categories", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("classifications", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
   }

}
