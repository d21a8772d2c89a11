/*
 * Checks how saving a TimesheetApprovalStatus is validated. The GenericValidation helpers attempt
 * a save and match the returned errors or warnings against expected RPMExceptionMock codes; when a
 * save succeeds, the record is read back through an XPath query. setUp gives every test a fresh,
 * empty status object. The tests that need real data call init first, which saves a task
 * assignment and a summary timesheet and then takes the resource and project from the assignment's
 * parent chain. The tests without init only check the parent rules, so they need no saved
 * fixtures.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetApprovalStatusFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * Verifies validation of the TimesheetApprovalStatus Object
 *
 */
public class TestTimesheetApprovalStatusValidation extends GenericValidation
{
	/**
	 * Recreated in setUp before each test, so every test starts with no parent, no fields and no
	 * saved ID.
	 */
	private TimesheetApprovalStatus timesheetApprovalStatus = null;

	private GenericProject project = null;
	private Resource resource = null;		
	/**
	 * Set by init to a week derived from the assignment start date; the summary timesheet is saved
	 * for this week.
	 */
	private Calendar weekOf = null; 
	/**
	 * A second week from the same start date, used only when the parent timesheet does not exist.
	 */
	private Calendar invalidWeekOf =null;
	/**
	 * Built in init and passed to the save and load calls so the loaded object includes the
	 * approver resource.
	 */
	private TimesheetApprovalStatusScope scope;

	private SummaryTimesheet summaryTimesheet = null;

	/***
	 * setUp() default test case method.  
	 */

	public void setUp() throws Exception
	{

		super.setUp();

		timesheetApprovalStatus = new TimesheetApprovalStatus();


	}

