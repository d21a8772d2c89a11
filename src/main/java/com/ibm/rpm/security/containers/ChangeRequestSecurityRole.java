package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.ChangeRequestSecurityRoleType;

/**
 * The <code>ChangeRequestSecurityRole</code> class represents the
 * java representation of the ChangeRequestSecurityRole
 *
 * @see com.ibm.rpm.security.containers.AbstractScopeSecurityRole
 */
public class ChangeRequestSecurityRole extends AbstractScopeSecurityRole {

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
     * Sets the permission flag of this ChangeRequestSecurityRole
     * object.
     */

    public void setCanEditOccurredDateTime(Boolean v) {

        // Setting the value does not mark it modified; callers must use
        // deltaCanEditOccurredDateTime or setModified for the change to be tracked.
        this.canEditOccurredDateTime = v;

    }

    /**
     * Sets the canEditOccurredDateTime dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditOccurredDateTime(Boolean oldValue) {
        // CompareUtil.equals decides the change, so an equal old value leaves the flag untouched.
        if (!CompareUtil.equals(oldValue, canEditOccurredDateTime)) {
            // The flag only goes from false to true here; a later delta with an equal value never
            // clears it, only resetIsModified does.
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

    /**
     * Null means unset; setModified skips this flag while the value is null.
     */
    private Boolean canEditTimesReassigned;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditTimesReassigned() {

        return canEditTimesReassigned;

    }

    /**
     * Sets the permission flag of this ChangeRequestSecurityRole
     * object.
     */

    public void setCanEditTimesReassigned(Boolean v) {

        this.canEditTimesReassigned = v;

    }

    /**
     * Sets the canEditTimesReassigned dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditTimesReassigned(Boolean oldValue) {
        // Marks the field dirty when the value passed in differs from the current one; the setter
        // itself records nothing.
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

    /**
     * Null means unset; such a field is never marked by setModified.
     */
    private Boolean canViewOccurredDateTime;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewOccurredDateTime() {

        return canViewOccurredDateTime;

    }

    /**
     * Sets the permission flag of this ChangeRequestSecurityRole
     * object.
     */

    public void setCanViewOccurredDateTime(Boolean v) {

        this.canViewOccurredDateTime = v;

    }

    /**
     * Sets the canViewOccurredDateTime dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewOccurredDateTime(Boolean oldValue) {
        // Once true, the flag stays true until resetIsModified.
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

    /**
     * Null means unset; setModified leaves its flag false in that case.
     */
    private Boolean canViewTimesReassigned;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewTimesReassigned() {

        return canViewTimesReassigned;

    }

    /**
     * Sets the permission flag of this ChangeRequestSecurityRole
     * object.
     */

    public void setCanViewTimesReassigned(Boolean v) {

        this.canViewTimesReassigned = v;

    }

    /**
     * Sets the canViewTimesReassigned dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewTimesReassigned(Boolean oldValue) {
        // Compares the prior value against the field as it stands now, so call this after the
        // setter.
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
     * The array is stored by reference; changing its elements after setting does not set the dirty
     * flag.
     */
    private Boolean[] canEditChangeRequestRTFs;

    /**
     * Gets the authorization for this object.
     * @return Boolean[]
     * @visbean
     */

    public Boolean[] getCanEditChangeRequestRTFs() {

        return canEditChangeRequestRTFs;

    }

    /**
     * Sets the authorization of this <code>ChangeRequestSecurityRole</code> object.
     */

    public void setCanEditChangeRequestRTFs(Boolean[] v) {

        this.canEditChangeRequestRTFs = v;

    }

    /**
     * Sets the canEditChangeRequestRTFs dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean[]
     */

    public void deltaCanEditChangeRequestRTFs(Boolean oldValue[]) {
        // The whole arrays go to CompareUtil.equals, so whether element changes count depends on
        // how it compares arrays.
        if (!CompareUtil.equals(oldValue, canEditChangeRequestRTFs)) {
            canEditChangeRequestRTFs_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditChangeRequestRTFs_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditChangeRequestRTFsModified() {
        return canEditChangeRequestRTFs_is_modified;
    }

    /**
     * Stored by reference like the edit array; a null array is skipped by setModified.
     */
    private Boolean[] canViewChangeRequestRTFs;

    /**
     * Gets the authorization for this object.
     * @return Boolean[]
     * @visbean
     */

    public Boolean[] getCanViewChangeRequestRTFs() {

        return canViewChangeRequestRTFs;

    }

    /**
     * Sets the authorization of this <code>ChangeRequestSecurityRole</code> object.
     */

    public void setCanViewChangeRequestRTFs(Boolean[] v) {

        this.canViewChangeRequestRTFs = v;

    }

    /**
     * Sets the canViewChangeRequestRTFs dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean[]
     */

    public void deltaCanViewChangeRequestRTFs(Boolean oldValue[]) {
        // Flags a change only when CompareUtil.equals reports the old and current arrays as
        // different.
        if (!CompareUtil.equals(oldValue, canViewChangeRequestRTFs)) {
            canViewChangeRequestRTFs_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewChangeRequestRTFs_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewChangeRequestRTFsModified() {
        return canViewChangeRequestRTFs_is_modified;
    }

    /**
     * Null means no type is set; setModified then leaves type_is_modified false.
     */
    private ChangeRequestSecurityRoleType type;

    /**
     * Gets the type of this security role.
     *
     * @return the ChangeRequestSecurityRoleType
     */

    public ChangeRequestSecurityRoleType getType() {

        return type;

    }

    /**
     * Sets the type of this security role.
     *
     * @param v the ChangeRequestSecurityRoleType
     */

    public void setType(ChangeRequestSecurityRoleType v) {

        this.type = v;

    }

    /**
     * Sets the Type dirty flag if oldValue differs from the current value.
     * @param oldValue - ChangeRequestSecurityRoleType
     */

    public void deltaType(ChangeRequestSecurityRoleType oldValue) {
        // Call after setType with the previous type so the difference is detected.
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
        // The parent flags are cleared first; every field added to this class needs its flag
        // cleared here too, or it stays dirty across resets.
        super.resetIsModified();
		canEditOccurredDateTime_is_modified = false;
		canEditTimesReassigned_is_modified = false;
		canViewOccurredDateTime_is_modified = false;
		canViewTimesReassigned_is_modified = false;
		canEditChangeRequestRTFs_is_modified = false;
		canViewChangeRequestRTFs_is_modified = false;
		type_is_modified = false;
    }

    /**
     * Mark this object as modified.
     */
    public void setModified() {
    	// Only non-null fields are marked, so unset permissions are not reported as changed.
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
		if (canEditChangeRequestRTFs != null) {
		    canEditChangeRequestRTFs_is_modified = true;
		}
		if (canViewChangeRequestRTFs != null) {
		    canViewChangeRequestRTFs_is_modified = true;
		}
		if (type != null) {
		    type_is_modified = true;
		}
    }
}
