package com.ibm.rpm.client.junit.contract.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.contract.fixtures.ContractChargeScheduleFixture;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

import java.util.Calendar;

/**
 * TestContractChargeSchedule class tests operations with ContractChargeSchedule.
 * 
 */
public class TestContractChargeSchedule extends ClientTestController {

	/**
	 * Built fresh in setUp for every test; a null scope in a test exercises the unscoped path.
	 */
	private ContractScope fMainScope = null;

	public TestContractChargeSchedule(String theName) {
		super();
		setName(theName);
	}

	/*
 * @see TestCase#setUp()
 */
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		fMainScope = ContractChargeScheduleFixture.createScope();
	}

	/*
	 * @see TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * inserting ContractChargeSchedule without scope and then loading from XPath
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
		insert(null, false);
	}

	/**
	 * inserting ContractChargeSchedule without scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
		insert(null, true);
	}

	/**
	 * inserting ContractChargeSchedule with scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
		insert(fMainScope, true);
	}

	/**
	 * updating ContractChargeSchedule without scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
		update(null , true);
	}

	/**
	 * updating ContractChargeSchedule with scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
		update(fMainScope , true);
	}


	/**
	 * inserting ContractChargeSchedule with given scope, loading it and then deleting it
	 * @throws AssertionFailedError
	 * @param contractChargeScheduleScope
	 * @param loadFromId
	 */
	private void insert(ContractScope contractChargeScheduleScope, boolean loadFromId) throws AssertionError, Exception {
		ContractChargeSchedule contractChargeSchedule = insertContractChargeSchedule(contractChargeScheduleScope, loadFromId);
		deleteContractChargeSchedule(contractChargeSchedule, loadFromId);
	}

	/**
	 * inserting ContractChargeSchedule with given scope then loading after insertion
	 * @throws AssertionFailedError
	 * @param contractChargeScheduleScope
	 * @param loadFromId
	 * @return ContractChargeSchedule with ID and generated fields
	 */
	private ContractChargeSchedule insertContractChargeSchedule(ContractScope contractChargeScheduleScope, boolean loadFromId) throws Exception {
	  // The schedule fixture is created before its parent, then attached to it; the parent is
	  // saved first so the schedule can reference a stored contract.
	  ContractChargeSchedule contractChargeSchedule = ContractChargeScheduleFixture.createFixture(contractChargeScheduleScope, this);

		// create and save the parent contract
		Contract contract = ContractFixture.createSaveFixture(null, this);

		contractChargeSchedule.setParent(contract);
		// The calendar returned by the getter is changed in place and set back, so the fixture's
		// date keeps its time of day but its year, month and day become fixed.
		Calendar c = contractChargeSchedule.getScheduleDate();
		// Calendar months start at 0, so 3 means April: the date becomes 1 April 2005.
		c.set(2005,3,1);
		
		contractChargeSchedule.setScheduleDate(c);
		
		SingleResult result = save(contractChargeSchedule, contractChargeScheduleScope);
	  
		ContractChargeSchedule returnedContractChargeSchedule = (ContractChargeSchedule)result.getRpmObject();
		// Compared against the save result and again after a fresh load, so a field that is
		// returned but not stored still fails.
		ContractChargeScheduleFixture.compare(contractChargeSchedule, returnedContractChargeSchedule, contractChargeScheduleScope);
	  
		returnedContractChargeSchedule = (ContractChargeSchedule)load(returnedContractChargeSchedule, contractChargeScheduleScope, loadFromId);
		ContractChargeScheduleFixture.compare(contractChargeSchedule, returnedContractChargeSchedule, contractChargeScheduleScope);
		
		return returnedContractChargeSchedule;
	}

	/**
	 * inserting ContractChargeSchedule with given scope, then updating and deleting it
	 * @throws AssertionFailedError
	 * @param contractChargeScheduleScope
	 * @param loadFromId
	 */
	private void update(ContractScope contractChargeScheduleScope, boolean loadFromId) throws AssertionError, Exception {
		ContractChargeSchedule contractChargeSchedule = insertContractChargeSchedule(contractChargeScheduleScope, loadFromId);
		// The updated schedule replaces the inserted one so the delete step removes the latest
		// saved state.
		contractChargeSchedule = updateContractChargeSchedule(contractChargeSchedule, contractChargeScheduleScope, loadFromId);
		deleteContractChargeSchedule(contractChargeSchedule, loadFromId);
	}
	
	/**
	 * updating ContractChargeSchedule with given scope then loading
	 * @throws AssertionFailedError
	 * @param contractChargeSchedue
	 * @param contractChargeScheduleScope
	 * @param loadFromId
	 * @return contractChargeSchedue with updated fields
	 */
	private ContractChargeSchedule updateContractChargeSchedule(ContractChargeSchedule contractChargeSchedue, ContractScope contractChargeScheduleScope, boolean loadFromId) throws Exception {
		// The parameter name is spelled as shown; the object is changed in place by the fixture,
		// then saved and used as the expected value.
		ContractChargeScheduleFixture.updateFixture(contractChargeSchedue, contractChargeScheduleScope);
		SingleResult result = save(contractChargeSchedue, contractChargeScheduleScope);
	  
		ContractChargeSchedule returnedContractChargeSchedule = (ContractChargeSchedule)result.getRpmObject();
		ContractChargeScheduleFixture.compare(contractChargeSchedue, returnedContractChargeSchedule, contractChargeScheduleScope);
	  
		returnedContractChargeSchedule = (ContractChargeSchedule)load(returnedContractChargeSchedule, contractChargeScheduleScope, loadFromId);
		ContractChargeScheduleFixture.compare(contractChargeSchedue, returnedContractChargeSchedule, contractChargeScheduleScope);

		return returnedContractChargeSchedule;
	}


	/**
	 * deleting ContractChargeSchedule and checking that it can no longer be loaded
	 * @param contractChargeSchedule 
	 * @throws AssertionFailedError
	 */
	private void deleteContractChargeSchedule(ContractChargeSchedule contractChargeSchedule, boolean loadFromId) throws Exception {
		delete(contractChargeSchedule);
	
		// A load that throws is treated as "not found", so the assertion passes both on exception
		// and on a null result.
		ContractChargeSchedule deletedContractChargeSchedule = loadDeletedContractChargeSchedule(contractChargeSchedule, loadFromId);
		assertNull(deletedContractChargeSchedule);
	}
	
	private com.ibm.rpm.framework.RPMObject load(ContractChargeSchedule contractChargeSchedule, ContractScope scope, boolean loadFromId) throws Exception {
		if (loadFromId) {
			// Only the ID is copied into a new object so the load depends on the ID alone.
			ContractChargeSchedule contractChargeSchedule2Load = new ContractChargeSchedule();
			contractChargeSchedule2Load.setID(contractChargeSchedule.getID());
			return loadFromID(contractChargeSchedule2Load, scope);
		} else {	
			com.ibm.rpm.framework.RPMObject[] objs = loadFromXpath("/CONTRACTCHARGESCHEDULE[id='" + contractChargeSchedule.getID() +"']", scope);
			// An empty or null XPath result becomes null; with several matches only the first is
			// returned.
			return objs==null || objs.length == 0 ? null : objs[0];
		}
	}

	private ContractChargeSchedule loadDeletedContractChargeSchedule(ContractChargeSchedule contractChargeSchedule, boolean loadFromId) throws Exception {
		try {
			// Reloads with a null scope, so only the schedule itself must be gone after delete.
			contractChargeSchedule = (ContractChargeSchedule)load(contractChargeSchedule, null, loadFromId);
		} catch (Exception ex) {
			contractChargeSchedule = null;
		}
		return contractChargeSchedule;
	}
	

}
