/*
 * Security controller for IndustryExperience containers on the resource side. It registers three
 * fields, each guarded by ResourceBasedIndustryExperienceMappingEntry, so whether a field can be
 * read or written depends on whether the parent resource is the signed-in user. It also supplies a
 * view rule that applies the same ownership test to viewing the record as a whole. No write flags
 * are set on these fields, because the entry class decides writes in its own canWrite.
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
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * Resource based implementation of security controller interface for the
 * IndustryExperience container.
 */
class ResourceBasedIndustryExperienceSecurityController extends ResourceBasedContainerSecurityController
{
    /** {@inheritDoc} */
    public Class getContainerClass() {
        return IndustryExperience.class;
    }
	
	/** {@inheritDoc} */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		
		FieldMappingEntry fieldInfo = null;
        // All three entries use the same ownership-based class and differ only in name, so a new
        // field needs this class to be checked by the same rule.
        fieldInfo = new ResourceBasedIndustryExperienceMappingEntry(
			"industry", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 

        fieldInfo = new ResourceBasedIndustryExperienceMappingEntry(
			"classification", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
				
        fieldInfo = new ResourceBasedIndustryExperienceMappingEntry(
			"proficiency", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
	}
				
    /** {@inheritDoc} */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        // Anonymous subclass that overrides canPerform, so viewing depends on whose record it is
        // rather than on one fixed flag.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass()) {

            public SecurityValidationResult canPerform(RPMObject rpmObject,
                    CombinedSecurityFlags flags, MessageContext context) {
                // Unlike the field entries, which call SecurityControllerUtil.loadParent, this
                // check takes the parent already set on the object; if none is set, instanceof
                // fails and the result is UNDEFINED_RESULT.
                RPMObject parent = rpmObject.getParent();
                if (parent instanceof Resource) {
                    // When the user's ID equals the parent resource's ID, the check needs
                    // CanViewPersonalBackground; a different ID, or a parent ID of null, leads to
                    // CanViewResourceBackground.
                    if (( parent.getID() != null) && context.getUser().getID().equals(parent.getID())) {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, 
                                flags, getErrorMessage(), rpmObject.getClass());
                    }
                    else {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, 
                                flags, getErrorMessage(), rpmObject.getClass());
                    }
                } 
                else {
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }	
            }
        };
        return viewEntry;
    }
}
