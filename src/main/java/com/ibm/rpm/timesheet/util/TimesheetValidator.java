package com.ibm.rpm.timesheet.util;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.ArrayList;
import java.util.List;

/**
 * Timesheet Validator.
 */
public class TimesheetValidator extends GenericValidator {

    /**
     * Validate the element has planned dates.
     * 
     * @param object
     *            the object to validate
     * @param element
     *            the element to be checked
     * @param fieldName
     *            the name of the field to validate
     * @param msgCtx
     *            the MessageContext
     * @return <code>true</code> if element has planned dates, otherwise
     *         <code>false</code>
     */
    public static boolean validateProjectInPlannedStage(RPMObject object,
            WorkElement element, String fieldName, MessageContext msgCtx) {
        // validate planned dates
        WbsScheduleDate planDate = element.getPlanDate();
        boolean valid = true;
        // Both the start date and the finish date must be present. Any missing piece, including a
        // null plan date, fails the check.
        valid = (planDate != null && planDate.getStartDate() != null && planDate
                .getFinishDate() != null);
        if (!valid) {
            String elementType = StringUtil.getShortClassName(element
                    .getClass());
            String[] params = { StringUtil.getShortClassName(object.getClass()),
                    elementType, element.getName() };
            // The parameters are the short class name of the object, the element's type and the
            // element's name.
            RPMException e = new RPMException(ErrorCodes.WORK_ELEMENT_STILL_PROPOSED,
                    params, object.getClass().getName(), fieldName, object
                            .getID());
            addException(e, msgCtx);
        }
        return valid;
    }

    /**
     * Validate the project published to team.
     * 
     * @param object
     *            the object to validate
     * @param project
     *            the project to be checked
     * @param fieldName
     *            the name of the field to validate
     * @param msgCtx
     *            the MessageContext
     * @return <code>true</code> if project published to team, otherwise
     *         <code>false</code>
     */
    public static boolean validateProjectPublishedToTeam(
            SummaryTimesheet object,
            GenericProject project, String fieldName, MessageContext msgCtx) {
        // validate project is published to team
        boolean valid = false;
        // A null published state is treated as not published to the team.
        if (project.getPublished() != null) {
            valid = ((project.getPublished()).equals(ProjectPublishedType.ToTeam));
        }
        if (!valid) {
            String elementType = StringUtil.getShortClassName(project.getClass());
            String[] params = { StringUtil.getShortClassName(object.getClass()),
                    elementType, project.getName() };
            RPMException e = new RPMException(ErrorCodes.PROJECT_NOT_PUBLISHED_TO_TEAM,
                    params, object.getClass().getName(), fieldName, object
                            .getID());
            addException(e, msgCtx);
        }
        return valid;
    }

