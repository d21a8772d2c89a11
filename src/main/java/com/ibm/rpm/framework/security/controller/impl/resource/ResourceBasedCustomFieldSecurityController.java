/*
 * Extends the generic custom field rules for custom fields themselves, giving inputType,
 * securityGroup, datafieldCategory and defaultValue the inherited write flags after the superclass
 * entries are in place.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedCustomFieldSecurityController</code> class is the extension of 
 * ResourceBasedGenericCustomFieldSecurityController.
 * 
 */
class ResourceBasedCustomFieldSecurityController extends
        ResourceBasedGenericCustomFieldSecurityController {

    public Class getContainerClass() {
        return CustomField.class;
    }

    /**
     * Each put is keyed by field name, so these entries override any superclass entry for the same
     * field.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("inputType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // Changing securityGroup changes which group flag
        // ResourceBasedCustomFieldAssignmentMappingEntry applies to this field's assignment
        // values.
        fieldInfo = new FieldMappingEntry("securityGroup", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("datafieldCategory", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("defaultValue", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
