/*
 * Extends the generic datafield rules for datafield categories, where two kinds of child can be
 * created under different flags: generic datafields need CanEditDatafieldAdmin and currencies need
 * CanEditCurrencyExchangeRates. The children field uses the inherited write flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedDatafieldCategorySecurityController</code> 
 * class is the extension of 
 * ResourceBasedGenericDatafieldSecurityController.
 * 
 */
class ResourceBasedDatafieldCategorySecurityController extends
        ResourceBasedGenericDatafieldSecurityController {

    public Class getContainerClass() {
        return DatafieldCategory.class;
    }

    /**
     * Entries are keyed by child class, so the two puts below do not collide, and either replaces
     * a superclass entry for the same class.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create generic datafield",
                getContainerClass(),
                GenericDatafield.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Currency creation uses the flag that the currency controller also requires for deleting
        // a currency and editing its rates.
        creationInfo = new CreationOperationMappingEntry("create currency", getContainerClass(),
                Currency.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        // The children field uses the inherited writeSecurityFlags, not the currency flag.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
