/*
 * Validates a SimpleNode before it is saved and records problems in the MessageContext.
 * validateSave first runs the inherited work element checks. It then checks the state against the
 * state class that matches the node's scope element, followed by the constraint type and date, the
 * name and reference number lengths, and the effort-driven flag. When the scope asks for schedule
 * dates, checkScheduleDates captures the submitted date values, loads the stored dates, and hands
 * both to one verifier per date group: actual, forecast, plan and proposed. Each verifier looks
 * only at fields the node reports as modified, and where a check fails or a field is read-only it
 * puts the stored value back on the node in place of the submitted one.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.TaskType;

import java.util.Calendar;
import java.util.List;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.TaskState;

/**
 * Relies on WorkElementCheckpoint for the base validateSave, for addException and for
 * validateReadOnlyWorkAssigned, which every date verifier here calls with the field path it
 * guards.
 */
public class SimpleNodeCheckpoint extends WorkElementCheckpoint
{
    
    /**
     * parentRequired and validParentTypes are only forwarded to the superclass. object and scope
     * are cast to SimpleNode and WorkElementScope, so callers must pass those types. A null scope
     * passes the cast and makes the state and schedule date checks skip.
     */
    public void validateSave(RPMObject object, RPMObjectScope scope, MessageContext msgCtx, boolean parentRequired, List validParentTypes)
    {
        super.validateSave(object, scope, msgCtx, parentRequired, validParentTypes);
        SimpleNode node = (SimpleNode)object;
        WorkElementScope wbsScope = (WorkElementScope)scope;

        verifyState( object, msgCtx, node, wbsScope );
        verifyConstraintType(msgCtx, node);

        // Covers a constraint date changed on its own while the node keeps an As soon/late as
        // possible type. verifyConstraintType applies the same rule when the type itself changes,
        // so a save that changes both can reach validateMustBeNull from both places.
        if (node.testConstraintDateModified())
        {
            if (ConstraintType.AsSoonAsPossible.equals(node.getConstraintType()) || ConstraintType.AsLateAsPossible.equals(node.getConstraintType()))
            {
                GenericValidator.validateMustBeNull(node, "constraintDate",
                    node.getConstraintDate(),
                    "the constraint type is set to As soon/late as possible", msgCtx);
            }
        }

        // Lengths are checked only for values sent in this save: at most 255 characters for the
        // name.
        if (node.testNameModified())
        {
            GenericValidator.validateMaxLength(node, "name",
                node.getName(), 255, msgCtx);
        }

        // The reference number allows at most 50 characters and is checked only when it was sent.
        if (node.testReferenceNumberModified())
        {
            GenericValidator.validateMaxLength(node, "referenceNumber",
                node.getReferenceNumber(), 50, msgCtx);
        }

        // Reported as a warning: a DefaultTask with effortDriven TRUE is flagged when either of
        // the two fields changed in this save. effortDriven null or FALSE, or any other task type,
        // adds nothing. The message argument is the node's short class name.
        if ((node.testEffortDrivenModified() || node.testTaskTypeModified()) &&
            node.getTaskType() == TaskType.DefaultTask && node.getEffortDriven() != null && node.getEffortDriven().booleanValue())
        {
            RPMException exc = new RPMException( ErrorCodes.EFFORT_DRIVEN_NOT_VALID_WITH_DEFAULT_TASK, new String [] { StringUtil.getShortClassName(node.getClass()) }, node.getClass().getName(), "effortDriven", node.getID() );
            exc.setSeverity(SeverityLevel.Warning);
            addException(exc, msgCtx);
        }

        // Runs last, after every non-date check has added its messages.
        checkScheduleDates(msgCtx, node, wbsScope);
    }

