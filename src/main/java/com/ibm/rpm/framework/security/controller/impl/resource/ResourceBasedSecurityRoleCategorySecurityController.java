package com.ibm.rpm.framework.security.controller.impl.resource;

/**
 * Reuses the generic security role rules and changes only the container class to
 * SecurityRoleCategory.
 */
class ResourceBasedSecurityRoleCategorySecurityController extends ResourceBasedGenericSecurityRoleSecurityController
{

	/**
	 *
	 * @see ContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass()
	{
		// Loaded by name on first call and kept in securityRoleCategoryClass.
		return securityRoleCategoryClass == null ? securityRoleCategoryClass = loadClass("com.ibm.rpm.security.containers.SecurityRoleCategory") : securityRoleCategoryClass;
	}

    static Class securityRoleCategoryClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
