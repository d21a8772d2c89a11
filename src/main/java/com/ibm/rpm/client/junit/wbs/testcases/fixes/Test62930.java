package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests assigning a Scorecard to a Proposal.
 * 
 */
public class Test62930 extends ClientTestController {

    /**
     * Tests assigning a Scorecard to a Proposal.
     * 
     * @throws Exception
     */
    public void testAssignScorecardProposal() throws Exception {

        // 1. Create a linked scorecard
        ScorecardFolderScope mainScope = ScorecardFixture.createScope();
        // The scorecard folder is built on a new WbsModule and not on the proposal created below.
        ScorecardFolder folder = ScorecardFixture.createSaveFixture(new WbsModule(), mainScope,this);

        // 2. Create a proposal
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), new WorkElementScope(), this);
        // The scorecard has no ID, meaning it was never saved on its own.
        assertNull(folder.getScorecards()[0].getID());
        
        // 3. Assign scorecard to proposal
        Proposal reloadedProposal = (Proposal)this.getApplicationInterface().assignScoreCard(this.getSessionID(), proposal, new WorkElementScope(), folder.getScorecards()[0], ReloadType.ReloadResult).getRpmObject();
        //No element should be returned.
        assertNull(reloadedProposal);
    }
}
