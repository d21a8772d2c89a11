/*
 * Static helpers for timesheet work: summing a summary timesheet's daily hours, filling missing
 * daily hours with zero, and reading single task-assignment columns by id. The week-of date of a
 * timesheet or approval status is replaced with the value a database routine returns for it. The
 * setValidWeekOf methods catch every exception and record it on the message context, so callers
 * must check the context rather than rely on a throw.
 */
package com.ibm.rpm.timesheet.util;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AbstractTimesheetManagerUtil
{
    /**
     * Calculates the total billable regular hours worked by the summary timesheet.
     */
    public static double calculateBillableRegular(SummaryTimesheet summaryTimesheet)
    {

        // Adds the seven daily regular values Monday to Sunday; for example 8 on each weekday and
        // 0 at the weekend gives 40.
        return summaryTimesheet.getRegularMonday() + summaryTimesheet.getRegularTuesday()
                + summaryTimesheet.getRegularWednesday() + summaryTimesheet.getRegularThursday()
                + summaryTimesheet.getRegularFriday() + summaryTimesheet.getRegularSaturday()
                + summaryTimesheet.getRegularSunday();
    }


    /**
     * Calculates the total billable special hours worked by the summary timesheet.
     */
    public static double calculateBillableSpecial(SummaryTimesheet summaryTimesheet)
    {
        // Same sum over the special values; regular and special totals are kept apart, so a day
        // with 8 regular and 2 special hours adds 8 to one total and 2 to the other.
        return summaryTimesheet.getSpecialMonday() + summaryTimesheet.getSpecialTuesday()
                + summaryTimesheet.getSpecialWednesday() + summaryTimesheet.getSpecialThursday()
                + summaryTimesheet.getSpecialFriday() + summaryTimesheet.getSpecialSaturday()
                + summaryTimesheet.getSpecialSunday();
    }


    /**
     * Sets the working hour attributes of the specified timesheet to zero if they are non-existent.
     */
    public static AbstractTimesheet initWorkingHours(AbstractTimesheet timesheet)
    {
        // One Double is shared by every field that was null; fields that already hold a value,
        // including zero, are left as they are.
        Double zero = new Double(0);
        // A null timesheet is returned as null without any change.
        if (timesheet == null)
        {
            return null;
        }
        // Each of the fourteen regular and special fields is checked on its own, so a partly
        // filled timesheet gets zeros only in its gaps.
        if (timesheet.getRegularFriday() == null)
        {
            timesheet.setRegularFriday(zero);
        }
        if (timesheet.getRegularMonday() == null)
        {
            timesheet.setRegularMonday(zero);
        }
        if (timesheet.getRegularSaturday() == null)
        {
            timesheet.setRegularSaturday(zero);
        }
        if (timesheet.getRegularSunday() == null)
        {
            timesheet.setRegularSunday(zero);
        }
        if (timesheet.getRegularThursday() == null)
        {
            timesheet.setRegularThursday(zero);
        }
        if (timesheet.getRegularTuesday() == null)
        {
            timesheet.setRegularTuesday(zero);
        }
        if (timesheet.getRegularWednesday() == null)
        {
            timesheet.setRegularWednesday(zero);
        }
        if (timesheet.getSpecialFriday() == null)
        {
            timesheet.setSpecialFriday(zero);
        }
        if (timesheet.getSpecialMonday() == null)
        {
            timesheet.setSpecialMonday(zero);
        }
        if (timesheet.getSpecialSaturday() == null)
        {
            timesheet.setSpecialSaturday(zero);
        }
        if (timesheet.getSpecialSunday() == null)
        {
            timesheet.setSpecialSunday(zero);
        }
        if (timesheet.getSpecialThursday() == null)
        {
            timesheet.setSpecialThursday(zero);
        }
        if (timesheet.getSpecialTuesday() == null)
        {
            timesheet.setSpecialTuesday(zero);
        }
        if (timesheet.getSpecialWednesday() == null)
        {
            timesheet.setSpecialWednesday(zero);
        }

        return timesheet;
    }


    /**
     * Sends weekOf as a string to the database routine of the same name and parses the returned
     * string into a Calendar with no time part; SQL, parse and framework errors pass to the
     * caller.
     */
    public static Calendar SP_S_WEEKOF(Calendar weekOf, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String routineName = "SP_S_WEEKOF";
        Object[] args = new Object[1];
        args[0] = DateUtil.convertToString(weekOf);

        String result = ManagerUtil.executeProcedure
                (AbstractTimesheetManagerUtil.class, messageContext, routineName, args);

        return DateUtil.convertToCalendarNoTime(result);
    }

    public static void setValidWeekOf(AbstractTimesheet at, MessageContext messageContext)
    {

        try
        {
            // If the routine call fails, the next line is skipped, so the timesheet keeps its
            // original week-of value and the error goes to the message context.
            Calendar weekOf = SP_S_WEEKOF(at.getWeekOf(), messageContext);
            at.setWeekOf(weekOf);

        }
        catch (Exception e)
        {
            messageContext.addExceptionNoThrow(e);
        }
    }

    public static void setValidWeekOf(TimesheetApprovalStatus ts, MessageContext messageContext)
    {
        try
        {
            // Same handling as for AbstractTimesheet: on failure ts is left unchanged.
            Calendar weekOf = SP_S_WEEKOF(ts.getWeekOf(), messageContext);
            ts.setWeekOf(weekOf);

        }
        catch (Exception e)
        {
            messageContext.addExceptionNoThrow(e);
        }
    }

    public static String retrieveTaskAssignment_ProjectId(String assignmentId,
                                                          MessageContext msgCtx) throws RPMException
    {
        // Returns the project id column of the assignment, or null when no row matches.
        return (String) retrieveTaskAssignmentField
                (assignmentId, "TASK_ASSIGNMENTS.PROJECT_ID", msgCtx);
    }

    public static String retrieveTaskAssignment_ResourceId(String assignmentId,
                                                           MessageContext msgCtx)
            throws RPMException
    {
        return (String) retrieveTaskAssignmentField
                (assignmentId, "TASK_ASSIGNMENTS.RESOURCE_ID", msgCtx);
    }

    public static String retrieveTaskAssignment_TaskId(String assignmentId,
                                                       MessageContext msgCtx) throws RPMException
    {
        return (String) retrieveTaskAssignmentField
                (assignmentId, "TASK_ASSIGNMENTS.TASK_ID", msgCtx);
    }

    public static int retrieveTaskAssignment_Billable(String assignmentId,
                                                      MessageContext msgCtx) throws RPMException
    {
        // A missing row or a null column both give null here, which becomes 0 below; a stored 1
        // gives 1.
        Number n = (Number) retrieveTaskAssignmentField
                (assignmentId, "TASK_ASSIGNMENTS.BILLABLE", msgCtx);
        int result = 0;
        if (n != null)
        {
            result = n.intValue();
        }
        return result;
    }

    private static Object retrieveTaskAssignmentField(String taskAssignmentId,
                                                      String field, MessageContext msgCtx)
            throws RPMException
    {
        Object result = null;

        // Builds SELECT field FROM TASK_ASSIGNMENTS WHERE TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID = ?,
        // binding the id as a parameter; field goes into the SQL text as given, so callers pass
        // fixed column names.
        SqlBuffer noRightsSQL = new SqlBuffer();
        noRightsSQL.appendSelect();
        noRightsSQL.append(field);
        noRightsSQL.appendFrom("TASK_ASSIGNMENTS");
        noRightsSQL.appendWhere();
        noRightsSQL.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");

        List rows = ManagerUtil.select(null, null, null,
                noRightsSQL, new Object[]{taskAssignmentId}, msgCtx);

        // Only the first column of the first row is returned; further rows are ignored, and with
        // no rows the result stays null.
        if (rows != null && rows.size() > 0)
        {
            ArrayList al = (ArrayList) rows.get(0);
            result = al.get(0);
        }
        return result;
    }
}
