package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * This one tests the schedule date feature of requirements. 
 *
 */
public class TestScopeScheduleDate extends ClientTestController {

    /**
     * Test insertion.
     * 
     * @throws Exception
     */
    public void testInsertRequirementWithScheduleDate() throws Exception {
        ScopeElementScope scope = new ScopeElementScope();
        // Schedule dates are only saved, returned and compared when this flag is set in the scope.
        scope.setScheduleDates(true);

        ScopeFolder parent = this.retrieveStaticFolder();
        // Index 0 is passed to the fixture builder; the requirement goes under the static
        // proposal's folder.
        Requirement requirement = ScopeElementFixture.createRequirementFixture(scope, 0, parent, this);
        this.insertAndCompare(requirement, scope);
    }

    /**
     * Load a scope element.
     * 
     * @param object Element to load
     * @param scope Load scope.
     * @return Loaded element.
     * 
     * @throws Exception on failure.
     */
    private ScopeElement load(ScopeElement object, ScopeElementScope scope) throws Exception {
        object = (ScopeElement) this.loadFromID(object, scope);
        return object;
    }

    /**
     * Insert and compare.
     * 
     * @param scopeElement Element to insert
     * @param scope Save scope
     * @return Saved element.
     * 
     * @throws Exception on failure.
     */
    private ScopeElement insertAndCompare(ScopeElement scopeElement, ScopeElementScope scope) throws Exception {
        SingleResult result = this.save(scopeElement, scope);

        // The ID is copied onto the input so the compare does not fail on an ID that only the
        // server assigned.
        scopeElement.setID(result.getRpmObject().getID());
        ScopeElement returnedScopeElem = (ScopeElement) result.getRpmObject();
        ScopeElementFixture.compare(scopeElement, returnedScopeElem, scope);

        // A second compare against a fresh load shows the dates were stored, not just echoed back
        // by the save.
        returnedScopeElem = this.load(returnedScopeElem, scope);
        ScopeElementFixture.compare(scopeElement, returnedScopeElem, scope);

        return scopeElement;
    }

    /**
     * retrieve the static folder.
     * 
     * @return Static folder.
     * 
     * @throws Exception on failure.
     */
    private ScopeFolder retrieveStaticFolder() throws Exception {
        // Uses the shared static proposal instead of creating one, so this test adds no proposal
        // of its own.
        Proposal proposal = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);

        RPMObject[] rpmObjects = this.loadFromXpath("/ScopeFolder[name='" + proposal.getName() + "']",
                                                    new ScopeElementScope());
        // Assumes the folder named after the proposal exists; an empty result throws here.
        ScopeFolder folder = (ScopeFolder) rpmObjects[0];
        return folder;
    }

    /**
     * Clean up through the parent controller.
     * @throws Exception
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }
}
