package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scorecard.constants.ErrorCodes;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;

/**
 * This class provides a mechanism for validating AssignedScorecardState before saving.
 */
public class AssignedScorecardStateCheckpoint extends AbstractCheckpoint
{
    protected static AssignedScorecardStateCheckpoint instance = new AssignedScorecardStateCheckpoint();

    /**
     * Returns the singleton instance of the AssignedScorecardStateCheckpoint
     *
     * @return instance
     */
    public static AssignedScorecardStateCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Validates an AssignedScorecardState before it is saved.
     *
     * @param rpmObject the RPMObject container
     * @param rpmScope the RPMObjectScope
     * @param msgCtx the MessageContext
     */
    public void validateSave(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext msgCtx)
    {
        // There is no parent check: a state is validated only on its own fields.
        AssignedScorecardState state = (AssignedScorecardState)rpmObject;

        GenericValidator.validateDefaultValueUpdate(state, "active", state.getActive(), msgCtx);

        // Any modification that sets a non-null published value is rejected. Clearing it to null
        // is not reported.
        if (state.testPublishedModified() && state.getPublished() != null)
        {
            String[] errorParams = { StringUtil.getShortClassName(AssignedScorecardState.class) };
            RPMException e = new RPMException(ErrorCodes.PUBLISHED_CAN_NOT_BE_SET, errorParams, rpmObject.getClass().getName());
            addException(e, msgCtx);
        }
    }
}
