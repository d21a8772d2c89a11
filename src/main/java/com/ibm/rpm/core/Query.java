/*
 * Wraps one pooled JDBC connection to build stored procedure calls, run them and read their
 * results, and to close what they open. A caller names the procedure with setProcName, appends
 * literal arguments with addString, addInt, addDouble or appendParam, then calls executeQuery(),
 * which closes the call text and passes it to executeQuery(String); rows are read with next and
 * the getter methods, and further result sets with getNextResultSet. When the connection's isDB(2)
 * check holds, results come back as cursor OUT parameters read with getObject. Otherwise the
 * statement's own result set is used, and selected connection errors cause one retry on a new
 * pooled connection through tryAgain. Statements and result sets it opens are recorded in lists
 * that close(), also run by finalize, releases, and while a statement runs under a transaction ID
 * the Query is entered in the static transactions table.
 */
package com.ibm.rpm.core;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.RPMLogger;
import com.ibm.rpm.servutil.URLCodec;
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
import oracle.jdbc.OracleTypes;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class is responsible for creating and maintaining statements
* against the database.
*/
public class Query {

    /**
    * This is a list of ResultSet objects and used to track the number of ResultSet
    * objects being used in a single connection
    */
    private ArrayList mResultSetList = new ArrayList();

    /**
    * This is a list of statement objects and used to track the number of statement
    * objects being used in a single connection
    */
    private ArrayList mStmtList = new ArrayList();

    /**
     * Calls prepared for multi-result-set execution, kept apart from mStmtList because on the DBCP
     * path the statement that actually runs is a delegate unwrapped from one of these; close()
     * releases both lists.
     */
    private ArrayList prepareCallList = new ArrayList();


    /**
     * Target width for getTimestampString: shorter Timestamp texts are right-padded with zeros up
     * to 26 characters, and longer ones are left as they are.
     */
    public static final int ORACLE_TIMESTAMP_LENGTH = 26;

    /**
    * The ConnectionObject associated with this Query
    */
    private ConnectionObject mConObject = null;

    /**
    * The DB Connection associated with this Query
    */
    private Connection mCon = null;
    /**
    * The replacement ConnectionObject obtained when retrying
    */
    private ConnectionObject mConObject2 = null;

    private Connection mCon2 = null;

    /**
    * The DB callable statement associated with this Query.
    */
    private CallableStatement mStmt = null;

    /**
     * The most recent call prepared for multi-result-set execution; close() releases it along with
     * prepareCallList.
     */
    private CallableStatement prepareCall = null;

    /**
    * The resulting ResultSet associated with this Query.
    */
    private ResultSet mResultSet = null;

    /**
    * The stored procedure call being built.
    */
    private StringBuffer stmt = null;
    /**
     * Raw text last passed to executeQuery(String), kept unmasked so tryAgain can run the same
     * call again on a new connection.
     */
    private String mLastStmt = null;

    /**
     * These three values only feed the prefix of queryStr; dbDSN also selects the pool in
     * tryAgain.
     */
    private String userName = null;
    private String userID = null;
    private String dbDSN = null;

    /**
    * The last executed statement, formatted for logging.
    */
    public String queryStr = null;
    /**
     * Set by setProcName; executeQuery compares it against fixed procedure names to decide which
     * arguments to mask in queryStr, and both execute methods record it in spmonitor.
     */
    public String mProcName = null;
    /**
     * Static and shared by all Query instances, so each executeQuery call with non-null text and
     * each executeStatement call, from any instance, adds to the same monitor; getVec exposes its
     * vector.
     */
    public static SPMonitor spmonitor = new SPMonitor();
    // counts retries after a connection error
    private int trials = 0;
    /**
     * Supplied by the public constructor; this class only hands it back through getRPMLogger and
     * does its own logging through the static logger.
     */
    private RPMLogger mrpmLogger = null;

    /**
     * Static table from transaction ID to the Query currently executing under it. execute and
     * PSexecuteUpdate add the entry for the length of one statement and remove it in a finally
     * block, and cancel removes it too. A second Query using the same ID overwrites the entry, and
     * whichever finishes first removes it.
     */
    public static Hashtable transactions = new Hashtable();
    /**
     * When null, statements run without any transactions entry.
     */
    private String transID;

    // Commons Logging logger
    static Log logger = LogFactory.getLog(Query.class);

    // support for multiple result sets
    private int mCurResSet = 1;
    /**
     * Fixed at construction; together with isDB(2) it makes setProcName and executeQuery() build a
     * call with cursor placeholders, and makes executeQuery read its results from numbered cursor
     * OUT parameters.
     */
    private boolean mWillReturnMultiResultSet = false;
    /**
     * Number of OUT parameters registered as cursors in the multi-result path; getNextResultSet
     * walks these slots one at a time.
     */
    public static final int MAX_CURSORS = 21;
    /**
     * Static, so once any statement is found to be a DBCP delegating statement, all later
     * multi-result calls in every Query take the unwrapping path without checking the class name
     * again.
     */
    private static boolean isDBCPDelegatingCompatible = false;

