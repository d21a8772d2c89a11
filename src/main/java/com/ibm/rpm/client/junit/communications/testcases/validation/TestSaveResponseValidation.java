/*
 * JUnit tests for saving a workflow response. setUp saves a project and a workflow step
 * notification attached to it, then picks one of the notification's responses and marks it
 * Accepted. Each test changes that response, or the save arguments, and sends it through
 * saveWorkflowResponse. The two helpers at the end check the result: one requires a clean success,
 * the other requires errors that match the expected exception mocks. tearDown cancels the
 * notification's workflow if it is still open, then lets the base class clean up.
 */
package com.ibm.rpm.client.junit.communications.testcases.validation;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.communications.fixtures.WorkflowResponseFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import junit.framework.Assert;

public class TestSaveResponseValidation extends GenericValidation
{
    /**
     * Saved parent notification; tearDown reads its running workflow process.
     */
    private WorkflowStepNotification mainParent;
    /**
     * The response under test, taken from mainParent's responses and rebuilt by setUp before every
     * test.
     */
    private WorkflowResponse mainWorkflowResponse;
    private WorkflowResponseScope fullScope = null;

    protected void setUp() throws Exception
    {
        super.setUp();
        fullScope = WorkflowResponseFixture.createFullScope();
        Project att = (Project) WorkElementFixture.createSaveFixture(new Project(),
                null, this);
        WorkflowAttachment wa = new WorkflowAttachment();
        wa.setAttachment(att);
        mainParent = (WorkflowStepNotification) GenericCommunicationFixture.createSaveFixture(wa,
                new WorkflowStepNotification(), GenericCommunicationFixture.createFullScope(true), this);
        // The visible flag is compared by reference to Boolean.TRUE; any other value selects the
        // second response, so the fixture must hold at least two responses in that case.
        if (mainParent.getResponses()[0].getVisible() == Boolean.TRUE)
        {
            mainWorkflowResponse = mainParent.getResponses()[0];
        }
        else
        {
            mainWorkflowResponse = mainParent.getResponses()[1];
        }
        // Every test starts from a response in the Accepted state, so each save is an acceptance.
        mainWorkflowResponse.setState(WorkflowResponseState.Accepted);
    }

    protected void tearDown() throws Exception
    {
        if (mainParent != null)
        {
            RunningWorkflowProcess rwp = mainParent.getRunningWorkflowProcess();
            // Only a workflow that exists and is not Closed is cancelled; a closed one is left
            // alone.
            if (rwp != null && rwp.getState() != WorkflowState.Closed)
            {
                getApplicationInterface().cancelWorkflow(sessionid, rwp);
            }
        }
        super.tearDown();
    }

    public void testFailureWithNullParameters() throws AssertionError, Exception
    {
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        // The class name is read before the field is nulled, because getClass on null would throw.
        expectedExceptionArray[0] = createRPMException(400011,
                mainWorkflowResponse.getClass().getName());
        // Null is passed on to the save call; verifySaveWorkflowResponseMustFail only dereferences
        // obj when the result carries no errors.
        mainWorkflowResponse = null;
        verifySaveWorkflowResponseMustFail(mainWorkflowResponse, fullScope,
                expectedExceptionArray, null);
    }

    public void testFailureWithInvalidParent() throws Exception
    {
        Notification parent = new Notification();
        parent.setID("DUMMY_ID");
        mainWorkflowResponse.setParent(parent);
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        // The expected error names no field and carries the response's own ID.
        expectedExceptionArray[0] = createRPMException(411501,
                mainWorkflowResponse.getClass().getName(), null, mainWorkflowResponse
                        .getID());
        // This save passes a null scope instead of fullScope.
        verifySaveWorkflowResponseMustFail(mainWorkflowResponse, null,
                expectedExceptionArray, null);
    }

