/*
 * Checks how the server validates saving a credit timesheet: a wrong parent type, no parent,
 * missing week fields, hour values above and below the allowed range, fractional hours, and
 * overlong summary notes. The field tests build shared state through private helpers.
 * initSummaryTimesheetAndTaskAssignment saves a task assignment, derives weekOf and creditWeekOf
 * from its start date, and saves a summary timesheet for the credit week. approvedSummaryTimesheet
 * saves that summary as approved. initCredit puts the task assignment and a new credit timesheet
 * fixture on credit. initStep saves a summary timesheet and a step for weekOf. The credit is then
 * saved with creditScope, and each expected mock names a field of the timesheet.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.CreditTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

/**
 * Tests credit timesheet validation
 * 
 * 
 */
public class TestCreditTimesheetValidation extends GenericValidation {

    /** A summary timesheet. */
    private SummaryTimesheet summaryTimesheet = null;

    /** A summary timesheet scope. */
    private SummaryTimesheetScope summaryTimesheetScope = null;

    /** A step scope. */
    private StepScope creditScope = StepFixture.createScope(true, true, true, true, true, true);

    /** A credit. */
    private Credit credit = new Credit();

    /** A task assignment. */
    private TaskAssignment taskAssignment = null;

    /** A timesheet. */
    private CreditTimesheet timesheet = new CreditTimesheet();

    /** Credit week of. */
    private Calendar creditWeekOf = null;
    
    /** Week of. */
    private Calendar weekOf = null;

    /**
     * Sets up.
     * 
     * @see junit.framework.TestCase#setUp()
     * 
     * @throws Exception
     */
    public void setUp() throws Exception {
        // Only delegates to the superclass; per-test objects such as credit and timesheet come
        // from field initializers, which JUnit 3 runs again for each test instance.
        super.setUp();
    }

    /**
     * Does a clean-up after each test case.
     * 
     * @throws Exception
     */
    public void tearDown() throws Exception {
        // Only delegates to the superclass; this class adds no clean-up of its own for the
        // fixtures its helpers save.
        super.tearDown();
    }

