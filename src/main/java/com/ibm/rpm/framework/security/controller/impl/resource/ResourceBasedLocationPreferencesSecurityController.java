/*
 * Decides who may see and change the location preferences attached to a resource. Six preference
 * fields are registered, each with its own ResourceBasedLocationPreferencesMappingEntry, so that
 * entry class makes their read and write checks. Viewing the container as a whole goes through an
 * anonymous view entry. It compares the requesting user's ID with the ID of the owning Resource,
 * then picks either the personal or the general background flag.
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
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedLocationPreferencesSecurityController extends ResourceBasedContainerSecurityController {

    /**
     * {@inheritDoc}
     */	
	public Class getContainerClass() {
		return LocationPreferences.class;
	}

    /**
     * {@inheritDoc}
     */				
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		// Each entry is put under its own field name, so a later put with the same name would
		// replace an earlier one; the six names here are all distinct.
		FieldMappingEntry fieldInfo = null;

		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("relocateLocations", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("acceptableTravelDuration", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("willingtoTravel", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("acceptableRelocateDuration", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("willingtoRelocate", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new ResourceBasedLocationPreferencesMappingEntry("travelLocations", getContainerClass());
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
	}
	
    /**
     * {@inheritDoc}
     */	
	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass()) {		
			public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
				// The view check reads the parent already attached to the object instead of going
				// through SecurityControllerUtil.loadParent, as the field entries do. A null
				// parent fails the instanceof test below and yields UNDEFINED_RESULT.
				RPMObject parent = rpmObject.getParent();
				if (parent instanceof Resource) {
					// A user viewing their own resource is checked against
					// CanViewPersonalBackground. A parent with a null ID, or one belonging to
					// someone else, falls through to CanViewResourceBackground.
					if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, securityFlags, getErrorMessage(),
							rpmObject.getClass());
					}
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, securityFlags, getErrorMessage(),
							rpmObject.getClass());
					
				}
				return SecurityValidationResult.UNDEFINED_RESULT;
			}
		};					
		return viewEntry;
	}
	
}
