/*
 * Wraps a view operation entry so that a role holding an overriding flag passes the view check
 * outright; otherwise the wrapped entry decides.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

class ViewOperationMappingEntryWithSuperFlag extends ViewOperationMappingEntry {

    final Integer superFlag;
    final ViewOperationMappingEntry entry;

    ViewOperationMappingEntryWithSuperFlag(Integer superFlag, ViewOperationMappingEntry entry) {
        // Passes the wrapped entry's container to the base class so wrapper and wrapped entry
        // describe the same container.
        super(entry.container);
        this.superFlag = superFlag;
        this.entry = entry;
    }

    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // rpmObject must not be null, because getClass() is called on it before either check runs.
        SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(
                superFlag, securityFlags, getErrorMessage(), rpmObject.getClass());

        // Only a TRUE result short-circuits; any other super-flag result is discarded and the
        // wrapped check runs, so the super flag can grant but never deny.
        if (result.type == SecurityValidationResult.TRUE) {
            return result;
        }

        return entry.canPerform(
                rpmObject, securityFlags, messageContext);
    }
}
