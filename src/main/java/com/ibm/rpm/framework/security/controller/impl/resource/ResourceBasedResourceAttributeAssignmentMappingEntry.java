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
 * Field entry for resource attribute assignments whose checks depend on the parent object and on
 * whether that parent is the current user.
 */
class ResourceBasedResourceAttributeAssignmentMappingEntry extends FieldMappingEntry {
    /**
     * Basic constructor.
     * 
     * @param fieldName the name of the field.
     * @param container the bo to which field belongs.
     */
    public ResourceBasedResourceAttributeAssignmentMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }

    /**
     * <p>This method checks if field can be read when the parent of the bo is a Resource.</p>
     * <p>The status is calculated from CanViewPersonalCompetencySkills when the parent is
     * the current user, otherwise from CanViewResourceCompetencySkills.</p>
     * 
     * @param rpmObject the bo to validate.
     * @param securityFlags the combined security flags to check security.
     * @param messageContext the message context to inject.
     * @return validation result.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject,
                                            CombinedSecurityFlags securityFlags,
                                            MessageContext messageContext) {
        // The parent is loaded through the message context rather than read from the object, so it
        // is available even when it is not already set.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);

        // Any parent that is not a Resource, including null, leaves the decision undefined for
        // other rules to settle.
        if (parent instanceof Resource) {
            // The null check keeps an unsaved parent with no ID from matching; such a parent falls
            // through to the other-resource flag.
            if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalCompetencySkills,
                                                                  securityFlags,
                                                                  getViewErrorMessage(),
                                                                  rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceCompetencySkills,
                                                                  securityFlags,
                                                                  getViewErrorMessage(),
                                                                  rpmObject.getClass());
            }
        }
        // Undefined means this entry neither grants nor denies.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * <p>This method checks if field can be written when the parent of the bo is a Resource.</p>
     * 
     * <p>The status is calculated from CanEditPersonalCompetencySkills when the parent is
     * the current user, otherwise from CanEditResourceCompetencySkills.</p>
     * 
     * @param rpmObject the bo to validate.
     * @param securityFlags the combined security flags to check security.
     * @param messageContext the message context to inject.
     * @return validation result.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject,
                                             CombinedSecurityFlags securityFlags,
                                             MessageContext messageContext) {
        // Same parent lookup as canRead, so read and write follow the same ownership test.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);

        if (parent instanceof Resource) {
            // The personal flag applies only when the parent resource's ID equals the current
            // user's ID.
            if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills,
                                                                  securityFlags,
                                                                  getEditErrorMessage(),
                                                                  rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceCompetencySkills,
                                                                  securityFlags,
                                                                  getEditErrorMessage(),
                                                                  rpmObject.getClass());
            }
        }
        // Undefined for parents that are not a Resource.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
