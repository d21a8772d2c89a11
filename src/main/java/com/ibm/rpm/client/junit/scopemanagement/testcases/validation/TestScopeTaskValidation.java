/*
 * Checks how the server validates a ScopeTask on save, using the save, load and expected-failure
 * helpers inherited from GenericValidation. setUp saves a Proposal, looks up the ScopeFolder named
 * after it and saves an Action under that folder. It then builds an unsaved task whose parent is
 * the Action. Success tests save the task, reload it by ID and compare; failure tests pass the
 * expected error codes and fields to verifySaveMustFail. A name of 255 characters passes and 256
 * fails, and a priority from 0 to 10000 passes while -1 and 10001 fail.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

public class TestScopeTaskValidation extends GenericValidation {

	/* Context */
	private String contextName = "Scope";

	/* Main great - grandparent */
	private Proposal mainGreatGrandParent;

	/* Main grand parent */
	private ScopeFolder mainGrandParent;

	/* Main parent */
	private Action mainParent;

	/* Main object */
	private ScopeTask mainScopeTask;

	/* Setup method */
	protected void setUp() throws Exception {
		super.setUp();
		// Create the parent
		mainGreatGrandParent = (Proposal) WorkElementFixture.createFixture(
				new Proposal(), null, this);
		// The Proposal is saved and reloaded before the lookup below, which searches by the
		// reloaded object's name.
		mainGreatGrandParent = (Proposal) saveMustSucceed(mainGreatGrandParent,
				Proposal.class, null);
		mainGreatGrandParent = (Proposal) loadFromID(mainGreatGrandParent, null);

		RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='"
				+ mainGreatGrandParent.getName() + "']",
				new ScopeElementScope());
		// Only the first match is taken; an empty result would throw
		// ArrayIndexOutOfBoundsException here.
		mainGrandParent = (ScopeFolder) rpmObjects[0];
		// The context name is set only on the in-memory folder, which then serves as the Action's
		// parent.
		mainGrandParent.setContextName(contextName);

		mainParent = new Action();
		mainParent.setName("Name");
		mainParent.setParent(mainGrandParent);
		// Saving the Action gives the task a stored parent; the returned instance replaces the
		// local one before the task is linked to it.
		mainParent = (Action) saveMustSucceed(mainParent, Action.class, null);

		mainScopeTask = new ScopeTask();
		mainScopeTask.setName("Name");
		mainScopeTask.setParent(mainParent);

		// The child link is set on the in-memory Action after its save, so the Action saved above
		// does not include it. The array holds the same task object that each test changes.
		mainParent.setChildren(new ScopeElement[]{mainScopeTask});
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
		mainScopeTask.setParent(null);

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400018, mainScopeTask.getClass().getName(), "parent",
				mainScopeTask.getID()) };

		// Save and verify
		verifySaveMustFail(mainScopeTask, null, expectedExceptions);
	}

	/*
	 * Test failure due to invalid parent class
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {
		// Set wrong parent
		Education wrongParent = new Education();
		// A single error, code 400015 on field parent, is expected when the parent is an unsaved
		// Education.
		mainScopeTask.setParent(wrongParent);

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400015, mainScopeTask.getClass().getName(), "parent",
				mainScopeTask.getID()) };

		// Save and verify
		verifySaveMustFail(mainScopeTask, null, expectedExceptions);
	}

	/*
	 * Tests success max validation
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// Set title and priority values
		mainScopeTask.setName(getTestString(255));
		// 10000 is the highest accepted priority; 10001 fails in testFailureValidationMax.
		mainScopeTask.setPriority(new Integer(10000));

		// Save and test
		mainScopeTask = (ScopeTask) saveMustSucceed(mainScopeTask, ScopeTask.class, null);
		// Loading through a fresh object that holds only the ID makes the comparison use the
		// values read back, not the local instance.
		RPMObject obj = new ScopeTask();
		obj.setID(mainScopeTask.getID());
		RPMObject rpmObject = loadFromID(obj, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeTask);
		ScopeElementFixture.compare(mainScopeTask, (ScopeTask) rpmObject, null);
	}

	/*
	 * Tests success min validation
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		// Set priority value
		mainScopeTask.setPriority(new Integer(0));

		// Save and test
		mainScopeTask = (ScopeTask) saveMustSucceed(mainScopeTask, ScopeTask.class, null);
		// Priority 0 is the lowest accepted value; -1 fails in testFailureValidationMin.
		RPMObject obj = new ScopeTask();
		obj.setID(mainScopeTask.getID());
		RPMObject rpmObject = loadFromID(obj, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeTask);
		ScopeElementFixture.compare(mainScopeTask, (ScopeTask) rpmObject, null);
	}

	/*
	 * Tests failure max validation
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		// Set title and priority values
		mainScopeTask.setName(getTestString(256));
		// Only name and priority are pushed past their limits, so exactly two errors are expected:
		// 400001 on name and 400003 on priority.
		mainScopeTask.setPriority(new Integer(10001));

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
				createRPMException(400001,
						mainScopeTask.getClass().getName(), "name",
						mainScopeTask.getID()),
				createRPMException(400003,
						mainScopeTask.getClass().getName(), "priority",
						mainScopeTask.getID()) };

		// Save and test
		verifySaveMustFail(mainScopeTask, null, expectedExceptions);
	}

	/*
	 * Tests failure min validation
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// Set priority
		mainScopeTask.setPriority(new Integer(-1));

		// Create exception array
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400003, mainScopeTask.getClass().getName(), "priority",
				mainScopeTask.getID()) };

		// Save and test
		verifySaveMustFail(mainScopeTask, null, expectedExceptions);
	}

}