    public void testFailureWithoutMandatoryID() throws AssertionError, Exception
    {
        // Id is mandatory
        mainWorkflowResponse.setID(null);
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        expectedExceptionArray[0] = createRPMException(400011,
                mainWorkflowResponse.getClass().getName());
        verifySaveWorkflowResponseMustFail(mainWorkflowResponse, fullScope,
                expectedExceptionArray, null);
    }

    public void testSuccessValidation() throws AssertionError, Exception
    {
        // Comments maxLength is 4095
        mainWorkflowResponse.setComments(getTestString(4095));

        // 4095 characters is exactly the stated limit, so the save must succeed.
        WorkflowResponse response = (WorkflowResponse) saveWorkflowResponseMustSucceed(
                mainWorkflowResponse, fullScope);

        // checking returned object equality with initial object
        WorkflowResponseFixture.compare(mainWorkflowResponse, response, fullScope);

        // the returned object is identical to the one in DB?
        StringBuffer xpath = new StringBuffer();
        // For an ID of "A1", the query becomes /WorkflowResponse[Id='A1'].
        xpath.append("/WorkflowResponse[Id='").append(mainWorkflowResponse.getID())
                .append("']");
        RPMObject[] resultSet = loadFromXpath(xpath.toString(), fullScope);
        assertNotNull(resultSet);

        // checking that the workflow response exists in database
        assertTrue(resultSet[0] instanceof WorkflowResponse);

        // checking returned object equality with DB object, without scope
        WorkflowResponseFixture.compare(mainWorkflowResponse,
                (WorkflowResponse) resultSet[0], null);
    }

    public void testFailureValidation() throws AssertionError, Exception
    {
        // Comments maxLength is 4095
        mainWorkflowResponse.setComments(getTestString(4096));
        // 4096 characters is one past the limit, so an error on the "comments" field is expected.
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        expectedExceptionArray[0] = createRPMException(400001, mainWorkflowResponse
                .getClass().getName(), "comments", mainWorkflowResponse.getID());
        verifySaveWorkflowResponseMustFail(mainWorkflowResponse, fullScope,
                expectedExceptionArray, null);
    }

    protected RPMObject saveWorkflowResponseMustSucceed(WorkflowResponse obj,
            WorkflowResponseScope weScope) throws AssertionError, Exception
    {
        assertNotNull(obj);
        assertTrue(WorkflowResponse.class.isInstance(obj));
        // The object is registered for cleanup before the save, so it is registered even if an
        // assertion below fails.
        addObjectToDelete(obj);

        SingleResult resultSet = getApplicationInterface().saveWorkflowResponse(
                sessionid, obj, weScope);
        assertNotNull(resultSet);
        // A success needs no errors, no warnings and the successful flag, all three.
        assertNull("Received errors.", resultSet.getErrors());
        assertTrue(resultSet.isWarningFree());
        assertTrue(resultSet.isSuccessful());
        assertNotNull(resultSet.getRpmObject());
        assertTrue(WorkflowResponse.class.isInstance(resultSet.getRpmObject()));
        // The object returned by the server is handed back, not the input.
        obj = (WorkflowResponse) resultSet.getRpmObject();
        return obj;
    }

    protected void verifySaveWorkflowResponseMustFail(WorkflowResponse obj,
            WorkflowResponseScope weScope,
            RPMExceptionMock[] expectedErrorsArray,
            RPMExceptionMock[] expectedWarningsArray) throws AssertionError, Exception
    {
        addObjectToDelete(obj);

        SingleResult resultSet = getApplicationInterface().saveWorkflowResponse(
                sessionid, obj, weScope);

        // Assert.fail throws, so the error checks below never run on a null result.
        if (resultSet == null)
        {
            Assert.fail("Result is null");
        }
        // A save that reports no errors fails the test outright, before any comparison is made.
        if (resultSet.getErrors() == null)
        {
            Assert.fail(StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected exceptions");
        }
        String result = checkAndLogExceptions(obj, expectedErrorsArray, expectedWarningsArray,
                resultSet);

        // A non-empty string from checkAndLogExceptions becomes the failure message.
        if (result.length() != 0)
        {
            Assert.fail(result);
        }
    }
}
