/*
 * Read and write checks for an organizational assignment field, decided by whether the owning
 * resource is the requesting user. Both methods load the parent through
 * SecurityControllerUtil.loadParent. They then check the Personal flag for the user's own resource
 * and the Resource flag for anyone else's, with the view or edit error message to match.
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

class ResourceBasedOrganizationalAssignmentMappingEntry extends FieldMappingEntry {
	
	public ResourceBasedOrganizationalAssignmentMappingEntry(String fieldName, Class container) {
		super(fieldName, container);
	}
	
	public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// Any parent that is not a Resource, including null, makes this method return
		// UNDEFINED_RESULT rather than test a flag.
		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
		
		if (parent instanceof Resource) {
			// The null test on the parent ID comes first, so a resource with no ID is always
			// judged by the general CanViewResourceOrganizationGroupGeographical flag, never the
			// personal one.
			if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
				return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical
					,securityFlags, getViewErrorMessage(),rpmObject.getClass());
			}
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical
					,securityFlags, getViewErrorMessage(),rpmObject.getClass());
		}
		return SecurityValidationResult.UNDEFINED_RESULT;
	}
	
	public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
			
			if (parent instanceof Resource) {
				// Mirrors canRead but maps to the edit flags and the edit error message, so read
				// and write rights on this field are granted separately.
				if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical
						,securityFlags, getEditErrorMessage(), rpmObject.getClass());
				}		
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical
				,securityFlags, getEditErrorMessage(), rpmObject.getClass());
		} 
		        
		return SecurityValidationResult.UNDEFINED_RESULT;
	}	
}
