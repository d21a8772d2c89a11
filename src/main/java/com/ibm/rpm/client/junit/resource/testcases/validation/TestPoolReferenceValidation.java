package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolReferenceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.scope.PoolReferenceScope;

/**
 * Constraints: parent not Null, organizationName (varChar50)
 * organizationWebsite (varChar50) organizationAddress (varChar255)
 * organizationTelephone (varChar25) organizationFax (varChar25) contactName
 * (varChar50) contactEmail (varChar50) contactTelephone (varChar25)
 * contactFax (varChar25)
 */
public class TestPoolReferenceValidation extends GenericValidation {
    /** contains the pool reference used for the validation tests */
    private PoolReference mainReference;

    /** contains the pool reference scope used for the validation tests */
    private PoolReferenceScope mainScope;

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        this.mainScope = new PoolReferenceScope();
        // Company size is left out of the scope, so the fixture and the comparison skip that part.
        this.mainScope.setCompanySize(false);

        // The parent pool is saved first so the reference points at a stored parent.
        Pool pool = PoolFixture.createFixture(false, 0, null, this);

        /* store the parent pool */
        pool = (Pool) save(pool, null).getRpmObject();

        this.mainReference = PoolReferenceFixture.createFixture(pool, this.mainScope);
    }

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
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
        this.mainReference.setParent(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400018, this.mainReference.getClass().getName(), "parent", this.mainReference.getID())};
        verifySaveMustFail(this.mainReference, null, expectedExceptions);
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
        ClientCostCenter wrongParent = new ClientCostCenter();
        this.mainReference.setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(
                400015, this.mainReference.getClass().getName(), "parent", this.mainReference.getID())};
        verifySaveMustFail(this.mainReference, null, expectedExceptions);
    }

    /**
     * Tests the validation succeeded for the upper limit of the length
     * constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidation() throws AssertionError, Exception {
        // Each value is exactly at its column length; the failing test below uses one more
        // character per field.
        this.mainReference.setContactEmail(getTestString(50));
        this.mainReference.setContactFax(getTestString(25));
        this.mainReference.setContactName(getTestString(50));
        this.mainReference.setContactTelephone(getTestString(25));
        this.mainReference.setOrganizationAddress(getTestString(255));
        // Organization address is set twice with the same value, so nine fields are covered.
        this.mainReference.setOrganizationAddress(getTestString(255));
        this.mainReference.setOrganizationFax(getTestString(25));
        this.mainReference.setOrganizationName(getTestString(50));
        this.mainReference.setOrganizationTelephone(getTestString(25));
        this.mainReference.setOrganizationWebsite(getTestString(50));

        this.mainReference = (PoolReference) saveMustSucceed(this.mainReference,
                PoolReference.class,
                null);

        /* build an example object carrying the saved ID */
        RPMObject example = new PoolReference();
        example.setID(this.mainReference.getID());

        /* load the object from database and test the existence and values */
        RPMObject rpmObject = loadFromID(example, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof PoolReference);
        PoolReferenceFixture.compare(this.mainReference, (PoolReference) rpmObject, null);
    }

    /**
     * Tests the validation fails for the length constraints.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidation() throws AssertionError, Exception {
        // Each field is one character past its limit and must give length error 400001.
        this.mainReference.setContactEmail(getTestString(51));
        this.mainReference.setContactFax(getTestString(26));
        this.mainReference.setContactName(getTestString(51));
        this.mainReference.setContactTelephone(getTestString(26));
        this.mainReference.setOrganizationAddress(getTestString(256));
        this.mainReference.setOrganizationAddress(getTestString(256));
        this.mainReference.setOrganizationFax(getTestString(26));
        this.mainReference.setOrganizationName(getTestString(51));
        this.mainReference.setOrganizationTelephone(getTestString(26));
        this.mainReference.setOrganizationWebsite(getTestString(51));

        // There is one length error per distinct field, nine in all, because the repeated address
        // setter adds no second error.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "contactEmail", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "contactFax", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "contactName", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "contactTelephone", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "organizationAddress", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "organizationFax", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "organizationName", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "organizationTelephone", this.mainReference.getID()),
                createRPMException(400001, this.mainReference.getClass().getName(),
                        "organizationWebsite", this.mainReference.getID())};
        verifySaveMustFail(this.mainReference, null, expectedExceptions);
    }
}
