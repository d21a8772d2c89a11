/*
 * Runs the shared assigned-category validation against the first category of a scorecard assigned
 * to a scope-management action. setUp builds the module and the action through
 * ScorecardScopeValidationUtility and hands that category to initializeValues. Each test then
 * delegates to the abstract base.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;

/**
 * AssignedScorecardCategory validation for Scope Management Module.
 * 
 * 
 */
public class TestScopeActionAssignedScorecardCategoryValidation
        extends
            AbstractTestAssignedScorecardCategoryValidation {

    ScopeManagementModule module;

    /**
     * Sets up root object.
     * 
     * @throws Exception
     *             exception
     */
    public void setUp() throws Exception {
        // The base setUp runs before the module is created, so its preparation comes before the
        // assignment built here.
        super.setUp();

        ScorecardScopeValidationUtility scorecardScopeUtility = new ScorecardScopeValidationUtility();
        module = scorecardScopeUtility.createModule();
        Action container = scorecardScopeUtility
                .prepareActionAssignment(module);

        // The [0] lookup needs the assigned scorecard to have at least one category, or setUp
        // throws.
        initializeValues(container
                .getAssignedScorecard().getAssignedScorecardCategories()[0]);
    }

    /**
     * Tears down resources.
     * 
     * @throws Exception
     *             exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test method.
     * 
     * @throws Exception
     *             exception
     */
    public void testReadOnlyFields() throws Exception {
        super.readOnlyFields();
    }

    /**
     * Test method.
     * 
     * @throws Exception
     *             exception
     */
    public void testDefaultValues() throws Exception {
        super.defaultValuesInsert();
        // Update-to-null runs after the insert check within the same test.
        super.defaultValuesUpdateToNull();
    }
}
