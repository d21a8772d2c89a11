package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This class manages the security for Attribute object.
 * 
 * 
 * 
 */
public class ResourceBasedAttributeSecurityController extends ResourceBasedGenericAttributeSecurityController {

    /**
     * Returns the Attribute class in place of the parent's container class, so each controller
     * reports its own container.
     */
    public Class getContainerClass() {
        return Attribute.class;
    }

    /**
     * The super call comes first so that a field named here overrides a parent entry with the same
     * name.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // inputType takes the same read and write flags as the inherited fields.
        fieldInfo = new FieldMappingEntry("inputType", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
