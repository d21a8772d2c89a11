package com.ibm.rpm.contract.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Common base for contracts and contract folders. It tracks whether the name was modified.
 */
public class GenericContract  extends RPMObject
{
	/**
	 * Backing field for the Name property.
	 * 
	 * @see #getName()
	 * @see #setName(String)
	 */
	private String name;
	
	/**
	 * Returns the value of the Name property.
	 * 
	 * @return Value of the Name property.
	 */
	public String getName()
	{
		
		return name;
	}
	
	/**
	 * Sets the value of the Name property.
	 * 
	 * @param name New value of the Name property.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaName(String oldValue)
	{
		// The flag is only ever set to true here. Setting the name back to the old value does not
		// clear it.
		if (!CompareUtil.equals(oldValue, name)) name_is_modified = true;
	}
	
	/**
	 * Modified property status for the field Name.
	 */
	private boolean name_is_modified = false;

	/**
	 * Checks if Name property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testNameModified()
	{
		
		return this.name_is_modified;
	}

	/**
	 * Subclasses call this through super before they clear their own flags.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		
		this.name_is_modified = false;
	}

	public void setModified() {
		super.setModified();
		
		// A null name is not marked modified.
		if (this.name != null) {
			this.name_is_modified = true;
		}
	}
	
	
}
