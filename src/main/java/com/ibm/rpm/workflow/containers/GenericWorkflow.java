package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: Generic Workflow
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public abstract class GenericWorkflow extends RPMObject
{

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
		// Subclasses inherit name tracking from here; the setter alone does not mark the field.
		this.name = value;
	}

	/**
	 * Marks name as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaName(String oldValue) 
	{
		// Both null and equal values leave the flag as it is.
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
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// Subclasses that override this method call it through super so the name flag is cleared
		// too.
		super.resetIsModified();
		this.name_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		// Subclass overrides call this through super, so name is marked for every workflow type
		// that holds a name.
		super.setModified();
		if (this.name != null) 
		{
			this.name_is_modified = true;
		}
	}
}
