package com.ibm.rpm.security.managers;

/**
 * Pairs a security role type value with the role class it belongs to; both fields are kept exactly
 * as given, and null is allowed.
 */
public class SecurityRoleTypeMapping {

    private Class securityRole = null;
    private Object securityRoleType = null;

    /**
     * Creates a new instance of SecurityRoleTypeMapping
     * @param type object with security role type
     * @param clazz security role class
     */
    public SecurityRoleTypeMapping(Object type, Class clazz) {
        // The constructor takes the type first and the class second, the reverse of the field
        // order, so swapped arguments still compile because type is an Object.
        this.securityRole = clazz;
        this.securityRoleType = type;
    }

    /**
     * Getter for property securityRole.
     * @return Value of property securityRole.
     */
    public Class getSecurityRole() {
        return securityRole;
    }

    /**
     * Setter for property securityRole.
     * @param securityRole New value of property securityRole.
     */
    public void setSecurityRole(Class securityRole) {
        this.securityRole = securityRole;
    }

    /**
     * Getter for property securityRoleType.
     * @return Value of property securityRoleType.
     */
    public Object getSecurityRoleType() {
        return securityRoleType;
    }

    /**
     * Setter for property securityRoleType.
     * @param securityRoleType New value of property securityRoleType.
     */
    public void setSecurityRoleType(Object securityRoleType) {
        this.securityRoleType = securityRoleType;
    }

}
