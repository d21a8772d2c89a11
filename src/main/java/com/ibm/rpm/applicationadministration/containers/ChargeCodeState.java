package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for object ChargeCodeState.
 *
 */
public class ChargeCodeState extends DatafieldState
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 142;

	/**
	 * Constructor.
	 *
	 */
	public ChargeCodeState()
	{
		// Every new instance carries TYPE_ID 142 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
