/*
 * Carries four nullable Integer estimates (high, low and plain work in hours, and schedule impact
 * in days), each with its own change flag. Each setter stores its value without touching the flag.
 * A caller that wants a change recorded calls the matching delta method with the value held
 * before, which raises the flag only when CompareUtil.equals finds the two unequal.
 * resetIsModified and setModified extend the container's own versions and run the superclass step
 * first.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

public class Impact extends RPMContainer {
	
	private Integer orderOfMagnitudeHighWorkInHours;
	public Integer getOrderOfMagnitudeHighWorkInHours(){
		return this.orderOfMagnitudeHighWorkInHours;
	}
	public void setOrderOfMagnitudeHighWorkInHours(Integer value){
		this.orderOfMagnitudeHighWorkInHours = value;
	}
	/**
	 * Call this after setOrderOfMagnitudeHighWorkInHours, passing the earlier value: old 8 and
	 * current 12 raises the flag, while old 12 and current 12 leaves it as it was. Nothing here
	 * clears the flag, so changing the value back later does not undo it.
	 */
	public void deltaOrderOfMagnitudeHighWorkInHours(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeHighWorkInHours)){
			orderOfMagnitudeHighWorkInHours_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeHighWorkInHours_is_modified = false;

	public boolean testOrderOfMagnitudeHighWorkInHoursModified(){
		return orderOfMagnitudeHighWorkInHours_is_modified;
	}
	private Integer orderOfMagnitudeLowWorkInHours;
	
	public Integer getOrderOfMagnitudeLowWorkInHours() {
		return orderOfMagnitudeLowWorkInHours;
	}
	
	
	public void setOrderOfMagnitudeLowWorkInHours(Integer orderOfMagnitudeLowWorkInHours) {
		this.orderOfMagnitudeLowWorkInHours = orderOfMagnitudeLowWorkInHours;
	}
	
	
	public void deltaOrderOfMagnitudeLowWorkInHours(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeLowWorkInHours)){
			orderOfMagnitudeLowWorkInHours_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeLowWorkInHours_is_modified = false;
	public boolean testOrderOfMagnitudeLowWorkInHoursModified(){
		return orderOfMagnitudeLowWorkInHours_is_modified;
	}
	private Integer orderOfMagnitudeWorkInHours;
	public Integer getOrderOfMagnitudeWorkInHours(){
		return this.orderOfMagnitudeWorkInHours;
	}
	public void setOrderOfMagnitudeWorkInHours(Integer value){
		this.orderOfMagnitudeWorkInHours = value;
	}
	public void deltaOrderOfMagnitudeWorkInHours(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeWorkInHours)){
			orderOfMagnitudeWorkInHours_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeWorkInHours_is_modified = false;
	public boolean testOrderOfMagnitudeWorkInHoursModified(){
		return orderOfMagnitudeWorkInHours_is_modified;
	}
	private Integer scheduledImpactInDays;
	public Integer getScheduledImpactInDays(){
		return this.scheduledImpactInDays;
	}
	public void setScheduledImpactInDays(Integer value){
		this.scheduledImpactInDays = value;
	}
	public void deltaScheduledImpactInDays(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.scheduledImpactInDays)){
			scheduledImpactInDays_is_modified = true;
		}
	}
	private boolean scheduledImpactInDays_is_modified = false;
	public boolean testScheduledImpactInDaysModified(){
		return scheduledImpactInDays_is_modified;
	}
	/**
	 * Clears all four field flags after the base reset, so each test method returns false until a
	 * delta call or setModified raises its flag again.
	 */
	public void resetIsModified() { 
		super.resetIsModified();  
		orderOfMagnitudeHighWorkInHours_is_modified = false;
		orderOfMagnitudeLowWorkInHours_is_modified = false;
		orderOfMagnitudeWorkInHours_is_modified = false;
		scheduledImpactInDays_is_modified = false;
	}	
	/**
	 * Flags only fields that hold a value: with high work 40 and the other three null, only the
	 * high-work flag becomes true, and the null fields keep whatever flags they had.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.orderOfMagnitudeHighWorkInHours !=null){
			orderOfMagnitudeHighWorkInHours_is_modified = true;
		}
		if(this.orderOfMagnitudeLowWorkInHours !=null){
			orderOfMagnitudeLowWorkInHours_is_modified = true;
		}
		if(this.orderOfMagnitudeWorkInHours !=null){
			orderOfMagnitudeWorkInHours_is_modified = true;
		}
		if(this.scheduledImpactInDays !=null){
			scheduledImpactInDays_is_modified = true;
		}
	}
}
