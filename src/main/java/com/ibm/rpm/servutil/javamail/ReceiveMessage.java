package com.ibm.rpm.servutil.javamail;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.search.ComparisonTerm;
import javax.mail.search.ReceivedDateTerm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a service which reads all messages from a specified mailbox and converts them into a
 * more generic format.
 */

public class ReceiveMessage implements EMAIL_ERRORS
{
	// Category for logging
    static Log logger = LogFactory.getLog(ReceiveMessage.class);
    
	/**
	 * Process all inbound messages & return them in an array of EmailMessage objects
	 * @return com.ibm.rpm.servutil.javamail.EmailMessage[]
	 * @param authenticator javax.mail.Authenticator
	 * @param targetDate java.util.Date
	 * @param protocol String
	 * @param host String
	 * @param user String
	 * @param password String
	 * @param mbox String
	 * @param msgnum int
	 */
	public static EmailMessage[] execute( Authenticator authenticator, 
										  Date targetDate,
										  String protocol, String host, String user, 
										  String password, String mbox, int msgnum )
	{

		EmailMessage OUTmessages[] = null;
		Store store = null;
		Folder folder = null;
		try
		{

			Properties props = System.getProperties();

			// set up the session
			Session session = Session.getInstance(props, authenticator );
	 
			// connect to the mail server
			store = session.getStore( protocol );	// imap | imaps | etc..
			store.connect(host, user, password );

			// get the default folder, then the requested mailbox
			folder = store.getDefaultFolder();
			if ( folder == null )
			{
				OUTmessages = new EmailMessage[1];
				OUTmessages[0] = new EmailMessage();
				OUTmessages[0].error = EMAIL_ERROR_NODEFAULTFOLDER;
				return OUTmessages;
			}
			folder = folder.getFolder( mbox );
			if ( folder == null )
			{
				OUTmessages = new EmailMessage[1];
				OUTmessages[0] = new EmailMessage();
				OUTmessages[0].error = EMAIL_ERROR_INVALIDFOLDER;
				return OUTmessages;
			}

			// open the folder
			folder.open( Folder.READ_WRITE );
			// The results are not used here; these calls only make the open folder ask the server
			// for its counts.
			folder.getMessageCount();
			folder.getNewMessageCount();
			
			int oldmsgs = 0;
			// A msgnum of -1 selects the list mode; any other value fetches that single message in
			// full.
			if ( msgnum == -1 ) {
				Message[] INmessages = null;
				//get messages by date
				if (targetDate != null) {
					// The search term compares whole days, so the time of day is checked by hand
					// below, using local-time hours, minutes and seconds.
					int tgtHours = targetDate.getHours();
					int tgtMins = targetDate.getMinutes();
					int tgtSecs = targetDate.getSeconds();
					// create a term that compares for messages received after the date param
					ReceivedDateTerm rdt = new ReceivedDateTerm( ComparisonTerm.GT, targetDate );
					// get all messages received after the specified date
					INmessages = folder.search( rdt );
					// drop messages received earlier in the day than the target time
					for (int j=0;j<INmessages.length;j++) {
						Date d = INmessages[j].getReceivedDate();
						if (!d.before(targetDate)) continue;
						if (d.getHours() < tgtHours) {
							// A dropped message is set to null and counted, so the output array
							// can be sized without it.
							INmessages[j]=null;
							oldmsgs++;
						} else if (d.getHours() == tgtHours) {
							if (d.getMinutes() < tgtMins) {
								INmessages[j]=null;
								oldmsgs++;
							} else if (d.getMinutes() == tgtMins) {
								if (d.getSeconds() < tgtSecs) {
									INmessages[j]=null;
									oldmsgs++;
								}									
							}
						}
					}
				} else  {
					INmessages = folder.getMessages();
				}

				// Use a suitable FetchProfile
				FetchProfile fp = new FetchProfile();
				fp.add( FetchProfile.Item.ENVELOPE );
				fp.add( FetchProfile.Item.FLAGS );
				fp.add( "X-Mailer" );
				// Fetches only the header items listed above, in bulk, before they are read per
				// message.
				Message[] toFetch = new Message[INmessages.length - oldmsgs];
				for ( int j = 0, n = 0; j < INmessages.length; j++ )
					if ( INmessages[j] != null )
						toFetch[n++] = INmessages[j];
				folder.fetch( toFetch, fp );
				
				// Place the message envelope data in the EmailMessage data bean.

				if(INmessages.length>0) {
					// Sized as the found messages minus the dropped ones, for example 5 found and
					// 2 dropped gives 3 entries; with none found the result stays null.
					OUTmessages = new EmailMessage[INmessages.length-oldmsgs];
					int k=0;
					for ( int i = 0; i < INmessages.length; i++ ) {
						if (INmessages[i] != null) {
							OUTmessages[k] = new EmailMessage();
							dumpEnvelope( INmessages[i], OUTmessages[k] );
							k++;
						}
					}
				}
			//Get message by msgnum
			} else {
				OUTmessages = new EmailMessage[1];
				OUTmessages[0] = new EmailMessage();
				// Message numbers start at 1 in the folder.
				Message m = folder.getMessage(msgnum);
				dumpPart(m,OUTmessages[0]);
			}

			// close the store & folder
			folder.close( false );	// non DELETE mode
			store.close();
			return OUTmessages;

		}  catch (Exception ex)  {
			// Every failure comes back as a one-element array carrying EMAIL_ERROR_EXCEPTION,
			// never as a thrown exception.
			logger.error(ex.getMessage(), ex);
			try { if ( folder != null && folder.isOpen() ) folder.close( false ); } catch (Exception e) { }
			try { if ( store != null ) store.close(); } catch (Exception e) { }
			OUTmessages = new EmailMessage[1];
			OUTmessages[0] = new EmailMessage();
			OUTmessages[0].error = EMAIL_ERROR_EXCEPTION;
			return OUTmessages;
		}
	}

