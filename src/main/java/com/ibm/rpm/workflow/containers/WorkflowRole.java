package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: Workflow Role
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class WorkflowRole extends RPMObject
{

	/**
	 * Every WorkflowRole gets this type ID in its constructor.
	 */
	public final static int TYPE_ID = 334;

	/**
	 * The attribute name.
	 */
	private String name;

	/**
	 * Getter for attribute name.
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Setter for attribute name.
	 * @param value
	 */
	public void setName(String value)
	{
		// The setter does not mark name; call deltaName with the previous value to track the
		// change.
		this.name = value;
	}

	/**
	 * Marks name as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaName(String oldValue) 
	{
		// A change is recorded only when CompareUtil finds the old and current names different.
		if (!CompareUtil.equals(oldValue, this.name)) 
		{
			this.name_is_modified = true;
		}
	}

	/**
	 * This is a flag for Name
	 */
	private boolean name_is_modified = false;

	/**
	 * Checks if the name is modified.
	 * 
	 * @return name is modified
	 */
	public boolean testNameModified()
	{
		return this.name_is_modified;
	}

	
	/**
	 * Constructor setting type ID on creation.
	 */
	public WorkflowRole()
	{
		assignTypeID(new Integer(TYPE_ID));
	}
	
	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// Clears the parent flags and then the name flag.
		super.resetIsModified();
		this.name_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		super.setModified();
		// A null name stays unmarked after setModified.
		if (this.name != null) 
		{
			this.name_is_modified = true;
		}
	}
}
