/*
 * Saves a portfolio fixture, reloads it by name, gives it a single new proposal with a deliverable
 * and a work product as children, and saves it again with a scope that reaches those children. The
 * test checks that the save succeeds and that the portfolio returned from the saved result lists
 * exactly one project.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

public class Test57523 extends ClientTestController {
    /**
     * Load portfolio, containing project hierarchy.
     * Insert a new proposal with a deliverable and a work product as children.
     * Save with a scope that includes the children and check the project count.
     *
     * @throws Exception
     */
    public void testChildrenLoad() throws Exception {
        PortfolioScope pfScope = new PortfolioScope();
        // A projects scope is set so the first save and the portfolio it returns include the
        // fixture's projects.
        pfScope.setProjects(new WorkElementScope());
        // save portfolio
        Portfolio rootPortfolio = PortfolioFixture.createFixture(1, 2, pfScope, this);
        rootPortfolio = (Portfolio) save(rootPortfolio, pfScope).getRpmObject();
        // The reload by name takes element 0, so the fixture's name must match at least one
        // portfolio.
        rootPortfolio = (Portfolio) loadFromXpath("/Portfolio[@name='" + rootPortfolio.getName() + "']", null)[0];

        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        proposal.setAssignmentType(AssignmentType.Work);
        // The whole projects array is replaced, so the new proposal is the only project sent in
        // the next save.
        rootPortfolio.setProjects(new GenericProject[]{proposal});

        // A fresh projects scope replaces the earlier one. The children scope added further down
        // must be attached after this reset, or it would hang off the discarded scope.
        pfScope.setProjects(new WorkElementScope());

        // save proposal
        Deliverable deliv = new Deliverable();
        deliv.setName(HelperTestUtilities.createName());
        WorkProduct wp = new WorkProduct();
        wp.setName(HelperTestUtilities.createName());
        proposal.setChildren(new WorkElement[]{deliv, wp});
        pfScope.getProjects().setChildren(new WorkElementScope());
        // SavedResult makes the returned portfolio come from this save, shaped by the scope that
        // now reaches projects and their children.
        SaveResult sr = save(rootPortfolio, pfScope, ReloadType.SavedResult);
        rootPortfolio = (Portfolio) sr.getRpmObject();
        assertTrue(sr.isSuccessful());
        assertTrue("Projects length  : " + rootPortfolio.getProjects().length, rootPortfolio.getProjects().length == 1);
    }
}
