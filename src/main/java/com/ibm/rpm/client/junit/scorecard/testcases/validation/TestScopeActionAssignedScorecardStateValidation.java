/*
 * Runs the shared assigned-scorecard-state validation on the state object of a scorecard assigned
 * to a scope-management action. The module and action come from ScorecardScopeValidationUtility
 * after the base setUp, and the state is handed to initializeValues for the tests.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;

/**
 * Assigned scorecard state validation for Scope Management Module.
 * 
 * 
 */
public class TestScopeActionAssignedScorecardStateValidation
        extends
	AbstractTestAssignedScorecardStateValidation {

    ScopeManagementModule module;

    /**
     * @throws Exception
     *             exception
     */
    public void setUp() throws Exception {
        super.setUp();

        ScorecardScopeValidationUtility scorecardScopeUtility = new ScorecardScopeValidationUtility();
        module = scorecardScopeUtility.createModule();
        Action container = scorecardScopeUtility
                .prepareActionAssignment(module);

        // The state is read straight from the assigned scorecard with no array lookup, so a null
        // assigned scorecard would make setUp throw.
        initializeValues(container.getAssignedScorecard().getScorecardState());
    }

    /**
     * @throws Exception
     *             exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * @throws Exception
     *             exception
     */
	public void testPublishedNotSet()
			throws Exception {
		super.publishedNotSet();
	}

    /**
     * @throws Exception
     *             exception
     */
    public void testDefaultValues() throws Exception {
        super.defaultValuesInsert();
        // Runs after the insert check in the same test method.
        super.defaultValuesUpdateToNull();
    }

}
