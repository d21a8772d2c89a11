/*
 * Decides whether the current user may read or write a custom field assignment whose parent is a
 * resource. The parent is loaded through SecurityControllerUtil, and for resources the custom
 * field's security group (1 to 10) picks one flag from a 20-entry array: the first ten apply to
 * the user's own record, the last ten to other resources' records. Missing field or group data
 * yields an undefined result, leaving the decision open.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * <code>ResourceBasedCustomFieldAssignmentMappingEntry</code> class is the extension of
 * FieldMappingEntry.
 * This class implements the specific logic for checking current user's right
 * to read or write related fields.
 * 
 */
class ResourceBasedCustomFieldAssignmentMappingEntry extends FieldMappingEntry {

    public ResourceBasedCustomFieldAssignmentMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }

    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // The index arithmetic below reaches up to position 19, so an absent or shorter array
        // gives no verdict rather than an out-of-bounds read.
        if (canReadSecurityFlags == null || canReadSecurityFlags.length < 20) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        // The cast throws ClassCastException if this entry is applied to any other object type.
        CustomFieldAssignment customFieldAssignment = (CustomFieldAssignment) rpmObject;
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        // Only assignments attached to a Resource are restricted here; any other parent, including
        // a null one, yields TRUE_RESULT.
        if (!(parent instanceof Resource)) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        if (customFieldAssignment.getCustomField() == null) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        if (customFieldAssignment.getCustomField().getSecurityGroup() == null) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        // Groups outside 1 to 10 have no matching flag, so access is granted.
        if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() <= 0) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() > 10) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        int group = customFieldAssignment.getCustomField().getSecurityGroup().intValue();
        // A record is personal when the current user's ID equals the parent resource's ID; for
        // example group 3 uses index 2 on one's own record and index 12 (10 + 3 - 1) on another
        // resource's record.
        if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
            return SecurityControllerUtil.calculateFlagResult(canReadSecurityFlags[group - 1],
                    securityFlags, getViewErrorMessage(), rpmObject.getClass());
        }
        return SecurityControllerUtil.calculateFlagResult(canReadSecurityFlags[10 + group - 1],
                securityFlags, getViewErrorMessage(), rpmObject.getClass());
    }

    /**
     * Mirrors canRead step for step, but uses the write flag array and the edit error message.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags secFlags,
            MessageContext messageContext) {
        if (canWriteSecurityFlags == null || canWriteSecurityFlags.length < 20) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        CustomFieldAssignment customFieldAssignment = (CustomFieldAssignment) rpmObject;
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if (!(parent instanceof Resource)) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        if (customFieldAssignment.getCustomField() == null) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        if (customFieldAssignment.getCustomField().getSecurityGroup() == null) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() <= 0) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        if (customFieldAssignment.getCustomField().getSecurityGroup().intValue() > 10) {
            return SecurityValidationResult.TRUE_RESULT;
        }
        int group = customFieldAssignment.getCustomField().getSecurityGroup().intValue();
        if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
            return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[group - 1],
                    secFlags, getEditErrorMessage(), rpmObject.getClass());
        }
        return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[10 + group - 1],
                secFlags, getEditErrorMessage(), rpmObject.getClass());
    }


}
