package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for object CostCenterState.
 *
 */
public class CostCenterState extends DatafieldState
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 143;

	/**
	 * Constructor.
	 *
	 */
	public CostCenterState()
	{
		// Every new instance carries TYPE_ID 143 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
