/*
 * Checks a summary timesheet that is about to be saved. Each problem is recorded as an exception
 * on the message context, and for several read-only fields the stored value replaces the client's.
 * validateSave drives the work: it reloads the task assignment named by the timesheet, puts it
 * into the timesheet, and then branches on the assignment's concrete type. Helper methods run SQL
 * through ManagerUtil.select to count steps, fetch the work element, confirm that the resource and
 * WBS element exist, and look up the approval state for the week. The step count decides whether
 * daily hours may change, and the timesheet loaded from storage supplies the values used when
 * read-only fields are reverted.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.RPMObjectUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.timesheet.util.TimesheetStatusUtil;
import com.ibm.rpm.timesheet.util.TimesheetValidator;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Singleton checkpoint for summary timesheets; callers reach it through getInstance rather than
 * constructing it.
 */
public class SummaryTimesheetCheckpoint extends AbstractTimesheetCheckpoint
{
    /**
     * Eagerly created shared instance. The class declares no instance fields of its own, so one
     * object serves every validation call.
     */
    protected static SummaryTimesheetCheckpoint instance = new SummaryTimesheetCheckpoint();


    /**
     * Returns a reference to a singleton of this checkpoint.
     *
     * @return a reference to a singleton
     */
    public static SummaryTimesheetCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Validates the fields of a Summary Timesheet before it is saved.
     * @param rpmObject The Summary Timesheet to validate.
     * @param rpmScope  The Summary Timesheet scope
     * @param msgCtx    The message context.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Runs the inherited checks first. Any failure they record stops the summary-specific
        // checks, so later code can assume the base rules held.
        super.validateSave(rpmObject, msgCtx);
        if (!msgCtx.isSuccessful()) return;

        // validate class type of rpmObject
        if (!GenericValidator.validateInstance(rpmObject, SummaryTimesheet.class, msgCtx)) return;

