package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: Workflow Process
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class WorkflowProcess extends GenericWorkflow
{

	/**
	 * Every WorkflowProcess is given this type ID in its constructor.
	 */
	public final static int TYPE_ID = 70;

	/**
	 * The attribute active.
	 */
	private Boolean active;

	/**
	 * Getter for attribute active.
	 * @return Boolean
	 */
	public Boolean getActive()
	{
		return active;
	}

	/**
	 * Setter for attribute active.
	 * @param value
	 */
	public void setActive(Boolean value)
	{
		// Setting active does not raise its flag; deltaActive with the old value records the
		// change.
		this.active = value;
	}

	/**
	 * Marks active as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaActive(Boolean oldValue) 
	{
		// Both null, or equal Boolean values, leave the flag unchanged.
		if (!CompareUtil.equals(oldValue, this.active)) 
		{
			this.active_is_modified = true;
		}
	}

	/**
	 * This is a flag for Active
	 */
	private boolean active_is_modified = false;

	/**
	 * Checks if the active is modified.
	 * 
	 * @return active is modified
	 */
	public boolean testActiveModified()
	{
		return this.active_is_modified;
	}


	/**
	 * Constructor setting type ID on creation.
	 */
	public WorkflowProcess()
	{
		// The type ID is assigned here, after GenericWorkflow has been constructed.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// The parent call also clears the name flag inherited from GenericWorkflow.
		super.resetIsModified();
		this.active_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		// The parent call marks name, so a process with a name and an active value gets both
		// flags.
		super.setModified();
		if (this.active != null) 
		{
			this.active_is_modified = true;
		}

	}
}
