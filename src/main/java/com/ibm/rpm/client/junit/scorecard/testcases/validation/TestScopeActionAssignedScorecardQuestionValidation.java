/*
 * Runs the shared assigned-question validation on the first question of the first category of a
 * scorecard assigned to a scope-management action. The module and action come from
 * ScorecardScopeValidationUtility after the base setUp. The question found this way is passed to
 * initializeValues, and every test method then delegates to its base counterpart.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;

/**
 * AssignedScorecardQuestion validation for Scope Management Module.
 * 
 * 
 */
public class TestScopeActionAssignedScorecardQuestionValidation
        extends
            AbstractTestAssignedScorecardQuestionValidation {

    /**
     * Holds the module created in setUp; it is package-private and not read by the tests here.
     */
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

        // Both [0] lookups need non-empty category and question arrays on the assigned scorecard,
        // or setUp throws before any test runs.
        initializeValues(container
                .getAssignedScorecard().getAssignedScorecardCategories()[0]
                .getAssignedScorecardQuestions()[0]);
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
    public void testReadOnlyFields() throws Exception {
        super.readOnlyFields();
    }

    /**
     * @throws Exception
     *             exception
     */
	public void testSelectedResponses() throws Exception {
		super.selectedResponses();
	}

    /**
     * @throws Exception exc
     */
    public void testDefaultValuesInsert() throws Exception {
        super.defaultValuesInsert();
    }

    /**
     * @throws Exception exc
     */
    public void testDefaultValuesUpdateToNull() throws Exception {
        super.defaultValuesUpdateToNull();
    }

}
