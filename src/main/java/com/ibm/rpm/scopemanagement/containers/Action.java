/*
 * Concrete scope container that inherits all AbstractScope properties, fixes its type identifier
 * at construction and adds one tracked approved cost-benefits property.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

public class Action extends AbstractScope {

    public static final int TYPE_ID = 257;

    public Action() {
    	super();
    	// Passes the literal 257, the same number as TYPE_ID; changing one without the other makes
    	// them disagree.
    	assignTypeID(new Integer(257));
    }

    /////////////////////////////////////////////////////////////////
	//	approvedCostBenefits        
    /////////////////////////////////////////////////////////////////	
	private ApprovedCostBenefits approvedCostBenefits;
	public ApprovedCostBenefits getApprovedCostBenefits() {
		return approvedCostBenefits;
	}
	public void setApprovedCostBenefits(ApprovedCostBenefits value) {
		approvedCostBenefits = value;
	}
	public void deltaApprovedCostBenefits(ApprovedCostBenefits oldValue) {
		if (!CompareUtil.equals(oldValue, approvedCostBenefits))
			this.approvedCostBenefits_is_modified = true;
	}
	private boolean approvedCostBenefits_is_modified = false;

	public boolean testApprovedCostBenefitsModified() {
		return approvedCostBenefits_is_modified;
	}  

	/**
	 * Extends the inherited helpers with the single flag declared here, always after the
	 * superclass call.
	 */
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
