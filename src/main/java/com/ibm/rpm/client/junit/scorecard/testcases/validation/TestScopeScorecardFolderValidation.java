package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * ScorecardFolder validation.
 * 
 * 
 */
public class TestScopeScorecardFolderValidation
		extends
			AbstractTestScorecardFolderValidation {

	private ScopeManagementModule scopeMgmtModule;

	/**
	 * Sets up root object.
	 * 
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		scopeMgmtModule = new ScopeManagementModule();

		// The folder is empty and sits directly under the module; it is the object under test.
		ScorecardFolder folder = new ScorecardFolder();
		ScopeManagementModuleScope moduleScope = new ScopeManagementModuleScope();
		// Only scorecard folders are in the scope, which is the level this test reads back.
		moduleScope.setScorecardFolders(ScorecardFixture.createScope());

		// The module holds just this one folder, so the base class finds it at index zero.
		scopeMgmtModule.setScorecardFolders(new ScorecardFolder[]{folder});

		// The folder is passed in as the object under test with the module and scope above.
		super.setUp(scopeMgmtModule, moduleScope, folder);
	}

	/**
	 * Tears down resources.
	 * 
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		super.insertWithoutModule();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError,
			Exception {
		super.insertWithoutMandatoryFields();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		super.insertSuccess();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		super.successValidationMax();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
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
	public void testFailureValidationMin() throws AssertionError, Exception {
		// Folders have only a failing min test here; there is no success min or default value
		// test.
		super.failureValidationMin();
	}

}
