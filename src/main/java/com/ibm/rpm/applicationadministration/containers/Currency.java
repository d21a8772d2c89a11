package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object Currency.
 *
 */
public class Currency extends Datafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 37;

	/**
	 * The ranges array has no modified flag; each range tracks its own fields.
	 */
	private CurrencyExchangeRange[] exchangeRanges;
	/**
	 * This rate is separate from the rates held in each CurrencyExchangeRange.
	 */
	private Double exchangeRate;

	/**
	 * Constructor.
	 *
	 */
	public Currency()
	{
		// The constructor assigns TYPE_ID 37 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the associated currency exchange ranges.
	 *
	 * @return CurrencyExchangeRange[]
	 */
	public CurrencyExchangeRange[] getExchangeRanges()
	{
		return exchangeRanges;
	}

	/**
	 * Sets the exchangeRanges.
	 *
	 * @param value CurrencyExchangeRange[]
	 */
	public void setExchangeRanges(CurrencyExchangeRange[] value)
	{
		this.exchangeRanges =value;
	}

	/**
	 * Returns the exchange rate.
	 *
	 * @return Double
	 */
	public Double getExchangeRate()
	{
		return exchangeRate;
	}

	/**
	 * Sets the exchange rate.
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
		// Compared through CompareUtil.equals, so a rate changed from 1.0 to 1.5 raises the flag
		// and a rate left at 1.0 does not.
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
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are cleared before exchangeRate_is_modified.
		super.resetIsModified();
		this.exchangeRate_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A null rate is not marked by setModified.
		if (exchangeRate != null)
		{
			this.exchangeRate_is_modified = true;
		}
	}

}
