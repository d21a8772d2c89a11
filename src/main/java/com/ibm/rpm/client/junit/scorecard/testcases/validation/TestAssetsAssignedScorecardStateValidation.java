package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;

/**
 * Runs the shared assigned scorecard state checks, including that Published cannot be set, on the
 * state of an asset's assigned scorecard.
 */
public class TestAssetsAssignedScorecardStateValidation extends AbstractTestAssignedScorecardStateValidation {

	private AssetModule module;

	
	/**
	 * set up test
	 */
	public void setUp() throws Exception {
		super.setUp();
	
		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		module = util.createAssetModule();
		Asset asset = util.prepareScorecardAssignment(module);

		// The state is read from the reloaded assignment, so it reflects what the server stored.
		AssignedScorecardState state = asset.getAssignedScorecard().getScorecardState();
		
		// Every shared test in this class works from this state object.
		initializeValues(state);
	}


	/**
	 * clean data after test
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * Test: scorecard state can't have Published field set
	 */
	public void testPublishedNotSet() throws Exception {
		publishedNotSet();
	}
	

	/**
	 * Test: default values insert for assigned scorecard state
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
