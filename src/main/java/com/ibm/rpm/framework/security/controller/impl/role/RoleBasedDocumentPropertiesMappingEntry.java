/*
 * Guards document property fields with one extra role check placed ahead of the usual field rules.
 * A read or a write first checks CanViewDocumentProperties. A FALSE result is returned at once
 * with the view or edit error message. Any other result passes on to the inherited
 * FieldMappingEntry check, whose answer becomes the final one.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

class RoleBasedDocumentPropertiesMappingEntry extends FieldMappingEntry {

    public RoleBasedDocumentPropertiesMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }


    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(
            SecurityFlags.ROLE.CanViewDocumentProperties, securityFlags, getViewErrorMessage(),
            rpmObject.getClass());
        // Only FALSE stops the check early; every other result type falls through, so the base
        // class decides.
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        } else {
            return super.canRead(rpmObject, securityFlags, messageContext);
        }
    }


    public SecurityValidationResult canWrite(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // Writing is gated by the same view flag as reading; only the error message on failure
        // differs.
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(
            SecurityFlags.ROLE.CanViewDocumentProperties, securityFlags, getEditErrorMessage(),
            rpmObject.getClass());
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        } else {
            return super.canWrite(rpmObject, securityFlags, messageContext);
        }
    }

}
