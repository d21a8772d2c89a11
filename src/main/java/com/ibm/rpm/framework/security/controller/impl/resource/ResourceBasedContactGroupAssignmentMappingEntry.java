/*
 * Decides read and write access to the groups field of a contact group assignment, based on whose
 * record the assignment belongs to. Both checks load the parent through the utility. If the parent
 * is a resource whose ID equals the current user's ID, the personal organization group
 * geographical flag is checked; for any other resource, the resource-wide flag is checked. A
 * parent that is not a resource gives the undefined result and leaves the decision to other rules.
 * Reads pass the view error message and writes pass the edit error message.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * @see com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedContactGroupAssignmentSecurityController#generateFieldMappingEntries(java.util.Map)
 */
class ResourceBasedContactGroupAssignmentMappingEntry extends FieldMappingEntry {

	/**
	 *  @see FieldMappingEntry#FieldMappingEntry(String, Class)
	 */
	public ResourceBasedContactGroupAssignmentMappingEntry(String fieldName, Class container) {
		super(fieldName, container);
	}

	/** 
	 * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
	 */
	public SecurityValidationResult canRead(RPMObject rpmObject,
			CombinedSecurityFlags securityFlags, MessageContext messageContext) {

		// The parent is loaded through the message context rather than taken from obj.getParent(),
		// unlike the view check in the assignment controller.
		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
		if (parent instanceof Resource) {
			// A parent resource with a null ID goes to the resource-wide branch. Example: user 42
			// reading an assignment under resource 42 needs the personal view flag; under resource
			// 7 the resource view flag.
			if ((parent.getID() != null) && ((messageContext.getUser().getID()).equals(parent.getID()))) {
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
						securityFlags, getViewErrorMessage(), rpmObject.getClass());
			} else {
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical,
						securityFlags, getViewErrorMessage(), rpmObject.getClass());
			}
		} else {
			// instanceof is also false for null, so a missing parent gives the undefined result as
			// well.
			return SecurityValidationResult.UNDEFINED_RESULT;
		}
	}

	/** 
	 * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
	 */
	public SecurityValidationResult canWrite(RPMObject rpmObject,
			CombinedSecurityFlags securityFlags, MessageContext messageContext) {

		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
		if (parent instanceof Resource) {
			// Same ownership split as reading, but with the edit flags and the edit error message.
			if ((parent.getID() != null) && ((messageContext.getUser().getID()).equals(parent.getID()))) {
				return SecurityControllerUtil.calculateFlagResult(
						SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical
						, securityFlags, getEditErrorMessage(), rpmObject.getClass());
			} else {
				return SecurityControllerUtil.calculateFlagResult(
						SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical
						, securityFlags, getEditErrorMessage(), rpmObject.getClass());
			}
		} else {
			return SecurityValidationResult.UNDEFINED_RESULT;
		}
	}
}
