/*
 * Decides read and write access to a field from the owner of its container. The container's parent
 * is loaded, and when that parent is a Resource, a personal flag is checked if the resource is the
 * current user and a resource-wide flag is checked otherwise. Reading and writing follow the same
 * shape and differ only in using view or edit flags and the matching error message. A parent that
 * is not a Resource yields the undefined result, with no flag checked.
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

class ResourceBasedGeographicalAssignmentMappingEntry extends FieldMappingEntry {
    /**
     * @param fieldName
     *            the name of the mapped field
     * @param container
     *            the container class the field belongs to
     */
    public ResourceBasedGeographicalAssignmentMappingEntry(String fieldName, Class container) {
        // Adds no state of its own; the mapped field name and the container class are kept by
        // FieldMappingEntry.
        super(fieldName, container);
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canRead(com.ibm.rpm.framework.RPMObject,com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                                            MessageContext messageContext) {        
        // The parent is loaded through SecurityControllerUtil with the message context, rather
        // than taken from the object's own parent reference.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        // instanceof is false for a null parent, so a missing parent also falls through to the
        // undefined result below.
        if(parent instanceof Resource){
            // A null parent ID never counts as the current user and is routed to the resource-wide
            // flag. Example: a user with ID 5 reading under a parent with ID 5 needs
            // CanViewPersonalOrganizationGroupGeographical; under a parent with ID 7, or one with
            // a null ID, the user needs CanViewResourceOrganizationGroupGeographical.
            if((parent.getID() != null)&&(messageContext.getUser().getID().equals(parent.getID()))){
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
                    securityFlags, getViewErrorMessage(), rpmObject.getClass());
            }
            else{
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical,
                    securityFlags, getViewErrorMessage(), rpmObject.getClass());
            }
        }
        // Reached for any parent that is not a Resource; no flag is evaluated on this path.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
    
    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(com.ibm.rpm.framework.RPMObject,com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                                      MessageContext messageContext) {
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if(parent instanceof Resource){
            // Uses the same ownership test as canRead, but with the edit flags and the edit error
            // message; for example, user 5 editing under parent 5 needs the personal edit flag.
            if((parent.getID() != null)&&(messageContext.getUser().getID().equals(parent.getID()))){
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical,
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            }
            else{
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical,
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
