/*
 * Checks how the server validates a ScopeSummaryTask on save, using the save, load and
 * expected-failure helpers inherited from GenericValidation. setUp saves a Proposal, finds the
 * ScopeFolder with the same name by XPath, saves a Requirement under it and leaves an unsaved task
 * whose parent is that Requirement. Each test changes fields on that task. Success tests save it,
 * reload it by ID and compare; failure tests list the expected error codes and fields and pass
 * them to verifySaveMustFail. The limits checked are a name of 255 against 256 characters and a
 * priority of 0 to 10000 against -1 and 10001.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

public class TestScopeSummaryTaskValidation extends GenericValidation {

	/* Context */
	private String contextName = "Scope";

	/* Main great - grandparent */
	private Proposal mainGreatGrandParent;

	/* Main grand parent */
	private ScopeFolder mainGrandParent;

	/* Main parent */
	private Requirement mainParent;

	/* Main object */
	private ScopeSummaryTask mainScopeSummaryTask;

	/* Calendar */
	private Calendar calendar1;
	/**
	 * calendar2 is one day before calendar1 and is used only as an estimated finish date that
	 * falls earlier than the start.
	 */
	private Calendar calendar2;

	/* Setup method */
	protected void setUp() throws Exception {
		super.setUp();
		// Create the parent
		mainGreatGrandParent = (Proposal) WorkElementFixture.createFixture(
				new Proposal(), null, this);
		// The proposal has to be saved before its ScopeFolder can be looked up.
		mainGreatGrandParent = (Proposal) saveMustSucceed(mainGreatGrandParent,
				Proposal.class, null);
		// The fixture is replaced by the object loadFromID returns, and that object's name feeds
		// the XPath query below.
		mainGreatGrandParent = (Proposal) loadFromID(mainGreatGrandParent, null);

		RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='"
				+ mainGreatGrandParent.getName() + "']",
				new ScopeElementScope());
		// Only the first match is used; an empty result would throw ArrayIndexOutOfBoundsException
		// here.
		mainGrandParent = (ScopeFolder) rpmObjects[0];
		// The context name is set only on the local folder object, which then serves as the
		// Requirement's parent; it is not saved here.
		mainGrandParent.setContextName(contextName);

		mainParent = new Requirement();
		mainParent.setName("Name");
		mainParent.setParent(mainGrandParent);
		// Saving the Requirement first gives the task a stored parent, and the returned instance
		// replaces the local one before the task is linked to it.
		mainParent = (Requirement) saveMustSucceed(
				mainParent,
				Requirement.class, null);

		// The task itself stays unsaved, so each test decides whether its save succeeds or fails.
		mainScopeSummaryTask = new ScopeSummaryTask();
		mainScopeSummaryTask.setName("Name");
		mainScopeSummaryTask.setParent(mainParent);

		calendar1 = Calendar.getInstance();
		// Calendar months are zero-based, so 11 is December: calendar1 is 31 December 2009 and
		// calendar2 is 30 December 2009. The time of day stays at the moment getInstance ran.
		calendar1.set(2009, 11, 31);
		calendar2 = Calendar.getInstance();
		calendar2.set(2009, 11, 30);
	}

	/* Tear down method */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 * Test failure due to missing parent
	 */
	public void testFailureWithoutParent() throws AssertionError, Exception {
		// Set parent
		mainScopeSummaryTask.setParent(null);

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400018, mainScopeSummaryTask.getClass().getName(), "parent",
				mainScopeSummaryTask.getID()) };

		// Save and verify
		verifySaveMustFail(mainScopeSummaryTask, null, expectedExceptions);
	}

	/*
	 * Test failure due to invalid parent class
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {
		// Set wrong parent
		Education wrongParent = new Education();
		// An unsaved Education object is used as the parent, and exactly one error is expected:
		// code 400015 on field parent.
		mainScopeSummaryTask.setParent(wrongParent);

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400015, mainScopeSummaryTask.getClass().getName(), "parent",
				mainScopeSummaryTask.getID()) };

		// Save and verify
		verifySaveMustFail(mainScopeSummaryTask, null, expectedExceptions);
	}

	/*
	 * Tests success max validation
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// Set title, priority and date values
		mainScopeSummaryTask.setName(getTestString(255));
		// 10000 is the highest accepted priority; 10001 fails in testFailureValidationMax.
		mainScopeSummaryTask.setPriority(new Integer(10000));
		// A start and finish on the same day are accepted; only a finish earlier than the start
		// fails.
		mainScopeSummaryTask.setEstimatedStartDate(calendar1);
		mainScopeSummaryTask.setEstimatedFinishDate(calendar1);

		// Save and test
		mainScopeSummaryTask = (ScopeSummaryTask) saveMustSucceed(
				mainScopeSummaryTask,
				ScopeSummaryTask.class, null);
		// Only the ID is copied into a new object before loading, so the comparison checks the
		// values read back rather than the local instance.
		RPMObject obj = new ScopeSummaryTask();
		obj.setID(mainScopeSummaryTask.getID());
		RPMObject rpmObject = loadFromID(obj, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeSummaryTask);
		// The saved instance is compared with the reloaded one, so each boundary value set above
		// must survive the round trip.
		ScopeElementFixture.compare(mainScopeSummaryTask,
				(ScopeSummaryTask) rpmObject, null);
	}

	/*
	 * Tests success min validation
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		// Set priority value
		mainScopeSummaryTask.setPriority(new Integer(0));

		// Save and test
		mainScopeSummaryTask = (ScopeSummaryTask) saveMustSucceed(
				mainScopeSummaryTask,ScopeSummaryTask.class, null);
		// This is the same round trip as the max test, with priority 0 as the lowest accepted
		// value.
		RPMObject obj = new ScopeSummaryTask();
		obj.setID(mainScopeSummaryTask.getID());
		RPMObject rpmObject = loadFromID(obj, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeSummaryTask);
		ScopeElementFixture.compare(mainScopeSummaryTask, (ScopeSummaryTask) rpmObject, null);
	}

	/*
	 * Tests failure max validation
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		// Set title, proposer, closer, priority and date values
		mainScopeSummaryTask.setName(getTestString(256));		
		// Both name fields get 101 characters and, like the 256-character name, are expected to
		// fail with code 400001.
		mainScopeSummaryTask.setProposedByName(getTestString(101));
		mainScopeSummaryTask.setClosedByName(getTestString(101));
		mainScopeSummaryTask.setPriority(new Integer(10001));
		mainScopeSummaryTask.setEstimatedStartDate(calendar1);
		// The finish date of 30 December comes before the start date of 31 December. The expected
		// error, 400004, is listed on estimatedStartDate, not on the finish date.
		mainScopeSummaryTask.setEstimatedFinishDate(calendar2);

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(400001,
						mainScopeSummaryTask.getClass().getName(), "name",
						mainScopeSummaryTask.getID()),
				createRPMException(400001,
						mainScopeSummaryTask.getClass().getName(),
						"proposedByName", mainScopeSummaryTask.getID()),
				createRPMException(400001,
						mainScopeSummaryTask.getClass().getName(),
						"closedByName", mainScopeSummaryTask.getID()),
				createRPMException(400003,
						mainScopeSummaryTask.getClass().getName(), "priority",
						mainScopeSummaryTask.getID()) ,
				createRPMException(400004,
								mainScopeSummaryTask.getClass().getName(), "estimatedStartDate",
								mainScopeSummaryTask.getID())};

		// Save and test
		verifySaveMustFail(mainScopeSummaryTask, null, expectedExceptions);
	}

	/*
	 * Tests failure min validation
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// Set priority
		mainScopeSummaryTask.setPriority(new Integer(-1));

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400003, mainScopeSummaryTask.getClass().getName(), "priority",
				mainScopeSummaryTask.getID()) };

		// Save and test
		verifySaveMustFail(mainScopeSummaryTask, null, expectedExceptions);
	}

}
