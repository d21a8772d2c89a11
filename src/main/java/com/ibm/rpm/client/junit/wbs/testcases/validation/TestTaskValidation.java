package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

/**
 * Task-specific runner for the shared simple-node validation tests: each override hands the same
 * unsaved Task built in setUp to the inherited test. Tests below that override nothing add checks
 * on percentage duration completed and default values.
 */
public class TestTaskValidation extends AbstractTestSimpleNodeValidation
{
    private Task task;

    private WorkElementScope scope;

    private ProfileScope profileScope;

    private SecurityRole securityRole;

    /**
     * Constructor for TestTaskValidation.
     */
    public TestTaskValidation()
    {
        super();
    }

    public void setUp() throws Exception
    {
        super.setUp();
        // A fresh Task for every test, so state saved by one test never leaks into the next.
        task = new Task();
        // The assignment scope is nested into the work element scope so that loads return schedule
        // dates and resource assignments with their profile competencies.
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        profileScope = new ProfileScope();
        profileScope.setProfileCompetencyAssignments(true);
        rtaScope.setProfile(profileScope);
        scope = new WorkElementScope();
        scope.setScheduleDates(true);
        scope.setResourceTaskAssignments(rtaScope);
        // Role with ID "SCTASKRESPONSIBLE"; it is created here for tests in this class.
        securityRole = new SecurityRole();
        securityRole.setID("SCTASKRESPONSIBLE");
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testReadOnlyActualDateFields() throws AssertionError,
            Exception
    {
        // The inherited tests receive the unsaved task from setUp; any parent or name they need is
        // set inside the superclass.
        super.testReadOnlyActualDateFields(task);
    }

    public void testReadOnlyForecastDateFields() throws AssertionError,
            Exception
    {
        super.testReadOnlyForecastDateFields(task);
    }

    public void testReadOnlyPlanDateFields() throws AssertionError, Exception
    {
        super.testReadOnlyPlanDateFields(task);
    }

    public void testReadOnlyProposedDateFields() throws AssertionError,
            Exception
    {
        super.testReadOnlyProposedDateFields(task);
    }

    public void testConditionalReadOnlyAssignedWorkExists()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyAssignedWorkExists(task);
    }

