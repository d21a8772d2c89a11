package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Runs the shared assigned scorecard cases against the first scorecard assigned to a WBS project.
 */
public class TestWBSProjectAssignedScorecardValidation extends AbstractTestAssignedScorecardValidation {

    /**
     * Kept as a field so the saved module stays reachable after setUp.
     */
    WbsModule module;

	/** 
	 * Setup for testcases for assigned scorecard wbs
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
        // Reads the first assigned scorecard, so the prepared project must hold at least one.
        initializeValues(assignedProject.getAssignedScorecards()[0]);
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
	 * Testcase for TestCase: TCTest Assigned scorecard validation
     * - read only fields
	 * @throws Exception
     */
    public void testReadOnlyFields() throws Exception {
        readOnlyFields();
    }
    
	/**
	 * Testcase for TestCase: TCTest Assigned scorecard validation
     * - inserting without mandatory fields
	 * @throws Exception
     */
    public void testInsertWithoutMandatoryFields() throws Exception {
        insertWithoutMandatoryFields();
    }
    
    /**
     * Testcase for TestCase: TCTest Assigned Scorecard validation - verify default values
     * @throws Exception
     */
    public void testDefaultValues() throws Exception {
        // Both default checks run in order in one test, against the same scorecard.
        defaultValuesInsert();
        defaultValuesUpdateToNull();
    }    
    
	/**
	 * Testcase for TestCase: TCTest Assigned scorecard validation
     * - name less than minimum characters count - fail
     * 
	 * @throws Exception
     */
    public void testFailureValidationMin() throws Exception {
        failureValidationMin();
    }
    
	/**
	 * Testcase for TestCase: TCTest Assigned scorecard validation
     * - name more than maximum characters count - fail
     * 
	 * @throws Exception
     */
    public void testFailureValidationMax() throws Exception {
        failureValidationMax();
    }

    /**
	 * Testcase for TestCase: TCTest Assigned scorecard validation
     * - fields with maximum character count
     *  
	 * @throws Exception
     */
    public void testSuccessValidationMax() throws Exception {
        successValidationMax();
    }

}
