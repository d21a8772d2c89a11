/*
 * Marks fields of a ReqProRequirement container as read-only. applyReadOnlyRestrictions runs the
 * inherited restrictions and turns off editing on one RTF field descriptor when it is present. It
 * then makes the name field read-only.
 */
package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.util.FieldSecurityDescriptorHandler;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;

/**
 * Field security descriptor handler for ReqProRequirement containers.
 */
public class ReqProRequirementFieldSecurityDescriptorHandler extends FieldSecurityDescriptorHandler
{
	/**
	 * Initialize the field security descriptor handler.
	 */
	public ReqProRequirementFieldSecurityDescriptorHandler()
	{
		super(ReqProRequirement.class);
	}


	/**
	 * @see FieldSecurityDescriptorHandler#applyReadOnlyRestrictions(ContainerSecurityDescriptor)
	 */
	protected void applyReadOnlyRestrictions(ContainerSecurityDescriptor containerDescr)
	{
		super.applyReadOnlyRestrictions(containerDescr);

		// The RTF descriptors are kept apart from the plain field descriptors, so this one is
		// looked up in its own map by the key SecuredFields.INTEGERS[1].
		FieldSecurityDescriptor rtfSecurityDescr = 
			(FieldSecurityDescriptor) containerDescr.getRTFSecurityDescriptors().get(SecuredFields.INTEGERS[1]);

		// The map may have no entry for that key. In that case the RTF step is skipped and only
		// the name restriction below applies.
		if (rtfSecurityDescr != null)
		{
			rtfSecurityDescr.setCanEdit(false);
		}

		setReadOnly(getFieldSecurityDescriptors(containerDescr), "name");
	}
}
