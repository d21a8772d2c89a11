/*
 * Runs the shared assigned-response validation on the first response of the first question of the
 * first category of a scorecard assigned to a scope-management action. setUp builds the module and
 * the action through ScorecardScopeValidationUtility after the base setUp and passes that response
 * to initializeValues. The tests cover read-only fields, max validation and default values by
 * delegating to the base.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;

/**
 * AssignedScorecardResponse validation for Scope Management Module.
 * 
 * 
 */
public class TestScopeActionAssignedScorecardResponseValidation
        extends
			AbstractTestAssignedScorecardResponseValidation {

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

        // Three [0] lookups walk category, question and response in turn; an empty array at any
        // level makes setUp throw.
        initializeValues(container
                .getAssignedScorecard().getAssignedScorecardCategories()[0]
                .getAssignedScorecardQuestions()[0]
        	.getAssignedScorecardResponses()[0]);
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
     * Test method.
     * 
     * @throws AssertionError
     *             Error
     * @throws Exception
     *             Error
     */
    public void testFailureValidationMax() throws Exception {
        super.failureValidationMax();
    }

    /**
     * Test method.
     * 
     * @throws AssertionError
     *             Error
     * @throws Exception
     *             Error
     */
    public void testSuccessValidationMax() throws Exception {
        super.successValidationMax();
    }

    /**
     * @throws Exception exc
     */
    public void testDefaultValues() throws Exception {
        super.defaultValuesInsert();
        // Insert defaults are checked first, then the update that sets them to null.
        super.defaultValuesUpdateToNull();
    }
}
