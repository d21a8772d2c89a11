/*
 * Decides what a role-based user may do to a ResourceTaskAssignment: delete it, write its fields,
 * and run its named operations. Every mapping entry built here gets the class from
 * getContainerClass. The field and operation builders fill a map handed in by the caller, keyed by
 * each entry's name. Deletion and the two replace operations choose their role flags from the
 * assignment's state: whether it holds a resource, and whether its parent is a GenericProject.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

import java.util.Map;

/**
 * Security controller for Resource Task Assignment
 */
class RoleBasedResourceTaskAssignmentSecurityController extends RoleBasedContainerSecurityController
{

    /**
     * Every mapping entry below is tied to this class, so the anonymous entries cast rpmObject to
     * ResourceTaskAssignment.
     */
    public Class getContainerClass()
    {
        return ResourceTaskAssignment.class;
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
    {
        // The anonymous entry picks its flag per object. An assignment with a resource needs
        // CanRemoveResourceOrParticipant, and one with a null resource needs CanRemoveProfile.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
            getContainerClass())
        {
            public SecurityValidationResult canPerform(final RPMObject rpmObject,
                final CombinedSecurityFlags securityFlags, final MessageContext messageContext)
            {
                ResourceTaskAssignment assignment = (ResourceTaskAssignment)rpmObject;
                if (assignment.getResource() != null)
                {
                    return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.ROLE.CanRemoveResourceOrParticipant, securityFlags,
                        getErrorMessage(), rpmObject.getClass());
                }
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanRemoveProfile, securityFlags,
                    getErrorMessage(), rpmObject.getClass());
            }
        };
        return deletionEntry;
    }

    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        // Each entry is put under its own name, so a later entry with the same name would replace
        // an earlier one. Entries given no flag arrays here keep whatever FieldMappingEntry sets
        // by default.
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("securityRole", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The resource field uses its own entry type and four write flags: project assignment with
        // effort, assigning a resource, assigning a participant, and replacing a profile.
        fieldInfo = new RoleBasedResourceTaskAssignmentMappingEntry("resource",
            getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanAssignOrAffectResourceToProjectWithEffort,
            SecurityFlags.ROLE.CanAssignResource, SecurityFlags.ROLE.CanAssignParticipant,
            SecurityFlags.ROLE.CanReplaceProfile };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("taskAssignment", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assignmentStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("resourceType", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The profile field follows the resource field, with its own entry type and the two
        // profile assignment flags.
        fieldInfo = new RoleBasedProfileTaskAssignmentMappingEntry("profile", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanAssignOrAffectProfileToProject, SecurityFlags.ROLE.CanAssignProfile };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected void generateOperationMappingEntries(final Map mappingEntryMap)
    {
        OperationMappingEntry operationInfo = null;

        // A plain entry whose only flag is CanCopyProposedToPlan.
        operationInfo = new OperationMappingEntry("copy proposed to plan", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanCopyProposedToPlan;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("replace profile with resource",
            getContainerClass())
        {
            public SecurityValidationResult canPerform(final RPMObject rpmObject,
                final CombinedSecurityFlags securityFlags, final MessageContext messageContext)
            {
                ResourceTaskAssignment rta = (ResourceTaskAssignment)rpmObject;
                boolean assignResource = true;
                // Only assignments under a GenericProject get extra checks, and there both
                // CanRemoveProfile and CanAssignOrAffectResourceToProjectWithEffort must hold. A
                // role with the first flag but not the second gets a false result named after this
                // operation. For any other parent, assignResource stays true.
                if (rta.getParent() instanceof GenericProject)
                {
                    assignResource = SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanRemoveProfile,
                        securityFlags)
                        && SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.ROLE.CanAssignOrAffectResourceToProjectWithEffort,
                            securityFlags);
                }
                if (assignResource)
                {
                    // Passing here falls through to the inherited OperationMappingEntry check for
                    // this entry.
                    return super.canPerform(rpmObject, securityFlags, messageContext);
                }
                else
                {
                    return SecurityValidationResult.makeFalseResult(name);
                }
            }
        };
        // The flag is stored on the anonymous entry after it is built, so it is in place before
        // any canPerform call on it.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanReplaceProfile;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("replace resource with profile",
            getContainerClass())
        {
            public SecurityValidationResult canPerform(final RPMObject rpmObject,
                final CombinedSecurityFlags securityFlags, final MessageContext messageContext)
            {
                // CanRemoveResourceOrParticipant is checked first, whatever the parent. Without it
                // the method goes straight to the false result.
                if (SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanRemoveResourceOrParticipant,
                    securityFlags))
                {
                    ResourceTaskAssignment rta = (ResourceTaskAssignment)rpmObject;
                    boolean assignProfile = true;
                    // Under a GenericProject the role also needs
                    // CanAssignOrAffectProfileToProject. For example, a role that can remove
                    // resources but not assign profiles to projects is refused here. The same role
                    // on an assignment with any other parent reaches the inherited check.
                    if (rta.getParent() instanceof GenericProject)
                    {
                        assignProfile = SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.ROLE.CanAssignOrAffectProfileToProject, securityFlags);
                    }
                    if (assignProfile)
                    {
                        return super.canPerform(rpmObject, securityFlags, messageContext);
                    }
                }
                return SecurityValidationResult.makeFalseResult(name);
            }
        };
        // CanAssignProfile becomes this entry's securityFlag, set after construction like the
        // replace-profile entry above.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanAssignProfile;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

}
