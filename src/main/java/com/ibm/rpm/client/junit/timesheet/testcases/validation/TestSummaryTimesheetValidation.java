/*
 * Exercises the server-side validation of summary timesheet saves, with one scenario per test
 * method. setUp saves a task assignment, derives a week date from its start date and creates an
 * empty SummaryTimesheet. Most tests then attach that assignment and week, load the assignment's
 * project through SummaryTimesheetFixture.loadProject and prepare it with
 * TimesheetTestUtil.initProject before saving. Failure tests build an array of expected
 * exceptions, each pairing an error code with the field it names, and hand it to
 * verifySaveMustFail. Success tests call saveMustSucceed, and some reload the record by an XPath
 * query to compare it.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetApprovalStatusFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * The save, load and exception-building helpers called below are inherited from GenericValidation;
 * every fixture call receives this as its last argument.
 */
public class TestSummaryTimesheetValidation extends GenericValidation {

	/**
	 * Timesheet under test; setUp replaces it with a new unsaved instance and each test fills in
	 * the fields it needs. testInsertSuccessfully and testFailureModifyAfterSubmitForApproval
	 * reassign it to the object returned by saveMustSucceed.
	 */
	private SummaryTimesheet summaryTimesheet = null;

	/**
	 * Saved assignment created in setUp; testFailureTaskAssignmentWithProfile overwrites it with
	 * the task assignment taken from a resource task assignment.
	 */
	private TaskAssignment taskAssignment = null;
	
	/**
	 * Scope with time codes switched on; it is passed to the success saves and to the XPath
	 * reloads so time code fields are part of what is saved and compared.
	 * testFailureModifyAfterSubmitForApproval declares a local of the same name that hides it.
	 */
	private SummaryTimesheetScope scope;

	/**
	 * Week computed in setUp from the assignment's start date; the test that needs a second week
	 * computes that one separately with OTHER_WEEK.
	 */
	private Calendar weekOf = null;


    /**
	 * <p>
	 * Creates a saved task assignment and a new summary timesheet for its
	 * current week.
	 * </p>
	 * 
	 */
	public void setUp() throws Exception {
		// The base class setup runs first, before any fixture below receives this.
		super.setUp();
		// Builds the scope the assignment fixture saves with; only the first of the four flags is
		// true.
		TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture
				.createScope(true, false, false, false);

		scope = new SummaryTimesheetScope();
		scope.setTimeCodes(true);
		// The assignment has to be saved before weekOf is computed, because the week is derived
		// from its assignment start date.
		taskAssignment = TaskAssignmentFixture.createSaveFixture(
				taskAssignmentScope, this);
		// CURRENT_WEEK selects which week getValidWeekOf derives from the start date; the Calendar
		// is later passed to setWeekOf unchanged.
		weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment
				.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
		// Left empty so each test chooses which of task assignment, week and parent to set; the
		// insert-without tests depend on fields staying unset.
		summaryTimesheet = new SummaryTimesheet();
	}