    /**
     * This test want test an Insert with wrong parent(must be
     * a Credit), creates a portfolio and tries to insert the
     * timesheet
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {

        // A saved portfolio is used as the wrong parent type, and the single expected mock is
        // 400015 on the "parent" field.
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);

        // The timesheet here is the fresh one from the field initializer, so the parent is the
        // only value set on it.
        timesheet.setParent(portfolio);

        RPMExceptionMock[] expectedExceptions = {createRPMException(400015, timesheet.getClass()
                .getName(), "parent", timesheet.getID())};

        verifySaveMustFail(timesheet, null, expectedExceptions);
    }

    /**
     * This test want test an Insert without parent set for the timesheet, tries
     * to insert a timesheet with no parent
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {

        // Nothing is set or saved first, so the fresh timesheet from the field initializer reaches
        // the save with no parent, and the test expects 400018 on "parent".
        RPMExceptionMock[] expectedExceptions = {createRPMException(400018, timesheet.getClass()
                .getName(), "parent", timesheet.getID())};

        verifySaveMustFail(timesheet, null, expectedExceptions);
    }

    /**
     * This test want test timesheet mandatory fields verification, so, creates a
     * timesheet with no mandatory fields set
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {

        // This helper must run before the others, because it sets taskAssignment, weekOf,
        // creditWeekOf and summaryTimesheet, which they all read.
        initSummaryTimesheetAndTaskAssignment();

        approvedSummaryTimesheet();
        initCredit();

        initStep();

        // The timesheet is taken from the credit, so the two week fields cleared next are on the
        // object the credit save carries.
        timesheet = credit.getCreditTimesheet();
        // Both week fields are cleared after createTimesheet used them to build the fixture, and
        // each draws its own 400006 mock.
        timesheet.setWeekOf(null);
        timesheet.setCreditWeekOf(null);

        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400006, timesheet.getClass().getName(), "weekOf",
                        timesheet.getID()),
                createRPMException(400006, timesheet.getClass().getName(), "creditWeekOf",
                        timesheet.getID())};

        // The save is made on the credit, not on the timesheet, with the step scope, while the
        // mocks name the timesheet class and the timesheet's ID.
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * This test want test the validation timesheet fields max, creates a
     * timesheet with fields values out the validation range
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureValidationMax() throws AssertionError, Exception {

        initSummaryTimesheetAndTaskAssignment();

        approvedSummaryTimesheet();
        initCredit();

        initStep();

        // The value 256 is used for all fourteen hour fields. The notes are getTestString(255)
        // with the digit 1 appended by string concatenation, so they are longer than what
        // getTestString(255) returns.
        Double max_hours = new Double(256);

        // Create a String greater than the one that is allowed
        timesheet.setSummaryNotes(getTestString(255) + 1);

        // Each regular and special day field set here gets its own 400003 mock below, with the
        // same code on both kinds of field.
        timesheet.setRegularMonday(max_hours);
        timesheet.setRegularTuesday(max_hours);
        timesheet.setRegularWednesday(max_hours);
        timesheet.setRegularThursday(max_hours);
        timesheet.setRegularFriday(max_hours);
        timesheet.setRegularSaturday(max_hours);
        timesheet.setRegularSunday(max_hours);

        timesheet.setSpecialMonday(max_hours);
        timesheet.setSpecialTuesday(max_hours);
        timesheet.setSpecialWednesday(max_hours);
        timesheet.setSpecialThursday(max_hours);
        timesheet.setSpecialFriday(max_hours);
        timesheet.setSpecialSaturday(max_hours);
        timesheet.setSpecialSunday(max_hours);

        // The list holds fifteen mocks: one 400001 for summaryNotes and one 400003 for each of the
        // fourteen hour fields.
        RPMExceptionMock[] expectedExceptions = {
                // summary notes
                createRPMException(400001, timesheet.getClass().getName(), "summaryNotes",
                        timesheet.getID()),
                // regular hours
                createRPMException(400003, timesheet.getClass().getName(), "regularMonday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularTuesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularThursday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularWednesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularFriday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularSaturday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularSunday",
                        timesheet.getID()),

                // special hours
                createRPMException(400003, timesheet.getClass().getName(), "specialMonday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialTuesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialThursday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialWednesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialFriday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialSaturday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialSunday",
                        timesheet.getID())};

        // As in the missing-field test, the credit is saved with creditScope, and the fields set
        // on timesheet reach the server through it.
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * This test want test the validation timesheet fields min, creates a
     * timesheet with fields values outside the validation range
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureValidationMin() throws AssertionError, Exception {

        // Here the step is saved before the summary timesheet is approved, the reverse of the max
        // and missing-field tests; both orders read summaryTimesheet only after it has been set.
        initSummaryTimesheetAndTaskAssignment();
        initStep();

        approvedSummaryTimesheet();
        initCredit();

        // The value -1 draws the same code, 400003, as 256 does in the max test. The notes are
        // left untouched here, so no 400001 mock is listed.
        Double min_hours = new Double(-1);

        timesheet.setRegularMonday(min_hours);
        timesheet.setRegularTuesday(min_hours);
        timesheet.setRegularWednesday(min_hours);
        timesheet.setRegularThursday(min_hours);
        timesheet.setRegularFriday(min_hours);
        timesheet.setRegularSaturday(min_hours);
        timesheet.setRegularSunday(min_hours);

        timesheet.setSpecialMonday(min_hours);
        timesheet.setSpecialTuesday(min_hours);
        timesheet.setSpecialWednesday(min_hours);
        timesheet.setSpecialThursday(min_hours);
        timesheet.setSpecialFriday(min_hours);
        timesheet.setSpecialSaturday(min_hours);
        timesheet.setSpecialSunday(min_hours);

        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400003, timesheet.getClass().getName(), "regularMonday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularTuesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularThursday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularWednesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularFriday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularSaturday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "regularSunday",
                        timesheet.getID()),
                // special hours
                createRPMException(400003, timesheet.getClass().getName(), "specialMonday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialTuesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialThursday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialWednesday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialFriday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialSaturday",
                        timesheet.getID()),
                createRPMException(400003, timesheet.getClass().getName(), "specialSunday",
                        timesheet.getID())};

        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * This test want test invalid hour values, a fractional value
     * is set in regular and special fields
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureInvalidValues() throws AssertionError, Exception {

        initSummaryTimesheetAndTaskAssignment();
        initStep();

        approvedSummaryTimesheet();
        initCredit();

        // 1.80 is a fractional value. The list holds only 400052 mocks, one per hour field, so the
        // test expects no 400003 for these values.
        Double hours = new Double(1.80);

        timesheet.setRegularMonday(hours);
        timesheet.setRegularTuesday(hours);
        timesheet.setRegularWednesday(hours);
        timesheet.setRegularThursday(hours);
        timesheet.setRegularFriday(hours);
        timesheet.setRegularSaturday(hours);
        timesheet.setRegularSunday(hours);

        timesheet.setSpecialMonday(hours);
        timesheet.setSpecialTuesday(hours);
        timesheet.setSpecialWednesday(hours);
        timesheet.setSpecialThursday(hours);
        timesheet.setSpecialFriday(hours);
        timesheet.setSpecialSaturday(hours);
        timesheet.setSpecialSunday(hours);

        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400052, timesheet.getClass().getName(), "regularMonday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularTuesday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularThursday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularWednesday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularFriday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularSaturday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "regularSunday",
                        timesheet.getID()),
                // special hours
                createRPMException(400052, timesheet.getClass().getName(), "specialMonday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialTuesday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialThursday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialWednesday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialFriday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialSaturday",
                        timesheet.getID()),
                createRPMException(400052, timesheet.getClass().getName(), "specialSunday",
                        timesheet.getID())};

        // The save goes through the credit with creditScope, the same as the other field tests.
        verifySaveMustFail(credit, creditScope, expectedExceptions);
    }

    /**
     * Creates timesheet.
     * 
     * @return a credit timesheet fixture
     * @throws Exception
     */
    private CreditTimesheet createTimesheet() throws Exception {
        // This scope is built from StepTimesheetFixture and passed to the credit timesheet
        // fixture, separate from the creditScope used for the final save.
        RPMObjectScope stepScope = StepTimesheetFixture.createScope(true);

        timesheet = new CreditTimesheet();
        // The fixture is built from credit and both week fields, so
        // initSummaryTimesheetAndTaskAssignment must already have set weekOf and creditWeekOf.
        // Assigning it to the field lets tests change the timesheet after initCredit.
        timesheet = CreditTimesheetFixture.createFixture(credit, weekOf, 
                creditWeekOf, stepScope, this);

        return timesheet;
    }

