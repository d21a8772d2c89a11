/*
 * Exercises the web-services operations for StaffingRequest: sending one, sending the workflow
 * responses of a saved one, updating read state and folder, and deleting one. setUp stores a full
 * scope in the inherited mainScope field. The private sendStaffingRequest driver builds a fixture
 * and sends it with its due date. It then checks both the returned object and a reload under the
 * given scope. sendResponse works on a saved fixture and sends each visible response in turn.
 * testDelete runs the send driver, deletes the result, then logs in as a recipient to check
 * visibility, and finally logs back in with the default login.
 */
package com.ibm.rpm.client.junit.communications.testcases;

import com.ibm.rpm.client.junit.communications.fixtures.AbstractTestGenericCommunication;
import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.communications.fixtures.WorkflowResponseFixture;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Calendar;

/**
 * Implements testcases for {@link StaffingRequest}.
 * Use {@link AbstractTestGenericCommunication#sessionid} for WebServices calls and {@link AbstractTestGenericCommunication#getApplicationInterface()} for WebServices methods.
 */
public class TestStaffingRequest extends AbstractTestGenericCommunication
{
    public void setUp() throws Exception
    {
        super.setUp();
        // mainScope is rebuilt after the base setUp, so each test gets a fresh full scope.
        mainScope = GenericCommunicationFixture.createFullScope(true);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * The four send tests cover every pairing of scope (none or mainScope) and reload path (ID
     * when true, XPath when false).
     */
    public void testSendStaffingRequestWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        sendStaffingRequest(null, true);
    }

