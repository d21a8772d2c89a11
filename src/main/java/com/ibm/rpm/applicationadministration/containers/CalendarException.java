package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * The Container Bean for dependent object CalendarException.
 *
 */
public class CalendarException extends CalendarDay
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 28;

	/**
	 * The date of the exception; tracked separately from minutes in the parent.
	 */
	private Calendar day;

	/**
	 * Constructor.
	 *
	 */
	public CalendarException()
	{
		// The constructor assigns TYPE_ID 28 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the day.
	 *
	 * @return Calendar
	 */
	public Calendar getDay()
	{
		return day;
	}

	/**
	 * Sets the day.
	 *
	 * @param value Calendar
	 */
	public void setDay(Calendar value)
	{
		this.day =value;
	}

	/**
	 * This method checks whether the "day" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaDay(Calendar oldValue)
	{
		// Compared through CompareUtil.equals, so two Calendar values count as the same only if it
		// judges them equal.
		if (!CompareUtil.equals(oldValue, this.day))
			this.day_is_modified = true;
	}

	private boolean day_is_modified = false;

	/**
	 * This method checks whether the "day" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testDayModified()
	{
		return day_is_modified;
	}

	private CalendarExceptionType type;

	/**
	 * Returns the type.
	 *
	 * @return CalendarExceptionType
	 */
	public CalendarExceptionType getType()
	{
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param value CalendarExceptionType
	 */
	public void setType(CalendarExceptionType value)
	{
		this.type =value;
	}

	/**
	 * This method checks whether the "type" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaType(CalendarExceptionType oldValue)
	{
		// A change of type raises type_is_modified; the flag stays true until resetIsModified.
		if (!CompareUtil.equals(oldValue, this.type))
			this.type_is_modified = true;
	}

	private boolean type_is_modified = false;

	/**
	 * This method checks whether the "type" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testTypeModified()
	{
		return type_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent call clears the minutes flag and the flags above it before day and type are
		// cleared.
		super.resetIsModified();
		this.day_is_modified = false;
		this.type_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// Only the day and type that are set are marked; the parent marks minutes if set.
		if (day != null)
		{
			this.day_is_modified = true;
		}

		if (type != null)
		{
			this.type_is_modified = true;
		}
	}

}
