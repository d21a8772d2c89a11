/*
 * Declares role-based access rules for RiskMatrix objects. getContainerClass supplies the class
 * that every field and view entry is built for. generateFieldMappingEntries fills a map passed in
 * by the caller with eight field entries, each with a read flag array and a write flag array.
 * generateViewOperationMappingEntry returns the single entry that governs viewing the matrix as a
 * whole.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;

import java.util.Map;

/**
 * Security controller for RiskMatrix.
 */
class RoleBasedRiskMatrixSecurityController extends RoleBasedContainerSecurityController
{

    /**
     * Every entry in this class is constructed with this value, so changing it moves all field and
     * view entries to another class together.
     */
    public Class getContainerClass()
    {
        return RiskMatrix.class;
    }

    /**
     * Writes into the caller's map, keyed by each entry's name; put replaces any entry already
     * stored under the same name.
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;

        // Every RiskMatrix field below uses the same pair of flags: CanViewRiskMatrix to read and
        // CanEditRiskMatrix to write. A new field needs both arrays set the same way to match.
        fieldInfo = new FieldMappingEntry("riskMatrixColor", getContainerClass());
        // Each array holds one flag, so CanViewRiskMatrix is the only flag listed for reading this
        // field.
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        // The key is fieldInfo.name, the string given to the constructor, so here it is
        // "riskMatrixColor" and must match the name used for lookup.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("impact", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("probability", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("consequenceCost", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("precision", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("exposurePercent", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("probabilityCost", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The last of eight entries; a new field follows the same four steps of construct, set
        // both arrays, then put.
        fieldInfo = new FieldMappingEntry("mitigationCost", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * A new entry is built on each call rather than shared between callers.
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        // Viewing the matrix as a whole uses the same read flag as its fields, so a role that can
        // see the object can also see every listed field.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        // The flag is set before the entry is returned, so callers never receive the entry without
        // it.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewRiskMatrix;
        return viewEntry;
    }

}
