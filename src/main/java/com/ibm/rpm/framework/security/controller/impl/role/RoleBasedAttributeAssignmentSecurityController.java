package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * RoleBasedAttributeAssignmentSecurityController
 * 
 * 
 */
class RoleBasedAttributeAssignmentSecurityController extends RoleBasedContainerSecurityController {

    /**
     * Returns the container class that belongs to this controller.
     * 
     * @return containerClass the class of the container
     */
    public Class getContainerClass() {
        return AttributeAssignment.class;
    }

    /**
     * Generates mapping table entry for deletion operation.<br>
     * 
     * @return mapping table entry for deletion operation
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
                getContainerClass());
        // Removing an assignment is controlled by the add/remove flag, not the edit flag used for
        // the value field.
        deletionEntry.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;
        return deletionEntry;
    }

    /**
     * Generates mapping table entries for fields.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for fields
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        // This entry is given no read or write flags, unlike the value entry below.
        fieldInfo = new FieldMappingEntry("attribute", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("value", getContainerClass());
        // Reading and writing the assigned value are controlled separately by the view and edit
        // attribute flags.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAttributes};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditAttributes};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
