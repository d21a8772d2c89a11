package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**	
 *<pre>
 *	
 * 	Title: Running Workflow Process
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class RunningWorkflowProcess extends RPMObject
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
		// Returns the stored reference, so changes made through it show up in this object.
		return workflowProcess;
	}

	/**
	 * Setter for attribute workflowProcess.
	 * @param value
	 */
	public void setWorkflowProcess(WorkflowProcess value)
	{
		// No flag is set here; deltaWorkflowProcess with the prior value records the change.
		this.workflowProcess = value;
	}

	/**
	 * Marks workflowProcess as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaWorkflowProcess(WorkflowProcess oldValue) 
	{
		// An unchanged process, judged by CompareUtil, leaves the flag false.
		if (!CompareUtil.equals(oldValue, this.workflowProcess)) 
		{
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
	 * The attribute state.
	 */
	private WorkflowState state;

	/**
	 * Getter for attribute state.
	 * @return WorkflowState
	 */
	public WorkflowState getState()
	{
		return state;
	}

	/**
	 * Setter for attribute state.
	 * @param value
	 */
	public void setState(WorkflowState value)
	{
		// Assigning a state does not raise state_is_modified on its own.
		this.state = value;
	}

	/**
	 * Marks state as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaState(WorkflowState oldValue) 
	{
		// The state flag is raised only when CompareUtil reports a difference from the old state.
		if (!CompareUtil.equals(oldValue, this.state)) 
		{
			this.state_is_modified = true;
		}
	}

	/**
	 * This is a flag for State
	 */
	private boolean state_is_modified = false;

	/**
	 * Checks if the state is modified.
	 * 
	 * @return state is modified
	 */
	public boolean testStateModified()
	{
		return this.state_is_modified;
	}

	/**
	 * The attribute start date.
	 */
	private Calendar startDate;

	/**
	 * Getter for attribute startDate.
	 * @return Calendar
	 */
	public Calendar getStartDate()
	{
		return startDate;
	}

	/**
	 * Setter for attribute startDate.
	 * @param value
	 */
	public void setStartDate(Calendar value)
	{
		// The Calendar is stored as given, so changes made to it by the caller later alter this
		// start date without raising the flag.
		this.startDate = value;
	}

	/**
	 * Marks startDate as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaStartDate(Calendar oldValue) 
	{
		// Comparison goes through CompareUtil, so a Calendar equal to the old one is not counted
		// as a change.
		if (!CompareUtil.equals(oldValue, this.startDate)) 
		{
			this.startDate_is_modified = true;
		}
	}

	/**
	 * This is a flag for StartDate
	 */
	private boolean startDate_is_modified = false;

	/**
	 * Checks if the startDate is modified.
	 * 
	 * @return startDate is modified
	 */
	public boolean testStartDateModified()
	{
		return this.startDate_is_modified;
	}

	/**
	 * The attribute current step.
	 */
	private String currentStep;

	/**
	 * Getter for attribute currentStep.
	 * @return String
	 */
	public String getCurrentStep()
	{
		return currentStep;
	}

	/**
	 * Setter for attribute currentStep.
	 * @param value
	 */
	public void setCurrentStep(String value)
	{
		this.currentStep = value;
	}

	/**
	 * Marks currentStep as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaCurrentStep(String oldValue) 
	{
		// Both null or equal strings mean no change; any difference raises the flag until the next
		// reset.
		if (!CompareUtil.equals(oldValue, this.currentStep)) 
		{
			this.currentStep_is_modified = true;
		}
	}

	/**
	 * This is a flag for CurrentStep
	 */
	private boolean currentStep_is_modified = false;

	/**
	 * Checks if the currentStep is modified.
	 * 
	 * @return currentStep is modified
	 */
	public boolean testCurrentStepModified()
	{
		return this.currentStep_is_modified;
	}

	/**
	 * The attribute workflow process name.
	 */
	private String workflowProcessName;

	/**
	 * Getter for attribute workflowProcessName.
	 * @return String
	 */
	public String getWorkflowProcessName()
	{
		return workflowProcessName;
	}

	/**
	 * Setter for attribute workflowProcessName
	 * @param value
	 */
	public void setWorkflowProcessName(String value)
	{
		// Kept in its own tracked field, separate from the name inside workflowProcess, and
		// changed independently of it.
		this.workflowProcessName = value;
	}

	/**
	 * Marks workflowProcessName as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaWorkflowProcessName(String oldValue) 
	{
		if (!CompareUtil.equals(oldValue, this.workflowProcessName)) 
		{
			this.workflowProcessName_is_modified = true;
		}
	}

	/**
	 * This is a flag for WorkflowProcessName
	 */
	private boolean workflowProcessName_is_modified = false;

	/**
	 * Checks if the workflowProcessName is modified.
	 * 
	 * @return workflowProcessName is modified
	 */
	public boolean testWorkflowProcessNameModified()
	{
		return this.workflowProcessName_is_modified;
	}

	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// All five field flags are cleared after the parent; a new tracked field needs a line here
		// as well.
		super.resetIsModified();
		this.workflowProcess_is_modified = false;
		this.state_is_modified = false;
		this.startDate_is_modified = false;
		this.currentStep_is_modified = false;
		this.workflowProcessName_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		// Only fields holding a value are marked; for example, a process with only state and
		// startDate set ends with just those two flags true.
		super.setModified();
		if (this.workflowProcess != null) 
		{
			this.workflowProcess_is_modified = true;
		}
		if (this.state != null) 
		{
			this.state_is_modified = true;
		}
		if (this.startDate != null) 
		{
			this.startDate_is_modified = true;
		}
		if (this.currentStep != null) 
		{
			this.currentStep_is_modified = true;
		}
		if (this.workflowProcessName != null) 
		{
			this.workflowProcessName_is_modified = true;
		}
	}
}
