/*
 * Stand-in for the RPM database's stored procedures of the application administration module,
 * which are not part of this code base: calendars and their exceptions (RPMCalendarManager,
 * CalendarExceptionManager), pool domains, contact groups, geographies and organisations and their
 * assignments to resources and assets (PoolDomainsManager, ContactGroupsManager,
 * GeographicalManager, OrganizationalManager and the *AssignmentManagers), attributes and their
 * assignments (AttributeManager, AttributeAssignmentManager), datafields, currencies and exchange
 * rates (DatafieldManager, CurrencyManager, CurrencyExchangeManager) and RTF texts
 * (RtfAssignmentManager). Registered in H2 by db/applicationadministration.sql (CREATE ALIAS)
 * under the procedures' names; each works on that script's tables. Written from the callers: the
 * arguments they pass, in order, and what they read back (ERROR: 0 or an error code; column 2:
 * the element ID where the caller uses it). The helpers here are shared with the asset, client,
 * contract and custom-field stand-ins of this package.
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

import org.h2.tools.SimpleResultSet;

public class AdministrationProcedures
{
    static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    static final int NO_SUCH_ELEMENT = 200058;
    /** already checked out */
    static final int ALREADY_CHECKED_OUT = 200070;

    /** calendar day statuses (RPMCalendarManager): USE_DEFAULT, NON_WORKING, NON_DEFAULT */
    private static final int NON_WORKING_DEFAULT = 0;
    private static final int USE_DEFAULT = 1;
    private static final int NON_WORKING = 5;
    private static final int NON_DEFAULT = 6;
    /** CalendarExceptionManager: DAY_STATUS of a working exception; any other value is non-working */
    private static final int EXCEPTION_WORKING = 4;
    private static final int EXCEPTION_NON_WORKING = 5;

    /** the days as SP_U_CAL_HOURS numbers them: 0 = Sunday, 1 = Monday ... 6 = Saturday */
    private static final String[] DAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

    /** a new top calendar's working day: 08:00-12:00 and 13:00-17:00 */
    private static final String[] STANDARD_DAY = {"08:00", "12:00", "13:00", "17:00"};

    // ------------------------------------------------------------------ shared helpers

    static SimpleResultSet columns()
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        return rs;
    }

    static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = columns();
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    private static long lastIdTime;

    /**
     * A new 32-character ID that sorts after the ones before it: the loads have no ORDER BY and
     * read the rows in key order, which is then the order they were made in, as the callers expect.
     */
    static synchronized String newId()
    {
        lastIdTime = Math.max(System.currentTimeMillis() * 1000, lastIdTime + 1);
        String time = Long.toHexString(lastIdTime).toUpperCase();
        return "0000000000000000".substring(time.length()) + time + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
    }

    /** a new numeric ID for the tables whose IDs the code reads as numbers (datafields) */
    static String newNumericId(Connection c, String table) throws SQLException
    {
        Object[] max = row(c, "SELECT MAX(CAST(ELEMENT_ID AS BIGINT)) FROM " + table, new Object[0]);
        long next = max == null || max[0] == null ? 0 : ((Number) max[0]).longValue();
        return String.valueOf(Math.max(next, 100000) + 1);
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

    static int intValue(Object value)
    {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * Inserts a tree element (name, parent, type) into a table of the usual layout (ELEMENT_ID,
     * ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, counts, REC_*): one level below its
     * parent when the parent is a row of the same table, else at level 1 without a parent (a
     * module's ID). The parent's CHILD_COUNT goes up. Returns the new ID.
     */
    static String insertElement(Connection c, String table, String id, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        int level = 1;
        String parent = null;
        String parentRank = "";
        if (parentId != null)
        {
            Object[] p = row(c, "SELECT LEVEL_ID, RANK FROM " + table + " WHERE ELEMENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'", new Object[] {parentId});
            if (p != null)
            {
                parent = parentId;
                level = intValue(p[0]) + 1;
                parentRank = p[1] == null ? "" : String.valueOf(p[1]).trim();
                update(c, "UPDATE " + table + " SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
            }
        }
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT, DELETED_COUNT,"
                + " REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, parent, typeId, new Integer(level), nextRank(c, table, parentRank), userId});
        return id;
    }

    /**
     * The RANK of a new element: its parent's RANK and a 4-character segment after the last of
     * its siblings (the tree loads join a child to its ancestor by cutting 4 characters a level).
     */
    static String nextRank(Connection c, String table, String parentRank) throws SQLException
    {
        List ranks = rows(c, "SELECT RANK FROM " + table + " WHERE LENGTH(TRIM(RANK)) = ? AND RANK LIKE ?",
                new Object[] {new Integer(parentRank.length() + 4), parentRank + "%"});
        int last = 0;
        for (int i = 0; i < ranks.size(); i++)
        {
            try
            {
                last = Math.max(last, Integer.parseInt(String.valueOf(((Object[]) ranks.get(i))[0]).trim().substring(parentRank.length())));
            }
            catch (NumberFormatException e)
            {
                last = Math.max(last, ranks.size());
            }
        }
        String segment = String.valueOf(last + 1);
        return parentRank + "0000".substring(segment.length()) + segment;
    }

    /** UPDATE table SET <set>, REC_USER, REC_DATETIME WHERE ELEMENT_ID = id; an unknown ID is an error. */
    static ResultSet updateElement(Connection c, String table, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE " + table + " SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * Deletes an element and the elements below it (REC_STATUS 'D', which the loads filter on);
     * the parent's CHILD_COUNT goes down and its DELETED_COUNT up.
     */
    static ResultSet deleteElement(Connection c, String table, String id, String userId) throws SQLException
    {
        return deleteElement(c, table, id, userId, "");
    }

    /** the same, with a condition on the rows below it that are deleted with it (" AND ...") */
    static ResultSet deleteElement(Connection c, String table, String id, String userId, String below) throws SQLException
    {
        Object[] current = row(c, "SELECT PARENT_ID FROM " + table + " WHERE ELEMENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'", new Object[] {id});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        markDeleted(c, table, id, current[0], userId, below);
        if (current[0] != null)
        {
            update(c, "UPDATE " + table + " SET CHILD_COUNT = GREATEST(COALESCE(CHILD_COUNT, 0) - 1, 0),"
                    + " DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {current[0]});
        }
        return result(OK, id);
    }

    private static void markDeleted(Connection c, String table, String id, Object parentId, String userId, String below) throws SQLException
    {
        update(c, "UPDATE " + table + " SET REC_STATUS = 'D', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?"
                + " AND COALESCE(PARENT_ID, '') = COALESCE(?, '')", new Object[] {userId, id, parentId});
        List children = rows(c, "SELECT ELEMENT_ID FROM " + table + " WHERE PARENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'" + below, new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            markDeleted(c, table, String.valueOf(((Object[]) children.get(i))[0]), id, userId, below);
        }
    }

    /**
     * Removes an element and the elements below it, for the tables whose loads do not filter on
     * REC_STATUS; the parent's CHILD_COUNT goes down.
     */
    static ResultSet removeElement(Connection c, String table, String id) throws SQLException
    {
        Object[] current = row(c, "SELECT PARENT_ID FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        removeTree(c, table, id, current[0]);
        if (current[0] != null)
        {
            update(c, "UPDATE " + table + " SET CHILD_COUNT = GREATEST(COALESCE(CHILD_COUNT, 0) - 1, 0) WHERE ELEMENT_ID = ?", new Object[] {current[0]});
        }
        return result(OK, id);
    }

    private static void removeTree(Connection c, String table, String id, Object parentId) throws SQLException
    {
        List children = rows(c, "SELECT ELEMENT_ID FROM " + table + " WHERE PARENT_ID = ?", new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            removeTree(c, table, String.valueOf(((Object[]) children.get(i))[0]), id);
        }
        update(c, "DELETE FROM " + table + " WHERE ELEMENT_ID = ? AND COALESCE(PARENT_ID, '') = COALESCE(?, '')", new Object[] {id, parentId});
    }

    /** check-out: REC_STATUS 'O' and the user in REC_USER (what ManagerUtil.retrieveRecStatus reads) */
    static ResultSet checkOut(Connection c, String table, String id, String userId) throws SQLException
    {
        Object[] current = row(c, "SELECT REC_STATUS, REC_USER FROM " + table + " WHERE ELEMENT_ID = ?", new Object[] {id});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if ("O".equalsIgnoreCase((String) current[0]) && userId != null && !userId.equals(current[1]))
        {
            return result(ALREADY_CHECKED_OUT, id);
        }
        update(c, "UPDATE " + table + " SET REC_STATUS = 'O', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", new Object[] {userId, id});
        return result(OK, id);
    }

    /**
     * check-in or undo of a check-out: the element is active again; one deleted in the same save (a folder's
     * sub-folder, checked out with its folder, goes with it) has nothing left to check in
     */
    static ResultSet checkIn(Connection c, String table, String id, String userId) throws SQLException
    {
        update(c, "UPDATE " + table + " SET REC_STATUS = 'A', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'",
                new Object[] {userId, id});
        return result(OK, id);
    }

    /**
     * An assignment kept as a row of the assigned node's table: ELEMENT_ID the element it is
     * assigned to (resource, asset), PARENT_ID the node, TYPE_ID the element's table type.
     */
    static ResultSet assign(Connection c, String table, String elementId, String nodeId, int typeId, String userId) throws SQLException
    {
        if (elementId == null || nodeId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Object[] node = row(c, "SELECT ELEMENT_NAME, LEVEL_ID FROM " + table + " WHERE ELEMENT_ID = ? AND TYPE_ID <> ?", new Object[] {nodeId, new Integer(typeId)});
        if (node == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "DELETE FROM " + table + " WHERE ELEMENT_ID = ? AND PARENT_ID = ? AND TYPE_ID = ?", new Object[] {elementId, nodeId, new Integer(typeId)});
        update(c, "INSERT INTO " + table + " (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, CHILD_COUNT, DELETED_COUNT,"
                + " REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {elementId, node[0], nodeId, new Integer(typeId), new Integer(intValue(node[1]) + 1), elementId, userId});
        return result(OK, elementId);
    }

    static ResultSet unassign(Connection c, String table, String elementId, String nodeId, int typeId) throws SQLException
    {
        update(c, "DELETE FROM " + table + " WHERE ELEMENT_ID = ? AND PARENT_ID = ? AND TYPE_ID = ?", new Object[] {elementId, nodeId, new Integer(typeId)});
        return result(OK, elementId);
    }

    // ------------------------------------------------------------------ calendars

    /** minutes of the day of a "HH:MM" time */
    private static int minute(String time)
    {
        int colon = time.indexOf(':');
        return Integer.parseInt(time.substring(0, colon).trim()) * 60 + Integer.parseInt(time.substring(colon + 1).trim());
    }

    /** the bit mask PRINT_TIMES reads (one bit a minute, the first minute in the high bit) of from/to pairs */
    private static byte[] bits(String[] times)
    {
        byte[] bits = new byte[180];
        for (int i = 0; i + 1 < times.length; i += 2)
        {
            if (times[i] == null || times[i + 1] == null)
            {
                continue;
            }
            int from = minute(times[i]);
            int to = minute(times[i + 1]);
            for (int m = from; m < to && m < 24 * 60; m++)
            {
                bits[m / 8] |= (byte) (0x80 >>> (m % 8));
            }
        }
        return bits;
    }

    private static int minutes(String[] times)
    {
        int total = 0;
        for (int i = 0; i + 1 < times.length; i += 2)
        {
            if (times[i] != null && times[i + 1] != null)
            {
                total += minute(times[i + 1]) - minute(times[i]);
            }
        }
        return total;
    }

    /**
     * SP_I_CAL(name, parentId, typeId, userId): a new calendar. Under a parent its days use the
     * default, the parent's working time; a top calendar works Monday to Friday, 08:00-12:00 and
     * 13:00-17:00.
     */
    public static ResultSet insertCalendar(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertElement(c, "TMT_CALENDARS", newId(), name, parentId, typeId, userId);
        Object[] parent = parentId == null ? null : row(c, "SELECT ELEMENT_ID FROM TMT_CALENDARS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        int week = 0;
        for (int d = 0; d < DAYS.length; d++)
        {
            String day = DAYS[d];
            byte[] dayBits;
            int dayMinutes;
            int status;
            if (parent != null)
            {
                Object[] p = row(c, "SELECT " + day + "_BIT, " + day + "_MIN, " + day + "_STATUS FROM TMT_CALENDARS WHERE ELEMENT_ID = ?", new Object[] {parentId});
                dayBits = p[0] == null ? new byte[180] : (byte[]) p[0];
                dayMinutes = intValue(p[1]);
                status = dayMinutes > 0 ? USE_DEFAULT : NON_WORKING_DEFAULT;
            }
            else if (d >= 1 && d <= 5)
            {
                dayBits = bits(STANDARD_DAY);
                dayMinutes = minutes(STANDARD_DAY);
                status = USE_DEFAULT;
            }
            else
            {
                dayBits = new byte[180];
                dayMinutes = 0;
                status = NON_WORKING_DEFAULT;
            }
            week += dayMinutes;
            update(c, "UPDATE TMT_CALENDARS SET " + day + "_STATUS = ?, " + day + "_DEFAULT_MIN = ?, " + day + "_MIN = ?, "
                    + day + "_DEFAULT_BIT = ?, " + day + "_BIT = ? WHERE ELEMENT_ID = ?",
                    new Object[] {new Integer(status), new Integer(dayMinutes), new Integer(dayMinutes), dayBits, dayBits, id});
        }
        update(c, "UPDATE TMT_CALENDARS SET WEEKLY_DEFAULT_MIN = ?, WEEKLY_MIN = ?, MINUTES_PER_DAY = 480, MINUTES_PER_WEEK = 2400,"
                + " START_DATE = CURRENT_DATE WHERE ELEMENT_ID = ?", new Object[] {new Integer(week), new Integer(week), id});
        return result(OK, id);
    }

    /** SP_U_CAL(id, name, description, userId): the name (the caller passes no description). */
    public static ResultSet updateCalendar(Connection c, String id, String name, String description, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "TMT_CALENDARS", id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /**
     * SP_U_CAL_HOURS(id, weekday 0-6, five from/to pairs, status, startDate, userId): a week day.
     * Status 1 uses the default (the day's default working time, or the intervals given); status
     * 2 the intervals given (a non-default working day), none: a non-working day; 0 the default
     * non-working day.
     */
    public static ResultSet updateCalendarHours(Connection c, String id, Integer weekday, String from1, String to1, String from2, String to2,
            String from3, String to3, String from4, String to4, String from5, String to5, Integer status, String startDate, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String day = DAYS[intValue(weekday) % 7];
        String[] times = {from1, to1, from2, to2, from3, to3, from4, to4, from5, to5};
        int dayMinutes = minutes(times);
        ResultSet rs;
        switch (intValue(status))
        {
            case USE_DEFAULT:
                if (dayMinutes > 0)
                {
                    rs = updateElement(c, "TMT_CALENDARS", id, day + "_STATUS = ?, " + day + "_DEFAULT_BIT = ?, " + day + "_DEFAULT_MIN = ?, "
                            + day + "_BIT = ?, " + day + "_MIN = ?", new Object[] {new Integer(USE_DEFAULT), bits(times), new Integer(dayMinutes),
                            bits(times), new Integer(dayMinutes)}, userId);
                }
                else
                {
                    rs = updateElement(c, "TMT_CALENDARS", id, day + "_STATUS = ?, " + day + "_BIT = " + day + "_DEFAULT_BIT, " + day + "_MIN = "
                            + day + "_DEFAULT_MIN", new Object[] {new Integer(USE_DEFAULT)}, userId);
                }
                break;
            case NON_WORKING_DEFAULT:
                rs = updateElement(c, "TMT_CALENDARS", id, day + "_STATUS = ?, " + day + "_BIT = ?, " + day + "_MIN = 0",
                        new Object[] {new Integer(NON_WORKING_DEFAULT), new byte[180]}, userId);
                break;
            default:
                rs = updateElement(c, "TMT_CALENDARS", id, day + "_STATUS = ?, " + day + "_BIT = ?, " + day + "_MIN = ?",
                        new Object[] {new Integer(dayMinutes > 0 ? NON_DEFAULT : NON_WORKING), bits(times), new Integer(dayMinutes)}, userId);
        }
        update(c, "UPDATE TMT_CALENDARS SET WEEKLY_MIN = COALESCE(MONDAY_MIN, 0) + COALESCE(TUESDAY_MIN, 0) + COALESCE(WEDNESDAY_MIN, 0)"
                + " + COALESCE(THURSDAY_MIN, 0) + COALESCE(FRIDAY_MIN, 0) + COALESCE(SATURDAY_MIN, 0) + COALESCE(SUNDAY_MIN, 0),"
                + " START_DATE = COALESCE(CAST(? AS DATE), START_DATE) WHERE ELEMENT_ID = ?", new Object[] {date(startDate), id});
        return rs;
    }

    /** the date part of a date string as the callers format it (DateUtil.convertToString) */
    static java.sql.Date date(String value)
    {
        if (value == null || value.trim().length() < 10)
        {
            return null;
        }
        return java.sql.Date.valueOf(value.trim().substring(0, 10));
    }

    /** SP_U_CAL_MINUTES(id, minutesPerDay, minutesPerWeek, userId) */
    public static ResultSet updateCalendarMinutes(Connection c, String id, Integer perDay, Integer perWeek, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "TMT_CALENDARS", id, "MINUTES_PER_DAY = COALESCE(?, MINUTES_PER_DAY), MINUTES_PER_WEEK = COALESCE(?, MINUTES_PER_WEEK)",
                new Object[] {perDay, perWeek}, userId);
    }

    /** SP_D_CAL(id, parentId, 'X', userId): the calendar, the calendars below it and their exceptions. */
    public static ResultSet deleteCalendar(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // the administration module loads its calendars without a REC_STATUS filter: the rows go
        ResultSet rs = removeElement(c, "TMT_CALENDARS", id);
        update(c, "DELETE FROM CALENDAR_EXCEPTIONS WHERE CALENDAR_ID NOT IN (SELECT ELEMENT_ID FROM TMT_CALENDARS)", new Object[0]);
        return rs;
    }

    /** SP_I_CAL_EXC(name, calendarId, typeId, userId): a non-working exception of the calendar, dated today. */
    public static ResultSet insertCalendarException(Connection c, String name, String calendarId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (calendarId == null || row(c, "SELECT ELEMENT_ID FROM TMT_CALENDARS WHERE ELEMENT_ID = ?", new Object[] {calendarId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO CALENDAR_EXCEPTIONS (EXCEPTION_ID, CALENDAR_ID, ELEMENT_TYPE, EXCEPTION_NAME, DAY_STATUS, DEFAULT_MIN, EXCEPTION_MIN,"
                + " EXCEPTION_DATE, CALENDAR_RANK, REC_USER, REC_DATETIME) VALUES (?, ?, ?, ?, ?, 0, 0, CURRENT_DATE, ?, ?, CURRENT_TIMESTAMP)",
                new Object[] {id, calendarId, typeId, name, new Integer(EXCEPTION_NON_WORKING), id, userId});
        return result(OK, id);
    }

    /** SP_U_CAL_EXC_HOURS(id, calendarId, date, 1, five from/to pairs, userId): the day and its working time. */
    public static ResultSet updateCalendarExceptionHours(Connection c, String id, String calendarId, String day, Integer flag, String from1, String to1,
            String from2, String to2, String from3, String to3, String from4, String to4, String from5, String to5, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String[] times = {from1, to1, from2, to2, from3, to3, from4, to4, from5, to5};
        int dayMinutes = minutes(times);
        int n = update(c, "UPDATE CALENDAR_EXCEPTIONS SET EXCEPTION_DATE = COALESCE(?, EXCEPTION_DATE), DAY_STATUS = ?, EXCEPTION_MIN = ?,"
                + " EXCEPTION_BIT = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE EXCEPTION_ID = ?",
                new Object[] {date(day), new Integer(from1 != null ? EXCEPTION_WORKING : EXCEPTION_NON_WORKING), new Integer(dayMinutes), bits(times), userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_D_CAL_EXC(id, calendarId, 'X', userId) */
    public static ResultSet deleteCalendarException(Connection c, String id, String calendarId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM CALENDAR_EXCEPTIONS WHERE EXCEPTION_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ domains, contact groups, geographies, organisations

    /** SP_I_DOMAIN / SP_I_CONTACT / SP_I_GEO / SP_I_ORG (name, parentId, typeId, userId) */
    public static ResultSet insertDomain(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        return insertNode(c, "TMT_DOMAINS", name, parentId, typeId, userId);
    }

    public static ResultSet insertContact(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        return insertNode(c, "TMT_CONTACTS", name, parentId, typeId, userId);
    }

    public static ResultSet insertGeo(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        return insertNode(c, "TMT_GEOGRAPHIES", name, parentId, typeId, userId);
    }

    public static ResultSet insertOrg(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        return insertNode(c, "TMT_ORGANIZATIONS", name, parentId, typeId, userId);
    }

    private static ResultSet insertNode(Connection c, String table, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return result(OK, insertElement(c, table, newId(), name, parentId, typeId, userId));
    }

    /** SP_U_DOMAIN / SP_U_GEO / SP_U_ORG (id, name, description, userId) */
    public static ResultSet updateDomain(Connection c, String id, String name, String description, String userId) throws SQLException
    {
        return updateNode(c, "TMT_DOMAINS", id, name, description, userId);
    }

    public static ResultSet updateGeo(Connection c, String id, String name, String description, String userId) throws SQLException
    {
        return updateNode(c, "TMT_GEOGRAPHIES", id, name, description, userId);
    }

    public static ResultSet updateOrg(Connection c, String id, String name, String description, String userId) throws SQLException
    {
        return updateNode(c, "TMT_ORGANIZATIONS", id, name, description, userId);
    }

    /**
     * SP_U_CONTACT(id, parentId, name, description, userId): a group given another group as its
     * parent moves under it, with the groups below it (no parent given: it stays where it is)
     */
    public static ResultSet updateContact(Connection c, String id, String parentId, String name, String description, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] current = row(c, "SELECT PARENT_ID, LEVEL_ID, RANK FROM TMT_CONTACTS WHERE ELEMENT_ID = ?", new Object[] {id});
        Object[] parent = row(c, "SELECT LEVEL_ID, RANK FROM TMT_CONTACTS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        if (current != null && parent != null && !parentId.equals(current[0]))
        {
            String oldRank = String.valueOf(current[2]).trim();
            String newRank = nextRank(c, "TMT_CONTACTS", String.valueOf(parent[1]).trim());
            update(c, "UPDATE TMT_CONTACTS SET RANK = ? || SUBSTR(TRIM(RANK), ?), LEVEL_ID = LEVEL_ID + ? WHERE TRIM(RANK) LIKE ?",
                    new Object[] {newRank, new Integer(oldRank.length() + 1), new Integer(intValue(parent[0]) + 1 - intValue(current[1])), oldRank + "%"});
            update(c, "UPDATE TMT_CONTACTS SET CHILD_COUNT = GREATEST(COALESCE(CHILD_COUNT, 0) - 1, 0) WHERE ELEMENT_ID = ?", new Object[] {current[0]});
            update(c, "UPDATE TMT_CONTACTS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
            update(c, "UPDATE TMT_CONTACTS SET PARENT_ID = ? WHERE ELEMENT_ID = ?", new Object[] {parentId, id});
        }
        return updateNode(c, "TMT_CONTACTS", id, name, description, userId);
    }

    private static ResultSet updateNode(Connection c, String table, String id, String name, String description, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, table, id, "ELEMENT_NAME = ?, DESCRIPTION = ?", new Object[] {name, description}, userId);
    }

    /** SP_D_DOMAIN / SP_D_CONTACT / SP_D_GEO / SP_D_ORG (id, parentId, 'X', userId): the node, the nodes below it and their assignments */
    public static ResultSet deleteDomain(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        return deleteNode(c, "TMT_DOMAINS", id, userId);
    }

    public static ResultSet deleteContact(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // ContactGroupsManager's loads do not filter on REC_STATUS: the rows go
        return removeElement(c, "TMT_CONTACTS", id);
    }

    public static ResultSet deleteGeo(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        return deleteNode(c, "TMT_GEOGRAPHIES", id, userId);
    }

    public static ResultSet deleteOrg(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // an organisation's XPath load does not filter on REC_STATUS: the rows go, with their assignments
        return removeElement(c, "TMT_ORGANIZATIONS", id);
    }

    private static ResultSet deleteNode(Connection c, String table, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return deleteElement(c, table, id, userId);
    }

    /** SP_A_RES_GEO / SP_UA_RES_GEO / SP_A_ASSET_GEO / SP_UA_ASSET_GEO (elementId, geographyId, userId) */
    public static ResultSet assignResourceGeo(Connection c, String resourceId, String geoId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : assign(c, "TMT_GEOGRAPHIES", resourceId, geoId, 13, userId);
    }

    public static ResultSet unassignResourceGeo(Connection c, String resourceId, String geoId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : unassign(c, "TMT_GEOGRAPHIES", resourceId, geoId, 13);
    }

    public static ResultSet assignAssetGeo(Connection c, String assetId, String geoId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : assign(c, "TMT_GEOGRAPHIES", assetId, geoId, 228, userId);
    }

    public static ResultSet unassignAssetGeo(Connection c, String assetId, String geoId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : unassign(c, "TMT_GEOGRAPHIES", assetId, geoId, 228);
    }

    /** SP_A_RES_ORG / SP_UA_RES_ORG (resourceId, organisationId, userId) */
    public static ResultSet assignResourceOrg(Connection c, String resourceId, String orgId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : assign(c, "TMT_ORGANIZATIONS", resourceId, orgId, 13, userId);
    }

    public static ResultSet unassignResourceOrg(Connection c, String resourceId, String orgId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : unassign(c, "TMT_ORGANIZATIONS", resourceId, orgId, 13);
    }

    /** SP_A_RES_CONTACT / SP_UA_RES_CONTACT (resourceId, contactGroupId, userId) */
    public static ResultSet assignResourceContact(Connection c, String resourceId, String groupId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : assign(c, "TMT_CONTACTS", resourceId, groupId, 13, userId);
    }

    public static ResultSet unassignResourceContact(Connection c, String resourceId, String groupId, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : unassign(c, "TMT_CONTACTS", resourceId, groupId, 13);
    }

    // ------------------------------------------------------------------ attributes

    /** the attribute table of a table type (AttributeUtil) */
    private static String attributeTable(Integer tableType)
    {
        switch (intValue(tableType))
        {
            case 228:
                return "TMT_ASSET_ATTRIBUTES";
            case 229:
                return "TMT_CLIENT_ATTRIBUTES";
            case 14:
                return "TMT_DOCUMENT_ATTRIBUTES";
            case 11:
                return "TMT_POOL_ATTRIBUTES";
            case 4:
                return "TMT_CRI_ATTRIBUTES";
            case 1:
            case 13:
                return "TMT_WBS_ATTRIBUTES";
            default:
                throw new IllegalArgumentException("no attribute table for type " + tableType);
        }
    }

    /** SP_I_ATR(tableType, name, parentId, typeId, userId): a category, classification or attribute */
    public static ResultSet insertAttribute(Connection c, Integer tableType, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = attributeTable(tableType);
        String id = insertElement(c, table, newId(), name, parentId, typeId, userId);
        update(c, "UPDATE " + table + " SET MULTI_SELECT = '0', INPUT_TYPE = 0, PARENT_NAME = (SELECT P.ELEMENT_NAME FROM " + table
                + " P WHERE P.ELEMENT_ID = ? AND P.ELEMENT_ID <> ?) WHERE ELEMENT_ID = ?", new Object[] {parentId, id, id});
        return result(OK, id);
    }

    /** the attribute tables, in the order they are searched for a row */
    private static final String[] ATTRIBUTE_TABLES = {"TMT_WBS_ATTRIBUTES", "TMT_CRI_ATTRIBUTES", "TMT_POOL_ATTRIBUTES", "TMT_ASSET_ATTRIBUTES",
            "TMT_CLIENT_ATTRIBUTES", "TMT_DOCUMENT_ATTRIBUTES"};

    /**
     * The attribute table that holds a row of this ID under this parent (an attribute under its
     * classification, or an assignment: the element under the attribute). The assignment
     * procedures pass the owner's type (3 a task, 2 a deliverable, a scope type ...), not a
     * table type, so the row tells the table.
     */
    private static String attributeTableOf(Connection c, String id, String parentId) throws SQLException
    {
        for (int i = 0; i < ATTRIBUTE_TABLES.length; i++)
        {
            if (row(c, "SELECT ELEMENT_ID FROM " + ATTRIBUTE_TABLES[i] + " WHERE ELEMENT_ID = ? AND COALESCE(PARENT_ID, '') = COALESCE(?, '')"
                    + " AND REC_STATUS <> 'D'", new Object[] {id, parentId}) != null)
            {
                return ATTRIBUTE_TABLES[i];
            }
        }
        return null;
    }

    /**
     * SP_U_ATR(tableType, id, parentId, name, description, weight, inputType, userId). The
     * attribute assignment manager calls it as (ownerType, elementId, attributeId, attributeName,
     * value, 0, inputType, userId): the assignment row's value goes to DESCRIPTION.
     */
    public static ResultSet updateAttribute(Connection c, Integer tableType, String id, String parentId, String name, String description,
            Integer weight, Integer inputType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = attributeTableOf(c, id, parentId);
        if (table == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        int n = update(c, "UPDATE " + table + " SET ELEMENT_NAME = ?, DESCRIPTION = ?, INPUT_TYPE = COALESCE(?, INPUT_TYPE), REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ? AND COALESCE(PARENT_ID, '') = COALESCE(?, '') AND REC_STATUS <> 'D'",
                new Object[] {name, description, inputType, userId, id, parentId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_ATR_MS(tableType, id, parentId, selectType, userId): a classification's single or multiple select */
    public static ResultSet updateAttributeMultiSelect(Connection c, Integer tableType, String id, String parentId, Integer selectType, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, attributeTable(tableType), id, "MULTI_SELECT = ?", new Object[] {String.valueOf(intValue(selectType))}, userId);
    }

    /**
     * SP_D_ATR(tableType, id, parentId, 'X', userId): the attribute and those below it, soft
     * (REC_STATUS 'D'); their assignments stay and still name them
     */
    public static ResultSet deleteAttribute(Connection c, Integer tableType, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // categories 56, classifications 55/146, attributes 15/144; the assignment rows below keep their status
        return deleteElement(c, attributeTable(tableType), id, userId, " AND TYPE_ID IN (56, 55, 146, 15, 144)");
    }

    /** SP_A_ATR(tableType, elementId, attributeId, userId): the attribute assigned to the element */
    public static ResultSet assignAttribute(Connection c, Integer tableType, String elementId, String attributeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = null;
        for (int i = 0; table == null && i < ATTRIBUTE_TABLES.length; i++)
        {
            if (row(c, "SELECT ELEMENT_ID FROM " + ATTRIBUTE_TABLES[i] + " WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {attributeId}) != null)
            {
                table = ATTRIBUTE_TABLES[i];
            }
        }
        return table == null ? result(NO_SUCH_ELEMENT, null) : assign(c, table, elementId, attributeId, intValue(tableType), userId);
    }

    /** SP_UA_ATR(tableType, elementId, attributeId, userId) */
    public static ResultSet unassignAttribute(Connection c, Integer tableType, String elementId, String attributeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = attributeTableOf(c, elementId, attributeId);
        if (table != null)
        {
            update(c, "DELETE FROM " + table + " WHERE ELEMENT_ID = ? AND PARENT_ID = ?", new Object[] {elementId, attributeId});
        }
        return result(OK, elementId);
    }

    // ------------------------------------------------------------------ datafields, currencies, exchange rates, RTF

    /** SP_I_DATAFIELD(name, value, parentId, typeId, userId): a user datafield (numeric ID) */
    public static ResultSet insertDatafield(Connection c, String name, String value, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertElement(c, "TMT_DATAFIELDS", newNumericId(c, "TMT_DATAFIELDS"), name, parentId, typeId, userId);
        update(c, "UPDATE TMT_DATAFIELDS SET DESCRIPTION = ?, CONFIG_FLAG = 0 WHERE ELEMENT_ID = ?", new Object[] {value, id});
        return result(OK, id);
    }

    /** SP_U_DATAFIELD(id, name, value, userId): a currency passes its exchange rate as the name and its name as the value */
    public static ResultSet updateDatafield(Connection c, String id, String name, String value, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "TMT_DATAFIELDS", id, "ELEMENT_NAME = ?, DESCRIPTION = ?", new Object[] {name, value}, userId);
    }

    /** SP_U_DATAFIELD_CONFIG_FLAG(id, flag, userId) */
    public static ResultSet updateDatafieldConfigFlag(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "TMT_DATAFIELDS", id, "CONFIG_FLAG = ?", new Object[] {flag}, userId);
    }

    /** SP_D_DATAFIELD(id, parentId, 'X', userId) */
    public static ResultSet deleteDatafield(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return deleteElement(c, "TMT_DATAFIELDS", id, userId);
    }

    /** SP_I_EXCHANGE(currencyId, userId): a new exchange range of the currency, from today, at the currency's rate */
    public static ResultSet insertExchange(Connection c, String currencyId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] currency = row(c, "SELECT ELEMENT_NAME FROM TMT_DATAFIELDS WHERE ELEMENT_ID = ?", new Object[] {currencyId});
        if (currency == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        Double rate = null;
        try
        {
            rate = currency[0] == null ? null : Double.valueOf((String) currency[0]);
        }
        catch (NumberFormatException e)
        {
            rate = null;
        }
        String id = newId();
        update(c, "INSERT INTO CURRENCY_EXCHANGES (ELEMENT_ID, CURRENCY_ID, START_DATE, EXCHANGE_RATE, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, CURRENT_DATE, ?, ?, 'A', CURRENT_TIMESTAMP)", new Object[] {id, currencyId, rate, userId});
        return result(OK, id);
    }

    /** SP_U_EXCHANGE_RATE(id, rate, userId) */
    public static ResultSet updateExchangeRate(Connection c, String id, Double rate, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "CURRENCY_EXCHANGES", id, "EXCHANGE_RATE = ?", new Object[] {rate}, userId);
    }

    /** SP_U_EXCHANGE_START(id, startDate, userId) */
    public static ResultSet updateExchangeStart(Connection c, String id, String start, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "CURRENCY_EXCHANGES", id, "START_DATE = ?", new Object[] {date(start)}, userId);
    }

    /** SP_D_EXCHANGE(id, userId) */
    public static ResultSet deleteExchange(Connection c, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM CURRENCY_EXCHANGES WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** the RTF table of a table type (RtfUtil) */
    private static String rtfTable(Integer tableType)
    {
        switch (intValue(tableType))
        {
            case 9:
                return "ASSET_RTF";
            case 11:
                return "CLIENT_RTF";
            case 4:
                return "DOC_RTF";
            case 1:
                return "WBS_RTF";
            case 3:
                return "CRI_RTF";
            default:
                throw new IllegalArgumentException("no RTF table for type " + tableType);
        }
    }

    /**
     * SP_U_RTF(tableType, elementId, bitFlag, text, userId): the element's text of one RTF field,
     * kept in its row or added. A row is keyed by the element and the flag; the loads reach it
     * through ELEMENT_ID (documents, work and scope elements) or PARENT_ID (assets, clients), so
     * both hold the element.
     */
    public static ResultSet updateRtf(Connection c, Integer tableType, String elementId, Integer bitFlag, String text, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String table = rtfTable(tableType);
        if (update(c, "UPDATE " + table + " SET CLOB_DATA = ? WHERE ELEMENT_ID = ? AND BIT_FLAG = ?", new Object[] {text, elementId, bitFlag}) == 0)
        {
            update(c, "INSERT INTO " + table + " (ELEMENT_ID, BIT_FLAG, PARENT_ID, CLOB_DATA) VALUES (?, ?, ?, ?)", new Object[] {elementId, bitFlag, elementId, text});
        }
        return result(OK, elementId);
    }
}
