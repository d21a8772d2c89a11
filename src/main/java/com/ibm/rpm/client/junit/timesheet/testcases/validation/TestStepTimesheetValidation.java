package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * Step Timesheet validation unit tests
 */
public class TestStepTimesheetValidation extends GenericValidation
{

    private StepTimesheet timesheet = null;
    private StepScope stepScope;
    private Calendar weekOf = null;
    private SummaryTimesheet summaryTimesheet = null;

    /**
      * @throws Exception Generic exception
      */
    public void setUp() throws Exception
    {
        super.setUp();

        // A fresh StepTimesheet and StepScope are built before every test so fields set by one
        // test do not carry into another.
        timesheet = new StepTimesheet();
        stepScope = new StepScope();
        // Timesheets are included in the step scope so saving or loading a Step through it also
        // handles its StepTimesheets.
        stepScope.setTimesheets(true);
    }

    /**
     * @throws Exception Generic exception
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Insert new StepTimesheet with invalid parent (parent is <code>Portfolio</code>). It is expected
     * that exception will be thrown.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testInsertWithInvalidParent()
            throws AssertionError, Exception
    {
        // Creating a valid portfolio fixture
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
        // Setting portfolio as parent container
        timesheet.setParent(portfolio);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] { createRPMException(
                400015, timesheet.getClass().getName(),
                "parent", timesheet.getID()) };

        // Verifying that exception is thrown during saving the StepTimesheet
        verifySaveMustFail(timesheet, null, expectedExceptions);
    }

    /**
     * Insert new StepTimesheet with the mandatory field weekOf and some regular hours set,
     * then load it back and compare it with the saved one.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testInsertSuccessfully()
        throws AssertionError, Exception
    {
        // Creating task assignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        // The assignment supplies the start date that sets weekOf and is the parent of both the
        // summary timesheet and the step.
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // Creating weekOf field of the StepTimesheet
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        // A SummaryTimesheet for the same assignment and weekOf has to exist before any
        // StepTimesheet for that week is saved; testInsertWithNoSummaryTimesheet shows the save
        // fails with 406007 without it.
        createSummaryTimeSheet(taskAssignment, null);

        // Creating Step Timesheet fixture
        timesheet.setWeekOf(weekOf);
        // Whole hours inside the accepted range, so this save is expected to succeed, unlike the
        // 256, -1 and 1.8 values used in the failure tests.
        Double hours = new Double(1.0);
        timesheet.setRegularMonday(hours);
        timesheet.setRegularTuesday(hours);

        // Preparing for saving Step Timesheet on the server
         Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Saving step on the server
        step = (Step)saveMustSucceed(step, Step.class, stepScope);

        // Creating XPath expression for selecting StepTimesheet
        String xpath = "Step[id='" + timesheet.getParent().getID() + "']/StepTimesheet[weekof='" + DateUtil.convertToString(timesheet.getWeekOf()) + "']";

        // Loading StepTimesheets of the step for this weekOf
        RPMObject[] arrayRPMObjects = loadFromXpath(xpath, null);
        // A null result would mean the timesheet was not stored under the step for this week; the
        // first element is then taken as the one just saved.
        assertNotNull(arrayRPMObjects);
        assertTrue(arrayRPMObjects[0] instanceof StepTimesheet);
        StepTimesheet resultTimesheet = (StepTimesheet)arrayRPMObjects[0];

        // Comparing resultTimesheet with timesheet
        StepTimesheetFixture.compare(timesheet, resultTimesheet, null);
    }

    /**
     * Insert new StepTimesheet without parent. It is expected that exception will be thrown
     * for missing mandatory field "parent".
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testInsertWithoutParent()
            throws AssertionError, Exception
    {
        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] { createRPMException(
                400018, timesheet.getClass().getName(),
                "parent", timesheet.getID()) };

        // Verifying that exception is thrown during saving the StepTimesheet
        verifySaveMustFail(timesheet, null, expectedExceptions);
    }

    /**
     * Insert new StepTimesheet without mandatory fields (weekOf). It is expected that exception will
     * be thrown.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testInsertWithoutMandatoryFields()
            throws AssertionError, Exception
    {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // Creating summary timesheet and saving it on the server
        createSummaryTimeSheet(taskAssignment, null);

        // Adding transient timesheet without weekOf (mandatory field)
        Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] { createRPMException(
                400006, timesheet.getClass().getName(),
                "weekOf", timesheet.getID()) };

        // Verifying that exception is thrown during saving the step
        verifySaveMustFail(step, stepScope, expectedExceptions);
    }

    /**
     * Attempt to set StepTimesheet's readonly field (billable). It
     * is expected that a warning will be reported for the readonly field value.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testFailureReadOnlyFields()
            throws AssertionError, Exception
    {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);

        // Creating summary timesheet and saving it on the server
        createSummaryTimeSheet(taskAssignment, null);

        // Saving StepTimesheet as transient
        timesheet.setWeekOf(weekOf);
        // billable is read-only, so setting it should produce warning 400046 while the rest of the
        // timesheet is still saved.
        timesheet.setBillable(new Boolean(true));
        Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Construct the Warnings Array
        // a warning is expected for the readonly billable field
            RPMExceptionMock [] expectedWarnings = new RPMExceptionMock [ ] {
            createRPMException(400046, timesheet.getClass().getName(), "billable", timesheet.getID())};
        // Verifying that warning is reported during saving the step
        verifySaveMustFail(step, stepScope, null, expectedWarnings);

        // Creating XPath expression for selecting StepTimesheets
        String xpath = "Step[id='" + timesheet.getParent().getID() + "']/StepTimesheet[weekof='" + DateUtil.convertToString((timesheet.getWeekOf())) + "']";

        // Loading StepTimesheets of the step for this weekOf
        RPMObject[] arrayRPMObjects = loadFromXpath(xpath, null);
        // The timesheet is loaded back to confirm it was stored even though a warning was
        // reported.
        assertNotNull(arrayRPMObjects);
        assertTrue(arrayRPMObjects[0] instanceof StepTimesheet);
        StepTimesheet resultTimesheet = (StepTimesheet)arrayRPMObjects[0];

        // Comparing values of the timesheets
        assertNotSame(timesheet.getBillable(), resultTimesheet.getBillable());
    }

    /**
     * Verifies failure validation in StepTimesheet by setting maximum values in the StepTimesheet.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testFailureValidationMax()
            throws AssertionError, Exception
    {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // Creating summary timesheet and saving it on the server
        createSummaryTimeSheet(taskAssignment, null);

        // Adding valid values for weekOf field of StepTimesheet
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        timesheet.setWeekOf(weekOf);

        // 256 hours exceeds the accepted range for every day field, so each of the fourteen
        // regular and special fields is expected to raise 400003 alongside the summaryNotes error.
        Double max_hours = new Double(256);

        // Appending 1 to a 255-character test string makes summaryNotes 256 characters long, one
        // past the length that raises 400001.
        timesheet.setSummaryNotes(getTestString(255) + 1);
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

        // Creating step fixture holding the timesheet
         Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] {
            createRPMException(400001, timesheet.getClass().getName(), "summaryNotes",
                    timesheet.getID()),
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
                    timesheet.getID())
        };

        // Verifying that exception is thrown during saving the step
        verifySaveMustFail(step, stepScope, expectedExceptions);
    }

    /**
     * Verifies failure validation in StepTimesheet by setting minimum values in the StepTimesheet.
     *
     * @throws java.lang.AssertionError Assertion failure
     * @throws java.lang.Exception General failure
     */
    public void testFailureValidationMin()
            throws AssertionError, Exception
    {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // Creating summary timesheet and saving it on the server
        createSummaryTimeSheet(taskAssignment, null);

        // Adding valid values for weekOf field of StepTimesheet
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        timesheet.setWeekOf(weekOf);

        // A negative value is outside the accepted range, so every day field is expected to fail
        // with the same 400003 code used for the over-maximum case; summaryNotes is left unset, so
        // no 400001 is expected here.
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

        // Creating step fixture holding the timesheet
         Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] {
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
                    timesheet.getID())
        };

        // Verifying that exception is thrown during saving the step
        verifySaveMustFail(step, stepScope, expectedExceptions);
    }

    /**
     *  Verifies failure validation in StepTimesheet by setting invalid values in the StepTimesheet.
     *
     *  @throws java.lang.AssertionError Assertion failure
     *  @throws java.lang.Exception General failure
     */
    public void testFailureInvalidValues()
            throws AssertionError, Exception
    {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // Creating summary timesheet and saving it on the server
        createSummaryTimeSheet(taskAssignment, null);

        // Adding valid values for weekOf field of StepTimesheet
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        timesheet.setWeekOf(weekOf);

        // 1.8 lies inside the accepted range but is rejected with 400052 rather than 400003, so
        // this case checks the format of the hours value rather than its range.
        Double hours = new Double(1.8);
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

        // Creating step fixture holding the timesheet with invalid hours
         Step step = StepFixture.createFixture(taskAssignment, null, new StepTimesheet [] {timesheet}, this);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] {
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
                    timesheet.getID())
        };

        // Verifying that exception is thrown during saving the step
        verifySaveMustFail(step, stepScope, expectedExceptions);
    }

    /**
       *  Method that creates SummaryTimesheet.
       *
       *  @param assignment TaskAssignment which is a parent of this SummaryTimesheet
       *  @param scope SummaryTimesheetScope of this SummaryTimesheet
       *  @return SummaryTimesheet a created SummaryTimesheet object
       *  @throws java.lang.Exception General failure
     */
     private SummaryTimesheet createSummaryTimeSheet(TaskAssignment assignment, SummaryTimesheetScope scope)
             throws Exception
     {
          // Adding valid weekOf field of summaryTimesheet
          weekOf = TimesheetTestUtil.getValidWeekOf(assignment.getAssignmentStartDate(),TimesheetTestUtil.CURRENT_WEEK);
          // weekOf is recomputed here and written back to the shared field, so callers that set
          // timesheet.weekOf from the same field get the week this summary timesheet covers.
          summaryTimesheet = new SummaryTimesheet();
          summaryTimesheet.setTaskAssignment(assignment);
          summaryTimesheet.setWeekOf(weekOf);

          // Loading project of the summary timesheet
          GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

          // Initializing the project for timesheet tests
          TimesheetTestUtil.initProject(project, this);

          // Saving the summary timesheet and keeping the saved object
          summaryTimesheet = (SummaryTimesheet)save(summaryTimesheet, scope).getRpmObject();
          return summaryTimesheet;
     }

    /**
       *  Insert new StepTimesheet with no SummaryTimesheet for this WeekOf.
       * It is expected that exception will be thrown
       *
       * @throws java.lang.AssertionError Assertion failure
       * @throws java.lang.Exception General failure
       */
      public void testInsertWithNoSummaryTimesheet()
              throws AssertionError, Exception
      {
          // Creating TaskAssignment fixture
          TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
          TaskAssignment assignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

          // No SummaryTimesheet is created for this week, which is the condition under test;
          // weekOf still has to be set so that the missing summary timesheet is the error
          // reported, not a missing mandatory field.
          weekOf = TimesheetTestUtil.getValidWeekOf(assignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        // Creating a step fixture without timesheets
        Step step = StepFixture.createFixture(assignment, null, null, this);

        // Saving step on server without transient timesheet fields set
         step = (Step)saveMustSucceed(step, Step.class, stepScope);

        // Creating StepTimesheet for the saved step
         timesheet = new StepTimesheet();
         timesheet.setWeekOf(weekOf);
         timesheet.setParent(step);

        // Construct the Exceptions Array
        RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] {
            // Here we haven't SummaryTimesheet for weekOf specified in this StepTimesheet
                createRPMException(406007, timesheet.getClass().getName())
                 };

        // Verifying that exception is thrown during saving the StepTimesheet
        verifySaveMustFail(timesheet, null, expectedExceptions);
      }

    /**
         *  Modify StepTimesheet when it has been submitted for approval.
         *
         * @throws java.lang.AssertionError Assertion failure
         * @throws java.lang.Exception General failure
         */
    public void testFailureModifyAfterSubmitForApproval()
           throws AssertionError, Exception
           {
        // Creating TaskAssignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // The summary timesheet must exist before the step and its timesheet are saved, and its
        // stored form is reused below as the parent of the approval status.
        createSummaryTimeSheet(taskAssignment, null);

        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        timesheet.setWeekOf(weekOf);
        // Resource and project are requested so the saved step carries its resource, which the
        // approval status needs below.
        stepScope.setResource(true);
        stepScope.setProject(true);

                 // The step is saved with its timesheet before submission so the timesheet already
                 // exists when the week is locked.
                 Step step = StepFixture.createSaveFixture(taskAssignment, stepScope, new StepTimesheet[] {timesheet}, this);

                 TimesheetApprovalStatus appStatus = new TimesheetApprovalStatus();
                 // Marking the week Submitted is what locks the timesheet; the following edit is
                 // expected to be rejected with 406008 on the approvalStatus field.
                 appStatus.setApprovalStatus(TimesheetStatus.Submitted);
                 appStatus.setParent(summaryTimesheet);
                 appStatus.setResource(step.getResource());
                 // The approval status must cover the same week as the step timesheet, otherwise
                 // the change below would fall in an unlocked week.
                 appStatus.setWeekOf(timesheet.getWeekOf());
                 save(appStatus, null);

                 // This change is made only on the local copy after submission, so saving it tries
                 // to modify a submitted timesheet.
                 timesheet.setRegularFriday(new Double(2.0));

           // Construct the Exceptions Array
           RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [ ] {
           createRPMException(406008,
                              StringUtil.getShortClassName(appStatus.getClass()), "approvalStatus", null)
           };

           // Verifying that exception is thrown during saving the StepTimesheet
           verifySaveMustFail(timesheet, null, expectedExceptions);
           }
}
