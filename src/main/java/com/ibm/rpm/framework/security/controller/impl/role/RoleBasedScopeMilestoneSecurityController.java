package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;

/**
 * Role-based security for scope milestones: the rules of RoleBasedAbstractScopeTaskSecurityController for this container class.
 */
class RoleBasedScopeMilestoneSecurityController extends RoleBasedAbstractScopeTaskSecurityController {

    /**
     * The inherited rules are applied to the class this returns.
     */
    public Class getContainerClass() {
        return ScopeMilestone.class;
    }
}
