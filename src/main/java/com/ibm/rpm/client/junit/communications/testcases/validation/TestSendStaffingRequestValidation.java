/*
 * Checks the server's validation of sending a staffing request. setUp saves a Project, wraps it in
 * a WorkflowAttachment and builds a StaffingRequest around it with
 * GenericCommunicationFixture.createFixture. Each test changes one part of that request and hands
 * it to one of two helpers. Both helpers turn the request's responses into a recipient resource
 * array and call sendStaffingRequest with the attachment, subject, comments and due date taken
 * from the request. The success helper requires a successful, warning-free result; the failure
 * helper requires errors and matches them against the expected codes. setUp rebuilds the shared
 * mainStaffingRequest and fullScope fields before each test.
 */
package com.ibm.rpm.client.junit.communications.testcases.validation;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Project;

import junit.framework.Assert;

public class TestSendStaffingRequestValidation extends GenericValidation {
	
	/**
	 * Request under test; each test starts from the fixture state and changes one thing so that a
	 * single validation rule is hit.
	 */
	private StaffingRequest mainStaffingRequest = null;
	private GenericCommunicationScope fullScope = null;
    
    public TestSendStaffingRequestValidation() {
    }

    protected void setUp() throws Exception {
        super.setUp();
        fullScope = GenericCommunicationFixture.createFullScope(true);
        Project attachment = null;
        WorkflowAttachment workflowAttachment;
        // The Project is saved first so the attachment refers to an existing work element; tests
        // that need a missing or wrong-type attachment replace the whole WorkflowAttachment.
        attachment = (Project)WorkElementFixture.createSaveFixture(new Project(), null, this);
        workflowAttachment = new WorkflowAttachment();
        workflowAttachment.setAttachment(attachment);
        // The fixture's responses become the recipients; later tests index responses[0] and
        // responses[1], so they rely on this request having at least two responses.
        mainStaffingRequest = (StaffingRequest) GenericCommunicationFixture.createFixture(workflowAttachment, new StaffingRequest(), fullScope, this);
    }
    
	/**
     * Tears down the fixture after a test is executed.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
    * Try to send a StaffingRequest with attachment with an not-existing ID
    * It must fail 
    * 
    * @throws Exception normal.
    */
   public void testFailureWithNotExistingAttachment() throws AssertionError, Exception {
       // This ID is never saved, so the server cannot find the Project it names.
       Project wrongAttachment = new Project();
       wrongAttachment.setID("NOT_EXISTING_ID");
       WorkflowAttachment workflowAttachment = new WorkflowAttachment();
       workflowAttachment.setAttachment(wrongAttachment);
       mainStaffingRequest.setWorkflowAttachment(workflowAttachment);
       
       // The error is expected on the WorkflowAttachment's "attachment" field, keyed by the ID of
       // the new unsaved wrapper built above.
       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(400009, mainStaffingRequest.getWorkflowAttachment().getClass().getName(), "attachment", mainStaffingRequest.getWorkflowAttachment().getID())};

