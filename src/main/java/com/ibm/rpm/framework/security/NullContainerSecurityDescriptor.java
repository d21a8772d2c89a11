package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

/**
 * Null object representing the container security descriptor with rights which algebraically
 * represents empty set of rights. All rights are allowed, container can be deleted, all fields
 * can be viewed, edited and so on. It lets the security descriptor algebra be consistent.
 */
public final class NullContainerSecurityDescriptor extends ContainerSecurityDescriptor {

    /**
     * Creates instance with passed container rpmObjectId
     * @param rpmObjectId of container 
     */
    public NullContainerSecurityDescriptor(final String rpmObjectId) {
        super(rpmObjectId);
        super.setCanDelete(true);
    }
    
    /**
     * Returning the other operand unchanged makes the null descriptor neutral for both union and
     * intersection.
     */
    AbstractSecurityDescriptor combine(
            AbstractSecurityDescriptor other, boolean usingUnion) throws RPMException {

        return other;
    }

    /**
     * Equality uses only the rpmObjectId and only matches another null descriptor, so a plain
     * container with the same id is unequal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof NullContainerSecurityDescriptor) {
            NullContainerSecurityDescriptor other = (NullContainerSecurityDescriptor)obj;
            return getRpmObjectId().equals(other.getRpmObjectId());
        }
        return false;
    }

}
