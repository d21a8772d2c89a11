package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.DeliverableSecurityRoleType;

/**
 * The <code>DeliverableSecurityRole</code> class represents the java representation
 * of the DeliverableSecurityRole class
 *
 * @see com.ibm.rpm.security.containers.AbstractDeliverableSecurityRole
 */
public class DeliverableSecurityRole extends AbstractDeliverableSecurityRole {

    /**
     * Null means unset; setModified marks this field only when it is non-null.
     */
    private Boolean canViewScheduledEffortVariance;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewScheduledEffortVariance() {

        return canViewScheduledEffortVariance;

    }

    /**
     * Sets the permission flag of this DeliverableSecurityRole object.
     */

    public void setCanViewScheduledEffortVariance(Boolean v) {

        // Setting does not mark the field dirty; use deltaCanViewScheduledEffortVariance or
        // setModified.
        this.canViewScheduledEffortVariance = v;

    }

    /**
     * Sets the canViewScheduledEffortVariance dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewScheduledEffortVariance(Boolean oldValue) {
        // CompareUtil.equals decides the change; an equal old value leaves the flag as it was.
        if (!CompareUtil.equals(oldValue, canViewScheduledEffortVariance)) {
            // Stays true until resetIsModified; a later equal delta does not clear it.
            canViewScheduledEffortVariance_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewScheduledEffortVariance_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewScheduledEffortVarianceModified() {
        return canViewScheduledEffortVariance_is_modified;
    }

    private DeliverableSecurityRoleType type;

    /**
     * Gets the type of this security role.
     *
     * @return the DeliverableSecurityRoleType
     */

    public DeliverableSecurityRoleType getType() {

        return type;

    }

    /**
     * Sets the type of this security role.
     *
     * @param v the DeliverableSecurityRoleType
     */

    public void setType(DeliverableSecurityRoleType v) {

        this.type = v;

    }

    /**
     * Sets the Type dirty flag if oldValue differs from the current value.
     * @param oldValue - DeliverableSecurityRoleType
     */

    public void deltaType(DeliverableSecurityRoleType oldValue) {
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
        // The parent clears its own flags first; these two are the only ones this class adds.
        super.resetIsModified();
		canViewScheduledEffortVariance_is_modified = false;
		type_is_modified = false;
    }

    /**
     * Mark this object as modified.
     */
    public void setModified() {
    	// Each flag is set only if its value is non-null, so an unset type or permission is not
    	// reported.
    	super.setModified();

		if (canViewScheduledEffortVariance != null) {
		    canViewScheduledEffortVariance_is_modified = true;
		}
		if (type != null) {
		    type_is_modified = true;
		}
    }
}
