/*
 * Read and write checks for a passport field, decided by whether the owning resource is the
 * requesting user. Both methods load the parent through SecurityControllerUtil.loadParent. They
 * then test a personal background flag for the user's own resource and a general resource
 * background flag otherwise. View and edit use separate flags and separate error messages.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

class ResourceBasedPassportMappingEntry extends FieldMappingEntry {
	
	public ResourceBasedPassportMappingEntry(String fieldName, Class container) {
		super(fieldName, container);
	}
	
	public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
		
		// A null or non-Resource parent yields UNDEFINED_RESULT instead of a flag check.
		if (parent instanceof Resource) {
			// For example, if the parent resource's ID equals the user's ID,
			// CanViewPersonalBackground decides. A null parent ID, or another user's resource,
			// goes to CanViewResourceBackground.
			if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground
					,securityFlags, getViewErrorMessage(),rpmObject.getClass());
			}
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground
					,securityFlags, getViewErrorMessage(),rpmObject.getClass());
		}
		return SecurityValidationResult.UNDEFINED_RESULT;
	}
	
	public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
			if (parent instanceof Resource) {
				if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
					// The edit path uses the same owner test with CanEditPersonalBackground and
					// CanEditResourceBackground.
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalBackground
						,securityFlags, getEditErrorMessage(), rpmObject.getClass());
				}
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceBackground
						,securityFlags, getEditErrorMessage(), rpmObject.getClass());
		} 
		        
		return SecurityValidationResult.UNDEFINED_RESULT;
	}	
}
