/*
 * Saves a proposal inside a new portfolio, saves a new organization and loads an organization
 * type. It then saves a project organizational assignment that links all three. The test checks
 * that the result comes back as an assignment. The proposal and the organization are taken from
 * the save results, not from the local objects, so the assignment refers to the saved copies.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests saving an organizational assignment with an organization type
 * on a proposal.
 */
public class Test49819 extends ClientTestController {

    /**
     * Creates an organizational assignment on a Proposal saved under a Portfolio
     * and adds an OrganizationType to the assignment.
     */
    public void testProjectAssignment() throws Exception {
        // save portfolio with proposal
        Portfolio portfolio = new Portfolio();
        portfolio.setName("Test49819_Portfolio");
        Proposal proposal = new Proposal();
        proposal.setName("Test49819_Proposal");
        // Attaching the proposal to the portfolio lets one save create both; with only one
        // attached, it is read back at index 0.
        portfolio.setProjects(new Proposal[] {proposal});
        
        PortfolioScope portfolioScope = new PortfolioScope();
        WorkElementScope proposalScope = new WorkElementScope();
        // The projects sub-scope asks for the proposals to return with the saved portfolio, which
        // the read of getProjects()[0] below depends on.
        portfolioScope.setProjects(proposalScope);
        
        SaveResult saveResult = save(portfolio, portfolioScope);
        portfolio = (Portfolio) saveResult.getRpmObject();
        proposal = (Proposal) portfolio.getProjects()[0];

        // create organization
        Organization organization = new Organization();
        organization.setName("Test49819_Organization");
        saveResult = save(organization, null);
        organization = (Organization) saveResult.getRpmObject();

        // load organization type
        RPMObject[] loadResult = loadFromXpath("OrganizationType[id='7002']", null);
        // The type is looked up by a fixed id, and only the first hit is used.
        assertTrue(loadResult[0] instanceof OrganizationType);
        OrganizationType organizationType = (OrganizationType) loadResult[0];

        // save organization assignment
        ProjectOrganizationalAssignment assignment = new ProjectOrganizationalAssignment();
        assignment.setOrganizational(organization);
        assignment.setOrganizationType(organizationType);
        // The parent is the proposal as returned from the portfolio save, so it carries the ID
        // assigned on save.
        assignment.setParent(proposal);
        SaveResult result = save(assignment, null);
        assertTrue(result.getRpmObject() instanceof ProjectOrganizationalAssignment);
    }
}
