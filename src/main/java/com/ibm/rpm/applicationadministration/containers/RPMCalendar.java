package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 *
 * <i>RPMCalendar</i> represents the calendar with schedule details, exceptions
 * to schedules and subcalendars in the Configuration Data hierarchy tree of the
 * administration.<br>
 * 
 */
public class RPMCalendar extends RPMObject
{
    public static final int TYPE_ID = 27;
    
    public RPMCalendar()
    {
        // The type ID is fixed at 27, the same number IndustryType uses, so the ID alone does not
        // tell the two classes apart.
        assignTypeID(new Integer(TYPE_ID));
    }
    
    // general attributes

    private RPMCalendar[] calendars;
    
    /**
     * Gets the subcalendars of the calendar
     */
    public RPMCalendar[] getCalendars()
    {
        return calendars;
    }

    /**
     * Sets the subcalendars of the calendar
     * @param value subcalendars of the calendar
     */
    public void setCalendars(RPMCalendar[] value)
    {
        calendars = value;
    }

    /**
     * Exceptions have no modified flag either, so replacing them is not reported.
     */
    private CalendarException[] exceptions;
    
    /**
     * Gets the exceptions of the calendar
     */
    public CalendarException[] getExceptions()
    {
        return exceptions;
    }

    /**
     * Sets the exceptions of the calendar
     * @param value exceptions of the calendar
     */
    public void setExceptions(CalendarException[] value)
    {
        exceptions = value;
    }

    /**
     * Boxed so that null can mean not supplied, which setModified relies on.
     */
    private Double hoursPerDay;

    /**
     * Gets the hours per day
     */
    public  Double getHoursPerDay()
    {
        return hoursPerDay;
    }

    /**
     * Sets the hours per day
     * @param value hours per day 
     */
    public void setHoursPerDay(Double value)
    {
        hoursPerDay = value;
    }

    /**
     * Checks if modifications were made to data object
     * @param oldValue old data object
     */
    public void deltaHoursPerDay(Double oldValue)
    {
        // CompareUtil compares the boxed values; an equal value does not raise the flag, and a
        // raised flag stays set.
        if (!CompareUtil.equals(oldValue, hoursPerDay))
        {
            hoursPerDay_is_modified = true;
        }
    }

    private boolean hoursPerDay_is_modified = false;

    public boolean testHoursPerDayModified()
    {
        return hoursPerDay_is_modified;
    }

    /**
     * Boxed so that null can mean not supplied; nothing here checks it against hoursPerDay.
     */
    private Double hoursPerWeek;
    
    /**
     * Gets the hours per week
     */
    public Double getHoursPerWeek()
    {
        return hoursPerWeek;
    }

    /**
     * Sets the hours per week
     * @param value hours per week
     */
    public void setHoursPerWeek(Double value)
    {
        hoursPerWeek = value;
    }

    /**
     * Checks if modifications were made to data object
     * @param oldValue old data object
     */
    public void deltaHoursPerWeek(Double oldValue)
    {
        // Only a real difference raises the flag; once set it stays until resetIsModified.
        if (!CompareUtil.equals(oldValue, hoursPerWeek))
        {
            hoursPerWeek_is_modified = true;
        }
    }

    private boolean hoursPerWeek_is_modified = false;

    public boolean testHoursPerWeekModified()
    {
        return hoursPerWeek_is_modified;
    }

    private String name;

