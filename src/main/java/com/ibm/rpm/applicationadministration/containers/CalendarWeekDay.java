package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object CalendarWeekDay.
 *
 */
public class CalendarWeekDay extends CalendarDay
{
	/**
	 * This class calls no assignTypeID, so any type ID comes from elsewhere.
	 */
	private CalendarWeekDayType type;

	/**
	 * Returns the type.
	 *
	 * @return CalendarWeekDayType
	 */
	public CalendarWeekDayType getType()
	{
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param value CalendarWeekDayType
	 */
	public void setType(CalendarWeekDayType value)
	{
		this.type =value;
	}

	/**
	 * This method checks whether the "type" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaType(CalendarWeekDayType oldValue)
	{
		// The flag is only raised here; resetIsModified clears it.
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
		// The parent flags, including minutes, are cleared before type.
		super.resetIsModified();
		this.type_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A null type is left unmarked.
		if (type != null)
		{
			this.type_is_modified = true;
		}
	}

}
