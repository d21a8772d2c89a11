/*
 * Exercises validation of Contract saves, with each test case building a Contract and sending it
 * through the save helpers inherited from GenericValidation under a ContractScope. Success cases
 * reload the saved contract by an XPath query on its ID and compare it field by field with what
 * was saved. Failure cases instead list the RPMExceptionMock entries the save must raise, each
 * keyed by a numeric code and a field name. setUp gives each test a fresh scope, and the contract
 * field is rebuilt from scratch in every test, so tests do not depend on each other's order.
 */
package com.ibm.rpm.client.junit.contract.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;

public class TestContractValidation extends GenericValidation {

    /**
     * the test contract
     */
    private Contract contract;
    
    /**
     * the test scope
     */
    private ContractScope scope;
    
    /**
     * The superclass setup runs first, then a fresh scope is built by ContractFixture, so a test
     * that changes the scope cannot affect the next one.
     */
    public void setUp() throws Exception {
        super.setUp();
        scope = ContractFixture.createScope();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests the insert operation with the parrent <code>ContractFolder</code>.
     * 
     * @throws Exception
     *             and <code>AssertionError</code>
     */
    public void testInsertWithParentContractFolder() throws AssertionError,
        Exception {
    	contract = new Contract();
        contract.setName(GenericValidation.getTestString(50));
        
        // The folder is created and saved through the fixture before it is assigned, so the new
        // contract points at an already persisted parent; passing this lets the fixture use this
        // test's helpers.
        final ContractFolder parentFolder = ContractFolderFixture.createSaveFixture(1, this);
        contract.setParent(parentFolder);
        
        // The returned object replaces the local one so that the reload below queries by the ID
        // the save produced.
        contract = (Contract) saveMustSucceed(contract, Contract.class, scope);

        // The XPath selects contracts whose id equals the saved ID; only the first element is
        // checked, so a result with extra entries would still pass.
        RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Contract);
        Contract savedEntity = (Contract) rpmObjects[0];

		// The comparison uses the same scope as the save and load, so only fields that scope
		// covers are compared.
		ContractFixture.compare(contract, savedEntity, scope);
    }
    
    /**
     * Tests the insert operation with the parrent that is not <code>ContractFolder</code>.
     * 
     * @throws Exception
     *             and <code>AssertionError</code>
     */
    public void testInsertWithInvalidParent() throws AssertionError,
        Exception {
    	contract = new Contract();
        contract.setName("test");
        
        // A saved Contract, not a ContractFolder, is used as the parent; the save must then fail
        // with code 400015 on the parent field.
        final Contract parentContract = ContractFixture.createSaveFixture(this);
        contract.setParent(parentContract);
        
        final Class expectedClass = contract.getClass();
		RPMExceptionMock expectedExceptions[] = { createRPMException(400015,
				expectedClass.getName(), "parent", contract.getID()) };
		verifySaveMustFail(contract, scope, expectedExceptions);

    }

    /**
     * Tests the insert operation without required parameters.
     * 
     * @throws Exception
     *             and <code>AssertionError</code>
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError,
        Exception {
    	// No field is set at all, so the only expected error is code 400006 on name.
    	contract = new Contract();

    	final Class expectedClass = contract.getClass();
		RPMExceptionMock expectedExceptions[] = { createRPMException(400006,
				expectedClass.getName(), "name", contract.getID()) };
		verifySaveMustFail(contract, scope, expectedExceptions);

    }

    /**
     * Tests the insert operation without the parrent <code>ContractFolder</code>.
     * 
     * @throws Exception
     *             and <code>AssertionError</code>
     */
    public void testInsertWithoutParent() throws AssertionError,
        Exception {
    	// Unlike testInsertWithParentContractFolder, no parent is set, and the save must still
    	// succeed.
    	contract = new Contract();
        contract.setName(GenericValidation.getTestString(50));
        
        contract = (Contract) saveMustSucceed(contract, Contract.class, scope);

        RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Contract);
        Contract savedEntity = (Contract) rpmObjects[0];

