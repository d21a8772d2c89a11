/*
 * Exercises the save validation of PoolDomain objects through the GenericValidation helpers. setUp
 * builds a fresh scope and fixture before each test, so every test changes its own copy. Failure
 * tests list the expected RPMExceptionMock entries and pass them to verifySaveMustFail. The
 * success test saves, queries the object again by ID and compares the two. The name and
 * description cases bracket the accepted limit: 50 passed to getTestString must save, and 51 must
 * fail.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.PoolDomainFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;

public class TestPoolDomainValidation extends GenericValidation {

    /**
     * Shared by fixture creation, saving, re-querying and comparison within each test.
     */
    private PoolDomainScope mainScope;
    private PoolDomain mainPoolDomain;

    /** Test case initialization. */
    protected void setUp() throws Exception {
        super.setUp();
        mainScope = new PoolDomainScope();
        mainPoolDomain = PoolDomainFixture.createFixture(1, mainScope);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /** Failure test of saving PoolDomain with invalid parent*/
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        ClientCostCenter wrongParent = new ClientCostCenter();
        // A ClientCostCenter is not an accepted PoolDomain parent, so the save must report code
        // 400015 on the "parent" field of this object and nothing else.
        mainPoolDomain.setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400015,
                    mainPoolDomain.getClass().getName(),
                    "parent",
                    mainPoolDomain.getID())
            };

        verifySaveMustFail(mainPoolDomain, mainScope, expectedExceptions);
    }

    /** Successful test of saving PoolDomain*/
    public void testSuccessValidation() throws AssertionError, Exception {
        mainPoolDomain.setName(getTestString(50));
        mainPoolDomain.setDescription(getTestString(50));

        // The returned object replaces the fixture, so the XPath query below is built from the ID
        // it carries after saving.
        mainPoolDomain =
            (PoolDomain) saveMustSucceed(mainPoolDomain, PoolDomain.class, mainScope);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/PoolDomain[id='").append(mainPoolDomain.getID()).append("']").toString(),
                mainScope);
        // rpmObjects[0] assumes the query matched at least one object; an empty result throws
        // ArrayIndexOutOfBoundsException before any comparison runs.
        PoolDomainFixture.compare(mainPoolDomain, (PoolDomain) rpmObjects[0], mainScope);
    }

    /** Failure test of saving PoolDomain */

    public void testFailureValidation() throws AssertionError, Exception {
        mainPoolDomain.setName(getTestString(51));
        mainPoolDomain.setDescription(getTestString(51));

        // Both oversized fields must be reported together in one save, as one 400001 entry each
        // for "name" and "description".
        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400001,
                    mainPoolDomain.getClass().getName(),
                    "name",
                    mainPoolDomain.getID()),
                createRPMException(
                    400001,
                    mainPoolDomain.getClass().getName(),
                    "description",
                    mainPoolDomain.getID())
            };
        verifySaveMustFail(mainPoolDomain, mainScope, expectedExceptions);
    }
}
