/*
 * Security controller for LanguageProficiency containers on the resource side. Five fields are
 * registered, and each is guarded by ResourceBasedLanguageProficiencyMappingEntry, whose canRead
 * and canWrite choose personal or general background flags by comparing the parent resource with
 * the signed-in user. A view rule built here applies the same comparison to viewing the record as
 * a whole, so field access and record visibility follow one ownership rule. The fields get no
 * write flags of their own, because the entry class makes the write decision.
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
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * Resource based implementation of security controller interface for the
 * LanguageProficiency container.
 */
class ResourceBasedLanguageProficiencySecurityController extends ResourceBasedContainerSecurityController
{
    /** {@inheritDoc} */
    public Class getContainerClass() {
        return LanguageProficiency.class;
    }
	
	/** {@inheritDoc} */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		
		FieldMappingEntry fieldInfo = null;
        // The five entries are identical apart from the field name; a field added without this
        // entry class would not be checked against the parent resource.
        fieldInfo = new ResourceBasedLanguageProficiencyMappingEntry(
			"language", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 

        fieldInfo = new ResourceBasedLanguageProficiencyMappingEntry(
			"writeLevel", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 

        fieldInfo = new ResourceBasedLanguageProficiencyMappingEntry(
			"defaultLanguage", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 

        fieldInfo = new ResourceBasedLanguageProficiencyMappingEntry(
			"speakLevel", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 

        fieldInfo = new ResourceBasedLanguageProficiencyMappingEntry(
			"readLevel", 
			getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
	}
				
    /** {@inheritDoc} */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        // The view check is an anonymous subclass whose canPerform replaces any fixed-flag
        // behaviour with the ownership test below.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass()) {

            public SecurityValidationResult canPerform(RPMObject rpmObject,
                    CombinedSecurityFlags flags, MessageContext context) {
                // This uses the parent already set on the object, not
                // SecurityControllerUtil.loadParent as the field entries do; without a parent set,
                // the result is UNDEFINED_RESULT.
                RPMObject parent = rpmObject.getParent();
                if (parent instanceof Resource) {
                    // If the user's ID equals the parent resource's ID, CanViewPersonalBackground
                    // is required; a different ID or a parent ID of null means
                    // CanViewResourceBackground is required.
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
