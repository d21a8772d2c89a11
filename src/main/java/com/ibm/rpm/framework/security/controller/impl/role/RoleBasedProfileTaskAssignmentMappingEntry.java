/*
 * A field mapping entry for profile task assignments whose checks do not use the configured flag
 * values and instead decide from fixed role flags. Reading is granted unconditionally. Writing
 * loads the object's parent and requires the project profile flag when that parent is a project,
 * or the general assign-profile flag otherwise.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;

class RoleBasedProfileTaskAssignmentMappingEntry extends FieldMappingEntry
{

    /**
     * Constructor
     * 
     * @param fieldName
     * @param container
     */
    public RoleBasedProfileTaskAssignmentMappingEntry(String fieldName, Class container)
    {
        super(fieldName, container);
    }

    /**
     * Reading is always allowed.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * When write flags are set, checks the project profile flag if the parent
     * is a project, otherwise the general profile assignment flag.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // The configured write flags act only as a switch: when they are null the entry returns
        // UNDEFINED_RESULT and leaves the decision open, and their contents are never read.
        if (this.canWriteSecurityFlags != null)
        {
            RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
            // A null parent fails instanceof and falls through to the general CanAssignProfile
            // check.
            if (parent instanceof GenericProject)
            {
                // Both branches report a denial with the same edit error message and the object's
                // class.
                return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.ROLE.CanAssignOrAffectProfileToProject, securityFlags, this
                                .getEditErrorMessage(), rpmObject.getClass());
            }
            else
            {
                return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.ROLE.CanAssignProfile, securityFlags, this
                                .getEditErrorMessage(), rpmObject.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

}
