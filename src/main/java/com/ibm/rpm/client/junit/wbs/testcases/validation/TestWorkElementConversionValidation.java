package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * testing the convertContainer validation
 * of the WorkElement component.
 */
public class TestWorkElementConversionValidation extends GenericValidation {

    /**
     * Shared by the fixtures and convertContainer calls; it is made new in setUp, so changes to it
     * stay within one test.
     */
    private WorkElementScope scope = null;

    /**
     * Test case initialization
     *
     * @exception Exception if there is problem during
     *                    this method.
     */
    public void setUp() throws Exception {
        super.setUp();
        scope = new WorkElementScope();
    }

    /**
     * Test case cleanup
     *
     * @exception Exception if there is problem during
     *                    this method.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests that a deliverable with children cannot
     * be converted to a task.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertDeliverableToTaskWithChildren()
            throws AssertionError, Exception {
        // Children are added to the scope so that saving the fixture also creates child elements
        // for the deliverable.
        scope.setChildren(new WorkElementScope());

        Deliverable inputDeliverable = (Deliverable)
                WorkElementFixture.createSaveFixture(null, new Deliverable(),
                        scope, this);

        // The deliverable now has children, so the conversion should fail with 400085 and not the
        // generic 400084.
        SingleResult result =
                getApplicationInterface().convertContainer(sessionid,
                        inputDeliverable, new Task(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400085,
                inputDeliverable.getClass().getName())};
        verifyFailure(inputDeliverable, expectedExceptions, null, result);
    }

    /**
     * Tests that a task cannot be converted to project.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertTaskToProject()
            throws AssertionError, Exception {
        Task inputTask = (Task) WorkElementFixture.createSaveFixture(
                null, new Task(), scope, this);

        // 400084 is the error for a conversion pair that is not allowed; the next three tests
        // expect it too.
        SingleResult result =
                getApplicationInterface().convertContainer(sessionid, inputTask,
                        new Project(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400084,
                inputTask.getClass().getName())};
        verifyFailure(inputTask, expectedExceptions, null, result);
    }

    /**
     * Tests that a proposal cannot be converted to task.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertProposalToTask()
            throws AssertionError, Exception {
        Proposal inputProposal = (Proposal) WorkElementFixture.createSaveFixture(
                null, new Proposal(), scope, this);

        // The proposal is saved first, so the only fault is the target type, not a missing ID.
        SingleResult result =
                getApplicationInterface().convertContainer(sessionid, inputProposal,
                        new Task(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400084,
                inputProposal.getClass().getName())};
        verifyFailure(inputProposal, expectedExceptions, null, result);
    }

    /**
     * Tests that a deliverable cannot be converted
     * to a work organization.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertDeliverableToWorkOrganization()
            throws AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable)
                WorkElementFixture.createSaveFixture(null,
                        new Deliverable(), scope, this);

        SingleResult result =
                getApplicationInterface().convertContainer(sessionid,
                        inputDeliverable, new WorkOrganization(), scope);
        // A saved deliverable is used, so the failure comes from the work organization target
        // only.
        assertFalse(result.isSuccessful());

        // verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400084,
                inputDeliverable.getClass().getName())};
        verifyFailure(inputDeliverable, expectedExceptions, null, result);
    }

    /**
     * Tests that a task without ID cannot be
     * converted to a milestone.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertTaskNoID()
            throws AssertionError, Exception {
        // The task is never saved and has no ID, so 400011 is expected before any type check.
        Task inputTask = new Task();
        SingleResult result =
                getApplicationInterface().convertContainer(sessionid, inputTask,
                        new Milestone(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400011,
                inputTask.getClass().getName())};
        verifyFailure(inputTask, expectedExceptions, null, result);
    }

    /**
     * Tests that conversion is not applicable
     * to a client cost center input.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertInvalidInputType()
            throws AssertionError, Exception {
        // The client cost center is never saved, yet the expected error is the type error 400013,
        // not 400011.
        ClientCostCenter clientCostCenter = new ClientCostCenter();

        SingleResult result =
                getApplicationInterface().convertContainer(sessionid,
                        clientCostCenter, new Risk(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400013,
                null)};
        verifyFailure(clientCostCenter, expectedExceptions, null, result);
    }

    /**
     * Tests that a deliverable cannot be converted
     * to a container of type Risk.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureConvertInvalidOutputType()
            throws AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable) WorkElementFixture
                .createSaveFixture(null, new Deliverable(), scope, this);

        // Risk is a scope management type, so with a valid input this gives the same 400084 as
        // other illegal pairs.
        SingleResult result = getApplicationInterface().convertContainer(
                sessionid, inputDeliverable, new Risk(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400084,
                inputDeliverable.getClass().getName())};
        verifyFailure(inputDeliverable, expectedExceptions, null, result);
    }

    /**
     * Tests that null input throws an error.
     *
     * @exception Exception if there is problem
     *                        during this method.
     */
    public void testFailureNullInputContainer()
            throws AssertionError, Exception {
        SingleResult result =
                getApplicationInterface().convertContainer(sessionid, null,
                        new Project(), scope);
        assertFalse(result.isSuccessful());

        // verify result, errors and constraint
        RPMExceptionMock[] expectedExceptions = {createRPMException(400525,
                null)};
        verifyFailure(null, expectedExceptions, null, result);
    }
}