       // Besides the error, a 400520 warning is expected on the Project itself; both lists go to
       // checkAndLogExceptions.
       RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
    		   createRPMException(400520, wrongAttachment.getClass().getName(), null, wrongAttachment.getID())};

       
       verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, expectedWarnings);
   }
   
   /**
    * Try to send a StaffingRequest with attachment with a wrong type ID
    * It must fail
    * 
    * @throws Exception normal.
    */
   public void testFailureWithInvalidAttachmentType() throws AssertionError, Exception {
       // Same setup as the missing-attachment test but with a ClientCostCenter, so the expected
       // code changes from 400009 to 400014 and no warning is expected.
       ClientCostCenter wrongAttachment = new ClientCostCenter();
       wrongAttachment.setID("NOT_EXISTING_ID");
       WorkflowAttachment workflowAttachment = new WorkflowAttachment();
       workflowAttachment.setAttachment(wrongAttachment);
       mainStaffingRequest.setWorkflowAttachment(workflowAttachment);
       
       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(400014, mainStaffingRequest.getWorkflowAttachment().getClass().getName(), "attachment", mainStaffingRequest.getWorkflowAttachment().getID())};

       verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, null);
   }
   
   /**
    * Try to send a StaffingRequest with a response including an not-existing resource
    * It must fail
    * 
    * @throws Exception normal.
    */
   public void testFailureWithInvalidResource() throws AssertionError, Exception {
       Resource notExistingResource = new Resource();
       notExistingResource.setID("NOT_EXISTING_RESOURCE");
       // Only the first response's resource is replaced; because the helpers build recipients from
       // the responses, this unknown ID reaches the server as a recipient.
       mainStaffingRequest.getResponses()[0].setResource(notExistingResource);
       
       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(400009, WorkflowResponse.class.getName(), "resource", null)};

       verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, null);
   }
   
   /**
    * Try to send a StaffingRequest with two responses including the same resource
    * It must fail
    * 
    * @throws Exception normal.
    */
   public void testFailureWithDuplicateResources() throws AssertionError, Exception {
       // Response 1 gets response 0's resource, so the recipient array holds the same resource
       // twice, e.g. [R, R], and the error is expected on the request's "replies" field.
       mainStaffingRequest.getResponses()[1].setResource(mainStaffingRequest.getResponses()[0].getResource());
       
       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(411002, StaffingRequest.class.getName(), "replies", null)};

       verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, null);
   }
   
   /**
    * Try to send a StaffingRequest with a response including a resource which isn't a ResourceManager
    * It must fail
    * 
    * @throws Exception normal.
    */
   public void testFailureWithInvalidResourceManager() throws AssertionError, Exception {
       ResourceScope resourceScope = new ResourceScope();
       resourceScope.setCalendar(new CalendarScope());
       // A resource saved with only a calendar scope; the test expects the server to reject it as
       // a recipient with 403002 on the response's "resource" field.
       Resource notResourceManager = ResourceFixture.createSaveFixture(resourceScope, this);
       mainStaffingRequest.getResponses()[0].setResource(notResourceManager);
       
       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(403002, WorkflowResponse.class.getName(), "resource", null)};

       verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, null);
   }
   
    /**
     * Try to send StaffingRequest with subject and comments at the maximum length
     * and verifies that it was correctly saved and processed.
     * 
     */
    public void testSuccessValidation() throws AssertionError, Exception {
    	 RPMObject[] rpmObjects;
    	 // 250 and 3990 are the lengths this test treats as the maximum; testFailureValidation
    	 // uses 251 and 3991 to go one over each.
    	 mainStaffingRequest.setSubject(getTestString(250));
         mainStaffingRequest.setComments(getTestString(3990));
         StaffingRequest saved = (StaffingRequest) sendStaffingRequestMustSucceed(mainStaffingRequest, StaffingRequest.class, fullScope);
         // Set the obtained object ID and while there are no changes, test if
         // they are equals in database.
         mainStaffingRequest.setID(saved.getID());

         // Test the same using xpath query
         // Create the xpath
         rpmObjects = loadFromXpath("/StaffingRequest[Id='" +
                 mainStaffingRequest.getID() + "']", null);
         // The reload by Id is compared with the local request, which now carries the ID the
         // server assigned.
         assertNotNull(rpmObjects);
         assertTrue(rpmObjects[0] instanceof StaffingRequest);
         GenericCommunicationFixture.compare(mainStaffingRequest, (StaffingRequest)rpmObjects[0], null);
    }
    
    /**
    * Try to send a StaffingRequest with subject and comments over the max length
    * 
    * @throws Exception normal.
    */
    public void testFailureValidation() throws AssertionError, Exception {
        mainStaffingRequest.setSubject(getTestString(251));
        mainStaffingRequest.setComments(getTestString(3991));
        // Both fields are one over the limit in the same call, so two 400001 errors are expected,
        // one for "subject" and one for "comments".
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400001, mainStaffingRequest.getClass().getName(), "subject", mainStaffingRequest.getID()),
                createRPMException(400001, mainStaffingRequest.getClass().getName(), "comments", mainStaffingRequest.getID())};
        verifySendStaffingRequestMustFail(mainStaffingRequest, fullScope, expectedExceptions, null);
    }

    protected RPMObject sendStaffingRequestMustSucceed(StaffingRequest obj, 
			Class objType, GenericCommunicationScope scope) throws AssertionError, Exception {
		
		assertNotNull(obj);
		// objType lets the same check serve the request and the returned object.
		assertTrue(objType.isInstance(obj));

		addObjectToDelete(obj);
		
		// The recipient array has one slot per response; a null response leaves a null slot, which
		// is sent as is.
		Resource[] recipients = new Resource[obj.getResponses().length];
		for(int i=0; i<recipients.length;i++){
			if(obj.getResponses()[i]!=null){
				recipients[i] = obj.getResponses()[i].getResource();
			}
		}
		ResourceArray resourceArray = new ResourceArray();
		resourceArray.setResourceArray(recipients);
	    // Only the attachment, recipients, subject, comments and due date are sent; any other
	    // field set on the request does not reach the server through this call.
	    SingleResult result = getApplicationInterface().sendStaffingRequest(sessionid, scope, obj.getWorkflowAttachment().getAttachment(), resourceArray, 
	    		obj.getSubject(), obj.getComments(), obj.getDueDate());

	    assertNotNull(result);
	    assertNotNull(result.getRpmObject());
	    assertTrue(objType.isInstance(result.getRpmObject()));
	    assertTrue(result.isSuccessful());
	    // A send that succeeds but carries warnings still fails the test.
	    assertTrue(result.isWarningFree());

	    // The server's object is returned so the caller can copy its generated ID.
	    obj = (StaffingRequest) result.getRpmObject();

	    return obj;
	}
	
	protected void verifySendStaffingRequestMustFail(StaffingRequest obj, GenericCommunicationScope scope, RPMExceptionMock[] expectedExceptions,
			RPMExceptionMock[] expectedWarnings) throws AssertionError, Exception {

        addObjectToDelete(obj);
        SingleResult saveResult;

		// Same recipient building as in sendStaffingRequestMustSucceed; a change to how recipients
		// are gathered must be made in both helpers.
		Resource[] recipients = new Resource[obj.getResponses().length];
		for (int i = 0; i < recipients.length; i++) {
			if (obj.getResponses()[i] != null) {
				recipients[i] = obj.getResponses()[i].getResource();
			}
		}
		ResourceArray resourceArray = new ResourceArray();
		resourceArray.setResourceArray(recipients);
        saveResult = getApplicationInterface().sendStaffingRequest(sessionid, scope, obj.getWorkflowAttachment().getAttachment(), 
        		resourceArray, obj.getSubject(), obj.getComments(), obj.getDueDate());

        if (saveResult == null) {
            Assert.fail("Result is null");
        }
        // Assert.fail throws, so the exception comparison below only runs when the result exists
        // and has errors.
        if (saveResult.getErrors() == null) {
            Assert.fail(StringUtil.getShortClassName(obj.getClass()) + " validation failed: expected exceptions"); //$NON-NLS-1$
        }
        // An empty message means the checks in checkAndLogExceptions raised nothing; any other
        // text fails the test with that message.
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, saveResult);
        if (errorMessage.length() != 0) {
            Assert.fail(errorMessage);
        }
    }
}
