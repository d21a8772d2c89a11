package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;

/**
 * Checkpoint which is responsible for validation of risk matrix. A shared instance is available
 * through {@link #getInstance()}.
 */
public class RiskMatrixCheckpoint extends AbstractCheckpoint {
    private final static Class RISKMATRIX_PARENTS = Risk.class;
    protected static RiskMatrixCheckpoint instance = new RiskMatrixCheckpoint();

    /**
     * Static accessor method which returns the shared instance of RiskMatrixCheckpoint class.
     * 
     * @return the shared instance of RiskMatrixCheckpoint class.
     */
    public static RiskMatrixCheckpoint getInstance() {
        return instance;
    }

    /**
     * Verifies validity of RiskMatrix instance.
     * 
     * @param rpmObject the RiskMatrix instance.
     * @param rpmScope contains details what part of RiskMatrix instance is actually to validate.
     * @param msgCtx context for recording messages during validation
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent is optional; when one is set it must be a Risk.
        super.isValidParent(rpmObject, msgCtx, false, false, RISKMATRIX_PARENTS);
        // Returns before the cast when the type is wrong.
        if (!GenericValidator.validateInstance(rpmObject, RiskMatrix.class, msgCtx)) {
            return;
        }
        RiskMatrix mainRiskMatrix = (RiskMatrix) rpmObject;
        // The cost limit, 9.99999999999999E12, is ten times the mitigation-cost limit, just under
        // ten trillion.
        GenericValidator.validateRange(mainRiskMatrix, "consequenceCost", mainRiskMatrix.getConsequenceCost(),
                ValidationConstants.RISKMATRIX_CONSEQUENCECOST_MIN, ValidationConstants.RISKMATRIX_CONSEQUENCECOST_MAX, msgCtx);
        // Probability and impact must each be one of the values in
        // ValidationConstants.RISKMATRIX_VALUES, not merely within a range.
        GenericValidator.validatePossibleIntegerValues(mainRiskMatrix, "probability", mainRiskMatrix
                .getProbability(), ValidationConstants.RISKMATRIX_VALUES, msgCtx);
        GenericValidator.validatePossibleIntegerValues(mainRiskMatrix, "impact", mainRiskMatrix
                .getImpact(), ValidationConstants.RISKMATRIX_VALUES, msgCtx);
    }
}
