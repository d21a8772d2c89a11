package com.ibm.rpm.framework.security.controller.impl.resource;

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

    private static Class datafieldCategoryClass = null;

    private static Class genericDatafieldClass = null;

    private static Class currencyClass = null;

    /**
     * Resolved by name once and then reused from the static field.
     */
    public Class getContainerClass() {
        return (datafieldCategoryClass == null
                ? (datafieldCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.DatafieldCategory"))
                : datafieldCategoryClass);
    }

    /**
     * Two creation rules share this map keyed by child class, so each child class must differ or
     * the second put overwrites the first.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create generic datafield",
                getContainerClass(),
                genericDatafieldClass == null
                        ? (genericDatafieldClass = classForName("com.ibm.rpm.applicationadministration.containers.GenericDatafield"))
                        : genericDatafieldClass);
        // Generic datafields need datafield admin rights to be created here.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Currencies created in a category need the exchange-rate flag, the same one
        // ResourceBasedCurrencySecurityController uses for writing and deleting them.
        creationInfo = new CreationOperationMappingEntry("create currency", getContainerClass(),
                currencyClass == null
                        ? (currencyClass = classForName("com.ibm.rpm.applicationadministration.containers.Currency"))
                        : currencyClass);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        // Only the children list is added here; other category fields come from the parent.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    static Class classForName(String p0) {
        try {
            return Class.forName(p0);
        } catch (ClassNotFoundException excp) {
            NoClassDefFoundError x = new NoClassDefFoundError();
            x = (NoClassDefFoundError) x.initCause(excp);
            throw x;
        }
    }
}
