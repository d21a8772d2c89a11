package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Same calendar day rules, applied to the CalendarWeekDay container, plus its type field.
 */
class ResourceBasedCalendarWeekDaySecurityController extends ResourceBasedCalendarDaySecurityController {

    /**
     * The class object for CalendarWeekDay entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class calendarWeekDayClass = null;

    /**
     * Returns the CalendarWeekDay container class.
     *
     * @return the CalendarWeekDay container class
     */
    public Class getContainerClass() {
        // Caches the CalendarWeekDay class, which becomes the container for the inherited entries
        // as well.
        return calendarWeekDayClass == null
                ? calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")
                : calendarWeekDayClass;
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
