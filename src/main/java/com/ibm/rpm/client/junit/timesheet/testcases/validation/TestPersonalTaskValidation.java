/*
 * Checks save-time validation of a personal task, whose valid parent is the personal project of a
 * resource. setUp saves a resource fixture with calendar and personal project scopes and keeps its
 * personal project. Each test then varies the parent, the name or locked fields, and either
 * expects given error codes or saves the task, reloads it by ID and compares the copies. Names of
 * 1 to 240 characters save successfully, while names of 0 and 241 characters are rejected with
 * different codes. Locked fields produce warnings rather than errors, and these are passed in the
 * fourth argument.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;
import com.ibm.rpm.wbs.containers.Task;

import java.util.GregorianCalendar;

/**
 * Validation test for personal task
 */
public class TestPersonalTaskValidation extends GenericValidation {

	/**
	 * New unsaved task for each test; the success tests replace it with the object returned by the
	 * save.
	 */
	private PersonalTask personalTask;

	/**
	 * Valid parent taken from the resource saved in setUp; testInsertWithoutAnAssignedCalendar
	 * overwrites it.
	 */
	private PersonalProject personalProject;

	@Override
	public void setUp() throws Exception {
		super.setUp();
		personalTask = new PersonalTask();

		ResourceScope scopeRes = new ResourceScope();
		scopeRes.setCalendar(new CalendarScope());
		scopeRes.setPersonalProject(new PersonalProjectScope());
		// The calendar scope requested here is the part that testInsertWithoutAnAssignedCalendar
		// leaves out when it builds its own resource.
		Resource adminResource = ResourceFixture.createSaveFixture(scopeRes, this);
		personalProject = adminResource.getPersonalProject();
	}

