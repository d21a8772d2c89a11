package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: External Action
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class ExternalAction extends RPMObject
{

	/**
	 * Every instance gets this type ID in the constructor; changing it changes how all
	 * ExternalAction objects are identified.
	 */
	public final static int TYPE_ID = 347;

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
		// The setter does not mark name as modified; call deltaName with the previous value to
		// record the change.
		this.name = value;
	}

	/**
	 * Marks name as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaName(String oldValue) 
	{
		// Nothing is marked when the old and new values are equal by CompareUtil, including both
		// being null.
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
	 * The attribute path.
	 */
	private String path;

	/**
	 * Getter for attribute path.
	 * @return String
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * Setter for attribute path.
	 * @param value
	 */
	public void setPath(String value)
	{
		this.path = value;
	}

	/**
	 * Marks path as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaPath(String oldValue) 
	{
		// Path changes are tracked the same way as name; once set, the flag stays true until
		// resetIsModified.
		if (!CompareUtil.equals(oldValue, this.path)) 
		{
			this.path_is_modified = true;
		}
	}

	/**
	 * This is a flag for Path
	 */
	private boolean path_is_modified = false;

	/**
	 * Checks if the path is modified.
	 * 
	 * @return path is modified
	 */
	public boolean testPathModified()
	{
		return this.path_is_modified;
	}

	/**
	 * The attribute blocking.
	 */
	private Boolean blocking;

	/**
	 * Getter for attribute blocking.
	 * @return Boolean
	 */
	public Boolean getBlocking()
	{
		return blocking;
	}

	/**
	 * Setter for attribute blocking.
	 * @param value
	 */
	public void setBlocking(Boolean value)
	{
		this.blocking = value;
	}

	/**
	 * Marks blocking as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaBlocking(Boolean oldValue) 
	{
		// Changing blocking from null to a value, or back to null, counts as a change if
		// CompareUtil treats them as different.
		if (!CompareUtil.equals(oldValue, this.blocking)) 
		{
			this.blocking_is_modified = true;
		}
	}

	/**
	 * This is a flag for Blocking
	 */
	private boolean blocking_is_modified = false;

	/**
	 * Checks if the blocking is modified.
	 * 
	 * @return blocking is modified
	 */
	public boolean testBlockingModified()
	{
		return this.blocking_is_modified;
	}

	
	/**
	 * Constructor setting type ID on creation.
	 */
	public ExternalAction()
	{
		// The type ID is assigned on construction, so an object that is built and never set still
		// carries ID 347.
		assignTypeID(new Integer(TYPE_ID));
	}
	
	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// All three field flags are cleared along with the parent flags; a new tracked field must
		// be added here as well.
		super.resetIsModified();
		this.name_is_modified = false;
		this.path_is_modified = false;
		this.blocking_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		super.setModified();
		// Fields still null are skipped, so setModified marks only the fields that currently hold
		// a value.
		if (this.name != null) 
		{
			this.name_is_modified = true;
		}
		if (this.path != null) 
		{
			this.path_is_modified = true;
		}
		if (this.blocking != null) 
		{
			this.blocking_is_modified = true;
		}
	}
}
