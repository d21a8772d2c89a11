package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object BenefitDatafield1.
 *
 */
public class BenefitDatafield1 extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 129;

	/**
	 * Constructor.
	 *
	 */
	public BenefitDatafield1()
	{
		// Every new instance carries TYPE_ID 129 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
