package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

/**
 * Scorecard response validation.
 * 
 * 
 */
public class TestAssetsScorecardResponseValidation
		extends
			AbstractTestScorecardResponseValidation {

	private AssetModule module;

	/**
	 * Sets up root object.
	 * 
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		// The module is the root the base class saves; the chain built below (folder, scorecard,
		// category, question, response) gives the response a parent path to be inserted under.
		module = new AssetModule();
		ScorecardFolder folder = new ScorecardFolder();
		folder.setName("TCTest assets scorecard response - folder");
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest assets scorecard response - scorecard");
		ScorecardCategory category = new ScorecardCategory();
		category.setName("TCTest assets scorecard response - category");
		ScorecardQuestion question = new ScorecardQuestion();
		question.setName("TCtest assets scorecard response - question");
		ScorecardResponse response = new ScorecardResponse();
		// The one response is marked default, so its question does not go without a default
		// response while the response tests run.
		response.setDefaultResponse(new Boolean(true));

		// Each level holds exactly one child, so the base class can reach the response under test
		// through index zero at every level.
		module.setScorecardFolders(new ScorecardFolder[]{folder});
		folder.setScorecards(new Scorecard[]{scorecard});
		scorecard.setScorecardCategories(new ScorecardCategory[]{category});
		category.setScorecardQuestions(new ScorecardQuestion[]{question});
		question.setScorecardResponses(new ScorecardResponse[]{response});

		// A full asset scope is used so the save reloads the whole scorecard tree and the response
		// can be found again afterwards.
		AssetModuleScope assetModuleScope = AssetModuleFixture
				.createFullScope();

		// The response goes in as the object under test; the base class works on it inside the
		// module tree built above.
		super.setUp(module, assetModuleScope, response);
	}

	/**
	 * Tears down resources.
	 * 
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		// The base class holds the saved objects, so cleanup is left to it.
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
	public void testInsertWithoutMandatoryFields() throws AssertionError,
			Exception {
		insertWithoutMandatoryFields();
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
		insertSuccess();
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
		successValidationMax();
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
		failureValidationMax();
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
		successValidationMin();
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
		failureValidationMin();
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
		defaultValuesInsert();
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
		defaultValuesUpdateToNull();
	}

}
