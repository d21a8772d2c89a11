package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;

import java.util.List;

/**
 * Shared save checks for timesheets; only fields marked modified are validated, so untouched
 * stored values are never rejected.
 */
public abstract class AbstractTimesheetCheckpoint extends AbstractCheckpoint {

    /**
     * Validates the parent, then the instance; the instance is not validated when the parent is
     * invalid.
     */
    protected void validateSave(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, List validParentTypes) {
        if (super.isValidParent(rpmObject, msgCtx, parentRequired, validParentTypes)) {
            validateSave(rpmObject, msgCtx);
        }
    }

    /**
     * Validates instance before save.
     * 
     * @param rpmObject
     *            RPMObject to be validated.
     * @param msgCtx
     *            MessageContext instance.
     */
    public void validateSave(RPMObject rpmObject, MessageContext msgCtx) {
    	AbstractTimesheet timesheet = (AbstractTimesheet) rpmObject;
        
        // validate working hours (range of the values)
        if (timesheet.testRegularMondayModified()) {
            // Each of the fourteen regular and special day columns goes through the same range and
            // working-hour checks; adding a day column needs a matching block here.
            validateWorkingHours(timesheet, "regularMonday", timesheet.getRegularMonday(), msgCtx);
        }
        if (timesheet.testRegularTuesdayModified()) {
            validateWorkingHours(timesheet, "regularTuesday", timesheet.getRegularTuesday(), msgCtx);
        }
        if (timesheet.testRegularWednesdayModified()) {
            validateWorkingHours(timesheet, "regularWednesday", timesheet.getRegularWednesday(), msgCtx);
        }
        if (timesheet.testRegularThursdayModified()) {
            validateWorkingHours(timesheet, "regularThursday", timesheet.getRegularThursday(), msgCtx);
        }
        if (timesheet.testRegularFridayModified()) {
            validateWorkingHours(timesheet, "regularFriday", timesheet.getRegularFriday(), msgCtx);
        }
        if (timesheet.testRegularSaturdayModified()) {
            validateWorkingHours(timesheet, "regularSaturday", timesheet.getRegularSaturday(), msgCtx);
        }
        if (timesheet.testRegularSundayModified()) {
            validateWorkingHours(timesheet, "regularSunday", timesheet.getRegularSunday(), msgCtx);
        }
        
        if (timesheet.testSpecialMondayModified()) {
            validateWorkingHours(timesheet, "specialMonday", timesheet.getSpecialMonday(), msgCtx);
        }
        if (timesheet.testSpecialTuesdayModified()) {
            validateWorkingHours(timesheet, "specialTuesday", timesheet.getSpecialTuesday(), msgCtx);
        }
        if (timesheet.testSpecialWednesdayModified()) {
            validateWorkingHours(timesheet, "specialWednesday", timesheet.getSpecialWednesday(), msgCtx);
        }
        if (timesheet.testSpecialThursdayModified()) {
            validateWorkingHours(timesheet, "specialThursday", timesheet.getSpecialThursday(), msgCtx);
        }
        if (timesheet.testSpecialFridayModified()) {
            validateWorkingHours(timesheet, "specialFriday", timesheet.getSpecialFriday(), msgCtx);
        }
        if (timesheet.testSpecialSaturdayModified()) {
            validateWorkingHours(timesheet, "specialSaturday", timesheet.getSpecialSaturday(), msgCtx);
        }
        if (timesheet.testSpecialSundayModified()) {
            validateWorkingHours(timesheet, "specialSunday", timesheet.getSpecialSunday(), msgCtx);
        }
        
        // validate summaryNotes
        validSummaryNotes(timesheet, msgCtx);
	}

