package com.ibm.rpm.framework.util;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil
{
    public static TimeZone TIMEZONE_GMT = TimeZone.getTimeZone("GMT");

    public static Calendar getCalendarInstance()
    {
        // All calendars built here use the shared GMT zone, so field values such as hour and day
        // are read in GMT rather than in the JVM default zone.
        return Calendar.getInstance(TIMEZONE_GMT);
    }
     
    /**
     * Converts Date object to Calendar object
     *
     * @param date
     * @return Calendar calendar
     */
    public static Calendar convertToCalendar(Date date)
    {
        Calendar calendar = null;
        if (date != null)
        {
            calendar = Calendar.getInstance(TIMEZONE_GMT);
            calendar.setTime(date);
        }

        return calendar;
    }

    /**
     * Converts Calendar to String YYYY-MM-DD
     *
     * @param calendar
     *            Calendar date to be converted
     * @return Date as a String in format: YYYY-MM-DD
     */
    public static String convertToString(Calendar calendar)
    {
        String date = null;
        if (calendar != null)
        {
            TimeZone gmtTz = TIMEZONE_GMT;
            Calendar gmtCal = Calendar.getInstance(gmtTz);
            // ZONE_OFFSET of a GMT calendar is 0, so subtracting it leaves the instant unchanged.
            int gmtOffset = gmtCal.get(Calendar.ZONE_OFFSET); // offset from GMT

            long timeInMillis = calendar.getTimeInMillis();
            timeInMillis -= gmtOffset;
            Date setDate = new Date(timeInMillis);
            // Formatting uses the JVM default zone, so the printed day can differ from the GMT day
            // of the calendar, e.g. 2024-03-01T23:00 GMT prints as 2024-03-02 in a zone ahead of
            // GMT by an hour or more.
            date = convertToStringNoTime(setDate);
        }
        return date;
    }

    /**
     * Converts Date to String YYYY-MM-DD
     *
     * @param date
     *            date to be converted
     * @return String representation of the date in format: YYYY-MM-DD
     */
    public static String convertToStringNoTime(Date date)
    {
        String result = null;
        if (date != null)
        {
            // A new formatter per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(date);
        }

        return result;
    }

    /**
     * Converts String yyyy-MM-dd date representation to Calendar. The Calendar
     * doesn't have the time components set.
     *
     * @param dateString
     *            String date representation in format: yyyy-MM-dd
     * @return corresponding Calendar object
     * @throws ParseException
     */
    public static Calendar convertToCalendarNoTime(String dateString)
            throws ParseException
    {
        if (dateString != null)
        {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            // The string is parsed as midnight in the JVM default zone; trailing text after the
            // date is ignored, and lenient parsing accepts out-of-range fields such as month 13.
            Date date = dateFormatter.parse(dateString);
            return convertToCalendar(date);
        }
        else
        {
            return null;
        }
    }

    /**
     * Converts Calendar to String in format yyyy-MM-dd HH:mm:ss
     *
     * @param calendar
     *            Calendar date to be converted
     * @return Date as a String in format: yyyy-MM-dd HH:mm:ss
     */
    public static String convertToStringWithTime(Calendar calendar)
    {
        String date = null;
        if (calendar != null)
        {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // The time is printed in the JVM default zone, not in the calendar's own zone.
            date = format.format(calendar.getTime());
        }
        return date;
    }

    /**
     * Converts Calendar to String YYYY-MM-DD 00:00:00
     *
     * @param calendar
     *            Calendar date to be converted
     * @return Date as a String in format: YYYY-MM-DD 00:00:00
     */
    public static String convertToStringWithTimeZero(Calendar calendar)
    {
        String date = null;
        if (calendar != null)
        {
            // The time part is a fixed literal; the calendar's own time of day is dropped.
            date = convertToString(calendar) + " " + "00:00:00";
        }

        return date;
    }

    /**
     * Converts Double hours to Integer minutes
     *
     * @param hours
     * @return minutes
     */
    public static Integer convertHoursToMinutes(Double hours)
    {
        int minutes = 0;

        if (hours != null)
        {
            // Rounds to the nearest minute, e.g. 1.505 hours is 90.3 minutes, which gives 90; null
            // yields 0.
            minutes = (int) Math.round(hours.doubleValue() * 60);
        }
        return new Integer(minutes);
    }

    /**
     * Converts Long minutes to Double hours
     *
     * @param minutes
     * @return hours
     */
    public static Double convertMinutesToHours(long minutes)
    {
        double hours = 0;

        if (minutes != 0L)
        {
            // Floating-point division, e.g. 90 minutes gives 1.5 hours.
            hours = minutes / 60.0;
        }
        return new Double(hours);
    }

    public static Calendar convertObjectToCalendar(Object date) throws Exception
    {
        Calendar calendar = null;

        if (date == null)
        {
            return null;
        }

        try
        {
            // Covers java.util.Date and its subclasses, including java.sql.Timestamp.
            if (Date.class.isAssignableFrom(date.getClass()))
            {
                calendar = convertToCalendar((Date) date);
            }
            else if (date.getClass().getName().equals("oracle.jdbc.Timestamp")
                     || date.getClass().getName().equals("oracle.sql.TIMESTAMP"))
            {
                // Reflection keeps the Oracle driver off the compile-time classpath; the class is
                // matched by name only.
                Method m = date.getClass().getMethod("timestampValue", null);
                calendar = convertToCalendar((Date) m.invoke(date, null));
            }
            else
            {
                // Any other type ends up in the catch below and is rethrown with the object's
                // text.
                throw new Exception();
            }
        }
        catch (Exception e)
        {
            throw new Exception("Error converting Timestamp to Calendar. "
                                + "Object: " + date.toString(), e);
        }

        return calendar;
    }
}