        // The first cast relies on validateInstance having just confirmed the type. The scope cast
        // assumes callers pass a SummaryTimesheetScope.
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet) rpmObject;
        SummaryTimesheetScope scope = (SummaryTimesheetScope) rpmScope;

        // A summary timesheet must have no parent. A supplied parent is reported and ends
        // validation at once.
        if (summaryTimesheet.getParent() != null)
        {
            GenericValidator.validateMustAlwaysBeNull(summaryTimesheet, "parent", summaryTimesheet.getParent(), msgCtx);
            return;
        }

        // Nothing below can run without an assignment, because it is reloaded and its ID feeds
        // every later query.
        if (!GenericValidator.validateMandatory(summaryTimesheet, "taskAssignment", summaryTimesheet.getTaskAssignment(), msgCtx))
        {
            return;
        }

        GenericTaskAssignment receivedTA = summaryTimesheet.getTaskAssignment();
        // Reloads the assignment from storage so that its stored subtype and fields are used. A
        // null result means it could not be found and leads to the OBJECT_DOES_NOT_EXIST branch at
        // the end.
        GenericTaskAssignment reloadedTA = TimesheetManagerUtil.reloadAbstractTaskAssignment(receivedTA, msgCtx);

        if (reloadedTA != null)
        {
            // When both objects are TaskAssignments, the client's EETCHours and percentageComplete
            // are carried onto the reloaded copy, so the EETC and percentage checks below see the
            // submitted values. When the client sent a plain GenericTaskAssignment (that exact
            // class, not a subclass), those two fields are cleared on the reloaded copy because
            // the client supplied no values for them.
            if ((receivedTA instanceof TaskAssignment) && (reloadedTA instanceof TaskAssignment))
            {
                try
                {
                    RPMObjectUtil.deltaAndSet(reloadedTA, "EETCHours", ((TaskAssignment) receivedTA).getEETCHours());
                    RPMObjectUtil.deltaAndSet(reloadedTA, "percentageComplete", ((TaskAssignment) receivedTA).getPercentageComplete());
                }
                catch (RPMException e)
                {
                    addException(e, msgCtx);
                }
            }
            else if ((GenericTaskAssignment.class.equals(receivedTA.getClass())) && (reloadedTA instanceof TaskAssignment))
            {
                ((TaskAssignment) reloadedTA).setEETCHours(null);
                ((TaskAssignment) reloadedTA).setPercentageComplete(null);
            }

            // From here on the timesheet holds the reloaded assignment, so every helper sees the
            // stored subtype and ID rather than the client's object.
            summaryTimesheet.setTaskAssignment(reloadedTA);

            RPMObject taskAssignment = summaryTimesheet.getTaskAssignment();

            // TaskAssignment and AdministrativeTaskAssignment must carry an ID. A
            // PersonalTaskAssignment without an ID is treated as new and must name its
            // personalTask instead. Other subtypes get no ID check.
            if ((taskAssignment instanceof TaskAssignment) || (taskAssignment instanceof AdministrativeTaskAssignment))
            {
                if (!GenericValidator.validateMandatoryID(summaryTimesheet, "taskAssignment", summaryTimesheet.getTaskAssignment(), msgCtx))
                {
                    return;
                }
            }
            else if (taskAssignment instanceof PersonalTaskAssignment)
            {
                if (taskAssignment.getID() == null)
                {
                    if (!GenericValidator.validateMandatory(summaryTimesheet, "personalTask", ((PersonalTaskAssignment) taskAssignment).getPersonalTask(), msgCtx))
                    {
                        return;
                    }
                }
            }

            // weekOf must be present before anything that depends on the week. The step and
            // approval queries pass it as a parameter, and the forecast-finish check reads its
            // year, month and day.
            if (!validWeekOf(summaryTimesheet, msgCtx)) return;

            // Approval status is checked only when the timesheet reports new actuals. A timesheet
            // with no new actuals skips that lookup entirely.
            if (TimesheetManagerUtil.hasNewActualReported(summaryTimesheet))
            {
                if (!validApprovalStatus(summaryTimesheet, msgCtx))
                {
                    return;
                }
            }

            SummaryTimesheet loadedTimesheet = null;

            try
            {
                // The stored timesheet is the source for reverting totals and daily hours below.
                // If loading fails, validation stops because those reverts would have nothing to
                // copy from.
                loadedTimesheet = TimesheetManagerUtil.loadSummaryTimesheet(summaryTimesheet, rpmScope, msgCtx);
            }
            catch (RPMException e)
            {
                addException(e, msgCtx);
                return;
            }

            // Project, resource and work element are read-only on a summary timesheet. A client
            // change is flagged and the field is nulled, so the submitted value is discarded.
            if (summaryTimesheet.testProjectModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "project", msgCtx);
                summaryTimesheet.setProject(null);
            }

            if (summaryTimesheet.testResourceModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "resource", msgCtx);
                summaryTimesheet.setResource(null);
            }

            if (summaryTimesheet.testWorkElementModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "workElement", msgCtx);
                summaryTimesheet.setWorkElement(null);
            }

            if (taskAssignment instanceof TaskAssignment)
            {
                // If the resource or the WBS element is missing, validation stops here, before the
                // project, schedule and hour checks.
                if (!validateResourceOfTaskAssignment(summaryTimesheet, msgCtx)) return;

                int stepsCount = 0;
                int tmp = getNumberOfSteps(summaryTimesheet, msgCtx);

                // getNumberOfSteps returns -1 when a query failed, and that is treated as zero
                // steps. For example, a failed count leaves every daily hour editable instead of
                // locking them.
                if (tmp != -1) stepsCount = tmp;

                // The project is loaded through the assignment and must be published to the team.
                GenericProject project = TimesheetValidator.loadProject((TaskAssignment) taskAssignment, msgCtx);
                TimesheetValidator.validateProjectPublishedToTeam(summaryTimesheet, project, "published", msgCtx);

                // Order: schedule and planned-stage checks, then EETC, then percentage complete,
                // then step-based hour locking. Each records its own messages, and none of them
                // stops the ones after it.
                validateTaskAssignment(summaryTimesheet, msgCtx);
                validateEETCOnTaskAssignment((TaskAssignment) taskAssignment, msgCtx);
                validatePercentageCompleteOnTaskAssignment(summaryTimesheet, (TaskAssignment) taskAssignment, msgCtx);
                validateReadOnlyHours(summaryTimesheet, loadedTimesheet, stepsCount, msgCtx);
            }
            else
            {
                // Assignments that are not TaskAssignments may not carry time codes or a project.
                // The condition text, built from TaskAssignment's short class name, is passed into
                // each message.
                String condition = new StringBuffer().append(" taskAssignment type != ").append(StringUtil.getShortClassName(TaskAssignment.class.getName())).toString();
                if (summaryTimesheet.getTimeCode1() != null)
                {
                    GenericValidator.validateMustBeNull(summaryTimesheet, "timeCode1", summaryTimesheet.getTimeCode1(), condition, msgCtx);
                }
                if (summaryTimesheet.getTimeCode2() != null)
                {
                    GenericValidator.validateMustBeNull(summaryTimesheet, "timeCode2", summaryTimesheet.getTimeCode2(), condition, msgCtx);
                }
                if (summaryTimesheet.getProject() != null)
                {
                    GenericValidator.validateMustBeNull(summaryTimesheet, "project", summaryTimesheet.getProject(), condition, msgCtx);
                }
            }

            // Once new actuals are reported, forecastStartDate can no longer change. A change is
            // flagged but, unlike project or resource, the value is not reset here.
            if (TimesheetManagerUtil.hasNewActualReported(summaryTimesheet))
            {
                if (summaryTimesheet.testForecastStartDateModified())
                {
                    GenericValidator.validateReadOnly(summaryTimesheet, "forecastStartDate", msgCtx);
                }
            }

            // forecastFinishDate changes are examined only for TaskAssignments. A completed
            // assignment makes the field read-only; otherwise the date is compared with the last
            // day of the timesheet week.
            if (summaryTimesheet.testForecastFinishDateModified())
            {
                if (summaryTimesheet.getTaskAssignment() instanceof TaskAssignment)
                {
                    if ((((TaskAssignment) summaryTimesheet.getTaskAssignment()).getComplete() != null) &&
                            (((TaskAssignment) summaryTimesheet.getTaskAssignment()).getComplete()))
                    {
                        // A null complete flag counts as not complete and falls through to the
                        // date comparison.
                        GenericValidator.validateReadOnly(summaryTimesheet, "forecastFinishDate", msgCtx);
                    }
                    else
                    {
                        // Copies only the year, month and day of weekOf into a fresh calendar,
                        // then adds one week and subtracts one day to reach the week's last day.
                        // For example, a weekOf of 7 January becomes 14 January and then 13
                        // January.
                        int year = summaryTimesheet.getWeekOf().get(Calendar.YEAR);
                        int month = summaryTimesheet.getWeekOf().get(Calendar.MONTH);
                        int day = summaryTimesheet.getWeekOf().get(Calendar.DAY_OF_MONTH);
                        Calendar weekOfEndDate = DateUtil.getCalendarInstance();
                        weekOfEndDate.set(Calendar.YEAR, year);
                        weekOfEndDate.set(Calendar.MONTH, month);
                        weekOfEndDate.set(Calendar.DATE, day);

                        weekOfEndDate.add(Calendar.WEEK_OF_YEAR, 1);
                        weekOfEndDate.add(Calendar.DAY_OF_YEAR, -1);

                        // A forecast finish earlier than that day is reported as a Warning. A null
                        // forecast finish is not compared at all.
                        if ((summaryTimesheet.getForecastFinishDate() != null) && summaryTimesheet.getForecastFinishDate().before(weekOfEndDate))
                        {
                            // The message parameter is the timesheet's short class name followed
                            // by the field name.
                            String[] errorParams = new String[]{new StringBuffer().append(StringUtil.getShortClassName(summaryTimesheet.getClass())).append(" ").append("forecastFinishDate").toString()};
                            RPMException e = new RPMException(ErrorCodes.FORECAST_FINISH_DATE_CANNOT_BEFORE_TIMESHEET_WEEKOF, errorParams, summaryTimesheet.getClass().getName(), "forecastFinishDate", summaryTimesheet.getID());
                            e.setSeverity(SeverityLevel.Warning);
                            addException(e, msgCtx);
                        }
                    }

                }
            }

            // The three totals are read-only. A changed total is flagged and replaced with the
            // stored timesheet's value.
            if (summaryTimesheet.testTotalRegularModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "totalRegular", msgCtx);
                summaryTimesheet.setTotalRegular(loadedTimesheet.getTotalRegular());
            }

            if (summaryTimesheet.testTotalSpecialModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "totalSpecial", msgCtx);
                summaryTimesheet.setTotalSpecial(loadedTimesheet.getTotalSpecial());
            }

            if (summaryTimesheet.testTotalWeekModified())
            {
                GenericValidator.validateReadOnly(summaryTimesheet, "totalWeek", msgCtx);
                summaryTimesheet.setTotalWeek(loadedTimesheet.getTotalWeek());
            }


            // Time codes are checked against the stored timesheet using a fresh step count. This
            // second call runs the queries again and passes its result through unchanged,
            // including -1 on failure.
            TimesheetValidator.validateSummaryTimesheetTimeCodes(summaryTimesheet, loadedTimesheet, getNumberOfSteps(summaryTimesheet, msgCtx), scope, msgCtx);

        }
        else
        {
            // Reached when the assignment could not be reloaded. The message names the class and
            // ID of the client's assignment.
            String[] errorParams = new String[]{
                    StringUtil.getShortClassName(receivedTA.getClass()),
                    receivedTA.getID()};
            RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, errorParams);
            addException(e, msgCtx);
        }
    }

    /**
     * The boolean result lets validateSave stop before the week-based queries and date arithmetic.
     */
    private boolean validWeekOf(SummaryTimesheet summaryTimesheet, MessageContext msgCtx)
    {
        return (GenericValidator.validateMandatory(summaryTimesheet, "weekOf", summaryTimesheet.getWeekOf(), msgCtx));
    }

    /**
     * Loads the assignment's work element and attaches its planned start and finish from TMT_WBS.
     * It then checks, with that work element, that the project is in the planned stage.
     */
    private void validateTaskAssignment(SummaryTimesheet summaryTimesheet, MessageContext msgCtx)
    {
        TaskAssignment taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
        WorkElement workElement = loadWorkElement(taskAssignment, msgCtx);

        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_WBS.SCHED_START");
        stmt.appendComma();
        stmt.append("TMT_WBS.SCHED_FINISH");
        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");

        try
        {
            // The plan date is set only when exactly one row comes back. Zero or several rows
            // leave it unset, and the planned-stage check still runs.
            List result = ManagerUtil.select(new Class[]{Calendar.class, Calendar.class}, workElement, null, stmt, new Object[]{workElement.getID()}, msgCtx);
            if (result != null && result.size() == 1)
            {
                List row = (List) result.get(0);
                WbsScheduleDate plannedDate = new WbsScheduleDate();

                // Column order matches the SELECT list: start first, then finish.
                plannedDate.setStartDate((Calendar) row.get(0));
                plannedDate.setFinishDate((Calendar) row.get(1));

                workElement.setPlanDate(plannedDate);
            }
        }
        catch (Exception e)
        {
            RPMException rpme = null;

            // An exception whose class is exactly RPMException is recorded as it is. Any other
            // exception, including a subclass of RPMException, is first wrapped in a new
            // RPMException.
            if (e.getClass() == RPMException.class)
            {
                rpme = (RPMException) e;
            }
            else
            {
                rpme = new RPMException(e);
            }
            addException(rpme, msgCtx);
        }

        // Runs even when the schedule query failed, using whatever plan date the work element
        // holds.
        TimesheetValidator.validateProjectInPlannedStage(summaryTimesheet, workElement, "project", msgCtx);
    }

    /**
     * EETC is checked only when it is present and was changed in this request. It must be at least
     * EETC_MIN and pass the working-hour check.
     */
    private void validateEETCOnTaskAssignment(TaskAssignment taskAssignment, MessageContext msgCtx)
    {
        // EETC
        if ((taskAssignment.getEETCHours() != null) && (taskAssignment.testEETCHoursModified()))
        {
            GenericValidator.validateGreaterThanOrEqual(taskAssignment, "EETCHours", taskAssignment.getEETCHours(), ValidationConstants.EETC_MIN, msgCtx);
            GenericValidator.validateWorkingHour(taskAssignment, "EETCHours", taskAssignment.getEETCHours(), msgCtx);
        }
    }

    private void validatePercentageCompleteOnTaskAssignment(SummaryTimesheet summaryTimesheet, TaskAssignment taskAssignment, MessageContext msgCtx)
    {
        // Percentage complete is checked only when it is present and was changed in this request.
        if ((taskAssignment.getPercentageComplete() != null) && (taskAssignment.testPercentageCompleteModified()))
        {
            // With no actual work on the assignment (null or exactly zero) and no new actuals in
            // this timesheet, percentage complete cannot change, so it is flagged and forced to 0.
            // Example: actual work 0, no new actuals, client sends 40; the value becomes 0 before
            // the range check.
            if ((taskAssignment.getActualWork() == null) || (taskAssignment.getActualWork().equals(new Double(0))))
            {
                if (!TimesheetManagerUtil.hasNewActualReported(summaryTimesheet))
                {
                    GenericValidator.validateReadOnly(taskAssignment, "percentageComplete", msgCtx);
                    taskAssignment.setPercentageComplete(new Double(0));
                }
            }
            // The range and decimal-digit checks run on the final value, which is 0 when it was
            // just forced.
            GenericValidator.validateRange(taskAssignment, "percentageComplete", taskAssignment.getPercentageComplete(), ValidationConstants.PERCENTAGE_MIN, ValidationConstants.PERCENTAGE_MAX, msgCtx);
            GenericValidator.validateDecimalDigits(taskAssignment, "percentageComplete", taskAssignment.getPercentageComplete(), msgCtx);
        }
    }


    /**
     * Covers fourteen daily fields: regular and special for each day from Monday to Sunday. A
     * stepCount of 0, including the -1 failure value that validateSave maps to 0, leaves every
     * field untouched.
     */
    private void validateReadOnlyHours(SummaryTimesheet summaryTimesheet, SummaryTimesheet loadedTimesheet, int stepCount, MessageContext msgCtx)
    {
        if (stepCount > 0)
        {

            // Hours are read only when steps exist; modified values are reverted to the loaded ones
            if (summaryTimesheet.testRegularMondayModified())
            {
                // Each field follows the same pattern. When it was changed and
                // validateReadOnlyConditionExists returns false, the stored timesheet's value
                // replaces it; the condition text names TaskAssignment steps.
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularMonday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularMonday(loadedTimesheet.getRegularMonday());
                }
            }

            if (summaryTimesheet.testSpecialMondayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialMonday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialMonday(loadedTimesheet.getSpecialMonday());
                }
            }

            if (summaryTimesheet.testRegularTuesdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularTuesday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularTuesday(loadedTimesheet.getRegularTuesday());
                }
            }

            if (summaryTimesheet.testSpecialTuesdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialTuesday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialTuesday(loadedTimesheet.getSpecialTuesday());
                }
            }
            if (summaryTimesheet.testRegularWednesdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularWednesday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularWednesday(loadedTimesheet.getRegularWednesday());
                }
            }

            if (summaryTimesheet.testSpecialWednesdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialWednesday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialWednesday(loadedTimesheet.getSpecialWednesday());
                }
            }

            if (summaryTimesheet.testRegularThursdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularThursday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularThursday(loadedTimesheet.getRegularThursday());
                }
            }

            if (summaryTimesheet.testSpecialThursdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialThursday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialThursday(loadedTimesheet.getSpecialThursday());
                }
            }

            if (summaryTimesheet.testRegularFridayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularFriday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularFriday(loadedTimesheet.getRegularFriday());
                }
            }

            if (summaryTimesheet.testSpecialFridayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialFriday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialFriday(loadedTimesheet.getSpecialFriday());
                }
            }

            if (summaryTimesheet.testRegularSaturdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularSaturday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularSaturday(loadedTimesheet.getRegularSaturday());
                }
            }

            if (summaryTimesheet.testSpecialSaturdayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialSaturday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialSaturday(loadedTimesheet.getSpecialSaturday());
                }
            }

            if (summaryTimesheet.testRegularSundayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "regularSunday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setRegularSunday(loadedTimesheet.getRegularSunday());
                }
            }

            if (summaryTimesheet.testSpecialSundayModified())
            {
                if (!GenericValidator.validateReadOnlyConditionExists(summaryTimesheet, "specialSunday", new StringBuffer().append(StringUtil.getShortClassName(TaskAssignment.class.getName())).append(" ").append("steps").toString(), msgCtx))
                {
                    summaryTimesheet.setSpecialSunday(loadedTimesheet.getSpecialSunday());
                }
            }
        }
    }


    /**
     * Resolves the work element in two queries: first the task ID from TASK_ASSIGNMENTS, then that
     * element's name from TMT_WBS.
     */
    private WorkElement loadWorkElement(TaskAssignment taskAssignment, MessageContext messageContext)
    {
        WorkElement workElement = new WorkElement();

        // Load the work element id first
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect("TASK_ASSIGNMENTS.TASK_ID");
        stmt.appendFrom("TASK_ASSIGNMENTS");
        stmt.appendWhere();

        stmt.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");

        List result;

        try
        {
            result = ManagerUtil.select(new Class[]{String.class}, taskAssignment, "taskAssignment", stmt, new Object[]{taskAssignment.getID()}, messageContext);
        }
        catch (RPMException e1)
        {
            addException(e1, messageContext);
            // A failure of either query is recorded and null is returned, so the caller receives
            // no work element at all.
            return null;
        }
        String workElementId = null;
        // With no matching row the ID stays null, and the name query below still runs with a null
        // parameter.
        if (result != null && result.size() != 0)
        {
            // Only the first column of the first row is used.
            ArrayList columns = (ArrayList) result.get(0);
            workElementId = (String) columns.get(0);
        }

        // Then load the work element name
        stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_WBS.ELEMENT_NAME");

        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();

        stmt.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");

        try
        {
            result = ManagerUtil.select(new Class[]{String.class},
                    null,
                    null,
                    stmt,
                    new Object[]{workElementId},
                    messageContext);
        }
        catch (RPMException e2)
        {
            addException(e2, messageContext);
            return null;
        }
        // If no name row is found, the error is recorded and the WorkElement created at the start
        // is returned, with no ID or name set.
        if (result == null || result.size() == 0)
        {
            String[] errorParams = new String[]{
                    StringUtil.getShortClassName(WorkElement.class),
                    workElementId};
            RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, errorParams);
            addException(e, messageContext);
        }
        else
        {
            ArrayList columns = (ArrayList) result.get(0);
            String name = (String) columns.get(0);

            // A new WorkElement replaces the initial one and carries the resolved ID and name.
            workElement = new WorkElement();
            workElement.setID(workElementId);
            workElement.setName(name);
        }
        return workElement;
    }

    /**
     * Gets the number of steps defined for the Actual in the summary timesheet
     *
     * @param timesheet
     * @param msgCtx
     * @return int count, or -1 if a query failed
     */
    protected int getNumberOfSteps(SummaryTimesheet timesheet, MessageContext msgCtx)
    {
        // Counts visible steps first. Only when there are none does it fall back to counting
        // hidden steps that already have detail timesheet rows in this week.
        int stepsCount = 0;
        String taskAssignmentId = timesheet.getTaskAssignment().getID();

        SqlBuffer stmt = new SqlBuffer();
        // Counts the assignment's ACTIVITIES rows flagged SHOW_STEP = 'Y'.
        stmt.appendSelect("COUNT(*)");
        stmt.appendFrom("ACTIVITIES");
        stmt.appendWhere("ACTIVITIES.TSK_ASSIGNMENT_ID");
        stmt.appendEqualQuestionMark();
        stmt.appendEqual("ACTIVITIES.SHOW_STEP", "Y");

        List result = null;

        try
        {
            result = ManagerUtil.select(new Class[]{Integer.class}, null, null, stmt, new Object[]{taskAssignmentId}, msgCtx);
        }
        catch (RPMException e)
        {
            addException(e, msgCtx);
            return -1;
        }

        // Any non-empty result supplies the count. COUNT(*) arrives as an Integer in the first
        // column of the first row, and an empty result leaves the count at 0.
        if ((result != null) && (result.size() > 0))
        {
            stepsCount = ((Integer) ((ArrayList) result.get(0)).get(0)).intValue();
        }

        // Counts DETAIL_TIMESHEETS rows for the timesheet week whose activity is a SHOW_STEP = 'N'
        // activity of this assignment. Hidden steps therefore still count once time has been
        // logged against them that week.
        if (stepsCount == 0)
        {
            // count hidden steps that have detail timesheets in this week

            SqlBuffer condition = new SqlBuffer();
            condition.appendEqualQuestionMark("ACTIVITIES.TSK_ASSIGNMENT_ID");
            condition.appendEqual("ACTIVITIES.SHOW_STEP", "N");

            SqlBuffer stmt1 = new SqlBuffer();
            stmt1.appendSelect("COUNT(*)");
            stmt1.appendFrom("DETAIL_TIMESHEETS");
            stmt1.appendWhere("DETAIL_TIMESHEETS.WEEK_OF");
            stmt1.appendEqualQuestionMark();
            stmt1.appendSubSelect("DETAIL_TIMESHEETS.ACTIVITY_ID",
                    "ACTIVITIES.ELEMENT_ID",
                    "ACTIVITIES",
                    condition.toString());

            result = null;

            try
            {
                // Parameters follow placeholder order: the week string for WEEK_OF first, then the
                // assignment ID inside the sub-select.
                result = ManagerUtil.select(new Class[]{Integer.class}, null, null, stmt1, new Object[]{DateUtil.convertToString(timesheet.getWeekOf()), taskAssignmentId}, msgCtx);
            }
            catch (RPMException e)
            {
                addException(e, msgCtx);
                return -1;
            }

            // The fallback count is used only when exactly one row returns; otherwise the count
            // stays 0.
            if ((result != null) && (result.size() == 1))
            {
                stepsCount = ((Integer) ((ArrayList) result.get(0)).get(0)).intValue();
            }
        }
        return stepsCount;
    }

    /**
     * Checks that the resource and the work element of the timesheet's task assignment exist.
     *
     * @param summaryTimesheet the Summary Timesheet to be validated.
     * @param msgCtx           the message context.
     * @return true if both exist
     */
    private boolean validateResourceOfTaskAssignment(SummaryTimesheet summaryTimesheet, MessageContext msgCtx)
    {
        // Both checks always run, so both messages can be recorded in one pass. The result is true
        // only when both queries return rows.
        boolean valid = false;

        SqlBuffer stmt = new SqlBuffer();
        // Looks up the resource referenced by the assignment, through a sub-select on
        // TASK_ASSIGNMENTS.
        stmt.appendSelect("RESOURCES.RESOURCE_ID");
        stmt.appendFrom("RESOURCES");
        stmt.appendWhere();
        stmt.append("RESOURCES.RESOURCE_ID");
        stmt.appendEqual();
        stmt.appendOpenParenthesis();
        stmt.appendSelect();
        stmt.append("TASK_ASSIGNMENTS.RESOURCE_ID");
        stmt.appendFrom("TASK_ASSIGNMENTS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
        stmt.appendCloseParenthesis();

        List result;

        try
        {
            // No column types are passed, because only whether any row returns is used.
            result = ManagerUtil.select(null, summaryTimesheet, null, stmt,
                new Object[]
                {
                summaryTimesheet.getTaskAssignment().getID()}, msgCtx);
            if ((result != null) && (result.size() != 0))
            {
                valid = true;
            }
            else
            {
                // A missing resource is reported against the timesheet's taskAssignment field.
                RPMException e = new RPMException(ErrorCodes.TASK_ASSIGNMENT_WITHOUT_RESOURCE, null, summaryTimesheet.getClass().getName(), "taskAssignment", summaryTimesheet.getID());
                addException(e, msgCtx);
                valid = false;
            }
        }
        catch (RPMException e)
        {
            addException(e, msgCtx);
            valid = false;
        }

        stmt = new SqlBuffer();
        // Second check: the assignment's TASK_ID must exist as an element in TMT_WBS.
        stmt.appendSelect("TMT_WBS.ELEMENT_ID");
        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();
        stmt.append("TMT_WBS.ELEMENT_ID");
        stmt.appendEqual();
        stmt.appendOpenParenthesis();
        stmt.appendSelect("TASK_ASSIGNMENTS.TASK_ID");
        stmt.appendFrom("TASK_ASSIGNMENTS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
        stmt.appendCloseParenthesis();

        try
        {
            result = ManagerUtil.select(null, summaryTimesheet, null, stmt,
                new Object[]
                {
                summaryTimesheet.getTaskAssignment().getID()}, msgCtx);
            if ((result != null) && (result.size() != 0))
            {
                // ANDing with true keeps whatever the first check set, so a missing resource still
                // makes the method return false.
                valid &= true;
            }
            else
            {
                // A task that is not a TMT_WBS element is reported with
                // SCOPE_ELEMENT_NOT_UNDER_WBS, again against taskAssignment.
                RPMException e = new RPMException(ErrorCodes.SCOPE_ELEMENT_NOT_UNDER_WBS, null, summaryTimesheet.getClass().getName(), "taskAssignment", summaryTimesheet.getID());
                addException(e, msgCtx);
                valid = false;
            }
        }
        catch (RPMException e)
        {
            addException(e, msgCtx);
            valid = false;
        }
        return valid;
    }

    /**
     * Validates the approval status of the summary timesheet.
     *
     * @param summaryTimesheet the Summary Timesheet to be validated.
     * @param msgCtx           the message context.
     * @return a boolean variable which knows whether this summary timesheet status is appropriate.
     */
    protected boolean validApprovalStatus(SummaryTimesheet summaryTimesheet, MessageContext msgCtx)
    {
        // valid starts as true, so a missing status, or a status that does not lock the timesheet,
        // leaves it modifiable.
        boolean valid = true;
        TimesheetApprovalStatus appStatus = summaryTimesheet.getApprovalStatus();

        // When the timesheet carries no status, the stored one is looked up by the assignment's
        // project, its resource and the week.
        if (appStatus == null)
        {
            // No status given, load it from the database

            String taskAssignmentId = summaryTimesheet.getTaskAssignment().getID();
            String resourceID = null;
            String projectID = null;


            SqlBuffer condition = new SqlBuffer();
            condition.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");

            SqlBuffer stmt = new SqlBuffer();
            stmt.appendSelect();
            stmt.append("TASK_ASSIGNMENTS.RESOURCE_ID");
            stmt.appendComma();
            stmt.append("TASK_ASSIGNMENTS.PROJECT_ID");
            stmt.appendFrom("TASK_ASSIGNMENTS");

            stmt.appendWhere(condition);
            List result = null;

            try
            {
                result = ManagerUtil.select(new Class[]{String.class, String.class}, null, null, stmt, new Object[]{taskAssignmentId}, msgCtx);
            }
            catch (RPMException e1)
            {
                addException(e1, msgCtx);
                // If the assignment's resource and project cannot be read, the method returns
                // false here.
                return false;
            }


            // If the assignment row is not found exactly once, both IDs stay null and the status
            // query runs with null values.
            if (result != null && result.size() == 1)
            {

                ArrayList row = (ArrayList) result.get(0);

                resourceID = (String) row.get(0);
                projectID = (String) row.get(1);
            }

            // Now search for a status
            stmt = new SqlBuffer();
            stmt.appendSelect();
            stmt.append("TIMESHEET_APPROVAL_STATUS.CURRENT_STATE");
            stmt.appendComma();
            stmt.append("TIMESHEET_APPROVAL_STATUS.REC_DATETIME");

            stmt.appendFrom("TIMESHEET_APPROVAL_STATUS");
            stmt.appendWhere();

            stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID");

            stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.RESOURCE_ID");
            stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.WEEK_OF");

            try
            {
                // The project ID fills the ELEMENT_ID placeholder. A failure here is recorded but
                // treated as no stored status, so checking continues.
                result = ManagerUtil.select(new Class[]{Integer.class, Calendar.class}, null, null, stmt,
                                            new Object[]{projectID, resourceID, DateUtil.convertToString(summaryTimesheet.getWeekOf())}, msgCtx);
            }
            catch (RPMException e)
            {
                addException(e, msgCtx);
                result = null;
            }

            // When several rows match, the first is used. Its integer state is mapped to a
            // TimesheetStatus, and its timestamp becomes the approval date.
            if (result != null && result.size() > 0)
            {
                ArrayList row = (ArrayList) result.get(0);
                Integer statusIndex = (Integer) row.get(0);

                appStatus = new TimesheetApprovalStatus();

                TimesheetStatus status = TimesheetStatusUtil.getTimesheetStatusByIndex(statusIndex);
                appStatus.setApprovalStatus(status);

                try
                {
                    appStatus.setApprovalDate((Calendar) row.get(1));
                }
                catch (Exception e2)
                {
                    RPMException rpme = null;

                    if (e2.getClass() == RPMException.class)
                    {
                        rpme = (RPMException) e2;
                    }
                    else
                    {
                        rpme = new RPMException(e2);
                    }
                    addException(rpme, msgCtx);
                    // If the approval date cannot be set, the method returns false without
                    // checking the status.
                    return false;
                }
            }
        }

        if (appStatus != null)
        {
            // From validateSave this method runs only when new actuals are reported, so this test
            // is true on that path.
            boolean lastWeekModified = isSummaryTimesheetModified(summaryTimesheet);

            if (lastWeekModified == true)
            {
                if (appStatus.getApprovalDate() != null)
                {
                    //this is saved in DB, so lets check the status
                    TimesheetStatus status = appStatus.getApprovalStatus();

                    // A status with an approval date blocks changes when it is Submitted,
                    // ApprovedByProjectManager or ApprovedByResourceManager and its approvalStatus
                    // was not changed in this request. Changing the status in the same request
                    // skips this check.
                    if (appStatus.testApprovalStatusModified() == false
                            &&
                            (
                                    status.equals(TimesheetStatus.Submitted) ||
                                    status.equals(TimesheetStatus.ApprovedByProjectManager) ||
                                    status.equals(TimesheetStatus.ApprovedByResourceManager)))
                    {
                        RPMException e = new RPMException(ErrorCodes.CANNOT_MODIFY_TIMESHEET, StringUtil.getShortClassName(summaryTimesheet.getClass()), "approvalStatus", summaryTimesheet.getID());
                        addException(e, msgCtx);
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Returns true when the timesheet reports new actuals or changes either forecast date or
     * either time code. Changes to other fields do not count.
     */
    private boolean isSummaryTimesheetModified(SummaryTimesheet summaryTimesheet)
    {
        boolean isModified = false;
        if (TimesheetManagerUtil.hasNewActualReported(summaryTimesheet) ||
            summaryTimesheet.testForecastFinishDateModified() ||
            summaryTimesheet.testForecastStartDateModified() ||
            summaryTimesheet.testTimeCode1Modified() ||
            summaryTimesheet.testTimeCode2Modified())
        {
            isModified = true;
        }
        return isModified;
    }
}
