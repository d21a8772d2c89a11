/*
 * Stores the two per-field permission arrays and the role type of a requirement security role on
 * top of the scope role it extends, and records which of them changed. Each delta method compares
 * a supplied old value with the stored one and raises a flag that stays set until resetIsModified.
 * setModified flags every non-null property.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.RequirementSecurityRoleType;

public class RequirementSecurityRole extends AbstractScopeSecurityRole {
	private Boolean[] canEditRequirementRTFs;
    /**
     * Returns the stored array itself. Writing into it changes this role's state without raising
     * any flag.
     */
    public Boolean[] getCanEditRequirementRTFs() {
       return canEditRequirementRTFs;
    }
    public void setCanEditRequirementRTFs(final Boolean[] value) {
        canEditRequirementRTFs = value;
    }
    /**
     * CompareUtil.equals decides whether the two arrays differ. Pass the array that was held
     * before setCanEditRequirementRTFs replaced it.
     */
    public void deltaCanEditRequirementRTFs(final Boolean[] oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditRequirementRTFs)) {
			canEditRequirementRTFs_is_modified = true;
		}
    }
    private boolean canEditRequirementRTFs_is_modified = false;
    public boolean testCanEditRequirementRTFsModified() {
		return canEditRequirementRTFs_is_modified;
	}
    
	private Boolean[] canViewRequirementRTFs;
    public Boolean[] getCanViewRequirementRTFs() {
       return canViewRequirementRTFs;
    }
    public void setCanViewRequirementRTFs(final Boolean[] value) {
        canViewRequirementRTFs = value;
    }
    public void deltaCanViewRequirementRTFs(final Boolean[] oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewRequirementRTFs)) {
			canViewRequirementRTFs_is_modified = true;
		}
    }
    private boolean canViewRequirementRTFs_is_modified = false;
    public boolean testCanViewRequirementRTFsModified() {
		return canViewRequirementRTFs_is_modified;
	}
    
	private RequirementSecurityRoleType type;
    public RequirementSecurityRoleType getType() {
       return type;
    }
    public void setType(final RequirementSecurityRoleType value) {
        type = value;
    }
    public void deltaType(final RequirementSecurityRoleType oldValue) {
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		}
    }
    private boolean type_is_modified = false;
    public boolean testTypeModified() {
		return type_is_modified;
	}

	public void resetIsModified() {
		super.resetIsModified();
		canEditRequirementRTFs_is_modified = false;
		canViewRequirementRTFs_is_modified = false;
		type_is_modified = false;
		return;
	}

	/**
	 * The test is for null only, so an empty array still counts as modified here.
	 */
	public void setModified() {
		super.setModified();
		if(canEditRequirementRTFs != null) {
			canEditRequirementRTFs_is_modified = true;
		}
		if(canViewRequirementRTFs != null) {
			canViewRequirementRTFs_is_modified = true;
		}
		if(type != null) {
			type_is_modified = true;
		}
		return;
	}

}
