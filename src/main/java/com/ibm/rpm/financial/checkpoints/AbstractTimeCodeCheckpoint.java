/*
 * Checks time-code objects before they are saved, writing any problems into the MessageContext
 * instead of throwing. validateSave accepts only AbstractTimeCode instances and runs the name
 * check before the description check. The name must always be present. Length limits on name and
 * description are applied only to fields changed since load, so unchanged stored values are not
 * rechecked.
 */
package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.constants.ValidationConstants;
import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Cover all validation for time code. Include logic for validation of simple properties.. 
 */
public abstract class AbstractTimeCodeCheckpoint extends AbstractCheckpoint {

    /**
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    	// Objects of any other type pass through with no checks and no messages.
    	if (rpmObject instanceof AbstractTimeCode) {
    		AbstractTimeCode timeCode = (AbstractTimeCode) rpmObject;
	        this.validateName(timeCode, msgCtx);
	        this.validateDescription(timeCode, msgCtx);
    	}    		
    }

    private void validateName(AbstractTimeCode timeCode, MessageContext msgCtx) {
        boolean valid = GenericValidator.validateMandatory(timeCode, "name", timeCode.getName(), msgCtx);
        // Length checks run only when the mandatory check passed and the name was modified, so a
        // missing name yields just the mandatory message.
        if (valid && timeCode.testNameModified()) {
        	GenericValidator.validateMaxLength(timeCode, "name", timeCode.getName(), ValidationConstants.TIME_CODE_NAME_MAX, msgCtx);
        	GenericValidator.validateMinLength(timeCode, "name", timeCode.getName(), ValidationConstants.TIME_CODE_NAME_MIN, msgCtx);
        }
    }

    private void validateDescription(AbstractTimeCode timeCode, MessageContext msgCtx) {
        // Description is optional: it has no mandatory check, and its maximum length is tested
        // only when it was modified.
        if (timeCode.testDescriptionModified()) {
        	GenericValidator.validateMaxLength(timeCode, "description", timeCode.getDescription(), ValidationConstants.TIME_CODE_DESCRIPTION_MAX, msgCtx);
        }
    }
}
