package com.ibm.rpm.rest.objects;

import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.util.DatabaseUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** 
 * <p>This is holder and worker class for the Timesheet settings for a Resource. The different time 
 * ranges and settings which are used during the Timesheet complex data retrieval are stored here.
 * </p>
 * 
 */

public class TimesheetSettings {

    /** The number of week to display before current date on the Timesheet. */
    private int _weeksBeforeToday = -1;

    /** The number of week to display after current date on the Timesheet. */
    private int _weeksAfterToday = -1;

    /** The day when the Timesheet week starts. */
    private String _timesheetStartDay = null;

    /** The user's name whom the Timesheet is approved. */
    private String _approvedBy = null;

    /** The Resource whose data should be retriieved. */
    private Resource _resource = null;

    /** The debug flag, passed on when the week dates are looked up. */
    private boolean _debug = false;

    /**
     * <p>The Timesheet configuration file settings and the effective dates of the Timesheet are 
     * stored in this class as attributes. This is the constructor.</p>
     * 
     * @param resource The Resource object, which for the Timesheet data will be retrieved.
     * @param debug The application debugging information indicator.
     */
    public TimesheetSettings(Resource resource, boolean debug) {

        // The resource is not checked for null. A null resource fails only later, inside
        // getTimesheetFirstWeek or getTimesheetLastWeek.
        _resource = resource;

        _debug = debug;

    }

    /**
     * <p>This method returns the name of the user who approved the timesheet..</p>
     * 
     * @return String The approvedBy This is the approvedBy name.
     */
    public String getApprovedBy() {

        return _approvedBy;

    }

    /**
     * <p>This method sets the name of the user who approved the timesheet.</p>
     * 
     * @param approvedBy This is the approved name.
     */
    public void setApprovedBy(String approvedBy) {

        _approvedBy = approvedBy;

    }

    /**
     * <p>This method returns the timesheet start day.</p>
     * 
     * @return String The timesheetStartDay This is the timesheet start day.
     */
    public String getTimesheetStartDay() {

        return _timesheetStartDay;

    }

    /**
     * <p>This method sets the timesheet start day.</p>
     * 
     * @param timesheetStartDay This is the timesheet start day.
     */
    public void setTimesheetStartDay(String timesheetStartDay) {

        _timesheetStartDay = timesheetStartDay;

    }

    /**
     * <p>This method returns the last timesheet week which can be retrieved in a timesheet 
     * cycle.</p>
     * 
     * @return String This is the last week date which retrievable during a timesheet cycle.
     */
    public String getTimesheetLastWeek() {

        // week corresponding to the timestamp <param> weeksAfterToday</param>
        Calendar dbTimesheetFinishDate = new GregorianCalendar();
        // The default of -1 weeks moves the date backwards if no setter was called. For example, 3
        // weeks gives today plus 21 days.
        int numberOfDays = (_weeksAfterToday * 7);
        dbTimesheetFinishDate.add(Calendar.DATE, numberOfDays);
        String dbFinishWeek = DateUtil.convertToString(dbTimesheetFinishDate);
        // The date is moved to the week date returned by getWeekOf and must come back as
        // yyyy-MM-dd, or the parse below fails.
        dbFinishWeek = DatabaseUtil.getWeekOf(dbFinishWeek, _debug);
        Date date;
        SimpleDateFormat dateFormatter = null;
        // The Locale is fixed to US so that parsing does not depend on the default locale. The
        // format is created per call because SimpleDateFormat is not thread-safe.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {

            date = dateFormatter.parse(dbFinishWeek);

        } catch (ParseException e) {

            // A parse failure becomes an unchecked exception, so callers do not have to declare
            // ParseException.
            throw new IllegalArgumentException("Cannot parse the date from: " + dbFinishWeek
                    + " -- " + e);

        }
        dbTimesheetFinishDate = DateUtil.convertToCalendar(date);

