package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Runs the shared scorecard folder checks against a folder held directly by an asset module.
 */
public class TestAssetsScorecardFolderValidation extends AbstractTestScorecardFolderValidation {
	
	private AssetModule module;   
	
	/**
	 * setup test data
	 * @throws java.lang.Exception
	 */
	public void setUp() throws Exception {
		
		module = new AssetModule();
		
		// The folder is left without a name so the shared tests can check mandatory and length
		// rules on it.
		ScorecardFolder parent = new ScorecardFolder();
		AssetModuleScope scope = AssetModuleFixture.createFullScope();
		
		// The folder is attached to the module before setUp, so the shared tests work with it as
		// the module's child.
		module.setScorecardFolders(new ScorecardFolder[]{parent});
		
		// Passes the unsaved module, its full scope and the folder that the shared tests insert.
		super.setUp(module, scope, parent);
	}
	
	/**
	 * cleanup test data
	 * @throws java.lang.Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Test: insert without parent module failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutModule() throws AssertionError, Exception {
		super.insertWithoutModule();
	}

	/**
	 * Test: insert without mandatory fields, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		super.insertWithoutMandatoryFields();
	}

	/**
	 * Test: insert with module 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		super.insertSuccess();
	}

	/**
	 * Test: maximum validation rule, expect success
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		super.successValidationMax();
	}

	/**
	 * Test: maximum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		super.failureValidationMax();
	}
	
	/**
	 * Test: minimum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		super.failureValidationMin();
	}

}
