package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for {@link CreditTimesheet} object.
 * 
 */
public class CreditTimesheetCheckpoint extends AbstractTimesheetCheckpoint {
    
    /**
     * CreditTimesheet is valid only for Credit parent.
     */
    private static final List TIMESHEET_PARENT_LIST = new ArrayList();
    
    static {
        // Runs before the singleton below is built, so the parent list already holds Credit when
        // the first validateSave call arrives.
        TIMESHEET_PARENT_LIST.add(Credit.class);
    }
    
    /**
     * Singleton instance.
     */
    protected static CreditTimesheetCheckpoint instance = new CreditTimesheetCheckpoint();
    
    /**
     * Get singleton instance.
     */
    public static CreditTimesheetCheckpoint getInstance() {
        return instance;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        // Stops at once on a wrong parent type, since every later step casts the parent to Credit
        // or GenericStep.
        if ( ! super.isValidParent(rpmObject, messageContext, true, true, TIMESHEET_PARENT_LIST))
            return;        
        super.validateSave(rpmObject, messageContext);
        if ( ! messageContext.isSuccessful())
            return;
        // Makes sure the object really is a CreditTimesheet before the cast on the next lines,
        // which would otherwise throw ClassCastException.
        if ( ! GenericValidator.validateInstance(rpmObject, CreditTimesheet.class, messageContext))
            return;
        CreditTimesheet creditTimesheet = (CreditTimesheet) rpmObject;
        Credit credit = (Credit) creditTimesheet.getParent();
        
        // Both date checks run even if the first one fails, using |= rather than ||, so a single
        // save reports every date error together.
        boolean errorOccured;
        /* Week of must be valid */
        errorOccured  = ! validWeekOf(creditTimesheet, messageContext);
        
        /* Credit week of is mandatory */
        errorOccured |= ! validCreditWeekOf(creditTimesheet, messageContext);
        if (errorOccured)
            return;
        
        /* Normalize week of */
        TimesheetManagerUtil.setValidWeekOf(creditTimesheet, messageContext);

        /* Parent may be validated in the same request */
        ValidateSerializer validateSerializer = messageContext.getObjectsToValidate();
        // If the parent Credit is queued for validation ahead of this object in the same request,
        // it may have no ID yet, so the mandatory ID check is skipped.
        if (  ! validateSerializer.before(credit, creditTimesheet))
        {
            /* Otherwise the parent ID is mandatory */
            GenericValidator.validateMandatoryID(creditTimesheet, "parent", creditTimesheet.getParent(), messageContext);
        }

        /* Summary timesheet must exist and have a valid approval status */
        SummaryTimesheet summaryTimesheet = loadSummaryTimesheet(creditTimesheet, messageContext);
        // A null result means no summary timesheet was found for the task assignment and week of;
        // this is reported as error 406007 with that week of date.
        if (summaryTimesheet == null)
        {
            String params[] = {DateUtil.convertToString(creditTimesheet.getWeekOf())};
            RPMException exception = new RPMException(ErrorCodes.NO_SUMMARY_TIMESHEET_FOR_WEEKOF, params, creditTimesheet.getClass().getName());
            addException(exception, messageContext);
            return;
        }
        if ( !  validApprovalStatus(summaryTimesheet, messageContext))
            return;
        
        /* Should be some detail timesheet constrains for this assignment and week of */
        validateStepTimesheets(creditTimesheet, messageContext);
        
        /* Timesheet entry for the credit week of date must exist */
        SummaryTimesheet creditSummaryTimesheet = loadSummaryTimesheetForCreditWeekOf(creditTimesheet, messageContext);
        // The error for a missing credit week has already been added inside the loader, so here
        // the method only returns.
        if (creditSummaryTimesheet == null)
        	return;

        /** Validate hours against current week. */
        validateCurrentWeekCreditHours(creditTimesheet, summaryTimesheet, messageContext);
        /** Validate hours against credit week. */
        validateCreditHours(creditTimesheet, creditSummaryTimesheet, messageContext);

    }

