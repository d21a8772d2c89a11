package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;

import java.util.List;

/**
 * A checkpoint for the credit object.
 */
public class CreditCheckpoint extends AbstractStepCheckpoint {

    /** Holds the single instance */
    protected static CreditCheckpoint instance = new CreditCheckpoint();

    /**
     * Validates instance before save.
     * 
     * @param rpmObject
     *            RPMObject to be validated.
     * @param rpmScope
     *            a scope.
     * @param msgCtx
     *            MessageContext instance.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The type check comes before the inherited checks because those cast the object to
        // GenericStep.
        if (!GenericValidator.validateInstance(rpmObject, com.ibm.rpm.timesheet.containers.Credit.class, msgCtx)) {
            return;
        }
        
        super.validateSave(rpmObject, rpmScope, msgCtx);

        // A failed step check returns early so the credit timesheet checks do not run against an
        // unresolved task assignment.
        if (!msgCtx.isSuccessful()) {
            return;
        }

        Credit credit = (Credit) rpmObject;
        // The scope may be null; validateCreditTimesheet handles that case as a save outside a
        // timesheet.
        StepScope scope = (StepScope) rpmScope;
        
        // validate name
        validateName(credit, msgCtx);
        
        // validate credit timesheet - cannot be null
    	validateCreditTimesheet(credit, scope, msgCtx);
    }

	private void validateCreditTimesheet(Credit credit, StepScope scope, MessageContext msgCtx) {
		boolean valid = false;
		
		// with timesheets in the scope, the credit timesheet must be handed in
		if (scope != null && scope.isTimesheets()) {
			if (credit.getCreditTimesheet() != null) {
				valid = true;
			}
			
		} else if (credit.getID() == null) {
			// create step not in timesheet save
            valid = false;
		} else if (credit.getID() != null) {
			// update step not in timesheet save: the credit timesheet must exist in the DB
			SqlBuffer stmt = new SqlBuffer();
			// Outside a timesheet save an existing credit is valid only if a DETAIL_TIMESHEETS row
			// exists for its ID.
			stmt.appendSelect("DETAIL_TIMESHEETS.ACTIVITY_ID");
			stmt.appendFrom("DETAIL_TIMESHEETS");
	        stmt.appendWhere();
	        stmt.appendEqualQuestionMark("DETAIL_TIMESHEETS.ACTIVITY_ID");
	        List result = null;
			try {
				result = ManagerUtil.select(null, credit, "stepTimesheets", stmt, new Object[] {credit.getID()}, msgCtx);
			} catch (RPMException e) {
				addException(e, msgCtx);
	            valid = false;
			}
			// A failed query leaves result null, so valid stays false and a 400006 error is added
			// after the exception already recorded.
			valid = (result != null && result.size() > 0);
		}
		
		// The error covers a missing credit timesheet in a timesheet save, a new credit outside
		// one, and an existing credit with no stored row.
		if (!valid) {
			// value of the creditTimesheet parameter is not specified
			String[] errorParams = {StringUtil.getShortClassName(credit.getClass()) + " " + "creditTimesheet"};
			RPMException e = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.MANDATORY, errorParams, credit.getClass().getName(), 
					"creditTimesheet", credit.getID());
			addException(e, msgCtx);
		}
		
		// an existing credit cannot be given a new credit timesheet
		if (scope != null && scope.isTimesheets() && credit.getCreditTimesheet() != null) {
			CreditTimesheet timesheet = credit.getCreditTimesheet();
			// A credit timesheet without an ID on a credit that has one means a new timesheet for
			// an existing credit, which is refused.
			if (timesheet != null && timesheet.getID() == null && credit.getID() != null) {
				valid = false;
				String[] errorParams = {credit.getID()};
				RPMException e = new RPMException(ErrorCodes.CREDIT_TIMESHEET_ALREADY_EXIST, errorParams, credit.getClass().getName(),
						"creditTimesheet", credit.getID());
				addException(e, msgCtx);
			}
		}
	}

}
