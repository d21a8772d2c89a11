/*
 * Stand-in for the RPM database's stored procedures of the communications module: sending a
 * notification or a staffing request and deleting a communication (CommunicationManager), and the
 * replies of its recipients: read flag, folder, comments, response state, effort, checklist and
 * completion (WorkflowResponseManager, WorkflowResponseChecklistManager). The real procedures are
 * not part of this code base. Each method is registered in H2 (db/communications.sql, CREATE
 * ALIAS) under the procedure's name and works on the tables of db/communications.sql and
 * db/workflow.sql. Written from the callers: the arguments they pass, and what they read back
 * (ERROR: 0 or an error code, column 2: the new communication's ID).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.h2.tools.SimpleResultSet;

public class CommunicationProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** the table type of an attachment, by the table that holds it (WorkflowAttachmentUtil) */
    private static final String[] ATTACHMENT_TABLES = {"TMT_WBS", "TMT_CRI", "TMT_DOCUMENTS"};
    private static final int[] ATTACHMENT_TABLE_TYPES = {1, 3, 4};
    private static final int RESOURCE_TABLE_TYPE = 7;

    private static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    private static int tableTypeOf(Connection c, String attachmentId) throws SQLException
    {
        for (int i = 0; i < ATTACHMENT_TABLES.length; i++)
        {
            if (WbsProcedures.row(c, "SELECT ELEMENT_ID FROM " + ATTACHMENT_TABLES[i] + " WHERE ELEMENT_ID = ?", new Object[] {attachmentId}) != null)
            {
                return ATTACHMENT_TABLE_TYPES[i];
            }
        }
        return RESOURCE_TABLE_TYPE;
    }

    /**
     * SP_SEND_WORKFLOW(1, attachmentId, cycleId, attachmentTypeId, revision, 0, 0, dueDate, 0,
     * subject, comments, recipients, null, null, 0, authorId): a new notification or staffing
     * request (the type of its cycle), attached to an element, with a received reply for each
     * recipient (the IDs in the list, comma-terminated) and a sent one for the author; returns its ID.
     */
    public static ResultSet sendWorkflow(Connection c, Integer flag, String attachmentId, String cycleId, Integer attachmentTypeId,
            String revision, Integer a5, Integer a6, String dueDate, Integer a8, String subject, String comments, String recipients,
            String a12, String a13, Integer a14, String authorId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] cycle = WbsProcedures.row(c, "SELECT TYPE_ID, ELEMENT_NAME FROM TMT_WORKFLOW_CYCLES WHERE ELEMENT_ID = ?", new Object[] {cycleId});
        if (cycle == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Integer tableType = null;
        String[] names = null;
        if (attachmentId != null)
        {
            tableType = new Integer(tableTypeOf(c, attachmentId));
            names = WorkflowProcedures.names(c, tableType.intValue(), attachmentId);
            if (names == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
        }
        String id = WbsProcedures.newId();
        Integer group = WorkflowProcedures.nextGroup(c);
        Object[] author = WbsProcedures.row(c, "SELECT E_MAIL_ADDRESS FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {authorId});
        WbsProcedures.update(c, "INSERT INTO TMT_WORKFLOWS (ELEMENT_ID, LEVEL_ID, TYPE_ID, MAX_RANK, CHILD_COUNT, DELETED_COUNT, WKF_DEF_ID,"
                + " ELEMENT_NAME, PARENT_ID, PARENT_TYPE, REQUEST_ID, REVISION, WKF_PRIORITY, CREATED_DATE, AUTHOR_ID, EMAIL_ADDRESS,"
                + " OUTCOME_ID, WKF_STATUS, END_CYCLE, EXPIRES_DATE, REC_USER, REC_STATUS, REC_DATETIME, SUBJECT, DESCRIPTION, PROJECT_NAME,"
                + " ATTACHED_NAME, WKF_GROUP_ID) VALUES (?, 1, ?, 0, 0, 0, ?, ?, ?, ?, 0, ?, 0, CURRENT_TIMESTAMP, ?, ?, 0, 0, ?, ?, ?, 'A',"
                + " CURRENT_TIMESTAMP, ?, ?, ?, ?, ?)",
                new Object[] {id, cycle[0], cycleId, cycle[1], attachmentId, tableType, revision, authorId, author == null ? null : author[0],
                        WorkflowProcedures.OPEN, dueDate == null ? null : java.sql.Timestamp.valueOf(dueDate.trim().replaceFirst(" (\\d):", " 0$1:")),
                        authorId, subject, comments, names == null ? null : names[1], names == null ? null : names[0], group});
        if (attachmentId != null)
        {
            WbsProcedures.update(c, "INSERT INTO WKF_ATTACHMENTS (WORKFLOW_ID, ATTACHMENT_ID, TABLE_TYPE, CONFIG_FLAG) VALUES (?, ?, ?, 0)",
                    new Object[] {id, attachmentId, tableType});
        }
        boolean authorReceives = false;
        if (recipients != null)
        {
            String[] ids = recipients.split(",");
            for (int i = 0; i < ids.length; i++)
            {
                String resourceId = ids[i].trim();
                if (resourceId.length() > 0)
                {
                    WorkflowProcedures.addReply(c, id, group, resourceId, WorkflowProcedures.REPLY_RECEIVED, null);
                    authorReceives |= resourceId.equals(authorId);
                }
            }
        }
        if (authorId != null && !authorReceives)
        {
            WorkflowProcedures.addReply(c, id, group, authorId, WorkflowProcedures.REPLY_SENT, null);
        }
        return result(OK, id);
    }

    /**
     * SP_D_WOKFLOW(id, parentId, 'X', userId): deletes a communication: the row and its replies
     * are marked deleted (the communication loads filter on REC_STATUS and the replies' folder).
     */
    public static ResultSet deleteWorkflow(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        if (WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET REC_STATUS = 'D', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {userId, id}) == 0)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE WORKFLOW_REPLIES SET REPLY_STATUS = 3 WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(OK, id);
    }

    /**
     * SP_U_WKF_CHECKLIST(checklistId, replyId, selectedReason, complete, resourceId): ticks a
     * checklist item of a reply (complete 1) or keeps the answer chosen for a vote.
     */
    public static ResultSet updateChecklist(Connection c, String checklistId, String replyId, String selectedReason, Integer complete,
            String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String selected = selectedReason != null ? selectedReason : (complete != null && complete.intValue() != 0 ? "1" : "0");
        int updated = WbsProcedures.update(c, "UPDATE WKF_CHECKLIST SET SELECTED_REASON = ?, CONFIG_FLAG = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE CHECKLIST_ID = ? AND WKF_REPLY_ID = ?", new Object[] {selected, complete, checklistId, replyId});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, checklistId);
    }

    private static ResultSet updateReplyOf(Connection c, String workflowId, String resourceId, String set, Object value) throws SQLException
    {
        int updated = WbsProcedures.update(c, "UPDATE WORKFLOW_REPLIES SET " + set + ", REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ? AND RESOURCE_ID = ?", new Object[] {value, workflowId, resourceId});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, workflowId);
    }

    private static ResultSet updateReply(Connection c, String replyId, String set, Object[] values) throws SQLException
    {
        Object[] args = new Object[values.length + 1];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = replyId;
        int updated = WbsProcedures.update(c, "UPDATE WORKFLOW_REPLIES SET " + set + ", REC_DATETIME = CURRENT_TIMESTAMP WHERE WKF_REPLY_ID = ?", args);
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, replyId);
    }

    /** SP_U_REPLY_READ(workflowId, read '1'/'0', resourceId): marks the resource's reply read or unread */
    public static ResultSet updateReplyRead(Connection c, String workflowId, String read, String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return updateReplyOf(c, workflowId, resourceId, "MARKED_READ = ?", read);
    }

    /**
     * SP_U_WKF_STATUS(workflowId, folder, resourceId): moves the resource's reply to a folder
     * (CommunicationsFolder: 31 inbox and 0 sent, that is the reply's own place, 1 archived, 2
     * deleted, 3 not visible).
     */
    public static ResultSet updateReplyFolder(Connection c, String workflowId, Integer folder, String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int status = folder == null || folder.intValue() == WorkflowProcedures.REPLY_RECEIVED ? 0 : folder.intValue();
        return updateReplyOf(c, workflowId, resourceId, "REPLY_STATUS = ?", new Integer(status));
    }

    /** SP_U_WKF_REPLY_DESC(replyId, comments, 0, resourceId): the comments of a reply (saved, not sent) */
    public static ResultSet updateReplyDescription(Connection c, String replyId, String comments, Integer flag, String resourceId)
            throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return updateReply(c, replyId, "DESCRIPTION = ?", new Object[] {comments});
    }

    /**
     * SP_U_WKF_REPLY(replyId, comments, state, resourceId): sends the reply to a staffing request:
     * its comments, response state (0, 1 accepted, 2 rejected) and date
     */
    public static ResultSet updateReply(Connection c, String replyId, String comments, String state, String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return updateReply(c, replyId, "DESCRIPTION = ?, COMPLETED = ?, REPLY_DATE = CURRENT_TIMESTAMP", new Object[] {comments, state});
    }

    /** SP_U_WKF_REPLY_MINUTE(replyId, minutes, resourceId): the effort spent on the reply */
    public static ResultSet updateReplyMinutes(Connection c, String replyId, Integer minutes, String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return updateReply(c, replyId, "TIMESHEET_MINUTES = ?", new Object[] {minutes});
    }

    /**
     * SP_WKF_REPLY_COMPLETED(replyId, 0, resourceId): the reply is sent (REPLY_DATE, NOTIFIED_FLAG
     * '1'). When every received reply of a running process's step has a response, the process moves on to its
     * next step (each recipient gets a new reply, with the next step's checklist; the sent replies keep theirs)
     * or, after the last one, is closed.
     */
    public static ResultSet completeReply(Connection c, String replyId, Integer flag, String resourceId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] reply = WbsProcedures.row(c, "SELECT ELEMENT_ID FROM WORKFLOW_REPLIES WHERE WKF_REPLY_ID = ?", new Object[] {replyId});
        if (reply == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE WORKFLOW_REPLIES SET REPLY_DATE = CURRENT_TIMESTAMP, NOTIFIED_FLAG = '1' WHERE WKF_REPLY_ID = ?",
                new Object[] {replyId});
        Object[] running = WbsProcedures.row(c, "SELECT D.PARENT_ID, D.RANK FROM TMT_WORKFLOWS W JOIN TMT_WORKFLOW_CYCLES D"
                + " ON D.ELEMENT_ID = W.WKF_DEF_ID WHERE W.ELEMENT_ID = ? AND W.TYPE_ID = 70 AND W.END_CYCLE = ?",
                new Object[] {reply[0], WorkflowProcedures.OPEN});
        if (running == null)
        {
            return result(OK, replyId);
        }
        List waiting = WbsProcedures.rows(c, "SELECT WKF_REPLY_ID FROM WORKFLOW_REPLIES WHERE ELEMENT_ID = ? AND REPLY_TYPE = ?"
                + " AND NOTIFIED_FLAG <> '1'", new Object[] {reply[0], new Integer(WorkflowProcedures.REPLY_RECEIVED)});
        if (!waiting.isEmpty())
        {
            return result(OK, replyId);
        }
        Object[] next = WbsProcedures.row(c, "SELECT ELEMENT_ID, ELEMENT_NAME, CHECKLIST FROM TMT_WORKFLOW_CYCLES WHERE PARENT_ID = ? AND RANK > ?"
                + " ORDER BY RANK", new Object[] {running[0], running[1]});
        if (next != null)
        {
            WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET WKF_DEF_ID = ?, SUBJECT = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                    new Object[] {next[0], next[1], reply[0]});
            List replies = WbsProcedures.rows(c, "SELECT RESOURCE_ID, MAX(GROUP_ID) FROM WORKFLOW_REPLIES WHERE ELEMENT_ID = ? AND REPLY_TYPE = ?"
                    + " GROUP BY RESOURCE_ID", new Object[] {reply[0], new Integer(WorkflowProcedures.REPLY_RECEIVED)});
            for (int i = 0; i < replies.size(); i++)
            {
                Object[] received = (Object[]) replies.get(i);
                WorkflowProcedures.addReply(c, (String) reply[0], received[1] == null ? null : new Integer((String) received[1]),
                        (String) received[0], WorkflowProcedures.REPLY_RECEIVED, (String) next[2]);
            }
        }
        else
        {
            WbsProcedures.update(c, "UPDATE TMT_WORKFLOWS SET END_CYCLE = ?, CLOSED_DATE = CURRENT_TIMESTAMP, REC_DATETIME = CURRENT_TIMESTAMP"
                    + " WHERE ELEMENT_ID = ?", new Object[] {WorkflowProcedures.CLOSED, reply[0]});
        }
        return result(OK, replyId);
    }
}
