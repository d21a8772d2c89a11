package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object AssetFinancialCategory.
 *
 */
public class AssetFinancialCategory extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 140;

	/**
	 * Constructor.
	 *
	 */
	public AssetFinancialCategory()
	{
		// Every new instance carries TYPE_ID 140 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
