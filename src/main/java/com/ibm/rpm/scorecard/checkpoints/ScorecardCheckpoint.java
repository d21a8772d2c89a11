package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.containers.Scorecard;

import java.util.ArrayList;
import java.util.List;

/**
 * Save checkpoint for scorecards: runs the shared element checks with a scorecard folder as the
 * only allowed parent, then checks default-value updates and the weight range.
 */
public class ScorecardCheckpoint extends AbstractScorecardElementCheckpoint
{
    /**
     * Static singleton instance
     */
    protected static ScorecardCheckpoint instance = new ScorecardCheckpoint();
    
    private static final List SCORECARD_PARENT_LIST = new ArrayList();
    static Class scorecardFolderClass;
    
    static {
        // The null test on the cached field keeps a repeated lookup from running, and a missing
        // class surfaces as NoClassDefFoundError during class initialization.
        SCORECARD_PARENT_LIST.add(scorecardFolderClass == null ? (scorecardFolderClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardFolder")) : scorecardFolderClass);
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
        
        // Weight is range-checked only when it was modified, so saving an untouched scorecard with
        // an old out-of-range weight is not rejected.
        if(scorecard.testWeightModified())
        {
            // Scorecard weights must lie in 1..9999, so zero is rejected here, unlike response
            // weights.
            GenericValidator.validateRange(scorecard, "weight", scorecard.getWeight(), 1, 9999, msgCtx);
        }
    }

// Resolves a class by name, failing like an unresolvable class literal
static Class loadClass(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch (ClassNotFoundException ex)
	{
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	}
}
}
