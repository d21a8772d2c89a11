package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CapitalDatafield2.
 *
 */
public class CapitalDatafield2 extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 126;

	/**
	 * Constructor.
	 *
	 */
	public CapitalDatafield2()
	{
		// Every new instance carries TYPE_ID 126 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
