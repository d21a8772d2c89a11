package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.Calendar;

/**
 * Test Resource Cost Center Assignment objects validation constraints
 * 
 */
public class TestResourceCostCenterAssignmentValidation extends
		GenericValidation {

	/**
	 * Main test scope
	 */
	private ResourceScope mainScope;

	/**
	 * Resource holding the tested cost centers
	 */
	private Resource mainResource;

	/**
	 * The resource cost centers
	 */
	private ResourceCostCenterAssignment[] costCenters;

	/**
	 * The parent pool to use for all cases
	 */
	private Pool parentPool;

	private Calendar calendar1, calendar2;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
		mainScope = new ResourceScope();
		// Without cost center assignments in the scope the fixture would have no array for the
		// tests to take element zero from.
		mainScope.setResourceCostCenterAssignments(true);
		parentPool = PoolFixture.createSaveFixture(this);
		mainResource = ResourceFixture.createFixture(parentPool, 1, mainScope,
				this);
		// Check the fixture
		assertNotNull(mainResource.getResourceCostCenterAssignments());
		// All tests use only the first assignment, so the setup requires it to exist and to hold a
		// client cost center, which the mandatory field test then clears.
		assertNotNull(mainResource.getResourceCostCenterAssignments()[0]);
		assertNotNull(mainResource.getResourceCostCenterAssignments()[0]
				.getClientCostCenter());
		costCenters = mainResource.getResourceCostCenterAssignments();
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Nominal case to test without parent object reference
	 * <li>Try to save the object and verify correct behavior has occurred
	 * 
	 * @throws AssertionError
	 *             In case of error
	 * @throws Exception
	 *             In case of error
	 */
	public void testFailureWithoutParent() throws AssertionError, Exception {
		// Set the reference to null
		costCenters[0].setParent(null);
		// Prepare the vector exception
		RPMExceptionMock[] expectedExceptions = { createRPMException(
				400018,
				costCenters[0].getClass().getName(), "parent",
				costCenters[0].getID()) };
		// Save with the fixture
		verifySaveMustFail(costCenters[0], null, expectedExceptions);
	}

	/**
	 * Nominal case to test with a parent object of the wrong type
	 * <li>Try to save the object and verify correct behavior has occurred
	 * 
	 * @throws AssertionError
	 *             In case of error
	 * @throws Exception
	 *             In case of error
	 */
	public void testFailureWithInvalidParent() throws AssertionError,
			Exception {
		// Set a parent of the wrong type
		Education wrongParent = new Education();
		// An object of an unrelated type is used as the parent to get the wrong type code rather
		// than the missing parent code.
		costCenters[0].setParent(wrongParent);
		// Prepare the vector exception
		RPMExceptionMock[] expectedExceptions = { createRPMException(
				400015,
				costCenters[0].getClass().getName(), "parent",
				costCenters[0].getID()) };
		// Save with the fixture
		verifySaveMustFail(costCenters[0], null, expectedExceptions);
	}

	/**
	 * Nominal case to test without specifying any object mandatory fields
	 * <li>Try to save the object and verify correct behavior has occurred
	 * 
	 * @throws AssertionError
	 *             In case of error
	 * @throws Exception
	 *             In case of error
	 */
	public void testFailureWithoutMandatoryFields() throws AssertionError,
			Exception {
		// Set the reference to null
		costCenters[0].setClientCostCenter(null);
		// Prepare the vector exception
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400011,
				costCenters[0].getClass().getName(), "clientCostCenter",
				costCenters[0].getID()), };
		// Save with the fixture
		verifySaveMustFail(mainResource, mainScope, expectedExceptions);
	}
}
