/*
 * Checks how the server validates Pool saves, using the GenericValidation helpers. Each failure
 * test changes one aspect of a Pool and builds the RPMExceptionMock entries it expects, each
 * holding an error code, the class name, a field name and the object ID. It then hands the object
 * and that list to verifySaveMustFail. Each success test saves through saveMustSucceed, reloads
 * the record with an XPath query on its ID, and checks the result against what was sent. setUp
 * builds mainPool from PoolFixture for the tests that use it, while the two default-value tests
 * build bare Pool objects of their own.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;

/**
 * The length tests come in pairs: testSuccessValidation sets each field to the longest value it
 * expects to be accepted, and testFailureValidation sets it one character longer, e.g. address 225
 * then 226, companyBackground 3000 then 3001, telephone and fax 25 then 26.
 */
public class TestPoolValidation extends GenericValidation
{
    /** Main test object */
    private Pool mainPool;

    /** Test parent object */
    private Pool parent = null;

    /**
     * {@inheritDoc}
     */
    protected void setUp() throws Exception
    {
        // Base setup runs first, then mainPool is replaced with a new object from PoolFixture, so
        // changes one test makes to mainPool are not seen by a test that runs after a fresh setUp.
        super.setUp();
        mainPool = PoolFixture.createFixture(false, 0, null, this);
    }

    /**
     * {@inheritDoc}
     */
    protected void tearDown() throws Exception
    {
        // Only delegates to the inherited teardown; this class adds no cleanup of its own.
        super.tearDown();
    }

