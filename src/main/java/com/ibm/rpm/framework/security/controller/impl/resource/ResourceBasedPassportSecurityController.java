/*
 * Secures the passport container of a resource. The hasValidPassport and visas fields are checked
 * by ResourceBasedPassportMappingEntry, and viewing the container by an anonymous view entry. Both
 * use the background flag pair: personal when the owning Resource is the requesting user, general
 * otherwise. Viewing the passport therefore follows the same owner rule as reading its fields.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedPassportSecurityController extends ResourceBasedContainerSecurityController {

    /**
     * {@inheritDoc}
     */	
	public Class getContainerClass() {
		return Passport.class;
	}

    /**
     * {@inheritDoc}
     */				
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		FieldMappingEntry fieldInfo = null;

		// Both fields use the same mapping entry class, so they follow identical read and write
		// rules.
		fieldInfo = new ResourceBasedPassportMappingEntry("hasValidPassport", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedPassportMappingEntry("visas", getContainerClass());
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
					// The parent comes from the object itself rather than from
					// SecurityControllerUtil.loadParent as in the field entries. A null parent
					// ends in UNDEFINED_RESULT.
					if (parent instanceof Resource) {
						// A null parent ID skips the personal branch and is checked against
						// CanViewResourceBackground.
						if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
							return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, 
							securityFlags, getErrorMessage(), rpmObject.getClass());
						}
								return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, 
							securityFlags, getErrorMessage(), rpmObject.getClass());
					}
								return SecurityValidationResult.UNDEFINED_RESULT;		
				}
		};					
		return viewEntry;
	}
	 
}
