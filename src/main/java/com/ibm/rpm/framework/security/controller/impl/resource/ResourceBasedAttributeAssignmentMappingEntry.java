/*
 * Decides read and write permission for single fields of an attribute assignment by looking at the
 * object that owns it. Both checks load the owner through SecurityControllerUtil.loadParent. When
 * the owner is a Resource, the personal executive-attribute flag applies if that resource's ID
 * equals the current user's ID, and the resource-wide flag applies otherwise; calculateFlagResult
 * turns the chosen flag into the result. The two checks differ only for an owner that is not a
 * Resource: reading returns UNDEFINED_RESULT, while writing falls back to the attribute-admin edit
 * flag.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Security Controller Mapping Entry that implements Resource Based Security for Resource Executive Attributes
 * 
 * 
 */
class ResourceBasedAttributeAssignmentMappingEntry extends FieldMappingEntry
{
   public ResourceBasedAttributeAssignmentMappingEntry(String fieldName, Class container)
   {
      super(fieldName, container);
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#applyFiltering(com.ibm.rpm.framework.RPMObject)
    */
   public SecurityValidationResult.ValueType applyFiltering(RPMObject rpmObject)
   {
      // Delegates unchanged to the superclass, so filtering behaves as it does for a plain
      // FieldMappingEntry.
      SecurityValidationResult.ValueType valueType = super.applyFiltering(rpmObject);
      return valueType;
   }
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canRead(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
    */
   public SecurityValidationResult canRead(RPMObject rpmObject,
      CombinedSecurityFlags securityFlags, MessageContext messageContext)
   {
      RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
      // If loadParent yields null, instanceof is false and the check returns UNDEFINED_RESULT.
      if (parent instanceof Resource)
      {
         // The null test keeps a resource without an ID from ever counting as the user's own, so
         // such a resource gets the resource-wide flag. Example: with user ID 7, a parent ID of 7
         // selects the personal flag, while a parent ID of 8 or null selects the resource-wide
         // one.
         if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
         {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalExecutiveAttributes,
               securityFlags, getViewErrorMessage(), rpmObject.getClass());
         }
         return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceExecutiveAttributes,
            securityFlags, getViewErrorMessage(), rpmObject.getClass());
      }
      return SecurityValidationResult.UNDEFINED_RESULT;
   }

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
    */
   public SecurityValidationResult canWrite(RPMObject rpmObject,
      CombinedSecurityFlags securityFlags, MessageContext messageContext)
   {
      RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
      if (parent instanceof Resource)
      {
         if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
         {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes,
               securityFlags, getEditErrorMessage(), rpmObject.getClass());
         }
         return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceExecutiveAttributes,
            securityFlags, getEditErrorMessage(), rpmObject.getClass());
      }
      // This line is reached for any parent that is not a Resource, null included. Writes there
      // need the attribute-admin edit flag, whereas canRead returns UNDEFINED_RESULT in the same
      // case.
      return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceAttributeAdmin, securityFlags,
            getEditErrorMessage(), rpmObject.getClass());
   }

}
