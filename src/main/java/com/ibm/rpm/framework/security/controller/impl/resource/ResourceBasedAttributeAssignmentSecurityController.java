/*
 * Guards attribute assignments whose owner may be a resource, covering viewing, deletion and the
 * two fields attribute and value. getContainerClass caches the AttributeAssignment class in a
 * static field. The view and deletion entries are anonymous subclasses whose canPerform compares
 * the owning resource's ID with the current user's ID to choose between a personal flag and a
 * wider one. Field checks are handed to ResourceBasedAttributeAssignmentMappingEntry, which
 * applies the same owner test for each field.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * Implements Resource Based Security for ResourceExecutiveAttributes objects security
 * 
 */
class ResourceBasedAttributeAssignmentSecurityController
   extends
      ResourceBasedContainerSecurityController
{
   /**
    * Static cache of the container class, filled on the first getContainerClass call and shared by
    * all instances.
    */
   private static Class attributeAssignmentClass;

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.SecurityController#getContainerClass()
    */
   public Class getContainerClass()
   {
      Class response;
      if (attributeAssignmentClass == null)
      {
         attributeAssignmentClass = com.ibm.rpm.applicationadministration.containers.AttributeAssignment.class;
      }
      response = attributeAssignmentClass;
      return response;
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContainerSecurityController#generateDeletionOperationMappingEntry()
    */
   protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
   {
      DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass())
      {
         public SecurityValidationResult canPerform(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
         {
            RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
            if (parent instanceof Resource)
            {
               // Deleting from the user's own resource needs the personal executive-attribute edit
               // flag. Any other resource needs the attribute-admin edit flag, not the resource
               // executive-attribute flag that field writes use.
               if (parent.getID().equals(messageContext.getUser().getID()))
               {
                  return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes,
                  securityFlags, getErrorMessage(), rpmObject.getClass());
               }
               return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceAttributeAdmin, securityFlags,
                     getErrorMessage(), rpmObject.getClass());
               
            }
            // An assignment whose loaded parent is not a Resource, or is null, is not decided here
            // and gets UNDEFINED_RESULT.
            return SecurityValidationResult.UNDEFINED_RESULT;
         }
      };

      return deletionEntry;
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContainerSecurityController#generateFieldMappingEntries(java.util.Map)
    */
   protected void generateFieldMappingEntries(Map mappingEntryMap)
   {
      // This override does not call super.generateFieldMappingEntries, so this call adds only the
      // two entries below to the map.
      FieldMappingEntry fieldInfo = null;

      // The custom entry works out its flag on each call from the owner, so no read or write flags
      // are copied into it the way other controllers do.
      fieldInfo = new ResourceBasedAttributeAssignmentMappingEntry("attribute", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new ResourceBasedAttributeAssignmentMappingEntry("value", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContainerSecurityController#generateViewOperationMappingEntry()
    */
   protected ViewOperationMappingEntry generateViewOperationMappingEntry()
   {
      ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass())
      {
         public SecurityValidationResult canPerform(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
         {
            // The parent is read straight from the object with getParent, whereas the deletion
            // check and the field entries go through SecurityControllerUtil.loadParent.
            RPMObject parent = rpmObject.getParent();
            if (parent instanceof Resource)
            {
               // This is the same owner test as the field read check: a parent without an ID falls
               // through to the resource-wide view flag.
               if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
               {
                  return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalExecutiveAttributes,
                     securityFlags, getErrorMessage(), rpmObject.getClass());
               }
               return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceExecutiveAttributes,
                  securityFlags, getErrorMessage(), rpmObject.getClass());
            }
            return SecurityValidationResult.UNDEFINED_RESULT;
         }
      };
      return viewEntry;
   }

}
