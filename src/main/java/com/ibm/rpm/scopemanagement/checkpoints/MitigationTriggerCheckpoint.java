package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;

/**
 * Validation checkpoint which is responsible for validation of mitigation triggers. A shared
 * instance is available through {@link #getInstance()}.
 */
public class MitigationTriggerCheckpoint extends AbstractCheckpoint {
    private final static Class MITIGATIONTRIGGER_PARENTS = MitigationFactor.class;
    protected static MitigationTriggerCheckpoint instance = new MitigationTriggerCheckpoint();

    /**
     * Static accessor method which returns the shared instance of MitigationTriggerCheckpoint class.
     * 
     * @return the shared instance of MitigationTriggerCheckpoint class.
     */
    public static MitigationTriggerCheckpoint getInstance() {
        return instance;
    }

    /**
     * Verifies validity of MitigationTrigger instance.
     * 
     * @param rpmObject the MitigationTrigger instance.
     * @param rpmScope contains details what part of MitigationTrigger instance is actually to
     *        validate.
     * @param msgCtx context for recording messages during validation
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Unlike mitigation factors, a trigger may be saved without a parent; if one is set it
        // must be a MitigationFactor.
        super.isValidParent(rpmObject, msgCtx, false, false, MITIGATIONTRIGGER_PARENTS);
        // Returns early on a wrong type so the cast below is safe.
        if (!GenericValidator.validateInstance(rpmObject, MitigationTrigger.class, msgCtx)) {
            return;
        }
        MitigationTrigger mainMitigationTrigger = (MitigationTrigger) rpmObject;
        // Description length is checked only when it changed; 255 characters is the limit.
        if (mainMitigationTrigger.testDescriptionModified()) {
            GenericValidator.validateMaxLength(mainMitigationTrigger, "description", mainMitigationTrigger
                    .getDescription(), ValidationConstants.MITIGATIONTRIGGER_DESCRIPTION_MAX, msgCtx);
        }
    }
}
