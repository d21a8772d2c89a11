package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CapitalDatafield1.
 *
 */
public class CapitalDatafield1 extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 125;

	/**
	 * Constructor.
	 *
	 */
	public CapitalDatafield1()
	{
		// Every new instance carries TYPE_ID 125 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
