/*
 * Supplies the security rules for currency objects: deleting one and writing its name,
 * exchangeRate and exchangeRanges fields all require the resource flag
 * CanEditCurrencyExchangeRates. The container class is resolved by name on first use and cached,
 * and both the deletion entry and the field entries are built against it.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedCurrencySecurityController</code> class is the extension of 
 * ResourceBasedGenericDatafieldSecurityController.
 * 
 */
class ResourceBasedCurrencySecurityController extends
        ResourceBasedGenericDatafieldSecurityController {

    /**
     * Hides the inherited array of the same name; since Java fields are not overridden, entries
     * built by superclass code keep the inherited flags and only the three entries added here use
     * this one.
     */
    protected Integer[] writeSecurityFlags = { SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates };

    private static Class currencyClass = null;

    /**
     * The first call loads the class by name and stores it in the static field shared by all
     * instances; later calls return the stored class.
     */
    public Class getContainerClass() {
        return (currencyClass == null ? (currencyClass = classForName(
                "com.ibm.rpm.applicationadministration.containers.Currency")): currencyClass);
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
                getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates;
        return deletionEntry;
    }

    /**
     * Superclass entries are added first, and the map is keyed by field name, so these three
     * entries replace any inherited entry for the same field.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("exchangeRate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("exchangeRanges", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError carrying the original exception
     * as its cause, so callers need no checked handling.
     */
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
