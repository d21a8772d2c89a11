package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Manages WorkInterval related objects.
 * 
 */
public class WorkIntervalUtil {

    /**
     * The pattern parses "24:00" only because SimpleDateFormat is lenient by default, rolling it
     * to midnight of the next day so it still sorts after any "from" time. A SimpleDateFormat
     * instance is not thread-safe, so isValid parses with this shared one under its lock.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    /**
     * Creates new WorkInterval from the given time interval.
     * 
     * @param from start of the interval
     * @param to end of the interval
     * @return WorkInterval
     * @throws RPMException if <code>from</code> or <code>to</code> is missing
     */
    public static WorkInterval createWorkInterval(String from, String to) throws RPMException {
        WorkInterval workInterval = null;
        if (from == null) {
            String[] errorParams = { new StringBuffer().append(
                    StringUtil.getShortClassName(WorkInterval.class)).append(" from")
                        .toString() }; 
            // Both null checks raise code 400006, naming the missing field, for example
            // "WorkInterval from".
            throw new RPMException(ErrorCodes.MANDATORY, errorParams,
                    WorkInterval.class.getName(), "from");
        }
        if (to == null) {
            String[] errorParams = { new StringBuffer().append(
                    StringUtil.getShortClassName(WorkInterval.class)).append(" to")
                        .toString() }; 
            throw new RPMException(ErrorCodes.MANDATORY, errorParams,
                    WorkInterval.class.getName(), "to");
        }

        workInterval = new WorkInterval();
        workInterval.setFrom(from);
        workInterval.setTo(to);

        return workInterval;
    }

    /**
     * Validates the given work intervals; null entries are skipped.
     * @param intervals the intervals to validate
     * @throws RPMException listing every invalid interval
     */
    public static void validate(WorkInterval[] intervals) throws RPMException {
        if (intervals != null) {
            WorkInterval interval = null;
            // Every invalid interval is collected before throwing, so a single RPMException
            // reports them all, each quoted as "from,to" followed by a space.
            StringBuffer msg = new StringBuffer();
            for (int i = 0; i < intervals.length; i++) {
                interval = intervals[i];
                if (interval != null) {
                    if (!isValid(interval)) {
                        msg.append("\"");
                        msg.append(interval.getFrom());
                        msg.append(",");
                        msg.append(interval.getTo());
                        msg.append("\" ");
                    }
                }
            }
            // An empty or null array, or one holding only null entries, passes without error.
            if (msg.length() > 0) {
                String[] errorParams = { StringUtil.getShortClassName(WorkInterval.class),
                        msg.toString() };
                throw new RPMException(com.ibm.rpm.applicationadministration.constants.ErrorCodes.INVALID_WORKINTERVAL, errorParams,
                        WorkInterval.class.getName());
            }
        }
    }

    /**
     * Check if workInterval values are a valid time intervals.
     * <p>Note: <br>
     * 1. values "from" and "to" are separated with ":" character <br>
     * 2. valid "from" values are interval HH:mm, where HH is from 0 to 23
     * 3. valid "to" values are interval HH:mm, where HH is from 0 to 24
     * </p>
     * <p>Examples: <br>
     * Valid intervals are: 00:15-02:30, 05:00-05:15, 08:00-11:30, 14:15-16:15, 23:00-24:00 <br>
     * Invalid intervals are: 06:00-05:30, 24:00-24:30, -01:15-08:45, 02:00-a, 24:01-24:15
     * </p>
     * @param interval to validate
     * @return <code>true</code> if workInterval {@link WorkInterval} is valid
     */
    private static boolean isValid(WorkInterval interval) {
        boolean valid = false;
        // Both ends must pass this format check before parsing, so ranges and the 15-minute step
        // are enforced here rather than by the date format.
        try {
            int[] from = getHoursAndMinutes(interval.getFrom());
            int[] to = getHoursAndMinutes(interval.getTo());
            //validate "from" and "to" values, these values must not be null
            if (from != null && to != null
                    && validateFrom(from) && validateTo(to)) {

                Calendar fromCal = DateUtil.getCalendarInstance();
                Calendar toCal = DateUtil.getCalendarInstance();
                synchronized (dateFormat) {
                    fromCal.setTime(dateFormat.parse(interval.getFrom()));
                    toCal.setTime(dateFormat.parse(interval.getTo()));
                }

                //from and to must be different values and from must be smaller value (don't allow midnight overrun)
                if (fromCal.getTimeInMillis() < toCal.getTimeInMillis()) {
                    valid = true;
                }
            }
        } catch (ParseException e) {
        } catch (NumberFormatException e) {
        }

        return valid;
    }

