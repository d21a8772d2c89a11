/*
 * Guards the workflow lifecycle operations start, resume, cancel, suspend and associate with
 * argument checks and permission checks. Problems are recorded as RPMExceptions in the shared
 * MessageContext through addException. The validate...Args methods check mandatory IDs first and
 * then use messageContext.isSuccessful() to gate later checks that load state or process data
 * through WorkflowUtil. The can... methods ask ISecurityController.INSTANCE and treat any result
 * type other than FALSE as permission. A thrown security exception is converted and recorded, and
 * false is returned. One shared instance is exposed through getInstance.
 */
package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.workflow.constants.ErrorCodes;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.util.WorkflowTypeUtil;
import com.ibm.rpm.workflow.util.WorkflowUtil;

public class WorkflowMethodCheckpoint extends AbstractCheckpoint {

    /**
     * Created eagerly when the class loads, and getInstance always returns this same object. Being
     * protected and static, it is visible to subclasses and to classes in this package.
     */
    protected static WorkflowMethodCheckpoint instance = new WorkflowMethodCheckpoint();

    public static WorkflowMethodCheckpoint getInstance() {
        return instance;
    }

    /**
     * Start checks run in stages. Both IDs must be present, and then the rank's workflow group
     * must match the object's type. Only if the context is still successful are project
     * association and active status checked. Those last two are not gated on each other, so a
     * process that is both unassociated and inactive yields two errors.
     */
    public void validateStartWorkflowArgs(WorkflowProcess process, String rank, RPMObject rpmObject, MessageContext messageContext)
            throws RPMException {
        GenericValidator.validateMandatoryID("RPMObject", rpmObject, messageContext);
        GenericValidator.validateMandatoryID("WorkflowProcess", process, messageContext);

        if (messageContext.isSuccessful()) {
            validateWorkflowGroupToRPMObject("start", process, rank, rpmObject, messageContext);

            if (messageContext.isSuccessful()) {
                validateProjectAssociation(process, rpmObject, "start", messageContext);
                validateWorkflowProcessIsActive("start", process, messageContext);
            }
        }
    }

    public void validateResumeWorkflowArgs(RunningWorkflowProcess runningProcess, MessageContext messageContext) throws RPMException {
        GenericValidator.validateMandatoryID("RunningWorkflowProcess", runningProcess, messageContext);

        if (messageContext.isSuccessful()) {
            // Resume is allowed only from Suspended. Any other loaded state, for example Open,
            // records INVALID_STATE_TRANSITION with the parameters "resume", the running process
            // ID and that state's value.
            WorkflowState state = WorkflowUtil.loadWorkflowProcessState(runningProcess, messageContext);
            if (state != WorkflowState.Suspended) {
                handleStateException(runningProcess, state, "resume", messageContext);
            }
        }
    }

    public void validateCancelWorkflowArgs(RunningWorkflowProcess runningProcess, MessageContext messageContext) throws RPMException {
        GenericValidator.validateMandatoryID("RunningWorkflowProcess", runningProcess, messageContext);

        if (messageContext.isSuccessful()) {
            WorkflowState state = WorkflowUtil.loadWorkflowProcessState(runningProcess, messageContext);
            // Cancel is refused only for Canceled, Initial and Closed; states such as Suspended,
            // Open and Hanged may be canceled.
            if (state == WorkflowState.Canceled || state == WorkflowState.Initial || state == WorkflowState.Closed) {
                handleStateException(runningProcess, state, "cancel", messageContext);
            }
        }
    }

    public void validateSuspendWorkflowArgs(RunningWorkflowProcess runningProcess, MessageContext messageContext) throws RPMException {
        GenericValidator.validateMandatoryID("RunningWorkflowProcess", runningProcess, messageContext);

        if (messageContext.isSuccessful()) {
            WorkflowState state = WorkflowUtil.loadWorkflowProcessState(runningProcess, messageContext);
            // Suspend is allowed only from Open or Hanged, so suspending a process that is already
            // Suspended is reported as an invalid transition.
            if (state != WorkflowState.Open && state != WorkflowState.Hanged) {
                handleStateException(runningProcess, state, "suspend", messageContext);
            }
        }
    }

    /**
     * Checks if given WorkflowProcess can be associated with given GenericProject.
     *
     * @param workflowProcess
     * @param genericProject
     * @param associated
     * @param isDefault
     * @param messageContext
     * @return true if workflow can be associated with given project
     */
    public final boolean canAssociateWorkflow(WorkflowProcess workflowProcess, GenericProject genericProject, boolean associated,
        boolean isDefault, MessageContext messageContext) {

        // Any result type other than SecurityValidationResult.FALSE counts as permission. If the
        // controller throws, SecurityValidationResult.makeException converts the exception, it is
        // recorded, and false is returned, so the RPMException does not reach the caller.
        try {
            return ISecurityController.INSTANCE.canAssociateWorkflow(messageContext, workflowProcess,
                genericProject, associated, isDefault).type != SecurityValidationResult.FALSE;
        } catch (RPMException ex) {
            addException(SecurityValidationResult.makeException(ex), messageContext);
            return false;
        }
    }

