package com.ibm.rpm.servutil.javamail;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a service which can be used to send an email.
 */

public class SendMessage implements EMAIL_ERRORS
{

	// Category for logging
    static Log logger = LogFactory.getLog(SendMessage.class);
    
	/**
	 * Given the IN params listed below construct a message and send it
     *
     * @return 		0 on success, -3 for failure
     *
     * @param authenticator  authenticator for the mail session
     * @param host           SMTP host
     * @param fromStr        sender's address
     * @param toStr          comma separated recipient addresses
     * @param cc             comma separated carbon copy addresses
     * @param bcc            comma separated blind carbon copy addresses
     * @param subject        subject header of the message
     * @param body           plain text body of the message
     * @param attachments    Vector of Attachment objects
     *
     * @notes    Datestamp is the time the message was sent.
     */

	public int execute( Authenticator authenticator, String host, String fromStr,
						   String toStr, String cc, String bcc, String subject,
						   String body, Vector attachments )
	{

	    Properties props = new Properties();
	    props.put( "mail.smtp.host", host );
	    // Builds a fresh props holding only the SMTP host, and a session of its own for this call.
	    Session session = Session.getInstance( props, authenticator );

		try
		{
			// construct the implementation of the Message abstract class
			Message msg = new MimeMessage( session );

			// set the from, to, and subject
			msg.setFrom( new InternetAddress( fromStr ) );
			// The result is not used; createAddresses counts again.
			getNumAddresses(toStr);
			// A null toStr gives a null array here.
			msg.setRecipients( Message.RecipientType.TO, createAddresses(toStr) );
			if (cc != null && !cc.equals("")) {
				msg.setRecipients( Message.RecipientType.CC, createAddresses(cc) );
			}
			if (bcc != null && !bcc.equals("")) {
				msg.setRecipients( Message.RecipientType.BCC, createAddresses(bcc) );
			}
			msg.setSubject( subject );

			//Construct the body
			Multipart mp = new MimeMultipart();

			// add the body text
			if ( body != null )
			{
				MimeBodyPart mbody = new MimeBodyPart();
				mbody.setContent( body, "text/plain" );
				mp.addBodyPart( mbody );
			}

			// add the attachments
			if ( attachments != null )
			{
				for ( int i = 0; i < attachments.size(); i++ )
				{
					Attachment a = (Attachment)attachments.elementAt(i);
					MimeBodyPart mbp = new MimeBodyPart();
					// A FileInputStream is re-read from a.filename, so filename must be a readable
					// path; the stream object itself is not read.
					if (a.object instanceof FileInputStream) {
						FileDataSource fds = new FileDataSource( a.filename );
						mbp.setDataHandler( new DataHandler ( fds ) );
						mbp.setFileName( fds.getName() );
					} else if (a.object instanceof InputStream) {
						// Any other stream is read through BasicDataSource, which reads all of it
						// and gives every getInputStream call the whole content.
						BasicDataSource bds = new BasicDataSource( (InputStream)a.object, a.filename );
						mbp.setDataHandler( new DataHandler ( bds ) );
						mbp.setFileName( a.filename );
					} else {
						// lazy/text user of API
						mbp.setContent( a.object, a.MIMEtype );
					}
					mp.addBodyPart( mbp );
				}
			}

			// assign the Multipart object to the message content.
			msg.setContent(mp);

			// add a timestamp for datasent
			msg.setSentDate( new Date() );

			// send the message
			Transport.send(msg);
			// Returns 0 on success and -3 on any failure, matching EMAIL_ERRORS.
			return SendMessage.EMAIL_ERROR_NONE;

		}  catch ( MessagingException mex ) {
			logger.error( mex.getMessage(), mex );
			return SendMessage.EMAIL_ERROR_EXCEPTION;
		} catch ( Exception e ) {
			logger.error( e.getMessage(), e );
			return SendMessage.EMAIL_ERROR_EXCEPTION;
		}

	}
	
    //Separates addresses in case we are sending to more than one
    private static final char SEPARATOR = ',';
    
    /**
     * Returns commas plus one, for example "a,b,c" gives 3; null gives 0, and an empty string
     * gives 1.
     */
    protected int getNumAddresses(String str) {
        int	numAddresses = 0;

        if ( str != null ) {
            numAddresses++;
            int len = str.length();
            for ( int i = 0; i < len; i++ ) {
                if ( str.charAt(i) == SendMessage.SEPARATOR ) {
                    numAddresses++;
                }
            }
        }
        return numAddresses;               
	}

	/**
	 * Splits on commas without trimming, so spaces after a comma stay in the address; an empty
	 * entry, as after a trailing comma, is skipped, and an address that fails to parse is thrown.
	 */
	protected InternetAddress[] createAddresses(String str) throws AddressException {
    	InternetAddress[] addresses = null;

    	if ( str != null ) {
    		int numAddresses = this.getNumAddresses(str);    	    
			int curAddress = 0;
			int strLen = str.length();
			int beginIndex = 0;
			int endIndex = 0;
			String address;
			
			addresses = new InternetAddress[numAddresses];                
			
			// Uses <= so the text after the last comma is taken at endIndex == strLen.
			while ( endIndex <= strLen ) {
				if ( ( endIndex == strLen )
					|| ( str.charAt(endIndex) == SendMessage.SEPARATOR ) ) {
					address = str.substring(beginIndex, endIndex);
					if ( address.trim().length() > 0 ) {
						addresses[curAddress++] = new InternetAddress( address );
					}
					// Skips past the comma so the next address begins after it.
					beginIndex = ++endIndex;
				} else {
					++endIndex;
				}
			}
			if ( curAddress < numAddresses ) {
				InternetAddress[] named = new InternetAddress[curAddress];
				System.arraycopy( addresses, 0, named, 0, curAddress );
				addresses = named;
			}
		}

		return addresses;
    }
	
    /**
     *  DataSource wrapping an InputStream, so that it can be used as an attachment
     *  with a content type and a name.
     */    
    public class BasicDataSource implements DataSource {
    
        private InputStream is = null;
        private OutputStream os = null;
        private String name = null;
        private int offset = 0;
        private byte[] byteArray = null;
        /**
         * The first size of byteArray, which doubles whenever the stream fills it.
         */
        private static final int BUFSIZE = 512;
    
        public BasicDataSource( InputStream is, String name ) {
            this.is = is;
            this.name = name;
            this.offset = 0;
            byteArray = new byte[BUFSIZE];
        }

        public String getContentType() {
            return ("application/octet-stream");
        }
        
        public void setInputStream( InputStream is ) {
            this.is = is;
        }

        public InputStream getInputStream() throws IOException {
            // Reads the rest of the stream into byteArray at the running offset, growing the
            // array when it is full, so that every call returns all the bytes read.
            int numbytes = 0;
            while (numbytes != -1) {
                if (offset == byteArray.length) {
                    byte[] larger = new byte[2 * offset];
                    System.arraycopy(byteArray, 0, larger, 0, offset);
                    byteArray = larger;
                }
                numbytes = is.read (byteArray, offset, byteArray.length - offset);

	         if (numbytes != -1) {
                 offset += numbytes;
	         }
            }
	    
             // Returns only the bytes read.
             return new ByteArrayInputStream(byteArray, 0, offset);
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public String getName() {
            return (name);
        }
        
        public void setOutputStream( OutputStream os ) {
            this.os = os;
        }

        public OutputStream getOutputStream() throws IOException {
            // Null unless setOutputStream was called first.
            return os;
        }
    }


}
