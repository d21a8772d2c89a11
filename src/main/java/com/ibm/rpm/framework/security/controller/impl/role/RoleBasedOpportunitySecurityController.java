/*
 * Builds the field-level read and write rules for Opportunity containers. getContainerClass
 * supplies the container type, and generateFieldMappingEntries attaches it to each
 * FieldMappingEntry it creates before storing that entry in a caller-supplied map keyed by field
 * name. A few entries get role flag arrays for reading or writing, and the rest keep whatever the
 * constructor sets.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.wbs.containers.Opportunity;

import java.util.Map;

/**
 * Security controller for Opportunity containers. Entries added without flags leave the decision
 * to FieldMappingEntry's default handling.
 */
class RoleBasedOpportunitySecurityController extends RoleBasedContainerSecurityController
{

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        // Every entry built in generateFieldMappingEntries is created with this class, so changing
        // it retargets all fourteen field mappings at once.
        return Opportunity.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateFieldMappingEntries(java.util.Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // One variable is reused for every entry, so each entry has to be put into the map before
        // the variable is reassigned, or that entry is lost.
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("opportunityOwner", this.getContainerClass());
        // The key is the entry's own name. Map.put replaces any value already stored under that
        // key, so a repeated field name keeps only the last entry added. The method adds to the
        // caller's map and never clears it.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeGPSavingsPercent", this
                .getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("forecastClosed",
                this.getContainerClass());
        // Writing forecastClosed is guarded by the forecast dates edit flag, and no read flag is
        // set.
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditForecastDates };
        // Only the write side is set here, so canReadSecurityFlags keeps the value the constructor
        // gave it.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("externalClient", this.getContainerClass());
        // The pursuit fields, externalClient, pursuitStart and pursuitFinish, share the pursuit
        // view and edit flags.
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewPursuit };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditPursuit };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("contactNumber", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("pursuitStart", this.getContainerClass());
        // Each pursuit entry gets its own new array, so changing one entry's flags does not alter
        // the others.
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewPursuit };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditPursuit };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeRevenueBenefits", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("contactType", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("benefitDurationMonths", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("pursuitFinish", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewPursuit };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditPursuit };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("benefitBeginsMonths", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("opportunityTrackingNumber", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("customerNumber", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeCost", this.getContainerClass());
        // The fourteen field names are all distinct, so the map ends with one entry per name. Four
        // of them carry flags, and ten do not.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
