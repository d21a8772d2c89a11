package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetElement;
import com.ibm.rpm.timesheet.containers.GenericTimesheetElement;

import java.util.List;

/**
 * <b>Summary:</b>
 * Handles common task and timesheet-updatable task checkpoint.
 */
public class TimesheetElementCheckpoint extends AbstractCheckpoint {

    /**
    * <b>Summary:</b>
    * Method to validate save operation on Task and Timesheet Task.
    * @param rpmObject Task and Timesheet Task is a AbstractTimesheetElement
    *        and so it's passed as  {@link RPMObject}
    * @param msgCtx a MessageContext which contains information about the execution context.
     * @param parentRequired whether a parent is required
     * @param validParentClasses parent class has to validate.
    */
    protected void validateSave(RPMObject rpmObject, MessageContext msgCtx,
            boolean parentRequired, List validParentClasses) {
        // The parent check result is ignored, so name validation still runs for a bad parent and
        // all errors build up in msgCtx.
        super.isValidParent(rpmObject, msgCtx, parentRequired, validParentClasses);
        AbstractTimesheetElement abstractTimesheetElement = (AbstractTimesheetElement)rpmObject;
        // The mandatory name check runs on every save, while the minimum-length rule applies only
        // when the name was changed in this request.
        GenericValidator.validateMandatory(abstractTimesheetElement,
                "name", abstractTimesheetElement.getName(), msgCtx);
        if (abstractTimesheetElement.testNameModified()) {
            GenericValidator.validateMinLength(abstractTimesheetElement,
                    "name", abstractTimesheetElement.getName(), ValidationConstants.NAME_MIN, msgCtx);
        }
    }

    /**
    * <b>Summary:</b>
    * Method to validate fields which are read-only for timesheet.
    * @param abstractTimesheetElement a GenericTimesheetElement.
    * @param messageContext Context of user actions except the field content.
    */
    protected void validateReadOnly(GenericTimesheetElement abstractTimesheetElement,
            MessageContext messageContext) {
       // Each progress or schedule field is read-only on a timesheet; a change to any of them is
       // reported, but the value is not reset here.
       if (abstractTimesheetElement.testActualModified()) {
            GenericValidator.validateReadOnly(abstractTimesheetElement, "actual",
                     messageContext);
        }

       if (abstractTimesheetElement.testEETCModified()) {
           GenericValidator.validateReadOnly(abstractTimesheetElement, "EETC",
                    messageContext);
       }

        if (abstractTimesheetElement.testFinishDateModified()) {
            GenericValidator.validateReadOnly(abstractTimesheetElement, "finishDate",
                    messageContext);
       }

        if (abstractTimesheetElement.testPercentageCompletedModified()) {
            GenericValidator.validateReadOnly(abstractTimesheetElement, "percentageCompleted",
                    messageContext);
        }

        if (abstractTimesheetElement.testPercentageWorkModified()) {
            GenericValidator.validateReadOnly(abstractTimesheetElement, "percentageWork",
                    messageContext);
        }

        if (abstractTimesheetElement.testStartDateModified()) {
            GenericValidator.validateReadOnly(abstractTimesheetElement, "startDate",
                    messageContext);
        }
    }
}