    public void testSendStaffingRequestWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
        sendStaffingRequest(null, false);
    }

    public void testSendStaffingRequestWithScopeLoadFromID() throws AssertionError, Exception
    {
        sendStaffingRequest(mainScope, true);
    }

    public void testSendStaffingRequestWithScopeLoadFromXPath() throws AssertionError, Exception
    {
        sendStaffingRequest(mainScope, false);
    }

    /**
     * Both response tests pass mainScope because sendResponse reads its response scope; only the
     * load path differs.
     */
    public void testSendResponseWithScopeLoadFromID() throws AssertionError, Exception
    {
        sendResponse(mainScope, true);
    }

    public void testSendResponseWithScopeLoadFromXpath() throws AssertionError, Exception
    {
        sendResponse(mainScope, false);
    }

    /**
     * Delegates to the inherited updateReadAndFolder with a new empty StaffingRequest.
     */
    public void testUpdateReadAndFolderWithScopeLoadFromID() throws AssertionError, Exception
    {
        updateReadAndFolder(new StaffingRequest(), true);
    }

    public void testUpdateReadAndFolderWithScopeLoadFromXpath() throws AssertionError, Exception
    {
        updateReadAndFolder(new StaffingRequest(), false);
    }

    /**
     * Tests delete and visibility behavior of a WorkflowResponse.
     * 
     * @throws AssertionError
     * @throws Exception
     */   
    public void testDelete() throws AssertionError, Exception
    {
        // The request is sent with mainScope and reloaded by XPath, and its responses array is
        // what the search below walks.
        StaffingRequest sr = sendStaffingRequest(mainScope, false);
        // Only the ID is copied into a fresh object, so the delete identifies the record without
        // carrying the other fields.
        StaffingRequest srToDelete = new StaffingRequest();
        srToDelete.setID(sr.getID());
        Result result = delete(srToDelete);
        // A null result or one with no errors counts as a successful delete.
        assertTrue(result == null || result.getErrors() == null);

        WorkflowResponse adminResponse = null;
        Resource resource = null;
        // The loop has no break, so if several responses are hidden the last one wins. The
        // recipient is taken from the following index, wrapping to 0: with three responses and the
        // hidden one at index 2, the resource comes from (2+1) % 3 = 0.
        for (int i = 0;i < sr.getResponses().length;i++)
        {
            if (sr.getResponses()[i] != null && sr.getResponses()[i].getVisible() == Boolean.FALSE)
            {
                adminResponse = sr.getResponses()[i];
                resource = sr.getResponses()[(i+1) % sr.getResponses().length].getResource();
            }
        }
        assertNotNull("The sent workflow response was not loaded.", adminResponse);
        
        // Check that WorkflowResponse has be deleted properly
        RPMObject obj = null;
        // Loading the deleted hidden response by ID must either throw an RPMException with error
        // ID 400520 or return nothing; any other exception propagates and fails the test.
        try
        {
            obj = load(adminResponse, null, true);
        }
        catch (RPMException e)
        {
            assertTrue(e.getErrorID() == 400520); // VRF
        }
        assertNull(obj);

        // Login as the appropriate User, load the SR, 
        // and check that the WorkflowResponse belonging to the admin is not visible
        resource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        resource = (Resource) save(resource, null).getRpmObject();
        changePassword(resource.getUserName(), "ibmrpm", "rpm");
        getAuthenticateInterface().logout(sessionid);
        performLogin(resource.getUserName(), "rpm");
        // Loaded by ID under mainScope while the session belongs to the recipient.
        StaffingRequest obj2 = (StaffingRequest) load(sr, mainScope, true);
        assertNotNull(obj2);
        // Only the first hidden response is checked: for this user it must sit in the NotVisible
        // folder.
        for (int i = 0;i < obj2.getResponses().length;i++)
            if (obj2.getResponses()[i].getVisible() == Boolean.FALSE)
            {
                assertTrue(obj2.getResponses()[i].getFolder() == CommunicationsFolder.NotVisible);
                break;
            }
        
        
        // Logs back in with the no-argument performLogin, so the session no longer belongs to the
        // recipient.
        this.performLogin();
    }
    
    /**
     * Follows the same flow as the Notification driver, with the due date also passed to the send.
     * The fixture always uses mainScope; the scope argument governs the send, the reload and the
     * comparisons.
     */
    private StaffingRequest sendStaffingRequest(
        GenericCommunicationScope scope,
        boolean loadFromId)
        throws Exception
    {
        // Create and send a StaffingRequest for scoping testcases
        StaffingRequest staffingRequest =
            (StaffingRequest) GenericCommunicationFixture.createFixture(null, new StaffingRequest(), mainScope, this);
        // Kept index-aligned with getResponses(); a null response leaves a null slot.
        Resource[] resource = new Resource[staffingRequest.getResponses().length];
        for (int i = 0; i < resource.length; i++)
            if (staffingRequest.getResponses()[i] != null)
                resource[i] = staffingRequest.getResponses()[i].getResource();
        SingleResult result =
            sendStaffingRequest(
                scope,
                staffingRequest.getWorkflowAttachment().getAttachment(),
                resource,
                staffingRequest.getSubject(),
                staffingRequest.getComments(),
                staffingRequest.getDueDate());
        StaffingRequest returnedStaffingRequest = (StaffingRequest) result.getRpmObject();
        GenericCommunicationFixture.compare(staffingRequest, returnedStaffingRequest, scope);
        GenericCommunicationFixture.validateReadOnlyValues(returnedStaffingRequest);
        // The author's copy is expected in Sent and marked read; the recipients' copies are
        // checked next as unread Inbox items.
        GenericCommunicationFixture.validateFolderAndRead(
            returnedStaffingRequest,
            new Resource[]{ staffingRequest.getAuthor()},
            CommunicationsFolder.Sent,
            Boolean.TRUE);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedStaffingRequest,
            resource,
            CommunicationsFolder.Inbox,
            Boolean.FALSE);

        // The checks are repeated on a server reload by ID or XPath, so the send result and the
        // stored request must both match the fixture.
        returnedStaffingRequest = (StaffingRequest) load(returnedStaffingRequest, scope, loadFromId);
        GenericCommunicationFixture.compare(staffingRequest, returnedStaffingRequest, scope);
        GenericCommunicationFixture.validateReadOnlyValues(returnedStaffingRequest);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedStaffingRequest,
            new Resource[]{ staffingRequest.getAuthor()},
            CommunicationsFolder.Sent,
            Boolean.TRUE);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedStaffingRequest,
            resource,
            CommunicationsFolder.Inbox,
            Boolean.FALSE);
    
        return returnedStaffingRequest;
    }

    /**
     * Calls RPM APIs to send a StaffingRequest.
     * @param scope - Scope to use for load privilege checks.
     * @param attachment - References an RPMObject's PK.
     * @param recipients - Array of resource recipients.
     * @param subject - StaffingRequest subject
     * @param comments - StaffingRequest comments
     * @param dueDate - StaffingRequest due date
     * @return SingleResult wrapper for the StaffingRequest
     * @throws Exception
     */
    private SingleResult sendStaffingRequest(
        GenericCommunicationScope scope,
        RPMObject attachment,
        Resource[] recipients,
        String subject,
        String comments,
        Calendar dueDate) throws Exception
    {
        // The send call takes the ResourceArray wrapper, not a plain array.
        ResourceArray resourceArray = new ResourceArray();
        resourceArray.setResourceArray(recipients);
 
        return getApplicationInterface().sendStaffingRequest(sessionid, scope, attachment, resourceArray, subject, comments, dueDate);
    }
    
    /**
     * Saves and sends Responses
     * @param scope - Scope to use for load privilege checks.
     * @throws Exception
     */
    private StaffingRequest sendResponse(GenericCommunicationScope scope, boolean loadFromId)
        throws Exception
    {
        // Returns null without any calls when the scope carries no response scope, since every
        // step below passes scope.getResponses().
        if (scope.getResponses() == null) 
            return null;

        // Save a complete StaffingRequest for the send tests
        StaffingRequest staffingRequest = (StaffingRequest) GenericCommunicationFixture.createSaveFixture(null, new StaffingRequest(), mainScope, this);
        // Each response whose visible flag is TRUE is updated, sent, compared and validated, then
        // reloaded and checked again; hidden responses are left untouched.
        for (int i = 0;i < staffingRequest.getResponses().length;i++)
            if (staffingRequest.getResponses()[i].getVisible() == Boolean.TRUE)
            {
	            staffingRequest.getResponses()[i] = WorkflowResponseFixture.updateFixture(staffingRequest.getResponses()[i]);
	            SingleResult result = sendWorkflowResponse(staffingRequest.getResponses()[i], scope.getResponses());
	            WorkflowResponse returnedWorkflowResponse = (WorkflowResponse) result.getRpmObject();
	            WorkflowResponseFixture.compare(staffingRequest.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	            WorkflowResponseFixture.validateReadOnlyValues(returnedWorkflowResponse);
	
	            // Test load
	            returnedWorkflowResponse = (WorkflowResponse) load(returnedWorkflowResponse, scope.getResponses(), loadFromId);
	            WorkflowResponseFixture.compare(staffingRequest.getResponses()[i], returnedWorkflowResponse, scope.getResponses());
	            WorkflowResponseFixture.validateReadOnlyValues(returnedWorkflowResponse);
	            // The reloaded response replaces the local one. The request itself is never
	            // reloaded, so the return value is the saved fixture with its visible responses
	            // swapped in.
	            staffingRequest.getResponses()[i] = returnedWorkflowResponse;
            }
        
        return staffingRequest;
    }
    
}
