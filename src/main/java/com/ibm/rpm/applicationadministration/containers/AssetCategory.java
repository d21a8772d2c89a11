package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object AssetCategory.
 *
 */
public class AssetCategory extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 112;

	/**
	 * Constructor.
	 *
	 */
	public AssetCategory()
	{
		// Every new instance carries TYPE_ID 112 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