        // resource finish date
        Calendar resourceFinishDate = _resource.getDiscontinueDate();
        if (resourceFinishDate == null) {

            // With no discontinue date, only the configured window limits the range.
            return dbFinishWeek;

        }
        String resourceFinishWeek = DateUtil.convertToString(resourceFinishDate);
        resourceFinishWeek = DatabaseUtil.getWeekOf(resourceFinishWeek, _debug);
        try {

            date = dateFormatter.parse(resourceFinishWeek);

        } catch (ParseException e) {

            throw new IllegalArgumentException("Cannot parse the date from: " + resourceFinishWeek
                    + " -- " + e);

        }
        resourceFinishDate = DateUtil.convertToCalendar(date);
        Calendar timesheetFinishDate = null;
        // The earlier of the two week dates wins, so the range never runs past the resource's last
        // week. If the dates are equal, the resource date is used.
        if (dbTimesheetFinishDate.before(resourceFinishDate)) {

            timesheetFinishDate = dbTimesheetFinishDate;

        } else {

            timesheetFinishDate = resourceFinishDate;

        }

        // week date of min date
        return DateUtil.convertToString(timesheetFinishDate);

    }

    /**
     * <p>This method sets the weeks number to display after today's week.</p>
     * 
     * @param weeksAfterToday This is the number of weeks to display after the today's week.
     */
    public void setWeeksAfterToday(int weeksAfterToday) {

        _weeksAfterToday = weeksAfterToday;

    }

    /**
     * <p>This method returns the first timesheet week which can be retrieved in a timesheet 
     * cycle.</p>
     * 
     * @return String This is the first week date which retrievable during a timesheet cycle.
     */
    public String getTimesheetFirstWeek() {

        // week corresponding to the timestamp <param> weeksBeforeToday</param>
        Calendar dbTimesheetStartDate = new GregorianCalendar();
        // The product is negated, so a positive count moves the date back. For example, 2 weeks
        // gives today minus 14 days. The default of -1 moves it forward 7 days.
        int numberOfDays = (_weeksBeforeToday * 7);
        dbTimesheetStartDate.add(Calendar.DATE, -numberOfDays);
        String dbStartWeek = DateUtil.convertToString(dbTimesheetStartDate);
        dbStartWeek = DatabaseUtil.getWeekOf(dbStartWeek, _debug);
        Date date;
        SimpleDateFormat dateFormatter = null;
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {

            date = dateFormatter.parse(dbStartWeek);

        } catch (ParseException e) {

            throw new IllegalArgumentException("Cannot parse the date from: " + dbStartWeek
                    + " -- " + e);

        }
        dbTimesheetStartDate = DateUtil.convertToCalendar(date);

        // resource start date
        Calendar resourceStartDate = _resource.getEffectiveStartDate();
        if (resourceStartDate == null) {

            // With no effective start date, only the configured window limits the range.
            return dbStartWeek;

        }
        String resourceStartWeek = DateUtil.convertToString(resourceStartDate);
        resourceStartWeek = DatabaseUtil.getWeekOf(resourceStartWeek, _debug);
        try {

            date = dateFormatter.parse(resourceStartWeek);

        } catch (ParseException e) {

            throw new IllegalArgumentException("Cannot parse the date from: " + resourceStartWeek
                    + " -- " + e);

        }
        resourceStartDate = DateUtil.convertToCalendar(date);
        Calendar timesheetStratDate = null;
        // The later of the two week dates wins, so the range never starts before the resource's
        // first week. If the dates are equal, the window date is used.
        if (dbTimesheetStartDate.before(resourceStartDate)) {

            timesheetStratDate = resourceStartDate;

        } else {

            timesheetStratDate = dbTimesheetStartDate;

        }

        // week date of max date
        return DateUtil.convertToString(timesheetStratDate);

    }

    /**
     * <p>This method sets the weeks number to display before today's week.</p>
     * 
     * @param weeksBeforeToday This is the weeks number which to display before the today's week.
     */
    public void setWeeksBeforeToday(int weeksBeforeToday) {

        _weeksBeforeToday = weeksBeforeToday;

    }

}
