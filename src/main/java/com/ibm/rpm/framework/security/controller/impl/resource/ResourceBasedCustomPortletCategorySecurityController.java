/*
 * Extends the generic custom portlet rules for portlet categories: creating a GenericCustomPortlet
 * child requires CanEditCustomFieldsAdmin, and the children and groupType fields are writable
 * under the inherited write flags. Superclass entries are generated first in both methods, so
 * same-key entries added here replace inherited ones.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedCustomPortletCategorySecurityController</code> 
 * is the extension of 
 * ResourceBasedGenericCustomPortletSecurityController.
 * 
 */
class ResourceBasedCustomPortletCategorySecurityController extends
        ResourceBasedGenericCustomPortletSecurityController {

    public Class getContainerClass() {
        return CustomPortletCategory.class;
    }

    /**
     * The creation entry is keyed by the child class GenericCustomPortlet; the same admin flag as
     * for custom field creation applies.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create custom portlet",
                getContainerClass(),
                GenericCustomPortlet.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // groupType is guarded like children; no read flags are set for either field.
        fieldInfo = new FieldMappingEntry("groupType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
