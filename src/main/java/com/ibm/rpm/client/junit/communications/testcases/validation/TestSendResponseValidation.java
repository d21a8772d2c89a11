package com.ibm.rpm.client.junit.communications.testcases.validation;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.communications.fixtures.WorkflowResponseFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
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

/**
 * JUnit validation tests for sending a workflow response: each failure test breaks one rule on an
 * otherwise valid response and expects one specific error code back.
 */
public class TestSendResponseValidation extends GenericValidation {

    /**
     * Set only by the step notification test, so tearDown can cancel the workflow that test
     * starts; stays null for every other test.
     */
    private WorkflowStepNotification wsnParent = null;

	private WorkflowResponse mainWorkflowResponse = null;
	private WorkflowResponseScope fullScope = null;
	private WorkflowAttachment workflowAttachment = null;
    
    public TestSendResponseValidation() {
    }

    /**
     * Builds a saved project, wraps it as a workflow attachment and saves a staffing request on
     * it, so each test starts from a real response with a real parent.
     */
    protected void setUp() throws Exception {
        super.setUp();
        fullScope = WorkflowResponseFixture.createFullScope();
        Project attachment = null;
        StaffingRequest workflowParent = null;

        attachment = (Project)WorkElementFixture.createSaveFixture(new Project(), null, this);
        workflowAttachment = new WorkflowAttachment();
        workflowAttachment.setAttachment(attachment);
        // Create the parent staffing request:
        workflowParent = (StaffingRequest)GenericCommunicationFixture.createSaveFixture(workflowAttachment, new StaffingRequest(), GenericCommunicationFixture.createFullScope(true), this);
        //      Choose the first visible response for test
        if (workflowParent.getResponses()[0].getVisible() == Boolean.TRUE) {
        	// Only the first two responses are considered: if the first is not visible the second
        	// is taken without checking its visibility, so the fixture must create at least two
        	// responses.
        	mainWorkflowResponse = workflowParent.getResponses()[0];
        } else {
        	mainWorkflowResponse = workflowParent.getResponses()[1];
        }
        // Accepted is the state that passes validation, so each failure test differs from a
        // sendable response only in what it changes.
        mainWorkflowResponse.setState(WorkflowResponseState.Accepted);
    }
    
	/**
     * Tears down the fixture after a test is executed.
     * Cancels the running workflow of the step notification, if one is still open,
     * then does the common cleanup.
     */
    protected void tearDown() throws Exception {
    	// Only a test that created a step notification leaves a workflow to cancel; closed
    	// processes are skipped, and cleanup runs before the common tearDown deletes the objects.
    	if (wsnParent != null) {
	        RunningWorkflowProcess process = wsnParent.getRunningWorkflowProcess();
	        if (process != null && process.getState() != WorkflowState.Closed) {
	            getApplicationInterface().cancelWorkflow(sessionid, process);
	        }
    	}
        super.tearDown();
    }
    
    /**
    * Try to send Workflow Response with a parent that does not exist
    * It must fail
    * 
    * @throws Exception normal.
    */
   public void testFailureWithInvalidParent() throws Exception {
       // The parent carries an ID that matches no stored object, so the failure comes from the
       // parent lookup and not from a missing field.
       Notification wrongParent = new Notification();
       wrongParent.setID("DUMMY_ID");
       mainWorkflowResponse.setParent(wrongParent);
       

       RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
               createRPMException(411500, mainWorkflowResponse.getClass().getName(), null, mainWorkflowResponse.getID())};

