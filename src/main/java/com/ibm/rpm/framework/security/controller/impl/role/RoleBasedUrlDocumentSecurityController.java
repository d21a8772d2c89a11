/*
 * Extends the inherited document field rules with three UrlDocument fields. url gets a plain
 * FieldMappingEntry, while processLink and RUPLink use document-properties entries.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for UrlDocument object.
 */

class RoleBasedUrlDocumentSecurityController extends RoleBasedAbstractDocumentSecurityController
{

    /**
     * The class returned here is passed into every entry this controller creates.
     */
    public Class getContainerClass()
        {
        return UrlDocument.class;
        }

    /**
     * Generates information for field url and processLink and RUPLink
     * 
     * @param mappingEntryMap
     *            field info map
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Runs first so the parent document entries exist before the fields added below.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fi = null;

        // A bare entry with no flags attached here.
        fi = new FieldMappingEntry("url", this.getContainerClass());
        mappingEntryMap.put(fi.name, fi);

        // Both link fields share one entry type, unlike url.
        fi = new RoleBasedDocumentPropertiesMappingEntry("processLink", this.getContainerClass());
        mappingEntryMap.put(fi.name, fi);
        fi = new RoleBasedDocumentPropertiesMappingEntry("RUPLink", this.getContainerClass());
        mappingEntryMap.put(fi.name, fi);
    }
}
