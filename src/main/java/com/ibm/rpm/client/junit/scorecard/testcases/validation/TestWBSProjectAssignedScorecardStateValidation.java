package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Runs the shared assigned scorecard state cases against the state of the first scorecard assigned
 * to a WBS project.
 */
public class TestWBSProjectAssignedScorecardStateValidation extends AbstractTestAssignedScorecardStateValidation {

    /**
     * Kept as a field so the saved module stays reachable after setUp.
     */
    WbsModule module;

	/** 
	 * Setup for testcases for assigned scorecard state wbs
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
        // Reads the scorecard state of the first assigned scorecard.
        initializeValues(assignedProject.getAssignedScorecards()[0].getScorecardState());        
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
	 * Testcase for TestCase: TCTest Assigned scorecard state validation
     * - published not set
	 * @throws Exception
     */
    public void testPublishedNotSet() throws Exception {
        // Runs the base case in which the published value is not set.
        publishedNotSet();
    }
    
    /**
     * Testcase for TestCase: TCTest Assigned Scorecard state validation - verify default values
     * @throws Exception
     */
    public void testDefaultValues() throws Exception {
        defaultValuesInsert();
        defaultValuesUpdateToNull();
    }    
}
