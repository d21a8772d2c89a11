/*
 * Stand-in for the RPM database's own function PRINT_TIMES, which is not part of this code base.
 * Registered in H2 (db/stubs.sql, CREATE ALIAS). Written from its callers: RPMCalendarManager and
 * CalendarExceptionManager select PRINT_TIMES(<day>_BIT) and parse the answer as a comma-separated
 * list of "HH:MM" times, two per working interval (from, to).
 */
package dbstubs;

public class CalendarFunctions
{
    /** minutes in a day: one bit each, the first minute in the high bit of the first byte */
    private static final int MINUTES_PER_DAY = 24 * 60;

    /**
     * PRINT_TIMES(bits): the working intervals of a day's bit mask, "from,to,from,to,...";
     * null for a null mask, "" for a day without working minutes.
     */
    public static String printTimes(byte[] bits)
    {
        if (bits == null)
        {
            return null;
        }
        StringBuffer times = new StringBuffer();
        int start = -1;
        for (int minute = 0; minute <= MINUTES_PER_DAY; minute++)
        {
            boolean working = minute < MINUTES_PER_DAY && minute / 8 < bits.length
                    && (bits[minute / 8] & (0x80 >>> (minute % 8))) != 0;
            if (working && start < 0)
            {
                start = minute;
            }
            else if (!working && start >= 0)
            {
                if (times.length() > 0)
                {
                    times.append(',');
                }
                times.append(format(start)).append(',').append(format(minute));
                start = -1;
            }
        }
        return times.toString();
    }

    private static String format(int minute)
    {
        int hours = minute / 60;
        int minutes = minute % 60;
        return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes;
    }
}
