package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

/**
 * A specific mapping entry for fully role-based taskAssignment, which needs
 * extra logic when securing the fields.
 */
class RoleBasedTaskAssignmentMappingEntry extends FieldMappingEntry {

	/**
	 * Default constructor.
	 * 
	 * @param fieldName
	 *            The name of the field which this mapping entry represents.
	 * @param container
	 *            The class of the container this mapping entry applies to.
	 */
	public RoleBasedTaskAssignmentMappingEntry(String fieldName, Class container) {
		super(fieldName, container);
	}

	/**
	 * Always return true result for read permissions, regardless of the
	 * canReadSecurityFlags.
	 * 
	 * @return SecurityValidationResult
	 */
	public SecurityValidationResult canRead(RPMObject target, CombinedSecurityFlags flags, MessageContext context) {
		// Reading is always allowed and canReadSecurityFlags is ignored, even when it is set.
		return SecurityValidationResult.TRUE_RESULT;
	}

	/**
	 * Checks the first write flag if the taskAssignment has no work schedule,
	 * otherwise the second one.
	 * 
	 * @return SecurityValidationResult
	 */
	public SecurityValidationResult canWrite(RPMObject target, CombinedSecurityFlags flags, MessageContext context) {
		// With no write flags the entry gives no verdict, and the caller decides.
		if (canWriteSecurityFlags != null) {
			TaskAssignment taskAssignment = (TaskAssignment) target;
			// When write flags are set, the array must hold at least two entries: index 0 applies
			// to assignments without a work schedule, index 1 to those with one.
			if (taskAssignment.getWorkSchedule() == null) {
				return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0], flags, getEditErrorMessage(), target.getClass());
			} else {
				// Passing an array with only one flag would make this line throw
				// ArrayIndexOutOfBoundsException for assignments that have a work schedule.
				return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[1], flags, getEditErrorMessage(), target.getClass());
			}
		}
		return SecurityValidationResult.UNDEFINED_RESULT;
	}
}
