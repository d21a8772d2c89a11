package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.core.SPMonitor;
import com.ibm.rpm.core.SPObj;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.URLCodec;
import com.ibm.rpm.servutil.general.Swatch;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the class used to make queries against the database.
 */
public class Query
{
    /**
     * Every result set and statement opened is also kept in these lists, so close() releases them
     * all and not just the current ones.
     */
    private ArrayList mResultSetList = new ArrayList();
    private ArrayList mStmtList = new ArrayList();
	private ArrayList prepareCallList = new ArrayList();
    /**
     * Padding target for getTimestampString. A 21-character Timestamp.toString value with one
     * fractional digit gets five zeros, which gives six fractional digits. Longer values are left
     * as they are.
     */
    public static final int ORACLE_TIMESTAMP_LENGTH = 26;
    private ConnectionObject mConObject = null;
    private Connection mCon = null;
    private ConnectionObject mConObject2 = null;
    private CallableStatement mStmt = null;
	private CallableStatement prepareCall = null;
    private ResultSet mResultSet = null;
    private StringBuffer stmt = null;
    private String mLastStmt = null;
    private String userName = null;
    private String userID = null;
    private String dbDSN = null;
    public String queryStr = null;
    public String mProcName = null;
    /**
     * Shared by every Query in the process.
     */
    public static SPMonitor spmonitor = new SPMonitor();
    /**
     * Limits the reconnect-and-retry to one per Query until resetTrial is called.
     */
    private int trials = 0;
    /**
     * Shared by all queries. It maps a transID to the Query running it, only while a statement
     * executes, so that it can be found for cancel.
     */
    public static Hashtable transactions = new Hashtable();
    private String transID;
    private String sessionID;

	static Log logger = LogFactory.getLog(Query.class);
    /**
     * A 1-based out-parameter position on the cursor path, which getNextResultSet reads and then
     * advances.
     */
    private int mCurResSet = 1;
	private int mResSetTotal = 0;
	private boolean mWillReturnMultiResultSet = false;
	/**
	 * Must equal the placeholder count: the leading "{? =" plus the 20 appended by
	 * executeQuery(Swatch) make 21.
	 */
	public static final int MAX_CURSORS = 21;
    
    /**
     * Static, so once one statement is seen as a DBCP wrapper, every later multi-result call in
     * the process takes the unwrap path.
     */
    private static boolean isDBCPDelegatingCompatible = false;

    /**
     * Runs the statement, registered under transID when there is one, then records the elapsed
     * time with the monitor and the log.
     */
    private boolean execute(PreparedStatement stmt, Swatch allTimer) throws SQLException
    {
    	boolean out = false;
    	if (transID != null)
    	{
        try 
        {
			// Registered before executing so that the Query can be found while the call is in
			// progress. The finally block removes the entry even when execute throws.
			transactions.put(transID,this);
        	out = stmt.execute();
        } 
        finally 
        {
        	transactions.remove(transID);
        }
    	}
    	else
    	{
    		out = stmt.execute();
    	}
        // Reached only on success, so a failing statement leaves no timing entry.
        long tt = allTimer.lap();
        spmonitor.updateSPObject(mProcName, "<"+ tt +">", queryStr);
        logger.info(getStatementString() +" "+ "<"+ tt +">" );
        
        return out;
    }
    
    /**
     * Creates a query using an established ConnectionObject,
     *  the userName of the caller and the dbDSN of the database.
     */
    private Query(ConnectionObject conObject, String userName, String resID, String DSN, String transid, String sessionid) throws RPMException
    {
        // A null connection object is rejected with NO_CONNECTION, so mConObject and mCon are set
        // for every instance that is built.
        if (conObject != null)
        {
            mConObject = conObject;
            mCon = mConObject.con;
            this.userName = userName;
            this.userID = resID;
            this.dbDSN = DSN;
            transID = transid;
            sessionID = sessionid;
        }
				else
				{
						logger.error("Invalid connection!");
						throw new RPMException(ERRORS.NO_CONNECTION);
				}
    }

    public Query(ConnectionObject conObject, String userName, String resID, String DSN, String transid, String sessionid, boolean isMultiRes) throws RPMException 
    {
			this(conObject, userName, resID, DSN, transid, sessionid);
       	mWillReturnMultiResultSet = isMultiRes;
    }

    /**
     * This method returns the ConnectionObject for this query.
     * the ConnectionObject or null if there is no valid connection.
     */
    public ConnectionObject getConnectionObject()
    {
        return mConObject;
    }

    /**
     * This method returns the last query string,
     *  or null if there is none.
     */
    public String getStatementString()
    {
    	if(queryStr != null)
    	{
    		return queryStr.toString();
    	}
    	else
    	{
    		return null;
    	}
    }

