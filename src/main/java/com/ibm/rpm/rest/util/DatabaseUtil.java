/*
 * Runs SQL selects, updates and stored procedures against the RPM data source and turns the
 * results into lists, strings, settings or RPM objects. Each call takes a connection from Manager
 * and releases it in a finally block. Select rows come back as a List of per-row Lists in column
 * order, which getResourceId, getCurrentDatabaseBuild, getTimesheetSettings and
 * loadIsShownInTimesheet read by position. Stored procedure calls and the timesheet setting casts
 * branch on a static isOracle flag that checkOracle settles. SQL failures are mostly rethrown as
 * unchecked IllegalStateException.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.objects.TimesheetSettings;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RpmDatabaseUtil;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains helper methods that directly query the database.
 *
 */
public abstract class DatabaseUtil {

    private static Log log = LogFactory.getLog(DatabaseUtil.class);

    /**
     * Column that decodeRow reads from each row of a paged procedure result.
     */
    private static final String ELEMENT_ID_COLUMN = "ELEMENT_ID";

    /**
     * Stays 0 when the Oracle driver class cannot be loaded; looked up reflectively so this class
     * loads without that driver on the classpath.
     */
    private static int oracleCursorCode = 0;

    /**
     * Created lazily by getWeekOf and only touched inside that static synchronized method.
     */
    private static Map weekOfCache = null;

    /**
     * Only meaningful once oracleKnown is true; until then it stays false.
     */
    private static boolean isOracle = false;

    private static boolean oracleKnown = false;

    static {
        // look up the Oracle cursor type code, if the Oracle driver is present
        try {
            // Throws when the driver is absent; the exception is swallowed and the code stays 0.
            Class c = Class.forName("oracle.jdbc.OracleTypes");
            Field f = c.getField("CURSOR");
            oracleCursorCode = f.getInt(null);  // static field, provide null arg
        } catch (Exception e) {
            // ignore
        }
        // determine if we are on Oracle
        checkOracle();
    }

    /**
     * Synchronized so concurrent callers detect the database once; a failed detection is
     * swallowed, leaves oracleKnown false and is retried on the next call.
     */
    private static synchronized void checkOracle() {
        if (!oracleKnown) {
            Connection conn = null;
            try {
                DataSource d = RpmDatabaseUtil.getRpmDataDataSource(false);
                conn = Manager.getConnectionFromDatasource(d);
                isOracle = Manager.isOracle(conn);
                oracleKnown = true;
            } catch (Exception e) {
            } finally {
                // Runs even when getting the connection failed and conn is still null.
                Manager.releaseConnection(null, conn);
            }
        }
    }

    /**
     * This method executes a select query and returns the result.
     *
     * @param rpmSession a <code>DataSource</code> object which provides connections
     * @param selectStatement a <code>SqlBuffer</code> instance that represents the select statement
     * @return  a <code>List</code> object representing the result set
     */
    public static List executeSelectStmt(DataSource rpmSession, SqlBuffer selectStatement) {
        // Integer.MAX_VALUE as row cap means the result is not trimmed in practice.
        return executeSelectStmt(rpmSession, selectStatement, Integer.MAX_VALUE);
    }


    /**
     * This method executes a select query and returns the result.
     *
     * @param rpmSession a <code>DataSource</code> object which provides connections
     * @param selectStatement a <code>SqlBuffer</code> instance that represents the select statement
     * @param maxRows maximum number of rows to show
     * @return  a <code>List</code> object representing the result set
     */
    public static List executeSelectStmt(DataSource rpmSession, SqlBuffer selectStatement, int maxRows) {
        // Each result row becomes a List of column values from getObject(1..n); a query with no
        // rows gives an empty list, not null.
        Connection connection = null;
        ResultSet result = null;
        List results = new ArrayList();
        try {
            connection = Manager.getConnectionFromDatasource(rpmSession);
            // Manager rewrites the SQL into its uncommitted-read form for this connection before
            // it is prepared.
            String selectStmtStr = Manager.makeStatementUncommitedRead(selectStatement.toString(), connection);
            log.debug(selectStmtStr);
            PreparedStatement pStmt = connection.prepareStatement(selectStmtStr);
            // The driver stops returning rows after maxRows.
            pStmt.setMaxRows(maxRows);
            result = pStmt.executeQuery();
            int columns = result.getMetaData().getColumnCount();
            while (result.next()) {
                List subElements = new ArrayList();
                for (int i = 1; i <= columns; i++)
                    subElements.add(result.getObject(i));
                results.add(subElements);
            }
        } catch (SQLException e) {
            // The SQL text goes into the message of the thrown exception.
            throw new IllegalStateException("SQL exception when running: " + selectStatement);
        } finally {
            Manager.close(null, result);
            Manager.releaseConnection(null, connection);
        }
        return results;
    }

