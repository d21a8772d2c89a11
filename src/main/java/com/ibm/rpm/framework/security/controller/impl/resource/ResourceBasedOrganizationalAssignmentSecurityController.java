/*
 * Controls deletion, viewing and the single organizational field of an organizational assignment
 * that belongs to a resource. Each check looks at the owning Resource and picks the Personal flag
 * for the requesting user's own record, or the Resource flag otherwise. The field check is handed
 * to ResourceBasedOrganizationalAssignmentMappingEntry. Deletion reuses the edit flags, so the
 * same flag that allows editing the assignment allows deleting it. Deletion loads the parent
 * through SecurityControllerUtil.loadParent, while the view check reads the parent already
 * attached to the object.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedOrganizationalAssignmentSecurityController extends ResourceBasedContainerSecurityController {

    /**
     * {@inheritDoc}
     */	
	public Class getContainerClass() {
		return OrganizationalAssignment.class;
	}

    /**
     * {@inheritDoc}
     */	
	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() { 
		DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
			public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
				RPMObject parent = SecurityControllerUtil.loadParent(messageContext,rpmObject);
				
				if (parent instanceof Resource) {
					// Deletion is decided by the edit flags: the personal one when the parent
					// resource's ID equals the user's ID, the general one otherwise.
					if(parent.getID().equals(messageContext.getUser().getID())){
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, securityFlags, getErrorMessage(),
							rpmObject.getClass());										
					}
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, securityFlags, getErrorMessage(),
							rpmObject.getClass());
				}
		        // A parent that is not a Resource gives UNDEFINED_RESULT, so this entry neither
		        // grants nor denies the deletion.
		        return SecurityValidationResult.UNDEFINED_RESULT;
			}
			};
			return deletionEntry;  
	}
  	  

    /**
     * {@inheritDoc}
     */				
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		FieldMappingEntry fieldInfo = null;

		// Only the organizational field is mapped, keyed by its name; its read and write rules
		// live in the mapping entry class.
		fieldInfo = new ResourceBasedOrganizationalAssignmentMappingEntry("organizational", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
	}
	
    /**
     * {@inheritDoc}
     */	
	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		
	ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass()) {		
	public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		//Attempt to access the parent
		RPMObject parent = rpmObject.getParent();
			// A non-Resource or null parent skips both flag checks and ends in UNDEFINED_RESULT.
			if(parent instanceof Resource){
				// A parent with a null ID skips the personal branch and is checked against
				// CanViewResourceOrganizationGroupGeographical.
				if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical, 
					securityFlags, getErrorMessage(), rpmObject.getClass());
				}
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical, 
						securityFlags, getErrorMessage(), rpmObject.getClass());
			}
					return SecurityValidationResult.UNDEFINED_RESULT;		
		}
		};			
		return viewEntry;
	}
	 
}
