package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Scorecard validation.
 * 
 * 
 */
public class TestAssetsScorecardValidation extends AbstractTestScorecardValidation {
    
    private AssetModule module;

    /**
     * Sets up root object.
     * @throws Exception 
     */
    public void setUp() throws Exception {
        // The scorecard has no name here, which lets the mandatory field and min/max tests set or
        // clear that field themselves.
        module = new AssetModule();

        ScorecardFolder folder = new ScorecardFolder();
        folder.setName("TCTest assets scorecard - folder");
        Scorecard scorecard = new Scorecard();

        // The folder has a name so that only the scorecard under test is missing mandatory data.
        folder.setScorecards(new Scorecard[] { scorecard });
        // The folder is linked to the module after the scorecard is added; both are plain
        // references, so the order does not change the tree.
        module.setScorecardFolders(new ScorecardFolder[] { folder });

        AssetModuleScope assetModuleScope = AssetModuleFixture.createFullScope();

        // The scorecard is the object under test; a full asset scope lets the saved tree be read
        // back in full.
        super.setUp(module, assetModuleScope, scorecard);
    }

    /**
     * Tears down resources.
     * @throws Exception 
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutModule() throws AssertionError, Exception {
        // This checks that a scorecard saved without a parent module is rejected.
        super.insertWithoutModule();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
        super.insertWithoutMandatoryFields();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertSuccess() throws AssertionError, Exception {
        super.insertSuccess();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        super.successValidationMax();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        super.failureValidationMax();
    }


    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
     public void testSuccessValidationMin() throws AssertionError, Exception {
    	// The success and failure min checks share the fixture built in setUp, which is rebuilt
    	// before each test.
    	super.successValidationMin();
                               		}
    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
     public void testFailureValidationMin() throws AssertionError, Exception {
        super.failureValidationMin();
                               		}

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testDefaultValuesInsert() throws AssertionError, Exception {
        super.defaultValuesInsert();
    }

    /**
     * Test method.
     * @throws AssertionError
     * @throws Exception
     */
    public void testDefaultUpdateToNull() throws AssertionError, Exception {
        super.defaultValuesUpdateToNull();
    }

}
