/*
 * Checks that an asset that already has a scorecard cannot take a second one. It assigns a first
 * scorecard through ScorecardAssetsValidationUtility, saves a separate asset module with its own
 * scorecard, and then expects the assignment of that second scorecard to the same asset to fail.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

public class TestAssetsAssignMultipleScorecardsValidation extends GenericValidation {
	
	public void testFailureMultipleAssignments() throws Exception {
		ScorecardAssetsValidationUtility util = new ScorecardAssetsValidationUtility();
		AssetModule module = util.createAssetModule();
		// After this call the asset already carries the first module's scorecard.
		Asset asset = util.prepareScorecardAssignment(module);
		
		// The scorecard comes from a second, separately saved module, so it differs from the one
		// already assigned.
		Scorecard scorecard = createModule().getScorecardFolders()[0].getScorecards()[0];
		SingleResult result = getApplicationInterface().assignScoreCard(sessionid, asset, null, scorecard, ReloadType.ReloadResult);
		// The call must report failure, because the asset already holds a scorecard.
		assertFalse(result.isSuccessful());
	}
	
	private AssetModule createModule() throws Exception {
		
		AssetModule module = new AssetModule();

		ScorecardFolder scorecardFolder = new ScorecardFolder();
		// The "2" suffixes keep these names apart from those of the first module.
		scorecardFolder.setName("TCTest assets scorecards - folder2");
		
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest assets scorecards - scorecard2");
		scorecard.setActive(new Boolean(true));
		
		ScorecardCategory scorecardCategory = new ScorecardCategory();
		scorecardCategory.setName("TCTest assets scorecards - category2");
		
		ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
		scorecardQuestion.setName("TCTest assets scorecards - question2");
		
		ScorecardResponse response1 = new ScorecardResponse();
		response1.setName("TCTest assets scorecards - response 2-1");
		// One of the two responses is the default, matching the first module's layout.
		response1.setDefaultResponse(new Boolean(true));
		
		ScorecardResponse response2 = new ScorecardResponse();
		response2.setName("TCTest assets scorecards - response 2-2");
			
		module.setScorecardFolders(new ScorecardFolder[] {scorecardFolder});
		scorecardFolder.setScorecards(new Scorecard[] {scorecard});
		scorecard.setScorecardCategories(new ScorecardCategory[] {scorecardCategory});
		scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] {scorecardQuestion});
		scorecardQuestion.setScorecardResponses(new ScorecardResponse[] {response1, response2});
		
		// The full scope makes the save return the folders and scorecards that
		// testFailureMultipleAssignments reads.
		AssetModuleScope scope = AssetModuleFixture.createFullScope();
		
		module = (AssetModule)save(module, scope).getRpmObject();
		return module;		
	}

}
