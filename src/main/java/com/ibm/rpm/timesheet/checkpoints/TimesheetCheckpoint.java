/*
 * Validates a Timesheet before it is saved, in stages that each return early on failure. First
 * come the inherited checks with an Activity required as parent, then the object must be a
 * Timesheet, and then its weekOf must match a summary timesheet of the task assignment above that
 * Activity. Only after all of these pass is a change to billable checked. The summary weeks come
 * from the assignment itself or, when it holds none, from a SUMMARY_TIMESHEETS query on the
 * assignment ID. One shared instance is exposed through getInstance.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * Checkpoint class for Timesheet.
 * </p>
 */
public class TimesheetCheckpoint extends AbstractTimesheetCheckpoint
{
	/**
	 * Activity is the only accepted parent type, which the cast of the parent to Activity in
	 * validateSummaryTimesheet depends on.
	 */
	private static final List TIMESHEET_PARENT_LIST = new ArrayList();
	static
	{
		TIMESHEET_PARENT_LIST.add(Activity.class);
	}
	
	/**
	 * Singleton instance
	 */
	protected static TimesheetCheckpoint instance = new TimesheetCheckpoint();
	
	/**
	 * Retrieves Singleton instance.
	 * 
	 * @return Instance
	 */
	public static TimesheetCheckpoint getInstance()
	{
		return instance;
	}
	
	/**
	 * Validation for save operations.
	 * 
	 * @param rpmObject
	 * 		Object to be saved
	 * @param rpmScope
	 *            Scope for entity
	 * @param msgCtx
	 * 		Message Context
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
	{
		super.validateSave(rpmObject, msgCtx, true, TIMESHEET_PARENT_LIST);
		// Returning here keeps a missing or wrong parent from reaching the casts that follow.
		if (!msgCtx.isSuccessful())
		{
			return;
		}
		if (!GenericValidator.validateInstance(rpmObject, Timesheet.class, msgCtx))
		{
			return;
		}
		Timesheet timesheet = (Timesheet) rpmObject;
		// Billable is only checked once the week has matched a summary timesheet.
		if (!validateSummaryTimesheet(timesheet, msgCtx))
		{
			return;
		}
		validateBillable(timesheet, msgCtx);
	}
	
	/**
	 * Validate object billable field.
	 * 
	 * @param timesheet
	 *            Timesheet object
	 * @param msgCtx
	 *            message context
	 */
	private void validateBillable(Timesheet timesheet, MessageContext msgCtx)
	{
		if (timesheet.testBillableModified())
		{
			// A modified billable value is reported as a read-only violation, while an unmodified
			// one passes without any check.
			GenericValidator.validateReadOnly(timesheet, "billable", msgCtx);
		}
	}
	
	/**
	 * Validates SummaryTimesheet.
	 * 
	 * @param timesheet
	 *            Timesheet
	 * @param msgCtx
	 *            Message Context
	 * @return True if valid
	 */
	private boolean validateSummaryTimesheet(Timesheet timesheet, MessageContext msgCtx)
	{
		boolean isValid = true;
		Activity activity = (Activity) timesheet.getParent();
		// The Activity's parent is cast to TaskAssignment, so any other parent type throws
		// ClassCastException here.
		TaskAssignment assignment = (TaskAssignment) activity.getParent();
		SummaryTimesheet[] summaryTimesheets = assignment.getSummaryTimesheets();
		// When the assignment holds no summaries, they are read from the database as one WEEK_OF
		// column, filtered by the assignment ID bound to the single question mark.
		if (summaryTimesheets == null || summaryTimesheets.length == 0)
		{
			SqlBuffer stmt = new SqlBuffer();
			stmt.appendSelect("SUMMARY_TIMESHEETS.WEEK_OF");
			stmt.appendFrom("SUMMARY_TIMESHEETS");
			stmt.appendWhere();
			stmt.appendEqualQuestionMark("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID");
			List result = null;
			try
			{
				result = ManagerUtil.select(new Class[]
				{ Calendar.class }, assignment, "summaryTimesheets", stmt, new Object[]
				{ assignment.getID() }, msgCtx);
			}
			catch (RPMException e)
			{
				// The failure is recorded and result stays null, so the no-summary error below is
				// added as well.
				addException(e, msgCtx);
			}
			// Zero rows means the assignment has no summary timesheets at all, so the error names
			// the activity and no week.
			if (result == null || result.size() == 0)
			{
				String[] errorParams = new String[]
				{ activity.getName() };
				RPMException e = new RPMException(ErrorCodes.NO_SUMMARY_TIMESHEET_FOR_TASK_ASSIGNMENT, errorParams, assignment.getClass().getName(), "activities", assignment.getID());
				addException(e, msgCtx);
				return false;
			}
			else
			{
				summaryTimesheets = new SummaryTimesheet[result.size()];
				for (int i = 0; i < result.size(); i++)
				{
					// Each row is cast to ArrayList, and its first element is the single Calendar
					// column that was requested.
					ArrayList row = (ArrayList) result.get(i);
					// These summaries carry only weekOf and serve only the comparison below.
					summaryTimesheets[i] = new SummaryTimesheet();
					summaryTimesheets[i].setWeekOf((Calendar) row.get(0));
				}
			}
		}
		boolean found = false;
		// The loop stops at the first match, so with three summaries where the second matches, it
		// runs twice; a null timesheet weekOf never matches.
		for (int i = 0; i < summaryTimesheets.length && !found; i++)
		{
			// Only the time values are compared, so calendar settings such as time zone do not
			// affect the match. A null weekOf on a summary throws here.
			if (timesheet.getWeekOf() != null
					&& summaryTimesheets[i].getWeekOf().getTimeInMillis() == timesheet.getWeekOf().getTimeInMillis())
			{
				found = true;
			}
		}
		if (!found)
		{
			// The error names both the activity and the week that had no matching summary.
			String[] errorParams = new String[]
			{ activity.getName(), DateUtil.convertToString(timesheet.getWeekOf()) };
			RPMException e = new RPMException(ErrorCodes.NO_SUMMARY_TIMESHEET_FOR_WEEKOF, errorParams, timesheet.getClass().getName(), null, timesheet.getID());
			addException(e, msgCtx);
			isValid = false;
		}
		return isValid;
	}
}
