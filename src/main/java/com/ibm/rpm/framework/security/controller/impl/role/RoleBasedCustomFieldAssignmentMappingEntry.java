package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Custom field value rule: each security group 1 to 10 maps to its own flag, and values owned by a
 * Resource are always allowed.
 */
class RoleBasedCustomFieldAssignmentMappingEntry extends FieldMappingEntry {

    public RoleBasedCustomFieldAssignmentMappingEntry(String fieldName, Class containerClass) {
        super(fieldName, containerClass);
    }

    /**
     * Returns whether this field can be read by the user with given security flags.
     *
     * @param rpmObject - a container object
     * @param securityFlags - CombinedSecurityFlags instance
     *
     * @return ValidationResult instance
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        SecurityValidationResult validationResult = SecurityValidationResult.UNDEFINED_RESULT;

        if (canReadSecurityFlags != null) {
            // The unchecked cast means only CustomFieldAssignment objects may be passed.
            CustomFieldAssignment customFieldAssignment = (CustomFieldAssignment) rpmObject;
            RPMObject parentObject = SecurityControllerUtil.loadParent(messageContext, rpmObject);

            // The Resource check comes before any custom field lookup, so a Resource-owned value
            // is granted even when its custom field is null.
            if (parentObject instanceof Resource) {
                // always true when the value is customFieldAssignment for Resource
                return SecurityValidationResult.TRUE_RESULT;
            }

            if (customFieldAssignment.getCustomField() == null) {
                return SecurityValidationResult.UNDEFINED_RESULT;
            }

            if (customFieldAssignment.getCustomField().getSecurityGroup() == null) {
                return SecurityValidationResult.UNDEFINED_RESULT;
            }

            // Groups 1 to 10 index the flag array as group - 1. For example, group 3 uses
            // canReadSecurityFlags[2]. The array therefore needs at least 10 entries, or an
            // ArrayIndexOutOfBoundsException follows.
            if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() > 0 &&
                    customFieldAssignment.getCustomField().getSecurityGroup().intValue() <= 10) {
                int group = customFieldAssignment.getCustomField().getSecurityGroup().intValue();
                validationResult = SecurityControllerUtil.calculateFlagResult(
                        canReadSecurityFlags[group - 1],
                        securityFlags,
                        getViewErrorMessage(),
                        rpmObject.getClass());
            } else {
                // security groups outside 1..10 are not restricted
                validationResult = SecurityValidationResult.TRUE_RESULT;
            }
        }

        return validationResult;
    }

    /**
     * Returns whether this field can be edited by the user with given security flags.
     *
     * @param rpmObject - a container object
     * @param securityFlags - CombinedSecurityFlags instance
     *
     * @return ValidationResult instance
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        SecurityValidationResult validationResult = SecurityValidationResult.UNDEFINED_RESULT;

        if (canWriteSecurityFlags != null) {
            CustomFieldAssignment customFieldAssignment = (CustomFieldAssignment) rpmObject;

            RPMObject parentObject = SecurityControllerUtil.loadParent(messageContext, rpmObject);

            if (parentObject instanceof Resource) {
                // always true when the value is customFieldAssignment for Resource
                return SecurityValidationResult.TRUE_RESULT;
            }

            // A missing custom field or security group gives UNDEFINED_RESULT, not a denial.
            if (customFieldAssignment.getCustomField() == null) {
                return SecurityValidationResult.UNDEFINED_RESULT;
            }

            if (customFieldAssignment.getCustomField().getSecurityGroup() == null) {
                return SecurityValidationResult.UNDEFINED_RESULT;
            }

            // Same 1 to 10 mapping as canRead, applied to the edit flags. Groups of 0, negative,
            // or above 10 are granted.
            if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() > 0 &&
                    customFieldAssignment.getCustomField().getSecurityGroup().intValue() <= 10) {
                int group = customFieldAssignment.getCustomField().getSecurityGroup().intValue();
                validationResult = SecurityControllerUtil.calculateFlagResult(
                        canWriteSecurityFlags[group - 1],
                        securityFlags,
                        getEditErrorMessage(),
                        rpmObject.getClass());
            } else {
                // security groups outside 1..10 are not restricted
                validationResult = SecurityValidationResult.TRUE_RESULT;
            }
        }

        return validationResult;
    }

    /**
     * Returns whether the value of this field has been modified or not.
     *
     * @param source - container object on which the modified state of the field is determined
     *
     * @return the modified state of the value
     */
    public SecurityValidationResult.ValueType isModified(RPMObject source) {
        CustomFieldAssignment value = (CustomFieldAssignment) source;
        Object _value = value.getValue();

        if (_value instanceof Datafield) {
            // This assumes a controller is registered for the value's class; a null return would
            // throw here.
            RoleBasedContainerSecurityController controller = (RoleBasedContainerSecurityController) RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(_value.getClass());
            return controller.isModified((RPMObject)_value);
        } else {
            return super.isModified(source);
        }
    }

}
