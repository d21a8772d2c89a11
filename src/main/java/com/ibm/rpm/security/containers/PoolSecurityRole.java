/*
 * Stores the permission flags and role type of a pool security role, extending the base security
 * role, and tracks which of these properties changed. Each property has a setter that only stores
 * the value, a delta method that raises a flag when an old value passed in differs from the stored
 * one, and a test method that reads that flag. Callers set the new value, call delta with the
 * value it replaced, and later read the flags. resetIsModified clears the flags here and in the
 * superclass. setModified marks every non-null property as changed, whatever its earlier value.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.PoolSecurityRoleType;

public class PoolSecurityRole extends SecurityRole {
	/**
	 * Null means the permission is unset. It is then left out of setModified, and its flag changes
	 * only through deltaCanAddRemoveAttributes.
	 */
	private Boolean canAddRemoveAttributes;
    public Boolean getCanAddRemoveAttributes() {
       return canAddRemoveAttributes;
    }
    /**
     * Stores the value only. Calling the setter on its own leaves
     * testCanAddRemoveAttributesModified false until a delta call or setModified follows.
     */
    public void setCanAddRemoveAttributes(final Boolean value) {
        canAddRemoveAttributes = value;
    }
    /**
     * Checks the stored value, not the argument alone, so it has to run after the setter. For
     * example, after setCanAddRemoveAttributes(TRUE), passing FALSE as the old value raises the
     * flag, while passing TRUE leaves the flag unchanged.
     */
    public void deltaCanAddRemoveAttributes(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canAddRemoveAttributes)) {
			canAddRemoveAttributes_is_modified = true;
		}
    }
    /**
     * Set to true only by deltaCanAddRemoveAttributes or setModified, and set to false only by
     * resetIsModified. Once raised, it stays raised through later equal comparisons.
     */
    private boolean canAddRemoveAttributes_is_modified = false;
    public boolean testCanAddRemoveAttributesModified() {
		return canAddRemoveAttributes_is_modified;
	}
    
	private Boolean canAssignParticipant;
    public Boolean getCanAssignParticipant() {
       return canAssignParticipant;
    }
    public void setCanAssignParticipant(final Boolean value) {
        canAssignParticipant = value;
    }
    public void deltaCanAssignParticipant(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canAssignParticipant)) {
			canAssignParticipant_is_modified = true;
		}
    }
    private boolean canAssignParticipant_is_modified = false;
    public boolean testCanAssignParticipantModified() {
		return canAssignParticipant_is_modified;
	}
    
	private Boolean canEditAttributes;
    public Boolean getCanEditAttributes() {
       return canEditAttributes;
    }
    public void setCanEditAttributes(final Boolean value) {
        canEditAttributes = value;
    }
    public void deltaCanEditAttributes(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditAttributes)) {
			canEditAttributes_is_modified = true;
		}
    }
    private boolean canEditAttributes_is_modified = false;
    public boolean testCanEditAttributesModified() {
		return canEditAttributes_is_modified;
	}
    
	private Boolean canEditSecurityLevel;
    public Boolean getCanEditSecurityLevel() {
       return canEditSecurityLevel;
    }
    public void setCanEditSecurityLevel(final Boolean value) {
        canEditSecurityLevel = value;
    }
    public void deltaCanEditSecurityLevel(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditSecurityLevel)) {
			canEditSecurityLevel_is_modified = true;
		}
    }
    private boolean canEditSecurityLevel_is_modified = false;
    public boolean testCanEditSecurityLevelModified() {
		return canEditSecurityLevel_is_modified;
	}
    
	private Boolean canRemoveParticipant;
    public Boolean getCanRemoveParticipant() {
       return canRemoveParticipant;
    }
    public void setCanRemoveParticipant(final Boolean value) {
        canRemoveParticipant = value;
    }
    /**
     * If setCanRemoveParticipant(FALSE) is followed by deltaCanRemoveParticipant(FALSE), the
     * values match and the flag keeps its prior state. This also means a delta call cannot clear a
     * flag raised earlier.
     */
    public void deltaCanRemoveParticipant(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canRemoveParticipant)) {
			canRemoveParticipant_is_modified = true;
		}
    }
    private boolean canRemoveParticipant_is_modified = false;
    public boolean testCanRemoveParticipantModified() {
		return canRemoveParticipant_is_modified;
	}
    
	private Boolean canStartManualWorkflow;
    public Boolean getCanStartManualWorkflow() {
       return canStartManualWorkflow;
    }
    public void setCanStartManualWorkflow(final Boolean value) {
        canStartManualWorkflow = value;
    }
    public void deltaCanStartManualWorkflow(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canStartManualWorkflow)) {
			canStartManualWorkflow_is_modified = true;
		}
    }
    private boolean canStartManualWorkflow_is_modified = false;
    public boolean testCanStartManualWorkflowModified() {
		return canStartManualWorkflow_is_modified;
	}
    
	private Boolean canManageManualWorkflows;
    public Boolean getCanManageManualWorkflows() {
       return canManageManualWorkflows;
    }
    public void setCanManageManualWorkflows(final Boolean value) {
        canManageManualWorkflows = value;
    }
    public void deltaCanManageManualWorkflows(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canManageManualWorkflows)) {
			canManageManualWorkflows_is_modified = true;
		}
    }
    private boolean canManageManualWorkflows_is_modified = false;
    public boolean testCanManageManualWorkflowsModified() {
		return canManageManualWorkflows_is_modified;
	}
    
	private Boolean canViewAssignments;
    public Boolean getCanViewAssignments() {
       return canViewAssignments;
    }
    public void setCanViewAssignments(final Boolean value) {
        canViewAssignments = value;
    }
    public void deltaCanViewAssignments(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewAssignments)) {
			canViewAssignments_is_modified = true;
		}
    }
    private boolean canViewAssignments_is_modified = false;
    public boolean testCanViewAssignmentsModified() {
		return canViewAssignments_is_modified;
	}
    
	private Boolean canViewAttributes;
    public Boolean getCanViewAttributes() {
       return canViewAttributes;
    }
    public void setCanViewAttributes(final Boolean value) {
        canViewAttributes = value;
    }
    public void deltaCanViewAttributes(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewAttributes)) {
			canViewAttributes_is_modified = true;
		}
    }
    private boolean canViewAttributes_is_modified = false;
    public boolean testCanViewAttributesModified() {
		return canViewAttributes_is_modified;
	}
    
	/**
	 * The role type goes through the same set, delta and test cycle, with CompareUtil.equals
	 * comparing PoolSecurityRoleType values.
	 */
	private PoolSecurityRoleType type;
    public PoolSecurityRoleType getType() {
       return type;
    }
    public void setType(final PoolSecurityRoleType value) {
        type = value;
    }
    public void deltaType(final PoolSecurityRoleType oldValue) {
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		}
    }
    private boolean type_is_modified = false;
    public boolean testTypeModified() {
		return type_is_modified;
	}

	/**
	 * Clears the superclass flags before the ten flags declared here. This is the only place in
	 * this class where a flag returns to false.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		canAddRemoveAttributes_is_modified = false;
		canAssignParticipant_is_modified = false;
		canEditAttributes_is_modified = false;
		canEditSecurityLevel_is_modified = false;
		canRemoveParticipant_is_modified = false;
		canStartManualWorkflow_is_modified = false;
		canManageManualWorkflows_is_modified = false;
		canViewAssignments_is_modified = false;
		canViewAttributes_is_modified = false;
		type_is_modified = false;
		return;
	}

	/**
	 * Runs the superclass version first, then raises the flag of each non-null field. A property
	 * that is currently null keeps its existing flag, so a value cleared to null is not marked by
	 * this method.
	 */
	public void setModified() {
		super.setModified();
		if(canAddRemoveAttributes != null) {
			canAddRemoveAttributes_is_modified = true;
		}
		if(canAssignParticipant != null) {
			canAssignParticipant_is_modified = true;
		}
		if(canEditAttributes != null) {
			canEditAttributes_is_modified = true;
		}
		if(canEditSecurityLevel != null) {
			canEditSecurityLevel_is_modified = true;
		}
		if(canRemoveParticipant != null) {
			canRemoveParticipant_is_modified = true;
		}
		if(canStartManualWorkflow != null) {
			canStartManualWorkflow_is_modified = true;
		}
		if(canManageManualWorkflows != null) {
			canManageManualWorkflows_is_modified = true;
		}
		if(canViewAssignments != null) {
			canViewAssignments_is_modified = true;
		}
		if(canViewAttributes != null) {
			canViewAttributes_is_modified = true;
		}
		if(type != null) {
			type_is_modified = true;
		}
		return;
	}

}
