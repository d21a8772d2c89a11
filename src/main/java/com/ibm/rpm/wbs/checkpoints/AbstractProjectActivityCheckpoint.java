/*
 * Adds field-length checks for project activities on top of the aggregate-node save validation:
 * the parent rules supplied by a concrete subclass are passed up unchanged, then the name and
 * reference number are measured against their project-activity limits.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.List;

public abstract class AbstractProjectActivityCheckpoint extends AbstractAggregateNodeCheckpoint
{
    public void validateSave(
        RPMObject obj,
        RPMObjectScope scope,
        MessageContext context,
        boolean isParentRequired,
        List validParents)
    {
        // The subclass supplies both the parent requirement and the allowed parent types, so the
        // inherited checks run first, and obj must be a WorkElement for the cast below.
        super.validateSave(obj, scope, context, isParentRequired, validParents);
        WorkElement workElement = (WorkElement)obj;

        if (workElement.testNameModified())
        {
            GenericValidator.validateMaxLength(
                workElement,
                "name",
                workElement.getName(),
                ValidationConstants.PROJECT_ACTIVITY_NAME_CHARACTER_LIMIT,
                context);
        }
        if (workElement.testReferenceNumberModified())
        {
            GenericValidator.validateMaxLength(
                workElement,
                "referenceNumber",
                workElement.getReferenceNumber(),
                ValidationConstants.PROJECT_ACTIVITY_REFERENCE_NUMBER_CHARACTER_LIMIT,
                context);
        }
    }
}