    /**
     * Validate Timecode is assigned to the project.
     * @param object         RPMObject to validate.
     * @param selectedObject Timecode to validate.
     * @param project        Project to check.
     * @param fieldName      Field name.
     * @param msgCtx         Message context.
     * @return true, if the Timecode is valid.
     */
    public static boolean validateTimeCodeAssignedToProject(RPMObject object, TimeCode selectedObject,
        GenericProject project, String fieldName, MessageContext msgCtx)
    {
        // validate project contains selectedObject (TimeCode)
        boolean valid = true;
        TimeCodeAssignment[] assignments = null;
        // A null project leaves assignments null, and the time code is then rejected.
        if (project != null)
            assignments = project.getTimeCodeAssignments();
            
        // When the assignments are loaded in memory, the time code must equal one of them. An
        // empty array fails.
        if (assignments != null) {
            valid = false;
            // The loop stops at the first match.
            for (int i = 0; i < assignments.length && !valid; i++) {
                valid = (assignments[i].getTimeCode()).equals(selectedObject);
            }
        } else if (project == null) {
            valid = false;
        } else {
            // try to search for a TimeCode assigned to the current Project
            SqlBuffer parsedStmt = new SqlBuffer();
            parsedStmt.appendSelect();
            parsedStmt.append("TMT_TIMECODES.ELEMENT_ID");
            parsedStmt.appendFrom("TMT_TIMECODES");
            parsedStmt.appendWhere();
            parsedStmt.appendEqualQuestionMark("TMT_TIMECODES.ELEMENT_ID");
            parsedStmt.appendEqualQuestionMark("TMT_TIMECODES.PARENT_ID");
            List timecodeAsgnments = null;
            try {
                // Parameter order matches the placeholders: project ID, then time code ID.
                timecodeAsgnments = ManagerUtil.select(
                    null, null, null, parsedStmt, new Object[] { project.getID(), selectedObject.getID() },
                    msgCtx);
            } catch (RPMException e) {
                // A query error marks the code invalid, and the error itself is not reported.
                valid = false;
            }
            
            // No matching row counts as not assigned.
            if (timecodeAsgnments == null || timecodeAsgnments.size() == 0) {
                valid = false;
            }
        }

        if (!valid) {
            // The first parameter joins the short class name and the field name, for example "Step
            // timeCode1".
            String[] params = {
                StringUtil.getShortClassName(object.getClass()) + " " + fieldName,
                selectedObject.getName()};
            RPMException e = new RPMException(
                ErrorCodes.TIMECODE_NOT_ASSIGNED_TO_WORKELEMENT, params, object.getClass().getName(), fieldName, object.getID());
            addException(e, msgCtx);
        }

        return valid;
    }

    /**
     * Validate user can submit summary timesheet.
     * 
     * @param timesheetApprovalStatus
     *            the object to validate
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if user can submit summary timesheet,
     *         otherwise <code>false</code>
     */
    public static boolean validateUserCanSubmit(
            TimesheetApprovalStatus timesheetApprovalStatus,
            MessageContext msgCtx) {
        boolean valid = false;
        // Only the resource that owns the approval status may submit. Any other user fails with
        // error 406012.
        if (msgCtx.getUser().getID().equals(
                timesheetApprovalStatus.getResource().getID())) {
            valid = true;
        }
        if (!valid) {
            String[] params = { timesheetApprovalStatus.getApprovalStatus()
                    .toString() };
            RPMException e = new RPMException(ErrorCodes.USER_NOT_ALLOWED_TO_CHANGE_STATUS, params,
                    timesheetApprovalStatus.getClass().getName(), "approvalStatus");
            addException(e, msgCtx);
        }
        return valid;
    }

