package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RpmLog;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.stats.StatsUtil;

import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.sql.DataSource;

/**
 * All members are static; the only shared state is the Oracle cursor type code and the one-shot
 * logging flag.
 */
public abstract class Manager {
    
    /*
     * This class serves as the base class for all
     * Databse managers
     */

    private static final String CALL_START_STRING = "{call ";
    public static final String DB2_UNCOMMITED_READ_SUFFIX = " WITH UR"; //locking for read
    private static RpmLog logger = RpmLog.getLog();
    /**
     * Stays 0 when the Oracle driver is absent; the Oracle paths then register their out
     * parameters with type 0.
     */
    private static int oracleCursorCode = 0;
    
    
	static {
		// Reflection lets this class load without the Oracle driver on the classpath; any failure
		// here leaves the code at 0 and is not logged.
		try {
			// The Oracle cursor type is looked up by reflection
			Class clazz = Class.forName("oracle.jdbc.OracleTypes");
			Field cursor = clazz.getField("CURSOR");
			oracleCursorCode = cursor.getInt(null);
			logger.info("Oracle type CURSOR - Oracle driver loaded successfully");
		} catch (Exception x) {
		// Oracle drivers are missing
		}
	}

    /**
     * Append the clause 'with read uncommited' to the statement string if the DB is not ORACLE
     * @param statement statement string to append to.
     * @return
     */
    public static String makeStatementUncommitedRead(String statement, Connection c) throws SQLException {
    	// WITH UR is DB2 syntax for uncommitted read, so it is added only when the database is not
    	// Oracle.
    	String retVal = statement;
        if (!isOracle(c)) {
	        retVal += DB2_UNCOMMITED_READ_SUFFIX;
        }
        return retVal;
    }
    
    
    /**
     * Append the clause 'with read uncommited' to the statement if the DB is not ORACLE
     * @param statement to append to.
     * @return
     */
    public static void makeStatementUncommitedRead(StringBuffer statement, Connection c) throws SQLException {
        if (!isOracle(c)) {
	        statement.append(DB2_UNCOMMITED_READ_SUFFIX);
        }
    }
    /**
     * Commit the connection
     * @param Connection c
     * @return void
     */
    public static void commitConnection(Connection c) {
        try {
      
            // Null or closed connections are skipped, and failures are logged rather than thrown
            // so cleanup paths keep going.
            if (c != null && !c.isClosed()) {
              
                 c.commit();
             } 
          
        } catch (Exception x) {
            logger.critical("Could not commit the connection: " + x.toString(), x);
        }
    }

    /**
     * Rollback the connection
     * @param Connection c
     * @return void
     */
    public static void rollbackConnection(Connection c) {
        try {
            if (c != null && !c.isClosed()) {
                logger.debug("Rolling back the connection");
                c.rollback();
            }
        } catch (Exception x) {
            logger.critical("Could not rollback the connection: " + x.toString(), x);
        }
    }

