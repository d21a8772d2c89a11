/*
 * Requirement type that stamps its TYPE_ID at construction and tracks one field, approved cost
 * benefits. Its flag is raised by the delta call or by setModified and cleared by resetIsModified.
 * ReqProRequirement chains onto both hooks through super calls.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Base requirement.
 */
public class Requirement extends AbstractScope {
	public static final int TYPE_ID = 213;

	/**
	 * Object is Requirement - The approved cost benefits for the requirement.
	 */
	private ApprovedCostBenefits approvedCostBenefits;

	public Requirement() {
		assignTypeID(new Integer(TYPE_ID));
	}

	public ApprovedCostBenefits getApprovedCostBenefits() {
		return approvedCostBenefits;
	}

	public void setApprovedCostBenefits(ApprovedCostBenefits value) {
		approvedCostBenefits = value;
	}

	/**
	 * For example, if the old value is null and a value has since been set, the flag goes true.
	 * Passing an equal value leaves the flag as it was, so it never turns false here.
	 */
	public void deltaApprovedCostBenefits(ApprovedCostBenefits oldValue) {
		if (!CompareUtil.equals(oldValue, approvedCostBenefits)) {
			approvedCostBenefits_is_modified = true;
		}
	}

	private boolean approvedCostBenefits_is_modified = false;

	public boolean testApprovedCostBenefitsModified() {
		return approvedCostBenefits_is_modified;
	}

	public void resetIsModified() {
		super.resetIsModified();
		approvedCostBenefits_is_modified = false;
	}

	public void setModified() {
		super.setModified();
		if (approvedCostBenefits != null) {
			approvedCostBenefits_is_modified = true;
		}
	}
}
