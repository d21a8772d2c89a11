package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;

/**
 * Runs the shared assigned question checks, including selected response limits, on a question from
 * an asset's assigned scorecard.
 */
public class TestAssetsAssignedScorecardQuestionValidation extends AbstractTestAssignedScorecardQuestionValidation {

	private AssetModule module;

	
	/**
	 * set up test
	 */
	public void setUp() throws Exception {
		super.setUp();

		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		module = util.createAssetModule();
		Asset asset = util.prepareScorecardAssignment(module);

		// Walks first category, then first question; the fixture scorecard must hold at least one
		// of each or this line fails with an index error.
		AssignedScorecardQuestion question = asset.getAssignedScorecard().getAssignedScorecardCategories()[0].getAssignedScorecardQuestions()[0];
		
		// The question passed here is the starting point for every shared test in this class.
		initializeValues(question);
	}


	/**
	 * clean data after test
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * Test: affecting read only fields
	 */
	public void testReadOnlyFields() throws Exception {
		readOnlyFields();
	}
	
	
	/**
	 * Test: check limitations for selected responses
	 */
	public void testSelectedResponses() throws Exception {
		selectedResponses();
	}


	/**
	 * Test: default values insert for assigned scorecard question
	 */
	public void testDefaultValuesInsert() throws Exception {
		defaultValuesInsert();
	}


	/**
	 * Test: default values update to null
	 */
	public void testDefaultValuesUpdateToNull() throws Exception {
		defaultValuesUpdateToNull();
	}

}
