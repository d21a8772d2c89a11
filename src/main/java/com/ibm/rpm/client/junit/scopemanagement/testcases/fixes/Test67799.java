/*
 * Saves a Requirement with rank and priority 81 directly under a new Proposal's root ScopeFolder.
 * It checks that the saved copy carries a proposed-by name and date, neither of which the test
 * sets. createSaveProposal nests a ScopeElementScope in the WorkElementScope so that the proposal
 * comes back with its scope element.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests saving a Requirement with rank and priority set to 81.
 */
public class Test67799 extends ClientTestController {
    /**
     * testCreateSaveScopeElementWithRank
     *
     * @throws Exception any exception occured
     */
    public void testCreateSaveScopeElementWithRank() throws Exception {
        Proposal proposal = createSaveProposal();

        Requirement requirement = new Requirement();
        requirement.setName(HelperTestUtilities.createName());

        // The parent is the proposal's scope element, which createSaveProposal has already checked
        // is a ScopeFolder.
        requirement.setParent(proposal.getScopeElement());
        requirement.setRank(new Integer(81));
        requirement.setPriority(new Integer(81));

        requirement = (Requirement)save(requirement, null).getRpmObject();
        assertNotNull(requirement);
        // Neither field was set above, so both must be supplied during the save.
        assertNotNull(requirement.getProposedByName());
        assertNotNull(requirement.getProposedByDate());
    }

    private Proposal createSaveProposal() throws Exception {
        WorkElementScope workElementScope = new WorkElementScope();

        ScopeElementScope scopeElementScope = new ScopeElementScope();
        workElementScope.setScopeElement(scopeElementScope);

        Proposal proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(), workElementScope, this);
        assertNotNull(proposal);
        // Without the nested ScopeElementScope, nothing would have asked for this element to be
        // returned.
        assertNotNull(proposal.getScopeElement());
        assertTrue(proposal.getScopeElement() instanceof ScopeFolder);

        return proposal;
    }
}
