/*
 * Marks fields of a ReqProIntegrationFolder container as read-only. applyReadOnlyRestrictions
 * first runs the inherited restrictions and then makes the name field read-only, so users cannot
 * rename these folders.
 */
package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.FieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;

/**
 * Field security descriptor handler for ReqProIntegrationFolder containers.
 */
public class ReqProIntegrationFolderFieldSecurityDescriptorHandler extends FieldSecurityDescriptorHandler
{
	/**
	 * Initialize the field security descriptor handler.
	 */
	public ReqProIntegrationFolderFieldSecurityDescriptorHandler()
	{
		super(ReqProIntegrationFolder.class);
	}


	/**
	 * @see FieldSecurityDescriptorHandler#applyReadOnlyRestrictions(ContainerSecurityDescriptor)
	 */
	protected void applyReadOnlyRestrictions(ContainerSecurityDescriptor containerDescr)
	{
		// The inherited restrictions run first, and the name restriction below is added after
		// them.
		super.applyReadOnlyRestrictions(containerDescr);

		setReadOnly(getFieldSecurityDescriptors(containerDescr), "name");
	}
}