    public void testSuccessConditionalReadOnlyAssignedParticipantsExist()
            throws AssertionError, Exception
    {
        super.testSuccessConditionalReadOnlyAssignedParticipantsExist(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the actualStart field can not be changed when the
     * actualDate field is not null, and it can be changed otherwise.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with null value for actual start - success.
     *   <li> Save with not null value for actualStart and null value for
     * actualDate fields - failure.
     *   <li>  Set actualStart and actualDate to null. Save with not null value
     * for actualStart and not null value for actualDate fields - success.
     *   <li> Save with not null value for actualStart and null value for
     * actualDate fields - failure.
     * </ul>
     *
     * PRE SCENARIO
     * A Task with empty actualStart and actualDate fields is saved.
     *
     * POST SCENARIO
     * The Task's actualDate and actualStart fields is set to null and the
     * Task is saved.
     *
     */
    public void testConditionalReadOnlyActualStart() throws AssertionError,
            Exception
    {
        super.testConditionalReadOnlyActualStart(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the actualDurationInMinutes field can not be changed when
     * the actualDate field is not null, and it can be changed otherwise.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with null value for actual duration - success.
     *   <li> Save with not null value for actualDurationInMinutes and null
     * value for actualDate fields - failure.
     *   <li>  Set actualDurationInMinutes and actualDate to null. Save with not
     * null value for actualDurationInMinutes and not null value for actualDate
     * fields - success.
     *   <li> Save with not null value for actualDurationInMinutes and null value
     * for actualDate fields - failure.
     * </ul>
     *
     * PRE SCENARIO
     * A Task with empty actualDuration and actualDate fields is saved.
     *
     * POST SCENARIO
     * The Task's actualDate and actualDuration fields is set to null and the
     * Task is saved.
     *
     */
    public void testConditionalReadOnlyActualDurationInMinutes()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyActualDurationInMinutes(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the planDurationInMinutes, forecastDurationInMinutes,
     * proposedDurationInMinutes fields are changed accordingly, if one of them
     * is changed.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with not null value for planDurationInMinutes, proposedDurationInMinutes and forecastDurationInMinutes fields - success.
     *   <li> Changed planDurationInMinutes - warning.
     *   <li> Changed forecastDurationInMinutes - warning.
     *   <li> Changed proposedDurationInMinutes - warning.
     *
     *
     * PRE SCENARIO
     * A Task with not null values for planDurationInMinutes,
     * proposedDurationInMinutes and forecastDurationInMinutes() fields is saved.
     *
     * POST SCENARIO
     * A Task with different values for planDurationInMinutes, proposedDurationInMinutes
     * and forecastDurationInMinutes() fields is saved.
     *
     */
    public void testConditionalReadOnlyDurationsSame() throws AssertionError,
            Exception
    {
        super.testConditionalReadOnlyDurationsSame(task);
    }

    /**
    *
    * TEST
    *
    * PURPOSE
    * Verifies that the forecastDurationInMinutes field can not be changed when
    * the actualDate field is not null, and it can be changed otherwise.
    *
    * TEST CASE
    * <ul>
    *   <li> Save with null value for forecastDurationInMinutes - success.
    *   <li> Save with not null value for forecastDurationInMinutes and null value for actualDate fields - failure.
    *   <li>  Set forecastDurationInMinutes and actualDate to null. Save with not null value for forecastDurationInMinutes and not null value for actualDate fields - success.
    *   <li> Save with not null value for forecastDurationInMinutes and null value for actualDate fields - failure.
    * </ul>
    *
    * PRE SCENARIO
    * A Task with empty forecastDuration and actualDate fields is saved.
    *
    * POST SCENARIO
    * The Task's actualDate and forecastDuration fields is set to null and the Task is saved.
    *
    */
    public void testConditionalReadOnlyForecastDurationInMinutes()
            throws AssertionError,Exception
    {
        super.testConditionalReadOnlyForecastDurationInMinutes(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the planStart or planDurationInMinutes fields can not be changed when
     * the actualDate field is not null, and it can be changed otherwise.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with null value for planStart and planDurationInMinutes - success.
     *   <li> Save with not null value for planStart or planDurationInMinutes and null value for actualDate fields - failure.
     *   <li>  Set planStart and planDurationInMinutes and actualDate to null. Save with not null value for planStart
     * and planDurationInMinutes and not null value for actualDate fields - success.
     *   <li> Save with not null value for planStart or planDurationInMinutes and null value for actualDate fields - failure.
     * </ul>
     *
     * PRE SCENARIO
     * A Task with empty planDate and actualDate fields is saved.
     *
     * POST SCENARIO
     * The Task's actualDate and planDate fields is set to null and the Task is saved.
     *
     */
    public void testConditionalReadOnlyPlanStartAndDuration()
            throws AssertionError,Exception
    {
        super.testConditionalReadOnlyPlanStartAndDuration(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Verifies that the planDurationInMinutes field can not be changed when
     * the actualDate field is not null, and it can be changed otherwise.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with null value for planDurationInMinutes - success.
     *   <li> Save with not null value for planDurationInMinutes and null value for actualDate fields - failure.
     *   <li>  Set planDurationInMinutes and actualDate to null. Save with not null value for planDurationInMinutes
     * and not null value for actualDate fields - success.
     *   <li> Save with not null value for planDurationInMinutes and null value for actualDate fields - failure.
     * </ul>
     *
     * PRE SCENARIO
     * A Task with empty planDurationInMinutes and actualDate fields is saved.
     *
     * POST SCENARIO
     * The Task's actualDate and planDurationInMinutes fields is set to null and the Task is saved.
     *
     */
    public void testConditionalReadOnlyPlanDurationInMinutes()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyPlanDurationInMinutes(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the proposedDurationinMinutes or proposedStartDate fields can
     * not be changed when the actualDate field is not null, and it can be
     * changed otherwise.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with null value for proposedDurationinMinutes or proposedStartDate - success.
     *   <li> Save with not null value for proposedDurationinMinutes or proposedStartDate
     * and null value for actualDate fields - failure.
     *   <li>  Set proposedDurationinMinutes or proposedStartDate and actualDate to null. Save with not null value for
     * proposedDurationinMinutes and proposedStartDate and not null value for actualDate fields - success.
     *   <li> Save with not null value for proposedDurationinMinutes and proposedStartDate and null value for actualDate fields - failure.
     * </ul>
     *
     * PRE SCENARIO
     * A Task with empty proposedDate and actualDate fields is saved.
     *
     * POST SCENARIO
     * The Task's actualDate and proposedDate fields is set to null and the Task is saved.
     *
     */
    public void testConditionalReadOnlyProposedStartAndDuration()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyProposedStartAndDuration(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Attempts to save Task with invalid parent.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with not valid parent, where field parent is null - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * Task is not created.
     *
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception
    {
        super.testInsertWithInvalidParent(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a container.
     *
     * TEST CASE
     * <ul>
     *   <li> Save Task with parent for which it is valid - success.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testInsertSuccess() throws AssertionError, Exception
    {
        super.testInsertSuccess(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a container.
     *
     * TEST CASE
     * <ul>
     *   <li> Save Task with schedule dates is created - success.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testInsertScheduleDatesSuccess() throws AssertionError,
            Exception
    {
        super.testInsertScheduleDatesSuccess(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Fails to clear an existing proposed startDate of an existing task.
     *
     * TEST CASE
     * <li>Try to remove the proposed start date - failure.
     * <li> Try to remove the proposed start date and setting the proposed duration
     * to zero - success.
     * </ul>
     *
     * PRE SCENARIO
     * A Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testFailureClearProposedStart() throws AssertionError,
            Exception
    {
        super.testFailureClearProposedStart(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Fails to clear an existing planned startDate of an existing task.
     *
     * TEST CASE
     * <li>Try to remove the planned start date - failure.
     * <li> Try to remove the planned start date and setting the planned duration
     * to zero - success.
     * </ul>
     *
     * PRE SCENARIO
     * A Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testFailureClearPlanStart() throws AssertionError, Exception
    {
        super.testFailureClearPlanStart(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task with compare durations exception.
     *
     * TEST CASE
     * <ul>
     *   <li> Save Task with planned and forecasted durations grater than proposed duration.
     * </ul>
     *
     * PRE SCENARIO
     * A Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     */
    public void testFailureCompareDurations() throws AssertionError, Exception
    {
        super.testFailureCompareDurations(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the field estimatedFinishDate is mandatory and can be changed.
     *
     * TEST CASE
     * <ul>
     *   <li> Set estimatedFinishDate to null - fail.
     *   <li>  Set different estimatedFinishDate value - success.
     * </ul>
     *
     * PRE SCENARIO
     * The Task is saved.
     *
     * POST SCENARIO
     * A Task with estimatedFinishDate value is saved.
     *
     */
    public void testFailureInvalidEstimatedFinishDate()
            throws AssertionError, Exception
    {
        super.testFailureInvalidEstimatedFinishDate(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * The Validation works for name field. In this case MAX validation
     * is tested.
     *
     * TEST CASE
     * <ul>
     *   <li> The name's length is valid - success.
     *   <li> The name's length is greater than allowed - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task with valid name is saved.
     *
     * POST SCENARIO
     * Task with invalid name is not saved.
     *
     */
    public void testFailureValidationMax() throws AssertionError, Exception
    {
        super.testFailureValidationMax(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * The Validation works for name field. MIN validation is tested here.
     *
     * TEST CASE
     * <ul>
     *   <li> The name's length is less that the minimum allowed value - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task with invalid name is saved.
     *
     * POST SCENARIO
     * Task with invalid name is not saved.
     *
     */
    public void testFailureValidationMin() throws AssertionError, Exception
    {
        super.testFailureValidationMin(task);
    }

    /**
    *
    * TEST
    *
    * PURPOSE
    * Attempts to insert a Task without mandatory fields.
    *
    * TEST CASE
    * <ul>
    *   <li> Set name to whitespace - failure.
    *   <li> Set name to null - failure.
    *   <li> Set workOrder to null - failure.
    * </ul>
    *
    * PRE SCENARIO
    * Task is cleared.
    *
    * POST SCENARIO
    * The Task is saved.
    *
    */
    public void testInsertWithoutMandatoryFields() throws AssertionError,
            Exception
    {
        super.testInsertWithoutMandatoryFields(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task without parent.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with parent=null - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * Task is not created.
     *
     */
    public void testInsertWithoutParent() throws AssertionError, Exception
    {
        super.testInsertWithoutParent(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task with parent type WorkOrganization.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with WorkOrganization as parent - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * Task is not created.
     *
     */
    public void testInsertWithParentWorkOrganization()
            throws AssertionError, Exception
    {
        super.testInsertWithParentWorkOrganization(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task with parent type WorkProduct.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with WorkProduct as parent - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * Task is not created.
     *
     */
    public void testInsertWithParentWorkProduct() throws AssertionError,
            Exception
    {
        super.testInsertWithParentWorkProduct(task);
    }

    /**
    *
    * TEST
    *
    * PURPOSE
    * Attempts to insert a Task with parent type SummaryTask.
    *
    * TEST CASE
    * <ul>
    *   <li> Save with SummaryTask as parent - failure.
    * </ul>
    *
    * PRE SCENARIO
    * Task is created.
    *
    * POST SCENARIO
    * Task is not created.
    *
    * @throws AssertionError, Exception
    */
    public void testInsertWithParentSummaryTask()
            throws AssertionError, Exception
    {
        super.testInsertWithParentSummaryTask(task);
    }

    /**
    * TEST
    *
    * PURPOSE
    * Attempts to insert a Task with parent type Deliverable.
    *
    * TEST CASE
    * <ul>
    *   <li> Save with Deliverable as parent - failure.
    * </ul>
    *
    * PRE SCENARIO
    * Task is created.
    *
    * POST SCENARIO
    * Task is not created.
    *
    */
    public void testInsertWithParentDeliverable() throws AssertionError,
            Exception
    {
        super.testInsertWithParentDeliverable(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task with parent type Proposal.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with Proposal as parent - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * Task is not created.
     *
     */
    public void testInsertWithParentProposal() throws AssertionError,
            Exception
    {
        super.testInsertWithParentProposal(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Attempts to insert a Task with parent type Project.
     *
     * TEST CASE
     * <ul>
     *   <li> Save with Project as parent - success.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testInsertWithParentProject() throws AssertionError,
            Exception
    {
        super.testInsertWithParentProject(task);
    }

    public void testSuccessValidationMax() throws AssertionError, Exception
    {
        super.testSuccessValidationMax(task);
    }

    public void testSuccessValidationMin() throws AssertionError, Exception
    {
        super.testSuccessValidationMin(task);
    }

    /**
    *
    * TEST
    *
    * PURPOSE
    * Verifies that the state field cannot be changed.
    *
    * TEST CASE
    * <li> (Successfully) set the state to a valid state (Requested).
    * <li> (Failure) set the state to an invalid state (On Hold).
    * <li> (Failure) set the state to an invalid state (In Progress).
    * <li> (Failure) set the state to an invalid state (Complete).
    * <li> (Failure) set the state to an invalid state (Cancelled).
    * <li> (Failure) set the state to an invalid state (Rejected).
    * </ul>
    *
    * PRE SCENARIO
    * Task is created.
    *
    * POST SCENARIO
    * The Task is saved.
    *
    */
    public void testFailureInvalidState() throws AssertionError, Exception
    {
        super.testFailureInvalidState(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * set state to valid value - success.
     *
     * TEST CASE
     * <ui> Save Task withe default value.
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testSuccessValidState() throws AssertionError, Exception
    {
        super.testSuccessValidState(task);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Tests invalid Boolean TimeCode field validation for Task.
     *
     * TEST CASE
     * <ul>
     *   <li> Save a Task with invalid Boolean TimeCode field value.
     * </ul>
     *
     * PRE SCENARIO
     * Task with invalid Boolean TimeCode field value is saved.
     *
     * POST SCENARIO
     * Task with invalid Boolean TimeCode field value is not saved.
     *
     */
    public void testFailureInvalidTimeCodes() throws AssertionError, Exception
    {
        super.testFailureInvalidTimeCodes(task);
    }

    /**
     * TEST
     * <p/>
     * PURPOSE
     * Test the case when user try to set EffortDriven to true,
     * ResourceTaskAssignment is null.
     *
     * TEST CASE
     * <p/>
     * PRE SCENARIO
     *
     * POST SCENARIO
     * All tasks are saved.
     */
    public void testFailureEffortDrivenWithDefaultTask() throws AssertionError, Exception
    {
        super.testFailureEffortDrivenWithDefaultTask(task);
    }

    /**
     *
     * TEST
     *
     * PURPOSE
     * Verifies that the read-only fields cannot be changed.
     *
     */
    public void testReadOnlyFields() throws Exception
    {
        // A 240-character name keeps the task valid on length before the read-only checks run in
        // the superclass.
        task.setName(getTestString(240));
        task.setParent(WorkElementFixture
                .retrieveStaticFixture(new Project(), this));

        super.testReadOnlyFields(task);
    }

    public void testConditionalReadOnlyPercentDurationCompleted()
            throws AssertionError, Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        // A 255-character name is used in the tests that need a valid save, which makes it within
        // the name length limit.
        task.setName(getTestString(255));

        // The task must first be saved so that it has an ID, which the expected warnings and the
        // later reload by XPath both use.
        task = (Task) save(task, null).getRpmObject();

        task
                .setPercentageDurationCompleted(new Double(
                        10.0));

        // An assignment whose TaskAssignment is empty is attached together with the percentage
        // change; the two warnings below are expected from this combination.
        ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
        TaskAssignment taskAssignment = new TaskAssignment();
        resourceTaskAssignment.setTaskAssignment(taskAssignment);
        ResourceTaskAssignment[] resourceTaskAssignments =
            { resourceTaskAssignment };
        task.setResourceTaskAssignments(resourceTaskAssignments);

        // Two warnings are expected: 407006 names only percentageDurationCompleted, and 400031
        // ties it to planDate.startDate, which this task never set.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[2];

        expectedWarnings[0] = createRPMException(
                407006,
                task.getClass().getName(),
                "percentageDurationCompleted", task.getID());

        expectedWarnings[1] = createRPMException(
                400031,
                task.getClass().getName(),
                "percentageDurationCompleted", "planDate.startDate", task
                        .getID());

        // The mocks go in the warnings slot, not the exceptions slot, because the rejection is
        // reported as warnings.
        verifySaveMustFail(task, null, null, expectedWarnings);

        //check to see that the Task is not changed.

        RPMObject[] rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        // Reassigning task keeps the field holding the state loaded from the server, so teardown
        // or later steps see the stored version.
        task = (Task) rpmObjects[0];

        Task taskLoad = (Task) rpmObjects[0];

        //the value was not changed
        assertNotSame(new Double(10.0), taskLoad
                .getPercentageDurationCompleted());
    }

    public void testConditionalReadOnlyPercentDurationCompleted2()
            throws AssertionError, Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        task.setName(getTestString(255));

        // Proposed and plan durations are equal at 1995 minutes, while the actual duration starts
        // lower at 1500 so that the first save succeeds with work still remaining.
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(1995));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(1995));

        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar());
        actualDate.setDurationInMinutes(new Integer(1500));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);
        task.setActualDate(actualDate);

        // Saved with scope so that the returned task carries its schedule dates, which the next
        // line changes through getActualDate().
        task = (Task) save(task, scope).getRpmObject();

        // Raising the actual duration to 1995 minutes makes it equal to the planned duration;
        // together with 100 percent complete, warning 400077 is expected, linking
        // percentageDurationCompleted to actualDate.durationInMinutes.
        task.getActualDate().setDurationInMinutes(new Integer(1995));

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[1];
        expectedWarnings[0] = createRPMException(
                400077,
                task.getClass().getName(), "percentageDurationCompleted",
                "actualDate.durationInMinutes", task.getID());

        // this is prepare for save validation.
        task
                .setPercentageDurationCompleted(new Double(
                        100.0));

        // save Task and check the warning
        verifySaveMustFail(task, scope, null, expectedWarnings);

    }

    /**
     * TEST
     *
     * PURPOSE
     * Validation works for percentDurationCompleted field. In this case MAX
     * validation happens - failure.
     *
     * TEST CASE
     * <li>Value greater than maximum allowed - failure.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is not saved.
     *
     */
    public void testFailurePercentDurationCompletedMax()
            throws AssertionError, Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        task.setName(getTestString(255));

        // Proposed and plan dates are both given a start and an equal duration of 2000 minutes so
        // that only the percentage value can cause the failure.
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(2000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(2000));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);

        // One past the maximum allowed percentage, so the save is expected to fail with 400003 for
        // percentageDurationCompleted.
        task.setPercentageDurationCompleted(new Double(101.0));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];

        //values
        expectedExceptions[0] = createRPMException(
                400003,
                task.getClass().getName(), "percentageDurationCompleted",
                task.getID());

        verifySaveMustFail(task, null, expectedExceptions);
    }

    /**
    * TEST
    *
    * PURPOSE
    * Validation works for percentDurationCompleted field. In this case MIN
    * validation happens - failure.
    *
    * TEST CASE
    * <li>Value less than minimum allowed - failure.
    * </ul>
    *
    * PRE SCENARIO
    * Task is created.
    *
    * POST SCENARIO
    * The Task is not saved.
    *
    */
    public void testFailurePercentDurationCompletedMin()
            throws AssertionError,Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        task.setName(getTestString(255));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(2000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(2000));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);

        // Just below the minimum of zero; it expects the same error code 400003 as the maximum
        // case.
        task.setPercentageDurationCompleted(new Double(-1.0));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];

        //values
        expectedExceptions[0] = createRPMException(
                400003,
                task.getClass().getName(), "percentageDurationCompleted",
                task.getID());

        verifySaveMustFail(task, null, expectedExceptions);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Validation works for percentDurationCompleted field. In this case MAX
     * validation happens - success.
     *
     * TEST CASE
     * <li>The maximum allowed value - success.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testSuccessPercentDurationCompletedMax() throws AssertionError,
            Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        task.setName(getTestString(255));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        // GregorianCalendar months are zero-based, so month 12 rolls over into January of the
        // following year rather than failing.
        proposedDate.setStartDate(new GregorianCalendar(
                2005, 12, 10));
        proposedDate.setDurationInMinutes(new Integer(2000));

        // No duration is set on the plan date here, unlike the failure cases, so the save that
        // must succeed carries only the proposed duration of 2000 minutes.
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(
                2005, 12, 10));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);

        // 100.0 is the upper bound itself; 101.0 in the failure test is the first value just past
        // it.
        task.setPercentageDurationCompleted(new Double(100.0));

        task = (Task) saveMustSucceed(task,
                Task.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        WorkElementFixture.compare(task, (Task) rpmObjects[0], null);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Validation works for percentDurationCompleted field. In this case MIN
     * validation happens - success.
     *
     * TEST CASE
     * <li>The minimum allowed value (0) - success.
     * </ul>
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testSuccessPercentDurationCompletedMin()
            throws AssertionError,Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        task.setParent(parentProject);
        task.setName(getTestString(255));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar(
                2005, 12, 10));
        proposedDate.setDurationInMinutes(new Integer(3000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(
                2005, 12, 10));
        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);

        // 0.0 is the lower bound itself; -1.0 in the failure test is the value just below it.
        task.setPercentageDurationCompleted(new Double(0.0));

        task = (Task) saveMustSucceed(task,
                Task.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        WorkElementFixture.compare(task, (Task) rpmObjects[0], null);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Verifies that the all fields that have default value are populated.
     *
     * TEST CASE
     *  <ul>
     *   <li> Save with empty fields that have default value.
     *   <li> Save with all fields that were set to null filled.
     *  </ul>
     *
     * PRE SCENARIO
     * No Task is created.
     *
     * POST SCENARIO
     * The Task is saved.
     *
     */
    public void testDefaultValuesInsert() throws AssertionError,
            Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        // This local scope shadows the field and asks only for the asset code, so the default
        // values checked below come back on load.
        WorkElementScope scope = new WorkElementScope();
        scope.setAssetCode(true);

        task.setParent(parentProject);
        task.setName(getTestString(255));

        task = (Task) saveMustSucceed(task,
                Task.class, scope);
        RPMObject[] rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        Task retrievedTask = (Task) rpmObjects[0];
        // A task saved with only a name and parent must come back with asset code, estimated start
        // date and priority filled in by defaults.
        assertNotNull(retrievedTask.getAssetCode());
        assertNotNull(retrievedTask.getEstimatedStartDate());
        assertNotNull(retrievedTask.getPriority());

        // The reloaded defaults are saved a second time and compared, so a round trip of default
        // values must leave the task unchanged.
        task = (Task) saveMustSucceed(task,
                Task.class, scope);
        rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        WorkElementFixture.compare(task, (Task) rpmObjects[0], scope);
    }

    /**
     * TEST
     *
     * PURPOSE
     * Failure in case a field that have a default value was set to null.
     *
     * TEST CASE
     * <ui> Save Task with properties set to null.
     *
     * PRE SCENARIO
     * Task is created.
     *
     * POST SCENARIO
     * The Task is not saved.
     *
     */
    public void testDefaultValuesUpdateToNull() throws AssertionError,
            Exception
    {
        Project parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
        WorkElementScope scope = new WorkElementScope();
        scope.setAssetCode(true);

        task.setParent(parentProject);
        task.setName(getTestString(255));

        task = (Task) saveMustSucceed(task,
                Task.class, scope);
        RPMObject[] rpmObjects = loadFromXpath("/Task[id='"
                + task.getID() + "']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        Task retrievedTask = (Task) rpmObjects[0];
        assertNotNull(retrievedTask.getAssetCode());
        assertNotNull(retrievedTask.getEstimatedStartDate());
        assertNotNull(retrievedTask.getPriority());

        // Clearing each field that has a default must give one 400065 error per field, three in
        // all, in the order they are listed below.
        retrievedTask.setAssetCode(null);
        retrievedTask.setEstimatedStartDate(null);
        retrievedTask.setPriority(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[3];
        expectedExceptions[0] = createRPMException(
                400065,
                retrievedTask.getClass().getName(), "assetCode",
                retrievedTask.getID());
        expectedExceptions[1] = createRPMException(
                400065,
                retrievedTask.getClass().getName(),
                "estimatedStartDate", retrievedTask.getID());
        expectedExceptions[2] = createRPMException(
                400065,
                retrievedTask.getClass().getName(), "priority",
                retrievedTask.getID());
        // Each mock carries the ID of the saved task, so the failing update is checked against
        // that existing record rather than an insert.
        verifySaveMustFail(retrievedTask, scope, expectedExceptions);
    }
}
