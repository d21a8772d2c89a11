package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CapitalLabelText.
 *
 */
public class CapitalLabelText extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 131;

	/**
	 * Constructor.
	 *
	 */
	public CapitalLabelText()
	{
		// Every new instance carries TYPE_ID 131 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
