package com.ibm.rpm.servutil;

import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.sql.CLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class DbUtil  {

	private static Log logger = LogFactory.getLog(DbUtil.class);
	private static String SP_LOGON_NAME = "SP_LOGON";

	//The Oracle cursor code
	private static int oracleCursorCode=0;

	//Static constructor to get the CURSOR code for Oracle.
	//This is initialized with the Oracle driver reflectively
	static {
		try {
                    Class clazz = Class.forName("oracle.jdbc.OracleTypes");
                    Field cursor = clazz.getField("CURSOR");
                    oracleCursorCode = cursor.getInt(null);
                    logger.info("Oracle type CURSOR - Oracle driver loaded successfully");
                }
		catch(Exception e) {
		}
	}

	private static String createStoredProcedureCallString(Connection c,String name,Object[]args)throws SQLException{
		//First make sure autocommit is off
		c.setAutoCommit(false);
		String callstr = null;
		//create a call string for the procedure with parameter markers e.g.
		//{call CreateXXX(?, 1, NULL) }
		StringBuffer argstr = new StringBuffer();
		argstr.append('(');

		if (args != null) {
			for (int i = 0; i < args.length; ++i) {
				//booleans become 1/0, nulls become NULL, anything else
				//becomes a parameter marker bound before execution.
				Object argument = args[i];
				appendArgument(argstr, argument);
				// Separators go between arguments only, for example args {"a", null, true} give
				// "(?,NULL,1)".
				if (i != args.length - 1) {
					argstr.append(',');
				}
			}
		}
		argstr.append(')');
		boolean isOracle = isOracle(c);

		callstr = formCallString(name, argstr.toString(), isOracle);
		return callstr;
	}

	/**
	 * Executes the stored procedure, then commits the connection if it
	 * succeeded and rolls it back otherwise.
	 *
	 * @param con
	 * @param name
	 * @param args
	 * @return true if stored procedure executed successfully
	 * @throws Exception
	 */
	public static boolean executeStoredProcedureAndCommit(Connection con,
			String name, Object [] args) throws Exception {
		boolean isSuccessful = false;
		try{
			executeStoredProcedure(con, name, args);
			isSuccessful = true;
		}finally{
			// The finally block runs even when an exception propagates, so a failed call is rolled
			// back before the exception reaches the caller.
			if(isSuccessful){
				logger.debug("Commit");
				con.commit();
			}else{
				logger.debug("Rollback");
				con.rollback();
			}
		}
		return isSuccessful;
	}

	/**
	 * Executes the stored procedure and fails if it returns no result set or
	 * a non-zero ERROR column.
	 *
	 * @param c
	 * @param name
	 * @param args
	 * @throws Exception
	 */
	public static void executeStoredProcedure(Connection c, String name,
			Object [] args) throws Exception {

		String callstr = createStoredProcedureCallString(c, name, args);

		ResultSet rs = null;
		CallableStatement stmt = null;
		String msgCallString = callstr;
		try {
			// Calls containing SP_LOGON are logged by name only, keeping their arguments out of
			// the debug log and error messages.
			if (callstr.indexOf(SP_LOGON_NAME)>=0) {
				msgCallString = SP_LOGON_NAME;
			}
			logger.debug(msgCallString);

			boolean isOracle = isOracle(c);
			stmt = c.prepareCall(callstr);
			if(isOracle){
				// On Oracle, parameter 1 is the returned cursor, so bound arguments start at index
				// 2.
				stmt.registerOutParameter(1, oracleCursorCode);
			}
			bindArguments(stmt, args, isOracle ? 2 : 1);
			// On Oracle, the result set comes from the out parameter, so it is read even when
			// execute() returns false.
			if(stmt.execute() || isOracle) {
				rs = getResultSetFromStatement(stmt, isOracle);
			}
			// The first row must exist; its ERROR column must be 0 or the call fails.
			if (rs == null || !rs.next()) {
				throw new Exception("No result set - " + msgCallString);
			}
			int error = getErrorCode(rs);
			if (error != 0) {
				throw new Exception(msgCallString + " failed with code: " + error);
			}
		}finally {
			close(rs);
			rs = null;
			close(stmt);
			stmt = null;
		}
	}

	
	/**
	 * Returns the result set of the executed statement; for Oracle it is read
	 * from the first (cursor) out parameter.
	 * @return
	 * @throws Exception
	 */
	public static ResultSet getResultSetFromStatement(CallableStatement statement, boolean isOracle) throws Exception {
		ResultSet rs;
		if(isOracle) {
			rs = (ResultSet) statement.getObject(1);
		} else {
			rs = statement.getResultSet();
		}
		return rs;
	}
	
	/**
	 * This method returns the error code from the stored procedure
	 * 
	 * @return the ERROR column of the current row
	 * @throws SQLException
	 */
	private static int getErrorCode(ResultSet rs) throws SQLException {
		return rs.getInt("ERROR");
	}

	
	/**
	 * This method checks whether the underlying database is Oracle
	 * @param c
	 * @return
	 * @throws SQLException
	 */		
    public static boolean isOracle(Connection c) throws SQLException {
        // Matches any product name containing "Oracle", case-sensitive.
        return c.getMetaData().getDatabaseProductName().indexOf("Oracle") >= 0;
    }
	private static String formCallString(String name,String argstr, boolean isOracle){
		if(isOracle) {
			return formOracleCallString(name, argstr);
		}
		return formCallString(name, argstr);
	}
	

	private static String formCallString(String name,String argstr){
		String callstr = "{call " + name + argstr + "}";
		return callstr;
	}

	//This method forms a call string for Oracle since we do things differently for Oracle
	private static String formOracleCallString(String name, String argstr){
		// Oracle procedures are called as functions whose return value is the cursor, for example
		// "{? = call P(?,1)}".
		String callstr = "{? = call " + name + argstr + "}";
		return callstr;
	}


	private static void appendArgument(StringBuffer argstr, Object argument){
		if (argument instanceof Boolean) {
			if(((Boolean)argument).booleanValue()){
				argstr.append('1');
			}else{
				argstr.append('0');
			}
		} else if (argument == null) {
			argstr.append("NULL");
		} else {
			argstr.append('?');
		}
	}

	/**
	 * Binding must skip exactly the arguments that appendArgument inlined (Boolean and null), or
	 * the parameter indexes fall out of step with the markers.
	 */
	private static void bindArguments(CallableStatement stmt, Object[] args, int firstIndex) throws SQLException {
		if (args == null) {
			return;
		}
		int index = firstIndex;
		for (int i = 0; i < args.length; ++i) {
			Object argument = args[i];
			if (argument instanceof String) {
				stmt.setString(index++, (String) argument);
			} else if (argument instanceof Date) {
				// java.sql.Date is imported here, so only SQL dates take this branch; other date
				// types go through setObject.
				stmt.setDate(index++, (Date) argument);
			} else if (argument != null && !(argument instanceof Boolean)) {
				stmt.setObject(index++, argument);
			}
		}
	}


    /**
     * Closes the given <code>java.sql.Statement</code>.
     *
     * Any exceptions encountered while closing the statement will be logged.
     *
     * @param s  the statement to close
     */
    public static void close(Statement s) {
        try {
            if (s != null)
                s.close();
        } catch (Exception x) {
            logger.error("Could not close statement - " + x.getMessage(), x);
        }
    }

    /**
     * Closes the given <code>java.sql.ResultSet</code>.
     *
     * Any exceptions encountered while closing the result set are ignored.
     *
     * @param rs  the result set to close
     */
    public static void close(ResultSet rs) {
        try {
            if (rs != null)
            rs.close();
        }
        catch (Exception x) {
        }
    }

	 /**
	 * Closes the given <code>CLOB</code> if it is open.
	 *
	 * Any exceptions encountered while closing the CLOB are ignored.
	 *
	 * @param oclob  the CLOB to close
	 */
	public static void close(oracle.sql.CLOB oclob)
	{
		try
		{
			if((oclob != null) && (oclob.isOpen()))
				oclob.close();
		}
		catch(Exception e) {
		}
	}
}
