package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scorecard.testcases.validation.ScorecardWBSValidationUtility;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * @see com.ibm.rpm.client.junit.ClientTestController
 * 
 */
public class Test57271 extends ClientTestController {

    Proposal assignedProposal = null;    
    WorkElementScope scope = null;
    
    public void setUp() throws Exception {
        super.setUp();
        
        ScorecardWBSValidationUtility util = new ScorecardWBSValidationUtility();
        // The scorecard in the first scorecard folder of the module is the one assigned below; the
        // module must have at least one of each.
        WbsModule module = util.createModule();

        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        
        scope = new WorkElementScope();
        scope.setAssignedScorecards(new ScorecardScope());
        
        // assign a scorecard
        assignedProposal = (Proposal) getApplicationInterface().assignScoreCard(
                getSessionID(), proposal, scope, module.getScorecardFolders()[0].getScorecards()[0], 
                ReloadType.ReloadResult).getRpmObject();
        // Checks only that the array is present, not that it has an entry; the sub-join test reads
        // entry zero.
        assertNotNull(assignedProposal.getAssignedScorecards());
    }
    
    /**
     * Tests that the join condition for element id will be taken into account
     * for simple join condition when loading by XPath expression.
     * 
     * @throws Exception
     */
    public void testJoinCondition() throws Exception {
        // 1st Level
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[@id='" + 
                assignedProposal.getID() + 
                "']/AssignedScorecard", null);
        
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof AssignedScorecard));
    }

    /**
     * Tests that the join condition for element id will be taken into account
     * for sub join condition when loading by XPath expression.
     * 
     * @throws Exception
     */
    public void testSubJoinCondition() throws Exception {    
        // Sub join condition
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[AssignedScorecard[@id='" + 
                assignedProposal.getAssignedScorecards()[0].getID() + 
                "']]", null);
        
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof Proposal));
    }

}
