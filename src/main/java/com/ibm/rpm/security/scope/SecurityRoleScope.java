/*
 * Extends RPMObjectScope with a nested SecurityRoleScope held in one field; the setter replaces
 * it, and null leaves no nested scope.
 */
package com.ibm.rpm.security.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class SecurityRoleScope extends RPMObjectScope{

    private SecurityRoleScope securityRoles;        
    
    public SecurityRoleScope getSecurityRoles(){
        return this.securityRoles;
    }
    public void setSecurityRoles(SecurityRoleScope value){
        this.securityRoles = value;
    }
}
