/*
 * Negative tests checking that the server's updateReadAndFolder call rejects a folder change on a
 * workflow response. Each test builds a WorkflowResponse in the target state and expects exactly
 * one error, code 411001, on the "folder" field, keyed by that response's ID. Each test passes
 * that array and a null scope to verifyUpdateReadAndFolderMustFail, which makes the call and
 * compares the result. The two workflow-step tests first save a fixture that starts a workflow,
 * then cancel that workflow after the check.
 */
package com.ibm.rpm.client.junit.communications.testcases.validation;

import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;

import junit.framework.Assert;

/**
 * This class contains the following test cases:
 * <UL>
 * <LI>testFailureMoveToInbox
 * <LI>testFailureMoveToNotVisible
 * <LI>testWorkflowStepNotificationFailureMoveToArchived
 * <LI>testWorkflowStepNotificationFailureMoveToDeleted
 * <LI>testFailureMoveFromNotVisible
 * </UL>
 */
public class TestUpdateReadAndFolderValidation extends GenericValidation
{

    protected void setUp() throws Exception
    {
        super.setUp();
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testFailureMoveToInbox() throws AssertionError, Exception
    {
        // The response is built locally with a mock ID and an empty Notification parent, so only
        // the requested folder value differs between this test and the next.
        WorkflowResponse mainWorkflowResponse = new WorkflowResponse();
        mainWorkflowResponse.setID("MOCK_ID");
        mainWorkflowResponse.setParent(new Notification());
        mainWorkflowResponse.setFolder(CommunicationsFolder.Inbox);

        // One expected error: code 411001 for the WorkflowResponse class on the "folder" property,
        // identified by the ID set above.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(411001, WorkflowResponse.class.getName(),
            "folder", mainWorkflowResponse.getID())
        };
        verifyUpdateReadAndFolderMustFail(mainWorkflowResponse, null, expectedExceptions, null);
    }

    public void testFailureMoveToNotVisible() throws AssertionError, Exception
    {
        WorkflowResponse mainWorkflowResponse = new WorkflowResponse();
        mainWorkflowResponse.setID("MOCK_ID");
        mainWorkflowResponse.setParent(new Notification());
        mainWorkflowResponse.setFolder(CommunicationsFolder.NotVisible);

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(411001, WorkflowResponse.class.getName(),
            "folder", mainWorkflowResponse.getID())
        };
        verifyUpdateReadAndFolderMustFail(mainWorkflowResponse, null, expectedExceptions, null);
    }
    
    public void testWorkflowStepNotificationFailureMoveToArchived() throws AssertionError, Exception
    {
        // Saves a workflow step notification with a full scope (argument false) and takes its
        // first response, which the server has already assigned an ID.
        WorkflowStepNotification wsn = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(
        GenericCommunicationFixture.createFullScope(false), this);
        // The response is changed in place, so the object sent to the server keeps its saved ID
        // and parent and differs only in folder.
        WorkflowResponse mainWorkflowResponse  = wsn.getResponses()[0];
        mainWorkflowResponse.setFolder(CommunicationsFolder.Archived);

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(411001, WorkflowResponse.class.getName(),
            "folder", mainWorkflowResponse.getID())
        };
        
        // No expected warnings are given, so the null argument is passed through to
        // checkAndLogExceptions.
        verifyUpdateReadAndFolderMustFail(mainWorkflowResponse, null, expectedExceptions, null);
        // cleanup
        getApplicationInterface().cancelWorkflow(sessionid, wsn.getRunningWorkflowProcess());
    }
    
    public void testWorkflowStepNotificationFailureMoveToDeleted() throws AssertionError, Exception
    {
        WorkflowStepNotification wsn = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(
        GenericCommunicationFixture.createFullScope(false), this);
        WorkflowResponse mainWorkflowResponse  = wsn.getResponses()[0];
        mainWorkflowResponse.setFolder(CommunicationsFolder.Deleted);

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(411001, WorkflowResponse.class.getName(),
            "folder", mainWorkflowResponse.getID())
        };
        
        verifyUpdateReadAndFolderMustFail(mainWorkflowResponse, null, expectedExceptions, null);
        // cleanup
        getApplicationInterface().cancelWorkflow(sessionid, wsn.getRunningWorkflowProcess());
    }
    
    public void testFailureMoveFromNotVisible() throws AssertionError, Exception
    {
        // Saves a staffing request with a full scope (argument true) so its responses come back
        // with their resources loaded.
        StaffingRequest sr = (StaffingRequest)GenericCommunicationFixture.createSaveFixture(null, 
            new StaffingRequest(), 
            GenericCommunicationFixture.createFullScope(true), this);
        
        String userResponseID = null;
        
        // The test user's name selects which response to move; the property must be set, because
        // equals is called on it.
        String username = RpmTestProperties.getProperty("rpm.test.user.name");
        
        // Scans every response; if several match the user, the last one wins, and if none match or
        // the array is null the ID stays null.
        for (int i = 0; sr.getResponses() != null 
            && i < sr.getResponses().length; i++)
        {
            if (username.equals(sr.getResponses()[i].getResource().getUserName()))
            {
                userResponseID = sr.getResponses()[i].getID();
            }
        }
        // The delete request carries only the ID of the saved request.
        StaffingRequest srToDelete = new StaffingRequest();
        srToDelete.setID(sr.getID());
        // Set folder to NotVisible
        delete(srToDelete);

        WorkflowResponse mainWorkflowResponse = new WorkflowResponse();
        mainWorkflowResponse.setID(userResponseID);
        // The parent is the request as saved, before the delete, while the response ID comes from
        // the scan above.
        mainWorkflowResponse.setParent(sr);
        mainWorkflowResponse.setFolder(CommunicationsFolder.Archived);

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(411001, WorkflowResponse.class.getName(),
            "folder", mainWorkflowResponse.getID())
        };
        
        verifyUpdateReadAndFolderMustFail(mainWorkflowResponse, null, expectedExceptions, null);
    }

    /**
     * STC verification for negative tests cases
     *
     * @param obj    RPMObject to be updated
     * @param scope    WorkflowResponseScope Workflow response scope
     * @param expectedExceptions  Expected exceptions
     * @param expectedWarnings Expected warning
     * @throws AssertionError
     * @throws Exception
     */
    protected void verifyUpdateReadAndFolderMustFail(WorkflowResponse obj, WorkflowResponseScope scope,
                                      RPMExceptionMock[] expectedExceptions,
                                      RPMExceptionMock[] expectedWarnings) throws AssertionError, Exception
    {
        // Registers obj for deletion before the server call, so it is registered even when an
        // assertion below fails.
        addObjectToDelete(obj);

        // With a null scope, the result is only inspected for its errors, not compared as data.
        SingleResult saveResult =
        getApplicationInterface().updateReadAndFolder(sessionid, obj, scope);
        if (saveResult == null)
        {
            Assert.fail("Result is null");
        }

        // A null error list means the update was accepted, which this negative test treats as a
        // failure.
        if (saveResult.getErrors() == null)
        {
            Assert.fail(StringUtil.getShortClassName(obj.getClass()) + " validation failed: expected exceptions");
        }

        // Compares the returned errors and warnings with the expected ones and returns an empty
        // string when they match.
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, saveResult);

        if (errorMessage.length() != 0)
        {
            Assert.fail(errorMessage);
        }
    }

}