    /**
     * Validates that Pool cannot be created with an invalid parent
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        //save object
        ClientCostCenter wrongParent = new ClientCostCenter();
        // A ClientCostCenter is given as the parent of a Pool; the save must be refused on the
        // parent field with code 400015, the same code TestProjectHistoryValidation expects for
        // the same case.
        mainPool.setParent(wrongParent);
        // Each expected entry carries the error code, the class name, the offending field and
        // mainPool's current ID; this test never saves mainPool, so the ID is whatever the fixture
        // left on it.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400015,
                                                                       mainPool.getClass().
                                                                       getName(),
                                                                       "parent",
                                                                       mainPool.getID())
                                                };
        // verifySaveMustFail checks the save attempt against the expected list; every call in this
        // file passes null as the middle argument.
        verifySaveMustFail(mainPool, null, expectedExceptions);
    }

    /**
     * Validates that Pool cannot be created with invalid characters
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureInvalidChars() throws AssertionError, Exception
    {
        //save object
        mainPool.setName("\"%()*/:<>?\\|\u20AC");
        // The name mixes quote, percent, parentheses, asterisk, slash, colon, angle brackets,
        // question mark, backslash, pipe and the euro sign (U+20AC), yet a single entry, code
        // 400005 on name, is expected rather than one per character.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400005,
                                                                       mainPool.getClass().
                                                                       getName(),
                                                                       "name",
                                                                       mainPool.getID())
                                                };
        verifySaveMustFail(mainPool, null, expectedExceptions);
    }

    /**
     * Validates that Pool can be created with valid maximum lengths for all the fields
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testSuccessValidation() throws AssertionError, Exception
    {
        //save object
        mainPool.setAddress(getTestString(225));
        mainPool.setCompanyBackground(getTestString(3000));
        mainPool.setContactName(getTestString(50));
        mainPool.setDescription(getTestString(225));
        mainPool.setEmail(getTestString(50));
        mainPool.setFax(getTestString(25));
        mainPool.setIndustriesServed(getTestString(2048));
        mainPool.setLocationsServed(getTestString(2048));
        mainPool.setOrganizationName(getTestString(50));
        mainPool.setOwnership(getTestString(2048));
        mainPool.setProductsExpertiseUsed(getTestString(2048));
        mainPool.setServicesOffered(getTestString(2048));
        mainPool.setServicesSpecialized(getTestString(2048));
        mainPool.setTelephone(getTestString(25));

        createFixedLengthStringAlpha(16);
        // The name gets 50 characters from createFixedLengthStringAlpha, while every other field
        // gets getTestString; testFailureValidation raises the name to 51.
        mainPool.setName(createFixedLengthStringAlpha(50));

        // saveMustSucceed returns the stored Pool; its ID is copied into mainPool so the XPath
        // lookup below targets the new record and the comparison runs against an object carrying
        // that ID.
        Pool returned = (Pool) saveMustSucceed(mainPool, Pool.class,
                                               null);
        mainPool.setID(returned.getID());

        // assert normal/positive saving of Pool object
        RPMObject[] result = loadFromXpath("/Pool[Id='" + mainPool.getID() + "']", null);
        // The query selects by the single ID just assigned, and only the first element of the
        // result is type-checked and compared.
        assertNotNull(result);
        assertTrue(result[0] instanceof Pool);
        Pool testPool = (Pool) result[0];
        // Every maximum-length value set above is expected back unchanged after the reload, as
        // judged by PoolFixture.compare.
        PoolFixture.compare(mainPool, testPool, null);
    }

    /**
     * Validates that Pool cannot be created with invalid maximum lengths for all the fields
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureValidation() throws AssertionError, Exception
    {
        //save object
        mainPool.setAddress(getTestString(226));
        mainPool.setCompanyBackground(getTestString(3001));
        mainPool.setContactName(getTestString(51));
        mainPool.setDescription(getTestString(226));
        mainPool.setEmail(getTestString(51));
        mainPool.setFax(getTestString(26));
        mainPool.setIndustriesServed(getTestString(2049));
        mainPool.setLocationsServed(getTestString(2049));
        mainPool.setOrganizationName(getTestString(51));
        mainPool.setOwnership(getTestString(2049));
        mainPool.setProductsExpertiseUsed(getTestString(2049));
        mainPool.setServicesOffered(getTestString(2049));
        mainPool.setServicesSpecialized(getTestString(2049));
        mainPool.setTelephone(getTestString(26));

        // 51 characters, one over the 50 that testSuccessValidation expects to be accepted.
        mainPool.setName(createFixedLengthStringAlpha(51));

        // Fifteen entries, one for each field set above, all with code 400001 and listed in
        // alphabetical order of field name, so name sits between locationsServed and
        // organizationName.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "address",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "companyBackground",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "contactName",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "description",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "email",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "fax",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "industriesServed",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "locationsServed",
                                                                       mainPool.getID()),
                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "name",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "organizationName",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "ownership",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "productsExpertiseUsed",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "servicesOffered",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "servicesSpecialized",
                                                                       mainPool.getID()),

                                                    createRPMException(400001,
                                                                       mainPool.getClass().getName(),
                                                                       "telephone",
                                                                       mainPool.getID())
                                                };
        // The single save attempt is expected to report all fifteen length errors together, not
        // only the first failing field.
        verifySaveMustFail(mainPool, null, expectedExceptions);
    }

    /**
     * Validates that default value for maskEmployeeInfo and publish fields are set
     * during insert operation
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testDefaultValuesInsert() throws AssertionError, Exception
    {
        // A bare Pool is used instead of mainPool, and only its name is set, so maskEmployeeInfo
        // and publish reach the server unset.
        Pool rpmObject = new Pool();
        rpmObject.setName("test pool");
        rpmObject = (Pool) saveMustSucceed(rpmObject, Pool.class,
                                           null);

        RPMObject[] result = loadFromXpath("/Pool[id='" +
                                           rpmObject.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof Pool);
        Pool returned = (Pool) result[0];
        // Non-null values after the reload show that the insert filled in both fields the client
        // left empty.
        assertNotNull(returned.getMaskEmployeeInfo());
        assertNotNull(returned.getPublish());

        // rpmObject now holds the object returned by the first save, so this second save carries
        // the stored ID and updates the same record; the reload that follows must still match it.
        rpmObject = (Pool) saveMustSucceed(rpmObject, Pool.class,
                                           null);
        result = loadFromXpath("/Pool[id='" +
                               rpmObject.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof Pool);
        Pool retrunedTestPool = (Pool) result[0];
        PoolFixture.compare(rpmObject, retrunedTestPool, null);

    }

    /**
     * Validates that default value cannot be set to null for maskEmployeeInfo and publish fields
     * during update operation
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testDefaultValuesUpdateToNull() throws AssertionError, Exception
    {
        //save object
        Pool rpmObject = new Pool();
        rpmObject.setName("pool test name");
        // Insert with only a name, as in testDefaultValuesInsert, so the two fields receive their
        // defaults before this test clears them.
        rpmObject = (Pool) saveMustSucceed(
            rpmObject,
            Pool.class,
            null);

        // assert normal/positive saving of Pool object
        RPMObject[] result = loadFromXpath("/Pool[id='" +
                                           rpmObject.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof Pool);
        Pool returned = (Pool) result[0];
        assertNotNull(returned.getMaskEmployeeInfo());
        assertNotNull(returned.getPublish());

        // try to update maskEmployeeInfo and publish to null
        returned.setMaskEmployeeInfo(null);
        // The loaded Pool, which already has an ID, is the object edited, so the save below is an
        // update that tries to clear both defaulted fields at once.
        returned.setPublish(null);

        // Both fields are expected to be flagged, each with code 400065, keyed on the ID of the
        // stored record rather than a fixture ID.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400065,
                               returned.getClass().
                               getName(),
                               "maskEmployeeInfo",
                               returned.getID()),
            createRPMException(400065,
                               returned.getClass().
                               getName(),
                               "publish",
                               returned.getID())
        };
        // The update must be refused with exactly these two entries; no record is reloaded
        // afterwards.
        verifySaveMustFail(returned, null, expectedExceptions);
    }
}
