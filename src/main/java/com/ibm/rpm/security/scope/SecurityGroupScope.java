/*
 * Extends RPMObjectScope with one nested SecurityGroupScope, read and replaced through a getter
 * and setter, so scopes can nest to any depth.
 */
package com.ibm.rpm.security.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class SecurityGroupScope extends RPMObjectScope{

    private SecurityGroupScope securityGroups;
    
    public SecurityGroupScope getSecurityGroups() {
        return securityGroups;
    }
    public void setSecurityGroups(SecurityGroupScope value) {
        this.securityGroups = value;
    }
}
