/*
 * Exercises WorkflowStepNotification objects produced by a running workflow process: loading them,
 * updating read state and folder, deleting them, and saving or sending their workflow responses,
 * including a second round after the first. Each test stores its notification in
 * mainWorkflowStepNotification. tearDown reads that field to find the running process and cancel
 * it if it is still open, falling back to an XPath search for an open ProjectProcess1 instance.
 * The private helpers createWorkflowStepNotification, saveResponse and sendResponse check results
 * against fixtures and reload the notification by ID or XPath under the scope passed in.
 */
package com.ibm.rpm.client.junit.communications.testcases;

import com.ibm.rpm.client.junit.communications.fixtures.AbstractTestGenericCommunication;
import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.communications.fixtures.WorkflowResponseFixture;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

/**
 * Implements testcases for {@link WorkflowStepNotification}.
 * Use {@link AbstractTestGenericCommunication#sessionid} for WebServices calls and {@link AbstractTestGenericCommunication#getApplicationInterface()} for WebServices methods.
 */
public class TestWorkflowStepNotification extends AbstractTestGenericCommunication
{
    /**
     * Shared between each test and tearDown. A test sets it once a notification exists, and
     * tearDown uses it to reach the workflow process; null means there is nothing to cancel.
     */
    WorkflowStepNotification mainWorkflowStepNotification;

    public void setUp() throws Exception
    {
        super.setUp();
        mainScope = GenericCommunicationFixture.createFullScope(true);
    }
    
    public void tearDown() throws Exception
    {
        // Nothing is cleaned up when the test never assigned the field or a helper returned null
        // into it.
        if (mainWorkflowStepNotification != null)
        {
            // A notification without its process reference is reloaded by ID under mainScope to
            // obtain it.
            if (mainWorkflowStepNotification.getRunningWorkflowProcess() == null)
                mainWorkflowStepNotification = (WorkflowStepNotification) load(mainWorkflowStepNotification, mainScope, true);

            RunningWorkflowProcess process = mainWorkflowStepNotification.getRunningWorkflowProcess();
            // When no process is reachable, or the one found is already Closed, the first open
            // ProjectProcess1 instance found by XPath is used instead. A null query result leaves
            // process unchanged.
            if (process == null || process.getState() == WorkflowState.Closed)
            {
                RPMObject[] objects = loadFromXpath(
                		"/RunningWorkflowProcess[workflowprocessname='ProjectProcess1' and state=\"Open\"]",
                		null);
                if (objects != null)
                    process = (RunningWorkflowProcess) objects[0];
            }
        	
            // Only a process that is not Closed is cancelled; the base tearDown runs after this
            // cleanup.
            if (process != null && process.getState() != WorkflowState.Closed)
                getApplicationInterface().cancelWorkflow(sessionid, process);
        }
                    
        super.tearDown();
    }

