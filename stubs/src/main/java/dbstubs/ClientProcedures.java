/*
 * Stand-in for the RPM database's stored procedures of the client cost centre module, which are
 * not part of this code base: client folders, divisions and client cost centres (ClientManager),
 * their check-out and revisions. Registered in H2 by db/clientcostcenters.sql (CREATE ALIAS)
 * under the procedures' names; each works on that script's tables. Written from the callers: the
 * arguments they pass, in order, and what they read back (ERROR: 0 or an error code; column 2:
 * the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClientProcedures extends AdministrationProcedures
{
    private static final String CLIENTS = "TMT_CLIENTS";

    /** SP_I_CLIENT(name, parentId, typeId, userId): revision 1.0, not the default */
    public static ResultSet insertClient(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertElement(c, CLIENTS, newId(), name, parentId, typeId, userId);
        update(c, "UPDATE TMT_CLIENTS SET DEFAULT_FLAG = 'N', DOC_COUNT = 0, MAJOR_REVISION = 1, MINOR_REVISION = 0 WHERE ELEMENT_ID = ?", new Object[] {id});
        DocumentProcedures.insertRootFolder(c, new Integer(15), id, name, userId);
        return result(OK, id);
    }

    /** SP_U_CLIENT_NAME(id, name, userId) */
    public static ResultSet updateClientName(Connection c, String id, String name, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CLIENTS, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_CLIENT_DESC(id, label, description, userId) */
    public static ResultSet updateClientDescription(Connection c, String id, String label, String description, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CLIENTS, id, "LABEL = ?, DESCRIPTION = ?", new Object[] {label, description}, userId);
    }

    /** SP_U_CLIENT_DEFAULT(id, 'Y'/'N', userId): one default cost centre; setting it clears the others */
    public static ResultSet updateClientDefault(Connection c, String id, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if ("Y".equals(flag))
        {
            update(c, "UPDATE TMT_CLIENTS SET DEFAULT_FLAG = 'N' WHERE DEFAULT_FLAG = 'Y'", new Object[0]);
        }
        return updateElement(c, CLIENTS, id, "DEFAULT_FLAG = ?", new Object[] {flag}, userId);
    }

    /** SP_U_CLIENT_STAGE_ID(id, stageId, externalId, userId) */
    public static ResultSet updateClientStage(Connection c, String id, Integer stage, String externalId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CLIENTS, id, "STAGE_ID = ?, EXTERNAL_IDENTIFIER = ?", new Object[] {stage, externalId}, userId);
    }

    /** SP_U_CLIENT_REVISION(id, 0, revisionImpact, revisionType, changeBrief, userId): the next minor revision */
    public static ResultSet updateClientRevision(Connection c, String id, Integer flag, Integer impact, Integer type, String brief, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, CLIENTS, id, "MINOR_REVISION = COALESCE(MINOR_REVISION, 0) + 1, REVISION_IMPACT = ?, REVISION_TYPE = ?,"
                + " REVISION_HISTORY = COALESCE(?, REVISION_HISTORY)", new Object[] {impact, type, brief}, userId);
    }

    /** SP_D_CLIENT(id, parentId, 'X', userId): the element and what lies below it */
    public static ResultSet deleteClient(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : deleteElement(c, CLIENTS, id, userId);
    }

    /** SP_CKOUT_CLIENT / SP_CKIN_CLIENT / SP_UCKOUT_CLIENT (id, 0, userId) */
    public static ResultSet checkOutClient(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : checkOut(c, CLIENTS, id, userId);
    }

    /** a check-in also releases the client's root document folder (its ID is the client's), which a save checks out with it */
    public static ResultSet checkInClient(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        DocumentProcedures.releaseRootFolder(c, 15, id);
        return checkIn(c, CLIENTS, id, userId);
    }

    public static ResultSet undoCheckOutClient(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : checkIn(c, CLIENTS, id, userId);
    }
}
