package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;

/**
 * Runs the shared scorecard question checks, including the rule that allows only one default
 * response, on a question inside an asset module.
 */
public class TestAssetsScorecardQuestionValidation extends AbstractTestScorecardQuestionValidation {
	
	private AssetModule module;

	/**
	 * setup test data
	 * @throws java.lang.Exception
	 */
	public void setUp() throws Exception {
		
		// Each setUp builds a new module, so tests do not share saved objects.
		module = new AssetModule();
		
		ScorecardFolder folder = new ScorecardFolder();
		folder.setName("TCTest assets scorecard question - folder");
		
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest assets scorecard question - scorecard");
		
		ScorecardCategory category = new ScorecardCategory();
		category.setName("TCTest assets scorecard question - category");
		
		// The question is left without a name or responses so each shared test can set the fields
		// it checks.
		ScorecardQuestion question = new ScorecardQuestion();
		
		// Builds the chain module, folder, scorecard, category, question so the question has every
		// parent it needs when saved.
		module.setScorecardFolders(new ScorecardFolder[]{folder});
		folder.setScorecards(new Scorecard[]{scorecard});
		scorecard.setScorecardCategories(new ScorecardCategory[]{category});
		category.setScorecardQuestions(new ScorecardQuestion[]{question});
		
		// The full scope makes the save return the whole tree down to the question.
		AssetModuleScope scope = AssetModuleFixture.createFullScope();
		
		// Passes the unsaved module, the scope and the question; inserting is left to the shared
		// tests.
		super.setUp(module, scope, question);
	}

	/**
	 * cleanup test data
	 * @throws java.lang.Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Test: insert without parent module failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		insertWithoutModule();
	}

	/**
	 * Test: insert without mandatory fields, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		insertWithoutMandatoryFields();
	}


	/**
	 * Test: insert with module 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		insertSuccess();
	}

	/**
	 * Test: maximum validation rule, expect success
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		successValidationMax();
	}
	
	/**
	 * Test: maximum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		failureValidationMax();
	}

	/**
	 * Test: minimum validation rule, expect success
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		successValidationMin();
	}
	
	/**
	 * Test: minimum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		failureValidationMin();
	}
	
	/**
	 * Test: insert on failure on more than one default responses
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureNumberOfDefaultResponses() throws AssertionError, Exception {
		failureNumberOfDefaultResponses();
	}
	
	/**
	 * Test: Default values for object ScorecardQuestion on insert
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		defaultValuesInsert();
	}
	
	/**
	 * Test: Default values for object ScorecardQuestion on update to null
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		defaultValuesUpdateToNull();
	}	
}
