package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Assigning an existing RPMCalendar to a work element.
 *
 * Expected Result: Save is successful and without any errors or warnings
 */
public class Test47521 extends ClientTestController {

    /**
     * Saves a new Proposal with an existing RPMCalendar assigned.
     */
    public void testAssignRPMCalendarOnlyToProposal() throws Exception {
        // Reuses an existing calendar instead of creating one, because that is the case under
        // test.
        RPMCalendar calendar = RPMCalendarFixture.retrieveStaticFixtureForInserts(this);

        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        proposal.setCalendar(calendar);

        // A null scope is enough here, since the test looks only at errors and warnings.
        SingleResult result = save(proposal, null);
        // Both getters are expected to be null, not empty, when the save is clean.
        assertNull(result.getErrors());
        assertNull(result.getWarnings());

    }
}
