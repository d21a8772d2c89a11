package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object BenefitDatafieldLabelText.
 *
 */
public class BenefitDatafieldLabelText extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 135;

	/**
	 * Constructor.
	 *
	 */
	public BenefitDatafieldLabelText()
	{
		// Every new instance carries TYPE_ID 135 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
