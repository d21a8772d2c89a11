/*
 * Field-level role security entry for ResourceTaskAssignment. Reading is always granted. When
 * write flags are configured, writing picks one of the first four entries of
 * canWriteSecurityFlags: index 0 when the loaded parent is a GenericProject, otherwise 3 with a
 * profile, 2 with no task assignment, or 1 with one. That single flag is then passed to
 * SecurityControllerUtil.calculateFlagResult.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

/**
 * Security engine mapping entry for the role based security of <code>ResourceTaskAssignment</code>.
 */
class RoleBasedResourceTaskAssignmentMappingEntry extends FieldMappingEntry {

    /**
     * Constructs a <code>RoleBasedResourceTaskAssignmentMappingEntry</code>.
     * 
     * @param fieldName the field name of the mapping entry
     * @param container the holding container
     */
    public RoleBasedResourceTaskAssignmentMappingEntry(final String fieldName,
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
        // No flag check applies here, so every caller gets TRUE_RESULT even when
        // canReadSecurityFlags is set.
        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * @see FieldMappingEntry#canWrite(RPMObject,
     *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(final RPMObject rpmObject,
            final CombinedSecurityFlags securityFlags, final MessageContext messageContext) {
        if (canWriteSecurityFlags != null) {
            // The parent is loaded through the message context before anything else, so the
            // project test wins: a project-level assignment uses index 0 even when it has a
            // profile.
            RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
            if (parent instanceof GenericProject) {
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0],
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            }
            // Reaching this line requires rpmObject to be a ResourceTaskAssignment, and any other
            // type throws ClassCastException.
            ResourceTaskAssignment rta = (ResourceTaskAssignment) rpmObject;
            if (rta.getProfile() != null) {
                // An assignment with a profile uses flag 3, whether or not it holds a task
                // assignment.
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[3],
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            } else if (rta.getTaskAssignment() == null) {
                // For example, an assignment with no profile and no task assignment selects index
                // 2, while one with a task assignment falls to index 1. The array needs at least
                // four elements.
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[2],
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[1],
                    securityFlags, getEditErrorMessage(), rpmObject.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
