/*
 * Sends queued mail as a timer task. The constructor reads send settings from the given properties
 * and the week start from the settings table, then builds one SendMessages that every run reuses.
 * Each run takes a pooled connection with auto-commit off, and doSendMessage hands it to
 * SendMessages for sendIterationTimes rounds. The run commits when the last result is 0 and rolls
 * back otherwise. The fields con and conObject are shared by getConnection, closeCon and
 * doSendMessage, so a reconnect inside doSendMessage can replace the connection that run later
 * commits and closes.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.RPMLogger;
import com.ibm.rpm.servutil.javamail.SendMessages;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Timer task that sends the queued mails.
 */
public class SCMailServerThread extends TimerTask {

	private Connection con = null;
	/**
	 * Milliseconds, 60000 when SendInterval is missing or not a number.
	 */
	private long sendInterval = 60000;
	/**
	 * Rounds per run that count toward the limit in doSendMessage; falls back to 1 like
	 * sendInterval.
	 */
	private int sendIterationTimes = 1;
	private String email_host;
	private String sender;
	private String subject;
	private String dsn;
	boolean isDBOracle = false;
	private ConnectionPool conPool = null;
	private ConnectionObject conObject = null;
	private RPMLogger rpmLogger = null;
	int day_counter = 0;
	/**
	 * Stays 6 unless setWeekOf finds a TIMESHEET_START_WEEKDAY row.
	 */
	int week_of = 6;
	private SendMessages sendMSG = null;
	Properties props = null;
	static Log logger = LogFactory.getLog(SCMailServerThread.class);
    
    
    /** 
     * Constructor method.
     */
    public SCMailServerThread (String dsn, Properties _props, ConnectionPool pool) {
		this.dsn = dsn;
		this.props = _props;
		this.conPool = pool;
		// setWeekOf below opens a connection from conPool, so the pool must be assigned before it
		// runs.
		loadProperties();

		/** Getting week_of property value*/
		setWeekOf();

		sendMSG = new SendMessages(dsn, props, conPool);
		sendMSG.setrpmLogger(rpmLogger);
    }

    
    private void loadProperties() 
	{
		try {
			String prop = props.getProperty("SendInterval");
			// new Long(null) throws NumberFormatException, so a missing property also takes the
			// default in the catch.
			this.sendInterval = new Long(prop).longValue();
			logger.info("SendInterval : " + sendInterval);
		} catch (Exception e) {
			this.sendInterval = 60000;
			logger.warn("Environment variable SendInterval is not set properly. Using default value(60000)" + e, e);
		}
		try {
			String prop = props.getProperty("sendIterationTimes");
			this.sendIterationTimes = new Integer(prop).intValue();
			logger.info("sendIterationTimes : " + sendIterationTimes);
		} catch (Exception e) {
			this.sendIterationTimes = 1;
			logger.warn("Environment variable sendIterationTimes is not set properly. Using default value(1)" + e, e);
		}
		this.email_host = props.getProperty("EmailHost");
		logger.info("EmailHost : " + email_host);
		this.sender = props.getProperty("Sender");
		logger.info("Sender : " + sender);
		this.subject = props.getProperty("Subject");
		logger.info("Subject : " + subject);
		// Only logged; construction goes on with an empty or null dsn.
		if ((this.dsn == null) || (this.dsn.trim().length()<=0)) {
			logger.error("Environment variable DSN not set properly. Please, define the name of your datasource.");
	    }
	}



	/**
	 * Returns a Connection.
	 * @return The current Connection
	 */
	public Connection getConnection(ConnectionObject connObj) {

		try 
		{
			isDBOracle=conPool.isDB(2);
			conObject = conPool.getConnection(connObj);
			con=conObject.con;
			// setAutoCommit runs before the null check, so a null con throws NullPointerException,
			// which is also caught. A reconnect then gets null, a first connect the previous or null
			// con.
			con.setAutoCommit(false);
			if (con == null)
				throw new RPMException(ERRORS.NO_CONNECTION);
			
		}
		catch (Throwable e) 
		{
			e.printStackTrace();
			if (connObj != null)
				return null;
		}
		return con;
	}
	
	/**
	 * Close the Connection to the database.
	 *
	 */
	public void closeCon () {
		
		try 
		{
			if(conPool != null && conObject != null )
			{
				conPool.close(conObject);
				con = null;
			}
		}
		catch (Exception e) 
		{
			logger.error("Exception in closing Connection: "+ e.getMessage());
		}
	}

	/**
	 * Send all mails in the queue.
	 */
	private int doSendMessage () {

		int retval = 0;
		boolean send = true;
		
		sendMSG.resetTrials();
		
		// iterations counts down, so the round number passed to send runs 1, 2, 3 for
		// sendIterationTimes = 3, and a -1 retry repeats the same number.
		int iterations = this.sendIterationTimes;
		while (send) {
			retval = sendMSG.send(con, isDBOracle, email_host, sender, subject, 1+sendIterationTimes-iterations);
			// A result of -1, which SendMessages gives once per run, reconnects and retries
			// without using up an iteration; a failed reconnect ends the loop.
			if (retval == -1) {
				if (getConnection(conObject) == null)
					send = false;
			} else {				
				if ( --iterations < 1) {
					send = false;
				}
			}
		}
		// Only the last round's result reaches run, which chooses commit or rollback from it.
		return retval;
	}


	/**
	 * executes thread to send emails.
	 */
	public void run () {

		logger.debug("Mail thread running.");

		try 
		{
			con = getConnection(null);
			if (con != null) 
			{
				try 
				{
					if (doSendMessage() == 0) {
						con.commit();
					} else {
						con.rollback();
					}
				}
				catch (Exception e) 
				{
					logger.error(e.getMessage(), e);
					// If this rollback throws, the outer catch logs it, and the finally block
					// still returns the connection.
					con.rollback();
				}
				finally
				{
					// con may have been replaced by a reconnect in doSendMessage; closeCon returns
					// whatever conObject holds now.
					if (con != null) {
						closeCon();
						con = null;
					}
				}
			}
		}
		catch (Exception e) 
		{
			logger.error("Error on mail thread execution.");
			logger.error(e.getMessage(), e);
		}
	}


	
	/**
	 * Set the value of week_of variable.
	 */
	private void setWeekOf() 
	{

		Statement stmt = null;
		ResultSet rs = null;

		try 
		{			
		  	String query = "select SETTING_VALUE, ELEMENT_ID from tmt_settings where element_id = 'TIMESHEET_START_WEEKDAY'";
			// This local con shadows the field, but getConnection still sets the field and
			// conObject, which closeCon in finally returns to the pool.
			Connection con = getConnection(null);
			stmt = con.createStatement();
			stmt.executeQuery(query);
			rs = stmt.getResultSet();
			// When there is no matching row, week_of keeps its default; the rollback runs only
			// when the driver reports no result set.
			if (rs == null) {
				con.rollback();
			} else if (rs.next()) {
				this.week_of = rs.getInt(1);
			}
			
		} 
		catch (SQLException sqle)
		{ 
			logger.error("SQLException: "+sqle.getMessage(),sqle);
		} 
		catch (Exception e) 
		{
			logger.error("Exception: "+e.getMessage(),e);
		}
		finally
		{
			DbUtil.close(rs);	rs= null;
			DbUtil.close(stmt);	stmt= null;
			closeCon();
		}
	}

}
//end of SCMailServerThread
