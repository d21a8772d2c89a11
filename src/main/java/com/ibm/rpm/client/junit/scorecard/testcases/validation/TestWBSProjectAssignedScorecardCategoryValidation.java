package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Runs the shared assigned scorecard category cases against the first category of the scorecard
 * assigned to a WBS project.
 */
public class TestWBSProjectAssignedScorecardCategoryValidation extends AbstractTestAssignedScorecardCategoryValidation {

    /**
     * Kept as a field so the saved module stays reachable after setUp.
     */
    WbsModule module;

	/** 
	 * Setup for testcases for assigned scorecard category wbs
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
        // Reads index 0 at each level, so the assigned scorecard must have at least one category.
        initializeValues(assignedProject.getAssignedScorecards()[0].getAssignedScorecardCategories()[0]);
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
	 * Testcase for TestCase: TCTest Assigned scorecard category validation
     * - read only fields
	 * @throws Exception
     */
    public void testReadOnlyFields() throws Exception {
        readOnlyFields();
    }


    /**
     * Testcase for TestCase: TCTest Assigned Scorecard category validation - verify default values
     * @throws Exception
     */
    public void testDefaultValues() throws Exception {
        // Both default checks run in order in one test, against the same category.
        defaultValuesInsert();
        defaultValuesUpdateToNull();
    }
}
