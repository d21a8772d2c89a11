/*
 * Tests save-time validation of a task assignment whose actual start date is set. setUp uses
 * fixtures to create a task and a resource, saves a resource task assignment with a new task
 * assignment, and saves a summary timesheet against it. It then reloads the task assignment into
 * loadedTaskAssignment and asserts that actualStartDate is non-null, which every test relies on.
 * Each test edits that object and checks the save result against expected codes: read-only fields
 * (400030), range limits (400003), nulled defaults (400065) and accepting changes (407002), with
 * warning 407009 expected in the range tests.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

import junit.framework.Assert;

/**
 * This class has tests for testing TaskAssignment validations when Actual start 
 * date is set for the TaskAssignment.
 */
public class TestTaskAssignmentWithActualStartDateValidation extends
			GenericValidation {
  
  /** The Task Assignment loaded in setUp. */
  private TaskAssignment loadedTaskAssignment;

  /** The Task Assignment scope by which the Task Assignment is loaded. */
  private TaskAssignmentScope taskAssignmentScope;

	public void setUp() throws Exception
	{
		super.setUp();
		//create the rpm object
    Task parentTask = (Task)TaskAssignmentFixture.createProperWorkElement(this);

    //Scope for the resource task assignment and its task assignment
    ResourceTaskAssignmentScope rtaScope = ResourceTaskAssignmentFixture.createScope(
        true, true, false, true, false);
    // This scope is kept in a field and used for every reload, save and accept call in the tests,
    // so it decides which properties they can see.
    taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
    rtaScope.setTaskAssignment(taskAssignmentScope);

		//Scope which loads ResourceTaskAssignments
    WorkElementScope workElementScope = new WorkElementScope();
    workElementScope.setResourceTaskAssignments(rtaScope);
    workElementScope.setScheduleDates(true);

    Resource resource = TaskAssignmentFixture.createProperResource(parentTask, this);
		ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
    resourceTaskAssignment.setParent(parentTask);
    resourceTaskAssignment.setResource(resource);
    SecurityRole securityRole = new SecurityRole();
    securityRole.setID("SCTASKRESPONSIBLE");
    resourceTaskAssignment.setSecurityRole(securityRole);

    ResourceTaskAssignment[] resourceTaskAssignments =
    {
      resourceTaskAssignment
    };

    // The new assignment is also set as the parent task's only resource task assignment.
    parentTask.setResourceTaskAssignments(resourceTaskAssignments);

    TaskAssignment taskAssignment = new TaskAssignment();
    taskAssignment.setParent(resourceTaskAssignment);
    resourceTaskAssignment.setTaskAssignment(taskAssignment);
    // The start date is set to the current time at insert, before any time is recorded against the
    // assignment.
    taskAssignment.setAssignmentStartDate(new GregorianCalendar());


    save(resourceTaskAssignment,
        rtaScope);

    // save summary timesheet for the TA
    SummaryTimesheet timesheet = SummaryTimesheetFixture.createFixture(taskAssignment,
        null, new SummaryTimesheetScope(), true, this);
    save(timesheet, new SummaryTimesheetScope());
    
    //reload
    RPMObject[] rpmObjects = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']", taskAssignmentScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof TaskAssignment);
    loadedTaskAssignment = (TaskAssignment)rpmObjects[0];
    assertNotNull(loadedTaskAssignment);
    // Every test depends on this: the 400030 read-only errors name actualStartDate as the field
    // that blocks the edit.
    assertNotNull(loadedTaskAssignment.getActualStartDate());
	}
	
	/**
	 * Conditional Read Only test.
   * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testConditionalReadOnly() throws AssertionError, Exception
	{
		// GregorianCalendar months start at zero, so 10 means November; the value only needs to
		// differ from what is stored.
		loadedTaskAssignment.setAssignmentStartDate(new GregorianCalendar( 2006, 10, 10 ));
		loadedTaskAssignment.setDaysOfDelay(new Integer(2000));

		// One 400030 is expected for each edited field, each paired with actualStartDate.
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[]
      {
				createRPMException(400030,
						loadedTaskAssignment.getClass().getName(), "assignmentStartDate",
						"actualStartDate", loadedTaskAssignment.getID()),
            createRPMException(400030,
              loadedTaskAssignment.getClass().getName(), "daysOfDelay",
              "actualStartDate", loadedTaskAssignment.getID())};
    // The 400030 mocks go in the same position that the range tests use for the 407009 warnings.
    verifySaveMustFail(loadedTaskAssignment, taskAssignmentScope, null, rpmExceptions);

		//reload
		RPMObject[] rpmObjects = loadFromXpath("/TaskAssignment[id='" +
        loadedTaskAssignment.getID() + "']", taskAssignmentScope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof TaskAssignment);
		TaskAssignment loadedAssignment = (TaskAssignment)rpmObjects[0];
		assertNotSame( new GregorianCalendar( 2006, 10, 10 ), 
      loadedAssignment.getAssignmentStartDate());
		assertNotSame(new Integer(2000), loadedAssignment.getDaysOfDelay());
	}
	
	/**
	 * Max failure test.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception
	{
		// Each value is one step past the accepted maximum that testSuccessValidationMax saves:
		// 9001 against 9000, and 101 against 100.
		loadedTaskAssignment.setActualWork(new Double(9001));
		loadedTaskAssignment.setPercentageComplete(new Double(101d));
		loadedTaskAssignment.setPercentageWork(new Double(101d));

		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[]
      {
        createRPMException(400003, 
            loadedTaskAssignment.getClass().getName(), "actualWork",loadedTaskAssignment.getID()),
        createRPMException(400003,  
            loadedTaskAssignment.getClass().getName(), "percentageComplete",loadedTaskAssignment.getID()),
        createRPMException(400003,  
            loadedTaskAssignment.getClass().getName(), "percentageWork",loadedTaskAssignment.getID())};
    // Warning 407009 is expected alongside the three range errors.
    RPMExceptionMock[] rpmWarnings = new RPMExceptionMock[]
      { createRPMException(407009, loadedTaskAssignment.getClass().getName())};
    verifySaveMustFail(loadedTaskAssignment, taskAssignmentScope, 
        rpmExceptions, rpmWarnings);
	}

  /**
   * Min test.
   * @throws AssertionError
   * @throws Exception
   */
  public void testFailureValidationMin() throws AssertionError, Exception
	{
		// Each value is one below the accepted minimum of 0 used in testSuccessValidationMin.
		loadedTaskAssignment.setActualWork(new Double(-1));
		loadedTaskAssignment.setPercentageComplete(new Double(-1d));
		loadedTaskAssignment.setPercentageWork(new Double(-1d));

    RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[]
      {
        createRPMException(400003, 
            loadedTaskAssignment.getClass().getName(), "actualWork",loadedTaskAssignment.getID()),
        createRPMException(400003, 
            loadedTaskAssignment.getClass().getName(), "percentageComplete",loadedTaskAssignment.getID()),
        createRPMException(400003, 
            loadedTaskAssignment.getClass().getName(), "percentageWork",loadedTaskAssignment.getID())};
    RPMExceptionMock[] rpmWarnings = new RPMExceptionMock[]
      { createRPMException(407009, loadedTaskAssignment.getClass().getName())};
    verifySaveMustFail(loadedTaskAssignment, taskAssignmentScope, 
        rpmExceptions, rpmWarnings);
	}


  /**
   * Max test.
   * @throws AssertionError
   * @throws Exception
   */
  public void testSuccessValidationMax() throws AssertionError, Exception
	{
		loadedTaskAssignment.setActualWork(new Double(9000));
		loadedTaskAssignment.setPercentageComplete(new Double(100d));
		loadedTaskAssignment.setPercentageWork(new Double(100d));

		// 9000 and 100 are the highest values accepted, so the save must go through with no
		// errors.
		saveMustSucceed(loadedTaskAssignment, TaskAssignment.class, taskAssignmentScope);
	}

  /**
   * Min test.
   * @throws AssertionError
   * @throws Exception
   */
  public void testSuccessValidationMin() throws AssertionError, Exception
	{
		loadedTaskAssignment.setActualWork(new Double(0));
		loadedTaskAssignment.setPercentageComplete(new Double(0d));
		loadedTaskAssignment.setPercentageWork(new Double(0d));

    // Even at the boundary values of 0, the save reports 407009, so it is checked as the expected
    // outcome, with no errors expected.
    RPMExceptionMock[] rpmWarnings = new RPMExceptionMock[]
      { createRPMException(407009, loadedTaskAssignment.getClass().getName())};
    verifySaveMustFail(loadedTaskAssignment, taskAssignmentScope, null, 
        rpmWarnings);
	}

  /**
   * Tests the validation when default value properties are explicitly
   * set to null during updates, which is an error, and verifies that
   * the correct validation errors are thrown.
   * 
   * @throws AssertionError
   * @throws Exception
   */
  public void testDefaultValuesUpdateToNull() throws AssertionError, Exception
  {
    //TaskAssignment has two relevant fields: both actualWork and EETCHours
    assertNotNull(loadedTaskAssignment.getActualWork());
    // Both fields are first shown to hold loaded values, so setting them to null below is a real
    // change from a stored default.
    assertNotNull(loadedTaskAssignment.getEETCHours());
    loadedTaskAssignment.setActualWork(null);
    loadedTaskAssignment.setEETCHours(null);

    RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
      { createRPMException(400065, 
          loadedTaskAssignment.getClass().getName(), "actualWork",loadedTaskAssignment.getID()),
        createRPMException(400065, 
            loadedTaskAssignment.getClass().getName(), "EETCHours",loadedTaskAssignment.getID())};
    // This overload is given only the expected errors: one 400065 for actualWork and one for
    // EETCHours.
    verifySaveMustFail(loadedTaskAssignment, taskAssignmentScope, expectedExceptions);
  }
  
  /**
   * Saves the TaskAssignment with its default values set and checks
   * that the reloaded object matches the saved one.
   * 
   * @throws AssertionError
   * @throws Exception
   */
  public void testDefaultValuesInsert() throws AssertionError, Exception
  {
    assertNotNull(loadedTaskAssignment.getActualWork());
    assertNotNull(loadedTaskAssignment.getEETCHours());
    // The returned object replaces the field, so the comparison below uses what the server saved
    // rather than the local edits.
    loadedTaskAssignment = (TaskAssignment)saveMustSucceed(loadedTaskAssignment, 
        TaskAssignment.class, taskAssignmentScope);

    RPMObject[] rpmObjects = loadFromXpath("/TaskAssignment[id='" + loadedTaskAssignment.getID() + "']", 
        taskAssignmentScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof TaskAssignment);
    TaskAssignment loadedObject = (TaskAssignment)rpmObjects[0];
    TaskAssignmentFixture.compare(loadedTaskAssignment, loadedObject, 
        taskAssignmentScope);
  }
  
  
  /**
   * Accepting task assignment changes must report the expected error.
   * @throws AssertionError
   * @throws Exception
   */
  public void testFailureAcceptTaskAssignmentChanges() throws AssertionError, Exception
  {
    //set actual work and EETC hours
    loadedTaskAssignment.setActualWork(new Double(5));
    // Work of 5 and EETC hours of 6 are saved with the resource edits and must succeed before
    // changes are accepted.
    loadedTaskAssignment.setEETCHours(new Double(6));

    //change resource dates and calendar hours per day
    ((ResourceTaskAssignment)loadedTaskAssignment.getParent()).
      getResource().setDiscontinueDate(new GregorianCalendar(2006, 12, 8));
    ((ResourceTaskAssignment)loadedTaskAssignment.getParent()).
      getResource().setEffectiveStartDate(new GregorianCalendar(2006, 12, 4));
    ((ResourceTaskAssignment)loadedTaskAssignment.getParent()).
      getResource().getCalendar().setHoursPerDay(new Double(8));
    // The resource edits above travel through the assignment's parent in this save.
    // GregorianCalendar is lenient, so month 12 rolls over to January of the next year: the
    // effective start becomes 4 January 2007 and the discontinue date 8 January 2007.
    loadedTaskAssignment = (TaskAssignment)saveMustSucceed(loadedTaskAssignment, 
        TaskAssignment.class, taskAssignmentScope);
    RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
      {
         createRPMException(407002, 
           loadedTaskAssignment.getClass().getName(), null, 
           loadedTaskAssignment.getID())};
    // Accepting changes on the updated assignment is expected to return exactly one 407002 error,
    // with a null field name.
    SaveResult saveResult = getApplicationInterface().acceptTaskAssignmentChanges(sessionid, 
        loadedTaskAssignment, taskAssignmentScope, 
        true, true);
    // verifyExceptions returns an empty string when the errors match the mocks, so any text it
    // returns fails the test.
    String message = verifyExceptions(expectedExceptions, saveResult.getErrors());
    if (message.length() != 0)
      Assert.fail(message);
  }
}
