package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Runs the shared scorecard category validation on a category nested in a new asset module.
 */
public class TestAssetsScorecardCategoryValidation extends AbstractTestScorecardCategoryValidation {
	
	private AssetModule module;

	/**
	 * setup test data
	 * @throws java.lang.Exception
	 */
	public void setUp() throws Exception {
		
		// Only the objects are built here; nothing is saved before the call to the parent setUp.
		module = new AssetModule();
		
		ScorecardFolder parent = new ScorecardFolder();
		parent.setName("TCTest assets scorecard category - folder");
		
		Scorecard scorecard = new Scorecard();
		scorecard.setName("TCTest assets scorecard category - scorecard");
		
		parent.setScorecards(new Scorecard[]{scorecard});
		
		// The category is left without a name so the mandatory field and min and max tests can set
		// the name themselves.
		ScorecardCategory scorecardCategory = new ScorecardCategory();
		scorecard.setScorecardCategories(new ScorecardCategory[]{scorecardCategory});
		// Wiring the folder into the module gives the category a full parent chain up to the
		// module.
		module.setScorecardFolders(new ScorecardFolder[]{parent});
		
		// The full scope makes saves return the whole folder tree, down to the category under
		// test.
		AssetModuleScope scope = AssetModuleFixture.createFullScope();
		
		// Hands over the unsaved module, the scope and the category; the shared tests decide what
		// to insert.
		super.setUp(module, scope, scorecardCategory);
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
		insertWithoutModule();
	}

	/**
	 * Test: insert without mandatory fields, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		insertWithoutMandatoryFields();
	}

	/**
	 * Test: insert with module 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		insertSuccess();
	}

	/**
	 * Test: maximum validation rule, expect success
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		successValidationMax();
	}

	/**
	 * Test: maximum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		failureValidationMax();
	}

	/**
	 * Test: minimum validation rule, expect success
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		successValidationMin();
	}
	
	/**
	 * Test: minimum validation rule, expect failure
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		failureValidationMin();
	}
	
	/**
	 * Test: Default values for object ScorecardCategory on insert
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		defaultValuesInsert();
	}
	
	/**
	 * Test: Default values for object ScorecardCategory on update to null
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		defaultValuesUpdateToNull();
	}	
}
