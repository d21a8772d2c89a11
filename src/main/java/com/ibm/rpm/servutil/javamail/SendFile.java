package com.ibm.rpm.servutil.javamail;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

public class SendFile implements EMAIL_ERRORS {

    static Logger logger = Logger.getLogger(SendFile.class);

    /**
     * Returns 0 when the message is sent, and EMAIL_ERROR_EXCEPTION (-3) when sending fails; the
     * failure is also logged.
     */
    public static int execute(Authenticator auth, String recvAddr,
                              String sendAddr, String mailServer, String filename,
                              String subject, String message) {
        // Properties used for the Mail.
        Properties props = System.getProperties();

        // Set the mail host on the properties.
        props.put("mail.smtp.host", mailServer);

        // Get a mail session.
        Session session = Session.getInstance(props, auth);

        try {

            // Create a message.
            MimeMessage msg = new MimeMessage(session);

            // Set the from address.
            msg.setFrom(new InternetAddress(sendAddr));

            // Setup the TO field.
            InternetAddress[] address = { new InternetAddress(recvAddr) };
            msg.setRecipients(Message.RecipientType.TO, address);

            // Setup the Subject.
            msg.setSubject(subject);

            // Create a part to hold the message text (not the attachment).
            MimeBodyPart textPart = new MimeBodyPart();

            // Set the message's text.
            textPart.setText(message);

            // Create the attachment's part.
            MimeBodyPart filePart = new MimeBodyPart();

            // Create a file object.
            FileDataSource fds = new FileDataSource(filename);

            // Relate the file object to the attachment's part.
            filePart.setDataHandler(new DataHandler(fds));
            // The attachment is named after the file's last path part, not the full path given in
            // filename.
            filePart.setFileName(fds.getName());

            // Create a Multipart.
            Multipart multi = new MimeMultipart();

            // Add the message text part.
            multi.addBodyPart(textPart);

            // Add the attachment's part.
            multi.addBodyPart(filePart);

            // Setup the message's content.
            msg.setContent(multi);

            // Setup the message's date.
            msg.setSentDate(new Date());

            // Send the message.
            Transport.send(msg);

            // Check for exceptions.
        } catch (MessagingException mex) {

            // Display the exception.
            logger.error("/*");
            // The stack trace goes to standard error, not the logger; the markers only bracket it
            // in the log.
            mex.printStackTrace();
            logger.error("*/");

            // Check for another exception.
            Exception ex = null;
            if ((ex = mex.getNextException()) != null) {

                // Display the exception.
                logger.error("/*");
                ex.printStackTrace();
                logger.error("*/");
            }

            // Return the failure.
            return EMAIL_ERROR_EXCEPTION;
        }

        // Return success.
        return 0;
    }
}
