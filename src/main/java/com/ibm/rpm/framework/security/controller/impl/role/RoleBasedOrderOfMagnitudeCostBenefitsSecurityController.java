/*
 * Describes role-based field access for OrderOfMagnitudeCostBenefits containers. The controller
 * base class calls generateFieldMappingEntries with a map keyed by field name. Five fields (cost,
 * high, low, non-billable benefits and billable revenue) are each entered under the single view
 * and single edit order-of-magnitude flag. generateViewOperationMappingEntry is not overridden
 * here, so viewing the container itself is handled by the inherited definition.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;

import java.util.Map;

class RoleBasedOrderOfMagnitudeCostBenefitsSecurityController extends
        RoleBasedContainerSecurityController
{

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        return OrderOfMagnitudeCostBenefits.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateFieldMappingEntries(java.util.Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;
        // Shared by all five entries: one read flag and one write flag decide access to every
        // order-of-magnitude field, and because the arrays are the same instances, changing an
        // element affects every entry.
        Integer[] canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewOrderOfMagnitudeCostBenefits };
        Integer[] canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditOrderOfMagnitudeCostBenefits };
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeCost", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeHigh", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeNonBillableBenefits", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeBillableRevenue", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeLow", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // Each put uses the field name as key, so covering another field means adding one more
        // block like these with its own name.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
