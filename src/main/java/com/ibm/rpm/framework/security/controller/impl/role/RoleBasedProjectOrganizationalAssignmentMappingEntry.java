/*
 * Field-level role security entry for ProjectOrganizationalAssignment fields. A controller fills
 * its canReadSecurityFlags and canWriteSecurityFlags arrays. The read check hands the whole
 * configured array to SecurityControllerUtil.calculateFlagResultUsingOr, together with the
 * caller's combined role flags, the view error message and the object's class; the write check
 * does the same with the edit message. Either check returns UNDEFINED_RESULT when its array was
 * never set.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * Security engine mapping entry for the role based security of <code>ProjectOrganizationalAssignment</code>.
 */
class RoleBasedProjectOrganizationalAssignmentMappingEntry extends FieldMappingEntry {

    /**
     * Constructs a <code>RoleBasedProjectOrganizationalAssignmentMappingEntry</code>.
     * 
     * @param fieldName the field name of the mapping entry
     * @param container the holding container
     */
    public RoleBasedProjectOrganizationalAssignmentMappingEntry(final String fieldName,
            final Class container) {
        super(fieldName, container);
    }

    /**
     * @see FieldMappingEntry#canRead(RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canRead(final RPMObject rpmObject,
            final CombinedSecurityFlags securityFlags, final MessageContext messageContext) {
        // A null array means no read flags were configured for this field, so no result is
        // computed. rpmObject must be non-null, because its class is passed on with the result.
        if (canReadSecurityFlags != null) {
            return SecurityControllerUtil.calculateFlagResultUsingOr(canReadSecurityFlags,
                    securityFlags, getViewErrorMessage(), rpmObject.getClass());
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * @see FieldMappingEntry#canWrite(RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(final RPMObject rpmObject,
            final CombinedSecurityFlags securityFlags, final MessageContext messageContext) {
        // This follows the same pattern as canRead, but over the write flags and with the edit
        // error message. The controller gives the organizational fields a single write flag, so
        // the outcome rests on that one flag.
        if (canWriteSecurityFlags != null) {
            return SecurityControllerUtil.calculateFlagResultUsingOr(canWriteSecurityFlags,
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
