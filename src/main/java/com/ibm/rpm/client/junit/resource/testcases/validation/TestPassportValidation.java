package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PassportFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Constraints: visas (selection) not Null
 */
public class TestPassportValidation extends GenericValidation {
    /** contains the main scope object for validation tests */
    private ResourceScope mainScope;

    /** contains the parent pool object for validation tests */
    private Pool parentPool;

    /** contains the main resource object for validation tests */
    private Resource mainResource;

    /** contains the main passport object for validation tests */
    private Passport mainPassport;

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();

        // The scope includes the passport so it is saved and loaded with the resource.
        this.mainScope = new ResourceScope();
        this.mainScope.setPassport(true);

        this.parentPool = PoolFixture.createSaveFixture(this);
        /* create the main resource object to store it in the RPM database */
        this.mainResource = ResourceFixture.createFixture(this.parentPool,
                this.mainScope, this);

        /* set the parent */
        this.mainResource.setParent(this.parentPool);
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
     * Tests the validation succeeded for the selection enumeration
     * constraint.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidation() throws AssertionError, Exception {
        // Value 3 is inside the visa selection enumeration and must be accepted.
        this.mainPassport = PassportFixture.createFixture(this.mainResource,
                new Integer(3));

        this.mainResource.setPassport(this.mainPassport);

        this.mainResource = (Resource) saveMustSucceed(this.mainResource,
                Resource.class,
                this.mainScope);

        RPMObject[] rpmObjects = loadFromXpath(
                "/Resource[id='" + this.mainResource.getID() + "']", this.mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        assertNotNull(((Resource) rpmObjects[0]).getPassport());
        PassportFixture.compare(this.mainPassport,
                ((Resource) rpmObjects[0]).getPassport());
    }

    /**
     * Tests the validation fails for the selection enumeration constraint.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidation() throws AssertionError, Exception {
        // Value 4 lies outside the visa selection and must give enumeration error 400002.
        this.mainPassport = PassportFixture
                .createFixture(this.mainResource, new Integer(4));

        this.mainResource.setPassport(this.mainPassport);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400002, this.mainPassport.getClass().getName(), "visas",
                this.mainPassport.getID())};
        verifySaveMustFail(this.mainResource, this.mainScope, expectedExceptions);
    }

    /**
     * Tests the validation fails for a NULL value.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationNull() throws AssertionError, Exception {
        this.mainPassport = PassportFixture.createFixture(this.mainResource,
                new Integer(4));
        // Without a valid passport the visas count as unset and give error 400012, not the
        // enumeration error the value 4 would cause otherwise.
        this.mainPassport.setHasValidPassport(Boolean.FALSE);

        this.mainResource.setPassport(this.mainPassport);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400012, this.mainPassport.getClass().getName(), "visas",
                this.mainPassport.getID())};
        verifySaveMustFail(this.mainResource, this.mainScope, expectedExceptions);
    }
}