    /**
     * Each pairing of scope and load path is covered. The result is stored so tearDown can cancel
     * its process.
     */
    public void testLoadWorkflowStepNotificationWithNoScopeLoadFromID() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = createWorkflowStepNotification(null, true);
    }

    public void testLoadWorkflowStepNotificationWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = createWorkflowStepNotification(null, false);
    }

    public void testLoadWorkflowStepNotificationWithScopeLoadFromID() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = createWorkflowStepNotification(mainScope, true);
    }

    public void testLoadWorkflowStepNotificationWithScopeLoadFromXPath() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = createWorkflowStepNotification(mainScope, false);
    }

    /**
     * The result of updateReadAndFolder is cast and kept so tearDown can reach its process.
     */
    public void testUpdateReadAndFolderWithScopeLoadFromID() throws AssertionError, Exception
    {
        mainWorkflowStepNotification = (WorkflowStepNotification) updateReadAndFolder(new WorkflowStepNotification(), true);
    }

    public void testUpdateReadAndFolderWithScopeLoadFromXpath() throws AssertionError, Exception
    {
        mainWorkflowStepNotification = (WorkflowStepNotification) updateReadAndFolder(new WorkflowStepNotification(), false);
    }
    
    /**
     * Tests delete and visibility behavior of a WorkflowResponse.
     * 
     * @throws AssertionError
     * @throws Exception
     */   
    public void testDelete() throws AssertionError, Exception
    {
        //1. Create a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
    	
        //2. Suspend the workflow process
    	SingleResult result = getApplicationInterface().suspendWorkflow(sessionid, mainWorkflowStepNotification.getRunningWorkflowProcess(), null);
        // The suspend must succeed (a null result or no errors) before the notification is
        // deleted.
        assertTrue(result == null || result.getErrors() == null);

        //3. Delete the WorkflowStepNotification
        WorkflowStepNotification wsnToDelete = new WorkflowStepNotification();
        // Only the ID is copied, so the delete identifies the record without the other fields.
        wsnToDelete.setID(mainWorkflowStepNotification.getID());
        Result result2 = delete(wsnToDelete);
        assertTrue(result2 == null || result2.getErrors() == null);

        //4. Check that the response from the admin may not be loaded
        RPMObject obj = null;
        try
        {
            // The first response is loaded with no scope. It must throw an RPMException with error
            // ID 400520 or return null; any other exception fails the test.
            obj = load(mainWorkflowStepNotification.getResponses()[0], null, true);
        }
        catch (RPMException e)
        {
            assertTrue(e.getErrorID() == 400520); // VRF
        }
        assertNull(obj);

        // Login as the appropriate User, load the WorkflowStepNotification, 
        // and check that the WorkflowResponse belonging to the admin is not visible
        Resource resource;
        // indexOf(...) == 0 means the first response's resource ID starts with PMO_SUPERVISOR. In
        // that case the second response's resource is used, so there must then be at least two
        // responses; otherwise the first is used.
        if (mainWorkflowStepNotification.getResponses()[0].getResource().getID().indexOf("PMO_SUPERVISOR") == 0)
            resource = mainWorkflowStepNotification.getResponses()[1].getResource();
        else
            resource = mainWorkflowStepNotification.getResponses()[0].getResource();
        // The chosen user gets web-services rights and is saved. The current session is then
        // logged out and that user logs in with the literal password.
        resource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        resource = (Resource) save(resource, null).getRpmObject();
        getAuthenticateInterface().logout(sessionid);
        performLogin(resource.getUserName(), "rpm");
        // Loaded by ID under mainScope as that user.
        WorkflowStepNotification obj2 = (WorkflowStepNotification) load(mainWorkflowStepNotification, mainScope, true);
        assertNotNull(obj2);
        // Only the first hidden response is checked: for this user it must be in the NotVisible
        // folder.
        for (int i = 0;i < obj2.getResponses().length;i++)
            if (obj2.getResponses()[i].getVisible() == Boolean.FALSE)
            {
                assertTrue(obj2.getResponses()[i].getFolder() == CommunicationsFolder.NotVisible);
                break;
            }
        
        // Logs back in with the default login before tearDown runs.
        this.performLogin();
    }
    
    /**
     * Saves a WorkflowStepNotification with a checklist.
     * @throws AssertionError
     * @throws Exception
     */
    public void testSaveResponseChecklistWithScopeLoadFromID() throws AssertionError, Exception
    {
        //1. Create a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        // Saves, rather than sends, each visible response. The reloaded notification that comes
        // back replaces the field.
        mainWorkflowStepNotification = saveResponse(mainWorkflowStepNotification, mainScope, true);
    }

    /**
     * Saves a WorkflowStepNotification with a checklist.
     * @throws AssertionError
     * @throws Exception
     */
    public void testSaveResponseChecklistWithScopeLoadFromXpath() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        mainWorkflowStepNotification = saveResponse(mainWorkflowStepNotification, mainScope, false);
    }
    
    /**
     * Sends a WorkflowResponse with a checklist.
     * @throws AssertionError
     * @throws Exception
     */
    public void testSendResponseChecklistWithScopeLoadFromID() throws AssertionError, Exception
    {
        //1. Create a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        // Sends each visible response and keeps the reloaded notification for tearDown.
        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, true);
    }

    /**
     * Sends a WorkflowResponse with a checklist.
     * @throws AssertionError
     * @throws Exception
     */
    public void testSendResponseChecklistWithScopeLoadFromXpath() throws AssertionError, Exception
    {
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, false);
    }
    
    /**
     * Saves and sends a WorkflowVote. 
     * @throws AssertionError
     * @throws Exception
     */
    public void testSendResponseVoteWithScopeLoadFromID() throws AssertionError, Exception
    {
        //1. Create a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        // The first round sends the visible responses of the newly created notification.
        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, true);

        // The query picks notifications whose running process is an open ProjectProcess1. Because
        // objects[0] is read, the query must return at least one match.
        RPMObject[] objects = loadFromXpath(
        		"/WorkflowStepNotification[RunningWorkflowProcess[workflowprocessname='ProjectProcess1' and state=\"Open\"]]",
        		mainScope);
        assertNotNull(objects);
        mainWorkflowStepNotification = (WorkflowStepNotification) objects[0];

        // A second round of responses is sent on that notification, using the same load path.
        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, true);
    }

    /**
     * Saves and sends a WorkflowVote. 
     * @throws AssertionError
     * @throws Exception
     */
    public void testSendResponseVoteWithScopeLoadFromXpath() throws AssertionError, Exception
    {
        //1. Create a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(mainScope, this);
        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, false);

        RPMObject[] objects = loadFromXpath(
        		"/WorkflowStepNotification[RunningWorkflowProcess[workflowprocessname='ProjectProcess1' and state=\"Open\"]]",
        		mainScope);
        assertNotNull(objects);
        mainWorkflowStepNotification = (WorkflowStepNotification) objects[0];

        mainWorkflowStepNotification = sendResponse(mainWorkflowStepNotification, mainScope, false);
        
    }

    /**
     * Assigns the saved fixture to the field before any check, so tearDown can still cancel its
     * process if a comparison fails; callers then overwrite the field with the reloaded copy
     * returned here. The given scope is used both to create the notification and to reload it.
     */
    private WorkflowStepNotification createWorkflowStepNotification(GenericCommunicationScope scope, boolean loadFromId)
        throws Exception
    {
        // Create and save a WorkflowStepNotification
    	mainWorkflowStepNotification = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(scope, this);

        // Reload
    	WorkflowStepNotification returnedWorkflowStepNotification = (WorkflowStepNotification) load(mainWorkflowStepNotification, scope, loadFromId);
        // The reload must match the saved fixture under the same scope, and its read-only values
        // must be valid.
        GenericCommunicationFixture.compare(mainWorkflowStepNotification, returnedWorkflowStepNotification, scope);
        GenericCommunicationFixture.validateReadOnlyValues(returnedWorkflowStepNotification);

        return returnedWorkflowStepNotification;
    }

    /**
     * Saves Responses
     * @param wsn - WorkflowStepNotification.
     * @param scope - Scope to use for load privilege checks.
     * @param loadFromId - If load from ID, or from XPath.
     * @return the changed wsn.
     * @throws Exception
     */
    private WorkflowStepNotification saveResponse(WorkflowStepNotification wsn, GenericCommunicationScope scope, boolean loadFromId)
        throws Exception
    {
        // Callers store the null return in the field, which makes tearDown skip its cleanup.
        if (scope.getResponses() == null) 
            return null;

        // Each response whose visible flag is TRUE is updated and saved under the response scope,
        // compared, reloaded and compared again. The reloaded copy is then put back into the
        // array.
        for (int i = 0;i < wsn.getResponses().length;i++)
            if (wsn.getResponses()[i].getVisible() == Boolean.TRUE)
            {
	            wsn.getResponses()[i] = WorkflowResponseFixture.updateFixture(wsn.getResponses()[i]);
	            SingleResult result = saveWorkflowResponse(wsn.getResponses()[i], scope.getResponses());
	            WorkflowResponse returnedWorkflowResponse = (WorkflowResponse) result.getRpmObject();
	            WorkflowResponseFixture.compare(wsn.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	
	            // Test load
	            returnedWorkflowResponse = (WorkflowResponse) load(returnedWorkflowResponse, scope.getResponses(), loadFromId);
	            WorkflowResponseFixture.compare(wsn.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	            wsn.getResponses()[i] = returnedWorkflowResponse;
            }
        
        // The whole notification is reloaded after all responses are saved, so the return value
        // reflects server state rather than the modified local array.
        WorkflowStepNotification returnedWorkflowStepNotification = (WorkflowStepNotification) load(wsn, scope, loadFromId);

        return returnedWorkflowStepNotification;
    }

    /**
     * Saves and sends Responses
     * @param wsn - WorkflowStepNotification.
     * @param scope - Scope to use for load privilege checks.
     * @param loadFromId - If load from ID, or from XPath.
     * @return the changed wsn.
     * @throws Exception
     */
    private WorkflowStepNotification sendResponse(WorkflowStepNotification wsn, GenericCommunicationScope scope, boolean loadFromId)
        throws Exception
    {
        // A missing response scope returns null before any call; callers store that null, and
        // tearDown then skips cleanup.
        if (scope.getResponses() == null) 
            return null;

        // The loop matches saveResponse, except that each response is sent and its read-only
        // values are validated after both the send and the reload.
        for (int i = 0;i < wsn.getResponses().length;i++)
            if (wsn.getResponses()[i].getVisible() == Boolean.TRUE)
            {
	            wsn.getResponses()[i] = WorkflowResponseFixture.updateFixture(wsn.getResponses()[i]);
	            SingleResult result = sendWorkflowResponse(wsn.getResponses()[i], scope.getResponses());
	            WorkflowResponse returnedWorkflowResponse = (WorkflowResponse) result.getRpmObject();
	            WorkflowResponseFixture.compare(wsn.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	            WorkflowResponseFixture.validateReadOnlyValues(returnedWorkflowResponse);
	
	            // Test load
	            returnedWorkflowResponse = (WorkflowResponse) load(returnedWorkflowResponse, scope.getResponses(), loadFromId);
	            WorkflowResponseFixture.compare(wsn.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	            WorkflowResponseFixture.validateReadOnlyValues(returnedWorkflowResponse);
	            wsn.getResponses()[i] = returnedWorkflowResponse;
            }
        
        // Reloading after the sends gives the caller the notification as the server now holds it.
        WorkflowStepNotification returnedWorkflowStepNotification = (WorkflowStepNotification) load(wsn, scope, loadFromId);

        return returnedWorkflowStepNotification;
    }

}
