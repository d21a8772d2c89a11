package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.LanguageProficiencyFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Constraints: parent not Null, read (int) 0-4, speak (int) 0-4,
 * write (int) 0-4
 */
public class TestLanguageProficiencyValidation extends GenericValidation {
    /** contains the main resource object for validation tests */
    private Resource mainResource;

    /** contains the main language proficiency object for validation tests */
    private LanguageProficiency mainLanguageProficiency;

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();

        // The resource is saved first so the proficiency built next has a stored parent to point
        // at; the parent tests replace that link.
        this.mainResource = ResourceFixture.createSaveFixture(this);
        this.mainLanguageProficiency = LanguageProficiencyFixture
                .createFixture(this.mainResource);
        // Attaching the proficiency to the resource keeps the object graph consistent, though the
        // tests save the proficiency on its own.
        this.mainResource
                .setLanguageProficiencies(new LanguageProficiency[] {this.mainLanguageProficiency});
    }

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests the validation failure if no parent object is defined.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureWithoutParent() throws AssertionError, Exception {
        this.mainLanguageProficiency.setParent(null);

        // Error 400018 marks a missing parent, in contrast to 400015 for a parent of the wrong
        // type in the next test.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400018, this.mainLanguageProficiency.getClass().getName(),
                "parent", this.mainLanguageProficiency.getID())};
        verifySaveMustFail(this.mainLanguageProficiency, null, expectedExceptions);
    }

    /**
     * Tests the validation failure if a wrong parent object is defined.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        // A client cost center is a valid object of the wrong kind, so validation must reject it
        // by type rather than for being absent.
        ClientCostCenter wrongParent = new ClientCostCenter();
        this.mainLanguageProficiency.setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400015, this.mainLanguageProficiency.getClass().getName(),
                "parent", this.mainLanguageProficiency.getID())};
        verifySaveMustFail(this.mainLanguageProficiency, null, expectedExceptions);
    }

    /**
     * Tests the validation succeeded for the upper limit of the read, speak
     * and write level constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // Level 4 is the highest allowed value for each level; all three are set so a single save
        // covers every upper bound.
        this.mainLanguageProficiency.setReadLevel(new Integer(4));
        this.mainLanguageProficiency.setSpeakLevel(new Integer(4));
        this.mainLanguageProficiency.setWriteLevel(new Integer(4));

        // The returned object replaces the local one because it carries the ID assigned on save,
        // which the XPath query below needs.
        this.mainLanguageProficiency = (LanguageProficiency) saveMustSucceed(
                this.mainLanguageProficiency,
                LanguageProficiency.class,
                null);

        RPMObject[] rpmObjects = loadFromXpath(
                "/LanguageProficiency[id='" + this.mainLanguageProficiency.getID()
                        + "']", null);
        assertNotNull(rpmObjects);
        // Only the first match is checked, since the ID filter should select exactly one object.
        assertTrue(rpmObjects[0] instanceof LanguageProficiency);
        LanguageProficiencyFixture.compare(this.mainLanguageProficiency,
                (LanguageProficiency) rpmObjects[0]);
    }

    /**
     * Tests the validation succeeded for the lower limit of the read, speak
     * and write level constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Level 0 is the lowest allowed value; together with the maximum test it pins the range to
        // 0-4 inclusive.
        this.mainLanguageProficiency.setReadLevel(new Integer(0));
        this.mainLanguageProficiency.setSpeakLevel(new Integer(0));
        this.mainLanguageProficiency.setWriteLevel(new Integer(0));

        this.mainLanguageProficiency = (LanguageProficiency) saveMustSucceed(
                this.mainLanguageProficiency,
                LanguageProficiency.class,
                null);

        RPMObject[] rpmObjects = loadFromXpath(
                "/LanguageProficiency[id='" + this.mainLanguageProficiency.getID()
                        + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof LanguageProficiency);
        LanguageProficiencyFixture.compare(this.mainLanguageProficiency,
                (LanguageProficiency) rpmObjects[0]);
    }

    /**
     * Tests the validation fails for the upper limit of the read, speak and
     * write level constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // One step past the maximum on all three fields, so each field must report its own
        // out-of-range error.
        this.mainLanguageProficiency.setReadLevel(new Integer(5));
        this.mainLanguageProficiency.setSpeakLevel(new Integer(5));
        this.mainLanguageProficiency.setWriteLevel(new Integer(5));

        // Error 400003 is the out-of-range code; one entry is expected per field, in read, speak,
        // write order.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "readLevel", this.mainLanguageProficiency.getID()),
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "speakLevel", this.mainLanguageProficiency.getID()),
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "writeLevel", this.mainLanguageProficiency.getID())};
        verifySaveMustFail(this.mainLanguageProficiency, null, expectedExceptions);
    }

    /**
     * Tests the validation fails for the lower limit of the read, speak and
     * write level constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // One step below the minimum, which must give the same out-of-range code as exceeding the
        // maximum.
        this.mainLanguageProficiency.setReadLevel(new Integer(-1));
        this.mainLanguageProficiency.setSpeakLevel(new Integer(-1));
        this.mainLanguageProficiency.setWriteLevel(new Integer(-1));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "readLevel", this.mainLanguageProficiency.getID()),
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "speakLevel", this.mainLanguageProficiency.getID()),
                createRPMException(400003, this.mainLanguageProficiency.getClass()
                        .getName(), "writeLevel", this.mainLanguageProficiency.getID())};
        verifySaveMustFail(this.mainLanguageProficiency, null, expectedExceptions);
    }
}
