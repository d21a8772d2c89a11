package com.ibm.rpm.framework.security.controller.impl.role;

/**
 * Role-based security for scope element schedule dates: the rules of RoleBasedScheduleDateSecurityController for this container class.
 */
class RoleBasedScopeScheduleDateSecurityController extends RoleBasedScheduleDateSecurityController {

    static Class scopeScheduleDateClass;

    public Class getContainerClass() {
        return scopeScheduleDateClass == null ? (scopeScheduleDateClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate")) : scopeScheduleDateClass;
    }
}
