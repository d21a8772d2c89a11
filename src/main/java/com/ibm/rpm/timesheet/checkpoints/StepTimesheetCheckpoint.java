/*
 * Checks a step timesheet before it is saved, adding each problem to the message context and
 * stopping at the first check that fails, so later checks can rely on earlier ones. After the
 * parent type, the shared timesheet rules and the instance type pass, it fixes the week-of and
 * requires a parent ID. It then rejects a new entry whose step already has a row for that week.
 * Next it loads the summary timesheet of the step's task assignment for the same week and refuses
 * the save if that summary is missing, has a time code or fails the approval-status check. Last, a
 * changed billable flag is reported as read-only and replaced by the stored value.
 */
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
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.managers.StepTimesheetManager;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>StepTimesheetCheckpoint</code> is the class which provides validation for
 *         <i>StepTimesheet</i> object save.
 */
public class StepTimesheetCheckpoint extends AbstractTimesheetCheckpoint {

    /**
     * Parent classes accepted by isValidParent; the static block at the end of the class fills it
     * with Step only.
     */
    private static final List TIMESHEET_PARENT_LIST = new ArrayList();

    /**
     * Shared instance created when the class loads; the checkpoint keeps no per-call state, so
     * getInstance always hands out this same object.
     */
    protected static StepTimesheetCheckpoint instance = new StepTimesheetCheckpoint();

    /**
     * Get instance method
     * <p/>
     *
     * @return <code>StepTimesheetCheckpoint</code> instance
     */
    public static StepTimesheetCheckpoint getInstance () {
        return instance;
    }

    /**
     * Validate save of object.
     * <p/>
     *
     * @param rpmObject <code>RPMObject</code>
     * @param rpmScope  <code>RPMObjectScope</code>
     * @param messageContext an instance of interface MessageContext
     */
    public void validateSave (final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext messageContext) {
        // This must run first because the parent is later cast to Step without any further type
        // check.
        if (!super.isValidParent(rpmObject, messageContext, true, true, TIMESHEET_PARENT_LIST)) {
            return;
        }

        super.validateSave(rpmObject, messageContext);
        // The inherited check reports through the context rather than a return value, so success
        // is read back from the context.
        if (!messageContext.isSuccessful()) {
            return;
        }

        // Confirms the object is a StepTimesheet before the cast below.
        if (!GenericValidator.validateInstance(rpmObject, StepTimesheet.class, messageContext)) {
            return;
        }

        StepTimesheet stepTimesheet = (StepTimesheet) rpmObject;
        Step step = (Step) stepTimesheet.getParent();

        if (!validWeekOf(stepTimesheet, messageContext)) {
            return;
        }

        // The duplicate query and the summary lookup both read getWeekOf, so the week-of must be
        // set here before either runs.
        TimesheetManagerUtil.setValidWeekOf(stepTimesheet, messageContext);

        ValidateSerializer serializableObjects = messageContext.getObjectsToValidate();

        // A parent ID is only required when the step is not ordered before this timesheet among
        // the objects being validated.
        if (!serializableObjects.before(step, stepTimesheet)) {
            GenericValidator.validateMandatoryID(stepTimesheet, "parent", stepTimesheet.getParent(),
                                                 messageContext);
        }

        // check for duplication
        if (stepTimesheet.getParent().getID() != null && stepTimesheet.getID() == null) {
            // Only a new timesheet (no ID) with a known step ID is checked, since a stored
            // timesheet would find its own row.
            checkForExistingStepTimesheet(stepTimesheet, messageContext);
        }

        // load the summary timesheet of the step's task assignment for the same week
        SummaryTimesheet summaryTimesheet = loadSummaryTimesheet(stepTimesheet, messageContext);

        // check load summary timesheet result. if null exception occurs
        if (summaryTimesheet == null) {
            // The error message receives the week-of as a string.
            String args[] = new String[] { DateUtil.convertToString(stepTimesheet.getWeekOf()) };
            RPMException exception = new RPMException(ErrorCodes.NO_SUMMARY_TIMESHEET_FOR_WEEKOF, args, stepTimesheet.getClass().getName());
            addException(exception, messageContext);
            return;
        }

        // check if summaryTimesheet has timecodes set -> if yes, add error
        // otherwise grant step timesheet
        if (summaryTimesheet.getTimeCode1() != null || summaryTimesheet.getTimeCode2() != null) {
            // The error names the summary timesheet by its ID.
            String args[] = new String[] { summaryTimesheet.getID() };
            RPMException exception = new RPMException(ErrorCodes.TIMECODE_ASSIGNED_TO_SUMMARY_TIMESHEET, args, stepTimesheet.getClass().getName());
            addException(exception, messageContext);
            return;
        }

        if (!validApprovalStatus(summaryTimesheet, messageContext)) {
            return;
        }

        // billable is read-only: keep the stored value
        if (stepTimesheet.testBillableModified()) {
            GenericValidator.validateReadOnly(stepTimesheet, "billable", messageContext);
            // For a timesheet without an ID nothing is loaded, so billable is set to null.
            Boolean billable = loadTimesheetBillable(stepTimesheet, messageContext);
            stepTimesheet.setBillable(billable);
        }
    }

