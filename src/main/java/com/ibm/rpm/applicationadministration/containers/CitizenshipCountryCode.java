package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CitizenshipCountryCode.
 *
 */
public class CitizenshipCountryCode extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 22;

	/**
	 * Constructor.
	 *
	 */
	public CitizenshipCountryCode()
	{
		// Every new instance carries TYPE_ID 22 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
