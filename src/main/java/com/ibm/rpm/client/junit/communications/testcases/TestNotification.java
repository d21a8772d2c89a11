/*
 * Exercises the web-services send operation for Notification objects and checks what comes back.
 * setUp stores a full scope in the inherited mainScope field. Each send test passes either no
 * scope or that scope, plus an ID-or-XPath load flag, to the private sendNotification driver. The
 * driver builds a fixture, collects its recipients and sends them through the second overload. It
 * then checks the returned object and a freshly loaded copy the same way: fields match the fixture
 * under the given scope, the author's copy sits in Sent marked read, and each recipient's copy
 * sits in Inbox unread.
 */
package com.ibm.rpm.client.junit.communications.testcases;

import com.ibm.rpm.client.junit.communications.fixtures.AbstractTestGenericCommunication;
import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Implements testcases for {@link Notification}.
 * Use {@link AbstractTestGenericCommunication#sessionid} for WebServices calls and {@link AbstractTestGenericCommunication#getApplicationInterface()} for WebServices methods.
 */
public class TestNotification extends AbstractTestGenericCommunication
{
    /**
     * The base setUp runs first. mainScope is then replaced with a full scope built by the
     * fixture, so every test starts from the same scope.
     */
    public void setUp() throws Exception
    {
        super.setUp();
        mainScope = GenericCommunicationFixture.createFullScope(true);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * The four send tests cover every pairing of scope (none or mainScope) and reload path (by ID
     * when the flag is true, by XPath when false).
     */
    public void testSendNotificationWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        sendNotification(null, true);
    }

    public void testSendNotificationWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
        sendNotification(null, false);
    }

    public void testSendNotificationWithScopeLoadFromID() throws AssertionError, Exception
    {
        sendNotification(mainScope, true);
    }

    public void testSendNotificationWithScopeLoadFromXPath() throws AssertionError, Exception
    {
        sendNotification(mainScope, false);
    }

    /**
     * Delegates to the inherited updateReadAndFolder with a new empty Notification; the flag picks
     * ID (true) or XPath (false) loading.
     */
    public void testUpdateReadAndFolderWithScopeLoadFromID() throws AssertionError, Exception
    {
        updateReadAndFolder(new Notification(), true);
    }

    public void testUpdateReadAndFolderWithScopeLoadFromXpath() throws AssertionError, Exception
    {
        updateReadAndFolder(new Notification(), false);
    }

    /**
     * The fixture is always created with mainScope, whatever scope is passed. The scope argument
     * only affects the send, the reload and the comparisons. Returns the reloaded copy.
     */
    private Notification sendNotification(GenericCommunicationScope scope, boolean loadFromId)
        throws Exception
    {
        // Create a Notification for the scoping tests
        Notification notification = (Notification) GenericCommunicationFixture.createFixture(null, new Notification(), mainScope, this);

        // Copy the Responses to a Resource Array
        Resource[] resource = new Resource[notification.getResponses().length];
        // Indexes stay aligned with getResponses(): a null response leaves a null entry at the
        // same index. For example, three responses with index 1 null yield {r0, null, r2}.
        for (int i = 0; i < resource.length; i++)
            if (notification.getResponses()[i] != null)
                resource[i] = notification.getResponses()[i].getResource();

        // Send the Notification
        SingleResult result =
            sendNotification(
                scope,
                notification.getWorkflowAttachment().getAttachment(),
                resource,
                notification.getSubject(),
                notification.getComments());
        Notification returnedNotification = (Notification) result.getRpmObject();
        GenericCommunicationFixture.compare(notification, returnedNotification, scope);
        GenericCommunicationFixture.validateReadOnlyValues(returnedNotification);
        // The author gets a one-element array because only the sender's copy is expected in Sent
        // and marked read. The recipients' copies are checked next as unread Inbox items.
        GenericCommunicationFixture.validateFolderAndRead(
            returnedNotification,
            new Resource[]{ notification.getAuthor()},
            CommunicationsFolder.Sent,
            Boolean.TRUE);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedNotification,
            resource,
            CommunicationsFolder.Inbox,
            Boolean.FALSE);

        // The same four checks are repeated on a server reload, so both the send result and the
        // persisted state must agree with the fixture.
        returnedNotification = (Notification) load(returnedNotification, scope, loadFromId);
        GenericCommunicationFixture.compare(notification, returnedNotification, scope);
        GenericCommunicationFixture.validateReadOnlyValues(returnedNotification);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedNotification,
            new Resource[]{ notification.getAuthor()},
            CommunicationsFolder.Sent,
            Boolean.TRUE);
        GenericCommunicationFixture.validateFolderAndRead(
            returnedNotification,
            resource,
            CommunicationsFolder.Inbox,
            Boolean.FALSE);

        return returnedNotification;
    }

    /**
     * Calls RPM APIs to send a Notification.
     * @param scope - Scope to use for load privilege checks.
     * @param attachment - References an RPMObject's PK.
     * @param recipients - Array of resource recipients.
     * @param subject - Notification subject
     * @param comments - Notification comments
     * @return SingleResult wrapper for the Notification
     * @throws Exception
     */
    private SingleResult sendNotification(
        GenericCommunicationScope scope,
        RPMObject attachment,
        Resource[] recipients,
        String subject,
        String comments) throws Exception
    {
        // The recipients go into a ResourceArray because the send call takes that wrapper rather
        // than a plain array; any null entries in the array are handed over as they are.
        ResourceArray resourceArray = new ResourceArray();
        resourceArray.setResourceArray(recipients);

        return getApplicationInterface().sendNotification(sessionid, scope, attachment, resourceArray, subject, comments);
    }
}