    /**
     * Builds one equality condition per primary key column of StepTimesheetManager and selects
     * DETAIL_TIMESHEETS.BILLABLE with the matching key values, then decodes the stored integer.
     * Any exception is added to the context with the timesheet attached, and null is returned.
     */
    private Boolean loadTimesheetBillable (StepTimesheet stepTimesheet, MessageContext messageContext) {
        Boolean billable = null;
        Integer iBillable = null;
        if (stepTimesheet.getID() != null) {
            try {
                StepTimesheetManager manager = new StepTimesheetManager();

                String[] managerPrimaryKeyArray = manager.getPrimaryKeyArray(stepTimesheet);

                Object[] managerPrimaryKeyValues = manager.getPrimaryKeyValues(stepTimesheet);

                SqlBuffer sqlBuffer = new SqlBuffer();
                // Key names and key values line up by index, so the placeholders follow the same
                // order as managerPrimaryKeyValues.
                for (int i = 0; i < managerPrimaryKeyArray.length; i++) {
                    sqlBuffer.appendEqualQuestionMark(managerPrimaryKeyArray[i]);
                }

                iBillable = (Integer) ManagerUtil.selectColumnValue(
                                Integer.class,
                                                                    null, null,
                                                                    "DETAIL_TIMESHEETS.BILLABLE",
                                                                    "DETAIL_TIMESHEETS", sqlBuffer,
                                                                    managerPrimaryKeyValues,
                                                                    messageContext);

                billable = manager.decodeBillable(iBillable.shortValue());

            } catch (Exception e) {
                RPMException exception = new RPMException(e);
                exception.assignContainer(stepTimesheet);
                addException(exception, messageContext);
            }
        }
        return billable;
    }

    /**
     * Looks for an existing DETAIL_TIMESHEETS row with the same ACTIVITY_ID (the step ID) and
     * WEEK_OF.
     */
    private static void checkForExistingStepTimesheet (StepTimesheet stepTimesheet, MessageContext messageContext) {
        // check for duplication
        SqlBuffer sqlBuffer = new SqlBuffer();
        sqlBuffer.appendSelect();
        sqlBuffer.append("DETAIL_TIMESHEETS.ACTIVITY_ID");
        sqlBuffer.appendFrom("DETAIL_TIMESHEETS");
        sqlBuffer.appendWhere();
        sqlBuffer.appendEqualQuestionMark("DETAIL_TIMESHEETS.ACTIVITY_ID");
        // WEEK_OF is bound as the string from DateUtil, in the same order as the parameter array
        // below.
        sqlBuffer.appendEqualQuestionMark("DETAIL_TIMESHEETS.WEEK_OF");
        List selectResult = null;
        try {
            selectResult = ManagerUtil.select(null, null, null, sqlBuffer,
                                              new Object[] { stepTimesheet.getParent().getID(),
                                            DateUtil.convertToString(stepTimesheet.getWeekOf()) },
                                              messageContext);
        } catch (RPMException e) {
            // When the select fails, selectResult stays null, so no duplicate error is added on
            // top of this one.
            addException(e, messageContext);
        }
        // Any returned row counts as a duplicate.
        if (selectResult != null && selectResult.size() > 0) {
            String[] array = new String[] { stepTimesheet.getParent().getID(), DateUtil.convertToString(stepTimesheet.getWeekOf()) };
            RPMException exception = new RPMException(ErrorCodes.STEP_TIMESHEET_ALREADY_EXIST, array, stepTimesheet.getClass().getName());
            addException(exception, messageContext);
        }
    }

    /**
     * The summary is keyed by the task assignment ID plus the week-of. The ID comes from the
     * step's loaded task assignment, or else is looked up by step ID. On an exception the error is
     * recorded and the object built here is returned rather than null.
     */
    private static SummaryTimesheet loadSummaryTimesheet (StepTimesheet stepTimesheet, MessageContext messageContext) {
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        try {

            Step step = (Step) stepTimesheet.getParent();

            String outlineID = null;
            if (step.getTaskAssignment() != null) {
                outlineID = step.getTaskAssignment().getID();
            } else {
                outlineID = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(step.getID(), messageContext);
            }

            RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(SummaryTimesheet.class);
            summaryTimesheet.setID(outlineID);
            summaryTimesheet.setWeekOf(stepTimesheet.getWeekOf());
            SummaryTimesheetScope scope = new SummaryTimesheetScope();
            // Time codes must be loaded for the TimeCode1/TimeCode2 check in validateSave to see
            // them.
            scope.setTimeCodes(true);
            summaryTimesheet = (SummaryTimesheet) manager.loadByPrimaryKey(summaryTimesheet, scope,
                                                                           messageContext, false);

        } catch (Exception e) {
            RPMException exception = new RPMException(e);
            exception.assignContainer(stepTimesheet);
            addException(exception, messageContext);
        }
        return summaryTimesheet;
    }

    static {
        // Step is the only parent type accepted.
        TIMESHEET_PARENT_LIST.add(Step.class);
    }
}
