package com.ibm.rpm.ws.database;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This type encapsulates an open RPM session
 * 
 */
public class RPMSession {

	/**
	 * For logging
	 */
	static Log logger = LogFactory.getLog(RPMSession.class);
	
	/**
	 * The connection data
	 */
	private ConnectionObject conObject = null;
	/**
	 * The JDBC connection
	 */
	private Connection con = null;
	/**
	 * The connection pool
	 */
	private ConnectionPool conPool = null;
	/**
	 * The data source name
	 */
	public String dsn = "";

	/**
	 * Default constructor
	 */
	public RPMSession() {
	}

	/**
	 * Implement clean up method
	 */
	public void clean() {
		// Logs the unload message even when no connection was ever obtained.
		disconnect();
		logger.info("ConnectionPool Unloaded.");
	}

	/**
	 * Init connection pool object
	 *
	 * @exception Exception - if error occured
	 */
	private void initConnection()
	throws Exception {
		try {
			// Auto-commit is turned off on the pooled connection, so callers must call commit()
			// and then disconnect().
			conPool = ConnectionManager.getConnectionPool(dsn);
			if (conPool == null) {
				logger.info("ConnectionManager.getConnectionPool() returns NULL.");
				throw new RPMException(
				"ConnectionManager.getConnectionPool() returns NULL.");
			}
			// From here the object is borrowed. If the null check below throws, conPool and
			// conObject are already set, so disconnect() still returns it.
			conObject = conPool.getConnection(null);
			con = conObject.con;
			if (con == null) {
				logger.info("ConnectionPool returns NULL connection to DB.");
				throw new RPMException("ConnectionPool returns NULL connection to DB.");
			}
			// set auto commit off.
			con.setAutoCommit(false);
		}
		catch (RPMException pmoe) {
			logger.info("PmoException: " + pmoe.getMessage());
			throw pmoe;
		}
		catch (java.sql.SQLException sqle) {
			logger.info("SQLException: " + sqle.getMessage());
			throw sqle;
		}
		catch (Exception e) {
			logger.info("Exception: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Return a connection
	 */
	public Connection getConnection() {
		return con;
	}

	/**
	 * Disconnects DB connection
	 */
	public void disconnect() {
		// No commit or rollback is issued here. Fields are not cleared, so a second call passes
		// the same object to close again.
		if (conPool != null) {
			conPool.close(conObject);
		}
	}

	/**
	 * Commit operation at JDBC level
	 */
	public void commit() {
		try {
			// Until connect() succeeds, con is null and this throws NullPointerException.
			con.commit();
		}
		catch (java.sql.SQLException sqle) {
			logger.info("SQLException: " + sqle.getMessage());
			throw new RuntimeException("Commit failed: " + sqle.getMessage(), sqle);
		}
	}

	/**
	 * Connect to a dsn
	 *
	 * @param thedsn - database
	 * @exception Exception - if ocurred our on logon
	 */
	public void connect(String thedsn)
	throws Exception {
		// The dsn is kept even when the connection attempt fails.
		this.dsn = thedsn;
		try {
			initConnection();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw (e);
		}
	}
	
}