		ContractFixture.compare(contract, savedEntity, scope);
    }


	/**
	 * Tests that the save will fail. The <code>contractType</code> is not
	 * in the available values.
	 * 
	 * @throws Exception
	 *             and <code>AssertionError</code>
	 */
	public void testFailureWithInvalidContractType() throws AssertionError,
			Exception {
		ContractType contractType = new ContractType();
		contractType.setValue("DDD");

		// These locals shadow the contract and scope fields, so this test ignores the scope from
		// setUp and uses one with only the contract type enabled.
		Contract contract = new Contract();
		contract.setName("CtrName");
		contract.setContractType(contractType);

		ContractScope scope = new ContractScope();
		scope.setContractType(true);

		final Class expectedClass = contract.getClass();
		RPMExceptionMock expectedExceptions[] = { createRPMException(400009,
				expectedClass.getName(), "contractType", contract.getID()) };
		// This is the only test that uses the one-way variant of the failure check; the others
		// call verifySaveMustFail.
		verifySaveMustFailOneWay(contract, scope, expectedExceptions);
	}
	
	 /**
	 * check if validation of max values works
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// Each value sits exactly on its limit: name 50 characters, description 255, external
		// reference 32 and amount 9999999999999.99; all must be accepted.
		contract = new Contract();
		contract.setName(GenericValidation.getTestString(50));
		contract.setDescription(GenericValidation.getTestString(255));
		contract.setExternalReference(GenericValidation.getTestString(32));
		contract.setMaximumAmount(new Double(9999999999999.99));
		
// check save is successful
		contract = (Contract) saveMustSucceed(contract, Contract.class, scope);

		RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof Contract);
		Contract savedEntity = (Contract) rpmObjects[0];

		ContractFixture.compare(contract, savedEntity, scope);
	}

	/**
	 * 
	 * check if values above the max are rejected
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		// Each value is one step past the limits of testSuccessValidationMax: 51, 256 and 33
		// characters, and an amount of 10000000000000.99. All four errors must be reported
		// together: 400001 for each too-long string and 400003 for the amount.
		contract = new Contract();
		contract.setName(GenericValidation.getTestString(51));
		contract.setDescription(GenericValidation.getTestString(256));
		contract.setExternalReference(GenericValidation.getTestString(33));
		contract.setMaximumAmount(new Double(10000000000000.99));
		
		final Class expectedClass = contract.getClass();
		RPMExceptionMock expectedExceptions[] = {
				createRPMException(400001, expectedClass.getName(), "name", contract.getID()),
				createRPMException(400001, expectedClass.getName(), "description", contract.getID()),
				createRPMException(400001, expectedClass.getName(), "externalReference", contract.getID()),
				createRPMException(400003, expectedClass.getName(), "maximumAmount", contract.getID()) };

		verifySaveMustFail(contract, scope, expectedExceptions);
	}
	
	
	/**
	 * check if validation of min values works
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		// Only the name and a zero amount are set, so 0.00 is checked as an accepted lower bound
		// with no other optional fields involved.
		contract = new Contract();
		contract.setName(GenericValidation.getTestString(50));

		contract.setMaximumAmount(new Double(0.00));
		
// check save is successful
		contract = (Contract) saveMustSucceed(contract, Contract.class, scope);

		RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof Contract);
		Contract savedEntity = (Contract) rpmObjects[0];

		ContractFixture.compare(contract, savedEntity, scope);
	}

	/**
	 * check if values below the min are rejected
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		contract = new Contract();
		// An empty name is expected to give code 400073, which differs from the 400006 code given
		// for a name that is never set in testInsertWithoutMandatoryFields.
		contract.setName("");

		// A negative amount gets the same code, 400003, as an amount above the maximum.
		contract.setMaximumAmount(new Double(-1.00));
		
		final Class expectedClass = contract.getClass();
		RPMExceptionMock expectedExceptions[] = {
				createRPMException(400003, expectedClass.getName(), "maximumAmount", contract.getID()),
				createRPMException(400073, expectedClass.getName(), "name", contract.getID()) };

		// The expected array lists maximumAmount before name, while the fields are set in the
		// opposite order.
		verifySaveMustFail(contract, scope, expectedExceptions);
	}
	
	/**
	 * check if default values are set correctly on insert
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		// The contract type is never set here, so any value found after the reload must have been
		// filled in during the insert.
		contract = new Contract();
		contract.setName(GenericValidation.getTestString(50));

		contract = (Contract) saveMustSucceed(contract, Contract.class, scope);

		RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof Contract);
		Contract savedEntity = (Contract) rpmObjects[0];

// default contract type set on insert
        assertNotNull(savedEntity.getContractType());
        
// try to re-save entity
		savedEntity = (Contract) saveMustSucceed(savedEntity, Contract.class, scope);

		rpmObjects = loadFromXpath("/Contract[id='"
				+ savedEntity.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Contract);
        Contract savedEntity1 = (Contract) rpmObjects[0];
        
		ContractFixture.compare(savedEntity, savedEntity1, scope);
	}
	
	/**
	 * check that updating a defaulted value to null is rejected
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesUpdateToNull() throws AssertionError, Exception {
		contract = new Contract();
		contract.setName(GenericValidation.getTestString(50));
		
		contract = (Contract) saveMustSucceed(contract, Contract.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/Contract[id='"
				+ contract.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof Contract);
		Contract savedEntity = (Contract) rpmObjects[0];
	// default contract type set on insert
        assertNotNull(savedEntity.getContractType());
        // The defaulted contract type is cleared on the already saved entity, so this save is an
        // update, and it must fail with code 400065 on contractType.
        savedEntity.setContractType(null);
        
		final Class expectedClass = savedEntity.getClass();
		RPMExceptionMock expectedExceptions[] = {
				createRPMException(400065, expectedClass.getName(), "contractType", savedEntity.getID()) };

		verifySaveMustFail(savedEntity, scope, expectedExceptions);
	}
	
}
