/*
 * Applies the inherited generic security role rules to SecurityRoleCategory containers by
 * reporting that class as its container.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.security.containers.SecurityRoleCategory;

class ResourceBasedSecurityRoleCategorySecurityController extends ResourceBasedGenericSecurityRoleSecurityController
{

	/**
	 *
	 * @see ContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass()
	{
		return SecurityRoleCategory.class;
	}

}
