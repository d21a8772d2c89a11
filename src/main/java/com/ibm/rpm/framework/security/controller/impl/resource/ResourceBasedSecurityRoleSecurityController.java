package com.ibm.rpm.framework.security.controller.impl.resource;

/**
 * Reuses the generic security role rules and changes only the container class to SecurityRole.
 */
class ResourceBasedSecurityRoleSecurityController extends ResourceBasedGenericSecurityRoleSecurityController
{

	/**
	 *
	 * @see ContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass()
	{
		// Loaded by name on first call and kept in securityRoleClass.
		return securityRoleClass == null ? securityRoleClass = loadClass("com.ibm.rpm.security.containers.SecurityRole") : securityRoleClass;
	}

    static Class securityRoleClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
