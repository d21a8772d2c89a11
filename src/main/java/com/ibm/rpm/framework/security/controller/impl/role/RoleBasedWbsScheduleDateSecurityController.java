/*
 * Builds role-based field rules for WbsScheduleDate objects. It takes the field entries made by
 * the schedule-date parent and then swaps each one for a RoleBasedScheduleDateMappingEntry. Every
 * one of those entries gets the same two lookup maps, which pair date field names with view or
 * edit flag arrays. Viewing the object as a whole needs the schedule-information view flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Security controller definition for WbsScheduleDate container class.
 */
class RoleBasedWbsScheduleDateSecurityController
    extends RoleBasedScheduleDateSecurityController
{

    /**
     * Every replacement entry and the view-operation entry are tied to this class.
     */
    public Class getContainerClass()
    {
        return WbsScheduleDate.class;
    }

    /**
     * Generates mapping entries for ScheduleDate fields and replaces each of them
     * with an entry using the WbsScheduleDate specific read/write flags.
     * 
     * @param mappingEntryMap
     *            field info map
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        // This must run first: the loop below only replaces entries that already exist and never
        // adds new ones.
        super.generateFieldMappingEntries(mappingEntryMap);
        // These two maps are built once per call and passed by reference to every replacement
        // entry, so all entries share them.
        Map canReadSecurityFlagsMap = new HashMap();
        Map canWriteSecurityFlagsMap = new HashMap();
        // flag is reassigned before each put, so each field gets its own array rather than sharing
        // one.
        Integer flag[];

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("actualDate", flag);
        flag = new Integer[] {SecurityFlags.ROLE.CanEditDatesActual};
        canWriteSecurityFlagsMap.put("actualDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewDatesBaseline};
        canReadSecurityFlagsMap.put("baselineDate", flag);
        // Putting null stores the key with a null value rather than leaving it out; baselineDate,
        // expectedDate, forecastDate, initialBaselineDate and previousBaselineDate all get a null
        // write array this way.
        flag = null;
        canWriteSecurityFlagsMap.put("baselineDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("expectedDate", flag);
        flag = null;
        canWriteSecurityFlagsMap.put("expectedDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("forecastDate", flag);
        flag = null;
        canWriteSecurityFlagsMap.put("forecastDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("initialBaselineDate", flag);
        flag = null;
        canWriteSecurityFlagsMap.put("initialBaselineDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("planDate", flag);
        flag = new Integer[] {SecurityFlags.ROLE.CanEditDatesPlan};
        canWriteSecurityFlagsMap.put("planDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("previousBaselineDate", flag);
        flag = null;
        canWriteSecurityFlagsMap.put("previousBaselineDate", flag);

        flag = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        canReadSecurityFlagsMap.put("proposedDate", flag);
        flag = new Integer[] {SecurityFlags.ROLE.CanEditDatesProposed};
        canWriteSecurityFlagsMap.put("proposedDate", flag);

        // Every entry in the map is visited, including any the parent added for fields not listed
        // above.
        Iterator iter = mappingEntryMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // setValue changes values in place without adding or removing keys, so it is allowed
            // while iterating. The earlier entry and any flags it held are dropped, and the map
            // key is reused as the field name.
            entry.setValue(new RoleBasedScheduleDateMappingEntry((String) entry.getKey(),
                    this.getContainerClass(), canReadSecurityFlagsMap, canWriteSecurityFlagsMap));
        }
    }


    /**
     * In addition, to allow access to the object, permission should be granted to user to view this.
     *
     * @return operation security info for a view operation
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        ViewOperationMappingEntry voi = new ViewOperationMappingEntry(this.getContainerClass());
        // The same flag also gates reading most date fields above, but baselineDate uses a
        // separate view flag.
        voi.securityFlag = SecurityFlags.ROLE.CanViewScheduleInformation;
        return voi;
    }
}