    public void validateAssociateWorkflowArgs(WorkflowProcess process, GenericProject genericProject,
        boolean associate, boolean isDefault, MessageContext messageContext) throws RPMException {

        GenericValidator.validateMandatoryID("GenericProject", genericProject, messageContext);
        GenericValidator.validateMandatoryID("WorkflowProcess", process, messageContext);

        // A default flag requires associate to be true. isDefault with associate false is reported
        // as WORKFLOW_DEFAULT_WITHOUT_ASSOCIATE, carrying both objects' short class names and IDs.
        if (isDefault && !associate) {
            RPMException ex = new RPMException(ErrorCodes.WORKFLOW_DEFAULT_WITHOUT_ASSOCIATE,
                new String[] {StringUtil.getShortClassName(process.getClass()), process.getID(),
                    StringUtil.getShortClassName(genericProject.getClass()), genericProject.getID()
                }, process.getClass().getName());

            addException(ex, messageContext);
        }

        // The active check runs only when every earlier check passed, so a missing ID or a
        // default-without-associate error skips it.
        if (messageContext.isSuccessful()) {
            validateWorkflowProcessIsActive("associate", process, messageContext);
        }
    }
    
    /**
     * Maps rank to a workflow group and then tries each type and group pairing in order; the first
     * match returns true with nothing recorded. For example, a Defect whose rank maps to
     * WorkflowDefectsGroup returns true at the Defect test. When no pairing matches,
     * INVALID_WORKFLOW_PARAMS is recorded with the operation, the process name and the object's
     * short class name, and false is returned.
     */
    private boolean validateWorkflowGroupToRPMObject(String desiredState, WorkflowProcess process, String rank, RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        
        Integer workflowGroup = WorkflowTypeUtil.rankToWorkflowGroup(rank);
        
        if (rpmObject instanceof GenericProject && workflowGroup == WorkflowTypeUtil.WorkflowProjectGroup) {
            return true;
        }
        
        // Deliverable, SummaryTask and WorkProduct all belong to WorkflowDeliverableGroup rather
        // than to groups of their own.
        if ((rpmObject instanceof Deliverable || rpmObject instanceof SummaryTask || rpmObject instanceof WorkProduct) && workflowGroup == WorkflowTypeUtil.WorkflowDeliverableGroup) {
            return true;
        }
        
        if ((rpmObject instanceof SimpleNode) && workflowGroup == WorkflowTypeUtil.WorkflowTaskGroup) {
            return true;
        }

        if ((rpmObject instanceof Defect) && workflowGroup == WorkflowTypeUtil.WorkflowDefectsGroup) {
        	return true;
        }

        if ((rpmObject instanceof ChangeRequest) && workflowGroup == WorkflowTypeUtil.WorkflowChangeRequestGroup) {
        	return true;
        }
        
        if ((rpmObject instanceof Risk) && workflowGroup == WorkflowTypeUtil.WorkflowRiskGroup) {
        	return true;
        }

        if ((rpmObject instanceof Issue) && workflowGroup == WorkflowTypeUtil.WorkflowIssueGroup) {
        	return true;
        }

        if ((rpmObject instanceof Requirement) && workflowGroup == WorkflowTypeUtil.WorkflowRequirementGroup) {
        	return true;
        }

        if ((rpmObject instanceof ServiceRequest) && workflowGroup == WorkflowTypeUtil.WorkflowServiceRequestsGroup) {
        	return true;
        }

        if ((rpmObject instanceof Action) && workflowGroup == WorkflowTypeUtil.WorkflowActionItemGroup) {
        	return true;
        }

        if ((rpmObject instanceof AbstractDocument) && workflowGroup == WorkflowTypeUtil.WorkflowDocumentGroup) {
        	return true;
        }

        if ((rpmObject instanceof NoteMinutes) && workflowGroup == WorkflowTypeUtil.WorkflowNoteMinutesGroup) {
        	return true;
        }

        // The message's process name comes from the process object when set; otherwise it is
        // loaded through WorkflowUtil. The active and association checks use the same fallback.
        String name = process.getName();
        
        if(name == null) {
            name = WorkflowUtil.getProcessName(process, messageContext);
        }
        
        RPMException ex = new RPMException(ErrorCodes.INVALID_WORKFLOW_PARAMS, new String[] {desiredState, name, StringUtil.getShortClassName(rpmObject.getClass())});
        addException(ex, messageContext);
        return false;
    }
    
