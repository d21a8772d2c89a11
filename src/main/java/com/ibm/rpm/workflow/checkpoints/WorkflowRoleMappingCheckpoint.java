/*
 * Validates a workflow role mapping before save. validateSave runs the inherited parent check
 * against GenericProject, then ID checks that depend on whether the mapping already has an ID. It
 * ends with field checks that apply only to fields the scope requests. A new mapping also has its
 * workflow role name looked up among the project's existing role mappings.
 */
package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.workflow.constants.ErrorCodes;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

import java.util.ArrayList;
import java.util.List;

public class WorkflowRoleMappingCheckpoint extends AbstractCheckpoint {

    private static final List MAPPING_PARENT_LIST = new ArrayList();

    static {
        MAPPING_PARENT_LIST.add(GenericProject.class);
    }

    protected static WorkflowRoleMappingCheckpoint instance = new WorkflowRoleMappingCheckpoint();

    public static WorkflowRoleMappingCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
	    super.isValidParent(rpmObject, msgCtx, true, true, MAPPING_PARENT_LIST);
        WorkflowRoleMapping roleMapping = (WorkflowRoleMapping) rpmObject;
        WorkflowRoleMappingScope scope = (WorkflowRoleMappingScope) rpmScope;

        // An existing mapping, one with a non-null ID, must carry a parent ID. The workflow role
        // ID is required in every case.
        if(roleMapping.getID() != null) {
            GenericValidator.validateMandatoryID(roleMapping, "parent", roleMapping.getParent(), msgCtx);
        }
        GenericValidator.validateMandatoryID(roleMapping, "workflowRole", roleMapping.getWorkflowRole(), msgCtx);

        // For an existing mapping, a changed workflow role name is reported as read-only. A
        // mapping with no ID goes through the name lookup instead, and only if no error has been
        // recorded so far, because that lookup casts the parent to GenericProject and reads the
        // role's name.
        if(roleMapping.getID() != null) {
            if (roleMapping.getWorkflowRole() != null && roleMapping.getWorkflowRole().testNameModified()) {
                GenericValidator.validateReadOnlyError(roleMapping, "workflowRole", msgCtx);
            }
        } else { // association
            if (msgCtx.isSuccessful()) {
                roleMappingIsValid(roleMapping, msgCtx);
            }
        }
        
        // Each of these IDs is required only when its field was modified and the scope asks for
        // that field; with a null scope none is checked.
        if (scope != null) {
            if (roleMapping.testSecurityRoleModified() && scope.getSecurityRole() != null) {
                GenericValidator.validateMandatoryID(roleMapping, "securityRole", roleMapping.getSecurityRole(), msgCtx);
            }
            
            if (roleMapping.testResourceModified() && scope.getResource() != null) {
                GenericValidator.validateMandatoryID(roleMapping, "resource", roleMapping.getResource(), msgCtx);
            }
            
            if (roleMapping.testContactGroupModified() && scope.getContactGroup() != null) {
                GenericValidator.validateMandatoryID(roleMapping, "contactGroup", roleMapping.getContactGroup(), msgCtx);
            }
        }
    }

    /**
     * Loads the project's role mappings through the WbsManager registered for GenericProject and
     * stops at the first one whose workflow role has the same name. Example: with mappings named
     * Reviewer and Approver, a mapping for Approver matches at index 1 and records nothing, while
     * one for Owner records INVALID_WORKFLOW_ROLE_MAPPING.
     */
    private void roleMappingIsValid(WorkflowRoleMapping roleMapping, MessageContext msgCtx)
    {
		WorkflowRoleMapping[] WorkflowRoles = null;
		try
	    {
	    WbsManager wbs = (WbsManager)RPMManagerFactory.getInstance().getRPMObjectManager(GenericProject.class.getName());	
	    WorkflowRoles = wbs.SP_S_PRJ_WKF_ROLE((GenericProject)roleMapping.getParent(), null, msgCtx);
	    }
	    catch (Exception e)
	    {
	        // The exception is recorded without being thrown and the array stays null, so the
	        // not-found error below is recorded as well.
	        msgCtx.addExceptionNoThrow(e);	       
	    }
	    boolean found = false;
	    //is this roleMapping.workflowRole.name contained in WorkflowRoles[].workflowRole.name ?
	    if( WorkflowRoles != null )
	    for (int i = 0; i < WorkflowRoles.length; i++)
        {
        	WorkflowRoleMapping frm = WorkflowRoles[i];
        	if( frm.getWorkflowRole().getName().equals( roleMapping.getWorkflowRole().getName() ) )
        		{
        		found = true;
        		break;
        		}
        }
	    if( !found ){	// no such role mapping	found in collection by Name
	    		RPMException e = new RPMException(ErrorCodes.INVALID_WORKFLOW_ROLE_MAPPING, roleMapping.getClass().getName());
	    		addException(e, msgCtx);
	    	}
    }
}