    /**
     * Inits summary timesheet and task assignment.
     * 
     * @throws Exception
     */
    private void initSummaryTimesheetAndTaskAssignment() throws Exception {
        // The assignment is saved with a null first argument, and its start date anchors both week
        // calculations below.
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);

        // weekOf uses the CURRENT_WEEK constant and creditWeekOf uses CREDIT_WEEK_OF, both from
        // the same assignment start date.
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment
                .getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);

        creditWeekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment
                .getAssignmentStartDate(), TimesheetTestUtil.CREDIT_WEEK_OF);

        // This scope is kept in a field because approvedSummaryTimesheet saves with it again.
        summaryTimesheetScope = SummaryTimesheetFixture.createScope(false, true, false, false,
                false);
        // This summary timesheet is for creditWeekOf with the flag true, while initStep saves
        // another one for weekOf with the flag false.
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, creditWeekOf,
                summaryTimesheetScope, true, this);
    }

    /**
     * Saves a summary timesheet and a step with a timesheet for the current week.
     * 
     * @throws Exception
     */
    private void initStep() throws Exception {
        // The step scope asks for timesheets, since the step below is saved carrying one.
        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);

        // A second summary timesheet, for weekOf, is saved with a null scope before the step, and
        // its return value is not kept.
        SummaryTimesheetFixture.createSaveFixture(summaryTimesheet.getTaskAssignment(), weekOf, null, false, this);

        // Only the week is set on the step timesheet, which ties the step to the same week as the
        // summary saved just above.
        StepTimesheet stepTimesheet = new StepTimesheet();
        stepTimesheet.setWeekOf(weekOf);

        // The task assignment is read back from summaryTimesheet and cast, so
        // initSummaryTimesheetAndTaskAssignment must have run first.
        StepFixture.createSaveFixture((TaskAssignment) summaryTimesheet.getTaskAssignment(),
                stepScope, new StepTimesheet[] {stepTimesheet}, this);
    }

    /**
     * Approves summaryTimesheet.
     * 
     * @throws Exception
     */
    private void approvedSummaryTimesheet() throws Exception {
        // The status object read from summaryTimesheet is changed in place, and the whole summary
        // timesheet is then saved.
        TimesheetApprovalStatus approvalStatus = summaryTimesheet.getApprovalStatus();
        approvalStatus.setApprovalStatus(TimesheetStatus.Approved);

        // The save reuses summaryTimesheetScope, the same scope used when the summary timesheet
        // was first created.
        SingleResult result = save(summaryTimesheet, summaryTimesheetScope);
        // The field is replaced by the saved result, so initStep reads its task assignment from
        // the server's copy when it runs after approval.
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
    }

    /**
     * Inits credit.
     * 
     * @throws Exception
     */
    private void initCredit() throws Exception {
        // taskAssignment must already be set by initSummaryTimesheetAndTaskAssignment, or the
        // credit gets null.
        credit.setTaskAssignment(taskAssignment);

        // createTimesheet also writes the field timesheet, so after this call the tests' setters
        // work on the same fixture that was given to the credit.
        credit.setCreditTimesheet(createTimesheet());
    }
}
