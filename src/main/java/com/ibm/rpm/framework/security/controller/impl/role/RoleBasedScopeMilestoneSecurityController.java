package com.ibm.rpm.framework.security.controller.impl.role;

/**
 * Role-based security for scope milestones: the rules of RoleBasedAbstractScopeTaskSecurityController for this container class.
 */
class RoleBasedScopeMilestoneSecurityController extends RoleBasedAbstractScopeTaskSecurityController {

    static Class scopeMilestoneClass;

    public Class getContainerClass() {
        return scopeMilestoneClass == null ? (scopeMilestoneClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeMilestone")) : scopeMilestoneClass;
    }
}
