/*
 * Save-time checks for aggregate scope objects, run on top of the common scope element checks that
 * the superclass performs first. Each field is checked only when it has been modified in this
 * request: length limits for the closed-by and proposed-by names, the estimated start/finish date
 * pair, and the priority range. Failures are reported to the MessageContext passed to each
 * GenericValidator call.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;

import java.util.List;

/**
 * AggregateScopeCheckpoint is responsible for validating the fields of
 * AggregateScope in case of creating/updating
 *  
 *
 */
public abstract class AbstractAggregateScopeCheckpoint extends ScopeElementCheckpoint {
   

    /* (non-Javadoc)
     * @see com.ibm.rpm.scopemanagement.checkpoints.ScopeElementCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext, boolean, java.util.List)
     */
    protected void validateSave(RPMObject rpmObject, 
                                MessageContext msgCtx,
                                boolean parentRequired, 
                                List validParentTypes)
    {
        // The inherited scope element rules, including the parent checks driven by parentRequired
        // and validParentTypes, run before the aggregate-specific ones.
        super.validateSave(rpmObject, msgCtx, parentRequired, validParentTypes);

        // The object must be an AbstractAggregateScope; any other type fails this cast.
        AbstractAggregateScope mainAbstractAggregateScope = (AbstractAggregateScope)rpmObject;

        // A null name skips the length check, so clearing the field is allowed.
        if (mainAbstractAggregateScope.testClosedByNameModified() && mainAbstractAggregateScope.getClosedByName() != null)
        {
            GenericValidator.validateMaxLength(mainAbstractAggregateScope, "closedByName", mainAbstractAggregateScope.getClosedByName(), ValidationConstants.ABSTRACTAGGREGATESCOPE_CLOSED_BY_NAME_MAX, msgCtx);
        }

        // Changing either date re-checks the pair, passing both current values, so a new start
        // date is compared against an unchanged finish date.
        if (mainAbstractAggregateScope.testEstimatedStartDateModified() || mainAbstractAggregateScope.testEstimatedFinishDateModified())
        {
            GenericValidator.validateDates(mainAbstractAggregateScope, "estimatedStartDate", mainAbstractAggregateScope.getEstimatedStartDate(), "estimatedFinishDate", mainAbstractAggregateScope.getEstimatedFinishDate(), msgCtx);
        }
        if (mainAbstractAggregateScope.testPriorityModified())
        {
            GenericValidator.validateRange(mainAbstractAggregateScope, "priority", mainAbstractAggregateScope.getPriority(), ValidationConstants.PRIORITY_MIN, ValidationConstants.PRIORITY_MAX, msgCtx);
        }
        if (mainAbstractAggregateScope.testProposedByNameModified() && mainAbstractAggregateScope.getProposedByName() != null)
        {
            GenericValidator.validateMaxLength(mainAbstractAggregateScope, "proposedByName", mainAbstractAggregateScope.getProposedByName(), ValidationConstants.ABSTRACTAGGREGATESCOPE_PROPOSED_BY_NAME_MAX, msgCtx);
        }
    }
}
