/*
 * Runs the stored procedure SP_ROLLUP_TIMEPHASE over a JDBC connection and turns its outcome into
 * a status code, committing on success and rolling back on failure. The caller chooses how the
 * procedure's result is read: through an Oracle ref cursor out parameter, or as a plain statement
 * result set. A per-instance trial counter lets one SQL failure with error code -1224 or -30081 be
 * reported as -1, so the caller may retry. resetTrials clears that counter.
 */
package com.ibm.rpm.servutil.javamail;

import com.ibm.rpm.servutil.RPMLogger;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

import org.apache.log4j.Logger;


public class RollupTimephase {

    /**
     * Counts rollup calls that ended in -1. Only while it is 0 can such a failure yield -1, so a
     * second one returns 1 until resetTrials is called.
     */
    private int trials = 0;

    private String app_name;
    private RPMLogger rpmLogger = null;
    static Logger logger = Logger.getLogger(RollupTimephase.class);

    public RollupTimephase(String appName) {
        app_name = appName;
    }

    public void setrpmLogger(RPMLogger logg) {
        rpmLogger = logg;
    }

    /**
     * rollup() - This method 'rollups' the data sprun across dates into the
     * TIMEPHASE table
     * 
     * @param conn
     *            the database connection
     * @param isServer
     *            true to call the procedure through an Oracle cursor
     * @return 0 = no errors, 1 = error, -1 = zombie error
     */
    public int rollup(Connection conn, boolean isServer) {
        Statement stmtAll = null;
        ResultSet rs = null;
        CallableStatement cstmt = null;
        String errorCode = new String("0");
        int ret = 0;
        boolean deadBeef = false;
        try {
            stmtAll = conn.createStatement();

            if (isServer) {
                cstmt = conn.prepareCall("{? = call SP_ROLLUP_TIMEPHASE(null, null) }");
                cstmt.registerOutParameter(1, OracleTypes.CURSOR);
                cstmt.execute();
                // The cast needs an Oracle driver connection. Out parameter 1 holds the cursor
                // whose first column carries the procedure's error code.
                rs = ((OracleCallableStatement) cstmt).getCursor(1);
            } else {
                logger.debug((app_name + ": { call SP_ROLLUP_TIMEPHASE(null, null) }"));
                stmtAll.execute("{ call SP_ROLLUP_TIMEPHASE(null, null) }");
                rs = stmtAll.getResultSet();
            }
            if (rs == null) {
                logger.error((app_name + ": Failed to call SP_ROLLUP_TIMEPHASE"));
                return 1;
            }
            // An empty result set leaves errorCode unread and falls through to the commit. A null
            // or non-numeric code makes parseInt throw NumberFormatException, which the generic
            // catch turns into 1.
            if (rs.next()) {
                errorCode = rs.getString(1);
                if (Integer.parseInt(errorCode) != 0) {
                    logger.error((app_name + ": Failed to call SP_ROLLUP_TIMEPHASE (" + errorCode + ")"));
                    // Rolls back before returning, and the finally block still closes the result
                    // set and both statements.
                    conn.rollback();
                    return 1;
                }
            }
            // The commit runs only when the procedure reported no error.
            conn.commit();
        } catch (SQLException e) {
            e.printStackTrace();
            SQLException next;
            if ((next = e.getNextException()) != null) {
                next.printStackTrace();
            }
            // A failed rollback is ignored so that the status code is still set below.
            try {
                conn.rollback();
            } catch (Exception dontCare) {
            }

            // 'zombie' connection: allow one retry
            if (e.getErrorCode() == -1224 || e.getErrorCode() == -30081) {
                // Example: with trials 0 and code -30081, deadBeef becomes true, ret is -1 and
                // trials becomes 1; the same error on the next call gives ret 1.
                deadBeef |= trials == 0;
            }
            if (deadBeef) {
                ret = -1;
                trials++;
            } else {
                ret = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = 1;
        } finally {
            // Each close has its own guard so that one failing close does not skip the others.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception dontCare) {
                }
                rs = null;
            }
            if (stmtAll != null) {
                try {
                    stmtAll.close();
                } catch (Exception dontCareEither) {
                }
                stmtAll = null;
            }
            if (cstmt != null) {
                try {
                    cstmt.close();
                } catch (Exception dontCare) {
                }
                cstmt = null;
            }
        }
        return ret;
    }

    /**
     * Allows the single -1 result again for the next zombie-connection failure.
     */
    public void resetTrials() {
        trials = 0;
    }
}
