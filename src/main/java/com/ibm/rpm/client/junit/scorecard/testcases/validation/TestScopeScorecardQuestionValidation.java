package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;

/**
 * ScorecardQuestion validation.
 * 
 * 
 */
public class TestScopeScorecardQuestionValidation
		extends
			AbstractTestScorecardQuestionValidation {

	private ScopeManagementModule scopeMgmtModule;

	/**
	 * Sets up root object.
	 * 
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		scopeMgmtModule = new ScopeManagementModule();

		ScorecardFolder folder = new ScorecardFolder();
		// Folder and scorecard reuse the category test names; only the category name marks this as
		// the question test.
		folder.setName("TCTest scope management scorecard category - folder");
		Scorecard scorecard = new Scorecard();
		scorecard
				.setName("TCTest scope management scorecard category - scorecard");
		ScorecardCategory category = new ScorecardCategory();
		category
				.setName("TCTest scope management scorecard question - category");
		// The question is left empty, with no responses, so the base class sets its fields and
		// responses per test.
		ScorecardQuestion question = new ScorecardQuestion();

		// Each level holds one child, so the question is reached through index zero all the way
		// down.
		scopeMgmtModule.setScorecardFolders(new ScorecardFolder[]{folder});
		folder.setScorecards(new Scorecard[]{scorecard});
		scorecard
				.setScorecardCategories(new ScorecardCategory[]{category});
		category
				.setScorecardQuestions(new ScorecardQuestion[]{question});

		ScopeManagementModuleScope moduleScope = new ScopeManagementModuleScope();
		// The module scope covers scorecard folders only, from the scorecard fixture.
		moduleScope.setScorecardFolders(ScorecardFixture.createScope());

		// The question is the object under test, saved under the category path built above.
		super.setUp(scopeMgmtModule, moduleScope, question);
	}

	/**
	 * Tears down resources.
	 * 
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		super.insertWithoutModule();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError,
			Exception {
		super.insertWithoutMandatoryFields();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		super.insertSuccess();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		super.successValidationMax();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		super.failureValidationMax();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		super.successValidationMin();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		super.failureValidationMin();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testFailureNumberOfDefaultResponses() throws AssertionError,
			Exception {
		// This checks that a question is rejected when its count of default responses is not
		// allowed.
		super.failureNumberOfDefaultResponses();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		super.defaultValuesInsert();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		super.defaultValuesUpdateToNull();
	}

}
