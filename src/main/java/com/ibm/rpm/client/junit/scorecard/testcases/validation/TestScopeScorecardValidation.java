package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Runs the shared scorecard validation cases against a scorecard placed under a scope management
 * module.
 */
public class TestScopeScorecardValidation extends AbstractTestScorecardValidation {
	/**
	 * Root of the tree built in setUp; it is rebuilt for every test.
	 */
	private ScopeManagementModule scopeMgmtModule;

	/**
	 * Setup for scope management scorecard testcases
	 * 
	 * @throws Exception
	 *             any exception thrown
	 */
	public void setUp() throws Exception {
		// scope management module
		scopeMgmtModule = new ScopeManagementModule();

		// scorecard folder
		ScorecardFolder scorecardFolder = new ScorecardFolder();
		// The folder is named, but the scorecard under test is left without a name so the base
		// cases can set or omit it.
		scorecardFolder.setName("TCTest scope management scorecard category - folder");

		// scorecard
		Scorecard scorecard = new Scorecard();

		// build the tree with objects for scope management module
		scorecardFolder.setScorecards(new Scorecard[] { scorecard });
		// The folder is attached to the module after its scorecard array is set; both are plain
		// object links, so the order does not matter here.
		scopeMgmtModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });

		// build the tree with objects for scope object
		ScopeManagementModuleScope scope = new ScopeManagementModuleScope();
		// The scope comes from the shared fixture, so it covers the same scorecard tree as the
		// other module tests.
		scope.setScorecardFolders(ScorecardFixture.createScope());

		// Passes the module, its scope and the unnamed scorecard under test to the base class.
		super.setUp(scopeMgmtModule, scope, scorecard);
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
	 * Testcase for TestCase: TCTest Scorecard
	 * validation - inserting without module
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		insertWithoutModule();
	}

	/**
	 * Testcase for TestCase: TCTest Scorecard
	 * validation - inset without mandatory fields
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		insertWithoutMandatoryFields();
	}

	/**
	 * Testcase for TestCase: TCTest Scorecard validation - 
	 * successful insert
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testInsertSuccess() throws AssertionError, Exception {
		insertSuccess();
	}
	
    /**
     * Testcase for TestCase: TCTest scorecard
     * validation - verify default values
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testDefaultValuesInsert() throws AssertionError, Exception {
        defaultValuesInsert();
    }    

	/**
	 * Testcase for TestCase: TCTest Scorecard validation - 
     * inserting with name of maximum characters count - success
     * @throws AssertionError  If assert fails
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		successValidationMax();
	}

    /**
     * Testcase for TestCase: TCTest Scorecard validation
     * - inserting with name more than maximum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        failureValidationMax();
    }		
    
	/**
	 * Testcase for TestCase: TCTest Scorecard validation - 
	 * inserting with name of minimum characters count - success
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		successValidationMin();
	}

	/**
	 * Testcase for TestCase: TCTest Scorecard validation
	 * - inserting with name less than minimum characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        failureValidationMin();
    }
	
    /**
     * Testcase for TestCase: TCTest scorecard
     * validation - update to null
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testDefaultUpdateToNull() throws AssertionError, Exception {
        defaultValuesUpdateToNull();
    }
}