    /**
     * Same row mapping as executeSelectStmt, but binds each value as a string so the caller passes
     * values through '?' placeholders; the array length must match the placeholder count.
     */
    private static List executeParameterizedSelect(DataSource rpmSession, SqlBuffer selectStatement, String[] parameters) {
        Connection connection = null;
        ResultSet result = null;
        List results = new ArrayList();
        try {
            connection = Manager.getConnectionFromDatasource(rpmSession);
            String selectStmtStr = Manager.makeStatementUncommitedRead(selectStatement.toString(), connection);
            log.debug(selectStmtStr);
            PreparedStatement pStmt = connection.prepareStatement(selectStmtStr);
            for (int p = 0; p < parameters.length; p++) {
                // JDBC parameter indices start at 1.
                pStmt.setString(p + 1, parameters[p]);
            }
            result = pStmt.executeQuery();
            int columns = result.getMetaData().getColumnCount();
            while (result.next()) {
                List subElements = new ArrayList();
                for (int i = 1; i <= columns; i++)
                    subElements.add(result.getObject(i));
                results.add(subElements);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("SQL exception when running: " + selectStatement);
        } finally {
            Manager.close(null, result);
            Manager.releaseConnection(null, connection);
        }
        return results;
    }

    /**
     * This method first creates a callable statement, then executes it and return the result.
     *
     * @param storedProcedureName the name of the stored procedure (string)
     * @param arguments the list of arguments (an array of string objects)
     * @return the second column of the first row returned by the stored procedure
     */
    public static String executeProcedureStr(String storedProcedureName, Object[] arguments, boolean isDebug) {
        // Column 1 of the first row is checked by Manager.checkForError; on success column 2 of
        // that row is returned.
        DataSource rpmData = RpmDatabaseUtil.getRpmDataDataSource(isDebug);
        Connection connection = null;
        ResultSet resultSet = null;
        int errorCode = 0;
        String statement = null;
        try {
            connection = Manager.getConnectionFromDatasource(rpmData);
            statement = Manager.createStoredProcedureCallString(connection, storedProcedureName, arguments);
            resultSet = executeStoredProcedure(connection, statement);
            // Positions on the first row, which carries the error status and the value.
            resultSet.next();
            try {
                errorCode = Manager.checkForError(resultSet);
            } catch (SQLException e) {
                throw new IllegalStateException("The stored procedure " + storedProcedureName + "returns with the error code: " + e.getMessage());
            }
            // The RPMException thrown here is caught by the outer catch and reported as
            // IllegalStateException carrying its message.
            if (errorCode != 0)
                throw new RPMException(errorCode);

            return resultSet.getString(2);
        } catch (Exception e) {
            throw new IllegalStateException("The stored procedure " + storedProcedureName + "returns with the error code: " + e.getMessage());
        } finally {
            Manager.close(null, resultSet);
            Manager.releaseConnection(null, connection);
        }
    }

    /**
     * This method first creates a callable statement, then executes it and return the result.
     *
     * @param storedProcedureName the name of the stored procedure (string)
     * @param arguments the list of arguments (an array of string objects)
     * @return a <code>StoredProcResult</code> holding the total count and the decoded objects
     */
    public static StoredProcResult executeProcedure(String storedProcedureName, Object[] arguments, boolean isDebug) {
        // The first result set's first row holds the error status and, in column 1, the total
        // count; the rows that follow are decoded into objects that hold only their ID.
        DataSource rpmData = RpmDatabaseUtil.getRpmDataDataSource(isDebug);
        Connection connection = null;
        ResultSet resultSet = null;
        int errorCode = 0;
        String statement = null;
        StoredProcResult spr = new StoredProcResult();
        try {
            connection = Manager.getConnectionFromDatasource(rpmData);
            statement = Manager.createStoredProcedureCallString(connection, storedProcedureName, arguments);
            resultSet = executeStoredProcedure(connection, statement);
            resultSet.next();
            try {
                errorCode = Manager.checkForError(resultSet);
            } catch (SQLException e) {
                String errorMsg = e.getMessage();
                // An SQLException whose message ends with "ERROR" is tolerated: errorCode stays 0
                // and processing continues.
                if (!errorMsg.endsWith("ERROR"))
                    throw new IllegalStateException("Stored procedure " + storedProcedureName + " failed with error: " + errorMsg);
            }

            if (errorCode != 0)
                throw new IllegalStateException("Unexpected error -- " + errorCode);

            // Stored as the total from column 1, which need not match the number of objects
            // decoded below.
            int totalCount = resultSet.getInt(1);
            spr.setTotalCount(totalCount);
            // Moves on to the next result set, whose rows are the objects.
            if (resultSet.getStatement().getMoreResults())
                resultSet = resultSet.getStatement().getResultSet();
            while (resultSet.next()) {
                // The procedure name decides which object type each row becomes.
                RPMObject o = decodeRow(storedProcedureName, resultSet);
                spr.addObject(o);
            }
            return spr;
        } catch (SQLException e) {
            // Only SQLException is caught here; IllegalStateException from the steps above
            // propagates as thrown.
            throw new IllegalStateException("Unexpected error -- " + errorCode);
        } finally {
            Manager.close(null, resultSet);
            Manager.releaseConnection(null, connection);
        }
    }

    /**
     * This method executes a stored procedure call using the given parameters
     *
     * @param c a connection object
     * @param callstr the statement to call (string)
     * @return a result set
     */
    private static ResultSet executeStoredProcedure(Connection c, String callstr) {
        long startTime = System.currentTimeMillis();
        ResultSet result = null;
        CallableStatement stmt = null;
        boolean success = true;
        // Settles isOracle before it is used to choose between the two call styles.
        checkOracle();
        try {
            stmt = c.prepareCall(callstr);
            if (isOracle) {
                // On Oracle the result arrives as a cursor out parameter at index 1.
                stmt.registerOutParameter(1, oracleCursorCode);
            }
            success = stmt.execute();
            // execute returns false when the first result is not a result set, which is expected
            // on Oracle, where the cursor comes back as an out parameter.
            if (!success && !isOracle)
                throw new IllegalStateException("Stored procedure " + callstr + " failed");

            // Manager takes the result set from the statement, using isOracle to choose where it
            // comes from.
            result = Manager.getResultSetFromStatement(stmt, isOracle);
        } catch (SQLException e) {
            throw new IllegalStateException("Unexpected SQL exception -- " + e);
        } catch (RPMException e) {
            throw new IllegalStateException("Unexpected SQL exception -- " + e);
        } finally {
            long endTime = System.currentTimeMillis();
            // Logged in finally so failed calls are timed too.
            log.debug(LoggingUtil.getDebugMessage("SP: run " + callstr + " in " + (endTime - startTime) + " ms"));
        }

        return result;
    }

    /**
     * Memoizes SP_S_WEEKOF per trimmed date string. When a miss finds more than 500 entries the
     * whole cache is cleared before the new entry is added, so it holds at most 501: at 500
     * entries a miss grows it to 501, and the next miss clears it and leaves 1.
     */
    public static synchronized String getWeekOf(String dateStr, boolean isDebug) {
        if (null == weekOfCache) {
            weekOfCache = new HashMap();
        }
        String dStr = dateStr.trim();
        String ret = (String) weekOfCache.get(dStr);
        if (ret == null) {
            ret = StoredProcs.SP_S_WEEKOF(dStr, isDebug);
            if (weekOfCache.size() > 500) {
                weekOfCache.clear();
            }
            weekOfCache.put(dStr, ret);
        }

        return ret;
    }

    private static RPMObject decodeRow(String storedProcedureName, ResultSet resultSet) {
        // createObject throws for an unsupported procedure name before any column is read.
        RPMObject object = createObject(storedProcedureName);
        try {
            String objectId = resultSet.getString(ELEMENT_ID_COLUMN);
            // Only the ID is set; the object's other fields are left as created.
            object.setID(objectId);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot get the object ID -- " + e);
        }

        return object;
    }

    private static RPMObject createObject(String storedProcedureName) {
        // Three procedure names map to ScopeElement, WorkElement and GenericDocument; any other
        // name throws IllegalStateException.
        if (storedProcedureName.equals("SP_S_CRI_PAGES"))
            return new ScopeElement();
        else if (storedProcedureName.equals("SP_S_WBS_PAGES"))
            return new WorkElement();
        else if (storedProcedureName.equals("SP_S_DOC_PAGES"))
            return new GenericDocument();
        else
            throw new IllegalStateException("Unsupported stored procedure: " + storedProcedureName);
    }

    /**
     * This method return the resource ID based on session ID
     */
    public static String getResourceId(String sessionId, boolean isDebugging) {
        // Looks up the session's RESOURCE_ID with the session ID bound as a parameter. Exactly one
        // row is required; no row, several rows or a null value all end in the invalid-session
        // exception.
        long startTime = System.currentTimeMillis();
        String resourceId = null;
        DataSource rpmSession = RpmDatabaseUtil.getRpmDataDataSource(isDebugging);
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect("RESOURCE_ID");
        stmt.appendFrom("WEBAPI_SESSION_MONITOR");
        stmt.appendWhere();
        stmt.append("SESSION_ID = ?");

        List result = executeParameterizedSelect(rpmSession, stmt, new String[] { sessionId });
        if (result != null && result.size() == 1) {
            List subResult = (List) result.get(0);
            resourceId = (String) subResult.get(0);
        }
        if (resourceId == null) {
            throw new IllegalStateException("Invalid session ID: " + sessionId);
        }
        long endTime = System.currentTimeMillis();
        log.debug("DB: Fetched resource id in " + (endTime - startTime) + " ms");
        return resourceId;
    }

    public static String getRecommendedDatabaseBuild() {
        // A new RestProperties is built on each call to read the recommended build property.
        RestProperties properties = new RestProperties();
        return properties.getValue("rpm.server.recommended.build");
    }


    /**
     * This method fetches the current database build
     * @return the database build as a string
     */
    public static String getCurrentDatabaseBuild(boolean isDebugging) {
        // Returns the DESCRIPTION of the SERVER_BUILD_NUMBER settings row, or null unless exactly
        // one row matches.
        long startTime = System.currentTimeMillis();
        String returnValue = null;
        try {
            DataSource rpmData = RpmDatabaseUtil.getRpmDataDataSource(isDebugging);
            SqlBuffer stmt = new SqlBuffer();
            stmt.appendSelect("DESCRIPTION");
            stmt.appendFrom("TMT_SETTINGS");
            stmt.appendWhere();
            stmt.append("ELEMENT_ID='SERVER_BUILD_NUMBER'");
            List result = executeSelectStmt(rpmData, stmt);
            if (result != null && result.size() == 1) {
                List subResult = (List) result.get(0);
                returnValue = (String) subResult.get(0);
            }

        } catch (Exception e) {
            // Any failure, including IllegalStateException from executeSelectStmt, is rewrapped
            // with this message.
            throw new IllegalStateException("Exception while retrieving the server build number -- " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        log.debug("DB: Fetched server build number in " + (endTime - startTime) + " ms");
        return returnValue;
    }

    /**
     * Method to fetch timesheet's settings for valid weeks (week in past, week in future),
     *  start of a timesheet week(retrieved as String) and who needs to approve the timesheet(retrieved as String)
     *
     * @return a <code>TimesheetSettings</code>  object representing the timesheet settings
     */
    public static TimesheetSettings getTimesheetSettings(Resource resource, boolean isDebugging) {
        long startTime = System.currentTimeMillis();
        // Each setting stays -1 when its row is absent; -1 makes getTimesheetStartDay or
        // getApprovedBy throw IllegalArgumentException, while the two week counts pass through as
        // -1.
        int timesheetApvBeforeToday = -1;
        int timesheetApvAfterToday = -1;
        int timesheetStartDay = -1;
        int approvedBy = -1;
        List result = null;
        DataSource rpmData = RpmDatabaseUtil.getRpmDataDataSource(isDebugging);
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect("ELEMENT_ID");
        stmt.appendComma();
        stmt.append("SETTING_VALUE");
        stmt.appendFrom("TMT_SETTINGS");
        stmt.appendWhere();
        stmt.append("ELEMENT_ID = 'TIMESHEET_APV_BEFORE_TODAY'");
        stmt.appendOr();
        stmt.append("ELEMENT_ID = 'TIMESHEET_APV_AFTER_TODAY'");
        stmt.appendOr();
        stmt.append("ELEMENT_ID = 'TIMESHEET_START_WEEKDAY'");
        stmt.appendOr();
        stmt.append("ELEMENT_ID = 'TIMESHEET_AUTO_APPROVAL'");
        result = executeSelectStmt(rpmData, stmt);
        // Must run before isOracle is read, because the setting values are cast to BigDecimal on
        // Oracle and to Integer otherwise.
        checkOracle();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                List subResult = (List) result.get(i);
                // Trimming lets names stored with trailing blanks match the literals below.
                String name = ((String) subResult.get(0)).trim();
                Object o = subResult.get(1);

                if (isOracle) {
                    if (name.equals("TIMESHEET_APV_BEFORE_TODAY")) {
                        timesheetApvBeforeToday = ((BigDecimal)o).intValue();
                    } else if (name.equals("TIMESHEET_APV_AFTER_TODAY")) {
                        timesheetApvAfterToday = ((BigDecimal)o).intValue();
                    } else if (name.equals("TIMESHEET_START_WEEKDAY")) {
                        timesheetStartDay = ((BigDecimal)o).intValue();
                    } else if (name.equals("TIMESHEET_AUTO_APPROVAL")) {
                        approvedBy = ((BigDecimal)o).intValue();
                    }
                } else {
                    if (name.equals("TIMESHEET_APV_BEFORE_TODAY")) {
                        timesheetApvBeforeToday = ((Integer)o).intValue();
                    } else if (name.equals("TIMESHEET_APV_AFTER_TODAY")) {
                        timesheetApvAfterToday = ((Integer)o).intValue();
                    } else if (name.equals("TIMESHEET_START_WEEKDAY")) {
                        timesheetStartDay = ((Integer)o).intValue();
                    } else if (name.equals("TIMESHEET_AUTO_APPROVAL")) {
                        approvedBy = ((Integer)o).intValue();
                    }
                }
            }

        }
        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("DB: Fetched timesheet's app admin info in " + (endTime - startTime) + " ms"));
        TimesheetSettings timesheetSettings = new TimesheetSettings(resource, isDebugging);
        // Numeric settings are turned into display strings here, e.g. start day 1 becomes "Monday"
        // and auto approval 2 becomes "Resource Manager Only".
        timesheetSettings.setTimesheetStartDay(getTimesheetStartDay(timesheetStartDay));
        timesheetSettings.setApprovedBy(getApprovedBy(approvedBy));
        timesheetSettings.setWeeksAfterToday(timesheetApvAfterToday);
        timesheetSettings.setWeeksBeforeToday(timesheetApvBeforeToday);
        return timesheetSettings;
    }

