/*
 * Validates a TimesheetTask before save: the parent is checked against the given types, then each
 * field marked modified is validated. Name must be present, rank lies in 0 to 1000, the estimated
 * dates are checked as a pair, and the external ID is limited to 50 characters. Unmodified fields
 * are skipped.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.TimesheetTask;

import java.util.List;

/**
 * <p>
 * Checkpoint class for TimesheetTask.
 * </p>
 */
public class TimesheetTaskCheckpoint extends AbstractCheckpoint
{
	protected void validateSave(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, List validParentTypes)
	{
		// The field checks below run whatever this reports, and any parent error stays in the
		// message context.
		super.isValidParent(rpmObject, msgCtx, parentRequired, validParentTypes);
		// Nothing checks the instance type first, so another type throws ClassCastException.
		TimesheetTask timesheetTask = (TimesheetTask) rpmObject;
		if (timesheetTask.testNameModified())
		{
			GenericValidator.validateMandatory(timesheetTask, "name", timesheetTask.getName(), msgCtx);
		}
		if (timesheetTask.testRankModified())
		{
			GenericValidator.validateRange(timesheetTask, "rank", timesheetTask.getRank(), 0, 1000, msgCtx);
		}
		if (timesheetTask.testEstimatedStartDateModified() || timesheetTask.testEstimatedFinishDateModified())
		{
			// A change to either date re-checks both, since the check takes the pair together.
			GenericValidator.validateDates(timesheetTask, "estimatedStartDate", timesheetTask.getEstimatedStartDate(), "estimatedFinishDate", timesheetTask.getEstimatedFinishDate(),
					msgCtx);
		}
		if (timesheetTask.testExternalIDModified())
		{
			GenericValidator.validateMaxLength(timesheetTask, "externalID", timesheetTask.getExternalID(), 50, msgCtx);
		}
	}
}
