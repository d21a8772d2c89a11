/*
 * Maps security for ChargeCodeCategory containers on top of the generic charge code controller. It
 * adds a creation rule for child charge codes and a write rule for the children field. Both
 * generate methods call the parent first and then put their own entries, so an entry here replaces
 * a parent entry with the same key.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedChargeCodeCategorySecurityController extends ResourceBasedGenericChargeCodeSecurityController {

    public Class getContainerClass() {
        return ChargeCodeCategory.class;
    }

    /**
     * Creates the creation operation mapping entry for GenericChargeCode children of a ChargeCodeCategory.
     *
     * @param mappingEntryMap
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {

        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;
        // Creating GenericChargeCode children under a category requires CanEditAccountCodes, and
        // the entry is keyed by that child class.
        creationInfo = new CreationOperationMappingEntry("create charge codes and charge code categories", getContainerClass(), GenericChargeCode.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAccountCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    }

    /**
     * Creates the mapping entries for each ChargeCodeCategory fields.
     * 
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // children can be written only with the inherited writeSecurityFlags; no read flags are
        // set here.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
