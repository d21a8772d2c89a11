package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

/**
 * Runs the shared scorecard response validation cases against a response placed under a scope
 * management module.
 */
public class TestScopeScorecardResponseValidation extends AbstractTestScorecardResponseValidation {
	/**
	 * Root of the tree built in setUp; it is rebuilt for every test, so no state carries over
	 * between cases.
	 */
	private ScopeManagementModule scopeMgmtModule;

	/**
	 * Setup for scope management scorecard response testcases
	 * 
	 * @throws Exception any exception thrown
	 */
	public void setUp() throws Exception {
		// scope management module
		scopeMgmtModule = new ScopeManagementModule();

		// scorecard folder
		ScorecardFolder scorecardFolder = new ScorecardFolder();
		scorecardFolder.setName("TCTest scope management scorecard category - folder");

		// scorecard
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest scope management scorecard category - scorecard");

		// scorecard category
		ScorecardCategory scorecardCategory = new ScorecardCategory();
		scorecardCategory.setName("TCTest scope management scorecard question - category");
        
        // scorecard question
        ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
        scorecardQuestion.setName("TCTest scopeManagement scorecard response - question");        

        // scorecard response
		ScorecardResponse scorecardResponse1 = new ScorecardResponse();
        // The response under test is the only one under its question and is marked as the default
        // one, while its name is left unset.
        scorecardResponse1.setDefaultResponse(new Boolean(true));  

        // build the tree with objects for scope management module
	    scopeMgmtModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });
		scorecardFolder.setScorecards(new Scorecard[] { scorecard });
		scorecard.setScorecardCategories(new ScorecardCategory[] { scorecardCategory });
        scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] { scorecardQuestion });
        scorecardQuestion.setScorecardResponses(new ScorecardResponse[] { scorecardResponse1 });                		
		
		// build the tree with objects for scope object
		ScopeManagementModuleScope scope = new ScopeManagementModuleScope();
		// The scope comes from the shared fixture, so it covers the same scorecard tree as the
		// other module tests.
		scope.setScorecardFolders(ScorecardFixture.createScope());
        
        // Passes the module, its scope and the response under test to the base class, which runs
        // every case against that response.
        super.setUp(scopeMgmtModule, scope, scorecardResponse1);
	}

	/**
	 * Releases any resources used by this test case.
	 * 
	 * @throws Exception
	 *             any exception that might occur
	 */
	public void tearDown() throws Exception {
		// Only delegates; any cleanup is done by the base class.
		super.tearDown();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * response validation - inset without mandatory fields
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		insertWithoutMandatoryFields();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard response validation 
	 * - successful insert 
	 * @throws AssertionError If assert fails
     * @throws Exception
     */
	public void testInsertSuccess() throws AssertionError, Exception {
		insertSuccess();
	}

    /**
     * Testcase for TestCase: TCTest scorecard response validation 
     * - inserting with name of maximum characters count - success 
     * @throws AssertionError If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMax() throws AssertionError, Exception{
		successValidationMax();
	}		

    /**
     * Testcase for TestCase: TCTest scorecard response validation
     * - inserting with name more than maximum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMax() throws AssertionError, Exception{
		failureValidationMax();
	}	

	/**
	 * Testcase for TestCase: TCTest scorecard response validation - 
	 * inserting with name of minimum characters count - success
     * @throws AssertionError If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		successValidationMin();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard response validation
	 * - inserting with name less than minimum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMin() throws AssertionError, Exception {
		failureValidationMin();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * response validation - verify default values
     * @throws AssertionError If assert fails
     * @throws Exception
     */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		defaultValuesInsert();
	}    

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * response validation - update to null
	 * @throws AssertionError If assert fails
     * @throws Exception
     */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		// Runs the base check that clears the response's fields and verifies what they fall back
		// to.
		defaultValuesUpdateToNull();
	}



}
