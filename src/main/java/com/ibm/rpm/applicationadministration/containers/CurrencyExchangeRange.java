package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * The Container Bean for dependent object CurrencyExchangeRange.
 *
 */
public class CurrencyExchangeRange extends RPMObject
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 37;

	/**
	 * The start date, finish date and rate are each tracked with their own flag.
	 */
	private Double exchangeRate;

	/**
	 * Constructor.
	 *
	 */
	public CurrencyExchangeRange()
	{
		// The constructor assigns TYPE_ID 37 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the exchange rate of this range.
	 *
	 * @return Double
	 */
	public Double getExchangeRate()
	{
		return exchangeRate;
	}

	/**
	 * Sets the exchange rate of this range.
	 *
	 * @param value Double
	 */
	public void setExchangeRate(Double value)
	{
		this.exchangeRate =value;
	}

	/**
	 * This method checks whether the "exchangeRate" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaExchangeRate(Double oldValue)
	{
		// The flag is only raised here; resetIsModified is the one place that lowers it.
		if (!CompareUtil.equals(oldValue, this.exchangeRate))
			this.exchangeRate_is_modified = true;
	}

	private boolean exchangeRate_is_modified = false;

	/**
	 * This method checks whether the "exchangeRate" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testExchangeRateModified()
	{
		return exchangeRate_is_modified;
	}

	/**
	 * Start and finish are stored as given; nothing here checks that start comes before finish.
	 */
	private Calendar finishDate;

	/**
	 * Returns the finish date of this range.
	 *
	 * @return Calendar
	 */
	public Calendar getFinishDate()
	{
		return finishDate;
	}

	/**
	 * Sets the finish date of this range.
	 *
	 * @param value Calendar
	 */
	public void setFinishDate(Calendar value)
	{
		this.finishDate =value;
	}

	/**
	 * This method checks whether the "finishDate" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaFinishDate(Calendar oldValue)
	{
		// Compared through CompareUtil.equals; a difference raises finishDate_is_modified.
		if (!CompareUtil.equals(oldValue, this.finishDate))
			this.finishDate_is_modified = true;
	}

	private boolean finishDate_is_modified = false;

	/**
	 * This method checks whether the "finishDate" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testFinishDateModified()
	{
		return finishDate_is_modified;
	}

	private Calendar startDate;

	/**
	 * Returns the start date of this range.
	 *
	 * @return Calendar
	 */
	public Calendar getStartDate()
	{
		return startDate;
	}

	/**
	 * Sets the start date of this range.
	 *
	 * @param value Calendar
	 */
	public void setStartDate(Calendar value)
	{
		this.startDate =value;
	}

	/**
	 * This method checks whether the "startDate" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaStartDate(Calendar oldValue)
	{
		// Compared through CompareUtil.equals; a difference raises startDate_is_modified.
		if (!CompareUtil.equals(oldValue, this.startDate))
			this.startDate_is_modified = true;
	}

	private boolean startDate_is_modified = false;

	/**
	 * This method checks whether the "startDate" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testStartDateModified()
	{
		return startDate_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are cleared first, then all three range flags.
		super.resetIsModified();
		this.exchangeRate_is_modified = false;
		this.finishDate_is_modified = false;
		this.startDate_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// Each non-null field is marked on its own; for example, a range with only a start date
		// gets just startDate_is_modified.
		if (exchangeRate != null)
		{
			this.exchangeRate_is_modified = true;
		}

		if (finishDate != null)
		{
			this.finishDate_is_modified = true;
		}

		if (startDate != null)
		{
			this.startDate_is_modified = true;
		}
	}

}
