package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;

/**
 * Milestone validation tests.
 */
public class TestMilestoneValidation extends AbstractTestSimpleNodeValidation
{
    /**
     * A new, unsaved Milestone is created before every test, so changes made by one test do not
     * carry over into the next.
     */
    private Milestone milestone;

    /** set up the fixture */
    public void setUp() throws Exception
    {
        super.setUp();
        // Created after super.setUp so that every inherited check gets an empty instance.
        milestone = new Milestone();
    }

    /** tear down the fixture again */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Checks the read only actual date fields.
     */
    public void testReadOnlyActualDateFields() throws AssertionError, Exception
    {
        // All tests in this class hand the milestone to the shared checks in
        // AbstractTestSimpleNodeValidation; only testReadOnlyFields prepares it first.
        super.testReadOnlyActualDateFields(milestone);
    }

    /**
     * Checks the read only forecast date fields.
     */
    public void testReadOnlyForecastDateFields() throws AssertionError, Exception
    {
        super.testReadOnlyForecastDateFields(milestone);
    }

    /**
     * Checks the read only plan date fields.
     */
    public void testReadOnlyPlanDateFields() throws AssertionError, Exception
    {
        super.testReadOnlyPlanDateFields(milestone);
    }

    /**
     * Checks the read only proposed date fields.
     */
    public void testReadOnlyProposedDateFields() throws AssertionError, Exception
    {
        super.testReadOnlyProposedDateFields(milestone);
    }

    /**
     * Tries to verifies that it is not allowed to edit the estimated work when
     * one or more work assignments exist.
     */
    public void testConditionalReadOnlyAssignedWorkExists() throws AssertionError,
            Exception
    {
        // Uses the milestone as given; the inherited check decides whether work assignments exist.
        super.testConditionalReadOnlyAssignedWorkExists(milestone);
    }

    /**
     * Tries to verifies that the estimated work field is readOnly when one or
     * more work assignments exist. But the resource planned by effort is not
     * set.
     */
    public void testSuccessConditionalReadOnlyAssignedParticipantsExist()
            throws AssertionError, Exception
    {
        super.testSuccessConditionalReadOnlyAssignedParticipantsExist(milestone);
    }

    /**
     * Tries to edit actual start and end dates when actual start is set/not
     * set.
     */
    public void testConditionalReadOnlyActualStart() throws AssertionError, Exception
    {
        super.testConditionalReadOnlyActualStart(milestone);
    }

    /**
     * Tries to edit actual duration when actual start is set/not set.
     */
    public void testConditionalReadOnlyActualDurationInMinutes() throws AssertionError,
            Exception
    {
        super.testConditionalReadOnlyActualDurationInMinutes(milestone);

    }

    /**
     * Tries to edit durations when they are the same.
     */
    public void testConditionalReadOnlyDurationsSame() throws AssertionError, Exception
    {
        super.testConditionalReadOnlyDurationsSame(milestone);

    }