    /**
     * Uses the active flag already on the process when present, and queries WorkflowUtil only when
     * it is null. When the process is inactive, INACTIVE_WORKFLOW is recorded naming the operation
     * and the process, with the class, the field "active" and the process ID as extra exception
     * data. The returned boolean is the flag itself.
     */
    private boolean validateWorkflowProcessIsActive(String desiredState, WorkflowProcess process,
            MessageContext messageContext) throws RPMException {
        
        boolean active = false;
        if (process.getActive() != null) {
            active = process.getActive().booleanValue(); 
        } else {
            active = WorkflowUtil.isProcessActive(process, messageContext);
        }
        
        if (!active) {
            String name = process.getName();
            
            if(name == null) {
                name = WorkflowUtil.getProcessName(process, messageContext); 
            }
            
            RPMException ex = new RPMException(ErrorCodes.INACTIVE_WORKFLOW, new String[] {desiredState, name}, 
                    process.getClass().getName(), "active", process.getID());
            
            addException(ex, messageContext);
        }

        return active;
    }

    /**
     * Loads the ID of the project the target object belongs to and asks whether the process is
     * associated with that project. If it is not, WORKFLOW_PROCESS_NOT_ASSOCIATED is recorded with
     * processType and the process name; the caller passes the operation name, such as "start", as
     * processType.
     */
    private void validateProjectAssociation(WorkflowProcess process, RPMObject rpmObject,
            String processType, MessageContext messageContext) throws RPMException {
        String guid = WorkflowUtil.loadAssociatedProjectID(rpmObject, messageContext);
        
        boolean associated = WorkflowUtil.isWorkflowAssociated(process, guid, messageContext);
        
        if (!associated) {
            String name;
            
            if (process.getName() == null) {
                name = WorkflowUtil.getProcessName(process, messageContext); 
            } else {
                name = process.getName();
            }
            
            String[] errorParams = new String[] {processType, name};
            RPMException e = new RPMException(ErrorCodes.WORKFLOW_PROCESS_NOT_ASSOCIATED, errorParams, process.getClass().getName());
            addException(e, messageContext);
        }
    }

    /**
     * Builds the shared INVALID_STATE_TRANSITION error. Its parameters are, in order, the
     * attempted operation, the running process ID and the current state's value.
     */
    private void handleStateException(RunningWorkflowProcess runningProcess, WorkflowState currentState, 
            String desiredState, MessageContext messageContext) {
        RPMException ex = new RPMException(ErrorCodes.INVALID_STATE_TRANSITION, new String[] {desiredState, runningProcess.getID(), currentState.getValue()},
            runningProcess.getClass().getName());
        addException(ex, messageContext);
    }

    /**
     * Checks if a workflow can be started for given workflow process.
     * @param workflowProcess
     * @param workflowScope
     * @param rpmObject
     * @param messageContext
     * @return true if the workflow can be started
     */
    public final boolean canStartWorkflow(WorkflowProcess workflowProcess,
        RunningWorkflowProcessScope workflowScope, RPMObject rpmObject, MessageContext messageContext) {

        // Same result rule as canAssociateWorkflow: anything but FALSE allows the start, and a
        // thrown RPMException becomes a recorded error plus false.
        try {
            return ISecurityController.INSTANCE.canStartWorkflow(messageContext, workflowProcess,
                rpmObject, workflowScope).type != SecurityValidationResult.FALSE;
        } catch (RPMException ex) {
            addException(SecurityValidationResult.makeException(ex), messageContext);
            return false;
        }
    }

    /**
     * The suspend, cancel and resume permission checks follow the same pattern and differ only in
     * which controller method receives the arguments.
     */
    public final boolean canSuspendWorkflow(RunningWorkflowProcess runningWorkflow,
        RunningWorkflowProcessScope scope, MessageContext messageContext) {

        try {
            return ISecurityController.INSTANCE.canSuspendWorkflow(messageContext, runningWorkflow, scope).type != SecurityValidationResult.FALSE;
        } catch (RPMException ex) {
            addException(SecurityValidationResult.makeException(ex), messageContext);
            return false;
        }
    }    

    public final boolean canCancelWorkflow(RunningWorkflowProcess runningWorkflow, MessageContext messageContext) {

        try {
            return ISecurityController.INSTANCE.canCancelWorkflow(messageContext, runningWorkflow).type != SecurityValidationResult.FALSE;
        } catch (RPMException ex) {
            addException(SecurityValidationResult.makeException(ex), messageContext);
            return false;
        }
    }    

    public final boolean canResumeWorkflow(RunningWorkflowProcess runningWorkflow,
        RunningWorkflowProcessScope scope, MessageContext messageContext) {

        try {
            return ISecurityController.INSTANCE.canResumeWorkflow(messageContext, runningWorkflow, scope).type != SecurityValidationResult.FALSE;
        } catch (RPMException ex) {
            addException(SecurityValidationResult.makeException(ex), messageContext);
            return false;
        }
    }   

}
