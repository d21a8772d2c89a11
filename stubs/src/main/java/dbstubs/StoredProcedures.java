/*
 * Stand-in for the RPM database's own stored procedures, which are not part of this code base.
 * Each method is registered in H2 (db/stubs.sql, CREATE ALIAS) under the procedure's name and
 * does its work on the tables of db/schema.sql. Written from the callers: the arguments they
 * pass and the result columns they read.
 */
package dbstubs;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

public class StoredProcedures
{
    /** error codes the callers know: 0 success, 100009 failed login, 200005 no such user */
    private static final int OK = 0;
    private static final int FAILED_LOGIN = 100009;
    private static final int USER_DOES_NOT_EXIST = 200005;

    /**
     * SP_GET_VERSION(): the database version, read by SystemInfo from column 2.
     */
    public static ResultSet getVersion(Connection c) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT COMPONENT, VERSION FROM DB_VERSION WHERE COMPONENT = ?");
        ps.setString(1, "RPM");
        return ps.executeQuery();
    }

    /**
     * SP_LOGON(user, password, flag): column 1 the error code (0 = logged on), column 2 the
     * user's full name, column 3 the RESOURCE_ID, then the columns the legacy servlets fill in
     * themselves (RPMServlet.rpmLogon, PMOServlet.processQuery; null here): CLIENT_BUILD_NUMBER,
     * CLIENT_VERSION_NUMBER, SERVER_VERSION.
     */
    public static ResultSet logon(Connection c, String user, String password, Integer flag) throws SQLException
    {
        return logon(c, user, password, true);
    }

    /**
     * SP_LOGON_SECURITY(user, password, flag): the same for a user already authenticated
     * elsewhere (LDAP, the container): the password is not checked.
     */
    public static ResultSet logonSecurity(Connection c, String user, String password, Integer flag) throws SQLException
    {
        return logon(c, user, password, false);
    }

    private static ResultSet logon(Connection c, String user, String password, boolean checkPassword) throws SQLException
    {
        SimpleResultSet result = new SimpleResultSet();
        result.addColumn("ERROR_CODE", Types.INTEGER, 10, 0);
        result.addColumn("FULL_NAME", Types.VARCHAR, 255, 0);
        result.addColumn("RESOURCE_ID", Types.VARCHAR, 32, 0);
        result.addColumn("CLIENT_BUILD_NUMBER", Types.VARCHAR, 32, 0);
        result.addColumn("CLIENT_VERSION_NUMBER", Types.VARCHAR, 32, 0);
        result.addColumn("SERVER_VERSION", Types.VARCHAR, 32, 0);
        if (isColumnListCall(c))
        {
            return result;
        }
        PreparedStatement ps = c.prepareStatement(
                "SELECT RESOURCE_ID, FULL_NAME, LOGON_PASSWORD FROM RESOURCES WHERE LOGON_NAME = ? AND REC_STATUS <> 'D'");
        ps.setString(1, user);
        ResultSet rs = ps.executeQuery();
        try
        {
            if (!rs.next())
            {
                result.addRow(new Object[] {new Integer(USER_DOES_NOT_EXIST), null, null, null, null, null});
            }
            else if (checkPassword && (rs.getString(3) == null || !rs.getString(3).equals(password)))
            {
                result.addRow(new Object[] {new Integer(FAILED_LOGIN), null, null, null, null, null});
            }
            else
            {
                PreparedStatement update = c.prepareStatement("UPDATE RESOURCES SET LAST_LOGIN = CURRENT_TIMESTAMP WHERE RESOURCE_ID = ?");
                update.setString(1, rs.getString(1));
                update.executeUpdate();
                update.close();
                result.addRow(new Object[] {new Integer(OK), rs.getString(2), rs.getString(1), null, null, null});
            }
        }
        finally
        {
            rs.close();
            ps.close();
        }
        return result;
    }

    /**
     * CHAR_TO_DEC(text): the number a text holds (SqlUtil.castAsDouble: a currency's exchange rate,
     * kept in TMT_DATAFIELDS.ELEMENT_NAME); null for null or a text that is not a number.
     */
    public static BigDecimal charToDec(String text)
    {
        try
        {
            return text == null ? null : new BigDecimal(text.trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; nothing is read or changed on that call.
     */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    /**
     * SP_U_RES_PASS_EXP(user, old password, new password): changes the user's password when the
     * old one is right (DatabaseAuthentication.changePassword); column 1 the error code.
     */
    public static ResultSet changePassword(Connection c, String user, String oldPassword, String newPassword) throws SQLException
    {
        SimpleResultSet result = new SimpleResultSet();
        result.addColumn("ERROR_CODE", Types.INTEGER, 10, 0);
        if (isColumnListCall(c))
        {
            return result;
        }
        PreparedStatement ps = c.prepareStatement(
                "SELECT RESOURCE_ID, LOGON_PASSWORD FROM RESOURCES WHERE LOGON_NAME = ? AND REC_STATUS <> 'D'");
        ps.setString(1, user);
        ResultSet rs = ps.executeQuery();
        try
        {
            if (!rs.next())
            {
                result.addRow(new Object[] {new Integer(USER_DOES_NOT_EXIST)});
            }
            else if (rs.getString(2) == null || !rs.getString(2).equals(oldPassword))
            {
                result.addRow(new Object[] {new Integer(FAILED_LOGIN)});
            }
            else
            {
                PreparedStatement update = c.prepareStatement("UPDATE RESOURCES SET LOGON_PASSWORD = ? WHERE RESOURCE_ID = ?");
                update.setString(1, newPassword);
                update.setString(2, rs.getString(1));
                update.executeUpdate();
                update.close();
                result.addRow(new Object[] {new Integer(OK)});
            }
        }
        finally
        {
            rs.close();
            ps.close();
        }
        return result;
    }
}
