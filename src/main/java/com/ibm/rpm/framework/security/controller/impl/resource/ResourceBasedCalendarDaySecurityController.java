package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.CalendarDay;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Calendar day security: every field listed here is writable only with CanEditCalendarAdmin.
 */
class ResourceBasedCalendarDaySecurityController extends ResourceBasedContainerSecurityController {

    /**
     * SecurityFlags that are responsible for write access to this entity.
     */
    protected Integer[] canWriteSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanEditCalendarAdmin };

    /**
     * Returns the CalendarDay container class.
     *
     * @return the CalendarDay container class
     */
    public Class getContainerClass() {
        // Subclasses override this, so getContainerClass in shared code returns the subclass's
        // container.
        return CalendarDay.class;
    }

    /**
     * Generate the DeletionOperationMappingEntry
     *
     * @return mapping entry
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // getContainerClass is virtual, so a subclass's deletion entry names that subclass's
        // container, not CalendarDay.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass());
        // Deleting needs the same flag as editing.
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        return deletionEntry;
    }

    /**
     * Creates the mapping entries for each CalendarDay fields.
     *
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {

        // No super call here, so no inherited field entries are added; only read access is left
        // unset, as only write flags are assigned.
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("minutes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("intervals", getContainerClass());
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
