/*
 * Ties every write-related check on an Organizational container to the one
 * CanEditLocationOrganizations flag. Creating a child Organizational, deleting the container, and
 * writing its name, description or children fields all require that flag. Unlike the other
 * controllers in this package, no check here depends on who owns the record.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedOrganizationalSecurityController extends ResourceBasedContainerSecurityController {

/**
 * All three field entries below share this one array, so changing it changes the write rule for
 * every one of them.
 */
protected Integer[] writeSecurityFlags 			= new Integer[]{SecurityFlags.RESOURCE.CanEditLocationOrganizations };
    
    /**
     * {@inheritDoc}
     */	
	public Class getContainerClass() {
		return Organizational.class;
	}

    /**
     * {@inheritDoc}
     */				
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
		// Superclass entries are added first, so the entry put below under Organizational.class
		// replaces any superclass entry with that same key.
		super.generateCreationOperationMappingEntries(mappingEntryMap);
		CreationOperationMappingEntry creationInfo = null;
				
				creationInfo = new CreationOperationMappingEntry("create organizational", getContainerClass(),
								Organizational.class);
					creationInfo.securityFlag 	= SecurityFlags.RESOURCE.CanEditLocationOrganizations ;

				// Creation entries are keyed by the child class rather than by a name.
				mappingEntryMap.put(creationInfo.childrenClass, creationInfo );				
	}
	
    /**
     * {@inheritDoc}
     */  
	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() { 
		DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()); 
  		deletionEntry.securityFlag 		= SecurityFlags.RESOURCE.CanEditLocationOrganizations;
		return deletionEntry;  
	}
  	  

    /**
     * {@inheritDoc}
     */				
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		FieldMappingEntry fieldInfo = null;

		fieldInfo = new FieldMappingEntry("name", getContainerClass());
				// Only canWriteSecurityFlags is set on these entries; their read rules are not
				// changed here.
				fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new FieldMappingEntry("description", getContainerClass());
				fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
		fieldInfo = new FieldMappingEntry("children", getContainerClass());
				fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
								mappingEntryMap.put(fieldInfo.name, fieldInfo );
	}
	 
}
