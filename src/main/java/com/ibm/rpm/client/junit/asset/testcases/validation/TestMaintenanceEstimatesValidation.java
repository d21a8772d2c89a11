/*
 * Validation tests for saving MaintenanceEstimates records. Each test builds a new object in the
 * shared field, sets or omits a parent, and sets field values at or just past their limits.
 * Passing cases save through saveMustSucceed, reload by XPath on the returned object's id, and
 * compare the two copies with MaintenanceEstimatesFixture. Failing cases list the expected
 * exception mocks and hand them to verifySaveMustFail. The parent must be set before saving, and
 * the id for the query must come from the object that the save returns.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.asset.fixtures.MaintenanceEstimatesFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * The maintenanceEstimates field is reassigned at the start of every test, so no test depends on a
 * value left by another.
 */
public class TestMaintenanceEstimatesValidation extends GenericValidation {


    /** the MaintenanceEstimates to use. */
    private MaintenanceEstimates maintenanceEstimates;
    
	public void setUp() throws Exception {
		super.setUp();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

    /**
     * Test insert maintenanceEstimates with its parent: an asset.
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithParentAsset() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();
        // An Asset is the accepted parent type, so this parent lets the save pass the parent
        // check.
        Asset parentAsset = AssetFixture.createSaveFixture(this);
        maintenanceEstimates.setParent(parentAsset);
        // The result is cast and stored back in the field, so the getID call in the query reads
        // the id of the saved object rather than the unsaved one.
        maintenanceEstimates = (MaintenanceEstimates) saveMustSucceed(
            maintenanceEstimates, MaintenanceEstimates.class, null);

        // The XPath predicate matches the single id just saved; the null argument matches how
        // every test in this class calls the helpers.
        RPMObject[] loaded = loadFromXpath(
            "/MaintenanceEstimates[id='"
                + maintenanceEstimates.getID() + "']",
            null);

        assertNotNull(loaded);
        // Index 0 is read after the null check, on the assumption that the query returned the
        // saved record first.
        assertTrue(loaded[0] instanceof MaintenanceEstimates);
        // Compares the object returned by the save with the freshly loaded copy, so any field the
        // store changed or dropped shows up as a mismatch.
        MaintenanceEstimatesFixture.compare(maintenanceEstimates, (MaintenanceEstimates) loaded[0],
            null);
    }

    /**
     * Test insert maintenanceEstimates with invalid parent: Asset Folder
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();
        // An AssetFolder is used as a parent type that validation must reject.
        AssetFolder parentFolder = AssetFolderFixture.createSaveFixture(this,
                null);
        maintenanceEstimates.setParent(parentFolder);

        // One mock is expected: code 400015 on the "parent" field, tagged with the class name and
        // the id of the unsaved object.
        RPMExceptionMock[] validationRPMExceptionMocks = { createRPMException(
                400015,
               maintenanceEstimates.getClass().getName(),
               "parent",maintenanceEstimates.getID())
        };

        verifySaveMustFail(maintenanceEstimates, null,
            validationRPMExceptionMocks);
    }

    /**
     * Test insert maintenanceEstimates without parent
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();

        // With no parent at all, the expected code is 400018 rather than the 400015 used for a
        // wrong parent type, again on the "parent" field.
        RPMExceptionMock[] validationRPMExceptionMocks = { createRPMException(
                400018,
               maintenanceEstimates.getClass().getName(),
               "parent" ,maintenanceEstimates.getID())
        };

        verifySaveMustFail(maintenanceEstimates, null,
            validationRPMExceptionMocks);
    }

    /**
     * Test success on maximum values validation.
     *  
     * @throws AssertionError
     * @throws Exception
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();
        Asset parentAsset = AssetFixture.createSaveFixture(this);
        maintenanceEstimates.setParent(parentAsset);
        // 9.99999999999999E12 is 9,999,999,999,999.99, the largest cost this test expects to be
        // stored.
        maintenanceEstimates
        .setActualCost(new Double(9.99999999999999E12));
        // The description is 255 characters and performedBy is 50, each at its length limit.
        maintenanceEstimates
        .setDescription(getTestString(255));
        maintenanceEstimates
        .setEstimatedCost(new Double(9.99999999999999E12));
        maintenanceEstimates
        .setPerformedBy(getTestString(50));
        
        maintenanceEstimates = (MaintenanceEstimates) saveMustSucceed(
            maintenanceEstimates, MaintenanceEstimates.class, null);

        RPMObject[] loaded = loadFromXpath(
            "/MaintenanceEstimates[id='"
                + maintenanceEstimates.getID() + "']",
            null);

        assertNotNull(loaded);
        assertTrue(loaded[0] instanceof MaintenanceEstimates);
        MaintenanceEstimatesFixture.compare(maintenanceEstimates, (MaintenanceEstimates) loaded[0],
            null);
    }

    /**
     * Test failure on maximum values validation.
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();
        Asset parentAsset = AssetFixture.createSaveFixture(this);
        maintenanceEstimates.setParent(parentAsset);
        // 1.000000000000099E13 is 10,000,000,000,000.99, one whole unit above the accepted
        // maximum.
        maintenanceEstimates
        .setActualCost(new Double(1.000000000000099E13));
        maintenanceEstimates
        .setDescription(getTestString(256));
        maintenanceEstimates
        .setEstimatedCost(new Double(1.000000000000099E13));
        maintenanceEstimates
        .setPerformedBy(getTestString(51));

        // Four mocks, one per field, in the order the fields are set: 400003 for the two cost
        // fields and 400001 for the two string fields.
        RPMExceptionMock[] validationRPMExceptionMocks = {
        createRPMException(
                400003,
                maintenanceEstimates.getClass().getName(),
               "actualCost",maintenanceEstimates.getID()),
        createRPMException(
                400001,
                maintenanceEstimates.getClass().getName(),
                "description", maintenanceEstimates.getID()),
        createRPMException(
                400003,
                maintenanceEstimates.getClass().getName(),
                "estimatedCost", maintenanceEstimates.getID()),
        createRPMException(
                400001,
                maintenanceEstimates.getClass().getName(),
                "performedBy", maintenanceEstimates.getID())};

        verifySaveMustFail(maintenanceEstimates, null,
            validationRPMExceptionMocks);
    }

    /**
     * Test success on minimum values validation.
     *  
     * @throws AssertionError
     * @throws Exception
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        maintenanceEstimates = new MaintenanceEstimates();
        Asset parentAsset = AssetFixture.createSaveFixture(this);
        maintenanceEstimates.setParent(parentAsset);
        // Only the costs are set, at zero; the string fields stay unset, so this also shows that
        // they are optional.
        maintenanceEstimates
        .setActualCost(new Double(0.0));
        maintenanceEstimates
        .setEstimatedCost(new Double(0.0));
       
        maintenanceEstimates = (MaintenanceEstimates) saveMustSucceed(
            maintenanceEstimates, MaintenanceEstimates.class, null);

        RPMObject[] loaded = loadFromXpath(
            "/MaintenanceEstimates[id='"
                + maintenanceEstimates.getID() + "']",
            null);

        assertNotNull(loaded);
        assertTrue(loaded[0] instanceof MaintenanceEstimates);
        MaintenanceEstimatesFixture.compare(maintenanceEstimates, (MaintenanceEstimates) loaded[0],
            null);
    }

    /**
     * Test failure on minimum values validation.
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
	maintenanceEstimates = new MaintenanceEstimates();
	Asset parentAsset = AssetFixture.createSaveFixture(this);
	maintenanceEstimates.setParent(parentAsset);
	// -1.0 lies just below the zero lower bound accepted in testSuccessValidationMin.
	maintenanceEstimates.setActualCost(new Double(-1.0));
	maintenanceEstimates.setEstimatedCost(new Double(-1.0));

	// Only the two cost fields are expected to fail, both with 400003; no string field is set, so
	// no 400001 is listed.
	RPMExceptionMock[] validationRPMExceptionMocks = {
	createRPMException(
		400003,
		maintenanceEstimates.getClass().getName(),
		"actualCost", maintenanceEstimates.getID()),
	createRPMException(
		400003,
		maintenanceEstimates.getClass().getName(),
		"estimatedCost", maintenanceEstimates.getID()),
		 
	};
	// The parent here is valid, so the negative costs must be the only cause of the failure.
	verifySaveMustFail(maintenanceEstimates, null,
		validationRPMExceptionMocks);
    }
}
