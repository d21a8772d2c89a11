/*
 * Defines which GenericDocument fields a resource-based security controller maps.
 * getContainerClass supplies the class that each entry is built with. generateFieldMappingEntries
 * first lets the parent controller fill the shared map and then adds this container's own entries,
 * so the order of the calls decides which entry wins when two share a name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.GenericDocument;

import java.util.Map;

/**
 * Extends the document element controller, so the entries that controller's
 * generateFieldMappingEntries adds go into the map before the ones added here; the class is
 * package-private and visible only inside this package.
 */
class ResourceBasedGenericDocumentSecurityController extends ResourceBasedDocumentElementSecurityController {
    
    /**
     * Retrieves the relevant container class to this security controller
     * 
     * @return the relevant container class
     */
    public Class getContainerClass() {
        // Every mapping entry below is built through a call to getContainerClass rather than with
        // this literal, so a subclass that overrides this method changes the class recorded in all
        // of them.
        return GenericDocument.class;
    }

    
    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {                
        // Runs first so the inherited entries are already in the map; any entry added below whose
        // name matches an inherited one replaces it, because Map.put keeps only the last value
        // stored for a key.
        super.generateFieldMappingEntries(mappingEntryMap);
        
        // One local variable is reused for every entry; each put stores the newly built object, so
        // reassigning the local leaves the values already in the map untouched.
        ResourceBasedDocumentElementMappingEntry fieldInfo = null;
        
        // Adds twenty-three document fields, each keyed by the entry's own name field. No security
        // flag is assigned to these entries here, so any check they make comes from the entry
        // class itself. Putting the same name twice would keep only the later entry.
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("elementSecurityType", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("parentSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("lastUpdated", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("hostName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("documentStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("documentSize", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("templateSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("wbsSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("creationDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("documentCompressedSize", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("author", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("workflowCollaborationDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("workflowProcessesAvailable", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("checkoutFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("customFieldAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("lastCheckedOutBy", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("visibleAtParent", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("locked", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("attributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("documentBlobDetails", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("hasAttachment", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
