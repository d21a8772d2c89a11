package com.ibm.rpm.client.junit.contract.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * The class tests operations with Contract.
 * 
 */
public class TestContract extends ClientTestController {

	/**
	 * Built fresh in setUp for every test; null in a test means the unscoped case, so the save,
	 * load and compare steps run with no scope.
	 */
	private ContractScope fMainScope = null;

	public TestContract(String theName) {
		super();
		setName(theName);
	}

/*
 * @see TestCase#setUp()
 */
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// Runs after super.setUp() so the fixture scope is created only once the controller is
		// ready.
		fMainScope = ContractFixture.createScope();
	}

/*
 * @see TestCase#tearDown()
 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * inserting Contract without scope and then loading from XPath
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
		insert(null, false);
	}

	/**
	 * inserting Contract without scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
		insert(null, true);
	}

	/**
	 * inserting Contract with scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
		insert(fMainScope, true);
	}

	/**
	 * updating Contract without scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
		update(null , true);
	}

	/**
	 * updating Contract with scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
		update(fMainScope , true);
	}

	/**
	 * inserting Contract with given scope, loading it and then deleting it
	 * @throws AssertionFailedError
	 * @param contractScope
	 * @param loadFromId
	 */
	private void insert(ContractScope contractScope, boolean loadFromId) throws AssertionError, Exception {
		// The insert test leaves nothing behind: the returned contract carries the server ID that
		// the delete step needs.
		Contract contract = insertContract(contractScope, loadFromId);
		deleteContract(contract, loadFromId);
	}
	
	/**
	 * inserting Contract with given scope then loading after insertion
	 * @throws AssertionFailedError
	 * @param contractScope
	 * @param loadFromId
	 * @return Contract with ID and generated fields
	 */
	private Contract insertContract(ContractScope contractScope, boolean loadFromId) throws Exception {
		// The fixture is kept as the expected value; both the save result and the reload are
		// compared against it.
		Contract contract = ContractFixture.createFixture(contractScope, this);
		SingleResult result = save(contract, contractScope);
		
		Contract returnedContract = (Contract)result.getRpmObject();
		
		// Compared twice, once against the save result and once against a fresh load, so fields
		// echoed by the save but not persisted still fail the test.
		ContractFixture.compare(contract, returnedContract, contractScope);
		
		// Loads by the returned object because the fixture has no ID until the server assigns one.
		returnedContract = (Contract)load(returnedContract, contractScope, loadFromId);
		ContractFixture.compare(contract, returnedContract, contractScope);
		return returnedContract;
	}

	/**
	 * inserting Contract with given scope, then updating and deleting it
	 * @throws AssertionFailedError
	 * @param contractScope
	 * @param loadFromId
	 */
	private void update(ContractScope contractScope, boolean loadFromId) throws AssertionError, Exception {
		Contract contract = insertContract(contractScope, loadFromId);
		// The updated object replaces the inserted one so the delete step uses the latest saved
		// state.
		contract = updateContract(contract, contractScope, loadFromId);
		deleteContract(contract, loadFromId);
	}

	/**
	 * updating Contract with given scope then loading
	 * @throws AssertionFailedError
	 * @param contract
	 * @param contractScope
	 * @param loadFromId
	 * @return contract with updated fields
	 */
	private Contract updateContract(Contract contract, ContractScope contractScope, boolean loadFromId) throws Exception {
		ContractFixture.updateFixture(contract, contractScope);
		SingleResult result = save(contract, contractScope);
		
		Contract returnedContract = (Contract)result.getRpmObject();
		
		ContractFixture.compare(contract, returnedContract, contractScope);
		returnedContract = (Contract)load(returnedContract, contractScope, loadFromId);
		ContractFixture.compare(contract, returnedContract, contractScope);

		return returnedContract;
	}

	/**
	 * deleting contract and checking that it can no longer be loaded
	 * @param contract 
	 * @throws AssertionFailedError
	 */
	private void deleteContract(Contract contract, boolean loadFromId) throws Exception {
		delete(contract);
		
		// Any exception while reloading counts as "not found", so both a thrown error and an empty
		// result pass the null check.
		Contract deletedContract = loadDeletedContract(contract, loadFromId);
		assertNull(deletedContract);
	}

	private com.ibm.rpm.framework.RPMObject load(Contract contract, ContractScope scope, boolean loadFromId) throws Exception {
		if (loadFromId) {
			// A new object holding only the ID is sent, so the load depends on the ID alone and
			// not on fields set on the passed object.
			Contract contract2load = new Contract();
			contract2load.setID(contract.getID());
			return loadFromID(contract2load, scope);
		} else {	
			// The XPath query is built from the ID; an empty or null result array yields null,
			// which the delete check treats as deleted.
			com.ibm.rpm.framework.RPMObject[] objs = loadFromXpath("/CONTRACT[id='" + contract.getID() +"']", scope);
			// Only the first match is returned; more than one match is not checked.
			return objs==null || objs.length == 0 ? null : objs[0];
		}
	}

	private Contract loadDeletedContract(Contract contract, boolean loadFromId) throws Exception {
		try {
			// Reloads with a null scope, so only the bare object must be gone, not its scoped
			// children.
			contract = (Contract)load(contract, null, loadFromId);
		} catch (Exception ex) {
			contract = null;
		}
		return contract;
	}
	
}
