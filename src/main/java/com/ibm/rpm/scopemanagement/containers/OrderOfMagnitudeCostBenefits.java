/*
 * Groups five nullable Double money figures (billable revenue, cost, high, low and non-billable
 * benefits) inside an RPMContainer, each with a private flag recording whether it changed. A
 * change is recorded in only two ways: a delta call that sees the prior value differ from the
 * stored one, or setModified, which flags every non-null field. resetIsModified, called after the
 * base reset, puts all five flags back to false.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

public class OrderOfMagnitudeCostBenefits extends RPMContainer {
    
	private Double orderOfMagnitudeBillableRevenue;
	
	public Double getOrderOfMagnitudeBillableRevenue() {
		return orderOfMagnitudeBillableRevenue;
	}
	
	
	public void setOrderOfMagnitudeBillableRevenue(Double orderOfMagnitudeBillableRevenue) {
		this.orderOfMagnitudeBillableRevenue = orderOfMagnitudeBillableRevenue;
	}
	
	
	/**
	 * Expects the setter to have run already: with old 1000.0 and current 1250.0 the flag turns
	 * true. Calling this before the setter compares against the value not yet replaced.
	 */
	public void deltaOrderOfMagnitudeBillableRevenue(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeBillableRevenue)){
			orderOfMagnitudeBillableRevenue_is_modified = true;
		}
	}
	/**
	 * Starts false and is set true only by deltaOrderOfMagnitudeBillableRevenue or setModified;
	 * only resetIsModified sets it back.
	 */
	private boolean orderOfMagnitudeBillableRevenue_is_modified = false;
	public boolean testOrderOfMagnitudeBillableRevenueModified(){
		return orderOfMagnitudeBillableRevenue_is_modified;
	}
	private Double orderOfMagnitudeCost;
	
	public Double getOrderOfMagnitudeCost() {
		return orderOfMagnitudeCost;
	}
	
	
	public void setOrderOfMagnitudeCost(Double orderOfMagnitudeCost) {
		this.orderOfMagnitudeCost = orderOfMagnitudeCost;
	}
	
	
	public void deltaOrderOfMagnitudeCost(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeCost)){
			orderOfMagnitudeCost_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeCost_is_modified = false;
	public boolean testOrderOfMagnitudeCostModified(){
		return orderOfMagnitudeCost_is_modified;
	}
	private Double orderOfMagnitudeHigh;
	public Double getOrderOfMagnitudeHigh(){
		return this.orderOfMagnitudeHigh;
	}
	public void setOrderOfMagnitudeHigh(Double value){
		this.orderOfMagnitudeHigh = value;
	}
	public void deltaOrderOfMagnitudeHigh(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeHigh)){
			orderOfMagnitudeHigh_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeHigh_is_modified = false;
	public boolean testOrderOfMagnitudeHighModified(){
		return orderOfMagnitudeHigh_is_modified;
	}
	private Double orderOfMagnitudeLow;
	
	public Double getOrderOfMagnitudeLow() {
		return orderOfMagnitudeLow;
	}
	
	
	public void setOrderOfMagnitudeLow(Double orderOfMagnitudeLow) {
		this.orderOfMagnitudeLow = orderOfMagnitudeLow;
	}
	
	
	/**
	 * Flags are sticky: once the low figure is seen to change, a later delta call with an equal
	 * value does not clear the flag.
	 */
	public void deltaOrderOfMagnitudeLow(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeLow)){
			orderOfMagnitudeLow_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeLow_is_modified = false;
	public boolean testOrderOfMagnitudeLowModified(){
		return orderOfMagnitudeLow_is_modified;
	}
	private Double orderOfMagnitudeNonBillableBenefits;
	public Double getOrderOfMagnitudeNonBillableBenefits(){
		return this.orderOfMagnitudeNonBillableBenefits;
	}
	public void setOrderOfMagnitudeNonBillableBenefits(Double value){
		this.orderOfMagnitudeNonBillableBenefits = value;
	}
	public void deltaOrderOfMagnitudeNonBillableBenefits(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.orderOfMagnitudeNonBillableBenefits)){
			orderOfMagnitudeNonBillableBenefits_is_modified = true;
		}
	}
	private boolean orderOfMagnitudeNonBillableBenefits_is_modified = false;
	public boolean testOrderOfMagnitudeNonBillableBenefitsModified(){
		return orderOfMagnitudeNonBillableBenefits_is_modified;
	}
	/**
	 * Leaves the five stored values as they are and clears only the change flags, so a reset
	 * object still returns its data from the getters.
	 */
	public void resetIsModified() { 
		super.resetIsModified();  
		orderOfMagnitudeBillableRevenue_is_modified = false;
		orderOfMagnitudeCost_is_modified = false;
		orderOfMagnitudeHigh_is_modified = false;
		orderOfMagnitudeLow_is_modified = false;
		orderOfMagnitudeNonBillableBenefits_is_modified = false;
	}	
	/**
	 * Example: revenue 500.0, cost 300.0 and the rest null raises only the revenue and cost flags.
	 * High, low and non-billable benefits keep their earlier flags, which after a reset means
	 * false.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.orderOfMagnitudeBillableRevenue !=null){
			orderOfMagnitudeBillableRevenue_is_modified = true;
		}
		if(this.orderOfMagnitudeCost !=null){
			orderOfMagnitudeCost_is_modified = true;
		}
		if(this.orderOfMagnitudeHigh !=null){
			orderOfMagnitudeHigh_is_modified = true;
		}
		if(this.orderOfMagnitudeLow !=null){
			orderOfMagnitudeLow_is_modified = true;
		}
		if(this.orderOfMagnitudeNonBillableBenefits !=null){
			orderOfMagnitudeNonBillableBenefits_is_modified = true;
		}
	}
}
