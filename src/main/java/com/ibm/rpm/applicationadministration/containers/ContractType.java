package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object ContractType.
 *
 */
public class ContractType extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 141;

	/**
	 * Constructor.
	 *
	 */
	public ContractType()
	{
		// Every new instance carries TYPE_ID 141 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
