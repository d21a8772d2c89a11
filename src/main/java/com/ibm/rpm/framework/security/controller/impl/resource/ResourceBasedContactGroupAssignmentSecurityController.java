/*
 * Resource-based security controller for contact group assignments. Deletion and viewing are each
 * decided by an anonymous entry that looks at the parent. A resource owned by the current user is
 * checked against the personal organization group geographical flag, any other resource against
 * the resource-wide flag, and a non-resource parent gives the undefined result. Deletion uses the
 * edit flags and viewing uses the view flags. Field access covers only the groups field, through
 * the ownership-aware mapping entry.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * ResourceBasedContainerSecurityController implementation for container ContactGroupAssignment
 */
class ResourceBasedContactGroupAssignmentSecurityController extends
		ResourceBasedContainerSecurityController {

	/**
	 * @see ResourceBasedContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass() {
		return ContactGroupAssignment.class;
	}

	/**
	 * @see SecurityController#generateDeletionOperationMappingEntry()
	 */
	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
		DeletionOperationMappingEntry deletionEntry;

		// An anonymous subclass overrides canPerform, so no fixed security flag is set on this
		// entry.
		deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
			public SecurityValidationResult canPerform(
					RPMObject obj,
					CombinedSecurityFlags securityFlags,
					MessageContext messageContext) {

				// The parent is loaded through the message context, as in the field entry's
				// checks.
				RPMObject parent = SecurityControllerUtil.loadParent(messageContext,
								obj);
				if (parent instanceof Resource) {
					// Deleting an assignment of the user's own resource needs the personal edit
					// flag; someone else's needs the resource-wide edit flag.
					if ((parent.getID()).equals(messageContext.getUser().getID())) {
						return SecurityControllerUtil.calculateFlagResult(
								SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical
								, securityFlags,
								getErrorMessage(), obj.getClass());
					} else {
						return SecurityControllerUtil.calculateFlagResult(
								SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical
								, securityFlags,
								getErrorMessage(), obj.getClass());
					}
				} else {
					// A parent that is not a resource, including null, leaves the decision
					// undefined.
					return SecurityValidationResult.UNDEFINED_RESULT;
				}
			}
		};
		return deletionEntry;
	}

	/**
	 * @see SecurityController#generateFieldMappingEntries()
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		FieldMappingEntry fieldInfo = null;
		// Only the groups field is registered and super is not called, so this method adds no
		// inherited field entries.
		fieldInfo = new ResourceBasedContactGroupAssignmentMappingEntry("groups",
				getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
	}

	/**
	 * @see SecurityController#generateViewOperationMappingEntry()
	 */
	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		ViewOperationMappingEntry viewEntry;

		viewEntry = new ViewOperationMappingEntry(getContainerClass()) {
			public SecurityValidationResult canPerform(
					RPMObject obj,
					CombinedSecurityFlags securityFlags,
					MessageContext messageContext) {
				// The view check reads the parent straight from the object instead of loading it
				// through the message context.
				RPMObject parent = obj.getParent();
				if (parent instanceof Resource) {
					// Example: user 42 viewing an assignment under resource 42 needs the personal
					// view flag. A parent resource with a null ID falls to the resource-wide view
					// flag.
					if ((null != parent.getID()) && ((messageContext.getUser().getID()).equals(parent.getID()))) {
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
								securityFlags, getErrorMessage(), obj.getClass());
					} else {
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical,
								securityFlags, getErrorMessage(), obj.getClass());
					}
				} else {
					return SecurityValidationResult.UNDEFINED_RESULT;
				}
			}
		};
		return viewEntry;
	}

}