    /**
     * This method should be called to commit the transaction.
     */
    public final void commit() throws RPMException
    {
        try
        {
            // Closed or auto-commit connections are skipped, because JDBC commit and rollback are
            // not valid there.
            if (mCon != null && !mCon.isClosed() && !mCon.getAutoCommit())
            {
                mCon.commit();
            }
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.commit() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.commit() Error:"+e.getErrorCode()+":" +e.toString());        	
            }   
            logger.error("Error commiting transaction.", e);
	        throw new RPMException(e.getErrorCode());
        }
    }

    /**
     * This method should be called to rollback the transaction.
     */
    public final void rollback() throws RPMException
    {
        try
        {
            // The same guard as commit: there is nothing to roll back on a closed or auto-commit
            // connection.
            if (mCon != null && !mCon.isClosed() && !mCon.getAutoCommit())
            {
                mCon.rollback();
            }
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.rollback() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.rollback() Error:"+e.getErrorCode()+":" +e.toString());        	
            }  

	    	logger.error("Error rolling back transaction", e);
	  	    throw new RPMException(e.getErrorCode());
        }
    }

    /**
     * This method returns the value found in the given column
     * Name (name) as a String, and ignoring the case of
     * name.  For those wishing to get the highest performance
     * the column index should be used.
     * the column name
     * the String value of the column.  If the value was NULL
     * the method returns "".
     */
    public final String getStringValue(String columnName) throws RPMException
    {
        try
        {
            // SQL NULL and blank values both come back as "", because values are trimmed.
            String value = mResultSet.getString(columnName);
            if (value == null)
            {
                return ("");
            }
            return (value.trim());
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
                logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue()(1) Error:"+e.getErrorCode()+":" +e.toString());

            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue() (1) Error:"+e.getErrorCode()+":" +e.toString());        	

            }

				logger.error("Error getting value", e);
				throw new RPMException(e.getErrorCode());
    	    
        }
    }

    /**
     * This method returns the value found in the given column
     * index (columnID) as a String.
     * the column index
     * the String value of the column.  If the value was NULL
     * then the method returns "".
     */
    public final String getStringValue(int columnID) throws RPMException
    {
        try
        {
           String value = mResultSet.getString(columnID);
            if (value == null)
            {
                return ("");
            }
            return (value.trim());
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue()(2) Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue() (2) Error:"+e.getErrorCode()+":" +e.toString());        	
            }  
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());

        }
    }

    /**
     * This method returns the value found in the given column
     * index (columnID) as a String. In case the timestamp in the
     * database is shorter than expected (ORACLE_TIMESTAMP_LENGTH)
     * than, this method appends zeros to the end of the returned string.
     * the column index
     * the String value of the column.  If the value was NULL
     * then the method returns "".
     */
    public final String getTimestampString(int columnID)
    {
        try
        {
           Timestamp value = mResultSet.getTimestamp(columnID);
            if (value == null)
            {
                return ("");
            }
						
						StringBuffer return_date_buffer = new StringBuffer(value.toString());
						// The count is negative when the value is already 26 characters or longer,
						// and then the loop adds nothing.
						int append_zeros_counter = ORACLE_TIMESTAMP_LENGTH - return_date_buffer.length();
						for(int i = 0; i < append_zeros_counter; i++)
						{
							return_date_buffer.append("0");							
						}
            return return_date_buffer.toString();
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getTimestampString() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getTimestampString()  Error:"+e.getErrorCode()+":" +e.toString());        	
            }  
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());

        }
    }
		
    /**
     * This method returns the value found in the given column
     * index (columnID) as a java.sql.Date converted to a string
		 * by using Date::toString() formatting style.
     * the column index
     * the String value of the column.  If the value was NULL
     * then the method returns "".
     */
    public final String getDateString(int columnID) throws RPMException
    {
        try
        {
           java.sql.Date value = mResultSet.getDate(columnID);
            if (value == null)
            {
                return ("");
            }
						return value.toString();
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateString() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateString()  Error:"+e.getErrorCode()+":" +e.toString());        	
            }  
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());

        }
    }

    /**
     * This method returns the value found in the given column
     * index (columnID) as a Date Object.
     * the column index
     * the Date value
     */
    public final Date getDateValue(int columnID) throws RPMException
    {
        try
        {
            // Returns a Timestamp, or null for SQL NULL, unlike the String getters that return "".
            return mResultSet.getTimestamp(columnID);
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateValue() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateValue()  Error:"+e.getErrorCode()+":" +e.toString());        	
            }  
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());

        }
    }

    /**
     * This method returns the  encoded value found in the given column
     * Name (name) as a String, and ignoring the case of
     * For those wishing to get the highest performance
     * the column index (getEncodedStringValue(int columnID))
     * should be used.
     * the column name
     * the URLCodec.Encode String value of the column.  If the value was NULL
     * the method returns "".
     */
    public final String getEncodedStringValue(String columnName) throws RPMException
    {
        try
        {
            String value = mResultSet.getString(columnName);
            if (value == null)
            {
               return ("");
            }
            // Trimmed before encoding, so the encoded value never carries leading or trailing
            // blanks.
            return (URLCodec.encode(value.trim()));
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(1) Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(1) Error:"+e.getErrorCode()+":" +e.toString());        	
            } 
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());
    	    
        }
    }


    /**
     * This method returns the  encoded value found in the given column
     * index (getEncodedStringValue(int ColumnID)) as a String.
     * the column index
     * the String value of the column.  If the value was NULL
     * then the method returns "".
     */
    public final String getEncodedStringValue(int columnID) throws RPMException
    {
        try
        {
            String value = mResultSet.getString(columnID);
            if (value == null)
            {
               return ("");
            }
            return (URLCodec.encode(value.trim()));
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(2) Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(2) Error:"+e.getErrorCode()+":" +e.toString());        	
            } 
			logger.error("Error getting value", e);
			throw new RPMException(e.getErrorCode());
    
	    }
    }

    /**
     * This method is used to iterate through the result set
     * the next element.  This must be called before
     * the data pieces in a result set can be read
     */
    public final boolean next() throws RPMException
    {
        try
        {
            return mResultSet.next();
        }
        catch (SQLException e)
        {
            if(queryStr != null)
            {
             	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.next() Error:"+e.getErrorCode()+":" +e.toString());
            }
            else
            {
            	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.next() Error:"+e.getErrorCode()+":" +e.toString());        	
            } 
			logger.error("Error getting next value", e);
			throw new RPMException(e.getErrorCode());
        }
    }

    /**
     * This method will return the current result set
     *  that was executed by executeQuery.
     * the current result set
     */
    public final ResultSet getResultSet()
    {
        return mResultSet;
    }

    /**
     * This method will create a prepared statement
     * off of the current connection with the query in PStmt.  The caller is
     * responsible for checking for null and casting it to either a callableStatement
     * or a PreparedStatement.  The caller can then use
     * the Statement to make queries.
     * @param PStmt   The prepared statement string
     * @return_value The prepared statement to allow for queries to be made
     * On error the current statement, which may be null, is returned
     */
    public final PreparedStatement createPreparedStmt(String PStmt) throws RPMException
    {
        if (PStmt != null)
        {
            try
            {
                // prepareCall is used, so the result is always a CallableStatement. It is listed
                // before the null check so that close() still releases it.
                mStmt = mCon.prepareCall(PStmt);
                mStmtList.add(mStmt);

                if (mStmt != null)
                {
                    // If not null, the connection has allocated a statement
                    return mStmt;
                }
                logger.error("createPreparedStmt: Error creating prepared statement.");
            }
            catch (SQLException e)
            {
                if(queryStr != null)
                {
                 	logger.error( "[" + queryStr + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.createPreparedStmt() Error:"+e.getErrorCode()+":" +e.toString());
                }
                else
                {
                	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.createPreparedStmt() Error:"+e.getErrorCode()+":" +e.toString());        	
                }  
                logger.error("Error creating prepare statement", e);
            }
        }
        else
        {
            logger.error("createPreparedStmt: Null string passed for prepared statement.");
        }
        return mStmt;
    }

    /**
     * This method executes the given statement on the current
     * connection and keeps the result set if one exists.
     * the sql string to be executed
     */
    public final void executeQuery(String stmt, Swatch allTimer) throws RPMException
    {
        if (stmt == null)
        {
            logger.error("executeQuery: null string passed as SQL statement");
            return;
        }
        // Kept so that tryAgain can rerun the same text after reconnecting.
        mLastStmt = stmt;
        
        SPObj spObject = new SPObj(mProcName);
        spmonitor.addSPobj(spObject);

		// mask the password before the statement is logged
		if (this.mProcName != null && this.mProcName.equals("SP_LOGON"))
		{
			String stmt_logon;
			// The password masking below expects the second argument to be quoted. For example,
			// "{CALL SP_LOGON('u','p','x')}" is logged as "CALL SP_LOGON('u','*******','x')}". The
			// leading "{" is dropped, and only the log text changes, not the executed statement.
			int passStart = stmt.indexOf("','");
			int passFinish = stmt.indexOf("',", passStart+3);
			stmt_logon = stmt.substring(1, (passStart+3));
			stmt_logon = stmt_logon + "*******";
			stmt_logon = stmt_logon + stmt.substring(passFinish, stmt.length());

			queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt_logon + "]";
		}
		else if (this.mProcName != null && this.mProcName.equals("SP_U_RES_PASSWORD"))
		{
			String stmt_logon;
			int passStart = stmt.indexOf("','");
			int passFinish = stmt.indexOf("',", passStart+3);
			stmt_logon = stmt.substring(1, (passStart+3));
			stmt_logon = stmt_logon + "*******";
			stmt_logon = stmt_logon + stmt.substring(passFinish, stmt.length());

			queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt_logon + "]";
		}
		else if (this.mProcName != null && this.mProcName.equals("SP_U_RES_PASS_EXP"))
		{
			// Everything after the first argument is replaced with fixed text, so neither of the
			// following values is logged.
			String stmt_logon;
			int passStart = stmt.indexOf("','");
			stmt_logon = stmt.substring(1, (passStart+3));
			stmt_logon = stmt_logon + "*******','********')}";
			
			queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt_logon + "]";
		}
		else if (this.mProcName != null && this.mProcName.equals("SP_VERIFY_PASSWORD"))
		{
			// Everything after the first argument is replaced, so the second value is not logged.
			String stmt_logon;
			int passStart = stmt.indexOf("','");
			stmt_logon = stmt.substring(1, (passStart+3));
			stmt_logon = stmt_logon + "*******')}";

			queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt_logon + "]";
		}
		else if (this.mProcName != null && this.mProcName.equals("SP_LOGON_SECURITY"))
		{
			String stmt_logon;
			int passStart = stmt.indexOf("','");
			int passFinish = stmt.indexOf("',", passStart+3);
			stmt_logon = stmt.substring(1, (passStart+3));
			stmt_logon = stmt_logon + "*******";
			stmt_logon = stmt_logon + stmt.substring(passFinish, stmt.length());

			queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt_logon + "]";
		}
        else queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt + "]";


        
        // Built from queryStr, so this also holds the masked text.
        mConObject.LastQuery = "<P>" + queryStr + "</P>";

        mConObject.useCount++;
        // This branch reads results as Oracle CURSOR out parameters; the other branch reads them
        // with getResultSet.
        if (mConObject.isDB(2))
        {
        	try
        	{
				if (this.willReturnMultiResultSet())
				{
						try
						{
							prepareCall = mCon.prepareCall(stmt);
							logger.debug("Oracle Multi Result Set. STMT name: "+ prepareCall.toString());
							prepareCallList.add(prepareCall);
							
							// pooled statements are unwrapped to reach the Oracle statement
							if ( (isDBCPDelegatingCompatible == true) || prepareCall.getClass().getName().equals("org.apache.commons.dbcp.DelegatingCallableStatement") || prepareCall.getClass().getName().startsWith("org.apache.tomcat.dbcp.dbcp.DelegatingCallableStatement"))
							{
								// The pooled wrapper is found by class name, and getDelegate is
								// called through reflection, so that the inner statement can be
								// cast to OracleCallableStatement. The null argument means
								// getDelegate takes no parameters.
								isDBCPDelegatingCompatible = true;
								Method method;
								Object obj;
								method  = (prepareCall.getClass()).getMethod("getDelegate", null);
								obj = method.invoke(prepareCall, null);
								mStmt = (CallableStatement)obj;
								
								if (mStmt == null)
								{
									logger.error("Could not get statement for multiple resultsets in Oracle.");
								}
								mStmtList.add(mStmt);
								// All 21 positions are registered as cursors, so the SQL text must
								// carry exactly that many placeholders.
								for(int i = 1; i <= MAX_CURSORS; ++i) ((OracleCallableStatement)mStmt).registerOutParameter(i, oracle.jdbc.OracleTypes.CURSOR);	// register an output parameter for each result set returned
								this.execute(mStmt, allTimer);
								// Only position 1 is read here. Further positions are read through
								// getNextResultSet.
								mResultSet = (ResultSet) mStmt.getObject(1);
								mResultSetList.add(mResultSet);
							}
							else
							{				
								try
								{				
									for(int i = 1; i <= MAX_CURSORS; ++i) prepareCall.registerOutParameter(i, oracle.jdbc.OracleTypes.CURSOR); // register an output parameter for each result set returned
									this.execute(prepareCall, allTimer);
									mResultSet = (ResultSet) prepareCall.getObject(1);
									mResultSetList.add(mResultSet);
									mStmt = prepareCall;
									mStmtList.add(mStmt);
								}
								catch(Exception e)
								{
									logger.error("Could not get the resultset for WAS. ", e);
								}		
							}
						}
						catch(Exception e)
						{
							logger.error("Could not get statement for multiple resultsets in Oracle.", e);
						}
				}
				else
				{
					mStmt = mCon.prepareCall(stmt);
					mStmtList.add(mStmt);
					// Single-result path: only out parameter 1, the leading "{? =", is bound.
					mStmt.registerOutParameter(1,oracle.jdbc.OracleTypes.CURSOR);
					this.execute(mStmt, allTimer);
					mResultSet = (ResultSet) mStmt.getObject(1);
					mResultSetList.add(mResultSet);
				}
			} 
            catch (SQLException e)
            {
                if(queryStr != null)
                {
					logger.error( queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
                }
                else
                {
                    logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
                } 
				throw new RPMException(e.getErrorCode());
            }
        }
        else   // Not ORACLE DATABASE
        {
	        try
	        {
						// pass null in place of the password
						if(mProcName != null && mProcName.equals("SP_LOGON_SECURITY"))
						{
							// On this path the password argument in the executed text is replaced
							// with SQL null. For example, "{CALL SP_LOGON_SECURITY('u','p','x')}"
							// becomes "{CALL SP_LOGON_SECURITY('u',null,'x')}".
							String stmt_logon;
							int passStart = stmt.indexOf("','");
							int passFinish = stmt.indexOf("',", passStart+3);
							stmt_logon = stmt.substring(0, (passStart+2));
							stmt_logon = stmt_logon + "null";
							stmt_logon = stmt_logon + stmt.substring(passFinish+1, stmt.length());
							stmt = stmt_logon;
						}
						

	            mStmt = mCon.prepareCall(stmt);
            	mStmtList.add(mStmt);
    	        // A false result, meaning an update count came first, is reported as an error with
    	        // code 0.
    	        if(!execute(mStmt, allTimer))
    	        {
                	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecuteQuery(): No Result Set!");
                	throw new RPMException(0);
            	}
    	        mResultSet = mStmt.getResultSet();
          	    mResultSetList.add(mResultSet);
				
	        }
	        catch (SQLException e)
	        {
						// retry once with a new connection for these error codes
						boolean retry = ((e.getErrorCode() == -1224) || (e.getErrorCode() == -30081) || (e.getErrorCode() == -4499));
						// Only the first failure with these codes is retried. tryAgain reruns the
						// statement with trials already at 1, so a second failure is reported
						// rather than retried.
						retry = retry & (trials == 0);
						if (retry)
						{
								trials++;
								tryAgain(allTimer);
						}
						else
						{
								// This code is logged as a client cancellation and throws nothing,
								// so mResultSet keeps its earlier value.
								if (e.getErrorCode() != -952)
								{
										if(queryStr != null)
										{
												logger.error( queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
										}
										else
										{
												logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
										} 
										throw new RPMException(e.getErrorCode());
								}
								else
								{
										logger.debug(this.queryStr +" IS CANCELLED BY THE CLIENT.");
								} 
						}
			}
	        catch ( Exception ex )
	        {
	        	logger.error("Exception ex: "+ ex.getMessage());
	        	// RPMException, raised by the no-result check or by tryAgain, passes through
	        	// unchanged.
	        	if (ex instanceof RPMException)
	        		throw (RPMException) ex;
	        }
        }
    }

    private void tryAgain(Swatch allTimer) throws RPMException
    {    	
		ConnectionPool conPool = ConnectionManager.getConnectionPool(dbDSN);
        
		if (conPool == null) 
		{
			logger.error("ConnectionManager.getConnectionPool() returns NULL.");
		    throw new RPMException(ERRORS.NO_CONNECTION_POOL);
		}
		try
		{
			// From here on mCon is the replacement connection. Statements already listed from the
			// old one are still closed by close().
			this.mConObject2 = conPool.getConnection(this.mConObject);
  		    this.mConObject = null;
  		    this.mConObject = this.mConObject2;
  		    this.mCon = this.mConObject.con;
		}
		catch(Exception e)
		{
			throw new RPMException(ERRORS.NO_CONNECTION);
		}
        if (mCon == null)
        {
			logger.error("ConnectionPool returns NULL connection to DB.");
            throw new RPMException(ERRORS.NO_CONNECTION);
        }
		logger.debug("RETRY EXECUTE");
        // Reruns the last text through executeQuery, so the masking and the handling of
        // SP_LOGON_SECURITY apply again.
        executeQuery(mLastStmt, allTimer);
    }

    /**
     * This method executes the given statement on the current
     * connection and keeps the result set if one exists.
     * the sql string to be executed
     */
    public final void executeStatement(String stmt, Swatch allTimer) throws RPMException
    {
        try
        {
            // Built before the null check and logged without masking for any procedure.
            queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + "[transID=" +
                                   transID + "] [" + stmt + "]";

            SPObj spObject = new SPObj(mProcName);
            spmonitor.addSPobj(spObject);

            if (stmt != null)
            {
                // Need this to print debugging information
                mConObject.LastQuery = "<P>" + queryStr + "<P>";

                mConObject.useCount++;

                try
                {
                    mStmt = mCon.prepareCall(stmt);
                    mStmtList.add(mStmt);

                    if(!execute(mStmt, allTimer))
                    {
                    	logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecuteQuery(): No Result Set!");
                    	throw new RPMException(0);
                	}
                	mResultSet = mStmt.getResultSet();
          		    mResultSetList.add(mResultSet);
                }
                catch (SQLException e)
                {
                    if(queryStr != null)
                    {
                         logger.error( queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
                    }
                    else
                    {
                        logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
                    }   
                    throw new RPMException(e.getErrorCode());
                }
            }
            else
            {
                // A null statement only sets queryStr, and nothing is executed.
                queryStr = "[" + new Date() + "] [" + dbDSN + "] [" + userName + "] [" + userID + "] " + " [TID:" + transID + "]" + "\t\t[" + stmt + "]";
            }
        }
        catch (Exception e)
        {
            // Every exception, including the RPMException thrown above, is rethrown as a new
            // RPMException built from its message.
            if(queryStr != null)
            {
                logger.error( queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeStatement(): "+e.getMessage()+": " +e.toString());
            }
            else
            {
                logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeStatement(): "+e.getMessage()+": " +e.toString());
            } 
            throw new RPMException(e.getMessage());
        }
    }

    /**
     * This method is intended to be called by command center only.  It's function is to
     * execute a command entered by the user.  Because it can be just about anything, there
     * is no way of knowing if it will return a result set.  If it does, we use the regular
     * getStringValue and getEncodedStringValue functions to retrieve it.
     * @param stmt
     * @return true, if there is a result set
     * @throws SQLException
     */
    public final boolean executeCommandCenterQuery(String stmt, Swatch allTimer)
            throws SQLException
    {
	    boolean st;

        try
        {
						// The previous result set is closed first, because mResultSet is replaced
						// below.
						DbUtil.close(mResultSet);
            mResultSet = null;
            mStmt = mCon.prepareCall(stmt);
            mStmtList.add(mStmt);
            st = execute(mStmt, allTimer);
            if(st)
            {
            	mResultSet = mStmt.getResultSet();
            }
          	// When the statement yields an update count, null is recorded here and the count is
          	// read from mStmt through getUpdateCount.
          	mResultSetList.add(mResultSet);
            return st;
        }
        catch(Throwable e)
        {
        	throw e;
        }
    }

    public final int getUpdateCount()
    {
    	try
    	{
    		return mStmt.getUpdateCount();
    	}
    	catch(SQLException e)
    	{
    		throw new RPMException(e.getErrorCode());
    	}
    }

    /**
     * This method will execute a prepared statement which  was previously created by
     * the method createPreparedStmt, with blob param.
     */
    public final boolean PSexecute(PreparedStatement PStmt, Swatch allTimer) throws RPMException
    {
        try

        {
            mConObject.LastQuery = "<P>BLOB Query<P>";
            mConObject.useCount++;
            return(execute(PStmt, allTimer));
        }
        catch (SQLException e)
        {
			logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecute(): "+e.getErrorCode()+": " +e.toString());
	       throw new RPMException(e.getErrorCode());
        }
    }


    /**
     * This method will execute an update on the prepared statement which  was previously created by
     * the method createPreparedStmt, with blob param.
     */
    public final int PSexecuteUpdate(PreparedStatement PStmt, Swatch allTimer) throws RPMException
    {
        try

        {
            mConObject.LastQuery = "<P>UPDATE BLOB Query<P>";
            mConObject.useCount++;
            if (mConObject.isDB(2))
            {
                // On the isDB(2) path the statement is not executed here, and 1 is returned.
                return(1);
            }
            
            if(transID == null) 
            {
            		// Without a transID the update cannot be registered in transactions.
            		logger.info("Transaction ID is null for an executeUpdate. Will not be cancellable");
            		return(PStmt.executeUpdate());
            }
            int retval = 0;
            try 
            {
            	logger.info("Adding transaction for executeUpdate transID=" + transID);
    			// The entry lives only for the executeUpdate call; the finally block removes it on
    			// every outcome.
    			transactions.put(transID,this);            	
    			retval = (PStmt.executeUpdate());
    	        logger.info("[" + new Date() + "] ["+ mProcName +"] ["  + dbDSN + "] [" + userName + "] [" + userID + "] " + "] [transID=" + transID + "] <EXECUTE: "+ allTimer.lap() + ">");
            } finally 
            {      
              	logger.info("Removing transaction for executeUpdate transID=" + transID);
            	transactions.remove(transID);
            }
            return retval;
        }
        catch (SQLException e)
        {
			logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecuteUpdate(): " + e.getErrorCode() + ": " + e.toString());
	        throw new RPMException(e.getErrorCode());
        }
    }

    /**
     * This method will execute a prepared statement which  was previously created by
     * the method createPreparedStmt.
     */
    public final void PSexecuteQuery(PreparedStatement PStmt, Swatch allTimer) throws RPMException
    {
        try

        {
	    if(!execute(PStmt, allTimer))                
            {
                logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecuteQuery(): No Result Set!");
                throw new RPMException(0);
            }
            mResultSet = PStmt.getResultSet();
          	mResultSetList.add(mResultSet);
        }
        catch (SQLException e)
        {
			logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.PSexecuteQuery(): "+e.getErrorCode()+": " +e.toString());
	        throw new RPMException(e.getErrorCode());
        }
    }

    /**
     * This method will prepare this class mStmt string to call
     * the prepared statement.
     */
    public final void setProcName(String spName)
    {
    	this.mProcName = spName;
    	if (this.willReturnMultiResultSet() && mConObject.isDB(2))
	    {
    		// Both isDB(2) cases use the same prefix. The leading ? is out parameter 1, the first
    		// cursor. setProcName must run before any add or append call, since stmt is null until
    		// then.
    		stmt = new StringBuffer("{? = call "+ spName +"(");
	    }
	    else if (mConObject.isDB(2))
	    {
	    	stmt = new StringBuffer("{? = call "+ spName +"(");
	    }
	    else
	    {
	    	stmt = new StringBuffer("{CALL "+ spName +"(");
	    }
    }

    public final void appendParam(String param)
    {
        stmt.append(param +",");
    }

    public void addString(String param)
    {
        if(param == null || param.equals(""))
        {
            // Null and empty strings both become SQL null.
            stmt.append("null,");
        }
        else
        {
            // Single quotes are doubled, so O'Neil becomes 'O''Neil'.
            stmt.append("'" + param.replace("'", "''") + "',");
        }
    }

    public void addInt(String param)
    {
        if(param == null || param.equals(""))
        {
            stmt.append("null,");
        }
        else
        {
            // Appended as given, without quotes.
            stmt.append(param + ",");
        }
    }

    public void addDouble(String param)
    {
        if(param == null || param.equals(""))
        {
            stmt.append("null,");
        }
        else
        {
            // The e0 suffix makes the value a floating-point literal; for example, 2.5 becomes
            // 2.5e0.
            stmt.append(param + "e0" + ",");
        }
    }

    public void executeQuery(Swatch allTimer) throws RPMException
    {

		// remove the last character if it is a comma
		int len = stmt.length()-1;
		// Drops the comma left by the last add call. For example, "{CALL P('a',1," becomes "{CALL
		// P('a',1". With no parameters the text ends in "(" and is left unchanged.
		if (stmt.charAt(len) == ',')
		{ 
		    stmt.setLength(len);
		}
		if((mConObject != null) && mConObject.isDB(2) && this.willReturnMultiResultSet())
		{
			// Twenty placeholders that, with the leading "{? =", match MAX_CURSORS.
			stmt.append(",?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}"); // append ? for each result set returned
		}
		else
		{
			stmt.append(")}");
		}
		executeQuery(stmt.toString(), allTimer);
    }

    /**
     * This method closes the current statements and result sets of this query.
     * It is also called when the object is finalized.
     */
    public final void close() throws RPMException
    {
				// The current result set and statements are also in the lists, so each of them may
				// be passed to DbUtil.close twice.
				DbUtil.close(mResultSet);
        mResultSet = null;
        
        DbUtil.close(mStmt);
        mStmt = null;
        try
        {
			DbUtil.close(prepareCall);
			prepareCall = null;
		}
        catch(Exception e)
        {
        	logger.info("Prepare call already closed.");
        }
        for (Iterator iter = this.mResultSetList.iterator(); iter.hasNext(); )
        {
            ResultSet rs = (ResultSet) iter.next();
						DbUtil.close(rs);
            iter.remove();
            rs = null;
        }
        for (Iterator iter = this.mStmtList.iterator(); iter.hasNext(); )
        {
            CallableStatement mStmt = (CallableStatement) iter.next();
						DbUtil.close(mStmt);
            iter.remove();
            mStmt = null;
        }
		for (Iterator iter = this.prepareCallList.iterator(); iter.hasNext(); )
		{
			CallableStatement prepareCall = (CallableStatement) iter.next();
			DbUtil.close(prepareCall);
			iter.remove();
			prepareCall = null;
		}
    }

    public String getStatement()
    {
        return(stmt.toString());

    }

    public static Vector getVec()
    {
        return spmonitor.SP_Vec;
    }

	 protected void finalize() throws Throwable
	 {
     super.finalize();
     // Committed before closing, so pending work on a non-auto-commit connection is committed when
     // this object is collected.
     commit();
     close();
   }

    /* reset the retry counter */
    public void resetTrial()
    {
     this.trials = 0;
    }


	public void cancel(Swatch allTimer) throws SQLException
	{
		logger.info("Cancelling transaction " + transID);
		// Acts on mStmt, the statement most recently created by this Query.
		this.mStmt.cancel();
        logger.info("[" + new Date() + "] ["+ mProcName +"] ["  + dbDSN + "] [" + userName + "] [" + userID + "] " + "] [transID=" + transID + "] <CANCEL: "+ allTimer.lap() + ">");
		if (transID != null)
		{
    		// Removed so that the finished transaction is no longer found under its transID.
    		transactions.remove(transID);
		}
	}

    public final ResultSet getNextResultSet(Swatch allTimer)
    {
        ResultSet curRSet = null;
        if (mConObject.isDB(2))
        {
	    	try
		    {
		        if (curRSet != null)
    		    {
            		curRSet.close();
		            curRSet = null;
    		    }

    		    if(mStmt != null)
    		    {
	        	    // Reads out parameter mCurResSet. The finally block advances the counter even
	        	    // when this read fails.
	        	    mResultSet = (ResultSet)mStmt.getObject(mCurResSet);
            		mResultSetList.add(mResultSet);
            		curRSet = mResultSet;
	    		}
		    }
		    catch(SQLException e)
		    {
		    	// Failing to read a position is taken as the end of the results, and null is
		    	// returned.
		    	logger.debug("Last result set found inside of a multiple result set return: " + mCurResSet);
		    }
		    catch(Exception e)
		    {
		    	logger.error(queryStr +" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.getNextResultSet(): "+e.toString());
        			throw new RPMException("Error processing multiple resultsets");
        	}
		    finally
		    {
		    	mCurResSet++;
		    }
        }
        else
        {
       	    try
	        {
        	    if (curRSet != null)
        	    {
            		   curRSet.close();
            		   curRSet = null;
        	    }
        	    if (mStmt.getMoreResults() || mStmt.getUpdateCount() != -1)
        	    {
            		   // Per JDBC, results remain while getMoreResults is true or the update count
            		   // is not -1. When an update count comes next, getResultSet returns null,
            		   // and that null is recorded and returned.
            		   mResultSet = mStmt.getResultSet();
	               mResultSetList.add(mResultSet);
                   mCurResSet++;
        	       curRSet = mResultSet;
                }
	        }
        	catch(SQLException e)
            	{
              		// The same one-time retry rule as executeQuery. The retry reruns the whole
              		// last statement.
              		boolean retry = ((e.getErrorCode() == -1224) || (e.getErrorCode() == -30081) || (e.getErrorCode() == -4499));
	           		retry = retry & (trials == 0);

              		if (retry)
			        {
                		    	trials++;
			                tryAgain(allTimer);
                 		}
			      else
                 		{
                    			if (e.getErrorCode() != -952)
			                {
                                               	if(queryStr != null)
                        		 	{
								logger.error( queryStr +" [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());

                    	                	}
                        		 	else
			                        {
                            				logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: Query.executeQuery(): "+e.getErrorCode()+": " +e.toString());
                        		        }
			                        throw new RPMException(e.getErrorCode());
							}
			                     else
			                     {
                    	                     	logger.debug("" + this.queryStr +" IS CANCELLED BY THE CLIENT.");
							}
			              }
		     }
                	catch(Exception ex)
               		{
                    		logger.error("Exception ex: "+ ex.getMessage());
			}
        }

		return(curRSet);
	}

    public boolean willReturnMultiResultSet()
    {
       	return(mWillReturnMultiResultSet);
    }

    public int getCurResSetNumber()
    {
        return(mCurResSet);
    }

	public String getQueryStr()
	{
		return queryStr;
	}

	public String getTransID()
	{
		return transID;
	}
	
	public String getSessionID()
	{
		return sessionID;
	}
}
