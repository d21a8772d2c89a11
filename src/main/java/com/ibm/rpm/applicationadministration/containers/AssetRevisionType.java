package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for dependent object AssetRevisionType.
 *
 */
public class AssetRevisionType extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 111;

	/**
	 * Constructor.
	 *
	 */
	public AssetRevisionType()
	{
		// Every new instance carries TYPE_ID 111 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
