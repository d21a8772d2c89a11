package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object Classification.
 *
 */
public class Classification extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 26;

	/**
	 * Constructor.
	 *
	 */
	public Classification()
	{
		// Every new instance carries TYPE_ID 26 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
