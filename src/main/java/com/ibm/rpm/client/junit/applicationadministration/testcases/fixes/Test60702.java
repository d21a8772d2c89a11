/*
 * Creates a deliverable with its attribute assignments loaded under the static proposal fixture,
 * saves and reloads it, then deletes its first attribute assignment. The test asserts nothing, so
 * it passes unless a call throws.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test60702 extends ClientTestController
{
    public void testDeleteAttributeAssignment() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setAttributeAssignments(true);
        Deliverable deliverable = (Deliverable)WorkElementFixture.createFixture(new Deliverable(),
            scope, this);
        // Requires a proposal named STATIC_PROPOSAL_FIXTURE to exist; otherwise the [0] index
        // throws.
        Proposal parentProject = ((Proposal)loadFromXpath("/Proposal[@name='STATIC_PROPOSAL_FIXTURE']", new WorkElementScope())[0]);
        deliverable.setParent(parentProject);
        deliverable = (Deliverable)save(deliverable, scope).getRpmObject();
        // Reloading by ID with the scope makes the assignments come from the server.
        deliverable = (Deliverable)loadFromXpath("/Deliverable[@id='"
            + deliverable.getID() + "']", scope)[0];
        AttributeAssignment assignment = deliverable.getAttributeAssignments()[0];
        delete(assignment);
    }
}
