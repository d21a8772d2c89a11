package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;

/**
 * AssignedScorecard validation for Scope Management Module.
 * 
 * 
 */
public class TestScopeActionAssignedScorecardValidation
        extends
            AbstractTestAssignedScorecardValidation {

    ScopeManagementModule module;

    /**
     * @throws Exception
     *             exception
     */
    public void setUp() throws Exception {
        // The base class opens the session before the module and action are created.
        super.setUp();

        ScorecardScopeValidationUtility scorecardScopeUtility = new ScorecardScopeValidationUtility();
        module = scorecardScopeUtility.createModule();
        Action container = scorecardScopeUtility
                .prepareActionAssignment(module);

        // The assigned scorecard of the action is tested directly, with no walk down into
        // categories.
        initializeValues(container
                .getAssignedScorecard());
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
     * @throws Exception
     *             exception
     */
    public void testFailureValidationMin() throws Exception {
        // Only the failing min case is checked; there is no success min test for the assigned
        // scorecard.
        super.failureValidationMin();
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
     * Test method for insert failed because mandatory fields are not set.
     * 
     * @throws AssertionError
     *             Error
     * @throws Exception
     *             Error
     */
    public void testInsertWithoutMandatoryFields() throws Exception {
        // This checks that an insert with mandatory fields left unset is rejected.
        super.insertWithoutMandatoryFields();
    }

    /**
     * @throws Exception exc
     */
    public void testDefaultValues() throws Exception {
        super.defaultValuesInsert();
        super.defaultValuesUpdateToNull();
    }
}
