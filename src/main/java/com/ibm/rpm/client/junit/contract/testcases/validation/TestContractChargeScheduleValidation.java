/*
 * Checks the server's validation of a contract charge schedule. Each test builds a schedule and
 * saves it through the inherited helpers. It then either expects the save to fail with specific
 * exception mocks, or reloads the schedule by ID with an XPath query and compares it to the saved
 * copy. setUp gives every test a fresh, empty schedule in the shared field. The amount tests probe
 * both edges of the allowed range. The default tests show that a missing schedule date and amount
 * are filled in on insert but cannot be cleared later.
 */
package com.ibm.rpm.client.junit.contract.testcases.validation;

import com.ibm.rpm.client.junit.contract.fixtures.ContractChargeScheduleFixture;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.framework.RPMObject;

/**
 * 	This class tests validation for ContractChargeSchedule container.
 */
public class TestContractChargeScheduleValidation extends GenericValidation {
	
	/**
	 * Replaced in every setUp, then reassigned with the copy returned by saveMustSucceed, so later
	 * lookups use the ID that the save produced.
	 */
	private ContractChargeSchedule contractChargeSchedule;
	
	public void setUp() throws Exception {
		super.setUp();
		contractChargeSchedule = new ContractChargeSchedule();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		
		// A saved contract folder is the parent under test here; the expected failure is tied to
		// the parent field.
		ContractFolder parentContractFolder =
			ContractFolderFixture.createSaveFixture(1, this);
		
		contractChargeSchedule.setParent(parentContractFolder);
		
		// The mock pairs an error code with the class name, the field name and the schedule's ID,
		// describing the one failure that verifySaveMustFail is expected to see.
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400015, 
				contractChargeSchedule.getClass().getName(), 
				"parent",
				contractChargeSchedule.getID());
		verifySaveMustFail(contractChargeSchedule, null, new RPMExceptionMock[] 
				{ rPMExceptionMock });
		
	}

	
	public void testInsertWithoutParent() throws AssertionError, Exception {
		// The parent is cleared explicitly, and the expected code differs from the invalid-parent
		// case, so a missing parent and a wrong parent are separate checks.
		contractChargeSchedule.setParent(null);
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400018, 
				contractChargeSchedule.getClass().getName(), 
				"parent",
				contractChargeSchedule.getID());
		verifySaveMustFail(contractChargeSchedule, null, new RPMExceptionMock[] 
				{ rPMExceptionMock });
	}
	
	
	/* max 13 digits - success - 9999999999999.99 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// Every amount test first saves a real contract as parent, so that only the amount decides
		// the outcome of the save.
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		// 9.99999999999999E12 is 9999999999999.99, which has thirteen digits before the point plus
		// two decimals, the largest value the comment above allows.
		contractChargeSchedule.setAmount(new Double (
				9.99999999999999E12));
		contractChargeSchedule = (ContractChargeSchedule) saveMustSucceed(
				contractChargeSchedule, ContractChargeSchedule.class, null);
		
			
		// Reloading by ID and comparing shows that the server stored the amount as sent, not
		// merely that it accepted it.
		RPMObject[] rpmObjects = loadFromXpath("/ContractChargeSchedule[id='" + 
				contractChargeSchedule.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractChargeSchedule);
		ContractChargeScheduleFixture.compare(contractChargeSchedule, 
				(ContractChargeSchedule) rpmObjects[0], null);				
	}
	
	/* max 13 digits - failure - 10000000000000.99 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		// 1.000000000000099E13 is 10000000000000.99, which has fourteen digits before the point,
		// one more than the limit.
		contractChargeSchedule.setAmount(new Double (
				1.000000000000099E13));	
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400003, 
				contractChargeSchedule.getClass().getName(), 
				"amount",
				contractChargeSchedule.getID());
		verifySaveMustFail(contractChargeSchedule, null, new RPMExceptionMock[] 
				{ rPMExceptionMock });
	}
	
	/* min 0 - success */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		contractChargeSchedule.setAmount(new Double (
				0.0));
		// Unlike the other saves in this class, this one passes ContractFixture.createScope()
		// rather than null as the scope.
		contractChargeSchedule = (ContractChargeSchedule) saveMustSucceed(
				contractChargeSchedule, ContractChargeSchedule.class, 
				ContractFixture.createScope());
		
			
		RPMObject[] rpmObjects = loadFromXpath("/ContractChargeSchedule[id='" + 
				contractChargeSchedule.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractChargeSchedule);
		ContractChargeScheduleFixture.compare(contractChargeSchedule, 
				(ContractChargeSchedule) rpmObjects[0], null);				
	}
	
	/* min 0 - failure - -1 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		// -1.0 lies just below the lower bound of 0 that testSuccessValidationMin saves
		// successfully.
		contractChargeSchedule.setAmount(new Double (
				-1.0));
		
		RPMExceptionMock rPMExceptionMock = createRPMException(
				400003, 
				contractChargeSchedule.getClass().getName(), 
				"amount",
				contractChargeSchedule.getID());
		verifySaveMustFail(contractChargeSchedule, null, new RPMExceptionMock[] 
				{ rPMExceptionMock });
	}
	
	/* default handling - success (insert) */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		// Saved with neither amount nor schedule date set, so any value present after the reload
		// was supplied by the server.
		contractChargeSchedule = (ContractChargeSchedule) saveMustSucceed(
				contractChargeSchedule, ContractChargeSchedule.class, null);
		
			
		RPMObject[] rpmObjects = loadFromXpath("/ContractChargeSchedule[id='" + 
				contractChargeSchedule.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractChargeSchedule);
		ContractChargeSchedule savedContractChargeSchedule = 
			(ContractChargeSchedule) rpmObjects[0];
		
		assertNotNull(savedContractChargeSchedule.getScheduleDate());
		assertNotNull(savedContractChargeSchedule.getAmount());	
		
		// Saving the reloaded object again checks that the defaulted values also pass validation
		// on an update; the second reload must then match it.
		savedContractChargeSchedule = (ContractChargeSchedule) saveMustSucceed(
				savedContractChargeSchedule, ContractChargeSchedule.class, null);
		
		rpmObjects = loadFromXpath("/ContractChargeSchedule[id='" + 
				savedContractChargeSchedule.getID() + "']", null);
		assertNotNull(rpmObjects);		
		assertTrue(rpmObjects[0] instanceof ContractChargeSchedule);
		ContractChargeScheduleFixture.compare(savedContractChargeSchedule, 
				(ContractChargeSchedule) rpmObjects[0], null);		
	}
	
	/* default handling - failure (update to NULL) */
	public void testDefaultValuesUpdateToNull() throws AssertionError, Exception {
		Contract parentContract = 
			ContractFixture.createSaveFixture(this);
		
		contractChargeSchedule.setParent(parentContract);
		contractChargeSchedule = (ContractChargeSchedule) saveMustSucceed(
				contractChargeSchedule, ContractChargeSchedule.class, null);
		
			
		RPMObject[] rpmObjects = loadFromXpath("/ContractChargeSchedule[id='" + 
				contractChargeSchedule.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ContractChargeSchedule);
		ContractChargeSchedule savedContractChargeSchedule = 
			(ContractChargeSchedule) rpmObjects[0];
		
		assertNotNull(savedContractChargeSchedule.getScheduleDate());
		assertNotNull(savedContractChargeSchedule.getAmount());	
		
		// Both values are cleared at once, so the save must report two failures, one per field,
		// both with the same code.
		savedContractChargeSchedule.setScheduleDate(null);
		savedContractChargeSchedule.setAmount(null);
		
		RPMExceptionMock rPMExceptionMock0 = createRPMException(
				400065, 
				savedContractChargeSchedule.getClass().getName(), 
				"scheduleDate",
				savedContractChargeSchedule.getID());
		RPMExceptionMock rPMExceptionMock1 = createRPMException(
				400065, 
				savedContractChargeSchedule.getClass().getName(), 
				"amount",
				savedContractChargeSchedule.getID());
		verifySaveMustFail(savedContractChargeSchedule, null, new RPMExceptionMock[] 
				{ rPMExceptionMock0, rPMExceptionMock1 });
	}
}
