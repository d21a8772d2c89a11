package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: External Action Category
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class ExternalActionCategory extends RPMObject
{

	/**
	 * This value, 64, is the same as WorkflowCategory.TYPE_ID, so the type ID alone does not tell
	 * these two classes apart.
	 */
	public final static int TYPE_ID = 64;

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
		this.name = value;
	}

	/**
	 * Marks name as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaName(String oldValue) 
	{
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
	 * The attribute children.
	 */
	private ExternalAction[] children;

	/**
	 * Getter for attribute children.
	 * @return ExternalAction[]
	 */
	public ExternalAction[] getChildren()
	{
		// children has no modified flag, so replacing the array is never recorded by the change
		// tracking.
		return children;
	}

	/**
	 * Setter for attribute children.
	 * @param value
	 */
	public void setChildren(ExternalAction[] value)
	{
		this.children = value;
	}

	/**
	 * Constructor setting type ID on creation.
	 */
	public ExternalActionCategory()
	{
		// Assigned in the constructor, so every category starts out with type ID 64.
		assignTypeID(new Integer(TYPE_ID));
	}
	
	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// Only name has its own flag here; children is not part of the reset because it has no
		// flag.
		super.resetIsModified();
		this.name_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		super.setModified();
		// The children array is left out of setModified; only a non-null name is marked.
		if (this.name != null) 
		{
			this.name_is_modified = true;
		}
	}
}
