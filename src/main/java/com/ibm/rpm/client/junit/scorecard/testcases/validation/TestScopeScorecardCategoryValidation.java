package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * ScorecardCategory validation.
 * 
 * 
 */
public class TestScopeScorecardCategoryValidation
		extends
			AbstractTestScorecardCategoryValidation {

	private ScopeManagementModule scopeMgmtModule;

	/**
	 * Sets up root object.
	 * 
	 * @throws Exception
	 */
    public void setUp() throws Exception {
        // Folder and scorecard get names so that only the category under test lacks mandatory
        // data.
        scopeMgmtModule = new ScopeManagementModule();

        ScorecardFolder folder = new ScorecardFolder();
        folder.setName("TCTest scope management scorecard category - folder");
        Scorecard scorecard = new Scorecard();
        scorecard
                .setName("TCTest scope management scorecard category - scorecard");
        folder.setScorecards(new Scorecard[]{scorecard});
        // The category is left empty, so the mandatory field and min/max tests control its fields.
        ScorecardCategory category = new ScorecardCategory();

        scorecard
                .setScorecardCategories(new ScorecardCategory[]{category});
        scopeMgmtModule
                .setScorecardFolders(new ScorecardFolder[]{folder});

        // The module scope only covers scorecard folders, from the scorecard fixture, in place of
        // the full module scope.
        ScopeManagementModuleScope moduleScope = new ScopeManagementModuleScope();
        moduleScope.setScorecardFolders(ScorecardFixture.createScope());

        // The category is the object under test, saved under the folder and scorecard built above.
        super.setUp(scopeMgmtModule, moduleScope, category);
    }

	/**
	 * Tears down resources.
	 * 
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		// The base class holds the saved objects, so cleanup is left to it.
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
		// This checks that a category saved without a parent module is rejected.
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
	public void testSuccessValidationMin() throws AssertionError, Exception {
		super.successValidationMin();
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
		super.failureValidationMin();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		super.defaultValuesInsert();
	}

	/**
	 * Test method.
	 * 
	 * @throws AssertionError
	 *             Error
	 * @throws Exception
	 *             Error
	 */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		super.defaultValuesUpdateToNull();
	}

}
