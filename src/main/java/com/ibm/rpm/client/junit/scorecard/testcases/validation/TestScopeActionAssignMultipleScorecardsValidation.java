/*
 * Checks that the server rejects a second scorecard assignment on an action.
 * ScorecardScopeValidationUtility supplies the module and the action, and a separately saved
 * module supplies a fresh scorecard. assignScoreCard is then expected to fail with exactly one
 * error. Both modules are written to the server with the session held in sessionid.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.scope.fixtures.ScopeManagementModuleFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

/**
 * Unit test to check whether multiple scorecards are assigned to one action.
 * 
 * 
 */
public class TestScopeActionAssignMultipleScorecardsValidation
        extends
            GenericValidation {

  /**
   * Tests whether multiple scorecards are assigned to same action. 
   * 
   * @throws Exception
   */
    public void testFailureMultipleAssignments() throws Exception {
        ScorecardScopeValidationUtility scorecardScopeUtility = new ScorecardScopeValidationUtility();
        // The utility creates the module first, and prepareActionAssignment takes that module as
        // input to produce the action under test.
        ScopeManagementModule moduleContainer = scorecardScopeUtility
                .createModule();
        Action actionContainer = scorecardScopeUtility
                .prepareActionAssignment(moduleContainer);
        // The scorecard comes from the saved copy that createModule returns, not from a local
        // object; the two [0] lookups assume the save returned one folder holding one scorecard.
        Scorecard scorecardToAssign = createModule().getScorecardFolders()[0].getScorecards()[0];
        // ReloadResult is requested and the third argument is passed as null; only the success
        // flag and the error count are checked afterwards.
        SingleResult result = getApplicationInterface().assignScoreCard(this.sessionid, actionContainer
                , null, scorecardToAssign, ReloadType.ReloadResult);
        assertFalse(result.isSuccessful());
        // Exactly one error must be reported, so zero errors or several errors both fail the test.
        assertTrue(result.getErrors().length==1);
    }

    /**
     * Builds a folder, an active scorecard, a category, a question and two responses, links them
     * top down, saves them under the full scope and returns the saved module so the caller works
     * with server-side state.
     */
    private ScopeManagementModule createModule() throws Exception {
        ScopeManagementModule scopeMgmtRoot = new ScopeManagementModule();
        ScorecardFolder folder = new ScorecardFolder();
        folder.setName("TCTest scope management scorecards - folder2");
        Scorecard scorecard = new Scorecard();
        scorecard.setName("TCTest scope management scorecards - scorecard2");
        scorecard.setActive(new Boolean(true));
        ScorecardCategory category = new ScorecardCategory();
        category.setName("TCTest scope management scorecards - category2");
        ScorecardQuestion question = new ScorecardQuestion();
        question.setName("TCTest scope management scorecards - question2");
        ScorecardResponse response1 = new ScorecardResponse();
        response1.setName("TCTest scope management scorecards - response 2-1");
        // Only the first of the two responses is flagged as default.
        response1.setDefaultResponse(new Boolean(true));
        ScorecardResponse response2 = new ScorecardResponse();
        response2.setName("TCTest scope management scorecards - response 2-2");
        scopeMgmtRoot.setScorecardFolders(new ScorecardFolder[]{folder});
        folder.setScorecards(new Scorecard[]{scorecard});
        scorecard
                .setScorecardCategories(new ScorecardCategory[]{category});
        category
                .setScorecardQuestions(new ScorecardQuestion[]{question});
        question
                .setScorecardResponses(new ScorecardResponse[]{
                        response1, response2});

        ScopeManagementModuleScope moduleScope = ScopeManagementModuleFixture
                .createFullScope();
        // The local tree is replaced by the object in the save result, cast back to the module
        // type.
        scopeMgmtRoot = (ScopeManagementModule) save(scopeMgmtRoot, moduleScope)
                .getRpmObject();
        return scopeMgmtRoot;
    }

}
