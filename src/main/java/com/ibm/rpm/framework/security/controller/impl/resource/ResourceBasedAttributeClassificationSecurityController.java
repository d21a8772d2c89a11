/*
 * Declares the security mapping for AttributeClassification containers on top of the generic
 * attribute controller. Each generate method first lets the parent fill the shared map and then
 * adds its own entries. A later put replaces an earlier one with the same key, so an entry added
 * here overrides a parent entry for that key. Creation entries are keyed by child class, and field
 * entries by field name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This class manages the security for AttributeClassification object.
 * 
 * 
 * 
 */
public class ResourceBasedAttributeClassificationSecurityController
        extends ResourceBasedGenericAttributeSecurityController {

    public Class getContainerClass() {
        return AttributeClassification.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        // Creating a GenericAttribute under a classification requires CanEditAttributeAdmin. The
        // entry is keyed by GenericAttribute.class, so it replaces any creation entry the parent
        // put for that child class.
        creationInfo = new CreationOperationMappingEntry(
                "create attribute, attribute category and attribute classification", getContainerClass(),
                GenericAttribute.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // selectType and attributes reuse the inherited read and write flag arrays instead of
        // defining new ones.
        fieldInfo = new FieldMappingEntry("selectType", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("attributes", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
