package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object BenefitDatafield2.
 *
 */
public class BenefitDatafield2 extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 130;

	/**
	 * Constructor.
	 *
	 */
	public BenefitDatafield2()
	{
		// Every new instance carries TYPE_ID 130 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
