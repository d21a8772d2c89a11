/*
 * Builds the resource-side security rules for Geographical containers: which permission governs
 * adding a child geography, deleting a geography and writing its fields. Each generate method
 * fills a map it is given or returns a single entry, and every rule it creates names the same
 * flag, CanEditLocationGeographies, so that one permission covers creation, deletion and all field
 * writes here.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Resource based implementation of security controller interface for the
 * Geographical container.
 */
class ResourceBasedGeographicalSecurityController extends ResourceBasedContainerSecurityController {
	/**
	 * One-element flag array assigned by reference to each field entry below, so all three entries
	 * share this single array object.
	 */
	protected Integer[] writeSecurityFlags = {SecurityFlags.RESOURCE.CanEditLocationGeographies};

    /** {@inheritDoc} */
    public Class getContainerClass() {
        return Geographical.class;
    }
	
	/** {@inheritDoc} */
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) 
	{
		// Base entries go in first, so the entry put below replaces any base entry stored under
		// the same child-class key, rather than being replaced by it.
		super.generateCreationOperationMappingEntries(mappingEntryMap);
		
		// creation of geographical children
		CreationOperationMappingEntry creationInfo = null;
		creationInfo = new CreationOperationMappingEntry(
			"create geographical",
			getContainerClass(),
            Geographical.class);
		creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGeographies;
		// The key is the child class, and since parent and child class are both Geographical, this
		// is the rule for adding a geography under another geography.
		mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

	}
    /** {@inheritDoc} */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGeographies;
        return deletionEntry;
    }

	
	
	/** {@inheritDoc} */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		
		// Field entries are keyed by name, and only write flags are set here; reading falls to the
		// default behaviour of FieldMappingEntry.
		FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry(
			"description", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags =  writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         
		
        fieldInfo = new FieldMappingEntry(
			"name", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags =  writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        fieldInfo = new FieldMappingEntry(
			"children", 
			getContainerClass());
        fieldInfo.canWriteSecurityFlags =  writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 	        
	}
}
