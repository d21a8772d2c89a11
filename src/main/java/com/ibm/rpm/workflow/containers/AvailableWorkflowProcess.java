package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**	
 *<pre>
 *	
 * 	Title: Available Workflow Process
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class AvailableWorkflowProcess extends RPMObject
{

	/**
	 * The attribute workflow process.
	 */
	private WorkflowProcess workflowProcess;

	/**
	 * Getter for attribute workflowProcess.
	 * @return WorkflowProcess
	 */
	public WorkflowProcess getWorkflowProcess()
	{
		// The returned reference is the stored one, so changing it through the getter changes this
		// object directly.
		return workflowProcess;
	}

	/**
	 * Setter for attribute workflowProcess.
	 * @param value
	 */
	public void setWorkflowProcess(WorkflowProcess value)
	{
		// Setting a value does not raise the modified flag; deltaWorkflowProcess must be called
		// with the previous value for the change to be tracked.
		this.workflowProcess = value;
	}

	/**
	 * Marks workflowProcess as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaWorkflowProcess(WorkflowProcess oldValue) 
	{
		// CompareUtil decides equality, so passing the same value as the old one leaves the flag
		// untouched.
		if (!CompareUtil.equals(oldValue, this.workflowProcess)) 
		{
			// The flag only ever goes from false to true here; resetIsModified is the only place
			// it returns to false.
			this.workflowProcess_is_modified = true;
		}
	}

	/**
	 * This is a flag for WorkflowProcess
	 */
	private boolean workflowProcess_is_modified = false;

	/**
	 * Checks if the workflowProcess is modified.
	 * 
	 * @return workflowProcess is modified
	 */
	public boolean testWorkflowProcessModified()
	{
		return this.workflowProcess_is_modified;
	}
	
	/**
	 * The attribute flag for default.
	 */
	private Boolean defaultFlag;

	/**
	 * Getter for attribute default flag.
	 * @return Boolean
	 */
	public Boolean getDefaultFlag()
	{
		return defaultFlag;
	}

	/**
	 * Setter for attribute defaultFlag.
	 * @param value
	 */
	public void setDefaultFlag (Boolean value)
	{
		this.defaultFlag = value;
	}

	/**
	 * Marks defaultFlag as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaDefaultFlag(Boolean oldValue) 
	{
		if (!CompareUtil.equals(oldValue, this.defaultFlag)) 
		{
			this.defaultFlag_is_modified = true;
		}
	}

	/**
	 * This is a flag for DefaultFlag
	 */
	private boolean defaultFlag_is_modified = false;

	/**
	 * Checks if the defaultFlag is modified.
	 * 
	 * @return defaultFlag is modified
	 */
	public boolean testDefaultFlagModified()
	{
		return this.defaultFlag_is_modified;
	}
	

	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// The parent flags are cleared first, then this class's own flags.
		super.resetIsModified();
		this.workflowProcess_is_modified = false;
		this.defaultFlag_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		super.setModified();
		// Only non-null fields are marked, so a null workflowProcess stays unmodified after
		// setModified.
		if (this.workflowProcess != null) 
		{
			this.workflowProcess_is_modified = true;
		}
		// A null defaultFlag is likewise left unmarked, while either Boolean value counts.
		if (this.defaultFlag != null) 
		{
			this.defaultFlag_is_modified = true;
		}
	}
}
