package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

class RoleBasedCurrencySecurityController extends RoleBasedGenericDatafieldSecurityController {
    /**
     * Resolved lazily by name on first call and then cached. The check-then-assign is not
     * synchronized, but a race only repeats the same lookup.
     */
    static Class currencyClass;

    public Class getContainerClass() {
        return currencyClass == null ? (currencyClass = RoleBasedCurrencySecurityController.loadClass("com.ibm.rpm.applicationadministration.containers.Currency")) : currencyClass;
    }


    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The parent's entries go in first, so the entries put below replace any with the same
        // field name.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // name
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewCurrency
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // exchange rate
        fieldInfo = new RoleBasedCurrencyMappingEntry("exchangeRate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewCurrency
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // exchange ranges
        fieldInfo = new RoleBasedCurrencyMappingEntry("exchangeRanges", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewCurrency
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Returns a ViewOperationMappingEntry instance for the class associated with this controller.
     *
     * @return ViewOperationMappingEntry instance
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());

        // Viewing a currency at all requires CanViewCurrency.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewCurrency;

        return viewEntry;
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
