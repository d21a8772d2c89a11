package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.containers.AbstractModule;

/**
 * The Container Bean for object AdministrationModule.
 *
 */
public class AdministrationModule extends AbstractModule
{
	/**
	 * The five arrays are held as given by the setters and returned as they are by the getters.
	 */
	private Currency[] currencies;
	private DatafieldCategory[] datafieldCategories;
	private Geographical[] geographicals;
	private Organizational[] organizationals;
	private RPMCalendar[] rpmCalendars;

	/**
	 * Returns the associated currencies.
	 *
	 * @return Currency[]
	 */
	public Currency[] getCurrencies()
	{
		// Returns null until setCurrencies has been called.
		return currencies;
	}

	/**
	 * Sets the currencies.
	 *
	 * @param value Currency[]
	 */
	public void setCurrencies(Currency[] value)
	{
		// Stores the reference as passed; a null value clears the currencies.
		this.currencies =value;
	}

	/**
	 * Returns the datafield categories.
	 *
	 * @return DatafieldCategory[]
	 */
	public DatafieldCategory[] getDatafieldCategories()
	{
		return datafieldCategories;
	}

	/**
	 * Sets the datafield categories.
	 *
	 * @param value DatafieldCategory[]
	 */
	public void setDatafieldCategories(DatafieldCategory[] value)
	{
		this.datafieldCategories =value;
	}

	/**
	 * Returns the geographicals.
	 *
	 * @return Geographical[]
	 */
	public Geographical[] getGeographicals()
	{
		return geographicals;
	}

	/**
	 * Sets the geographicals.
	 *
	 * @param value Geographical[]
	 */
	public void setGeographicals(Geographical[] value)
	{
		this.geographicals =value;
	}

	/**
	 * Returns the organizationals.
	 *
	 * @return Organizational[]
	 */
	public Organizational[] getOrganizationals()
	{
		return organizationals;
	}

	/**
	 * Sets the organizationals.
	 *
	 * @param value Organizational[]
	 */
	public void setOrganizationals(Organizational[] value)
	{
		this.organizationals =value;
	}

	/**
	 * Returns the rpmCalendars.
	 *
	 * @return RPMCalendar[]
	 */
	public RPMCalendar[] getRpmCalendars()
	{
		return rpmCalendars;
	}

	/**
	 * Sets the rpmCalendars.
	 *
	 * @param value RPMCalendar[]
	 */
	public void setRpmCalendars(RPMCalendar[] value)
	{
		this.rpmCalendars =value;
	}

}
