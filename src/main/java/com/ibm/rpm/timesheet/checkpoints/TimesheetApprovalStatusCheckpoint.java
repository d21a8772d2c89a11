/*
 * Checks a TimesheetApprovalStatus before insert or update, adding each problem to the
 * MessageContext instead of throwing. validateSave first confirms the parent and the object's
 * type, then loads the stored copy, or an empty one, as the baseline for change detection and for
 * restoring read-only fields. When the approval status changed, validateStatusWithDB reads the
 * current state from TIMESHEET_APPROVAL_STATUS and the TIMESHEET_AUTO_APPROVAL setting from
 * TMT_SETTINGS, and checks the requested transition against both. New records also have their
 * parent looked up in SUMMARY_TIMESHEETS. One shared instance is handed out by getInstance, and no
 * per-call state is kept in fields.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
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
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.timesheet.util.TimesheetStatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>clz_Summary:</b> Validates {@link TimesheetApprovalStatus} bo.</p>
 */

public class TimesheetApprovalStatusCheckpoint extends AbstractCheckpoint {

    /**
     * Vaild parent list for {@link TimesheetApprovalStatus}.
     */
    private final static List TIMESHEET_APPROVAL_STATUS_PARENT_LIST =
            new ArrayList();

    /**
     * Static reference to the singleton instance of {@link TimesheetApprovalStatusCheckpoint}.
     */
    protected static TimesheetApprovalStatusCheckpoint instance = new TimesheetApprovalStatusCheckpoint();

    static {
        // SummaryTimesheet is the only accepted parent class, which is what lets validateSave cast
        // getParent() to SummaryTimesheet without a further check.
        TIMESHEET_APPROVAL_STATUS_PARENT_LIST.add(SummaryTimesheet.class);
    }

    /**
     * <b>Summary:</b> Returns instance of {@link TimesheetApprovalStatusCheckpoint}.
     * @return instance of {@link TimesheetApprovalStatusCheckpoint}
     */
    public static TimesheetApprovalStatusCheckpoint getInstance() {
        // Returns the same eagerly created instance on every call; callers share it, so the class
        // must not store per-validation data in fields.
        return instance;
    }

