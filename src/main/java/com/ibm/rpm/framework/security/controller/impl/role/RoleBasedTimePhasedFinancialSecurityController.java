/*
 * Sets up role-based access rules for TimePhasedFinancial objects: fifteen fields (the twelve
 * monthly values, budgetType, year and totalForYear) each get a
 * RoleBasedTimePhasedFinancialMappingEntry carrying one view flag and one edit flag. At check time
 * such an entry climbs from the object to its parent, and, if that is an AbstractFinancial, to its
 * parent under WorkElementScope. It applies its flags only when that top object is a
 * GenericProject, and returns UNDEFINED_RESULT in every other case. Viewing the object as a whole
 * is gated by the same view flag as the field reads.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

/**
 * Role based security controller for TimePhasedFinancial objects.
 */
class RoleBasedTimePhasedFinancialSecurityController
    extends RoleBasedContainerSecurityController
{


    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // Each mapping entry below is built with this class, so the entries and the view operation
        // all refer to the same container type.
        return TimePhasedFinancial.class;
    }


    /**
     * For some fields of TimePhasedFinancial object additional permission validation
     * is required, because these fields are bound to their parent Project
     * and only if query OWNER of that Project can view/modify them, we return allowed flag,
     * otherwise return UNDEFINED_RESULT.
     *
     * @param mappingEntryMap fields info map
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        // A single variable is reused for every entry; each assignment below makes a new entry, so
        // no two fields share an object.
        FieldMappingEntry fi = null;

        // Fields are added in no numeric order; lookups go by name through the map, so reordering
        // these blocks changes nothing as long as each name stays unique.
        fi = new RoleBasedTimePhasedFinancialMappingEntry("month08Value", this.getContainerClass());
        // A one-element array: calculateFlagResultUsingOr is given only this flag, so reading is
        // decided by this single role permission, and only when the project parent chain holds.
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        // Write checks follow the same parent walk as reads but use the edit flag; if this array
        // were null, canWrite would skip the walk and return UNDEFINED_RESULT.
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        // The key is the entry's own name, so a second put under the same field name would
        // silently replace the earlier entry.
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month02Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month11Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month06Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        // budgetType is not a monthly amount, yet it is guarded exactly like the month values, so
        // it is hidden or read-only under the same conditions.
        fi = new RoleBasedTimePhasedFinancialMappingEntry("budgetType", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month05Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        // The year field gets the same two flags, so a user without the view flag on a
        // project-owned financial cannot see which year the values belong to.
        fi = new RoleBasedTimePhasedFinancialMappingEntry("year", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month04Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month12Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month01Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        // totalForYear carries the same flags as the monthly values it sits beside, so the total
        // cannot be read when the individual months are denied.
        fi = new RoleBasedTimePhasedFinancialMappingEntry("totalForYear", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month09Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month07Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        fi = new RoleBasedTimePhasedFinancialMappingEntry("month03Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);

        // This is the last of the fifteen entries; any new TimePhasedFinancial field that needs
        // project-bound checks must be added here in the same way.
        fi = new RoleBasedTimePhasedFinancialMappingEntry("month10Value", this.getContainerClass());
        fi.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fi.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fi.name, fi);
    }


    /**
     * In addition, to allow access to the object, permission should be granted to user to view this.
     *
     * @return operation security info for a view operation
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        // The view-operation entry guards access to the whole object, apart from the per-field
        // checks above.
        ViewOperationMappingEntry voi = new ViewOperationMappingEntry(this.getContainerClass());
        // It uses the same flag as the field read arrays, so a role lacking it is refused the
        // object itself and never reaches the field checks.
        voi.securityFlag = SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing;
        return voi;
    }
}
