package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;

/**
 * Runs the shared assigned scorecard checks, such as mandatory fields and min and max rules, on
 * the scorecard assigned to an asset.
 */
public class TestAssetsAssignedScorecardValidation extends AbstractTestAssignedScorecardValidation {

	private AssetModule module;

	
	/**
	 * set up test
	 */
	public void setUp() throws Exception {
		super.setUp();

		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		module = util.createAssetModule();
		// The asset returned here already holds a scorecard, so the tests work on an existing
		// assignment.
		Asset asset = util.prepareScorecardAssignment(module);

		// The assigned scorecard is read from the asset, so the assignment must have reloaded its
		// result for this to be set.
		AssignedScorecard scorecard = asset.getAssignedScorecard();
		
		// The shared tests all start from this assigned scorecard, so the order in setup matters.
		initializeValues(scorecard);
	}


	/**
	 * clean data after test
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * Test: insert without mandatory fields
	 */
	public void testInsertWithoutMandatoryFields() throws Exception {
		insertWithoutMandatoryFields();
	}
	

	/**
	 * Test: maximum value validation, expect failure
	 */
	public void testFailureValidationMax() throws Exception {
		failureValidationMax();
	}


	/**
	 * Test: minimum value validation, expect failure
	 */
	public void testFailureValidationMin() throws Exception {
		failureValidationMin();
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
	 * Test: default values insert for assigned scorecard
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
