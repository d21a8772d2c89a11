package com.ibm.rpm.wbs.containers;

/**
 * This class corresponds to the Proposal entity and extends the GenericProject class.
 */
public class Proposal extends GenericProject
{
	/**
	 * Proposal constructor initializes typeID with TYPE_ID constant
	 */
	public Proposal()
	{
		// Every Proposal is created carrying TYPE_ID as its type identifier.
		assignTypeID(new Integer(TYPE_ID));
	}

	public static final int TYPE_ID = 154;
}
