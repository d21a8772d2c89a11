package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.framework.testcases.RpmTestFramework;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Generic validation test to test Validations on Scope Elements Fields
 */

public class TestActionValidation extends GenericValidation {

	private String contextName = "Scope";

	private Proposal mainGrandParent;
	private ScopeFolder mainParent;
	private Action mainAction;
	
	private Calendar calendar1;
	private Calendar calendar2;

	/**
	 * This method sets up objects used in the test.
	 * 
	 * @return void
	 * @throws Exception
	 */
	protected void setUp() throws Exception {
		super.setUp();
		
		mainGrandParent = (Proposal)WorkElementFixture
		.createSaveFixture(new Proposal(), null, this);

		// The saved proposal is reloaded so its stored name is used to find the scope folder
		// created alongside it.
		mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);

		RPMObject[] rpmObjects = null;
		rpmObjects = loadFromXpath("/ScopeFolder[name='" + mainGrandParent.getName() + "']",
				new ScopeElementScope());
		// Only the first match is used; if no folder carries the proposal's name this indexing
		// throws and every test in the class fails in setup.
		mainParent = (ScopeFolder) rpmObjects[0];
		
		mainParent.setContextName(contextName);

		RpmTestFramework.INSTANCE.findFixture(Action.class);

		mainAction = new Action();
		mainAction.setName("Name");

		// The action is never saved here, so each test starts from an unsaved action under the
		// proposal's scope folder and sets only the fields it checks.
		mainAction.setParent(mainParent);
		
		calendar1 = Calendar.getInstance();
		// Calendar months are zero based, so 11 is December; this date is the later of the two.
		calendar1.set(2009, 11, 31);

