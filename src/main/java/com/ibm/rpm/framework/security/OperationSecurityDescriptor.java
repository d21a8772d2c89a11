package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

/**
 * Represents description of rights for one operation in container 
 */
public class OperationSecurityDescriptor extends BaseSecurityDescriptor {

    private boolean canPerform;

    /**
     * Returns if operation can be performed
     * @return if operation can be performed
     */
    public boolean isCanPerform() {
        return canPerform;
    }

    /**
     * Sets if operation can be performed
     * @param canPerform if operation can be performed
     */
    public void setCanPerform(boolean canPerform) {
        this.canPerform = canPerform;
    }

    /**
     * Both the name, through super.equals, and the canPerform flag must match.
     */
    public boolean equals(Object obj) {
        return (obj instanceof OperationSecurityDescriptor) && super.equals(obj)
                && (isCanPerform() == ((OperationSecurityDescriptor)obj).isCanPerform());
    }

    /**
     * Same rules as the field descriptor: same type, same name, and a null name on this side
     * throws NullPointerException.
     */
    AbstractSecurityDescriptor combine(
            AbstractSecurityDescriptor other, boolean usingUnion) throws RPMException {

        if (!(other instanceof OperationSecurityDescriptor)) {
            throw new RPMException(
                    "Cannot combine an object that is not a OperationSecurityDescriptor");
        }

        OperationSecurityDescriptor otherDescr = (OperationSecurityDescriptor)other;
        if (!getName().equals(otherDescr.getName())) {
            throw new RPMException(
                    "Cannot combine OperationSecurityDescriptor of different operations");
        }

        OperationSecurityDescriptor result = new OperationSecurityDescriptor();
        result.setName(getName());
        // Union gives perform rights when either side has them; intersection only when both do.
        if (usingUnion) {
            result.setCanPerform(isCanPerform() || otherDescr.isCanPerform());
        } else {
            result.setCanPerform(isCanPerform() && otherDescr.isCanPerform());
        }
        return result;
    }

}
