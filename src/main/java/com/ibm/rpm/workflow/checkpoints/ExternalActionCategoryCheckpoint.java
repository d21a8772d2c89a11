/*
 * Validates an external action category before it is saved. The object must be an
 * ExternalActionCategory, then pass the inherited parent check against this class's parent list,
 * and then have an acceptable name. Each stage returns early on failure, so the cast and the name
 * checks only ever see an object of the right type.
 */
package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.workflow.containers.ExternalActionCategory;

import java.util.ArrayList;
import java.util.List;

public class ExternalActionCategoryCheckpoint extends AbstractCheckpoint {

	private static final List EXTERNAL_ACTION_PARENT_LIST = new ArrayList();
	
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
		boolean success;

		success = GenericValidator.validateInstance(rpmObject, ExternalActionCategory.class, msgCtx);
		if (!success) {
			return;
		}

		success = isValidParent(rpmObject, msgCtx, false, EXTERNAL_ACTION_PARENT_LIST);

		if (!success) {
			return;
		}

		ExternalActionCategory externalActionCat = (ExternalActionCategory) rpmObject;

		validateName(externalActionCat, msgCtx);
	}
	
	
    /**
     * The name must always be present. The 1 to 255 length bounds are checked only when the
     * mandatory check passed and the name was modified, so an unchanged name is not measured
     * again.
     */
    private void validateName(ExternalActionCategory externalActionCat, MessageContext msgCtx) {
        boolean valid = GenericValidator.validateMandatory(externalActionCat,
            "name", externalActionCat.getName(), msgCtx);

        if (valid && externalActionCat.testNameModified()) {
            GenericValidator.validateMaxLength(externalActionCat,
                "name", externalActionCat.getName(),
                255, msgCtx);
            GenericValidator.validateMinLength(externalActionCat,
                "name", externalActionCat.getName(),
                1, msgCtx);
        }
    }
}