		calendar2 = Calendar.getInstance();
		// One day before calendar1, so using it as the finish date with calendar1 as the start
		// puts the finish before the start.
		calendar2.set(2009, 11, 30);
	}

	/**
	 * This method disposes objects used in the test.
	 * 
	 * @return void
	 * @throws Exception
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test with no parent set, save action must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureWithoutParent() throws Exception, AssertionError {

		mainAction.setParent(null);
		
		// The expected error names the "parent" field; the action has not been saved, so its ID is
		// whatever an unsaved action reports.
		RPMExceptionMock[] exceptions = { createRPMException(
				400018, mainAction.getClass().getName(),
				"parent", mainAction.getID()) };

		verifySaveMustFail(mainAction, null, exceptions);
	}
	
	/**
	 * Test with invalid parent set, save action must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureWithInvalidParent() throws Exception, AssertionError {

		// An Education is a real container of the wrong kind, so the save is rejected for an
		// invalid parent type rather than a missing one.
		Education fakeParent = new Education(); 
		mainAction.setParent(fakeParent);
		
		RPMExceptionMock[] exceptions = { createRPMException(
				400015, mainAction.getClass().getName(),
				"parent", mainAction.getID()) };

		verifySaveMustFail(mainAction, null, exceptions);
	}
	
	/**
	 * Test if the container can successfully save and load using maximum 
	 * possible values (or almost at the maximum).
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testSuccessValidationMax() throws Exception, AssertionError {
		
		// These are the largest accepted lengths and values; the failure test uses each plus one,
		// so changing a limit means changing both tests.
		mainAction.setName(getTestString(255));
		mainAction.setExternalReferenceNumber(getTestString(32));
		mainAction.setPriority(new Integer(10000));
		mainAction.setRank(new Integer(1000));
		
		mainAction.setEstimatedStartDate(calendar1);
		// Start and finish on the same day must be accepted; only a finish before the start is
		// rejected.
		mainAction.setEstimatedFinishDate(calendar1);

		mainAction = (Action) saveMustSucceed(mainAction, Action.class, null);

		RPMObject newObject = (new Action());
		// Loading through a fresh action that carries only the ID makes the comparison check
		// stored values, not the object that was saved.
		newObject.setID(mainAction.getID());

		RPMObject loadedObject = loadFromID(newObject, null);
		
		assertNotNull(loadedObject);
		assertTrue(loadedObject instanceof Action);

		ScopeElementFixture.compare(mainAction, (Action)loadedObject, null);
	}

	/**
	 * Test if the container can successfully save and load using minimum 
	 * possible values (or almost at the minimum).
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testSuccessValidationMin() throws Exception, AssertionError {
		
		// Zero is the lowest accepted priority and rank; the failure test uses -1.
		mainAction.setPriority(new Integer(0));
		mainAction.setRank(new Integer(0));
		
		mainAction = (Action) saveMustSucceed(mainAction, Action.class, null);

		RPMObject newObject = (new Action());
		newObject.setID(mainAction.getID());

		RPMObject loadedObject = loadFromID(newObject, null);
		
		assertNotNull(loadedObject);
		assertTrue(loadedObject instanceof Action);

		ScopeElementFixture.compare(mainAction, (Action)loadedObject, null);
	}

	/**
	 * Test with maximum values exceeded, the save must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureValidationMax() throws Exception, AssertionError {
		
		mainAction.setName(getTestString(256));
		mainAction.setProposedByName(getTestString(101));
		mainAction.setApprovedByName(getTestString(101));
		mainAction.setClosedByName(getTestString(101));
		mainAction.setExternalReferenceNumber(getTestString(33));
		mainAction.setPriority(new Integer(10001));
		mainAction.setRank(new Integer(1001));
		
		mainAction.setEstimatedStartDate(calendar1);
		// The finish is one day before the start, so the date error is reported against
		// estimatedStartDate.
		mainAction.setEstimatedFinishDate(calendar2);

		// Every limit is broken at once, so all of these errors are expected from a single save.
		RPMExceptionMock[] exceptions = {
				createRPMException(
						400001, mainAction.getClass().getName(),
						"name", mainAction.getID()),
						createRPMException(
								400001, mainAction.getClass().getName(),
								"proposedByName", mainAction.getID()),
								createRPMException(
										400001, mainAction.getClass().getName(),
										"approvedByName", mainAction.getID()),
										createRPMException(
												400001, mainAction.getClass().getName(),
												"closedByName", mainAction.getID()),
												createRPMException(
														400001, mainAction.getClass().getName(),
														"externalReferenceNumber", mainAction.getID()),
														createRPMException(
																400003, mainAction.getClass().getName(),
																"priority", mainAction.getID()),
																createRPMException(
																		400003, mainAction.getClass().getName(),
																		"rank", mainAction.getID()),
					createRPMException(
							400004, mainAction.getClass().getName(),
							"estimatedStartDate", mainAction.getID())		
		};

		verifySaveMustFail(mainAction, null, exceptions);
	}

	/**
	 * Test with minimum values exceeded, the save must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureValidationMin() throws Exception, AssertionError {
		
		mainAction.setPriority(new Integer(-1));
		mainAction.setRank(new Integer(-1));
		

		RPMExceptionMock[] exceptions = {
				createRPMException(
						400003, mainAction.getClass().getName(),
						"priority", mainAction.getID()),
						createRPMException(
								400003, mainAction.getClass().getName(),
								"rank", mainAction.getID())		
		};

		verifySaveMustFail(mainAction, null, exceptions);
	}

	/**
	 * Test with invalid type must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureInvalidType() throws Exception, AssertionError {
		
		ScopeElementScope scope = new ScopeElementScope();
		// The state field is included in the scope so the save checks the wrong state type.
		scope.setState(true);
		
		// a DefectState is the wrong state type for an Action
		mainAction.setState(new DefectState());

		RPMExceptionMock[] exceptions = {
				createRPMException(
						400014, mainAction.getClass().getName(),
						"state", mainAction.getID())		
		};

		verifySaveMustFail(mainAction, scope, exceptions);
	}
}
