/*
 * Stand-in for the RPM database's check-out procedures of the resource pools and resources:
 * SP_CKOUT_POOL, SP_CKIN_POOL and SP_UCKOUT_POOL (PoolManager, on a pool; ResourceManager calls
 * SP_CKOUT_POOL and SP_CKIN_POOL on a resource too) and SP_UCKOUT_RESOURCE (ResourceManager).
 * The real procedures are not part of this code base. Each method is registered in H2
 * (db/checkout.sql, CREATE ALIAS) under the procedure's name. Written from the callers: they pass
 * (element ID, 0, user ID) and read ERROR (0 or an error code) and the element ID. A checked-out
 * row has REC_STATUS 'O' and REC_USER the user who checked it out (ManagerUtil.retrieveRecStatus
 * reads them); checked in it is 'A' again.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

public class CheckoutProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;
    /** already checked out */
    private static final int ALREADY_CHECKED_OUT = 200070;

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

    /** H2 first calls the method with this URL only to learn the result's columns. */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    /**
     * The tables and key columns of an ID: a pool or a resource is a node of the pool tree
     * (TMT_POOLS, PoolManager reads its status there), a resource has its row in RESOURCES too
     * (ResourceManager reads its status there). Null when the ID is in neither.
     */
    private static String[][] tablesOf(Connection c, String id) throws SQLException
    {
        boolean node = status(c, "TMT_POOLS", "ELEMENT_ID", id) != null;
        boolean resource = status(c, "RESOURCES", "RESOURCE_ID", id) != null;
        if (node && resource)
        {
            return new String[][] {{"TMT_POOLS", "ELEMENT_ID"}, {"RESOURCES", "RESOURCE_ID"}};
        }
        if (node || resource)
        {
            return new String[][] {node ? new String[] {"TMT_POOLS", "ELEMENT_ID"} : new String[] {"RESOURCES", "RESOURCE_ID"}};
        }
        return null;
    }

    private static boolean isCheckedOut(Connection c, String[][] tables, String id) throws SQLException
    {
        for (int i = 0; i < tables.length; i++)
        {
            if ("O".equalsIgnoreCase(status(c, tables[i][0], tables[i][1], id)))
            {
                return true;
            }
        }
        return false;
    }

    /** The row's REC_STATUS ("" when null), or null when there is no such row. */
    private static String status(Connection c, String table, String key, String id) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT REC_STATUS FROM " + table + " WHERE " + key + " = ?");
        try
        {
            ps.setString(1, id);
            ResultSet rs = ps.executeQuery();
            if (!rs.next())
            {
                return null;
            }
            String status = rs.getString(1);
            return status == null ? "" : status;
        }
        finally
        {
            ps.close();
        }
    }

    /**
     * Whether a node under the pool (its rank begins with the pool's rank) is checked out: a pool
     * is not checked out while a pool or resource under it is.
     */
    private static boolean isNodeUnderCheckedOut(Connection c, String id) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT 1 FROM TMT_POOLS P, TMT_POOLS N WHERE P.ELEMENT_ID = ?"
                + " AND N.RANK LIKE CONCAT(TRIM(P.RANK), '_%') AND N.REC_STATUS = 'O'");
        try
        {
            ps.setString(1, id);
            return ps.executeQuery().next();
        }
        finally
        {
            ps.close();
        }
    }

    private static void setStatus(Connection c, String[][] tables, String id, String status, String userId) throws SQLException
    {
        for (int i = 0; i < tables.length; i++)
        {
            PreparedStatement ps = c.prepareStatement("UPDATE " + tables[i][0] + " SET REC_STATUS = ?, REC_USER = ?,"
                    + " REC_DATETIME = CURRENT_TIMESTAMP WHERE " + tables[i][1] + " = ?");
            try
            {
                ps.setString(1, status);
                ps.setString(2, userId);
                ps.setString(3, id);
                ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
    }

    /**
     * SP_CKOUT_POOL(id, 0, userId): checks out a pool or a resource; 200070 when it or a node
     * under it is checked out already.
     */
    public static ResultSet checkOut(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String[][] tables = tablesOf(c, id);
        if (tables == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if (isCheckedOut(c, tables, id) || isNodeUnderCheckedOut(c, id))
        {
            return result(ALREADY_CHECKED_OUT, id);
        }
        setStatus(c, tables, id, "O", userId);
        return result(OK, id);
    }

    /**
     * SP_CKIN_POOL(id, 0, userId), SP_UCKOUT_POOL and SP_UCKOUT_RESOURCE (same arguments): a
     * checked-out pool or resource is checked in; one not checked out stays as it is. Its root
     * document folder (its ID is the pool's or resource's), which a save checks out with it, is
     * released too.
     */
    public static ResultSet checkIn(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String[][] tables = tablesOf(c, id);
        if (tables == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        DocumentProcedures.releaseRootFolder(c, "RESOURCES".equals(tables[tables.length - 1][0]) ? 13 : 12, id);
        if (isCheckedOut(c, tables, id))
        {
            setStatus(c, tables, id, "A", userId);
        }
        return result(OK, id);
    }
}
