package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Same calendar day rules, applied to the CalendarWeekDay container, plus its type field.
 */
class ResourceBasedCalendarWeekDaySecurityController extends ResourceBasedCalendarDaySecurityController {

    /**
     * Returns the CalendarWeekDay container class.
     *
     * @return the CalendarWeekDay container class
     */
    public Class getContainerClass() {
        // CalendarWeekDay becomes the container for the inherited entries as well.
        return CalendarWeekDay.class;
    }

    /**
     * Creates the mapping entries for each CalendarWeekDay fields.
     *
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {

        // Runs first so minutes and intervals are mapped, then type is added under the same write
        // flags.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
