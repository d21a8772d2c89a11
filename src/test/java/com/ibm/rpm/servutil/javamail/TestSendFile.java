package com.ibm.rpm.servutil.javamail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileWriter;

import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

/**
 * The mail service SendFile against a real SMTP server on this machine; the service names only
 * the SMTP host, so the server listens on the standard port 25 of the loopback address.
 */
public class TestSendFile extends TestCase
{
    private File file;

    protected void setUp() throws Exception
    {
        file = File.createTempFile("plan", ".txt");
        FileWriter out = new FileWriter(file);
        out.write("Design by Friday");
        out.close();
    }

    protected void tearDown() throws Exception
    {
        file.delete();
        // SendFile puts the host into the system properties
        System.getProperties().remove("mail.smtp.host");
    }

    public void testFailedSendIsReported() throws Exception
    {
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try
        {
            assertEquals(SendFile.EMAIL_ERROR_NONE, SendFile.execute(null, "ann@localhost", "rpm@localhost",
                    "127.0.0.1", file.getPath(), "Plan", "The plan is attached"));
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage[] received = smtp.getReceivedMessages();
            assertTrue(GreenMailUtil.getBody(received[0]).indexOf("Design by Friday") >= 0);
        }
        finally
        {
            smtp.stop();
        }
        // no mail server listens any more
        assertEquals(SendFile.EMAIL_ERROR_EXCEPTION, SendFile.execute(null, "ann@localhost", "rpm@localhost",
                "127.0.0.1", file.getPath(), "Plan", "The plan is attached"));
    }
}
