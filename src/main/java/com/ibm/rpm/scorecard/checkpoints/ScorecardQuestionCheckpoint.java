/*
 * Validates a ScorecardQuestion before save. It runs the inherited element checks with
 * ScorecardCategory as the one listed parent class, a default-value check on toReport, and a
 * weight range check when the weight changed. It also requires exactly one of the question's
 * responses to be the default.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;

import java.util.ArrayList;
import java.util.List;

public class ScorecardQuestionCheckpoint extends AbstractScorecardElementCheckpoint
{
    private static final List SCORECARDQUESTION_PARENT_LIST = new ArrayList();

    /**
     * Static singleton instance
     */
    protected static ScorecardQuestionCheckpoint instance = new ScorecardQuestionCheckpoint();
    
    static {
        SCORECARDQUESTION_PARENT_LIST.add(ScorecardCategory.class);
    }

    /**
     * Returns static singleton instance
     * 
     * @return static singleton instance
     */
    public static ScorecardQuestionCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        super.validateSave(rpmObject, msgCtx, true, SCORECARDQUESTION_PARENT_LIST);
        
        ScorecardQuestion question = (ScorecardQuestion)rpmObject;
        ScorecardQuestionScope scope = (ScorecardQuestionScope)rpmScope;
        
        GenericValidator.validateDefaultValueUpdate(question, "toReport", question.getToReport(), msgCtx);
        
        if(question.testWeightModified())
        {
            GenericValidator.validateRange(question, "weight", question.getWeight(), ValidationConstants.WEIGHT_MIN, ValidationConstants.WEIGHT_MAX, msgCtx);
        }
        
        ScorecardResponse[] responses = question.getScorecardResponses();
        // The default-response count is checked only when the question carries a responses array
        // and the scope requests responses, so a save without responses in scope skips it.
        if(responses != null  && scope != null && scope.getScorecardResponses() != null)
        {
            int counter = 0;
            for(int i = 0; i < responses.length; i++)
            {
                // Only responses whose defaultResponse is non-null and true are counted; null
                // entries and null flags are ignored.
                if(responses[i] != null && responses[i].getDefaultResponse()!= null && responses[i].getDefaultResponse())
                {
                    counter++;
                }
            }
            
            // Exactly one default is required, e.g. flags [true, null, true] give 2 and [false,
            // null] give 0, and both cases are reported.
            if(counter != 1)
            {
                GenericValidator.validateDefaultCount(question, "scorecardResponses", msgCtx);
            }
        }
    }
}
