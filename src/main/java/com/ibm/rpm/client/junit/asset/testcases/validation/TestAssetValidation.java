/*
 * Covers insert and update validation for Asset, including length and numeric limits on its
 * descriptive and financial fields. Each successful insert places the asset under an AssetFolder
 * from AssetFolderFixture, saves it, reloads it by ID via XPath and compares the result with
 * AssetFixture.compare. Failure tests build one RPMExceptionMock per offending field, each naming
 * the class, the field and the asset's ID, and pass the whole array to verifySaveMustFail, so one
 * save is expected to report several violations at once. The limits come in pairs: each Max or Min
 * success test sits one step inside the bound that the matching failure test crosses.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * Validation tests for inserting and updating
 * com.ibm.rpm.asset.containers.Asset
 */
public class TestAssetValidation extends GenericValidation
{
	//Define the save fixture
	private Asset asset;

	/**
	 * Setup method.
	 */
	public void setUp() throws Exception
	{
		super.setUp();
	}

	/**
	 * Tear down method.
	 */
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	public void testInsertWithParentAssetFolder() throws AssertionError, Exception
	{
		this.asset = new Asset();
		this.asset.setName(this.getTestString(50));
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
				
		// Save the Entity and loads the saved object.
		this.asset = (Asset) saveMustSucceed(this.asset, Asset.class, null);
		RPMObject[] result = loadFromXpath("/Asset[id='" 
			+ this.asset.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof Asset);
		AssetFixture.compare(this.asset, (Asset) result[0], null);
	}