	@Override
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test insert with invalid parent
	 * 
	 * @throws Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		// A task work element stands in as a parent type that is expected to be refused.
		Task workElement = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);

		personalTask.setName(getTestString(240));
		personalTask.setParent(workElement);

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		// The name is a valid 240 characters, so only the parent is expected to be reported, with
		// the ID taken from the unsaved task.
		expectedExceptions[0] = createRPMException(400015, personalTask.getClass().getName(), "parent", personalTask.getID());
		verifySaveMustFail(personalTask, null, expectedExceptions);

	}

	/**
	 * Test inserting an personal task
	 * 
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {

		// set parent
		personalTask.setParent(personalProject);
		// 240 characters is the largest name length that the success tests save.
		personalTask.setName(getTestString(240));

		// save PersonalTask
		personalTask = (PersonalTask) saveMustSucceed(personalTask, PersonalTask.class, null);

		// Reloads by the ID assigned on save; only the first result is checked below.
		RPMObject[] resultTask = loadFromXpath("/PersonalTask[id='" + personalTask.getID() + "']", null);
		assertNotNull(resultTask);
		assertTrue(resultTask[0] instanceof PersonalTask);
		PersonalTaskFixture.compare(personalTask, (PersonalTask) resultTask[0]);
	}

	/**
	 * Test lock actual, EETC, finishDate, percentageCompleted, percentageWork, startDate.
	 * 
	 * @throws Exception
	 */
	public void testFailureReadOnlyFields() throws Exception {

		personalTask.setParent(personalProject);
		// A generated name keeps the name valid, so only the locked fields are expected to be
		// reported.
		personalTask.setName(HelperTestUtilities.createName());

		// Each of the six values set below is expected to draw its own warning.
		personalTask.setActual(new Double(5.0));
		personalTask.setEETC(new Double(3.0));
		personalTask.setFinishDate(new GregorianCalendar());
		personalTask.setPercentageCompleted(new Double(30.0));
		personalTask.setPercentageWork(new Double(25.0));
		personalTask.setStartDate(new GregorianCalendar());

		// Six warnings in the same order as the setters, each with code 400046 and the name of its
		// field.
		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[6];
		expectedWarnings[0] = createRPMException(400046, personalTask.getClass().getName(), "actual", personalTask.getID());
		expectedWarnings[1] = createRPMException(400046, personalTask.getClass().getName(), "EETC", personalTask.getID());
		expectedWarnings[2] = createRPMException(400046, personalTask.getClass().getName(), "finishDate", personalTask.getID());
		expectedWarnings[3] = createRPMException(400046, personalTask.getClass().getName(), "percentageCompleted", personalTask.getID());
		expectedWarnings[4] = createRPMException(400046, personalTask.getClass().getName(), "percentageWork", personalTask.getID());
		expectedWarnings[5] = createRPMException(400046, personalTask.getClass().getName(), "startDate", personalTask.getID());

		// The warnings go in the fourth argument, with null in the third.
		verifySaveMustFail(personalTask, null, null, expectedWarnings);
	}

	/**
	 * Test insert with a name longer than the maximum length
	 * 
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		personalTask.setParent(personalProject);
		// One character past the 240 accepted elsewhere, so code 400001 on the name field is
		// expected.
		personalTask.setName(getTestString(241));

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		expectedExceptions[0] = createRPMException(400001, personalTask.getClass().getName(), "name", personalTask.getID());
		verifySaveMustFail(personalTask, null, expectedExceptions);
	}
	

	/**
	 * Test validation min
	 * 
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		personalTask.setParent(personalProject);
		// An empty name gives code 400073, whereas leaving the name unset in
		// testInsertWithoutMandatoryFields gives 400006.
		personalTask.setName(getTestString(0));

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		expectedExceptions[0] = createRPMException(400073, personalTask.getClass().getName(), "name", personalTask.getID());
		verifySaveMustFail(personalTask, null, expectedExceptions);
	}

	/**
	 * Test insert without mandatory fields (name)
	 * 
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {

		// The name is deliberately never set; only the parent is given.
		personalTask.setParent(personalProject);

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		expectedExceptions[0] = createRPMException(400006, personalTask.getClass().getName(), "name", personalTask.getID());
		verifySaveMustFail(personalTask, null, expectedExceptions);
	}

	public void testInsertWithoutParent() throws AssertionError, Exception {

		personalTask.setName(getTestString(240));
		// The parent is set to null explicitly and the name is valid, so 400018 on parent is the
		// only expected error.
		personalTask.setParent(null);

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		expectedExceptions[0] = createRPMException(400018, personalTask.getClass().getName(), "parent", personalTask.getID());
		verifySaveMustFail(personalTask, null, expectedExceptions);

	}

	/**
	 * Test inserting personal task with field maximum size of value
	 * 
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {

		// set parent
		personalTask.setParent(personalProject);
		// Same 240-character upper bound as in testInsertSuccess.
		personalTask.setName(getTestString(240));

		personalTask = (PersonalTask) saveMustSucceed(personalTask, PersonalTask.class, null);

		RPMObject[] resultTask = loadFromXpath("/PersonalTask[id='" + personalTask.getID() + "']", null);
		assertNotNull(resultTask);
		assertTrue(resultTask[0] instanceof PersonalTask);
		PersonalTaskFixture.compare(personalTask, (PersonalTask) resultTask[0]);
	}

	/**
	 * Test inserting personal task with field min size
	 * 
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {

		// set parent
		personalTask.setParent(personalProject);

		// set name
		personalTask.setName(getTestString(1));

		// A single character is the shortest name that saves successfully; zero characters fails
		// in testFailureValidationMin.
		personalTask = (PersonalTask) saveMustSucceed(personalTask, PersonalTask.class, null);

		RPMObject[] resultTask = loadFromXpath("/PersonalTask[id='" + personalTask.getID() + "']", null);
		assertNotNull(resultTask);
		assertTrue(resultTask[0] instanceof PersonalTask);
		PersonalTaskFixture.compare(personalTask, (PersonalTask) resultTask[0]);
	}

	/**
	 * Test insert PersonalTask without an assigned calendar
	 * 
	 * @throws Exception
	 */
	public void testInsertWithoutAnAssignedCalendar() throws AssertionError, Exception {

		// The name is valid, so the expected error concerns only the parent.
		personalTask.setName(getTestString(240));

		// Same scope as in setUp, except that the calendar scope is left out.
		ResourceScope scopeRes = new ResourceScope();
		scopeRes.setPersonalProject(new PersonalProjectScope());
		Resource adminResource = ResourceFixture.createSaveFixture(scopeRes, this);
		// Overwrites the field set in setUp, so the task's parent becomes the new resource's
		// personal project.
		personalProject = adminResource.getPersonalProject();

		personalTask.setParent(personalProject);
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		// Unlike the other expected errors, this one passes null for the ID instead of reading it
		// from the task.
		expectedExceptions[0] = createRPMException(406022, personalTask.getClass().getName(), "parent", null);
		verifySaveMustFail(personalTask, null, expectedExceptions);
	}

}