	/**
	 * Looks up the summary timesheet by task assignment ID and week of. A load failure is recorded
	 * in the message context, and the method then returns the empty SummaryTimesheet it started
	 * with, not null.
	 */
	private SummaryTimesheet loadSummaryTimesheet(CreditTimesheet creditTimesheet, MessageContext messageContext) {
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        try
        {
            GenericStep step = (GenericStep)creditTimesheet.getParent();
            String taId = null;
            // Uses the task assignment on the parent when it is present, and otherwise looks the
            // ID up by the step ID.
            if (step.getTaskAssignment() != null)
                taId = step.getTaskAssignment().getID();
            else
                taId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(step.getID(), messageContext);
            RPMObjectManager om = RPMManagerFactory.getInstance().getRPMObjectManager(SummaryTimesheet.class);
            summaryTimesheet.setID(taId);
            summaryTimesheet.setWeekOf(creditTimesheet.getWeekOf());
            summaryTimesheet = (SummaryTimesheet)om.loadByPrimaryKey(summaryTimesheet, null, messageContext, false);
        }
        catch (Exception exception)
        {
            RPMException rpmException = new RPMException(exception);
            rpmException.assignContainer(creditTimesheet);
            addException(rpmException, messageContext);
        }
		return summaryTimesheet;
	}
    
    private boolean validCreditWeekOf(CreditTimesheet creditTimesheet, MessageContext msgCtx)
    {
        // Adds an error and returns false when creditWeekOf is missing.
        return GenericValidator.validateMandatory(creditTimesheet, "creditWeekOf", creditTimesheet.getCreditWeekOf(), msgCtx);
    }
    
    /**
     * Check if exist one or more step timesheets for provided task assignment and week of date.
     * Adds an error message if none is found.
     * 
     * @param creditTimesheet       CreditTimesheet container that should be validated.
     * @param msgCtx                MessageContext for error messages
     */
    private void validateStepTimesheets(CreditTimesheet creditTimesheet, MessageContext msgCtx)
    {
        // The valid flag is set again after the try block, so the assignment in the catch has no
        // effect on the result.
        boolean valid = false;
        Credit credit = (Credit) creditTimesheet.getParent();

        SqlBuffer sqlBuffer = new SqlBuffer();
        sqlBuffer.appendSelect("DETAIL_TIMESHEETS.ACTIVITY_ID");
        sqlBuffer.appendFrom("DETAIL_TIMESHEETS");
        sqlBuffer.appendWhere();
        sqlBuffer.appendEqualQuestionMark("DETAIL_TIMESHEETS.WEEK_OF");
        // The query keeps only DETAIL_TIMESHEETS rows for this week of whose activity belongs to
        // the credit's task assignment. The bind values follow the order of the question marks:
        // week of first, then task assignment ID.
        sqlBuffer.appendSubSelect(
                "DETAIL_TIMESHEETS.ACTIVITY_ID", 
                "ACTIVITIES.ELEMENT_ID", 
                "ACTIVITIES", 
                "ACTIVITIES.TSK_ASSIGNMENT_ID = ?");

        List result = null;
        try
        {
            String taId;
            if (credit.getTaskAssignment() != null)
                taId = credit.getTaskAssignment().getID();
            else
                taId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(credit.getID(), msgCtx);
            result = ManagerUtil.select(null, null, null, sqlBuffer, new Object[] {DateUtil.convertToString(creditTimesheet.getWeekOf()), taId }, msgCtx); 
        }
        catch (RPMException exception)
        {
            addException(exception, msgCtx);
            valid = false;
        }
        // A failed query leaves result null, so besides the query error, error 406014 is added as
        // well.
        valid = ((result != null) && (result.size() > 0));
        if ( ! valid)
        {
            String errorParams[] = {DateUtil.convertToString(creditTimesheet.getWeekOf())};
            RPMException rpmException = new RPMException(ErrorCodes.NO_STEP_TIMESHEET_FOR_WEEK_OF, errorParams, credit.getClass().getName());
            addException(rpmException, msgCtx);
        }
    }

