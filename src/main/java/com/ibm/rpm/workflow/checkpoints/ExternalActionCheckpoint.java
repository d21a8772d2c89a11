/*
 * Validates an external action before save in three gated stages: a type check, a parent check,
 * then field checks. A failure in either of the first two stages returns before the cast, so the
 * cast to ExternalAction cannot meet a wrong type. Name and path get the same treatment. Each is
 * always mandatory, and its length bounds from ValidationConstants are checked only when that
 * field was modified.
 */
package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.workflow.constants.ValidationConstants;
import com.ibm.rpm.workflow.containers.ExternalAction;
import com.ibm.rpm.workflow.containers.ExternalActionCategory;

import java.util.ArrayList;
import java.util.List;

public class ExternalActionCheckpoint extends AbstractCheckpoint {

	/**
	 * Filled once in the static block below, with ExternalActionCategory as its only entry, and
	 * handed to isValidParent as the allowed parent classes.
	 */
	private static final List EXTERNAL_ACTION_PARENT_LIST = new ArrayList();

	static {
		EXTERNAL_ACTION_PARENT_LIST.add(ExternalActionCategory.class);
	}

	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
		boolean success;

		success = GenericValidator.validateInstance(rpmObject, ExternalAction.class, msgCtx);
		if (!success) {
			return;
		}
		success = isValidParent(rpmObject, msgCtx, false, EXTERNAL_ACTION_PARENT_LIST);

		if (!success) {
			return;
		}

		ExternalAction externalAction = (ExternalAction) rpmObject;

		// The two validators run regardless of each other's outcome, so one save can report name
		// and path errors together.
		validateName(externalAction, msgCtx);
		validatePath(externalAction, msgCtx);
	}

	private void validateName(ExternalAction externalAction, MessageContext msgCtx) {
		boolean valid = GenericValidator.validateMandatory(externalAction, "name", externalAction.getName(), msgCtx);

		if (valid && externalAction.testNameModified()) {
			GenericValidator.validateMaxLength(externalAction, "name", externalAction.getName(), ValidationConstants.EXTERNAL_ACTION_NAME_MAX, msgCtx);
			GenericValidator.validateMinLength(externalAction, "name", externalAction.getName(), ValidationConstants.EXTERNAL_ACTION_NAME_MIN, msgCtx);
		}
	}

	private void validatePath(ExternalAction externalAction, MessageContext msgCtx) {
		boolean valid = GenericValidator.validateMandatory(externalAction, "path", externalAction.getPath(), msgCtx);

		if (valid && externalAction.testPathModified()) {
			GenericValidator.validateMaxLength(externalAction, "path", externalAction.getPath(), ValidationConstants.EXTERNAL_ACTION_PATH_MAX, msgCtx);
			GenericValidator.validateMinLength(externalAction, "path", externalAction.getPath(), ValidationConstants.EXTERNAL_ACTION_PATH_MIN, msgCtx);
		}
	}
}
