/*
 * Adds three URL-related fields to the inherited document mapping for UrlDocument containers. It
 * uses the document-specific entry type ResourceBasedDocumentElementMappingEntry instead of a
 * plain FieldMappingEntry.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedUrlDocumentSecurityController extends
        ResourceBasedAbstractDocumentSecurityController {

    public Class getContainerClass() {
        return UrlDocument.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        // No canWriteSecurityFlags is assigned to these entries, so any rules for them come from
        // the document entry type itself rather than from this method.
        FieldMappingEntry fieldInfo = null;
        //this map contains key (field name) - > value (entry)
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("url", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("processLink",
                getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("RUPLink", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
