/*
 * Checks the server's validation of contract folders. Each test builds a new folder and saves it
 * with the shared scope. It then either expects a specific exception mock, or reloads the folder
 * by ID through XPath and compares it with the saved copy. The tests show that the name is
 * mandatory, may not be empty and is limited to 50 characters. A folder may sit under another
 * folder or have no parent, but not under a contract.
 */
package com.ibm.rpm.client.junit.contract.testcases.validation;

import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;

/**
 * 	This class tests validation for ContractFolder container.
 */
public class TestContractFolderValidation extends GenericValidation {
	private ContractFolder contractFolder;
	/**
	 * Built by ContractFixture.createScope in setUp and passed alike to saveMustSucceed,
	 * verifySaveMustFail, loadFromXpath and compare.
	 */
	private ContractScope scope;

    public void setUp() throws Exception {
    	super.setUp();
    	scope = ContractFixture.createScope();
    }
    
	public void tearDown() throws Exception {
    	super.tearDown();
	}

	public void testInsertWithParentContractFolder() throws AssertionError,
			Exception {
		contractFolder = new ContractFolder();
		contractFolder.setName(getTestString(50));		
		
		// A saved folder as parent is the accepted nesting case, the counterpart of the contract
		// parent rejected in testInsertWithInvalidParent.
		ContractFolder parentFolder =
			ContractFolderFixture.createSaveFixture(
				1, this);
			
		contractFolder.setParent(parentFolder);
		contractFolder = (ContractFolder) saveMustSucceed(contractFolder,
				ContractFolder.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ContractFolder[id='"
				+ contractFolder.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractFolder);
		ContractFolderFixture
				.compare(contractFolder, (ContractFolder) rpmObjects[0], scope);
	}
	
	public void testInsertWithInvalidParent() throws AssertionError,
			Exception {

		contractFolder = new ContractFolder();
		contractFolder.setName("test");

		/* ContractFolder parent can only be a ContractFolder or null */
		Contract parentContract = ContractFixture
				.createSaveFixture(this);
		contractFolder.setParent(parentContract);
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400015, 
				contractFolder.getClass().getName(), 
				"parent",
				contractFolder.getID());
		
		verifySaveMustFail(contractFolder, scope, 
				new RPMExceptionMock[] { rPMExceptionMock });
	}
	
	public void testInsertWithoutMandatoryFields() throws AssertionError,
			Exception {		
		// No name is set at all, so the expected failure is on the name field.
		contractFolder = new ContractFolder();
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400006, 
				contractFolder.getClass().getName(), 
				"name",
				contractFolder.getID());
		
		verifySaveMustFail(contractFolder, scope, 
				new RPMExceptionMock[] { rPMExceptionMock });
	}

	public void testFailureValidationMin() throws AssertionError,
			Exception {		
		contractFolder = new ContractFolder();
		// An empty string is expected to fail with a different code from a missing name, so null
		// and empty names are checked separately.
		contractFolder.setName("");
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400073, 
				contractFolder.getClass().getName(), 
				"name",
				contractFolder.getID());
		
		verifySaveMustFail(contractFolder, scope, 
				new RPMExceptionMock[] { rPMExceptionMock });
	}
	
	public void testInsertWithoutParent() throws AssertionError,
			Exception {

		contractFolder = new ContractFolder();
		// Uses a 50-character name, so the root-level insert also exercises the longest valid
		// name.
		contractFolder.setName(getTestString(50));		
		
		contractFolder = (ContractFolder) saveMustSucceed(contractFolder,
				ContractFolder.class, scope);

		RPMObject[] rpmObjects = loadFromXpath("/ContractFolder[id='"
				+ contractFolder.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractFolder);
		ContractFolderFixture
				.compare(contractFolder, (ContractFolder) rpmObjects[0], scope);
	}
	
	public void testSuccessValidationMax() throws AssertionError, Exception {
		contractFolder = new ContractFolder();
		// Exactly the 50-character limit, which testFailureValidationMax exceeds by one.
		contractFolder.setName(getTestString(50));
	
		contractFolder = (ContractFolder) saveMustSucceed(contractFolder,
				ContractFolder.class, scope);
		RPMObject[] rpmObjects = loadFromXpath("/ContractFolder[id='"
				+ contractFolder.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractFolder);
		ContractFolderFixture
				.compare(contractFolder, (ContractFolder) rpmObjects[0], scope);
	}

	/* max length for name is 50 */
	public void testFailureValidationMax() throws AssertionError,
			Exception {

		contractFolder = new ContractFolder();
		// 50 + 1 is one character past the length that testSuccessValidationMax saves
		// successfully.
		contractFolder.setName(getTestString(50 + 1));

		RPMExceptionMock rPMExceptionMock = createRPMException(
				400001, 
				contractFolder.getClass().getName(), 
				"name",
				contractFolder.getID());
		
		verifySaveMustFail(contractFolder, scope, 
				new RPMExceptionMock[] { rPMExceptionMock });
	}
}
