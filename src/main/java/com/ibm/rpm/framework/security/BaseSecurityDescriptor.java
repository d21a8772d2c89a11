package com.ibm.rpm.framework.security;

/**
 * Class which is extended by all atomic security descriptors, it represents description
 * of rights for one field or one operation, field and operation names are passed to this class
 * and the one class serves both types of atomic security descriptors
 */
public abstract class BaseSecurityDescriptor extends AbstractSecurityDescriptor {

    private String name;

    // Return field name or operatior name 
    public String getName() {
        return name;
    }

    // Set field name or operatior name 
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hashes only the name, so it stays consistent with equals in this class and with subclasses
     * that compare more fields but keep the same name.
     */
    public int hashCode() {
        return name != null ? name.hashCode() : BaseSecurityDescriptor.class.hashCode();
    }

    /**
     * Two descriptors with null names are equal; the mixed null and non-null case is unequal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof BaseSecurityDescriptor) {
            return (name == null && ((BaseSecurityDescriptor)obj).name == null)
                    || (name != null && name.equals(((BaseSecurityDescriptor)obj).name));
        } else {
            return false;
        }
    }

}
