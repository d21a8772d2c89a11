/*
 * Checks the validation of RtfAssignment entries held by a ClientCostCenter. setUp turns on
 * RtfAssignments in the scope, builds a cost center fixture with that scope and asserts that the
 * first assignment exists, so each test can work on element [0]. The parent tests save that
 * assignment alone with a null scope. The value tests save the whole cost center with mainScope:
 * 31785 passed to getTestString must save, and 31786 must fail.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

public class TestRtfAssignmentValidation extends GenericValidation {
    private ClientCostCenterScope mainScope;
    private ClientCostCenter mainCCC;

    public void setUp() throws Exception {
        super.setUp();

        // Create Scope
        mainScope = new ClientCostCenterScope();
        // The same scope is later used to save and reload the cost center, so this setting applies
        // to the fixture, the save and the load alike.
        mainScope.setRtfAssignments(true);

        // Create Fixture
        mainCCC = ClientCostCenterFixture.createFixture(mainScope, this);
        // A null array or a null first element fails here in setUp rather than as a
        // NullPointerException inside a test.
        assertNotNull(mainCCC.getRtfAssignments());
        assertNotNull(mainCCC.getRtfAssignments()[0]);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /** Failure test of saving RtfAssignment with parent set to null. */
    public void testFailureWithoutParent() throws AssertionError, Exception {
        // A missing parent is expected as 400018, a different code from the 400015 that the next
        // test expects for a parent of the wrong type.
        mainCCC.getRtfAssignments()[0].setParent(null);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400018,
                    mainCCC.getRtfAssignments()[0].getClass().getName(),
                    "parent",
                    mainCCC.getRtfAssignments()[0].getID())
            };

        verifySaveMustFail(mainCCC.getRtfAssignments()[0], null, expectedExceptions);

    }

    /** Failure test of saving RtfAssignment with invalid parent. */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        // Education serves only as an object type that is not accepted as the assignment's parent.
        Education wrongParent = new Education();
        mainCCC.getRtfAssignments()[0].setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400015,
                    mainCCC.getRtfAssignments()[0].getClass().getName(),
                    "parent",
                    mainCCC.getRtfAssignments()[0].getID())
            };

        verifySaveMustFail(mainCCC.getRtfAssignments()[0], null, expectedExceptions);

    }

    /** Successful test of saving RtfAssignment */
    public void testSuccessValidation() throws AssertionError, Exception {
        mainCCC.getRtfAssignments()[0].setValue(getTestString(31785));

        // The changed value is saved by saving the owning cost center with mainScope, not the
        // assignment alone.
        mainCCC =
            (ClientCostCenter) saveMustSucceed(mainCCC, ClientCostCenter.class, mainScope);

        // Compare query-delivered result
        RPMObject obj = new ClientCostCenter();
        // A bare ClientCostCenter that carries only the saved ID serves as the key for loadFromID.
        obj.setID(mainCCC.getID());

        RPMObject rpmObject = loadFromID(obj, mainScope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ClientCostCenter);

        // Compares the full assignment arrays of the saved and the reloaded cost center, not just
        // element [0].
        RtfAssignmentFixture.compare(mainCCC.getRtfAssignments(), ((ClientCostCenter)rpmObject).getRtfAssignments());
    }

    /** Failure test of saving RtfAssignment with "test string too long"*/
    public void testFailureValidation() throws AssertionError, Exception {
        mainCCC.getRtfAssignments()[0].setValue(getTestString(31786));

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400001,
                    mainCCC.getRtfAssignments()[0].getClass().getName(),
                    "value",
                    mainCCC.getRtfAssignments()[0].getID())
            };

        // The error is expected on the assignment's class, its "value" field and its ID, even
        // though the cost center is the object being saved.
        verifySaveMustFail(mainCCC, mainScope, expectedExceptions);

    }
}
