/*
 * Stand-in for the RPM database's stored procedures of the scopemanagement module: scope elements
 * (ScopeManager, ScopeScheduleDateManager: insert, copy from a template, rename, the identification,
 * estimate, approval, closing and risk values, check-out, move, delete, conversion, transfer to the
 * work breakdown structure), mitigation factors (MitigationFactorManager) and the ReqPro links of
 * scope elements (ReqProManager). The real procedures are not part of this code base. Each method is
 * registered in H2 (db/scopemanagement.sql, CREATE ALIAS) under the procedure's name and works on
 * the tables of db/schema.sql and db/scopemanagement.sql. Written from the callers: the arguments
 * they pass, and what they read back (ERROR: 0 or an error code, column 2: the element ID where the
 * caller uses it). The trigger ProjectScopeFolder on TMT_WBS keeps a project's root scope folder
 * (SP_I_WBS makes it) and the transferred elements in step with the work elements.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.h2.api.Trigger;
import org.h2.tools.SimpleResultSet;

public class ScopeProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;
    /** the element is checked out already */
    private static final int ALREADY_CHECKED_OUT = 200070;

    /** TYPE_ID of a scope folder (ScopeFolder) and of a WBS summary task (SummaryTask), which a transfer makes */
    private static final int FOLDER_TYPE = 64;
    /** the security role of a folder's creator (TMT_GLOBAL_SECURITY, a folder role) */
    private static final String FOLDER_MANAGER_ROLE = "SCFOLDERMANAGER";
    private static final int SUMMARY_TASK_TYPE = 60;
    /**
     * the WBS kind a transfer makes of a scope kind: ScopeTask a Task (3), ScopeDeliverable a Deliverable (2),
     * ScopeMilestone a Milestone (59), ScopeSummaryTask a SummaryTask, ScopeWorkProduct a WorkProduct (58); a change
     * request, risk, issue, requirement, defect, service request or action the WBS summary task type of its kind (WbsUtil's
     * 36, 37, 39, 225, 230, 231, 259), and one marked as a task (ScopeManager's task type IDs) the Task type of its kind
     * (WbsManager's 236 ... 241, 260), by which the managers know a transferred element
     */
    private static final int[][] WBS_TYPES = {{38, 3}, {35, 2}, {247, 59}, {244, 60}, {215, 58}, {65, 236}, {66, 237}, {67, 238},
            {235, 239}, {233, 240}, {234, 241}, {258, 260}, {4, 36}, {5, 37}, {6, 39}, {213, 225}, {226, 230}, {227, 231}, {257, 259}};

    // ------------------------------------------------------------------ results and helpers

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
        List rows = rows(c, sql, args);
        return rows.isEmpty() ? null : (Object[]) rows.get(0);
    }

    private static List rows(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            List rows = new ArrayList();
            while (rs.next())
            {
                Object[] values = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < values.length; i++)
                {
                    values[i] = rs.getObject(i + 1);
                }
                rows.add(values);
            }
            return rows;
        }
        finally
        {
            ps.close();
        }
    }

    private static int intValue(Object value)
    {
        // MAX_RANK is a text column of TMT_CRI
        return value == null ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
    }

    /** the rank of the n-th child under a parent of the given rank (the loads sort siblings by it) */
    private static String rank(Object parentRank, int n)
    {
        return (parentRank == null ? "" : parentRank.toString().trim()) + String.valueOf(1000 + n).substring(1);
    }

    /** the IDs of an element and of every element below it in TMT_CRI */
    private static List subtree(Connection c, String id) throws SQLException
    {
        List ids = new ArrayList();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++)
        {
            List children = rows(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PARENT_ID = ? AND ELEMENT_ID <> PARENT_ID",
                    new Object[] {ids.get(i)});
            for (int j = 0; j < children.size(); j++)
            {
                ids.add(((Object[]) children.get(j))[0]);
            }
        }
        return ids;
    }

    /** updates the named columns of a scope element */
    private static ResultSet criUpdate(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE TMT_CRI SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * Places an element (and its subtree) as the last child of a parent, which is a scope element
     * or, for a project's root folder, the project: parent, project, level and ranks follow.
     */
    private static void place(Connection c, String id, String parentId) throws SQLException
    {
        Object[] parent = row(c, "SELECT PROJECT_ID, LEVEL_ID, RANK, TYPE_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {parentId});
        update(c, "UPDATE TMT_CRI SET MAX_RANK = COALESCE(MAX_RANK, 0) + 1, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1"
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        Object[] max = row(c, "SELECT MAX_RANK FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {parentId});
        String rank = rank(parent[2], intValue(max[0]));
        update(c, "UPDATE TMT_CRI SET PARENT_ID = ?, PARENT_TYPE_ID = ?, PROJECT_ID = ?, LEVEL_ID = ?, RANK = ?, PARENT_RANK = ?"
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId, parent[3], parent[0], new Integer(intValue(parent[1]) + 1), rank,
                        parent[2], id});
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PARENT_ID = ? AND ELEMENT_ID <> ? ORDER BY RANK",
                new Object[] {id, id});
        update(c, "UPDATE TMT_CRI SET MAX_RANK = 0, CHILD_COUNT = 0 WHERE ELEMENT_ID = ?", new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            place(c, (String) ((Object[]) children.get(i))[0], id);
        }
    }

    /** the parent drops one child (delete, move away) */
    private static void leave(Connection c, Object parentId, boolean deleted) throws SQLException
    {
        update(c, "UPDATE TMT_CRI SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END"
                + (deleted ? ", DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1" : "") + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
    }

    // ------------------------------------------------------------------ scope elements (ScopeManager)

    /**
     * SP_I_CRI(3, name, parentId, null, typeId, userId): inserts a scope element under its parent
     * (a scope element) and returns its ID. It is open to the project's team (PRIVATE 'N'), live
     * (REC_STATUS 'A'), no template, and numbered in its project (REFERENCE_NUMBER).
     */
    public static ResultSet insertCri(Connection c, Integer tableType, String name, String parentId, String unused, Integer typeId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] parent = row(c, "SELECT PROJECT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {parentId});
        if (parent == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        Object[] number = row(c, "SELECT COALESCE(MAX(CASE WHEN REGEXP_LIKE(REFERENCE_NUMBER, '^[0-9]{1,18}$')"
                + " THEN CAST(REFERENCE_NUMBER AS BIGINT) END), 0) + 1 FROM TMT_CRI WHERE PROJECT_ID = ?",
                new Object[] {parent[0]});
        update(c, "INSERT INTO TMT_CRI (ELEMENT_ID, ELEMENT_NAME, TYPE_ID, REFERENCE_NUMBER, CHILD_COUNT, DELETED_COUNT, MAX_RANK,"
                + " PRIVATE, TEMPLATED, DEFAULT_COL, CONFIG_FLAG, CREATED_BY, CREATED_DATETIME, PROPOSED_BY, PROPOSED_DATETIME,"
                + " REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, 0, 0, 0, 'N', 'N', 'N', 0, ?, CURRENT_TIMESTAMP, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, typeId, String.valueOf(number[0]), userId, userId, userId});
        update(c, "UPDATE TMT_CRI SET PROPOSED_BY_NAME = (SELECT FULL_NAME FROM RESOURCES WHERE RESOURCE_ID = ?) WHERE ELEMENT_ID = ?",
                new Object[] {userId, id});
        place(c, id, parentId);
        if (typeId != null && typeId.intValue() == FOLDER_TYPE)
        {
            folderManager(c, id, parent[0], userId);
        }
        return result(OK, id);
    }

    /**
     * The creator of a scope folder manages it: an assignment on the folder (ELEMENT_TYPE 64) with
     * the Folder Manager role, which the folder's resource task assignments are loaded from (by
     * RESOURCE_ASSIGNMENTS.ELEMENT_ID). SP_I_WBS calls it for a project's root scope folder.
     */
    static void folderManager(Connection c, String folderId, Object projectId, String userId) throws SQLException
    {
        update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, SECURITY_ID,"
                + " RESOURCE_TYPE, WORK_LOCATION, PARTICIPANT, ASSIGN_STATUS, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, " + FOLDER_TYPE + ", ?, ?, 0, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {newId(), projectId, folderId, userId, FOLDER_MANAGER_ROLE, userId});
    }

    /**
     * SP_C_CRI(3, parentId, projectId, templateId, 2, userId): a new element under parentId made
     * from the template element, with the template's values and its children; returns its ID.
     */
    public static ResultSet copyCri(Connection c, Long tableType, String parentId, String projectId, String templateId, Long flag,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {parentId}) == null
                || row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {templateId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        return result(OK, copy(c, templateId, parentId, userId));
    }

    private static String copy(Connection c, String templateId, String parentId, String userId) throws SQLException
    {
        String id = newId();
        // every column of the template's row, the ID replaced
        List names = rows(c, "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'TMT_CRI' ORDER BY ORDINAL_POSITION",
                new Object[0]);
        StringBuffer list = new StringBuffer();
        StringBuffer values = new StringBuffer();
        for (int i = 0; i < names.size(); i++)
        {
            String name = (String) ((Object[]) names.get(i))[0];
            list.append(i == 0 ? "" : ", ").append(name);
            values.append(i == 0 ? "" : ", ").append("ELEMENT_ID".equals(name) ? "?" : name);
        }
        update(c, "INSERT INTO TMT_CRI (" + list + ") SELECT " + values + " FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id, templateId});
        criUpdate(c, id, "TEMPLATED = 'N', WBS_ID = NULL, TRANSFERRED = NULL, CHILD_COUNT = 0, DELETED_COUNT = 0, MAX_RANK = 0,"
                + " CREATED_BY = ?, CREATED_DATETIME = CURRENT_TIMESTAMP, REC_STATUS = 'A'", new Object[] {userId}, userId);
        place(c, id, parentId);
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PARENT_ID = ? AND ELEMENT_ID <> PARENT_ID ORDER BY RANK",
                new Object[] {templateId});
        for (int i = 0; i < children.size(); i++)
        {
            copy(c, (String) ((Object[]) children.get(i))[0], id, userId);
        }
        return id;
    }

    /**
     * SP_D_CRI(id, parentId, 'Q', userId): deletes an element with everything below it (the loads
     * do not filter on a status), their mitigation factors and ReqPro links; the parent counts one
     * child less and one deleted more. A transferred element keeps its WBS element.
     */
    public static ResultSet deleteCri(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        List ids = subtree(c, id);
        for (int i = ids.size() - 1; i >= 0; i--)
        {
            Object[] key = new Object[] {ids.get(i)};
            update(c, "DELETE FROM TMT_FACTORS WHERE PARENT_ID = ? OR PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_FACTORS WHERE PARENT_ID = ?)",
                    new Object[] {ids.get(i), ids.get(i)});
            update(c, "DELETE FROM REQPRO_CRI WHERE CRI_ID = ?", key);
            update(c, "DELETE FROM TMT_CRI WHERE ELEMENT_ID = ?", key);
        }
        leave(c, element[0], true);
        return result(OK, id);
    }

    /**
     * SP_M_CRI(targetId, id, 4 or 5, userId): 4 moves the element under the target (a new parent),
     * 5 before the target (a sibling): it takes the sibling's place and the sibling and those after
     * it move one rank down.
     */
    public static ResultSet moveCri(Connection c, String targetId, String id, Long mode, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id});
        Object[] target = row(c, "SELECT PARENT_ID, RANK FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {targetId});
        if (element == null || target == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        String parentId = mode != null && mode.intValue() == 5 ? (String) target[0] : targetId;
        leave(c, element[0], false);
        place(c, id, parentId);
        if (mode != null && mode.intValue() == 5)
        {
            // the siblings from the target on follow the moved element
            List after = rows(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PARENT_ID = ? AND ELEMENT_ID <> ? AND RANK >= ? ORDER BY RANK",
                    new Object[] {parentId, id, target[1]});
            Object[] placed = row(c, "SELECT RANK FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id});
            update(c, "UPDATE TMT_CRI SET RANK = ? WHERE ELEMENT_ID = ?", new Object[] {target[1], id});
            for (int i = 0; i < after.size(); i++)
            {
                String sibling = (String) ((Object[]) after.get(i))[0];
                update(c, "UPDATE TMT_CRI SET CHILD_COUNT = CHILD_COUNT - 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
                place(c, sibling, parentId);
            }
            if (after.isEmpty())
            {
                update(c, "UPDATE TMT_CRI SET RANK = ? WHERE ELEMENT_ID = ?", new Object[] {placed[0], id});
            }
        }
        update(c, "UPDATE TMT_CRI SET REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", new Object[] {userId, id});
        return result(OK, id);
    }

    /** SP_CKOUT_CRI(id, 0, userId): checks out an element (REC_STATUS 'O', ScopeManager.isCheckedOut). */
    public static ResultSet checkOutCri(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] current = row(c, "SELECT REC_STATUS FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if ("O".equalsIgnoreCase((String) current[0]))
        {
            return result(ALREADY_CHECKED_OUT, id);
        }
        return criUpdate(c, id, "REC_STATUS = 'O'", new Object[0], userId);
    }

    /** SP_CKIN_CRI(id, 0, userId) and SP_UCKOUT_CRI(id, 0, userId): the check-out ends. */
    public static ResultSet checkInCri(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "UPDATE TMT_CRI SET REC_STATUS = 'A', LAST_CHECKIN = CURRENT_TIMESTAMP, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ? AND REC_STATUS = 'O'", new Object[] {userId, id});
        return result(row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id}) == null ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_CRI_NAME(id, name, userId). */
    public static ResultSet updateName(Connection c, String id, String name, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_CRI_PUBLISHED(id, private 'Y'/'N', 'Y', userId): who sees the element (PRIVATE: 'Y' by invitation, 'N' the project). */
    public static ResultSet updatePublished(Connection c, String id, String privateFlag, String published, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "PRIVATE = ?, PUBLISHED = ?, PUBLISHED_DT = CURRENT_TIMESTAMP", new Object[] {privateFlag, published}, userId);
    }

    /** SP_U_DEFAULT_CRI(id, "1" default / "2" not, userId): the default scope element (DEFAULT_COL 'Y'/'N'). */
    public static ResultSet updateDefault(Connection c, String id, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "DEFAULT_COL = ?", new Object[] {"1".equals(flag) ? "Y" : "N"}, userId);
    }

    /** SP_U_CRI_TARGET_DATE(id, date, userId). */
    public static ResultSet updateTargetDate(Connection c, String id, String date, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "TARGET_DATE = ?", new Object[] {date}, userId);
    }

    /**
     * SP_U_CRI_IDEN(id, referenceNumber, typeId, externalReference, rank, priority, 0, null, 0,
     * null, null, proposedByName, proposedByDate, userId): the identification of an element
     * (the rank is PRIORITY_ID, the priority PRIORITY, as ScopeManager decodes them); a reference
     * number given replaces the one SP_I_CRI numbered.
     */
    public static ResultSet updateIden(Connection c, String id, String referenceNumber, Integer typeId, String externalReference,
            Integer rank, Integer priority, Integer a6, String a7, Integer a8, String a9, String a10, String proposedByName,
            String proposedByDate, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "REFERENCE_NUMBER = COALESCE(?, REFERENCE_NUMBER), EXTERNAL_REFERENCE = ?, PRIORITY_ID = ?, PRIORITY = ?,"
                + " PROPOSED_BY_NAME = ?, PROPOSED_DATETIME = ?", new Object[] {referenceNumber, externalReference, rank, priority,
                        proposedByName, proposedByDate}, userId);
    }

    /**
     * SP_U_CRI_ESTIMATED(id, 0, start, finish, durationMinutes, workHours, userId): the estimated
     * dates and the order of magnitude of the work (ESTIMATED_EFFORT, Impact); without a finish, the
     * finish follows the start by the duration in days of 8 hours.
     */
    public static ResultSet updateEstimated(Connection c, String id, Integer flag, String start, String finish, Integer duration,
            Integer work, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "ESTIMATED_START = ?, ESTIMATED_DURATION = ?, ESTIMATED_EFFORT = ?, ESTIMATED_FINISH = COALESCE(?,"
                + " CASE WHEN ? IS NULL THEN NULL ELSE DATEADD(DAY, COALESCE(?, 0) / 480, CAST(? AS TIMESTAMP)) END)",
                new Object[] {start, duration, work, finish, start, duration, start}, userId);
    }

    /** SP_U_CRI_ESTIMATED_HIGH(id, 0, null, null, 0, workHours, userId): the high order of magnitude of the work. */
    public static ResultSet updateEstimatedHigh(Connection c, String id, Integer flag, String start, String finish, Integer duration,
            Integer work, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "HIGH_ESTIMATED_EFFORT = ?", new Object[] {work}, userId);
    }

    /** SP_U_CRI_ESTIMATED_LOW(id, 0, null, null, 0, workHours, userId): the low order of magnitude of the work. */
    public static ResultSet updateEstimatedLow(Connection c, String id, Integer flag, String start, String finish, Integer duration,
            Integer work, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "LOW_ESTIMATED_EFFORT = ?", new Object[] {work}, userId);
    }

    /**
     * SP_U_CRI_QUAN(id, scheduleImpactDays, high, cost, low, billableRevenue, nonBillableBenefits,
     * userId): the schedule impact and the order of magnitude of cost and benefits.
     */
    public static ResultSet updateQuan(Connection c, String id, Integer days, Double high, Double cost, Double low, Double revenue,
            Double saving, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "IMPACT_LEVEL_ID = ?, HIGH_ESTIMATED_BUDGET = ?, ESTIMATED_BUDGET = ?, LOW_ESTIMATED_BUDGET = ?,"
                + " ESTIMATED_REVENUE = ?, ESTIMATED_SAVING = ?", new Object[] {days, high, cost, low, revenue, saving}, userId);
    }

    /**
     * SP_U_CRI_RESP(id, approvedByDate, scheduleImpactDays, approvedByName, cost, billableRevenue,
     * nonBillableBenefits, closedByName, closedByDate, userId): the approval (with the approved cost
     * and benefits) and the closing of an element; the user approves or closes when a name is given.
     */
    public static ResultSet updateResp(Connection c, String id, String approvedDate, Integer days, String approvedByName, Double cost,
            Double revenue, Double saving, String closedByName, String closedDate, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "APPROVED_DATETIME = ?, APPROVED_IMPACT_LEVEL_ID = ?, APPROVED_BY_NAME = ?, APPROVED_BUDGET = ?,"
                + " APPROVED_REVENUE = ?, APPROVED_SAVING = ?, CLOSED_BY_NAME = ?, CLOSED_DATETIME = ?,"
                + " APPROVED_BY = CASE WHEN ? IS NULL THEN NULL ELSE COALESCE(APPROVED_BY, ?) END,"
                + " CLOSED_BY = CASE WHEN ? IS NULL THEN NULL ELSE COALESCE(CLOSED_BY, ?) END",
                new Object[] {approvedDate, days, approvedByName, cost, revenue, saving, closedByName, closedDate, approvedByName, userId,
                        closedByName, userId}, userId);
    }

    /**
     * SP_U_CRI_APPROVED(id, 0, start, null, durationMinutes, workMinutes, userId): the approved
     * schedule (ScopeScheduleDate) and work (APPROVED_EFFORT, in minutes); the finish follows the
     * start by the duration in days of 8 hours.
     */
    public static ResultSet updateApproved(Connection c, String id, Integer flag, String start, String finish, Long duration, Long work,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "APPROVED_START = ?, APPROVED_DURATION = ?, APPROVED_EFFORT = ?,"
                + " APPROVED_FINISH = CASE WHEN ? IS NULL THEN NULL ELSE DATEADD(DAY, COALESCE(?, 0) / 480, CAST(? AS TIMESTAMP)) END",
                new Object[] {start, duration, work, start, duration, start}, userId);
    }

    /** SP_U_CRI_PROP(id, timesReassigned, null, occurredDate, userId): a request's, issue's or risk's occurrence. */
    public static ResultSet updateProp(Connection c, String id, Integer reassigned, String a2, String occurred, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "REASSIGN_COUNT = ?, OCCURED_DATETIME = ?", new Object[] {reassigned, occurred}, userId);
    }

    /**
     * SP_U_RSK_QUAN(id, mitigationCost, scopeRank, scheduleRank, costRank, qualityRank,
     * probabilityRank, precision, impactRank, exposure, consequenceCost, probabilityCost, userId):
     * the risk matrix.
     */
    public static ResultSet updateRiskQuan(Connection c, String id, Double mitigationCost, Integer scopeRank, Integer scheduleRank,
            Integer costRank, Integer qualityRank, Integer probability, Integer precision, Integer impact, Integer exposure,
            Double consequenceCost, Double probabilityCost, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "MITIGATION_COST = ?, SCOPE_RANK_ID = ?, SCHEDULE_RANK_ID = ?, COST_RANK_ID = ?, QUALITY_RANK_ID = ?,"
                + " PROBABILITY_RANK_ID = ?, PRECISION_RANK_ID = ?, IMPACT_RANK_ID = ?, EXPOSURE_ID = ?, CONSEQUENSE_COST = ?,"
                + " PROBABILITY_COST = ?", new Object[] {mitigationCost, scopeRank, scheduleRank, costRank, qualityRank, probability,
                        precision, impact, exposure, consequenceCost, probabilityCost}, userId);
    }

    /** SP_U_CRI_ASSET(id, assetId, assetName, assetCode, userId): the asset and the asset code (FINANCIAL_CATEGORY). */
    public static ResultSet updateAsset(Connection c, String id, String assetId, String assetName, Integer assetCode, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "ASSET_ID = ?, ASSET_NAME = ?, FINANCIAL_CATEGORY = ?", new Object[] {assetId, assetName, assetCode},
                userId);
    }

    /** SP_U_CRI_CLIENT(id, clientId, clientName, userId): the client cost center. */
    public static ResultSet updateClient(Connection c, String id, String clientId, String clientName, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "CLIENT_ID = ?, CLIENT_NAME = ?", new Object[] {clientId, clientName}, userId);
    }

    /**
     * SP_A_DUPLICATE_CRI(sourceId, destinationId, userId): marks the destination a duplicate of the
     * source; both carry the same DUPLICATE_KEY (the source's, or a new one), which is returned.
     */
    public static ResultSet addDuplicate(Connection c, String sourceId, String destinationId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] source = row(c, "SELECT DUPLICATE_KEY, PROJECT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {sourceId});
        if (source == null || row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {destinationId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Object key = source[0];
        if (key == null)
        {
            key = String.valueOf(((Number) row(c, "SELECT COALESCE(MAX(CASE WHEN REGEXP_LIKE(DUPLICATE_KEY, '^[0-9]{1,18}$')"
                    + " THEN CAST(DUPLICATE_KEY AS BIGINT) END), 0) + 1 FROM TMT_CRI",
                    new Object[0])[0]).longValue());
            criUpdate(c, sourceId, "DUPLICATE_KEY = ?", new Object[] {key}, userId);
        }
        criUpdate(c, destinationId, "DUPLICATE_KEY = ?, DUPLICATE_REF_ID = ?", new Object[] {key, sourceId}, userId);
        return result(OK, key.toString());
    }

    /** SP_U_TEMPLATE(3, id, "1" published to the templates / "0" not, null, userId): TEMPLATED 'Y'/'N'. */
    public static ResultSet updateTemplate(Connection c, Integer tableType, String id, String flag, String a3, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "TEMPLATED = ?", new Object[] {"1".equals(flag) ? "Y" : "N"}, userId);
    }

    /** SP_U_STAGE_ID(id, 3, stateId, userId), through the wbs stand-in: the element's state (STAGE_ID). */
    static ResultSet updateStageId(Connection c, String id, Integer stageId, String userId) throws SQLException
    {
        return criUpdate(c, id, "STAGE_ID = ?, STAGE_LAST_DT = CURRENT_TIMESTAMP", new Object[] {stageId}, userId);
    }

    /** SP_U_ELEMENT_CONFIG(id, 3, mandatory 1/0, userId), through the wbs stand-in: a scope task's mandatory flag (CONFIG_FLAG). */
    static ResultSet updateElementConfig(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        return criUpdate(c, id, "CONFIG_FLAG = ?", new Object[] {flag}, userId);
    }

    /**
     * SP_CHANGE_OBJ_TYPE(0, id, typeId, otherId, newTypeId, userId): converts an element to another
     * type (ScopeManager.convertScopeElement, and a scope element to or from its task type); it keeps
     * its ID.
     */
    public static ResultSet changeType(Connection c, Integer flag, String id, Integer typeId, String otherId, Integer newTypeId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return criUpdate(c, id, "TYPE_ID = ?", new Object[] {newTypeId}, userId);
    }

    /**
     * SP_T_CRI(workElementId, id, flag, userId): a scope element and the work breakdown structure.
     * Bit 8 (and flag 0, at the project's root) transfers it: a summary task with the element's ID
     * and name under the work element (WBS_ID points to it), and the same for the elements below it
     * (transferTree). Bit 4 moves it: it goes into the root
     * scope folder of the work element's project, its owning work element (PARENT_RANK 'WBS#' and
     * the work element's rank). Flags 12 and 14 do both; a flag with bit 2 (6, 14) crosses
     * projects.
     */
    public static ResultSet transferCri(Connection c, String workElementId, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT PROJECT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        int bits = intValue(flag);
        Object[] work = workElementId == null ? null
                : row(c, "SELECT PROJECT_ID, RANK, LEVEL_ID FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {workElementId});
        if (workElementId != null && work == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        String projectId = work == null ? (String) element[0] : (String) work[0];
        if ((bits & 4) != 0)
        {
            Object[] folder = row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PROJECT_ID = ? AND PARENT_ID IS NULL AND TYPE_ID = " + FOLDER_TYPE,
                    new Object[] {projectId});
            if (folder == null)
            {
                return result(NO_SUCH_ELEMENT, id);
            }
            leave(c, element[2], false);
            place(c, id, (String) folder[0]);
            update(c, "UPDATE TMT_CRI SET PARENT_RANK = ? WHERE ELEMENT_ID = ?", new Object[] {"WBS#" + String.valueOf(work[1]).trim(), id});
        }
        if (bits == 0 || (bits & 8) != 0)
        {
            String parentId = work == null ? projectId : workElementId;
            if (row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {parentId}) == null)
            {
                return result(NO_SUCH_ELEMENT, id);
            }
            transferTree(c, id, parentId, projectId, userId);
        }
        return result(OK, id);
    }

    /**
     * The work element a transferred scope element becomes, with the element's ID and name, and
     * below it those of its children: a scope task, deliverable, milestone, summary task or work
     * product its WBS kind, a scope element marked as a task a task, any other a summary task; its
     * estimated dates (today without them) and its state are the work element's (an element without
     * one the default Task State, 5500 None, as SP_I_WBS gives a new task: WbsManager.loadState reads
     * every work element's state).
     */
    private static void transferTree(Connection c, String id, String parentId, String projectId, String userId) throws SQLException
    {
        Object[] element = row(c, "SELECT ELEMENT_NAME, TYPE_ID, COALESCE(ESTIMATED_START, CURRENT_DATE),"
                + " COALESCE(ESTIMATED_FINISH, ESTIMATED_START, CURRENT_DATE), COALESCE(STAGE_ID, 5500) FROM TMT_CRI WHERE ELEMENT_ID = ?",
                new Object[] {id});
        int wbsType = SUMMARY_TASK_TYPE;
        for (int i = 0; i < WBS_TYPES.length; i++)
        {
            if (WBS_TYPES[i][0] == intValue(element[1]))
            {
                wbsType = WBS_TYPES[i][1];
            }
        }
        Object[] parent = row(c, "SELECT W.LEVEL_ID, W.RANK, W.CHILD_COUNT, P.MINUTE_PER_DAY, P.MINUTE_PER_WEEK FROM TMT_WBS W"
                + " LEFT JOIN TMT_WBS P ON P.ELEMENT_ID = W.PROJECT_ID WHERE W.ELEMENT_ID = ?", new Object[] {parentId});
        update(c, "DELETE FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS = 'D'", new Object[] {id});
        update(c, "INSERT INTO TMT_WBS (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, PROJECT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT, DELETED_COUNT,"
                + " CURRENCY_ID, PUBLISHED, PRIORITY, PROBABILITY, MINUTE_PER_DAY, MINUTE_PER_WEEK, CONFIG_FLAG, START_FINISH_DATE,"
                + " FINISH_START_DATE, CREATED_BY, CREATED_DT, REC_USER, REC_STATUS, REC_DATETIME, STAGE_ID)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 500, 100, ?, ?, 0, ?, ?, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP, ?)",
                new Object[] {id, element[0], parentId, projectId, new Integer(wbsType), new Integer(intValue(parent[0]) + 1),
                        rank(parent[1], intValue(parent[2]) + 1), parent[3] == null ? new Integer(480) : parent[3],
                        parent[4] == null ? new Integer(2400) : parent[4], element[2], element[3], userId, userId, element[4]});
        update(c, "UPDATE TMT_WBS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        criUpdate(c, id, "WBS_ID = ?, TRANSFERRED = 'Y', LAST_TRANSFER_DT = CURRENT_TIMESTAMP", new Object[] {id}, userId);
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE PARENT_ID = ? AND ELEMENT_ID <> PARENT_ID AND WBS_ID IS NULL ORDER BY RANK",
                new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            transferTree(c, (String) ((Object[]) children.get(i))[0], id, projectId, userId);
        }
    }

    /**
     * SP_A_WBS_TO_CRI (WbsManager.transferUnderScope), through the wbs stand-in: a work element
     * and the elements below it become scope elements with their IDs and names under the scope
     * element: a task a ScopeTask, a deliverable a ScopeDeliverable, a milestone a ScopeMilestone,
     * a summary task a ScopeSummaryTask, a work product a ScopeWorkProduct (WBS_ID the work element).
     */
    static void transferUnderScope(Connection c, String workElementId, String scopeId, String userId) throws SQLException
    {
        Object[] work = row(c, "SELECT ELEMENT_NAME, TYPE_ID FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {workElementId});
        if (work == null || row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {workElementId}) != null)
        {
            return;
        }
        int type = 0;
        for (int i = 0; i < 5; i++)
        {
            if (WBS_TYPES[i][1] == intValue(work[1]))
            {
                type = WBS_TYPES[i][0];
            }
        }
        if (type == 0)
        {
            return;
        }
        update(c, "INSERT INTO TMT_CRI (ELEMENT_ID, ELEMENT_NAME, TYPE_ID, WBS_ID, CHILD_COUNT, DELETED_COUNT, MAX_RANK, PRIVATE, TEMPLATED,"
                + " DEFAULT_COL, CONFIG_FLAG, CREATED_BY, CREATED_DATETIME, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, 0, 0, 0, 'N', 'N', 'N', 0, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {workElementId, work[0], new Integer(type), workElementId, userId, userId});
        place(c, workElementId, scopeId);
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE PARENT_ID = ? AND REC_STATUS <> 'D' ORDER BY RANK",
                new Object[] {workElementId});
        for (int i = 0; i < children.size(); i++)
        {
            transferUnderScope(c, (String) ((Object[]) children.get(i))[0], workElementId, userId);
        }
    }

    /**
     * SP_S_WKF_PROCESS_TYPE(typeId, userId): the group of workflow processes that an element type
     * starts: a scope task type starts the processes of its scope type (ScopeManager's task type
     * IDs), a Proposal (154) or a WorkOrganization (288) the project group's (1), any other type its own.
     */
    public static ResultSet workflowProcessType(Connection c, Integer typeId, String userId) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("TYPE_ID", Types.INTEGER, 10, 0);
        if (isColumnListCall(c))
        {
            return rs;
        }
        int[][] tasks = {{65, 4}, {66, 5}, {67, 6}, {233, 226}, {234, 227}, {235, 213}, {258, 257}, {154, 1}, {288, 1}};
        int type = intValue(typeId);
        for (int i = 0; i < tasks.length; i++)
        {
            if (tasks[i][0] == type)
            {
                type = tasks[i][1];
            }
        }
        rs.addRow(new Object[] {new Integer(type)});
        return rs;
    }

    // ------------------------------------------------------------------ mitigation factors (MitigationFactorManager)

    /**
     * SP_I_FAC("Factor"/"Trigger", parentId, typeId, userId): a mitigation factor (type 68) of a
     * risk, or a trigger (69) of a factor; returns its ID.
     */
    public static ResultSet insertFactor(Connection c, String kind, String parentId, Long typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] parent = row(c, "SELECT RANK, LEVEL_ID FROM TMT_CRI WHERE ELEMENT_ID = ? UNION ALL"
                + " SELECT RANK, LEVEL_ID FROM TMT_FACTORS WHERE ELEMENT_ID = ?", new Object[] {parentId, parentId});
        if (parent == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Object[] count = row(c, "SELECT COUNT(*) FROM TMT_FACTORS WHERE PARENT_ID = ?", new Object[] {parentId});
        String id = newId();
        update(c, "INSERT INTO TMT_FACTORS (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, PARENT_RANK, MAX_RANK, CHILD_COUNT,"
                + " DELETED_COUNT, MITIGATION_COST, PRIORITY, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, kind, parentId, typeId, new Integer(intValue(parent[1]) + 1), rank(parent[0], intValue(count[0]) + 1),
                        parent[0], userId});
        update(c, "UPDATE TMT_FACTORS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1, MAX_RANK = COALESCE(MAX_RANK, 0) + 1"
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return result(OK, id);
    }

    /** SP_U_FAC(id, "Factor"/"Trigger", description, mitigationCost, priority, userId). */
    public static ResultSet updateFactor(Connection c, String id, String kind, String description, Double cost, Long priority,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE TMT_FACTORS SET DESCRIPTION = ?, MITIGATION_COST = ?, PRIORITY = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", new Object[] {description, cost, priority, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_D_FAC(id, parentId, 'X', userId): a factor goes with its triggers. */
    public static ResultSet deleteFactor(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM TMT_FACTORS WHERE PARENT_ID = ?", new Object[] {id});
        int n = update(c, "DELETE FROM TMT_FACTORS WHERE ELEMENT_ID = ?", new Object[] {id});
        update(c, "UPDATE TMT_FACTORS SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END"
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ ReqPro links (ReqProManager)

    /**
     * SP_I_REQPRO_CRI_INTEGRATION(criId, reqProId, subTypeId, serverUrl, projectPath, logon,
     * password, null, userId): the ReqPro connection of an integration folder; the folder becomes a
     * ReqPro element (TMT_CRI.SUB_TYPE_ID). Returns the folder's ID, the key of the link.
     */
    public static ResultSet insertIntegration(Connection c, String criId, String reqProId, Integer subTypeId, String url, String path,
            String logon, String password, String a7, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {criId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "DELETE FROM REQPRO_CRI WHERE CRI_ID = ?", new Object[] {criId});
        update(c, "INSERT INTO REQPRO_CRI (CRI_ID, REQPRO_ID, SUB_TYPE_ID, REQPRO_SERVERURL, REQPRO_PROJECTPATH, LOGON, PASSWORD,"
                + " CREATE_ON_UPDATE, DELETE_ON_REMOVED) VALUES (?, ?, ?, ?, ?, ?, ?, 'N', 'N')",
                new Object[] {criId, reqProId, subTypeId, url, path, logon, password});
        update(c, "UPDATE TMT_CRI SET SUB_TYPE_ID = ? WHERE ELEMENT_ID = ?", new Object[] {subTypeId, criId});
        return result(OK, criId);
    }

    /**
     * SP_I_REQPRO_CRI_ELEMENT(criId, reqProId, reqProParentId, subTypeId, null, version, userId):
     * the ReqPro package or requirement a scope folder or requirement was imported from.
     */
    public static ResultSet insertElement(Connection c, String criId, String reqProId, String reqProParentId, Integer subTypeId,
            String a4, String version, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {criId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "DELETE FROM REQPRO_CRI WHERE CRI_ID = ?", new Object[] {criId});
        update(c, "INSERT INTO REQPRO_CRI (CRI_ID, REQPRO_ID, REQPRO_PARENT_ID, SUB_TYPE_ID, REQPRO_VERSION_NUMBER,"
                + " REQPRO_LASTIMPORTEDDATETIME, CREATE_ON_UPDATE, DELETE_ON_REMOVED) VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP, 'N', 'N')",
                new Object[] {criId, reqProId, reqProParentId, subTypeId, version});
        update(c, "UPDATE TMT_CRI SET SUB_TYPE_ID = ? WHERE ELEMENT_ID = ?", new Object[] {subTypeId, criId});
        return result(OK, criId);
    }

    /** SP_U_REQPRO_CRI_INTEGRATION(id, serverUrl, projectPath, logon, password, userId). */
    public static ResultSet updateIntegration(Connection c, String id, String url, String path, String logon, String password,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE REQPRO_CRI SET REQPRO_SERVERURL = ?, REQPRO_PROJECTPATH = ?, LOGON = ?, PASSWORD = ? WHERE CRI_ID = ?",
                new Object[] {url, path, logon, password, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_REQPRO_CRI_ELEMENT(id, lastImported, version, userId). */
    public static ResultSet updateElement(Connection c, String id, String lastImported, String version, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE REQPRO_CRI SET REQPRO_LASTIMPORTEDDATETIME = ?, REQPRO_VERSION_NUMBER = ? WHERE CRI_ID = ?",
                new Object[] {lastImported, version, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_REQPRO_SELECT(id): the link's row; ReqProManager reads the password from column 7. */
    public static ResultSet selectReqPro(Connection c, String id) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT CRI_ID, REQPRO_ID, SUB_TYPE_ID, REQPRO_SERVERURL, REQPRO_PROJECTPATH, LOGON,"
                + " PASSWORD, REQPRO_LASTIMPORTEDDATETIME, REQPRO_PARENT_ID, REQPRO_VERSION_NUMBER FROM REQPRO_CRI WHERE CRI_ID = ?");
        ps.setString(1, id);
        return ps.executeQuery();
    }

    // ------------------------------------------------------------------ the project's root scope folder

    /**
     * A project's root scope folder (which SP_I_WBS makes in the project) follows the
     * project's name; a summary task that a transfer made and SP_D_WBS deleted unlinks its scope
     * element (WBS_ID).
     */
    public static class ProjectScopeFolder implements Trigger
    {
        public void init(Connection c, String schema, String trigger, String table, boolean before, int type)
        {
        }

        public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
        {
            // TMT_WBS's first column is ELEMENT_ID; the other values are read back by ID. A deleted summary task
            // of a transfer (SP_D_WBS marks it 'D') leaves its scope element no longer transferred
            update(c, "UPDATE TMT_CRI SET WBS_ID = NULL, TRANSFERRED = NULL WHERE WBS_ID = ? AND EXISTS"
                    + " (SELECT 1 FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS = 'D')", new Object[] {newRow[0], newRow[0]});
            // a rename of a project renames its root scope folder (the folder SP_I_WBS makes in the project)
            Object[] project = row(c, "SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = ? AND PARENT_ID IS NULL AND TYPE_ID <> "
                    + FOLDER_TYPE, new Object[] {newRow[0]});
            if (project != null)
            {
                update(c, "UPDATE TMT_CRI SET ELEMENT_NAME = ? WHERE PROJECT_ID = ? AND PARENT_ID IS NULL AND TYPE_ID = " + FOLDER_TYPE
                        + " AND (ELEMENT_NAME IS NULL OR ELEMENT_NAME <> ?)", new Object[] {project[0], newRow[0], project[0]});
            }
        }

        public void close()
        {
        }

        public void remove()
        {
        }
    }
}