    /**
     * Gets the name of the calendar
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name of the calendar
     * @param value name of the calendar
     */
    public void setName(String value)
    {
        name = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaName(String oldValue)
    {
        // Only a real difference raises the flag; once set it stays until resetIsModified.
        if (!CompareUtil.equals(oldValue, name))
        {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    /**
     * Each weekday has its own field, delta method and flag; all seven follow the same pattern.
     */
    private CalendarWeekDay standardFriday;
    
    /**
     * Gets details of scheduled working hours on Friday
     */
    public CalendarWeekDay getStandardFriday()
    {
        return standardFriday;
    }

    /**
     * Sets the details of the scheduled working hours on Friday
     * @param value details of the scheduled working hours on Friday
     */
    public void setStandardFriday(CalendarWeekDay value)
    {
        standardFriday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardFriday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardFriday))
        {
            standardFriday_is_modified = true;
        }
    }

    private boolean standardFriday_is_modified = false;

    public boolean testStandardFridayModified()
    {
        return standardFriday_is_modified;
    }

    private CalendarWeekDay standardMonday;

    /**
     * Gets details of the scheduled working hours on Monday
     */
    public CalendarWeekDay getStandardMonday()
    {
        return standardMonday;
    }

    /**
     * Sets the details of the scheduled working hours on Monday
     * @param value details of the scheduled working hours on Monday
     */
    public void setStandardMonday(CalendarWeekDay value)
    {
        standardMonday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardMonday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardMonday))
        {
            standardMonday_is_modified = true;
        }
    }

    private boolean standardMonday_is_modified = false;

    public boolean testStandardMondayModified()
    {
        return standardMonday_is_modified;
    }

    private CalendarWeekDay standardSaturday;

    /**
     * Gets details of scheduled working hours on Saturday
     */
    public CalendarWeekDay getStandardSaturday()
    {
        return standardSaturday;
    }

    /**
     * Sets the details of scheduled working hours on Saturday
     * @param value details of scheduled working hours on Saturday
     */
    public void setStandardSaturday(CalendarWeekDay value)
    {
        standardSaturday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardSaturday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardSaturday))
        {
            standardSaturday_is_modified = true;
        }
    }

    private boolean standardSaturday_is_modified = false;

    public boolean testStandardSaturdayModified()
    {
        return standardSaturday_is_modified;
    }

    private CalendarWeekDay standardSunday;

    /**
     * Gets details of the scheduled work hours on Sunday
     */
    public CalendarWeekDay getStandardSunday()
    {
        return standardSunday;
    }

    /**
     * Sets the details of the scheduled work hours on Sunday
     * @param value details of the scheduled work hours on Sunday
     */
    public void setStandardSunday(CalendarWeekDay value)
    {
        standardSunday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardSunday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardSunday))
        {
            standardSunday_is_modified = true;
        }
    }

    private boolean standardSunday_is_modified = false;

    public boolean testStandardSundayModified()
    {
        return standardSunday_is_modified;
    }

    private CalendarWeekDay standardThursday;

    /**
     * Gets details of the scheduled working hours on Thursday
     */
    public CalendarWeekDay getStandardThursday()
    {
        return standardThursday;
    }

    /**
     * Sets the details of the scheduled working hours on Thursday
     * @param value details of the scheduled working hours on
     * Thursday
     */
    public void setStandardThursday(CalendarWeekDay value)
    {
        standardThursday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardThursday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardThursday))
        {
            standardThursday_is_modified = true;
        }
    }

    private boolean standardThursday_is_modified = false;

    public boolean testStandardThursdayModified()
    {
        return standardThursday_is_modified;
    }

    private CalendarWeekDay standardTuesday;
    
    /**
     * Gets details of scheduled working hours on Tuesday
     */
    public CalendarWeekDay getStandardTuesday()
    {
        return standardTuesday;
    }

    /**
     * Sets details of the scheduled working hours on Tuesday
     * @param value details of scheduled working hours on Tuesday
     */
    public void setStandardTuesday(CalendarWeekDay value)
    {
        standardTuesday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardTuesday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardTuesday))
        {
            standardTuesday_is_modified = true;
        }
    }

    private boolean standardTuesday_is_modified = false;

    public boolean testStandardTuesdayModified()
    {
        return standardTuesday_is_modified;
    }

    private CalendarWeekDay standardWednesday;

    /**
     * Gets details of the scheduled working hours on Wednesday
     */
    public CalendarWeekDay getStandardWednesday()
    {
        return standardWednesday;
    }

    /**
     * Sets details of the scheduled working hours on Wednesday
     * @param value details of the scheduled working 
     * hours on Wednesday
     */
    public void setStandardWednesday(CalendarWeekDay value)
    {
        standardWednesday = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStandardWednesday(CalendarWeekDay oldValue)
    {
        // Equality is left to CompareUtil, so an equal replacement object does not count as a
        // change.
        if (!CompareUtil.equals(oldValue, standardWednesday))
        {
            standardWednesday_is_modified = true;
        }
    }

    private boolean standardWednesday_is_modified = false;

    public boolean testStandardWednesdayModified()
    {
        return standardWednesday_is_modified;
    }

    /**
     * The Calendar is stored as given, so changes the caller makes to it later show up here
     * without raising any flag.
     */
    private Calendar startDate;

    /**
     * Gets the start date of the calendar
     */
    public Calendar getStartDate()
    {
        return startDate;
    }

    /**
     * Sets the start date of the calendar
     * @param value start date of the calendar
     */
    public void setStartDate(Calendar value)
    {
        startDate = value;
    }

    /**
     * Checks if modifications were made to the data object
     * @param oldValue old data object
     */
    public void deltaStartDate(Calendar oldValue)
    {
        // Equality is left to CompareUtil; only a difference raises the flag.
        if (!CompareUtil.equals(oldValue, startDate))
        {
            startDate_is_modified = true;
        }
    }

    private boolean startDate_is_modified = false;

    public boolean testStartDateModified()
    {
        return startDate_is_modified;
    }

    public void resetIsModified()
    {
        // All eleven tracked flags must be cleared here; a new tracked field has to be added to
        // this list and to setModified.
        super.resetIsModified();
        hoursPerDay_is_modified = false;
        hoursPerWeek_is_modified = false;
        name_is_modified = false;
        standardFriday_is_modified = false;
        standardMonday_is_modified = false;
        standardSaturday_is_modified = false;
        standardSunday_is_modified = false;
        standardThursday_is_modified = false;
        standardTuesday_is_modified = false;
        standardWednesday_is_modified = false;
        startDate_is_modified = false;
    }

    public void setModified()
    {
        // Every non-null tracked field is marked; with all eleven set, all eleven flags become
        // true, and null fields stay false.
        super.setModified();
        if (hoursPerDay != null)
        {
            hoursPerDay_is_modified = true;
        }
        if (hoursPerWeek != null)
        {
            hoursPerWeek_is_modified = true;
        }
        if (name != null)
        {
            name_is_modified = true;
        }
        if (standardFriday != null)
        {
            standardFriday_is_modified = true;
        }
        if (standardMonday != null)
        {
            standardMonday_is_modified = true;
        }
        if (standardSaturday != null)
        {
            standardSaturday_is_modified = true;
        }
        if (standardSunday != null)
        {
            standardSunday_is_modified = true;
        }
        if (standardThursday != null)
        {
            standardThursday_is_modified = true;
        }
        if (standardTuesday != null)
        {
            standardTuesday_is_modified = true;
        }
        if (standardWednesday != null)
        {
            standardWednesday_is_modified = true;
        }
        if (startDate != null)
        {
            startDate_is_modified = true;
        }
    }
}
