package com.ibm.rpm.timesheet.util;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Iterator;

/**
 * <b>TimesheetManagerUtil</b> contains necessary database methods for Timesheet business Manager.
 * Its methods: retrieve foreign object and retrieve specified field object
 */
@SuppressWarnings("nls")
public class TimesheetManagerUtil
{
    // Based on TASK_DAY_OF_YEAR
    public static final String TASK_DAY_OF_YEAR_TABLE_NAME = "TASK_DAY_OF_YEAR";
    public static final String TASK_DAY_OF_YEAR_NAME_TSK_ASSIGNMENT_ID = TASK_DAY_OF_YEAR_TABLE_NAME + ".TSK_ASSIGNMENT_ID";
    public static final String TASK_DAY_OF_YEAR_NAME_BIT_FLAG = TASK_DAY_OF_YEAR_TABLE_NAME + ".BIT_FLAG";
    public static final String TASK_DAY_OF_YEAR_NAME_DAY_YEAR = TASK_DAY_OF_YEAR_TABLE_NAME + ".DAY_YEAR";
    public static final String TASK_DAY_OF_YEAR_NAME_SCHED_MIN = TASK_DAY_OF_YEAR_TABLE_NAME + ".SCHED_MIN";

    /**
     * @param timesheet the Timesheet for initializing
     * @return the corrected Timesheet
     * After the generation  a weekly timesheet should be initialized to avoid plus, mult and null problems
     * Method loops through each entry and set all days to zero instead of null.
     */
    public static AbstractTimesheet initWorkingHours(AbstractTimesheet timesheet)
    {
        // Every null day, regular and special, becomes 0.0 so later sums and products never unbox
        // null; values already set are left alone. A null timesheet is returned as null.
        final Double zero = new Double(0);
        if (null == timesheet) {
            return null;
        }

        if (null == timesheet.getRegularFriday()) {
            timesheet.setRegularFriday(zero);
        }
        if (null == timesheet.getRegularMonday()) {
            timesheet.setRegularMonday(zero);
        }
        if (null == timesheet.getRegularSaturday()) {
            timesheet.setRegularSaturday(zero);
        }
        if (null == timesheet.getRegularSunday()) {
            timesheet.setRegularSunday(zero);
        }
        if (null == timesheet.getRegularThursday()) {
            timesheet.setRegularThursday(zero);
        }
        if (null == timesheet.getRegularTuesday()) {
            timesheet.setRegularTuesday(zero);
        }
        if (null == timesheet.getRegularWednesday()) {
            timesheet.setRegularWednesday(zero);
        }

        if (null == timesheet.getSpecialFriday()) {
            timesheet.setSpecialFriday(zero);
        }
        if (null == timesheet.getSpecialMonday()) {
            timesheet.setSpecialMonday(zero);
        }
        if (null == timesheet.getSpecialSaturday()) {
            timesheet.setSpecialSaturday(zero);
        }
        if (null == timesheet.getSpecialSunday()) {
            timesheet.setSpecialSunday(zero);
        }
        if (null == timesheet.getSpecialThursday()) {
            timesheet.setSpecialThursday(zero);
        }
        if (null == timesheet.getSpecialTuesday()) {
            timesheet.setSpecialTuesday(zero);
        }
        if (null == timesheet.getSpecialWednesday()) {
            timesheet.setSpecialWednesday(zero);
        }
        return timesheet;
    }

    /**
     * @param timesheet the Timesheet
     * @return RegularDuration
     * a method is calculating the value of billable regular from a timesheet
     */
    public static double calculateBillableRegular(AbstractTimesheet timesheet)
    {
        // Null days count as zero, so an uninitialised timesheet still sums. The timesheet itself
        // must not be null.
        double calculateBillableRegular = 0;

        if (null != timesheet.getRegularMonday()) {
            calculateBillableRegular +=  timesheet.getRegularMonday();
        }
        if (null != timesheet.getRegularTuesday()) {
            calculateBillableRegular +=  timesheet.getRegularTuesday();
        }
        if (null != timesheet.getRegularWednesday()) {
            calculateBillableRegular +=  timesheet.getRegularWednesday();
        }
        if (null != timesheet.getRegularThursday()) {
            calculateBillableRegular +=  timesheet.getRegularThursday();
        }
        if (null != timesheet.getRegularFriday()) {
            calculateBillableRegular +=  timesheet.getRegularFriday();
        }
        if (null != timesheet.getRegularSaturday()) {
            calculateBillableRegular +=  timesheet.getRegularSaturday();
        }
        if (null != timesheet.getRegularSunday()) {
            calculateBillableRegular +=  timesheet.getRegularSunday();
        }
        return calculateBillableRegular;
    }

    /**
     * @param timesheet the Timesheet
     * @return SpecialDuration
     * a method is calculating the value of billable special from a timesheet
     */
    public static double calculateBillableSpecial(AbstractTimesheet timesheet)
    {
        double calculateBillableSpecial = 0;

        if (null != timesheet.getSpecialMonday()) {
            calculateBillableSpecial +=  timesheet.getSpecialMonday();
        }
        if (null != timesheet.getSpecialTuesday()) {
            calculateBillableSpecial +=  timesheet.getSpecialTuesday();
        }
        if (null != timesheet.getSpecialWednesday()) {
            calculateBillableSpecial +=  timesheet.getSpecialWednesday();
        }
        if (null != timesheet.getSpecialThursday()) {
            calculateBillableSpecial +=  timesheet.getSpecialThursday();
        }
        if (null != timesheet.getSpecialFriday()) {
            calculateBillableSpecial +=  timesheet.getSpecialFriday();
        }
        if (null != timesheet.getSpecialSaturday()) {
            calculateBillableSpecial +=  timesheet.getSpecialSaturday();
        }
        if (null != timesheet.getSpecialSunday()) {
            calculateBillableSpecial +=  timesheet.getSpecialSunday();
        }
        return calculateBillableSpecial;
    }

    /**
     * @param timesheet the Timesheet
     * @return TotalBillableDuration
     * calculated the the total bilabale duration of special and regular work.
     */
    public static double calculateTotalBillable(AbstractTimesheet timesheet)
    {
        // This is the week's total, regular plus special, used as the actual-work figure in the
        // EETC and percent-complete calculations.
        return calculateBillableRegular(timesheet) + calculateBillableSpecial(timesheet);
    }

