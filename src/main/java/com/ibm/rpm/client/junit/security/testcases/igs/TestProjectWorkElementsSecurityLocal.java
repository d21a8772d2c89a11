package com.ibm.rpm.client.junit.security.testcases.igs;

import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test security for Project's WorkElements.
 */
public class TestProjectWorkElementsSecurityLocal extends BaseIGSSecurityTestLocal {

    private WorkElementScope projectScope = null;
    private Project testProject = null;

    //BASIC METHODS 

    public void setUp() throws Exception {
        // The base setup runs first so the IGS controller and the base fixtures exist before the
        // project is created.
        super.setUp();
        projectScope = new WorkElementScope();
        // The scope includes resource task assignments, so the loaded project carries the
        // assignments that assignOtherResourceAsProjectManager reads.
        projectScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        testProject = (Project) WorkElementFixture.createFixture(null, new Project(), projectScope, this);
        // The root portfolio is set after the fixture is created; it is loaded if present and
        // created otherwise.
        testProject.setPortfolio(PortfolioFixture.loadOrCreateRootPortfolio(this));
    }


    //TEST METHODS

    /**
     * Test security for WorkElements page.
     * TODO : When changed WorkElementFixture, create rights and test them.
     */
    public void test() {
    }
}
