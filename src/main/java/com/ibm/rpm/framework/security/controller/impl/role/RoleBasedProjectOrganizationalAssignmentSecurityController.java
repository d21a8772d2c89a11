/*
 * Declares the role-based security rules for ProjectOrganizationalAssignment.
 * generateFieldMappingEntries registers organizational and organizationType as
 * RoleBasedProjectOrganizationalAssignmentMappingEntry instances, keyed by name. Both fields share
 * one pair of role flags: CanViewAssignedOrganizations for reading and
 * CanEditAssignedOrganizations for writing. The same pair governs whole objects, since viewing the
 * container needs the view flag and deleting it needs the edit flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;

import java.util.Map;

/**
 * Role based security controller for <code>ProjectOrganizationalAssignment</code>. For more
 * details see documentation for root class.
 * 
 */
class RoleBasedProjectOrganizationalAssignmentSecurityController extends
RoleBasedContainerSecurityController {

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        return ProjectOrganizationalAssignment.class;
    }

    /**
     * @see ContainerSecurityController#generateFieldMappingEntries(Map)
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        // One variable is reused for each entry. Each entry must be fully configured before put,
        // because the map keeps the object and reassigning the variable only rebinds the local.
        FieldMappingEntry fieldInfo = null;

        // organizational
        fieldInfo =
            new RoleBasedProjectOrganizationalAssignmentMappingEntry("organizational",
                getContainerClass());
        // Each array holds a single flag. The entry's canRead and canWrite hand the whole array
        // on, so any flag added here joins the same check.
        fieldInfo.canReadSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanViewAssignedOrganizations };
        fieldInfo.canWriteSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanEditAssignedOrganizations };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // organizationType
        fieldInfo =
            new RoleBasedProjectOrganizationalAssignmentMappingEntry("organizationType",
                getContainerClass());
        // organizationType is secured exactly like organizational, so changing one field's flags
        // without the other lets the two diverge.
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

}
