package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;

/**
 * Role-based security for scope element schedule dates: the rules of RoleBasedScheduleDateSecurityController for this container class.
 */
class RoleBasedScopeScheduleDateSecurityController extends RoleBasedScheduleDateSecurityController {

    /**
     * The inherited rules are applied to the class this returns.
     */
    public Class getContainerClass() {
        return ScopeScheduleDate.class;
    }
}
