package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;

/**
 * Validation checkpoint which is responsible for validation of mitigation factors. A shared
 * instance is available through {@link #getInstance()}.
 */
public class MitigationFactorCheckpoint extends AbstractCheckpoint {
    private final static Class MITIGATIONFACTOR_PARENTS = Risk.class;
    protected static MitigationFactorCheckpoint instance = new MitigationFactorCheckpoint();

    /**
     * Static accessor method which returns the shared instance of MitigationFactorCheckpoint class.
     * 
     * @return the shared instance of MitigationFactorCheckpoint class.
     */
    public static MitigationFactorCheckpoint getInstance() {
        return instance;
    }

    /**
     * Verifies validity of MitigationFactor instance.
     * 
     * @param rpmObject the MitigationFactor instance.
     * @param rpmScope contains details what part of MitigationFactor instance is actually to
     *        validate.
     * @param msgCtx context for recording messages during validation
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent check runs before the type check, so a wrong parent is still recorded even
        // when the object turns out not to be a MitigationFactor; the third argument makes a Risk
        // parent mandatory here.
        super.isValidParent(rpmObject, msgCtx, true, false, MITIGATIONFACTOR_PARENTS);
        // Stops at a type mismatch so the casts below cannot throw ClassCastException; messages
        // already in msgCtx stay.
        if (!GenericValidator.validateInstance(rpmObject, MitigationFactor.class, msgCtx)) {
            return;
        }
        MitigationFactor mainMitigationFactor = (MitigationFactor) rpmObject;
        MitigationFactorScope scope = (MitigationFactorScope) rpmScope;
        // Only fields flagged as modified are checked, so an unchanged value is never rejected on
        // save.
        if (mainMitigationFactor.testDescriptionModified()) {
            GenericValidator.validateMaxLength(mainMitigationFactor, "description", mainMitigationFactor
                    .getDescription(), ValidationConstants.MITIGATIONFACTOR_DESCRIPTION_MAX, msgCtx);
        }
        if (mainMitigationFactor.testMitigationCostModified()) {
            // Cost must lie between 0.0 and 9.9999999999999E11, just under one trillion.
            GenericValidator.validateRange(mainMitigationFactor, "mitigationCost",
                    mainMitigationFactor.getMitigationCost(), ValidationConstants.MITIGATIONFACTOR_MITIGATIONCOST_MIN,
                    ValidationConstants.MITIGATIONFACTOR_MITIGATIONCOST_MAX, msgCtx);
        }
        if (mainMitigationFactor.testPriorityModified()) {
            GenericValidator.validateRange(mainMitigationFactor, "priority", mainMitigationFactor
                    .getPriority(), ValidationConstants.MITIGATIONFACTOR_PRIORITY_MIN, ValidationConstants.MITIGATIONFACTOR_PRIORITY_MAX, msgCtx);
        }
        // Triggers are validated only when the scope asks for them and the array exists; a null
        // scope skips them entirely.
        if (scope != null && scope.isMitigationTriggers() && mainMitigationFactor.getMitigationTriggers() != null) {
            MitigationTriggerCheckpoint mtc = MitigationTriggerCheckpoint.getInstance();
            for (int i = 0; i < mainMitigationFactor.getMitigationTriggers().length; i++) {
                // Null slots in the trigger array are skipped rather than reported.
                if (mainMitigationFactor.getMitigationTriggers()[i] != null) {
                    // The same rpmScope is passed on, so the trigger sees the factor's scope
                    // object.
                    mtc.validateSave(mainMitigationFactor.getMitigationTriggers()[i], rpmScope, msgCtx);
                }
            }
        }
    }
}
