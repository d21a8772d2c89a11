/*
 * Supplies role-only security metadata for GenericWorkflow containers, reporting that class as the
 * container and adding one field mapping entry, for the name field, to the map the caller passes
 * in.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.workflow.containers.GenericWorkflow;

import java.util.Map;

/**
 * GenericWorkflowSecurityController for role only based security
 * 
 */
class RoleBasedGenericWorkflowSecurityController extends
        RoleBasedContainerSecurityController {

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass() {
        return GenericWorkflow.class;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        //name
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        // No read or write flag arrays are set on this entry before it is stored.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }    

}
