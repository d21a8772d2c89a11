package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * <p>
 * An Activity is a worker-defined task from which time entry is reported.
 * </p>
 */
public class Activity extends RPMObject
{
	/**
	 * Type ID of this class.
	 */
	public static final int TYPE_ID = 212;
	
	/**
	 * Worker defined name for the Activity.
	 */
	private String name = null;
	
	/**
	 * Retrieves Worker defined name for the Activity.
	 * 
	 * @return value Name
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets Worker defined name for the Activity.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setName(String value)
	{
		name = value;
	}
	
	/**
	 * Resets modification flags to false.
	 */
	public void resetIsModified()
	{
		// Reset and setModified must cover the same fields; timesheetDetails has no flag, so
		// changes to it are never tracked.
		super.resetIsModified();
		
		name_is_modified = false;
		billable_is_modified = false;
		
		timeCode1_is_modified = false;
		timeCode2_is_modified = false;
		
		EETC_is_modified = false;
		ETCChanged_is_modified = false;
		
		percentageComplete_is_modified = false;
		weight_is_modified = false;
	}
	
	/**
	 * Sets modification flags to true for all not null fields.
	 */
	public void setModified()
	{
		super.setModified();
		
		if (name != null)
		{
			name_is_modified = true;
		}
		// Only non-null fields are flagged, so a null billable is never marked modified by this
		// call.
		if (billable != null)
		{
			billable_is_modified = true;
		}
		
		if (timeCode1 != null)
		{
			timeCode1_is_modified = true;
		}
		if (timeCode2 != null)
		{
			timeCode2_is_modified = true;
		}
		
		// EETC and ETCChanged are tracked separately, so a change to one never flags the other.
		if (EETC != null)
		{
			EETC_is_modified = true;
		}
		if (ETCChanged != null)
		{
			ETCChanged_is_modified = true;
		}
		
		if (percentageComplete != null)
		{
			percentageComplete_is_modified = true;
		}
		if (weight != null)
		{
			weight_is_modified = true;
		}
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old Name value
	 */
	public void deltaName(String oldValue)
	{
		if (!CompareUtil.equals(oldValue, name))
		{
			name_is_modified = true;
		}
	}
	
	/**
	 * Name modification flag.
	 */
	private boolean name_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testNameModified()
	{
		return name_is_modified;
	}
	
	/**
	 * Flag indicating whether time reported to this Activity is billable.
	 */
	private Boolean billable;
	
	/**
	 * Retrieves Flag indicating whether time reported to this Activity is billable.
	 * 
	 * @return value Billable
	 */
	public Boolean getBillable()
	{
		return billable;
	}
	
	/**
	 * Sets Flag indicating whether time reported to this Activity is billable.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setBillable(Boolean value)
	{
		billable = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old Billable value
	 */
	public void deltaBillable(Boolean oldValue)
	{
		// The billable flag is what TimesheetCheckpoint.validateBillable tests on a Timesheet;
		// here it belongs to the Activity.
		if (!CompareUtil.equals(oldValue, billable))
		{
			billable_is_modified = true;
		}
	}
	
	/**
	 * Billable modification flag.
	 */
	private boolean billable_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testBillableModified()
	{
		return billable_is_modified;
	}
	
	/**
	 * Weekly timesheet details of this Activity.
	 */
	private Timesheet[] timesheetDetails;
	
	/**
	 * Retrieves weekly timesheet details of this Activity.
	 * 
	 * @return value Timesheet Details
	 */
	public Timesheet[] getTimesheetDetails()
	{
		return timesheetDetails;
	}
	
	/**
	 * Sets weekly timesheet details of this Activity.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setTimesheetDetails(Timesheet[] value)
	{
		timesheetDetails = value;
	}
	
	/**
	 * Optional time codes categorization for report purposes.
	 */
	private TimeCode timeCode1;
	
	/**
	 * Retrieves Optional time codes categorization for report purposes.
	 * 
	 * @return value Time Code 1
	 */
	public TimeCode getTimeCode1()
	{
		return timeCode1;
	}
	
	/**
	 * Sets Optional time codes categorization for report purposes.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setTimeCode1(TimeCode value)
	{
		timeCode1 = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old TimeCode1 value
	 */
	public void deltaTimeCode1(TimeCode oldValue)
	{
		if (!CompareUtil.equals(oldValue, timeCode1))
		{
			timeCode1_is_modified = true;
		}
	}
	
	/**
	 * TimeCode1 modification flag.
	 */
	private boolean timeCode1_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testTimeCode1Modified()
	{
		return timeCode1_is_modified;
	}
	
	/**
	 * Optional time codes categorization for report purposes.
	 */
	private TimeCode timeCode2;
	
	/**
	 * Retrieves Optional time codes categorization for report purposes.
	 * 
	 * @return value Time Code 2
	 */
	public TimeCode getTimeCode2()
	{
		return timeCode2;
	}
	
	/**
	 * Sets Optional time codes categorization for report purposes.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setTimeCode2(TimeCode value)
	{
		timeCode2 = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old TimeCode2 value
	 */
	public void deltaTimeCode2(TimeCode oldValue)
	{
		if (!CompareUtil.equals(oldValue, timeCode2))
		{
			timeCode2_is_modified = true;
		}
	}
	
	/**
	 * TimeCode2 modification flag.
	 */
	private boolean timeCode2_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testTimeCode2Modified()
	{
		return timeCode2_is_modified;
	}
	
	/**
	 * Currently entered estimate to complete for activity.
	 */
	private Double EETC;
	
	/**
	 * Retrieves Currently entered estimate to complete for activity.
	 * 
	 * @return value EETC
	 */
	public Double getEETC()
	{
		return EETC;
	}
	
	/**
	 * Sets Currently entered estimate to complete for activity.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setEETC(Double value)
	{
		EETC = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old EETC value
	 */
	public void deltaEETC(Double oldValue)
	{
		if (!CompareUtil.equals(oldValue, EETC))
		{
			EETC_is_modified = true;
		}
	}
	
	/**
	 * EETC modification flag.
	 */
	private boolean EETC_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testEETCModified()
	{
		return EETC_is_modified;
	}
	
	/**
	 * Optional flag for worker to indicate that the ETC has changed.
	 */
	private Boolean ETCChanged;
	
	/**
	 * Retrieves Optional flag for worker to indicate that the ETC has changed.
	 * 
	 * @return value ETC Changed
	 */
	public Boolean getETCChanged()
	{
		return ETCChanged;
	}
	
	/**
	 * Sets Optional flag for worker to indicate that the ETC has changed.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setETCChanged(Boolean value)
	{
		ETCChanged = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old ETCChanged value
	 */
	public void deltaETCChanged(Boolean oldValue)
	{
		if (!CompareUtil.equals(oldValue, ETCChanged))
		{
			ETCChanged_is_modified = true;
		}
	}
	
	/**
	 * ETCChanged modification flag.
	 */
	private boolean ETCChanged_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testETCChangedModified()
	{
		return ETCChanged_is_modified;
	}
	
	/**
	 * Percentage complete of the Activity.
	 */
	private Double percentageComplete;
	
	/**
	 * Retrieves Percentage complete of the Activity.
	 * 
	 * @return value Percentage Complete
	 */
	public Double getPercentageComplete()
	{
		return percentageComplete;
	}
	
	/**
	 * Sets Percentage complete of the Activity.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setPercentageComplete(Double value)
	{
		percentageComplete = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old PercentageComplete value
	 */
	public void deltaPercentageComplete(Double oldValue)
	{
		if (!CompareUtil.equals(oldValue, percentageComplete))
		{
			percentageComplete_is_modified = true;
		}
	}
	
	/**
	 * PercentageComplete modification flag.
	 */
	private boolean percentageComplete_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testPercentageCompleteModified()
	{
		return percentageComplete_is_modified;
	}
	
	/**
	 * Value assigned to weighting on project.
	 */
	private Double weight;
	
	/**
	 * Retrieves Value assigned to weighting on project.
	 * 
	 * @return value Weight
	 */
	public Double getWeight()
	{
		return weight;
	}
	
	/**
	 * Sets Value assigned to weighting on project.
	 * 
	 * @param value
	 *            Value to set
	 */
	public void setWeight(Double value)
	{
		weight = value;
	}
	
	/**
	 * Sets "modified" flag to "true" if passed value is different from current one.
	 * 
	 * @param oldValue
	 *            old Weight value
	 */
	public void deltaWeight(Double oldValue)
	{
		if (!CompareUtil.equals(oldValue, weight))
		{
			weight_is_modified = true;
		}
	}
	
	/**
	 * Weight modification flag.
	 */
	private boolean weight_is_modified = false;
	
	/**
	 * Test if field was changed.
	 * 
	 * @return true if field was changed, false otherwise
	 */
	public boolean testWeightModified()
	{
		return weight_is_modified;
	}
	
	/**
	 * Constructor.
	 */
	public Activity()
	{
		// Must match TYPE_ID (212); the constant is not used here, so both must be changed
		// together.
		assignTypeID(new Integer(212));
	}
}
