package com.ibm.rpm.framework.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * @rpm.objtype ScheduleDate
 */
public abstract class ScheduleDate extends RPMObject
{

	/**
	 * @rpm.varname days
	 * @rpm.vartype Number
	 * @rpm.nullAllow
	 */
	private Double days;

	/**
	 * @return Returns the days.
	 */
	public Double getDays()
	{
		return days;
	}
	
	/**
	 * @param argval The days to set.
	 */
	public void setDays(Double argval)
	{
		days = argval; 
	}
	
	/**
	 * Method to calculate if days is modified.
	 * @param oldValue
	 */
	public void deltaDays(Double oldValue) {
		// CompareUtil.equals is used so null old or new values are compared without a
		// NullPointerException. The flag is only ever set here, never cleared; only
		// resetIsModified clears it.
		if (!CompareUtil.equals(oldValue, days)) {
			days_is_modified = true;
		}
	}

	/**
	 * Per-field modified flags let an update write only changed fields; each delta method sets its
	 * flag when the value differs from the old one.
	 */
	private boolean days_is_modified = false;

	public boolean testDaysModified(){
		return days_is_modified;
	}

	/**
	 * @rpm.varname durationInMinutes
	 * @rpm.vartype Number
	 * @rpm.nullAllow
	 */
	private Integer durationInMinutes;

	/**
	 * @return Returns the durationInMinutes.
	 */
	public Integer getDurationInMinutes()
	{
		return durationInMinutes;
	}
	
	/**
	 * @param argval The durationInMinutes to set.
	 */
	public void setDurationInMinutes(Integer argval)
	{
		durationInMinutes = argval; 
	}
	
	/**
	 * Method to calculate if durationInMinutes is modified.
	 * @param oldValue
	 */
	public void deltaDurationInMinutes(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, durationInMinutes)) {
			durationInMinutes_is_modified = true;
		}
	}

	private boolean durationInMinutes_is_modified = false;

	public boolean testDurationInMinutesModified(){
		return durationInMinutes_is_modified;
	}

	/**
	 * @rpm.varname finishDate
	 * @rpm.vartype Date
	 * @rpm.nullAllow
	 */
	private Calendar finishDate;

	/**
	 * @return Returns the finishDate.
	 */
	public Calendar getFinishDate()
	{
		return finishDate;
	}
	
	/**
	 * @param argval The finishDate to set.
	 */
	public void setFinishDate(Calendar argval)
	{
		finishDate = argval; 
	}
	
	/**
	 * Method to calculate if finishDate is modified.
	 * @param oldValue
	 */
	public void deltaFinishDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, finishDate)) {
			finishDate_is_modified = true;
		}
	}

	private boolean finishDate_is_modified = false;

	public boolean testFinishDateModified(){
		return finishDate_is_modified;
	}

	/**
	 * @rpm.varname hours
	 * @rpm.vartype Number
	 * @rpm.nullAllow
	 */
	private Double hours;

	/**
	 * @return Returns the hours.
	 */
	public Double getHours()
	{
		return hours;
	}
	
	/**
	 * @param argval The hours to set.
	 */
	public void setHours(Double argval)
	{
		hours = argval; 
	}
	
	/**
	 * Method to calculate if hours is modified.
	 * @param oldValue
	 */
	public void deltaHours(Double oldValue) {
		if (!CompareUtil.equals(oldValue, hours)) {
			hours_is_modified = true;
		}
	}

	private boolean hours_is_modified = false;

	public boolean testHoursModified(){
		return hours_is_modified;
	}

	/**
	 * @rpm.varname startDate
	 * @rpm.vartype Date
	 * @rpm.nullAllow
	 */
	private Calendar startDate;

	/**
	 * @return Returns the startDate.
	 */
	public Calendar getStartDate()
	{
		return startDate;
	}
	
	/**
	 * @param argval The startDate to set.
	 */
	public void setStartDate(Calendar argval)
	{
		startDate = argval; 
	}
	
	/**
	 * Method to calculate if startDate is modified.
	 * @param oldValue
	 */
	public void deltaStartDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, startDate)) {
			startDate_is_modified = true;
		}
	}

	private boolean startDate_is_modified = false;

	public boolean testStartDateModified(){
		return startDate_is_modified;
	}

	/**
	 * @rpm.varname workHours
	 * @rpm.vartype Number
	 * @rpm.nullAllow
	 */
	private Double workHours;

	/**
	 * @return Returns the workHours.
	 */
	public Double getWorkHours()
	{
		return workHours;
	}
	
	/**
	 * @param argval The workHours to set.
	 */
	public void setWorkHours(Double argval)
	{
		workHours = argval; 
	}
	
	/**
	 * Method to calculate if workHours is modified.
	 * @param oldValue
	 */
	public void deltaWorkHours(Double oldValue) {
		if (!CompareUtil.equals(oldValue, workHours)) {
			workHours_is_modified = true;
		}
	}

	private boolean workHours_is_modified = false;

	public boolean testWorkHoursModified(){
		return workHours_is_modified;
	}

	/**
	 * Clears the superclass state first, then every field flag; a new field must be added here too
	 * or its flag will survive a reset.
	 */
	public void resetIsModified()
	{
		super.resetIsModified();

		// Set all fields to "not modified".
		days_is_modified = false;
		durationInMinutes_is_modified = false;
		finishDate_is_modified = false;
		hours_is_modified = false;
		startDate_is_modified = false;
		workHours_is_modified = false;
	}

	/**
	 * Marks only non-null fields, so a null field is never treated as a change by this call, which
	 * matters for fields whose null would otherwise clear stored data.
	 */
	public void setModified()
	{
		super.setModified();

		// Set all non-null properties to "modified".
		if(this.days != null) {
			days_is_modified = true;
		}
		if(this.durationInMinutes != null) {
			durationInMinutes_is_modified = true;
		}
		if(this.finishDate != null) {
			finishDate_is_modified = true;
		}
		if(this.hours != null) {
			hours_is_modified = true;
		}
		if(this.startDate != null) {
			startDate_is_modified = true;
		}
		if(this.workHours != null) {
			workHours_is_modified = true;
		}
	}
}
