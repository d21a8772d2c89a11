/*
 * Stand-in for the RPM database's stored procedures of the workflow module: the association of
 * processes with projects (WorkflowManager), starting a process on an element and suspending,
 * resuming and cancelling it (WorkflowManager, RunningWorkflowProcessManager), the workflow role
 * mappings of a project (WorkflowRoleMappingManager) and the external actions
 * (ExternalActionManager). The real procedures are not part of this code base. Each method is
 * registered in H2 (db/workflow.sql, CREATE ALIAS) under the procedure's name and works on the
 * tables of db/workflow.sql. Written from the callers: the arguments they pass, and what they read
 * back (ERROR: 0 or an error code, column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.h2.tools.SimpleResultSet;

public class WorkflowProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;
    /** the process is already running on the element, or it hangs: WorkflowManager.startProcess
     * then looks the running process up on the element */
    private static final int ALREADY_RUNNING_OR_HANGED = 200340;

    /** TMT_WORKFLOWS.END_CYCLE of the states (EnumeratedTypeInitializer, WorkflowState) */
    static final String OPEN = "0";
    static final String CLOSED = "1";
    static final String SUSPENDED = "2";
    static final String HANGED = "3";
    static final String CANCELED = "7";

    /** TYPE_ID of a running process (RunningWorkflowProcess, WorkflowStepNotification) */
    static final int RUNNING_PROCESS_TYPE = 70;

    /** WORKFLOW_REPLIES.REPLY_TYPE of a received (visible) communication and of a sent one */
    static final int REPLY_RECEIVED = 31;
    static final int REPLY_SENT = 0;

    private static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    /** the table of an element of a workflow table type (WorkflowTypeUtil, WorkflowAttachmentUtil) */
    static String tableOf(int tableType)
    {
        switch (tableType)
        {
            case 1:
                return "TMT_WBS";
            case 3:
                return "TMT_CRI";
            case 4:
                return "TMT_DOCUMENTS";
            default:
                return null;
        }
    }

    /** the element's name and the name of its project: {name, project name}, null if none */
    static String[] names(Connection c, int tableType, String id) throws SQLException
    {
        String table = tableOf(tableType);
        if (table == null)
        {
            Object[] resource = WbsProcedures.row(c, "SELECT FULL_NAME FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {id});
            return resource == null ? null : new String[] {(String) resource[0], (String) resource[0]};
        }
        Object[] element = WbsProcedures.row(c, "SELECT E.ELEMENT_NAME, P.ELEMENT_NAME FROM " + table + " E"
                + " LEFT JOIN TMT_WBS P ON P.ELEMENT_ID = E.PROJECT_ID WHERE E.ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return null;
        }
        return new String[] {(String) element[0], element[1] != null ? (String) element[1] : (String) element[0]};
    }

    static String projectOf(Connection c, int tableType, String id) throws SQLException
    {
        String table = tableOf(tableType);
        if (table == null)
        {
            return null;
        }
        Object[] element = WbsProcedures.row(c, "SELECT PROJECT_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        return element == null || element[0] == null ? id : (String) element[0];
    }

    /** the next number of a group of workflow rows (TMT_WORKFLOWS.WKF_GROUP_ID) */
    static Integer nextGroup(Connection c) throws SQLException
    {
        Object[] max = WbsProcedures.row(c, "SELECT COALESCE(MAX(WKF_GROUP_ID), 0) + 1 FROM TMT_WORKFLOWS", new Object[0]);
        return new Integer(((Number) max[0]).intValue());
    }

    /**
     * a reply (WORKFLOW_REPLIES) of a resource to a workflow row: received (31) or sent (0), in no
     * folder yet (status 0), with the items of the step's checklist (';'-separated, none if null)
     */
    static void addReply(Connection c, String workflowId, Integer group, String resourceId, int replyType, String checklist)
            throws SQLException
    {
        String replyId = WbsProcedures.newId();
        Object[] resource = WbsProcedures.row(c, "SELECT E_MAIL_ADDRESS FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {resourceId});
        WbsProcedures.update(c, "INSERT INTO WORKFLOW_REPLIES (WKF_REPLY_ID, ELEMENT_ID, GROUP_ID, RESOURCE_ID, REPLY_TYPE, REPLY_STATUS,"
                + " COMPLETED, NOTIFIED_FLAG, MARKED_READ, EMAIL_ADDRESS, WEIGHT_PERCENT, CONFIG_FLAG, TIMESHEET_MINUTES, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, 0, '0', '0', '0', ?, 0, 0, 0, CURRENT_TIMESTAMP)",
                new Object[] {replyId, workflowId, group == null ? null : group.toString(), resourceId,
                        new Integer(replyType), resource == null ? null : resource[0]});
        addChecklist(c, replyId, checklist);
    }

    /** the checklist items (WKF_CHECKLIST, ChecklistItem 337) of a reply, not ticked */
    static void addChecklist(Connection c, String replyId, String checklist) throws SQLException
    {
        String[] items = checklist == null ? new String[0] : checklist.split(";");
        for (int i = 0; i < items.length; i++)
        {
            WbsProcedures.update(c, "INSERT INTO WKF_CHECKLIST (WKF_REPLY_ID, CHECKLIST_ID, CHECKLIST_NAME, WEIGHT_PERCENT, SELECTED_REASON,"
                    + " CONFIG_FLAG, TYPE_ID, REC_DATETIME) VALUES (?, ?, ?, 0, '0', 0, 337, CURRENT_TIMESTAMP)",
                    new Object[] {replyId, WbsProcedures.newId(), items[i].trim()});
        }
    }

    // ------------------------------------------------------------------ processes and projects

    /**
     * SP_U_PRJ_PROCESS(projectId, processId, flag, userId): associates a process with a project
     * (flag 1, 3 as its default) or takes the association away (0). An associated process brings
     * the workflow roles of its steps (TMT_WORKFLOW_CYCLES.PARTICIPANTS) into the project's role
     * mappings.
     */
    public static ResultSet updateProjectProcess(Connection c, String projectId, String processId, Integer flag, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] process = WbsProcedures.row(c, "SELECT ELEMENT_ID FROM TMT_WORKFLOW_CYCLES WHERE ELEMENT_ID = ? AND TYPE_ID = 70",
                new Object[] {processId});
        if (process == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if (flag == null || flag.intValue() == 0)
        {
            WbsProcedures.update(c, "DELETE FROM PROJECT_WKF_PROCESS WHERE PROJECT_ID = ? AND PROCESS_ID = ?", new Object[] {projectId, processId});
            return result(OK, processId);
        }
        if (WbsProcedures.update(c, "UPDATE PROJECT_WKF_PROCESS SET CONFIG_FLAG = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE PROJECT_ID = ? AND PROCESS_ID = ?", new Object[] {flag, userId, projectId, processId}) == 0)
        {
            WbsProcedures.update(c, "INSERT INTO PROJECT_WKF_PROCESS (PROJECT_ID, PROCESS_ID, CONFIG_FLAG, REC_USER, REC_DATETIME)"
                    + " VALUES (?, ?, ?, ?, CURRENT_TIMESTAMP)", new Object[] {projectId, processId, flag, userId});
        }
        List steps = WbsProcedures.rows(c, "SELECT PARTICIPANTS FROM TMT_WORKFLOW_CYCLES WHERE PARENT_ID = ? AND PARTICIPANTS IS NOT NULL",
                new Object[] {processId});
        for (int j = 0; j < steps.size(); j++)
        {
            String[] roles = ((String) ((Object[]) steps.get(j))[0]).split(",");
            for (int i = 0; i < roles.length; i++)
            {
                WbsProcedures.update(c, "MERGE INTO PROJECT_WKF_ROLES T USING (VALUES (CAST(? AS VARCHAR(32)), CAST(? AS VARCHAR(32))))"
                        + " S(PROJECT_ID, WKF_ROLE_ID) ON T.PROJECT_ID = S.PROJECT_ID AND T.WKF_ROLE_ID = S.WKF_ROLE_ID"
                        + " WHEN NOT MATCHED THEN INSERT (PROJECT_ID, WKF_ROLE_ID, REC_USER, REC_DATETIME)"
                        + " VALUES (S.PROJECT_ID, S.WKF_ROLE_ID, ?, CURRENT_TIMESTAMP)", new Object[] {projectId, roles[i].trim(), userId});
            }
        }
        return result(OK, processId);
    }

    /**
     * SP_A_WORKFLOW(tableType, targetId, processId, userId): starts a process on an element
     * (table type 1 work element, 3 scope element, 4 document): a new group of workflow rows with
     * the running process (TYPE_ID 70), open at the process's first step (WKF_DEF_ID, its name the
     * SUBJECT), which is also the step's notification, received by the resources mapped to the
     * step's roles in the project (by the starter where none is) and sent by the starter. A step
     * that no role answers hangs: the run is kept (committed) in state Hanged and 200340 returned,
     * as when the process already runs on the element.
     */
    public static ResultSet startWorkflow(Connection c, Integer tableType, String targetId, String processId, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        int type = tableType == null ? 0 : tableType.intValue();
        Object[] process = WbsProcedures.row(c, "SELECT ELEMENT_NAME, RANK FROM TMT_WORKFLOW_CYCLES WHERE ELEMENT_ID = ? AND TYPE_ID = 70",
                new Object[] {processId});
        Object[] step = WbsProcedures.row(c, "SELECT ELEMENT_ID, ELEMENT_NAME, PARTICIPANTS, CHECKLIST FROM TMT_WORKFLOW_CYCLES WHERE PARENT_ID = ?"
                + " ORDER BY RANK", new Object[] {processId});
        String[] names = names(c, type, targetId);
        if (process == null || step == null || names == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Object[] running = WbsProcedures.row(c, "SELECT W.ELEMENT_ID FROM TMT_WORKFLOWS W JOIN TMT_WORKFLOW_CYCLES D ON D.ELEMENT_ID = W.WKF_DEF_ID"
                + " WHERE D.PARENT_ID = ? AND W.PARENT_ID = ? AND W.TYPE_ID = 70 AND W.REC_STATUS <> 'D' AND W.END_CYCLE IN ('0', '2', '3')",
                new Object[] {processId, targetId});
        if (running != null)
        {
            return result(ALREADY_RUNNING_OR_HANGED, (String) running[0]);
        }
        boolean hanged = step[2] == null;
        String id = WbsProcedures.newId();
        Integer group = nextGroup(c);
        Object[] author = WbsProcedures.row(c, "SELECT E_MAIL_ADDRESS FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {userId});
        WbsProcedures.update(c, "INSERT INTO TMT_WORKFLOWS (ELEMENT_ID, LEVEL_ID, TYPE_ID, MAX_RANK, CHILD_COUNT, DELETED_COUNT, WKF_DEF_ID,"
                + " ELEMENT_NAME, PARENT_ID, PARENT_TYPE, REQUEST_ID, WKF_PRIORITY, CREATED_DATE, AUTHOR_ID, EMAIL_ADDRESS, OUTCOME_ID,"
                + " WKF_STATUS, END_CYCLE, REC_USER, REC_STATUS, REC_DATETIME, RANK, SUBJECT, PROJECT_NAME, ATTACHED_NAME, WKF_GROUP_ID)"
                + " VALUES (?, 1, 70, 0, 0, 0, ?, ?, ?, ?, 0, 0, CURRENT_TIMESTAMP, ?, ?, 0, 2, ?, ?, 'A', CURRENT_TIMESTAMP, ?, ?, ?, ?, ?)",
                new Object[] {id, step[0], process[0], targetId, tableType, userId, author == null ? null : author[0],
                        hanged ? HANGED : OPEN, userId, process[1], step[1], names[1], names[0], group});
        WbsProcedures.update(c, "INSERT INTO WKF_ATTACHMENTS (WORKFLOW_ID, ATTACHMENT_ID, TABLE_TYPE, CONFIG_FLAG) VALUES (?, ?, ?, 0)",
                new Object[] {id, targetId, tableType});
        if (hanged)
        {
            // the hanged run stays although the caller rolls back on the error code
            if (!c.getAutoCommit())
            {
                c.commit();
            }
            return result(ALREADY_RUNNING_OR_HANGED, id);
        }
        String projectId = projectOf(c, type, targetId);
        List mapped = WbsProcedures.rows(c, "SELECT DISTINCT RESOURCE_ID FROM PROJECT_WKF_ROLES WHERE PROJECT_ID = ? AND RESOURCE_ID IS NOT NULL"
                + " AND POSITION(',' || WKF_ROLE_ID || ',' IN ',' || ? || ',') > 0", new Object[] {projectId, step[2]});
        boolean starterReceives = mapped.isEmpty();
        for (int i = 0; i < mapped.size(); i++)
        {
            String resourceId = (String) ((Object[]) mapped.get(i))[0];
            addReply(c, id, group, resourceId, REPLY_RECEIVED, (String) step[3]);
            starterReceives |= resourceId.equals(userId);
        }
        if (starterReceives && mapped.size() > 0)
        {
            return result(OK, id);
        }
        addReply(c, id, group, userId, starterReceives ? REPLY_RECEIVED : REPLY_SENT, starterReceives ? (String) step[3] : null);
        return result(OK, id);
    }

    /** the running process of a group, whose state the procedures change */
    private static Object[] runningProcess(Connection c, Integer group) throws SQLException
    {
        return WbsProcedures.row(c, "SELECT ELEMENT_ID, END_CYCLE, STATE_CHANGE_WKF FROM TMT_WORKFLOWS WHERE WKF_GROUP_ID = ?"
                + " AND TYPE_ID = 70 AND REC_STATUS <> 'D'", new Object[] {group});
    }

    /**
     * SP_SUSPEND_WKF_PROCESS(groupId, userId): suspends the running process of the group (and its
     * step), keeping the state it had (open or hanged) for the resume.
     */
    public static ResultSet suspendWorkflow(Connection c, Integer group, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] running = runningProcess(c, group);
        if (running == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET STATE_CHANGE_WKF = END_CYCLE, END_CYCLE = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE WKF_GROUP_ID = ? AND END_CYCLE IN ('0', '3')", new Object[] {SUSPENDED, userId, group});
        return result(OK, (String) running[0]);
    }

    /** SP_RESUME_WKF_PROCESS(groupId, userId): the suspended rows of the group get back the state they had */
    public static ResultSet resumeWorkflow(Connection c, Integer group, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] running = runningProcess(c, group);
        if (running == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET END_CYCLE = COALESCE(STATE_CHANGE_WKF, ?), STATE_CHANGE_WKF = NULL, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE WKF_GROUP_ID = ? AND END_CYCLE = ?", new Object[] {OPEN, userId, group, SUSPENDED});
        return result(OK, (String) running[0]);
    }

    /**
     * SP_CLOSE_WKF_PROCESS(groupId, userId): cancels the running process of the group (the
     * cancelWorkflow operation): its rows still running are canceled and closed now.
     */
    public static ResultSet closeWorkflow(Connection c, Integer group, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] running = runningProcess(c, group);
        if (running == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET END_CYCLE = ?, CLOSED_DATE = CURRENT_TIMESTAMP, STATE_CHANGE_WKF = NULL, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE WKF_GROUP_ID = ? AND END_CYCLE IN ('0', '2', '3')", new Object[] {CANCELED, userId, group});
        return result(OK, (String) running[0]);
    }

    // ------------------------------------------------------------------ role mappings

    /**
     * SP_U_PRJ_WKF_ROLE(projectId, roleId, securityId, contactGroupId, resourceId, 0, userId):
     * maps a workflow role of a project to a security role, a contact group and a resource (null
     * where not given).
     */
    public static ResultSet updateProjectRole(Connection c, String projectId, String roleId, String securityId, String groupId,
            String resourceId, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        if (WbsProcedures.update(c, "UPDATE PROJECT_WKF_ROLES SET SECURITY_ID = ?, GROUP_ID = ?, RESOURCE_ID = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE PROJECT_ID = ? AND WKF_ROLE_ID = ?",
                new Object[] {securityId, groupId, resourceId, userId, projectId, roleId}) == 0)
        {
            if (WbsProcedures.row(c, "SELECT ELEMENT_ID FROM WKF_ROLES WHERE ELEMENT_ID = ?", new Object[] {roleId}) == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
            WbsProcedures.update(c, "INSERT INTO PROJECT_WKF_ROLES (PROJECT_ID, WKF_ROLE_ID, SECURITY_ID, GROUP_ID, RESOURCE_ID, REC_USER,"
                    + " REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", new Object[] {projectId, roleId, securityId, groupId, resourceId, userId});
        }
        return result(OK, roleId);
    }

    /**
     * SP_S_PRJ_WKF_ROLE(projectId, null, 0, userId): the workflow roles of a project (those of its
     * processes), which WbsManager adds to its loaded role mappings where missing: the role's ID
     * (column 1) and name (column 4).
     */
    public static ResultSet selectProjectRoles(Connection c, String projectId, String unused, Integer flag, String userId)
            throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT R.WKF_ROLE_ID, R.PROJECT_ID, R.SECURITY_ID, W.ELEMENT_NAME"
                + " FROM PROJECT_WKF_ROLES R JOIN WKF_ROLES W ON W.ELEMENT_ID = R.WKF_ROLE_ID WHERE R.PROJECT_ID = ? ORDER BY W.ELEMENT_NAME");
        ps.setString(1, projectId);
        return ps.executeQuery();
    }

    // ------------------------------------------------------------------ external actions

    /**
     * SP_I_EXTERNAL_ACTIONS(name, parentId, typeId, userId): a new external action or category
     * under its parent (none for a top category); returns its ID.
     */
    public static ResultSet insertExternalAction(Connection c, String name, String parentId, Integer typeId, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        String rank = "";
        int level = 1;
        if (parentId != null)
        {
            Object[] parent = WbsProcedures.row(c, "SELECT RANK, LEVEL_ID, MAX_RANK FROM TMT_EXTERNAL_ACTIONS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                    new Object[] {parentId});
            if (parent == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
            rank = parent[0] == null ? "" : (String) parent[0];
            level = (parent[1] == null ? 0 : ((Number) parent[1]).intValue()) + 1;
        }
        Object[] max = WbsProcedures.row(c, "SELECT COUNT(*) + 1 FROM TMT_EXTERNAL_ACTIONS WHERE " + (parentId == null ? "PARENT_ID IS NULL" : "PARENT_ID = ?"),
                parentId == null ? new Object[0] : new Object[] {parentId});
        String id = WbsProcedures.newId();
        WbsProcedures.update(c, "INSERT INTO TMT_EXTERNAL_ACTIONS (ELEMENT_ID, RANK, PARENT_ID, TYPE_ID, LEVEL_ID, MAX_RANK, CHILD_COUNT,"
                + " DELETED_COUNT, ELEMENT_NAME, REC_STATUS, REC_USER, ACTION_TYPE, ELEMENT_TYPES, CONFIG_FLAG)"
                + " VALUES (?, ?, ?, ?, ?, 0, 0, 0, ?, 'A', ?, 0, '0', 0)",
                new Object[] {id, rank + String.format("%08d", new Object[] {max[0]}), parentId, typeId, new Integer(level), name, userId});
        if (parentId != null)
        {
            WbsProcedures.update(c, "UPDATE TMT_EXTERNAL_ACTIONS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1, MAX_RANK = COALESCE(MAX_RANK, 0) + 1"
                    + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        }
        return result(OK, id);
    }

    /** SP_D_EXTERNAL_ACTIONS(id, parentId, 'X', userId): the action or category and what is under it are marked deleted */
    public static ResultSet deleteExternalAction(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] action = WbsProcedures.row(c, "SELECT RANK FROM TMT_EXTERNAL_ACTIONS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {id});
        if (action == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE TMT_EXTERNAL_ACTIONS SET REC_STATUS = 'D', REC_USER = ? WHERE ELEMENT_ID = ? OR RANK LIKE ?",
                new Object[] {userId, id, action[0] + "_%"});
        if (parentId != null)
        {
            WbsProcedures.update(c, "UPDATE TMT_EXTERNAL_ACTIONS SET CHILD_COUNT = CHILD_COUNT - 1, DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1"
                    + " WHERE ELEMENT_ID = ? AND CHILD_COUNT > 0", new Object[] {parentId});
        }
        return result(OK, id);
    }

    /** SP_U_EXTERNAL_ACTIONS(id, name, actionType, elementTypes, path, userId): the name and web service of an action */
    public static ResultSet updateExternalAction(Connection c, String id, String name, Integer actionType, Integer elementTypes, String path,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE TMT_EXTERNAL_ACTIONS SET ELEMENT_NAME = ?, ACTION_TYPE = ?, ELEMENT_TYPES = ?, PATH = ?,"
                + " REC_USER = ? WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {name, actionType, elementTypes == null ? null : elementTypes.toString(), path, userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_EA_STATE(id, blocking, userId): whether the workflow waits for the action (CONFIG_FLAG 1) */
    public static ResultSet updateExternalActionState(Connection c, String id, Boolean blocking, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE TMT_EXTERNAL_ACTIONS SET CONFIG_FLAG = ?, REC_USER = ? WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {new Integer(Boolean.TRUE.equals(blocking) ? 1 : 0), userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }
}