	/**
	 * The CrossChargeFinancials instance is only constructed, never saved. It serves as a parent
	 * of a type the save must refuse, and the error is expected on "parent".
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception
	{
		this.asset = new Asset();
		this.asset.setName("test");
		CrossChargeFinancials cc = new CrossChargeFinancials();
		this.asset.setParent(cc);
		RPMExceptionMock[] exceptions = {this.createRPMException(400015, this.asset.getClass().getName(), "parent", this.asset.getID())};		
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

	/**
	 * A parent is supplied and the name is left unset, so "name" is the single expected error.
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
	{
		this.asset = new Asset();
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
		RPMExceptionMock[] exceptions = {this.createRPMException(400006, this.asset.getClass().getName(), "name", this.asset.getID())};		
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

	/**
	 * Unlike AssetFolder, an Asset with a name but no parent is refused, with the error expected
	 * on "parent".
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception
	{
		this.asset = new Asset();
		this.asset.setName(this.getTestString(50));
		RPMExceptionMock[] exceptions = {this.createRPMException(400018, this.asset.getClass().getName(), "parent", this.asset.getID())};		
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

	/**
	 * This test starts from the fixture asset rather than a new Asset. Clearing tracked to null
	 * before saving is expected to produce one error, on "tracked".
	 */
	public void testUpdateWithoutMandatoryField() throws AssertionError, Exception
	{
		// Create Save Fixture
		this.asset = AssetFixture.createSaveFixture(this);
		assertNotNull(this.asset);
		// Remove mandatory field
		this.asset.setTracked(null);
		RPMExceptionMock[] exceptions = {this.createRPMException(400006, this.asset.getClass().getName(), "tracked", this.asset.getID())};		
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

	/**
	 * Each value is the largest this test treats as valid, and testFailureValidationMax goes one
	 * step past each of them. The limits are: 50 characters for name, contactPhone, model,
	 * modelNumber and serialNumber; 30 for barcodeNumber; 255 for contact and contactEmail; and
	 * 999, 1, 1000000000 and 999999999 for assetLife, depreciationMethod, initialCost and
	 * quantity.
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception
	{
		this.asset = new Asset();
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
		this.asset.setName(this.getTestString(50));
		this.asset.setBarcodeNumber(this.getTestString(30));
		this.asset.setContact(this.getTestString(255));
		this.asset.setContactEmail(this.getTestString(255));
		this.asset.setContactPhone(this.getTestString(50));
		this.asset.setModel(this.getTestString(50));
		this.asset.setModelNumber(this.getTestString(50));
		this.asset.setSerialNumber(this.getTestString(50));
		this.asset.setAssetLife(new Integer(999));
		this.asset.setDepreciationMethod(new Integer(1));
		this.asset.setInitialCost(new Double(1000000000));
		this.asset.setQuantity(new Integer(999999999));
		// Save the Entity and loads the saved object.
		this.asset =  (Asset) saveMustSucceed(this.asset, Asset.class, null);
		RPMObject[] result = loadFromXpath("/Asset[id='" + this.asset.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof Asset);
		AssetFixture.compare(this.asset, (Asset) result[0], null);
	}

	/**
	 * Every field is pushed one past its passing value, for example name 51 against 50, assetLife
	 * 1000 against 999 and initialCost 1000000001 against 1000000000.
	 */
	public void testFailureValidationMax() throws AssertionError, Exception
	{
		this.asset = new Asset();
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
		this.asset.setName(this.getTestString(51));
		this.asset.setBarcodeNumber(this.getTestString(31));
		this.asset.setContact(this.getTestString(256));
		this.asset.setContactEmail(this.getTestString(256));
		this.asset.setContactPhone(this.getTestString(51));
		this.asset.setModel(this.getTestString(51));
		this.asset.setModelNumber(this.getTestString(51));
		this.asset.setSerialNumber(this.getTestString(51));
		this.asset.setAssetLife(new Integer(1000));
		this.asset.setDepreciationMethod(new Integer(2));
		this.asset.setInitialCost(new Double(1000000001));
		this.asset.setQuantity(new Integer(1000000000));
		// Twelve expected errors, one per field set above. The eight string fields use code 400001
		// and the four numeric fields use 400003, the same code testFailureValidationMin expects
		// for those numeric fields.
		RPMExceptionMock[] exceptions = {this.createRPMException(400001, this.asset.getClass().getName(), "name", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "barcodeNumber", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "contact", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "contactEmail", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "contactPhone", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "model", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "modelNumber", this.asset.getID()), this.createRPMException(400001, this.asset.getClass().getName(), "serialNumber", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "assetLife", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "depreciationMethod", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "initialCost", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "quantity", this.asset.getID())};
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

	/**
	 * These lower bounds must be accepted: assetLife at 1, and depreciationMethod, initialCost and
	 * quantity at 0. The name is kept at 50 characters because an empty name fails in
	 * testFailureValidationMin.
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception
	{
		this.asset = new Asset();
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
		this.asset.setName(this.getTestString(50));
		this.asset.setAssetLife(new Integer(1));
		this.asset.setDepreciationMethod(new Integer(0));
		this.asset.setInitialCost(new Double(0));
		this.asset.setQuantity(new Integer(0));
		// Save the Entity and loads the saved object.
		this.asset =  (Asset) saveMustSucceed(this.asset, Asset.class, null);
		RPMObject[] result = loadFromXpath("/Asset[id='" + this.asset.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof Asset);
		AssetFixture.compare(this.asset, (Asset) result[0], null);
	}

	/**
	 * Each numeric field is one below its passing minimum (assetLife 0 against 1, the other three
	 * -1 against 0), and the name is set to an empty string.
	 */
	public void testFailureValidationMin() throws AssertionError, Exception
	{
		this.asset = new Asset();
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.asset.setParent(parent);
		this.asset.setName("");
		this.asset.setAssetLife(new Integer(0));
		this.asset.setDepreciationMethod(new Integer(-1));
		this.asset.setInitialCost(new Double(-1));
		this.asset.setQuantity(new Integer(-1));
		// Five expected errors. The empty name uses the same code as the empty folder name in
		// TestAssetFolderValidation, and each numeric field uses the range code also expected in
		// testFailureValidationMax.
		RPMExceptionMock[] exceptions = {this.createRPMException(400073, this.asset.getClass().getName(), "name", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "assetLife", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "depreciationMethod", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "initialCost", this.asset.getID()), this.createRPMException(400003, this.asset.getClass().getName(), "quantity", this.asset.getID())};		
		this.verifySaveMustFail(this.asset, null, exceptions);
	}

}
