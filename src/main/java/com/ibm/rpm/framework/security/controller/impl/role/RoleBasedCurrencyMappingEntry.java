package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;

/**
 * This is a customized FieldMappingEntry for currency fields whose security flags
 * are only checked when the currency belongs to a project.
 *
 */
class RoleBasedCurrencyMappingEntry extends FieldMappingEntry {

    public RoleBasedCurrencyMappingEntry(String fieldName, Class containerClass) {
        super(fieldName, containerClass);
    }

    /**
     * Returns whether this field can be read by the user with given security flags.
     *
     * @param object - a container object
     * @param securityFlags - CombinedSecurityFlags instance
     *
     * @return ValidationResult instance
     */
    public SecurityValidationResult canRead(RPMObject object, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        SecurityValidationResult validationResult = SecurityValidationResult.UNDEFINED_RESULT;

        // With no read flags configured, the parent is never loaded and the result is
        // UNDEFINED_RESULT.
        if (canReadSecurityFlags != null) {
            RPMObject parentObject = SecurityControllerUtil.loadParent(messageContext, object);
            if (parentObject instanceof GenericProject) {
                // The OR variant grants access if the user holds any one of the listed flags.
                validationResult = SecurityControllerUtil.calculateFlagResultUsingOr(
                        canReadSecurityFlags,
                        securityFlags,
                        getViewErrorMessage(),
                        object.getClass());
            }
        }

        return validationResult;
    }

    /**
     * Returns whether this field can be edited by the user with given security flags.
     *
     * @param object - a container object
     * @param securityFlags - CombinedSecurityFlags instance
     *
     * @return ValidationResult instance
     */
    public SecurityValidationResult canWrite(RPMObject object, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        SecurityValidationResult validationResult = SecurityValidationResult.UNDEFINED_RESULT;

        // This mirrors canRead but uses the write flags and the edit error message.
        if (canWriteSecurityFlags != null) {
            RPMObject parentObject = SecurityControllerUtil.loadParent(messageContext, object);
            if (parentObject instanceof GenericProject) {
                validationResult = SecurityControllerUtil.calculateFlagResultUsingOr(
                        canWriteSecurityFlags,
                        securityFlags,
                        getEditErrorMessage(),
                        object.getClass());
            }
        }

        return validationResult;
    }
}
