/*
 * Extends the generic workflow role controller for WorkflowProcess containers, adding an "active"
 * field and two operations whose permissions come from role flags.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.workflow.containers.WorkflowProcess;

import java.util.Map;

class RoleBasedWorkflowProcessSecurityController extends RoleBasedGenericWorkflowSecurityController {
 
    public Class getContainerClass() {  
		return WorkflowProcess.class;  
	}

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Calling super first keeps the inherited field entries; an entry added afterwards under
        // the same name replaces the inherited one.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // No security flags are assigned to the "active" entry here, unlike the operation entries
        // below.
        fieldInfo = new FieldMappingEntry("active", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        super.generateOperationMappingEntries(mappingEntryMap);

        OperationMappingEntry operationInfo = null;

        // Operations are keyed by their name text, spaces included, so renaming one changes the
        // key under which its flag is stored.
        operationInfo = new OperationMappingEntry("edit workflow elements associations", getContainerClass()); 
        operationInfo.securityFlag = SecurityFlags.ROLE.CanEditWorkflowElementsAssociations;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("start workflow", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanStartManualWorkflow;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }
}