	/**
	 * Only delegates to the base class teardown.
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Failure due to invalid parent
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError,
			Exception {
		// A portfolio is saved only to serve as the timesheet's parent; neither the task
		// assignment nor the week is set in this test.
		Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
		summaryTimesheet.setParent(portfolio);
		// Only one exception is listed, code 400087 on the parent field, even though the task
		// assignment and week are also unset.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400087, summaryTimesheet
						.getClass().getName(), "parent",
				summaryTimesheet.getID()) };
		// The null second argument sits where the time code tests pass their scope.
		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
	}
	
	/**
	 * Failure because the project is not ready for timesheets
	 * 
	 * @throws Exception
	 */
	public void testFailureProjectNotReady() throws AssertionError, Exception {
		// Unlike the tests below, loadProject and initProject are never called, so the project
		// stays as the task assignment fixture left it.
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		// Two errors are expected together: 406003 on published and 406004 on project.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(406003,
						summaryTimesheet.getClass().getName(), "published",
						summaryTimesheet.getID()),
                createRPMException(406004,
						summaryTimesheet.getClass().getName(), "project",
						summaryTimesheet.getID())
                };

		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
	}

	/**
	 * Successful insert of summaryTimesheet
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccessfully() throws AssertionError, Exception {
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		// Loads the project that the timesheet's task assignment belongs to; initProject is run on
		// it before the save, and testFailureProjectNotReady shows the save failing on the same
		// fields without that step.
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
		TimesheetTestUtil.initProject(project, this);
		// The returned object replaces the local one, so the week and task assignment read for the
		// query below come from the saved copy.
		summaryTimesheet = (SummaryTimesheet) saveMustSucceed(summaryTimesheet, SummaryTimesheet.class, 
				scope);
		// Finds the record by its week, as a DateUtil string, and its task assignment ID; for
		// example, a week string W and assignment ID 42 give /SummaryTimesheet[weekof='W' and
		// taskassignment[id = '42']].
		RPMObject[] rpmObjects = loadFromXpath("/SummaryTimesheet[weekof='"
				+ DateUtil.convertToString(summaryTimesheet.getWeekOf())
				+ "' and " + "taskassignment[id = '"
				+ summaryTimesheet.getTaskAssignment().getID() + "']]", scope);

		// Only the first match is checked, so the query is expected to return at least one record.
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof SummaryTimesheet);
		// Saved and reloaded copies are compared under the same time code scope, so the time code
		// fields take part in the comparison.
		SummaryTimesheetFixture.compare(summaryTimesheet,
				(SummaryTimesheet) rpmObjects[0], scope);
	}

	/**
	 * Failure because the mandatory weekOf field is not set
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError,
			Exception {
		// The week is deliberately left unset; the project is still initialised, so the list below
		// holds only code 400006 on weekOf.
		summaryTimesheet.setTaskAssignment(taskAssignment);
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        TimesheetTestUtil.initProject(project, this);
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400006,
				summaryTimesheet.getClass().getName(), "weekOf",
				summaryTimesheet.getID()) };
		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
	}

	/**
	 * Fail use case: read-only fields cannot be set
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureReadOnlyFields() throws AssertionError, Exception {
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
		TimesheetTestUtil.initProject(project, this);
		// One value, 5.3, goes into all three totals, and the resource, work element and project
		// below are new unsaved objects.
		Double hoursComputedFields = new Double(5.3D);
		summaryTimesheet.setTotalRegular(hoursComputedFields);
		summaryTimesheet.setTotalSpecial(hoursComputedFields);
		summaryTimesheet.setTotalWeek(hoursComputedFields);
		summaryTimesheet.setResource(new Resource());
		summaryTimesheet.setWorkElement(new Task());
		summaryTimesheet.setProject(new Project());
		// Six exceptions, all with code 400046, one for each field set above, listed as the three
		// totals, then resource, project and workElement.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "totalRegular",
						summaryTimesheet.getID()),
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "totalSpecial",
						summaryTimesheet.getID()),
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "totalWeek",
						summaryTimesheet.getID()),
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "resource",
						summaryTimesheet.getID()),
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "project",
						summaryTimesheet.getID()),
				createRPMException(
						400046,
						summaryTimesheet.getClass().getName(), "workElement",
						summaryTimesheet.getID()) };
		// Uses the four-argument overload, with two nulls before the expected exceptions, as the
		// steps test does.
		verifySaveMustFail(summaryTimesheet, null, null, expectedExceptions);

		// Check that the fields were not updated
		RPMObject[] rpmObjects = loadFromXpath("/SummaryTimesheet[weekof='"
				+ DateUtil.convertToString(summaryTimesheet.getWeekOf())
				+ "' and " + "taskassignment[id = '"
				+ summaryTimesheet.getTaskAssignment().getID() + "']]", scope);
		// The query must return a SummaryTimesheet for this week and assignment, so a record is
		// expected to exist after the failed save.
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof SummaryTimesheet);
		SummaryTimesheet loadedTimesheet = (SummaryTimesheet)rpmObjects[0];
		
		// assertNotSame compares object references, so each check passes whenever the loaded total
		// is a different Double object from the 5.3 instance set above.
		assertNotSame(summaryTimesheet.getTotalRegular(), loadedTimesheet.getTotalRegular());
		assertNotSame(summaryTimesheet.getTotalSpecial(), loadedTimesheet.getTotalSpecial()); 
		assertNotSame(summaryTimesheet.getTotalWeek(), loadedTimesheet.getTotalWeek());
	}

	/**
	 * Fail use case: values above the allowed maximum are rejected
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
		TimesheetTestUtil.initProject(project, this);
		// 256 is written into every regular and special day field.
		Double maxdayhoursplusone = new Double(256D);
		// String concatenation appends the character 1, so the notes are one character longer than
		// what getTestString(255) returns.
		summaryTimesheet.setSummaryNotes(getTestString(255) + 1);
        summaryTimesheet.setRegularMonday(maxdayhoursplusone);
        summaryTimesheet.setRegularTuesday(maxdayhoursplusone);
        summaryTimesheet.setRegularWednesday(maxdayhoursplusone);
        summaryTimesheet.setRegularThursday(maxdayhoursplusone);
        summaryTimesheet.setRegularFriday(maxdayhoursplusone);
        summaryTimesheet.setRegularSaturday(maxdayhoursplusone);
        summaryTimesheet.setRegularSunday(maxdayhoursplusone);
		summaryTimesheet.setSpecialMonday(maxdayhoursplusone);
		summaryTimesheet.setSpecialTuesday(maxdayhoursplusone);
		summaryTimesheet.setSpecialWednesday(maxdayhoursplusone);
		summaryTimesheet.setSpecialThursday(maxdayhoursplusone);
		summaryTimesheet.setSpecialFriday(maxdayhoursplusone);
		summaryTimesheet.setSpecialSaturday(maxdayhoursplusone);
		summaryTimesheet.setSpecialSunday(maxdayhoursplusone);
		// Fifteen exceptions: 400001 for the notes and 400003 for each of the fourteen day fields.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(
						400001,
						summaryTimesheet.getClass().getName(), "summaryNotes",
						summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularMonday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularTuesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularThursday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularWednesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularFriday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularSaturday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularSunday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialMonday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialTuesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialThursday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialWednesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialFriday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialSaturday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialSunday", summaryTimesheet.getID()) };
		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
	}

	/**
	 * Fail use case: negative hour values are rejected
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
		TimesheetTestUtil.initProject(project, this);
		// -1 goes into all fourteen day fields; the list below uses the same code, 400003, that
		// 256 produced, and has no notes entry because the notes stay unset.
		Double minimumNegativeValue = new Double(-1D);
        summaryTimesheet.setRegularMonday(minimumNegativeValue);
        summaryTimesheet.setRegularTuesday(minimumNegativeValue);
        summaryTimesheet.setRegularWednesday(minimumNegativeValue);
        summaryTimesheet.setRegularThursday(minimumNegativeValue);
        summaryTimesheet.setRegularFriday(minimumNegativeValue);
        summaryTimesheet.setRegularSaturday(minimumNegativeValue);
        summaryTimesheet.setRegularSunday(minimumNegativeValue);
		summaryTimesheet.setSpecialMonday(minimumNegativeValue);
		summaryTimesheet.setSpecialTuesday(minimumNegativeValue);
		summaryTimesheet.setSpecialWednesday(minimumNegativeValue);
		summaryTimesheet.setSpecialThursday(minimumNegativeValue);
		summaryTimesheet.setSpecialFriday(minimumNegativeValue);
		summaryTimesheet.setSpecialSaturday(minimumNegativeValue);
		summaryTimesheet.setSpecialSunday(minimumNegativeValue);
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularMonday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularTuesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularThursday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularWednesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularFriday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularSaturday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"regularSunday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialMonday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialTuesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialThursday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialWednesday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialFriday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialSaturday", summaryTimesheet.getID()),
				createRPMException(
						400003,
						summaryTimesheet.getClass().getName(),
						"specialSunday", summaryTimesheet.getID()) };
		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
	}

	/**
	 * Saving summary timesheet having work hours cell value invalid
	 */
	public void testFailureInvalidValues() throws AssertionError, Exception {
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		TimesheetTestUtil.initProject(project, this);
		// 1.8 lies between the -1 and 256 used above, yet it is expected to get a different code,
		// 400052, on each of the fourteen day fields; 1.75 is accepted by the save in
		// testSuccessModifyWhenStepsExistForAnotherWeek.
		Double incorrectDailyHours = new Double(1.8D);
        summaryTimesheet.setRegularMonday(incorrectDailyHours);
		summaryTimesheet.setRegularTuesday(incorrectDailyHours);
        summaryTimesheet.setRegularWednesday(incorrectDailyHours);
        summaryTimesheet.setRegularThursday(incorrectDailyHours);
        summaryTimesheet.setRegularFriday(incorrectDailyHours);
        summaryTimesheet.setRegularSaturday(incorrectDailyHours);
        summaryTimesheet.setRegularSunday(incorrectDailyHours);
        summaryTimesheet.setSpecialMonday(incorrectDailyHours);
        summaryTimesheet.setSpecialTuesday(incorrectDailyHours);
        summaryTimesheet.setSpecialWednesday(incorrectDailyHours);
        summaryTimesheet.setSpecialThursday(incorrectDailyHours);
        summaryTimesheet.setSpecialFriday(incorrectDailyHours);
        summaryTimesheet.setSpecialSaturday(incorrectDailyHours);
        summaryTimesheet.setSpecialSunday(incorrectDailyHours);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularMonday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularTuesday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularThursday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularWednesday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularFriday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularSaturday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"regularSunday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialMonday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialTuesday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialThursday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialWednesday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialFriday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialSaturday", summaryTimesheet.getID()),
				createRPMException(
						400052,
						summaryTimesheet.getClass().getName(),
						"specialSunday", summaryTimesheet.getID()) };

		verifySaveMustFail(summaryTimesheet, null, expectedExceptions);

	}

    
    /**
	 * Try (and fail) to save a Summary timesheet with Time Codes not assigned 
     * to the mother Task.
	 * @throws Exception 
	 */
	public void testFailureTimeCodesNotAssigned() throws AssertionError, Exception {
        summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
		TimesheetTestUtil.initProject(project, this);
		// These time codes are created and saved through TimecodeFixture but never attached to the
		// project or a work element, unlike in testSuccessValidTimeCodes.
		TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);
		// The two time code fixtures differ only in their boolean flag.
		TimeCode timecode1 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, true, this);
		TimeCode timecode2 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, false, this);
		summaryTimesheet.setTimeCode1(timecode1);
		summaryTimesheet.setTimeCode2(timecode2);
		
		// Both slots are expected to fail with code 406001.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
						createRPMException(
								406001,
								summaryTimesheet.getClass().getName(), "timeCode1",
								summaryTimesheet.getID()),
						createRPMException(
								406001,
								summaryTimesheet.getClass().getName(), "timeCode2",
								summaryTimesheet.getID())};
		
		// The time code scope is passed here, where most failure tests pass null.
		verifySaveMustFail(summaryTimesheet, scope, expectedExceptions);
	}
	
	/**
	 * Try (and fail) to save a Summary Timesheet when the
	 * assignment has Steps.
	 *  @throws Exception 
	 */
	public void testFailureModifyWhenStepsExist() throws AssertionError, Exception {
		
        summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);

		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		TimesheetTestUtil.initProject(project, this);

		// create a set of steps for the timesheet
		Step[] steps = new Step[1];
		// The step scope includes timesheets.
		StepScope stepScope = new StepScope();
		stepScope.setTimesheets(true);

		// createSaveFixture saves the step straight away without setting alwaysAvailable, while
		// the other-week test sets it to false before saving.
		steps[0] = StepFixture.createSaveFixture(taskAssignment, stepScope, null, this);

		// The same 1.75 is saved without error for another week in the next test, so the failure
		// here comes from the step on this assignment, not from the value.
		Double newSummHours = new Double(1.75D);

		summaryTimesheet.setRegularMonday(newSummHours);
		summaryTimesheet.setRegularTuesday(newSummHours);
		summaryTimesheet.setRegularWednesday(newSummHours);
		summaryTimesheet.setRegularThursday(newSummHours);
		summaryTimesheet.setRegularFriday(newSummHours);
		summaryTimesheet.setRegularSaturday(newSummHours);
		summaryTimesheet.setRegularSunday(newSummHours);
		summaryTimesheet.setSpecialMonday(newSummHours);
		summaryTimesheet.setSpecialTuesday(newSummHours);
		summaryTimesheet.setSpecialWednesday(newSummHours);
		summaryTimesheet.setSpecialThursday(newSummHours);
		summaryTimesheet.setSpecialFriday(newSummHours);
		summaryTimesheet.setSpecialSaturday(newSummHours);
		summaryTimesheet.setSpecialSunday(newSummHours);
		
		// Fourteen 400030 errors, one per day field, each with an extra argument made of the short
		// TaskAssignment class name plus " steps"; this list puts specialThursday last.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400030,
				summaryTimesheet.getClass().getName(), 
				"regularMonday", 
				StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
				summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"regularTuesday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"regularWednesday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"regularThursday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"regularFriday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"regularSaturday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"regularSunday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID()),
                createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"specialMonday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"specialTuesday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"specialWednesday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"specialFriday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"specialSaturday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID()),
				createRPMException(
						400030,
						summaryTimesheet.getClass().getName(), 
						"specialSunday", 
						StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
						summaryTimesheet.getID()),
				createRPMException(
								400030,
								summaryTimesheet.getClass().getName(), 
								"specialThursday", 
								StringUtil.getShortClassName(TaskAssignment.class.getName()) + " " + "steps",
								summaryTimesheet.getID())
				};
		
		// Same four-argument overload as the read-only test.
		verifySaveMustFail(summaryTimesheet, null, null, expectedExceptions); 
	}
	
	/**
	 * Try and succeed to save a Summary Timesheet for another week
	 * @throws Exception 
	 */
	public void testSuccessModifyWhenStepsExistForAnotherWeek() throws AssertionError, Exception 
	{
        summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);

		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		TimesheetTestUtil.initProject(project, this);
                
		//create a step for the task assignment
		Step step = new Step();
		StepScope stepScope = new StepScope();
		stepScope.setTimesheets(true);
		// createFixture returns the step unsaved, so alwaysAvailable can be set to false before
		// saveMustSucceed stores it.
		step = StepFixture.createFixture(taskAssignment, stepScope, null, this);
        step.setAlwaysAvailable(Boolean.FALSE);
		saveMustSucceed(step, Step.class, stepScope);
                
		// OTHER_WEEK gives a second week derived from the same assignment start date as weekOf.
		Calendar nextWeekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment
				.getAssignmentStartDate(), TimesheetTestUtil.OTHER_WEEK);
		
		// Both week strings are printed to standard output.
		System.out.println("weekOf" + DateUtil.convertToString(weekOf));
		System.out.println("other week" + DateUtil.convertToString(nextWeekOf));
		
		// A separate timesheet is built for the other week; the summaryTimesheet field, set up for
		// the current week, is never saved in this test.
		SummaryTimesheet nextWeekSummaryTimesheet = 
		    	SummaryTimesheetFixture.createFixture(taskAssignment,
						nextWeekOf, 
                        null, 
						false,
						this);
						
		// setWorkedHours receives 1.75 for both of its hour arguments, the value the steps test
		// uses for the current week.
		TimesheetTestUtil.setWorkedHours(nextWeekSummaryTimesheet, 1.75, 1.75);
		
		// save summary timesheet - success
		saveMustSucceed(nextWeekSummaryTimesheet, SummaryTimesheet.class, 
                null);	
	}
	
	/**
	 * try (and fail) to save Summary Timesheet with some values of
	 * time codes not assigned to that task assignment
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
		
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		TimesheetTestUtil.initProject(project, this);
		
		// create 2 Time Codes
		TimeCodeAssignment timecode1 = TimeCodeAssignmentFixture
				.createSaveFixture(project, true, this);
		TimeCodeAssignment timecode2 = TimeCodeAssignmentFixture
				.createSaveFixture(project, false, this);
		// Records both saved assignments on the loaded project object as well.
		project.setTimeCodeAssignments(new TimeCodeAssignment[] { timecode1,
				timecode2 });

		// time codes are deliberately swapped between the two slots
		summaryTimesheet.setTimeCode1(timecode2.getTimeCode());
		summaryTimesheet.setTimeCode2(timecode1.getTimeCode());
		// Swapping gives 406001 on both slots, the same code as time codes that were never
		// assigned; the only difference from testSuccessValidTimeCodes is the reversed slot order.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(
						406001,
						summaryTimesheet.getClass().getName(), "timeCode1",
						summaryTimesheet.getID()),
				createRPMException(
						406001,
						summaryTimesheet.getClass().getName(), "timeCode2",
						summaryTimesheet.getID()) };

		verifySaveMustFail(summaryTimesheet, scope, expectedExceptions);

	}
	
	/**
	 * try (and succeed) to save Summary Timesheet with valid time codes values
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidTimeCodes() throws AssertionError, Exception {
		
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);

		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		TimesheetTestUtil.initProject(project, this);
		
		// create 2 Time Codes
		TimeCodeAssignment timecode1 = TimeCodeAssignmentFixture
				.createSaveFixture(project, true, this);
		TimeCodeAssignment timecode2 = TimeCodeAssignmentFixture
				.createSaveFixture(project, false, this);
		project.setTimeCodeAssignments(new TimeCodeAssignment[] { timecode1,
				timecode2 });
		// timecode1's time code goes into slot 1 and timecode2's into slot 2, the order the swap
		// test reverses.
		summaryTimesheet.setTimeCode1(timecode1.getTimeCode());
		summaryTimesheet.setTimeCode2(timecode2.getTimeCode());
		
		// save summary timesheet - success
		saveMustSucceed(summaryTimesheet, SummaryTimesheet.class, 
                scope);

	}
	
	/**
	 * Try to modify after submit for approval
	 * @throws Exception
	 */
	public void testFailureModifyAfterSubmitForApproval() throws AssertionError, Exception {
        
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		// Local scope from the fixture with only the second of five flags true; it hides the field
		// of the same name for the rest of this test.
		SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope(false, true, false, false, false);
		GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);

		// Loads the resource behind the timesheet, turns on its web services API right, saves it
		// and keeps the returned copy for the approval status.
		Resource rScope = SummaryTimesheetFixture.loadResource(summaryTimesheet, this);
        rScope.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        rScope = (Resource) save(rScope, null).getRpmObject();
        
		TimesheetTestUtil.initProject(project, this);
		
		// save summary timesheet - success
        summaryTimesheet.setRegularMonday(new Double(2D));
		// A first save with 2 hours on Monday must succeed, and its result replaces the local
		// object, so the retry below works on the saved copy.
		summaryTimesheet = (SummaryTimesheet) saveMustSucceed(summaryTimesheet, SummaryTimesheet.class, 
                scope);
		
        // The approval status is tied to the saved timesheet, the updated resource and the same
        // week.
        TimesheetApprovalStatus appStatus = new TimesheetApprovalStatus();
        appStatus.setParent(summaryTimesheet);
        appStatus.setResource(rScope);
        appStatus.setWeekOf(summaryTimesheet.getWeekOf());
        
        // Submits and saves the status, passing null and true through to the fixture.
        TimesheetApprovalStatusFixture.submitTimesheetAndSave(appStatus, null, true, this);
        
        // retry to save summary timesheet
        summaryTimesheet.setRegularMonday(new Double(8D));
        
        // Unlike the other tests, the class argument here is the short name from StringUtil rather
        // than getClass().getName(); the expected code is 406008 on approvalStatus.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
						createRPMException(406008,
								StringUtil.getShortClassName(summaryTimesheet.getClass()), 
                                "approvalStatus",
								summaryTimesheet.getID())};
		
		// Uses the same local scope as the first successful save.
		verifySaveMustFail(summaryTimesheet, scope, expectedExceptions);
	}
    
    /**
     * Try to insert summary timesheet without task assignment.
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutTaskAssignment() throws AssertionError, Exception {
        // Only the week is set and no project is initialised; the single expected error is 400006
        // on taskAssignment, the code the missing-week test gets on weekOf.
        summaryTimesheet.setWeekOf(weekOf);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400006,
                        summaryTimesheet.getClass().getName(), "taskAssignment", summaryTimesheet.getID())
            };
        verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
    }
    
    /**
     * Try to insert summary timesheet for a task assignment taken from a
     * resource task assignment.
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureTaskAssignmentWithProfile() throws AssertionError, Exception {
        // Scope with the first three of five flags true; the saved resource task assignment
        // supplies the task assignment used below.
        ResourceTaskAssignmentScope  resTskScope = ResourceTaskAssignmentFixture.createScope(true, true, true, false, false);
        ResourceTaskAssignment resTskAssignmnet = ResourceTaskAssignmentFixture.createSaveFixture(resTskScope, false, this);
        // Overwrites the field filled by setUp, while weekOf is still the week derived from the
        // setUp assignment's start date.
        taskAssignment = resTskAssignmnet.getTaskAssignment();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);
        // Expected: 406009 on taskAssignment, with the project not initialised in this test.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(
                        406009,
                        summaryTimesheet.getClass().getName(), "taskAssignment", summaryTimesheet.getID())
            };
        verifySaveMustFail(summaryTimesheet, null, expectedExceptions);
    }
    
    /**
     * Try to insert summary timesheet with time codes assigned only to the
     * parent work element of the task assignment.
     * @throws Exception
     */
    public void testSuccessValidTimeCodesAssignToTask() throws Exception {
        // The assignment's grandparent has to be a WorkElement, because the time code assignments
        // are created on it rather than on the project.
        assertNotNull(taskAssignment.getParent());
        assertNotNull(taskAssignment.getParent().getParent());
        assertTrue(taskAssignment.getParent().getParent() instanceof WorkElement);

        // The instanceof assertion above guarantees this cast succeeds.
        WorkElement we = (WorkElement)taskAssignment.getParent().getParent();

        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        TimesheetTestUtil.initProject(project, this);
        
        // create 2 Time Codes
        TimeCodeAssignment timecode1 = TimeCodeAssignmentFixture
                .createSaveFixture(we, true, this);
        // Both assignments are saved on the work element, and their boolean flag differs as in the
        // other time code tests.
        TimeCodeAssignment timecode2 = TimeCodeAssignmentFixture
                .createSaveFixture(we, false, this);
        // Records them on the in-memory work element too.
        we.setTimeCodeAssignments(new TimeCodeAssignment[] { timecode1,
                timecode2 });

        summaryTimesheet.setTimeCode1(timecode1.getTimeCode());
        summaryTimesheet.setTimeCode2(timecode2.getTimeCode());
        
        // Confirms the loaded project holds no time code assignments, so the successful save below
        // depends on those attached to the work element.
        assertNull(project.getTimeCodeAssignments());
        
        // save summary timesheet - success
        saveMustSucceed(summaryTimesheet, SummaryTimesheet.class, 
                scope);
    }
}
