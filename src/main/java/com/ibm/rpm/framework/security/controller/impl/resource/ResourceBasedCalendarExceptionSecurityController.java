package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Inherits the minutes and intervals rules and the CalendarEditAdmin write flag from the calendar
 * day controller.
 */
class ResourceBasedCalendarExceptionSecurityController extends ResourceBasedCalendarDaySecurityController {

    /**
     * The class object for CalendarException entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class calendarExceptionClass = null;

    /**
     * Returns the CalendarException container class.
     *
     * @return the CalendarException container class
     */
    public Class getContainerClass() {
        // Caches the CalendarException class; it replaces CalendarDay as the container for every
        // inherited entry.
        return calendarExceptionClass == null
                ? calendarExceptionClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarException")
                : calendarExceptionClass;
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

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
