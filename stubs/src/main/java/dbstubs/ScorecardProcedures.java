/*
 * Stand-in for the RPM database's stored procedures of the scorecard definitions
 * (ScorecardManager: folders, scorecards, categories, questions and responses of the WBS, scope,
 * resource and asset contexts) and of the scorecards published to projects, scope elements, assets
 * and resources, with their answers and scores (PublishedScorecardManager). The real procedures are not part of this code base. Each method is
 * registered in H2 (db/scorecard.sql, CREATE ALIAS) under the procedure's name and works on the
 * TMT_SCORECARDS_DEF_* table of the caller's table type and on TMT_PUBLISHED_SCORECARDS. Written from the callers: the arguments
 * they pass, and what they read back (ERROR: 0 or an error code, column 2: the new element's ID).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.h2.tools.SimpleResultSet;

public class ScorecardProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** TYPE_ID of a response (ScorecardResponse), the one kind with a default answer */
    private static final int RESPONSE_TYPE = 15;

    private static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /** the definitions table of a table type (ScorecardUtil) */
    private static String table(Integer tableType)
    {
        switch (tableType == null ? 0 : tableType.intValue())
        {
            case 1:
                return "TMT_SCORECARDS_DEF_WBS";
            case 3:
                return "TMT_SCORECARDS_DEF_CRI";
            case 7:
                return "TMT_SCORECARDS_DEF_RES";
            case 9:
                return "TMT_SCORECARDS_DEF_AST";
            default:
                throw new IllegalArgumentException("no scorecard table of table type " + tableType);
        }
    }

    /**
     * SP_I_SCORECARD(tableType, name, parentId, typeId, userId): a new folder, scorecard,
     * category, question or response under its parent (none for a top folder), weight 1 (a
     * response 0, as ScorecardManager defaults them), inactive, not the default answer; returns its ID.
     */
    public static ResultSet insertScorecard(Connection c, Integer tableType, String name, String parentId, Integer typeId, String userId)
            throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String table = table(tableType);
        String rank = "";
        int level = 1;
        if (parentId != null)
        {
            Object[] parent = WbsProcedures.row(c, "SELECT RANK, LEVEL_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
            if (parent == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
            rank = parent[0] == null ? "" : (String) parent[0];
            level = (parent[1] == null ? 0 : ((Number) parent[1]).intValue()) + 1;
            WbsProcedures.update(c, "UPDATE " + table + " SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1, MAX_RANK = COALESCE(MAX_RANK, 0) + 1"
                    + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        }
        Object[] max = parentId == null
                ? WbsProcedures.row(c, "SELECT COUNT(*) + 1 FROM " + table + " WHERE PARENT_ID IS NULL", new Object[0])
                : WbsProcedures.row(c, "SELECT MAX_RANK FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        String id = WbsProcedures.newId();
        Integer weight = new Integer(typeId != null && typeId.intValue() == RESPONSE_TYPE ? 0 : 1);
        WbsProcedures.update(c, "INSERT INTO " + table + " (ELEMENT_ID, LEVEL_ID, TYPE_ID, MAX_RANK, CHILD_COUNT, DELETED_COUNT, ELEMENT_NAME,"
                + " PARENT_ID, REC_USER, REC_STATUS, REC_DATETIME, RANK, WEIGHT, CONVERTED_WEIGHT, DEFAULT_ANSWER, PROBABILITY_TYPE,"
                + " PROBABILITY_TYPE_CHANGED, REPORT_FLAG, CONFIG_FLAG) VALUES (?, ?, ?, 0, 0, 0, ?, ?, ?, 'A', CURRENT_TIMESTAMP, ?, ?, ?, 'N',"
                + " 0, 'N', 0, 0)", new Object[] {id, new Integer(level), typeId, name, parentId, userId,
                        rank + String.format("%08d", new Object[] {new Integer(((Number) max[0]).intValue())}), weight, weight});
        return result(OK, id);
    }

    /** SP_D_SCORECARD(tableType, id, parentId, 'X', userId): the element and everything under it are removed */
    public static ResultSet deleteScorecard(Connection c, Integer tableType, String id, String parentId, String flag, String userId)
            throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String table = table(tableType);
        Object[] element = WbsProcedures.row(c, "SELECT RANK, PARENT_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "DELETE FROM " + table + " WHERE ELEMENT_ID = ? OR (RANK LIKE ? AND LENGTH(RANK) > ?)",
                new Object[] {id, element[0] + "%", new Integer(((String) element[0]).length())});
        if (element[1] != null)
        {
            WbsProcedures.update(c, "UPDATE " + table + " SET CHILD_COUNT = CHILD_COUNT - 1, DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1"
                    + " WHERE ELEMENT_ID = ? AND CHILD_COUNT > 0", new Object[] {element[1]});
        }
        return result(OK, id);
    }

    /**
     * SP_U_SCORECARD(tableType, id, name, description, probabilityType, toReport, userId): the
     * name, description, probability type (scorecards, categories) and report flag (questions).
     */
    public static ResultSet updateScorecard(Connection c, Integer tableType, String id, String name, String description,
            Integer probabilityType, Integer report, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE " + table(tableType) + " SET ELEMENT_NAME = ?, DESCRIPTION = ?, PROBABILITY_TYPE = ?,"
                + " REPORT_FLAG = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {name, description, probabilityType, report, userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_SC_WEIGHT(tableType, id, weight, userId): the weight of a category, question or response */
    public static ResultSet updateWeight(Connection c, Integer tableType, String id, Integer weight, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE " + table(tableType) + " SET WEIGHT = ?, CONVERTED_WEIGHT = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", new Object[] {weight, weight, userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_SC_CONFIG_FLAG(tableType, id, active 1/0, userId): a scorecard made active or inactive */
    public static ResultSet updateConfigFlag(Connection c, Integer tableType, String id, Integer active, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE " + table(tableType) + " SET CONFIG_FLAG = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ?", new Object[] {active, userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * SP_U_SC_DEFAULT(tableType, id, '1', userId): the response becomes its question's default
     * answer (DEFAULT_ANSWER 'Y'), the question's other responses lose it.
     */
    public static ResultSet updateDefault(Connection c, Integer tableType, String id, String flag, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String table = table(tableType);
        Object[] response = WbsProcedures.row(c, "SELECT PARENT_ID FROM " + table + " WHERE ELEMENT_ID = ? AND TYPE_ID = " + RESPONSE_TYPE,
                new Object[] {id});
        if (response == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "UPDATE " + table + " SET DEFAULT_ANSWER = CASE WHEN ELEMENT_ID = ? THEN 'Y' ELSE 'N' END, REC_USER = ?"
                + " WHERE PARENT_ID = ? AND TYPE_ID = " + RESPONSE_TYPE, new Object[] {id, userId, response[0]});
        return result(OK, id);
    }

    // ------------------------------------------------------------------ published scorecards

    /** TYPE_ID of a scorecard, a category, a question (ScorecardUtil, PublishedScorecardManager) */
    private static final int SCORECARD_TYPE = 222;
    private static final int CATEGORY_TYPE = 56;
    private static final int QUESTION_TYPE = 55;

    private static void publish(Connection c, String id, int typeId, String projectId, String parentId, String parentRank, String scorecardId,
            String categoryId, Object[] definition, String userId) throws SQLException
    {
        WbsProcedures.update(c, "INSERT INTO TMT_PUBLISHED_SCORECARDS (ELEMENT_ID, LEVEL_ID, TYPE_ID, MAX_RANK, CHILD_COUNT, DELETED_COUNT, PROJECT_ID,"
                + " ELEMENT_NAME, PARENT_ID, CREATED_BY, REC_USER, REC_STATUS, REC_DATETIME, RANK, PARENT_RANK, DESCRIPTION, ORIGINAL_ID,"
                + " SCORECARD_ID, CATEGORY_ID, SCORE, WEIGHT, CONVERTED_SCORE, CONVERTED_WEIGHT, SELECTED_ANSWER, PUBLISHED_DT, MAJOR_REVISION,"
                + " PROBABILITY_TYPE, REPORT_FLAG) VALUES (?, ?, ?, 0, 0, 0, ?, ?, ?, ?, ?, 'A', CURRENT_TIMESTAMP, ?, ?, ?, ?, ?, ?, 0, ?, 0, ?, ?,"
                + " CURRENT_TIMESTAMP, 1, ?, ?)",
                new Object[] {id, definition[5], new Integer(typeId), projectId, definition[1], parentId, userId, userId, definition[6],
                        parentRank, definition[2], definition[0], scorecardId, categoryId, definition[3], definition[3],
                        definition.length > 9 ? definition[9] : "N", definition[4], definition[7]});
        if (typeId == SCORECARD_TYPE)
        {
            // its state (ScorecardAssignmentManager): active, not yet published
            WbsProcedures.update(c, "INSERT INTO TMT_ASSIGNED_SCORECARDS (ELEMENT_ID, PARENT_ID, TYPE_ID, ACTIVE, PUBLISHED)"
                    + " VALUES (?, ?, ?, '1', 'N')", new Object[] {id, parentId == null ? projectId : parentId, new Integer(typeId)});
        }
    }

    /**
     * the definition rows under a definition: ELEMENT_ID, ELEMENT_NAME, DESCRIPTION, WEIGHT,
     * PROBABILITY_TYPE, LEVEL_ID, RANK, REPORT_FLAG, TYPE_ID, DEFAULT_ANSWER (a published response
     * starts selected where it is the default answer)
     */
    private static List definitions(Connection c, String table, String parentId) throws SQLException
    {
        return WbsProcedures.rows(c, "SELECT ELEMENT_ID, ELEMENT_NAME, DESCRIPTION, COALESCE(WEIGHT, 0), COALESCE(PROBABILITY_TYPE, 0), LEVEL_ID,"
                + " RANK, COALESCE(REPORT_FLAG, 0), TYPE_ID, COALESCE(DEFAULT_ANSWER, 'N') FROM " + table + " WHERE PARENT_ID = ? ORDER BY RANK", new Object[] {parentId});
    }

    /** copies the categories, questions and responses of a scorecard definition under a published parent */
    private static void publishChildren(Connection c, String table, String definitionId, String projectId, String parentId, String scorecardId,
            String categoryId, String userId) throws SQLException
    {
        List children = definitions(c, table, definitionId);
        for (int i = 0; i < children.size(); i++)
        {
            Object[] child = (Object[]) children.get(i);
            int typeId = ((Number) child[8]).intValue();
            String id = WbsProcedures.newId();
            publish(c, id, typeId, projectId, parentId, null, scorecardId, typeId == CATEGORY_TYPE ? id : categoryId, child, userId);
            publishChildren(c, table, (String) child[0], projectId, id, scorecardId, typeId == CATEGORY_TYPE ? id : categoryId, userId);
        }
    }

    /**
     * SP_I_SC(tableType, name, projectId, projectId, 222, userId): the published scorecard of a
     * project (or asset), without its content yet (SP_A_SC_440); returns its ID.
     */
    public static ResultSet insertPublished(Connection c, Integer tableType, String name, String projectId, String parentId, Integer typeId,
            String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String id = WbsProcedures.newId();
        publish(c, id, typeId == null ? SCORECARD_TYPE : typeId.intValue(), projectId, parentId, null, id, null,
                new Object[] {null, name, null, new Integer(0), new Integer(0), new Integer(1), null, new Integer(0)}, userId);
        return result(OK, id);
    }

    /**
     * SP_A_SC_440(tableType, projectId, assignedId, scorecardId, userId): publishes a scorecard
     * definition: its categories, questions and responses are copied under the published
     * scorecard (made first by SP_I_SC for a project; here for a scope element, under the
     * element's rank, and an asset). For a resource (table type 7) the categories go directly under
     * the resource, in the project named.
     */
    public static ResultSet assignPublished(Connection c, Integer tableType, String projectId, String assignedId, String scorecardId,
            String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        String table = table(tableType);
        Object[] definition = WbsProcedures.row(c, "SELECT ELEMENT_ID, ELEMENT_NAME, DESCRIPTION, COALESCE(WEIGHT, 0), COALESCE(PROBABILITY_TYPE, 0),"
                + " LEVEL_ID, RANK, COALESCE(REPORT_FLAG, 0) FROM " + table + " WHERE ELEMENT_ID = ? AND TYPE_ID = " + SCORECARD_TYPE,
                new Object[] {scorecardId});
        if (definition == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if (tableType.intValue() == 7)
        {
            WbsProcedures.update(c, "DELETE FROM TMT_PUBLISHED_SCORECARDS WHERE SCORECARD_ID IN (SELECT ELEMENT_ID FROM TMT_PUBLISHED_SCORECARDS"
                    + " WHERE PROJECT_ID = ? AND PARENT_ID = ? AND TYPE_ID = " + CATEGORY_TYPE + ")", new Object[] {projectId, assignedId});
            publishChildren(c, table, scorecardId, projectId, assignedId, assignedId, null, userId);
            return result(OK, assignedId);
        }
        Object[] root = WbsProcedures.row(c, "SELECT ELEMENT_ID FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID = ?", new Object[] {assignedId});
        String rootId = assignedId;
        if (root == null)
        {
            rootId = WbsProcedures.newId();
            String parentRank = null;
            String project = projectId;
            if (tableType.intValue() == 3)
            {
                Object[] element = WbsProcedures.row(c, "SELECT RANK, PROJECT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {assignedId});
                if (element == null)
                {
                    return result(NO_SUCH_ELEMENT, null);
                }
                parentRank = "CRI#" + element[0];
                project = (String) element[1];
            }
            publish(c, rootId, SCORECARD_TYPE, project, assignedId, parentRank, rootId, null, definition, userId);
            // a resource's scorecard on the project is read back by its CREATED_BY (ResourceManager join)
            WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET CREATED_BY = ? WHERE ELEMENT_ID = ?"
                    + " AND EXISTS (SELECT 1 FROM RESOURCES WHERE RESOURCE_ID = ?)", new Object[] {assignedId, rootId, assignedId});
        }
        else
        {
            WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET ORIGINAL_ID = ?, ELEMENT_NAME = ?, DESCRIPTION = ?, WEIGHT = ?,"
                    + " PROBABILITY_TYPE = ? WHERE ELEMENT_ID = ?", new Object[] {definition[0], definition[1], definition[2], definition[3],
                            definition[4], rootId});
        }
        String project = (String) WbsProcedures.row(c, "SELECT PROJECT_ID FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID = ?", new Object[] {rootId})[0];
        publishChildren(c, table, scorecardId, project, rootId, rootId, null, userId);
        return result(OK, rootId);
    }

    /**
     * SP_ANS_SC(tableType, questionId, responseId, comments, toReport, 0, userId): answers a
     * published question with one of its responses (SELECTED_ANSWER 'Y', the comments in its DESCRIPTION, where the load reads
     * a response's comments): the question's score is the response's
     * weight; a category scores the sum of its questions' scores weighted by their weights (in
     * percent), a scorecard the same of its categories.
     */
    public static ResultSet answerPublished(Connection c, Integer tableType, String questionId, String responseId, String comments,
            Integer toReport, Integer flag, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        Object[] question = WbsProcedures.row(c, "SELECT PARENT_ID FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID = ? AND TYPE_ID = " + QUESTION_TYPE,
                new Object[] {questionId});
        Object[] response = WbsProcedures.row(c, "SELECT COALESCE(WEIGHT, 0) FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID = ? AND PARENT_ID = ?",
                new Object[] {responseId, questionId});
        if (question == null || (responseId != null && response == null))
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Long score = new Long(response == null ? 0 : ((Number) response[0]).longValue());
        WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET ANSWER_DESCRIPTION = ?, REPORT_FLAG = ?, SCORE = ?,"
                + " CONVERTED_SCORE = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {comments, toReport, score, score, userId, questionId});
        WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET SELECTED_ANSWER = CASE WHEN ELEMENT_ID = ? THEN 'Y' ELSE 'N' END"
                + " WHERE PARENT_ID = ?", new Object[] {responseId, questionId});
        WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET DESCRIPTION = ? WHERE ELEMENT_ID = ?", new Object[] {comments, responseId});
        String parentId = (String) question[0];
        while (parentId != null)
        {
            Object[] parent = WbsProcedures.row(c, "SELECT PARENT_ID, TYPE_ID FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID = ?", new Object[] {parentId});
            if (parent == null)
            {
                break;
            }
            WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET SCORE = (SELECT COALESCE(SUM(COALESCE(S.SCORE, 0) * COALESCE(S.WEIGHT, 0)), 0) / 100"
                    + " FROM TMT_PUBLISHED_SCORECARDS S WHERE S.PARENT_ID = ?), CONVERTED_SCORE = (SELECT COALESCE(SUM(COALESCE(S.SCORE, 0)"
                    + " * COALESCE(S.WEIGHT, 0)), 0) / 100 FROM TMT_PUBLISHED_SCORECARDS S WHERE S.PARENT_ID = ?) WHERE ELEMENT_ID = ?",
                    new Object[] {parentId, parentId, parentId});
            parentId = ((Number) parent[1]).intValue() == SCORECARD_TYPE ? null : (String) parent[0];
        }
        return result(OK, questionId);
    }

    /** removes a published scorecard and its content */
    private static ResultSet removePublished(Connection c, String first, String second) throws SQLException
    {
        Object[] root = WbsProcedures.row(c, "SELECT ELEMENT_ID FROM TMT_PUBLISHED_SCORECARDS WHERE ELEMENT_ID IN (?, ?) AND TYPE_ID = " + SCORECARD_TYPE,
                new Object[] {first, second});
        if (root == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        WbsProcedures.update(c, "DELETE FROM TMT_PUBLISHED_SCORECARDS WHERE SCORECARD_ID = ? OR ELEMENT_ID = ?", new Object[] {root[0], root[0]});
        WbsProcedures.update(c, "DELETE FROM TMT_ASSIGNED_SCORECARDS WHERE ELEMENT_ID = ?", new Object[] {root[0]});
        return result(OK, (String) root[0]);
    }

    /** SP_D_SC(tableType, id, parentId, 'X', userId) (a scope element's: parentId, id): deletes a published scorecard */
    public static ResultSet deletePublished(Connection c, Integer tableType, String first, String second, String flag, String userId)
            throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return removePublished(c, first, second);
    }

    /** SP_UA_SC(tableType, parentId, id, userId): takes a published scorecard off its element */
    public static ResultSet unassignPublished(Connection c, Integer tableType, String parentId, String id, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        return removePublished(c, id, parentId);
    }

    /** SP_U_SC_NAME(id, name, userId): renames a published scorecard */
    public static ResultSet renamePublished(Connection c, String id, String name, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET ELEMENT_NAME = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ?", new Object[] {name, userId, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_SC_ACTIVE(id, '1'/'0', userId): a published scorecard made active or inactive on its element */
    public static ResultSet updateActive(Connection c, String id, String active, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE TMT_ASSIGNED_SCORECARDS SET ACTIVE = ? WHERE ELEMENT_ID = ?", new Object[] {active, id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * SP_PUB_SC(tableType, id, userId): publishes a scorecard on its element with its answers:
     * marked published, dated now, its revision one higher.
     */
    public static ResultSet publishScorecard(Connection c, Integer tableType, String id, String userId) throws SQLException
    {
        if (WorkflowProcedures.isColumnListCall(c))
        {
            return result(OK, null);
        }
        int updated = WbsProcedures.update(c, "UPDATE TMT_PUBLISHED_SCORECARDS SET PUBLISHED_DT = CURRENT_TIMESTAMP,"
                + " MAJOR_REVISION = COALESCE(MAJOR_REVISION, 0) + 1, REC_USER = ? WHERE ELEMENT_ID = ? AND TYPE_ID = " + SCORECARD_TYPE,
                new Object[] {userId, id});
        WbsProcedures.update(c, "UPDATE TMT_ASSIGNED_SCORECARDS SET PUBLISHED = 'Y' WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(updated == 0 ? NO_SUCH_ELEMENT : OK, id);
    }
}
