/*
 * Validates a Scorecard before it is saved, on top of the shared element checks inherited from the
 * superclass. A single shared instance is reached through getInstance, and
 * ScorecardMethodCheckpoint runs validateSave on a scorecard before it is assigned.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

import java.util.ArrayList;
import java.util.List;

public class ScorecardCheckpoint extends AbstractScorecardElementCheckpoint
{
    /**
     * Static singleton instance
     */
    protected static ScorecardCheckpoint instance = new ScorecardCheckpoint();
    
    /**
     * Container classes handed to the inherited save validation; filled once at class load with
     * ScorecardFolder only.
     */
    private static final List SCORECARD_PARENT_LIST = new ArrayList();
    
    static {
        SCORECARD_PARENT_LIST.add(ScorecardFolder.class);
    }

    /**
     * Returns static singleton instance
     * 
     * @return static singleton instance
     */
    public static ScorecardCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        super.validateSave(rpmObject, msgCtx, true, SCORECARD_PARENT_LIST);
        Scorecard scorecard = (Scorecard)rpmObject;
        GenericValidator.validateDefaultValueUpdate(scorecard, "active", scorecard.getActive(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(scorecard, "probabilityType", scorecard.getProbabilityType(), msgCtx);
        
        // Weight is range-checked only when it was modified, so an unchanged stored weight is not
        // re-validated on every save.
        if(scorecard.testWeightModified())
        {
            GenericValidator.validateRange(scorecard, "weight", scorecard.getWeight(), ValidationConstants.WEIGHT_MIN, ValidationConstants.WEIGHT_MAX, msgCtx);
        }
    }
}