    /**
     * Returns the start of the timesheet week as a string
     * @param timesheetStartDay used to determine the week start.
     * @return starting  day of week as String
     */
    private static String getTimesheetStartDay(int timesheetStartDay) {
        // Maps 0 through 6 to Sunday through Saturday; any other value, including the -1 default,
        // throws.
        switch (timesheetStartDay) {
        case 0:
            return "Sunday";
        case 1:
            return "Monday";
        case 2:
            return "Tuesday";
        case 3:
            return "Wednesday";
        case 4:
            return "Thursday";
        case 5:
            return "Friday";
        case 6:
            return "Saturday";
        default:
            throw new IllegalArgumentException("Illegal timesheetStartDay value: " + timesheetStartDay);
        }
    }

    /**
     * Returns who needs to approve the timesheet as a String
     * @param autoApproval who is in charge with approving the timesheet
     * @return who needs to approve the timesheet
     */
    private static String getApprovedBy(int autoApproval) {
        // Maps 0 through 3 to the four approval modes; any other value, including the -1 default,
        // throws.
        switch (autoApproval) {
        case 0:
            return "Project Manager and Resource Manager";
        case 1:
            return "Project Manager Only";
        case 2:
            return "Resource Manager Only";
        case 3:
            return "None";
        default:
            throw new IllegalArgumentException("Illegal timesheetAutoApproval value: " + autoApproval);
        }
    }

