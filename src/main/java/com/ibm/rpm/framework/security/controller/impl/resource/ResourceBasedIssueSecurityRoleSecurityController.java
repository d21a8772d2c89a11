/*
 * Adds the permission fields specific to IssueSecurityRole on top of the field rules inherited
 * from the scope security role controller. Every field added here gets the same inherited
 * writeSecurityFlags array, so writing type or any of the canView and canEdit fields needs
 * whatever flags the base class places in that array.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.IssueSecurityRole;

import java.util.Map;

/**
 * Resource based implementation of security controller interface for the
 * IssueSecurityRole container.
 */
class ResourceBasedIssueSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController
{
    /** {@inheritDoc} */
    public Class getContainerClass() {
        return IssueSecurityRole.class;
    } 
	
	/** {@inheritDoc} */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {

        // Base fields are registered first; since the map is keyed by field name, any entry below
        // whose name the base already used replaces the base entry.
        super.generateFieldMappingEntries(mappingEntryMap);
        
		FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry(
			"type",
			getContainerClass());
        // The array comes from the base class and is shared by reference, so all seven fields in
        // this method are guarded by one flag set.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// The next six entries follow the same pattern as type and differ only in field name, so a
		// further permission field is added the same way.
		fieldInfo = new FieldMappingEntry(
			"canEditIssueRTFs", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"canViewOccurredDateTime", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"canEditTimesReassigned", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"canViewTimesReassigned", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"canViewIssueRTFs", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"canEditOccurredDateTime", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         
        
	}				
}
