/*
 * JUnit tests for sendNotification. setUp builds a notification that carries a saved project as
 * its workflow attachment and uses the full communication scope. Each test alters the attachment,
 * a response's resource, or the subject and comments. The two helpers copy every response's
 * resource into a ResourceArray of recipients and call sendNotification with the attachment's
 * inner object, the recipients, the subject and the comments. One helper requires success. The
 * other requires errors that match the expected mocks.
 */
package com.ibm.rpm.client.junit.communications.testcases.validation;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.wbs.containers.Project;

import junit.framework.Assert;

public class TestSendNotificationValidation extends GenericValidation
{
    /**
     * The notification under test; setUp rebuilds it before every test.
     */
    private Notification mainNotification;
    private GenericCommunicationScope fullScope = null;

    protected void setUp() throws Exception
    {
        super.setUp();

        fullScope = GenericCommunicationFixture.createFullScope(true);
        Project att = (Project) WorkElementFixture.createSaveFixture(new Project(),
                null, this);
        WorkflowAttachment wa = new WorkflowAttachment();
        wa.setAttachment(att);

        // The fixture is built with fullScope and the project attachment; its responses supply the
        // recipients.
        mainNotification = (Notification) GenericCommunicationFixture.createFixture(wa,
                new Notification(), fullScope, this);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testFailureWithNotExistingAttachment() throws AssertionError, Exception
    {
        Project wrongAtt = new Project();
        // The project ID refers to no stored object; this test expects an error on the attachment
        // field and also a warning on the project itself.
        wrongAtt.setID("NOT_EXISTING_ID");
        WorkflowAttachment wa = new WorkflowAttachment();
        wa.setAttachment(wrongAtt);
        mainNotification.setWorkflowAttachment(wa);
        
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        expectedExceptionArray[0] = createRPMException(400009,
                mainNotification.getWorkflowAttachment().getClass().getName(),
                "attachment", mainNotification.getWorkflowAttachment().getID());

        RPMExceptionMock[] expectedWarningArray = new RPMExceptionMock[1];
        expectedWarningArray[0] = createRPMException(400520, wrongAtt.getClass()
                .getName(), null, wrongAtt.getID());
        verifySendNotificationMustFail(mainNotification, fullScope, expectedExceptionArray,
                expectedWarningArray);
    }

    public void testFailureWithInvalidAttachmentType() throws AssertionError, Exception
    {
        // A client cost center is used as the attachment; only one error is expected and no
        // warnings.
        ClientCostCenter wrongAtt = new ClientCostCenter();
        wrongAtt.setID("NOT_EXISTING_ID");
        WorkflowAttachment wa = new WorkflowAttachment();
        wa.setAttachment(wrongAtt);
        mainNotification.setWorkflowAttachment(wa);
        
        // checking for an unsupported attachment type
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        expectedExceptionArray[0] = createRPMException(400014,
                mainNotification.getWorkflowAttachment().getClass().getName(),
                "attachment", mainNotification.getWorkflowAttachment().getID());

        verifySendNotificationMustFail(mainNotification, fullScope, expectedExceptionArray,
                null);
    }

    public void testFailureWithInvalidResource() throws AssertionError, Exception
    {
        // checking for a non-existing resource
        Resource wrongResource = new Resource();
        wrongResource.setID("NOT_EXISTING_RESOURCE");
        // Only the first response's resource is replaced; the expected error is on the "resource"
        // field and carries a null ID.
        mainNotification.getResponses()[0].setResource(wrongResource);

        RPMExceptionMock[] expectedExceptionArray1 = new RPMExceptionMock[1];
        expectedExceptionArray1[0] = createRPMException(400009,
                WorkflowResponse.class.getName(),
                "resource", null);

        verifySendNotificationMustFail(mainNotification, fullScope, expectedExceptionArray1,
                null);
    }

    public void testFailureWithDuplicateResources() throws AssertionError, Exception
    {
        // The second response is given the first response's resource, so the same resource appears
        // twice in the recipient array.
        mainNotification.getResponses()[1].setResource(mainNotification.getResponses()[0].getResource());

        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[1];
        expectedExceptionArray[0] = createRPMException(411002,
                Notification.class.getName(),
                "replies", null);
        verifySendNotificationMustFail(mainNotification, fullScope, expectedExceptionArray,
                null);
    }

    public void testSuccessValidation() throws AssertionError, Exception
    {
        // Subject maxLength is 250
        mainNotification.setSubject(getTestString(250));
        // Comments maxLength is 3990
        mainNotification.setComments(getTestString(3990));

        // Subject and comments are exactly at their stated limits, 250 and 3990 characters, so the
        // send must succeed.
        Notification result = (Notification) sendNotificationMustSucceed(mainNotification,
                Notification.class, fullScope);
        // The ID assigned by the server is copied back so that the xpath query and the comparison
        // use it.
        mainNotification.setID(result.getID());

        // the returned object is identical to the one in DB?
        StringBuffer xpath = new StringBuffer();
        xpath.append("/Notification[Id='").append(mainNotification.getID()).append("']");
        // This load passes a null scope, and the comparison below uses no scope either.
        RPMObject[] resultSet = loadFromXpath(xpath.toString(), null);
        assertNotNull(resultSet);

        // checking that the notification exists in database
        assertTrue(resultSet[0] instanceof Notification);

        // checking returned object equality with DB object
        GenericCommunicationFixture.compare(mainNotification, (Notification) resultSet[0],
                null);

    }

    public void testFailureValidation() throws AssertionError, Exception
    {
        // Subject maxLength is 250
        mainNotification.setSubject(getTestString(251));
        // Comments maxLength is 3990
        mainNotification.setComments(getTestString(3991));

        // Both fields are one character over their limits, so two errors are expected, subject
        // first, then comments.
        RPMExceptionMock[] expectedExceptionArray = new RPMExceptionMock[2];
        expectedExceptionArray[0] = createRPMException(400001, mainNotification
                .getClass().getName(), "subject", mainNotification.getID());
        expectedExceptionArray[1] = createRPMException(400001, mainNotification
                .getClass().getName(), "comments", mainNotification.getID());
        verifySendNotificationMustFail(mainNotification, fullScope, expectedExceptionArray,
                null);
    }

    protected RPMObject sendNotificationMustSucceed(Notification obj, Class objType,
            GenericCommunicationScope scope) throws AssertionError, Exception
    {
        assertNotNull(obj);
        assertTrue(objType.isInstance(obj));
        addObjectToDelete(obj);
        // The recipient array matches the responses array in length. For responses [r0, null, r2],
        // it becomes [res0, null, res2]; a null response leaves a null slot.
        Resource[] rec = new Resource[obj.getResponses().length];
        for (int i = 0; i < rec.length; i++)
        {
            if (obj.getResponses()[i] != null)
                rec[i] = obj.getResponses()[i].getResource();
        }
        ResourceArray wra = new ResourceArray();
        wra.setResourceArray(rec);
        // The inner attachment object is sent, not the WorkflowAttachment wrapper; the
        // notification object itself is not passed.
        SingleResult resultSet = getApplicationInterface().sendNotification(sessionid,
                scope, obj.getWorkflowAttachment().getAttachment(), wra, obj.getSubject(),
                obj.getComments());
        assertNotNull(resultSet);
        assertNotNull(resultSet.getRpmObject());
        assertTrue(objType.isInstance(resultSet.getRpmObject()));
        // Success also requires no warnings.
        assertTrue(resultSet.isSuccessful());
        assertTrue(resultSet.isWarningFree());
        obj = (Notification) resultSet.getRpmObject();
        return obj;
    }

    protected void verifySendNotificationMustFail(Notification obj,
            GenericCommunicationScope scope, RPMExceptionMock[] expectedErrorsArray,
            RPMExceptionMock[] expectedWarningsArray) throws AssertionError, Exception
    {
        // The object is registered for cleanup before the send, as in the success helper.
        addObjectToDelete(obj);

        // Recipients are built the same way as in sendNotificationMustSucceed.
        Resource[] rec = new Resource[obj.getResponses().length];
        for (int i = 0; i < rec.length; i++)
        {
            if (obj.getResponses()[i] != null)
                rec[i] = obj.getResponses()[i].getResource();
        }
        ResourceArray wra = new ResourceArray();
        wra.setResourceArray(rec);
        SingleResult resultSet = getApplicationInterface().sendNotification(sessionid,
                scope, obj.getWorkflowAttachment().getAttachment(), wra, obj.getSubject(),
                obj.getComments());

        // Assert.fail throws, so the checks below never see a null result.
        if (resultSet == null)
        {
            Assert.fail("Result is null");
        }
        // A send that reports no errors fails the test before the expected exceptions are
        // compared.
        if (resultSet.getErrors() == null)
        {
            Assert.fail(StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected exceptions");
        }
        String result = checkAndLogExceptions(obj, expectedErrorsArray,
                expectedWarningsArray, resultSet);

        // Any mismatch text returned by checkAndLogExceptions fails the test with that text as the
        // message.
        if (result.length() != 0)
        {
            Assert.fail(result);
        }
    }
}
