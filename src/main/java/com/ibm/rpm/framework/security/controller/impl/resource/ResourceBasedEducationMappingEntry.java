/*
 * Decides field-level read and write access for objects whose parent is a Resource, and is used by
 * the education controller for each of its fields. Both checks get the object's parent through
 * SecurityControllerUtil.loadParent. When that parent is a Resource, a check uses a
 * personal-background flag if the parent's ID equals the current user's ID, and a
 * resource-background flag otherwise. SecurityControllerUtil.calculateFlagResult turns the chosen
 * flag and the caller's combined flags into the result. A parent that is not a Resource yields
 * UNDEFINED_RESULT.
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

class ResourceBasedEducationMappingEntry extends FieldMappingEntry
{
    /**   
     * Calls the super constructor with the same parameters.
     *
     * @param fieldName -
     *            the name of the field
     * @param container -
     *            the container class
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#FieldMappingEntry(java.lang.String,
     *      java.lang.Class)
     */
    public ResourceBasedEducationMappingEntry(String fieldName, Class container)
    {
        super(fieldName, container);
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canRead(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
            MessageContext messageContext)
    {
        // The parent is obtained with the message context instead of being read from the object. A
        // null parent fails the instanceof test below and ends in UNDEFINED_RESULT.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if (parent instanceof Resource)
        {
            //if the user checks his own profile
            if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
            {
                return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.RESOURCE.CanViewPersonalBackground, securityFlags,
                        getViewErrorMessage(), rpmObject.getClass());
            }
            return SecurityControllerUtil.calculateFlagResult(
                    SecurityFlags.RESOURCE.CanViewResourceBackground, securityFlags,
                    getViewErrorMessage(), rpmObject.getClass());
        }
        // Any parent other than a Resource gives UNDEFINED_RESULT rather than a flag-based result.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
            MessageContext messageContext)
    {
        // Writing mirrors canRead but uses the edit flags and the edit error message. It checks
        // CanEditPersonalBackground when the parent Resource's ID equals the user's ID, and
        // CanEditResourceBackground otherwise.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if (parent instanceof Resource)
        {
            //if the user checks his own profile
            if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
            {
                return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.RESOURCE.CanEditPersonalBackground, securityFlags,
                        getEditErrorMessage(), rpmObject.getClass());
            }
            return SecurityControllerUtil.calculateFlagResult(
                    SecurityFlags.RESOURCE.CanEditResourceBackground, securityFlags,
                    getEditErrorMessage(), rpmObject.getClass());
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
