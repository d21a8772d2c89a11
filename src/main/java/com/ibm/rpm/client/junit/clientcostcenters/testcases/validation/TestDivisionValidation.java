package com.ibm.rpm.client.junit.clientcostcenters.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.DivisionFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;

/**
 * Class: TestDivisionValidation.
 */
public class TestDivisionValidation extends GenericValidation {

    //  Object to test

    private Division division;


    /**
     * TestDivisionValidation constructor.
     *
     */
    public TestDivisionValidation() {
        super();
    }

    /**
     * Sets up the test.
     *
     * @throws Exception if the setup fails.
     */
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Tears down the test.
     *
     * @throws Exception if the teardown fails.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test the insert of a Division with an invalid parent
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertDivisionWithInvalidParent()
                                throws AssertionError, Exception {
            // The Pool is saved before use so the division's parent is a stored object of a type
            // divisions do not accept.
            Pool pool = PoolFixture.createSaveFixture(this);
            Division division = new Division();
            division.setName("test");
            division.setParent(pool);//invalid parent
            // The ID is read from the unsaved division, because the failed save never assigns one.
            RPMExceptionMock rpm = createRPMException(400015,
                division.getClass().getName(), "parent",
                division.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};
            verifySaveMustFail(division, null, rpms);
    }

    /**
     * Test validation of Division
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertDivisionSuccess() throws AssertionError, Exception {
            division = new Division();
            // 50 characters is the longest name that must still save;
            // testFailureValidationMaxDivision uses 51.
            division.setName(getTestString(50));
            // The saved copy replaces the local one so its assigned ID is used in the lookup
            // below.
            division = (Division)
                                    saveMustSucceed(division,
                                    Division.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/Division[id=\'"
                            + division.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof Division);
            // The reloaded division is compared field by field with the saved one.
            DivisionFixture.compare(division,
                                (Division) objects[0], null);
    }
    /**
     * Test validation failure for Division - maximum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testFailureValidationMaxDivision()
                                    throws AssertionError, Exception {
            Division division = new Division();
            // One character over the 50 limit produces error 400001 on name only.
            division.setName(getTestString(51));

            // try to save it
            RPMExceptionMock rpm = createRPMException(400001,
                division.getClass().getName(), "name",
                division.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            verifySaveMustFail(division, null, rpms);
    }
    /**
     * Test validation failure for Division - minimum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testFailureValidationMin()
                                throws AssertionError, Exception {
            Division division = new Division();
            // An empty string, unlike null, must give the minimum-length error 400073 rather than
            // the missing-field error.
            division.setName("");
            // try to save it
            RPMExceptionMock rpm = createRPMException(400073,
                division.getClass().getName(), "name",
                division.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            verifySaveMustFail(division, null, rpms);
    }

    /**
     * Test the insert of a RPMObject without mandatory fields
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithoutMandatoryFields()
                                                throws AssertionError, Exception {
            // create an empty object...
            Division division = new Division();
            // try to save it
            RPMExceptionMock rpm = createRPMException(400006,
                division.getClass().getName(), "name",
                division.getID());
            // A division with no fields set must fail only on the missing name, so name is its
            // only mandatory field.
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};
            verifySaveMustFail(division, null, rpms);
    }
}
