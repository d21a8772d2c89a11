package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

/**
 * Runs the shared scorecard folder validation cases against a folder placed directly under a WBS
 * module.
 */
public class TestWBSScorecardFolderValidation extends AbstractTestScorecardFolderValidation {
	/**
	 * Root of the tree built in setUp; it is rebuilt for every test.
	 */
	private WbsModule wbsModule;

	/**
	 * Setup for WBS scorecard folder testcases
	 * 
	 * @throws Exception
	 *             any exception thrown
	 */
	public void setUp() throws Exception {
		// wbs module
		wbsModule = new WbsModule();

		// scorecard folder
		ScorecardFolder scorecardFolder = new ScorecardFolder();
		// The folder under test is the only child of the module.
		scorecardFolder.setName("TCTest WBS scorecard folder - folder");

		// build the tree with objects for wbs module
		wbsModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });

		// build the tree with objects for scope object
		WbsModuleScope scope = new WbsModuleScope();
		// The scope comes from the shared fixture, so it covers the same scorecard tree as the
		// other module tests.
		scope.setScorecardFolders(ScorecardFixture.createScope());

		// Passes the module, its scope and the folder under test to the base class.
		super.setUp(wbsModule, scope, scorecardFolder);
	}

	/**
	 * Releases any resources used by this test case.
	 * 
	 * @throws Exception
	 *             any exception that might occur
	 */
	public void tearDown() throws Exception {
		// Only delegates; any cleanup is done by the base class.
		super.tearDown();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * folder validation - inserting without module
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		// Uses super explicitly; none of these test methods override the base cases, so calling
		// them directly would behave the same.
		super.insertWithoutModule();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * folder validation - inset without mandatory fields
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		super.insertWithoutMandatoryFields();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * folder validation - successful insert
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertSuccess() throws AssertionError, Exception {
		super.insertSuccess();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * folder validation - inserting with name of maximum characters count - success
     * @throws AssertionError  If assert fails
	 * @throws Exception
	 */
	public void testSuccessValidationMax()  throws AssertionError, Exception {
		super.successValidationMax();
	}

    /**
     * Testcase for TestCase: TCTest scorecard
     * folder validation - inserting with more than maximum characters count - fail
     * @throws AssertionError  If assert fails
     * 
     * @throws Exception
     */
	public void testFailureValidationMax() throws AssertionError, Exception {
		super.failureValidationMax();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * folder validation - inserting with name less than minimum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// This class has no minimum-length success case, unlike the other validation classes here.
		super.failureValidationMin();
	}
}
