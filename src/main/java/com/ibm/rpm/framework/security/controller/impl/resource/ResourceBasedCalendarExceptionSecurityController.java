package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Inherits the minutes and intervals rules and the CalendarEditAdmin write flag from the calendar
 * day controller.
 */
class ResourceBasedCalendarExceptionSecurityController extends ResourceBasedCalendarDaySecurityController {

    /**
     * Returns the CalendarException container class.
     *
     * @return the CalendarException container class
     */
    public Class getContainerClass() {
        // CalendarException replaces CalendarDay as the container for every inherited entry.
        return CalendarException.class;
    }

    /**
     * Creates the mapping entries for each CalendarException fields.
     *
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {

        // Must run first: the parent's minutes and intervals entries are built with
        // getContainerClass, which here gives CalendarException.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // day and type use the inherited write flags, so they share the CanEditCalendarAdmin rule.
        fieldInfo = new FieldMappingEntry("day", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
