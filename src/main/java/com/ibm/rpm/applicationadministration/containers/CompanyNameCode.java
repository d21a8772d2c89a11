package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CompanyNameCode.
 *
 */
public class CompanyNameCode extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 20;

	/**
	 * Constructor.
	 *
	 */
	public CompanyNameCode()
	{
		// Every new instance carries TYPE_ID 20 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
