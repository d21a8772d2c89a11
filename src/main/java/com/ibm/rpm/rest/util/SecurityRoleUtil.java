/*
 * Answers view and edit checks for one field against a container's security descriptor, looking up
 * the field's FieldSecurityDescriptor by field name.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.metadata.model.Field;

import java.util.Map;

/**
 * Utilities to help with security role design
 *
 *
 */
public class SecurityRoleUtil
{
	public static boolean canViewField(Field field, ContainerSecurityDescriptor securityDescriptor) 
	{
		return getSecurityRight(field, securityDescriptor, SecurityRightType.CAN_VIEW);
	}
	
	public static boolean canEditField(Field field, ContainerSecurityDescriptor securityDescriptor)
	{
		return getSecurityRight(field, securityDescriptor, SecurityRightType.CAN_EDIT);
	}
	
	/**
	 * Defaults to true when no descriptor is given or the field has no entry, and for codes such
	 * as CAN_ADD that are not interpreted here; a descriptor without a field map throws
	 * IllegalArgumentException.
	 */
	private static boolean getSecurityRight(Field field, ContainerSecurityDescriptor securityDescriptor, int rightType)
	{
		boolean result = true;
		if (securityDescriptor != null) {
			Map fieldDescriptors = securityDescriptor.getFieldSecurityDescriptors();
			if (fieldDescriptors == null) {
				throw new IllegalArgumentException("Cannot get security descriptor for: "
						+ field);
			}
			FieldSecurityDescriptor fieldDescriptor = (FieldSecurityDescriptor) fieldDescriptors
					.get(field.getName());

			if (fieldDescriptor != null) {
				if (rightType == SecurityRightType.CAN_VIEW) {
					result = fieldDescriptor.isCanView();
				} else if (rightType == SecurityRightType.CAN_EDIT) {
					result = fieldDescriptor.isCanEdit();
				}
			}
		}
		return result;
	}
}
