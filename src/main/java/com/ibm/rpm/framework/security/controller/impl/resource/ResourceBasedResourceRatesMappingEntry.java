package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.ResourceRates;

/**
 * Implements the security check for the rate fields of ResourceRates objects.
 * The conditions for read access are either <br>
 * a) Security Flag RESOURCE.CanViewPersonalRates (if user == owner of resource rates) <br>
 * b) Security Flag RESOURCE.CanViewResourceRates (if user != owner of resource rates) <br>
 * c) Security Flag RESOURCE.CanViewPersonalCompetencyCostsRates (if user == resource assigned to ResourceAttributeAssignment) <br>
 * d) Security Flag RESOURCE.CanViewResourceCompetencyCostsRates (if user != resource assigned to ResourceAttributeAssignment)
 * <br>
 * Write access is checked the same way with the corresponding "Edit" flags.
 */
class ResourceBasedResourceRatesMappingEntry extends FieldMappingEntry
{
  /**
   * Constructor
   * @param fieldName String representing the name of the field this entry stands for.
   * @param container Class of the container the field of this entry is part of
   */
  public ResourceBasedResourceRatesMappingEntry(String fieldName, Class container)
  {
    super(fieldName, container);
  }


  /**
   * @see FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
   */
  public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext)
  {
    // The rates are first tied to a Resource; only when that lookup yields null is the
    // attribute-assignment path tried, so a rates object with a resource never reaches the
    // competency-cost flags.
    String resourceID = SecurityControllerUtil.loadResourceIdWithRates(messageContext, (ResourceRates) rpmObject);
    if(resourceID != null)
    {
      // The current user's ID is compared against the loaded resource ID, so the personal flag
      // applies only when the user is that resource.
      if (messageContext.getUser().getID().equals(resourceID))
      {
        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalRates, securityFlags, getViewErrorMessage(),rpmObject.getClass());
      }else
      {
        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceRates, securityFlags, getViewErrorMessage(),rpmObject.getClass());
      }
    }

    // Second lookup covers rates owned by a ResourceAttributeAssignment; the ID returned is the
    // assigned resource, compared to the user just like above.
    resourceID = SecurityControllerUtil.loadResourceIdWithResourceAttributeAssignmentWithRates(messageContext, (ResourceRates) rpmObject);

    if(resourceID != null)
    {
      if (messageContext.getUser().getID().equals(resourceID))
      {
        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalCompetencyCostsRates, securityFlags, getViewErrorMessage(),rpmObject.getClass());
      }else
      {
        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceCompetencyCostsRates, securityFlags, getViewErrorMessage(),rpmObject.getClass());
      }
    }else
    {
      // no resource or resource assignment found
      return SecurityValidationResult.UNDEFINED_RESULT;
    }
  }

  /**
   * @see FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
   */
  public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext)
  {
    // Mirrors canRead step for step with the Edit flags; keep both lookups in the same order so
    // read and write stay consistent.
    String resourceID = SecurityControllerUtil.loadResourceIdWithRates(messageContext,(ResourceRates) rpmObject);
    if(resourceID != null)
    {
        if (messageContext.getUser().getID().equals(resourceID))
          return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalRates, securityFlags, getEditErrorMessage(),rpmObject.getClass());
        else
          return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceRates, securityFlags, getEditErrorMessage(),rpmObject.getClass());
    }
     
        // Reached only when no resource ID came from the rates themselves.
        resourceID = SecurityControllerUtil.loadResourceIdWithResourceAttributeAssignmentWithRates(messageContext, (ResourceRates) rpmObject);
      if (resourceID != null) {
        if (messageContext.getUser().getID().equals(resourceID)) {
          return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalCompetencyCostsRates, securityFlags, getEditErrorMessage(),
            rpmObject.getClass());
        } else {
          return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceCompetencyCostsRates, securityFlags, getEditErrorMessage(),
            rpmObject.getClass());
        }
      } else {
        // no resource or resource assignment found
        return SecurityValidationResult.UNDEFINED_RESULT;
      }
  }
}
