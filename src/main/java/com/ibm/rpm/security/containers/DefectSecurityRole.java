package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.DefectSecurityRoleType;

/**
 * The <code>DefectSecurityRole</code> class represents the java representation
 * of the DefectSecurityRole class
 *
 * @see com.ibm.rpm.security.containers.AbstractScopeSecurityRole
 */
public class DefectSecurityRole extends AbstractScopeSecurityRole {

    /**
     * A null value means the permission was never set; setModified marks this field only when it
     * is non-null.
     */
    private Boolean canEditOccurredDateTime;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditOccurredDateTime() {

        return canEditOccurredDateTime;

    }

    /**
     * Sets the permission flag of this DefectSecurityRole object.
     */

    public void setCanEditOccurredDateTime(Boolean v) {

        // Setting the value does not mark it modified; use deltaCanEditOccurredDateTime or
        // setModified for tracking.
        this.canEditOccurredDateTime = v;

    }

    /**
     * Sets the canEditOccurredDateTime dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditOccurredDateTime(Boolean oldValue) {
        // An old value equal to the current one leaves the flag as it was.
        if (!CompareUtil.equals(oldValue, canEditOccurredDateTime)) {
            // The flag only goes to true here; only resetIsModified clears it.
            canEditOccurredDateTime_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditOccurredDateTime_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditOccurredDateTimeModified() {
        return canEditOccurredDateTime_is_modified;
    }

    private Boolean canEditTimesReassigned;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditTimesReassigned() {

        return canEditTimesReassigned;

    }

    /**
     * Sets the permission flag of this DefectSecurityRole object.
     */

    public void setCanEditTimesReassigned(Boolean v) {

        this.canEditTimesReassigned = v;

    }

    /**
     * Sets the canEditTimesReassigned dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditTimesReassigned(Boolean oldValue) {
        // Call after the setter, passing the prior value, so the comparison sees the new one.
        if (!CompareUtil.equals(oldValue, canEditTimesReassigned)) {
            canEditTimesReassigned_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditTimesReassigned_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditTimesReassignedModified() {
        return canEditTimesReassigned_is_modified;
    }

    private Boolean canViewOccurredDateTime;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewOccurredDateTime() {

        return canViewOccurredDateTime;

    }

    /**
     * Sets the permission flag of this DefectSecurityRole object.
     */

    public void setCanViewOccurredDateTime(Boolean v) {

        this.canViewOccurredDateTime = v;

    }

    /**
     * Sets the canViewOccurredDateTime dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewOccurredDateTime(Boolean oldValue) {
        // Once set, the flag stays true until resetIsModified.
        if (!CompareUtil.equals(oldValue, canViewOccurredDateTime)) {
            canViewOccurredDateTime_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewOccurredDateTime_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewOccurredDateTimeModified() {
        return canViewOccurredDateTime_is_modified;
    }

    private Boolean canViewTimesReassigned;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewTimesReassigned() {

        return canViewTimesReassigned;

    }

    /**
     * Sets the permission flag of this DefectSecurityRole object.
     */

    public void setCanViewTimesReassigned(Boolean v) {

        this.canViewTimesReassigned = v;

    }

    /**
     * Sets the canViewTimesReassigned dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewTimesReassigned(Boolean oldValue) {
        // Flags the field only when the old and current values differ per CompareUtil.equals.
        if (!CompareUtil.equals(oldValue, canViewTimesReassigned)) {
            canViewTimesReassigned_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewTimesReassigned_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewTimesReassignedModified() {
        return canViewTimesReassigned_is_modified;
    }

    /**
     * The array is stored by reference; changing its elements after setting is not tracked.
     */
    private Boolean[] canEditDefectRTFs;

    /**
     * Gets the authorization for this object.
     * @return Boolean[]
     * @visbean
     */

    public Boolean[] getCanEditDefectRTFs() {

        return canEditDefectRTFs;

    }

