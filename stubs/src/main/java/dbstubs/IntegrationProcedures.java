/*
 * Stand-in for the RPM database's stored procedures on the paths of the CQ integration
 * (com.ibm.rpmcq) that are not part of this code base: the attribute assignments of work elements
 * (AttributeAssignmentManager: SP_A_ATR, SP_U_ATR, SP_UA_ATR, on which the CQ link of a task is
 * written) and the custom field values of projects and tasks (CustomFieldAssignmentManager:
 * SP_A_CUSTOM_FIELDS, SP_U_A_CUSTOM_FIELDS, SP_UA_CUSTOM_FIELDS, on which a project's CQ settings
 * and its last synchronisation date are kept). Each method is registered in H2
 * (db/integration.sql, CREATE ALIAS) under the procedure's name and works on the tables of
 * db/integration.sql and db/schema.sql. Written from the callers: the arguments they pass, and the
 * columns they read back (ERROR: 0 or an error code; column 2: the element ID).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

import org.h2.tools.SimpleResultSet;

public class IntegrationProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** the TYPE_ID of an attribute definition (Attribute.TYPE_ID) */
    private static final int ATTRIBUTE = 144;

    /** CustomFieldAssignmentUtil's parent table types (1 WBS, 3 scope, 7 resources) and their value tables */
    private static final int[] CUSTOM_FIELD_TABLE_TYPES = { 1, 3, 7 };
    private static final String[] CUSTOM_FIELD_TABLES = { "TMT_WBS_CRI_CUSTOM_FIELDS", "TMT_WBS_CRI_CUSTOM_FIELDS",
            "TMT_RESOURCE_CUSTOM_FIELDS" };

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

    /** H2 first calls a procedure with a connection of this URL only to learn its columns */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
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

    private static boolean exists(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeQuery().next();
        }
        finally
        {
            ps.close();
        }
    }

    // ------------------------------------------------------------------ attributes

    /**
     * The attribute table of an element: a work element's (TMT_WBS), else a scope element's
     * (TMT_CRI), as AttributeUtil names them for the contexts WBS and Scope.
     */
    private static String attributeTable(Connection c, String elementId) throws SQLException
    {
        return exists(c, "SELECT 1 FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {elementId})
                ? "TMT_WBS_ATTRIBUTES" : "TMT_CRI_ATTRIBUTES";
    }

    /**
     * SP_A_ATR(typeId, elementId, attributeId, userId): assigns the attribute to the element: a
     * row of the element's attribute table with ELEMENT_ID the element, PARENT_ID the attribute
     * and TYPE_ID the assignment's type (AttributeUtil: 1 project, 2 deliverable, 3 task), no
     * value yet; returns the element's ID, which is the assignment's. An attribute that is not
     * defined in that table gives 200058.
     */
    public static ResultSet assignAttribute(Connection c, Integer typeId, String elementId, String attributeId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = attributeTable(c, elementId);
        if (!exists(c, "SELECT 1 FROM " + table + " WHERE ELEMENT_ID = ? AND TYPE_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {attributeId, new Integer(ATTRIBUTE)}))
        {
            return result(NO_SUCH_ELEMENT, elementId);
        }
        if (update(c, "UPDATE " + table + " SET TYPE_ID = ?, REC_STATUS = 'A', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ? AND PARENT_ID = ?", new Object[] {typeId, userId, elementId, attributeId}) == 0)
        {
            update(c, "INSERT INTO " + table + " (ELEMENT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, REC_USER, REC_STATUS, REC_DATETIME)"
                    + " SELECT ?, ELEMENT_ID, ?, LEVEL_ID + 1, ?, 'A', CURRENT_TIMESTAMP FROM " + table + " WHERE ELEMENT_ID = ?",
                    new Object[] {elementId, typeId, userId, attributeId});
        }
        return result(OK, elementId);
    }

    /**
     * SP_U_ATR(typeId, elementId, attributeId, attributeName, value, 0, inputType, userId):
     * the value of the element's assignment of the attribute (DESCRIPTION), assigning it first
     * where it is not.
     */
    public static ResultSet updateAttributeValue(Connection c, Integer typeId, String elementId, String attributeId,
            String attributeName, String value, Integer flag, Integer inputType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        ResultSet assigned = assignAttribute(c, typeId, elementId, attributeId, userId);
        assigned.next();
        if (assigned.getInt(1) != OK)
        {
            return result(assigned.getInt(1), elementId);
        }
        update(c, "UPDATE " + attributeTable(c, elementId) + " SET DESCRIPTION = ?, PARENT_NAME = ?, INPUT_TYPE = ?"
                + " WHERE ELEMENT_ID = ? AND PARENT_ID = ?",
                new Object[] {value, attributeName, inputType == null ? null : inputType.toString(), elementId, attributeId});
        return result(OK, elementId);
    }

    /** SP_UA_ATR(typeId, elementId, attributeId, userId): removes the assignment. */
    public static ResultSet unassignAttribute(Connection c, Integer typeId, String elementId, String attributeId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM " + attributeTable(c, elementId) + " WHERE ELEMENT_ID = ? AND PARENT_ID = ?",
                new Object[] {elementId, attributeId});
        return result(OK, elementId);
    }

    // ------------------------------------------------------------------ custom fields

    private static String customFieldTable(Integer tableType)
    {
        for (int i = 0; tableType != null && i < CUSTOM_FIELD_TABLE_TYPES.length; i++)
        {
            if (CUSTOM_FIELD_TABLE_TYPES[i] == tableType.intValue())
            {
                return CUSTOM_FIELD_TABLES[i];
            }
        }
        return null;
    }

    /**
     * SP_A_CUSTOM_FIELDS(tableType, elementId, fieldId, userId): assigns the custom field to the
     * element (a row FOREIGN_ID the element, FIELD_ID the field, no value yet); returns the new
     * assignment's ID. A field that is not defined gives 200058.
     */
    public static ResultSet assignCustomField(Connection c, Integer tableType, String elementId, String fieldId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = customFieldTable(tableType);
        if (table == null || !exists(c, "SELECT 1 FROM TMT_CUSTOM_FIELDS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {fieldId}))
        {
            return result(NO_SUCH_ELEMENT, elementId);
        }
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, TYPE_ID, LEVEL_ID, ELEMENT_NAME, FOREIGN_ID, FIELD_ID, REC_USER, REC_STATUS)"
                + " SELECT ?, TYPE_ID, LEVEL_ID, ELEMENT_NAME, ?, ELEMENT_ID, ?, 'A' FROM TMT_CUSTOM_FIELDS WHERE ELEMENT_ID = ?",
                new Object[] {id, elementId, userId, fieldId});
        return result(OK, id);
    }

    /** SP_U_A_CUSTOM_FIELDS(tableType, assignmentId, value, userId): the assignment's value. */
    public static ResultSet updateCustomFieldValue(Connection c, Integer tableType, String assignmentId, String value,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = customFieldTable(tableType);
        int n = table == null ? 0 : update(c, "UPDATE " + table + " SET FIELD_VALUE = ?, REC_USER = ? WHERE ELEMENT_ID = ?",
                new Object[] {value, userId, assignmentId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, assignmentId);
    }

    /**
     * SP_UA_CUSTOM_FIELDS(tableType, elementId, assignmentId, userId): removes the assignment
     * (REC_STATUS 'D', which the loads leave out).
     */
    public static ResultSet unassignCustomField(Connection c, Integer tableType, String elementId, String assignmentId,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = customFieldTable(tableType);
        int n = table == null ? 0 : update(c, "UPDATE " + table + " SET REC_STATUS = 'D', REC_USER = ? WHERE ELEMENT_ID = ? AND FOREIGN_ID = ?",
                new Object[] {userId, assignmentId, elementId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, assignmentId);
    }
}
