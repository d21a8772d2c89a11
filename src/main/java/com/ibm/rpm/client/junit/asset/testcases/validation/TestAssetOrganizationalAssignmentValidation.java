/*
 * Checks the save rules for AssetOrganizationalAssignment, which links a parent Asset to an
 * organizational record built by OrganizationalFixture. Each test assembles an assignment from
 * fixture objects. It then either saves the assignment with saveMustSucceed and reloads its
 * parent, or lists the expected RPMExceptionMock errors and passes them to verifySaveMustFail.
 * Each failing case changes one input (parent type, parent presence or organizational link), so
 * each expects exactly one exception.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * Validation tests for saving
 * com.ibm.rpm.asset.containers.AssetOrganizationalAssignment
 */
public class TestAssetOrganizationalAssignmentValidation extends GenericValidation
{
	//Define the save fixture
	private AssetOrganizationalAssignment assetAssignment;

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
		this.assetAssignment = new AssetOrganizationalAssignment();
		Asset parent = AssetFixture.createSaveFixture(this);
		this.assetAssignment.setParent(parent);
		this.assetAssignment.setOrganizational(OrganizationalFixture.createSaveFixture(1, this));
		// Save the Entity and loads the saved object.
		this.assetAssignment = (AssetOrganizationalAssignment) saveMustSucceed(this.assetAssignment, AssetOrganizationalAssignment.class, null);
		// The assignment is not loaded on its own: the query selects the Asset that contains an
		// assignment with the saved ID, so a match shows the assignment was stored under that
		// parent.
		RPMObject[] result = loadFromXpath("/Asset[AssetOrganizationalAssignment[id='" 
			+ this.assetAssignment.getID() + "']]", null);
		assertNotNull(result);
		assertTrue(result[0] instanceof Asset);
		// The comparison uses the locally held parent Asset rather than the saved assignment,
		// because the query result is the parent.
		AssetFixture.compare(parent, (Asset) result[0], null);
	}

	public void testInsertWithInvalidParent() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetOrganizationalAssignment();
		// An AssetFolder is rejected as parent here, even though TestAssetValidation accepts it as
		// the parent of an Asset.
		AssetFolder parent = AssetFolderFixture.createSaveFixture(this, null);
		this.assetAssignment.setParent(parent);
		this.assetAssignment.setOrganizational(OrganizationalFixture.createSaveFixture(1, this));
		RPMExceptionMock[] exceptions = {this.createRPMException(400015, this.assetAssignment.getClass().getName(), "parent", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}

	public void testInsertWithoutParent() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetOrganizationalAssignment();
		// The organizational link is set so that the missing parent is the only error expected.
		this.assetAssignment.setOrganizational(OrganizationalFixture.createSaveFixture(1, this));
		RPMExceptionMock[] exceptions = {this.createRPMException(400018, this.assetAssignment.getClass().getName(), "parent", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}

	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception
	{
		this.assetAssignment = new AssetOrganizationalAssignment();
		Asset parent = AssetFixture.createSaveFixture(this);
		this.assetAssignment.setParent(parent);
		// With a valid parent present and setOrganizational never called, "organizational" is the
		// only field expected to fail.
		RPMExceptionMock[] exceptions = {this.createRPMException(400006, this.assetAssignment.getClass().getName(), "organizational", this.assetAssignment.getID())};		
		this.verifySaveMustFail(this.assetAssignment, null, exceptions);
	}
}
