package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

/**
 * Runs the shared scorecard category validation cases against a category under a WBS module.
 */
public class TestWBSScorecardCategoryValidation extends AbstractTestScorecardCategoryValidation {

	/**
	 * Root of the tree built in setUp; it is rebuilt for every test.
	 */
	private WbsModule wbsModule;
	
	/** 
	 * Setup for WBS scorecard category testcases
	 * 
	 * @throws Exception any exception thrown
	 */
	public void setUp() throws Exception {
        // wbs module
		wbsModule = new WbsModule();

		// scorecard folder
		ScorecardFolder scorecardFolder = new ScorecardFolder();
		scorecardFolder.setName("TCTest WBS scorecard category - folder");

		// scorecard
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest WBS scorecard category - scorecard");

		// scorecard category
		ScorecardCategory scorcardCategory = new ScorecardCategory();
        
		// build the tree with objects for wbs
		scorecardFolder.setScorecards(new Scorecard[] { scorecard });
        // The folder, scorecard and category each sit alone in a one-element array, forming a
        // single chain down to the category under test.
        scorecard.setScorecardCategories(new ScorecardCategory[] { scorcardCategory });
        // The folder is attached to the module last; these are plain object links, so the order
        // does not matter here.
        wbsModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });
		
		// build the tree with objects for scope object
		WbsModuleScope scope = new WbsModuleScope();
        // The scope comes from the shared fixture, so it covers the same scorecard tree as the
        // other module tests.
        scope.setScorecardFolders(ScorecardFixture.createScope());
        
        // Passes the module, its scope and the unnamed category under test to the base class.
        super.setUp(wbsModule, scope, scorcardCategory);
	}

	/**
	 * Releases any resources used by this test case.
	 * 
	 * @throws Exception any exception that might occur
	 */
	public void tearDown() throws Exception {
		// Only delegates; any cleanup is done by the base class.
		super.tearDown();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - inserting without module
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		// Runs the base case that inserts the category without a module above it.
		insertWithoutModule();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - inset without mandatory fields
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		insertWithoutMandatoryFields();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - successful insert
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertSuccess() throws AssertionError, Exception {
		insertSuccess();
	}

    /**
     * Testcase for TestCase: TCTest scorecard
     * category validation - inserting with name of maximum characters count - success
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMax() throws AssertionError, Exception{
		successValidationMax();
	}		

    /**
     * Testcase for TestCase: TCTest scorecard
     * category validation - inserting with name more than maximum
     * characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMax() throws AssertionError, Exception{
		failureValidationMax();
	}	

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - inserting with name of minimum characters count - success
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		successValidationMin();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - inserting with name less than minimum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMin() throws AssertionError, Exception {
		failureValidationMin();
	}

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - verify default values
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		defaultValuesInsert();
	}
	/**
	 * Testcase for TestCase: TCTest scorecard
	 * category validation - update to null
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		// Runs the base check that clears the category's fields and verifies what they fall back
		// to.
		defaultValuesUpdateToNull();
	}


}
