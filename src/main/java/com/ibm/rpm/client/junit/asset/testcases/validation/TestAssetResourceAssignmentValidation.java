/*
 * Checks the save rules for AssetResourceAssignment, which ties a Resource from ResourceFixture to
 * a parent Asset. The success test saves the assignment and reloads the Asset that holds it. The
 * other three tests each withhold or replace one input and hand a one-entry expectation array to
 * verifySaveMustFail. The steps follow the organizational-assignment tests, with the resource link
 * in place of the organizational one.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetResourceAssignment;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Validation tests for saving
 * com.ibm.rpm.asset.containers.AssetResourceAssignment
 */
public class TestAssetResourceAssignmentValidation extends GenericValidation
{
	//Define the save fixture
	private AssetResourceAssignment assetAssignment;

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

	public void testInsertWithParentAsset() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetResourceAssignment();
		Asset parent = AssetFixture.createSaveFixture(this);
		this.assetAssignment.setParent(parent);
		Resource resource = ResourceFixture.createSaveFixture(this);
		this.assetAssignment.setResource(resource);
		
		// Save the Entity and loads the saved object.
		this.assetAssignment = (AssetResourceAssignment) saveMustSucceed(this.assetAssignment, AssetResourceAssignment.class, null);
		// The XPath nests the assignment ID inside an Asset predicate, so the result is the parent
		// Asset, not the assignment, and result[0] is checked and cast as an Asset.
		RPMObject[] result = loadFromXpath("/Asset[AssetResourceAssignment[id='" 
			+ this.assetAssignment.getID() + "']]", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof Asset);
		AssetFixture.compare(parent, (Asset) result[0], null);
	}

	public void testInsertWithInvalidParent() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetResourceAssignment();
		// A saved AssetFolder is a valid parent for an Asset but not for this assignment, so
		// "parent" is the expected failing field.
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.assetAssignment.setParent(parent);
		Resource resource = ResourceFixture.createSaveFixture(this);
		this.assetAssignment.setResource(resource);
		RPMExceptionMock[] exceptions = {this.createRPMException(400015, this.assetAssignment.getClass().getName(), "parent", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}

	public void testInsertWithoutParent() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetResourceAssignment();
		// The resource is supplied so that the absent parent is the only validation error left.
		Resource resource = ResourceFixture.createSaveFixture(this);
		this.assetAssignment.setResource(resource);
		RPMExceptionMock[] exceptions = {this.createRPMException(400018, this.assetAssignment.getClass().getName(), "parent", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}

	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetResourceAssignment();
		Asset parent = AssetFixture.createSaveFixture(this);
		this.assetAssignment.setParent(parent);
		// The parent is valid and setResource is never called, so "resource" is the one field
		// expected to be reported.
		RPMExceptionMock[] exceptions = {this.createRPMException(400006, this.assetAssignment.getClass().getName(), "resource", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}
}