    /**
     * Sets the authorization of this <code>DefectSecurityRole</code> object.
     */

    public void setCanEditDefectRTFs(Boolean[] v) {

        this.canEditDefectRTFs = v;

    }

    /**
     * Sets the canEditDefectRTFs dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean[]
     */

    public void deltaCanEditDefectRTFs(Boolean oldValue[]) {
        // Whole arrays are passed to CompareUtil.equals, so how elements are compared depends on
        // that method.
        if (!CompareUtil.equals(oldValue, canEditDefectRTFs)) {
            canEditDefectRTFs_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditDefectRTFs_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditDefectRTFsModified() {
        return canEditDefectRTFs_is_modified;
    }

    private Boolean[] canViewDefectRTFs;

    /**
     * Gets the authorization for this object.
     * @return Boolean[]
     * @visbean
     */

    public Boolean[] getCanViewDefectRTFs() {

        return canViewDefectRTFs;

    }

    /**
     * Sets the authorization of this <code>DefectSecurityRole</code> object.
     */

    public void setCanViewDefectRTFs(Boolean[] v) {

        this.canViewDefectRTFs = v;

    }

    /**
     * Sets the canViewDefectRTFs dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean[]
     */

    public void deltaCanViewDefectRTFs(Boolean oldValue[]) {
        // Flags a change only when the old and current arrays are reported unequal.
        if (!CompareUtil.equals(oldValue, canViewDefectRTFs)) {
            canViewDefectRTFs_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewDefectRTFs_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewDefectRTFsModified() {
        return canViewDefectRTFs_is_modified;
    }

    /**
     * Null means no type is set; setModified then leaves type_is_modified false.
     */
    private DefectSecurityRoleType type;

    /**
     * Gets the type of this security role.
     *
     * @return the DefectSecurityRoleType
     */

    public DefectSecurityRoleType getType() {

        return type;

    }

    /**
     * Sets the type of this security role.
     *
     * @param v the DefectSecurityRoleType
     */

    public void setType(DefectSecurityRoleType v) {

        this.type = v;

    }

    /**
     * Sets the Type dirty flag if oldValue differs from the current value.
     * @param oldValue - DefectSecurityRoleType
     */

    public void deltaType(DefectSecurityRoleType oldValue) {
        if (!CompareUtil.equals(oldValue, type)) {
            type_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean type_is_modified = false;

    /**
     * Test if the type has been modified.
     *
     * @return true if the type has been modified
     */
    public boolean testTypeModified() {
        return type_is_modified;
    }

    /**
     * Reset the isModified property.
     */
    public void resetIsModified() {
        // Parent flags clear first; any new field also needs its flag cleared here.
        super.resetIsModified();
		canEditOccurredDateTime_is_modified = false;
		canEditTimesReassigned_is_modified = false;
		canViewOccurredDateTime_is_modified = false;
		canViewTimesReassigned_is_modified = false;
		canEditDefectRTFs_is_modified = false;
		canViewDefectRTFs_is_modified = false;
		type_is_modified = false;
    }

    /**
     * Mark this object as modified.
     */
    public void setModified() {
    	// Only non-null fields are marked, so unset permissions stay unchanged.
    	super.setModified();

		if (canEditOccurredDateTime != null) {
		    canEditOccurredDateTime_is_modified = true;
		}
		if (canEditTimesReassigned != null) {
		    canEditTimesReassigned_is_modified = true;
		}
		if (canViewOccurredDateTime != null) {
		    canViewOccurredDateTime_is_modified = true;
		}
		if (canViewTimesReassigned != null) {
		    canViewTimesReassigned_is_modified = true;
		}
		if (canEditDefectRTFs != null) {
		    canEditDefectRTFs_is_modified = true;
		}
		if (canViewDefectRTFs != null) {
		    canViewDefectRTFs_is_modified = true;
		}
		if (type != null) {
		    type_is_modified = true;
		}
    }
}
