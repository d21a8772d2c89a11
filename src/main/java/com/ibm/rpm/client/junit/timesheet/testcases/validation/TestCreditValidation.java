/*
 * Exercises validation of Credit saves: most tests build a Credit with one piece missing, wrong or
 * extra and expect the save to fail with given error codes or warnings, while the last tests
 * expect an insert and an update to succeed. Private helpers build the data a valid credit needs:
 * a saved task assignment, a summary timesheet for the credit week, its approval, a step with a
 * timesheet for the current week, and a credit timesheet for both weeks. The helpers share state
 * through instance fields, so initSummaryTimesheetAndTaskAssignment must run before
 * approvedSummaryTimesheet, createTimesheet, initStep or initStepWithoutHours.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.CreditFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.CreditTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class TestCreditValidation extends GenericValidation {
    /**
     * Set by initSummaryTimesheetAndTaskAssignment and replaced with the saved copy by
     * approvedSummaryTimesheet; it stays null until then, so approvedSummaryTimesheet and the step
     * helpers would throw a NullPointerException if called first.
     */
    private SummaryTimesheet summaryTimesheet = null;
    private SummaryTimesheetScope summaryTimesheetScope = null;
    /**
     * Scope passed to most saves and to the reload by id, so compare checks every part the six
     * true flags turn on.
     */
    private StepScope creditScope = StepFixture.createScope(true, true, true, true, true, true);
    /**
     * Tests change this instance in place and reassign it after successful saves, so each test
     * counts on it starting as an empty Credit.
     */
    private Credit credit = new Credit();
    private TaskAssignment taskAssignment = null;
    /**
     * Both week dates are derived from the task assignment's start date in
     * initSummaryTimesheetAndTaskAssignment; until then they are null.
     */
    private Calendar creditWeekOf = null;
    private Calendar weekOf = null;

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * A portfolio is not a valid parent for a credit, so the failure is tied to the "parent"
     * field.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);

        credit.setParent(portfolio);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400087, credit
                .getClass().getName(), "parent", credit.getID())};

        verifySaveMustFail(credit, null, expectedExceptions);
    }

    /**
     * Saves the bare Credit with no task assignment and no scope, and expects the error on the
     * "taskAssignment" field.
     */
    public void testInsertWithoutTaskAssignment() throws AssertionError, Exception {
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400011, credit
                .getClass().getName(), "taskAssignment", credit.getID())};

        verifySaveMustFail(credit, null, expectedExceptions);

    }

    /**
     * An unsaved TaskAssignment gives the same error code and field as having no assignment at
     * all.
     */
    public void testInsertWithTaskAssignmentWithNullId() throws AssertionError, Exception {
        credit.setTaskAssignment(new TaskAssignment());

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400011, credit
                .getClass().getName(), "taskAssignment", credit.getID())};

        verifySaveMustFail(credit, null, expectedExceptions);
    }

    /**
     * The summary timesheet and task assignment exist, but no CreditTimesheet is set, so the error
     * lands on "creditTimesheet".
     */
    public void testInsertWithoutTimesheets() throws AssertionError, Exception {
        initSummaryTimesheetAndTaskAssignment(true);

        credit.setTaskAssignment(taskAssignment);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400006, credit
                .getClass().getName(), "creditTimesheet", credit.getID())};
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * The timesheet carries both week dates, but the summary timesheet was never approved, unlike
     * every test that reaches a successful save.
     */
    public void testInsertWithNoSummaryTimesheet() throws AssertionError, Exception {
        initSummaryTimesheetAndTaskAssignment(true);

        credit.setTaskAssignment(taskAssignment);
        CreditTimesheet timesheet = new CreditTimesheet();
        timesheet.setWeekOf(weekOf);
        timesheet.setCreditWeekOf(creditWeekOf);
        credit.setCreditTimesheet(timesheet);

        // This error is built from the timesheet's class name alone, with no field or id.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(406007, timesheet
                .getClass().getName())};
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * Same error as testInsertWithoutTimesheets, but here the summary timesheet has no hours and
     * is approved, so only the missing credit timesheet is left to fail.
     */
    public void testInsertWithoutCreditTimesheet() throws AssertionError, Exception {
        // NoCreditTimesheet
        initSummaryTimesheetAndTaskAssignment(false);
        approvedSummaryTimesheet();

        credit.setTaskAssignment(taskAssignment);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400006, credit
                .getClass().getName(), "creditTimesheet", credit.getID())};
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * Passing false leaves the summary timesheet without hours while initStep fills the step
     * timesheet, so the credit timesheet ends up asking for more hours than were recorded.
     */
    public void testFailureCreditHoursExceedActualHours() throws AssertionError, Exception {
        initSummaryTimesheetAndTaskAssignment(false);
        approvedSummaryTimesheet();

        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(406019, CreditTimesheet.class.getName())};
        // The fourth argument is null here, while testFailureReadOnlyFields passes its warnings in
        // that place.
        verifySaveMustFail(credit, creditScope, expectedExceptions, null);
    }

    /**
     * Every required part is valid, so only the three read-only fields set below should be
     * reported.
     */
    public void testFailureReadOnlyFields() throws AssertionError, Exception {
        // SetReadOnlyFields
        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();

        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();
        // Setting these fields to fresh empty objects is enough to trigger the read-only check.
        credit.setResource(new Resource());
        credit.setProject(new Project());
        credit.setWorkElement(new Task());

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[3];
        expectedWarnings[0] = createRPMException(400046, credit.getClass().getName(), "resource", credit.getID());
        expectedWarnings[1] = createRPMException(400046, credit.getClass().getName(), "project", credit.getID());
        expectedWarnings[2] = createRPMException(400046, credit.getClass().getName(), "workElement", credit.getID());

        // Expected exceptions are null and the three entries go in the warnings argument, one per
        // read-only field.
        verifySaveMustFail(credit, creditScope, null, expectedWarnings);
    }

    public void testFailureValidationMax() throws AssertionError, Exception {
        // ValidationMax
        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();

        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();

        // String concatenation appends the character "1" to the test string, making the name one
        // character longer than what getTestString(50) returns.
        credit.setName(getTestString(50) + 1);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400001, credit.getClass()
                .getName(), "name", credit.getID())};
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    public void testFailureTimeCodesNotAssigned() throws AssertionError, Exception {
        // TimeCodes are not implemented in Credit
        fail("TimeCode is not implemented for Credit");
    }

    public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
        // TimeCodes are not implemented in Credit
        fail("TimeCode is not implemented for Credit");
    }

    /**
     * Saves a valid credit first so the following save is an update rather than an insert.
     */
    public void testUpdateWithNewCreditTimesheet() throws AssertionError, Exception {
        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();
        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();

        credit = (Credit) saveMustSucceed(credit, Credit.class, creditScope);

        // try to update with other timesheet
        CreditTimesheet timesheet = credit.getCreditTimesheet();
        // The new timesheet copies both week dates, so it differs from the saved one only in being
        // a new object, and the error is raised on "creditTimesheet".
        CreditTimesheet newTimesheet = new CreditTimesheet();
        newTimesheet.setWeekOf(timesheet.getWeekOf());
        newTimesheet.setCreditWeekOf(timesheet.getCreditWeekOf());
        credit.setCreditTimesheet(newTimesheet);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(406015, credit
                .getClass().getName(), "creditTimesheet", credit.getID())};
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * Uses initStepWithoutHours, so the step timesheet only has its week set, unlike the filled
     * one from initStep.
     */
    public void testFailureCreditExceedsSummaryTimesheet() throws AssertionError, Exception {
        // FailureCreditExceedsSummaryTimesheet
        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();

        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStepWithoutHours();

        // One error per day and hour type: regular and special for each of the seven days gives
        // fourteen entries, all with a null id.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {

                createRPMException(406020, CreditTimesheet.class.getName(), "regularMonday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialMonday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularTuesday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialTuesday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularWednesday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialWednesday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularThursday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialThursday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularFriday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialFriday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularSaturday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialSaturday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "regularSunday", null),
                createRPMException(406020, CreditTimesheet.class.getName(), "specialSunday", null)

        };

        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * Builds the full chain in the required order, saves, then reloads by id and checks that the
     * stored credit matches.
     */
    public void testInsertSuccessfully() throws AssertionError, Exception {

        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();
        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();

        credit = (Credit) saveMustSucceed(credit, Credit.class, creditScope);

        // The XPath selects the Credit whose id equals the one returned by the save; only the
        // first result is checked.
        RPMObject[] rpmObjects = loadFromXpath("/Credit[id='" + credit.getID() + "']", creditScope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Credit);

        CreditFixture.compare(credit, (Credit) rpmObjects[0], creditScope);
    }

    /**
     * Clearing the task assignment on the reloaded copy must still save, unlike an insert without
     * one, which testInsertWithoutTaskAssignment shows failing.
     */
    public void testUpdateSuccessfullyWithoutTaskAssignment() throws AssertionError, Exception {
        initSummaryTimesheetAndTaskAssignment(true);
        approvedSummaryTimesheet();
        credit.setTaskAssignment(taskAssignment);
        credit.setCreditTimesheet(createTimesheet());
        initStep();

        credit = (Credit) saveMustSucceed(credit, Credit.class, creditScope);
        // SaveSuccessfullyWithoutTaskAssignment
        RPMObject[] rpmObjects = loadFromXpath("/Credit[id='" + credit.getID() + "']", creditScope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Credit);
        Credit savedCredit = (Credit) rpmObjects[0];
        // Only the reloaded copy is changed, so every other value sent is what the server
        // returned.
        savedCredit.setTaskAssignment(null);
        credit = (Credit) saveMustSucceed(savedCredit, Credit.class, creditScope);
    }

    /**
     * Builds the credit timesheet through CreditTimesheetFixture from the current weekOf and
     * creditWeekOf fields, so it needs initSummaryTimesheetAndTaskAssignment to have run.
     */
    private CreditTimesheet createTimesheet() throws Exception {
        RPMObjectScope stepScope = StepTimesheetFixture.createScope(true);
        CreditTimesheet creditTimesheet = new CreditTimesheet();
        creditTimesheet = CreditTimesheetFixture.createFixture(credit, weekOf, creditWeekOf, stepScope, this);
        return creditTimesheet;
    }

    /**
     * Saves a new task assignment and a summary timesheet for creditWeekOf; setHours is passed
     * through, and the tests for hours exceeding actual hours pass false.
     */
    private void initSummaryTimesheetAndTaskAssignment(boolean setHours) throws Exception {

        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
        // weekOf uses CURRENT_WEEK and creditWeekOf uses CREDIT_WEEK_OF, both taken from the same
        // assignment start date, so the two weeks fall inside the assignment.
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CURRENT_WEEK);
        creditWeekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CREDIT_WEEK_OF);
        summaryTimesheetScope = SummaryTimesheetFixture.createScope(false, true, false, false, false);

        // The scope created just above is kept in a field because approvedSummaryTimesheet saves
        // with it again.
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, creditWeekOf, summaryTimesheetScope,
                setHours, this);
    }

    /**
     * Adds a step on the summary timesheet's task assignment, with one step timesheet for weekOf
     * whose values are filled by StepTimesheetFixture.updateFixture.
     */
    private void initStep() throws Exception {

        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);
        StepTimesheet stepTimesheet = new StepTimesheet();
        stepTimesheet.setWeekOf(weekOf);
        StepTimesheetFixture.updateFixture(stepTimesheet);
        StepFixture.createSaveFixture((TaskAssignment) summaryTimesheet.getTaskAssignment(), stepScope,
                new StepTimesheet[] {stepTimesheet}, this);
    }

    /**
     * Same as initStep but without updateFixture, so the step timesheet carries only its week.
     */
    private void initStepWithoutHours() throws Exception {

        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);
        StepTimesheet stepTimesheet = new StepTimesheet();
        stepTimesheet.setWeekOf(weekOf);
        StepFixture.createSaveFixture((TaskAssignment) summaryTimesheet.getTaskAssignment(), stepScope,
                new StepTimesheet[] {stepTimesheet}, this);
    }

    /**
     * Changes the approval status object of the saved summary timesheet in place and saves it with
     * the same scope.
     */
    private void approvedSummaryTimesheet() throws Exception {

        TimesheetApprovalStatus approvalStatus = summaryTimesheet.getApprovalStatus();
        approvalStatus.setApprovalStatus(TimesheetStatus.Approved);
        SingleResult result = save(summaryTimesheet, summaryTimesheetScope);
        // Keeps the server's copy so later helpers read the saved state, including the task
        // assignment used by the step helpers.
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
    }
}
