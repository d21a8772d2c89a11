package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object AssetRevisionImpact.
 *
 */
public class AssetRevisionImpact extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 110;

	/**
	 * Constructor.
	 *
	 */
	public AssetRevisionImpact()
	{
		// Every new instance carries TYPE_ID 110 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
