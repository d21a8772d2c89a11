/*
 * Sets the role rules for element dependencies. Viewing a dependency needs CanViewDependency, and
 * deleting one needs CanAddRemoveDependency. Each of the six mapped fields uses the same pair:
 * CanViewDependency to read and CanEditDependency to write. Removing a dependency is therefore
 * gated by a different flag than editing its fields.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.wbs.containers.ElementDependency;

import java.util.Map;

class RoleBasedElementDependencySecurityController extends
        RoleBasedContainerSecurityController {


    public Class getContainerClass() {
        return ElementDependency.class;
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
                getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.ROLE.CanAddRemoveDependency;
        return deletionEntry;
    }

    /**
     * super is not called, so this method contributes only the six entries below, each keyed by
     * field name.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        // All six entries differ only in field name; a dependency field not added to the map gets
        // no entry from this controller.
        fieldInfo = new FieldMappingEntry("leadlagType", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("unitType", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("dependencyType", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Even createdBy is writable under CanEditDependency, the same as the scheduling fields.
        fieldInfo = new FieldMappingEntry("createdBy", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("amount", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The predecessor link uses the same edit flag; changing which element comes first counts
        // as an edit, not as an add or remove.
        fieldInfo = new FieldMappingEntry("predecessor", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDependency };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDependency };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * CanViewDependency gates viewing the whole dependency as well as reading each of its fields.
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewDependency;
        return viewEntry;
    }

}