    /**
     * Tries to edit forecast duration when forecast finish is not set.
     */
    public void testConditionalReadOnlyForecastDurationInMinutes()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyForecastDurationInMinutes(milestone);

    }

    /**
     * Tries to edit plan start and end dates when schedules plan start is
     * set/not set.
     */
    public void testConditionalReadOnlyPlanStartAndDuration() throws AssertionError,
            Exception
    {
        super.testConditionalReadOnlyPlanStartAndDuration(milestone);

    }

    /**
     * Tries to edit durations when plan finish is not set.
     */
    public void testConditionalReadOnlyPlanDurationInMinutes() throws AssertionError,
            Exception
    {
        super.testConditionalReadOnlyPlanDurationInMinutes(milestone);
    }

    /**
     * Tries to edit start and end dates for planned, proposed, ... when
     * proposed start is set/cleared.
     */
    public void testConditionalReadOnlyProposedStartAndDuration()
            throws AssertionError, Exception
    {
        super.testConditionalReadOnlyProposedStartAndDuration(milestone);
    }

    /**
     * Tries to save an entity with an invalid parent.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception
    {
        // The inherited test supplies the invalid parent. The milestone here has no parent set.
        super.testInsertWithInvalidParent(milestone);

    }

    /**
     * Inserts a new milestone successfully. The milestone has a parent.
     */
    public void testInsertSuccess() throws AssertionError, Exception
    {
        super.testInsertSuccess(milestone);
    }

    /**
     * Inserts a new milestone successfully with schedule dates. The milestone
     * has a parent.
     */
    public void testInsertScheduleDatesSuccess() throws AssertionError, Exception
    {
        super.testInsertScheduleDatesSuccess(milestone);
    }

    /**
     * Tries to edit proposed start date and plan start date is set, then
     * expects an exception.
     */
    public void testFailureClearProposedStart() throws AssertionError, Exception
    {
        super.testFailureClearProposedStart(milestone);
    }

    /**
     * Tries to edit proposed plan start date and forecast start date is set,
     * then expects an exception.
     */
    public void testFailureClearPlanStart() throws AssertionError, Exception
    {
        super.testFailureClearPlanStart(milestone);
    }

    /**
     * Compares plan duration and proposed duration. Plan duration must not be
     * greater then proposed duration.
     */
    public void testFailureCompareDurations() throws AssertionError, Exception
    {
        super.testFailureCompareDurations(milestone);
    }

    /**
     * Tries to edit schedule end date so that it becomes less than schedule
     * start date, then expects an exception.
     */
    public void testFailureInvalidEstimatedFinishDate() throws AssertionError, Exception
    {
        super.testFailureInvalidEstimatedFinishDate(milestone);
    }

    /**
     * Tries to create an entity with a name exceeding the maximum length, then
     * expects an exception.
     */
    public void testFailureValidationMax() throws AssertionError, Exception
    {
        super.testFailureValidationMax(milestone);
    }

    /**
     * Tries to create an entity with a name less than the minimum length, then
     * expects an exception.
     */
    public void testFailureValidationMin() throws AssertionError, Exception
    {
        super.testFailureValidationMin(milestone);
    }

    /**
     * Inserts a new milestone successfully. The milestone has no mandatory
     * fields defined.
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
    {
        super.testInsertWithoutMandatoryFields(milestone);
    }

    /**
     * Inserts a new milestone successfully. The milestone has no parent.
     */
    public void testInsertWithoutParent() throws AssertionError, Exception
    {
        // This test passes the milestone with no parent set, and the inherited test expects the
        // insert to succeed.
        super.testInsertWithoutParent(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentWorkOrganization() throws AssertionError, Exception
    {
        super.testInsertWithParentWorkOrganization(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentWorkProduct() throws AssertionError, Exception
    {
        super.testInsertWithParentWorkProduct(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentSummaryTask() throws AssertionError, Exception
    {
        super.testInsertWithParentSummaryTask(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentDeliverable() throws AssertionError, Exception
    {
        super.testInsertWithParentDeliverable(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentProposal() throws AssertionError, Exception
    {
        super.testInsertWithParentProposal(milestone);
    }

    /**
     * Insert with initial entities as filter restriction.
     */
    public void testInsertWithParentProject() throws AssertionError, Exception
    {
        super.testInsertWithParentProject(milestone);
    }

    /**
     * Runs the maximum length success validation for a milestone.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception
    {
        super.testSuccessValidationMax(milestone);
    }

    /**
     * Runs the minimum length success validation for a milestone.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception
    {
        super.testSuccessValidationMin(milestone);
    }

    /**
     * Runs the invalid state validation for a milestone.
     */
    public void testFailureInvalidState() throws AssertionError, Exception
    {
        super.testFailureInvalidState(milestone);
    }

    /**
     * Runs the valid state validation for a milestone.
     */
    public void testSuccessValidState() throws AssertionError, Exception
    {
        super.testSuccessValidState(milestone);
    }

    /**
     * Test save with invalid time codes.
     */
    public void testFailureInvalidTimeCodes() throws AssertionError, Exception
    {
        super.testFailureInvalidTimeCodes(milestone);
    }

    /**
     * Test save of an effort driven resource planning task with default task
     * resource as the resource.
     */
    public void testFailureEffortDrivenWithDefaultTask() throws AssertionError, Exception
    {
        super.testFailureEffortDrivenWithDefaultTask(milestone);
    }

    /**
     * Checks the read only fields of a milestone with a name and a parent
     * project.
     */
    public void testReadOnlyFields() throws Exception
    {
        // A 240 character name and an existing parent project are set first, so the read only
        // check runs on an otherwise valid milestone.
        milestone.setName(getTestString(240));
        // The static Project fixture is shared and not saved again here; it only serves as the
        // parent.
        milestone.setParent(WorkElementFixture.retrieveStaticFixture(new Project(), this));

        super.testReadOnlyFields(milestone);
    }
}
