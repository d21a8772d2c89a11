package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Implements the security checks for the fields of
 * ResourceSecurityRights objects that are related to an "owner" ({@link Resource Resource}).
 *
 * The implementation follows these rules:
 * <ol>
 *   <li> reading is only decided here if the object's parent is a Resource.
 *   <li> the relevant "View" flag is the first read flag in case the
 *        parent resource belongs to the user, otherwise the second one.
 *   <li> writing is decided by the first write flag.
 * </ol>
 */
class ResourceBasedResourceSecurityRightsMappingEntry extends FieldMappingEntry
{
  /**
   * Constructor
   * @param fieldName String representing the name of the field this entry stands for.
   * @param container Class of the container the field of this entry is part of
   */
  public ResourceBasedResourceSecurityRightsMappingEntry(String fieldName, Class container)
  {
    super(fieldName, container);
  }


  /**
   * @see FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
   */
  public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext)
  {
    // Without read flags set by the controller, this entry never decides and yields
    // UNDEFINED_RESULT.
    if (canReadSecurityFlags != null)
    {
      // does this object have a resource as direct owner?
      RPMObject resource = SecurityControllerUtil.loadParent(messageContext, rpmObject);
      // Only a Resource parent is decided here; any other parent, or none, falls through to
      // UNDEFINED_RESULT.
      if(resource instanceof Resource)
      {
        // Index 1 is the flag for other resources, used also when the parent has no ID; index 0 is
        // the personal flag.
        if (resource.getID() == null || !messageContext.getUser().getID().equals(resource.getID()))
        {
        	return SecurityControllerUtil.calculateFlagResult(canReadSecurityFlags[1], securityFlags, getViewErrorMessage(),rpmObject.getClass());
        }
        else
        {
        	return SecurityControllerUtil.calculateFlagResult(canReadSecurityFlags[0], securityFlags, getViewErrorMessage(),rpmObject.getClass());
        }
      }
    }
    return SecurityValidationResult.UNDEFINED_RESULT;
  }

  /**
   * @see FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
   */
  public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext)
  {
    if (canWriteSecurityFlags != null)
    {
        // Only the first write flag counts, whoever owns the object; ownership is not checked for
        // writes.
        return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0], securityFlags, getEditErrorMessage(),rpmObject.getClass());
    }
    return SecurityValidationResult.UNDEFINED_RESULT;
  }
}
