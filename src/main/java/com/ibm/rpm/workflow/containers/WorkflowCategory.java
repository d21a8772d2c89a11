package com.ibm.rpm.workflow.containers;

/**	
 *<pre>
 *	
 * 	Title: Workflow Category
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class WorkflowCategory extends GenericWorkflow
{

	/**
	 * The same number, 64, is used by ExternalActionCategory.
	 */
	public final static int TYPE_ID = 64;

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
		// children has no modified flag here either, so replacing the array is never tracked.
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

	/**
	 * Constructor setting type ID on creation.
	 */
	public WorkflowCategory()
	{
		// Every WorkflowCategory starts out with type ID 64 when it is constructed.
		assignTypeID(new Integer(TYPE_ID));
	}

}
