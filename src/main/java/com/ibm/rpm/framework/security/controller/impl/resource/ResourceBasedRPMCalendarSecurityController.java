/*
 * Defines the security rules for calendar business objects: creating calendars or calendar days
 * beneath a calendar, deleting a calendar, and writing any of its listed fields all depend on the
 * single CanEditCalendarAdmin resource flag. The two generator methods fill maps keyed by child
 * class or field name, and the deletion generator returns one entry. Each entry takes its owning
 * class from getContainerClass, so every rule built here is tied to RPMCalendar.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.CalendarDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This concrete security controller handles the security for <code>RPMCalendar</code> bo.
 */
class ResourceBasedRPMCalendarSecurityController extends
        ResourceBasedContainerSecurityController {
    /**
     * This method returns the class of the bo used by this controller.
     * 
     * @return the class of the bo used by this controller.
     */
    public Class getContainerClass() {
        // Every entry created in this class takes its container class from here, so changing it
        // retargets the creation, deletion and field entries together.
        return RPMCalendar.class;
    }

    /**
     * This method generates CreationOperationMappingEntries for the bo. It extends the
     * inherited entries with the creation of calendars and calendar days, both guarded
     * by <code>CanEditCalendarAdmin</code>.
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // The inherited creation entries are added first, so the two puts below, keyed by child
        // class, replace any inherited entry for RPMCalendar or CalendarDay instead of being
        // overwritten by it.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        // Keyed by RPMCalendar.class itself, this entry governs creating a calendar as a child of
        // a calendar container.
        creationInfo =
                new CreationOperationMappingEntry("create RPM calendar", getContainerClass(),
                                                  RPMCalendar.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        // The key is the child class, not the operation name, so a lookup for a new RPMCalendar
        // finds this entry and a lookup for a new CalendarDay finds the next one.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo =
                new CreationOperationMappingEntry("create calendar days", getContainerClass(),
                                                  CalendarDay.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * This method generates DeletionOperationMappingEntry for the bo. Deletion requires
     * the <code>CanEditCalendarAdmin</code> flag.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // Unlike the creation generator, this returns one fresh entry instead of filling a map;
        // its only flag is the same admin flag used for every other calendar rule.
        DeletionOperationMappingEntry deletionEntry =
                new DeletionOperationMappingEntry(getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        return deletionEntry;
    }

    /**
     * <p>This method generates FieldMappingEntry for the bo. Writing any of the calendar
     * fields requires the <code>CanEditCalendarAdmin</code> flag.</p>
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The inherited field generator is not called here, so the map receives only the thirteen
        // field entries below, each keyed by its field name; a repeated name would replace the
        // earlier entry.
        FieldMappingEntry fieldInfo = null;
        // One array instance is shared by all thirteen entries, so changing its contents through
        // any entry changes the write rule for every calendar field. No read flags are set, so
        // only writes are guarded by this method.
        Integer canWriteSecurityFlags[] = {SecurityFlags.RESOURCE.CanEditCalendarAdmin};

        fieldInfo = new FieldMappingEntry("standardMonday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardTuesday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardSunday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardSaturday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardWednesday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardThursday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("exceptions", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("standardFriday", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("startDate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("hoursPerWeek", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("calendars", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("hoursPerDay", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
