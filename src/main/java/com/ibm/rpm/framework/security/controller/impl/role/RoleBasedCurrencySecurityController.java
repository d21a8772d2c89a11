/*
 * Defines role-based field and view security for currency records, on top of the generic datafield
 * rules inherited from the parent controller. The name field, the exchange fields and the view
 * operation are all gated by CanViewCurrency.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

class RoleBasedCurrencySecurityController extends RoleBasedGenericDatafieldSecurityController {
    public Class getContainerClass() {
        return Currency.class;
    }


    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Runs first so the entries added below replace any inherited entry with the same field
        // name.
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
        // Viewing a currency at all needs the same flag as reading its fields.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());

        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewCurrency;

        return viewEntry;
    }
}