    /**
     * Runs the statement and publishes this Query in transactions under transID only while the
     * call is in progress. The finally block removes the entry even when execute throws, so this
     * method leaves no stale mapping behind. The return value is the JDBC flag, which is true when
     * the first result is a result set.
     */
    private boolean execute(PreparedStatement stmt)
        throws SQLException
    {
        if(transID!=null)
            {
                boolean out = false;
                try
                    {
                        transactions.put(transID,this);
                        out=stmt.execute();
                    }
                finally
                    {
                        transactions.remove(transID);
                    }
                return out;
            }
        return stmt.execute();
    }

    //-----------------------------------------------------------------------------------------------
    /**
    * Constructor of the class
    */
    private Query(ConnectionObject conObject, String userName, String resID, String DSN, String transid) throws RPMException
    {
        // A null connection object is rejected before any field is set, so a constructed Query
        // always has a non-null mConObject.
        if(conObject != null)
            {
                mConObject = conObject;
                mCon = mConObject.con;
                this.userName = userName;
                this.userID = resID;
                this.dbDSN = DSN;
                this.transID = transid;
            }
        else
            {
                logger.error("Invalid connection!");
                throw new RPMException(100012);
            }
    }
    // Constructor that supports multiple result sets
    public Query(ConnectionObject conObject, String userName, String resID, String DSN, RPMLogger logger, String transid, boolean isMultiRes) throws RPMException
    {
        // Validation and field setup are left to the private constructor; this one then records
        // the multi-result flag and the logger, and that flag is assigned nowhere else.
        this(conObject, userName, resID, DSN, transid);
        this.mWillReturnMultiResultSet = isMultiRes;
        mrpmLogger = logger;
    }
    //-----------------------------------------------------------------------------------------------
    public ConnectionObject getConnectionObject()
    {
        // Returns the current object, which tryAgain may have replaced with a new pooled
        // connection.
        return mConObject;
    }
    //-------------------------------------------------------------------------*/
    public String getStatementString()
    {
        // queryStr is only assigned by executeQuery and by executeStatement with null text, so
        // this returns null until one of those has run.
        if(queryStr != null)
            return queryStr.toString();
        else
            return null;
    }


    //-----------------------------------------------------------------------------------------------
    /**
    * perform commit operation on the connection in this entry
    */
    public final void commit() throws RPMException
    {
        try
            {
                // Commits on mCon, which after a tryAgain is the replacement connection rather
                // than the one passed to the constructor.
                mCon.commit();
            }
        catch(SQLException e)
            {
                // Logs with queryStr as context when a statement has run, otherwise with the
                // current time, then rethrows carrying the driver's vendor error code; the other
                // accessors below follow the same pattern.
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.commit() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.commit() Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error commiting transaction.", e);
                throw new RPMException(e.getErrorCode());
            }
    }//

    //-----------------------------------------------------------------------------------------------
    /**
    * perform a roll back on the connection in this entry
    */
    public final void rollback() throws RPMException
    {
        try
            {
                // Like commit, this acts on whichever connection mCon currently holds.
                mCon.rollback();
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.rollback() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.rollback() Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error rolling back transaction", e);
                throw new RPMException(e.getErrorCode());
            }
    }

