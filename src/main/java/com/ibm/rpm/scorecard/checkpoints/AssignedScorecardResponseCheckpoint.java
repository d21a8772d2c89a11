package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a mechanism for validating AssignedScorecardResponse before saving.
 */
public class AssignedScorecardResponseCheckpoint extends AbstractAssignedScorecardElementCheckpoint
{
    /** instance of AbstractCheckpoint */
    protected static AssignedScorecardResponseCheckpoint instance = new AssignedScorecardResponseCheckpoint();

    /** the valid AssignedScorecardResponse's parents list */
    private static final List PARENT_LIST = new ArrayList();

    /**
     * An assigned response may only be a child of an assigned question.
     */
    static
    {
        PARENT_LIST.add(AssignedScorecardQuestion.class);
    }

    /**
     * Returns the singleton instance of the AssignedScorecardResponseCheckpoint
     *
     * @return instance
     */
    public static AssignedScorecardResponseCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Validates an AssignedScorecardResponse before it is saved.
     *
     * @param rpmObject the RPMObject container
     * @param rpmScope the RPMObjectScope
     * @param msgCtx the MessageContext
     */
    public void validateSave(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext msgCtx)
    {
        // A parent is required, and the inherited checks also restore the read-only name and
        // weight.
        super.validateSave(rpmObject,rpmScope,msgCtx, true, PARENT_LIST);

        AssignedScorecardResponse response = (AssignedScorecardResponse)rpmObject;

        GenericValidator.validateDefaultValueUpdate(response, "score", response.getScore(), msgCtx);

        // The selected flag is validated here, and the question checkpoint separately enforces
        // that exactly one response is selected.
        GenericValidator.validateDefaultValueUpdate(response, "selectedAnswer", response.getSelectedAnswer(), msgCtx);

        // Comments are length-checked only when modified, with a limit of 255.
        if (response.testCommentsModified())
        {
            GenericValidator.validateMaxLength(response, "comments", response.getComments(), ValidationConstants.COMMENTS_CHARACTER_LIMIT, msgCtx);
        }
    }
}
