package com.ibm.rpm.servutil.javamail;

import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.event.MessageCountAdapter;
import javax.mail.event.MessageCountEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Watches a mailbox for changes, such as the arrival of new messages.
 */

public class MonitorMailbox implements EMAIL_ERRORS
{
	// Category for logging
    static Log logger = LogFactory.getLog(MonitorMailbox.class);
    
	/**
	 * Monitors/polls the mailbox for message changes
	 * @return int
	 * @param authenticator javax.mail.Authenticator
	 * @param protocol String
	 * @param host String
	 * @param user String
	 * @param password String
	 * @param mbox String
	 * @param freq int
	 */
	public static int execute( Authenticator authenticator, 
							  String protocol, String host, String user, 
							  String password, String mbox, int freq )
	{

		Store store = null;
		Folder folder = null;
		try
		{

			Session session = Session.getInstance( System.getProperties(), authenticator );
			session.setDebug(false);

			// connect to the mail server
			store = session.getStore( protocol );
			store.connect( host, user, password );

			// get the requested folder
			folder = store.getFolder( mbox );
			// A folder name the store does not know still gives back a Folder object, so exists is
			// checked as well.
			if (( folder == null ) || ( folder.exists() == false ))
			{
				logger.debug( "Invalid folder" );
				return EMAIL_ERROR_INVALIDFOLDER;
			}

			// open the folder
			folder.open( Folder.READ_WRITE );
			// Returns the count as is, so any value of zero or more means success, while
			// EMAIL_ERROR_* values are negative.
			return folder.getNewMessageCount();

		}  catch (Exception ex)  {
			// The store and folder are closed on every exit path, success included.
			logger.error(ex.getMessage(), ex);
			return EMAIL_ERROR_EXCEPTION;
		} finally {
			try { if ( folder != null && folder.isOpen() ) folder.close( false ); }
			catch ( Exception ex ) { logger.error(ex.getMessage(), ex); }
			try { if ( store != null ) store.close(); }
			catch ( Exception ex ) { logger.error(ex.getMessage(), ex); }
		}
	}

	// Used as a stand-alone interface to the email server in order to check on a 
	// mailbox and monitor changes (i.e. the receipt of new messages).
	public static int executeStandAlone( Authenticator authenticator, 
										 String protocol, String host, String user, 
										 String password, String mbox, int freq )
	{

		try
		{

			Session session = Session.getDefaultInstance( System.getProperties(), authenticator );
			session.setDebug(false);

			// connect to the mail server
			Store store = session.getStore( protocol );
			store.connect( host, user, password );

			// get the requested folder
			Folder folder = store.getFolder( mbox );
			if (( folder == null ) || ( folder.exists() == false ))
			{
				logger.debug( "Invalid folder" );
				return EMAIL_ERROR_INVALIDFOLDER;
			}

			// open the folder
			folder.open( Folder.READ_WRITE );
			// Registered after open, since count events come only from an open folder.
			folder.addMessageCountListener( new MessageCountAdapter()
			{
				public void messagesAdded( MessageCountEvent ev )
				{
					Message[] msgs = ev.getMessages();
					logger.info( "Got "+msgs.length + " new messages" );
					for ( int i = 0; i < msgs.length; i++ )
					{
						// Writes each new message raw to standard output; a failing message is
						// logged and the rest still print.
						try { msgs[i].writeTo( System.out ); }
						catch ( Exception ex ) { logger.error(ex.getMessage(), ex); }
					}
				}
			});

			// check every freq milliseconds
			while ( true )
			{
				// Sleeps for freq milliseconds, unlike Timer, which works in seconds.
				Thread.sleep( freq );
				// Asking for the count makes the store poll the server, and that is what fires
				// messagesAdded.
				folder.getMessageCount();
			}

		}  catch (Exception ex)  {
			logger.error(ex.getMessage(), ex);
			return EMAIL_ERROR_EXCEPTION;
		}
		
	}
	
 
}
