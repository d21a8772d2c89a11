package com.ibm.rpm.wbs.containers;

/**
 * This class corresponds to the Project entity and extends the GenericProject class.
 */
public class Project extends GenericProject
{
	/**
	 * Project constructor initializes typeID with TYPE_ID constant
	 */
	public Project()
	{
		// Every Project is created carrying TYPE_ID as its type identifier.
		assignTypeID(new Integer(TYPE_ID));
	}

	public static final int TYPE_ID = 1;
}
