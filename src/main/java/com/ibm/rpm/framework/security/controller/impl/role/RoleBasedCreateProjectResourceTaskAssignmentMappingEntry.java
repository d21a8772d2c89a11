/*
 * Decides whether a project resource task assignment may be created, choosing between two role
 * flags by whether the assignment names a resource. canPerform casts the object to
 * ResourceTaskAssignment, so it must only receive that type; a ClassCastException is thrown
 * otherwise. No breakdown flag gates either case. buildCreationOperationSecurityDescriptors does
 * not use this entry's name. Instead it adds two descriptors under fixed names, one per flag, so a
 * caller can learn both answers without an object in hand.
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
 * Used at the creation of resource task assignments in projects.
 *
 */
class RoleBasedCreateProjectResourceTaskAssignmentMappingEntry extends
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
	public RoleBasedCreateProjectResourceTaskAssignmentMappingEntry(String name, Class container, Class children) {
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
		// The cast is the precondition noted above, and a null object would fail on the
		// getResource call.
		ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) object;
		if (resourceTaskAssignment.getResource() != null) {
			// A non-null resource means a concrete resource is being assigned, so the
			// resource-with-effort flag decides.
			return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignOrAffectResourceToProjectWithEffort, flags,
					this.getErrorMessage(), object.getClass());
		} else {
			// Any assignment without a resource is treated as a profile assignment and is judged
			// by the profile flag alone.
			return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAssignOrAffectProfileToProject, flags,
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
		// The fixed key does not come from the constructor's name. The scope-element task
		// assignment entry uses the same key, so if both entries fill one map, whichever runs
		// later wins.
		objOperationDescrResourceAssignment.setName("create resource task assignments"); //NOI18N
		objOperationDescrResourceAssignment.setCanPerform(
	            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignOrAffectResourceToProjectWithEffort, flags));
		// Each descriptor carries the plain value of its single flag, matching the branch
		// canPerform would take.
		creationOperationSecurityDescrs.put(objOperationDescrResourceAssignment.getName(), objOperationDescrResourceAssignment);
		
		OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();
		// The profile descriptor mirrors the null-resource branch of canPerform.
		objOperationDesc.setName("create profile task assignments"); //NOI18N
		objOperationDesc.setCanPerform(
	            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAssignOrAffectProfileToProject, flags));
	    // Two keys are written on every call, and repeated calls overwrite them rather than adding
	    // more.
	    creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
	}	
}
