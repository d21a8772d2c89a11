/*
 * Holds a name and two TimeCode values, each with a flag recording whether it changed. A setter
 * only stores a value; the caller then passes the previous value to the matching delta method,
 * which raises that field's flag when the two differ. The test methods read the flags, and
 * resetIsModified clears all three after the superclass. Flags are raised only by the delta
 * methods or setModified, and lowered only by resetIsModified.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class FavoriteActivity extends RPMObject 
{
	private String name = null;
	public String getName(){return name;}
	
	public void setName(String value) 
	{
		name = value;		
	}
	
	public void resetIsModified()
	{
		super.resetIsModified();
		
		name_is_modified = false;
		timeCode1_is_modified = false;
		timeCode2_is_modified = false;
	}
	
	/**
	 * Marks only fields that currently hold a value: with name set and both time codes null, only
	 * name_is_modified becomes true.
	 */
	public void setModified()
	{
		super.setModified();
		
		if(name != null)
			name_is_modified = true;
		if(timeCode1 != null)
			timeCode1_is_modified = true;
		if(timeCode2 != null)
			timeCode2_is_modified = true;
		
	}
	

	public void deltaName(String oldValue)
	{
		if(!CompareUtil.equals(oldValue, name))
			name_is_modified = true;
	}
	
	private boolean name_is_modified = false;
	public boolean testNameModified()
	{
		return name_is_modified;
	}
	
	private TimeCode timeCode1;
	public TimeCode getTimeCode1(){return timeCode1;}
	
	public void setTimeCode1(TimeCode value) {
		timeCode1 = value;
	}
	
	public void deltaTimeCode1(TimeCode oldValue)
	{
		if(!CompareUtil.equals(oldValue, timeCode1))
		{
			timeCode1_is_modified = true;
		}
	}
	private boolean timeCode1_is_modified = false;
	public boolean testTimeCode1Modified()
	{
		return timeCode1_is_modified;
	}
	
	private TimeCode timeCode2;
	
	public TimeCode getTimeCode2(){return timeCode2;}
	
	public void setTimeCode2(TimeCode value) 
	{
		timeCode2 = value;		
	}

	public void deltaTimeCode2(TimeCode oldValue)
	{
		if(!CompareUtil.equals(oldValue, timeCode2))
		{
			timeCode2_is_modified = true;
		}
	}
	private boolean timeCode2_is_modified = false;
	public boolean testTimeCode2Modified()
	{
		return timeCode2_is_modified;
	}
}
