package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Runs the shared assigned scorecard question cases against the first question of the first
 * category of the assigned scorecard.
 */
public class TestWBSProjectAssignedScorecardQuestionValidation extends AbstractTestAssignedScorecardQuestionValidation {

    /**
     * Kept as a field so the saved module stays reachable after setUp.
     */
    WbsModule module;

	/** 
	 * Setup for testcases for assigned scorecard question wbs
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
        // Walks index 0 at each level, so every level of the assigned scorecard must have at least
        // one element.
        initializeValues(assignedProject.getAssignedScorecards()[0].getAssignedScorecardCategories()[0]
                .getAssignedScorecardQuestions()[0]);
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
	 * Testcase for TestCase: TCTest Assigned scorecard question validation
     * - read only fields
	 * @throws Exception
     */
    public void testReadOnlyFields() throws Exception {
        readOnlyFields();
    }

    /**
     * Testcase for TestCase: TCTest Assigned Scorecard question
     * validation - selected responses fields
     * @throws Exception
     */
    public void testSelectedResponse() throws Exception {
        // Runs the base check on which responses are selected for the question.
        selectedResponses();
    }    

    /**
     * Testcase for TestCase: TCTest Assigned Scorecard question validation - verify default values for inserting
     * @throws Exception
     */
    public void testDefaultValuesInsert() throws Exception {
        defaultValuesInsert();
    }
    
    /**
     * Testcase for TestCase: TCTest Assigned Scorecard question validation - verify default values for update to null
     * @throws Exception
     */
    public void testDefaultValuesUpdateToNull() throws Exception {
        defaultValuesUpdateToNull();
    }    
}
