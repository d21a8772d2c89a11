/*
 * Checks save-time validation of a default step under different parents. setUp prepares a
 * DefaultStepScope with time codes enabled, a new unsaved step and a project retrieved as a shared
 * fixture. Each failure test sets up one problem and expects exactly one error code. The success
 * tests save a step under a project or a proposal, reload it by ID and compare the two copies.
 * Only testInsertSuccess passes the scope, so only that test carries time codes through save, load
 * and compare; the other tests pass null.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultStepFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Validation test for Default Step
 */
public class TestDefaultStepValidation extends GenericValidation {

	/**
	 * Created anew in setUp; the success tests replace it with the saved copy returned by the
	 * save.
	 */
	private DefaultStep defaultStep = null;
	/**
	 * Retrieved rather than created through WorkElementFixture, and used as the valid parent.
	 */
	private Project parentProject = null;
	/**
	 * Scope with time codes switched on, so that the saved and reloaded step both include their
	 * time codes.
	 */
	private DefaultStepScope scope;
	
	/**
	 * Setup application.
	 * 
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		super.setUp();
		scope = new DefaultStepScope();
		scope.setTimeCodes(true);
		defaultStep = new DefaultStep();
		parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Test insert with invalid parent
	 * 
	 * @throws Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		// A portfolio is saved so that an existing object of a parent type the step is expected to
		// refuse is available.
		Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
		
		defaultStep.setParent(portfolio);
		
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		// Only the parent is set and the name stays empty, yet a single error on parent is the
		// only one expected.
		expectedExceptions[0] = createRPMException(400015, defaultStep.getClass().getName(), "parent", defaultStep.getID());
		verifySaveMustFail(defaultStep, null, expectedExceptions);		 	
	}
	
	/**
	 * Test inserting a default step with parent proposal
	 * 
	 * @throws Exception
	 */
	public void testInsertWithParentProposal() throws AssertionError, Exception {
		// A proposal is a second accepted parent type besides the project; no name is set in this
		// test.
		Proposal proposal = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);
		defaultStep.setParent(proposal);
		
		defaultStep = (DefaultStep) saveMustSucceed(defaultStep, DefaultStep.class, null);
		
		RPMObject[] resultDefaultStep = loadFromXpath( "/DefaultStep[id='" + defaultStep.getID() + "']", null);
		assertNotNull(resultDefaultStep);
		assertTrue(resultDefaultStep[0] instanceof DefaultStep);
		DefaultStepFixture.compare(defaultStep, (DefaultStep) resultDefaultStep[0], null);
	}

	
	/**
	 * Test inserting a default step with parent project
	 * 
	 * @throws Exception
	 */
	public void testInsertWithParentProject() throws AssertionError, Exception {
		// Retrieved the same way as parentProject in setUp, but held in a local variable.
		Project parentProjectLocal = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
		defaultStep.setParent(parentProjectLocal);
		
		defaultStep = (DefaultStep) saveMustSucceed(defaultStep, DefaultStep.class, null);
		
		RPMObject[] resultDefaultStep = loadFromXpath( "/DefaultStep[id='" + defaultStep.getID() + "']", null);
		assertNotNull(resultDefaultStep);
		assertTrue(resultDefaultStep[0] instanceof DefaultStep);
		DefaultStepFixture.compare(defaultStep, (DefaultStep) resultDefaultStep[0], null);
	}

	
	/**
	 * Test insert without parent
	 * 
	 * @throws Exception
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception {
		// The step is left exactly as setUp built it, with neither a parent nor a name, and only
		// code 400018 on parent is expected.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		expectedExceptions[0] = createRPMException(400018, defaultStep.getClass().getName(), "parent", defaultStep.getID());
		verifySaveMustFail(defaultStep, null, expectedExceptions);		 
	}
	

	/**
	 * Maximum length of name is 50. Test for failure if max length is exceeded
	 * 
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		defaultStep.setParent(parentProject);
		String nameSource = this.getTestString(51); //max+1 char
		defaultStep.setName(nameSource);
		
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		// One character over the limit gives code 400001 on the name field, with the ID read from
		// the unsaved step.
		expectedExceptions[0] = createRPMException(400001, defaultStep.getClass().getName(), "name", defaultStep.getID());
		verifySaveMustFail(defaultStep, null, expectedExceptions);
	}
	
	/**
	 * Time codes are not implemented for DefaultStep; always fails.
	 * 
	 * @throws Exception
	 */
	public void testFailureTimeCodesNotAssigned () throws AssertionError, Exception {
		fail("TimeCode is not implemented for DefaultStep");
	}
	
	/**
	 * Time codes are not implemented for DefaultStep; always fails.
	 * 
	 * @throws Exception
	 */
	public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
		fail("TimeCode is not implemented for DefaultStep");
	}

	/**
	 * Test inserting default step
	 * 
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		defaultStep.setParent(parentProject);
		String nameSource = this.getTestString(50);
		defaultStep.setName(nameSource);
		
		// Two assignments are saved on the parent project, differing only in the boolean flag, so
		// the step can take two time codes from its own parent.
		TimeCodeAssignment timeCodeAssignment1 = TimeCodeAssignmentFixture.createSaveFixture(parentProject, true, this);
		TimeCodeAssignment timeCodeAssignment2 = TimeCodeAssignmentFixture.createSaveFixture(parentProject, false, this);
		
		// Attaches both assignments to the in-memory parent project object.
		parentProject.setTimeCodeAssignments(new TimeCodeAssignment[] {timeCodeAssignment1, timeCodeAssignment2});
		// Time code 1 comes from the first assignment and time code 2 from the second.
		defaultStep.setTimeCode1(timeCodeAssignment1.getTimeCode());
		defaultStep.setTimeCode2(timeCodeAssignment2.getTimeCode());
		
		// The scope is passed to save, load and compare alike, so the time codes are included in
		// each step.
		defaultStep = (DefaultStep) saveMustSucceed(defaultStep, DefaultStep.class, scope);
		
		RPMObject[] resultDefaultStep = loadFromXpath( "/DefaultStep[id='" + defaultStep.getID() + "']", scope);
		assertNotNull(resultDefaultStep);
		assertTrue(resultDefaultStep[0] instanceof DefaultStep);
		DefaultStepFixture.compare(defaultStep, (DefaultStep) resultDefaultStep[0], scope);		
	}

}