    /**
     * @param taskAssignmentId the Task Assignment Id of the object
     * @param messageContext the Messaging Context
     * @return the Project Id of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    public static String retrieveTaskAssignment_ProjectId(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveTaskAssignmentField(taskAssignmentId, "TASK_ASSIGNMENTS.PROJECT_ID", messageContext);
    }

    /**
     * @param taskAssignmentId the Task Assignment Id of the object
     * @param messageContext the Messaging Context
     * @return the Personal Id of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    public static String retrieveTaskAssignment_ResourceId(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveTaskAssignmentField(taskAssignmentId, "TASK_ASSIGNMENTS.RESOURCE_ID", messageContext);
    }

    /**
     * @param taskAssignmentId the Task Assignment Id of the object
     * @param messageContext the Messaging Context
     * @return the Task Id of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    public static String retrieveTaskAssignment_TaskId(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveTaskAssignmentField(taskAssignmentId, "TASK_ASSIGNMENTS.TASK_ID", messageContext);
    }

    /**
     * @param taskAssignmentId the Task Assignment Id of the object
     * @param messageContext the Messaging Context
     * @return the billable flag of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    public static int retrieveTaskAssignment_Billable(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        int billable = 0;
        Number tmpBillable = (Number)retrieveTaskAssignmentField(taskAssignmentId, "TASK_ASSIGNMENTS.BILLABLE",
                messageContext);
        if (tmpBillable != null) {
            billable = tmpBillable.intValue();
        }
        return billable;
    }

    /**
     * @param taskAssignmentId the Task Assignment Id of the object
     * @param messageContext the Messaging Context
     * @return the EETC of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    public static long retrieveTaskAssignment_EETC(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        long eetc = 0;
        Number tmpEETC = (Number)retrieveTaskAssignmentField(taskAssignmentId, "TASK_ASSIGNMENTS.ETC", messageContext);
        if (tmpEETC != null) {
            eetc = tmpEETC.longValue();
        }
        return eetc;
    }

    /**
     * @param taskAssignmentId the the Task Assignment Id of the object
     * @param fieldName the field name
     * @param messageContext the Message Context
     * @return the value of the specified Task Assignment Id from the database
     * @throws RPMException in the case of the database query fails
     */
    private static Object retrieveTaskAssignmentField(String taskAssignmentId, String fieldName, MessageContext messageContext) throws RPMException
    {
        Object value = null;

        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fieldName);
        stmt.appendFrom("TASK_ASSIGNMENTS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");

