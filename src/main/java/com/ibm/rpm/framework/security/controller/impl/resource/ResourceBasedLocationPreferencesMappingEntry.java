/*
 * Field-level rule for location-preference fields that belong to a resource. Both checks load the
 * parent through SecurityControllerUtil, and whether that parent resource is the signed-in user
 * decides between a personal and a general permission. The chosen flag is passed to
 * calculateFlagResult along with this entry's view or edit error message and the object's class.
 * Parents that are not resources produce UNDEFINED_RESULT.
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
 * Controller for user credential on an LocationPreferences.
 *    
 */
class ResourceBasedLocationPreferencesMappingEntry extends FieldMappingEntry {

    /**
     * Contructor.
     * 
     * @param fieldName - field name
     * @param containerClass - container class to which the field belongs
     */
    public ResourceBasedLocationPreferencesMappingEntry(String fieldName, Class containerClass) {
        super(fieldName, containerClass);
    }

    /** {@inheritDoc} */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext context) {
        
        RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObject);
        // The instanceof test also rejects a null parent, so a missing parent ends in
        // UNDEFINED_RESULT rather than a flag check.
        if (parent instanceof Resource) {
            // A parent whose ID is null is never matched to the user, so it falls to
            // CanViewResourceBackground; only a non-null ID equal to the user's selects
            // CanViewPersonalBackground.
            if (( parent.getID() != null) && context.getUser().getID().equals(parent.getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, 
                        flags, this.getViewErrorMessage(), rpmObject.getClass());
            }
            else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, 
                        flags, this.getViewErrorMessage(), rpmObject.getClass());
            }
        } 
        else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }

    /** {@inheritDoc} */
    public SecurityValidationResult canWrite(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext context) {
        RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObject);
        if (parent instanceof Resource) {
            // The ownership test is the same as in canRead, but the flags are edit flags:
            // CanEditPersonalBackground for the user's own resource and CanEditResourceBackground
            // otherwise.
            if (( parent.getID() != null) && context.getUser().getID().equals(parent.getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalBackground, 
                        flags, this.getEditErrorMessage(), rpmObject.getClass());
            }
            else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceBackground, 
                        flags, this.getEditErrorMessage(), rpmObject.getClass());
            }
        } 
        else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
}
