/*
 * Stand-in for the RPM database's stored procedures of the custom-field module, which are not part
 * of this code base: custom field categories and fields (CustomFieldManager), custom portlet
 * categories and portlets (CustomPortletManager) and the fields' assignments to elements and their
 * values (CustomFieldAssignmentManager). Registered in H2 by db/customfield.sql (CREATE ALIAS)
 * under the procedures' names; each works on that script's tables (and on the WBS/scope and
 * resource assignment tables of db/integration.sql and db/schema.sql). Written from the callers:
 * the arguments they pass, in order, and what they read back (ERROR: 0 or an error code;
 * column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CustomFieldProcedures extends AdministrationProcedures
{
    private static final String FIELDS = "TMT_CUSTOM_FIELDS";
    private static final String PORTLETS = "TMT_CUSTOM_PORTLETS";

    /** the table type of a custom field folder (CustomFieldManager's context folders) */
    private static Integer folderTableType(String folderId)
    {
        if (folderId == null)
        {
            return null;
        }
        if (folderId.startsWith("SC_ASSET_"))
        {
            return new Integer(9);
        }
        if (folderId.startsWith("SC_CLIENT_"))
        {
            return new Integer(11);
        }
        if (folderId.startsWith("SC_DOCUMENT_"))
        {
            return new Integer(4);
        }
        if (folderId.startsWith("SC_RESOURCE_"))
        {
            return new Integer(7);
        }
        return new Integer(1);
    }

    /** the group type of a custom portlet group (CustomPortletManager's groups, GroupTypeToDBMap) */
    private static Integer groupType(String groupId)
    {
        String[] prefixes = {"SC_ASSET_", "SC_CLIENT_", "SC_DEL_", "SC_DOCUMENT_", "SC_PROJECT_", "SC_RESOURCE_", "SC_SCOPE_", "SC_TASK_"};
        int[] types = {9, 11, 2, 14, 1, 13, 4, 3};
        for (int i = 0; groupId != null && i < prefixes.length; i++)
        {
            if (groupId.startsWith(prefixes[i]))
            {
                return new Integer(types[i]);
            }
        }
        return null;
    }

    /**
     * A category under a context's folder (a fixed ID, no row) or an element under a row of the
     * same table: the folder or parent stays its PARENT_ID.
     */
    private static String insertUnder(Connection c, String table, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        Object[] parent = parentId == null ? null : row(c, "SELECT LEVEL_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        String id = newId();
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, CHILD_COUNT, DELETED_COUNT, REC_USER, REC_STATUS)"
                + " VALUES (?, ?, ?, ?, ?, 0, 0, ?, 'A')", new Object[] {id, name, parentId, typeId,
                new Integer(parent == null ? 1 : intValue(parent[0]) + 1), userId});
        if (parent != null)
        {
            update(c, "UPDATE " + table + " SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        }
        return id;
    }

    private static ResultSet set(Connection c, String table, String id, String set, Object value, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE " + table + " SET " + set + ", REC_USER = ? WHERE ELEMENT_ID = ?", new Object[] {value, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_I_CUSTOM_FIELD(name, parentId, typeId, userId): a category under its context's folder, or a field under its category (text input) */
    public static ResultSet insertCustomField(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertUnder(c, FIELDS, name, parentId, typeId, userId);
        Object[] parent = row(c, "SELECT TABLE_TYPE FROM TMT_CUSTOM_FIELDS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        update(c, "UPDATE TMT_CUSTOM_FIELDS SET TABLE_TYPE = ?, FIELD_TYPE_ID = 0 WHERE ELEMENT_ID = ?",
                new Object[] {parent != null ? parent[0] : folderTableType(parentId), id});
        return result(OK, id);
    }

    /** SP_U_CUSTOM_FIELD_NAME / _TYPE / _SECURITY / _CATEGORY / _DEFAULT (id, value, userId) */
    public static ResultSet updateCustomFieldName(Connection c, String id, String name, String userId) throws SQLException
    {
        return set(c, FIELDS, id, "ELEMENT_NAME = ?", name, userId);
    }

    /** a field of another input type drops its default value (the caller sets a new one after this call) */
    public static ResultSet updateCustomFieldType(Connection c, String id, Integer inputType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE TMT_CUSTOM_FIELDS SET DEFAULT_VALUE = CASE WHEN FIELD_TYPE_ID = ? THEN DEFAULT_VALUE END, FIELD_TYPE_ID = ?,"
                + " REC_USER = ? WHERE ELEMENT_ID = ?", new Object[] {inputType, inputType, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    public static ResultSet updateCustomFieldSecurity(Connection c, String id, Integer group, String userId) throws SQLException
    {
        return set(c, FIELDS, id, "SECURITY_GROUP_ID = ?", group, userId);
    }

    public static ResultSet updateCustomFieldCategory(Connection c, String id, Integer category, String userId) throws SQLException
    {
        return set(c, FIELDS, id, "CATEGORY_ID = ?", category, userId);
    }

    public static ResultSet updateCustomFieldDefault(Connection c, String id, String value, String userId) throws SQLException
    {
        return set(c, FIELDS, id, "DEFAULT_VALUE = ?", value, userId);
    }

    /** SP_D_CUSTOM_FIELD(id, parentId, 'X', userId): the category or field, the fields below it and their assignments */
    public static ResultSet deleteCustomField(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // CustomFieldManager's loads do not filter on REC_STATUS: the rows go
        ResultSet rs = removeElement(c, FIELDS, id);
        String[] tables = {"TMT_DOC_CUSTOM_FIELDS", "TMT_ASSET_CUSTOM_FIELDS", "TMT_CLIENT_CUSTOM_FIELDS", "TMT_RESOURCE_CUSTOM_FIELDS"};
        for (int i = 0; i < tables.length; i++)
        {
            update(c, "DELETE FROM " + tables[i] + " WHERE FIELD_ID = ? OR FIELD_ID NOT IN (SELECT ELEMENT_ID FROM TMT_CUSTOM_FIELDS)", new Object[] {id});
        }
        return rs;
    }

    /** SP_I_CUSTOM_PORTLET(name, parentId, typeId, userId): a category under its group, or a portlet under its category */
    public static ResultSet insertCustomPortlet(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertUnder(c, PORTLETS, name, parentId, typeId, userId);
        Object[] parent = row(c, "SELECT GROUP_TYPE FROM TMT_CUSTOM_PORTLETS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        update(c, "UPDATE TMT_CUSTOM_PORTLETS SET GROUP_TYPE = ? WHERE ELEMENT_ID = ?", new Object[] {parent != null ? parent[0] : groupType(parentId), id});
        return result(OK, id);
    }

    /** SP_U_CUSTOM_PORTLET_NAME(id, name, userId) */
    public static ResultSet updateCustomPortletName(Connection c, String id, String name, String userId) throws SQLException
    {
        return set(c, PORTLETS, id, "ELEMENT_NAME = ?", name, userId);
    }

    /** SP_D_CUSTOM_PORTLET(id, parentId, 'X', userId) */
    public static ResultSet deleteCustomPortlet(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        // CustomPortletManager's loads do not filter on REC_STATUS: the rows go
        return isColumnListCall(c) ? columns() : removeElement(c, PORTLETS, id);
    }

    /** the assignment table of an element's table type (CustomFieldAssignmentUtil) */
    private static String assignmentTable(Integer tableType)
    {
        switch (intValue(tableType))
        {
            case 1:
            case 3:
                return "TMT_WBS_CRI_CUSTOM_FIELDS";
            case 4:
                return "TMT_DOC_CUSTOM_FIELDS";
            case 7:
                return "TMT_RESOURCE_CUSTOM_FIELDS";
            case 9:
                return "TMT_ASSET_CUSTOM_FIELDS";
            case 11:
                return "TMT_CLIENT_CUSTOM_FIELDS";
            default:
                throw new IllegalArgumentException("no custom field table for type " + tableType);
        }
    }

    /** SP_A_CUSTOM_FIELDS(tableType, elementId, fieldId, userId): the field assigned to the element, with the field's default value */
    public static ResultSet assignCustomField(Connection c, Integer tableType, String elementId, String fieldId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] field = row(c, "SELECT ELEMENT_NAME, DEFAULT_VALUE, TYPE_ID, PARENT_ID FROM TMT_CUSTOM_FIELDS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {fieldId});
        if (field == null || elementId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String table = assignmentTable(tableType);
        Object[] existing = row(c, "SELECT ELEMENT_ID FROM " + table + " WHERE FOREIGN_ID = ? AND FIELD_ID = ? AND REC_STATUS <> 'D'", new Object[] {elementId, fieldId});
        if (existing != null)
        {
            return result(OK, (String) existing[0]);
        }
        String id = newId();
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, CHILD_COUNT, DELETED_COUNT, ELEMENT_NAME, REC_STATUS, REC_USER,"
                + " FOREIGN_ID, FIELD_ID, FIELD_VALUE) VALUES (?, ?, ?, 1, 0, 0, ?, 'A', ?, ?, ?, ?)",
                new Object[] {id, field[3], field[2], field[0], userId, elementId, fieldId, field[1]});
        return result(OK, id);
    }

    /** SP_UA_CUSTOM_FIELDS(tableType, elementId, assignmentId, userId) */
    public static ResultSet unassignCustomField(Connection c, Integer tableType, String elementId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM " + assignmentTable(tableType) + " WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_A_CUSTOM_FIELDS(tableType, assignmentId, value, userId) */
    public static ResultSet updateCustomFieldValue(Connection c, Integer tableType, String id, String value, String userId) throws SQLException
    {
        return set(c, assignmentTable(tableType), id, "FIELD_VALUE = ?", value, userId);
    }
}