        // Only the first row's first column is read; with no row, or when the column is null, null
        // is returned and the numeric wrappers turn that into 0.
        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { taskAssignmentId }, messageContext);
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = columns.get(0);
        }

        return value;
    }

    /**
     * Gets a <code>SummaryTimesheet</code> object from the database.
     *
     * @param summaryTimesheet Value object containing the primary key.
     * @param rpmScope Value object containing information depended on
     *           calling service.
     * @param msgCtx Class providing information for error handling.
     * @throws <code>RPMException</code> If the timesheet can not be retrieved
     *              from the database for some reason.
     */
    public static SummaryTimesheet loadSummaryTimesheet(SummaryTimesheet summaryTimesheet,
                                             RPMObjectScope rpmScope, MessageContext msgCtx)
                                             throws RPMException
    {
        RPMObjectManager manager;
        SummaryTimesheet loadedTimesheet = null;
        // A timesheet without an ID, or one whose load finds nothing, yields a fresh empty
        // SummaryTimesheet rather than null, so callers can sum its days without a null check.
        if (summaryTimesheet.getID() != null) {
            int errorCount = msgCtx.getErrors().size();
            try {
                msgCtx.getCache().removeContainerFromCache(summaryTimesheet);
                manager = RPMManagerFactory.getInstance().
                        getRPMObjectManager(SummaryTimesheet.class);
                // The container is evicted from the message cache first so that loadByPrimaryKey
                // reads the database row rather than the in-memory copy being edited; callers
                // compare the two.
                loadedTimesheet = (SummaryTimesheet) manager.loadByPrimaryKey(summaryTimesheet, rpmScope, msgCtx, false);
            } catch (Exception e) {
                // Every failure, including checked ones, is rewrapped, so the original
                // RPMException becomes the cause; deltaSummaryTimesheetActualWork relies on this
                // when it reads getCause().
                throw new RPMException(e);
            }
            // a week not stored yet is no error of the save that asked for it
            for (Iterator i = msgCtx.getErrors().subList(errorCount, msgCtx.getErrors().size()).iterator(); i.hasNext();) {
                if (((RPMException) i.next()).getErrorID() == ErrorCodes.AM_INVALID_RPMOBJECTID) {
                    i.remove();
                }
            }
        }
        if (loadedTimesheet == null) {
            loadedTimesheet = new SummaryTimesheet();
        }
        return loadedTimesheet;
    }

    /**
     * @param timesheet the Summary Timesheet
     * @param messageContext the Messaging Context
     * @return the Timecode1Id of the specified Timesheet Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveSummaryTimesheetTimecode1(SummaryTimesheet timesheet, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveSummaryTimesheetField(timesheet, "SUMMARY_TIMESHEETS.TIMECODE_1_ID", messageContext);
    }

    /**
     * @param stepId the ID of the specific Step
     * @param fieldName the field name of the specific step
     * @param messageContext the Messaging Context
     * @return the field value of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static Object retrieveStepField(String stepId, String fieldName, MessageContext messageContext) throws RPMException
    {
        Object value = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fieldName);
        stmt.appendFrom("ACTIVITIES");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("ACTIVITIES.ELEMENT_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { stepId }, messageContext);
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = columns.get(0);
        }
        return value;
    }

    /**
     * @param timesheet the Summary Timesheet
     * @param messageContext the Messaging Context
     * @return the Timecode2Id of the specified Timesheet Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveSummaryTimesheetTimecode2(SummaryTimesheet timesheet, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveSummaryTimesheetField(timesheet, "SUMMARY_TIMESHEETS.TIMECODE_2_ID", messageContext);
    }

    /**
    * @param timesheet the Summary Timesheet
    * @param fieldname the field name
    * @param messageContext the Messaging Context
    * @return the field of the specified Timesheet Id from the database
    * @throws RPMException when the database query unsuccessfull
    */
    private static Object retrieveSummaryTimesheetField(SummaryTimesheet timesheet, String fieldname, MessageContext messageContext) throws RPMException
    {

        // A timesheet without an ID returns null without querying. The ID is bound against
        // TSK_ASSIGNMENT_ID, so it names the assignment, and the week is matched too.
        if (timesheet.getID() == null) {
            return null;
        }
        Object value = null;

        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fieldname);
        stmt.appendFrom("SUMMARY_TIMESHEETS");
        stmt.appendWhere();
        stmt.appendEqual("SUMMARY_TIMESHEETS.WEEK_OF",
                         DateUtil.convertToString(timesheet.getWeekOf()));
        stmt.appendEqualQuestionMark("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { timesheet.getID() }, messageContext);

        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = columns.get(0);
        }
        return value;
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Task Assignment Id of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveStep_TaskAssignmentId(String stepId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveStepField(stepId, "ACTIVITIES.TSK_ASSIGNMENT_ID", messageContext);
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Timecode1Id of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveStep_Timecode1Id(String stepId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveStepField(stepId, "ACTIVITIES.TIMECODE_1_ID", messageContext);
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Timecode1Name of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveStep_Timecode1Name(String stepId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveStepField(stepId, "ACTIVITIES.TIMECODE_1_NAME", messageContext);
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Timecode2Id of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveStep_Timecode2Id(String stepId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveStepField(stepId, "ACTIVITIES.TIMECODE_2_ID", messageContext);
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Type Id of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static int retrieveStep_TypeId(String stepId, MessageContext messageContext) throws RPMException
    {
        int typeId = 0;
        Number tmpTypeId = (Number)retrieveStepField(stepId, "ACTIVITIES.TYPE_ID",  messageContext);
        if (tmpTypeId != null) {
            typeId = tmpTypeId.intValue();
        }
        return typeId;
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the Actual work of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static long retrieveStep_ActualWork(String stepId, MessageContext messageContext) throws RPMException
    {
        long actualWork = 0;
        Number tmpActualWork = (Number) retrieveStepField(stepId, "ACTIVITIES.WORK_TODATE", messageContext);
        if (tmpActualWork != null) {
            actualWork = tmpActualWork.longValue();
        }
        return actualWork;
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the EETC of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static long retrieveStep_eetc(String stepId, MessageContext messageContext) throws RPMException
    {
        long eetc = 0;
        Number tmpEetc = (Number) retrieveStepField(stepId, "ACTIVITIES.ETC", messageContext);
        if (tmpEetc != null) {
            eetc = tmpEetc.longValue();
        }
        return eetc;
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the EETC Changed status of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static boolean retrieveStep_eetcChanged(String stepId, MessageContext messageContext) throws RPMException
    {
        boolean eetcModified = false;
        String value = (String) retrieveStepField(stepId,
                  "ACTIVITIES.ETC_MODIFIED",
                  messageContext);
        // Only "Y", in any case, means modified; null or any other value means false.
        if("Y".equalsIgnoreCase(value)){
            eetcModified =  true;
        }
        return eetcModified;
    }

    /**
     * @param stepId the ID of the specific Step
     * @param messageContext the Messaging Context
     * @return the weight of the specified Step Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static int retrieveStep_weight(String stepId, MessageContext messageContext) throws RPMException
    {
        int weight = 0;
        Number tmpWeight = (Number) retrieveStepField(stepId, "ACTIVITIES.EDPERCENT", messageContext);
        if (tmpWeight != null) {
            weight = tmpWeight.intValue();
        }
        return weight;
    }

    /**
     * @param timeId the TimeId of the specific Timecode
     * @param messageContext the Messaging Context
     * @return the name of the specified Timecode from the database
     * @throws RPMException when the database query unsuccessfull
     */
    public static String retrieveTimecode_Name(String timeId, MessageContext messageContext) throws RPMException
    {
        return (String)retrieveTimecodeField(timeId, "TMT_TIMECODES.ELEMENT_NAME", messageContext);
    }

    /**
     * @param timecodeId the ID of the specific Timecode
     * @param fieldName the field name of the specific Timecode
     * @param messageContext the Messaging Context
     * @return the value of the specified Timecode Id from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static Object retrieveTimecodeField(String timecodeId, String fieldName, MessageContext messageContext) throws RPMException
    {
        Object value = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(fieldName);
        stmt.appendFrom("TMT_TIMECODES");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TMT_TIMECODES.ELEMENT_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { timecodeId }, messageContext);
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = columns.get(0);
        }

        return value;
    }

    /**
     * Returns the effort per week ( expected work per week from current week)
     * @param timesheet the specified timesheet to the table SUMMARY_TIMESHEETS
     * @param messageContext the Messaging Context
     * @return java.lang.Double contains the effort per week
     * @exception com.ibm.rpm.framework.RPMException in case of id property does not exist in the table
     * @exception java.sql.SQLException in case of timesheet objects cannot be loaded
     */
    @SuppressWarnings("boxing")
    public static Double retrieveSummaryTimesheet_EffortPerWeek(SummaryTimesheet timesheet, MessageContext messageContext) throws RPMException, SQLException
    {
        Integer expectedWorkPerWeekInMinutes = null;
        Double expectedWorkPerWeek = null;
        SqlBuffer condition = new SqlBuffer();
        // Unlike the other queries, this condition is built by string concatenation; single quotes
        // in the ID are doubled so the value stays inside its SQL literal.
        condition.append(TASK_DAY_OF_YEAR_NAME_TSK_ASSIGNMENT_ID + "=" + "'" + String.valueOf(timesheet.getID()).replace("'", "''"));
        // Only TASK_DAY_OF_YEAR rows with BIT_FLAG '2' are summed.
        condition.append("' AND " + TASK_DAY_OF_YEAR_NAME_BIT_FLAG + "= '2'");
        condition.append(" AND (" + TASK_DAY_OF_YEAR_NAME_DAY_YEAR +" BETWEEN ");
        // The seven-day window from weekOf through weekOf + 6 is written per dialect: Oracle adds
        // days to a date directly, the other branch names the last day as a date of its own.
        if(Manager.isOracle(messageContext)){
            condition.append("TO_DATE('"+ DateUtil.convertToString(timesheet.getWeekOf()) + "') AND ");
            condition.append("TO_DATE('" + DateUtil.convertToString(timesheet.getWeekOf()) + "') + 6)");
        }else{
            Calendar lastDay = (Calendar) timesheet.getWeekOf().clone();
            lastDay.add(Calendar.DATE, 6);
            condition.append("DATE('"+ DateUtil.convertToString(timesheet.getWeekOf()) + "') AND ");
            condition.append("DATE('" + DateUtil.convertToString(lastDay) + "'))");
        }
        expectedWorkPerWeekInMinutes = (Integer)ManagerUtil.selectColumnValue(
                                       Integer.class,
                                       timesheet,
                                       "expectedWorkPerWeek",
                                       "SUM(" + TASK_DAY_OF_YEAR_NAME_SCHED_MIN + ')',
                                       TASK_DAY_OF_YEAR_TABLE_NAME,
                                       condition, messageContext);
        if (expectedWorkPerWeekInMinutes != null) {
            // SCHED_MIN holds minutes; a sum of 2400 converts to 40 hours. When no rows match, SUM
            // gives null and the method returns null, not zero.
            expectedWorkPerWeek = DateUtil.convertMinutesToHours(expectedWorkPerWeekInMinutes.longValue());
        }
        return expectedWorkPerWeek;
    }

    /**
     * Loads The AbstractTaskAssignment
     * and returns null if something is wrong
     *
     * @param taskAssignment TaskAssignment which we need to retrieve for info
     * @param messageContext Message Context e.g. Automatic Calculation
     * @return <code>TaskAssignment</code> Task Assignment obcect from database
     */
    public static GenericTaskAssignment reloadAbstractTaskAssignment(GenericTaskAssignment taskAssignment, MessageContext messageContext)
    {
        GenericTaskAssignment reloadedTa = null;
        try {
            // The cache entry is dropped so the reload reflects the database. Any failure is
            // recorded on the context without throwing, and the method then returns null.
            messageContext.getCache().removeContainerFromCache(taskAssignment);
            RPMObjectManager manager = RPMManagerFactory.getInstance().
                    getRPMObjectManager(taskAssignment.getClass());
            reloadedTa =  (GenericTaskAssignment) manager.loadByPrimaryKey(taskAssignment, null, messageContext, false);
        } catch (Exception e) {
            messageContext.addExceptionNoThrow(e);
        }
        return reloadedTa;
    }
    /**
     * @param weekOf a week that might not be in accordance with the valid weekOf days.
     * @return Calendar from the stored procedure SP_S_WEEKOF contains the first day of the week
     */
    public static java.util.Calendar SP_S_WEEKOF(java.util.Calendar weekOf, MessageContext messageContext) throws SQLException, RPMException, ParseException
    {
        String name = "SP_S_WEEKOF";
        Object[] args = new Object[1];
        // The procedure takes the date as a string without time and returns a string that is
        // parsed back without time.
        args[0] = DateUtil.convertToStringNoTime(weekOf.getTime());
        String week = ManagerUtil.executeProcedure(TimesheetManagerUtil.class, messageContext, name, args);
        return DateUtil.convertToCalendarNoTime(week);
    }
    /**
     * This method uses the stored procedure SP_S_WEEKOF
     * to correct week of day of objects derived from AbstractTimesheet
     *
     * @param messageContext message context, e.g. automatic calculation
     */
    public static void setValidWeekOf(AbstractTimesheet timesheet, MessageContext messageContext)
    {
        try {
        	Calendar validWeekOf = SP_S_WEEKOF(timesheet.getWeekOf(), messageContext);
        	timesheet.setWeekOf(validWeekOf);
        	// For a CreditTimesheet the credit week is normalised as well; if the first call
        	// fails, the credit week is left unchanged because both share one try block.
        	if (timesheet instanceof CreditTimesheet) {
        		CreditTimesheet ct = (CreditTimesheet) timesheet;
        		Calendar validCreditWeekOf = SP_S_WEEKOF(ct.getCreditWeekOf(), messageContext);
        		ct.setCreditWeekOf(validCreditWeekOf);
        	}
        } catch (Exception e) {
        	messageContext.addExceptionNoThrow(e);
        }
    }
    /**
     * This method uses the stored procedure SP_S_WEEKOF
     * to correct week of day of TimesheetApprovelStatus object
     *
     * @param messageContext message context, e.g. automatic calculation
     */
    public static void setValidWeekOf(TimesheetApprovalStatus approvalStatus, MessageContext messageContext)
    {
        try {
        	Calendar validWeekOf = SP_S_WEEKOF(approvalStatus.getWeekOf(), messageContext);
        	approvalStatus.setWeekOf(validWeekOf);
        } catch (Exception e) {
        	messageContext.addExceptionNoThrow(e);
        }
    	
    }
    

    /**
     * @param taskAssignmentId the TaskAssignment Id of the current user
     * @param status the current status of the timesheet
     * @param messageContext the MessageContext
     * @throws RPMException in case of retrieving specified field value does not exist
     * @throws java.sql.SQLException in case of problems with SQL Statement
     */
    public static void SP_U_RES_STATUS(String taskAssignmentId, String status, MessageContext messageContext)
                throws RPMException, SQLException
    {
        String resourceId = null;
        resourceId = retrieveTaskAssignment_ResourceId(taskAssignmentId, messageContext);
        // When the assignment has no resource row, the resource is taken from the first entry of
        // the session's check-out keys for this user; if none exists, a null resource ID is passed
        // to the procedure.
        if (resourceId == null) {
                ArrayList checkOutRPMObjects = messageContext.getFactory().getSessionCheckoutDAO().
                        retrieveCK_IDFromPartialCK_ID(messageContext.getSession(), messageContext.getUser().getID(), messageContext);
                if (checkOutRPMObjects != null && !checkOutRPMObjects.isEmpty()) {
                        Object [] checkInCheckOutPK = (Object[]) checkOutRPMObjects.get(0);
                        if (checkInCheckOutPK != null) {
                            resourceId = (String) checkInCheckOutPK[0];
                        }
                }
        }
        String procedureName = "SP_U_RES_STATUS";
        Object[] args = new Object[4];
        args[0] = resourceId;
        // The second procedure argument is always passed as null here.
        args[1] = null;
        args[2] = status;
        args[3] = messageContext.getUser().getID();
        ManagerUtil.executeProcedure( TimesheetManagerUtil.class,
                messageContext, procedureName, args);
    }

    /**
     * Check in user on a specific TaskAssignment Id.
     * User may edit the table with details depending on status flag 'U'
     * @param manager The Manager of the object which is checked in
     * @param taskAssignmentId the TaskAssignment Id of the current user
     * @param messageContext the MessageContext
     * @throws RPMException if something went wrong e.g. checkin already done.
     */
    public static void checkinObject(RPMObjectManager manager, String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        try {
            SP_U_RES_STATUS(taskAssignmentId, "U", messageContext);
        } catch (Exception e) {
            ExceptionUtil.handleException(manager, e);
        }
    }

    /**
     * Check out user on a specific TaskAssignment Id.
     * User may not edit the table with details depending on status flag 'E'
     * @param manager The Manager of the object which is checked in
     * @param taskAssignmentId the TaskAssignment Id of the current user
     * @param messageContext the MessageContext
     * @throws RPMException If something went wrong e.g. checkout already done.
     */
    public static void checkoutObject(RPMObjectManager manager, String taskAssignmentId, MessageContext messageContext) throws RPMException
    {

        try {
            SP_U_RES_STATUS(taskAssignmentId, "E", messageContext);
        }  catch (Exception e) {
            ExceptionUtil.handleException(manager, e);
        }
    }

    /**
     * Undo user check out on a specific TaskAssignment Id.
     * User may edit now. Status flag 'U'
     * @param manager The manager of the object which makes the roll back undo.
     * @param taskAssignmentId the TaskAssignment Id of the user
     * @param messageContext contains information for error handling.
     * @throws RPMException if something went wrong e.g. checkin already done.
     */
    public static void undoCheckOut(RPMObjectManager manager, String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        try {
            // to test check-out - test database, status;
            TaskAssignment taskAssignment = new TaskAssignment();
            taskAssignment.setID(taskAssignmentId);
            // The status is reset to 'U' only when the record is currently 'E', so undoing a
            // check-out that never happened issues no update.
            if (isCheckedOut(messageContext, taskAssignment)) {
                SP_U_RES_STATUS(taskAssignmentId, "U", messageContext);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(manager, e);
        }
    }

    /**
     * Returns True if the current taskassignment is checked out
     * over the Person object. Otherwise false.
     * @param context Message context e.g.  Automatic Calculation
     * @param taskAssignment the TaskAssignment we are interested in.
     * @return boolean false if we can not get the DB status of the TaskAssignment Record
     * @exception com.ibm.rpm.framework.RPMException (Verifying checked out status of object failed.)
     */
    public static boolean isCheckedOut(MessageContext context,
                                       GenericTaskAssignment taskAssignment) throws RPMException, SQLException
    {
        String status = ManagerUtil.retrieveRecStatus(context, taskAssignment);
        if (status != null) {
            // Status 'E' marks checked out; any other value or a null status reads as not checked
            // out.
            return status.equalsIgnoreCase("E");
        }
        return false;
    }
    /**
     * Returns the Check-In or Check-Out Primary Key from the user over ResourceId and UserId
     * @param taskAssignmentId the TaskAssignment Id of the current user
     * @param messageContext the Message Context
     * @return String the CheckIn CheckOut Primary Key
     * @throws RPMException if something went wrong.
     */
    public static String getCheckInCheckOutPrimaryKey(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        String resourceID = retrieveTaskAssignment_ResourceId(taskAssignmentId, messageContext);

        StringBuffer primaryKeyString = new StringBuffer();
        // The key is the resource ID, the separator, the user ID and a trailing separator; a
        // missing resource is appended as the text "null".
        primaryKeyString.append(resourceID);
        primaryKeyString.append(AbstractRPMObjectManager.STRING_PK_SEPARATOR);
        primaryKeyString.append(messageContext.getUser().getID());
        primaryKeyString.append(AbstractRPMObjectManager.STRING_PK_SEPARATOR);

        return primaryKeyString.toString();
    }

    /**
     * @param summaryTimesheet the summaryTimesheet
     * @param messageContext the Messaging Context
     * @return the <code>AbstractTaskAssignment</code> of the specified TaskAssignment from the database
     * @throws RPMException if something went wrong.
     */
    public static RPMObject createAbstractTaskAssignment(SummaryTimesheet summaryTimesheet, MessageContext messageContext) throws RPMException
    {
        RPMObject object = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_WBS.TYPE_ID");
        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();
        stmt.appendSubSelect("TMT_WBS.ELEMENT_ID",
                             "TASK_ASSIGNMENTS.TASK_ID",
                             "TASK_ASSIGNMENTS",
                             "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID = ? ");
        stmt.appendCloseParenthesis();
        List result = ManagerUtil.select(new Class[] {Integer.class }, null, null, stmt, new Object[] {summaryTimesheet.getID() }, messageContext);
        Integer typeId = null;
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            typeId = (Integer)columns.get(0);
        }
        if (typeId != null) {
            switch (typeId.intValue())
            {
                // Type 306 gives a personal assignment, 313 an administrative one, and any other
                // type a plain TaskAssignment. When no row is found the result is null.
                case 306:
                        object = new PersonalTaskAssignment();
                        break;
                case 313:
                        object = new AdministrativeTaskAssignment();
                        break;
                default:
                          object = new TaskAssignment();
                          break;
            }
        }
        // Unlike createConcreteTaskAssignment, the new object does not receive the ID.
        return object;
    }

    /**
     * Get a particular admin, personal o task assignment object.
     *
     * @param assignmentId the ID of the assigment object
     * @param messageContext the message context
     * @return object inherited from Generic Task Assignment
     * @throws RPMException Raised if something went wrong
     */
    public static GenericTaskAssignment createConcreteTaskAssignment(String assignmentId,
                   MessageContext messageContext) throws RPMException
    {
        GenericTaskAssignment object = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_WBS.TYPE_ID");
        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();
        stmt.appendSubSelect("TMT_WBS.ELEMENT_ID",
                             "TASK_ASSIGNMENTS.TASK_ID",
                             "TASK_ASSIGNMENTS",
                             "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID = ? ");
        stmt.appendCloseParenthesis();
        List result = ManagerUtil.select(new Class[] {Integer.class }, null, null, stmt, new Object[] {assignmentId }, messageContext);
        Integer typeId = null;
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            typeId = (Integer)columns.get(0);
        }
        if (typeId != null) {
            switch (typeId.intValue())
            {
                case 306:
                        object = new PersonalTaskAssignment();
                        break;
                case 313:
                        object = new AdministrativeTaskAssignment();
                        break;
                default:
                          object = new TaskAssignment();
                          break;
            }
            // The ID is set only when a type was found; otherwise null is returned.
            object.setID(assignmentId);
        }
        return object;
    }

    /** This method returns true if the ID of the approval status refers to
       a WBS element of type 1, 154 or 288.*/
    public static boolean isBasedOnWbsProject(TimesheetApprovalStatus approvalStatus, MessageContext messageContext) throws RPMException
    {
        boolean isWbs = false;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_WBS.ELEMENT_ID");
        stmt.appendFrom("TMT_WBS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");
        stmt.appendIn("TMT_WBS.TYPE_ID",
                new int[] {1, 154, 288 });
        List result = ManagerUtil.select(new Class[] {String.class }, null, null, stmt, new Object[] {approvalStatus.getID() }, messageContext);
        if (result != null && !result.isEmpty()) {
            isWbs = true;
        }
        return isWbs;
    }
    
    // difference between the actuals of the summary timesheet in memory and those stored in the database
    private static double deltaSummaryTimesheetActualWork(SummaryTimesheet summaryTimesheet,
                    RPMObjectScope rpmScope, MessageContext msgCtx) throws RPMException
    {
        SummaryTimesheet loadedSummaryTimesheet = null;
        double currentSummaryTimesheetActual = 0;
        // Day values here are summed as they are; calculateTotalBillable skips null days, so no
        // initialisation is needed.
        if (null != summaryTimesheet) {
            try {
                loadedSummaryTimesheet = loadSummaryTimesheet(summaryTimesheet, rpmScope, msgCtx);
            } catch (RPMException e) {
                // Error 400520, when wrapped as the cause, is tolerated; the stored actual is then
                // treated as 0, so the whole in-memory week counts as new. Any other failure
                // propagates.
                if((e.getCause() instanceof RPMException) && ((RPMException)e.getCause()).getErrorID() == ErrorCodes.AM_INVALID_RPMOBJECTID){
                    // error 400520 is ignored
                }
                else{
                    throw e;
                }
            }
            // The current total is taken from the object passed in, so a null timesheet gives a
            // delta of 0 - 0.
            currentSummaryTimesheetActual = calculateTotalBillable(summaryTimesheet);
        }
        double loadedSummaryTimesheetActual = 0;
        if (null != loadedSummaryTimesheet) {
            loadedSummaryTimesheetActual = calculateTotalBillable(loadedSummaryTimesheet);
        }
        return ( currentSummaryTimesheetActual - loadedSummaryTimesheetActual );
    }
    /**
     * Calculate the Estimated Time to Complete (EETC).
     * @param summaryTimesheet the SummaryTimesheet
     * @return EETC, never negative; the value is also set on the task assignment
     * @exception com.ibm.rpm.framework.RPMException (in case the stored summary timesheet cannot be loaded)
     */

    public static double calculateEETC(SummaryTimesheet summaryTimesheet, RPMObjectScope rpmScope, MessageContext msgCtx)
                    throws RPMException
    {
        double eetc = 0.0;

        if ( null != summaryTimesheet && null != summaryTimesheet.getTaskAssignment() &&
                ( summaryTimesheet.getTaskAssignment() instanceof TaskAssignment) ) {
            TaskAssignment taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();

            if (hasToCaluculateEETC(summaryTimesheet)) {
                Double taskAssignmentActualWork = null;
                // When expected work is null, the calculated branch leaves eetc at 0.0, and that
                // zero is written back to the assignment.
                if (null != taskAssignment.getExpectedWork()) {
                	double taskAssignmentExpectedWork = taskAssignment.getExpectedWork().doubleValue();
                    taskAssignmentActualWork = taskAssignment.getActualWork();
                    double taskAssignmentActualWorkDouble = 0.0;
                    if (null   !=  taskAssignmentActualWork) {
                    	taskAssignmentActualWorkDouble= taskAssignmentActualWork.doubleValue();
                    }
                    if (!hasNewActualReported(summaryTimesheet)){
                    	// With no day modified, the stored actual already reflects this timesheet,
                    	// so EETC is simply expected minus actual, for example 40 - 30 = 10.
                    	eetc = taskAssignmentExpectedWork - taskAssignmentActualWorkDouble;
                    }else{
                    	// New actuals on this timesheet are not yet part of the assignment's
                    	// actual work, so the difference between the in-memory and stored week is
                    	// added. Example: 40 h expected, 30 h actual and a 5 h delta give EETC 5.
                    	eetc = taskAssignmentExpectedWork -
                    	                (taskAssignmentActualWorkDouble +
                    	                deltaSummaryTimesheetActualWork(summaryTimesheet, rpmScope, msgCtx));
                    }
                }
            } else {//calculate time to complete based on EETC provided by user at task assignment level
                // The user-supplied EETC is kept; hasToCaluculateEETC returned false only when it
                // is non-null, so unboxing here cannot fail on null.
                eetc = taskAssignment.getEETCHours().doubleValue();
            }

            // A negative result, as when actuals exceed expected work, is clamped so the stored
            // EETC is never below zero.
            if (eetc < 0.0) {
                eetc = 0.0;
            }

            ((TaskAssignment) summaryTimesheet.getTaskAssignment()).setEETCHours(new Double(eetc));
        }
        return eetc;
    }

    // method provides info to calculate EETC
    private static boolean hasToCaluculateEETC(SummaryTimesheet summaryTimesheet)
    {
        boolean caluculateEETC = false;
        TaskAssignment taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
        Double eetcHours = taskAssignment.getEETCHours();
        // calculate if eetc hours are null or less than zero,
        // or zero while actuals exist
        if ((null == eetcHours )
                || eetcHours.doubleValue() < 0.0 ) {
            caluculateEETC = true;
        } else if (eetcHours.doubleValue() == 0.0) {
            Double actualWork = taskAssignment.getActualWork();
            if ((null != actualWork && actualWork.doubleValue() > 0.0) ||
                    doesSummaryTimesheetHaveAnyModifiedNonZeroActuals(summaryTimesheet)) {
                caluculateEETC = true;
            }
        }
        return caluculateEETC;
    }
    /**
     * Calculates Percent Complete of the current TaskAssignment.
     * <p>
     * <dl><dd>Logic:</dd></dl>
     * <dl><dd>Task actual hours = sum of Task Assignment actual hours and actual work of
     * the current Summary Timesheet*  </dd></dl>
     * <dl><dd>Percent Complete value is equal:
     * <p>
     * <dl><dd>             	Task Actual Hours * 100 /  Task Actual Hours  + Task EETC Hours   </dd></dl>
     * <p>
     *
     *
     * @param summaryTimesheet summaryTimesheet
     * @param rpmScope scope
     * @param msgCtxt Messages ctx
     * @return double percent complete
     * @throws RPMException invalid rpm argument
     * @throws ParseException invalid parse of a date value
     */
    public static double calculatePercentageComplete(SummaryTimesheet summaryTimesheet, RPMObjectScope rpmScope, MessageContext msgCtxt)
                    throws RPMException, ParseException, SQLException
    {
        double percentageComplete = 0.0;
        TaskAssignment taskAssignment = null;
        // Only a TaskAssignment is handled; other GenericTaskAssignment kinds and null inputs
        // return 0.0.
        if (summaryTimesheet != null && summaryTimesheet.getTaskAssignment() != null &&
                summaryTimesheet.getTaskAssignment() instanceof TaskAssignment) {
            taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
            // calculate percent complete only if value was not provided by user or percent complete value is null
            if (null == taskAssignment.getPercentageComplete()) {
                double taskAssignmentActualWork = 0.0;
                if (null != taskAssignment.getActualWork()) {
                	taskAssignmentActualWork = taskAssignment.getActualWork().doubleValue();
                }
                double taskAssignmentEETC = 0.0;
                if (null != taskAssignment.getEETCHours()) {
                	taskAssignmentEETC = taskAssignment.getEETCHours().doubleValue();
                }
                if (!hasNewActualReported(summaryTimesheet)){
                    // a modified EETC is replaced by the one stored in the database
                    if ( taskAssignment.testEETCHoursModified()) {
                        taskAssignmentEETC = 0.0;
                        RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(taskAssignment.getClass());
                        TaskAssignment loadedTaskAssignment = (TaskAssignment)manager.load(taskAssignment,null, msgCtxt);
                        if ( null != loadedTaskAssignment.getEETCHours() ) {
                            taskAssignmentEETC = loadedTaskAssignment.getEETCHours().doubleValue();
                        }
                    }
                    // When actual and EETC are both zero this is 0/0, which yields NaN in double
                    // arithmetic rather than throwing.
                    percentageComplete = ( 100.0 * taskAssignmentActualWork )/( taskAssignmentActualWork + taskAssignmentEETC );
                }else{
                	// deltaSummaryTimesheetActualWork runs twice, and each call reloads the stored
                	// timesheet after evicting it from the cache. Example: 10 h actual, 2 h delta
                	// and 8 h EETC give 100 * 12 / 20 = 60.
                	percentageComplete = (100.0 * (taskAssignmentActualWork +
                	                deltaSummaryTimesheetActualWork(summaryTimesheet, rpmScope, msgCtxt))) /
                	                ((taskAssignmentActualWork + deltaSummaryTimesheetActualWork(summaryTimesheet, rpmScope, msgCtxt) + taskAssignmentEETC));
                }
            } else {
                percentageComplete = taskAssignment.getPercentageComplete().doubleValue();
            }
        }

        return percentageComplete;
    }

    /**
     * Determines is there something changed regarding the actual effort between current summary timsheet object in memory and
     * its copy in database.
     *
     * @return true if there is a change, false otherwise
     */
    public static boolean hasNewActualReported(AbstractTimesheet timesheet)
    {
        return (timesheet.testRegularMondayModified() ||
                timesheet.testRegularTuesdayModified() ||
                timesheet.testRegularWednesdayModified() ||
                timesheet.testRegularThursdayModified() ||
                timesheet.testRegularFridayModified() ||
                timesheet.testRegularSaturdayModified() ||
                timesheet.testRegularSundayModified() ||
                timesheet.testSpecialMondayModified() ||
                timesheet.testSpecialTuesdayModified() ||
                timesheet.testSpecialWednesdayModified() ||
                timesheet.testSpecialThursdayModified() ||
                timesheet.testSpecialFridayModified() ||
                timesheet.testSpecialSaturdayModified() ||
                timesheet.testSpecialSundayModified());
    }
    
    // true if any modified day holds an actual greater than zero
    public static boolean doesSummaryTimesheetHaveAnyModifiedNonZeroActuals(AbstractTimesheet timesheet)
    {
        // Unlike hasNewActualReported, a modified day counts only when its value is non-null and
        // above zero, so a day edited to 0 or cleared to null does not trigger EETC recalculation
        // from hasToCaluculateEETC.
        return (timesheet.testRegularMondayModified() && timesheet.getRegularMonday() != null && timesheet.getRegularMonday().doubleValue() > 0.0 ||
                timesheet.testRegularTuesdayModified() && timesheet.getRegularTuesday() != null && timesheet.getRegularTuesday().doubleValue() > 0.0 ||
                timesheet.testRegularWednesdayModified() && timesheet.getRegularWednesday() != null && timesheet.getRegularWednesday().doubleValue() > 0.0 ||
                timesheet.testRegularThursdayModified() && timesheet.getRegularThursday() != null && timesheet.getRegularThursday().doubleValue() > 0.0 ||
                timesheet.testRegularFridayModified() && timesheet.getRegularFriday() != null && timesheet.getRegularFriday().doubleValue() > 0.0 ||
                timesheet.testRegularSaturdayModified() && timesheet.getRegularSaturday() != null && timesheet.getRegularSaturday().doubleValue() > 0.0 ||
                timesheet.testRegularSundayModified() && timesheet.getRegularSunday() != null && timesheet.getRegularSunday().doubleValue() > 0.0 ||
                timesheet.testSpecialMondayModified() && timesheet.getSpecialMonday() != null && timesheet.getSpecialMonday().doubleValue() > 0.0 ||
                timesheet.testSpecialTuesdayModified() && timesheet.getSpecialTuesday() != null && timesheet.getSpecialTuesday().doubleValue() > 0.0 ||
                timesheet.testSpecialWednesdayModified() && timesheet.getSpecialWednesday() != null && timesheet.getSpecialWednesday().doubleValue() > 0.0 ||
                timesheet.testSpecialThursdayModified() && timesheet.getSpecialThursday() != null && timesheet.getSpecialThursday().doubleValue() > 0.0 ||
                timesheet.testSpecialFridayModified() && timesheet.getSpecialFriday() != null && timesheet.getSpecialFriday().doubleValue() > 0.0 ||
                timesheet.testSpecialSaturdayModified() && timesheet.getSpecialSaturday() != null && timesheet.getSpecialSaturday().doubleValue() > 0.0 ||
                timesheet.testSpecialSundayModified() && timesheet.getSpecialSunday() != null && timesheet.getSpecialSunday().doubleValue() > 0.0);
    }


    /**
    * Calculate percent complete based on the weight of associated step
    * @param step the current step to be updated.
    * @param msgCtx the Messaging Context
    * @return double the percent complete
    *
    * Formula is:
    *
    *      N      ACTUAL i
    *     Sum   [----------------------- * Weight i]
    *    i = 1    (ACTUAL + EETC) i
    *
    * N= total Steps of the assignments (included invisible steps)
    * i = current Step
    * Steps without actual and eetc are skipped
   */
    public static double calculatePercentageCompleteWithSteps(GenericStep step, MessageContext msgCtx) throws RPMException
    {
        double percentageComplete = 0.0;
        TaskAssignment taskAssignment = null;

        if (step != null && step.getTaskAssignment() != null) {
             taskAssignment = step.getTaskAssignment();
             String taskAssignmentID = taskAssignment.getID();
             //Get the associated steps (included invisible) of the activity
             if (taskAssignmentID != null) {
                 String[] stepIds = retrieveStepIDs(taskAssignmentID, msgCtx);
                 if (stepIds != null && stepIds.length > 0) {
                     // Each step costs several single-row queries (EETC, actual, weight and
                     // possibly three sums), so the work grows with the step count.
                     for (int i = 0; i != stepIds.length; i++) {
                         //retrieve step info
                         double eetc = DateUtil.convertMinutesToHours(retrieveStep_eetc(stepIds[i], msgCtx));
                         double actualWork = DateUtil.convertMinutesToHours(retrieveStep_ActualWork(stepIds[i], msgCtx));
                         // Steps with neither actual nor EETC are skipped, which keeps actualWork
                         // / (actualWork + eetc) from being 0/0. Example: 3 h actual, 1 h EETC and
                         // weight 0.5 add 0.75 * 0.5 = 0.375.
                         if (eetc + actualWork != 0) {
                         percentageComplete = percentageComplete +
                                              ((actualWork / (actualWork + eetc)) *
                                                      calculateStepWeight(taskAssignmentID, stepIds[i], eetc, actualWork, msgCtx));
                         }

                     }
                 }
             }
        }
        return percentageComplete;
    }
    /**
     * @param taskAssignmentId the TaskAssignment Id of the object
     * @param currentStepId the ID of the specific Step
     * @param eetcCurrentStep the Estimation of the specified Step
     * @param actualWorkCurrentStep the Actual of the specified Step
     * @param messageContext the Messaging Context
     * @return the weight of the specified Step
     * @throws RPMException when the database query unsuccessfull
     */
    private static double calculateStepWeight(String taskAssignmentId, String currentStepId,
                                              double eetcCurrentStep, double actualWorkCurrentStep,
                                              MessageContext messageContext) throws RPMException
    {
        double weight = 0;
        long tmpEETC = 0;
        long tmpActualWork = 0;
        // Returning zero here also keeps the zero-weight branch from dividing by a zero numerator
        // sum; the caller already skips such steps, so this only guards direct use.
        if (eetcCurrentStep == 0.0 && actualWorkCurrentStep == 0.0) {
            return 0;
        }
        // weight in percent (0-100)
        weight = retrieveStep_weight(currentStepId, messageContext) / 100.0;
        //if the weight attribute is equal to zero so
        //the weight is equal to (Ei + Wi) / (Et - Es + As) * (100 - Ws / 100)
        //where
        //Ei = EETC Current Step
        //Wi = Actual Work  Current Step
        //Et = EETC of the task assignment
        //Es = Sum (EETC Steps with Weight != 0)
        //As = Sum (Actual Steps with Weight = 0) 
        //Ws = Sum (Weight Steps with Weight != 0)
        if (weight == 0.0) {
            // The step weight is zero, so a share is derived from hours instead; the three sums
            // are read separately, each with its own query, and combined as Et - Es + As in
            // minutes.
            tmpEETC = retrieveTaskAssignment_EETC(taskAssignmentId, messageContext);
            tmpActualWork = sumActualForZeroWeightSteps(taskAssignmentId, messageContext);
            tmpEETC = tmpEETC - sumEETCForNoneZeroWeightSteps(taskAssignmentId, messageContext);
            tmpEETC = tmpEETC + tmpActualWork;
            // tmpEETC is in minutes and is converted to hours here to match the step values, which
            // are already in hours. A result of zero minutes divides by zero and gives Infinity or
            // NaN in double arithmetic rather than an exception.
            weight = (eetcCurrentStep + actualWorkCurrentStep) /
                    (DateUtil.convertMinutesToHours(tmpEETC));
            // The division binds before the subtraction, so this multiplies by (100 - Ws/100)
            // rather than (100 - Ws)/100; with Ws = 40 the factor is 99.6, not 0.6.
            weight = weight * (100 - sumWeightForNoneZeroWeightSteps(taskAssignmentId, messageContext) / 100.0);
        }

        return weight;
    }
    /**
     * @param taskAssignmentId the TaskAssignment Id of the object
     * @param messageContext the Messaging Context
     * @return the sum of Actual of all Steps with Weight indicator (=0) from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static long sumActualForZeroWeightSteps(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        long total = 0;
        Number tmpValue = sumStepNumberFields(taskAssignmentId,
                new String[] {"ACTIVITIES.WORK_TODATE"},
                "ACTIVITIES.EDPERCENT=0", messageContext);
        if (tmpValue != null) {
            total = tmpValue.longValue();
        }
        return total;
    }
    /**
     * @param taskAssignmentId the TaskAssignment Id of the object
     * @param messageContext the Messaging Context
     * @return the sum of EETC of all Steps with Weight indicator (<>0) from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static long sumEETCForNoneZeroWeightSteps(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        long eetc = 0;
        Number tmpEETC = sumStepNumberFields(taskAssignmentId,
                new String[] { "ACTIVITIES.ETC" },
                "ACTIVITIES.EDPERCENT!=0",  messageContext);
        if (tmpEETC != null) {
            eetc = tmpEETC.longValue();
        }
        return eetc;
    }

    /**
     * @param taskAssignmentId the TaskAssignment Id of the object
     * @param messageContext the Messaging Context
     * @return the sum of Weight of all Steps with Weight indicator (<>0) from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static int sumWeightForNoneZeroWeightSteps(String taskAssignmentId, MessageContext messageContext) throws RPMException
    {
        int total = 0;
        Number tmpTotal = sumStepNumberFields(taskAssignmentId,
                new String[]{ "ACTIVITIES.EDPERCENT" },
                "ACTIVITIES.EDPERCENT!=0",  messageContext);
        if (tmpTotal != null) {
            total = tmpTotal.intValue();
        }
        return total;
    }

    /**
     * @param taskAssignmentId the TaskAssignment Id of the object
     * @param fields selected fields of the Steps
     * @param messageContext the message context
     * @param extraWhere extraWhere Statement
     * @return the specified sum field value of of all Steps from the database
     * @throws RPMException when the database query unsuccessfull
     */
    private static Number sumStepNumberFields(String taskAssignmentId, String[] fields, String extraWhere, MessageContext messageContext) throws RPMException
    {
        Number value = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        StringBuffer sumFields = new StringBuffer();
        sumFields.append("SUM(");
        for (int i = 0; i != fields.length; i++) {
            sumFields.append(fields[i]);
            // Fields are joined with '+' inside one SUM, so { "A", "B" } becomes SUM(A+B).
            if (i != fields.length - 1) {
                sumFields.append("+");
            }
        }
        sumFields.append(")");
        stmt.append(sumFields.toString());
        stmt.appendFrom("ACTIVITIES");
        stmt.appendWhere();
        // The extra condition is appended before the assignment filter; SqlBuffer is assumed to
        // join them with AND, as it does for consecutive equality terms elsewhere in this class.
        if (extraWhere != null) {
            stmt.append(extraWhere);
        }
        stmt.appendEqualQuestionMark("ACTIVITIES.TSK_ASSIGNMENT_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { taskAssignmentId }, messageContext);
        if (result != null && result.size() > 0) {
            ArrayList rows = (ArrayList) result.get(0);
            // SUM returns a single row, which is null when no step matches; the callers map that
            // to zero.
            value = (Number) rows.get(0);
        }
        return value;
    }

    /**
     * @param taskAssignmentID the TaskAssignment Id of the object
     * @param msgCtx the message context
     * @return the Ids of the associated steps (included invisible ones) of the activity
     */
    private static String[] retrieveStepIDs(String taskAssignmentID,
                                            MessageContext msgCtx) throws RPMException
    {
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("ACTIVITIES.ELEMENT_ID");
        stmt.appendFrom("ACTIVITIES");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("ACTIVITIES.TSK_ASSIGNMENT_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { taskAssignmentID }, msgCtx);
        if (result != null && result.size() > 0) {
            // One ID per row is returned, with invisible steps included; no rows yields null
            // rather than an empty array.
            String [] stepIds = new String[result.size()];
            for (int i = 0; i != result.size(); i++) {
                ArrayList rows = (ArrayList) result.get(i);
                stepIds[i] = (String) rows.get(0);
            }
            return stepIds;
        }
        return null;
    }

    public static Integer toRoundedPerTenThousand(double percent)
    {
        // correct rounding up and down to have correct ten thousand
        // value without rounding problem
        // e.g. 4.33*10 = 43.2999999 etc.
        int perThousand = (int)(percent*10 + 0.5);
        int perTenThousand = perThousand * 10;
        return new Integer(perTenThousand);
    }
    
    /**
     * Get timesheet approval status for specified summary timesheet
     * 
     * @param summaryTimesheet contains timesheet reference and data
     * @param msgCtx message contex containing DAO, cache, transaction etc.
     * @throws RPMExceptiom when invalid type is returned from DB or SQLException has occured
     * @return timesheet approval status, or null if none is stored for the task assignment
     */
    @SuppressWarnings("boxing")
    public static TimesheetApprovalStatus loadTimesheetApprovalStatus(SummaryTimesheet summaryTimesheet,
            MessageContext msgCtx) throws RPMException
    {
        TimesheetApprovalStatus loadedStatus = null;
        GenericTaskAssignment assignment = summaryTimesheet.getTaskAssignment();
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
        result = ManagerUtil.select(new Class[]{String.class,
                                                String.class }, assignment,
                null, stmt, new Object[]{assignment.getID()}, msgCtx);
        // Resource and project are taken only when exactly one assignment row exists; otherwise
        // both stay null and the status query binds nulls.
        if (result != null && result.size() == 1) {
            ArrayList row = (ArrayList)result.get(0);
            // first column is the resource, second the project
            resourceID = (String)row.get(0);
            projectID = (String)row.get(1);
        }
        // load approval status for task assignment
        stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TIMESHEET_APPROVAL_STATUS.CURRENT_STATE");
        stmt.appendComma();
        stmt.append("TIMESHEET_APPROVAL_STATUS.REC_DATETIME");
        stmt.appendFrom("TIMESHEET_APPROVAL_STATUS");
        stmt.appendWhere();
        // The approval status row is keyed by project (stored as ELEMENT_ID), resource and week,
        // so the project read above is bound to ELEMENT_ID.
        stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID");
        stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.RESOURCE_ID");
        stmt.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.WEEK_OF");
        result = ManagerUtil.select(new Class[]{Integer.class,
                                                Calendar.class},
                null, null, stmt, new Object[]{projectID, resourceID,
                DateUtil.convertToString(summaryTimesheet.getWeekOf())}, msgCtx);
        if (result != null && result.size() > 0) {
            ArrayList row = (ArrayList)result.get(0);
            loadedStatus = new TimesheetApprovalStatus();
            TimesheetStatus status =
                    TimesheetStatusUtil.getTimesheetStatusByIndex((Integer)row.get(0));
            loadedStatus.setApprovalStatus(status);
            loadedStatus.setApprovalDate((Calendar)row.get(1));
        }
        return loadedStatus;
    }
}
