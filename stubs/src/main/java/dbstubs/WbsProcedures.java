/*
 * Stand-in for the RPM database's stored procedures of the wbs module: the portfolio tree
 * (PortfoliosManager), the work breakdown structure (WbsManager: delete, move, convert, copy from
 * a template, commit, earned value), schedule dates (WbsScheduleDateManager), dependencies
 * (DependenciesManager), project organisations and resource assignments (ResourceTaskAssignmentManager,
 * TaskAssignmentManager). The real procedures are not part of this code base. Each method is
 * registered in H2 (db/wbs.sql, CREATE ALIAS) under the procedure's name and works on the tables of
 * db/schema.sql and db/wbs.sql. Written from the callers: the arguments they pass, and what they read
 * back (ERROR: 0 or an error code, column 2: the element ID where the caller uses it).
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

public class WbsProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** TYPE_ID of a portfolio (Portfolio, PortfoliosManager) */
    static final int PORTFOLIO_TYPE = 64;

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

    static String newId()
    {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    static int update(Connection c, String sql, Object[] args) throws SQLException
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

    static Object[] row(Connection c, String sql, Object[] args) throws SQLException
    {
        List rows = rows(c, sql, args);
        return rows.isEmpty() ? null : (Object[]) rows.get(0);
    }

    static List rows(Connection c, String sql, Object[] args) throws SQLException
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

    /** the IDs of an element and of every element below it in a tree table */
    private static List subtree(Connection c, String table, String id) throws SQLException
    {
        List ids = new ArrayList();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++)
        {
            List children = rows(c, "SELECT ELEMENT_ID FROM " + table + " WHERE PARENT_ID = ? AND ELEMENT_ID <> PARENT_ID",
                    new Object[] {ids.get(i)});
            for (int j = 0; j < children.size(); j++)
            {
                ids.add(((Object[]) children.get(j))[0]);
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ portfolios and the tree

    /**
     * SP_D_WBS(id, parentId, flag, userId): deletes an element with everything below it. A
     * portfolio (PortfoliosManager, flag 'X') leaves the portfolio tree with its sub-portfolios
     * and the projects' places under them; a work element (WbsManager, flag 'Q') is marked
     * deleted (REC_STATUS 'D', which WbsManager's loads filter on) with its subtree, its place in
     * the portfolio tree, its assignments and dependencies; its parent counts one child less and
     * one deleted more.
     */
    public static ResultSet deleteWbs(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        boolean found = false;
        if (row(c, "SELECT ELEMENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {id}) != null)
        {
            List ids = subtree(c, "TMT_PORTFOLIOS", id);
            for (int i = 0; i < ids.size(); i++)
            {
                update(c, "DELETE FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {ids.get(i)});
            }
            found = true;
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {id});
        if (element != null)
        {
            List ids = subtree(c, "TMT_WBS", id);
            for (int i = 0; i < ids.size(); i++)
            {
                Object[] key = new Object[] {ids.get(i)};
                update(c, "UPDATE TMT_WBS SET REC_STATUS = 'D', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                        new Object[] {userId, ids.get(i)});
                update(c, "DELETE FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", key);
            }
            if (element[0] != null)
            {
                update(c, "UPDATE TMT_WBS SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END,"
                        + " DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {element[0]});
            }
            found = true;
        }
        return result(found ? OK : NO_SUCH_ELEMENT, id);
    }

    /**
     * SP_M_WBS(targetId, id, nodeType, userId): moves a portfolio or a project under a portfolio
     * (PortfoliosManager, WbsManager.createObject; node type 6): the element's row in the portfolio
     * tree, made for a project that has none yet, gets the portfolio as its parent.
     */
    public static ResultSet moveWbs(Connection c, String targetId, String id, Integer nodeType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] target = row(c, "SELECT LEVEL_ID, RANK FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {targetId});
        if (target == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        int level = (target[0] == null ? 0 : ((Number) target[0]).intValue()) + 1;
        if (row(c, "SELECT ELEMENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {id}) == null)
        {
            Object[] element = row(c, "SELECT ELEMENT_NAME, TYPE_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id});
            if (element == null)
            {
                return result(NO_SUCH_ELEMENT, id);
            }
            update(c, "INSERT INTO TMT_PORTFOLIOS (ELEMENT_ID, ELEMENT_NAME, TYPE_ID, CHILD_COUNT, DELETED_COUNT, MAX_RANK,"
                    + " RESOURCE_ID, REC_STATUS) VALUES (?, ?, ?, 0, 0, 0, ?, 'A')", new Object[] {id, element[0], element[1], userId});
        }
        else
        {
            Object[] old = row(c, "SELECT PARENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {id});
            update(c, "UPDATE TMT_PORTFOLIOS SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END"
                    + " WHERE ELEMENT_ID = ?", new Object[] {old[0]});
        }
        update(c, "UPDATE TMT_PORTFOLIOS SET MAX_RANK = COALESCE(MAX_RANK, 0) + 1, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1"
                + " WHERE ELEMENT_ID = ?", new Object[] {targetId});
        Object[] rank = row(c, "SELECT MAX_RANK FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {targetId});
        update(c, "UPDATE TMT_PORTFOLIOS SET PARENT_ID = ?, LEVEL_ID = ?, RANK = ? WHERE ELEMENT_ID = ?",
                new Object[] {targetId, new Integer(level), rank(target[1], ((Number) rank[0]).intValue()), id});
        return result(OK, id);
    }

    /** the rank of the n-th child of a parent ranked parentRank: the parent's rank and 3 digits */
    static String rank(Object parentRank, int n)
    {
        String digits = String.valueOf(1000 + n).substring(1);
        return (parentRank == null ? "" : parentRank.toString().trim()) + digits;
    }

    /**
     * Keeps a portfolio's or project's name in the portfolio tree as SP_U_WBS_NAME renames it in
     * TMT_WBS (the tree is a second table, PortfoliosManager reads the name from it).
     */
    public static class TreeName implements Trigger
    {
        public void init(Connection c, String schema, String trigger, String table, boolean before, int type)
        {
        }

        public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
        {
            // TMT_WBS's first column is ELEMENT_ID; the name is read back by ID, so the column order does not matter
            Object[] name = row(c, "SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {newRow[0]});
            if (name != null)
            {
                update(c, "UPDATE TMT_PORTFOLIOS SET ELEMENT_NAME = ? WHERE ELEMENT_ID = ? AND (ELEMENT_NAME IS NULL OR ELEMENT_NAME <> ?)",
                        new Object[] {name[0], newRow[0], name[0]});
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
