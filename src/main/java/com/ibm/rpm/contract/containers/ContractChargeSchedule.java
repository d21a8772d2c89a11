package com.ibm.rpm.contract.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * A single dated charge in a contract's schedule. It has its own modified flags for amount and
 * scheduleDate.
 */
public class ContractChargeSchedule extends RPMObject
{
	
	/**
	 * Backing field for the Amount property.
	 * 
	 * @see #getAmount()
	 * @see #setAmount(Double)
	 */
	private Double amount;
	
	/**
	 * Returns the value of the Amount property.
	 * 
	 * @return Value of the Amount property.
	 */
	public Double getAmount()
	{
		
		return amount;
	}
	
	/**
	 * Sets the value of the Amount property.
	 * 
	 * @param amount New value of the Amount property.
	 */
	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaAmount(Double oldValue)
	{
		// The flag becomes true only when the old and current values differ; it is never set back
		// to false here.
		if (!CompareUtil.equals(oldValue, amount)) amount_is_modified = true;
	}
	
	/**
	 * Modified property status for the field Amount.
	 */
	private boolean amount_is_modified = false;

	/**
	 * Checks if Amount property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testAmountModified()
	{
		
		return this.amount_is_modified;
	}

	/**
	 * Backing field for the ScheduleDate property.
	 * 
	 * @see #getScheduleDate()
	 * @see #setScheduleDate(Calendar)
	 */
	private Calendar scheduleDate;
	
	/**
	 * Returns the value of the ScheduleDate property.
	 * 
	 * @return Value of the ScheduleDate property.
	 */
	public Calendar getScheduleDate()
	{
		
		return scheduleDate;
	}
	
	/**
	 * Sets the value of the ScheduleDate property.
	 * 
	 * @param scheduleDate New value of the ScheduleDate property.
	 */
	public void setScheduleDate(Calendar scheduleDate)
	{
		// Does not mark scheduleDate as modified, so the range validation runs only after
		// deltaScheduleDate or setModified.
		this.scheduleDate = scheduleDate;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaScheduleDate(Calendar oldValue)
	{
		if (!CompareUtil.equals(oldValue, scheduleDate)) scheduleDate_is_modified = true;
	}
	
	/**
	 * Modified property status for the field ScheduleDate.
	 */
	private boolean scheduleDate_is_modified = false;

	/**
	 * Checks if ScheduleDate property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testScheduleDateModified()
	{
		
		return this.scheduleDate_is_modified;
	}
	
	
	
	/**
	 * The base flags are reset first, then the two flags of this class.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		this.amount_is_modified = false;
		this.scheduleDate_is_modified = false;
	}

	/**
	 * A null amount or date stays unmarked, so the checkpoint's range checks skip it.
	 */
	public void setModified() {
		super.setModified();
		if (this.amount != null) {
			this.amount_is_modified = true;
		}
		if (this.scheduleDate != null) {
			this.scheduleDate_is_modified = true;
		}
	}
	
	
}
