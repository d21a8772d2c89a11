package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the UrlDocument container, built on the abstract document controller.
 */
class ResourceBasedUrlDocumentSecurityController extends
        ResourceBasedAbstractDocumentSecurityController {

    static Class urlDocumentClass;

    public Class getContainerClass() {
        return urlDocumentClass == null ? urlDocumentClass = findClass(
                "com.ibm.rpm.document.containers.UrlDocument") : urlDocumentClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited document fields come first; the keys below replace any same-named inherited
        // entries.
        super.generateFieldMappingEntries(mappingEntryMap);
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

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
