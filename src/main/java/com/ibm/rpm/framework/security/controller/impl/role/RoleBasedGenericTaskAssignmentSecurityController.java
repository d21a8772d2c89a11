/*
 * Registers security for GenericTaskAssignment containers with a single field entry,
 * shownInTimesheet, carrying no flags; generateFieldMappingEntries does not call a superclass
 * version, so that is the only field this method adds.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;

import java.util.Map;

class RoleBasedGenericTaskAssignmentSecurityController extends RoleBasedContainerSecurityController {

    public Class getContainerClass() {
        return GenericTaskAssignment.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        // shownInTimesheet (no security flag)
        fieldInfo = new FieldMappingEntry("shownInTimesheet", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