	/**
	 * Recurses through multiparts, so all text parts of a message go into one content vector, and
	 * contentType ends up as the type of the last part visited.
	 */
	public static void dumpPart( Part p, EmailMessage OUTmsg ) throws Exception
	{
		// Only the top-level Message has an envelope; nested body parts do not.
		if ( p instanceof Message )
			dumpEnvelope( (Message)p, OUTmsg );

		OUTmsg.contentType = p.getContentType();
		Object o = p.getContent();

		if ( o instanceof String )
		{
			OUTmsg.content.addElement( o );
			return;
		}

		if ( o instanceof Multipart )
		{
			Multipart mp = (Multipart)o;
			int count = mp.getCount();
			for ( int i = 0; i < count; i++ )
				dumpPart( mp.getBodyPart(i), OUTmsg );
			return;
		}

		if ( o instanceof InputStream )
		{
			OUTmsg.inputStream.addElement( o );
			return;
		}
	}	

	public static void dumpEnvelope( Message m, EmailMessage OUTmsg ) throws Exception
	{
		// FROM, TO, SUBJECT, DATE
		Address a[];
		// Fields stay null when the header is missing or empty.
		if ((a=m.getFrom()) != null && a.length > 0)
		{
			OUTmsg.from = new String[a.length];
			OUTmsg.from[0] = new String(a[0].toString());
			for ( int j = 1; j < a.length; j++ )
				OUTmsg.from[j] = new String( a[j].toString() );
		}
		if ((a=m.getRecipients(Message.RecipientType.TO)) != null && a.length > 0)
		{
			OUTmsg.to = new String[a.length];
			OUTmsg.to[0] = new String(a[0].toString());
			for ( int j = 1; j < a.length; j++ )
				OUTmsg.to[j] = new String( a[j].toString() );
		}

		OUTmsg.subject = m.getSubject();
		Date d = m.getSentDate();
		// The sent date, not the received date, and "UNKNOWN" when the header is missing.
		OUTmsg.date = new String( d != null ? d.toString() : "UNKNOWN" );

		// extract the status flags from the RECEIVED MAIL
		Flags flags = m.getFlags();
		// Only system flags are mapped; user flags are ignored.
		Flags.Flag fp[] = flags.getSystemFlags();
		for ( int i = 0; i < fp.length; i++ )
		{
			Flags.Flag f = fp[i];
			if ( f == Flags.Flag.ANSWERED )
				OUTmsg.status |= EmailMessage.ANSWERED;
			else if ( f == Flags.Flag.DELETED )
				OUTmsg.status |= EmailMessage.DELETED;
			else if ( f == Flags.Flag.DRAFT )
				OUTmsg.status |= EmailMessage.DRAFT;
			else if ( f == Flags.Flag.FLAGGED )
				OUTmsg.status |= EmailMessage.FLAGGED;
			else if ( f == Flags.Flag.RECENT )
				OUTmsg.status |= EmailMessage.RECENT;
			else if ( f == Flags.Flag.SEEN )
				OUTmsg.status |= EmailMessage.SEEN;
		}
	}

}
