package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.scopemanagement.containers.ScopeTask;

/**
 * Role-based security for scope tasks: the rules of RoleBasedAbstractScopeTaskSecurityController for this container class.
 */
class RoleBasedScopeTaskSecurityController extends RoleBasedAbstractScopeTaskSecurityController {

    /**
     * The inherited rules are applied to the class this returns.
     */
    public Class getContainerClass() {
        return ScopeTask.class;
    }
}
