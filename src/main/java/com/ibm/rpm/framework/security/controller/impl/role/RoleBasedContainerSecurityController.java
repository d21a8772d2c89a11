/*
 * Base for role-based container security controllers: child controllers are resolved through
 * RoleBasedSecurityControllerImpl, and all subclasses share one category identifier.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;

abstract class RoleBasedContainerSecurityController extends ContainerSecurityController {

    protected ContainerSecurityController getContainerSecurityController(Class rpmObjectClass) {
        return RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(rpmObjectClass);
    }
    
    /**
     * Returns the abstract base class itself, so every subclass reports the same category.
     */
    public Object getCategoryIdentifier() {
        return RoleBasedContainerSecurityController.class;
    }

}
