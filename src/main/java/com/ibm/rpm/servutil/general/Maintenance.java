/*
 * Runs the alert stored procedure with argument 0 over JDBC and commits when it reports success.
 * Each public method opens a plain Statement; on Oracle it also prepares a CallableStatement whose
 * out parameter carries the result set, otherwise the call runs through the plain Statement and
 * its result set is read. A first column of "0" in the first row, or no row at all, leads to a
 * commit and 0; other outcomes give 1. The finally blocks close the result set and both statements
 * on every path.
 */
package com.ibm.rpm.servutil.general;

import com.ibm.rpm.servutil.DbUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs the alert stored procedure SP_S_ALERT against the database.
 * The procedure returns "0" on success; any other value is treated as an error.
 */
public class Maintenance {
    static Log logger = LogFactory.getLog(
            Maintenance.class);


    /**
     * Runs the daily alert procedure and commits.
     *
     * @param con         the database connection
     * @param isDBOracle  true if the database is Oracle
     * @return            0 on success, 1 on failure
     */
    public int dailyCall(Connection con, boolean isDBOracle) {
        Statement sqlStmt = null;
        CallableStatement sqlCallStmt = null;
        ResultSet rs = null;
        try {
            sqlStmt = con.createStatement();

            if (isDBOracle) {
                // Oracle returns the rows through the out parameter at position 1, read back with
                // getObject after execute.
                sqlCallStmt = con.prepareCall("{? = call SP_S_ALERT(0) }");
                // Oracle cursor type
                sqlCallStmt.registerOutParameter(1, -10);
                logger.debug("{ call SP_S_ALERT(0) }");
                sqlCallStmt.execute();
                rs = (ResultSet) sqlCallStmt.getObject(1);
            } else {
                logger.debug("{ call SP_S_ALERT(0) }");
                sqlStmt.execute("{ call SP_S_ALERT(0) }");
                rs = sqlStmt.getResultSet();
            }
            // Returning here still runs the finally block, so the statements are closed.
            if (rs == null) {
                logger.error("Failed to call SP_S_ALERT");
                return 1;
            }
            // An empty result set (next returns false) counts as success and falls through to
            // commit. A status other than "0" returns 1 without commit. A null first column throws
            // NullPointerException, which the generic catch turns into 1.
            if ((rs == null) || (rs.next() && (!rs.getString(1).equals("0")))) {
                logger.error("Failed to call SP_D_ALERT");
                return 1;
            }
            con.commit();
        } catch (SQLException se) {
            logger.error(se.getMessage(), se);
            Exception ex = null;
            // Drivers may chain further SQLExceptions; only the next one is logged.
            if ((ex = se.getNextException()) != null) {
                logger.error(ex.getMessage(), ex);
            }
            // A failed rollback is swallowed and still yields 1; only this SQLException branch
            // rolls back.
            try {
                con.rollback();
            } catch (Exception e) {
                return 1;
            }
            return 1;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return 1;
        } finally {
            // The result set is closed first, then both statements; either statement may still be
            // null here, depending on how far the try got.
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(sqlStmt);
            sqlStmt = null;
            DbUtil.close(sqlCallStmt);
            sqlCallStmt = null;
        }
        return 0;
    }

    /**
     * Runs the weekly alert procedure and commits.
     *
     * @param con         the database connection
     * @param isDBOracle  true if the database is Oracle
     * @return            0 on success, 1 on failure
     */
    public int weeklyCall(Connection con, boolean isDBOracle) {
        // Same steps as dailyCall, issuing the same SP_S_ALERT(0) call.
        Statement sqlStmt = null;
        CallableStatement sqlCallStmt = null;
        ResultSet rs = null;
        try {
            sqlStmt = con.createStatement();

            if (isDBOracle) {
                sqlCallStmt = con.prepareCall("{? = call SP_S_ALERT(0) }");
                // Oracle cursor type
                sqlCallStmt.registerOutParameter(1, -10);
                sqlCallStmt.execute();
                rs = (ResultSet) sqlCallStmt.getObject(1);
            } else {
                logger.error("{ call SP_S_ALERT(0) }");
                sqlStmt.execute("{ call SP_S_ALERT(0) }");
                rs = sqlStmt.getResultSet();
            }
            if (rs == null) {
                logger.error("Failed to call SP_S_ALERT");
                return 1;
            }
            if ((rs == null) || (rs.next() && (!rs.getString(1).equals("0")))) {
                logger.error("Failed to call SP_D_ALERT");
                return 1;
            }
            con.commit();
        } catch (SQLException se) {
            logger.error(se.getMessage(), se);
            Exception ex = null;
            if ((ex = se.getNextException()) != null) {
                logger.error(ex.getMessage(), ex);
            }
            try {
                con.rollback();
            } catch (Exception e) {
                return 1;
            }
            return 1;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return 1;
        } finally {
            DbUtil.close(rs);
            rs = null;
            DbUtil.close(sqlStmt);
            sqlStmt = null;
            DbUtil.close(sqlCallStmt);
            sqlCallStmt = null;
        }
        return 0;
    }

}
