package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

/**
 * Role based security controller for <code>ProjectOrganizationalAssignment</code>. For more
 * details see documentation for root class.
 * 
 */
class RoleBasedProjectOrganizationalAssignmentSecurityController extends
RoleBasedContainerSecurityController {

    /** Class of mapped container. */
    static Class projectOrganizationalAssignmentClass;

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        // The class is loaded once and cached in a static field; two threads may both load it
        // first, which only repeats the same lookup.
        return projectOrganizationalAssignmentClass == null ? (projectOrganizationalAssignmentClass =
            loadClass("com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment")) : projectOrganizationalAssignmentClass;
    }

    /**
     * @see ContainerSecurityController#generateFieldMappingEntries(Map)
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        // organizational
        fieldInfo =
            new RoleBasedProjectOrganizationalAssignmentMappingEntry("organizational",
                getContainerClass());
        // Both fields share one view flag and one edit flag, so changing either flag changes
        // access to the organization and its type together.
        fieldInfo.canReadSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanViewAssignedOrganizations };
        fieldInfo.canWriteSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanEditAssignedOrganizations };
        // Entries are keyed by field name, so a later put under the same name replaces this one.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // organizationType
        fieldInfo =
            new RoleBasedProjectOrganizationalAssignmentMappingEntry("organizationType",
                getContainerClass());
        fieldInfo.canReadSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanViewAssignedOrganizations };
        fieldInfo.canWriteSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanEditAssignedOrganizations };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * @see ContainerSecurityController#generateViewOperationMappingEntry()
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {

        // create view operation mapping entry
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());

        // set security flag
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewAssignedOrganizations;

        // return entry
        return viewEntry;
    }

    /**
     * @see ContainerSecurityController#generateDeletionOperationMappingEntry()
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {

        // create deletion operation mapping entry
        DeletionOperationMappingEntry deleteEntry =
            new DeletionOperationMappingEntry(getContainerClass());

        // set security flag
        deleteEntry.securityFlag = SecurityFlags.ROLE.CanEditAssignedOrganizations;

        // return entry
        return deleteEntry;
    }

    /**
     * Loads a class by name, turning a missing class into a <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(final String className) {
        try {
            // The name must match the container's fully qualified name exactly or the lookup fails
            // at first use.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an error so callers of getContainerClass need no
            // throws clause; the cause keeps the original class name.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