    /**
     * Return hour and minute values from given time interval.
     * @param value value of time interval separated with ":" character
     * @return Return hour and minute values from given time interval.
     */
    private static int[] getHoursAndMinutes(String value) {
        int[] retval = null;

        if (value != null) {
            int hours = 0;
            int minutes = 0;
            int index = 0;
            index = value.indexOf(":");

            // An index of 0 (a leading ":") and a missing ":" both give null. Non-numeric parts
            // make Integer.parseInt throw NumberFormatException; isValid treats that as invalid,
            // but formatTime does not catch it.
            if (index > 0) {
                hours = Integer.parseInt(value.substring(0, index));
                minutes = Integer.parseInt(value.substring(index + 1, value.length()));
                // Minutes must be 0, 15, 30 or 45. Hour 24 passes here with any of those, so each
                // caller has to narrow the range itself.
                if (hours >= 0 && hours <= 24
                        && minutes >= 0 && minutes < 60
                        && minutes % 15 == 0) {
                    retval = new int[] {hours, minutes};
                }
            }
        }

        return retval;
    }

    /**
     * Validate "from" values of work interval.
     * <p>Note: Valid "from" values are interval HH:mm, where HH is from 0 to 23</p>
     * 
     * @param hhmm hours and minutes
     * @return <code>true</code> if validated value is valid
     */
    private static boolean validateFrom(int[] hhmm) {
        boolean isValid = false;

        int hours = hhmm[0];
        int minutes = hhmm[1];

        // Midnight itself (00:00) is rejected as a start, so the earliest start is 00:15.
        if ((hours > 0 && hours < 24) || (hours == 0 && minutes > 0)) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Validate "to" values of work interval.
     * <p>Note: valid "to" values are interval HH:mm, where HH is from 0 to 24</p>
     *
     * @param hhmm hours and minutes
     * @return <code>true</code> if validated value is valid
     */
    private static boolean validateTo(int[] hhmm) {
        boolean isValid = false;

        int hours = hhmm[0];
        int minutes = hhmm[1];

        // With hour 0, only 00:30 and 00:45 qualify as an end. Hour 24 is accepted only as exactly
        // 24:00.
        if ((hours > 0 && hours < 24)
                || (hours == 0 && minutes > 15)
                || (hours == 24 && minutes == 0)) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Format work interval time to HH:mm format and return formatted value.
     * <p>Example 0:15-->00:15, 1:30-->01:30, 13:0-->13:00<p> 
     * @param time the time to format
     * @return Formated work interval time.
     */
    public static String formatTime(String time) {
        String formatedTime = null;

        if (time != null) {
            int[] hhmm = getHoursAndMinutes(time);
            if (hhmm != null) {
                int hours = hhmm[0];
                int minutes = hhmm[1];
                // Zero-pads each part to two digits, for example 1:30 gives "01:30" and 13:0 gives
                // "13:00". Input that fails getHoursAndMinutes gives null instead.
                formatedTime = new StringBuffer()
                    .append(hours >= 10 ? new StringBuffer().append("").append(hours).toString() : 
                            new StringBuffer().append("0").append(hours).toString())
                    .append(":")
                    .append(minutes < 10 ? new StringBuffer().append("0").append(minutes).toString() : 
                            new StringBuffer().append("").append(minutes).toString())
                    .toString();

            }
        }
        return formatedTime;
    }
}
