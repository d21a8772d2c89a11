package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object ChargeType.
 *
 */
public class ChargeType extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 315;

	/**
	 * Constructor.
	 *
	 */
	public ChargeType()
	{
		// Every new instance carries TYPE_ID 315 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
