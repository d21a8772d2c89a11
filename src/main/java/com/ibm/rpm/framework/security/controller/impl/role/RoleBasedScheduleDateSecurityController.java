package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This controller specifies security for <code>ScheduleDate</code>.
 * Defines the field mapping entries for its attributes.
 */
class RoleBasedScheduleDateSecurityController extends RoleBasedContainerSecurityController {

    /**
     * Return the container class of the Container Security Controller.
     */
    static Class scheduleDateClass;
    /**
     * Lazy, cached class lookup like the other controllers; the class is resolved by name at first
     * use.
     */
    public Class getContainerClass() {
        return this.scheduleDateClass == null ? (this.scheduleDateClass = loadClass("com.ibm.rpm.framework.containers.ScheduleDate")) : this.scheduleDateClass ;
    }

    /**
     * Creates and associates a set of FieldMappingEntries with a Container
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Unlike other controllers this does not call the superclass first, so only these six
        // fields are mapped.
        FieldMappingEntry fieldInfo = null;

        // These entries carry no flags; the checks that apply to them come from the per-context
        // ScheduleDate entry and FieldMappingEntry defaults.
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

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        // A missing class surfaces as NoClassDefFoundError carrying the original exception as its
        // cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
