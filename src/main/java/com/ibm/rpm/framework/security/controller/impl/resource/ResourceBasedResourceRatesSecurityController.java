package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;

import java.util.Map;

/**
 * This class accounts for the access check on ResourceRates objects. The actual security rules are 
 * implemented via special field mapping entries (see ResourceBasedResourceRatesMappingEntry) and
 * a customized viewOperationMappingEntry (see below).
 * 
 */
class ResourceBasedResourceRatesSecurityController extends
  ResourceBasedContainerSecurityController
{

  public Class getContainerClass() {
    return ResourceRates.class;
  }

  /**
   * @see ResourceBasedContainerSecurityController#generateFieldMappingEntries(Map)
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap)
  {
    FieldMappingEntry fieldInfo = null;

    // Only these four rate fields get the owner-dependent check; any field not registered here is
    // not covered by this controller's field rules.
    fieldInfo = new ResourceBasedResourceRatesMappingEntry("sellingRatePerHour", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new ResourceBasedResourceRatesMappingEntry("regularCostPerHour", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new ResourceBasedResourceRatesMappingEntry("specialSellingRatePerHour", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new ResourceBasedResourceRatesMappingEntry("specialCostPerHour", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

  }

  /** 
   * View rights are decided by security flags assigned via the parent-object (which can be
   * a Resource or a ResourceAttributeAssignment)
   */
  protected ViewOperationMappingEntry generateViewOperationMappingEntry()
  {
    // Unlike the field entries, this check uses the in-memory parent rather than loading IDs, so
    // it depends on the parent being set on the object.
    ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass())
    {
      /**
       * @see ViewOperationMappingEntry#canPerform(RPMObject, CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
       */
      public SecurityValidationResult canPerform(RPMObject rpmObject,CombinedSecurityFlags securityFlags,MessageContext messageContext)
      {

        RPMObject parent = rpmObject.getParent();

        // first, check if parent is a Resource
        if(parent instanceof Resource)
        {
          // A parent without an ID is treated as someone else's, so the stricter "Resource" flag
          // applies instead of the personal one.
          if (parent.getID() == null || !messageContext.getUser().getID().equals(parent.getID()))
          {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceRates, securityFlags, getErrorMessage(),rpmObject.getClass());
          }else
          {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalRates, securityFlags, getErrorMessage(),rpmObject.getClass());
          }
        }

        // then, check if parent is a ResourceAttributeAssignment
        if(parent instanceof ResourceAttributeAssignment)
        {
          // The ID of the Resource the assignment belongs to (its in-memory parent) is compared
          // with the user ID here.
          RPMObject owner = parent.getParent();
          if (!(owner instanceof Resource) || owner.getID() == null || !messageContext.getUser().getID().equals(owner.getID()))
          {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceCompetencyCostsRates, securityFlags, getErrorMessage(),rpmObject.getClass());
          }else
          {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalCompetencyCostsRates, securityFlags, getErrorMessage(),rpmObject.getClass());
          }
        }

        // parent is some other object or null, can not be decided here
        return SecurityValidationResult.UNDEFINED_RESULT;


      }
    };
    return viewEntry;
  }

 
}