    /**
     * <b>Summary:</b> Performs validations before any insert and update
     * operation.
     * @param rpmObject an RPMBO object to be validated.
     * @param scope the scope of fields to be validated.
     * @param messageContext that packages up met conditions
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope scope,
            MessageContext messageContext) {
        // Both flags are passed as true together with the one-entry parent list; on failure the
        // parent check reports its own error, and nothing else is validated.
        if (!super.isValidParent(rpmObject, messageContext, true, true,
                TIMESHEET_APPROVAL_STATUS_PARENT_LIST)) {
            return;
        }
        // The cast relies on the parent check above having accepted only classes from
        // TIMESHEET_APPROVAL_STATUS_PARENT_LIST.
        SummaryTimesheet summaryTimesheet = (SummaryTimesheet)rpmObject.getParent();
        // Stops here if the object is not a TimesheetApprovalStatus, so the cast on the next line
        // cannot fail.
        if (!GenericValidator.validateInstance(rpmObject,
                TimesheetApprovalStatus.class, messageContext)) {
            return;
        }
        TimesheetApprovalStatus timesheetApprovalStatus = (TimesheetApprovalStatus)rpmObject;
        // The scope may be null; the only use of it is guarded by a null check before the
        // lastApprovedRejectedBy test.
        TimesheetApprovalStatusScope timesheetApprovalStatusScope = (TimesheetApprovalStatusScope)scope;
        // Never null: for a record with no ID, or when loading fails, an empty
        // TimesheetApprovalStatus comes back, so the later getApprovalDate, getApprovalNotes and
        // getLastApprovedRejectedBy calls are safe.
        TimesheetApprovalStatus loadedTimesheetApprovalStatus =
                loadTimesheetApprovalStatus(timesheetApprovalStatus, scope,
                        messageContext);

        // Accumulates every check with the non-short-circuit &= operator, so each validation still
        // runs and reports its error after an earlier one has failed.
        boolean successful = true;

        successful &= GenericValidator.validateMandatory(timesheetApprovalStatus,
                "approvalStatus", timesheetApprovalStatus.getApprovalStatus(),
                messageContext);

        //Validate User Operation
        boolean modified = isApprovalStatusModified(timesheetApprovalStatus,
                loadedTimesheetApprovalStatus, messageContext);
        // The transition check runs before approvalDate is restored further down, so it sees the
        // approval date the caller sent, not the stored one.
        if(modified) {
            successful &= validateStatusWithDB(timesheetApprovalStatus, messageContext);
        }

        // The serializer holds the order in which objects in this request are validated.
        ValidateSerializer serializer = messageContext.getObjectsToValidate();
        // Resource, weekOf and the parent lookup are checked only when the serializer does not
        // report the parent SummaryTimesheet as coming before this object.
        if (!serializer.before(summaryTimesheet, timesheetApprovalStatus)) {
            successful &= GenericValidator.validateMandatory(timesheetApprovalStatus,
                    "resource", timesheetApprovalStatus.getResource(), messageContext);
            successful &= GenericValidator.validateMandatory(timesheetApprovalStatus,
                    "weekOf", timesheetApprovalStatus.getWeekOf(), messageContext);
            // setValidWeekOf is only called with a weekOf present; a missing weekOf has already
            // been reported as mandatory just above.
            if (timesheetApprovalStatus.getWeekOf() != null) {
                TimesheetManagerUtil.setValidWeekOf(timesheetApprovalStatus, messageContext);
            }
            // The parent lookup runs only for a new record (no ID) that has passed every check so
            // far.
            if (successful && timesheetApprovalStatus.getID() == null) {
                validateSummaryTimesheet(summaryTimesheet, messageContext);
            }
        }

        // Read-only handling below reports an error and then puts back a value, so the object
        // saved never carries the caller's edit to these fields.
        if (successful) {
            if (timesheetApprovalStatus.testProjectModified()) {
                GenericValidator.validateReadOnly(timesheetApprovalStatus,
                        "project", messageContext);
                // An edited project is cleared to null rather than restored from the loaded copy.
                timesheetApprovalStatus.setProject(null);
            }

            if (timesheetApprovalStatus.testApprovalDateModified()) {
                GenericValidator.validateReadOnly(timesheetApprovalStatus,
                        "approvalDate", messageContext);
                // For a new record the loaded copy is empty, so this restores whatever the empty
                // container returns for approvalDate.
                timesheetApprovalStatus.setApprovalDate(loadedTimesheetApprovalStatus.getApprovalDate());
            }

            if (timesheetApprovalStatus.testApprovalNotesModified()) {
                // Notes are read-only only for a Submitted status; for any other status an edit is
                // kept and only its length is checked.
                if (timesheetApprovalStatus.getApprovalStatus() == TimesheetStatus.Submitted) {
                    // Approval Notes is not allowed when approvalStatus is - submitted.
                    RPMException rpmExp = new RPMException(ErrorCodes.APPROVAL_NOTES_READ_ONLY,
                            null, timesheetApprovalStatus.getClass().getName(), "approvalNotes",
                            timesheetApprovalStatus.getID());
                    addException(rpmExp, messageContext);
                    // The stored notes replace the edit, so the length check below then measures
                    // the restored text.
                    timesheetApprovalStatus.setApprovalNotes(loadedTimesheetApprovalStatus.getApprovalNotes());
                }
                // Runs for every notes edit, including one just reverted, with the limit
                // ValidationConstants.APPROVAL_NOTES_MAX.
                GenericValidator.validateMaxLength(timesheetApprovalStatus,
                        "approvalNotes", timesheetApprovalStatus.getApprovalNotes(), ValidationConstants.APPROVAL_NOTES_MAX, messageContext);
            }

            // lastApprovedRejectedBy is checked only when the caller's scope asked for it; with a
            // null scope an edit to it is neither reported nor reverted.
            if (timesheetApprovalStatusScope != null
                    && timesheetApprovalStatusScope.getLastApprovedRejectedBy() != null) {
                if (timesheetApprovalStatus.testLastApprovedRejectedByModified()) {
                    GenericValidator.validateReadOnly(timesheetApprovalStatus,
                            "lastApprovedRejectedBy", messageContext);
                    timesheetApprovalStatus.setLastApprovedRejectedBy(loadedTimesheetApprovalStatus.getLastApprovedRejectedBy());
                }
            }
        }
    }

    /**
     * <b>Summary:</b>  Returns true if the approval status differs from the loaded one.
     * @param currentTimesheetApprovalStatus current TimesheetApprovalStatus.
     * @param loadedTimesheetApprovalStatus loaded from DB TimesheetApprovalStatus.
     * @param msgCtx Message context.
     */
    private boolean isApprovalStatusModified(
            TimesheetApprovalStatus currentTimesheetApprovalStatus,
            TimesheetApprovalStatus loadedTimesheetApprovalStatus,
            MessageContext msgCtx) {
        // Reports a change only when the new status is set and differs from the stored one, or
        // when no stored status exists. Example: stored Submitted, new Approved gives true; new
        // status null gives false whatever is stored.
        if (currentTimesheetApprovalStatus != null &&
                currentTimesheetApprovalStatus.getApprovalStatus() != null) {
            if (loadedTimesheetApprovalStatus != null && loadedTimesheetApprovalStatus.getApprovalStatus() != null) {
                if(!currentTimesheetApprovalStatus.getApprovalStatus().equals(loadedTimesheetApprovalStatus.getApprovalStatus()))
                    return true;
            } else {
                // No stored status, as for a new record whose baseline is an empty container, so
                // any set status counts as a change.
                return true;
            }
        }
        return false;
    }

