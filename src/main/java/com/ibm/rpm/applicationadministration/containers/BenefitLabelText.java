package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object BenefitLabelText.
 *
 */
public class BenefitLabelText extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 132;

	/**
	 * Constructor.
	 *
	 */
	public BenefitLabelText()
	{
		// Every new instance carries TYPE_ID 132 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