    /**
     * Does nothing unless the constraint type is part of this save. A new node (null ID) that
     * sends no type is treated as As soon as possible, so a constraint date sent with it still
     * goes to validateMustBeNull. On an existing node a null type goes to validateNotNull, and
     * because null matches neither value the date check is then skipped.
     */
    private void verifyConstraintType(MessageContext msgCtx, SimpleNode node) 
    {
        if (node.testConstraintTypeModified())
        {
            ConstraintType constraintTypeUsed = node.getConstraintType();
            if (node.getID() == null)
            {
                if (constraintTypeUsed == null)
                {
                    constraintTypeUsed = ConstraintType.AsSoonAsPossible;
                }
            }
            else 
            {
                GenericValidator.validateNotNull( node, "constraintType", 
                                                  constraintTypeUsed, msgCtx );
            }
            if ( ConstraintType.AsSoonAsPossible.equals(constraintTypeUsed) || ConstraintType.AsLateAsPossible.equals(constraintTypeUsed) )
            {
                GenericValidator.validateMustBeNull(node, "constraintDate", 
                        node.getConstraintDate(), "the constraint type is set to As soon/late as possible", msgCtx);
            }
        }
    }

    /**
     * Chooses the state class from the runtime type of the node's scope element, testing Action,
     * ChangeRequest, Defect, Issue, Requirement, Risk and ServiceRequest in that order.
     */
    private void verifyState(RPMObject object, MessageContext msgCtx, SimpleNode node, WorkElementScope wbsScope) 
    {
        // Only validate the state when the scope asks for it and the state was changed
        if ( wbsScope != null && wbsScope.isState() && node.testStateModified() )
        {
            // Based on the scope element, we determine which validation needs to be used
            ScopeElement scopeElement = null;
            // If loading or the cast to WorkElement throws, the exception is recorded and the
            // checks go on. scopeElement then stays null, and since null passes no instanceof test
            // the state is checked against TaskState.
            try
            {
                WorkElement workElement = (WorkElement)ScopeManagementUtil.loadScopeElement( object, msgCtx );
                scopeElement = workElement.getScopeElement();
            }
            catch (Exception e)
            {
                msgCtx.addExceptionNoThrow(e);
            }
            if ( scopeElement instanceof Action )
            {
                GenericValidator.validateType( object, ActionState.class, "state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof ChangeRequest )
            {
                GenericValidator.validateType( object, ChangeRequestState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof Defect )
            {
                GenericValidator.validateType( object, DefectState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof Issue )
            {
                GenericValidator.validateType( object, IssueState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof Requirement )
            {
                GenericValidator.validateType( object, RequirementState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof Risk )
            {
                GenericValidator.validateType( object, RiskState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else if ( scopeElement instanceof ServiceRequest )
            {
                GenericValidator.validateType( object, ServiceRequestState.class, 
                        	"state", node.getState(), msgCtx );
            }
            else // any other element is validated against TaskState
            {
                GenericValidator.validateType( object, TaskState.class, 
                        	"state", node.getState(), msgCtx );
            }
        }
    }

    /**
     * Skipped entirely when there is no scope or when the scope does not ask for schedule dates.
     */
    private void checkScheduleDates(MessageContext msgCtx, SimpleNode node, WorkElementScope wbsScope)
    {
        if ( wbsScope != null && wbsScope.isScheduleDates() )
        {
            // When the node reports a date group as changed, the date object itself is also marked
            // modified. Only the proposed date is null-checked before this call.
            if ( node.testActualDateModified() )
            {
                node.getActualDate().setModified();
            }

            if ( node.getProposedDate() != null && node.testProposedDateModified() )
            {
                node.getProposedDate().setModified();
            }

            if ( node.testPlanDateModified() )
            {
                node.getPlanDate().setModified();
            }

            if ( node.testForecastDateModified() )
            {
                node.getForecastDate().setModified();
            }

            // Assign local variables from the current values
            Calendar plannedStart = ( node.getPlanDate() == null ? null : node.getPlanDate().getStartDate());
            // These are read before any verifier runs. A value that one verifier puts back from
            // the stored date therefore does not change what the later verifiers receive, so each
            // of them sees the submitted values.
            Calendar proposedStart = ( node.getProposedDate() == null ? null : node.getProposedDate().getStartDate());
            // Durations fall back to 0 when the date group or its duration is null, so a missing
            // duration and an explicit 0 look the same to the verifiers. For example, a plan date
            // of 480 minutes gives 480, while no plan date gives 0 and the plan-dependent checks
            // below are skipped.
            int plannedDurationMins = ( node.getPlanDate() == null ? 0 : ( node.getPlanDate().getDurationInMinutes() == null ? 0 : node.getPlanDate().getDurationInMinutes().intValue() ));
            Calendar actualStart = ( node.getActualDate() == null ? null : node.getActualDate().getStartDate());
            int actualDurationMins = ( node.getActualDate() == null ? 0 : ( node.getActualDate().getDurationInMinutes() == null ? 0 : node.getActualDate().getDurationInMinutes().intValue() ));
            int forecastDurationMins = ( node.getForecastDate() == null ? 0 : ( node.getForecastDate().getDurationInMinutes() == null ? 0 : node.getForecastDate().getDurationInMinutes().intValue() ));
            int proposedDurationMins = ( node.getProposedDate() == null ? 0 : ( node.getProposedDate().getDurationInMinutes() == null ? 0 : node.getProposedDate().getDurationInMinutes().intValue() ));

            // Load the stored values: actual, forecast, plan and proposed dates
            Object [] dates        = loadWbsScheduleDatesFromDB( node, msgCtx );
            // Index order is fixed: 0 actual, 1 forecast, 2 plan, 3 proposed. Each verifier
            // handles a null entry by restoring null for a rejected field.
            WbsScheduleDate actual = (WbsScheduleDate) dates[0];
            WbsScheduleDate forecast = (WbsScheduleDate) dates[1];
            WbsScheduleDate planned = (WbsScheduleDate) dates[2];
            WbsScheduleDate proposed = (WbsScheduleDate) dates[3];

            verifyActualDate(msgCtx, node, plannedStart, plannedDurationMins,
            		 actualStart, actualDurationMins, actual);
            verifyForecastDate(msgCtx, node, plannedDurationMins,
					actualStart, actualDurationMins, forecastDurationMins, forecast);
            verifyPlanDate(msgCtx, node, plannedStart, plannedDurationMins,
					actualStart, planned);
            verifyProposedDate(msgCtx, node, plannedStart, proposedStart, proposedDurationMins, proposed);
        }
    }

    /**
     * Start and duration must pass validateReadOnlyWorkAssigned and, when a plan date exists whose
     * start is not changed in this save, a check against the captured plan start. Finish, hours
     * and days need only the work-assigned check, and workHours is always read-only.
     */
    private void verifyProposedDate(MessageContext msgCtx, SimpleNode node,
			Calendar plannedStart, Calendar proposedStart,
			int proposedDurationMins, WbsScheduleDate proposed) 
    {

        if (node.getProposedDate() != null)
        {
            if (node.getProposedDate().testStartDateModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "proposedDate.startDate", msgCtx);
                if (node.getPlanDate() != null && !node.getPlanDate().testStartDateModified()) 
                {
                    // Non-short-circuit & runs both checks, so each reports its message even when
                    // the first has already failed.
                    validData &= GenericValidator.validateReadOnlyConditionExists(node, "proposedDate.startDate", "planDate.startDate", plannedStart, msgCtx);
                }
                if (validData)
                {
                    // Only an accepted start goes through validateDefaultValueUpdate; an accepted
                    // duration gets the quarter-hour check instead.
                    GenericValidator.validateDefaultValueUpdate(node, "proposedDate.startDate", proposedStart, msgCtx);
                }
                else
                {
                    // A rejected start is replaced by the stored proposed start, or by null when
                    // no proposed date is stored.
                    node.getProposedDate().setStartDate(proposed == null ? null : proposed.getStartDate());
                }
            }

            if (node.getProposedDate().testDurationInMinutesModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "proposedDate.durationInMinutes", msgCtx);
                if (node.getPlanDate() != null && !node.getPlanDate().testStartDateModified()) 
                {
                    // Same plan-start condition as for the start date, applied only while the plan
                    // start itself is not changed in this save.
                    validData &= GenericValidator.validateReadOnlyConditionExists(node, "proposedDate.durationInMinutes", "planDate.startDate", plannedStart, msgCtx);
                }
                if (validData)
                {
                    GenericValidator.validateDurationQuarterHour(node, proposedDurationMins, "proposedDate.durationInMinutes", msgCtx);
                }
                else
                {
                    node.getProposedDate().setDurationInMinutes(proposed == null ? null : proposed.getDurationInMinutes());
                }
            }

            if (node.getProposedDate().testFinishDateModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "proposedDate.finishDate", msgCtx);
                // Finish, hours and days have no value check of their own here; they are only
                // rolled back when the work-assigned check fails.
                if (!validData)
                {
                    node.getProposedDate().setFinishDate(proposed == null ? null : proposed.getFinishDate());
                }
            }

            if (node.getProposedDate().testHoursModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "proposedDate.hours", msgCtx);
                if (!validData)
                {
                    node.getProposedDate().setHours(proposed == null ? null : proposed.getHours());
                }
            }

            if (node.getProposedDate().testDaysModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "proposedDate.days", msgCtx);
                if (!validData)
                {
                    node.getProposedDate().setDays(proposed == null ? null : proposed.getDays());
                }
            }

            if (node.getProposedDate().testWorkHoursModified())
            {
                GenericValidator.validateReadOnly(node, "proposedDate.workHours", msgCtx);
                // The submitted workHours is always replaced by the stored value, whatever
                // validateReadOnly reports.
                node.getProposedDate().setWorkHours(proposed == null ? null : proposed.getWorkHours());
            }
        }
    }

    /**
     * Plan start and duration are editable under conditions. Finish, hours, days and workHours are
     * never taken from input: each reported change is flagged and then overwritten from the stored
     * plan date.
     */
    private void verifyPlanDate(MessageContext msgCtx, SimpleNode node,
			Calendar plannedStart, int plannedDurationMins, Calendar actualStart, WbsScheduleDate planned) 
	{

        if (node.getPlanDate() != null)
        {
            if (node.getPlanDate().testStartDateModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "planDate.startDate", msgCtx);
                // The actual start counts as a condition only while it is not being changed in the
                // same save.
                if (node.getActualDate() != null && !node.getActualDate().testStartDateModified())
                {
                    validData &= GenericValidator.validateReadOnlyConditionExists(node, "planDate.startDate", "actualDate.startDate", actualStart, msgCtx);
                }
                if (validData)
                {
                    GenericValidator.validateDefaultValueUpdate(node, "planDate.startDate", plannedStart, msgCtx);
                }
                else
                {
                    node.getPlanDate().setStartDate(planned == null ? null : planned.getStartDate());
                }
            }

            if (node.getPlanDate().testDurationInMinutesModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "planDate.durationInMinutes", msgCtx);
                // The duration also depends on plannedStart, the submitted plan start captured
                // before verifying, which is passed to validateReadOnlyConditionMissing.
                validData = validData & GenericValidator.validateReadOnlyConditionMissing(node, "planDate.durationInMinutes", "planDate.startDate", plannedStart, msgCtx);
                if (node.getActualDate() != null && !node.getActualDate().testStartDateModified())
                {
                    validData = validData & GenericValidator.validateReadOnlyConditionExists(node, "planDate.durationInMinutes", "actualDate.startDate", actualStart, msgCtx);
                }
                if (validData)
                {
                    // plannedDurationMins is the captured value, so a null duration sent here
                    // reaches the quarter-hour check as 0.
                    GenericValidator.validateDurationQuarterHour(node, plannedDurationMins, "planDate.durationInMinutes", msgCtx);
                }
                else
                {
                    node.getPlanDate().setDurationInMinutes(planned == null ? null : planned.getDurationInMinutes());
                }
            }

            if (node.getPlanDate().testFinishDateModified())
            {
                GenericValidator.validateReadOnly(node, "planDate.finishDate", msgCtx);
                // The reset runs unconditionally, so any submitted plan finish date is discarded.
                node.getPlanDate().setFinishDate(planned == null ? null : planned.getFinishDate());
            }

            if (node.getPlanDate().testHoursModified())
            {
                GenericValidator.validateReadOnly(node, "planDate.hours", msgCtx);
                node.getPlanDate().setHours(planned == null ? null : planned.getHours());
            }

            if (node.getPlanDate().testDaysModified())
            {
                GenericValidator.validateReadOnly(node, "planDate.days", msgCtx);
                node.getPlanDate().setDays(planned == null ? null : planned.getDays());
            }

            if (node.getPlanDate().testWorkHoursModified())
            {
                GenericValidator.validateReadOnly(node, "planDate.workHours", msgCtx);
                node.getPlanDate().setWorkHours(planned == null ? null : planned.getWorkHours());
            }
        }
    }

    /**
     * Only the forecast duration is editable. Start, finish, hours, days and workHours are flagged
     * and reset from the stored forecast like the plan's read-only fields.
     */
    private void verifyForecastDate(MessageContext msgCtx, SimpleNode node,
			int plannedDurationMins, Calendar actualStart, int actualDurationMins, 
			int forecastDurationMins, WbsScheduleDate forecast) {

        if (node.getForecastDate() != null)
        {
            if (node.getForecastDate().testDurationInMinutesModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "forecastDate.durationInMinutes", msgCtx);
                // The actual and plan durations are compared only when a plan duration is known.
                // With plannedDurationMins 0, from a missing plan date or duration, the comparison
                // is skipped.
                if (plannedDurationMins != 0)
                {
                    validData = validData & GenericValidator.validateReadOnlyConditionalFieldsSame(node, "forecastDate.durationInMinutes", "actualDate.durationInMinutes", "planDate.durationInMinutes", actualDurationMins, plannedDurationMins, msgCtx);
                }
                // actualStart is the captured value, so an actual start sent in the same save
                // counts here even if verifyActualDate has already put the stored one back.
                validData = validData & GenericValidator.validateReadOnlyConditionMissing(node, "forecastDate.durationInMinutes", "actualDate.startDate", actualStart, msgCtx);
                if (validData)
                {
                    GenericValidator.validateDurationQuarterHour(node, forecastDurationMins, "forecastDate.durationInMinutes", msgCtx);
                    // Both durations are boxed as Integer for this comparison; for example, a
                    // forecast of 480 with an actual of 600 goes in as 480 against 600. Because
                    // the actual duration defaults to 0, a node with no actual date compares its
                    // forecast against 0.
                    GenericValidator.validateGreaterThanOrEqual(node, "forecastDate.durationInMinutes", new Integer(forecastDurationMins), "actualDate.durationInMinutes", new Integer(actualDurationMins), msgCtx);
                }
                else
                {
                    // A rejected forecast duration falls back to the stored value, or to null when
                    // no forecast is stored.
                    node.getForecastDate().setDurationInMinutes(forecast == null ? null : forecast.getDurationInMinutes());
                }
            }

            if (node.getForecastDate().testFinishDateModified())
            {
                GenericValidator.validateReadOnly(node, "forecastDate.finishDate", msgCtx);
                node.getForecastDate().setFinishDate(forecast == null ? null : forecast.getFinishDate());
            }

            if (node.getForecastDate().testStartDateModified())
            {
                GenericValidator.validateReadOnly(node, "forecastDate.startDate", msgCtx);
                node.getForecastDate().setStartDate(forecast == null ? null : forecast.getStartDate());
            }

            if (node.getForecastDate().testHoursModified())
            {
                GenericValidator.validateReadOnly(node, "forecastDate.hours", msgCtx);
                node.getForecastDate().setHours(forecast == null ? null : forecast.getHours());
            }

            if (node.getForecastDate().testDaysModified())
            {
                GenericValidator.validateReadOnly(node, "forecastDate.days", msgCtx);
                node.getForecastDate().setDays(forecast == null ? null : forecast.getDays());
            }

            if (node.getForecastDate().testWorkHoursModified())
            {
                GenericValidator.validateReadOnly(node, "forecastDate.workHours", msgCtx);
                node.getForecastDate().setWorkHours(forecast == null ? null : forecast.getWorkHours());
            }
        }
    }