    /**
     * Close the connection AND clear all prepared statements which are cached in the message context
     * @param MessageContext messageContext
     * @param Connection c
     * @param boolean isForceConnectionClose - clear the cached statements even if connection caching is disabled
     * @return void
     */
    public static void closeConnection(MessageContext messageContext, Connection c, boolean isForceConnectionClose) {

        // Cached statements are closed before the connection itself, then the cache entry is
        // dropped and the context's connection cleared, so no later call reuses a closed
        // connection.
        if (messageContext != null && (isForceConnectionClose || MessageContext.isConnectionCachingEnabled(messageContext))) {
			HashMap allStatementsByConnection = messageContext.getAllStatementsByConnection(c);
			if (allStatementsByConnection != null) {
				Iterator iterValues = allStatementsByConnection.values().iterator();
				while (iterValues.hasNext()) {
					Set set = (Set) iterValues.next();
					Iterator statementIterator = set.iterator();
					while (statementIterator.hasNext()) {
						close((Statement) statementIterator.next());
					}
				}
			}
            messageContext.clearStatementsCache(c);
            messageContext.setConnection(null);
        }

        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception x) {
            logger.critical("Could not close the connection: " + x.toString(), x);
        }

    }

    /**
     * Commit the connection AND THEN close it, clearing all prepared statements
     * cached for that connection in the message context
     * @param MessageContext messageContext
     * @return void
     * @see closeConnection (MessageContext messageContext, Connection c)
     * @see commitConnection(Connection c)
     */
    public static void commitAndCloseConnection(MessageContext messageContext) {
        Connection c = null;

        if (messageContext != null) {
            c = messageContext.getConnection();
        }

        commitAndCloseConnection(messageContext, c);

    }

    /**
     * Given a connection, commit it and close it, clearing all prepared statements
     * cached for that connection in the message context
     * @param MessageContext messageContext
     * @param Connection c
     * @return void
     */
    public static void commitAndCloseConnection(MessageContext messageContext, Connection c) {
		releaseConnection(messageContext, c, true);
    }

    public static void releaseConnection(MessageContext messageContext, Connection c) {
		releaseConnection(messageContext, c, false);
    }

    /**
     * Commit and close the connection if closing is forced or connection caching is disabled,
     * clearing all prepared statements cached for that connection in the message context
     * @param MessageContext messageContext
     * @param Connection c
     * @param boolean isForceConnectionClose
     * @return void
     */
    private static void releaseConnection(MessageContext messageContext, Connection c, boolean isForceConnectionClose) {
        // With caching on and no force, this does nothing: the connection stays open in the
        // context and is committed and closed only by commitAndCloseConnection.
        if (isForceConnectionClose || !MessageContext.isConnectionCachingEnabled(messageContext)) {
            commitConnection(c);
            closeConnection(messageContext, c, isForceConnectionClose);
        }
    }

    /**
     * @param Connection c
     */
    public static Connection beginTransaction(Connection c) {
        // no-op, returns the given connection
        return c;
    }

    /**
     * @param boolean commit
     * @param c Connection c
     */
    public static void endTransaction(boolean commit, Connection c) throws SQLException {
        if (c == null) {
            return;
        }

        // The finally block closes the connection even when commit or rollback throws; the null
        // context means cached statements are not touched.
        try {
            if (commit) {
                c.commit();
            } else {
                c.rollback();
            }
        } finally {
            closeConnection(null, c, false);
        }
    }

    /**
     * Execute a plain SQL statement and close the statement afterwards
     * @param Connection c
     * @param String sql - statement to execute
     * @throws SQLException
     */
    public static void executeSQL(Connection c, String sql)
        throws SQLException {
        Statement stmt = null;

        try {
            stmt = c.createStatement();

            stmt.execute(sql);
        } finally {
            close(stmt);
        }
    }

    public static String createStoredProcedureCallString(Connection c, String name, Object[] args) throws SQLException {
			// Arguments are inlined as literals, so the call string needs no later binding.
			boolean replaceArguments = true; // for MultiResultSets = false
    		return createStoredProcedureCallString(c, name, args, false, replaceArguments);
    }

    /**
     * Oracle always inlines arguments; DB2 with replaceArguments false gets " ? " placeholders for
     * later binding. Example: name P, args {5, "a'b"} gives "{call P(5,'a''b')}" on DB2 and "{? =
     * call P(5,'a''b')}" on Oracle.
     */
    public static String createStoredProcedureCallString(Connection c, String name, Object[] args, boolean isMultiResultSet, boolean replaceArguments) throws SQLException {
        boolean isOracle = isOracle(c);
        String callstr = null;

        StringBuffer argstr = new StringBuffer();
        argstr.append('(');

        for (int i = 0; i < args.length; i++) {
            Object argument = args[i];
            if (isOracle || replaceArguments) {
  							appendArgument(argstr, argument);
            } else {
  							argstr.append(" ? ");
            }

            if (i != (args.length - 1)) {
                argstr.append(',');
            }
        }
        
        // These 20 placeholders match the out parameters 2 to 21 registered in
        // executeStoredProcedure; the two counts must stay in step.
        if (isOracle && isMultiResultSet) {
        	argstr.append(",?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?");
        }

        argstr.append(')');

        callstr = formCallString(name, argstr.toString(), isOracle);

        return callstr;
    }

    public static Object executeStoredProcedure(Connection c, String procedureName, Object[] args, int[] spParamsTypes, boolean logArguments, MessageContext messageContext, boolean isMultiResultSet, boolean useDBStatementsForLOBS) throws SQLException, RPMException {
    	boolean isConnectionCachingEnabled = MessageContext.isConnectionCachingEnabled(messageContext);
    	// Only with connection caching are placeholders used and args kept for binding; otherwise
    	// the values are already in the call string.
    	boolean replaceArguments = (!isConnectionCachingEnabled);
    	String callstr = createStoredProcedureCallString(c, procedureName, args, isMultiResultSet, replaceArguments);
    	if (replaceArguments) // no need to save the objects for quering the SP
    		args = null;
      return executeStoredProcedure(c, procedureName, callstr, args, spParamsTypes, logArguments, messageContext, isMultiResultSet, useDBStatementsForLOBS);
    }

    private static Object executeStoredProcedure(Connection c, String procedureName, String callstr, Object[] args, int[] spParamsTypes, boolean logArguments, MessageContext messageContext, boolean isMultiResultSet, boolean useDBStatementsForLOBS) throws SQLException, RPMException {
        CallableStatement stmt = null;
        // Only the Oracle statement is closed here, and only if no result set has taken it over.
        boolean closeStmt = false;
        String msgCallString = callstr;
		long spStartTime = 0;

        try {

            if (!logArguments) {
                msgCallString = procedureName;
            }

            messageContext.addCurrentSPCall(msgCallString);

            boolean isOracle = isOracle(c);
            if (isOracle) {
        			stmt = c.prepareCall(callstr);
        			closeStmt = true;
        			// Parameter 1 is the function's return cursor; with multiple result sets
        			// parameters 2 to 21 are cursors as well.
        			stmt.registerOutParameter(1, oracleCursorCode);
					if (isMultiResultSet) {
						for (int i = 1; i <= 20; ++i) { // we support 20 resultSets
							stmt.registerOutParameter(i+1, oracleCursorCode);
						}
					}
            } else {
               	PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c, true); 
            	stmt = (CallableStatement) preparedStatementHelper.createPreparedStatement(callstr, args, spParamsTypes, useDBStatementsForLOBS);
            }

	    	spStartTime = System.currentTimeMillis();
        	// A false return means no result set. On DB2 that is an error; Oracle returns its
        	// cursors through out parameters, so false is expected there.
        	if (!(stmt.execute())) {
        		// is it valid for the string case, only for Oricale
	            if (!isOracle){
    		        String []s = {"Manager", msgCallString};
	                RPMException e = new RPMException(ErrorCodes.AM_NO_RESULT_SET, s, "com.ibm.rpm.framework.util.Manager");
    	            throw e;
        	    }
        	}

            ResultSet rs = getResultSetFromLoadWithSecuritySP(stmt, messageContext, isOracle);
            // The statement is tied to the returned result set so it stays open while the caller
            // reads it; close(MessageContext, ResultSet) releases it.
            messageContext.reservePreparedStatement(rs, stmt);
            closeStmt = false;

            return rs;

        } catch (SQLException e) {
            throw e;
        } catch (RPMException e) {
            throw e;
        } finally {
        	long spEndTime = System.currentTimeMillis();
        	long spDuration = spEndTime - spStartTime;
        	StatsUtil.updateSPDuration(messageContext, spDuration);
            logger.debug(msgCallString + " execution time : " + spDuration + " (ms)");
            // Paired with addCurrentSPCall on every path, including failures.
            messageContext.removeCurrentSPCall();
            if (closeStmt) {
                close(stmt);
            }
            }
    }
    
    /**
     * Oracle returns cursor 1 as error status, 2 as total row count and 3 as data; DB2 returns the
     * row count (or an ERROR set) first and the data second. Only the data set is returned open;
     * it is null when DB2 yields no second result.
     */
    private static ResultSet getResultSetFromLoadWithSecuritySP(CallableStatement callableStatement, MessageContext messageContext, boolean isOracle) throws SQLException, RPMException {
    	ResultSet oracleErrorRs = null;
        ResultSet firstRs = null;
        ResultSet secondRs = null;
        try {

          if (isOracle) {
          	oracleErrorRs = getResultSetFromOracleStatement(callableStatement,1);
          	checkForErrorsAndThrowMessageForOracleMultiResultSet(oracleErrorRs);

          	firstRs = getResultSetFromOracleStatement(callableStatement,2);
						if (firstRs!=null) {
          		checkForErrorsAndThrowMessage(firstRs, true);
	            if (firstRs.next()) {
    	          int rowCount = firstRs.getInt(1);
							LoadParams loadParams = messageContext.getLoadParams();
							// The row count is recorded only once per LoadParams; later loads on
							// the same params leave it unchanged.
							if (loadParams != null && !loadParams.isAlreadySet()) {
	          		loadParams.setRowCount(new Integer(rowCount));
	          		loadParams.setAlreadySet(true);
							}
        	    }
          	}

            secondRs = getResultSetFromOracleStatement(callableStatement,3);
            if (secondRs!=null) {
						checkForErrorsAndThrowMessage(secondRs, false);
          	}
		  
          } else { // db2
	          firstRs = getResultSetFromStatement(callableStatement, isOracle);
	          checkForErrorsAndThrowMessage(firstRs, true);
	          if (firstRs != null && firstRs.next()) {
              int rowCount = firstRs.getInt(1);
							LoadParams loadParams = messageContext.getLoadParams();
							if (loadParams != null && !loadParams.isAlreadySet()) {
              	loadParams.setRowCount(new Integer(rowCount));
              	loadParams.setAlreadySet(true);
							}
          	}
          	// Under JDBC defaults getMoreResults closes the current result set, so firstRs must be
          	// fully read before this.
          	if (callableStatement.getMoreResults()) {
				secondRs = callableStatement.getResultSet();
         	  	checkForErrorsAndThrowMessage(secondRs, false);
          	}
     	  
          }
        } finally {
          try {
            if (oracleErrorRs != null) oracleErrorRs.close();
            if (firstRs != null) firstRs.close();
          } catch (Exception ex) {}

          //No need for second RS as it is returned at the end!
    	}
      return secondRs;
    	
    } 
    
    
    /**
     * Execute SP and convert result to result set
     * @param Connection c
     * @param String name - name of procedure to execute
     * @param Object[] args - arguments to call string
     * @return ResultSet
     * @throws SQLException
     */
    public static ResultSet executeStoredProcedure(Connection c, String name, Object[] args, boolean logArguments, MessageContext messageContext) throws SQLException, RPMException {
        return executeStoredProcedure(c, name, args, logArguments, messageContext, false);
    }

    public static ResultSet executeStoredProcedure(Connection c, String name, Object[] args, boolean logArguments, MessageContext messageContext, boolean useDBStatementsForLOBS) throws SQLException, RPMException {
    	String callstr = createStoredProcedureCallString(c, name, args);
			// The values are already inlined, so there is nothing to bind.
			args = null; // no need for sql substitution
    	return executeStoredProcedure(c, name, callstr, args, logArguments, messageContext, useDBStatementsForLOBS);
    }
    
		/**
		 * Execute SP and convert result to result set
		 * @param Connection c
		 * @param String callstr - name of procedure and arguments to execute
		 * @return ResultSet
		 * @throws SQLException
		 */
		public static ResultSet executeStoredProcedure(Connection c, String procedureName, String callstr, Object[] args, boolean logArguments, MessageContext messageContext, boolean useDBStatementsForLOBS) throws SQLException, RPMException {
			// Single-result variant: Oracle reads the cursor from parameter 1, DB2 the first
			// result set.
			ResultSet rs = null;
			CallableStatement stmt = null;
			String msgCallString = callstr;
			long spStartTime = 0;
	
			try {
	
				if (!logArguments) {
					msgCallString = procedureName;
				}
	
				messageContext.addCurrentSPCall(msgCallString);
	
				boolean isOracle = isOracle(c);
				if (isOracle) {
					stmt = c.prepareCall(callstr);
					stmt.registerOutParameter(1, oracleCursorCode);
				} else {
					PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c, true); 
					stmt = (CallableStatement) preparedStatementHelper.createPreparedStatement(callstr, args, null, useDBStatementsForLOBS);
				}
	
				spStartTime = System.currentTimeMillis();
				
				if (!(stmt.execute())) {
					// is it valid for the string case, only for Oricale
					if (!isOracle){
						String []s = {"Manager", msgCallString};
						RPMException e = new RPMException(ErrorCodes.AM_NO_RESULT_SET, s, "com.ibm.rpm.framework.util.Manager");
						throw e;
					}
				}

				rs = getResultSetFromStatement(stmt, isOracle);
				messageContext.reservePreparedStatement(rs, stmt);
	
			} catch (SQLException e) {
				throw e;
			} catch (RPMException e) {
				throw e;
			} finally {
				long spEndTime = System.currentTimeMillis();
				long spDuration = spEndTime - spStartTime;
				StatsUtil.updateSPDuration(messageContext, spDuration);
				logger.debug(msgCallString + " execution time : " + spDuration + " (ms)");
				messageContext.removeCurrentSPCall();
			}
	
			return rs;
		}


		/**
		 * Shared across all calls, so only the first failed product-name check is logged.
		 */
		private static boolean ORACLE_CHECK_ERROR = false;
    
    /**
	 * Checks whether the connection points to an ORACLE database.
	 * Based on error messages the expected value of <code>c.getMetaData().getDatabaseProductName()<code>
	 * equals "Oracle ..."
	 * 
     * @return true if the dtabase is Oracle
     */
    public static boolean isOracle(Connection c) {
        // Any null or exception along the way counts as not Oracle, so the DB2 forms are used.
        boolean returnValue = false;
        try {
			if (c == null) {
				logOracleCheckError("null connection");
				return false;
			}

	        DatabaseMetaData metaData = c.getMetaData();
			if (metaData == null) {
				logOracleCheckError("null connection.getMetaData()");
				return false;
			}

			String databaseProductName = metaData.getDatabaseProductName();
			if (databaseProductName == null) {
				logOracleCheckError("null connection.getMetaData().getDatabaseProductName()");
				return false;
			}

            // Case-sensitive prefix match on the driver's product name.
            returnValue = databaseProductName.startsWith("Oracle");
        } catch (Exception e) {
            logger.error("Unexpected error while verifying the database product name.", e);
        }

        return returnValue;
    }
    
    private static void logOracleCheckError(String message) {
		if (!ORACLE_CHECK_ERROR) {
			ORACLE_CHECK_ERROR = true;
			logger.warn("Unexpected error while verifying the database product name:" + message);
		}
    }
    
    /**
     * Returns <code>true</code> if the database for the specified connection context is ORACLE
     *
     */
    public static boolean isOracle (MessageContext msgCtx) throws SQLException {
        boolean result = false;
        Connection c = null;

        try {
            // May open a connection just to read its metadata; releasing closes it unless caching
            // keeps it.
            c = getConnection(msgCtx);
            result = isOracle(c);
		} finally {
			releaseConnection(msgCtx, c);
        }

        return result;
    }

    private static String formCallString(String name, String argstr, boolean isOracle) {
        if (isOracle) {
        	return formOracleCallString(name, argstr);
        } else {
        	return formCallString(name, argstr);
        }
    }
    private static String formCallString(String name, String argstr) {
        String callstr = CALL_START_STRING + name + argstr + "}";

        return callstr;
    }

    private static String formOracleCallString(String name, String argstr) {
        	// The leading ? is the return cursor registered as out parameter 1.
        	String callstr = "{? = call " + name + argstr + "}";

        	return callstr;
    }

    /**
     * Literal rules: strings have quotes doubled (O'Brien becomes 'O''Brien'); java.sql.Date is
     * quoted as yyyy-mm-dd; Boolean becomes 1 or 0; null becomes NULL; numbers are unquoted;
     * anything else is quoted via toString.
     */
    private static void appendArgument(StringBuffer argstr, Object argument) {
        if (argument instanceof String) {
            argstr.append('\'');
            argstr.append(((String) argument).replaceAll("'", "''"));
            argstr.append('\'');
        } else if (argument instanceof Date) {
            argstr.append('\'');
            argstr.append(argument);
            argstr.append('\'');
        } else if (argument instanceof Boolean) {
            if (((Boolean) argument).booleanValue() == true) {
                argstr.append('1');
            } else {
                argstr.append('0');
            }
        } else if (argument == null) {
            argstr.append("NULL");
        } else if (argument instanceof Number) {
            argstr.append(argument);
        } else {
            argstr.append('\'');
            argstr.append(argument.toString().replaceAll("'", "''"));
            argstr.append('\'');
        }
    }

    public static ResultSet getResultSetFromStatement(CallableStatement statement, boolean isOracle) throws RPMException, SQLException {
        
        if (isOracle)
		    return getResultSetFromOracleStatement(statement);
        else 
            return statement.getResultSet();
    }

    public static ResultSet getResultSetFromOracleStatement(CallableStatement statement) throws RPMException {
        return getResultSetFromOracleStatement(statement, 1);
    }
    
    public static ResultSet getResultSetFromOracleStatement(CallableStatement statement, int index) throws RPMException {
   	    ResultSet rs = null;

   	    try {
            // Any failure goes to ExceptionUtil.handleException; if that returns, the result is
            // null.
            rs = (ResultSet) statement.getObject(index);
        } catch (Exception e) {
            ExceptionUtil.handleException(Manager.class, e);
        }

        return rs;
	}

    /**
     * Silently close a statement
     * @param Statement s
     * @return void
     */
    private static void close(Statement s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (Exception x) {
            logger.critical("Could not close statement!: " + x.toString(), x);
        }
    }

    /**
     * Silently close a result set
     * @param rs ResultSet
     * @return nothing
     */
    public static void close(MessageContext messageContext, ResultSet rs) {
        // The finally block runs even after the early return. Statements are closed here only
        // without caching, since cached ones are closed with their connection.
        Statement statement = null;
        
        try {
            if (rs != null) {
            	statement = rs.getStatement();
        		messageContext.unReservePreparedStatement(rs);
                rs.close();
            }
        } catch (Exception x) {
            return;
        } finally{
			if (!MessageContext.isConnectionCachingEnabled(messageContext)) {
				close(statement);
			}
        }
    }

    /**
     * Get an Integer from the result set at the given position
     * @param ResultSet rs
     * @param int pos - position in ResultSet to get value from
     * @return Integer - new Integer instance or null if null data
    */
    public static Integer getInteger(ResultSet rs, int pos)
        throws SQLException {
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after the read.
        int i = rs.getInt(pos);

        return rs.wasNull() ? (Integer) null : new Integer(i);
    }

    public static Calendar getCalendar(ResultSet rs, int pos)
        throws SQLException {
        Date date = rs.getDate(pos);

        return rs.wasNull() ? (Calendar) null : DateUtil.convertToCalendar(date);
    }

    public static Calendar getTimestamp(ResultSet rs, int pos)
        throws SQLException {
        Timestamp time = rs.getTimestamp(pos);

        return rs.wasNull() ? (Calendar) null : DateUtil.convertToCalendar(time);
    }

    public static void setInteger(PreparedStatement ps, int pos, Integer i)
        throws SQLException {
        if (i == null) {
            ps.setNull(pos, Types.INTEGER);
        } else {
            ps.setInt(pos, i.intValue());
        }
    }

    /**
     * Get a Float from the result set at the given position
     * @param ResultSet rs
     * @param int pos - position in ResultSet to get value from
     * @return Float - new Float instance or null if null data
     */
    public static Float getFloat(ResultSet rs, int pos)
        throws SQLException {
        float f = rs.getFloat(pos);

        return rs.wasNull() ? (Float) null : new Float(f);
    }

    public static void setFloat(PreparedStatement ps, int pos, Float f)
        throws SQLException {
        if (f == null) {
            ps.setNull(pos, Types.FLOAT);
        } else {
            ps.setFloat(pos, f.floatValue());
        }
    }

    // (Double)  getDouble
    //-- Get a Double from the result set at the given position
    //-- @return  a new Double instance or null if null db data
    public static Double getDouble(ResultSet rs, int pos) throws SQLException {
        double d = rs.getDouble(pos);

        return rs.wasNull() ? (Double) null : new Double(d);
    }

    public static void setDouble(PreparedStatement ps, int pos, Double d)
        throws SQLException {
        if (d == null) {
            ps.setNull(pos, Types.DOUBLE);
        } else {
            ps.setDouble(pos, d.doubleValue());
        }
    }
    
    public static void checkForErrorsAndThrowMessage(ResultSet rs, boolean checkForTotalRowNum) throws SQLException, RPMException {
		// rs must not be null. A first column named ERROR carries the message in column 2; an
		// ERROR set with no rows throws nothing.
		ResultSetMetaData rsmd = rs.getMetaData();
		String columnName = rsmd.getColumnName(1);
		if ("ERROR".equalsIgnoreCase(columnName)){ 
			if (rs.next()) {
				Object object = rs.getObject(2);
				String message = null;
				if (object != null)
					message = object.toString();
				else message = "Error getting message";
					RPMException e = new RPMException(message);
				throw e;
			}
		} else if (checkForTotalRowNum) {
			//There should be a RowNum column
			if (!("TOTAL_ROW_NUMBER".equalsIgnoreCase(columnName))){
				RPMException e = new RPMException("Error getting resultset");
				throw e;
			}
    	}
    }

    public static void checkForErrorsAndThrowMessageForOracleMultiResultSet(ResultSet rs) throws SQLException, RPMException {
	 	 ResultSetMetaData rsmd = rs.getMetaData();
		 String columnName = rsmd.getColumnName(1);
		 if ("ERROR".equalsIgnoreCase(columnName)) {
			if (rs.next()) {
				// ERROR 0 means success; this consumes the cursor's first row.
				int error = rs.getInt("ERROR");
				if (error != 0){
					Object object = rs.getObject(2);
		              String ID = null;
					if (object != null)
						ID = object.toString();
					else ID = "Error getting ID";
					RPMException e = new RPMException(ID);
					throw e;	
				}
			}
		}
    }
	
    public static int checkForError(ResultSet rs) throws SQLException {
		 int error = rs.getInt("ERROR");
		 // SQL NULL reads as 0, meaning no error.
		 return rs.wasNull() ? 0 : error;
	}
    
    /**
    * Get a Long from the result set at the given position
    * @param ResultSet rs
    * @param int pos - position in ResultSet to get value from
    * @return Long - new Long instance or null if null data 
    */
    public static Long getLong(ResultSet rs, int pos)
				throws SQLException {
      long l = rs.getLong(pos);

      return rs.wasNull() ? (Long)null : new Long(l);
    }
    
    public static void setLong(PreparedStatement ps, int pos, Long l) 
				throws SQLException {
      if (l == null) {
      	ps.setNull(pos, Types.BIGINT);
      } else {
        ps.setLong(pos, l.longValue());
      }
    }
    
    public static Boolean getBoolean(ResultSet rs, int pos)
        throws SQLException {
        String test = rs.getString(pos);
        // Only "1", "yes", "y", "true" and "t" (case-insensitive) are true; "Y" gives true, "0"
        // gives false, and SQL NULL gives null.
        boolean b = test != null &&
                (test.equals("1")
                 || test.equalsIgnoreCase("yes") || test.equalsIgnoreCase("y")
                 || test.equalsIgnoreCase("true") || test.equalsIgnoreCase("t"));

        return rs.wasNull() ? (Boolean) null : new Boolean(b);
    }

    public static void setBoolean(PreparedStatement ps, int pos, Boolean b)
        throws SQLException {
        if (b == null) {
            ps.setNull(pos, Types.BOOLEAN);
        } else {
            ps.setBoolean(pos, b.booleanValue());
        }
    }

	/**
	 * Helper method to return MessageContext's connection if open
	 * else get a new connection from datasource
	 * @param MessageContext messageContext
	 * @return Connection
	 */
	public static Connection getConnection (MessageContext messageContext) throws SQLException {
		Connection connection = null;
		
		// With caching on, the context's open connection is reused; otherwise every call gets a
		// new connection that the caller must close.
		if (MessageContext.isConnectionCachingEnabled(messageContext)) {
			connection = messageContext.getConnection();
		}
		
		if ((connection == null) || (connection.isClosed()))
		{
			/* the connection is not closed here; closing it is the
			 * responsibility of the caller
			 * */
			DataSource dataSource = messageContext.getDatasource();
			try {
				long createConnectionStartTime = System.currentTimeMillis();
				connection = getConnectionFromDatasource(dataSource);
				if (MessageContext.isConnectionCachingEnabled(messageContext)) {
					messageContext.setConnection(connection);
				}
				long createConnectionEndTime = System.currentTimeMillis();
				// Connection time is recorded only when the connection succeeds.
				StatsUtil.updateCreateConnectionDuration(messageContext, createConnectionEndTime - createConnectionStartTime);
        	} catch (SQLException e) {
        		int error = e.getErrorCode();
        		//check if we should retry connection / statement request / data manipulation request, ex:deadlock / no connection
				if (ManagerUtil.canRetryDBCall(error, messageContext)) {
					logger.debug("Retrying Datasource connection request on DB error: " + error );

					// The recursion ends only when a connection is obtained or
					// ManagerUtil.canRetryDBCall returns false.
					return getConnection(messageContext);
				} else {
					throw e;
				}
        	}
		}

		return connection;
	}

	public static Connection getConnectionFromDatasource(DataSource dataSource) throws SQLException {
			Connection connection = dataSource.getConnection();

			// Autocommit is off, so work becomes durable only through commitConnection or
			// endTransaction.
			connection.setAutoCommit(false);
			
			// set the Oracle session's territory, date, timestamp, numeric and sort formats
	      	if (isOracle(connection)) {
		      	// Fixed session formats make inlined literals parse: dates as YYYY-MM-DD, as
		      	// java.sql.Date prints them, and numbers with '.' as the decimal separator.
		      	Manager.executeSQL(connection, "ALTER SESSION SET NLS_TERRITORY = AMERICA");
			  	Manager.executeSQL(connection,"ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD'");
			  	Manager.executeSQL(connection,"ALTER SESSION SET NLS_TIMESTAMP_FORMAT = 'YYYY-MM-DD hh24:mi:ss.ff6'");
			  	Manager.executeSQL(connection,"ALTER SESSION SET NLS_TIMESTAMP_TZ_FORMAT = 'YYYY-MM-DD hh24:mi:ss.ff6'");
			  	Manager.executeSQL(connection,"ALTER SESSION SET NLS_NUMERIC_CHARACTERS = '.,'");
			  	Manager.executeSQL(connection,"ALTER SESSION SET NLS_SORT = BINARY");
	      	}

	      	return connection;
	}
}
