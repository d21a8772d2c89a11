/*
 * Sends mail through SendMessage to a GreenMail SMTP server on port 25 of the loopback address.
 * setUp builds and starts a new server for each test and tearDown stops it, so each test begins
 * with an empty mailbox. Each test checks the returned error code first, then what the server
 * received, waiting up to a timeout for messages to arrive.
 */
package com.ibm.rpm.servutil.javamail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

/**
 * The mail service SendMessage against a real SMTP server on this machine; the service names only
 * the SMTP host, so the server listens on the standard port 25 of the loopback address.
 */
public class TestSendMessage extends TestCase
{
    private GreenMail smtp;

    protected void setUp() throws Exception
    {
        smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
    }

    protected void tearDown() throws Exception
    {
        smtp.stop();
    }

    public void testCcListWithTrailingCommaReachesEveryone() throws Exception
    {
        // Three recipients in all, one To and two CC; the trailing comma after the last CC address
        // must not add an empty address or fail the send.
        int result = new SendMessage().execute(null, "127.0.0.1", "rpm@localhost", "ann@localhost",
                "carl@localhost, dora@localhost,", null, "Report", "See the plan", null);
        assertEquals(SendMessage.EMAIL_ERROR_NONE, result);
        // GreenMail stores one received message per recipient, so three messages mean the To and
        // both CC addresses were delivered. The CC header of the first copy still lists exactly
        // the two real addresses, in their order.
        assertTrue(smtp.waitForIncomingEmail(5000, 3));
        MimeMessage[] received = smtp.getReceivedMessages();
        assertEquals(3, received.length);
        assertEquals(2, received[0].getRecipients(Message.RecipientType.CC).length);
        assertEquals("dora@localhost", received[0].getRecipients(Message.RecipientType.CC)[1].toString());
    }

    public void testMalformedCcAddressFailsTheMail() throws Exception
    {
        // The space inside the second CC address makes it unparsable. The whole send is refused
        // rather than going to the valid recipients, so nothing arrives within the one-second
        // wait.
        int result = new SendMessage().execute(null, "127.0.0.1", "rpm@localhost", "ann@localhost",
                "carl@localhost, dora smith@localhost", null, "Report", "See the plan", null);
        assertEquals(SendMessage.EMAIL_ERROR_EXCEPTION, result);
        assertFalse(smtp.waitForIncomingEmail(1000, 1));
    }

    public void testStreamAttachmentArrivesWhole() throws Exception
    {
        // Fills 1500 bytes with the alphabet repeated, e.g. index 27 holds 'b'; the bytes are pure
        // ASCII, so the US-ASCII comparison at the end is exact.
        byte[] data = new byte[1500];
        for (int i = 0; i < data.length; i++)
        {
            data[i] = (byte) ('a' + i % 26);
        }
        Vector attachments = new Vector();
        attachments.add(new Attachment("plan.txt", "application/octet-stream", new ByteArrayInputStream(data)));
        int result = new SendMessage().execute(null, "127.0.0.1", "rpm@localhost", "ann@localhost",
                null, null, "Plan", "The plan is attached", attachments);
        assertEquals(SendMessage.EMAIL_ERROR_NONE, result);
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        // The attachment is the second body part; it is read byte by byte to the end, so a
        // truncated stream would show up as a shorter string.
        Multipart parts = (Multipart) smtp.getReceivedMessages()[0].getContent();
        InputStream in = parts.getBodyPart(1).getInputStream();
        ByteArrayOutputStream attached = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; )
        {
            attached.write(c);
        }
        assertEquals(new String(data, "US-ASCII"), attached.toString("US-ASCII"));
    }
}