	/**
	 * Creates the task assignment, summary timesheet and resource used by the tests.
	 */
	private void init() throws Exception {
		scope = new TimesheetApprovalStatusScope();
		// Requests the lastApprovedRejectedBy resource on load; testFailureReadOnlyFields reads
		// its ID from the loaded record.
		scope.setLastApprovedRejectedBy(new ResourceScope());

		project = (Proposal)WorkElementFixture.retrieveStaticFixture(new Proposal(), this);	 

		// This local TaskAssignmentScope hides the scope field only inside init; the field keeps
		// the approval status scope built above.
		TaskAssignmentScope scope =
			TaskAssignmentFixture.createScope(true, false, false, false);

		// The saved assignment's start date anchors both week dates, and its parent chain supplies
		// the resource and project.
		TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(scope, this);

		// get a valid weekOf Date
		weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),TimesheetTestUtil.CURRENT_WEEK);
		invalidWeekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),TimesheetTestUtil.OTHER_WEEK);

		// The assignment's parent is cast to ResourceTaskAssignment, which holds the resource and
		// whose own parent work element leads to the containing project.
		ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment)taskAssignment.getParent();

		// Saves a summary timesheet for weekOf, which becomes the valid parent in the tests that
		// need one.
		summaryTimesheet =
			SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf, null, true, this);


		resource = resourceTaskAssignment.getResource();

		project = (GenericProject)((WorkElement)resourceTaskAssignment.getParent()).getContainingProject();
	}

	/***
	 * tearDown() default test case method
	 * @throws Exception
	 */

	public void tearDown() throws Exception 
	{

		super.tearDown();

	}


	/***
	 * Test Empty Parent Insertion
	 * @throws AssertionError
	 * @throws Exception
	 */

	public void testInsertWithoutParent() throws AssertionError, Exception
	{

		// No parent is set, so the only expected error is 400018 on the parent field, tied to the
		// unsaved object's ID.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
				createRPMException(400018,
						timesheetApprovalStatus.getClass().getName(),
						"parent",
						timesheetApprovalStatus.getID())};

		verifySaveMustFail(timesheetApprovalStatus, null, expectedExceptions);	

	}

	/**
	 * Test Insertion without mandatory Fields
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
	{
		init();

		// A valid parent is given, but approvalStatus, resource and weekOf stay null, so one
		// 400006 error is expected for each of those three fields.
		timesheetApprovalStatus.setParent(this.summaryTimesheet);

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
				createRPMException(400006,
						timesheetApprovalStatus.getClass().getName(),
						"approvalStatus",
						timesheetApprovalStatus.getID()),
						createRPMException(400006,
								timesheetApprovalStatus.getClass().getName(),
								"resource",
								timesheetApprovalStatus.getID()),				
								createRPMException(400006,
										timesheetApprovalStatus.getClass().getName(),
										"weekOf",
										timesheetApprovalStatus.getID())};

		verifySaveMustFail(timesheetApprovalStatus, null, expectedExceptions);	
	}


	/**
	 * Test Insertion with incorrect data in the parent field
	 * @throws AssertionError
	 * @throws Exception
	 */

	public void testInsertWithInvalidParent() throws AssertionError, Exception
	{
		// An unsaved Project is supplied as the parent, and the expected result is error 400015 on
		// the parent field.
		timesheetApprovalStatus.setParent(new Project());

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
				createRPMException(400015,
						timesheetApprovalStatus.getClass().getName(),
						"parent",
						timesheetApprovalStatus.getID())};

		verifySaveMustFail(timesheetApprovalStatus, null, expectedExceptions);	
	}

	/**
	 * Test Insertion successful
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccessful() throws AssertionError, Exception
	{		
		init();		

		timesheetApprovalStatus.setParent(summaryTimesheet);
		timesheetApprovalStatus.setResource(resource);
		timesheetApprovalStatus.setWeekOf(weekOf);			
		timesheetApprovalStatus.setApprovalStatus(TimesheetStatus.Submitted);

		// The saved object returned by the server replaces the local one, so the query below uses
		// the server's resource, ID and weekOf.
		timesheetApprovalStatus = (TimesheetApprovalStatus)saveMustSucceed(
				timesheetApprovalStatus,
				TimesheetApprovalStatus.class,
				scope);

		// Matches on the resource ID, the saved object's ID and the weekOf date converted by
		// DateUtil; only the first match is checked and compared with the same scope.
		RPMObject[] rpmObjects =
			loadFromXpath(
					"/TimesheetApprovalStatus"+
					"["+
					"@resource[Id='"+timesheetApprovalStatus.getResource().getID()+"']"+				
					" and "+
					"project[Id='"+timesheetApprovalStatus.getID()+"']"+
					" and "+
					"weekOf='"+DateUtil.convertToString(timesheetApprovalStatus.getWeekOf())+"'"+
					"]",
					scope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof TimesheetApprovalStatus);

		TimesheetApprovalStatusFixture.compare(timesheetApprovalStatus, 
				(TimesheetApprovalStatus)rpmObjects[0], 
				scope);				

	}


	/**
	 * Test Insertion with read only fields
	 * @throws AssertionError
	 * @throws Exception
	 */

	public void testFailureReadOnlyFields() throws AssertionError, Exception 	
	{
		init();	

		timesheetApprovalStatus.setParent(summaryTimesheet);
		timesheetApprovalStatus.setResource(resource);
		timesheetApprovalStatus.setWeekOf(weekOf);			
		timesheetApprovalStatus.setApprovalStatus(TimesheetStatus.Submitted);

		//read only fields for TimesheetApprovalStatus
		timesheetApprovalStatus.setProject(project);
		// weekOf is reused only to put a value into the read-only approvalDate.
		timesheetApprovalStatus.setApprovalDate(weekOf);
		timesheetApprovalStatus.setLastApprovedRejectedBy(resource);

		// Read-only fields give warnings (400046) rather than errors, which is why null is passed
		// for errors; the query below expects a stored record, so these warnings do not stop the
		// save.
		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[]{
				createRPMException(400046,
						timesheetApprovalStatus.getClass().getName(),
						"project",
						timesheetApprovalStatus.getID()),
						createRPMException(400046,
								timesheetApprovalStatus.getClass().getName(),
								"approvalDate",
								timesheetApprovalStatus.getID()),
								createRPMException(400046,
										timesheetApprovalStatus.getClass().getName(),
										"lastApprovedRejectedBy",
										timesheetApprovalStatus.getID())};

		verifySaveMustFail(timesheetApprovalStatus, scope, null, expectedWarnings);

		// Unlike the successful insert, this query filters on the containing project's ID taken
		// from init.
		RPMObject[] rpmObjects =
			loadFromXpath(
					"/TimesheetApprovalStatus"+
					"[@resource"+
					"[Id='"+timesheetApprovalStatus.getResource().getID()+"']"+
					" and "+
					"GenericProject[Id='"+project.getID()+"']"+
					" and "+
					"weekOf='"+DateUtil.convertToString(timesheetApprovalStatus.getWeekOf())+"'"+
					"]",
					scope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof TimesheetApprovalStatus);

		TimesheetApprovalStatus loadedApprovalStatus = (TimesheetApprovalStatus)rpmObjects[0];

		//in memory objects should have been changed, retrieved one should not
		assertNotSame(timesheetApprovalStatus.getApprovalDate(),loadedApprovalStatus.getApprovalDate());		
		// The loaded record should not carry the approval date or approver sent by the client,
		// since those fields are read-only.
		assertNotSame(resource.getID(),loadedApprovalStatus.getLastApprovedRejectedBy().getID());

	}

	/**
	 * Test Insertion with Max Characters validation of Field
	 * @throws AssertionError
	 * @throws Exception
	 */


	public void testFailureValidationMax() throws AssertionError, Exception
	{
		init();	
		timesheetApprovalStatus.setParent(summaryTimesheet);
		timesheetApprovalStatus.setResource(resource);
		timesheetApprovalStatus.setWeekOf(weekOf);			
		timesheetApprovalStatus.setApprovalStatus(TimesheetStatus.ApprovedByProjectManager);			

		// The notes are one character longer than getTestString(1024), and the expected result is
		// error 400001 on approvalNotes.
		timesheetApprovalStatus.setApprovalNotes(getTestString(1024)+"1");

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
				createRPMException(400001,
						timesheetApprovalStatus.getClass().getName(),
						"approvalNotes",
						timesheetApprovalStatus.getID())};

		verifySaveMustFail(timesheetApprovalStatus, null, expectedExceptions);	    

	}

	/**
	 * Test for validation if the summary Timesheet does not exist.
	 * @throws AssertionError
	 * @throws Exception
	 */

	public void testFailureSummaryTimesheetDoesntExist() throws AssertionError, Exception 
	{
		init();	

		SummaryTimesheet st = new SummaryTimesheet();
		st.setID("abc"); /* This is done to avoid the ID fixture
								   to set an ID */		
		st.setWeekOf(summaryTimesheet.getWeekOf());

		// The parent has an ID that no saved summary timesheet uses, and it copies the real
		// timesheet's week while the status itself is given invalidWeekOf.
		timesheetApprovalStatus.setParent(st);
		timesheetApprovalStatus.setResource(resource);
		timesheetApprovalStatus.setWeekOf(invalidWeekOf);			
		timesheetApprovalStatus.setApprovalStatus(TimesheetStatus.Submitted);

		// Expects error 406005 on parent, reported under the SummaryTimesheet class name with a
		// null object ID rather than the status ID.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
				createRPMException(406005,
						summaryTimesheet.getClass().getName(),
						"parent",
						null)};

		verifySaveMustFail(timesheetApprovalStatus, null, expectedExceptions);
	}	
}
