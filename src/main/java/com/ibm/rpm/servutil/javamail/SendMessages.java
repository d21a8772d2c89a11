/*
 * Reads queued alert rows from the SP_S_ALERT procedure, fills each row's message template with
 * its value list, and emails them with JavaMail, then calls SP_D_ALERT and commits. send drives
 * the whole run: it calls loadProperties to fill the server name and protocol that go into a
 * workflow.pmo attachment, runs BuildMsg on every row, and merges adjacent rows for the same
 * recipient, user, sender and subject into one mail. The trials counter persists across send
 * calls, so only the first retry-eligible SQL failure since resetTrials gets -1. send commits or
 * rolls back on the caller's connection itself.
 */
package com.ibm.rpm.servutil.javamail;

import com.ibm.rpm.rpmservlets.Utilities;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.RPMLogger;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import oracle.sql.CLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SendMessages {
	/**
	 * Server URL or name written as ServerName into each mail's attachment; set by loadProperties
	 * and empty until it runs.
	 */
	private String	server_name	= "";
    /**
     * Protocol written as ConnectionType into the attachment; it defaults to http when the ConType
     * property is missing.
     */
    private String	con_type	= "";
    private String	app_name	= "";
    private Properties settings = null;
    /**
     * Counts retry-eligible SQL failures; once it is 1, later such failures return 1 instead of -1
     * until resetTrials sets it back to 0.
     */
    private int 	trials 		= 0;
    private RPMLogger rpmLogger = null;

	static Log logger = LogFactory.getLog(SendMessages.class);

	String sendIterationTimes = "";

    /**
     * Environment properties read by loadProperties when configuration does not come from files;
     * send has a separate local of the same name for the mail settings.
     */
    private Properties props = null;

    /**
     * Pool consulted for the server URL and protocol when configuration comes from files.
     */
    private ConnectionPool conPool = null;

    /**
     * SendMessages Constructor Creates a new instance of SendMessages
     */
    public SendMessages(String dsn, Properties _props, ConnectionPool pool) {
    	// The data source name becomes AppName in every attachment.
    	app_name = dsn;
        props = _props;
        conPool =  pool;
    }

    /**
     * setrpmLogger This method sets the rpmLogger
     */
    public void setrpmLogger(RPMLogger logger) {
        rpmLogger = logger;
    }


    /**
     * Loads the server name and connection type settings
     */
    public void loadProperties() {
    	InputStream in = null;
        try {
            try {
            // File-based configuration takes both values from the pool; otherwise the environment
            // properties are read, and a missing key falls back to a default with an error logged.
            if(ConfigReaderUtil.isConfigInFiles()){
            	server_name = conPool.getServerURL();
            	con_type = conPool.getServerProtocol();
            }  else {
            	server_name = props.getProperty("ServerName");
            	if (server_name == null)
            	{
            		logger.error("Environment variable ServerName is not valid. Using default: localhost");
            		server_name = "localhost";
            	}
            	con_type = props.getProperty("ConType");
            	if (con_type == null)
            	{
            		logger.error("Environment variable ConType is not valid. Using default: http");
            		con_type = "http";
            	}
            }

            }
            catch (Exception e) {
                // A failure is only logged, so the fields keep whatever they held before,
                // initially empty strings.
                logger.error(e.getMessage(), e);
            }
        }
        finally {
        	try {
				in.close();
			} catch (Exception e) {
			}
        }
    }

    /**
     * Sends the notifications using email
     * @return ret_val 1 transaction failed
     *                 0 all events are sent
     *                -1 the procedure should be recalled for the remaining events
     */
    public int send(Connection con, boolean isDBOracle, String host, String defaultSender, String defaultSubject,
    				int iterationNumber) {

        boolean debug = false;
        Properties props = new Properties();
        // Only the SMTP host is configured here; no port or authentication is set.
        props.put("mail.smtp.host", host);
        Session session = Session.getDefaultInstance(props, null);
        session.setDebug(debug);

        Statement sqlStmt = null;
        CallableStatement sqlCallStmt = null;
        ResultSet rs = null;

        // msgText collects the body of the open group, while the prev* variables hold that group's
        // keys and text; each new row is compared with them to decide whether to merge or send.
        String msgText 		= "";
        String tempMsg   	= "";
        String prevMsg 		= "";
        String values 		= "";
        String elementName 	= "";
        String to          	= "";
        String prevTo      	= "";
        String userName    	= "";
        String prevUserName = "";
        String sender      	= "";
        String prevSender  	= "";
        String subject     	= "";
        String prevSubject 	= "";
        // first stays true until a row opens the first group; unsent becomes true when a mail
        // fails for a reason other than a bad or refused address.
        boolean first		= true;
        boolean unsent		= false;
        MimeMessage msg 	= null;

        //WF id - for attachment file
        String workflowId = null;
        String prevWorkflowId = "";
        //load properties environment variables
        loadProperties();

        CLOB oclob = null;

        try {
                DbUtil.close(sqlStmt);
                sqlStmt = null;
                sqlStmt = con.createStatement();
                // Oracle returns the rows through a REF CURSOR out parameter; other databases
                // return them as the statement's result set.
                if (isDBOracle) { 
                	DbUtil.close(sqlCallStmt);
                	sqlCallStmt = null;
                	sqlCallStmt = con.prepareCall("{? = call SP_S_ALERT(0) }");
                	sqlCallStmt.registerOutParameter(1, oracle.jdbc.OracleTypes.CURSOR);
                	logger.debug("{ call SP_S_ALERT(0) } for iteration=" + iterationNumber);
                	sqlCallStmt.execute();
                	DbUtil.close(rs);
                	rs = null;
                	rs = (ResultSet)sqlCallStmt.getObject(1);
                } else {
                	logger.debug("{ call SP_S_ALERT(0) } for iteration=" + iterationNumber);
                    sqlStmt.execute("{ call SP_S_ALERT(0) }");
                    DbUtil.close(rs);
                    rs = null;
                    rs = sqlStmt.getResultSet();
                }
                // No result set means there is nothing to read, so the run fails with 1 before any
                // mail is built.
                if (rs == null) {
                	logger.error("Failed to call SP_S_ALERT for iteration=" + iterationNumber);
                	DbUtil.close(rs);
                	rs = null;
                	DbUtil.close(sqlStmt);
                	sqlStmt = null;
                	DbUtil.close(sqlCallStmt);
                	sqlCallStmt = null;
                	return 1;
                }
                int numberOfRows = 0;

                // One MimeMessage serves every mail in the run; each send sets sender, subject,
                // recipients, date and content again, so a field left unset would carry over from
                // the previous mail.
                msg = new MimeMessage(session);
                msg.setHeader("Content-Transfer-Encoding", "8bit");
                msg.setHeader("Content-Type", "text/plain;charset=UTF-8");

                while (rs.next()) {

                	++numberOfRows;
                    to      = rs.getString("TO_ADDRESS");
                    userName= rs.getString("LOGON_NAME");
                    tempMsg = rs.getString("ALERT_MESSAGE");
                    sender  = rs.getString("FROM_ADDRESS");
                    subject = rs.getString("SUBJECT");
                    workflowId = rs.getString("PMO_ELEMENT_ID");

                    // Empty or blank sender, user name and subject fall back to the caller's
                    // defaults; the user name also defaults to the sender address.
                    if (sender == null || sender.trim().equals(""))
                    	sender = defaultSender;

                    if (userName == null || userName.trim().equals(""))
                    	userName = defaultSender;

                    if (subject == null || subject.trim().equals(""))
                    	subject = defaultSubject;

                    // Null text and address become empty strings so the equals checks below never
                    // see null.
                    if (tempMsg == null)
                    	tempMsg = "";

                    if (to == null)
                    	to = "";

                    if (isDBOracle) {
                    	// The Oracle CLOB is read in full as one string; a null or empty LOB gives
                    	// an empty value list.
                    	oclob = (CLOB)Utilities.unWrap(rs.getObject("VALUE_LIST"));
	                	if (oclob != null) {
	                		if (oclob.isEmptyLob() == false) {
	                			oclob.open(CLOB.MODE_READONLY);
	                			long length = oclob.length();
	                			if (length > 0) {
	                				String clobString = oclob.getSubString(1, (int)length);
	                				values = clobString;
	                			} else
	                				values = "";
	                		} else {
	                			values = "";
	                		}
	                	} else {
	                		values = "";
	                	}
	                	DbUtil.close(oclob);
	                	oclob = null;
                    } else {
                    	// Elsewhere the column is read as text and may be null, which BuildMsg
                    	// treats as nothing to substitute.
                    	values = rs.getString("VALUE_LIST");
                    }

                    // Example: template "Due %1% on %2%" with values "Task A#!Monday" becomes "Due
                    // Task A on Monday".
                    tempMsg = this.BuildMsg(tempMsg, values);

                    // Rows merge only when all four keys equal the open group's, so only rows the
                    // procedure returns next to each other share a mail. A row whose filled text
                    // equals the last appended one is dropped, which removes adjacent duplicates
                    // only.
                    if (to.equals(prevTo) && userName.equals(prevUserName) && sender.equals(prevSender) && subject.equals(prevSubject)) {
	                    if (prevMsg != null && prevMsg.equals(tempMsg))
	                    	continue;
	                    prevMsg = tempMsg;

	                    // Seperate multiple lines with 2 empty lines between them
	                      msgText += "\n\n\n" + tempMsg;
	                      continue;
                    }
                    // The first unmerged row opens a group without sending; the group's workflow
                    // id comes from this opening row, and merged rows do not change it.
                    if (first) {
                    	first 	     = false;
                    	prevTo 	     = to;
                    	prevUserName = userName;
                    	prevSender   = sender;
                    	prevSubject	 = subject;
                    	msgText      = tempMsg;
	                    prevMsg = tempMsg;
	                    prevWorkflowId = workflowId;
                    	continue;
                    }

                    // Reaching here means the keys changed, so the finished previous group is sent
                    // before the current row opens a new one.
                    try {
    		            // The attachment is a small INI-style text: an [info] header then Name,
    		            // ServerName, ConnectionType, AppName and WorkflowId lines, all taken from
    		            // the previous group.
    		            StringBuffer outFile = new StringBuffer();

    		            outFile.append("[info]\n");
    		            outFile.append("Name=" + prevUserName + "\n");
    		            outFile.append("ServerName=" + server_name + "\n");
    		            outFile.append("ConnectionType=" + con_type + "\n");
    		            outFile.append("AppName=" + app_name + "\n");
    		            outFile.append("WorkflowId=" + prevWorkflowId + "\n");

    		            logger.info("SERVER ADDR = " + server_name);
    		            logger.info("PROTOCOL  = "   + con_type);

                        // Parsing the address can throw AddressException, a MessagingException
                        // subtype, before anything is sent.
                        InternetAddress[] address = {new InternetAddress(prevTo)};

                        Multipart mp = new MimeMultipart();
                        msg.setFrom(new InternetAddress(prevSender));
                        msg.setSubject(prevSubject, "UTF-8");
                        msg.setRecipients(Message.RecipientType.TO, address);
                        // The body starts with the user name, e.g. "user1:\n\nfirst\n\n\nsecond"
                        // for a group of two rows.
                        msgText = prevUserName + ":\n\n" + msgText;
                        msg.setSentDate(new Date());

				        MimeBodyPart mbp1 = new MimeBodyPart();
				        mbp1.setHeader("Content-Transfer-Encoding", "8bit");
				        mbp1.setHeader("Content-Type", "text/plain;charset=UTF-8");
				        mbp1.setText(msgText, "UTF-8");
				        mp.addBodyPart(mbp1);

                        MimeBodyPart mbp2 = new MimeBodyPart();
                        mbp2.setHeader("Content-Transfer-Encoding", "8bit");
                        mbp2.setHeader("Content-Type", "text/plain;charset=UTF-8");
                        // The second part carries the attachment text as a file named
                        // workflow.pmo.
                        mbp2.setDataHandler(new DataHandler(outFile.toString(), "text/plain;charset=UTF-8"));
                        mbp2.setFileName("workflow.pmo");
                        mp.addBodyPart(mbp2);

                        msg.setContent(mp);

                        logger.debug("Application: " + app_name);
                        logger.debug("Send: " + msgText);
                        logger.debug("To: "   + prevTo);
                        logger.debug("User: " + prevUserName);
                        logger.debug("Transport sending email");

                        Transport.send(msg);

                        logger.debug("Message: Done");
                    }
                    catch (MessagingException mex) {
                        // The nested exception, when present, is logged as well.
                        logger.error(mex.getMessage(), mex);
                        Exception ex = null;
                        if ( (ex = mex.getNextException()) != null) {
                            logger.error(ex.getMessage(), ex);
                        }
                        // A mail that did not reach the mail server keeps the alerts queued; one
                        // whose address is malformed or refused never goes out and holds none.
                        if (!(mex instanceof AddressException) && !(mex instanceof SendFailedException))
                        	unsent = true;
                    }

                    // Whether or not the send worked, the current row now opens the next group.
                    prevMsg = tempMsg;
                    msgText = tempMsg;
                    prevTo = to;
                    prevUserName = userName;
                    prevSender   = sender;
                    prevSubject	 = subject;
                    prevWorkflowId = workflowId;
                }
                //Send the last pending message
                if (numberOfRows !=0 && !first) {
                	try {
    		            StringBuffer outFile = new StringBuffer();

    		            outFile.append("[info]\n");
    		            outFile.append("Name=" + prevUserName + "\n");
    		            outFile.append("ServerName=" + server_name + "\n");
    		            outFile.append("ConnectionType=" + con_type + "\n");
    		            outFile.append("AppName=" + app_name + "\n");
    		            outFile.append("WorkflowId=" + prevWorkflowId + "\n");

                        InternetAddress[] address = {new InternetAddress(prevTo)};

                        Multipart mp = new MimeMultipart();
                        msg.setFrom(new InternetAddress(prevSender));
                        msg.setSubject(prevSubject, "UTF-8");
                        msg.setRecipients(Message.RecipientType.TO, address);
                        msgText = prevUserName + ":\n\n" + msgText;
                        msg.setSentDate(new Date());

				        MimeBodyPart mbp1 = new MimeBodyPart();
				        mbp1.setHeader("Content-Transfer-Encoding", "8bit");
				        mbp1.setHeader("Content-Type", "text/plain;charset=UTF-8");
				        mbp1.setText(msgText, "UTF-8");
				        mp.addBodyPart(mbp1);

                        MimeBodyPart mbp2 = new MimeBodyPart();
                        mbp2.setHeader("Content-Transfer-Encoding", "8bit");
                        mbp2.setHeader("Content-Type", "text/plain;charset=UTF-8");
                        mbp2.setDataHandler(new DataHandler(outFile.toString(), "text/plain;charset=UTF-8"));
                        mbp2.setFileName("workflow.pmo");
                        mp.addBodyPart(mbp2);

                        msg.setContent(mp);

                        logger.debug("Application: " + app_name);
                        logger.debug("Send: " + msgText);
                        logger.debug("To: "   + prevTo);
                        logger.debug("User: " + prevUserName);
                        logger.debug("Transport sending email");

                        Transport.send(msg);

                        logger.debug("Message: Done");
                    }
                    catch (MessagingException mex) {
                        logger.debug(mex.getMessage());
                        logger.error(mex.getMessage(), mex);
                        Exception ex = null;
                        if ( (ex = mex.getNextException()) != null) {
                            logger.error(ex.getMessage(), ex);
                        }
                        // A mail that did not reach the mail server keeps the alerts queued; one
                        // whose address is malformed or refused never goes out and holds none.
                        if (!(mex instanceof AddressException) && !(mex instanceof SendFailedException))
                        	unsent = true;
                    }
                }
                // SP_D_ALERT would take every alert of this run off the queue, so an unsent mail
                // rolls the run back and reports the failure instead.
                if (unsent) {
                	con.rollback();
                	return 1;
                }
                // The SP_D_ALERT step runs only when every mail either went out or failed on its
                // address.
                try {
                    DbUtil.close(sqlStmt);
                    sqlStmt = null;
                    sqlStmt = con.createStatement();
                	if (isDBOracle) {
                		DbUtil.close(sqlCallStmt);
                		sqlCallStmt = null;
                    	sqlCallStmt = con.prepareCall("{? = call SP_D_ALERT(0) }");
                    	sqlCallStmt.registerOutParameter(1, oracle.jdbc.OracleTypes.CURSOR);
                    	logger.debug("{ call SP_D_ALERT(0) } for iteration=" + iterationNumber);
                    	sqlCallStmt.execute();
                    	DbUtil.close(rs);
                    	rs = null;
                    	rs = (ResultSet)sqlCallStmt.getObject(1);
                	} else {
    	                logger.debug("{ call SP_D_ALERT(0) } for iteration=" + iterationNumber);
    	                sqlStmt.execute("{ call SP_D_ALERT(0) }");
    	                DbUtil.close(rs);
    	                rs = null;
    	                rs = sqlStmt.getResultSet();
                	}
                	// Success is a result set with no row, or whose first column is "0" or "100";
                	// that commits and returns 0, while a null result set or any other code
                	// returns 1.
                	if (rs == null || (rs.next() && !rs.getString(1).equals("0") && !rs.getString(1).equals("100"))) {
                		logger.debug("Failed to call SP_D_ALERT for iteration=" + iterationNumber);
                    	DbUtil.close(rs);
                    	rs = null;
                    	DbUtil.close(sqlStmt);
                    	sqlStmt = null;
                    	DbUtil.close(sqlCallStmt);
                    	sqlCallStmt = null;
                    	return 1;
                	} else {
                    	con.commit();
                    	return 0;
                	}
                }
                catch (SQLException se) {
                	// The exception is logged and not rethrown, so after the finally blocks the
                	// method reaches the final return 0 unless the outer finally returns 1.
                	logger.debug("Failed to call SP_D_ALERT");
                    logger.error(se.getMessage(), se);
                }
                finally {
                	DbUtil.close(rs);
                	rs = null;
                	DbUtil.close(sqlStmt);
                	sqlStmt = null;
                	DbUtil.close(sqlCallStmt);
                	sqlCallStmt = null;
                }
        }
        catch (SQLException se) {
            logger.error(se.getMessage(), se);
            Exception ex = null;
            if ( (ex = se.getNextException()) != null) {
                logger.error(ex.getMessage(), ex);
            }
            //rollback transaction
            try { con.rollback(); } catch(Exception e) {}

            int ret_val = 1;

            // Error codes -1224 and -30081 give -1, asking the caller to recall send, only when
            // trials is 0; the counter then blocks a second -1 until resetTrials.
            if ((se.getErrorCode() == -1224 || se.getErrorCode() == -30081) &
            	(trials == 0)) {
            	trials++; //Only the first such failure asks for a recall
            	ret_val = -1;
            }

            //return error - if there already was one failure return '1'
            return ret_val;
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            return 1;
        }
        finally {
        	DbUtil.close(rs);
        	rs = null;
        	DbUtil.close(sqlStmt);
        	sqlStmt = null;
        	DbUtil.close(sqlCallStmt);
        	sqlCallStmt = null;
        	// This block runs on every exit from the try, including the returns above. It commits,
        	// calls SP_D_ALERT(0) again, and returns 1 if that status fails, which replaces the
        	// value the try or catch returned; otherwise that earlier value stands.
        	try {
        		DbUtil.close(sqlStmt);
        		sqlStmt = null;
        		con.commit();
            	sqlStmt = con.createStatement();
            	if (isDBOracle) {
            		DbUtil.close(sqlCallStmt);
            		sqlCallStmt = null;
                	sqlCallStmt = con.prepareCall("{? = call SP_D_ALERT(0) }");
                	sqlCallStmt.registerOutParameter(1, oracle.jdbc.OracleTypes.CURSOR);
                	sqlCallStmt.execute();
                	DbUtil.close(rs);
                	rs = null;
                	rs = (ResultSet)sqlCallStmt.getObject(1);
            	} else {
	                sqlStmt.execute("{ call SP_D_ALERT(0) }");
	                DbUtil.close(rs);
	                rs = null;
	                rs = sqlStmt.getResultSet();
            	}
            	if (rs == null || (rs.next() && !rs.getString(1).equals("0") && !rs.getString(1).equals("100"))) {
                	logger.debug("Failed to call SP_D_ALERT");
                	DbUtil.close(rs);
                	rs = null;
                	DbUtil.close(sqlStmt);
                	sqlStmt = null;
                	DbUtil.close(sqlCallStmt);
                	sqlCallStmt = null;
                	return 1;
            	} else {
                	con.commit();
            	}
            }
            catch (SQLException e) {
            	// A failure here is only logged, leaving the earlier return value in place.
            	logger.error("Failed to call SP_D_ALERT");
                logger.error(e.getMessage(), e);
            }

            DbUtil.close(rs);
            rs = null;
            DbUtil.close(sqlStmt);
            sqlStmt = null;
            DbUtil.close(sqlCallStmt);
            sqlCallStmt = null;
        }
        // Reached only when the SP_D_ALERT step threw an SQLException that its own catch absorbed.
        return 0;
	}

    /**
     * Replaces %1%, %2%, and so on in msg with the #!-separated fields of values, each trimmed, in
     * order; every occurrence of a placeholder is replaced, working from its last occurrence
     * backwards. The text after the last separator fills the final placeholder, so N separators
     * fill %1% to %N+1%. Null values returns msg unchanged; empty values replaces %1% with
     * nothing.
     */
    private String BuildMsg (String msg, String values) {
        String temp1 = "";
        String separator = "#!";
        int p1 = 0;
        int p2 = 0;
        int p3 = 0;
        int count = 0;

        if (values == null)
        {
            return msg;
        }

        p1 = values.indexOf(separator);

        // For "a #! b#!c", the loop fills %1% with "a" and %2% with "b", stopping with p2 at 8,
        // the start of "c".
        while (p1 != -1) {
            count++;
            String temp3 = values.substring(p2, p1);
            temp3 = temp3.trim();
            Integer pos = new Integer(count);
            String temp2 = "%" + pos.toString() +"%";
            while ((p3 = msg.lastIndexOf(temp2)) != -1 ) {

                temp1 = temp1.concat(msg.substring(0, p3));
                temp1 = temp1.concat(temp3);
                msg = temp1.concat (msg.substring(p3 + temp2.length(), msg.length()));
                temp1 ="";
            }
            if (p3 == -1) {
                // p2 moves past the separator to the start of the next field.
                p2 = p1+separator.length();
                p1 = values.indexOf(separator, p2);
            }
        }
        // The tail after the last separator, "c" in the example, fills %3%; with no separator at
        // all, the whole values string fills %1%.
        if (p1 == -1) {
            String temp3 = values.substring(p2, values.length());
            temp3 = temp3.trim();
            Integer pos = new Integer(count+1);
            String temp2 = "%" + pos.toString() +"%";
            while ((p3 = msg.lastIndexOf(temp2)) != -1) {
                if (p3 != -1) {
                    temp1 = "";
                    temp1 = temp1.concat(msg.substring(0, p3));
                    temp1 = temp1.concat(temp3);
                    msg = temp1.concat(msg.substring(p3 + temp2.length(), msg.length()));
                }
            }
        }
        return msg;
    }

    /**
     * Lets the caller allow one more -1 result from send.
     */
    public void resetTrials(){
    	trials= 0;
    }

}
