package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;

/**
 * Runs the shared assigned response checks, including maximum value rules, on a response from an
 * asset's assigned scorecard.
 */
public class TestAssetsAssignedScorecardResponseValidation extends AbstractTestAssignedScorecardResponseValidation {

	private AssetModule module;

	
	/**
	 * set up test
	 */
	public void setUp() throws Exception {
		super.setUp();

		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		module = util.createAssetModule();
		Asset asset = util.prepareScorecardAssignment(module);

		// Takes the first response of the first question of the first category; each level must be
		// non-empty in the assigned scorecard.
		AssignedScorecardResponse response = asset.getAssignedScorecard().getAssignedScorecardCategories()[0].getAssignedScorecardQuestions()[0].getAssignedScorecardResponses()[0];
		
		// All shared tests in this class start from this response, so setup must finish the
		// assignment first.
		initializeValues(response);
	}


	/**
	 * clean data after test
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * Test: maximum value validation, expect failure
	 */
	public void testFailureValidationMax() throws Exception {
		failureValidationMax();
	}


	/**
	 * Test: maximum value validation, expect success
	 */
	public void testSuccessValidationMax() throws Exception {
		successValidationMax();
	}


	/**
	 * Test: affecting read only fields
	 */
	public void testReadOnlyFields() throws Exception {
		readOnlyFields();
	}
	

	/**
	 * Test: default values insert for assigned scorecard response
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
