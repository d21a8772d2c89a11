/*
 * Registers the ScheduleDate fields in the mapping map so role-based checks know each of its
 * attributes. Unlike other role controllers, it does not call the superclass generator first, so
 * the map holds only the six entries added here. None of them is given read or write flags.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.containers.ScheduleDate;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This controller specifies security for <code>ScheduleDate</code>.
 * Defines the field mapping entries for its attributes.
 */
class RoleBasedScheduleDateSecurityController extends RoleBasedContainerSecurityController {

    public Class getContainerClass() {
        return ScheduleDate.class;
    }

    /**
     * Creates and associates a set of FieldMappingEntries with a Container
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // No super.generateFieldMappingEntries call, so inherited entries are not added for
        // ScheduleDate.
        FieldMappingEntry fieldInfo = null;

        // Each entry is keyed by its field name; putting a duplicate name would replace the
        // earlier entry.
        fieldInfo = new FieldMappingEntry("durationInMinutes", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("finishDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("days", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("startDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("workHours", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("hours", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