    /**
     * <b>Summary:</b>  Validate modified status with persisted status in DB
     * with Approval Type.
     * @param timesheetApprovalStatus current TimesheetApprovalStatus.
     * @param msgCtx Message context.
     */
    private boolean validateStatusWithDB(TimesheetApprovalStatus timesheetApprovalStatus,
            MessageContext msgCtx) {
        // Returns false when any transition rule fails; each failure also adds one error through
        // createException, attached to the approvalStatus field.
        boolean successful = true;
        TimesheetStatus timesheetStatus = null;
        TimesheetStatus newTimesheetStatus = null;
        List result = null;
        SqlBuffer sqlBuffer = new SqlBuffer();
        sqlBuffer.appendSelect();
        // Reads the state currently stored for this record, with three bound parameters in the
        // order element ID, resource ID and week-of as a string.
        sqlBuffer.append("TIMESHEET_APPROVAL_STATUS.CURRENT_STATE");
        sqlBuffer.appendFrom("TIMESHEET_APPROVAL_STATUS");
        sqlBuffer.appendWhere();
        sqlBuffer.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID");
        sqlBuffer.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.RESOURCE_ID");
        sqlBuffer.appendEqualQuestionMark("TIMESHEET_APPROVAL_STATUS.WEEK_OF");
        String elementId = timesheetApprovalStatus.getID();
        String resourceId = null;
        // A missing resource leaves its parameter null rather than failing here.
        if (timesheetApprovalStatus.getResource() != null) {
            resourceId = timesheetApprovalStatus.getResource().getID();
        }
        try {
            // A failure of this query is swallowed without adding an error, leaving
            // timesheetStatus null, which the rules below treat like a record with no stored
            // state.
            result =
                    ManagerUtil.select(new Class[] {Integer.class}, null, null, sqlBuffer,
                            new Object[] {elementId, resourceId, DateUtil.convertToString(timesheetApprovalStatus.getWeekOf())},
                            msgCtx);
        } catch (RPMException exception) {
            result = null;
        }
        if (result != null && result.size() > 0) {
            ArrayList resultList = (ArrayList)result.get(0);
            // The stored CURRENT_STATE is an integer index that TimesheetStatusUtil maps to a
            // TimesheetStatus.
            timesheetStatus = TimesheetStatusUtil.getTimesheetStatusByIndex((Integer)resultList.get(0));
        }

        if (timesheetApprovalStatus != null) {
            sqlBuffer = new SqlBuffer();
            // Reads the TIMESHEET_AUTO_APPROVAL setting, whose integer value selects which of
            // isPMRM, isPM and isRM applies to the rules below.
            sqlBuffer.appendSelect("SETTING_VALUE");
            sqlBuffer.appendFrom("TMT_SETTINGS");
            sqlBuffer.appendWhere();
            sqlBuffer.appendEqualQuestionMark("ELEMENT_ID");
            try {
                result =
                        ManagerUtil.select(new Class[] {Integer.class},
                                null, null, sqlBuffer, new Object[] {"TIMESHEET_AUTO_APPROVAL"}, msgCtx);
            } catch (RPMException exception) {
                // Unlike the first query, a failure here is reported to the context, and type
                // stays -1.
                addException(exception, msgCtx);
                result = null;
            }

            // With -1, none of isPM, isRM or isPMRM is true, so only the rules that do not depend
            // on the type can fail.
            int type = -1;

            if (result != null && result.size() > 0) {
                ArrayList resultList = (ArrayList)result.get(0);
                type = ((Integer)resultList.get(0)).intValue();
            }
            // All transition rules apply only when an approval date is present; without one this
            // method returns true and adds no error.
            if (timesheetApprovalStatus.getApprovalDate() != null) {
                newTimesheetStatus = timesheetApprovalStatus.getApprovalStatus();
                // No stored state: the only allowed new status is Submitted; anything else reports
                // SUMMARY_TIMESHEET_IS_NOT_SUBMITTED_YET.
                if (timesheetStatus == null) {
                    if ((!isSubmitted(newTimesheetStatus))) {
                        createException(ErrorCodes.SUMMARY_TIMESHEET_IS_NOT_SUBMITTED_YET, msgCtx);
                        successful = false;
                    }
                } else if (isSubmitted(newTimesheetStatus)) {
                    // Resubmitting is allowed only when the stored state is none of Submitted,
                    // Approved, ApprovedByProjectManager or ApprovedByResourceManager; the empty
                    // branch is the allowed case.
                    if (!(isSubmitted(timesheetStatus)) && !(isApproved(timesheetStatus)) &&
                            !(isApprovedByPM(timesheetStatus)) && !(isApprovedByRM(timesheetStatus))) {
                    } else {
                        createException(ErrorCodes.CANNOT_MODIFY_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isApproved(newTimesheetStatus)) {
                    // A plain Approved is accepted only from a stored Submitted state, whatever
                    // the setting type.
                    if (!(isSubmitted(timesheetStatus))) {
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isApprovedByPM(newTimesheetStatus)) {
                    // ApprovedByProjectManager also needs a stored Submitted state, and is refused
                    // when the setting is type 2 (isRM).
                    if (!(isSubmitted(timesheetStatus))) {
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    } else if (isRM(type)) {
                        createException(ErrorCodes.PROJECT_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isApprovedByRM(newTimesheetStatus)) {
                    // Example: setting 0, stored Submitted, new ApprovedByResourceManager reports
                    // PROJECT_MANAGER_NEEDS_TO_APPROVE_FIRST and returns false; with setting 2 or
                    // -1 the same transition passes, and with setting 1 it reports
                    // RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET.
                    if ((isSubmitted(timesheetStatus))) {
                        if (isPMRM(type)) {
                            createException(ErrorCodes.PROJECT_MANAGER_NEEDS_TO_APPROVE_FIRST, msgCtx);
                            successful = false;
                        } else if (isPM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApprovedByPM(timesheetStatus)) {
                        // After a stored ApprovedByProjectManager, this step passes only with
                        // setting 0 or with no setting (-1).
                        if (isPM(type) || isRM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else {
                        // Any other stored state, including none, cannot move to
                        // ApprovedByResourceManager.
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isRejected(newTimesheetStatus)) {
                    // A plain Rejected is refused only when the stored state is already one of the
                    // three rejected states; it is accepted from any approved or submitted state.
                    if (isRejected(timesheetStatus) || isRejectedByPM(timesheetStatus) ||
                            isRejectedByRM(timesheetStatus)) {
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isRejectedByPM(newTimesheetStatus)) {
                    // RejectedByProjectManager from Submitted, ApprovedByProjectManager or
                    // Approved is refused only with setting 2, and from any other stored state
                    // always; the error code differs when the stored state is Approved.
                    if (isSubmitted(timesheetStatus)) {
                        if (isRM(type)) {
                            createException(ErrorCodes.PROJECT_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApprovedByPM(timesheetStatus)) {
                        if (isRM(type)) {
                            createException(ErrorCodes.PROJECT_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApproved(timesheetStatus)) {
                        if (isRM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else {
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                } else if (isRejectedByRM(newTimesheetStatus)) {
                    // RejectedByResourceManager from Submitted, ApprovedByResourceManager or
                    // Approved is refused only with setting 1.
                    if (isSubmitted(timesheetStatus)) {
                        if (isPM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApprovedByRM(timesheetStatus)) {
                        if (isPM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApprovedByPM(timesheetStatus)) {
                        // From a stored ApprovedByProjectManager both setting 1 and setting 2
                        // refuse it, each with a different error code; setting 0 or -1 lets it
                        // pass.
                        if (isPM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        } else if (isRM(type)) {
                            createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else if (isApproved(timesheetStatus)) {
                        if (isPM(type)) {
                            createException(ErrorCodes.RESOURCE_MANAGER_CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                            successful = false;
                        }
                    } else {
                        // Any stored state not matched above, including none, cannot move to
                        // RejectedByResourceManager; a new status matched by no branch adds no
                        // error at all.
                        createException(ErrorCodes.CANNOT_APPROVE_REJECT_TIMESHEET, msgCtx);
                        successful = false;
                    }
                }
            }
        }
        return successful;
    }

    /**
     *<b>Summary:</b> The method returns if Timesheet approval type is PM.
     *@param type Timesheet approval type.
     *@return true if type is PM.
     */
    private boolean isPM(int type) {
        // Compares against the integer read from TMT_SETTINGS; -1, used when no setting row was
        // read, matches none of the three type tests.
        return (type == 1);
    }

    /**
     * <b>Summary:</b> The method returns true if type is RM.
     *@param type Timesheet approval type.
     *@return true if Approval type is RM.
     */
    private boolean isRM(int type) {
        return (type == 2);
    }

    /**
     *  <b>Summary:</b> The method returns true if type is PMRM.
     *@param type Timesheet approval type.
     *@return true if Approval type is PMRM.
     */
    private boolean isPMRM(int type) {
        return (type == 0);
    }

    /**
     *  <b>Summary:</b> Create Exception.
     * @param exceptionCode Exception code.
     * @param msgCtx Message context.
     */
    private void createException(int exceptionCode, MessageContext msgCtx) {
        // Every transition error is created without substitution variables and is tied to the
        // approvalStatus field.
        RPMException rpmExp = new RPMException(exceptionCode,
                "approvalStatus");
        addException(rpmExp, msgCtx);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}
     *  ({@link TimesheetStatus}.Submitted).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.Submitted.
     */
    private boolean isSubmitted(TimesheetStatus status) {
        // The constant is the receiver of equals, so a null status, such as a missing stored
        // state, gives false instead of throwing.
        return (TimesheetStatus.Submitted).equals(status);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}.
     *  ({@link TimesheetStatus}.Approved).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isApproved(TimesheetStatus status) {
        return (TimesheetStatus.Approved).equals(status);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}
     *  ({@link TimesheetStatus}.ApprovedByProjectManager).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isApprovedByPM(TimesheetStatus status) {
        return (TimesheetStatus.ApprovedByProjectManager).equals(status);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}.
     *  ({@link TimesheetStatus}.ApprovedByResourceManager).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isApprovedByRM(TimesheetStatus status) {
        return (TimesheetStatus.ApprovedByResourceManager).equals(status);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}
     *  ({@link TimesheetStatus}.Rejected).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isRejected(TimesheetStatus status) {
        return (TimesheetStatus.Rejected).equals(status);
    }

    /**
     *  <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}
     *  ({@link TimesheetStatus}.RejectedByProjectManager).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isRejectedByPM(TimesheetStatus status) {
        return (TimesheetStatus.RejectedByProjectManager).equals(status);
    }

    /**
     * <b>Summary:</b> Return true if Timesheet status is {@link TimesheetStatus}.
     *  ({@link TimesheetStatus}.RejectedByResourceManager).
     * @param status Timesheet status.
     * @return true if Timesheet status is {@link TimesheetStatus}.
     */
    private boolean isRejectedByRM(TimesheetStatus status) {
        return (TimesheetStatus.RejectedByResourceManager).equals(status);
    }

    /**
     * <b>Summary:</b> Validates the parent SummaryTimesheet.
     * @param summaryTimesheet parent summaryTimesheet.
     * @param messageContext that packages up met conditions.
     */
     private void validateSummaryTimesheet(SummaryTimesheet summaryTimesheet,
            MessageContext messageContext) {
        try {
            // An RPMException from the primary-key check is added to the context rather than
            // propagated.
            RPMObjectManager summaryTimesheetManager = RPMManagerFactory.getInstance()
                    .getRPMObjectManager(SummaryTimesheet.class);
            summaryTimesheetManager.isValidPrimaryKey(summaryTimesheet, messageContext);
        } catch (RPMException rpmExp) {
            addException(rpmExp, messageContext);
        }
        // isSuccessful reflects every error already in the context, not only the primary-key
        // check, so any earlier failure in this request also skips the lookup below.
        if (messageContext.isSuccessful()) { // summaryTimesheet itself is valid
            SqlBuffer sqlBuffer = new SqlBuffer();
            // Looks for a SUMMARY_TIMESHEETS row matching the parent's ID as TSK_ASSIGNMENT_ID and
            // its week-of as a string.
            sqlBuffer.appendSelect("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID");
            sqlBuffer.appendFrom("SUMMARY_TIMESHEETS");
            sqlBuffer.appendWhere();
            sqlBuffer.appendEqualQuestionMark("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID");
            sqlBuffer.appendEqualQuestionMark("SUMMARY_TIMESHEETS.WEEK_OF");
            List result = null;
            try {
                result = ManagerUtil.select(null, summaryTimesheet, null,
                        sqlBuffer, new Object[]{summaryTimesheet.getID(),
                                DateUtil.convertToString(summaryTimesheet.getWeekOf())},
                        messageContext);
            } catch (RPMException rpmExp) {
                // After a query failure result stays null, so both that exception and the
                // not-found error below are reported.
                addException(rpmExp, messageContext);
            }
            // The not-found error carries the parent's ID and week-of string as its variables and
            // is tied to the parent field.
            if (result == null || result.size() == 0) {
                String weekOf = DateUtil.convertToString(summaryTimesheet.getWeekOf());
                String[] vars = new String[] {summaryTimesheet.getID(), weekOf};
                RPMException rpmExp = new RPMException(ErrorCodes.NO_SUMMARY_TIMESHEET_FOR_ID_AND_WEEKOF,
                        vars, summaryTimesheet.getClass().getName(), "parent");
                addException(rpmExp, messageContext);
            }
        }
    }

    /**
     *<p><b>Summary:</b> Exposes functionality to load a TimesheetApprovalStatus from database.</p>
     * @param timesheetApproval TimesheetApprovalStatus should be supplied with required identity
     *                 fields to be able to load container from database.
     * @param scope scope of fields to be loaded.
     * @param messageContext that packages up met conditions.
     * @return TimesheetApprovalStatus.
     */
    private TimesheetApprovalStatus loadTimesheetApprovalStatus(TimesheetApprovalStatus timesheetApproval,
            RPMObjectScope scope, MessageContext messageContext) {
        TimesheetApprovalStatus loadedTimesheetApprovalStatus = null;
        // Without an ID there is nothing to load, and an empty container is returned.
        if (timesheetApproval.getID() != null) {
            try {
                // The cache entry for this container is removed first, so the load goes through
                // the manager instead of reusing that entry.
                messageContext.getCache().removeContainerFromCache(timesheetApproval);
                RPMObjectManager timesheetApprovalStatusManager = RPMManagerFactory.getInstance()
                        .getRPMObjectManager(TimesheetApprovalStatus.class);
                loadedTimesheetApprovalStatus = (TimesheetApprovalStatus)timesheetApprovalStatusManager.loadByPrimaryKey(
                        timesheetApproval, scope, messageContext, false/*required*/);
            } catch (Exception e) {
                // Any load failure, checked or not, is wrapped in an RPMException, tied to the
                // incoming container and reported; validation then continues against an empty
                // baseline.
                RPMException rpmExp = new RPMException(e);

                rpmExp.assignContainer(timesheetApproval);
                addException(rpmExp, messageContext);
            }
        }
        // Covers both a missing ID and a load that failed or returned nothing, so callers always
        // get a non-null object.
        if (loadedTimesheetApprovalStatus == null) {
            loadedTimesheetApprovalStatus = new TimesheetApprovalStatus();
        }
        return loadedTimesheetApprovalStatus;
    }

}
