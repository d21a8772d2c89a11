package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.GenericSecurityRole;

import java.util.Map;

/**
 * Security controller for GenericSecurityRole. Creation, deletion and every mapped field are all
 * gated by the single CanEditWBSSecurity flag.
 */
class ResourceBasedGenericSecurityRoleSecurityController extends  ResourceBasedContainerSecurityController{
    /**
     * This is a shared array instance. Every field entry below references it rather than holding a
     * copy, so changing an element affects all of them.
     */
    protected Integer[] writeSecurityFlags = new Integer[] {  
            SecurityFlags.RESOURCE.CanEditWBSSecurity 
    };
    
    
    /**
     * Retrieves the relevant container class to this security controller
     * 
     * @return the relevant container class
     */
    public Class getContainerClass() {
        return GenericSecurityRole.class;
    }

    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Creation entries are keyed by child class, not by name. A second entry with the same
        // childrenClass replaces the first.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        
        CreationOperationMappingEntry creationInfo = null;
        creationInfo =
            new CreationOperationMappingEntry("create security roles and security roles categories",
                                              getContainerClass(), 
                                              GenericSecurityRole.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditWBSSecurity;
        // Child roles of a role are checked against CanEditWBSSecurity, the same flag used for
        // deletion and field writes.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }
    
    
    
    /**
     * Creates an operation mapping entry for containers removal operations and returns it
     * 
     * @return the generated mapping entry
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // A plain DeletionOperationMappingEntry with a fixed flag is enough here, because deletion
        // does not depend on the object's state.
        DeletionOperationMappingEntry deletionEntry =
                new DeletionOperationMappingEntry(getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditWBSSecurity;
        
        return deletionEntry;        
    }
    

    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {        
        // The superclass is not called, so only these two fields are mapped for this container.
        // Inherited field entries are not added.
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);    
        fieldInfo = new FieldMappingEntry("securityRoles", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
    
}
