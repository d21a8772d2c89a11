package com.ibm.rpm.framework.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * @rpm.objtype StatusUpdate
 */
public class StatusUpdate extends RPMObject
{

	/**
	 * @rpm.varname changeBrief
	 * @rpm.vartype String
	 * @rpm.nullAllow
	 */
	private String changeBrief;

	/**
	 * @return Returns the changeBrief.
	 */
	public String getChangeBrief()
	{
		return changeBrief;
	}
	
	/**
	 * @param argval The changeBrief to set.
	 */
	public void setChangeBrief(String argval)
	{
		changeBrief = argval; 
	}
	
	/**
	 * Method to calculate if changeBrief is modified.
	 * @param oldValue
	 */
	public void deltaChangeBrief(String oldValue) {
		// Null-safe compare: going from null to "x" or from "x" to null both set the flag, while
		// null to null does not.
		if (!CompareUtil.equals(oldValue, changeBrief)) {
			changeBrief_is_modified = true;
		}
	}

	/**
	 * Each field has a flag that stays true once set until resetIsModified, so several delta calls
	 * accumulate changes.
	 */
	private boolean changeBrief_is_modified = false;

	public boolean testChangeBriefModified(){
		return changeBrief_is_modified;
	}

	/**
	 * @rpm.varname dateTime
	 * @rpm.vartype Date
	 * @rpm.nullAllow
	 */
	private Calendar dateTime;

	/**
	 * @return Returns the dateTime.
	 */
	public Calendar getDateTime()
	{
		return dateTime;
	}
	
	/**
	 * @param argval The dateTime to set.
	 */
	public void setDateTime(Calendar argval)
	{
		dateTime = argval; 
	}
	
	/**
	 * Method to calculate if dateTime is modified.
	 * @param oldValue
	 */
	public void deltaDateTime(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, dateTime)) {
			dateTime_is_modified = true;
		}
	}

	private boolean dateTime_is_modified = false;

	public boolean testDateTimeModified(){
		return dateTime_is_modified;
	}

	/**
	 * @rpm.varname nameStep
	 * @rpm.vartype String
	 * @rpm.nullAllow
	 */
	private String nameStep;

	/**
	 * @return Returns the nameStep.
	 */
	public String getNameStep()
	{
		return nameStep;
	}
	
	/**
	 * @param argval The nameStep to set.
	 */
	public void setNameStep(String argval)
	{
		nameStep = argval; 
	}
	
	/**
	 * Method to calculate if nameStep is modified.
	 * @param oldValue
	 */
	public void deltaNameStep(String oldValue) {
		if (!CompareUtil.equals(oldValue, nameStep)) {
			nameStep_is_modified = true;
		}
	}

	private boolean nameStep_is_modified = false;

	public boolean testNameStepModified(){
		return nameStep_is_modified;
	}

	/**
	 * @rpm.varname operation
	 * @rpm.vartype String
	 * @rpm.nullAllow
	 */
	private String operation;

	/**
	 * @return Returns the operation.
	 */
	public String getOperation()
	{
		return operation;
	}
	
	/**
	 * @param argval The operation to set.
	 */
	public void setOperation(String argval)
	{
		operation = argval; 
	}
	
	/**
	 * Method to calculate if operation is modified.
	 * @param oldValue
	 */
	public void deltaOperation(String oldValue) {
		if (!CompareUtil.equals(oldValue, operation)) {
			operation_is_modified = true;
		}
	}

	private boolean operation_is_modified = false;

	public boolean testOperationModified(){
		return operation_is_modified;
	}

	/**
	 * @rpm.varname revision
	 * @rpm.vartype String
	 * @rpm.nullAllow
	 */
	private String revision;

	/**
	 * @return Returns the revision.
	 */
	public String getRevision()
	{
		return revision;
	}
	
	/**
	 * @param argval The revision to set.
	 */
	public void setRevision(String argval)
	{
		revision = argval; 
	}
	
	/**
	 * Method to calculate if revision is modified.
	 * @param oldValue
	 */
	public void deltaRevision(String oldValue) {
		if (!CompareUtil.equals(oldValue, revision)) {
			revision_is_modified = true;
		}
	}

	private boolean revision_is_modified = false;

	public boolean testRevisionModified(){
		return revision_is_modified;
	}

	/**
	 * Must list every field flag; a field left out here would stay marked modified after a reset.
	 */
	public void resetIsModified()
	{
		super.resetIsModified();

		// Set all fields to "not modified".
		changeBrief_is_modified = false;
		dateTime_is_modified = false;
		nameStep_is_modified = false;
		operation_is_modified = false;
		revision_is_modified = false;
	}

	/**
	 * Null fields are left unmarked, so a freshly built object with only operation set reports
	 * just operation as modified.
	 */
	public void setModified()
	{
		super.setModified();

		// Set all non-null properties to "modified".
		if(this.changeBrief != null) {
			changeBrief_is_modified = true;
		}
		if(this.dateTime != null) {
			dateTime_is_modified = true;
		}
		if(this.nameStep != null) {
			nameStep_is_modified = true;
		}
		if(this.operation != null) {
			operation_is_modified = true;
		}
		if(this.revision != null) {
			revision_is_modified = true;
		}
	}
}
