/*
 * Adds a billable value with its own modified flag to AbstractTimesheet, calling the superclass
 * first in resetIsModified and setModified.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.util.CompareUtil;

public class Timesheet extends AbstractTimesheet 
{
	private Boolean billable;
	public Boolean getBillable(){return billable;}
	
	public void setBillable(Boolean value) 
	{
		billable = value;		
	}
	
	public void resetIsModified()
	{
		super.resetIsModified();
		
		billable_is_modified = false;
	}
	
	public void setModified()
	{
		super.setModified();
		
		if(billable != null)
			billable_is_modified = true;
	}
	
	/**
	 * Call after setBillable: old TRUE against a new null raises the flag, which stays raised
	 * until resetIsModified.
	 */
	public void deltaBillable(Boolean oldValue)
	{
		if(!CompareUtil.equals(oldValue, billable)) 
			billable_is_modified = true;
	}
	
	private boolean billable_is_modified = false;
	public boolean testBillableModified()
	{
		return billable_is_modified;
	}
}