	/**
	 * Load summary timesheet based on taskAssignment and credit week of.
	 *  
	 * @param creditTimesheet
	 * 		CreditTimesheet container that is being validated. 
	 * @param messageContext
	 * 		MessageContext for error messages.
	 * @return
	 * 		SummaryTimesheet for taskAssignment and credit week of provided in
	 * 		CreditTimesheet container, or <code>null</code> if none with an
	 * 		approval status is found.
	 */
	private SummaryTimesheet loadSummaryTimesheetForCreditWeekOf(CreditTimesheet creditTimesheet, MessageContext messageContext) {
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        SummaryTimesheetScope summaryTimesheetScope = new SummaryTimesheetScope();
    	// Asks the load to include the approval status; a result without one is treated the same
    	// as a missing result.
    	summaryTimesheetScope.setApprovalStatus(new TimesheetApprovalStatusScope());
        try
        {
            GenericStep step = (GenericStep) creditTimesheet.getParent();
            String taId = null;
            if (step.getTaskAssignment() != null)
                taId = step.getTaskAssignment().getID();
            else
                taId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(step.getID(), messageContext);
            RPMObjectManager om = RPMManagerFactory.getInstance().getRPMObjectManager(SummaryTimesheet.class);
            summaryTimesheet.setID(taId);
            summaryTimesheet.setWeekOf(creditTimesheet.getCreditWeekOf());
            summaryTimesheet = (SummaryTimesheet) om.loadByPrimaryKey(summaryTimesheet, summaryTimesheetScope, messageContext, false);
        }
        catch (Exception exception)
        {
            RPMException rpmException = new RPMException(exception);
            rpmException.assignContainer(creditTimesheet);
            addException(rpmException, messageContext);
        }
        // The approval status is tested so that a summary timesheet still empty from a failed load
        // is rejected here with error 406018.
        if (summaryTimesheet == null || summaryTimesheet.getApprovalStatus() == null)
        {
            String params[] = {DateUtil.convertToString(creditTimesheet.getCreditWeekOf())};
            RPMException exception = new RPMException(ErrorCodes.NO_APPROVED_SUMMARY_TIMESHEET_FOR_WEEKOF, params, creditTimesheet.getClass().getName());
            addException(exception, messageContext);
            return null;
        }
		return summaryTimesheet;
	}

	/**
	 * Validate hours entered agains current week. Entered hours should be less 
	 * or equals to summary timesheet for current week of the same assignment.
	 * 
	 * @param creditTimesheet
	 * 		CreditTimesheet container that is being validated.
	 * @param summaryTimesheet
	 * 		SummaryTimesheet <strong>for current week of</strong> inside CreditTimesheet
	 * 		container and same assignment.
	 * @param msgCtx 
	 * 		MessageContext for error messages.
	 */
    private void validateCurrentWeekCreditHours(CreditTimesheet creditTimesheet, SummaryTimesheet summaryTimesheet, MessageContext msgCtx)
    {
        /* Initialize working hours */
        TimesheetManagerUtil.initWorkingHours(creditTimesheet);

        /* Cannot enter more than actual working hours for the current week */
        validateMaxHours(creditTimesheet, "regularMonday", creditTimesheet.getRegularMonday(), summaryTimesheet.getRegularMonday(), msgCtx);
        // Each day is checked separately for regular and special hours, so one save can report up
        // to fourteen errors.
        validateMaxHours(creditTimesheet, "specialMonday", creditTimesheet.getSpecialMonday(), summaryTimesheet.getSpecialMonday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularTuesday", creditTimesheet.getRegularTuesday(), summaryTimesheet.getRegularTuesday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialTuesday", creditTimesheet.getSpecialTuesday(), summaryTimesheet.getSpecialTuesday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularWednesday", creditTimesheet.getRegularWednesday(), summaryTimesheet.getRegularWednesday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialWednesday", creditTimesheet.getSpecialWednesday(), summaryTimesheet.getSpecialWednesday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularThursday", creditTimesheet.getRegularThursday(), summaryTimesheet.getRegularThursday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialThursday", creditTimesheet.getSpecialThursday(), summaryTimesheet.getSpecialThursday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularFriday", creditTimesheet.getRegularFriday(), summaryTimesheet.getRegularFriday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialFriday", creditTimesheet.getSpecialFriday(), summaryTimesheet.getSpecialFriday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularSaturday", creditTimesheet.getRegularSaturday(), summaryTimesheet.getRegularSaturday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialSaturday", creditTimesheet.getSpecialSaturday(), summaryTimesheet.getSpecialSaturday(), msgCtx);
        validateMaxHours(creditTimesheet, "regularSunday", creditTimesheet.getRegularSunday(), summaryTimesheet.getRegularSunday(), msgCtx);
        validateMaxHours(creditTimesheet, "specialSunday", creditTimesheet.getSpecialSunday(), summaryTimesheet.getSpecialSunday(), msgCtx);

	}

