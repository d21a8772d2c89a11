/*
 * Marks fields of a ReqProScopeFolder container as read-only. applyReadOnlyRestrictions runs the
 * inherited restrictions first and then makes the name field read-only.
 */
package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.FieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

/**
 * Field security descriptor handler for ReqProScopeFolder containers.
 */
public class ReqProScopeFolderFieldSecurityDescriptorHandler extends FieldSecurityDescriptorHandler
{
	/**
	 * Initialize the field security descriptor handler.
	 */
	public ReqProScopeFolderFieldSecurityDescriptorHandler()
	{
		super(ReqProScopeFolder.class);
	}


	/**
	 * @see FieldSecurityDescriptorHandler#applyReadOnlyRestrictions(ContainerSecurityDescriptor)
	 */
	protected void applyReadOnlyRestrictions(ContainerSecurityDescriptor containerDescr)
	{
		// The inherited restrictions are applied first, and the name field is added after them.
		super.applyReadOnlyRestrictions(containerDescr);

		setReadOnly(getFieldSecurityDescriptors(containerDescr), "name");
	}
}
