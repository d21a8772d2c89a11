package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Checks that one project can have scorecards from two separately saved WBS modules assigned to
 * it.
 */
public class TestWBSProjectAssignMultipleScorecardsValidation extends GenericValidation {

	/**
	 * The project already holds one scorecard from the utility's module, so a second assignment
	 * should leave it with exactly two.
	 */
	public void testSuccessMultipleAssignments() throws Exception {
        ScorecardWBSValidationUtility validationUtility = new ScorecardWBSValidationUtility();
        
        // The first module and its project assignment come from the shared WBS utility.
        WbsModule module1 = validationUtility.createModule();
        Project project = validationUtility.prepareProjectAssignment(module1);
        
        // The second module is built and saved here with different names, so its scorecard is a
        // distinct object on the server.
        WbsModule module2 = createModule();
        // Takes the first scorecard of the first folder; createModule builds exactly one of each.
        Scorecard scorecardToAssign = module2.getScorecardFolders()[0].getScorecards()[0];
        
        // Assign the scorecard of the second module to the project as well.
		WorkElementScope scope = validationUtility.createScope();

		// ReloadResult is requested so that the returned project carries its updated assigned
		// scorecards.
		SingleResult result = getApplicationInterface().assignScoreCard(sessionid, project, scope,
				scorecardToAssign, ReloadType.ReloadResult);
		assertTrue(result.isSuccessful());
		assertTrue(result.getRpmObject() instanceof Project);
		assertNotNull(((Project) result.getRpmObject()).getAssignedScorecards());
		// Two means the earlier assignment was kept and the new one was added to it.
		assertTrue(((Project) result.getRpmObject()).getAssignedScorecards().length == 2);            
	}    
    
	/**
	 * Prepare WBS module for testing. Structure of the WBS module is:
	 * <ul>
	 * <li>Scorecard folders
	 * <ul>
	 * <li>Scorecard -level1
     * <ul>
     * <li>Scorecard category
     * <ul>
     * <li>Scorecard question
     * <ul>
     * <li>Scorecard response 1
     * <li>Scorecard response 2
     * </ul>
     * </ul>
     * </ul>
     * 
	 * </ul>
	 * </ul>
	 * 
	 * @return WBS module
	 * @throws Exception
	 */
	private WbsModule createModule() throws Exception {
		// wbs module
		WbsModule wbsModule = new WbsModule();

		// scorecard folder
		ScorecardFolder scorecardFolder = new ScorecardFolder();
		scorecardFolder.setName("TCTest WBS scorecards - folder2");

        // scorecard 
        Scorecard scorecard = new Scorecard();
        scorecard.setName("TCTest WBS scorecards - scorecard2");
        // The scorecard is saved as active, which the later assignment to the project relies on.
        scorecard.setActive(new Boolean(true));

		// scorecard category
		ScorecardCategory scorecardCategory = new ScorecardCategory();
		scorecardCategory.setName("TCTest WBS scorecards - category2");

		// scorecard question
		ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
		scorecardQuestion.setName("TCTest WBS scorecards - question2");

		// scorecard response
		ScorecardResponse scorecardResponse1 = new ScorecardResponse();
		scorecardResponse1.setName("TCTest WBS scorecards - response 2-1");
		// Only the first response is the default; the second is left without this flag, so the
		// question has exactly one default.
		scorecardResponse1.setDefaultResponse(new Boolean(true));
        
        ScorecardResponse scorecardResponse2 = new ScorecardResponse();
		scorecardResponse2.setName("TCTest WBS scorecards - response 2-2");

		// build the tree with objects
		wbsModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });
		scorecardFolder.setScorecards(new Scorecard[] { scorecard });
		scorecard.setScorecardCategories(new ScorecardCategory[] { scorecardCategory });
		scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] { scorecardQuestion });
		// The question gets two responses, in this order.
		scorecardQuestion.setScorecardResponses(new ScorecardResponse[] { scorecardResponse1, scorecardResponse2 });
		
		// build the tree with objects for scope object
		ScorecardFolderScope scopeScorecardObject = ScorecardFixture.createScope();
		WbsModuleScope scope = new WbsModuleScope();
		scope.setScorecardFolders(scopeScorecardObject);

		// save and return wbs module
		wbsModule = (WbsModule) save(wbsModule, scope).getRpmObject();
		return wbsModule;
	}
}