	/**
	 * Validate billable hours agains credit week of. Entered hours should be less
	 * or equals to summary timesheet for <strong>credit week of</strong> 
	 * of the same assignment.
	 * 
	 * @param creditTimesheet
	 * 		CreditTimesheet container that is being validated.
	 * @param summaryTimesheet
	 * 		SummaryTimesheet <strong>for credit week of</strong> inside CreditTimesheet
	 * 		container and same assignment.
	 * @param msgCtx 
	 * 		MessageContext for error messages.
	 */
	private void validateCreditHours(CreditTimesheet creditTimesheet, SummaryTimesheet summaryTimesheet, MessageContext msgCtx) {
        /* Initialize working hours */
        TimesheetManagerUtil.initWorkingHours(creditTimesheet);

        // Total billable hours credited for the week, regular plus special. A total of zero needs
        // no check against the credit week.
        double creditBillableHours = TimesheetManagerUtil.calculateBillableRegular(creditTimesheet) + TimesheetManagerUtil.calculateBillableSpecial(creditTimesheet);
        if (creditBillableHours == 0)
        	return;
      
        /* Initialize working hours */
        TimesheetManagerUtil.initWorkingHours(summaryTimesheet);

        double actualBillableHours = TimesheetManagerUtil.calculateBillableRegular(summaryTimesheet) + TimesheetManagerUtil.calculateBillableSpecial(summaryTimesheet);
        // Example: crediting 10 billable hours against a credit week with 8 actual billable hours
        // adds error 406019 with parameters week, "10.0" and "8.0".
        if (creditBillableHours > actualBillableHours)
        {
            String[] errorParams = {DateUtil.convertToString(summaryTimesheet.getWeekOf()), creditBillableHours + "", actualBillableHours + ""};
            RPMException e = new RPMException(ErrorCodes.CREDIT_HOURS_CANNOT_EXCEED_ACTUAL_HOURS, errorParams, creditTimesheet.getClass().getName());
            addException(e, msgCtx);
        }

	}
	
	/**
	 * Validation if first value is more than max value.
	 * 
	 * @param bean
	 * 		RPMObject bean.
	 * @param field
	 * 		RPMObject property.
	 * @param value1
	 * 		Value for tested property. First value.
	 * @param value2
	 * 		Max value for tested property. Second value.
	 * @param msgCtx
	 * 		MessageContext for messages.
	 * 
	 * @return
	 * 		<code>true</code> if is valid, <code>false</code> otherwise.
	 */
	public static boolean validateMaxHours(RPMObject bean, String field, Double value1, Double value2, MessageContext msgCtx)
    {
        // A null or zero credited value always passes. The comparison unboxes value2, so value2
        // must not be null once value1 is positive.
        if (value1 != null && value1 > 0.0 && value1 > value2)             
        {
            String params[] = {field, value1.toString(), value2.toString()};
            RPMException exception = new RPMException(ErrorCodes.CREDIT_HOURS_CANNOT_EXCEED_SUMMARY_TIMESHEET_HOURS, params, bean.getClass().getName(), field, bean.getID());
            addException(exception, msgCtx);
            return false;
        }
        return true;
    }
}
