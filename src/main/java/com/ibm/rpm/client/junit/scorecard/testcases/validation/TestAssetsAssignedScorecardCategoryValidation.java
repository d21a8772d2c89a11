package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;

/**
 * Runs the shared assigned scorecard category checks against a category taken from a scorecard
 * assigned to an asset.
 */
public class TestAssetsAssignedScorecardCategoryValidation extends AbstractTestAssignedScorecardCategoryValidation {

	private AssetModule module;

	
	/**
	 * set up test
	 */
	public void setUp() throws Exception {
		super.setUp();
	
		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		module = util.createAssetModule();
		Asset asset = util.prepareScorecardAssignment(module);

		// Takes the first category, which exists because the assignment builds one category per
		// scorecard.
		AssignedScorecardCategory category = asset.getAssignedScorecard().getAssignedScorecardCategories()[0];
		
		// Must run after the assignment, since the shared tests start from this saved category.
		initializeValues(category);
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
	 * Test: default values insert for assigned scorecard category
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