    //-----------------------------------------------------------------------------------------------
    /**
    * Get a column value using the column name.
    */
    public final String getStringValue(String columnName)
        throws RPMException
    {
        try
            {
                // Reads from mResultSet, so next() must have positioned the cursor first; SQL NULL
                // comes back as an empty string and other values are trimmed, so '  ab ' becomes
                // 'ab'.
                String value = mResultSet.getString(columnName);
                if(value == null)
                    return "";
                return value.trim();
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getStringValue()(1) Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getStringValue() (1) Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    //-----------------------------------------------------------------------------------------------
    /**
    * Get a column value using the column id.
    */
    public final String getStringValue(int columnID)
        throws RPMException
    {
        try
            {
                // Same null and trim rules as the name-based overload; the column number is
                // 1-based, as in JDBC.
                String value = mResultSet.getString(columnID);
                if(value == null)
                    return "";
                return value.trim();
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getStringValue()(2) Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getStringValue() (2) Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    public final String getTimestampString(int columnID)
    {
        // Stays empty only when the column is SQL NULL; otherwise it is replaced below.
        String return_date="";

        try
            {
                java.sql.Timestamp value = mResultSet.getTimestamp(columnID);
                if(value == null)
                    return "";

                StringBuffer return_date_buffer = new StringBuffer(value.toString());
                // Example: a Timestamp whose text has one fractional digit is 21 characters long,
                // so it gets 5 zeros and ends with six fractional digits at 26 characters. Text
                // with more fractional digits gives a negative counter, so the loop does not run
                // and nothing is cut.
                int append_zeros_counter = ORACLE_TIMESTAMP_LENGTH - return_date_buffer.length();

                for (int i=0; i<append_zeros_counter; i++)
                    return_date_buffer.append("0");

                return_date = return_date_buffer.toString();

            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getTimestampString() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getTimestampString()  Error:"+e.getErrorCode()+":"+e.toString());
                logger.error("Error getting value", e);
                // RPMException is thrown here and in getUpdateCount without a throws clause, so it
                // must be an unchecked exception.
                throw new RPMException(e.getErrorCode());

            }

        return return_date;
    };

    public final String getDateString(int columnID)
        throws RPMException
    {
        try
            {
                // java.sql.Date text holds only the date part in yyyy-mm-dd form, so any time of
                // day is dropped.
                java.sql.Date value = mResultSet.getDate(columnID);
                if(value == null)
                    return "";
                return value.toString();
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getDateString() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getDateString()  Error:"+e.getErrorCode()+":"+e.toString());
                logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };


    //-----------------------------------------------------------------------------------------------
    /**
    * Get a column value as a date using the column id.
    */
    public final java.util.Date getDateValue(int columnID)
        throws RPMException
    {
        try
            {
                // Returns the full Timestamp as a java.util.Date and keeps the time of day; SQL
                // NULL gives null, unlike the string getters, which give an empty string.
                return mResultSet.getTimestamp(columnID);
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getDateValue() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.getDateValue()  Error:"+e.getErrorCode()+":"+e.toString());
                logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    //-----------------------------------------------------------------------------------------------
    /**
    * Gets a column value using the column name.
    * The value will be encoded before returning.
    */
    public final String getEncodedStringValue(String columnName)
        throws RPMException
    {
        try
            {
                String value = mResultSet.getString(columnName);
                if(value == null)
                    return "";
                // Trims before encoding, so surrounding whitespace never reaches URLCodec; SQL
                // NULL returns an empty string without being encoded.
                return URLCodec.encode(value.trim());
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 "Query.getEncodedStringValue()(1) Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 "Query.getEncodedStringValue()(1) Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    //-----------------------------------------------------------------------------------------------
    /**
    * Gets a column value using the column number.
    * The value will be encoded before returning.
    */
    public final String getEncodedStringValue(int columnID)
        throws RPMException
    {
        try
            {
                // Column-number variant of the method above, with the same null and trim handling.
                String value = mResultSet.getString(columnID);
                if(value == null)
                    return "";
                return URLCodec.encode(value.trim());
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 "Query.getEncodedStringValue()(2) Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 "Query.getEncodedStringValue()(2) Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error getting value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    //-----------------------------------------------------------------------------------------------
    /**
    * Move to next row in the Result Set.
    * Return false when there are no more rows.
    */
    public final boolean next()
        throws RPMException
    {
        try
            {
                // Advances mResultSet, which each execute method replaces; after getNextResultSet
                // it advances the newly fetched set instead.
                return mResultSet.next();
            }
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.next() Error:"+e.getErrorCode()+":"+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				       "Query.next() Error:"+e.getErrorCode()+":"+e.toString());
		 logger.error("Error getting next value", e);
                throw new RPMException(e.getErrorCode());
            }
    };

    //-----------------------------------------------------------------------------------------------
    /**
    * Gets the current ResultSet of this entry.
    */
    public final ResultSet getResultSet()
    {
        // Exposes the live result set, which this Query still holds and closes in close().
        return mResultSet;
    };


    //-----------------------------------------------------------------------------------------------
    /**
    * Creates a prepared statement in the current database connection
    */
    public final PreparedStatement createPreparedStmt(String PStmt)
        throws RPMException
    {
        // prepareCall is used even for plain SQL, so the returned object is a CallableStatement;
        // adding it to mStmtList lets close() release it.
        if(PStmt != null)
            try
                {
                    mStmt=mCon.prepareCall(PStmt);
                    mStmtList.add(mStmt);
                    if(mStmt == null)
                        logger.error("createPreparedStmt: Error creating prepared statement.");

                }
            catch(SQLException e)
                {
                    if (queryStr != null)
                        logger.error("["+queryStr+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				           "Query.createPreparedStmt() Error:"+e.getErrorCode()+":"+e.toString());
                    else
                        logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				           "Query.createPreparedStmt() Error:"+e.getErrorCode()+":"+e.toString());
		     logger.error("Error creating prepare statement", e);

                }
        else
            logger.error("createPreparedStmt: Null string passed for prepared statement.");
        // On a null argument or an SQLException nothing is thrown, and the method returns whatever
        // mStmt held before, which may be null or an older statement.
        return mStmt;
    }; //end of createPreparedStmt()

    //-----------------------------------------------------------------------------------------------
    /**
    * Create an statment on the DB for a SQL query
    * and store the result set on the query entry object
    */
    public final void executeQuery(String stmt)
        throws RPMException
    {
        // Null text is logged and ignored: no statement runs and queryStr keeps its old value.
        if(stmt == null)
            {
                logger.error("executeQuery: null string passed as SQL statement");
                return;
            }
        mLastStmt = stmt;
        {  SPObj spObject = new SPObj(this.mProcName);
            // The procedure name goes to the shared monitor before execution, so a call that later
            // fails is still added.
            this.spmonitor.addSPobj(spObject);}
        // mask passwords in the statement kept for logging
        if (mProcName!=null&&mProcName.equals("SP_LOGON") == true) {
            String stmt_logon;
            // Example: for {CALL SP_LOGON('u1','p1','x')}, passStart finds the first
            // quote-comma-quote after u1, and passFinish finds the quote-comma after p1. The
            // result is CALL SP_LOGON('u1','*******','x')}, with the opening brace dropped by the
            // substring from 1, and the second argument is masked whatever its length.
            int passStart=stmt.indexOf("','");
            int passFinish=stmt.indexOf("',", passStart+3);
            stmt_logon = stmt.substring(1,passStart+3)+"*******"+
                stmt.substring(passFinish, stmt.length());
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt_logon+"]";
        }
        else if (mProcName!=null&&mProcName.equals("SP_U_RES_PASSWORD") == true) {
            String stmt_logon;
            int passStart=stmt.indexOf("','");
            int passFinish=stmt.indexOf("',", passStart+3);
            stmt_logon = stmt.substring(1,passStart+3)+"*******"+
                stmt.substring(passFinish, stmt.length());
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt_logon+"]";
        }
        else if (mProcName!=null &&mProcName.equals("SP_U_RES_PASS_EXP") == true) {
            String stmt_logon;
            int passStart=stmt.indexOf("','");
            // Everything after the first argument is replaced by a fixed tail, giving CALL
            // X('u1','*******','********')}, so all arguments from the second on are hidden.
            int passFinish=stmt.indexOf("','",passStart+3);
            stmt_logon = stmt.substring(1,passStart+3)+"*******"+
                "','********')}";
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt_logon+"]";
        }
        else if(mProcName!=null&&mProcName.equals("SP_VERIFY_PASSWORD") == true){
            String stmt_logon;
            // Only the first argument is kept, followed by a fixed masked closing, as in CALL
            // X('u1','*******')}.
            int passStart=stmt.indexOf("','");
            stmt_logon = stmt.substring(1,passStart+3)+"*******"+"')}";
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt_logon+"]";

        }
        else if (mProcName!=null&&mProcName.equals("SP_LOGON_SECURITY") == true) {
            String stmt_logon;
            int passStart=stmt.indexOf("','");
            int passFinish=stmt.indexOf("',", passStart+3);
            stmt_logon = stmt.substring(1,passStart+3)+"*******"+
                stmt.substring(passFinish, stmt.length());
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt_logon+"]";
        }
        else {
            // Other procedures are logged with the full call text, prefixed with the time, DSN,
            // user name, user ID and transaction ID.
            queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt+"]";
        }
        // LastQuery holds the HTML-wrapped log line, and useCount on the shared connection object
        // is raised once for each call that reaches this point.
        mConObject.LastQuery = "<P>"+ queryStr +"</P>";
        mConObject.useCount++;
        // This branch never retries. In the multi-result path, failures are logged and swallowed,
        // which leaves mResultSet as it was; in the single-cursor path, an SQLException becomes an
        // RPMException carrying the vendor code.
        if (mConObject.isDB(2)) {//Oracle
        try
            {
                    if(willReturnMultiResultSet()){							
                        try{
                            logger.debug("Oracle Multi Result Set. STMT name: "+mCon.prepareCall(stmt).toString());
                            
                            // Recorded in prepareCallList because on the DBCP path the statement
                            // that runs is its unwrapped delegate, not this wrapper.
                            prepareCall = mCon.prepareCall(stmt);
                            prepareCallList.add(prepareCall);

                            // A DBCP delegating statement is unwrapped through its getDelegate method
                            // so that the driver's own statement can return the cursors.
                            if(isDBCPDelegatingCompatible || prepareCall.getClass().getName().equals("org.apache.commons.dbcp.DelegatingCallableStatement") || prepareCall.getClass().getName().startsWith("org.apache.tomcat.dbcp.dbcp.DelegatingCallableStatement")){
                                isDBCPDelegatingCompatible = true;

                                Method[] methods = prepareCall.getClass().getMethods();
                                // getDelegate is looked up and invoked by reflection, so no
                                // compile-time DBCP type is needed; if the method is missing, the
                                // exception lands in the catch further down.
                                Method method = prepareCall.getClass().getMethod("getDelegate", new java.lang.Class[0]);
                                Object delegate = method.invoke(prepareCall, new java.lang.Object[0]);
                                this.mStmt = (CallableStatement)delegate;
                                
                                if( null == mStmt )
                                    {
                                        logger.error("Could not get statement for multiple resultsets in Oracle.");
                                    }
                                
                                mStmtList.add(mStmt);
                                
                                // register every cursor OUT parameter, up to MAX_CURSORS
                                for(int i =1; i <= MAX_CURSORS; i++) {	
                                    ((OracleCallableStatement)mStmt).registerOutParameter(i, OracleTypes.CURSOR);
                                }
                                // Runs the driver statement directly instead of through execute(),
                                // so multi-result calls make no transactions entry. Slot 1 holds
                                // the first cursor, and getNextResultSet reads slots 2 and up.
                                mStmt.execute();
                                this.mResultSet = (ResultSet)this.mStmt.getObject(1);//Initial first ResultSet
                                mResultSetList.add(mResultSet);
                            }
                            else{
                                try{
                                    // Without a DBCP wrapper the prepared call itself is
                                    // registered and run, and it ends up in both prepareCallList
                                    // and mStmtList.
                                    for(int i=1; i<=MAX_CURSORS; i++){
                                        prepareCall.registerOutParameter(i, OracleTypes.CURSOR);
                                    }
                                    prepareCall.execute();
                                    this.mResultSet = (ResultSet)prepareCall.getObject(1);
                                    mResultSetList.add(mResultSet);
                                    mStmt = prepareCall;
                                    mStmtList.add(mStmt);
                                }
                                catch(Exception e){
                                    logger.error("Could not get the resultset for WAS. ",e);
                                }
                            }
                        }
                        catch(Exception e){
                            logger.error("Could not get statement for multiple resultsets in Oracle.",e);
                        }
                    }
                    else {
                        // the stored procedure returns a cursor in the first OUT parameter
                        mStmt = mCon.prepareCall(stmt);
                        mStmtList.add(mStmt);
                        mStmt.registerOutParameter(1, OracleTypes.CURSOR);
                        // Runs through execute() so the Query is in transactions while it runs;
                        // the cursor in OUT parameter 1 becomes mResultSet.
                        execute(mStmt);
                        mResultSet = (ResultSet) mStmt.getObject(1);
                        //Add the result set to a list of Objects that will be closed during the cleanup stage.
                        mResultSetList.add(mResultSet);
                    }
            }//End try
        catch(SQLException e)
            {
                if (queryStr != null)
                    logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
                else
                    logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                 " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
                throw new RPMException(e.getErrorCode());
            }
        } else {
            // On a connection error the query is retried once on a new connection.
            try{
				
                // pass null in place of the password
                if (mProcName!=null &&mProcName.equals("SP_LOGON_SECURITY") == true)
                    {
                        String stmt_logon;
                        int passStart=stmt.indexOf("','");
                        int passFinish=stmt.indexOf("',", passStart+3);
                        // Example: {CALL SP_LOGON_SECURITY('u1','p1','x')} becomes {CALL
                        // SP_LOGON_SECURITY('u1',null,'x')}, keeping the quote-comma before the
                        // second argument and the comma after it.
                        stmt_logon = stmt.substring(0,passStart+2)+"null"+
                            stmt.substring(passFinish+1, stmt.length());
                        stmt = stmt_logon;
                    }
                // A false result from execute() means no result set was produced, which is
                // reported as RPMException 0 and rethrown by the last catch.
                mStmt = mCon.prepareCall(stmt);
                mStmtList.add(mStmt);
                boolean status = execute(mStmt);
                if (!status)
                    {
                        logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                     " Error has occured: Query.PSexecuteQuery(): "+"No Result Set!");
                        throw new RPMException(0);
                    }
				
                mResultSet = mStmt.getResultSet();
                mResultSetList.add(mResultSet);
            }
            catch(SQLException e){
				
                // The call is retried only on the first failure with one of these three vendor
                // codes. tryAgain swaps the connection and calls executeQuery(mLastStmt) again,
                // and that call replaces mStmt and mResultSet. trials is reset only by resetTrial,
                // so a later such error on this Query, even in a new call, falls through to the
                // logging branch.
                if ((((e.getErrorCode()==-1224) || (e.getErrorCode()==-30081)|| (e.getErrorCode()==-4499))&(trials==0)))
                    {
                        trials++;
                        tryAgain();
                    }
                else
                    if (e.getErrorCode()==-952) // operation cancelled by the user
                        {
                            // A cancelled statement is logged at debug level and the method
                            // returns normally without throwing.
                            logger.debug(queryStr+" IS CANCELLED BY THE CLIENT.");
                        }
                    else{
                        if (queryStr != null)
                            logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
                                         " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
                        else
                            logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                         " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
                        throw new RPMException(e.getErrorCode());
                    }
            }//end catch
            catch(Exception ex)
                {
                    // An RPMException from the try block, such as the no-result-set case, is
                    // rethrown; any other exception is only logged, and the method returns
                    // normally.
                    logger.error("Exception ex: "+ ex.getMessage());
                    if (ex instanceof RPMException)
                        throw (RPMException) ex;
                }
        }
    } //
    private void tryAgain() throws RPMException
    {
        // Takes a new connection from the pool named by dbDSN and reruns mLastStmt. It is reached
        // only from error handlers after trials has been raised to 1, which limits the recursion
        // to a single retry.
        ConnectionPool conPool = ConnectionManager.getConnectionPool(dbDSN);

        // no connection pool
        if (conPool == null){
            logger.error("ConnectionManager.getConnectionPool() returns NULL.");
            throw new RPMException(100002);
        }

		try {
		    // mConObject and mCon now point to the new connection, so later commits, rollbacks and
		    // statements use it; statements and result sets already in the lists stay with the old
		    // one until close().
		    mConObject2 = conPool.getConnection(mConObject);
			mConObject = null;
			mConObject = mConObject2;
		    mCon = mConObject.con;
		} catch (Exception e){
			throw new RPMException(100012);
		}

		if (mCon == null){
			logger.error("ConnectionPool returns NULL connection to DB.");
			throw new RPMException(100012);
		}

		logger.debug("RETRY EXECUTE");
		// Passes the unmasked text, so executeQuery works out queryStr, the monitor entry and
		// useCount again for the retry.
		executeQuery(mLastStmt);

	}

	//-----------------------------------------------------------------------------------------------
	/**
	* Create an statment on the DB for a SQL query
	* and store the result set on the query entry object
	*/
	public final void executeStatement(String stmt) throws RPMException
	{
		// track the stored procedure call
		try
		{
				{   SPObj spObject = new SPObj(this.mProcName);
					this.spmonitor.addSPobj(spObject);
				}
			if(stmt != null)
			{
				// Uses queryStr from an earlier executeQuery, since this method assigns queryStr
				// only when stmt is null.
				mConObject.LastQuery = "<P>"+ queryStr +"<P>";
				mConObject.useCount++;
				try
				{
					// Same flow as the non-cursor path of executeQuery, but with no password
					// handling and no retry: the call must return a result set, or RPMException 0
					// is thrown.
					mStmt = mCon.prepareCall(stmt);
					mStmtList.add(mStmt);
                    boolean status = execute(mStmt);
					if (!status) {
						logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
							 " Error has occured: Query.PSexecuteQuery(): "+"No Result Set!");
						throw new RPMException(0);
					}
					mResultSet = mStmt.getResultSet();
					mResultSetList.add(mResultSet);
				}
				catch(SQLException e)
				{
					if (queryStr != null)
						logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
							" Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
					else
						logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
							" Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
					throw new RPMException(e.getErrorCode());
				}
			}
			else
			{
				// With null text nothing runs, and only queryStr is set, with the statement shown
				// as null.
				queryStr="["+new Date()+"] ["+dbDSN+"] ["+userName+"] ["+userID+"] "+" [TID:"+transID+"]"+"\t\t["+stmt+"]";
			}
		}
		catch(Exception e)
		{
				if (queryStr != null)
					logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
						" Error has occured: Query.executeStatement(): "+e.getMessage()+": "+e.toString());
				else
					logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
						" Error has occured: Query.executeStatement(): "+e.getMessage()+": "+e.toString());
			// Every failure, including the RPMExceptions raised inside, is rethrown as a new
			// RPMException built from the message rather than from an error code.
			throw new RPMException(e.getMessage());
		}

	} //

    //-----------------------------------------------------------------------------------------------
    /**
    * Executes a command center query.
    * Returns true if the statement produced a result set.
    */
    public final boolean executeCommandCenterQuery(String stmt)
        throws SQLException
    {
        // Unlike the other execute methods, this closes the previous result set before running and
        // lets an SQLException reach the caller unchanged.
        try {
            // close the previous result set first
            DbUtil.close(mResultSet);
            
            mResultSet = null;

            mStmt = mCon.prepareCall(stmt);
            mStmtList.add(mStmt);

            boolean st = execute(mStmt);
            // When the statement yields an update count instead of rows, mResultSet stays null,
            // and getUpdateCount then reads the count from mStmt.
            if(st) mResultSet = mStmt.getResultSet();
            mResultSetList.add(mResultSet);

            return (st);
        }
        catch(Throwable e) {
            throw e;
        }
    } //

    public final int getUpdateCount()
    {
        try
            {
                // Reads from mStmt, the statement last run by one of the string-based execute
                // methods; JDBC gives -1 when the current result is a result set or when no
                // results remain.
                return mStmt.getUpdateCount();
            }
        catch(SQLException e)
            {
                throw new RPMException(e.getErrorCode());
            }
    }

    //-----------------------------------------------------------------------------------------------
    /**
    * Executes the given prepared statement.
    */
    public final boolean PSexecute(PreparedStatement PStmt)
        throws RPMException
    {
        try
            {
                // The caller's statement is not added to mStmtList, so close() does not release
                // it; LastQuery records a fixed label instead of SQL text.
                mConObject.LastQuery = "<P>BLOB QUERY"+"<P>";
                mConObject.useCount++;

                return execute(PStmt);
            }
        catch(SQLException e)
            {
                logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				   " Error has occured: Query.PSexecute(): "+e.getErrorCode()+": "+e.toString());
                throw new RPMException(e.getErrorCode());
            }
    } //PSexecute

    public final int PSexecuteUpdate(PreparedStatement PStmt) throws RPMException
    {
	try 
	{
		mConObject.LastQuery = "<P>UPDATE BLOB QUERY"+"<P>";
		mConObject.useCount++;

	  // When isDB(2) holds, the statement is not executed and 1 is returned as the count.
	  if (mConObject.isDB(2)) {
		return (1);
	  } 

	
	  // Without a transaction ID the update runs with no transactions entry; otherwise it uses the
	  // same register, run and remove pattern as execute(), with info logging around it.
	  if(transID==null)
	    {
		logger.info("Transaction ID is null for an executeUpdate. Will not be cancellable");
		return PStmt.executeUpdate();
	    }
          int retval=0;
	try
	    {
		logger.info("Adding transaction for executeUpdate transID="+transID);				 
		transactions.put(transID,this);
                retval=PStmt.executeUpdate();
	    }              	finally
		{
		    logger.info("Removing transaction for executeUpdate transID="+transID);
		    transactions.remove(transID);
		}
          return retval;
	}catch(SQLException e){
                logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				   " Error has occured: Query.PSexecuteUpdate(): "+e.getErrorCode()+": "+e.toString());
                throw new RPMException(e.getErrorCode());
	}

    }  //PSexecuteUpdate


    //-----------------------------------------------------------------------------------------------
    /**
    * Executes the given prepared statement and stores its result set
    * on the query entry object
    */
    public final void PSexecuteQuery(PreparedStatement PStmt)
        throws RPMException
    {
        try
            {
                // Runs through execute() for transaction tracking. The statement must yield a
                // result set, and only that result set, not the statement, is added for close() to
                // release.
                boolean status = execute(PStmt);
                if (!status)
                    {
                        logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
                                     " Error has occured: Query.PSexecuteQuery(): "+"No Result Set!");
                        throw new RPMException(0);
                    }
                mResultSet = PStmt.getResultSet();
                mResultSetList.add(mResultSet);

            }
        catch(SQLException e)
            {
                logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
				   " Error has occured: Query.PSexecuteQuery(): "+e.getErrorCode()+": "+e.toString());
                throw new RPMException(e.getErrorCode());
            }
    }

    // add beginning parens and question mark for input/output binding
    public final void setProcName(String spName)
    {
        // Replaces stmt and discards any call text built earlier, so it must be called before the
        // add methods and executeQuery(). isDB(2) connections get the {? = call name( form, whose
        // leading marker is OUT parameter 1; other connections get {CALL name(.
        this.mProcName = spName;
	     
	if(willReturnMultiResultSet() && mConObject.isDB(2))  //change for multi RS 
		stmt = new StringBuffer("{? = call "+spName+"(");
	 else
	if (mConObject.isDB(2))
        stmt = new StringBuffer("{? = call "+spName+"(");
	else
        stmt = new StringBuffer("{CALL "+spName+"(");
    }
    public final void appendParam(String param)
    {
        // Appends the text as given plus a comma, with no quoting, so the caller must supply a
        // ready SQL literal or expression.
        this.stmt.append(param + ",");
    }
    public void addString(String param){
	// Wraps the value in single quotes and doubles any quotes inside it, so it's becomes 'it''s';
	// null and the empty string both become SQL null.
	if (param != null && !param.equals(""))
            stmt.append("'" + param.replace("'", "''") + "',");
        else
            stmt.append("null,");
    }
    public  void addInt(String param)
    {
        // Numbers are appended unquoted exactly as given; null or empty becomes null.
        if (param != null && !param.equals(""))
        {
	
            stmt.append(param + ",");
	}
        else
            stmt.append("null,");
    }
    public  void addDouble(String param){
        // The e0 suffix turns the text into a floating-point literal, so 2.5 becomes 2.5e0; null
        // or empty becomes null.
        if (param != null && !param.equals(""))
            stmt.append(param + "e0,");
        else
            stmt.append("null,");
    }

    //-----------------------------------------------------------------------------------------------
    /**
    * Closes the stored procedure call being built and executes it.
    */
    public void executeQuery()
        throws RPMException
    {
        // drop the trailing comma
        int len = stmt.length()-1;
        // Example: {CALL P('a',1, becomes {CALL P('a',1)}. If no argument was added, the last
        // character is the opening parenthesis and nothing is removed.
        if (stmt.charAt(len) == ',')
            stmt.setLength(len);

        // In multi-result mode on an isDB(2) connection, placeholders are appended after the
        // arguments, and executeQuery(String) binds these and the leading marker as cursor OUT
        // parameters.
        if(mConObject != null && mConObject.isDB(2) && willReturnMultiResultSet() )
            stmt.append(",?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
		else
			stmt.append(")}");
		executeQuery(stmt.toString());

    } // executeQuery


       //-----------------------------------------------------------------------------------------------
    /**
    * Close a currently active request; e.g. free any resources setup for this
    * request.
    *
    * Frees the resources for this Query:
    * - ResultSet objects
    * - statements
    */
    public final void close()
        throws RPMException
    {
		// Closes the current result set and statements first, then drains the three lists and
		// removes each entry, so a repeated close() finds nothing left; the same object can be
		// both a current field and a list entry.
		DbUtil.close(mResultSet);
		mResultSet = null;
		
		DbUtil.close(mStmt);
		mStmt=null;
		try{
			DbUtil.close(prepareCall);
			prepareCall=null;
		}catch(Exception e){
			logger.info("Prepare call already closed.");
		}

		Iterator iter = mResultSetList.iterator();
		while (iter.hasNext()) {
			ResultSet rs = (ResultSet)iter.next();
			DbUtil.close(rs);
			iter.remove();
			rs = null;
		}
		Iterator iter1 = mStmtList.iterator();
		while (iter1.hasNext()) {
			CallableStatement mStmt = (CallableStatement)iter1.next();
			DbUtil.close(mStmt);
			iter1.remove();
			mStmt = null;
		}

		Iterator iter2 = prepareCallList.iterator();
		while (iter2.hasNext()) {
			CallableStatement prepareCall = (CallableStatement)iter2.next();
			DbUtil.close(prepareCall);
			iter2.remove();
			prepareCall = null;
		}
	} //close

	/**
	 * Returns the call text built so far, which includes the closing once executeQuery() has run;
	 * stmt is null until setProcName is called.
	 */
	public String getStatement() { return stmt.toString();}

	/**
	 * Synchronized on the Query class, it returns the monitor's vector itself rather than a copy.
	 */
	public static synchronized Vector getVec() {
	    return spmonitor.SP_Vec;
	}
	/**
	 * Releases the tracked statements and result sets when the object is collected; if close()
	 * already ran, the lists are empty by then.
	 */
	protected void finalize() throws Throwable {
	    super.finalize();
	    close();
	}
	/**
	 * Re-enables the single connection-error retry in executeQuery and getNextResultSet.
	 */
	public void resetTrial() {
	    trials=0;
	}
	public RPMLogger getRPMLogger() {
	    return mrpmLogger;
	}

    /**
     * Cancels mStmt, the statement last created, and drops this Query's transactions entry, so a
     * statement must have been created first.
     */
    public void cancel() throws SQLException
    {
	logger.info("Cancelling transaction "+transID);
	mStmt.cancel();
	if(transID!=null)
	    transactions.remove(transID);
    }

    public final ResultSet getNextResultSet(){	
			// Returns the next result set, or null when there is none.
			ResultSet curRSet = null;

		if(mConObject.isDB(2)){
			try{
				if(mStmt!=null){
					// mCurResSet starts at 1, the cursor executeQuery already read, so the first
					// call reads slot 2.
					mCurResSet++; //increment to the next slot
					mResultSet = (ResultSet)mStmt.getObject(mCurResSet);
					mResultSetList.add(mResultSet);
					curRSet  = mResultSet;
				}
		    }catch(SQLException e){
		    	// reading past the last cursor fails, which marks the end of the result sets
		    	logger.debug("Last result set found inside of a multiple result set return: "+mCurResSet);			
		    }catch(Exception e){
		    	// Failures that are not SQLExceptions, such as a slot holding something other than
		    	// a result set, are rethrown as RPMException.
		    	logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
					      " Error has occured: Query.getNextResultSet(): "+e.toString());
			throw new RPMException("Error processing multiple resultsets");
		    }			
		}
		else{
			try{
				// For other connections, JDBC getMoreResults moves to the next result and closes
				// the current one, and an update count of -1 confirms that the result is a result
				// set.
				if(mStmt.getMoreResults() ){
					if(mStmt.getUpdateCount() == -1){//there are still more objects or Result Sets to take
						if(curRSet!=null)
							curRSet.close();
						mResultSet = mStmt.getResultSet();
						mResultSetList.add(mResultSet);
						curRSet  = mResultSet;
					}
				}
			}catch(SQLException e){
				// Same single-retry rule as executeQuery. The retry reruns the whole original call
				// on a new connection, so mResultSet becomes that call's first result set rather
				// than the next one.
				if ( (((e.getErrorCode()==-1224) || (e.getErrorCode()==-30081)|| (e.getErrorCode()==-4499)) & (trials==0) )){
					trials++;
                                        tryAgain(); 
                                }
				else{
					if (e.getErrorCode()==-952) // operation cancelled by the user
					logger.debug(queryStr+" IS CANCELLED BY THE CLIENT.");
					else{
						if (queryStr != null)
							logger.error(queryStr+" [ DATABASE ] [ERROR] [SEVERITY 1] "+
								 " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
						else
							logger.error("["+new Date()+"][ DATABASE ] [ERROR] [SEVERITY 1] "+
								 " Error has occured: Query.executeQuery(): "+e.getErrorCode()+": "+e.toString());
						throw new RPMException(e.getErrorCode());
					}
				}
			} catch(Exception ex) {
				// Catches only non-SQL exceptions from the try block and returns curRSet;
				// exceptions thrown from the SQLException handler above still propagate.
				logger.error("Exception ex: "+ ex.getMessage());
			}
		} 
		return curRSet;
			

	}	
	public boolean willReturnMultiResultSet(){
		return mWillReturnMultiResultSet;
	}	
	/**
	 * Slot number of the cursor last read in the isDB(2) path; it stays at 1 on other connections.
	 */
	public int  getCurResSetNumber(){
		return mCurResSet;
	}	
}// END class Query
