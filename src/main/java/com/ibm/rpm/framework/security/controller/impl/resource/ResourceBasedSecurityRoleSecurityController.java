/*
 * Applies the inherited generic security role rules to SecurityRole containers, changing only the
 * reported container class.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.security.containers.SecurityRole;

class ResourceBasedSecurityRoleSecurityController extends ResourceBasedGenericSecurityRoleSecurityController
{

	/**
	 *
	 * @see ContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass()
	{
		return SecurityRole.class;
	}

}
