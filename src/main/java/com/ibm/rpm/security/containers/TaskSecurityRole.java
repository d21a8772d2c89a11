/*
 * Holds eight fields for a task security role (seven Boolean values and a TaskSecurityRoleType),
 * each with a private flag that records whether it changed. A setter stores the new value, and the
 * matching delta method, given the value from before, compares the two and raises the flag only
 * when they differ. The test methods read each flag. resetIsModified clears the flags after the
 * superclass's own, and setModified raises the flag of each non-null field. Calling set, then
 * delta, then test, with reset in between rounds, is what makes the flags show changes.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.TaskSecurityRoleType;

/**
 * Fields and flags are separate from those of the superclass; the two methods that act on all
 * flags call the superclass before handling the eight flags here.
 */
public class TaskSecurityRole extends AbstractWbsSecurityRole {

	/**
	 * Default constructor
	 */
	public TaskSecurityRole() {
	}
    /**
     * Get method
     */
    public  Boolean getCanEditDatesActual() {
        return canEditDatesActual;
    }

    /**
     * Set method
     */
    public void setCanEditDatesActual(Boolean value) {
        // Only the value changes; canEditDatesActual_is_modified is untouched until
        // deltaCanEditDatesActual or setModified runs.
        canEditDatesActual = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditDatesActual(Boolean oldValue) {
    	// The new value must already be stored, because the comparison is between the argument and
    	// the current field; calling delta before the setter compares a value with itself.
    	if (!CompareUtil.equals(oldValue, canEditDatesActual)) {
			// Setting the flag is one-way, so a later delta call with an equal value cannot undo
			// an earlier change.
			canEditDatesActual_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditDatesActual indicator
	 */
	private boolean canEditDatesActual_is_modified = false;
    private Boolean canEditDatesActual;
    
	/**
	 * Reads the flag that the delta method and setModified raise and resetIsModified clears.
	 */
	public boolean testCanEditDatesActualModified() {
		return canEditDatesActual_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditDatesProposed() {
        return canEditDatesProposed;
    }

    /**
     * Set method
     */
    public void setCanEditDatesProposed(Boolean value) {
        canEditDatesProposed = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditDatesProposed(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditDatesProposed)) {
			canEditDatesProposed_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditDatesProposed indicator
	 */
	private boolean canEditDatesProposed_is_modified = false;
    private Boolean canEditDatesProposed;
    
	public boolean testCanEditDatesProposedModified() {
		return canEditDatesProposed_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditDatesPlan() {
        return canEditDatesPlan;
    }

    /**
     * Set method
     */
    public void setCanEditDatesPlan(Boolean value) {
        canEditDatesPlan = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditDatesPlan(Boolean oldValue) {
    	// For example, after setCanEditDatesPlan(Boolean.FALSE), passing Boolean.TRUE here gives
    	// unequal values and sets the flag; passing Boolean.FALSE instead leaves the flag as it
    	// was.
    	if (!CompareUtil.equals(oldValue, canEditDatesPlan)) {
			canEditDatesPlan_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditDatesPlan indicator
	 */
	private boolean canEditDatesPlan_is_modified = false;
    private Boolean canEditDatesPlan;
    
	public boolean testCanEditDatesPlanModified() {
		return canEditDatesPlan_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditWBSPriority() {
        return canEditWBSPriority;
    }

    /**
     * Set method
     */
    public void setCanEditWBSPriority(Boolean value) {
        canEditWBSPriority = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditWBSPriority(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditWBSPriority)) {
			canEditWBSPriority_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditWBSPriority indicator
	 */
	private boolean canEditWBSPriority_is_modified = false;
    private Boolean canEditWBSPriority;
    
	public boolean testCanEditWBSPriorityModified() {
		return canEditWBSPriority_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditState() {
        return canEditState;
    }

    /**
     * Set method
     */
    public void setCanEditState(Boolean value) {
        canEditState = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditState(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditState)) {
			canEditState_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditState indicator
	 */
	private boolean canEditState_is_modified = false;
    private Boolean canEditState;
    
	public boolean testCanEditStateModified() {
		return canEditState_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditTaskType() {
        return canEditTaskType;
    }

    /**
     * Set method
     */
    public void setCanEditTaskType(Boolean value) {
        canEditTaskType = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditTaskType(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditTaskType)) {
			canEditTaskType_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditTaskType indicator
	 */
	private boolean canEditTaskType_is_modified = false;
    private Boolean canEditTaskType;
    
	public boolean testCanEditTaskTypeModified() {
		return canEditTaskType_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanViewWBSPriority() {
        return canViewWBSPriority;
    }

    /**
     * Set method
     */
    public void setCanViewWBSPriority(Boolean value) {
        canViewWBSPriority = value;
    }

    /**
     * Delta method
     */
    public void deltaCanViewWBSPriority(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewWBSPriority)) {
			canViewWBSPriority_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canViewWBSPriority indicator
	 */
	private boolean canViewWBSPriority_is_modified = false;
    private Boolean canViewWBSPriority;
    
	public boolean testCanViewWBSPriorityModified() {
		return canViewWBSPriority_is_modified;
	}
    
    /**
     * Get method
     */
    public  TaskSecurityRoleType getType() {
        return type;
    }

    /**
     * Set method
     */
    public void setType(TaskSecurityRoleType value) {
        type = value;
    }

    /**
     * Delta method
     */
    public void deltaType(TaskSecurityRoleType oldValue) {
    	// The role type is checked the same way as the Boolean values; an equal old type leaves
    	// type_is_modified as it was.
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		} 
    }
    
	/**
	 * Is modified type indicator
	 */
	private boolean type_is_modified = false;
    private TaskSecurityRoleType type;
    
	public boolean testTypeModified() {
		return type_is_modified;
	}
    
	/**
	 * Reset is_modified flag.
	 */ 
	public void resetIsModified() {
		// Flags of the superclass are cleared first, then all eight here; a field added later must
		// be added to this list and to setModified, or its flag will fall out of step with the
		// rest.
		super.resetIsModified();
			canEditDatesActual_is_modified = false;
			canEditDatesProposed_is_modified = false;
			canEditDatesPlan_is_modified = false;
			canEditWBSPriority_is_modified = false;
			canEditState_is_modified = false;
			canEditTaskType_is_modified = false;
			canViewWBSPriority_is_modified = false;
			type_is_modified = false;
	}	
	/**
	 * Set is_modified flag to true for all the fields in this Holder which are not null.
	 */ 
	public void setModified() {
		super.setModified();
		// Each test is only for null: Boolean.FALSE still counts as a value and raises the flag.
		if (canEditDatesActual != null)  
			canEditDatesActual_is_modified = true;
		if (canEditDatesProposed != null)  
			canEditDatesProposed_is_modified = true;
		if (canEditDatesPlan != null)  
			canEditDatesPlan_is_modified = true;
		if (canEditWBSPriority != null)  
			canEditWBSPriority_is_modified = true;
		if (canEditState != null)  
			canEditState_is_modified = true;
		if (canEditTaskType != null)  
			canEditTaskType_is_modified = true;
		if (canViewWBSPriority != null)  
			canViewWBSPriority_is_modified = true;
		// A null type leaves type_is_modified unchanged instead of clearing it, so a flag raised
		// by an earlier delta call survives this method.
		if (type != null)  
			type_is_modified = true;
	}


}
