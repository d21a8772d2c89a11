/*
 * Validates a ScorecardResponse before save using the inherited element checks with
 * ScorecardQuestion as the one listed parent class, then checks the defaultResponse update and,
 * when changed, the weight range.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

import java.util.ArrayList;
import java.util.List;

public class ScorecardResponseCheckpoint extends AbstractScorecardElementCheckpoint
{
    private static final List SCORECARDRESPONSE_PARENT_LIST = new ArrayList();

    /**
     * Static singleton instance
     */
    protected static ScorecardResponseCheckpoint instance = new ScorecardResponseCheckpoint();
    
    static {
        // Filled once at class load; the same list is passed on every save.
        SCORECARDRESPONSE_PARENT_LIST.add(ScorecardQuestion.class);
    }

    /**
     * Returns static singleton instance
     * 
     * @return static singleton instance
     */
    public static ScorecardResponseCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        super.validateSave(rpmObject, msgCtx, true, SCORECARDRESPONSE_PARENT_LIST);
        ScorecardResponse response = (ScorecardResponse)rpmObject;
        GenericValidator.validateDefaultValueUpdate(response, "defaultResponse", response.getDefaultResponse(), msgCtx);
        
        // Unlike scorecards and questions, the lower bound here is WEIGHT_RESPONSE_MIN rather than
        // WEIGHT_MIN, while the upper bound is the shared WEIGHT_MAX; an unchanged weight is not
        // checked.
        if(response.testWeightModified())
        {
            GenericValidator.validateRange(response, "weight", response.getWeight(), ValidationConstants.WEIGHT_RESPONSE_MIN, ValidationConstants.WEIGHT_MAX, msgCtx);
        }
    }
}
