/*
 * Stand-in for the RPM database's stored procedures that the web layer (the web UI REST
 * operations) calls, which are not part of this code base. Each method is registered in H2
 * (db/stubs.sql, CREATE ALIAS) under the procedure's name and does its work on the tables of
 * db/schema.sql. Written from the callers: the arguments they pass and the result columns they
 * read (column ERROR: 0 = success; then the procedure's values).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

import org.h2.tools.SimpleResultSet;

public class WebProcedures
{
    /**
     * SP_S_WEEKOF(date): the first day (yyyy-MM-dd, column 2) of the timesheet week that holds the
     * given date (yyyy-MM-dd). The week starts on the server setting TIMESHEET_START_WEEKDAY
     * (TMT_SETTINGS, 0 = Sunday ... 6 = Saturday; Sunday when it is not set). Called by
     * rest.util.StoredProcs / DatabaseUtil.getWeekOf and the timesheet managers.
     */
    public static ResultSet weekOf(Connection c, String date) throws SQLException
    {
        int startDay = 0;
        PreparedStatement ps = c.prepareStatement("SELECT SETTING_VALUE FROM TMT_SETTINGS WHERE ELEMENT_ID = ?");
        ps.setString(1, "TIMESHEET_START_WEEKDAY");
        ResultSet rs = ps.executeQuery();
        try
        {
            if (rs.next() && rs.getObject(1) != null)
            {
                startDay = rs.getInt(1);
            }
        }
        finally
        {
            rs.close();
            ps.close();
        }

        Calendar day = Calendar.getInstance();
        day.setTime(Date.valueOf(date.trim().substring(0, 10)));
        // Calendar.SUNDAY is 1, the setting counts Sunday as 0
        int back = (day.get(Calendar.DAY_OF_WEEK) - 1 - startDay + 7) % 7;
        day.add(Calendar.DATE, -back);

        SimpleResultSet result = new SimpleResultSet();
        result.addColumn("ERROR", Types.INTEGER, 10, 0);
        result.addColumn("WEEK_OF", Types.VARCHAR, 10, 0);
        result.addRow(new Object[] {new Integer(0), new Date(day.getTimeInMillis()).toString()});
        return result;
    }
}
