/*
 * Container of five numeric cost and benefit figures, each with a getter, setter, delta method and
 * private modified flag. Each delta method compares an earlier value supplied by the caller with
 * the current field and raises the flag when they differ. resetIsModified and setModified clear or
 * raise the flags in bulk after calling the RPMContainer versions.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

public class ApprovedCostBenefits extends RPMContainer {

    /////////////////////////////////////////////////////////////////
	//	billableRevenue        
    /////////////////////////////////////////////////////////////////	
	private Double billableRevenue;
	public Double getBillableRevenue() {
		return billableRevenue;
	}
	public void setBillableRevenue(Double value) {
		billableRevenue = value;
	}
	/**
	 * Example: after setBillableRevenue(new Double(120.0)), deltaBillableRevenue(new
	 * Double(100.0)) raises the flag; CompareUtil.equals decides how equal Doubles are judged.
	 */
	public void deltaBillableRevenue(Double oldValue) {
		if (!CompareUtil.equals(oldValue, billableRevenue))
			this.billableRevenue_is_modified = true;
	}
	/**
	 * Only resetIsModified clears it, since it is private and no other member here lowers it.
	 */
	private boolean billableRevenue_is_modified = false;

	public boolean testBillableRevenueModified() {
		return billableRevenue_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	cost        
    /////////////////////////////////////////////////////////////////	
	private Double cost;
	public Double getCost() {
		return cost;
	}
	/**
	 * Setters store the value as given and raise no flag.
	 */
	public void setCost(Double value) {
		cost = value;
	}
	public void deltaCost(Double oldValue) {
		if (!CompareUtil.equals(oldValue, cost))
			this.cost_is_modified = true;
	}
	private boolean cost_is_modified = false;

	public boolean testCostModified() {
		return cost_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	nonBillableBenefits        
    /////////////////////////////////////////////////////////////////	
	private Double nonBillableBenefits;
	public Double getNonBillableBenefits() {
		return nonBillableBenefits;
	}
	public void setNonBillableBenefits(Double value) {
		nonBillableBenefits = value;
	}
	public void deltaNonBillableBenefits(Double oldValue) {
		if (!CompareUtil.equals(oldValue, nonBillableBenefits))
			this.nonBillableBenefits_is_modified = true;
	}
	private boolean nonBillableBenefits_is_modified = false;

	public boolean testNonBillableBenefitsModified() {
		return nonBillableBenefits_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	scheduleImpactInDays        
    /////////////////////////////////////////////////////////////////	
	private Integer scheduleImpactInDays;
	/**
	 * Whole days held as a nullable Integer; there is no range check, so negative values are
	 * stored as given.
	 */
	public Integer getScheduleImpactInDays() {
		return scheduleImpactInDays;
	}
	public void setScheduleImpactInDays(Integer value) {
		scheduleImpactInDays = value;
	}
	public void deltaScheduleImpactInDays(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, scheduleImpactInDays))
			this.scheduleImpactInDays_is_modified = true;
	}
	private boolean scheduleImpactInDays_is_modified = false;

	public boolean testScheduleImpactInDaysModified() {
		return scheduleImpactInDays_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	workInHours        
    /////////////////////////////////////////////////////////////////	
	private Integer workInHours;
	/**
	 * Whole hours held as a nullable Integer and stored without any check.
	 */
	public Integer getWorkInHours() {
		return workInHours;
	}
	public void setWorkInHours(Integer value) {
		workInHours = value;
	}
	public void deltaWorkInHours(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, workInHours))
			this.workInHours_is_modified = true;
	}
	private boolean workInHours_is_modified = false;

	public boolean testWorkInHoursModified() {
		return workInHours_is_modified;
	}  

	/**
	 * RPMContainer's flags are reset first, then each of the five declared here.
	 */
	public void resetIsModified() {
        super.resetIsModified();
        billableRevenue_is_modified = false;
        cost_is_modified = false;
        nonBillableBenefits_is_modified = false;
        scheduleImpactInDays_is_modified = false;
        workInHours_is_modified = false;
	}

	/**
	 * Flags each figure that is non-null. A zero amount such as new Double(0.0) is non-null and
	 * therefore flagged, while null leaves its flag as it was.
	 */
	public void setModified() {
		super.setModified();
        if (billableRevenue != null) {
            billableRevenue_is_modified = true;
        }
        if (cost != null) {
            cost_is_modified = true;
        }
        if (nonBillableBenefits != null) {
            nonBillableBenefits_is_modified = true;
        }
        if (scheduleImpactInDays != null) {
            scheduleImpactInDays_is_modified = true;
        }
        if (workInHours != null) {
            workInHours_is_modified = true;
        }
	}	

}
