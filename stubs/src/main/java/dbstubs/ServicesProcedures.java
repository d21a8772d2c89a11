/*
 * Stand-in for the RPM database's stored procedures that the web layer's background tasks call
 * (com.ibm.rpm.servlets: the mail thread, SchedProcesses, WorkflowThread with
 * ExternalWorkflowCaller, CleanSessions, RPMLevelThread); the database's own procedures are not
 * part of this code base. Registered in db/services.sql (CREATE ALIAS); each works on the tables
 * of that file and of db/schema.sql. Written from the callers: the arguments they pass and the
 * result columns they read.
 */
package dbstubs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.h2.tools.SimpleResultSet;

public class ServicesProcedures
{
    /** SQLCODE of "no row found", which SendMessages takes as success from SP_D_ALERT */
    private static final int NOT_FOUND = 100;

    /** EXTERNAL_ACTION_MONITOR.STATE of a failed action (ExternalWorkflowCaller.FAILURE_STATE) */
    private static final int FAILURE_STATE = 3;

    /** EXTERNAL_ACTION_MONITOR.STATE of a successful action */
    private static final int SUCCESS_STATE = 1;

    /** TMT_WBS.LEVEL_LOCK of the projects to level (RPMLevelThread step 2) and being leveled (step 5) */
    private static final int LOCKED_TO_LEVEL = 900;
    private static final int LOCKED_LEVELING = 999;

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    private static ResultSet error(int code)
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addRow(new Object[] {new Integer(code)});
        return rs;
    }

    private static int update(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    private static List rows(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        List rows = new ArrayList();
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next())
            {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++)
                {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
        }
        finally
        {
            ps.close();
        }
        return rows;
    }

    // ------------------------------------------------------------------ mail alerts

    /**
     * SP_S_ALERT(0): the queued alerts (ALERT_QUEUE) of resources that have an e-mail address, in
     * the order SendMessages groups them into mails (recipient, user, sender, subject), with the
     * columns it reads; the rows handed out are marked SENDING = 1 for SP_D_ALERT.
     */
    public static ResultSet selectAlerts(Connection c, Integer flag) throws SQLException
    {
        SimpleResultSet result = new SimpleResultSet();
        result.addColumn("TO_ADDRESS", Types.VARCHAR, 255, 0);
        result.addColumn("LOGON_NAME", Types.VARCHAR, 255, 0);
        result.addColumn("ALERT_MESSAGE", Types.VARCHAR, 4000, 0);
        result.addColumn("FROM_ADDRESS", Types.VARCHAR, 255, 0);
        result.addColumn("SUBJECT", Types.VARCHAR, 255, 0);
        result.addColumn("PMO_ELEMENT_ID", Types.VARCHAR, 32, 0);
        result.addColumn("VALUE_LIST", Types.VARCHAR, 4000, 0);
        if (isColumnListCall(c))
        {
            return result;
        }
        List alerts = rows(c, "SELECT R.E_MAIL_ADDRESS, R.LOGON_NAME, Q.ALERT_MESSAGE, Q.FROM_ADDRESS, Q.SUBJECT,"
                + " Q.PMO_ELEMENT_ID, Q.VALUE_LIST, Q.ALERT_ID FROM ALERT_QUEUE Q JOIN RESOURCES R ON R.RESOURCE_ID = Q.RESOURCE_ID"
                + " WHERE R.E_MAIL_ADDRESS IS NOT NULL AND R.E_MAIL_ADDRESS <> ''"
                + " ORDER BY R.E_MAIL_ADDRESS, R.LOGON_NAME, Q.FROM_ADDRESS, Q.SUBJECT, Q.ALERT_ID", new Object[0]);
        for (Iterator i = alerts.iterator(); i.hasNext(); )
        {
            Object[] alert = (Object[]) i.next();
            update(c, "UPDATE ALERT_QUEUE SET SENDING = 1 WHERE ALERT_ID = ?", new Object[] {alert[7]});
            result.addRow(new Object[] {alert[0], alert[1], alert[2], alert[3], alert[4], alert[5], alert[6]});
        }
        return result;
    }

    /**
     * SP_D_ALERT(0): takes the alerts handed out by SP_S_ALERT off the queue; column 1 is 0 when
     * some were removed, 100 (not found) when there were none.
     */
    public static ResultSet deleteAlerts(Connection c, Integer flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        int removed = update(c, "DELETE FROM ALERT_QUEUE WHERE SENDING = 1", new Object[0]);
        return error(removed > 0 ? 0 : NOT_FOUND);
    }

    // ------------------------------------------------------------------ scheduled processes

    /**
     * SP_SCHED_PROCESSES(0): runs each scheduled process that is due (SCHED_PROCESSES.NEXT_RUN
     * reached), that is the stored procedure it names, without arguments; keeps the run time and
     * the procedure's ERROR (or the SQL error code when it failed) and sets the next run
     * REPEAT_MINUTES later (none when 0 or null: the process ran once).
     */
    public static ResultSet runScheduledProcesses(Connection c, Integer flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        List due = rows(c, "SELECT PROCESS_ID, PROC_NAME FROM SCHED_PROCESSES WHERE REC_STATUS <> 'D'"
                + " AND NEXT_RUN <= CURRENT_TIMESTAMP ORDER BY NEXT_RUN", new Object[0]);
        for (Iterator i = due.iterator(); i.hasNext(); )
        {
            Object[] process = (Object[]) i.next();
            int code = runProcedure(c, (String) process[1]);
            update(c, "UPDATE SCHED_PROCESSES SET LAST_RUN = CURRENT_TIMESTAMP, LAST_ERROR = ?,"
                    + " NEXT_RUN = CASE WHEN REPEAT_MINUTES > 0 THEN DATEADD(MINUTE, REPEAT_MINUTES, NEXT_RUN) END"
                    + " WHERE PROCESS_ID = ?", new Object[] {new Integer(code), process[0]});
        }
        return error(0);
    }

    private static int runProcedure(Connection c, String name) throws SQLException
    {
        if (name == null || !name.trim().matches("[A-Za-z_][A-Za-z0-9_]*"))
        {
            return -1;
        }
        CallableStatement call = null;
        try
        {
            call = c.prepareCall("{call " + name.trim() + "()}");
            if (!call.execute())
            {
                return 0;
            }
            ResultSet rs = call.getResultSet();
            ResultSetMetaData meta = rs.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); i++)
            {
                if ("ERROR".equalsIgnoreCase(meta.getColumnLabel(i)))
                {
                    return rs.next() ? rs.getInt(i) : 0;
                }
            }
            return 0;
        }
        catch (SQLException e)
        {
            return e.getErrorCode() != 0 ? e.getErrorCode() : -1;
        }
        finally
        {
            if (call != null)
            {
                call.close();
            }
        }
    }

    // ------------------------------------------------------------------ workflow thread

    /**
     * SP_CLEAN_EXTERNAL_ACTION(elementId, workflowId, 0, null): called once every external action
     * of the element in the workflow has finished; marks them cleaned (REC_STATUS 'C'), to be
     * taken by SP_PROCESS_PENDING_WKF.
     */
    public static ResultSet cleanExternalAction(Connection c, String elementId, String workflowId, Integer flag,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        update(c, "UPDATE EXTERNAL_ACTION_MONITOR SET REC_STATUS = 'C' WHERE REC_STATUS = 'D'"
                + " AND ELEMENT_ID IS NOT DISTINCT FROM ? AND WORKFLOW_ID IS NOT DISTINCT FROM ?",
                new Object[] {elementId, workflowId});
        return error(0);
    }

    /**
     * SP_PROCESS_PENDING_WKF(): the workflows waiting for their external actions whose actions
     * are all done and cleaned: keeps the outcome in TMT_WORKFLOWS.OUTCOME_ID (1 all succeeded,
     * 3 one failed) and takes the cleaned actions off the monitor.
     */
    public static ResultSet processPendingWorkflows(Connection c) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        List done = rows(c, "SELECT WORKFLOW_ID, MAX(CASE WHEN STATE = ? THEN 1 ELSE 0 END) FROM EXTERNAL_ACTION_MONITOR"
                + " WHERE REC_STATUS = 'C' AND WORKFLOW_ID IS NOT NULL GROUP BY WORKFLOW_ID",
                new Object[] {new Integer(FAILURE_STATE)});
        for (Iterator i = done.iterator(); i.hasNext(); )
        {
            Object[] workflow = (Object[]) i.next();
            int outcome = ((Number) workflow[1]).intValue() == 1 ? FAILURE_STATE : SUCCESS_STATE;
            update(c, "UPDATE TMT_WORKFLOWS SET OUTCOME_ID = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                    new Object[] {new Integer(outcome), workflow[0]});
        }
        update(c, "DELETE FROM EXTERNAL_ACTION_MONITOR WHERE REC_STATUS = 'C'", new Object[0]);
        return error(0);
    }

    // ------------------------------------------------------------------ CleanSessions

    /**
     * SP_CLEAN_SESSIONS(): removes the stale web-service sessions, those whose user is deleted or
     * gone, with the objects they had checked out.
     */
    public static ResultSet cleanSessions(Connection c) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        String stale = "SELECT S.SESSION_ID FROM WEBAPI_SESSION_MONITOR S LEFT JOIN RESOURCES R ON R.RESOURCE_ID = S.RESOURCE_ID"
                + " WHERE R.RESOURCE_ID IS NULL OR R.REC_STATUS = 'D'";
        update(c, "DELETE FROM WEBAPI_SESSION_CHECKOUTS WHERE SESSION_ID IN (" + stale + ")", new Object[0]);
        update(c, "DELETE FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID IN (" + stale + ")", new Object[0]);
        return error(0);
    }

    // ------------------------------------------------------------------ leveling

    /**
     * SP_RES_DEP_FOR_PROJ(ids, type, 0), as RPMLevelThread calls it with empty ids:
     * type 4, the resource dependencies of the projects locked to level (LEVEL_LOCK 900): projects
     * that share a resource (RESOURCE_ASSIGNMENTS) form one network, numbered from 1 in
     * LEVEL_NETWORK and, as the order to level them in, LEVEL_INDEX;
     * type 5, the projects being leveled (LEVEL_LOCK 999): their elements' leveled dates are their
     * scheduled dates (this stand-in does not move work between periods), no conflict, state 1.
     * Column ERROR: 0.
     */
    public static ResultSet levelProjects(Connection c, String ids, Integer type, Integer flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return error(0);
        }
        if (type != null && type.intValue() == 4)
        {
            List projects = rows(c, "SELECT PROJECT_ID FROM TMT_WBS WHERE (TYPE_ID = 1 OR TYPE_ID = 154) AND LEVEL_LOCK = ?"
                    + " ORDER BY PROJECT_ID", new Object[] {new Integer(LOCKED_TO_LEVEL)});
            List links = rows(c, "SELECT DISTINCT A.PROJECT_ID, B.PROJECT_ID FROM RESOURCE_ASSIGNMENTS A JOIN RESOURCE_ASSIGNMENTS B"
                    + " ON A.RESOURCE_ID = B.RESOURCE_ID AND A.PROJECT_ID <> B.PROJECT_ID", new Object[0]);
            Map network = new HashMap();
            int count = 0;
            for (Iterator i = projects.iterator(); i.hasNext(); )
            {
                String project = (String) ((Object[]) i.next())[0];
                if (network.containsKey(project))
                {
                    continue;
                }
                Integer number = new Integer(++count);
                List reached = new ArrayList();
                reached.add(project);
                network.put(project, number);
                for (int r = 0; r < reached.size(); r++)
                {
                    for (Iterator l = links.iterator(); l.hasNext(); )
                    {
                        Object[] link = (Object[]) l.next();
                        if (reached.get(r).equals(link[0]) && !network.containsKey(link[1]))
                        {
                            network.put(link[1], number);
                            reached.add(link[1]);
                        }
                    }
                }
            }
            for (Iterator i = projects.iterator(); i.hasNext(); )
            {
                String project = (String) ((Object[]) i.next())[0];
                update(c, "UPDATE TMT_WBS SET LEVEL_NETWORK = ?, LEVEL_INDEX = ? WHERE (TYPE_ID = 1 OR TYPE_ID = 154) AND PROJECT_ID = ?",
                        new Object[] {network.get(project), network.get(project), project});
            }
        }
        else if (type != null && type.intValue() == 5)
        {
            update(c, "UPDATE TMT_WBS SET LEVEL_START = SCHED_START, LEVEL_FINISH = SCHED_FINISH, LEVEL_DURATION = SCHED_DURATION,"
                    + " LEVEL_CONFLICT = 0, LEVEL_STATE = 1 WHERE PROJECT_ID IN (SELECT PROJECT_ID FROM TMT_WBS"
                    + " WHERE (TYPE_ID = 1 OR TYPE_ID = 154) AND LEVEL_LOCK = ?)", new Object[] {new Integer(LOCKED_LEVELING)});
        }
        return error(0);
    }
}