       verifySendWorkflowResponseMustFail(mainWorkflowResponse, null, expectedExceptions, null);
   }


	/**
     * Try to send Workflow Response with not set mandatory ID
     *
     * It must fail
     */    
    public void testFailureWithoutMandatoryID() throws AssertionError, Exception {
        // With no ID the server cannot find the response, so the expected error has no field name
        // and no object ID.
        mainWorkflowResponse.setID(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400011, mainWorkflowResponse.getClass().getName())};

        verifySendWorkflowResponseMustFail(mainWorkflowResponse, fullScope, expectedExceptions, null);
    }
    /**
     * Try to send Workflow Response with not set mandatory object
     *
     * It must fail
     */    
    public void testFailureWithNullParameters() throws AssertionError, Exception {
        // The expected error is built first because it reads the response class; after the next
        // line the field is null and that call would throw.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400011, mainWorkflowResponse.getClass().getName())};
        // Sending null checks that a missing object is reported as the same error as a missing ID.
        mainWorkflowResponse = null;
        verifySendWorkflowResponseMustFail(mainWorkflowResponse, fullScope, expectedExceptions, null);
    }


    /**
     * Try to send Workflow Response with not set mandatory field
     *
     * It must fail
     */
    public void testFailureWithoutMandatoryFields() throws AssertionError, Exception {

    	// Clearing the only field this test touches makes "state" the field named in the expected
    	// error.
    	mainWorkflowResponse.setState(null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400006, mainWorkflowResponse.getClass().getName(), "state", mainWorkflowResponse.getID())};

        verifySendWorkflowResponseMustFail(mainWorkflowResponse, fullScope, expectedExceptions, null);


    }

    /**
     * Try to send Workflow Response with invalid field value
     *
     * It must fail
     */
    public void testFailureWithInvalidValue() throws AssertionError, Exception {
        // NotComplete is treated here as a value that cannot be sent, unlike Accepted from setUp,
        // so the error names the "state" field.
        mainWorkflowResponse.setState(WorkflowResponseState.NotComplete);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400041, mainWorkflowResponse.getClass().getName(), "state", mainWorkflowResponse.getID())};

        verifySendWorkflowResponseMustFail(mainWorkflowResponse, fullScope, expectedExceptions, null);
    }

    /**
     * Try to send Workflow Response which is a Workflow Step Notification response, and not all checklist items are
     * checked.
     *
     * It must fail.
     */
    public void testFailureWithNotAllItemsChecked() throws AssertionError, Exception {
    	WorkflowResponse workflowResponse = null;
        // Assigned to the field, not a local, so tearDown can cancel the workflow this
        // notification starts even when an assertion fails.
        wsnParent = (WorkflowStepNotification)GenericCommunicationFixture.createSaveFixture(workflowAttachment, new WorkflowStepNotification(), GenericCommunicationFixture.createFullScope(true), this);
        //      Choose the first visible response for test
        if (wsnParent.getResponses()[0].getVisible() == Boolean.TRUE) {
        	workflowResponse = wsnParent.getResponses()[0];
        } else {
        	workflowResponse = wsnParent.getResponses()[1];
        }
        ( (ChecklistItem)workflowResponse.getResponse()[0]).setComplete(Boolean.FALSE);
        
    	// The error names the "response" field, the one holding the checklist items, not the item
    	// that was cleared.
    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(411004, workflowResponse.getClass().getName(), "response", workflowResponse.getID())};

    	verifySendWorkflowResponseMustFail(workflowResponse, fullScope, expectedExceptions, null);
    }
    
    	/**
     * Try to send Workflow Response with comments at the maximum length
     * and verifies that it was correctly saved and processed.
     * 
     */
    public void testSuccessValidation() throws AssertionError, Exception {
    	 RPMObject[] rpmObjects;

    	 // 4095 characters is treated as the limit for comments; testFailureValidation uses 4096
    	 // to cross it by one.
    	 mainWorkflowResponse.setComments(getTestString(4095));
    	 WorkflowResponse saved = (WorkflowResponse) sendWorkflowResponseMustSucceed(mainWorkflowResponse, fullScope);

         // Set the obtained object ID and while there are no changes, test if
         // they are equals in database.
         mainWorkflowResponse.setID(saved.getID());

         // Test the same using xpath query
         // Create the xpath
         rpmObjects = loadFromXpath("/WorkflowResponse[Id='" +
                 mainWorkflowResponse.getID() + "']", null);
         assertNotNull(rpmObjects);
         // Only the first loaded object is checked; the query matches on ID, so one result is
         // expected.
         assertTrue(rpmObjects[0] instanceof WorkflowResponse);
         WorkflowResponseFixture.compare(mainWorkflowResponse, (WorkflowResponse)rpmObjects[0], null);
    }
    
    /**
     * Try to send Workflow Response with comments over the maximum length
     *
     * It must fail
     */
    public void testFailureValidation() throws AssertionError, Exception {
    	// One character over the 4095 limit that testSuccessValidation accepts.
    	mainWorkflowResponse.setComments(getTestString(4096));
    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
    			createRPMException(400001, mainWorkflowResponse.getClass().getName(), "comments", mainWorkflowResponse.getID())};
    	verifySendWorkflowResponseMustFail(mainWorkflowResponse, fullScope, expectedExceptions, null);
    }
    
    /**
     * Sends the response and asserts success with no warnings, returning the server copy. The
     * object is registered for deletion before the call so cleanup still runs if an assertion
     * fails.
     */
    protected RPMObject sendWorkflowResponseMustSucceed(WorkflowResponse obj, 
			WorkflowResponseScope scope) throws AssertionError, Exception {
		
		assertNotNull(obj);
		assertTrue(WorkflowResponse.class.isInstance(obj));

		addObjectToDelete(obj);
	    SingleResult result = getApplicationInterface().sendWorkflowResponse(sessionid, obj, scope);

	    assertNotNull(result);
	    assertNotNull(result.getRpmObject());
	    assertTrue(WorkflowResponse.class.isInstance(result.getRpmObject()));
	    assertTrue(result.isSuccessful());
	    assertTrue(result.isWarningFree());

	    obj = (WorkflowResponse) result.getRpmObject();

	    return obj;
	}
    
    /**
     * Sends the response and fails the test unless the result has errors that match the expected
     * errors and warnings exactly; a null warnings array means none are expected.
     */
    protected void verifySendWorkflowResponseMustFail(WorkflowResponse obj, WorkflowResponseScope scope, RPMExceptionMock[] expectedExceptions,
			RPMExceptionMock[] expectedWarnings) throws AssertionError, Exception {

        // Registered before the call so a send that succeeds by mistake still gets cleaned up.
        addObjectToDelete(obj);
        SingleResult saveResult;

        saveResult = getApplicationInterface().sendWorkflowResponse(sessionid, obj, scope);

        if (saveResult == null) {
            Assert.fail("Result is null");
        }
        if (saveResult.getErrors() == null) {
            Assert.fail(StringUtil.getShortClassName(obj.getClass()) + " validation failed: expected exceptions"); //$NON-NLS-1$
        }
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, saveResult);
        if (errorMessage.length() != 0) {
            Assert.fail(errorMessage);
        }
    }
}