    /**
     * Actual start and duration both depend on the plan: plannedStart and plannedDurationMins go
     * to the condition checks, so a node with no plan date passes null and 0.
     */
    private void verifyActualDate(MessageContext msgCtx, SimpleNode node,
			Calendar plannedStart, int plannedDurationMins, 
			Calendar actualStart, int actualDurationMins, WbsScheduleDate actual) {

        if (node.getActualDate() != null)
        {
            if (node.getActualDate().testStartDateModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "actualDate.startDate", msgCtx);
                validData = validData & GenericValidator.validateReadOnlyConditionMissing(node, "actualDate.startDate", "planDate.startDate", plannedStart, msgCtx);
                // Every check is combined with &, so all of them run and report even after one
                // fails.
                validData = validData & GenericValidator.validateReadOnlyConditionIsZero(node, "actualDate.startDate", "planDate.durationInMinutes", plannedDurationMins, msgCtx);
                // When the plan has a duration, the actual and plan durations are also compared;
                // for example, actual 240 and plan 480 go in as 240 and 480.
                if (plannedDurationMins != 0)
                {
                    validData = validData & GenericValidator.validateReadOnlyConditionalFieldsSame(node, "actualDate.startDate", "actualDate.durationInMinutes", "planDate.durationInMinutes", actualDurationMins, plannedDurationMins, msgCtx);
                }
                // An accepted actual start gets no further value check here, unlike the duration
                // below.
                if (!validData)
                {
                    node.getActualDate().setStartDate(actual == null ? null : actual.getStartDate());
                }
            }

            if (node.getActualDate().testDurationInMinutesModified())
            {
                boolean validData = validateReadOnlyWorkAssigned(node, "actualDate.durationInMinutes", msgCtx);
                validData = validData & GenericValidator.validateReadOnlyConditionMissing(node, "actualDate.durationInMinutes", "planDate.startDate", plannedStart, msgCtx);
                validData = validData & GenericValidator.validateReadOnlyConditionIsZero(node, "actualDate.durationInMinutes", "planDate.durationInMinutes", plannedDurationMins, msgCtx);
                // The duration also depends on the actual start captured before verifying, so a
                // start sent in the same save counts.
                validData = validData & GenericValidator.validateReadOnlyConditionMissing(node, "actualDate.durationInMinutes", "actualDate.startDate", actualStart, msgCtx);
                if (validData)
                {
                    GenericValidator.validateDurationQuarterHour(node, actualDurationMins, "actualDate.durationInMinutes", msgCtx);
                    // With a plan of 480 minutes, an actual of 600 is passed to
                    // validateLessThanOrEqual as 600 against 480. With no plan duration (0) the
                    // upper bound is not checked.
                    if (plannedDurationMins != 0)
                    {
                        GenericValidator.validateLessThanOrEqual(node, "actualDate.durationInMinutes", actualDurationMins, "planDate.durationInMinutes", plannedDurationMins, msgCtx);
                    }
                }
                else
                {
                    node.getActualDate().setDurationInMinutes(actual == null ? null : actual.getDurationInMinutes());
                }
            }

            // Finish, hours, days and workHours of the actual date are never taken from input:
            // each reported change is flagged, then replaced by the stored actual value, or by
            // null when none is stored.
            if (node.getActualDate().testFinishDateModified())
            {
                GenericValidator.validateReadOnly(node, "actualDate.finishDate", msgCtx);
                node.getActualDate().setFinishDate(actual == null ? null : actual.getFinishDate());
            }

            if (node.getActualDate().testHoursModified())
            {
                GenericValidator.validateReadOnly(node, "actualDate.hours", msgCtx);
                node.getActualDate().setHours(actual == null ? null : actual.getHours());
            }

            if (node.getActualDate().testDaysModified())
            {
                GenericValidator.validateReadOnly(node, "actualDate.days", msgCtx);
                node.getActualDate().setDays(actual == null ? null : actual.getDays());
            }

            if (node.getActualDate().testWorkHoursModified())
            {
                GenericValidator.validateReadOnly(node, "actualDate.workHours", msgCtx);
                node.getActualDate().setWorkHours(actual == null ? null : actual.getWorkHours());
            }
        }
    }
}
