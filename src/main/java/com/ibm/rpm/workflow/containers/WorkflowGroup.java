package com.ibm.rpm.workflow.containers;

/**	
 *<pre>
 *	
 * 	Title: Workflow Group
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class WorkflowGroup extends GenericWorkflow
{

	/**
	 * The attribute children.
	 */
	private GenericWorkflow[] children;

	/**
	 * Getter for attribute children.
	 * @return GenericWorkflow[]
	 */
	public GenericWorkflow[] getChildren()
	{
		// Unlike WorkflowCategory, this class assigns no type ID of its own, and children is never
		// tracked.
		return children;
	}

	/**
	 * Setter for attribute children.
	 * @param value
	 */
	public void setChildren(GenericWorkflow[] value)
	{
		this.children = value;
	}

}
