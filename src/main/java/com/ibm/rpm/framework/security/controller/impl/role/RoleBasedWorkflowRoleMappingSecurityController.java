/*
 * Defines role-based security for WorkflowRoleMapping containers, where every mapped field and the
 * view operation depend on the single CanViewWorkflowRoleMapping role flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;

import java.util.Map;

class RoleBasedWorkflowRoleMappingSecurityController extends RoleBasedContainerSecurityController {
 
    public Class getContainerClass() {
		return WorkflowRoleMapping.class;  
	}

    /**
     * Unlike the workflow process controller, this does not call super, so the map gets only the
     * four fields added here.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("securityRole", getContainerClass());
        // Each of the four fields gets a one-element read flag array holding the same view flag,
        // so reading any of them hinges on that one permission.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewWorkflowRoleMapping};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("workflowRole", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewWorkflowRoleMapping};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("resource", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewWorkflowRoleMapping};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("contactGroup", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewWorkflowRoleMapping};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Supplies the entry that decides whether the mapping can be viewed at all, using the same
     * flag that gates the field reads.
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewWorkflowRoleMapping;
        return viewEntry;
    }
}
