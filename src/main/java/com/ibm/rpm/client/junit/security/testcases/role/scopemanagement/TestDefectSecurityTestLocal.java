/*
 * Runs view and edit security tests for the approved-by, proposed-by and closed-by fields of a
 * Defect. Each test resets the scope, creates a saved Defect with security, and then runs the
 * matching shared scenario.
 */
package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.scopemanagement.containers.Defect;

public class TestDefectSecurityTestLocal extends AbstractTestScopeSecurityTestLocal {

    /**
     * testClass is set before super.setUp() runs, and prepareSecurityRole is called only after
     * that base setup has finished.
     */
    protected void setUp() throws Exception {
        this.testClass = "DEFECT";
        super.setUp();
        prepareSecurityRole(Defect.class);
    }

    public void testViewApprovedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runViewApprovedBy();
    }

    public void testEditApprovedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runEditApprovedBy();
    }

    public void testViewProposedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runViewProposedBy();
    }

    public void testEditProposedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runEditProposedBy();
    }

    public void testViewClosedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runViewClosedBy();
    }

    /**
     * Despite its name, this test runs the closed-by edit scenario, which changes the name and the
     * date as two separate updates.
     */
    public void testClosedBy() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Defect());
        runEditClosedBy();
    }
}
