/*
 * Field-level rule for the fields of an industry-experience record that sits under a resource.
 * Reads and writes both load the parent through SecurityControllerUtil and compare it with the
 * signed-in user. The user's own resource selects a personal flag and any other resource selects a
 * general flag. That flag goes to calculateFlagResult together with this entry's view or edit
 * error message and the object's class.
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
 * Controller for user credential on an IndustryExperience.
 *    
 */
class ResourceBasedIndustryExperienceMappingEntry extends FieldMappingEntry {

    /**
     * Contructor.
     * 
     * @param fieldName - field name
     * @param containerClass - container class to which the field belongs
     */
    public ResourceBasedIndustryExperienceMappingEntry(String fieldName, Class containerClass) {
        super(fieldName, containerClass);
    }

    /** {@inheritDoc} */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext context) {
        
        RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObject);
        // A null parent or a parent that is not a Resource fails this test, and the method returns
        // UNDEFINED_RESULT instead of checking any flag.
        if (parent instanceof Resource) {
            // The null check sends a parent without an ID to the else branch, so such a parent is
            // judged as someone else's resource and needs CanViewResourceBackground; when the
            // user's ID equals the parent's, CanViewPersonalBackground is checked instead.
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
            // Same ownership test as canRead, but it chooses edit flags: the user's own resource
            // needs CanEditPersonalBackground and anyone else's needs CanEditResourceBackground.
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
