package com.ibm.rpm.servlets;

import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Timer task that periodically calls the scheduled processes stored procedure.
 */
public class SchedProcesses extends TimerTask
{
    /**
     *  Member Variables
     */
    // the boolean value which represents whether a db is Oracle or not
    boolean isDBOracle = false;

    private ConnectionPool conPool = null;
    private ConnectionObject conObject=null;
    private Connection con = null;

    private String dsn;

    /** message's procedure name */
    public String mProcName = null;
    private String stmt = null;

    private static long DEFAULT_POOL_INTERVAL = 1 * 60 * 1000L; //1 minute

    long pollInterval = DEFAULT_POOL_INTERVAL;

    /** Commons logging */
    static Log logger = LogFactory.getLog(SchedProcesses.class);
    
 
    Properties props = null;

    /************************
        *
        *    Constant
        *
        *************************/
    public static final String wsSchedPollingInterval = "WFSchedPollingInterval";


      /**
       *  Constructor
       *
       *  @param      dsn
       *  @param      _props
       *  @param      pool
       */
      public SchedProcesses(String dsn, Properties _props, ConnectionPool pool)
      {
      this.dsn = dsn ;
      props = _props;
      conPool = pool;

      loadProperties();
}

    /**
              * Loads environment properties.
              */
    private void loadProperties()
    {
        /* read environment variable of polling interval */
        String strPoolInterval = props.getProperty(wsSchedPollingInterval);

        if (strPoolInterval != null)
        {
            try
            {
                // Any text that does not parse as a long, including an empty string, falls to the
                // catch below and restores the one minute default; a negative or zero value parses
                // and is kept as is.
                pollInterval = new Long(strPoolInterval).longValue();
                logger.info("Environment variable " + wsSchedPollingInterval + " read. Value:" + pollInterval);
            } catch (Exception e)
            {
                logger.error("Environment variable " + wsSchedPollingInterval + " does not have a valid format. Using default of one minute");
                pollInterval = DEFAULT_POOL_INTERVAL;
            }
        } else
        {
            logger.error("Could not read environment variable: " + wsSchedPollingInterval + ". Using default value of one minute");
            pollInterval = DEFAULT_POOL_INTERVAL;
        }

        /* read environment variables related to database (DSN and DB type) */
        dsn = "RPMDATASOURCE";
        // The name is assigned just above, so this branch never runs here; the dsn given to the
        // constructor is always replaced by this fixed name.
        if (dsn == null || dsn.trim().length() <= 0)
        {
            logger.error("Environment variable DSN not set properly. Please, define the name of your datasource.");
        }

        
    }

    /**
     *   Returns the Connection obtained from the connection pool
     *
     *  @return      Connection Object.
     *  @see         Connection
    */
    public Connection getConnection(ConnectionObject connObj)
    {

    try
        {

        // Database type 2 is the branch that uses the "{? = call ...}" form with a cursor out
        // parameter, and this flag records it for the current connection.
        isDBOracle = conPool.isDB(2);

        conObject = null;
        conObject = conPool.getConnection(connObj);
        con = conObject.con;
        // Auto-commit is switched off so the procedure's work is kept only by the commit that
        // run() issues in its finally block.
        con.setAutoCommit(false);

        // This check follows setAutoCommit, so a null connection fails there first and the catch
        // logs it; either way the caller gets null back.
        if(con == null)
            {
            logger.error("ConnectionPool returns NULL connection to DB.");
            throw new RPMException(ERRORS.NO_CONNECTION);
            }//end if
        }//end try
    catch(Throwable e)
        {
        // Every failure is logged and swallowed, so callers must handle a null result themselves.
        logger.error(e.getMessage(),e);
        con = null;
        }//end catch
    return con;
    }//end getConnection()

    /**
     *  Sets StoredProcedure Name
     */
    public final void setProcName(String spName)
    {

      mProcName = spName;
      if(conPool != null)
          {
          if(conPool.isDB(2))
              {
              // Type 2 gets a leading "? =" so that parameter 1 can be registered as the returned
              // cursor in execute().
              stmt = new String("{? = call " + spName + "}");
              }
          else if(conPool.isDB(1))
              {
              // Type 1 has no return placeholder; any result set comes back through a plain
              // Statement instead.
              stmt = new String("{CALL " + spName  + "}");
              }
              else
              {
                  // stmt keeps its earlier value here, or stays null if it was never set.
                  logger.error("Database type not identified.");
              }//end else
          }//end if
      else
          {
          logger.error("Connection Pool not initialized.");
          }//end else

    }//end public

    /**
     * Executes the stored procedure.
     * @param query stored procedure
     */
    public void execute(String query,Connection con) throws RPMException
    {

     Statement stmt = null;
     CallableStatement cstmt = null;
     ResultSet rs = null;

     try
     {
        if(conPool != null)
            {
            // The order of the checks matches setProcName, so the query text always fits the way
            // it is run here.
            if(conPool.isDB(1))
                {
                stmt = con.createStatement();
                stmt.execute(query);
                rs = stmt.getResultSet();
                }//end if
            else if(conPool.isDB(2))
                {
                cstmt = con.prepareCall(query);
                // -10 is the Oracle cursor type
                cstmt.registerOutParameter(1, -10);

                cstmt.execute();

                // Parameter 1 holds the cursor opened by the procedure, and it is read only to be
                // closed in finally.
                rs = (ResultSet)cstmt.getObject(1);
                }//end else
            else
                {
                logger.error("Database type not identified.");
                }//end else
            }//end if
        else
            {
            logger.error("Connection Pool not initialized.");
            }//end else


      }//try
    catch(SQLException e)
        {
        logger.error("SQLException e: " + e.getMessage(),e);
        // SQL failures are logged and not rethrown; the partial work is rolled back here, so the
        // later commit in run() keeps nothing of it.
        try
            {
            con.rollback();
            }
        catch(SQLException e2)
            {
            logger.error(e2.getMessage(), e2);
            }
        return;
        }//end catch
    finally
        {
        //Close the result set and statements and remove references
        DbUtil.close(rs);
        rs = null;
        DbUtil.close(stmt);
        stmt = null;
        DbUtil.close(cstmt);
        cstmt = null;
        }//end finally
    }//end execute query

    /**
     * Method inherited as a TimerTask
     */
    public void run()
    {
        Connection conn = null;
        ConnectionObject connObj = null;

                try
                {
                  conn = getConnection(connObj);
                  // The procedure name is set again on every run, so the statement text follows
                  // the pool's current database type.
                  setProcName("SP_SCHED_PROCESSES(0)");
                  logger.debug(stmt);
                  // If getConnection returned null, execute fails with a NullPointerException that
                  // the catch below logs.
                  execute(stmt,conn);


                }//try
                catch(Throwable e)
                {
                 logger.error(e.getMessage(), e);
                }//end catch
                 finally
                {
                try
                    {
                    if (conn != null)
                        {
                        // The commit happens even after a failure, because execute swallows SQL
                        // errors.
                        conn.commit();
                        }//end if
                    }//end try
                catch (SQLException e2)
                    {
                    logger.error(e2.getMessage(), e2);
                    }//end catch
                try
                    {
                    // conObject is the field set by getConnection, not the local connObj, which is
                    // never assigned a connection.
                    if (conPool != null && conObject != null)
                        {
                        conPool.close(conObject);
                        }//end if
                    connObj = null;
                    }//end try
                catch (Exception e2)
                    {
                     logger.error(e2.getMessage(), e2);
                    }//end catch
                }//end outter finally
    }//end run()
    
}//end SchedProcesses
