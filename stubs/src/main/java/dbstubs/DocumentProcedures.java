/*
 * Stand-in for the RPM database's stored procedures on the path of the document sample
 * (DocumentUploadDownload): the creation of a project (WbsManager.createObject/updateObject, its
 * check-out and check-in), the creation of a document under the project's root document folder
 * (DocumentManager) and the document transfer (DocumentTransfer.uploadZipped: check-out, revision,
 * file name, local folder and size, check-in), and the other document procedures of DocumentManager
 * and StatusUpdateManager (delete, lock, details, priority, workflow check-out, workflow process
 * type, revisions). The real procedures are not part of this code base.
 * Each method is registered in H2 (db/stubs.sql, CREATE ALIAS) under the procedure's name and
 * works on the tables of db/schema.sql and db/document.sql (TMT_WBS, the document tables,
 * HISTORY_*DOCUMENTS, DOCUMENT_BLOBS, TMT_WORKFLOW_CYCLES). Written from the
 * callers: the arguments they pass, and the columns they read back (ERROR: 0 or an error code,
 * column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

import org.h2.tools.SimpleResultSet;

public class DocumentProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;
    /** already checked out (DocumentTransfer.uploadZipped accepts it as a successful check-out) */
    private static final int ALREADY_CHECKED_OUT = 200070;

    /** TMT_WBS.TASK_TYPE of a default task (WbsManager.decodeTaskType) */
    private static final int DEFAULT_TASK_TYPE = 10;

    /** The type of a task (WbsUtil.SC_TASK) and its default state, Task State 'None' (TMT_DATAFIELDS). */
    private static final int TASK_TYPE = 3;

    private static final int TASK_STATE_NONE = 5500;

    /**
     * TMT_DOCUMENTS.STAGE_ID of an element not yet in a state (DocumentManager.decodeRelatedFields
     * reads the column as never null; SP_U_DOC_REVISION sets a state)
     */
    private static final int NO_STATE = 0;

    /** the project manager's security role (SecurityRoleManager, TMT_GLOBAL_SECURITY) */
    private static final String PROJECT_MANAGER_ROLE = "SCPROJECTMANAGER";

    /** the task responsible's security role (a TaskSecurityRole, TMT_GLOBAL_SECURITY) */
    private static final String TASK_RESPONSIBLE_ROLE = "SCTASKRESPONSIBLE";

    /** TMT_DOCUMENTS.TYPE_ID of a document folder (DocumentFolder.TYPE_ID) */
    private static final int FOLDER_TYPE = 64;
    /** a project's root document folders: type and names (DocumentManager.loadWbsDocumentRootFolderId, loadScopeDocumentRootFolderId) */
    private static final int ROOT_FOLDER_TYPE = 145;
    private static final String[] ROOT_FOLDERS = {"WBS", "CRI"};

    /**
     * REC_STATUS of a document not checked out (DocumentManager.decodeDocumentStatus knows O
     * checked out, U not checked out, L locked, D deleted, T template)
     */
    private static final String NOT_CHECKED_OUT = "U";

    // ------------------------------------------------------------------ results

    private static SimpleResultSet columns()
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        return rs;
    }

    private static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = columns();
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    private static String newId()
    {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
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

    private static Object[] row(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            if (!rs.next())
            {
                return null;
            }
            Object[] values = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < values.length; i++)
            {
                values[i] = rs.getObject(i + 1);
            }
            return values;
        }
        finally
        {
            ps.close();
        }
    }

    /**
     * The document table of a table type, as DocumentTransfer.getDocumentTableName and
     * DocumentUtil name them (1 = WBS and 3 = scope documents, which SP_I_DOC passes, share type 4).
     */
    private static String documentTable(Integer tableType)
    {
        int type = tableType == null ? 4 : tableType.intValue();
        switch (type)
        {
            case 1:
            case 3:
            case 4:
                return "TMT_DOCUMENTS";
            case 12:
                return "TMT_POOL_DOCUMENTS";
            case 13:
                return "TMT_RESOURCE_DOCUMENTS";
            case 14:
                return "TMT_ASSET_DOCUMENTS";
            case 15:
                return "TMT_CLIENT_DOCUMENTS";
            case 17:
                return "TMT_VENDOR_DOCUMENTS";
            default:
                throw new IllegalArgumentException("no document table for type " + tableType);
        }
    }

    /** The history table of a document table (DocumentTransfer.getHistoryDocumentTableName). */
    private static String historyTable(Integer tableType)
    {
        return documentTable(tableType).replaceFirst("^TMT_", "HISTORY_");
    }

    // ------------------------------------------------------------------ work elements (WbsManager)

    /**
     * SP_I_WBS(name, parentId, typeId, userId): inserts a work element and returns its ID. An
     * element without a parent is a project of its own (PROJECT_ID = its ID) and gets its root
     * document folder (TMT_DOCUMENTS, LEVEL_ID 2, the row WbsManager.loadDocumentFolder reads),
     * its root scope folder (TMT_CRI), its settings (PROJECT_DETAILS) and its creator the project
     * manager's role on it (RESOURCE_ASSIGNMENTS);
     * an element under a parent belongs to the parent's project, one level below it, and works
     * its project's minutes a day and a week. A portfolio (type 64) is a node of the portfolio tree.
     */
    public static ResultSet insertWbs(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        String projectId = id;
        int level = 1;
        // the minutes a day and a week of a new project (WbsScheduleDateManager divides by them); a task works those of its project
        Object minutesPerDay = new Integer(480);
        Object minutesPerWeek = new Integer(2400);
        if (typeId != null && typeId.intValue() == WbsProcedures.PORTFOLIO_TYPE)
        {
            // a portfolio: a node of the portfolio tree (PortfoliosManager reads TMT_PORTFOLIOS), under
            // its parent portfolio or, at the top (no parent, or the module), under the user's node (as
            // SP_D_WBS and the secured load name it); it keeps a TMT_WBS row too, which SP_U_WBS_NAME renames
            Object[] parent = parentId == null ? null
                    : row(c, "SELECT LEVEL_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {parentId});
            update(c, "INSERT INTO TMT_PORTFOLIOS (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, MAX_RANK, CHILD_COUNT,"
                    + " DELETED_COUNT, RESOURCE_ID, REC_STATUS) VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, ?, 'A')",
                    new Object[] {id, name, parent == null ? userId : parentId, typeId,
                            new Integer(parent == null || parent[0] == null ? 1 : ((Number) parent[0]).intValue() + 1),
                            WbsProcedures.treeRank(c, parent == null ? null : parentId, userId), userId});
            parentId = null;
        }
        else if (parentId != null)
        {
            Object[] parent = row(c, "SELECT W.PROJECT_ID, W.LEVEL_ID, P.MINUTE_PER_DAY, P.MINUTE_PER_WEEK FROM TMT_WBS W"
                    + " LEFT JOIN TMT_WBS P ON P.ELEMENT_ID = W.PROJECT_ID WHERE W.ELEMENT_ID = ?", new Object[] {parentId});
            if (parent == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
            projectId = (String) parent[0];
            level = (parent[1] == null ? 0 : ((Number) parent[1]).intValue()) + 1;
            minutesPerDay = parent[2] == null ? new Integer(480) : parent[2];
            minutesPerWeek = parent[3] == null ? new Integer(2400) : parent[3];
        }
        update(c, "INSERT INTO TMT_WBS (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, PROJECT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT, DELETED_COUNT,"
                + " CURRENCY_ID, PUBLISHED, PRIORITY, PROBABILITY, TASK_TYPE, MINUTE_PER_DAY, MINUTE_PER_WEEK, CONFIG_FLAG, CREATED_BY, CREATED_DT,"
                + " REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 500, 100, ?, ?, ?, 0, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, parentId, projectId, typeId, new Integer(level), id, new Integer(DEFAULT_TASK_TYPE),
                        minutesPerDay, minutesPerWeek, userId, userId});
        if (typeId != null && typeId.intValue() == WbsProcedures.PORTFOLIO_TYPE)
        {
            return result(OK, id);
        }
        if (parentId != null)
        {
            update(c, "UPDATE TMT_WBS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
            if (typeId != null && typeId.intValue() == TASK_TYPE)
            {
                // a new task is in the default Task State (5500 None), which a load with the state in its
                // scope reads (WbsManager.loadState); the save sends SP_U_STAGE_ID only for a changed state
                update(c, "UPDATE TMT_WBS SET STAGE_ID = " + TASK_STATE_NONE + " WHERE ELEMENT_ID = ?", new Object[] {id});
                // its creator is the new task's responsible until a resource is assigned to it (SP_A_TSKRES,
                // SP_SEARCH_2 and SP_SEARCH_1 put the resource in the creator's place): a new task loads with
                // that one assignment and its task role (TestContourLocal, TestRATLC00253170Local), a task
                // saved with its resource with that one (Test59444, TestEarnedValues)
                update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, SECURITY_ID,"
                        + " RESOURCE_TYPE, WORK_LOCATION, PARTICIPANT, ASSIGN_STATUS, REC_STATUS, REC_USER, REC_DATETIME)"
                        + " VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP)",
                        new Object[] {newId(), projectId, id, typeId, userId, TASK_RESPONSIBLE_ROLE, userId});
            }
        }
        else
        {
            // its document folder (level 2, the one WbsManager loads as the project's), managed by the creator
            String documentFolderId = newId();
            update(c, "INSERT INTO TMT_DOCUMENTS (ELEMENT_ID, ELEMENT_NAME, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT,"
                    + " DELETED_COUNT, STAGE_ID, AUTHOR_ID, CREATION_DATE, REC_USER, REC_STATUS, REC_DATETIME)"
                    + " VALUES (?, ?, ?, ?, ?, 2, ?, 0, 0, " + NO_STATE + ", ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                    new Object[] {documentFolderId, name, projectId, id, new Integer(FOLDER_TYPE), projectId, userId, userId});
            ScopeProcedures.folderManager(c, documentFolderId, projectId, userId);
            // the project's 'WBS' and 'CRI' root folders (type 145, level 1), which DocumentManager names to SP_I_DOC for a
            // document of a task or a scope element
            for (int i = 0; i < ROOT_FOLDERS.length; i++)
            {
                String rootId = newId();
                update(c, "INSERT INTO TMT_DOCUMENTS (ELEMENT_ID, ELEMENT_NAME, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT,"
                        + " DELETED_COUNT, STAGE_ID, AUTHOR_ID, CREATION_DATE, REC_USER, REC_STATUS, REC_DATETIME)"
                        + " VALUES (?, ?, ?, ?, " + ROOT_FOLDER_TYPE + ", 1, ?, 0, 0, " + NO_STATE + ", ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                        new Object[] {rootId, ROOT_FOLDERS[i], projectId, id, rootId, userId, userId});
            }
            // its root scope folder, named after it (TMT_CRI, the folder the scope elements go under), at the top of the scope
            // tree, with an ID of its own (WbsManager finds a project's scope folder by TMT_CRI.PROJECT_ID and TYPE_ID 64; the
            // folder's assignments are those with its ID), managed by the creator
            String scopeFolderId = newId();
            update(c, "INSERT INTO TMT_CRI (ELEMENT_ID, ELEMENT_NAME, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT, DELETED_COUNT,"
                    + " STAGE_ID, REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, 2, ?, 0, 0, " + NO_STATE + ", ?, 'A', CURRENT_TIMESTAMP)",
                    new Object[] {scopeFolderId, name, projectId, null, new Integer(FOLDER_TYPE), projectId, userId});
            ScopeProcedures.folderManager(c, scopeFolderId, projectId, userId);
            // its settings row (earned value off, not published to the project console)
            update(c, "INSERT INTO PROJECT_DETAILS (PROJECT_ID, ENABLE_EV_CALCULATION, PUBLISH_TO_PJC) VALUES (?, 0, 0)", new Object[] {projectId});
            // the creator manages the new project: the role assignment SP_S_WBS_PAGES reads, and the
            // project's own resource assignment (WbsManager loads it by the ELEMENT_TYPE of the project)
            update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, SECURITY_ID,"
                    + " RESOURCE_TYPE, WORK_LOCATION, PARTICIPANT, ASSIGN_STATUS, REC_STATUS, REC_USER, REC_DATETIME)"
                    + " VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP)",
                    new Object[] {newId(), projectId, id, typeId, userId, PROJECT_MANAGER_ROLE, userId});
            // a new project is in the default state (740 None): the save sends SP_U_STAGE_ID only for a changed state
            update(c, "UPDATE TMT_WBS SET STAGE_ID = 740 WHERE ELEMENT_ID = ?", new Object[] {id});
        }
        return result(OK, id);
    }

    /**
     * SP_U_WBS_START_FINISH_DATES(id, start, finish, userId): the estimated dates (yyyy-MM-dd strings or null); an element
     * without a proposed start (PLANNED_START, WbsScheduleDateManager's proposedDate) takes the estimated start, as
     * WbsManager.saveScheduleDates gives it to a proposed date without one (a new element: createObject's default, today).
     */
    public static ResultSet updateWbsStartFinishDates(Connection c, String id, String start, String finish, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "START_FINISH_DATE = CAST(? AS TIMESTAMP), FINISH_START_DATE = CAST(? AS TIMESTAMP),"
                + " PLANNED_START = COALESCE(PLANNED_START, CAST(? AS TIMESTAMP))", new Object[] {start, finish, start}, userId);
    }

    /**
     * SP_U_WBS_REQUEST(id, "0", 0, 0, start, finish, minutesPerDay, calendarId, currencyId, comment,
     * userId): the request data of a new project: its dates, minutes per day, calendar and currency. The calendar is also
     * kept as a row of the project (type 1) under the calendar, where RPMCalendarManager loads a project's calendar from.
     */
    public static ResultSet updateWbsRequest(Connection c, String id, String flag, Integer i1, Integer i2, String start, String finish,
            Integer minutesPerDay, String calendarId, Integer currencyId, String comment, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM TMT_CALENDARS WHERE ELEMENT_ID = ? AND TYPE_ID = 1", new Object[] {id});
        if (calendarId != null)
        {
            update(c, "INSERT INTO TMT_CALENDARS (ELEMENT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, ELEMENT_NAME, REC_STATUS)"
                    + " SELECT ELEMENT_ID, ?, 1, 2, ELEMENT_NAME, 'A' FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {calendarId, id});
        }
        return wbsUpdate(c, id, "START_FINISH_DATE = CAST(? AS TIMESTAMP), FINISH_START_DATE = CAST(? AS TIMESTAMP), MINUTE_PER_DAY = ?,"
                + " CALENDAR_ID = ?, CURRENCY_ID = ?", new Object[] {start, finish, minutesPerDay, calendarId, currencyId}, userId);
    }

    /**
     * SP_U_DESCRIPTION(id, referenceNumber, externalId, priority, probability, typeId, 0, userId).
     */
    public static ResultSet updateDescription(Connection c, String id, String referenceNumber, String externalId, Integer priority,
            Integer probability, Integer typeId, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "REF_CODE = ?, EXTERNAL_ID = ?, PRIORITY = ?, PROBABILITY = ?",
                new Object[] {referenceNumber, externalId, priority, probability}, userId);
    }

    /** SP_U_WBS_METHOD(id, 0, assignmentType, userId): the assignment type, kept in EFFORT_DRIVEN as WbsManager reads it. */
    public static ResultSet updateWbsMethod(Connection c, String id, Integer flag, String assignmentType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "EFFORT_DRIVEN = CAST(? AS INTEGER)", new Object[] {assignmentType}, userId);
    }

    /** SP_U_WBS_NAME(id, name, userId). */
    public static ResultSet updateWbsName(Connection c, String id, String name, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_CLOSE_WBS_BY_NAME(id, closedByName, closedDate, userId). */
    public static ResultSet closeWbsByName(Connection c, String id, String closedByName, String closedDate, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // closing an element records a known resource's name or else the user's, the date given or
        // today, and puts the element in its state category's closed state (CONFIG_FLAG 8, as
        // SP_U_STAGE_ID's closing state records the closer): Test64237 closes by name, date or state
        return wbsUpdate(c, id, "CLOSED_BY_NAME = CASE WHEN EXISTS (SELECT 1 FROM RESOURCES WHERE FULL_NAME = ?) THEN ?"
                + " ELSE COALESCE((SELECT FULL_NAME FROM RESOURCES WHERE RESOURCE_ID = ?), ?) END,"
                + " CLOSED_DATETIME = COALESCE(CAST(? AS TIMESTAMP), CURRENT_TIMESTAMP),"
                + " STAGE_ID = COALESCE((SELECT MIN(D2.ELEMENT_ID) FROM TMT_DATAFIELDS D1 JOIN TMT_DATAFIELDS D2 ON D2.TYPE_ID = D1.TYPE_ID"
                + " AND D2.LEVEL_ID = 2 AND BITAND(COALESCE(D2.CONFIG_FLAG, 0), 8) = 8 WHERE D1.ELEMENT_ID = TMT_WBS.STAGE_ID), STAGE_ID)",
                new Object[] {closedByName, closedByName, userId, closedByName, closedDate}, userId);
    }

    /** SP_U_PUBLISHED(id, publishedType "0".."3", parentId, userId). */
    public static ResultSet updatePublished(Connection c, String id, String published, String parentId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "PUBLISHED = CAST(? AS INTEGER), PUBLISHED_BY = ?", new Object[] {published, userId}, userId);
    }

    /**
     * SP_U_CONSTRAINT(id, constraintDate, constraintType, scheduleType, userId): scheduling
     * constraint and task type. The schedule type (WbsManager: 0 default task, 2 fixed duration
     * and effort driven, 3 fixed duration) is kept as the TASK_TYPE the loads decode (10, 11, 1).
     */
    public static ResultSet updateConstraint(Connection c, String id, String constraintDate, Integer constraintType, Integer scheduleType,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "CONSTRAINT_DT = CAST(? AS TIMESTAMP), CONSTRAINT_TYPE = ?, TASK_TYPE = ?",
                new Object[] {constraintDate, constraintType, new Integer(taskType(scheduleType))}, userId);
    }

    private static int taskType(Integer scheduleType)
    {
        int type = scheduleType == null ? 0 : scheduleType.intValue();
        return type == 2 ? 11 : type == 3 ? 1 : DEFAULT_TASK_TYPE;
    }

    /**
     * SP_U_PJC_PUBLISH_FLAG(id, collectMetrics 0/1): the project's PROJECT_DETAILS.PUBLISH_TO_PJC,
     * which WbsManager.loadCollectMetrics and SP_WS_GET_PROJECT_LIST read (the row is added where
     * the project has none yet).
     */
    public static ResultSet updatePjcPublishFlag(Connection c, String id, Integer collectMetrics) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int flag = collectMetrics == null ? 0 : collectMetrics.intValue();
        if (row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id}) == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        if (update(c, "UPDATE PROJECT_DETAILS SET PUBLISH_TO_PJC = ? WHERE PROJECT_ID = ?", new Object[] {new Integer(flag), id}) == 0)
        {
            update(c, "INSERT INTO PROJECT_DETAILS (PROJECT_ID, PUBLISH_TO_PJC) VALUES (?, ?)", new Object[] {id, new Integer(flag)});
        }
        return result(OK, id);
    }

    /**
     * SP_CHECK_OUT(id, 0, userId): checks out a project (REC_STATUS 'O', WbsManager.isCheckedOut);
     * an element checked out already gives 200070.
     */
    public static ResultSet checkOutWbs(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return checkOut(c, "TMT_WBS", id, userId);
    }

    /** SP_CHECK_IN(id, 0, userId). */
    public static ResultSet checkInWbs(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return checkIn(c, "TMT_WBS", id, userId);
    }

    /** SP_UNDO_CHECKOUT(id, 0, userId): the check-out is dropped. */
    public static ResultSet undoCheckOutWbs(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return checkIn(c, "TMT_WBS", id, userId);
    }

    private static ResultSet wbsUpdate(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE TMT_WBS SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    private static ResultSet checkOut(Connection c, String table, String id, String userId) throws SQLException
    {
        Object[] current = row(c, "SELECT REC_STATUS FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if ("O".equalsIgnoreCase((String) current[0]))
        {
            return result(ALREADY_CHECKED_OUT, id);
        }
        update(c, "UPDATE " + table + " SET REC_STATUS = 'O', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {userId, id});
        return result(OK, id);
    }

    private static ResultSet checkIn(Connection c, String table, String id, String userId) throws SQLException
    {
        return checkIn(c, table, id, userId, "A");
    }

    private static ResultSet checkIn(Connection c, String table, String id, String userId, String status) throws SQLException
    {
        int n = update(c, "UPDATE " + table + " SET REC_STATUS = ?, LAST_CHECKIN = CURRENT_TIMESTAMP, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ? AND REC_STATUS = 'O'", new Object[] {status, userId, id});
        Object[] exists = row(c, "SELECT ELEMENT_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(exists == null ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ documents (DocumentManager, DocumentTransfer)

    /**
     * SP_I_DOC(tableType, name, parentId, workElementId, typeId, userId): inserts a document
     * element under the folder parentId and returns its ID. A document other than a folder gets
     * its DOCUMENT_BLOBS row (BLOB_ID), which the upload fills. A new document is not referenced
     * (LINK_DOC N: DocumentManager.decodeLinkingStatus) and has no resources assigned (ASSIGN_NAMES,
     * the list of their names, empty).
     */
    public static ResultSet insertDoc(Connection c, Integer tableType, String name, String parentId, String workElementId,
            Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = documentTable(tableType);
        Object[] parent = row(c, "SELECT PROJECT_ID, LEVEL_ID, RANK, CHILD_COUNT, PARENT_RANK, PARENT_TYPE_ID, PARENT_ID FROM " + table
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        if (parent != null && workElementId != null && "TMT_DOCUMENTS".equals(table))
        {
            // named the project's 'WBS' or 'CRI' root folder: the document goes in the project's folder, where the loads
            // find the documents of its elements (by their PARENT_RANK)
            Object[] folder = row(c, "SELECT F.ELEMENT_ID FROM TMT_DOCUMENTS R JOIN TMT_DOCUMENTS F ON F.PROJECT_ID = R.PROJECT_ID"
                    + " AND F.TYPE_ID = " + FOLDER_TYPE + " AND F.LEVEL_ID = 2 AND F.PARENT_ID = F.PROJECT_ID WHERE R.ELEMENT_ID = ? AND R.TYPE_ID = "
                    + ROOT_FOLDER_TYPE, new Object[] {parentId});
            if (folder != null)
            {
                parentId = (String) folder[0];
                parent = row(c, "SELECT PROJECT_ID, LEVEL_ID, RANK, CHILD_COUNT, PARENT_RANK, PARENT_TYPE_ID, PARENT_ID FROM " + table
                        + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
            }
        }
        if (parent == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Object parentRank = parent[2];
        Object parentTypeId = null;
        if ("TMT_DOCUMENTS".equals(table))
        {
            // the element the document hangs off, as DocumentManager finds it: PARENT_RANK "WBS#" + its TMT_WBS
            // rank ("CRI#" + its TMT_CRI rank for a scope document) and PARENT_TYPE_ID its type; the element
            // named, else the parent folder's, else the element the (root) folder is under
            if (workElementId == null && parent[4] != null)
            {
                parentRank = parent[4];
                parentTypeId = parent[5];
            }
            else
            {
                boolean scope = tableType != null && tableType.intValue() == 3;
                // a work element with a scope element (a transferred one: its ID in TMT_CRI) keeps its documents with that
                // element, where DocumentManager.loadDocuments looks for them
                if (!scope && workElementId != null
                        && row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {workElementId}) != null)
                {
                    scope = true;
                }
                Object[] owner = row(c, "SELECT RANK, TYPE_ID FROM " + (scope ? "TMT_CRI" : "TMT_WBS") + " WHERE ELEMENT_ID = ?",
                        new Object[] {workElementId != null ? workElementId : parent[6]});
                if (owner != null)
                {
                    parentRank = (scope ? "CRI#" : "WBS#") + owner[0];
                    parentTypeId = owner[1];
                }
            }
        }
        String id = newId();
        String blobId = null;
        if (typeId == null || typeId.intValue() != FOLDER_TYPE)
        {
            blobId = newId();
            update(c, "INSERT INTO DOCUMENT_BLOBS (ELEMENT_ID) VALUES (?)", new Object[] {blobId});
        }
        int level = (parent[1] == null ? 0 : ((Number) parent[1]).intValue()) + 1;
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, ELEMENT_NAME, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, PARENT_RANK, PARENT_TYPE_ID, BLOB_ID,"
                + " CHILD_COUNT, DELETED_COUNT, STAGE_ID, MINOR_REVISION, MAJOR_REVISION, AUTHOR_ID, CREATION_DATE, VISIBLE_AT_PARENT, LINK_DOC,"
                + " ASSIGN_NAMES, REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, " + NO_STATE + ", 0, 1, ?, CURRENT_TIMESTAMP, 'Y',"
                + " 'N', '', ?, ?,"
                + " CURRENT_TIMESTAMP)",
                new Object[] {id, name, parent[0], parentId, typeId, new Integer(level), childRank(parent[2], parent[3]), parentRank, parentTypeId, blobId,
                userId, userId, NOT_CHECKED_OUT});
        update(c, "UPDATE " + table + " SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return result(OK, id);
    }

    /**
     * The rank of a new child: the parent's rank and four characters more (DocumentManager finds
     * the children of a folder as the rows whose rank less its last four characters is the
     * folder's rank).
     */
    private static String childRank(Object parentRank, Object parentChildCount)
    {
        int n = (parentChildCount == null ? 0 : ((Number) parentChildCount).intValue()) + 1;
        String number = "000" + n;
        return (parentRank == null ? "" : ((String) parentRank).trim()) + number.substring(number.length() - 4);
    }

    /** SP_U_DOC_NAME(tableType, id, name, userId) */
    public static ResultSet updateDocName(Connection c, Integer tableType, String id, String name, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_CHECK_OUT_DOC(tableType, id, 0, userId): a document checked out already gives 200070. */
    public static ResultSet checkOutDoc(Connection c, Integer tableType, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        ResultSet rs = checkOut(c, documentTable(tableType), id, userId);
        update(c, "UPDATE " + documentTable(tableType) + " SET AUTHOR_CHECKOUT = ? WHERE ELEMENT_ID = ? AND REC_STATUS = 'O'",
                new Object[] {userId, id});
        return rs;
    }

    /** SP_CHECK_IN_DOC(tableType, id, 0, userId) */
    public static ResultSet checkInDoc(Connection c, Integer tableType, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = documentTable(tableType);
        update(c, "UPDATE " + table + " SET AUTHOR_CHECKOUT = NULL WHERE ELEMENT_ID = ?", new Object[] {id});
        // the revision checked in goes to the history (SP_S_DOC_REVISION); a revision kept already stays
        update(c, "INSERT INTO " + historyTable(tableType) + " (ELEMENT_ID, REVISION, LEVEL_ID, TYPE_ID, RANK, PARENT_ID, ELEMENT_NAME,"
                + " CHILD_COUNT, DELETED_COUNT, REVISION_IMPACT, REVISION_HISTORY, REVISION_TYPE, DOCUMENT_SIZE, BLOB_ID, REC_USER, REC_DATETIME)"
                + " SELECT ELEMENT_ID, CONCAT(COALESCE(MAJOR_REVISION, 0), '.', COALESCE(MINOR_REVISION, 0)), LEVEL_ID, TYPE_ID, RANK, PARENT_ID,"
                + " ELEMENT_NAME, CHILD_COUNT, DELETED_COUNT, REVISION_IMPACT, REVISION_HISTORY, REVISION_TYPE, DOCUMENT_SIZE, BLOB_ID, ?,"
                + " CURRENT_TIMESTAMP FROM " + table + " D WHERE ELEMENT_ID = ? AND REC_STATUS = 'O' AND NOT EXISTS (SELECT 1 FROM "
                + historyTable(tableType) + " H WHERE H.ELEMENT_ID = D.ELEMENT_ID"
                + " AND H.REVISION = CONCAT(COALESCE(D.MAJOR_REVISION, 0), '.', COALESCE(D.MINOR_REVISION, 0)))", new Object[] {userId, id});
        return checkIn(c, table, id, userId, NOT_CHECKED_OUT);
    }

    /** SP_UNDO_DOC(tableType, id, 0, userId): the check-out is dropped. */
    public static ResultSet undoCheckOutDoc(Connection c, Integer tableType, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return checkInDoc(c, tableType, id, flag, userId);
    }

    /**
     * SP_U_DOC_REVISION(tableType, id, 0, revisionType, revisionImpact, changeBrief, stateId,
     * userId): a new minor revision; the change brief is added to the revision history.
     */
    public static ResultSet updateDocRevision(Connection c, Integer tableType, String id, Integer flag, Integer revisionType,
            Integer revisionImpact, String changeBrief, Integer stateId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "MINOR_REVISION = COALESCE(MINOR_REVISION, 0) + 1, REVISION_TYPE = ?, REVISION_IMPACT = ?,"
                + " STAGE_ID = COALESCE(?, STAGE_ID), REVISION_HISTORY = CASE WHEN CAST(? AS VARCHAR) IS NULL THEN REVISION_HISTORY"
                + " ELSE CONCAT(COALESCE(REVISION_HISTORY, ''), CAST(? AS VARCHAR), CHAR(10)) END",
                new Object[] {revisionType, revisionImpact, stateId, changeBrief, changeBrief}, userId);
    }

    /**
     * SP_U_DOC(tableType, id, fileName, referenceNumber, checkedOut Y/N, published Y/N, rupLink,
     * processLink, userId): the document's attached file name (ATTACHED_ID, which DocumentManager
     * reads as "has an attachment", and DOCUMENT_BLOBS.ATTACHEMENT), reference number and flags.
     */
    public static ResultSet updateDoc(Connection c, Integer tableType, String id, String fileName, String referenceNumber,
            String checkedOut, String published, String rupLink, String processLink, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = documentTable(tableType);
        if (fileName != null)
        {
            update(c, "UPDATE DOCUMENT_BLOBS SET ATTACHEMENT = ? WHERE ELEMENT_ID = (SELECT BLOB_ID FROM " + table + " WHERE ELEMENT_ID = ?)",
                    new Object[] {fileName, id});
        }
        return docUpdate(c, tableType, id, "ATTACHED_ID = COALESCE(?, ATTACHED_ID), REF_NUMBER = COALESCE(?, REF_NUMBER),"
                + " PUBLISHED = COALESCE(?, PUBLISHED), RUP_LINK = COALESCE(?, RUP_LINK), TNG_LINK = COALESCE(?, TNG_LINK)",
                new Object[] {fileName, referenceNumber, published, rupLink, processLink}, userId);
    }

    /**
     * SP_U_DOC_LOCAL_FOLDER(tableType, id, localFolder, localMachine, size, userId): where the file
     * came from and its uncompressed size.
     */
    public static ResultSet updateDocLocalFolder(Connection c, Integer tableType, String id, String localFolder, String localMachine,
            Integer size, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "LOCAL_FOLDER = ?, LOCAL_MACHINE = ?, DOCUMENT_SIZE = ?",
                new Object[] {localFolder, localMachine, size}, userId);
    }

    /**
     * SP_U_DOC_PUBLISHED(tableType, id, elementSecurityType, visibleAtParent, userId): the
     * element's security type (PRIVATE: Y by invitation, N project level, U unrestricted) and
     * whether it shows at its parent (Y/N).
     */
    public static ResultSet updateDocPublished(Connection c, Integer tableType, String id, String elementSecurityType,
            String visibleAtParent, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "PRIVATE = ?, VISIBLE_AT_PARENT = ?", new Object[] {elementSecurityType, visibleAtParent}, userId);
    }

    /**
     * The root document folder of a new pool, resource, client or asset, which the insert
     * procedures of those elements make: the row of its document table (tableType 12, 13, 15, 14)
     * whose ELEMENT_ID is the element's (DocumentManager.getForeignKeyCondition finds it so), at the
     * top of its tree (no parent row: its own ID would make it its own child); its documents go
     * under it (SP_I_DOC).
     */
    public static void insertRootFolder(Connection c, Integer tableType, String id, String name, String userId) throws SQLException
    {
        update(c, "INSERT INTO " + documentTable(tableType) + " (ELEMENT_ID, ELEMENT_NAME, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK,"
                + " CHILD_COUNT, DELETED_COUNT, STAGE_ID, AUTHOR_ID, CREATION_DATE, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, NULL, ?, 1, ?, 0, 0, " + NO_STATE + ", ?, CURRENT_TIMESTAMP, ?, ?, CURRENT_TIMESTAMP)",
                new Object[] {id, name, id, new Integer(FOLDER_TYPE), id, userId, userId, NOT_CHECKED_OUT});
    }

    /** the root document folder of the element id (tableType 14, 15) is checked in, if it is checked out */
    static void releaseRootFolder(Connection c, int tableType, String id) throws SQLException
    {
        update(c, "UPDATE " + documentTable(new Integer(tableType)) + " SET REC_STATUS = ?, AUTHOR_CHECKOUT = NULL WHERE ELEMENT_ID = ? AND REC_STATUS = 'O'",
                new Object[] {NOT_CHECKED_OUT, id});
    }

    /**
     * SP_D_DOC(tableType, id, parentId, "X", userId): the element and the elements under it (their
     * rank begins with its rank) get REC_STATUS 'D', which the loads leave out; the parent counts
     * one child less and one deleted more.
     */
    public static ResultSet deleteDoc(Connection c, Integer tableType, String id, String parentId, String action, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = documentTable(tableType);
        Object[] doc = row(c, "SELECT RANK, PROJECT_ID FROM " + table + " WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {id});
        if (doc == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String rank = doc[0] == null ? null : ((String) doc[0]).trim();
        update(c, "UPDATE " + table + " SET REC_STATUS = 'D', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?"
                + " OR (CAST(? AS VARCHAR) IS NOT NULL AND PROJECT_ID = ? AND RANK LIKE CONCAT(CAST(? AS VARCHAR), '_%'))",
                new Object[] {userId, id, rank, doc[1], rank});
        update(c, "UPDATE " + table + " SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END,"
                + " DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return result(OK, id);
    }

    /**
     * SP_A_DOCRES(tableType, documentId, resourceId, userId): a resource joins a document
     * (RESOURCE_ASSIGNMENTS, ELEMENT_TYPE the document's TYPE_ID, TABLE_TYPE its table's type, as
     * ResourceRoleAssignmentManager reads them); returns the assignment's ID.
     */
    public static ResultSet assignDocResource(Connection c, Integer tableType, String id, String resourceId, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] doc = row(c, "SELECT PROJECT_ID, TYPE_ID FROM " + documentTable(tableType) + " WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {id});
        if (doc == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String assignmentId = newId();
        update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, RESOURCE_TYPE,"
                + " WORK_LOCATION, PARTICIPANT, ASSIGN_STATUS, TABLE_TYPE, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, 13, 0, 0, 0, ?, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {assignmentId, doc[0], id, doc[1], resourceId, tableType, userId});
        return result(OK, assignmentId);
    }

    /**
     * SP_LOCK_DOC(tableType, id, "L" or "U", 0 lock / 1 unlock, userId): the document's status
     * becomes locked (L) or not checked out (U).
     */
    public static ResultSet lockDoc(Connection c, Integer tableType, String id, String status, Integer flag, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "REC_STATUS = ?", new Object[] {status}, userId);
    }

    /** SP_U_DOC_DETAIL(tableType, id, keywords, summary, userId) */
    public static ResultSet updateDocDetail(Connection c, Integer tableType, String id, String keywords, String summary, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "KEYWORDS = ?, SUMMARY = ?", new Object[] {keywords, summary}, userId);
    }

    /**
     * SP_U_DOC_PRIORITY_RANK(tableType, id, rank, priority, userId): a note's rank (SCOPE_RANK_ID,
     * DocumentManager's RANK property) and priority.
     */
    public static ResultSet updateDocPriorityRank(Connection c, Integer tableType, String id, Integer rank, Integer priority, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return docUpdate(c, tableType, id, "SCOPE_RANK_ID = ?, PRIORITY = ?", new Object[] {rank, priority}, userId);
    }

    /**
     * SP_CHECK_OUT_WKF(id, workflowId, elementType, userId): a check-out by a workflow step of a
     * work element (1, WbsManager), a scope element (3, ScopeManager) or a document (4,
     * DocumentManager); 200070 when checked out already.
     */
    public static ResultSet checkOutWkf(Connection c, String id, String workflowId, Integer elementType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int type = elementType == null ? 0 : elementType.intValue();
        if (type == 1)
        {
            return checkOut(c, "TMT_WBS", id, userId);
        }
        if (type == 3)
        {
            return ScopeProcedures.checkOutCri(c, id, elementType, userId);
        }
        if (type == 4)
        {
            ResultSet rs = checkOut(c, "TMT_DOCUMENTS", id, userId);
            update(c, "UPDATE TMT_DOCUMENTS SET AUTHOR_CHECKOUT = ? WHERE ELEMENT_ID = ? AND REC_STATUS = 'O'", new Object[] {userId, id});
            return rs;
        }
        throw new IllegalArgumentException("no workflow check-out for element type " + elementType);
    }

    /**
     * SP_S_DOC_REVISION(tableType, id, 0): the revisions of a document kept in its history table,
     * with the columns StatusUpdateManager.decodeHistoryRow reads (AUTHOR: the full name of the
     * resource who checked the revision in).
     */
    public static ResultSet selectDocRevision(Connection c, Integer tableType, String id, Integer flag) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT H.LEVEL_ID, H.TYPE_ID, H.RANK, H.PARENT_ID, H.ELEMENT_ID, H.ELEMENT_NAME,"
                + " H.CHILD_COUNT, H.DELETED_COUNT, H.CYCLE_NAME, H.DESCRIPTION, H.REVISION, H.REVISION_IMPACT, H.REVISION_HISTORY,"
                + " H.REVISION_TYPE, H.DOCUMENT_SIZE, H.REC_DATETIME, R.FULL_NAME AS AUTHOR FROM " + historyTable(tableType) + " H"
                + " LEFT JOIN RESOURCES R ON R.RESOURCE_ID = H.REC_USER WHERE H.ELEMENT_ID = ? ORDER BY H.REC_DATETIME");
        ps.setString(1, id);
        return ps.executeQuery();
    }

    private static ResultSet docUpdate(Connection c, Integer tableType, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE " + documentTable(tableType) + " SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }
}
