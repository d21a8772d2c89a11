/*
 * Holds seven fields for a service request security role (two Boolean arrays, four Boolean values
 * and a ServiceRequestSecurityRoleType), each paired with a private flag that records whether it
 * changed. A caller stores a value with a setter and then passes the previous value to the
 * matching delta method, which compares it with the stored value and raises the flag when they
 * differ. The test methods read the flags. resetIsModified clears the flags to start a new
 * baseline, and setModified raises the flag of every field that currently holds a value.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.ServiceRequestSecurityRoleType;

/**
 * Every field starts null and every flag starts false, so a new instance reports no changes until
 * a delta method or setModified runs.
 */
public class ServiceRequestSecurityRole extends AbstractScopeSecurityRole {

	/**
	 * Default constructor
	 */
	public ServiceRequestSecurityRole() {
	}
    /**
     * Get method
     */
    public  Boolean[] getCanEditServiceRequestRTFs() {
        return canEditServiceRequestRTFs;
    }

    /**
     * Set method
     */
    public void setCanEditServiceRequestRTFs(Boolean[] value) {
        // The array reference is kept as given, not copied, and the flag is left alone; setting a
        // value by itself never marks the field changed.
        canEditServiceRequestRTFs = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditServiceRequestRTFs(Boolean[] oldValue) {
    	// The old value is compared with the value already stored, so the setter has to run first;
    	// if delta runs before the set, both sides match and no change is recorded.
    	if (!CompareUtil.equals(oldValue, canEditServiceRequestRTFs)) {
			// The flag is only ever raised here, never lowered, so once set it stays true until
			// resetIsModified runs.
			canEditServiceRequestRTFs_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditServiceRequestRTFs indicator
	 */
	private boolean canEditServiceRequestRTFs_is_modified = false;
    private Boolean[] canEditServiceRequestRTFs;
    
	/**
	 * Returns true after a delta call found a difference or setModified saw a non-null array, and
	 * false again after resetIsModified.
	 */
	public boolean testCanEditServiceRequestRTFsModified() {
		return canEditServiceRequestRTFs_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean[] getCanViewServiceRequestRTFs() {
        return canViewServiceRequestRTFs;
    }

    /**
     * Set method
     */
    public void setCanViewServiceRequestRTFs(Boolean[] value) {
        canViewServiceRequestRTFs = value;
    }

    /**
     * Delta method
     */
    public void deltaCanViewServiceRequestRTFs(Boolean[] oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewServiceRequestRTFs)) {
			canViewServiceRequestRTFs_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canViewServiceRequestRTFs indicator
	 */
	private boolean canViewServiceRequestRTFs_is_modified = false;
    private Boolean[] canViewServiceRequestRTFs;
    
	public boolean testCanViewServiceRequestRTFsModified() {
		return canViewServiceRequestRTFs_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditOccurredDateTime() {
        return canEditOccurredDateTime;
    }

    /**
     * Set method
     */
    public void setCanEditOccurredDateTime(Boolean value) {
        canEditOccurredDateTime = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditOccurredDateTime(Boolean oldValue) {
    	// For example, after setCanEditOccurredDateTime(Boolean.TRUE), calling this with
    	// Boolean.FALSE finds the values unequal and sets the flag; a second call with
    	// Boolean.TRUE finds them equal, but the flag stays true.
    	if (!CompareUtil.equals(oldValue, canEditOccurredDateTime)) {
			canEditOccurredDateTime_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditOccurredDateTime indicator
	 */
	private boolean canEditOccurredDateTime_is_modified = false;
    private Boolean canEditOccurredDateTime;
    
	public boolean testCanEditOccurredDateTimeModified() {
		return canEditOccurredDateTime_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanEditTimesReassigned() {
        return canEditTimesReassigned;
    }

    /**
     * Set method
     */
    public void setCanEditTimesReassigned(Boolean value) {
        canEditTimesReassigned = value;
    }

    /**
     * Delta method
     */
    public void deltaCanEditTimesReassigned(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditTimesReassigned)) {
			canEditTimesReassigned_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canEditTimesReassigned indicator
	 */
	private boolean canEditTimesReassigned_is_modified = false;
    private Boolean canEditTimesReassigned;
    
	public boolean testCanEditTimesReassignedModified() {
		return canEditTimesReassigned_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanViewOccurredDateTime() {
        return canViewOccurredDateTime;
    }

    /**
     * Set method
     */
    public void setCanViewOccurredDateTime(Boolean value) {
        canViewOccurredDateTime = value;
    }

    /**
     * Delta method
     */
    public void deltaCanViewOccurredDateTime(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewOccurredDateTime)) {
			canViewOccurredDateTime_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canViewOccurredDateTime indicator
	 */
	private boolean canViewOccurredDateTime_is_modified = false;
    private Boolean canViewOccurredDateTime;
    
	public boolean testCanViewOccurredDateTimeModified() {
		return canViewOccurredDateTime_is_modified;
	}
    
    /**
     * Get method
     */
    public  Boolean getCanViewTimesReassigned() {
        return canViewTimesReassigned;
    }

    /**
     * Set method
     */
    public void setCanViewTimesReassigned(Boolean value) {
        canViewTimesReassigned = value;
    }

    /**
     * Delta method
     */
    public void deltaCanViewTimesReassigned(Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewTimesReassigned)) {
			canViewTimesReassigned_is_modified = true;
		} 
    }
    
	/**
	 * Is modified canViewTimesReassigned indicator
	 */
	private boolean canViewTimesReassigned_is_modified = false;
    private Boolean canViewTimesReassigned;
    
	public boolean testCanViewTimesReassignedModified() {
		return canViewTimesReassigned_is_modified;
	}
    
    /**
     * Get method
     */
    public  ServiceRequestSecurityRoleType getType() {
        return type;
    }

    /**
     * Set method
     */
    public void setType(ServiceRequestSecurityRoleType value) {
        type = value;
    }

    /**
     * Delta method
     */
    public void deltaType(ServiceRequestSecurityRoleType oldValue) {
    	// The role type follows the same rule as the Boolean fields: only a difference from the
    	// stored type raises type_is_modified.
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		} 
    }
    
	/**
	 * Is modified type indicator
	 */
	private boolean type_is_modified = false;
    private ServiceRequestSecurityRoleType type;
    
	public boolean testTypeModified() {
		return type_is_modified;
	}
    
	/**
	 * Reset is_modified flag.
	 */ 
	public void resetIsModified() {
		// The superclass clears its own flags first, then the seven flags of this class; a field
		// added to this class needs its flag cleared here too, or it keeps reporting a change
		// after a reset.
		super.resetIsModified();
			canEditServiceRequestRTFs_is_modified = false;
			canViewServiceRequestRTFs_is_modified = false;
			canEditOccurredDateTime_is_modified = false;
			canEditTimesReassigned_is_modified = false;
			canViewOccurredDateTime_is_modified = false;
			canViewTimesReassigned_is_modified = false;
			type_is_modified = false;
	}	
	/**
	 * Set is_modified flag to true for all the fields in this Holder which are not null.
	 */ 
	public void setModified() {
		// Only null matters here, so a field holding Boolean.FALSE or an empty array still counts
		// as modified. A null field keeps whatever flag it already had, because nothing here sets
		// a flag to false.
		super.setModified();
		if (canEditServiceRequestRTFs != null)  
			canEditServiceRequestRTFs_is_modified = true;
		if (canViewServiceRequestRTFs != null)  
			canViewServiceRequestRTFs_is_modified = true;
		if (canEditOccurredDateTime != null)  
			canEditOccurredDateTime_is_modified = true;
		if (canEditTimesReassigned != null)  
			canEditTimesReassigned_is_modified = true;
		if (canViewOccurredDateTime != null)  
			canViewOccurredDateTime_is_modified = true;
		if (canViewTimesReassigned != null)  
			canViewTimesReassigned_is_modified = true;
		if (type != null)  
			type_is_modified = true;
	}


}
