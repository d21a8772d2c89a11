/*
 * Stand-in for the RPM database's stored procedures of the security module: the clearance levels
 * of a security group (SecurityGroupManager: SP_U_UG_SECURITY; its rows are TMT_POOLS rows made by
 * SP_I_POOL, see ResourceProcedures) and the security roles (SecurityRoleManager: SP_I_SECURITY,
 * SP_U_SECU_NAME, SP_U_SECURITY, SP_D_SECURITY on TMT_GLOBAL_SECURITY). The real procedures are not
 * part of this code base. Each method is registered in H2 (db/security.sql, CREATE ALIAS) under the
 * procedure's name. Written from the callers: the arguments they pass, and the columns they read
 * back (ERROR: 0 or an error code, column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SecurityProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /**
     * SP_U_UG_SECURITY(id, level1 ... level7, 3, userId): the clearance levels of a security group,
     * as SecurityGroupManager reads them back (TMT_POOLS.CLEARANCE_LEVEL_1 to _7).
     */
    public static ResultSet updateSecurityGroupSecurity(Connection c, String id, Integer l1, Integer l2, Integer l3, Integer l4, Integer l5,
            Integer l6, Integer l7, Integer flag, String userId) throws SQLException
    {
        return ResourceProcedures.set(c, "TMT_POOLS", "ELEMENT_ID", id, "CLEARANCE_LEVEL_1 = ?, CLEARANCE_LEVEL_2 = ?, CLEARANCE_LEVEL_3 = ?,"
                + " CLEARANCE_LEVEL_4 = ?, CLEARANCE_LEVEL_5 = ?, CLEARANCE_LEVEL_6 = ?, CLEARANCE_LEVEL_7 = ?",
                new Object[] {l1, l2, l3, l4, l5, l6, l7}, userId);
    }

    /**
     * SP_I_SECURITY(name, parentId, typeId, userId): inserts a security role (or a role category)
     * under its parent and returns its ID; the new role has no rights.
     */
    public static ResultSet insertSecurity(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (ResourceProcedures.isColumnListCall(c))
        {
            return ResourceProcedures.columns();
        }
        Object[] parent = ResourceProcedures.row(c, "SELECT LEVEL_ID, RANK FROM TMT_GLOBAL_SECURITY WHERE ELEMENT_ID = ?",
                new Object[] {parentId});
        int level = 1;
        String rank = null;
        if (parent != null)
        {
            level = (parent[0] == null ? 0 : ((Number) parent[0]).intValue()) + 1;
            Object[] count = ResourceProcedures.row(c, "SELECT COUNT(*) FROM TMT_GLOBAL_SECURITY WHERE PARENT_ID = ?", new Object[] {parentId});
            rank = ResourceProcedures.childRank((String) parent[1], ((Number) count[0]).intValue() + 1);
            ResourceProcedures.update(c, "UPDATE TMT_GLOBAL_SECURITY SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?",
                    new Object[] {parentId});
        }
        else
        {
            parentId = null;
        }
        String id = ResourceProcedures.newId();
        ResourceProcedures.update(c, "INSERT INTO TMT_GLOBAL_SECURITY (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, MAX_RANK,"
                + " CHILD_COUNT, DELETED_COUNT, INT_1, INT_2, INT_3, INT_4, INT_5, INT_6, INT_7, INT_8, INT_9, INT_10, INT_11, INT_12, INT_13,"
                + " INT_14, INT_15, INT_16, INT_17, INT_18, INT_19, INT_20, INT_21, INT_22, INT_23, INT_24, INT_25, INT_26, REC_USER,"
                + " REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,"
                + " 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, parentId, typeId, new Integer(level), rank, userId});
        return ResourceProcedures.result(OK, id);
    }

    /** SP_U_SECU_NAME(id, name, userId). */
    public static ResultSet updateSecurityName(Connection c, String id, String name, String userId) throws SQLException
    {
        return ResourceProcedures.set(c, "TMT_GLOBAL_SECURITY", "ELEMENT_ID", id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_SECURITY(id, level 1 ... level 26, userId): the rights of a security role (INT_1 to INT_26). */
    public static ResultSet updateSecurity(Connection c, String id, Integer i1, Integer i2, Integer i3, Integer i4, Integer i5, Integer i6,
            Integer i7, Integer i8, Integer i9, Integer i10, Integer i11, Integer i12, Integer i13, Integer i14, Integer i15, Integer i16,
            Integer i17, Integer i18, Integer i19, Integer i20, Integer i21, Integer i22, Integer i23, Integer i24, Integer i25, Integer i26,
            String userId) throws SQLException
    {
        Object[] levels = new Object[] {i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22,
                i23, i24, i25, i26};
        StringBuffer set = new StringBuffer();
        for (int i = 0; i < levels.length; i++)
        {
            set.append(i == 0 ? "" : ", ").append("INT_").append(i + 1).append(" = ?");
        }
        return ResourceProcedures.set(c, "TMT_GLOBAL_SECURITY", "ELEMENT_ID", id, set.toString(), levels, userId);
    }

    /**
     * SP_D_SECURITY(id, parentId, "X", userId): deletes a security role, the roles under it, and
     * their assignments to resources.
     */
    public static ResultSet deleteSecurity(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (ResourceProcedures.isColumnListCall(c))
        {
            return ResourceProcedures.columns();
        }
        if (ResourceProcedures.row(c, "SELECT ELEMENT_ID FROM TMT_GLOBAL_SECURITY WHERE ELEMENT_ID = ?", new Object[] {id}) == null)
        {
            return ResourceProcedures.result(NO_SUCH_ELEMENT, id);
        }
        ResourceProcedures.update(c, "DELETE FROM TMT_GLOBAL_SECURITY WHERE PARENT_ID = ?", new Object[] {id});
        ResourceProcedures.update(c, "DELETE FROM TMT_GLOBAL_SECURITY WHERE ELEMENT_ID = ?", new Object[] {id});
        ResourceProcedures.update(c, "UPDATE TMT_GLOBAL_SECURITY SET CHILD_COUNT = CHILD_COUNT - 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return ResourceProcedures.result(OK, id);
    }
}
