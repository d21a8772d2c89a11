package com.ibm.rpm.framework.security.controller.impl.role;

/**
 * Role-based security for scope tasks: the rules of RoleBasedAbstractScopeTaskSecurityController for this container class.
 */
class RoleBasedScopeTaskSecurityController extends RoleBasedAbstractScopeTaskSecurityController {

    static Class scopeTaskClass;

    public Class getContainerClass() {
        return scopeTaskClass == null ? (scopeTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeTask")) : scopeTaskClass;
    }
}
