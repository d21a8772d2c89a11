package com.ibm.rpm.servutil.javamail;

import java.util.Vector;

import javax.mail.Authenticator;

/**
 * Wrapping class which contains all of the pieces of an email message.
 */

public class EmailMessage implements EMAIL_ERRORS
{

	// IMAP status options
	public static final int NONE = 0;	
	/**
	 * Each status value is a distinct bit, so several can be ORed together; ANSWERED plus SEEN
	 * gives 33.
	 */
	public static final int ANSWERED = 1;
	public static final int DELETED = 2;
	public static final int DRAFT = 4;
	public static final int FLAGGED = 8;
	public static final int RECENT = 16;
	public static final int SEEN = 32;

	// used for a standalone appearance of this method where a username/password is required to
	// establish the javamail session.
	public Authenticator authenticator = null;
	public String protocol = null;	// IMAP 
	public String host = null;
	public String user = null;
	public String password = null;
	public String mailbox = null;

	// Envelope
	public String from[] = null;
	public String to[] = null;
	public String cc[] = null;
	public String bcc[] = null;
	public String subject = null;

	// Part
	public String body = null;
	public String contentType = null;
	/**
	 * Holds the String parts found while walking the message, in the order they are met.
	 */
	public Vector content = new Vector();
	// This attribute is used when the mime type of the attacments is not "text/plain".
	public Vector inputStream = new Vector(); 
	
	// Message
	public String date = null;
	public String parent_id = null;
	public String wkf_def_id = null;

	// method outputs
	public int status = NONE;
	public int totmsgs = 0;
	public int newmsgs = 0;
	/**
	 * Stays 0 unless a service sets one of the EMAIL_ERRORS codes.
	 */
	public int error = 0;
	public int priority = 0;
	
}
