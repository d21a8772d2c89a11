/*
 * Field-level rule for the fields of a language-proficiency record held under a resource. Both
 * checks load the parent through SecurityControllerUtil and pick a permission by comparing the
 * parent resource with the signed-in user. A personal flag is chosen when they match and a general
 * resource flag otherwise. calculateFlagResult then judges that flag with this entry's view or
 * edit error message and the object's class.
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
 * Controller for user credential on an LanguageProficiency.
 *    
 */
class ResourceBasedLanguageProficiencyMappingEntry extends FieldMappingEntry {

    /**
     * Contructor.
     * 
     * @param fieldName - field name
     * @param containerClass - container class to which the field belongs
     */
    public ResourceBasedLanguageProficiencyMappingEntry(String fieldName, Class containerClass) {
        super(fieldName, containerClass);
    }

    /** {@inheritDoc} */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext context) {
        
        RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObject);
        // Anything other than a Resource parent, including null, skips the flag check and yields
        // UNDEFINED_RESULT.
        if (parent instanceof Resource) {
            // The user owns the parent only if the parent has a non-null ID equal to the user's; a
            // parent with a null ID therefore takes the else branch and needs
            // CanViewResourceBackground.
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
            // Write check: the user's own resource needs CanEditPersonalBackground, any other
            // resource needs CanEditResourceBackground, and a parent ID of null counts as another
            // resource.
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
