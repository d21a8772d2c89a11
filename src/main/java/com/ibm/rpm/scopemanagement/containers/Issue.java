/*
 * Extends AbstractScope with two change-tracked fields, a reassignment count and an occurrence
 * time. Each field follows the same pattern: store with the setter, compare with the delta method,
 * read with the test method. The reset and set-modified overrides chain to AbstractScope before
 * touching these flags.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class Issue extends AbstractScope {

	
	public static final int TYPE_ID = 6;
	/**
	 * Tags every new instance with the same value as TYPE_ID, so the constant and the assigned
	 * type ID agree.
	 */
	public Issue(){
		assignTypeID(new Integer(6));
	}
	private Integer numberTimesReassigned;
	public Integer getNumberTimesReassigned(){
		return this.numberTimesReassigned;
	}
	public void setNumberTimesReassigned(Integer value){
		this.numberTimesReassigned = value;
	}
	public void deltaNumberTimesReassigned(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.numberTimesReassigned)){
			numberTimesReassigned_is_modified = true;
		}
	}
	private boolean numberTimesReassigned_is_modified = false;
	public boolean testNumberTimesReassignedModified(){
		return numberTimesReassigned_is_modified;
	}
	private Calendar occuredDateTime;
	public Calendar getOccuredDateTime(){
		return this.occuredDateTime;
	}
	public void setOccuredDateTime(Calendar value){
		this.occuredDateTime = value;
	}
	/**
	 * Compares the earlier Calendar with the current one through CompareUtil.equals; setting a new
	 * Calendar with setOccuredDateTime does not by itself mark the field changed.
	 */
	public void deltaOccuredDateTime(Calendar oldValue){
		if(!CompareUtil.equals(oldValue,this.occuredDateTime)){
			occuredDateTime_is_modified = true;
		}
	}
	private boolean occuredDateTime_is_modified = false;
	public boolean testOccuredDateTimeModified(){
		return occuredDateTime_is_modified;
	}
	public void resetIsModified() { 
		super.resetIsModified();  
		numberTimesReassigned_is_modified = false;
		occuredDateTime_is_modified = false;
	}	
	public void setModified() { 
		super.setModified();  
		if(this.numberTimesReassigned !=null){
			numberTimesReassigned_is_modified = true;
		}
		if(this.occuredDateTime !=null){
			occuredDateTime_is_modified = true;
		}
	}
}
