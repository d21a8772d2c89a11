package com.ibm.rpm.rest.work;

import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.operation.RestOperation;
import com.ibm.rpm.rest.util.DatabaseUtil;

/**
 * Indicates if the task is shown in timesheet.
 * 
 */
public class SetShownInTimesheet extends RestOperation {
	/**
	 * The name of the operation.
	 */
	public static final String OPERATION_NAME = "setShownInTimesheet";

	/**
	 * Update the shown in timesheet flag of a task assignment (only for the
	 * user, no admin).
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@Override
	protected void post() throws Exception {
		final OperationContext operationContext = this.getContext();

		final String userId = operationContext.getUserId();
		final String taskId = operationContext.getParameter("taskId");
		final String shownInTimesheetStr = operationContext.getParameter("shownInTimesheet");
		// Any value other than "true" in any letter case, including a missing parameter, clears
		// the flag.
		final boolean shownInTimesheet = Boolean.TRUE.toString().equalsIgnoreCase(shownInTimesheetStr);

		// The RESOURCE_ID condition limits the update to the user's own assignment
		final int configFlagValue = shownInTimesheet ? 1 : 0;
		final StringBuffer statement = new StringBuffer();
		statement.append("UPDATE TASK_ASSIGNMENTS");
		statement.append(" SET CONFIG_FLAG=").append(configFlagValue);
		statement.append(" WHERE TASK_ID='").append(escapeSqlLiteral(taskId)).append('\'');
		statement.append(" AND RESOURCE_ID='").append(escapeSqlLiteral(userId)).append('\'');
		final int count = DatabaseUtil.executeSqlUpdate(operationContext, statement.toString());
		// Exactly one row must change, so a task with no assignment for this user, or with more
		// than one, throws.
		if (count != 1) {
			// Update failed
			throw new IllegalStateException("Show in timesheet has not been updated.");
		}
	}

	/**
	 * Escapes single quotes so the value can be used inside a SQL string literal.
	 */
	private static String escapeSqlLiteral(final String value) {
		// Doubling each quote keeps the value inside the literal, so a'b becomes a''b; null is
		// returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
