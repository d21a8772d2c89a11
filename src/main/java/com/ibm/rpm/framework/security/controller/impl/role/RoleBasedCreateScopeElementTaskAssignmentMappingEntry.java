/*
 * Decides whether a resource task assignment may be created inside a scope element, choosing among
 * three role flags from the assignment's contents. canPerform casts the object to
 * ResourceTaskAssignment. A resource together with a task assignment selects the resource flag,
 * and a resource without one selects the participant flag. No resource selects the profile flag.
 * buildCreationOperationSecurityDescriptors publishes one fixed-name descriptor per flag into the
 * caller's map, independent of any object. No breakdown flag is involved in either method.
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

/**
 * Used at the creation of resource task assignments in scope elements.
 *
 */
class RoleBasedCreateScopeElementTaskAssignmentMappingEntry extends
		CreationOperationMappingEntry {

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            the name of the operations that is mapped by this entry
	 * @param container
	 *            the container.
	 * @param children
	 *            the type of the children.
	 */
	public RoleBasedCreateScopeElementTaskAssignmentMappingEntry(String name, Class container, Class children) {
		super(name, container, children);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject,
	 *      com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags,
	 *      com.ibm.rpm.framework.MessageContext)
	 */
	public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags flags,
			MessageContext messageContext) {
		// The object must be a non-null ResourceTaskAssignment; another type fails the cast.
		ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) object;
		if (resourceTaskAssignment.getResource() != null) {// the RTA is connected to a resource
			// With a resource present, a non-null task assignment selects the resource-assignment
			// flag.
			if (resourceTaskAssignment.getTaskAssignment() != null) {
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignResource, flags,
						this.getErrorMessage(), object.getClass());
			} else {
				// A resource with no task assignment is checked as a participant assignment. For
				// example, resource set and task assignment null leads to CanAssignParticipant.
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignParticipant, flags,
						this.getErrorMessage(), object.getClass());
			}
		} else {//profile
			// A null resource is handled as a profile assignment, and the task assignment is not
			// examined on this path.
			return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignProfile, flags,
	                this.getErrorMessage(), object.getClass());
		}
	}

	/**
	 * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#
	 *      buildCreationOperationSecurityDescriptors(java.util.Map,
	 *      SecurityControllerUtil.ReferencedObjectInfo, CombinedSecurityFlags,
	 *      com.ibm.rpm.framework.MessageContext)
	 */
	public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs,
			SecurityControllerUtil.ReferencedObjectInfo container, CombinedSecurityFlags flags, MessageContext msgContext) {

		OperationSecurityDescriptor objOperationDescrResourceAssignment = new OperationSecurityDescriptor();
		// This key is also written by the project resource task assignment entry. If both entries
		// fill one map, the later call's value replaces the earlier one.
		objOperationDescrResourceAssignment.setName("create resource task assignments"); //NOI18N
		objOperationDescrResourceAssignment.setCanPerform(
	            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignResource, flags));
		creationOperationSecurityDescrs.put(objOperationDescrResourceAssignment.getName(), objOperationDescrResourceAssignment);
		
		OperationSecurityDescriptor objOperationDescrParticipantAssignment = new OperationSecurityDescriptor();
		// The participant descriptor exists only in this scope-element variant and matches the
		// resource-without-task-assignment branch.
		objOperationDescrParticipantAssignment.setName("create participant task assignments"); //NOI18N
		objOperationDescrParticipantAssignment.setCanPerform(
	            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignParticipant, flags));
		// Each descriptor holds its flag's value alone, matching the branch canPerform would take
		// for that kind of assignment.
		creationOperationSecurityDescrs.put(objOperationDescrParticipantAssignment.getName(), objOperationDescrParticipantAssignment);
		
		OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();
		objOperationDesc.setName("create profile task assignments"); //NOI18N
		// The profile descriptor corresponds to the null-resource branch of canPerform.
		objOperationDesc.setCanPerform(
	            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignProfile, flags));
	    // Three keys are written per call, and existing entries under these names are overwritten.
	    creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
	}
	
}
