package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;

import java.util.Map;

/**
 * RoleBasedAvailableWorkflowProcessSecurityController
 * 
 * 
 */
class RoleBasedAvailableWorkflowProcessSecurityController extends RoleBasedContainerSecurityController {

    /**
     * Returns the container class that belongs to this controller.
     * 
     * @return containerClass the class of the container
     */
    public Class getContainerClass() {
        return AvailableWorkflowProcess.class;
    }

    /**
     * Creation is not restricted by this controller.
     * 
     * @param parent
     *            parent object in containment tree
     * @param object
     *            object that has to be checked for creation allowance
     * @param securityFlags
     *            security flags that restrict the operation
     * @param messageContext
     *            message context
     * @return always {@link SecurityValidationResult#UNDEFINED_RESULT}
     */
    public SecurityValidationResult canCreate(RPMObject parent,
            RPMObject object,
            CombinedSecurityFlags securityFlags,
            MessageContext messageContext) {
    		// Returning an undefined result means this controller neither allows nor forbids
    		// creation, so the outcome is left to whatever combines the results.
    		return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Generates mapping table entries for fields.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for fields
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("workflowProcess", getContainerClass());
        // Both fields use the element-association flags; note the read flag name uses Element and
        // the write flag name uses Elements.
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewWorkflowElementAssociations};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanEditWorkflowElementsAssociations};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("defaultFlag", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewWorkflowElementAssociations};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanEditWorkflowElementsAssociations};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Generates mapping table entry for view operation.<br>
     * 
     * @return view operation mapping entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        // Viewing the container needs the same flag as reading its fields.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewWorkflowElementAssociations;
        return viewEntry;
    }
}
