/*
 * Stand-in for the RPM database's secured paging procedures, which the managers call when the
 * option webServicesSecurityEnabled is on: SP_S_WBS_PAGES (WbsManager.loadWithSecurity, work
 * elements in TMT_WBS), SP_S_CRI_PAGES (ScopeManager.loadWithSecurity, scope elements in TMT_CRI)
 * and SP_S_DOC_PAGES (DocumentManager.loadWithSecurity, documents of a project or scope context).
 * The real procedures are not part of this code base. Written from the callers: all three pass
 * (idsType, idsList, idsList for type 4, userId, viewType, 0, 0, attributesIdsList, 1, inclusions,
 * where clause, orderBy, column list, startIndex, endIndex) and read two result sets
 * (Manager.executeStoredProcedure): the count of matching rows (TOTAL_ROW_NUMBER), then the rows
 * from startIndex to endIndex (1-based; endIndex 0: to the end) with the caller's columns, by
 * position, and the user's security roles on each row's project, by name (WBS: SECURITY_ID;
 * scope elements: CRI_SECURITY_ID, WBS_SECURITY_ID; documents: CRI_SECURITY_ID, WBS_SECURITY_ID,
 * DOC_SECURITY_ID; the project roles go into WBS_SECURITY_ID, those on a document folder that is
 * the row or its parent into DOC_SECURITY_ID). Roles come from the user's
 * RESOURCE_ASSIGNMENTS rows on the project (but a scope or document folder's), as role IDs in 32-character blocks
 * (ManagerUtil.setSecurityRoleIds). For ID types 2 and 3 only the rows of the projects in idsList
 * are given. An H2 procedure returns one result set, so both go out in the form the data source
 * stand-in (Db2DataSource) splits in two: first column TOTAL_ROW_NUMBER, first row the count.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.h2.tools.SimpleResultSet;

public class PagesProcedures
{
    /** the hidden column that carries each row's project */
    private static final String PROJECT_COLUMN = "PAGES_PROJECT_ID";

    /** SP_S_WBS_PAGES: the column list is the caller's select list (TMT_WBS.* when none) */
    public static ResultSet selectWbsPages(Connection c, Integer idsType, String idsList, String idsList4, String userId,
            Integer viewType, Integer zero1, Integer zero2, String attributesIdsList, Integer one, Integer inclusions,
            String where, String orderBy, String columnList, Integer startIndex, Integer endIndex) throws SQLException
    {
        return pages(c, "TMT_WBS", columnList, where, orderBy, idsType, idsList, userId, startIndex, endIndex,
                new String[] {"SECURITY_ID"}, 0);
    }

    /**
     * SP_S_DOC_PAGES: the column list is qualified with the document table of the context, and
     * the roles the user holds on the document's project are given as WBS_SECURITY_ID.
     */
    public static ResultSet selectDocPages(Connection c, Integer idsType, String idsList, String idsList4, String userId,
            Integer viewType, Integer zero1, Integer zero2, String attributesIdsList, Integer one, Integer inclusions,
            String where, String orderBy, String columnList, Integer startIndex, Integer endIndex) throws SQLException
    {
        return pages(c, tableOf(columnList, "TMT_DOCUMENTS"), columnList, where, orderBy, idsType, idsList, userId,
                startIndex, endIndex, new String[] {"CRI_SECURITY_ID", "WBS_SECURITY_ID", "DOC_SECURITY_ID"}, 1);
    }

    /**
     * SP_S_CRI_PAGES (ScopeManager.loadWithSecurity): scope elements; the roles the user holds on
     * the element's project are given as WBS_SECURITY_ID.
     */
    public static ResultSet selectCriPages(Connection c, Integer idsType, String idsList, String idsList4, String userId,
            Integer viewType, Integer zero1, Integer zero2, String attributesIdsList, Integer one, Integer inclusions,
            String where, String orderBy, String columnList, Integer startIndex, Integer endIndex) throws SQLException
    {
        return pages(c, "TMT_CRI", columnList, where, orderBy, idsType, idsList, userId,
                startIndex, endIndex, new String[] {"CRI_SECURITY_ID", "WBS_SECURITY_ID"}, 1);
    }

    /** the table the first qualified column of the list names */
    private static String tableOf(String columnList, String otherwise)
    {
        if (columnList != null)
        {
            StringTokenizer st = new StringTokenizer(columnList, ", ");
            while (st.hasMoreTokens())
            {
                String column = st.nextToken();
                int dot = column.indexOf('.');
                if (dot > 0)
                {
                    return column.substring(0, dot);
                }
            }
        }
        return otherwise;
    }

    private static ResultSet pages(Connection c, String table, String columnList, String where, String orderBy,
            Integer idsType, String idsList, String userId, Integer startIndex, Integer endIndex,
            String[] securityColumns, int rolesColumn) throws SQLException
    {
        // the caller's select list and where clause are the program's own SQL, passed as text
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append(columnList == null || columnList.trim().length() == 0 ? table + ".*" : columnList);
        sql.append(", ").append(table).append(".PROJECT_ID AS ").append(PROJECT_COLUMN);
        sql.append(", ").append(table).append(".ELEMENT_ID AS PAGES_ELEMENT_ID");
        sql.append(" FROM ").append(table);
        if (where != null && where.trim().length() > 0)
        {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0)
        {
            sql.append(" ORDER BY ").append(orderBy);
        }

        Set projects = null;
        if (idsList != null && idsType != null && (idsType.intValue() == 2 || idsType.intValue() == 3))
        {
            projects = new HashSet();
            StringTokenizer st = new StringTokenizer(idsList, ",' ");
            while (st.hasMoreTokens())
            {
                projects.add(st.nextToken());
            }
        }

        PreparedStatement ps = c.prepareStatement(sql.toString());
        try
        {
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int count = md.getColumnCount() - 2;

            SimpleResultSet result = new SimpleResultSet();
            result.addColumn(Db2DataSource.TOTAL_ROW_NUMBER, Types.INTEGER, 10, 0);
            for (int i = 1; i <= count; i++)
            {
                result.addColumn(md.getColumnLabel(i), md.getColumnType(i), md.getPrecision(i), md.getScale(i));
            }
            for (int i = 0; i < securityColumns.length; i++)
            {
                result.addColumn(securityColumns[i], Types.VARCHAR, 4000, 0);
            }

            List rows = new ArrayList();
            while (rs.next())
            {
                String projectId = rs.getString(count + 1);
                if (projects != null && (projectId == null || !projects.contains(projectId.trim())))
                {
                    continue;
                }
                Object[] row = new Object[1 + count + securityColumns.length];
                for (int i = 1; i <= count; i++)
                {
                    row[i] = rs.getObject(i);
                }
                row[1 + count + rolesColumn] = projectId;
                if (securityColumns.length == 3)
                {
                    row[1 + count + 2] = rs.getString(count + 2);
                }
                rows.add(row);
            }
            rs.close();

            int first = startIndex == null || startIndex.intValue() < 1 ? 1 : startIndex.intValue();
            int last = endIndex == null || endIndex.intValue() <= 0 ? rows.size() : Math.min(endIndex.intValue(), rows.size());
            Object[] countRow = new Object[1 + count + securityColumns.length];
            countRow[0] = new Integer(rows.size());
            result.addRow(countRow);
            Map roles = new HashMap();
            for (int i = first; i <= last; i++)
            {
                Object[] row = (Object[]) rows.get(i - 1);
                String projectId = (String) row[1 + count + rolesColumn];
                row[1 + count + rolesColumn] = projectId == null ? null : roles(c, roles, projectId, userId);
                if (securityColumns.length == 3 && row[1 + count + 2] != null)
                {
                    row[1 + count + 2] = folderRoles(c, table, ((String) row[1 + count + 2]).trim(), userId);
                }
                result.addRow(row);
            }
            return result;
        }
        finally
        {
            ps.close();
        }
    }

    /** the user's roles on a document folder (ELEMENT_TYPE 64) that is the element or its parent; null when none */
    private static String folderRoles(Connection c, String table, String elementId, String userId) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT SECURITY_ID FROM RESOURCE_ASSIGNMENTS WHERE RESOURCE_ID = ?"
                + " AND SECURITY_ID IS NOT NULL AND ELEMENT_TYPE = 64 AND (ELEMENT_ID = ? OR ELEMENT_ID = (SELECT PARENT_ID FROM "
                + table + " WHERE ELEMENT_ID = ?))");
        try
        {
            ps.setString(1, userId);
            ps.setString(2, elementId);
            ps.setString(3, elementId);
            return blocks(ps.executeQuery());
        }
        finally
        {
            ps.close();
        }
    }

    /** the user's role IDs on the project, each in a 32-character block; null when none */
    private static String roles(Connection c, Map cache, String projectId, String userId) throws SQLException
    {
        if (cache.containsKey(projectId))
        {
            return (String) cache.get(projectId);
        }
        // a role on a scope or document folder (SP_I_WBS, SP_I_CRI: ELEMENT_TYPE 64) is the folder's, not the project's
        PreparedStatement ps = c.prepareStatement(
                "SELECT SECURITY_ID FROM RESOURCE_ASSIGNMENTS WHERE PROJECT_ID = ? AND RESOURCE_ID = ? AND SECURITY_ID IS NOT NULL"
                + " AND NOT (ELEMENT_TYPE = 64 AND ELEMENT_ID IN (SELECT ELEMENT_ID FROM TMT_CRI WHERE TYPE_ID = 64"
                + " UNION SELECT ELEMENT_ID FROM TMT_DOCUMENTS WHERE TYPE_ID = 64))");
        try
        {
            ps.setString(1, projectId.trim());
            ps.setString(2, userId);
            String result = blocks(ps.executeQuery());
            cache.put(projectId, result);
            return result;
        }
        finally
        {
            ps.close();
        }
    }

    /** the role IDs of the result's first column, each in a 32-character block; null when none */
    private static String blocks(ResultSet rs) throws SQLException
    {
        StringBuffer ids = new StringBuffer();
        while (rs.next())
        {
            String id = rs.getString(1).trim();
            ids.append(id);
            for (int i = id.length(); i < 32; i++)
            {
                ids.append(' ');
            }
        }
        rs.close();
        return ids.length() == 0 ? null : ids.toString();
    }
}