    /**
     * Returns a map from task ID to Boolean telling whether that task is shown in the current
     * user's timesheet. Only Task, Milestone, PersonalTask and AdministrativeTask objects go into
     * the IN list; e.g. a Task "A", a Resource and a Milestone "B" give "TASK_ID IN ('A','B')". A
     * null list or one with no eligible object gives an empty map.
     */
    public static Map loadIsShownInTimesheet(OperationContext context, List objects) {
        Map returnValue = new HashMap();
        if (objects != null) {
            SqlBuffer stmt = new SqlBuffer();
            stmt.appendSelect("TASK_ID,CONFIG_FLAG");
            stmt.appendFrom("TASK_ASSIGNMENTS");
            stmt.appendWhere();
            stmt.appendEqual("RESOURCE_ID", context.getUserId());
            stmt.appendAnd();
            stmt.appendOpenParenthesis();
            stmt.append("TASK_ID IN (");
            Iterator it = objects.iterator();
            boolean first = true;
            while (it.hasNext()) {
                RPMObject rpmObject = (RPMObject) it.next();
                if (typeCanHaveTimesheet(rpmObject)) {
                    if (!first) {
                        stmt.append(',');
                    }
                    String id = rpmObject.getID();
                    stmt.append('\'');
                    stmt.append(id);
                    stmt.append('\'');
                    first = false;
                }
            }
            stmt.appendCloseParenthesis();
            stmt.appendCloseParenthesis();
            // first is still true when no eligible object was found; the statement, whose IN list
            // is then empty, is not run.
            if (!first) {
                long startTime = System.currentTimeMillis();
                DataSource rpmDatasource = RpmDatabaseUtil.getRpmDataDataSource(context.isDebugging());
                List results = executeSelectStmt(rpmDatasource, stmt);
                long endTime = System.currentTimeMillis();
                log.debug("DB - loaded IsShownInTimesheet in " + (endTime - startTime) + " ms");
                Iterator resultIterator = results.iterator();
                while (resultIterator.hasNext()) {
                    List result = (List) resultIterator.next();
                    String taskId = (String) result.get(0);
                    // CONFIG_FLAG 1 maps to TRUE and any other number to FALSE.
                    Boolean isShown = (((Number) result.get(1)).intValue() == 1) ? Boolean.TRUE : Boolean.FALSE;
                    returnValue.put(taskId, isShown);
                }
            }
        }
        return returnValue;
    }

    /**
     * null and every other type are not eligible.
     */
    private static boolean typeCanHaveTimesheet(RPMObject rpmObject) {
        return rpmObject != null &&
                (rpmObject instanceof Task ||
                 rpmObject instanceof Milestone ||
                 rpmObject instanceof PersonalTask ||
                 rpmObject instanceof AdministrativeTask);
    }

    /**
     * This method executes an update statement and returns the number of affected rows.
     *
     * @param context a OperationContext object which provides connection parameters
     * @param updateStatement a String that represents the update statement
     * @return  int representing number of affected rows
     */
    public static int executeSqlUpdate(OperationContext context, String updateStatement) {
        // Runs the given SQL text as an update with no parameters and returns the driver's count
        // of affected rows; the connection is released in finally.
        int  result  = 0;
        Connection connection = null;
        try {
            DataSource dataSource = RpmDatabaseUtil.getRpmDataDataSource(context.isDebugging());
            connection = Manager.getConnectionFromDatasource(dataSource);
            PreparedStatement pStmt = null;
            pStmt = connection.prepareStatement(updateStatement);
            result = pStmt.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("Unexpected SQL exception -- " + e);
        } finally {
            Manager.releaseConnection(null, connection);
        }
        return result;
    }

}
