package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Adds request-specific fields on top of the scope field rules.
 */
class RoleBasedAbstractRequestSecurityController
    extends RoleBasedAbstractScopeSecurityController
{
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent scope fields are registered first, so any entry below with the same name replaces
        // the inherited one.
        super.doGenerateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // approvedCostBenefits
        fieldInfo = new FieldMappingEntry("approvedCostBenefits", getContainerClass());
        // Each request field has a single dedicated view flag and edit flag.
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewApprovedCostBenefits};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditApprovedCostBenefits};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "numberTimesReassigned"
        fieldInfo = new FieldMappingEntry("numberTimesReassigned", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewTimesReassigned};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditTimesReassigned};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "occuredDateTime"
        fieldInfo = new FieldMappingEntry("occuredDateTime", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewOccurredDateTime};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditOccurredDateTime};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Lazily loaded AbstractRequest class, cached statically after the first call.
     */
    static Class abstractRequestClass;

    public Class getContainerClass()
    {
        return abstractRequestClass == null ?
               (abstractRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.AbstractRequest")) : abstractRequestClass;
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is kept as the cause so the missing class name stays visible
            // in the trace.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
