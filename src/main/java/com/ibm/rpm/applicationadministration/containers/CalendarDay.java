package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object CalendarDay.
 *
 */
public abstract class CalendarDay extends RPMObject
{
	/**
	 * The intervals have no modified flag, so changes to them are not picked up by setModified or
	 * the reset.
	 */
	private WorkInterval[] intervals;

	/**
	 * Returns the intervals.
	 *
	 * @return WorkInterval[]
	 */
	public WorkInterval[] getIntervals()
	{
		return intervals;
	}

	/**
	 * Sets the intervals.
	 *
	 * @param value WorkInterval[]
	 */
	public void setIntervals(WorkInterval[] value)
	{
		this.intervals =value;
	}

	/**
	 * Holds the minutes for the day; null means no value, and a null value is never marked
	 * modified.
	 */
	private Integer minutes;

	/**
	 * Returns the minutes per day value.
	 *
	 * @return Integer
	 */
	public Integer getMinutes()
	{
		return minutes;
	}

	/**
	 * Sets the minutes per day value.
	 *
	 * @param value Integer
	 */
	public void setMinutes(Integer value)
	{
		this.minutes =value;
	}

	/**
	 * This method checks whether the "minutes" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaMinutes(Integer oldValue)
	{
		// Only raises the flag; an unchanged value leaves an earlier true flag as it is.
		if (!CompareUtil.equals(oldValue, this.minutes))
			this.minutes_is_modified = true;
	}

	private boolean minutes_is_modified = false;

	/**
	 * This method checks whether the "minutes" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testMinutesModified()
	{
		return minutes_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// Subclasses call this through super, so the minutes flag is cleared along with theirs.
		super.resetIsModified();
		this.minutes_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// For example, a day with minutes 480 and no intervals gets only minutes_is_modified set
		// here.
		if (minutes != null)
		{
			this.minutes_is_modified = true;
		}
	}

}
