package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CompanySize.
 *
 */
public class CompanySize extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 56;

	/**
	 * Constructor.
	 *
	 */
	public CompanySize()
	{
		// Every new instance carries TYPE_ID 56 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
