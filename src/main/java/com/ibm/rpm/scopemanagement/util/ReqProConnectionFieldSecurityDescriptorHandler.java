/*
 * Marks fields of a ReqProConnection container as read-only when the security descriptor is built.
 * applyReadOnlyRestrictions first applies the inherited restrictions and then makes the reqProID
 * field read-only.
 */
package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.FieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;

/**
 * Field security descriptor handler for ReqProConnection containers.
 */
public class ReqProConnectionFieldSecurityDescriptorHandler extends FieldSecurityDescriptorHandler
{
	/**
	 * Initialize the field security descriptor handler.
	 */
	public ReqProConnectionFieldSecurityDescriptorHandler()
	{
		super(ReqProConnection.class);
	}


	/**
	 * @see FieldSecurityDescriptorHandler#applyReadOnlyRestrictions(ContainerSecurityDescriptor)
	 */
	protected void applyReadOnlyRestrictions(ContainerSecurityDescriptor containerDescr)
	{
		// The inherited restrictions are applied first, and this override only adds one more
		// read-only field after them.
		super.applyReadOnlyRestrictions(containerDescr);

		setReadOnly(getFieldSecurityDescriptors(containerDescr), "reqProID");
	}
}
