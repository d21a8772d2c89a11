/*
 * Builds role-based security rules for running workflow processes by filling maps of field and
 * operation entries keyed by name. Each generate method first lets the superclass add its entries,
 * then puts its own entries, so an entry here replaces an inherited one with the same name. Only
 * startDate gets view and edit flags, while the other fields are registered without flags. The
 * "manage workflow" operation picks a different role flag depending on whether the process is
 * manual or scheduled.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import java.util.Map;

/**
 * This controller defines security for the <code>RunningWorkflowProcess</code> 
 */
public class RoleBasedRunningWorkflowProcessSecurityController extends RoleBasedContainerSecurityController {

    public Class getContainerClass() {
        return RunningWorkflowProcess.class;
    }
    
    /**
     * @see ContainerSecurityController#generateFieldMappingEntries(Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Called first so that later puts with the same key overwrite the inherited entries.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        
        fieldInfo = new FieldMappingEntry("startDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewWorkflowScheduling };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditWorkflowScheduling };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // No flags are assigned to this and the following three fields; they are only registered.
        fieldInfo = new FieldMappingEntry("workflowProcessName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("currentStep", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("workflowProcess", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        super.generateOperationMappingEntries(mappingEntryMap);
        OperationMappingEntry operationInfo = null;
        
        // Anonymous subclass so the required flag can depend on the process itself rather than on
        // a fixed array.
        operationInfo = new OperationMappingEntry("manage workflow", getContainerClass()) {
        
            public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
                // Returns a three-way value: TRUE for manual, FALSE for scheduled, or anything
                // else when the kind cannot be determined.
                SecurityValidationResult.ValueType manual = SecurityControllerUtil.isRunningWorkflowProcessManual((RunningWorkflowProcess) object, context);
                if (manual == SecurityValidationResult.TRUE) {
                    return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanManageManualWorkflows, flags, getErrorMessage(), object.getClass());
                } 
                if (manual == SecurityValidationResult.FALSE) {
                    return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanManageScheduledWorkflows, flags, getErrorMessage(), object.getClass());
                } 
                // When the process kind is unknown, permission is denied with the operation name
                // as the message rather than left undefined.
                return SecurityValidationResult.makeFalseResult(name);
            }

        };
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

}
