package com.ibm.rpm.ws.service;

import java.rmi.Remote;

/**
 * Interface definition for the RPM service
 * 
 */
public interface RPMService extends Remote {

	/**
	 * Execute select query
	 *
	 * @param dsn - The database
	 * @param selectQuery - The db query to run
	 * @param maxColumns - maximum number of columns
	 * @return String[][] - query results
	 * @exception Exception - error occurred
	 */
	public String[][] select(String dsn, String selectQuery,
	int maxColumns)
	throws Exception;

	/**
	 * Execute a stored procedure on the given dsn
	 *
	 * @param dsn - The database
	 * @param storedProc - The sp to run
	 * @param maxColumns - maximum number of columns
	 * @return String[][] - procedure results
	 * @exception Exception - error occurred
	 */
	public String[][] storedProcedure(String dsn, String storedProc,
	int maxColumns) throws Exception;

	/**
	 * Connects to db
	 *
	 * @param dsn - The database
	 * @return String - error string or empty if ok
	 * @exception Exception - error occurred
	 */
	public String connect(String dsn) throws Exception;

	/**
	 * Disconnects from db
	 *
	 * @param dsn - The database
	 * @exception Exception - error occurred
	 */
	public void disconnect(String dsn) throws Exception;

}
