/*
 * Decides field-level read and write access for employment history fields whose parent is a
 * Resource. Each check gets the parent through SecurityControllerUtil.loadParent and compares the
 * parent Resource's ID with the current user's ID. A match selects the personal-background flag;
 * any other Resource parent selects the resource-background flag. The flag and the caller's
 * combined flags go to SecurityControllerUtil.calculateFlagResult. Reads use the view flags and
 * the view error message, writes use the edit flags and the edit error message, and a non-Resource
 * parent gives UNDEFINED_RESULT.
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

class ResourceBasedEmploymentHistoryMappingEntry extends FieldMappingEntry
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
    public ResourceBasedEmploymentHistoryMappingEntry(String fieldName, Class container)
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
        // The parent is looked up with the message context, so the check works from the loaded
        // parent rather than from what the object holds. A null parent ends in UNDEFINED_RESULT.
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
        // Only a Resource parent produces a flag-based result; anything else returns
        // UNDEFINED_RESULT.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
            MessageContext messageContext)
    {
        // The write check repeats the read logic, swapping in CanEditPersonalBackground for the
        // user's own resource and CanEditResourceBackground for any other.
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