	/**
     * Validates summary notes.
     * 
     * @param timesheet
     *            Timesheet to be validated
     * @param msgCtx
     *            MessageContext instance.
     * @return true if summary notes are valid
     */
    private boolean validSummaryNotes(AbstractTimesheet timesheet, MessageContext msgCtx) {
    	if (timesheet.testSummaryNotesModified()) {
            // Summary notes are limited to 255 characters, and only when modified.
            return GenericValidator.validateMaxLength(timesheet, "summaryNotes",
                                                      timesheet.getSummaryNotes(), ValidationConstants.SUMMARY_NOTES_MAX, 
                                                      msgCtx);
    	}
        
        return true;
    }
    
    /**
     * Validates working hours of one chosen column
     * 
     * @param timesheet
     *            The timesheet
     * @param fieldName
     *            The name of the field - used to display error message
     * @param fieldValue
     *            Value of the field - hours of work for chosen day
     * @param msgCtx
     *            Context of messages.
     * @return True if the field doesn't have any problems
     */
    protected boolean validateWorkingHours(AbstractTimesheet timesheet, String fieldName, Double fieldValue,
                                   MessageContext msgCtx) {
        boolean valid = true;
        
        // The non-short-circuit &= runs both checks, so a value outside 0 to 255 and a bad
        // working-hour value are both reported, not just the first.
        valid &= GenericValidator.validateRange(timesheet, fieldName, fieldValue, 
                                                ValidationConstants.MIN_WORKING_HOURS_PER_DAY, ValidationConstants.MAX_WORKING_HOURS_PER_DAY, msgCtx);
        valid &= GenericValidator.validateWorkingHour(timesheet, fieldName, fieldValue, msgCtx);     
        
        return valid;
    }

    /**
     * Validates approval status of timesheet summary. If no approval date
     * is set, the timesheet is always editable, no matter what is set as
     * approval status. This method validates if the timesheet can be updated.
     *
     * @param summaryTimesheet
     *            Summary timesheet of timesheet which have changed.
     * @param msgCtx
     *            MessageContext instance.
     * @return true if method passed validation of approval status
     */
    protected boolean validApprovalStatus(SummaryTimesheet summaryTimesheet, MessageContext msgCtx) {
    	boolean valid = true;
    	
        TimesheetApprovalStatus appStatus = null;
        try {
            // A failed load is recorded and marks the result invalid, which also skips the status
            // check below.
            appStatus = TimesheetManagerUtil.loadTimesheetApprovalStatus(summaryTimesheet, msgCtx);
        } catch (RPMException e) {
            addException(e, msgCtx);
            valid = false;
        }

        // consider that when there is no approval status (date is null) for the summary timesheet,
        // timesheets of this summary timesheet is always editable, no matter 
        // what is set as approval status of timesheets
        if (appStatus != null && valid && appStatus.getApprovalDate() != null) {	
            TimesheetStatus status = appStatus.getApprovalStatus();
            // Submitted and any of the three approved states lock the timesheet; other statuses
            // allow the update.
            if (TimesheetStatus.Submitted.equals(status) || TimesheetStatus.Approved.equals(status) || 
            		TimesheetStatus.ApprovedByProjectManager.equals(status) || 
            		TimesheetStatus.ApprovedByResourceManager.equals(status)) {
                // timesheet can't be updated because it is connected with an submitted /approved timesheet
                RPMException e = new RPMException(ErrorCodes.CANNOT_MODIFY_TIMESHEET, StringUtil.getShortClassName(appStatus.getClass()),
                                                  "approvalStatus", appStatus.getID());
                addException(e, msgCtx);
                valid = false;
            }
        }
        
        return valid;
	}
    
    /**
     * Validates that weekOf is filled.
     * 
     * @param timesheet
     *            AbstractTimesheet to be validated.
     * @param msgCtx
     *            MessageContext instance.
     * @return true if weekOf is filled properly.
     */  
    protected boolean validWeekOf(AbstractTimesheet timesheet, MessageContext msgCtx) {
    	// Only checks that weekOf is present, not its value.
    	return GenericValidator.validateMandatory(timesheet, "weekOf", timesheet.getWeekOf(), msgCtx);
    }
}
