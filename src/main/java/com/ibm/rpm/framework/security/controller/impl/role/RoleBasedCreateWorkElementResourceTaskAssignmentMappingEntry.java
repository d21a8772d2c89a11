/*
 * Decides whether a role may create a resource task assignment, and reports the same three
 * permissions up front for clients. canPerform looks at which links the assignment carries and
 * checks exactly one role flag. buildCreationOperationSecurityDescriptors evaluates all three
 * flags against the combined flags and stores one named descriptor per flag in the caller's map.
 * Both methods use the same flag for each kind of assignment, so the answer stored in the map for
 * a kind matches what canPerform later returns for it.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

import java.util.Map;

class RoleBasedCreateWorkElementResourceTaskAssignmentMappingEntry extends CreationOperationMappingEntry {

    public RoleBasedCreateWorkElementResourceTaskAssignmentMappingEntry(String operationName, Class container, Class childrenClass) {
        super(operationName, container, childrenClass);
    }

    /**
     * Picks the flag from the assignment's state: resource and task assignment both set means
     * resource assignment (CanAssignResource), a resource alone means participant assignment
     * (CanAssignParticipant), and no resource means a resource profile assignment
     * (CanAssignProfile).
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // The cast throws ClassCastException if this entry is applied to any other object type.
        ResourceTaskAssignment assignment = (ResourceTaskAssignment) rpmObject;

        if (assignment.getResource() != null) {
            // are we doing resource assignment (a participant was matched to the task)
            if (assignment.getTaskAssignment() != null) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignResource, securityFlags, getErrorMessage(), rpmObject.getClass());
            } else {
                // if not -- then this is participant assignment
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignParticipant, securityFlags, getErrorMessage(), rpmObject.getClass());
            }
        } else {
            // if the resource was not set -- the resource profile is set.
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignProfile, securityFlags, getErrorMessage(), rpmObject.getClass());
        }

    }

    /**
     * Adds three descriptors keyed by their names, and an existing map entry under one of those
     * names is replaced. The map is raw, so its keys are Strings and its values
     * OperationSecurityDescriptors only by what this method puts in.
     */
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName("create resource task assignments");
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignResource, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);

        operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName("create participant task assignments");
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignParticipant, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);

        operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName("create profile task assignments");
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignProfile, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
    }

}
