/*
 * Stores the permission flags, per-field permission arrays and role type of a risk security role
 * on top of the scope role it extends, and tracks which of them changed. Single Boolean and
 * Boolean[] properties follow the same cycle. A setter stores the value without tracking, delta
 * compares a caller-supplied old value with the stored value and raises a flag on difference, and
 * the test method reads that flag. resetIsModified clears the flags here and in the superclass,
 * and setModified raises the flag of every non-null property.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.RiskSecurityRoleType;

public class RiskSecurityRole extends AbstractScopeSecurityRole {
	/**
	 * Null means unset, and setModified then leaves this property's flag alone.
	 */
	private Boolean canEditMitigationFactors;
    public Boolean getCanEditMitigationFactors() {
       return canEditMitigationFactors;
    }
    public void setCanEditMitigationFactors(final Boolean value) {
        canEditMitigationFactors = value;
    }
    /**
     * Run after the setter with the value it replaced. For example, if
     * setCanEditMitigationFactors(TRUE) replaces FALSE, calling
     * deltaCanEditMitigationFactors(FALSE) raises the flag.
     */
    public void deltaCanEditMitigationFactors(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditMitigationFactors)) {
			canEditMitigationFactors_is_modified = true;
		}
    }
    /**
     * Once true, this flag stays true until resetIsModified, even if the value is later set back
     * to its original.
     */
    private boolean canEditMitigationFactors_is_modified = false;
    public boolean testCanEditMitigationFactorsModified() {
		return canEditMitigationFactors_is_modified;
	}
    
	private Boolean canEditRiskMatrix;
    public Boolean getCanEditRiskMatrix() {
       return canEditRiskMatrix;
    }
    public void setCanEditRiskMatrix(final Boolean value) {
        canEditRiskMatrix = value;
    }
    public void deltaCanEditRiskMatrix(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditRiskMatrix)) {
			canEditRiskMatrix_is_modified = true;
		}
    }
    private boolean canEditRiskMatrix_is_modified = false;
    public boolean testCanEditRiskMatrixModified() {
		return canEditRiskMatrix_is_modified;
	}
    
	/**
	 * The setter stores the array reference it is given, and the getter returns that same
	 * reference. Changes made through either reference go unseen by change tracking.
	 */
	private Boolean[] canEditRiskRTFs;
    public Boolean[] getCanEditRiskRTFs() {
       return canEditRiskRTFs;
    }
    public void setCanEditRiskRTFs(final Boolean[] value) {
        canEditRiskRTFs = value;
    }
    /**
     * CompareUtil.equals decides whether the old and current arrays differ. A differing result
     * raises the flag, and a matching result leaves it unchanged.
     */
    public void deltaCanEditRiskRTFs(final Boolean[] oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditRiskRTFs)) {
			canEditRiskRTFs_is_modified = true;
		}
    }
    private boolean canEditRiskRTFs_is_modified = false;
    public boolean testCanEditRiskRTFsModified() {
		return canEditRiskRTFs_is_modified;
	}
    
	private Boolean canViewMitigationFactors;
    public Boolean getCanViewMitigationFactors() {
       return canViewMitigationFactors;
    }
    public void setCanViewMitigationFactors(final Boolean value) {
        canViewMitigationFactors = value;
    }
    public void deltaCanViewMitigationFactors(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewMitigationFactors)) {
			canViewMitigationFactors_is_modified = true;
		}
    }
    private boolean canViewMitigationFactors_is_modified = false;
    public boolean testCanViewMitigationFactorsModified() {
		return canViewMitigationFactors_is_modified;
	}
    
	private Boolean canViewRiskMatrix;
    public Boolean getCanViewRiskMatrix() {
       return canViewRiskMatrix;
    }
    public void setCanViewRiskMatrix(final Boolean value) {
        canViewRiskMatrix = value;
    }
    public void deltaCanViewRiskMatrix(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewRiskMatrix)) {
			canViewRiskMatrix_is_modified = true;
		}
    }
    private boolean canViewRiskMatrix_is_modified = false;
    public boolean testCanViewRiskMatrixModified() {
		return canViewRiskMatrix_is_modified;
	}
    
	private Boolean[] canViewRiskRTFs;
    public Boolean[] getCanViewRiskRTFs() {
       return canViewRiskRTFs;
    }
    public void setCanViewRiskRTFs(final Boolean[] value) {
        canViewRiskRTFs = value;
    }
    public void deltaCanViewRiskRTFs(final Boolean[] oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewRiskRTFs)) {
			canViewRiskRTFs_is_modified = true;
		}
    }
    private boolean canViewRiskRTFs_is_modified = false;
    public boolean testCanViewRiskRTFsModified() {
		return canViewRiskRTFs_is_modified;
	}
    
	/**
	 * Follows the same tracking cycle as the other single permissions.
	 * deltaCanEditOccurredDateTime must follow setCanEditOccurredDateTime to compare against the
	 * new value.
	 */
	private Boolean canEditOccurredDateTime;
    public Boolean getCanEditOccurredDateTime() {
       return canEditOccurredDateTime;
    }
    public void setCanEditOccurredDateTime(final Boolean value) {
        canEditOccurredDateTime = value;
    }
    public void deltaCanEditOccurredDateTime(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditOccurredDateTime)) {
			canEditOccurredDateTime_is_modified = true;
		}
    }
    private boolean canEditOccurredDateTime_is_modified = false;
    public boolean testCanEditOccurredDateTimeModified() {
		return canEditOccurredDateTime_is_modified;
	}
    
	private Boolean canViewOccurredDateTime;
    public Boolean getCanViewOccurredDateTime() {
       return canViewOccurredDateTime;
    }
    public void setCanViewOccurredDateTime(final Boolean value) {
        canViewOccurredDateTime = value;
    }
    public void deltaCanViewOccurredDateTime(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewOccurredDateTime)) {
			canViewOccurredDateTime_is_modified = true;
		}
    }
    private boolean canViewOccurredDateTime_is_modified = false;
    public boolean testCanViewOccurredDateTimeModified() {
		return canViewOccurredDateTime_is_modified;
	}
    
	/**
	 * CompareUtil.equals compares RiskSecurityRoleType values for the type, with the same sticky
	 * flag as the permissions.
	 */
	private RiskSecurityRoleType type;
    public RiskSecurityRoleType getType() {
       return type;
    }
    public void setType(final RiskSecurityRoleType value) {
        type = value;
    }
    public void deltaType(final RiskSecurityRoleType oldValue) {
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		}
    }
    private boolean type_is_modified = false;
    public boolean testTypeModified() {
		return type_is_modified;
	}

	/**
	 * Clears the inherited flags through the superclass first, then the nine declared here. Any
	 * new property needs a matching line here.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		canEditMitigationFactors_is_modified = false;
		canEditRiskMatrix_is_modified = false;
		canEditRiskRTFs_is_modified = false;
		canViewMitigationFactors_is_modified = false;
		canViewRiskMatrix_is_modified = false;
		canViewRiskRTFs_is_modified = false;
		canEditOccurredDateTime_is_modified = false;
		canViewOccurredDateTime_is_modified = false;
		type_is_modified = false;
		return;
	}

	/**
	 * An empty permission array is non-null and therefore gets flagged here, while a null property
	 * keeps its current flag.
	 */
	public void setModified() {
		super.setModified();
		if(canEditMitigationFactors != null) {
			canEditMitigationFactors_is_modified = true;
		}
		if(canEditRiskMatrix != null) {
			canEditRiskMatrix_is_modified = true;
		}
		if(canEditRiskRTFs != null) {
			canEditRiskRTFs_is_modified = true;
		}
		if(canViewMitigationFactors != null) {
			canViewMitigationFactors_is_modified = true;
		}
		if(canViewRiskMatrix != null) {
			canViewRiskMatrix_is_modified = true;
		}
		if(canViewRiskRTFs != null) {
			canViewRiskRTFs_is_modified = true;
		}
		if(canEditOccurredDateTime != null) {
			canEditOccurredDateTime_is_modified = true;
		}
		if(canViewOccurredDateTime != null) {
			canViewOccurredDateTime_is_modified = true;
		}
		if(type != null) {
			type_is_modified = true;
		}
		return;
	}

}
