/*
 * Extends the work element role-security mapping for aggregate nodes. It adds entries for
 * children, worksheetFinancials and proposedDate, each with its own role flags or none.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.wbs.containers.AggregateNode;

import java.util.Map;

class RoleBasedAggregateNodeSecurityController extends RoleBasedWorkElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return AggregateNode.class;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries come first, so the three entries below override any inherited ones
        // with the same names.
        super.generateFieldMappingEntries(mappingEntryMap);

        Class containerClass = getContainerClass();
        
        //
        // fields
        //
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("children", containerClass);
        // Changing the children collection requires CanBreakdown. Only a write flag is set, so
        // reading children is left to the entry's defaults.
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanBreakdown };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("worksheetFinancials", containerClass);
        // worksheetFinancials is mapped with no read or write flags set here.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("proposedDate", containerClass);
        // proposedDate is readable with schedule-viewing rights but writable only with the
        // proposed-children-dates edit flag, so viewing and editing depend on different role
        // flags.
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewScheduleInformation };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditForChildrenDatesProposed };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