    /**
     * Validate summary timesheet time codes. The time codes must be the same as
     * defined in its activities/tasks.
     * 
     * @param object
     *            the object to save
     * @param oldobject
     *            the old object
     * @param activitiesCount
     *            the activities count
     * @param resultScope
     *            the result scope
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if summary timesheet time codes are valid,
     *         otherwise <code>false</code>
     */
    public static boolean validateSummaryTimesheetTimeCodes(
            SummaryTimesheet object, SummaryTimesheet oldobject,
            int activitiesCount, SummaryTimesheetScope resultScope,
            MessageContext msgCtx) {
        boolean valid = true;
        // A null scope, or a scope without time codes, skips validation and returns true.
        if (resultScope != null && resultScope.isTimeCodes()) {
            // validate timeCode1
            if (!validateSummaryTimesheetTimeCode(object, oldobject,
                    activitiesCount, true, msgCtx)) {
                valid = false;
            }
            // validate timeCode2
            if (!validateSummaryTimesheetTimeCode(object, oldobject,
                    activitiesCount, false, msgCtx)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Validate summary timesheet time code - first one or second one.
     * 
     * @param object
     *            the object to save
     * @param oldobject
     *            the old object
     * @param activitiesCount
     *            the activities count
     * @param isTimeCode1
     *            <code>true</code> if first time code, otherwise second time
     *            code will be validated
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if summary timesheet time codes are valid,
     *         otherwise <code>false</code>
     */
    private static boolean validateSummaryTimesheetTimeCode(
            SummaryTimesheet object, SummaryTimesheet oldobject,
            int activitiesCount, boolean isTimeCode1, MessageContext msgCtx) {
        boolean valid = true;
        boolean testTimeCodeModified = false;
        String timeCodeFieldName = null;
        TimeCode timeCode = null;
        if (isTimeCode1) {
            testTimeCodeModified = object.testTimeCode1Modified();
            timeCodeFieldName = "timeCode1";
            timeCode = object.getTimeCode1();
        } else {
            testTimeCodeModified = object.testTimeCode2Modified();
            timeCodeFieldName = "timeCode2";
            timeCode = object.getTimeCode2();
        }
        if (testTimeCodeModified) {
            // When activities exist, summary time codes are read-only: a change is reported and
            // then undone.
            if (activitiesCount > 0) {
                String taskAssignmentRPMObjectFieldKey = StringUtil
                        .getShortClassName(
                                TaskAssignment.class.getName())
                        + " " + "steps";
                if (!validateReadOnlyConditionExists(object, timeCodeFieldName,
                        taskAssignmentRPMObjectFieldKey, msgCtx)) {
                    valid = false;
                }
                // restore the loaded value
                if (isTimeCode1) {
                    // The value loaded earlier is restored, so the rejected edit is not saved even
                    // when the read-only check passes.
                    object.setTimeCode1(oldobject.getTimeCode1());
                } else {
                    object.setTimeCode2(oldobject.getTimeCode2());
                }
            } else {
                // With no activities, the new code must be one allowed for the task behind the
                // task assignment.
                if (!validateTimeCode(object, object.getTaskAssignment()
                        .getID(), timeCode, isTimeCode1, timeCodeFieldName,
                        msgCtx)) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Validate step time codes.
     * 
     * @param object
     *            the object to save
     * @param resultScope
     *            the result scope
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if step time codes are valid,
     *         otherwise <code>false</code>
     */
    public static boolean validateStepTimeCodes(Step object,
            StepScope resultScope, MessageContext msgCtx) {
        boolean valid = true;
        // Same gating as the summary version: a null scope or the timeCodes flag off returns true.
        if (resultScope != null && resultScope.isTimeCodes()) {
            // validate timeCode1
            if (!validateStepTimeCode(object, true, msgCtx)) {
                valid = false;
            }
            // validate timeCode2
            if (!validateStepTimeCode(object, false, msgCtx)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Validate step time code - first one or second one.
     * 
     * @param object
     *            the object to save
     * @param isTimeCode1
     *            <code>true</code> if first time code, otherwise second time
     *            code will be validated
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if step time codes are valid, otherwise
     *         <code>false</code>
     */
    private static boolean validateStepTimeCode(Step object,
            boolean isTimeCode1, MessageContext msgCtx) {
        boolean valid = true;
        boolean testTimeCodeModified = false;
        String timeCodeFieldName = null;
        TimeCode timeCode = null;
        if (isTimeCode1) {
            testTimeCodeModified = object.testTimeCode1Modified();
            timeCodeFieldName = "timeCode1";
            timeCode = object.getTimeCode1();
        } else {
            testTimeCodeModified = object.testTimeCode2Modified();
            timeCodeFieldName = "timeCode2";
            timeCode = object.getTimeCode2();
        }
        if (testTimeCodeModified) {
            try {
                // A failure here, such as a null task assignment, is reported as a message. It
                // does not leave valid false.
                if (!validateTimeCode(object, object.getTaskAssignment()
                        .getID(), timeCode, isTimeCode1, timeCodeFieldName,
                        msgCtx)) {
                    valid = false;
                }
            } catch (Exception e) {
                addException(new RPMException(e), msgCtx);
            }
        }
        return valid;
    }

    /**
     * Validate time code.
     * 
     * @param object
     *            the object to save
     * @param taskAssignmentId
     *            the task assignment id
     * @param timeCode
     *            the time code
     * @param isTimeCode1
     *            <code>true</code> if first time code, otherwise second time
     *            code will be validated
     * @param fieldName
     *            the field name
     * @param msgCtx
     *            the message context
     * @return <code>true</code> if the time code is valid, otherwise
     *         <code>false</code>
     */
    private static boolean validateTimeCode(RPMObject object,
            String taskAssignmentId, TimeCode timeCode, boolean isTimeCode1,
            String fieldName, MessageContext msgCtx) {
        // An unset time code is always accepted.
        if (timeCode == null) {
            return true;
        }
        boolean valid = false;
        ArrayList allowedTimeCode = null;
        try {
            // load task id
            String taskId = TimesheetManagerUtil
                    .retrieveTaskAssignment_TaskId(taskAssignmentId, msgCtx);
            TimecodeManager mgr = (TimecodeManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(timeCode);
            // load all time codes
            allowedTimeCode = mgr.searchTimeCodes(taskId, null, isTimeCode1,
                    msgCtx);
        } catch (RPMException rpme) {
            // After a lookup failure, allowedTimeCode stays null. The code is then rejected and
            // error 406001 is added alongside the lookup error.
            addException(rpme, msgCtx);
        } catch (Exception e) {
            addException(new RPMException(e), msgCtx);
        }
        // search for the time code
        if (allowedTimeCode != null) {
            for (int i = 0; i != allowedTimeCode.size(); i++) {
                RPMObject allowedTimeCodeObject = (RPMObject) allowedTimeCode
                        .get(i);
                // IDs are compared after trimming, so padded values from storage still match.
                if (allowedTimeCodeObject.getID().trim().equals(
                        timeCode.getID().trim())) {
                    valid = true;
                    break;
                }
            }
        }
        if (!valid) {
            String[] params = {
                    StringUtil.getShortClassName(object.getClass()) + " "
                            + fieldName, timeCode.getName() };
            RPMException e = new RPMException(
                    ErrorCodes.TIMECODE_NOT_ASSIGNED_TO_WORKELEMENT, params, object.getClass().getName(), fieldName,
                    object.getID());
            addException(e, msgCtx);
        }
        return valid;
    }
    
    /**
     * Load project to which the task assignment is assigned.
     * @param taskAssignment Task assignment object.
     * @param msgCtx Message context.
     * @return Project or null.
     */
    public static GenericProject loadProject(
        GenericTaskAssignment taskAssignment, MessageContext msgCtx)
    {
        // A placeholder instance that gets its ID and is then replaced by the loaded project.
        GenericProject result = new GenericProject();
        
        String projectId = null;
        try
        {
            projectId = TimesheetManagerUtil.retrieveTaskAssignment_ProjectId(
                taskAssignment.getID(), msgCtx);
        }
        catch (RPMException e1)
        {
            addException(e1, msgCtx);
            // After a lookup error, projectId stays null and the else branch also returns null.
            result = null;
        }      
      
        if (projectId != null)
        {
            try
            {
                RPMObjectManager mgr = RPMManagerFactory.getInstance().getRPMObjectManager(
                    GenericProject.class );
          
                result.setID(projectId);
                // The cached copy is evicted so that the load reads current data rather than a
                // stale instance.
                msgCtx.getCache().removeContainerFromCache(result);
                result = (GenericProject)mgr.loadByPrimaryKey(result,
                    null, msgCtx, false);
                
                // A missing project is reported with error 406011, and null is returned.
                if (result == null)
                {
                    String[] params = {
                        StringUtil.getShortClassName(GenericProject.class),
                        projectId};
                    RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, params);
                    addException(e, msgCtx);
                }
            }
            catch(Exception e2)
            {
                RPMException e = new RPMException(e2);
                addException(e, msgCtx);
                result = null;
            }
        } else
        {
            result = null;
        }

        return result;
    }

}
