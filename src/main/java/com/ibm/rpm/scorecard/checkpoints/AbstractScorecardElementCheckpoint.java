package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;

import java.util.List;

/**
 * Scorecard Category, Question, and Response entity check-point
 */
public abstract class AbstractScorecardElementCheckpoint extends AbstractScorecardEntityCheckpoint
{

    /**
     * Scorecard entity save validation (see RPMCheckpoint for details). Use
     * {@link MessageContext} to report any problem during validation.
     *
     * @param rpmObject RPMObject to save
     * @param msgCtx message context
     * @param parentRequired flag specifying if the parent object is required
     * @param validParentTypes list of valid parent types, only to be checked if the assigned
     * parent object is not null
     */
    protected void validateSave(final RPMObject rpmObject, final MessageContext msgCtx, final boolean parentRequired, final List validParentTypes)
    {
        // The entity checks (parent, creation context, name and description) run before the weight
        // check.
        super.validateSave(rpmObject, msgCtx, parentRequired, validParentTypes);

        AbstractScorecardElement scorecardElement = (AbstractScorecardElement)rpmObject;
        // The weight is checked against the update rules for a defaulted value, whether or not it
        // was modified.
        GenericValidator.validateDefaultValueUpdate(scorecardElement, "weight", scorecardElement.getWeight(), msgCtx);
    }
}
