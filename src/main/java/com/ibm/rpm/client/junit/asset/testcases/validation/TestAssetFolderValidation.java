/*
 * Exercises server-side save validation for AssetFolder by building folders in memory and handing
 * them to the save helpers inherited from GenericValidation. Success cases save through
 * saveMustSucceed, reload the folder by its ID with an XPath query and compare it with the saved
 * copy via AssetFolderFixture.compare. Failure cases build an array of expected RPMExceptionMock
 * entries and pass it to verifySaveMustFail. Each test assigns a fresh folder to the shared
 * assetFolder field before using it.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * Validation tests for saving
 * com.ibm.rpm.asset.containers.AssetFolder
 */
public class TestAssetFolderValidation extends GenericValidation
{
	//Define the save fixture
	private AssetFolder assetFolder;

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

	/**
	 * A folder nested under another folder is accepted. The parent is created by
	 * AssetFolderFixture before it is attached, and no other parent is set.
	 */
	public void testInsertWithParentAssetFolder() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		this.assetFolder.setName(this.getTestString(50));
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.assetFolder.setParent(parent);
		// Save the Entity and loads the saved object.
		this.assetFolder = (AssetFolder) saveMustSucceed(this.assetFolder, AssetFolder.class, null);
		// The ID in this query is read from the object returned by saveMustSucceed, not from the
		// instance built above, which is why the save result is assigned back to the field first.
		RPMObject[] result = loadFromXpath("/AssetFolder[id='" 
			+ this.assetFolder.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof AssetFolder);
		AssetFolderFixture.compare(this.assetFolder, (AssetFolder) result[0], null);
	}

	/**
	 * An Asset is not an acceptable parent for a folder, so the save is expected to fail with a
	 * single exception reported against the "parent" field.
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		this.assetFolder.setName("test");
		Asset parentAsset = AssetFixture.createSaveFixture(this);
		this.assetFolder.setParent(parentAsset);
		RPMExceptionMock[] exceptions = {this.createRPMException(400015, this.assetFolder.getClass().getName(), "parent", this.assetFolder.getID())};		
		this.verifySaveMustFail(this.assetFolder, null, exceptions);
	}

	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		RPMExceptionMock[] exceptions = {this.createRPMException(400006, this.assetFolder.getClass().getName(), "name", this.assetFolder.getID())};		
		this.verifySaveMustFail(this.assetFolder, null, exceptions);
	}

	public void testFailureValidationMin() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		// An empty name is reported with code 400073, while a folder whose setName is never
		// called, in testInsertWithoutMandatoryFields, is reported with 400006.
		this.assetFolder.setName("");
		RPMExceptionMock[] exceptions = {this.createRPMException(400073, this.assetFolder.getClass().getName(), "name", this.assetFolder.getID())};		
		this.verifySaveMustFail(this.assetFolder, null, exceptions);
	}

	/**
	 * A folder needs no parent: unlike Asset, a folder with only a name set is saved and loaded
	 * back successfully.
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		this.assetFolder.setName(this.getTestString(50));
		// Save the Entity and loads the saved object.
		this.assetFolder =  (AssetFolder) saveMustSucceed(this.assetFolder, AssetFolder.class, null);
		RPMObject[] result = loadFromXpath("/AssetFolder[id='" + this.assetFolder.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof AssetFolder);
		AssetFolderFixture.compare(this.assetFolder, (AssetFolder) result[0], null);
	}

	/**
	 * Runs the same steps as testInsertWithoutParent. The name length of 50 is the passing side of
	 * the limit whose failing side, 51, is checked in testFailureValidationMax.
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		this.assetFolder.setName(this.getTestString(50));
		// Save the Entity and loads the saved object.
		this.assetFolder =  (AssetFolder) saveMustSucceed(this.assetFolder, AssetFolder.class, null);
		RPMObject[] result = loadFromXpath("/AssetFolder[id='" + this.assetFolder.getID() + "']", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof AssetFolder);
		AssetFolderFixture.compare(this.assetFolder, (AssetFolder) result[0], null);
	}

	public void testFailureValidationMax() throws AssertionError, Exception
	{
		this.assetFolder = new AssetFolder();
		this.assetFolder.setName(this.getTestString(51));
		// One character past the passing length is expected to produce exactly one exception, on
		// "name".
		RPMExceptionMock[] exceptions = {this.createRPMException(400001, this.assetFolder.getClass().getName(), "name", this.assetFolder.getID())};
		this.verifySaveMustFail(this.assetFolder, null, exceptions);	}
}
