package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object CapitalDatafieldLabelText.
 *
 */
public class CapitalDatafieldLabelText extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 134;

	/**
	 * Constructor.
	 *
	 */
	public CapitalDatafieldLabelText()
	{
		// Every new instance carries TYPE_ID 134 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
