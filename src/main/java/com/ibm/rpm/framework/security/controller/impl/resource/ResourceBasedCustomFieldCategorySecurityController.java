/*
 * Extends the generic custom field rules for custom field categories: creating a
 * GenericCustomField child requires CanEditCustomFieldsAdmin, and writing the children field uses
 * the inherited write flags. Superclass entries are generated first, so an entry here with the
 * same key replaces the inherited one.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedCustomFieldCategorySecurityController</code> class 
 * is the extension of 
 * ResourceBasedGenericCustomFieldSecurityController.
 * 
 */
class ResourceBasedCustomFieldCategorySecurityController extends
        ResourceBasedGenericCustomFieldSecurityController {

    public Class getContainerClass() {
        return CustomFieldCategory.class;
    }

    /**
     * Creation entries are keyed by the child class, here GenericCustomField, rather than by name.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create custom fields and folders",
                getContainerClass(),
                GenericCustomField.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        // writeSecurityFlags is the inherited array, so children is guarded like the superclass's
        // own fields.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
