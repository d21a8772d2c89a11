/*
 * Creation rule for attribute assignments under a resource, split on whether the resource is the
 * current user's own record. canPerform answers a single creation request, and
 * buildCreationOperationSecurityDescriptors reports the same choice as a named descriptor. On the
 * user's own record the personal executive attributes edit flag applies; on anyone else's the
 * resource attribute admin flag applies.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * Creation operation mapping entry for attribute assignments of a Resource
 */
class ResourceBasedCreateAttributeAssignmentMappingEntry extends CreationOperationMappingEntry {

	/**
	 *  @see CreationOperationMappingEntry#CreationOperationMappingEntry(String, Class, Class)
	 */
	public ResourceBasedCreateAttributeAssignmentMappingEntry(String operationName, Class container, Class childrenClass) {
		super(operationName, container, childrenClass);
	}

	/** 
	 * @see CreationOperationMappingEntry#canPerform(RPMObject, CombinedSecurityFlags, MessageContext)
	 */
	public SecurityValidationResult canPerform(RPMObject obj,
			CombinedSecurityFlags securityFlags, MessageContext messageContext) {

		// Here the parent comes straight from the object being created, not loaded through the
		// message context.
		RPMObject parent = obj.getParent();
		// Example: user 42 adding an attribute under resource 42 needs the personal executive
		// attributes flag. Under resource 7, or under a parent with a null ID, the attribute admin
		// flag applies.
		if ((parent.getID() != null) && ((messageContext.getUser().getID()).equals(parent.getID()))) {

			return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes,
					securityFlags, getErrorMessage(), obj.getClass());

		} else {

			return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceAttributeAdmin, securityFlags,
					getErrorMessage(), obj.getClass());
		}
	}

	/**
	 * @see CreationOperationMappingEntry#buildCreationOperationSecurityDescriptors(Map, SecurityControllerUtil.ReferencedObjectInfo, CombinedSecurityFlags, MessageContext)
	 */
	public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs,
			SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags,
			MessageContext messageContext) {

		OperationSecurityDescriptor operationSecurityDescr = null;
		// Unlike canPerform, this checks the referenced object itself and also requires it to be a
		// Resource; anything else falls to the admin flag.
		if ((objectInfo.rpmObject instanceof Resource) && ((messageContext.getUser().getID()).equals(objectInfo.rpmObject.getID()))) {
			operationSecurityDescr = new OperationSecurityDescriptor();
			operationSecurityDescr.setName("create attribute assignments");
			// calculateFlagValue yields a plain value for the descriptor, whereas canPerform uses
			// calculateFlagResult with an error message.
			operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes, combinedSecurityFlags));
			// Both branches use the same name as the key, so this descriptor replaces any earlier
			// one stored under it.
			creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);

		} else {

			operationSecurityDescr = new OperationSecurityDescriptor();
			operationSecurityDescr.setName("create attribute assignments");
			operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceAttributeAdmin, combinedSecurityFlags));
			creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
		}
	}
}
