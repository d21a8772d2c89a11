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
		return com.ibm.rpm.security.containers.SecurityRole.class;
	}
}
