package com.ibm.rpm.ws.database;

import com.ibm.rpm.servlets.ConnectionManager;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple wrapper class for issuing queries
 * 
 */
public class Query {

	/**
	 * The connection for this query
	 */
	private Connection connection = null;
	/**
	 * The select query to be executed
	 */
	private String selectQuery = null;
	/**
	 * The stored procedure query
	 */
	private String storeProcedureQuery = null;
	/**
	 * The update query
	 */
	private String updateQuery = null;
	/**
	 * The database
	 */
	private String database = "DB2";

	/**
	 * Statement used to run message queries
	 */
	private Statement stm = null;
	/**
	 * ResultSet object
	 */
	private ResultSet rs = null;
	/**
	 * CallableStatement object
	 */
	private CallableStatement cstm = null;
	/**
	 * PreparedStatement object
	 */
	private PreparedStatement pstmt = null;

	/**
	 * For logging
	 */
	static Log logger = LogFactory.getLog(ConnectionManager.class);

	/**
	 * Create an empty query object
	 */
	public Query() {
		// Defaults to DB2, which selects the JDBC escape branch in executeStoreProcedure.
		this("DB2");
	}
	
	/**
	 * Create an empty query object
	 * @param dbname - database name
	 */
	public Query(String dbname) {
		database = dbname;
	}

	/**
	 * Get the database connection
	 *
	 * @return Connection
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Set the connection object
	 *
	 * @param connection - connection object
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Get the database
	 *
	 * @return String
	 */
	public String getDatabase() {
		return database;
	}

	/**
	 * Sets the database
	 *
	 * @param database the database used
	 */
	public void setDatabase(String database) {
		this.database = database;
	}

	/**
	 * Returns the SQL string of the select query
	 *
	 * @return String
	 */
	public String getSelectQuery() {
		return selectQuery;
	}

	/**
	 * Sets the SQL string of the select query
	 *
	 * @param selectQuery - select query
	 */
	public void setSelectQuery(String selectQuery) {
		this.selectQuery = selectQuery;
	}


	/**
	 * Returns the SQL string of the stored procedure
	 *
	 * @return String
	 */
	public String getStoreProcedureQuery() {
		return storeProcedureQuery;
	}

	/**
	 * Sets the SQL string of the stored procedure
	 *
	 * @param storeProcedureQuery - stored procedure query
	 */
	public void setStoreProcedureQuery(String storeProcedureQuery) {
		this.storeProcedureQuery = storeProcedureQuery;
	}

	/**
	 * Returns the SQL string of the update query
	 *
	 * @return String
	 */
	public String getUpdateQuery() {
		return updateQuery;
	}

	/**
	 * Sets the SQL string of the update query
	 *
	 * @param updateQuery - update query string
	 */
	public void setUpdateQuery(String updateQuery) {
		this.updateQuery = updateQuery;
	}

	/**
	 * Executes the select query
	 *
	 * @return ResultSet
	 * @exception SQLException - if error occured
	 */
	public ResultSet select()
	throws java.sql.SQLException {

		// Only the latest statement and result set are held in fields. The returned ResultSet
		// stays owned by this object and is closed by clean().
		stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
		ResultSet.CONCUR_READ_ONLY);
		rs = stm.executeQuery(selectQuery);
		return rs;
	}

	/**
	 * Executes the update query
	 *
	 * @return int - number of effected rows
	 * @exception SQLException - if error occured
	 */
	public int update()
	throws java.sql.SQLException {
		// Turning auto-commit on commits any transaction already open on this connection, and the
		// mode stays on for later users of it.
		connection.setAutoCommit(true);
		stm = connection.createStatement();
		return stm.executeUpdate(updateQuery);

	}

	/**
	 * Executes store procedure to get data from db.
	 * Depends on DB...
	 * @retrun ResultSet
	 * return table data or null if error occured
	 */
	public ResultSet executeStoreProcedure() {
		// The database name is matched case-sensitively. Any other value, or an SQLException,
		// returns whatever rs already held, which may be null or left over from an earlier call.
		try {
			if (database.equals("DB2")) {
				stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
				// The braces form a JDBC escape, so storeProcedureQuery supplies only the body,
				// such as call name(args).
				stm.execute("{" + storeProcedureQuery +
				"}");

				rs = stm.getResultSet();
			}
			else if (database.equals("ORACLE")) {

				// Parameter 1 receives the function's return value as a cursor. No other
				// parameters are registered or bound, so arguments must be written into the string
				// itself.
				cstm = connection.prepareCall("{? = " + storeProcedureQuery + "}");
				cstm.registerOutParameter(1, oracle.jdbc.OracleTypes.CURSOR);
				cstm.execute();
				rs = (ResultSet) cstm.getObject(1);

			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		} catch (StringIndexOutOfBoundsException ex) {
			logger.error(ex.getMessage(), ex);
		}

		return rs;
	}

	/**
	 * Release all resources here
	 */
	public void clean() {
		// Each close has its own try so one failure does not skip the rest. A field is set to null
		// only when its close succeeds.
		try {
			if (stm != null) {
				stm.close();
				stm = null;
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		try {
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		try {
			if (cstm != null) {
				cstm.close();
				cstm = null;
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		try {
			if (pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
}
