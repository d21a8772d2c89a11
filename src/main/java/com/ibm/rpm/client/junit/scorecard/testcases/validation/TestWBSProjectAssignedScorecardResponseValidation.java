package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Runs the shared assigned scorecard response cases against the first response of the first
 * question of the assigned scorecard.
 */
public class TestWBSProjectAssignedScorecardResponseValidation extends AbstractTestAssignedScorecardResponseValidation {

    /**
     * Kept as a field so the saved module stays reachable after setUp.
     */
    WbsModule module;

	/** 
	 * Setup for testcases for assigned scorecard response wbs
	 * 
	 * @throws Exception any exception thrown
	 */
	public void setUp() throws Exception {
        // The base setUp runs first, before the module is created and the project assignment is
        // prepared.
        super.setUp();                
        ScorecardWBSValidationUtility validationUtility = new ScorecardWBSValidationUtility();
        module = validationUtility.createModule();
        Project assignedProject = validationUtility.prepareProjectAssignment(module);        
        // Walks index 0 from scorecard down to response, so each level of the assigned scorecard
        // must be non-empty.
        initializeValues(assignedProject.getAssignedScorecards()[0].getAssignedScorecardCategories()[0]
                .getAssignedScorecardQuestions()[0].getAssignedScorecardResponses()[0]);
	}

	/**
	 * Releases any resources used by this test case.
	 * 
	 * @throws Exception
	 *             any exception that might occur
	 */
	public void tearDown() throws Exception {
        super.tearDown();
	}

	/**
	 * Testcase for TestCase: TCTest Assigned scorecard response validation
     * - read only fields
	 * @throws Exception
     */
    public void testReadOnlyFields() throws Exception {
        readOnlyFields();
    }
    
	/**
	 * Testcase for TestCase: TCTest Assigned scorecard response validation
     * - more than maximum characters count - fail
	 * @throws Exception
     */
    public void testFailureValidationMax() throws Exception {
        failureValidationMax();
    }
    
	/**
	 * Testcase for TestCase: TCTest Assigned scorecard response validation
     * - maximum characters count - success
	 * @throws Exception
     */
    public void testSuccessValidationMax() throws Exception {
        successValidationMax();
    }    
    
    /**
     * Testcase for TestCase: TCTest Assigned Scorecard response validation - verify default values
     * @throws Exception
     */
    public void testDefaultValues() throws Exception {
        // Both default checks run in order in one test, against the same response.
        defaultValuesInsert();
        defaultValuesUpdateToNull();
    }
}
