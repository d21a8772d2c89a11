package com.ibm.rpm.applicationadministration.containers;

/**
 * The Container Bean for object AssignmentStatus.
 *
 */
public class AssignmentStatus extends ValueDatafield
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 31;

	/**
	 * Constructor.
	 *
	 */
	public AssignmentStatus()
	{
		// Every new instance carries TYPE_ID 31 from construction on.
		assignTypeID(new Integer(TYPE_ID));
	}

}
